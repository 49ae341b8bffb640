/*
 * Holds one process-wide registry of feature modules and starts patch-plugin loading for the app.
 * setAppContext must come first: on its first call it registers the main module and then versions
 * 102, 110 and 200, each initialised with the application context and each merging its fragment
 * map into the shared ZAFragmentFactory. getAppModule and getAppServiceDataMgr then read from that
 * registry. tryToLoadAppPlugin reads cached server config and, unless the config turns loading
 * off, drives AppUpgradeMgr with a version string derived from the app version.
 */
package com.minofen.insurance.module;

import android.content.Context;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.appmain.ModuleBaseAppMain;
import com.minofen.insurance.module.version102.ModuleBaseVersion102;
import com.minofen.insurance.module.version110.ModuleBaseVersion110;
import com.minofen.insurance.module.version200.ModuleBaseVersion200;
import com.minofen.insurance.module.baseinterface.IModuleBase;
import com.minofen.insurance.module.upgrade.AppUpgradeMgr;

import java.util.ArrayList;
import java.util.List;

public class AppModuleMgr {
	public static final AppModuleMgr instance = new AppModuleMgr();
	Context appContext;
	IModuleBase appMainModule;
	List<IModuleBase> moduleList = new ArrayList<IModuleBase>();

	public static final int MODULE_ID_APPMAIN = 0;
	public static final int MODULE_ID_VERSION102 = 1;
	public static final int MODULE_ID_VERSION110 = 2;
	public static final int MODULE_ID_VERSION200 = 3;
	public static final int MODULE_ID_APPPLUGIN = 9999;

	private AppModuleMgr() {

	}

	public void setAppContext(Context context) {
		// The application context is kept rather than the caller's context, because this singleton
		// outlives any activity passed in.
		appContext = context.getApplicationContext();
		// Later calls only refresh appContext; modules are registered once and keep the context
		// they were initialised with.
		if (appMainModule == null) {
			registerAppMainModule();
			// The built-in modules (their fragment tags and data managers); a plugin loaded later
			// by tryToLoadAppPlugin registers after them.
			registerModule(new ModuleBaseVersion102());
			registerModule(new ModuleBaseVersion110());
			registerModule(new ModuleBaseVersion200());
		}
	}

	// 注册主模块
	public void registerAppMainModule() {
		appMainModule = new ModuleBaseAppMain();
		appMainModule.initModuleBase(appContext);
		moduleList.add(appMainModule);
		ZAFragmentFactory.instance().registerFragmentMap(appMainModule.getModuleFragmentMap());
	}

	public void registerModule(IModuleBase module) {
		if (module != null) {
			module.initModuleBase(appContext);
			moduleList.add(module);
			ZAFragmentFactory.instance().registerFragmentMap(module.getModuleFragmentMap());
		}
	}

	// 按MODULEID 查找已注册的MODULE
	public IModuleBase getAppModule(int moduleID) {
		IModuleBase module = null;

		for (IModuleBase itemModule : moduleList) {
			if (moduleID == itemModule.moduleID()) {
				module = itemModule;
				break;
			}
		}

		return module;
	}

	public IAppServiceDataMgr getAppServiceDataMgr() {
		// appMainModule is set only by registerAppMainModule, so setAppContext must have run
		// before this is called.
		return appMainModule.getAppServiceDataMgr();
	}

	// 加载补丁插件
	public void tryToLoadAppPlugin() {

		AppConfig.instance.putString("KEY_CURRENT_LOAD_PLUGIN", "");

		// Loading stays on when the config, others or forceUpdateFlag is missing; only the exact
		// string "0" turns it off.
		boolean ifEnablePluginLoad = true;
		AppConfigJsonBean appConfig = ZaDataCache.instance.getAppServiceConfigData();
		if (appConfig != null) {
			if (appConfig.others != null && appConfig.others.forceUpdateFlag != null) {
				if (appConfig.others.forceUpdateFlag.equals("0")) {
					// 补丁开关从服务器端关闭加载
					ifEnablePluginLoad = false;
				}
			}

		}

		if (AppEnv.instance.isDevVersion()) {
		}

		if (ifEnablePluginLoad) {
			AppUpgradeMgr mgr = new AppUpgradeMgr(appContext);
			String baseVersion = Utils.getAppVersion(appContext);

			// 开发版本: 版本号截取前三段, 加载调试补丁文件
			if (AppEnv.instance.isDevVersion()) {
				String version[] = Utils.getAppVersion(appContext).split("\\.");
				StringBuilder sb = new StringBuilder();
				int count = 0;
				for (String strItem : version) {
					sb.append(strItem);
					if (count >= 2) {
						break;
					} else {
						sb.append(".");
						count++;
					}
				}
				ZALog.d("split version = " + sb.toString());
				baseVersion = sb.toString();
				mgr.tryToloadDebugPluginFile(baseVersion);
			}

			// 只加载本地已下载插件
			mgr.tryToLoadLocalPlugin(baseVersion);

			// 检查最新插件
			mgr.startCheckUpgradeFile(baseVersion);

			// 检测Tinker文件
			mgr.startCheckTinkerFile(baseVersion);
		}

	}

}
