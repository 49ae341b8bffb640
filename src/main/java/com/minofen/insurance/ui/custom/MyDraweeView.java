package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco SimpleDraweeView that the layouts name.
 */
public class MyDraweeView extends SimpleDraweeView {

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
