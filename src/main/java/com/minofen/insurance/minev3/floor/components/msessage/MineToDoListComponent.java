/*
 * Shows up to three to-do rows in a ViewFlipper, fed either from MineCache (refresh) or from the
 * provider's loadToDoList (fetchData), which caches the result before showing it. bindViews must
 * run first: it finds the flipper, creates the MineTodoListAdapter, routes the adapter's finish
 * callback back to fetchData, and registers an Activity lifecycle listener. showInfo passes the
 * server time to the adapter's clock, rebuilds the flipper children when their count changes, and
 * binds the rows into them. reset removes the listener, stops the timers and empties the views,
 * and on resume the listener asks the adapter to rebuild its clock from elapsed wall time.
 */
package com.minofen.insurance.minev3.floor.components.msessage;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

public class MineToDoListComponent extends MineComponent<MineToDoListInfo> {
    /**
     * Each guarded method first calls PatchProxy.proxy with this field; when the result reports
     * isSupported the method returns at once, with the proxy's result where one is needed, and the
     * body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    RelativeLayout rootLayout;
    ViewFlipper flipper;
    MineTodoListAdapter adapter;
    /**
     * These views are reused across showInfo calls and are replaced only after the flipper has
     * been emptied.
     */
    MineTodoListAdapter.MineTodoListView firstItem;
    MineTodoListAdapter.MineTodoListView secondItem;
    MineTodoListAdapter.MineTodoListView thirdItem;
    int index = 0;
    /**
     * Only onResume does work: it calls refreshTime so the countdown clock is rebuilt from wall
     * time elapsed since startTimer. The listener is registered in bindViews and removed in reset.
     */
    private LifecycleListener lifecycleListener = new LifecycleListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCreate() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6379, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // adapter stays null until bindViews runs, so a resume before binding does nothing.
            if (adapter != null) {
                adapter.refreshTime();
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onRestart() {

        }
    };

    public MineToDoListComponent(Context context, View container) {
        super(context, container);
    }

    /**
     * Needs bindViews to have run, since flipper, adapter and rootLayout are used here without
     * null checks. Only rows 0, 1 and 2 are ever bound, even when more rows arrive.
     */
    public void showInfo(MineToDoListInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6368, new Class[]{MineToDoListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null info, a missing result or row list, or an empty list all hide the floor and stop
        // its timers and flipping.
        if (info == null || info.result == null || info.result.rows == null || info.result.rows.size() == 0) {
            this.flipper.removeAllViews();
            adapter.cancelTimers();
            this.flipper.stopFlipping();
            rootLayout.setVisibility(View.GONE);
            return;
        } else {
            // Seeds the adapter clock from the server's systemTime before any row is bound, so
            // countdowns are measured from that time.
            adapter.startTimer(info.systemTime);
            // A change in count, for example two children on screen and three rows now, empties
            // the flipper so the branches below create a fresh set of views.
            if (flipper.getChildCount() != info.result.rows.size()) {
                flipper.removeAllViews();
                flipper.stopFlipping();
                adapter.cancelTimers();
            }
            rootLayout.setVisibility(View.VISIBLE);

            adapter.setRows(info.result.rows);
            // A single row is shown without in/out animations or flipping, and bindView makes its
            // click open that row's own link.
            if (info.result.rows.size() == 1) {
                if (this.flipper.getChildCount() == 0) {
                    firstItem = adapter.createView();
                    this.flipper.addView(firstItem, 0);
                }
                adapter.bindView(firstItem, 0);
            } else if (info.result.rows.size() == 2) {
                if (this.flipper.getChildCount() == 0) {
                    firstItem = adapter.createView();
                    secondItem = adapter.createView();
                    flipper.addView(firstItem);
                    flipper.addView(secondItem);
                }
                this.flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                this.flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                adapter.bindView(firstItem, 0);
                adapter.bindView(secondItem, 1);
                this.flipper.startFlipping();
            } else if (info.result.rows.size() >= 3) {
                adapter.setRows(info.result.rows);
                if (this.flipper.getChildCount() == 0) {
                    firstItem = adapter.createView();
                    secondItem = adapter.createView();
                    thirdItem = adapter.createView();
                    flipper.addView(firstItem);
                    flipper.addView(secondItem);
                    flipper.addView(thirdItem);
                }
                this.flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                this.flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                adapter.bindView(firstItem, 0);
                adapter.bindView(secondItem, 1);
                adapter.bindView(thirdItem, 2);
                this.flipper.startFlipping();
            }
        }

    }


    @Override
    public void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6369, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof RelativeLayout) {
            this.rootLayout = (RelativeLayout) view;
        }

        flipper = view.findViewById(R.id.viewflipper);
        adapter = new MineTodoListAdapter(context, null);

        // The adapter calls this when a countdown first reaches zero, which reloads the list from
        // the provider and replaces the expired rows.
        adapter.setFinishCallback(() -> {
            onListFinished();
        });

        // 注册 Activity 生命周期监听
        registerLifecycle();
    }

    private void onListFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fetchData();
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows only what MineCache holds, with no request; a null cache entry hides the floor
        // through showInfo.
        loadCachedData();
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Matches registerLifecycle, so the listener, an inner object that holds this component,
        // stops getting Activity callbacks after reset.
        if (this.context != null && this.context instanceof ActivityBase) {
            ((ActivityBase) context).removeLifecycleListener(lifecycleListener);
        }
        if (adapter != null) {
            adapter.cancelTimers();
        }
        // These null checks let reset run safely even before bindViews has set the fields.
        if (this.flipper != null) {
            this.flipper.removeAllViews();
        }
        if (rootLayout != null) {
            this.rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onNoData is empty, so a response with no data leaves the current display unchanged.
        provider.loadToDoList(0, 1, 3, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNoData(int dataFrom, ResponseBase resp) {

            }

            @Override
            public void onDataBack(int dataFrom, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(dataFrom), data}, this, changeQuickRedirect, false, 6378, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast expects the provider to deliver a MineToDoListInfo. Caching it before
                // showing it means a later refresh shows the same data.
                MineToDoListInfo info = (MineToDoListInfo) data;
                cacheInfo(info);
                showInfo(info);
            }
        });
    }

    public void cacheInfo(MineToDoListInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6373, new Class[]{MineToDoListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        MineCache.getInstance().saveTodoList(info);
    }

    public void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MineToDoListInfo info = MineCache.getInstance().getTodoList();
        showInfo(info);
    }

    /*
       注册各Activity生命周期监听
     */
    private void registerLifecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.context != null && this.context instanceof ActivityBase) {
            ((ActivityBase) context).addLifecycleListener(lifecycleListener);
        }
    }

    /**
     * Called from formatRemaining, which runs on the main looper, the first time each expiry is
     * found expired.
     */
    interface FinishCallback {
        public void OnFinish();
    }
}
