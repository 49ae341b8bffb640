/*
 * Fills each row of a RecyclerView list of hot insurance products from CMSItem data.
 * onCreateViewHolder inflates a row and wraps it in a Holder whose views ButterKnife binds, and
 * onBindViewHolder takes the item at that position from mData and hands it to bindItem. bindItem
 * splits the item's description on "|" into up to four labels with dividers between them, formats
 * the price by priceType, and loads the item's picture. Each method first asks PatchProxy.proxy
 * whether to use its result instead, and returns early when it reports isSupported.
 */
package com.minofen.insurance.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

public class Home_HotProductAdapter extends RecyclerViewBaseAdapter<CMSItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // When PatchProxy.proxy reports isSupported, its result is returned as the holder and no
    // layout is inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
        false, 1856, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
    if (result.isSupported) {
      return (RecyclerView.ViewHolder) result.result;
    }
    View view = mInflater.inflate(R.layout.cms_item_pic_top, parent, false);
    return new Holder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1857,
        new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    // The cast holds because onCreateViewHolder creates only Holder instances.
    bindItem((Holder) holder, mData.get(position));
  }

  void bindItem(Holder holder, CMSItem cmsItem) {
    if (PatchProxy.proxy(new Object[]{holder, cmsItem}, this, changeQuickRedirect, false, 1858,
        new Class[]{Holder.class, CMSItem.class}, void.class).isSupported) {
      return;
    }
    // The placeholder is set first so a reused row starts from it rather than from the earlier
    // item's picture, even when cmsItem is null and no image is loaded.
    holder.hot_ins_icon.setImageResource(R.drawable.place_holder_image);
    if (cmsItem != null) {
      holder.hot_ins_name.setText(cmsItem.name);

      String desc = cmsItem.desc;
      // Only a non-empty desc containing "|" is split. A null, empty or single-part desc falls to
      // the else branch, which shows it whole in the first label.
      if (!TextUtils.isEmpty(desc) && desc.contains("|")){
        String[] descs = desc.split("\\|");
        if( descs!=null ){
          // Each index shows its own label and the divider before it, then hides everything after
          // it, so later indexes only need to reveal. For "A|B|C": i=0 shows A and hides the rest,
          // i=1 shows B and the first divider, and i=2 shows C and the second divider, leaving the
          // fourth label and third divider hidden. Parts past the fourth are not shown, and
          // String.split drops trailing empty parts, so "A|" yields only A.
          for (int i = 0; i < descs.length; i ++){
            String value = descs[i];
            if (0 == i){
              holder.hot_ins_buy1.setVisibility(View.VISIBLE);
              holder.hot_ins_buy1.setText(value);

              holder.hot_ins_buy2.setVisibility(View.GONE);
              holder.hot_ins_buy_line1.setVisibility(View.GONE);
              holder.hot_ins_buy3.setVisibility(View.GONE);
              holder.hot_ins_buy_line2.setVisibility(View.GONE);
              holder.hot_ins_buy4.setVisibility(View.GONE);
              holder.hot_ins_buy_line3.setVisibility(View.GONE);
            } else if(1 == i){
              holder.hot_ins_buy2.setVisibility(View.VISIBLE);
              holder.hot_ins_buy2.setText(value);

              holder.hot_ins_buy_line1.setVisibility(View.VISIBLE);
              holder.hot_ins_buy3.setVisibility(View.GONE);
              holder.hot_ins_buy_line2.setVisibility(View.GONE);
              holder.hot_ins_buy4.setVisibility(View.GONE);
              holder.hot_ins_buy_line3.setVisibility(View.GONE);
            }else if( 2 == i ){
              holder.hot_ins_buy3.setVisibility(View.VISIBLE);
              holder.hot_ins_buy3.setText(value);

              holder.hot_ins_buy_line2.setVisibility(View.VISIBLE);
              holder.hot_ins_buy4.setVisibility(View.GONE);
              holder.hot_ins_buy_line3.setVisibility(View.GONE);
            } else if (3 == i){
              holder.hot_ins_buy4.setVisibility(View.VISIBLE);
              holder.hot_ins_buy4.setText(value);

              holder.hot_ins_buy_line3.setVisibility(View.VISIBLE);
            }
          }
        }
      } else {
        holder.hot_ins_buy1.setVisibility(View.VISIBLE);
        holder.hot_ins_buy1.setText(desc);
        holder.hot_ins_buy2.setVisibility(View.GONE);
        holder.hot_ins_buy_line1.setVisibility(View.GONE);
        holder.hot_ins_buy3.setVisibility(View.GONE);
        holder.hot_ins_buy_line2.setVisibility(View.GONE);
        holder.hot_ins_buy4.setVisibility(View.GONE);
        holder.hot_ins_buy_line3.setVisibility(View.GONE);
      }
    }
    // For a null item, the labels and price keep whatever a previous binding put in them.
    if (cmsItem == null) {
      return;
    }
    holder.hot_ins_name.setText(cmsItem.name);
    // With priceType "1", a price of "99" gives "¥ 99" with the ¥ sign at 12dp, followed by a
    // trailing space styled 12dp grey.
    if ("1".equals(cmsItem.priceType)) {
      SpannableStringBuilder sp = new SpannableStringBuilder("¥ "+cmsItem.price+"");
      AbsoluteSizeSpan asSpan = new AbsoluteSizeSpan(12, true);
      sp.setSpan(asSpan, 0, 1, 0);
      SpannableString ss1= new SpannableString(" ");
      ss1.setSpan(new AbsoluteSizeSpan(12,true),0,1,0);
      ss1.setSpan(new ForegroundColorSpan(0xFF909090),0,1,0);
      sp.append(ss1);
      holder.hot_ins_price.setText(sp);
    } else if ("3".equals(cmsItem.priceType)) {
      SpannableStringBuilder sp = new SpannableStringBuilder(cmsItem.price);

      SpannableString ss1= new SpannableString(" ¥"+cmsItem.originalPrice);
      ss1.setSpan(new AbsoluteSizeSpan(12,true),0,ss1.length(),0);
      ss1.setSpan(new ForegroundColorSpan(0xFF909090),0,ss1.length(),0);
      ss1.setSpan(new StrikethroughSpan(), 2, ss1.length(), 0);
      sp.append(ss1);
      holder.hot_ins_price.setText(sp);
    } else {
      // Any other priceType, including null, shows the price text with no styling.
      holder.hot_ins_price.setText(cmsItem.price);
    }

    ImageLoader.display((SimpleDraweeView) holder.hot_ins_icon, (Object) cmsItem.imgUrl);
  }

  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.hot_ins_icon) BaseDraweeView hot_ins_icon;
    @BindView(R.id.hot_ins_name) TextView hot_ins_name;

    @BindView(R.id.hot_ins_buy_type1) TextView hot_ins_buy1;
    @BindView(R.id.hot_ins_buy_type_line1) View hot_ins_buy_line1;
    @BindView(R.id.hot_ins_buy_type2) TextView hot_ins_buy2;
    @BindView(R.id.hot_ins_buy_type_line2) View hot_ins_buy_line2;
    @BindView(R.id.hot_ins_buy_type3) TextView hot_ins_buy3;
    @BindView(R.id.hot_ins_buy_type_line3) View hot_ins_buy_line3;
    @BindView(R.id.hot_ins_buy_type4) TextView hot_ins_buy4;

    @BindView(R.id.hot_ins_price) TextView hot_ins_price;
    public Holder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  protected Home_HotProductAdapter() {
    super(null, null);
  }
}
