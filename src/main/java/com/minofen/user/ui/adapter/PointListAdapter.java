/*
 * Lists point records, each with a signed, grouped amount and a divider that differs on the last
 * row, on top of LoadMoreAdapter. The constructor and setHasFooter both store the negation of
 * their argument in the inherited hasFooter field. getItemViewType reports the footer type at
 * index mData.size() only while that field is true. onCreateViewHolder turns the two type codes
 * into item or footer holders and rejects any other code.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.user.R;
import com.minofen.user.data.PointDetail;

import java.util.List;

public class PointListAdapter extends LoadMoreAdapter<PointDetail> {

    public PointListAdapter(Context context, List<PointDetail> lisData, boolean hasFooter) {
        super(context, lisData, !hasFooter);
    }

    public void setHasFooter(boolean hasFooter) {
        // Passing false stores true, which makes getItemViewType report a footer after the last
        // item.
        this.hasFooter = !hasFooter;
    }


    /**
     * View type codes. A null list makes getItemViewType return -1, which onCreateViewHolder
     * rejects with IllegalArgumentException.
     */
    int itemType = 0;
    int footerType = 1;

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        } else {
            if (hasFooter) {
                if(position == mData.size()) {
                    return footerType;
                }
                return itemType;
            }
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders fail the instanceof test and are left unbound.
        if (mData != null && viewHolder instanceof PointViewHolder) {
            PointDetail point = mData.get(position);
            TextView pointNameTxt = (TextView) viewHolder.itemView.findViewById(R.id.pointNameTxt);
            TextView timeTxt = (TextView) viewHolder.itemView.findViewById(R.id.timeTxt);
            TextView pointTxt = (TextView) viewHolder.itemView.findViewById(R.id.pointTxt);
            View shortLine = viewHolder.itemView.findViewById(R.id.shortLine);
            View longLine = viewHolder.itemView.findViewById(R.id.longLine);
            if (point != null) {
                pointNameTxt.setText(point.pointName);
                timeTxt.setText(point.achieveTime);
                // "%,+d" always prints the sign and groups thousands in the default locale, so
                // 1234 becomes "+1,234", -50 stays "-50" and 0 becomes "+0".
                pointTxt.setText(String.format("%,+d", point.point));
                // Only positive amounts get green; zero and negative amounts are shown in red.
                if(point.point > 0) {
                    pointTxt.setTextColor(0xff2cbc5c);
                } else {
                    pointTxt.setTextColor(0xffff0000);
                }
            }
            // The last data row shows the long line, and every other row shows the short one.
            if (position == mData.size() - 1) {
                shortLine.setVisibility(View.GONE);
                longLine.setVisibility(View.VISIBLE);
            } else {
                shortLine.setVisibility(View.VISIBLE);
                longLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == footerType) {
            viewHolder = new PointFooterViewHolder(inflater.inflate(R.layout.footer_mypoint_layout, viewGroup, false));
        } else if (itemType == this.itemType) {
            viewHolder = new PointViewHolder(inflater.inflate(R.layout.item_point, viewGroup, false));
        } else {
            throw new IllegalArgumentException("unknown view type");
        }
        return viewHolder;
    }

    class PointViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        public PointViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView;
        }
    }

    class PointFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public PointFooterViewHolder(View itemView) {
            super(itemView);
            footerLayout = (FrameLayout) itemView;
        }
    }
}
