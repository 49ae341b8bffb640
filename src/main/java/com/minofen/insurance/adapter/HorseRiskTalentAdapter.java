/*
 * A RecyclerView adapter showing insurance talent image cards, with a footer appended while more
 * items may come. setHasMore drives showFooter, getItemViewType maps positions to card or footer,
 * and onBindViewHolder loads each card's image and makes a tap open the item's goToUrl through
 * UrlRouter.
 */
package com.minofen.insurance.adapter;

import android.content.Context;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;

import java.util.List;
import com.minofen.user.cms.CMSItem;

public class HorseRiskTalentAdapter extends RecyclerViewBaseAdapterWithFooter<CMSItem> {

  public HorseRiskTalentAdapter(Context context, List<CMSItem> data, boolean showFooter) {

    super(context, data, showFooter);
  }

  /**
   * The footer (more to load) shows while there is more.
   */
  public void setHasMore(boolean hasMore) {
    // Only the flag changes; getItemViewType reads it, so the footer appears or disappears when
    // rows are next laid out or the adapter is notified.
    showFooter = hasMore;
  }

  @Override
  public int getItemViewType(int position) {

    // The type is -1 without data, 1 at position == size while showFooter is true, and 0
    // otherwise. For example, with 4 items and more to load, position 4 is the footer.
    if (mData == null) {
      return -1;
    } else if (showFooter && position == mData.size()) {
      return 1;
    }
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder ret = null;

    // Type 0 gives a card and type 1 gives a footer; any other type, including -1, leaves ret
    // null.
    switch (viewType) {
    case 0:
      View v = mInflater.inflate(R.layout.item_insurance_talent, parent, false);
      ret = new TalentViewHolder(v);
      break;
    case 1:
      v = mInflater.inflate(R.layout.list_footer, parent, false);
      ret = new FooterViewHolder(v);
      break;
    default:
      break;
    }

    return ret;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    // Without data nothing is bound, including the click listener.
    if (mData == null) {
      return;
    }


    if (holder instanceof TalentViewHolder) {

      // The item is captured at bind time, and the click handler uses this captured item rather
      // than the adapter position.
      final CMSItem item = mData.get(position);
      TalentViewHolder talentViewHolder = (TalentViewHolder) holder;
      if (item != null) {
        if (!TextUtils.isEmpty(item.getImgUrl())) {
          talentViewHolder.image.setImageURI(Uri.parse(item.getImgUrl()));
        } else {
          // An item without an image URL shows the default network image instead of leaving the
          // card empty.
          talentViewHolder.image.setImageResource(R.drawable.default_net_img);
        }
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (item == null) {
            return;
          }
          UrlRouter router = new UrlRouter();
          router.open(mContext, item.getGoToUrl());
        }
      });
    }
  }

  class TalentViewHolder extends RecyclerView.ViewHolder {

    public BaseDraweeView image;

    public TalentViewHolder(View itemView) {

      super(itemView);
      image = (BaseDraweeView) itemView.findViewById(R.id.insurance_talent_image);
    }
  }

  class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {

      super(itemView);
    }
  }
}
