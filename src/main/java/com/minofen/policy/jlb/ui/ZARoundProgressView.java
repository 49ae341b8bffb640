/*
 * Draws a ring with an arc and an end dot that show progress as a fraction of maxValue, keeping
 * width and height at a fixed ratio. The constructor reads stroke width, colors, text size and the
 * dot flag from the zaprogress styleable attributes. onMeasure derives whichever side the parent
 * leaves open from aspectRatio, and onDraw recomputes all geometry from the current size on every
 * pass. The accessors are synchronized, and only setProgress calls invalidate, so other changes
 * show at the next redraw. As in the other overridden methods, a supported PatchProxy result skips
 * the body.
 */
package com.minofen.policy.jlb.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

/**
 * 圆环进度控件
 * 
 */
public class ZARoundProgressView extends View {

	public static ChangeQuickRedirect changeQuickRedirect;
	private Paint paint;
	private Resources resources;
	/**
	 * Divisor for the arc sweep and the dot angle in onDraw; it must not be zero, since the long
	 * division there would throw ArithmeticException.
	 */
	private long maxValue  = 100;
	private long progress = 0;
	private int baseColor;
	private int progressColor;
	private float strokeWidth;
	private float textSize;
	private boolean notShowCircle = false;

	/**
	 * Aspect ratio of this view (width / height).
	 */
	private float aspectRatio = 2.43f;

	public ZARoundProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		resources = context.getResources();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.zaprogress);

		paint = new Paint();
		// getDimension defaults are raw pixels, so without attributes the stroke is 6 px and the
		// text size 16 px.
		strokeWidth = typedArray.getDimension(R.styleable.zaprogress_zastrokeWidth2, 6);
		baseColor = typedArray.getColor(R.styleable.zaprogress_baseColor2, resources.getColor(R.color.bg_gray));
		progressColor = typedArray.getColor(R.styleable.zaprogress_progressColor2, resources.getColor(R.color.text_green));
		textSize = typedArray.getDimension(R.styleable.zaprogress_zatextSize2, 16);
		notShowCircle = typedArray.getBoolean(R.styleable.zaprogress_notShowCircle2, false);
		// Recycled once every attribute is read; the TypedArray must not be used after this.
		typedArray.recycle();
	}

	public ZARoundProgressView(Context context) {
		this(context, null);
	}

	public ZARoundProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Measure this view so that its width and height follow its aspect ratio.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 11763,
				new Class[]{int.class, int.class}, void.class).isSupported) {
			return;
		}
		//XXX This assumes that the padding is identical on all sides.
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();

		// When only one dimension is exact, derive the other one from the
		// aspect ratio.
		if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY
				&& aspectRatio != 0) {
			// Rounds to nearest: an exact inner width of 486 px gives 486 / 2.43 = 200, plus 0.5,
			// truncated to a 200 px height.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
					(int) (((float)widthSize) / aspectRatio + 0.5f),
					View.MeasureSpec.EXACTLY);
		} else if (widthMode != View.MeasureSpec.EXACTLY &&
				heightMode == View.MeasureSpec.EXACTLY && aspectRatio != 0) {
			// An exact inner height of 100 px gives 100 * 2.43 + 0.5 = 243.5, truncated to a 243
			// px width.
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
					(int) (heightSize * aspectRatio + 0.5f),
					View.MeasureSpec.EXACTLY);
		}

		// When both sides or neither side is exact, the specs pass through unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11764, new Class[]{Canvas.class},
				void.class).isSupported) {
			return;
		}
		super.onDraw(canvas);

		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		float radius;
		// The radius is half the shorter side less two stroke widths, leaving room for the stroke
		// and the end dot: a 486 x 200 view with a 6 px stroke gets 100 - 12 = 88.
		if(getWidth()>getHeight()) {
			radius = getHeight() / 2 - strokeWidth * 2;// 圆环的半径
		}else{
			radius = centerX - strokeWidth * 2;// 圆环的半径
		}

		paint.setColor(progressColor); // 设置进度的颜色
		// Style and width are set on every pass because the end-dot drawing leaves the paint in
		// FILL style with a white color.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth); // 设置空心边框宽度
		paint.setAntiAlias(true); // 抗锯齿设置
		// The full ring uses progressColor; the arc below is drawn over it in baseColor, one pixel
		// wider so it covers the ring's edge.
		canvas.drawCircle(centerX, centerY, radius, paint); // 绘制圆环背景
		paint.setColor(baseColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND); // 定义画笔的类型，这里是圆类型
		paint.setStrokeWidth(strokeWidth + 1); // 设置空心边框宽度
		paint.setAntiAlias(true); // 抗锯齿设置

		RectF oval = new RectF(centerX - radius, centerY - radius, centerX
				+ radius, centerY + radius); // 用于定义的圆弧的形状和大小的界限

		// 根据进度画圆弧
		float arcLength = progress * 360L / maxValue;
		if(arcLength > 360f){
			arcLength = 360f;
		}
		// A start angle of -90 puts the arc's start at the top, and the positive sweep runs
		// clockwise.
		canvas.drawArc(oval, -90, arcLength, false, paint);

		//画进度终点
		if (!notShowCircle && arcLength != 0f && arcLength != 360f) {
			paint.setColor(baseColor);
			// Sin for x and minus cos for y turn a clockwise angle measured from the top into
			// screen coordinates: progress 25 of 100 gives pi/2 and the point (centerX + radius,
			// centerY).
			double point_x = centerX + (double) radius * Math.sin((double) progress * Math.PI * 2d / (double) maxValue);
			double point_y = centerY - (double) radius * Math.cos((double) progress * Math.PI * 2d / (double) maxValue);
			// Draws a 10 px circle in baseColor, still in STROKE style, then fills its middle
			// white with radius 14 minus strokeWidth.
			canvas.drawCircle((float)point_x, (float)point_y, 10, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			canvas.drawCircle((float)point_x, (float)point_y, 10 - strokeWidth + 4, paint);
		}
	}

	public synchronized void setMaxValue(long max) {
		this.maxValue = max;
	}

	public synchronized long getMaxVlue() {
		return maxValue;
	}

	public synchronized long getProgress() {
		return progress;
	}

	public synchronized void setProgress(long progress) {
		if (PatchProxy.proxy(new Object[]{new Long(progress)}, this, changeQuickRedirect, false, 11765,
				new Class[]{long.class}, void.class).isSupported) {
			return;
		}
		this.progress = progress;
		invalidate();
	}

	public synchronized float getTextSize() {
		return textSize;
	}

	public synchronized void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public synchronized void setNotShowCircle(boolean notShowCircle) {
		this.notShowCircle = notShowCircle;
	}

	public synchronized boolean getNotShowCircle() {
		return notShowCircle;
	}
}
