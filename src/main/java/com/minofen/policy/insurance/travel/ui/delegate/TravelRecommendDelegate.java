/*
 * Horizontal RecyclerView adapter that shows CMS item images, where tapping one routes to that
 * item's goToUrl. attach() must be called first to install this adapter and a horizontal
 * LinearLayoutManager. setItems then supplies the data, hides the recycler's parent when fewer
 * than two items arrive, and refreshes the list. Each bind loads the image URL and gives only the
 * last item an 8dp right margin, restoring the holder's original margin otherwise. Each method
 * except the two Adapter overrides first defers to PatchProxy when a patch handles the call.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class TravelRecommendDelegate extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ViewGroup container;
    private RecyclerView recyclerView;
    private List<CMSItem> items;

    public TravelRecommendDelegate(Context context, ViewGroup container, RecyclerView recyclerView) {
        this.context = context;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendHolder createHolder(ViewGroup parent, int viewType) {
        // If a patch handles creation, its returned holder is used as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 11666, new Class[]{ViewGroup.class, int.class}, RecommendHolder.class);
        if (result.isSupported) {
            return (RecommendHolder) result.result;
        }
        // With a null parent, the item root's own layout_ attributes are not applied, and
        // RecyclerView supplies default layout params when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_recommend, null, false);
        return new RecommendHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendHolder) holder, position);
    }

    public void bindHolder(RecommendHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 11667, new Class[]{RecommendHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips binding when no data is set or the slot holds null, so the holder keeps its
        // earlier content.
        if (items == null || items.get(position) == null) {
            return;
        }
        CMSItem item = items.get(position);
        holder.image.setImageURI(item.getImgUrl());

        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Holders are recycled, so the margin from XML is saved once per holder. Without it, a
        // holder that once showed the last item would keep 8dp after moving elsewhere. For
        // example, with 5 items, position 4 gets 8dp and positions 0 to 3 get the saved margin.
        if (holder.defaultRightMargin == null) {
            holder.defaultRightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = position == items.size() - 1 ? DeviceUtils.dpToPx(context, 8.0F) : holder.defaultRightMargin;
        holder.image.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11672, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view,this);
                // The position is the one captured at bind time.
                openItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void setItems(ArrayList<CMSItem> items, boolean animate) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11668, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        // Null or single-item input hides the whole parent and returns before storing, so the
        // previous list stays in the adapter.
        if (items == null || items.size() <= 1) {
            ((View) recyclerView.getParent()).setVisibility(View.GONE);
            return;
        }

        ((View) recyclerView.getParent()).setVisibility(View.VISIBLE);
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every visible
        // row.
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11669, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Zero rows until setItems has stored a list.
        return items != null ? items.size() : 0;
    }

    public TravelRecommendDelegate attach() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11670, new Class[0], TravelRecommendDelegate.class);
        if (result.isSupported) {
            return (TravelRecommendDelegate) result.result;
        }
        recyclerView.setAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return this;
    }

    private void openItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11671, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (items != null) {
            // Items are checked for null, but the position is used without a bounds check.
            new AppRouter().navigate(context, items.get(position).getGoToUrl());
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        /**
         * Null until the first bind records the XML margin.
         */
        private Integer defaultRightMargin;

        public RecommendHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
        }
    }
}
