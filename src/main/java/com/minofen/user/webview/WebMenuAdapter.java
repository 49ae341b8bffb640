/*
 * Lists WebMenu entries in a RecyclerView shown inside a ListDialog, with one title row per entry.
 * Tapping a row first dismisses the dialog passed to the constructor, if there is one. It then
 * hands the entry's url to AppRouter, which chooses the destination.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;

import java.util.List;

public class WebMenuAdapter extends RecyclerViewBaseAdapter<WebMenu> {

    /**
     * May be null, in which case taps only navigate.
     */
    ListDialog listDialog;

    public WebMenuAdapter(Context context, List<WebMenu> data, ListDialog dialog) {
        super(context, data);
        listDialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.webview_menu_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder keeps no view references, so the title view is looked up on every bind.
        TextView view = holder.itemView.findViewById(R.id.title);
        WebMenu menu = mData.get(position);
        // A null entry returns before any text or click listener is set.
        if (menu == null) return;
        view.setText(menu.title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listDialog != null) listDialog.dismiss();
                AppRouter router = new AppRouter();
                router.navigate(mContext, menu.url);
            }
        });

    }

    public static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
