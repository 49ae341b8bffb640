/*
 * Caches the mine page's app bar, messages, CMS resources, service floors and floor cells in
 * preferences, with one entry per account. Each key is a fixed prefix, sometimes followed by a
 * module, channel, resource or contact code, and then the account id. The account id is loaded
 * lazily from UserManager and reused by every read and write until clearAccount resets it. Writes
 * skip null objects, and skip empty codes where a code forms the key. The service floor is stored
 * whole and also cell by cell, and reading it swaps in any separately cached cells.
 */
package com.minofen.insurance.minev3;

import android.text.TextUtils;

import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineMessageInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.manager.UserManager;

public class MineCashManager {

    //顶栏数据
    public String appBarKey = "KEY_CASH_MINE_APPBAR";
    //CMS相关
    public String cmsKey = "KEY_CASH_MINE_CMS";
    //整个楼层相关字段
    public String serviceKey = "KEY_CASH_MINE_SERVICE";
    //消息数据
    public String messageKey = "KEY_CASH_MINE_MESSAGE";
    //家庭缓存数据
    public String familyCellKey = "KEY_CASH_MINE_FAMILY_CELL";
    public String serviceCellKey = "KEY_CASH_MINE_SERVICE_CELL";

    /**
     * Module codes that the floor getters append after serviceKey; they match only floors saved by
     * putServiceFloor with the same channelCode.
     */
    public String familyModuleKey = "app_my_qrqm_family";
    public String serviceModuleKey = "app_my_qrqm_service";
    public String propertyModuleKey = "app_my_qrqm_property";

    /**
     * Account id that ends every key; while it is empty or null, the next access reloads it from
     * UserManager.
     */
    public String accountId;

    /**
     * Eager single instance created at class load; all callers share its cached accountId.
     */
    public static MineCashManager instance = new MineCashManager();

    private MineCashManager() {

    }

    public static MineCashManager getInstance() {
        return instance;
    }


    public MineAppBarData getAppBar() {
        ensureAccountId();
        // Key example: account A1 gives KEY_CASH_MINE_APPBARA1. A missing entry becomes an empty
        // MineAppBarData, so this getter never returns null.
        MineAppBarData data = PrefsUtil.getObject(appBarKey + accountId, MineAppBarData.class);
        if (data == null) {
            data = new MineAppBarData();
        }
        return data;
    }

    public MineMessageInfo getMessage() {
        ensureAccountId();
        MineMessageInfo info = PrefsUtil.getObject(messageKey + accountId, MineMessageInfo.class);
        if (info == null) {
            info = new MineMessageInfo();
        }
        return info;
    }


    public MineCmsServiceInfo getMyPageNavi() {
        ensureAccountId();
        // Read side of putCms: the entry exists only if a MineCmsServiceInfo with resourceCode
        // my_page_navi was stored, and the result may be null.
        return PrefsUtil.getObject(cmsKey + "my_page_navi" + accountId, MineCmsServiceInfo.class);
    }

    public MineFloorDataDto getPropertyFloor() {
        ensureAccountId();
        return PrefsUtil.getObject(serviceKey + propertyModuleKey + accountId, MineFloorDataDto.class);
    }

    public MineFloorDataDto getFamilyFloor() {
        ensureAccountId();
        return PrefsUtil.getObject(serviceKey + familyModuleKey + accountId, MineFloorDataDto.class);
    }

