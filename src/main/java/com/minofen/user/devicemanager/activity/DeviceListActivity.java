/*
 * Shows the user's devices in a list and lets one be removed: initData asks the DeviceApi
 * presenter for the list, and each reply comes back through onDataBack on success or onNoData on
 * failure, keyed by the request code the call was made with. Code 2 carries a DeviceListInfo into
 * the adapter. Code 4 reports a removal result to the adapter: 0 with no message on success, or
 * the server's return code and message on failure. Every method first offers itself to a hot-patch
 * redirect and returns early when a patch handled the call, and the lifecycle overrides report
 * timing to a monitoring agent.
 */
package com.minofen.user.devicemanager.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import butterknife.BindView;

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
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.devicemanager.data.DeviceListInfo;
import com.minofen.user.devicemanager.request.DeviceApi;
import com.minofen.user.devicemanager.controller.DeviceListAdapter;

@NBSInstrumented
public class DeviceListActivity extends ActivityBase implements DataCallback {
    /**
     * Route key for this screen; nothing inside this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.devicemanager.list";
    /**
     * Redirect handed to every PatchProxy.proxy call here; when the returned result is supported,
     * the method returns that result or returns early instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by DeviceListActivity_ViewBinding from the list_device view.
     */
    @BindView(R2.id.list_device)
    public ListView mList;

    /**
     * Built in initViews; both reply callbacks dereference it, so a reply arriving before
     * initViews has run would throw.
     */
    private DeviceListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The casts to DeviceApi in requestDeleteDevice and requestDeviceList rely on this
        // returning a DeviceApi, including any patched result.
        return initialize();
    }

    /**
     * Gives a patched result when one is supplied; otherwise returns a new DeviceApi.
     */
    public DeviceApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17720, new Class[0],
                DeviceApi.class);
        if (result.isSupported) {
            return (DeviceApi) result.result;
        }
        return new DeviceApi();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_devicelist;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], void.class).isSupported) {
            return;
        }
        // The spinner shown by this request is hidden by whichever callback answers it.
        requestDeviceList();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17721, new Class[0], void.class).isSupported) {
            return;
        }
        // The field holds whatever setup() returns, not just the constructed adapter.
        adapter = new DeviceListAdapter(this).setup();
    }

    // Request codes: 2 loads the device list, 4 removes a device
    @Override
    public void onDataBack(int purpose, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(purpose), data}, this, changeQuickRedirect, false, 17723,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Hidden before the switch, so even an unknown request code clears the spinner.
        hideLoading();
        switch (purpose) {
            case 2:
                // The reply for code 2 must be a DeviceListInfo, or this cast throws.
                adapter.setDeviceList((DeviceListInfo) data);
                break;
            case 4:
                // 0 and null mark success, in the same shape as the code and message onNoData
                // passes on failure.
                adapter.handleResult(0, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int purpose, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(purpose), data}, this, changeQuickRedirect, false, 17724,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // For code 2 this only hides the spinner; the adapter receives nothing and keeps whatever
        // list it had.
        hideLoading();
        switch (purpose) {
            case 4:
                // data must be non-null here, since its fields are read directly.
                adapter.handleResult(data.returnCode, data.returnMsg);
                break;
            default:
                break;
        }
    }

    public void requestDeleteDevice(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 17725, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Request code 4 makes the reply land in case 4 of onDataBack or onNoData.
        showLoading();
        ((DeviceApi) presenter).removeDevice(4, deviceId, this);
    }

    public void requestDeviceList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17726, new Class[0], void.class).isSupported) {
            return;
        }
        // Request code 2 makes the reply land in case 2 of onDataBack.
        showLoading();
        ((DeviceApi) presenter).getDeviceList(2, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17732,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's setup, including layout and
        // presenter creation, falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 17728, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is logged first; the result of super.onKeyDown is still what decides
        // whether the event was consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17727, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17731, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17729, new Class[0], void.class).isSupported) {
            return;
        }
        // The agent is told of the start before super.onStart runs; on stop it is likewise told
        // before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17730, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
