/*
 * Shows the user's saved payout accounts in two lists, lets them pick one for a claim, and returns
 * it to the calling screen. The account list is requested on every resume. The answer arrives in
 * eventCallback, where the first two server groups feed the two adapters and pick which panels are
 * visible. Tapping a row copies it into the static selectedPayee and closes the screen, either as
 * an activity result or by starting the claim screen. Deleting a row sends a request, removes it
 * locally when the server confirms, and reloads. Back falls back to the first listed account.
 */
package com.minofen.insurance.module.fragment;


import com.minofen.policy.claim.data.material.PayeeInfo;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.AddAccountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.BankAccountListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.module.lending.customview.ZANestedScrollView;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.AddAccountActivity;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.ModifyPayOffAccountActivity;
import com.minofen.insurance.ui.activity.SelectPayAccountActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.view.RemoveItemRecyclerView;
import com.minofen.insurance.ui.view.material.MaterialState;

import java.util.ArrayList;

public class SelectPayAccountFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate {
    /**
     * Intent extra keys read in onActivityCreated: a flag that changes how selectPayee hands back
     * its result, the payee name passed on to AddAccountActivity, and the source string that picks
     * where back navigation goes.
     */
    public final static String KEY_ADD_PAY_ACCOUNT = "KEY_ADD_PAY_ACCOUNT";
    public final static String KEY_PAYEE_NAME_SP = "KEY_PAYEE_NAME_SP";
    public final static String KEY_MODIFY_ACCOUNT = "KEY_MODIFY_ACCOUNT";

    ActionBarPanel.BasePanelAdapter leftPanel;
    ActionBarPanel.BasePanelAdapter rightPanel;
    RemoveItemRecyclerView accountListView;
    RecyclerView bankCardListView;
    SecondGroupAdapter secondGroupAdapter;
    FirstGroupAdapter firstGroupAdapter;
    TextView firstGroupTitle;
    TextView secondGroupTitle;
    View noBankCardView;
    View noNetworkView;
    ZANestedScrollView bankCardLayout;

    /**
     * Set from payeeList of server groups 0 and 1 in eventCallback, and set again by each adapter
     * bind. They point at the same list objects, so a removal here also changes groupList.
     */
    private ArrayList<BankAccountListInfo.PayeeList> firstGroupPayees;
    private ArrayList<BankAccountListInfo.PayeeList> secondGroupPayees;
    /**
     * Raw server groups; the adapters read index 0 for the card list and index 1 (or 0 when only
     * one group exists) for the account list.
     */
    ArrayList<BankAccountListInfo.GroupList> groupList = new ArrayList<>();
    /**
     * -1 means no row chosen yet; binding pre-selects the row whose account number matches the
     * activity's payeeInfo only while the index is still -1.
     */
    int selectedSecondIndex = -1;
    int selectedFirstIndex = -1;
    /**
     * Row index saved when delete is tapped, so the success callback can remove that row once the
     * server confirms.
     */
    int deletePosition;
    /**
     * Static, so the chosen payee outlives this fragment instance. It is created lazily, filled
     * field by field, and sent under "KEY_SELECT_ACCOUNT".
     */
    private static CommonClaimApplyInfo.MaterialList.PayeeInfo selectedPayee;
    /**
     * Host activity, cast in onActivityCreated; its payeeInfo supplies the account to pre-select,
     * and it must be set before onResume and any binding read it.
     */
    SelectPayAccountActivity activity;
    /**
     * Set by removeItem after a confirmed delete; while true both adapters show a check on row 0,
     * and the card adapter clears it after one bind.
     */
    boolean deleteMode = false;
    /**
     * When true a selection starts CommonSubmitApplyClaimActivity; otherwise it is returned with
     * setResult.
     */
    private boolean addPayAccount;
    TextView addAccountView;
    LinearLayout noMyCardLayout;

