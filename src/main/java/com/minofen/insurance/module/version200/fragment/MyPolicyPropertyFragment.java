/*
 * Shows the properties of one policy item, taken from the hosting MyPolicyPropertyActivity's
 * propertyInfo. onCreate sets the title and picks the layout from the number of expandContent
 * groups, and it must run before onCreateView because initViews reads mOnlyOneItem and mData. With
 * exactly one group, that group's properties go into a flat ListView through
 * PolicyPropertyListAdapter2. Otherwise an ExpandableListView shows every group fully expanded,
 * with its groups held open. The action bar set up in onActivityCreated has a single back button
 * that finishes the activity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyExpandItem;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;
import com.minofen.insurance.ui.activity.MyPolicyPropertyActivity;
import com.minofen.insurance.ui.view.policy.PolicyPropertyListAdapter2;

import java.util.ArrayList;

@LogPageName(name = "MyPolicyPropertyFragment")
public class MyPolicyPropertyFragment extends FragmentBaseVersion200 {
    public static final String TAG = MyPolicyPropertyFragment.class.getSimpleName();

    /**
     * Groups from expandContent; may be null, which the expandable adapter treats as zero groups.
     */
    private PolicyExpandItem[] mData;
    /**
     * Filled only in the single-group case and passed unchanged to the flat list adapter.
     */
    private ArrayList<PolicyPropertyInfo> mExpandData;
    private ExpandableListView mExpandListView;
    private ListView mListView;
    /**
     * True only when expandContent has exactly one group; null, zero or two or more groups keep
     * the expandable layout.
     */
    private boolean mOnlyOneItem = false;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is MyPolicyPropertyActivity; any other activity fails this cast with a
        // ClassCastException.
        MyPolicyPropertyActivity activity = (MyPolicyPropertyActivity) getActivity();
        PolicyPropertyInfo info = activity.propertyInfo;
        mData = info.expandContent;
        // With one group, that group's property list is shown directly and the group title is not
        // shown.
        if(mData != null && mData.length == 1) {
            mExpandData = mData[0].properties;
            mOnlyOneItem = true;
        }
        mTitle = info.name;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBar();
    }

    void setActionBar() {
        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable_temp = getResources().getDrawable(R.drawable.back_icon);
        // Adds the back icon as the only left-panel item, so the click listener needs no position
        // check.
        left_panel.addPanel(drawable_temp, null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener onItemClick = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        };

        // No right panel is shown; the left panel and its click handler are the only ones
        // registered.
        setActionBarPanel(left_panel, null, onItemClick);

        setActionBarTitle(mTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_policy_property_detail, container, false);
        initViews(rootView);
        return rootView;
    }

    void initViews(View view) {
        // Only the chosen list is made visible; the other keeps whatever visibility the layout
        // gives it.
        if(!mOnlyOneItem) {
            mExpandListView = (ExpandableListView)view.findViewById(R.id.propertyList);
            mExpandListView.setVisibility(View.VISIBLE);
            mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Consuming every group click stops the user from collapsing groups that were
                    // expanded below.
                    return true;
                }
            });
            mExpandListView.setAdapter(new PolicyPropertyExpandListAdapter(getContext()));
            // Read right after setAdapter, while every group is collapsed, so the count equals the
            // group count; e.g. with 3 groups, groups 0, 1 and 2 are expanded, and later expansion
            // does not change the captured bound.
            int count = mExpandListView.getCount();
            for (int i = 0; i < count; i++) {
                mExpandListView.expandGroup(i);
            }
        } else {
            mListView = (ListView)view.findViewById(R.id.propertyNoramlList);
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(new PolicyPropertyListAdapter2(getContext(), mExpandData, mListView, null));
        }
    }

    class PolicyPropertyExpandListAdapter extends BaseExpandableListAdapter {
        private Context mContext;

        public PolicyPropertyExpandListAdapter(Context context) {
            mContext = context;
        }

        public void setData() {

        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            MyItemViewHolder holder;
            if(convertView == null) {
                // A new row is inflated only when none is recycled; the holder is stored as the
                // tag so recycled rows skip findViewById.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.my_policy_property_item3, null);
                holder = new MyItemViewHolder();
                holder.key = (TextView)convertView.findViewById(R.id.name);
                holder.value = (TextView)convertView.findViewById(R.id.value);
                convertView.setTag(holder);
            } else {
                holder = (MyItemViewHolder)convertView.getTag();
            }
            // Children come straight from mData; getChildrenCount returns 0 for a null properties
            // list, so no child is requested from it.
            PolicyPropertyInfo info = mData[groupPosition].properties.get(childPosition);
            holder.key.setText(info.name);
            holder.value.setText(info.value);
            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            MyGroupViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.property_group_layout2, null);
                holder = new MyGroupViewHolder();
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.divider = convertView.findViewById(R.id.title_divider_below);
                holder.wideDivider = convertView.findViewById(R.id.wide_divider);
                convertView.setTag(holder);
            } else {
                holder = (MyGroupViewHolder)convertView.getTag();
            }
            // Only the group title is bound here.
            holder.title.setText(mData[groupPosition].title);
            return convertView;
        }

        @Override
        public int getGroupCount() {
            // A null mData gives zero groups, so no other adapter method is asked for a group.
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData[groupPosition];
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mData == null || mData[groupPosition].properties == null ? 0 : mData[groupPosition].properties.size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData[groupPosition].properties.get(childPosition);
        }
        @Override
        public long getGroupId(int groupPosition) {
            // Positions are used as ids, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Property rows are display-only and cannot be selected.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    class MyGroupViewHolder {
        TextView title;
        View divider;
        View wideDivider;
    }

    class MyItemViewHolder {
        TextView key;
        TextView value;
    }
}
