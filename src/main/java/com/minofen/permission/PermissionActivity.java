package com.minofen.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A transparent screen that asks the system for permissions, or opens the app's page in the
 * system settings, and hands the answer to PermissionChecker2 under the request's id.
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_ID = "permission_request_id";
    private static final String EXTRA_PERMISSIONS = "permission_request_permissions";
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;

    private int requestId;

    static Intent requestIntent(Context context, int id, String[] permissions) {
        return new Intent(context, PermissionActivity.class).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PERMISSIONS, permissions);
    }

    static Intent settingsIntent(Context context, int id) {
        return new Intent(context, PermissionActivity.class).putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(EXTRA_ID, 0);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        } else {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(settings, REQUEST_SETTINGS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            finish();
            // An interrupted request comes back with empty arrays: the asked-for names are kept.
            if (permissions.length == 0) {
                permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            }
            boolean[] showRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                showRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            PermissionChecker2.getInstance().onRequestResult(requestId, permissions, grantResults, showRationale);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            finish();
            PermissionChecker2.getInstance().onSettingsResult(requestId, data);
        }
    }
}
