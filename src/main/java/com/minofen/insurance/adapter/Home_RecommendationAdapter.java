/*
 * Shows CMSItem rows in a RecyclerView: each row has a name, up to four tags cut from a
 * '|'-separated desc, a price formatted by priceType, and an icon. onCreateViewHolder inflates
 * cms_item_pic_right into a Holder, whose fields ButterKnife binds; onBindViewHolder takes the
 * item at the position from mData and hands it to bindItem, which does all the filling. Each of
 * these three methods first asks PatchProxy, and when it reports the call supported, its result is
 * used and the local body is skipped. mInflater and mData come from RecyclerViewBaseAdapter.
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

public class Home_RecommendationAdapter extends RecyclerViewBaseAdapter<CMSItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected, so instances come from code in this package or a subclass; both base-class
     * arguments are passed as null.
     */
    protected Home_RecommendationAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect,false,1866,new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.cms_item_pic_right, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect,false,1867,new Class[]{RecyclerView.ViewHolder.class,int.class}, void.class);
        if(result.isSupported){
            return;
        }
        // The cast holds because onCreateViewHolder only creates Holder; the item may be null,
        // which bindItem handles.
        bindItem((Holder) holder, mData.get(position));
    }

    void bindItem(Holder holder, CMSItem cmsItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder,cmsItem}, this, changeQuickRedirect,false,1868,new Class[]{Holder.class,CMSItem.class}, void.class);
        if(result.isSupported){
            return;
        }
        // Rows are recycled, so the icon is reset first; otherwise the previous row's image would
        // show until the new load finishes, and the placeholder stays if the item is null or its
        // URL is skipped.
        holder.intro_ins_icon.setImageResource(R.drawable.place_holder_image);

        if (cmsItem != null) {
            holder.intro_ins_name.setText(cmsItem.name);

            String content = cmsItem.desc;
            // The pipe is escaped because split takes a regex. Example: desc "A|B|C" gives three
            // parts; i=0 shows buy1 and hides the rest, i=1 shows buy2 and line1, i=2 shows buy3
            // and line2, so buy4 and line3 stay hidden. Parts past the fourth are ignored, and
            // split drops trailing empty parts, so "A|B|" shows only two tags.
            if (!TextUtils.isEmpty(content) && content.contains("|")) {
                String[] array = content.split("\\|");
                if (array != null) {
                    for (int i = 0; i < array.length; i++) {
                        String pj = array[i];
                        // The first part resets every later tag and divider, so a recycled row
                        // that had more tags shows only what this item needs.
                        if (i == 0) {
                            holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy1.setText(pj);
                            holder.intro_ins_buy2.setVisibility(View.GONE);
                            holder.intro_ins_buy_line1.setVisibility(View.GONE);
                            holder.intro_ins_buy3.setVisibility(View.GONE);
                            holder.intro_ins_buy_line2.setVisibility(View.GONE);
                            holder.intro_ins_buy4.setVisibility(View.GONE);
                            holder.intro_ins_buy_line3.setVisibility(View.GONE);
                        }
                        else if (i == 1) {
                            holder.intro_ins_buy2.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy2.setText(pj);
                            holder.intro_ins_buy_line1.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy3.setVisibility(View.GONE);
                            holder.intro_ins_buy_line2.setVisibility(View.GONE);
                            holder.intro_ins_buy4.setVisibility(View.GONE);
                            holder.intro_ins_buy_line3.setVisibility(View.GONE);
                        }
                        else if (i == 2) {
                            holder.intro_ins_buy3.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy3.setText(pj);
                            holder.intro_ins_buy_line2.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy4.setVisibility(View.GONE);
                            holder.intro_ins_buy_line3.setVisibility(View.GONE);
                        }
                        else if (i == 3) {
                            holder.intro_ins_buy4.setVisibility(View.VISIBLE);
                            holder.intro_ins_buy4.setText(pj);
                            holder.intro_ins_buy_line3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // A desc with no '|', including an empty or null one, is shown whole in the first
                // tag, with all other tags and dividers hidden.
                holder.intro_ins_buy1.setVisibility(View.VISIBLE);
                holder.intro_ins_buy1.setText(content);
                holder.intro_ins_buy2.setVisibility(View.GONE);
                holder.intro_ins_buy_line1.setVisibility(View.GONE);
                holder.intro_ins_buy3.setVisibility(View.GONE);
                holder.intro_ins_buy_line2.setVisibility(View.GONE);
                holder.intro_ins_buy4.setVisibility(View.GONE);
                holder.intro_ins_buy_line3.setVisibility(View.GONE);
            }
        }

        // For a null item nothing below runs, so the price text and tag visibility keep what the
        // recycled row last showed.
        if (cmsItem == null) {
            return;
        }
        holder.intro_ins_name.setText(cmsItem.name);
        // Type "1": the ¥ sign, the first character, is drawn at 12dp, then a gray 12dp space is
        // appended and the tag is shown; price "99" becomes "¥ 99 ".
        if ("1".equals(cmsItem.priceType)) {
            SpannableStringBuilder strBuilder = new SpannableStringBuilder("¥ " + cmsItem.price);
            strBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            //补充空格
            SpannableString blankSpan = new SpannableString(" ");
            blankSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
            blankSpan.setSpan(new ForegroundColorSpan(0xFF909090), 0, 1, 0);
            strBuilder.append(blankSpan);
            holder.intro_ins_price.setText(strBuilder);
            holder.up_qi_tag.setVisibility(View.VISIBLE);
        }
        else if ("3".equals(cmsItem.priceType)) {
            // Type "3": the current price at normal size is followed by " ¥" and the original
            // price, all in 12dp gray. Example: price "80" and originalPrice "100" give "80 ¥100"
            // with "100" struck through.
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(cmsItem.price);
            SpannableString oPriceSpan = new SpannableString(" ¥" + cmsItem.originalPrice);
            oPriceSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, oPriceSpan.length(), 0);
            oPriceSpan.setSpan(new ForegroundColorSpan(0xFF909090), 0, oPriceSpan.length(), 0);
            // strike through the original price, leaving the leading " ¥" unstruck
            oPriceSpan.setSpan(new StrikethroughSpan(), 2, oPriceSpan.length(), 0);
            strBuilder.append(oPriceSpan);

            holder.intro_ins_price.setText(strBuilder);
            holder.up_qi_tag.setVisibility(View.GONE);
        }
        else {
            // Any other type, including null, shows the raw price and hides the tag.
            holder.intro_ins_price.setText(cmsItem.price);
            holder.up_qi_tag.setVisibility(View.GONE);
        }
        // Null or empty URLs still reach ImageLoader.display; only a URL containing the marker is
        // skipped, which leaves the placeholder set above.
        String imageUrl = cmsItem.imgUrl;
        // URLs marked "buffer_img::" are not loaded here
        if( TextUtils.isEmpty(imageUrl) || !imageUrl.contains("buffer_img::"))
        ImageLoader.display((SimpleDraweeView) holder.intro_ins_icon, (Object) cmsItem.imgUrl);

    }

    /**
     * Holds one row's views; its constructor binds the annotated fields through ButterKnife, so
     * every id must exist in cms_item_pic_right.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.intro_ins_icon)
        BaseDraweeView intro_ins_icon;

        @BindView(R.id.intro_ins_name)
        TextView intro_ins_name;

        @BindView(R.id.intro_ins_buy_type1)
        TextView intro_ins_buy1;

        @BindView(R.id.intro_ins_buy_type_line1)
        View intro_ins_buy_line1;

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

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
