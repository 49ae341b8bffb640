/*
 * Lets the user choose a bank card for a cash withdrawal. The card passed in the intent under
 * KEY_BANK_CARD_INFO becomes selectedCard. initData then fetches the card list from
 * SmallChangeService and builds a BankCardAdapter over that list and the card. The adapter is
 * attached to the RecyclerView on the first response and only notified on later ones. Tapping the
 * no-card row starts the bind-card flow, and when that flow reports success the withdraw-cash page
 * is opened with clear-top and single-top flags.
 */
package com.minofen.finance.smallchange.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.smallchange.adapter.BankCardAdapter;
import com.minofen.finance.smallchange.presenter.SmallChangeService;

import java.util.ArrayList;

//选择提现银行卡页面
public class SelectWithdrawBankActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.select.withdraw.bank";

    @BindView(R.id.bank_card_list)
    VerticalRecyclerView bankCardList;
    @BindView(R.id.product_notice_image)
    ImageView productNoticeImage;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.product_center_info_txt)
    TextView productCenterInfoTxt;

    @BindView(R.id.no_card_goto_band_card)
    RelativeLayout noCardGotoBandCard;

    private ArrayList<BankCardInfo> bankCards;
    private BankCardInfo selectedCard;
    private BankCardAdapter bankCardAdapter;

    /**
     * Two routers run in sequence: AppRouter opens the bind-card page with a JumpCallback, and the
     * withdraw page is opened only from its onSuccess. No other callback is overridden, so a
     * result other than success opens nothing further from here.
     */
    private void openBindCardPage() {
        AppRouter router = new AppRouter();
        router.navigate(SelectWithdrawBankActivity.this, "zaapp://zai.infocenter.bindbankcard", null, new JumpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Router router = new Router();
                router.navigate(SelectWithdrawBankActivity.this, "zaapp://zai.withdraw.cash", null,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_withdraw_cash_bank;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSmallChangeService();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // May be null when the caller sends no card; the adapter built in initData receives the
        // value either way.
        selectedCard = intent.getParcelableExtra("KEY_BANK_CARD_INFO");

        if (selectedCard != null && !TextUtils.isEmpty(selectedCard.bankCardNo)) {
            bankCardAdapter = new BankCardAdapter(this, bankCards, selectedCard);
            bankCardAdapter.selectedPosition = -1;
        }
    }

    @Override
    protected void initView() {
        showTitle("选择提现银行卡");

        noCardGotoBandCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindCardPage();
            }
        });
    }


    @Override
    protected void initData() {
        ((SmallChangeService) presenter).getBankCardList(0, "", new DataCallback() {
            @Override
            public void onDataBack(int flag, Object data) {
                BankCardListDTO bankCardListDTO = (BankCardListDTO) data;
                if (bankCardListDTO != null) {
                    bankCards = bankCardListDTO.bankCardInfos;
                    // getAdapter() is null only before the first successful response, so the
                    // adapter is created and attached once; later responses only call
                    // notifyDataSetChanged.
                    if (bankCardList.getAdapter() == null) {
                        bankCardAdapter = new BankCardAdapter(SelectWithdrawBankActivity.this, bankCards, selectedCard);
                        bankCardList.setAdapter(bankCardAdapter);
                    } else {
                        bankCardAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase baseDTO) {
                // A failure shows the response's returnMsg as a toast when it is present, and the
                // list is left as it was.
                if (baseDTO != null) {
                    ToastUtil.showToastIfNotEmpty(baseDTO.returnMsg);
                }
            }
        });

    }

    /**
     * createPresenter delegates here, and initData casts the presenter to SmallChangeService, so
     * an override must return that type or a subclass.
     */
    protected SmallChangeService createSmallChangeService() {
        return new SmallChangeService();
    }

}
