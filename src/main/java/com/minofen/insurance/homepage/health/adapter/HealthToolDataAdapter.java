/*
 * Drives a home-page block of health tools: a reminder tip, three value cards (run, weight,
 * jiyima), a step card that can roll between two lines, and a sleep card. registerDataCallbacks
 * first binds whatever was cached, at most once per instance, then sends six presenter requests
 * with this adapter as the callback. onDataBack binds each reply by request code and module code,
 * and writes it back to the cache. The per-card info fields are shared by binding and onClick.
 * isAnimating, isForward, rollSet and rollReset carry the step card's roll loop across rebinds.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.viewholder.AbFloorBaseDelegate;
import com.minofen.insurance.homepage.health.presenter.HealthServicePresenter;
import com.minofen.insurance.homepage.health.data.HealthCardInfoDto;
import com.minofen.insurance.homepage.health.data.HealthConstants;
import com.minofen.insurance.homepage.health.data.HealthServiceInfo;
import com.minofen.insurance.homepage.health.data.HealthServiceResponse;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthToolDataAdapter extends BaseDataAdapter<HealthServiceInfo, HealthServicePresenter> {

    /**
     * Card containers; bindListeners routes taps on these four to onClick, and the binding class
     * fills them by id.
     */
    @BindView(R.id.layout_step)
    View layout_step;

    @BindView(R.id.layout_weight)
    View layout_weight;

    @BindView(R.id.layout_run)
    View layout_run;

    @BindView(R.id.layout_jiyima)
    View layout_jiyima;

    /**
     * The tip container, icon and text are shown or hidden together by updateRemindTip.
     */
    @BindView(R.id.layout_remind_tips)
    View layout_remind_tips;

    @BindView(R.id.img_tip_remind)
    ImageView img_tip_remind;

    @BindView(R.id.tv_remind_tip)
    TextView tv_remind_tip;

    @BindView(R.id.heal_sleep_layout)
    View health_sleep;

    /**
     * Set once loadCachedData has run, so later registerDataCallbacks calls skip the cache and do
     * not overwrite cards already bound from network replies.
     */
    boolean dataLoaded = false;

    /**
     * Latest info per card, from cache or network. onClick reads the first four, and a null value
     * there means the card is hidden and taps are ignored.
     */
    HealthServiceInfo weightInfo;
    HealthServiceInfo runInfo;
    HealthServiceInfo stepInfo;
    HealthServiceInfo jiyimaInfo;
    HealthServiceInfo sleepInfo;

    /**
     * Direction of the next roll: true slides the first line pair up and out and the second pair
     * in; false slides them back.
     */
    boolean isForward = true;
    /**
     * While true, the roll set restarts itself at each end; clearing it lets the current run
     * finish and then stops the loop.
     */
    boolean isAnimating = false;
    /**
     * The step-card loop last started and its pending view reset, if any.
     */
    AnimatorSet rollSet;
    Runnable rollReset;
    /**
     * First service of the healthTypeOne reply; its title drives the remind tip.
     */
    HealthServiceInfo tipInfo;

    public HealthToolDataAdapter(Context pContext, View pView, HealthServicePresenter listener) {
        super(pContext, pView, listener);
    }

    /**
     * Builds one flipper page: grey 12sp text, full width, kept on a single line so every marquee
     * page is one row tall.
     */
    private TextView createSummaryView(String pConetnt) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#909090"));
        textView.setTextSize(12);
        textView.setText(pConetnt);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * True when the flipper's pages show exactly the non-empty summaries, in order.
     */
    private boolean hasSameSummaries(ViewFlipper pFlipper, List<String> pSummarys) {
        // Counts the non-empty items matched so far, which is also the index of the next page to
        // compare.
        int index = 0;
        for (String item : pSummarys) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            // More non-empty items than pages, so the flipper is missing a page.
            if (index >= pFlipper.getChildCount()) {
                return false;
            }
            View child = pFlipper.getChildAt(index++);
            // contentEquals compares the characters of the page's CharSequence, so a styled page
            // with the same text still matches.
            if (!(child instanceof TextView) || !item.contentEquals(((TextView) child).getText())) {
                return false;
            }
        }
        // Fewer non-empty items than pages fails here; e.g. items ["a", "", "b"] match pages a, b
        // but not pages a, b, c.
        return index == pFlipper.getChildCount();
    }

    /**
     * Fills a run, weight or jiyima card, hiding it when info is null. A null buttonInfo, or one
     * containing "开始", shows the no-data layout with that text as the start label. Any other
     * buttonInfo shows the value layout, with the unit split off the value.
     */
    private void bindValueCard(View pView, HealthServiceInfo pInfo) {
        if (pInfo == null) {
            pView.setVisibility(View.GONE);
            return;
        }

        pView.setVisibility(View.VISIBLE);

        TextView tv_title = pView.findViewById(R.id.tv_title);
        tv_title.setText(pInfo.moduleName);

        TextView tv_des = pView.findViewById(R.id.tv_des);
        tv_des.setText(pInfo.summary);

        SimpleDraweeView img_bg = pView.findViewById(R.id.img_bg);
        ImageLoader.display(img_bg, pInfo.serviceImg);

        if (pInfo.buttonInfo == null || pInfo.buttonInfo.contains("开始")) {
            pView.findViewById(R.id.layout_has_no_data).setVisibility(View.VISIBLE);
            pView.findViewById(R.id.layout_has_data).setVisibility(View.GONE);
            TextView tv_start = pView.findViewById(R.id.tv_start);
            tv_start.setText(pInfo.buttonInfo);
        } else {
            pView.findViewById(R.id.layout_has_no_data).setVisibility(View.GONE);
            pView.findViewById(R.id.layout_has_data).setVisibility(View.VISIBLE);
            TextView tv_value = pView.findViewById(R.id.tv_value);
            TextView tv_value_unit = pView.findViewById(R.id.tv_value_unit);
            ImageView img_value_trend = pView.findViewById(R.id.img_value_trend);

            // Every module except jiyima shows its value in the DIN font at 26sp; jiyima uses
            // 18sp.
            if (!"health_jiyima".equals(pInfo.moduleCode)) {
                tv_value.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "font/DIN-Medium.otf"));
                tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else {
                tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // The km check runs first and forces 26sp even for jiyima; e.g. "5.2km" shows value
            // "5.2" and unit "km".
            if (pInfo.buttonInfo.contains("km")) {
                tv_value_unit.setVisibility(View.VISIBLE);
                tv_value_unit.setText("km");
                tv_value.setText(pInfo.buttonInfo.replace("km", ""));
                tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else if (pInfo.buttonInfo.contains("kg")) {
                tv_value_unit.setVisibility(View.VISIBLE);
                tv_value_unit.setText("kg");
                tv_value.setText(pInfo.buttonInfo.replace("kg", ""));

                if ("1".equals(pInfo.butStatus)) {
                    img_value_trend.setVisibility(View.VISIBLE);
                    img_value_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.health_weight_up));
                } else if ("2".equals(pInfo.butStatus)) {
                    img_value_trend.setVisibility(View.VISIBLE);
                    img_value_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.health_weight_down));
                } else {
                    img_value_trend.setVisibility(View.GONE);
                }
            } else {
                tv_value_unit.setVisibility(View.GONE);
                tv_value.setText(pInfo.buttonInfo);
            }
        }
    }

    /**
     * Fills the sleep card. A null info returns without touching visibility, so the card keeps its
     * earlier state. A null cardInfo shows the no-data layout with the summary marquee; otherwise
     * the date and three coloured values are shown. A click opens the current info's adsUrl.
     */
    private void bindSleepCard(final View pView, final HealthServiceInfo info) {
        if (info == null) {
            return;
        }

        pView.setVisibility(View.VISIBLE);

        SimpleDraweeView imgBg = pView.findViewById(R.id.img_bg);
        TextView tvTitle = pView.findViewById(R.id.tv_title);
        View setNoDataLayout = pView.findViewById(R.id.no_data_layout);
        ViewFlipper viewFlipper = pView.findViewById(R.id.viewflipper);
        TextView acquaintanceSleep = pView.findViewById(R.id.acquaintance_sleep);
        View setHaveDataLayout = pView.findViewById(R.id.have_data_layout);
        TextView date = pView.findViewById(R.id.date);
        TextView score = pView.findViewById(R.id.score);
        TextView sleepLength = pView.findViewById(R.id.sleep_length);
        TextView efficiency = pView.findViewById(R.id.efficiency);

        // A blank name leaves the previous title in place; the same holds for the button text
        // below.
        if (!TextUtils.isEmpty(info.moduleName)) {
            tvTitle.setText(info.moduleName);
        }

        if (info.cardInfo == null) {
            setHaveDataLayout.setVisibility(View.GONE);
            setNoDataLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.buttonInfo)) {
                acquaintanceSleep.setText(info.buttonInfo);
            }
            if (info.summarys != null) {
                // The flipper is rebuilt only when its pages differ from the summaries,
                // so rebinding the same data does not restart the marquee. Empty items are
                // skipped.
                if (!hasSameSummaries(viewFlipper, info.summarys)) {
                    viewFlipper.stopFlipping();
                    viewFlipper.removeAllViews();
                    for (String item : info.summarys) {
                        if (!TextUtils.isEmpty(item)) {
                            viewFlipper.addView(createSummaryView(item));
                        }
                    }
                    // Flipping only starts with two or more pages; a single page stays still
                    // without animations.
                    if (viewFlipper.getChildCount() > 1) {
                        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                        viewFlipper.startFlipping();
                    }
                }
            } else {
                // Null summaries empty the flipper, so no page from an earlier bind lingers.
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
            }
        } else {
            setHaveDataLayout.setVisibility(View.VISIBLE);
            setNoDataLayout.setVisibility(View.GONE);
            final HealthCardInfoDto cardInfo = info.cardInfo;
            if (!TextUtils.isEmpty(cardInfo.sleepDate)) {
                date.setText(cardInfo.sleepDate);
            }
            // Values use green, with digits at 26dp bold and other text at 14dp. An empty value
            // leaves the view's previous text, since setColoredText returns early.
            setColoredText(score, cardInfo.sleepDateVal, Color.parseColor("#03B186"), 26, 14);
            setColoredText(sleepLength, cardInfo.sleepLengthVal, Color.parseColor("#03B186"), 26, 14);
            setColoredText(efficiency, cardInfo.sleepEffVal, Color.parseColor("#03B186"), 26, 14);
        }
        ImageLoader.display(imgBg, info.serviceImg);
        pView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UrlRouter().open(context, info.adsUrl);
            }
        });
    }

    /**
     * Enlarges the span from the first digit to the last digit, including anything between them,
     * to twice the size, and a leading "+" to 1.7 times. Blank input gives an empty string. E.g.
     * "+12kg": digits at 1 and 2 give a 2x span [1, 3), and [0, 1) gets 1.7x.
     */
    SpannableString buildHighlightText(String pInfo) {
        if (StringUtils.isBlank(pInfo)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(pInfo);

        try {
            String str = pInfo;

            // -1 means no digit seen yet; the loop keeps the first digit index in start and the
            // last in end.
            int start = -1;
            int end = -1;
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    if (start == -1) {
                        start = i;
                    }
                    end = i;
                }
            }

            RelativeSizeSpan SIZE_SPAN = new RelativeSizeSpan(2f); // 2f 表示 2倍大小的正常字体
            if (start != -1 && end != -1) {
                spannableString.setSpan(SIZE_SPAN, start, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (str.startsWith("+")) {
                RelativeSizeSpan plusSize = new RelativeSizeSpan(1.7f);
                spannableString.setSpan(plusSize, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (Throwable ignore) {

        }
        return spannableString;
    }

    /**
     * Left empty: cards are filled by loadCachedData and onDataBack, not by the base class hooks.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData() {

    }

    /**
     * Binds the step card. The first pair shows summary and buttonInfo; when roll is non-zero, the
     * card alternates every cycle with the second pair, rollSummary and rollInfo. lineHeight1
     * (17dp) and lineHeight2 (31dp) are the offsets the second lines start from. A rebind while
     * rolling only updates the texts, and a rebind with roll off ends the loop.
     */
    void bindRollingCard(final View pView, final HealthServiceInfo info) {
        if (info == null) {
            pView.setVisibility(View.GONE);
            return;
        }

        pView.setVisibility(View.VISIBLE);

        TextView tv_title = pView.findViewById(R.id.tv_title);
        tv_title.setText(info.moduleName);

        SimpleDraweeView img_bg = pView.findViewById(R.id.img_bg);
        ImageLoader.display(img_bg, info.serviceImg);

        final BaseDraweeView img_mark = pView.findViewById(R.id.img_mark);

        if (StringUtils.isBlank(info.rollMark)) {
            img_mark.setVisibility(View.GONE);
        } else {
            img_mark.setVisibility(View.VISIBLE);
            ImageLoader.display(img_mark, info.rollMark);
        }

        final TextView tv_des_1 = pView.findViewById(R.id.tv_des_1);
        final TextView tv_des_2 = pView.findViewById(R.id.tv_des_2);
        final TextView tv_value_1 = pView.findViewById(R.id.tv_value_1);
        final TextView tv_value_2 = pView.findViewById(R.id.tv_value_2);
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "font/DIN-Medium.otf");
        tv_value_1.setTypeface(typeface);
        tv_value_2.setTypeface(typeface);

        final float lineHeight1 = DensityUtils2.dip2px(context, 17);
        final float lineHeight2 = DensityUtils2.dip2px(context, 31);

        // Roll off: while a loop runs, clearing isAnimating stops it at its current end. The
        // pending reset then restores the first pair 3000 ms later, which is the 2000 ms restart
        // delay plus the 1000 ms run, so any cycle already started has ended.
        if (info.roll == null || info.roll == 0) {
            if (isAnimating) {
                isAnimating = false;

                pView.postDelayed(rollReset = new Runnable() {
                    @Override
                    public void run() {
                        tv_des_1.setText(info.summary);
                        tv_des_1.setAlpha(1f);
                        tv_des_1.setY(0);
                        tv_des_2.setVisibility(View.GONE);
                        tv_value_1.setText(buildHighlightText(info.buttonInfo));
                        tv_value_1.setAlpha(1f);
                        tv_value_1.setY(0);
                        tv_value_2.setVisibility(View.GONE);
                    }
                }, 3000);

                return;
            }

            // Not rolling: just show the first pair and hide the second lines.
            tv_des_1.setText(info.summary);
            tv_des_2.setVisibility(View.GONE);
            tv_value_1.setText(buildHighlightText(info.buttonInfo));
            tv_value_2.setVisibility(View.GONE);
            return;
        }

        tv_des_1.setText(info.summary);
        tv_des_2.setText(info.rollSummary);
        tv_value_1.setText(buildHighlightText(info.buttonInfo));
        tv_value_2.setText(buildHighlightText(info.rollInfo));

        // Starting fresh: drop any pending reset and cancel the old set. isAnimating is false
        // here, so the end callback that cancel fires does not restart it. The second lines are
        // then placed one line below the first.
        if (!isAnimating) {
            pView.removeCallbacks(rollReset);
            if (rollSet != null) {
                rollSet.cancel();
            }
            isForward = true;
            tv_des_2.setVisibility(View.VISIBLE);
            tv_value_2.setVisibility(View.VISIBLE);
            tv_des_1.setY(0);
            tv_des_2.setY(lineHeight1);
            tv_value_1.setY(0);
            tv_value_2.setY(lineHeight2);
        } else {
            return;
        }

        // ValueAnimator runs its value from 0 to 1 over the set's 1000 ms. Forward at value 0.5
        // puts tv_des_1 at -8.5dp and tv_des_2 at +8.5dp, both at half alpha; backward mirrors
        // this. The mark's alpha follows the second pair, so the mark is visible only while that
        // pair shows.
        ValueAnimator animator_line = ValueAnimator.ofFloat(1.0f);
        animator_line.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                tv_des_1
                        .setY(isForward ? value * -1.0f * lineHeight1 : lineHeight1 - lineHeight1 * value);
                tv_des_1.setAlpha(isForward ? 1.0f - value : value);
                tv_des_2
                        .setY(isForward ? lineHeight1 - lineHeight1 * value : value * -1.0f * lineHeight1);
                tv_des_2.setAlpha(isForward ? value : 1.0f - value);

                tv_value_1
                        .setY(isForward ? value * -1.0f * lineHeight2 : lineHeight2 - lineHeight2 * value);
                tv_value_1.setAlpha(isForward ? 1.0f - value : value);
                tv_value_2
                        .setY(isForward ? lineHeight2 - lineHeight2 * value : lineHeight2 * (-1.0f * value));
                tv_value_2.setAlpha(isForward ? value : 1.0f - value);

                img_mark.setAlpha(isForward ? value : 1.0f - value);
            }
        });

        // The same set is restarted from its own end callback. Each restart flips direction and
        // waits 2000 ms, so the pairs alternate every 3 seconds; the first start has no delay.
        final AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // keep rolling between the two lines while animation is enabled
                if (isAnimating) {
                    isForward = !isForward;
                    set.setStartDelay(2000);
                    set.start();
                }
            }
        });
        set.setDuration(1000);
        set.play(animator_line);
        // Kept so a later fresh bind can cancel this loop before starting another.
        rollSet = set;

        set.start();
        isAnimating = true;
    }

    /**
     * Splits text into alternating runs, grouped by AbFloorBaseDelegate.isNumber, and colours each
     * run. Runs it accepts get bigSize dp in bold; the others get smallSize dp. E.g. if isNumber
     * accepts only digits, "7h30m" becomes "7", "h", "30", "m". Empty text returns early and
     * leaves the view unchanged.
     */
    public void setColoredText(TextView view, String text, int color, int bigSize, int smallSize) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int begin = 0;
        boolean isNum = true;
        List<String> strings = new ArrayList<>();
        List<Boolean> isNums = new ArrayList<>();

        for (int i = 0; i < text.length(); i++) {
            if (i == 0) {
                isNum = AbFloorBaseDelegate.isNumber(text.charAt(i));
            }

            // The kind changed at i, so the run begun at begin closes before i and a new run of
            // the other kind starts.
            if (isNum != AbFloorBaseDelegate.isNumber(text.charAt(i))) {
                strings.add(text.substring(begin, i));
                isNums.add(isNum);

                isNum = !isNum;
                begin = i;
            }
        }
        // Adds the final run, which the loop never closes.
        if (begin != text.length()) {
            strings.add(text.substring(begin));
            isNums.add(isNum);
        }

        for (int i = 0; i < strings.size(); i++) {
            SpannableString spannableString = new SpannableString(strings.get(i));
            spannableString.setSpan(new ForegroundColorSpan(color), 0, strings.get(i).length(), 0);
            if (isNums.get(i)) {
                spannableString.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, spannableString.length(), 0);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, spannableString.length(), 0);
            }
            builder.append(spannableString);
        }

        view.setText(builder);
    }

    /**
     * Lets the host stop the roll loop after its current run. Setting true does not start a loop,
     * but it makes bindRollingCard treat one as already running.
     */
    public void setAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
    }

    /**
     * The sleep card gets its own listener in bindSleepCard, and the tip has none.
     */
    @Override
    protected void bindListeners() {
        layout_step.setOnClickListener(HealthToolDataAdapter.this);
        layout_weight.setOnClickListener(HealthToolDataAdapter.this);
        layout_run.setOnClickListener(HealthToolDataAdapter.this);
        layout_jiyima.setOnClickListener(HealthToolDataAdapter.this);
    }

    /**
     * Cached cards are bound first so the block shows content at once. Then one channel request
     * fetches the tip, and five code requests fetch the cards. Replies may come in any order,
     * since onDataBack routes each one by its module code.
     */
    public void registerDataCallbacks() {
        loadCachedData();
        presenter.getHealthServiceByChannel(HealthConstants.healthTypeOne, HealthConstants.healthToolTag, this);
        presenter.getHealthServiceByCode(HealthConstants.healthTypeTwo, HealthConstants.healthToolTag, HealthConstants.healthMovementTag,
                this);
        presenter.getHealthServiceByCode(HealthConstants.healthTypeTwo, HealthConstants.healthToolTag,
                HealthConstants.healthWeightTag, this);
        presenter.getHealthServiceByCode(HealthConstants.healthTypeTwo, HealthConstants.healthToolTag, HealthConstants.healthWalkTag,
                this);
        presenter.getHealthServiceByCode(HealthConstants.healthTypeTwo, HealthConstants.healthToolTag,
                HealthConstants.healthJiyimaTag, this);
        presenter.getHealthServiceByCode(HealthConstants.healthTypeTwo, HealthConstants.healthToolTag,
                HealthConstants.healthSleepTag, this);
    }

    /**
     * Runs once per instance. The tip is read from a cached full response, each card from its own
     * cached info, and a missing entry yields null, which hides the value and rolling cards.
     */
    void loadCachedData() {
        if (dataLoaded) {
            return;
        }

        HealthServiceResponse cacheTip = CacheUtils.getObject(HealthConstants.healthToolTag, HealthServiceResponse
                .class);

        // Cleared before reading, so an empty or missing cache hides the tip.
        tipInfo = null;
        if (cacheTip != null && cacheTip.result != null && cacheTip.result.services != null && cacheTip.result
                .services.size() != 0) {
            tipInfo = cacheTip.result.services.get(0);
        }
        updateRemindTip();

        runInfo = CacheUtils.getObject(HealthConstants.healthMovementTag, HealthServiceInfo.class);
        bindValueCard(layout_run, runInfo);

        weightInfo = CacheUtils.getObject(HealthConstants.healthWeightTag, HealthServiceInfo.class);
        bindValueCard(layout_weight, weightInfo);

        stepInfo = CacheUtils.getObject(HealthConstants.healthWalkTag, HealthServiceInfo.class);
        bindRollingCard(layout_step, stepInfo);

        jiyimaInfo = CacheUtils.getObject(HealthConstants.healthJiyimaTag, HealthServiceInfo.class);
        bindValueCard(layout_jiyima, jiyimaInfo);

        sleepInfo = CacheUtils.getObject(HealthConstants.healthSleepTag, HealthServiceInfo.class);
        bindSleepCard(health_sleep, sleepInfo);

        dataLoaded = true;
    }

    /**
     * Hidden when there is no tip or its title is blank; the old text is then left in the hidden
     * view.
     */
    void updateRemindTip() {
        boolean hidden = (tipInfo == null) || StringUtils.isBlank(tipInfo.title);

        layout_remind_tips.setVisibility(hidden ? View.GONE : View.VISIBLE);
        img_tip_remind.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            tv_remind_tip.setText(tipInfo.title);
        }
    }

    /**
     * Opens the tapped card's adsUrl through CmsNavigator with its login flag and material id; a
     * card with no info ignores the tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_weight:
                if (weightInfo == null) {
                    return;
                }
                CmsNavigator.getInstance().jumpToUrl(this.context, weightInfo.adsUrl, weightInfo.isNeedLogin,
                        weightInfo.materialId);
                break;
            case R.id.layout_run:
                if (runInfo == null) {
                    return;
                }
                CmsNavigator.getInstance().jumpToUrl(this.context, runInfo.adsUrl, runInfo.isNeedLogin,
                        runInfo.materialId);
                break;

            case R.id.layout_step:
                if (stepInfo == null) {
                    return;
                }
                CmsNavigator.getInstance().jumpToUrl(this.context, stepInfo.adsUrl, stepInfo.isNeedLogin,
                        stepInfo.materialId);
                break;

            case R.id.layout_jiyima:
                if (jiyimaInfo == null) {
                    return;
                }
                CmsNavigator.getInstance().jumpToUrl(context, jiyimaInfo.adsUrl, jiyimaInfo.isNeedLogin,
                        jiyimaInfo.materialId);
                break;
        }
    }

    @Override
    public void onDataBack(int requestCode, Object pData) {
        HealthServiceResponse data = (HealthServiceResponse) pData;

        // Tip reply: an empty result clears the tip and caches null, so the next cache load also
        // hides it. Otherwise the whole response is cached and its first service becomes the tip.
        if (requestCode == HealthConstants.healthTypeOne) {
            if (data == null || data.result == null || data.result.services == null || data.result.services.size() == 0) {
                tipInfo = null;
                CacheUtils.putObject(HealthConstants.healthToolTag, null);
            } else {
                tipInfo = data.result.services.get(0);
                CacheUtils.putObject(HealthConstants.healthToolTag, data);
            }
            updateRemindTip();
        } else if (requestCode == HealthConstants.healthTypeTwo) {
            if (data != null && data.result != null && data.result.services != null && data.result.services.size()
                    != 0) {
                final HealthServiceInfo info = data.result.services.get(0);

                if (HealthConstants.healthMovementTag.equals(info.moduleCode)) {
                    runInfo = info;
                    bindValueCard(layout_run, info);
                    CacheUtils.putObject(HealthConstants.healthMovementTag, runInfo);
                } else if (HealthConstants.healthWeightTag.equals(info.moduleCode)) {
                    weightInfo = info;
                    bindValueCard(layout_weight, info);
                    CacheUtils.putObject(HealthConstants.healthWeightTag, weightInfo);
                } else if (HealthConstants.healthWalkTag.equals(info.moduleCode)) {
                    stepInfo = info;
                    bindRollingCard(layout_step, info);
                    CacheUtils.putObject(HealthConstants.healthWalkTag, stepInfo);
                } else if (HealthConstants.healthJiyimaTag.equals(info.moduleCode)) {
                    jiyimaInfo = info;
                    bindValueCard(layout_jiyima, info);
                    CacheUtils.putObject(HealthConstants.healthJiyimaTag, jiyimaInfo);
                } else if (HealthConstants.healthSleepTag.equals(info.moduleCode)) {
                    sleepInfo = info;
                    bindSleepCard(health_sleep, sleepInfo);
                    CacheUtils.putObject(HealthConstants.healthSleepTag, sleepInfo);
                }
            }
        }
    }

    /**
     * No-data replies change nothing, so cards keep their cached or earlier content.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
    }
}
