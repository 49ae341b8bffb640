/*
 * Keeps the Mine page's data in SpHelper storage, with one entry per user, so the page can be
 * drawn from stored data. Each key is a fixed prefix, then an optional code or id, then the
 * account id, joined with no separator. For example, with user "42", saveServiceFloor for
 * channelCode "app_my_qrqm_service" writes "KEY_CASH_MINE_SERVICEapp_my_qrqm_service42". Every
 * save and get first calls getUserId, which fills the shared userId field that the key then reads.
 * getServiceFloor and getFamily read back what saveServiceFloor wrote for channelCodes
 * "app_my_qrqm_service" and "app_my_qrqm_family". getPageNavi and getPageWidget read what
 * saveCmsService wrote for resourceCodes "my_page_navi" and "my_page_widget".
 */
package com.minofen.insurance.minev3;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeInfo;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.manager.UserManager;

/**
 * Eager singleton: the private constructor and the static instance mean all callers share one
 * userId field.
 */
public class MineCache {
    /**
     * Static hook passed to every PatchProxy.proxy call here; a method runs its own body only when
     * the proxy result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static MineCache instance = new MineCache();
    /**
     * Account id appended to every key; it stays empty until the first getUserId and is reset by
     * clear().
     */
    private String userId;
    /**
     * Each prefix is concatenated directly with the code and userId, so a reader must build
     * exactly the same string the writer did.
     */
    private String appBarKey = "KEY_CASH_MINE_APPBAR";
    private String cmsKey = "KEY_CASH_MINE_CMS";
    private String serviceKey = "KEY_CASH_MINE_SERVICE";
    private String messageKey = "KEY_CASH_MINE_MESSAGE";
    private String familyCellKey = "KEY_CASH_MINE_FAMILY_CELL";
    private String serviceCellKey = "KEY_CASH_MINE_SERVICE_CELL";
    private String financeKey = "KEY_CASH_MINE_FINANCE";
    private String familyContactsKey = "KEY_CASH_MINE_FAMILY_CONTEACTS";
    private String todoListKey = "KEY_CASH_MINE_TODO_LIST";

    public static MineCache getInstance() {
        return instance;
    }

    private MineCache() {
    }

