/*
 * A RecyclerView adapter for a horizontal strip of image tiles, with an optional trailing footer.
 * Tapping a tile opens that item's goToUrl through UrlRouter, and tapping the footer opens a fixed
 * route. View types come from getItemViewType and decide which holder onCreateViewHolder builds
 * and which branch onBindViewHolder takes.
 */
package com.minofen.insurance.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

public class HorseRiskQuestionHorizontalAdapter extends RecyclerViewBaseAdapterWithFooter<CMSItem> {

  /**
   * Protected, so only this package or subclasses can create it; it passes null for the first two
   * base arguments and false for the third.
   */
  protected HorseRiskQuestionHorizontalAdapter() {

    super(null, null, false);
  }

  @Override
  public int getItemViewType(int position) {

    // The type is -1 with no data, 1 for the slot just after the last item when showFooter is set,
    // and 0 otherwise. For example, with 5 items and a footer, positions 0–4 give 0 and position 5
    // gives 1.
    if (mData == null) {
      return -1;
    } else if (showFooter && position == mData.size()) {
      return 1;
    }

    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    if (holder instanceof NewcomerAnswerViewHolder) {

      final NewcomerAnswerViewHolder viewHolder = (NewcomerAnswerViewHolder) holder;

      // The bounds check stops a footer or stale position from being read as an item. A missing
      // item or URL sets a null Uri, so a reused holder drops its old image.
      if (mData != null && position < mData.size()) {

        CMSItem item = mData.get(position);

        if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
          viewHolder.image.setImageURI(Uri.parse(item.getImgUrl()));
        } else {
          viewHolder.image.setImageURI((Uri) null);
        }

      }

      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // Reads the position at click time rather than using the bound one, so it follows later
          // inserts and removals; NO_POSITION means the row is being removed.
          int position = viewHolder.getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          CMSItem newcomerAnswer = mData.get(position);

          if (newcomerAnswer != null) {
            UrlRouter urlRouter = new UrlRouter();
            urlRouter.open(mContext, newcomerAnswer.getGoToUrl());
          }
        }
      });
    } else if (holder instanceof FooterViewHolder) {
      ((FooterViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          UrlRouter urlRouter = new UrlRouter();
          urlRouter.open(mContext, "zaapp://zai.horse.question");
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder ret = null;

    // Only type 1 builds a footer; every other type, including -1, gets an image-tile holder.
    if (viewType == 1) {
      View v = mInflater.inflate(R.layout.footer_has_more, parent, false);
      ret = new FooterViewHolder(v);
    } else {
      ret = new NewcomerAnswerViewHolder(mInflater.inflate(R.layout.item_newcomer_answer, parent, false));
    }

    return ret;
  }

  class NewcomerAnswerViewHolder extends RecyclerView.ViewHolder {

    public BaseDraweeView image;

    public NewcomerAnswerViewHolder(View itemView) {

      super(itemView);
      image = (BaseDraweeView) itemView.findViewById(R.id.newcomer_ans_image);
    }
  }

  class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {

      super(itemView);
    }
  }
}
