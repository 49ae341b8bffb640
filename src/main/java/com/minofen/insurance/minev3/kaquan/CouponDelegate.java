/*
 * Drives a two-tab coupon pager, switching a ViewPager between fragment 0 (received coupons) and
 * fragment 1 (expired coupons) from a header with two tappable tabs. init() must run first: it
 * finds the header and pager in the holder's view, installs the adapter, lets fragment 0 load at
 * once, and sets the expired tab's dot from MineStatusManager's family flag. A tab tap recolors
 * both tabs through PointStatusView and calls showFirstPage or showExpiredPage on the outer
 * object. showExpiredPage also clears the shared flag, so later refreshes keep the dot hidden.
 * Each method first asks PatchProxy for a replacement and returns early when one is supported.
 */
package com.minofen.insurance.minev3.kaquan;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineStatusManager;

public class CouponDelegate extends CouponPageHolder {
    /**
     * Handle passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CouponRepository marketProvider;
    private boolean initialized = false;
    PointStatusView pointView;
    ViewPager viewPager;
    CouponViewPagerAdapter couponAdapter;

    public CouponDelegate(ActivityBase activity, View view) {
        super(activity, view);
    }

    /**
     * Must run before showFirstPage, showExpiredPage or getRecyclerView, since they use viewPager,
     * couponAdapter and pointView, which are set here; returns this so it can be chained after the
     * constructor.
     */
    CouponDelegate init() {
        // When a patch supports this call, its result is returned as the delegate and none of the
        // views below are set up.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6716, new Class[0], CouponDelegate.class);
        if (patchProxyResult.isSupported) {
            return (CouponDelegate) patchProxyResult.result;
        }
        pointView = new PointStatusView(view.findViewById(R.id.title));
        viewPager = view.findViewById(R.id.viewpager);
        // The adapter owns the fragments: index 0 is the tab selected by showFirstPage and index 1
        // the one selected by showExpiredPage.
        couponAdapter = new CouponViewPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(couponAdapter);
        // Only the first tab may load up front; fragment 1 stays blocked until showExpiredPage
        // sets its flag on the first visit.
        couponAdapter.fragments[0].canLoad = true;
        LogUtils.debug("jdoe  coupondelegage initView");
        marketProvider = new CouponRepository();
        // Runs after pointView is assigned; calling it earlier would dereference a null pointView.
        refreshPointStatus();
        return this;
    }

