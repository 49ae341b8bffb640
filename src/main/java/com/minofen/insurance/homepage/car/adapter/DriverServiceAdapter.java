/*
 * Shows car-owner service cards in a RecyclerView, one card per CarServiceDetail. Each card gets a
 * title and a summary whose digit run is enlarged and drawn in a font loaded from the app assets.
 * It also gets a button label, a background image and an optional corner mark image. Tapping a
 * card reports its cardCode to the event tracker and then opens its url through the CMS navigator.
 * The whole list is replaced at once through setData.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarServiceDetail;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class DriverServiceAdapter extends RecyclerViewBaseAdapter<CarServiceDetail> {
    Typeface desTypeface;

    public DriverServiceAdapter(Context context, List<CarServiceDetail> list) {
        super(context, list);
        // The typeface is read from assets once per adapter and reused for every bound summary
        // view.
        desTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Medium.otf");
    }

    // Enlarges the span from the first to the last digit of the text
    SpannableString highlightDigits(String str) {
        SpannableString spannable = new SpannableString(str);
        // A value of -1 means no digit has been seen yet. Example: for "Save 15 or 20" the first
        // digit is at index 5 and the last at 12, so the span covers 5 to 12 and also enlarges the
        // " or " between them. Text with no digits comes back unstyled.
        int st = -1;
        int end = -1;
        try {
            for (int i = 0; i < str.length(); i++) {
                char temp = str.charAt(i);
                if (Character.isDigit(temp)) {
                    if (st == -1) {
                        st = i;
                    }
                    end = i;
                }
            }

            RelativeSizeSpan span = new RelativeSizeSpan(1.5f);

            if (st != -1 && end != -1) {
                // end + 1 is used because setSpan takes an exclusive end index.
                spannable.setSpan(span, st, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (Throwable e) {

        }
        return spannable;
    }


    public void setData(List<CarServiceDetail> list) {
        // Keeps the caller's list reference itself and redraws every row. onBindViewHolder returns
        // early for a null or too-short list.
        this.mData = list;
        notifyDataSetChanged();
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.img_bg)
        BaseDraweeView img_bg;
        @BindView(R.id.img_mark)
        BaseDraweeView img_mark;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_btn)
        TextView tv_btn;

        VH(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is missing, empty or shorter than position, which leaves
        // that row's previous contents in place.
        if (mData == null || (mData != null && (mData.size() == 0 || position > mData.size() - 1))) {
            return;
        }

        final VH vh = (VH) holder;

        final CarServiceDetail detail = mData.get(position);


        vh.tv_title.setText(detail.cardName);
        vh.tv_des.setTypeface(desTypeface);
        vh.tv_des.setText(highlightDigits(detail.summary));
        vh.tv_btn.setText(detail.buttonName);


        ImageLoader.display((SimpleDraweeView) vh.img_bg, (Object) detail.imageUrl);

        // A blank markIcon hides the mark view. The visibility is set in both branches because a
        // recycled row may still show a previous card's mark.
        if (StringUtils.isBlank((CharSequence) detail.markIcon)) {
            vh.img_mark.setVisibility(View.GONE);
        } else {
            vh.img_mark.setVisibility(View.VISIBLE);
            ImageLoader.display((SimpleDraweeView) vh.img_mark, (Object) detail.markIcon);
        }


        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报统计
                EventTracker.getInstance().trackEvent(detail.cardCode);
                CmsNavigator.getInstance().jumpToUrl(mContext, detail.url, "1", "");

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_driver_service, parent, false);
        return new VH(view);
    }


}
