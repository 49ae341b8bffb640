/*
 * Shows a to-do bar that rotates up to three rows in a ViewFlipper. Data arrives by two paths that
 * both end in showTodoList: refresh reads the copy held by MineCacheManager, and fetchData loads
 * from the provider, caches the result, then shows it. The adapter holds the rows and a timer
 * started from the response's systemTime, and its refresh listener calls fetchData again.
 * bindViews must run before showTodoList, because it assigns flipper, adapter and container. reset
 * undoes the lifecycle registration, cancels the adapter, empties the flipper and hides the bar.
 */
package com.minofen.insurance.minev3.floor.components.msessage;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.minofen.base.LifecycleListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCacheManager;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.minev3.floor.components.MineComponent;

/**
 * todolist bar
 */
public class MineTodoListFloor extends MineComponent<MineToDoListInfo> {
    ViewFlipper flipper;
    RelativeLayout container;
    MineTodoListAdapter adapter;
    MineTodoListAdapter.MineTodoListView firstItem;
    MineTodoListAdapter.MineTodoListView secondItem;
    MineTodoListAdapter.MineTodoListView thirdItem;

    int currentIndex = 0;

    public MineTodoListFloor(Context context, View view) {
        super(context, view);
    }

    /**
     * Shows cached data only and makes no network call; fetchData is the path that loads new data.
     */
    @Override
    public void refresh() {
        bindCachedData();
    }

    @Override
    public void bindViews(View view) {
        // container is assigned only when the root view is a RelativeLayout, and showTodoList and
        // reset both change its visibility.
        if (view instanceof RelativeLayout) {
            container = (RelativeLayout) view;
        }
        flipper = (ViewFlipper) view.findViewById(R.id.viewflipper);

        adapter = new MineTodoListAdapter(context, null);
        // The adapter triggers this listener to reload the list from the provider, which shows and
        // caches the new response.
        adapter.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

        registerLifecycle();
    }

    public void showTodoList(MineToDoListInfo item) {
        // A missing response, result or row list, or an empty one, clears the flipper, cancels the
        // adapter and hides the bar.
        if (item == null || item.result == null || item.result.rows == null || item.result.rows.size() == 0) {
            flipper.removeAllViews();
            adapter.cancelAll();
            flipper.stopFlipping();
            container.setVisibility(View.GONE);
            return;
        } else {
            adapter.startTimer(item.systemTime);

            // When the number of rows changes, for example from 3 rows to 2, the child views are
            // dropped and the adapter's loop is cancelled so that it restarts with correct times.
            // When the count is the same, the existing child views are rebound in place.
            if (flipper.getChildCount() != item.result.rows.size()) {
                flipper.removeAllViews();
                flipper.stopFlipping();
                //重新执行循环与轮播，保证时间正确
                adapter.cancelAll();
            }
            container.setVisibility(View.VISIBLE);
            adapter.setRows(item.result.rows);
            // A single row gets one view with no animations, and the early return skips
            // startFlipping, so nothing rotates.
            if (item.result.rows.size() == 1) {
                    //第一次初始化
                    if (flipper.getChildCount() == 0) {
                        firstItem = adapter.createView();
                        flipper.addView(firstItem, 0);
                    }
                    adapter.bindView(firstItem, 0);
                    return;
            } else if (item.result.rows.size() == 2) {
                //第一次初始化
                if (flipper.getChildCount() == 0) {
                    firstItem = adapter.createView();
                    secondItem = adapter.createView();
                    flipper.addView(firstItem);
                    flipper.addView(secondItem);
                }

                // The marquee animations are loaded again on every call that has two or more rows.
                flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                adapter.bindView(firstItem, 0);
                adapter.bindView(secondItem, 1);
            } else if (item.result.rows.size() < 3) {
                return;
            } else {

                adapter.setRows(item.result.rows);
                //第一次初始化
                if (flipper.getChildCount() == 0) {
                    firstItem = adapter.createView();
                    secondItem = adapter.createView();
                    thirdItem = adapter.createView();
                    flipper.addView(firstItem);
                    flipper.addView(secondItem);
                    flipper.addView(thirdItem);
                }

                flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
                adapter.bindView(firstItem, 0);
                adapter.bindView(secondItem, 1);
                adapter.bindView(thirdItem, 2);

            }
            //轮播todolist
            flipper.startFlipping();
        }
    }

    /**
     * Only onResume does anything: it resumes the adapter's timer when the activity comes back.
     */
    LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onCreate() {

        }

        @Override
        public void onResume() {
            if (adapter != null) {
                adapter.resumeTimer();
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
        public void onStart() {

        }

        @Override
        public void onRestart() {

        }
    };

    private void registerLifecycle() {
        // The listener is added only when the context is an ActivityBase, so with any other
        // context the timer is never resumed.
        if (context != null && context instanceof ActivityBase) {
            ((ActivityBase) context).addLifecycleListener(lifecycleListener);
        }
    }

    @Override
    public void reset() {
        // Removes the same listener instance that registerLifecycle added.
        if (context != null && context instanceof ActivityBase) {
            ((ActivityBase) context).removeLifecycleListener(lifecycleListener);
        }
        if (adapter != null) {
            adapter.cancelAll();
        }
        if (flipper != null) {
            flipper.removeAllViews();
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void cacheData(MineToDoListInfo item) {
        MineCacheManager.getInstance().putTodoList(item);
    }

    @Override
    public void fetchData() {
        provider.loadData(0, 1, 3, new DataCallback() {
            @Override
            public void onDataBack(int status, Object data) {
                // The response is cast to MineToDoListInfo and cached before it is shown, so a
                // later refresh shows the same data. onNoData does nothing, so the bar keeps its
                // last state.
                MineToDoListInfo item = (MineToDoListInfo) data;
                cacheData(item);
                showTodoList(item);
            }

            @Override
            public void onNoData(int status, ResponseBase responseBase) {

            }
        });
    }

    public void bindCachedData() {
        MineToDoListInfo item = MineCacheManager.getInstance().getTodoList();
        showTodoList(item);
    }


    /**
     * The adapter uses this callback to ask the floor to reload.
     */
    interface RefreshListener {
        void onRefresh();
    }
}
