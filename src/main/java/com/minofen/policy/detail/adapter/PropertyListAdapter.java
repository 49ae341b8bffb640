/*
 * Fills a ListView with property rows; a row's value keeps its compound drawables unless its type
 * is "1", and a click opens gotoUrl only for type "3" rows. getView reuses rows through
 * PropertyItemViewHolder tags and restores the drawables saved at inflation, so a row stripped for
 * one item can show them again for the next. openUrl and openDetail do the routing and ignore
 * empty input. Each data method first offers the call to PatchProxy and returns the patched result
 * when PatchProxy reports the call as supported.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.ArrayList;

public class PropertyListAdapter extends BaseAdapter {

    public static final String TAG = "c";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned on every getView call and valid only during that call; click listeners capture
     * the dto, not this holder.
     */
    PropertyItemViewHolder holder;
    Context context;
    /**
     * Held by reference from the constructor; a null list reports zero rows.
     */
    ArrayList<NewPolicyDetailPropertyDto> items;
    LayoutInflater inflater;
    ListView listView;

    public PropertyListAdapter(Context context, ArrayList<NewPolicyDetailPropertyDto> items, ListView listView) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10741, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                10742, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 10743, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final NewPolicyDetailPropertyDto dto;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_property_item2, null);
            holder = new PropertyItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            // The drawables are saved right after inflation, before any type "1" row can strip
            // them. Example: a row shown first for type "2", then reused for type "1", then reused
            // again for type "2" gets its drawables back from this array.
            holder.valueDrawables = holder.valueView.getCompoundDrawables();
            convertView.setTag(holder);
        } else {
            holder = (PropertyItemViewHolder) convertView.getTag();
        }
        dto = items.get(position);
        holder.nameView.setText(dto.name);
        holder.valueView.setText(dto.value);
        // Type "1" rows lose the value drawable, other rows get back the drawable inflated with the
        // row, and only type "3" rows get a click listener.
        if ("1".equals(dto.propertyType)) {
            holder.valueView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable[] d = holder.valueDrawables;
            // getCompoundDrawables returns left, top, right and bottom in that order, which is the
            // argument order setCompoundDrawables expects.
            holder.valueView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }
        if ("3".equals(dto.propertyType)) {
            // The listener captures the dto from this bind, so each reused row opens its own
            // item's target.
            convertView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10746,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    /*
                          ******* Start Record - ClickListener *********
                    */
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if ("3".equals(dto.propertyType)) {
                        openUrl(dto.gotoUrl);
                    } else if ("2".equals(dto.propertyType)) {
                        openDetail(dto);
                    }

                    /*
                      ******* End Record - ClickListener *********
                    */
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
        } else {
            // setOnClickListener also makes a view clickable, so after the handler is removed the
            // flag is switched off too; otherwise a row reused from a type "3" item would still
            // take clicks.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    public void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10744, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AppRouter().navigate(context, url);
    }

    public void openDetail(NewPolicyDetailPropertyDto dto) {
        if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 10745,
                new Class[]{NewPolicyDetailPropertyDto.class}, void.class).isSupported) {
            return;
        }
        if (dto == null) {
            return;
        }
        // Sends the whole dto as a Parcelable under KEY_PROPERTY_INFO.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_PROPERTY_INFO", dto);
        new AppRouter().navigate(context, "zaapp://zai.policy.detail.newproperty", bundle);
    }

    /**
     * Per-row cache of the two text views and of the value's four compound drawables as they were
     * inflated.
     */
    class PropertyItemViewHolder {
        public TextView nameView;
        public TextView valueView;
        public Drawable[] valueDrawables;
    }
}
