/*
 * Implements the elder-care client calls. Each public request method packs an access token, an
 * open id, a fixed numeric request id, an ApiPaths endpoint and a parameter map into an
 * ElderRequest. It names this object as the callback and the caller's listener as the handler,
 * then hands the request to the shared RequestDispatcher as a GET or POST. Replies come back
 * through handleResponse, which unwraps the JSON envelope, switches on the same request id, maps
 * "data" into model beans with Gson and calls the listener with a per-operation code. Non-200
 * statuses and exceptions during handling go to dispatchError, which uses the request id to pick
 * the listener type and error code, so each request id and listener type must match a case in both
 * switches.
 */
package cn.jalvovio.core.lib;

import android.content.Context;

import cn.jalvovio.core.lib.http.ApiPaths;
import cn.jalvovio.core.lib.http.RequestDispatcher;
import cn.jalvovio.core.lib.http.callback.ElderService;
import cn.jalvovio.core.lib.model.ElderAlertBeanImpl;
import cn.jalvovio.core.lib.model.ElderAlertsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderContactBeanImpl;
import cn.jalvovio.core.lib.model.ElderContactsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderDailyPaperImpl;
import cn.jalvovio.core.lib.model.ElderFamilyImpl;
import cn.jalvovio.core.lib.model.ElderFamilyListImpl;
import cn.jalvovio.core.lib.model.ElderPositionBeanImpl;
import cn.jalvovio.core.lib.model.ElderPositionsListBeanImpl;
import cn.jalvovio.core.lib.model.ElderRequest;
import cn.jalvovio.core.lib.model.ElderWearInfoImpl;
import cn.jalvovio.core.lib.model.ElderWearInfoListImpl;
import cn.jalvovio.lib.MiaoHealthElder;
import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoElderDataLinstener;
import cn.jalvovio.lib.listeners.MiaoElderLinstener;
import cn.jalvovio.lib.listeners.MiaoUnBindListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared instance serves every request and holds no per-request state; each request's listener
 * travels inside its ElderRequest and comes back as the handler argument.
 */
@NBSInstrumented
public class ElderServiceImpl implements ElderService, MiaoHealthElder {

    /**
     * Set only by the first getInstance call; later calls that pass another Context leave it
     * unchanged.
     */
    private Context context;
    /**
     * Stays null until the first getInstance call copies the holder's instance into it.
     */
    private static ElderServiceImpl instance;

    /**
     * Protected, so instances come from getInstance, from this package or from subclasses.
     */
    protected ElderServiceImpl() {
    }

    /**
     * Returns the holder's single instance and stores the Context only while instance is still
     * null, so the first caller's Context is the one kept in this static for as long as the class
     * stays loaded.
     */
    protected static ElderServiceImpl getInstance(Context context) {
        if (instance == null) {
            instance = InstanceHolder.instance;
            instance.context = context;
        }
        return instance;
    }


    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the instance, only when
     * getInstance first reads InstanceHolder.instance.
     */
    private static class InstanceHolder {
        /**
         * 单例模式的实例对象
         */
        private static ElderServiceImpl instance = new ElderServiceImpl();
    }


