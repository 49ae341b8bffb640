/*
 * Shows mall items from CMS resources in a RecyclerView. setMallItems refills the base adapter's
 * list in place, onCreateViewHolder inflates one item layout per holder, and onBindViewHolder
 * fills the title, subtitle, price and image, sets a click that opens the item's goto URL, and
 * sets the left margin. Only the item at position 0 gets a 15dp margin, and every other position
 * gets back the margin the layout had when its holder was created. This matters because holders
 * are reused across positions.
 */
package com.minofen.insurance.homepage.baby.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.user.cms.CmsItemNavigator;

import java.util.List;

public class BabyMallAdapter extends RecyclerViewBaseAdapter<CmsMyResourceBean.DataBean> {

    public BabyMallAdapter(Context context, List<CmsMyResourceBean.DataBean> mData) {
        super(context, mData);
    }

    /**
     * The base list is cleared and refilled, so it must already exist, and the caller's list is
     * copied rather than kept.
     */
    public void setMallItems(List<CmsMyResourceBean.DataBean> mImgs) {
        mData.clear();
        mData.addAll(mImgs);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A position past the end of a non-empty list is skipped. With a list of 3, position 3
        // returns here.
        if (mData == null || (mData != null && mData.size() != 0 && position > (mData.size() - 1))) {
            return;
        }

        // An empty list binds nothing.
        if (mData == null || mData.size() == 0) {
            return;
        }

        VH vh = (VH) holder;
        final CmsMyResourceBean.DataBean item = mData.get(position);
        vh.mBabyMallTitle.setText(item.getMaterialName());
        vh.mBabyMallSubtitle.setText(item.getMaterialDesc());
        vh.mBabyMallPrice.setText(item.getPrice());

        // An empty image url clears the image the view shows.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            ImageLoader.display(vh.mBabyMallBg, item.getImageUrl(), true);
        } else {
            // A null URI clears the image, so a reused holder does not keep the picture of its
            // earlier item.
            vh.mBabyMallBg.setImageURI((Uri) null);
        }

        // A new listener is set on every bind and captures this item, so a reused holder opens the
        // right URL.
        vh.mBabyMallRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null login flag is passed as an empty string, and the id is passed as its
                // string form.
                CmsItemNavigator.getInstance().openGotoUrl(mContext, item.getGotoUrl(), item
                        .getIsNeedLogin() == null ? "" : item.getIsNeedLogin(), item.getId() + "");
            }
        });

        // Both branches write the margin, because a reused holder may come from another position.
        if (position == 0) {
            ((RecyclerView.LayoutParams) vh.mBabyMallRoot.getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 15.0F);
            vh.mBabyMallRoot.requestLayout();
        } else {
            ((RecyclerView.LayoutParams) vh.mBabyMallRoot.getLayoutParams()).leftMargin = vh.mDefaultLeftMargin;
            vh.mBabyMallRoot.requestLayout();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.baby_item_mall, parent, false));
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.baby_mall_bg)
        SimpleDraweeView mBabyMallBg;
        @BindView(R.id.baby_mall_title)
        TextView mBabyMallTitle;
        @BindView(R.id.baby_mall_subtitle)
        TextView mBabyMallSubtitle;
        @BindView(R.id.baby_mall_Y)
        TextView mBabyMallY;
        @BindView(R.id.baby_mall_price)
        TextView mBabyMallPrice;
        @BindView(R.id.baby_mall_root)
        RelativeLayout mBabyMallRoot;
        /**
         * Read once from the inflated layout, before any bind has changed it.
         */
        final int mDefaultLeftMargin;


        VH(View itemView) {

            super(itemView);
            // mBabyMallRoot is read straight after the super constructor, so it must already be
            // bound there. Otherwise this line would hit a null.
            mDefaultLeftMargin = ((ViewGroup.MarginLayoutParams) mBabyMallRoot.getLayoutParams()).leftMargin;
        }

    }
}
