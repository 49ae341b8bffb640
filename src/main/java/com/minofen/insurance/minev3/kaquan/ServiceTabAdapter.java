/*
 * Binds service entries to grid cells that show an icon, a name and an optional amount line; a tap
 * goes through CmsNavigator. setData swaps in the list reference and refreshes. For entries whose
 * serviceCode is redPackage, bindRedPacketAmount parses extraInfo as JSON and shows the total
 * amount with the 元 suffix, but only when that amount is above zero.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyAccountCapitalBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class ServiceTabAdapter extends BaseRecyclerAdapter<MineServiceBean, RecyclerView.ViewHolder> {

    public ServiceTabAdapter(Context mContext, List mData) {
        super(mContext, mData);
    }

    public void setData(List<MineServiceBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        final ServiceItemHolder holder = (ServiceItemHolder) rawHolder;
        final MineServiceBean bean = mData.get(position);
        bindRedPacketAmount(holder, bean);
        holder.name.setText("" + bean.materialName);
        FrescoUtils.setImage(holder.icon, bean.imageUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CmsNavigator.getInstance().jumpMineService(mContext, bean);
            }
        });
    }

    private void bindRedPacketAmount(ServiceItemHolder holder, MineServiceBean bean) {
        if (null == holder || null == bean) {
            return;
        }
        // Made invisible on every bind so a recycled cell never keeps an old amount; INVISIBLE
        // rather than GONE keeps its space in the cell.
        holder.desc.setVisibility(View.INVISIBLE);
        if ("redPackage".equals(bean.serviceCode)) {     //红包金额
            // Malformed JSON or an amount that cannot be parsed is caught, and the line simply
            // stays hidden.
            try {
                if (null != bean.extraInfo) {
                    final MyAccountCapitalBean accountCapitalBean = GsonUtils.GSON.fromJson(bean.extraInfo, MyAccountCapitalBean.class);
                    // The amount is compared with zero through DecimalUtil; for example 12.50
                    // shows as 12.50元, while 0 or a negative amount keeps the line hidden.
                    if (null != accountCapitalBean && null != accountCapitalBean.totalAmount && DecimalUtil.subtractToFloat(accountCapitalBean.totalAmount, "0") > 0) {
                        holder.desc.setText(accountCapitalBean.totalAmount + "元");
                        holder.desc.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }else {
            holder.desc.setVisibility(View.INVISIBLE);

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout attributes on the item's root view are not
        // applied and the grid assigns default layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_redpacket_tab_service_item, null);
        return new ServiceItemHolder(view);
    }

    class ServiceItemHolder extends RecyclerView.ViewHolder {
        public BaseDraweeView icon;
        public TextView name, desc;
        public TextView redPoint;

        public ServiceItemHolder(View itemView) {
            super(itemView);
            icon = (BaseDraweeView) itemView.findViewById(R.id.item_menu_icon);
            name = (TextView) itemView.findViewById(R.id.item_menu_name);
            desc = (TextView) itemView.findViewById(R.id.item_menu_des);
            redPoint = (TextView) itemView.findViewById(R.id.red_point);
        }
    }
}
