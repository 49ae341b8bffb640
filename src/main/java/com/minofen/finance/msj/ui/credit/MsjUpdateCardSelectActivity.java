/*
 * Lists the user's cards for changing the repayment card, and a tap on a card binds it at once
 * under request code 2 through BankCardBindingRequest with the "SELECT_CARD" tag. On load, the
 * card list (code 0) and the CMS notice (code 1) are requested together. The card whose number
 * matches the "bankNo" extra is preselected. A separate row opens MsjUpdateCardBindActivity to add
 * a new card. On a successful bind, the screen returns to the repay-card screen with clear-top and
 * single-top flags and finishes.
 */
package com.minofen.finance.msj.ui.credit;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.base.decoration.SpaceItemDecoration;
import com.minofen.finance.msj.adapter.BankCardAdapter;
import com.minofen.finance.msj.request.BankCardBindingRequest;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class MsjUpdateCardSelectActivity extends BaseActivity implements DataCallback, BankCardAdapter.OnCardClickListener {

    public static final String ACTION_URI = "zaapp://zai.msj.update.select.card";
    @BindView(R.id.tv_tip_bind_card)
    TextView tvTipBindCard;
    @BindView(R.id.bank_card_list)
    RecyclerView mBankList;
    @BindView(R.id.goto_band_card)
    RelativeLayout gotoBandCard;

    private List<BankCardInfo> bankCards = new ArrayList<>();
    private BankCardAdapter bankCardAdapter;
    /**
     * Taken from the "bankNo" intent extra and used only to preselect the matching card; when it
     * is null, nothing is preselected.
     */
    private String bankNo;

    @Override
    public void onCardClick(View view, int position) {
        // Selecting and submitting happen together, with no confirm step before the bind request.
        bankCardAdapter.setSelectedPosition(position);
        bindTappedCard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_bank_card_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null) {
            bankNo = intent.getStringExtra("bankNo");
        }
    }

    @Override
    protected void initView() {
        showTitle("选择银行卡");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBankList.setLayoutManager(manager);
        // Adds spacing between the card rows.
        mBankList.addItemDecoration(new SpaceItemDecoration(0, 0, 8, 8));
        mBankList.setNestedScrollingEnabled(false);
        bankCardAdapter = new BankCardAdapter(this, bankCards);
        mBankList.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnCardClickListener(this);
    }

    @Override
    protected void initData() {
        queryCardsAndNotice();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDataBack(int requestCode, Object result) {
        hideProgress();
        // A reply of any kind hides both the progress indicator and any network-error view.
        hideNetworkError();
        if (result != null) {
            if (requestCode == 0) {
                if (result instanceof BankCardListDTO) {
                    bankCards = ((BankCardListDTO) result).bankCardInfos;
                    bankCardAdapter.setBankCards(bankCards);
                    // Selects the first card whose number equals bankNo and stops the scan. For
                    // example, a match at index 1 selects 1; no match leaves the adapter's own
                    // selection unchanged.
                    for (int i = 0; i < bankCards.size(); i++) {
                        if (bankNo != null && bankNo.equals(bankCards.get(i).bankCardNo)) {
                            bankCardAdapter.setSelectedPosition(i);
                            break;
                        }
                    }
                }
            } else if (requestCode == 1) {
                if (result instanceof CMS) {
                    CMS cms = (CMS) result;
                    // This check also guards against a null material list, and returns without
                    // changing the tip.
                    if (cms.cmsProgram == null || cms.cmsProgram.getMaterialVOList() == null || cms.cmsProgram.getMaterialVOList().size() == 0) {
                        return;
                    }
                    // The first material is cast to CMSItem, and a null item returns without
                    // changing the tip.
                    CMSItem cmsItem = (CMSItem) cms.cmsProgram.getMaterialVOList().get(0);
                    if (cmsItem == null) {
                        return;
                    }
                    String materialContent = cmsItem.getDesc();
                    if (TextUtils.isEmpty(materialContent)) {
                        tvTipBindCard.setVisibility(View.GONE);
                    } else {
                        tvTipBindCard.setVisibility(View.VISIBLE);
                        tvTipBindCard.setText(materialContent);
                    }
                }
            }
            // Sits outside the 0/1 chain; the codes differ, so only one branch runs for any reply.
            if (requestCode == 2) {
                ToastUtil.showToastIfNotEmpty("换卡成功");
                new Router().navigate(this, "zaapp://zai.msj.update.repay.card", null,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        //加载异常
        if (0 == requestCode) {
            // Only a failed card-list request offers a retry, and the retry calls initData, which
            // asks again for both the list and the notice.
            showNetworkErrorWithRetry(new RetryListener() {
                @Override
                public void onRetry() {
                    MsjUpdateCardSelectActivity.this.initData();
                }
            });
        }
    }

    @OnClick(R.id.goto_band_card)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.goto_band_card) {
            // Opens the add-card screen with no callback, so this screen stays in the back stack.
            new Router().navigate(this, MsjUpdateCardBindActivity.ACTION_URI);
        }
    }

    private void bindTappedCard() {
        showProgress();
        // Uses the position set in onCardClick just before this call; the request sends an empty
        // string for the certificate number.
        String cardNo = bankCards.get(bankCardAdapter.getSelectedPosition()).bankCardNo;
        String phone = bankCards.get(bankCardAdapter.getSelectedPosition()).phoneNo;
        ((BankCardBindingRequest) presenter).bindBankCard(2, cardNo, "", phone, "SELECT_CARD",null, this);
    }

    protected BankCardBindingRequest newPresenter() {
        return new BankCardBindingRequest();
    }

    void queryCardsAndNotice() {
        // One progress indicator covers both requests, and onDataBack hides it on the first reply.
        showProgress();
        ((BankCardBindingRequest) presenter).queryBankCards(0, "3", this);
        ((BankCardBindingRequest) presenter).queryCmsIssues(1, "msj_message", this);
    }
}
