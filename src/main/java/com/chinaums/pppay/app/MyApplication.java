/*
 * Holds process-wide state for the payment plugin. init runs its body once per process: it copies
 * build-time manifest metadata into EnvConfig, stores the application context and calls init on a
 * fixed array of plugin modules. getString2, verifyPackage and exitApp read the stored context or
 * module array, so they need init to have run first. verifyPackage builds a checksum from the
 * APK's dex entry CRCs and hands it to a native check. exitApp clears the PaySession fields,
 * finishes the tracked activities and releases the modules, and it ends the process only outside
 * SDK mode.
 */
package com.chinaums.pppay.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.chinaums.pppay.PaySession;
import com.chinaums.pppay.util.EnvConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MyApplication {
	
	private static MyApplication instance;	
	
	private List<Activity> activities = new ArrayList<Activity>();
	private static Context appContext;
	private static boolean initialized = false;
	private static PluginModule[] modules;
	
	public static MyApplication getInstance(){
		if (instance == null){
			instance = new MyApplication();	
		}
		return instance;
	}
	
	public static String getString2(int resId) {
		return appContext.getResources().getString(resId).toString();
	}
	
	public static void init(Context app) {
		if (!initialized) {
            //获取构建时设置的配置项
            try {
                // Any exception while reading metadata is swallowed, which leaves the EnvConfig
                // defaults in place; the context and modules below are still set up.
                PackageManager packageManager = app.getPackageManager();// 获取packagemanager
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);// 获取应用信息
                String env = applicationInfo.metaData.getString("CurrentEnvironment");
                if(!EnvConfig.isEmpty(env)) {//有设置配置项，则使用设置的环境
                    EnvConfig.environment=env;
                }
                // Defaults to false when the PPPaySDK key is absent.
                EnvConfig.pppSdk=applicationInfo.metaData.getBoolean("PPPaySDK",false);
            } catch (Exception e) {
            }

            appContext = app.getApplicationContext();
			// Modules are initialized in this array order, and exitApp releases them in the same
			// order.
			modules = new PluginModule[]{
                    NetworkModule.getInstance(),
                    StorageModule.getInstance(),
                    LoggerModule.getInstance(),
                    PaymentModule.getInstance(),
                    SecurityModule.getInstance(),
                    UiModule.getInstance()};
			for (PluginModule m : modules){
				m.init(appContext);				
			}
			initialized = true;
		}

	}

	private static native int nativeCheckPackage(String checksum);
	//应用程序入口dex的检验和
	private static String getDexChecksum(Context context){
		String apkPath=context.getPackageCodePath();
		ZipFile f=null;
		try {
			long crc=0;
			f=new ZipFile(apkPath);
			ZipEntry e1=f.getEntry("classes.dex");
			ZipEntry e2=f.getEntry("classes2.dex");
			crc=e1.getCrc();
			// The int cast keeps the 32-bit CRC, and toHexString prints it unsigned with no
			// leading zeros. For example, 0x00ABCDEF gives "ABCDEF", and a second dex entry's hex
			// is appended after it.
			String crc1=Integer.toHexString((int)crc).toUpperCase(),crc2="";
			if(e2!=null) {
                crc2 = Integer.toHexString((int)e2.getCrc()).toUpperCase();
            }
			return crc1+crc2;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when opening or reading the APK fails, so the checksum is empty.
		return "";
	}					

	public static Context getAppContext(){
		return appContext;
	}
	
	public static boolean verifyPackage(){
		String crc=getDexChecksum(appContext);
		Log.i("PPPlugin", "currentSha=" + crc);
		int result=nativeCheckPackage(crc);
		Log.i("PPPlugin", "checkResult=" + result);
        // A native result of 0 passes the check, and SDK mode passes regardless of that result.
        return result == 0|| EnvConfig.pppSdk;
    }

	static{
		// Runs on class load, so the library is loaded before any native method of this class is
		// called.
		System.loadLibrary("qmf_tool");
	}				
	
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	public final void exitApp() {			
		PaySession.sessionActive = false;
		PaySession.sessionParams = null;
		PaySession.orderInfo = null;
		PaySession.userInfo = null;
		PaySession.cardInfo = null;
		
		for(Activity activity:activities) {					
			if(activity != null) activity.finish();						
		}	
		for (PluginModule m : modules){
			if (m != null) m.release();
        }
        // In SDK mode the process is left running, so the host app survives the exit.
        if(!EnvConfig.pppSdk) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
	}
	
	/**
	 * Finishes the tracked activities but leaves PaySession, the modules and the list itself as
	 * they are.
	 */
	public final void finishActivities() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
	}
}
