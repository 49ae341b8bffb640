/*
 * LooperTextView cycles through the names of a CMSItem list by stacking two TextViews in a
 * FrameLayout and sliding them vertically, one in and one out. setTipList resets the position and
 * starts the first slide. When the slide-in animation ends, its listener calls showNextTip again,
 * which keeps the loop running with a 3-second delay and a 1-second slide on each step. A click on
 * the whole view reports the list and lastTipIndex to the registered listener.
 */
package com.minofen.user.cms;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * tipIndex counts how many tips have been taken and only grows, and its parity picks which
 * TextView gets the next text. lastTipIndex is the position before the one most recently taken,
 * and clicks report it.
 */
public class LooperTextView extends FrameLayout {
    private List<CMSItem> tipList;
    private TextView tipViewOne;
    private TextView tipViewTwo;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private int tipIndex = 0;
    private int lastTipIndex = 0;
    private long lastSwitchTime;
    private OnPositionClickListener clickListener;
    private Context context;
    public boolean state;

    public LooperTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initAnimations();
    }

    private void initViews() {
        tipViewOne = createTipView();
        tipViewTwo = createTipView();
        // tipViewOne is added last, so it is drawn above tipViewTwo until bringChildToFront
        // changes the order.
        addView(tipViewTwo);
        addView(tipViewOne);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onPositionClick(tipList,lastTipIndex);
                }
            }
        });
    }

    private TextView createTipView(){
        TextView tipView = new TextView(getContext());
        tipView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL));
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setLines(2);
        tipView.setSingleLine(true);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTextColor(Color.parseColor("#464646"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tipView;
    }

    private void initAnimations() {
        //定义一个动画，用于滑动显示
        enterAnimation = createSlideAnimation(0f, -1f);
        exitAnimation = createSlideAnimation(1f, 0f);
        //定义一个动画监听器，用于监听动画结束的事件
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                onSlideFinished();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(1000);//设置动画持续时间
        // Both animations wait 3000 ms before they move, so each tip stays still for about 3
        // seconds and then slides for 1 second.
        animation.setStartOffset(3000);
        animation.setInterpolator(new DecelerateInterpolator());//设置动画插入器，减速
        return animation;
    }

    private void onSlideFinished() {
        // This drops an animation-end event that arrives within 1000 ms of the last switch. That
        // keeps one slide from starting two new steps, for example when setTipList has already
        // restarted the animation.
        if (System.currentTimeMillis() - lastSwitchTime < 1000)
        {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        showNextTip();
    }
    public void showNextTip() {
        // With an even tipIndex, tipViewOne gets the new text and plays exitAnimation (it slides
        // in from below) while tipViewTwo slides up. With an odd index the two views swap roles.
        if (tipIndex % 2 == 0) {
            setTipText(tipViewOne);
            tipViewTwo.startAnimation(enterAnimation);
            tipViewOne.startAnimation(exitAnimation);
            bringChildToFront(tipViewTwo);
        } else{
            setTipText(tipViewTwo);
            tipViewOne.startAnimation(enterAnimation);
            tipViewTwo.startAnimation(exitAnimation);
            bringChildToFront(tipViewOne);
        }
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public void setTextColor(int color){
        tipViewTwo.setTextColor(color);
        tipViewOne.setTextColor(color);
    }

    private void setTipText(TextView tipText) {
        String tip = getNextTip();
        // A null or empty name leaves the view's previous text in place, so an empty list shows
        // nothing new while the animations keep running.
        if (!TextUtils.isEmpty(tip))
        {
            tipText.setText(tip);
        }
    }

    private String getNextTip() {
        if (isListEmpty(tipList))
            return null;
        // Java's % keeps the sign, so when tipIndex is 0 this gives -1 (or 0 for a one-item list).
        // For example, with 3 tips and tipIndex 4, lastTipIndex becomes 0, item 1 is returned, and
        // tipIndex becomes 5.
        lastTipIndex = (tipIndex - 1) % tipList.size();
        int tipIndex2 = tipIndex++ % tipList.size();
        return tipList.get(tipIndex2).getName();
    }

    public static boolean isListEmpty(List list) {
        return ((list == null) || (list.isEmpty()));
    }



    public void setTipList(List<CMSItem> newTipList) {
        // Setting a new list resets tipIndex to 0. tipViewOne is then filled with item 0 (tipIndex
        // goes to 1), and showNextTip takes the odd branch, so it puts item 1 on tipViewTwo and
        // starts the first slide.
        tipList = newTipList;
        tipIndex = 0;
        setTipText(tipViewOne);
        showNextTip();
    }

    public interface OnPositionClickListener{
        void onPositionClick(List<CMSItem> tipList, int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns click reporting off, because the click
     * handler checks for null.
     */
    public void setOnClickPosition(OnPositionClickListener listener){
        this.clickListener = listener;
    }

}
