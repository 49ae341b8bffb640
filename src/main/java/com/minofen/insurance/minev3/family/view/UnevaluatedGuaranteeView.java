/*
 * Builds the recommendation card shown when there is no evaluation. The static create inflates the
 * layout through createView and then calls bindReport. bindReport sets the summary and appends one
 * ProductItemView per service recommendation to the product container, in list order. Each item
 * inflates its own layout and shows an image, title, summary and an optional text color. It sends
 * a show event when bound and routes to its URL with a click event when tapped.
 */
package com.minofen.insurance.minev3.family.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFamilyTracker;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeReportDto;
import com.minofen.insurance.minev3.family.moudle.FamilyUnEvaluationRecommendDto;

/**
 * 未评价保障产品推荐
 */
public class UnevaluatedGuaranteeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView summaryText;
    LinearLayout productContainer;
    Context context;

    /**
     * Stores the widgets in fields for bindReport; the layout is inflated without a parent, so the
     * caller attaches the returned view.
     */
    private View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6171, new Class[] {Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_family_recommend_guarantee_unevaluation, null, false);
            this.summaryText = (TextView) view.findViewById(R.id.des);
            this.productContainer = (LinearLayout) view.findViewById(R.id.product);
            return view;
        }
    }


    /**
     * A null report returns before touching any view, leaving the summary and the empty product
     * container as inflated. Items are appended after whatever the container already holds.
     */
    public void bindReport(Context context, final FamilyRecommendGuaranteeReportDto data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 6172, new Class[] {Context.class, FamilyRecommendGuaranteeReportDto.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (data == null) {
                return;
            }
            this.setTextOrHide(this.summaryText, data.recommendSummary);
            if (data.serviceRecommends != null && data.serviceRecommends.size() > 0) {
                for (FamilyUnEvaluationRecommendDto dto : data.serviceRecommends) {
                    // ProductItemView is an inner class, so each item is tied to this instance and
                    // uses its setTextOrHide.
                    UnevaluatedGuaranteeView.ProductItemView view = new UnevaluatedGuaranteeView.ProductItemView(context);
                    view.bind(context, dto);
                    productContainer.addView(view.rootView);
                }
            }
        }
    }




    /**
     * One new instance per call keeps each card's widget fields apart; createView must run before
     * bindReport because bindReport writes into productContainer.
     */
    public static View create(Context context, FamilyRecommendGuaranteeReportDto data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 6173, new Class[] {Context.class, FamilyRecommendGuaranteeReportDto.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            UnevaluatedGuaranteeView globalView = new UnevaluatedGuaranteeView();
            View view = globalView.createView(context);
            globalView.bindReport(context, data);
            return view;
        }
    }

    /**
     * Unlike the same-named method in GuaranteeProductView, blank text leaves the view untouched:
     * it keeps the layout's text and stays visible.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 6174, new Class[] {TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    class ProductItemView {
        public static ChangeQuickRedirect changeQuickRedirect;
        View rootView;
        TextView titleText;
        TextView descText;
        SimpleDraweeView productImage;

        /**
         * Each item inflates its own copy of the item layout with no parent; bindReport adds
         * rootView to the container.
         */
        public ProductItemView(Context context) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.item_guranratee_product, null, false);
            this.titleText = (TextView) rootView.findViewById(R.id.recomend_title);
            this.descText = (TextView) rootView.findViewById(R.id.recomend_des);
            this.productImage = (SimpleDraweeView) rootView.findViewById(R.id.simpleDraweeView);
        }

        public void bind(final Context context, final FamilyUnEvaluationRecommendDto recommend) {
            if (PatchProxy.proxy(new Object[]{context, recommend}, this, changeQuickRedirect, false, 6175, new Class[] {Context.class, FamilyUnEvaluationRecommendDto.class}, Void.TYPE).isSupported) {
                return;
            } else {
                // The show event is sent once per item bound, so a report with three
                // recommendations sends it three times.
                MineFamilyTracker.trackEvent("ShowGoodsSuggestion");
                ImageLoader.display(productImage, (Object) recommend.serviceImg);
                UnevaluatedGuaranteeView.this.setTextOrHide(titleText, recommend.title);
                UnevaluatedGuaranteeView.this.setTextOrHide(descText, recommend.summary);
                this.rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6176, new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppRouter router = new AppRouter();
                            // context and recommend are captured from bind, so the tap routes with
                            // the context that was passed in for this item.
                            router.navigate(context, recommend.adsUrl);
                            MineFamilyTracker.trackEvent("GoodsSuggestion");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
                // Color.parseColor throws IllegalArgumentException on an unrecognised string; both
                // calls use the same value, so a bad one fails at the first call and neither text
                // color changes.
                try {
                    if (!TextUtils.isEmpty(recommend.color)) {
                        titleText.setTextColor(Color.parseColor(recommend.color));
                        descText.setTextColor(Color.parseColor(recommend.color));
                    }
                } catch (Exception e) {
                    // invalid color strings are ignored
                }
            }
        }
    }
}
