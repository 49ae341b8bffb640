/*
 * Lets the user create, edit, share or delete one password entry. createRootView starts loading
 * icons and sets up the controller from three intent extras: "pwdInfo", "needOpenShare" and
 * "state". onResume reloads the entry's contacts on every resume. The controller calls back
 * through an anonymous PwdBoxEditPresenter whose methods forward add, update, delete, length and
 * share-type requests to the PwdBoxPresenter. The presenter's PwdBoxView callbacks push generated
 * passwords, icons and contacts back into the controller. After a save they confirm contact
 * changes, after a delete they finish, and an expired session sends the user to the sign-in route.
 * onStart runs PasswordBoxManager's sign-in check before the base start.
 */
package com.minofen.policy.passwordbox.activity;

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
import com.minofen.policy.passwordbox.datatype.PwdBoxIconBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxEditViewController;

import java.util.ArrayList;

/**
 * The NBS marker pairs with the hook calls each lifecycle override below makes around its super
 * call.
 */
@NBSInstrumented
public class PwdBoxEditActivity extends MvcActBase {

    public static final String ACTION_URI = "zaapp://zai.pwdbox.edit";
    /**
     * Robust patch hook for this class; every PatchProxy check in the activity's own methods
     * passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No patch check here; createPwdBoxPresenter holds the patchable construction.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPwdBoxPresenter();
    }

    /**
     * The returned controller becomes the view that the casts below expect to be a
     * PwdBoxEditViewController.
     */
    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    public PwdBoxEditViewController createViewController() {
        // A patched controller from result.result replaces the whole construction below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13059, new Class[0], PwdBoxEditViewController.class);
        if (result.isSupported) {
            return (PwdBoxEditViewController) result.result;
        }
        // The anonymous callback keeps no state of its own. Each method reads the activity's
        // inherited presenter field at call time and casts it to PwdBoxPresenter, so
        // createPresenter must have produced one.
        return new PwdBoxEditViewController(this, new PwdBoxEditViewController.PwdBoxEditPresenter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void deletePassword(String id) {
                // Each anonymous class has its own changeQuickRedirect, so its methods are patched
                // apart from the activity's.
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 13070, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxEditActivity.this.presenter).deletePwd(id);
            }

            @Override
            public void cancelEdit() {
                // Cancelling makes no presenter call; it only finishes the screen, so unsaved
                // input is dropped.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13065, new Class[0], void.class).isSupported) {
                    return;
                }
                PwdBoxEditActivity.this.finish();
            }

            @Override
            public void addPassword(String title, String iconUrl, String account, String password, String note, String remindDate, String remindRepeatCycle) {
                // The seven strings go to addPwd in the order received, with no checks here on
                // empty or null fields.
                if (PatchProxy.proxy(new Object[]{title, account, password, iconUrl, note, remindDate, remindRepeatCycle}, this, changeQuickRedirect, false, 13066, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxEditActivity.this.presenter).addPwd(title, iconUrl, account, password, note, remindDate, remindRepeatCycle);
            }

            @Override
            public void updatePassword(String id, String title, String iconUrl, String account, String password, String note, String remindDate, String remindRepeatCycle) {
                // Same forwarding as addPassword, with the entry id passed first so the presenter
                // updates that entry.
                if (PatchProxy.proxy(new Object[]{id, title, account, password, iconUrl, note, remindDate, remindRepeatCycle}, this, changeQuickRedirect, false, 13067, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxEditActivity.this.presenter).updatePwd(id, title, iconUrl, account, password, note, remindDate, remindRepeatCycle);
            }

            // The int is turned into its decimal text by concatenation, for example 12 becomes
            // "12", before queryPwdLength is called; a trace event is logged first.
            @Override
            public void generatePassword(int length) {
                if (PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 13069, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_shengcheng");
                ((PwdBoxPresenter) PwdBoxEditActivity.this.presenter).queryPwdLength(length + "");
            }

            @Override
            public void share() {
                // Sharing opens the contact route with no extra data and waits for the router's
                // success callback to hand back a result.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13068, new Class[0], void.class).isSupported) {
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_share");
                new AppRouter().navigate(PwdBoxEditActivity.this.context, "zaapp://zai.pwdbox.contact", null, new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object sender) {
                        if (PatchProxy.proxy(new Object[]{sender}, this, changeQuickRedirect, false, 13072, new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // Only an ArrayList result reaches setContacts; a null or any other type
                        // of sender fails instanceof and is ignored. The raw list is passed
                        // unchecked.
                        if (sender instanceof ArrayList) {
                            ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).setContacts((ArrayList) sender);
                        }
                    }
                });
            }

            @Override
            public void notifyContacts(String password, String id, String type) {
                // The three strings go to updateShareType in the order received.
                if (PatchProxy.proxy(new Object[]{password, id, type}, this, changeQuickRedirect, false, 13071, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxEditActivity.this.presenter).updateShareType(password, id, type);
            }
        });
    }