    private void refreshPointStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The family flag decides the expired tab's dot; showExpiredPage sets the flag to false,
        // so once that tab is opened this method hides the dot.
        if (MineStatusManager.getInstance().isFamilyEnabled()) {
            pointView.setInvalidPointVisible(true);
        } else {
            pointView.setInvalidPointVisible(false);
        }
    }

    /**
     * Calls dispatchOnDestroy on each non-null fragment; if init has not run, couponAdapter is
     * null and nothing happens.
     */
    public void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponAdapter != null && couponAdapter.getFragments() != null) {
            for (CouponBaseFragment couponBaseFragment : couponAdapter.getFragments()) {
                if (couponBaseFragment != null) {
                    couponBaseFragment.dispatchOnDestroy();
                }
            }
        }
    }

    public void release() {
    }

    public void showFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page 0 is the received-coupons tab, matching the tab that bindListeners marks active at
        // start.
        viewPager.setCurrentItem(0);
    }

    public void showExpiredPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The expired tab is only loaded the first time it is shown.
        if (!couponAdapter.fragments[1].canLoad) {
            // The flag is set before the dispatch so the fragment is allowed to load when it
            // handles it; on later visits the flag is already true and both steps are skipped.
            couponAdapter.fragments[1].canLoad = true;
            couponAdapter.fragments[1].dispatchOnDestroy();
        }
        // Clearing the shared flag keeps the dot hidden on later refreshPointStatus calls; the
        // click handler has already hidden it on screen.
        MineStatusManager.getInstance().setFamilyEnabled(false);
        AppLogger.getInstance().logTrace("tag:My_wallet_RecentlyExpired");
        viewPager.setCurrentItem(1);
    }

    /**
     * Returns null before init or while the adapter has no primary fragment; otherwise returns
     * whatever that fragment's dispatchOnResume yields.
     */
    public RecyclerView getRecyclerView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6721, new Class[0], RecyclerView.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView) patchProxyResult.result;
        }
        if (couponAdapter == null || couponAdapter.getPrimaryFragment() == null) {
            return null;
        }
        return couponAdapter.getPrimaryFragment().dispatchOnResume();
    }

    /**
     * Wraps the tab header: each tab has a tap target layout, a text whose color shows selection,
     * an underline shown only under the selected tab, and a dot, of which only the invalid one is
     * toggled here.
     */
    private class PointStatusView {
        public static ChangeQuickRedirect changeQuickRedirect;
        View invalidLayout;
        View invalidLine;
        View invalidPoint;
        TextView invalidText;
        View receivedLayout;
        View receivedLine;
        View receivedPoint;
        TextView receivedText;

        /**
         * Lookups are relative to the header view passed by init; bindListeners runs last because
         * it reads these fields.
         */
        public PointStatusView(View view) {
            this.receivedPoint = view.findViewById(R.id.received_point);
            this.invalidPoint = view.findViewById(R.id.invalid_point);
            this.invalidLine = view.findViewById(R.id.invalid_line);
            this.receivedLine = view.findViewById(R.id.received_line);
            this.receivedText = (TextView) view.findViewById(R.id.received_txt);
            this.invalidText = (TextView) view.findViewById(R.id.invalid_txt);
            this.receivedLayout = view.findViewById(R.id.received_layout);
            this.invalidLayout = view.findViewById(R.id.invalid_layout);
            bindListeners();
        }

        private void bindListeners() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6722, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Starting state: received tab selected, which matches the pager starting on page 0,
            // the only fragment allowed to load.
            markActive(this.receivedText, this.receivedLine);
            markInactive(this.invalidText, this.invalidLine);
            this.receivedLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6727, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The enter and exit calls bracket the handler so the tap and the page switch
                    // it causes are recorded as one click action.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    PointStatusView.this.markActive(PointStatusView.this.receivedText, PointStatusView.this.receivedLine);
                    PointStatusView.this.markInactive(PointStatusView.this.invalidText, PointStatusView.this.invalidLine);
                    CouponDelegate.this.showFirstPage();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            this.invalidLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6728, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Hides the dot at once instead of waiting for refreshPointStatus, which would
                    // only hide it after showExpiredPage clears the flag.
                    PointStatusView.this.setInvalidPointVisible(false);
                    PointStatusView.this.markActive(PointStatusView.this.invalidText, PointStatusView.this.invalidLine);
                    PointStatusView.this.markInactive(PointStatusView.this.receivedText, PointStatusView.this.receivedLine);
                    CouponDelegate.this.showExpiredPage();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public void setInvalidPointVisible(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6724, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.debug("jdoe setInvalidPointStatus  " + visible);
            if (visible) {
                this.invalidPoint.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the dot from layout so it takes no space, unlike the INVISIBLE used
                // for underlines.
                this.invalidPoint.setVisibility(View.GONE);
            }
        }

        /**
         * Marks a tab as selected: highlight text color and a visible underline.
         */
        private void markActive(TextView textView, View view) {
            if (PatchProxy.proxy(new Object[]{textView, view}, this, changeQuickRedirect, false, 6725, new Class[]{TextView.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            textView.setTextColor(Color.parseColor("#12C287"));
            view.setVisibility(View.VISIBLE);
        }

        private void markInactive(TextView textView, View view) {
            if (PatchProxy.proxy(new Object[]{textView, view}, this, changeQuickRedirect, false, 6726, new Class[]{TextView.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            textView.setTextColor(Color.parseColor("#464646"));
            // INVISIBLE, not GONE, keeps the underline's space so the header does not shift when
            // the selection moves between tabs.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
