/*
 * Builds the request bodies for the message center and the home message bar, and sends each one as
 * a POST through the inherited requestSimple, together with the caller's request code and the
 * class the response is parsed into. Most methods fill a fresh HashMap with fixed keys.
 * loadToDoList starts from the inherited initParams() map instead, and three methods pass null
 * params. The report methods send no request: they collect push or material ids from data already
 * loaded and upload them as tracking events through StatsManager. No instance state is kept, and
 * the only shared values are the static request codes.
 */
package com.minofen.insurance.provider;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.data.homemsg.CalenderRemindResponse;
import com.minofen.insurance.data.homemsg.HomeMsgCountLastOpenResponse;
import com.minofen.insurance.data.homemsg.NewHomeMsgResponse;
import com.minofen.insurance.data.homemsg.NoticeMsgInfo;
import com.minofen.insurance.data.homemsg.ServiceAccountResponse;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewListResponse;
import com.minofen.insurance.data.homemsg.UnReadMsgCountResponse;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CmsProgramRequest;
import com.minofen.user.manager.UserManager;
import com.za.tracking.StatsManager;

import java.util.HashMap;
import java.util.List;

public class HomeMessageProvider extends CmsProgramRequest {
  /**
   * Numbered request codes that let callers tell responses apart. requestCode0 defaults to 0 and
   * each later field adds one to the field before it, so requestCode15 is 15. The chain relies on
   * static fields being initialized in textual order, so a new code must be wired into the field
   * that follows it. These fields are static and not final, so any code can reassign them, and a
   * change made after class initialization does not move the later codes.
   */
  public static int requestCode0;
  public static int requestCode1 = requestCode0 + 1;
  public static int requestCode2 = requestCode1 + 1;
  public static int requestCode3 = requestCode2 + 1;
  public static int requestCode4 = requestCode3 + 1;
  public static int requestCode5 = requestCode4 + 1;
  public static int requestCode6 = requestCode5 + 1;
  public static int requestCode7 = requestCode6 + 1;
  public static int requestCode8 = requestCode7 + 1;
  public static int requestCode9 = requestCode8 + 1;
  public static int requestCode10 = requestCode9 + 1;
  public static int requestCode11 = requestCode10 + 1;
  public static int requestCode12 = requestCode11 + 1;
  public static int requestCode13 = requestCode12 + 1;
  public static int requestCode14 = requestCode13 + 1;
  public static int requestCode15 = requestCode14 + 1;


  /**
   * Reports the reach, read and delete flags for one or more push ids in a single POST. The
   * account id comes from the logged-in user and falls back to an empty string when there is no
   * user data, so the key is always present. Every device and client field except clientType is
   * sent empty.
   */
  public void updatePushStatus(int requestCode, String[] pushId, String isReached, String isRead, String isDeleted, DataCallback callback) {
    String accountId = "";
    if (UserManager.getInstance().getUserData() != null) {
      accountId = UserManager.getInstance().getUserData().getAccountId();
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("accountId", accountId);
    params.put("pushId", pushId);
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

    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.updateMessageUrl(), params, false, callback);
  }

  /**
   * The home page's message bar (HomeMessageManager.fetchMessages): the user's latest messages and
   * to-dos with their counts, over the same list call as loadMessageList.
   */
  public void getNewHomeMsg(int requestCode, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // Without user data, accountId and phoneNo are left out of the body rather than sent empty as
    // in updatePushStatus. The channel string matches the one loadMessageList sends to the same
    // URL, but no paging keys are sent here.
    if (UserManager.getInstance().getUserData() != null) {
      params.put("accountId", UserManager.getInstance().getUserData().getAccountId());
      params.put("phoneNo", UserManager.getInstance().getUserData().getPhoneNo());
    }
    params.put("channel", "1,5");
    requestSimple(requestCode, NewHomeMsgResponse.class, HttpMethod.POST, ApiUrls.allMessageListUrl(), params, false, callback);
  }

  /**
   * Paged call to the all-message list. userId and phoneNo come from the caller instead of
   * UserManager, pageFlag is always true and businessNo is sent empty.
   */
  public void loadMessageList(int requestCode, String userId, String phoneNo, int page, int rows, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("accountId", userId);
    params.put("businessNo", "");
    params.put("channel", "1,5");
    params.put("phoneNo", phoneNo);
    params.put("page", page);
    params.put("rows", rows);
    params.put("pageFlag", true);
    requestSimple(requestCode, HomeMessageInfo.class, HttpMethod.POST, ApiUrls.allMessageListUrl(), params, false, callback);
  }

