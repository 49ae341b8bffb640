/*
 * Keeps two in-memory lookup tables of customer-service CMS items, one for the app and one for
 * mobile, each keyed by the productCode read from an item's extroInfo JSON. The singleton seeds
 * both tables from cached programs when it is built, so lookups work before any network call. Each
 * load method posts a CMS program request. On success it rebuilds its table and overwrites its
 * cache from the first returned program, or clears both when none comes back, then reports to the
 * caller's callback on the main thread. Tables are replaced whole through volatile fields, never
 * changed in place.
 */
package com.minofen.user.manager;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleCallback;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerServiceManager {
    /**
     * Created eagerly at class load, so the constructor's cache reads happen on the first use of
     * this class.
     */
    private static final CustomerServiceManager INSTANCE = new CustomerServiceManager();
    /**
     * Null means no program is held, or the held program had no materials. The getters then return
     * null for every code.
     */
    private volatile HashMap<String, CMSItem> appServiceItems;
    private volatile HashMap<String, CMSItem> mobileServiceItems;

    private CustomerServiceManager() {
        appServiceItems = buildItemMap(CacheUtils.getObject("app_customer_service", CMSProgram.class));
        mobileServiceItems = buildItemMap(CacheUtils.getObject("mobile_customer_service", CMSProgram.class));
    }

    public static CustomerServiceManager getInstance() {
        return INSTANCE;
    }

    // Keys each item by the "productCode" found in its extroInfo JSON.
    private HashMap<String, CMSItem> buildItemMap(CMSProgram program) {
        // A missing or empty program yields null rather than an empty map, which the getters treat
        // the same as "nothing loaded".
        if (program == null || program.getMaterialVOList() == null || program.getMaterialVOList().size() == 0) {
            return null;
        }
        HashMap<String, CMSItem> ret = new HashMap<>();
        for (int i = 0; i < program.getMaterialVOList().size(); i++) {
            CMSItem item = program.getMaterialVOList().get(i);
            if (item == null) {
                continue;
            }
            try {
                // Items whose extroInfo fails to parse are skipped by the empty catch. An item
                // without a productCode is stored under the null key, because HashMap accepts it.
                Map<String, String> extra = GsonUtils.GSON.fromJson(item.getExtroInfo(), Map.class);
                if (extra != null) {
                    // When two items share a productCode, the later one in the list replaces the
                    // earlier, so the last one wins.
                    ret.put(extra.get("productCode"), item);
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Returns null both when no table is held and when the code is not in it.
     */
    public CMSItem getAppItem(String code) {
        if (appServiceItems == null) {
            return null;
        }
        return appServiceItems.get(code);
    }

    /**
     * The type argument is not read here; it is handed back unchanged to the callback so the
     * caller can tell its requests apart.
     */
    public void loadAppPrograms(final int type, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> codes = new ArrayList<>();
        codes.add("app_customer_service");
        params.put("programCode", codes);
        params.put("isNeedPage", "1");
        params.put("isNeedChild", "1");
        params.put("isNeedMaterial", "1");
        // A page size of 1000 on page 1 asks for every item in a single page.
        params.put("pageSize", "1000");
        params.put("currPage", "1");

        NetCaller.sendWithBody(CMSProgramBean.class, HttpMethod.POST, ApiUrls.cmsProgramV241Url(),
                params, false, new SimpleCallback<CMSProgramBean>() {
                    @Override
                    public void onSuccess(final CMSProgramBean bean) {
                        // The table and cache are updated before the callback is posted, so a
                        // callback that calls getAppItem sees the new items. An empty response
                        // also wipes the cached program.
                        if (bean == null || bean.cmsProgram == null || bean.cmsProgram.size() == 0) {
                            clearAppProgram();
                        } else {
                            setAppProgram(bean.cmsProgram.get(0));
                        }
                        // The callback is posted to the main thread's handler. Its null check runs
                        // there, so a null callback only skips the report.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataBack(type, bean);
                                }
                            }
                        });
                        super.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(final ResponseBase response) {
                        // On failure the existing table and cache stay as they were, and the
                        // callback gets onNoData.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onNoData(type, response);
                                }
                            }
                        });
                        super.onFailure(response);
                    }
                });
    }

    /**
     * The program is persisted under the same key the constructor reads, so the next start
     * restores this table.
     */
    public void setAppProgram(CMSProgram program) {
        appServiceItems = buildItemMap(program);
        CacheUtils.putObject("app_customer_service", program);
    }

    public CMSItem getMobileItem(String code) {
        if (mobileServiceItems == null) {
            return null;
        }
        return mobileServiceItems.get(code);
    }

    /**
     * Clears both memory and the cache, so the next start also begins with no app items.
     */
    public void clearAppProgram() {
        appServiceItems = null;
        CacheUtils.putObject("app_customer_service", null);
    }

    public void loadMobilePrograms(final int type, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> codes = new ArrayList<>();
        codes.add("mobile_customer_service");
        params.put("programCode", codes);
        params.put("isNeedPage", "1");
        params.put("isNeedChild", "1");
        params.put("isNeedMaterial", "1");
        params.put("pageSize", "1000");
        params.put("currPage", "1");
        // Differs from the app request only in the program code and this extra applyChannel field.
        params.put("applyChannel", "1");

        NetCaller.sendWithBody(CMSProgramBean.class, HttpMethod.POST, ApiUrls.cmsProgramV241Url(),
                params, false, new SimpleCallback<CMSProgramBean>() {
                    @Override
                    public void onSuccess(final CMSProgramBean bean) {
                        if (bean == null || bean.cmsProgram == null || bean.cmsProgram.size() == 0) {
                            clearMobileProgram();
                        } else {
                            setMobileProgram(bean.cmsProgram.get(0));
                        }
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataBack(type, bean);
                                }
                            }
                        });
                        super.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(final ResponseBase response) {
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onNoData(type, response);
                                }
                            }
                        });
                        super.onFailure(response);
                    }
                });
    }

    /**
     * Mirrors setAppProgram, using the mobile table and cache key.
     */
    public void setMobileProgram(CMSProgram program) {
        mobileServiceItems = buildItemMap(program);
        CacheUtils.putObject("mobile_customer_service", program);
    }

    /**
     * After this, getMobileItem returns null for every code until a program is set again.
     */
    public void clearMobileProgram() {
        mobileServiceItems = null;
        CacheUtils.putObject("mobile_customer_service", null);
    }
}
