/*
 * Sends elder-care requests through DeviceApi and hands each reply to the caller's listener. The
 * requests cover family reminders, contacts, device bind and unbind, the daily report, wear info,
 * position, alerts and encouragement. Every request method fills a DeviceUploadRequest with user
 * token, app key, a numeric adapter id, an ApiUrls endpoint and a parameter map. It sets this
 * object as the callback and the caller's listener on the request. On a reply, dispatchResponse
 * switches on the adapter id to pick the listener type and the operation code it reports, parsing
 * data with Gson and the list TypeToken classes. Non-200 statuses and any exception go through
 * dispatchError, which uses the same id switch.
 */
package cn.jalvovio.core.lib;

import android.content.Context;

import cn.jalvovio.core.lib.api.ApiUrls;
import cn.jalvovio.core.lib.api.DeviceApi;
import cn.jalvovio.core.lib.api.callback.ApiCallback;
import cn.jalvovio.core.lib.model.DeviceUploadRequest;
import cn.jalvovio.core.lib.model.ElderAlertsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderContactsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderDailyPaperImpl;
import cn.jalvovio.core.lib.model.ElderFamilyListImpl;
import cn.jalvovio.core.lib.model.ElderPositionsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderWearInfoListImpl;
import cn.jalvovio.lib.MiaoHealthElder;
import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoElderDataLinstener;
import cn.jalvovio.lib.listeners.MiaoElderLinstener;
import cn.jalvovio.lib.listeners.MiaoUnBindListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object serves as the MiaoHealthElder API callers use and as the ApiCallback that receives
 * each finished request, so issuing and completing a request meet in this class.
 */
public class ElderHealthService implements ApiCallback, MiaoHealthElder {

    /**
     * Set from the first getInstance call only; later calls passing another Context leave it
     * unchanged.
     */
    private Context appContext;
    /**
     * Null until getInstance first runs, then the same object SingletonHolder created.
     */
    private static ElderHealthService instance;

    protected ElderHealthService() {
    }

    /**
     * Touching SingletonHolder loads it and builds the service on first use; the Context passed by
     * that first caller is stored, and every later call returns the cached instance without
     * reading its argument.
     */
    protected static ElderHealthService getInstance(Context appContext) {
        if(null==instance){
            instance = ElderHealthService.SingletonHolder.instance;
            instance.appContext = appContext;
        }
        return instance;
    }

    /**
     * Progress is ignored, so listeners in this class hear only a status, parsed data or an error.
     */
    @Override
    public void onProgress(int adapterId, int pageIndex, int progress, int total) {
    }

