/*
 * Loads an image from an Android resource id into a Fresco drawee view with animation autoplay on,
 * and reacts to the final image once it arrives. createController turns the id into a res URI
 * through toResourceUri, builds a controller whose listener handles the final image, attaches it
 * to the view and returns it. The autoStop flag is read by that listener when the final image is
 * set, not when the controller is built, so setAutoStop also affects controllers created earlier
 * whose image has not yet loaded.
 */
package com.minofen.policy.safe.widget;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 动画帮助类 {@code AnimatedImageHelper}
 */

public class AnimatedImageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read inside each controller's listener when its final image is set; it defaults to false, so
     * with no setter call the stop branch runs for every animated image.
     */
    private boolean autoStop;

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public AbstractDraweeController createController(final SimpleDraweeView view, int resId) {
        // Every PatchProxy guard in these files works the same way: when the proxy reports the
        // call as supported, its result is returned or used in place of the rest of the method
        // body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, resId}, this, changeQuickRedirect, false, 14081, new Class[]{SimpleDraweeView.class, Integer.TYPE}, AbstractDraweeController.class);
        if (proxyResult.isSupported) {
            return (AbstractDraweeController) proxyResult.result;
        }
        // With no view there is nothing to attach the controller to or to post the stop onto, so
        // no controller is built.
        if (view == null) {
            return null;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(toResourceUri(resId))
                .setControllerListener(new ControllerListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        handleIntermediateImage(id, (ImageInfo) imageInfo);
                    }

                    // Fresco passes a null animatable for a still image, so only animated results
                    // can reach the stop branch.
                    public void handleFinalImage(String id, ImageInfo imageInfo, final Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 14083, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stopping happens only when autoStop is false and the image is animated.
                        if (!autoStop && animatable != null) {
                            // The stop is posted to the view's queue, so it runs later on the
                            // view's thread, after this callback has returned.
                            view.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14084, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Checking isRunning first leaves an animation that already
                                    // ended or never started untouched.
                                    if (animatable.isRunning()) {
                                        animatable.stop();
                                    }
                                }
                            });
                        }
                    }

                    // Intermediate images get no handling here, and the failure, release and
                    // submit callbacks below are also empty, so load errors are not reported to
                    // the caller.
                    public void handleIntermediateImage(String id, ImageInfo imageInfo) {}

                    @Override
                    public void onFailure(String id, Throwable throwable) {}

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {}

                    @Override
                    public void onRelease(String id) {}

                    @Override
                    public void onSubmit(String id, Object callerContext) {}
                })
                .build();
        // The controller is attached here, so the caller need not call setController; the returned
        // object is the one already on the view.
        view.setController(controller);
        return controller;
    }

    public static Uri toResourceUri(int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resId}, null, changeQuickRedirect, true, 14082, new Class[]{Integer.TYPE}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        // Builds a URI with scheme res and the decimal id as its path, for example id 42 gives
        // path 42, which Fresco resolves as a local resource.
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
    }
}
