/*
 * Sends the app main module's account, login and configuration requests as commands to a pool of
 * three worker threads, and hands each finished command that has a result back to listeners on the
 * handler's thread. A public method builds a command, and addCommandToThreadPool stamps it with
 * the current token and queues it. threadPoolCallback then reads the result on a worker thread. It
 * handles token expiry by suspending the pool and asking for a new token, then passes the command
 * either to another module's data manager or to MyHandler. MyHandler updates the shared UserData,
 * saves it and reports the outcome to the registered listeners under a numeric event ID. init must
 * run before any command is added, because it creates the pool and loads userData; after close,
 * adds return -1.
 */
package com.minofen.insurance.module.appmain;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.command.CommandExecutorPoolCreator;
import com.minofen.appbasemodule.command.ICommandExecutorPool;
import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.appbasemodule.net.ZAHttpUtil;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.appbasemodule.thirdparty.all.ThirdPartInit;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.appmainmodule.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.datatransaction.jsonbeans.AreaDictionary;
import com.minofen.insurance.datatransaction.jsonbeans.UserInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.appmain.CommandsAppMain.*;
import com.minofen.insurance.module.baseinterface.IModuleBase;
import com.minofen.user.manager.UserManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private implementation of IAppServiceDataMgr, built with the app main module's
 * IModuleBase. That base is stamped on this manager's own commands so their results come back
 * here.
 */
class AppServiceDataMgr implements IAppServiceDataMgr{

	/**
	 * Account state loaded from local storage in init. MyHandler changes it on the handler's
	 * thread, threadPoolCallback changes it on worker threads, and updateUserData writes it back.
	 */
	UserData userData;
	Context mContext;
	
	// 指定有几个线程
	static final int WORK_THREAD_COUNT = 3;
	/**
	 * Created in init if absent and set to null in close. Every request goes through it via
	 * addCommandToThreadPool.
	 */
	ICommandExecutorPool workThreadPool;	//任务队列
	
	/**
	 * Runs on a pool worker thread when a command finishes. Commands whose state is not NORMAL,
	 * results that arrive after close, and null results are dropped. The rest go through
	 * token-expiry and login handling before delivery.
	 */
	private ICommandExecutorPool.ICommandExeCompleteCallback threadPoolCallback = new ICommandExecutorPool.ICommandExeCompleteCallback() {
		

		@Override
		public void onCommandExeCompleteCallback(int commandID,
				OperationCommand operationCMD) {
			// Only commands that ended in the NORMAL state are looked at; any other state produces
			// no listener event.
			if(operationCMD.getState() != OperationCommand.CommandState.NORMAL) return;
			if(isClosed()) return;
			ZAHttpResult httpResult = (ZAHttpResult) operationCMD.getExecutorResult();
			if(httpResult != null){
				// For result code 2 the server message is blanked, so a listener that receives
				// this result gets an empty message.
				if(httpResult.getZADataResultCode() == 2){
					httpResult.setZADataResultMsg("");
				}
				// Codes 2 and 8 are both treated as an expired token, but only while isUserLogined
				// is true; otherwise the result falls through and is delivered like any other.
				if(httpResult.getZADataResultCode() == 2 || 
						httpResult.getZADataResultCode() == 8){
							ZALog.d("token is expired, let's login to update token now");
							
							if(isUserLogined()){
								// 如果是退出登录消息，就不必向系统登录消息
								if(operationCMD instanceof QUIT_LOGIN_CMD){
									ZALog.d("token is expired while quit login");
									userData.setUserToken("");
								userData.setPassword("");
									// 恢复状态
									updateUserData();
									return;
								}
								// The token is cleared and saved before the pool is suspended. The
								// new token then arrives through TOKEN_CHANGE_CMD, and its success
								// branch below resumes the pool.
								userData.setUserToken("");
								updateUserData();
								// 挂起流程，先登录
								if(workThreadPool != null){
									workThreadPool.suspend();
								}
								// changeToken signs with getSignData, which needs userData's
								// account ID, so the account must still be present here even
								// though the token was just cleared.
								changeToken(userData.getAccountID());
								
								// 挂起当前任务，执行完登录之后继续执行
								operationCMD.setKeepAliveOnce(true);
								
								return;
							}
				}	
				// On success, a password login, a third-party login or a token change yields a new
				// token. That token is copied into every command still in the pool's list before
				// the pool resumes, so commands queued under the old token go out with the new
				// one.
				if(httpResult.getZADataResultCode() == 0){
					
					if((operationCMD instanceof USER_LOGIN_CMD
							|| operationCMD instanceof THIRDPARTY_LOGIN_CMD)){
						// The pool is only resumed when the login response carries a
						// UserLoginState object.
						if(httpResult.getObj() != null){
							String strUserToken = ((UserLoginState)httpResult.getObj()).getUserToken();
							// 重设所有命令的token
							if(workThreadPool != null){
								for(OperationCommand tmpCommand:workThreadPool.getCommandList()){
									tmpCommand.setUserToken(strUserToken);
								}
								// 恢复执行流程
								workThreadPool.resume();
							}
						}
					}else if(operationCMD instanceof TOKEN_CHANGE_CMD){
						// Only the access key is written to userData on this worker thread. The
						// token itself is saved by MyHandler's TOKEN_CHANGE_CMD branch on the
						// handler's thread.
						UserLoginState response = (UserLoginState)httpResult.getObj();
						String strUserToken = response.getUserToken();
						
						UserData userData = getUserData();
						if(userData != null){
							userData.setAccessKey(response.getAccessKey());
						}
						// 重设所有命令的token
						if(workThreadPool != null){
							for(OperationCommand tmpCommand:workThreadPool.getCommandList()){
								tmpCommand.setUserToken(strUserToken);
							}
							// 恢复执行流程
							workThreadPool.resume();
						}
					}
				}
				// The command travels as the result's extra object; this is how MyHandler finds
				// the command type and its tag.
				httpResult.setExtraObj(operationCMD);
			
				// A command whose module base is set and is not the app main module goes to that
				// module's data manager on this worker thread and never reaches MyHandler. Every
				// other command is posted to the handler.
				if(operationCMD instanceof BasicOperationCommand && ((BasicOperationCommand)operationCMD).getModuleBase() != null && !((BasicOperationCommand)operationCMD).getModuleBase().isAppMainModule()){
					((BasicOperationCommand)operationCMD).getModuleBase().getModuleServiceDataMgr().onCommandExeCompleteCallback(commandID, operationCMD);
					
					return;
				}
				
				// arg1 carries the command ID; MyHandler itself reads only msg.obj.
				Message msg = mMainThreadHandler.obtainMessage(MSG_COMMAND_RESULT);
				msg.obj = httpResult;
				msg.arg1 = operationCMD.getID();
				msg.sendToTarget();
			}
		}
		
	};
	
