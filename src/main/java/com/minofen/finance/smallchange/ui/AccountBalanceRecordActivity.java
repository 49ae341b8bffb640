/*
 * Shows the income and expenditure history as two swipeable tabs. Each page is an
 * AccountIncomeAndPayoutListFragment created with "income" or "expenditure". The tab header views
 * are inflated once and kept in tabHolders. The adapter hands these same views to
 * CustomPageIndicator, and a page-change listener recolours the tab labels so the selected page's
 * label is highlighted.
 */
package com.minofen.finance.smallchange.ui;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.finance.R;

public class AccountBalanceRecordActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.balance.record";

    @BindView(R.id.pageIndicator)
    CustomPageIndicator pageIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The length must equal getCount (2). getPageView and updateTabColors index this array by page
     * position.
     */
    TabViewHolder[] tabHolders = new TabViewHolder[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showTitle("收支明细");
        initActivity();
    }

    @Override
    protected void initData() {

    }

    private void initActivity() {
        // The holders are filled before the adapter is attached, because getPageView reads them
        // without a null check.
        tabHolders[0] = new TabViewHolder();
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_income_payout, null);
        tabHolders[0].tabView = tabView;
        tabHolders[0].tabText = (TextView) tabView.findViewById(R.id.tabTxt);
        // Only the first tab starts highlighted, matching the pager's initial page 0. Later
        // selections are recoloured through updateTabColors.
        tabHolders[0].tabText.setTextColor(Color.parseColor("#12C286"));

        tabHolders[1] = new TabViewHolder();
        View tabView2 = LayoutInflater.from(this).inflate(R.layout.tab_item_income_payout, null);
        tabHolders[1].tabView = tabView2;
        tabHolders[1].tabText = (TextView) tabView2.findViewById(R.id.tabTxt);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The indicator is attached after the adapter, so it can read the page count and the tab
        // views from the adapter.
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the selected tab to the highlight colour and every other tab to the plain colour. For
     * example, position 1 colours tab 1 highlighted and tab 0 plain.
     */
    private void updateTabColors(int position) {
        for (int i = 0; i < tabHolders.length; i++) {
            TabViewHolder tabHolder = tabHolders[i];
            if (i == position) {
                tabHolder.tabText.setTextColor(Color.parseColor("#12C286"));
            } else {
                tabHolder.tabText.setTextColor(Color.parseColor("#464646"));
            }
        }
    }

    /**
     * Supplies both the page fragments and the indicator's tab views. getCount, getItem and
     * getPageView must agree on the same two positions.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter implements PageViewProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 0 gets the expenditure list. The state adapter may call this
         * again to recreate a page whose fragment was destroyed.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return AccountIncomeAndPayoutListFragment.newInstance("income");
            } else {
                return AccountIncomeAndPayoutListFragment.newInstance("expenditure");
            }
        }

        /**
         * Returns the same inflated view on every call for a position, setting its label each
         * time.
         */
        @Override
        public View getPageView(int position) {
            TabViewHolder tabHolder = tabHolders[position];
            switch (position) {
                case 0:
                    tabHolder.tabText.setText("收入");
                    break;
                case 1:
                    tabHolder.tabText.setText("支出");
                    break;
            }
            return tabHolder.tabView;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public class TabViewHolder {
        View tabView;
        TextView tabText;
    }
}
