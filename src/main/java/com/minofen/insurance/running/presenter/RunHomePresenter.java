/*
 * Drives the running home screen: each load method fires one RunApi request tagged with a type (33
 * user init, 34 run init with weather, 35 warning check, 36 withdraw, 37 new-runner reward) and
 * this presenter as callback. onDataBack lets HealthInfoPresenter see the response first, then
 * validates it for its own type and calls the matching RunHomeView method. Malformed or empty
 * responses go to onNoData, which reports failure with null data. The inherited api serves family
 * calls, runApi these requests.
 */
package com.minofen.insurance.running.presenter;

import android.content.Context;
import android.util.Log;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.helper.HeadsetHelper;
import com.minofen.insurance.running.model.NewRunnerRewardResponse;
import com.minofen.insurance.running.model.NewRunnerRewardResult;
import com.minofen.insurance.running.model.RunInitResponse;
import com.minofen.insurance.running.model.RunInitEntity;
import com.minofen.insurance.running.model.RunUserInitResponse;
import com.minofen.insurance.running.model.RunUserInitResult;
import com.minofen.insurance.running.model.WeatherEntity;
import com.minofen.insurance.running.model.WithDrawResponse;
import com.minofen.insurance.running.model.WithDrawResult;
import com.minofen.insurance.running.ui.activity.RunHomeActivity;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.manager.UserManager;

public class RunHomePresenter extends HealthInfoPresenter implements DataCallback {

    private static final String TAG = RunHomeActivity.class.getSimpleName();
    RunApi runApi;
    RunHomeView runHomeView;

    /**
     * Extends FamilyMemberView so the same view also receives family results from the parent
     * presenter.
     */
    public interface RunHomeView extends FamilyMemberView {

        Context getContext();

        void showRunUser(boolean ok, RunInitEntity runUser);

        void showWeather(boolean ok, WeatherEntity weather);

        void showPapaWarn(boolean ok, boolean hasWarn);

        void showWithDraw(boolean ok, WithDrawResult result);

        void showNewRunnerReward(boolean ok, NewRunnerRewardResult data);

        void showRunUserInit(boolean ok, RunUserInitResult data);
    }

    public RunHomePresenter(RunHomeView view) {
        super(view);
        runHomeView = view;
        runApi = new RunApi();
    }

    /**
     * Any non-WarnInfo response, null included, gives (false, false); a WarnInfo gives ok=true,
     * with hasWarn true only for papaCode 1002, 1005 or 0.
     */
    private void handleWarnInfo(int type, Object resp) {
        if (!(resp instanceof Papa.WarnInfo)) {
            runHomeView.showPapaWarn(false, false);
        } else {
            Papa.WarnInfo info = (Papa.WarnInfo) resp;
            switch (info.papaCode) {
                case "1003":
                case "1004":
                    if (runHomeView != null) {
                        runHomeView.showPapaWarn(true, false);
                    }
                    break;
                case "1002":
                case "1005":
                case "0":
                    if (runHomeView != null) {
                        runHomeView.showPapaWarn(true, true);
                    }
                    break;
                default:
                    if (runHomeView != null) {
                        runHomeView.showPapaWarn(true, false);
                    }
                    break;
            }
        }
    }

    /**
     * Headset state is sampled when the call is made, so runHomeView must be non-null here.
     */
    public void loadRunInit(String latLng, String city, boolean isWeChat) {
        Log.d(TAG, "getRunInit");
        // 3_4 is the literal 34; the underscore is only a digit separator.
        runApi.initRun(3_4, latLng, city, isWeChat,
                com.minofen.insurance.helper.HeadsetHelper.isHeadsetConnected(runHomeView.getContext()), this);
    }

