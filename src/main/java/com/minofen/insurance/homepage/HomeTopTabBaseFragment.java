/*
 * Base class for each page under a home top tab. It keeps the tab it was created for and a
 * HomeView listener. The badge, scroll offset, status bar, refresh and loading calls reach that
 * listener only while the fragment is visible to the user; the network error call is forwarded
 * whether or not the fragment is visible. createForTab maps a tab type to a concrete subclass.
 * dispatchOnStop adjusts the shared host UI, asks MainActivity's tab popup to re-evaluate, and
 * logs a trace with the tab id. Lifecycle overrides wrap their super calls in tracing markers, and
 * most methods first let a PatchProxy patch replace them.
 */
package com.minofen.insurance.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.insurance.homepage.all.ui.HomeAllFragment;
import com.minofen.insurance.homepage.all.ui.HomeWebFragment;
import com.minofen.insurance.homepage.car.ui.CarFragment;
import com.minofen.insurance.homepage.health.ui.HomeHealthFragment;
import com.minofen.insurance.homepage.product.HomeProductFragment;
import com.minofen.insurance.homepage.property.ui.FamilyPropertyFragment;
import com.minofen.insurance.homepage.property.ui.WealthFragment;
import com.minofen.insurance.homepage.trip.ui.TripFragment;
import com.minofen.insurance.ui.activity.MainActivity;

