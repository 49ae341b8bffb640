/*
 * Shows a screen titled 我的头条 that pairs a row of news category tabs with a ViewPager of news list
 * pages. initViews sets up the TabLayout and pager. initData asks the HomeNewsApi presenter for
 * the tab list, and its callback stores the returned DirectoryDTO list in directories. refreshTabs
 * then builds one custom tab per entry and gives the same list to the pager adapter. Tab clicks
 * restyle the tabs and move the pager, and swipes move the tabs back through
 * TabLayoutOnPageChangeListener, so both stay on selectedTabPosition. Most methods first ask
 * PatchProxy whether a patch handles the call and return early if it does.
 */
package com.minofen.insurance.homepage.zixun;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.MyNewsListPagerAdapter;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.DirectoryDTO;
import com.minofen.insurance.homepage.zixun.data.MyNewsTabsResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;

//我的头条
@NBSInstrumented
public class MyTopNewsActivity extends ActivityBase<HomeNewsApi> {
    public static final String ACTION_URI = "zaapp://zai.my.top.news";
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; the anonymous listener and
     * callback below declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Index of the tab chosen last, written by onTabSelected and selected again by refreshTabs
     * after the tabs are rebuilt, so a reload keeps the same category; starts at the first tab.
     */
    private int selectedTabPosition = 0;
    /**
     * Floor for the tab minimum width in pixels, 90dp at the device density. It is zero until
     * setupNewsTabsAndPager runs.
     */
    private int tabMinWidth;
    /**
     * Created in setupNewsTabsAndPager, and refreshTabs passes the directory list to it, so the
     * tab response must not be handled before initViews has run.
     */
    MyNewsListPagerAdapter pagerAdapter;
    /**
     * Latest non-empty tab list from the server; a null or empty result leaves the previous list
     * in place.
     */
    ArrayList<DirectoryDTO> directories;

    @Override
    public HomeNewsApi createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4866, new Class[0],
                HomeNewsApi.class);
        if (result.isSupported) {
            // When the patch result is supported, its object becomes the presenter instead of a
            // new HomeNewsApi.
            return (HomeNewsApi) result.result;
        }
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4867, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("我的头条");
        setupNewsTabsAndPager();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4868, new Class[0], void.class).isSupported) {
            return;
        }
        requestNewsTabs();
    }

    private void setupNewsTabsAndPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0], void.class).isSupported) {
            return;
        }
        // Stored before setTabMinWidth is called so that this and later calls are clamped against
        // it; here the argument equals the floor and passes unchanged.
        tabMinWidth = DeviceUtils.dpToPxDensity(context, 90f);
        setTabMinWidth(tabMinWidth);
        // The built-in indicator is hidden; each custom tab view carries its own tab_indicator,
        // which onTabSelected shows or hides.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // Feeds pager swipes back into the TabLayout, so the matching tab becomes selected, and
        // that in turn runs tabSelectedListener.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener
                = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The directories are supplied later by refreshTabs.
        pagerAdapter = new MyNewsListPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    private void setTabMinWidth(int minWidth) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(minWidth)}, this, changeQuickRedirect, false, 4870,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Never go below the 90dp floor. Before setupNewsTabsAndPager sets it, the floor is 0 and
        // nothing is clamped.
        if (minWidth < tabMinWidth) {
            minWidth = tabMinWidth;
        }

        // TabLayout has no public setter for the scrollable tab minimum width
        Field field = null;
        try {
            // Looks the field up by its private name; if the TabLayout class lacks it, the
            // exception is printed and the tabs keep their default minimum width.
            field = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, minWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 4879,
                    new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                return;
            }
            int position = tab.getPosition();
            selectedTabPosition = position;
            // Restyles every tab, not only the old and new ones, so styles stay consistent after
            // refreshTabs rebuilds the tabs; each tab needs a custom view with tv_tab_title and
            // tab_indicator, as refreshTabs creates them.
            for (int index = 0; index < tabLayout.getTabCount(); index++) {
                TabLayout.Tab tmpTab = tabLayout.getTabAt(index);
                View customView = tmpTab.getCustomView();
                TextView title = customView.findViewById(R.id.tv_tab_title);
                View indicator = customView.findViewById(R.id.tab_indicator);
                if (tmpTab == tab) {
                    indicator.setVisibility(View.VISIBLE);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout
                    // does not shift when the selection changes.
                    indicator.setVisibility(View.INVISIBLE);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            // Jumps without animation; when the change started with a swipe, the pager is already
            // on this page.
            mViewPager.setCurrentItem(position, false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    void requestNewsTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4871, new Class[0], void.class).isSupported) {
            return;
        }
        // The same timestamp goes into the request and into the signature computed from it, so
        // both must use t.
        long t = System.currentTimeMillis();

        String sign = presenter.signTimestamp(t);

        showLoading();
        // The result arrives through the callback; the showLoading above is matched by hideLoading
        // in both onDataBack and onNoData.
        presenter.getMyNewsTabs(0, t, sign, "", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int op, Object data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(op), data}, this, changeQuickRedirect, false, 4880,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                if (data != null) {
                    MyNewsTabsResponse response = (MyNewsTabsResponse) data;
                    // A null or empty result keeps the previous directories, but refreshTabs still
                    // runs and returns early if no list was ever received.
                    if (response.result != null && response.result.size() > 0) {
                        directories = response.result;
                    }
                    refreshTabs();
                }
            }

            @Override
            public void onNoData(int op, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(op), responseBase}, this, changeQuickRedirect, false,
                        4881, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // With no data, the existing tabs and pages stay as they were.
                hideLoading();
            }
        });
    }

    private void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4872, new Class[0], void.class).isSupported) {
            return;
        }
        if (directories == null || directories.size() == 0) {
            return;
        }

        // Tabs are rebuilt from scratch on every refresh.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Picks the width per tab. If the tabs at the floor width overflow the bar, they keep the
        // floor and scroll; otherwise the bar width is split evenly. With a 1080 px bar and a 270
        // px floor, 5 tabs need 1350 px, so each stays 270 px and the bar scrolls; 3 tabs need 810
        // px, so each gets 1080 / 3 = 360 px. A bar not yet laid out has width 0, so the floor is
        // used.
        if (directories.size() * tabMinWidth > tabLayout.getWidth()) {
            setTabMinWidth(tabMinWidth);
        } else {
            setTabMinWidth(tabLayout.getWidth() / directories.size());
        }

        for (DirectoryDTO dto : directories) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_headline_tab,
                    tabLayout,
                    false
            );
            TextView title = view.findViewById(R.id.tv_tab_title);

            // Built with the custom view so onTabSelected can find its title and indicator.
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
            title.setText(dto.name);
            // Added unselected, so no selection event fires while the tabs are being built;
            // selection happens once after the loop.
            tabLayout.addTab(tab, false);
        }

        // Selecting here runs onTabSelected, which styles all tabs and moves the pager to the same
        // index.
        tabLayout.getTabAt(selectedTabPosition).select();
        // The adapter gets the same list, so its page count and order match the tabs.
        pagerAdapter.setDirectories(directories);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_top_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4878,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this,
                changeQuickRedirect, false, 4874, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded before normal key handling, and the result of super is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4873, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4875, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4877, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4876, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before super.onStop, matching activityStarted
        // in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
