/*
 * Backs an Android list view with a list of AreaItem objects, showing each item's name in a row
 * inflated from address_list_item. The list is kept by reference, so each getCount or getView call
 * sees whatever the caller's list holds at that moment. Every overridden method except getItemId
 * first asks PatchProxy whether the changeQuickRedirect hook handles the call, and returns the
 * hook's result instead of running the body when it does.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.R;
import com.minofen.user.data.AreaItem;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    List<AreaItem> areaItems;
    LayoutInflater inflater;

    public AddressAdapter(Context context, List<AreaItem> areaItems) {
        this.context = context;
        this.areaItems = areaItems;
        // The inflater is built once from the given context and reused for every new row.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19727, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list yields zero rows instead of throwing; getItem and getView do no null check,
        // relying on the list view asking only for positions below this count.
        if (areaItems == null) {
            return 0;
        }
        return areaItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19728, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return areaItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 19729, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Recycled rows are reused as they are, and only the name text is rewritten, so a reused
        // row never keeps a previous item's name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_list_item, null);
        }
        TextView addressName = (TextView) convertView.findViewById(R.id.address_name);
        addressName.setText(areaItems.get(position).name);
        return convertView;
    }
}
