/*
 * Builds and queues the app's network requests for policy, claim, guarantee, content-page (CMS),
 * device, address and credit screens, and turns each finished request into an event for listeners.
 * Each public request method fills a command object with a URL, sign data from the app service
 * manager, often the user token, and a tag, then hands it to addCommandToAppMainService. Many
 * requests share commonCommand or encryptionCommonCommand, which carry a parameter map and a
 * response class instead of a dedicated command type. When a command finishes,
 * onCommandExeCompleteCallback posts its result to a handler. The handler picks the event ID from
 * the command's class and calls doneDataCallback with the command's tag, result code, message and
 * result object. initData must run before any request method, and updateLaunchPage and
 * getAppButtomicon add listeners that download content-page images into the local cache.
 */
package com.minofen.insurance.module.version200;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.JsonElement;
import com.minofen.appbasemodule.FileUtils;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.command.OperationCommand;
import com.mellavan.zanetwork.HttpClientHolder;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyResultInfo;
import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ShareInsuranceCard;
import com.minofen.insurance.datatransaction.jsonbeans.CashLoan;
import com.minofen.insurance.datatransaction.jsonbeans.CashLoanResult;
import com.minofen.insurance.datatransaction.jsonbeans.CrditCardInfo;
import com.minofen.insurance.datatransaction.jsonbeans.DeviceListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.MshConsumeResultInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshConsumeTrial;
import com.minofen.insurance.datatransaction.jsonbeans.MshQuotaAmountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshRepayInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshVerifyTransPwInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillList;
import com.minofen.insurance.datatransaction.jsonbeans.MyServiceBean;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.datatransaction.jsonbeans.RepayPlanCaluate;
import com.minofen.insurance.datatransaction.jsonbeans.mshxianxia.CreditStatusSimple;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ContinueInsuranceInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.finance.msj.data.CashLoanInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.Car;
import com.minofen.insurance.datatransaction.jsonbeans.CarRecords;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfoV2;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimSummary;
import com.minofen.insurance.datatransaction.jsonbeans.CommonReturn;
import com.minofen.insurance.datatransaction.jsonbeans.ExpressListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;
import com.minofen.insurance.datatransaction.jsonbeans.PointTaskDTO;
import com.minofen.insurance.datatransaction.jsonbeans.QueryIdCardInfoByOcr;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.datatransaction.jsonbeans.ReportCase;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunPolicyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterMineInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterRenewInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterServiceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserSendEmail;
import com.minofen.insurance.datatransaction.jsonbeans.policy.BindInsuranceCardInfo;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.baseinterface.IModuleBase;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.module.version200.fragment.PolicyRightFragment;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Results reach listeners through mMainThreadHandler, so they arrive on the looper thread that was
 * current when this object was built, not on the thread that ran the command.
 */
public class ServiceDataMgrVersion200 extends ModuleServiceDataMgr {
    /**
     * The what-code of messages posted by onCommandExeCompleteCallback; handleMessage ignores any
     * message with another code or with a null obj.
     */
    static final int MSG_COMMAND_RESULT = 999;

    /**
     * Event IDs given to doneDataCallback are this base plus an offset; for example
     * EVENT_COMMON_COMMAND_ID is 3000 + 28 = 3028. The offsets are not in declaration order, so
     * check every existing value for a clash before adding a new one.
     */
    public static final int EVENT_ID_BASE = 3000;
    public static final int EVENT_Get_Reporting = EVENT_ID_BASE + 1;
    public static final int EVENT_Report = EVENT_ID_BASE + 2;
    public static final int EVENT_ADD_CAR = EVENT_ID_BASE + 3;
    public static final int EVENT_Support_City = EVENT_ID_BASE + 4;
    public static final int EVENT_VehiclePeccancyIndex = EVENT_ID_BASE + 5;
    public static final int EVENT_VehiclePeccancyDetail = EVENT_ID_BASE + 6;
    public static final int EVENT_RenewCarPolicy = EVENT_ID_BASE + 7;
    public static final int EVENT_InitPersonalCenterRenew = EVENT_ID_BASE + 8;
    public static final int EVENT_GET_MYGUARANTEE = EVENT_ID_BASE + 9;
    public static final int EVENT_QueryGuaranteeInfo = EVENT_ID_BASE + 10;
    public static final int EVENT_myGuaranteeTaskInfo = EVENT_ID_BASE + 11;
    public static final int EVENT_myAchievement = EVENT_ID_BASE + 12;
    public static final int EVENT_GuaranteeDetail = EVENT_ID_BASE + 13;
    public static final int EVENT_QueryGuaranteeWay = EVENT_ID_BASE + 14;
    public static final int EVENT_GuaranteeScoreDetail = EVENT_ID_BASE + 15;
    public static final int EVENT_GuaranteeEquity = EVENT_ID_BASE + 16;
    public static final int EVENT_myWalk = EVENT_ID_BASE + 18;
    public static final int EVENT_GET_EXERCISE_INFO = EVENT_ID_BASE + 19;
    public static final int EVENT_GET_EXERCISE_VIDEO_LIST = EVENT_ID_BASE + 20;
    public static final int EVENT_AUTO_REPORT = EVENT_ID_BASE + 21;
    public static final int EVENT_SYNC_GUARANTEE = EVENT_ID_BASE + 22;
    public static final int EVENT_REQUEST_ACHIEVE = EVENT_ID_BASE + 23;
    public static final int EVENT_SYNC_ACCOUNTINFO = EVENT_ID_BASE + 24;
    public static final int EVENT_GET_CLAIM_DETAIL = EVENT_ID_BASE + 25;
    public static final int EVENT_Car_Summary_InfoV2_ID = EVENT_ID_BASE + 26;
    public static final int EVENT_Car_Illegal_Record_ID = EVENT_ID_BASE + 27;
    public static final int EVENT_COMMON_COMMAND_ID = EVENT_ID_BASE + 28;
    public static final int EVENT_MAIN_CMS_ID = EVENT_ID_BASE + 29;
    /**
     * Offset 52 gives 3052; 3030 is taken by EVENT_RECIPIENT_ADDRESS_LIST, declared a few lines
     * below.
     */
    public static final int EVENT_MAIN_FINANCE_ID = EVENT_ID_BASE + 52;
    public static final int EVENT_ADD_ADDRESS = EVENT_ID_BASE + 31;
    public static final int EVENT_DELETE_ADDRESS = EVENT_ID_BASE + 32;
    public static final int EVENT_EDIT_ADDRESS = EVENT_ID_BASE + 33;
    public static final int EVENT_RECIPIENT_ADDRESS_LIST = EVENT_ID_BASE + 30;
    public static final int EVENT_GET_MEDAL_LIST = EVENT_ID_BASE + 34;
    public static final int EVENT_GET_MEDAL = EVENT_ID_BASE + 35;
    public static final int EVENT_GET_FRESH_USER_INFO = EVENT_ID_BASE + 36;
    public static final int EVENT_FACE_DETECT_RESULT_UPLOAD = EVENT_ID_BASE + 37;
    public static final int EVENT_GET_MINE_INFO = EVENT_ID_BASE + 38;
    public static final int EVENT_GET_MINE_MENU_INFO = EVENT_ID_BASE + 39;
    public static final int EVENT_INIT_MINE_MENU_INFO = EVENT_ID_BASE + 40;

    public static final int EVENT_ACTIVE_DEVICE = EVENT_ID_BASE + 41;
    public static final int EVENT_THREE_GOOD_CAR_OWNER_INFO = EVENT_ID_BASE + 42; //获取三好车主信息
    public static final int EVENT_USER_ID_AUTHENTICATION = EVENT_ID_BASE + 43;
    public static final int EVENT_USER_AUTHENTICATION_FROMS = EVENT_ID_BASE + 44; //获取用户身份认证界面信息
    /**
     * 查询保单列表接口
     */
    public static final int EVENT_QUERY_POLICY_LIST = EVENT_ID_BASE + 45; //查询保单列表
    /**
     * 查询保单状态接口
     */
    public static final int EVENT_GET_INSURANCE_STATUS = EVENT_ID_BASE + 47;

    public static final int EVENT_UPLOAD_XG_INFO = EVENT_ID_BASE + 48; //上传信鸽信息

    /**
     * Every request sent through encryptionCommonCommand answers under this event (3049), not
     * under EVENT_COMMON_COMMAND_ID, so a listener for an encrypted request must match this ID.
     */
    public static final int EVENT_ENCRYPTION_COMMON_COMMAND_ID = EVENT_ID_BASE + 49;
    //发放贷信息
    public static final int EVENT_GET_LENDING_PRODUCT = EVENT_ID_BASE + 50;
    public static final int EVENT_GET_PAY_STATE = EVENT_ID_BASE + 51;

    /**
     * Created with the manager, so it binds to the looper of the constructing thread; the
     * no-argument Handler constructor throws when that thread has no looper, so this class must be
     * built on a looper thread.
     */
    MyHandler mMainThreadHandler = new MyHandler();

    /**
     * Links the handler back to this manager; before this line runs outParent is null and
     * handleMessage drops every message it gets.
     */
    public ServiceDataMgrVersion200() {
        mMainThreadHandler.setOutParent(this);
    }

    /**
     * Static, so it holds no hidden reference to the manager; the owner is reached only through a
     * weak reference, so messages still queued don't keep a discarded manager alive.
     */
    static class MyHandler extends Handler {
        WeakReference<ServiceDataMgrVersion200> outParent;

        public void setOutParent(ServiceDataMgrVersion200 outerClass) {
            outParent = new WeakReference<ServiceDataMgrVersion200>(outerClass);
        }

        public MyHandler() {

        }

