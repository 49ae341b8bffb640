/*
 * Feeds a RecyclerView of selectable text rows, one row per element of the data list. The row at
 * selectedPosition is drawn highlighted with its check icon shown. Tapping any row passes that
 * row's position to the OnSelectListener given at construction. The adapter changes
 * selectedPosition only through setSelectedPosition.
 */
package com.minofen.insurance.mine.selecttype;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;

import java.util.List;

public class MineSelectTypePopWindowAdapter extends RecyclerViewBaseAdapter {

  public static ChangeQuickRedirect changeQuickRedirect;
  SelectTypeLayout.OnSelectListener listener;
  /**
   * Defaults to 0, so the first row is highlighted until setSelectedPosition is called. A value
   * outside the list highlights no row.
   */
  int selectedPosition;

  public MineSelectTypePopWindowAdapter(Context context, List data,
      SelectTypeLayout.OnSelectListener listener) {
    super(context, data);
    this.listener = listener;
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A supported PatchProxy result supplies the holder in place of inflating one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
        changeQuickRedirect, false, 5665, new Class[]{ViewGroup.class, int.class},
        RecyclerView.ViewHolder.class);
    if (result.isSupported) {
      return (RecyclerView.ViewHolder) result.result;
    }
    // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
    return new VH(LayoutInflater.from(mContext)
        .inflate(R.layout.select_type_popwindow_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,
        false, 5666, new Class[]{RecyclerView.ViewHolder.class, int.class},
        void.class).isSupported) {
      return;
    }
    VH vh = (VH) holder;
    // String concatenation turns any element into text through toString, and a null element shows
    // as the word null.
    vh.text.setText("" + mData.get(position));
    // Every bind sets a fresh click listener, which replaces the one from the row's earlier
    // binding.
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5667,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
          // Reports the position captured when this row was bound. With a null listener the tap
          // does nothing.
          listener.onSelect(position);
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // Each bind sets both the color and the icon visibility, so a recycled row never keeps the
    // look of its earlier position.
    if (position == selectedPosition) {
      vh.text.setTextColor(Color.parseColor("#12C287"));
      vh.selectedIcon.setVisibility(View.VISIBLE);
    } else {
      vh.text.setTextColor(Color.parseColor("#909090"));
      vh.selectedIcon.setVisibility(View.GONE);
    }
  }

  class VH extends RecyclerView.ViewHolder {
    TextView text;
    ImageView selectedIcon;

    public VH(View view) {
      super(view);
      text = (TextView) view.findViewById(R.id.type_txt);
      selectedIcon = (ImageView) view.findViewById(R.id.selected_type_img);
    }
  }
}
