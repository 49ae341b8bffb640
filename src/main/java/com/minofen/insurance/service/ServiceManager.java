package com.minofen.insurance.service;

import com.minofen.insurance.datatransaction.jsonbeans.AddAccountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ApplyAir;
import com.minofen.insurance.datatransaction.jsonbeans.BankAccountListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceWithdrawInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountIncomePayoutRecordInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountStateInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AgreementInfo;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCardVer;
import com.minofen.insurance.datatransaction.jsonbeans.BasicInfoFIll;
import com.minofen.insurance.datatransaction.jsonbeans.BindBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonSubmitApplyClaimInfo;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordDetailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.LoanRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.MineTabServiceCountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.datatransaction.jsonbeans.QueryCardBin;
import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunProcedure;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterUnloginInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.user.contact.data.ContactInfo;

import java.io.File;
import java.util.List;

/**
 * Entry for the screens' requests: hands each request to the {@link DataServiceV3} call for its
 * type, and registers the callbacks that get the answers (by the request's tag).
 */
public class ServiceManager {

	private static final ServiceManager instance = new ServiceManager();

	private final DataServiceV3 dataService = DataServiceV3.getInstance();

	private ServiceManager() {
	}

	public static ServiceManager getInstance() {
		return instance;
	}

	public void registerCallback(IAppServiceDataMgr.IServiceDataCallback cb) {
		dataService.setDataCallback(cb);
	}

	public void unregisterCallback(IAppServiceDataMgr.IServiceDataCallback cb) {
		dataService.removeDataCallback(cb);
	}

