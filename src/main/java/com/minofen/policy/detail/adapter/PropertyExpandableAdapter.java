/*
 * Feeds an expandable list of property groups, each made of a title row and child rows showing a
 * name and a value. The groups list is taken once in the constructor and read on every call;
 * nothing here replaces it or tells the list that it changed. Group and child views are reused
 * through convertView, with GroupViewHolder and ChildViewHolder stored as tags so that view
 * lookups happen only on inflation. Each method that reads data first offers the call to
 * PatchProxy and returns the patched result when PatchProxy reports the call as supported.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyExpendDto;

import java.util.ArrayList;

public class PropertyExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Shared redirect passed to PatchProxy by each method along with that method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the caller by reference; a null list means no groups and no children.
     */
    private ArrayList<NewPolicyDetailPropertyExpendDto> groups;
    private Context context;

    public PropertyExpandableAdapter(Context context, ArrayList<NewPolicyDetailPropertyExpendDto> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10759, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    /**
     * A group whose child list is null counts as empty, so expanding it shows nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect,
                false, 10760, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (groups == null) {
            return 0;
        }
        if (groups.get(groupPosition).expendPropertyList == null) {
            return 0;
        }
        return groups.get(groupPosition).expendPropertyList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect,
                false, 10761, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return groups.get(groupPosition);
    }

    /**
     * Returns null instead of throwing when childPosition is past the end of the list; for a group
     * with 2 children, childPosition 2 gives null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)},
                this, changeQuickRedirect, false, 10762, new Class[]{int.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (groups.get(groupPosition) != null
                && groups.get(groupPosition).expendPropertyList != null
                && groups.get(groupPosition).expendPropertyList.size() > childPosition) {

            return groups.get(groupPosition).expendPropertyList.get(childPosition);
        }
        return null;
    }

    /**
     * Ids are plain positions, so child ids repeat across groups (the first child of every group
     * has id 0); hasStableIds returning false tells the list not to rely on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition),
                new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 10763,
                new Class[]{int.class, boolean.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        GroupViewHolder holder;
        // convertView is null only for row views not built yet; a reused view carries its holder
        // in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.property_group_layout2, null);
            holder = new GroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The divider is cached but never changed here, so it keeps the visibility set in the
            // layout.
            holder.divider = convertView.findViewById(R.id.title_divider_below);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // With an empty title the view shows no text.
        if(!TextUtils.isEmpty(groups.get(groupPosition).expendGroupTitle)){
            holder.title.setText(groups.get(groupPosition).expendGroupTitle);
        } else {
            holder.title.setText("");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition),
                new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 10764,
                new Class[]{int.class, int.class, boolean.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Both text fields are cleared before the checks below, so a reused row never shows the
        // previous child's text.
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.policy_property_item3, null);
            holder = new ChildViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Same guard as getChild: a missing or short child list leaves the row blank.
        holder.name.setText("");
        holder.value.setText("");
        if (groups.get(groupPosition) != null && groups.get(groupPosition).expendPropertyList != null && groups.get(groupPosition).expendPropertyList.size() > childPosition) {

            NewPolicyDetailPropertyDto dto = groups.get(groupPosition).expendPropertyList.get(childPosition);
            // Name and value are each set only when non-empty, so an empty field stays blank.
            if(dto != null){
                if(!TextUtils.isEmpty(dto.name)){
                    holder.name.setText(dto.name);
                }
                if(!TextUtils.isEmpty(dto.value)){
                    holder.value.setText(dto.value);
                }
            }
        }
        return convertView;
    }

    /**
     * Children report as not selectable, so the list treats child rows as display-only.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
