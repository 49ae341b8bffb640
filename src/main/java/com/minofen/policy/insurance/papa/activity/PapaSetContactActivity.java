/*
 * Hosts a contact-entry screen laid out by fragment_papa_setcontact, with name and phone
 * EditTexts, a next button, and right-hand line, circle and text views that
 * PapaSetContactActivity_ViewBinding assigns. View setup builds a PapaSetContactPresenter from
 * this activity and stores it in header. The next button's click calls that presenter's
 * submitContact, so initViews must have run before a click is handled. createPresenter separately
 * supplies a PapaApi bound to this activity. As in the other screens here, methods with logic
 * first offer the call to a PatchProxy patch, and lifecycle overrides bracket their super calls
 * with NBS monitoring.
 */
package com.minofen.policy.insurance.papa.activity;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.alarm.PapaSetContactPresenter;
import com.minofen.policy.insurance.papa.api.PapaApi;

@NBSInstrumented
public class PapaSetContactActivity extends ActivityBase {
    /**
     * Route string that PapaHelperActivity's button passes to AppRouter to open this screen.
     */
    public static final String ACTION_URI = "zaapp://papa.contact.set";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the PapaSetContactPresenter built in initViews; it is null until then.
     */
    private PapaSetContactPresenter header;

    /**
     * These bound views are public, so code outside this package can reach them.
     * PapaSetContactActivity_ViewBinding assigns each one and later sets it to null.
     */
    @BindView(R.id.next_btn)
    public View mNextBtn;

    @BindView(R.id.et_name)
    public EditText mEditTextName;

    @BindView(R.id.et_phoneno)
    public EditText mEditTextPhone;

    @BindView(R.id.rightline)
    public View mRightLine;

    @BindView(R.id.rightcircle)
    public View mRightCircle;

    @BindView(R.id.righttext)
    public TextView mRightText;

    @Override
    public BasePresenter createPresenter() {
        // Presenter creation goes through initialize, so a patch can supply the PapaApi instead.
        return initialize();
    }

    @OnClick(R.id.next_btn)
    void onClick(View v) {
        // A handled patch call replaces the whole click, skipping the submit.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11409, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.next_btn) {
            // Submission is handed to the presenter, which requires initViews to have set header
            // first.
            this.header.submitContact();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_setcontact;
    }

    public PapaApi initialize() {
        // A handled patch call returns its own PapaApi; otherwise a fresh one is bound to this
        // activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11410, new Class[0], PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is built from this activity and given the title text; the value create
        // returns is the object onClick later submits through.
        this.header = new PapaSetContactPresenter(this).create("设置紧急联系人");
    }

    @Override
    public void parseIntent() {
        // Apart from the patch check this adds nothing, so a patch can replace intent parsing;
        // otherwise the base class parses as usual.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // NBS begin and end calls wrap the base restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the Object[] arguments, and a handled patch's Boolean becomes the
        // consumed flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11414, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            // Logs the key with this class name, then leaves the consume decision to the base
            // class.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported before super.onStart and finished after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported ahead of super.onStop, with no closing call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        // Begin and end calls surround the base resume.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11418, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing begins before super.onCreate, so the base create work falls inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
