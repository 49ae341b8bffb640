/*
 * Lists sub-category rows with a title and formatted view and subscribe counts. Each row shows one
 * of two icons, chosen by the item's subscribe flag. Only the img_sub icon takes taps, and a tap
 * just forwards the bound position and item to the optional listener without changing anything
 * locally. To switch the icons, the caller must update subscribe and then call setData or notify.
 * setData replaces mData and rebinds every row, and null or empty data shows nothing.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.headline.listener.HeadlineListeners;

import java.util.List;

public class SubRecAdapter extends RecyclerViewBaseAdapter<HlSubscribeResponse.SubCategoryItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional and read at tap time, so it may be set after the rows are bound. While it is null,
     * taps on img_sub are ignored.
     */
    private HeadlineListeners.OnItemClickListener listener;

    public SubRecAdapter(Context context, List<HlSubscribeResponse.SubCategoryItem> list) {
        super(context, list);
    }

    public void setListener(HeadlineListeners.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setData(List<HlSubscribeResponse.SubCategoryItem> list) {
        // When a Robust patch supports setData, the patched code runs and the lines below are
        // skipped.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2797, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the reference is kept, so the caller's later edits to this list show up on the next
        // bind. Null gives zero rows.
        this.mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2798, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // Rows are inflated unattached so RecyclerView can add them itself. There is only one
        // layout, so the view type i goes unused.
        return new VH(this.mInflater.inflate(R.layout.item_sub_rec, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Guards against null or empty data and positions past the end. For example, with 4 items,
        // i 4 returns early because 4 > 3.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2799, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || this.mData == null || this.mData.size() == 0 || i > this.mData.size() - 1) {
            return;
        }
        VH vh = (VH) viewHolder;
        final HlSubscribeResponse.SubCategoryItem subCategoryItem = (HlSubscribeResponse.SubCategoryItem) this.mData.get(i);
        vh.tv_title.setText(subCategoryItem.labelCategoryName);
        vh.tv_view_num.setText(StringUtils.formatCountWithDecimals(subCategoryItem.totalViewNum, 2));
        vh.tv_sub_num.setText(StringUtils.formatCountWithDecimals(subCategoryItem.totalSubscribeNum, 2));
        // Exactly one of the two icons shows. The hidden one is INVISIBLE, so it keeps its space
        // and the row layout does not shift.
        vh.img_has_sub.setVisibility(subCategoryItem.subscribe ? View.VISIBLE : View.INVISIBLE);
        vh.img_sub.setVisibility(subCategoryItem.subscribe ? View.INVISIBLE : View.VISIBLE);
        // A click listener goes only on img_sub, so taps elsewhere in the row or on img_has_sub
        // trigger nothing here. For a subscribed item img_sub is INVISIBLE and receives no taps.
        vh.img_sub.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2801, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Passes the captured position and item. A null listener still lets the
                // instrumentation enter and exit calls run as a pair.
                if (SubRecAdapter.this.listener != null) {
                    SubRecAdapter.this.listener.onItemClick(i, subCategoryItem);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The patched result replaces the count when a patch supports this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2800, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null or empty list gives 0; any other list gives its size.
        List<HlSubscribeResponse.SubCategoryItem> list = this.mData;
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.mData.size();
    }

    /**
     * The five fields are assigned by SubRecAdapter$VH_ViewBinding from the BindView ids and stay
     * null until it runs.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.img_has_sub)
        ImageView img_has_sub;
        @BindView(R.id.img_sub)
        ImageView img_sub;
        @BindView(R.id.tv_sub_num)
        TextView tv_sub_num;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_view_num)
        TextView tv_view_num;

        VH(View view) {
            super(view);
        }
    }
}
