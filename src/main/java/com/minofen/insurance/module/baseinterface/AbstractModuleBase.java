/*
 * Gives every module a stored Context and a link to the module registered as ID 0, then routes the
 * service-data manager and both data-transaction getters through that link. initModuleBase must
 * run before any getter is used, because until then the link is null and each getter returns null.
 * The ID 0 module itself keeps a null link, so it has to supply these objects by overriding the
 * getters.
 */
package com.minofen.insurance.module.baseinterface;

import android.content.Context;

import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

public abstract class AbstractModuleBase implements IModuleBase {

    private Context context;
    private IModuleBase appMainModule; //只有moduleID为0（AppMainModule自身）时为null

    public AbstractModuleBase() {

    }

    public Context getContext() {
        return context;
    }

    @Override
    public void initModuleBase(Context context) {
        this.context = context;
        // Skipped for ID 0 so that module never links to itself.
        if (moduleID() != 0) { //not the AppMainModule itself
            this.appMainModule = AppModuleMgr.instance.getAppModule(0);
        }
    }

    @Override
    public boolean isAppMainModule() {
        return false;
    }

    @Override
    public IAppServiceDataMgr getAppServiceDataMgr() {
        if (appMainModule != null) {
            return appMainModule.getAppServiceDataMgr();
        }
        return null;
    }

    @Override
    public IAppDataTransaction getAppDataTransaction() {
        if (appMainModule != null) {
            return appMainModule.getAppDataTransaction();
        }
        return null;
    }

    @Override
    public IAppDataTransactionByCmd getAppDataTransactionByCmd() {
        if (appMainModule != null) {
            return appMainModule.getAppDataTransactionByCmd();
        }
        return null;
    }
}
