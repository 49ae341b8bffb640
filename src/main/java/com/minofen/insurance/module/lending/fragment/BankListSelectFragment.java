/*
 * Lets the user pick one of their bank cards from a list fetched from a service, then acts on the
 * choice according to the page that opened it. It has three modes. In the cash-loan flow, the user
 * picks a card and taps next, and the card is bound. From the repay page, tapping a card sends a
 * change-card request at once. From borrow money, tapping a card returns its name and number to
 * the caller. onAttach reads the cached agreement texts and the intent extras, and
 * onActivityCreated sends the list request. eventCallback routes each response by its type: it
 * fills the list, or moves on to the next screen, or shows the error. The adapter and the fragment
 * share the bankCardInfos list, and both read the selected position from the adapter.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.base.utils.JsonUtils;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.BindBankCard;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.lending.UserBasicInfoFillActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class BankListSelectFragment extends FragmentBaseAll implements View.OnClickListener, AdapterView.OnItemClickListener, ZAActivityBase.OnBackPressDelegate {
    /**
     * Sent as the from-page extra when adding a card from the cash-loan flow, so the add-card
     * screen knows it was opened from this list.
     */
    public static final String FROM_BANK_SELECT = "FROM_BANK_SELECT";
    private ZAListView listView;
    private BankCardAdapter bankCardAdapter;

    private Button nextButton;
    private TextView agreeTipsText;
    private CheckBox agreeCheckBox;
    private ViewGroup bandCardContainer;
    /**
     * Null until a successful list response gives a non-null list; the adapter's count and item
     * lookups read this field directly.
     */
    private ArrayList<BankList.BankCardInfo> bankCardInfos;
    /**
     * Agreement name, agreement URL and prompt text, parsed from the cached CASH_LOAN_PROXY JSON;
     * stays null when nothing is cached.
     */
    private BankList.ProxyList proxyList;
    private ViewGroup listContainer;
    /**
     * Inflated on the first failed load and reused on later failures.
     */
    private View networkErrorView;
    private TextView tipsLeftText;
    private String applyProcessId;
    /**
     * Chooses the mode: "from_borrow_money", "from_repay_bank", "from_cash_loan", or anything
     * else, including null, which acts like the cash-loan binding flow.
     */
    private String fromPage;
    private ViewGroup bottomFlowLayout;
    /**
     * Card number that arrives with the intent; in borrow and repay modes it decides which row
     * shows as checked.
     */
    private String selectedBankNo;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read in onAttach, before onCreateView, so proxyList is ready when showBankInfo fills the
        // agreement texts.
        String proxyListString = AppSettings.cacheStore.getString("CASH_LOAN_PROXY");

        if (!StringUtils.isEmpty(proxyListString)) {
            proxyList = JsonUtils.gson.fromJson(proxyListString, BankList.ProxyList.class);
        }


        // Without extras, applyProcessId, fromPage and selectedBankNo stay null, and the fragment
        // runs in the default binding mode.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            applyProcessId = (String) getActivity().getIntent().getExtras().get(AppConstants.KEY_APPLY_PROCESS_ID);
            fromPage = (String) getActivity().getIntent().getExtras().get(AppConstants.KEY_FROM_PAGE);
            selectedBankNo = (String) getActivity().getIntent().getExtras().get("bankNo");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bank_card_list_select, container, false);
        listContainer = (ViewGroup) view.findViewById(R.id.rl_bank_card_list_select);
        bottomFlowLayout = (ViewGroup) view.findViewById(R.id.ll_flow_bottom);
        // Borrow and repay modes act on a row tap, so the bottom area holding the agreement box
        // and next button is hidden; other modes need it to confirm.
        if ("from_borrow_money".equals(fromPage) || "from_repay_bank".equals(fromPage)) {
            bottomFlowLayout.setVisibility(View.GONE);
        } else {
            bottomFlowLayout.setVisibility(View.VISIBLE);
        }
        nextButton = (Button) view.findViewById(R.id.btn_next);

        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree_proxy);
        agreeTipsText = (TextView) view.findViewById(R.id.goto_tips);
        bandCardContainer = (ViewGroup) view.findViewById(R.id.goto_band_card);
        listView = (ZAListView) view.findViewById(R.id.bank_card_list);
        tipsLeftText = (TextView) view.findViewById(R.id.tips_left_txt);
        // Starts checked, so the user must clear it on purpose to be stopped by the agreement
        // check in onClick.
        agreeCheckBox.setChecked(true);

        bankCardAdapter = new BankCardAdapter(getActivity());
        // On the first creation the list is usually still null, so this shows an empty list until
        // eventCallback supplies data.
        bankCardAdapter.setBankCards(bankCardInfos);
        listView.setAdapter(bankCardAdapter);

        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
        agreeTipsText.setOnClickListener(this);
        bandCardContainer.setOnClickListener(this);
        listView.setOnItemClickListener(this);

    }

    private void setUpBackActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftIcon = getResources().getDrawable(R.drawable.back_icon);

        actionBarAdapter.addPanel(leftIcon, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {

                    // The back arrow does the same as onBackPressed: in the cash-loan flow it
                    // reopens the apply-process screen with the same process id before closing
                    // this one.
                    if ("from_cash_loan".equals(fromPage)) {
                        Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
                        intent.putExtra(AppConstants.KEY_APPLY_PROCESS_ID, applyProcessId);
                        startActivity(intent);
                    }
                    BankListSelectFragment.this.getActivity().finish();
                }
            }
        });
        setActionBarTitle("选择银行卡");
    }

    /**
     * Order matters: the action bar is set up first, then the back delegate is registered, then
     * the load starts. The cast assumes the fragment is hosted by BankCardListSelectActivity and
     * fails otherwise.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpBackActionBar();
        ((BankCardListSelectActivity) BankListSelectFragment.this.getActivity()).setBackPressDelegate(this);
        requestBankList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the progress indicator; it is hidden when any response reaches eventCallback. Also
     * called from the error view to retry.
     */
    private void requestBankList() {
        showProgress(true);
        BankList.BankListRequest request = new BankList.BankListRequest();
        request.bizType = "3";
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Progress is hidden for every callback, whether it succeeded or not.
        showProgress(false);
        if (data instanceof BankList.BankListRepose) {
            BankList.BankListRepose repose = (BankList.BankListRepose) data;
            if (repose != null && repose.code == 0) {
                // A successful response with a null list keeps whatever list was shown before, but
                // the list area is still shown.
                if (repose.bankCardInfos != null) {
                    bankCardInfos = repose.bankCardInfos;
                    bankCardAdapter.setBankCards(bankCardInfos);
                }
                showBankInfo();
            } else {
                // The list area gives way to the error view, which retries on tap, and the server
                // message is shown as well.
                showNetworkError();
                showResultInfo(resultMsg);
            }
        } else if (data instanceof BindBankCard.BindBankCardResponse) {
            BindBankCard.BindBankCardResponse response = (BindBankCard.BindBankCardResponse)data;
            // Binding succeeded: go on to the basic-info step with the same process id, and close
            // this screen so back does not return to it.
            if (response != null && response.code == 0) {
                Intent intent = new Intent(getActivity(), UserBasicInfoFillActivity.class);
                intent.putExtra(AppConstants.KEY_APPLY_PROCESS_ID, applyProcessId);
                startActivity(intent);
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        } else if (data instanceof BindBankCard.ChangeBankCardResponse) {
            BindBankCard.ChangeBankCardResponse response = (BindBankCard.ChangeBankCardResponse)data;
            if (response != null && response.code == 0) {
                Intent intent = new Intent(getActivity(), RepayBankCardChangeActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing RepayBankCardChangeActivity in the
                // task back to the front, finishing the activities above it, instead of stacking a
                // new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        }

        // Handled or not, the event is also passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Texts from proxyList replace the layout defaults only when they are non-empty, so a missing
     * cache leaves the layout text in place.
     */
    private void showBankInfo() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        listContainer.setVisibility(View.VISIBLE);

        if (proxyList != null && !StringUtils.isEmpty(proxyList.proxyBankAgreeName)) {
            agreeTipsText.setText(proxyList.proxyBankAgreeName);
        }
        if (proxyList != null && !StringUtils.isEmpty(proxyList.bindCardPromptInfo)) {
            tipsLeftText.setText(proxyList.bindCardPromptInfo);
        }
    }

    /**
     * The first call inflates the error view and adds it to listContainer's parent. Later calls
     * only flip visibility, so the view is never added twice.
     */
    private void showNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestBankList();
                }
            });

            if (listContainer != null) {
                listContainer.setVisibility(View.GONE);
                if (listContainer.getParent() != null) {
                    ((ViewGroup)listContainer.getParent()).addView(networkErrorView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            if (bankCardAdapter != null) {
                // The index must fit the current list. The adapter starts at position 0, so the
                // first card counts as selected once a list has loaded. With an empty list, 0 >= 0
                // fails the check and the select-card toast is shown.
                if (bankCardAdapter.getSelectedPosition() < 0 || bankCardInfos == null
                        || bankCardAdapter.getSelectedPosition() >= bankCardInfos.size()) {
                    Toast.makeText(getContext(), "请选择银行卡", Toast.LENGTH_SHORT).show();
                } else if (!agreeCheckBox.isChecked()) {
                    Toast.makeText(getContext(), "请阅读并勾选协议", Toast.LENGTH_SHORT).show();
                } else {
                    // Progress stays on until the BindBankCardResponse reaches eventCallback.
                    showProgress(true);
                    bindBankCard();
                }
            }
        } else if (id == R.id.goto_band_card) {
            Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
            // Borrow and repay callers pass their own from-page on, so the add-card screen can
            // return to them. Any other mode is tagged FROM_BANK_SELECT.
            if ("from_borrow_money".equals(fromPage) ||
                    "from_repay_bank".equals(fromPage)) {
                intent.putExtra(AppConstants.KEY_FROM_PAGE, fromPage);
            } else {
                intent.putExtra(AppConstants.KEY_FROM_PAGE, FROM_BANK_SELECT);

            }
            intent.putExtra(AppConstants.KEY_APPLY_PROCESS_ID, applyProcessId);
            startActivity(intent);
        } else if (id == R.id.goto_tips) {
            // Tapping the agreement text does nothing unless a URL was cached.
            if (proxyList != null && !StringUtils.isEmpty(proxyList.proxyBankAgreeUrl)) {
                CmsItemNavigator.with(getActivity()).from(this).open((Object) proxyList.proxyBankAgreeUrl, false).start();
            }
        }
    }

    /**
     * Copies four fields of the selected card into the request. It relies on onClick's range
     * check, so the index is valid here. The result comes back as BindBankCardResponse in
     * eventCallback.
     */
    private void bindBankCard() {
        BindBankCard.BindBankCardRequest request = new BindBankCard.BindBankCardRequest();
        request.bankCardNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).bankCardNo;
        request.certiNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).certiNo;
        request.cardName = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).cardName;
        request.phoneNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).phoneNo;

        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * Sends the same four fields as bindBankCard, but as a change-card request; eventCallback then
     * moves on to the repay card-change screen. The index used comes from onItemClick.
     */
    private void changeBankCard() {
        BindBankCard.ChangeBankCardRequest request = new BindBankCard.ChangeBankCardRequest();
        request.bankCardNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).bankCardNo;
        request.certiNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).certiNo;
        request.cardName = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).cardName;
        request.phoneNo = bankCardInfos.get(bankCardAdapter.getSelectedPosition()).phoneNo;

        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is taken as an index into bankCardInfos with no offset.
        bankCardAdapter.setSelectedPosition(position);
        bankCardAdapter.notifyDataSetChanged();
        // Only borrow and repay modes act right away. In other modes the tap only moves the
        // checked row, and the next button sends the bind.
        if ("from_repay_bank".equals(fromPage)) {
            changeBankCard();
        } else if ("from_borrow_money".equals(fromPage)) {
            Intent intent = new Intent(getActivity(), BorrowMoneyActivity.class);
            intent.putExtra("bankName", bankCardInfos.get(bankCardAdapter.getSelectedPosition()).bankName);
            intent.putExtra("bankCardNo", bankCardInfos.get(bankCardAdapter.getSelectedPosition()).bankCardNo);
            // Returns the chosen card to the activity that started this one for a result, then
            // closes.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    protected void onBackPressed() {
        if ("from_cash_loan".equals(fromPage)) {
            Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
            intent.putExtra(AppConstants.KEY_APPLY_PROCESS_ID, applyProcessId);
            startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * Sends the activity's back press through the same path as the action-bar arrow, and returns
     * true to report it handled.
     */
    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    /**
     * Rows are built from its own bankCards reference, while the count and item lookups read the
     * fragment's bankCardInfos. eventCallback points both at the same list.
     */
    class BankCardAdapter extends BaseAdapter {
        private ArrayList<BankList.BankCardInfo> bankCards;
        /**
         * A single holder field is overwritten on each getView call, so it always refers to the
         * row being bound at that moment.
         */
        private BankCardHolder holder;
        /**
         * Starts at 0, which preselects the first row in the default mode.
         */
        private int selectedPosition = 0;
        private LayoutInflater inflater;

        BankCardAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        public void setBankCards(ArrayList<BankList.BankCardInfo> bankCards) {
            this.bankCards = bankCards;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return bankCardInfos == null ? 0 : bankCardInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is missing or empty, instead of indexing into it.
            return bankCardInfos != null && (bankCardInfos != null && bankCardInfos.size() != 0) ? bankCardInfos
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no cards, convertView is returned as given, which may be null.
            if (bankCards != null && bankCards.size() > 0) {
                BankList.BankCardInfo info = bankCards.get(position);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_bank_card_select, null);
                    holder = new BankCardHolder();
                    holder.bankCardBgImage = (MyDraweeView) convertView.findViewById(R.id.bank_card_bg);
                    holder.bankCardNoText = (TextView) convertView.findViewById(R.id.bank_card_no);
                    holder.checkedRadio = (RadioButton) convertView.findViewById(R.id.rb_bank_checked);
                    convertView.setTag(holder);
                } else {
                    holder = (BankCardHolder) convertView.getTag();
                }
                if (info != null) {
                    if (bankCards.get(position).bankCardNo != null) {
                        String bankCardNo = bankCards.get(position).bankCardNo;
                        holder.bankCardNoText.setVisibility(View.VISIBLE);
                        // Shows only the last four digits. For example, "6222020200012345" becomes
                        // "**** **** **** 2345".
                        holder.bankCardNoText.setText("**** **** **** " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
                    } else {
                        holder.bankCardNoText.setVisibility(View.INVISIBLE);
                    }
                    // Loads the card image from the URL when one is given, else the default
                    // picture.
                    if (!StringUtils.isEmpty(info.backgroundImageUrl)) {
                        holder.bankCardBgImage.setImageURI(Uri.parse(info.backgroundImageUrl));
                    } else {
                        holder.bankCardBgImage.setImageResource(R.drawable.default_net_img);
                    }


                    // In borrow and repay modes, the checked row follows the card number from the
                    // intent rather than the tapped position. The check compares the number as a
                    // string and skips cards with no number.
                    if ("from_borrow_money".equals(fromPage) || "from_repay_bank".equals(fromPage)) {
                        if (info.bankCardNo != null && info.bankCardNo.equals(selectedBankNo)) {
                            holder.checkedRadio.setChecked(true);
                        } else {
                            holder.checkedRadio.setChecked(false);
                        }
                    } else {
                        if (position == selectedPosition) {
                            holder.checkedRadio.setChecked(true);
                        } else {
                            holder.checkedRadio.setChecked(false);
                        }
                    }
                }
            }
            return convertView;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public class BankCardHolder {
            public ImageView bankCardBgImage;
            public TextView bankCardNoText;
            public RadioButton checkedRadio;
        }
    }
}