	/**
	 * Tells listeners the current token through a BROADCAST_USERTOKEN_CHANGED item.
	 * sendZABroadcast posts it, so listeners get it as event 302 on the handler's thread.
	 */
	private void notifyTokenChanged(){		
		ZABroadcastItem broadcastItem = new ZABroadcastItem(
				"BROADCAST_USERTOKEN_CHANGED");
		broadcastItem.setItemValue(userData.getUserToken());
		sendZABroadcast(broadcastItem);
	}
	
	/**
	 * Listeners in the order they were registered. doneDataCallback walks the list from the end,
	 * so the listener added last is asked first.
	 */
	List<IServiceDataCallback> callbackList = new ArrayList<IServiceDataCallback>();
	
	/**
	 * Read and written through the synchronized accessors below, because both worker threads and
	 * the handler's thread check it.
	 */
	boolean isClosed = false;
	
	private synchronized boolean isClosed(){
		return isClosed;
	}
	
	private synchronized void setClosed(boolean flag){
		this.isClosed = flag;
	}
	
	/**
	 * Cache for getStepSignData, keyed by the token the signature was made for.
	 */
	String signToken;
	String currentStepSignData;
	@Override
	public String getStepSignData() {
		String sign = "";
		if (isUserLogined()) {
			String userToken = getUserToken();
			if (this.signToken == null
					|| currentStepSignData == null
					|| !this.signToken.equals(userToken)) {

				currentStepSignData = DataSecurityHelper.instance()
						.getBububaoSignedData(userToken);
				signToken = userToken;

			}
			return currentStepSignData;
		}
		return sign;
	}
	
	/**
	 * Cache for getSignData, keyed by the account ID rather than by the token.
	 */
	String signPhoneNumber;
	String currentSignData;
	@Override
	public String getSignData(){
		String sign = "";
		if(userData==null||Utils.isEmpty(userData.getAccountID())){
			 if(userData!=null){
				 ZALog.d("++++sign data = accountId is null");
			 }else{
				 ZALog.d("++++sign data = userData is null");
			 }
			
		}else{
			if(Utils.isEmpty(signPhoneNumber)||!signPhoneNumber.equals(userData.getAccountID())){
				signPhoneNumber = getUserData().getAccountID();
				currentSignData = DataSecurityHelper.instance().getLoginSigned(signPhoneNumber);
			}
			ZALog.d("++++sign data ready");
			sign = currentSignData;
		}
		return sign;
	}
	
	
	@Override
	public void init(Context context) {
		// Reopens the manager before anything is queued, since addCommandToThreadPool drops
		// commands while closed.
		setClosed(false);
		
		bizOrigin = "";
		
		// A repeated init keeps the running pool. Only close sets it back to null, so the next
		// init builds and starts a new one.
		if(workThreadPool == null){
			workThreadPool = CommandExecutorPoolCreator.createCommandExecutorPool(WORK_THREAD_COUNT);
			workThreadPool.setExeCompleteCallback(threadPoolCallback);
			workThreadPool.start();
		}
		
		// Gives the handler its link back to this manager; until this runs, MyHandler ignores
		// every message.
		mMainThreadHandler.setOutParent(this);
		
		initIndex++;
		this.mContext = context;
		// userData is replaced from local storage on each init, so changes that were never passed
		// to updateUserData are lost.
		this.userData = DataSecurityHelper.instance().getUserDataFromLocal();
		this.needCompleteUserInfo = false;
		
		// Rebuilt on each init from the userid_types string array. Each entry is a number and a
		// label joined by #; for example, 1#X maps label X to 1. improveUserInfo uses the map to
		// turn a label into a numeric type. An entry without # or with a non-numeric first part
		// throws here.
		idTypesMap.clear();
		
		String[] idTypes = this.mContext.getResources().getStringArray(R.array.userid_types);
		
		for(String typeDesc:idTypes){
			String[] subTypes = typeDesc.split("#");
			idTypesMap.put(subTypes[1],Integer.parseInt(subTypes[0]));
		}
		
		// A restored login stamps now as the last token update and schedules a refresh 20 minutes
		// later.
		if(isUserLogined()){
			updateRefreshTokenCommand(true);
		}
		
		// Registers a one-time listener for event 123 and queues GET_APP_CONFIG.
		updateAppConfigByServer();
		
		// A token with no account ID is not kept: the token and access key are cleared in memory
		// only. updateUserData is not called, so storage keeps the old values until the next save.
		if(Utils.isEmpty(this.getUserData().getAccountID())&&!Utils.isEmpty(this.getUserToken())){
			getUserData().setUserToken("");
			getUserData().setAccessKey("");
		}
	}
	
	
	/**
	 * Compared, ignoring case, with the app channel in updateAppConfigByServer; only this channel
	 * follows the server's websocket switch.
	 */
	private String WS_SUPPORT_CHANNEL = "minofen";

	@Override
	public void close() {
		setClosed(true);
		bizOrigin = "";
		if(workThreadPool != null){
			workThreadPool.stop();
			workThreadPool = null;
		}
	}

	
	@Override
	public void updateUserData() {

		DataSecurityHelper.instance().setUserDataToLocal(userData);
	
	}

	@Override
	public boolean isUserLogined() {
		if(userData.isFaceLoginOpen() && userData.isFaceLoginExpired()){
			return false;
		}
		return !Utils.isEmpty(userData.getUserToken()) || UserManager.getInstance().isLogin();
	}

	@Override
	public UserData getUserData() {
		return userData;
	}

	@Override
	public String getUserToken() {
		// Returns an empty string when userData is null.
		return userData==null?"":userData.getUserToken();
	}

	/**
	 * Stamps the command with this module's base so its result is routed back to this manager.
	 */
	private int addCommandToThreadPool(OperationCommand opCommand){
		return addCommandToThreadPool(opCommand,true);
		
	}
	
	/**
	 * Returns -1 without queuing when closed, otherwise whatever the pool's addCommand returns. A
	 * non-empty current token overwrites any token the caller set on the command; with an empty
	 * token the command keeps the caller's value. Needs the pool created by init.
	 */
	private int addCommandToThreadPool(OperationCommand opCommand,boolean isModuleBase){
		if(isClosed()) return -1;
		if(isModuleBase&&opCommand instanceof BasicOperationCommand){
			((BasicOperationCommand)opCommand).setModuleBase(appMainModuleBase);;
		}
		if(!Utils.isEmpty(this.getUserToken())){
			opCommand.setUserToken(getUserToken());
		}
		return workThreadPool.addCommand(opCommand);
	}
	
	@Override
	public void getPhoneVerifyNumber(String phoneNumber,String email,int requestType) {
		GET_VERIFY_NUMBER_CMD getNewNumberCMD = new GET_VERIFY_NUMBER_CMD();
		getNewNumberCMD.phoneNumber = phoneNumber;
		getNewNumberCMD.requestType = requestType;
		getNewNumberCMD.email = email;
		getNewNumberCMD.channelType = "android";

		addCommandToThreadPool(getNewNumberCMD);
	}

