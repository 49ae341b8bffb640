package com.minofen.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.tabs.TabLayout;

import com.minofen.base.picture.PictureSelector;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.ui.activity.MainActivity;

import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import localbackend.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;

/** The steps the screen tests share: waiting for the app, reading what a screen shows, logging in. */
public final class Screens {

    private Screens() {
    }

    /** Idles the main looper until done holds, for at most 10 s (backend answers come from other threads). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The requests that the local backend got from index from on, read from one copy of its log. */
    public static List<String> requestsSince(int from) {
        List<String> all = new ArrayList<>(LocalBackend.start().requests());
        return all.subList(from, all.size());
    }

    /** What the local backend kept of the last post to the path (a later read of the path returns it). */
    public static String sent(String path) throws IOException {
        try (InputStream in = new URL(LocalBackend.start().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper while busy holds, for at most 10 s. */
    public static void idleWhile(BooleanSupplier busy) throws InterruptedException {
        idleUntil(() -> !busy.getAsBoolean());
    }

    /** The screen that the activity started next, idling the main looper until there is one (at most 10 s). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Measures and lays the view out as a 1080x1920 window. */
    public static void layOutOnScreen(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** How many pixels of the colour the part holds where it lies in its drawn parent. */
    public static int pixels(View parent, View part, int color) {
        Bitmap drawn = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        int[] at = new int[2];
        int[] from = new int[2];
        part.getLocationInWindow(at);
        parent.getLocationInWindow(from);
        int count = 0;
        for (int x = at[0] - from[0]; x < at[0] - from[0] + part.getWidth(); x++) {
            for (int y = at[1] - from[1]; y < at[1] - from[1] + part.getHeight(); y++) {
                count += drawn.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    /** A finger's tap at (x, y) of the window: a down and, 50 ms later, an up there. */
    public static void tap(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** A finger's tap at the centre of the view, where it lies in the window. */
    public static void tapAtCentre(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's tap 30 px in from the view's right edge, half way down it, where it lies in the window: away from a row's word. */
    public static void tapAtRightSide(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(window, at[0] + view.getWidth() - 30, at[1] + view.getHeight() / 2f);
    }

    /** The pager's page in view: the child that lies where the pager has scrolled to; null when none does. */
    public static View pageInView(ViewGroup pager) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
        }
        return page;
    }

    /** A finger drawn up the window from y to y2, at rest before it lifts. */
    public static void drag(View window, float y, float y2) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 540, y + (y2 - y) * i / 10, 0));
        }
        // the finger rests before it lifts, so the page stops where it was drawn to
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, 540, y2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 540, y2, 0));
        layOutOnScreen(window);
    }

    /**
     * What keeps the list's rows from being tapped across their width: a row or its title (titleId) under 48 dp (144 px)
     * high or not the list's width, or more than a thin line (3 px) between two rows; null when nothing does.
     */
    public static String unfitRow(RecyclerView list, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View title = row.findViewById(titleId);
            if (row.getHeight() < 144 || title.getHeight() < 144) {
                return i + ": " + row.getHeight() + " px high";
            }
            if (row.getWidth() != list.getWidth() || title.getWidth() != list.getWidth()) {
                return i + ": " + title.getWidth() + " of " + list.getWidth() + " px";
            }
            int gap = i > 0 ? row.getTop() - list.getChildAt(i - 1).getBottom() : 0;
            if (gap < 0 || gap > 3) {
                return i + ": " + gap + " px between rows";
            }
        }
        return null;
    }

    /** The y of the view's top in the window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Whether the views are shown and read top to bottom on the 1920 px window, each ending above the next. */
    public static boolean readDown(View... views) {
        for (int i = 0; i < views.length; i++) {
            int end = i + 1 < views.length ? top(views[i + 1]) : 1920;
            if (!views[i].isShown() || views[i].getWidth() == 0 || top(views[i]) <= 0 || top(views[i]) + views[i].getHeight() > end) {
                return false;
            }
        }
        return true;
    }

