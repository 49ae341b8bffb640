package com.minofen.insurance.module.upgrade;

import static org.junit.Assert.assertTrue;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.insurance.datatransaction.jsonbeans.AppPluginDesc;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeMgrTest {

    @After
    public void removePatchPaths() {
        // AppSettings' preferences outlive the test's application
        AppSettings.prefs.remove("tinker_path_path");
        AppSettings.prefs.remove("last_installed_tinker_patch_path");
    }

    /** A patch the tinker check downloaded is handed to Tinker by the next main screen. */
    @Test
    public void aDownloadedPatchIsInstalledByTheMainScreen() throws Exception {
        AppUpgradeMgr mgr = new AppUpgradeMgr(RuntimeEnvironment.getApplication());
        // as startCheckTinkerFile sets it before its request is answered
        ReflectionHelpers.setField(mgr, "tinkerService", AppModuleMgr.instance.getAppServiceDataMgr());
        AppPluginDesc desc = new AppPluginDesc();
        desc.updateJarUrl = LocalBackend.start().baseUrl() + "patch/all_9.9.9_5.patch";
        mgr.tinkerCallback.eventCallback(127, null, 0, "", desc);
        for (int i = 0; i < 50 && "".equals(AppSettings.prefs.get("tinker_path_path", "")); i++) {
            Thread.sleep(100);
        }

        ActivityController<ZAMainActivity> main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        String installed = AppSettings.prefs.get("last_installed_tinker_patch_path", "");
        main.pause().stop().destroy();
        assertTrue(installed, new File(installed).isFile());
    }
}
