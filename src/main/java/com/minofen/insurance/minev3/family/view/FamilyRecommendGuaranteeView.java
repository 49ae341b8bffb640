/*
 * Builds a standalone view that shows a recommendation summary and one clickable card per
 * recommended service in a report DTO. create inflates the layout before calling bind, because
 * bind writes into desText and productContainer, which only inflation sets. Each card is a
 * RecommendProductHolder: it inflates its own item layout, loads an image, and logs a show event.
 * On click it navigates to the item's URL and logs a click event.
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
import com.minofen.base.manager.Router;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MyFamilyTracker;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeReportDto;
import com.minofen.insurance.minev3.family.moudle.FamilyUnEvaluationRecommendDto;

/**
 * 家人保障报告解读
 */

public class FamilyRecommendGuaranteeView {
    TextView desText;
    LinearLayout productContainer;
    Context context;

    /**
     * Inflates with no parent and attachToRoot false, so the root comes back detached and the
     * caller decides where to add it. Also keeps the context for later use.
     */
    private View inflateView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_recommend_guarantee_unevaluation, null, false);
        desText = (TextView) view.findViewById(R.id.des);
        productContainer = (LinearLayout) view.findViewById(R.id.product);
        return view;
    }

    /**
     * Null or empty content leaves the layout's default text in place instead of clearing it.
     */
    private void setTextIfNotEmpty(TextView view, String content) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }

    public static View create(Context context, FamilyRecommendGuaranteeReportDto dto) {
        FamilyRecommendGuaranteeView view = new FamilyRecommendGuaranteeView();
        View result = view.inflateView(context);
        view.bind(context, dto);
        return result;
    }

    /**
     * A null dto returns early and leaves the layout defaults. The container is never cleared, so
     * a second bind appends again: two binds of a report with 3 recommendations give 6 cards.
     */
    public void bind(Context context, FamilyRecommendGuaranteeReportDto dto) {
        if (dto == null) {
            return;
        }
        setTextIfNotEmpty(desText, dto.recommendSummary);

        if (dto.serviceRecommends != null && dto.serviceRecommends.size() > 0) {

            for (FamilyUnEvaluationRecommendDto product : dto.serviceRecommends) {
                // Each recommendation inflates a fresh item layout, and its root is added as the
                // next child of productContainer.
                RecommendProductHolder item = new RecommendProductHolder(context);
                item.bind(context, product);
                productContainer.addView(item.itemView);
            }

        }
    }

    /**
     * 推荐的产品
     */
    class RecommendProductHolder {
        View itemView;
        SimpleDraweeView imageView;
        TextView titleText;
        TextView summaryText;

        public RecommendProductHolder(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_guranratee_product, null, false);

            titleText = (TextView) itemView.findViewById(R.id.recomend_title);
            summaryText = (TextView) itemView.findViewById(R.id.recomend_des);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
        }

        public void bind(Context context, FamilyUnEvaluationRecommendDto dto) {
            // Logged on every bind call, so a card is counted as shown once per bind.
            MyFamilyTracker.track("ShowGoodsSuggestion");
            ImageLoader.display(imageView, (Object) dto.serviceImg);

            setTextIfNotEmpty(titleText, dto.title);
            setTextIfNotEmpty(summaryText, dto.summary);

            // The listener captures this bind's context and dto, so a click routes to the adsUrl
            // of the item it was bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, dto.adsUrl);
                    MyFamilyTracker.track("GoodsSuggestion");
                }
            });
            // Color.parseColor throws on an unrecognised string. The title is parsed first, so a
            // bad value leaves both texts in their layout colors.
            try {
                if (!TextUtils.isEmpty(dto.color)) {
                    titleText.setTextColor(Color.parseColor(dto.color));
                    summaryText.setTextColor(Color.parseColor(dto.color));
                }
            } catch (Exception e) {

            }


        }
    }
}
