/*
 * Drives an expandable list of property groups. Each group row shows the group's title, and each
 * child row shows one property's name and value. Views are recycled through holder objects kept as
 * view tags, and ids are plain positions, so hasStableIds reports false.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyExpandItem;
import com.minofen.policy.list.data.PolicyPropertyInfo;

public class PropertyExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private PolicyExpandItem[] groups;

    public PropertyExpandableAdapter(Context context, PolicyExpandItem[] groups) {
        this.context = context;
        this.groups = groups;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null checks, so it relies on being called only
        // within that count.
        return groups[groupPosition].properties.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PropertyItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.policy_property_item3, null);
            holder = new PropertyItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            holder = (PropertyItemHolder) convertView.getTag();
        }
        // Name and value are rebound on every call, so a recycled row shows the current property.
        PolicyPropertyInfo info = groups[groupPosition].properties.get(childPosition);
        holder.nameView.setText(info.name);
        holder.valueView.setText(info.value);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group array, or a group with no properties, reports zero children instead of
        // throwing.
        if (groups == null) {
            return 0;
        }

        if (groups[groupPosition].properties == null) {
            return 0;
        }

        return groups[groupPosition].properties.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PropertyGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.property_group_layout2, null);
            holder = new PropertyGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            // The dividers are cached in the holder, but getGroupView sets only the title, so
            // their visibility comes from the layout.
            holder.dividerBelowTitle = convertView.findViewById(R.id.title_divider_below);
            holder.wideDivider = convertView.findViewById(R.id.wide_divider);

            convertView.setTag(holder);
        } else {
            holder = (PropertyGroupHolder) convertView.getTag();
        }
        holder.titleView.setText(groups[groupPosition].title);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Property rows cannot be selected.
        return false;
    }

}