    /** The row that the list's adapter makes and binds for the position. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The list's child (a row as laid out) that holds the shown text. */
    public static View rowShowing(ViewGroup list, String text) {
        View row = shownText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The text of the TextView with the id inside parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown TextView under view that reads exactly the text; fails when there is none. */
    public static TextView shownText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View shown : found) {
            if (shown.isShown() && ((TextView) shown).getText().toString().equals(text)) {
                return (TextView) shown;
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    /** The first shown list under view whose left edge lies in the 1080 px window (a pager's page now in view) and that is wanted. */
    public static RecyclerView listOnScreen(View view, Predicate<RecyclerView> wanted) {
        if (view instanceof RecyclerView && view.isShown()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < 1080 && wanted.test((RecyclerView) view)) {
                return (RecyclerView) view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOnScreen(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first list in the tree that holds rows. */
    public static RecyclerView listWithRows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listWithRows(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's fragment of the type, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The activity's fragment of the type, or null (an androidx activity, as MainActivity). */
    public static <T extends androidx.fragment.app.Fragment> T shown(androidx.fragment.app.FragmentActivity activity,
            Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The host's child fragment of the type that has its view, or null. */
    public static <T extends androidx.fragment.app.Fragment> T shown(androidx.fragment.app.Fragment host, Class<T> type) {
        for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The main screen's home page, its tab of the word tapped where it lies in the tab strip. */
    public static HomeHostFragment homeTab(MainActivity main, String word) {
        HomeHostFragment home = shown(main, HomeHostFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        View window = main.getWindow().getDecorView();
        layOutOnScreen(window);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (shownTexts(tabs.getTabAt(i).view).contains(word)) {
                tapAtCentre(window, tabs.getTabAt(i).view);
            }
        }
        return home;
    }

    /**
     * Passes the human check as a user does: waits (at most 10 s) for its slide in a shown dialog and drags it across.
     * False when no slide showed.
     */
    public static boolean passSlideCheck() throws InterruptedException {
        View[] slider = new View[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                slider[0] = slider[0] != null ? slider[0] : dialog.findViewById(com.minofen.waterproofsdk.R.id.slider_view);
            }
            return slider[0] != null;
        });
        if (slider[0] == null) {
            return false;
        }
        long t = SystemClock.uptimeMillis();
        slider[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 120, 10, 0));
        slider[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 120, 10, 0));
        return true;
    }

    /** The texts of the visible, laid out TextViews in the tree, in order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts, true);
        return texts;
    }

    /** Adds the non-empty texts of the visible TextViews in the tree; laidOut skips views of no height. */
    public static void collectTexts(View view, List<String> texts, boolean laidOut) {
        if (view.getVisibility() != View.VISIBLE || (laidOut && view.getHeight() == 0)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, laidOut);
            }
        }
    }


    /** Whether each view lies within the box where they are laid out. */
    public static boolean inside(View box, View... views) {
        int[] b = new int[2], v = new int[2];
        box.getLocationInWindow(b);
        for (View view : views) {
            view.getLocationInWindow(v);
            if (v[0] < b[0] || v[1] < b[1] || v[0] + view.getWidth() > b[0] + box.getWidth() || v[1] + view.getHeight() > b[1] + box.getHeight()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The picture picker that the intent opens, answered as the user would: 从相册选择 tapped where it lies and a new
     * 640x480 JPEG handed back from the album; the picker is destroyed after.
     */
    public static void pickJpegFromAlbum(Intent pick) throws Exception {
        assertEquals(PictureSelector.class.getName(), pick.getComponent().getClassName());
        ActivityController<PictureSelector> selectorScreen = Robolectric.buildActivity(PictureSelector.class, pick).setup();
        try {
            PictureSelector selector = selectorScreen.get();
            View selectorWindow = selector.getWindow().getDecorView();
            layOutOnScreen(selectorWindow);
            tapAtCentre(selectorWindow, shownText(selectorWindow, "从相册选择"));
            Intent album = nextStarted(selector);
            assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
            File photo = File.createTempFile("picked", ".jpg");
            photo.deleteOnExit();
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            shadowOf(selector).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } finally {
            selectorScreen.destroy();
        }
    }

    /**
     * Starts Fresco as the application does at start, once: Robolectric's application has no native
     * library folder, which Fresco's loader needs.
     */
    public static void startFresco() {
        if (!Fresco.hasBeenInitialized()) {
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
    }

    /** Logs account 10086 in with a fresh token. */
    public static void logIn() {
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accountId = "10086";
        login.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(login);
    }
}
