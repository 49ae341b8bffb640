/*
 * Renders the outcome of a purchase trade. showResult maps the status string of a
 * TradeResultBean.Info to one of three display states and passes it to showState. showState sets
 * the icon, headline, tip, product details, the optional three-row trade flow and the two button
 * labels. Both buttons and the title's done action report through layer, and the buttons also pass
 * the state that was finally shown.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.ListUtil;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.TradeResultBean;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.List;

public class ResultViewController extends ViewController<ResultViewController.ResultListener> {
  @BindView(R.id.state_icon)
  ImageView stateIcon;
  @BindView(R.id.state_tv)
  TextView stateTv;
  @BindView(R.id.state_tip)
  TextView stateTip;
  @BindView(R.id.success_state_list)
  LinearLayout successStateList;
  @BindView(R.id.product_name)
  TextView productName;
  @BindView(R.id.product_price)
  TextView productPrice;
  @BindView(R.id.pro_num)
  TextView proNum;
  @BindView(R.id.btn_left)
  TextView btnLeft;
  @BindView(R.id.btn_right)
  TextView btnRight;
  @BindView(R.id.pro_detail_list)
  ViewGroup productDetailList;
  @BindView(R.id.btn_container)
  View btnContainer;
  /**
   * t11 to t33 form a three-by-three grid of trade flow cells, named by row then column and filled
   * by showTradeFlow.
   */
  @BindView(R.id.t11)
  TextView successListT11;
  @BindView(R.id.t12)
  TextView successListT12;
  @BindView(R.id.t13)
  TextView successListT13;
  @BindView(R.id.t21)
  TextView successListT21;
  @BindView(R.id.t22)
  TextView successListT22;
  @BindView(R.id.t23)
  TextView successListT23;
  @BindView(R.id.t31)
  TextView successListT31;
  @BindView(R.id.t32)
  TextView successListT32;
  @BindView(R.id.t33)
  TextView successListT33;

  public ResultViewController(ControllerActivity controllerActivity, ResultListener listener) {
    super(controllerActivity, listener);
  }

  /**
   * Needs at least three tradeFlow entries; with fewer, or with no info, the grid is hidden. Each
   * of the first three entries is split on % into its row's three cells, so "a%b%c" gives a, b and
   * c. Entries after the third are ignored.
   */
  private void showTradeFlow(TradeResultBean.Info info) {
    if (info == null || ListUtil.isEmpty(info.tradeFlow) || info.tradeFlow.size() < 3) {
      successStateList.setVisibility(View.GONE);
      return;
    }

    successStateList.setVisibility(View.VISIBLE);
    List<String> tradeFlow = info.tradeFlow;
    try {
      setThreeTexts(successListT11, successListT12, successListT13, tradeFlow.get(0).split("%"));
      setThreeTexts(successListT21, successListT22, successListT23, tradeFlow.get(1).split("%"));
      setThreeTexts(successListT31, successListT32, successListT33, tradeFlow.get(2).split("%"));
    } catch (Exception e) {
    }
  }

  private void initButtons() {
    // The done action in the title bar forwards to layer.onDoneClick.
    fragment.showTitle("交易结果");
    fragment.addTitleText("完成", new SafeClickListener() {
      @Override
      public void handleClick(View view) {
        layer.onDoneClick(view);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_finan_result;
  }

  // state: 1 = success, 2 = error, 3 = waiting for payment confirmation
  public void showState(int state, final TradeResultBean.Info info) {

    // A null info is always shown as state 2, whatever the caller passed, so later branches read
    // info only when it exists.
    if (info == null) {
      state = 2;
    } else {
      proNum.setText(info.agreeNo);
      productName.setText(info.productName);
      productPrice.setText(info.agreeAmtStr);
    }

    switch (state) {
      case 2:
        stateTip.setVisibility(View.VISIBLE);
        productDetailList.setVisibility(View.GONE);
        successStateList.setVisibility(View.GONE);
        stateIcon.setBackground(fragment.getResources().getDrawable(R.drawable.state_fail));
        if (info == null) {
          // Without info the whole button row is hidden and a fixed tip replaces the server
          // description.
          btnContainer.setVisibility(View.GONE);
          stateTip.setText("未知异常");
        } else {
          stateTip.setText(info.showStatusErrorDesc);
          btnLeft.setText("联系客服");
          btnRight.setText("重新购买");
        }
        break;

      case 1:
        stateTip.setVisibility(View.GONE);
        stateTv.setText("申请已受理");
        productDetailList.setVisibility(View.VISIBLE);
        stateIcon.setBackground(fragment.getResources().getDrawable(R.drawable.state_success));
        btnLeft.setText("再来一笔");
        btnRight.setText("查看我的资产");
        showTradeFlow(info);
        break;
      // info is non-null here because a null info was already turned into state 2.
      case 3:
        stateTip.setVisibility(View.VISIBLE);
        productDetailList.setVisibility(View.VISIBLE);
        successStateList.setVisibility(View.GONE);
        stateIcon.setBackground(fragment.getResources().getDrawable(R.drawable.state_doing));
        stateTip.setText(info.showStatusErrorDesc);
        stateTv.setText("支付待确认");
        btnLeft.setText("联系客服");
        btnRight.setText("查看我的资产");
        break;
      // Other state values only update the product fields and the button listeners.
      default:
        break;
    }
    // state may have been reassigned above, so it is copied into a final local for the listeners.
    // They receive the state actually shown, for example 2 when info was null.
    final int stateValue = state;
    btnRight.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        layer.onRightClick(btnRight, stateValue);
      }
    });
    btnLeft.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        layer.onLeftClick(btnLeft, stateValue);
      }
    });
  }

  @Override
  public void bindView(View view) {
    super.bindView(view);

    initButtons();
  }

  /**
   * An array shorter than three stops at the first missing index: "a%b" sets t1 and t2 and leaves
   * t3 with its earlier text.
   */
  void setThreeTexts(TextView t1, TextView t2, TextView t3, String[] texts) {
    try {
      t1.setText(texts[0]);
      t2.setText(texts[1]);
      t3.setText(texts[2]);
    } catch (Exception e) {

    }
  }

  public void showResult(TradeResultBean.Info info) {

    if (info == null) {
      showState(2, null);
    } else {
      // A null status is treated as empty so the string switch does not throw. Status 02 shows
      // success (1), 01 shows pending confirmation (3), and 03, an empty status or any other value
      // shows failure (2).
      switch (info.status == null ? "" : info.status) {
        case "02":
          showState(1, info);
          break;

        case "01":
          showState(3, info);
          break;

        case "03":
        default:
          showState(2, info);

      }
    }
  }

  /**
   * inflateState carries the state showState ended with: 1, 2 or 3 from showResult, or any other
   * value a direct showState caller passed.
   */
  public abstract static class ResultListener {
    protected abstract void onRightClick(View view, int inflateState);

    protected abstract void onLeftClick(View view, int inflateState);

    protected abstract void onDoneClick(View view);
  }
}
