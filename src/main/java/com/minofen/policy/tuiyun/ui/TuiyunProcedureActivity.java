/*
 * Shows the claim procedure as a list of steps, with a button that routes to the apply screen.
 * initData builds an empty step list and adapter, wires the button, shows a loading state and asks
 * the TuiyunProcedureService presenter for the procedure. The callback hides loading and refills
 * the list from the returned TuiyunProcedureInfo. The two view fields are filled by
 * TuiyunProcedureActivity_ViewBinding, and initData dereferences both, so they must be bound
 * first. Every method first offers its call to a Robust patch, and the lifecycle overrides wrap
 * the superclass calls with NetworkBench (NBS) markers.
 */
package com.minofen.policy.tuiyun.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.tuiyun.claim.TuiyunProcedureService;
import com.minofen.policy.tuiyun.adapter.TuiyunProcedureAdapter;
import com.minofen.policy.tuiyun.data.TuiyunProcedureInfo;
import com.minofen.policy.tuiyun.data.TuiyunProcedureStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 理赔流程页面
 * <p>
 * 各方法开头的 PatchProxy 判断用于 Robust 热修复：补丁生效时直接返回补丁结果。
 */
@NBSInstrumented
public class TuiyunProcedureActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.tuiyun.procedure";
    /**
     * Static hook read by each PatchProxy.proxy call in the activity itself; the two anonymous
     * callbacks below declare their own, so patching the activity does not reach them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both view fields are assigned by TuiyunProcedureActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.go_to_apply)
    TextView mBtnClaim;

    @BindView(R.id.lv_list)
    VerticalRecyclerView mListView;

    /**
     * Created in initData around steps; onDataBack calls notifyDataSetChanged on it after
     * refilling steps in place.
     */
    TuiyunProcedureAdapter adapter;

    /**
     * Null until initData runs; onDataBack treats null as the case where it adopts the response's
     * list directly instead of copying into it.
     */
    List<TuiyunProcedureStep> steps;

    /**
     * The returned service becomes the presenter that queryProcedureSteps casts to
     * TuiyunProcedureService. Returning any other type breaks that cast.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tuiyun_procedure;
    }

    /**
     * Returns the patch's object when a patch handles this call, otherwise a fresh service on
     * every call; nothing here caches it.
     */
    public TuiyunProcedureService initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14438, new Class[0],
                TuiyunProcedureService.class);
        if (result.isSupported) {
            return (TuiyunProcedureService) result.result;
        }
        return new TuiyunProcedureService();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14439, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("理赔流程");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14440, new Class[0], void.class).isSupported) {
            return;
        }
        // The list and adapter must exist before queryProcedureSteps sends the query, because the
        // callback refills this same list.
        steps = new ArrayList<>();
        adapter = new TuiyunProcedureAdapter(this, steps);
        mListView.setAdapter(adapter);
        // The listener is an anonymous class with its own changeQuickRedirect, so onClick is
        // patched independently of the activity's methods.
        mBtnClaim.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14449,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The NBS enter/exit pair brackets the navigation so the click is recorded around
                // its handling; a patched onClick returns before both and is not recorded.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openTuiyunApply();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Balanced by hideLoading in both onDataBack and onNoData, so either outcome of the query
        // ends the loading state.
        showLoading();

        queryProcedureSteps();
    }

    /**
     * Sends one procedure query through the presenter and handles both outcomes in an anonymous
     * DataCallback; the tag argument is ignored in each, so every response is treated as the
     * procedure result.
     */
    private void queryProcedureSteps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14441, new Class[0], void.class).isSupported) {
            return;
        }
        ((TuiyunProcedureService) presenter).queryProcedure(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int tag, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(tag), data}, this, changeQuickRedirect, false, 14450,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // data must be a TuiyunProcedureInfo whose processDetail is non-null; otherwise
                // the cast or the field access throws inside the callback.
                TuiyunProcedureInfo info = (TuiyunProcedureInfo) data;
                // After initData steps is non-null, so the else branch is the usual path: it
                // empties and refills the existing list, e.g. 3 old steps and 5 returned leave
                // exactly those 5, then tells the adapter to redraw.
                if (steps == null) {
                    steps = info.processDetail.steps;
                } else {
                    steps.clear();
                    steps.addAll(info.processDetail.steps);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNoData(int tag, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(tag), responseBase}, this, changeQuickRedirect, false, 14451,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // An empty result leaves the list as it was and only ends the loading state.
                hideLoading();
            }
        });

    }

    private void openTuiyunApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14442, new Class[0], void.class).isSupported) {
            return;
        }
        // A new AppRouter is made per click with this activity as the navigation context; the
        // target is the apply screen's URI, not this class's ACTION_URI.
        new AppRouter().navigate(this, "zaapp://zai.tuiyun.apply");
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14448, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end marker follows it, so the traced span
        // covers the superclass's create work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 14444, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // The patched result is unboxed, so a patch handling onKeyDown must return a non-null
            // Boolean.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14443, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end markers wrap super.onRestart so the NBS measurement spans just the
        // superclass's restart work; onResume and onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14447, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14445, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14446, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the other lifecycle overrides, onStop only reports the stop before calling super,
        // with no end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
