/*
 * Inflates the load-more footer layout once, when the factory is built, and wraps it in a
 * RecyclerView view holder. The holder's linear layout, text and image views are looked up by id
 * so that callers can change how the footer looks.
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

public class LoadMoreHolderFactory {

    public LoadMoreViewHolder holder;

    public LoadMoreHolderFactory(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves adding it to RecyclerView.
        holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_better_recycleview_loadmore, parent, false));
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView textView;
        public ImageView imageView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // Each cast expects the view with that id to be of the matching widget type, so a
            // layout change that swaps the type fails here with a ClassCastException.
            layout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            textView = (TextView) itemView.findViewById(R.id.textview);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
