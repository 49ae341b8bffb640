/*
 * Ties each of HomeDailyReadComponent's twelve view fields to the child with the matching id and
 * releases them in unbind. The component's initView reaches it through ButterKnife.bind, so the
 * fields hold views only after that call.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.policy.product.component.ZAExoVideoView;
import com.minofen.reactnative.module.video.exoplayer.AspectRatioFrameLayout;

public class HomeDailyReadComponent_ViewBinding implements Unbinder {
    private HomeDailyReadComponent target;

    @UiThread
    public HomeDailyReadComponent_ViewBinding(HomeDailyReadComponent target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent or the view
        // has a different type, so a layout change that drops one of these ids fails at bind time.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", ZAExoVideoView.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", SimpleDraweeView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'durationText'", TextView.class);
        target.personText = Utils.findRequiredViewAsType(source, R.id.video_person, "field 'personText'", TextView.class);
        // playDetailView is declared as a plain View, so findRequiredView is used with no type
        // check.
        target.playDetailView = Utils.findRequiredView(source, R.id.play_detail_ll, "field 'playDetailView'");
        target.aspectRatioFrameLayout = Utils.findRequiredViewAsType(source, R.id.aspectratio_layout, "field 'aspectRatioFrameLayout'", AspectRatioFrameLayout.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_controll, "field 'videoButton'", ImageView.class);
        target.articleLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'articleLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        HomeDailyReadComponent target = this.target;
        // Setting target to null first makes a second unbind throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the component's view fields are null, and any later call that touches them,
        // such as setCurrentVideo, fails.
        target.titleText = null;
        target.moreText = null;
        target.videoTitle = null;
        target.videoLayout = null;
        target.videoView = null;
        target.videoCover = null;
        target.durationText = null;
        target.personText = null;
        target.playDetailView = null;
        target.aspectRatioFrameLayout = null;
        target.videoButton = null;
        target.articleLayout = null;
    }
}
