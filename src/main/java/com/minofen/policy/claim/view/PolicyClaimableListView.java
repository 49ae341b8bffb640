/*
 * Shows the policies a user can claim on for a chosen policy type and insured-person filter, plus
 * up to three recommended products. updateFilter stores the filter and calls reloadData, which
 * shows the cached first page for the current account (or a loading indicator), asks for
 * recommendations and restarts paging through loadMoreListener. Its schedule callback fetches
 * pages of pageSize, caches page one and appends later pages. Tapping a policy fetches its claim
 * info, shows a waiting-period dialog when needed, and then dispatchClaimable routes by the
 * claimable code. The claim-material URL is shared by the empty-state button and the list footer;
 * each method first lets PatchProxy take over the call and returns early when it does.
 */
package com.minofen.policy.claim.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.b.Retryable;
import com.minofen.base.b.RetryScheduler;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.RecyclerLoadMoreWrapperAdapter;
import com.minofen.base.views.recyclerview.RecyclerWrapperAdapter;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.PolicyInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyType;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.adapter.PolicyListRecInsAdapter;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.policy.list.data.PolicySummaryInfo;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * 理赔列表控件：
 * 输入保单类型，被保人，自动拉取和切换理赔列表
 */
public class PolicyClaimableListView extends FrameLayout {
    /**
     * Static redirect passed to the PatchProxy.proxy guards in this view's methods; each guard
     * returns at once, or returns the proxied result, when the proxy reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound by ButterKnife.bind in initViews; these view fields are null until then, so no code
     * may touch them earlier.
     */
    @BindView(R.id.recommend_insurance_recycler)
    RecyclerView recommendRecycle;
    @BindView(R.id.content_view)
    RecyclerView policyRecycle;
    @BindView(R.id.claim_metarial_tv)
    TextView claimMetarialInEmpty;
    @BindView(R.id.recommend_insurance_ll)
    View recommendLL;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Current filter, compared by identity in updateFilter and used both for the cache key and for
     * the page request.
     */
    PolicyType policyType;
    FamilyRelationShip familyRelationShip;
    /**
     * Wraps policyAdapter to add the load-more footer; this wrapper, not policyAdapter, is the
     * adapter attached to policyRecycle.
     */
    RecyclerWrapperAdapter loadMoreAdapter;
    private PolicyListRecInsAdapter recommendAdapter;
    private BaseRecyclerViewAdapter<PolicyListItemPlugin> policyAdapter;
    private String claimMaterialUrl;
    /**
     * Null until the wrapper calls createCompleteFooter; setClaimMaterialUrl only wires the footer
     * button once it exists.
     */
    private TextView footerMaterialText; //footer view (load more)的textView

    /**
     * Page size sent with every summary request in schedule.
     */
    final int pageSize = 10;
    String tag = PolicyClaimableListView.class.getSimpleName();

    public PolicyClaimableListView(Context context) {
        this(context, null);
    }

