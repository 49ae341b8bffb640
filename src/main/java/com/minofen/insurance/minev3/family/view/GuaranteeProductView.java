/*
 * Builds the product-recommendation card shown after an evaluation. The static create inflates the
 * layout through createView, which caches every widget and the context in fields, and then calls
 * bindData, so bindData depends on createView having run first. bindData fills the heading texts
 * and hides blank ones. It takes the first recommendation for the product title, summary, styled
 * price and a click that routes to its URL, and shows up to three status icons. setPriceText turns
 * a price string into spanned text whose letter and digit runs are large and bold while the other
 * runs are small and gray.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFamilyTracker;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价后保障产品推荐
 */
public class GuaranteeProductView {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleText;
    TextView summaryText;
    RelativeLayout productLayout;
    TextView recommendTitle;
    TextView recommendDesc;
    TextView recommendPrice;
    ImageView tipIcon1;
    ImageView tipIcon2;
    ImageView tipIcon3;
    /**
     * Kept from createView so the click listener and the icon drawables in bindData can reach
     * resources and navigate after inflation.
     */
    Context context;

    private View createView(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6165, new Class[] {Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            this.context = context;
            // Inflating with a null parent and attachToRoot false returns a detached view whose
            // XML root layout parameters are dropped, so the caller must add it to a parent.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_family_recmomend_guarante_product, null, false);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.summaryText = (TextView) view.findViewById(R.id.des);
            this.productLayout = (RelativeLayout) view.findViewById(R.id.product);
            this.recommendTitle = (TextView) view.findViewById(R.id.recomend_title);
            this.recommendDesc = (TextView) view.findViewById(R.id.recomend_des);
            this.recommendPrice = (TextView) view.findViewById(R.id.recomend_price);
            this.tipIcon1 = (ImageView) view.findViewById(R.id.tips1);
            this.tipIcon2 = (ImageView) view.findViewById(R.id.tips2);
            this.tipIcon3 = (ImageView) view.findViewById(R.id.tips3);
            return view;
        }
    }

