/*
 * Binds the views of a settings screen's layout to fields of a SetUpActivity and routes clicks on
 * sixteen rows to that activity's single onViewClicked(View) handler. The constructor looks up
 * every required view under the given source view. It assigns thirty typed fields on the activity
 * and installs a debounced click listener on each clickable row, keeping those rows in private
 * fields of its own. unbind() reverses both steps: it nulls the activity fields, then detaches
 * each listener and drops the row reference. It must run at most once per binding, after which the
 * instance is spent.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.insurance.R;
import com.minofen.user.ui.custom.ZASwitchButton;

/**
 * Each instance serves exactly one activity and one view tree, so a screen that re-inflates its
 * layout needs a fresh binding rather than a second constructor call on the old one.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy; it is shared by all instances, and each anonymous listener
     * below declares its own separate copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind() runs; unbind() uses the null state to detect a
     * second call.
     */
    private SetUpActivity target;

    /**
     * Each of the sixteen View fields below holds a row that received a click listener, so
     * unbind() can detach it later; they are never read for any other purpose.
     */
    private View transactionPasswordView;

    private View aboutUsView;

    private View userConfigView;

    private View modifyPasswordView;

    private View gesturePasswordView;

    private View cheatTipView;

    private View cleanCacheView;

    private View httpUrlView;

    private View webviewTestView;

    private View deviceManagerView;

    private View papaSettingView;

    private View accountSecurityView;

    private View versionDetectView;

    private View appVersionInfoView;

    private View thirdDeviceView;

    private View thirdServiceListView;


    /**
     * Must run on the UI thread, since it reads and mutates views. Every lookup is required: if an
     * id is missing from the inflated layout, the library call throws immediately and names the
     * field or method in its message. The binding then fails as a whole rather than leaving nulls
     * for later code to trip over.
     */
    @UiThread
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        // Stored first so that unbind() can later recover the activity; the listeners, however,
        // capture the final constructor parameter, not this field.
        this.target = target;

        // The quoted string is only a label for the exception message when the lookup fails; it
        // does not affect which view is found.
        target.setPwText = Utils.findRequiredViewAsType(source, R.id.set_pw_text, "field 'setPwText'", TextView.class);
        target.transactionNotSetTxt = Utils.findRequiredViewAsType(source, R.id.transactionNotSetTxt, "field 'transactionNotSetTxt'", TextView.class);
        // Reused for each view that needs both a field assignment and a listener, or only a
        // listener.
        View view;
        // Found once as a plain View so the same object can be cast into the activity field and
        // also given a click listener, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.rl_transaction_password, "field 'rlTransactionPassword' and method 'onViewClicked'");
        // castView checks the runtime type; if the layout declares a different widget under this
        // id, binding fails here with an exception naming the field.
        target.rlTransactionPassword = Utils.castView(view, R.id.rl_transaction_password, "field 'rlTransactionPassword'", LinearLayout.class);
        // Remembered so unbind() can remove the listener again.
        transactionPasswordView = view;
        // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to doClick,
        // so onViewClicked is not fired several times for one tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                // Gives a patch a chance to take over: when the proxy result reports the call as
                // supported, the method returns before the activity is notified. Each listener
                // passes its own integer constant here.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7926, new Class[]{View.class}, void.class).isSupported) return;
                // The enter and exit hooks bracket the activity call, so the instrumentation sees
                // exactly the time spent in onViewClicked.
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                // All sixteen listeners call the same handler, passing the clicked view, so the
                // activity must tell rows apart by the view's id.
                target.onViewClicked(v);
                // Not in a finally block: if onViewClicked throws, this exit hook is skipped for
                // that click.
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.gestureNotSetTxt = Utils.findRequiredViewAsType(source, R.id.gestureNotSetTxt, "field 'gestureNotSetTxt'", TextView.class);
        target.cachesize = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'cachesize'", TextView.class);
        target.websocketSwitch = Utils.findRequiredViewAsType(source, R.id.websocket_switch, "field 'websocketSwitch'", Switch.class);
        target.noneTraceSwitch = Utils.findRequiredViewAsType(source, R.id.none_trace_switch, "field 'noneTraceSwitch'", Switch.class);
        // Bound without a type check, so the activity field must be declared as View or a
        // supertype that View satisfies.
        target.noneTraceClick = Utils.findRequiredView(source, R.id.none_trace_click, "field 'noneTraceClick'");
        target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
        target.settingChannelName = Utils.findRequiredViewAsType(source, R.id.setting_channel_name, "field 'settingChannelName'", TextView.class);
        target.settingDeviceId = Utils.findRequiredViewAsType(source, R.id.setting_device_id, "field 'settingDeviceId'", TextView.class);
        target.channelInfo = Utils.findRequiredViewAsType(source, R.id.setting_channel_info, "field 'channelInfo'", LinearLayout.class);
        target.zaTestViewgroup = Utils.findRequiredViewAsType(source, R.id.za_test_viewgroup, "field 'zaTestViewgroup'", LinearLayout.class);
        // The second of only two rows bound both to a field and to the click handler; the other
        // fourteen clickable rows further down get a listener only.
        view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutZA' and method 'onViewClicked'");
        target.aboutZA = Utils.castView(view, R.id.about_us, "field 'aboutZA'", LinearLayout.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7934, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.pushmsgCheckbox = Utils.findRequiredViewAsType(source, R.id.pushmsgCheckbox, "field 'pushmsgCheckbox'", LinearLayout.class);
        target.tabNew = Utils.findRequiredViewAsType(source, R.id.tab_new, "field 'tabNew'", ImageView.class);
        target.imgNewVersion = Utils.findRequiredViewAsType(source, R.id.img_new_version, "field 'imgNewVersion'", ImageView.class);
        target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
        target.settingScrollingView = Utils.findRequiredViewAsType(source, R.id.setting_scrollview, "field 'settingScrollingView'", ScrollView.class);
        target.weixin_icon = Utils.findRequiredViewAsType(source, R.id.weixin_icon, "field 'weixin_icon'", ImageView.class);
        target.maimaiState = Utils.findRequiredViewAsType(source, R.id.maimai_bind_state, "field 'maimaiState'", TextView.class);
        target.maimaiicon = Utils.findRequiredViewAsType(source, R.id.maimai_icon, "field 'maimaiicon'", ImageView.class);
        target.wxBindState = Utils.findRequiredViewAsType(source, R.id.wx_bind_state, "field 'wxBindState'", TextView.class);
        target.ucWxBindGroup = Utils.findRequiredViewAsType(source, R.id.uc_wx_bind_group, "field 'ucWxBindGroup'", RelativeLayout.class);
        // Both trip views (this one and start_ubi_trip below) are bound as plain Views with no
        // listener here, so any click handling for them has to be set up by the activity itself.
        target.end_ubi_trip = Utils.findRequiredView(source, R.id.end_ubi_trip, "field 'end_ubi_trip'");
        target.encryptLayout = Utils.findRequiredView(source, R.id.set_up_encrypt_layout, "field 'encryptLayout'");
        target.tokenInvalidate = Utils.findRequiredView(source, R.id.token_invalidate_layout, "field 'tokenInvalidate'");
        // The cast requires this id to be a ZASwitchButton in the layout, not the platform Switch
        // used for the two switches above.
        target.encryptSwitch = Utils.findRequiredViewAsType(source, R.id.netgate_encrypt_switch, "field 'encryptSwitch'", ZASwitchButton.class);

        target.start_ubi_trip = Utils.findRequiredView(source, R.id.start_ubi_trip, "field 'start_ubi_trip'");
        target.policyPrivacy = Utils.findRequiredView(source, R.id.privacy_policy, "field 'policyPrivacy'");
        // Listener-only binding: the row has no activity field, so its only trace is
        // userConfigView, which unbind() needs in order to detach the listener.
        view = Utils.findRequiredView(source, R.id.userConfigLL, "method 'onViewClicked'");
        userConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7935, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This row and the following rows repeat the same pattern: look up, remember, attach a
        // debounced listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.security_modify_pw, "method 'onViewClicked'");
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7936, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.security_gesture_password, "method 'onViewClicked'");
        gesturePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7937, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.cheat_tip, "method 'onViewClicked'");
        cheatTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7938, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.cleancache, "method 'onViewClicked'");
        cleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7939, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_httpurl, "method 'onViewClicked'");
        httpUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7940, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.webview_test, "method 'onViewClicked'");
        webviewTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7941, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        // From here the constants passed to PatchProxy are lower than those of the preceding
        // listeners; each value is still distinct per listener.
        view = Utils.findRequiredView(source, R.id.container_devicemanager, "method 'onViewClicked'");
        deviceManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7927, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.papa_setting, "method 'onViewClicked'");
        papaSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7928, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        accountSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7929, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version_detect, "method 'onViewClicked'");
        versionDetectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7930, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.app_version_info, "method 'onViewClicked'");
        appVersionInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7931, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.thirddevice_container, "method 'onViewClicked'");
        thirdDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7932, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Last of the sixteen listeners; a new clickable row would need its own View field here
        // plus a matching detach step in unbind().
        view = Utils.findRequiredView(source, R.id.third_service_list, "method 'onViewClicked'");
        thirdServiceListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7933, new Class[]{View.class}, void.class).isSupported) return;
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Callers should invoke this when the activity's views go away, so neither side keeps the
     * other alive. A second call throws IllegalStateException instead of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared two lines later, while the activity is
        // still needed to null its own view fields.
        SetUpActivity target = this.target;
        // This check comes before any other work, so a repeated call fails with a clear message
        // instead of a NullPointerException on the already-nulled row fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling so the instance is marked as unbound even though the
        // remaining steps still run.
        this.target = null;

        // All thirty fields assigned in the constructor are nulled; any activity code that reads
        // them after unbind() must expect null.
        target.setPwText = null;
        target.transactionNotSetTxt = null;
        target.rlTransactionPassword = null;
        target.gestureNotSetTxt = null;
        target.cachesize = null;
        target.websocketSwitch = null;
        target.noneTraceSwitch = null;
        target.noneTraceClick = null;
        target.versionText = null;
        target.settingChannelName = null;
        target.settingDeviceId = null;
        target.channelInfo = null;
        target.zaTestViewgroup = null;
        target.aboutZA = null;
        target.pushmsgCheckbox = null;
        target.tabNew = null;
        target.imgNewVersion = null;
        target.newVersion = null;
        target.settingScrollingView = null;
        target.weixin_icon = null;
        target.maimaiState = null;
        target.maimaiicon = null;
        target.wxBindState = null;
        target.ucWxBindGroup = null;
        target.end_ubi_trip = null;
        target.start_ubi_trip = null;
        target.policyPrivacy = null;
        target.encryptLayout = null;
        target.encryptSwitch = null;
        target.tokenInvalidate = null;

        // Detaching each listener matters because every listener captured the activity in its
        // closure. If a row view outlived the binding, it would otherwise keep the activity
        // reachable and still forward clicks to it.
        transactionPasswordView.setOnClickListener(null);
        // Nulled only after its listener is removed; reversing these two lines would throw a
        // NullPointerException.
        transactionPasswordView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        userConfigView.setOnClickListener(null);
        userConfigView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        gesturePasswordView.setOnClickListener(null);
        gesturePasswordView = null;
        cheatTipView.setOnClickListener(null);
        cheatTipView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
        httpUrlView.setOnClickListener(null);
        httpUrlView = null;
        webviewTestView.setOnClickListener(null);
        webviewTestView = null;
        deviceManagerView.setOnClickListener(null);
        deviceManagerView = null;
        papaSettingView.setOnClickListener(null);
        papaSettingView = null;
        accountSecurityView.setOnClickListener(null);
        accountSecurityView = null;
        versionDetectView.setOnClickListener(null);
        versionDetectView = null;
        appVersionInfoView.setOnClickListener(null);
        appVersionInfoView = null;
        thirdDeviceView.setOnClickListener(null);
        thirdDeviceView = null;
        // The sixteen detach steps mirror the sixteen listeners installed in the constructor; the
        // two lists must stay in step when rows are added or removed.
        thirdServiceListView.setOnClickListener(null);
        thirdServiceListView = null;
    }
}
