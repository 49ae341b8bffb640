/*
 * Fills a RecyclerView of recommended products from CMS items, with one cms_item_pic_right row per
 * item. onCreateViewHolder builds a Holder whose views are bound by id. onBindViewHolder passes
 * the row and its item to bindItem and sets a click listener; a click logs a tracking event and
 * opens the item's go-to URL through UrlRouter. bindItem turns the '|'-separated description into
 * up to four buy-type labels, styles the price by priceType and loads the icon. Every lookup
 * indexes the shared items list by adapter position.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.content.Context;
import android.net.Uri;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class CarInsurance_RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CMSItem> items;
    private Context context;

    public CarInsurance_RecommendAdapter(Context context, List<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does nothing when the list or the clicked item is null; otherwise it records 'eventid:A_'
     * plus the material id and navigates with a new router to the item's go-to URL.
     */
    private void onItemClick(int position) {
        if (items != null && items.get(position) != null) {
            EventTracker.getInstance().onEvent("eventid:A_" + items.get(position).getMaterialId());
            UrlRouter router = new UrlRouter();
            router.navigate(context, items.get(position).getGoToUrl());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context instead of the stored one, and does not attach the
        // view, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cms_item_pic_right, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever returns a Holder.
        bindItem((Holder) holder, items.get(position));
        // The listener keeps the position from this bind. Each bind of a recycled row replaces the
        // previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the row's icon, name, four buy-type labels, the dividers shown with the third and
     * fourth labels, the price and the starting-price tag.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.intro_ins_icon)
        SimpleDraweeView intro_ins_icon;
        @BindView(R.id.intro_ins_name)
        TextView intro_ins_name;
        @BindView(R.id.intro_ins_buy_type1)
        TextView intro_ins_buy1;
        @BindView(R.id.intro_ins_buy_type2)
        TextView intro_ins_buy2;
        @BindView(R.id.intro_ins_buy_type_line2)
        View intro_ins_buy_line2;
        @BindView(R.id.intro_ins_buy_type3)
        TextView intro_ins_buy3;
        @BindView(R.id.intro_ins_buy_type_line3)
        View intro_ins_buy_line3;
        @BindView(R.id.intro_ins_buy_type4)
        TextView intro_ins_buy4;
        @BindView(R.id.intro_ins_price)
        TextView intro_ins_price;
        @BindView(R.id.up_qi_tag)
        TextView up_qi_tag;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    void bindItem(Holder holder, CMSItem item) {
        // Resetting the icon first stops a recycled row from showing the previous item's image
        // when this item has no usable URL.
        holder.intro_ins_icon.setImageResource(R.drawable.place_holder_image);
        if (item != null) {
            holder.intro_ins_name.setText(item.getName());
            String desc = item.getDesc();
            // desc holds up to four buy types separated by '|'
            if (!TextUtils.isEmpty(desc) && desc.contains("|")) {
                // split drops trailing empty parts, so 'A|B|' yields two entries. Entries beyond
                // the fourth fall to the default branch and are ignored.
                String[] descs = desc.split("\\|");
                if (descs != null) {
                    // All optional labels and dividers are hidden before the loop, so only those
                    // reached by an entry are shown again.
                    holder.intro_ins_buy1.setVisibility(View.GONE);
                    holder.intro_ins_buy2.setVisibility(View.GONE);
                    holder.intro_ins_buy3.setVisibility(View.GONE);
                    holder.intro_ins_buy_line2.setVisibility(View.GONE);
                    holder.intro_ins_buy4.setVisibility(View.GONE);
                    holder.intro_ins_buy_line3.setVisibility(View.GONE);
                    // Example: 'A|B|C' shows buy1 'A', buy2 'B' and buy3 'C' with line2 visible,
                    // while buy4 and line3 stay hidden. A fourth entry would also show buy4 and
                    // line3. The GONE calls in the early cases are undone by later iterations when
                    // more entries follow.
                    for (int i = 0; i < descs.length; i++) {
                        String buy_type = descs[i];
                        switch (i) {
                            case 0:
                                holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy1.setText(buy_type);
                                holder.intro_ins_buy2.setVisibility(View.GONE);
                                holder.intro_ins_buy3.setVisibility(View.GONE);
                                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 1:
                                holder.intro_ins_buy2.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy2.setText(buy_type);
                                holder.intro_ins_buy3.setVisibility(View.GONE);
                                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 2:
                                holder.intro_ins_buy3.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy3.setText(buy_type);
                                holder.intro_ins_buy_line2.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy4.setVisibility(View.GONE);
                                holder.intro_ins_buy_line3.setVisibility(View.GONE);
                                break;
                            case 3:
                                holder.intro_ins_buy4.setVisibility(View.VISIBLE);
                                holder.intro_ins_buy4.setText(buy_type);
                                holder.intro_ins_buy_line3.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // Without a '|', the whole description, even if empty or null, goes into the first
                // label, and every other label and divider is hidden.
                holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                holder.intro_ins_buy1.setText(desc);
                holder.intro_ins_buy2.setVisibility(View.GONE);
                holder.intro_ins_buy3.setVisibility(View.GONE);
                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                holder.intro_ins_buy4.setVisibility(View.GONE);
                holder.intro_ins_buy_line3.setVisibility(View.GONE);
            }
        }
        // For a null item only the placeholder icon is reset; the other views keep whatever they
        // held before.
        if (item == null) {
            return;
        }
        holder.intro_ins_name.setText(item.getName());
        // priceType "1": starting price, "3": price with struck-through original price
        if ("1".equals(item.priceType)) {
            // Example: price '99' gives '¥ 99 '. The '¥' at index 0 is set to 12dp, the trailing
            // space is 12dp in the given color int, and the tag beside the price is shown.
            SpannableStringBuilder priceStr = new SpannableStringBuilder("¥ " + item.getPrice());
            priceStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            SpannableString cycleStr = new SpannableString(" ");
            cycleStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            cycleStr.setSpan(new ForegroundColorSpan(-7303024), 0, 1, 0);
            priceStr.append(cycleStr);
            holder.intro_ins_price.setText(priceStr);
            holder.up_qi_tag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.priceType)) {
            // Example: price '80' with originalPrice '100' gives '80 ¥100'. The appended ' ¥100'
            // is 12dp in the same color int, and the strikethrough starts at index 2, so only
            // '100' is struck, not the space or the '¥'.
            SpannableStringBuilder priceStr = new SpannableStringBuilder(item.getPrice());
            SpannableString original = new SpannableString(" ¥" + item.originalPrice);
            original.setSpan(new AbsoluteSizeSpan(12, true), 0, original.length(), 0);
            original.setSpan(new ForegroundColorSpan(-7303024), 0, original.length(), 0);
            original.setSpan(new StrikethroughSpan(), 2, original.length(), 0);
            priceStr.append(original);
            holder.intro_ins_price.setText(priceStr);
            holder.up_qi_tag.setVisibility(View.GONE);
        } else {
            // Any other priceType shows the raw price text and hides the tag.
            holder.intro_ins_price.setText(item.getPrice());
            holder.up_qi_tag.setVisibility(View.GONE);
        }

        String url = item.getImgUrl();
        // A URL containing the 'buffer_img::' marker uses the item's local drawable id instead of
        // a network load.
        if (!TextUtils.isEmpty(url) && url.contains("buffer_img::")) {
            holder.intro_ins_icon.setImageResource(item.bufferImageID);
        } else {
            url = item.getImgUrl();
            // A null URL leaves the placeholder set above in place.
            if (url != null) {
                ImageLoader.display(holder.intro_ins_icon, Uri.parse(url));
            }
        }
    }
}
