/*
 * Shows a row of benefit tabs, marks the tab at selectedIndex, and reports selection to an
 * OnTabSelectListener. Tapping a tab calls selectTab with its bound position. selectTab calls the
 * listener first, and moves the marker and redraws only if that call returns. If the listener
 * throws IndexOutOfBoundsException, tab 0 is tried instead. With no listener set, selectTab does
 * nothing.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.policy.safe.ui.adapter.ContextRecyclerAdapter;

public class FindRightsTabAdapter extends ContextRecyclerAdapter<FindRightsResponse.FindRightsInfo> {
  /**
   * Starts at 0, so the first tab is marked before any selection.
   */
  private int selectedIndex;
  private OnTabSelectListener listener;

  /**
   * 初始化一个RecyclerView Adapter
   *
   * @param context 上下文环境
   */
  public FindRightsTabAdapter(Context context) {
    super(context);
  }

  public TabViewHolder createTabHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_rights_tab, parent, false);
    return new TabViewHolder(view);
  }

  /**
   * The listener runs before selectedIndex changes, so if it throws, the old marker stays. For
   * example, if index 5 throws IndexOutOfBoundsException, onTabSelected(0) runs and selectedIndex
   * becomes 0. Any exception in that fallback is swallowed and the marker stays where it was.
   */
  public void selectTab(int tabIndex) {
    if (listener != null) {
      try {
        listener.onTabSelected(tabIndex);
        selectedIndex = tabIndex;
        notifyDataSetChanged();
      } catch (IndexOutOfBoundsException e) {
        // fall back to the first tab when the index is out of range
        try {
          listener.onTabSelected(0);
          selectedIndex = 0;
          notifyDataSetChanged();
        } catch (Exception ignored) {
        }
      }
    }
  }

  @Override protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
    bindTab((TabViewHolder) holder, position);
  }

  public void setOnTabSelectListener(OnTabSelectListener listener) {
    this.listener = listener;
  }

  protected void bindTab(TabViewHolder holder, final int position) {
    FindRightsResponse.FindRightsInfo info = this.mData.get(position);
    holder.image.setImageURI(info.benefitImg);
    holder.text.setText(info.benefitTitle);
    // Only the row at selectedIndex shows the tag; every other row hides it, which also resets
    // recycled holders.
    if (position == selectedIndex) {
      holder.selectTag.setVisibility(View.VISIBLE);
    } else {
      holder.selectTag.setVisibility(View.GONE);
    }
    // The position is captured when the row is bound and passed to selectTab on tap.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        selectTab(position);
      }
    });
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createTabHolder(parent, viewType);
  }

  static class TabViewHolder extends RecyclerView.ViewHolder {
    private final View selectTag;
    private final TextView text;
    private final SimpleDraweeView image;

    public TabViewHolder(View itemView) {
      super(itemView);
      selectTag = itemView.findViewById(R.id.select_tag);
      text = (TextView) itemView.findViewById(R.id.text);
      image = (SimpleDraweeView) itemView.findViewById(R.id.img);
    }
  }

  /**
   * Receives the index before the marker moves; throwing IndexOutOfBoundsException triggers the
   * fallback to index 0.
   */
  public interface OnTabSelectListener {
    void onTabSelected(int index);
  }
}
