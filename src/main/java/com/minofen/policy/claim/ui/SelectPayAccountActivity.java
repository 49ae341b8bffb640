/*
 * Lets the user pick a payee account from two server-supplied groups and hands the choice back to
 * the screen that opened this one. loadPayAccounts asks BankAccountPresenter for the list and
 * splits it into an own-card group and an other-accounts group. It picks a default selection when
 * none is set and fills the two RecyclerViews through MyBankInfoAdapter and AccountAdapter. Both
 * adapters read the activity fields myBankList, accountList and selectedPayee directly while
 * binding, so these fields must be set before notifyDataSetChanged. Choosing a row calls
 * finishWithSelection, which passes a PayeeInfo to the JumperListener registered under ACTION_URI
 * and finishes; pressing back passes selectedPayee instead.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.StatedNestedScrollView;
import com.minofen.policy.R;
import com.minofen.policy.claim.presenter.BankAccountPresenter;
import com.minofen.policy.claim.data.BankAccountListInfo;
import com.minofen.policy.claim.data.GroupList;
import com.minofen.policy.claim.data.PayeeList;
import com.minofen.policy.claim.data.material.PayeeInfo;
import com.minofen.policy.material.ui.RemoveItemRecyclerView;

import java.util.ArrayList;

public class SelectPayAccountActivity extends ActivityBase {

    /**
     * Route key under which AppRouter holds the caller's JumperListener. Both finishWithSelection
     * and onBackPressed look the listener up by this key and skip delivery when none is
     * registered.
     */
    public static final String ACTION_URI = "zaapp://zai.select.pay.account";
    @BindView(R.id.tv_my_bank_card)
    TextView tvMyBankCard;
    @BindView(R.id.no_my_card_layout)
    LinearLayout noMyCardLayout;
    @BindView(R.id.tv_more_account)
    TextView tvMoreAccount;
    @BindView(R.id.tv_add_pay_account)
    TextView tvAddPayAccount;
    @BindView(R.id.select_account_recyclerView)
    RemoveItemRecyclerView selectAccountRecyclerView;
    @BindView(R.id.my_bank_recyclerview)
    RecyclerView myBankRecyclerview;
    @BindView(R.id.ll_bank_card_layout)
    StatedNestedScrollView llBankCardLayout;

    MyBankInfoAdapter myBankAdapter;
    AccountAdapter accountAdapter;
    //页面参数
    String payeeName;
    String modifyAccount;
    /**
     * Account currently shown as checked; both adapters compare it by account number and bank
     * name. It starts from the intent extra, may be replaced by a default in loadPayAccounts, is
     * cleared when its account is deleted, and is what back delivers.
     */
    private PayeeInfo selectedPayee;

    /**
     * These point at the payeeList objects of the two groups from the last response rather than
     * copies, so AccountAdapter.removeItem also changes the group's list. Both stay null until the
     * first successful load.
     */
    private ArrayList<PayeeList> myBankList;
    private ArrayList<PayeeList> accountList;

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps this as presenter. loadPayAccounts and deleteAccount cast it back
        // to BankAccountPresenter, so the type returned here must stay in step with those casts.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_pay_account;
    }

    public BankAccountPresenter initialize() {
        return new BankAccountPresenter();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // payeeName is only forwarded to the add-account screen. selectedPayee from
        // KEY_SELECT_ACCOUNT marks the preselected row and may be null.
        payeeName = intent.getStringExtra("KEY_PAYEE_NAME_SP");
        modifyAccount = intent.getStringExtra("KEY_MODIFY_ACCOUNT");
        selectedPayee = intent.getParcelableExtra("KEY_SELECT_ACCOUNT");
    }

    @Override
    public void initViews() {
        showTitle("选择收款账户");
        // The title button opens the add-account route. Its success callback reloads both groups,
        // so a new account appears without reopening this screen.
        addTitleText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PAYEE_NAME", payeeName);
                new AppRouter().navigate(SelectPayAccountActivity.this, "zaapp://zai.add.account", bundle,
                        new JumperListener() {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                loadPayAccounts();
                            }
                        });
            }
        });
        selectAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myBankRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountAdapter();
        myBankAdapter = new MyBankInfoAdapter();
        selectAccountRecyclerView.setAdapter(accountAdapter);
        myBankRecyclerview.setAdapter(myBankAdapter);

        // In this listener the swipe-state callback is what selects a row: it refreshes the list
        // and returns the row at pos from accountList. The delete callback sends the row to
        // deleteAccount.
        selectAccountRecyclerView.setOnItemClickListener(new RemoveItemRecyclerView.ItemActionListener() {
            @Override
            public void onSwipeStateChanged(View view, int pos) {
                accountAdapter.notifyDataSetChanged();
                finishWithSelection(accountList, pos);
            }

            @Override
            public void onDeleteClicked(int pos) {
                deleteAccount(pos);
            }
        });
    }

    @Override
    public void initData() {
        loadPayAccounts();
    }

    private void loadPayAccounts() {
        showLoading();
        // The click listener is a retry: if the network check shows an error view, tapping it runs
        // the whole load again.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayAccounts();
            }
        });
        ((BankAccountPresenter) presenter).queryBankAccountList(new DataCallback() {
            @Override
            public void onDataBack(int what, Object obj) {
                hideLoading();
                // Each group is optional. A missing or short groupList leaves the matching
                // variables null, and the show methods turn that into the empty-state views.
                ArrayList<PayeeList> myBankPayeeList = null;
                ArrayList<PayeeList> otherPayeeList = null;
                GroupList myBankCards = null;
                GroupList group2 = null;
                BankAccountListInfo bankAccountListInfo = (BankAccountListInfo) obj;
                if (bankAccountListInfo != null) {
                    // The first group holds the user's own bank cards, the second the other accounts
                    ArrayList<GroupList> groupList = bankAccountListInfo.groupList;
                    if (groupList != null && groupList.size() > 0) {
                        myBankCards = groupList.get(0);
                        if (myBankCards != null) {
                            myBankPayeeList = myBankCards.payeeList;
                        }
                    }
                    if (groupList != null && groupList.size() > 1) {
                        group2 = groupList.get(1);
                        if (group2 != null) {
                            otherPayeeList = group2.payeeList;
                        }
                    }
                }

                // When neither group holds any account, a passed-in selection is dropped, so
                // nothing stale is returned on back.
                if ((myBankPayeeList == null || myBankPayeeList.size() == 0)
                        && (otherPayeeList == null || otherPayeeList.size() == 0)) {
                    selectedPayee = null;
                }

                // Default selection: the first own card wins, otherwise the first other account.
                // For example, an empty own list with others [A, B] gives A. Only the five display
                // fields are copied into a fresh PayeeInfo.
                if (selectedPayee == null) {
                    PayeeList payeeList = null;
                    if (myBankPayeeList != null && myBankPayeeList.size() > 0) {
                        payeeList = myBankPayeeList.get(0);
                    } else if (otherPayeeList != null && otherPayeeList.size() > 0) {
                        payeeList = otherPayeeList.get(0);
                    }
                    if (payeeList != null) {
                        selectedPayee = new PayeeInfo();
                        selectedPayee.icon = payeeList.icon;
                        selectedPayee.payeeBankName = payeeList.payeeBankName;
                        selectedPayee.payeeAccountNo = payeeList.payeeAccountNo;
                        selectedPayee.payeeName = payeeList.payeeName;
                        selectedPayee.payType = payeeList.payType;
                    }
                }

                // Both show methods run after selectedPayee is settled, because the adapters read
                // it while binding to decide which row's check mark to show.
                showMyBankCards(myBankCards);
                showMoreAccounts(group2);
            }

            @Override
            public void onNoData(int what, ResponseBase responseBase) {
                // On failure the lists and view visibility keep their previous state; only the
                // loading indicator is hidden.
                hideLoading();
            }
        });
    }

    /**
     * accountList must be set before notifyDataSetChanged because AccountAdapter reads the field
     * at bind time. A non-null but empty list still takes the first branch, so the header shows
     * over an empty list instead of the add prompt.
     */
    private void showMoreAccounts(GroupList group2) {
        if (group2 != null && group2.payeeList != null) {
            accountList = group2.payeeList;
            tvMoreAccount.setText(group2.groupName);
            tvMoreAccount.setVisibility(View.VISIBLE);
            tvAddPayAccount.setVisibility(View.GONE);
            selectAccountRecyclerView.setVisibility(View.VISIBLE);
            accountAdapter.notifyDataSetChanged();
        } else {
            tvMoreAccount.setVisibility(View.GONE);
            tvAddPayAccount.setVisibility(View.VISIBLE);
            selectAccountRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showMoreAccounts, applied to the own-card group. With no group, the
     * empty-card layout replaces the header and the list.
     */
    private void showMyBankCards(GroupList group) {
        if (group != null && group.payeeList != null) {
            myBankList = group.payeeList;
            tvMyBankCard.setText(group.groupName);
            tvMyBankCard.setVisibility(View.VISIBLE);
            noMyCardLayout.setVisibility(View.GONE);
            myBankRecyclerview.setVisibility(View.VISIBLE);
            myBankAdapter.notifyDataSetChanged();
        } else {
            tvMyBankCard.setVisibility(View.GONE);
            noMyCardLayout.setVisibility(View.VISIBLE);
            myBankRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Only rows of the second group reach this method. The request goes through saveBankAccount
     * with the row's pay type, name and number, plus the literal "2" as its fourth argument.
     */
    void deleteAccount(final int position) {
        if (accountList == null) {
            return;
        }

        final PayeeList payee = accountList.get(position);
        if (payee != null) {
            showLoading();
            ((BankAccountPresenter) presenter).saveBankAccount(payee.payType, payee.payeeName, payee.payeeAccountNo, "2", new DataCallback() {
                @Override
                public void onDataBack(int what, Object obj) {
                    hideLoading();
                    // Matching by account number alone lets the reload pick a new default when the
                    // deleted account was the selected one.
                    if (selectedPayee != null && payee != null && TextUtils.equals(selectedPayee.payeeAccountNo, payee.payeeAccountNo)) {
                        selectedPayee = null;
                    }
                    // The row is removed locally first so the list reflects the deletion at once;
                    // loadPayAccounts then reloads both groups from the server.
                    accountAdapter.removeItem(position);
                    loadPayAccounts();
                }

                @Override
                public void onNoData(int what, ResponseBase responseBase) {
                    hideLoading();
                    // On failure the row stays in place and the server's message is shown.
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            });
        }
    }

    /**
     * The list is passed in rather than read from a field, so the same method serves both
     * adapters. It builds a fresh PayeeInfo from the row's five fields, delivers it if a listener
     * is registered, and finishes either way.
     */
    private void finishWithSelection(ArrayList<PayeeList> accountList, int position) {
        if (accountList == null) {
            return;
        }

        //选择收款人
        PayeeList payee = accountList.get(position);
        if (payee == null) {
            return;
        }

        PayeeInfo payeeInfo = new PayeeInfo();
        payeeInfo.payeeName = payee.payeeName;
        payeeInfo.payeeBankName = payee.payeeBankName;
        payeeInfo.payeeAccountNo = payee.payeeAccountNo;
        payeeInfo.icon = payee.icon;
        payeeInfo.payType = payee.payType;

        JumperListener jumperListener = AppRouter.getListener(ACTION_URI);
        if (null != jumperListener) {
            jumperListener.onSuccess(payeeInfo);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also reports a result: the current selectedPayee. This may be the default picked in
        // loadPayAccounts, or null when there are no accounts.
        JumperListener jumperListener = AppRouter.getListener(ACTION_URI);
        if (null != jumperListener){
            jumperListener.onSuccess(selectedPayee);
        }
        super.onBackPressed();
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {

        public BaseDraweeView icon;
        public TextView userName;
        public TextView info;
        public RadioButton checkBox;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.account_icon);
            userName = itemView.findViewById(R.id.account_user_name);
            info = itemView.findViewById(R.id.account_info);
            checkBox = itemView.findViewById(R.id.account_checkbox);
        }
    }

    /**
     * Binds the own-card group from myBankList. Unlike AccountAdapter, a tap anywhere on the row
     * selects it, as does a tap on the check box.
     */
    class MyBankInfoAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBankCardViewHolder(parent, viewType);
        }

        public BankCardViewHolder createBankCardViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_select_pay_account_with_padding, parent, false);
            return new BankCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindBankCardViewHolder((BankCardViewHolder) viewHolder, position);
        }

        public void bindBankCardViewHolder(BankCardViewHolder holder, final int position) {
            // A null entry returns early and leaves the recycled view as it was.
            if (myBankList == null || myBankList.get(position) == null) {
                return;
            }
            holder.userName.setText(myBankList.get(position).payeeName);
            String accountNo = myBankList.get(position).payeeAccountNo;
            if (accountNo != null) {
                if (PhoneUtils.isValidPhone(accountNo)) {
                    String temp = accountNo.substring(0, 3) + "****"
                            + accountNo.substring(accountNo.length() - 4);
                    holder.info.setText(myBankList.get(position).payeeBankName + " " + temp);
                } else if (StringUtils.isEmail(accountNo)) {
                    int index = accountNo.indexOf("@");
                    String userName = accountNo.substring(0, index);
                    String s2 = accountNo.substring(index);
                    String bank = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1) + s2;
                    holder.info.setText(myBankList.get(position).payeeBankName + " " + bank);
                } else {
                    String bankCard = "**** **** **** " + accountNo.substring(accountNo.length() - 4);
                    holder.info.setText(myBankList.get(position).payeeBankName + " " + bankCard);
                }
            }
            if (!TextUtils.isEmpty(myBankList.get(position).icon)) {
                ImageLoader.display((SimpleDraweeView) holder.icon, (Object) myBankList.get(position).icon);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    finishWithSelection(myBankList, position);
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    finishWithSelection(myBankList, position);
                }
            });

            // The check box is hidden on every bind because holders are recycled; without this, a
            // check mark would carry over to other rows. It is shown and checked only when both
            // the account number and the bank name match selectedPayee.
            holder.checkBox.setVisibility(View.GONE);

            PayeeList payeeList = myBankList.get(position);
            if (selectedPayee != null && payeeList != null
                    && TextUtils.equals(payeeList.payeeAccountNo, selectedPayee.payeeAccountNo)
                    && TextUtils.equals(payeeList.payeeBankName, selectedPayee.payeeBankName)) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero until the first load sets the list.
            if (myBankList != null) {
                return myBankList.size();
            }
            return 0;
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout accountItemLayout;
        public BaseDraweeView icon;
        public TextView userName;
        public TextView info;
        public RadioButton checkBox;
        public TextView deleteButton;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountItemLayout = itemView.findViewById(R.id.account_item_layout);
            icon = itemView.findViewById(R.id.account_icon);
            userName = itemView.findViewById(R.id.account_user_name);
            info = itemView.findViewById(R.id.account_info);
            checkBox = itemView.findViewById(R.id.account_checkbox);
            deleteButton = itemView.findViewById(R.id.item_delete);
        }
    }

    /**
     * Binds the other-accounts group from accountList inside RemoveItemRecyclerView. Row taps come
     * through that view's listener set in initViews, so only the check box is wired here.
     */
    class AccountAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAccountViewHolder(parent, viewType);
        }

        public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_select_pay_account_layout, parent, false);
            return new AccountViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindAccountViewHolder((AccountViewHolder) viewHolder, position);
        }

        public void bindAccountViewHolder(AccountViewHolder holder, final int position) {
            if (accountList == null || accountList.get(position) == null) {
                return;
            }
            holder.userName.setText(accountList.get(position).payeeName);
            String accountNo = accountList.get(position).payeeAccountNo;
            // Same masking rules and examples as the own-card adapter.
            if (accountNo != null) {
                if (PhoneUtils.isValidPhone(accountNo)) {
                    String temp = accountNo.substring(0, 3) + "****" + accountNo.substring(accountNo.length() - 4);
                    holder.info.setText(accountList.get(position).payeeBankName + " " + temp);
                } else if (StringUtils.isEmail(accountNo)) {
                    int index = accountNo.indexOf("@");
                    String userName = accountNo.substring(0, index);
                    String s2 = accountNo.substring(index);
                    String bank = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1) + s2;
                    holder.info.setText(accountList.get(position).payeeBankName + " " + bank);
                } else {
                    String bankCard = "**** **** **** " + accountNo.substring(accountNo.length() - 4);
                    holder.info.setText(accountList.get(position).payeeBankName + " " + bankCard);
                }
            }
            if (!TextUtils.isEmpty(accountList.get(position).icon)) {
                ImageLoader.display((SimpleDraweeView) holder.icon, (Object) accountList.get(position).icon);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    finishWithSelection(accountList, position);
                }
            });

            // Reset on every bind for the same recycling reason as in MyBankInfoAdapter, then
            // shown only for the row matching selectedPayee.
            holder.checkBox.setVisibility(View.GONE);

            PayeeList payeeList = accountList.get(position);
            if (selectedPayee != null && payeeList != null
                    && TextUtils.equals(payeeList.payeeAccountNo, selectedPayee.payeeAccountNo)
                    && TextUtils.equals(payeeList.payeeBankName, selectedPayee.payeeBankName)) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero until the first load sets the list.
            if (accountList != null) {
                return accountList.size();
            }
            return 0;
        }

        /**
         * Removes the row from accountList, which is the group's own payeeList, and then redraws
         * every row; deleteAccount reloads from the server right after.
         */
        public void removeItem(int position) {
            accountList.remove(position);
            notifyDataSetChanged();
        }
    }

}
