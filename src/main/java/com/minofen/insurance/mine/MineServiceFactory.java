/*
 * Builds the hard-coded service sections of the mine page with no network call. getServiceList
 * returns three MineCmsServiceInfo groups in a fixed order, with resource codes "my_page_navi",
 * "my_page_service" and "my_page_widget". Each group holds four MineServiceBean entries carrying a
 * service code, a display name, a target URL, an image string and a bundled drawable id. The
 * builders create fresh objects on each call and share no state. Each method first offers its call
 * to PatchProxy and returns the proxy's result when it reports isSupported.
 */
package com.minofen.insurance.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;

public class MineServiceFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<MineCmsServiceInfo> getServiceList() {

        // When patched, the proxy's result is cast unchecked to the list type and returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5531, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<MineCmsServiceInfo>) proxy.result;
        }
        ArrayList<MineCmsServiceInfo> cmsServiceInfoList = new ArrayList<>();
        // Each builder runs twice, once for the null check and once for the add, giving two
        // distinct objects of which only the second is kept. The unpatched builders never return
        // null, so the list then has three groups; a patched builder that returns null is skipped.
        if (buildPolicyServices() != null) {
            cmsServiceInfoList.add(buildPolicyServices());
        }
        if (buildSupportServices() != null) {
            cmsServiceInfoList.add(buildSupportServices());
        }
        if (buildToolServices() != null) {
            cmsServiceInfoList.add(buildToolServices());
        }

        return cmsServiceInfoList;
    }

    /**
     * 保单服务
     */
    private MineCmsServiceInfo buildPolicyServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5532, new Class[0], MineCmsServiceInfo.class);

        if (proxy.isSupported) {
            return (MineCmsServiceInfo) proxy.result;
        }
        MineCmsServiceInfo policyInfo = new MineCmsServiceInfo();
        policyInfo.data = new ArrayList<>();
        // resourceCode names the group; the beans in data keep their insertion order, which is the
        // order added below.
        policyInfo.resourceCode = "my_page_navi";

        //保单
        MineServiceBean baodan = new MineServiceBean();
        // Each entry is identified by its serviceCode, materialName and gotoUrl; the local
        // variable names in these builders do not always match the entry they hold.
        baodan.serviceCode = "baodan";
        baodan.materialName = "保单";
        // Route parameters ride inline as JSON in the params query value, here mode "all"; the
        // backslashes only escape quotes inside the Java string.
        baodan.gotoUrl = "zaapp://zai.policy?params={\"mode\":\"all\"}";
        // Every entry in all three groups uses this same imageUrl string; bufferImageId gives the
        // bundled drawable specific to each entry.
        baodan.imageUrl = "buffer_img::\"0\"";
        baodan.bufferImageId = R.drawable.mine_baodan_pre_icon;
        policyInfo.data.add(baodan);

        //理赔
        MineServiceBean lipei = new MineServiceBean();
        lipei.serviceCode = "lipei";
        lipei.materialName = "理赔";
        // Some routes end in a bare "?" and others have no query at all; each string is kept
        // exactly as shown.
        lipei.gotoUrl = "zaapp://zai.claim?";
        lipei.imageUrl = "buffer_img::\"0\"";
        lipei.bufferImageId = R.drawable.mine_lipei_pre_icon;
        policyInfo.data.add(lipei);

        //baoxian
        MineServiceBean baoxian = new MineServiceBean();
        baoxian.serviceCode = "baoxianka";
        baoxian.materialName = "保险卡";
        // This JSON has spaces around its key and value, unlike the compact form in the first
        // entry; both parse as the same JSON.
        baoxian.gotoUrl = "zaapp://zai.policy.card?params={ \"type\": \"1\" }";
        baoxian.imageUrl = "buffer_img::\"0\"";
        baoxian.bufferImageId = R.drawable.mine_baoxianka_pre_icon;
        policyInfo.data.add(baoxian);

        //服务订单
        MineServiceBean fuwudinnd = new MineServiceBean();
        fuwudinnd.serviceCode = "fuwudingdan";
        fuwudinnd.materialName = "服务订单";
        fuwudinnd.gotoUrl = "zaapp://zai.my.service.order?";
        fuwudinnd.imageUrl = "buffer_img::\"0\"";
        fuwudinnd.bufferImageId = R.drawable.mine_fuwudindan;
        policyInfo.data.add(fuwudinnd);

        return policyInfo;
    }

    /**
     * 贴心服务模块
     */
    private MineCmsServiceInfo buildSupportServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5533, new Class[0], MineCmsServiceInfo.class);

        if (proxy.isSupported) {
            return (MineCmsServiceInfo) proxy.result;
        }
        MineCmsServiceInfo outerInfo = new MineCmsServiceInfo();
        outerInfo.data = new ArrayList<>();
        outerInfo.resourceCode = "my_page_service";

        //邀请朋友
        MineServiceBean newInsurance = new MineServiceBean();
        newInsurance.serviceCode = "friends";
        newInsurance.materialName = "邀请好友";
        // Unlike the other entries in this group, this target is an https page rather than an app
        // route.
        newInsurance.gotoUrl = "https://jf.insurance-app.example/mgm/index#/";
        newInsurance.imageUrl = "buffer_img::\"0\"";
        newInsurance.bufferImageId = R.drawable.mine_yaoqinghaoyou_pre_icon;
        outerInfo.data.add(newInsurance);

        //客服
        MineServiceBean etins = new MineServiceBean();
        etins.serviceCode = "customerService";
        etins.materialName = "客服";
        // The query is percent-encoded and carries tenant, group, theme, channel, biz and subject
        // values; edits must keep the encoding intact.
        etins.gotoUrl = "https://im2.insurance-app.example/zaim/?tenantID=TENANT_ID_PLACEHOLDER&groupID=GROUP_ID_PLACEHOLDER&themeID=ServiceMy&channel=app&biz=APP%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&subject=%E4%B8%AA%E4%BA%BA%E4%B8%AD%E5%BF%83&color=green&noHeader";
        etins.imageUrl = "buffer_img::\"0\"";
        etins.bufferImageId = R.drawable.mine_kefu_pre_icon;
        outerInfo.data.add(etins);

        //红包
        MineServiceBean redbag = new MineServiceBean();
        redbag.serviceCode = "redPackage";
        redbag.materialName = "红包余额";
        redbag.gotoUrl = "zaapp://zai.wallet.balance?";
        redbag.imageUrl = "buffer_img::\"0\"";
        redbag.bufferImageId = R.drawable.mine_redpacket_pre_icon;
        outerInfo.data.add(redbag);

        //账户安全
        MineServiceBean accountSafe = new MineServiceBean();
        // serviceCode is the empty string here, while every tool entry below uses a single space.
        accountSafe.serviceCode = "";
        accountSafe.materialName = "账号安全";
        accountSafe.gotoUrl = "zaapp://zai.account.security.center";
        accountSafe.imageUrl = "buffer_img::\"0\"";
        accountSafe.bufferImageId = R.drawable.mine_zhanghuanq_pre_icon;
        outerInfo.data.add(accountSafe);

        return outerInfo;
    }

    /**
     * 实用工具模块
     */

    private MineCmsServiceInfo buildToolServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5534, new Class[0], MineCmsServiceInfo.class);

        if (proxy.isSupported) {
            return (MineCmsServiceInfo) proxy.result;
        }
        MineCmsServiceInfo nearbyInfo = new MineCmsServiceInfo();
        nearbyInfo.data = new ArrayList<>();
        nearbyInfo.resourceCode = "my_page_widget";

        //银行卡
        MineServiceBean oversea = new MineServiceBean();
        // All four tool entries share a single-space serviceCode, so it cannot tell them apart;
        // their gotoUrl values do.
        oversea.serviceCode = " ";
        oversea.materialName = "银行卡";
        oversea.gotoUrl = "zaapp://zai.infocenter.bankcard";
        oversea.imageUrl = "buffer_img::\"0\"";
        oversea.bufferImageId = R.drawable.mine_yinhangka_pre_icon;
        nearbyInfo.data.add(oversea);

        //常用联系人
        MineServiceBean checkClaimStatus = new MineServiceBean();
        checkClaimStatus.serviceCode = " ";
        checkClaimStatus.materialName = "常用联系人";
        checkClaimStatus.gotoUrl = "zaapp://zai.user.contact";
        checkClaimStatus.imageUrl = "buffer_img::\"0\"";
        checkClaimStatus.bufferImageId = R.drawable.mine_lianxiren_pre_icon;
        nearbyInfo.data.add(checkClaimStatus);

        //利息计算器
        MineServiceBean carLightingTool = new MineServiceBean();
        carLightingTool.serviceCode = " ";
        carLightingTool.materialName = "利息计算器";
        // Like several routes above, this one ends in a bare "?", while the bank card and contact
        // routes in this group have none.
        carLightingTool.gotoUrl = "zaapp://zai.cash.loans.calculate?";
        carLightingTool.imageUrl = "buffer_img::\"0\"";
        carLightingTool.bufferImageId = R.drawable.mine_lixijisuanqi_pre_icon;
        nearbyInfo.data.add(carLightingTool);

        //意见反馈
        MineServiceBean mineOuterHelp = new MineServiceBean();
        mineOuterHelp.serviceCode = " ";
        mineOuterHelp.materialName = "意见反馈";
        mineOuterHelp.gotoUrl = "zaapp://zai.my.suggestions?";
        mineOuterHelp.imageUrl = "buffer_img::\"0\"";
        mineOuterHelp.bufferImageId = R.drawable.mine_yijianfankui_pre_icon;
        nearbyInfo.data.add(mineOuterHelp);
        return nearbyInfo;
    }
}
