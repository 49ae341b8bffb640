/*
 * Connects CompleteInfoActivity's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each of the ten views by id under the given root and
 * assigns it into the activity. The typed lookups also check the view's class, and a missing view
 * makes the lookup throw. unbind drops the activity reference and nulls the same ten fields, so a
 * second call finds target null and throws IllegalStateException.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.CountDownView;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private CompleteInfoActivity target;

    @UiThread
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity completeInfoActivity, View view) {
        this.target = completeInfoActivity;
        completeInfoActivity.mBackBtn = Utils.findRequiredViewAsType(view, R.id.top_back_btn, "field 'mBackBtn'", ImageView.class);
        completeInfoActivity.tv_select_tips = Utils.findRequiredViewAsType(view, R.id.tv_select_tips, "field 'tv_select_tips'", TextView.class);
        completeInfoActivity.tv_operate = Utils.findRequiredViewAsType(view, R.id.tv_operate, "field 'tv_operate'", TextView.class);
        completeInfoActivity.tv_page_tips = Utils.findRequiredViewAsType(view, R.id.tv_page_tips, "field 'tv_page_tips'", TextView.class);
        completeInfoActivity.weight_wheel_view = Utils.findRequiredViewAsType(view, R.id.weight_wheel_view, "field 'weight_wheel_view'", WheelView.class);
        completeInfoActivity.height_wheel_view = Utils.findRequiredViewAsType(view, R.id.height_wheel_view, "field 'height_wheel_view'", WheelView.class);
        // gender_layout and the two gender icons are declared as plain Views, so they are found
        // without a type check.
        completeInfoActivity.gender_layout = Utils.findRequiredView(view, R.id.gender_layout, "field 'gender_layout'");
        completeInfoActivity.mManIcon = Utils.findRequiredView(view, R.id.ll_man, "field 'mManIcon'");
        completeInfoActivity.mFemaleIcon = Utils.findRequiredView(view, R.id.ll_female, "field 'mFemaleIcon'");
        completeInfoActivity.mCountDownView = Utils.findRequiredViewAsType(view, R.id.count_down_view, "field 'mCountDownView'", CountDownView.class);
    }

    @Override
    public void unbind() {
        CompleteInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBackBtn = null;
        target.tv_select_tips = null;
        target.tv_operate = null;
        target.tv_page_tips = null;
        target.weight_wheel_view = null;
        target.height_wheel_view = null;
        target.gender_layout = null;
        target.mManIcon = null;
        target.mFemaleIcon = null;
        target.mCountDownView = null;
    }
}