    public MineFloorDataDto getServiceFloor() {
        ensureAccountId();
        // Reads the floor saved by putServiceFloor under channel app_my_qrqm_service, or null if
        // none is cached.
        MineFloorDataDto data = PrefsUtil.getObject(serviceKey + serviceModuleKey + accountId, MineFloorDataDto.class);
        LogUtils.debug("===> getMineSercieCash  cash servicecode = " + GsonUtils.toJson(data));
        if (data != null) {
            if (data.services != null) {
                MineFloorServiceCellDto dto;
                MineFloorServiceCellDto cell;
                // Each service with a module code is replaced at the same list position by the
                // cell stored through putServiceCell, if one exists; services without a cached
                // cell keep the floor's copy.
                for (int i = 0; i < data.services.size(); i++) {
                    dto = data.services.get(i);
                    if (dto.moduleCode != null) {
                        cell = getServiceCell(dto.moduleCode);
                        LogUtils.debug("===> load service cell cash servicecode = " + dto.moduleCode + " content == " + GsonUtils.toJson(cell));
                        if (cell != null) {
                            data.services.set(i, cell);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * 缓存页面挂件
     */
    public MineCmsServiceInfo getPageWidget() {
        ensureAccountId();
        return PrefsUtil.getObject(cmsKey + "my_page_widget" + accountId, MineCmsServiceInfo.class);
    }

    /**
     * 缓存新人有礼
     */
    public MineCmsServiceInfo getNewGiftBanner() {
        ensureAccountId();
        return PrefsUtil.getObject(cmsKey + "my_NewGift_Banner" + accountId, MineCmsServiceInfo.class);
    }

    public MineFloorServiceCellDto getServiceCell(String moduleCode) {
        // An empty code returns null before the account id is touched, which matches
        // putServiceCell never storing under an empty code.
        if (TextUtils.isEmpty(moduleCode)) {
            return null;
        } else {
            ensureAccountId();
            return PrefsUtil.getObject(serviceCellKey + moduleCode + accountId, MineFloorServiceCellDto.class);
        }
    }

    public void putAppBar(MineAppBarData mineAppBarData) {
        if (mineAppBarData != null) {
            ensureAccountId();
            LogUtils.debug(" putMineAppBarCash accountid  ===> " + accountId + "  mineAppBarData " + GsonUtils.toJson(mineAppBarData));
            PrefsUtil.putObject(appBarKey + accountId, mineAppBarData);
        }
    }

    public void putServiceFloor(MineFloorDataDto data) {
        // The channel code picks the key, so there is one floor per channel per account; for
        // example, channel app_my_qrqm_property with account A1 is later read by getPropertyFloor.
        if (data != null && !TextUtils.isEmpty(data.channelCode)) {
            ensureAccountId();
            LogUtils.debug("putMineFloorServiceCash  code  " + data.channelCode + "  data =" + GsonUtils.toJson(data));
            PrefsUtil.putObject(serviceKey + data.channelCode + accountId, data);
        }
    }


    public synchronized void putFamilyCell(MineFloorDataDto familyCell, String userContactsObjectID) {
        if (null != familyCell && !TextUtils.isEmpty(userContactsObjectID)) {
            ensureAccountId();
            // Keyed by contact object id as well as account; getFamilyCell reads it back with the
            // same id.
            PrefsUtil.putObject(familyCellKey + userContactsObjectID + accountId, familyCell);
        }
    }


    public synchronized void putServiceCell(MineFloorServiceCellDto serviceCell) {
        if (null != serviceCell && !TextUtils.isEmpty(serviceCell.moduleCode)) {
            ensureAccountId();
            LogUtils.debug("putMineServiceFloorCeelCash  code  " + serviceCell.moduleCode + "  data =" + GsonUtils.toJson(serviceCell));
            PrefsUtil.putObject(serviceCellKey + serviceCell.moduleCode + accountId, serviceCell);
        }
    }

    public void putMessage(MineMessageInfo data) {
        if (data != null) {
            ensureAccountId();
            PrefsUtil.putObject(messageKey + accountId, data);
        }
    }


    public synchronized void putCms(MineCmsServiceInfo service) {
        if (null != service && !TextUtils.isEmpty(service.resourceCode)) {
            ensureAccountId();
            // The key uses the resource code, which is how getMyPageNavi, getPageWidget and
            // getNewGiftBanner find their entries; a later write with the same code overwrites the
            // earlier one.
            PrefsUtil.putObject(cmsKey + service.resourceCode + accountId, service);
        }
    }

    public MineFloorDataDto getFamilyCell(String objectID) {
        ensureAccountId();
        return PrefsUtil.getObject(familyCellKey + objectID + accountId, MineFloorDataDto.class);
    }

    public String ensureAccountId() {
        // Fetches only when the cached id is empty, so after an account change the old id stays in
        // use until clearAccount; if UserManager also returns empty, the next call asks again.
        if (TextUtils.isEmpty(accountId)) {
            accountId = UserManager.getInstance().getAccountId();
        }
        return accountId;
    }

    public void clearAccount() {
        // Makes the next ensureAccountId fetch the current account, so later keys use the new
        // suffix; entries already stored are left in place.
        accountId = null;
    }
}
