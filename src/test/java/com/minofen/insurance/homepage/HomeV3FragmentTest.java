package com.minofen.insurance.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.finance.smallchange.ui.AccountBalanceDetailActivity;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeV3FragmentTest {

    /**
     * The cache is kept in a static field from the first test's application, so it holds what earlier tests' home
     * tabs stored (the backend's roller banner, for which the home lays out its cached floors in place of the default
     * ones): each test starts on the store of its own application, as a fresh install does.
     */
    @Before
    public void freshCache() {
        ReflectionHelpers.setStaticField(PrefsUtil.class, "prefs",
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theHomeTabShowsItsDefaultFloorsThenTheBackendsFloors() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeV3Fragment home = new HomeV3Fragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        RecyclerView floors = home.getView().findViewById(R.id.big_list);
        // before any answer: the roller banner, the family entries and the health floor
        assertEquals(3, floors.getAdapter().getItemCount());
        assertEquals(104, floors.getAdapter().getItemViewType(1));

        // the backend's two product floors replace them under the roller banner; its news channels
        // come in an answer of their own
        View newsTabs = home.getView().findViewById(R.id.viewPager_layout);
        long end = System.currentTimeMillis() + 15000;
        // (the list is rebuilt as each answer comes, so it may hold the roller banner alone for a while)
        while ((floors.getAdapter().getItemCount() < 2 || floors.getAdapter().getItemViewType(1) != 202
                || newsTabs.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, floors.getAdapter().getItemCount());
        assertEquals(101, floors.getAdapter().getItemViewType(0));
        assertEquals(202, floors.getAdapter().getItemViewType(1));
        assertEquals(205, floors.getAdapter().getItemViewType(2));
        // the backend's news channels: the news tabs show
        assertEquals(View.VISIBLE, newsTabs.getVisibility());
    }

    /**
     * The roller banner at the top of the floors shows the backend's two pictures (za-clare app/cms/program/v241,
     * imageRollerBanner): the picture of the page in view is as wide as the floors' list and as high as the pager, and a
     * tap at its centre opens the first picture's link. (MainActivity is not destroyed, as above: the news channel
     * page's ZiXunFragment.onDestroyView throws then.)
     */
    @Test
    public void theRollerBannersPictureFillsItsRowAndATapOpensItsLink() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Screens.startFresco();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeV3Fragment home = new HomeV3Fragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView floors = home.getView().findViewById(R.id.big_list);
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            ViewPager banner = floors.getChildCount() > 0 ? floors.getChildAt(0).findViewById(R.id.main_ad_container) : null;
            return banner != null && ((InfinitePagerAdapter) banner.getAdapter()).getRealCount() == 2 && banner.getChildCount() > 0;
        });
        Screens.layOutOnScreen(window);

        ViewPager banner = floors.getChildAt(0).findViewById(R.id.main_ad_container);
        View picture = Screens.pageInView(banner).findViewById(R.id.simepleView);
        assertEquals(floors.getWidth(), picture.getWidth());
        assertEquals(banner.getHeight(), picture.getHeight());
        assertTrue(banner.getHeight() + " px", banner.getHeight() >= 100);
        assertTrue(Screens.top(picture) + " px", Screens.top(picture) >= Screens.top(floors)
                && Screens.top(picture) + picture.getHeight() <= 1920);

        Screens.tapAtCentre(window, picture);
        Intent opened = Screens.nextStarted(main);
        assertEquals(AccountBalanceDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
