/*
 * Compound view showing a four-stage progress strip inflated from layout_msj_credit_steps_info,
 * where each stage has an icon, a label, and left and right connecting lines. setCreditStep
 * records the reached stage in currentStep and then redraws every stage through setStepView.
 * setStepView marks the stages up to and including that one as passed and the rest as pending.
 * Each per-stage method picks its icon and label and hands off to updateStep, which colors the
 * label and lines and compares against currentStep to end the green line at the reached stage.
 * Every constructor inflates the layout and starts at STEP.FIRST.
 */
package com.minofen.user.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.user.R;

public class MsjCreditStepsInfoView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    ViewGroup firstStepView;
    ViewGroup secStepView;
    ViewGroup thirdStepView;
    ViewGroup fourthStepView;
    /**
     * The stage last set through setCreditStep; updateStep reads it to decide where the green
     * connecting line stops.
     */
    STEP currentStep;

    public MsjCreditStepsInfoView(Context context) {
        super(context);
        initView(context);
    }

    public MsjCreditStepsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MsjCreditStepsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19776, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msj_credit_steps_info, null);
        // The inflated layout is added as a full-width, content-height child, and the four stage
        // groups are then looked up inside it by id.
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstStepView = view.findViewById(R.id.first_step);
        secStepView = view.findViewById(R.id.sec_step);
        thirdStepView = view.findViewById(R.id.third_step);
        fourthStepView = view.findViewById(R.id.fourth_step);
        setCreditStep(STEP.FIRST);
    }


    private void setStepView(STEP creditStep) {
        if (PatchProxy.proxy(new Object[]{creditStep}, this, changeQuickRedirect, false, 19777, new Class[]{STEP.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each case is cumulative: for SEC the first two stages pass and the last two stay
        // pending. All four stages are refreshed on every call, so moving back to an earlier stage
        // also resets the later ones to pending.
        switch (creditStep) {
            case FIRST:
                updateFirstStep(true);
                updateSecStep(false);
                updateThirdStep(false);
                updateFourthStep(false);
                break;
            case SEC:
                updateFirstStep(true);
                updateSecStep(true);
                updateThirdStep(false);
                updateFourthStep(false);
                break;
            case THIRD:
                updateFirstStep(true);
                updateSecStep(true);
                updateThirdStep(true);
                updateFourthStep(false);
                break;
            case FOURTH:
                updateFirstStep(true);
                updateSecStep(true);
                updateThirdStep(true);
                updateFourthStep(true);
                break;
        }
    }

    private void updateFirstStep(boolean isPass) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first stage uses the same icon whether it is passed or not.
        int msj_credit_first_0 = R.drawable.msj_credit_first_0;
        updateStep(firstStepView, msj_credit_first_0, isPass, STEP.FIRST, "实名认证");
    }

    private void updateSecStep(boolean isPass) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19779, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passed stages use the _0 icon and pending stages use the _1 icon.
        int msj_credit_first_0 = isPass ? R.drawable.msj_credit_sec_0 : R.drawable.msj_credit_sec_1;
        updateStep(secStepView, msj_credit_first_0, isPass, STEP.SEC, "常用信息");
    }

    private void updateThirdStep(boolean isPass) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19780, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int msj_credit_first_0 = isPass ? R.drawable.msj_credit_third_0 : R.drawable.msj_credit_third_1;
        updateStep(thirdStepView, msj_credit_first_0, isPass, STEP.THIRD, "芝麻信用");
    }

    private void updateFourthStep(boolean isPass) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19781, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int msj_credit_first_0 = isPass ? R.drawable.msj_credit_fourth_0 : R.drawable.msj_credit_fourth_1;
        updateStep(fourthStepView, msj_credit_first_0, isPass, STEP.FOURTH, "自拍识别");
    }


    /**
     * The currentStep parameter names the stage being drawn and shadows the field, while
     * this.currentStep is the stage the user has reached. Passed stages color the label and left
     * line #12C286, and pending stages color them #C8C8C8.
     */
    private void updateStep(ViewGroup stepINfoView, int imgSrc, boolean isPass, STEP currentStep, String stepInfoText) {
        if (PatchProxy.proxy(new Object[]{stepINfoView, imgSrc, Byte.valueOf(isPass ? (byte) 1 : (byte) 0), currentStep, stepInfoText}, this, changeQuickRedirect, false, 19782, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE, STEP.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception, such as a missing child view, is caught and ignored, which can leave a
        // stage partly updated.
        try {
            int c;
            if (isPass) {
                c = Color.parseColor("#12C286");
            } else {
                c = Color.parseColor("#C8C8C8");
            }
            ImageView imageView = stepINfoView.findViewById(R.id.credit_img);
            View leftLine = stepINfoView.findViewById(R.id.line_left);
            View rightLine = stepINfoView.findViewById(R.id.line_right);

            TextView textView = stepINfoView.findViewById(R.id.credit_steps_text);
            textView.setText(stepInfoText + "");
            imageView.setBackground(getResources().getDrawable(imgSrc));
            textView.setTextColor(c);
            leftLine.setBackgroundColor(c);
            // The right line stays grey on the reached stage itself, so the green run ends there.
            // After setCreditStep(THIRD), stages one and two get green right lines, stage three
            // gets a grey one, and stage four is grey throughout.
            if (isPass) {
                if (this.currentStep == currentStep) {
                    rightLine.setBackgroundColor(Color.parseColor("#C8C8C8"));
                } else {
                    rightLine.setBackgroundColor(Color.parseColor("#12C286"));
                }
            } else {
                rightLine.setBackgroundColor(Color.parseColor("#C8C8C8"));
            }
            // The first stage never shows a left line and the last stage never shows a right line;
            // the first stage's label is always set to #12C286.
            if (currentStep == STEP.FIRST) {
                leftLine.setVisibility(GONE);
                textView.setTextColor(Color.parseColor("#12C286"));
            }
            if (currentStep == STEP.FOURTH) {
                rightLine.setVisibility(GONE);
            }
        } catch (Exception e) {
        }

    }

    public void setCreditStep(STEP creditStep) {
        if (PatchProxy.proxy(new Object[]{creditStep}, this, changeQuickRedirect, false, 19783, new Class[]{STEP.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field must be set before setStepView runs, because updateStep compares each stage
        // against it to color the right lines.
        this.currentStep = creditStep;
        setStepView(creditStep);
    }

    public enum STEP {
        FIRST, SEC, THIRD, FOURTH;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
