/*
 * Lists the tags of an article detail page, one text row per label, and routes a tapped tag to
 * that label's article list. onCreateViewHolder inflates the tag row, onBindViewHolder fills it
 * and sets the click handler, and getItemCount reports the list size. Each of these offers the
 * call to PatchProxy first and returns its result when isSupported.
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
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;

import java.util.List;

public class HlArtDetailTagAdapter extends RecyclerViewBaseAdapter<ZXDelLabelEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context and list go to the base adapter, and the methods below read them back as mContext
     * and mData.
     */
    public HlArtDetailTagAdapter(Context context, List<ZXDelLabelEntity> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2773, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself, while parent
        // supplies the layout params.
        return new HlArtDetailTagAdapter.VH(mInflater.inflate(R.layout.item_hl_art_detail_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2774, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 边界情况处理
        if (mData == null || mData != null && mData.size() == 0
                || mData != null && mData.size() - 1 < position)
            return;
        // The guard above skips binding on a null or empty list or a position beyond the last
        // index, such as position 2 of a two-item list.
        final VH vh = (VH) holder;
        final ZXDelLabelEntity item = mData.get(position);
        // The leading spacer appears only before the first tag; other rows reset it to GONE so
        // recycled views don't keep it.
        vh.space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.tv_tag.setText(item.labelName);

        // Each bind installs a new listener that captures this row's item, replacing whatever a
        // recycled view had before.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2776, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // 跳转到标签文章列表
                new AppRouter().navigate(mContext, item.labelArticlesUrl);
                // Every tag click logs the same fixed trace key, whatever the label.
                AppLogger.getInstance().logTrace("Toutiao_Video_Tag");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2775, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so no row is ever bound.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Fields are package-private so HlArtDetailTagAdapter$VH_ViewBinding can set and clear them.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.space)
        Space space;
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        VH(View itemView) {
            super(itemView);
        }
    }
}
