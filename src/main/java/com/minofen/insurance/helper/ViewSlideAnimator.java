/*
 * Slides a view horizontally and fills an advert popup with one picture. attachView must be called
 * first, because it measures the view and builds the animator that resume and the handler message
 * use. resume animates the view's translation from its current offset to half its measured width
 * over 300 ms. scheduleAutoHide posts a message that, one second later, animates the translation
 * from half the width back to zero. Both calls remove a pending hide message, so the latest
 * request wins. showPopup is independent: it prefetches a CMS item's picture and loads it into the
 * advert helper.
 */
package com.minofen.insurance.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

public class ViewSlideAnimator {
    ValueAnimator animator;
    Handler handler;
    private View targetView;
    /**
     * Message code for the delayed hide; only messages with this code are handled or removed.
     */
    private final int delayMessageId = 33;
    private AdvertHelper advertHelper;
    private ValueAnimator.AnimatorUpdateListener centerUpdateListener;
    private ValueAnimator.AnimatorUpdateListener translationUpdateListener;

    public ViewSlideAnimator(Activity activity) {
        super();
        // Created without a looper, so it uses the looper of the thread that runs the constructor.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == delayMessageId) {
                    // A fresh animator from 0 to half the width; with the center listener the view
                    // moves from half its width back to 0.
                    prepareAnimator(0f);
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                    animator.addUpdateListener(centerUpdateListener);
                    animator.start();
                }
            }
        };
        advertHelper = new AdvertHelper(activity);
    }

    public void attachView(View targetView) {
        this.targetView = targetView;
        // Zero specs mean UNSPECIFIED on both axes, so the measured width is the view's own wanted
        // size, known before layout.
        this.targetView.measure(0, 0);
        prepareAnimator(0f);

    }

    private void prepareAnimator(float origin) {
        // Integer division: a measured width of 101 gives an end value of 50.
        animator = ValueAnimator
            .ofFloat(origin, targetView.getMeasuredWidth() / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        // onAnimationEnd also fires after a cancel, so the view is re-enabled after every run,
        // finished or cut short.
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setEnabled(true);
            }
        });

        // Both listeners are rebuilt on each call, and the caller attaches just one of them to the
        // new animator.
        centerUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (Float) animation.getAnimatedValue();
                // Example: width 200 and animated value 30 give a translation of 70, reaching 0 at
                // the end.
                animatedValue = targetView.getMeasuredWidth() / 2 - animatedValue;
                targetView.setTranslationX(animatedValue);
            }
        };

        translationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (Float) animation.getAnimatedValue();
                targetView.setTranslationX(animatedValue);
            }
        };
    }

    public void resume() {
        if (targetView != null) {
            handler.removeMessages(delayMessageId);
            if (animator.isRunning()) {
                animator.cancel();
            }
            // Starting from the current translation keeps the motion continuous if a hide was
            // halfway through.
            prepareAnimator(targetView.getTranslationX());
            animator.addUpdateListener(translationUpdateListener);
            animator.start();
        }
    }

    public void scheduleAutoHide() {
        if (targetView != null) {
            handler.removeMessages(delayMessageId);
            // Calling again within the second restarts the wait.
            handler.sendEmptyMessageDelayed(delayMessageId, 1000);
        }
    }

    /**
     * Shows the first item of a CMS answer (the home tips) in the advert popup once its picture
     * is loaded; a tap on the picture opens the item. An empty answer, an item without a picture
     * or a popup already showing shows nothing.
     */
    public void showPopup(final Activity activity, Object data) {
        // Only a non-empty List whose first element is a CMSItem is used; any later items are
        // ignored.
        if (!(data instanceof List) || ((List) data).isEmpty() || !(((List) data).get(0) instanceof CMSItem)) {
            return;
        }
        final CMSItem item = (CMSItem) ((List) data).get(0);
        if (item.getImgUrl() == null || item.getImgUrl().length() == 0 || advertHelper.isShowing()) {
            return;
        }
        ImageLoader.prefetch(item.getImgUrl(), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // The pipeline keeps the bitmap only during this call.
                final Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                // The popup is set up on the main thread, and skipped if the activity is finishing
                // by then.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        AdInfo info = new AdInfo();
                        info.setShowImage(copy);
                        info.setUrl(item.getGoToUrl());
                        ArrayList<AdInfo> infos = new ArrayList<>();
                        infos.add(info);
                        AdAdapter adapter = new AdAdapter(activity, advertHelper);
                        adapter.setAdInfos(infos);
                        advertHelper.setImageClickListener(new AdvertHelper.ImageClickListener() {
                            @Override
                            public void onImageClick(View view, AdInfo adInfo) {
                                // The popup is dismissed before navigating to the item's target.
                                advertHelper.dismiss();
                                CmsNavigator.getInstance().jump(activity, item);
                            }
                        });
                        advertHelper.setAdapter(adapter);
                        advertHelper.setCancelable(true).setPageTransformer(new DepthPageTransformer());
                        adapter.notifyDataSetChanged();
                        advertHelper.setHorizontalMargin(20.0d).setCornerRadius(4.0d).setVerticalOffset(-13);
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
    }
}
