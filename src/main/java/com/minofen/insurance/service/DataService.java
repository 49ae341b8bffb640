/*
 * Base for the app's request services. post sends a parameter map with the user's token and sign
 * as headers. generateRequestCallbackWithTag turns each reply into a Response carrying its
 * request, code and message, then hands it to doneDataCallback. Callbacks registered through
 * setDataCallback see each reply newest first, until one returns true. Requests answered with code
 * 2 wait in faildRequestList until notifyFreshToken resends them.
 */
package com.minofen.insurance.service;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.net.ZANetUtil;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class DataService {

	ArrayList<Request> faildRequestList = new ArrayList<Request>();
	ArrayList<IAppServiceDataMgr.IServiceDataCallback> callbackList = new ArrayList<IAppServiceDataMgr.IServiceDataCallback>();
	/**
	 * Read once, when the service object is constructed.
	 */
	IAppServiceDataMgr appServiceDataMgr = AppModuleMgr.instance.getAppServiceDataMgr();

	public void notifyFreshToken() {
		if(this instanceof DataServiceV3){
			DataServiceV3 dataServiceV3 = (DataServiceV3)this;
			// Copying and then clearing comes before resending, because a resent request that gets
			// code 2 again is added back to faildRequestList while this loop runs. Only the four
			// request kinds checked below are resent; any other, including the null requests of
			// tag-only calls, is dropped.
			ArrayList<Request> pendingRequests = new ArrayList<Request>(faildRequestList);
			faildRequestList.clear();
			for(Request request : pendingRequests){
				if(request instanceof TigerClaimDetail.TigerClaimDetailRequest){
					dataServiceV3.getTigerApplyDetail((TigerClaimDetail.TigerClaimDetailRequest)request);
				}else if(request instanceof TigerClaimDetail.TigerApplyRequest){
					dataServiceV3.saveTigerApply((TigerClaimDetail.TigerApplyRequest)request);
				}else if(request instanceof UploadImg.UploadImgRequest){
					dataServiceV3.uploadImg((UploadImg.UploadImgRequest)request);
				}else if(request instanceof ClaimEntrance.ClaimEntranceRequest){
					dataServiceV3.getClaimEntranceList((ClaimEntrance.ClaimEntranceRequest)request);
				}
			}
		}
	}
	
	public void removeDataCallback(IAppServiceDataMgr.IServiceDataCallback cb) {
		callbackList.remove(cb);
	}

	public void setDataCallback(IAppServiceDataMgr.IServiceDataCallback cb) {
		// Duplicates are found by identity, so the same callback object is registered at most
		// once.
		for (IAppServiceDataMgr.IServiceDataCallback it : callbackList) {
			if (it == cb) {
				return;
			}
		}
		callbackList.add(cb);
	}

	public void doneDataCallback(int eventID, Object eventTag, int errorId, String msg, Object data) {
		// Replies with code 2 reach the callbacks with an empty message.
		if (errorId == 2) {
			msg = "";
		}
		// Dev builds let a callback's exception propagate; other builds print it, and the
		// remaining callbacks miss this reply.
		if (AppEnv.instance.isDevVersion()) {
			doneDataCallbackReal(eventID, eventTag, errorId, msg, data);
		} else {
			try {
				doneDataCallbackReal(eventID, eventTag, errorId, msg, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void doneDataCallbackReal(int eventID, Object eventTag, int errorId, String msg, Object data) {
		// Walks from the last registered callback back, skipping a fragment with no activity; the
		// first callback returning true consumes the reply. Walking backwards means a callback
		// removing itself mid-dispatch skips no one.
		for (int i = callbackList.size() - 1; i >= 0; i--) {
			IAppServiceDataMgr.IServiceDataCallback cb = callbackList.get(i);
			if (cb instanceof FragmentBase) {
				FragmentBase fragmentBase = (FragmentBase) cb;
				if (fragmentBase != null && fragmentBase.getActivity() == null) {
					continue;
				}
			}
			if (cb.eventCallback(eventID, eventTag, errorId, msg, data)) {
				break;
			}
		}
	}

	protected <T extends Response> ZANetUtil.RequestCallback<?, T> generateRequestCallbackWithTag(final Object tag,
			final Request request, final Class<T> resClass) {
		ZANetUtil.RequestCallback<?, T> cb = new ZANetUtil.TypedRequestCallback<Object, T>() {

			@Override
			public Type getResultType() {
				return resClass;
			}

			@Override
			public void onSuccess(Object dataOb, int code, String codeMsg, T res) {
				res.request = request;
				res.code = code;
				res.msg = codeMsg;
				// A code-2 reply is still delivered, and its request is also queued for
				// notifyFreshToken.
				if(code == 2){
					faildRequestList.add(request);
				}
				// The event id is always -1, so callbacks tell replies apart by tag and response
				// type.
				doneDataCallback(-1, tag, code, codeMsg, res);
			}

			@Override
			public void onFail(Object data, int code, String codeMsg, T res) {
				res.request = request;
				res.code = code;
				res.msg = codeMsg;
				doneDataCallback(-1, tag, code, codeMsg, res);
			}
		};
		return cb;
	}

	protected <T> void post(String url, Map paramsMap, boolean security, ZANetUtil.RequestCallback<?, T> cb) {
		Map<String, String> headMap = new HashMap<String, String>();
		// The token header is added only for a logged-in user. The sign is trimmed and left out
		// when blank, so "  ab " is sent as "ab".
		if (appServiceDataMgr.isUserLogined()) {
			headMap.put("token", appServiceDataMgr.getUserToken());
		}
		String signData = appServiceDataMgr.getSignData();
		if (signData != null && !signData.trim().equals("")) {
			headMap.put("sign", signData.trim());
		}
		ZANetUtil.post(url, headMap, paramsMap, security, null, cb);
	}

}
