package com.minofen.insurance.provider;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.insurance.appmsg.data.AppGroupMsgDetail;
import com.minofen.insurance.appmsg.data.AppGroupMsgList;
import com.minofen.insurance.appmsg.data.CustomerServiceMsgResponse;
import com.minofen.insurance.data.MessageDetailInfo;
import com.minofen.insurance.data.MessageInfo;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.data.homemsg.NoticeMsgInfo;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewListResponse;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

/**
 * Message-center requests. Every call goes through the inherited request(), and methods without a
 * requestId parameter always pass 0.
 */
@NBSInstrumented
public class MessageProvider extends CmsRequestService {

    public void updateMessageStatus(int requestId, String[] pushId, String isReached, String isRead, String isDeleted, DataCallback callback) {
        // With no user data the account id is sent as an empty string, and the update still goes
        // out.
        String accountId = UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getAccountId() : "";

        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        // The whole array goes under one key, so several messages get the same
        // reached/read/deleted flags in one call.
        params.put("pushId", pushId);
        // Only clientType carries a value; the other device fields are always sent empty.
        params.put("phoneNo", "");
        params.put("clientVersion", "");
        params.put("clientType", "android");
        params.put("osVersion", "");
        params.put("osDevice", "");
        params.put("deviceId", "");
        params.put("channel", "");
        params.put("isReached", isReached);
        params.put("isRead", isRead);
        params.put("isDeleted", isDeleted);

        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getUpdateMessageUrl(), params, false, callback);
    }

    public void trackMessageListView(NoticeMsgInfo noticeMsgInfo) {
        // A null info, a null list or an empty list logs nothing.
        if (noticeMsgInfo == null || noticeMsgInfo.messageList == null || noticeMsgInfo.messageList.size() == 0) return;
        // Ids keep list order. A message without a pushId leaves a null slot at its index.
        String pushId[] = new String[noticeMsgInfo.messageList.size()];
        for (int i = 0; i < noticeMsgInfo.messageList.size(); i++) {
            pushId[i] = noticeMsgInfo.messageList.get(i).pushId;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pushId", pushId);
        // Two messages give a trace like tag:message_list_view;{"pushId":["id1","id2"]}.
        String extraJson = JsonUtils.gson.toJson(params);

        AppLogger.getInstance().logTrace("tag:message_list_view;" + extraJson);
    }

    public void getTypeMsgPreviewList(int requestId, DataCallback callback) {
        request(requestId, TypeMsgPreviewListResponse.class, HttpMethod.POST, UrlConfig.getMessageTypeListUrl(), null, false, callback);
    }

    public void setMsgStatus(int requestId, int status, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("status", status);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getMessageSwitchOperationUrl(), params, false, callback);
    }

    public void getMineToDoList(int requestId, int page, int pageSize, DataCallback callback) {
        // This starts from the map resetParams() returns, not a fresh one, so anything it holds is
        // sent too. Paging keys here are pageNo/pageSize, not the page/rows used by
        // getNoticeMsgList.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        request(requestId, MineToDoListInfo.class, HttpMethod.POST, UrlConfig.getEventListUrl(), params, false, callback);
    }

    public void getNoticeMsgList(int requestId, String isTodo, int businessTypeId, int page, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "1");
        params.put("msgType", "1,2");
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("pageFlag", true);
        params.put("isTodo", isTodo);
        // Zero or a negative id means no business-type filter, so the key is left out entirely.
        if (businessTypeId > 0) {
            params.put("businessTypeId", businessTypeId);
        }

        request(requestId, NoticeMsgInfo.class, HttpMethod.POST, UrlConfig.getMessageListUrl(), params, false, callback);
    }

    public void getAppGroupMsgList(DataCallback callback) {
        request(0, AppGroupMsgList.class, HttpMethod.GET, UrlConfig.getMessageGroupInfoUrl(), null, false, callback);
    }

    public void getAppGroupMsgDetail(int code, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        request(0, AppGroupMsgDetail.class, HttpMethod.GET, UrlConfig.getMessageGroupExtraInfoUrl(), params, false, callback);
    }

    public void deleteMessageTop(int code, DataCallback callback) {
        String url = UrlConfig.getMessageGroupSetToTopUrl() + "?code=" + code;
        request(0, ResponseBase.class, HttpMethod.POST, url, null, false, callback);
    }

    public void readMessage(int code, DataCallback callback) {
        // The code travels in the query string, and the body is null.
        String url = UrlConfig.getMessageGroupAlreadyReadUrl() + "?code=" + code;
        request(0, ResponseBase.class, HttpMethod.POST, url, null, false, callback);
    }

    public void readAllMessages(DataCallback callback) {
        // This hits the same endpoint as readMessage, with the literal "all" in place of a numeric
        // code.
        String url = UrlConfig.getMessageGroupAlreadyReadUrl() + "?code=all";
        request(0, ResponseBase.class, HttpMethod.POST, url, null, false, callback);
    }

    public void getMessageCount(DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.GET, UrlConfig.getMessageTotalUrl(), null, false, callback);
    }

    public void getCustomerServiceMsg(DataCallback callback) {
        request(0, CustomerServiceMsgResponse.class, HttpMethod.GET, UrlConfig.getUnDeliverGroupUrl(), null, false, callback);
    }

    public void getMsgConfig(DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.GET,
                UrlConfig.getReadUnDeliverMsgUrl(), null, false, callback);
    }

    /**
     * The message types with their unread counts (MessageInfo), one page of them.
     */
    public void fetchMessages(int requestId, String currPage, String pageSize, String isNeedPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("isNeedPage", isNeedPage);
        request(requestId, MessageInfo.class, HttpMethod.POST, HostUrls.getMessageTypeUrl(), params, false, callback);
    }

    /**
     * One page of the messages of one type (MessageDetailInfo).
     */
    public void fetchMessageDetails(int requestId, String messageCode, String currPage, String pageSize, String isNeedPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageCode", messageCode);
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("isNeedPage", isNeedPage);
        request(requestId, MessageDetailInfo.class, HttpMethod.POST, HostUrls.getMessageListUrl(), params, false, callback);
    }

    /**
     * The unread messages of all types together; a count that is no number counts 0.
     */
    public int countMessages(MessageInfo messageInfo) {
        int count = 0;
        if (messageInfo == null || messageInfo.messageTypeList == null) return count;
        for (MessageInfo.MessageItem item : messageInfo.messageTypeList) {
            try {
                count += Integer.parseInt(item.messageCount);
            } catch (NumberFormatException e) {
                // not counted
            }
        }
        return count;
    }
}
