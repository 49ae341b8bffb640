package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.minev3.MineStatusManager;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.minev3.floor.components.tabservice.MineTabServiceCellViewHolder;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

/**
 * Binds one MineServiceBean to a tab-service cell. The content is redrawn only when the bean's md5
 * changes, but badge counts are fetched again on every bind.
 */
public class MineTabServiceCellBinder extends BaseCell<MineServiceBean> {

    MineTabServiceCellViewHolder viewHolder;
    String lastMd5;

    public MineTabServiceCellBinder(MineTabServiceCellViewHolder viewHolder, Context context) {
        super(context);
        this.viewHolder = viewHolder;
    }

    public void bindService(final MineServiceBean service) {
        // A null holder or bean leaves the cell as it was.
        if (viewHolder == null || service == null) {
            return;
        }
        // The listener and the count fetch run before the md5 check, so the badge keeps refreshing
        // even when the cell content is unchanged.
        bindCouponListener(service);
        handleServiceCode(service.serviceCode);
        // While lastMd5 is null, nothing is skipped. A bean whose md5 equals the last bound one
        // skips the redraw.
        if (lastMd5 != null && lastMd5.equals(service.getMd5())) {
            return;
        }
        lastMd5 = service.getMd5();
        // updateBadge reads data.serviceCode, so data must be assigned before a count callback
        // arrives.
        data = service;
        viewHolder.menuName.setText("" + service.materialName);

        // Image URLs containing "buffer_img::" take the bundled resource in bufferImageId instead
        // of loading the string. An empty URL shows the placeholder.
        if (service.imageUrl != null && service.imageUrl.contains("buffer_img::")) {
            viewHolder.menuIcon.setImageResource(service.bufferImageId);
        } else {
            if (TextUtils.isEmpty(service.imageUrl)) {
                viewHolder.menuIcon.setImageResource(R.drawable.place_holder_image_2);
            } else {
                ImageLoader.display((SimpleDraweeView) viewHolder.menuIcon, (Object) service.imageUrl);
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsNavigator.getInstance().jumpMineService(context, service);
            }
        });
    }

    /**
     * "baodan" and "lipei" fetch counts under their own code. "couponReward" fetches under
     * "baoxianka" and also drives the guarantee flag. Other codes fetch nothing.
     */
    public void handleServiceCode(String code) {
        if ("baodan".equals(code) || "lipei".equals(code)) {
            if (provider != null) {
                provider.loadTabServiceCount(0, code, new DataCallback() {
                    @Override
                    public void onDataBack(int apiId, Object t) {
                        updateBadge(code, (MineTabServiceCountInfo) t);
                    }

                    @Override
                    public void onNoData(int apiId, ResponseBase response) {

                    }
                });
            }
        } else if ("couponReward".equals(code)) {
            provider.loadTabServiceCount(0, "baoxianka", new DataCallback() {
                @Override
                public void onDataBack(int apiId, Object t) {
                    MineTabServiceCountInfo info = (MineTabServiceCountInfo) t;
                    // The badge shows only when the first prompt entry has an unclicked count that
                    // is non-empty and not "0". Every other case hides it and clears the flag.
                    if (info.promptConutInfo != null && info.promptConutInfo.size() > 0) {
                        MineTabServiceCountDTO dto = info.promptConutInfo.get(0);
                        if (dto != null && !TextUtils.isEmpty(dto.notClickConut)
                                && !dto.notClickConut.equals("0")) {
                            viewHolder.redPoint.setVisibility(View.VISIBLE);
                            viewHolder.spaceView.setVisibility(View.VISIBLE);
                            MineStatusManager.getInstance().setGuaranteeEnabled(true);
                        } else {
                            viewHolder.redPoint.setVisibility(View.GONE);
                            viewHolder.spaceView.setVisibility(View.GONE);
                            MineStatusManager.getInstance().setGuaranteeEnabled(false);
                        }
                    } else {
                        viewHolder.redPoint.setVisibility(View.GONE);
                        viewHolder.spaceView.setVisibility(View.GONE);
                        MineStatusManager.getInstance().setGuaranteeEnabled(false);
                    }
                }

                @Override
                public void onNoData(int apiId, ResponseBase response) {

                }
            });
        }
    }

    /**
     * Counts arrive through the anonymous callbacks in handleServiceCode, so this callback has
     * nothing to do.
     */
    @Override
    public void onDataBack(int apiId, Object t) {

    }

    @Override
    public void onNoData(int apiId, ResponseBase response) {
        super.onNoData(apiId, response);
    }

    /**
     * Hides the badge and clears the flag for this type first, so a stale badge never survives. It
     * reappears only when the first entry's menuType equals the bound serviceCode and its
     * unclicked count is non-zero.
     */
    private void updateBadge(String type, MineTabServiceCountInfo info) {
        viewHolder.redPoint.setVisibility(View.GONE);
        viewHolder.spaceView.setVisibility(View.GONE);
        MineStatusManager.getInstance().setEnabledByType(type, false);

        if (info.promptConutInfo != null && info.promptConutInfo.size() > 0) {
            MineTabServiceCountDTO dto = info.promptConutInfo.get(0);
            if (dto != null && !TextUtils.isEmpty(dto.menuType) && data.serviceCode.equals(dto.menuType)) {
                if (!TextUtils.isEmpty(dto.notClickConut) && !dto.notClickConut.equals("0")) {
                    viewHolder.redPoint.setVisibility(View.VISIBLE);
                    viewHolder.spaceView.setVisibility(View.VISIBLE);
                    MineStatusManager.getInstance().setEnabledByType(type, true);
                }
            }
        }
    }

    /**
     * Only the "couponReward" cell registers with MineStatusManager. Its onShow and onHide then
     * toggle this cell's red point and spacer.
     */
    private void bindCouponListener(MineServiceBean bean) {
        if (bean == null || !"couponReward".equals(bean.serviceCode)) {
            return;
        }
        MineStatusManager.getInstance().setListener(new MineStatusManager.Listener() {
            @Override
            public void onShow() {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
                viewHolder.spaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                viewHolder.redPoint.setVisibility(View.GONE);
                viewHolder.spaceView.setVisibility(View.GONE);
            }
        });
    }
}
