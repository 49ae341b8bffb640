/*
 * Shows a read-only, fully expanded list of a policy's liabilities taken from the hosting
 * MyPolicyDutyActivity's dutyInfo. onCreate reads the liability array and derives two flags, and
 * onCreateView builds the ExpandableListView with the inner adapter, expands every group and may
 * add a totals footer. Each group row shows a liability's name and, when there is clause text, a
 * clause icon. Each child row picks a one-, two- or three-column layout by how many liabilityInfos
 * strings it has, and fills a FlowLayout with factor labels. Clause icons at both levels open one
 * shared confirm dialog, created on first use.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityItem;
import com.minofen.insurance.ui.activity.MyPolicyDutyActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

@LogPageName(name = "MyPolicyDutyFragment")
public class MyPolicyDutyFragment extends FragmentBaseAll {
    public static final String TAG = MyPolicyDutyFragment.class.getSimpleName();

    /**
     * Shared by the adapter and the footer; null is treated as zero groups.
     */
    private PolicyLiabilityItem[] liabilities;

    private LiabilityAdapter adapter;
    private ExpandableListView dutyList;
    /**
     * True only for exactly one liability with a non-empty sumName. It decides whether the footer
     * is added and whether the three-column divider stays visible.
     */
    private boolean hasSumRow;
    /**
     * Chooses the two-column layout variant without a divider when there is more than one
     * liability.
     */
    private boolean hasMultipleLiabilities;
    /**
     * Created on the first clause tap and reused afterwards, so every field is set again on each
     * show.
     */
    private ZAConfirmDialog confirmDialog;

    /**
     * Set in onCreate and used as the action bar title in applyDefaultActionBar.
     */
    private String title3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires this fragment to be hosted by MyPolicyDutyActivity, and its dutyInfo
        // must be set before onCreate runs.
        PolicyLiabilityInfo info = ((MyPolicyDutyActivity)getActivity()).dutyInfo;
        liabilities = info.liabilityList;

        // Example: one item with sumName "Total" gives true. Two items give false even if both
        // have a sumName, and so does one item with an empty sumName.
        hasSumRow = liabilities != null && liabilities.length == 1 && !TextUtils.isEmpty(liabilities[0].sumName);

        hasMultipleLiabilities = liabilities != null && liabilities.length > 1;

        title3 = info.title;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so title3 is already available for the title.
        applyDefaultActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_policy_duty_detail, container, false);

        dutyList = view.findViewById(R.id.dutylist);
        // Returning true consumes the click, so the list's default expand/collapse toggle never
        // runs.
        dutyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //界面已经默认将全部展开，且不可改变；
                return true;
            }
        });

        adapter = new LiabilityAdapter(getContext());
        dutyList.setAdapter(adapter);

        // Taken right after setAdapter, while no group is expanded and before the footer is added,
        // so count is the group count. expandGroup takes group positions, so expanding inside the
        // loop does not shift later indices.
        int count = dutyList.getCount();
        for (int i = 0; i < count; i++) {
            dutyList.expandGroup(i);
        }

        //只有一项责任且有合计时, 在底部加一行合计
        if(hasSumRow){
            // Reuses the three-column child layout; only col2 and col3 get the sum name and value,
            // and col1 is not set here.
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.my_policy_duty_item_detail_three_col, null);
            TextView col2View = footerView.findViewById(R.id.col2);
            TextView col3View= footerView.findViewById(R.id.col3);
            col2View.setText(liabilities[0].sumName);
            col3View.setText(liabilities[0].sumValue);
            // Added only after the expand loop, which keeps the footer out of the count used
            // there.
            dutyList.setFooterDividersEnabled(false);
            dutyList.addFooterView(footerView);
        }

        return view;
    }

    /**
     * Puts one back icon on the left panel. A tap on any item of that panel finishes the hosting
     * activity, whatever its position.
     */
    void applyDefaultActionBar() {
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter panelAdapter =
                new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);
        setActionBarPanel(panelAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        getActivity().finish();
                    }
                });

        setActionBarTitle(title3);
    }

    /**
     * Reads the fragment's liabilities field directly: each liability is a group, and its
     * liabilityLabels entries are its children.
     */
    class LiabilityAdapter extends BaseExpandableListAdapter {
        private Context context;

        public LiabilityAdapter(Context context) {
            this.context = context;
        }

        public void refresh() {
        }

        @Override
        public int getGroupCount() {
            return liabilities == null ? 0 : liabilities.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A liability whose liabilityLabels is null has zero children.
            return (liabilities != null && liabilities[groupPosition].liabilityLabels != null) ?
                    liabilities[groupPosition].liabilityLabels.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return liabilities[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return liabilities[groupPosition].liabilityLabels.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds returns false, so they are not promised to
            // stay the same when data changes.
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
        public View getGroupView(final int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            // View-holder pattern: a new row is inflated and tagged with a GroupHolder, and a
            // recycled row reuses its tag.
            GroupHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_policy_group, null);
                holder = new GroupHolder();
                holder.nameText = convertView.findViewById(R.id.policy_duty_group_name);
                holder.dividerLine = convertView.findViewById(R.id.divider_line);
                holder.clauseIcon = convertView.findViewById(R.id.clause_icon);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            if (groupPosition == 0) { //第一个组不显示分隔线
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            // Visibility is set in both branches because recycled rows keep the state of the group
            // they last showed.
            if (TextUtils.isEmpty(liabilities[groupPosition].name)) {
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(liabilities[groupPosition].name);
                holder.nameText.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(liabilities[groupPosition].clauseContent)) {
                holder.clauseIcon.setVisibility(View.GONE);
            } else {
                holder.clauseIcon.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled row opens the clause of
                // the group it now shows, through the captured final groupPosition.
                holder.clauseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClauseDialog(liabilities[groupPosition].clauseContent);
                    }
                });
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;

            // Column count comes from liabilityInfos.size(); liabilityFactors become labels and
            // clauseContent drives the row's icon.
            PolicyLiabilityItem.LiabilityTableItem item = liabilities[groupPosition].liabilityLabels.get(childPosition);
            ArrayList<String> liabilityInfos = item.liabilityInfos;
            final ArrayList<String> liabilityFactors = item.liabilityFactors;
            final String clauseContent = item.clauseContent;

            // Discards a recycled row whose holder type, which is its column count, differs from
            // this item's. Example: a reused two-column row (type 2) for an item with 3 infos is
            // set to null, so a three-column layout is inflated below.
            if (convertView != null && liabilityInfos.size() >= 1 && liabilityInfos.size() <= 3
                    && ((ChildViewHolder) convertView.getTag()).type != liabilityInfos.size()) {
                convertView = null;
            }

            if (convertView == null) {
                if (liabilityInfos.size() == 3) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.my_policy_duty_item_detail_three_col, null);
                    // In the three-column layout, the divider shows only when the sum footer will
                    // follow.
                    if(!hasSumRow){
                        //没有合计行时隐藏分割线
                        convertView.findViewById(R.id.divider_line).setVisibility(View.GONE);
                    }
                    holder = new ThreeColHolder();
                    ((ThreeColHolder) holder).col1 = convertView.findViewById(R.id.col1);
                    ((ThreeColHolder) holder).col2 = convertView.findViewById(R.id.col2);
                    ((ThreeColHolder) holder).col3 = convertView.findViewById(R.id.col3);
                } else if (liabilityInfos.size() == 2) {
                    //多项责任(团体险)时使用没有分割线的布局
                    if(!hasMultipleLiabilities){
                        convertView = LayoutInflater.from(context).inflate(R.layout.my_policy_duty_item_detail_two_col_with_divider, null);
                    }else{
                        convertView = LayoutInflater.from(context).inflate(
                            R.layout.my_policy_duty_item_detail_two_col_no_divider_for_team_insurance, null);
                    }
                    holder = new TwoColHolder();
                    ((TwoColHolder) holder).col1 = convertView.findViewById(R.id.col1);
                    ((TwoColHolder) holder).col2 = convertView.findViewById(R.id.col2);
                } else if (liabilityInfos.size() == 1) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.my_policy_duty_item_one_col, null);
                    holder = new OneColHolder();
                    ((OneColHolder) holder).col1 = convertView.findViewById(R.id.col1);
                }

                // Every child layout variant must contain label_layout and clause_icon, because
                // they are looked up the same way for all three.
                holder.labelLayout = convertView.findViewById(R.id.label_layout);
                holder.icon = convertView.findViewById(R.id.clause_icon);
                convertView.setTag(holder);
            }

            ChildViewHolder tag = (ChildViewHolder) convertView.getTag();
            // Text is filled only when both the holder class and the info count match, so columns
            // are never read past the list's size.
            if (tag instanceof ThreeColHolder && liabilityInfos.size() == 3) {
                ((ThreeColHolder) tag).col1.setText(liabilityInfos.get(0));
                ((ThreeColHolder) tag).col2.setText(liabilityInfos.get(1));
                ((ThreeColHolder) tag).col3.setText(liabilityInfos.get(2));
            } else if (tag instanceof TwoColHolder && liabilityInfos.size() == 2) {
                ((TwoColHolder) tag).col1.setText(liabilityInfos.get(0));
                ((TwoColHolder) tag).col2.setText(liabilityInfos.get(1));
            } else if (tag instanceof OneColHolder && liabilityInfos.size() == 1) {
                ((OneColHolder) tag).col1.setText(liabilityInfos.get(0));
            }

            if (TextUtils.isEmpty(clauseContent)) {
                tag.icon.setVisibility(View.GONE);
            } else {
                tag.icon.setVisibility(View.VISIBLE);
                // Reset on every bind so a recycled row shows this item's clause and not the one
                // it was last bound to.
                tag.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClauseDialog(clauseContent);
                    }
                });
            }

            // Clears labels left from the item this recycled row showed before, then adds one
            // label per factor in list order.
            tag.labelLayout.removeAllViews();
            if (liabilityFactors != null) {
                for (int i = 0; i < liabilityFactors.size(); i++) {
                    addLabel(tag.labelLayout, liabilityFactors.get(i));
                }
            }

            return convertView;
        }

        /**
         * Child rows are display-only and cannot be selected.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        class GroupHolder {
            public TextView nameText;
            public View dividerLine;
            public ImageView clauseIcon;
        }

        /**
         * type holds the column count that getChildView compares against liabilityInfos.size()
         * when deciding whether to reuse a row.
         */
        class ChildViewHolder {
            public int type;
            public ImageView icon;
            public FlowLayout labelLayout;
        }

        /**
         * The instance initializer sets type when the holder is built, so each subclass carries
         * its own column count.
         */
        class ThreeColHolder extends ChildViewHolder {
            {
                type = 3;
            }

            public TextView col1;
            public TextView col2;
            public TextView col3;
        }

        class TwoColHolder extends ChildViewHolder {
            {
                type = 2;
            }

            public TextView col1;
            public TextView col2;
        }

        class OneColHolder extends ChildViewHolder {
            {
                type = 1;
            }

            public TextView col1;
        }
    }

    /**
     * Inflates one gray label per call and appends it to the end of the FlowLayout, which wraps
     * the labels across lines.
     */
    void addLabel(FlowLayout layout, String txt) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gray_label_item, null);
        TextView labelTxt = view.findViewById(R.id.labelTxt);
        labelTxt.setText(txt);

        layout.addView(view);
    }

    void showClauseDialog(String content) {
        // Created lazily on first tap; later calls reuse the same instance and overwrite its
        // title, content, button and listener.
        if (confirmDialog == null) {
            confirmDialog = new ZAConfirmDialog(getContext());
        }
        confirmDialog.setTitleWithSize("\u6761\u6b3e\u8bf4\u660e", 15.0F);
        confirmDialog.setContentStyled(content, 13.0F, 3);
        confirmDialog
                .setCancelTextWithColor("\u6211\u77e5\u9053\u4e86",
                        getResources().getColor(R.color.green));
        // The listener is replaced on each call: confirm dismisses the dialog, and cancel does
        // nothing here.
        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
            }
        });
        confirmDialog.show();

    }
}
