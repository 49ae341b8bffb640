/*
 * Turns each SDK operation into one HTTP task for the device and user service and starts it. Most
 * methods first check the stored app credentials and, for user-bound calls, the stored session. On
 * failure they report an error code to the callback under the method's own request code and stop.
 * Otherwise they fill a parameter map and usually add open_id and access_token. RequestUtils then
 * appends the app id, timestamp and signature, either into a URL for HttpRequest or into a query
 * string for SignedRequest. Every task gets the common headers, and most are queued on the network
 * pool through submit. One shared instance and one running request counter serve all callers.
 */
package cn.jalvovio.core.lib.api;

import android.text.TextUtils;

import cn.jalvovio.core.lib.api.callback.ApiCallback;
import cn.jalvovio.core.lib.api.http.HttpRequest;
import cn.jalvovio.core.lib.api.http.SignedRequest;
import cn.jalvovio.core.lib.constants.AppCredentials;
import cn.jalvovio.core.lib.task.Task;
import cn.jalvovio.core.lib.task.ThreadPoolManager;
import cn.jalvovio.core.lib.model.DeviceDataRequest;
import cn.jalvovio.core.lib.model.DeviceUploadRequest;
import cn.jalvovio.core.lib.scan.LogUtils;
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoCheckBindListener;
import cn.jalvovio.lib.listeners.MiaoDeviceDetailListener;
import cn.jalvovio.lib.listeners.MiaoDeviceListListener;
import cn.jalvovio.lib.listeners.MiaoDeviceTypeListener;
import cn.jalvovio.lib.listeners.MiaoSetDataSourceListener;
import cn.jalvovio.lib.listeners.MiaoUnBindAllListener;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request codes passed to the tasks (10004, 10026 and so on) are what the callback receives to
 * tell the calls apart.
 */
public class DeviceApi {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DeviceApi instance = null;
    private final String tag = getClass().getSimpleName();
    /**
     * Shared by all request methods and incremented once per built task; each value is handed to
     * buildCommonHeaders.
     */
    private static long requestCounter = 0;
    /**
     * Fixed page size sent as page_size by every paged and search call.
     */
    private final int pageSize = 20;

    static public DeviceApi getInstance() {
        if (instance == null) {
            instance = new DeviceApi();
        }

        return instance;
    }

    private DeviceApi() {
    }

    /**
     * Returns true only when both the app id and the app secret are non-empty. Otherwise it
     * reports error 1001 to the callback under the given request code and returns false, and the
     * caller must return at once. The secret is logged only as a mask.
     */
    private boolean checkAppCredentials(int requestCode, ApiCallback callback) {
        boolean isSuccess = false;
        LogUtils.error(tag, "OpenAppId=== "+ AppCredentials.getAppId());
        LogUtils.error(tag, "OpenSecret=== "+ (TextUtils.isEmpty(AppCredentials.getAppSecret()) ? "" : "******"));
        if (!TextUtils.isEmpty(AppCredentials.getAppId())
                && !TextUtils.isEmpty(AppCredentials.getAppSecret())) {
            LogUtils.error(tag, "");
            isSuccess = true;
        } else {
            callback.dispatchError(requestCode, 0, 1001, "", null);
            LogUtils.error(tag, "");
        }
        return isSuccess;
    }

