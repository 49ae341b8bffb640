/*
 * Binds a list of MineServiceBean entries to rows that each show an icon, a name, an optional
 * value text (desc) and a red dot. onBindViewHolder runs three helpers that all write the shared
 * desc view. Counts for three service codes come from couponInfo, set through setCouponInfo. The
 * red packet total and the red dot are parsed from JSON in each bean's extraInfo. Tapping a row
 * hands its bean to CmsNavigator, and binding a "baoxianka" row also updates the global guarantee
 * flag in MineStatusManager.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DecimalUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.minev3.MineStatusManager;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.mine.data.MyAccountCapitalBean;
import com.minofen.insurance.minev3.data.MineCouponSubDefinitionInfo;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class CardRedPacketTabAdapter extends RecyclerViewBaseAdapter<MineServiceBean> {

    /**
     * May be null; in that case bindCountText does nothing and desc keeps whatever the earlier
     * helpers set.
     */
    MineCouponSubDefinitionInfo couponInfo;

    /**
     * The raw List must hold MineServiceBean elements, because onBindViewHolder reads mData
     * entries as that type.
     */
    public CardRedPacketTabAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes of the item's root are not
        // applied; RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_redpacket_tab_service_item, null);
        return new VH(view);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row.
     */
    public void setData(List<MineServiceBean> dataset) {
        mData = dataset;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value and does not notify, so visible rows keep their old counts until they
     * are bound again.
     */
    public void setCouponInfo(MineCouponSubDefinitionInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VH vh = (VH) holder;

        final MineServiceBean bean = mData.get(position);
        // Both helpers first reset desc to INVISIBLE because rows are recycled, so updateRedDot
        // runs before bindRedPacketAmount and does not hide the red packet total. bindCountText
        // runs last so its visibility wins for the three counted codes.
        updateRedDot(vh, bean);
        bindRedPacketAmount(vh, bean);
        vh.name.setText("" + bean.materialName);
        ImageLoader.display((SimpleDraweeView) vh.icon, (Object) bean.imageUrl);
        bindCountText(vh, bean);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures this position's bean, so a recycled row gets a fresh
                // listener on each bind.
                CmsNavigator.getInstance().jumpMineService(mContext, bean);
            }
        });
    }

    /**
     * Handles only three codes; any other code leaves desc untouched. For example, "baoxianka"
     * with insuranceCount "3" shows "3张" and with an empty value shows "0张". "point" shows the
     * value as is, or "0". "weixinhongbao" with "12.5" shows "12.5元", or "0.0元" when empty.
     */
    private void bindCountText(VH vh, MineServiceBean bean) {
        if (bean == null) {
            return;
        }
        if (couponInfo != null) {

            if ("baoxianka".equals(bean.serviceCode)) {
                vh.desc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(couponInfo.insuranceCount)) {
                    vh.desc.setText(couponInfo.insuranceCount + "张");
                    vh.desc.setVisibility(View.VISIBLE);
                } else {
                    vh.desc.setText("0张");
                }
            } else if ("point".equals(bean.serviceCode)) {
                vh.desc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(couponInfo.point)) {
                    vh.desc.setText(couponInfo.point);
                } else {
                    vh.desc.setText("0");
                }
            } else if ("weixinhongbao".equals(bean.serviceCode)) {
                vh.desc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(couponInfo.redEnvelope)) {
                    vh.desc.setText(couponInfo.redEnvelope + "元");
                } else {
                    vh.desc.setText("0.0元");
                }
            }
        }
    }

    /**
     * Shows the dot only for "baoxianka". It reads the first promptConutInfo entry of the parsed
     * extraInfo, and that entry's menuType must equal the service code. notClickConut must also be
     * non-empty and not "0" (for example "2"). Any parse or null failure is swallowed, leaving the
     * dot hidden.
     */
    private void updateRedDot(VH vh, MineServiceBean bean) {
        if (vh == null || bean == null) {
            return;
        }
        vh.desc.setVisibility(View.INVISIBLE);
        vh.redDot.setVisibility(View.GONE);
        if ("baoxianka".equals(bean.serviceCode)) {
            // Cleared before parsing, so the global flag ends up true only when the last bound
            // "baoxianka" row actually showed a dot.
            MineStatusManager.getInstance().setGuaranteeEnabled(false);
            //显示小红点
            if (bean.extraInfo != null) {
                try {
                    MineTabServiceCountInfo info = JsonUtils.gson.fromJson(bean.extraInfo,
                            MineTabServiceCountInfo.class);
                    if (info.promptConutInfo != null && info.promptConutInfo.size() > 0) {
                        MineTabServiceCountDTO dto = info.promptConutInfo.get(0);
                        if (dto != null && !TextUtils.isEmpty(dto.menuType) && bean.serviceCode.equals(dto.menuType)) {
                            if (!TextUtils.isEmpty(dto.notClickConut) && !dto.notClickConut.equals("0")) {
                                vh.redDot.setVisibility(View.VISIBLE);
                                MineStatusManager.getInstance().setGuaranteeEnabled(true);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only for "redPackage" rows. It parses extraInfo as MyAccountCapitalBean and shows the total
     * only when it is above zero. For example, "8.80" gives "8.80元", while "0.00" stays hidden.
     * Exceptions from parsing or subtraction are swallowed, leaving desc invisible.
     */
    private void bindRedPacketAmount(VH vh, MineServiceBean bean) {
        if (vh == null || bean == null) {
            return;
        }

        vh.desc.setVisibility(View.INVISIBLE);

        if ("redPackage".equals(bean.serviceCode)) {
            try {
                if (bean.extraInfo != null) {
                    MyAccountCapitalBean info = JsonUtils.gson.fromJson(bean.extraInfo,
                            MyAccountCapitalBean.class);
                    if (info != null) {
                        if (info.totalAmount != null && DecimalUtils.subtractToFloat(info.totalAmount, "0") > 0) {
                            vh.desc.setText(info.totalAmount + "元");
                            vh.desc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        } else {
            vh.desc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    class VH extends RecyclerView.ViewHolder {
        public BaseDraweeView icon;
        public TextView name;
        public TextView desc;
        public TextView redDot;

        public VH(View view) {
            super(view);
            icon = (BaseDraweeView) view.findViewById(R.id.item_menu_icon);
            name = (TextView) view.findViewById(R.id.item_menu_name);
            desc = (TextView) view.findViewById(R.id.item_menu_des);
            redDot = (TextView) view.findViewById(R.id.red_point);
        }
    }
}