	@Override
	public void registerNewUser(String phoneNumber, String password,String phoneVerifyNum,
			String otherToken,String otherTokenType) {
		// The channel is the app channel with bizOrigin appended after a plus; for example,
		// channel A and origin B give A+B. getChannel reads the origin from AppSettings instead.
		String channelNum = Utils.getAppChannel(mContext);
		if(!Utils.isEmpty(bizOrigin)){
			channelNum += "+"+ bizOrigin;
		}
		
		REGISTER_NEW_USER_CMD useCommand = new REGISTER_NEW_USER_CMD();
		useCommand.phoneNumber = phoneNumber;
		useCommand.password = password;
		useCommand.phoneVerifyNum = phoneVerifyNum;
		useCommand.channelNum = channelNum;
		useCommand.otherToken = otherToken;
		useCommand.otherTokenType = otherTokenType;
		
		addCommandToThreadPool(useCommand);
	}

	@Override
	public void userLogin(String phoneNumber, String password,String openid,int type) {
		if(type == 0){
			USER_LOGIN_CMD loginCommand = new USER_LOGIN_CMD();
			loginCommand.phoneNumber = phoneNumber;
			loginCommand.password = password;
			loginCommand.channelNum = "android";
			
			addCommandToThreadPool(loginCommand);
		  }else{
			  thirdPartyUserLogin("",userData.getThirdLoginOpenID(),userData.getLoginType());
		  }
	}

	@Override
	public void userOtpLogin(String phoneNumber, String verCode) {
		USER_OTP_LOGIN_CMD useOTPCommand = new USER_OTP_LOGIN_CMD();
		useOTPCommand.signData = getSignData();
		useOTPCommand.phoneNumber = phoneNumber;
		useOTPCommand.veryCode = verCode;
		useOTPCommand.bizOri = getChannel();
		addCommandToThreadPool(useOTPCommand);
	}
	
	@Override
	public void setPassWord(String phoneNumber, String passWord) {
		USER_OTP_LOGIN_SET_PW setPwCMD = new USER_OTP_LOGIN_SET_PW();
		setPwCMD.signData = getSignData();
		setPwCMD.phoneNumber = phoneNumber;
		setPwCMD.password = passWord;
		addCommandToThreadPool(setPwCMD);
	
	}
	
	
	
	@Override
	public void thirdPartyUserLogin(String strTransactionToken,String strOpenId, int nTokenType) {
		ZALog.d("thirdPartyUserLoginAppServiceDataMgr");
		THIRDPARTY_LOGIN_CMD loginCommand = new THIRDPARTY_LOGIN_CMD();
		loginCommand.thirdPartyToken = strTransactionToken;
		loginCommand.thirdPartyOpenId = strOpenId;
		loginCommand.thirdPartyTokenType = nTokenType;
		loginCommand.channleNum = "android";
		addCommandToThreadPool(loginCommand);
	}

	@Override
	public void resetPassword(String phoneNumber, String verifyNum,
			String newPassword) {
		RESET_PASSWORD_CMD resetCommand = new RESET_PASSWORD_CMD();
		resetCommand.phoneNumber = phoneNumber;
		resetCommand.phoneVerifyNumber = verifyNum;
		resetCommand.newpassword = newPassword;
		
		addCommandToThreadPool(resetCommand);
	}

	@Override
	public void quitLogin() {
		
		QUIT_LOGIN_CMD quitCommand = new QUIT_LOGIN_CMD();
		quitCommand.setUserToken(getUserToken());
		quitCommand.sign = getSignData();
		quitCommand.userID = "";
		addCommandToThreadPool(quitCommand);
		
		// Saved before clear() so they can be put back afterwards.
		String phoneNumber = userData.getPhoneNumber();
		String password = userData.getPassword();
		String headPicUrl = userData.getHeadPicUrl();
		int loginType = userData.getLoginType();
		String opened = userData.getThirdLoginOpenID();
		boolean isFaceLoginOpen = userData.isFaceLoginOpen();
		userData.clear();
		userData.setHeadPicUrl(headPicUrl);
		userData.setPhoneNumber(phoneNumber);
		userData.setPassword(password);
		userData.setFaceLoginOpen(isFaceLoginOpen);
		userData.setLoginType(loginType);
		userData.setThirdLoginOpenID(opened);
		updateUserData();
		
		needCompleteUserInfo = false;
		
		// false cancels the pending refresh message and records the time without scheduling
		// another refresh.
		updateRefreshTokenCommand(false);
	}

	/**
	 * Maps an identity-type label to its numeric code; filled in init from a string-array
	 * resource.
	 */
	Map<String,Integer> idTypesMap = new HashMap<String,Integer>(); 
	@Override
	public void improveUserInfo(int sexType,String strRealName,String indentifyNum,String identifyType,String province,String city, String district, String location, String nikyName) {
		int identityTypeInt = 1;
		if(!Utils.isEmpty(identifyType)){
			identityTypeInt = idTypesMap.get(identifyType);
		}
		
		IMPROVE_USERINFO_CMD userinfoCommand = new IMPROVE_USERINFO_CMD();
		userinfoCommand.setUserToken(getUserToken());
		userinfoCommand.sign = getSignData();
		userinfoCommand.sexType = sexType;
		userinfoCommand.realName = strRealName;
		userinfoCommand.identifyNum = indentifyNum;
		userinfoCommand.identifyType = identityTypeInt;
		userinfoCommand.province=province;
		userinfoCommand.city=city;
		userinfoCommand.district = district;
		userinfoCommand.location = location;
		userinfoCommand.nikyName = nikyName;
		addCommandToThreadPool(userinfoCommand);
	}
	
	@Override
	public void getUserAccountInfo(final Object obj){
		GET_USERINFO_CMD userinfoCommand = new GET_USERINFO_CMD();
		userinfoCommand.setTag(obj);
		userinfoCommand.setUserToken(getUserToken());
		userinfoCommand.sign = getSignData();
		addCommandToThreadPool(userinfoCommand);

	}

	/**
	 * Its no-argument constructor binds it to the Looper of the thread that builds this manager;
	 * every result and posted runnable runs on that thread.
	 */
	MyHandler mMainThreadHandler = new MyHandler();
	@Override
	public void setDataCallback(IServiceDataCallback serviceCallback) {
		for(IServiceDataCallback callback:callbackList){
			if(callback == serviceCallback) return;
		}
		callbackList.add(serviceCallback);
	}

	/**
	 * Set from the server's needComplete flag after login, registration or bind, and reset by init
	 * and quitLogin; it is not saved.
	 */
	boolean needCompleteUserInfo = false;
	@Override
	public boolean needCompleteUserAccountInfo() {
		return needCompleteUserInfo;
	}

	@Override
	public void isPasswordVaild(String strPassword) {
		CHANGE_PASSWORD_CMD pwdCommand = new CHANGE_PASSWORD_CMD();
		pwdCommand.setUserToken(getUserToken());
		pwdCommand.sign = getSignData();
		pwdCommand.password = strPassword;
		addCommandToThreadPool(pwdCommand);
	}

