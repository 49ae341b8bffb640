/*
 * Shows a two-page detail screen with a tab strip above a ViewPager: tab 0 and page 0 hold the
 * rights-detail fragment, and tab 1 and page 1 hold the money-detail fragment. initViews first
 * builds the pager and adapter, then adds the two custom tabs and selects the first, then wires
 * the back button and status bar. Tab and page stay in step both ways: selecting a tab restyles
 * every tab and moves the pager, and swiping the pager selects the matching tab. Each method first
 * asks PatchProxy whether a patch handles the call and returns early if so, and the lifecycle
 * overrides wrap the superclass calls in instrumentation hooks.
 */
package com.minofen.insurance.encouragegold.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

import java.lang.reflect.Field;

@NBSInstrumented
public class EGExchangeDetailActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://detail.healthBonus.exchange";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in setupTabsAndPager; addTabs calls notifyDataSetChanged on it, so it must exist
     * before addTabs runs.
     */
    EGEDetailPagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_back)
    View view_back;

    @Override
    public void parseIntent() {
        // When the proxy result reports the call as supported, the patched path has handled it and
        // the body below is skipped; the same check opens most methods in this class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2586, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2587, new Class[0], void.class).isSupported) {
            return;
        }
        // setupTabsAndPager must come first. It registers tabSelectedListener and creates
        // pagerAdapter, and addTabs needs both when it calls notifyDataSetChanged and selects tab
        // 0.
        setupTabsAndPager();
        addTabs();
        initialize();
    }

    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2588, new Class[0], void.class).isSupported) {
            return;
        }
        view_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2598,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The back view delegates to onBackPressed, so it behaves like the system back
                // key.
                EGExchangeDetailActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The white status bar with the dark theme is applied only on API 23 (M) and later; older
        // versions keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }
    }

    void setupTabsAndPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], void.class).isSupported) {
            return;
        }
        setHalfScreenTabMinWidth();
        // A height of 0 hides the built-in indicator; each custom tab view draws its own
        // tab_indicator instead, which tabSelectedListener shows or hides.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // With two pages, a limit of 1 keeps the page next to the visible one alive, so both
        // fragments stay created while switching.
        viewPager.setOffscreenPageLimit(1);
        // Feeds pager swipes back into the tab strip, which selects the matching tab and so runs
        // tabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        pagerAdapter = new EGEDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Sets the minimum tab width.
     */
    void setHalfScreenTabMinWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2590, new Class[0], void.class).isSupported) {
            return;
        }
        // Minimum tab width set to half the screen width via reflection
        try {
            Field tabMinWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            tabMinWidth.setAccessible(true);
            // Example: on a screen 1080 pixels wide the field is set to 540. If the field is
            // missing or inaccessible, the exception is only printed and TabLayout keeps its own
            // minimum.
            tabMinWidth.set(tabLayout, ScreenUtils.getScreenWidth((Context) context) / 2);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tab must carry a custom view inflated from item_eg_detail_tab, because each tab's
     * tv_tab_title and tab_indicator are looked up with no null checks. The field initializer runs
     * when the activity is constructed, so the listener already exists when setupTabsAndPager
     * registers it.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 2599,
                    new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                return;
            }
            int position = tab.getPosition();
            // Restyles all tabs, not only the new and old ones: the selected tab gets a visible
            // indicator and a bold title, and every other tab gets a hidden indicator and a normal
            // title.
            for (int i = 0; i < EGExchangeDetailActivity.this.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabLayoutTab = EGExchangeDetailActivity.this.tabLayout.getTabAt(i);
                View customView = tabLayoutTab.getCustomView();
                TextView tv_tab_title = (TextView) customView.findViewById(R.id.tv_tab_title);
                View tab_indicator = customView.findViewById(R.id.tab_indicator);
                if (tabLayoutTab == tab) {
                    tab_indicator.setVisibility(View.VISIBLE);
                    tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_tab_title.setTextColor(Color.parseColor("#12C287"));
                } else {
                    tab_indicator.setVisibility(View.INVISIBLE);
                    tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_tab_title.setTextColor(Color.parseColor("#909090"));
                }
            }
            // Jumps without smooth scrolling. When the selection came from a swipe, the pager is
            // already at this position, so the call makes no new page change and does not loop
            // back.
            viewPager.setCurrentItem(position, false);
        }

        // Nothing is needed here, because onTabSelected restyles every tab, including the one
        // losing selection.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void addTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2591, new Class[0], void.class).isSupported) {
            return;
        }
        // Removing existing tabs first lets addTabs run again without duplicating tabs.
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        View tab1 = LayoutInflater.from(context).inflate(R.layout.item_eg_detail_tab, tabLayout, false);
        TextView tv_tab_title1 = tab1.findViewById(R.id.tv_tab_title);
        TabLayout.Tab tabLayoutTab = tabLayout.newTab().setCustomView(tab1);
        tv_tab_title1.setText("已兑换权益");
        // The tab is added unselected, so no selection event fires while the tab set is
        // incomplete; the single select call at the end styles both tabs at once.
        tabLayout.addTab(tabLayoutTab, false);

        View tab2 = LayoutInflater.from(context).inflate(R.layout.item_eg_detail_tab, tabLayout, false);
        TextView tv_tab_title2 = tab2.findViewById(R.id.tv_tab_title);
        TabLayout.Tab tabLayout2 = tabLayout.newTab().setCustomView(tab2);
        tv_tab_title2.setText("健康金明细");
        tabLayout.addTab(tabLayout2, false);

        pagerAdapter.notifyDataSetChanged();
        // Selecting tab 0 fires onTabSelected, which styles both tabs and moves the pager to page
        // 0.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_eg_exchange_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }


    /**
     * Pages come in the same order as the tabs added in addTabs; getCount returns 2, so getItem is
     * asked only for positions 0 and 1.
     */
    public class EGEDetailPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EGEDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    2600, new Class[]{int.class}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Position 0 pairs with the first tab and position 1 with the second; any other
            // position gives null.
            switch (position) {
                case 0:
                    return EGRightsDetailFragment.dispatchVisibilityChange();
                case 1:
                    return EGMoneyDetailFragment.dispatchVisibilityChange();
                default:
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every current page as removed on each
            // notifyDataSetChanged, such as the one in addTabs, and rebuild it through
            // instantiateItem.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect,
                    false, 2601, new Class[]{ViewGroup.class, int.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // super.instantiateItem reuses a fragment the FragmentManager already holds for this
            // position and calls getItem only when none exists.
            Object object = super.instantiateItem(container, position);
            if (object instanceof LazyLoadFragment) {
                return (LazyLoadFragment) object;
            }
            return object;
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 2602,
                    new Class[]{ViewGroup.class}, void.class).isSupported) {
                return;
            }
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2594, new Class[0], void.class).isSupported) {
            return;
        }
        // The monitor hears of the start before super.onStart, and the end marker follows it, so
        // the hooks bracket the superclass work; onCreate, onRestart and onResume keep the same
        // begin, super, end order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2595, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 2593, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2592, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2596, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2597, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
