/*
 * Inflates a layout of twelve bars and pulses their heights in three groups of four, each group
 * driven by its own repeating float animator. Construction inflates the layout and caches each
 * bar's view in holders. onSizeChanged then records each bar's measured height as the base that
 * the scale factors multiply. startAnimations attaches listeners that write scaled heights into
 * each bar's layout params and starts the animators; stopAnimations cancels whichever are running.
 * Base heights stay zero until the first size pass, so any scaling before then collapses the bars
 * to zero height.
 */
package com.minofen.policy.insurance.papa.widget.circlereveal;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

import java.util.HashMap;

public class RadioAnimView extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; wherever the returned result reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs a bar's view with its base height; height starts at 0 and is overwritten in
     * onSizeChanged.
     */
    private static class ItemHolder {
        public View view;
        public int height;

        ItemHolder(View view, int height) {
            this.view = view;
            this.height = height;
        }
    }

    public RadioAnimView(Context context) {
        this(context, null);
    }

    public RadioAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Keyed by view id and filled once for every id in allIds, so any id looked up later must be
     * one of those twelve.
     */
    private HashMap<Integer, ItemHolder> holders = new HashMap<>();

    private int[] allIds = new int[]{
            R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6,
            R.id.v7, R.id.v8, R.id.v9, R.id.v10, R.id.v11, R.id.v12
    };

    /**
     * The three groups partition allIds: each of the twelve ids appears in exactly one group, so
     * every bar is driven by exactly one animator.
     */
    private int[] group_one_ids = new int[]{R.id.v1, R.id.v5, R.id.v7, R.id.v11};
    private int[] group_two_ids = new int[]{R.id.v2, R.id.v3, R.id.v8, R.id.v12};
    private int[] group_three_ids = new int[]{R.id.v4, R.id.v6, R.id.v9, R.id.v10};

    /**
     * Each value list is symmetric, e.g. groupTwo goes 1.3 to 0.5 and back to 1.3 within one
     * duration, so a REVERSE repeat replays the same shape.
     */
    private ValueAnimator groupTwoAnimator = ObjectAnimator.ofFloat(1.3f, 0.5f, 1.3f);
    private ValueAnimator groupThreeAnimator = ObjectAnimator.ofFloat(0.3f, 1.2f, 0.3f);
    private ValueAnimator groupOneAnimator = ObjectAnimator.ofFloat(0.8f, 1.4f, 0.8f);

    private void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11549, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Inflated with attachToRoot false and then added explicitly, so the layout root
            // becomes a child of this frame and findViewById below searches it.
            addView(LayoutInflater.from(context).inflate(R.layout.view_radioanim, this, false));
            //初始化所有需要的view
            for (int id : allIds) {
                // Height 0 is a placeholder until onSizeChanged measures the bar.
                holders.put(id, new ItemHolder(findViewById(id), 0));
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 11550, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        //记录各组件初始高度，作为缩放基准
        for (int id : allIds) {
            ItemHolder holder = holders.get(id);
            // Every id in allIds got a holder in initViews, so get never returns null here.
            holder.height = holder.view.getMeasuredHeight();
        }
    }

    public void startAnimations() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11551, new Class[]{}, Void.TYPE).isSupported) {
            groupOneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11555, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        for (int id : group_one_ids) {
                            // The cast to float holds because each animator was built with
                            // ofFloat.
                            setItemScale(id, (float) animation.getAnimatedValue());
                        }
                    }
                }
            });
            groupTwoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11556, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        for (int id : group_two_ids) {
                            setItemScale(id, (float) animation.getAnimatedValue());
                        }
                    }
                }
            });
            groupThreeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11557, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        for (int id : group_three_ids) {
                            setItemScale(id, (float) animation.getAnimatedValue());
                        }
                    }
                }
            });

            //三个分组以不同速度往复缩放高度
            startAnimator(groupTwoAnimator, 500);
            // Differing durations of 500, 800 and 400 ms keep the three groups out of step with
            // one another.
            startAnimator(groupThreeAnimator, 800);
            startAnimator(groupOneAnimator, 400);
        }
    }

    private void startAnimator(ValueAnimator animator, int duration) {
        if (!PatchProxy.proxy(new Object[]{animator, new Integer(duration)}, this, changeQuickRedirect, false, 11552, new Class[]{ValueAnimator.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // REVERSE with INFINITE repeat plays the value list forward, then backward, endlessly;
            // only the cancel in stopAnimations ends it.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(duration);
            animator.start();
        }
    }

    private void setItemScale(int id, float scale) {
        if (!PatchProxy.proxy(new Object[]{new Integer(id), new Float(scale)}, this, changeQuickRedirect, false, 11553, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            ItemHolder holder = holders.get(id);
            View view = holder.view;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Example: a bar measured at 37 px with scale 1.3 gets (int) 48.1 = 48 px, since the
            // cast truncates toward zero. The cast to LinearLayout.LayoutParams requires each
            // bar's parent to be a LinearLayout, and setLayoutParams requests a new layout on
            // every animation frame.
            layoutParams.height = (int) (holder.height * scale);
            view.setLayoutParams(layoutParams);
        }
    }

    public void stopAnimations() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11554, new Class[]{}, Void.TYPE).isSupported) {
            // isStarted guards each cancel. cancel leaves the value where it stopped, so bars keep
            // their last scaled height rather than returning to their base.
            if (groupTwoAnimator.isStarted()) {
                groupTwoAnimator.cancel();
            }
            if (groupThreeAnimator.isStarted()) {
                groupThreeAnimator.cancel();
            }
            if (groupOneAnimator.isStarted()) {
                groupOneAnimator.cancel();
            }
        }
    }
}
