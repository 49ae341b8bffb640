package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.minofen.base.views.BaseDraweeView;

/**
 * The app's image view: a Fresco SimpleDraweeView that the layouts name; it is base's BaseDraweeView
 * (layouts shared with the finance screens hold it where those cast to BaseDraweeView).
 */
public class MyDraweeView extends BaseDraweeView {

	public MyDraweeView(Context context) {
		super(context);
	}

	public MyDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
