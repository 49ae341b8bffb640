package com.minofen.insurance.minev3.floor.components.viewpager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scales ViewPager2 pages down to a floor of 0.85 as they move off centre. The pivot moves so each
 * side page shrinks toward its edge nearest the centred page. Pages more than one page away stay
 * at the floor.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The smallest scale, reached at a distance of one page and kept beyond it.
     */
    private float scaleFactor = 0.85F;

    @Override
    public void transformPage(View page, float position) {
        if (PatchProxy.proxy(new Object[]{page, position}, this, changeQuickRedirect, false, 6548, new Class[]{View.class, float.class}, void.class).isSupported) {
            return;
        }
        int pageWidth = page.getWidth();
        // The vertical pivot stays centred. The horizontal pivot set here is replaced in every
        // branch below.
        page.setPivotY((float) (page.getHeight() >> 1));
        page.setPivotX((float) (pageWidth >> 1));
        if (position < -1.0F) {
            page.setScaleX(this.scaleFactor);
            page.setScaleY(this.scaleFactor);
            page.setPivotX((float) pageWidth);
        } else if (position <= 1.0F) {
            if (position < 0.0F) {
                // Scales linearly from 0.85 at -1 to 1 at 0. Position -0.5 gives 0.5 * 0.15 + 0.85
                // = 0.925, with the pivot at 0.75 of the width.
                float scaleFactor = (1.0F + position) * (1.0F - this.scaleFactor) + this.scaleFactor;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX((float) pageWidth * (0.5F + 0.5F * -position));
            } else {
                // The mirror case for the right side. Position 0.5 gives 0.925 with the pivot at
                // 0.25 of the width. Position 1 gives 0.85 with the pivot at 0, which matches the
                // far-right branch.
                float scaleFactor = (1.0F - position) * (1.0F - this.scaleFactor) + this.scaleFactor;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX((float) pageWidth * (0.5F * (1.0F - position)));
            }
        } else {
            page.setPivotX(0.0F);
            page.setScaleX(this.scaleFactor);
            page.setScaleY(this.scaleFactor);
        }
    }
}
