package com.minofen.insurance.homepage.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.headline.ui.HLVideoDetailActivity;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {

    /**
     * The home tab's 汽车, tapped where it lies in the tab strip, shows the car page: its scrolling column (in the
     * pull-to-refresh layout) fills the page down to the main tabs, with its 登录 and the CMS services on the
     * screen inside it (the content stood 0 px high below an empty refresh layout).
     */
    @Test
    public void theCarTabShowsItsServicesInAPageThatFillsTheScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        HomeHostFragment home = Screens.homeTab(main, "汽车");
        HomeHostFragment host = home;
        Screens.idleUntil(() -> {
            CarFragment car = Screens.shown(host, CarFragment.class);
            return car != null && car.exclusiveServiceComponent.getVisibility() == View.VISIBLE;
        });
        Screens.layOutOnScreen(window);
        CarFragment car = Screens.shown(home, CarFragment.class);
        View page = car.getView();
        View scroll = car.scrollView;
        int bottom = Screens.top(scroll) + scroll.getHeight();
        assertEquals(Screens.top(page) + page.getHeight(), bottom);
        RecyclerView services = car.exclusiveServiceComponent.findViewById(R.id.recycleview);
        assertEquals(3, services.getChildCount());
        for (View shown : new View[] {car.carInfoComponent.findViewById(R.id.tv_login), services.getChildAt(0), services.getChildAt(2)}) {
            assertTrue(Screens.top(shown) + " " + shown.getHeight(), shown.getHeight() > 0 && Screens.top(shown) >= Screens.top(scroll)
                    && Screens.top(shown) + shown.getHeight() <= bottom);
        }
        assertEquals(Arrays.asList("健康福利", "会员活动", "车主福利"), Screens.shownTexts(services));
        assertEquals(Arrays.asList("登录"), Screens.shownTexts(car.carInfoComponent));
    }

    /**
     * The car page's headlines (the backend's article and video) hold a video row; its title, tapped where it lies
     * once the page is scrolled to it, opens the video's detail.
     */
    @Test
    public void aVideoHeadlinesTitleOpensTheVideo() throws Exception {
        Screens.startFresco();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View window = main.getWindow().getDecorView();
        HomeHostFragment host = Screens.homeTab(main, "汽车");
        View[] title = new View[1];
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            CarFragment car = Screens.shown(host, CarFragment.class);
            title[0] = car == null ? null : car.toutiaoComponent.findViewById(R.id.zx_video_title_root);
            return title[0] != null && title[0].isShown();
        });
        CarFragment car = Screens.shown(host, CarFragment.class);
        View root = title[0];
        assertTrue(Screens.shownTexts(root).contains("三分钟看懂交强险和商业险"));
        // the user scrolls the page until the row's title stands in the middle of it
        car.scrollView.scrollBy(0, Screens.top(root) - 900);
        Screens.layOutOnScreen(window);
        View scroll = car.scrollView;
        assertTrue(Screens.top(root) + " " + root.getHeight(), root.getHeight() > 0 && Screens.top(root) >= Screens.top(scroll)
                && Screens.top(root) + root.getHeight() <= Screens.top(scroll) + scroll.getHeight());

        Screens.tapAtCentre(window, root);
        assertEquals(HLVideoDetailActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
