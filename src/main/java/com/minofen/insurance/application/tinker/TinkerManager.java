/*
 * For a non-empty path, applies the patch through TinkerPatchHelper, then records the path under
 * last_installed_tinker_patch_path and removes the tinker_path_path preference. A null or empty
 * path does nothing.
 */
package com.minofen.insurance.application.tinker;

import android.content.Context;
import android.text.TextUtils;

import com.minofen.appbasemodule.AppPreferences;
import com.minofen.insurance.module.baseinterface.BaseTinkerPatcher;

import tinkerpatch.TinkerPatchHelper;

public class TinkerManager extends BaseTinkerPatcher {

    @Override
    public void tinkerPatch(Context context, String path) {

        if (!TextUtils.isEmpty(path)) {
            TinkerPatchHelper.applyPatch(context, path);
            AppPreferences.store.putString("last_installed_tinker_patch_path", path);
            AppPreferences.store.remove("tinker_path_path");
        }
    }
}