	@Override
	public void removeDataCallback(IServiceDataCallback serviceCallback) {
		callbackList.remove(serviceCallback);
	}

	/**
	 * AppConfig key holding the time, in milliseconds, of the last token refresh.
	 */
	static final String TOKEN_LAST_UPDATE = "user_token_last_update";
	static final int MSG_COMMAND_RESULT = 999;
	/**
	 * Handler message codes: command results use 999 and the token-refresh timer uses 1000.
	 */
	static final int MSG_COMMAND_REFRESH_TOKEN = MSG_COMMAND_RESULT+1;
	@Override
	public boolean isUserTokenExpired() {
		if(!isUserLogined()) return true;
		long nowTime = System.currentTimeMillis();
		long lastTime = AppConfig.instance.getLong(TOKEN_LAST_UPDATE,(long)-1);
		
		ZALog.d("isUserTokenExpired, cur = " + nowTime + " last update  = " + lastTime);
		if(lastTime == -1 || (nowTime - lastTime) >= 20*60*1000){
			return true;
		}
		return false;
	}

	@Override
	public void setBizOrigin(String bizOri) {
		if(Utils.isEmpty(bizOri)){
			bizOrigin = "";
		}else{
			bizOrigin = bizOri;
		}
	}

	@Override
	public void refreshToken() {
		mMainThreadHandler.sendEmptyMessage(MSG_COMMAND_REFRESH_TOKEN);
	}

	IModuleBase appMainModuleBase;
	/**
	 * The module base is stamped on this manager's commands and read back by threadPoolCallback to
	 * decide where a result goes.
	 */
	public AppServiceDataMgr(IModuleBase appMainModuleBase){
		this.appMainModuleBase = appMainModuleBase;
		ZALog.d("create AppServiceDataMgr");
	}
	int initIndex = 0;
	
	/**
	 * Always cancels any pending refresh and records now as the last update time; with true it
	 * also schedules the next refresh 20 minutes (1,200,000 ms) later. isUserTokenExpired reads
	 * the recorded time.
	 */
	private void updateRefreshTokenCommand(boolean isUpdateLastTime){
		if(mMainThreadHandler.hasMessages(MSG_COMMAND_REFRESH_TOKEN)){
			mMainThreadHandler.removeMessages(MSG_COMMAND_REFRESH_TOKEN);
		}
		AppConfig.instance.putLong(TOKEN_LAST_UPDATE, System.currentTimeMillis());
		if(isUpdateLastTime){
			mMainThreadHandler.sendEmptyMessageDelayed(MSG_COMMAND_REFRESH_TOKEN, 20*60*1000);
		}
	}
	
