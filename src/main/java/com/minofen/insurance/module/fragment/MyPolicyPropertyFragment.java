/*
 * Shows the property list of the policy item held in the hosting MyPolicyPropertyActivity's
 * propertyInfo. onCreate reads that item's expandContent groups and picks the layout: exactly one
 * group becomes a flat ListView of that group's properties, and any other count becomes an
 * ExpandableListView driven by the inner PropertyListAdapter. onCreate must run before
 * onCreateView, because initListView reads the useNormalList flag and the properties it sets.
 * onActivityCreated then installs a back button that finishes the activity and shows the item's
 * name as the action bar title.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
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
public class MyPolicyPropertyFragment extends FragmentBaseAll {

    /********************************CLASS FIELDS********************************/
    public static final String TAG = MyPolicyPropertyFragment.class.getSimpleName();

    /*******************************FRAGMENT STATE********************************/
    // UI references.
    private ExpandableListView expandableListView;
    private ListView normalListView;

    // data from the hosting activity
    private PolicyExpandItem[] expandItems;
    private ArrayList<PolicyPropertyInfo> properties;
    /**
     * Becomes true only when there is exactly one group. A null array, an empty array or two or
     * more groups leave it false and use the expandable list; for null, the adapter then reports
     * zero groups.
     */
    private boolean useNormalList = false;

    /**
     * The item's name, captured in onCreate and used by applyDefaultActionBar as the action bar
     * title.
     */
    private String title4;

    /********************************FRAGMENT METHODS********************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MyPolicyPropertyActivity with a non-null propertyInfo; any other host
        // throws ClassCastException here, and a null propertyInfo fails on the next line.
        MyPolicyPropertyActivity parentActivity = (MyPolicyPropertyActivity) getActivity();
        PolicyPropertyInfo info = parentActivity.propertyInfo;
        expandItems = info.expandContent;
        // Example: one group gives a flat list of its properties with no group heading; three
        // groups give three expanded headings with their properties beneath.
        if (expandItems != null && expandItems.length == 1) {
            properties = expandItems[0].properties;
            useNormalList = true;
        }

        title4 = info.name;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.my_policy_property_detail, container, false);
        initListView(mainView);

        return mainView;
    }

    /********************************HELPER METHODS********************************/
    void initListView(View mainView) {
        if (!useNormalList) {
            // Both list views come from the same layout, and only the one chosen in onCreate is
            // made visible here.
            expandableListView = (ExpandableListView) mainView.findViewById(R.id.propertyList);
            expandableListView.setVisibility(View.VISIBLE);
            // Consuming the group click stops the list from toggling the group, so together with
            // the expand loop below, every group stays open.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                        long id) {
                    // inhibit collapsing the group
                    return true;
                }
            });
            expandableListView.setAdapter(new PropertyListAdapter(getContext()));

            // Right after setAdapter no group is expanded, so the count of visible rows equals the
            // group count. It is read once before the loop, so expanding groups does not change
            // the bound; for example, 3 groups expands 0, 1 and 2.
            int count = expandableListView.getCount();
            for (int i = 0; i < count; i++) {
                expandableListView.expandGroup(i);
            }
        } else {
            normalListView = (ListView) mainView.findViewById(R.id.propertyNoramlList);
            normalListView.setVisibility(View.VISIBLE);
            normalListView.setAdapter(new PolicyPropertyListAdapter2(getContext(), properties, normalListView, null));
        }
    }

    void applyDefaultActionBar() {
        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter adapter4left = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter4left.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // The only panel is the back icon on the left, so this listener finishes the activity on
        // any click.
        setActionBarPanel(adapter4left, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent,
                            View v, int position) {
                        getActivity().finish();
                    }
                });

        setActionBarTitle(title4);
    }

    /*******************************INNER CLASSES*********************************/
    class PropertyListAdapter extends BaseExpandableListAdapter {
        /**
         * Used only to inflate group and child rows.
         */
        private Context context;

        public PropertyListAdapter(Context context) {
            this.context = context;
        }

        public void clear() {

        }

        @Override
        public int getGroupCount() {
            // Reads the fragment's expandItems array directly, so groups follow whatever onCreate
            // stored.
            return expandItems == null ? 0 : expandItems.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose properties list is null reports no children and shows only its
            // heading; this also guards getChild and getChildView, which are only asked for
            // positions below this count.
            return expandItems == null || expandItems[groupPosition].properties == null ? 0 : expandItems[groupPosition].properties.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return expandItems[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return expandItems[groupPosition].properties.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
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
            // View-holder pattern: a newly inflated row stores its holder in the view tag, and a
            // recycled row reads it back. Only the title is set on each bind.
            GroupViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.property_group_layout2, null);
                viewHolder = new GroupViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.titleDivider = convertView.findViewById(R.id.title_divider_below);
                viewHolder.wideDivider = convertView.findViewById(R.id.wide_divider);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            viewHolder.title.setText(expandItems[groupPosition].title);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            ChildViewHolder viewHolder = null;
            if (convertView == null) {
                // Child rows get the same tag-based reuse; each bind rewrites name and value, so
                // nothing stale remains from a recycled row.
                convertView = LayoutInflater.from(context).inflate(R.layout.my_policy_property_item3, null);
                viewHolder = new ChildViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.value = (TextView) convertView.findViewById(R.id.value);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            PolicyPropertyInfo item = expandItems[groupPosition].properties.get(childPosition);
            viewHolder.name.setText(item.name);
            viewHolder.value.setText(item.value);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only; no child can be selected.
            return false;
        }
    }

    /**
     * Cached in a group row's tag so that recycled rows skip findViewById.
     */
    class GroupViewHolder {
        TextView title;
        View titleDivider;
        View wideDivider;
    }

    /**
     * Cached in a child row's tag and holds the name and value text views.
     */
    class ChildViewHolder {
        TextView name;
        TextView value;
    }

}
