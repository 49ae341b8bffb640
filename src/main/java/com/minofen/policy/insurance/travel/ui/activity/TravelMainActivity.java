/*
 * Travel home screen built around a ListView that carries two inflated header views, with each
 * header section handed to its own delegate. initViews creates the header holder, adds both
 * headers to the list and builds the delegates from its views. initData records the five CMS keys,
 * sends five requests and then creates the extractor. Responses come back through onDataBack,
 * where the request type 0 to 4 picks the delegate to fill; failures go to onNoData, which asks
 * the refresh controller whether to show its button. Cases 1 to 4 of onDataBack use
 * cmsDataExtractor, which is assigned only after reloadPage returns, so those callbacks must
 * arrive after initData finishes.
 */
package com.minofen.policy.insurance.travel.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.insurance.travel.data.CmsDataExtractor;
import com.minofen.policy.insurance.travel.ui.delegate.ReloadListener;
import com.minofen.policy.insurance.travel.ui.delegate.TravelMarketDelegate;
import com.minofen.policy.insurance.travel.ui.delegate.TravelNoticeBar;
import com.minofen.policy.insurance.travel.ui.delegate.TravelProductDelegate;
import com.minofen.policy.insurance.travel.ui.delegate.TravelRecommendDelegate;
import com.minofen.policy.insurance.travel.ui.delegate.TravelRefreshController;
import com.minofen.policy.insurance.travel.ui.delegate.TravelUtilBar;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.LooperTextView;

import java.util.ArrayList;

/**
 * Acts as the DataCallback for every CMS request it sends and as a ReloadListener, whose
 * reloadPage re-sends all five requests.
 */
@NBSInstrumented
public class TravelMainActivity extends ActivityBase implements DataCallback, ReloadListener {
    /**
     * Static Robust hook that every PatchProxy.proxy call in this class reads, including those in
     * the lifecycle overrides.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CmsDataExtractor cmsDataExtractor;
    @BindView(R.id.refresher)
    MyPullDownRefreshLayout mRefresher;
    @BindView(R.id.newWorkErrorView)
    View mNetErrorView;
    @BindView(R.id.rl_action_bar)
    View mNetErrorTitle;
    @BindView(R.id.title)
    TextView mNetErrorTitleText;
    @BindView(R.id.product_list)
    ListView mProductList;
    @BindView(R.id.over_header)
    ViewGroup mOverHeaderContainer;
    /**
     * Created first in initViews; every header delegate is built from views held here, so it must
     * exist before any of them.
     */
    private HeaderViewBindViewer headerViewBinder;
    /**
     * Filled in collectCmsKeys with one key per request sent in reloadPage; onNoData passes
     * its size, 5, to checkCount, so keep both in step.
     */
    private ArrayList<String> cmsKeys = new ArrayList<>();
    /**
     * Wraps the pull-down refresher and the network error views. onDataBack hides its button on
     * any response, and onNoData may show it.
     */
    private TravelRefreshController errorDelegate;
    private TravelRecommendDelegate recommendDelegate;
    private TravelNoticeBar zixunDelegate;
    private TravelMarketDelegate marketDelegate;
    private TravelProductDelegate productDelegate;
    private TravelUtilBar utilBarDelegate;
    public static final String ACTION_URI = "zaapp://zai.air.travel";

