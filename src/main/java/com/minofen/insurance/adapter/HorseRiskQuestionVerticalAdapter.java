/*
 * A RecyclerView adapter listing question entries as a title and a description, with an optional
 * trailing footer. getItemViewType chooses between entry and footer, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills entries and makes them open their goToUrl
 * through UrlRouter. The footer is inflated but gets no data or click handling.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class HorseRiskQuestionVerticalAdapter extends RecyclerViewBaseAdapterWithFooter<CMSItem> {

  private final int answerViewType = 0;
  private final int footerViewType = 1;

  public HorseRiskQuestionVerticalAdapter(Context context, List<CMSItem> cmsItemList, boolean needLoadMore) {

    super(context, cmsItemList, needLoadMore);
  }

  /**
   * Changes only the flag, which getItemViewType reads; the list shows the change once rows are
   * rebound or the adapter is notified.
   */
  public void setFooterHidden(boolean hidden) {

    showFooter = !hidden;
  }

  /**
   * With 3 items and the footer shown, positions 0–2 are entries and position 3 is the footer; the
   * type is -1 when there is no data.
   */
  @Override
  public int getItemViewType(int position) {
    if (mData == null) {
      return -1;
    } else if (showFooter && position == mData.size()) {
      return footerViewType;
    }
    return answerViewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    if (holder instanceof AnswerViewHolder) {
      final AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
      // Skips filling for positions past the data, but the click listener below is still attached.
      if (mData != null && position < mData.size()) {
        CMSItem item = mData.get(position);
        if (item != null) {
          // An empty name hides the title row entirely, and an empty description hides its text
          // the same way, so no blank line takes up space.
          if (TextUtils.isEmpty(item.getName())) {
            viewHolder.titleText.setVisibility(View.GONE);
          } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(item.getName());
          }
          if (!TextUtils.isEmpty(item.getDesc())) {
            viewHolder.descText.setVisibility(View.VISIBLE);
            viewHolder.descText.setText(item.getDesc());
          } else {
            viewHolder.descText.setVisibility(View.GONE);
          }
        }
      }
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // Uses the holder's current adapter position so the click matches the row's present
          // place; NO_POSITION means the row is on its way out.
          int position = viewHolder.getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          CMSItem activity = mData.get(position);
          if (activity != null) {
            UrlRouter urlRouter = new UrlRouter();
            urlRouter.open(mContext, activity.getGoToUrl());
          }
        }
      });

    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder ret = null;

    // Any type other than the footer, including -1, creates an entry holder.
    if (viewType == footerViewType) {
      View v = mInflater.inflate(R.layout.list_footer, parent, false);
      ret = new FooterViewHolder(v);
    } else {
      ret = new AnswerViewHolder(mInflater.inflate(R.layout.item_answer_info, parent, false));
    }
    return ret;
  }

  class AnswerViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleText;
    private final TextView descText;

    public AnswerViewHolder(View itemView) {

      super(itemView);
      titleText = (TextView) itemView.findViewById(R.id.answer_title);
      descText = (TextView) itemView.findViewById(R.id.answer_des);
    }

  }

  class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {

      super(itemView);
    }

  }
}
