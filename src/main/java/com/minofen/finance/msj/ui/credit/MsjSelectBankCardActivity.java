/*
 * Lists the user's stored bank cards so one can be chosen and bound under request code 2 through
 * BankCardRequest. On load, the card list (code 0) and the CMS notice (code 1) are requested
 * together under a single progress indicator. Before binding, the agreement checkbox must be
 * ticked and a card in range must be selected. A separate link opens MsjBindBankCardActivity with
 * a callback that closes this screen once it reports success. After a successful bind, the screen
 * opens the loan-info page and finishes.
 */
package com.minofen.finance.msj.ui.credit;

import android.graphics.Paint;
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
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.BankCardAdapter;
import com.minofen.finance.msj.request.BankCardRequest;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.msj.data.MsjCreditProxyListInfo;
import com.google.gson.Gson;
import com.minofen.user.cms.CMS;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

import java.util.ArrayList;
import java.util.List;

public class MsjSelectBankCardActivity extends BaseActivity implements DataCallback, BankCardAdapter.OnCardClickListener {

    public static final String ACTION_URI = "zaapp://zai.msj.select.card";
    @BindView(R.id.tv_tip_bind_card)
    TextView tvTipBindCard;
    @BindView(R.id.tv_tip_bind_card_v2)
    TextView tvTipBindCardV2;
    @BindView(R.id.bank_card_list)
    VerticalRecyclerView mBankList;
    @BindView(R.id.tips_left_txt)
    TextView tipsLeftTxt;
    @BindView(R.id.goto_tips)
    TextView gotoTips;
    @BindView(R.id.ll_flow_bottom)
    LinearLayout llFlowBottom;
    @BindView(R.id.ll_card_tip)
    LinearLayout llCardTip;
    @BindView(R.id.step_view)
    MsjCreditStepsInfoView stepView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_agree_proxy)
    CheckBox cbAgreeProxy;
    @BindView(R.id.goto_band_card)
    RelativeLayout gotoBandCard;

    /**
     * Starts empty and is replaced by each list reply; both the adapter and bindSelectedCard index
     * into it.
     */
    private List<BankCardInfo> bankCards = new ArrayList<>();
    private BankCardAdapter bankCardAdapter;
    private MsjCreditProxyListInfo proxyInfo;

    @Override
    public void onCardClick(View view, int position) {
        // A tap only moves the selection; binding waits for the next button.
        bankCardAdapter.setSelectedPosition(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msj_select_bank_card_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        showTitle("选择银行卡");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBankList.setLayoutManager(manager);
        mBankList.setDivider(R.drawable.broad_transparent_divider);
        mBankList.setNestedScrollingEnabled(false);
        bankCardAdapter = new BankCardAdapter(this, bankCards);
        mBankList.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnCardClickListener(this);
        String proxy = PrefsUtil.getString("CASH_LOAN_PROXY", (String) null);
        // A missing "CASH_LOAN_PROXY" preference leaves proxyInfo null, so the default agreement
        // text stays in place.
        proxyInfo = new Gson().fromJson(proxy, MsjCreditProxyListInfo.class);
        if (proxyInfo != null) {
            gotoTips.setText(proxyInfo.proxyBankAgreeName);
        }
        // Underlines the agreement text so it reads as a link; it is opened in onViewClicked.
        gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        stepView.setCreditStep(MsjCreditStepsInfoView.STEP.FIRST);
        stepView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        queryBankCardsAndNotice();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDataBack(int requestCode, Object result) {
        // Each reply hides the shared progress indicator, including the first of the two load
        // replies.
        hideProgress();
        if (result != null) {
            if (requestCode == 0) {
                if (result instanceof BankCardListDTO) {
                    // Replaces the list reference, so bindSelectedCard reads the same cards the
                    // adapter shows.
                    bankCards = ((BankCardListDTO) result).bankCardInfos;
                    bankCardAdapter.setBankCards(bankCards);
                }
            } else if (requestCode == 1) {
                if (result instanceof CMS) {
                    CMS cms = (CMS) result;
                    // With no program or no materials, the method returns and the tip keeps its
                    // layout visibility.
                    if (cms.cmsProgram == null || cms.cmsProgram.materialVOList.size() == 0) {
                        return;
                    }
                    String materialContent = cms.cmsProgram.materialVOList.get(0).getDesc();
                    if (TextUtils.isEmpty(materialContent)) {
                        llCardTip.setVisibility(View.GONE);
                    } else {
                        llCardTip.setVisibility(View.VISIBLE);
                        tvTipBindCardV2.setText(materialContent);
                    }
                }
            }
            // This check sits outside the 0/1 chain, but because the codes differ, at most one
            // branch runs for any reply.
            if (requestCode == 2) {
                // Turns the button back on, after onViewClicked turned it off before binding.
                btnNext.setEnabled(true);
                ToastUtil.showToastIfNotEmpty("绑卡成功");
                new Router().navigate(this, "zaapp://zai.cash.loans.info");
                finish();
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);

        // Only a failed bind turns the button back on; a failed list or notice request only shows
        // the message.
        if (requestCode == 2) {
            btnNext.setEnabled(true);
        }
    }

    @OnClick({R.id.btn_next, R.id.goto_tips, R.id.goto_band_card})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            // The agreement is checked first and the selection second. For example, with 3 cards
            // only positions 0 to 2 pass, so -1 or 3 shows the "choose a card" toast.
            if (cbAgreeProxy.isChecked()) {
                int position = bankCardAdapter.getSelectedPosition();
                // bankCards can be null when a list reply carried a null bankCardInfos.
                if (bankCards == null || position < 0 || position >= bankCards.size()) {
                    ToastUtil.showToastIfNotEmpty("请选择银行卡");
                    return;
                }
                // Turning the button off blocks a second submit until onDataBack or onNoData turns
                // it back on for code 2.
                btnNext.setEnabled(false);
                bindSelectedCard();
            } else {
                ToastUtil.showToastIfNotEmpty("请阅读并勾选协议");
            }
        } else if (id == R.id.goto_tips) {
            if (proxyInfo != null) {
                new Router().navigate(this, proxyInfo.proxyBankAgreeUrl);
            }
        } else if (id == R.id.goto_band_card) {
            // When the bind screen reports success through this callback, this screen finishes
            // too, so going back does not return to the list.
            new Router().navigate(this, MsjBindBankCardActivity.ACTION_URI, null, new JumpCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    MsjSelectBankCardActivity.this.finish();
                }
            });
        }
    }

    private void bindSelectedCard() {
        showProgress();
        // Reads the number, certificate number, name and phone from the selected card;
        // onViewClicked has already checked that the position is in range.
        String cardNo = bankCards.get(bankCardAdapter.getSelectedPosition()).bankCardNo;
        String certiNo = bankCards.get(bankCardAdapter.getSelectedPosition()).certiNo;
        String realName = bankCards.get(bankCardAdapter.getSelectedPosition()).cardName;
        String phone = bankCards.get(bankCardAdapter.getSelectedPosition()).phoneNo;
        ((BankCardRequest) presenter).bindBankCard(2, cardNo, certiNo, phone, realName, null, this);
    }

    protected BankCardRequest newPresenter() {
        return new BankCardRequest();
    }

    void queryBankCardsAndNotice() {
        // Passes a listener that runs this same query again.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryBankCardsAndNotice();
            }
        });
        // One progress indicator covers both requests.
        showProgress();
        ((BankCardRequest) presenter).queryBankCards(0, "3", this);
        ((BankCardRequest) presenter).queryCmsIssues(1, "msj_message", this);
    }
}
