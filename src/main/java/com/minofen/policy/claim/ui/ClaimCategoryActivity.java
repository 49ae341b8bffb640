/*
 * Builds the claim entry screen: a top row and a bottom row of three image tiles each, plus an
 * optional menu image in the title bar. On start, each row is first filled from its cached
 * response, or from built-in defaults when nothing is cached. Then two network requests run, one
 * for CMS resources and one for the claim menu, and each success redraws its row and overwrites
 * its cache. Top tiles keep only the health, car and other service codes. Bottom tiles choose
 * where to go from the entrance code, the claim count and any extra info.
 */
package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.UriUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimMenuResourceResponse;
import com.minofen.policy.claim.data.ClaimMenuResourceResponse.ClaimMenuResourceBean;
import com.minofen.policy.claim.provider.ClaimMenuProvider;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CmsResourceBean.DataBean;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;

import java.util.ArrayList;
import java.util.List;

public class ClaimCategoryActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.claimapplication";
    @BindView(R.id.top_ll_one)
    SimpleDraweeView topDraweeOne;
    @BindView(R.id.top_ll_two)
    SimpleDraweeView topDraweeTwo;
    @BindView(R.id.top_ll_three)
    SimpleDraweeView topDraweeThree;
    @BindView(R.id.bottom_ll_one)
    SimpleDraweeView bottomDraweeOne;
    @BindView(R.id.bottom_ll_two)
    SimpleDraweeView bottomDraweeTwo;
    @BindView(R.id.bottom_ll_three)
    SimpleDraweeView bottomDraweeThree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_category;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; both data sources are called directly in initData.
        return null;
    }

    @Override
    protected void initViews() {
        // Sets the title bar text from the escaped string.
        showTitle("\u6211\u8981\u7406\u8d54");
        loadServiceClaimItem();
    }

    @Override
    protected void initData() {
        // Cached or default tiles are shown first, so the rows are filled before either request
        // returns.
        loadCachedEntries();
        // Asks for the CMS resource named "ClaimEntrance"; only a CmsResourceBean result is used,
        // and anything else is ignored.
        new CmsRequestService().queryResourceBean(0, "ClaimEntrance", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                if (data instanceof CmsResourceBean) {
                    filterCmsEntries((CmsResourceBean) data);
                    // The whole response is stored under the key that loadCachedEntries reads, and
                    // the two keys must match.
                    CacheUtils.putObject("CLAIM_CATAGORY_CACHE_KEY", data);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {

            }
        });
        new ClaimMenuProvider().loadMenu(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                if (data instanceof ClaimMenuResourceResponse) {
                    ClaimMenuResourceResponse response = (ClaimMenuResourceResponse) data;
                    showBottomEntries(response.result);
                    // Stored under the key that loadCachedEntries reads for the bottom row.
                    CacheUtils.putObject("CLAIM_MENU_CACHE_KEY", data);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {

            }
        });
    }

    /**
     * filter and show top entries
     */
    private void filterCmsEntries(CmsResourceBean result) {
        // Keeps the entries whose service code is health, car or other, ignoring case and keeping
        // server order. Null or empty data yields an empty list, which hides all three top tiles.
        List<DataBean> data = result.getData();
        List<DataBean> entries = new ArrayList<DataBean>();
        if (data != null && data.size() > 0) {
            for (DataBean entry : data) {
                if ("health".equalsIgnoreCase(entry.getServiceCode()) || "car".equalsIgnoreCase(entry.getServiceCode())
                        || "other".equalsIgnoreCase(entry.getServiceCode())) {
                    entries.add(entry);
                }
            }
        }
        showTopEntries(entries);
    }

    private void showTopEntries(List<DataBean> entries) {
        SimpleDraweeView[] topDrawees = {topDraweeOne, topDraweeTwo, topDraweeThree};
        // make all top item invisible as default
        for (SimpleDraweeView drawee : topDrawees) {
            drawee.setVisibility(View.GONE);
        }

        if (entries == null || entries.size() <= 0) {
            return;
        }
        int count = 0;
        // Null entries are skipped without using a slot, and the loop stops at a fourth entry. For
        // example, with [A, null, B, C, D], A fills slot 1, B slot 2 and C slot 3, and D is
        // dropped.
        for (final DataBean entry : entries) {
            if (entry != null) {
                count += 1;
                if (count > 3) {
                    break;
                }

                SimpleDraweeView drawee = topDrawees[count - 1];
                drawee.setVisibility(View.VISIBLE);
                ImageLoader.display(drawee, entry.getImageUrl());
                drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // open url
                        new UrlRouter().open(ClaimCategoryActivity.this, entry.getGotoUrl());

                        // tracking
                        String serviceCode = entry.getServiceCode();
                        if (!TextUtils.isEmpty(serviceCode)) {
                            // Only the first letter is upper-cased, so "health" is tracked as
                            // "Claim_Health" and "car" as "Claim_Car".
                            serviceCode = serviceCode.substring(0, 1).toUpperCase() + serviceCode.substring(1);
                            EventTracker.getInstance().trackEvent("Claim_" + serviceCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike the top row, visibility is not changed here, and a null or empty list returns early.
     * Tiles past the end of the list keep the image and listener they had before. The slot rules
     * are the same as for the top row.
     */
    private void showBottomEntries(List<ClaimMenuResourceBean> result) {
        SimpleDraweeView[] bottomDrawees = {bottomDraweeOne, bottomDraweeTwo, bottomDraweeThree};
        if (result == null || result.size() <= 0) {
            return;
        }
        int count = 0;
        for (final ClaimMenuResourceBean entry : result) {
            if (entry != null) {
                count += 1;
                if (count > 3) {
                    break;
                }

                SimpleDraweeView drawee = bottomDrawees[count - 1];
                ImageLoader.display(drawee, entry.imageUrl);
                drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // open url
                        UrlRouter router = new UrlRouter();
                        // For the Tuhu entrance, extra info wins: its plate and order number go to
                        // the goto URL with the query removed. With no extra info, a claim count
                        // of zero or less opens the procedure page with the bottom button shown;
                        // otherwise it opens the goto URL.
                        if ("tuhuClaim".equals(entry.entranceCode)) {
                            EventTracker.getInstance().trackEvent("Claim_Tuhu");
                            if (entry.extraInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("carLicence", entry.extraInfo.carLicence);
                                bundle.putString("orderNo", entry.extraInfo.orderNo);
                                router.open(ClaimCategoryActivity.this.context, UriUtils.stripQuery(entry.gotoUrl), bundle);
                                return;
                            }
                            if (entry.claimNum <= 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
                                router.open(ClaimCategoryActivity.this.context, "zaapp://zai.tiger.procedure", bundle);
                                return;
                            } else {
                                router.open(ClaimCategoryActivity.this.context, entry.gotoUrl);
                            }
                        } else if ("tuiyunClaim".equals(entry.entranceCode)) {
                            EventTracker.getInstance().trackEvent("Claim_Tuiyun");
                            if (entry.claimNum <= 0) {
                                router.open(ClaimCategoryActivity.this.context, "zaapp://zai.tuiyun.procedure");
                            } else {
                                router.open(ClaimCategoryActivity.this.context, entry.gotoUrl);
                            }
                        } else {
                            // Every other entrance code, including null, is tracked as a policy
                            // claim and falls back to the normal-claim route when it has no goto
                            // URL. The default bottom tiles set no entrance code, so they always
                            // take this branch and open their goto URL.
                            EventTracker.getInstance().trackEvent("Claim_Policy");
                            // 如果 gotoUrl 为空，则调用zaapp://zai.normal.claim
                            if (TextUtils.isEmpty(entry.gotoUrl)) {
                                router.open(ClaimCategoryActivity.this.context, "zaapp://zai.normal.claim");
                            } else {
                                router.open(ClaimCategoryActivity.this.context, entry.gotoUrl);
                            }
                        }
                    }
                });
            }
        }
    }

    private void loadServiceClaimItem() {
        // The title-bar menu image is added only when the "ServiceClaim" CMS item exists and has
        // an image URL.
        CommonCmsItem serviceClaimItem = CmsManager.getInstance().getCommonCmsItem("ServiceClaim");

        if (serviceClaimItem == null || TextUtils.isEmpty(serviceClaimItem.getImgUrl())) {
            return;
        }

        getTitlebar().addMenuImage(serviceClaimItem.getImgUrl(), 35, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a goto URL, the CMS navigator opens it and applies the item's login
                // requirement, passing the id as a string; otherwise the shared claim URL from
                // CmsManager is opened.
                if (!TextUtils.isEmpty(serviceClaimItem.gotoUrl)) {
                    CmsNavigator.getInstance().jumpToUrl(ClaimCategoryActivity.this, serviceClaimItem.gotoUrl, serviceClaimItem.isNeedLogin, "" + serviceClaimItem.id);
                } else {
                    new UrlRouter().open(ClaimCategoryActivity.this.context, CmsManager.claimUrl);
                }
            }
        });
    }

    /**
     * show cached data if there are
     */
    private void loadCachedEntries() {
        // Each row is loaded on its own, so the top row can come from cache while the bottom row
        // uses defaults, or the other way round.
        CmsResourceBean topCacheData = CacheUtils.getObject("CLAIM_CATAGORY_CACHE_KEY", CmsResourceBean.class);
        if (topCacheData == null) {
            useDefaultTopEntries();
        } else {
            filterCmsEntries(topCacheData);
        }

        ClaimMenuResourceResponse bottomCacheData = CacheUtils.getObject("CLAIM_MENU_CACHE_KEY", ClaimMenuResourceResponse.class);
        if (bottomCacheData == null) {
            useDefaultBottomEntries();
        } else {
            showBottomEntries(bottomCacheData.result);
        }
    }

    /**
     * show default top entries if no data is cached
     */
    private void useDefaultTopEntries() {
        // The defaults point at local drawables, and their service codes are the three values that
        // filterCmsEntries keeps, so the tracking tags are Claim_Health, Claim_Car and
        // Claim_Other. These entries go straight to showTopEntries without filtering.
        List<DataBean> entries = new ArrayList<DataBean>();
        // item one
        DataBean dataBeanOne = new DataBean();
        dataBeanOne.setImageUrl(ImageLoader.resourceUri(R.drawable.claim_category_top_item_one).toString());
        dataBeanOne.setGotoUrl("zaapp://zai.claimable.list?params={\"policyType\":\"health\"}");
        dataBeanOne.setServiceCode("health");
        // item two
        DataBean dataBeanTwo = new DataBean();
        dataBeanTwo.setImageUrl(ImageLoader.resourceUri(R.drawable.claim_category_top_item_two).toString());
        dataBeanTwo.setGotoUrl("https://car.insurer.example/web/onLineClaims/index.html");
        dataBeanTwo.setServiceCode("car");
        // item three
        DataBean dataBeanThree = new DataBean();
        dataBeanThree.setImageUrl(ImageLoader.resourceUri(R.drawable.claim_category_top_item_three).toString());
        dataBeanThree.setGotoUrl("zaapp://zai.claimable.list?params={\"policyType\":\"noHealth\"}");
        dataBeanThree.setServiceCode("other");

        entries.add(dataBeanOne);
        entries.add(dataBeanTwo);
        entries.add(dataBeanThree);

        showTopEntries(entries);
    }

    /**
     * show default bottom entries if no data is cached
     */
    private void useDefaultBottomEntries() {
        // The defaults set only an image and a goto URL, so the claim count and the extra info
        // keep their field defaults when the tiles are clicked.
        List<ClaimMenuResourceBean> entries = new ArrayList<ClaimMenuResourceBean>();
        // item one
        ClaimMenuResourceBean claimMenuResourceBeanOne = new ClaimMenuResourceBean();
        claimMenuResourceBeanOne.imageUrl = ImageLoader.resourceUri(R.drawable.claim_category_bottom_item_one).toString();
        claimMenuResourceBeanOne.gotoUrl = "zaapp://zai.tiger.procedure";
        // item two
        ClaimMenuResourceBean claimMenuResourceBeanTwo = new ClaimMenuResourceBean();
        claimMenuResourceBeanTwo.imageUrl = ImageLoader.resourceUri(R.drawable.claim_category_bottom_item_two).toString();
        claimMenuResourceBeanTwo.gotoUrl = "zaapp://zai.tuiyun.procedure";
        // item three
        ClaimMenuResourceBean claimMenuResourceBeanthree = new ClaimMenuResourceBean();
        claimMenuResourceBeanthree.imageUrl = ImageLoader.resourceUri(R.drawable.claim_category_bottom_item_three).toString();
        claimMenuResourceBeanthree.gotoUrl = "zaapp://zai.normal.claim";

        entries.add(claimMenuResourceBeanOne);
        entries.add(claimMenuResourceBeanTwo);
        entries.add(claimMenuResourceBeanthree);

        showBottomEntries(entries);
    }
}
