/*
 * Base fragment that connects to the app's data managers. On attach it fetches two module managers
 * from AppModuleMgr, module 3 as ServiceDataMgrVersion200 and module 2 as
 * ServiceDataMgrVersion110. It registers itself as their data callback and with ServiceManager,
 * and undoes those three registrations on detach. Subclasses send requests through the getters and
 * handle replies in eventCallback.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import com.minofen.insurance.module.AppModuleMgr;

import com.minofen.insurance.module.version110.ServiceDataMgrVersion110;
import com.minofen.insurance.module.version200.ServiceDataMgrVersion200;

public class FragmentBaseAll extends ZAFragmentBase {
	ServiceDataMgrVersion200 moduleDataServiceMgr;
	ServiceDataMgrVersion110 moduleDataServiceMgrNative;
	IAppServiceDataMgr appServiceDataMgr;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The casts require modules 3 and 2 to supply these exact manager types, otherwise a
		// ClassCastException is thrown during attach.
		moduleDataServiceMgr = (ServiceDataMgrVersion200) AppModuleMgr.instance
				.getAppModule(3)
				.getModuleServiceDataMgr();
		moduleDataServiceMgr.setDataCallback(this);

		moduleDataServiceMgrNative = (ServiceDataMgrVersion110) AppModuleMgr.instance
				.getAppModule(2).getModuleServiceDataMgr();
		moduleDataServiceMgrNative.setDataCallback(this);

		// Only fetched, not registered, so onDetach has nothing to undo for it.
		appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
		
		ServiceManager.getInstance().registerCallback(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregistering mirrors onAttach so a detached fragment no longer receives callbacks. The
		// getters return null before the first onAttach.
		moduleDataServiceMgr.removeDataCallback(this);
		moduleDataServiceMgrNative.removeDataCallback(this);
		ServiceManager.getInstance().unregisterCallback(this);
	}
	
	public ServiceDataMgrVersion200 getModuleDataServiceMgr() {
		return moduleDataServiceMgr;
	}
	
	/**
	 * Returns the same object as getModuleDataServiceMgr.
	 */
	public ServiceDataMgrVersion200 getModuleDataServiceMgrVersion200() {
		return moduleDataServiceMgr;
	}

	public ServiceDataMgrVersion110 getModuleDataServiceMgrNative() {
		return moduleDataServiceMgrNative;
	}

	public IAppServiceDataMgr getAppServiceDataMgr() {
		return appServiceDataMgr;
	}

	/**
	 * The action bar's right panel, or null when the screen's bar has none.
	 */
	public View getActionBarRightView() {
		// Also returns null while the fragment has no activity.
		Activity activity = getActivity();
		return activity == null ? null : activity.findViewById(R.id.actionbar_right_panel);
	}
	

}