    /**
     * Turns the request's adapter id into the listener type that context must be and the operation
     * code reported to it. For example, a failed contact delete (10034) calls
     * MiaoElderLinstener.onError(10012, errorCode, msg). An unknown id or a null context drops the
     * error with no callback. A context of the wrong listener type for its id throws
     * ClassCastException here.
     */
    @Override
    public void dispatchError(int adapterId, int pageIndex, int errorCode, String msg, Object context) {
        switch (adapterId) {
            case 10023: // add family reminder
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10001, errorCode, msg);
                }
                break;
            case 10024: // family reminder list
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10004, errorCode, msg);
                }
                break;
            case 10025: // update family reminder
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10002, errorCode, msg);
                }
                break;
            case 10026: // delete family reminder
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10003, errorCode, msg);
                }
                break;
            case 10027: // daily paper
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10004, errorCode, msg);
                }
                break;
            case 10028: // wear info
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10006, errorCode, msg);
                }
                break;
            case 10029: // bind device
                if (null != context) {
                    MiaoBindListener listener = (MiaoBindListener) context;
                    // Bind and unbind listeners take no operation code, only the error code and
                    // message.
                    listener.onError(errorCode,msg);
                }
                break;
            case 10030: // unbind device
                if (null != context) {
                    MiaoUnBindListener listener = (MiaoUnBindListener) context;
                    listener.onError(errorCode,msg);
                }
                break;
            case 10031: // add elder contact
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10006, errorCode, msg);
                }
                break;
            case 10032: // elder contact list
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10007, errorCode, msg);
                }
                break;
            case 10033: // update elder contact
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10008, errorCode, msg);
                }
                break;
            case 10034: // delete elder contact
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10012, errorCode, msg);
                }
                break;
            case 10035: // elder position
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10009, errorCode, msg);
                }
                break;
            case 10036: // elder alert
                if (null != context) {
                    MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                    listener.onError(10010, errorCode, msg);
                }
                break;
            case 10037: // encourage elder
                if (null != context) {
                    MiaoElderLinstener listener = (MiaoElderLinstener) context;
                    listener.onError(10011, errorCode, msg);
                }
                break;
        }
    }

    /**
     * The transport result is a JSONObject whose "response" string holds the server body. That
     * body is parsed again, and its "status" picks between success and error. Example: body
     * {"status":200,"data":{"status":1}} with adapter 10023 ends in onStatus(10001, 1).
     */
    @Override
    public void dispatchResponse(int adapterId, int pageIndex, Object response, Object context) {
        try {
            // A non-JSONObject response or a missing key throws here, and the catch below reports
            // it.
            String jsonBeanStr = ((JSONObject) response).getString("response");
            JSONObject jb = new JSONObject(jsonBeanStr);
            int jsStatus = jb.getInt("status");

            // Any other status is passed as errorCode, with the body's "msg" as the message.
            if (jsStatus == 200) {
                // A new Gson for each reply, so nothing is shared between replies.
                Gson gson = new Gson();
                switch (adapterId) {
                    case 10023: // add family reminder
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            // optInt gives 0 when data has no "status", so a missing field reaches
                            // the listener as status 0, not as an error.
                            listener.onStatus(10001, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                    case 10025: // update family reminder
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            listener.onStatus(10002, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                    case 10024: // family reminder list
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            // The TypeToken carries the element type so Gson builds
                            // ElderFamilyImpl items rather than maps; Gson's default List
                            // implementation is ArrayList, which the cast depends on.
                            ArrayList list = (ArrayList) gson.fromJson(jb.getJSONArray("data").toString(), new ElderFamilyListToken().getType());
                            ElderFamilyListImpl data = new ElderFamilyListImpl();
                            data.setData(list);
                            listener.onElderDataResponse(10004, data);
                        }
                        break;
                    case 10026: // delete family reminder
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            // getInt, unlike the optInt used by the other status branches, so data
                            // without "status" throws and the catch reports error code 2.
                            listener.onStatus(10003, jb.getJSONObject("data").getInt("status"));
                        }
                        break;
                    case 10029: // bind device
                        if (null != context) {
                            MiaoBindListener listener = (MiaoBindListener) context;
                            JSONObject dataObject = jb.getJSONObject("data");
                            // A bind succeeds only when data carries "status", which is read as a
                            // string. Without it, the listener's onError gets the 200 body status
                            // and a fixed failure message.
                            if(dataObject.has("status")){
                                String bindStatus = dataObject.getString("status");
                                if (listener != null) {
                                    listener.onBindDeviceSuccess(bindStatus);
                                }
                            }
                            else {
                                if (listener != null) {
                                    listener.onError(jsStatus, "绑定失败");
                                }
                            }

                        }
                        break;
                    case 10030: // unbind device
                        if (null != context) {
                            MiaoUnBindListener listener = (MiaoUnBindListener) context;
                            // getInt again: a missing status becomes an error-code-2 report
                            // through the catch.
                            int stauts = jb.getJSONObject("data").getInt("status");
                            if (listener != null) {
                                listener.onUnBindResponse(stauts);
                            }
                        }
                        break;
                    case 10027: // daily paper
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            // Daily-report data is a single object, not an array, so it maps
                            // straight onto ElderDailyPaperImpl and is reported under 10005.
                            ElderDailyPaperImpl data = gson.fromJson(jb.getJSONObject("data").toString(), ElderDailyPaperImpl.class);
                            listener.onElderDataResponse(10005, data);
                        }
                        break;
                    case 10028: // wear info
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            ArrayList list = (ArrayList) gson.fromJson(jb.getJSONArray("data").toString(), new ElderWearInfoListToken().getType());
                            ElderWearInfoListImpl data = new ElderWearInfoListImpl();
                            data.setData(list);
                            listener.onElderDataResponse(10006, data);
                        }
                        break;
                    case 10031: // add elder contact
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            listener.onStatus(10006, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                    case 10032: // elder contact list
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            // Contacts, positions and alerts wrap the parsed list through a
                            // type-specific setter instead of setData.
                            JSONArray jsonArrayRes = jb.getJSONArray("data");
                            ElderContactsListBeanImpl data = new ElderContactsListBeanImpl();
                            data.setElderContactsBeen((ArrayList)gson.fromJson(jsonArrayRes.toString(), new ElderContactListToken().getType()));
                            listener.onElderDataResponse(10007,data);
                        }
                        break;
                    case 10033: // update elder contact
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            listener.onStatus(10008, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                    case 10034: // delete elder contact
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            listener.onStatus(10012, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                    case 10035: // elder position
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            JSONArray jsonArrayRes = jb.getJSONArray("data");
                            ElderPositionsListBeanImpl data = new ElderPositionsListBeanImpl();
                            data.setElderPositionBeanArrayList((ArrayList)gson.fromJson(jsonArrayRes.toString(), new ElderPositionListToken().getType()));
                            listener.onElderDataResponse(10009,data);
                        }
                        break;
                    case 10036: // elder alert
                        if (null != context) {
                            MiaoElderDataLinstener listener = (MiaoElderDataLinstener) context;
                            JSONArray jsonArrayRes = jb.getJSONArray("data");
                            ElderAlertsListBeanImpl data = new ElderAlertsListBeanImpl();
                            data.setElderAlertBeanArrayList((ArrayList)gson.fromJson(jsonArrayRes.toString(), new ElderAlertListToken().getType()));
                            listener.onElderDataResponse(10010,data);
                        }
                        break;
                    case 10037: // encourage elder
                        if (null != context) {
                            MiaoElderLinstener listener = (MiaoElderLinstener) context;
                            listener.onStatus(10011, jb.getJSONObject("data").optInt("status"));
                        }
                        break;
                }
            } else {
                // getString throws when "msg" is absent, which sends this reply to the catch as
                // code 2 instead of the server status.
                String msg = jb.getString("msg");
                dispatchError(adapterId, pageIndex, jsStatus, msg, context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            dispatchError(adapterId, pageIndex, 2, "http:" + new Throwable().getStackTrace()[0].getLineNumber() + ":" + e.toString(), context);
        }
    }



    //接口调用
    @Override
    public void addFamilyReminder(String appKey, String token, String start_time, String start_minute, int remind_type, int repeat_type, String content, MiaoElderLinstener linstener) {
        // Every request method here follows these steps. The adapter id must match the listener
        // type that dispatchResponse and dispatchError cast to for that id, as 10023 here with
        // MiaoElderLinstener.
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(token);
        request.setAppKey(appKey);
        request.setAdapterId(10023);
        request.setUrl(ApiUrls.REMIND_ADD_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Keys differ from argument names: start_time is sent as "start_at" and start_minute as
        // "start_time".
        map.put("start_at", start_time);
        map.put("start_time", start_minute);
        map.put("remind_type", remind_type);
        map.put("repeat_type", repeat_type);
        map.put("content", content);
        request.setParams(map);
        // Create, update, delete, bind, unbind and encourage calls use post; the list and report
        // reads use get.
        DeviceApi.getInstance().post(request);
    }

    /**
     * Same key mapping as addFamilyReminder plus remind_id; a success reports onStatus with 10002.
     */
    @Override
    public void updateFamilyRemind(String appKey, String userToken,int remind_id, String start_time, String start_minute, int remind_type, int repeat_type, String content, MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10025);
        request.setUrl(ApiUrls.REMIND_EDIT_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("remind_id", remind_id);
        map.put("start_at", start_time);
        map.put("start_time", start_minute);
        map.put("remind_type", remind_type);
        map.put("repeat_type", repeat_type);
        map.put("content", content);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * Sends only remind_id; the success branch reads data status with getInt, so the reply must
     * include it.
     */
    @Override
    public void deleteFamilyRemind(String appKey, String userToken, int remind_id, MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10026);
        request.setUrl(ApiUrls.REMIND_DELETE_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("remind_id", remind_id);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * No parameters beyond token and app key are set; the data array is reported as
     * ElderFamilyListImpl under 10004.
     */
    @Override
    public void getFamilyReminderList(String appKey, String userToken, MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10024);
        request.setUrl(ApiUrls.REMIND_LIST_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * A reply with a data status passes it as a string to onBindDeviceSuccess; a reply without it
     * reaches onError.
     */
    @Override
    public void bindDevice(String appKey, String userToken, String name, String nickname, String mobile, MiaoBindListener listener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10029);
        request.setUrl(ApiUrls.DEVICE_BIND);
        request.setCallback(this);
        request.setListener(listener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("nickname", nickname);
        map.put("mobile", mobile);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * Posts an empty map; the reply's integer data status goes to onUnBindResponse.
     */
    @Override
    public void unbindDevice(String appKey, String userToken, MiaoUnBindListener listener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10030);
        request.setUrl(ApiUrls.DEVICE_UNBIND);
        request.setCallback(this);
        request.setListener(listener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * day is sent as report_day; the data object becomes ElderDailyPaperImpl, reported with 10005.
     */
    @Override
    public void getDailyPaper(String appKey, String userToken, String day, MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10027);
        request.setUrl(ApiUrls.DAY_REPORT_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("report_day",day);
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * wear_day is sent as is; the data array becomes ElderWearInfoListImpl, reported under 10006.
     */
    @Override
    public void getWearInfo(String appKey, String userToken, String wear_day, MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10028);
        request.setUrl(ApiUrls.WEAR_INFO_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("wear_day",wear_day);
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * Success and error both report operation code 10006 to a MiaoElderLinstener.
     */
    @Override
    public void addEdlerContact(String appKey, String userToken,String name,String mobile,MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10031);
        request.setUrl(ApiUrls.RELATION_ADD_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name",name);
        map.put("mobile",mobile);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * The data array is wrapped in ElderContactsListBeanImpl and reported under 10007.
     */
    @Override
    public void getEdlerContacts(String appKey, String userToken,MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10032);
        request.setUrl(ApiUrls.RELATION_LIST_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * relation_id picks the contact whose name and mobile are replaced; status and errors use
     * 10008.
     */
    @Override
    public void updateEdlerContact(String appKey, String userToken,int relation_id,String name,String mobile,MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10033);
        request.setUrl(ApiUrls.RELATION_EDIT_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("relation_id",relation_id);
        map.put("name",name);
        map.put("mobile",mobile);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * Sends only relation_id; status and errors use 10012.
     */
    @Override
    public void deleteEdlerContact(String appKey, String userToken,int relation_id,MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10034);
        request.setUrl(ApiUrls.RELATION_DELETE_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("relation_id",relation_id);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * The data array becomes ElderPositionsListBeanImpl, reported under 10009.
     */
    @Override
    public void getElderPosition(String appKey, String userToken,MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10035);
        request.setUrl(ApiUrls.POSITION_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * The data array becomes ElderAlertsListBeanImpl, reported under 10010.
     */
    @Override
    public void getElderAlert(String appKey, String userToken,MiaoElderDataLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10036);
        request.setUrl(ApiUrls.ALERT_MESSAGE_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        DeviceApi.getInstance().get(request);
    }

    /**
     * type is sent as the only parameter; status and errors use 10011.
     */
    @Override
    public void EncourageElder(String appKey, String userToken,int type,MiaoElderLinstener linstener) {
        DeviceUploadRequest request = new DeviceUploadRequest();
        request.setUserToken(userToken);
        request.setAppKey(appKey);
        request.setAdapterId(10037);
        request.setUrl(ApiUrls.HEALTH_ENCOURAGE_ELDER);
        request.setCallback(this);
        request.setListener(linstener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        request.setParams(map);
        DeviceApi.getInstance().post(request);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the service, on first access.
     * Class initialization runs once, so exactly one ElderHealthService is constructed.
     */
    private static class SingletonHolder {
        private static ElderHealthService instance = new ElderHealthService();
    }
}
