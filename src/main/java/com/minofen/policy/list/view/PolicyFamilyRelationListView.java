/*
 * Shows one relationship's policy list as four tabs over a ViewPager, and each tab carries a
 * red-point badge. The constructor inflates the layout, binds the views and builds the tabs before
 * attaching the pager adapter, so the tabs exist before any page can be selected. Tapping a tab
 * moves the pager. Changing the page selects the matching tab, notifies the PolicyTabListener and
 * logs tracking events. The adapter receives this view as a TabVisibilityListener, so its pages
 * can show or hide a tab's badge by PolicyTabType, whose key is also the tab index.
 */
package com.minofen.policy.list.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.za.tracker.EventTracker;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.views.TabContainer;
import com.minofen.policy.R;
import com.minofen.policy.listener.PolicyTabListener;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.adapter.PolicyListPagerAdapter;
import com.minofen.policy.list.ui.PolicyListFragment;

import java.util.ArrayList;

public class PolicyFamilyRelationListView extends LinearLayout implements PolicyListFragment.TabVisibilityListener {


    /**
     * The constructor replaces this default before setupViewPager runs, so the adapter and the
     * page listener see the caller's value.
     */
    FamilyRelationShip relationShip = FamilyRelationShip.Family;

    /**
     * addTabs fills this list in tab order, so index i holds the badge container of tab i, which
     * matches PolicyTabType keys 0 to 3.
     */
    final ArrayList<TabContainer> tabContainers = new ArrayList<>();
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    FragmentActivity activity;
    PolicyTabListener tabSelectListener;

    /**
     * Binding must come before setupViewPager, which reads mTabs and viewPager. The fields must
     * also be assigned first, because the adapter is built from activity and relationShip.
     */
    public PolicyFamilyRelationListView(FragmentActivity context, FamilyRelationShip relationShip, PolicyTabListener tabSelectListener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.policy_relation_list_layout, this, true);
        ButterKnife.bind(this);
        activity = context;
        this.relationShip = relationShip;
        this.tabSelectListener = tabSelectListener;
        setupViewPager();
    }


    void setupViewPager() {
        setupTabLayout();
        // Gives each instance its own pager id, so several of these views sharing the activity's
        // FragmentManager don't use the same container id for their page fragments.
        viewPager.setId(View.generateViewId());
        // With the four tabs added here, a limit of 3 keeps every other page alive from any
        // position, so switching tabs doesn't rebuild pages.
        viewPager.setOffscreenPageLimit(3);

        FragmentManager fm = activity.getSupportFragmentManager();
        final PolicyListPagerAdapter adapter = new PolicyListPagerAdapter(fm, activity, relationShip, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. Selecting the tab that is already
                // selected only triggers the empty onTabReselected, so this listener and the tab
                // listener don't call each other without end.
                mTabs.getTabAt(position).select();

                if (tabSelectListener != null) {
                    // The position is mapped to a PolicyTabType; for example, swiping to position
                    // 2 reports the type whose key is 2.
                    tabSelectListener.onTabSelected(PolicyTabType.from(position));
                }

                if (position == 0) {
                    // 有效
                    EventTracker.getInstance().track("tag:My_Policy_ValidTab");
                } else if (position == 1) {
                    // 终止
                    EventTracker.getInstance().track("tag:My_Policy_My_Policy_TerminatedTab");
                } else if (position == 2) {
                    // 可续保
                    EventTracker.getInstance().track("tag:My_Policy_RenewalTab");
                } else if (position == 3) {
                    // 待处理
                    EventTracker.getInstance().track("tag:My_Policy_PendingTab");
                }
                // These action flags are logged only for the Family relationship, while the
                // tracker events above fire for every relationship.
                if (relationShip == FamilyRelationShip.Family) {
                    if (position == 0) {
                        // 有效
                        AppPackageUtil.logActionFlag("", "baodanchaxun_wode-baodan_youxiao_1");
                    } else if (position == 1) {
                        // 终止
                        AppPackageUtil.logActionFlag("", "baodanchaxun_wode-baodan_yizhongzhi_1");
                    } else if (position == 2) {
                        // 可续保
                        AppPackageUtil.logActionFlag("", "baodanchaxun_wode-baodan_kexubao_1");
                    } else if (position == 3) {
                        // 待处理
                        AppPackageUtil.logActionFlag("", "baodanchaxun_wode-baodan_daichuli_1");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    void addTabs(TabLayout tabLayout) {
        // Converts 0 dp, so the badge margin passed to every TabContainer is zero pixels.
        int margin = DensityUtils.dpToPx(getContext(), 0.0F);

        // Each tab is a TabContainer that wraps the tab_text layout with a red-point drawable at
        // the top right. The order of the four blocks below fixes the tab index that onTabShown,
        // onTabHidden and setPolicyTab rely on.
        TabContainer tab0 = new TabContainer(getContext()).addTab(R.layout.tab_text, R.drawable.red_point, margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tab0);
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(tab0);
        tabLayout.addTab(tab);
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
        textView.setText(R.string.valid);

        TabContainer tab1 = new TabContainer(getContext()).addTab(R.layout.tab_text, R.drawable.red_point, margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tab1);
        tab = tabLayout.newTab().setCustomView(tab1);
        tabLayout.addTab(tab);
        textView = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
        textView.setText(R.string.invalid);

        TabContainer tab2 = new TabContainer(getContext()).addTab(R.layout.tab_text, R.drawable.red_point, margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tab2);
        tab = tabLayout.newTab().setCustomView(tab2);
        tabLayout.addTab(tab);
        textView = (TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_text);
        textView.setText(R.string.to_renew);

        TabContainer tab3 = new TabContainer(getContext()).addTab(R.layout.tab_text, R.drawable.red_point, margin, Gravity.TOP | Gravity.RIGHT);
        tabContainers.add(tab3);
        tab = tabLayout.newTab().setCustomView(tab3);
        tabLayout.addTab(tab);
        textView = (TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
        textView.setText(R.string.processing);
    }


    @Override
    public void onTabShown(PolicyTabType type) {
        if (type != null) {
            // The key is used directly as the list index, so it must be 0 to 3; for example, a
            // type with key 1 toggles the badge on the second tab.
            int position = type.getKey();
            if (tabContainers != null && tabContainers.get(position) != null) {
                tabContainers.get(position).showRedPoint();
            }
        }
    }

    @Override
    public void onTabHidden(PolicyTabType type) {
        if (type != null) {
            int position = type.getKey();
            if (tabContainers != null && tabContainers.get(position) != null) {
                tabContainers.get(position).hideRedPoint();
            }
        }
    }

    void setupTabLayout() {
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // MODE_FIXED spreads the four tabs evenly across the width instead of letting them scroll.
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.brand_green));

        addTabs(mTabs);
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            int lastPosition = 0;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 判断切换的页面
                int currentPosition = tab.getPosition();
                // Drives the pager. The onPageSelected call that follows fires the listener and
                // the tracking, so a tap and a swipe take the same path.
                viewPager.setCurrentItem(currentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                lastPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    public void setPolicyTab(PolicyTabType policyTabType) {
        if (policyTabType != null) {
            // Only moves the pager. If that page is already current, ViewPager fires no
            // onPageSelected, so no listener call or tracking follows.
            viewPager.setCurrentItem(policyTabType.getKey());
        }
    }

}
