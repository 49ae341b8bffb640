/*
 * Binds the running screen's views into RunningActivity's fields, and later clears them. The
 * constructor looks up each view by ID under the given root view and writes it into the matching
 * field of the target. unbind() nulls those same fields and drops the target. Because of this, the
 * two methods must name the same fields, and each binder can be unbound only once.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.RunStatusGroup;
import com.minofen.insurance.running.view.SlideUnlockView;

public class RunningActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind(). A null value means this binder has already
     * been unbound.
     */
    private RunningActivity target;

    /**
     * Must run after the layout holding these IDs exists under view. Each required lookup throws
     * if its ID is missing. The AsType variant also fails when the view is not of the given class,
     * and the quoted field text names the field in that error. Assignments run in order, so if a
     * lookup fails, the fields set before it keep their views.
     */
    @UiThread
    public RunningActivity_ViewBinding(RunningActivity runningActivity, View view) {
        this.target = runningActivity;
        runningActivity.mRunningDistanceTV = Utils.findRequiredViewAsType(view, R.id.running_kmiles, "field 'mRunningDistanceTV'", TextView.class);
        runningActivity.mSpeedTV = Utils.findRequiredViewAsType(view, R.id.running_speed, "field 'mSpeedTV'", TextView.class);
        runningActivity.mTimeTV = Utils.findRequiredViewAsType(view, R.id.running_time, "field 'mTimeTV'", TextView.class);
        runningActivity.mCalorieTV = Utils.findRequiredViewAsType(view, R.id.running_calorie, "field 'mCalorieTV'", TextView.class);
        runningActivity.mapView = Utils.findRequiredViewAsType(view, R.id.running_map_view, "field 'mapView'", MapView.class);
        runningActivity.mRunStatusLayout = Utils.findRequiredViewAsType(view, R.id.running_status_layout, "field 'mRunStatusLayout'", RunStatusGroup.class);
        // Bound as a plain View with no class check. The three GPS signal views and
        // mGotoPapaAlarmBtn below are bound the same way.
        runningActivity.mLockMarskView = Utils.findRequiredView(view, R.id.lock_mask_view, "field 'mLockMarskView'");
        runningActivity.mSlideUnLockView = Utils.findRequiredViewAsType(view, R.id.slide_unlock_view, "field 'mSlideUnLockView'", SlideUnlockView.class);
        runningActivity.testInfoTV = Utils.findRequiredViewAsType(view, R.id.logcat_tv, "field 'testInfoTV'", TextView.class);
        runningActivity.signalNoView = Utils.findRequiredView(view, R.id.running_gps_signal_no, "field 'signalNoView'");
        runningActivity.signalBadView = Utils.findRequiredView(view, R.id.running_gps_signal_bad, "field 'signalBadView'");
        runningActivity.signalGoodView = Utils.findRequiredView(view, R.id.running_gps_signal_good, "field 'signalGoodView'");
        runningActivity.mGotoPapaAlarmBtn = Utils.findRequiredView(view, R.id.goto_papa_alarm, "field 'mGotoPapaAlarmBtn'");
        runningActivity.mCountDownView = Utils.findRequiredViewAsType(view, R.id.count_down_view, "field 'mCountDownView'", CountDownView.class);
    }

    @Override
    public void unbind() {
        RunningActivity runningActivity = this.target;
        // A second unbind() reaches this check and throws, instead of nulling the fields again.
        if (runningActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, and that is what makes a repeated
        // call fail at the check above.
        this.target = null;
        // From here on the activity no longer holds these views, so any of its code that reads
        // these fields afterwards gets null.
        runningActivity.mRunningDistanceTV = null;
        runningActivity.mSpeedTV = null;
        runningActivity.mTimeTV = null;
        runningActivity.mCalorieTV = null;
        runningActivity.mapView = null;
        runningActivity.mRunStatusLayout = null;
        runningActivity.mLockMarskView = null;
        runningActivity.mSlideUnLockView = null;
        runningActivity.testInfoTV = null;
        runningActivity.signalNoView = null;
        runningActivity.signalBadView = null;
        runningActivity.signalGoodView = null;
        runningActivity.mGotoPapaAlarmBtn = null;
        runningActivity.mCountDownView = null;
    }
}
