/*
 * Turns a version-110 command into one IAppDataTransaction call by testing its runtime type
 * against the CommandsVersion110 classes in an else-if chain. Each branch casts the command, pulls
 * the user token and the command-specific fields in the order that call expects, and returns the
 * ZAHttpResult it produces. All the command classes extend BasicOperationCommand directly and none
 * extends another, so at most one branch can match. A null command, or one of a type the chain
 * does not test, gives back null.
 */
package com.minofen.insurance.module.version110;

import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;

/**
 * Package access, so only code in this package can construct it with the IAppDataTransaction it
 * forwards to.
 */
class DataTransactionVersion110 implements IModuleDataTransaction{

    /**
     * Set once by the constructor and used by every branch of transferCommand. If it is null, the
     * failure appears at the first matched command rather than at construction.
     */
    IAppDataTransaction dataTransaction;



    /**
     * 构造方法
     */
    public DataTransactionVersion110(IAppDataTransaction data)
    {
        super();
        dataTransaction = data;
    }

    /**
     * Returns whatever the transaction layer produced for the matched command, with no checking or
     * wrapping here.
     */
    @Override
    public ZAHttpResult transferCommand(BasicOperationCommand cmd) {

        ZAHttpResult httpResult = null;
        // A null command returns null at once, before any type test.
        if(cmd == null){
            return httpResult;
        }


        // getPreSaleList takes the token, curPage, pageSize, then queryType; the getters are
        // called in that order, not in the command's field order.
        if(cmd instanceof CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD) {
            CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD cmd1 = (CommandsVersion110.GET_PRE_KILL_PRODUCT_LIST_CMD) cmd;
            httpResult = dataTransaction.getPreSaleList(cmd1.getUserToken(), cmd1.getCurPage(), cmd1.getPageSize(), cmd1.getQueryType());
         }

       else if (cmd instanceof CommandsVersion110.GET_WINNER_LIST_CMD) {
            CommandsVersion110.GET_WINNER_LIST_CMD cmd1 = (CommandsVersion110.GET_WINNER_LIST_CMD) cmd;
            httpResult = dataTransaction.getWinnerList(cmd1.getUserToken(), cmd1.getProductId());
        }

        else if (cmd instanceof CommandsVersion110.GOOD_DETAIL_CMD) {
            CommandsVersion110.GOOD_DETAIL_CMD cmd1 = (CommandsVersion110.GOOD_DETAIL_CMD) cmd;
            httpResult = dataTransaction.getGoodDetail(cmd1.getUserToken(), cmd1.getSignData(), cmd1.getSecKillID());
        }
        else if (cmd instanceof CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD) {
            CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD cmd1 = (CommandsVersion110.GET_YIYUAN_PRODUCTLIST_CMD) cmd;
            // This call takes no arguments, so the command's token and signData are not read.
            httpResult = dataTransaction.getYiYuanProductList();
        }else if (cmd instanceof CommandsVersion110.SECKILLING_CMD) {
            CommandsVersion110.SECKILLING_CMD cmd1 = (CommandsVersion110.SECKILLING_CMD) cmd;
            httpResult = dataTransaction.seckilling(cmd1.getUserToken(), cmd1.getSignData(),cmd1.getSeckillId());
        }else if (cmd instanceof CommandsVersion110.REMINDME_CMD) {
            CommandsVersion110.REMINDME_CMD cmd1 = (CommandsVersion110.REMINDME_CMD) cmd;
            httpResult = dataTransaction.remindMe(cmd1.getUserToken(), cmd1.getSignData(),cmd1.getSeckillId(),cmd1.getRemindType());
        }else if (cmd instanceof CommandsVersion110.GETORDERINFO_CMD) {
            CommandsVersion110.GETORDERINFO_CMD cmd1 = (CommandsVersion110.GETORDERINFO_CMD) cmd;
            httpResult = dataTransaction.getOrderInfo(cmd1.getUserToken(), cmd1.getSignData(),cmd1.getOrderNo());
        }else if (cmd instanceof CommandsVersion110.SAVEORDER_CMD) {
            CommandsVersion110.SAVEORDER_CMD cmd1 = (CommandsVersion110.SAVEORDER_CMD) cmd;
            httpResult = dataTransaction.saveOrder(cmd1.getUserToken(), cmd1.getSignData(),cmd1.getOrderInfo());
        }else if (cmd instanceof CommandsVersion110.SECKILLORDERLIST_CMD) {
            CommandsVersion110.SECKILLORDERLIST_CMD cmdSk = (CommandsVersion110.SECKILLORDERLIST_CMD) cmd;
            httpResult = dataTransaction.seckillOrderList(cmdSk.getUserToken(),cmdSk.getSignData());
        }else if (cmd instanceof CommandsVersion110.QueryPoint_CMD) {
            CommandsVersion110.QueryPoint_CMD cmd_qPoint = (CommandsVersion110.QueryPoint_CMD) cmd;
            // pageNo and pageSize are read as fields because the command has no getters for them,
            // which works only while both classes share a package.
            httpResult = dataTransaction.queryPoint(cmd_qPoint.getUserToken(), cmd_qPoint.getSignData(),cmd_qPoint.pageNo,cmd_qPoint.pageSize);
        }else if (cmd instanceof CommandsVersion110.UPLOAD_BASE_PH_CMD) {
            CommandsVersion110.UPLOAD_BASE_PH_CMD cmd_puphoto = (CommandsVersion110.UPLOAD_BASE_PH_CMD) cmd;
            // file is a public field on the command and goes last, after the token and signData.
            httpResult = dataTransaction.upLoadBasePhoto(cmd_puphoto.getUserToken(), cmd_puphoto.getSignData(),cmd_puphoto.file);
        }else if (cmd instanceof CommandsVersion110.HAVE_UPLOAD_BP_CMD) {
            CommandsVersion110.HAVE_UPLOAD_BP_CMD cmd_qupinfo = (CommandsVersion110.HAVE_UPLOAD_BP_CMD) cmd;
            httpResult = dataTransaction.haveUploadBP(cmd_qupinfo.getUserToken(), cmd_qupinfo.getSignData());
        }else if (cmd instanceof CommandsVersion110.UPLOAD_FRESH_PH_CMD) {
            CommandsVersion110.UPLOAD_FRESH_PH_CMD cmd_upfpinfo = (CommandsVersion110.UPLOAD_FRESH_PH_CMD) cmd;
            // Argument order is the token, signData, file, then phoneNo.
            httpResult = dataTransaction.upLoadFreshPhoto(cmd_upfpinfo.getUserToken(), cmd_upfpinfo.getSignData(),cmd_upfpinfo.file,cmd_upfpinfo.phoneNo);
        }else if (cmd instanceof CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD) {
            CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD cmd_upfpinfo = (CommandsVersion110.SET_FACE_LOGIN_STATUS_CMD) cmd;
            httpResult = dataTransaction.setFaceLoginStatus(cmd_upfpinfo.getUserToken(), cmd_upfpinfo.getSignData(),cmd_upfpinfo.status);
        }



        // Stays null when no branch matched, so callers must treat null as no result, just as for
        // a null command.
        return httpResult;
    }





}