    /**
     * Payee name from the launching intent, forwarded to AddAccountActivity when the right
     * action-bar button is tapped.
     */
    String payeeName;
    /**
     * Equal to "fromModifyAccount" when back should return to ModifyPayOffAccountActivity rather
     * than the claim screen.
     */
    String modifyAccountSource;

    /**
     * Finds the views and gives each list a linear layout and its adapter. Both adapters start
     * with no rows because the payee lists are null until the first response arrives. The account
     * list also reports row taps and delete taps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pay_account, container, false);
        accountListView = (RemoveItemRecyclerView) view.findViewById(R.id.select_account_recyclerView);
        bankCardListView = (RecyclerView) view.findViewById(R.id.my_bank_recyclerview);
        noBankCardView = view.findViewById(R.id.noBankCardView);
        noNetworkView = view.findViewById(R.id.noNetworkView);
        noMyCardLayout = (LinearLayout) view.findViewById(R.id.no_my_card_layout);
        addAccountView = (TextView) view.findViewById(R.id.tv_add_pay_account);
        bankCardLayout = (ZANestedScrollView) view.findViewById(R.id.ll_bank_card_layout);

        bankCardListView.setLayoutManager(new LinearLayoutManager(getContext())); //设置布局管理器
        firstGroupTitle = (TextView) view.findViewById(R.id.tv_my_bank_card);
        secondGroupTitle = (TextView) view.findViewById(R.id.tv_more_account);
        accountListView.setLayoutManager(new LinearLayoutManager(getContext())); //设置布局管理器
        secondGroupAdapter = new SecondGroupAdapter();
        firstGroupAdapter = new FirstGroupAdapter();
        accountListView.setAdapter(secondGroupAdapter);
        bankCardListView.setAdapter(firstGroupAdapter);
        accountListView.setOnItemClickListener(new RemoveItemRecyclerView.OnItemClickListener() {
            // A row tap marks it, redraws, and calls selectPayee, which copies the payee and
            // finishes the activity, so the row tap works as a confirm.
            @Override
            public void onItemClick(View view, int postion) {
                selectedSecondIndex = postion;
                secondGroupAdapter.notifyDataSetChanged();
                selectPayee(secondGroupPayees, selectedSecondIndex);
                if (secondGroupPayees != null && activity.payeeInfo != null && secondGroupPayees.get(postion) != null
                        && secondGroupPayees.get(postion).payeeAccountNo != null
                        && secondGroupPayees.get(postion).payeeAccountNo.equals(activity.payeeInfo.payeeAccountNo)
                        && selectedSecondIndex == -1) {
                    selectedSecondIndex = postion;
                }
            }

            // The row is only removed locally after the server confirms the delete in
            // eventCallback.
            @Override
            public void onDeleteClick(int position) {
                deletePosition = position;
                deleteAccount(position);
            }
        });

        return view;
    }

    /**
     * Builds a delete request from the tapped row's pay type, name and account number and shows
     * progress. Nothing is sent when the list or the row is null.
     */
    void deleteAccount(int position) {
        if (secondGroupPayees != null) {
            BankAccountListInfo.PayeeList deleteItem = secondGroupPayees.get(position);
            if (deleteItem != null) {
                AddAccountInfo.AddAccountInfoRequest request = new AddAccountInfo.AddAccountInfoRequest();
                // The tag "delete_account" is what eventCallback matches to tell this reply from
                // others; the operate code "2" is sent as given.
                request.operate = "2";
                request.payType = deleteItem.payType;
                request.payeeName = deleteItem.payeeName;
                request.payeeAccountNo = deleteItem.payeeAccountNo;
                request.tag = "delete_account";

                ServiceManager.getInstance().sendRequest(request);
                showProgress(true);
            }
        }
    }

