/*
 * Base for these fragments. While a fragment is attached, it is registered as a data callback with
 * the service data managers of app modules 2 and 3 and with the DataServiceV3 singleton. On detach
 * it is removed from all three. Subclasses reach the two module managers through the getters,
 * which return null before the first attach.
 */
package com.minofen.insurance.module.version110.fragment;

import android.app.Activity;

import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.version110.ServiceDataMgrVersion110;
import com.minofen.insurance.module.version200.ServiceDataMgrVersion200;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

public class FragmentBaseVersion110 extends ZAFragmentBase {
    ServiceDataMgrVersion110 moduleServiceDataMgrVersion110;
    ServiceDataMgrVersion200 moduleServiceDataMgrVersion200;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The casts require module 2 to supply a ServiceDataMgrVersion110 and module 3 a
        // ServiceDataMgrVersion200; any other type throws ClassCastException during attach.
        moduleServiceDataMgrVersion110 = (ServiceDataMgrVersion110) AppModuleMgr.instance.getAppModule(2)
                .getModuleServiceDataMgr();
        moduleServiceDataMgrVersion110.setDataCallback(this);

        moduleServiceDataMgrVersion200 = (ServiceDataMgrVersion200) AppModuleMgr.instance.getAppModule(3)
                .getModuleServiceDataMgr();
        moduleServiceDataMgrVersion200.setDataCallback(this);

        DataServiceV3.getInstance().setDataCallback(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Depends on onAttach having set both fields; the removal stops a detached fragment from
        // receiving data callbacks.
        moduleServiceDataMgrVersion110.removeDataCallback(this);
        moduleServiceDataMgrVersion200.removeDataCallback(this);
        DataServiceV3.getInstance().removeDataCallback(this);
    }

    public ServiceDataMgrVersion110 getModuleDataServiceMgr() {
        return moduleServiceDataMgrVersion110;
    }

    public ServiceDataMgrVersion200 getModuleDataServiceMgrVersion200() {
        return moduleServiceDataMgrVersion200;
    }

}
