/*
 * Shows a vertical list of duty liabilities, where each row has a title, an optional clause text
 * and a nested list of labels. Data enters through setLiabilities, which replaces the list and
 * refreshes every row. getItemCount reads the same field, so a null list shows nothing. Each bind
 * gives the row's nested list a new child adapter filled with that liability's labels.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;

import java.util.ArrayList;

public class PolicyContentCommonDutyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    ArrayList<NewPolicyDutyLiabilityDto> liabilities;

    public PolicyContentCommonDutyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows, so the list must be set again (or
     * the caller must notify) before later edits show up.
     */
    public void setLiabilities(ArrayList<NewPolicyDutyLiabilityDto> liabilities) {
        this.liabilities = liabilities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

        return new VH(
            LayoutInflater.from(context).inflate(R.layout.item_policy_content_duty_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        NewPolicyDutyLiabilityDto liabilityDto = liabilities.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps the title,
        // clause and labels of the row it showed before.
        if (liabilityDto == null) {
            return;
        }
        if (!TextUtils.isEmpty(liabilityDto.name)) {
            vh.titleView.setText(liabilityDto.name);
        } else {
            vh.titleView.setText("");
        }
        // An empty clause is hidden with GONE so it takes no space, and its text is cleared too so
        // a recycled row cannot show an old clause when it becomes visible again.
        if (!TextUtils.isEmpty(liabilityDto.liabilityDetail)) {
            vh.clauseView.setText(liabilityDto.liabilityDetail);
            vh.clauseView.setVisibility(View.VISIBLE);
        } else {
            vh.clauseView.setText("");
            vh.clauseView.setVisibility(View.GONE);
        }

        // A new child adapter is built on every bind, so the label list is rebuilt each time a row
        // scrolls into view.
        PolicyCommonContentDutyChilderAdapter contentDutyChilderAdapter = new PolicyCommonContentDutyChilderAdapter(context);
        vh.listView.setAdapter(contentDutyChilderAdapter);
        contentDutyChilderAdapter.setLiabilities(liabilityDto.liabilityLabels);

    }

    @Override
    public int getItemCount() {
        return liabilities == null ? 0 : liabilities.size();
    }

    /**
     * Looks up the three row views once, when the row is inflated, so binding only sets their
     * content.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView clauseView;
        VerticalRecyclerView listView;

        public VH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            clauseView = itemView.findViewById(R.id.title_clause);
            listView = itemView.findViewById(R.id.list);


        }
    }

}
