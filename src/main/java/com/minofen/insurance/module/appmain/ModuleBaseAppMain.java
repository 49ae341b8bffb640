package com.minofen.insurance.module.appmain;

import android.content.Context;

import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.datatransaction.ZADataTransaction;
import com.minofen.insurance.datatransaction.ZADataTransactionByCmd;
import com.minofen.insurance.module.baseinterface.AbstractModuleBase;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.ui.fragment.GestureEditFragment;
import com.minofen.insurance.ui.fragment.GestureForgetFragment;
import com.minofen.insurance.ui.fragment.GestureVerifyFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-main module. It reports itself as the main module and owns the data transaction objects
 * the getters return; all of them are null until initModuleBase runs.
 */
public class ModuleBaseAppMain extends AbstractModuleBase {

    IAppDataTransaction appDataTransaction;
    IAppServiceDataMgr appServiceDataMgr;
    IAppDataTransactionByCmd appDataTransactionByCmd;

    AppMainModuleTransaction appMainModuleTransaction;

    @Override
    public int moduleID() {
        return 0;
    }

    @Override
    public void initModuleBase(Context c) {
        super.initModuleBase(c);
        appDataTransaction = new ZADataTransaction();
        // Stores the application context rather than the one passed in, so the transaction does
        // not keep a shorter-lived caller context.
        appDataTransaction.setContext(c.getApplicationContext()); //ZADataTransaction要Context
        appDataTransactionByCmd = new ZADataTransactionByCmd();
        // Must come after the line above, because it receives appDataTransactionByCmd, which would
        // still be null otherwise.
        appMainModuleTransaction = new AppMainModuleTransaction(appDataTransactionByCmd);
        appServiceDataMgr = new AppServiceDataMgr(this);
    }

    @Override
    public boolean isAppMainModule() {
        return true;
    }

    @Override
    public IAppServiceDataMgr getAppServiceDataMgr() {
        return appServiceDataMgr;
    }

    @Override
    public IAppDataTransaction getAppDataTransaction() {
        return appDataTransaction;
    }

    @Override
    public IAppDataTransactionByCmd getAppDataTransactionByCmd() {
        return appDataTransactionByCmd;
    }

    private Map<String, Class<?>> fragmentMap;

    @Override
    public Map<String, Class<?>> getModuleFragmentMap() {
        // The map is built on the first call; later calls return the same map, so changes a caller
        // makes to it persist.
        if (fragmentMap != null) {
            return fragmentMap;
        }
        fragmentMap = new HashMap<>();
        fragmentMap.put("GESTURE_EDIT_FRAGMENT", GestureEditFragment.class);
        fragmentMap.put("GESTURE_VERIFY_FRAGMENT", GestureVerifyFragment.class);
        fragmentMap.put("GESTURE_FORGET_FRAGMENT", GestureForgetFragment.class);
        return fragmentMap;
    }

    @Override
    public ModuleServiceDataMgr getModuleServiceDataMgr() {
        // Always null for this module, so callers must handle a null manager.
        return null;
    }

    @Override
    public IModuleDataTransaction getModuleDataTransaction() {
        return appMainModuleTransaction;
    }

}
