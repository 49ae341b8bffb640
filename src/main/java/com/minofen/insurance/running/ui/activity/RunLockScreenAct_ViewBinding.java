/*
 * Assigns RunLockScreenAct's four stat TextViews from the inflated view and nulls them on unbind.
 * A missing id or a view that is not a TextView makes the constructor throw IllegalStateException,
 * and a second unbind throws too.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class RunLockScreenAct_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RunLockScreenAct target;

    @UiThread
    public RunLockScreenAct_ViewBinding(RunLockScreenAct target, View view) {
        this.target = target;
        target.mRunKmTV = Utils.findRequiredViewAsType(view, R.id.km_tv, "field \'mRunKmTV\'", TextView.class);
        target.mRunSpeedTV = Utils.findRequiredViewAsType(view, R.id.running_speed, "field \'mRunSpeedTV\'", TextView.class);
        target.mRunTimeTV = Utils.findRequiredViewAsType(view, R.id.running_time, "field \'mRunTimeTV\'", TextView.class);
        target.mRunCalorieTV = Utils.findRequiredViewAsType(view, R.id.running_calorie, "field \'mRunCalorieTV\'", TextView.class);
    }

    @Override
    public void unbind() {
        RunLockScreenAct boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // unlockView is not handled here because the activity looks it up separately with
        // findViewById.
        this.target = null;
        boundTarget.mRunKmTV = null;
        boundTarget.mRunSpeedTV = null;
        boundTarget.mRunTimeTV = null;
        boundTarget.mRunCalorieTV = null;
    }
}
