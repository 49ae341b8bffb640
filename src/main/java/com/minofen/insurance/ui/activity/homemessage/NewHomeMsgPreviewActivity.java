/*
 * Hosts a two-page message screen: a ViewPager filled by HomeMsgPagerAdapter, kept in step with a
 * TabLayout of two custom tab views. The ButterKnife-bound header and pager fields must be set
 * before initView runs, which wires the header buttons, builds the tabs, builds the pager, and
 * then applies the first-tab styling. Tab taps and page swipes both write currentTab and call
 * updateTabStyles, so that field is the one record of which page is shown. refreshAll reloads
 * whichever of the adapter's two fragments are attached, and setRedPointVisible marks the second
 * tab.
 */
package com.minofen.insurance.ui.activity.homemessage;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.HomeMsgPagerAdapter;
import com.minofen.insurance.provider.HomeMessageProvider;

public class NewHomeMsgPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Route string for this screen, in the same form as the one passed to Router.navigate in
     * onClick.
     */
    public static final String ACTION_URI = "zaapp://zai.home.message";

    @BindView(R.id.new_home_msg_tabs)
    TabLayout mTabs;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_setting)
    ImageView img_setting;

    TextView titleViewOne;
    View indicatorOne;
    View redPointOne;
    TextView titleViewTwo;
    View indicatorTwo;
    View redPointTwo;

    HomeMsgPagerAdapter pagerAdapter;

    /**
     * Index of the shown page, 0 or 1; updateTabStyles and setRedPointVisible do nothing for any
     * other value.
     */
    int currentTab = 0;

    void setUpMessagePager() {
        // Keeps up to two pages on each side of the current one alive, so neighbouring fragments
        // stay added while off screen.
        mViewPager.setOffscreenPageLimit(2);

        pagerAdapter = new HomeMsgPagerAdapter(getSupportFragmentManager(), this);

        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so the adapter's page
                // positions must stay within the two tabs built in setupTabs. Selecting an already
                // selected tab dispatches onTabReselected, which is empty, so the page and tab
                // listeners do not call each other in a loop.
                mTabs.getTabAt(position).select();
                currentTab = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);
    }

    void setupTabs() {
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // The built-in indicator is made transparent and zero height because each custom tab view
        // carries its own indicator view, which updateTabStyles toggles.
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        mTabs.setSelectedTabIndicatorHeight(0);

        // Inflated with no parent; the casts below still need the layout to give the indicator and
        // title RelativeLayout params, or a ClassCastException is thrown.
        View viewOne = LayoutInflater.from(this).inflate(R.layout.new_home_msg_tab_layout, null);
        titleViewOne = (TextView) viewOne.findViewById(R.id.tab_title);
        indicatorOne = viewOne.findViewById(R.id.indicator);
        redPointOne = viewOne.findViewById(R.id.red_point);
        titleViewOne.setText("通知");
        RelativeLayout.LayoutParams indicatorOneLayoutParams = (RelativeLayout.LayoutParams) indicatorOne
            .getLayoutParams();
        // Fixed dp widths, converted by DeviceUtils.dpToPx, size this tab's indicator and title;
        // the second tab uses 24 and 58 dp against 16 and 44 here.
        indicatorOneLayoutParams.width = DeviceUtils.dpToPx(context, 16.0F);
        indicatorOne.setLayoutParams(indicatorOneLayoutParams);
        RelativeLayout.LayoutParams titleOneLayoutParams =
            (RelativeLayout.LayoutParams) titleViewOne.getLayoutParams();
        titleOneLayoutParams.width = DeviceUtils.dpToPx(context, 44.0F);
        titleViewOne.setLayoutParams(titleOneLayoutParams);

        View viewTwo = LayoutInflater.from(this).inflate(R.layout.new_home_msg_tab_layout, null);
        titleViewTwo = (TextView) viewTwo.findViewById(R.id.tab_title);
        indicatorTwo = viewTwo.findViewById(R.id.indicator);
        redPointTwo = viewTwo.findViewById(R.id.red_point);
        titleViewTwo.setText("服务号");
        RelativeLayout.LayoutParams indicatorTwoLayoutParams = (RelativeLayout.LayoutParams) indicatorTwo
            .getLayoutParams();
        indicatorTwoLayoutParams.width = DeviceUtils.dpToPx(context, 24.0F);
        indicatorTwo.setLayoutParams(indicatorTwoLayoutParams);
        RelativeLayout.LayoutParams titleTwoLayoutParams =
            (RelativeLayout.LayoutParams) titleViewTwo.getLayoutParams();
        titleTwoLayoutParams.width = DeviceUtils.dpToPx(context, 58.0F);
        titleViewTwo.setLayoutParams(titleTwoLayoutParams);

        // The first tab added becomes selected before the listener below is attached, so no
        // onTabSelected fires for it; initView applies that starting state itself.
        mTabs.addTab(mTabs.newTab().setCustomView(viewOne));
        mTabs.addTab(mTabs.newTab().setCustomView(viewTwo));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Moves the pager, whose onPageSelected then selects this same tab again, which
                // only reaches the empty onTabReselected.
                mViewPager.setCurrentItem(position);
                currentTab = position;
                updateTabStyles();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Highlights the selected tab; the settings button is only shown on the second tab
    void updateTabStyles() {
        if (currentTab == 0) {
            indicatorOne.setVisibility(View.VISIBLE);
            redPointOne.setVisibility(View.INVISIBLE);
            img_setting.setVisibility(View.INVISIBLE);
            titleViewOne.setTextColor(getResources().getColor(R.color.brand_green));
            indicatorTwo.setVisibility(View.INVISIBLE);
            redPointTwo.setVisibility(View.INVISIBLE);
            titleViewTwo.setTextColor(getResources().getColor(R.color.black_464646));
        } else if (currentTab == 1) {
            indicatorOne.setVisibility(View.INVISIBLE);
            redPointOne.setVisibility(View.INVISIBLE);
            img_setting.setVisibility(View.VISIBLE);
            titleViewOne.setTextColor(getResources().getColor(R.color.black_464646));
            indicatorTwo.setVisibility(View.VISIBLE);
            redPointTwo.setVisibility(View.INVISIBLE);
            titleViewTwo.setTextColor(getResources().getColor(R.color.brand_green));
        }
    }

    /**
     * A pull on either page reloads both: the notification lists and the service accounts.
     */
    public void refreshAll() {
        // Null until setUpMessagePager runs from initView.
        if (pagerAdapter == null) {
            return;
        }
        // The isAdded checks skip a fragment that is not attached, so an early call does no work
        // for it.
        if (pagerAdapter.notificationFragment.isAdded()) {
            pagerAdapter.notificationFragment.requestData();
        }
        if (pagerAdapter.serviceAccountFragment.isAdded()) {
            pagerAdapter.serviceAccountFragment.refreshServiceAccounts();
        }
    }

    public void setRedPointVisible(boolean isVisible) {
        // Acts only while the first tab is shown; any later tab change runs updateTabStyles, which
        // hides this point again.
        if (currentTab == 0) {
            redPointTwo.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_home_msg_preview;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from initActivity, which a subclass can override to supply another
        // one.
        return initActivity();
    }

    @Override
    protected void initView() {
        hideTitlebar();
        bindHeaderClickListeners();
        // setupTabs must run before setUpMessagePager, because the page listener selects tabs that
        // must already exist.
        setupTabs();
        setUpMessagePager();
        // Set directly because neither listener is assured to have fired for the starting page, so
        // the first-tab styling would otherwise not be applied.
        currentTab = 0;
        updateTabStyles();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons get this listener in bindHeaderClickListeners.
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_setting) {
            // Logs the tap before opening the service account settings screen through its route
            // string.
            EventTracker.getInstance().trackEvent("tag:fw_setting");
            Router router = new Router();
            router.navigate(context, ServiceAccountSettingActivity.ACTION_URI);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected HomeMessageProvider initActivity() {
        return new HomeMessageProvider();
    }

    void bindHeaderClickListeners() {
        img_back.setOnClickListener(this);
        img_setting.setOnClickListener(this);
    }
}
