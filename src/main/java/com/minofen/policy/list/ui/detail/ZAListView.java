/*
 * A ListView that measures to the full height of all its rows, so it does not scroll itself and
 * can sit inside a scrolling parent.
 */
package com.minofen.policy.list.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView
 *
 */
public class ZAListView extends ListView {
	
	public ZAListView(Context context) {
		super(context);
	}
	
	public ZAListView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZAListView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, and AT_MOST with it
		// lets the list grow to its content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
