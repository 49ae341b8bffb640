/*
 * Main screen. It asks for the phone-state permission, initialises the shared service data manager
 * with this activity, and shows za_main before the base onCreate. It then acts on launch extras,
 * showing a login-expired tip or starting a forced update check. Finally it hands a patch whose
 * path is stored in preferences to Tinker; in debug builds with no stored path, it loads a fixed
 * test patch file from external storage if present.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.minofen.appbasemodule.PermissionAdapter;
import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.thirdparty.all.ThirdPartInit;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

public class ZAMainActivity extends ZAActivityBase {

    public final static String SIMPLE_NAME = ZAMainActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        //申请电话权限
        requestPhonePermission();


        // Runs before super.onCreate, in which the base class registers its callback with this
        // same manager.
        getAppServiceDataMgr().init(this);
		showFragment("za_main", R.layout.zamain_fragment);
		super.onCreate(savedInstanceState);

        // Both extras default to false when absent.
        boolean checkUpdate = getIntent().getBooleanExtra("checkupdate", false);
        boolean loginExpired = getIntent().getBooleanExtra("KEY_LOGIN_EXPIRES", false);
        if(loginExpired) {
            showResultInfo(getResources().getString(R.string.tip_login_expired));
        }
        if(checkUpdate) {
            ThirdPartInit.getInstance(getApplicationContext()).checkForceUpdate();// 强制升级
        }

        //如果有新的patch，加载patch
        String patchPath = AppSettings.prefs.get("tinker_path_path", "");
        // The pending path is moved to last_installed_tinker_patch_path and removed, so each
        // stored patch is handed to Tinker only once.
        if(!TextUtils.isEmpty(patchPath)) {
            TinkerInstaller.onReceiveUpgradePatch(getApplication(), patchPath);
            AppSettings.prefs.put("last_installed_tinker_patch_path", patchPath);
            AppSettings.prefs.remove("tinker_path_path");

            if(AppBootstrap.config.isDebug()) {
                Toast.makeText(this, "Patch has been loaded from " + patchPath, Toast.LENGTH_LONG).show();
            }
        }else if(AppBootstrap.config.isDebug()){
            String testPatchPath = Environment.getExternalStorageDirectory() + "/1a3b5c7d9.patch";
            if(new File(testPatchPath).exists()) {
                TinkerInstaller.onReceiveUpgradePatch(getApplication(), testPatchPath);
                Toast.makeText(this, "Patch has been loaded from " + testPatchPath, Toast.LENGTH_LONG).show();
            }
        }

	}


    private void requestPhonePermission() {

        getPermissionAdapter().requestPhoneState(new PermissionAdapter.PermissionVerifyCallBack(){

            @Override
            public void onPermissionGet() {
                AppLog.log("requestPhonePermission getIMEI 获得电话权限成功");
            }

            @Override
            public void onPermissionLost() {
                AppLog.log("requestPhonePermission getIMEI 获得电话权限失败，请用户手动设置");
            }

        });
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current for later reads. onCreate does not run again, so checkupdate and
		// KEY_LOGIN_EXPIRES in a new intent are not acted on.
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.log("ZAMainActivity","app_commend");
		getRootFragment().onActivityResult(requestCode, resultCode, data);
	}


}
