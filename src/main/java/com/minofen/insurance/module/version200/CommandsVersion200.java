/*
 * Defines request commands, each a subclass of BasicOperationCommand identified by an integer id
 * built from a common base of 2000. A caller creates a command and fills its public fields. The
 * command's toZAParcelData then collects those fields into an ordered list of strings, passes it
 * to setCmdParams, and returns whatever the inherited toZAParcelData produces. Most constructors
 * also set a target address from HostUrls. The two generic commands instead take a tag and URL
 * from the caller and carry a map serialized through GsonUtil. No mutable state is declared at the
 * outer level, so each command instance holds only its own fields, which must be filled before
 * toZAParcelData is called.
 */
package com.minofen.insurance.module.version200;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.appcore.ZAParcel;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;
import com.minofen.insurance.module.BasicOperationCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only package-private id constants and public static nested command classes; it declares no
 * instance members of its own.
 */
public class CommandsVersion200 {

    /**
     * Every id is CMD_BASEID plus an offset. The offsets run from 2 to 51 and each is used once,
     * so ids span 2002 to 2051; for example, CMD_GetReporting_ID is 2000 + 2 = 2002. Changing the
     * base shifts every id together.
     */
    static final int CMD_BASEID = 2000;

    //上报接口
    static final int CMD_GetReporting_ID = CMD_BASEID + 2;

    /**
     * Id 2003, passed to the parent constructor by CMD_Report.
     */
    static final int CMD_Report_ID = CMD_BASEID + 3;

    static final int CMD_ADD_CAR_ID = CMD_BASEID +4;
    static final int CMD_Support_City_ID = CMD_BASEID + 5;// 支持的城市
    static final int CMD_VehiclePeccancyIndex_ID = CMD_BASEID + 6;// 违章首页
    static final int CMD_VehiclePeccancyDetail_ID = CMD_BASEID + 7;// 违章详情
    /**
     * Declaration order does not follow numeric order: this line uses offset 12, and the next uses
     * 8. Offsets 9, 10 and 11 are declared further down the file, so check the whole list before
     * picking a new offset, or two commands could end up with the same id.
     */
    static final int CMD_GetMyGuarantee_ID = CMD_BASEID + 12;// 获取用户担保card
    static final int CMD_RenewCarPolicy_ID = CMD_BASEID + 8;// 续保
    static final int CMD_QueryGuaranteeInfo_ID = CMD_BASEID + 13;// 查询担保的一些信息

    static final int CMD_MyGuaranteeTaskInfo_ID = CMD_BASEID + 14;// 今日任务

    static final int CMD_MyAchievement_ID = CMD_BASEID + 15;// 我的担保成绩
    static final int CMD_MyWalk_ID = CMD_BASEID + 16;
    static final int CMD_GuaranteeDetail_ID = CMD_BASEID + 17;// 担保详情
    static final int CMD_GuaranteeEquity_ID = CMD_BASEID + 18;// 担保权益
    static final int CMD_GuaranteeScoreDetail_ID = CMD_BASEID + 19;// 担保分数详情
    static final int CMD_QueryGuaranteeWay_ID = CMD_BASEID + 20;// 担保方式
    static final int CMD_SyncGuarantee_ID = CMD_BASEID + 21;// 同步担保信息
    static final int CMD_Achievement_ID = CMD_BASEID + 22;// 获取成绩信息
    static final int CMD_AUTO_REPORT_ID = CMD_BASEID + 23;//自动上报

    static final int CMD_SYNCACCOUNTINFO = CMD_BASEID + 24;//同步帐号基本信息

    static final int CMD_GET_CLAIM_DETAIL_ID = CMD_BASEID + 25;//获取理赔案件详情

    static final int CMD_Car_Summary_InfoV2_ID = CMD_BASEID + 26;

    static final int CMD_Car_Illegal_Record_ID = CMD_BASEID + 27;//车辆违章明细

    /**
     * Id 2028 is shared by every CommonCommand instance, so the id alone does not tell generic
     * requests apart; only the tag and URL given to the constructor differ.
     */
    static final int CMD_COMMON_COMMAND_ID = CMD_BASEID + 28;

    static final int CMD_MAIN_CMS_ID = CMD_BASEID + 29;
    static final int CMD_MAIN_FINANCE_ID = CMD_BASEID + 30;
    static final int CMD_RECIPIENT_ADDRESS_ID = CMD_BASEID + 31;//收货地址列表
    static final int CMD_ADD_ADDRESS_ID = CMD_BASEID + 32;
    static final int CMD_DELETE_ADDRESS_ID = CMD_BASEID + 33;
    static final int CMD_EDIT_ADDRESS_ID = CMD_BASEID + 34;

