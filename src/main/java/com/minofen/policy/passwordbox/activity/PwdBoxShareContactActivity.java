/*
 * Screen for choosing the contacts that the password box is shared with. On start it asks the
 * password box manager to open sign-in if needed, and on each resume the presenter reloads
 * contacts, which come back through onContactLoaded to the view controller. The view controller's
 * actions open the contact editor in add or edit mode, close the screen, or hand the chosen list
 * to the presenter. Once sharing succeeds, the listener registered with the router under this
 * screen's URI receives the shared list and the screen closes. Most methods first let the patch
 * dispatcher take over the call.
 */
package com.minofen.policy.passwordbox.activity;

import android.content.Intent;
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
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxContactViewController;
import com.minofen.user.contact.check.ContactUtils;
import com.minofen.user.contact.activity.ContactEditor4CheckActivity;
import com.minofen.user.contact.data.ContactInfo;

import java.util.List;

/**
 * The casts on the inherited presenter and view fields assume they hold the objects returned by
 * createPresenter and initialize, which are the PwdBoxPresenter and PwdBoxContactViewController
 * built below.
 */
@NBSInstrumented
public class PwdBoxShareContactActivity extends MvcActBase {
    /**
     * onContactsShared looks up the success listener with this same literal, so the two must
     * change together.
     */
    public static final String ACTION_URI = "zaapp://zai.pwdbox.contact";
    /**
     * Patch redirect passed to every PatchProxy.proxy call in the activity's own methods; each
     * anonymous callback class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BasePresenter createPresenter() {
        return createPwdBoxPresenter();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    @Override
    public void onStart() {
        // When the patch dispatcher reports the call as handled, the rest of the body is skipped;
        // the same guard opens the other methods, and non-void ones return the dispatcher's result
        // instead.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // This runs on every start, including returns from the editor or other screens, and before
        // super.onStart, so a needed sign-in is requested whenever the screen comes back to the
        // foreground.
        PasswordBoxManager.getInstance().openSignInIfNeeded(context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        ((PwdBoxPresenter) presenter).loadContacts("");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public PwdBoxContactViewController createViewController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13130, new Class[0], PwdBoxContactViewController.class);
        if (result.isSupported) {
            return (PwdBoxContactViewController) result.result;
        }
        // Bridges the view controller's buttons to navigation and to the presenter; none of these
        // actions touches the contact list directly.
        return new PwdBoxContactViewController(this, new PwdBoxContactViewController.ContactActions() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddContact() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13136, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The trace event is logged before the editor opens, so it is recorded even if the
                // launch fails.
                AppLogger.getInstance().logTrace("eventid:mima_share_add");
                Intent intent = new Intent(context, ContactEditor4CheckActivity.class);
                // Adding sends mode 0, while onEditContact sends mode 1 along with the contact's
                // details, which is how the editor tells the two cases apart.
                intent.putExtra("mode", 0);
                startActivity(intent);
            }

            @Override
            public void onEditContact(ContactInfo contactInfo) {
                if (PatchProxy.proxy(new Object[]{contactInfo}, this, changeQuickRedirect, false, 13137, new Class[]{ContactInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The detail intent carries the selected contact into the editor, and only the
                // mode extra is added here.
                Intent intent = ContactUtils.createDetailIntent(context, ContactEditor4CheckActivity.class, contactInfo);
                intent.putExtra("mode", 1);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13138, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }

            @Override
            public void onSaveContacts(List<ContactInfo> list) {
                // Sharing is only started here; the screen stays open until the presenter reports
                // success through onContactsShared.
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13139, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxShareContactActivity.this.presenter).shareToContacts(list);
            }
        });
    }

    public PwdBoxPresenter createPwdBoxPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13131, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        // Callbacks the presenter reports to: prepare and handleResponse show and hide the loading
        // indicator, and the remaining methods handle specific results.
        return new PwdBoxPresenter(context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13140, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoading();
            }

            @Override
            public void handleResponse(ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{responseBase}, this, changeQuickRedirect, false, 13141, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view's own response handling runs first, then the loading indicator shown in
                // prepare is hidden.
                super.handleResponse(responseBase);
                hideLoading();
            }

            @Override
            public void onContactsShared(List<ContactInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13142, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is fetched under this screen's URI, which is the same string as
                // ACTION_URI.
                JumperListener listener = AppRouter.getListener("zaapp://zai.pwdbox.contact");
                // With no listener registered, the shared list is not delivered anywhere and the
                // screen stays open.
                if (listener != null) {
                    listener.onSuccess(list);
                    finish();
                }
            }

            // Loaded contacts go straight to the view controller; the cast relies on view holding
            // the controller from initialize.
            @Override
            public void onContactLoaded(PwdBoxContactBean pwdBoxContactBean) {
                if (PatchProxy.proxy(new Object[]{pwdBoxContactBean}, this, changeQuickRedirect, false, 13143, new Class[]{PwdBoxContactBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((PwdBoxContactViewController) PwdBoxShareContactActivity.this.view).showContacts(pwdBoxContactBean);
            }

            @Override
            public void onSessionExpired() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13144, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An expired session shows a toast and routes to sign-in without finishing this
                // screen, so the next onResume reloads contacts.
                ToastUtils.showToastWithFallback("token过期 请重新校验密码");
                new AppRouter().navigate(context, "zaapp://zai.pwdbox.signin");
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13135, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base setup, including building the presenter
        // and view, falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 13133, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is recorded first, and the default handling then decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before the base stop work runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
