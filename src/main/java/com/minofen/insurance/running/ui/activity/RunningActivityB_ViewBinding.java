/*
 * Binds the running screen's views. The constructor finds each view by id in the given root and
 * writes it straight into the activity's package-private fields, and unbind writes null back into
 * every one of them. One instance serves one activity; after unbind it holds no target, and a
 * second unbind throws.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.RunStatusGroup;
import com.minofen.insurance.running.view.SlideUnlockView;

public class RunningActivityB_ViewBinding  implements Unbinder {
    private RunningActivityB target;

    /**
     * Butterknife's findRequired helpers throw if an id is missing or its view has the wrong type,
     * so the layout must contain all fourteen ids.
     */
    public RunningActivityB_ViewBinding(RunningActivityB target, View source) {
        this.target = target;
        target.mRunningDistanceTV = Utils.findRequiredViewAsType(source, R.id.running_kmiles, "field 'mRunningDistanceTV'", TextView.class);
        target.mSpeedTV = Utils.findRequiredViewAsType(source, R.id.running_speed, "field 'mSpeedTV'", TextView.class);
        target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.running_time, "field 'mTimeTV'", TextView.class);
        target.mCalorieTV = Utils.findRequiredViewAsType(source, R.id.running_calorie, "field 'mCalorieTV'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.running_map_view, "field 'mapView'", MapView.class);
        target.mRunStatusLayout = Utils.findRequiredViewAsType(source, R.id.running_status_layout, "field 'mRunStatusLayout'", RunStatusGroup.class);
        // Fields typed as plain View use findRequiredView, which needs no type cast.
        target.mLockMarskView = Utils.findRequiredView(source, R.id.lock_mask_view, "field 'mLockMarskView'");
        target.mSlideUnLockView = Utils.findRequiredViewAsType(source, R.id.slide_unlock_view, "field 'mSlideUnLockView'", SlideUnlockView.class);
        target.testKm = Utils.findRequiredViewAsType(source, R.id.test_km, "field 'testKm'", TextView.class);
        target.signalNoView = Utils.findRequiredView(source, R.id.running_gps_signal_no, "field 'signalNoView'");
        target.signalBadView = Utils.findRequiredView(source, R.id.running_gps_signal_bad, "field 'signalBadView'");
        target.signalGoodView = Utils.findRequiredView(source, R.id.running_gps_signal_good, "field 'signalGoodView'");
        target.mGotoPapaAlarmBtn = Utils.findRequiredView(source, R.id.goto_papa_alarm, "field 'mGotoPapaAlarmBtn'");
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountDownView.class);
    }

    public void unbind() {
        // The target is read into a local so the field can be cleared before the view fields.
        RunningActivityB target = this.target;
        if(target == null) {
            // Guards against unbinding twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRunningDistanceTV = null;
            target.mSpeedTV = null;
            target.mTimeTV = null;
            target.mCalorieTV = null;
            target.mapView = null;
            target.mRunStatusLayout = null;
            target.mLockMarskView = null;
            target.mSlideUnLockView = null;
            target.testKm = null;
            target.signalNoView = null;
            target.signalBadView = null;
            target.signalGoodView = null;
            target.mGotoPapaAlarmBtn = null;
            target.mCountDownView = null;
        }
    }
}
