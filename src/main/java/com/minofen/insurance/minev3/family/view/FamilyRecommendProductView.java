/*
 * Builds one recommendation card. createView inflates the layout, caches its child widgets and the
 * Context in fields, and then bindData fills them from a FamilyRecommendGuaranteeDto. Inflation
 * must come first because bindData dereferences the cached widgets and the context. Empty strings
 * hide their TextViews. The first recommend entry supplies the product text, a formatted price and
 * a click that routes to its adsUrl, and up to three iconContent entries pick the tip icon
 * backgrounds. Showing the card and clicking the product each log a tracking event.
 */
package com.minofen.insurance.minev3.family.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MyFamilyTracker;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeDto;

import java.util.ArrayList;
import java.util.List;

public class FamilyRecommendProductView {
    TextView titleText;
    TextView descText;
    RelativeLayout productLayout;
    TextView recommendTitle;
    TextView recommendDesc;
    TextView recommendPrice;
    ImageView tipIcon1;
    ImageView tipIcon2;
    ImageView tipIcon3;

    Context context;

    /**
     * Inflates with no parent, so the root's layout params from XML are not applied until the
     * caller adds the returned view to a container. It also stores the Context that is later used
     * for routing and drawables.
     */
    private View inflateView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_recmomend_guarante_product, null, false);
        titleText = view.findViewById(R.id.title);
        descText = view.findViewById(R.id.des);

        productLayout = view.findViewById(R.id.product);
        recommendTitle = view.findViewById(R.id.recomend_title);
        recommendDesc = view.findViewById(R.id.recomend_des);
        recommendPrice = view.findViewById(R.id.recomend_price);
        tipIcon1 = view.findViewById(R.id.tips1);
        tipIcon2 = view.findViewById(R.id.tips2);
        tipIcon3 = view.findViewById(R.id.tips3);
        return view;
    }

    /**
     * Each call builds a fresh instance, so cards share no state; the instance lives on only
     * through the click listener set in bindData.
     */
    public static View createView(Context context, FamilyRecommendGuaranteeDto dto) {
        FamilyRecommendProductView productView = new FamilyRecommendProductView();
        View view = productView.inflateView(context);
        productView.bindData(dto);
        return view;
    }


    /**
     * Null or empty content sets GONE; otherwise the text is set and the view is forced VISIBLE.
     */
    private void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }


    // Splits the text into alphanumeric and other runs; alphanumeric runs are highlighted, the rest is gray
    public void setHighlightText(TextView textView, String content, int hightLightColor, int bigSize, int smallSize) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        List<String> strList = new ArrayList<>();
        List<Boolean> priceList = new ArrayList<>();
        // last marks where the current run starts and isPrice records whether that run is
        // alphanumeric; both change only at a boundary.
        int last = 0;
        boolean isPrice = true;
        for (int i = 0; i < content.length(); i++) {
            // The first character sets the kind of the first run, so no empty leading run is
            // stored.
            if (i == 0) {
                isPrice = isAlphanumeric(content.charAt(i));
            }
            // Example: for "12/mo", the run "12" (true) is stored at i=2, "/" (false) at i=3, and
            // "mo" is left for the flush after the loop.
            if (isPrice != isAlphanumeric(content.charAt(i))) {
                strList.add(content.substring(last, i));
                priceList.add(isPrice);
                isPrice = !isPrice;
                last = i;
            }
        }
        // Stores the final run, which the loop never adds because no boundary follows it.
        if (last != content.length()) {
            strList.add(content.substring(last));
            priceList.add(isPrice);
        }
        // Every result starts with a currency sign and a space in small size. Only the sign gets
        // the highlight color, so "12/mo" displays as "¥ 12/mo".
        SpannableString nSpannableString = new SpannableString("¥ ");
        nSpannableString.setSpan(new ForegroundColorSpan(hightLightColor), 0, 1, 0);
        // With the true flag the sizes are in dp, so the 18 and 12 passed by bindData mean 18dp
        // and 12dp.
        nSpannableString.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, nSpannableString.length(), 0);
        stringBuilder.append(nSpannableString);

        for (int j = 0; j < strList.size(); j++) {

            SpannableString cSpannableString = new SpannableString(strList.get(j));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(hightLightColor);
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#909090"));
            // Alphanumeric runs get the highlight color, bigSize and bold; other runs get gray and
            // smallSize.
            if (priceList.get(j)) {
                cSpannableString.setSpan(colorSpan, 0, strList.get(j).length(), 0);
                cSpannableString.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, cSpannableString.length(), 0);
                cSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, cSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                cSpannableString.setSpan(grayColorSpan, 0, strList.get(j).length(), 0);
                cSpannableString.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, cSpannableString.length(), 0);
            }
            stringBuilder.append(cSpannableString);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(stringBuilder);
    }

    /**
     * Only ASCII digits and Latin letters count, so '.', ',' and full-width digits fall into gray
     * runs; "9.9" splits into "9", "." and "9".
     */
    public boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Must run after inflateView, since it reads every widget field and the context. The display
     * event is logged on every call, before the recommend list is checked.
     */
    public void bindData(FamilyRecommendGuaranteeDto dto) {
        setTextOrHide(titleText, dto.title);
        setTextOrHide(descText, dto.summary);
        MyFamilyTracker.track("ShowGoodsSuggestion_evaluation");
        // Only the first recommend is used. A null or empty list, or a null first entry, leaves
        // the product texts as inflated and sets no click listener.
        if (dto.recommends != null && dto.recommends.size() > 0) {
            FamilyRecommendGuaranteeDto.RecomendDto recommend = dto.recommends.get(0);
            if (recommend != null) {
                setTextOrHide(recommendTitle, recommend.title);
                setTextOrHide(recommendDesc, recommend.summary);
                setHighlightText(recommendPrice, recommend.buttonInfo, Color.parseColor("#FF6767"), 18, 12);
                // The listener captures recommend and this instance's context, so both stay
                // reachable as long as the product view holds the listener.
                productLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Router().navigate(context, recommend.adsUrl);
                        MyFamilyTracker.track("GoodsSuggestion_evaluation");
                    }
                });
            }
        }

        // All three icons start hidden, so a list shorter than three leaves the remaining icons
        // hidden.
        tipIcon1.setVisibility(View.GONE);
        tipIcon2.setVisibility(View.GONE);
        tipIcon3.setVisibility(View.GONE);
        // iconContent is dereferenced without a null check, so the dto must carry a non-null list.
        for (int i = 0; i < dto.iconContent.size(); i++) {
            // Returning here ends bindData at the fourth entry, so only indexes 0 to 2 are used.
            if (i > 2) {
                return;
            }

            ImageView imageView = null;
            if (i == 0) {
                imageView = tipIcon1;
            } else if (i == 1) {
                imageView = tipIcon2;
            } else {
                imageView = tipIcon3;
            }
            String content = dto.iconContent.get(i);

            // Example: ["exist", "miss"] gives icon 1 the existing-guarantee drawable, icon 2 the
            // missing one, and icon 3 stays hidden. Any other value keeps the layout's background
            // but still makes the icon visible.
            if ("miss".equals(content) && imageView != null) {
                imageView.setBackground(context.getResources().getDrawable(R.drawable.miss_this_type_guarantee));
            } else if ("recommend".equals(content) && imageView != null) {
                imageView.setBackground(context.getResources().getDrawable(R.drawable.first_gurarantee_type));
            } else if ("exist".equals(content) && imageView != null) {
                imageView.setBackground(context.getResources().getDrawable(R.drawable.have_this_type_guarantee_icon));
            }
            imageView.setVisibility(View.VISIBLE);
        }

    }
}
