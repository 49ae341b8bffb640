/*
 * Shows an array of claim entrances, each with an icon loaded by URL, a name and an optional
 * description, and routes a tap by the entry's claim code. bindEntry stores the holder as the row
 * view's tag, and the click listener set in createEntryHolder reads it back. That way the listener
 * always sees the entry last bound to that view. A null array gives an empty list.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimEntrance;

public class ClaimEntryAdapter extends RecyclerView.Adapter {

  ClaimEntrance[] entries;

  Context context;

  public ClaimEntryAdapter(Context context, ClaimEntrance[] entries) {
    this.entries = entries;
    this.context = context;
  }

  public EntryViewHolder createEntryHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_claim_entry, parent, false);
    EntryViewHolder vh = new EntryViewHolder(view);
    // One listener is attached per created holder and not replaced on rebind, since it looks the
    // entry up through the view tag at click time.
    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        handleEntryClick(v);
      }
    });
    return vh;
  }

  /**
   * A "tuhuClaim" entry opens goToUrl with the car licence and order number when extraInfo is
   * present. Otherwise an empty permit list opens the procedure page with the bottom button shown,
   * a null list does nothing, and a non-empty list opens goToUrl plainly. A "tuiyunClaim" entry
   * always opens its procedure page. Any other code opens goToUrl, or the native normal claim page
   * when goToUrl is blank.
   */
  void handleEntryClick(View v) {
    EntryViewHolder tag = (EntryViewHolder) v.getTag();
    if ("tuhuClaim".equals(tag.entry.claimCode)) {
      if (tag.entry.extraInfo != null) {
        Bundle bundle = new Bundle();
        bundle.putString("carLicence", tag.entry.extraInfo.carLicence);//车牌号
        bundle.putString("orderNo", tag.entry.extraInfo.orderNo);//订单编号
        new Router().navigate(context, tag.entry.goToUrl, bundle);
      } else if (tag.entry.permitPolicyList == null || tag.entry.permitPolicyList.length == 0) {
          if (tag.entry.permitPolicyList != null && tag.entry.permitPolicyList.length == 0) {
          Bundle bundle = new Bundle();
          bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
          new Router().navigate(context, "zaapp://zai.tiger.procedure", bundle, -1, null);
        }
      } else {
        new Router().navigate(context, tag.entry.goToUrl);
      }

    }
      else if ("tuiyunClaim".equals(tag.entry.claimCode)) {
              new Router().navigate(context, "zaapp://zai.tuiyun.procedure");
      }
      else {
          if (!StringUtils.isBlank(tag.entry.goToUrl)) {
              //有URL,按URL跳转
              new Router().navigate(context, tag.entry.goToUrl, null, -1, null);
          } else {
              new Router().navigate(context, "zaapp://zai.normal.claim");//没有URL-->原生普通理赔页面；
          }
      }
  }

  public void bindEntry(EntryViewHolder holder, int position) {
    holder.entry = entries[position];
    // handleEntryClick finds the bound entry through this tag.
    holder.itemView.setTag(holder);

    holder.iconView.setImageURI(holder.entry.imageUrl);
    holder.titleView.setText(holder.entry.claimName);
    // Hiding an empty description keeps a recycled row from showing the text or space of a
    // previous entry.
    if (!TextUtils.isEmpty(holder.entry.claimDesc)) {
      holder.subTitleView.setVisibility(View.VISIBLE);
      holder.subTitleView.setText(holder.entry.claimDesc);
    } else {
      holder.subTitleView.setVisibility(View.GONE);
    }
  }

  /**
   * Only swaps the array; rows change once the caller notifies the adapter.
   */
  public void setEntries(ClaimEntrance[] entries) {
    this.entries = entries;
  }

  static class EntryViewHolder extends RecyclerView.ViewHolder {
    BaseDraweeView iconView;
    TextView titleView;
    TextView subTitleView;
    BaseDraweeView arrowView;
    ClaimEntrance entry;

    public EntryViewHolder(View itemView) {
      super(itemView);
      iconView = (BaseDraweeView) itemView.findViewById(R.id.icon);
      titleView = (TextView) itemView.findViewById(R.id.title);
      subTitleView = (TextView) itemView.findViewById(R.id.subTitle);
      arrowView = (BaseDraweeView) itemView.findViewById(R.id.arrow);
    }
  }

  @Override
  public int getItemCount() {
    // A null array counts as zero rows, so bindEntry is never called against it.
    if (entries != null) {
      return entries.length;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createEntryHolder is the only source of holders.
    bindEntry((EntryViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createEntryHolder(parent, viewType);
  }
}
