/*
 * Shows message groups in a RecyclerView and reports taps and long presses on a row to a
 * GroupItemListener. The list lives in the base-class field mData. replaceData swaps the whole
 * list. moveItem and removeItem edit it in place, then notify the exact change and rebind the rows
 * whose positions shifted. onBindViewHolder fills a VH from one AppGroupMsgBean: pin state, icon,
 * title, text, time and an unread badge. Each method first calls PatchProxy.proxy; when that
 * reports the call as supported, the method returns at once, or returns the proxy's result,
 * without running its body.
 */
package com.minofen.insurance.appmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.data.AppGroupMsgBean;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class AppMsgGroupAdapter extends RecyclerViewBaseAdapter<AppGroupMsgBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still receives
     * events; while it is null, clicks do nothing.
     */
    private GroupItemListener listener;

    public void setListener(GroupItemListener listener) {
        this.listener = listener;
    }

    public AppMsgGroupAdapter(Context context, List<AppGroupMsgBean> data) {
        super(context, data);
    }

    /**
     * 更新集合
     */
    public void replaceData(List<AppGroupMsgBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1995, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // The adapter keeps the caller's list object itself, so moveItem and removeItem later
        // change that same list.
        mData = data;
        notifyDataSetChanged();
    }

    public void replaceDataAndRefreshItem(List<AppGroupMsgBean> data,int pos) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(pos)}, this, changeQuickRedirect, false, 1996, new Class[]{List.class,Integer.TYPE}, Void.TYPE).isSupported) return;
        mData = data;
        // Only row pos is redrawn; every other row keeps what it last bound, so this suits a new
        // list that differs from the old one at pos alone.
        notifyItemChanged(pos);
    }

    public void refreshItem(int pos){
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1997, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        notifyItemChanged(pos);
    }

    /**
     * 移动列表Item
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 1998, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removing first and then inserting leaves the item at toPosition; moving 1 to 4 in
        // [A,B,C,D,E] gives [A,C,D,E,B].
        mData.add(toPosition, mData.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // Each row's click listeners captured its index at bind time, so every row between the two
        // positions is rebound; for 1 to 4 this is start 1, count 4.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    /**
     * 删除列表Item
     */
    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1999, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and would report stale indices; with five items and
        // position 2, the size becomes 4 and indices 2 and 3 are rebound.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2000, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }else{
            // One view type only: every row inflates the same layout, and RecyclerView attaches it
            // to parent later.
            return new VH(mInflater.inflate(R.layout.item_app_msg_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        if(!PatchProxy.proxy(new Object[]{holder, new Integer(index)}, this, changeQuickRedirect, false, 2001, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            // When the list is null or index is past its end, binding is skipped and the holder
            // keeps its previous contents.
            if (mData != null && index <= mData.size() - 1) {
                VH vh = (VH) holder;
                final AppGroupMsgBean item = mData.get(index);

                // Only the exact string "Y" counts as pinned; it both selects the row view and
                // shows the top tag.
                vh.itemView.setSelected("Y".equals(item.top));
                vh.top_tag.setVisibility("Y".equals(item.top) ? View.VISIBLE : View.GONE);
                ImageLoader.display(vh.img, item.iconUrl);
                vh.title.setText(item.name);
                vh.des.setText(StringUtils.isBlank(item.text) ? "" : item.text);

                // INVISIBLE keeps the time slot's space, so the row layout does not shift when
                // there is no time string.
                vh.time.setVisibility(StringUtils.isBlank(item.unreadMessageTimeStr) ? View.INVISIBLE : View.VISIBLE);
                if (vh.time.getVisibility() == View.VISIBLE) {
                    vh.time.setText(DateTimeUtils.formatRelativeTime(item.unreadMessageTimeStr));
                }

                // A count of 0 hides the badge while keeping its space.
                vh.layout_unread.setVisibility(item.unreadMessageNum == 0 ? View.INVISIBLE : View.VISIBLE);
                if (vh.layout_unread.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.layout_unread.getLayoutParams();
                    // A count of exactly 10 shows "10" and 11 or more shows "10+", both in the
                    // wider 28dp badge; any other nonzero count shows the number itself in the
                    // 17dp round badge.
                    if (item.unreadMessageNum >= 10) {
                        vh.tv_unread.setText(item.unreadMessageNum == 10 ? "10" : "10+");
                        lp.width = DeviceUtils.dpToPxDensity(mContext, 28.0F);
                        vh.layout_unread.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_red_solid_corners_8));
                    } else {
                        vh.tv_unread.setText(item.unreadMessageNum + "");
                        lp.width = DeviceUtils.dpToPxDensity(mContext, 17.0F);
                        vh.layout_unread.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.round_red_bg));
                    }
                }


                // item and index are captured here, so the callback reports the position from bind
                // time; the rebinds in moveItem and removeItem keep it current.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2002, new Class[]{View.class}, Void.TYPE).isSupported) return;
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onItemClick(item, index);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                     PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2003, new Class[]{View.class}, Boolean.TYPE);
                     if(result.isSupported){
                         return (Boolean) result.result;
                     } else {
                         NBSActionInstrumentation.onLongClickEventEnter(v, this);
                         if (listener != null) {
                             listener.onItemLongClick(item, index);
                         }
                         NBSActionInstrumentation.onLongClickEventExit();
                         // Returning true consumes the long press, so no click follows it.
                         return true;
                     }
                    }
                });
            }
        }
    }

    /**
     * Holds the row's views, assigned by AppMsgGroupAdapter$VH_ViewBinding.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.top_tag)
        View top_tag;

        @BindView(R.id.img)
        BaseDraweeView img;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.des)
        TextView des;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.layout_unread)
        View layout_unread;

        @BindView(R.id.tv_unread)
        TextView tv_unread;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * pos is the adapter index the row had when it was last bound.
     */
    public interface GroupItemListener {
        void onItemClick(AppGroupMsgBean item, int pos);

        void onItemLongClick(AppGroupMsgBean item, int pos);
    }
}
