package com.minofen.liveness.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.minofen.liveness.model.LivenessBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 检测页的动作引导：按配置排出本次要做的动作（times 个，random 非 0 时打乱顺序），
 * 在页面上显示当前动作与剩余秒数。
 */
public class ActionGuide {
    private static final List<Detector.DetectionType> ACTIONS = Arrays.asList(
            Detector.DetectionType.BLINK, Detector.DetectionType.MOUTH,
            Detector.DetectionType.POS_PITCH, Detector.DetectionType.POS_YAW);

    private final Activity activity;
    private final RelativeLayout rootLayout;
    private final LivenessBean livenessBean;

    public List<Detector.DetectionType> actionList;
    /**
     * [0] 当前动作的提示，[1] 剩余时间
     */
    public View[] actionViews;
    public int currentStep = -1;

    public ActionGuide(Activity activity, RelativeLayout rootLayout, LivenessBean livenessBean) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.livenessBean = livenessBean;
    }

    public void initViews() {
        TextView action = new TextView(activity);
        action.setTextColor(Color.WHITE);
        action.setTextSize(20);
        action.setGravity(Gravity.CENTER);
        action.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView countdown = new TextView(activity);
        countdown.setTextColor(Color.WHITE);
        countdown.setGravity(Gravity.CENTER);
        countdown.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        countdownParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (rootLayout != null) {
            rootLayout.addView(action, actionParams);
            rootLayout.addView(countdown, countdownParams);
        }
        actionViews = new View[]{action, countdown};
    }

    /**
     * 排出本次的动作序列，个数为 times（1 到 4 之间）
     */
    public void initActions() {
        List<Detector.DetectionType> all = new ArrayList<>(ACTIONS);
        if (livenessBean != null && livenessBean.random != 0) {
            Collections.shuffle(all);
        }
        int times = livenessBean == null ? 1 : Math.max(1, Math.min(livenessBean.times, all.size()));
        actionList = new ArrayList<>(all.subList(0, times));
    }

    public String getActionName(Detector.DetectionType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case BLINK:
                return "请眨眼";
            case MOUTH:
                return "请张嘴";
            case POS_PITCH:
                return "请缓慢点头";
            case POS_YAW:
                return "请左右摇头";
            default:
                return "";
        }
    }

    /**
     * 切换到下一个动作并显示提示
     */
    public void changeType(Detector.DetectionType type, long timeout) {
        currentStep++;
        if (actionViews == null) {
            return;
        }
        TextView action = (TextView) actionViews[0];
        action.setText(getActionName(type));
        action.setVisibility(View.VISIBLE);
    }

    public void updateCountdown(long millis) {
        if (actionViews == null) {
            return;
        }
        TextView countdown = (TextView) actionViews[1];
        countdown.setText(String.valueOf((millis + 999) / 1000));
        countdown.setVisibility(View.VISIBLE);
    }

    public void reset() {
        currentStep = -1;
        if (actionViews != null) {
            for (View view : actionViews) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void release() {
        if (actionViews != null && rootLayout != null) {
            for (View view : actionViews) {
                rootLayout.removeView(view);
            }
        }
        actionViews = null;
    }
}
