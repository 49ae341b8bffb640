/*
 * Binds one list card for a two-option vote ("PK") topic from a MyPkInfo model and handles voting
 * on it. bind fills the card through a fixed chain of helpers: bindResultVisibility chooses
 * between the voting panel and the result panel, and the helpers after it read that choice back
 * from view visibility, so their order matters. Tapping an option image sends a signed vote
 * through HomeNewsApi; on success the model is changed in place and reported back through
 * newsCallback. While the end time is in the future and points are at stake, a main-thread Handler
 * redraws a countdown each second from currentInfo.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.CustomProgressBar;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.ScoreDialogHelper;
import com.minofen.insurance.homepage.zixun.data.MyPkInfo;
import com.minofen.insurance.homepage.zixun.data.ZXSubmitPkBizContent;
import com.minofen.user.pay.DrawableUtils;

/**
 * Every method here starts with a PatchProxy guard: when the proxy reports isSupported, the method
 * returns at once and its body does not run.
 */
public class MyPkDelegate extends ZxListBaseDelegate<MyPkInfo> {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class and in its
     * anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    View layoutMyResult;
    ImageView imgMyResult;
    TextView tvMyScore;
    TextView tvParticipantNum;
    ImageView imgRightTop;
    TextView tvPkTopic;
    View layoutScoreIntroduce;
    TextView tvTotalScore;
    TextView tvCostScore;
    TextView tvScoreIntroduce1;
    TextView tvScoreIntroduce2;
    TextView tvScoreIntroduce3;
    View viewScorePoint;
    ImageView imgScoreIntroduce;
    View layoutScoreDivider;
    TextView tvTime;
    View layoutPk;
    TextView tvOptionLeft;
    TextView tvOptionRight;
    TextView tvLeftHasSupport;
    TextView tvRightHasSupport;
    ImageView imgLeftOption;
    ImageView imgRightOption;
    View layoutPkResult;
    TextView tvLeftPercent;
    TextView tvRightPercent;
    TextView tvResultOptionLeft;
    TextView tvHasSelectedLeft;
    TextView tvResultOptionRight;
    TextView tvHasSelectedRight;
    CustomProgressBar resultProgressBar;
    View layoutComment;
    View layoutCheckDetail;
    HomeNewsApi pkVoteService = null;

    /**
     * Non-null only while a countdown is scheduled; bindTimeAndCountdown uses a null handler to
     * decide whether to start one.
     */
    Handler countdownHandler;
    /**
     * The tick posted on countdownHandler; it reposts itself every 1000 ms, and stopCountdown
     * clears it together with the handler.
     */
    Runnable countdownRunnable;

    /**
     * Latest model given to bindTimeAndCountdown; the countdown tick reads its end time, so
     * rebinding retargets a running countdown without restarting it.
     */
    MyPkInfo currentInfo;

    public MyPkDelegate(Context context, int entityType, ViewGroup rootView) {
        super(context, entityType, rootView);
    }

