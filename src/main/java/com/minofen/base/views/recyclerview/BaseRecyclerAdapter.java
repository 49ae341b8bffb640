package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView require ViewHolder
 */

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  /**
   * Backing list. It stays null until setItems is called, and getItemCount treats null as an empty
   * list.
   */
  protected ArrayList<T> items;

  protected Context context;

  /**
   * The list, context and inflater of adapters built with a context and their data list.
   * getItemCount counts this list while items is unset.
   */
  public List<T> mData;

  protected Context mContext;

  protected LayoutInflater mInflater;

  public BaseRecyclerAdapter() {
    super();
  }

  public BaseRecyclerAdapter(Context context) {
    super();
    this.context = context;
  }

  public BaseRecyclerAdapter(Context context, List<T> data) {
    this(context);
    this.mContext = context;
    this.mData = data;
    this.mInflater = LayoutInflater.from(context);
  }

  public ArrayList<T> getItems() {
    return items;
  }

  /**
   * Looks up the item at the given position and passes it to {@link #onBindItem}.
   */
  protected void bindItem(VH holder, int position) {
    // Position must be inside the backing list. An out-of-range index throws here, and onBindViewHolder
    // catches it.
    onBindItem(holder, position, items != null ? items.get(position) : mData.get(position));
  }

  /**
   * Binds the item's data to the holder's views; override in subclasses.
   */
  protected void onBindItem(VH holder, int position, T item) {

  }

  public void setItems(ArrayList<T> items) {
    this.items = items;
    // The caller's list is kept as given, so edits made to it later show only after another
    // notify.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : mData == null ? 0 : mData.size();
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    // Any exception from binding is shown as a toast instead of being thrown back to RecyclerView.
    try {
      bindItem(holder, position);
    } catch (Exception e) {
      ToastUtils.showToast(this.getClass().getName() + " // " + e.getCause() + "\n" + e.getMessage());
    }
  }
}