        @Override
        public void handleMessage(Message msg) { // msg参数就是所传递的消息
            super.handleMessage(msg);
            // Once the manager has been garbage collected, its pending results are dropped here
            // and no listener hears of them.
            if (outParent == null || outParent.get() == null) {
                return;
            }
            ServiceDataMgrVersion200 theOwner = outParent.get();

            // obj is the ZAHttpResult posted by onCommandExeCompleteCallback, with the finished
            // command stored as its extra object; a message without obj is ignored.
            if (msg.what == MSG_COMMAND_RESULT && msg.obj != null) {
                ZAHttpResult result = (ZAHttpResult) msg.obj;
                OperationCommand command = (OperationCommand) result.getExtraObj();
                // Dispatch is by the command's class, and the first matching instanceof wins, so a
                // subclass of an earlier-listed command would be reported under the earlier event.
                // The command's tag travels unchanged as the event tag, which is how listeners
                // tell apart several requests that share one event.
                if (command != null) {
                    // GetReporting answers carry the fixed tag 3 that getReporting sets.
                    if (command instanceof CommandsVersion200.CMD_GetReporting) {
                        theOwner.doneDataCallback(EVENT_Get_Reporting, command.getTag() /* eventTag */,
                                result.getZADataResultCode(), result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Report) {
                        theOwner.doneDataCallback(EVENT_Report, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Add_Car) {
                        theOwner.doneDataCallback(EVENT_ADD_CAR, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Support_City) {
                        theOwner.doneDataCallback(EVENT_Support_City, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_VehiclePeccancyIndex) {
                        theOwner.doneDataCallback(EVENT_VehiclePeccancyIndex, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_VehiclePeccancyDetail) {
                        theOwner.doneDataCallback(EVENT_VehiclePeccancyDetail, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_RenewCarPolicy) {
                        theOwner.doneDataCallback(EVENT_RenewCarPolicy, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_InitPersonalCenterRenew) {
                        // Before listeners are told, a logged-in user's cached data takes the
                        // renew info from the answer and is saved through updateUserData. A
                        // logged-out user or a null answer object skips that update, yet
                        // doneDataCallback below is called in every case.
                        if (theOwner.getAppServiceDataMgr().isUserLogined()) {
                            UserData userData = theOwner.getAppServiceDataMgr().getUserData();
                            UserCenterRenewInfo info = (UserCenterRenewInfo) result.getObj();
                            if (info != null) {
                                userData.setMyPolicyRenew(info.myPolicyRenew);
                                theOwner.getAppServiceDataMgr().updateUserData();
                            }
                        }
                        theOwner.doneDataCallback(EVENT_InitPersonalCenterRenew, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GetMyGuarantee) {
                        theOwner.doneDataCallback(EVENT_GET_MYGUARANTEE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_MyAchievement) {
                        theOwner.doneDataCallback(EVENT_myAchievement, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_MyGuaranteeTaskInfo) {
                        theOwner.doneDataCallback(EVENT_myGuaranteeTaskInfo, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_QueryGuaranteeInfo) {
                        theOwner.doneDataCallback(EVENT_QueryGuaranteeInfo, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());

                    } else if (command instanceof CommandsVersion200.CMD_MyWalk) {
                        theOwner.doneDataCallback(EVENT_myWalk, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                    else if (command instanceof CommandsVersion200.CMD_GetGuaranteeDetail) {
                        theOwner.doneDataCallback(EVENT_GuaranteeDetail, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_QueryGuaranteeWay) {
                        theOwner.doneDataCallback(EVENT_QueryGuaranteeWay, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GuaranteeScoreDetail) {
                        theOwner.doneDataCallback(EVENT_GuaranteeScoreDetail, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                    else if (command instanceof CommandsVersion200.CMD_InitPersonalCenterRenew) {
                        theOwner.doneDataCallback(EVENT_InitPersonalCenterRenew, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GetGuaranteeDetail) {
                        theOwner.doneDataCallback(EVENT_GuaranteeDetail, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_QueryGuaranteeWay) {
                        theOwner.doneDataCallback(EVENT_QueryGuaranteeWay, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GuaranteeScoreDetail) {
                        theOwner.doneDataCallback(EVENT_GuaranteeScoreDetail, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GetGuaranteeEquity) {
                        theOwner.doneDataCallback(EVENT_GuaranteeEquity, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GetExerciseInfo) {
                        theOwner.doneDataCallback(EVENT_GET_EXERCISE_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GetExerciseVideoList) {
                        theOwner.doneDataCallback(EVENT_GET_EXERCISE_VIDEO_LIST, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_AutoReport) {
                        theOwner.doneDataCallback(EVENT_AUTO_REPORT, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_SyncGuarantee) {
                        // The tag here is the sync type that syncGuarantee copied from its
                        // GuaranteeSyncData.
                        theOwner.doneDataCallback(EVENT_SYNC_GUARANTEE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Achievement) {
                        theOwner.doneDataCallback(EVENT_REQUEST_ACHIEVE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_syncAccountInfo) {
                        theOwner.doneDataCallback(EVENT_SYNC_ACCOUNTINFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());

                    } else if (command instanceof CommandsVersion200.CMD_GET_CLAIM_DETAIL) {
                        theOwner.doneDataCallback(EVENT_GET_CLAIM_DETAIL, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CommonCommand) {
                        theOwner.doneDataCallback(EVENT_COMMON_COMMAND_ID, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GET_CMS) {
                        theOwner.doneDataCallback(EVENT_MAIN_CMS_ID, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GET_FINANCE) {
                        theOwner.doneDataCallback(EVENT_MAIN_FINANCE_ID, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                    else if (command instanceof CommandsVersion200.CMD_SyncGuarantee) {
                        theOwner.doneDataCallback(EVENT_SYNC_GUARANTEE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Achievement) {
                        theOwner.doneDataCallback(EVENT_REQUEST_ACHIEVE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_syncAccountInfo) {
                        theOwner.doneDataCallback(EVENT_SYNC_ACCOUNTINFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());

                    } else if (command instanceof CommandsVersion200.CMD_RecipientAddressList) {
                        theOwner.doneDataCallback(EVENT_RECIPIENT_ADDRESS_LIST, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GET_CLAIM_DETAIL) {
                        theOwner.doneDataCallback(EVENT_GET_CLAIM_DETAIL, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CommonCommand) {
                        theOwner.doneDataCallback(EVENT_COMMON_COMMAND_ID, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_AddAdrress) {
                        theOwner.doneDataCallback(EVENT_ADD_ADDRESS, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_DeleteAddress) {
                        theOwner.doneDataCallback(EVENT_DELETE_ADDRESS, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_EditAdrress) {
                        theOwner.doneDataCallback(EVENT_EDIT_ADDRESS, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GET_Medal_List) {
                        theOwner.doneDataCallback(EVENT_GET_MEDAL_LIST, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_GET_Medal) {
                        theOwner.doneDataCallback(EVENT_GET_MEDAL, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Get_Fresh_User_Info) {
                        theOwner.doneDataCallback(EVENT_GET_FRESH_USER_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.uploadFaceDetectResult_CMD) {
                        theOwner.doneDataCallback(EVENT_FACE_DETECT_RESULT_UPLOAD, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Get_MINE_INFO) {
                        theOwner.doneDataCallback(EVENT_GET_MINE_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Get_MINE_MENU_INFO) { // 需要根据用户是否登录 来区分
                        theOwner.doneDataCallback(EVENT_GET_MINE_MENU_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Init_MINE_MENU_INFO) {
                        theOwner.doneDataCallback(EVENT_INIT_MINE_MENU_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_ACTIVE_DEVICE) {
                        theOwner.doneDataCallback(EVENT_ACTIVE_DEVICE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Get_THREE_GOOD_CAR_ONWER_RIGHT) {
                        theOwner.doneDataCallback(EVENT_THREE_GOOD_CAR_OWNER_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.UserAuthentication_CMD) {
                        theOwner.doneDataCallback(EVENT_USER_ID_AUTHENTICATION, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.GetUserAuthenticationStyle_CMD) {
                        theOwner.doneDataCallback(EVENT_USER_AUTHENTICATION_FROMS, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_QUERY_POLICY_LIST) {
                        theOwner.doneDataCallback(EVENT_QUERY_POLICY_LIST, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_QUERY_INSURANCE_STATUS) {
                        theOwner.doneDataCallback(EVENT_GET_INSURANCE_STATUS, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    } else if (command instanceof CommandsVersion200.CMD_Upload_XG_Data) {
                        theOwner.doneDataCallback(EVENT_UPLOAD_XG_INFO, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }else if (command instanceof CommandsVersion200.EncryptionCommonCommand) {
                        theOwner.doneDataCallback(EVENT_ENCRYPTION_COMMON_COMMAND_ID, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                    else if (command instanceof CommandsVersion200.Get_Lending_Product) {
                        theOwner.doneDataCallback(EVENT_GET_LENDING_PRODUCT, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                    else if (command instanceof CommandsVersion200.GetPayPwdState_CMD) {
                        theOwner.doneDataCallback(EVENT_GET_PAY_STATE, command.getTag(), result.getZADataResultCode(),
                                result.getZADataResultMsg(),
                                result.getObj());
                    }
                }
            }
        }
    }

    /**
     * Filled in initData from getAppServiceDataMgr(); most request methods read sign data and the
     * user token from it, so calling them before initData throws a NullPointerException.
     */
    IAppServiceDataMgr appServiceDataMgr;

    @Override
    public void initData(final IModuleBase moduleBase, final Context context) {
        super.initData(moduleBase, context);
        appServiceDataMgr = getAppServiceDataMgr();

    }

    @Override
    public void onCommandExeCompleteCallback(int cmdTag, OperationCommand command) {
        // Results of commands in any other state are dropped, as are NORMAL commands with no
        // executor result, so their listeners hear nothing at all.
        if (command.getState() == OperationCommand.CommandState.NORMAL) {
            Object execuResult = command.getExecutorResult();
            if (execuResult != null) {
                // The command rides on the result as its extra object; the handler needs it to
                // choose the event and to read the tag.
                ZAHttpResult zaResult = (ZAHttpResult) execuResult;
                zaResult.setExtraObj(command);
                // obtainMessage takes a pooled Message aimed at this handler, and sendToTarget
                // queues it, so delivery moves from the executing thread to the handler's looper
                // thread.
                Message msg = mMainThreadHandler.obtainMessage(MSG_COMMAND_RESULT);
                msg.obj = zaResult;
                // arg1 carries the command ID; the handler chooses the event by the command's
                // class and passes the tag on.
                msg.arg1 = command.getID();
                msg.sendToTarget();
            }
        }
    }

    /**
     * Queues the reporting query with URL, token and sign data; the fixed tag 3 comes back as the
     * event tag of EVENT_Get_Reporting.
     */
    public void getReporting() {
        CommandsVersion200.CMD_GetReporting cmd = new CommandsVersion200.CMD_GetReporting();
        cmd.setUrl(HostUrls.getReportingURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setTag(3);
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * The case is turned into a JSON string with the shared Gson instance and stored on the
     * command; a null case gives the text "null".
     */
    public void report(ReportCase caseInfo) {
        CommandsVersion200.CMD_Report cmd = new CommandsVersion200.CMD_Report();
        cmd.setUrl(HostUrls.getReportURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.caseInfo = GsonUtil.gson.toJson(caseInfo);
        addCommandToAppMainService(cmd);
    }

    /**
     * The car is sent the same way as a report case: serialized by Gson into the command's
     * itemInfo string.
     */
    public void addCar(Car car) {
        CommandsVersion200.CMD_Add_Car cmd = new CommandsVersion200.CMD_Add_Car();
        cmd.setUrl(HostUrls.getAddCarURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.itemInfo = GsonUtil.gson.toJson(car);
        addCommandToAppMainService(cmd);
    }

    public void renewCarPolicy() {
        CommandsVersion200.CMD_RenewCarPolicy cmd = new CommandsVersion200.CMD_RenewCarPolicy();
        cmd.setUrl(HostUrls.getRenewCarPolicyURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Like renewCarPolicy and getCarHome: only URL, token and sign data are set, with no
     * parameters and no tag.
     */
    public void getSupportCity() {
        CommandsVersion200.CMD_Support_City cmd = new CommandsVersion200.CMD_Support_City();
        cmd.setUrl(HostUrls.getSupportCitysURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getCarHome() {
        CommandsVersion200.CMD_VehiclePeccancyIndex cmd = new CommandsVersion200.CMD_VehiclePeccancyIndex();
        cmd.setUrl(HostUrls.getVehiclePeccancyIndexInfoURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Sends the first day of the given month as a year-month-01 string to the peccancy detail URL.
     */
    public void getCarDetail(int year, int month) {
        CommandsVersion200.CMD_VehiclePeccancyDetail cmd = new CommandsVersion200.CMD_VehiclePeccancyDetail();
        cmd.setUrl(HostUrls.getVehiclePeccancyDetailURL());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        String strMonth = "";
        // Pads the month to two digits: month 3 gives "03" and month 11 gives "11", so year Y with
        // month 3 is sent as "Y-03-01". No range check is made; month 0 becomes "00".
        if (month > 9) {
            strMonth = "" + month;
        } else {
            strMonth = "0" + month;
        }

        cmd.month = year + "-" + strMonth + "-01";
        addCommandToAppMainService(cmd);
    }

    /**
     * Its answer also updates the cached user data inside the handler before listeners hear of it.
     */
    public void initPersonalCenterRenew() {
        CommandsVersion200.CMD_InitPersonalCenterRenew cmd = new CommandsVersion200.CMD_InitPersonalCenterRenew();
        cmd.setUrl(HostUrls.getInitPersonalCenterRenew());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Only sign data is set here; no URL, token or tag is given before the command is queued.
     */
    public void getMyGuarantee() {
        CommandsVersion200.CMD_GetMyGuarantee cmd = new CommandsVersion200.CMD_GetMyGuarantee();
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getExerciseInfo() {
        CommandsVersion200.CMD_GetExerciseInfo cmd = new CommandsVersion200.CMD_GetExerciseInfo();
        cmd.setUrl(HostUrls.getExerciseInfoUrl());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * The three strings go to the command unchanged; their date format and order are not checked
     * here.
     */
    public void queryGuaranteeInfo(String queryType, String queryStartDate, String queryEndDate) {
        CommandsVersion200.CMD_QueryGuaranteeInfo cmd = new CommandsVersion200.CMD_QueryGuaranteeInfo();
        cmd.queryType = queryType;
        cmd.queryStartDate = queryStartDate;
        cmd.queryEndDate = queryEndDate;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getMyGuaranteeTaskInfo(String type) {
        CommandsVersion200.CMD_MyGuaranteeTaskInfo cmd = new CommandsVersion200.CMD_MyGuaranteeTaskInfo();
        cmd.queryType = type;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * The year string is stored in the command's queryType field.
     */
    public void getMyAchievement(String year) {
        CommandsVersion200.CMD_MyAchievement cmd = new CommandsVersion200.CMD_MyAchievement();
        cmd.queryType = year;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getMyWalk() {
        CommandsVersion200.CMD_MyWalk cmd = new CommandsVersion200.CMD_MyWalk();
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getExerciseVideoList() {
        CommandsVersion200.CMD_GetExerciseVideoList cmd = new CommandsVersion200.CMD_GetExerciseVideoList();
        cmd.setUrl(HostUrls.getExerciseVideoUrl());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * syncData must not be null, since getType() is called on it; that type becomes the tag, so
     * EVENT_SYNC_GUARANTEE listeners can tell which kind of sync answered.
     */
    public void syncGuarantee(GuaranteeSyncData syncData) {
        String data = GsonUtil.gson.toJson(syncData);
        CommandsVersion200.CMD_SyncGuarantee cmd = new CommandsVersion200.CMD_SyncGuarantee();
        cmd.syncData = data;
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setTag(syncData.getType());
        addCommandToAppMainService(cmd);
    }

    public void requestAchievement(String queryType) {
        CommandsVersion200.CMD_Achievement cmd = new CommandsVersion200.CMD_Achievement();
        cmd.queryType = queryType;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);

    }

    public void getGuaranteeDetail(String level) {
        CommandsVersion200.CMD_GetGuaranteeDetail cmd = new CommandsVersion200.CMD_GetGuaranteeDetail();
        cmd.guaranteeLevel = level;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    public void getQueryGuaranteeWay() {
        CommandsVersion200.CMD_QueryGuaranteeWay cmd = new CommandsVersion200.CMD_QueryGuaranteeWay();
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Paging values travel as strings: pageNo goes into the command's page field and pageSize into
     * size.
     */
    public void getGuaranteeScoreDetail(String pageNo, String pageSize) {
        CommandsVersion200.CMD_GuaranteeScoreDetail cmd = new CommandsVersion200.CMD_GuaranteeScoreDetail();
        cmd.page = pageNo;
        cmd.size = pageSize;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * The level goes into guaranteeLevel and query into queryType.
     */
    public void getGuaranteeEquity(String level, String query) {
        CommandsVersion200.CMD_GetGuaranteeEquity cmd = new CommandsVersion200.CMD_GetGuaranteeEquity();
        cmd.guaranteeLevel = level;
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.queryType = query;
        addCommandToAppMainService(cmd);
    }

    /**
     * policyID goes into the command's policyId field; URL, token and sign data are set as for the
     * other report calls.
     */
    public void autoReport(String policyID) {
        CommandsVersion200.CMD_AutoReport cmd = new CommandsVersion200.CMD_AutoReport();
        cmd.setUrl(HostUrls.getAutoReportUrl());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.policyId = policyID;
        addCommandToAppMainService(cmd);
    }

    /**
     * The int type is sent as its decimal text, for example 2 becomes "2".
     */
    public void syncAccountInfo(int type) {
        CommandsVersion200.CMD_syncAccountInfo command = new CommandsVersion200.CMD_syncAccountInfo();
        command.type = type + "";
        command.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(command);
    }

    /**
     * The tag is the address ID, so an EVENT_DELETE_ADDRESS answer can be matched to the row being
     * removed.
     */
    public void deleteAddress(String reciveAddressId) {
        CommandsVersion200.CMD_DeleteAddress cmd = new CommandsVersion200.CMD_DeleteAddress();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.reciveAddressId = reciveAddressId;
        cmd.setTag(reciveAddressId);
        addCommandToAppMainService(cmd);
    }

    public void recipientAddressList() {
        CommandsVersion200.CMD_RecipientAddressList cmd = new CommandsVersion200.CMD_RecipientAddressList();
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);

    }

    /**
     * The address object itself is put on the command, not a JSON string; unlike editAddress, no
     * tag is set.
     */
    public void addAddress(MyRecipientAddressData data) {
        CommandsVersion200.CMD_AddAdrress cmd = new CommandsVersion200.CMD_AddAdrress();
        cmd.data = data;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * data must not be null; its reciveAddressId becomes the tag of the EVENT_EDIT_ADDRESS answer.
     */
    public void editAddress(MyRecipientAddressData data) {
        CommandsVersion200.CMD_EditAdrress cmd = new CommandsVersion200.CMD_EditAdrress();
        cmd.data = data;
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setTag(data.reciveAddressId);
        addCommandToAppMainService(cmd);
    }


    /**
     * Goes through commonCommand, so the answer arrives as EVENT_COMMON_COMMAND_ID with the tag
     * "getClaimDetail", not as EVENT_GET_CLAIM_DETAIL.
     */
    public void getClaimDetail(String claimId, String policyId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("claimId", claimId);
        param.put("policyId", policyId);
        commonCommand("getClaimDetail", HostUrls.getClaimDetailUrl(), param, Claim.ClaimDetailResult.class);
    }


    /**
     * The program code is both sent as bannerCode and set as the tag, so EVENT_MAIN_CMS_ID
     * listeners filter answers by it; the three paging strings go in unchanged.
     */
    public void getMainCMS(String programCode, String isNeedPage, String pageSize, String currPage) {
        CommandsVersion200.CMD_GET_CMS cmd = new CommandsVersion200.CMD_GET_CMS();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.bannerCode = programCode;
        cmd.isNeedPage = isNeedPage;
        cmd.pageSize = pageSize;
        cmd.currentPage = currPage;
        cmd.setTag(programCode);
        cmd.setUrl(HostUrls.getCMS());
        addCommandToAppMainService(cmd);
    }

    /**
     * A CMS page as getMainCMS asks for it, its values in an array: the program code (also the
     * answer's tag), isNeedPage, pageSize and currPage; a fifth value, the calling module
     * ("travel"), is not sent. The page comes back as a CMS.CMSRoot.
     */
    public void requestCmsData(String[] cmsParams) {
        // cmsParams needs at least four entries; a shorter array throws
        // ArrayIndexOutOfBoundsException before anything is queued.
        HashMap<String, String> params = new HashMap<>();
        params.put("programCode", cmsParams[0]);
        params.put("isNeedPage", cmsParams[1]);
        params.put("pageSize", cmsParams[2]);
        params.put("currPage", cmsParams[3]);
        // Goes through commonCommand, so the page arrives under EVENT_COMMON_COMMAND_ID, not
        // EVENT_MAIN_CMS_ID, and the listeners in updateLaunchPage and getAppButtomicon never see
        // it.
        commonCommand(cmsParams[0], HostUrls.getCMS(), params, CMS.CMSRoot.class);
    }

    /**
     * The URL is logged before it is set; no token or tag is attached.
     */
    public void getMainFinance() {
        CommandsVersion200.CMD_GET_FINANCE cmd = new CommandsVersion200.CMD_GET_FINANCE();
        cmd.signData = appServiceDataMgr.getSignData();
        ZALog.d("getMainFinance" + HostUrls.getMainFinance());
        cmd.setUrl(HostUrls.getMainFinance());
        addCommandToAppMainService(cmd);
    }

    /**
     * Generic request: any URL, a parameter map that may be null, and a class stored as
     * reponseClass. eventTag comes back unchanged with EVENT_COMMON_COMMAND_ID, so each caller
     * needs a tag that no other pending request shares.
     */
    public void commonCommand(Object eventTag, String url, HashMap params, Class reponseClass) {
        // Callers here pass either a String or a String array as tag; arrays compare by identity
        // under equals, so a listener must compare their elements, for example {"queryPolicyList",
        // "2"}.
        CommandsVersion200.CommonCommand cmd = new CommandsVersion200.CommonCommand(eventTag, url);
        cmd.reponseClass = reponseClass;
        cmd.params = params;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Same steps as commonCommand but builds an EncryptionCommonCommand, whose answers come back
     * as EVENT_ENCRYPTION_COMMON_COMMAND_ID.
     */
    public void encryptionCommonCommand(Object eventTag, String url, HashMap params, Class reponseClass) {
        CommandsVersion200.EncryptionCommonCommand cmd = new CommandsVersion200.EncryptionCommonCommand(eventTag, url);
        cmd.reponseClass = reponseClass;
        cmd.params = params;
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Passes null as the parameter map; requestSendVerifyCode and requestQueryCreditStatus do the
     * same, while most others pass an empty map.
     */
    public void getCarSummaryV2() {
        commonCommand("getCarSummaryV2", HostUrls.getCarSummaryV2Url(), null, CarSummaryInfoV2.class);
    }

    /**
     * Page size is fixed at 20 and both values go in as Integer objects rather than strings, hence
     * the Object-typed map; page 3 sends currPage 3 with pageSize 20.
     */
    public void getCarIllegalRecords(int page) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageSize", 20);
        param.put("currPage", page);
        commonCommand("getCarIllegalRecords", HostUrls.getCarIllegalRecordsUrl(), param, CarRecords.class);
    }

    /**
     * The tag pairs the request name with the policy type as text, so policy type 2 answers under
     * {"queryPolicyList", "2"} and lists of different types loaded together don't mix.
     */
    public void queryPolicyList(int policyType, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        param.put("policyType", "" + policyType);
        commonCommand(new String[]{"queryPolicyList", "" + policyType}, HostUrls.queryPolicyList(), param, PolicyListSumInfo.class);
    }

    /**
     * A page of the user's policies of one type (the policy list v2), answered under
     * {"queryPolicyV2", type}.
     */
    public void queryPolicyV2(int policyType, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        param.put("policyType", "" + policyType);
        commonCommand(new String[]{"queryPolicyV2", "" + policyType}, HostUrls.queryPolicyV2Url(), param, PolicyV2.PolicyV2QueryResponse.class);
    }

    /**
     * The two account values go in as given, null included; the tag is a one-element array.
     */
    public void queryTuiyunApplyList(int page, int pageSize, String taobaoUserId, String taobaoToken) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        param.put("taobaoUserId", taobaoUserId);
        param.put("taobaoToken", taobaoToken);
        commonCommand(new String[]{"queryTuiyunApplyList"}, HostUrls.getTuiyunApplyList(), param, TuiyunListInfo.class);
    }

    /**
     * The caller's map is handed on as it is; no keys are added here.
     */
    public void submitApplyInfo(HashMap param) {
        commonCommand(new String[]{"submitTuiyunApplyItem"}, HostUrls.getApplyTuiyunUrl(), param, ApplyResultInfo.class);
    }

    /**
     * Only claimId and reportNo are turned from null into empty strings; the other three values go
     * in as given.
     */
    public void queryTuiyunApplyItem(String taobaoUserId, String taobaoToken, String type, String claimId, String reportNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("taobaoUserId", taobaoUserId);
        param.put("taobaoToken", taobaoToken);
        param.put("queryType", type);
        param.put("claimId", claimId == null ? "" : claimId);
        param.put("reportNo", reportNo == null ? "" : reportNo);
        commonCommand(new String[]{"queryTuiyunApplyItem"}, HostUrls.getTuiyunDetailUrl(), param, TuiyunPolicyInfo.class);
    }

    /**
     * Sends an empty map rather than null.
     */
    public void queryTuiyunExpressList() {
        HashMap<String, String> param = new HashMap<>();
        commonCommand(new String[]{"queryTuiyunExpressList"}, HostUrls.getTuiyunExpressList(), param, ExpressListInfo.class);
    }

    /**
     * policyId is added only when it is neither null nor empty, so in that case the request has no
     * policyId key at all.
     */
    public void queryClaimRecordList(String claimCode, int pageSize, int page, String policyId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("claimCode", claimCode);
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        if (!TextUtils.isEmpty(policyId)) {
            param.put("policyId", policyId);
        }
        commonCommand(new String[]{"queryClaimRecordList"}, HostUrls.getTuiyunRecordList(), param, ClaimRecordListInfo.class);
    }

    /**
     * The same claim record list as queryClaimRecordList, answered under the caller's tag (event
     * 3028, tag {callerTag}) so that each list screen picks out its own pages.
     */
    public void requestClaimRecordList(String claimCode, int pageSize, int page, String policyId, String callerTag) {
        HashMap<String, String> param = new HashMap<>();
        param.put("claimCode", claimCode);
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        if (!TextUtils.isEmpty(policyId)) {
            param.put("policyId", policyId);
        }
        commonCommand(new String[]{callerTag}, HostUrls.getTuiyunRecordList(), param, ClaimRecordListInfo.class);
    }

    /**
     * Asks for the share page of shareSize cards of cardDefId (operationNo continues an earlier
     * share when it is not empty); answered under {"sharePolicyCard", tab type} as the card list.
     */
    public void sharePolicyCard(int tabType, String cardDefId, String shareSize, String operationNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cardDefId", cardDefId);
        param.put("shareSize", shareSize);
        if (!TextUtils.isEmpty(operationNo)) {
            param.put("operationNo", operationNo);
        }
        commonCommand(new String[]{"sharePolicyCard", "" + tabType}, ApiEndpoints.getPolicyCardShareUrl(), param,
                ShareInsuranceCard.ShareCardResponse.class);
    }

    /**
     * Tells the backend that a claim record was read (its claim status as the list showed it); the
     * answer comes back under {"updateClaimStatus"}.
     */
    public void updateClaimStatus(String claimCode, String claimId, String claimStatus) {
        HashMap<String, String> param = new HashMap<>();
        param.put("claimCode", claimCode);
        param.put("claimId", claimId);
        param.put("claimStatus", claimStatus);
        commonCommand(new String[]{"updateClaimStatus"}, ApiEndpoints.getClaimRecordReadUrl(), param, CommonReturn.class);
    }

    /**
     * The tag carries the card status as text, so card status 1 answers under
     * {"queryInsuranceCardList", "1"}.
     */
    public void queryInsuranceCardList(int cardStatus, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        param.put("cardStatus", "" + cardStatus);
        commonCommand(new String[]{"queryInsuranceCardList", "" + cardStatus}, HostUrls.queryInsuranceCardList(), param, InsuranceCardListSumInfo.class);
    }

    /**
     * cardNo + "" turns a null card number into the text "null"; the tag is the plain string
     * "bindInsuranceCard".
     */
    public void bindInsuranceCard(String cardNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cardNo", cardNo + "");
        commonCommand("bindInsuranceCard", HostUrls.bindInsuranceCard(), param, BindInsuranceCardInfo.class);
    }

    /**
     * Same paging and answer class as queryPolicyList, under the tag {"queryCertList", type}.
     */
    public void queryCertList(int policyType, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");
        param.put("policyType", policyType + "");
        commonCommand(new String[]{"queryCertList", "" + policyType}, HostUrls.queryCertList(), param, PolicyListSumInfo.class);
    }

    /**
     * Encrypted: the answer comes as EVENT_ENCRYPTION_COMMON_COMMAND_ID with the plain string tag
     * "getPolicyDetailV2".
     */
    public void getPolicyDetailV2(String policyId, String policyNo, String policyType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        encryptionCommonCommand("getPolicyDetailV2", HostUrls.getPolicyDetailV2Url(), param, PolicyCompatInfo.class);
    }

    /**
     * Three plain keys, answered under the tag "getPolicyRights" with
     * PolicyRightFragment.PolicyRightResponse as response class.
     */
    public void getPolicyRights(String policyId, String policyNo, String memberUserId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("memberUserId", memberUserId);
        commonCommand("getPolicyRights", HostUrls.getPolicyRightsUrl(), param, PolicyRightFragment.PolicyRightResponse.class);
    }

    /**
     * service must not be null; five of its fields are copied into the map beside the three policy
     * keys.
     */
    public void usePolicyRight(String policyId, String policyNo, String memberUserId, PolicyRightFragment.PolicyRight service) {
        HashMap<String, String> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("memberUserId", memberUserId);

        param.put("giftName", service.giftName);
        param.put("giftCode", service.giftCode);
        param.put("desc", service.desc);
        param.put("issueType", service.issueType);
        param.put("eType", service.eType);
        commonCommand("usePolicyRight", HostUrls.usePolicyRightUrl(), param, PolicyRightFragment.UsePolicyRightResponse.class);
    }

    /**
     * The tag carries the claim type as text, for example {"queryMyClaimsV2", "1"} for type 1.
     */
    public void queryMyClaimsV2(int claimType, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("currPage", page + "");

        param.put("claimType", claimType + "");
        commonCommand(new String[]{"queryMyClaimsV2", "" + claimType}, HostUrls.getQueryMyClaimsUrl(), param, Claim.ClaimQueryResult.class);
    }

    /**
     * Encrypted; the tag is the one-element array {"queryClaimDetail"} and all four values go in
     * as given.
     */
    public void queryClaimDetail(String claimCode, String claimId, String reportNo, String policyId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("claimCode", claimCode);
        param.put("claimId", claimId);
        param.put("reportNo", reportNo);
        param.put("policyId", policyId);
        encryptionCommonCommand(new String[]{"queryClaimDetail"}, HostUrls.getClaimSummaryUrl(), param, ClaimSummary.class);
    }

    /**
     * Uses its own command, so the answer is EVENT_GET_MEDAL_LIST; no tag is set.
     */
    public void getMedalList() {
        CommandsVersion200.CMD_GET_Medal_List cmd = new CommandsVersion200.CMD_GET_Medal_List();
        cmd.setUrl(HostUrls.getMedalListUrl());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);

    }

    /**
     * The medal code is both sent and set as the tag, so several getMedal answers under
     * EVENT_GET_MEDAL can be matched.
     */
    public void getMedal(String medalCode) {
        CommandsVersion200.CMD_GET_Medal cmd = new CommandsVersion200.CMD_GET_Medal();
        cmd.setUrl(HostUrls.getMedalUrl());
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.medalCode = medalCode;
        cmd.setTag(medalCode);
        addCommandToAppMainService(cmd);
    }

    /**
     * The type is sent as productType and also set as the tag.
     */
    public void getFreshUserInfo(String type) {
        CommandsVersion200.CMD_Get_Fresh_User_Info cmd = new CommandsVersion200.CMD_Get_Fresh_User_Info();
        cmd.setUrl(HostUrls.getFreshUserUrl());
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.productType = type;
        cmd.setTag(type);
        addCommandToAppMainService(cmd);

    }

    /**
     * Only the two push values are set; unlike most requests here, no sign data or user token is
     * attached.
     */
    public void uploadXGInformation(String token, String accountId) {
        CommandsVersion200.CMD_Upload_XG_Data cmd = new CommandsVersion200.CMD_Upload_XG_Data();
        cmd.xgToken = token;
        cmd.xgAccountId = accountId;
        addCommandToAppMainService(cmd);
    }

    /**
     * The path goes into the command's file field and channelCode into operationId; the answer is
     * EVENT_FACE_DETECT_RESULT_UPLOAD.
     */
    public void yuanbaoFaceDetectResultUpload(String path, String channelCode, String sessionId) {
        CommandsVersion200.uploadFaceDetectResult_CMD cmd = new CommandsVersion200.uploadFaceDetectResult_CMD();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.file = path;
        cmd.operationId = channelCode;
        cmd.sessionId = sessionId;
        addCommandToAppMainService(cmd);
    }

    public void getMineInfo() {
        CommandsVersion200.CMD_Get_MINE_INFO cmd = new CommandsVersion200.CMD_Get_MINE_INFO();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        addCommandToAppMainService(cmd);
    }

    /**
     * Unlike getMineInfo, which has its own command and event, this asks the mine info URL through
     * commonCommand and answers under EVENT_COMMON_COMMAND_ID with tag {"obtainMineInfo"}.
     */
    public void obtainMineInfo() {
        commonCommand(new String[]{"obtainMineInfo"}, HostUrls.getMineInfoUrl(), new HashMap<String, String>(), UserCenterMineInfo.class);
    }

    public void getMinePersonalMenuInfo(List<String> menuCodes) {
        // The list itself goes into an Object-typed map; a null list is put in as null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("menuCodes", menuCodes);
        // The first requested code travels in the tag, so a reply can be matched to its menu.
        String menuCode = menuCodes != null && menuCodes.size() > 0 ? menuCodes.get(0) : "";
        commonCommand(new String[]{"getMinePersonalMenuInfo", menuCode}, HostUrls.getMineMenuInfoUrl(), params, UserCenterServiceInfo.class);
    }

    /**
     * The token is added only when isLogin is true; a logged-out request carries sign data alone,
     * and both answer as EVENT_GET_MINE_MENU_INFO.
     */
    public void getMineMenu(boolean isLogin) { // 菜单数据
        CommandsVersion200.CMD_Get_MINE_MENU_INFO cmd = new CommandsVersion200.CMD_Get_MINE_MENU_INFO();
        cmd.signData = appServiceDataMgr.getSignData();
        if (isLogin)
            cmd.setUserToken(appServiceDataMgr.getUserToken());
        addCommandToAppMainService(cmd);
    }

    /**
     * menuBar goes to the command unchanged, with sign data and token.
     */
    public void initMineMenu(String menuBar) { // 菜单数据
        CommandsVersion200.CMD_Init_MINE_MENU_INFO cmd = new CommandsVersion200.CMD_Init_MINE_MENU_INFO();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.menuBar = menuBar;
        addCommandToAppMainService(cmd);
    }


    /**
     * deviceCode is stored in the command's deviceInfo field.
     */
    public void activeDevice(String deviceCode) {
        CommandsVersion200.CMD_ACTIVE_DEVICE cmd = new CommandsVersion200.CMD_ACTIVE_DEVICE();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.deviceInfo = deviceCode;
        addCommandToAppMainService(cmd);
    }

    public void getGoodCarOwner() {// 三好车主
        CommandsVersion200.CMD_Get_THREE_GOOD_CAR_ONWER_RIGHT cmd = new CommandsVersion200.CMD_Get_THREE_GOOD_CAR_ONWER_RIGHT();
        cmd.signData = appServiceDataMgr.getSignData();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        addCommandToAppMainService(cmd);
    }


    /**
     * loginNameType is stored in the command's priority field; the five strings go in as given,
     * with sign data and no token.
     */
    public void userIdentityAuthentication(String userId, String requestParam, String smsType, String loginNameType, String step) {
        CommandsVersion200.UserAuthentication_CMD cmd = new CommandsVersion200.UserAuthentication_CMD();
        cmd.loginName = userId;
        cmd.requestParam = requestParam;
        cmd.smsType = smsType;
        cmd.priority = loginNameType;
        cmd.step = step;
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * 判断用户是否存在
     *
     * @param userId 用户ID
     */
    public void isUserIdExists(String userId) {
        ZALog.d("++++ is user Exists ");
        CommandsVersion200.UserAuthentication_CMD cmd = new CommandsVersion200.UserAuthentication_CMD();
        cmd.loginName = userId;
        // The same command as userIdentityAuthentication with the other four fields empty, so its
        // answer is also EVENT_USER_ID_AUTHENTICATION; neither call sets a tag, so a listener of
        // that event can't tell the two apart by tag.
        cmd.requestParam = "";
        cmd.smsType = "";
        cmd.priority = "";
        cmd.step = "";
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * @param policyIds [policyId1,policyId2]
     */
    public void getInsuranceStatus(List<String> policyIds) {
        CommandsVersion200.CMD_QUERY_INSURANCE_STATUS cmd = new CommandsVersion200.CMD_QUERY_INSURANCE_STATUS();
        cmd.signData = appServiceDataMgr.getSignData();
        String policyIdsStr = "";
        // Gson turns the list into JSON array text, for example a list of "a" and "b" gives
        // ["a","b"]; a null list becomes JsonNull, fails isJsonArray, and leaves insurances as the
        // empty string.
        JsonElement jsonArray = GsonUtil.gson.toJsonTree(policyIds);
        if (jsonArray.isJsonArray()) {
            policyIdsStr = jsonArray.getAsJsonArray().toString();
        }
        ZALog.d("getInsuranceStatus" + policyIdsStr);
        cmd.insurances = policyIdsStr;
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        addCommandToAppMainService(cmd);
    }

    /**
     * Only loginName is set; no sign data or token.
     */
    public void getUserAuthenticationFormsList(String userId) {
        CommandsVersion200.GetUserAuthenticationStyle_CMD cmd = new CommandsVersion200.GetUserAuthenticationStyle_CMD();
        cmd.loginName = userId;
        addCommandToAppMainService(cmd);
    }

    /**
     * A null image string is sent as "null" because of + ""; the tag is {"queryIdcardInfoByOcr",
     * ""} under the encrypted event.
     */
    public void queryIdcardInfoByOcr(String forgroundIDCardBase64String) {
        HashMap<String, String> params = new HashMap<>();
        params.put("forgroundIDCardBase64String", forgroundIDCardBase64String + "");

        encryptionCommonCommand(new String[]{"queryIdcardInfoByOcr", ""}, HostUrls.getQueryIdCardInfoByOcr(), params, QueryIdCardInfoByOcr.class);
    }

    /**
     * Every value goes through + "", so each null argument is sent as the text "null" rather than
     * left out.
     */
    public void realNameAuthenticaiton(String realNameAuthenticationType, String realNameAuthenticationStatus, String userName, String certificateNo,
                                       String forgroundIDCardBase64String, String backgroundIDCardBase64String) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realNameAuthenticationType", realNameAuthenticationType + "");
        params.put("realNameAuthenticationStatus", realNameAuthenticationStatus + "");
        params.put("userName", userName + "");
        params.put("certificateNo", certificateNo + "");
        params.put("forgroundIDCardBase64String", forgroundIDCardBase64String + "");
        params.put("backgroundIDCardBase64String", backgroundIDCardBase64String + "");
        encryptionCommonCommand(new String[]{"realNameAuthenticaiton", ""}, HostUrls.getRealNameAuthentication(), params, CommonReturn.class);
    }

    /**
     * The old address goes under key oldEmail and the new one under key email, encrypted.
     */
    public void modifyAndSetEmail(String oldEmail, String newEmail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oldEmail", oldEmail + "");
        params.put("email", newEmail + "");
        encryptionCommonCommand(new String[]{"modifyAndSetEmail", ""}, HostUrls.modifyAndSetEmail(), params, CommonReturn.class);
    }

    /**
     * Sent through the plain commonCommand, unlike the encrypted email and identity calls above.
     */
    public void userSendEmail(String policyNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("policyNo", policyNo + "");
        commonCommand(new String[]{"userSendEmail", ""}, HostUrls.userSendEmail(), params, UserSendEmail.class);
    }


    /**
     * The listener is registered before the request is sent, so the answer, which comes back
     * through the handler, finds it in place.
     */
    public void updateLaunchPage() {
        setDataCallback(new IAppServiceDataMgr.IServiceDataCallback() {
            @Override
            public boolean eventCallback(int event, Object tag,
                                         int resultCode, String resultMsg,
                                         Object obj) {
                // Acts only on a successful EVENT_MAIN_CMS_ID answer tagged "app_launchpage"; on
                // any other event, code or tag the listener stays registered and waits.
                if (event == EVENT_MAIN_CMS_ID) {
                    if (resultCode == 0) { // 获取成功
                        if ("app_launchpage".equals(tag)) {
                            // Removed at once so a later launch-page answer doesn't run this
                            // again; every path returns false.
                            removeDataCallback(this);

                            // A null answer object skips both the update and the clearing below.
                            CMS cms = (CMS) obj;
                            if (cms != null) {
                                // Only the first content item is used; when its image URL is
                                // empty, nothing is cached or downloaded.
                                if (cms.getContentList() != null && cms.getContentList().isEmpty() == false) {
                                    final CMS.CMSItem item = cms.getContentList().get(0);
                                    if (Utils.isEmpty(item.getImgUrl()) == false) { // 有新的启动图
                                        // The URL, the whole item and its material ID are cached
                                        // before the download starts, so they stay set even if the
                                        // download fails.
                                        ZaDataCache.instance.saveCacheData("", ZaDataCache.STARTUP_IMG, item.getImgUrl());
                                        ZaDataCache.instance.saveCacheData("", ZaDataCache.LAUNCHPAGE, item);
                                        if (item != null && item.getImgUrl() != null) {
                                            ZaDataCache.instance.saveCacheData("", ZaDataCache.STARTUP_MARKET_ID, item.getMaterialId());
                                            // The URL read back here is the one saved just above.
                                            final String url = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.STARTUP_IMG);
                                            if (Utils.isEmpty(url) == false) {
                                                // A local file is recorded under STARTUP_IMG +
                                                // "_filepath_" + url only after a full copy, so an
                                                // image that never finished downloading is fetched
                                                // again on the next call and one already on disk is
                                                // not fetched twice.
                                                if (ZaDataCache.instance.isCacheExist("", ZaDataCache.STARTUP_IMG + "_filepath_" + url) == false) { // 缓存不存在

                                                    Request request = new Request.Builder()
                                                            .url(item.getImgUrl())
                                                            .build();

                                                    // enqueue runs the download on OkHttp's own threads
                                                    // and returns at once; a failure does nothing,
                                                    // leaving no file path recorded.
                                                    HttpClientHolder.instance.getClient(0L).newCall(request).enqueue(new okhttp3.Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {

                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            if (response.isSuccessful()) {
                                                                FileOutputStream fout = null;
                                                                try {
                                                                    InputStream in = response.body().byteStream();

                                                                    // The file is named from STARTUP_IMG + "_file_" +
                                                                    // url while the lookup key uses "_filepath_"; the
                                                                    // check above depends on the recording step below
                                                                    // using that exact key.
                                                                    String path = ZaDataCache.instance.getImageFile("", ZaDataCache.STARTUP_IMG + "_file_" + url);
                                                                    fout = new FileOutputStream(path);
                                                                    FileUtils.copy(in, fout);
                                                                    fout.close();
                                                                    response.body().close();
                                                                    ZaDataCache.instance.saveCacheData("", ZaDataCache.STARTUP_IMG + "_filepath_" + url, path);
                                                                } catch (Throwable t) {
                                                                    t.printStackTrace();
                                                                } finally {
                                                                    // Closes the stream here as well in case an
                                                                    // exception came before the explicit close.
                                                                    closeQuietly(fout);
                                                                }
                                                            }
                                                            response.body().close();
                                                        }
                                                    });

                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // An empty or missing content list clears the cached start-up
                                    // image URL, if one is set; the LAUNCHPAGE and material ID
                                    // entries are left as they are.
                                    String url = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.STARTUP_IMG);
                                    if (Utils.isEmpty(url) == false) {
                                        ZaDataCache.instance.clearCacheData("", ZaDataCache.STARTUP_IMG);
                                    }

                                }
                            }

                        }
                    }
                }
                return false;
            }
        });
        // Empty paging values; the answer comes back under EVENT_MAIN_CMS_ID tagged
        // "app_launchpage".
        getMainCMS("app_launchpage", "", "", "");
    }

    /**
     * Null is ignored, and an IOException from close is printed, not thrown, so the call can sit
     * in a finally block without hiding an earlier error.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map under the plain tag "getReasonList".
     */
    public void getReasonList() {
        HashMap<String, String> params = new HashMap<>();
        commonCommand("getReasonList", HostUrls.getGetReasonUrl(), params, Question.ReasonResponse.class);
    }

    /**
     * Paging is turned off with isNeedPage "0"; the tag {"getQuestionList", reasonCode} lets lists
     * for several reason codes load at once.
     */
    public void getQuestionList(String reasonCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("programCode", reasonCode);
        params.put("isNeedPage", "0");
        commonCommand(new String[]{"getQuestionList", reasonCode}, HostUrls.getGetQuestionUrl(), params, Question.QuestionResponse.class);
    }

    /**
     * reasonCode is left out when null; questionId and useType go in even when null.
     */
    public void feedBack(String questionId, String reasonCode, String useType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        if (reasonCode != null)
            params.put("reasonCode", reasonCode);
        params.put("useType", useType);
        commonCommand("feedBack", HostUrls.getGetFeedbackUrl(), params, Question.FeedBackResponse.class);
    }

    public void getHuanxinInfo() {
        HashMap<String, String> params = new HashMap<>();
        commonCommand("getHuanxinInfo", HostUrls.getHuanXinURL(), params, Question.HuanXinInfo.class);
    }

    /**
     * Uses the fixed program code "app_commonquestion", unpaged.
     */
    public void getQuestionCatalog() {
        HashMap<String, String> params = new HashMap<>();
        params.put("programCode", "app_commonquestion");
        params.put("isNeedPage", "0");
        commonCommand("getQuestionCatalog", HostUrls.getQuestionCatalogURL(), params, Question.CatalogResponse.class);
    }

    public void getQuestionDetail(String questionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        commonCommand("getQuestionDetail", HostUrls.getQuestionDetailURL(), params, Question.QuestionDetailResponse.class);
    }

    public void getHuanXinWelcome() {
        HashMap<String, String> params = new HashMap<>();
        commonCommand("getHuanXinWelcome", HostUrls.getHuanXinWelcomeURL(), params, Question.HuanXinWelcome.class);
    }

    /**
     * Sign data only; the answer comes as EVENT_GET_LENDING_PRODUCT.
     */
    public void getLendingProduct() {//放贷产品链接
        CommandsVersion200.Get_Lending_Product cmd = new CommandsVersion200.Get_Lending_Product();
        cmd.signData = getAppServiceDataMgr().getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Tag {"getPointTaskInfo", ""}, with PointTaskDTO.PointTask as response class.
     */
    public void getPoitTaskInfo(String appChannel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appChannel", appChannel);
        commonCommand(new String[]{"getPointTaskInfo", ""}, HostUrls.getPointTaskInfo(), params, PointTaskDTO.PointTask.class);
    }

    public void receivePoitTask(String taskCode, String enDeviceId, String appChannel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskCode", taskCode);
        params.put("appChannel", appChannel);
        params.put("enDeviceId", enDeviceId);
        commonCommand(new String[]{"receivePointTask", ""}, HostUrls.receivePointTaskInfo(), params, CommonReturn.class);
    }

    /**
     * Same three keys as receivePoitTask, but answered under {"commentAPP", ""} with CMS.CMSItem
     * as response class.
     */
    public void commentAPP(String taskCode, String enDeviceId, String appChannel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskCode", taskCode);
        params.put("appChannel", appChannel);
        params.put("enDeviceId", enDeviceId);
        commonCommand(new String[]{"commentAPP", ""}, HostUrls.commentAPP(), params, CMS.CMSItem.class);
    }
    /**
     * Encrypted; operationType is sent beside the password.
     */
    public void setPayPwd(String tradingPasswd, String operationType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tradingPasswd", tradingPasswd);
        params.put("operationType", operationType);
        encryptionCommonCommand(new String[]{"setPayPwd", ""}, HostUrls.setPayPwd(), params, CommonReturn.class);
    }
    public void verifyPayPwd(String tradingPasswd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tradingPasswd", tradingPasswd);
        encryptionCommonCommand(new String[]{"verifyPayPwd", ""}, HostUrls.verifyPayPwd(), params, CommonReturn.class);
    }

    /**
     * Uses its own command, so the answer is EVENT_GET_PAY_STATE rather than a common event.
     */
    public void isHasPayPwd() {//是否设置过支付密码
        CommandsVersion200.GetPayPwdState_CMD cmd = new CommandsVersion200.GetPayPwdState_CMD();
        cmd.signData = appServiceDataMgr.getSignData();
        addCommandToAppMainService(cmd);
    }

    /**
     * Encrypted, tag {"authenticationByBankCardInfo", ""}; the three values go in as given.
     */
    public void authenticationByBankCardInfo(String bankCardNo, String name, String idCardNo){
        HashMap<String, String> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("name", name);
        params.put("idCardNo", idCardNo);
        encryptionCommonCommand(new String[]{"authenticationByBankCardInfo", ""}, HostUrls.authenticationByBankCardInfo(), params, CommonReturn.class);
    }

    /**
     * Works like updateLaunchPage: the listener is registered before the content-page request for
     * "app_buttomicon" (isNeedPage "0", page size 80, page 1) is sent.
     */
    public void getAppButtomicon() {
        setDataCallback(new IAppServiceDataMgr.IServiceDataCallback() {
            @Override
            public boolean eventCallback(int event, Object tag,
                                         int resultCode, String resultMsg,
                                         Object obj) {
                if (event == EVENT_MAIN_CMS_ID) {
                    if (resultCode == 0) { // 获取成功
                        CMS cms = (CMS) obj;
                        // The listener stays registered until a successful, non-null answer with
                        // this tag arrives; a failed answer keeps it waiting.
                        if (cms != null && "app_buttomicon".equals(tag)) {
                            removeDataCallback(this);

                            // An empty or missing material list clears the cached icons.
                            if (cms.getMaterialVOList() != null && cms.getMaterialVOList().size() > 0) {
                                final CMS.HomeIcon item = new CMS.HomeIcon();
                                // Each material with one of the three tab codes fills that tab's
                                // text and, when extroInfo is "1", its selected icon, otherwise
                                // its normal icon; other codes are skipped. With two home
                                // materials, one marked "1" and one not, both icons get filled and
                                // the text comes from the later one.
                                for (int i = 0; i < cms.getMaterialVOList().size(); i++) {
                                    CMS.CMSItem cmsItem = cms.getMaterialVOList().get(i);
                                    if ("app_buttom_home".equals(cmsItem.programCode)) {
                                        item.homeTxt = cmsItem.getName();
                                        if ("1".equals(cmsItem.extroInfo))
                                            item.homeIconSelected = cmsItem.getImgUrl();
                                        else
                                            item.homeIcon = cmsItem.getImgUrl();
                                    } else if ("app_buttom_find".equals(cmsItem.programCode)) {
                                        item.findTxt = cmsItem.getName();
                                        if ("1".equals(cmsItem.extroInfo))
                                            item.findIconSelected = cmsItem.getImgUrl();
                                        else
                                            item.findIcon = cmsItem.getImgUrl();
                                    } else if ("app_buttom_mine".equals(cmsItem.programCode)) {
                                        item.mineTxt = cmsItem.getName();
                                        if ("1".equals(cmsItem.extroInfo))
                                            item.mineIconSelected = cmsItem.getImgUrl();
                                        else
                                            item.mineIcon = cmsItem.getImgUrl();
                                    }
                                }
                                // This order decides which result index maps to which icon in the
                                // continuation below; both places must change together.
                                ArrayList<String> urlList = new ArrayList<>();
                                urlList.add(item.homeIcon);
                                urlList.add(item.homeIconSelected);
                                urlList.add(item.findIcon);
                                urlList.add(item.findIconSelected);
                                urlList.add(item.mineIcon);
                                urlList.add(item.mineIconSelected);
                                ArrayList<Task<String>> tasks = new ArrayList<Task<String>>();
                                for(final String url : urlList) {
                                    // One background task per URL; a null URL finishes at once
                                    // with a null path.
                                    tasks.add(Task.callInBackground(new Callable<String>() {
                                        @Override
                                        public String call() throws Exception {
                                            String path = null;
                                            if(url == null) {
                                                return path;
                                            }
                                            Request request = new Request.Builder()
                                                    .url(url)
                                                    .build();

                                            // execute() blocks, which this code relies on since
                                            // the call runs inside a Bolts background task; an
                                            // IOException here fails the task.
                                            Response response = HttpClientHolder.instance.getClient(0L).newCall(request).execute();

                                            if (response.isSuccessful()) {
                                                FileOutputStream fout = null;
                                                try {
                                                    InputStream in = response.body().byteStream();
                                                    // The file is keyed by HOMEICON + "_file_" + url.
                                                    path = ZaDataCache.instance.getImageFile("", ZaDataCache.HOMEICON + "_file_" + url);
                                                    fout = new FileOutputStream(path);
                                                    FileUtils.copy(in, fout);
                                                    fout.close();
                                                    response.body().close();
                                                } catch (Throwable t) {
                                                    t.printStackTrace();
                                                    // Rethrowing marks this task as failed;
                                                    // whenAllResult then fails too and the onSuccess
                                                    // step below is skipped, so the cache keeps its
                                                    // previous icons.
                                                    throw t;
                                                } finally {
                                                    closeQuietly(fout);
                                                    response.body().close();
                                                }
                                                return path;
                                            } else {
                                                response.body().close();
                                                return null;
                                            }
                                        }
                                    }));
                                }

                                // whenAllResult yields the results in task-list order; the
                                // continuation runs on the UI thread executor and only when no
                                // task failed.
                                Task.whenAllResult(tasks).onSuccess(new Continuation<List<String>, Object>() {
                                    @Override
                                    public Object then(Task<List<String>> task) throws Exception {
                                        List<String> files = task.getResult();
                                        // The icon fields switch from remote URLs to local file
                                        // paths, null where a URL was null or its status failed,
                                        // before the item is cached under HOMEICON.
                                        item.homeIcon = files.get(0);
                                        item.homeIconSelected = files.get(1);
                                        item.findIcon = files.get(2);
                                        item.findIconSelected = files.get(3);
                                        item.mineIcon = files.get(4);
                                        item.mineIconSelected = files.get(5);
                                        ZaDataCache.instance.saveCacheData("", ZaDataCache.HOMEICON, item);
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR);

                            } else {
                                ZaDataCache.instance.clearCacheData("", ZaDataCache.HOMEICON);
                            }

                        }
                    }
                }
                return false;
            }
        });
        getMainCMS("app_buttomicon", "0", "80", "1");
    }

    /**
     * Three plain keys under the tag "getPolicyAbilitys", with PolicyV2.PolicyLiabilityResponse as
     * response class.
     */
    public void getPolicyAbilitys(String policyId, String policyNo, String policyType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        commonCommand("getPolicyAbilitys", HostUrls.getPolicyAbilitysUrl(), param, PolicyV2.PolicyLiabilityResponse.class);
    }

    /**
     * CMS programs of several codes at once; the answer comes back under the caller's tag.
     */
    public void requestCmsProgram(Object tag, List<String> programCodes, String isNeedPage, String isNeedChild,
                                  String isNeedMaterial, String pageSize, String currPage) {
        // programCode carries the whole list, which is why the map is Object-typed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("programCode", programCodes);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);
        commonCommand(tag, ApiEndpoints.getCmsProgramV241Url(), params, CmsProgramResponse.class);
    }

    /**
     * Tag {"queryContinueInsurance"}; paging values go in as text.
     */
    public void queryContinueInsurance(int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("currPage", page + "");
        param.put("pageSize", pageSize + "");
        commonCommand(new String[]{"queryContinueInsurance"}, ApiEndpoints.getPolicyNeoListRenewUrl(), param, ContinueInsuranceInfo.class);
    }

    /**
     * Empty map; the tag is the caller's object as given.
     */
    public void requestUserDeviceList(Object tag) {
        commonCommand(tag, ApiEndpoints.getUserDeviceListUrl(), new HashMap<String, String>(), DeviceListInfo.class);
    }

    /**
     * Binds this device to the account with the SMS code that the device check sent.
     */
    public void requestBindDevice(Object tag, String captcha) {
        HashMap<String, String> param = new HashMap<>();
        param.put("captcha", captcha);
        commonCommand(tag, ApiEndpoints.getUserDeviceInsertUrl(), param, CommonReturn.class);
    }

    /**
     * Registers the account for this device's pushes; the answer comes back under the tag.
     */
    public void bindPushAccount(Object tag, String accountId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("accountId", accountId);
        commonCommand(tag, ApiEndpoints.getPushAccountDeviceRegisterUrl(), param, CommonReturn.class);
    }

    /**
     * deviceNo names the device to remove; the answer class is CommonReturn.
     */
    public void requestUnbindDevice(Object tag, String deviceNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("deviceNo", deviceNo);
        commonCommand(tag, ApiEndpoints.getUserDeviceDeleteUrl(), param, CommonReturn.class);
    }

    // The consume-credit (online) bills: each answer comes back under the caller's tag.

    public void requestBillList(Object tag, String currPage, String pageSize, String stmtDateFrom, String stmtDateTo,
                                String statementRepayStatus, String statementOverdueStatus) {
        // All six values are strings put in as given, null included.
        HashMap<String, String> param = new HashMap<>();
        param.put("currPage", currPage);
        param.put("pageSize", pageSize);
        param.put("stmtDateFrom", stmtDateFrom);
        param.put("stmtDateTo", stmtDateTo);
        param.put("statementRepayStatus", statementRepayStatus);
        param.put("statementOverdueStatus", statementOverdueStatus);
        commonCommand(tag, ApiEndpoints.getTradeBillsUrl(), param, MshBean.BillList.class);
    }

    /**
     * year and month go in as Integer objects, not text, unlike most paging values here.
     */
    public void requestBillDetail(Object tag, String statementNo, int year, int month) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("statementNo", statementNo);
        param.put("year", year);
        param.put("month", month);
        commonCommand(tag, ApiEndpoints.getTradeBillDetailUrl(), param, MshBean.BillDetail.class);
    }

    public void requestMshRepayList(Object tag, String statementNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("statementNo", statementNo);
        commonCommand(tag, ApiEndpoints.getTradeRepayInfoUrl(), param, MshBean.RepayList.class);
    }

    /**
     * The tag is the caller's string itself, not wrapped in an array as in the other Msh calls
     * below; the answer comes under the encrypted event.
     */
    public void repayMshBill(String tag, String statementNo, String repayAmount, String password) {
        HashMap<String, String> param = new HashMap<>();
        param.put("statementNo", statementNo);
        param.put("repayAmount", repayAmount);
        param.put("password", password);
        encryptionCommonCommand(tag, ApiEndpoints.getTradeRepayUrl(), param, MshRepayInfo.class);
    }

    /**
     * Sends an empty map, encrypted, with tag {tag}.
     */
    public void requestMshQuotaAmount(String tag) {
        encryptionCommonCommand(new String[]{tag}, ApiEndpoints.getConsumeCreditProcessStatusUrl(), new HashMap<String, String>(), MshQuotaAmountInfo.class);
    }

    public void requestMshConsumeTrial(String tag, String encryptConsumeData) {
        HashMap<String, String> param = new HashMap<>();
        param.put("encryptConsumeData", encryptConsumeData);
        encryptionCommonCommand(new String[]{tag}, ApiEndpoints.getTradeConsumeTrialUrl(), param, MshConsumeTrial.class);
    }

    /**
     * Encrypted; the three strings go in as given under tag {tag}.
     */
    public void requestMshConsume(String tag, String totalInstallmentNo, String password, String zaOrderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("totalInstallmentNo", totalInstallmentNo);
        param.put("password", password);
        param.put("zaOrderNo", zaOrderNo);
        encryptionCommonCommand(new String[]{tag}, ApiEndpoints.getTradeConsumeUrl(), param, MshConsumeResultInfo.class);
    }

    // The scan-code (offline) consume credit: each answer comes back under {tag}.

    public void setMshTransPassword(String tag, String password) {
        // Sent through the plain commonCommand, not the encrypted one used by repayMshBill.
        HashMap<String, String> param = new HashMap<>();
        param.put("password", password);
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeSetTradePasswordUrl(), param, CommonReturn.class);
    }

    /**
     * Uses the same URL as requestActivate but a different response class, MshVerifyTransPwInfo.
     */
    public void verifyMshTransPassword(String tag, String password) {
        HashMap<String, String> param = new HashMap<>();
        param.put("password", password);
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeActivatePayUrl(), param, MshVerifyTransPwInfo.class);
    }

    public void requestXianXiaBillList(String tag, String statementType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("statementType", statementType);
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeBillsUrl(), param, MshXianXiaBillList.class);
    }

    /**
     * year and month go in as Integer objects, the paging values as strings.
     */
    public void requestXianXiaBillDetail(String tag, String statementNo, int year, int month, String currPage, String pageSize) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("statementNo", statementNo);
        param.put("year", year);
        param.put("month", month);
        param.put("currPage", currPage);
        param.put("pageSize", pageSize);
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeBillInfoUrl(), param, MshXianXiaBillInfo.class);
    }

    /**
     * A null parameter map; only the tag is given.
     */
    public void requestSendVerifyCode(String tag) {
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeSendVerifyCodeUrl(), null, CommonReturn.class);
    }

    public void requestActivate(String tag, String verifyCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("verifyCode", verifyCode);
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeActivatePayUrl(), param, CommonReturn.class);
    }

    public void requestQueryCreditStatus(String tag) {
        commonCommand(new String[]{tag}, ApiEndpoints.getScancodeQueryCreditStatusUrl(), null, CreditStatusSimple.class);
    }

    // The cash loan: each answer comes back under {name of the request}.

    public void repayPlanCaluate(String tradeAmount, String repayWay, String periodNum, String productCode) {
        // Encrypted under {"repayPlanCaluate"}; the three-argument overload below calls this with
        // productCode null.
        HashMap<String, String> param = new HashMap<>();
        param.put("tradeAmount", tradeAmount);
        param.put("repayWay", repayWay);
        param.put("periodNum", periodNum);
        param.put("productCode", productCode);
        encryptionCommonCommand(new String[]{"repayPlanCaluate"}, ApiEndpoints.getRepayPlanCalculateUrl(), param, RepayPlanCaluate.class);
    }

    public void repayPlanCaluate(String tradeAmount, String repayWay, String periodNum) {
        // Puts a null productCode in the map; how a null value goes out is up to the command.
        repayPlanCaluate(tradeAmount, repayWay, periodNum, null);
    }

    public void cashLoan(String password, String tradeAmount, String periodNum, String repayWay, CashLoan debitCard, String productCode) {
        // debitCardDto carries the CashLoan object itself, hence the Object-typed map.
        HashMap<String, Object> param = new HashMap<>();
        param.put("password", password);
        param.put("tradeAmount", tradeAmount);
        param.put("periodNum", periodNum);
        param.put("repayWay", repayWay);
        param.put("debitCardDto", debitCard);
        param.put("productCode", productCode);
        encryptionCommonCommand(new String[]{"cashLoan"}, ApiEndpoints.getCashloanLoanUrl(), param, CashLoanInfo.class);
    }

    public void cashLoan(String password, String tradeAmount, String periodNum, String repayWay, CashLoan debitCard) {
        cashLoan(password, tradeAmount, periodNum, repayWay, debitCard, null);
    }

    /**
     * Encrypted under {"cashLoanResult"}; the one-argument overload passes null as productCode.
     */
    public void requestCashLoanResult(String orderNo, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("productCode", productCode);
        encryptionCommonCommand(new String[]{"cashLoanResult"}, ApiEndpoints.getCashloanLoanResultUrl(), param, CashLoanResult.class);
    }

    public void requestCashLoanResult(String orderNo) {
        requestCashLoanResult(orderNo, null);
    }

    /**
     * The bound cards of a credit product; the answer comes back under {tag} and event
     * EVENT_COMMON_COMMAND_ID.
     */
    public void requestCreditCardList(String tag, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("productCode", productCode);
        commonCommand(new String[]{tag}, ApiEndpoints.getQueryBankcardListUrl(), param, CrditCardInfo.class);
    }

    /**
     * As requestCreditCardList, sent encrypted: the answer comes under
     * EVENT_ENCRYPTION_COMMON_COMMAND_ID.
     */
    public void queryCreditCardList(String tag, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("productCode", productCode);
        encryptionCommonCommand(new String[]{tag}, ApiEndpoints.getQueryBankcardListUrl(), param, CrditCardInfo.class);
    }

    /**
     * Plain, not encrypted; tag {tag}, with the four strings as given.
     */
    public void bindCreditCard(String tag, String cardNo, String validDate, String cardType, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cardNo", cardNo);
        param.put("validDate", validDate);
        param.put("cardType", cardType);
        param.put("productCode", productCode);
        commonCommand(new String[]{tag}, ApiEndpoints.getBindBankcardUrl(), param, CommonReturn.class);
    }

    // The cash loan repayment: each answer comes back under the caller's tag.

    public void requestRepayList(Object tag, String productCode) {
        // The tag is the caller's object as is, not wrapped in an array as in the cash loan calls
        // above.
        HashMap<String, String> param = new HashMap<>();
        param.put("productCode", productCode);
        commonCommand(tag, ApiEndpoints.getRepaymentSummaryUrl(), param, RepayBean.RepayListResponse.class);
    }

    public void requestRepayList(Object tag) {
        requestRepayList(tag, null);
    }

    public void queryRepaySelect(Object tag, String repayOrderNo, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("repayOrderNo", repayOrderNo);
        param.put("productCode", productCode);
        commonCommand(tag, ApiEndpoints.getRepayConfirmUrl(), param, RepayBean.RepaySelectResponse.class);
    }

    public void queryRepaySelect(Object tag, String repayOrderNo) {
        queryRepaySelect(tag, repayOrderNo, null);
    }

    /**
     * No productCode key at all, unlike queryRepaySelect and queryRepayResult.
     */
    public void requestRepayDetail(Object tag, String repayOrderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("repayOrderNo", repayOrderNo);
        commonCommand(tag, ApiEndpoints.getRepaymentRecordDetailUrl(), param, RepayBean.RepayDetailResponse.class);
    }

    /**
     * Uses the V2 record detail URL with RepayResultResponse, the same response class as
     * requestRepay.
     */
    public void queryRepayResult(Object tag, String repayOrderNo, String productCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("repayOrderNo", repayOrderNo);
        param.put("productCode", productCode);
        commonCommand(tag, ApiEndpoints.getRepaymentRecordDetailV2Url(), param, RepayBean.RepayResultResponse.class);
    }

    public void queryRepayResult(Object tag, String repayOrderNo) {
        queryRepayResult(tag, repayOrderNo, null);
    }

    public void requestRepay(Object tag, RepayBean.RepayRequest request, String productCode) {
        HashMap<String, Object> param = new HashMap<>();
        // request must not be null; its password and pay order number go in as given.
        param.put("tradingPassword", request.getTradingPassword());
        param.put("payOrderNo", request.getPayOrderNo());
        // The installments travel as one JSON string, not a nested array.
        param.put("billList", GsonUtil.gson.toJson(request.getBillList()));
        param.put("productCode", productCode);
        commonCommand(tag, ApiEndpoints.getRepaymentSubmitUrl(), param, RepayBean.RepayResultResponse.class);
    }

    public void requestRepay(Object tag, RepayBean.RepayRequest request) {
        requestRepay(tag, request, null);
    }

    /**
     * The user's guarantee services: queryType "1" the user's own, "2" all of them.
     */
    public void requestServiceList(Object tag, String queryType, String serveCode) {
        // Both strings go in as given, null included, under the caller's tag.
        HashMap<String, String> param = new HashMap<>();
        param.put("queryType", queryType);
        param.put("serveCode", serveCode);
        commonCommand(tag, ApiEndpoints.getMineGuaranteeServeV240Url(), param, MyServiceBean.ServiceResponse.class);
    }
}
