/*
 * Supplies a RecyclerView of title strings for a popup, one text view per entry. Every item shares
 * the single listener set through setClickListener. tabKey decides which position is drawn in the
 * brand green colour: position 0 for "all", position 1 for "health".
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.policy.R;

import java.util.List;

public class PolicyTitleAdapter extends BaseRecyclerViewAdapter<String> {

   /**
    * Shared by all rows and read on each bind, so rows bound before a change keep the old
    * listener; it may be null.
    */
   private View.OnClickListener clickListener;

   private String tabKey;

   public PolicyTitleAdapter(Context context, List<String> data, String tabKey) {
      super(context, data);
      this.tabKey = tabKey;
   }

   public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
      TextView textView = titleViewHolder.textView;
      textView.setText(items.get(position));
      textView.setOnClickListener(clickListener);
      // Only the matching position gets a colour. Other positions keep whatever colour the view
      // already had, and any other tabKey colours nothing.
      if (("all").equals(tabKey) && position == 0) {
         textView.setTextColor(context.getResources().getColor(R.color.brand_green));
      } else if (("health").equals(tabKey) && position == 1) {
         textView.setTextColor(context.getResources().getColor(R.color.brand_green));
      }
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TitleViewHolder viewHolder =
          new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.policy_title_popup_item, parent, false));
      return viewHolder;
   }

   class TitleViewHolder extends RecyclerView.ViewHolder {

      public TitleViewHolder(View view) {
         super(view);
         textView = (TextView) view.findViewById(R.id.title);
      }

      public TextView textView;
   }
}
