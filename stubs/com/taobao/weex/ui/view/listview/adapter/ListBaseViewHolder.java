// Stand-in for the Weex SDK's list row holder (the SDK is not served): a RecyclerView holder for a
// row view of the given view type.
package com.taobao.weex.ui.view.listview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListBaseViewHolder extends RecyclerView.ViewHolder {

    public ListBaseViewHolder(View itemView, int viewType) {
        super(itemView);
    }
}
