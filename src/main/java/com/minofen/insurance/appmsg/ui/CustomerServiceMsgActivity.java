/*
 * Shows the customer-service message list: a vertical RecyclerView filled from a MessageProvider
 * reply, plus a bottom banner image that opens a CMS-configured link. The presenter built in
 * createPresenter is the MessageProvider that requestCustomerServiceMsgs calls on each onResume,
 * and its callback hands the reply to showMessages, which either fills the adapter or hides the
 * list. Every method first asks PatchProxy whether it handles the call and returns early if so,
 * and the lifecycle overrides wrap their super calls in NBS instrumentation calls.
 */
package com.minofen.insurance.appmsg.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.adapter.AppMsgCustomerServiceAdapter;
import com.minofen.insurance.appmsg.data.CustomerServiceMsgResponse;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;

@NBSInstrumented
public class CustomerServiceMsgActivity
    extends ActivityBase {

    /**
     * Shared hook passed to every PatchProxy.proxy call in this class; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String ACTION_URI = "zaapp://zai.app.msg.customer.service";

    /**
     * Filled by CustomerServiceMsgActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.img_bottom)
    BaseDraweeView img_bottom;

    /**
     * Assigned in initViews; showMessages dereferences it, so initViews must have run before a
     * non-empty reply reaches showMessages.
     */
    AppMsgCustomerServiceAdapter adapter;

    /**
     * requestCustomerServiceMsgs casts presenter to MessageProvider, so the presenter built here must stay a
     * MessageProvider or that cast fails.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Returns the patched result when PatchProxy handles the call, otherwise a new MessageProvider
     * on each call.
     */
    public MessageProvider initialize() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2106,
            new Class[]{}, MessageProvider.class);
        if (patchProxyResult.isSupported) {
            return (MessageProvider) patchProxyResult.result;
        } else {

            return new MessageProvider();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_app_msg_custom_service;
    }

    @Override
    public void initViews() {

        // When PatchProxy reports the call as supported, the patched code stands in for this
        // method and nothing below runs.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2107,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        showTitle("客服消息");
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        new ArrayList<>();
        // The adapter starts with null data; the rows arrive later through updateData in
        // showMessages.
        adapter = new AppMsgCustomerServiceAdapter(context, null);
        recycler.setAdapter(adapter);
        ImageLoader.display(img_bottom, DrawableUtils.loadDrawable(context, R.drawable.app_msg_custom_service_bottom_tips));
        img_bottom.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy
                    .proxy(new Object[]{v}, this, changeQuickRedirect, false, 2116,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The enter and exit calls bracket the click handling; a click handled by
                // PatchProxy returns above and records neither.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The banner target comes from the CMS item keyed "ServiceMSG"; a missing item or
                // a blank gotoUrl makes the tap do nothing beyond instrumentation.
                CommonCmsItem gotoUrlItem = CmsManager.getInstance().getCommonCmsItem("ServiceMSG");
                if (gotoUrlItem != null) {
                    String gotoUrl = gotoUrlItem.gotoUrl;
                    if (!StringUtils.isBlank(gotoUrl)) {
                        AppRouter router = new AppRouter();
                        router.navigate(context, gotoUrl);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2108,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The begin and end calls bracket super.onResume() so the measured span includes it.
        // requestCustomerServiceMsgs runs on every resume, so the list is fetched again whenever the screen
        // returns to the foreground.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        requestCustomerServiceMsgs();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * Data goes to showMessages, and a no-data reply hides the list.
     */
    void requestCustomerServiceMsgs() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2109,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        ((MessageProvider) presenter).getCustomerServiceMsg(new DataCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int commandId, Object data) {

                if (PatchProxy
                    .proxy(new Object[]{commandId, data}, this, changeQuickRedirect, false,
                        2117, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // No commandId check is made: any reply is passed on, and showMessages does the
                // type and emptiness checks.
                showMessages(data);
            }

            @Override
            public void onNoData(int commandId, ResponseBase response) {

                if (PatchProxy
                    .proxy(new Object[]{commandId, response}, this, changeQuickRedirect, false,
                        2118, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                // INVISIBLE keeps the list's layout space, and the adapter is not cleared, so its
                // earlier rows remain in it.
                recycler.setVisibility(View.INVISIBLE);
            }
        });
    }

    void showMessages(Object data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2110,
            new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Three outcomes: a reply of another type, or a null or empty result, hides the list; a
        // result with items shows it and replaces the adapter data. For example, a result of size
        // 0 gives INVISIBLE, while size 3 gives VISIBLE and updateData with those 3 items.
        if (data instanceof CustomerServiceMsgResponse) {
            CustomerServiceMsgResponse response = (CustomerServiceMsgResponse) data;
            if (response.result == null || response.result.size() == 0) {
                recycler.setVisibility(View.INVISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                adapter.updateData(response.result);
            }
        } else {
            recycler.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyCode, event},
            this, changeQuickRedirect, false, 2112, new Class[]{int.class, KeyEvent.class},
            boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        } else {

            // Records the key press with NBS, then lets ActivityBase decide, so its return value
            // says whether the event is consumed.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2111,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Begin and end calls wrap super.onRestart() so the restart time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2113,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The start is reported to NBSApplicationStateMonitor before super.onStart(), and the NBS
        // start span is closed after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2114,
            new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Only the stop is reported; no closing NBS call follows super.onStop().
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
            false, 2115, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tracing begins before super.onCreate() so the create span covers it;
        // activityCreateEndIns closes that span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

}
