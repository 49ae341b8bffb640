/*
 * Compound run-control view: it inflates a layout holding lock and locate buttons plus start,
 * pause and stop RunStatusView buttons, and turns their taps into animations and listener
 * callbacks. Every click goes through onClick. Lock hides lock and locate, locate is forwarded,
 * start is gated by canStart and then runs expand, and pause runs animateCollapse. Expand slides
 * start and stop into the status layout's centre, hides them and enlarges pause; collapse shrinks
 * and fades pause while sliding start and stop back out. The optional RunningStateListener is told
 * when each animation ends and, through the stop button's finish callback, when the run is
 * finished.
 */
package com.minofen.insurance.running.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;
import com.minofen.insurance.running.picker.CompleteCallback;

@NBSInstrumented
public class RunStatusGroup extends RelativeLayout implements View.OnClickListener {

    ImageView lockButton;
    ImageView locateButton;
    /**
     * Container whose measured width sets the centre that start and stop slide to and from.
     */
    View statusLayout;
    RunStatusView startButton;
    RunStatusView pauseButton;
    RunStatusView stopButton;
    /**
     * Optional; every callback is null-checked, so the view works with no listener set.
     */
    RunningStateListener stateListener;

    public void setOnRunningStateListener(RunningStateListener listener) {
        stateListener = listener;
    }

    public interface RunningStateListener {

        /**
         * Called once per button, at the end of that button's hide animation.
         */
        void onLockAndLocateHidden();

        void onLocateClicked();

        /**
         * 控制能否开始、重新开始
         */
        boolean canStart();

        /**
         * Called instead of expand when canStart returns false; nothing is animated then.
         */
        void onStartBlocked();

        /**
         * Fires 300 ms into expand, once start and stop are GONE, which is before the pause bounce
         * has finished.
         */
        void onStartAnimationEnd();

        /**
         * Fires after the whole collapse set ends, 300 ms in, once pause has been made GONE.
         */
        void onCollapseAnimationEnd();

        /**
         * Reached only through the stop button's finish listener; clicking stop has no branch in
         * onClick.
         */
        void onFinished();
    }

    /**
     * Every constructor ends in initViews, so the child fields are set whichever way the view is
     * created.
     */
    public RunStatusGroup(Context context) {
        super(context);
        initViews();
    }

    public RunStatusGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RunStatusGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the children to the group, so findViewById can
        // locate them right after.
        LayoutInflater.from(getContext()).inflate(R.layout.view_running_status_group, this);
        lockButton = (ImageView) findViewById(R.id.run_lock_iv);
        locateButton = (ImageView) findViewById(R.id.run_locate_iv);

        statusLayout = findViewById(R.id.status_layout);
        startButton = (RunStatusView) findViewById(R.id.run_status_start);
        pauseButton = (RunStatusView) findViewById(R.id.run_status_pause);
        stopButton = (RunStatusView) findViewById(R.id.run_status_stop);

