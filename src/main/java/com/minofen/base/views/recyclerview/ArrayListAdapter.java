/*
 * Adapts an ArrayList to a ListView-style BaseAdapter. getCount reports the list size, or 0 when
 * the list is null, and getView passes the element at each position to the subclass's getItemView
 * to build the row. Each public method first asks PatchProxy whether changeQuickRedirect supplies
 * a replacement; when the result isSupported, that value is returned and the body is skipped.
 */
package com.minofen.base.views.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

abstract public class ArrayListAdapter<T> extends BaseAdapter {

	public ArrayListAdapter(ArrayList<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1521,new Class[0],Integer.TYPE);
		if(result.isSupported){
		    return ((Integer)result.result).intValue();
		}
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,1522,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
		if(result.isSupported){
		    return (View)result.result;
		}
		View view = null;

		// Any exception from getItemView, including an out-of-range index, is printed and
		// rethrown, since the list view cannot lay out a null view.
		try {
			view = getItemView(position, convertView, parent, items.get(position));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}

		return view;
	}

	abstract public View getItemView(int position, View convertView, ViewGroup parent, T item);


	/**
	 * The constructor stores the caller's list by plain assignment, so later changes to that list
	 * show up here once the adapter is told the data changed.
	 */
	protected ArrayList<T> items;

	public static ChangeQuickRedirect changeQuickRedirect;
}
