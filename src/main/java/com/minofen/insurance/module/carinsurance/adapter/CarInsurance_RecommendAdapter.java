/*
 * RecyclerView adapter that draws CMS items as cards. Each card has a name and up to four
 * description segments split on "|". It also has a price, formatted by the item's priceType, and
 * an icon taken from a local resource or loaded from a URL. Every row uses one layout. Its Holder
 * fields are filled by the Butter Knife binder. Clicking a row passes that item to
 * CmsItemNavigator. The list passed to the constructor is used in place and is never copied or
 * changed here.
 */
package com.minofen.insurance.module.carinsurance.adapter;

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

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

public class CarInsurance_RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CMS.CMSItem> items;

    /**
     * The raw List is stored as List<CMS.CMSItem>, so its elements must be CMSItem or the reads in
     * bind and click fail with a ClassCastException.
     */
    public CarInsurance_RecommendAdapter(Context context,List data){
        this.context = context;
        this.items = data;
    }

    class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.intro_ins_icon)
        SimpleDraweeView intro_ins_icon;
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


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_pic_right, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, final int position) {
        if (items != null){
            bindItem((Holder)holderBase,items.get(position));
            // The click listener captures the position given at bind time.
            holderBase.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    void bindItem(Holder item, CMS.CMSItem data){
        // The placeholder is set first so a recycled row does not show the previous item's image.
        // A null item keeps only the placeholder.
        item.intro_ins_icon.setImageResource(R.drawable.place_holder_image);

        if (data != null){
            item.intro_ins_name.setText(data.getName());
            String desc = data.getDesc();
            // Without a "|" the whole description goes into the first slot, including an empty or
            // null description, which shows as blank text.
            if (!TextUtils.isEmpty(desc) && desc.contains("|")){
                // The bar is escaped because split takes a regex, where "|" means alternation.
                // Trailing empty pieces are dropped, so "A|" gives just ["A"].
                String[] descs = desc.split("\\|");
                if (descs != null){
                    // All slots and dividers are hidden first, so a description with fewer
                    // segments leaves the later slots hidden on a recycled row.
                    item.intro_ins_buy1.setVisibility(View.GONE);
                    item.intro_ins_buy2.setVisibility(View.GONE);
                    item.intro_ins_buy3.setVisibility(View.GONE);
                    item.intro_ins_buy_line2.setVisibility(View.GONE);
                    item.intro_ins_buy4.setVisibility(View.GONE);
                    item.intro_ins_buy_line3.setVisibility(View.GONE);
                    for (int i =0;i<descs.length;i++){
                        String d = descs[i];
                        // Trace for "A|B|C": i=0 shows buy1 with "A"; i=1 shows buy2 with "B"; i=2
                        // shows buy3 with "C" and the line2 divider. buy4 and line3 stay hidden.
                        // Segments past the fourth fall to default and are ignored.
                        switch (i){
                            case 0:
                                item.intro_ins_buy1.setVisibility(View.VISIBLE);
                                item.intro_ins_buy1.setText(d);
                                item.intro_ins_buy2.setVisibility(View.GONE);
                                item.intro_ins_buy3.setVisibility(View.GONE);
                                item.intro_ins_buy_line2.setVisibility(View.GONE);
                                item.intro_ins_buy4.setVisibility(View.GONE);
                                item.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 1:
                                item.intro_ins_buy2.setVisibility(View.VISIBLE);
                                item.intro_ins_buy2.setText(d);
                                item.intro_ins_buy3.setVisibility(View.GONE);
                                item.intro_ins_buy_line2.setVisibility(View.GONE);
                                item.intro_ins_buy4.setVisibility(View.GONE);
                                item.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 2:
                                item.intro_ins_buy3.setVisibility(View.VISIBLE);
                                item.intro_ins_buy3.setText(d);
                                item.intro_ins_buy_line2.setVisibility(View.VISIBLE);
                                item.intro_ins_buy4.setVisibility(View.GONE);
                                item.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 3:
                                item.intro_ins_buy4.setVisibility(View.VISIBLE);
                                item.intro_ins_buy4.setText(d);
                                item.intro_ins_buy_line3.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }

                    }
                }
            }else{
                item.intro_ins_buy1.setVisibility(View.VISIBLE);
                item.intro_ins_buy1.setText(desc);
                item.intro_ins_buy2.setVisibility(View.GONE);
                item.intro_ins_buy3.setVisibility(View.GONE);
                item.intro_ins_buy_line2.setVisibility(View.GONE);
                item.intro_ins_buy4.setVisibility(View.GONE);
                item.intro_ins_buy_line3.setVisibility(View.GONE);
            }
        }
        if (data == null) {
            return;
        }
        item.intro_ins_name.setText(data.getName());
        // priceType "1": for price "99" the text is "¥ 99 ". The "¥" and the trailing space are
        // drawn at 12dp (AbsoluteSizeSpan with dip=true), and the space is grey. The up_qi_tag is
        // shown.
        if ("1".equals(data.priceType)) {
            String priceText = "¥ " + data.getPrice();
            SpannableStringBuilder style=new SpannableStringBuilder(priceText);
            style.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            SpannableString str1 = new SpannableString(" ");
            str1.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            str1.setSpan(new ForegroundColorSpan(0xFF909090), 0, 1, 0);
            style.append(str1);
            item.intro_ins_price.setText(style);
            item.up_qi_tag.setVisibility(View.VISIBLE);
        } else if("3".equals(data.priceType)) {
            // priceType "3": the sale price is shown first, followed by the original price at 12dp
            // in grey. The strike starts at index 2, so the leading space and "¥" are not struck.
            // For example, price "80" and original "100" give "80 ¥100" with only "100" struck.
            SpannableStringBuilder showTimeLimitedSalePriceString = new SpannableStringBuilder(data.getPrice());
            SpannableString originalPriceString = new SpannableString(" ¥" + data.originalPrice);
            originalPriceString.setSpan(new AbsoluteSizeSpan(12, true), 0, originalPriceString.length(), 0);
            originalPriceString.setSpan(new ForegroundColorSpan(0xFF909090), 0, originalPriceString.length(), 0);
            originalPriceString.setSpan(new StrikethroughSpan(), 2, originalPriceString.length(), 0);
            showTimeLimitedSalePriceString.append(originalPriceString);
            item.intro_ins_price.setText(showTimeLimitedSalePriceString);
            item.up_qi_tag.setVisibility(View.GONE);
        }else{
            // Any other priceType, including null, shows the price as plain text and hides the
            // tag.
            item.intro_ins_price.setText(data.getPrice());
            item.up_qi_tag.setVisibility(View.GONE);
        }
        String url = data.getImgUrl();
        // A "buffer_img::" URL selects the local drawable from bufferImageID. Otherwise a non-null
        // URL is loaded through ImageLoader, and a null URL keeps the placeholder.
        if (!TextUtils.isEmpty(url) && url.contains("buffer_img::")){
            item.intro_ins_icon.setImageResource(data.bufferImageID);
        }else {
            final String imgurl = data.getImgUrl();
            if (url != null) {
                com.minofen.base.utils.ImageLoader.display(item.intro_ins_icon, Uri.parse(imgurl));
            }
        }
    }

    private void openItem(int position){
        if (items != null){
            // The item is opened by list index, with the false flag as given, and start launches
            // it.
            CmsItemNavigator.with(context).open(items.get(position), false).start();
        }
    }

}
