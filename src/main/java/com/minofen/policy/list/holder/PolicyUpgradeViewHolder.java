/*
 * Adds an upgrade countdown to the single-policy row. After the parent binds, `bind` stores the
 * item, draws the time left to its deadline at once, and starts a `Runnable` that re-posts itself
 * on `dayView` every second. Each tick splits the remaining time into "day", "h1"…"s2" parts from
 * `DateTimeUtils.getCountdownParts`. When that returns null, ticking stops and a `CommonHelper`
 * event goes to `RxBus` one second later. `countdownRunning` pairs `startCountdown` with
 * `stopCountdown` so that only one chain of callbacks is queued, and tapping the upgrade layout
 * routes to the stored item's share-apply URL.
 */
package com.minofen.policy.list.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.policy.R;
import com.minofen.policy.common.CommonHelper;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.adapter.PolicyListAdapter;

import java.util.HashMap;

public class PolicyUpgradeViewHolder extends PolicySingleViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View upgradeLayout;
    protected TextView dayView;
    protected TextView hour1View;
    protected TextView hour2View;
    protected TextView minute1View;
    protected TextView minute2View;
    protected TextView second1View;
    protected TextView second2View;
    protected TextView dayUnitView;
    protected PolicyListItemPlugin policy;
    protected Typeface numberTypeface;
    /**
     * True from the moment a tick is queued until `stopCountdown`; the running task and
     * `startCountdown` both check it.
     */
    protected boolean countdownRunning = false;
    protected Runnable countdownTask;
    /**
     * The same map is passed to `getCountdownParts` on every tick instead of building a new one.
     */
    HashMap<String, String> countdownValues = new HashMap<String, String>();

    public PolicyUpgradeViewHolder(Context context, View root, PolicyListAdapter.PolicyItemListener listener, PolicyTabType type) {
        super(context, root, listener, type);
        numberTypeface = Typeface.createFromAsset(this.context.getAssets(), "font/DIN-Medium.otf");
        // Must run before `applyTypeface`, which uses the fields this sets.
        bindViews();
        applyTypeface();

        countdownTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The chain ends once the flag is cleared. `stopCountdown` also removes a tick
                // that is already queued.
                if (countdownRunning &&
                        dayView != null) {
                    updateCountdown();
                    dayView.postDelayed(countdownTask, 1000);
                }
            }
        };
    }

    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        upgradeLayout = findViewCached(R.id.layout_policy_upgrade);
        dayView = (TextView) findViewCached(R.id.tv_day);
        dayUnitView = (TextView) findViewCached(R.id.tv_day_unit);
        hour1View = (TextView) findViewCached(R.id.tv_h1);
        hour2View = (TextView) findViewCached(R.id.tv_h2);
        minute1View = (TextView) findViewCached(R.id.tv_m1);
        minute2View = (TextView) findViewCached(R.id.tv_m2);
        second1View = (TextView) findViewCached(R.id.tv_s1);
        second2View = (TextView) findViewCached(R.id.tv_s2);
    }

    public void applyTypeface() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dayView.setTypeface(numberTypeface);
        hour1View.setTypeface(numberTypeface);
        hour2View.setTypeface(numberTypeface);
        minute1View.setTypeface(numberTypeface);
        minute2View.setTypeface(numberTypeface);
        second1View.setTypeface(numberTypeface);
        second2View.setTypeface(numberTypeface);
    }

    public void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a second chain. With no item, or a deadline already past, nothing starts;
        // otherwise the first tick comes after 100 ms.
        if (countdownRunning == false &&
                dayView != null) {
            if (policy == null || policy.getDeadline() < System.currentTimeMillis()) {
                return;
            } else {
                dayView.postDelayed(countdownTask, 100);
                countdownRunning = true;
            }
        }
    }

    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dayView != null) {
            dayView.removeCallbacks(countdownTask);
        }
        countdownRunning = false;
    }

    public void updateCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dayView != null && policy != null) {
            HashMap<String, String> values = DateTimeUtils.getCountdownParts(policy.getDeadline(), countdownValues);

            // A null result stops the ticking, then one second later posts a `CommonHelper` event
            // on `RxBus`.
            if (values == null) {
                stopCountdown();
                dayView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11921, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        RxBus.getInstance().post(new CommonHelper());
                    }
                }, 1000);
                return;
            }

            // A day part of "0" hides the day number and its unit, leaving only hh:mm:ss.
            if ("0".equals(values.get("day"))) {
                dayView.setVisibility(View.GONE);
                dayUnitView.setVisibility(View.GONE);
            } else {
                dayView.setVisibility(View.VISIBLE);
                dayUnitView.setVisibility(View.VISIBLE);
                dayView.setText(values.get("day"));
            }

            hour1View.setText(values.get("h1"));
            hour2View.setText(values.get("h2"));
            minute1View.setText(values.get("m1"));
            minute2View.setText(values.get("m2"));
            second1View.setText(values.get("s1"));
            second2View.setText(values.get("s2"));
        } else {
            stopCountdown();
        }
    }

    @Override
    public void bind(final int i, final PolicyListItemPlugin policyListItemPlugin) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), policyListItemPlugin}, this, changeQuickRedirect, false, 11919, new Class[]{Integer.TYPE, PolicyListItemPlugin.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(i, policyListItemPlugin);
        // Clears the background that `super.bind` set on the root view.
        rootView.setBackground(null);

        this.policy = policyListItemPlugin;

        // Drawing once before starting shows digits at once instead of after the first 100 ms
        // tick. A chain still running from an earlier bind keeps going, and since it reads
        // `this.policy` it follows the newly bound item.
        updateCountdown();
        startCountdown();
        upgradeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // `policy` is read at tap time, so the click always uses the last bound item.
                new AppRouter().navigate(context, policy.getShareApplyUrl());
                AppLogger.getInstance().logTrace("PolicyUp_click_" + policy.getPolicyId());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
