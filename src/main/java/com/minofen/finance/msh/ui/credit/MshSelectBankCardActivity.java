/*
 * Lets the user pick a bank card, accept the agreement and bind the card, then sends them to the
 * next missing step of the credit setup. The card list, bind and encrypted-data requests use codes
 * 0, 1 and 2 on the BankCardRequest presenter, and onDataBack or onNoData handle the answers. The
 * cached credit summary from preferences decides whether user info or the authorization page comes
 * next, and whether a password must first be verified and set. After a successful bind,
 * pendingExit makes the next onResume return to the entrance and close this screen.
 */
package com.minofen.finance.msh.ui.credit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.BankCardRequest;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.finance.msj.adapter.BankCardAdapter;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;

import java.util.ArrayList;
import java.util.List;

public class MshSelectBankCardActivity extends BaseActivity implements DataCallback, BankCardAdapter.OnCardClickListener {
    public static final String ACTION_URI = "zaapp://zai.msh.select.card";

    @BindView(R.id.cb_agree_proxy)
    CheckBox cbAgreeProxy;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tips_left_txt)
    TextView tipsLeftTxt;
    @BindView(R.id.goto_tips)
    TextView gotoTips;  // 事先约定书
    @BindView(R.id.ll_flow_bottom)
    LinearLayout llFlowBottom;
    @BindView(R.id.bank_card_list)
    VerticalRecyclerView mBankList;
    @BindView(R.id.goto_band_card)
    RelativeLayout gotoBandCard;
    private BankCardAdapter bankCardAdapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives.
     */
    private List<BankCardInfo> bankCards = new ArrayList<>();
    /**
     * Parsed in initIntent and left null when nothing is stored; then the agreement title, the
     * agreement link and the prerequisite checks are all skipped.
     */
    private MshCreditSummary creditSummary;
    /**
     * Set by checkPrerequisites after a successful bind, so returning from any page opened from
     * here leads to the entrance.
     */
    private boolean pendingExit;

    protected BankCardRequest initActivity() {
        return new BankCardRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_select_bank_card_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The null default lets an absent entry fail the isEmpty check, so no parse is attempted.
        String entry = PrefsUtil.getString("msh_credit_info", null);
        if (!TextUtils.isEmpty(entry)) {
            creditSummary = GsonUtils.GSON.fromJson(entry, MshCreditSummary.class);
        }
    }

    @Override
    protected void initView() {
        showTitle("选择银行卡");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBankList.setLayoutManager(layoutManager);
        mBankList.setDivider(R.drawable.broad_transparent_divider);
        mBankList.setNestedScrollingEnabled(false);
        bankCardAdapter = new BankCardAdapter(this, bankCards);
        mBankList.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnCardClickListener(this);
        // setFlags replaces the paint's flags with underline alone instead of adding it to them.
        gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (creditSummary != null) {
            gotoTips.setText(creditSummary.syncposBankCardAgreementName);
        }
    }

    @Override
    protected void initData() {
        loadBankCardList();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the entrance is opened with clear-top and
        // single-top so an existing entrance instance is reused.
        super.onBackPressed();
        Router router = new Router();
        router.navigate(this, "zaapp://zai.justpay.entrance", null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }


    @Override
    public void onDataBack(int requestCode, Object data) {
        hideProgress();
        if (null == data) {
            return;
        }

        if (requestCode == 0) {
            if (data instanceof BankCardListDTO) {
                // The adapter receives the same list instance. bindSelectedCard reads bankCards at
                // the adapter's selected position, so both must stay in step.
                bankCards = ((BankCardListDTO) data).bankCardInfos;
                bankCardAdapter.setBankCards(bankCards);
            }
        } else if (requestCode == 1) {
            ToastUtil.showToastIfNotEmpty("绑卡成功");
            // The button was disabled when the bind was sent; success enables it again before the
            // next step is chosen.
            btnNext.setEnabled(true);
            checkPrerequisites();
        } else if (requestCode == 2) {
            // Request 2 is sent only from checkPrerequisites inside its creditSummary null check,
            // so creditSummary is set when this branch reads it.
            MshZhiMaEncryptDto zhiMaEntry = (MshZhiMaEncryptDto) data;
            if (zhiMaEntry != null) {
                // With no password set, the encrypted result is opened only after verification and
                // password setting; otherwise it is opened at once.
                if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                    verifyThenOpen(zhiMaEntry.encryptResult);
                } else {
                    openZhimaAuth(zhiMaEntry.encryptResult);
                }
            }
        }

    }

    /**
     * A flag counts as missing only when it equals false ignoring case, so null or any other value
     * counts as done. Example: passwordSetted false, userBaseInfo true and zhimaAuthorized FALSE
     * skip the first branch and fetch the encrypted data with code 2. pendingExit is set first so
     * returning from whichever page opens leads to the entrance.
     */
    private void checkPrerequisites() {
        pendingExit = true;
        if (creditSummary != null) {
            if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                    verifyThenOpen("zaapp://zai.msh.user.info");
                    return;
                } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                    ((BankCardRequest) presenter).fetchZhiMaEncryptData(2, this);
                    showProgress();

                    return;
                }
            }
            // Reached when a password is set, or when it is not set and neither other flag is
            // false; in that second case neither branch below matches and nothing opens.
            if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                new Router().navigate(this, "zaapp://zai.msh.user.info");
            } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                ((BankCardRequest) presenter).fetchZhiMaEncryptData(2, this);
                showProgress();
            }
        }
    }

    /**
     * Runs verification, then password setting, then opens redirectLink and finishes. Cancelling
     * verification sends the user to the entrance with clear-top instead. redirectLink is either
     * the user info route or the encrypted result.
     */
    private void verifyThenOpen(final String redirectLink) {
        BankCardRequest request = (BankCardRequest) presenter;
        request.startVerification(this, new Bundle(), new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
                new Router().navigate(MshSelectBankCardActivity.this, "zaapp://zai.justpay.entrance", new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                Bundle bundle = new Bundle();
                bundle.putString("trans_operation_type", "4");
                TransPwdNavigator transPwdNavigator = new TransPwdNavigator(MshSelectBankCardActivity.this);
                transPwdNavigator.openSetPwd(bundle, new JumpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        new Router().navigate(MshSelectBankCardActivity.this, redirectLink, new Bundle());
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The url is the encrypted result from request 2, opened as a route.
     */
    private void openZhimaAuth(String url) {
        Router router = new Router();
        router.navigate(this, url);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
        // Only a bind failure re-enables the button, since only the bind disables it.
        if (requestCode == 1) {
            btnNext.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first launch pendingExit is still false, so this does nothing until a bind has
        // succeeded.
        if (pendingExit) {
            new Router().navigate(this, "zaapp://zai.justpay.entrance", null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
        }
    }

    @OnClick({R.id.btn_next, R.id.goto_tips, R.id.goto_band_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // 确定按钮
                if (cbAgreeProxy.isChecked()) {
                    btnNext.setEnabled(false);
                    bindSelectedCard();
                } else {
                    ToastUtil.showToastIfNotEmpty("请阅读并勾选协议");
                }
                break;
            case R.id.goto_tips:
                // 事先约定书
                if (creditSummary != null) {
                    new Router().navigate(this, creditSummary.syncposBankCardAgreementLink);
                }
                break;
            case R.id.goto_band_card:
                // 去绑卡
                Bundle bundle = new Bundle();
                bundle.putString("from", "zaapp://zai.msh.select.card");
                new Router().navigate(this, "zaapp://zai.msh.bind.card", bundle);
                break;
        }
    }

    void loadBankCardList() {
        // Registers a retry handler that reruns this method, then sends the list request with code
        // 0.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBankCardList();
            }
        });
        showProgress();
        ((BankCardRequest) presenter).fetchBankCardList(0, "4", this);
    }

    private void bindSelectedCard() {
        int position = bankCardAdapter.getSelectedPosition();
        // Covers no selection, a position past the end of a shorter new list and a null list from
        // the response; the button is enabled again so the user can retry.
        if (bankCards == null || position < 0 || position >= bankCards.size()) {
            btnNext.setEnabled(true);
            return;
        }
        showProgress();
        String cardNo = bankCards.get(position).bankCardNo;
        ((BankCardRequest) presenter).fetchSynBindCard(1, cardNo, this);
    }

    @Override
    public void onCardClick(View view, int position) {
        // Only marks the selection; nothing is sent until the next button is tapped.
        bankCardAdapter.setSelectedPosition(position);
    }
}
