/*
 * Adapts an expandable data source into a RecyclerView whose group header is a bold "保障详情" title
 * row. Each call inflates a fresh header with its arrow, top and bottom lines and tip hidden. The
 * item count comes from the same data source the superclass receives.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;

public class FamilyPolicyDetailAdapter extends ExpandableRecyclerViewAdapter<Object, Object, FamilyPolicyDetailAdapter.DetailHolder> {

    private LayoutInflater inflater;
    /**
     * Kept here as well as in the superclass so getItemCount can read the items directly.
     */
    private ExpandableDataSource<Object, Object> dataSource;

    public FamilyPolicyDetailAdapter(Context context, ExpandableDataSource<Object, Object> dataSource) {
        super(context, dataSource);
        this.inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
    }

    @Override
    public View createHeaderView(Object object, boolean isGroupExpanded) {
        // Inflated with no parent, so the layout root's parameters are not generated against a
        // container here.
        View v = inflater.inflate(R.layout.group_scheme_confirm_second_header, null, false);
        View viewUpdown = v.findViewById(R.id.up_down_arrow);
        View viewTopLine = v.findViewById(R.id.top_line);
        View viewBottomLine = v.findViewById(R.id.bottom_line);
        viewUpdown.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        viewBottomLine.setVisibility(View.GONE);
        TextView txtDetailTitle = (TextView) v.findViewById(R.id.type_detail);
        TextView txtTip = (TextView) v.findViewById(R.id.adjust_tips);
        txtDetailTitle.setText("保障详情");
        txtDetailTitle.getPaint().setFakeBoldText(true);
        txtTip.setVisibility(View.GONE);
        return v;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        return dataSource.getItems() == null ? 0 : dataSource.getItems().size();
    }

    public class DetailHolder extends BaseRecyclerViewHolder {

        protected DetailHolder() {
            super(null, null);
        }
    }
}
