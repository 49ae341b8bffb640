/*
 * Shows a two-option picker inflated from a layout, preselects the option that matches the given
 * code, and reports each tap through a callback. Only "M" and "F" preselect an option; any other
 * value, including the empty default, leaves both unselected. Each click handler clears the other
 * option and selects its own, so after any tap one option is selected. It then calls the listener
 * with 0 and that option's label. This runs inside NBSActionInstrumentation enter and exit calls,
 * after a PatchProxy check.
 */
package com.minofen.insurance.running.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.insurance.running.picker.ResultCallback;

public class SexChoiceView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    String sex = "";
    private View maleView;
    private View femaleView;
    private View submitButton;
    private ResultCallback listener;

    /**
     * The code and listener are stored before initView, which reads both; a null listener is
     * simply skipped on clicks.
     */
    public SexChoiceView(Context context, String sex, ResultCallback listener) {
        super(context);
        this.sex = sex;
        this.listener = listener;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7509, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.layer_sex_choice_layout, this);

        maleView = findViewById(R.id.ll_man);
        femaleView = findViewById(R.id.ll_female);
        submitButton = findViewById(R.id.sex_submit_btn);

        if (TextUtils.equals("M", sex)) {
            maleView.setSelected(true);
            femaleView.setSelected(false);
        } else if (TextUtils.equals("F", sex)) {
            femaleView.setSelected(true);
            maleView.setSelected(false);
        }

        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An early PatchProxy return skips both instrumentation calls as well as the
                // selection change.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The other option is deselected before this one is selected, so the two never end
                // up selected together.
                femaleView.setSelected(false);
                maleView.setSelected(true);
                if (listener != null) {
                    // The callback receives 0 and the label text, not the "M" or "F" code used for
                    // preselection.
                    listener.onFailure(0, "男");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7511, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Mirrors the male handler with the roles swapped.
                maleView.setSelected(false);
                femaleView.setSelected(true);
                if (listener != null) {
                    listener.onFailure(0, "女");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
