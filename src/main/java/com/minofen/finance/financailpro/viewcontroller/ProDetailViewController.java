/*
 * Shows a financial product's details on a pull-to-refresh layout with an extra bottom layout. The
 * details are yields, period, risk grade, minimum purchase, dates, remaining amount, up to three
 * feature icons, trade rules and a time-to-end countdown. bindView builds the refresh component,
 * binds fields and attaches an income component. bindInfo then fills the views, wires every click
 * to the ProDetailAction with that info, and starts the countdown. The countdown handler is the
 * only state kept between calls, and each new countdown and onDestroy clear its pending ticks.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.RecyclerListAdapter;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.util.RemainTimeFormatter;
import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.data.TimeObj;
import com.minofen.finance.financailpro.viewcontroller.comp.IncomeCountComp;
import com.minofen.finance.financailpro.viewcontroller.comp.RefreshCoordinateComp;

import java.util.ArrayList;

public class ProDetailViewController extends ViewController<ProDetailViewController.ProDetailAction> {
  /**
   * Countdown tick in milliseconds. It is both the delay between ticks and the amount taken off
   * the remaining value on each tick.
   */
  private static final long TIME1 = 100;//100ms

  @BindView(R.id.topview_container)
  LinearLayout topviewContainer;
  @BindView(R.id.title_closePeriod)
  TextView titleClosePeriod;
  @BindView(R.id.annualIncome)
  TextView annualIncome;
  @BindView(R.id.container1)
  LinearLayout container1;
  @BindView(R.id.img1)
  SimpleDraweeView img1;
  @BindView(R.id.desc1)
  TextView desc1;
  @BindView(R.id.container2)
  LinearLayout container2;
  @BindView(R.id.img2)
  SimpleDraweeView img2;
  @BindView(R.id.desc2)
  TextView desc2;
  @BindView(R.id.container3)
  LinearLayout container3;
  @BindView(R.id.img3)
  SimpleDraweeView img3;
  @BindView(R.id.desc3)
  TextView desc3;
  @BindView(R.id.closePeriod)
  TextView closePeriod;
  @BindView(R.id.riskGradeName)
  TextView riskGradeName;
  @BindView(R.id.minBuyAmt)
  TextView minBuyAmt;
  @BindView(R.id.incomeDate)
  TextView incomeDate;
  @BindView(R.id.dueDate)
  TextView dueDate;
  @BindView(R.id.remainAmt)
  TextView remainAmt;
  @BindView(R.id.companyName)
  TextView companyName;
  @BindView(R.id.proincome)
  TextView preIncome;
  @BindView(R.id.buy_btn)
  TextView buyBtn;
  @BindView(R.id.remainTimeToEnd)
  TextView remainTimeToEnd;
  @BindView(R.id.companyContainer)
  RelativeLayout companyContainer;
  @BindView(R.id.faq_container)
  RelativeLayout faqContainer;
  @BindView(R.id.risk_container)
  RelativeLayout riskContainer;
  @BindView(R.id.contract_container)
  RelativeLayout contractContainer;
  @BindView(R.id.ruleList)
  RecyclerView ruleList;
  @BindView(R.id.tv_gorule_detail)
  LinearLayout tvGoruleDetail;
  private RefreshCoordinateComp refreshComp;
  /**
   * Handler of the running countdown, or of the last one started; null until a countdown under a
   * day is first started.
   */
  private Handler countdownHandler;

  public ProDetailViewController(ControllerActivity controllerActivity, ProDetailAction layer) {
    super(controllerActivity, layer);
  }

  private void initRefreshComp(ViewGroup container) {
    // Built with a null listener; besides the header and content, a third container layout is
    // supplied.
    refreshComp = new RefreshCoordinateComp.RefreshCoordinateBuilder(fragment, container, null)
        .setHeaderLayout(R.layout.item_prodetail_titlecontent)
        .setContentLayout(R.layout.item_prodetail_scrollcontent)
        .setContainerLayout(R.layout.item_prodetail_btn)
        .setTitleColorActive(Color.WHITE)
        .setTitleColorIdle(Color.parseColor("#464646"))
        .setArrowColorActive(Color.WHITE)
        .setArrowColorIdle(Color.parseColor("#5D80FC"))
        .setToolbarColor(Color.WHITE)
        .setAppbarBackground(R.drawable.shape_finan_title)
        .setPullToRefresh(true)
        .build();
  }

  @Override
  public int getLayoutId() {
    return RefreshCoordinateComp.getLayoutRes();
  }

  @Override
  public void bindView(View container) {
    // Same order as the assets screen: the refresh component is built on the container before
    // fields are bound.
    initRefreshComp(ViewGroup.class.cast(container));
    super.bindView(container);
    // The income component binds its own views from the container; no host is passed to it here.
    IncomeCountComp compIncome = new IncomeCountComp(fragment, null);
    compIncome.bindViews(container);
  }

  @SuppressLint("HandlerLeak")
  private void startCountdown(final TimeObj remainTime) {
    // Clears the pending ticks of any earlier countdown, so rebinding never leaves two loops
    // updating remainTimeToEnd.
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }
    if (remainTime != null) {
      // A day or more shows only the whole days and does not tick; day 3 gives 3天, "3 days".
      if (remainTime.day >= 1) {
        remainTimeToEnd.setText(remainTime.day + "天");
      } else {
        // The no-argument Handler uses the current thread's Looper, so this must run on the main
        // thread that owns the text view.
        countdownHandler = new Handler() {
          private TimeObj current = remainTime;

          @Override
          public void handleMessage(Message msg) {
            // Each tick subtracts 100 from rawValue and rebuilds the time object. For example,
            // rawValue 1000 shows 900 at once, then 800 after 100 ms, and so on until isFinished
            // reports true.
            current = RemainTimeFormatter.fromRawValue(current.rawValue - TIME1);
            remainTimeToEnd.setText(RemainTimeFormatter.formatRemain(current));
            if (!RemainTimeFormatter.isFinished(current)) {
              sendEmptyMessageDelayed(0, TIME1);
            }
          }
        };
        // The first tick runs immediately instead of after a delay.
        countdownHandler.sendEmptyMessage(0);
      }
    }
  }

  /**
   * Each listener captures this info, so a later bindInfo replaces all of them with the new one.
   */
  private void bindClicks(final ProDetailBean.Info info) {
    buyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onBuyClick(info);
      }
    });
    companyContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onCompanyClick(info);
      }
    });
    faqContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onFaqClick(info);
      }
    });
    riskContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onRiskClick(info);
      }
    });
    contractContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onContractClick(info);
      }
    });
    tvGoruleDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layer.onRuleClick(info);
      }
    });
  }

  /**
   * A null info is ignored, and the screen keeps whatever it showed before.
   */
  public void bindInfo(final ProDetailBean.Info info) {
    if (info != null) {
      bindClicks(info);
      preIncome.setText(info.preIncome);
      annualIncome.setText(info.annualIncome);
      // closePeriod goes to both the title and the body, turned into text by concatenation.
      titleClosePeriod.setText(info.closePeriod + "");
      closePeriod.setText(info.closePeriod + "");
      // The risk grade and minimum amount rows are hidden entirely when their strings are empty.
      if (!StringUtil.isEmpty((CharSequence) info.riskGradeName)) {
        riskGradeName.setVisibility(View.VISIBLE);
        riskGradeName.setText(info.riskGradeName);
      } else {
        riskGradeName.setVisibility(View.GONE);
      }
      if (!StringUtil.isEmpty((CharSequence) info.minBuyAmtStr)) {
        minBuyAmt.setVisibility(View.VISIBLE);
        // For example, minBuyAmtStr "5" shows 5万元起购, "purchase from 50,000 yuan".
        minBuyAmt.setText(info.minBuyAmtStr + "万元起购");
      } else {
        minBuyAmt.setVisibility(View.GONE);
      }

      incomeDate.setText(info.incomeDate);
      dueDate.setText(info.dueDate);
      remainAmt.setText(info.remainAmtStr);
      // Called on every bind; a null remainTimeObj only cancels the old countdown.
      startCountdown(info.remainTimeObj);
      companyName.setText(info.companyName);
      // One or two features show that many slots. Three or more show all three slots and ignore
      // the rest. An empty list changes no slot's visibility.
      if (!ListUtil.isEmpty(info.productFeature)) {
        if (info.productFeature.size() == 1) {
          container1.setVisibility(View.VISIBLE);
          container2.setVisibility(View.GONE);
          container3.setVisibility(View.GONE);
          img1.setImageURI(info.productFeature.get(0).icon);
          desc1.setText(info.productFeature.get(0).title);
        } else if (info.productFeature.size() == 2) {
          container1.setVisibility(View.VISIBLE);
          container2.setVisibility(View.VISIBLE);
          container3.setVisibility(View.GONE);
          img1.setImageURI(info.productFeature.get(0).icon);
          desc1.setText(info.productFeature.get(0).title);
          img2.setImageURI(info.productFeature.get(1).icon);
          desc2.setText(info.productFeature.get(1).title);
        } else {
          container1.setVisibility(View.VISIBLE);
          container2.setVisibility(View.VISIBLE);
          container3.setVisibility(View.VISIBLE);
          img1.setImageURI(info.productFeature.get(0).icon);
          desc1.setText(info.productFeature.get(0).title);
          img2.setImageURI(info.productFeature.get(1).icon);
          desc2.setText(info.productFeature.get(1).title);
          img3.setImageURI(info.productFeature.get(2).icon);
          desc3.setText(info.productFeature.get(2).title);
        }
      }
      // A fresh adapter on each bind, holding info.tradeRule as its items.
      ruleList.setAdapter(new RuleAdapter(info.tradeRule));
    }
  }

  @Override
  public void onDestroy() {
    if (countdownHandler != null) {
      countdownHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Click callbacks for the detail screen, each given the info last passed to bindInfo; the class
   * is also an IncomeCountComp host.
   */
  public static abstract class ProDetailAction implements IncomeCountComp.IncomeHost {
    public abstract void onBuyClick(ProDetailBean.Info info);

    public abstract void onCompanyClick(ProDetailBean.Info info);

    public abstract void onFaqClick(ProDetailBean.Info info);

    public abstract void onRiskClick(ProDetailBean.Info info);

    public abstract void onContractClick(ProDetailBean.Info info);

    public abstract void onRuleClick(ProDetailBean.Info info);
  }

  class RuleAdapter extends RecyclerListAdapter<String, RecyclerView.ViewHolder> {

    RuleAdapter(ArrayList<String> ruleItems) {
      // Uses the given list as items directly; each row shows one string, in list order.
      items = ruleItems;
    }

    public RuleHolder createHolder(ViewGroup parent, int viewType) {
      // Inflated with the controller's inflater against ruleList to get its layout params, but not
      // attached.
      View view = ProDetailViewController.this.inflater.inflate(R.layout.item_rule, ruleList, false);
      return new RuleHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
      bindHolder((RuleHolder) holder, position);
    }

    protected void bindHolder(RuleHolder holder, int position) {
      holder.textView.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    /**
     * Caches the single text view of an item_rule row.
     */
    class RuleHolder extends RecyclerView.ViewHolder {
      private final TextView textView;

      public RuleHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
      }
    }
  }
}
