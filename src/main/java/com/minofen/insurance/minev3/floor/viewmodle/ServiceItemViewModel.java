/*
 * Binds one tool grid item with its name, icon, click routing, an amount label and a corner mark.
 * The label appears only for "redPackage" and the mark only when flagged or, for
 * "customerService", when extraInfo reports a positive result. Both read extraInfo as JSON through
 * Gson. A parse failure is caught and leaves the view hidden. bindService skips beans whose MD5
 * matches the last one bound.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.mine.data.MyAccountCapitalBean;
import com.minofen.insurance.minev3.floor.delegate.tools.ToolItemHolder;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

public class ServiceItemViewModel extends FloorCell<MineServiceBean> {

    String lastMd5;

    ToolItemHolder holder;

    public ServiceItemViewModel(ToolItemHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /**
     * The label is hidden first and shows only for redPackage with a totalAmount above zero. A
     * totalAmount of "12.5" appears as "12.5元".
     */
    private void bindRedPackage(final MineServiceBean bean) {
        if (holder == null || bean == null) {
            return;
        }
        holder.descView.setVisibility(View.INVISIBLE);
        if ("redPackage".equals(bean.serviceCode)) {
            try {
                if (bean.extraInfo != null) {
                    //红包补充了extraInfo 需要从扩展信息中判读是否有红包数据，有需要展示数据
                    MyAccountCapitalBean redPackageBean = GsonUtils.GSON.fromJson(bean.extraInfo, MyAccountCapitalBean.class);
                    if (redPackageBean != null && redPackageBean.totalAmount != null && DecimalUtil.subtractToFloat(redPackageBean.totalAmount, "0") > 0) {
                        holder.descView.setText(redPackageBean.totalAmount + "元");
                        holder.descView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            holder.descView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The mark, when shown, is sized 39 by 16 dp and pinned to the top right of its parent.
     * markIconShow "1" always shows markIcon. Otherwise only customerService with a positive
     * result shows it.
     */
    private void bindMarkIcon(final MineServiceBean bean) {
        holder.iconImage.setVisibility(View.INVISIBLE);
        if (holder == null || bean == null) {
            return;
        }
        if ("1".equals(bean.markIconShow)) {
            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 39.0F), DensityUtils.dpToPx(context, 16.0F));
            holder.iconImage.setVisibility(View.VISIBLE);
            ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            holder.iconImage.setLayoutParams(ivParams);
            FrescoUtils.setImage(holder.iconImage, bean.markIcon);
        } else {

            if ("customerService".equals(bean.serviceCode)) {
                try {
                    if (bean.extraInfo == null) {
                        holder.iconImage.setVisibility(View.INVISIBLE);
                    } else {
                        CustomerServiceInfo serviceInfo = GsonUtils.GSON.fromJson(bean.extraInfo, CustomerServiceInfo.class);
                        if (serviceInfo != null && serviceInfo.result > 0) {
                            holder.iconImage.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 39.0F), DensityUtils.dpToPx(context, 16.0F));
                            ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ivParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            holder.iconImage.setLayoutParams(ivParams);
                            FrescoUtils.setImage(holder.iconImage, bean.markIcon);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void bindService(final MineServiceBean bean) {
        if (holder == null || bean == null) {
            return;
        }

        //相同 不回调
        if (lastMd5 != null && lastMd5.equals(bean.getMd5())) {
            return;
        }

        lastMd5 = bean.getMd5();
        // bindMarkIcon resets this to INVISIBLE and decides the final visibility itself.
        holder.iconImage.setVisibility(View.VISIBLE);
        bindRedPackage(bean);
        bindMarkIcon(bean);
        holder.nameView.setText("" + bean.materialName);
        // Icon choice follows the same three cases used for service entries: bundled resource,
        // default icon, or a Fresco URL.
        if (bean.imageUrl != null && bean.imageUrl.contains("buffer_img::")) {
            holder.iconView.setImageResource(bean.bufferImageId);
        } else if (TextUtils.isEmpty(bean.imageUrl)) {
            holder.iconView.setImageResource(R.drawable.mine_default_icon);
        } else {
            FrescoUtils.setImage(holder.iconView, bean.imageUrl);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsNavigator.getInstance().jumpMineService(context, bean);
            }
        });

    }

}
