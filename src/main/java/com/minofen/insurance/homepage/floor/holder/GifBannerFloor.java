/*
 * Shows an animated banner row. The first material's imgUrl loads into gifView, and its
 * iconImgUrl, when set, fills staticView before gifView has any controller. bindProgram shows the
 * row and loads the image only when the URL differs from lastImageUrl. With no imgUrl, the row is
 * hidden and zeroed. When the final image is set, gifView becomes visible, playback starts for
 * animated images, and staticView is hidden 2000 ms later.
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

public class GifBannerFloor extends FloorHolder {

    SimpleDraweeView gifView;
    SimpleDraweeView staticView;
    /**
     * URL of the last controller built for gifView. It is kept when the row is hidden, so showing
     * the same URL again does not reload it.
     */
    private String lastImageUrl;

    public GifBannerFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override void initViews(View itemView) {
        gifView = (SimpleDraweeView) itemView.findViewById(R.id.huodong_gif);
        staticView = (SimpleDraweeView) itemView.findViewById(R.id.huodong_static);
    }

    @Override public void bind(Object data, int index, String flag) {
        bindProgram((CMSProgram) data, index, flag);
    }

    protected void bindProgram(final CMSProgram program, int index, String flag) {
        String imageUrl = null;
        String gifImageUrl = null;
        // A null program, an empty list or a null first item leaves both URLs null, which skips
        // the static step and hides the row.
        if (program != null && program.materialVOList != null && program.materialVOList.size() > 0) {
            CMSItem item = program.materialVOList.get(0);
            if (item != null) {
                imageUrl = item.getImgUrl();
                gifImageUrl = item.getIconImgUrl();
            }
        }
        // True only while gifView has no controller and staticView is still INVISIBLE. Once the
        // view is set VISIBLE here, or GONE after a load, later binds skip this block.
        if (!TextUtils.isEmpty(gifImageUrl) && gifView.getController() == null && staticView.getVisibility() == View.INVISIBLE) { // 加载静态图
            FrescoUtils.setImage(staticView, gifImageUrl);
            staticView.setVisibility(View.VISIBLE);
            staticView.setOnClickListener(new View.OnClickListener() {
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
            // Restores the size that an earlier empty bind of this recycled holder may have set to
            // zero.
            if (null != layoutParam) {
                layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(imageUrl, lastImageUrl)) {
                lastImageUrl = imageUrl;
                ControllerListener listener = new ControllerListener() {
                    public void onIntermediateSet(String id, ImageInfo imageInfo) {

                    }

                    public void onFinalSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The hide is posted through MainHandler.postDelayed, and gifView becomes
                        // visible at once. For those 2000 ms, staticView and gifView are both
                        // visible.
                        MainHandler.postDelayed(new Runnable() {
                            @Override public void run() {
                                staticView.setVisibility(View.GONE);
                            }
                        }, 2000);
                        gifView.setVisibility(View.VISIBLE);
                        // Fresco supplies an Animatable only for animated images, so a static
                        // imgUrl is shown without this call.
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
                // setOldController hands the existing controller to Fresco for reuse.
                AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl)).setControllerListener(listener)
                        .setOldController(gifView.getController()).build();
                gifView.setController(controller);

                // Set only when the URL changes, so it keeps the program from that bind.
                gifView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (program != null && program.materialVOList != null) {
                            CMSItem item = program.materialVOList.get(0);
                            CmsNavigator.getInstance().jump(context, item);
                        }
                    }
                });
            }
        } else {
            // A missing imgUrl hides the row even when iconImgUrl was set and the static view was
            // just filled above.
            itemView.setVisibility(View.GONE);
            if (null != layoutParam) {
                layoutParam.height = 0;
                layoutParam.width = 0;
            }
        }
    }
}
