/*
 * Drives the running screen: each public method fires one RunApi or CMS request tagged with a
 * request code, and the reply returns to onDataBack or onNoData, which turn it into RunView calls.
 * Codes 33 to 38 cover user init, run init, warning info, withdrawal, new-runner reward and run
 * rule, while the inherited family query and save keep 65 and 66. Both callbacks first pass
 * through the parent's onDataBack, which acts only on 65 and 66. Malformed replies for codes 33,
 * 34, 36 and 37 are routed into onNoData, which reports their failure.
 */
package com.minofen.insurance.running.api;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.helper.AudioOutputHelper;
import com.minofen.insurance.running.model.NewRunnerRewardResponse;
import com.minofen.insurance.running.model.NewRunnerRewardResult;
import com.minofen.insurance.running.model.RunInitResponse;
import com.minofen.insurance.running.model.RunInitResult;
import com.minofen.insurance.running.model.RunUserInitResponse;
import com.minofen.insurance.running.model.RunUserInitResult;
import com.minofen.insurance.running.model.WithDrawResponse;
import com.minofen.insurance.running.model.WithDrawResult;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;
import com.minofen.user.newcms.data.NewCms;

/**
 * Presenter for Running
 */

public class RunPresenter extends FamilyPresenter implements DataCallback {
    /**
     * This is a separate RunApi instance from the parent's requester and issues only the
     * running-specific requests.
     */
    private RunApi requester3;
    private RunView runView;

    public RunPresenter(RunView view) {
        super(view);

        // The same view object is kept twice, as FamilyView in the parent and as RunView here, so
        // it receives both family and running callbacks.
        this.runView = view;
        this.requester3 = new RunApi();
    }

    /**
     * Headset or Bluetooth state is sampled when the request is made, so runView must be non-null
     * here.
     */
    public void init(String customerId, String heartRate, boolean showAlert) {
        requester3.requestRunInit(34, customerId, heartRate,
                showAlert, AudioOutputHelper.isHeadsetOrBluetoothConnected(runView.getContext
                        ()), this);
    }

    public void loadUserInit() {
        requester3.requestUserRunInit(33, this);
    }

    public void checkPapaWarn() {
        // Sends an empty phone number when no user data is loaded, instead of skipping the
        // request.
        requester3.requestWarnInfo(35,
                UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance()
                        .getUserData().getPhoneNo(), this);
    }

    public void withdraw() {
        requester3.requestWithdraw(36, this);
    }

    public void loadNewRunnerReward() {
        requester3.requestNewRunnerReward(37, this);
    }

    public void loadRunRule() {
        CmsRequestService cmsRequestService = new CmsRequestService();
        // Asks the CMS service for the resource keyed runrule, parsed into NewCms, with the reply
        // coming back to this presenter under code 38.
        cmsRequestService.queryResource(38,
                "runrule", NewCms.class, this);
    }

