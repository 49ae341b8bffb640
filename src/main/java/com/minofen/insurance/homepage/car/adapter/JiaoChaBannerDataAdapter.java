/*
 * Drives the banner carousel on the car homepage. It shows or hides the section based on the
 * banner list in a CarOwnerResult, fills an infinite pager and its indicator, and starts
 * auto-scrolling. A banner tap opens the banner's gotoUrl through UrlRouter. A banner flagged as
 * needing real-name verification first compares the user's account level with the level set for
 * the car-home banner page. Users below that level go through CarAuthHelper, and only a successful
 * check reloads data and opens the link.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarOwnerResult;
import com.minofen.insurance.homepage.car.data.JiaoChaBannerInfo;
import com.minofen.insurance.homepage.car.ui.CarAuthHelper;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class JiaoChaBannerDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {

    @BindView(R.id.banner_infinite_pager)
    InfiniteViewPager banner_infinite_pager;
    @BindView(R.id.banner_indicator)
    SquarenessCirclePageIndicator banner_indicator;

    ArrayList<JiaoChaBannerInfo> bannerList;

    public JiaoChaBannerDataAdapter(Context context, View view, CarHomepagePresenter presenter) {
        super(context, view, presenter);
    }

    /**
     * Keeps the list reference and rebinds only when the list is non-empty. Otherwise it hides the
     * section and leaves bannerList as it was.
     */
    public void updateBanners(CarOwnerResult result) {
        if (result != null && result.bannerList != null && result.bannerList.size() != 0) {
            rootView.setVisibility(View.VISIBLE);
            bannerList = result.bannerList;
            bindData();
        } else {
            rootView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initViews() {
    }

    JiaochaPageAdapter pageAdapter;

    @Override
    protected void bindData() {

        if (bannerList == null || bannerList.size() == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);

            // The page adapter, its click handler and the pager-to-indicator wiring are created
            // once; later calls only swap the banner list.
            if (pageAdapter == null) {
                pageAdapter = new JiaochaPageAdapter(context, new JiaochaPageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item) {
                        if (item != null && item instanceof JiaoChaBannerInfo) {
                            JiaoChaBannerInfo bannerInfo = (JiaoChaBannerInfo) item;

                            boolean hasReal = false;
                            if ("Y".equals(bannerInfo.isNeedReal)) {
                                UserData userData = UserManager.getInstance().getUserData();

                                if (userData != null && userData.accountInfo != null) {
                                    // The required level falls back to "2" when the CMS cache has
                                    // none for this page. Example: a required level of "2" with
                                    // account level "3" gives 3 >= 2 and opens the link directly.
                                    // Level "1", a blank level or missing account info leaves
                                    // hasReal false and starts the auth check.
                                    String level = TextUtils.isEmpty(CertificationCmsCache.getInstance()
                                            .getRealnameLevel(CertificationCmsCache.carHomeBannerPage)) ? "2"
                                            : CertificationCmsCache.getInstance()
                                            .getRealnameLevel(CertificationCmsCache.carHomeBannerPage);
                                    if (!TextUtils.isEmpty(userData.accountInfo.level)) {
                                        if (Integer.parseInt(userData.accountInfo.level) >= Integer.parseInt(level)) {
                                            hasReal = true;
                                        }
                                    }
                                }

                                if (!hasReal) {
                                    String authUrl = CertificationCmsCache.getInstance()
                                            .buildAuthParams(CertificationCmsCache.carHomeBannerPage, "2", "");
                                    // On success the presenter is asked for request type 2, with
                                    // this adapter as the callback, before the link opens.
                                    // Cancelling leaves the user where they are.
                                    CarAuthHelper.getInstance().checkAuth(context, authUrl, new CarAuthHelper.AuthCallback() {
                                        @Override
                                        public void onSuccess() {
                                            presenter.requestData(2, JiaoChaBannerDataAdapter.this);

                                            // 跳转
                                            UrlRouter router = new UrlRouter();
                                            router.open(context, ((JiaoChaBannerInfo) item).gotoUrl);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                } else {
                                    UrlRouter router = new UrlRouter();
                                    router.open(context, bannerInfo.gotoUrl);
                                }
                            } else {
                                UrlRouter router = new UrlRouter();
                                router.open(context, bannerInfo.gotoUrl);
                            }

                        }
                    }
                });
                banner_infinite_pager.setAdapter(pageAdapter);
                banner_indicator.setViewPager(banner_infinite_pager);
            }

            pageAdapter.setBanners(bannerList);
            // Auto-scroll is restarted on every bind, including when only the list is replaced.
            banner_infinite_pager.startAutoScroll();
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Takes no action for any request type, so the type-2 request made after a successful auth
     * check updates nothing here.
     */
    @Override
    public void onDataBack(int requestType, Object response) {
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
    }
}