    /**
     * Runs after the views exist: sets up the action bar, links the host activity, and reads the
     * launch extras.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        activity = (SelectPayAccountActivity) getActivity();
        // Registering this fragment as the back delegate sends the activity's back key through
        // onBackPressedInActivity and so into onBackPressed.
        activity.setBackPressDelegate(this);
        // When the activity already holds an account number, both indices go back to -1 so the
        // next bind can match that number and pre-select its row.
        if (activity.payeeInfo != null && !TextUtils.isEmpty(activity.payeeInfo.payeeAccountNo)) {
            selectedFirstIndex = -1;
            selectedSecondIndex = -1;
        }
        Intent intent = getActivity().getIntent();
        addPayAccount = intent.getBooleanExtra(KEY_ADD_PAY_ACCOUNT, false);
        payeeName = intent.getStringExtra(KEY_PAYEE_NAME_SP);
        modifyAccountSource = intent.getStringExtra(KEY_MODIFY_ACCOUNT);
    }

    /**
     * Left panel is a back icon that calls onBackPressed; right panel is a green "添加" (add) text
     * button that opens AddAccountActivity with the payee name.
     */
    private void initActionBar() {
        leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(backIcon, null);
        rightPanel.addPanel(null, "添加", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(leftPanel, rightPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    onBackPressed();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    // No result is expected here; onResume reloads the list when this screen comes
                    // back, so a new account shows up.
                    Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                    intent.putExtra("KEY_PAYEE_NAME", payeeName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reloads on every resume, not only the first, so accounts added or changed on other screens
     * are shown; the indices are reset first for the same re-match as in onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity.payeeInfo != null && !TextUtils.isEmpty(activity.payeeInfo.payeeAccountNo)) {
            selectedFirstIndex = -1;
            selectedSecondIndex = -1;
        }
        loadAccountList();
    }

    /**
     * Fires the list request and shows progress; the reply comes back asynchronously through
     * eventCallback.
     */
    void loadAccountList() {
        BankAccountListInfo.BankAccountListInfoRequest accountListInfoRequest = new BankAccountListInfo.BankAccountListInfoRequest();
        ServiceManager.getInstance().sendRequest(accountListInfoRequest);
        showProgress(true);
    }

    /**
     * Handles two replies. A list reply resets progress and, with two or more groups, chooses the
     * panel layout by which payeeList is null. A delete reply with tag "delete_account" removes
     * the row and reloads. Other events go to the base class. On error the list reply shows the
     * network panel.
     */
    @Override
    public boolean eventCallback(int type, Object tag, int errorCode, String errorMessage, Object customData) {
        if (customData instanceof BankAccountListInfo.BankAccountListInfoResponse) {
            showProgress(false);
            BankAccountListInfo.BankAccountListInfoResponse response = (BankAccountListInfo.BankAccountListInfoResponse) customData;
            if (errorCode == 0) {
                if (response != null) {
                    groupList = response.groupList;
                    // With zero or one group none of the branches below runs, so the panels keep
                    // their old state and only the adapters refresh from groupList.
                    if (groupList != null && groupList.size() > 1) {
                        BankAccountListInfo.GroupList firstGroupList = groupList.get(0);
                        BankAccountListInfo.GroupList secondGroupList = groupList.get(1);
                        if (firstGroupList != null && secondGroupList != null
                                && firstGroupList.payeeList != null && secondGroupList.payeeList != null) { //两个数据都有
                            // Both groups have lists: both lists are shown and the empty and error
                            // panels are hidden.
                            firstGroupPayees = firstGroupList.payeeList;
                            secondGroupPayees = secondGroupList.payeeList;
                            showAccountLists();
                        } else if (firstGroupList != null && firstGroupList.payeeList == null
                                && secondGroupList != null && secondGroupList.payeeList != null) { //第一个不存在，第二个存在
                            // Only the second group has payees: the card list is hidden, the
                            // no-card layout appears, and both group titles are set.
                            secondGroupPayees = secondGroupList.payeeList;
                            showTwoGroups(firstGroupList, secondGroupList);
                        } else if (firstGroupList != null && firstGroupList.payeeList != null
                                && secondGroupList != null && secondGroupList.payeeList == null) { //第一个存在，第二个不存在
                            // Only the first group has payees: the second list and its title are
                            // hidden and the add-account link is shown.
                            firstGroupPayees = firstGroupList.payeeList;
                            showSingleGroup(firstGroupList);
                        } else if (firstGroupList != null && firstGroupList.payeeList == null
                                && secondGroupList != null && secondGroupList.payeeList == null) {
                            // Neither group has payees: both fields become null, so both adapters
                            // report zero rows and the no-card placeholder is shown.
                            firstGroupPayees = firstGroupList.payeeList;
                            secondGroupPayees = secondGroupList.payeeList;
                            showNoBankCard();
                        }

                    }
                    // Adapters are set in onCreateView, so the usual path is notifyDataSetChanged,
                    // which rebinds rows from the new groupList.
                    if (accountListView.getAdapter() == null) {
                        accountListView.setAdapter(secondGroupAdapter);
                    } else {
                        secondGroupAdapter.notifyDataSetChanged();
                    }
                    if (bankCardListView.getAdapter() == null) {
                        bankCardListView.setAdapter(firstGroupAdapter);
                    } else {
                        firstGroupAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                // Any nonzero error code for the list shows the tap-to-retry panel instead of the
                // lists.
                showNetworkError();
            }
        }
        // A delete reply is only accepted with the delete tag; returning true stops the base class
        // from handling it too.
        if ("delete_account".equals(tag) && customData instanceof AddAccountInfo.AddAccountInfoResponse) {
            showProgress(false);
            if (errorCode == 0) {
                // removeItem also turns on deleteMode, and loadAccountList then fetches the
                // server's list again.
                secondGroupAdapter.removeItem(deletePosition);
                loadAccountList();
            } else {
                showResultInfo(errorMessage);
            }
            return true;
        }
        return super.eventCallback(type, tag, errorCode, errorMessage, customData);
    }

    /**
     * Falls back to the first account of the first group, then the second group. With no accounts
     * it sends null and sets MaterialState.accountStatus to "deleteAllAccountInfo". It always
     * starts the next screen and finishes, so back never just pops to the previous screen.
     */
    @Override
    protected void onBackPressed() {
        if (selectedPayee == null) {
            selectedPayee = new CommonClaimApplyInfo.MaterialList.PayeeInfo();
        }
        // This overwrites any earlier pick in the static selectedPayee, so back always reports row
        // 0 of the first non-empty list, not the row tapped before.
        if (firstGroupPayees != null && !firstGroupPayees.isEmpty()) {
            selectedPayee.payeeName = firstGroupPayees.get(0).payeeName;
            selectedPayee.payeeBankName = firstGroupPayees.get(0).payeeBankName;
            selectedPayee.payeeAccountNo = firstGroupPayees.get(0).payeeAccountNo;
            selectedPayee.icon = firstGroupPayees.get(0).icon;
            selectedPayee.payType = firstGroupPayees.get(0).payType;
        } else if (secondGroupPayees != null && !secondGroupPayees.isEmpty()) {
            selectedPayee.payeeName = secondGroupPayees.get(0).payeeName;
            selectedPayee.payeeBankName = secondGroupPayees.get(0).payeeBankName;
            selectedPayee.payeeAccountNo = secondGroupPayees.get(0).payeeAccountNo;
            selectedPayee.icon = secondGroupPayees.get(0).icon;
            selectedPayee.payType = secondGroupPayees.get(0).payType;
        } else {
            // Null tells the next screen there is no account, along with the shared status flag.
            selectedPayee = null;
            MaterialState.accountStatus = "deleteAllAccountInfo";
        }
        Intent intent = null;
        // The source extra picks the target: "fromModifyAccount" goes to
        // ModifyPayOffAccountActivity, anything else including null goes to
        // CommonSubmitApplyClaimActivity.
        if ("fromModifyAccount".equals(modifyAccountSource)) {
            intent = new Intent(getActivity(), ModifyPayOffAccountActivity.class);
        } else {
            intent = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
        }
        intent.putExtra("KEY_SELECT_ACCOUNT", selectedPayee);
        startActivity(intent);
        // Finishing after starting the target removes this screen from the back stack.
        getActivity().finish();
    }

    /**
     * Returning true tells the activity the back press is handled, so it does no default back
     * handling.
     */
    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    /**
     * Copies name, bank name, account number, icon and pay type from the row at index into the
     * static payee. It throws if index is outside the list. A null list does nothing.
     */
    void selectPayee(ArrayList<BankAccountListInfo.PayeeList> payeeList, int index) {
        if (payeeList != null) {
            BankAccountListInfo.PayeeList list = payeeList.get(index);
            if (selectedPayee == null) {
                selectedPayee = new CommonClaimApplyInfo.MaterialList.PayeeInfo();
            }
            selectedPayee.payeeName = list.payeeName;
            selectedPayee.payeeBankName = list.payeeBankName;
            selectedPayee.payeeAccountNo = list.payeeAccountNo;
            selectedPayee.icon = list.icon;
            selectedPayee.payType = list.payType;
            // addPayAccount true starts the claim screen directly; otherwise the payee goes back
            // to the caller as RESULT_OK with the same extra key.
            if (addPayAccount) {
                Intent intent = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
                intent.putExtra("KEY_SELECT_ACCOUNT", selectedPayee);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("KEY_SELECT_ACCOUNT", selectedPayee);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            // The activity finishes in both branches, so one tap ends the selection.
            getActivity().finish();
        }

    }

    /**
     * Both lists visible with the second title shown; the empty, error, add-link and no-card
     * panels are hidden.
     */
    void showAccountLists() {
        if (noBankCardView != null) {
            noBankCardView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        secondGroupTitle.setVisibility(View.VISIBLE);
        addAccountView.setVisibility(View.GONE);
        noMyCardLayout.setVisibility(View.GONE);
        bankCardListView.setVisibility(View.VISIBLE);
        accountListView.setVisibility(View.VISIBLE);
    }

    /**
     * First group only: its title comes from groupName, the second list is hidden, and the
     * add-account link is offered.
     */
    void showSingleGroup(BankAccountListInfo.GroupList firstGroupList) {
        if (firstGroupList != null) {
            secondGroupTitle.setVisibility(View.GONE);
            firstGroupTitle.setText(firstGroupList.groupName);
            addAccountView.setVisibility(View.VISIBLE);
            accountListView.setVisibility(View.GONE);
            bankCardListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second group only: both titles are set, the card list is swapped for the no-card layout, and
     * the account list stays visible.
     */
    void showTwoGroups(BankAccountListInfo.GroupList firstGroupList, BankAccountListInfo.GroupList secondGroupList) {
        if (firstGroupList != null && secondGroupList != null) {
            secondGroupTitle.setVisibility(View.VISIBLE);
            firstGroupTitle.setText(firstGroupList.groupName);
            secondGroupTitle.setText(secondGroupList.groupName);
            noMyCardLayout.setVisibility(View.VISIBLE);
            bankCardListView.setVisibility(View.GONE);
            accountListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the error panel and makes it a retry button that sends the list request again.
     */
    void showNetworkError() {
        if (noBankCardView != null) {
            noBankCardView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAccountList();
                }
            });
        }
    }

    /**
     * Shows the existing placeholder when the layout has one.
     */
    void showNoBankCard() {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (noBankCardView != null) {
            noBankCardView.setVisibility(View.VISIBLE);
        }
        if (noBankCardView == null) { // inflate the placeholder and show it in place of the card list
            noBankCardView = LayoutInflater.from(getActivity()).inflate(R.layout.no_bank_card_info_layout, null);
            if (bankCardLayout != null) {
                bankCardLayout.setVisibility(View.GONE);
                // The placeholder is added to bankCardLayout's parent and bankCardLayout is
                // hidden. Once noBankCardView is assigned, later calls only toggle its visibility
                // and it is not added again.
                if (bankCardLayout.getParent() != null) {
                    ((ViewGroup) bankCardLayout.getParent()).addView(noBankCardView);
                }
            }
        }
    }

    /**
     * Row holder for the second-group list; besides the fields shared with the first group it
     * holds the item layout and the delete view from item_select_pay_account_layout.
     */
    public class BankAccountViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView userName;
        public TextView accountInfo;
        public RadioButton checkBox;
        public LinearLayout itemLayout;
        public TextView deleteView;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.account_item_layout);
            icon = (ImageView) itemView.findViewById(R.id.account_icon);
            userName = (TextView) itemView.findViewById(R.id.account_user_name);
            accountInfo = (TextView) itemView.findViewById(R.id.account_info);
            checkBox = (RadioButton) itemView.findViewById(R.id.account_checkbox);
            deleteView = (TextView) itemView.findViewById(R.id.item_delete);
        }
    }

    /**
     * Row holder for the first-group list, inflated from the padded row layout; it has no delete
     * view.
     */
    public class GroupAccountViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView userName;
        public TextView accountInfo;
        public RadioButton checkBox;

        public GroupAccountViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.account_icon);
            userName = (TextView) itemView.findViewById(R.id.account_user_name);
            accountInfo = (TextView) itemView.findViewById(R.id.account_info);
            checkBox = (RadioButton) itemView.findViewById(R.id.account_checkbox);
        }
    }

    /**
     * Adapter for the second group, shown in the removable list. Row count comes from
     * secondGroupPayees, and binding reloads that field from groupList.
     */
    class SecondGroupAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSecondGroupItem((BankAccountViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public BankAccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new BankAccountViewHolder(inflater.inflate(R.layout.item_select_pay_account_layout, parent, false));
        }

        /**
         * Binds one row: sets the group title, payee name, masked account text and icon, wires the
         * check box to select the row, then shows the check box only on the selected row.
         */
        public void bindSecondGroupItem(BankAccountViewHolder bankAccountViewHolder, final int position) {
            BankAccountListInfo.GroupList secondGroupList = null;
            // With two or more groups it uses index 1; with exactly one it falls back to index 0,
            // the same group the first adapter shows.
            if (groupList != null && groupList.size() > 1) {
                secondGroupList = groupList.get(1);
            } else if (groupList != null && !groupList.isEmpty()) {
                secondGroupList = groupList.get(0);
            }
            if (secondGroupList != null) {
                secondGroupTitle.setText(secondGroupList.groupName);
                secondGroupPayees = secondGroupList.payeeList;
                // A null entry leaves the recycled row showing whatever it held before.
                if (secondGroupPayees != null && secondGroupPayees.get(position) != null) {
                    bankAccountViewHolder.userName.setText(secondGroupPayees.get(position).payeeName);
                    String payeeAccountNo = secondGroupPayees.get(position).payeeAccountNo;
                    if (payeeAccountNo != null) {
                        // Phone numbers keep the first 3 and last 4 characters: "13812345678"
                        // gives "138****5678", after the bank name and a space.
                        if (AccountNumberUtils.isPhoneNumber(payeeAccountNo)) {
                            bankAccountViewHolder.accountInfo.setText(secondGroupPayees.get(position).payeeBankName + " "
                                    + payeeAccountNo.substring(0, 3) + "****" + payeeAccountNo.substring(payeeAccountNo.length() - 4,
                                    payeeAccountNo.length()));
                        } else if (AccountNumberUtils.isEmail(payeeAccountNo)) {
                            // Emails keep the first and last character of the part before "@" plus
                            // the whole domain, so a local part "abcde" shows as "a***e" followed
                            // by "@" and the domain.
                            int indexValue = payeeAccountNo.indexOf("@");
                            String firstStr = payeeAccountNo.substring(0, indexValue);
                            String lastStr = payeeAccountNo.substring(indexValue, payeeAccountNo.length());
                            String str = firstStr.substring(0, 1) + "***" + firstStr.substring(firstStr.length() - 1, firstStr.length()) + lastStr;
                            bankAccountViewHolder.accountInfo.setText(secondGroupPayees.get(position).payeeBankName + " " + str);
                        } else {
                            // Any other number shows only its last 4 characters after three masked
                            // blocks, e.g. "**** **** **** 4321".
                            String str = "**** **** **** " + payeeAccountNo.substring(payeeAccountNo.length() - 4, payeeAccountNo.length());
                            bankAccountViewHolder.accountInfo.setText(secondGroupPayees.get(position).payeeBankName + " " + str);
                        }
                    }
                    ImageManager.getInstance().display(secondGroupPayees.get(position).icon, bankAccountViewHolder.icon);
                    // The check box does the same as a row tap: mark, redraw, select and finish.
                    bankAccountViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedSecondIndex = position;
                            notifyDataSetChanged();
                            selectPayee(secondGroupPayees, selectedSecondIndex);
                        }
                    });


                    // Pre-selects the row whose account number equals the activity's payeeInfo,
                    // only while nothing is selected, so a user's pick is not replaced on rebind.
                    if (activity.payeeInfo != null && secondGroupPayees.get(position) != null
                            && secondGroupPayees.get(position).payeeAccountNo != null
                            && secondGroupPayees.get(position).payeeAccountNo.equals(activity.payeeInfo.payeeAccountNo)
                            && selectedSecondIndex == -1) {
                        selectedSecondIndex = position;
                    }
                    // After a delete the selection is cleared. When the first group has no payees,
                    // row 0 shows a check, matching the account onBackPressed would fall back to.
                    if (deleteMode) {
                        selectedSecondIndex = -1;
                        if (firstGroupPayees == null || firstGroupPayees.size() == 0) {
                            if (position == 0) {
                                bankAccountViewHolder.checkBox.setVisibility(View.VISIBLE);
                                bankAccountViewHolder.checkBox.setChecked(true);
                            } else {
                                bankAccountViewHolder.checkBox.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Outside delete mode only the selected row's check box is visible, and it
                        // is checked; the others are hidden.
                        boolean selected = selectedSecondIndex == position;
                        bankAccountViewHolder.checkBox.setChecked(selected);

                        if (!selected) {
                            bankAccountViewHolder.checkBox.setVisibility(View.GONE);
                        } else {
                            bankAccountViewHolder.checkBox.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

        }

        @Override
        public int getItemCount() {
            // Zero rows until a response sets the list; eventCallback sets it to null when the
            // second group has no payees.
            return secondGroupPayees != null ? secondGroupPayees.size() : 0;
        }

        /**
         * Removes from the list shared with groupList, so rebinding from groupList does not bring
         * the row back; deleteMode changes how the next binds draw checks.
         */
        public void removeItem(int removePosition) {
            deleteMode = true;
            secondGroupPayees.remove(removePosition);
            notifyDataSetChanged();
        }


    }

    /**
     * Adapter for the first group; it binds like the second group, but both the row and its check
     * box select, and it has no delete path.
     */
    class FirstGroupAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFirstGroupItem((GroupAccountViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public GroupAccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new GroupAccountViewHolder(inflater.inflate(R.layout.item_select_pay_account_with_padding, parent, false));
        }

        /**
         * Reads group 0 from groupList on every bind, sets its title and refreshes
         * firstGroupPayees before binding the row at position.
         */
        public void bindFirstGroupItem(GroupAccountViewHolder groupAccountViewHolder, final int position) {
            if (groupList != null && groupList.size() > 0) {
                BankAccountListInfo.GroupList firstGroupList = groupList.get(0);
                if (firstGroupList != null) {
                    firstGroupTitle.setText(firstGroupList.groupName);
                    firstGroupPayees = firstGroupList.payeeList;
                    if (firstGroupPayees != null && firstGroupPayees.get(position) != null) {
                        groupAccountViewHolder.userName.setText(firstGroupPayees.get(position).payeeName);
                        String payeeAccountNo = firstGroupPayees.get(position).payeeAccountNo;
                        if (payeeAccountNo != null) {
                            if (AccountNumberUtils.isPhoneNumber(payeeAccountNo)) {
                                groupAccountViewHolder.accountInfo.setText(firstGroupPayees.get(position).payeeBankName + " "
                                        + payeeAccountNo.substring(0, 3) + "****" + payeeAccountNo.substring(payeeAccountNo.length() - 4,
                                        payeeAccountNo.length()));
                            } else if (AccountNumberUtils.isEmail(payeeAccountNo)) {
                                int indexValue = payeeAccountNo.indexOf("@");
                                String firstStr = payeeAccountNo.substring(0, indexValue);
                                String lastStr = payeeAccountNo.substring(indexValue, payeeAccountNo.length());
                                String str = firstStr.substring(0, 1) + "***" + firstStr.substring(firstStr.length() - 1, firstStr.length()) + lastStr;
                                groupAccountViewHolder.accountInfo.setText(firstGroupPayees.get(position).payeeBankName + " " + str);
                            } else {
                                String str = "**** **** **** " + payeeAccountNo.substring(payeeAccountNo.length() - 4, payeeAccountNo.length());
                                groupAccountViewHolder.accountInfo.setText(firstGroupPayees.get(position).payeeBankName + " " + str);
                            }
                        }
                        ImageManager.getInstance().display(firstGroupPayees.get(position).icon, groupAccountViewHolder.icon);
                        // A tap anywhere on the row, or on the check box below, marks it, redraws
                        // and calls selectPayee, which finishes the activity.
                        groupAccountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedFirstIndex = position;
                                notifyDataSetChanged();
                                selectPayee(firstGroupPayees, selectedFirstIndex);
                            }
                        });
                        groupAccountViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedFirstIndex = position;
                                notifyDataSetChanged();
                                selectPayee(firstGroupPayees, selectedFirstIndex);
                            }
                        });

                        // Same pre-selection rule as the second group: match the activity's
                        // account number only while selectedFirstIndex is -1.
                        if (activity.payeeInfo != null && firstGroupPayees.get(position) != null
                                && firstGroupPayees.get(position).payeeAccountNo != null
                                && firstGroupPayees.get(position).payeeAccountNo.equals(activity.payeeInfo.payeeAccountNo)
                                && selectedFirstIndex == -1) {
                            selectedFirstIndex = position;
                        }

                        // After a delete, row 0 of this list is shown checked, matching the
                        // onBackPressed fallback to the first group's first entry.
                        if (deleteMode) {
                            if (position == 0) {
                                groupAccountViewHolder.checkBox.setVisibility(View.VISIBLE);
                                groupAccountViewHolder.checkBox.setChecked(true);
                            } else {
                                groupAccountViewHolder.checkBox.setVisibility(View.GONE);
                            }
                            // Cleared inside the bind, so after one first-group row is bound,
                            // later binds go back to index-based checks.
                            deleteMode = false;
                        } else {
                            boolean selected = selectedFirstIndex == position;
                            groupAccountViewHolder.checkBox.setChecked(selected);

                            if (!selected) {
                                groupAccountViewHolder.checkBox.setVisibility(View.GONE);
                            } else {
                                groupAccountViewHolder.checkBox.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows when the first group has no payee list, which keeps the card list empty in
            // the "only second group" and "no accounts" cases.
            return firstGroupPayees != null ? firstGroupPayees.size() : 0;
        }
    }
}
