/*
 * Lists recommended CMS items as rows in a RecyclerView. setRecommendItems refills the base
 * adapter's list in place, onCreateViewHolder inflates a row per holder, and onBindViewHolder
 * fills the texts, the price area, the image, the divider and a click that opens the item's goto
 * URL. Each holder keeps the Y view's text from the layout in mYText. Because button text can
 * overwrite that view, every bind first restores the saved text and then picks which of Y, price,
 * Y2 and Y3 to show. The last row hides its divider.
 */
package com.minofen.insurance.homepage.baby.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.user.cms.CmsItemNavigator;

import java.util.List;

public class BabyRecommandAdapter extends RecyclerViewBaseAdapter<CmsMyResourceBean.DataBean> {

    public BabyRecommandAdapter(Context context, List<CmsMyResourceBean.DataBean> mData) {
        super(context, mData);
    }

    public void setRecommendItems(List<CmsMyResourceBean.DataBean> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of a non-empty list are ignored. With 2 items, position 2 returns
        // here.
        if (mData == null || (mData != null && mData.size() != 0 && position > (mData.size() - 1))) {
            return;
        }

        // An empty list binds nothing.
        if (mData == null || mData.size() == 0) {
            return;
        }
        VH vh = (VH) holder;
        final CmsMyResourceBean.DataBean item = mData.get(position);
        // A null entry returns early and leaves the holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }

        vh.mBabyMallTitle.setText(item.getMaterialName());
        vh.mBabyMallSubtitle.setText(item.getMaterialDesc());

        // The font is loaded from assets on every bind and applied only to the price and Y views.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Black.otf");
        vh.mBabyRecommdPrice.setTypeface(typeface);
        vh.mBabyRecommdY.setTypeface(typeface);

        // Button text wins over price, and then only the Y view is made visible while the price,
        // Y2 and Y3 are hidden. With a price, a suffix and a unit, Y, the price, Y2 and Y3 all
        // show. With only a suffix, Y2 shows and Y3 is hidden, and with only a unit, Y3 shows and
        // Y2 is hidden. Without button text or price, the views keep their current visibility.
        if (vh.mYText == null) {
            vh.mYText = vh.mBabyRecommdY.getText();
        }
        // Restores the layout's Y text, so a holder that showed button text earlier shows the
        // plain text again.
        vh.mBabyRecommdY.setText(vh.mYText);
        if (!TextUtils.isEmpty(item.getButtonInfo())) {
            vh.mBabyRecommdY.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setVisibility(View.GONE);
            vh.mBabyRecommdY2.setVisibility(View.GONE);
            vh.mBabyRecommdY3.setVisibility(View.GONE);
            vh.mBabyRecommdY.setText(item.getButtonInfo());
        } else if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getPriceSuffix()) && !TextUtils
                .isEmpty(item.getPriceUnit())) {
            vh.mBabyRecommdY.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setVisibility(View.VISIBLE);
            vh.mBabyRecommdY2.setVisibility(View.VISIBLE);
            vh.mBabyRecommdY3.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setText(item.getPrice());
        } else if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getPriceSuffix())) {
            vh.mBabyRecommdY.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setVisibility(View.VISIBLE);
            vh.mBabyRecommdY2.setVisibility(View.VISIBLE);
            vh.mBabyRecommdY3.setVisibility(View.GONE);
            vh.mBabyRecommdPrice.setText(item.getPrice());
        } else if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getPriceUnit())) {
            vh.mBabyRecommdY.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setVisibility(View.VISIBLE);
            vh.mBabyRecommdY2.setVisibility(View.GONE);
            vh.mBabyRecommdY3.setVisibility(View.VISIBLE);
            vh.mBabyRecommdPrice.setText(item.getPrice());
        }

        // The price text is written in every case, including when a branch above hid it or no
        // branch ran.
        vh.mBabyRecommdPrice.setText(item.getPrice());

        // With no image URL, the view is not touched, so a reused holder keeps its earlier image.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            ImageLoader.display(vh.mBabyRecommdImg, item.getImageUrl(), true);
        }

        // Only the last row hides its divider. With 3 items, position 2 is hidden. INVISIBLE keeps
        // the line's space in the layout.
        vh.mBottomLine.setVisibility((position == (mData.size() - 1)) ? View.INVISIBLE : View.VISIBLE);

        // The whole row is clickable. The listener is replaced on each bind and captures this
        // row's item.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null login flag is sent as an empty string, and the id is sent as its string
                // form.
                CmsItemNavigator.getInstance().openGotoUrl(mContext, item.getGotoUrl
                        (), item.getIsNeedLogin() == null ? "" : item.getIsNeedLogin(), item.getId() + "");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.card_item_recommd, parent, false));
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.baby_recommd_img)
        SimpleDraweeView mBabyRecommdImg;
        @BindView(R.id.baby_mall_title)
        TextView mBabyMallTitle;
        @BindView(R.id.baby_mall_subtitle)
        TextView mBabyMallSubtitle;
        @BindView(R.id.baby_recommd_Y)
        TextView mBabyRecommdY;
        @BindView(R.id.baby_recommd_price)
        TextView mBabyRecommdPrice;
        @BindView(R.id.baby_recommd_Y2)
        TextView mBabyRecommdY2;
        @BindView(R.id.baby_recommd_Y3)
        TextView mBabyRecommdY3;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        /**
         * The Y view's text as first read from the layout, kept per holder. It is null until the
         * first bind.
         */
        CharSequence mYText;

        VH(View itemView) {
            super(itemView);
        }

    }
}
