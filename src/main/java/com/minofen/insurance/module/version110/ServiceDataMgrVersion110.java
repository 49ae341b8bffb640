/*
 * Sends this module's network requests and routes their results back as numbered events. Each
 * public request method builds a command from CommandsVersion110, fills in the user token from the
 * app-level manager (and usually its sign data), and queues it with addCommandToAppMainService.
 * When a command finishes, onCommandExeCompleteCallback wraps the result in a message for
 * MyHandler. MyHandler picks an event id from the command's class and calls doneDataCallback on
 * its own thread. initData must run before any request method, because it sets appServiceDataMgr
 * and every request reads it.
 */
package com.minofen.insurance.module.version110;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PointDetail;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.baseinterface.IModuleBase;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;

import java.lang.ref.WeakReference;

public class ServiceDataMgrVersion110 extends ModuleServiceDataMgr {
    /*
    预告列表
     */
    public static final int EVENT_ID_BASE = 2000;
    /**
     * Event ids are EVENT_ID_BASE plus an offset, so this one is 2002. The old list below is 2011,
     * although both come from the same command type and are told apart only by its query type.
     */
    public static final int EVENT_GET_PRE_KILL_PRODUCT_LIST = EVENT_ID_BASE + 2;
    public static final int EVENT_GET_OLD_KILL_PRODUCT_LIST = EVENT_ID_BASE + 11;
    //已开奖列表
    public static final int EVENT_GET_WINNER_LIST = EVENT_ID_BASE + 3;
    //产品详情
    public static final int EVENT_GET_GOOD_DETAIL = EVENT_ID_BASE + 4;
    //抢险产品列表
    public static final int EVENT_GET_YIYUAN_PRODUCTLIST = EVENT_ID_BASE + 5;
    //抢一元保险
    public static final int EVENT_SECKILLING = EVENT_ID_BASE + 6;
    //预告提醒
    public static final int EVENT_REMINDME = EVENT_ID_BASE + 7;
    //物流信息
    public static final int EVENT_GETORDERINFO = EVENT_ID_BASE + 8;
    //保存收货地址数据
    public static final int EVENT_SAVEORDER = EVENT_ID_BASE + 9;
    /**
     * Offsets 10 and 12 to 17 give ids 2010 and 2012 to 2017. A new event needs an unused offset
     * so that listeners can tell events apart.
     */
    public static final int EVENT_SECKILLORDERLIST = EVENT_ID_BASE + 10;
    public static final int EVENT_QUERYPOINT = EVENT_ID_BASE + 12;
    public static final int EVENT_HeadPicUpload = EVENT_ID_BASE + 13;
    public static final int EVENT_UPLOAD_BASE_PH = EVENT_ID_BASE + 14;
    /**
     * Delivered for HAVE_UPLOAD_BP_CMD results.
     */
    public static final int EVENT_HAVE_UPLOAD_BH = EVENT_ID_BASE + 15;
    /**
     * Delivered for UPLOAD_FRESH_PH_CMD results, that is, for uploadFreshPhoto.
     */
    public static final int EVENT_SCAN_FOR_LOGIN = EVENT_ID_BASE + 16;
    public static final int EVENT_SET_FACE_LOGIN_STATUS = EVENT_ID_BASE + 17;



    /**
     * App-level manager that supplies the user token, sign data and cached user record. It is
     * assigned in initData and is null before that.
     */
    IAppServiceDataMgr appServiceDataMgr;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this manager, and results are delivered there.
     */
    MyHandler mMainThreadHandler = new MyHandler();
    /**
     * Message code for a finished command; handleMessage ignores any other code.
     */
    static final int MSG_COMMAND_RESULT = 999;

