/*
 * Builds three fixed MineCmsServiceInfo groups, each tagged with its own resourceCode: navigation,
 * services and widgets. Every entry's imageUrl contains the bundled-image marker checked by
 * MineServiceAdapter, so the adapter shows the entry's bufferImageId drawable and loads no remote
 * image. getServiceInfoList builds the groups in a fixed order. serviceCode drives badge matching
 * and click logging in the adapter.
 */
package com.minofen.insurance.mine;

import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;

public class MineServiceProvider {

    /**
     * Four entries under the navigation resource code. The first three codes are the ones that log
     * extra action flags when clicked.
     */
    private MineCmsServiceInfo buildNaviInfo() {
        MineCmsServiceInfo serviceInfo = new MineCmsServiceInfo();
        serviceInfo.data = new ArrayList<>();

        serviceInfo.resourceCode = "my_page_navi";

        MineServiceBean serviceBean = new MineServiceBean();
        // This code also matches counts whose menuType is "baodan", which decides whether this
        // entry gets a badge.
        serviceBean.serviceCode = "baodan";
        serviceBean.materialName = "保单";
        serviceBean.gotoUrl = "zaapp://zai.policy?params={\"mode\":\"all\"}";
        // Only the marker substring matters to the adapter. The icon comes from the bufferImageId
        // set on the next line.
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_baodan_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "lipei";
        serviceBean.materialName = "理赔";
        serviceBean.gotoUrl = "zaapp://zai.claim?";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_lipei_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "baoxianka";
        serviceBean.materialName = "保险卡";
        serviceBean.gotoUrl = "zaapp://zai.policy.card?params={ \"type\": \"1\" }";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_baoxianka_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "fuwudingdan";
        serviceBean.materialName = "服务订单";
        serviceBean.gotoUrl = "zaapp://zai.my.service.order?";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_fuwudindan;
        serviceInfo.data.add(serviceBean);

        return serviceInfo;
    }

    /**
     * Four entries under the service resource code. Two of them open web pages rather than app
     * routes.
     */
    private MineCmsServiceInfo buildServiceInfo() {
        MineCmsServiceInfo serviceInfo = new MineCmsServiceInfo();
        serviceInfo.data = new ArrayList<>();

        serviceInfo.resourceCode = "my_page_service";

        MineServiceBean serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "friends";
        serviceBean.materialName = "邀请好友";
        serviceBean.gotoUrl = "https://points.example/mgm/index#/";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_yaoqinghaoyou_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "customerService";
        serviceBean.materialName = "客服";
        serviceBean.gotoUrl = "https://chat.example/im/?tenantID=YOUR_TENANT_ID&groupID=YOUR_GROUP_ID&themeID=ServiceMy&channel=app&biz=APP%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&subject=%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&color=green&noHeader";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_kefu_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = "redPackage";
        serviceBean.materialName = "红包余额";
        serviceBean.gotoUrl = "zaapp://zai.wallet.balance?";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_redpacket_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        // An empty code never shows a badge, because a count needs a non-empty menuType to match.
        // It also triggers no extra action flag.
        serviceBean.serviceCode = "";
        serviceBean.materialName = "账号安全";
        serviceBean.gotoUrl = "zaapp://zai.account.security.center";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_zhanghuanq_pre_icon;
        serviceInfo.data.add(serviceBean);

        return serviceInfo;
    }

    /**
     * Four entries under the widget resource code, all with a single-space service code.
     */
    private MineCmsServiceInfo buildWidgetInfo() {
        MineCmsServiceInfo serviceInfo = new MineCmsServiceInfo();
        serviceInfo.data = new ArrayList<>();

        serviceInfo.resourceCode = "my_page_widget";

        MineServiceBean serviceBean = new MineServiceBean();
        // A single space counts as non-empty text, so this entry would match only a count whose
        // menuType is also a single space.
        serviceBean.serviceCode = " ";
        serviceBean.materialName = "银行卡";
        serviceBean.gotoUrl = "zaapp://zai.infocenter.bankcard";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_yinhangka_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = " ";
        serviceBean.materialName = "常用联系人";
        serviceBean.gotoUrl = "zaapp://zai.user.contact";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_lianxiren_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = " ";
        serviceBean.materialName = "利息计算器";
        serviceBean.gotoUrl = "zaapp://zai.cash.loans.calculate?";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_lixijisuanqi_pre_icon;
        serviceInfo.data.add(serviceBean);

        serviceBean = new MineServiceBean();
        serviceBean.serviceCode = " ";
        serviceBean.materialName = "意见反馈";
        serviceBean.gotoUrl = "zaapp://zai.my.suggestions?";
        serviceBean.imageUrl = "buffer_img::\"0\"";
        serviceBean.bufferImageId = R.drawable.mine_yijianfankui_pre_icon;
        serviceInfo.data.add(serviceBean);

        return serviceInfo;
    }

    /**
     * Returns the groups in navigation, service, widget order. Callers that show them in sequence
     * rely on this order.
     */
    public ArrayList<MineCmsServiceInfo> getServiceInfoList() {

        ArrayList<MineCmsServiceInfo> serviceInfos = new ArrayList<>();

        // Each builder returns a new non-null object, so all three groups are added every time.
        if (buildNaviInfo() != null) {
            serviceInfos.add(buildNaviInfo());
        }

        if (buildServiceInfo() != null) {
            serviceInfos.add(buildServiceInfo());
        }

        if (buildWidgetInfo() != null) {
            serviceInfos.add(buildWidgetInfo());
        }

        return serviceInfos;
    }
}
