/*
 * A "my insurance cards" screen made of a four-tab TabLayout over a ViewPager whose pages come
 * from InsuranceCardPagerAdapter, plus a title-bar action that opens BindInsuranceCardActivity.
 * initViews runs showTitleBar, then setupCardTabs, then initialize. Tabs are created and given a
 * tab-to-pager listener first; the adapter and the pager-to-tab listener come after. Tab position
 * i and pager position i are treated as the same page in both directions. mTabs and mPager are
 * filled by InsuranceCardActivity_ViewBinding, and no presenter is created.
 */
package com.minofen.policy.insurance.card.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.TabContainer;
import com.minofen.policy.R;
import com.minofen.policy.insurance.card.adapter.InsuranceCardPagerAdapter;

import java.util.ArrayList;

@NBSInstrumented
public class InsuranceCardActivity extends ActivityBase {
    /**
     * Route string for this screen, for use with AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.policy.card";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the generated binding class can assign it. initViews dereferences both
     * views, so binding must happen before it runs.
     */
    @BindView(R.id.tabs)
    TabLayout mTabs;

    @BindView(R.id.viewPager)
    ViewPager mPager;

    /**
     * Holds each tab's TabContainer in the order the tabs are added, so list index equals tab
     * position.
     */
    ArrayList<TabContainer> tabContainers = new ArrayList<>();

    /**
     * Built once on the first initialize call and then given to the pager.
     */
    private InsuranceCardPagerAdapter pagerAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_insurance;
    }

    @Override
    public void parseIntent() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tabs exist before initialize attaches the pager listener. That listener calls
        // getTabAt(i), which would return null for tabs not yet added.
        showTitleBar();
        setupCardTabs();
        initialize();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests of its own; the pages come from the
        // adapter.
        return null;
    }

    @Override
    public void initData() {
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11176, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The adapter is only built when the pager has none yet.
            if (mPager.getAdapter() == null) {
                // An offscreen page limit of 3 keeps three pages on each side alive. With four
                // pages, every other page is always within 3 of the current one, so none is torn
                // down.
                mPager.setOffscreenPageLimit(3);
                pagerAdapter = new InsuranceCardPagerAdapter(getSupportFragmentManager(), this);
            }

            mPager.setAdapter(pagerAdapter);
            // This is the pager-to-tab half of the two-way sync; setupCardTabs adds the
            // tab-to-pager half. They do not loop: selecting the current tab again reports a
            // reselection, not a selection, and moving the pager to its current page reports no
            // change.
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int i) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 11186, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onPageSelectedEnter(i, this);
                    // getTabAt(i) is non-null only for 0 to 3, so the pager must not have more
                    // pages than the four tabs.
                    mTabs.getTabAt(i).select();
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    private void setupCardTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11177, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // 1 is TabLayout.MODE_FIXED, so the four tabs share the bar width instead of
            // scrolling.
            mTabs.setTabMode(1);
            mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.brand_green));
            // Tabs are added before the listener is attached. Adding the first tab to an empty
            // TabLayout selects it, and with the listener attached later, that selection never
            // calls setCurrentItem before the adapter exists.
            this.addTabs(this.mTabs);
            this.mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 11187, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Moves the pager to the tapped tab's index; this relies on tab order
                        // matching page order.
                        mPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    private void addTabs(TabLayout tablayout) {
        if (PatchProxy.proxy(new Object[]{tablayout}, this, changeQuickRedirect, false, 11178, new Class[]{TabLayout.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // 15dp converted to pixels for the current screen density, computed once and passed to
            // all four containers.
            int dp15 = ScreenUtils.dpToPx(this, 15.0F);

            //未使用
            TabContainer tabContainer = (new TabContainer(this)).addTab(R.layout.tab_text, R.drawable.red_point, dp15, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            tabContainers.add(tabContainer);
            tablayout.addTab(tablayout.newTab().setCustomView(tabContainer));
            // The hard-coded index 0 works only because the TabLayout starts empty. Each block
            // reads back the tab it just added, in the order 0, 1, 2, 3.
            TextView tv = tablayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
            tv.setText(getResources().getString(R.string.unused));
            //已赠送
            TabContainer tabContainer2 = (new TabContainer(this)).addTab(R.layout.tab_text, R.drawable.red_point, dp15, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            tabContainers.add(tabContainer2);
            // Same pattern as the first tab: build the container, record it, add the tab, then set
            // its label.
            tablayout.addTab(tablayout.newTab().setCustomView(tabContainer2));
            TextView tv2 = tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
            tv2.setText(getResources().getString(R.string.donated));
            //已使用
            TabContainer tabContainer3 = (new TabContainer(this)).addTab(R.layout.tab_text, R.drawable.red_point, dp15, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            tabContainers.add(tabContainer3);
            tablayout.addTab(tablayout.newTab().setCustomView(tabContainer3));
            TextView tv3 = tablayout.getTabAt(2).getCustomView().findViewById(R.id.tab_text);
            tv3.setText(getResources().getString(R.string.used));
            //已失效
            TabContainer tabContainer4 = (new TabContainer(this)).addTab(R.layout.tab_text, R.drawable.red_point, dp15, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            tabContainers.add(tabContainer4);
            tablayout.addTab(tablayout.newTab().setCustomView(tabContainer4));
            TextView tv4 = tablayout.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
            tv4.setText(getResources().getString(R.string.had_invalid));
        }
    }

    @Override
    public void showTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11179, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            showTitle("我的保险卡");
            // Adds a text action to the title bar that opens the bind screen.
            addTitleText("绑卡", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11188, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    (new AppRouter()).navigate(InsuranceCardActivity.this, BindInsuranceCardActivity.ACTION_URI);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11185, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's setup, including view
        // initialisation, is timed.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11181, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Records the key and then always defers to the base class for the return value.
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        // The begin and end hooks bracket super.onRestart.
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        // The begin and end hooks bracket super.onResume.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11182, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The start is reported before super.onStart; the end hook follows it.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11183, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The stop is reported before super.onStop, with no end hook afterwards.
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
}
