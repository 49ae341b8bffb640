/*
 * Shows policy properties grouped under titled headers in an expandable list. Each
 * PolicyExpandItem in the array is one group: its title fills the header view and its properties
 * list supplies the children, each bound as a name/value pair. Group and child views are recycled
 * through holders kept with setTag, and both use their position as id.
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

public class PolicyExpandableAdapter extends BaseExpandableListAdapter {

   /**
    * Groups in display order; a null array gives zero groups, and a group with null properties
    * reports no children.
    */
   private PolicyExpandItem[] groups;

   private Context context;

   public PolicyExpandableAdapter(Context context, PolicyExpandItem[] items) {
      this.context = context;
      groups = items;
   }

   @Override public Object getChild(int groupPosition, int childPosition) {
      return groups[groupPosition].properties.get(childPosition);
   }

   @Override public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
   }

   @Override public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
       ViewGroup parent) {
      TextPairHolder holder;

      // A new child view gets a holder for its two text views, while a recycled view reuses the
      // holder from its tag, so only the text is rebound.
      if (convertView == null) {
         convertView = LayoutInflater.from(context).inflate(R.layout.policy_property_item3, null);
         holder = new TextPairHolder();
         holder.primaryText = (TextView) convertView.findViewById(R.id.name);
         holder.secondaryText = (TextView) convertView.findViewById(R.id.value);

         convertView.setTag(holder);
      } else {
         holder = (TextPairHolder) convertView.getTag();
      }

      PolicyPropertyInfo info = groups[groupPosition].properties.get(childPosition);
      holder.primaryText.setText(info.name);
      holder.secondaryText.setText(info.value);
      return convertView;
   }

   @Override public int getChildrenCount(int groupPosition) {
      return groups != null && groups[groupPosition].properties != null ? groups[groupPosition].properties.size() : 0;
   }

   @Override public Object getGroup(int groupPosition) {
      return groups[groupPosition];
   }

   @Override public int getGroupCount() {
      return groups == null ? 0 : groups.length;
   }

   @Override public long getGroupId(int groupPosition) {
      return groupPosition;
   }

   @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      ListItemHolder holder;
      if (convertView == null) {
         convertView = LayoutInflater.from(context).inflate(R.layout.property_group_layout2, null);
         holder = new ListItemHolder();
         holder.titleText = (TextView) convertView.findViewById(R.id.title);
         // The two divider views are looked up and stored, but this method only sets the title.
         holder.firstView = convertView.findViewById(R.id.title_divider_below);
         holder.secondView = convertView.findViewById(R.id.wide_divider);
         convertView.setTag(holder);
      } else {
         holder = (ListItemHolder) convertView.getTag();
      }

      holder.titleText.setText(groups[groupPosition].title);

      return convertView;
   }

   /**
    * Ids are plain positions, so they do not follow an item when the data changes.
    */
   @Override public boolean hasStableIds() {
      return false;
   }

   /**
    * Children never take selection, so these rows only display.
    */
   @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
   }
}