    /**
     * Static, and holding only a weak reference back to the manager, so queued messages do not
     * keep the manager alive. If the manager has been collected, pending results are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<ServiceDataMgrVersion110> outParent;

        public void setOutParent(ServiceDataMgrVersion110 pa) {
            outParent = new WeakReference<ServiceDataMgrVersion110>(pa);
        }

        /**
         * Unwraps the result, reads back the command stored in it, and maps the command's class to
         * an event id. The command's tag is passed through unchanged, so a caller can match a
         * callback to its request.
         */
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (outParent == null || outParent.get() == null) {
                return;
            }
            ServiceDataMgrVersion110 parent = outParent.get();
            if (msg.what == MSG_COMMAND_RESULT) {
                if (msg.obj != null) {
                    ZAHttpResult report = (ZAHttpResult) msg.obj;
                    // The command was attached in onCommandExeCompleteCallback; a result without
                    // one produces no event.
                    OperationCommand cmd = (OperationCommand) report.getExtraObj();
                    if (cmd != null) {
                        if (cmd instanceof CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD) {
                            if (report != null) {
                                String queryType = ((CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD)cmd).getQueryType();
                                // getPreKillProductList sets "0" and getOldKillProductList sets
                                // "1"; any other query type yields no callback.
                                if(queryType.equals("0")){
                                    parent.doneDataCallback(EVENT_GET_PRE_KILL_PRODUCT_LIST, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                                }else if(queryType.equals("1")){
                                    parent.doneDataCallback(EVENT_GET_OLD_KILL_PRODUCT_LIST, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                                }

                            }
                        } else if (cmd instanceof CommandsVersion110.GET_WINNER_LIST_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_GET_WINNER_LIST, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.GOOD_DETAIL_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_GET_GOOD_DETAIL, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_GET_YIYUAN_PRODUCTLIST, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.SECKILLING_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_SECKILLING, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.REMINDME_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_REMINDME, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.GETORDERINFO_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_GETORDERINFO, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.SAVEORDER_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_SAVEORDER, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.SECKILLORDERLIST_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_SECKILLORDERLIST, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.QueryPoint_CMD) {
                            if (report != null) {
                                // Before notifying, the points total is copied into the cached
                                // user record. A currPoint of 150 is stored as "150" and saved
                                // through updateUserData, while -1 leaves the stored count as it
                                // was. The event is sent whether or not this update happened.
                                UserData userData = parent.appServiceDataMgr.getUserData();
                                if(userData != null){
                                    if(report.getObj() != null){
                                        PointDetail.PointDetails pointDetails = (PointDetail.PointDetails)report.getObj();
                                        if(pointDetails != null){
                                            if(pointDetails.currPoint != -1){
                                                userData.setPointCount(pointDetails.currPoint + "");
                                                parent.appServiceDataMgr.updateUserData();
                                            }
                                        }
                                    }
                                }
                                parent.doneDataCallback(EVENT_QUERYPOINT, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.HAVE_UPLOAD_BP_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_HAVE_UPLOAD_BH, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.UPLOAD_BASE_PH_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_UPLOAD_BASE_PH, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.UPLOAD_FRESH_PH_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_SCAN_FOR_LOGIN, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        } else if (cmd instanceof CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD) {
                            if (report != null) {
                                parent.doneDataCallback(EVENT_SET_FACE_LOGIN_STATUS, cmd.getTag(), report.getZADataResultCode(), report.getZADataResultMsg(), report.getObj());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Links the handler back to this instance so handleMessage can reach doneDataCallback and
     * appServiceDataMgr.
     */
    public ServiceDataMgrVersion110() {
        mMainThreadHandler.setOutParent(this);
    }

    @Override public void initData(IModuleBase moduleBase, Context context) {
        super.initData(moduleBase, context);
        appServiceDataMgr = getAppServiceDataMgr();
    }

    /**
     * Runs for each finished command. Only commands in NORMAL state with a non-null result are
     * forwarded; the others produce no event. The result is cast to ZAHttpResult, and the command
     * is attached to it so the handler can tell which request it answers. Posting through the
     * handler moves delivery onto the handler's thread.
     */
    @Override public void onCommandExeCompleteCallback(int indexOfExecutor, OperationCommand cmd) {

        if (cmd.getState() == OperationCommand.CommandState.NORMAL) {

            Object report = cmd.getExecutorResult();
            if (report != null) {
                ZAHttpResult result = (ZAHttpResult) report;
                result.setExtraObj(cmd);
                Message msg = mMainThreadHandler.obtainMessage(MSG_COMMAND_RESULT);
                msg.obj = result;
                msg.arg1 = cmd.getID();
                msg.sendToTarget();
            }
        }
    }

    //预告、原生列表
    public void getPreKillProductList(String currentPage, String PageSize) {
        // Page values are passed on as the given strings. Query type "0" selects this list, and
        // the result arrives as EVENT_GET_PRE_KILL_PRODUCT_LIST.
        CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD cmd = new CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setCurPage(currentPage);
        cmd.setPageSize(PageSize);
        cmd.setQueryType("0");
        addCommandToAppMainService(cmd);
    }
    public void getOldKillProductList(String currentPage, String PageSize) {
        // Same command as getPreKillProductList but with query type "1", which the handler turns
        // into EVENT_GET_OLD_KILL_PRODUCT_LIST.
        CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD cmd = new CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setCurPage(currentPage);
        cmd.setPageSize(PageSize);
        cmd.setQueryType("1");
        addCommandToAppMainService(cmd);
    }

    //已开奖列表
    public void getWinnerList(String productId) {
        // The result arrives as EVENT_GET_WINNER_LIST with the command's tag.
        CommandsVersion110.GET_WINNER_LIST_CMD cmd = new CommandsVersion110.GET_WINNER_LIST_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setProductId(productId);
        addCommandToAppMainService(cmd);
    }

    //产品详情
    public void getGoodDetail(String seckillId) {
        CommandsVersion110.GOOD_DETAIL_CMD cmd = new CommandsVersion110.GOOD_DETAIL_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        cmd.setSecKillID(seckillId);
        addCommandToAppMainService(cmd);
    }

    //抢险产品列表
    public void getYiYuanProductList() {
        CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD cmd = new CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    //抢一元保险
    public void seckilling(String seckillId) {
        CommandsVersion110.SECKILLING_CMD cmd = new CommandsVersion110.SECKILLING_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        cmd.setSeckillId(seckillId);
        addCommandToAppMainService(cmd);
    }

    //预告提醒
    public void remindMe(String seckillId, String remindType) {
        CommandsVersion110.REMINDME_CMD cmd = new CommandsVersion110.REMINDME_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        cmd.setSeckillId(seckillId);
        cmd.setRemindType(remindType);
        addCommandToAppMainService(cmd);
    }

    //物流信息
    public void getOrderInfo(String orderNo) {
        CommandsVersion110.GETORDERINFO_CMD cmd = new CommandsVersion110.GETORDERINFO_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        cmd.setOrderNo(orderNo);
        addCommandToAppMainService(cmd);
    }

    //保存收货地址数据
    public void saveOrder(OrderInfo orderInfo) {
        // The order is first serialized to JSON with the shared Gson instance, and the command
        // carries that string rather than the object.
        String arrayToJson = GsonUtil.gson.toJson(orderInfo);
        CommandsVersion110.SAVEORDER_CMD cmd = new CommandsVersion110.SAVEORDER_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        cmd.setOrderInfo(arrayToJson);
        addCommandToAppMainService(cmd);
    }

    public void seckillOrderList() {
        // Carries no parameters beyond the token and sign data; the result arrives as
        // EVENT_SECKILLORDERLIST.
        CommandsVersion110.SECKILLORDERLIST_CMD cmd = new CommandsVersion110.SECKILLORDERLIST_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    //我的积分
    public void queryPoint(String pageNo, String pageSize) {
        // The result is reported as EVENT_QUERYPOINT only after the handler has tried to update
        // the cached points total.
        CommandsVersion110.QueryPoint_CMD cmd = new CommandsVersion110.QueryPoint_CMD();
        cmd.pageNo = pageNo;
        cmd.pageSize = pageSize;
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    //基准照上传
    public void uploadBasePhoto(String file) {
        // The file argument is stored on the command as given; the result arrives as
        // EVENT_UPLOAD_BASE_PH.
        CommandsVersion110.UPLOAD_BASE_PH_CMD cmd = new CommandsVersion110.UPLOAD_BASE_PH_CMD();
        cmd.file = file;
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    //是否有基准照CMD
    public void haveUploadBP() {
        // The reply arrives as EVENT_HAVE_UPLOAD_BH.
        CommandsVersion110.HAVE_UPLOAD_BP_CMD cmd = new CommandsVersion110.HAVE_UPLOAD_BP_CMD();
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    //新鲜照上传
    public void uploadFreshPhoto(String file, String phoneNo) {
        // The phone number travels with the photo, and the result comes back as
        // EVENT_SCAN_FOR_LOGIN.
        CommandsVersion110.UPLOAD_FRESH_PH_CMD cmd = new CommandsVersion110.UPLOAD_FRESH_PH_CMD();
        cmd.file = file;
        cmd.phoneNo = phoneNo;
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        addCommandToAppMainService(cmd);
    }

    public void setFaceLoginStatus(String status) {
        CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD cmd = new CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD();
        cmd.status = status;
        cmd.setUserToken(appServiceDataMgr.getUserToken());
        cmd.setSignData(appServiceDataMgr.getSignData());
        // The requested status doubles as the tag, so the EVENT_SET_FACE_LOGIN_STATUS callback
        // tells the listener which status was asked for.
        cmd.setTag(status);
        addCommandToAppMainService(cmd);
    }


}
