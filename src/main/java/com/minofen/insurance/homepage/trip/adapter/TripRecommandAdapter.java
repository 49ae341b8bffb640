/*
 * Lists recommended CMS items in a RecyclerView. Rows come from card_item_recommd, and their views
 * are filled through TripRecommandAdapter$VH_ViewBinding. Binding sets the name, description and
 * image, an optional price in an asset font, and a divider that is hidden on the last row.
 * replaceData clears the list held by the base adapter and refills it. A tap on any row passes
 * that row's goto URL, login flag and id to CmsNavigator.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class TripRecommandAdapter extends RecyclerViewBaseAdapter<CmsResourceBean.DataBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TripRecommandAdapter(Context context, List<CmsResourceBean.DataBean> data) {
        super(context, data);
    }

    public void replaceData(List<CmsResourceBean.DataBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4726, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty data argument leaves the list empty and still redraws, which clears the
        // rows on screen.
        if (mData != null) {
            mData.clear();
        }
        if (data != null && data.size() != 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4727, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Returns the patched result when a Robust patch is active, otherwise a new holder over a
        // freshly inflated row.
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result : new VH(mInflater.inflate(R.layout.card_item_recommd, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4728, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Together these checks stop binding for a null list, an empty list or a position past the
        // last index, so only a valid position reaches the code below.
        if (mData == null) {
            return;
        }
        if (mData != null && (mData == null || mData.size() == 0 || position > mData.size() - 1)) {
            return;
        }
        if (mData == null || mData.size() == 0) {
            return;
        }
        VH mBabyHot = (VH) holder;
        final CmsResourceBean.DataBean bean = mData.get(position);
        mBabyHot.mBabyMallTitle.setText(bean.getMaterialName());
        mBabyHot.mBabyMallSubtitle.setText(bean.getMaterialDesc());
        // The typeface is loaded from font/DIN-Black.otf in assets on every bind. It is applied to
        // the price and to the view beside it.
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DIN-Black.otf");
        mBabyHot.mBabyRecommdPrice.setTypeface(mTypeface);
        mBabyHot.mBabyRecommdY.setTypeface(mTypeface);
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            ImageLoader.display(mBabyHot.mBabyRecommdImg, bean.getImageUrl(), true);
        } else {
            mBabyHot.mBabyRecommdImg.setImageURI((Uri) null);
        }
        // The price views are shown for a non-empty price and hidden for an empty one.
        if (!TextUtils.isEmpty(bean.getPrice())) {
            mBabyHot.mBabyRecommdY.setVisibility(View.VISIBLE);
            mBabyHot.mBabyRecommdPrice.setVisibility(View.VISIBLE);
            mBabyHot.mBabyRecommdY3.setVisibility(View.VISIBLE);
            mBabyHot.mBabyRecommdPrice.setText(bean.getPrice());
        } else {
            mBabyHot.mBabyRecommdY.setVisibility(View.GONE);
            mBabyHot.mBabyRecommdPrice.setVisibility(View.GONE);
            mBabyHot.mBabyRecommdY3.setVisibility(View.GONE);
        }
        // INVISIBLE hides the line but keeps its space. With five items, only position 4 hides its
        // line.
        mBabyHot.mBottomLine.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The anonymous listener captures the final bean, so each row navigates with the item it
        // was bound to.
        mBabyHot.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4729, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Exit is called after navigation on the same path as enter, so the two
                // instrumentation calls stay paired.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                CmsNavigator.getInstance().jumpToUrl(mContext, bean.getGotoUrl(), bean.getIsNeedLogin() == null ? "" : bean.getIsNeedLogin(), bean.getId() + "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * The fields must not be private because the binding class assigns them directly. The
     * constructor itself does no lookup.
     */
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

        VH(View itemView) {
            super(itemView);
        }
    }

}
