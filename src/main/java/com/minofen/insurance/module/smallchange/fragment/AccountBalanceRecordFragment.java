/*
 * Builds a two-tab screen of account balance records, with an income page and an expenditure page,
 * each backed by its own list fragment. onCreateView inflates both tab views into tabHolders,
 * wires a ViewPager whose adapter supplies the child fragments and the tab views, and links the
 * page indicator to that pager. Page selection recolors the tab labels. onActivityCreated then
 * adds a left back panel to the action bar that closes the host activity.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.SupportPagerAdapterWrapper;

public class AccountBalanceRecordFragment extends FragmentBaseAll {

    /**
     * These values become each child fragment's tab type, which that fragment sends as its query
     * type and uses as its event tag.
     */
    public interface TAB {
        String INCOME = "income";
        String PAYOFF = "expenditure";
    }

    /**
     * Keeps one tab's inflated view and its label so getPageView can return the same instances
     * each time.
     */
    public static class TabHolder {
        View tabView;
        TextView tabLabel;
    }

    /**
     * Index 0 is the income tab and index 1 the expenditure tab. This order must match getItem and
     * getPageView.
     */
    TabHolder[] tabHolders = new TabHolder[2];
    /**
     * Created in initActionBar; holds the single left back panel.
     */
    ActionBarPanel.BasePanelAdapter actionBarPanelAdapter;

    private CustomPageIndicator pageIndicator;
    private ViewPager viewPager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The action bar is set up only after the super call, once getActivity() and the resources
        // are available.
        super.onActivityCreated(savedInstanceState);
        initActionBar();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBarPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable left = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanelAdapter.addPanel(left, null);
        setActionBarPanel(actionBarPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Only the left side is handled; it finishes the host activity.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Serves both the pages and the tab views; the count is fixed at 2, which matches the two
     * entries of tabHolders.
     */
    class TabPagerAdapter extends FragmentPagerAdapter implements PageViewProvider {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the expenditure list.
            if (position == 0) {
                return AccountIncomeAndPayoutListFragment.newInstance(AccountBalanceRecordFragment.TAB.INCOME);
            } else {
                return AccountIncomeAndPayoutListFragment.newInstance(AccountBalanceRecordFragment.TAB.PAYOFF);
            }
        }

        @Override
        public View getPageView(int index) {
            // Reads holders filled in onCreateView, so it works only after onCreateView has run;
            // an index of 2 or more throws ArrayIndexOutOfBoundsException.
            TabHolder tabHolder = tabHolders[index];
            String title = "";
            // Indexes other than 0 and 1 keep an empty title.
            switch (index) {
                case 0:
                    title = "收入";
                    break;
                case 1:
                    title = "支出";
                    break;
            }
            tabHolder.tabLabel.setText(title);
            return tabHolder.tabView;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_account_balance_record, container, false);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabHolders[0] = new TabHolder();
        // Inflated with no parent, so the indicator can attach the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_income_payout, null);
        tabHolders[0].tabView = view;
        tabHolders[0].tabLabel = view.findViewById(R.id.tabTxt);
        // Tab 0 starts in the selected color because updateTabColors runs only on a page change
        // and the pager opens on page 0.
        tabHolders[0].tabLabel.setTextColor(Color.parseColor("#12C286"));
        tabHolders[1] = new TabHolder();
        view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_income_payout, null);
        tabHolders[1].tabView = view;
        tabHolders[1].tabLabel = view.findViewById(R.id.tabTxt);

        // The child fragment manager ties the list fragments' lifecycle to this fragment.
        viewPager.setAdapter(new SupportPagerAdapterWrapper(new TabPagerAdapter(getChildFragmentManager())));
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Selection by swipe or by tab both arrive here and recolor every label.
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });
        return rootView;
    }

    /**
     * For example, selectedIndex 1 sets label 0 to #464646 and label 1 to #12C286.
     */
    private void updateTabColors(int selectedIndex) {
        for (int index = 0; index < tabHolders.length; index++) {
            TabHolder tabHolder = tabHolders[index];
            if (index == selectedIndex) {
                tabHolder.tabLabel.setTextColor(Color.parseColor("#12C286"));
            } else {
                tabHolder.tabLabel.setTextColor(Color.parseColor("#464646"));
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        showProgress(show, true);
    }
}