    /**
     * createPresenter returns this object, and reloadPage casts presenter to CmsRequestService, so
     * a patched result must also be a CmsRequestService.
     */
    public CmsRequestService initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11611, new Class[0], CmsRequestService.class);
        if (result.isSupported) {
            return (CmsRequestService) result.result;
        }

        return new CmsRequestService();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_travel;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11612, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflates item_travel_header with no parent and item_travel_listheader against
        // mProductList without attaching it; addListHeaders then puts both into the list.
        headerViewBinder = HeaderViewBindViewer.create(R.layout.item_travel_header, R.layout.item_travel_listheader, this, mProductList);
        addListHeaders();
        showTitle("旅行");

        // Each delegate gets the views of one header section. The chained attach, setup and build
        // calls return the delegate, which is what gets stored.
        recommendDelegate = new TravelRecommendDelegate(context, headerViewBinder.mRecommendContainer, headerViewBinder.mRecommendPager).attach();
        zixunDelegate = new TravelNoticeBar(this, headerViewBinder.mZiXunText, headerViewBinder.mZiXunDefaultText, headerViewBinder.mZiXunImg);

        errorDelegate = new TravelRefreshController(mRefresher, this, mNetErrorView, mNetErrorTitle, mNetErrorTitleText).setup("旅行");
        marketDelegate = new TravelMarketDelegate(this, headerViewBinder.mMarketPager, headerViewBinder.mMarketPagerIndicator).attachPager();
        utilBarDelegate = new TravelUtilBar(headerViewBinder.mUtilBar, this).build(true, this);
        // The product delegate receives the list, the list header and mOverHeaderContainer, so it
        // works with both the list and the area above it.
        productDelegate = new TravelProductDelegate(headerViewBinder.mZiXunText, mProductList, this, headerViewBinder.listHeaderView, mOverHeaderContainer).setup();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11613, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Keys are collected before any request is sent, so cmsKeys already has its full size when
        // onNoData reads it.
        collectCmsKeys();
        reloadPage();

        // Assigned only after the requests are queued; see the ordering rule on onDataBack cases 1
        // to 4.
        cmsDataExtractor = new CmsDataExtractor(this);
    }

    // Collects the CMS program keys requested by this page
    private void collectCmsKeys() {
        // Keys are appended with no clearing, so each call grows cmsKeys by five; initData is the
        // only caller and calls it once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11614, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The order here does not follow the request types in reloadPage. Only the size of the
        // list is ever read.
        cmsKeys.add("app_tool_index");
        cmsKeys.add("app_marketing_position");
        cmsKeys.add("app_product_recommendation");
        cmsKeys.add("knowledgeBanner");
        cmsKeys.add("app_product_list");
    }

    @Override
    public void reloadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11615, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The first argument of each query is the request type that is echoed back to onDataBack
        // and onNoData: 0 is knowledgeBanner through queryProgram, and 1 to 4 are the other keys
        // through queryPrograms. Adding or removing a request means changing the switch in
        // onDataBack and the key list in collectCmsKeys together.
        showLoading();
        ((CmsRequestService) presenter).queryProgram(0, "knowledgeBanner", this);
        ((CmsRequestService) presenter).queryPrograms(1, "app_tool_index", "0", "1", "1", "", "", this);
        ((CmsRequestService) presenter).queryPrograms(2, "app_marketing_position", "0", "1", "1", "", "", this);
        ((CmsRequestService) presenter).queryPrograms(3, "app_product_recommendation", "0", "1", "1", "", "", this);
        ((CmsRequestService) presenter).queryPrograms(4, "app_product_list", "0", "1", "1", "", "", this);
    }

    private void addListHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11616, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Headers stack in the order they are added, so the top header sits above the list header,
        // and both sit above the product rows.
        mProductList.addHeaderView(headerViewBinder.headerView);
        mProductList.addHeaderView(headerViewBinder.listHeaderView);
    }

    @Override
    public void onDataBack(int requestType, Object data) {
        if (PatchProxy.proxy(new Object[]{requestType, data}, this, changeQuickRedirect, false, 11617, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs for any response, including a request type outside 0 to 4. The first response to
        // arrive therefore hides the loading state and the retry button while the other requests
        // may still be pending.
        hideLoading();
        errorDelegate.setButtonVisible(false);

        switch (requestType) {
            case 0:
                // The knowledgeBanner payload is used only when it is an ArrayList; any other
                // payload is dropped, and the notice bar keeps what it had.
                if (data instanceof ArrayList) {
                    zixunDelegate.setItems((ArrayList) data, true);
                }
                break;
            case 1:
                // A payload that is not a CMSProgramBean reaches the delegate as a null list.
                utilBarDelegate.setItems(cmsDataExtractor.getMaterialList(data), true);
                break;
            case 2:
                marketDelegate.setItems(cmsDataExtractor.getMaterialList(data), true);
                break;
            case 3:
                recommendDelegate.setItems(cmsDataExtractor.getMaterialList(data), true);
                break;
            case 4:
                // The product list is the one section fed with child programs instead of material
                // items.
                productDelegate.setPrograms(cmsDataExtractor.getChildProgramList(data), true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11618, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The parent activity is torn down first, and only then is the market pager refreshed.
        super.onDestroy();
        marketDelegate.refreshPager();
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{requestType, responseBase}, this, changeQuickRedirect, false, 11619, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }

        // Passes 5, the number of requests sent, together with false; the retry button is shown
        // only when checkCount returns true.
        if (errorDelegate.checkCount(cmsKeys.size(), false))
            errorDelegate.setButtonVisible(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Going through initialize lets a patch of that method replace the presenter as well.
        return initialize();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11620, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // NBS begin and end marks bracket super.onRestart, so the time measured is the time the
        // parent takes.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 11621, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // The key action is reported before the default handling, and the value from super
            // decides whether the key counts as consumed.
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11622, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The start is reported before super.onStart and the end mark after it. onStop below
        // reports only the stop, before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11623, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11624, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11625, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tracing starts before super.onCreate, so work done inside the parent's onCreate is
        // covered by the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    static class HeaderViewBindViewer {
        public static ChangeQuickRedirect changeQuickRedirect;
        View headerView;
        ViewGroup listHeaderView;
        @BindView(R.id.container_util)
        LinearLayout mUtilBar;
        @BindView(R.id.market_pager)
        InfiniteViewPager mMarketPager;
        @BindView(R.id.market_pageIndicator)
        CirclePageIndicator mMarketPagerIndicator;
        @BindView(R.id.zixun_text)
        LooperTextView mZiXunText;
        @BindView(R.id.zixun_default_text)
        TextView mZiXunDefaultText;
        @BindView(R.id.recommend_contaienr)
        ViewGroup mRecommendContainer;
        @BindView(R.id.recommend_pager)
        RecyclerView mRecommendPager;
        @BindView(R.id.zixun_img)
        ImageView mZiXunImg;
        LinearLayout megItemLayout;

        HeaderViewBindViewer(int headerViewId, int listHeaderViewId, Context context, ViewGroup parent) {
            // With a null root, the layout params written on the header's XML root are not
            // applied; the ListView gives the header its own params when it is added.
            headerView = LayoutInflater.from(context).inflate(headerViewId, null, false);
            // Passing the list as the parent with attachToRoot false resolves the XML layout
            // params against the list without adding the view. The layout's root must be a
            // ViewGroup for the cast to succeed.
            listHeaderView = (ViewGroup) LayoutInflater.from(context).inflate(listHeaderViewId, parent, false);
            megItemLayout = (LinearLayout) listHeaderView.findViewById(com.minofen.insurance.R.layout.layout_common_meg_item);
            // Binding runs after inflation, so the fields are filled before create returns. A
            // missing id throws here, from inside initViews.
            ButterKnife.bind(this, headerView);
        }

        static HeaderViewBindViewer create(int headerViewId, int listHeaderViewId, Context context, ViewGroup parent) {
            // Static Robust call: the receiver is null and the static flag is true, and the boxed
            // ints must match the two int parameters.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(headerViewId), new Integer(listHeaderViewId), context, parent}, null, changeQuickRedirect, true, 11626, new Class[]{Integer.TYPE, Integer.TYPE, Context.class, ViewGroup.class}, HeaderViewBindViewer.class);
            if (result.isSupported) {
                return (HeaderViewBindViewer) result.result;
            }

            return new HeaderViewBindViewer(headerViewId, listHeaderViewId, context, parent);
        }
    }
}
