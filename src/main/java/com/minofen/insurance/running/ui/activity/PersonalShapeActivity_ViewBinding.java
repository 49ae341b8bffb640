/*
 * Binds the activity's annotated view fields to the views in a layout, and clears them again. The
 * constructor looks up each required view by id and assigns it straight into the activity's field,
 * with typed lookups casting to ImageView, TextView or FrameLayout. unbind nulls the same fields
 * and drops the target reference, so it can run once per binding.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class PersonalShapeActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PersonalShapeActivity target;

    @UiThread
    public PersonalShapeActivity_ViewBinding(PersonalShapeActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.top_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mTallLayout = Utils.findRequiredView(source, R.id.phys_tall_layout, "field 'mTallLayout'");
        target.mWeightLayout = Utils.findRequiredView(source, R.id.phys_weight_layout, "field 'mWeightLayout'");
        target.mSexLayout = Utils.findRequiredView(source, R.id.phys_sex_layout, "field 'mSexLayout'");
        target.mBabyLayout = Utils.findRequiredView(source, R.id.phys_baby_layout, "field 'mBabyLayout'");
        target.mTallTV = Utils.findRequiredViewAsType(source, R.id.phys_tall_tv, "field 'mTallTV'", TextView.class);
        target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.phys_weight_tv, "field 'mWeightTV'", TextView.class);
        target.mSexTV = Utils.findRequiredViewAsType(source, R.id.phys_sex_tv, "field 'mSexTV'", TextView.class);
        target.mBabyTV = Utils.findRequiredViewAsType(source, R.id.phys_baby_tv, "field 'mBabyTV'", TextView.class);
        target.mChoiceContainer = Utils.findRequiredViewAsType(source, R.id.choice_container, "field 'mChoiceContainer'", FrameLayout.class);
        target.mGenerArrowView = Utils.findRequiredView(source, R.id.gender_arrow, "field 'mGenerArrowView'");
    }

    @Override
    public void unbind() {
        PersonalShapeActivity target = this.target;
        // A second unbind call throws, since the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, so the binding holds nothing once unbind
        // returns.
        this.target = null;

        target.mBackBtn = null;
        target.mTallLayout = null;
        target.mWeightLayout = null;
        target.mSexLayout = null;
        target.mBabyLayout = null;
        target.mTallTV = null;
        target.mWeightTV = null;
        target.mSexTV = null;
        target.mBabyTV = null;
        target.mChoiceContainer = null;
        target.mGenerArrowView = null;
    }
}
