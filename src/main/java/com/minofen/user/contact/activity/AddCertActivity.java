/*
 * A form with a name field, a tappable type field and a number field, whose layout id is
 * fragment_addcert. AddCertActivity_ViewBinding fills the three view fields and sends taps on the
 * type field to onViewClicked. onViewClicked hands the tapped field to the AddCertPresenter that
 * initViews creates. parseIntent pairs the screen with the router listener registered under
 * ACTION_URI. Most methods first ask PatchProxy whether a loaded Robust patch takes over; if so,
 * the whole body is skipped, including any super lifecycle call. The lifecycle overrides wrap
 * their super call with NBS tracing markers.
 */
package com.minofen.user.contact.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.minofen.user.R;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.presenter.AddCertPresenter;

@NBSInstrumented
public class AddCertActivity extends ActivityBase {
    /**
     * Robust patch hook shared by the whole class; while it is null, every PatchProxy.proxy check
     * reports unsupported and the method body below it runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Route key that parseIntent passes to AppRouter.getListener.
     */
    public static final String ACTION_URI = "zaapp://zai.contact.add";
    @BindView(R.id.ed_name)
    public EditText etName;
    @BindView(R.id.et_certtype)
    public TextView etCerttype;
    @BindView(R.id.et_certnum)
    public EditText etCertnum;
    /**
     * Presenter kept under this name; it stays null until initViews runs, so onViewClicked works
     * only after initViews.
     */
    private AddCertPresenter titleBar;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public ContactRequester initialize() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_addcert;
    }

    @OnClick
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17364, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because the binding attaches this handler only to et_certtype, which it
        // binds as a TextView.
        titleBar.showCertTypeDialog((TextView) view);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the presenter around this activity and sets its title through the chained call;
        // the title text is passed through unchanged.
        titleBar = (AddCertPresenter) new AddCertPresenter(this).setTitle("\u6dfb\u52a0\u8bc1\u4ef6\u4fe1\u606f");
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Runs after the base parsing and stores the listener found under ACTION_URI in the
        // inherited pageManager.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17372, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace, and the end marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed so it fits the Object[] the patch receives, and a patched result is
        // unboxed as the key-handled flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17368, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end markers bracket the base restart so only its work is timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before the base stop runs; no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
