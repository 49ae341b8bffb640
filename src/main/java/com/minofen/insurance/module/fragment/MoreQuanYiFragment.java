/*
 * Shows the equity levels of a guarantee as a two-level list whose groups stay expanded. Each
 * group is a level labelled "LV" plus its level value, and each child is an equity item with a
 * name, an icon and a status badge. onCreate takes a MyGuaranteeEquity from the activity intent's
 * "args" extra, which is standalone mode, or otherwise from the fragment arguments, keeping its
 * levelList and the current level "lv". EquityListAdapter reads those fields directly.
 * onActivityCreated builds the action bar to suit the mode, and tapping a child's badge opens that
 * item's gotoUrl in a web view.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.MyEquity;
import com.minofen.insurance.datatransaction.jsonbeans.MyEquityItem;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeEquity;
import com.minofen.insurance.ui.activity.ScoreListActivity;
import com.minofen.insurance.ui.custom.MyExpandableListView;

import java.util.List;

@LogPageName(name = "MoreQuanYiFragment")
public class MoreQuanYiFragment extends FragmentBaseAll {

    private MyGuaranteeEquity guaranteeEquity;
    /**
     * Stays null when no MyGuaranteeEquity was found; the adapter then reports zero groups.
     */
    private List<MyEquity> equityLevels;
    private EquityListAdapter equityAdapter;
    MyExpandableListView listView;
    /**
     * True only when the equity came from the activity intent rather than from fragment arguments.
     */
    private boolean standalone;
    /**
     * Compared with each group's level string to decide which group is drawn with the
     * current-level colours.
     */
    private String level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extra wins over the fragment arguments: the arguments are consulted only when
        // the intent has no "args".
        guaranteeEquity = (MyGuaranteeEquity) getActivity().getIntent()
                .getSerializableExtra("args");
        if (guaranteeEquity == null) {
            if (getArguments() != null) {
                guaranteeEquity = (MyGuaranteeEquity) getArguments().getSerializable("args");
                if (guaranteeEquity != null) {
                    equityLevels = guaranteeEquity.levelList;
                }
                // Falls back to "0" when the arguments hold no "lv" entry.
                level = getArguments().getString("lv", "0");
            }
        } else {
            standalone = true;
            equityLevels = guaranteeEquity.levelList;
            level = getActivity().getIntent().getStringExtra("lv");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_quan_yi_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Standalone mode gets its own fixed title and only a left back panel, whose tap finishes
        // the host activity.
        if (standalone) {
            setActionBarTitle("更多权益");
            ActionBarPanel.BasePanelAdapter leftpadapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                    ActionBarPanel.PanelSide.LEFT);
            leftpadapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            setActionBarPanel(leftpadapter, null,
                    new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                        @Override
                        public void onItemClick(ActionBarPanel.PanelSide panelType,
                                                ActionBarPanel.BasePanelAdapter parent, View view,
                                                int position) {
                            if (panelType == ActionBarPanel.PanelSide.LEFT) {
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            // Embedded mode uses a different fixed title and adds a right text panel. A tap on the
            // right panel opens ScoreListActivity; a tap on the left panel finishes the host
            // activity.
            setActionBarTitle("我的保障分值");
            ActionBarPanel.BasePanelAdapter leftpadapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                    ActionBarPanel.PanelSide.LEFT);
            leftpadapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            ActionBarPanel.BasePanelAdapter rightpadapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                    ActionBarPanel.PanelSide.RIGHT);
            rightpadapter.addPanel(null, "分值明细");
            setActionBarPanel(leftpadapter, rightpadapter,
                    new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                        @Override
                        public void onItemClick(ActionBarPanel.PanelSide panelType,
                                                ActionBarPanel.BasePanelAdapter parent, View view,
                                                int position) {
                            if (panelType == ActionBarPanel.PanelSide.LEFT) {
                                getActivity().finish();
                            } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ScoreListActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (MyExpandableListView) view.findViewById(R.id.expandableListView);
        equityAdapter = new EquityListAdapter();
        listView.setAdapter(equityAdapter);
        // The data was already loaded in onCreate, which runs before onViewCreated, so every group
        // exists at this point and can be expanded once here.
        for (int i = 0; i < equityAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // keep every group expanded
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list never runs its default collapse
                // behaviour.
                return true;
            }
        });
        if (standalone) {
            // When standalone, the list is stretched to fill its parent's height.
            listView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Exposes equityLevels as groups and each level's equityList as children. Ids are plain
     * positions and are not stable, and rows are not selectable, so only the status badge reacts
     * to taps.
     */
    private class EquityListAdapter extends BaseExpandableListAdapter {

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Rows are recycled: a new row caches its views in a GroupViewHolder stored as the
            // row's tag, and a reused row reads them back instead of searching again.
            GroupViewHolder viewHolder;
            MyEquity level = equityLevels.get(groupPosition);
            if (convertView == null) {
                viewHolder = new GroupViewHolder();
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.more_quan_yi_group, null);
                viewHolder.levelView = (TextView) convertView.findViewById(R.id.lv);
                viewHolder.leftLine = convertView.findViewById(R.id.lv2_line_left);
                viewHolder.rightLine = convertView.findViewById(R.id.lv2_line_right);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }
            if (level != null) {
                viewHolder.levelView.setText("LV" + level.level);
                // Both branches set the two lines and the text colour, so a recycled row never
                // keeps the previous group's highlight. For example, with a current level of "2",
                // the group whose level is "2" gets the current colours and every other group gets
                // the non-current ones.
                if (MoreQuanYiFragment.this.level.equals(level.level)) {// 当前分值级别
                    viewHolder.leftLine
                            .setBackgroundColor(getResources().getColor(
                                    R.color.guarantee_lv_line_curr_color));
                    viewHolder.rightLine
                            .setBackgroundColor(getResources().getColor(
                                    R.color.guarantee_lv_line_curr_color));
                    viewHolder.levelView.setTextColor(getResources().getColor(
                            R.color.guarantee_lv_curr_color));
                } else {
                    viewHolder.leftLine
                            .setBackgroundColor(getResources().getColor(
                                    R.color.guarantee_lv_line_un_curr_color));
                    viewHolder.rightLine
                            .setBackgroundColor(getResources().getColor(
                                    R.color.guarantee_lv_line_un_curr_color));
                    viewHolder.levelView.setTextColor(getResources().getColor(
                            R.color.guarantee_lv_un_curr_color));
                }
            }
            return convertView;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // A null list yields null here and 0 from getGroupCount, so the list draws no groups.
            return equityLevels == null ? null : equityLevels.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return equityLevels == null ? 0 : equityLevels.size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A level without an equityList counts as having zero children, so getChildView is
            // never called for it.
            return equityLevels.get(groupPosition).equityList == null ? 0 : equityLevels.get(
                    groupPosition).equityList.size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return equityLevels.get(groupPosition).equityList == null ? null : equityLevels.get(
                    groupPosition).equityList.get(childPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // Reached only for positions under getChildrenCount, so equityList is non-null here.
            final MyEquityItem item = equityLevels.get(groupPosition).equityList.get(childPosition);
            ChildViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ChildViewHolder();
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.more_quan_yi_child, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.lv_child_title);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.lv_img);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.lv_child_stus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            if (item != null) {
                // The title is set only for a non-empty name; otherwise the row keeps whatever
                // text it already showed.
                if (!TextUtils.isEmpty(item.name)) {
                    viewHolder.titleView.setText(item.name);
                }
                // Status codes map to badge styles. "1" shows the group's level on the grey
                // background, for example "LV3" plus a fixed suffix for a level of "3". "2" and
                // "4" use the other background with white text. "3" uses the grey background with
                // grey text. Any other value leaves the badge untouched.
                if (!TextUtils.isEmpty(item.status)) {
                    if (item.status.equals("1")) {
                        viewHolder.statusView
                                .setBackgroundResource(R.drawable.guarantee_status_bg_1);
                        MyEquity equity = (MyEquity) getGroup(groupPosition);
                        viewHolder.statusView.setText("LV" + equity.level + "使用");
                        viewHolder.statusView.setTextColor(getResources().getColor(R.color.gray));
                    } else if (item.status.equals("2")) {
                        viewHolder.statusView
                                .setBackgroundResource(R.drawable.guarantee_status_bg_other);
                        viewHolder.statusView.setText("使用中");
                        viewHolder.statusView.setTextColor(getResources().getColor(R.color.white));
                    } else if (item.status.equals("3")) {
                        viewHolder.statusView
                                .setBackgroundResource(R.drawable.guarantee_status_bg_1);
                        viewHolder.statusView.setText("已使用");
                        viewHolder.statusView.setTextColor(getResources().getColor(R.color.gray));
                    } else if (item.status.equals("4")) {
                        viewHolder.statusView
                                .setBackgroundResource(R.drawable.guarantee_status_bg_other);
                        viewHolder.statusView.setText("立即使用");
                        viewHolder.statusView.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // A new listener is attached on every bind so that it captures this item; a
                // recycled badge therefore opens the current item's link. An empty gotoUrl does
                // nothing on tap.
                viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.gotoUrl)) {
                            // Passes the item's URL, the default web-view mode, and the item name
                            // as the page title.
                            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                            intent.putExtra(AppConstants.KEY_URL, item.gotoUrl);
                            intent.putExtra(AppConstants.KEY_WEBVIEW_MODE, AppConstants.WEBVIEW_MODE_DEFAULT);
                            intent.putExtra(AppConstants.KEY_TITLE, item.name);
                            getActivity().startActivity(intent);
                        }

                    }
                });
                // The icon is requested on every bind, so a reused row is repointed to this item's
                // image.
                ImageManager.getInstance().display(item.imgUrl,
                        viewHolder.iconView);
            }
            return convertView;
        }

    }

    private class GroupViewHolder {
        public TextView levelView;
        public View leftLine;
        public View rightLine;
    }

    private class ChildViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView statusView;
    }

}
