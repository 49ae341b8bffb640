// Stand-in for the Weex SDK's list adapter base (the SDK is not served): a RecyclerView adapter over
// ListBaseViewHolder rows; the list component that fills it stays with the SDK.
package com.taobao.weex.ui.view.listview.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<ListBaseViewHolder> {
}