	/**
	 * Sends the request by its type. A request of a type that no service call takes is answered
	 * at once with an error through the callbacks.
	 */
	public void sendRequest(Request request) {
		if (request instanceof TigerClaimDetail.TigerClaimDetailRequest) {
			dataService.getTigerApplyDetail((TigerClaimDetail.TigerClaimDetailRequest) request);
		} else if (request instanceof TigerClaimDetail.TigerApplyRequest) {
			dataService.saveTigerApply((TigerClaimDetail.TigerApplyRequest) request);
		} else if (request instanceof UploadImg.UploadImgRequest) {
			dataService.uploadImg((UploadImg.UploadImgRequest) request);
		} else if (request instanceof ClaimEntrance.ClaimEntranceRequest) {
			dataService.getClaimEntranceList((ClaimEntrance.ClaimEntranceRequest) request);
		} else if (request instanceof MessageCenter.MessageTypeRequest) {
			dataService.getGetMessageTypeList((MessageCenter.MessageTypeRequest) request);
		} else if (request instanceof MessageCenter.MessageListRequest) {
			dataService.getGetMessageList((MessageCenter.MessageListRequest) request);
		} else if (request instanceof MessageCenter.UserOperationRequest) {
			dataService.recordUserOperation((MessageCenter.UserOperationRequest) request);
		} else if (request instanceof TuiyunProcedure.TuiyunProcedureRequest) {
			dataService.claimProcedure((TuiyunProcedure.TuiyunProcedureRequest) request);
		} else if (request instanceof ApplyAir.ApplyAirRequest) {
			dataService.applyAir((ApplyAir.ApplyAirRequest) request);
		} else if (request instanceof BankList.BankListRequest) {
			dataService.getBankList((BankList.BankListRequest) request);
		} else if (request instanceof QueryCardBin.QueryCardBinRequest) {
			dataService.queryCardBin((QueryCardBin.QueryCardBinRequest) request);
		} else if (request instanceof BandBankCardVer.BandBankCardVerRequest) {
			dataService.getBandBankCarVer((BandBankCardVer.BandBankCardVerRequest) request);
		} else if (request instanceof BandBankCard.BandBankCardRequest) {
			dataService.bandBankCard((BandBankCard.BandBankCardRequest) request);
		} else if (request instanceof PolicyCompatInfo.PolicyCompatInfoRequest) {
			dataService.policySearch((PolicyCompatInfo.PolicyCompatInfoRequest) request);
		} else if (request instanceof ProductCenterTab.ProductCenterTabRequest) {
			dataService.getProductCatalogs((ProductCenterTab.ProductCenterTabRequest) request);
		} else if (request instanceof AccountBalanceInfo.AccountBalanceInfoRequest) {
			dataService.queryAccountBalance((AccountBalanceInfo.AccountBalanceInfoRequest) request);
		} else if (request instanceof AccountStateInfo.AccountStateInfoRequest) {
			dataService.queryAccountState((AccountStateInfo.AccountStateInfoRequest) request);
		} else if (request instanceof AgreementInfo.AgreementInfoRequest) {
			dataService.queryAgreementInfo((AgreementInfo.AgreementInfoRequest) request);
		} else if (request instanceof AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoRequest) {
			dataService.queryIncomePayoutRecords((AccountIncomePayoutRecordInfo.AccountIncomePayoutRecordInfoRequest) request);
		} else if (request instanceof AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoRequest) {
			dataService.withdraw((AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoRequest) request);
		} else if (request instanceof BankAccountListInfo.BankAccountListInfoRequest) {
			dataService.queryPayeeAccounts((BankAccountListInfo.BankAccountListInfoRequest) request);
		} else if (request instanceof AddAccountInfo.AddAccountInfoRequest) {
			dataService.operatePayeeAccount((AddAccountInfo.AddAccountInfoRequest) request);
		} else if (request instanceof BankList.CashLoanCreditRequest) {
			dataService.queryCashLoanCredit((BankList.CashLoanCreditRequest) request, null);
		} else if (request instanceof MshBean.MshCreditInfoRequest) {
			dataService.queryMshCreditInfo((MshBean.MshCreditInfoRequest) request);
		} else if (request instanceof MshBean.CreditApplyResultRequest) {
			dataService.queryCreditApplyResult((MshBean.CreditApplyResultRequest) request);
		} else if (request instanceof MshBean.ZhimaSavaRequest) {
			dataService.saveZhima((MshBean.ZhimaSavaRequest) request);
		} else if (request instanceof MshBean.CommitCreditApplyRequest) {
			dataService.commitCreditApply((MshBean.CommitCreditApplyRequest) request);
		} else if (request instanceof MshBean.PerfectPhoneNoRequest) {
			dataService.perfectPhoneNo((MshBean.PerfectPhoneNoRequest) request);
		} else if (request instanceof MshBean.ZhimaEncryptRequest) {
			dataService.zhimaEncrypt((MshBean.ZhimaEncryptRequest) request);
		} else if (request instanceof MshBean.MshOnlineNotArrivedBillsRequest) {
			dataService.queryOnlineNotArrivedBills((MshBean.MshOnlineNotArrivedBillsRequest) request);
		} else if (request instanceof MshBean.MshOfflineNotArrivedBillsRequest) {
			dataService.queryOfflineNotArrivedBills((MshBean.MshOfflineNotArrivedBillsRequest) request);
		} else if (request instanceof MshBean.MshOfflineBillsRequest) {
			dataService.queryOfflineBills((MshBean.MshOfflineBillsRequest) request);
		} else if (request instanceof MshBean.MshOfflineRepayRequest) {
			dataService.repayOfflineBill((MshBean.MshOfflineRepayRequest) request);
		} else if (request instanceof CommonClaimApplyInfo.CommonClaimApplyInfoRequest) {
			dataService.getClaimApplyInfo((CommonClaimApplyInfo.CommonClaimApplyInfoRequest) request);
		} else if (request instanceof CommonClaimApplyInfo.MoreMaterialRequest) {
			dataService.getMoreMaterial((CommonClaimApplyInfo.MoreMaterialRequest) request);
		} else if (request instanceof CommonClaimApplyInfo.CommonClaimApplyDetailRequest) {
			dataService.getClaimApplyDetail((CommonClaimApplyInfo.CommonClaimApplyDetailRequest) request);
		} else if (request instanceof CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest) {
			dataService.submitApplyClaim((CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest) request);
		} else if (request instanceof BindBankCard.ChangeBankCardRequest) {
			dataService.changeRepayBankCard((BindBankCard.ChangeBankCardRequest) request);
		} else if (request instanceof BindBankCard.QueryRepayBankCardRequest) {
			dataService.queryRepayBankCard((BindBankCard.QueryRepayBankCardRequest) request);
		} else if (request instanceof LoanRecordDetailInfo.LoanRecordDetailInfoRequest) {
			dataService.queryLoanRecordDetail((LoanRecordDetailInfo.LoanRecordDetailInfoRequest) request);
		} else if (request instanceof LoanRecordListInfo.LoanRecordListInfoRequest) {
			dataService.queryLoanRecords((LoanRecordListInfo.LoanRecordListInfoRequest) request);
		} else if (request instanceof BasicInfoFIll.QueryCreditResultRequest) {
			dataService.queryCreditResult((BasicInfoFIll.QueryCreditResultRequest) request);
		} else if (request instanceof BasicInfoFIll.LivenessRequest) {
			dataService.submitLiveness((BasicInfoFIll.LivenessRequest) request);
		} else if (request instanceof MineTabServiceCountInfo.MineTabServiceCountRequest) {
			dataService.queryPromptCount((MineTabServiceCountInfo.MineTabServiceCountRequest) request);
		} else if (request instanceof UserCenterUnloginInfo.UserCenterUnloginInfoRequest) {
			dataService.queryUnloginMenus((UserCenterUnloginInfo.UserCenterUnloginInfoRequest) request);
		} else {
			dataService.doneDataCallback(-1, request == null ? null : request.tag, -1,
					"unsupported request " + (request == null ? null : request.getClass().getName()), null);
		}
	}

