/*
 * Connects the run-result screen's views to RunningResultActivity's fields and releases them
 * again. The constructor finds each view by ID under the supplied root and assigns it to the
 * target's field. unbind() clears the same fields and the target reference. The two methods
 * therefore have to stay in step field by field, and a binder can only be unbound once. The views
 * cover the title bar, the run figures, the runner's details, the risk breakdown, the share button
 * and the map area.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.RiskProgressBar;

public class RunningResultActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind(). unbind() uses a null value here to detect a
     * repeated call.
     */
    private RunningResultActivity target;

    /**
     * Must be constructed after the result layout is in place under view. A missing ID makes the
     * required lookup throw, and a view of the wrong class makes the AsType lookup throw. The
     * quoted field text is used to name the field in that error. Lookups run top to bottom, so if
     * one fails, the fields assigned earlier stay set and target is already non-null.
     */
    @UiThread
    public RunningResultActivity_ViewBinding(RunningResultActivity runningResultActivity, View view) {
        this.target = runningResultActivity;
        // Fields bound with findRequiredView, like mTitleBar here and mUserInfoView, mRiskLayout,
        // mShareBtn and mMapMaskView below, get a plain View with no type check.
        runningResultActivity.mTitleBar = Utils.findRequiredView(view, R.id.title_bar, "field 'mTitleBar'");
        runningResultActivity.mTittleTV = Utils.findRequiredViewAsType(view, R.id.top_bar_title, "field 'mTittleTV'", TextView.class);
        runningResultActivity.mBackBtn = Utils.findRequiredViewAsType(view, R.id.top_back_btn, "field 'mBackBtn'", ImageView.class);
        runningResultActivity.mScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scrollview, "field 'mScrollView'", NestedScrollView.class);
        runningResultActivity.mUserInfoView = Utils.findRequiredView(view, R.id.user_info_layout, "field 'mUserInfoView'");
        runningResultActivity.mRedPacketBtn = Utils.findRequiredViewAsType(view, R.id.get_red_packet, "field 'mRedPacketBtn'", ImageView.class);
        // The run distance is bound to two separate TextViews, each found under its own ID.
        runningResultActivity.mRunDistanceIntTV = Utils.findRequiredViewAsType(view, R.id.run_result_km_int, "field 'mRunDistanceIntTV'", TextView.class);
        runningResultActivity.mRunDistanceFloatTV = Utils.findRequiredViewAsType(view, R.id.run_result_km_float, "field 'mRunDistanceFloatTV'", TextView.class);
        runningResultActivity.mRunnerAvatarIV = Utils.findRequiredViewAsType(view, R.id.runner_avatar, "field 'mRunnerAvatarIV'", SimpleDraweeView.class);
        runningResultActivity.mRunnerNameTV = Utils.findRequiredViewAsType(view, R.id.runner_name, "field 'mRunnerNameTV'", TextView.class);
        runningResultActivity.mRunnerStartTimeTV = Utils.findRequiredViewAsType(view, R.id.runner_start_time, "field 'mRunnerStartTimeTV'", TextView.class);
        runningResultActivity.mRunSpeedTV = Utils.findRequiredViewAsType(view, R.id.running_speed, "field 'mRunSpeedTV'", TextView.class);
        runningResultActivity.mRunTimeTV = Utils.findRequiredViewAsType(view, R.id.running_time, "field 'mRunTimeTV'", TextView.class);
        runningResultActivity.mRunCalorieTV = Utils.findRequiredViewAsType(view, R.id.running_calorie, "field 'mRunCalorieTV'", TextView.class);
        // The risk section binds one overall level TextView. Then, for each of three categories
        // (environment, sport and health), it binds a level TextView, a RiskProgressBar and a
        // description TextView, each set in its own block below.
        runningResultActivity.mRunRiskLevelTV = Utils.findRequiredViewAsType(view, R.id.running_risk_level, "field 'mRunRiskLevelTV'", TextView.class);
        runningResultActivity.mRiskLayout = Utils.findRequiredView(view, R.id.risk_layout, "field 'mRiskLayout'");
        runningResultActivity.mRunEnvRiskLevelTV = Utils.findRequiredViewAsType(view, R.id.run_env_risk, "field 'mRunEnvRiskLevelTV'", TextView.class);
        runningResultActivity.mRunSportRiskLevelTV = Utils.findRequiredViewAsType(view, R.id.run_sprot_risk, "field 'mRunSportRiskLevelTV'", TextView.class);
        runningResultActivity.mRunHealthRiskLevelTV = Utils.findRequiredViewAsType(view, R.id.run_health_risk, "field 'mRunHealthRiskLevelTV'", TextView.class);
        runningResultActivity.mEnvRiskBar = Utils.findRequiredViewAsType(view, R.id.prograss_bar_env, "field 'mEnvRiskBar'", RiskProgressBar.class);
        runningResultActivity.mSprotRiskBar = Utils.findRequiredViewAsType(view, R.id.prograss_bar_sport, "field 'mSprotRiskBar'", RiskProgressBar.class);
        runningResultActivity.mHealthRiskBar = Utils.findRequiredViewAsType(view, R.id.prograss_bar_health, "field 'mHealthRiskBar'", RiskProgressBar.class);
        runningResultActivity.mRunEnvRiskDescTV = Utils.findRequiredViewAsType(view, R.id.risk_env_desc_tv, "field 'mRunEnvRiskDescTV'", TextView.class);
        runningResultActivity.mRunSprotRiskDescTV = Utils.findRequiredViewAsType(view, R.id.risk_sport_desc_tv, "field 'mRunSprotRiskDescTV'", TextView.class);
        runningResultActivity.mRunHealthRiskDescTV = Utils.findRequiredViewAsType(view, R.id.risk_health_desc_tv, "field 'mRunHealthRiskDescTV'", TextView.class);
        runningResultActivity.mShareBtn = Utils.findRequiredView(view, R.id.share_btn, "field 'mShareBtn'");
        // The container and the MapView are looked up independently from the same root. This
        // binder does not check how they are nested.
        runningResultActivity.mMapContainer = Utils.findRequiredViewAsType(view, R.id.map_view_container, "field 'mMapContainer'", FrameLayout.class);
        runningResultActivity.mMapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mMapView'", MapView.class);
        runningResultActivity.mMapMaskView = Utils.findRequiredView(view, R.id.map_mask_view, "field 'mMapMaskView'");
    }

    @Override
    public void unbind() {
        RunningResultActivity runningResultActivity = this.target;
        // Reached on a second unbind(). It throws rather than clearing already-cleared fields.
        if (runningResultActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any later unbind() fail at the check
        // above.
        this.target = null;
        // Once nulled, the activity no longer holds these views. Any of its code that reads one of
        // these fields after unbind() gets null.
        runningResultActivity.mTitleBar = null;
        runningResultActivity.mTittleTV = null;
        runningResultActivity.mBackBtn = null;
        runningResultActivity.mScrollView = null;
        runningResultActivity.mUserInfoView = null;
        runningResultActivity.mRedPacketBtn = null;
        runningResultActivity.mRunDistanceIntTV = null;
        runningResultActivity.mRunDistanceFloatTV = null;
        runningResultActivity.mRunnerAvatarIV = null;
        runningResultActivity.mRunnerNameTV = null;
        runningResultActivity.mRunnerStartTimeTV = null;
        runningResultActivity.mRunSpeedTV = null;
        runningResultActivity.mRunTimeTV = null;
        runningResultActivity.mRunCalorieTV = null;
        runningResultActivity.mRunRiskLevelTV = null;
        runningResultActivity.mRiskLayout = null;
        runningResultActivity.mRunEnvRiskLevelTV = null;
        runningResultActivity.mRunSportRiskLevelTV = null;
        runningResultActivity.mRunHealthRiskLevelTV = null;
        runningResultActivity.mEnvRiskBar = null;
        runningResultActivity.mSprotRiskBar = null;
        runningResultActivity.mHealthRiskBar = null;
        runningResultActivity.mRunEnvRiskDescTV = null;
        runningResultActivity.mRunSprotRiskDescTV = null;
        runningResultActivity.mRunHealthRiskDescTV = null;
        runningResultActivity.mShareBtn = null;
        runningResultActivity.mMapContainer = null;
        runningResultActivity.mMapView = null;
        runningResultActivity.mMapMaskView = null;
    }
}
