/*
 * Adapter that renders each IVRDetail as a TextView row built in code rather than inflated: white
 * background, centered 14dp text, full width and 50dp tall. The list starts as an empty immutable
 * list, so the adapter reports no rows until ivrDetails is replaced. getCount trims the list to an
 * even length, and getView tags each row with its IVRDetail. Every overridden method except
 * getItemId defers to the changeQuickRedirect hook when PatchProxy reports the call as supported.
 */
package com.minofen.user.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.data.IVRDetail;

import java.util.Collections;
import java.util.List;

public class IvrDetailAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<IVRDetail> ivrDetails = Collections.emptyList();

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19741, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // only an even number of items is shown
        if (ivrDetails.size() % 2 == 0) {
            return ivrDetails.size();
        }else{
            // An odd size drops the last element. Five details give a count of 4, so index 4 is
            // never requested, while four details give 4 and all of them show.
            return ivrDetails.size() - 1;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19742, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return ivrDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 19743, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled view is cast straight to TextView and keeps its earlier styling; only a null
        // convertView leads to building and styling a new one.
        TextView btn = (TextView) convertView;
        if (btn == null) {
            btn = new TextView(parent.getContext());
            btn.setBackgroundColor(Color.WHITE);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn.setTextColor(0xff282828);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(parent.getContext(),50));
            btn.setLayoutParams(layoutParams);
        }
        final IVRDetail ivrDetail = ivrDetails.get(position);
        btn.setText(ivrDetail.IVRCName);
        // The IVRDetail is stored as the view's tag, so the row's data can be read back from the
        // view with getTag().
        btn.setTag(ivrDetail);
        return btn;

    }
}
