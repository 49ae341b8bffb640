/*
 * Plays a start-of-run countdown overlay. It paints a green fill in onDraw, plays a Lottie
 * countdown, fades in the run title as a caption and speaks the numbers through an iFlytek
 * SpeechSynthesizer. showFromView or show makes the view visible, starts the fill and then starts
 * the countdown. The end of the Lottie animation calls the OnFinishListener. The spoken numbers
 * and the caption run on fixed delays posted from startCountDown, separate from the Lottie frames.
 * The synthesizer is created at construction, destroyed on detach and created again on the next
 * attach.
 */
package com.minofen.insurance.running.view;

import com.minofen.reactnative.module.SdkInitializer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.user.advert.ScreenUtils;

public class CountDownView extends RelativeLayout {
    /**
     * Robust redirect hook: each method first asks PatchProxy whether it is redirected and, if so,
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "CountDownView";

    /**
     * Plays count_down.json; the end of this animation is what fires finishListener.
     */
    LottieAnimationView countAnimationView;

    View descContainer;
    /**
     * Only this inner layout is faded and slid; descContainer just fixes its vertical position.
     */
    View descLayout;
    TextView descText;
    /**
     * Non-null after showFromView; it selects the growing-circle fill over the full-screen
     * rectangle in both startProgress and drawProgress.
     */
    View anchorView;

    Paint circlePaint;
    /**
     * Distance from the circle center to the farthest screen corner, so the circle covers the
     * screen at progress 100.
     */
    int maxRadius;
    int currentRadius;
    /**
     * Percentage from 0 to 100 driven by progressAnimator; drawProgress scales maxRadius by it.
     */
    int progress = 0;
    ValueAnimator progressAnimator;

    /**
     * Screen size cached in init and used for the full-screen rectangle in drawProgress.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    int centerX;
    int centerY;

    OnFinishListener finishListener;

    /**
     * Null after detach; every delayed speaking runnable checks for null before using it.
     */
    private SpeechSynthesizer speechSynthesizer;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already created one, so on first attach this branch is skipped; it only
        // rebuilds after onDetachedFromWindow has destroyed and nulled the previous one.
        if (speechSynthesizer == null) {
            SdkInitializer.initialize();
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getContext(), initListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Speech is stopped before destroy, and the field is nulled so pending countdown runnables
        // skip speaking and a later attach creates a fresh synthesizer.
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
            speechSynthesizer = null;
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7427, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // SdkInitializer.initialize runs before each synthesizer creation, here and in
        // onAttachedToWindow.
        if (speechSynthesizer == null) {
            SdkInitializer.initialize();
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getContext(), initListener);
        }

        screenHeight = ScreenUtils.getScreenHeight(getContext());
        screenWidth = ScreenUtils.getScreenWidth(getContext());

        // Inflates the layout with this view as its parent, so the found children below are direct
        // descendants of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_countdown_layout, this);
        countAnimationView = findViewById(R.id.count_text);
        descContainer = findViewById(R.id.desc_container);
        descLayout = findViewById(R.id.desc_layout);
        descText = findViewById(R.id.desc_tv);
        // Kept empty until animateDescription fills in the run title.
        descText.setText("");