    @Override
    void initView(View view) {
        // Caches every child view once; bind and its helpers dereference these fields with no null
        // checks, so this must run before the first bind.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5295, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        layoutMyResult = view.findViewById(R.id.layout_my_result);
        imgMyResult = view.findViewById(R.id.img_my_result);
        tvMyScore = view.findViewById(R.id.tv_my_score);
        tvParticipantNum = view.findViewById(R.id.tv_participant_num);
        imgRightTop = view.findViewById(R.id.img_right_top);
        tvPkTopic = view.findViewById(R.id.tv_pk_topic);
        layoutScoreIntroduce = view.findViewById(R.id.layout_score_introduce);
        tvTotalScore = view.findViewById(R.id.tv_total_score);
        tvCostScore = view.findViewById(R.id.tv_cost_score);
        tvScoreIntroduce1 = view.findViewById(R.id.tv_score_introduce_1);
        tvScoreIntroduce2 = view.findViewById(R.id.tv_score_introduce_2);
        tvScoreIntroduce3 = view.findViewById(R.id.tv_score_introduce_3);
        viewScorePoint = view.findViewById(R.id.view_score_point);
        imgScoreIntroduce = view.findViewById(R.id.img_score_introduce);
        layoutScoreDivider = view.findViewById(R.id.layout_score_divider);
        tvTime = view.findViewById(R.id.tv_time);
        layoutPk = view.findViewById(R.id.layout_pk);
        tvOptionLeft = view.findViewById(R.id.tv_option_left);
        tvOptionRight = view.findViewById(R.id.tv_option_right);
        tvLeftHasSupport = view.findViewById(R.id.tv_left_has_support);
        tvRightHasSupport = view.findViewById(R.id.tv_right_has_support);
        imgLeftOption = view.findViewById(R.id.img_left_option);
        imgRightOption = view.findViewById(R.id.img_right_option);
        layoutPkResult = view.findViewById(R.id.layout_pk_result);
        tvResultOptionLeft = view.findViewById(R.id.tv_result_option_left);
        tvHasSelectedLeft = view.findViewById(R.id.tv_has_selected_left);
        tvResultOptionRight = view.findViewById(R.id.tv_result_option_right);
        tvHasSelectedRight = view.findViewById(R.id.tv_has_selected_right);
        tvLeftPercent = view.findViewById(R.id.tv_left_percent);
        tvRightPercent = view.findViewById(R.id.tv_right_percent);
        resultProgressBar = view.findViewById(R.id.result_progress_bar);
        layoutComment = view.findViewById(R.id.layout_comment);
        layoutCheckDetail = view.findViewById(R.id.layout_check_detail);
    }

