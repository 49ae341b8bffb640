/*
 * Reads the last week's steps and the sport permission state through the vivo datashare SDK, and
 * uploads the steps under the channel "vivo". The private constructor creates a StepQueryManager
 * for support checks and step queries, plus a SportPermissionManager with one listener that lasts
 * as long as the instance. That listener hands each permission result to every entry in callbacks
 * and logs a trace event. requestAuthorize goes through requestPermission, which adds a one-shot
 * wrapper to callbacks before asking the manager; the wrapper removes itself when a result
 * arrives.
 */
package com.minofen.user.step.manufacture.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.vivo.datashare.permission.AbsPermission;
import com.vivo.datashare.permission.sport.SportPermissionManager;
import com.vivo.datashare.sport.query.StepBean;
import com.vivo.datashare.sport.query.StepQueryManager;
import com.vivo.datashare.sport.query.StepsResultBean;
import com.vivo.datashare.sport.query.stepImpl.IStepProvider;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.data.StepAuthorization;
import com.minofen.user.step.manufacture.data.StepDataModal;
import com.minofen.user.step.manufacture.network.StepDataUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VivoManufactureStep implements IManufactureStep {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VivoManufactureStep instance;
    /**
     * Listeners waiting for the next permission result. CopyOnWriteArrayList lets a wrapper remove
     * itself while the constructor's listener loops over the list, because that loop walks a
     * snapshot.
     */
    private final CopyOnWriteArrayList<AbsPermission.PermissionRequestCallBack> callbacks = new CopyOnWriteArrayList();
    /**
     * Typed as the IStepProvider interface but built as StepQueryManager; checkSupport and
     * collectLastWeekSteps read from it.
     */
    private IStepProvider stepProvider = null;
    private SportPermissionManager permissionManager = null;

    /**
     * Private so that instances come only from getInstance. Both SDK objects and the listener
     * registration use AppEnv.context, which must already be set.
     */
    private VivoManufactureStep() {
        this.stepProvider = new StepQueryManager(AppEnv.context);
        this.permissionManager = new SportPermissionManager(AppEnv.context);
        this.permissionManager.registerCallBack(new AbsPermission.PermissionRequestCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionRequest(int type, int response, int result) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(response), new Integer(result)}, this, changeQuickRedirect, false, 18938, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Every pending callback sees the result before it is logged; one-shot wrappers
                // remove themselves during this loop.
                for (AbsPermission.PermissionRequestCallBack callBack : callbacks) {
                    if (callBack != null) {
                        callBack.onPermissionRequest(type, response, result);
                    }
                }

                // Responses 0, 1 and 2 map to the forbid, allow and not-ask trace keys; any other
                // value is still passed on above but is not logged.
                if (response == 0) {
                    AppLogger.getInstance().logTrace("StepsAuth_Forbid_Vivo");
                } else if (response == 1) {
                    AppLogger.getInstance().logTrace("StepsAuth_Allow_Vivo");
                } else if (response == 2) {
                    AppLogger.getInstance().logTrace("StepsAuth_notAsk_Vivo");
                }
            }
        });
    }

    /**
     * Synchronized lazy creation, so the constructor and its permission listener registration run
     * at most once for the instance this method hands out.
     */
    public static synchronized VivoManufactureStep getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 18926, new Class[0], VivoManufactureStep.class);
        if (proxyResult.isSupported) {
            return (VivoManufactureStep) proxyResult.result;
        } else {
            if (instance == null) {
                instance = new VivoManufactureStep();
            }

            return instance;
        }
    }

    /**
     * Turns the SDK's last-week result into StepDataModal entries in the array's order, passing
     * each date and step count through unchanged. A null result or null array yields an empty
     * list, and null beans are skipped, so the list can be shorter than the array.
     */
    private List<StepDataModal> collectLastWeekSteps() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18927, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            ArrayList weeklySteps = new ArrayList();
            StepsResultBean stepsResultBean = (StepsResultBean) this.stepProvider.getLastWeekSteps();
            if (stepsResultBean != null && stepsResultBean.stepBeans != null) {
                StepBean[] stepBeans = stepsResultBean.stepBeans;
                int length = stepBeans.length;

                for (int i = 0; i < length; ++i) {
                    StepBean stepBean = stepBeans[i];
                    if (stepBean != null) {
                        weeklySteps.add(new StepDataModal(stepBean.getDate(), stepBean.getStep()));
                    }
                }
            }

            return weeklySteps;
        }
    }

    @Override
    public void checkSupport(Callback2<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18928, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The && short-circuits, so isAssistantEnable is not called when isSupportVersion is
        // false.
        boolean support = this.stepProvider.isSupportVersion() && this.stepProvider.isAssistantEnable();
        if (callback != null) {
            callback.onResult(support);
        }

    }

    @Override
    public void checkAuthorized(Callback2<StepAuthorization> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18929, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }

        if (callback != null) {
            // checkPermissionState runs twice here, once inside isAuthorized (state 1) and once
            // for the state-2 flag, so each flag comes from its own SDK read.
            StepAuthorization stepAuthorization = new StepAuthorization(AuthorizeType.NATIVE, this.isAuthorized(), 2 == this.checkPermissionState());
            callback.onResult(stepAuthorization);
        }
    }

    public boolean isAuthorized() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18930, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Authorized only when the permission state equals 1; every other state counts as not
            // authorized.
            return 1 == this.checkPermissionState();
        }
    }

    private int checkPermissionState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18931, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // Asks the SDK for permission type 1 on each call; nothing is cached.
            return this.permissionManager.checkPermission(AppEnv.context, 1);
        }
    }


    @Override
    public void requestAuthorize(Activity activity, Callback2<AuthorizeResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 18932, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps response 1 to true and every other response, including the not-ask case, to false.
        this.requestPermission(new AbsPermission.PermissionRequestCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionRequest(int type, int response, int result) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(response), new Integer(result)}, this, changeQuickRedirect, false, 18939, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AuthorizeResult authorizeResult = new AuthorizeResult<>(AuthorizeType.NATIVE);
                if (1 == response) {
                    authorizeResult.setValue(Boolean.valueOf(true));
                } else {
                    authorizeResult.setValue(Boolean.valueOf(false));
                }

                if (callback != null) {
                    callback.onResult(authorizeResult);
                }
            }
        });
    }

    /**
     * The wrapper is added before requestPermission runs on the manager, so a result delivered
     * during that call still finds it. If two requests overlap, the first result to arrive
     * triggers both wrappers.
     */
    private void requestPermission(AbsPermission.PermissionRequestCallBack callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18933, new Class[]{AbsPermission.PermissionRequestCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        this.addCallback(new AbsPermission.PermissionRequestCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionRequest(int type, int response, int result) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(response), new Integer(result)}, this, changeQuickRedirect, false, 18940, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing this first means a later result cannot reach the same callback a second
                // time.
                VivoManufactureStep.this.removeCallback(this);
                if (callback != null) {
                    callback.onPermissionRequest(type, response, result);
                }

            }
        });
        this.permissionManager.requestPermission(AppEnv.context, 1);
    }

    private void addCallback(AbsPermission.PermissionRequestCallBack callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18934, new Class[]{AbsPermission.PermissionRequestCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores null and anything already present by equals. Each anonymous wrapper is a new
        // object, so repeated requests each add their own.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

    }

    private void removeCallback(AbsPermission.PermissionRequestCallBack callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18935, new Class[]{AbsPermission.PermissionRequestCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the first match; a callback that is not in the list leaves it unchanged.
        if (callback != null) {
            this.callbacks.remove(callback);
        }

    }

    @Override
    public void authorize(Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18936, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The SDK step query runs synchronously on the calling thread before the upload begins.
        List<StepDataModal> steps = this.collectLastWeekSteps();
        StepDataUploader stepDataUploader = new StepDataUploader();
        stepDataUploader.uploadStepData(this.getChannel(), steps, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDataBack(int errorCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 18941, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A 200 returnCode is success, another code sends returnMsg to onFailure, and a
                // reply that is not a ResponseBase calls nothing.
                if (data instanceof ResponseBase) {
                    ResponseBase result = (ResponseBase) data;
                    if (result.returnCode == 200) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else if (callback != null) {
                        callback.onFailure(result.returnMsg);
                    }
                }

            }

            public void onNoData(int errorCode, ResponseBase data) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 18942, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onFailure gets null when no response body came back.
                String msg = null;
                if (data != null) {
                    msg = data.returnMsg;
                }

                if (callback != null) {
                    callback.onFailure(msg);
                }

            }
        });
    }

    @Override
    public void launchStepApp(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18937, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the assistant app's authorization management screen by explicit class name, and a
        // null context does nothing. Any Throwable from startActivity, such as when that activity
        // is missing, is swallowed, so the caller gets no signal.
        if (context != null) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.assistant", "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity");
                context.startActivity(intent);
            } catch (Throwable e) {
                ;
            }
        }

    }

    /**
     * Clears nothing and always reports success.
     */
    @Override
    public boolean resetParams() {
        return true;
    }

    public String getChannel() {
        return "vivo";
    }
}
