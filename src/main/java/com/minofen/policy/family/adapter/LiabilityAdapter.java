/*
 * Adapter for one collapsible section whose header key is a Type. Recognizee rows show member
 * label and value pairs, and Guarantee rows show a liability's product name with an amount.
 * createHeader builds the header with a title and an arrow. Tapping the arrow flips this adapter's
 * expanded flag, rotates the arrow, toggles the bottom line and calls show or hide on the
 * ExpandableRecycleView that holds the header. Row count comes from the HeaderWithItems list.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.ui.FamilyComfirmInformationActivity.Type;
import com.minofen.policy.family.ui.FamilyFillInformationActivity.MemberInfoItem;
import com.minofen.policy.family.view.ExpandableRecycleView;

class LiabilityAdapter extends ExpandableAdapter {
    private Type type;
    private HeaderWithItems data;
    /**
     * Flipped on each arrow tap. It starts true whatever isExpand createHeader was given.
     */
    private boolean expanded = true;
    private LayoutInflater inflater3;

    public class LiabilityHolder extends RecyclerView.ViewHolder {
        private TextView labelText;
        private TextView valueText;

        public LiabilityHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.label_text);
            valueText = (TextView) itemView.findViewById(R.id.value_text);
        }
    }

    @Override
    public View createHeaderView(Object t, boolean isExpanded) {
        return createHeader((Type) t, isExpanded);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((LiabilityHolder) holder, item, position);
    }

    public LiabilityAdapter(Context context, HeaderWithItems headerWithItems) {
        super(context, headerWithItems);
        this.type = (Type) headerWithItems.getKey();
        this.data = headerWithItems;
        this.inflater3 = LayoutInflater.from(context);
    }

    public View createHeader(Type type, boolean isExpand) {
        // Inflated without a parent. The click handler later casts getParent(), so the header must
        // have been added directly to an ExpandableRecycleView before the arrow is tapped.
        final View headerView = this.inflater3.inflate(R.layout.group_scheme_confirm_second_header, null, false);
        final View topLine = headerView.findViewById(R.id.top_line);
        final View bottomLine = headerView.findViewById(R.id.bottom_line);
        TextView typeDetail = (TextView) headerView.findViewById(R.id.type_detail);
        TextView adjustTips = (TextView) headerView.findViewById(R.id.adjust_tips);
        // Any other type leaves the title and the visibility of the tip and top line as the layout
        // defines them.
        if (type.equals(Type.Recognizee)) {
            topLine.setVisibility(View.GONE);
            typeDetail.setText("被保人信息");
            adjustTips.setVisibility(View.GONE);
        } else if (type.equals(Type.Guarantee)) {
            topLine.setVisibility(View.VISIBLE);
            typeDetail.setText("保障详情");
            adjustTips.setVisibility(View.GONE);
        }
        final View arrow = headerView.findViewById(R.id.up_down_arrow);
        // A zero duration applies the starting angle at once: -90 when expanded, 90 when
        // collapsed. Taps animate the same angles over 100 ms.
        if (isExpand) {
            arrow.animate().setDuration(0).rotation(-90).start();
        } else {
            arrow.animate().setDuration(0).rotation(90).start();
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the expanded field, not from isExpand, so the first tap
                // always collapses.
                LiabilityAdapter.this.expanded = !LiabilityAdapter.this.expanded;
                if (LiabilityAdapter.this.expanded) {
                    arrow.animate().setDuration(100).rotation(-90).start();
                    bottomLine.setVisibility(View.VISIBLE);
                    ((ExpandableRecycleView) headerView.getParent()).show();
                } else {
                    arrow.animate().setDuration(100).rotation(90).start();
                    bottomLine.setVisibility(View.GONE);
                    ((ExpandableRecycleView) headerView.getParent()).hide();
                }
            }
        });
        return headerView;
    }

    public void bindItem(LiabilityHolder holder, Object item, int position) {
        // Every type other than Guarantee is treated as a MemberInfoItem, so the items must match
        // the header key or the cast fails.
        if (type == Type.Guarantee) {
            FamilyLiabilityDetail guarantee = (FamilyLiabilityDetail) item;
            holder.labelText.setText(guarantee.productName);
            // Only the first product's amount is shown. With no usable first product the value
            // text is cleared.
            if (guarantee.productList != null && !guarantee.productList.isEmpty() && guarantee.productList.get(0) != null) {
                holder.valueText.setText(guarantee.productList.get(0).showAmount);
            } else {
                holder.valueText.setText("");
            }

        } else {
            MemberInfoItem recognizee = (MemberInfoItem) item;
            holder.labelText.setText(recognizee.label);
            holder.valueText.setText(recognizee.value);
        }
    }

    public LiabilityHolder createItemHolder(ViewGroup parent, int viewType) {
        return new LiabilityHolder(this.inflater3.inflate(R.layout.group_scheme_confirm_item, parent, false));
    }

    /**
     * Reads the same list the base adapter holds, with 0 for a null list.
     */
    @Override
    public int getItemCount() {
        return this.data.getItems() == null ? 0 : this.data.getItems().size();
    }
}
