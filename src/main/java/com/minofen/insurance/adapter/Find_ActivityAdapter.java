/*
 * Shows a list of CMS items as single pictures and opens each item's link when its picture is
 * tapped. onCreateViewHolder inflates a row whose image view ButterKnife binds into Holder.
 * onBindViewHolder loads the item's imgUrl into that view and installs a click listener that
 * routes to getGoToUrl through AppRouter. mData must hold CMSItem objects; mContext and mInflater
 * come from RecyclerViewBaseAdapter.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

public class Find_ActivityAdapter extends RecyclerViewBaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1852, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated against the parent, without attaching it, so the root's layout_ attributes apply.
        View view = mInflater.inflate(R.layout.cms_item_single_picture, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holde, int position) {
        if (PatchProxy.proxy(new Object[]{holde, new Integer(position)}, this, changeQuickRedirect, false, 1853, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Holder holder = (Holder) holde;
        Object data = mData.get(position);
        // The raw adapter type makes this cast necessary; any entry that is not a CMSItem throws
        // ClassCastException here.
        CMSItem item = (CMSItem) data;
        ImageLoader.display((SimpleDraweeView) holder.image, (Object) item.imgUrl);

        // Each bind replaces the listener set on a recycled view.
        holder.image.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1854, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppRouter appRouter = new AppRouter();
                // Read at click time because the row may have moved since binding; NO_POSITION
                // means the holder has no current item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    // Closes the instrumentation opened on entry, so this early return still pairs
                    // each enter with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                CMSItem item = (CMSItem) Find_ActivityAdapter.this.mData.get(pos);
                appRouter.navigate(Find_ActivityAdapter.this.mContext, item.getGoToUrl());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        BaseDraweeView image;

        public Holder(View itemView) {
            super(itemView);
            // Fills image through Find_ActivityAdapter$Holder_ViewBinding, so the row layout must
            // contain R.id.image.
            ButterKnife.bind(this, itemView);
        }
    }

    protected Find_ActivityAdapter() {
        super(null, null);
    }

}
