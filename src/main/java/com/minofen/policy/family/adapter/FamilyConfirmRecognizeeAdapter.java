/*
 * Shows one section of the confirmation page, either insured-person fields or coverage details,
 * chosen by the Type taken from the data source's group data. That type decides both the header
 * text and how each item from getItem is cast and bound. The header's arrow toggles a shared
 * expanded flag and calls show or hide on the ExpandableRecycleView that holds the header, so the
 * header must be added directly to that view. Every row uses one layout and one holder type,
 * whatever the view type.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyLiabilityDetail;
import com.minofen.policy.family.ui.FamilyComfirmInformationActivity.Type;
import com.minofen.policy.family.ui.FamilyFillInformationActivity;
import com.minofen.policy.family.view.ExpandableRecycleView;

public class FamilyConfirmRecognizeeAdapter extends ExpandableRecyclerViewAdapter {

    /**
     * Fixed at construction. bindChildViewHolder casts items as FamilyLiabilityDetail when it is
     * Guarantee and as MemberInfoItem otherwise.
     */
    private Type type;

    private LayoutInflater inflater;

    private ExpandableDataSource dataSource;

    /**
     * Starts true regardless of the isExpanded value passed to createHeaderView, and is shared by
     * every header this adapter creates.
     */
    private boolean expanded = true;

    public FamilyConfirmRecognizeeAdapter(Context context, ExpandableDataSource source) {
        super(context, source);
        type = (Type) source.getGroupData();
        dataSource = source;
        inflater = LayoutInflater.from(context);
    }

    public View createHeaderView(Type type, boolean isExpanded) {
        // Inflated with no parent, so the header is not attached here and its root layout params
        // are not applied until a caller adds it.
        View parent = inflater.inflate(R.layout.group_scheme_confirm_second_header, null, false);
        View topLine = parent.findViewById(R.id.top_line);
        View bottomLine = parent.findViewById(R.id.bottom_line);
        TextView typeDetail = (TextView) parent.findViewById(R.id.type_detail);
        TextView adjustTips = (TextView) parent.findViewById(R.id.adjust_tips);
        // Any Type other than Recognizee or Guarantee keeps the layout's own text and visibility.
        if (type.equals(Type.Recognizee)) {
            topLine.setVisibility(View.GONE);
            typeDetail.setText("被保人信息");
            adjustTips.setVisibility(View.GONE);
        } else if (type.equals(Type.Guarantee)) {
            topLine.setVisibility(View.VISIBLE);
            typeDetail.setText("保障详情");
            adjustTips.setVisibility(View.GONE);
        }

        View arrow = parent.findViewById(R.id.up_down_arrow);
        ViewPropertyAnimator animator;
        // A zero duration sets the arrow's starting angle without visible motion: -90 degrees when
        // expanded, 90 when collapsed.
        if (isExpanded) {
            animator = arrow.animate().setDuration(0);
            animator.rotation(-90).start();
        } else {
            animator = arrow.animate().setDuration(0);
            animator.rotation(90).start();
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the branch, so the first click on a new adapter collapses:
                // expanded goes from true to false and the arrow turns to 90.
                expanded = !expanded;
                if (expanded) {
                    arrow.animate().setDuration(100).rotation(-90).start();
                    bottomLine.setVisibility(View.VISIBLE);
                    ((ExpandableRecycleView) parent.getParent()).show();
                } else {
                    arrow.animate().setDuration(100).rotation(90).start();
                    bottomLine.setVisibility(View.GONE);
                    ((ExpandableRecycleView) parent.getParent()).hide();
                }
            }
        });
        return parent;
    }

    @Override
    public View createHeaderView(Object groupData, boolean isExpanded) {
        Type type = (Type) groupData;
        return createHeaderView(type, isExpanded);
    }

    @Override
    public BaseRecyclerViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createRecognizeeHolder(parent, viewType);
    }

    @Override
    public void bindChildViewHolder(BaseRecyclerViewHolder holderData, int position) {
        // Holders of any other class are left unbound.
        if (holderData instanceof RecognizeeHolder) {
            RecognizeeHolder holder = (RecognizeeHolder) holderData;
            if (type == Type.Guarantee) {
                FamilyLiabilityDetail detail = (FamilyLiabilityDetail) getItem(position);
                holder.labelText.setText(detail.productName);
                // Only the first product's showAmount is shown. If productList is null or empty,
                // or its first entry is null, the value text is cleared.
                if (detail.productList != null && !detail.productList.isEmpty() && detail.productList.get(0) != null) {
                    holder.valueText.setText(detail.productList.get(0).showAmount);
                } else {
                    holder.valueText.setText("");
                }
            } else {
                // Items outside Guarantee are shown as a plain label and value pair.
                FamilyFillInformationActivity.MemberInfoItem item = (FamilyFillInformationActivity.MemberInfoItem) getItem(position);
                holder.labelText.setText(item.label);
                holder.valueText.setText(item.value);
            }
        }
    }

    public class RecognizeeHolder extends BaseRecyclerViewHolder {

        private TextView labelText;
        private TextView valueText;

        public RecognizeeHolder(View view) {
            // Takes the context inherited by the enclosing adapter.
            super(FamilyConfirmRecognizeeAdapter.this.context, view);
            labelText = (TextView) view.findViewById(R.id.label_text);
            valueText = (TextView) view.findViewById(R.id.value_text);
        }
    }

    public RecognizeeHolder createRecognizeeHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_scheme_confirm_item, parent, false);
        return new RecognizeeHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts dataSource items and treats a null list as empty.
        return dataSource.getItems() == null ? 0 : dataSource.getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderData, int position) {
        // Every position is bound as a child row. No header rows are counted or bound through this
        // path.
        bindChildViewHolder((BaseRecyclerViewHolder) holderData, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecognizeeHolder(parent, viewType);
    }
}
