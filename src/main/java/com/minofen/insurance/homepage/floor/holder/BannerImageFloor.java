/*
 * Shows a banner row whose main image loads into bannerView, with an optional icon image placed in
 * staticBannerView while bannerView has no controller yet. bindProgram reads the first material of
 * the CMSProgram and, when colorListener is set, reports its homeBannerRgb color. It then either
 * shows the row and loads the main URL, or hides the row at zero size. A new Fresco controller is
 * built only when the URL changes from lastImageUrl. Once the main image has been set, the static
 * view is hidden after a 2000 ms delay.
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
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;

import org.json.JSONObject;

public class BannerImageFloor extends FloorHolder {

    SimpleDraweeView bannerView;
    SimpleDraweeView staticBannerView;
    /**
     * URL behind the current bannerView controller. Equal URLs on later binds skip the reload.
     */
    String lastImageUrl;

    public BannerImageFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override void initViews(View itemView) {
        bannerView = (SimpleDraweeView) itemView.findViewById(R.id.huodong_banner);
        staticBannerView = (SimpleDraweeView) itemView.findViewById(R.id.huodong_banner_static);
    }

    @Override public void bind(Object data, int index, String flag) {
        bindProgram((CMSProgram) data, index, flag);
    }

    protected void bindProgram(final CMSProgram program, int index, String flag) {
        String imageUrl = null;
        String gifImageUrl = null;
        if (program != null && program.materialVOList != null && program.materialVOList.size() > 0) {
            CMSItem item = program.materialVOList.get(0);
            if (item != null) {
                imageUrl = item.getImgUrl();
                gifImageUrl = item.getIconImgUrl();
                try {
                    // Any exception here lands in the catch and reports the fallback "#ffffff"
                    // instead. This covers extroInfo that is not JSON text and JSON with no
                    // homeBannerRgb key.
                    JSONObject extraObj = new JSONObject(item.extroInfo);
                    // A non-string value fails the cast and also reaches the catch. An empty
                    // string reports nothing at all, not the fallback. A value such as "#ff8800"
                    // is passed on as it stands.
                    if (!TextUtils.isEmpty((String) extraObj.get("homeBannerRgb"))) {
                        String bannerColor = (String) extraObj.get("homeBannerRgb");
                        if (null != colorListener)
                            colorListener.onFloorSelected(bannerColor);
                    }
                } catch (Exception e) {
                    if (null != colorListener)
                        colorListener.onFloorSelected("#ffffff");
                }
            }
        }
        // True only while bannerView has no controller and staticBannerView is still INVISIBLE.
        // Once the view is set VISIBLE here, or GONE after a load, later binds skip this block.
        if (!TextUtils.isEmpty(gifImageUrl) && bannerView.getController() == null && staticBannerView.getVisibility() == View.INVISIBLE) { // 加载静态图
            FrescoUtils.setImage(staticBannerView, gifImageUrl);
            staticBannerView.setVisibility(View.VISIBLE);
            staticBannerView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (program != null && program.materialVOList != null) {
                        CMSItem item = program.materialVOList.get(0);
                        CmsNavigator.getInstance().jump(context, item);
                    }
                }
            });
        }

        RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (null != layoutParam) {
                layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            // A new controller also brings a new listener, so the delayed hide and the start of
            // playback happen again for each newly loaded URL.
            if (!TextUtils.equals(imageUrl, lastImageUrl)) {
                lastImageUrl = imageUrl;
                ControllerListener listener = new ControllerListener() {
                    public void onIntermediateSet(String id, ImageInfo imageInfo) {

                    }

                    public void onFinalSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // bannerView is made visible at once, but the static view stays visible
                        // for another 2000 ms, so both show during that span.
                        MainHandler.postDelayed(new Runnable() {
                            @Override public void run() {
                                staticBannerView.setVisibility(View.GONE);
                            }
                        }, 2000);
                        bannerView.setVisibility(View.VISIBLE);
                        // Only animated images come with an Animatable, so only those are started.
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
                // The old controller is passed so Fresco can reuse it rather than allocate
                // another.
                AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl)).setControllerListener(listener)
                        .setOldController(bannerView.getController()).build();
                bannerView.setController(controller);

                // Captures this bind's program, so taps follow it until the URL next changes.
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (program != null && program.materialVOList != null) {
                            CMSItem item = program.materialVOList.get(0);
                            CmsNavigator.getInstance().jump(context, item);
                        }
                    }
                });
            }
        } else {
            // With no main image the row is hidden and its size zeroed. The color report and the
            // static-view step above have already run by this point.
            itemView.setVisibility(View.GONE);
            if (null != layoutParam) {
                layoutParam.height = 0;
                layoutParam.width = 0;
            }
        }
    }
}