    public String getUserId() {
        // A supported proxy result replaces the return value, and the lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5815, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Re-fetches from UserManager whenever the cached id is null or empty, so an account
            // id that appears later is picked up on the next call.
            if (TextUtils.isEmpty(userId)) {
                userId = UserManager.getInstance().getAccountId();
            }

            return userId;
        }
    }

    /**
     * Stores one floor per channelCode; null data or an empty channelCode writes nothing.
     */
    public void saveServiceFloor(MineFloorDataDto data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5818, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null || TextUtils.isEmpty(data.channelCode)) {
            return;
        }

        // Called only for its side effect of filling userId; the next line reads the field
        // directly.
        this.getUserId();
        SpHelper.putObject(this.serviceKey + data.channelCode + this.userId, data);
    }

    /**
     * Stores one CMS entry per resourceCode for this user; null info or an empty resourceCode is
     * ignored.
     */
    public void saveCmsService(MineCmsServiceInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5819, new Class[]{MineCmsServiceInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (info != null && !TextUtils.isEmpty(info.resourceCode)) {
            this.getUserId();
            SpHelper.putObject(cmsKey + info.resourceCode + userId, info);
        }
    }

    /**
     * The id comes separately from the data; getFamilyCell reads the same key when given that id
     * as its code.
     */
    public void saveFamilyCell(MineFloorDataDto data, String id) {
        if (PatchProxy.proxy(new Object[]{data, id}, this, changeQuickRedirect, false, 5821, new Class[]{MineFloorDataDto.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(id)) {
            this.getUserId();
            SpHelper.putObject(this.familyCellKey + id + this.userId, data);
        }
    }

    /**
     * Finance, family contacts and the to-do list each keep one slot per user, with no code in the
     * key, so each save overwrites the last one.
     */
    public void saveFinance(MineFloorServiceInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5822, new Class[]{MineFloorServiceInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != null) {
            this.getUserId();
            SpHelper.putObject(this.financeKey + this.userId, data);
        }
    }

    public void saveFamilyContacts(MyFamilyResponse data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5823, new Class[]{MyFamilyResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != null) {
            this.getUserId();
            SpHelper.putObject(this.familyContactsKey + this.userId, data);
        }
    }

    public void saveTodoList(MineToDoListInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5824, new Class[]{MineToDoListInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data != null) {
            this.getUserId();
            SpHelper.putObject(this.todoListKey + this.userId, data);
        }
    }

    /**
     * Returns whatever SpHelper.getObject gives back, with no null replacement, unlike
     * getFamilyContacts and getAppBar.
     */
    public MineToDoListInfo getTodoList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5825, new Class[0], MineToDoListInfo.class);
        if (result.isSupported) {
            return (MineToDoListInfo) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.todoListKey + this.userId, MineToDoListInfo.class);
        }
    }

    public MyFamilyResponse getFamilyContacts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5826, new Class[0], MyFamilyResponse.class);
        if (result.isSupported) {
            return (MyFamilyResponse) result.result;
        } else {
            this.getUserId();
            MyFamilyResponse familyContacts = SpHelper.getObject(this.familyContactsKey + this.userId, MyFamilyResponse.class);
            // When nothing is read back, callers get a new empty MyFamilyResponse instead of null.
            if (familyContacts == null) {
                familyContacts = new MyFamilyResponse();
            }

            return familyContacts;
        }
    }

    public MineAppBarData getAppBar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5827, new Class[0], MineAppBarData.class);
        if (result.isSupported) {
            return (MineAppBarData) result.result;
        } else {
            this.getUserId();
            MineAppBarData appBar = SpHelper.getObject(this.appBarKey + this.userId, MineAppBarData.class);
            // As in getFamilyContacts, a missing entry becomes a fresh MineAppBarData, so callers
            // can read it without a null check.
            if (appBar == null) {
                appBar = new MineAppBarData();
            }

            return appBar;
        }
    }

    /**
     * Reads a single service cell stored under serviceCellKey; getServiceFloor uses it to replace
     * cells in the floor.
     */
    public MineFloorServiceCellDto getServiceCell(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 5828, new Class[]{String.class}, MineFloorServiceCellDto.class);
        if (result.isSupported) {
            return (MineFloorServiceCellDto) result.result;
        } else {
            // An empty id returns null before any storage read, so getServiceFloor keeps the
            // original cell.
            if (TextUtils.isEmpty(id)) {
                return null;
            } else {
                this.getUserId();
                return SpHelper.getObject(this.serviceCellKey + id + this.userId, MineFloorServiceCellDto.class);
            }
        }
    }

    /**
     * Unlike getServiceCell, this does not check for an empty code; it builds the key with
     * whatever code it is given.
     */
    public MineFloorDataDto getFamilyCell(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 5829, new Class[]{String.class}, MineFloorDataDto.class);
        if (result.isSupported) {
            return (MineFloorDataDto) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.familyCellKey + code + this.userId, MineFloorDataDto.class);
        }
    }

    /**
     * Same key as saveCmsService with resourceCode "my_page_navi".
     */
    public MineCmsServiceInfo getPageNavi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5831, new Class[0], MineCmsServiceInfo.class);
        if (result.isSupported) {
            return (MineCmsServiceInfo) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.cmsKey + "my_page_navi" + this.userId, MineCmsServiceInfo.class);
        }
    }

    public MineFloorDataDto getFamily() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], MineFloorDataDto.class);
        if (result.isSupported) {
            return (MineFloorDataDto) result.result;
        } else {
            this.getUserId();
            // This key is shared with saveFamily and with saveServiceFloor when channelCode is
            // "app_my_qrqm_family".
            String ID = "app_my_qrqm_family";
            return SpHelper.getObject(this.serviceKey + ID + this.userId, MineFloorDataDto.class);
        }
    }

    /**
     * Unlike the other savers, this has no null check on info; it writes under the same key that
     * getFamily reads.
     */
    public void saveFamily(MineFloorDataDto info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5834, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.getUserId();
        String ID = "app_my_qrqm_family";
        SpHelper.putObject(this.serviceKey + ID + this.userId, info);
    }

    /**
     * Placed after the serviceKey prefix, this gives a key distinct from the "app_my_qrqm_family"
     * one, because the extra "_b" sits before the user id.
     */
    private String familyBKey = "app_my_qrqm_family_b";

    public void saveFamilyGuarantee(MineFamilyGuaranteeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 5835, new Class[]{MineFamilyGuaranteeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.getUserId();
        SpHelper.putObject(this.serviceKey + this.familyBKey + this.userId, info);
    }

    public MineFamilyGuaranteeInfo getFamilyGuarantee() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5836, new Class[0], MineFamilyGuaranteeInfo.class);
        if (result.isSupported) {
            return (MineFamilyGuaranteeInfo) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.serviceKey + this.familyBKey + this.userId, MineFamilyGuaranteeInfo.class);
        }
    }

    /**
     * Loads the floor saved for channelCode "app_my_qrqm_service", then replaces each of its cells
     * with the separately cached cell stored for that cell's moduleCode.
     */
    public MineFloorDataDto getServiceFloor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5837, new Class[0], MineFloorDataDto.class);
        if (result.isSupported) {
            return (MineFloorDataDto) result.result;
        } else {
            this.getUserId();
            String ID = "app_my_qrqm_service";
            MineFloorDataDto data = SpHelper.getObject(this.serviceKey + ID + this.userId, MineFloorDataDto.class);
            // Both checks guard the loop; with no stored floor or no services list, the stored
            // value is returned as read.
            if (data != null && data.services != null) {
                // Swap in the separately cached version of each cell, where one exists
                for (int i = 0; i < data.services.size(); ++i) {
                    MineFloorServiceCellDto cell = (MineFloorServiceCellDto) data.services.get(i);
                    // Example: services [A with moduleCode "x", B with null] and a cached cell X
                    // for "x" give [X, B]. B stays because it has no code, and any cell with no
                    // cached entry also stays.
                    if (cell.moduleCode != null) {
                        MineFloorServiceCellDto freshCell = this.getServiceCell(cell.moduleCode);
                        if (freshCell != null) {
                            // Replaces the entry in the list that was just read, so the returned
                            // floor holds the mix while the stored floor is unchanged.
                            data.services.set(i, freshCell);
                        }
                    }
                }
            }

            return data;
        }
    }

    /**
     * Same key as saveCmsService with resourceCode "my_page_widget".
     */
    public MineCmsServiceInfo getPageWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], MineCmsServiceInfo.class);
        if (result.isSupported) {
            return (MineCmsServiceInfo) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.cmsKey + "my_page_widget" + this.userId, MineCmsServiceInfo.class);
        }
    }

    public MineFloorServiceInfo getFinance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5840, new Class[0], MineFloorServiceInfo.class);
        if (result.isSupported) {
            return (MineFloorServiceInfo) result.result;
        } else {
            this.getUserId();
            return SpHelper.getObject(this.financeKey + this.userId, MineFloorServiceInfo.class);
        }
    }

    /**
     * Only forgets the cached id; stored entries stay. The next getUserId fetches the current
     * account, so later reads and writes use that account's keys.
     */
    public void clear() {
        this.userId = null;
    }
}
