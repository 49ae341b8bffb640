/*
 * Feeds the top area of the coupon screen from a mixed list of objects. A MineCmsServiceInfo with
 * resource code card_coupon becomes a service-grid row, card_coupon_banner becomes a banner row,
 * and every other entry gets the error-layout holder. Before a grid row is bound, its
 * sub-definition is fetched again from the listener, so the grid always receives the provider's
 * current coupon info.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.viewholder.FloorErrorTypeDelegate;
import com.minofen.insurance.minev3.data.MineCouponSubDefinitionInfo;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.List;

public class CouponTopRecycleAdapter extends RecyclerViewBaseAdapter<Object> {

    /**
     * Codes returned by getItemViewType; unmatched entries return -1 and land in the fallback
     * branch of onCreateViewHolder.
     */
    int viewTypeTab = 0;

    int viewTypeBanner = 1;

    MyCouponActivity.CouponInfoProvider listener;


    public CouponTopRecycleAdapter(Context context, List<Object> mData) {
        super(context, mData);
    }

    /**
     * Logs the whole list as JSON and its size, then redraws every row.
     */
    public void setData(List<Object> data) {
        this.mData = data;
        LogUtils.debug(" CouponTopRecycleAdapter setDat " + JsonUtils.toJson(mData));
        LogUtils.debug(" CouponTopRecycleAdapter setDat  ++++ size  = " + mData.size());
        notifyDataSetChanged();
    }

    public void setListener(MyCouponActivity.CouponInfoProvider listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeTab) {
            viewHolder = new CouponTabHolder(mContext, R.layout.coupon_top_holder_layout, parent);
        } else if (viewType == viewTypeBanner) {
            viewHolder = new CouponBannerHolder(mContext, R.layout.coupon_middle_banner_layout, parent);
        } else {
            viewHolder = new FloorErrorTypeDelegate(mContext,R.layout.floor_error_type_layout,parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponBashHolder) {
            // Without a listener, a grid row keeps whatever sub-definition it had before.
            if (holder instanceof CouponTabHolder &&  listener != null) {

                MineCouponSubDefinitionInfo subDefinitionInfo = listener.getSubDefinitionInfo();
                ((CouponTabHolder) holder).setSubDefinition(subDefinitionInfo);
            }
            ((CouponBashHolder) holder).bindData(mData.get(position), position, "");
        }
    }

    /**
     * For example, a MineCmsServiceInfo with code card_coupon_banner gives 1, while a plain String
     * or an info with any other code gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = mData.get(position);
        if (object instanceof MineCmsServiceInfo) {
            MineCmsServiceInfo info = (MineCmsServiceInfo) object;
            if ("card_coupon".equals(info.resourceCode)) {
                return viewTypeTab;
            } else if ("card_coupon_banner".equals(info.resourceCode)) {
                return viewTypeBanner;
            }
        }

        return -1;
    }
}