	/**
	 * The scan-code credit state, answered under the tag.
	 */
	public void queryCreditState(Object tag) {
		dataService.queryCreditState(tag);
	}

	/**
	 * Whether the user came through the scan-code channel, answered under the tag.
	 */
	public void queryCreditOrigin(Object tag) {
		dataService.queryCreditOrigin(tag);
	}

	/**
	 * The cash loan credit of the given loan product.
	 */
	public void sendRequest(BankList.CashLoanCreditRequest request, String productCode) {
		dataService.queryCashLoanCredit(request, productCode);
	}

	/**
	 * Asks for the counts of the "mine" tab's services of the given kinds.
	 */
	public void queryServiceKinds(List<String> kinds) {
		MineTabServiceCountInfo.MineTabServiceCountRequest request = new MineTabServiceCountInfo.MineTabServiceCountRequest();
		request.menuType = kinds;
		sendRequest(request);
	}

	// The alarm (papa) screens' calls, each answered under its tag.

	public void requestUserInfo(Object tag, String mobile) {
		dataService.requestPapaUserInfo(tag, mobile);
	}

	public void setPapaInfo(Object tag, String mode, String password, String contactName, String contactMobile) {
		dataService.setPapaInfo(tag, mode, password, contactName, contactMobile);
	}

	public void verifyCaptcha(Object tag, String mobile, String code) {
		dataService.verifyPapaCaptcha(tag, mobile, code);
	}

	public void checkWarn(Object tag, String mobile) {
		dataService.checkPapaWarn(tag, mobile);
	}

	public void sendWarn(Object tag, String mobile) {
		dataService.sendPapaWarn(tag, mobile);
	}

	public void requestLocation(Object tag) {
		dataService.uploadPapaLocation(tag);
	}

	public void uploadAudio(Object tag, File audioFile, String token) {
		dataService.uploadPapaAudio(tag, audioFile, token);
	}

	public void requestVerification(Object tag, String password, String isCancelWarn) {
		dataService.verifyPapaPassword(tag, password, isCancelWarn);
	}

	/**
	 * The car insurance home card, answered under the tag.
	 */
	public void requestHomeInfo(Object tag) {
		dataService.requestCarHomeInfo(tag);
	}

	/**
	 * The car brand lookup (brands, series, model years), answered under the tag.
	 */
	public void request(Object tag, String brandCode, String engineDesc, String familyCode, String gearboxType,
			String vehicleName, String currPage, String pageSize) {
		dataService.searchCarBrands(tag, brandCode, engineDesc, familyCode, gearboxType, vehicleName, currPage, pageSize);
	}

	/**
	 * The account's contacts, answered under the tag.
	 */
	public void queryUserContacts(Object tag, String accountId) {
		dataService.queryContacts(tag, accountId);
	}

	/**
	 * One contact's information, answered under the tag.
	 */
	public void queryContactInfo(Object tag, String contactsId) {
		dataService.queryContactInfo(tag, contactsId);
	}

	/**
	 * Adds or changes a contact, answered under the tag.
	 */
	public void saveContact(Object tag, ContactInfo contact) {
		dataService.saveContact(tag, contact);
	}

	/**
	 * Deletes one contact, answered under the tag.
	 */
	public void deleteContact(Object tag, String contactsId) {
		dataService.deleteContact(tag, contactsId);
	}

	/**
	 * Binds the user's vehicle, answered under the tag.
	 */
	public void addCar(Object tag, String brand, String plateNumber, String vinNo, String registerDate, String engineNo) {
		dataService.bindVehicle(tag, brand, plateNumber, vinNo, registerDate, engineNo);
	}
}
