package com.minofen.insurance.module.fragment;

import android.app.Activity;

import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import com.minofen.insurance.module.AppModuleMgr;

import dataservice.ModuleServiceDataMgrImpl;

/**
 * Base fragment that receives callbacks from two module data managers and from ServiceManager for
 * as long as it is attached.
 */
public class FragmentBaseAll extends ZAFragmentBase {
	ModuleServiceDataMgrImpl moduleDataServiceMgr;
	ModuleServiceDataMgrImpl moduleDataServiceMgrNative;
	IAppServiceDataMgr appServiceDataMgr;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Callbacks are registered here and removed in onDetach. The getters return null before
		// the fragment is attached.
		moduleDataServiceMgr = (ModuleServiceDataMgrImpl) AppModuleMgr.instance
				.getAppModule(3)
				.getModuleServiceDataMgr();
		moduleDataServiceMgr.registerCallback(this);

		moduleDataServiceMgrNative = (ModuleServiceDataMgrImpl) AppModuleMgr.instance
				.getAppModule(2).getModuleServiceDataMgr();
		moduleDataServiceMgrNative.registerCallback(this);

		appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();
		
		ServiceManager.getInstance().registerCallback(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		moduleDataServiceMgr.unregisterCallback(this);
		moduleDataServiceMgrNative.unregisterCallback(this);
		ServiceManager.getInstance().unregisterCallback(this);
	}
	
	public ModuleServiceDataMgrImpl getModuleDataServiceMgr() {
		return moduleDataServiceMgr;
	}
	
	/**
	 * Returns the same manager as getModuleDataServiceMgr.
	 */
	public ModuleServiceDataMgrImpl getModuleDataServiceMgrVersion200() {
		return moduleDataServiceMgr;
	}

	public ModuleServiceDataMgrImpl getModuleDataServiceMgrNative() {
		return moduleDataServiceMgrNative;
	}

	public IAppServiceDataMgr getAppServiceDataMgr() {
		return appServiceDataMgr;
	}
	

}
