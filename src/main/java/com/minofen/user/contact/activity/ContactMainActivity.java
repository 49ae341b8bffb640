/*
 * Shows the current account's contact list and requests it again on every resume. The presenter
 * comes from createPresenter as a ContactRequester; onResume asks it for page 0 of the contacts
 * for the account id from UserManager, passes this activity as the DataCallback and shows a
 * loading indicator. onDataBack and onNoData hide the indicator, then hand a ContactList to the
 * ContactPresenter held in adapter, request again, or show a toast and the error view. A click on
 * the error view retries, and a click on btn opens ContactEditorActivity. Most methods first offer
 * the call to a Robust patch through PatchProxy and run their own body only when no patch handles
 * it.
 */
package com.minofen.user.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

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
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.contact.check.ContactPresenter;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class ContactMainActivity extends ActivityBase implements DataCallback {
    /**
     * Set in initViews and dereferenced in onDataBack on success, so it must be set before a
     * status-0 response arrives.
     */
    private ContactPresenter adapter;
    public static final String ACTION_URI = "zaapp://zai.user.contact";
    // Set by the Robust hotfix framework when a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BasePresenter createPresenter() {
        // Returns initialize's ContactRequester; the casts of presenter elsewhere in this class
        // expect that type.
        return initialize();
    }

    @Override
    public void onResume() {
        // A supported patch result skips the whole body, including super.onResume and the request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17429, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        ((ContactRequester) presenter).getContactList(0, UserManager.getInstance().getUserData().getAccountId(), this);
        // The indicator is ended by hideLoading in either callback.
        showLoading();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_contactmain;
    }

    public ContactRequester initialize() {
        // If a patch handles the call, its ContactRequester is returned instead of a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17430, new Class[0],
                ContactRequester.class);
        if (result.isSupported) {
            return (ContactRequester) result.result;
        }
        return new ContactRequester();
    }

    @BindView(R.id.newWorkErrorView)
    public ViewGroup netErrorView;
    @BindView(R.id.listcontainer)
    public FrameLayout listContainer;
    @BindView(R.id.list)
    public ListView list;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17431, new Class[0], void.class).isSupported) {
            return;
        }
        // Passes a fixed title text; the ContactPresenter returned here displays the list later.
        adapter = new ContactPresenter(this).showMessageAndReset("我的联系人");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDataBack(int statusCode, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), object}, this, changeQuickRedirect, false, 17432,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Status 0 shows the list, status 3 sends a new page-0 request, and any other status only
        // hides the loading indicator.
        hideLoading();
        if (statusCode == 0) {
            // With status 0 the object must be a ContactList, or this cast throws
            // ClassCastException.
            ContactList result = (ContactList) object;
            // Hides the error view that an earlier failed first-page load may have shown.
            netErrorView.setVisibility(View.GONE);
            adapter.showContacts(result);
        } else if (statusCode == 3) {
            ((ContactRequester) presenter).getContactList(0, UserManager.getInstance().getUserData().getAccountId(), this);
        }
    }

    @OnClick({R.id.btn, R.id.newWorkErrorView})
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17433, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // btn and the error view share this handler through @OnClick, and the view id selects the
        // action.
        if (id == R.id.btn) {
            // Opens the editor with no extras; the list reloads through onResume when this
            // activity comes back.
            Intent intent = new Intent(context, ContactEditorActivity.class);
            startActivity(intent);
        } else if (id == R.id.newWorkErrorView) {
            ((ContactRequester) presenter).getContactList(0, UserManager.getInstance().getUserData().getAccountId(), this);
            // The retry repeats onResume's request and loading indicator.
            showLoading();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onNoData(int pageIndex, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), responseBase}, this, changeQuickRedirect, false, 17434,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // returnMsg comes from the failed response; a null responseBase would throw a
        // NullPointerException here.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
        // Only a first-page failure shows the error view. The toast appears for every page.
        if (pageIndex == 0) {
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17439, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the trace covers the base class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 17436, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A patch that supplies a result decides whether the key event counts as consumed.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17435, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17437, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the start to the NBS state monitor before super.onStart; onStop reports the
        // matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17438, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
