package com.minofen.insurance.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.user.advert.AdInfo;

/**
 * The ad popup: the caller's pages (a PagerAdapter of AdInfo pages) in a pager over a dimmed
 * window, with a close button when closeable. showAdDialog opens it with a springy entrance whose
 * overshoot follows the bounciness and whose duration shortens with the speed. Image taps are
 * handled by the caller's pages; the image click listener is kept for them.
 */
public class AdManager {

    private static final long BASE_DURATION_MS = 1200;

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    private final Activity activity;
    private Dialog dialog;
    private PagerAdapter adapter;
    private ViewPager.PageTransformer pageTransformer;
    private boolean closeable = true;
    private boolean overScreen = true;
    private double bounciness = 0;
    private double speed = 1;
    private View.OnClickListener closeClickListener;
    private OnImageClickListener imageClickListener;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void setDialogAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDialogCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    /**
     * Whether the popup covers the whole screen, status bar included.
     */
    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    public AdManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void showAdDialog(int animType) {
        if (activity == null || activity.isFinishing() || adapter == null) {
            return;
        }
        dismissAdDialog();

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x99000000);

        ViewPager pager = new ViewPager(activity);
        if (pageTransformer != null) {
            pager.setPageTransformer(true, pageTransformer);
        }
        pager.setAdapter(adapter);
        int margin = activity.getResources().getDisplayMetrics().widthPixels / 8;
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.setMargins(margin, margin * 2, margin, margin * 2);
        root.addView(pager, pagerParams);

        if (closeable) {
            TextView close = new TextView(activity);
            close.setText("\u00d7");
            close.setTextColor(Color.WHITE);
            close.setTextSize(28);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeClickListener != null) {
                        closeClickListener.onClick(v);
                    } else {
                        dismissAdDialog();
                    }
                }
            });
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END);
            closeParams.setMargins(0, margin, margin / 2, 0);
            root.addView(close, closeParams);
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(closeable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (overScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.show();
        animateIn(pager, animType);
    }

    /**
     * The pages rise from below the screen; animType 0 opens them in place.
     */
    private void animateIn(View view, int animType) {
        if (animType == 0) {
            return;
        }
        view.setTranslationY(activity.getResources().getDisplayMetrics().heightPixels);
        long duration = (long) (BASE_DURATION_MS / Math.max(speed, 1));
        view.animate().translationY(0).setDuration(duration)
                .setInterpolator(new OvershootInterpolator((float) (bounciness / 10))).start();
    }

    public void dismissAdDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
