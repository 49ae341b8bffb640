/*
 * Shows the family-property home tab: a pull-to-refresh layout whose content LinearLayout holds
 * PropertyBaseComponent views, each of which this fragment asks to fetchData. initViews wires
 * pull-to-refresh and then checks for a cached FamilyPropertyCmsInfo; without one it shows a
 * network-error view whose click retries. Pull-down, the retry click and dispatchOnPause reload
 * every component, while onResumeWhenVisible reloads all but the recommend component. View fields
 * are filled by FamilyPropertyFragment_ViewBinding and nulled on unbind, hence the null checks
 * before each use.
 */
package com.minofen.insurance.homepage.property.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.property.FamilyPropertyPresenter;
import com.minofen.insurance.homepage.property.component.FamilyPropertyRecommendComponent;
import com.minofen.insurance.homepage.property.component.FamilyServiceComponent;
import com.minofen.insurance.homepage.property.component.PropertyBaseComponent;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsInfo;

public class FamilyPropertyFragment extends HomeTopTabBaseFragment {
    /**
     * Static patch hook that PatchProxy consults at the top of each guarded method; each anonymous
     * class below carries its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout myPullDownRefreshLayout;
    @BindView(R.id.service)
    FamilyServiceComponent familyServiceComponent;
    @BindView(R.id.recommend)
    FamilyPropertyRecommendComponent recommendComponent;
    @BindView(R.id.content)
    LinearLayout content;

    public interface Callback2 {
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads every component, the recommend one included, unlike onResumeWhenVisible.
        refreshComponents();
    }

    @Override
    public BasePresenter createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4690, new Class[0], BasePresenter.class);
        return proxy.isSupported ? (BasePresenter) proxy.result : new FamilyPropertyPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh is wired before the cache check, so the layout can already refresh even
        // while the error view is shown.
        setupPullRefresh();
        refreshMainTab();
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
        // The recommend component is skipped here, so a plain return to the tab keeps its current
        // content; it reloads only through refreshComponents.
        refreshComponentsExceptRecommend();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.family_channel_fragment_layout;
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        // Logs this fixed trace point each time the base class dispatches a stop.
        AppLogger.getInstance().logTrace("AppMain_Point_Family");
    }

    void refreshMainTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the presence of cached info is tested. The cache key belongs to
        // FamilyServiceComponent, so null means no family-service data has been stored under it.
        FamilyPropertyCmsInfo info = (FamilyPropertyCmsInfo) SpHelper.getObject(FamilyServiceComponent.familyInfoCacheKey, FamilyPropertyCmsInfo.class);
        if (info == null) {
            showNetworkError(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4699, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Enter and exit calls are paired around the handler body; the early patch
                    // return above skips both.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // With no connection the click does nothing and the error view stays, so the
                    // user can tap again. Online, the reload starts before the error view is
                    // hidden.
                    if (NetworkUtils.isNetworkConnected()) {
                        refreshComponents();
                        hideNetworkError();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void setupPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a bound layout the method returns and no pull listener is installed.
        if (myPullDownRefreshLayout == null) {
            return;
        }
        myPullDownRefreshLayout.refreshEnabled = true;
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The refresh indicator closes at once, before any component loads, so it never
                // waits for the fetches to finish.
                myPullDownRefreshLayout.finishRefresh();
                refreshComponents();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    private void refreshComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only direct children of content are visited; children that are not
        // PropertyBaseComponent, and components nested deeper, are skipped. For children [service,
        // recommend, a plain View], the loop fetches service and recommend.
        if (content == null) return;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PropertyBaseComponent) {
                ((PropertyBaseComponent) content.getChildAt(i)).fetchData();
            }
        }
    }

    private void refreshComponentsExceptRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (content == null) return;
        for (int i = 0; i < content.getChildCount(); i++) {
            // Same walk as refreshComponents, but a FamilyPropertyRecommendComponent child is
            // skipped too: for [service, recommend] only service fetches.
            if (content.getChildAt(i) instanceof PropertyBaseComponent && !(content.getChildAt(i) instanceof FamilyPropertyRecommendComponent)) {
                ((PropertyBaseComponent) content.getChildAt(i)).fetchData();
            }
        }
    }

}
