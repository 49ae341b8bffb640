/*
 * Draws a two-part horizontal bar whose left part takes a given share of this view's width while
 * the right part fills the rest. setProgress records the share and then either animates the
 * horizontal scale of both parts or, on the default path, sets the left part's pixel width and the
 * right part's left margin, choosing backgrounds for a share of exactly 0, exactly 1, or anything
 * between. Because the pixel width comes from getWidth(), onSizeChanged reapplies the stored share
 * once the view is measured or resized.
 */
package com.minofen.insurance.homepage.property.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;

public class WealthGuessSharesUpDownProgress extends RelativeLayout {
  private View root = null;
  private View leftView = null;
  private View rightView = null;
  public boolean hasProgress; // 是否已调用过 setProgress()
  private float progress; // 最近一次 setProgress() 的占比
  Context context;

private boolean animate = false; //是否显示动画

  public WealthGuessSharesUpDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public WealthGuessSharesUpDownProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public WealthGuessSharesUpDownProgress(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    root = View.inflate(getContext(), R.layout.wealth_guess_shares_progress_layout, this);
    leftView = root.findViewById(R.id.tv_l);
    rightView = root.findViewById(R.id.tv_r);
    // This runs in the constructor, before layout, so getWidth() is 0 and the left view starts
    // with zero width until onSizeChanged applies the share again.
    setProgress(0.5f);
  }

  // 入参 progress 是 左边视图在父布局的占比
  public void setProgress(float progress) {
    hasProgress = true;
    this.progress = progress;
    LogUtils.debug("updateProgress ===> " + progress);
    if (animate) {
      // The left part grows from zero scale to its share, scaling from its left edge because its
      // pivot is 0.
      ObjectAnimator animator = ObjectAnimator.ofFloat(leftView, "scaleX", 0, progress).setDuration(1000);
      animator.start();
      leftView.setPivotX(0);

      float rest = 1 - progress;
      ObjectAnimator animator2 = ObjectAnimator.ofFloat(rightView, "scaleX", 1, rest).setDuration(1000);
      animator2.start();
      // The right part's pivot sits at getParentWidth(), so it shrinks from full scale toward that
      // x position.
      float pivotX = getParentWidth() ;
      rightView.setPivotX(pivotX);
    } else {
      // Exact float comparisons: only 0 or 1 take these branches, while 0.999f falls to the shared
      // backgrounds below. At 0 the left part has zero width and only the right part gets the
      // plain rounded colour; at 1 the right margin equals the full width, leaving only the left
      // part, which gets its own rounded colour.
      if (progress == 0){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.dpToPx(context, 3.0F));
        drawable.setColor(Color.parseColor("#1ED2B1"));
        rightView.setBackground(drawable);
      }else if (progress == 1){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.dpToPx(context, 3.0F));
        drawable.setColor(Color.parseColor("#FF5050"));
        leftView.setBackground(drawable);
      }else {
        leftView.setBackground(context.getResources().getDrawable(R.drawable.guess_shares_up_bg));
        rightView.setBackground(context.getResources().getDrawable(R.drawable.wealth_guess_shares_down_bg));
      }

      // Example: a share of 0.3 in a 600px view gives a left width of 180 and a right margin of
      // 180, so the right part covers pixels 180 to 600; the int cast truncates fractions.
      float pivotX = progress * getWidth() ;
      RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) pivotX, LayoutParams.MATCH_PARENT);
      leftView.setLayoutParams(leftParams);

      RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      rightParams.leftMargin = (int) pivotX;
      rightView.setLayoutParams(rightParams);
    }
  }

  /**
   * The left view's width is a share of this view's width, so the last share is applied again
   * once the width is known or changes.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The call is posted, so the new layout params are applied after the current layout pass
    // instead of during it.
    post(() -> setProgress(progress));
  }

  private float getParentWidth() {
    // Used only as the right part's scale pivot on the animated path; it is derived from the
    // screen width less 60dp, not from this view's measured width.
    return com.minofen.base.utils.ScreenUtils.getScreenWidth(getContext()) - com.minofen.user.advert.ScreenUtils.dpToPx(getContext().getApplicationContext(), 60.0F);
  }
}
