/*
 * Base for fragments that receive replies from module 3's ServiceDataMgrVersion200 and from the
 * DataServiceV3 singleton. onAttach registers the fragment as the data callback with both, and
 * onDetach removes it, so replies reach it only while it is attached.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;

import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.version200.ServiceDataMgrVersion200;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

public class FragmentBaseVersion200 extends ZAFragmentBase {
    ServiceDataMgrVersion200 moduleServiceDataMgrVersio200;

	public FragmentBaseVersion200()
	{
		super();
	}


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        moduleServiceDataMgrVersio200 = (ServiceDataMgrVersion200)AppModuleMgr.instance.getAppModule(3).getModuleServiceDataMgr();
        moduleServiceDataMgrVersio200.setDataCallback(this);
        DataServiceV3.getInstance().setDataCallback(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        moduleServiceDataMgrVersio200.removeDataCallback(this);
        DataServiceV3.getInstance().removeDataCallback(this);
    }

    public ServiceDataMgrVersion200 getModuleDataServiceMgr()
    {
        // Valid only from onAttach on; before the first attach it returns null.
        return moduleServiceDataMgrVersio200;
    }
}
