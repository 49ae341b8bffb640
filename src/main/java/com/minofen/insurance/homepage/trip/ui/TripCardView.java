/*
 * Renders one trip card that shows exactly one of three panels, chosen from the bean handed to
 * setDatas: a visa-order panel, a delayed-flight subsidy panel, or a free-enrolment panel. The
 * constructors inflate the card layout once and cache every child view in fields through
 * initViews. setDatas then toggles the three panel containers, fills their texts, and installs
 * click listeners that navigate with AppRouter and log trace events. Each bind overwrites only the
 * views of the branch it takes, so views of the other panels keep whatever a previous bind left in
 * them. Every method first offers its call to PatchProxy and returns early when the proxy reports
 * the call as handled.
 */
package com.minofen.insurance.homepage.trip.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.data.TripCardResultBean;
import com.minofen.user.manager.UserManager;

public class TripCardView extends FrameLayout {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class; each method checks the
     * returned isSupported flag before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout hasFlightLayout;
    private RelativeLayout flightLayout;
    private TextView titleText;
    private RelativeLayout desLayout;
    private TextView fromCityText;
    private TextView toCityText;
    private TextView yearsText;
    private TextView companyText;
    private TextView timeText;
    private TextView time2Text;
    private TextView redPaperText;
    private ImageView redPointImage;
    private TextView subsidyTitleText;
    private TextView totalFlightText;
    private TextView totalRedPaperText;
    private RelativeLayout passportLayout;
    private RelativeLayout ticketLayout;
    private TextView ticketTitleText;
    private TextView ticketStatusText;
    private ImageButton ticketStatusButton;
    private RelativeLayout freeLayout;
    private LinearLayout freeTitleRoot;
    private TextView freeRemainText;
    private TextView freeRemainTotalText;
    private ImageButton freeInfoButton;
    private TextView freeButton;
    private SimpleDraweeView recommendImage;
    private TextView recommendTitleText;
    private TextView recommendSubtitleText;
    private TextView recommendPriceText;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so every
     * construction path ends in initViews.
     */
    public TripCardView(@NonNull Context context) {
        this(context, null);
    }

