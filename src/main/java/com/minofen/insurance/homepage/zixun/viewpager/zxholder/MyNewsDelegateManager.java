/*
 * Picks and binds the row holders for the personal list screens. getItemViewType maps the
 * instance's string type, plus the footer slot, to an int code. createViewHolder turns that code
 * into a holder, and bindViewHolder gives a holder its item and forwards its remove and change
 * events to the listener set by setOnItemActionListener. Because type is fixed per instance, all
 * non-footer rows share one code, so the codes in the two switch-like methods must stay in step.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;

import java.util.List;

public class MyNewsDelegateManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One of "comment", "pk", "test", "video", "course", "like" or "subscribe"; any other value
     * makes getItemViewType return -1.
     */
    public String type = "";
    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show up
     * here.
     */
    List<Object> items;
    protected LayoutInflater inflater;
    Context context;
    /**
     * When true, position items.size(), one past the last item, is the footer slot.
     */
    boolean hasFooter;
    OnItemActionListener listener;

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {

        void onItemRemoved(int position);

        void onItemChanged(int position, Object item);
    }

    public void setFooterHidden(boolean hidden) {
        this.hasFooter = !hidden;
    }

    public MyNewsDelegateManager(Context context, List<Object> items, String type, boolean hasFooter, LayoutInflater inflater) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.hasFooter = hasFooter;
        this.inflater = inflater;
    }

    /**
     * Only ZxListBaseDelegate holders are bound. MyFooterView is left untouched, so the footer
     * position never reaches items.get.
     */
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5290, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof ZxListBaseDelegate) {
            ZxListBaseDelegate delegate = (ZxListBaseDelegate) holder;
            delegate.bind(items.get(position), position);
            // A new forwarding listener is attached on every bind. It reads listener only when an
            // event fires, so setOnItemActionListener must have been called before any row reports
            // a removal or change.
            delegate.setNewsCallback(new OnItemActionListener() {

                @Override
                public void onItemRemoved(int index) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5293, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onItemRemoved(index);
                }

                @Override
                public void onItemChanged(int index, Object data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index), data}, this, changeQuickRedirect, false, 5294, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onItemChanged(index, data);
                }
            });
        }
    }

    /**
     * Codes match getItemViewType, with 0 meaning the footer. Any other code, including -1,
     * returns null.
     */
    public RecyclerView.ViewHolder createViewHolder(int type, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), parent}, this, changeQuickRedirect, false, 5291, new Class[]{Integer.TYPE, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        switch (type) {
            // 评论列表
            case 1:
                return new MyCommentDelegate(context, R.layout.item_my_comment_layout, parent);
            // 我的pk列表
            case 2:
                return new MyPkDelegate(context, R.layout.adapter_newslist_pk_layout, parent);
            // 我的测试
            case 3:
                return new MyTestDelegate(context, R.layout.item_my_test_layout, parent);
            // 我的视频
            case 4:
                return new MyVideoDelegate(context, R.layout.item_my_video_layout, parent);
            // 我的课程
            case 5:
                return new ZXCourseHolder(context, R.layout.adapter_course_item, parent);
            // 我的喜欢
            case 6:
                return new MyLikeDelegate(context, R.layout.item_my_like_layout, parent);
            // 我的订阅
            case 7:
                return new MySubDelegate(context, R.layout.item_sub_rec, parent);
            case 0:
                // Inflated with attachToRoot false, because RecyclerView attaches holder views
                // itself.
                return new MyFooterView(inflater.inflate(R.layout.history_data_foot_view, parent, false));
        }
        return null;
    }

    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5292, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // An empty or null list gives code 0 at every position, so only a footer holder is
        // created.
        if (items == null || items.size() == 0) {
            return 0;
        }
        // 最后一个
        if (hasFooter && (position == items.size())) {
            return 0;
        }
        if ("comment".equals(type)) {
            return 1;
        }
        if ("pk".equals(type)) {
            return 2;
        }
        if ("test".equals(type)) {
            return 3;
        }
        if ("video".equals(type)) {
            return 4;
        }
        if ("course".equals(type)) {
            return 5;
        }
        if ("like".equals(type)) {
            return 6;
        }
        if ("subscribe".equals(type)) {
            return 7;
        }
        return -1;
    }

    /**
     * The root of history_data_foot_view must be a FrameLayout, or the cast in the constructor
     * throws.
     */
    class MyFooterView extends RecyclerView.ViewHolder {

        FrameLayout footerLayout;

        public MyFooterView(View view) {
            super(view);
            footerLayout = (FrameLayout) view;
        }
    }
}
