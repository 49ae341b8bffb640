/*
 * Tilts each page about its bottom-center point by 20 degrees per unit of page offset while the
 * offset lies in [-1, 1], and resets rotation to 0 outside that range. For example, -0.5 gives -10
 * degrees and 0.25 gives 5 degrees.
 */
package com.minofen.base.views.transformer;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 以底部中点为轴心旋转页面
 */
public class RotateDownPageTransformer implements ViewPager.PageTransformer {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds only the most recent angle; each call recomputes it from position.
   */
  private float rotation;


  @SuppressLint("NewApi")
  @Override
  public void transformPage(View view, float position) {
    // When PatchProxy reports the call as supported, the transform below is skipped.
    if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 1776,
        new Class[]{View.class, float.class}, void.class).isSupported) {
      return;
    }
    if (position < -1.0F) {
      view.setRotation(0.0F);
    } else if (position <= 1.0F) {
      //从左向右滑动，position从-1到1
      if (position < 0F) {
        rotation = position * 20.0F;
        // Measured sizes are 0 before measurement, which would put the pivot at the top-left
        // corner.
        view.setPivotX(0.5F * view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight());
        view.setRotation(rotation);
      } else {
        //0<=position<=1
        rotation = 20.0F * position;
        view.setPivotX(0.5F * view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight());
        view.setRotation(rotation);
      }
    } else {
      view.setRotation(0.0F);
    }
  }
}
