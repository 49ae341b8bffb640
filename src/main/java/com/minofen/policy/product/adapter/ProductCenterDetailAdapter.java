/*
 * Binds each CMS product entry to one of two row layouts, chosen by showType. A value of "4" gives
 * a financial card with a large rate figure, a remark and up to two tags. Any other value gives a
 * common row with an image, a name, a pipe-separated description and a price formatted by
 * priceType. Rows are recycled, so each bind resets the margins, visibility and text that a
 * previous item may have left. The next item decides whether a spacer follows a common row.
 */
package com.minofen.policy.product.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.ListBaseAdapter;
import com.minofen.base.SuperViewHolder;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.ui.SizeAdjustingTextView;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

/**
 * 产品列表item
 */
public class ProductCenterDetailAdapter extends ListBaseAdapter<CMSItem> {
    public ProductCenterDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_product_center_detail_item;
    }

    @Override
    public void onBindItem(SuperViewHolder holder, final int position) {
        View commonProductLayout = holder.findView(R.id.commonProductLL);
        SimpleDraweeView productImageView = (SimpleDraweeView) holder.findView(R.id.productImageView);
        TextView titleText = (TextView) holder.findView(R.id.productNameTxt);
        LinearLayout descriptionLayout = (LinearLayout) holder.findView(R.id.detailLL);
        TextView priceText = (TextView) holder.findView(R.id.priceTxt);
        TextView priceSymbolText = (TextView) holder.findView(R.id.priceSysTxt);
        View commonProductSpaceView = holder.findView(R.id.commonProductSpaceView);

        View finProductLayout = holder.findView(R.id.finProductLL);
        SizeAdjustingTextView d7Text = (SizeAdjustingTextView) holder.findView(R.id.d7Txt);
        TextView finNameText = (TextView) holder.findView(R.id.finProductName);
        TextView commentsText = (TextView) holder.findView(R.id.remarkTxt);
        TextView spectText1 = (TextView) holder.findView(R.id.specTxt1);
        TextView spectText2 = (TextView) holder.findView(R.id.specTxt2);
        LinearLayout specLayout = (LinearLayout) holder.findView(R.id.specLL);
        TextView iconTextAllView = (TextView) holder.findView(R.id.icon_text);
        View detailLayout = holder.findView(R.id.detail_layout);

        // The 12dp top margin is restored on every bind because a recycled view may still carry
        // the zero margin that was set for position 0.
        ViewGroup.MarginLayoutParams finProductParams = (ViewGroup.MarginLayoutParams) finProductLayout.getLayoutParams();
        finProductParams.topMargin = ScreenUtils.dpToPx(context, 12);
        finProductLayout.setLayoutParams(finProductParams);

        final CMSItem item = getItems().get(position);

        // The listener captures this row's item and navigates only when the item has a goToUrl.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null && item.getGoToUrl() != null)
                    CmsNavigator.getInstance().jump(context, item);
            }
        });
        // 下一个对象
        CMSItem nextItem = null;
        // The last row gets a null nextItem. Its common layout then hides the spacer below.
        if (position + 1 <= getItems().size() - 1)
            nextItem = getItems().get(position + 1);

        if (item != null && !TextUtils.isEmpty(item.iconText)) {
            iconTextAllView.setText(item.iconText);
            iconTextAllView.setVisibility(View.VISIBLE);
        } else {
            iconTextAllView.setVisibility(View.GONE);
        }

        // Showing one layout and hiding the other on every bind keeps a recycled row from showing
        // both.
        if ("4".equals(item.showType)) {
            if (position == 0) {
                finProductParams.topMargin = 0;
                finProductLayout.setLayoutParams(finProductParams);
            }
            commonProductLayout.setVisibility(View.GONE);
            commonProductSpaceView.setVisibility(View.GONE);
            finProductLayout.setVisibility(View.VISIBLE);
            d7Text.setMinTextSize(10);
            d7Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // A blank or whitespace-only rate clears the text, so the recycled view shows no old
            // figure.
            if (item.incomeRate != null && !item.incomeRate.trim().equals("")) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(item.incomeRate);
                // Only the first character is enlarged to 35dp; the rest keeps the view's 12dp.
                // For example, "5.20%" shows "5" large and ".20%" small.
                ssb.setSpan(new AbsoluteSizeSpan(35, true), 0, 1, 0);
                // The special income is trimmed, prefixed with a space and appended in dark grey
                // at 14dp. The whole suffix gets both spans.
                if (!TextUtils.isEmpty(item.specialIncome)) {
                    String spec = " " + item.specialIncome.trim();
                    SpannableString spannable = new SpannableString(spec);
                    spannable.setSpan(new ForegroundColorSpan(0xFF464646), 0, spec.length(), 0);
                    spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, spec.length(), 0);
                    ssb.append(spannable);
                }
                d7Text.setText(ssb);
            } else {
                d7Text.setText("");
            }
            commentsText.setText(item.incomeDesc);
            finNameText.setText(item.name);

            // With two or more tags only the first two are shown. spectText2 is made visible again
            // because an earlier one-tag bind may have hidden it.
            if (item.tags != null && item.tags.size() >= 2) {
                specLayout.setVisibility(View.VISIBLE);
                spectText2.setVisibility(View.VISIBLE);

                spectText1.setText(item.tags.get(0));
                spectText2.setText(item.tags.get(1));
            } else if (item.tags != null && item.tags.size() >= 1) {
                specLayout.setVisibility(View.VISIBLE);
                spectText1.setText(item.tags.get(0));
                spectText2.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the tag row's height, so cards without tags stay the same size
                // as cards with tags.
                specLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            commonProductLayout.setVisibility(View.VISIBLE);
            finProductLayout.setVisibility(View.GONE);
            // The spacer appears only between two consecutive common rows. It is hidden when this
            // is the last row or when the next row is a showType "4" card.
            if (nextItem == null || "4".equals(nextItem.showType))
                commonProductSpaceView.setVisibility(View.GONE);
            else
                commonProductSpaceView.setVisibility(View.VISIBLE);

            productImageView.setTag(item.imgUrl);
            // An empty URL leaves the view with whatever image it already held.
            if (!TextUtils.isEmpty(item.imgUrl)) {
                productImageView.setImageURI(Uri.parse(item.imgUrl));
            }
            titleText.setText(item.name);
            fillDescription(descriptionLayout, item.desc);

            if (item.price != null) {
                priceSymbolText.setVisibility(View.VISIBLE);
                // With priceType "1", the price symbol is shown and a "起" suffix follows the
                // price. The 12dp span covers the suffix's first two characters, and the grey
                // colour covers only its first character.
                if ("1".equals(item.priceType)) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.price);
                    SpannableString spannable = new SpannableString(context.getString(R.string.space_char) + "起");
                    spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, 0);
                    spannable.setSpan(new ForegroundColorSpan(0xFF909090), 0, 1, 0);
                    ssb.append(spannable);

                    priceText.setText(ssb);
                } else if ("3".equals(item.priceType)) {
                    priceSymbolText.setVisibility(View.GONE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.price);
                    SpannableString spannable = new SpannableString(context.getString(R.string.space_char) + context.getString(R.string.money_mark) + item.originalPrice);
                    spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, spannable.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(0xFF909090), 0, spannable.length(), 0);
                    spannable.setSpan(new StrikethroughSpan(), 2, spannable.length(), 0);

                    ssb.append(spannable);
                    priceText.setText(ssb);
                } else {
                    priceSymbolText.setVisibility(View.GONE);
                    priceText.setText(item.price);
                }
            } else {
                priceSymbolText.setVisibility(View.GONE);
                priceText.setText("");
            }
        }
    }

    void fillDescription(LinearLayout descriptionLayout, String description) {
        // Clearing the children first stops a recycled row from stacking the previous item's
        // description under the new one.
        descriptionLayout.removeAllViews();

        if (TextUtils.isEmpty(description))
            return;

        Context context = descriptionLayout.getContext();

        // The pipe is escaped because split takes a regex. For example, "a|b|c" yields three grey
        // 12dp labels, and split drops trailing empty pieces.
        String[] texts = description.split("\\|");

        for (int i = 0; i < texts.length; i++) {
            String s = texts[i];
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            textView.setTextColor(0xFF909090);
            textView.setText(s);
            descriptionLayout.addView(textView);

            // A 1px-wide divider with 4dp side and 2dp vertical margins goes between labels only,
            // never after the last one. So three pieces get two dividers.
            if (texts.length != 1 && i != (texts.length - 1)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = ScreenUtils.dpToPx(context, 2);
                layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 2);
                layoutParams.leftMargin = ScreenUtils.dpToPx(context, 4);
                layoutParams.rightMargin = ScreenUtils.dpToPx(context, 4);

                View divider = new View(context);
                divider.setLayoutParams(layoutParams);
                divider.setBackgroundColor(0xFFDADADA);
                descriptionLayout.addView(divider);
            }
        }
    }
}