  public void readMessages(int requestCode, String msgType, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("msgType", msgType);
    // readMessages and readMessagesByType post to the same read URL. Only readMessagesByType adds
    // businessTypeId, so readMessages sends msgType alone.
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.allReadUrl(), params, false, callback);
  }

  public void readMessagesByType(int requestCode, String msgType, int businessTypeId, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("msgType", msgType);
    params.put("businessTypeId", businessTypeId);
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.allReadUrl(), params, false, callback);
  }

  /**
   * loadHomeMessages and loadNoticeMessages build identical bodies for the same list URL and
   * differ only in parsing the result as HomeMessageInfo or NoticeMsgInfo.
   */
  public void loadHomeMessages(int requestCode, String isTodo, int businessTypeId, int page, int rows, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channel", "1");
    params.put("msgType", "1,2");
    params.put("page", page);
    params.put("rows", rows);
    params.put("pageFlag", true);
    params.put("isTodo", isTodo);
    // businessTypeId works as a filter only when positive: 3 adds businessTypeId=3, while 0 or a
    // negative value leaves the key out.
    if (businessTypeId > 0) {
      params.put("businessTypeId", businessTypeId);
    }
    requestSimple(requestCode, HomeMessageInfo.class, HttpMethod.POST, ApiUrls.messageListApiUrl(), params, false, callback);
  }

  public void loadToDoList(int requestCode, int pageNum, int pageSize, DataCallback callback) {
    // Starts from the inherited initParams() map and adds paging under pageNo and pageSize, not
    // the page and rows keys that the message list calls use.
    HashMap<String, Object> params = initParams().getParams();
    params.put("pageNo", pageNum);
    params.put("pageSize", pageSize);
    requestSimple(requestCode, MineToDoListInfo.class, HttpMethod.POST, ApiUrls.eventListUrl(), params, false, callback);
  }

  public void updateMessageStatus(int requestCode, int businessTypeId, int status, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // updateMessageStatus and markMessagesRead share the switch-operation URL and are told apart
    // by the type key. It is 2 here, with a businessTypeId, and 1 in markMessagesRead, with only a
    // status.
    params.put("type", 2);
    params.put("businessTypeId", businessTypeId);
    params.put("status", status);
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.switchOperationUrl(), params, false, callback);
  }

  public void deleteReminder(int requestCode, int id, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("reminderId", id);
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.detailWrittenUrl(), params, false, callback);
  }

  public void markMessagesRead(int requestCode, int status, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", 1);
    params.put("status", status);
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.switchOperationUrl(), params, false, callback);
  }

  public void loadMsgTypePreview(int requestCode, DataCallback callback) {
    // Sends null params, as loadCalendarReminders and loadServiceAccounts also do.
    requestSimple(requestCode, TypeMsgPreviewListResponse.class, HttpMethod.POST, ApiUrls.messageTypeListApiUrl(), null, false, callback);
  }

  public void loadNoticeMessages(int requestCode, String isTodo, int businessTypeId, int page, int rows, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channel", "1");
    params.put("msgType", "1,2");
    params.put("page", page);
    params.put("rows", rows);
    params.put("pageFlag", true);
    params.put("isTodo", isTodo);
    if (businessTypeId > 0) {
      params.put("businessTypeId", businessTypeId);
    }
    requestSimple(requestCode, NoticeMsgInfo.class, HttpMethod.POST, ApiUrls.messageListApiUrl(), params, false, callback);
  }

  public void getLastOpenMsgCount(int requestCode, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // The list calls pass the channels as one comma-joined string, but this count call sends them
    // as a two-element array under channels.
    String[] channels = new String[2];
    channels[0] = "1";
    channels[1] = "5";
    params.put("channels", channels);
    params.put("isTodo", "N");
    requestSimple(requestCode, HomeMsgCountLastOpenResponse.class, HttpMethod.POST, ApiUrls.messageCountUrl(), params, false, callback);
  }

  public void loadUnreadCount(int requestCode, int type, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", type);
    requestSimple(requestCode, UnReadMsgCountResponse.class, HttpMethod.POST, ApiUrls.redPointStatusUrl(), params, false, callback);
  }

  public void loadCalendarReminders(int requestCode, DataCallback callback) {
    requestSimple(requestCode, CalenderRemindResponse.class, HttpMethod.POST, ApiUrls.reminderListUrl(), null, false, callback);
  }

  public void updateServiceAccountStatus(int requestCode, int id, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // The caller's id goes out under the key type, the same key loadUnreadCount sends, but to the
    // update URL.
    params.put("type", id);
    requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.updateRedPointStatusUrl(), params, false, callback);
  }

  public void loadServiceAccounts(int requestCode, DataCallback callback) {
    requestSimple(requestCode, ServiceAccountResponse.class, HttpMethod.POST, ApiUrls.serviceTypesListUrl(), null, false, callback);
  }

  public void loadSwitchedServiceAccounts(int requestCode, DataCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // Same URL and response class as loadServiceAccounts; the only difference is the isSwitchPage
    // Y flag.
    params.put("isSwitchPage", "Y");
    requestSimple(requestCode, ServiceAccountResponse.class, HttpMethod.POST, ApiUrls.serviceTypesListUrl(), params, false, callback);
  }

  public void reportNoticeView(NoticeMsgInfo noticeMsgInfo) {
    // Null info, a null list or an empty list uploads nothing. Otherwise the push ids are copied
    // in list order, so messages with ids a and b produce the event text tag:message_list_view;
    // followed by {"pushId":["a","b"]}.
    if (noticeMsgInfo == null || noticeMsgInfo.messageList == null || noticeMsgInfo.messageList.size() == 0) {
      return;
    }

    String[] pushIds = new String[noticeMsgInfo.messageList.size()];

    for (int i = 0; i < noticeMsgInfo.messageList.size(); i++) {
      pushIds[i] = noticeMsgInfo.messageList.get(i).pushId;
    }

    HashMap<String, Object> data = new HashMap<>();
    data.put("pushId", pushIds);
    String json = GsonUtils.GSON.toJson(data);
    StatsManager.getInstance().uploadCustomEvent("tag:message_list_view;" + json);
  }

  /**
   * The messages of a loaded message list page, reported by their push ids as reportNoticeView does.
   */
  public void reportMessageListView(HomeMessageInfo info) {
    if (info == null || info.messageList == null || info.messageList.size() == 0) {
      return;
    }
    String[] pushIds = new String[info.messageList.size()];
    for (int i = 0; i < info.messageList.size(); i++) {
      pushIds[i] = info.messageList.get(i).pushId;
    }
    HashMap<String, Object> data = new HashMap<>();
    data.put("pushId", pushIds);
    StatsManager.getInstance().uploadCustomEvent("tag:message_list_view;" + GsonUtils.GSON.toJson(data));
  }

  public void reportMaterialView(List<HomeMessageBean> homeMessageBeans) {
    if (homeMessageBeans == null || homeMessageBeans.size() == 0) {
      return;
    }

    String[] materialIds = new String[homeMessageBeans.size()];

    for (int i = 0; i < homeMessageBeans.size(); i++) {
      materialIds[i] = homeMessageBeans.get(i).materialId;
    }

    HashMap<String, Object> data = new HashMap<>();
    // Uses the same list-view tag as the push-id reports but keys the ids as materialId, so the
    // two kinds of report differ only in their JSON key.
    data.put("materialId", materialIds);
    String json = GsonUtils.GSON.toJson(data);
    StatsManager.getInstance().uploadCustomEvent("tag:message_list_view;" + json);
  }

  public void reportMessageClick(HomeMessageBean messageBean) {
    if (messageBean == null) {
      return;
    }

    String[] ids = new String[1];
    String idKey;
    // A click is reported under one id. A non-empty materialId wins; otherwise pushId is used
    // whatever its value. For example, materialId m1 with pushId p1 gives {"materialId":["m1"]},
    // and an empty materialId with pushId p1 gives {"pushId":["p1"]}.
    if (!TextUtils.isEmpty(messageBean.materialId)) {
      ids[0] = messageBean.materialId;
      idKey = "materialId";
    } else {
      ids[0] = messageBean.pushId;
      idKey = "pushId";
    }

    HashMap<String, Object> data = new HashMap<>();
    data.put(idKey, ids);
    String json = GsonUtils.GSON.toJson(data);
    StatsManager.getInstance().uploadCustomEvent("tag:message_list_click;" + json);
  }
}
