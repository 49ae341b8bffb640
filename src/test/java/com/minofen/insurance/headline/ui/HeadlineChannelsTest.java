package com.minofen.insurance.headline.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.TopNewsFragment;
import com.minofen.insurance.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HeadlineChannelsTest {

    /**
     * The headline tab's channels (za-dm-news getDirectoryList: the recommended and the subscribed
     * channel) make their pages: fragment_headline_base holds the views that their bindings require.
     */
    @Test
    public void theRecommendedAndSubscribedChannelsMakeTheirPages() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.container)).setCurrentItem(1);

        HLHaveALookFragment recommended = null;
        HLSubFragment subscribed = null;
        long end = System.currentTimeMillis() + 10000;
        while ((recommended == null || subscribed == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
                if (tab instanceof TopNewsFragment) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof HLHaveALookFragment && page.getView() != null) {
                            recommended = (HLHaveALookFragment) page;
                        } else if (page instanceof HLSubFragment && page.getView() != null) {
                            subscribed = (HLSubFragment) page;
                        }
                    }
                }
            }
        }
        assertNotNull(recommended);
        assertNotNull(subscribed);
        main.pause().stop().destroy();
    }
}
