package com.minofen.policy.detail.adapter;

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
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;

/**
 * The new policy detail's liability groups, as the list's LiabilityExpandableAdapter shows
 * PolicyLiabilityItem: a group row with the liability's name, a child row per label with up to
 * three columns and its factor chips, and a clause icon wherever there is liabilityDetail text.
 */
public class DutyLiabilityAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<NewPolicyDutyLiabilityDto> liabilities;
    private boolean dividerEnabled;
    private boolean flatStyle;
    private ConfirmDialog dialog;

    public DutyLiabilityAdapter(Context context, ArrayList<NewPolicyDutyLiabilityDto> liabilities,
                                boolean dividerEnabled, boolean flatStyle) {
        this.context = context;
        this.liabilities = liabilities;
        this.dividerEnabled = dividerEnabled;
        this.flatStyle = flatStyle;
    }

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

    void bindClauseIcon(ImageView clauseIcon, final String clause) {
        if (TextUtils.isEmpty(clause)) {
            clauseIcon.setVisibility(View.GONE);
        } else {
            clauseIcon.setVisibility(View.VISIBLE);
            clauseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClauseDialog(clause);
                }
            });
        }
    }

    @Override
    public int getGroupCount() {
        return liabilities == null ? 0 : liabilities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (liabilities == null || liabilities.get(groupPosition).liabilityLabels == null) {
            return 0;
        }
        return liabilities.get(groupPosition).liabilityLabels.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return liabilities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return liabilities.get(groupPosition).liabilityLabels.get(childPosition);
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_policy_group, null);
        }
        NewPolicyDutyLiabilityDto liability = liabilities.get(groupPosition);
        convertView.findViewById(R.id.bottom_divider_line).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.top_divider_line).setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        TextView nameText = (TextView) convertView.findViewById(R.id.policy_duty_group_name);
        if (TextUtils.isEmpty(liability.name)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setText(liability.name);
            nameText.setVisibility(View.VISIBLE);
        }
        bindClauseIcon((ImageView) convertView.findViewById(R.id.clause_icon), liability.liabilityDetail);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.policy_duty_item_detail_three_col, null);
        }
        convertView.findViewById(R.id.divider_line).setVisibility(
                dividerEnabled && !flatStyle && !isLastChild ? View.VISIBLE : View.GONE);
        NewPolicyDetailLiabilityTableDto label = liabilities.get(groupPosition).liabilityLabels.get(childPosition);
        ArrayList<String> infos = label.liabilityInfos;
        TextView col1 = (TextView) convertView.findViewById(R.id.col1);
        TextView col2 = (TextView) convertView.findViewById(R.id.col2);
        TextView col3 = (TextView) convertView.findViewById(R.id.col3);
        // Three infos fill the three columns; two go to the first and last; one to the first.
        int size = infos == null ? 0 : infos.size();
        col1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        col2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        col3.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        if (size > 0) {
            col1.setText(infos.get(0));
        }
        if (size >= 3) {
            col2.setText(infos.get(1));
            col3.setText(infos.get(2));
        } else if (size == 2) {
            col3.setText(infos.get(1));
        }
        bindClauseIcon((ImageView) convertView.findViewById(R.id.clause_icon), label.liabilityDetail);
        FlowLayout labelLayout = (FlowLayout) convertView.findViewById(R.id.label_layout);
        labelLayout.removeAllViews();
        if (label.liabilityFactors != null) {
            for (String factor : label.liabilityFactors) {
                View labelItem = LayoutInflater.from(context).inflate(R.layout.green_label_item, null);
                ((TextView) labelItem.findViewById(R.id.labelTxt)).setText(factor);
                labelLayout.addView(labelItem);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