    @Override
    public void onDataBack(int requestCode, Object obj) {
        super.onDataBack(requestCode, obj);
        switch (requestCode) {
            case 34:
                handleInitResult(requestCode, obj);
                break;
            case 35:
                handleWarnInfo(requestCode, obj);
                break;
            case 33:
                handleUserInitResult(requestCode, obj);
                break;
            case 36:
                if (obj == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (!(obj instanceof WithDrawResponse)) {
                    onNoData(requestCode, null);
                    return;
                }
                // A withdrawal counts as successful exactly when the response carries a result. A
                // null result reaches the view as failure here, without going through onNoData.
                WithDrawResult result = ((WithDrawResponse) obj).result;
                if (runView != null) {
                    runView.showWithdraw(result != null, result);
                }
                break;
            case 37:
                if (obj == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (!(obj instanceof NewRunnerRewardResponse)) {
                    onNoData(requestCode, null);
                    return;
                }
                NewRunnerRewardResult reward = ((NewRunnerRewardResponse) obj).result;
                if (reward != null) {
                    if (runView != null) {
                        runView.showReward(true, reward);
                    }
                } else {
                    onNoData(requestCode, null);
                }
                break;
            case 38:
                // The reply is cast without a type check. When it is null or has no data entries,
                // nothing is shown and no failure callback follows, since onNoData has no case 38.
                NewCms newCms = (NewCms) obj;
                if (newCms != null && newCms.data != null && newCms.data.size() > 0) {
                    if (runView != null) {
                        runView.showRunRule(newCms);
                    }
                }
                break;
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase result) {
        // Forwards to the parent's onDataBack rather than its onNoData. For codes 33 to 37 the
        // parent matches no case, so no toast appears and only the switch below reports failure.
        super.onDataBack(requestCode, result);
        switch (requestCode) {
            case 34:
                if (runView != null) {
                    runView.showRunInit(false, null);
                }
                break;
            case 35:
                if (runView != null) {
                    runView.showWarn(false, false);
                }
                break;
            case 33:
                if (runView != null) {
                    runView.showUserInit(false, null);
                }
                break;
            case 36:
                if (runView != null) {
                    runView.showWithdraw(false, null);
                }
                break;
            case 37:
                if (runView != null) {
                    runView.showReward(false, null);
                }
                break;
        }
    }

    /**
     * Any reply that is not a WarnInfo, including null, reports showWarn(false, false).
     */
    private void handleWarnInfo(int requestCode, Object obj) {
        if (!(obj instanceof Papa.WarnInfo)) {
            runView.showWarn(false, false);
            return;
        }

        Papa.WarnInfo info = (Papa.WarnInfo) obj;

        // Maps papaCode to the second flag. Codes 1002, 1005 and 0 give showWarn(true, true),
        // while 1003, 1004 and any other code give showWarn(true, false). For example, 1005 sets
        // showProduct to true.
        switch(info.papaCode) {
            case "1004":
            case "1003":
                if (runView != null) {
                    runView.showWarn(true, false);
                }
                break;
            case "1002":
            case "1005":
                if (runView != null) {
                    runView.showWarn(true, true);
                }
                break;
            case "0":
                if (runView != null) {
                    runView.showWarn(true, true);
                }
                break;
            default:
                if (runView != null) {
                    runView.showWarn(true, false);
                }
                break;
        }
    }


    /**
     * A null reply, a reply of another type or a response without a result goes to onNoData, which
     * reports showRunInit(false, null). A present result counts as success only with returnCode
     * 200; any other code reports failure directly.
     */
    private void handleInitResult(int requestCode, Object obj) {
        if (obj == null) {
            onNoData(requestCode, null);
            return;
        }
        if (!(obj instanceof RunInitResponse)) {
            onNoData(requestCode, null);
            return;
        }
        RunInitResult result = ((RunInitResponse) obj).result;

        if (result == null) {
            onNoData(requestCode, null);
            return;
        }
        if (((RunInitResponse) obj).returnCode == 200) {
            if (result != null) {
                if (runView != null) {
                    runView.showRunInit(true, result);
                }
            } else {
                if (runView != null) {
                    runView.showRunInit(false, null);
                }
            }
        } else {
            if (runView != null) {
                runView.showRunInit(false, null);
            }
        }
    }

    /**
     * Runs the same checks as handleInitResult, except that a returnCode other than 200 reaches no
     * view callback, so the view hears nothing in that case.
     */
    private void handleUserInitResult(int requestCode, Object obj) {
        if (obj == null) {
            onNoData(requestCode, null);
            return;
        }
        if (!(obj instanceof RunUserInitResponse)) {
            onNoData(requestCode, null);
            return;
        }
        RunUserInitResult result = ((RunUserInitResponse) obj).result;

        if (result == null) {
            onNoData(requestCode, null);
            return;
        }
        if (((RunUserInitResponse) obj).returnCode == 200) {
            result = ((RunUserInitResponse) obj).result;
            if (result != null) {
                if (runView != null) {
                    runView.showUserInit(true, result);
                }
            } else {
                if (runView != null) {
                    runView.showUserInit(false, null);
                }
            }
        }
    }

    /**
     * Extends FamilyView so that one view handles both the inherited family-member result and
     * these running results.
     */
    public interface RunView extends FamilyPresenter.FamilyView {
        public void showRunInit(boolean success, RunInitResult result);

        public void showUserInit(boolean success, RunUserInitResult result);

        public void showWithdraw(boolean success, WithDrawResult result);

        public void showReward(boolean success, NewRunnerRewardResult result);

        public Context getContext();

        public void showRunRule(NewCms rule);

        public void showWarn(boolean papa, boolean showProduct);
    }
}
