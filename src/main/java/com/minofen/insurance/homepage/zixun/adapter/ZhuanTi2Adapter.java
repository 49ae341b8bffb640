/*
 * Shows topic cards, each with a cover image and a name, and opens a topic's URL when its card is
 * tapped. setTopics copies the given list into the topics field. RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder, and the last of these hands binding to
 * ItemHolder.bind. That method reads topics by position, fills the views, loads the cover and
 * attaches the click handler. ItemHolder is an inner class, so it reads the adapter's topics list
 * directly.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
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
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTi2Adapter extends RecyclerView.Adapter {
    /**
     * The field is public and can be replaced from outside, so setTopics and getItemCount both
     * allow for it being null.
     */
    public List<ZXZhuanTiDto> topics = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;
    public static ChangeQuickRedirect changeQuickRedirect;


    public ZhuanTi2Adapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }


    public void setTopics(List<ZXZhuanTiDto> datas) {
        // If an installed Robust patch supports this method, the patch runs instead and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 5030, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The entries are copied into the adapter's own list, so later additions to or removals
        // from datas do not change it. A null datas leaves the list empty. The RecyclerView is not
        // notified here, so the caller requests the redraw.
        if (topics == null) {
            topics = new ArrayList<>();
        }
        topics.clear();
        if (datas != null) {
            topics.addAll(datas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5031, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }

        return new ItemHolder(inflater.inflate(R.layout.adapter_zhuanti_2_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5032, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5033, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }

        // A null topics list counts as empty.
        return topics != null ? topics.size() : 0;
    }


    public class ItemHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @BindView(R.id.topic_cover)
        SimpleDraweeView mCoverIV;
        @BindView(R.id.topic_name)
        TextView mLabelTV;

        public ItemHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(final Context mContext, int position) {
            if (PatchProxy.proxy(new Object[]{mContext, new Integer(position)}, this, changeQuickRedirect, false, 5034, new Class[]{Context.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            super.bind(mContext, position);

            final ZXZhuanTiDto topic = topics.get(position);
            // A null entry returns early and leaves the text, cover and click handler from the
            // holder's previous binding.
            if (topic == null) {
                return;
            }

            mLabelTV.setText(topic.topicName);
            // A null or empty cover URL leaves the previous image in place, because loadCover then
            // does nothing.
            loadCover(mCoverIV, topic.topicCover);

            // Each bind installs a fresh listener, so the captured topic always matches the row's
            // current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5036, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The instrumentation enter and exit calls bracket the handler's work.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The tag ends with the topic id. For example, id 12 gives
                    // tag:Toutiao_list_topic_02_12.
                    AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_02_" + topic.topicId);
                    new AppRouter().navigate(mContext, topic.topicUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        public void loadCover(SimpleDraweeView coverIV, String cover) {
            if (PatchProxy.proxy(new Object[]{coverIV, cover}, this, changeQuickRedirect, false, 5035, new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported) {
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
