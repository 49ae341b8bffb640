/*
 * Shows the wealth home tab: a pull-to-refresh layout with a nested scroll view whose content
 * LinearLayout holds PropertyBaseComponent views that each fetch their own data. initViews wires
 * pull-to-refresh, a near-bottom scroll listener that pages the toutiao component, and a
 * credit-status link from the msj component to the toutiao component. It then checks for cached
 * WealthMsjCmsInfo and shows a retry error view when none exists. Pull-down, the retry click and
 * dispatchOnPause reload every component; onResumeWhenVisible reloads all but the toutiao
 * component. Bound view fields become null after unbind, so each use is guarded.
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
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.property.FamilyPropertyPresenter;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.insurance.homepage.property.component.PropertyBaseComponent;
import com.minofen.insurance.homepage.property.component.WealthMsjComponent;
import com.minofen.insurance.homepage.property.component.WealthToutiaoComponent;
import com.minofen.insurance.homepage.property.data.WealthMsjCmsInfo;

public class WealthFragment extends HomeTopTabBaseFragment {
    /**
     * Static patch hook that PatchProxy consults at the top of each guarded method; each anonymous
     * class below carries its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout myPullDownRefreshLayout;

    @BindView(R.id.scrollview)
    FamilyPropertyNestedScrollview scrollView;
    @BindView(R.id.toutiao)
    WealthToutiaoComponent toutiaoComponent;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.msj)
    WealthMsjComponent msjComponent;

    /**
     * Callback through which the msj component reports whether the user has credit; initViews
     * passes the value on to the toutiao component.
     */
    public interface CreditStatusListener {
        void onCreditStatusChanged(boolean hasCredit);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A supported patch replaces the whole call, so the base class is not reached in that
        // case.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4702, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reloads every component, the toutiao one included.
        refreshComponents();
    }

    @Override
    public BasePresenter createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], BasePresenter.class);
        // Uses the same presenter type as FamilyPropertyFragment.
        return proxy.isSupported ? (BasePresenter) proxy.result : new FamilyPropertyPresenter();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
        // The toutiao component is skipped on return to the tab. It changes through loadMore,
        // through the credit callback, or through a full refreshComponents if it sits under
        // content.
        refreshComponentsExceptToutiao();
        LogUtils.debug("refresh  ===>");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners are set up before refreshMainTab, so pull and scroll already work while the
        // error view is shown.
        setupPullRefresh();
        setupScrollListener();
        // The credit link is made only when the msj view is bound. toutiaoComponent is checked
        // again at callback time because the binding may have been cleared since.
        if (msjComponent != null) {
            msjComponent.setOnCreditStatusChanage(new CreditStatusListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCreditStatusChanged(boolean hasCredit) {
                    if (PatchProxy.proxy(new Object[]{new Byte(hasCredit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4714, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (toutiaoComponent != null) {
                        // Passes the reported credit status straight through, so the toutiao
                        // content follows what the msj component reports about the user.
                        toutiaoComponent.refresh(hasCredit);
                    }
                }
            });
        }
        refreshMainTab();
    }

    void refreshMainTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only presence is tested. The msjCmsKey cache belongs to WealthMsjComponent, so null
        // means no msj data has been stored under it.
        WealthMsjCmsInfo info = (WealthMsjCmsInfo) SpHelper.getObject(WealthMsjComponent.msjCmsKey, WealthMsjCmsInfo.class);
        if (info == null) {
            showNetworkError(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4715, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Offline taps do nothing and keep the error view; online ones start a full
                    // reload and then hide it.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a bound layout no pull listener is installed.
        if (myPullDownRefreshLayout == null) {
            return;
        }
        myPullDownRefreshLayout.refreshEnabled = true;
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4716, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The indicator closes immediately, before the fetches started below complete.
                myPullDownRefreshLayout.finishRefresh();
                refreshComponents();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.wealth_framgment_layout;
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        // Logs this fixed trace point on each stop dispatch.
        AppLogger.getInstance().logTrace("AppMain_Point_Wealth");
    }

    private void refreshComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Visits direct children of content only; children that are not PropertyBaseComponent, and
        // deeper views, are skipped.
        if (content == null) return;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PropertyBaseComponent) {
                ((PropertyBaseComponent) content.getChildAt(i)).fetchData();
            }
        }
    }

    private void refreshComponentsExceptToutiao() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (content == null) return;
        for (int i = 0; i < content.getChildCount(); i++) {
            // Same walk, but a WealthToutiaoComponent child is skipped too: for [msj, toutiao]
            // only msj fetches.
            if (content.getChildAt(i) instanceof PropertyBaseComponent && !(content.getChildAt(i) instanceof WealthToutiaoComponent)) {
                ((PropertyBaseComponent) content.getChildAt(i)).fetchData();
            }
        }
    }

    private void setupScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scrollView == null) {
            return;
        }
        // Passes 30 dp, converted to pixels by ScreenUtils for this context, as the scroll view's
        // bottom difference value.
        scrollView.setBottomDiffValue(ScreenUtils.dpToPx(getContext(), 30.0f));
        scrollView.setOnScrollChangeListener(new FamilyPropertyNestedScrollview.ScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReachTop() {
            }

            @Override
            public void onReachBottom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4717, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each bottom report calls loadMore once; nothing here filters repeated reports.
                if (toutiaoComponent != null) {
                    toutiaoComponent.loadMore();
                }
            }

            @Override
            public void onScrolled(int oldScrollX, int oldScrollY, int scrollX, int scrollY) {
            }
        });
    }
}
