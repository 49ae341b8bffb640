/*
 * Wires the poster screen's views into ShareRunPosterActivity's fields and clears them afterwards.
 * The constructor finds each view by ID beneath the given root and stores it in the target.
 * unbind() sets those fields and the target back to null. The fields here match the @BindView
 * fields of the activity, and a binder can only be unbound once.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ShareRunPosterActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the activity from construction until unbind(). Once null, any further unbind() fails.
     */
    private ShareRunPosterActivity target;

    /**
     * Must run after the poster layout exists under view. Each lookup throws on a missing ID, and
     * the AsType lookups also throw on a wrong class, naming the field in the message. Fields
     * assigned before a failing lookup stay set.
     */
    @UiThread
    public ShareRunPosterActivity_ViewBinding(ShareRunPosterActivity shareRunPosterActivity, View view) {
        this.target = shareRunPosterActivity;
        shareRunPosterActivity.mRunnerAvatarIV = Utils.findRequiredViewAsType(view, R.id.runner_avatar, "field 'mRunnerAvatarIV'", SimpleDraweeView.class);
        shareRunPosterActivity.mRunnerNameTV = Utils.findRequiredViewAsType(view, R.id.runner_name, "field 'mRunnerNameTV'", TextView.class);
        shareRunPosterActivity.mRunStartTimeTV = Utils.findRequiredViewAsType(view, R.id.runner_time, "field 'mRunStartTimeTV'", TextView.class);
        shareRunPosterActivity.mRunDistanceTV = Utils.findRequiredViewAsType(view, R.id.total_distance_tv, "field 'mRunDistanceTV'", TextView.class);
        shareRunPosterActivity.mRunSpeedTV = Utils.findRequiredViewAsType(view, R.id.running_speed, "field 'mRunSpeedTV'", TextView.class);
        shareRunPosterActivity.mRunTimeTV = Utils.findRequiredViewAsType(view, R.id.running_time, "field 'mRunTimeTV'", TextView.class);
        shareRunPosterActivity.mRunCalorieTV = Utils.findRequiredViewAsType(view, R.id.running_calorie, "field 'mRunCalorieTV'", TextView.class);
        // mQrIV and the map container, map view and QR layout bound below are the same views that
        // saveOrSharePoster passes to MapUtils when composing the poster.
        shareRunPosterActivity.mQrIV = Utils.findRequiredViewAsType(view, R.id.qr_image_view, "field 'mQrIV'", SimpleDraweeView.class);
        shareRunPosterActivity.mSaveBtn = Utils.findRequiredViewAsType(view, R.id.save_to_album_btn, "field 'mSaveBtn'", TextView.class);
        shareRunPosterActivity.mShareBtn = Utils.findRequiredViewAsType(view, R.id.share_my_poster_btn, "field 'mShareBtn'", TextView.class);
        shareRunPosterActivity.mMapContainer = Utils.findRequiredViewAsType(view, R.id.map_container, "field 'mMapContainer'", RelativeLayout.class);
        shareRunPosterActivity.mMapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mMapView'", MapView.class);
        // The mask, QR layout and info card are bound as plain View, with no class check.
        shareRunPosterActivity.mMapMaskView = Utils.findRequiredView(view, R.id.map_mask_view, "field 'mMapMaskView'");
        shareRunPosterActivity.mQrLayout = Utils.findRequiredView(view, R.id.float_layout, "field 'mQrLayout'");
        shareRunPosterActivity.mRunInfoLayout = Utils.findRequiredView(view, R.id.bottom_card, "field 'mRunInfoLayout'");
    }

    @Override
    public void unbind() {
        ShareRunPosterActivity shareRunPosterActivity = this.target;
        // A repeated unbind() lands here and throws.
        if (shareRunPosterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes that repeated call fail.
        this.target = null;
        // After this, any activity code that reads these fields, such as the screenshot callback
        // using mMapContainer, gets null.
        shareRunPosterActivity.mRunnerAvatarIV = null;
        shareRunPosterActivity.mRunnerNameTV = null;
        shareRunPosterActivity.mRunStartTimeTV = null;
        shareRunPosterActivity.mRunDistanceTV = null;
        shareRunPosterActivity.mRunSpeedTV = null;
        shareRunPosterActivity.mRunTimeTV = null;
        shareRunPosterActivity.mRunCalorieTV = null;
        shareRunPosterActivity.mQrIV = null;
        shareRunPosterActivity.mSaveBtn = null;
        shareRunPosterActivity.mShareBtn = null;
        shareRunPosterActivity.mMapContainer = null;
        shareRunPosterActivity.mMapView = null;
        shareRunPosterActivity.mMapMaskView = null;
        shareRunPosterActivity.mQrLayout = null;
        shareRunPosterActivity.mRunInfoLayout = null;
    }
}
