/*
 * Shows the member task list in an expandable list and handles reward replies made from it.
 * initViews fills the list from the cached "Key_find_alltask" response, if there is one, and sets
 * loaded, so the reload that initData starts on every onResume runs without a loading indicator.
 * Replies with request code 1 replace both the cache and the list. Replies with request code 2
 * carry a reward: they open a dialog whose button follows the reward's link, then start another
 * task reload. Failures show the server's message as a toast.
 */
package com.minofen.insurance.ui.activity.findv3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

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
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.TaskListAdapter;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.user.data.CacheManager;
import com.minofen.user.manager.LoginManager;

@NBSInstrumented
public class FindTaskListActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.VIP.AllTasks";
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExpandableListView taskList;
    private TaskListAdapter taskAdapter;

    // Set when cached tasks are already shown, so no loading indicator is needed
    private boolean loaded;

    @Override
    public BasePresenter createPresenter() {
        // The presenter returned here is the object cast to MemberFindProvider in initData, so it
        // must stay that type.
        return initialize();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8042,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A loading indicator appears only when no cached tasks were rendered, and in the shown
        // code loaded is never reset once set. The request itself is sent either way, with request
        // code 1.
        if (!loaded) {
            showLoading();
        }
        ((MemberFindProvider) presenter).requestAllTasks(1, this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8043,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reloads on every resume, the first one included, so the cached tasks shown by initViews
        // are replaced by the server's list.
        initData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public MemberFindProvider initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8044,
                new Class[0], MemberFindProvider.class);
        if (result.isSupported) {
            return (MemberFindProvider) result.result;
        } else {
            return new MemberFindProvider();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8045,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = contentContainer;
        initViews(view);
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8046,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("任务列表");

        taskList = view.findViewById(R.id.task_list);
        taskAdapter = new TaskListAdapter(this, this);
        taskList.setAdapter(taskAdapter);
        // A null cache entry leaves loaded false and showTasks ignores it, so the list stays empty
        // until the first reply.
        FindAllTaskResponse allTaskResponse = CacheManager.getUserValue("Key_find_alltask", FindAllTaskResponse.class);
        if (allTaskResponse != null) {
            loaded = true;
        }
        showTasks(allTaskResponse);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 8047,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs for every request code before dispatch, so the early returns in case 2 have already
        // hidden the indicator.
        hideLoading();
        switch (requestCode) {
        case 1:
            if (object instanceof FindAllTaskResponse) {
                FindAllTaskResponse rsp = (FindAllTaskResponse)object;
                // Cached before display, so the next open renders this list immediately.
                CacheManager.saveUserValue("Key_find_alltask", rsp);
                showTasks(rsp);
            }
            break;
        case 2:
            // A reply of another type, or one without obj, returns before the dialog opens and
            // before the reload at the end of this case.
            if (!(object instanceof FindGetRewardResponse)) {
                return;
            }
            FindGetRewardResponse rsp = (FindGetRewardResponse)object;
            if (rsp.obj == null) {
                return;
            }
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_getreward, null);
            // The dialog returned here is shown explicitly on the next line.
            final Dialog dialog = DialogUtils.showDialog(this, contentView, 119);
            dialog.show();
            // The confirm button routes to rsp.obj.url through LoginManager and then closes the
            // dialog. rsp and dialog are captured from this case.
            contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8055,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click entry and exit calls wrap the handler for the monitoring agent.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LoginManager.launchRouteSimple(context, rsp.obj.url, true);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Cancel only closes the dialog, with no routing.
            contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8056,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Runs right after the dialog opens, not after it closes, so task states refresh
            // behind the dialog. A loading indicator appears only if loaded is still false.
            initData();

            break;
        default:
            break;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 8048,
                new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's message. The list keeps whatever was rendered before.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    private void showTasks(FindAllTaskResponse rsp) {
        if (PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 8049,
                new Class[]{FindAllTaskResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response, either from an empty cache or passed in directly, changes nothing.
        if (rsp == null) {
            return;
        }
        // The adapter receives the list view itself along with the rows.
        taskAdapter.setGroups(rsp.rows, taskList);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_find_tasklist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8054,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base class's setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 8051, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to the monitoring agent, then the base class handles it and
        // its result is returned.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8050,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8052,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start and stop are reported to the app-state monitor around the base-class calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8053,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
