package com.minofen.base.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.RouteRegistry;
import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.ui.view.TouchImageView;
import com.minofen.permission.PermissionActivity;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.user.ui.activity.UserInfoConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture screens as the user info screen reaches them: the pick route opens PictureSelector,
 * whose layouts bind; a denied camera leaves the settings dialog with the camera rationale up and
 * its cancel reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        if (!Fresco.hasBeenInitialized()) {
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
    }

    @Test
    public void theRoutedScreensOpenWithTheirViews() {
        assertEquals(PictureSelector.class, RouteRegistry.resolveClass(PictureSelector.ACTION_URI));
        assertEquals(UserInfoConfigActivity.class, RouteRegistry.resolveClass(UserInfoConfigActivity.ACTION_URI));
        assertEquals(PictureClipper.class, RouteRegistry.resolveClass("zaapp://zai.picture.clip"));
        assertEquals(PicturePreviewer.class, RouteRegistry.resolveClass("zaapp://zai.img.preview"));

        // created and started only: ActivityBase.onResume calls the umeng agent
        assertNotNull(Robolectric.buildActivity(UserInfoConfigActivity.class).create().start().get()
                .findViewById(com.minofen.user.R.id.headImg));
        Intent clip = new Intent().putExtra("PICUTRE_PATH", "file:///nonexistent.jpg");
        assertNotNull(Robolectric.buildActivity(PictureClipper.class, clip).create().start().get().mImageView);
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/nonexistent.jpg");
        Intent preview = new Intent().putStringArrayListExtra("key_photo_list", photos);
        PicturePreviewer previewer = Robolectric.buildActivity(PicturePreviewer.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a local path is shown at once on the zoomable page
        assertTrue(previewer.mViewPager.getChildAt(0) instanceof TouchImageView);
    }

    @Test
    public void aDeniedCameraShowsTheSettingsDialogWhoseCancelLeavesTheScreen() {
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> results.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        new AppRouter().navigate(ApplicationProvider.getApplicationContext(), PictureSelector.ACTION_URI, null,
                new JumperListener() {
                    @Override
                    public void onCancel() {
                        results.add("cancel");
                    }
                });
        PictureSelector selector = Robolectric.buildActivity(PictureSelector.class).setup().get();
        assertEquals(PictureSelector.ACTION_URI, results.get(0));

        // the camera's rationale first, then the system request
        selector.findViewById(R.id.cameraBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.minofen.permission.R.id.permission_positive).performClick();
        Intent request = shadowOf(selector.getApplication()).getNextStartedActivity();
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(system).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        system.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertEquals(selector.getString(com.minofen.permission.R.string.camera_rationale_title),
                ((TextView) dialog.findViewById(com.minofen.permission.R.id.permission_title)).getText().toString());
        dialog.findViewById(com.minofen.permission.R.id.permission_negative).performClick();
        assertFalse(dialog.isShowing());

        selector.findViewById(R.id.cancelBt).performClick();
        assertTrue(selector.isFinishing());
        assertEquals("cancel", results.get(1));
    }
}
