package com.minofen.policy.claim.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.policy.R;
import com.minofen.policy.claim.ui.fragment.ClaimBaseFragment;
import com.minofen.policy.claim.ui.fragment.ClaimFinishedFragment;
import com.minofen.policy.claim.ui.fragment.ClaimProcessingFragment;
import com.minofen.policy.claim.ui.fragment.ClaimUnSubmitFragment;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.manager.CustomerServiceManager;

/**
 * Claim list screen with three tabs (in progress, closed, unsubmitted), an apply button and an
 * optional customer-service banner.
 */
public class MyClaimActivity extends ActivityBase implements View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.claim";

    Button btnApplyClaim;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    private ClaimProcessingFragment processingFragment;
    private ClaimFinishedFragment finishedFragment;
    private ClaimUnSubmitFragment unSubmitFragment;

    /**
     * Size must equal the adapter count and the loop bounds in onPageSelected; slot i holds the
     * tab views for page i.
     */
    TabHolder[] tabs = new TabHolder[3];

    /**
     * 显示客服
     */
    private void showServiceBanner(CMSItem item) {
        if (null == item)
            return;

        // A null item or an empty image URL leaves the banner hidden; a click opens the CMS item
        // and logs the service event.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            //预置服务图片
            getTitlebar().addMenuImage(item.getImgUrl(), 35, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(MyClaimActivity.this, item);
                    StatisticsUtils.logActionFlag("native_", "lipei_lipeiliebiaoye_zaixiankefu_1");
                }
            });
        }
    }

    /**
     * 此方法用于返回当前Activity的布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_claim;
    }

    /**
     * 此方法用于返回当前Activity上关联的Presenter，
     * 当前页面不涉及数据获取，返回null
     */
    @Override
    protected PresenterBase createPresenter() {
        return null;
    }

    /**
     * 初始化标题、标签页和在线客服入口
     */
    @Override
    protected void initData() {
        showTitle("我的理赔");

        btnApplyClaim = (Button) findViewById(R.id.btn_apply_claim);
        btnApplyClaim.setOnClickListener(this);

        pageIndicator = (PageIndicator) findViewById(R.id.pagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // With three pages, a limit of 3 keeps every page attached, so each fragment stays alive
        // to report unread changes to its tab badge.
        viewPager.setOffscreenPageLimit(3);
        // Tabs must be filled before setViewPager below, because the indicator asks the adapter's
        // getPageView, which reads tabs[index].
        tabs[0] = new TabHolder();
        View tabOne = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
        tabs[0].tabView = tabOne;
        tabs[0].tabText = (TextView) tabOne.findViewById(R.id.tabTxt);
        tabs[0].infoImage = (ImageView) tabOne.findViewById(R.id.infoImg);

        tabs[1] = new TabHolder();
        View tabTwo = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
        tabs[1].tabView = tabTwo;
        tabs[1].tabText = (TextView) tabTwo.findViewById(R.id.tabTxt);
        tabs[1].infoImage = (ImageView) tabTwo.findViewById(R.id.infoImg);

        tabs[2] = new TabHolder();
        View tabThree = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
        tabs[2].tabView = tabThree;
        tabs[2].tabText = (TextView) tabThree.findViewById(R.id.tabTxt);
        tabs[2].infoImage = (ImageView) tabThree.findViewById(R.id.infoImg);

        viewPager.setAdapter(new ClaimPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Guards the tabs array, which only has slots 0 to 2.
                if (position >= 3) {
                    return;
                }

                // Resets every tab to grey, then marks the selected one green.
                for (int i=0; i<3; i++) {
                    tabs[i].tabText.setTextColor(Color.parseColor("#464646"));
                }
                tabs[position].tabText.setTextColor(Color.parseColor("#12c287"));

                String category;
                String eventCode;
                // Tab 0 logs under an empty category; tabs 1 and 2 log under "native_".
                if (0 == position) {
                    category = "";
                    eventCode = "lipei_lipeiliebiaoye_lipeizhong_1";
                } else if (1 == position) {
                    category = "native_";
                    eventCode = "lipei_lipeiliebiaoye_yijiean_1";
                } else if (2 == position) {
                    category = "native_";
                    eventCode = "lipei_lipeiliebiaoye_daitijiao_1";
                } else {
                    return;
                }
                StatisticsUtils.logActionFlag(category, eventCode);
            }
        });

        pageIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Gives the first tab the selected color at start, the same state onPageSelected sets for
        // position 0.
        tabs[0].tabText.setTextColor(Color.parseColor("#12c287"));

        // 获取在线客服数据
        CMSItem appItem = CustomerServiceManager.getInstance().getAppItem("ServiceClaim");
        if (appItem != null) {
            showServiceBanner(appItem);
        }
    }

    /**
     * 此页面初始化后无需加载数据
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Logs the click before routing to the claim application page.
        StatisticsUtils.logActionFlag("native_", "lipei_lipeiliebiaoye_shenqinglipei_1");
        Router navigation = new Router();
        navigation.navigate(this, "zaapp://zai.claimapplication");
    }

    /**
     * 理赔中、已结案、待提交三个标签页的适配器
     */
    class ClaimPagerAdapter extends FragmentPagerAdapter implements PageViewProvider {

        public ClaimPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getPageView(int tabIndex) {
            // tabIndex must be 0 to 2. tabs[tabIndex] is read before the switch, so other values
            // throw instead of reaching the default branch.
            TabHolder tabHolder = tabs[tabIndex];
            String name = "";
            switch (tabIndex) {
                case 0:
                    name = "理赔中";
                    break;
                case 1:
                    name = "已结案";
                    break;
                case 2:
                    name = "待提交";
                    break;
                default:
                    break;
            }
            tabHolder.tabText.setText(name);
            return tabHolder.tabView;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            ClaimBaseFragment fragment = null;
            if (position == 0) {
                if (null == processingFragment) {
                    processingFragment = new ClaimProcessingFragment();
                    fragment = processingFragment;
                }
            } else if (position == 1) {
                if (null == finishedFragment) {
                    finishedFragment = new ClaimFinishedFragment();
                    fragment = finishedFragment;
                }
            } else {
                if (null == unSubmitFragment) {
                    unSubmitFragment = new ClaimUnSubmitFragment();
                    fragment = unSubmitFragment;
                }
            }

            // Ties the fragment's unread flag to the badge of the tab at the same position. The
            // claim type argument is not used.
            fragment.setCountListener(new ClaimBaseFragment.CountListener() {
                @Override
                public void onUnreadChanged(ClaimBaseFragment.ClaimType type, boolean show) {
                    if (show) {
                        tabs[position].infoImage.setVisibility(View.VISIBLE);
                    } else {
                        tabs[position].infoImage.setVisibility(View.GONE);
                    }
                }
            });

            return fragment;
        }
    }

    /**
     * Views of one tab: its root, its label and its unread badge image.
     */
    public static class TabHolder {
        View tabView;
        TextView tabText;
        ImageView infoImage;
    }
}
