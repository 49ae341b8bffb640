package com.minofen.insurance.homepage.zixun;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZixunTabsComponentTest {

    @Test
    public void theCachedFirstChannelShowsThenTheBackendsFirstChannel() throws Exception {
        ZXDirectoryInfo cached = new ZXDirectoryInfo();
        cached.result = new ArrayList<>();
        for (String name : new String[]{"推荐", "健康", "保险"}) {
            ZXDrectoryDto channel = new ZXDrectoryDto();
            channel.directoryName = name;
            channel.directoryId = cached.result.size() + 1;
            cached.result.add(channel);
        }
        PrefsUtil.putObject("KEY_HOME_ZX_TAB", cached);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout tabs = new LinearLayout(activity);
        CustomPageIndicator indicator = new CustomPageIndicator(activity);
        indicator.setId(R.id.zx_pagerIndicator);
        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.zx_viewPager);
        tabs.addView(indicator);
        tabs.addView(pager);
        View title = new View(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(title);
        root.addView(tabs);
        activity.setContentView(root);
        final List<Boolean> reported = new ArrayList<>();

        ZixunTabsComponent component = new ZixunTabsComponent(activity, tabs, title,
                new ZixunTabsComponent.VisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean show) {
                        reported.add(show);
                    }
                });

        // only the first channel of the cache is shown
        assertTrue(component.hasContent());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        // the local backend's channels (推荐, 订阅) replace the cache; still only the first is shown
        idleWhile(() -> PrefsUtil.getObject("KEY_HOME_ZX_TAB", ZXDirectoryInfo.class).result.size() != 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订阅", PrefsUtil.getObject("KEY_HOME_ZX_TAB", ZXDirectoryInfo.class).result.get(1).directoryName);
        assertEquals(1, reported.size());
        assertTrue(component.hasContent());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }
}
