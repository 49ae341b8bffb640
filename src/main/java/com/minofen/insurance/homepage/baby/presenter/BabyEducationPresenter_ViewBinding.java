/*
 * Connects a BabyEducationPresenter's five annotated view fields to the views under a source view,
 * and disconnects them again on unbind.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class BabyEducationPresenter_ViewBinding implements Unbinder {
    private BabyEducationPresenter target;

    @UiThread
    public BabyEducationPresenter_ViewBinding(BabyEducationPresenter target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an exception
        // whose message names the quoted field.
        target.mBabyEducationTitle = Utils.findRequiredViewAsType(source, R.id.baby_education_title, "field 'mBabyEducationTitle'", TextView.class);
        target.mBabyEducationImg = Utils.findRequiredViewAsType(source, R.id.baby_education_img, "field 'mBabyEducationImg'", BaseDraweeView.class);
        target.mBabyEducationName = Utils.findRequiredViewAsType(source, R.id.baby_education_name, "field 'mBabyEducationName'", TextView.class);
        target.mBabyEducationZx = Utils.findRequiredViewAsType(source, R.id.baby_education_zx, "field 'mBabyEducationZx'", TextView.class);
        target.mBabyEducationRoot = Utils.findRequiredViewAsType(source, R.id.baby_education_root, "field 'mBabyEducationRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BabyEducationPresenter target = this.target;
        // Unbind works once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so this binder holds
        // nothing afterwards.
        this.target = null;
        target.mBabyEducationTitle = null;
        target.mBabyEducationImg = null;
        target.mBabyEducationName = null;
        target.mBabyEducationZx = null;
        target.mBabyEducationRoot = null;
    }
}
