/*
 * Provides a small floating player, sized to a third of the screen width, that can take over the
 * video view of a ProductVideoComponent and hand it back. setVideoComponet links the two both
 * ways, after detaching from and unlinking any previous component. attachVideo moves the video
 * view in only when the component reports both paused and playing, and then shows this view.
 * detachVideo empties the container, returns the view to the component and hides this view. The
 * close button pauses the video and detaches it.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class ProductTinyVideoComponent extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;

    @BindView(R.id.close_button)
    ImageView mCloseButton;

    ProductVideoComponent videoComponent;
    /**
     * True while the video view sits in mVideoContainer; it stops attachVideo from adding the view
     * twice and stops detachVideo from acting when nothing is held.
     */
    boolean videoAttached = false;

    public ProductTinyVideoComponent(@NonNull Context context) {
        super(context);
    }

    public ProductTinyVideoComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.product_detail_tiny_video_layout, this);
        ButterKnife.bind(this);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13658,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (videoComponent != null) {
                    // The video is paused first, then its view goes back to the component through
                    // detachVideo.
                    videoComponent.pause();
                    detachVideo();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setVideoComponet(ProductVideoComponent videoComponent) {
        if (PatchProxy.proxy(new Object[]{videoComponent}, this, changeQuickRedirect, false, 13654,
                new Class[]{ProductVideoComponent.class}, void.class).isSupported) {
            return;
        }
        if (this.videoComponent != videoComponent) {
            // Any held video view is returned to the old component before the link changes, so it
            // never goes back to a component that did not own it.
            detachVideo();
            if (this.videoComponent != null) {
                this.videoComponent.setTinyVideoComponent(null);
            }

            this.videoComponent = videoComponent;
            if (videoComponent != null) {
                videoComponent.setTinyVideoComponent(this);
            }
        }
    }

    public void attachVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13655, new Class[0], void.class).isSupported) {
            return;
        }
        if (!videoAttached && videoComponent != null) {
            if (videoComponent.isPaused() && videoComponent.isVideoPlaying())
            {
                // The view is taken out of the component before it is added here, because an
                // Android view can have only one parent.
                ZAExoVideoView exoVideoView = videoComponent.getVideoView();
                videoComponent.detachVideoView();
                // Full container width, wrapped height and centred, so the video fills the
                // floating player's width.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mVideoContainer.addView(exoVideoView, params);
                setVisibility(VISIBLE);
                videoAttached = true;
            }
        }
    }

    public void detachVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13656, new Class[0], void.class).isSupported) {
            return;
        }
        if (videoAttached) {
            // removeAllViews releases the video view from this parent before attachVideoView gives
            // it back to the component.
            mVideoContainer.removeAllViews();
            videoAttached = false;
            if (videoComponent != null) {
                videoComponent.attachVideoView();
            }

            setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13657, new Class[0], void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // The floating player takes a third of the screen width
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, nothing is resized.
        if (params != null) {
            // Example: a 1080-pixel-wide screen gives a width of 360; integer division drops the
            // remainder, so 1081 also gives 360.
            params.width = screenWidth / 3;
            params.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }
}
