/*
 * Shows the services found for one service code, with an empty-state panel when the list is
 * missing or empty and an error view when loading fails. ActivityBase hooks drive it:
 * createPresenter returns a MyServiceInfoRequest, parseIntent reads MY_SERVICE_CODE, initViews
 * sets up pull-to-refresh and a list that does not scroll by itself, and initData runs the first
 * load. loadData passes each MyServiceInfo to showServiceInfo, which picks between the list and
 * the empty panel. Two controls open MyAllServiceActivity with the same code, and a tap on the
 * error view retries. Most methods first consult PatchProxy, and lifecycle overrides report to the
 * NBS agent.
 */
package com.minofen.policy.service.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.service.adapter.MyServiceListAdapter;
import com.minofen.policy.service.data.MyServiceDto;
import com.minofen.policy.service.data.MyServiceInfo;
import com.minofen.policy.service.request.MyServiceInfoRequest;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyServiceActivity extends ActivityBase {

    /**
     * Route string for this screen, in the same scheme as MyAllServiceActivity.ACTION_URI.
     */
    public static final String ACTION_URI = "zaapp://zai.assurance.service";
    /**
     * Read by the PatchProxy checks in this class's own methods; while it holds no redirect, every
     * check falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.ll_all_service)
    LinearLayout ll_all_service;
    @BindView(R.id.recyleview_myservice)
    RecyclerView recyleview;
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout refresh_layout;
    @BindView(R.id.netErrorView)
    View netErrorView;
    @BindView(R.id.rl_no_service)
    View rl_no_service;
    @BindView(R.id.btn_myallservice)
    Button btn_myallservice;

    /**
     * Starts as an empty list so the adapter gets non-null data before the first response; later
     * loads hand their list to setMData instead of filling this one.
     */
    List<MyServiceDto> services = new ArrayList<MyServiceDto>();

    MyServiceListAdapter adapter;

    /**
     * Set in parseIntent, used for every load and forwarded to MyAllServiceActivity; it is null
     * when the extra is missing.
     */
    String serviceCode;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the presenter field back to MyServiceInfoRequest, so this must keep
        // returning that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void parseIntent() {
        // A patch that claims this method skips both the base parsing and the extra lookup.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14119, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Uses getIntent() here, whereas MyAllServiceActivity reads the inherited intent field for
        // the same extra.
        serviceCode = getIntent().getStringExtra("MY_SERVICE_CODE");
    }

    public MyServiceInfoRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14120, new Class[0],
                MyServiceInfoRequest.class);
        // A patched call supplies the presenter itself; otherwise each call builds a new
        // MyServiceInfoRequest.
        if (result.isSupported) {
            return (MyServiceInfoRequest) result.result;
        }
        return new MyServiceInfoRequest();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14121, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("我的服务");

        // Pull-down is enabled on the layout before the listener that handles it is registered.
        refresh_layout.refreshEnabled = true;
        refresh_layout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14132, new Class[0], void.class).isSupported) {
                    return;
                }
                // A pull-down reloads silently, and finishRefresh closes the indicator as soon as
                // loadData returns rather than in a callback.
                loadData(true);
                refresh_layout.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {

            }
        });

        //禁用滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The list never reports vertical scroll ability, so the RecyclerView does not scroll
            // by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyleview.setLayoutManager(linearLayoutManager);
        // The adapter starts with the shared empty services list.
        adapter = new MyServiceListAdapter(this, services);
        recyleview.setAdapter(adapter);
    }

    @OnClick({ R.id.ll_all_service, R.id.netErrorView, R.id.btn_myallservice })
    void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14122, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_all_service:
            case R.id.btn_myallservice:
                Bundle bundle = new Bundle();
                // Uses the same extra key that MyAllServiceActivity.parseIntent reads, so both
                // screens query the same code.
                bundle.putString("MY_SERVICE_CODE", serviceCode);
                // A new AppRouter is made for each tap, and the route comes from the target
                // screen's own constant.
                new AppRouter().navigate(this, MyAllServiceActivity.ACTION_URI, bundle);
                break;
            case R.id.netErrorView:
                loadData(false);
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14123, new Class[0], void.class).isSupported) {
            return;
        }
        // The first load is not silent, so the loading state shows until a callback hides it.
        loadData(false);
    }

    /**
     * This makes the same request as MyAllServiceActivity, except the second argument is "1" here
     * and "2" there. silent=true skips showLoading and the matching hideLoading.
     */
    private void loadData(final boolean silent) {
        if (PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14124,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (!silent) {
            showLoading();
        }
        ((MyServiceInfoRequest)presenter).loadMyServices(0, "1", serviceCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestSeqId, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestSeqId), data}, this, changeQuickRedirect, false, 14133,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // The error view is hidden on every data callback, even with null data. The
                // refresh layout is never hidden on this screen, so pull-down stays available
                // after a failure.
                netErrorView.setVisibility(View.GONE);
                if (!silent) {
                    hideLoading();
                }
                // A null payload leaves the list and the empty panel as they were.
                if (null != data) {
                    MyServiceInfo info = (MyServiceInfo)data;
                    showServiceInfo(info);
                }
            }

            @Override
            public void onNoData(int requestSeqId, ResponseBase responeBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestSeqId), responeBase}, this, changeQuickRedirect, false, 14134,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                if (!silent) {
                    hideLoading();
                }
                // The error view is shown without hiding the list or the empty panel, and the
                // refresh layout stays visible.
                netErrorView.setVisibility(View.VISIBLE);
                // Shows returnMsg through ToastUtils' fallback variant. responeBase is
                // dereferenced here, so this path expects a non-null response.
                ToastUtils.showToastWithFallback(responeBase.returnMsg);
            }
        });
    }

    /**
     * Picks between the empty panel and the list. A null or zero-size guaranteeServeList shows
     * rl_no_service and hides the list without calling setMData, so the adapter keeps its earlier
     * rows. A list of 3 entries hides the panel, shows the list and passes all 3 to setMData.
     */
    private void showServiceInfo(MyServiceInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14125,
                new Class[]{MyServiceInfo.class}, void.class).isSupported) {
            return;
        }
        // The null check must come before size(), or an absent list would throw
        // NullPointerException.
        if (null == info.guaranteeServeList) {
            rl_no_service.setVisibility(View.VISIBLE);
            recyleview.setVisibility(View.GONE);
            return;
        }
        if (0 == info.guaranteeServeList.size()) {
            rl_no_service.setVisibility(View.VISIBLE);
            recyleview.setVisibility(View.GONE);
            return;
        }
        // Both visibilities are set explicitly, so a screen that showed the empty panel earlier
        // switches back when entries arrive.
        rl_no_service.setVisibility(View.GONE);
        recyleview.setVisibility(View.VISIBLE);
        adapter.setMData(info.guaranteeServeList);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14131, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end mark follows it, so the traced span
        // covers base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched result is unboxed to boolean. Otherwise the key is reported to NBS and the
        // default handling decides.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14127, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14126, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end marks wrap super.onRestart for NBS timing.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14130, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume marks bracket super.onResume in the same way.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14128, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported to the NBS state monitor before super, which pairs with
        // activityStopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14129, new Class[0], void.class).isSupported) {
            return;
        }
        // onStop reports the stop before super and adds no end mark.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
