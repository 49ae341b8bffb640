/*
 * Lists sub-category rows, each with a title, two formatted counts and a select icon, and lets the
 * user toggle any row in place. A tap writes the new state straight into the item's type field and
 * redraws only that row's icon. Callers therefore read the choices back from the same item
 * objects. This class has no setData and no listener; rows come from mData as held by the base
 * adapter. Null or empty data gives zero rows.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class SubDialogAdapter extends RecyclerViewBaseAdapter<HlSubscribeResponse.SubCategoryItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubDialogAdapter(Context context, List<HlSubscribeResponse.SubCategoryItem> list) {
        super(context, list);
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2792, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new VH(this.mInflater.inflate(R.layout.item_sub_dialog, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Returns without binding when data is null or empty or i is past the last index. For
        // example, with 5 items, i 5 fails because 5 > 4.
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2793, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || this.mData == null || this.mData.size() == 0 || i > this.mData.size() - 1) {
            return;
        }
        final VH vh = (VH) viewHolder;
        final HlSubscribeResponse.SubCategoryItem subCategoryItem = (HlSubscribeResponse.SubCategoryItem) this.mData.get(i);
        vh.tv_title.setText(subCategoryItem.labelCategoryName);
        // Both counts go through the same formatter with the same decimal argument, so the two
        // columns read alike.
        vh.tv_view_num.setText(StringUtils.formatCountWithDecimals(subCategoryItem.totalViewNum, 2));
        vh.tv_sub_num.setText(StringUtils.formatCountWithDecimals(subCategoryItem.totalSubscribeNum, 2));
        // Only type 1 draws the selected icon. Any other value, 0 included, draws the unselected
        // one.
        vh.select.setImageDrawable(DrawableUtils.loadDrawable(this.mContext, subCategoryItem.type == 1 ? R.drawable.green_selected : R.drawable.gray_unselect));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2795, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onClickEventEnter and onClickEventExit bracket the handler body. New work
                // belongs between them so it falls inside the instrumented span.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Toggle rule: 0 becomes 1 and any other value becomes 0. An item that arrives
                // with type 2 shows unselected, and its first tap sets it to 0, so it still shows
                // unselected.
                if (subCategoryItem.type == 0) {
                    subCategoryItem.type = 1;
                } else {
                    subCategoryItem.type = 0;
                }
                // Redraws the icon directly rather than notifying the adapter, so no rebind
                // happens. Because type now holds the state, a later rebind of this row draws the
                // same icon.
                ImageView imageView = vh.select;
                Drawable loadDrawable = DrawableUtils.loadDrawable(SubDialogAdapter.this.mContext, subCategoryItem.type == 1 ? R.drawable.green_selected : R.drawable.gray_unselect);
                imageView.setImageDrawable(loadDrawable);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<HlSubscribeResponse.SubCategoryItem> list = this.mData;
        if (list == null || list.size() == 0) {
            return 0;
        }
        return this.mData.size();
    }

    /**
     * The four fields are filled by SubDialogAdapter$VH_ViewBinding, which looks up each BindView
     * id in the inflated row.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.select)
        ImageView select;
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
