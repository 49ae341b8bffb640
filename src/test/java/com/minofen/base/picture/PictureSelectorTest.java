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

import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.RouteRegistry;
import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.ui.view.TouchImageView;
import com.minofen.permission.PermissionActivity;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.testing.Screens;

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
 * The picture screens as the user info screen reaches them: the routes open PictureSelector,
 * PictureClipper and PicturePreviewer, whose layouts bind.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        Screens.startFresco();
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

    /** Deleting one of two photos in the preview keeps the other one shown and the preview open. */
    @Test
    public void deletingOneOfTwoPhotosKeepsTheOtherShown() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/first.jpg");
        photos.add("/second.jpg");
        Intent preview = new Intent().putStringArrayListExtra("key_photo_list", photos)
                .putExtra("key_delete_btn", true);
        PicturePreviewer previewer = Robolectric.buildActivity(PicturePreviewer.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View window = previewer.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        Screens.tapAtCentre(window, previewer.findViewById(R.id.btn_delete));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(previewer.isFinishing());
        assertEquals(1, previewer.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theHeadImagesPickerNamesItsChoicesAndPicksFromTheAlbumWhereItsWordLies() throws Exception {
        UserInfoConfigActivity info = Robolectric.buildActivity(UserInfoConfigActivity.class).create().start().get();
        info.findViewById(com.minofen.user.R.id.headImg).performClick();
        Intent pick = Screens.nextStarted(info);
        assertEquals(PictureSelector.class.getName(), pick.getComponent().getClassName());

        PictureSelector selector = Robolectric.buildActivity(PictureSelector.class, pick).setup().get();
        android.view.View window = selector.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertEquals("拍照", Screens.text(window, R.id.cameraBt));
        assertEquals("取消", Screens.text(window, R.id.cancelBt));
        TextView album = selector.findViewById(R.id.picBt);
        assertEquals("从相册选择", album.getText().toString());
        Screens.tapAtCentre(window, album);
        assertEquals(Intent.ACTION_GET_CONTENT, Screens.nextStarted(selector).getAction());
    }
}
