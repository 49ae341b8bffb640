/*
 * Runs the vendor step authorization check for a logged-in user. checkAndRequest moves the work
 * onto an RxJava io thread. There the vendor implementation is picked, and checkSupport,
 * checkAuthorized and, if allowed, requestAuthorize and authorize are chained through nested
 * callbacks. Each stage starts only from the success callback of the previous one, and every
 * failure callback ends the chain without action.
 */
package com.minofen.user.step.manufacture;

import android.app.Activity;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.manufacture.data.StepAuthorization;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 商家合作运动步数检测类，用于检测是否支持以及已支持是否授权
 */
public class ManufactureFlow {
    /**
     * requestIfNeeded decides whether an unauthorized but requestable state leads to
     * requestAuthorize; when it is false, only an already granted state is confirmed.
     */
    public void checkAndRequest(final Activity activity, final boolean requestIfNeeded) {
        // The source emits this flow once on the io scheduler. Since there is no observeOn,
        // checkStepSupport also runs on that io thread, including the request that uses the
        // activity.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ManufactureFlow.this.subscribe(emitter);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(o -> checkStepSupport(requestIfNeeded, activity, o),
                throwable -> handleError(throwable));
    }

    private void subscribe(ObservableEmitter emitter) throws Exception {
        emitter.onNext(this);
    }

    private void checkStepSupport(final boolean requestIfNeeded, final Activity activity, Object o) throws Exception {
        // Logged-out users get no check at all, so no vendor call is made.
        if (!UserManager.getInstance().isLogin()) {
            return ;
        }
        final IManufactureStep step = ManufactureStepManager.createStep();
        step.checkSupport(new IManufactureStep.Callback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                DebugLog.log("ManufatureStepManager", "isSupportStep onResult:" + result);
                if (!result) {
                    return;
                }

                step.checkAuthorized(new IManufactureStep.Callback2<StepAuthorization>() {
                    @Override
                    public void onResult(StepAuthorization result) {
                        DebugLog.log("ManufatureStepManager", "isAuthorize onResult:" + JsonUtils.toJson(result));
                        // Already granted: confirm straight away with authorize, passing null
                        // since no result is needed.
                        if (result.getGranted()) {
                            step.authorize(null);
                        } else {
                            // Both resetParams and requestIfNeeded must be true before prompting;
                            // RemoteManufactureStep returns false here, so the remote path stops
                            // at this point.
                            if (!step.resetParams()) {
                                return;
                            }
                            if (!requestIfNeeded) {
                                return;
                            }
                            step.requestAuthorize(activity, new IManufactureStep.Callback2<IManufactureStep.AuthorizeResult>() {
                                @Override
                                public void onResult(IManufactureStep.AuthorizeResult result) {
                                    DebugLog.log("ManufatureStepManager", "requestAuthorize onResult:" + JsonUtils.toJson(result));
                                    // Only a Boolean true value triggers authorization; a null
                                    // value, as RemoteManufactureStep sends, or any non-Boolean
                                    // value is ignored.
                                    if ((result.getValue()) instanceof Boolean) {
                                        if (!(Boolean)result.getValue()) {
                                            return;
                                        } else {
                                            // authorize is handed to ThreadUtils.runInBackground
                                            // rather than run on this callback's thread.
                                            ThreadUtils.runInBackground(() -> authorizeStep(step));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private static void authorizeStep(IManufactureStep step) {
        step.authorize(null);
    }

    private static void handleError(Throwable throwable) throws Exception {

    }
}
