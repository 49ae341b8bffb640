/*
 * Renders LookTabItem entries as tab views in a RecyclerView, styles each one by its isSelected
 * flag and passes taps to an optional OnItemClickListener. setData swaps the list and forces a
 * full rebind. onBindViewHolder reads the item state only at bind time, so a change to isSelected
 * shows only after setData or another notify call. Both getItemCount and the bind guard treat a
 * null or empty list as zero rows.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlLookTabResponse;
import com.minofen.insurance.headline.listener.HeadlineListeners;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class HlLookTabAdapter extends RecyclerViewBaseAdapter<HlLookTabResponse.LookTabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May stay null, and then taps are dropped. The click path reads it at tap time, so
     * setListener can be called before or after the rows are bound.
     */
    private HeadlineListeners.OnItemClickListener listener;

    public HlLookTabAdapter(Context context, List<HlLookTabResponse.LookTabItem> list) {
        super(context, list);
    }

    public void setListener(HeadlineListeners.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setData(List<HlLookTabResponse.LookTabItem> list) {
        // When a Robust patch supports this method, the patched code runs and this body is
        // skipped. The same early-return guard opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2786, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the reference is stored, and null is accepted: getItemCount then reports 0 and no
        // row binds.
        this.mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2787, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // attachToRoot is false so RecyclerView can attach the row itself. The view type i is
        // ignored because there is only one row layout.
        return new VH(this.mInflater.inflate(R.layout.item_hl_look_tab, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Skips binding for null or empty data or a position past the end. For example, with size
        // 3 and i 3, 3 - 1 < 3 holds, so a stale position leaves the holder as it was and
        // mData.get is never called.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2788, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || this.mData == null || this.mData.size() == 0 || this.mData.size() - 1 < i) {
            return;
        }
        VH vh = (VH) viewHolder;
        final HlLookTabResponse.LookTabItem lookTabItem = (HlLookTabResponse.LookTabItem) this.mData.get(i);
        // The lead space shows only on the first tab and the end space only on the last, so a
        // single tab shows both. Hidden spaces are GONE, so they take no width.
        vh.space.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        vh.end_space.setVisibility(i == this.mData.size() - 1 ? View.VISIBLE : View.GONE);
        vh.tv_tab.setText(lookTabItem.name);
        // Background, typeface and text color are all set on both branches, so a recycled holder
        // never keeps the previous tab's selected look.
        Drawable loadDrawable = lookTabItem.isSelected ? DrawableUtils.loadDrawable(this.mContext, R.drawable.rectangle_solid_0dc481_corner50) : DrawableUtils.loadDrawable(this.mContext, R.drawable.rectangle_solid_f2f2f2_corner50);
        vh.tv_tab.setBackground(loadDrawable);
        vh.tv_tab.setTypeface(lookTabItem.isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        vh.tv_tab.setTextColor(Color.parseColor(lookTabItem.isSelected ? "#0DC481" : "#464646"));
        // The lambda captures the position and item at bind time, and those are the values the
        // listener receives.
        vh.itemView.setOnClickListener(view -> dispatchItemClick(i, lookTabItem, view));
    }

    /**
     * Reads the listener when the tap happens, not when the row is bound. If no listener is set,
     * the tap does nothing.
     */
    private void dispatchItemClick(int i, HlLookTabResponse.LookTabItem lookTabItem, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), lookTabItem, view}, this, changeQuickRedirect, false, 2790, new Class[]{Integer.TYPE, HlLookTabResponse.LookTabItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        HeadlineListeners.OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(i, lookTabItem);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<HlLookTabResponse.LookTabItem> list = this.mData;
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.mData.size();
    }

    /**
     * The three fields are filled by HlLookTabAdapter$VH_ViewBinding, which looks up each BindView
     * id in the row view.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.end_space)
        Space end_space;
        @BindView(R.id.space)
        Space space;
        @BindView(R.id.tv_tab)
        TextView tv_tab;

        VH(View view) {
            super(view);
        }
    }
}