@NBSInstrumented
public abstract class HomeTopTabBaseFragment<P extends BasePresenter> extends LazyLoadFragment<P> implements
        HomeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host view that receives the forwarded HomeView calls; while it is null, those calls are
     * dropped.
     */
    private HomeView listener;
    /**
     * Set by createForTab through setTab; it stays null for a fragment created any other way until
     * setTab is called.
     */
    private HomeTopTab currentTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end marker follows it, so the
        // measured span covers the superclass work.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3556, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSTraceEngine.startTracingInFragment(getClass().getName());
            super.onCreate(savedInstanceState);
            NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3557, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The begin and end markers bracket super.onCreateView, so the trace covers view creation;
        // the view is returned unchanged.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.minofen.insurance.homepage.HomeTopTabBaseFragment", container);
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.insurance.homepage.HomeTopTabBaseFragment");
        return inflate;
    }

    public void setTab(HomeTopTab tab) {
        currentTab = tab;
    }

    public void setListener(HomeView listener) {
        this.listener = listener;
    }

    /**
     * Only returns the tab set by setTab and notifies nothing; dispatchOnStop uses it to get the
     * trace id.
     */
    public HomeTopTab dispatchVisibilityChange() {
        return currentTab;
    }

    public static HomeTopTabBaseFragment createForTab(HomeTopTab tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, null, changeQuickRedirect, true, 3558, new Class[]{HomeTopTab.class}, HomeTopTabBaseFragment.class);
        if (result.isSupported) {
            return (HomeTopTabBaseFragment) result.result;
        }
        // A null tab, or a type with no case here such as SEARCH or UNKNOWN, leaves fragment null,
        // and null is returned.
        HomeTopTabBaseFragment fragment = null;
        if (tab != null) {
            switch (tab.getType()) {
                case HEALTH:
                    fragment = new HomeHealthFragment();
                    break;
                case CAR:
                    fragment = new CarFragment();
                    break;
                case TRAVEL:
                    fragment = new TripFragment();
                    break;
                case WEALTH:
                    fragment = new WealthFragment();
                    break;
                case COMPREHENSIVE:
                    fragment = new FamilyPropertyFragment();
                    break;
                case PRODUCT:
                    fragment = new HomeProductFragment();
                    break;
                case ALL:
                    fragment = new HomeAllFragment();
                    break;
                case WEB:
                    fragment = new HomeWebFragment();
                    break;
            }
        }
        if (fragment != null) {
            // The new fragment keeps its tab, so dispatchVisibilityChange can report it later.
            fragment.setTab(tab);
        }
        return fragment;
    }

    @Override
    public void onResumeWhenVisible() {

    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // HomeAllFragment only hides loading and re-evaluates the tab popup; every other tab
        // resets the shared host UI below.
        if (this instanceof HomeAllFragment) {
            setLoadingVisible(false);
            refreshMainTab();
        } else {
            // The parsed colors are passed as updateScrollOffset's totalScrollRange and
            // verticalOffset arguments, and the first one also as setStatusBarHeight's height;
            // each reaches the listener unchanged.
            int color = Color.parseColor("#464646");
            int secondaryTextColor = Color.parseColor("#909090");
            updateScrollOffset(color, secondaryTextColor);
            setStatusBarHeight(color);
            // -1 is passed as the badge position and forwarded as is.
            showTabBadge(-1);
            setRefreshEnabled(false);
            setLoadingVisible(true);
        }

        final HomeTopTab tab = dispatchVisibilityChange();
        // Nothing is logged when there is no tab or the tab id is empty.
        if (tab == null || TextUtils.isEmpty(tab.getId())) {
            return;
        }
        // The tab id is appended to a fixed event prefix; for example, id 7 yields the prefix
        // followed by 7.
        AppLogger.getInstance().logTrace("eventid:2018A_" + tab.getId());
    }

    @Override
    public void dispatchOnDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3560, new Class[0], Void.TYPE).isSupported) {
            refreshMainTab();
        }
    }

    /**
     * Acts only when the hosting activity is MainActivity; it then calls evaluate on that
     * activity's home tab popup, and does nothing otherwise.
     */
    private void refreshMainTab() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3561, new Class[0], Void.TYPE).isSupported) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).getHomeTabPop().evaluate();
            }
        }
    }

    @Override
    public void showTabBadge(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded only while isVisibleToUser() is true and a listener is set, so a hidden tab
        // cannot change the shared host UI; the next three methods use the same check.
        if (isVisibleToUser() && listener != null) {
            listener.showTabBadge(position);
        }
    }

    @Override
    public void updateScrollOffset(int totalScrollRange, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(totalScrollRange), new Integer(verticalOffset)}, this, changeQuickRedirect, false, 3563, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisibleToUser() && listener != null) {
            listener.updateScrollOffset(totalScrollRange, verticalOffset);
        }
    }

    @Override
    public void setStatusBarHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 3564, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisibleToUser() && listener != null) {
            listener.setStatusBarHeight(height);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // The boolean is boxed as a Byte, 1 or 0, to match the patch proxy's argument form; the
        // visibility and listener checks then apply as above.
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3569, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isVisibleToUser() && listener != null) {
                listener.setRefreshEnabled(enabled);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3570, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isVisibleToUser() && listener != null) {
                listener.setLoadingVisible(visible);
            }
        }
    }

    @Override
    public void showNetworkErrorView(HomeView.OnPullRefreshListener onPullRefreshListener) {
        if (!PatchProxy.proxy(new Object[]{onPullRefreshListener}, this, changeQuickRedirect, false, 3572, new Class[]{HomeView.OnPullRefreshListener.class}, Void.TYPE).isSupported) {
            // Unlike the other forwards, this has no visibility check, so a hidden tab can also
            // show the error view.
            if (listener != null) {
                listener.showNetworkErrorView(onPullRefreshListener);
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3575, new Class[0], Void.TYPE).isSupported) {
            // The pause is recorded with isVisible() before super.onPause runs.
            NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3574, new Class[0], Void.TYPE).isSupported) {
            // The resume begin and end markers bracket super.onResume.
            NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.minofen.insurance.homepage.HomeTopTabBaseFragment");
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.insurance.homepage.HomeTopTabBaseFragment");
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3573, new Class[0], Void.TYPE).isSupported) {
            // The start is recorded before super.onStart, and the start-end marker after it.
            NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.minofen.insurance.homepage.HomeTopTabBaseFragment");
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.minofen.insurance.homepage.HomeTopTabBaseFragment");
        }
    }
}
