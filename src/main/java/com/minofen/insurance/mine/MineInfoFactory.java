/*
 * Builds fixed local defaults for the three resource slots of the "mine" page: navigation,
 * services and tools. Each builder returns a new MineCmsServiceInfo holding a resource code and
 * four MineServiceBean entries. Each entry has a service code, display name, goto URL, image URL
 * and local drawable id. getAllInfos puts the slots in a list in that order. No state is kept
 * between calls.
 */
package com.minofen.insurance.mine;

import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;

/**
 * The class has no fields, so any instance can be reused; every getAllInfos call builds new
 * objects.
 */
public class MineInfoFactory {

    /**
     * 我的我的保单资源位
     */
    private MineCmsServiceInfo buildNavigationInfo() {
        // data is given a fresh list here before any add, so callers receive a list they can
        // change without touching other slots.
        MineCmsServiceInfo cmsInfo = new MineCmsServiceInfo();
        cmsInfo.data = new ArrayList<>();
        cmsInfo.resourceCode = "my_page_navi";
        MineServiceBean info = new MineServiceBean();
        // Entries keep insertion order, so the page shows policy, claims, insurance card, then
        // service orders.
        info.serviceCode = "baodan";
        info.materialName = "保单";
        // The JSON params object is written straight into the query part, without URL encoding.
        info.gotoUrl = "zaapp://zai.policy?params={\"mode\":\"all\"}";
        info.imageUrl = "buffer_img::\"0\"";
        // Every entry in this class uses the same imageUrl string, so only bufferImageId tells the
        // icons apart.
        info.bufferImageId = R.drawable.mine_baodan_pre_icon;
        cmsInfo.data.add(info);
        MineServiceBean infoList = new MineServiceBean();
        infoList.serviceCode = "lipei";
        infoList.materialName = "理赔";
        infoList.gotoUrl = "zaapp://zai.claim?";
        infoList.imageUrl = "buffer_img::\"0\"";
        infoList.bufferImageId = R.drawable.mine_lipei_pre_icon;
        cmsInfo.data.add(infoList);
        MineServiceBean infoCard = new MineServiceBean();
        infoCard.serviceCode = "baoxianka";
        infoCard.materialName = "保险卡";
        infoCard.gotoUrl = "zaapp://zai.policy.card?params={ \"type\": \"1\" }";
        infoCard.imageUrl = "buffer_img::\"0\"";
        infoCard.bufferImageId = R.drawable.mine_baoxianka_pre_icon;
        cmsInfo.data.add(infoCard);
        MineServiceBean infoService = new MineServiceBean();
        infoService.serviceCode = "fuwudingdan";
        infoService.materialName = "服务订单";
        infoService.gotoUrl = "zaapp://zai.my.service.order?";
        infoService.imageUrl = "buffer_img::\"0\"";
        infoService.bufferImageId = R.drawable.mine_fuwudindan;
        cmsInfo.data.add(infoService);
        return cmsInfo;
    }

    /**
     * 我的资源位
     */
    private MineCmsServiceInfo buildServiceInfo() {
        // This slot mixes web addresses and in-app routes, so anything opening gotoUrl must handle
        // both kinds.
        MineCmsServiceInfo cmsInfo = new MineCmsServiceInfo();
        cmsInfo.data = new ArrayList<>();
        cmsInfo.resourceCode = "my_page_service";
        MineServiceBean friendInfo = new MineServiceBean();
        friendInfo.serviceCode = "friends";
        friendInfo.materialName = "邀请好友";
        friendInfo.gotoUrl = "https://jf.insurer.example/mgm/index#/";
        friendInfo.imageUrl = "buffer_img::\"0\"";
        friendInfo.bufferImageId = R.drawable.mine_yaoqinghaoyou_pre_icon;
        cmsInfo.data.add(friendInfo);
        MineServiceBean customInfo = new MineServiceBean();
        customInfo.serviceCode = "customerService";
        customInfo.materialName = "客服";
        // Some query values are already percent-encoded, so this string should be passed on as it
        // stands and not encoded again.
        customInfo.gotoUrl =
                "https://im2.insurer.example/zaim/?tenantID=TENANT_ID&groupID=GROUP_ID&themeID=ServiceMy&channel=app&biz=APP%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&subject=%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&color=green&noHeader";
        customInfo.imageUrl = "buffer_img::\"0\"";
        customInfo.bufferImageId = R.drawable.mine_kefu_pre_icon;
        cmsInfo.data.add(customInfo);
        MineServiceBean walletInfo = new MineServiceBean();
        walletInfo.serviceCode = "redPackage";
        walletInfo.materialName = "红包余额";
        walletInfo.gotoUrl = "zaapp://zai.wallet.balance?";
        walletInfo.imageUrl = "buffer_img::\"0\"";
        walletInfo.bufferImageId = R.drawable.mine_redpacket_pre_icon;
        cmsInfo.data.add(walletInfo);
        MineServiceBean bankInfo = new MineServiceBean();
        // The account security entry has an empty serviceCode, while the three entries before it
        // have names.
        bankInfo.serviceCode = "";
        bankInfo.materialName = "账号安全";
        bankInfo.gotoUrl = "zaapp://zai.account.security.center";
        bankInfo.imageUrl = "buffer_img::\"0\"";
        bankInfo.bufferImageId = R.drawable.mine_zhanghuanq_pre_icon;
        cmsInfo.data.add(bankInfo);
        return cmsInfo;
    }

