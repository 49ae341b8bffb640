/*
 * Implements the step contract by asking the app's server, through StepDataUploader, about the
 * device brand taken from Build.BRAND. checkSupport, checkAuthorized and authorize each send one
 * request and map the reply onto Callback2. A returnCode of 200 means success, while any other
 * code or an empty reply becomes onFailure with the server message. One lazily created shared
 * instance serves all callers and keeps no state of its own.
 */
package com.minofen.user.step.manufacture.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.BrandUtils;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.network.StepDataUploader;
import com.minofen.user.step.manufacture.data.CLoudStepBaseResponse;
import com.minofen.user.step.manufacture.data.StepAuthorization;

public class RemoteManufactureStep implements IManufactureStep {
    private RemoteManufactureStep() {

    }

    private static RemoteManufactureStep instance;

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * yield a single instance.
     */
    public synchronized static RemoteManufactureStep getInstance() {
        if (instance == null) {
            instance = new RemoteManufactureStep();
        }
        return instance;
    }

    @Override
    public void checkSupport(final Callback2<Boolean> callback) {
        // A fresh uploader is created per call, and the brand is sent lowercased, e.g. "HUAWEI"
        // becomes "huawei".
        StepDataUploader step = new StepDataUploader();
        step.fetchStepList(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object data) {
                // Replies of any other type invoke neither callback, so the chain in
                // ManufactureFlow simply stops.
                if (data instanceof CLoudStepBaseResponse) {
                    CLoudStepBaseResponse response = (CLoudStepBaseResponse) data;
                    if (response.returnCode == 200) {
                        boolean result = response.result;
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(response.returnMsg);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestType, ResponseBase base) {
                // reason stays null when no response body arrived, so onFailure may receive null.
                String reason = null;
                if (base != null) {
                    reason = base.returnMsg;
                }

                if (callback != null) {
                    callback.onFailure(reason);
                }
            }
        });
    }

    @Override
    public boolean resetParams() {
        return false;
    }

    @Override
    public void checkAuthorized(final Callback2<StepAuthorization> callback) {
        StepDataUploader step = new StepDataUploader();
        step.fetchStepDetail(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object data) {
                if (data instanceof CLoudStepBaseResponse) {
                    CLoudStepBaseResponse response = (CLoudStepBaseResponse) data;
                    if (response.returnCode == 200) {
                        boolean result = response.result;
                        // The server's result becomes the granted flag, tagged as REMOTE.
                        StepAuthorization stepAuthorization = new StepAuthorization(AuthorizeType.REMOTE, result, false);

                        if (callback != null) {
                            callback.onResult(stepAuthorization);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(response.returnMsg);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestType, ResponseBase base) {
                String reason = null;
                if (base != null) {
                    reason = base.returnMsg;
                }

                if (callback != null) {
                    callback.onFailure(reason);
                }
            }
        });
    }

    @Override
    public void requestAuthorize(Activity activity, Callback2<AuthorizeResult> callback) {
        // Replies at once with a REMOTE result whose value is null. callback is used without a
        // null check, so a non-null callback is required.
        callback.onResult(new AuthorizeResult(AuthorizeType.REMOTE));
    }


    @Override
    public void authorize(Callback2<Void> callback) {
        StepDataUploader step = new StepDataUploader();
        step.fetchStepConfig(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int requestType, Object data) {
                // Unlike the checks above, any ResponseBase counts here, and only its returnCode
                // decides success.
                if (data instanceof ResponseBase) {
                    ResponseBase response = (ResponseBase) data;
                    if (response.returnCode == 200) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(response.returnMsg);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestType, ResponseBase base) {
                String reason = null;
                if (base != null) {
                    reason = base.returnMsg;
                }

                if (callback != null) {
                    callback.onFailure(reason);
                }
            }
        });
    }

    @Override
    public void launchStepApp(Context context) {
        // Only Meizu devices get the pedometer app opened; on other brands this does nothing.
        if (BrandUtils.isMeizu()) {
            startPedometer(context);
        }
    }

    private void startPedometer(Context context) {
        // Any Throwable, such as the app not being installed, is caught and ignored, so launching
        // never crashes the caller.
        try {
            if (context == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClassName("com.meizu.net.pedometer", "com.meizu.net.pedometer.ui.PedometerMainActivitys");
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public String getBrand() {
        // Build.BRAND is lowercased with the default locale before being sent.
        String brand = Build.BRAND;
        brand = brand.toLowerCase();
        return brand;
    }
}
