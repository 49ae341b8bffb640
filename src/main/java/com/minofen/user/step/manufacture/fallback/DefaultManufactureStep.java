/*
 * Fallback step sync that relies on the backend rather than device permissions. Each query sends
 * the lowercased device brand as the channel through a new RemoteStepApi. A returnCode of 200 maps
 * to onResult, and any other code or a no-data response maps to onFailure. Support and
 * authorization come from two separate backend queries, and uploading only registers the channel
 * so the server syncs. The local authorization query answers at once without any request, and all
 * callers share one lazily created instance.
 */
package com.minofen.user.step.manufacture.fallback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.BrandUtils;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.data.AuthorizeResult;
import com.minofen.user.step.manufacture.data.CLoudStepBaseResponse;
import com.minofen.user.step.manufacture.remote.RemoteStepApi;

/**
 * 同步条件:
 * 1:询问后台是否用远程计步数据
 * 2:若是打开状态，则直接同步计步[无需请求系统权限]；关闭状态，无动作；
 */

public class DefaultManufactureStep implements IManufactureStep {

    /**
     * Created on the first getInstance call; getInstance is synchronized so concurrent first calls
     * still produce a single object.
     */
    private static DefaultManufactureStep instance;

    private DefaultManufactureStep() {
    }

    public static synchronized DefaultManufactureStep getInstance() {
        if (instance == null) {
            instance = new DefaultManufactureStep();
        }
        return instance;
    }

    /**
     * Launches a fixed external pedometer activity by explicit class name. A null context does
     * nothing, and any launch failure, such as the app not being installed, is caught, so callers
     * never see an exception.
     */
    private void openPedometer(Context context) {
        try {
            if (null != context) {
                Intent intent = new Intent();
                intent.setClassName("com.meizu.net.pedometer", "com.meizu.net.pedometer.ui.PedometerMainActivitys");
                context.startActivity(intent);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void openSettings(Context context) {
        // Only one brand check leads to the pedometer screen; on every other device this method
        // does nothing.
        if (BrandUtils.isMeizu()) {
            openPedometer(context);
        }
    }

    /**
     * 是否支持
     */
    @Override
    public void checkSupported(final StepCallback<Boolean> callback) {
        RemoteStepApi stepApi = new RemoteStepApi();
        stepApi.queryAuthorized(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int request, Object responseData) {
                // A response of any other type produces neither onResult nor onFailure, so the
                // callback is never called.
                if (responseData instanceof CLoudStepBaseResponse) {
                    CLoudStepBaseResponse response = (CLoudStepBaseResponse) responseData;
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
            public void onNoData(int request, ResponseBase responseBase) {
                // A null ResponseBase still reports a failure, with a null message.
                String msg = responseBase != null ? responseBase.returnMsg : null;
                if (callback != null) {
                    callback.onFailure(msg);
                }

            }
        });
    }

    @Override
    public boolean requiresNativeAuth() {
        // False keeps StepSyncer from calling queryAuthorizeResult on this implementation, so an
        // unauthorized status simply ends its chain.
        return false;
    }

    @Override
    public void queryAuthorizeStatus(final StepCallback<AuthorizeResult> callback) {
        RemoteStepApi stepApi = new RemoteStepApi();
        stepApi.queryStepAuthorized(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int request, Object responseData) {
                if (responseData instanceof CLoudStepBaseResponse) {
                    CLoudStepBaseResponse response = (CLoudStepBaseResponse) responseData;
                    if (response.returnCode == 200) {
                        boolean result = response.result;
                        // The server's boolean becomes the authorized flag of a result tagged as
                        // remote authorization.
                        AuthorizeResult authorizeResult = new AuthorizeResult(AuthorizeType.REMOTE, result,false);
                        if (callback != null) {
                            callback.onResult(authorizeResult);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(response.returnMsg);
                        }
                    }
                }

            }

            @Override
            public void onNoData(int request, ResponseBase responseBase) {
                String msg = responseBase != null ? responseBase.returnMsg : null;
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    @Override
    public void queryAuthorizeResult(StepCallback<StepResult> callback) {
        // Answers synchronously with no network call; the callback is used without a null check,
        // so it must not be null.
        callback.onResult(new StepResult(AuthorizeType.REMOTE));
    }

    public String getBrand() {
        // toLowerCase uses the default locale, so a BRAND of "ABC" becomes "abc"; this string is
        // the channel value sent in every request.
        return Build.BRAND.toLowerCase();
    }

    /**
     * 通知后台按渠道同步计步数据
     */
    @Override
    public void uploadSteps(final StepCallback<Void> callback) {
        RemoteStepApi stepApi = new RemoteStepApi();
        // Registering the channel is the whole upload: no step data is sent from here, and success
        // reports onResult(null).
        stepApi.registerChannel(getBrand(), new DataCallback() {
            @Override
            public void onDataBack(int request, Object responseData) {
                if (responseData instanceof ResponseBase) {
                    ResponseBase response = (ResponseBase) responseData;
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
            public void onNoData(int request, ResponseBase responseBase) {
                String msg = responseBase != null ? responseBase.returnMsg : null;
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }


}
