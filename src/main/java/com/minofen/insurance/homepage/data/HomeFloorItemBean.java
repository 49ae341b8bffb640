/*
 * Serializable item shown in a floor: images, text, money parts, links, codes, a login flag,
 * colour and image variants, and an optional family member. It converts itself into an upgrade
 * modal and reads its login flag; both methods first hand the call to PatchProxy.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppUpgradeManager;

import java.io.Serializable;

public class HomeFloorItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String iconImgUrl; // title 图标
    public String serviceImg;
    public String serviceMarkImg; // 角标

    public String title;
    public String summary;
    public String summaryPrefix;
    public String money;
    public String pecuniaryCharacter;
    public String pecuniaryUnit;
    public String isUpdate;
    public String materialId;
    public String adsUrl;
    public String btUrl;
    public String buttonInfo;
    public String activityCode;
    public String serviceCode;
    public String serviceMark;
    public String moduleCode;
    public String moduleName;
    public String isNeedLogin; // 是否需要登录（1:需要  其他：不做约束）
    public String attachInfo;
    public String contentColour;
    public String productSmallImg;
    public String productBigImg;
    public String bannerHeight;
    /**
     * Initialised to 0 and false; no method in this class reads or changes them.
     */
    public int defaultServiceImgId = 0;
    public boolean serviceStarted = false;
    public DLGInviteFamilyMemBean familyMember;

    /**
     * Creates a new modal on each call, copying adsUrl to apkUrl, serviceImg to imageUrl and
     * materialId unchanged.
     */
    public AppUpgradeManager.UpdateActivityModal toUpdateMdal() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4075,
                new Class[]{}, AppUpgradeManager.UpdateActivityModal.class);
        if (proxyResult.isSupported) {
            return (AppUpgradeManager.UpdateActivityModal) proxyResult.result;
        }
        AppUpgradeManager.UpdateActivityModal updateModal = new AppUpgradeManager.UpdateActivityModal();
        updateModal.apkUrl = adsUrl;
        updateModal.imageUrl = serviceImg;
        // True only when isUpdate equals "true" ignoring case: "TRUE" gives true, while null, "1"
        // or "yes" give false.
        updateModal.forceUpdate = "true".equalsIgnoreCase(isUpdate);
        updateModal.materialId = materialId;
        return updateModal;
    }

    public boolean needLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4076,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only the exact string "1" requires login; null, " 1" or "true" all return false.
        if ("1".equals(isNeedLogin)) {
            return true;
        }
        return false;
    }
}