        //默认暂停状态
        startButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);

        // All five buttons share one listener, and onClick tells them apart by view id.
        startButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);

        stopButton.setFinishListener(new CompleteCallback() {
            @Override
            public void onComplete() {
                if (stateListener != null) {
                    stateListener.onFinished();

                }
            }
        });
    }

    /**
     * Undoes the hide: the lock and locate buttons and the status layout were all left GONE by
     * animateLockAndLocateOut.
     */
    public void showLockAndLocate() {
        lockButton.clearAnimation();
        lockButton.setVisibility(View.VISIBLE);
        locateButton.clearAnimation();
        locateButton.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Offset that puts the button's centre on the group's horizontal middle; with width 1080, left
     * 100 and button width 120 it is 540 - 100 - 60 = 380. Integer division drops odd halves.
     */
    private int getLockBtnTranslationX() {
        int width = getMeasuredWidth();
        int lockBtnWidth = lockButton.getMeasuredWidth();
        int left = lockButton.getLeft();
        return width / 2 - left - lockBtnWidth / 2;
    }

    private int getLocateBtnTranslationX() {
        int width = getMeasuredWidth();
        int locateBtnWidth = locateButton.getMeasuredWidth();
        int left = locateButton.getLeft();
        return width / 2 - (left + locateBtnWidth / 2);
    }

    private void animateLockAndLocateOut() {
        // The status layout disappears at once, while the two buttons fade over 300 ms.
        statusLayout.setVisibility(GONE);
        // Each call ends with its own onLockAndLocateHidden, so one hide calls onLockAndLocateHidden twice.
        animateOutView(lockButton, getLockBtnTranslationX(), 300);
        animateOutView(locateButton, getLocateBtnTranslationX(), 300);
    }

    public void hideLockAndLocate() {
        animateLockAndLocateOut();
    }

    /**
     * The one-value translationX animator starts from the view's current translation and ends at
     * translationX. Scale shrinks to half and alpha goes to 0 over the same duration.
     */
    private void animateOutView(final View view, final int translationX, int duration) {

        final ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", translationX).setDuration(duration);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f).setDuration(duration);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f).setDuration(duration);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set before the animators are replayed with zero duration, so the replay
                // runs on a hidden view.
                view.setVisibility(View.GONE);
                startInstant(translationXAnimator);
                startInstant(scaleXAnimator);
                startInstant(scaleYAnimator);
                startInstant(alphaAnimator);
                if (stateListener != null) {
                    stateListener.onLockAndLocateHidden();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Lock hides the controls with no listener call up front; the listener hears of it only
        // through onLockAndLocateHidden.
        if (id == R.id.run_lock_iv) {
            hideLockAndLocate();
        } else if (id == R.id.run_locate_iv) {
            if (stateListener != null) {
                stateListener.onLocateClicked();
            }
        } else if (id == R.id.run_status_start) {
            // With no listener, start always expands; the gate applies only when a listener is
            // set.
            if (stateListener != null) {
                //不允许start直接跳出
                if (!stateListener.canStart()) {
                    stateListener.onStartBlocked();
                    return;
                }
            }
            expand();
        } else if (id == R.id.run_status_pause) {
            // Pause has no gate and collapses at once.
            animateCollapse();
        }
    }

    /**
     * Same centring offset as for lock, but measured against the status layout's width; start's
     * left edge is relative to its own parent.
     */
    private int getContinueBtnTranslationX() {
        int groupWidth = statusLayout.getMeasuredWidth();
        int continueBtnWidth = startButton.getMeasuredWidth();
        int left = startButton.getLeft();
        return groupWidth / 2 - left - continueBtnWidth / 2;
    }

    private int getStopBtnTranslationX() {
        int groupWidth = statusLayout.getMeasuredWidth();
        int stopBtnWidth = stopButton.getMeasuredWidth();
        int left = stopButton.getLeft();
        return groupWidth / 2 - (left + stopBtnWidth / 2);
    }

    /**
     * Start and stop travel from their layout positions to the centre in 300 ms, then are hidden.
     * Pause grows to 1.25x in a 150 ms bounce delayed by 300 ms, so the whole sequence takes 450
     * ms.
     */
    private void expand() {

        // All three must be visible for the slide to show, even though start and stop end up GONE.
        startButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);

        final ObjectAnimator continueTranslationAnimator =
                ObjectAnimator.ofFloat(startButton, "translationX", 0, getContinueBtnTranslationX()).setDuration(300);

        final ObjectAnimator stopTranslationAnimator =
                ObjectAnimator.ofFloat(stopButton, "translationX", 0, getStopBtnTranslationX()).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(continueTranslationAnimator, stopTranslationAnimator);

        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                //复原
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

                if (stateListener != null) {
                    stateListener.onStartAnimationEnd();
                }
            }
        });

        final ObjectAnimator pauseScaleXAnimator = ObjectAnimator.ofFloat(pauseButton, "scaleX", 1.0f, 1.25f).setDuration(150);
        final ObjectAnimator pauseScaleYAnimator = ObjectAnimator.ofFloat(pauseButton, "scaleY", 1.0f, 1.25f).setDuration(150);
        // Animating alpha from 1 to 1 forces pause back to full opacity after a collapse left it
        // at 0.
        final ObjectAnimator pauseAlphaAnimator = ObjectAnimator.ofFloat(pauseButton, "alpha", 1.0f, 1.0f).setDuration(150);


        AnimatorSet bouncyAnimatorSet = new AnimatorSet();
        bouncyAnimatorSet.playTogether(pauseScaleXAnimator, pauseScaleYAnimator, pauseAlphaAnimator);
        // The delay equals the slide duration, so the bounce begins as start and stop reach the
        // centre.
        bouncyAnimatorSet.setStartDelay(300);
        bouncyAnimatorSet.start();

        bouncyAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                pauseButton.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Public entry point with the same effect as tapping pause.
     */
    public void collapse() {
        animateCollapse();
    }

    /**
     * Reverse of expand: start and stop slide from the centre offset back to 0 over 300 ms. Pause
     * drops from 1.25x to 1x and fades out in the first 100 ms.
     */
    private void animateCollapse() {

        startButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);

        final ObjectAnimator pauseScaleXAnimator = ObjectAnimator.ofFloat(pauseButton, "scaleX", 1.25f, 1.0f).setDuration(100);
        final ObjectAnimator pauseScaleYAnimator = ObjectAnimator.ofFloat(pauseButton, "scaleY", 1.25f, 1.0f).setDuration(100);
        final ObjectAnimator pauseAlphaAnimator = ObjectAnimator.ofFloat(pauseButton, "alpha", 1.0f, 0f).setDuration(100);


        final ObjectAnimator continueTranslationAnimator =
                ObjectAnimator.ofFloat(startButton, "translationX", getContinueBtnTranslationX(), 0).setDuration(300);

        final ObjectAnimator stopTranslationAnimator =
                ObjectAnimator.ofFloat(stopButton, "translationX", getStopBtnTranslationX(), 0).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set ends when its longest child ends, so the end callback fires after the 300 ms
        // slides, not after the 100 ms fade.
        animatorSet.playTogether(pauseScaleXAnimator, pauseScaleYAnimator, pauseAlphaAnimator,
                continueTranslationAnimator, stopTranslationAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                startButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                //复原
                pauseButton.setVisibility(View.GONE);

                if (stateListener != null) {
                    stateListener.onCollapseAnimationEnd();
                }

            }
        });
    }

    /**
     * Replays an animator that has already run, with duration 0 and a ReverseInterpolator. It is
     * used only after a hide animation has finished.
     */
    private void startInstant(ObjectAnimator objAnimator) {
        objAnimator.setDuration(0);
        objAnimator.setInterpolator(new ReverseInterpolator());
        objAnimator.start();
    }
}
