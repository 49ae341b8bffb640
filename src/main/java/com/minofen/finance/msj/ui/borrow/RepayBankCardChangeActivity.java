/*
 * Shows the card currently used for repayment and lets the user start changing it. initView hides
 * the card panel; initData queries the card through RepayBankCardRequest, and onDataBack reveals
 * the panel with the card image and masked number. Pressing the change button opens a confirmation
 * dialog whose confirm action routes to a card-selection screen, passing the current card number.
 * A failed query toasts the server message and shows a retryable network error; onNewIntent
 * reloads the card when the activity is brought back with a new intent.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.RepayBankCardRequest;
import com.minofen.finance.msj.data.MsjQueryRepayBankCard;

public class RepayBankCardChangeActivity extends BaseActivity implements DataCallback {

  public static final String ACTION_URI = "zaapp://zai.msj.update.repay.card";

  @BindView(R.id.bank_card_bg)
  BaseDraweeView bankCardBg;
  @BindView(R.id.bank_card_no)
  TextView bankCardNo;
  @BindView(R.id.bt_bank_change)
  Button btBankChange;
  @BindView(R.id.rl_bank_card_change)
  LinearLayout mCardView;

  private ConfirmDialog confirmDialog;
  /**
   * Set only by showCard from the loaded card and sent as "bankNo" when the user confirms the
   * change.
   */
  private String selectedBankNo;

  /**
   * Text shown as the body of the confirmation dialog.
   */
  String changeTips = "1.更换后，所有未还清借款都会使用新卡进行还款\n\n2.更换后，以后借款的收款账户也会变更";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_repay_bank_card;
  }

  @Override
  protected BasePresenter createPresenter() {
    return initActivity();
  }

  @Override
  protected void initView() {
    showTitle("还款银行卡管理");
    // Hidden until a card is loaded, so an empty panel never shows during loading or after a
    // failure.
    mCardView.setVisibility(View.GONE);
  }

  @Override
  protected void initData() {
    showProgress();
    ((RepayBankCardRequest) presenter).queryRepayBankCard(0, null, this);
  }

  @Override
  public void onDataBack(int requestId, Object data) {
    hideProgress();
    if (data != null) {
      // Any other payload type is ignored, leaving the panel hidden.
      if (data instanceof MsjQueryRepayBankCard) {
        MsjQueryRepayBankCard bankCard = (MsjQueryRepayBankCard) data;
        // The network error is hidden before the panel is shown, clearing an error left by an
        // earlier failed attempt.
        showCardView();
        showCard(bankCard);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Reloads the card, for example when this screen is reopened after a card was selected
    // elsewhere.
    initData();
  }

  @Override
  public void onNoData(int requestId, ResponseBase responseBase) {
    hideProgress();
    ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
    // Hides the card panel and offers a retry that runs initData again.
    showCardLoadError();
  }

  @OnClick(R.id.bt_bank_change)
  public void onViewClicked() {
    showConfirmDialog(changeTips);
  }

  private void showCardView() {
    hideNetworkError();
    mCardView.setVisibility(View.VISIBLE);
  }

  private void showCard(MsjQueryRepayBankCard card) {
    if (card != null) {
      // An empty image URL leaves the previous background in place.
      if (!TextUtils.isEmpty(card.bankBackgroundImageUrl)) {
        bankCardBg.setImageURI(Uri.parse(card.bankBackgroundImageUrl));
      }
      if (!TextUtils.isEmpty(card.bankCardNo)) {
        // Example: "12345678" gives selectedBankNo "12345678" and the text "**** **** **** 5678".
        selectedBankNo = card.bankCardNo;
        // Only the last four digits of the card number are shown
        bankCardNo.setText("**** **** **** " + selectedBankNo.substring(selectedBankNo.length() - 4, selectedBankNo.length()));
      }
    }
  }

  private void showConfirmDialog(final String message) {
    // The dialog is created once and reused on later clicks; its listener is rebuilt each time
    // with the current message.
    if (confirmDialog == null) {
      confirmDialog = new ConfirmDialog();
    }
    confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindHorizontalDivider(View root) {
      }

      @Override
      public void bindTitle(TextView title) {
        title.setText("注意");
        title.setTextSize(17);
      }

      @Override
      public void bindContent(TextView content) {
        content.setText(message);
        content.setTextSize(13);
        content.setGravity(Gravity.CENTER);
      }

      @Override
      public void bindConfirm(TextView confirm) {
        confirm.setText("继续");
        confirm.setTextColor(getResources().getColor(R.color.text_blue));
        confirm.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("bankNo", selectedBankNo);
            // The selection screen receives the card number through the bundle, then this dialog
            // is dismissed.
            new Router().navigate(RepayBankCardChangeActivity.this, "zaapp://zai.msj.update.select.card", bundle);
            confirmDialog.dismiss();
          }
        });
      }

      @Override
      public void bindCancel(TextView cancel) {
        cancel.setText("取消");
        cancel.setTextColor(getResources().getColor(R.color.text_blue));
        cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            confirmDialog.dismiss();
          }
        });
      }
    });
  }

  /**
   * Used on failed loads; the retry repeats the full query.
   */
  private void showCardLoadError() {
    mCardView.setVisibility(View.GONE);
    showNetworkErrorWithRetry(new RetryListener() {
      @Override
      public void onRetry() {
        initData();
      }
    });
  }

  protected RepayBankCardRequest initActivity() {
    return new RepayBankCardRequest();
  }

}
