/*
 * Shows the user's coupons in two swipeable tabs, unused and used, each page a fragment created
 * with its own code string. The annotated pager and tab fields are filled by
 * MyCouponActivity_ViewBinding. initView fills fragments before attaching the pager adapter,
 * because the adapter reads its pages from that list. The activity has no presenter, and its
 * DataCallback methods do nothing.
 */
package com.minofen.finance.msj.ui.coupon;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements DataCallback {

    public final static String ACTION_URI = "zaapp://zai.coupon.my";

    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private UnUseCouponFragment unusedFragment;
    private UsedCouponFragment usedFragment;

    /**
     * Pages in tab order: index 0 must stay the unused fragment and index 1 the used one, to match
     * titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showTitle("我的优惠券");
        unusedFragment = UnUseCouponFragment.newInstance("1000");
        usedFragment = UsedCouponFragment.newInstance2("1100");
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager());
        container.setAdapter(adapter);
        // TabLayout builds its tabs from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(container);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onDataBack(int requestType, Object body) {

    }

    @Override
    public void onNoData(int requestType, ResponseBase returnObj) {

    }

    class CouponPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"未使用", "已使用"};

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles and fragments must keep the same length
            // or getItem fails.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }


}