    /**
     * Works like checkAppCredentials for the user session: it needs both the open id and the
     * access token, and reports 1002 otherwise. Callers chain it after checkAppCredentials with
     * ||, so when the app credentials are missing only 1001 is reported and this check does not
     * run.
     */
    private boolean checkUserToken(int requestCode, ApiCallback callback) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(AppCredentials.getOpenId())
                && !TextUtils.isEmpty(AppCredentials.getAccessToken())) {
            LogUtils.error(tag, "");
            isSuccess = true;
        } else {
            callback.dispatchError(requestCode, 0, 1002, "请先获取用户token", null);
            LogUtils.error(tag, "");
        }
        return isSuccess;
    }

    /**
     * Overwrites any open_id or access_token already in the map. It must run before makeUrl or
     * buildQueryString so that both keys are covered by the sign.
     */
    private void addAuthParams(HashMap<String, Object> params) {
        params.put("open_id", AppCredentials.getOpenId());
        params.put("access_token", AppCredentials.getAccessToken());
    }

    /**
     * Delegates to RequestUtils.signJsonParams, where the optional signtype key selects the
     * digest.
     */
    public String signParams(JSONObject jb) {
        return RequestUtils.signJsonParams(jb);
    }
    /******
     * 根据设备类型获取对应设备
     *
     * @param page 获取第几页
     */
    public void getDevicesByType(long typeId, int page, ApiCallback callback, MiaoDeviceListListener miaoDeviceListListener) {
        // Only the app credentials are checked, and no session parameters are added to this
        // listing.
        if (!checkAppCredentials(10004, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type_id", typeId);
        params.put("page_no", page);
        params.put("page_size", pageSize);

        // All parameters, together with open_appid, timestamp and sign, travel in the URL built by
        // makeUrl. Request code 10004 is also used by getFunctionDevices.
        HttpRequest httpRequest = new HttpRequest(
                10004,
                RequestUtils.makeUrl(ApiUrls.DEVICE_LIST, params), 0,
                callback, miaoDeviceListListener, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }


    /******
     * 根据设备类型和名称搜索设备
     */
    public void searchDevices(long typeId, String key, ApiCallback callback, MiaoDeviceListListener miaoDeviceListListener) {
        // Both checks must pass. Unlike getDevicesByType, no page_no is sent; only page_size is
        // fixed at 20.
        if (!checkAppCredentials(10026, callback) || !checkUserToken(10026, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type_id", typeId);
        params.put("name", key);
        params.put("page_size", pageSize);

        HttpRequest httpRequest = new HttpRequest(
                10026,
                RequestUtils.makeUrl(ApiUrls.DEVICE_SEARCH, params), 0,
                callback, miaoDeviceListListener,false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    /**
     * This is the only request method here with no credential check. The empty map still receives
     * open_appid, timestamp and sign from makeUrl.
     */
    public void getAppConfig(ApiCallback callback) {
        HttpRequest httpRequest = new HttpRequest(
                10001,
                RequestUtils.makeUrl(ApiUrls.APPLICATION_CONFIG, new HashMap<String, Object>()), 0,
                callback, null,false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    public void getDeviceTypes(ApiCallback callback, MiaoDeviceTypeListener miaoDeviceTypeListener) {
        if (!checkAppCredentials(10003, callback)) {
            return;
        }

        HttpRequest httpRequest = new HttpRequest(
                10003,
                RequestUtils.makeUrl(ApiUrls.DEVICE_TYPE_LIST, new HashMap<String, Object>()), 0,
                callback, miaoDeviceTypeListener,false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }


    public void unbindAllDevices(ApiCallback callback, MiaoUnBindAllListener miaoUnBindAllListener) {
        if (!checkAppCredentials(10038, callback)
                || !checkUserToken(10038, callback)) {
            return;
        }

        // The session keys are the only caller parameters. buildQueryString adds the app id,
        // timestamp and sign, and the resulting string goes to SignedRequest together with the
        // bare URL.
        HashMap<String, Object> params = new HashMap<String, Object>();
        addAuthParams(params);
        String urlParams = RequestUtils.buildQueryString(params);
        SignedRequest signedRequest = new SignedRequest(
                10038, ApiUrls.DEVICE_UNBIND_ALL, urlParams, 0,
                callback, miaoUnBindAllListener,false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }

    // 提交请求
    protected void submit(Task task) {
        // Queues the task on the executor named NET_THREAD_POOL. The public methods therefore
        // return before any response arrives, and results come back later through the callback or
        // listener.
        ThreadPoolManager.getInstance().getExecutor("NET_THREAD_POOL").execute(task);
    }

    /*******
     * 获取监测数据
     */

    public void requestDeviceData(DeviceDataRequest request) {
        // The device and time fields come from the request object; the request's own URL, code,
        // callback and listener choose the endpoint and where the result goes.
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())
                || !checkUserToken(request.getRequestCode(), request.getCallback())) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_sn", request.getDeviceSn());
        try {
            // device_no is URL-encoded here, and makeUrl encodes every value again. A raw A B
            // becomes A+B in the map and A%2BB in the URL, and the sign covers A+B. The
            // one-argument encode in the catch uses the platform default charset.
            params.put("device_no", URLEncoder.encode(request.getDeviceNo(), "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            params.put("device_no", URLEncoder.encode(request.getDeviceNo()));
        }
        params.put("start_time", request.getStartTime());
        params.put("end_time", request.getEndTime());
        // 请求码为 10 时不附带设备和时间参数
        if (request.getRequestCode() == 10) {
            params = new HashMap<String, Object>();
        }
        addAuthParams(params);


        HttpRequest httpRequest = new HttpRequest(request.getRequestCode(),
                RequestUtils.makeUrl(request.getUrl(), params), 0,
                request.getCallback(), request.getListener(), false).setHeaders(
                RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    /**
     * Sends the caller's map as it is, apart from the session keys; no device_sn or device_no is
     * added, and no listener is passed.
     */
    public void uploadSignedRequest(DeviceUploadRequest request) {
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())
                || !checkUserToken(request.getRequestCode(), request.getCallback())) {
            return;
        }

        // Changes the request's own map. After this line and buildQueryString it also holds
        // open_id, access_token, open_appid, timestamp and sign.
        addAuthParams(request.getParams());
        String params = RequestUtils.buildQueryString(request.getParams());


        SignedRequest signedRequest = new SignedRequest(
                request.getRequestCode(), request.getUrl(), params, 0,
                request.getCallback(), null, true).setHeaders(
                RequestUtils.buildCommonHeaders(requestCounter++));
        // Calls execute() directly instead of going through submit and the pool, as
        // uploadSignedDeviceData also does.
        signedRequest
                .execute();
    }

    /**
     * Writes the same device fields as requestDeviceData, but into the request's own map. The map
     * then goes into the URL through makeUrl, and the task is queued with submit.
     */
    public void uploadDeviceData(DeviceUploadRequest request) {
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())
                || !checkUserToken(request.getRequestCode(), request.getCallback())) {
            return;
        }
        request.getParams().put("device_sn", request.getDeviceSn());
        try {
            request.getParams().put("device_no", URLEncoder.encode(request.getDeviceNo(), "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            request.getParams().put("device_no", URLEncoder.encode(request.getDeviceNo()));
        }

        addAuthParams(request.getParams());
        HttpRequest httpRequest = new HttpRequest(
                request.getRequestCode(),
                RequestUtils.makeUrl(request.getUrl(),
                        request.getParams()), 0,
                request.getCallback(), request.getListener(),false).setHeaders(
                RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }


    /**
     * Adds device_sn, the encoded device_no and the session keys to the request map, then encodes
     * it with buildQueryString for SignedRequest and runs it through execute(). The final
     * constructor flag is true here and in uploadSignedRequest, and false in every other task
     * built in this class.
     */
    public void uploadSignedDeviceData(DeviceUploadRequest request) {
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())
                || !checkUserToken(request.getRequestCode(), request.getCallback())) {
            return;
        }
        request.getParams().put("device_sn", request.getDeviceSn());
        try {
            request.getParams().put("device_no", URLEncoder.encode(request.getDeviceNo(), "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            request.getParams().put("device_no", URLEncoder.encode(request.getDeviceNo()));
        }

        addAuthParams(request.getParams());
        String params = RequestUtils.buildQueryString(request.getParams());

        SignedRequest signedRequest = new SignedRequest(
                request.getRequestCode(), request.getUrl(), params, 0,
                request.getCallback(), request.getListener(),true).setHeaders(
                RequestUtils.buildCommonHeaders(requestCounter++));
        signedRequest
                .execute();
    }

    /******
     *  获取已绑定设备
     *
     * @param dataTypeEnum 监测类型
     * @param pageNo 当前页
     */
    public void getMyDevices(DataTypeEnum dataTypeEnum, int pageNo, ApiCallback callback) {

        // Both checks must pass, and no listener is passed, unlike the other listing calls.
        if (!checkAppCredentials(10006, callback)
                || !checkUserToken(10006, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null type is sent as functional_type 0, while getFunctionDevices leaves the key out
        // instead.
        if (dataTypeEnum != null) {
            params.put("functional_type", dataTypeEnum.getCode());
        } else {
            params.put("functional_type", 0);
        }
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);


        addAuthParams(params);
        HttpRequest httpRequest = new HttpRequest(
                10006,
                RequestUtils.makeUrl(ApiUrls.MY_DEVICE_LIST, params), 0,
                callback, null, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);

    }


    /**
     * Needs only the app credentials and adds no session keys. It shares request code 10004 with
     * getDevicesByType, so a callback cannot tell the two apart by code alone.
     */
    public void getFunctionDevices(DataTypeEnum dataTypeEnum, int pageNo, ApiCallback callback, MiaoDeviceListListener miaoDeviceListListener) {
        if (!checkAppCredentials(10004, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        if (dataTypeEnum != null) {
            params.put("functional_type", dataTypeEnum.getCode());
        }
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);

        HttpRequest httpRequest = new HttpRequest(
                10004,
                RequestUtils.makeUrl(ApiUrls.FUNCTION_DEVICE_LIST, params), 0,
                callback, miaoDeviceListListener, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    /**
     * Checks only the app credentials and adds no open_id or access_token. It sends user_id in a
     * signed request under code 10002.
     */
    public void getUserToken(String userId, ApiCallback callback) {
        if (!checkAppCredentials(10002, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);

        String urlParams = RequestUtils.buildQueryString(params);
        SignedRequest signedRequest = new SignedRequest(
                10002, ApiUrls.USER_TOKEN, urlParams, 0,
                callback, null, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }


    /**
     * Identifies the device by device_sn alone; no device_no is sent.
     */
    public void getDeviceDetails(String deviceSn, ApiCallback callback, MiaoDeviceDetailListener miaoDeviceDetailListener) {
        if (!checkAppCredentials(10040, callback)
                || !checkUserToken(10040, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_sn", deviceSn);


        HttpRequest httpRequest = new HttpRequest(
                10040,
                RequestUtils.makeUrl(ApiUrls.DEVICE_DETAILS, params), 0,
                callback, miaoDeviceDetailListener,false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    //绑定设备
    public void bindDevice(String deviceSn, String deviceNo, ApiCallback callback) {
        if (!checkAppCredentials(10007, callback)
                || !checkUserToken(10007, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_sn", deviceSn);
        try {
            params.put("device_no", URLEncoder.encode(deviceNo, "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            params.put("device_no", URLEncoder.encode(deviceNo));
        }

        // As in requestDeviceData, device_no was encoded once above and is encoded again by
        // buildQueryString. No listener is passed for the bind result.
        addAuthParams(params);
        String urlParams = RequestUtils.buildQueryString(params);
        SignedRequest signedRequest = new SignedRequest(
                10007, ApiUrls.DEVICE_BIND, urlParams, 0,
                callback, null, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }


    /**
     * Takes the same parameters as bindDevice, but they go into the URL through makeUrl instead of
     * a signed request.
     */
    public void checkBind(String deviceSn, String deviceNo, ApiCallback callback, MiaoCheckBindListener miaoCheckBindListener) {
        if (!checkAppCredentials(10005, callback)
                || !checkUserToken(10005, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_sn", deviceSn);
        try {
            params.put("device_no", URLEncoder.encode(deviceNo, "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            params.put("device_no", URLEncoder.encode(deviceNo));
        }

        addAuthParams(params);
        HttpRequest httpRequest = new HttpRequest(
                10005, RequestUtils.makeUrl(ApiUrls.CHECK_BIND, params), 0,
                callback, miaoCheckBindListener, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    public void setDataSource( String deviceSn, String deviceNo, DataTypeEnum dataTypeEnum, int status, ApiCallback callback, MiaoSetDataSourceListener miaoSetDataSourceListener) {
        if (!checkAppCredentials(10047, callback)
                || !checkUserToken(10047, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null type is sent as functional_type 0, and status travels as trigger. Unlike bind and
        // unbind, device_no is stored as given, so buildQueryString encodes it only once.
        if(dataTypeEnum!=null){
            params.put("functional_type",dataTypeEnum.getCode());
        }else{
            params.put("functional_type",0);
        }
        params.put("device_sn", deviceSn);
        params.put("device_no", deviceNo);

        params.put("trigger", status);

        addAuthParams(params);
        String urlParams=RequestUtils.buildQueryString(params);
        SignedRequest signedRequest = new SignedRequest(
                10047, ApiUrls.DATA_SOURCE, urlParams, 0,
                callback, miaoSetDataSourceListener, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }
    //解绑设备
    public void unbindDevice(String deviceSn, String deviceNo, ApiCallback callback) {
        // Mirrors bindDevice against DEVICE_UNBIND, under code 10008.
        if (!checkAppCredentials(10008, callback)
                || !checkUserToken(10008, callback)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_sn", deviceSn);
        try {
            params.put("device_no", URLEncoder.encode(deviceNo, "UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
            params.put("device_no", URLEncoder.encode(deviceNo));
        }

        addAuthParams(params);
        String urlParams = RequestUtils.buildQueryString(params);
        SignedRequest signedRequest = new SignedRequest(
                10008, ApiUrls.DEVICE_UNBIND, urlParams, 0,
                callback, null, false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }

    /**
     * Sends the request's parameters, with the user's open id and access token, as a signed form
     * POST. The answer goes to the request's callback under its request code.
     */
    public void post(DeviceUploadRequest request) {
        // Only the app credentials are checked here. The session may come from the stored values
        // or from the request itself through addUserParams.
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())) {
            return;
        }
        addUserParams(request);
        String params = RequestUtils.buildQueryString(request.getParams());
        SignedRequest signedRequest = new SignedRequest(
                request.getRequestCode(), request.getUrl(), params, 0,
                request.getCallback(), request.getListener(), false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(signedRequest);
    }

    /**
     * Sends the request's parameters, with the user's open id and access token, in the signed URL
     * of a GET.
     */
    public void get(DeviceUploadRequest request) {
        // No device fields or extra encoding are added. The request map is sent as the caller
        // filled it, plus the session and signing keys.
        if (!checkAppCredentials(request.getRequestCode(), request.getCallback())) {
            return;
        }
        addUserParams(request);
        HttpRequest httpRequest = new HttpRequest(
                request.getRequestCode(),
                RequestUtils.makeUrl(request.getUrl(), request.getParams()), 0,
                request.getCallback(), request.getListener(), false)
                .setHeaders(RequestUtils.buildCommonHeaders(requestCounter++));
        submit(httpRequest);
    }

    /**
     * Starts from the stored session and then lets the request override it. A non-empty
     * getUserToken() replaces open_id, and a non-empty getAppKey() replaces access_token; an empty
     * or null value leaves the stored one in place.
     */
    private void addUserParams(DeviceUploadRequest request) {
        addAuthParams(request.getParams());
        if (!TextUtils.isEmpty(request.getUserToken())) {
            request.getParams().put("open_id", request.getUserToken());
        }
        if (!TextUtils.isEmpty(request.getAppKey())) {
            request.getParams().put("access_token", request.getAppKey());
        }
    }
}
