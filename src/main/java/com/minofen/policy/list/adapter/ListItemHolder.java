/*
 * Holds a title view and two further views for one list row.
 */
package com.minofen.policy.list.adapter;

import android.view.View;
import android.widget.TextView;

class ListItemHolder{
	TextView	titleText;
	
	View firstView;
	View secondView;
}
