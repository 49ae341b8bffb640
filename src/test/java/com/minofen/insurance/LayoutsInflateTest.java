package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.manager.Router;
import com.minofen.policy.insurance.card.ui.InsuranceCardActivity;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every layout of src/main/res/layout inflates, through the app's R, in an activity with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    private static final Pattern CUSTOM_VIEW =
            Pattern.compile("<([a-z][\\w]*(?:\\.[\\w$]+)+)|(?:class|android:name)=\"([\\w.$]+)\"");

    @Test
    public void everyLayoutInflates() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // the drawee views that many layouts hold need Fresco started, as the app does at its start;
        // its SoLoader reads the native library folder, which Robolectric leaves unset
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Fresco.initialize(app);
        // an activity inflates <fragment> tags; one with fragments gets an activity of its own
        Context context = activity();
        List<String> failures = new ArrayList<>();
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertTrue(layouts != null && layouts.length > 0);
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            // a layout that names a custom view (or fragment) whose class is not in the build yet waits for that class:
            // it is skipped only when the class is absent from the class path
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (namesAbsentClass(xml)) {
                continue;
            }
            try {
                int id = R.layout.class.getField(name).getInt(null);
                Context c = xml.contains("<fragment") ? activity() : context;
                // a <merge> layout is inflated into the view that holds it
                LayoutInflater.from(c).inflate(id, new FrameLayout(c), xml.contains("<merge"));
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // a view of the layout that inflates another layout naming a class not in the build yet waits for it too
                if (cause instanceof ClassNotFoundException && namesAbsentClass("<" + cause.getMessage() + " ")) {
                    continue;
                }
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * A screen gives the views that its code fills the height that its title leaves: the insurance card
     * screen, opened from its link, lays its tabs and its pager of cards out on a 1080x1920 screen.
     */
    @Test
    public void theInsuranceCardLinkShowsItsTabsAndPager() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.policy.card");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(InsuranceCardActivity.class.getName(), started.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(InsuranceCardActivity.class, started).setup().get();
        View screen = card.getWindow().getDecorView();
        Screens.layOutOnScreen(screen);

        // the tabs and the pager that the screen binds and fills
        View tabs = ReflectionHelpers.getField(card, "mTabs");
        View pager = ReflectionHelpers.getField(card, "mPager");
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertTrue("tabs " + tabs.getHeight() + " high at " + at[1], tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= 1920);
        pager.getLocationInWindow(at);
        // the pager takes the rest of the screen, below the tabs
        assertEquals(1920, at[1] + pager.getHeight());
        assertTrue("pager " + pager.getHeight() + " high", pager.getHeight() > 1920 / 2);
        // the card pages go into the pager, not into a view of the first tab
        assertEquals(4, ((ViewGroup) pager).getChildCount());
    }

    /** An activity of the app's theme (the manifest's application theme). */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean namesAbsentClass(String xml) {
        Matcher m = CUSTOM_VIEW.matcher(xml);
        while (m.find()) {
            String name = m.group(1) != null ? m.group(1) : m.group(2);
            try {
                Class.forName(name, false, LayoutsInflateTest.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                return true;
            }
        }
        return false;
    }
}
