/*
 * Registers this module with the app by reporting module number 2, building its service-data
 * manager and data-transaction objects when initModuleBase runs, and mapping string keys to the
 * fragment classes it can show. initModuleBase must be called before getModuleServiceDataMgr or
 * getModuleDataTransaction, because both just return fields that stay null until then.
 */
package com.minofen.insurance.module.version110;

import android.content.Context;

import com.minofen.insurance.module.baseinterface.AbstractModuleBase;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.module.version110.fragment.AccountSecurityFragment;
import com.minofen.insurance.module.version110.fragment.CropPicFragment;
import com.minofen.insurance.module.version110.fragment.FaceProxyFragment;
import com.minofen.insurance.module.version110.fragment.GestureSettingFragment;
import com.minofen.insurance.module.version110.fragment.GoodDetailFragment;
import com.minofen.insurance.module.version110.fragment.KillProductListFragment;
import com.minofen.insurance.module.version110.fragment.MyOrderFragment;
import com.minofen.insurance.module.version110.fragment.MyPointFragment;
import com.minofen.insurance.module.version110.fragment.ScanFaceFragment;
import com.minofen.insurance.module.version110.fragment.SeckillSuccessFragment;
import com.minofen.insurance.module.version110.fragment.WinnerListFragment;
import com.minofen.insurance.module.version110.fragment.YiYuanProductListFragment;

import java.util.HashMap;
import java.util.Map;

public class ModuleBaseVersion110 extends AbstractModuleBase {
    @Override public int moduleID() {
        return 2;
    }

    DataTransactionVersion110 moduleDataTransactionVersion110;
    ServiceDataMgrVersion110 moduleServiceDataMgrVersion110;

    /**
     * Filled on the first call to getModuleFragmentMap and null until then.
     */
    protected Map<String, Class<?>> fragmentMap;

    /**
     * The base setup runs first. The manager is then given the application context rather than the
     * passed one, so it keeps a context that lives as long as the app. The data transaction wraps
     * whatever getAppDataTransaction returns at this point.
     */
    @Override public void initModuleBase(Context context) {
        super.initModuleBase(context);
        moduleServiceDataMgrVersion110 = new ServiceDataMgrVersion110();
        moduleServiceDataMgrVersion110.initData(this, context.getApplicationContext());
        moduleDataTransactionVersion110 = new DataTransactionVersion110(getAppDataTransaction());
    }

    /**
     * Builds the key-to-fragment-class table on the first call and returns that same map on every
     * later call. Keys match exactly as written, so a caller must use "CROPPIC_FRAGMENT" in upper
     * case but "myorder" in lower case.
     */
    @Override public Map<String, Class<?>> getModuleFragmentMap() {
        if (fragmentMap != null) {
            return fragmentMap;
        }
        fragmentMap = new HashMap<>();
        fragmentMap.put("yiyuan_product_list", YiYuanProductListFragment.class);
        fragmentMap.put("pre_kill_product_list", KillProductListFragment.class);
        fragmentMap.put("winner_list", WinnerListFragment.class);
        fragmentMap.put("good_detail_fragment", GoodDetailFragment.class);
        fragmentMap.put("seckill_fragment", SeckillSuccessFragment.class);
        fragmentMap.put("myorder", MyOrderFragment.class);
        fragmentMap.put("CROPPIC_FRAGMENT", CropPicFragment.class);
        fragmentMap.put("mypoint", MyPointFragment.class);
        fragmentMap.put("account_security", AccountSecurityFragment.class);

        fragmentMap.put("scan_face", ScanFaceFragment.class);
        fragmentMap.put("face_login_proxy", FaceProxyFragment.class);
        fragmentMap.put("GESTURE_SETTING_FRAGMENT", GestureSettingFragment.class);
        return fragmentMap;
    }

    @Override public ModuleServiceDataMgr getModuleServiceDataMgr() {
        return moduleServiceDataMgrVersion110;
    }

    @Override public IModuleDataTransaction getModuleDataTransaction() {
        return moduleDataTransactionVersion110;
    }
}
