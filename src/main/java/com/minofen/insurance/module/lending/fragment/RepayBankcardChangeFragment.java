/*
 * Shows the user's current repayment bank card and lets them start replacing it. Each onResume
 * sends a query, and eventCallback reacts only to the query response. On success it reveals the
 * card view with its background image and masked number; on failure it shows an error view that
 * retries the query when tapped. The change button opens a confirmation dialog whose confirm
 * action starts the card selection screen with the current number, and a later new intent is taken
 * as a finished change.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BindBankCard;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

/**
 * 还款银行卡更换
 */
public class RepayBankcardChangeFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate {

    @Bind(R.id.bank_card_bg)
    MyDraweeView bankCardBg;
    @Bind(R.id.bank_card_no)
    TextView bankCardNo;
    @Bind(R.id.bt_bank_change)
    Button btBankChange;
    @Bind(R.id.rl_bank_card_change)
    ViewGroup mCardView;

    private String cardTag;
    private String cardName;
    /**
     * Full number from the last successful query, later sent to the selection screen; it stays
     * null until a query succeeds.
     */
    private String cardNumber;

    /**
     * Created on the first failed query and reused after that.
     */
    private View networkErrorView;
    private ActionBarPanel.BasePanelAdapter panelAdapter;
    /**
     * Value of the from-page extra sent to the card selection screen.
     */
    public static final String FROM = "from_repay_bank";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Any new intent delivered here is treated as a completed card change and shows a success
        // message.
        super.onNewIntent(intent);
        showResultInfo("换卡成功");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate Layout
        View view = inflater.inflate(R.layout.activity_repay_bank_card, container, false);
        ButterKnife.bind(this, view);
        // Hidden until a query succeeds, so no empty card appears while loading.
        mCardView.setVisibility(View.GONE);
        return view;
    }


    private void applyDefaultActionBar() {
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable keyDrawable = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(keyDrawable, null);

        // Only the left back icon is added; tapping it finishes the host activity.
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    Activity parentAct = RepayBankcardChangeFragment.this.getActivity();
                    parentAct.finish();
                }
            }

        });
        setActionBarTitle("还款银行卡");
    }

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        applyDefaultActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume also refreshes the card after returning from the selection
        // screen.
        queryRepayBankCard();
    }

    private void queryRepayBankCard() {
        showProgress(true);
        BindBankCard.QueryRepayBankCardRequest request = new BindBankCard.QueryRepayBankCardRequest();
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // Progress is hidden for every event, including ones not handled here, and every event is
        // also passed on to the base class.
        showProgress(false);
        if (data instanceof BindBankCard.QueryRepayBankCardResponse) {
            BindBankCard.QueryRepayBankCardResponse response = (BindBankCard.QueryRepayBankCardResponse) data;
            // Code 0 means success; any other code shows the error view plus the callback message.
            if (response != null && response.code == 0) {
                showCardView();
                showBankCard(response);
            } else {
                showNetworkError();
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void showBankCard(BindBankCard.QueryRepayBankCardResponse response) {
        if (response != null) {
            // An empty or null image URL or card number leaves the existing view content
            // unchanged.
            if (!"".equals(response.bankBackgroundImageUrl) && response.bankBackgroundImageUrl != null) {
                bankCardBg.setImageURI(Uri.parse(response.bankBackgroundImageUrl));
            }

            if (!"".equals(response.bankCardNo) && response.bankCardNo != null) {
                cardNumber = response.bankCardNo;
                // Only the last four digits are shown; for example, 1234567890123456 becomes ****
                // **** **** 3456.
                bankCardNo.setText("**** **** **** " +
                        cardNumber.substring(
                                cardNumber.length() - 4, cardNumber.length()));

            }
        }
    }

    private void showCardView(){
        if (networkErrorView != null)
            networkErrorView.setVisibility(View.GONE);
        mCardView.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        // On the first call the error view is inflated, the card view is hidden, and the error
        // view is added to the card view's parent; later calls only make it visible again. Tapping
        // it re-runs the query.
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryRepayBankCard();
                }
            });

            if (mCardView != null) {
                mCardView.setVisibility(View.GONE);
                if (mCardView.getParent() != null)
                    ((ViewGroup) mCardView.getParent()).addView(networkErrorView);
            }
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they are null once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_bank_change)
    public void onViewClicked() {
        showChangeConfirmDialog();
    }

    /**
     * The confirm action opens card selection with the from-page marker and the last queried
     * number, which may be null if no query has succeeded. Either action dismisses the dialog.
     */
    private void showChangeConfirmDialog() {
        final ZAConfirmDialog zaConfirmDialog = new ZAConfirmDialog(getActivity());
        zaConfirmDialog.setTitleWithSize("注意", 17.0F);
        zaConfirmDialog.setContentStyled("更换后，马上金的所有借款都会使用新卡进行还款", 13.0F, 17);
        zaConfirmDialog.setCancelTextWithColor("继续", getResources().getColor(R.color.btn_blue));
        zaConfirmDialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.btn_blue));
        zaConfirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent = new Intent(getActivity(), BankCardListSelectActivity.class);
                intent.putExtra(AppConstants.KEY_FROM_PAGE, FROM);
                intent.putExtra("bankNo", cardNumber);
                startActivity(intent);
                zaConfirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                zaConfirmDialog.dismiss();
            }
        });
        zaConfirmDialog.show();
    }
}
