package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Binds a subclass's ButterKnife-annotated fields to the item view once, when the holder is built.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void onBindData() {

  }

  public void onBindPosition(int position) {

  }

  public void bind(Context context, int position) {
    // Position is set before the data hook, so onBindData can use it.
    onBindPosition(position);
    onBindData();
  }
}
