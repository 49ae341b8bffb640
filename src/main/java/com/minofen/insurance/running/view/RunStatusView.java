/*
 * Renders a round status button that, when touch is enabled, fills a ring around its circle while
 * it is held and drains the ring when released. It reports once when the ring completes. Touch
 * events drive two ValueAnimators that both write the shared progress angle and invalidate the
 * view. onDraw then paints the ring from that angle and from the drawing, erasing and completed
 * flags. Size, colors, ring width, gap and images come from XML attributes at construction. Every
 * method first consults PatchProxy and skips its own body when the proxy reports the call as
 * supported.
 */
package com.minofen.insurance.running.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.picker.CompleteCallback;
import com.minofen.user.advert.ScreenUtils;

public class RunStatusView extends RelativeLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "RunStatusView";

	private ValueAnimator drawAnimator = null;
	private ValueAnimator eraseAnimator = null;
	/**
	 * Current sweep of the ring in degrees; the animators move it between 0 and 360, and 360 means
	 * a full ring.
	 */
	private int progress = 0;
	/**
	 * drawing is set on press and erasing on release; drawProgress paints nothing unless one of
	 * them is true.
	 */
	private boolean drawing = false;
	private boolean erasing = false;
	/**
	 * Makes the finish callback fire at most once per press; each ACTION_DOWN clears it.
	 */
	private boolean completed = false;

	int startAngle = 0;
	/**
	 * Diameter of the inner circle in pixels; with no attributes it stays 0 until
	 * onWindowFocusChanged reads it from the circle view.
	 */
	int circleSize = 0;
	int progressWidth = 0;
	int circleGap = 0;
	int progressColor = 0xFFFFFFFF;
	int backgroundColor = Color.parseColor("#FFDEDEDE");
	String iconText;
	boolean interactive = false; // 可交互。显示加载框。
	Drawable circleBackground;
	Drawable startIcon;

	private View circleView;
	private ImageView statusIcon;
	private TextView statusText;

	private CompleteCallback finishListener;

	/**
	 * Without attributes readAttributes returns at once, so circleSize, progressWidth and
	 * circleGap stay 0 and the built-in drawables are kept.
	 */
	public RunStatusView(Context context) {
		super(context);
		circleBackground = getResources().getDrawable(R.drawable.icon_running_green);
		startIcon = getResources().getDrawable(R.drawable.icon_running_start);
		initView(null);
	}

	public RunStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circleBackground = getResources().getDrawable(R.drawable.icon_running_green);
		startIcon = getResources().getDrawable(R.drawable.icon_running_start);
		initView(attrs);
	}

	public RunStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		circleBackground = getResources().getDrawable(R.drawable.icon_running_green);
		startIcon = getResources().getDrawable(R.drawable.icon_running_start);
		initView(attrs);
	}

	public void setFinishListener(CompleteCallback listener) {
		finishListener = listener;
	}

	private void initView(AttributeSet attr) {
		if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, 7485, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
			return;
		}
		// Attributes are read before inflating so the size and drawables used below are already
		// known.
		readAttributes(attr);

		LayoutInflater.from(getContext()).inflate(R.layout.view_run_status_layout, this);

		circleView = findViewById(R.id.circle_view);
		statusIcon = findViewById(R.id.status_iv);
		statusText = findViewById(R.id.status_tv);

		circleView.setBackground(circleBackground);
		// Runs after statusText is looked up, because setIconText does nothing while statusText is
		// null.
		setIconText(iconText);
		statusIcon.setImageDrawable(startIcon);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleView.getLayoutParams();
		lp.width = circleSize;
		lp.height = circleSize;
		circleView.setLayoutParams(lp);

		this.setClickable(true);
		this.setBackgroundColor(Color.parseColor("#00000000"));

		initPaints();

		// ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the ring.
		setWillNotDraw(false);
	}

	private void readAttributes(AttributeSet attrs) {
		if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 7486, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
			return;
		}

		if (attrs == null) {
			return;
		}

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RunStatusView);
		// The dimension read here is doubled, so the 40dp default gives an 80dp circle.
		circleSize = (int) typedArray.getDimension(2, ScreenUtils.dpToPx(getContext(), 40.0F));
		circleSize *= 2;
		progressWidth = (int) typedArray.getDimension(5, ScreenUtils.dpToPx(getContext(), 3.0F));
		circleGap = (int) typedArray.getDimension(4, ScreenUtils.dpToPx(getContext(), 1.0F));
		progressColor = typedArray.getColor(6, 0xFFFFFFFF);
		backgroundColor = typedArray.getColor(8, Color.parseColor("#FFDEDEDE"));
		interactive = typedArray.getBoolean(7, false);
		// Drawables from XML replace the built-in ones only when present.
		Drawable circleDrawable = typedArray.getDrawable(3);
		if (circleDrawable != null) {
			circleBackground = circleDrawable;
		}
		iconText = typedArray.getString(1);
		Drawable iconDrawable = typedArray.getDrawable(0);
		if (iconDrawable != null) {
			startIcon = iconDrawable;
		}

		typedArray.recycle();
	}

	private void initPaints() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7487, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        // Both strokes use a fixed 3dp width; progressWidth only feeds the measured size and the
        // arc rectangle.
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 3.0F));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 3.0F));
	}

	public void setIconText(CharSequence s) {
		if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7489, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
			return;
		}

		// Before inflation statusText is null and the text is dropped.
		if (statusText != null) {
			statusText.setText(s);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 7490, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.getMode(heightMeasureSpec);
		// The view is the circle plus ring and gap on each side: circleSize 80, progressWidth 3
		// and circleGap 1 give 80 + (3 + 1) * 2 = 88 for both dimensions.
		int s = circleSize + (progressWidth + circleGap) * 2;
		super.onMeasure(MeasureSpec.makeMeasureSpec(s, widthMode), MeasureSpec.makeMeasureSpec(s, widthMode));
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7491, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// Falls back to the circle view's measured width when no size came from attributes.
			if (circleSize <= 0) {
				circleSize = circleView.getMeasuredWidth();
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7492, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (boolean)patchProxyResult.result;
		}

		// Non-interactive instances keep the plain layout touch handling.
		if (!interactive) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
			// Returning true on ACTION_DOWN claims the gesture so the matching UP or CANCEL
			// arrives here.
			case MotionEvent.ACTION_DOWN:
				Log.d(TAG, "touch DOWN");
				drawing = true;
				erasing = false;
				completed = false;
				startDrawAnimation();
				return true;
			case MotionEvent.ACTION_UP:
				Log.d(TAG, "touch UP");
				// falls through to the cancel handling
			case MotionEvent.ACTION_CANCEL:
				Log.d(TAG, "touch CANCEL");
				drawing = false;
				erasing = true;
				cancelDrawAnimation();
				startEraseAnimation();
				return true;
			default:
				return true;
		}
	}

	private void cancelEraseAnimation() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7493, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (eraseAnimator != null) {
			eraseAnimator.cancel();
		}
	}

	private void startEraseAnimation() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7494, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		cancelDrawAnimation();
		cancelEraseAnimation();

		// A ring that has reached 360 is left full, so a completed press is not drained.
		if (progress >= 360) {
			return;
		}

		// Nothing to animate at 0; the redraw lets drawProgress see erasing with progress 0 and
		// clear the flag.
		if (progress == 0) {
			invalidate();
			return;
		}

		eraseAnimator = ValueAnimator.ofInt(progress, 0);
		int p = 1000;
		if (progress <= 0) {
			p = 1000;
		} else if (progress < 360) {
			// Drain time scales with the angle left: 180 degrees drains in 180 * 1000 / 360 = 500
			// ms, and a full ring would take one second.
			p = progress * 1000 / 360;
		}

		Log.w(TAG, "erase mProgress : " + progress + " , p: " + p);

		eraseAnimator.setDuration(p);
		eraseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7500, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
					return;
				}

				// Each frame writes the shared progress and redraws. Completion and the end of a
				// drain are detected in drawProgress, not here.
				progress = (int) animation.getAnimatedValue();
				Log.d(TAG, "progress: " + progress);
				invalidate();
			}
		});
		eraseAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7501, new Class[]{Animator.class}, Void.TYPE).isSupported) {
					return;
				}

				super.onAnimationCancel(animation);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7502, new Class[]{Animator.class}, Void.TYPE).isSupported) {
					return;
				}

				super.onAnimationEnd(animation);
			}
		});
		eraseAnimator.start();
	}

	public void startDrawAnimation() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7495, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Stopping both animators first leaves only one writer of progress at a time.
		cancelDrawAnimation();
		cancelEraseAnimation();
		drawAnimator = ValueAnimator.ofInt(progress, 360);

		int p = 0;
		if (progress <= 0) {
			p = 1000;
		} else if (progress > 0 && progress < 360) {
			// Fill time is the remaining share of one second: from 0 it takes 1000 ms, from 90 it
			// takes 1000 - 250 = 750 ms, and at 360 or more it is 0.
			p = 1000 - progress * 1000 / 360;
		}

		Log.w(TAG, "draw mProgress : " + progress + " , p: " + p);

		drawAnimator.setDuration(p);
		drawAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7503, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
					return;
				}

				progress = (int) animation.getAnimatedValue();
				Log.d(TAG, "progress: " + progress);
				invalidate();
			}
		});
		drawAnimator.start();
	}

	public void cancelDrawAnimation() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7496, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (drawAnimator != null) {
			drawAnimator.cancel();
		}
	}

	private void drawProgress(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7497, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}

		Log.i(TAG, "enter drawProgress");

		// Outside a press or a drain the ring is not drawn at all.
		if (!drawing && !erasing) {
			return;
		}

		Log.i(TAG, "do drawProgress");
		// The arc rectangle is computed once from the first measured width and then cached, so
		// later size changes do not move it.
		if (progressRect == null) {
			Log.i(TAG, "do drawProgress mProgressRect = null, do init");
			int rootWidth = getMeasuredWidth();
			int circleWidth = circleSize;
			int progressBarWidth = progressWidth;
			int gapOfCircleAndProgresBar = circleGap;
			// The stroke is centred on the rectangle edge, so the edge is inset by half the stroke
			// from the outside: width 88, circle 80, stroke 3 and gap 1 give l = 4 - 4 + 1 = 1 and
			// r = 1 + 80 + 8 - 3 = 86.
			int l = ((rootWidth - circleWidth) / 2) - (progressBarWidth + gapOfCircleAndProgresBar) + progressBarWidth / 2;
			int t = l;
			int r = l + circleWidth + (progressBarWidth + gapOfCircleAndProgresBar) * 2 - progressBarWidth;
			int b = r;
			progressRect = new RectF(l, t, r, b);

			Log.d(TAG, "rootWidth: " + rootWidth);
			Log.d(TAG, "circleWidth: " + circleWidth);
			Log.d(TAG, "progressBarWidth: " + progressBarWidth);
			Log.d(TAG, "gapOfCircleAndProgresBar: " + gapOfCircleAndProgresBar);
			Log.i("RunStatusView", "l: " + l + ", t: " + t + ", r: " + r + ", b: " + b);
		}
		Log.i(TAG, "do drawProgress draw arc");
		// The full background ring appears only once some progress exists.
		if (progress > 0) {
			if (progress > 0 && progress < 45) {
				// During the first 45 degrees the background ring fades in by progress / 45, so at
				// 9 degrees an opaque color gets 255 * 0.2 = 51.
				float fraction = (float) progress / 45;

				float a = getColorAlpha(backgroundColor) * fraction;

				// setColor also resets alpha, so the color is set before the reduced alpha and set
				// again from 45 degrees on to restore full alpha.
				backgroundPaint.setColor(backgroundColor);
				backgroundPaint.setAlpha((int) a);
			} else {
				backgroundPaint.setColor(backgroundColor);
			}
			canvas.drawArc(progressRect, -90, 360, false, backgroundPaint);
		}
		// The progress arc starts at the top (-90 degrees) and sweeps clockwise by progress
		// degrees.
		canvas.drawArc(progressRect, -90, progress, false, progressPaint);

		// Fires the finish callback only while the press is still held and the ring is full.
		if (drawing && progress >= 360 && !completed) {
			completed = true;
			LogUtils.debug("onFinish");
			if (finishListener != null) {
				finishListener.onComplete();
			}
		}

		// Ends the drain once progress is back at 0, so the next redraw paints no ring.
		if (erasing && progress <= 0) {
			Log.i(TAG, "do clear all isEraseing && mProgress <= 0");
			progress = 0;
			erasing = false;
			LogUtils.debug("onCancel");
		}
	}

	private int getColorAlpha(int color) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 7498, new Class[]{Integer.TYPE}, Integer.TYPE);
		if (patchProxyResult.isSupported) {
			return (int)patchProxyResult.result;
		}

		return Color.alpha(color);
	}

	private Paint progressPaint;
	private Paint backgroundPaint;

	private RectF progressRect;

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7499, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		Log.i(TAG, "onDraw");
		super.onDraw(canvas);

		// Non-interactive views paint only their children.
		if (!interactive) {
			return;
		}

		drawProgress(canvas);
		drawOverlay(canvas);
	}

	private void drawOverlay(Canvas canvas) {

	}
}
