/*
 * Keeps the "mine" page sections in CacheUtils so they can be shown before fresh data arrives.
 * Every key is a fixed prefix, then for some sections a channel, resource, module or contact code,
 * then the current account id, so each account reads and writes its own entries. ensureAccountId
 * fills the shared accountId lazily before keys are built, and clear() drops it so the next call
 * reads it again. Getters return null on a miss except getAppBar and getFamily.
 */
package com.minofen.insurance.minev3;

import android.text.TextUtils;

import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.manager.UserManager;

public class MineCacheManager {

    /**
     * Shared instance returned by getInstance; the private constructor keeps other code from
     * creating more.
     */
    public static MineCacheManager INSTANCE = new MineCacheManager();

    public static MineCacheManager getInstance() {
        return INSTANCE;
    }

    public String accountId;

    /**
     * Key prefixes; the account id, and for some sections a code, is appended directly after them.
     */
    public String appBarKey = "KEY_CASH_MINE_APPBAR";
    public String cmsKey = "KEY_CASH_MINE_CMS";
    public String floorServiceKey = "KEY_CASH_MINE_SERVICE";
    public String messageKey = "KEY_CASH_MINE_MESSAGE";
    public String familyCellKey = "KEY_CASH_MINE_FAMILY_CELL";
    public String serviceCellKey = "KEY_CASH_MINE_SERVICE_CELL";
    public String financeKey = "KEY_CASH_MINE_FINANCE";
    public String familyContactsKey = "KEY_CASH_MINE_FAMILY_CONTEACTS";
    public String todoListKey = "KEY_CASH_MINE_TODO_LIST";

    public String familyQrKey = "app_my_qrqm_family";
    public String serviceQrKey = "app_my_qrqm_service";
    public String propertyQrKey = "app_my_qrqm_property";

    private MineCacheManager() {

    }

    public MineAppBarData getAppBar() {
        ensureAccountId();
        MineAppBarData mineAppBarData = CacheUtils.getObject(appBarKey + accountId, MineAppBarData.class);
        // A miss yields an empty MineAppBarData instead of null, and getFamily does the same with
        // its response type.
        return mineAppBarData == null ? new MineAppBarData() : mineAppBarData;
    }

    public MineFloorDataDto getFamilyQr() {
        ensureAccountId();
        // Reads the entry written by putFamilyQr, which stores whatever it is given, including
        // null.
        return CacheUtils.getObject(floorServiceKey + familyQrKey + accountId, MineFloorDataDto.class);
    }

    public MineFloorDataDto getServiceQr() {
        ensureAccountId();
        // Matches what putServiceQr wrote only when that dto's channelCode equals serviceQrKey,
        // since putServiceQr keys by channel code.
        MineFloorDataDto familyQrDto = CacheUtils.getObject(floorServiceKey + serviceQrKey + accountId, MineFloorDataDto.class);
        LogUtils.debug("===> getMineSercieCash  cash servicecode = " + GsonUtils.toJson(familyQrDto));

        // replace each service entry with its separately cached cell, where one exists
        if (familyQrDto != null && familyQrDto.services != null) {
            // The loaded list is changed in place by index: services [A with moduleCode "x", B
            // with null moduleCode] becomes [cached cell for "x", B] when putServiceCell stored a
            // cell for "x", and stays unchanged otherwise.
            for (int i = 0; i < familyQrDto.services.size(); i++) {
                MineFloorServiceCellDto item = familyQrDto.services.get(i);
                if (item.moduleCode != null) {
                    MineFloorServiceCellDto serviceCellDto = getServiceCell(item.moduleCode);
                    LogUtils.debug("===> load service cell cash servicecode = " + item.moduleCode + " content == " + GsonUtils.toJson(serviceCellDto));
                    if (serviceCellDto != null) {
                        familyQrDto.services.set(i, serviceCellDto);
                    }
                }
            }
        }

        return familyQrDto;
    }

    public MineCmsServiceInfo getNaviCms() {
        ensureAccountId();
        // Finds entries that putCms stored with resourceCode "my_page_navi"; getWidgetCms does the
        // same for "my_page_widget".
        return CacheUtils.getObject(cmsKey + "my_page_navi" + accountId, MineCmsServiceInfo.class);
    }

    public MineCmsServiceInfo getWidgetCms() {
        ensureAccountId();
        return CacheUtils.getObject(cmsKey + "my_page_widget" + accountId, MineCmsServiceInfo.class);
    }

    public MineFloorServiceInfo getFinance() {
        ensureAccountId();
        return CacheUtils.getObject(financeKey + accountId, MineFloorServiceInfo.class);
    }

    public MyFamilyResponse getFamily() {
        ensureAccountId();
        MyFamilyResponse familyResponse = CacheUtils.getObject(familyContactsKey + accountId, MyFamilyResponse.class);
        return familyResponse == null ? new MyFamilyResponse() : familyResponse;
    }

