/*
 * Binds an array of liability items to an expandable list. Each group row shows an item's name and
 * an optional clause icon. Each child row shows one table entry from that item's liabilityLabels:
 * one to three text columns, a flow of factor labels, and its own clause icon. Tapping any clause
 * icon opens a single confirmation dialog that is created lazily and reused. Group and child views
 * are recycled through holder objects stored as view tags, and the dividers depend on the
 * constructor flags, the row position and the expanded state.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.utils.DensityUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyLiabilityItem;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class LiabilityExpandableAdapter  extends BaseExpandableListAdapter {

    private Context context;
    private PolicyLiabilityItem[] items;
    /**
     * Together with flatStyle, this only controls the child divider: it shows only when
     * dividerEnabled is true and flatStyle is false.
     */
    private boolean dividerEnabled;
    private boolean flatStyle;

    public LiabilityExpandableAdapter(Context context, PolicyLiabilityItem[] items, boolean dividerEnabled, boolean flatStyle) {
        this.context = context;
        this.items = items;
        this.dividerEnabled = dividerEnabled;
        this.flatStyle = flatStyle;
    }

    /**
     * Created on the first showClauseDialog call and reused after that; the confirm button's
     * listener dismisses this same instance.
     */
    private ConfirmDialog dialog;

    /**
     * Shows the shared dialog with a fixed title and confirm text, the given clause as its body,
     * the horizontal divider hidden and the cancel text set to empty.
     */
    void showClauseDialog(final String content) {
        if (dialog == null) {
            dialog = new ConfirmDialog();
        }

        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View dividerUI) {
                dividerUI.setVisibility(View.GONE);
            }

            @Override
            public void bindTitle(TextView titleUI) {
                titleUI.setText("条款说明");
                // With COMPLEX_UNIT_PX, the value returned by spToPx is applied as raw pixels
                // rather than being scaled again.
                titleUI.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, 15));
            }

            @Override
            public void bindContent(TextView contentUI) {
                contentUI.setText(content);
                contentUI.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(context, 13));
            }

            @Override
            public void bindConfirm(TextView confirmUI) {
                confirmUI.setText("我知道了");
                confirmUI.setTextColor(context.getResources().getColor(R.color.brand_green));
                confirmUI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field rather than a local, so it dismisses whichever instance
                        // the field holds when the button is tapped.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelUI) {
                cancelUI.setText("");
            }
        });

    }

    /**
     * Inflates one label view with no parent and appends it to the flow layout; getChildView calls
     * this once per factor after clearing the layout.
     */
    void addLabel(FlowLayout groupAreaLayout, String label) {
        View labelItem = LayoutInflater.from(context).inflate(R.layout.green_label_item, null);
        TextView nameText = (TextView) labelItem.findViewById(R.id.labelTxt);
        nameText.setText(label);
        groupAreaLayout.addView(labelItem);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null checks, so it relies on the list calling it
        // only for positions within that count.
        return items[groupPosition].liabilityLabels.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A holder is built on every call, but it is filled and stored only when a new view is
        // inflated; the holder actually used is the one read back from the tag below.
        LiabilityTableHolder holder = new LiabilityTableHolder();


        PolicyLiabilityItem item = items[groupPosition];
        final PolicyLiabilityItem.LiabilityTableItem subItem = item.liabilityLabels.get(childPosition);

        ArrayList<String> liabilityInfos = subItem.liabilityInfos;
        ArrayList<String> liabilityFactors = subItem.liabilityFactors;

         // Captured as final so the clause icon's click listener can read this row's text.
         final String clauseContent = subItem.clauseContent;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.policy_duty_item_detail_three_col, null);

            holder.col1Text = (TextView) convertView.findViewById(R.id.col1);
            holder.col2Text = (TextView) convertView.findViewById(R.id.col2);
            holder.col3Text = (TextView) convertView.findViewById(R.id.col3);
            holder.labelLayout = (FlowLayout) convertView.findViewById(R.id.label_layout);
            holder.clauseIcon = (ImageView)convertView.findViewById(R.id.clause_icon);
            convertView.setTag(holder);
        }

        // Reading the holder from the tag covers both a freshly inflated view and a recycled one.
        LiabilityTableHolder existingHolder = (LiabilityTableHolder) convertView.getTag();

        View divider = convertView.findViewById(R.id.divider_line);
        // Divider visibility is decided on every bind, so a recycled view takes the state of the
        // row it now shows.
        if (dividerEnabled && !flatStyle && !isLastChild) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }


        // Columns are mapped by info count. Three infos fill col1 to col3. Two hide col2 and put
        // the second value in col3, so ["A","B"] gives col1=A and col3=B. One shows only col1. Any
        // other count leaves the columns as the recycled view last had them.
        if (liabilityInfos.size() == 3) {
            existingHolder.col1Text.setVisibility(View.VISIBLE);
            existingHolder.col2Text.setVisibility(View.VISIBLE);
            existingHolder.col3Text.setVisibility(View.VISIBLE);

            existingHolder.col1Text.setText(liabilityInfos.get(0));
            existingHolder.col2Text.setText(liabilityInfos.get(1));
            existingHolder.col3Text.setText(liabilityInfos.get(2));
        } else if (liabilityInfos.size() == 2) {
            existingHolder.col1Text.setVisibility(View.VISIBLE);
            existingHolder.col2Text.setVisibility(View.GONE);
            existingHolder.col3Text.setVisibility(View.VISIBLE);

            existingHolder.col1Text.setText(liabilityInfos.get(0));
            existingHolder.col3Text.setText(liabilityInfos.get(1));

        } else if (liabilityInfos.size() == 1) {
            existingHolder.col1Text.setVisibility(View.VISIBLE);
            existingHolder.col2Text.setVisibility(View.GONE);
            existingHolder.col3Text.setVisibility(View.GONE);

            existingHolder.col1Text.setText(liabilityInfos.get(0));
        }


        // The listener is replaced on every bind so a recycled icon opens this row's clause. An
        // empty clause only hides the icon.
        if (TextUtils.isEmpty(clauseContent)) {
            existingHolder.clauseIcon.setVisibility(View.GONE);
        } else {
            existingHolder.clauseIcon.setVisibility(View.VISIBLE);
            existingHolder.clauseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClauseDialog(clauseContent);
                }
            });
        }


        // Clearing first stops a recycled row from keeping the previous row's labels. A null
        // factor list leaves the layout empty.
        existingHolder.labelLayout.removeAllViews();
        if (liabilityFactors != null) {
            for (int i = 0; i < liabilityFactors.size(); i++) {
                addLabel(existingHolder.labelLayout, liabilityFactors.get(i));
            }
        }

       return convertView;
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        // Both null checks report zero children instead of throwing, for a missing array or for a
        // group without labels.
        if (items == null) {
            return 0;
        }
        if (items[groupPosition].liabilityLabels == null) {
            return 0;
        }
        return items[groupPosition].liabilityLabels.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items[groupPosition];
    }

    @Override
    public int getGroupCount() {
        if (items == null) {
            return 0;
        }
        return items.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LiabilityGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_policy_group, null);
            holder = new LiabilityGroupHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.policy_duty_group_name);
            holder.dividerTop = convertView.findViewById(R.id.top_divider_line);
            holder.dividerBottom = convertView.findViewById(R.id.bottom_divider_line);
            holder.clauseIcon = (ImageView)convertView.findViewById(R.id.clause_icon);
            convertView.setTag(holder);
        } else {
            holder = (LiabilityGroupHolder) convertView.getTag();
        }


        // The bottom divider appears only while the group is expanded.
        if (isExpanded) {
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerBottom.setVisibility(View.GONE);
        }

        // The first group never shows a top divider, so the list does not start with a line; every
        // later group shows one as a separator.
        if (groupPosition == 0) {
            holder.dividerTop.setVisibility(View.GONE);
        } else {
            holder.dividerTop.setVisibility(View.VISIBLE);
        }


        // An empty or null name hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(items[groupPosition].name)) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setText(items[groupPosition].name);
            holder.nameText.setVisibility(View.VISIBLE);
        }


        // This uses the group's own clauseContent, separate from the clauseContent of each child
        // entry.
        if (TextUtils.isEmpty(items[groupPosition].clauseContent)) {
            holder.clauseIcon.setVisibility(View.GONE);
        } else {
            holder.clauseIcon.setVisibility(View.VISIBLE);
            holder.clauseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClauseDialog(items[groupPosition].clauseContent);
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; the clause icons handle the taps.
        return false;
    }




    /**
     * Base holder with the fields shared by child-row holders; LiabilityTableHolder sets
     * columnCount to 3.
     */
    class LiabilityHolder {
        public int columnCount;
        public ImageView clauseIcon;
        public FlowLayout labelLayout;
    }

    class LiabilityTableHolder extends LiabilityHolder {
        public TextView col1Text;
        public TextView col2Text;
        public TextView col3Text;

        public LiabilityTableHolder() {
            columnCount = 3;
        }
    }

    /**
     * Caches a group row's views so a recycled group view skips findViewById.
     */
    class LiabilityGroupHolder {
        public TextView nameText;
        public View dividerTop;
        public View dividerBottom;
        public ImageView clauseIcon;
    }
}
