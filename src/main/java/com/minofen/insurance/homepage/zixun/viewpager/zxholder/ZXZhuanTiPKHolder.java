/*
 * Binds one list entry in which the user picks one of two options, then shows each side's share,
 * the user's win or loss, point rewards, a deadline and up to two comments. bind fans the entry's
 * component data out to a fixed sequence of helpers. bindPkStatus must run before bindOptions,
 * bindResult and bindWinLose, because those read the visibility it sets to decide what to fill. A
 * tap on an option image sends a signed request through submitPk, swaps the entry's component data
 * for the server result and reports through PkCallback. A one-second Handler loop keeps the
 * countdown text current and reads the shared currentEntity field on each tick.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.CustomProgressBar;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.ScoreDialogHelper;
import com.minofen.insurance.homepage.zixun.data.SubmitPkResponse;
import com.minofen.insurance.homepage.zixun.data.SubmitPkResult;
import com.minofen.insurance.homepage.zixun.data.ZXSubmitPkBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

public class ZXZhuanTiPKHolder extends ZxListBaseDelegate<ZXZhuanTiDto> {

    View topDivider;
    View topTitleMore;
    View myResultLayout;
    ImageView myResultImage;
    TextView myScore;
    TextView participantNum;
    ImageView rightTopImage;
    TextView pkTopic;

    View scoreIntroduceLayout;
    TextView totalScore;
    TextView costScore;
    TextView scoreIntroduce1;
    TextView scoreIntroduce2;
    TextView scoreIntroduce3;
    View scorePoint;
    ImageView scoreIntroduceImage;
    View scoreDivider;

    TextView timeText;

    View pkLayout;
    TextView optionLeft;
    TextView optionRight;
    ImageView leftOptionImage;
    ImageView rightOptionImage;
    TextView leftHasSupport;
    TextView rightHasSupport;

    View pkResultLayout;
    TextView resultOptionLeft;
    TextView hasSelectedLeft;
    TextView resultOptionRight;
    TextView hasSelectedRight;
    TextView leftPercent;
    TextView rightPercent;
    CustomProgressBar resultProgressBar;

    View commentLayout;
    View commentLayout2;
    TextView commentsNum;
    TextView comment1Nickname;
    TextView comment1;
    TextView comment2Nickname;
    TextView comment2;

    View checkDetailLayout;

    /**
     * Created on the first submitPk call and then reused for every later submission from this
     * holder.
     */
    HomeNewsApi pkService = null;

    /**
     * Non-null only while a countdown loop is scheduled; bindTime tests it for null to avoid
     * starting a second loop.
     */
    Handler handler;
    Runnable timerRunnable;
    /**
     * Updated on every bindTime call. The running countdown reads this on each tick, so a recycled
     * holder shows the new entry's deadline without restarting the loop.
     */
    ZXZhuanTiDto.AppComponentsDTOEntity currentEntity;

    /**
     * Optional; both submitPk outcomes check it for null before notifying.
     */
    PkCallback pkCallback;

    /**
     * Written on each bind and read when an option is tapped, so a submission reports the position
     * the holder was last bound to.
     */
    int boundPosition;

    /**
     * Notified after an option submission with the list position and the entry, which holds the
     * server's updated component data when the submission succeeded.
     */
    public interface PkCallback {
        void onPkCallback(int position, ZXZhuanTiDto dto);
    }

    public ZXZhuanTiPKHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override
    void initView(View v) {
        topDivider = v.findViewById(R.id.layout_top_divider);
        topTitleMore = v.findViewById(R.id.layout_top_title_more);
        myResultLayout = v.findViewById(R.id.layout_my_result);
        myResultImage = v.findViewById(R.id.img_my_result);
        myScore = v.findViewById(R.id.tv_my_score);
        participantNum = v.findViewById(R.id.tv_participant_num);
        rightTopImage = v.findViewById(R.id.img_right_top);
        pkTopic = v.findViewById(R.id.tv_pk_topic);

        scoreIntroduceLayout = v.findViewById(R.id.layout_score_introduce);
        totalScore = v.findViewById(R.id.tv_total_score);
        costScore = v.findViewById(R.id.tv_cost_score);
        scoreIntroduce1 = v.findViewById(R.id.tv_score_introduce_1);
        scoreIntroduce2 = v.findViewById(R.id.tv_score_introduce_2);
        scoreIntroduce3 = v.findViewById(R.id.tv_score_introduce_3);
        scorePoint = v.findViewById(R.id.view_score_point);
        scoreIntroduceImage = v.findViewById(R.id.img_score_introduce);
        scoreDivider = v.findViewById(R.id.layout_score_divider);

        timeText = v.findViewById(R.id.tv_time);

        pkLayout = v.findViewById(R.id.layout_pk);
        optionLeft = v.findViewById(R.id.tv_option_left);
        optionRight = v.findViewById(R.id.tv_option_right);
        leftOptionImage = v.findViewById(R.id.img_left_option);
        rightOptionImage = v.findViewById(R.id.img_right_option);
        leftHasSupport = v.findViewById(R.id.tv_left_has_support);
        rightHasSupport = v.findViewById(R.id.tv_right_has_support);

        pkResultLayout = v.findViewById(R.id.layout_pk_result);
        resultOptionLeft = v.findViewById(R.id.tv_result_option_left);
        hasSelectedLeft = v.findViewById(R.id.tv_has_selected_left);
        resultOptionRight = v.findViewById(R.id.tv_result_option_right);
        hasSelectedRight = v.findViewById(R.id.tv_has_selected_right);
        leftPercent = v.findViewById(R.id.tv_left_percent);
        rightPercent = v.findViewById(R.id.tv_right_percent);
        resultProgressBar = v.findViewById(R.id.result_progress_bar);

        commentLayout = v.findViewById(R.id.layout_comment);
        commentLayout2 = v.findViewById(R.id.layout_comment_2);
        commentsNum = v.findViewById(R.id.tv_comments_num);
        comment1Nickname = v.findViewById(R.id.tv_comment_1_nickname);
        comment1 = v.findViewById(R.id.tv_comment_1);
        comment2Nickname = v.findViewById(R.id.tv_comment_2_nickname);
        comment2 = v.findViewById(R.id.tv_comment_2);

        checkDetailLayout = v.findViewById(R.id.layout_check_detail);
    }

    @Override
    void bind(final ZXZhuanTiDto dto, int position) {
        // Without component data every helper below would dereference null, so the holder keeps
        // whatever the previous bind left on screen.
        if (dto == null || null == dto.appComponentsDTO) {
            return;
        }

        boundPosition = position;
        ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO = dto.appComponentsDTO;
        // The visibility reads made by bindOptions, bindResult and bindWinLose depend on
        // bindPkStatus having already run, so this call order has to stay.
        hideTopDivider(dto);
        pkTopic.setText(dto.topicName);
        bindParticipantInfo(appComponentsDTO);
        bindScore(appComponentsDTO);
        bindTime(appComponentsDTO);
        bindPkStatus(appComponentsDTO);
        bindOptions(appComponentsDTO);
        bindResult(appComponentsDTO);
        bindWinLose(appComponentsDTO);
        bindComments(dto);
        bindClickListeners(dto);
    }

    /**
     * Hides both views on every bind regardless of dto.
     */
    void hideTopDivider(ZXZhuanTiDto dto) {
        topDivider.setVisibility(View.GONE);
        topTitleMore.setVisibility(View.GONE);
    }

    void bindParticipantInfo(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // The count is shown as-is; zero or a negative value is not special-cased.
        participantNum.setText(appComponentsDTO.userCount + "人参与");
        // The badge is green while the validity end time is still ahead and gray once it has
        // passed.
        if (DateTimeUtils.isFutureTime(appComponentsDTO.gmtValidityEnd)) {
            rightTopImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_top_green));
        } else {
            rightTopImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_top_gray));
        }
    }

    void bindScore(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // A pool of zero hides the whole points section. bindTime also treats zero as the case
        // where the start–end date range is shown instead of a countdown.
        if (appComponentsDTO.totalPoint == 0) {
            scoreIntroduceLayout.setVisibility(View.GONE);
        } else {
            scoreIntroduceLayout.setVisibility(View.VISIBLE);
            // Before the deadline both the pool and the per-vote cost are shown. After it only the
            // pool and a divider remain, with the cost views hidden.
            if (DateTimeUtils.isFutureTime(appComponentsDTO.gmtValidityEnd)) {
                scoreIntroduce1.setText("胜方可瓜分");
                totalScore.setText(appComponentsDTO.totalPoint + "");
                scoreDivider.setVisibility(View.GONE);
                scorePoint.setVisibility(View.VISIBLE);
                scoreIntroduce2.setVisibility(View.VISIBLE);
                costScore.setVisibility(View.VISIBLE);
                costScore.setText(appComponentsDTO.costPoint + "");
                scoreIntroduce3.setVisibility(View.VISIBLE);
            } else {
                scoreIntroduce1.setText("胜方已瓜分");
                totalScore.setText(appComponentsDTO.totalPoint + "");
                scoreDivider.setVisibility(View.VISIBLE);
                scorePoint.setVisibility(View.GONE);
                scoreIntroduce2.setVisibility(View.GONE);
                costScore.setVisibility(View.GONE);
                scoreIntroduce3.setVisibility(View.GONE);
            }
        }

        // The info dialog is attached even when the section is hidden, so it becomes reachable
        // whenever a later bind shows the section.
        scoreIntroduceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreDialogHelper.getInstance().showScoreIntroduceDialog(context);
            }
        });
    }

    void bindTime(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // Assigned before the countdown decision so that a loop already running picks up this
        // entry on its next tick.
        currentEntity = appComponentsDTO;
        // No countdown runs for a past deadline or a zero pool. For example, totalPoint 0 with an
        // end time tomorrow still shows the fixed start–end range and stops any running loop.
        if (!DateTimeUtils.isFutureTime(appComponentsDTO.gmtValidityEnd) || appComponentsDTO.totalPoint == 0) {
            stopCountdown();
            if (appComponentsDTO.totalPoint == 0) {
                // Both ends are parsed to millis and formatted as month and day only.
                timeText.setText("PK时间：" + DateTimeUtils.formatMonthDay(DateTimeUtils.parseToMillis(appComponentsDTO.gmtValidityStart)) + " - " +
                        DateTimeUtils.formatMonthDay(DateTimeUtils.parseToMillis(appComponentsDTO.gmtValidityEnd)));
            } else {
                timeText.setText(DateTimeUtils.formatMonthDayHourMinute(appComponentsDTO.gmtValidityEnd) + "已开奖");
            }
        } else {
            // If a loop is already running it is left alone and simply reads the new
            // currentEntity, so ticks never stack.
            if (handler == null) {
                startCountdown();
            }
        }
    }

    void bindPkStatus(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // A null status is mapped to "" so the switch cannot throw. Any code not listed, including
        // "", changes neither layout, so the views keep the visibility from the previous bind.
        switch (appComponentsDTO.status == null ? "" : appComponentsDTO.status) {
            case "04":
            case "07":
            case "08":
                pkLayout.setVisibility(View.VISIBLE);
                pkResultLayout.setVisibility(View.GONE);
                break;
            case "01":
            case "02":
            case "03":
            case "05":
            case "06":
                pkLayout.setVisibility(View.GONE);
                pkResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    void bindOptions(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {

        // Runs on every bind, even when the option layout is hidden. It only resizes views and
        // does not set any content.
        adjustLayoutMargins();

        // Option names and images are filled only when bindPkStatus chose the selectable layout.
        if (pkLayout.getVisibility() == View.VISIBLE) {
            optionLeft.setText(appComponentsDTO.optionNameA);
            optionRight.setText(appComponentsDTO.optionNameB);
            bindOptionImages(appComponentsDTO);
        }
    }

    void adjustLayoutMargins() {
        // One exact Build.MODEL string gets larger option images and wider margins. Every other
        // model gets the else branch, and each run sets every value so a recycled view never keeps
        // the other branch's sizes.
        if (android.os.Build.MODEL.equals("MI 8")) {
            // The casts assume pkLayout sits in a LinearLayout and the option views in a
            // RelativeLayout. A different parent in the layout file would throw ClassCastException
            // here.
            LinearLayout.LayoutParams pkLayoutLp = (LinearLayout.LayoutParams) pkLayout.getLayoutParams();
            // The dp values are converted to pixels with the device density before being applied
            // as margins and sizes.
            pkLayoutLp.leftMargin = DeviceUtils.dpToPxDensity(context, 9);
            pkLayoutLp.rightMargin = DeviceUtils.dpToPxDensity(context, 9);
            pkLayout.setLayoutParams(pkLayoutLp);

            RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) leftOptionImage.getLayoutParams();
            leftLp.width = DeviceUtils.dpToPxDensity(context, 192);
            leftLp.height = DeviceUtils.dpToPxDensity(context, 96);
            leftOptionImage.setLayoutParams(leftLp);

            RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) rightOptionImage.getLayoutParams();
            rightLp.width = DeviceUtils.dpToPxDensity(context, 192);
            rightLp.height = DeviceUtils.dpToPxDensity(context, 96);
            rightOptionImage.setLayoutParams(rightLp);

            RelativeLayout.LayoutParams leftTextLp = (RelativeLayout.LayoutParams) optionLeft.getLayoutParams();
            leftTextLp.leftMargin = DeviceUtils.dpToPxDensity(context, 26);
            optionLeft.setLayoutParams(leftTextLp);

            RelativeLayout.LayoutParams rightTextLp = (RelativeLayout.LayoutParams) optionRight.getLayoutParams();
            rightTextLp.rightMargin = DeviceUtils.dpToPxDensity(context, 21);
            optionRight.setLayoutParams(rightTextLp);

            RelativeLayout.LayoutParams leftHasSupportLp = (RelativeLayout.LayoutParams) leftHasSupport.getLayoutParams();
            leftHasSupportLp.bottomMargin = DeviceUtils.dpToPxDensity(context, 12);
            leftHasSupport.setLayoutParams(leftHasSupportLp);

            RelativeLayout.LayoutParams rightHasSupportLp = (RelativeLayout.LayoutParams) rightHasSupport.getLayoutParams();
            rightHasSupportLp.topMargin = DeviceUtils.dpToPxDensity(context, 0);
            rightHasSupport.setLayoutParams(rightHasSupportLp);

        } else {
            LinearLayout.LayoutParams pkLayoutLp = (LinearLayout.LayoutParams) pkLayout.getLayoutParams();
            pkLayoutLp.leftMargin = DeviceUtils.dpToPxDensity(context, 4);
            pkLayoutLp.rightMargin = DeviceUtils.dpToPxDensity(context, 4);
            pkLayout.setLayoutParams(pkLayoutLp);

            RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) leftOptionImage.getLayoutParams();
            leftLp.width = DeviceUtils.dpToPxDensity(context, 180);
            leftLp.height = DeviceUtils.dpToPxDensity(context, 92);
            leftOptionImage.setLayoutParams(leftLp);

            RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) rightOptionImage.getLayoutParams();
            rightLp.width = DeviceUtils.dpToPxDensity(context, 180);
            rightLp.height = DeviceUtils.dpToPxDensity(context, 92);
            rightOptionImage.setLayoutParams(rightLp);

            RelativeLayout.LayoutParams leftTextLp = (RelativeLayout.LayoutParams) optionLeft.getLayoutParams();
            leftTextLp.leftMargin = DeviceUtils.dpToPxDensity(context, 24);
            optionLeft.setLayoutParams(leftTextLp);

            RelativeLayout.LayoutParams rightTextLp = (RelativeLayout.LayoutParams) optionRight.getLayoutParams();
            rightTextLp.rightMargin = DeviceUtils.dpToPxDensity(context, 19);
            optionRight.setLayoutParams(rightTextLp);

            RelativeLayout.LayoutParams leftHasSupportLp = (RelativeLayout.LayoutParams) leftHasSupport.getLayoutParams();
            leftHasSupportLp.bottomMargin = DeviceUtils.dpToPxDensity(context, 14);
            leftHasSupport.setLayoutParams(leftHasSupportLp);

            RelativeLayout.LayoutParams rightHasSupportLp = (RelativeLayout.LayoutParams) rightHasSupport.getLayoutParams();
            rightHasSupportLp.topMargin = DeviceUtils.dpToPxDensity(context, 5);
            rightHasSupport.setLayoutParams(rightHasSupportLp);
        }
    }

    void bindOptionImages(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // Three image pairs are used. A blank selection shows neutral art, "optionA" highlights
        // the left side, and any other non-blank value highlights the right.
        if (StringUtils.isBlank(appComponentsDTO.currentSelect)) {
            leftOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option));
            rightOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option));
        } else if ("optionA".equals(appComponentsDTO.currentSelect)) {
            leftOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option_1));
            rightOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option_0));
        } else {
            leftOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_left_option_0));
            rightOptionImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_right_option_1));
        }
        // The "supported" labels match exact strings. A non-blank value other than "optionA" or
        // "optionB" gets the right-highlighted images but shows neither label.
        leftHasSupport.setVisibility("optionA".equals(appComponentsDTO.currentSelect) ? View.VISIBLE : View.GONE);
        rightHasSupport.setVisibility("optionB".equals(appComponentsDTO.currentSelect) ? View.VISIBLE : View.GONE);
    }

    void bindResult(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // The percentages and names are filled only when the result layout is showing. The
        // "selected" markers below are updated in every state.
        if (pkResultLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(appComponentsDTO.optionA)) {
                resultProgressBar.setProgress(0f);
            } else {
                // The percent sign is stripped and the number scaled to a 0–1 fraction. For
                // example, "62.5%" becomes 62.5, then 0.625.
                String left = appComponentsDTO.optionA.replace("%", "");
                try {
                    float ratio = Float.valueOf(left);
                    resultProgressBar.setProgress(ratio / 100);
                } catch (Exception e) {
                    resultProgressBar.setProgress(0f);
                }
            }

            // The raw server strings are displayed, and a blank value shows as "0%". The bar is
            // driven only by optionA, so the two labels are not checked to add up to 100.
            leftPercent.setText(StringUtils.isBlank(appComponentsDTO.optionA) ? "0%" : appComponentsDTO.optionA);
            rightPercent.setText(StringUtils.isBlank(appComponentsDTO.optionB) ? "0%" : appComponentsDTO.optionB);
            resultOptionLeft.setText(appComponentsDTO.optionNameA);
            resultOptionRight.setText(appComponentsDTO.optionNameB);
        }
        hasSelectedLeft.setVisibility("optionA".equals(appComponentsDTO.currentSelect) ? View.VISIBLE : View.GONE);
        hasSelectedRight.setVisibility("optionB".equals(appComponentsDTO.currentSelect) ? View.VISIBLE : View.GONE);
    }

    void bindWinLose(ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        if (pkResultLayout.getVisibility() == View.VISIBLE) {
            // A result is shown only on the result layout, after the deadline, and only for a user
            // who voted. All other cases collapse the row with GONE.
            if (!DateTimeUtils.isFutureTime(appComponentsDTO.gmtValidityEnd)) {
                if (!StringUtils.isBlank(appComponentsDTO.currentSelect)) {
                    myResultLayout.setVisibility(View.VISIBLE);
                    // The winner is decided by comparing optionValueA with optionValueB. For
                    // example, 30 against 12 makes "optionA" voters win and everyone else lose.
                    if (appComponentsDTO.optionValueA > appComponentsDTO.optionValueB) {
                        if ("optionA".equals(appComponentsDTO.currentSelect)) {
                            myResultImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_success));
                            showSharePoints(true, appComponentsDTO);
                        } else {
                            myResultImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_failed));
                            showSharePoints(false, appComponentsDTO);
                        }
                    } else if (appComponentsDTO.optionValueA < appComponentsDTO.optionValueB) {
                        if ("optionB".equals(appComponentsDTO.currentSelect)) {
                            myResultImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_success));
                            showSharePoints(true, appComponentsDTO);
                        } else {
                            myResultImage.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.pk_failed));
                            showSharePoints(false, appComponentsDTO);
                        }
                    } else {
                        // 平局
                        myResultLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // 未选
                    myResultLayout.setVisibility(View.GONE);
                }
            } else {
                // 未开奖
                myResultLayout.setVisibility(View.GONE);
            }
        } else {
            myResultLayout.setVisibility(View.GONE);
        }
    }

    void showSharePoints(boolean isWin, ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO) {
        // The view is made INVISIBLE rather than GONE, so a loss keeps the same layout as a win.
        // Only winners get a points text.
        myScore.setVisibility(isWin ? View.VISIBLE : View.INVISIBLE);
        if (isWin) {
            // Renders as "+" followed by sharePoint and a unit suffix. For example, sharePoint 20
            // becomes "+20" plus the suffix.
            myScore.setText("+" + appComponentsDTO.sharePoint + "积分");
        }
    }

    void bindComments(ZXZhuanTiDto dto) {
        // At most the first two comments are shown. The counter comes from commentNum on the
        // component data, not from the list size, so it can exceed the number of rows.
        if (dto.commentList != null && dto.commentList.size() != 0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentsNum.setText(dto.appComponentsDTO.commentNum + "");

            // One comment hides the second row. Two or more fill both rows, and any further
            // entries are ignored.
            if (dto.commentList.size() == 1) {
                commentLayout2.setVisibility(View.GONE);
                comment1Nickname.setText(dto.commentList.get(0).nickName + "：");
                comment1.setText(dto.commentList.get(0).content);
            } else {
                commentLayout2.setVisibility(View.VISIBLE);
                comment1Nickname.setText(dto.commentList.get(0).nickName + "：");
                comment1.setText(dto.commentList.get(0).content);
                comment2Nickname.setText(dto.commentList.get(1).nickName + "：");
                comment2.setText(dto.commentList.get(1).content);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    void bindClickListeners(final ZXZhuanTiDto dto) {
        // Captured at bind time. The option listeners below test this object's currentSelect, not
        // whatever dto.appComponentsDTO points to when the tap happens.
        final ZXZhuanTiDto.AppComponentsDTOEntity appComponentsDTO = dto.appComponentsDTO;
        checkDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_03_" + dto.topicId);
                // A second trace tag is logged only when the delegate's getSource() returns a
                // non-blank prefix.
                if (!StringUtils.isBlank(getSource())) {
                    AppLogger.getInstance().logTrace(getSource() + dto.topicId);
                }
                new AppRouter().navigate(context, dto.pkTopicDetailUrl);
            }
        });
        leftOptionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a selection exists the tap does nothing, so a user cannot vote twice from
                // the list.
                if (!StringUtils.isBlank(appComponentsDTO.currentSelect)) {
                    return;
                }
                AppLogger.getInstance().logTrace("tag:Toutiao_list_PK_" + appComponentsDTO.id);
                // Logged-out users are routed to the login scheme instead of submitting. The tap
                // is not replayed after login.
                if (UserManager.getInstance().isLogin()) {
                    submitPk(boundPosition, dto, dto.topicId, appComponentsDTO.id, "optionA");
                } else {
                    new AppRouter().navigate(context, "zaapp://zai.otplogin", null, -1, null);
                }
            }
        });
        rightOptionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isBlank(appComponentsDTO.currentSelect)) {
                    return;
                }
                AppLogger.getInstance().logTrace("tag:Toutiao_list_PK_" + appComponentsDTO.id);
                if (UserManager.getInstance().isLogin()) {
                    submitPk(boundPosition, dto, dto.topicId, appComponentsDTO.id, "optionB");
                } else {
                    new AppRouter().navigate(context, "zaapp://zai.otplogin", null, -1, null);
                }
            }
        });
    }

    /**
     * resId is the topic id and linkId the component id. The same four values plus the timestamp
     * feed the signature, so the timestamp sent must be the one that was signed.
     */
    private void submitPk(final int position, final ZXZhuanTiDto dto, long resId, long linkId, String option) {
        if (pkService == null) {
            pkService = new HomeNewsApi();
        }
        ZXSubmitPkBizContent bizContent = new ZXSubmitPkBizContent();
        bizContent.resId = resId;
        bizContent.linkId = linkId;
        bizContent.option = option;
        long timeStamp = System.currentTimeMillis();
        String sign = pkService.signResourceLink(resId, linkId, option, timeStamp);
        // Request code 0 is passed. Both callbacks ignore reqCode, so it does not affect the
        // outcome here.
        pkService.submitPk(0, timeStamp, sign, bizContent, new DataCallback() {
            @Override
            public void onDataBack(int reqCode, Object destObj) {
                // Only a SubmitPkResponse with a non-null result changes state. Any other object,
                // or a null result, is dropped without notifying the callback.
                if (destObj instanceof SubmitPkResponse) {
                    SubmitPkResponse response = (SubmitPkResponse)destObj;
                    if (null != response.result) {
                        SubmitPkResult result = response.result;
                        // The dialog uses the option name from the server result but the cost from
                        // the old entity. It must run before the entity is replaced on the next
                        // lines.
                        if (TextUtils.equals(result.currentSelect, "optionA")) {
                            ScoreDialogHelper.getInstance().showThumbUpDialog(context, result.optionNameA, dto.appComponentsDTO.costPoint, dto.pkTopicDetailUrl);
                        } else if (TextUtils.equals(result.currentSelect, "optionB")) {
                            ScoreDialogHelper.getInstance().showThumbUpDialog(context, result.optionNameB, dto.appComponentsDTO.costPoint, dto.pkTopicDetailUrl);
                        }
                        // Replaces the whole component entity on the shared dto. The callback can
                        // then rebind the row with the server's counts and selection.
                        dto.appComponentsDTO = result;
                        if (null != pkCallback) {
                            pkCallback.onPkCallback(position, dto);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase responseBase) {
                LogUtils.error("submit pk error ");
                // On failure the callback still gets the unchanged dto, so the row can be
                // refreshed. A toast appears only when the response is a SubmitPkResponse.
                if (responseBase instanceof SubmitPkResponse) {
                    if (null != pkCallback) {
                        pkCallback.onPkCallback(position, dto);
                    }
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    void startCountdown() {
        // The Handler is created with no Looper argument, so it uses the calling thread's looper.
        // bind is expected to run on the UI thread, where setText is allowed.
        handler = new Handler();
        timerRunnable = new Runnable() {
            public void run() {
                try {
                    // Each tick formats the time left until currentEntity's end time and
                    // reschedules itself after 1000 ms.
                    timeText.setText("距离开奖: " + DateTimeUtils.formatTimeUntil(currentEntity.gmtValidityEnd));
                    // stopCountdown nulls the handler, so this check keeps a tick that is already
                    // running from posting again after a stop.
                    if (null != handler) {
                        handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    if (handler != null && timerRunnable != null) {
                        handler.removeCallbacks(timerRunnable);
                        handler = null;
                        timerRunnable = null;
                    }
                }
            }
        };
        // Posted at once so the first countdown text appears without waiting a second.
        handler.post(timerRunnable);
    }

    void stopCountdown() {
        // Clearing both fields lets bindTime's null check start a new loop the next time a future
        // deadline is bound.
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
            handler = null;
            timerRunnable = null;
        }
    }

    /**
     * Does nothing; the top divider is hidden on every bind by hideTopDivider instead.
     */
    @Override
    public void setDividerVisible(boolean isShow) {

    }

    /**
     * Replaces any earlier callback. Passing null turns off notifications from submitPk.
     */
    public void setCallback(PkCallback callback) {
        this.pkCallback = callback;
    }
}
