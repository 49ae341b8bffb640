package com.minofen.insurance.module.mashanghua.borrowmoney.adapter;

import android.content.Context;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshQutoaBillListInfo;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;

/**
 * The quota page's bills side by side, each a bill card as {@link MshSingleBillView} fills it.
 */
public class MshRepayPlanAdapter extends BaseListAdapter<MshQutoaBillListInfo> {

    public MshRepayPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_msh_quato_home_bill_item;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        new MshSingleBillView(context, holder.itemView, getData().get(position)).bindData();
    }
}
