/*
 * Shows equity entries grouped by level in an expandable list; every group is expanded and group
 * taps are consumed, so groups stay open. The level list and the current level come either from
 * the host activity's intent extras "args" and "lv" or from the fragment arguments. The intent
 * case gives a standalone screen with only a back button and a full-height list. The arguments
 * case gives a score title plus a right action that opens ScoreListActivity. onCreate fills
 * equitys and lv, which the adapter built in onViewCreated reads. Each child shows a status button
 * whose label and style follow its status code, and tapping it opens gotoUrl in a web view.
 */
package com.minofen.insurance.module.version200.fragment;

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
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.MyEquity;
import com.minofen.insurance.datatransaction.jsonbeans.MyEquityItem;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeEquity;
import com.minofen.insurance.ui.activity.ScoreListActivity;
import com.minofen.insurance.ui.custom.MyExpandableListView;

import java.util.List;

@LogPageName(name = "MoreQuanYiFragment")
public class MoreQuanYiFragment extends FragmentBaseVersion200 {

    MyExpandableListView listView;

    private MyExpanListviewAdapter adapter;
    private MyGuaranteeEquity equity;
    private List<MyEquity> equitys;
    /**
     * True only when the activity intent carried "args"; it selects the action-bar mode and the
     * full-height list.
     */
    private boolean isFromStartActivity;