        LayoutParams descContainerLayoutParams = (LayoutParams) descContainer.getLayoutParams();
        // Top margin is half the screen height plus 60dp: on a 1920px screen at density 3 that is
        // 960 + 180 = 1140px, placing the caption below the screen center.
        descContainerLayoutParams.topMargin = (ScreenUtils.getScreenHeight(getContext()) / 2) + ScreenUtils.dip2px(getContext(), 60.0F);
        descContainer.setLayoutParams(descContainerLayoutParams);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.app_green));
        circlePaint.setStyle(Paint.Style.FILL);

        // A ViewGroup skips onDraw by default; without this the green fill would never be painted.
        setWillNotDraw(false);
    }

    /**
     * The anchor must already be laid out, because setCenter reads its measured size and on-screen
     * location. The countdown starts 200ms later, while the 300ms fill is still expanding.
     */
    public void showFromView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7429, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Set before startProgress, which branches on it. Nothing clears it, so later calls to
        // show also use the circle mode.
        anchorView = view;

        setVisibility(VISIBLE);
        setCenter(view);
        startProgress();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7442, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                startCountDown();
            }
        }, 200);
    }

    /**
     * Without an anchor, the full green rectangle is drawn at once; the countdown is posted to the
     * next pass of the message queue.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        startProgress();

        post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7443, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startCountDown();
            }
        });
    }

    /**
     * The init result code is ignored; the speaking calls go ahead whatever it reports.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    /**
     * Timeline from this call: "3" at 500ms, "2" at 1500ms, "1" at 2500ms, and the closing phrase
     * at 3500ms. The caption fades in at 10ms and out at 3200ms. finishListener fires when the
     * Lottie animation ends.
     */
    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7431, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        countAnimationView.setAnimation("count_down.json");

        countAnimationView.playAnimation();

        // Clearing the earlier listeners keeps a repeated countdown from calling onFinish once for
        // every past call.
        countAnimationView.removeAllAnimatorListeners();
        countAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7444, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationEnd(animation);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });

        animateDescription();

        countAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7445, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // This runs 3.5s later, by which time a detach may have destroyed and nulled the
                // synthesizer.
                if (speechSynthesizer != null) {
                    speechSynthesizer.startSpeaking("开始跑步", null);
                }
            }
        }, 3500);

        countAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7446, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (speechSynthesizer != null) {
                    speechSynthesizer.startSpeaking("3", null);
                }
            }
        }, 500);

        countAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7447, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (speechSynthesizer != null) {
                    speechSynthesizer.startSpeaking("2", null);
                }
            }
        }, 1500);

        countAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7448, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (speechSynthesizer != null) {
                    speechSynthesizer.startSpeaking("1", null);
                }
            }
        }, 2500);

    }

    /**
     * The title comes from the RunRecord singleton. Alpha is zeroed first so the caption stays
     * hidden until the fade-in runnable runs.
     */
    private void animateDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7432, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String descStr = RunRecord.getInstance().getTitle();
        descText.setText(descStr);

        ViewCompat.setAlpha(descLayout, 0);

        descText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7438, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // The later setDuration call wins, so the slide up from 100px below and the
                // fade-in both take 500ms.
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(descLayout, "translationY", 100, 0).setDuration(300);
                translateAnimator.setDuration(500);
                translateAnimator.start();

                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(descLayout, "alpha", 0, 1).setDuration(100);
                alphaAnimator.setDuration(500);
                alphaAnimator.start();
            }
        }, 10);

        descText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7439, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Reverses the entrance: the caption slides down 100px and fades out from 3200ms
                // to 3700ms.
                ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(descLayout, "translationY", 0, 100).setDuration(300);
                translateAnimator.setDuration(500);
                translateAnimator.start();

                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(descLayout, "alpha", 1, 0).setDuration(100);
                alphaAnimator.setDuration(500);
                alphaAnimator.start();
            }
        }, 3200);

    }

    /**
     * With no anchor, a single invalidate draws the full rectangle. With an anchor, progress runs
     * from 0 to 100 over 300ms, and each frame stores the value and redraws.
     */
    private void startProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7433, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (anchorView == null) {
            invalidate();
        } else {
            progressAnimator = ValueAnimator.ofInt(0, 100);
            progressAnimator.setDuration(300);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7440, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    progress = (int) animation.getAnimatedValue();
                    Log.d(TAG, "progress: " + progress);
                    invalidate();
                }
            });
            progressAnimator.start();
        }
    }

    /**
     * Uses the larger horizontal and vertical gap to the screen edges. Example: a 1080x1920 screen
     * with center (200, 1700) gives gaps 880 and 1700, and sqrt(880² + 1700²) = sqrt(3664400),
     * which is about 1914.
     */
    private void computeRadius(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 7434, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // These are screen coordinates drawn straight onto this view's canvas, so they line up
        // only when this view starts at the screen's top-left.
        centerX = x;
        centerY = y;

        int leftRadius = x;
        int rightRadius = ScreenUtils.getScreenWidth(getContext()) - x;
        int topRadius = y;
        int bottomRadius = ScreenUtils.getScreenHeight(getContext()) - y;

        int maxWidth = Math.max(leftRadius, rightRadius);
        int maxHeight = Math.max(topRadius, bottomRadius);

        maxRadius = (int) Math.sqrt(Math.pow(maxWidth, 2) + Math.pow(maxHeight, 2));
    }

    /**
     * Center of the anchor on screen. For example, location (100, 1600) with a 200x200 size gives
     * (200, 1700).
     */
    private void setCenter(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7435, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int[] position = new int[2];
        view.getLocationOnScreen(position);

        centerX = position[0] + view.getMeasuredWidth() / 2;
        centerY = position[1] + view.getMeasuredHeight() / 2;

        computeRadius(centerX, centerY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7436, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7437, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        if (anchorView != null) {
            // Integer math: maxRadius 1914 at progress 50 gives a radius of 957.
            currentRadius = (maxRadius * progress) / 100;
            canvas.drawCircle(centerX, centerY, currentRadius, circlePaint);
        } else {
            // No anchor, so the whole cached screen area is filled at once, without animation.
            canvas.drawRect(0, 0, screenWidth, screenHeight, circlePaint);
        }
    }

    /**
     * Called each time the countdown Lottie animation ends.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
