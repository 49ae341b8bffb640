/*
 * Holds whether an update is available along with its details. When both are present, it opens the
 * update screen on the main thread, but only while ActivityLifecycleDispatcher reports the app in
 * foreground. Callers set the flag and the modal before calling showUpdateIfNeeded; the modal
 * reaches the screen serialized in a Bundle.
 */
package com.minofen.base.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ThreadUtils;

import java.io.Serializable;

public class AppUpgradeManager {
    private static AppUpgradeManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpdateActivityModal updateModal;
    private boolean updateAvailable;

    private AppUpgradeManager() {

    }

    public static AppUpgradeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 62, new Class[0],
                AppUpgradeManager.class);
        if (result.isSupported) {
            return (AppUpgradeManager) result.result;
        }
        if (instance == null) {
            instance = new AppUpgradeManager();
        }

        return instance;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setUpdateModal(UpdateActivityModal modal) {
        updateModal = modal;
    }

    public UpdateActivityModal getUpdateModal() {
        return updateModal;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void showUpdateIfNeeded(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 63, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Both values are checked on the calling thread; if either is missing, nothing is posted.
        if (updateModal != null && isUpdateAvailable()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // The foreground state and updateModal are read when the runnable runs, not
                    // when it was posted, so a setUpdateModal in between changes what is sent.
                    if (ActivityLifecycleDispatcher.getInstance().isAppInForeground()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Update_Activity_Modal", updateModal);

                        new AppRouter().navigate(context, "zaapp://zai.update", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
            });
        }
    }

    /**
     * Serializable so that putSerializable can store it in the Bundle under
     * "Update_Activity_Modal".
     */
    public static class UpdateActivityModal implements Serializable {
        public String imageUrl;
        public String materialId;
        public String apkUrl;
        public boolean forceUpdate;
    }
}
