/*
 * Lays out adapter views as rows of numColumns cells: each row is a white LinearLayout followed by
 * a 1 px divider, with 1 px dividers between cells. setAdapter and updateDataSource rebuild every
 * child; setNumColumns only stores the count.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class MyGridViewV2 extends LinearLayout {
	ListAdapter adapter;
	int numColumns;
	public MyGridViewV2(Context context) {
		super(context);
	}
	
	public MyGridViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridViewV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setAdapter(ListAdapter adatper){
		this.adapter = adatper;
		updateUI();
	}
	
	public ListAdapter getAdapter(){
		return adapter;
	}
	
	public void setNumColumns(int c){
		numColumns = c;
	}
	
	/**
	 * 刷新UI
	 */
	void updateUI(){
		// While numColumns is not positive or there is no adapter, nothing is rebuilt and the old
		// children stay; with 5 items and 2 columns the rows hold 0|1, 2|3 and 4.
		if(numColumns > 0 && adapter != null){
			this.removeAllViews();
			final int count = adapter.getCount();
			LinearLayout l = null;
			for(int i = 0; i < count; i++){
				if(i % numColumns == 0){
					l = new LinearLayout(getContext());
					l.setBackgroundColor(Color.WHITE);
					LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					l.setLayoutParams(lp);
					addView(l);
					
					View v = new View(getContext());
					v.setBackgroundColor(0xffc0c5c7);
					v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
							1));
					addView(v);
				}else{
					View v = new View(getContext());
					v.setBackgroundColor(0xffc0c5c7);
					v.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
					l.addView(v);
				}
				
				LinearLayout ll = l;
				// convertView is null, so no view is reused.
				l.addView(adapter.getView(i, null, ll));
			}
		}
	}
	
	public void updateDataSource(){
		updateUI();
	}
	
}
