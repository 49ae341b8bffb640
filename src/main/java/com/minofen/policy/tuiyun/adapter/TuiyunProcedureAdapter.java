/*
 * Shows the claim procedure as a vertical list of steps, each row inflated from
 * claim_procedure_item with a name, a detail and a connecting line. The step list comes in through
 * the constructor and is kept by the base adapter as mData. onCreateViewHolder builds a VH for
 * each row, and onBindViewHolder fills it from the step at that position and hides the line on the
 * last row.
 */
package com.minofen.policy.tuiyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.tuiyun.data.TuiyunProcedureStep;

import java.util.List;

/**
 * 退运险理赔流程列表Adapter
 */
public class TuiyunProcedureAdapter extends RecyclerViewBaseAdapter<TuiyunProcedureStep> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TuiyunProcedureAdapter(Context context, List<TuiyunProcedureStep> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A patch in changeQuickRedirect that handles this call supplies the holder instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 14322, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = mInflater.inflate(R.layout.claim_procedure_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 14323, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder here only ever creates VH.
        VH vh = (VH) holder;
        vh.nameText.setText(mData.get(position).stepName);
        vh.detailText.setText(mData.get(position).stepDetail);

        // The line is hidden on the final step so no connector trails past the end; with 4 steps,
        // only position 3 hides it.
        if (position == mData.size() - 1) {
            vh.lineView.setVisibility(View.GONE);
        } else {
            vh.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the three child views once per inflated row and keeps them, so binding needs no
     * findViewById calls.
     */
    static class VH extends RecyclerView.ViewHolder {

        public TextView nameText;

        public TextView detailText;

        public View lineView;

        public VH(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            detailText = itemView.findViewById(R.id.detail);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
