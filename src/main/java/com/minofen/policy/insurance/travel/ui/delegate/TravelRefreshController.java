/*
 * Ties a pull-down refresh layout and a reload button to a ReloadListener and counts failed
 * requests. setup binds the refresh callback, creates a fresh Counter and binds the reload click.
 * It must run before checkCount, because counter starts null. Each reload, from a pull or the
 * button, replaces the counter, so failures are counted from zero again. setButtonVisible toggles
 * the button only between GONE and VISIBLE.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

public class TravelRefreshController {
    public static ChangeQuickRedirect changeQuickRedirect;

    MyPullDownRefreshLayout refreshLayout;
    ReloadListener listener;
    View reloadButton;
    View panel;
    TextView titleText;
    Counter counter;


    public TravelRefreshController(MyPullDownRefreshLayout refreshLayout, ReloadListener listener, View reloadButton, View panel, TextView titleText) {
        this.refreshLayout = refreshLayout;
        this.listener = listener;
        this.reloadButton = reloadButton;
        this.panel = panel;
        this.titleText = titleText;
    }

    public TravelRefreshController setup(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11629, new Class[]{String.class}, TravelRefreshController.class);
        if (result.isSupported) {
            return (TravelRefreshController) result.result;
        }
        bindRefresh();
        // Creates the counter that checkCount relies on.
        resetCounter();
        bindReloadClick();
        return this;
    }



    private void bindReloadClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11634, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view,this);
                // The counter is reset before the reload, so the new request's failures start from
                // zero.
                resetCounter();
                listener.reloadPage();
                NBSActionInstrumentation.onClickEventExit();

            }
        });
    }

    private void bindRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refresh is switched on through the layout's field before the listener is set.
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11635, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                listener.reloadPage();
                // finishRefresh runs as soon as reloadPage returns, not when any requests it
                // starts complete.
                refreshLayout.finishRefresh();
                resetCounter();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }


    public void setButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11632, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Tolerates a controller built without a reload button.
        if (reloadButton == null) {
            return;
        }

        // Only a GONE button is shown; an INVISIBLE one is left as is.
        if (visible && View.GONE == reloadButton.getVisibility()) {
            reloadButton.setVisibility(View.VISIBLE);
        }

        // Only a VISIBLE button is hidden, and it becomes GONE so it frees its space.
        if (!visible && reloadButton.getVisibility() == View.VISIBLE) {
            reloadButton.setVisibility(View.GONE);
        }
    }

    private void resetCounter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        counter = new Counter();
    }


    // Counts failed requests; true once the failure count equals max.
    public boolean checkCount(int max, boolean isSucc) {
        // Successes leave the count alone but still reach the comparison below.
        if (!isSucc) {
            counter.count++;
        }

        // The test is equality, not at least. With max 3, failures one and two return false,
        // failure three returns true, and failure four returns false again. A success returns true
        // only while the count sits exactly at max.
        if (counter.count != max) {
            return false;
        }
        return true;
    }

    /**
     * Holds the failure count and is replaced wholesale by resetCounter rather than zeroed.
     */
    class Counter {
        public int count;
    }
}