    /**
     * 我的工具资源位
     */
    private MineCmsServiceInfo buildWidgetInfo() {
        MineCmsServiceInfo cmsInfo = new MineCmsServiceInfo();
        cmsInfo.data = new ArrayList<>();
        cmsInfo.resourceCode = "my_page_widget";
        MineServiceBean aboutInfo = new MineServiceBean();
        // All four tool entries share the same single-space serviceCode, so that field alone
        // cannot tell them apart.
        aboutInfo.serviceCode = " ";
        aboutInfo.materialName = "银行卡";
        aboutInfo.gotoUrl = "zaapp://zai.infocenter.bankcard";
        aboutInfo.imageUrl = "buffer_img::\"0\"";
        aboutInfo.bufferImageId = R.drawable.mine_yinhangka_pre_icon;
        cmsInfo.data.add(aboutInfo);
        MineServiceBean memberInfo = new MineServiceBean();
        memberInfo.serviceCode = " ";
        memberInfo.materialName = "常用联系人";
        memberInfo.gotoUrl = "zaapp://zai.user.contact";
        memberInfo.imageUrl = "buffer_img::\"0\"";
        memberInfo.bufferImageId = R.drawable.mine_lianxiren_pre_icon;
        cmsInfo.data.add(memberInfo);
        MineServiceBean insuranceInfo = new MineServiceBean();
        insuranceInfo.serviceCode = " ";
        insuranceInfo.materialName = "利息计算器";
        insuranceInfo.gotoUrl = "zaapp://zai.cash.loans.calculate?";
        insuranceInfo.imageUrl = "buffer_img::\"0\"";
        insuranceInfo.bufferImageId = R.drawable.mine_lixijisuanqi_pre_icon;
        cmsInfo.data.add(insuranceInfo);
        MineServiceBean housekeeperInfo = new MineServiceBean();
        housekeeperInfo.serviceCode = " ";
        housekeeperInfo.materialName = "意见反馈";
        housekeeperInfo.gotoUrl = "zaapp://zai.my.suggestions?";
        housekeeperInfo.imageUrl = "buffer_img::\"0\"";
        housekeeperInfo.bufferImageId = R.drawable.mine_yijianfankui_pre_icon;
        cmsInfo.data.add(housekeeperInfo);
        return cmsInfo;
    }

    /**
     * Returns three slots in fixed order: navigation, service, widget. Every builder always
     * returns a new object, so each null check passes. The object that gets added is a second
     * instance built by a new call.
     */
    public ArrayList<MineCmsServiceInfo> getAllInfos() {
        ArrayList<MineCmsServiceInfo> infos = new ArrayList<>();

        if (buildNavigationInfo() != null) {
            infos.add(buildNavigationInfo());
        }

        if (buildServiceInfo() != null) {
            infos.add(buildServiceInfo());
        }

        if (buildWidgetInfo() != null) {
            infos.add(buildWidgetInfo());
        }

        // The list always has size 3 and belongs to the caller.
        return infos;
    }
}
