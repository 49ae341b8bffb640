/*
 * Draws a five-node track: a start icon over the left node, a gift icon over the right node, and a
 * label row of "保额", three "+5,000" and one "+10,000" beneath them. init measures the first and
 * last labels so the end nodes sit half a label width in from each edge. onDraw spaces the nodes
 * evenly between those points. onMeasure fixes the height from the logo drawable plus fixed dp
 * gaps, and setProcess maps a percentage to a node index and redraws.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.base.utils.ScreenUtils;

public class CarProcessView extends View{
	TextPaint mNormalTextPaint;
	TextPaint mGrayTextPaint;
	Drawable mCarLogoDrawable;
	Drawable mCarStartDrawable;
	Drawable mCarGiftDrawable;
	int middlePointRadius;
	int smallPointRadius;
	int bigPointRadius;
	int bigPointStrokeWidth;
	int process;
	int firstLineHeight;
	int lastLineHeight;
	/**
	 * Node count; onDraw splits the span between the end nodes into sumNode - 1 equal steps.
	 */
	int sumNode = 5;
	int currtNodeIdx = 0;
	int firstX = 0;
	int lastX = 0;
	public CarProcessView(Context context) {
		super(context);
		init();
	}
	public CarProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		mCarLogoDrawable = getResources().getDrawable(R.drawable.car_home_go);
		mCarStartDrawable = getResources().getDrawable(R.drawable.car_start);
		mCarGiftDrawable = getResources().getDrawable(R.drawable.icon_driver_gift);
		mNormalTextPaint = new TextPaint();
		mGrayTextPaint = new TextPaint();
		mNormalTextPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 9));
		mNormalTextPaint.setColor(0xff282828);
		mGrayTextPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 9));
		mGrayTextPaint.setColor(0xff999999);
		smallPointRadius = ScreenUtils.dpToPx(getContext(), 1);
		middlePointRadius = ScreenUtils.dpToPx(getContext(), 2);
		bigPointRadius = ScreenUtils.dpToPx(getContext(), 6);
		bigPointStrokeWidth = ScreenUtils.dpToPx(getContext(), 2);
		
		Rect bound = new Rect();
		mNormalTextPaint.getTextBounds("保额", 0, 2, bound);
		// Half the rendered width of "保额", rounded; since that label is drawn from x = 0, this
		// puts the first node under its centre.
		firstX = (int)(bound.width()/2 + 0.5);
		
		bound = new Rect();
		mNormalTextPaint.getTextBounds("+10,000", 0, 7, bound);
		// Half the width of "+10,000", used as the last node's inset from the right edge.
		lastX = (int)(bound.width()/2 + 0.5);
		
		firstLineHeight = mCarLogoDrawable.getIntrinsicHeight();
		lastLineHeight = ScreenUtils.dpToPx(getContext(), 9);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int w = getWidth();
		int h = getHeight();
		
		// horizontal distance between two nodes
		int step = (w - firstX - lastX) / (sumNode - 1);
		
		int extra  = 0;
		canvas.save();
		canvas.restore();

		// Text baseline: below the logo drawable's height plus 23 dp and 12 dp, the same first
		// terms that onMeasure adds up for the height.
		int p1 = firstLineHeight + ScreenUtils.dpToPx(getContext(), 23) + ScreenUtils.dpToPx(getContext(), 12);
		
		canvas.save();
		canvas.drawText("保额", 0, p1, mNormalTextPaint);
		Rect bound = new Rect();
		mNormalTextPaint.getTextBounds("+5,000", 0, 6, bound);
		// Each label is centred on node k at x = firstX + step * k by subtracting half its width;
		// with w = 500, firstX = 10 and lastX = 20, step = 470 / 4 = 117, so node 1 is at x = 127.
		canvas.drawText("+5,000", firstX + step - extra - bound.width() / 2, p1, mNormalTextPaint);
		canvas.drawText("+5,000", firstX + step * 2 - extra - bound.width() / 2, p1, mNormalTextPaint);
		canvas.drawText("+5,000", firstX + step * 3 - extra - bound.width() / 2, p1, mNormalTextPaint);
		bound = new Rect();
		mNormalTextPaint.getTextBounds("+10,000", 0, 7, bound);
		canvas.drawText("+10,000", step * 4 + firstX - extra - bound.width()/2, p1, mNormalTextPaint);
		canvas.restore();
		
		//draw start point
		canvas.save();
		// Centres the start drawable horizontally on the first node, at the top of the view.
		canvas.translate(firstX - mCarStartDrawable.getIntrinsicWidth()/2, 0);
		mCarStartDrawable.setBounds(0, 0, mCarStartDrawable.getIntrinsicWidth(), 
				mCarStartDrawable.getIntrinsicHeight());
		mCarStartDrawable.draw(canvas);
		canvas.restore();
		
		//draw end point
		canvas.save();
		// The gift drawable is centred on the last node, at getWidth() - lastX.
		canvas.translate(getWidth() - lastX - mCarGiftDrawable.getIntrinsicWidth()/2, 0);
		mCarGiftDrawable.setBounds(0, 0, mCarGiftDrawable.getIntrinsicWidth(), 
				mCarGiftDrawable.getIntrinsicHeight());
		mCarGiftDrawable.draw(canvas);
		canvas.restore();
	}
	
	public int getProcess() {
		return process;
	}
	public void setProcess(int process) {
		this.process = process;
		// Buckets: at most 0 gives 0, 1 to 25 gives 1, 26 to 50 gives 2, 51 to 75 gives 3, 76 to
		// 100 gives 4, so 30 gives 2; values above 100 leave currtNodeIdx unchanged.
		if(process <= 0){
			currtNodeIdx = 0;
		}else if(process <= 25){
			currtNodeIdx = 1;
		}else if(process <= 50){
			currtNodeIdx = 2;
		}else if(process <= 75){
			currtNodeIdx = 3;
		}else if(process <= 100){
			currtNodeIdx = 4;
		}
		invalidate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		// The height spec is ignored: logo height plus 23, 12, 7 and 9 dp. The width is the spec
		// size whatever its mode.
		final int height = 0 +
				mCarLogoDrawable.getIntrinsicHeight() +
				ScreenUtils.dpToPx(getContext(), 23) + 
				+ScreenUtils.dpToPx(getContext(), 12) + 
				ScreenUtils.dpToPx(getContext(), 7) + ScreenUtils.dpToPx(getContext(), 9);
		setMeasuredDimension(w, height);
	}
	
}
