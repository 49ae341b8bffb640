/*
 * Shows a screen listing detailed step records, one row per record. initViews sets the title,
 * takes the list currently held in the static BububaoRecordsPresenter.records field and gives it
 * to a BububaoListAdapter on a VerticalRecyclerView found in the content layout. The lifecycle and
 * key methods each ask the Robust PatchProxy first. When the proxy reports the call as supported,
 * the method returns at once, with the proxy's result where there is one. Otherwise it reports to
 * the NBS instrumentation around the super call. No presenter is created, since initialize returns
 * null.
 */
package com.minofen.policy.bububao.activity;

import android.os.Bundle;
import android.view.KeyEvent;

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
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.bububao.adapter.BububaoListAdapter;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;

import java.util.List;

@NBSInstrumented
public class BububaoRecordListActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.bububao.recordlist";
    /**
     * Robust patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    BububaoListAdapter adapter;
    VerticalRecyclerView recordList;
    /**
     * Same list object as BububaoRecordsPresenter.records at the moment initViews ran; a later
     * reassignment of that static field is not seen here.
     */
    List<BububaoRecordInfo> records;

    @Override
    public BasePresenter createPresenter() {
        // initialize returns null, so the base class receives no presenter for this screen.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bububao_list;
    }

    @Override
    public void initViews() {
        // When the patch handles the call, none of the view setup below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("详细运动记录");
        // If the static list is null at this point, the adapter is built with null.
        this.records = BububaoRecordsPresenter.records;
        this.recordList = (VerticalRecyclerView) this.contentContainer.findViewById(R.id.bububao_record_list);
        this.recordList.setDivider(R.drawable.list_divider_no_padding);
        this.adapter = new BububaoListAdapter(this, this.records);
        this.recordList.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
    }

    public BububaoRecordsPresenter initialize() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the patch supports the call, its boxed Boolean replaces the normal key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 9544, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to the instrumentation before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end markers bracket super.onRestart so the measured span covers the base
        // class work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9548, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end marker follows it, so the base class
        // creation falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
