package com.minofen.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.permission.listener.MultiPermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage and phone-state group as the launcher asks for it: the rationale dialog comes first,
 * once; its confirm button hands the group to the system request, whose answer reaches the
 * listener with the denied permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest {

    private final List<String> answers = new ArrayList<>();

    private final MultiPermissionListener listener = new MultiPermissionListener() {
        @Override
        public void onAllPermissionGranted(PermissionBean[] permissionBeans) {
            answers.add("granted " + permissionBeans.length);
        }

        @Override
        public void onPermissionDenied(PermissionBean[] deniedPermissions) {
            StringBuilder names = new StringBuilder("denied");
            for (PermissionBean bean : deniedPermissions) {
                names.append(' ').append(bean.name);
            }
            answers.add(names.toString());
        }
    };

    @Test
    public void rationaleShowsOnceThenTheSystemAnswerReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionGroup group = PermissionGroup.of(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        assertTrue(PermissionRationale.getInstance().requestPermissions(group, listener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.permission_positive).performClick();
        assertFalse(dialog.isShowing());
        Intent request = shadowOf(activity).getNextStartedActivity();
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(system).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);

        system.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(system.isFinishing());
        assertEquals("denied " + Manifest.permission.READ_PHONE_STATE, answers.get(0));

        // the rationale was shown: the next request goes straight to the system
        assertFalse(PermissionRationale.getInstance().requestPermissions(group, listener));
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsAnswerAtOnceWithoutDialogOrRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertFalse(PermissionRationale.getInstance().requestPermissions(
                PermissionGroup.of(Manifest.permission.CAMERA), listener));
        assertEquals("granted 1", answers.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAScreenTheFirstRequestGoesToTheSystemAndKeepsTheRationale() {
        Activity gone = Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy().get();
        PermissionGroup group = PermissionGroup.of(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        // no screen to show the rationale on: the system request is made straight away
        assertFalse(PermissionRationale.getInstance().requestPermissions(group, listener));
        assertEquals(PermissionActivity.class.getName(), shadowOf(gone.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // the rationale was not shown, so it comes on the next request with a screen
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(PermissionRationale.getInstance().requestPermissions(group, listener));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
    }
}
