/*
 * Shows one CMS image as a homepage list row that opens the first material's target when tapped.
 * bind casts the data to CMSProgram, and bindProgram takes the image URL from the first material.
 * With no usable URL the row is hidden and shrunk to zero size. A Fresco controller is built only
 * when the URL differs from lastImageUrl, so rebinding the same URL keeps the current image, its
 * playback and its click listener.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;

public class ActivityImageFloor extends FloorHolder {

    SimpleDraweeView imageView;
    /**
     * URL of the last controller built. It is null until the first bind with an image and is not
     * cleared when the row is later hidden.
     */
    private String lastImageUrl;

    public ActivityImageFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override void initViews(View itemView) {
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.activity_image);
    }

    @Override public void bind(Object data, int index, String flag) {
        bindProgram((CMSProgram) data, index, flag);
    }

    protected void bindProgram(final CMSProgram program, int index, String name) {
        String imageUrl = null;
        // Only the first material counts. A null program, a null or empty list, or a null first
        // item leaves imageUrl null, which hides the row below.
        if (program != null && program.materialVOList != null && program.materialVOList.size() > 0) {
            CMSItem item = program.materialVOList.get(0);
            if (item != null) {
                imageUrl = item.getImgUrl();
            }
        }

        RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Holders are recycled, so a size zeroed by an earlier empty bind is restored here
            // before the row is shown again.
            if (null != layoutParam) {
                layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            // TextUtils.equals treats two nulls as equal, but imageUrl is non-empty here, so the
            // first bind with an image always builds a controller.
            if (!TextUtils.equals(imageUrl, lastImageUrl)) {
                lastImageUrl = imageUrl;
                ControllerListener listener = new ControllerListener() {
                    public void onIntermediateSet(String id, ImageInfo imageInfo) {

                    }

                    public void onFinalSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Fresco passes an Animatable only for animated images. A static image
                        // skips this, and an animated one starts playing once it is fully loaded.
                        if (null != animatable) {
                            animatable.start();
                        }
                    }

                    @Override public void onFailure(String id, Throwable throwable) {

                    }

                    @Override public void onRelease(String id) {

                    }

                    @Override public void onSubmit(String id, Object callerContext) {

                    }

                    @Override public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        onFinalSet(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override public void onIntermediateImageSet(String id, Object imageInfo) {
                        onIntermediateSet(id, (ImageInfo) imageInfo);
                    }
                };
                // setOldController lets Fresco reuse the view's current controller instead of
                // allocating a new one.
                AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl)).setControllerListener(listener)
                        .setOldController(imageView.getController()).build();
                imageView.setController(controller);

                // The listener captures this bind's program. A later bind with the same URL does
                // not replace it, so taps keep following this program.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (program != null && program.materialVOList != null) {
                            CMSItem item = program.materialVOList.get(0);
                            CmsNavigator.getInstance().jump(context, item);
                        }
                    }
                });
            }
        } else {
            itemView.setVisibility(View.GONE);
            if (null != layoutParam) {
                layoutParam.height = 0;
                layoutParam.width = 0;
            }
        }
    }
}
