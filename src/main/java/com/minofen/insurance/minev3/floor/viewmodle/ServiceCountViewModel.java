/*
 * Binds one service entry with its name, icon and click to CmsNavigator, plus a red dot for
 * unclicked items. Each bindService call asks the provider for counts when the serviceCode is one
 * of three menu types. It redraws the entry only when the bean's MD5 changes. The reply is matched
 * against the bean saved in data to decide the dot.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.minev3.floor.delegate.service2.MineServiceViewHolder;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.MineServiceBean;

import java.util.Arrays;

public class ServiceCountViewModel extends FloorCell<MineServiceBean> {

    MineServiceViewHolder holder;

    /**
     * Only these serviceCodes have counts requested; any other code never shows a dot.
     */
    String[] menuTypes = new String[]{"baodan", "lipei", "baoxianka"};

    String lastMd5;

    public ServiceCountViewModel(MineServiceViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /**
     * Hides the dot first so an old one is cleared. It shows only if the first prompt entry's
     * menuType equals the bound serviceCode and notClickConut is non-empty and not "0". For
     * example "3" shows the dot and "0" hides it.
     */
    private void bindPrompt(MineTabServiceCountInfo data) {
        holder.redPoint.setVisibility(View.GONE);
        if (data.promptConutInfo != null && data.promptConutInfo.size() > 0) {
            MineTabServiceCountDTO o = data.promptConutInfo.get(0);
            if (o != null && !TextUtils.isEmpty(o.menuType)) {
                if (!((MineServiceBean) this.data).serviceCode.equals(o.menuType) || TextUtils.isEmpty(o.notClickConut) || o.notClickConut.equals("0")) {

                } else {
                    holder.redPoint.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void bindService(final MineServiceBean bean) {
        if (holder == null || bean == null) {
            return;
        }

        // Called before the MD5 check so the count refreshes even when the entry itself is
        // unchanged.
        loadCount(bean.serviceCode);

        if (lastMd5 == null || !lastMd5.equals(bean.getMd5())) {
            lastMd5 = bean.getMd5();

            holder.redPoint.setVisibility(View.GONE);
            this.data = bean;
            holder.name.setText("" + bean.materialName);
            // A "buffer_img::" marker loads a bundled resource by id, an empty URL uses the
            // default icon, and any other URL goes to Fresco.
            if (bean.imageUrl != null && bean.imageUrl.contains("buffer_img::")) {
                holder.icon.setImageResource(bean.bufferImageId);
            } else if (TextUtils.isEmpty(bean.imageUrl)) {
                holder.icon.setImageResource(R.drawable.mine_default_icon);
            } else {
                FrescoUtils.setImage(holder.icon, bean.imageUrl);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jumpMineService(context, bean);

                }
            });
        }
    }

    public void loadCount(String menuType) {
        if (menuType == null || !Arrays.asList(menuTypes).contains(menuType)) {
            return;
        }

        if (provider != null) {
            // Uses a fixed request type 0, and onDataBack does not check it.
            provider.loadTabServiceCount(0, menuType, this);
        }
    }

    @Override
    public void onDataBack(int requestType, Object obj) {
        // Assumes the provider returns a MineTabServiceCountInfo for this request.
        MineTabServiceCountInfo data = (MineTabServiceCountInfo) obj;
        bindPrompt(data);
    }

    @Override
    public void onNoData(int requestType, ResponseBase response) {
        super.onNoData(requestType, response);

    }
}
