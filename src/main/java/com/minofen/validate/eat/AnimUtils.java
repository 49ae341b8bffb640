/*
 * Static helpers for a SeekBar thumb: swap its drawable while keeping its position, build a 300 ms
 * sideways shake, and start a frame animation on the thumb.
 */
package com.minofen.validate.eat;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

public class AnimUtils {
    /**
     * 改变拖动按钮的样式
     * @param context
     * @param seekBar
     * @param iconId
     */
    public static void changeSeekBarThumbIcon(Context context, SeekBar seekBar,int iconId){
        // The new drawable takes the old thumb's bounds, so it appears where the old thumb sat.
        Rect bounds = seekBar.getThumb().getBounds();
        Drawable thumb = context.getResources().getDrawable(iconId);
        thumb.setBounds(bounds);
        seekBar.setThumb(thumb);
    }

    /**
     * 拖动失败的动画效果
     * @param target
     */
    public static ObjectAnimator nope(View target) {
        // Keyframes alternate between -16 and +16 pixels from 10% to 90% of the run, and start and
        // end at 0 so the view comes back to rest.
        int delta = 16;
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f)
        );
        return ObjectAnimator.ofPropertyValuesHolder(target, pvhTranslateX).setDuration(300);
    }
    /**
     * 开始动画
     * @param seekBar
     */
    public static void startThumbIconAnim(SeekBar seekBar){
        // The current thumb must be an AnimationDrawable; any other drawable makes this cast
        // throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) seekBar.getThumb();
        animationDrawable.start();
    }
}
