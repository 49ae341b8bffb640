/*
 * Lists saved search keywords, one row each, and passes a tapped keyword to the
 * OnHistoryClickListener. Every row uses the same VH layout, and only the first row shows its
 * divider. setData swaps in a new list and redraws all rows.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocalHisAdapter extends RecyclerViewBaseAdapter<String> {

  OnHistoryClickListener listener;

  public void setListener(OnHistoryClickListener listener) {
    this.listener = listener;
  }

  public SearchLocalHisAdapter(Context context, List<String> data) {
    super(context, data);
  }

  /**
   * The reference is stored as is, so later edits to history show up on the next bind.
   * notifyDataSetChanged rebinds every row.
   */
  public void setData(ArrayList<String> history) {
    this.mData = history;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    vh = new VH(mInflater.inflate(R.layout.search_local_his_item, parent, false));
    return vh;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Positions past the end of mData return early and leave the row as it was last bound.
    if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
      return;
    }
    VH vh = (VH) holder;
    // Reset on every bind, because a recycled row may have been row 0 before.
    vh.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    vh.tv_label.setText(mData.get(position));

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // mData is read at tap time with the captured position, so after setData the text comes
          // from whichever list is current then.
          listener.onHistoryClick(mData.get(position));
        }
      }
    });
  }


  class VH extends BaseViewHolder {
    @BindView(R.id.tv_label) TextView tv_label;
    @BindView(R.id.divider) View divider;

    VH(View view) {
      super(view);
    }
  }

  public interface OnHistoryClickListener {
    void onHistoryClick(String keyword);
  }
}
