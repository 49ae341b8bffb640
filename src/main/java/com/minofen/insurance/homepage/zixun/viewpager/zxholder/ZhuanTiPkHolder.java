/*
 * Renders a two-option vote card for a topic and submits the user's choice. bindData fills the
 * header text, routes taps on the card and on the more button, and uses the component's status
 * code to choose between the option buttons and the result bar. Tapping an option while logged in
 * disables both buttons, plays that side's background animation, and after a delay calls submitPk,
 * which signs the request with the current time. When a SubmitPkResponse comes back, a successful
 * non-null result replaces the topic's component, and pkListener is told the position and the
 * topic.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.CustomProgressBar;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.NewsPkBackgroundView;
import com.minofen.insurance.homepage.zixun.data.SubmitPkResponse;
import com.minofen.insurance.homepage.zixun.data.SubmitPkResult;
import com.minofen.insurance.homepage.zixun.data.ZXSubmitPkBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.user.manager.UserManager;

public class ZhuanTiPkHolder extends BaseZxHolder<ZXZhuanTiDto> {
    View morePkBtn;
    SimpleDraweeView coverImage;
    TextView joinNumText;
    TextView titleText;
    TextView broadcastText;
    View pkLayout;
    View pkResultLayout;
    RelativeLayout pkLeftBtn;
    TextView pkLeftName;
    RelativeLayout pkRightBtn;
    TextView pkRightName;
    NewsPkBackgroundView pkLeftBg;
    NewsPkBackgroundView pkRightBg;
    LottieAnimationView pkLeftIcon;
    LottieAnimationView pkRightIcon;

    // pk result
    TextView leftPercent;
    TextView leftName;
    TextView leftSupport;
    TextView rightPercent;
    TextView rightName;
    TextView rightSupport;
    CustomProgressBar progressBar;
    View bottomSpace;

    /**
     * Set through setCloseListener. It may stay null, in which case submit outcomes only show
     * toasts.
     */
    PkSubmitListener pkListener;

    /**
     * Created on the first submit and reused for every later submit from this holder.
     */
    HomeNewsApi pkApi = null;

    public ZhuanTiPkHolder(Context cxt, int resLayoutId, ViewGroup parent) {
        super(cxt, resLayoutId, parent);
    }

    /**
     * @param optionId 选择的options id
     */
    private void submitPk(final int position, final ZXZhuanTiDto topic, long resourceId, long linkId, String optionId) {
        if (pkApi == null) {
            pkApi = new HomeNewsApi();
        }
        // The body carries the topic id as resId, the component id as linkId, and the chosen
        // option key.
        ZXSubmitPkBizContent content = new ZXSubmitPkBizContent();
        content.resId = resourceId;
        content.linkId = linkId;
        content.option = optionId;

        // The time is read once so that the signature and the request carry the same value. The
        // signature also covers resourceId, linkId and optionId.
        long timestamp = System.currentTimeMillis();
        String sign = pkApi.signResourceLink(resourceId, linkId, optionId, timestamp);
        pkApi.submitPk(0, timestamp, sign, content, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object response) {
                // Any other response type, or a null result, ends here without a toast or a
                // listener call.
                if (response instanceof SubmitPkResponse) {
                    SubmitPkResult result = ((SubmitPkResponse) response).result;
                    if (result == null) {
                        return;
                    }

                    // The toast names whichever side the server reports in currentSelect, not the
                    // side that was tapped. If currentSelect matches neither key, no toast is
                    // shown.
                    if (TextUtils.equals(result.currentSelect,"optionA")) {
                        ToastUtil.showToastIfNotEmpty("已成功支持" + result.optionNameA);
                    } else if (TextUtils.equals(result.currentSelect,"optionB")) {
                        ToastUtil.showToastIfNotEmpty("已成功支持" + result.optionNameB);
                    }

                    // Storing the result on the topic lets a later bind show the server's counts
                    // and selection.
                    topic.appComponentsDTO = result;

                    if (pkListener != null) {
                        pkListener.onPkSubmitted(position, topic);
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                LogUtils.error("submit pk error ");
                if (responseBase instanceof SubmitPkResponse) {
                    if (pkListener != null) {
                        pkListener.onPkSubmitted(position, topic);
                    }

                    ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                }
            }
        });
    }

    private void showPkOptions(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        showPkOptions(appComponentsDTO, false);
    }

    /**
     * Shows the option buttons and hides the result block. Each side's background is enabled
     * unless currentSelect already names that side. The disabled flag blocks taps on both buttons
     * but leaves the backgrounds' state as set here.
     */
    private void showPkOptions(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO, boolean disabled) {

        pkLayout.setVisibility(View.VISIBLE);
        pkResultLayout.setVisibility(View.GONE);

        pkLeftName.setText(appComponentsDTO.optionNameA);
        pkRightName.setText(appComponentsDTO.optionNameB);

        pkLeftBg.setEnableBoolean(!TextUtils.equals(appComponentsDTO.currentSelect, "optionA"));
        pkRightBg.setEnableBoolean(!TextUtils.equals(appComponentsDTO.currentSelect, "optionB"));

        if (disabled) {
            pkLeftBtn.setEnabled(false);
            pkRightBtn.setEnabled(false);
        } else {
            pkLeftBtn.setEnabled(true);
            pkRightBtn.setEnabled(true);
        }

        pkLeftBg.setVisibility(View.VISIBLE);
        pkRightBg.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the result block. Percentages lose their % sign, so "62%" becomes "62". A null
     * percentage leaves whatever text the recycled view already held.
     */
    private void showPkResult(ZXZhuanTiDto.AppComponentsDTOEntity component) {
        pkLayout.setVisibility(View.GONE);
        pkResultLayout.setVisibility(View.VISIBLE);

        if (component.optionA != null) {
            leftPercent.setText(component.optionA.replace("%", ""));
        }
        if (component.optionB != null) {
            rightPercent.setText(component.optionB.replace("%", ""));
        }
        leftName.setText(component.optionNameA);
        rightName.setText(component.optionNameB);

        // If currentSelect names neither option, both support labels stay hidden, as bindData left
        // them.
        if (TextUtils.equals(component.currentSelect, "optionA")) {
            leftSupport.setVisibility(View.VISIBLE);
            rightSupport.setVisibility(View.GONE);
        } else if (TextUtils.equals(component.currentSelect, "optionB")) {
            leftSupport.setVisibility(View.GONE);
            rightSupport.setVisibility(View.VISIBLE);
        }

        float optionValueA = component.optionValueA;
        float optionValueB = component.optionValueB;

        // The fill ratio is A's share of all votes: A=30 and B=10 give 30/40 = 0.75. A zero or
        // negative total sets 0 instead of dividing, which for 0/0 would give NaN.
        if (optionValueA + optionValueB <= 0) {
            progressBar.setProgressRatio(0);
        } else {
            progressBar.setProgressRatio(optionValueA / (optionValueA + optionValueB));
        }
    }

    @Override
    void initView(View holder) {
        pkLeftBg = (NewsPkBackgroundView) holder.findViewById(R.id.pk_left_btn_image);
        pkRightBg = (NewsPkBackgroundView) holder.findViewById(R.id.pk_right_btn_image);
        pkLeftIcon = (LottieAnimationView) holder.findViewById(R.id.pk_left_icon_lottie);
        pkRightIcon = (LottieAnimationView) holder.findViewById(R.id.pk_right_icon_lottie);

        morePkBtn = holder.findViewById(R.id.more_pk_btn);
        coverImage = (SimpleDraweeView) holder.findViewById(R.id.cover_iv);
        joinNumText = (TextView) holder.findViewById(R.id.join_num_tv);
        titleText = (TextView) holder.findViewById(R.id.title_tv);
        broadcastText = (TextView) holder.findViewById(R.id.broadcast_tv);
        pkLayout = holder.findViewById(R.id.pk_layout);
        pkLeftBtn = (RelativeLayout) holder.findViewById(R.id.pk_left_btn);
        pkLeftName = (TextView) holder.findViewById(R.id.pk_left_name);
        pkRightBtn = (RelativeLayout) holder.findViewById(R.id.pk_right_btn);
        pkRightName = (TextView) holder.findViewById(R.id.pk_right_name);

        pkResultLayout = holder.findViewById(R.id.pk_result_layout);
        leftPercent = (TextView) holder.findViewById(R.id.result_left_percent);
        leftName = (TextView) holder.findViewById(R.id.result_left_name);
        leftSupport = (TextView) holder.findViewById(R.id.result_left_suport);
        rightPercent = (TextView) holder.findViewById(R.id.result_right_percent);
        rightName = (TextView) holder.findViewById(R.id.result_right_name);
        rightSupport = (TextView) holder.findViewById(R.id.result_right_suport);
        progressBar = (CustomProgressBar) holder.findViewById(R.id.result_progress_bar);
        bottomSpace = holder.findViewById(R.id.bottom_space);

        // The font is loaded from assets once for each holder instance and applied to both
        // percentages and to the participant count.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        leftPercent.setTypeface(typeface);
        rightPercent.setTypeface(typeface);
        joinNumText.setTypeface(typeface);
    }

    @Override
    void bindData(final ZXZhuanTiDto topic, final int position) {

        // Returns without touching any view when the topic or its component is null, so a recycled
        // holder keeps what it last showed.
        if (topic == null || topic.appComponentsDTO == null) {
            return;
        }
        final ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO = topic.appComponentsDTO;

        // These labels are reset on every bind because showPkResult turns on at most one of them
        // and holders are reused.
        leftSupport.setVisibility(View.GONE);
        rightSupport.setVisibility(View.GONE);

        joinNumText.setText(appComponentsDTO.userCount + "");
        titleText.setText(topic.topicName);

        // With a positive point pool and, for example, totalPoint 500 and costPoint 10, the line
        // reads "胜方瓜分 500 积分，<end time>开奖，参与消耗 10 积分", with both numbers in app green. Otherwise
        // it shows the start and end month-day range.
        if (appComponentsDTO.totalPoint > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString title1 = new SpannableString(appComponentsDTO.totalPoint + "");
            title1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString title2 = new SpannableString(appComponentsDTO.costPoint + "");
            title2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("胜方瓜分 ").append(title1).append(" 积分，").append(DateTimeUtil.formatMonthDayTime(appComponentsDTO.gmtValidityEnd) + "开奖，参与消耗 ").append(title2).append(" 积分");
            broadcastText.setText(builder);
            broadcastText.setMovementMethod(LinkMovementMethod.getInstance());
            broadcastText.setHighlightColor(context.getResources().getColor(R.color.transparent));
        } else {
            broadcastText.setText(DateTimeUtil.formatMonthDay(appComponentsDTO.gmtValidityStart) + "-" + DateTimeUtil.formatMonthDay(appComponentsDTO.gmtValidityEnd));
        }

        loadImage(coverImage, topic.topicCover);

        // The more button opens pkTopicListUrl, while a tap anywhere else on the card opens
        // topicUrl. Both log a tracking event first.
        morePkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_PK_more");
                new Router().navigate(context, topic.pkTopicListUrl);
            }
        });

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_topic_03_" + topic.topicId);
                new Router().navigate(context, topic.topicUrl);
            }
        });

        // Status 04 shows the options with both buttons disabled. Statuses 07 and 08, a null
        // status and any unlisted value show enabled options. Statuses 01, 02, 03, 05 and 06 show
        // the result bar.
        if (TextUtils.equals("01", appComponentsDTO.status)) {
            showPkResult(appComponentsDTO);
        } else if (TextUtils.equals("02", appComponentsDTO.status)) {
            showPkResult(appComponentsDTO);
        } else if (TextUtils.equals("03", appComponentsDTO.status)) {
            showPkResult(appComponentsDTO);
        } else if (TextUtils.equals("04", appComponentsDTO.status)) {
            showPkOptions(appComponentsDTO, true);
        } else if (TextUtils.equals("05", appComponentsDTO.status)) {
            showPkResult(appComponentsDTO);
        } else if (TextUtils.equals("06", appComponentsDTO.status)) {
            showPkResult(appComponentsDTO);
        } else if (TextUtils.equals("07", appComponentsDTO.status)) {
            showPkOptions(appComponentsDTO);
        } else if (TextUtils.equals("08", appComponentsDTO.status)) {
            showPkOptions(appComponentsDTO);
        } else {
            showPkOptions(appComponentsDTO);
        }

        // Both Lottie icons are reset to frame zero and stopped on each bind, so a reused holder
        // does not carry over a played animation.
        pkLeftIcon.setVisibility(View.VISIBLE);
        pkLeftIcon.setAnimation("icon_like.json");
        pkLeftIcon.setProgress(0);
        pkLeftIcon.cancelAnimation();
        pkRightIcon.setVisibility(View.VISIBLE);
        pkRightIcon.setAnimation("icon_love.json");
        pkRightIcon.setProgress(0);
        pkRightIcon.cancelAnimation();

        // Login is checked on tap. When logged in, both buttons are disabled at once so a second
        // tap cannot start another submit, the left background animates for 200 ms, and submitPk
        // runs after the left icon's Lottie duration has elapsed. When logged out, the login route
        // opens and nothing is submitted.
        pkLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_PK_" + appComponentsDTO.id + "_optionA");
                if (UserManager.getInstance().isLoggedIn()) {
                    pkLeftBtn.setEnabled(false);
                    pkRightBtn.setEnabled(false);
                    pkLeftBg.setDuration(200);
                    pkLeftBg.playAnimation();
                    pkLeftBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // position and topic are the values captured when this bind ran.
                            submitPk(position, topic, topic.topicId, appComponentsDTO.id, "optionA");
                        }
                    }, pkLeftIcon.getDuration());
                    pkLeftIcon.setVisibility(View.VISIBLE);
                    pkLeftIcon.setAnimation("icon_like.json");
                    pkLeftIcon.removeAllAnimatorListeners();
                } else {
                    new Router().navigate(context, "zaapp://zai.otplogin", null, -1, null);
                }
            }
        });
        // Mirrors the left handler, using optionB, the right background, and the right icon's
        // duration as the delay.
        pkRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_PK_" + appComponentsDTO.id + "_optionB");
                if (UserManager.getInstance().isLoggedIn()) {
                    pkLeftBtn.setEnabled(false);
                    pkRightBtn.setEnabled(false);
                    pkRightBg.setDuration(200);
                    pkRightBg.playAnimation();
                    pkRightBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitPk(position, topic, topic.topicId, appComponentsDTO.id, "optionB");
                        }
                    }, pkRightIcon.getDuration());
                    pkRightIcon.setVisibility(View.VISIBLE);
                    pkRightIcon.setAnimation("icon_love.json");
                    pkRightIcon.removeAllAnimatorListeners();
                } else {
                    new Router().navigate(context, "zaapp://zai.otplogin", null, -1, null);
                }
            }
        });
    }

    /**
     * Only one listener is held. A new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void setCloseListener(PkSubmitListener listener) {
        this.pkListener = listener;
    }

    @Override
    protected void setShowDivider(boolean b) {
        // GONE also removes the spacer's height from the layout.
        if (bottomSpace != null) {
            bottomSpace.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called with the bound position and the topic after submitPk receives a SubmitPkResponse. On
     * success with a non-null result, the topic's component has already been replaced; on failure,
     * the topic is unchanged.
     */
    public interface PkSubmitListener {
        void onPkSubmitted(int index, ZXZhuanTiDto data);
    }
}