    @Override
    void setDividerVisible(boolean visible) {

    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    void bind(final MyPkInfo model, final int position) {
        // A null model leaves the card exactly as the previous bind left it.
        if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 5296, new Class[]{MyPkInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (model == null) {
            return;
        }

        tvPkTopic.setText(model.topicName);

        bindParticipants(model);

        bindScoreIntroduce(model);

        bindTimeAndCountdown(model);

        // Must run before bindOptions, bindResultPercent and bindResultState, which all branch on
        // the visibility of layoutPk or layoutPkResult set here.
        bindResultVisibility(model);

        bindOptions(model);

        bindResultPercent(model);

        bindResultState(model);

        bindClickListeners(model, position);

        // The comment area is hidden on every bind, whatever the model holds.
        layoutComment.setVisibility(GONE);

    }

    void bindParticipants(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5297, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the participant count followed by a fixed suffix; the corner image is green while
        // gmtValidityEnd is still in the future and gray after it.
        tvParticipantNum.setText(model.userCount + "人参与");
        if (DateTimeUtils.isFutureTime(model.gmtValidityEnd)) {
            imgRightTop.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_top_green));

        } else {
            imgRightTop.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_top_gray));
        }
    }

    void bindScoreIntroduce(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5298, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A totalPoint of zero hides the whole points section. Otherwise, before the end time the
        // cost row is shown and the divider hidden; after it the divider is shown and the cost
        // texts hidden.
        if(model.totalPoint == 0){
            layoutScoreIntroduce.setVisibility(GONE);
        } else {
            layoutScoreIntroduce.setVisibility(VISIBLE);
            if (DateTimeUtils.isFutureTime(model.gmtValidityEnd)) {
                tvScoreIntroduce1.setText("胜方可瓜分");
                tvTotalScore.setText(model.totalPoint + "");
                layoutScoreDivider.setVisibility(GONE);
                viewScorePoint.setVisibility(VISIBLE);
                tvScoreIntroduce2.setVisibility(VISIBLE);
                tvCostScore.setVisibility(VISIBLE);
                tvCostScore.setText(model.costPoint + "");
                tvScoreIntroduce3.setVisibility(VISIBLE);
            } else {
                tvScoreIntroduce1.setText("胜方已瓜分");
                tvTotalScore.setText(model.totalPoint + "");
                layoutScoreDivider.setVisibility(VISIBLE);
                viewScorePoint.setVisibility(GONE);
                tvScoreIntroduce2.setVisibility(GONE);
                tvCostScore.setVisibility(GONE);
                tvScoreIntroduce3.setVisibility(GONE);
            }
        }


        // The listener is set on each bind, whatever totalPoint is, and opens the points
        // explanation dialog.
        imgScoreIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5311, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ScoreDialogHelper.getInstance().showScoreIntroduceDialog(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void bindTimeAndCountdown(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5299, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        currentInfo = model;

        // Three cases: end still in the future and points non-zero starts a countdown unless one
        // is already running. Zero points shows the start–end time range. Ended with points shows
        // the end time and a drawn-result label.
        if (DateTimeUtils.isFutureTime(model.gmtValidityEnd) && model.totalPoint != 0) {
            if (countdownHandler == null) {
                startCountdown();
            }
        } else {
            // Stopping first keeps the ticking runnable from overwriting the static text set just
            // below.
            stopCountdown();
            if(model.totalPoint == 0){
                tvTime.setText("PK时间：" + DateTimeUtils.formatRelativeTime(model.gmtValidityStart) +
                        " - " + DateTimeUtils.formatRelativeTime(model.gmtValidityEnd));
            } else {
                tvTime.setText(DateTimeUtils.formatMonthDayHourMinute(model.gmtValidityEnd) + "已开奖");
            }
        }
    }

    void bindResultVisibility(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5300, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null status is mapped to "" so the String switch does not throw. Any value not listed,
        // including "", leaves both panels with the visibility they already had.
        switch (model.status == null ? "" : model.status) {
            case "01":
            case "02":
            case "03":
            case "05":
            case "06":
                layoutPk.setVisibility(GONE);
                layoutPkResult.setVisibility(VISIBLE);
                break;
            case "04":
            case "07":
            case "08":
                layoutPk.setVisibility(VISIBLE);
                layoutPkResult.setVisibility(GONE);
                break;
        }
    }

    void bindOptions(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5301, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs on every bind, even when the voting panel is hidden, so sizes are always reset for
        // the current device.
        adjustLayoutMargins();

        // Option names and images are only filled in when bindResultVisibility chose the voting
        // panel.
        if (layoutPk.getVisibility() == VISIBLE) {
            tvOptionLeft.setText(model.optionNameA);
            tvOptionRight.setText(model.optionNameB);

            bindOptionImages(model);
        }
    }

    /**
     * 适配 小米8
     */
    @SuppressLint("NewApi")
    void adjustLayoutMargins() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5302, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Compares the device model string exactly. Both branches write the same set of params
        // with different dp values, so a recycled view never keeps sizes from the other branch.
        // The casts require layoutPk's parent to be a LinearLayout and the other views' parents to
        // be RelativeLayouts, otherwise they throw ClassCastException.
        if (Build.MODEL.equals("MI 8")) {            //适配小米8
            LinearLayout.LayoutParams layoutPKLp = (LinearLayout.LayoutParams) layoutPk.getLayoutParams();
            layoutPKLp.leftMargin = DeviceUtils.dpToPxDensity(context, 9);
            layoutPKLp.rightMargin = DeviceUtils.dpToPxDensity(context, 9);
            layoutPk.setLayoutParams(layoutPKLp);

            RelativeLayout.LayoutParams leftImgLp = (RelativeLayout.LayoutParams) imgLeftOption.getLayoutParams();
            leftImgLp.width = DeviceUtils.dpToPxDensity(context, 192);
            leftImgLp.height = DeviceUtils.dpToPxDensity(context, 96);
            imgLeftOption.setLayoutParams(leftImgLp);

            RelativeLayout.LayoutParams rightImgLp = (RelativeLayout.LayoutParams) imgRightOption.getLayoutParams();
            rightImgLp.width = DeviceUtils.dpToPxDensity(context, 192);
            rightImgLp.height = DeviceUtils.dpToPxDensity(context, 96);
            imgRightOption.setLayoutParams(rightImgLp);

            RelativeLayout.LayoutParams optionLeftLp = (RelativeLayout.LayoutParams) tvOptionLeft.getLayoutParams();
            optionLeftLp.leftMargin = DeviceUtils.dpToPxDensity(context, 26);
            tvOptionLeft.setLayoutParams(optionLeftLp);

            RelativeLayout.LayoutParams optionRightLp = (RelativeLayout.LayoutParams) tvOptionRight.getLayoutParams();
            optionRightLp.rightMargin = DeviceUtils.dpToPxDensity(context, 21);
            tvOptionRight.setLayoutParams(optionRightLp);

            RelativeLayout.LayoutParams optionLeftSupportLp = (RelativeLayout.LayoutParams) tvLeftHasSupport.getLayoutParams();
            optionLeftSupportLp.bottomMargin = DeviceUtils.dpToPxDensity(context, 12);
            tvLeftHasSupport.setLayoutParams(optionLeftSupportLp);

            RelativeLayout.LayoutParams optionRightSupportLp = (RelativeLayout.LayoutParams) tvRightHasSupport.getLayoutParams();
            optionRightSupportLp.topMargin = DeviceUtils.dpToPxDensity(context, 0);
            tvRightHasSupport.setLayoutParams(optionRightSupportLp);

        } else {
            LinearLayout.LayoutParams layoutPKLp = (LinearLayout.LayoutParams) layoutPk.getLayoutParams();
            layoutPKLp.leftMargin = DeviceUtils.dpToPxDensity(context, 4);
            layoutPKLp.rightMargin = DeviceUtils.dpToPxDensity(context, 4);
            layoutPk.setLayoutParams(layoutPKLp);

            RelativeLayout.LayoutParams leftImgLp = (RelativeLayout.LayoutParams) imgLeftOption.getLayoutParams();
            leftImgLp.width = DeviceUtils.dpToPxDensity(context, 180);
            leftImgLp.height = DeviceUtils.dpToPxDensity(context, 92);
            imgLeftOption.setLayoutParams(leftImgLp);

            RelativeLayout.LayoutParams rightImgLp = (RelativeLayout.LayoutParams) imgRightOption.getLayoutParams();
            rightImgLp.width = DeviceUtils.dpToPxDensity(context, 180);
            rightImgLp.height = DeviceUtils.dpToPxDensity(context, 92);
            imgRightOption.setLayoutParams(rightImgLp);

            RelativeLayout.LayoutParams optionLeftLp = (RelativeLayout.LayoutParams) tvOptionLeft.getLayoutParams();
            optionLeftLp.leftMargin = DeviceUtils.dpToPxDensity(context, 24);
            tvOptionLeft.setLayoutParams(optionLeftLp);

            RelativeLayout.LayoutParams optionRightLp = (RelativeLayout.LayoutParams) tvOptionRight.getLayoutParams();
            optionRightLp.rightMargin = DeviceUtils.dpToPxDensity(context, 19);
            tvOptionRight.setLayoutParams(optionRightLp);

            RelativeLayout.LayoutParams optionLeftSupportLp = (RelativeLayout.LayoutParams) tvLeftHasSupport.getLayoutParams();
            optionLeftSupportLp.bottomMargin = DeviceUtils.dpToPxDensity(context, 14);
            tvLeftHasSupport.setLayoutParams(optionLeftSupportLp);

            RelativeLayout.LayoutParams optionRightSupportLp = (RelativeLayout.LayoutParams) tvRightHasSupport.getLayoutParams();
            optionRightSupportLp.topMargin = DeviceUtils.dpToPxDensity(context, 5);
            tvRightHasSupport.setLayoutParams(optionRightSupportLp);
        }
    }

    void bindOptionImages(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5303, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Picks the image pair from currentSelect. Blank means no vote; "optionA" highlights the
        // left side. Any other non-blank value highlights the right side, even one that is not
        // "optionB".
        if (StringUtils.isBlank(model.currentSelect)) {
            // 双方都没选
            imgLeftOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option));
            imgRightOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option));
        } else {
            if ("optionA".equals(model.currentSelect)) {
                // 左边选了
                imgLeftOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option_1));
                imgRightOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option_0));
            } else {
                // 右边选了
                imgLeftOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option_0));
                imgRightOption.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option_1));
            }
        }

        // The support labels match exact strings only, so an unexpected currentSelect value shows
        // neither label.
        tvLeftHasSupport.setVisibility("optionA".equals(model.currentSelect) ? VISIBLE : GONE);
        tvRightHasSupport.setVisibility("optionB".equals(model.currentSelect) ? VISIBLE : GONE);
    }

    void bindResultPercent(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5304, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Percent strings such as "62.5%" lose the "%" and are parsed. 62.5 is divided by 100 and
        // the bar gets 0.625. A blank or unparsable value sets the bar to 0.
        if (layoutPkResult.getVisibility() == VISIBLE) {
            if (StringUtils.isBlank(model.optionA)) {
                resultProgressBar.setProgress(0);
            } else {
                String str = model.optionA.replace("%", "");
                try {
                    float value = Float.valueOf(str);
                    resultProgressBar.setProgress(value / 100);
                } catch (Exception e) {
                    resultProgressBar.setProgress(0);
                }
            }

            // The blank check is repeated for the text, so the label reads "0%" while a non-blank
            // value is shown as received, even when it could not be parsed.
            tvLeftPercent.setText(StringUtils.isBlank(model.optionA) ? "0%" : model.optionA);
            tvRightPercent.setText(StringUtils.isBlank(model.optionB) ? "0%" : model.optionB);

            tvResultOptionLeft.setText(model.optionNameA);
            tvResultOptionRight.setText(model.optionNameB);
        }

        // The selected markers are set outside the visibility check, so they follow currentSelect
        // even while the result panel is hidden.
        tvHasSelectedLeft.setVisibility("optionA".equals(model.currentSelect) ? VISIBLE : GONE);
        tvHasSelectedRight.setVisibility("optionB".equals(model.currentSelect) ? VISIBLE : GONE);
    }

    void bindResultState(MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5305, new Class[]{MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // The outcome badge appears only when the result panel is shown and the end time has
        // passed. A vote with no selection hides it.
        if ((layoutPkResult.getVisibility() == VISIBLE) && !DateTimeUtils.isFutureTime(model.gmtValidityEnd)) {
            if (StringUtils.isBlank(model.currentSelect)) {
                layoutMyResult.setVisibility(GONE);
            } else {
                layoutMyResult.setVisibility(VISIBLE);

                // The winner is the option with the larger value. With optionValueA 30 and
                // optionValueB 20, selecting "optionA" shows success and the points gained; any
                // other selection shows failure.
                if (model.optionValueA > model.optionValueB) {
                    if ("optionA".equals(model.currentSelect)) {
                        imgMyResult.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_success));
                        showScoreChange(true, model);
                    } else {
                        imgMyResult.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_failed));
                        showScoreChange(false, model);
                    }
                } else if (model.optionValueA < model.optionValueB) {
                    if ("optionB".equals(model.currentSelect)) {
                        imgMyResult.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_success));
                        showScoreChange(true, model);
                    } else {
                        imgMyResult.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_failed));
                        showScoreChange(false, model);
                    }
                } else {
                    // On a tie the badge is made INVISIBLE rather than GONE, so it keeps its space
                    // in the layout.
                    layoutMyResult.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            layoutMyResult.setVisibility(GONE);
        }
    }

    void showScoreChange(boolean success, MyPkInfo model) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), model}, this, changeQuickRedirect, false, 5306, new Class[]{boolean.class, MyPkInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // On failure the score text is made INVISIBLE and its text is not reset; it keeps whatever
        // the last success wrote.
        tvMyScore.setVisibility(success ? View.VISIBLE : View.INVISIBLE);

        if (success) {
            // Shows the shared points with a plus sign, for example sharePoint 50 gives "+50"
            // followed by the points unit.
            tvMyScore.setText("+" + model.sharePoint + "积分");
        }
    }

    void bindClickListeners(final MyPkInfo model, final int position) {
        if (PatchProxy.proxy(new Object[]{model, new Integer(position)}, this, changeQuickRedirect, false, 5307, new Class[]{MyPkInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Listeners are replaced on every bind, and each one captures this bind's model and
        // position.
        layoutCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5312, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Logs a trace tag carrying the item's dataId, then routes to topicDetailUrl.
                AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_03_" + model.dataId);
                new AppRouter().navigate(context, model.topicDetailUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        imgLeftOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5313, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // A vote already recorded makes the tap a no-op. The exit call before the early
                // return keeps the instrumentation's enter and exit calls paired.
                if (!StringUtils.isBlank(model.currentSelect)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Nothing is disabled while the request is pending, because currentSelect only
                // changes in the success callback. A second tap before it arrives sends another
                // vote.
                submitVote(position, model, model.topicId, model.dataId, "optionA");

                AppLogger.getInstance().logTrace("tag:Toutiao_list_PK_" + model.dataId + "_optionA");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        imgRightOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5314, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (!StringUtils.isBlank(model.currentSelect)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                submitVote(position, model, model.topicId, model.dataId, "optionB");

                AppLogger.getInstance().logTrace("tag:Toutiao_list_PK_" + model.dataId + "_optionB");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void submitVote(final int position, final MyPkInfo model, long topicId, long dataId, final String option) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), model, new Long(topicId), new Long(dataId), option}, this, changeQuickRedirect, false, 5308, new Class[]{int.class, MyPkInfo.class, long.class, long.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The API object is created on the first vote and reused for later ones from this card.
        if (pkVoteService == null) {
            pkVoteService = new HomeNewsApi();
        }

        ZXSubmitPkBizContent requestInfo = new ZXSubmitPkBizContent();
        requestInfo.resId = topicId;
        requestInfo.linkId = dataId;
        requestInfo.option = option;

        // The same timestamp goes into both the signature and the request; passing different
        // values would make the two disagree.
        long timestamp = System.currentTimeMillis();

        String signature = pkVoteService.signResourceLink(topicId, dataId, option, timestamp);

        pkVoteService.submitPk(0, timestamp, signature, requestInfo, new DataCallback() {
            @Override
            public void onDataBack(int response, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(response), data}, this, changeQuickRedirect, false, 5315, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the model is updated in place and reported at its position through
                // newsCallback. The thank-you dialog names whichever option was chosen.
                model.currentSelect = option;
                newsCallback.onItemChanged(position, model);

                if (TextUtils.equals(option, "optionA")) {
                    ScoreDialogHelper.getInstance().showThumbUpDialog(context, model.optionNameA, model.costPoint, model.topicDetailUrl);
                } else if (TextUtils.equals(option, "optionB")) {
                    ScoreDialogHelper.getInstance().showThumbUpDialog(context, model.optionNameB, model.costPoint, model.topicDetailUrl);
                }
            }

            @Override
            public void onNoData(int response, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(response), responseBase}, this, changeQuickRedirect, false, 5316, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure only shows the server's message; currentSelect stays blank, so the
                // option can be tapped again.
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
        });

    }

    @SuppressLint("HandlerLeak")
    void startCountdown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5309, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The Handler is created with no explicit Looper, so it uses the looper of the calling
        // thread, normally the main thread during bind. The first post runs the tick right away
        // instead of waiting one second.
        countdownHandler = new Handler();
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5317, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Each tick rereads currentInfo, so it follows whichever model was bound last.
                    tvTime.setText("距离开奖: " + DateTimeUtils.formatTimeUntil(currentInfo.gmtValidityEnd));

                    // Reposting checks the handler field, so after stopCountdown nulls it a tick
                    // that is already running does not schedule another.
                    if (countdownHandler != null) {
                        countdownHandler.postDelayed(this, 1000);
                    }
                } catch (Exception ex) {
                    // Any exception while formatting or setting the text ends the countdown for
                    // good. The fields are cleared so a later bind can start a new one.
                    if (countdownHandler != null && countdownRunnable != null) {
                        countdownHandler.removeCallbacks(countdownRunnable);
                        countdownHandler = null;
                        countdownRunnable = null;
                    }
                }
            }
        };

        countdownHandler.post(countdownRunnable);
    }

    void stopCountdown() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5310, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Removes the pending tick and nulls both fields. Calling it when no countdown is running
        // does nothing.
        if (countdownHandler != null && countdownRunnable != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
            countdownRunnable = null;
        }
    }
}
