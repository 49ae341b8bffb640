/*
 * Lets the user pick one of their bank cards, agree to an agreement, and move on to the credit
 * check. The card list is requested when data loads, and a failure shows a retry view that runs
 * initData again. The agreement name and link come from a JSON record stored in preferences under
 * "qmh_credit_proxy", read in initIntent before initView uses it. Next requires the checkbox plus
 * a valid selected card and passes that card's number and reserve phone on. The add-card entry
 * opens the bind-card screen and finishes this one when that screen reports success.
 */
package com.minofen.finance.qmh.ui.credit;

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
import com.minofen.finance.msj.adapter.BankCardAdapter;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.qmh.request.BankCardListApi;
import com.minofen.finance.qmh.data.CreditProxyDto;

import java.util.ArrayList;
import java.util.List;

public class QmhBankSelectActivity extends BaseActivity implements BankCardAdapter.OnCardClickListener {
    public static final String ACTION_URI = "zaapp://zai.qmh.bank.select";
    @BindView(R.id.cb_agree_proxy)
    CheckBox cbAgreeProxy;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tips_left_txt)
    TextView tipsLeftTxt;
    @BindView(R.id.goto_tips)
    TextView gotoTips;
    @BindView(R.id.ll_flow_bottom)
    LinearLayout llFlowBottom;
    @BindView(R.id.bank_card_list)
    VerticalRecyclerView mBankList;
    @BindView(R.id.goto_band_card)
    RelativeLayout gotoBandCard;
    private BankCardAdapter bankListAdapter;
    /**
     * Starts as an empty list given to the adapter in initView. loadSelectableCards swaps both
     * this reference and the adapter's cards, and onViewClicked indexes this field with the
     * adapter's selected position, so the two must stay in step.
     */
    private List<BankCardInfo> bankCards = new ArrayList<>();
    /**
     * Null when the preference is missing or empty; the underline and agreement link are then
     * skipped.
     */
    private CreditProxyDto creditProxy;

    /**
     * Uses request code 0 with "8" as the second argument, the same value the bind-card screen
     * sends.
     */
    private void loadSelectableCards() {
        showProgress();
        ((BankCardListApi) presenter).queryBankCardList(0, "8",
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        // Clears any error view left by an earlier failed attempt, including after
                        // a retry.
                        hideNetworkError();
                        hideProgress();
                        BankCardListDTO responseData = (BankCardListDTO) object;
                        // A null payload keeps the list already shown.
                        if (responseData == null) {
                            return;
                        }
                        // May become null if the response carries no list; the null check in
                        // onViewClicked covers that.
                        bankCards = responseData.bankCardInfos;
                        bankListAdapter.setBankCards(bankCards);
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        hideProgress();
                        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                        showNetworkErrorWithRetry(new RetryListener() {
                            @Override
                            public void onRetry() {
                                // initData only calls loadSelectableCards, so a retry repeats the
                                // full request with progress.
                                initData();
                            }
                        });
                    }
                });
    }

    @Override
    public void onCardClick(View view, int position) {
        // The selection lives only in the adapter; onViewClicked reads it back from there.
        bankListAdapter.setSelectedPosition(position);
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

        String jsonStr = PrefsUtil.getString("qmh_credit_proxy", (String) null);
        if (!TextUtils.isEmpty(jsonStr)) {
            creditProxy = GsonUtils.GSON.fromJson(jsonStr, CreditProxyDto.class);
        }
    }

    @Override
    protected void initView() {
        showTitle("选择银行卡");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBankList.setLayoutManager(linearLayoutManager);
        mBankList.setDivider(R.drawable.broad_transparent_divider);
        mBankList.setNestedScrollingEnabled(false);

        // The adapter receives the same list instance this activity holds.
        bankListAdapter = new BankCardAdapter(this, bankCards);
        mBankList.setAdapter(bankListAdapter);
        bankListAdapter.setOnCardClickListener(this);

        // The underline is added only when an agreement name exists. Paint.setFlags replaces the
        // paint's whole flag set rather than adding one flag.
        if (null != creditProxy && !TextUtils.isEmpty(creditProxy.syncposBankCardAgreementName)) {
            gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    protected void initData() {
        loadSelectableCards();
    }

    @OnClick({R.id.btn_next, R.id.goto_tips, R.id.goto_band_card})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_next) {
            // The agreement check comes before the card check, so an unticked box reports the
            // agreement even when no card is chosen.
            if (cbAgreeProxy.isChecked()) {
                int position = bankListAdapter.getSelectedPosition();
                if (bankCards == null || position < 0 || position >= bankCards.size()) {
                    ToastUtil.showToastIfNotEmpty("请选择银行卡");
                    return;
                }
                Bundle bundle = new Bundle();
                // Requires the adapter's selected position to be a valid index into bankCards. An
                // empty list or no selection is turned away above.
                bundle.putString("bankNo", bankCards.get(position).bankCardNo);
                bundle.putString("reservePhone", bankCards.get(position).phoneNo);
                new Router().navigate(this, "zaapp://zai.qmh.credit.check", bundle);
                finish();
            } else {
                ToastUtil.showToastIfNotEmpty("请阅读并勾选协议");
            }
        } else if (viewId == R.id.goto_tips) {
            // The link opens only when the preference record was loaded.
            if (null != creditProxy) {
                new Router().navigate(this, creditProxy.syncposBankCardAgreementLink);
            }
        } else if (viewId == R.id.goto_band_card) {
            Bundle bundle = new Bundle();
            // On success the bind-card screen has already navigated to the credit check itself, so
            // this screen just finishes instead of going on.
            new Router().navigate(this, QmhBindBankCardActivity.ACTION_URI, bundle, new JumpCallback() {
                @Override
                public void onCancel() {
                    // A cancel leaves this screen open with its current list and selection.
                    super.onCancel();
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // 切换卡回来
                    finish();
                }
            });
        }
    }

    protected BankCardListApi initActivity() {
        return new BankCardListApi();
    }

}