    public PwdBoxPresenter createPwdBoxPresenter() {
        // A patched presenter from result.result is returned in place of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13060, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        // Unlike the card screen, this presenter gets the inherited context field rather than the
        // activity reference.
        return new PwdBoxPresenter(this.context, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13073, new Class[0], void.class).isSupported) {
                    return;
                }
                // prepare raises the loader, and handleResponse lowers it after the base handling.
                PwdBoxEditActivity.this.showLoading();
            }

            @Override
            public void handleResponse(ResponseBase res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 13074, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // Base response handling runs before the loader is hidden.
                super.handleResponse(res);
                PwdBoxEditActivity.this.hideLoading();
            }

            @Override
            public void onSessionExpired() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13080, new Class[0], void.class).isSupported) {
                    return;
                }
                // The toast asks the user to verify the password again, and the sign-in route is
                // opened; this screen does not finish itself here.
                ToastUtils.showToastWithFallback("token过期 请重新校验密码");
                new AppRouter().navigate(PwdBoxEditActivity.this.context, "zaapp://zai.pwdbox.signin");
            }

            @Override
            public void onLengthLoaded(String pwd) {
                if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 13077, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).showGeneratedPassword(pwd);
            }

            @Override
            public void onPwdAdded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13076, new Class[0], void.class).isSupported) {
                    return;
                }
                // The toast is shown before confirmContactChanges, so it appears even if that call
                // then throws. The exception is only printed, and the screen stays open after a
                // successful add.
                ToastUtils.showToastWithFallback("密码保存成功");
                try {
                    ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).confirmContactChanges();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onContactLoaded(PwdBoxContactBean contactBean) {
                if (PatchProxy.proxy(new Object[]{contactBean}, this, changeQuickRedirect, false, 13081, new Class[]{PwdBoxContactBean.class}, void.class).isSupported) {
                    return;
                }
                // A null bean is skipped, so the current contacts on the controller stay as they
                // are; otherwise its result field is handed over.
                if (contactBean != null) {
                    ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).setContacts(contactBean.result);
                }
            }

            @Override
            public void onIconsLoaded(PwdBoxIconBean icons) {
                if (PatchProxy.proxy(new Object[]{icons}, this, changeQuickRedirect, false, 13075, new Class[]{PwdBoxIconBean.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).setIconBean(icons);
            }

            @Override
            public void onPwdUpdated() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13079, new Class[0], void.class).isSupported) {
                    return;
                }
                // Unlike onPwdAdded, an update shows no toast; it only confirms contact changes,
                // and any exception from that call is printed and swallowed.
                try {
                    ((PwdBoxEditViewController) PwdBoxEditActivity.this.view).confirmContactChanges();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPwdDeleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13078, new Class[0], void.class).isSupported) {
                    return;
                }
                // After the deletion toast, finish closes the edit screen.
                ToastUtils.showToastWithFallback("密码删除成功");
                PwdBoxEditActivity.this.finish();
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13056, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // The sign-in check runs after the started notice and before super.onStart, so it comes
        // ahead of the base start logic.
        PasswordBoxManager.getInstance().openSignInIfNeeded(this.context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void createRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13057, new Class[0], void.class).isSupported) {
            return;
        }
        ((PwdBoxPresenter) this.presenter).loadIcons();
        // An intent without "state" yields -1, which setMode receives as is. A missing "pwdInfo"
        // reaches setPwdInfo as null, and a missing "needOpenShare" leaves the switch unchecked.
        int state = getIntent().getIntExtra("state", -1);
        ((PwdBoxEditViewController) this.view).setPwdInfo((PwdBoxListBean.PwdInfo) getIntent().getParcelableExtra("pwdInfo"));
        ((PwdBoxEditViewController) this.view).setSwitchChecked(getIntent().getBooleanExtra("needOpenShare", false));
        ((PwdBoxEditViewController) this.view).setMode(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13064, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and the create-end hook comes right after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is boxed for the argument array; a patched Boolean result is unboxed on
        // return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13062, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded, and the base handler decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13058, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // "pwdInfo" is read from the intent again on every resume, so contacts are reloaded each
        // time the screen comes back to the front.
        PwdBoxListBean.PwdInfo info = (PwdBoxListBean.PwdInfo) getIntent().getParcelableExtra("pwdInfo");
        // Without an entry, an empty id is sent instead of null, so loadContacts always gets a
        // String.
        if (info != null) {
            ((PwdBoxPresenter) this.presenter).loadContacts(info.id);
        } else {
            ((PwdBoxPresenter) this.presenter).loadContacts("");
        }
        // The resume-end hook closes the bracket opened before super.onResume, so the contact
        // request is started inside it.
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13061, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13063, new Class[0], void.class).isSupported) {
            return;
        }
        // The stopped notice goes out before super.onStop, with no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
