package com.minofen.user.advert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.user.R;

/**
 * The advert popup: a full-screen dialog over the screen with the ads as pages (the adapter's,
 * e.g. AdAdapter, which reports taps through imageClickListener and countClick) and a close
 * button under them. The setters are chained; setVerticalOffset, the last of them, shows it.
 */
public class AdvertHelper {

    /** A tap on the image of an ad. */
    public interface ImageClickListener {
        void onImageClick(View view, AdInfo info);
    }

    public ImageClickListener imageClickListener;

    private final Context context;
    private PagerAdapter adapter;
    private ViewPager.PageTransformer pageTransformer;
    private View.OnClickListener closeClickListener;
    private boolean cancelable = true;
    private boolean animationEnabled;
    private double horizontalMargin;
    private double cornerRadius;
    private int clickCount;
    private Dialog dialog;

    public AdvertHelper(Context context) {
        this.context = context;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOnCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /** Counts a tap on an ad; a tap closes the popup. */
    public void countClick() {
        clickCount++;
        dismiss();
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public AdvertHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether the pages slide in when the popup shows. */
    public AdvertHelper setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        return this;
    }

    public AdvertHelper setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    /** The space left and right of the pages, in dp. */
    public AdvertHelper setHorizontalMargin(double horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        return this;
    }

    /** The rounding of the pages' corners, in dp. */
    public AdvertHelper setCornerRadius(double cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Shows the popup. With the animation on, the pages slide in from above for a negative offset
     * and from below for a positive one, over that many tenths of the screen height.
     */
    public void setVerticalOffset(int offset) {
        if (adapter == null || adapter.getCount() == 0 || isShowing()) {
            return;
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advert);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        View content = dialog.findViewById(R.id.advert_content);
        ViewPager pager = dialog.findViewById(R.id.advert_pager);
        int margin = dp(horizontalMargin);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        pager.setLayoutParams(params);
        final float radius = dp(cornerRadius);
        if (radius > 0) {
            pager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            pager.setClipToOutline(true);
        }
        if (pageTransformer != null) {
            pager.setPageTransformer(true, pageTransformer);
        }
        pager.setAdapter(adapter);

        dialog.findViewById(R.id.advert_close).setOnClickListener(v -> {
            dismiss();
            if (closeClickListener != null) {
                closeClickListener.onClick(v);
            }
        });
        if (cancelable) {
            dialog.findViewById(R.id.advert_root).setOnClickListener(v -> dismiss());
        }
        dialog.show();

        if (animationEnabled && offset != 0) {
            float height = context.getResources().getDisplayMetrics().heightPixels;
            content.setTranslationY(height * offset / 10f);
            content.animate().translationY(0f).setDuration(300L).start();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(double value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,
                context.getResources().getDisplayMetrics());
    }
}
