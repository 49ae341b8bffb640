/*
 * Base RecyclerView holder for rows of the news feed. The constructor inflates the row layout and
 * passes its root to initView, and ZxNewsAdapter then sets the channel code, divider, data,
 * load-more listener and click callback on each bind. Subclasses attach taps through bindClick or
 * bindTopicClick, which report a view action for the article to HomeNewsApi, open the route with
 * AppRouter and write trace logs prefixed by source. setText and setImage skip empty input. Many
 * methods first ask Robust's PatchProxy whether a patch replaces them, and return the patched
 * result if so.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;

/**
 * T is the item class bind expects. ZxNewsAdapter calls bind through the raw type, so a subclass
 * overriding bind with a concrete T casts the argument on entry. An item of another class throws
 * ClassCastException there, which the adapter catches and logs.
 */
public abstract class ZxListBaseDelegate<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    private ZxNewsAdapter.OnLoadMoreListener listener;
    int viewType;
    /**
     * ZxNewsAdapter sets this on every holder it creates, and getSource turns a blank value into
     * an empty string.
     */
    String source = "";
    private String channelCode = "APP00";

    public ZxListBaseDelegate(Context context, int layoutResId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
        // initView runs inside the superclass constructor chain, before a subclass's own field
        // initializers. A subclass field with an explicit initializer would therefore overwrite
        // the view that initView assigned to it.
        initView(itemView);
    }

    public String getSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5475, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return StringUtils.isBlank(source) ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        if (PatchProxy.proxy(new Object[]{channelCode}, this, changeQuickRedirect, false, 5476, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Blank codes are ignored, so the previous or default code stays in place.
        if (StringUtils.isBlank(channelCode)) return;
        this.channelCode = channelCode;
    }

    ZxDelegateCallback callback;

    MyNewsDelegateManager.OnItemActionListener newsCallback;

    public void setNewsCallback(MyNewsDelegateManager.OnItemActionListener callback) {
        this.newsCallback = callback;
    }


    interface ZxDelegateCallback {
        void onItemClick(int position);
    }

    public void setCallback(ZxDelegateCallback callback) {
        this.callback = callback;
    }

    public void setListener(ZxNewsAdapter.OnLoadMoreListener l) {
        listener = l;
    }

    public ZxNewsAdapter.OnLoadMoreListener getListener() {
        return listener;
    }

    public void bindClick(View v, String route, String articleId) {
        if (PatchProxy.proxy(new Object[]{v, route, articleId}, this, changeQuickRedirect, false, 5477, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5488, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The view action is reported before the route check, so tapping a row with no
                // route still counts as a view.
                reportArticleView(articleId);
                if (StringUtils.isBlank(route)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The channel code is read at click time, so a later setChannelCode call affects
                // taps on a row that is already bound.
                String newRoute = HealthUtils.appendQuery(route, "channelCode", getChannelCode());
                new AppRouter().navigate(context, newRoute);
                AppLogger.getInstance().logTrace("tag:Toutiao_list_show_" + articleId);
                if (!StringUtils.isBlank(getSource())) {
                    // With source "abc" and article id "42" this logs "abc42"; the prefix is
                    // joined without a separator.
                    AppLogger.getInstance().logTrace(getSource() + articleId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void bindTopicClick(View v, String route, String articleId, long topicId) {
        if (PatchProxy.proxy(new Object[]{v, route, articleId, new Long(topicId)}, this, changeQuickRedirect, false, 5478, new Class[]{View.class, String.class, String.class, long.class}, Void.TYPE).isSupported)
            return;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5489, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);
                reportArticleView(articleId);
                // Unlike bindClick, the route is passed unchanged, with no channelCode parameter
                // and no blank check.
                new AppRouter().navigate(context, route);
                AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_01_" + topicId + "_" + articleId);
                if (!StringUtils.isBlank(getSource())) {
                    AppLogger.getInstance().logTrace(getSource() + topicId + "_" + articleId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Called once from the constructor with the inflated root, so subclasses can look up their
     * child views before any bind.
     */
    abstract void initView(View itemView);

    /**
     * Receives the item at position, or null when the adapter binds a position past the end of its
     * list.
     */
    abstract void bind(T data, int position);

    public void setText(TextView tv, String string) {
        if (PatchProxy.proxy(new Object[]{tv, string}, this, changeQuickRedirect, false, 5480, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported)
            return;
        // A null or blank string leaves whatever text the view already shows, which on a reused
        // holder is the previous item's text.
        if (tv != null && !StringUtils.isBlank(string)) {
            tv.setText(string);
        }
    }

    public void setImage(SimpleDraweeView iv, String uri) {
        if (PatchProxy.proxy(new Object[]{iv, uri}, this, changeQuickRedirect, false, 5481, new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported)
            return;
        if (iv != null && !TextUtils.isEmpty(uri)) {
            com.minofen.base.utils.ImageLoader.display(iv, (Object) uri);
        }
    }

    /**
     * The adapter calls this before bind for in-range positions, to show a separator below topic
     * rows and the row just above one.
     */
    abstract void setDividerVisible(boolean hasDivider);

    public void reportArticleView(String articleId) {
        if (PatchProxy.proxy(new Object[]{articleId}, this, changeQuickRedirect, false, 5487, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (TextUtils.isEmpty(articleId)) return;
        HomeNewsApi homeNewsApi = new HomeNewsApi();
        long timeStamp = System.currentTimeMillis();
        // One timestamp feeds both the signature and the request, so the two stay consistent.
        String sign = homeNewsApi.signArticleAction(articleId, timeStamp);

        ZXUserActionBizContent zxUserActionBizContent = new ZXUserActionBizContent();
        zxUserActionBizContent.viewsAction = true;
        zxUserActionBizContent.articleId = articleId;

        if (!TextUtils.isEmpty(articleId)) {
            AppLogger.getInstance().logTrace("eventid:A_" + articleId);
        }
        // Both callbacks are empty, so the report's result or failure is ignored and nothing is
        // retried.
        new HomeNewsApi().postUserAction(0, timeStamp, sign, zxUserActionBizContent, new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object dataObj) {
            }

            @Override
            public void onNoData(int requestType, ResponseBase response) {

            }
        });
    }


}