    /**
     * 给老人发送推送提醒
     *
     * @param accessToken 访问令牌
     * @param openId      开放id
     * @param type        推送类型
     * @param listener    监听器
     */
    @Override
    public void EncourageElder(String accessToken, final String openId, int type, final MiaoElderLinstener listener) {

        // Request id 10037 is what both switches match on to cast the handler back to
        // MiaoElderLinstener and report code 10011; the type argument goes into the POST body
        // under "type".
        final ElderRequest request = new ElderRequest();
        request.setOpenId(openId);
        request.setAccessToken(accessToken);
        request.setRequestId(10037);
        request.setUrl(ApiPaths.ENCOURAGE_ELDER);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);

        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }

    /**
     * Progress events are dropped, so this class forwards no upload or download progress to any
     * listener.
     */
    @Override
    public void onProgress(int contentLength, int currentLength, int requestId, int eventId) {

    }

    /**
     * Routes a failure to the listener held in handler, choosing both the cast and the code from
     * requestId. MiaoUnBindListener (10030) and MiaoBindListener (10029) get onError(error, msg).
     * The other cases pass a fixed code first; for example, 10035 becomes onError(10009, error,
     * msg). A null handler is skipped, and a requestId with no case ends without any callback. A
     * handler of the wrong type throws ClassCastException, which this method does not catch.
     */
    @Override
    public void dispatchError(int requestId, int eventId, int error, String msg, Object handler) {
        switch (requestId) {
            case 10030:
                // 解除绑定
                MiaoUnBindListener listener30 = (MiaoUnBindListener) handler;
                if (listener30 != null) {
                    listener30.onError(error, msg);
                }
                break;
            case 10027:
                //获取老人日报
                MiaoElderDataLinstener listener27 = (MiaoElderDataLinstener) handler;
                if (listener27 != null) {
                    // Daily-paper failures carry code 10004, while a successful daily paper is
                    // delivered with code 10005.
                    listener27.onError(10004, error, msg);
                }
                break;
            case 10028:
                // 老人穿戴设备信息
                MiaoElderDataLinstener listener28 = (MiaoElderDataLinstener) handler;
                if (listener28 != null) {
                    listener28.onError(10006, error, msg);
                }
                break;
            case 10029:
                // 绑定设备
                MiaoBindListener bindListener = (MiaoBindListener) handler;
                if (bindListener != null) {
                    bindListener.onError(error, msg);
                }
                break;
            case 10032:
                // 获取老人紧急联系人数据
                MiaoElderDataLinstener conListener = (MiaoElderDataLinstener) handler;
                if (conListener != null) {
                    conListener.onError(10007, error, msg);
                }
                break;
            case 10023:
                // 新增老人服药提醒
                MiaoElderLinstener addRemindListener = (MiaoElderLinstener) handler;
                if (addRemindListener != null) {
                    // Each MiaoElderLinstener case here passes the same code that handleResponse
                    // gives to onStatus for that request, so one code covers both outcomes: 10001,
                    // 10002 and 10003 for reminder add, update and delete; 10006, 10008 and 10012
                    // for contact add, update and delete; and 10011 for encourage.
                    addRemindListener.onError(10001,
                            error, msg);
                }
                break;
            case 10026:
                // 删除老人服药提醒
                MiaoElderLinstener deleteRemindListener = (MiaoElderLinstener) handler;
                if (deleteRemindListener != null) {
                    deleteRemindListener.onError(10003,
                            error, msg);
                }
                break;
            case 10024:
                // 获取老人服药提醒列表
                MiaoElderDataLinstener getRemindListener = (MiaoElderDataLinstener) handler;
                if (getRemindListener != null) {
                    getRemindListener.onError(10004,
                            error, msg);
                }
                break;
            case 10025:
                // 更新老人服药提醒
                MiaoElderLinstener updateRemindListener = (MiaoElderLinstener) handler;
                if (updateRemindListener != null) {
                    updateRemindListener.onError(10002,
                            error, msg);
                }
                break;
            case 10031:
                // 添加老人紧急联系人
                MiaoElderLinstener addConListener = (MiaoElderLinstener) handler;
                if (addConListener != null) {
                    addConListener.onError(10006,
                            error, msg);
                }
                break;
            case 10033:
                // 修改老人紧急联系人
                MiaoElderLinstener updConListener = (MiaoElderLinstener) handler;
                if (updConListener != null) {
                    updConListener.onError(10008,
                            error, msg);
                }
                break;
            case 10034:
                // 删除老人紧急联系人
                MiaoElderLinstener delConListener = (MiaoElderLinstener) handler;
                if (delConListener != null) {
                    delConListener.onError(10012,
                            error, msg);
                }
                break;
            case 10036:
                // 获取老人的危急警告列表
                MiaoElderDataLinstener alertListener = (MiaoElderDataLinstener) handler;
                if (alertListener != null) {
                    alertListener.onError(10010,
                            error, msg);
                }
                break;
            case 10035:
                // 获取老人位置
                MiaoElderDataLinstener locationListener = (MiaoElderDataLinstener) handler;
                if (locationListener != null) {
                    locationListener.onError(10009,
                            error, msg);
                }
                break;
            case 10037:
                // 给老人发送推送提醒
                MiaoElderLinstener encourageListener = (MiaoElderLinstener) handler;
                if (encourageListener != null) {
                    encourageListener.onError(10011,
                            error, msg);
                }
                break;
        }
    }

    /**
     * Expects models to be a JSONObject whose "response" field holds the reply body as a string.
     * That body must carry an int "status", plus "data" when the status is 200 or "msg" otherwise.
     * Status 200 dispatches by requestId to a typed listener, while any other status goes to
     * dispatchError with the server status as the error code. A null handler on the success path
     * means "data" is never read.
     */
    @Override
    public void handleResponse(int requestId, int eventId, Object models, Object handler) {
        JSONObject response = null;
        try {
            // If models is not a JSONObject or lacks a "response" string, this throws a
            // ClassCastException or JSONException, and the catch below reports it as error 2.
            response = NBSJSONObjectInstrumentation.init(((JSONObject) models).getString("response"));
            int status = response.getInt("status");
            if (status == 200) {
                // One Gson per reply. The list cases build a TypeToken because List.class alone
                // loses the element type to erasure, and Gson would then produce maps instead of
                // beans.
                Gson gson = new Gson();
                switch (requestId) {
                    case 10030: {
                        // 解除绑定
                        MiaoUnBindListener listener = (MiaoUnBindListener) handler;
                        if (listener != null) {
                            // The unbind result is the inner data.status; getInt throws when that
                            // key is missing, which the catch turns into onError(2, ...).
                            JSONObject data = response.getJSONObject("data");
                            int code = data.getInt("status");
                            if (listener != null) {
                                listener.onUnBindResponse(code);
                            }
                        }
                        break;
                    }
                    case 10027: {
                        //获取老人日报
                        MiaoElderDataLinstener daiLinstener = (MiaoElderDataLinstener) handler;
                        if (daiLinstener != null) {
                            JSONObject paperObject = response.getJSONObject("data");
                            // getJSONObject throws rather than returning null, so paperObject is a
                            // JSONObject here and the instrumented toString branch runs; Gson then
                            // re-reads that text as ElderDailyPaperImpl.
                            String paperString = (paperObject instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(paperObject) : paperObject.toString();
                            ElderDailyPaperImpl paper = gson.fromJson(paperString, ElderDailyPaperImpl.class);
                            daiLinstener.onElderDataResponse(10005, paper);
                        }
                        break;
                    }
                    case 10028: {
                        // 老人穿戴设备信息
                        MiaoElderDataLinstener wearInfoListener = (MiaoElderDataLinstener) handler;
                        if (wearInfoListener != null) {
                            JSONArray wearInfoArray = response.getJSONArray("data");
                            // "data" must be a JSON array here; getJSONArray throws for an object
                            // or a missing key, and the catch reports that as error 2.
                            String wearInfoString = (wearInfoArray instanceof JSONArray) ? NBSJSONArrayInstrumentation.toString(wearInfoArray) : wearInfoArray.toString();
                            Type wearInfoType = new TypeToken<List<ElderWearInfoImpl>>() {
                            }.getType();
                            // The result is held as a raw ArrayList because Gson builds an
                            // ArrayList for a List target. An empty array gives an empty list,
                            // which is still delivered with code 10006.
                            ArrayList list = gson.fromJson(wearInfoString, wearInfoType);
                            ElderWearInfoListImpl listBean = new ElderWearInfoListImpl();
                            listBean.setData(list);
                            wearInfoListener.onElderDataResponse(10006, listBean);
                        }
                        break;
                    }
                    case 10029: {
                        // 绑定设备
                        MiaoBindListener bindListener = (MiaoBindListener) handler;
                        if (bindListener != null) {
                            JSONObject bindResponse = response.getJSONObject("data");
                            // A missing data.status counts as a failed bind: onError receives the
                            // outer status, which is 200 at this point, with the fixed message.
                            // When present, getString coerces a numeric status to its text before
                            // onBindDeviceSuccess.
                            if (bindResponse.has("status")) {
                                String bindSataus = bindResponse.getString("status");
                                if (bindListener != null) {
                                    bindListener.onBindDeviceSuccess(bindSataus);
                                }
                            } else {
                                bindListener.onError(status, "绑定失败");
                            }
                        }
                        break;
                    }
                    case 10032: {
                        // 获取老人紧急联系人数据
                        MiaoElderDataLinstener conTractsListener = (MiaoElderDataLinstener) handler;
                        if (conTractsListener != null) {
                            JSONArray contactsArray = response.getJSONArray("data");
                            ElderContactsListBeanImpl contractListBean = new ElderContactsListBeanImpl();
                            String conString = (contactsArray instanceof JSONArray) ? NBSJSONArrayInstrumentation.toString(contactsArray) : contactsArray.toString();
                            Type conTractType = new TypeToken<List<ElderContactBeanImpl>>() {
                            }.getType();
                            // The parsed contact list is stored through setElderContactsBeen and
                            // reported with code 10007.
                            contractListBean.setElderContactsBeen((ArrayList) gson.fromJson(conString, conTractType));
                            conTractsListener.onElderDataResponse(10007, contractListBean);
                        }
                        break;
                    }
                    case 10023: {
                        // 新增老人服药提醒
                        MiaoElderLinstener addRemindListener = (MiaoElderLinstener) handler;
                        if (addRemindListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // optInt yields 0 when data.status is absent or not numeric, so the
                            // listener gets onStatus(10001, 0) rather than an error.
                            int remindStatus = data.optInt("status");
                            addRemindListener.onStatus(10001, remindStatus);
                        }
                        break;
                    }
                    case 10024: {
                        // 获取老人服药提醒列表
                        MiaoElderDataLinstener getRemindListener = (MiaoElderDataLinstener) handler;
                        if (getRemindListener != null) {
                            JSONArray remindArray = response.getJSONArray("data");
                            String remindString = (remindArray instanceof JSONArray) ? NBSJSONArrayInstrumentation.toString(remindArray) : remindArray.toString();
                            Type elderRemindType = new TypeToken<List<ElderFamilyImpl>>() {
                            }.getType();
                            // Reminder rows are parsed as ElderFamilyImpl elements, wrapped in
                            // ElderFamilyListImpl and reported with code 10004.
                            ArrayList elderFamilyImpls = gson.fromJson(remindString, elderRemindType);
                            ElderFamilyListImpl listBean = new ElderFamilyListImpl();
                            listBean.setData(elderFamilyImpls);
                            getRemindListener.onElderDataResponse(
                                    10004, listBean);
                        }
                        break;
                    }
                    case 10026: {
                        // 删除老人服药提醒
                        MiaoElderLinstener deleteRemindListener = (MiaoElderLinstener) handler;
                        if (deleteRemindListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // Unlike the other status-only cases, delete uses getInt. A missing
                            // data.status therefore throws and, through the catch and
                            // dispatchError case 10026, reaches the listener as onError(10003, 2,
                            // message).
                            int remindStatus = data.getInt("status");
                            deleteRemindListener.onStatus(10003
                                    , remindStatus);
                        }
                        break;
                    }
                    case 10025: {
                        // 更新老人服药提醒
                        MiaoElderLinstener updateRemindListener = (MiaoElderLinstener) handler;
                        if (updateRemindListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // optInt again: a missing status arrives as onStatus(10002, 0).
                            int remindStatus = data.optInt("status");
                            updateRemindListener.onStatus(10002
                                    , remindStatus);
                        }
                        break;
                    }
                    case 10031: {
                        // 添加老人紧急联系人
                        MiaoElderLinstener addConListener = (MiaoElderLinstener) handler;
                        if (addConListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // A reply without data.status is reported as onStatus(10006, 0), not
                            // as an error.
                            int addConStatus = data.optInt("status");
                            addConListener.onStatus(10006, addConStatus);
                        }
                        break;
                    }
                    case 10033: {
                        // 更新紧急联系人
                        MiaoElderLinstener updConListener = (MiaoElderLinstener) handler;
                        if (updConListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // Contact update follows the same optInt rule, reporting
                            // onStatus(10008, 0) when the status is missing.
                            int remindStatus = data.optInt("status");
                            updConListener.onStatus(10008,
                                    remindStatus);
                        }
                        break;
                    }
                    case 10034: {
                        // 删除紧急联系人
                        MiaoElderLinstener delConListener = (MiaoElderLinstener) handler;
                        if (delConListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // Contact delete uses optInt, unlike reminder delete, so a missing
                            // status becomes onStatus(10012, 0).
                            int statusCode = data.optInt("status");
                            delConListener.onStatus(10012,
                                    statusCode);
                        }
                        break;
                    }
                    case 10036: {
                        // 获取老人的危急警告列表
                        MiaoElderDataLinstener alertListener = (MiaoElderDataLinstener) handler;
                        if (alertListener != null) {
                            JSONArray alertsArray = response.getJSONArray("data");
                            ElderAlertsListBeanImpl alertsListBean = new ElderAlertsListBeanImpl();
                            // Alert rows become ElderAlertBeanImpl items inside
                            // ElderAlertsListBeanImpl, delivered with code 10010.
                            String aleretString = (alertsArray instanceof JSONArray) ? NBSJSONArrayInstrumentation.toString(alertsArray) : alertsArray.toString();
                            Type alertType = new TypeToken<List<ElderAlertBeanImpl>>() {
                            }.getType();
                            ArrayList alertBeens = gson.fromJson(aleretString, alertType);
                            alertsListBean.setElderAlertBeanArrayList(alertBeens);
                            alertListener.onElderDataResponse(
                                    10010, alertsListBean);
                        }
                        break;
                    }
                    case 10035: {
                        // 获取老人位置
                        MiaoElderDataLinstener locationListener = (MiaoElderDataLinstener) handler;
                        if (locationListener != null) {
                            JSONArray alertsArray = response.getJSONArray("data");
                            ElderPositionsListBeanImpl positionsListBean = new ElderPositionsListBeanImpl();
                            // Position rows are parsed from the "data" array into
                            // ElderPositionBeanImpl items and delivered with code 10009.
                            String positionString = (alertsArray instanceof JSONArray) ? NBSJSONArrayInstrumentation.toString(alertsArray) : alertsArray.toString();
                            Type type = new TypeToken<List<ElderPositionBeanImpl>>() {
                            }.getType();
                            ArrayList elderPositionBeans = gson.fromJson(positionString, type);
                            positionsListBean.setElderPositionBeanArrayList(elderPositionBeans);
                            locationListener.onElderDataResponse(
                                    10009, positionsListBean);
                        }
                        break;
                    }
                    case 10037: {
                        // 给老人发送推送提醒
                        MiaoElderLinstener encourageListener = (MiaoElderLinstener) handler;
                        if (encourageListener != null) {
                            JSONObject data = response.getJSONObject("data");
                            // Encourage results are reported with 10011; a missing status gives 0.
                            int statusCode = data.optInt("status");
                            encourageListener.onStatus(10011, statusCode);
                        }
                        break;
                    }
                    // A 200 reply for a request id not listed above is dropped without any
                    // callback.
                    default:
                        break;
                }
            } else {
                // getString throws if "msg" is absent; the catch then reports error 2 instead of
                // the server's own status.
                String msg = response.getString("msg");
                dispatchError(requestId, eventId, status, msg, handler);
            }
        } catch (Throwable ex) {
            // Throwable is caught, so parse errors, a ClassCastException from a mismatched handler
            // and exceptions thrown by the listener's own success callback all end here. In the
            // last case the listener hears onError after its success callback has already run.
            ex.printStackTrace();
            // The position is read from a fresh Throwable made inside this block, and the message
            // is built as "http:" + that position + ":" + ex.toString() with error code 2. This
            // dispatchError call sits outside any try, so an exception it throws leaves
            // handleResponse.
            int errorLine = new Throwable().getStackTrace()[0].getLineNumber();
            dispatchError(requestId, eventId, 2, "http:" + errorLine + ":"
                    + ex.toString(), handler);
        }
    }

    /**
     * 解除绑定
     *
     * @param token 访问令牌
     */
    @Override
    public void unbindDevice(String token, String openid, MiaoUnBindListener listener) {
        // Request 10030 posts an empty parameter map; the reply's data.status goes to
        // onUnBindResponse.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(token);
        request.setRequestId(10030);
        request.setUrl(ApiPaths.UNBIND_DEVICE);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }


    /**
     * 获取老人日报
     *
     * @param accessToken 访问令牌
     * @param openid      开放id
     * @param date        报告日期
     */
    @Override
    public void getDailyPaper(String accessToken, final String openid, String date, final MiaoElderDataLinstener listener) {
        // GET with the date under report_day; the reply's "data" object must be a JSON object,
        // which becomes ElderDailyPaperImpl.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10027);
        request.setUrl(ApiPaths.GET_DAILY_PAPER);
        request.setCallback(this);
        request.setListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("report_day", date);
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }

    /**
     * 老人穿戴设备信息
     *
     * @param date 查询的穿戴日期
     */
    @Override
    public void getWearInfo(String token, String openid, String date, MiaoElderDataLinstener listener) {
        // GET with the date under wear_day; handleResponse expects "data" to be an array and
        // reports the list with code 10006.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(token);
        request.setRequestId(10028);
        request.setUrl(ApiPaths.GET_WEAR_INFO);
        request.setCallback(this);
        request.setListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("wear_day", date);
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }

    /**
     * 绑定设备
     *
     * @param token 访问令牌
     * @param elderName 老人姓名
     * @param elderMobile 老人手机号
     */
    @Override
    public void bindDevice(String token, String openid, String UUID, String elderName, String elderMobile, MiaoBindListener listener) {
        // The UUID argument is sent under "name", elderName under "nickname" and elderMobile under
        // "mobile"; success arrives as onBindDeviceSuccess with data.status as text.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(token);
        request.setRequestId(10029);
        request.setUrl(ApiPaths.BIND_DEVICE);
        request.setCallback(this);
        request.setListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", UUID);
        map.put("nickname", elderName);
        map.put("mobile", elderMobile);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }


    /**
     * 获取老人紧急联系人数据
     *
     * @param accessToken 访问令牌
     * @param openid 开放id
     */
    @Override
    public void getEdlerContacts(String accessToken, final String openid, final MiaoElderDataLinstener listener) {
        // GET with no parameters; "data" must be an array of contacts, reported with code 10007.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10032);
        request.setUrl(ApiPaths.GET_ELDER_CONTACTS);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }


    /**
     * 新增老人服药提醒
     *
     * @param accessToken 访问令牌
     * @param elderStartDate  提醒开始日期
     * @param time 提醒时间
     * @param remindType   提醒类型
     * @param repeatType   重复类型
     * @param content     提醒内容
     */
    @Override
    public void addFamilyReminder(String accessToken, String openid, String elderStartDate, String time, int remindType,
                                  int repeatType, String content, MiaoElderLinstener listener) {
        // The keys start_at, start_time, remind_type, repeat_type and content are shared with
        // updateFamilyRemind, which adds remind_id; the reply becomes onStatus(10001,
        // data.status).
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10023);
        request.setUrl(ApiPaths.ADD_FAMILY_REMINDER);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("start_at", elderStartDate);
        map.put("start_time", time);
        map.put("remind_type", remindType);
        map.put("repeat_type", repeatType);
        map.put("content", content);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }

    /**
     * 获取老人服药提醒列表
     *
     * @param accessToken 访问令牌
     */
    @Override
    public void getFamilyReminderList(String accessToken, final String openid, final MiaoElderDataLinstener listener) {
        // GET with no parameters under request 10024; the listener must be a
        // MiaoElderDataLinstener, because both switches cast the handler to that type.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10024);
        request.setUrl(ApiPaths.GET_FAMILY_REMINDER_LIST);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }

    /**
     * 删除老人服药提醒
     *
     * @param accessToken 访问令牌
     * @param openid 开放id
     * @param remindId 提醒id
     */
    @Override
    public void deleteFamilyRemind(String accessToken, final String openid, int remindId, final MiaoElderLinstener listener) {
        // remind_id is the only parameter; a reply without data.status reaches the listener as an
        // error, not as a status of 0.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10026);
        request.setUrl(ApiPaths.DELETE_FAMILY_REMIND);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("remind_id", remindId);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }


    /**
     * 添加老人紧急联系人
     * @param access 访问令牌
     * @param openId 开放id
     * @param name 联系人名称
     * @param phoneNo 联系人手机号
     */
    @Override
    public void addEdlerContact(String access, final String openId, String name, String phoneNo, MiaoElderLinstener listener) {
        // Request 10031 posts name and mobile; the listener receives only onStatus(10006,
        // data.status) and nothing else from the reply.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openId);
        request.setAccessToken(access);
        request.setRequestId(10031);
        request.setUrl(ApiPaths.ADD_ELDER_CONTACT);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", phoneNo);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }

    /**
     * 更新老人服药提醒
     *
     * @param token 访问令牌
     * @param openid 开放id
     * @param remindId 提醒id
     * @param starAt   提醒开始日期
     * @param time   提醒时间
     * @param remindType   提醒类型
     * @param repeatType   重复类型
     * @param content       提醒内容
     */
    @Override
    public void updateFamilyRemind(String token, String openid, int remindId, String starAt, String time,
                                   int remindType, int repeatType, String content, MiaoElderLinstener listener) {
        // Same body as addFamilyReminder plus remind_id; the result arrives as onStatus(10002,
        // data.status).
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(token);
        request.setRequestId(10025);
        request.setUrl(ApiPaths.UPDATE_FAMILY_REMIND);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("remind_id", remindId);
        map.put("start_at", starAt);
        map.put("start_time", time);
        map.put("remind_type", remindType);
        map.put("repeat_type", repeatType);
        map.put("content", content);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }


    /**
     * 修改紧急联系人
     *
     * @param accessToken 访问令牌
     * @param openid 开放id
     * @param conId   紧急联系人id
     * @param name     联系人名称
     * @param phoneNo   联系人手机号
     */
    @Override
    public void updateEdlerContact(String accessToken, String openid, int conId, String name, String phoneNo, MiaoElderLinstener listener) {
        // The contact id travels as relation_id, the same key deleteEdlerContact sends; the result
        // is reported with code 10008.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10033);
        request.setUrl(ApiPaths.UPDATE_ELDER_CONTACT);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("relation_id", conId);
        map.put("name", name);
        map.put("mobile", phoneNo);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }


    /**
     * 删除紧急联系人
     * @param accessToken 访问令牌
     * @param openid 开放id
     * @param conId 紧急联系人id
     */
    @Override
    public void deleteEdlerContact(String accessToken, final String openid, int conId, MiaoElderLinstener listener) {
        // Request 10034 posts only relation_id; the outcome is onStatus(10012, ...) or
        // onError(10012, ...).
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10034);
        request.setUrl(ApiPaths.DELETE_ELDER_CONTACT);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        map.put("relation_id", conId);
        request.setParams(map);
        RequestDispatcher.getInstance().doPost(request);
    }

    /**
     * 获取老人的危急警告列表
     * @param accessToken 令牌
     * @param openid 开放id
     */
    @Override
    public void getElderAlert(String accessToken, final String openid, MiaoElderDataLinstener listener) {
        // GET with no parameters under request 10036; the alert list comes back with code 10010.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10036);
        request.setUrl(ApiPaths.GET_ELDER_ALERT);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }

    /**
     * 获取老人位置
     *
     * @param accessToken 访问令牌
     * @param openid 开放id
     */
    @Override
    public void getElderPosition(String accessToken, final String openid, MiaoElderDataLinstener listener) {
        // GET with no parameters under request 10035; the "data" array is parsed into positions
        // and reported with code 10009.
        ElderRequest request = new ElderRequest();
        request.setOpenId(openid);
        request.setAccessToken(accessToken);
        request.setRequestId(10035);
        request.setUrl(ApiPaths.GET_ELDER_POSITION);
        request.setCallback(this);
        request.setListener(listener);

        HashMap<String, Object> map = new HashMap<>();
        request.setParams(map);
        RequestDispatcher.getInstance().doGet(request);
    }
}
