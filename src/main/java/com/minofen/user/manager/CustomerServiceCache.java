/*
 * Keeps an in-memory map from product code to the customer-service CMS item, so callers can look
 * up an item without waiting on the network. The singleton is built eagerly, and its constructor
 * rebuilds the map from the program last saved in preferences under "app_customer_service".
 * fetchCustomerService asks the server for that program. It then either saves the first returned
 * program or clears the cache, and reports to the caller on the main thread. The map is never
 * edited in place: each rebuild assigns a new one to the volatile field.
 */
package com.minofen.user.manager;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleResultCallback;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerServiceCache {

    private final static CustomerServiceCache INSTANCE = new CustomerServiceCache();

    /**
     * Null whenever nothing is cached: the saved program was absent or empty, or clear() ran.
     * Readers must handle that.
     */
    private volatile HashMap<String, CMSItem> cache;

    private CustomerServiceCache() {
        this.cache = buildCache(PrefsUtil.getObject("app_customer_service", CMSProgram.class));
    }

    public static CustomerServiceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null both when there is no cache and when the code has no entry.
     */
    public CMSItem getItem(String productCode) {
        return cache == null ? null : cache.get(productCode);
    }

    public void fetchCustomerService(final int code, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> programCodes = new ArrayList<>();
        programCodes.add("app_customer_service");
        params.put("programCode", programCodes);
        // Requests one program with its child items and materials, unpaged, so the page fields are
        // left empty.
        params.put("isNeedPage", "0");
        params.put("isNeedChild", "1");
        params.put("isNeedMaterial", "1");
        params.put("pageSize", "");
        params.put("currPage", "");

        NetCaller.requestWithParams(CMSProgramBean.class, HttpMethod.POST, ApiEndpoints.getCmsProgramV241Url(), params, false, new SimpleResultCallback<CMSProgramBean>() {
            @Override
            public void onResponseError(final ResponseBase base) {
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataCallback != null)
                            dataCallback.onNoData(code, base);
                    }
                });

                super.onResponseError(base);
            }

            @Override
            public void onSuccess(final CMSProgramBean bean) {

                // An empty or missing program list also wipes the saved copy, so the next startup
                // begins with no cache.
                if (bean == null || bean.cmsProgram == null || bean.cmsProgram.size() == 0) {
                    clear();
                } else {
                    saveProgram(bean.cmsProgram.get(0));
                }

                // The caller gets the raw bean on the main thread, even when the cache was just
                // cleared.
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataCallback != null)
                            dataCallback.onDataBack(code, bean);
                    }
                });

                super.onSuccess(bean);
            }
        });
    }

    /**
     * Replaces the in-memory map and persists the program, so a later constructor run rebuilds the
     * same map.
     */
    public void saveProgram(CMSProgram program) {
        cache = buildCache(program);
        PrefsUtil.putObject("app_customer_service", program);
    }

    // Items are keyed by the "productCode" found in each item's extra-info JSON.
    public HashMap<String, CMSItem> buildCache(CMSProgram program) {
        // Returns null, not an empty map, so getItem treats "no materials" the same as "never
        // loaded".
        if (program == null || program.getMaterialVOList() == null || program.getMaterialVOList().size() == 0) {
            return null;
        }

        HashMap<String, CMSItem> cache = new HashMap<>();
        for (int i = 0; i < program.getMaterialVOList().size(); i++) {
            CMSItem item = (CMSItem) program.getMaterialVOList().get(i);
            if (item == null)
                continue;
            try {
                String extra = item.getExtroInfo();
                Map map = null;
                // Any parse or cast failure skips only this item. An item without "productCode" is
                // stored under a null key. When two items share a code, the later one wins.
                map = GsonUtils.GSON.fromJson(extra, Map.class);
                if (map != null) {
                    String key = (String) map.get("productCode");
                    cache.put(key, item);
                }
            } catch (Exception e) {
                continue;
            }

        }

        return cache;
    }

    /**
     * Clears memory and the stored copy together, so a restart does not bring back stale items.
     */
    public void clear() {
        cache = null;
        PrefsUtil.putObject("app_customer_service", (Object) null);
    }
}