    static final int CMD_GET_MEDAL_LIST = CMD_BASEID + 35;
    static final int CMD_GET_MEDAL = CMD_BASEID + 36;

    static final int CMD_GET_FRESH_USER_INFO = CMD_BASEID + 37;
    static final int CMD_UPLOAD_FACEDETECT_RESULT = CMD_BASEID + 38;

    static final int CMD_GET_MINE_INFO = CMD_BASEID + 39;		// 获取我的信息
    static final int CMD_GET_MINE_MENU_INFO = CMD_BASEID + 40;	// 获取我的界面数据
    static final int CMD_INIT_MINE_MENU_INFO = CMD_BASEID + 41;	// 初始化我的界面数据

    /**
     * Offset 43 is declared before 44 and 42, but the values are still 2043, 2044 and 2042, so the
     * id matches the offset, not the line position.
     */
    static final int CMD_GET_THREE_GOOD_CAR_OWNE_RIGHT = CMD_BASEID + 43;	// 获取三好车主权益

    static final int CMD_USER_ID_AUTHENCATION = CMD_BASEID + 44;	// 用户身份认证
    static final int CMD_ACTIVE_DEVICE = CMD_BASEID + 42;			// 移动设备激活

    static final int CMD_GET_USER_AUTHENDCATION_STYLE = CMD_BASEID + 45;	// 获取用户认证方式

    static final int CMD_QUERY_POLICY = CMD_BASEID + 46;

    static final int CMD_QUERY_INS_STATUS = CMD_BASEID + 47;	// 获取保单状态信息
    static final int CMD_UPLOAD_XG_INFO = CMD_BASEID + 48;

    /**
     * Id 2049 plays the same role for EncryptionCommonCommand that 2028 plays for CommonCommand.
     */
    static final int CMD_ENCRYPTION_COMMON_COMMAND_ID = CMD_BASEID + 49;

    /**
     * Offsets 50 and 51 give 2050 and 2051, the highest ids in use.
     */
    static final int CMD_GET_LENDING_PRD = CMD_BASEID + 50;
    static final int CMD_GET_PAY_STATE = CMD_BASEID + 51;





    /**
     * The constructor sets only the id 2003 and no URL, unlike most commands further down, which
     * call setUrl.
     */
    public static class CMD_Report extends BasicOperationCommand{
        public CMD_Report(){
            super(CMD_Report_ID);
        }

        public String	caseInfo;			//(String)报案信息

        public String	signData;			//签名结果

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(caseInfo);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Sets only the id 2006; no URL is assigned in this constructor.
     */
    public static class CMD_VehiclePeccancyIndex extends BasicOperationCommand{
        public CMD_VehiclePeccancyIndex(){
            super(CMD_VehiclePeccancyIndex_ID);
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }



    /**
     * The only fixed command here with a field that is left out when null.
     */
    public static class CMD_VehiclePeccancyDetail extends BasicOperationCommand {
        public CMD_VehiclePeccancyDetail(){
            super(CMD_VehiclePeccancyDetail_ID);
        }

