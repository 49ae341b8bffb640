/*
 * Lists point changes, one row per PointDetail, with an optional footer row after the last entry.
 * getItemViewType returns 1 for the footer slot at index mData.size() when showFooter is set and 0
 * otherwise, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills only item
 * rows, and setFooterHidden changes showFooter from outside.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.user.R;
import com.minofen.user.data.PointDetail;

import java.util.List;

public class MyPointAdapter extends RecyclerViewBaseAdapterWithFooter<PointDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two codes are the only view types onCreateViewHolder accepts. Any other value, such as
     * the -1 getItemViewType returns for a null list, throws IllegalArgumentException.
     */
    int viewTypeItem = 0;
    int viewTypeFooter = 1;

    public MyPointAdapter(Context context, List<PointDetail> mData, boolean show) {
        // The base constructor receives the negation of show.
        super(context, mData, !show);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19765, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == viewTypeFooter) {
            return new MyFooterView(layoutInflater.inflate(R.layout.footer_mypoint_layout, parent, false));
        } else if (viewType == viewTypeItem) {
            return new MyPointView(layoutInflater.inflate(R.layout.item_point, parent, false));
        } else {
            throw new IllegalArgumentException("unknown view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19766, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mData == null) {
            return;
        }

        if (holder instanceof MyPointView) {

            PointDetail detail = mData.get(position);

            TextView pointName = holder.itemView.findViewById(R.id.pointNameTxt);
            TextView timeTxt = holder.itemView.findViewById(R.id.timeTxt);
            TextView pointTxt = holder.itemView.findViewById(R.id.pointTxt);
            View shortLine = holder.itemView.findViewById(R.id.shortLine);
            View longLine = holder.itemView.findViewById(R.id.longLine);

            if (detail != null) {
                pointName.setText(detail.pointName);
                timeTxt.setText(detail.achieveTime);
                // The sign is always printed and thousands are grouped: 1500 gives "+1,500" and
                // -20 gives "-20". Zero prints "+0" and, by the check below, is red like a loss.
                pointTxt.setText(String.format("%,+d", detail.point));
                if (detail.point > 0) {
                    pointTxt.setTextColor(0xFF2CBC5C);
                } else {
                    pointTxt.setTextColor(0xFFFF0000);
                }
            }

            // The last entry shows the long divider and every other entry the short one.
            if (position == (mData.size() - 1)) {
                shortLine.setVisibility(View.GONE);
                longLine.setVisibility(View.VISIBLE);
            } else {
                shortLine.setVisibility(View.VISIBLE);
                longLine.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19767, new Class[]{int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (mData == null)
            return -1;

        // The footer slot sits one past the last data index. With 3 entries, position 3 is the
        // footer when showFooter is true.
        if (showFooter && position == mData.size()) {
            return viewTypeFooter;
        } else {
            return viewTypeItem;
        }

    }

    class MyPointView extends RecyclerView.ViewHolder {

        RelativeLayout pointLayout;

        public MyPointView(View itemView) {
            super(itemView);
            pointLayout = (RelativeLayout) itemView;
        }
    }

    class MyFooterView extends RecyclerView.ViewHolder {

        FrameLayout footerLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout) itemView;
        }
    }

    public void setFooterHidden(boolean hidden) {
        // Only writes the inherited showFooter; the list redraws once the adapter is notified,
        // which this method does not do.
        showFooter = !hidden;
    }
}
