/*
 * RecyclerView adapter that shows a list of CMS items, one row per item, each inflated from the
 * same picture-right layout. onBindViewHolder fills the row through bindItem and attaches a click
 * listener. bindItem spreads the description over up to four text slots, formats the price
 * according to priceType and picks either a local or a remote icon. A click hands the item at the
 * bound position to CmsItemNavigator. A null list is treated as empty.
 */
package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.base.utils.ImageLoader;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

public class CarInsurance_RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0 and binding does nothing.
     */
    private List<CMS.CMSItem> items;
    private Context context;

    /**
     * The raw list is kept by reference, and its elements are read as CMS.CMSItem.
     */
    public CarInsurance_RecommendAdapter(Context ct, List data) {
        context = ct;
        items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        LayoutInflater ll = LayoutInflater.from(viewgroup.getContext());
        View view = ll.inflate(R.layout.cms_item_pic_right, viewgroup, false);
        return new Holder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated ViewBinder, which fails if any
     * id is missing from the layout.
     */
    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.intro_ins_name)
        TextView intro_ins_name;
        @Bind(R.id.intro_ins_buy_type1)
        TextView intro_ins_buy1;
        @Bind(R.id.intro_ins_buy_type2)
        TextView intro_ins_buy2;
        @Bind(R.id.intro_ins_buy_type_line2)
        View intro_ins_buy_line2;
        @Bind(R.id.intro_ins_buy_type3)
        TextView intro_ins_buy3;
        @Bind(R.id.intro_ins_buy_type_line3)
        View intro_ins_buy_line3;
        @Bind(R.id.intro_ins_buy_type4)
        TextView intro_ins_buy4;
        @Bind(R.id.intro_ins_price)
        TextView intro_ins_price;
        @Bind(R.id.up_qi_tag)
        TextView up_qi_tag;
        @Bind(R.id.intro_ins_icon)
        SimpleDraweeView intro_ins_icon;

        public Holder(View holderView) {
            super(holderView);
            ButterKnife.bind(this, holderView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (items != null) {
            bindItem((Holder) viewHolder, items.get(i));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    void bindItem(Holder holder, CMS.CMSItem item) {
        // The placeholder is set first, so a recycled row does not show the previous item's icon
        // while the new one loads.
        holder.intro_ins_icon.setImageResource(R.drawable.place_holder_image);
        if (item != null) {
            holder.intro_ins_name.setText(item.getName());
            String purchinfo = item.getDesc();
            // The pipe is escaped because split takes a regular expression. split drops trailing
            // empty segments, so A| yields a single segment.
            if (!TextUtils.isEmpty(purchinfo) && purchinfo.contains("|")) {
                String[] infos = purchinfo.split("\\|");
                if (infos != null) {
                    // Each case shows its own slot and hides all later ones, so a recycled row
                    // keeps nothing from a longer earlier description. For example, A|B|C shows
                    // slots 1 to 3 and the first line, and leaves slot 4 and the second line
                    // hidden. Segments past the fourth fall to default and are ignored.
                    for (int x = 0; x < infos.length; x++) {
                        String info = infos[x];
                        switch (x) {
                            case 0:
                                holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy1.setText(info);
                                holder.intro_ins_buy2.setVisibility(View.GONE);
                                holder.intro_ins_buy3.setVisibility(View.GONE);
                                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 1:
                                holder.intro_ins_buy2.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy2.setText(info);
                                holder.intro_ins_buy3.setVisibility(View.GONE);
                                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 2:
                                holder.intro_ins_buy3.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy3.setText(info);
                                holder.intro_ins_buy_line2.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 3:
                                holder.intro_ins_buy4.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy4.setText(info);
                                holder.intro_ins_buy_line3.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // Without a pipe, the whole description, empty or null included, goes into the
                // first slot alone.
                holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                holder.intro_ins_buy1.setText(purchinfo);
                holder.intro_ins_buy2.setVisibility(View.GONE);
                holder.intro_ins_buy3.setVisibility(View.GONE);
                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                holder.intro_ins_buy4.setVisibility(View.GONE);
                holder.intro_ins_buy_line3.setVisibility(View.GONE);
            }
        }

        // A null item keeps only the placeholder icon, and its text views keep whatever they
        // showed before.
        if (item == null) {
            return;
        }
        holder.intro_ins_name.setText(item.getName());
        // Type 1: e.g. price 99 becomes ¥ 99 with the yen sign at 12dp, followed by a grey 12dp
        // space, and the up_qi_tag label is shown.
        if ("1".equals(item.priceType)) {
            SpannableStringBuilder priceTag = new SpannableStringBuilder("¥ " + item.getPrice());
            priceTag.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                    0);

            SpannableString span1 = new SpannableString(" ");
            span1.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                    0);
            span1.setSpan(new ForegroundColorSpan(0xFF909090), 0, 1,
                    0);
            priceTag.append(span1);

            holder.intro_ins_price.setText(priceTag);
            holder.up_qi_tag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.priceType)) {
            // Type 3: e.g. price 80 with original 100 reads 80 ¥100. The appended part is grey at
            // 12dp and struck through from index 2, so only the digits after the yen sign are
            // crossed out.
            SpannableStringBuilder priceTag = new SpannableStringBuilder(item.getPrice());

            SpannableString oriPrice = new SpannableString(" ¥" + item.originalPrice);
            oriPrice.setSpan(new AbsoluteSizeSpan(12, true), 0,
                    oriPrice.length(), 0);
            oriPrice.setSpan(new ForegroundColorSpan(0xFF909090), 0,
                    oriPrice.length(), 0);
            oriPrice.setSpan(new StrikethroughSpan(), 2,
                    oriPrice.length(), 0);
            priceTag.append(oriPrice);
            holder.intro_ins_price.setText(priceTag);
            holder.up_qi_tag.setVisibility(View.GONE);
        } else {
            // Any other priceType shows the raw price with no styling and hides the tag.
            holder.intro_ins_price.setText(item.getPrice());
            holder.up_qi_tag.setVisibility(View.GONE);
        }

        String imgUrl = item.getImgUrl();
        // A buffer_img:: marker means a bundled drawable whose id comes from bufferImageID. Any
        // other value is treated as a URI.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("buffer_img::")) {
            holder.intro_ins_icon.setImageResource(item.bufferImageID);
        } else {
            String imgURL = item.getImgUrl();
            // An empty URL still reaches ImageLoader.display. Only null is skipped, which leaves
            // the placeholder in place.
            if (imgURL != null) {
                com.minofen.base.utils.ImageLoader.display(holder.intro_ins_icon, Uri.parse(imgURL));
            }
        }
    }

    /**
     * The item is looked up again at click time, so the position must still be within the range of
     * items.
     */
    private void onItemClick(int position) {
        if (items != null) {
            CMS.CMSItem item = items.get(position);
            CmsItemNavigator.with(context).open(item, false).start();
        }
    }
}