    /**
     * Compared with each group's level to highlight the current level. From the arguments it
     * defaults to "0"; from the intent it is taken as given.
     */
    private String lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras take precedence: if both the intent and the arguments hold "args", the
        // intent copy is used and isFromStartActivity becomes true.
        equity = (MyGuaranteeEquity) getActivity().getIntent().getSerializableExtra("args");
        if (equity == null) {
            // If neither source has "args", equitys stays null, so the adapter reports zero groups
            // and no group view ever reads lv.
            if (getArguments() != null) {
                equity = (MyGuaranteeEquity) getArguments().getSerializable("args");
                if (equity != null) {
                    equitys = equity.levelList;
                }
                lv = getArguments().getString("lv", "0");
            }
        } else {
            isFromStartActivity = true;
            equitys = equity.levelList;
            lv = getActivity().getIntent().getStringExtra("lv");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's own layout params are not applied from a
        // container.
        return inflater.inflate(R.layout.more_quan_yi_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Standalone mode shows only a back button. Embedded mode titles the page as the score
        // view and adds a text action on the right.
        if (isFromStartActivity) {
            setActionBarTitle("更多权益");

            ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            left_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }
                }
            });

        } else {
            setActionBarTitle("我的保障分值");
            ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            left_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            ActionBarPanel.BasePanelAdapter right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
            right_panel.addPanel(null, "分值明细");
            setActionBarPanel(left_panel, right_panel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                        // An explicit intent opens the score detail list on top of the current
                        // activity.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ScoreListActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreate, so equitys and lv are already set when the adapter is
        // built here.
        listView = (MyExpandableListView) view.findViewById(R.id.expandableListView);
        adapter = new MyExpanListviewAdapter();
        listView.setAdapter(adapter);
        // Every group is expanded once here; because onGroupClick returns true, taps are consumed
        // and cannot collapse them.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        if (isFromStartActivity) {
            // Only the standalone screen stretches the list to full height; embedded use keeps the
            // layout's own height.
            listView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    //扩展listview适配器
    private class MyExpanListviewAdapter extends BaseExpandableListAdapter {
        @Override
        public int getChildrenCount(int groupPosition) {
            // A null equityList counts as zero children, so getChildView is never asked for
            // children of that group.
            return equitys.get(groupPosition).equityList == null ? 0 : equitys.get(groupPosition).equityList.size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return equitys.get(groupPosition).equityList == null ? null : equitys.get(groupPosition).equityList.get(childPosition);
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            // Views are recycled: a new holder is built only when there is no convertView,
            // otherwise the holder stored in its tag is reused.
            final MyEquityItem child = equitys.get(groupPosition).equityList.get(childPosition);
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.more_quan_yi_child, null);
                holder.title = (TextView) convertView.findViewById(R.id.lv_child_title);
                holder.img = (ImageView) convertView.findViewById(R.id.lv_img);
                holder.stus = (TextView) convertView.findViewById(R.id.lv_child_stus);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // Fields whose source is empty, or a status outside "1"–"4", are left untouched, so
            // they keep whatever the recycled view last showed.
            if (child != null) {
                if (!TextUtils.isEmpty(child.name)) {
                    holder.title.setText(child.name);
                }
                if (!TextUtils.isEmpty(child.status)) {
                    // Status "1" shows a grey "LV<level>使用" label built from the group's level,
                    // "2" shows white "使用中", "3" shows grey "已使用", and "4" shows white "立即使用".
                    if (child.status.equals("1")) {
                        holder.stus.setBackgroundResource(R.drawable.guarantee_status_bg_1);
                        MyEquity item = (MyEquity) getGroup(groupPosition);
                        holder.stus.setText("LV" + item.level + "使用");
                        holder.stus.setTextColor(getResources().getColor(R.color.gray));
                    } else if (child.status.equals("2")) {
                        holder.stus.setBackgroundResource(R.drawable.guarantee_status_bg_other);
                        holder.stus.setText("使用中");
                        holder.stus.setTextColor(getResources().getColor(R.color.white));
                    } else if (child.status.equals("3")) {
                        holder.stus.setBackgroundResource(R.drawable.guarantee_status_bg_1);
                        holder.stus.setText("已使用");
                        holder.stus.setTextColor(getResources().getColor(R.color.gray));
                    } else if (child.status.equals("4")) {
                        holder.stus.setBackgroundResource(R.drawable.guarantee_status_bg_other);
                        holder.stus.setText("立即使用");
                        holder.stus.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // A new listener is attached on every bind and captures this final child, so a
                // recycled button always acts on the item bound last. Nothing happens when gotoUrl
                // is empty. Otherwise an implicit intent with the web-view action carries the URL,
                // the equity type and the child name as content id.
                holder.stus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(child.gotoUrl)) {
                            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                            intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, child.gotoUrl);
                            intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_QUANYI);
                            intent.putExtra(Constants.KEY_CONTENTID, child.name);
                            getActivity().startActivity(intent);
                        }
                    }
                });
                // The image is loaded through ImageManager on each bind, including reused views.
                ImageManager.getInstance().display(child.imgUrl, holder.img);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across data changes.
            return false;
        }

        /**
         * 子项不可选中，点击由状态按钮自行处理。
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable; clicks are handled only by the status button.
            return false;
        }

        @Override
        public int getGroupCount() {
            return equitys == null ? 0 : equitys.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return equitys == null ? null : equitys.get(groupPosition);
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // The item is fetched before the convertView check; group headers are recycled the
            // same way as children, through the tag.
            MyEquity item = equitys.get(groupPosition);
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.more_quan_yi_group, null);
                holder.title = (TextView) convertView.findViewById(R.id.lv);
                holder.lineL = (View) convertView.findViewById(R.id.lv2_line_left);
                holder.lineR = (View) convertView.findViewById(R.id.lv2_line_right);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            if (item != null) {
                // The header reads "LV" plus the level. When lv equals the level (for example "2"
                // and "2"), the lines and title use the current-level colours; all other levels
                // use the normal colours.
                holder.title.setText("LV" + item.level);

                if (lv.equals(item.level)) {
                    holder.lineL.setBackgroundColor(getResources().getColor(R.color.guarantee_lv_line_curr_color));
                    holder.lineR.setBackgroundColor(getResources().getColor(R.color.guarantee_lv_line_curr_color));
                    holder.title.setTextColor(getResources().getColor(R.color.guarantee_lv_curr_color));
                } else {
                    holder.lineL.setBackgroundColor(getResources().getColor(R.color.guarantee_lv_line_un_curr_color));
                    holder.lineR.setBackgroundColor(getResources().getColor(R.color.guarantee_lv_line_un_curr_color));
                    holder.title.setTextColor(getResources().getColor(R.color.guarantee_lv_un_curr_color));
                }
            }
            return convertView;
        }
    }

    /**
     * Child row views kept in convertView's tag so recycling skips the findViewById calls.
     */
    private class ChildViewHolder {
        public ImageView img;
        public TextView title;
        public TextView stus;
    }

    /**
     * Group header views kept in convertView's tag; lineL and lineR are the lines recoloured to
     * highlight the current level.
     */
    private class GroupViewHolder {
        public TextView title;
        public View lineL;
        public View lineR;
    }
}
