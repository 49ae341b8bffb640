/*
 * Shows one recommendation slot on the policy detail page, in one of two modes that exclude each
 * other: a CMS banner image or a recommended product card. The component starts hidden and each
 * show method makes it visible only after its data passes a null and empty check. Each show method
 * also hides the other mode's view, so the last successful call decides what is on screen. The
 * product card shows a title, a summary, a price split into a number and trailing text, and an
 * image, and a tap routes to the item's URL through AppRouter. The view fields are filled in by
 * the companion _ViewBinding class from the ids in getLayoutId's layout.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.user.cms.CmsResourceBean;

public class PolicyDetailRecommendComponent extends PolicyDetailBaseComp {
    public PolicyDetailRecommendComponent(Context context) {
        super(context);
    }

    public PolicyDetailRecommendComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyDetailRecommendComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolicyDetailRecommendComponent(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Filled by PolicyDetailRecommendComponent_ViewBinding; recommend_ll is the product card
     * container and recommendIcon is the separate banner image, and only one of the two is shown
     * at a time.
     */
    @BindView(R.id.recommend_product)
    View recommend_ll;
    @BindView(R.id.img_product)
    SimpleDraweeView imgProduct;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_des)
    TextView tv_money_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.recommend_icon_cms)
    SimpleDraweeView recommendIcon;

    @Override
    public int getLayoutId() {
        return R.layout.layout_policy_detai_recommend;
    }

    @Override
    void initViews() {
        // Hidden until showRecommendIcon or bindRecommend finds usable data, so missing or empty
        // data leaves no blank slot on the page.
        setVisibility(View.GONE);
    }

    @Override
    public ComponentCode getCode() {
        return null;
    }

    /**
     * cms recommend icon
     */
    public void showRecommendIcon(CmsResourceBean.DataBean banner) {
        // On a null banner or an empty image URL, visibility is left as it was, so an earlier
        // product card stays visible.
        if (banner == null || TextUtils.isEmpty(banner.getImageUrl())) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Hides the product card so the banner replaces it; a later successful bindRecommend
        // reverses this.
        recommend_ll.setVisibility(View.GONE);
        recommendIcon.setVisibility(View.VISIBLE);
        ImageLoader.display(recommendIcon, banner.getImageUrl());
        recommendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gotoUrl is read from the captured banner when the tap happens, not when the
                // listener is set.
                new AppRouter().navigate(getContext(), banner.getGotoUrl());
            }
        });
    }

    public void bindRecommend(PolicyListRecInsResponse recInsData) {
        // Only the first entry of value is used, and a null or empty list, or a null first entry,
        // leaves the component unchanged.
        if (recInsData == null || recInsData.value == null || recInsData.value.size() <= 0 || recInsData.value.get(0) == null) {
            return;
        }
        PolicyListRecInsResponse.RecInsValue recValue = recInsData.value.get(0);
        // Of that entry, only the first recommend item is shown; any further items are ignored.
        if (recValue == null || recValue.recommend == null || recValue.recommend.size() <= 0 || recValue.recommend.get(0) == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        recommendIcon.setVisibility(View.GONE);
        recommend_ll.setVisibility(View.VISIBLE);
        final PolicyListRecInsResponse.RecInsItem item = recValue.recommend.get(0);
        // The font is loaded from assets on every bind and is applied only to the price number
        // view.
        Typeface typeFace = Typeface.createFromAsset(this.getContext().getAssets(), "font/DIN-Black.otf");
        //设置字体
        tv_title.setText(item.title);
        tv_des.setText(item.summary);
        tv_money.setTypeface(typeFace);
        // Without a price remark the price is split, for example "128.5 up" gives "128.5" in
        // tv_money and " up" in tv_money_des, with the currency mark shown.
        if (StringUtils.isBlank(item.priceRemark)) {
            String[] priceArray = splitPriceAndUnit(item.price);
            tv_money.setText(priceArray[0]);
            tv_money_des.setText(priceArray[1]);
            tv_unit.setText(item.unit);
            tv_rmb.setVisibility(View.VISIBLE);
        } else {
            // A remark replaces the whole price: the description and unit are cleared so values
            // from an earlier bind do not remain, and the currency mark is hidden.
            tv_money.setText(item.priceRemark);
            tv_money_des.setText("");
            tv_unit.setText("");
            tv_rmb.setVisibility(View.GONE);
        }
        ImageLoader.display(imgProduct, item.imageUrl);
        recommend_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // item is final so the click listener captures the item that was bound in this
                // call.
                new AppRouter().navigate(getContext(), item.url);
            }
        });
    }

    /**
     * Splits a price at its last ASCII digit into a number part and a trailing text part, always
     * returning two non-null strings. For example "  45.00/yr " is trimmed to "45.00/yr", the last
     * digit is at index 4, and the result is "45.00" and "/yr". A null or empty price gives two
     * empty strings.
     */
    public String[] splitPriceAndUnit(String price) {
        String priceAndUnit[] = new String[2];
        priceAndUnit[0] = "";
        priceAndUnit[1] = "";
        if (TextUtils.isEmpty(price)) {
            return priceAndUnit;
        }
        price = price.trim();
        int lastDigitIndex = -1;
        int len = price.length();

        try {
            // Scans from the end, so digits inside the trailing text, as in "9.9 x2", count as
            // part of the number: the result is "9.9 x2" and "".
            for (int i = len - 1; i >= 0; i--) {
                char ch = price.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    lastDigitIndex = i;
                    break;
                }
            }
            if (lastDigitIndex >= 0) {
                priceAndUnit[0] = price.substring(0, lastDigitIndex + 1);
                priceAndUnit[1] = price.substring(lastDigitIndex + 1, len);
            } else {
                priceAndUnit[0] = "";
                priceAndUnit[1] = price;
            }
        } catch (Throwable ex) {
            // If anything throws, the whole trimmed price goes to the number slot and the trailing
            // text is left empty.
            priceAndUnit[0] = price;
            priceAndUnit[1] = "";
        }
        return priceAndUnit;
    }
}
