/*
 * Shows a loan repayment plan screen: the principal, the total interest and one row per instalment
 * with its amount, due date and instalment number. When attached, the fragment reads a plan object
 * and a principal string from the host activity's intent extras. When the view is created it finds
 * the text views and list, then fills them through initView. BillListAdapter reads the shared
 * billList field directly, so that field must be set before the list lays out. The left action-bar
 * panel closes the host activity.
 */
package com.minofen.insurance.module.borrowmoney.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayPlanCaluate;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import java.util.List;

public class RepayMentDescriptionFragmet extends FragmentBaseAll {


    private RepayPlanCaluate repayPlan;
    private String principal;
    private TextView principalText;
    private TextView rateText;
    protected TextView typeText;
    private RecyclerView descriptionList;//还款计划列表
    private List<RepayPlanCaluate.BillDTOListBean> billList;
    private BillListAdapter billAdapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The extras bundle may be missing, and either key may be absent; each field is then left
        // null and initView skips the matching view.
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("repayPlanCaluate") != null) {
                //还款计划
                repayPlan = (RepayPlanCaluate) activity.getIntent().getExtras().get("repayPlanCaluate");
            }
            if (activity.getIntent().getExtras().get("benjin") != null) {
                //本金
                principal = (String) activity.getIntent().getExtras().get("benjin");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_repayment_description, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        principalText = (TextView) view.findViewById(R.id.repayment_dec_principal_txt);
        rateText = (TextView) view.findViewById(R.id.repayment_dec_rate_txt);
        typeText = (TextView) view.findViewById(R.id.repayment_dec_type_txt);
        descriptionList = (RecyclerView) view.findViewById(R.id.repayment_description_list);
        // Must run after the views above are found and after onAttach has stored repayPlan, since
        // initView reads both.
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BasePanelAdapter leftPanels = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        leftPanels.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The back icon is the only left panel, so any click on that side finishes the whole
        // activity rather than popping the fragment.
        setActionBarPanel(leftPanels, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter panelAdapter, View view, int position) {
                getActivity().finish();
            }
        });
    }

    /**
     * 填充本金、利息和还款计划列表
     */
    protected void initView() {
        // With no plan nothing is filled and the list gets no layout manager, so it shows no rows.
        if (repayPlan != null) {
            if (principal != null) {
                //本金
                principalText.setText(principal);
            }
            if (repayPlan.getGrossInterest() != null) {
                //利息
                rateText.setText(repayPlan.getGrossInterest());
            }
            if (repayPlan.getBillDTOList() != null) {
                //还款计划
                billList = repayPlan.getBillDTOList();
                // The adapter keeps no copy of the data; it reads billList on every count and
                // bind, so replacing the field later needs an adapter notify to take effect.
                billAdapter = new BillListAdapter();
                descriptionList.setAdapter(billAdapter);
            }
            // A RecyclerView lays out nothing without a layout manager; this gives a vertical list
            // and is set even when the bill list is null.
            descriptionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

    }

    /**
     * 还款计划列表适配器
     */
    public class BillListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BillViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before data arrives.
            return billList == null ? 0 : billList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, so only one view type is reported.
            return 0;
        }


        public BillViewHolder inflateHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating against the parent without attaching applies the item's layout params
            // while leaving attachment to the RecyclerView.
            return new BillViewHolder(inflater.inflate(R.layout.item_repay_ment_descript_list, parent, false));
        }

        public void bindHolder(BillViewHolder holder, final int position) {
            View marginLine = holder.itemView.findViewById(R.id.view_magin_top);
            TextView dateText = (TextView) holder.itemView.findViewById(R.id.item_repay_date_txt);
            TextView timeText = (TextView) holder.itemView.findViewById(R.id.item_repay_times_txt);
            TextView moenyText = (TextView) holder.itemView.findViewById(R.id.repay_moeny_txt);
            View title = holder.itemView.findViewById(R.id.title_layout);
            holder.itemView.findViewById(R.id.value_layout);
            // Only the first row shows the title block and top spacing, so the header appears once
            // above the list. Both branches set visibility because holders are recycled; e.g. a
            // holder first bound at position 0 and later reused for position 3 must hide the title
            // again.
            if (position == 0) {
                marginLine.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
            } else {
                marginLine.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
            if (billList.get(position) != null) {
                RepayPlanCaluate.BillDTOListBean bill = billList.get(position);
                if (bill != null) {
                    // Each field is set only when non-null.
                    if (bill.getAmount() != null) {
                        moenyText.setText(bill.getAmount());
                    }
                    if (bill.getAgreedRepayDate() != null) {
                        dateText.setText(bill.getAgreedRepayDate());
                    }
                    if (bill.getInstallmentNo() != null) {
                        timeText.setText(bill.getInstallmentNo());
                    }

                }
            }
        }
    }

    /**
     * The constructor casts the inflated item root, so the root view of the item layout must be a
     * LinearLayout or a ClassCastException is thrown.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;

        public BillViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view;
        }
    }
}
