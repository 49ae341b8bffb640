package com.minofen.insurance;

import static com.minofen.testing.Screens.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.permission.PermissionActivity;

import com.minofen.testing.Screens;
import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as Android would: the Application (which starts the backend stand-in), then the
 * manifest's MAIN/LAUNCHER activity, and every activity that the app starts after it, while the
 * main looper runs on by itself. Where the app asks the user, the user agrees: the privacy
 * dialog, the permission rationale and the system's permission request. At the end it prints the
 * texts on the screen and writes target/app-start.png. This is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherAndReachesTheMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<String> started = new ArrayList<>();
        Activity current = start(launch, started);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            actAsUser();
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // the system's prompt, answered in allowPermissions
                    next = shadowOf(app).getNextStartedActivity();
                    continue;
                }
                Activity activity = start(next, started);
                if (activity instanceof PermissionActivity) {
                    allowPermissions(app, activity);
                } else {
                    current = activity;
                }
                next = shadowOf(app).getNextStartedActivity();
            }
        }

        View screen = current.getWindow().getDecorView();
        writePng(screen, new File("target/app-start.png"));
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts, false);
        System.out.println("Started: " + started);
        System.out.println("Screen: " + current.getClass().getName());
        System.out.println("Backend served: " + LocalBackend.start().requests());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(started.toString(), started.contains("com.minofen.insurance.ui.activity.MainActivity"));
        // the main screen with its five tabs
        assertEquals("com.minofen.insurance.ui.activity.MainActivity", current.getClass().getName());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "头条", "消息", "发现", "我的")));
        // drawn from what the backend stand-in served: the first article of za-mars-api/home-v2-randArticleList
        assertTrue(texts.toString(), texts.contains("重疾险怎么选：先看保额，再看病种"));
        // the home page fills the phone's width: the home list's row that holds that article spans the window
        View row = null;
        for (View view = find(screen, "重疾险怎么选：先看保额，再看病种"); view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) {
                row = view;
            }
        }
        assertEquals(1080, row.getWidth());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity start(Intent intent, List<String> started) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            // an implicit intent opens the app's screen that declares it
            ResolveInfo target = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen for " + intent, target);
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        String name = intent.getComponent().getClassName();
        started.add(name);
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user agrees to what a dialog on the screen asks: the privacy terms, a permission's rationale. */
    private static void actAsUser() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        for (int id : new int[]{R.id.btn_private_agreement, R.id.permission_positive}) {
            View button = dialog.findViewById(id);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                System.out.println("User taps: " + button.getResources().getResourceEntryName(id));
                button.performClick();
                return;
            }
        }
    }

    /** The user allows what the system's permission prompt asks for. */
    private static void allowPermissions(Application app, Activity prompt) {
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        System.out.println("User allows: " + Arrays.toString(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void writePng(View view, File file) throws Exception {
        Screens.layOutOnScreen(view);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
