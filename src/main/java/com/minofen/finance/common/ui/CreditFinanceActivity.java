/*
 * Builds a credit-finance hub screen from up to six asynchronous requests. Their numeric type ids,
 * 0 to 5, tie each reply to a handler in onDataBack or to a failure mark in onNoData. initData
 * fires requests 0 to 3 for the banner, the entry switches, the product grid and the more link.
 * The switch reply may turn scanning on, which triggers request 4 for a city list and, for a
 * logged-in user, request 5 for credit info. Shared boolean flags and per-request load states
 * decide whether the llQmh entry is visible, and the error screen appears only after all four
 * initial requests have failed.
 */
package com.minofen.finance.common.ui;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;
import com.minofen.finance.base.decoration.SpaceItemDecoration;
import com.minofen.finance.common.adapter.BannerPagerAdapter;
import com.minofen.finance.common.adapter.ProductAdapter;
import com.minofen.finance.common.request.FinanceCmsRequest;
import com.minofen.finance.qmh.data.SmfSimpleCreditInfoDto;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CreditFinanceActivity extends BaseActivity<FinanceCmsRequest> implements DataCallback {

    @BindView(R.id.banner_pager)
    InfiniteViewPager bannerPager;
    @BindView(R.id.indicator_container)
    CirclePageIndicator indicatorContainer;
    @BindView(R.id.lookup_more)
    TextView lookupMore;
    @BindView(R.id.ll_msj)
    LinearLayout llMsj;
    @BindView(R.id.ll_qmh)
    LinearLayout llQmh;
    @BindView(R.id.ll_just_pay)
    LinearLayout llJustPay;
    @BindView(R.id.msx_product)
    RecyclerView msxProduct;

    @BindView(R.id.msx_more)
    LinearLayout msxMore;

    @BindView(R.id.sc_finance)
    NestedScrollView scFinanceView;

    public static final String ACTION_URI = "zaapp://zai.credit.home";

    /**
     * Backing list handed to ProductAdapter at construction; later product replies go through
     * productAdapter.setItems rather than through this list.
     */
    private List<CMSItem> productList = new ArrayList<CMSItem>();
    private ProductAdapter productAdapter;
    private BannerPagerAdapter bannerAdapter;
    private ArrayList<CMSItem> bannerItems;
    /**
     * Prefix taken from the first lookup-more item; openAccountUrl appends the account id to it.
     * It stays null until request 3 succeeds.
     */
    private String moreUrl;

    /**
     * True when the located city matches one of the region names from request 4; left unchanged
     * when either the city or the region text is empty.
     */
    private boolean inRegion;

    /**
     * Set from the three status fields of the request 5 reply; a null reply leaves it as it was.
     */
    private boolean creditEligible;

    /**
     * Set by the on/off scan switch items of request 1; it gates both the llQmh entry and requests
     * 4 and 5.
     */
    private boolean scanEnabled;

    // Request states: 0 = pending, 1 = loaded, 2 = failed
    private int bannerLoaded;

    /**
     * Only flagsLoaded, smfLoaded and creditInfoLoaded feed refreshQmhEntryIfLoaded; the other
     * states feed only the all-failed check in onNoData.
     */
    private int flagsLoaded;

    private int smfLoaded;

    private int productsLoaded;

    private int lookupLoaded;

    private int creditInfoLoaded;

    /**
     * With scanning on, either a city match or credit eligibility is enough to show the entry;
     * with scanning off it is always hidden. Example: scanEnabled true, inRegion false and
     * creditEligible true give VISIBLE.
     */
    private void refreshQmhEntryVisibility() {
        if (scanEnabled && inRegion) {
            llQmh.setVisibility(View.VISIBLE);
        } else if (scanEnabled && creditEligible) {
            llQmh.setVisibility(View.VISIBLE);
        } else {
            llQmh.setVisibility(View.GONE);
        }
    }

    /**
     * Eligibility needs all three status strings to match exactly: qmhCreditStatus "3",
     * tradePasswordStatus "2" and creditStatus "3". Any other combination clears it, and both
     * branches then retry the visibility refresh, which acts only once the flags have loaded.
     */
    private void handleCreditInfo(SmfSimpleCreditInfoDto result) {
        if (result != null) {
            if ("3".equals(result.qmhCreditStatus) && "2".equals(result.tradePasswordStatus)
                && "3".equals(result.creditStatus)) {
                creditEligible = true;
                refreshQmhEntryIfLoaded();
            } else {
                creditEligible = false;
                refreshQmhEntryIfLoaded();
            }
        }
    }

    /**
     * Treats the first item's extra info as a '#'-separated region list and matches each segment
     * against the located city. For example, "cityA#cityB" with city "cityB" sets inRegion. An
     * empty list, a null item, or an empty city or region leaves inRegion unchanged.
     */
    private void matchRegion(ArrayList<CMSItem> cmsItems) {
        if (cmsItems == null || cmsItems.size() == 0) {
            return;
        }
        CMSItem cmsItem = cmsItems.get(0);
        if (cmsItem != null) {
            String region = cmsItem.getExtroInfo();
            String city = LocationUtil.getCity();
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(region)) {
                String[] split = region.split("#");
                for (String next : split) {
                    // Containment is tested both ways, so a shorter or longer form of the same
                    // name still matches.
                    if (next.contains(city) || city.contains(next)) {
                        inRegion = true;
                        return;
                    }
                }
                // Reached only after every segment has failed to match.
                inRegion = false;
            }
        }
    }

    /**
     * Uses only the first item: its goToUrl becomes the moreUrl prefix and its name becomes the
     * link text.
     */
    private void handleLookupMore(List<CMSItem> cmsItems) {
        if (cmsItems == null || cmsItems.size() == 0) {
            return;
        }
        if (cmsItems.get(0) != null) {
            moreUrl = cmsItems.get(0).getGoToUrl();
            lookupMore.setText(cmsItems.get(0).name);
        }
    }

    private void refreshQmhEntryIfLoaded() {
        // Because && binds tighter than ||, this reads as flags loaded AND (city list loaded OR
        // credit info loaded). Until the switches arrive no visibility change is made, so the
        // entry stays as initView or handleEntranceFlags left it.
        if (flagsLoaded == 1 && smfLoaded == 1 || flagsLoaded == 1 && creditInfoLoaded == 1) {
            refreshQmhEntryVisibility();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_finance;
    }

    @Override
    protected FinanceCmsRequest createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("信用金融");

        // The title scan icon routes to the scan-code screen whatever the scan switch says.
        addTitleIcon(R.drawable.icon_scan_green, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(CreditFinanceActivity.this, "zaapp://zai.msh.scancode");
            }
        });
        // All three entries start hidden and become visible only when the switch reply turns them
        // on.
        llMsj.setVisibility(View.GONE);
        llQmh.setVisibility(View.GONE);
        llJustPay.setVisibility(View.GONE);

        productAdapter = new ProductAdapter(this, productList);

        // Two-column grid in which header positions take the whole row and each product takes one
        // column.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (productAdapter.isHeaderPosition(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        msxProduct.setLayoutManager(layoutManager);
        // Lets the outer NestedScrollView do the scrolling while auto-measure lays the grid out at
        // full height.
        msxProduct.setNestedScrollingEnabled(false);
        msxProduct.addItemDecoration(new SpaceItemDecoration(15, 15, 0, 30, true, false));
        msxProduct.setAdapter(productAdapter);
        msxProduct.setFocusable(false);

        // bannerItems is still null at this point; handleBanner supplies the items later and
        // starts auto scroll.
        bannerAdapter = new BannerPagerAdapter(this, bannerItems);
        bannerPager.setAdapter(bannerAdapter);
        indicatorContainer.setViewPager(bannerPager);
        // Once auto scroll starts, pages advance every 3000 ms.
        bannerPager.setAutoScrollTime(3000L);

        lazyLoad = true;
    }

    @Override
    protected void initData() {
        // The first argument is the type id echoed back to onDataBack and onNoData, so these four
        // ids must match the branches there.
        presenter.loadXyjrBanner(0, this);
        presenter.loadFinSwitch(1, this);
        presenter.loadInstallmentMall(2, this);
        presenter.loadMoreInstallments(3, this);
        showProgress();
    }

    /**
     * A null or empty reply keeps the previous banner items and does not start auto scroll.
     */
    private void handleBanner(ArrayList<CMSItem> items) {
        if (items != null && items.size() > 0) {
            bannerItems = items;
            bannerAdapter.setItems(bannerItems);
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Each item's extra info toggles one entry, and items are applied in order, so a later on/off
     * item for the same entry wins. An empty reply hides all three entries but leaves scanEnabled
     * unchanged.
     */
    private void handleEntranceFlags(List<CMSItem> items) {
        if (items == null || items.size() == 0) {
            llMsj.setVisibility(View.GONE);
            llJustPay.setVisibility(View.GONE);
            llQmh.setVisibility(View.GONE);
            return;
        }
        for (CMSItem item : items) {
            if ("mashangjin-on".equals(item.getExtroInfo())) {
                llMsj.setVisibility(View.VISIBLE);
            } else if ("mashangjin-off".equals(item.getExtroInfo())) {
                llMsj.setVisibility(View.GONE);
            } else if ("mashanghua-on".equals(item.getExtroInfo())) {
                llJustPay.setVisibility(View.VISIBLE);
            } else if ("mashanghua-off".equals(item.getExtroInfo())) {
                llJustPay.setVisibility(View.GONE);
            } else if ("saomafu-on".equals(item.getExtroInfo())) {
                scanEnabled = true;
                // onDataBack sets flagsLoaded to 1 just before calling this method, so on that
                // path the follow-up requests always go out. Progress is shown again because
                // onDataBack has just hidden it.
                if (flagsLoaded == 1) {
                    showProgress();
                    presenter.loadScanCityBanner(4, this);
                    // Credit info needs a logged-in user; without one, only the city match can
                    // reveal llQmh.
                    if (UserManager.getInstance().isLoggedIn()) {
                        presenter.loadCreditInfo(5, this);
                    }
                }
            } else if ("saomafu-off".equals(item.getExtroInfo())) {
                // Hides at once; any later refreshQmhEntryVisibility also keeps it hidden because
                // scanEnabled is false.
                scanEnabled = false;
                llQmh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty reply replaces the grid contents; a null or empty one hides the grid.
     */
    private void handleProducts(List<CMSItem> items) {
        if (items != null && items.size() != 0) {
            msxProduct.setVisibility(View.VISIBLE);
            productAdapter.setItems(items);
        } else {
            msxProduct.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataBack(int type, Object data) {
        hideProgress();
        hideNetworkError();
        if (data != null) {
            if (type == 0) {
                bannerLoaded = 1;
                handleBanner((ArrayList<CMSItem>) data);
            } else if (type == 1) {
                flagsLoaded = 1;
                handleEntranceFlags((ArrayList<CMSItem>) data);
                // The refresh runs after the flags are applied, so a city list or credit info that
                // arrived earlier can now take effect.
                refreshQmhEntryIfLoaded();
            } else if (type == 2) {
                productsLoaded = 1;
                handleProducts((ArrayList<CMSItem>) data);
            } else if (type == 3) {
                lookupLoaded = 1;
                handleLookupMore((ArrayList<CMSItem>) data);
            } else if (type == 4) {
                smfLoaded = 1;
                matchRegion((ArrayList<CMSItem>) data);
                refreshQmhEntryIfLoaded();
            } else if (type == 5) {
                creditInfoLoaded = 1;
                handleCreditInfo((SmfSimpleCreditInfoDto) data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerPager != null) {
            bannerPager.release();
        }
    }

    @Override
    public void onNoData(int type, ResponseBase result) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(result.returnMsg);
        if (type == 0) {
            bannerLoaded = 2;
        }
        if (type == 1) {
            flagsLoaded = 2;
        }
        if (type == 2) {
            productsLoaded = 2;
        }
        if (type == 3) {
            lookupLoaded = 2;
        }
        if (type == 4) {
            smfLoaded = 2;
        }
        if (type == 5) {
            creditInfoLoaded = 2;
        }
        // The retry screen appears only when all four initial requests have failed; failures of
        // requests 4 and 5 never trigger it. Retry re-runs initData, and a later success sets that
        // request's state back to 1.
        if (bannerLoaded == 2 && flagsLoaded == 2 && productsLoaded == 2 && lookupLoaded == 2) {
            showNetworkErrorWithRetry(new RetryListener() {
                @Override
                public void onRetry() {
                    initData();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            // Auto scroll pauses here; handleBanner is where it gets started.
            bannerPager.stopAutoScroll();
        }
    }

    @OnClick({R.id.ll_msj, R.id.ll_just_pay, R.id.ll_qmh, R.id.msx_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_msj) {
            Router router = new Router();
            router.navigate(this, "zaapp://zai.cash.loans.home");
        }

        if (id == R.id.ll_just_pay) {
            Router router = new Router();
            router.navigate(this, "zaapp://zai.justpay.entrance");
        }

        if (id == R.id.ll_qmh) {
            Router router = new Router();
            router.navigate(this, "zaapp://zai.minofen.smf.intro");
        }

        // The more link needs an account id, so a logged-out user goes through login first and the
        // link opens in the success callback.
        if (id == R.id.msx_more) {
            if (UserManager.getInstance().isLoggedIn()) {
                openAccountUrl(moreUrl);
            } else {
                AppRouter router = new AppRouter();
                router.navigate(this, "zaapp://zai.otplogin", null, -1, new JumpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        openAccountUrl(moreUrl);
                    }
                });
            }
        }
    }

    /**
     * Appends the account id to the given prefix; for example, prefix "p?id=" and id "42" give
     * "p?id=42". Without user data or account info nothing happens.
     */
    private void openAccountUrl(String url) {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.accountInfo == null) {
            return;
        }
        String accountId = userData.getAccountId();
        Router router = new Router();
        router.navigate(CreditFinanceActivity.this, url + accountId);
    }

    protected FinanceCmsRequest initActivity() {
        return new FinanceCmsRequest();
    }


}
