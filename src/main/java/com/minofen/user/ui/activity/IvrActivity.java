/*
 * Shows the customer-service phone lines and lets the user dial one. initData asks the presenter
 * for the list, stores it as JSON through SpHelper and fills the adapter built in initViews. The
 * adapter reports taps back through onIvrNumberClick. A tap is checked against the phone's network
 * and SIM state, then a confirm dialog opens, and confirming passes the number to the system
 * dialer two seconds later. Failed loads show a toast and a retry view that reruns initData.
 */
package com.minofen.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.data.IVRDto;
import com.minofen.user.request.IvrPresenter;
import com.minofen.user.ui.adapter.IVRAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class IvrActivity extends ActivityBase implements IVRAdapter.IvrClickListener {

    public static final String ACTION_URI = "zaapp://zai.call.center";

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ivr;
    }

    @BindView(R.id.ivrList)
    VerticalRecyclerView ivrList;

    private IVRAdapter adapter;
    /**
     * Replaced on each tap. The dialog's button listeners dismiss through this field, so they act
     * on the most recent dialog.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Key for the cached JSON list; initData overwrites it on every reply that carries data.
     */
    public static String ivrListCacheKey = "IVR_LIST";
    /**
     * Fetched once in initViews and read on each number tap to decide whether calling is offered.
     */
    private TelephonyManager telephonyManager;

    Handler handler = new Handler();

    public IvrPresenter initialize() {
        return new IvrPresenter();
    }

    @Override
    public void initViews() {
        showTitle("电话客服");
        // Starts empty; rows appear only after initData's callback calls updateData.
        adapter = new IVRAdapter(this, new ArrayList<>());
        ivrList.setAdapter(adapter);
        adapter.setOnIvrClickListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void initData() {
        // Loading is hidden at the start of both callbacks, including the null-data path.
        showLoading();
        ((IvrPresenter) presenter).queryIvr(0, new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                hideLoading();
                // A reply with null data leaves both the list and the cache as they were.
                if (data == null) return;
                IVRDto ivrDto = (IVRDto) data;
                List ivrInfoList = ivrDto.IVRInfoList;

                // A missing list is replaced by an empty one, so the cache is written for an empty
                // list and the adapter receives an empty list.
                if (ivrInfoList == null) {
                    ivrInfoList = Collections.emptyList();
                }

                // The cache is written before the adapter update on each reply that carries data.
                SpHelper.putString(ivrListCacheKey, JsonUtils.toJson(ivrInfoList));

                adapter.updateData(ivrInfoList);
            }

            @Override
            public void onNoData(int code, ResponseBase response) {
                hideLoading();
                // Shows the server's returnMsg, then a retry view whose reload runs the whole load
                // again, loading indicator included.
                ToastUtils.showToastWithFallback(response.returnMsg);
                showNetworkErrorView(new ReloadListener() {
                    @Override
                    public void onReloadData() {
                        initData();
                    }
                });
            }
        });
    }


    @Override
    public void onIvrNumberClick(String phoneNumber) {
        int phoneType = telephonyManager.getNetworkType();
        int state = telephonyManager.getSimState();
        // Blocks only when both conditions hold: the network type is unknown and the SIM is not
        // ready. For example, an unknown network with the SIM absent shows the tip, while an LTE
        // network with the SIM not ready goes on to the dialog.
        if (phoneType == TelephonyManager.NETWORK_TYPE_UNKNOWN && state != TelephonyManager.SIM_STATE_READY) {
            ToastUtils.showToastRes(R.string.callTip);
            return;
        }

        showCallConfirmDialog(phoneNumber);

    }


    /**
     * Commas in the number are shown as hyphens and dialed as double commas. For example,
     * "4000000000,2" displays as "4000000000-2" and is dialed from "4000000000,,2".
     */
    private void showCallConfirmDialog(final String phoneNumber) {
        confirmDialog = new ConfirmDialog();

        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("拨打客服电话");
            }

            @Override
            public void bindContent(TextView content) {
                content.setText(phoneNumber.replace(",", "-"));
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确定");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        confirmDialog.dismiss();

                        // The dialog is dismissed first; the dialer intent is started 2000 ms
                        // later on the main thread.
                        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Any failure, such as no app handling ACTION_DIAL, is printed and
                                // swallowed. ACTION_DIAL only opens the dialer with the number
                                // filled in and leaves placing the call to the user.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // 双逗号在拨号时作为停顿
                                    Uri data = Uri.parse("tel:" + Uri.encode(phoneNumber.replace(",", ",,")));
                                    intent.setData(data);
                                    IvrActivity.this.startActivity(intent);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Cancel only dismisses; no call is scheduled.
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
