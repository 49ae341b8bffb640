/*
 * Shows the contents of one topic as cards, each with a title and a cover, and opens an item's URL
 * when its card is tapped. setVideos stores the topic id and copies the item list. RecyclerView
 * then calls getItemCount, onCreateViewHolder and onBindViewHolder, and binding is handed to
 * ItemHolder.bind, which reads videos by position. The topic id is adapter state that every row's
 * handler reads at click time. Calling setVideos again therefore changes the id logged for rows
 * already on screen.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiNeiRongDto;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiVideoAdapter extends RecyclerView.Adapter {
    public List<ZXZhuanTiNeiRongDto> videos = new ArrayList<>();
    /**
     * Zero until setVideos is first called, and used only in the click trace.
     */
    long topicId = 0;

    protected Context context;
    protected LayoutInflater inflater;
    public static ChangeQuickRedirect changeQuickRedirect;


    public ZhuanTiVideoAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }


    public void setVideos(long topicId, List<ZXZhuanTiNeiRongDto> datas) {
        // If an installed Robust patch supports this method, the patch runs instead and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{new Long(topicId), datas}, this, changeQuickRedirect, false, 5038, new Class[]{long.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The id is stored even when datas is null, in which case the list is simply emptied. The
        // RecyclerView is not notified here, so the caller requests the redraw.
        this.topicId = topicId;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Entries are copied, so later additions to or removals from datas do not change this
        // list.
        videos.clear();
        if (datas != null) {
            videos.addAll(datas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5039, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }

        return new ItemHolder(inflater.inflate(R.layout.adapter_hotlive_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5040, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Binding is delegated to the holder. A holder that is not a BaseViewHolder is left
        // unbound.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.bind(context, position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5041, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }

        // A null videos list counts as empty.
        return videos != null ? videos.size() : 0;
    }


    public class ItemHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @BindView(R.id.item_hotlive_image_iv)
        SimpleDraweeView mCoverIV;
        @BindView(R.id.item_hotlive_title)
        TextView mLabelTV;

        public ItemHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(final Context mContext, int position) {
            if (PatchProxy.proxy(new Object[]{mContext, new Integer(position)}, this, changeQuickRedirect, false, 5042, new Class[]{Context.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            super.bind(mContext, position);

            final ZXZhuanTiNeiRongDto article = videos.get(position);
            // A null entry returns early and leaves the title, cover and click handler from the
            // holder's previous binding.
            if (article == null) {
                return;
            }

            mLabelTV.setText(article.title);
            // Only the first cover image is shown. A null or empty list clears the cover.
            if (article.coverImageList != null && !article.coverImageList.isEmpty()) {
                // If the first URL is null or empty, loadCover does nothing and the earlier image
                // stays rather than being cleared.
                loadCover(mCoverIV, article.coverImageList.get(0));
            } else {
                mCoverIV.setImageURI((Uri) null);
            }

            // Each bind installs a fresh listener that captures this row's article. The topicId is
            // read from the adapter when the click happens, not when the row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5044, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The instrumentation enter and exit calls bracket the handler's work.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // For example, topic 5 and article 9 give tag:Toutiao_list_topic_04_5_9.
                    AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_04_" + topicId + "_" + article.articleId);
                    new AppRouter().navigate(mContext, article.articleUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        public void loadCover(SimpleDraweeView coverIV, String cover) {
            if (PatchProxy.proxy(new Object[]{coverIV, cover}, this, changeQuickRedirect, false, 5043, new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // The image loads only when both the view and a non-empty URL are present; otherwise
            // the call does nothing.
            if (coverIV != null && !TextUtils.isEmpty(cover)) {
                ImageLoader.display(coverIV, (Object) cover);
            }
        }
    }
}
