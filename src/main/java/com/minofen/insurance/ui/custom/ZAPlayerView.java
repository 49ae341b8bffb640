/*
 * RelativeLayout with no added behaviour, built only from a Context and AttributeSet, as in XML
 * inflation.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义播放器
 * 
 */
public class ZAPlayerView extends RelativeLayout{

	public ZAPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
