/*
 * Sends each of the app's service calls through DataService.post. Each method copies its request's
 * fields into a parameter map under the server's names, takes a URL from HostUrls, ApiEndpoints,
 * UrlConfig or ApiUrls, and builds a callback typed with the expected response class. Replies
 * arrive later through doneDataCallback, under the caller's tag. Calls given a request object pass
 * it along, so the response carries it back; calls given only a tag pass null, so their code-2
 * replies are never resent. The papa calls read the token, contact and warning id held in
 * PapaSettingState at call time.
 */
package com.minofen.insurance.service;

import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.AddAccountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyAir;
import com.minofen.insurance.datatransaction.jsonbeans.BankAccountListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceWithdrawInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountIncomePayoutRecordInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountStateInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AgreementInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonSubmitApplyClaimInfo;
import com.minofen.insurance.datatransaction.jsonbeans.carinsurance.CarInsurance;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCardVer;
import com.minofen.insurance.datatransaction.jsonbeans.BasicInfoFIll;
import com.minofen.insurance.datatransaction.jsonbeans.BindBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordDetailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.MineTabServiceCountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.papa.Papa;
import com.minofen.insurance.module.carinsurance.compnonent.data.CarBrandInfo;
import com.minofen.insurance.module.contact.model.ContactListResponse;
import com.minofen.insurance.module.contact.model.ContactResponse;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;
import com.minofen.base.utils.LocationUtil;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.datatransaction.jsonbeans.QueryCardBin;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunProcedure;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterUnloginInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataServiceV3 extends DataService {

	/**
	 * Created eagerly. The constructor is private, so every caller shares this one object's
	 * callback list and failed-request queue.
	 */
	private static DataServiceV3 instance = new DataServiceV3();

	private DataServiceV3() {
	}

	public static DataServiceV3 getInstance() {
		return instance;
	}

	/**
	 * One of the four calls notifyFreshToken can resend. It is then called again with the same
	 * request object and tag, so the retried reply reaches callbacks the way the first did.
	 */
	public void getTigerApplyDetail(TigerClaimDetail.TigerClaimDetailRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("policyId", request.policyId);
		params.put("claimId", request.claimId);
		post(HostUrls.getTigerApplyDetailUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, TigerClaimDetail.TigerClaimDetailResponse.class));
	}

	/**
	 * Also resendable by notifyFreshToken; picUrlList goes into the map as the request holds it,
	 * beside the four claim fields.
	 */
	public void saveTigerApply(TigerClaimDetail.TigerApplyRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("policyId", request.policyId);
		params.put("reportName", request.reportName);
		params.put("idNo", request.idNo);
		params.put("accidentDate", request.accidentDate);
		params.put("picUrlList", request.picUrlList);
		post(HostUrls.getTigerApplyUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, TigerClaimDetail.TigerApplyResponse.class));
	}

	/**
	 * Resendable as well. picFile goes into the map as the request holds it, beside claimCode and
	 * picType.
	 */
	public void uploadImg(UploadImg.UploadImgRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("claimCode", request.claimCode);
		params.put("picFile", request.picFile);
		params.put("picType", request.picType);
		post(HostUrls.getUploadImgUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, UploadImg.UploadImgResponse.class));
	}
	
	/**
	 * Posts a null parameter map, so nothing but the headers is sent; this is the fourth call
	 * notifyFreshToken resends.
	 */
	public void getClaimEntranceList(ClaimEntrance.ClaimEntranceRequest request){
		post(HostUrls.getClaimEntranceUrl(), null, false,
				generateRequestCallbackWithTag(request.tag, request, ClaimEntrance.ClaimEntranceResponse.class));
	}
	
	/**
	 * The paging fields go as the request holds them, and the reply is a MessageTypeResponse.
	 */
	public void getGetMessageTypeList(MessageCenter.MessageTypeRequest request){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("currPage", request.currPage);
		params.put("isNeedPage", request.isNeedPage);
		params.put("pageSize", request.pageSize);
		post(HostUrls.getMessageTypeUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, MessageCenter.MessageTypeResponse.class));
	}
    
    /**
     * Takes the same paging fields as getGetMessageTypeList, plus messageCode.
     */
    public void getGetMessageList(MessageCenter.MessageListRequest request){
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("currPage", request.currPage);
		params.put("isNeedPage", request.isNeedPage);
		params.put("messageCode", request.messageCode);
		params.put("pageSize", request.pageSize);
		post(HostUrls.getMessageListUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, MessageCenter.MessageListResponse.class));
	}
    
    /**
     * All four operation fields go unchanged, and the reply is a UserOperationResponse.
     */
    public void recordUserOperation(MessageCenter.UserOperationRequest request){
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("materialId", request.materialId);
		params.put("operationKey", request.operationKey);
		params.put("operationType", request.operationType);
		params.put("type", request.type);
		post(HostUrls.getUserOperationUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, MessageCenter.UserOperationResponse.class));
	}
    
    public void claimProcedure(TuiyunProcedure.TuiyunProcedureRequest request){
    	Map<String, Object> params = new HashMap<String, Object>();
		// claimCode is the only parameter.
		params.put("claimCode", request.claimCode);
		post(HostUrls.getClaimProcedureUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, TuiyunProcedure.TuiyunProcedureResponse.class));
	}
    
    public void applyAir(ApplyAir.ApplyAirRequest request){
    	Map<String, Object> params = new HashMap<String, Object>();
		// request.params is nested as one value under the key "params", not spread into the map.
		params.put("params", request.params);
		post(HostUrls.getApplyAirUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, ApplyAir.ApplyAirResponse.class));
	}

	public void getBankList(BankList.BankListRequest request){
		Map<String, Object> params = new HashMap<String, Object>();
		// An empty map is sent with the security flag set, and only the tag is taken from the
		// request.
		post(HostUrls.getBankList(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BankList.BankListRepose.class));
	}

	public void queryCardBin(QueryCardBin.QueryCardBinRequest request){
		Map<String, Object> params = new HashMap<>();
		// Only bankCardNo is sent, without the security flag.
		params.put("bankCardNo",request.bankCardNo);
		post(HostUrls.getQueryCardBin(), params, false,
				generateRequestCallbackWithTag(request.tag,request,QueryCardBin.QueryCardBinResponse.class));
	}



	/**
	 * The first bind step sends the five card fields that bandBankCard also sends, but no SMS
	 * code.
	 */
	public void getBandBankCarVer(BandBankCardVer.BandBankCardVerRequest request){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name",request.name);
		params.put("bankCardNo",request.bankCardNo);
		params.put("bankReservationPhone",request.bankReservationPhone);
		params.put("productId",request.productId);
		params.put("bindType",request.bindType);
		post(HostUrls.getBandBankCradVer(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BandBankCardVer.BandBankCardVerResponse.class));
	}

	/**
	 * Sends the verify step's five fields plus smsCaptcha and bindCardOtpOrderNo, with the
	 * security flag set.
	 */
	public void bandBankCard(BandBankCard.BandBankCardRequest request){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name",request.name);
		params.put("bankCardNo",request.bankCardNo);
		params.put("bankReservationPhone",request.bankReservationPhone);
		params.put("productId",request.productId);
		params.put("bindType",request.bindType);
		params.put("smsCaptcha",request.smsCaptcha);
		params.put("bindCardOtpOrderNo",request.bindCardOtpOrderNo);
		post(HostUrls.getBandBank(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BandBankCard.BandBankCardResponse.class));

	}

	/**
	 * The reply is parsed as PolicyCompatInfo itself rather than as a nested response class.
	 */
	public void policySearch(PolicyCompatInfo.PolicyCompatInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryKey", request.queryKey);
		params.put("insurantName", request.insurantName);
		params.put("insurantCertificateType", request.insurantCertificateType);
		params.put("insurantCertificateNo", request.insurantCertificateNo);
		post(HostUrls.getPolicySearchUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, PolicyCompatInfo.class));
	}
	
	/**
	 * Every value is fixed: programCode "app_productlist", isNeedPage "0" and empty paging fields.
	 * Only request.tag is taken from the request.
	 */
	public void getProductCatalogs(ProductCenterTab.ProductCenterTabRequest request){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("programCode", "app_productlist");
		params.put("isNeedPage", "0");
		params.put("pageSize", "");
		params.put("currPage", "");
		post(HostUrls.getProdutCenterTab(), params, false,
				generateRequestCallbackWithTag(request.tag, request, ProductCenterTab.ProductCenterTabResponse.class));
	}


	// The small change account (balance, state, agreements, records, withdrawals) and the payee
	// accounts; the account calls go with security true, as the bank calls do.

	public void queryAccountBalance(AccountBalanceInfo.AccountBalanceInfoRequest request) {
		// Nothing but the tag is read from the request.
		post(ApiEndpoints.getMoneyUserAmountUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(request.tag, request, AccountBalanceInfo.AccountBalanceInfoResponse.class));
	}

	public void queryAccountState(AccountStateInfo.AccountStateInfoRequest request) {
		post(ApiEndpoints.getMoneyAccountStateUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(request.tag, request, AccountStateInfo.AccountStateInfoResponse.class));
	}

	/**
	 * type is the only parameter.
	 */
	public void queryAgreementInfo(AgreementInfo.AgreementInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", request.type);
		post(ApiEndpoints.getMoneyAgreementUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, AgreementInfo.AgreementInfoResponse.class));
	}

	/**
	 * queryType and the paging pair go as the request holds them.
	 */
	public void queryIncomePayoutRecords(AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryType", request.queryType);
		params.put("pageSize", request.pageSize);
		params.put("currPage", request.currPage);
		post(ApiEndpoints.getMoneyRecordUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoResponse.class));
	}

	/**
	 * The card number, password and amount are sent with the security flag set.
	 */
	public void withdraw(AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardNo", request.cardNo);
		params.put("pwd", request.pwd);
		params.put("money", request.money);
		post(ApiEndpoints.getUserWithdrawalsUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoResponse.class));
	}

	/**
	 * Nothing but the tag is read from the request.
	 */
	public void queryPayeeAccounts(BankAccountListInfo.BankAccountListInfoRequest request) {
		post(ApiEndpoints.getPayeeAccountsUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(request.tag, request, BankAccountListInfo.BankAccountListInfoResponse.class));
	}

	/**
	 * One call covers every payee change, with operate sent as the request holds it.
	 */
	public void operatePayeeAccount(AddAccountInfo.AddAccountInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("payeeName", request.payeeName);
		params.put("payeeAccountNo", request.payeeAccountNo);
		params.put("payType", request.payType);
		params.put("operate", request.operate);
		post(ApiEndpoints.getPayeeAccountsOperateUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, AddAccountInfo.AddAccountInfoResponse.class));
	}

	/**
	 * The cash loan credit of a loan product (productCode, e.g. "YEDC2"; null for the default one).
	 */
	public void queryCashLoanCredit(BankList.CashLoanCreditRequest request, String productCode) {
		// productCode may be null; the map then holds a null value, and how that is sent is left
		// to ZANetUtil.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", productCode);
		post(ApiEndpoints.getCashloanCreditHomeUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BankList.CashLoanCreditResponse.class));
	}

	// The consume credit (online) and the scan-code credit (offline).

	public void queryMshCreditInfo(MshBean.MshCreditInfoRequest request) {
		// An empty map is sent, and only the tag is read from the request.
		Map<String, Object> params = new HashMap<String, Object>();
		post(ApiEndpoints.getConsumeCreditProcessStatusUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.MshCreditInfoResponse.class));
	}

	public void queryCreditApplyResult(MshBean.CreditApplyResultRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// applyOrderNo is the only parameter.
		params.put("applyOrderNo", request.applyOrderNo);
		post(ApiEndpoints.getConsumeCreditApplyResultUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.CreditApplyResultResponse.class));
	}

	public void saveZhima(MshBean.ZhimaSavaRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// content goes unchanged with the security flag set.
		params.put("content", request.content);
		post(ApiEndpoints.getConsumeZhimaSaveUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.ZhimaSaveResponse.class));
	}

	public void commitCreditApply(MshBean.CommitCreditApplyRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The coordinates come from the request; unlike requestCarHomeInfo, this call does not
		// read LocationUtil.
		params.put("longitude", request.longitude);
		params.put("latitude", request.latitude);
		post(ApiEndpoints.getConsumeCreditApplyUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.CommitCreditApplyResponse.class));
	}

	public void perfectPhoneNo(MshBean.PerfectPhoneNoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// phoneNo and verifyCode are sent together.
		params.put("phoneNo", request.phoneNo);
		params.put("verifyCode", request.verifyCode);
		post(ApiEndpoints.getPerfectAccountPhoneNoUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.PerfectPhoneNoResponse.class));
	}

	public void zhimaEncrypt(MshBean.ZhimaEncryptRequest request) {
		// Sends no parameters, only the headers post adds.
		Map<String, Object> params = new HashMap<String, Object>();
		post(ApiEndpoints.getConsumeZhimaEncryptUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.ZhimaEncryptResponse.class));
	}

	public void queryOnlineNotArrivedBills(MshBean.MshOnlineNotArrivedBillsRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		post(ApiEndpoints.getTradeNotArrivedBillsUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.MshOnlineNotArrivedBillsResponse.class));
	}

	public void queryOfflineNotArrivedBills(MshBean.MshOfflineNotArrivedBillsRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the offline list is paged; queryOnlineNotArrivedBills sends an empty map.
		params.put("currPage", request.currPage);
		params.put("pageSize", request.pageSize);
		post(ApiEndpoints.getScancodeNotArrivedBillInfoUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.MshOfflineNotArrivedBillsResponse.class));
	}

	public void queryOfflineBills(MshBean.MshOfflineBillsRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The request's billType is sent under the server's name statementType.
		params.put("statementType", request.billType);
		post(ApiEndpoints.getScancodeBillsUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.MshOfflineBillsResponse.class));
	}

	public void repayOfflineBill(MshBean.MshOfflineRepayRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The request's billNo is sent under the name statementNo.
		params.put("statementNo", request.billNo);
		post(ApiEndpoints.getScancodeBillRepayUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, MshBean.MshOfflineRepayResponse.class));
	}

	/**
	 * The scan-code credit state; answered under the given tag.
	 */
	public void queryCreditState(Object tag) {
		// No request object exists for this call, so the response carries null, and a code-2 reply
		// is not resent.
		post(ApiEndpoints.getScancodeQueryCreditStatusUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(tag, null, MshBean.MshSimpleCreditInfo.class));
	}

	/**
	 * Whether the user came through the scan-code channel; answered under the given tag.
	 */
	public void queryCreditOrigin(Object tag) {
		// Same pattern as queryCreditState: the call is tag-only, with a null request and an empty
		// map.
		post(ApiEndpoints.getScancodeQueryUserSourceUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(tag, null, MshBean.MshCreditOriginInfo.class));
	}


	/**
	 * Makes the given card the one the cash loan is repaid from.
	 */
	public void changeRepayBankCard(BindBankCard.ChangeBankCardRequest request) {
		// The four card fields are sent with the security flag set.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bankCardNo", request.bankCardNo);
		params.put("certiNo", request.certiNo);
		params.put("cardName", request.cardName);
		params.put("phoneNo", request.phoneNo);
		post(ApiEndpoints.getUpdateRepayBankCardUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BindBankCard.ChangeBankCardResponse.class));
	}

	/**
	 * The card the cash loan is repaid from.
	 */
	public void queryRepayBankCard(BindBankCard.QueryRepayBankCardRequest request) {
		// Only the tag is read from the request.
		post(ApiEndpoints.getQueryRepayBankCardUrl(), new HashMap<String, Object>(), true,
				generateRequestCallbackWithTag(request.tag, request, BindBankCard.QueryRepayBankCardResponse.class));
	}

	/**
	 * A page of the cash loan's loan records.
	 */
	public void queryLoanRecords(LoanRecordListInfo.LoanRecordListInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The paging pair goes as the request holds it.
		params.put("currPage", request.currPage);
		params.put("pageSize", request.pageSize);
		post(ApiEndpoints.getRepaymentRecordListUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, LoanRecordListInfo.LoanRecordListInfoResponse.class));
	}

	/**
	 * One loan record's detail (its repayment and bills), by the loan's payOrderNo.
	 */
	public void queryLoanRecordDetail(LoanRecordDetailInfo.LoanRecordDetailInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// payOrderNo is the only parameter.
		params.put("payOrderNo", request.payOrderNo);
		post(ApiEndpoints.getRepaymentRecordDetailUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, LoanRecordDetailInfo.LoanRecordDetailInfoResponse.class));
	}

	/**
	 * The result of a cash loan credit application, by its order number.
	 */
	public void queryCreditResult(BasicInfoFIll.QueryCreditResultRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// orderNo is the only parameter.
		params.put("orderNo", request.orderNo);
		post(ApiEndpoints.getCreditApplyResultUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BasicInfoFIll.QueryCreditResultResponse.class));
	}

	/**
	 * The cash loan's face check: the captured face (Base64), as finance's credit steps send it.
	 */
	public void submitLiveness(BasicInfoFIll.LivenessRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// img is sent unchanged, and no encoding happens here.
		params.put("img", request.img);
		post(ApiEndpoints.getFaceDistinguishUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, BasicInfoFIll.LivenessResponse.class));
	}

	/**
	 * The counts (yellow dots) of the "mine" tab's services of the request's kinds.
	 */
	public void queryPromptCount(MineTabServiceCountInfo.MineTabServiceCountRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// menuType goes unchanged, and the URL comes from UrlConfig.
		params.put("menuType", request.menuType);
		post(UrlConfig.getQueryPromptCountUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, MineTabServiceCountInfo.MineTabServiceCountResponse.class));
	}

	/**
	 * The logged-out "mine" page: its background and menu entries.
	 */
	public void queryUnloginMenus(UserCenterUnloginInfo.UserCenterUnloginInfoRequest request) {
		// An empty map is sent without the security flag. With no user logged in, post adds no
		// token header, only the sign when one exists.
		post(ApiEndpoints.getMinePageInfoV240Url(), new HashMap<String, Object>(), false,
				generateRequestCallbackWithTag(request.tag, request, UserCenterUnloginInfo.UserCenterUnloginInfoResponse.class));
	}

	// The alarm (papa): user info, contact and password, warnings, location and audio. The
	// user's token and contact come from PapaSettingState.

	public void requestPapaUserInfo(Object tag, String mobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only mobile is sent, and the reply is parsed as Papa.UserInfo.
		params.put("mobile", mobile);
		post(ApiEndpoints.getPapaUserInfoUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, Papa.UserInfo.class));
	}

	public void setPapaInfo(Object tag, String mode, String password, String contactName, String contactMobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		// token and contactId are read from PapaSettingState.INSTANCE at call time, and the other
		// four fields come from the arguments.
		params.put("token", PapaSettingState.INSTANCE.token);
		params.put("contactMobile", contactMobile);
		params.put("contactName", contactName);
		params.put("password", password);
		params.put("contactId", PapaSettingState.INSTANCE.contactId);
		params.put("mode", mode);
		post(ApiEndpoints.getPapaSetUserInfoUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, Papa.UserInfo.class));
	}

	public void verifyPapaCaptcha(Object tag, String mobile, String code) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		// The captcha check replies with Papa.AudioInfo, as the location, audio and password calls
		// do.
		params.put("code", code);
		post(ApiEndpoints.getPapaCaptchaCheckUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, Papa.AudioInfo.class));
	}

	public void checkPapaWarn(Object tag, String mobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Parsed as Papa.WarnInfo, like sendPapaWarn.
		params.put("mobile", mobile);
		post(ApiEndpoints.getPapaWarnCheckUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, Papa.WarnInfo.class));
	}

	public void sendPapaWarn(Object tag, String mobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		// warningMode is always "0" here. The token comes from PapaSettingState.warnValues, not
		// from INSTANCE as in setPapaInfo.
		params.put("warningMode", "0");
		params.put("token", PapaSettingState.warnValues.token);
		post(ApiEndpoints.getPapaWarningUrl(), params, false,
				generateRequestCallbackWithTag(tag, null, Papa.WarnInfo.class));
	}

	public void uploadPapaLocation(Object tag) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends a single-entry list with the current latitude, longitude and address from
		// LocationUtil, tagged with warnValues' warning id.
		List<Papa.LocationInfo> locations = new ArrayList<Papa.LocationInfo>();
		locations.add(new Papa.LocationInfo(LocationUtil.getLatitude(), LocationUtil.getLongitude(),
				LocationUtil.getAddress(), PapaSettingState.warnValues.warningId));
		params.put("token", PapaSettingState.warnValues.token);
		params.put("locationList", locations);
		post(ApiEndpoints.getPapaLocationsUrl(), params, false,
				generateRequestCallbackWithTag(tag, null, Papa.AudioInfo.class));
	}

	/**
	 * The car insurance home card (the user's vehicle and its policy), for the place the user is at.
	 */
	public void requestCarHomeInfo(Object tag) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The location is read from LocationUtil at the moment of the call.
		params.put("longitude", LocationUtil.getLongitude());
		params.put("latitude", LocationUtil.getLatitude());
		post(ApiUrls.vehicleHomeUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, CarInsurance.HomeInfo.class));
	}

	/**
	 * The car brand lookup: brands by name, a brand's series, a series' model years (the filters
	 * that the caller fills, paging as text), answered under the tag.
	 */
	public void searchCarBrands(Object tag, String brandCode, String engineDesc, String familyCode,
			String gearboxType, String vehicleName, String currPage, String pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		// All seven arguments go unchanged, with the paging values as strings.
		params.put("brandCode", brandCode);
		params.put("engineDesc", engineDesc);
		params.put("familyCode", familyCode);
		params.put("gearboxType", gearboxType);
		params.put("vehicleName", vehicleName);
		params.put("currPage", currPage);
		params.put("pageSize", pageSize);
		post(ApiUrls.vehicleCarDetailUrl(), params, false,
				generateRequestCallbackWithTag(tag, null, CarBrandInfo.class));
	}

	/**
	 * Binds the user's vehicle (the add-car form), answered under the tag with the home card.
	 */
	public void bindVehicle(Object tag, String brand, String plateNumber, String vinNo, String registerDate,
			String engineNo) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Parsed as CarInsurance.HomeInfo, the same type requestCarHomeInfo gets.
		params.put("brand", brand);
		params.put("plateNumber", plateNumber);
		params.put("vinNo", vinNo);
		params.put("registerDate", registerDate);
		params.put("engineNo", engineNo);
		post(ApiUrls.vehicleBindUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, CarInsurance.HomeInfo.class));
	}

	/**
	 * The account's contacts, answered under the tag.
	 */
	public void queryContacts(Object tag, String accountId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// accountId comes from the caller here, whereas saveContact takes it from the logged-in
		// user.
		params.put("accountId", accountId);
		post(UrlConfig.getContactsListUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, ContactListResponse.class));
	}

	/**
	 * One contact's information, answered under the tag.
	 */
	public void queryContactInfo(Object tag, String contactsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Parsed as ContactResponse, the same type saveContact and deleteContact use.
		params.put("contactsId", contactsId);
		post(UrlConfig.getContactsInformationUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, ContactResponse.class));
	}

	/**
	 * Adds a contact, or changes the one of its contactsId, for the signed-in account; answered
	 * under the tag.
	 */
	public void saveContact(Object tag, ContactInfo contact) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The account id is read from the current user data, not from the contact.
		params.put("accountId", appServiceDataMgr.getUserData().getAccountID());
		params.put("contactsId", contact.contactsId);
		params.put("name", contact.name);
		params.put("gender", contact.gender);
		params.put("birthday", contact.birthday);
		params.put("relationship", contact.relationship);
		params.put("certificatesNumber", contact.certificatesNumber);
		params.put("mobilePhone", contact.mobilePhone);
		params.put("isSocialSecurity", contact.isSocialSecurity);
		params.put("isInsured", contact.isInsured);
		params.put("headPortrait", contact.headPortrait);
		params.put("headCode", contact.headCode);
		// The passport and the Hong Kong/Macau and Taiwan pass fields go unchanged beside the
		// identity fields.
		params.put("passPort", contact.passPort);
		params.put("passPortName", contact.passPortName);
		params.put("hkamPasscheckNumber", contact.hkamPasscheckNumber);
		params.put("hkamPasscheckName", contact.hkamPasscheckName);
		params.put("twPasscheckNumber", contact.twPasscheckNumber);
		params.put("twPasscheckName", contact.twPasscheckName);
		post(UrlConfig.getInsertOrModifyContactsUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, ContactResponse.class));
	}

	/**
	 * Deletes one contact, answered under the tag.
	 */
	public void deleteContact(Object tag, String contactsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// contactsId is the only parameter.
		params.put("contactsId", contactsId);
		post(UrlConfig.getDeleteContactsUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, ContactResponse.class));
	}

	public void uploadPapaAudio(Object tag, File audioFile, String token) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The audio File object goes into the map, and the token is the caller's, not read from
		// PapaSettingState.
		params.put("file", audioFile);
		params.put("token", token);
		post(ApiEndpoints.getPapaAudioUrl(), params, false,
				generateRequestCallbackWithTag(tag, null, Papa.AudioInfo.class));
	}

	/**
	 * Ends the current alarm with the safety password; isCancelWarn "0" or "1" as the screen asks.
	 */
	public void verifyPapaPassword(Object tag, String password, String isCancelWarn) {
		Map<String, Object> params = new HashMap<String, Object>();
		// token and warningId are read from PapaSettingState.warnValues, tying the check to the
		// warning recorded there.
		params.put("token", PapaSettingState.warnValues.token);
		params.put("password", password);
		params.put("isCancelWarn", isCancelWarn);
		params.put("warningId", PapaSettingState.warnValues.warningId);
		post(ApiEndpoints.getPapaVerificationUrl(), params, true,
				generateRequestCallbackWithTag(tag, null, Papa.AudioInfo.class));
	}

	// The claim form (MaterialApplyHelper's screens): the first form of a policy, the materials that
	// follow a loss cause, a submitted claim's form, and the submission.

	public void getClaimApplyInfo(CommonClaimApplyInfo.CommonClaimApplyInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		// policyNo and claimNo go as the request holds them.
		params.put("policyNo", request.policyNo);
		params.put("claimNo", request.claimNo);
		post(UrlConfig.getStructureClaimableUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, CommonClaimApplyInfo.CommonClaimApplyInfoResponse.class));
	}

	/**
	 * Replies with the same response class as getClaimApplyInfo, so callers tell the two apart by
	 * tag.
	 */
	public void getMoreMaterial(CommonClaimApplyInfo.MoreMaterialRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("policyId", request.policyId);
		params.put("campaignId", request.campaignId);
		params.put("packageId", request.packageId);
		params.put("lossCause", request.lossCause);
		params.put("claimNo", request.claimNo);
		post(UrlConfig.getLossCauseMaterialsUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, CommonClaimApplyInfo.CommonClaimApplyInfoResponse.class));
	}

	/**
	 * Returns the shared CommonClaimApplyInfoResponse too, though its URL comes from ApiEndpoints.
	 */
	public void getClaimApplyDetail(CommonClaimApplyInfo.CommonClaimApplyDetailRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("claimSystem", request.claimSystem);
		params.put("claimCode", request.claimCode);
		params.put("reportNo", request.reportNo);
		post(ApiEndpoints.getClaimBaseApplyDetailUrl(), params, false,
				generateRequestCallbackWithTag(request.tag, request, CommonClaimApplyInfo.CommonClaimApplyInfoResponse.class));
	}

	public void submitApplyClaim(CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest request) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("policyNo", request.policyNo);
		params.put("policyId", request.policyId);
		params.put("insuredId", request.insuredId);
		params.put("campaignId", request.campaignId);
		params.put("productId", request.productId);
		params.put("productName", request.productName);
		params.put("packageId", request.packageId);
		// claimApply is nested as one value. Among the claim-form calls, only this submission sets
		// the security flag.
		params.put("claimApply", request.claimApply);
		post(UrlConfig.getCommonApplyUrl(), params, true,
				generateRequestCallbackWithTag(request.tag, request, CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse.class));
	}
}
