/*
 * A horizontal container that shows either a styled text view or a 20dp animated icon, never both.
 * showLoading and showText first remove all children and then add the one child they want. Set the
 * drawable with setImageDrable before calling showLoading.
 */
package com.minofen.finance.msj.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.utils.DensityUtils;

public class LoadingImgMultTextView extends LinearLayout {

  private TextView textView;

  private ImageView loadingIcon;

  private int imageResId;

  LoadingImgMultTextView(Context context) {
    super(context);
    this.initViews(context);
  }

  public LoadingImgMultTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initViews(context);
  }

  public LoadingImgMultTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initViews(context);
  }

  /**
   * Both children are created here but not added, so the container stays empty until showLoading
   * or showText runs.
   */
  private void initViews(Context context) {
    textView = new TextView(context);
    ViewGroup.LayoutParams layoutParams =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textView.setTextColor(Color.parseColor("#464646"));
    textView.setTextSize(14);
    textView.setLayoutParams(layoutParams);

    loadingIcon = new ImageView(context);
    ViewGroup.LayoutParams loadingLayoutParams =
        new ViewGroup.LayoutParams(DensityUtils.dpToPx(context, 20.0F), DensityUtils.dpToPx(context, 20.0F));
    loadingIcon.setLayoutParams(loadingLayoutParams);
  }

  /**
   * The drawable is reloaded on every call and must be an animation-list; any other kind makes the
   * AnimationDrawable cast throw. The animation starts before the icon is attached.
   */
  private void startLoadingAnimation() {
    loadingIcon.setImageDrawable(this.getResources().getDrawable(imageResId));
    AnimationDrawable animation = (AnimationDrawable) loadingIcon.getDrawable();
    animation.start();
  }

  public void showLoading() {
    this.removeAllViews();
    this.startLoadingAnimation();
    this.addView(loadingIcon);
  }

  public void showText() {
    this.removeAllViews();
    this.addView(textView);
  }

  public void setImageDrable(int imageResId) {
    this.imageResId = imageResId;
  }

  /**
   * A null text is ignored and the earlier text stays.
   */
  public void setTextView(String text) {
    if (text != null) {
      textView.setText(text);
    }
  }
}
