/*
 * Process-wide holder of home popup state: which types were shown, whether a popup has popped, a
 * per-type cache, and popup entities restored from a cache. The constructor loads that cached
 * PopCashInfo once, when the singleton is created at class load. clearCache resets only the shown
 * types, the type cache and the popped flag.
 */
package com.minofen.insurance.helper.homepopup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.user.data.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePopupManager {
    public static String cashTag = "HOMEPOPCASHTAG";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so the cache read in the constructor happens when the class first
     * initializes.
     */
    public static HomePopupManager instance = new HomePopupManager();
    ArrayList<HomePopupEntity.ENIUM_POPUPSTYPE> shownTypes = new ArrayList<>();
    boolean popped = false;
    boolean showing = false;
    HashMap<HomePopupEntity.ENIUM_POPUPSTYPE, Object> typeCache = new HashMap<>();
    PopCashInfo cashInfo;
    ArrayList<HomePopupEntity> cashEntities;

    private HomePopupManager() {
        // The cache key is cashTag followed by the device identifier. If nothing is stored,
        // cashInfo is null and cashEntities stays null.
        cashInfo = CacheManager.getValue(cashTag + DeviceUtils.getDeviceIdentifier(), PopCashInfo.class);
        if (cashInfo != null && cashInfo.cashPopEntityList != null) {
            cashEntities = cashInfo.cashPopEntityList;
        }
    }

    public static HomePopupManager getInstance() {
        return instance;
    }

    public void clearCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3423, new Class[0], Void.TYPE).isSupported) {
            if (typeCache != null) {
                typeCache.clear();
            }
            if (shownTypes != null) {
                shownTypes.clear();
            }
            // Only popped is reset here; showing, cashInfo and cashEntities keep their values.
            popped = false;
        }
    }
}