    /**
     * Expects createView to have run and expects data and data.iconContent to be non-null, since
     * both are dereferenced without a check.
     */
    public void bindData(final FamilyRecommendGuaranteeDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6166, new Class[] {FamilyRecommendGuaranteeDto.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.setTextOrHide(this.titleText, data.title);
            this.setTextOrHide(this.summaryText, data.summary);
            // The show event fires on every bind, even when there is no recommendation to show.
            MineFamilyTracker.trackEvent("ShowGoodsSuggestion_evaluation");
            // Only the first recommendation is used; with a null or empty list, or a null first
            // entry, the product block gets neither texts nor a click listener.
            if (data.recommends != null && data.recommends.size() > 0) {
                final FamilyRecommendGuaranteeDto.RecomendDto dto = data.recommends.get(0);
                if (dto != null) {
                    this.setTextOrHide(this.recommendTitle, dto.title);
                    this.setTextOrHide(this.recommendDesc, dto.summary);
                    // The ¥ sign and the highlighted price runs take this red; highlighted runs
                    // are 18dp and everything else 12dp, both given in dip.
                    this.setPriceText(this.recommendPrice, dto.buttonInfo, Color.parseColor("#FF6767"), 18, 12);
                    this.productLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6170, new Class[] {View.class}, Void.TYPE).isSupported) {
                                return;
                            } else {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                AppRouter router = new AppRouter();
                                // dto is captured from this bind, so a tap always opens that
                                // recommendation's adsUrl with the context stored by createView.
                                router.navigate(GuaranteeProductView.this.context, dto.adsUrl);
                                MineFamilyTracker.trackEvent("GoodsSuggestion_evaluation");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }
                    });
                }
            }
            // All three icons are hidden first, so any slot without an entry in iconContent stays
            // gone; with two entries only tipIcon1 and tipIcon2 show.
            this.tipIcon1.setVisibility(View.GONE);
            this.tipIcon2.setVisibility(View.GONE);
            this.tipIcon3.setVisibility(View.GONE);
            for (int i = 0; i < data.iconContent.size(); ++i) {
                // Entries after the third are ignored; returning here ends bindData, which skips
                // nothing because the loop is its last step.
                if (i > 2) {
                    return;
                }
                ImageView currentIcon = null;
                if (i == 0) {
                    currentIcon = this.tipIcon1;
                } else if (i == 1) {
                    currentIcon = this.tipIcon2;
                } else {
                    currentIcon = this.tipIcon3;
                }
                String type = data.iconContent.get(i);
                // A type other than miss, recommend or exist sets no background, yet the icon is
                // still made visible below with whatever background it already had.
                if ("miss".equals(type) && currentIcon != null) {
                    currentIcon.setBackground(this.context.getResources().getDrawable(R.drawable.miss_this_type_guarantee));
                } else if ("recommend".equals(type) && currentIcon != null) {
                    currentIcon.setBackground(this.context.getResources().getDrawable(R.drawable.first_gurarantee_type));
                } else if ("exist".equals(type) && currentIcon != null) {
                    currentIcon.setBackground(this.context.getResources().getDrawable(R.drawable.have_this_type_guarantee_icon));
                }
                currentIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static entry point that makes one fresh instance per call, so each card has its own widget
     * fields; the view returned is the one inflated before binding.
     */
    public static View create(Context context, FamilyRecommendGuaranteeDto data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6167, new Class[] {Context.class, FamilyRecommendGuaranteeDto.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            GuaranteeProductView globalView = new GuaranteeProductView();
            View view = globalView.createView(context);
            globalView.bindData(data);
            return view;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the view; otherwise the text
     * is set and the view is shown again, undoing an earlier hide.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 6168, new Class[] {TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Splits price into alternating runs of ASCII letters or digits and of other characters, then
     * appends them after a "¥ " prefix. For "199元/年" the runs are "199" (highlighted) and "元/年"
     * (gray). This gives ¥ at smallerSize, 199 bold in color at biggerSize and 元/年 gray at
     * smallerSize. A null or empty price hides the view instead.
     */
    public void setPriceText(TextView textView, String price, int color, int biggerSize, int smallerSize) {
        if (PatchProxy.proxy(new Object[]{textView, price, new Integer(color), new Integer(biggerSize), new Integer(smallerSize)}, this, changeQuickRedirect, false, 6169, new Class[] {TextView.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (TextUtils.isEmpty(price)) {
            textView.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder prompt = new SpannableStringBuilder();
            List<String> message = new ArrayList<>();
            List<Boolean> showHighLight = new ArrayList<>();
            int current = 0;
            boolean lastIsAlphanumeric = true;
            // split the price into runs of alphanumeric and other characters
            for (int i = 0; i < price.length(); i++) {
                // The initial value is replaced here by the first character's kind, so the first
                // run is never cut off as an empty string.
                if (i == 0) {
                    lastIsAlphanumeric = isAlphanumeric(price.charAt(i));
                }
                // At each change of kind the finished run is stored with its kind and current
                // moves to the start of the next run; for "9.9" this gives "9", ".", "9", so the
                // decimal point comes out gray and small.
                if (lastIsAlphanumeric != isAlphanumeric(price.charAt(i))) {
                    message.add(price.substring(current, i));
                    showHighLight.add(lastIsAlphanumeric);
                    lastIsAlphanumeric = !lastIsAlphanumeric;
                    current = i;
                }
            }
            // For a non-empty price current always stays below the length, so the last run is
            // always added here.
            if (current != price.length()) {
                message.add(price.substring(current));
                showHighLight.add(lastIsAlphanumeric);
            }
            // Only the ¥ sign (index 0 to 1) gets the color; the following space keeps the default
            // color, and both take smallerSize.
            SpannableString spannableString = new SpannableString("¥ ");
            spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, 0);
            spannableString.setSpan(new AbsoluteSizeSpan(smallerSize, true), 0, spannableString.length(), 0);
            prompt.append(spannableString);
            for (int i = 0; i < message.size(); i++) {
                SpannableString ss = new SpannableString(message.get(i));
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(color);
                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#909090"));
                // Highlight flags line up with message by index because both lists are filled in
                // the same steps.
                boolean is = showHighLight.get(i);
                if (is) {
                    ss.setSpan(blackSpan, 0, message.get(i).length(), 0);
                    ss.setSpan(new AbsoluteSizeSpan(biggerSize, true), 0, ss.length(), 0);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(graySpan, 0, message.get(i).length(), 0);
                    ss.setSpan(new AbsoluteSizeSpan(smallerSize, true), 0, ss.length(), 0);
                }
                prompt.append(ss);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(prompt);
        }
    }

    /**
     * Only ASCII ranges count, so full-width digits, accented letters, currency signs and the
     * decimal point all fall into the gray runs.
     */
    public boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