    public MineToDoListInfo getTodoList() {
        ensureAccountId();
        return CacheUtils.getObject(todoListKey + accountId, MineToDoListInfo.class);
    }

    public MineFloorDataDto getFamilyCell(String contactId) {
        ensureAccountId();
        // Mirrors putFamilyCell's key of prefix, contact id and account id, but does not reject an
        // empty contactId.
        return CacheUtils.getObject(familyCellKey + contactId + accountId, MineFloorDataDto.class);
    }

    public MineFloorServiceCellDto getServiceCell(String moduleCode) {
        // putServiceCell never stores a cell without a module code, so the lookup is skipped for
        // null or empty codes.
        if (TextUtils.isEmpty(moduleCode)) {
            return null;
        }
        ensureAccountId();
        return CacheUtils.getObject(serviceCellKey + moduleCode + accountId, MineFloorServiceCellDto.class);
    }

    /**
     * Lazily loads the current account id that scopes all cache keys.
     */
    public String ensureAccountId() {
        // Looks up only when the cached id is null or empty; if the lookup also yields empty, keys
        // end with that value and the next call asks again.
        if (TextUtils.isEmpty(accountId)) {
            accountId = UserManager.getInstance().getAccountId();
        }
        return accountId;
    }

    public void clear() {
        // Only the id is dropped; entries already stored in CacheUtils stay and are found again
        // once the same account id is read back.
        accountId = null;
    }


    public void putAppBar(MineAppBarData mineAppBarData) {
        if (mineAppBarData != null) {
            ensureAccountId();
            LogUtils.debug(" putMineAppBarCash accountid  ===> " + accountId + "  mineAppBarData " + GsonUtils.toJson(mineAppBarData));
            CacheUtils.putObject(appBarKey + accountId, mineAppBarData);
        }
    }

    public void putFamilyQr(MineFloorDataDto mineFloorDataDto) {
        ensureAccountId();
        CacheUtils.putObject(floorServiceKey + familyQrKey + accountId, mineFloorDataDto);
    }
    
    public void putServiceQr(MineFloorDataDto mineFloorDataDto) {
        // The channel code is part of the key, so data without one is dropped silently.
        if (mineFloorDataDto != null && !TextUtils.isEmpty(mineFloorDataDto.channelCode)) {
            ensureAccountId();
            LogUtils.debug("putMineFloorServiceCash  code  " + mineFloorDataDto.channelCode + "  data =" + GsonUtils.toJson(mineFloorDataDto));
            CacheUtils.putObject(floorServiceKey + mineFloorDataDto.channelCode + accountId, mineFloorDataDto);
        }
    }

    public void putCms(MineCmsServiceInfo cmsServiceInfo) {
        // resourceCode becomes the key discriminator, which keeps navi and widget entries apart.
        if (cmsServiceInfo != null && !TextUtils.isEmpty(cmsServiceInfo.resourceCode)) {
            ensureAccountId();
            CacheUtils.putObject(cmsKey + cmsServiceInfo.resourceCode + accountId, cmsServiceInfo);
        }
    }

    public void putFinance(MineFloorServiceInfo mineFloorServiceInfo) {
        if (mineFloorServiceInfo != null) {
            ensureAccountId();
            CacheUtils.putObject(financeKey + accountId, mineFloorServiceInfo);
        }
    }

    public void putFamily(MyFamilyResponse myFamilyResponse) {
        if (myFamilyResponse != null) {
            ensureAccountId();
            CacheUtils.putObject(familyContactsKey  + accountId, myFamilyResponse);
        }
    }

    public void putTodoList(MineToDoListInfo mineMessageDataDto) {
        if (mineMessageDataDto != null) {
            ensureAccountId();
            CacheUtils.putObject(todoListKey  + accountId, mineMessageDataDto);
        }
    }

    public void putFamilyCell(MineFloorDataDto familyCellDto, String contactId) {
        if (familyCellDto != null && !TextUtils.isEmpty(contactId)) {
            ensureAccountId();
            CacheUtils.putObject(familyCellKey + contactId + accountId, familyCellDto);
        }
    }

    public void putServiceCell(MineFloorServiceCellDto serviceCellDto) {
        // moduleCode is the key discriminator and is what getServiceQr later uses to swap this
        // cell into the floor's services list.
        if (serviceCellDto != null && !TextUtils.isEmpty(serviceCellDto.moduleCode)) {
            ensureAccountId();
            LogUtils.debug("putMineServiceFloorCeelCash  code  " + serviceCellDto.moduleCode + "  data =" + GsonUtils.toJson(serviceCellDto));

            CacheUtils.putObject(serviceCellKey + serviceCellDto.moduleCode + accountId, serviceCellDto);
        }
    }

}
