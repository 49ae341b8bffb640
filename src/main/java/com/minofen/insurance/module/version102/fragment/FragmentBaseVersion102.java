/*
 * Base class for module fragments that wires them to the shared data managers. onAttach fetches
 * the service data managers of app modules 1 and 3 and the app-level manager from AppModuleMgr. It
 * then registers the fragment as data callback with both modules and with DataServiceV3, and
 * onDetach unregisters it from the same three. Subclasses reach the managers through the getters,
 * which hold valid values only between attach and detach.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;

import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.version102.ServiceDataMgrVersion102;
import com.minofen.insurance.module.version200.ServiceDataMgrVersion200;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

/**
 * 模块Fragment基类
 */
public class FragmentBaseVersion102 extends ZAFragmentBase {
    ServiceDataMgrVersion102 moduleServiceDataMgrVersion102;
    ServiceDataMgrVersion200 moduleServiceDataMgrVersion200;
    IAppServiceDataMgr appServiceDataMgr;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes module 1 returns a ServiceDataMgrVersion102; any other type throws
        // ClassCastException during attach.
        moduleServiceDataMgrVersion102 = (ServiceDataMgrVersion102) AppModuleMgr.instance.getAppModule(1).getModuleServiceDataMgr();
        moduleServiceDataMgrVersion102.setDataCallback(this);

        moduleServiceDataMgrVersion200 = (ServiceDataMgrVersion200) AppModuleMgr.instance.getAppModule(3).getModuleServiceDataMgr();
        moduleServiceDataMgrVersion200.setDataCallback(this);

        appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();

        DataServiceV3.getInstance().setDataCallback(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing the callbacks in onDetach stops the managers from calling back into a detached
        // fragment.
        moduleServiceDataMgrVersion102.removeDataCallback(this);
        moduleServiceDataMgrVersion200.removeDataCallback(this);
        DataServiceV3.getInstance().removeDataCallback(this);
    }

    public ServiceDataMgrVersion102 getModuleDataServiceMgr() {
        return moduleServiceDataMgrVersion102;
    }

    public ServiceDataMgrVersion200 getModuleDataServiceMgrVersion200() {
        return moduleServiceDataMgrVersion200;
    }

    public IAppServiceDataMgr getAppServiceDataMgr() {
        return appServiceDataMgr;
    }
}
