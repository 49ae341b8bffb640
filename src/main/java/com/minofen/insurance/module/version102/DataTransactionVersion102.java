/*
 * Turns a command object into the matching IAppDataTransaction request and returns that call's
 * ZAHttpResult. transferCommand tests the command's class through a chain of instanceof checks,
 * casts it, and passes the user token and the command's fields to exactly one call. The
 * IAppDataTransaction is supplied once at construction and used for every command;
 * ModuleBaseVersion102 builds this object with the application's data transaction. A null command,
 * or a class with no branch, yields null rather than an exception, so callers must check the
 * result.
 */
package com.minofen.insurance.module.version102;

import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;

public class DataTransactionVersion102 implements IModuleDataTransaction {

    /**
     * Target of every request. It is set only in the constructor, so a null passed there fails
     * with a NullPointerException on the first command that reaches a branch.
     */
    IAppDataTransaction dataTransaction;


    public DataTransactionVersion102(IAppDataTransaction data) {
        dataTransaction = data;
    }

    /**
     * Every command class in CommandsVersion102 extends BasicOperationCommand directly, so at most
     * one branch matches and the order of the checks does not change the result. A future subclass
     * of an existing command would be caught by its parent's branch unless it is tested first.
     */
    @Override
    public ZAHttpResult transferCommand(BasicOperationCommand cmd) {
        // Stays null unless one of the branches below assigns it.
        ZAHttpResult result = null;
        if (cmd != null) {
            if (cmd instanceof CommandsVersion102.CENTER_PRODUCT_CMD) {
                // No cast is needed here because only the base-class user token is used.
                result = dataTransaction.getCenterProductList(cmd.getUserToken());
            } else if (cmd instanceof CommandsVersion102.QUERY_MYPOLICY_CMD) {
                CommandsVersion102.QUERY_MYPOLICY_CMD cmd1 = (CommandsVersion102.QUERY_MYPOLICY_CMD) cmd;
                result = dataTransaction.queryMyPolicy(cmd.getUserToken(), cmd1.signData, cmd1.policyType);
            } else if (cmd instanceof CommandsVersion102.GET_MAJORPRODUCT_CMD) {
                CommandsVersion102.GET_MAJORPRODUCT_CMD cmd1 = (CommandsVersion102.GET_MAJORPRODUCT_CMD) cmd;
                // The cast is not required for getUserToken, which the base class already
                // provides. The call behaves the same as the uncast branches.
                result = dataTransaction.getMajorProduct(cmd1.getUserToken());
            } else if (cmd instanceof CommandsVersion102.GET_RECOMMENDPRODUCT_CMD) {
                result = dataTransaction.getRecommendProduct(cmd.getUserToken());
            } else if (cmd instanceof CommandsVersion102.DiscoverResource_CMD) {
                // Called with no arguments, so the user token on this command is not sent.
                result = dataTransaction.getDiscoverResource();
            } else if (cmd instanceof CommandsVersion102.QUERY_MYCLAIMS_CMD) {
                CommandsVersion102.QUERY_MYCLAIMS_CMD cmd1 = (CommandsVersion102.QUERY_MYCLAIMS_CMD) cmd;
                result = dataTransaction.queryMyClaims(cmd1.getUserToken(), cmd1.signData, cmd1.claimStatus);
            } else if (cmd instanceof CommandsVersion102.SEARCH_POLICY_CMD) {
                CommandsVersion102.SEARCH_POLICY_CMD cmd1 = (CommandsVersion102.SEARCH_POLICY_CMD) cmd;
                // The only branch that does not pass cmd.getUserToken(); the search uses just the
                // four query fields.
                result = dataTransaction.searchPolicy(cmd1.queryKey,cmd1.insurantName,cmd1.insurantCertificateType,cmd1.insurantCertificateNo);
            } else if (cmd instanceof CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD) {
                CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD cmd1 = (CommandsVersion102.GET_CLAIMPOLICY_COUNT_CMD) cmd;
                result = dataTransaction.queryUserClaimPolicyCount(cmd1.getUserToken(), cmd1.signData);
            } else if (cmd instanceof CommandsVersion102.STEPSEARCH_CMD) {
                CommandsVersion102.STEPSEARCH_CMD cmd1 = (CommandsVersion102.STEPSEARCH_CMD) cmd;
                // Passes stepSignData where the other step and sign-based calls pass signData.
                result = dataTransaction.stepSearch(cmd1.getUserToken(), cmd1.stepSignData, cmd1.startTime, cmd1.endTime);
            } else if (cmd instanceof CommandsVersion102.SYNCSTEPINFO_CMD) {
                CommandsVersion102.SYNCSTEPINFO_CMD cmd1 = (CommandsVersion102.SYNCSTEPINFO_CMD) cmd;
                result = dataTransaction.syncStepInfo(cmd1.getUserToken(), cmd1.signData, cmd1.stepInfos);
            } else if (cmd instanceof CommandsVersion102.GET_IVR_CMD) {
                CommandsVersion102.GET_IVR_CMD cmd1 = (CommandsVersion102.GET_IVR_CMD) cmd;
                result = dataTransaction.getIVRCallNumber(cmd1.getUserToken(), cmd1.signData);
            } else if (cmd instanceof CommandsVersion102.GET_FAQ_CMD) {
                CommandsVersion102.GET_FAQ_CMD cmd1 = (CommandsVersion102.GET_FAQ_CMD) cmd;
                result = dataTransaction.getFAQInfo(cmd1.getUserToken(), cmd1.signData);
            } else if (cmd instanceof CommandsVersion102.POLICY_DETAIL_CMD) {
                CommandsVersion102.POLICY_DETAIL_CMD cmd1 = (CommandsVersion102.POLICY_DETAIL_CMD) cmd;
                // Argument order is token, signData, then policyId. That differs from the order in
                // which the fields are declared, so check it when editing either side.
                result = dataTransaction.getPolicyDetail(cmd1.getUserToken(), cmd1.signData, cmd1.policyId);
            } else if (cmd instanceof CommandsVersion102.HeadPicUpLoad_CMD) {
                CommandsVersion102.HeadPicUpLoad_CMD cmd1 = (CommandsVersion102.HeadPicUpLoad_CMD) cmd;
                // file and signData are read as package-private fields rather than through the
                // getter, which works only because both classes share this package.
                result = dataTransaction.headPicUpload(cmd1.getUserToken(), cmd1.signData, cmd1.file);
            } else if (cmd instanceof CommandsVersion102.InitCenterRenew_CMD) {
                CommandsVersion102.InitCenterRenew_CMD cmd1 = (CommandsVersion102.InitCenterRenew_CMD) cmd;
                result = dataTransaction.initCenterRenew(cmd1.getUserToken(), cmd1.signData);
            }
        }

        // Null here means either a null command or a type not handled above. The caller cannot
        // tell these cases apart from this value alone.
        return result;
    }

}