        public String month;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            if (month != null){
                data.add(month);
            }
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2005, no URL, one entry: [signData].
     */
    public static class CMD_Support_City extends BasicOperationCommand{
        public CMD_Support_City(){
            super(CMD_Support_City_ID);
        }
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2002, no URL, one entry: [signData].
     */
    public static class CMD_GetReporting extends BasicOperationCommand{
        public CMD_GetReporting(){
            super(CMD_GetReporting_ID);
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2004, with no URL set here.
     */
    public static class CMD_Add_Car extends BasicOperationCommand{
        public CMD_Add_Car(){
            super(CMD_ADD_CAR_ID);
        }

        public String signData;
        public String itemInfo;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(itemInfo);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2008, no URL; the list is just [signData].
     */
    public static class CMD_RenewCarPolicy extends BasicOperationCommand {
        public CMD_RenewCarPolicy(){
            super(CMD_RenewCarPolicy_ID);
        }

        public String signData;
        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * The constructor sets the id 2012 first, then the URL from HostUrls.getMyGuaranteeUrl(), so
     * the address is fixed at construction time.
     */
    public static class CMD_GetMyGuarantee extends BasicOperationCommand{
        public CMD_GetMyGuarantee(){
            super(CMD_GetMyGuarantee_ID);

            setUrl(HostUrls.getMyGuaranteeUrl());
        }
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Refers to CMD_InitPersonalCenterRenew_ID, which is declared below this class. Because it is
     * a compile-time constant (2009), its position in the file does not change the value used
     * here.
     */
    public static class CMD_InitPersonalCenterRenew extends BasicOperationCommand {
        public CMD_InitPersonalCenterRenew(){
            super(CMD_InitPersonalCenterRenew_ID);
        }
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Offsets 9, 10 and 11 (ids 2009 to 2011) fill the gap between 8 and 12 in the block above.
     */
    static final int CMD_InitPersonalCenterRenew_ID = CMD_BASEID + 9;
    static final int CMD_GETEXERCISEINFO_ID = CMD_BASEID + 10;
    static final int CMD_GETEXERCISEVIDEOLIST_ID = CMD_BASEID + 11;



    /**
     * Id 2013, URL from HostUrls.getQueryGuaranteeInfoUrl().
     */
    public static class CMD_QueryGuaranteeInfo extends BasicOperationCommand{
        public CMD_QueryGuaranteeInfo(){
            super(CMD_QueryGuaranteeInfo_ID);

            setUrl(HostUrls.getQueryGuaranteeInfoUrl());
        }
        public String queryType;
        public String queryStartDate;
        public String queryEndDate;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(queryType);
            data.add(queryStartDate);
            data.add(queryEndDate);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2014, URL from HostUrls.getMyGuaranteeTaskInfoUrl().
     */
    public static class CMD_MyGuaranteeTaskInfo extends BasicOperationCommand{
        public CMD_MyGuaranteeTaskInfo(){
            super(CMD_MyGuaranteeTaskInfo_ID);
            setUrl(HostUrls.getMyGuaranteeTaskInfoUrl());
        }
        public String queryType;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(queryType);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2015, URL from HostUrls.getMyAchievementUrl().
     */
    public static class CMD_MyAchievement extends BasicOperationCommand{
        public CMD_MyAchievement(){
            super(CMD_MyAchievement_ID);
            setUrl(HostUrls.getMyAchievementUrl());
        }
        public String queryType;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(queryType);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2016, URL from HostUrls.getMyWalkUrl(); the list is [signData].
     */
    public static class CMD_MyWalk extends BasicOperationCommand {
        public CMD_MyWalk(){
            super(CMD_MyWalk_ID);
            setUrl(HostUrls.getMyWalkUrl());
        }
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2010, URL from HostUrls.getExerciseInfoUrl(); the list is [signData].
     */
    public static class CMD_GetExerciseInfo extends BasicOperationCommand {
        public CMD_GetExerciseInfo(){
            super(CMD_GETEXERCISEINFO_ID);
            setUrl(HostUrls.getExerciseInfoUrl());
        }
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2021, URL from HostUrls.getSyncGuaranteeUrl().
     */
    public static class CMD_SyncGuarantee extends BasicOperationCommand {
        public CMD_SyncGuarantee(){
            super(CMD_SyncGuarantee_ID);
            setUrl(HostUrls.getSyncGuaranteeUrl());
        }
        public String syncData;
        public String signData;


        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(syncData);

            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2022, URL from HostUrls.getAchievementUrl().
     */
    public static class CMD_Achievement extends BasicOperationCommand{

        public CMD_Achievement(){
            super(CMD_Achievement_ID);
            setUrl(HostUrls.getAchievementUrl());
        }

        public String queryType;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(queryType);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2011, URL from HostUrls.getExerciseVideoUrl(); the list is [signData].
     */
    public static class CMD_GetExerciseVideoList extends BasicOperationCommand {
        public CMD_GetExerciseVideoList(){
            super(CMD_GETEXERCISEVIDEOLIST_ID);

            setUrl(HostUrls.getExerciseVideoUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2023, with no URL set in the constructor.
     */
    public static class CMD_AutoReport extends BasicOperationCommand {
        public CMD_AutoReport(){
            super(CMD_AUTO_REPORT_ID);
        }

        public String signData;
        public String policyId;	//保单id

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(policyId);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Constructed with CMD_SYNCACCOUNTINFO (2024), URL from HostUrls.getSyncAccountInfoUrl().
     */
    public static class CMD_syncAccountInfo extends BasicOperationCommand {
        public CMD_syncAccountInfo(){
            super(CMD_SYNCACCOUNTINFO);
            setUrl(HostUrls.getSyncAccountInfoUrl());
        }

        public String signData;
        public String type;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add( type);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2020, URL from HostUrls.getQueryGuaranteeWayUrl(); the list is [signData].
     */
    public static class CMD_QueryGuaranteeWay extends BasicOperationCommand{
        public CMD_QueryGuaranteeWay(){
            super(CMD_QueryGuaranteeWay_ID);

            setUrl(HostUrls.getQueryGuaranteeWayUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }




    /**
     * Id 2019, URL from HostUrls.getGuaranteeScoreDetailUrl().
     */
    public static class CMD_GuaranteeScoreDetail extends BasicOperationCommand{
        public CMD_GuaranteeScoreDetail(){
            super(CMD_GuaranteeScoreDetail_ID);

            setUrl(HostUrls.getGuaranteeScoreDetailUrl());
        }

        public String page;
        public String size;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(page);
            data.add(size);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2018, URL from HostUrls.getGuaranteeEquityUrl().
     */
    public static class CMD_GetGuaranteeEquity extends BasicOperationCommand{
        public CMD_GetGuaranteeEquity(){
            super(CMD_GuaranteeEquity_ID);

            setUrl(HostUrls.getGuaranteeEquityUrl());
        }

        public String queryType;
        public String guaranteeLevel;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(guaranteeLevel);
            data.add(queryType);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2017, URL from HostUrls.getGuaranteeDetailUrl().
     */
    public static class CMD_GetGuaranteeDetail extends BasicOperationCommand{
        public CMD_GetGuaranteeDetail(){
            super(CMD_GuaranteeDetail_ID);

            setUrl(HostUrls.getGuaranteeDetailUrl());
        }

        public String guaranteeLevel;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(guaranteeLevel);
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2025, URL from HostUrls.getClaimDetailUrl().
     */
    public static class CMD_GET_CLAIM_DETAIL extends BasicOperationCommand {

        public CMD_GET_CLAIM_DETAIL() {
            super(CMD_GET_CLAIM_DETAIL_ID);

            setUrl(HostUrls.getClaimDetailUrl());
        }

        public String	signData;
        public String	claimId;		//理赔案件id

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(claimId);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2029, URL from HostUrls.getCMS().
     */
    public static class CMD_GET_CMS extends BasicOperationCommand {


        public CMD_GET_CMS() {
            super(CMD_MAIN_CMS_ID);

            setUrl(HostUrls.getCMS());
        }



        public String signData;
        public String bannerCode;
        public String isNeedPage;
        public String pageSize;
        public String currentPage;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(bannerCode);
            data.add(signData);
            data.add(isNeedPage);
            data.add(pageSize);
            data.add(currentPage);

            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2030, URL from HostUrls.getMainFinance(); the list is [signData].
     */
    public static class CMD_GET_FINANCE extends BasicOperationCommand {

        public CMD_GET_FINANCE() {
            super(CMD_MAIN_FINANCE_ID);

            setUrl(HostUrls.getMainFinance());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2031, URL from HostUrls.getRecipientAdressListUrl(); the list is [signData].
     */
    public static class CMD_RecipientAddressList extends BasicOperationCommand{ //收货地址列表
        public CMD_RecipientAddressList(){
            super(CMD_RECIPIENT_ADDRESS_ID);
            setUrl(HostUrls.getRecipientAdressListUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2032, URL from HostUrls.getAddAddressUrl(). The address travels in the data field, not in
     * separate string fields.
     */
    public static class CMD_AddAdrress extends BasicOperationCommand{
        public CMD_AddAdrress(){
            super(CMD_ADD_ADDRESS_ID);
            setUrl(HostUrls.getAddAddressUrl());
        }

        public MyRecipientAddressData data;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(data.reciveName);
            data1.add(data.phoneNo);
            data1.add(data.zipCode);
            data1.add(data.provinceCode);
            data1.add(data.cityCode);
            data1.add(data.countryCode);
            data1.add(data.address);
            data1.add(data.defaultAddress);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2034, URL from HostUrls.getEditAddressUrl().
     */
    public static class CMD_EditAdrress extends BasicOperationCommand{
        public CMD_EditAdrress(){
            super(CMD_EDIT_ADDRESS_ID);
            setUrl(HostUrls.getEditAddressUrl());
        }

        public MyRecipientAddressData data;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(data.reciveName);
            data1.add(data.phoneNo);
            data1.add(data.zipCode);
            data1.add(data.provinceCode);
            data1.add(data.cityCode);
            data1.add(data.countryCode);
            data1.add(data.address);
            data1.add(data.defaultAddress);
            data1.add(data.defaultAddChangeFlag);
            data1.add(data.reciveAddressId);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2033, URL from HostUrls.getDeleteAddressUrl().
     */
    public static class CMD_DeleteAddress extends BasicOperationCommand{
        public CMD_DeleteAddress(){
            super(CMD_DELETE_ADDRESS_ID);
            setUrl(HostUrls.getDeleteAddressUrl());
        }

        public String reciveAddressId;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(reciveAddressId);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Generic command: the caller supplies the tag and URL, so one class serves any endpoint under
     * the single id 2028. The constructor stores the tag through setTag before setting the URL.
     */
    public static class CommonCommand extends BasicOperationCommand {

        public CommonCommand(Object tag, String url) {
            super(CMD_COMMON_COMMAND_ID);
            super.setTag(tag);
            setUrl(url);
        }

        /**
         * A raw HashMap, so keys and values of any type can be put in; the whole map becomes one
         * string entry when the parcel is built.
         */
        public HashMap params;
        public Class reponseClass;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            if (params != null){
                data1.add(GsonUtil.gson.toJson(params));
            }
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2035, URL from HostUrls.getMedalListUrl(); the list is [signData].
     */
    public static class CMD_GET_Medal_List extends BasicOperationCommand {
        public CMD_GET_Medal_List(){
            super(CMD_GET_MEDAL_LIST);
            setUrl(HostUrls.getMedalListUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2036, URL from HostUrls.getMedalUrl().
     */
    public static class CMD_GET_Medal extends BasicOperationCommand {
        public CMD_GET_Medal(){
            super(CMD_GET_MEDAL);
            setUrl(HostUrls.getMedalUrl());
        }

        public String signData;
        public String medalCode;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(medalCode);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2037, URL from HostUrls.getFreshUserUrl().
     */
    public static class CMD_Get_Fresh_User_Info extends BasicOperationCommand {
        public CMD_Get_Fresh_User_Info(){
            super(CMD_GET_FRESH_USER_INFO);
            setUrl(HostUrls.getFreshUserUrl());
        }

        public String signData;
        public String productType;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(productType);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2038, URL from HostUrls.getUploadFaceDetectResultUrl().
     */
    public static class uploadFaceDetectResult_CMD extends BasicOperationCommand {
        public uploadFaceDetectResult_CMD(){
            super(CMD_UPLOAD_FACEDETECT_RESULT);
            setUrl(HostUrls.getUploadFaceDetectResultUrl());
        }
        public String signData;
        public String file;
        public String operationId;
        public String sessionId;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(file);
            data1.add(operationId);
            data1.add(sessionId);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    //我的 信息
    public static class CMD_Get_MINE_INFO extends BasicOperationCommand{
        /**
         * Id 2039, URL from HostUrls.getMineInfoUrl(); the list is [signData].
         */
        public CMD_Get_MINE_INFO() {
            super(CMD_GET_MINE_INFO);
            setUrl(HostUrls.getMineInfoUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2040, URL from HostUrls.getMineMenuInfoUrl(); the list is [signData].
     */
    public static class CMD_Get_MINE_MENU_INFO extends BasicOperationCommand{
        public CMD_Get_MINE_MENU_INFO() {
            super(CMD_GET_MINE_MENU_INFO);
            setUrl(HostUrls.getMineMenuInfoUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }


    /**
     * Id 2041, URL from HostUrls.getInitMineMenuUrl().
     */
    public static class CMD_Init_MINE_MENU_INFO extends BasicOperationCommand{
        public CMD_Init_MINE_MENU_INFO() {
            super(CMD_INIT_MINE_MENU_INFO);
            setUrl(HostUrls.getInitMineMenuUrl());
        }

        public String signData;
        public String menuBar;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(menuBar);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    // 获取三好车主权益
    public static class CMD_Get_THREE_GOOD_CAR_ONWER_RIGHT extends BasicOperationCommand{
        /**
         * Id 2043, URL from HostUrls.getThreeGoodCarOwnerUrl(); the list is [signData].
         */
        public CMD_Get_THREE_GOOD_CAR_ONWER_RIGHT() {
            super(CMD_GET_THREE_GOOD_CAR_OWNE_RIGHT);
            setUrl(HostUrls.getThreeGoodCarOwnerUrl());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2044, URL from HostUrls.getUserIdAuthenticaitonUrl().
     */
    public static class UserAuthentication_CMD extends BasicOperationCommand{
        public UserAuthentication_CMD() {
            super(CMD_USER_ID_AUTHENCATION);
            setUrl(HostUrls.getUserIdAuthenticaitonUrl());
        }

        public String signData;
        public String requestParam;
        public String loginName;
        public String smsType;
        public String priority;
        public String step;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(loginName);
            data1.add(requestParam);
            data1.add(smsType);
            data1.add(priority);
            data1.add(step);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2042, URL from HostUrls.getActiveDeviceUrl().
     */
    public static class CMD_ACTIVE_DEVICE extends BasicOperationCommand{
        public CMD_ACTIVE_DEVICE() {
            super(CMD_ACTIVE_DEVICE);
            setUrl(HostUrls.getActiveDeviceUrl());
        }

        public String signData;
        public String deviceInfo;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(deviceInfo);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2045, URL from HostUrls.getGetUserAuthenticationFromsUrl().
     */
    public static class GetUserAuthenticationStyle_CMD extends BasicOperationCommand{
        public GetUserAuthenticationStyle_CMD() {
            super(CMD_GET_USER_AUTHENDCATION_STYLE);
            setUrl(HostUrls.getGetUserAuthenticationFromsUrl());
        }
        public String signData;
        public String loginName;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(loginName);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2046, URL from HostUrls.queryPolicyList().
     */
    public static class CMD_QUERY_POLICY_LIST extends BasicOperationCommand{
        public CMD_QUERY_POLICY_LIST(){
            super(CMD_QUERY_POLICY);
            setUrl(HostUrls.queryPolicyList());
        }
        public String signData;
        public String currentPage;
        public String pageSize;
        public String policyType;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            data1.add(currentPage);
            data1.add(pageSize);
            data1.add(policyType);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2047, URL from HostUrls.getQueryInsuranceStatus().
     */
    public static class CMD_QUERY_INSURANCE_STATUS extends BasicOperationCommand{
        public CMD_QUERY_INSURANCE_STATUS(){
            super(CMD_QUERY_INS_STATUS);
            setUrl(HostUrls.getQueryInsuranceStatus());
        }
        public String signData;
        public String insurances;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(signData);
            data.add(insurances);
            setCmdParams(data);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2048, URL from HostUrls.uploadXGInformation(). Of the command classes in this file, this
     * is the only one with no signData field.
     */
    public static class CMD_Upload_XG_Data extends BasicOperationCommand{
        public CMD_Upload_XG_Data(){
            super(CMD_UPLOAD_XG_INFO);
            setUrl(HostUrls.uploadXGInformation());
        }
        public String xgToken;
        public String xgAccountId;
        @Override
        public ZAParcel toZAParcelData() {
            List<String> data = new ArrayList<>();
            data.add(xgToken);
            data.add(xgAccountId);

            setCmdParams(data);
            return super.toZAParcelData();
        }
    }


    /**
     * Identical in shape to CommonCommand; within this file, the id 2049 is the only difference.
     */
    public static class EncryptionCommonCommand extends BasicOperationCommand {

        public EncryptionCommonCommand(Object tag, String url) {
            super(CMD_ENCRYPTION_COMMON_COMMAND_ID);
            super.setTag(tag);
            setUrl(url);
        }

        public HashMap params;
        public Class reponseClass;
        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            if (params != null){
                data1.add(GsonUtil.gson.toJson(params));
            }
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2050, URL from HostUrls.getLendingProductList(); the list is [signData].
     */
    public static class Get_Lending_Product extends BasicOperationCommand{
        public Get_Lending_Product(){
            super(CMD_GET_LENDING_PRD);
            setUrl(HostUrls.getLendingProductList());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

    /**
     * Id 2051, URL from HostUrls.isHasPayPwd(); the list is [signData].
     */
    public static class GetPayPwdState_CMD extends BasicOperationCommand{
        public GetPayPwdState_CMD(){
            super(CMD_GET_PAY_STATE);
            setUrl(HostUrls.isHasPayPwd());
        }

        public String signData;

        @Override
        public ZAParcel toZAParcelData() {
            List<String> data1 = new ArrayList<>();
            data1.add(signData);
            setCmdParams(data1);
            return super.toZAParcelData();
        }
    }

}