    public TripCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before setDatas, because every view field stays null until initViews has looked
        // it up.
        initViews();
    }

    /**
     * Picks a panel by priority: a non-empty visaOrders list wins, then a non-empty
     * delayFlight.flights list, then baseInfo. A null bean, or a bean with none of the three,
     * changes nothing on screen. Listeners are replaced on each bind, and each one reads the data
     * captured for that bind.
     */
    public void setDatas(final TripCardResultBean bean) {
        // When the patch proxy reports the call as supported, the method returns without touching
        // any view.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 4772, new Class[]{TripCardResultBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (bean != null) {
            if (bean.visaOrders == null || bean.visaOrders.size() == 0) {
                // 当未购买签证时，检测是否有延误补贴
                if (bean.delayFlight == null || bean.delayFlight.flights == null || bean.delayFlight.flights.size() == 0) {
                    // With no visa orders, no flights and a null baseInfo, no branch runs, so
                    // panel visibility stays as the previous bind left it.
                    if (bean.baseInfo != null) {
                        // 免费流程
                        passportLayout.setVisibility(GONE);
                        hasFlightLayout.setVisibility(View.GONE);
                        freeLayout.setVisibility(View.VISIBLE);
                        // Built once here and reused as the quota label in all three login and
                        // quota states below, e.g. "30" becomes "每月限量30名额" and an empty value
                        // becomes "".
                        String totalQuota = formatQuotaText(bean.baseInfo.totalNum);
                        // Login state is read at bind time, so the button text does not change
                        // after a login until setDatas is called again.
                        if (UserManager.getInstance().isLogin()) {
                            // Only the exact value "N" counts as not yet joined; any other value,
                            // null included, falls to the already-joined state.
                            if ("N".equals(bean.baseInfo.isGet)) {
                                // An empty count, or a count of zero or below, falls to the
                                // sold-out state.
                                if (!TextUtils.isEmpty(bean.baseInfo.residueNum)
                                        && Integer.valueOf(bean.baseInfo.residueNum).intValue() > 0) {
                                    freeButton.setText("立即免费加入");
                                    freeButton.setTextColor(Color.WHITE);
                                    freeButton.setBackground(getResources().getDrawable(R.drawable.shape_trip_login_bg_yellow));
                                    // For residueNum "12", the text is "还剩 12 名额 " with length 9;
                                    // the span runs from index 3 to 6 and colors "12 ", skipping
                                    // the three-character prefix and the trailing "名额 ".
                                    String text = "还剩 " + bean.baseInfo.residueNum + " 名额 ";
                                    SpannableString span = new SpannableString(text);
                                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE07A")), 3, text.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    freeRemainText.setText(span);
                                    freeRemainText.setVisibility(VISIBLE);
                                    // The parentheses are added only when a quota label exists, so
                                    // an empty total leaves the view blank rather than showing
                                    // "()".
                                    freeRemainTotalText.setText("".equals(totalQuota) ? "" : ("(" + totalQuota + ")"));
                                } else {
                                    freeButton.setText("本月已无名额 下月早点来");
                                    freeRemainText.setVisibility(GONE);
                                    freeRemainTotalText.setText(totalQuota);
                                    freeButton.setTextColor(Color.parseColor("#3C7FFE"));
                                    freeButton.setBackground(getResources().getDrawable(R.drawable.shape_trip_login_bg_pure));
                                }

                            } else {
                                freeButton.setText("本月已加入 下次再来");
                                freeButton.setTextColor(Color.parseColor("#3C7FFE"));
                                freeButton.setBackground(getResources().getDrawable(R.drawable.shape_trip_login_bg_pure));
                                freeRemainText.setVisibility(GONE);
                                freeRemainTotalText.setText(totalQuota);
                            }
                        } else {
                            freeRemainText.setVisibility(GONE);
                            freeButton.setText("立即登录免费加入");
                            freeButton.setTextColor(Color.WHITE);
                            freeButton.setBackground(getResources().getDrawable(R.drawable.shape_trip_login_bg_yellow));
                            freeRemainTotalText.setText(totalQuota);
                        }

                        // Login is checked again at click time, so a user who logs in after the
                        // bind is judged by the current state. Only the link target comes from the
                        // bean captured here.
                        freeButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                AppLogger.getInstance().logTrace("cx_hyhongbao_button");
                                if (UserManager.getInstance().isLogin()) {
                                    // The click rule is checked against the bean captured at bind
                                    // time: it navigates unless isGet is "Y" or the remaining
                                    // count is empty or exactly 0, so it does not mirror the "N"
                                    // and "> 0" checks used for the button text.
                                    if (!"Y".equals(bean.baseInfo.isGet) && !TextUtils.isEmpty(bean.baseInfo.residueNum)
                                            && Integer.valueOf(bean.baseInfo.residueNum).intValue() != 0) {
                                        new AppRouter().navigate(getContext(), bean.baseInfo.link);
                                    }
                                } else {
                                    // Logged-out users are sent to the login route instead of the
                                    // enrolment link.
                                    new AppRouter().navigate(getContext(), "zaapp://zai.otplogin");
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Builds a new dialog on every click from the shared rule text held in the
                        // static TripFragment.ruleText field.
                        freeInfoButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                AppLogger.getInstance().logTrace("cx_hyhongbao_text");

                                // Inflated with no parent, so the view is attached only through
                                // the dialog helper.
                                View v = LayoutInflater.from(getContext()).inflate(R.layout.trip_dialog_info, null);
                                final Dialog dialog = DialogUtils.showDialogWithAnimation(getContext(), v, Gravity.CENTER, false, false);
                                TextView textView = (TextView) v.findViewById(R.id.trip_dialog_text);
                                ImageView imageView = (ImageView) v.findViewById(R.id.trip_dialog_delete);
                                // dialog.show() is called only when the rule text is non-empty;
                                // with empty text the dialog is created but this code never shows
                                // it.
                                if (!TextUtils.isEmpty(TripFragment.ruleText)) {
                                    textView.setText(TripFragment.ruleText);
                                    dialog.show();
                                }
                                // The close icon dismisses the dialog captured by this click, so
                                // each dialog closes itself.
                                imageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        dialog.dismiss();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                } else {
                    // Flight panel: hides the visa and free panels and shows the one that holds
                    // the flight details and totals.
                    passportLayout.setVisibility(GONE);
                    hasFlightLayout.setVisibility(View.VISIBLE);
                    freeLayout.setVisibility(GONE);

                    if (bean.delayFlight != null && bean.delayFlight.flights.size() != 0) {
                        // Only the first flight in the list is displayed, even when the list holds
                        // more.
                        final TripCardResultBean.DelayFlightBean.FlightsBean flight = bean.delayFlight.flights.get(0);
                        fromCityText.setText(flight.flightDepCity);
                        toCityText.setText(flight.flightArrCity);
                        yearsText.setText(flight.flightDate);
                        // Company and flight number are joined with no separator; a null part
                        // appears as the text "null" through Java string concatenation.
                        companyText.setText(flight.flightCompany + flight.flightNo);
                        timeText.setText(flight.flightDeptimeplan);
                        time2Text.setText(flight.flightDeptime);
                        // Only a claimStatus of exactly "Y" makes the red-packet amount
                        // highlighted and clickable; any other value, null included, shows it in
                        // plain grey.
                        if ("Y".equals(flight.claimStatus)) {
                            redPaperText.setText(flight.delayRedpacket);
                            redPaperText.setTextColor(Color.parseColor("#FF5050"));
                            redPointImage.setVisibility(View.VISIBLE);
                            // Both the amount text and the subsidy title open the same flight link
                            // and log the same trace event.
                            redPaperText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    //有红包
                                    new AppRouter().navigate(getContext(), flight.link);
                                    AppLogger.getInstance().logTrace("cx_hyhongbao_hongbao");
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });

                            subsidyTitleText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    new AppRouter().navigate(getContext(), flight.link);
                                    AppLogger.getInstance().logTrace("cx_hyhongbao_hongbao");
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        } else {
                            redPaperText.setText(flight.delayRedpacket);
                            redPaperText.setTextColor(Color.parseColor("#333333"));
                            redPointImage.setVisibility(View.GONE);
                            // Clearing both listeners with null removes any claim link a previous
                            // bind attached, so an unclaimable flight cannot open a stale link.
                            redPaperText.setOnClickListener(null);
                            subsidyTitleText.setOnClickListener(null);
                        }

                        // Concatenation with "" turns the totals into text whatever their declared
                        // type; a null object would show as "null".
                        totalFlightText.setText("" + bean.delayFlight.totalFlightTimes);
                        totalRedPaperText.setText("" + bean.delayFlight.totalDelayRedpacket);
                    }
                }
            } else {
                // 卡片为签证购买的状态
                passportLayout.setVisibility(VISIBLE);
                // Visa panel: hides the flight and free panels.
                hasFlightLayout.setVisibility(GONE);
                freeLayout.setVisibility(GONE);

                // Only the first visa order is shown; get(0) cannot fail here because the
                // enclosing check ensures the list is non-empty.
                final TripCardResultBean.VisaOrdersBean visaOrder = bean.visaOrders.get(0);
                // A null order skips the title, status and listener updates, so those views keep
                // the values from any earlier bind.
                if (visaOrder != null && visaOrder.order != null) {
                    ticketTitleText.setText(visaOrder.order.goodsName);
                    ticketStatusText.setText(visaOrder.order.status);
                    // The link is checked at click time; an empty or null link makes the click do
                    // nothing, with no navigation and no trace event.
                    ticketLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (!TextUtils.isEmpty(visaOrder.order.link)) {
                                // 跳转到签证订单链接
                                new AppRouter().navigate(getContext(), visaOrder.order.link);
                                AppLogger.getInstance().logTrace("cx_qz_jindu");
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                // The recommendation block is filled independently of the order block, so it can
                // appear even when the order itself is null.
                if (visaOrder != null && visaOrder.recommend != null) {
                    final TripCardResultBean.VisaOrdersBean.RecommendBean recommend = visaOrder.recommend;
                    // 卡片上展示签证推荐栏目
                    ImageLoader.display(recommendImage, recommend.image, true);
                    recommendTitleText.setText(recommend.goodsName);
                    recommendSubtitleText.setText(recommend.goodsDesc);
                    recommendPriceText.setText(recommend.goodsPrice);

                    recommendImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // Reads the link through visaOrder at click time and navigates only
                            // when it is non-empty, logging the recommendation trace event only in
                            // that case.
                            if (!TextUtils.isEmpty(visaOrder.recommend.link)) {
                                new AppRouter().navigate(getContext(), visaOrder.recommend.link);
                                AppLogger.getInstance().logTrace("cx_hyhongbao_tuijian");
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }


    }

    /**
     * Returns an empty string for null or empty input, which lets callers test for "" to decide
     * whether to show a quota label at all.
     */
    private String formatQuotaText(String num) {
        // If the patch proxy handles the call, its result object is cast to String and returned in
        // place of the local formatting.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 4773, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (TextUtils.isEmpty(num)) {
            return "";
        } else {
            return "每月限量" + num + "名额";
        }
    }

    /**
     * Inflates the card layout into this FrameLayout and caches each child view by id. It runs
     * once, from the constructor.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated children directly to the card, so the
        // findViewById calls below search that new subtree.
        inflate(getContext(), R.layout.trip_cardview_layout, this);
        hasFlightLayout = (RelativeLayout) findViewById(R.id.trip_card_has_flight);
        flightLayout = (RelativeLayout) findViewById(R.id.trip_card_flight);
        titleText = (TextView) findViewById(R.id.trip_card_title);
        desLayout = (RelativeLayout) findViewById(R.id.trip_card_des);
        fromCityText = (TextView) findViewById(R.id.trip_card_from_title);
        toCityText = (TextView) findViewById(R.id.trip_card_to_title);
        yearsText = (TextView) findViewById(R.id.trip_card_years);
        companyText = (TextView) findViewById(R.id.trip_card_company);
        timeText = (TextView) findViewById(R.id.trip_card_time);
        time2Text = (TextView) findViewById(R.id.trip_card_time2);
        redPaperText = (TextView) findViewById(R.id.trip_card_red_paper);
        redPointImage = (ImageView) findViewById(R.id.trip_card_red_point);
        subsidyTitleText = (TextView) findViewById(R.id.trip_card_butie_title);
        totalFlightText = (TextView) findViewById(R.id.trip_card_total_flight);
        totalRedPaperText = (TextView) findViewById(R.id.trip_card_total_red_paper);

        // 签证
        passportLayout = (RelativeLayout) findViewById(R.id.trip_card_passport);
        // Row for the first visa order; setDatas attaches its click handler, which opens the order
        // link.
        ticketLayout = (RelativeLayout) findViewById(R.id.trip_card_ticket_1);
        ticketTitleText = (TextView) findViewById(R.id.trip_card_ticket_title);
        ticketStatusText = (TextView) findViewById(R.id.trip_card_ticket_status);
        ticketStatusButton = (ImageButton) findViewById(R.id.trip_card_ticket_status_button);

        // 免费
        freeLayout = (RelativeLayout) findViewById(R.id.trip_card_free);
        // Free-enrolment views: the remaining-count text, the quota label, the rule-info button
        // and the join button that setDatas restyles for each login and quota state.
        freeTitleRoot = (LinearLayout) findViewById(R.id.trip_card_free_title_root);
        freeRemainText = (TextView) findViewById(R.id.trip_card_free_remain_title);
        freeRemainTotalText = (TextView) findViewById(R.id.trip_card_free_remain_title_total);
        freeInfoButton = (ImageButton) findViewById(R.id.trip_card_free_info);
        freeButton = (TextView) findViewById(R.id.trip_card_free_button);

        // Recommendation views inside the visa panel; the image doubles as the click target for
        // the recommended product link.
        recommendImage = (SimpleDraweeView) findViewById(R.id.trip_card_recommand_img);
        recommendTitleText = (TextView) findViewById(R.id.trip_card_recommand_title);
        recommendSubtitleText = (TextView) findViewById(R.id.trip_card_recommand_subtitle);
        recommendPriceText = (TextView) findViewById(R.id.trip_card_recommand_price);
    }
}
