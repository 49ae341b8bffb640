/*
 * Displays a picture and overlays its upload state. uploadPicture installs an animated in-progress
 * overlay and sends the file through ImageUploadRequest; on the reply it tells the caller's
 * UploadCallback and swaps the overlay for a failure drawable or none. One
 * GenericDraweeHierarchyBuilder is kept and rebuilt for every state change, so overlay and
 * rounding settings carry over until replaced. The picture redisplayed after an upload is
 * imageUri, which only setUploadedImage sets, so that call should come first.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.material.request.ImageUploadRequest;

public class HierarchyDraweeView extends BaseDraweeView {

    /**
     * Used for resource lookups in the failure paths; the other steps call getContext() instead.
     */
    private Context context;

    public HierarchyDraweeView(Context context) {
        super(context);
        this.context = context;
        initHierarchy();
    }

    public HierarchyDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHierarchy();
    }

    public HierarchyDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initHierarchy();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Drawable overlayDrawable;
    private String claimCode;
    /**
     * Created in every constructor before any state method runs, so those methods can assume it is
     * non-null.
     */
    private GenericDraweeHierarchyBuilder hierarchyBuilder;
    private String imageUrl;
    private Uri imageUri;
    private final int maxCount = 100;
    private final String uploadTag = "uploadePic";
    private int requestCode;
    private String uploadSystem;

    public void setUploadSystem(String system) {
        this.uploadSystem = system;
    }

    public String getUploadSystem() {
        return uploadSystem;
    }

    private void initHierarchy() {
        hierarchyBuilder = new GenericDraweeHierarchyBuilder(getContext().getResources());
    }

    public void setUploadedImage(Uri uri, boolean result) {

        // A failed result applies the failure overlay, and the builder keeps it, so later builds
        // show it until init or updateUploadState replaces it.
        if (!result) {
            hierarchyBuilder.setOverlay(context.getResources().getDrawable(R.drawable.uploading_fail));
            setHierarchy(hierarchyBuilder.build());
            ImageLoader.display(this, uri);
        } else {
            ImageLoader.display(this, uri);
        }
        imageUri = uri;
    }

    @Override
    public void setImageURI(String url) {
        ImageLoader.display(this, Uri.parse(url));
        imageUrl = url;
    }

    /**
     * @description 上传图片
     */
    public void uploadPicture(final int requestCode, final String claimCode, UploadRequest requestBody,
            final UploadCallback callback) {
        this.claimCode = claimCode;
        this.requestCode = requestCode;
        init();
        // The reply handler reports to the caller first, then updates the overlay. A success
        // result is cast to Url4UploadedImage, the type the request asks for.
        DataCallback resultCallback = new DataCallback() {
            @Override
            public void onDataBack(int code, Object result) {
                if (callback != null) {
                    callback.onUploadResult(requestCode, claimCode, true, (Url4UploadedImage) result);
                }
                updateUploadState(true);
            }

            @Override
            public void onNoData(int code, ResponseBase data) {
                if (callback != null) {
                    callback.onUploadResult(requestCode, claimCode, false, null);
                }
                updateUploadState(false);
            }
        };
        // An empty or null uploadSystem picks the claim-code endpoint. Otherwise the system is
        // copied into the caller's requestBody, which stays changed after the call.
        if (TextUtils.isEmpty(uploadSystem)) {
            new ImageUploadRequest().uploadClaimImage(this.requestCode, requestBody, resultCallback);
        } else {
            requestBody.uploadSystem = uploadSystem;
            new ImageUploadRequest().uploadClaimImageBySystem(this.requestCode, requestBody, resultCallback);
        }
    }

    public void init() {
        overlayDrawable = getContext().getResources().getDrawable(R.drawable.anim_uploading);
        hierarchyBuilder.setOverlay(overlayDrawable);
        setHierarchy(hierarchyBuilder.build());
        // After 300 ms the overlay is started as an AnimationDrawable, so the anim_uploading
        // resource must be one or the cast throws.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (overlayDrawable != null) {
                    ((AnimationDrawable) overlayDrawable).start();
                }
            }
        }, 300);
    }

    public void updateUploadState(boolean result) {
        // Both branches apply 3.5 dp rounded corners and differ only in the overlay: the failure
        // drawable or none. Each then reloads imageUri and requests a redraw through
        // postInvalidate, which may be called from any thread.
        if (!result) {
            RoundingParams params = RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(getContext(), 3.5f));
            hierarchyBuilder.setRoundingParams(params).setOverlay(context.getResources().getDrawable(R.drawable
                    .uploading_fail));
            setHierarchy(hierarchyBuilder.build());
            ImageLoader.display(this, imageUri);
            postInvalidate();
        } else {
            RoundingParams params = RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(getContext(), 3.5f));
            hierarchyBuilder.setRoundingParams(params).setOverlay(null);
            setHierarchy(hierarchyBuilder.build());
            ImageLoader.display(this, imageUri);
            postInvalidate();
        }
    }

    /**
     * Receives requestCode and claimCode as passed to uploadPicture, plus result true with the
     * response on success, or false with null data.
     */
    public interface UploadCallback {

        void onUploadResult(int requestCode, String claimCode, boolean result, Url4UploadedImage data);
    }
}
