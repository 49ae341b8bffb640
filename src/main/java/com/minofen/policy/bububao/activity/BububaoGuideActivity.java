/*
 * Runs a guide screen that routes the user by a status fetched through the presenter. On view
 * setup it requests the status when the user is logged in, and fills the status, link and other
 * fields from a per-account cache. The presenter's reply lands in onDataBack or onNoData, and
 * handleUserStatus then does one of three things: forwards to the home route and finishes, opens
 * the join route, or shows the guide. The join button sends a logged-out user to login, and the
 * returnedFromLogin flag carries a successful login into the handling of the next status reply.
 * Each method first offers its call to PatchProxy.proxy and skips its own body when the result
 * reports isSupported.
 */
package com.minofen.policy.bububao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoLinkInfo;
import com.minofen.policy.bububao.data.BububaoOtherInfo;
import com.minofen.policy.bububao.data.BububaoStatusInfo;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

/**
 * Guide page for Bububao
 */
@NBSInstrumented
public class BububaoGuideActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.bububao.entry";

    /**
     * Static hook handed to every PatchProxy.proxy call in this class; the anonymous listeners
     * below declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Button joinButton;

    /**
     * Set to the whole contentContainer in initViews, so hiding it hides all of the page's
     * content, not only the guide text.
     */
    View guideView;

    ViewGroup backgroundLayout;
    /**
     * the status details
     */
    private BububaoStatusInfo statusInfo;
    /**
     * for the join process
     */
    private BububaoLinkInfo linkInfo;
    /**
     * for the join process
     */
    private BububaoOtherInfo otherInfo;
    /**
     * IMPORTANT for the flow of login
     */
    private boolean returnedFromLogin = false;
    /**
     * Prefix of the preference key; the account id is appended, so each account has its own cached
     * response. It also serves as the bundle key for the status in openRecordCalendar.
     */
    private String statusCacheKey = "KEY_BUBUBAO_STATUS_INFO";

    @Override
    public BasePresenter createPresenter() {
        // Goes through initialize so that the presenter's creation can also be redirected by
        // PatchProxy.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bububao_guide;
    }

    /**
     * Initialize the presenter
     *
     * @return presenter
     */
    public BububaoRecordsPresenter initialize() {
        // When the proxy handles the call, its result is cast and returned in place of a new
        // presenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9380, new Class[]{}, BububaoRecordsPresenter.class);
        if (result.isSupported) {
            return (BububaoRecordsPresenter) result.result;
        }
        return new BububaoRecordsPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9381, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("步步保");
        backgroundLayout = (ViewGroup) contentContainer.findViewById(R.id.bg_layout);
        joinButton = (Button) contentContainer.findViewById(R.id.join_bububao);
        // Click rule: a logged-out user goes to login. A logged-in user reaches the join page only
        // once statusInfo is known, from the cache or a reply. A logged-in user with no status yet
        // gets no action.
        joinButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9395, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!UserManager.getInstance().isLogin()) {
                    openLogin();
                } else if (statusInfo != null) {
                    openJoinPage();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Must be assigned before requestUserStatus, which calls setVisibility on it.
        guideView = contentContainer;
        // The request is sent before the cache is read. Until a reply arrives, the button works
        // from cached values.
        requestUserStatus();
        if (UserManager.getInstance().isLogin()) {
            // Reads the last reply stored for this account by onDataBack. Each part is copied only
            // when non-null, so a partial cache leaves other fields at their current values.
            BububaoStatusResponse response = SpHelper.getObject(statusCacheKey + UserManager.getInstance().getAccountId(), BububaoStatusResponse.class);
            if (response != null) {
                if (response.stepUserInfo != null) {
                    this.statusInfo = response.stepUserInfo;
                }
                if (response.linkInfo != null) {
                    this.linkInfo = response.linkInfo;
                }
                if (response.otherInfo != null) {
                    this.otherInfo = response.otherInfo;
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9382, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The flag is still set here only if no status reply has been handled since login.
        // handleUserStatus clears it, except when statusInfo is null.
        if (returnedFromLogin) {
            requestUserStatus();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * When logged in, load the user's status details
     */
    private void requestUserStatus() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9383, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Logged-out users get no request and keep the guide showing. The first call hides the
        // page while loading, so a user who will be forwarded never sees the guide flash.
        if (UserManager.getInstance().isLogin()) {
            if (!returnedFromLogin) {
                guideView.setVisibility(View.GONE);
            }
            //load user status details
            ((BububaoRecordsPresenter) presenter).uploadRecords(1, BububaoRecordsPresenter.buildRecordList(this), this);
            // The loading indicator is hidden again in onDataBack or onNoData, whichever the
            // presenter calls back.
            showLoading();
        }
    }


    /**
     * Open the join page with the status, link and other details
     */
    private void openJoinPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9384, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // All three values may be null, for example when the click happens before any cache or
        // reply supplied them.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_BUBUBAO_STATUS_FOR_JOIN", statusInfo);
        bundle.putParcelable("KEY_BUBUBAO_LINK_INFO", linkInfo);
        bundle.putParcelable("KEY_BUBUBAO_OTHER_INFO", otherInfo);
        LoginManager.launchRoute(context, "zaapp://zai.bububao.join", bundle, null);
    }

    /**
     * open login page
     */
    private void openLogin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9385, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        AppRouter appRouter = new AppRouter();
        // Only onSuccess triggers a new status request. Cancelling login leaves the page as it
        // was.
        appRouter.navigate(context, "zaapp://zai.otplogin", null, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9396, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(o);
                // The flag must be set before requestUserStatus, which then keeps the guide visible.
                // handleUserStatus also reads it to go straight to the join page.
                returnedFromLogin = true;
                requestUserStatus();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    @Override
    public void onDataBack(int actionResType, Object data) {
        if (PatchProxy.proxy(new Object[]{actionResType, data}, this, changeQuickRedirect, false, 9386, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is hidden for any reply type. Only a BububaoStatusResponse goes on to update
        // fields and route.
        hideLoading();
        if (data instanceof BububaoStatusResponse) {
            // A reply is cached only for a logged-in user and only when it carries stepUserInfo,
            // so a reply without a status never overwrites a good cached one.
            if (UserManager.getInstance().isLogin() && ((BububaoStatusResponse) data).stepUserInfo != null) {
                SpHelper.putObject(statusCacheKey + UserManager.getInstance().getAccountId(), data);
            }
            BububaoStatusResponse response = ((BububaoStatusResponse) data);
            // Null parts of the reply keep the values already loaded from the cache, rather than
            // clearing them.
            if (response.stepUserInfo != null) {
                statusInfo = response.stepUserInfo;
            }
            if (response.linkInfo != null) {
                linkInfo = response.linkInfo;
            }
            if (response.otherInfo != null) {
                otherInfo = response.otherInfo;
            }
            handleUserStatus();
        }
    }

    @Override
    public void onNoData(int actionResType, ResponseBase base) {
        if (PatchProxy.proxy(new Object[]{actionResType, base}, this, changeQuickRedirect, false, 9387, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // On any failure the guide is shown, even if requestUserStatus hid it, so the page is
        // never left blank.
        guideView.setVisibility(View.VISIBLE);
        if (base != null) {
            ToastUtils.showToastWithFallback(base.returnMsg);
        }
    }

    /**
     * handle the user status details
     */
    private void handleUserStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no status known, the guide shows and the method returns before clearing
        // returnedFromLogin. The flag then stays set for the next reply and for onResume.
        if (statusInfo == null) {
            guideView.setVisibility(View.VISIBLE);
            return;
        }
        // A "0" or "1" status goes to the step home, with the tuobao flag set only for "1".
        // This page then finishes.
        if ("0".equals(statusInfo.userStatus)) {
            openRecordCalendar(false);
            finish();
        }
        else if ("1".equals(statusInfo.userStatus)) {
            openRecordCalendar(true);
            finish();
        }
        else if ("2".equals(statusInfo.userStatus)) {
            guideView.setVisibility(View.VISIBLE);
            if (returnedFromLogin) {
                openJoinPage();
                finish();
            }
        }
        else if ("3".equals(statusInfo.userStatus)) {
            guideView.setVisibility(View.VISIBLE);
            if (returnedFromLogin) {
                openJoinPage();
                finish();
            }
        }
        else {
            // Any other value, such as null or an unknown code, only shows the guide.
            guideView.setVisibility(View.VISIBLE);
        }
        // Cleared after every non-null status, so later replies, such as one from onResume, do not
        // redirect again.
        returnedFromLogin = false;
    }

    /**
     * open the bububao home, which reads the tuobao flag (the records calendar does not)
     */
    private void openRecordCalendar(boolean tuobao) {
        if (PatchProxy.proxy(new Object[]{new Byte(tuobao ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9389, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The home route receives both the flag and the status parcel; for status "0" the flag is
        // false, for "1" true.
        bundle.putBoolean("KEY_IS_BUBUBAO_TUOBAO", tuobao);
        bundle.putParcelable(statusCacheKey, statusInfo);
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://zai.bububao.home", bundle);
        // No transition animation plays, because this page finishes right after the home
        // opens.
        overridePendingTransition(0, 0);
    }

    /**
     * Has an empty body; all loading starts from initViews.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9394, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the instrumentation covers the base class's
        // setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the proxy handles the key event, its boolean result is returned instead of the
        // default handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 9391, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The application state monitor is told of the start before super.onStart runs, and of the
        // stop in onStop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
