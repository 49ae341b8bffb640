package com.minofen.base.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /** Without the camera, the request asks the user for it, and a grant reaches the listener. */
    @Test
    public void theCameraRequestAsksForTheCamera() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AtomicReference<String> answer = new AtomicReference<>();
        PermissionRequester requester = new PermissionRequester(host);

        requester.requestCameraPermission(new PermissionRequester.PermissionResultListener() {
            @Override
            public void onGranted() {
                answer.set("granted");
            }

            @Override
            public void onDenied() {
                answer.set("denied");
            }
        });

        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        requester.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", answer.get());
    }
}