    private void handleRunInit(int type, Object resp) {
        // Null, another response class or a missing result all go to onNoData, which clears both
        // user and weather.
        if (resp == null) {
            onNoData(type, null);
        } else if (!(resp instanceof RunInitResponse)) {
            onNoData(type, null);
        } else if (((RunInitResponse) resp).result == null) {
            onNoData(type, null);
        } else {
            RunInitResponse data = (RunInitResponse) resp;
            // On code 200 user and weather are shown independently, so weather without runUser
            // gives showRunUser(false, null) and showWeather(true, weather); any other code clears
            // both.
            if (data.returnCode == 200) {
                RunInitEntity runUser = data.result.runUser;
                WeatherEntity weather = data.result.weather;
                if (runUser != null) {
                    if (runHomeView != null) {
                        runHomeView.showRunUser(true, runUser);
                    }
                } else {
                    if (runHomeView != null) {
                        runHomeView.showRunUser(false, null);
                    }
                }

                if (weather != null) {
                    if (runHomeView != null) {
                        runHomeView.showWeather(true, weather);
                    }
                } else {
                    if (runHomeView != null) {
                        runHomeView.showWeather(false, null);
                    }
                }
            } else {
                if (runHomeView != null) {
                    runHomeView.showRunUser(false, null);
                }
                if (runHomeView != null) {
                    runHomeView.showWeather(false, null);
                }
            }
        }
    }

    public void loadRunUserInit() {
        runApi.initRunUser(3_3, this);
    }

    private void handleRunUserInit(int type, Object resp) {
        if (resp == null) {
            onNoData(type, null);
        } else if (!(resp instanceof RunUserInitResponse)) {
            onNoData(type, null);
        } else if (((RunUserInitResponse) resp).result == null) {
            onNoData(type, null);
        } else {
            RunUserInitResponse data = (RunUserInitResponse) resp;
            // Only a 200 returnCode reaches the view; other codes end without a view call.
            if (data.returnCode == 200) {
                RunUserInitResult userInfo = data.result;
                if (userInfo != null) {
                    if (runHomeView != null) {
                        runHomeView.showRunUserInit(true, userInfo);
                    }
                } else {
                    if (runHomeView != null) {
                        runHomeView.showRunUserInit(false, null);
                    }
                }
            }
        }
    }

    public void checkPapaWarn() {
        // With no user data an empty phone string is sent rather than reading through null.
        runApi.queryWarnInfo(3_5, UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getPhoneNo(), this);
    }

    public void loadWithdrawResult() {
        runApi.requestWithdraw(3_6, this);
    }

    public void loadNewRunnerReward() {
        runApi.queryNewRunnerReward(3_7, this);
    }

    @Override
    public void onDataBack(int type, Object response) {
        // The parent switch handles only 65 and 66, so for types 33 to 37 it does nothing and the
        // cases below take over.
        super.onDataBack(type, response);
        switch (type) {
            case 3_3:
                handleRunUserInit(type, response);
                break;
            case 3_4:
                handleRunInit(type, response);
                break;
            case 3_5:
                handleWarnInfo(type, response);
                break;
            case 3_6:
                if (response == null) {
                    onNoData(type, null);
                } else if (!(response instanceof WithDrawResponse)) {
                    onNoData(type, null);
                } else {
                    WithDrawResult result = ((WithDrawResponse) response).result;
                    if (runHomeView != null) {
                        // ok reflects only whether result is present, so a WithDrawResponse
                        // without a result still reaches the view as showWithDraw(false, null).
                        runHomeView.showWithDraw(result == null ? false : true, result);
                    }
                }
                break;
            case 3_7:
                if (response == null) {
                    onNoData(type, null);
                }else if ( !(response instanceof NewRunnerRewardResponse)) {
                    onNoData(type, null);
                } else {
                    NewRunnerRewardResult data = ((NewRunnerRewardResponse) response).result;
                    if (data != null) {
                        if (runHomeView != null) {
                            runHomeView.showNewRunnerReward(true, data);
                        }
                    } else {
                        // A reward response without data is treated as no data, so the view sees
                        // showNewRunnerReward(false, null).
                        onNoData(type, null);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        super.onDataBack(type, response);
        // Each type reports failure with null payloads; 34 clears both the user and the weather
        // display.
        switch (type) {
            case 3_3:
                if (runHomeView != null) {
                    runHomeView.showRunUserInit(false, null);
                }
                break;
            case 3_4:
                if (runHomeView != null) {
                    runHomeView.showRunUser(false, null);
                }
                if (runHomeView != null) {
                    runHomeView.showWeather(false, null);
                }
                break;
            case 3_5:
                if (runHomeView != null) {
                    runHomeView.showPapaWarn(false, false);
                }
                break;
            case 3_6:
                if (runHomeView != null) {
                    runHomeView.showWithDraw(false, null);
                }
                break;
            case 3_7:
                if (runHomeView != null) {
                    runHomeView.showNewRunnerReward(false, null);
                }
                break;
            default:
        }
    }
}
