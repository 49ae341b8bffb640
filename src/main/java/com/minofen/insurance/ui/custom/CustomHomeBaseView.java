/*
 * Home-screen FrameLayout that sizes three sections from its own width and gives descendants
 * tagged "show_cover_view" a pressed background while a finger stays on them. onMeasure resizes
 * the sections when the height changes. On the first touch, dispatchTouchEvent collects the tagged
 * views and listens to them. onTouch marks the pressed view on ACTION_DOWN, and dispatchTouchEvent
 * clears it on ACTION_UP or when a move leaves the rect kept by updateCurrentTouchRect.
 */
package com.minofen.insurance.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.minofen.appbasemodule.Utils;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeBaseView extends FrameLayout implements View.OnTouchListener{
	static final String SHOW_COVERVIEW_TAG = "show_cover_view";
	/**
	 * Section heights are fractions of the view width; at width 1000 the advertisement, skill and
	 * bottom sections get 473, 746 and 416 px.
	 */
	static final double ADVERTISEMENT_RATIO = 0.47333333333333333;
	static final double CURRENT_SKILL_RATIO = 0.7466666666666667;
	static final double BOTTOM_VIEWS_RATIO = 0.416;
	int originalHeight = 0;
	int statusBarHeight;
	ScrollView scrollView;
	List<View> coverViewList;
	View mCurrentTouchDown;
	Rect mCurrentTouchRect;
	int mCurrentScrollY;
	public CustomHomeBaseView(Context context) {
		super(context);
	}
	public CustomHomeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomHomeBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Resizes only on a zero or changed height, then measures again so the new child
		// LayoutParams count; originalHeight, set in adjustHomeElementsSize, stops repeats at the
		// same height.
		if(getMeasuredHeight() == 0 || originalHeight != getMeasuredHeight()){
			adjustHomeElementsSize(getMeasuredWidth(), getMeasuredHeight());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void findCoverChildView(View v){
		if(v == null){
			return;
		}
		if(v instanceof ViewGroup){
			ViewGroup vg = (ViewGroup)v;
			for(int i = 0; i < vg.getChildCount(); i++){
				View child = vg.getChildAt(i);
				Object o = child.getTag();
				// A tagged view is collected and its subtree is not searched; untagged views are
				// searched recursively.
				if(o != null && o.equals(SHOW_COVERVIEW_TAG)){
					coverViewList.add(child);
				}else{
					findCoverChildView(child);
				}
			}
		}else{
			Object o = v.getTag();
			if(o != null && o.equals(SHOW_COVERVIEW_TAG)){
				coverViewList.add(v);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Setup runs on the first touch, after inflation, and needs a descendant with id
		// scroll_view_panel that is a ScrollView.
		if(coverViewList == null){
			scrollView = (ScrollView)findViewById(R.id.scroll_view_panel);
			statusBarHeight = 0;
			if(getContext() instanceof Activity){
				statusBarHeight = Utils.getStatusBarHeight((Activity)getContext());
			}
			coverViewList = new ArrayList<View>();
			findCoverChildView(this);
			for(View v: coverViewList){
				v.setOnTouchListener(this);
			}
		}
		
		//handle cover view admin.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			// Cleared before super dispatches the DOWN, so a tagged view's onTouch can claim it
			// during that same dispatch.
			mCurrentTouchDown = null;
		}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
			if(mCurrentTouchDown != null){
				updateCurrentTouchRect();
				// The touch point is shifted by the scroll offset to match the rect's coordinates;
				// leaving the rect drops the pressed background.
				if (!mCurrentTouchRect.contains((int) ev.getX(), (int) ev.getY() + scrollView.getScrollY())) {
					mCurrentTouchDown.setBackgroundColor(0);
					mCurrentTouchDown = null;
				}
			}
		}else if(ev.getAction() == MotionEvent.ACTION_UP){
			if(mCurrentTouchDown != null){
				mCurrentTouchDown.setBackgroundColor(0);
				mCurrentTouchDown = null;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private void adjustHomeElementsSize(final int baseViewWidth, final int baseViewHeight){
		int defaultMargin = getResources().getDimensionPixelSize(R.dimen.kp_bottom_margin);
		int advHeight = (int)(baseViewWidth * ADVERTISEMENT_RATIO);
		int skillHeight = (int)(baseViewWidth * CURRENT_SKILL_RATIO);
		int bottomViewsHeight = (int)(baseViewWidth * BOTTOM_VIEWS_RATIO);
		int sum = advHeight + bottomViewsHeight + skillHeight;
		
		// spread the remaining height over the two gaps
		if(sum < baseViewHeight){
			// With a height of 1735 and the 1635 px sum above, each gap becomes 50 px; otherwise
			// the kp_bottom_margin dimension is kept.
			defaultMargin = (baseViewHeight - sum) / 2;
		}
		originalHeight = baseViewHeight;
		
		//adv
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.main_advertisement).getLayoutParams();
		params.height = advHeight;
		
		//kill part
		params = (LinearLayout.LayoutParams)findViewById(R.id.main_kill_part).getLayoutParams();
		params.height = skillHeight;
		params.topMargin = defaultMargin;
		
		//bottom part
		params = (LinearLayout.LayoutParams)findViewById(R.id.main_recommend_baseonbottom).getLayoutParams();
		params.height = bottomViewsHeight;
		params.topMargin = defaultMargin;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN && mCurrentTouchDown == null){
			mCurrentTouchDown = v;
			mCurrentTouchDown.setBackgroundResource(R.drawable.home_coverview_pressed);
			// Setting -1 makes updateCurrentTouchRect rebuild the rect for the newly pressed view.
			mCurrentScrollY = -1;
			updateCurrentTouchRect();
		}
		// Returning false lets the view go on handling the event itself.
		return false;
	}
	
	private void updateCurrentTouchRect(){
		// Rebuilt only when the scroll offset changed; the rect is the view's screen position plus
		// the scroll offset, less the status bar height when Utils.isSystemSupportNewStatusBar()
		// is false.
		if(mCurrentScrollY != scrollView.getScrollY()){
			mCurrentScrollY = scrollView.getScrollY();
			int[] position = new int[2];
			mCurrentTouchDown.getLocationOnScreen(position);
			int l = position[0];
			int t = position[1] + mCurrentScrollY;
			if(!Utils.isSystemSupportNewStatusBar()){
				t -= statusBarHeight;
			}
			mCurrentTouchRect = new Rect(l, t, l + mCurrentTouchDown.getWidth(), t + mCurrentTouchDown.getHeight());
		}
	}
}
