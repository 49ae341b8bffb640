/*
 * Shows a list of operation banners. Each row loads its image from the record's imgUrl into a
 * Fresco SimpleDraweeView. A tap on the row passes the record's goToUrl to a new AppRouter, which
 * navigates from the adapter's context. Rows use the bububao_operation_item layout and are created
 * and bound through the RecyclerViewBaseAdapter base, whose mContext and mData fields they read.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoOperationInfo;

import java.util.List;

public class BububaoOpListAdapter extends RecyclerViewBaseAdapter<BububaoOperationInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BububaoOpListAdapter(Context context, List<BububaoOperationInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9555, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new VH(LayoutInflater.from(this.mContext).inflate(R.layout.bububao_operation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9556, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // info is final so the click listener below captures this row's record.
        final BububaoOperationInfo info = this.mData.get(position);
        ((VH) holder).image.setImageURI(info.imgUrl);
        // The listener is set again on every bind, so a recycled row navigates to the record it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9557, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A new AppRouter is created for each click; no router is kept in the adapter.
                new AppRouter().navigate(BububaoOpListAdapter.this.mContext, info.goToUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Caches the banner image view found once per inflated row.
     */
    static class VH extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public VH(View view) {
            super(view);
            this.image = (SimpleDraweeView) view.findViewById(R.id.bububao_op_image);
        }
    }
}
