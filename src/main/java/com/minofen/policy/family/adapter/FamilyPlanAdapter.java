/*
 * Shows a list of plans, each drawn as its own nested ExpandableRecycleView. Every bind builds a
 * fresh FamilyLiabilityAdapter with the plan as header and its familyLiabilities as items. The
 * nested list is shown or hidden from the plan's checked flag. Header switch toggles then open or
 * close that nested list, write the flag back into items, and notify the outer listener.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanDetailInfo;
import com.minofen.policy.family.view.ExpandableRecycleView;
import com.minofen.user.ui.custom.ZASwitchButton;

import java.util.List;

/**
 * 查看产品方案适配器
 */

public class FamilyPlanAdapter extends BaseListAdapter {

    /**
     * The item view is itself the nested list. Each one gets a vertical LinearLayoutManager and a
     * 1dp SpacingItemDecoration once, at holder creation.
     */
    class PlanHolder extends RecyclerView.ViewHolder {

        private ExpandableRecycleView list;

        public PlanHolder(View v) {
            super(v);

            list = (ExpandableRecycleView) v;
            list.setLayoutManager(new LinearLayoutManager(context));
            list.addItemDecoration(new SpacingItemDecoration(context, DeviceUtils.dpToPx(context, 1.0F)));
        }
    }

    /**
     * Outer listener, told after a plan's checked flag has been updated. It may stay null.
     */
    private ZASwitchButton.OnSwitchChangeListener switchListener;
    private LayoutInflater inflater6;


    public FamilyPlanAdapter(Context context, List items) {
        super(context, items);
        this.inflater6 = LayoutInflater.from(context);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int index) {
        bindPlanItem((PlanHolder) holder, (FamilyPlanDetailInfo) item, index);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return newHolder(parent, type);
    }


    /**
     * The plan for the nested adapter is read back from items at planIndex, so planIndex must be
     * that plan's position in items. The data argument only drives the initial show or hide.
     */
    public void bindPlanItem(final PlanHolder holder, final FamilyPlanDetailInfo data, final int planIndex) {

        final FamilyLiabilityAdapter adapter = new FamilyLiabilityAdapter(context, planIndex,new HeaderWithItems<>((FamilyPlanDetailInfo) items.get(planIndex),((FamilyPlanDetailInfo) items.get(planIndex)).familyLiabilities) );

        if(data.isChecked()){
            holder.list.show();
        }else {
            holder.list.hide();
        }


        // Writing setChecked back into items makes a later rebind of this position show the list
        // in the state the user chose.
        adapter.setSwitchListener(new ZASwitchButton.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {

                if(isChecked){
                    holder.list.show();
                }else {
                    holder.list.hide();
                }

                ((FamilyPlanDetailInfo) items.get(planIndex)).setChecked(isChecked);

                if(switchListener!=null) {
                    switchListener.onSwitchChanged(isChecked);
                }
            }
        });


        // Replacing the adapter on every bind discards the nested adapter from the holder's
        // previous plan.
        holder.list.setAdapter(adapter);

    }


    public void setSwitchListener(ZASwitchButton.OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Nested scrolling is turned off so the inner list does not scroll on its own inside the outer
     * list.
     */
    public PlanHolder newHolder(ViewGroup parent, int type) {
        ExpandableRecycleView rv = new ExpandableRecycleView(context);
        rv.setNestedScrollingEnabled(false);
        rv.setBackgroundResource(R.drawable.family_plan_detail_item_bg);
        return new PlanHolder(rv);
    }
}
