/*
 * Shows the hot-selling insurance entries of a headline page as rows, each with an image, an
 * optional mark icon and a title. replaceData swaps the list the base adapter holds and redraws.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from the item at that position
 * and sets a click that routes to the item's link, hides the mark and logs a trace code. Each
 * overridden method first offers the call to PatchProxy through changeQuickRedirect, and returns
 * the redirected result when isSupported.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlHotResponse;

import java.util.ArrayList;
import java.util.List;

public class HeadlineHotAdapter extends RecyclerViewBaseAdapter<HlHotResponse.HotItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeadlineHotAdapter(Context context, List<HlHotResponse.HotItem> data) {
        super(context, data);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear after the
     * next notify; a null list makes getItemCount return 0.
     */
    public void replaceData(ArrayList<HlHotResponse.HotItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2760, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        mData = data;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2761, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new VH(mInflater.inflate(R.layout.item_hl_insurance_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2762, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 边界情况处理
        if (mData == null || mData != null && mData.size() == 0
                || mData != null && mData.size() - 1 < position)
            return;
        // The guard above returns early on a null or empty list or a position past the last index;
        // with 3 items, position 3 gives 2 < 3 and binding is skipped.
        final VH vh = (VH) holder;
        final HlHotResponse.HotItem item = mData.get(position);
        // Only the first row shows the top spacer; other rows reset it to GONE, so a recycled
        // first-row view does not keep it.
        vh.head_space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ImageLoader.display(vh.img, item.imageUrl2);
        // Only the exact string "0" hides the mark; null or any other value shows it, and calling
        // equals on the constant keeps a null markIconShow from throwing.
        vh.mark.setVisibility("0".equals(item.markIconShow)? View.GONE : View.VISIBLE);
        // Reading the visibility back means the mark image is requested only for rows that display
        // it.
        if (vh.mark.getVisibility() == View.VISIBLE) {
            ImageLoader.display(vh.mark, item.markIcon);
        }
        // A null or blank title renders as empty text; otherwise leading and trailing whitespace
        // is trimmed.
        vh.tv_title.setText(StringUtils.isBlank((CharSequence) item.title) ? "" : item.title.trim());

        // Each bind installs a new listener that captures this row's vh and item, replacing the
        // old one, so a recycled view routes to the item it now shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2764, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Enter and exit bracket the handler for click instrumentation; a redirected call
                // returns before enter, so the pair stays balanced.
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // 热销保险跳转
                new AppRouter().navigate(mContext, item.gotoUrl);
                // Hiding the mark affects only this view; the next bind of the row recomputes it
                // from markIconShow.
                vh.mark.setVisibility(View.GONE);
                AppLogger.getInstance().logTrace(item.APP_contentCode);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2763, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so RecyclerView never asks to bind a row.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Fields are package-private so HeadlineHotAdapter$VH_ViewBinding can assign and clear them
     * directly.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.head_space)
        Space head_space;
        @BindView(R.id.container)
        View container;
        @BindView(R.id.img)
        BaseDraweeView img;
        @BindView(R.id.mark)
        BaseDraweeView mark;
        @BindView(R.id.tv_title)
        TextView tv_title;

        VH(View itemView) {
            super(itemView);
        }
    }

}
