/*
 * Shows the complete list of service entries for one service code, in a list that does not scroll
 * by itself inside a pull-down refresh layout. ActivityBase hooks drive it: createPresenter
 * supplies a MyServiceInfoRequest, parseIntent reads the code from the intent, initViews wires the
 * list and the refresh listener, and initData starts the first load. loadData is the one path to
 * the presenter; its callback either fills the adapter or swaps the refresh layout for a tappable
 * error view, and a tap on that view loads again. Most methods first ask PatchProxy whether a
 * patch replaces them, and the lifecycle overrides report to the NBS agent.
 */
package com.minofen.policy.service.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.service.adapter.MyAllServiceAdapter;
import com.minofen.policy.service.data.MyServiceDto;
import com.minofen.policy.service.data.MyServiceInfo;
import com.minofen.policy.service.request.MyServiceInfoRequest;

import java.util.ArrayList;

/**
 * 全部服务界面
 */
@NBSInstrumented
public class MyAllServiceActivity extends ActivityBase {

    /**
     * Route string passed to AppRouter to open this screen; MyServiceActivity navigates here with
     * it and a bundle holding MY_SERVICE_CODE.
     */
    public static final String ACTION_URI = "zaapp://zai.assurance.allservice";
    /**
     * Read by the PatchProxy checks in this class's own methods; the anonymous listeners declare
     * their own slots. While it holds no redirect, each check reports unsupported and the method
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout refresh_layout;
    @BindView(R.id.recyleview_myservice)
    RecyclerView recyleview;
    @BindView(R.id.netErrorView)
    View netErrorView;

    /**
     * Created in initViews and refilled through setMData on each successful load, so loadData's
     * callback relies on initViews having run first.
     */
    MyAllServiceAdapter adapter;
    ArrayList<MyServiceDto> services;

    /**
     * Value of the MY_SERVICE_CODE extra, passed unchanged to every load request; it is null when
     * the extra is absent.
     */
    String serviceCode;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the presenter field back to MyServiceInfoRequest, so this must keep
        // returning that type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        // When a patch claims this method it returns here, and both the base parsing and the extra
        // lookup are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14102, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Reads the inherited intent field rather than getIntent(); a missing extra leaves
        // serviceCode null.
        serviceCode = intent.getStringExtra("MY_SERVICE_CODE");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_all_service;
    }

    public MyServiceInfoRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14103, new Class[0],
                MyServiceInfoRequest.class);
        // A patched call supplies the presenter object itself; otherwise a fresh
        // MyServiceInfoRequest is built on each call.
        if (result.isSupported) {
            return (MyServiceInfoRequest) result.result;
        }
        return new MyServiceInfoRequest();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14104, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("全部服务");

        //禁用滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returning false for every query stops the RecyclerView from scrolling vertically on
            // its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyleview.setLayoutManager(linearLayoutManager);
        // The adapter exists before any data arrives; each later load replaces its rows through
        // setMData.
        adapter = new MyAllServiceAdapter(this, services);
        recyleview.setAdapter(adapter);

        // The flag is set directly on the layout before the listener that answers pull-downs is
        // registered.
        refresh_layout.refreshEnabled = true;
        refresh_layout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14114, new Class[0], void.class).isSupported) {
                    return;
                }
                // A pull-down reloads silently, so showLoading is not called on top of the
                // pull-down indicator.
                loadData(true);
                // finishRefresh runs as soon as loadData returns, not from the data callbacks, so
                // the indicator closes without waiting for the response.
                refresh_layout.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14105, new Class[0], void.class).isSupported) {
            return;
        }
        // The first load is not silent: the loading state stays up until one of the callbacks
        // hides it.
        loadData(false);
    }

    /**
     * silent=true skips showLoading and the matching hideLoading in both callbacks, so a refresh
     * never hides a loading state it did not show. The first two request arguments are fixed;
     * MyServiceActivity makes the same call with "1" where this passes "2".
     */
    private void loadData(final boolean silent) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // still declares boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14106,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (!silent) {
            showLoading();
        }

        ((MyServiceInfoRequest)presenter).loadMyServices(0, "2", serviceCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestSeqId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestSeqId), data}, this, changeQuickRedirect, false, 14115,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Hides only what loadData showed; silent refreshes never called showLoading.
                if (!silent) {
                    hideLoading();
                }
                // A null payload hides the loading state but leaves the list and the error view as
                // they were.
                if (null != data) {
                    // Success reverses onNoData, hiding the error view and bringing the refresh
                    // layout back.
                    netErrorView.setVisibility(View.GONE);
                    refresh_layout.setVisibility(View.VISIBLE);
                    // The cast assumes the presenter delivers a MyServiceInfo; any other type
                    // throws ClassCastException here.
                    MyServiceInfo info = (MyServiceInfo)data;
                    if (null != info) {
                        // The list goes to the adapter as received, including null or empty; this
                        // screen has no separate empty-state view.
                        adapter.setMData(info.guaranteeServeList);
                    }
                }
            }

            @Override
            public void onNoData(int requestSeqId, ResponseBase responeBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestSeqId), responeBase}, this, changeQuickRedirect, false, 14116,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                if (!silent) {
                    hideLoading();
                }
                // Any no-data response hides the whole refresh layout, so pull-down is unavailable
                // and a tap on the error view is the only way to retry.
                refresh_layout.setVisibility(View.GONE);
                netErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({ R.id.netErrorView })
    void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14107, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.netErrorView:
                loadData(false);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14113, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create-end mark follows it, so the traced
        // span covers the whole base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result arrives boxed and is unboxed to boolean. Otherwise the key code is
        // reported to NBS and the default handling decides the return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14109, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14108, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end marks wrap super.onRestart so NBS can time it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14112, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume marks bracket super.onResume in the same way as the restart marks.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14110, new Class[0], void.class).isSupported) {
            return;
        }
        // The NBS state monitor learns of the start before super runs, which pairs with
        // activityStopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14111, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the other hooks, onStop adds no end mark; only the stop is reported before super
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
