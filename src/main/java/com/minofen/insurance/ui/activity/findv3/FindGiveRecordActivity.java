/*
 * Shows a screen listing give records. On each resume it shows a loading indicator and asks a
 * MemberFindProvider for the records, passing the activity itself as the callback. A
 * FindGiveRecordResponse fills the GiveRecordAdapter and shows or hides a default view depending
 * on whether its rows are empty. A no-data reply shows that default view and toasts the server's
 * message. Both callbacks use the adapter and default view, so bindViews must run before a
 * response can arrive. Each method first asks PatchProxy whether a loaded patch handles it, and
 * the lifecycle overrides wrap their super calls with NBS instrumentation.
 */
package com.minofen.insurance.ui.activity.findv3;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.GiveRecordAdapter;
import com.minofen.insurance.data.findv3.FindGiveRecordResponse;
import com.minofen.insurance.provider.MemberFindProvider;

import java.util.ArrayList;

@NBSInstrumented
public class FindGiveRecordActivity extends ActivityBase implements DataCallback {
    // Robust hotfix redirect; when a patch is loaded, proxied methods are replaced by it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty-state view: shown when the list is empty or the request returns no data, and hidden
     * when rows arrive.
     */
    private View defaultView;
    private RecyclerView recyclerView;
    private GiveRecordAdapter adapter;

    /**
     * Delegates to initialize, which returns a new MemberFindProvider unless a loaded patch
     * supplies one instead.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void onResume() {
        // Patch guard: if a loaded patch reports that it handled the call, the original body is
        // skipped entirely, including super.onResume.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7994, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloading here refreshes the list every time the screen returns to the foreground, not
        // only when it is first shown.
        initData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public MemberFindProvider initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7995, new Class[0],
                MemberFindProvider.class);
        if (result.isSupported) {
            return (MemberFindProvider) result.result;
        }
        return new MemberFindProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7996, new Class[0], void.class).isSupported) {
            return;
        }
        // contentContainer is inherited from the superclass, and bindViews looks up the list and
        // the default view inside it.
        bindViews(contentContainer);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7997, new Class[0], void.class).isSupported) {
            return;
        }
        // Loading is shown on every request and hidden in both onDataBack and onNoData. The
        // activity passes itself as the callback, so the reply arrives in one of those two
        // methods.
        showLoading();
        ((MemberFindProvider) presenter).requestGiveRecords(1, this);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7998, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        showTitle("转赠记录");
        defaultView = view.findViewById(R.id.default_view);
        recyclerView = view.findViewById(R.id.list);
        adapter = new GiveRecordAdapter(this);
        // The adapter is attached before any data exists; onDataBack supplies the rows later
        // through setData.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), object}, this, changeQuickRedirect, false, 7999,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Hidden first so the indicator clears even when the result is not a
        // FindGiveRecordResponse; in that case nothing else on screen changes.
        hideLoading();
        if (object instanceof FindGiveRecordResponse) {
            ArrayList<FindGiveRecordResponse.Info> list = ((FindGiveRecordResponse)object).rows;
            // The list reaches the adapter before the empty check, so an empty reply is also
            // passed on. For example, 3 rows hide the default view and 0 rows show it.
            adapter.setData(list);
            if (ListUtils.isEmpty(list)) {
                defaultView.setVisibility(View.VISIBLE);
            } else {
                defaultView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), responseBase}, this, changeQuickRedirect, false, 8000,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // The adapter is not touched here, so rows from an earlier successful load remain in it
        // while the default view is shown.
        defaultView.setVisibility(View.VISIBLE);
        // responseBase is dereferenced without a null check, so this callback requires a non-null
        // response.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_find_giverecord;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When a patch handles the key event, its Object result is unboxed to supply the boolean
        // return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 8002, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS first; the actual handling, including the back key,
        // still comes from the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8001, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8005, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the state monitor is notified here; no end marker is recorded after super.onStop,
        // unlike the other lifecycle overrides.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
