package com.minofen.insurance.headline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.TopNewsFragment;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * On the first visit to 头条 (tapped where it lies in the main tabs) the subscribe dialog shows the categories
     * of za-dm-news getSubscribeList with 跳过 and 订阅 on the screen; tapping 跳过 where it lies closes it (its
     * panel, content, was a lone 查看详情 text set to 70 % of the screen's height, which pushed 跳过 below the screen).
     */
    @Test
    public void theFirstVisitShowsTheSubscribeDialogWhose跳过ClosesIt() throws Exception {
        PreferenceCache.instance.putBoolean("SUB_DIALOG_HAS_SHOW", false);
        MainActivity main = openNews();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        List<String> texts = Screens.shownTexts(window);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("重疾科普", "医疗理赔", "养老规划")));
        // the dialog's window stands at the bottom of the 1920 px screen, as high as its content
        assertTrue(String.valueOf(window.getHeight()), window.getHeight() <= 1920);
        View skip = window.findViewById(R.id.tv_skip);
        View subscribe = window.findViewById(R.id.img_sub);
        for (View shown : new View[] {skip, subscribe}) {
            assertTrue(Screens.top(shown) + " " + shown.getHeight(), shown.isShown() && shown.getHeight() > 0 && Screens.top(shown) >= 0
                    && Screens.top(shown) + shown.getHeight() <= window.getHeight());
        }
        assertEquals("跳过", Screens.text(window, R.id.tv_skip));
        assertEquals("订阅", Screens.text(window, R.id.img_sub));
        Screens.tapAtCentre(window, skip);
        Screens.idleUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    /**
     * 头条 with the rows of its first channel shows no 重新加载: the reload control lies in the network error view,
     * which the tab hides while it has data (it stood on its own under the channel strip).
     */
    @Test
    public void theNewsTabWithRowsShowsNo重新加载() throws Exception {
        MainActivity main = openNews();
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.shownTexts(window).contains("春季养生");
        });
        Screens.layOutOnScreen(window);
        TopNewsFragment news = Screens.shown(main, TopNewsFragment.class);
        RecyclerView list = Screens.listWithRows(news.getView());
        assertTrue(list.isShown() && list.getChildCount() > 0);
        List<String> texts = Screens.shownTexts(news.getView());
        assertFalse(texts.toString(), texts.contains("重新加载"));
        assertFalse(news.getView().findViewById(R.id.tv_reload).isShown());
    }

    /**
     * A link channel's page (HLWebFragment) whose picture fails to load while the page itself loads stays shown: only
     * an error of the page itself hides it.
     */
    @Test
    public void aLinkChannelWhosePictureFailsStaysShown() {
        ZXDrectoryDto link = new ZXDrectoryDto();
        link.directoryCode = "H5";
        link.type = ZXDrectoryDto.TYPE_LINK;
        link.resourceLink = "http://127.0.0.1:9/page.html";
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        HLWebFragment page = HLWebFragment.newInstance(link);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        WebView webView = page.getView().findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // what the WebView calls when a picture of the page can't be reached, then when the page is done
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1:9/picture.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        }, null);
        client.onPageFinished(webView, link.resourceLink);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    private static MainActivity openNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Screens.shownTexts(tabs.getTabAt(i).view).contains("头条")) {
                Screens.tapAtCentre(window, tabs.getTabAt(i).view);
            }
        }
        return main;
    }
}
