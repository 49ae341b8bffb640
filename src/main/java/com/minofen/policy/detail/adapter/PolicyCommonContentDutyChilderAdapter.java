/*
 * Lists liability rows, each made of a first liability text followed by optional factor labels in
 * a FlowLayout, a value text and an optional clause. setLiabilities swaps the whole list and
 * redraws, and getItemCount treats a null list as empty. onBindViewHolder rebuilds the
 * FlowLayout's children on every bind with addDutyText and addLabel, which inflate small views
 * with no parent and append them in call order.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class PolicyCommonContentDutyChilderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    ArrayList<NewPolicyDetailLiabilityTableDto> liabilities;

    public PolicyCommonContentDutyChilderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show only after another
     * notify call.
     */
    public void setLiabilities(ArrayList<NewPolicyDetailLiabilityTableDto> liabilities) {
        if (PatchProxy.proxy(new Object[]{liabilities}, this, changeQuickRedirect, false, 10765,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.liabilities = liabilities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10766, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_policy_common_content_duty_childer,
                parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10767,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Positions are bound only below getItemCount, which is 0 for a null list, so liabilities
        // is set whenever this runs.
        NewPolicyDetailLiabilityTableDto dto = liabilities.get(position);
        if (dto == null) {
            return;
        }

        VH vh = (VH) holder;
        if (dto.liabilityInfos != null) {
            // Both branches clear the FlowLayout first, because a reused holder still holds the
            // previous row's children; they differ only in whether factor labels follow. Example:
            // infos ["Collision","500"] and factors ["No deductible"] give a duty text
            // "Collision", then one label, then the value "500".
            if (dto.liabilityFactors == null || (dto.liabilityFactors.size() <= 0)) {
                vh.nameLayout.removeAllViews();
                if (dto.liabilityInfos.size() > 0 && !TextUtils.isEmpty(dto.liabilityInfos.get(0))) {
                    addDutyText(vh.nameLayout, dto.liabilityInfos.get(0));
                }
            } else {
                vh.nameLayout.removeAllViews();
                if (dto.liabilityInfos.size() > 0 && !TextUtils.isEmpty(dto.liabilityInfos.get(0))) {
                    addDutyText(vh.nameLayout, dto.liabilityInfos.get(0));
                }

                for (String label : dto.liabilityFactors) {
                    addLabel(vh.nameLayout, label);
                }
            }

            // Reset before the check, so a row with fewer than two infos or an empty second entry
            // shows no value.
            vh.valueView.setText("");
            if (dto.liabilityInfos.size() > 1 && !TextUtils.isEmpty(dto.liabilityInfos.get(1))) {
                vh.valueView.setText(dto.liabilityInfos.get(1));
            }
        }

        // The clause is set and shown only when liabilityDetail has text; otherwise it is hidden.
        if (!TextUtils.isEmpty(dto.liabilityDetail)) {
            vh.clauseView.setText(dto.liabilityDetail);
            vh.clauseView.setVisibility(View.VISIBLE);
        } else {
            vh.clauseView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10768,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (liabilities == null) {
            return 0;
        }
        return liabilities.size();
    }

    /**
     * Looks up the three views once, when the holder is created, so binding needs no tree
     * searches.
     */
    class VH extends RecyclerView.ViewHolder {
        FlowLayout nameLayout;
        TextView valueView;
        TextView clauseView;

        public VH(@NonNull View itemView) {
            super(itemView);

            nameLayout = (FlowLayout) itemView.findViewById(R.id.name_layout);
            valueView = (TextView) itemView.findViewById(R.id.value);
            clauseView = (TextView) itemView.findViewById(R.id.clause);
        }
    }

    /**
     * Inflating with a null root drops the label layout's root layout attributes, and the
     * FlowLayout gives the view default params when it is added. A null name keeps the layout's
     * own text.
     */
    void addLabel(FlowLayout flowLayout, String name) {
        if (PatchProxy.proxy(new Object[]{flowLayout, name}, this, changeQuickRedirect, false, 10769,
                new Class[]{FlowLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View labelView = LayoutInflater.from(context).inflate(R.layout.green_label_item, null);
        if (name != null) {
            TextView labelTxt = labelView.findViewById(R.id.labelTxt);
            labelTxt.setText(name);
        }

        flowLayout.addView(labelView);
    }

    /**
     * Same pattern as addLabel but with the duty text layout; onBindViewHolder calls it before
     * adding labels, so the duty text comes first in the flow.
     */
    void addDutyText(FlowLayout flowLayout, String name) {
        if (PatchProxy.proxy(new Object[]{flowLayout, name}, this, changeQuickRedirect, false, 10770,
                new Class[]{FlowLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View dutyView = LayoutInflater.from(context).inflate(R.layout.layout_duty_text, null);
        if (name != null) {
            TextView nameView = dutyView.findViewById(R.id.name);
            nameView.setText(name);
        }

        flowLayout.addView(dutyView);
    }

}