	/**
	 * Offers the event to listeners from newest to oldest and stops at the first that returns
	 * true, so a listener can consume an event. An exception from one listener is printed and the
	 * next is still tried. Walking backwards by index lets a listener remove itself during the
	 * call, as the config listener does, without skipping the next one.
	 */
	private void doneDataCallback(int eventID, Object eventTag, int resultCode, String msg, Object obj){
		for(int i=callbackList.size()-1;i>=0;i--){
			try{
				IServiceDataCallback callback = callbackList.get(i);
				if(callback != null && callback.eventCallback(eventID, eventTag, resultCode, msg, obj)){
					break;
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Extra origin appended to the channel when registering; init and close reset it to an empty
	 * string.
	 */
	String bizOrigin;
	
	/**
	 * Runs on the Looper's thread and turns each command result into userData changes and a
	 * listener event. It drops messages that arrive before setOutParent, after the manager is
	 * gone, or once the manager is closed.
	 */
	class MyHandler extends Handler{
		
		WeakReference<AppServiceDataMgr> outParent;
		
		public void setOutParent(AppServiceDataMgr myMgr){
			outParent = new WeakReference<AppServiceDataMgr>(myMgr);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(outParent == null || outParent.get() == null){
				return;
			}
			
			AppServiceDataMgr mgr = outParent.get();
			
			if(mgr.isClosed()) return;
			
			UserData userData = mgr.getUserData();
			
			// The refresh command is built here rather than when the timer was set, so it carries
			// the token and sign current when the message fires.
			if(msg.what == MSG_COMMAND_REFRESH_TOKEN){
				REFRESH_TOKEN_CMD refreshCommand = new REFRESH_TOKEN_CMD();
				refreshCommand.setUserToken(mgr.getUserToken());
				refreshCommand.sign = mgr.getSignData();
				mgr.addCommandToThreadPool(refreshCommand);
				return;
			}
			
		    // Any other message must be a command result with a non-null ZAHttpResult.
		    if(msg.what !=MSG_COMMAND_RESULT || msg.obj == null) return;
		    
		    ZAHttpResult httpResult = (ZAHttpResult)msg.obj;
			
			// The command was attached as the extra object in threadPoolCallback. Its concrete
			// type picks the branch below, and each branch reports under its own event ID. A
			// command type with no branch produces no event.
			OperationCommand operationCMD = (OperationCommand)httpResult.getExtraObj();
			
			// Only a successful refresh is reported, as event 110, and schedules the next one.
			// After a failed refresh the timer chain stops, because nothing else here sends
			// another refresh message.
			if(operationCMD instanceof REFRESH_TOKEN_CMD){
				if(httpResult.getZADataResultCode() == 0){
					if(null != httpResult.getObj()){
						UserLoginState response = (UserLoginState)httpResult.getObj();
						
						if(null != response) {
							userData.setUserToken(response.getUserToken());
							userData.setAccessKey(response.getAccessKey());
							
							mgr.updateUserData();
						}
						
						mgr.notifyTokenChanged();
					}
					
					mgr.updateRefreshTokenCommand(true);
					
					mgr.doneDataCallback(110, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), null);
				}
			}else if(operationCMD instanceof TOKEN_CHANGE_CMD){
				if(httpResult.getZADataResultCode() == 0){
					if(null != httpResult.getObj()){
						UserLoginState response =(UserLoginState) httpResult.getObj();
						if(null != response) {
							userData.setUserToken(response.getUserToken());
							userData.setAccessKey(response.getAccessKey());
							mgr.updateUserData();
						}
						
						mgr.notifyTokenChanged();
					}
					
					mgr.updateRefreshTokenCommand(true);
					
					mgr.doneDataCallback(126, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), null);
				}
			}else if(operationCMD instanceof GET_VERIFY_NUMBER_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(102, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof REGISTER_NEW_USER_CMD){
				if(httpResult.getZADataResultCode() == 0){
					REGISTER_NEW_USER_CMD registerCMD = (REGISTER_NEW_USER_CMD)operationCMD;
					if(httpResult.getObj() != null){
						String phoneNumber = registerCMD.phoneNumber;
						if(!Utils.isEmpty(userData.getPhoneNumber()) && !phoneNumber.equals(userData.getPhoneNumber())){
							userData.clear();
						}
						userData.setFaceLoginOpen(false);
						userData.setFaceLoginExpired(false);
						UserLoginState response = (UserLoginState) httpResult.getObj();
						
						userData.setPhoneNumber(phoneNumber);
						userData.setPassword(registerCMD.password);
						
						userData.setUserToken(response.getUserToken());
						userData.setAccessKey(response.getAccessKey());
						userData.setAccountID(response.getAccountId());
						userData.setAppAccessToken(response.getAppAccessToken());
						mgr.needCompleteUserInfo = response.needComplete();
						
						mgr.updateUserData();
						
						mgr.notifyTokenChanged();
					}
					mgr.updateRefreshTokenCommand(true);
				}
				mgr.doneDataCallback(101, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
			}else if(operationCMD instanceof USER_OTP_LOGIN_SET_PW){
				if(httpResult != null){
					USER_OTP_LOGIN_SET_PW response = (USER_OTP_LOGIN_SET_PW) operationCMD;
					if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0){
						userData.setPassword(response.password);
						mgr.updateUserData();
					}
					mgr.doneDataCallback(125, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), null);
				}
			}else if(operationCMD instanceof RESET_PASSWORD_CMD){
				if(httpResult != null){
					RESET_PASSWORD_CMD resetCMD = (RESET_PASSWORD_CMD)operationCMD;
					if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0){
						userData.setPassword(resetCMD.newpassword);
						userData.setUserToken("");
						mgr.updateUserData();
					}
					mgr.doneDataCallback(105, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), null);
				}
			}else if(operationCMD instanceof QUIT_LOGIN_CMD){
				// 本地数据已在quitLogin()中清除，这里不做处理
			}else if(operationCMD instanceof USER_LOGIN_CMD || operationCMD instanceof USER_OTP_LOGIN_CMD) {			
				if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0){
					String phoneNumber = "";
					String passWord = "";
					UserLoginState userState = (UserLoginState) httpResult.getObj();
					
					if(!Utils.isEmpty(userData.getPhoneNumber())&&!("").equals(userData.getPhoneNumber())){
						userData.clear();
					}
					
					if( operationCMD instanceof USER_LOGIN_CMD){
						USER_LOGIN_CMD loginCommand = (USER_LOGIN_CMD)operationCMD;
						phoneNumber = loginCommand.phoneNumber;
						passWord = loginCommand.password; 
						userData.setLoginType(0);
					}
					if(operationCMD instanceof USER_OTP_LOGIN_CMD){
						USER_OTP_LOGIN_CMD loginCommand = (USER_OTP_LOGIN_CMD)operationCMD;
						phoneNumber = loginCommand.phoneNumber;
						passWord = userState.getPasswd();
						ZALog.d("+++++++++++++== userData.setOptUserChangedPasswd " + userState.isOptUserChangedPasswd());
						userData.setOptUserChangedPasswd(userState.isOptUserChangedPasswd());
					}
					userData.setFaceLoginOpen(false);
					userData.setFaceLoginExpired(false);
					userData.setAutoRegister(userState.isAutoRegister());
					
					userData.setAcctInfoComplete(userState.needComplete()?"0":"1");
					userData.setPhoneNumber(phoneNumber);
					userData.setAccountID(userState.getAccountId());
					userData.setPassword(passWord);
					
					userData.setUserToken(userState.getUserToken());
					userData.setAccessKey(userState.getAccessKey());
					userData.setAppAccessToken(userState.getAppAccessToken());
					mgr.needCompleteUserInfo = userState.needComplete();
					mgr.updateUserData();
					
					mgr.notifyTokenChanged();
					mgr.updateRefreshTokenCommand(true);
					// The push service and EventManager get the new account ID only after userData
					// has been saved.
					ThirdPartInit.bindPushAccount(mContext, userState.getAccountId());
					EventManager.getInstance().setAccountId(userData.getAccountID());
				}else if(httpResult.getZADataResultCode() == 55){
					userData.setPassword("");
					userData.setUserToken("");
					mgr.updateUserData();

				}
				mgr.doneDataCallback(103, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), null);
			}else if(operationCMD instanceof THIRDPARTY_LOGIN_CMD){
				if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0){
					THIRDPARTY_LOGIN_CMD loginCMD = (THIRDPARTY_LOGIN_CMD)operationCMD;
					userData.setLoginType(loginCMD.thirdPartyTokenType);
					userData.setThirdLoginOpenID(loginCMD.thirdPartyOpenId);
					UserLoginState response = (UserLoginState)httpResult.getObj();
					if(response.isRegister()){
						userData.setPhoneNumber(response.getPhone());
						userData.setUserToken(response.getUserToken());
						userData.setAccessKey(response.getAccessKey());
						mgr.needCompleteUserInfo = response.needComplete();
						mgr.notifyTokenChanged();
						mgr.updateRefreshTokenCommand(true);
					}
					userData.setAccountID(response.getAccountId());
					mgr.updateUserData();
					EventManager.getInstance().setAccountId(userData.getAccountID());
				}
				mgr.doneDataCallback(104, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
			}else if(operationCMD instanceof IMPROVE_USERINFO_CMD){
				if(httpResult != null){
					if(httpResult.getZADataResultCode() == 0){
						IMPROVE_USERINFO_CMD infoCMD = (IMPROVE_USERINFO_CMD)operationCMD;
						
						userData.setIdentityNumber(infoCMD.identifyNum);
						userData.setUserName(infoCMD.realName);
						userData.setSexType(infoCMD.sexType);
						userData.setIdentityType(infoCMD.identifyType);
						userData.setProvince(infoCMD.province);
						userData.setCity(infoCMD.city);
						userData.setDistrict(infoCMD.district);
						userData.setAddressDetail(infoCMD.location);
						userData.setNickName(infoCMD.nikyName);
						if(Utils.isEmpty(infoCMD.identifyNum)){
							userData.setAcctInfoComplete("0");
						}else{
							userData.setAcctInfoComplete("1");
						}
						mgr.updateUserData();
					}
					mgr.doneDataCallback(107, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), userData);
				}
			}else if(operationCMD instanceof GET_USERINFO_CMD){
				if(httpResult != null){
					if(httpResult.getZADataResultCode() == 0){
						UserInfoBean response = (UserInfoBean)httpResult.getObj();
						
						if(response != null){
							
							if(!Utils.isEmpty(response.getPhoneNo())){
								userData.setPhoneNumber(response.getPhoneNo());
							}
							
							if(!Utils.isEmpty(response.getCertificateNo())){
								userData.setIdentityNumber(response.getCertificateNo());
								// A certificate type that is not an integer leaves the default
								// type 1.
								Integer certificateType=1;
								try{
									certificateType=Integer.parseInt(response.getCertificateType());
								}catch(Exception e){
									
								}
								userData.setIdentityType(certificateType);
								userData.setAcctInfoComplete("1");
							}else{
								userData.setIdentityNumber("");
								userData.setIdentityType(1);
								userData.setAcctInfoComplete("0");
							}
							
							if(!Utils.isEmpty(response.getUserName())){
								userData.setUserName(response.getUserName());
							}
							if(!Utils.isEmpty(response.getGender())){
								// "M" maps to 1, any other non-empty gender to 0, and a missing
								// gender to -1.
								userData.setSexType(response.getGender().equals("M")?1:0);
							}else{
								userData.setSexType(-1);
							}
							
							if(!Utils.isEmpty(response.getProvince())){
								userData.setProvince(response.getProvince());
							}
							
							if(!Utils.isEmpty(response.getCity())){
								userData.setCity(response.getCity());
							}
							
							if(!Utils.isEmpty(response.getDistrict())){
								userData.setDistrict(response.getDistrict());
							}
							
							if(!Utils.isEmpty(response.getLocation())){
								userData.setAddressDetail(response.getLocation());
							}
							
							if(!Utils.isEmpty(response.getNickName())){
								userData.setNickName(response.getNickName());
							}
							
							if(!Utils.isEmpty(response.pointCount)){
								userData.setPointCount(response.pointCount);
							}
							
							if(!Utils.isEmpty(response.headPicUrl)){
								userData.setHeadPicUrl(response.headPicUrl);
							}
							if(!Utils.isEmpty(response.getRealNameAuthStatus())){
								userData.setRealNameAuthStatus(response.getRealNameAuthStatus());
							}
							if(!Utils.isEmpty(response.getRealNameAuthStatusDes())){
								userData.setRealNameAuthStatusDes(response.getRealNameAuthStatusDes());
							}
							if(!Utils.isEmpty(response.getEmail())){
								userData.setEmail(response.getEmail());
							}
							
							if(!Utils.isEmpty(response.getTradingPasswdState())){
								userData.setTradingPasswdState(response.getTradingPasswdState());
							}
							
							if(!Utils.isEmpty(response.getTradingPasswdDescription())){
								userData.setTradingPasswdDescription(response.getTradingPasswdDescription());
							}
							
							if(!Utils.isEmpty(response.getExistBankCard())){
								userData.setExistBankCard(response.getExistBankCard());
							}
							
							userData.setZaStaff(response.isZAStaff());
							
							userData.setThirdAccountTypes(response.getThirdAccountTypes());
							
							mgr.updateUserData();
						}
					}
					mgr.doneDataCallback(108, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), userData);
				}
			}else if(operationCMD instanceof CHANGE_PASSWORD_CMD){
				/**是否有效密码*/
				if(httpResult != null){
					mgr.doneDataCallback(109, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof PUSH_DEVICE_BIND_CMD){
				if(httpResult.getZADataResultCode() == 0){
					PUSH_DEVICE_BIND_CMD bindCMD = (PUSH_DEVICE_BIND_CMD)operationCMD;
					AppConfig.instance.putString("push_current_bind_phonenumber", mgr.getUserData().getPhoneNumber());
					ZALog.d("device bind success, channel id = " + bindCMD.channelId + " phone number = " + mgr.getUserData().getPhoneNumber());
				}
			}else if(operationCMD instanceof GET_MAIN_KILL_INFO_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(111, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_WXTOKEN_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(116, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_WXINFO_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(117, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof ImageResourceUrlCommand){
				if(httpResult != null){
					mgr.doneDataCallback(119, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof UpdateThirdpartDataCMD){
				if(httpResult != null){
					mgr.doneDataCallback(118, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if((operationCMD instanceof POST_TH_BIND_CMD)||(operationCMD instanceof POST_TH_BIND_OTP_CMD)){
				if(httpResult != null){
					if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0){
						String phoneNumber = "";
						String passWord = "";
						if(operationCMD instanceof POST_TH_BIND_CMD){
							POST_TH_BIND_CMD bindCommand = (POST_TH_BIND_CMD)operationCMD;
							phoneNumber = bindCommand.phoneId;
							passWord = bindCommand.pw; 
						} 
						if(operationCMD instanceof POST_TH_BIND_OTP_CMD){
							POST_TH_BIND_OTP_CMD bindOtpCommand = (POST_TH_BIND_OTP_CMD)operationCMD;
							phoneNumber = bindOtpCommand.phoneId;
						}
						
						if(!Utils.isEmpty(userData.getPhoneNumber())&&!phoneNumber.equals(userData.getPhoneNumber())){
							userData.clear();
						}
						
						userData.setFaceLoginOpen(false);
						userData.setFaceLoginExpired(false);
						UserLoginState response = (UserLoginState) httpResult.getObj();
						
						userData.setPhoneNumber(phoneNumber);
						userData.setPassword(passWord);
						userData.setUserToken(response.getUserToken());
						userData.setAccessKey(response.getAccessKey());
						
						userData.setAccountID(response.getAccountId());
						userData.setAutoRegister(response.isAutoRegister());
						userData.setOptUserChangedPasswd(response.isOptUserChangedPasswd());
						userData.setAppOpenToke(response.getAppOpenToken());
						mgr.needCompleteUserInfo = response.needComplete();
						
						ZALog.d("ServiceDataMgr"+response.needComplete());
						mgr.updateUserData();
						
						mgr.notifyTokenChanged();
						
						mgr.updateRefreshTokenCommand(true);
						
						mgr.pushDeviceBind(AppConfig.instance.getString("push_channel_id"));
					}
					mgr.doneDataCallback(113, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof POST_TH_REG_CMD){
				if(httpResult != null){
					if(httpResult.getZADataResultCode() == 0 && httpResult.getObj() != null){
						POST_TH_REG_CMD regCMD = (POST_TH_REG_CMD)operationCMD;
						
						String phoneNumber = regCMD.phoneId;
						if(!Utils.isEmpty(userData.getPhoneNumber())&&!phoneNumber.equals(userData.getPhoneNumber())){
							userData.clear();
						}
						userData.setFaceLoginOpen(false);
						userData.setFaceLoginExpired(false);
						UserLoginState response = (UserLoginState) httpResult.getObj();

						userData.setPhoneNumber(phoneNumber);
						userData.setPassword(regCMD.pw);
						
						userData.setUserToken(response.getUserToken());
						userData.setAccessKey(response.getAccessKey());
						userData.setAccountID(response.getAccountId());
						mgr.needCompleteUserInfo = response.needComplete();
						ZALog.d("ServiceDataMgr"+response.needComplete());
						mgr.updateRefreshTokenCommand(true);
						
						mgr.updateUserData();
						
						mgr.notifyTokenChanged();
						
						mgr.pushDeviceBind(AppConfig.instance.getString("push_channel_id"));
					}
					mgr.doneDataCallback(112, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof POST_ALI_LOGIN_CMD){
				if(httpResult != null){
					if(httpResult.getObj() != null && httpResult.getZADataResultCode() == 0) {
						POST_ALI_LOGIN_CMD aliLoginCMD = (POST_ALI_LOGIN_CMD)operationCMD;
						
						if(!Utils.isEmpty(userData.getPhoneNumber())){
							userData.clear();
						}
						userData.setFaceLoginOpen(false);
						userData.setFaceLoginExpired(false);
						userData.setLoginType(aliLoginCMD.type);
						userData.setThirdLoginOpenID(aliLoginCMD.openId);
						UserLoginState response = (UserLoginState)httpResult.getObj();
						userData.setPhoneNumber(response.getPhone());
						userData.setUserToken(response.getUserToken());
						userData.setAccessKey(response.getAccessKey());
						userData.setAccountID(response.getAccountId());
						mgr.needCompleteUserInfo = response.needComplete();
						
						mgr.updateUserData();
						
						mgr.notifyTokenChanged();
						
						mgr.updateRefreshTokenCommand(true);
						
						mgr.pushDeviceBind(AppConfig.instance.getString("push_channel_id"));
					}
					mgr.doneDataCallback(115, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_ALI_LOGIN_PARAM_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(114, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_FACE_LOGIN_STATUS_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(120, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_APPPLUGIN_INFO_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(121, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_TINKER_PLUGIN_INFO_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(127, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_AREA_DICTIONAY_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(122, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof GET_APP_CONFIG){
				if(httpResult != null){
					mgr.doneDataCallback(123, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}else if(operationCMD instanceof VERIFY_ACCOUNT_CMD){
				if(httpResult != null){
					mgr.doneDataCallback(124, operationCMD.getTag(), httpResult.getZADataResultCode(), httpResult.getZADataResultMsg(), httpResult.getObj());
				}
			}
		}
	}
	
	

	
    /**
     * Signs with getSignData, the account-based signature, not getStepSignData.
     */
    public void getEachStepInfo() {
        GET_EACHSTEPINFO_CMD command = new GET_EACHSTEPINFO_CMD();
        command.setUserToken(getUserToken());
        command.sign = getSignData();
        addCommandToThreadPool(command);
    }
    
    
    
	//广播
	@Override
	public void sendZABroadcast(final ZABroadcastItem broadcastItem) {
		mMainThreadHandler.post(new Runnable() {
			
			@Override
			public void run() {
				doneDataCallback(302, broadcastItem, -1, null, null);
			}
		});
	}
	//命令
	@Override
	public void addCommand(OperationCommand command) {
		addCommandToThreadPool(command,false);
	}
	
	//获取图片资源url
	@Override
	public void getImageResourceUrl(String type) {
		ImageResourceUrlCommand command = new ImageResourceUrlCommand();
		command.type = type;
		command.setTag(type);
		addCommandToThreadPool(command);
	}
	
	@Override
	public void getMainKillInfo() {
		GET_MAIN_KILL_INFO_CMD command = new GET_MAIN_KILL_INFO_CMD();
		command.setUserToken(getUserToken());
		addCommandToThreadPool(command);
	}

	@Override
	public String getBizOrigin() {
		return bizOrigin;
	}
	
	
	
	
	@Override
	public void getAliLoginParam() {
		GET_ALI_LOGIN_PARAM_CMD aliLoginMessCMD = new GET_ALI_LOGIN_PARAM_CMD();
		addCommandToThreadPool(aliLoginMessCMD);
	}
	
	@Override
	public void postAliLogin(String openId, int type, String authCode) {
		POST_ALI_LOGIN_CMD  aliLoginCMD = new POST_ALI_LOGIN_CMD();
		aliLoginCMD.openId = openId;
		aliLoginCMD.type = type;
		aliLoginCMD.authCode = authCode;
		
		addCommandToThreadPool(aliLoginCMD);
	}
	
	@Override
	public void postTHReg(String openId, String type, String authCode,
			String thirdPartuId, String pw, String acctchl) {
		
		String channelId = getChannel();
		
		POST_TH_REG_CMD thRegCMD = new POST_TH_REG_CMD();
		thRegCMD.openId = openId;
		thRegCMD.type = type;
		thRegCMD.authCode = authCode;
		thRegCMD.phoneId = thirdPartuId;
		thRegCMD.pw = pw;
		thRegCMD.captcha = acctchl;
		thRegCMD.channelid = channelId;
		addCommandToThreadPool(thRegCMD);
	}

	@Override
	public void postTHBind(String openId, String type, String authCode,
			String thirdPartuId, String pw) {
		POST_TH_BIND_CMD thBindCMD = new POST_TH_BIND_CMD();
		thBindCMD.openId = openId;
		thBindCMD.type = type;
		thBindCMD.authCode = authCode;
		thBindCMD.phoneId = thirdPartuId;
		thBindCMD.pw = pw;
		addCommandToThreadPool(thBindCMD);
	}
	
	
	@Override
	public void postTHBOtpBind(String openId, String type, String authCode,
			String thirdPartuId, String acctchl) {
		POST_TH_BIND_OTP_CMD thBindCMD = new POST_TH_BIND_OTP_CMD();
		thBindCMD.sign = getSignData();
		thBindCMD.openId = openId;
		thBindCMD.type = type;
		thBindCMD.authCode = authCode;
		thBindCMD.phoneId = thirdPartuId;
		thBindCMD.captcha = acctchl;
		thBindCMD.bizOri = getChannel();
		addCommandToThreadPool(thBindCMD);
	}
	
	@Override
	public void pushDeviceBind(String channelId) {
		if (Utils.isEmpty(channelId) || !isUserLogined())
			return;
		if (!Utils.isEmpty(userData.getPhoneNumber())) {

			String phoneNumber = userData.getPhoneNumber();
			String currBindPhone = AppConfig.instance.getString(
					"push_current_bind_phonenumber", "");
			if (currBindPhone.equals(phoneNumber)) {
				ZALog.d("this account is already bind");
				return;
			}

			PUSH_DEVICE_BIND_CMD bindCommand = new PUSH_DEVICE_BIND_CMD();
			bindCommand.sign = getSignData();
			bindCommand.setUserToken(getUserToken());
			bindCommand.channelId = channelId;
			addCommandToThreadPool(bindCommand);
		}
	}
	
	@Override
	public void getWXToken(String url, String appId, String code) {	
		GET_WXTOKEN_CMD wxTokenCMD = new GET_WXTOKEN_CMD();
		wxTokenCMD.url = url;
		wxTokenCMD.appid = appId;
		wxTokenCMD.code = code;
	
		addCommandToThreadPool(wxTokenCMD);
	}

	@Override
	public void getWXUserInfo(String url, String token, String openId) {
		GET_WXINFO_CMD wxUserINfoCMD = new GET_WXINFO_CMD();
		wxUserINfoCMD.url = url;
		wxUserINfoCMD.token = token;
		wxUserINfoCMD.openid = openId;
		
		addCommandToThreadPool(wxUserINfoCMD);
	}
	
	@Override
	public void updateTHData(String nickname, String headurl){
		UpdateThirdpartDataCMD updateThirdpartData = new UpdateThirdpartDataCMD();
		updateThirdpartData.sign = getSignData();
		updateThirdpartData.setUserToken(getUserToken());
		updateThirdpartData.nickName = nickname;
		updateThirdpartData.headPicUrl = headurl;
		addCommandToThreadPool(updateThirdpartData);
	}
	
	@Override
	public void getFaceLoginStatus(){
		GET_FACE_LOGIN_STATUS_CMD getFaceLoginStatusCMD = new GET_FACE_LOGIN_STATUS_CMD();
		getFaceLoginStatusCMD.setUserToken(getUserToken());
		getFaceLoginStatusCMD.setSignData(getSignData());
		addCommandToThreadPool(getFaceLoginStatusCMD);
	}
	
	@Override
	public void setFaceLoginStatus(boolean open){
		userData.setFaceLoginOpen(open);
		updateUserData();
	}
	
	@Override
	public boolean isFaceLoginExpired(){
		if(Utils.isEmpty(userData.getUserToken())){
			if(userData.isFaceLoginExpired()){
				userData.setFaceLoginExpired(false);
				updateUserData();
			}
			return false;
		}
		return userData.isFaceLoginExpired();
	}
	
	@Override
	public void updateFaceLoginAliveTime(boolean forceUpdate){
		if(Utils.isEmpty(userData.getUserToken())){
			if(userData.isFaceLoginExpired()){
				userData.setFaceLoginExpired(false);
				updateUserData();
			}
			return;
		}
		if(!isFaceLoginExpired() || forceUpdate){
					// 检测人脸识别过期时间
					long lastStartTime =AppConfig.instance.getLong("last_start_time", System.currentTimeMillis());
					long curTime = System.currentTimeMillis();
					AppConfig.instance.putLong("last_start_time", curTime);
					if(lastStartTime!=0&&curTime-lastStartTime>1000*60*60*24){
						ZALog.d("updateFaceLoginAliveTime face login is expired");
						userData.setFaceLoginExpired(true);
					}
		}
	}
	
	@Override
	public void exitMinoFenApp() {

		mMainThreadHandler.post(new Runnable() {

			@Override
			public void run() {

				doneDataCallback(301, null, 0, null, null);

			}

		});
	}
	
	@Override
	public void getAppUpgradePlugin(String hotPatchVersion){
		GET_APPPLUGIN_INFO_CMD getPlugInfoCMD = new GET_APPPLUGIN_INFO_CMD();
		getPlugInfoCMD.version = hotPatchVersion;
		addCommandToThreadPool(getPlugInfoCMD);
	}
	
	@Override
	public void getTinkerUpgradePlugin(String hotPatchVersion){
		GET_TINKER_PLUGIN_INFO_CMD getTinkerPlugInfoCMD = new GET_TINKER_PLUGIN_INFO_CMD();
		getTinkerPlugInfoCMD.version = hotPatchVersion;
		addCommandToThreadPool(getTinkerPlugInfoCMD);
	}
	
	
	/**
	 * 获取区域字典数据
	 */
	WeakReference<AreaDictionary> weakAreaData;
	@Override
	public void getAreaDictionary() {

		if (weakAreaData != null && weakAreaData.get() != null) {
			
			final AreaDictionary cacheData = weakAreaData.get();

			mMainThreadHandler.post(new Runnable() {

						@Override
						public void run() {
							doneDataCallback(122,
									null, 0, "",
									cacheData);
						}

					});
		} else {
			
			final AreaDictionary cacheData = (AreaDictionary) ZaDataCache.instance
					.getCacheData("", ZaDataCache.AREA_DICTIONARY_DATA);

			if (cacheData == null || cacheData.area == null
					|| cacheData.area.size() <= 0) {

				GET_AREA_DICTIONAY_CMD getAreaDictionaryCMD = new GET_AREA_DICTIONAY_CMD();
				getAreaDictionaryCMD.sign = getSignData();
				addCommandToThreadPool(getAreaDictionaryCMD);
			} else {

				weakAreaData = new WeakReference<AreaDictionary>(cacheData);

				mMainThreadHandler.post(new Runnable() {

							@Override
							public void run() {
								doneDataCallback(
										122, null,
										0, "", cacheData);
								// The converter reloads only on this cache path, after listeners
								// have received the dictionary.
								ChinaAreaConverter.instance.updateDictionaryDataFromCache();
							}

						});
			}
		}
	}
	@Override
	public void updateAppConfigByServer() {
		
		IServiceDataCallback getVerifyCode = new IServiceDataCallback() {
			@Override
			public boolean eventCallback(int eventID, Object eventTag,
					int resultCode, String resultMsg, Object resultData) {

				ZALog.d("getWebsocketStatus"+resultCode+eventID);
				if (eventID == 123) {
					removeDataCallback(this);
				}
				if (eventID == 123
						&& resultCode == 0) {
					
					AppConfigJsonBean configData = (AppConfigJsonBean) resultData;
					// A successful config is stored in ZaDataCache under APPCONFIG before the
					// websocket switch is set.
					ZaDataCache.instance.saveCacheData("", ZaDataCache.APPCONFIG,
							configData);
					ZALog.d("getWebsocketStatus===>"+configData.others.wsSwitchStatus());
					ZALog.d("getWebsocketStatus package===>"+ PackageUtil.getAppChannel());
					// The websocket switch follows the server flag only for the channel equal to
					// WS_SUPPORT_CHANNEL, ignoring case; any other channel, or an empty one, turns
					// it off.
					String channel = PackageUtil.getAppChannel();
					if(!Utils.isEmpty(channel)){
						if(channel.toLowerCase().equals(WS_SUPPORT_CHANNEL)){
							ZAHttpUtil.wsSwicth = configData.others.wsSwitchStatus();
							
							ZALog.e("xfree");
						}else{
							ZAHttpUtil.wsSwicth = false;
							ZALog.e("xclose");
						}
					}else{
						ZAHttpUtil.wsSwicth = false;
						ZALog.e("xclose");
					}
					
				}
				return false;
			}

		};
		setDataCallback(getVerifyCode);

		GET_APP_CONFIG getAppConfig = new GET_APP_CONFIG();
		addCommandToThreadPool(getAppConfig);
	}
	
	@Override
	public void appUserAccountVerify(String phoneNumber, String password) {
		VERIFY_ACCOUNT_CMD getAreaDictionaryCMD = new VERIFY_ACCOUNT_CMD();
		getAreaDictionaryCMD.phoneNumber = phoneNumber;
		getAreaDictionaryCMD.password = password;
		getAreaDictionaryCMD.channelNum = "android";
		addCommandToThreadPool(getAreaDictionaryCMD);
	}
	
	@Override
	public void changeToken(String userId) {
		TOKEN_CHANGE_CMD cmd = new TOKEN_CHANGE_CMD();
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		cmd.sign = getSignData();
		cmd.accountId = userId;
		cmd.timeStamp = format.format(date);
		addCommandToThreadPool(cmd);
	}
	
	private String getChannel(){
		
		String channelId = Utils.getAppChannel(mContext);
		
		String bizOrigin = AppSettings.instance.getString("intent_key_biz_origin");
		if(!Utils.isEmpty(bizOrigin)){
			channelId += ("+" + bizOrigin);
		}
		ZALog.d("bizdatatrack - > " + channelId);
		
		return channelId;
		
	}
}