    public PolicyClaimableListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyClaimableListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers such as pageSize and loadMoreListener have already run when the
        // constructor body starts, so initPolicyRecycle can hand loadMoreListener to the wrapper
        // adapter.
        initViews();
    }

    public RecyclerView getRecyclerView() {
        return null;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this FrameLayout with attachToRoot true before binding, because
        // ButterKnife.bind looks up the ids among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.claimable_list_view_layout, this, true);
        ButterKnife.bind(this);

        // Both setup steps use bound views, so they must follow bind or they would hit null
        // fields.
        initRecommendRecycle();
        initPolicyRecycle();
    }

    // 设置理赔材料入口的跳转 URL
    public void setClaimMaterialUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10310, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is stored even when empty so createCompleteFooter reads the latest value; an
        // empty URL returns here without touching either button.
        claimMaterialUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // If the footer has not been created yet, nothing is wired here; createCompleteFooter
        // later wires it from claimMaterialUrl.
        if (footerMaterialText != null) {
            footerMaterialText.setVisibility(VISIBLE);
            footerMaterialText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10327, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppRouter appRouter = new AppRouter();
                    // Navigates to the url captured when the setter ran, not to whatever the field
                    // holds at click time.
                    appRouter.navigate(getContext(), url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The empty-state button gets the same captured url and is made visible.
        if (claimMetarialInEmpty != null) {
            claimMetarialInEmpty.setVisibility(VISIBLE);
            claimMetarialInEmpty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10328, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(getContext(), url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    private void initRecommendRecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10311, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Vertical list for recommendations; the adapter starts with no data and is filled by
        // setRecommendPolicy.
        recommendRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recommendAdapter = new PolicyListRecInsAdapter(getContext(), null);
        recommendRecycle.setAdapter(recommendAdapter);
    }

    private void initPolicyRecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10312, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        policyRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        policyAdapter = new BaseRecyclerViewAdapter<>(getContext());
        // Rows are built for PolicySummaryInfo items, the element type of PolicySummaryList.result
        // that both the cache and schedule supply.
        policyAdapter.registerHolder(PolicySummaryInfo.class, new ViewHolderCreator<PolicySummaryInfo, BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 10329, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
                if (proxyResult.isSupported) {
                    return (BaseRecyclerViewHolder) proxyResult.result;
                }
                // Inflated without attaching; the holder keeps itemLayout, and the click listener
                // below is set on that root view.
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.claimable_policy_list_item, parent, false);
                return new BaseRecyclerViewHolder<PolicySummaryInfo, View>(getContext(), itemLayout) {
                    @Override
                    public void bind(int position, PolicySummaryInfo info) {
                        if (PatchProxy.proxy(new Object[]{position, info}, this, changeQuickRedirect, false, 10330, new Class[]{int.class, PolicySummaryInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Fills the title, the insured name and the coverage period as effective
                        // date + "至" + expiry date, so dates A and B read "保障期限：A至B".
                        super.bind(position, info);

                        ((TextView) findViewCached(R.id.title_text)).setText(info.getProductName());
                        ((TextView) findViewCached(R.id.person_text)).setText("被保⼈: " + info.getInsurantName());
                        ((TextView) findViewCached(R.id.time_text)).setText("保障期限：" + info.getEffectiveDate() + "至" + info.getExpiryDate());


                        // The listener is replaced on each bind, so a recycled row acts on the
                        // policy it currently shows.
                        itemLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10331, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // The loading indicator stays up until either callback of
                                // getClaimApplyInfo hides it.
                                showLoading();
                                ClaimApplyPresenter claimApplyPresenter = new ClaimApplyPresenter();
                                claimApplyPresenter.getClaimApplyInfo(info.getPolicyNo(), new DataCallback() {
                                    @Override
                                    public void onDataBack(int requestCode, Object result) {
                                        if (PatchProxy.proxy(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 10332, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        hideLoading();
                                        // A result that is not a CommonClaimApplyInfo is dropped
                                        // after the loading indicator is hidden.
                                        if (result instanceof CommonClaimApplyInfo) {
                                            checkWaitingAndClaim((CommonClaimApplyInfo) result);
                                        }
                                    }

                                    @Override
                                    public void onNoData(int requestCode, ResponseBase errorResponse) {
                                        if (PatchProxy.proxy(new Object[]{requestCode, errorResponse}, this, changeQuickRedirect, false, 10333, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        hideLoading();
                                        // The server message is shown only when an error response
                                        // came back; a null response just hides the loading
                                        // indicator.
                                        if (errorResponse != null) {
                                            ToastUtils.showToastWithFallback(errorResponse.returnMsg);
                                        }
                                    }
                                });
                                // The trace is logged right after the request is issued, whatever
                                // its outcome.
                                AppLogger.getInstance().logTrace("Claim_PolicyList_Details");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });

                    }
                };
            }
        });

        //初始化理赔文案区域的样式
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Outline for the empty-state material button: a 1dp stroke and a 32dp corner radius,
        // converted to pixels for the device density.
        gradientDrawable.setStroke(DeviceUtils.dpToPxDensity(getContext(), 1.0F), Color.parseColor("#31C787"));
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 32.0F));

        claimMetarialInEmpty.setBackground(gradientDrawable);
        if (!TextUtils.isEmpty(claimMaterialUrl)) {
            claimMetarialInEmpty.setVisibility(VISIBLE);
            claimMetarialInEmpty.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10334, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(getContext(), claimMaterialUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Wraps policyAdapter with a load-more footer and receives loadMoreListener;
        // createCompleteFooter below supplies the footer view.
        loadMoreAdapter = new RecyclerLoadMoreWrapperAdapter(getContext(), policyAdapter, loadMoreListener) {
            @Override
            public View createCompleteFooter() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10335, new Class[0], View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                View footer = LayoutInflater.from(PolicyClaimableListView.this.getContext()).inflate(R.layout.claimable_list_footer_layout, policyRecycle, false);
                // Kept in the field so that a later setClaimMaterialUrl can wire the footer
                // button.
                footerMaterialText = footer.findViewById(R.id.tv_claim_metarial);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(DeviceUtils.dpToPxDensity(PolicyClaimableListView.this.getContext(), 1.0F), Color.parseColor("#31C787"));
                gradientDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(PolicyClaimableListView.this.getContext(), 32.0F));

                // Reads claimMaterialUrl at creation time and again at click time, so a URL set
                // before the footer exists still applies to it.
                if (TextUtils.isEmpty(claimMaterialUrl)) {
                    footerMaterialText.setVisibility(GONE);
                } else {
                    footerMaterialText.setVisibility(VISIBLE);
                    footerMaterialText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10336, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(PolicyClaimableListView.this.getContext(), claimMaterialUrl);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                // The footer button gets its own drawable with the same stroke and radius as the
                // empty-state button.
                footerMaterialText.setBackground(gradientDrawable);

                return footer;
            }
        };

        policyRecycle.setAdapter(loadMoreAdapter);
    }

    private void checkWaitingAndClaim(final CommonClaimApplyInfo claimInfo) {
        if (PatchProxy.proxy(new Object[]{claimInfo}, this, changeQuickRedirect, false, 10313, new Class[]{CommonClaimApplyInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        PolicyInfo policyInfo = claimInfo.policyInfo;
        // A hasInWaiting of "Y", in any letter case, shows ClaimTipsDialog with the period
        // effectiveTime + "至" + waitingTime; a missing policyInfo counts as no waiting period and
        // dispatches at once.
        if (policyInfo != null && "Y".equalsIgnoreCase(policyInfo.hasInWaiting)) {
            String date = policyInfo.effectiveTime + "至" + policyInfo.waitingTime;
            ClaimTipsDialog dialog = new ClaimTipsDialog(getContext(), date);
            // The first listener only logs a trace; only the second one goes on to
            // dispatchClaimable, so the claim continues only through that button.
            dialog.setButtonListeners(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10337, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppLogger.getInstance().logTrace("Claim_PolicyList_ClosePopUp");
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10338, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dispatchClaimable(claimInfo);
                    AppLogger.getInstance().logTrace("Claim_PolicyList_ContinuePopUp");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.show();
            AppLogger.getInstance().logTrace("Claim_PolicyList_ShowPopUp");
        } else {
            dispatchClaimable(claimInfo);
        }
    }


    /**
     * 根据保单类型、被保人过滤获取理赔列表，条件变化时才重新加载
     */
    public void updateFilter(PolicyType newPolicyType, FamilyRelationShip newFamilyRelationShip) {
        if (PatchProxy.proxy(new Object[]{newPolicyType, newFamilyRelationShip}, this, changeQuickRedirect, false, 10314, new Class[]{PolicyType.class, FamilyRelationShip.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filters are compared with !=, by identity, so a reload happens only when either
        // reference changes. Calling again with the same pair does nothing; the same type with a
        // new relationship reloads.
        if (policyType != newPolicyType || familyRelationShip != newFamilyRelationShip) {
            policyType = newPolicyType;
            familyRelationShip = newFamilyRelationShip;
            reloadData();
        }
    }

    /**
     * 先展示本地缓存的数据，再重新请求列表和推荐保险
     */
    void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty view is hidden first so that an earlier empty state does not cover cached
        // rows.
        hideEmptyView();

        // The cached first page for the new filter is shown right away; with no cache the
        // indicator stays up until a page callback hides it.
        List<? extends PolicyListItemPlugin> ret = getCachedPolicies();
        if (ret == null || ret.size() == 0) {
            showLoading();
        } else {
            policyAdapter.setItems(ret);
            refreshAdapter();
        }

        // Both requests are issued on every reload; loadMoreListener.start() restarts paging,
        // whose results arrive in schedule's callbacks.
        loadRecommendPolicies();
        loadMoreListener.start();
    }

    void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        // Only an ActivityBase host can show the indicator; with any other context this method
        // does nothing.
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).showLoading();
        }
    }

    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).hideLoading();
        }
    }

    String getCacheKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10318, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key joins the two filter strings, and a null part contributes nothing. With both
        // filters null the key is empty, so no cache is read here and nothing is written on page
        // one.
        return (policyType != null ? policyType.toString() : "") +
                (familyRelationShip != null ? familyRelationShip.toString() : "");
    }

    // 读取缓存中的数据
    List<? extends PolicyListItemPlugin> getCachedPolicies() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10319, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<? extends PolicyListItemPlugin> ret = null;
        String cacheKey = getCacheKey();
        if (!TextUtils.isEmpty(cacheKey)) {
            // The entry is stored under the current account id as well as the key; a null stored
            // object leaves ret null, which reloadData treats like an empty cache.
            PolicySummaryList cacheSummaryList = SpHelper.getObject(UserManager.getInstance().getAccountId(), cacheKey, PolicySummaryList.class);
            if (cacheSummaryList != null) {
                ret = cacheSummaryList.result;
            }
        }
        return ret;
    }

    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Notifies the wrapper because it is the adapter attached to policyRecycle and sits over
        // policyAdapter.
        loadMoreAdapter.notifyDataSetChanged();
    }

    private void loadRecommendPolicies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a relationship no request is made, and the recommendation section keeps its
        // previous visibility.
        if (familyRelationShip != null) {
            String queryInsuranceType = "";
            String queryInsuranceScene = "";
            PolicyListApi policyListApi = new PolicyListApi();
            policyListApi.queryRecommendInsuranceByOrigin(0, familyRelationShip.getKey(), queryInsuranceType, queryInsuranceScene, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                    if (PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10342, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (data instanceof PolicyListRecInsResponse) {
                        setRecommendPolicy((PolicyListRecInsResponse) data);
                    }
                }

                // A failure leaves the recommendation section as it is.
                @Override
                public void onNoData(int requestCode, ResponseBase errorResponse) {
                }
            });
        }
    }

    private void setRecommendPolicy(PolicyListRecInsResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10322, new Class[]{PolicyListRecInsResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden first, so any response without items leaves the section hidden; only the first
        // RecInsValue is read.
        recommendLL.setVisibility(GONE);
        if (response != null && response.value != null && response.value.size() > 0) {
            PolicyListRecInsResponse.RecInsValue recInsValue = response.value.get(0);
            if (recInsValue != null) {
                List<PolicyListRecInsResponse.RecInsItem> recInsItems = recInsValue.recommend;
                if (recInsItems != null && recInsItems.size() > 0) {
                    recommendLL.setVisibility(VISIBLE);
                    // 最多展示 3 条推荐
                    recInsItems = recInsItems.size() > 3 ? recInsItems.subList(0, 3) : recInsItems;
                    // subList is a view over the response list: 5 items give indices 0 to 2, while
                    // 2 items pass through unchanged.
                    recommendAdapter.updateData(recInsItems);
                }
            }
        }
    }

    /**
     * Pages through the policy list: each schedule call requests one page of pageSize for the
     * current filter and tells the listener whether more pages remain.
     */
    private final RetryScheduler loadMoreListener = new RetryScheduler() {
        @Override
        public void schedule(final int page, final Retryable.RetryListener listener) {
            if (PatchProxy.proxy(new Object[]{page, listener}, this, changeQuickRedirect, false, 10339, new Class[]{Integer.TYPE, Retryable.RetryListener.class}, Void.TYPE).isSupported) {
                return;
            }
            PolicyListApi policyListApi = new PolicyListApi();
            int state = 0;
            policyListApi.queryPolicySummaryByPolicyType(state, page, pageSize, familyRelationShip, policyType, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                    if (PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 10340, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Loading is hidden on every response, including the one that follows a cached
                    // first page.
                    hideLoading();
                    PolicySummaryList policySummaryList = (PolicySummaryList) data;
                    List<PolicySummaryInfo> policyList = policySummaryList.result;

                    hideEmptyView();
                    int totalCount = policySummaryList.totalPages;
                    // Page one replaces the list and is cached; later pages are appended, and an
                    // empty later page changes nothing.
                    if (page == 1) {
                        // 第一页数据写入缓存
                        String cacheKey = getCacheKey();
                        if (!TextUtils.isEmpty(cacheKey)) {
                            // The whole response is cached, even one with an empty list, so the
                            // next reload for this filter finds no items and shows loading instead
                            // of old rows.
                            SpHelper.putObject(UserManager.getInstance().getAccountId(), cacheKey, data);
                        }

                        if (policyList != null && policyList.size() > 0) {
                            policyAdapter.setItems(policyList);
                            refreshAdapter();
                        } else {
                            // An empty first page swaps the list for the empty view.
                            showEmptyView();
                        }
                    } else {
                        if (policyList != null && policyList.size() > 0) {
                            policyAdapter.addItems(policyList);
                            refreshAdapter();
                        }
                    }

                    if (listener != null) {
                        // totalPages decides whether paging goes on: with totalPages 3, pages 1
                        // and 2 call onSuccess and page 3 calls onCancel, as does any page beyond
                        // the total.
                        if (page < totalCount) {
                            listener.onSuccess();
                        } else {
                            listener.onCancel();
                        }
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase errorResponse) {
                    if (PatchProxy.proxy(new Object[]{requestCode, errorResponse}, this, changeQuickRedirect, false, 10341, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideLoading();
                    // The failure is reported to the listener; only a failed first page shows the
                    // empty view, so rows that are already loaded stay on screen.
                    if (listener != null) {
                        listener.onFailure();
                    }

                    if (page == 1) {
                        showEmptyView();
                    }
                }
            });
        }
    };

    /**
     * Restarts paging with the current filter, without reading the cache, reloading
     * recommendations or showing the loading indicator.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadMoreListener.start();
    }


    private void dispatchClaimable(CommonClaimApplyInfo claimInfo) {
        if (PatchProxy.proxy(new Object[]{claimInfo}, this, changeQuickRedirect, false, 10324, new Class[]{CommonClaimApplyInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes by the claimable code string. "0" shows refuseReason when present, "1" opens a
        // fixed route with claimInfo in a Bundle, and "3" launches healthClaimUrl through
        // LoginManager. "4" and "5" each open a fixed route, and any other value, including null,
        // does nothing.
        if ("0".equals(claimInfo.claimable)) {
            // 不可理赔
            if (claimInfo.refuseReason != null) {
                ToastUtils.showToastWithFallback(claimInfo.refuseReason);
            }
        } else if ("1".equals(claimInfo.claimable)) {
            Bundle data = new Bundle();
            // putParcelable needs CommonClaimApplyInfo to be Parcelable, which this call requires
            // at compile time.
            data.putParcelable("KEY_STRUCTURAL_CLAIM", claimInfo);

            AppRouter appRouter = new AppRouter();
            appRouter.navigate(getContext(), "zaapp://zai.structural.apply.claim", data);
        } else if ("3".equals(claimInfo.claimable)) {
            LoginManager.launchRoute(getContext(), claimInfo.healthClaimUrl, null, null);
        } else if ("4".equals(claimInfo.claimable)) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(getContext(), "zaapp://zai.tiger.claim.query");
        } else if ("5".equals(claimInfo.claimable)) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(getContext(), "zaapp://zai.tuiyun.claim");
        }
    }

    void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty view and the policy list are shown in turn; hideEmptyView restores the list.
        emptyView.setVisibility(View.VISIBLE);
        policyRecycle.setVisibility(View.GONE);
    }

    void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        policyRecycle.setVisibility(View.VISIBLE);
    }
}
