/*
 * Shows an image in a touch-enabled view that scales it to fill and crop its bounds, and hands
 * back what the view currently draws as a bitmap, taken from the drawing cache that the
 * constructor switches on.
 */
package com.minofen.base.picture;

import com.minofen.insurance.ui.view.TouchImageView;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 剪切的移动的图片view
 */
public class ClippedImageView extends TouchImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClippedImageView(Context context) {

        this(context,null);
    }

    public ClippedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClippedImageView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        // Only context and attrs reach the parent constructor, so defStyleAttr has no effect.
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Caching has to be on for getDrawingCache in getClippedBitmap to return the rendered
        // view.
        setDrawingCacheEnabled(true);
    }

    /**
     * 获取剪切后图片
     */
    public Bitmap getClippedBitmap() {
        // When a Robust patch on changeQuickRedirect supports this method, PatchProxy runs it and
        // its result replaces the drawing-cache lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 250, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // 获取缓存的ImageView的bitmap
        Bitmap originBitmap = getDrawingCache();
        return originBitmap;
    }
}
