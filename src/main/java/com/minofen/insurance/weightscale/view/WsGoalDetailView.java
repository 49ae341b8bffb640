/*
 * Shows progress toward an in-progress weight goal: the goal figure, remaining time and weight,
 * two gradient progress bars, and a tip chosen from both rates. initView wires the layout, font,
 * bar colours and marker bitmaps once and zeroes both bars. showResult then fills these from a
 * WsGoalResult and can be called again to refresh. Any field missing from the result leaves its
 * view showing the previous value.
 */
package com.minofen.insurance.weightscale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.WsGoalResult;

@NBSInstrumented
public class WsGoalDetailView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    GoalProgressView weightProgressBar;
    GoalProgressView timeProgressBar;

    TextView goalText;

    TextView decimalText;

    TextView weightDesText;

    TextView timeDesText;

    TextView timeUnitText;

    TextView tipsText;
    View timeDesLayout;
    View weightDesLayout;

    ImageView titleIcon;

    public WsGoalDetailView(Context context) {
        super(context);
        initView(context);
    }

    public WsGoalDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WsGoalDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    private void initView(Context context) {

        // When the PatchProxy guard reports the call as supported, the setup below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8940, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // The layout is inflated without a parent and added with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ws_goal_detail_view, null, false);
        addView(view);

        titleIcon = view.findViewById(R.id.title_icon);
        weightProgressBar = view.findViewById(R.id.weight_progress_bar);
        timeProgressBar = view.findViewById(R.id.time_progress_bar);

        goalText = view.findViewById(R.id.goal_txt);
        weightDesText = view.findViewById(R.id.weight_des);
        timeDesText = view.findViewById(R.id.time_des);
        tipsText = view.findViewById(R.id.tips);

        decimalText = view.findViewById(R.id.decimal);

        timeDesLayout = view.findViewById(R.id.time_des_layout);
        weightDesLayout = view.findViewById(R.id.weight_des_layout);
        timeUnitText = view.findViewById(R.id.time_unit);

        // Each bar gets its own gradient pair and marker bitmap. Each is set to 0 so nothing stale
        // shows before showResult runs.
        weightProgressBar.setGradientColors(Color.parseColor("#FF8F7A"), Color.parseColor("#FFD380"));
        weightProgressBar.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ws_weight_progress_icon));

        weightProgressBar.setProgress(0);

        // One font loaded from assets is shared by the integer and decimal parts of the goal
        // figure.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/DINPro-CondBold.otf");
        goalText.setTypeface(font);
        decimalText.setTypeface(font);

        timeProgressBar.setGradientColors(Color.parseColor("#00C4DE"), Color.parseColor("#00E0B2"));
        timeProgressBar.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ws_goal_time_icon));
        timeProgressBar.setProgress(0);
    }

    /**
     * A null result is ignored. Otherwise the goal figure is set first, outside the try, so it
     * still updates if a later step throws.
     */
    public void showResult(WsGoalResult result){
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8941, new Class[]{WsGoalResult.class}, Void.TYPE).isSupported) {
            return;
        }


        if (result == null) {
            return;
        }


        if(result.goalNum != null) {
            goalText.setText(result.goalNum);
        }

        // The try covers everything after the goal figure. A NumberFormatException from a
        // malformed rate string stops the remaining updates without reaching the caller. Example:
        // remainingTimeRate "abc" leaves the weight bar and the tip untouched.
        try {
            // Type 1 and type 2 each select their own title icon; any other value keeps the
            // current background.
            if (result.goalChangeType != null) {
            if ( result.goalChangeType == 1 ) {
                titleIcon.setBackground(getResources().getDrawable(R.drawable.increase_muscle_icon));
            }else if (result.goalChangeType == 2) {
                titleIcon.setBackground(getResources().getDrawable(R.drawable.ws_main_title_icon));
            }
        }

            // Remaining time gates everything below it. If it is null, the remaining weight, both
            // bars and the tip are not updated.
            if(result.goalRemainingTime != null) {

                // Under 7 the value is shown in days. Otherwise it is shown in whole weeks by
                // integer division, so 20 days shows 2 周.
                if(result.goalRemainingTime < 7) {
                    timeDesText.setText(result.goalRemainingTime+"");
                    timeUnitText.setText("天");
                    timeDesLayout.setVisibility(VISIBLE);
                } else {
                    timeDesText.setText(result.goalRemainingTime/7 +"");
                    timeUnitText.setText("周");
                    timeDesLayout.setVisibility(VISIBLE);
                }

                // The remaining-weight row is hidden when the text is null or empty.
                if(!TextUtils.isEmpty(result.goalRemainingNum)) {
                    weightDesText.setText(result.goalRemainingNum);
                    weightDesLayout.setVisibility(VISIBLE);
                } else {
                    weightDesLayout.setVisibility(GONE);
                }

                // A missing rate stays 0, which leaves that bar unchanged but still counts as the
                // low side in the tip choice below.
                float timeProgress = 0;
                float weightProgress = 0;

                if(result.remainingTimeRate != null) {
                    timeProgress = Float.parseFloat(result.remainingTimeRate);
                    timeProgressBar.setProgress(timeProgress);
                }

                if(result.remainingWeightRate != null) {
                    weightProgress = Float.parseFloat(result.remainingWeightRate);
                    weightProgressBar.setProgress(weightProgress);
                }


                // The tip comes from a quadrant split at 0.5 on each rate. Example: time 0.3 with
                // weight 0.8 gives the "all under control" message, and time 0.7 with weight 0.2
                // gives the "don't give up" message.
                String tips = "";
                if(timeProgress <= 0.5) {
                    if( weightProgress <= 0.5) {
                        tips = "加油加油，为了更好的自己";
                    }else {
                        tips = "一切尽在掌握中，继续加油呀";
                    }
                }else {
                    if ( weightProgress <= 0.5) {
                        tips = "别放弃，相信自己能做到";
                    }else {
                        tips = "目标快要达成了，快表扬一下自己";
                    }
                }
                tipsText.setText(tips);
            }
        } catch (Exception e) {

        }

    }


}
