/*
 * Inflates the load-more item layout and wraps it in a LoadMoreHolder, whose layout, hint text and
 * arrow icon BetterLoadMoreRecycleView resizes and relabels during a drag.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;

public class BetterLodeMoreViewHolder {
    public LoadMoreHolder viewHolder;

    public BetterLodeMoreViewHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_better_recycleview_loadmore,
                parent, false);
        viewHolder = new LoadMoreHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its enclosing
     * BetterLodeMoreViewHolder; layout is the view whose width the list stretches.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView hintText;
        public ImageView arrowIcon;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            hintText = (TextView) itemView.findViewById(R.id.textview);
            arrowIcon = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
