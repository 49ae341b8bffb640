/*
 * Plays an animated drawable resource in a SimpleDraweeView on a repeating cycle: it runs for 2
 * seconds, then pauses for 15 seconds. loadAnimatedImage builds an auto-playing Fresco controller
 * and stores it in the controller field, which startAnimation, stopAnimation and cancelAnimation
 * all act on. scheduleStart posts the first start message after 500 ms, and from then on the
 * handler alternates start and stop messages, each one queueing the other. The shared visible flag
 * is set true when an animation starts and false when it stops. If the final image arrives while
 * the flag is false, the auto-played animation is stopped at once. Until loadAnimatedImage has
 * run, start and stop do nothing because the controller is null.
 */
package com.minofen.insurance.helper;

import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.minofen.base.utils.FrescoUtils;

public class AnimatedImageHelper {
    AbstractDraweeController controller;
    private final int startMessageCode = 0x6001;
    private final int stopMessageCode = 0x6002;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this helper, so the
     * messages and the animation calls run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case startMessageCode:
                    startAnimation();

                    // Each start queues a stop 2000 ms later, and each stop queues a start, so the
                    // cycle runs until cancelAnimation removes both message codes.
                    Message msg2 = handler.obtainMessage(stopMessageCode);
                    handler.sendMessageDelayed(msg2, 2000);
                    break;
                case stopMessageCode:
                    stopAnimation();

                    Message msg3 = handler.obtainMessage(startMessageCode);
                    // The 15000 ms delay is the pause between runs. It is queued even when
                    // stopAnimation found nothing running, so the cycle keeps going.
                    handler.sendMessageDelayed(msg3, 15000);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * True only after startAnimation actually started the animation, and false only after
     * stopAnimation actually stopped it. handleFinalImage reads it.
     */
    private boolean visible;

    /**
     * Acts only when an animatable exists and is running, so a call while the animation is paused
     * changes neither the animation nor visible.
     */
    private void stopAnimation() {
        if (controller != null &&
                controller.getAnimatable() != null &&
                controller.getAnimatable().isRunning()) {
            controller.getAnimatable().stop();
            setVisible(false);
        }
    }

    /**
     * Returns null and leaves the stored controller unchanged when imageView is null. Otherwise it
     * replaces the stored controller, so later start and stop calls affect only this latest image.
     */
    public AbstractDraweeController loadAnimatedImage(final SimpleDraweeView imageView, int resRew) {

        if (imageView == null)
            return null;

        // With auto-play on, Fresco starts the animation as soon as it is loaded, before the timed
        // cycle has begun.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(FrescoUtils.resourceToUri(resRew))
                .setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, final Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        handleIntermediateImage(id, (ImageInfo) imageInfo);
                    }

                    public void handleIntermediateImage(String id, ImageInfo imageInfo) {

                    }

                    public void handleFinalImage(String id, ImageInfo imageInfo, final Animatable animatable) {
                        // If the cycle has not marked the image visible, the auto-started
                        // animation is stopped. View.post runs the stop on the UI thread after the
                        // current frame work.
                        if (!visible) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (animatable != null && animatable.isRunning())
                                        animatable.stop();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onRelease(String id) {

                    }
                })
                .build();

        imageView.setController(controller);

        // The local variable shadows the field, so this assignment is what start, stop and cancel
        // later use.
        this.controller = controller;

        return controller;
    }


    /**
     * Begins the cycle 500 ms later. Each call queues its own start message.
     */
    public void scheduleStart() {
        if (handler != null) {
            Message msg = handler.obtainMessage(startMessageCode);
            handler.sendMessageDelayed(msg, 500);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Stops first so a running animation is halted, then removes both pending message codes so no
     * later start can restart it.
     */
    public void cancelAnimation() {
        stopAnimation();

        if (handler != null) {
            handler.removeMessages(startMessageCode);
            handler.removeMessages(stopMessageCode);
        }
    }

    /**
     * Starts only a loaded, non-running animatable, so calling it while the animation is running
     * leaves visible unchanged.
     */
    public void startAnimation() {
        if (controller != null &&
                controller.getAnimatable() != null &&
                !controller.getAnimatable().isRunning()) {
            controller.getAnimatable().start();
            setVisible(true);
        }
    }
}
