/*
 * Turns app requests (policies, claims, products, discover resources, step data, IVR number, FAQ,
 * policy details, avatar upload, renewal setup) into command objects and queues them on the app's
 * main service, then routes each finished command back to listeners. Most request methods fill a
 * command with their parameters plus the user token and sign data taken from the app service data
 * manager. When a command completes, onCommandExeCompleteCallback attaches the command to its HTTP
 * result and posts it to the handler. The handler picks an event id from the command's class and
 * calls doneDataCallback with the tag, result code, message and payload.
 */
package com.minofen.insurance.module.version102;

import android.os.Handler;
import android.os.Message;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.StepInfo;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ServiceDataMgrVersion102 extends ModuleServiceDataMgr {
    public ServiceDataMgrVersion102(){
        // The handler field is initialized before this constructor body runs, so it already exists
        // here. Giving it the weak link back to this manager is what lets results be delivered,
        // since handleMessage drops every message while that link is unset.
        mMainThreadHandler.setOutParent(this);
    }

    /**
     * Event ids are offsets from 1000 and are the first argument of doneDataCallback; for example
     * a policy list reply arrives as 1001 and a discover-resource reply as 1021. The offsets are
     * not contiguous, so a new event needs an offset not already used here.
     */
    public static final int EVENT_ID_BASE = 1000;
    public static final int EVENT_QUERY_MYPOLICY = EVENT_ID_BASE + 1;
    public static final int EVENT_QUERY_MYCLAIMS = EVENT_ID_BASE + 2;
    public static final int EVENT_GET_PRODUCTLIST = EVENT_ID_BASE + 4;
    public static final int EVENT_GET_MAJORPRODUCT = EVENT_ID_BASE + 5;
    public static final int EVENT_GET_RECOMMENDPRODUCT = EVENT_ID_BASE + 6;
    public static final int EVENT_DISCOVER_RESOURCE = EVENT_ID_BASE + 21;
    public static final int EVENT_SEARCH_POLICY = EVENT_ID_BASE + 7;
    public static final int EVENT_GET_CLAIMPOLICY_COUNT = EVENT_ID_BASE + 8;
    public static final int EVENT_SYNCSTEPINFO = EVENT_ID_BASE + 11;
    public static final int EVENT_STEPSEARCH = EVENT_ID_BASE + 12;
    public static final int EVENT_GET_IVR = EVENT_ID_BASE + 15;
    public static final int EVENT_GET_FAQ = EVENT_ID_BASE + 16;
    public static final int EVENT_GET_EACHSTEPINFO = EVENT_ID_BASE + 17;
    public static final int EVENT_GET_POLICY_DETAIL = EVENT_ID_BASE + 18;
    public static final int EVENT_HeadPicUpload = EVENT_ID_BASE + 19;
    public static final int EVENT_InitCenterRenew = EVENT_ID_BASE + 20;

    /**
     * Sends only the four search fields, with no user token or sign data and no tag set here; the
     * reply comes back as EVENT_SEARCH_POLICY.
     */
    public void searchPolicy(String queryKey,String insurantName,String insurantCertificateType,String insurantCertificateNo){
        CommandsVersion102.SEARCH_POLICY_CMD  cmd = new CommandsVersion102.SEARCH_POLICY_CMD();
        cmd.queryKey = queryKey;
        cmd.insurantName = insurantName;
        cmd.insurantCertificateType = insurantCertificateType;
        cmd.insurantCertificateNo = insurantCertificateNo;
        addCommandToAppMainService(cmd);
    }

    public int queryMyPolicy(int policyType) {
        CommandsVersion102.QUERY_MYPOLICY_CMD cmd = new CommandsVersion102.QUERY_MYPOLICY_CMD();
        // Token and sign data are read from the app service data manager on each call, so every
        // request carries the values current at that moment.
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        // The policy type is sent as its decimal string and also used as the tag, so a query for
        // type 3 replies with tag "3". This lets a caller with several type queries in flight tell
        // the replies apart.
        cmd.policyType = "" + policyType;
        cmd.setTag(cmd.policyType);
        addCommandToAppMainService(cmd);
        // Always returns 0; the actual result arrives later through doneDataCallback, not from
        // this return value.
        return 0;
    }

    public int queryMyClaimList(int claimstatus) {
        CommandsVersion102.QUERY_MYCLAIMS_CMD cmd = new CommandsVersion102.QUERY_MYCLAIMS_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        // Same pattern as queryMyPolicy: claim status 1 is sent as "1" and comes back as the tag
        // of the EVENT_QUERY_MYCLAIMS reply.
        cmd.claimStatus = "" + claimstatus;
        cmd.setTag(cmd.claimStatus);
        addCommandToAppMainService(cmd);
        return 0;
    }

    public void getProductList(){
        CommandsVersion102.CENTER_PRODUCT_CMD cmd = new CommandsVersion102.CENTER_PRODUCT_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        addCommandToAppMainService(cmd);

    }

    public void getMajorProducts(){
        CommandsVersion102.GET_MAJORPRODUCT_CMD cmd = new CommandsVersion102.GET_MAJORPRODUCT_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        addCommandToAppMainService(cmd);
    }

    public void getRecommendProducts(){
        CommandsVersion102.GET_RECOMMENDPRODUCT_CMD cmd = new CommandsVersion102.GET_RECOMMENDPRODUCT_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        addCommandToAppMainService(cmd);
    }

    /**
     * Sends no token or sign data, unlike the product requests above.
     */
    public void getDiscoverResource() {
        CommandsVersion102.DiscoverResource_CMD cmd = new CommandsVersion102.DiscoverResource_CMD();
        addCommandToAppMainService(cmd);
    }

    public void getClaimPolicyCount(){
        CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD cmd = new CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }
    public void stepSearch(String startTime, String endTime){
        CommandsVersion102.STEPSEARCH_CMD cmd = new CommandsVersion102.STEPSEARCH_CMD();
        // Step queries are signed with the separate step sign data rather than the general sign
        // data used elsewhere; the start and end times are passed through unchanged as strings.
        cmd.stepSignData = getAppServiceDataMgr().getStepSignData();
        cmd.startTime = startTime;
        cmd.endTime = endTime;
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        addCommandToAppMainService(cmd);

    }
    public void syncStepInfo(List<StepInfo> stepInfos){
        // The step list is serialized to one JSON string before queueing, so the command carries
        // text rather than the list objects, and later changes to the list do not affect what is
        // sent.
        String param = GsonUtil.gson.toJson(stepInfos);
        CommandsVersion102.SYNCSTEPINFO_CMD cmd = new CommandsVersion102.SYNCSTEPINFO_CMD();
        cmd.signData = getAppServiceDataMgr().getSignData();
        cmd.stepInfos = param;
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        addCommandToAppMainService(cmd);

    }
    public void getIVRCallNumber(){
        CommandsVersion102.GET_IVR_CMD cmd = new CommandsVersion102.GET_IVR_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getFAQInfo(){
        CommandsVersion102.GET_FAQ_CMD cmd = new CommandsVersion102.GET_FAQ_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }

    public void  getPolicyDetail(String policyID){
        CommandsVersion102.POLICY_DETAIL_CMD cmd = new CommandsVersion102.POLICY_DETAIL_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.signData = getAppServiceDataMgr().getSignData();
        cmd.policyId = policyID;
        addCommandToAppMainService(cmd);
    }

    /**
     * Only the file value goes into the command; the new avatar URL is written to user data by the
     * handler when the reply returns.
     */
    public void headPicUpload(String headerFile) {
        CommandsVersion102.HeadPicUpLoad_CMD cmd = new CommandsVersion102.HeadPicUpLoad_CMD();
        cmd.file = headerFile;
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.setSignData(getAppServiceDataMgr().getSignData());
        addCommandToAppMainService(cmd);
    }

    public void initCenterRenew() {
        CommandsVersion102.InitCenterRenew_CMD cmd = new CommandsVersion102.InitCenterRenew_CMD();
        cmd.setUserToken(getAppServiceDataMgr().getUserToken());
        cmd.setSignData(getAppServiceDataMgr().getSignData());
        addCommandToAppMainService(cmd);
    }

    /**
     * Message code for posting a finished command's result to the handler; it is the only what
     * value the handler acts on, and other codes are ignored.
     */
    static final int MSG_COMMAND_RESULT = 999;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this manager. That thread must have a Looper, and it is where every result
     * callback runs.
     */
    MyHandler mMainThreadHandler = new MyHandler();

    /**
     * Static nested class so it holds no implicit reference to the manager; the manager is reached
     * only through the weak reference below.
     */
    static class MyHandler extends Handler {
        /**
         * Weak so a queued message does not keep a discarded manager alive; once the manager is
         * collected, pending results are silently dropped.
         */
        WeakReference<ServiceDataMgrVersion102> outParent;

        public void setOutParent(ServiceDataMgrVersion102 parent) {
            outParent = new WeakReference<ServiceDataMgrVersion102>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null until setOutParent runs, and cleared once the manager is collected; in both
            // cases the message is ignored.
            if (outParent == null || outParent.get() == null) return;
            // Read once into a strong local so the manager cannot be collected partway through
            // dispatch.
            ServiceDataMgrVersion102 parent = outParent.get();
            switch (msg.what) {
                case MSG_COMMAND_RESULT:
                    if (msg.obj != null) {
                        // The payload is the result that onCommandExeCompleteCallback posted, with
                        // the originating command stored as its extra object.
                        ZAHttpResult cmdResult = (ZAHttpResult) msg.obj;
                        OperationCommand cmd = (OperationCommand) cmdResult.getExtraObj();
                        // Each branch maps a command class to its event id and forwards the result
                        // code, message and payload unchanged. A command whose class is not listed
                        // here produces no callback.
                        if (cmd != null) {
                            if (cmd instanceof CommandsVersion102.CENTER_PRODUCT_CMD) {
                                if (cmdResult != null)
                                    parent.doneDataCallback(EVENT_GET_PRODUCTLIST, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());
                            } else if (cmd instanceof CommandsVersion102.QUERY_MYPOLICY_CMD) {
                                if (cmdResult != null) {
                                    Object obj = cmdResult.getObj();
                                    parent.doneDataCallback(EVENT_QUERY_MYPOLICY, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), obj);
                                }
                            } else if (cmd instanceof CommandsVersion102.GET_MAJORPRODUCT_CMD) {
                                if (cmdResult != null)
                                    parent.doneDataCallback(EVENT_GET_MAJORPRODUCT, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());
                            } else if (cmd instanceof CommandsVersion102.GET_RECOMMENDPRODUCT_CMD) {
                                if (cmdResult != null)
                                    parent.doneDataCallback(EVENT_GET_RECOMMENDPRODUCT, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());
                            } else if (cmd instanceof CommandsVersion102.DiscoverResource_CMD) {
                                if (cmdResult != null)
                                    parent.doneDataCallback(EVENT_DISCOVER_RESOURCE, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());
                            } else if (cmd instanceof CommandsVersion102.QUERY_MYCLAIMS_CMD) {
                                if (cmdResult != null) {
                                    Object obj = cmdResult.getObj();
                                    // a successful result without data is reported as an empty list
                                    if (cmdResult.getZADataResultCode() == 0 && obj == null) {
                                        obj = new ArrayList<>();
                                    }
                                    // Any nonzero code, or a zero code that came with data, passes
                                    // the payload through as is.
                                    parent.doneDataCallback(EVENT_QUERY_MYCLAIMS, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), obj);
                                }
                            } else if(cmd instanceof  CommandsVersion102.SEARCH_POLICY_CMD){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_SEARCH_POLICY, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());

                            }else if(cmd instanceof  CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_GET_CLAIMPOLICY_COUNT, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());

                            }else if(cmd instanceof CommandsVersion102.STEPSEARCH_CMD ){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_STEPSEARCH, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());

                            }else if(cmd instanceof  CommandsVersion102.SYNCSTEPINFO_CMD ){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_SYNCSTEPINFO, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());

                            }else if(cmd instanceof CommandsVersion102.GET_IVR_CMD ){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_GET_IVR, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());

                            }else if(cmd instanceof CommandsVersion102.GET_FAQ_CMD){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_GET_FAQ, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(),cmdResult.getObj());

                            }else if(cmd instanceof  CommandsVersion102.POLICY_DETAIL_CMD){
                                if(cmdResult!=null)
                                    parent.doneDataCallback(EVENT_GET_POLICY_DETAIL, cmd.getTag(),
                                            cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());

                            } else if (cmd instanceof CommandsVersion102.HeadPicUpLoad_CMD) {
                                if (cmdResult != null) {
                                    // The user data is changed only when the payload is a String.
                                    // That string becomes the head picture URL and is saved
                                    // through updateUserData.
                                    UserData usrData = parent.getAppServiceDataMgr().getUserData();
                                    if (cmdResult != null && cmdResult.getObj() != null){
                                        if(cmdResult.getObj() instanceof String ){
                                            usrData.setHeadPicUrl((String) cmdResult.getObj());
                                            parent.getAppServiceDataMgr().updateUserData();
                                    }
                                }
                                // Listeners are notified after the user data update, so they
                                // already see the new head picture. The callback fires even when
                                // the payload was null or not a String.
                                parent.doneDataCallback(EVENT_HeadPicUpload, cmd.getTag(),
                                        cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());
                            }
                            } else if (cmd instanceof CommandsVersion102.InitCenterRenew_CMD) {
                                if (cmdResult != null){
                                    parent.doneDataCallback(EVENT_InitCenterRenew, cmd.getTag(),
                                        cmdResult.getZADataResultCode(), cmdResult.getZADataResultMsg(), cmdResult.getObj());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only commands in the NORMAL state with a non-null executor result are posted. Any other
     * state, or a null result, gives no doneDataCallback, so a caller waiting on that event gets
     * no reply.
     */
    @Override
    public void onCommandExeCompleteCallback(int cmdID, OperationCommand cmd) {
        // hand the result over to the main thread; commands without a result are not reported
        if (cmd.getState() == OperationCommand.CommandState.NORMAL) {
            Object cmdResult = cmd.getExecutorResult();
            if (cmdResult != null) {
                // Executor results must be ZAHttpResult instances for this cast to succeed; the
                // cast happens before anything is posted.
                ZAHttpResult res = (ZAHttpResult) cmdResult;
                // Storing the command on the result is how the handler later tells which request
                // this was, via getExtraObj and an instanceof check.
                res.setExtraObj(cmd);
                Message msg = mMainThreadHandler.obtainMessage(MSG_COMMAND_RESULT);
                msg.obj = res;
                msg.arg1 = cmd.getID();
                // Posting hands the rest of the work to the handler's thread, so doneDataCallback
                // runs there rather than inside this callback.
                msg.sendToTarget();
            }
        }
    }
}
