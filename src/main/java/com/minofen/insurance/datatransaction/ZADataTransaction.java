/*
 * Wraps each server endpoint in one method that takes its URL from HostUrls and passes that URL,
 * the caller's arguments and the fixed timeout to a matching native method, then turns the
 * returned JSON text into beans, lists or plain strings. Every native call returns a ZAHttpResult
 * whose object the callers expect to hold the response text. parseResultInfo copies returnCode and
 * returnMsg into that result, clears the object and hands the text back, so each method can store
 * its own parsed value in its place. Callers read the server's data code and message from the
 * result and the parsed payload from getObj(). setContext stores the application context, and none
 * of the request methods reads it.
 */
package com.minofen.insurance.datatransaction;

import android.content.Context;

import com.minofen.base.utils.JsonUtils;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimPolicyCount;
import com.minofen.insurance.datatransaction.jsonbeans.DiscoverResourceRes;
import com.minofen.insurance.datatransaction.jsonbeans.EachStepInfo;
import com.minofen.insurance.datatransaction.jsonbeans.FAQ;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.IVR;
import com.minofen.insurance.datatransaction.jsonbeans.OrderInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PageInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PointDetail;
import com.minofen.insurance.datatransaction.jsonbeans.Policy;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyDetail;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.datatransaction.jsonbeans.RenewInfo;
import com.minofen.insurance.datatransaction.jsonbeans.SearchPolicyResult;
import com.minofen.insurance.datatransaction.jsonbeans.SecKillRes;
import com.minofen.insurance.datatransaction.jsonbeans.StepInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Winner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据交互框架，通过调用原生(native)接口与服务器进行通信，
 * 并把返回的数据解析成Java数据结构。
 */
public class ZADataTransaction implements IAppDataTransaction {
    /**
     * Written only by setContext, which stores the application context; none of the request
     * methods below reads this field.
     */
    Context context;

    /**
     * Passed unchanged as the last argument of every native call in this class; its unit is
     * whatever the native side expects.
     */
    private static final int TIME_OUT = 30000;


    /***
     * 解析返回结果中的 returnCode 和 returnMsg，并清空结果对象
     * @param zaHttpResult 通信模块返回的结果
     * @param jsonObj 返回的原始数据
     * @return 原始的返回字符串，非字符串时为空串
     */
    private String parseResultInfo(ZAHttpResult zaHttpResult, Object jsonObj) {
        // Empty text is the fallback; callers that build a JSONObject from it get a JSONException,
        // which they catch and log.
        String retValue = "";

        // The instanceof test also rejects null. When the object is not a String it is left in
        // place and no code or message is read, so the result keeps whatever the native call set.
        if (jsonObj == null || !(jsonObj instanceof String)) {
            return retValue;
        }

        // The cast is only reached for a String, because the test above has already rejected
        // everything else.
        retValue = (String) jsonObj;
        // Cleared before parsing. Any method that does not store a new object afterwards returns
        // the result with getObj() null, and a later parse failure in a caller also leaves it null
        // rather than holding the raw text.
        zaHttpResult.setObj(null);

        JSONObject parseJson;
        try {
            // The body must be a JSON object at the top level; an array or plain text throws here
            // and the catch below only logs it.
            parseJson = new JSONObject((String) jsonObj);
            // Both keys must be present. If either is missing, getString throws and neither the
            // code nor the message is updated, although the object has already been cleared above.
            String returncode = parseJson.getString("returnCode");
            String returnMsg = parseJson.getString("returnMsg");

            // Example: the body {"returnCode":"0","returnMsg":"ok"} sets the data code to 0 and
            // the message to "ok". getString also accepts a numeric returnCode, which it coerces
            // to text before the conversion. This data code is separate from the HTTP result
            // message that ZAHttpResult also holds.
            zaHttpResult.setZADataResultCode(Integer.parseInt(returncode));
            zaHttpResult.setZADataResultMsg(returnMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns the whole raw body, not just a payload, so callers look up their own keys at the
        // top level beside returnCode and returnMsg.
        return retValue;
    }


    @Override
    public void setContext(Context context) {
        // The application context lives as long as the process, so holding it does not keep the
        // passed component alive; a null argument throws here.
        this.context = context.getApplicationContext();
    }

    /***
     * 获取手机验证码
     * @param phoneNumber the phone number of the account.
     * @param email the email of the account.
     * @param requestType the type of the request.
     * @param channelType the channel type.
     * @return
     */
    @Override
    public ZAHttpResult getPhoneVerifyNumber(String phoneNumber, String email, int requestType, String channelType) {
        String url = HostUrls.getVerifyNumberUrl();
        ZAHttpResult httpResult = native_getPhoneVerifyNumber(url, phoneNumber, email,
                requestType, channelType, TIME_OUT);
        // A null result from the native call is returned unchanged. Otherwise only the code and
        // message survive, because parseResultInfo leaves the object null, so the caller judges
        // success from the data code alone.
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }

        return httpResult;
    }


    /***
     * 注册新用户
     * @param channelNum 渠道ID
     * @return 注册成功时结果对象为 UserLoginState
     */
    @Override
    public ZAHttpResult registerNewUser(String phoneNumber, String password, String phoneVerifyNum, String channelNum, String otherToken, String otherTokenType) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getRegisterThiradPartyNewUserUrl();
        // Third-party registration is the default, and an empty value in either token field
        // switches to plain registration. Example: otherToken "abc" with otherTokenType "" selects
        // the plain URL, yet both values are still passed to the native call below.
        if (StringUtils.isEmpty(otherToken) || StringUtils.isEmpty(otherTokenType)) {
            url = HostUrls.getRegisterNewUserUrl();
        }
        httpResult = native_registerNewUser(url, phoneNumber, password, phoneVerifyNum, channelNum,
                otherToken, otherTokenType, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            // The whole body, returnCode included, is mapped onto UserLoginState whatever the code
            // says, so a non-null state alone does not mean success. When the mapping yields null,
            // the object stays null as parseResultInfo left it.
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                AppLog.log("register & login success, need complete use data = " + uls.needComplete());
                httpResult.setObj(uls);
            }
        }
        return httpResult;
    }


    /***
     *
     * @param phoneNumber the phone number of the account.
     * @param password The password of the account.
     * @param channelNum 渠道ID
     * @return 登录成功时结果对象为 UserLoginState
     */
    @Override
    public ZAHttpResult userLogin(String phoneNumber, String password, String channelNum) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getUserLoginUrl();

        // The phone number, password and channel are forwarded as given. The reply goes through
        // the same clear-then-map steps as registration.
        httpResult = native_userLogin(url, phoneNumber, password, channelNum, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                AppLog.log("login success, need complete use data = " + uls.needComplete());
                httpResult.setObj(uls);
            }
        }
        return httpResult;
    }

    /***
     * 第三方账号登录
     * @param thirdPartyToken the token of the third party account.
     * @param openid the openid of the third party account.
     * @param thirdPartyTokenType the type of the third party token.
     * @return 登录成功时结果对象为 UserLoginState
     */
    @Override
    public ZAHttpResult thirdPartyUserLogin(String thirdPartyToken, String openid, String thirdPartyTokenType) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getThirdPatryLoginUrl();
        // The token, openid and token type are forwarded in that order, with no check for empty
        // values.
        httpResult = native_thUserLogin(url, thirdPartyToken, openid, thirdPartyTokenType, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("thirdPartyUserLogin" + ret);
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                AppLog.log("login success, need complete use data = " + uls.needComplete());
                httpResult.setObj(uls);
            }
        } else {
            // Reached when the native call returned null or a result with no body. The HTTP
            // message is logged, or null when there is no result at all.
            AppLog.log("thirdPartyUserLogin" + (httpResult != null ? httpResult.getHttpResultMsg() : null));
        }
        return httpResult;
    }

    /***
     * 重置密码
     * @param phoneNumber
     * @param phoneVerifyNumber
     * @param newpassword
     * @return
     */
    @Override
    public ZAHttpResult resetPassword(String phoneNumber, String phoneVerifyNumber, String newpassword) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getResetPasswordUrl();

        // The new password is sent only once, with no confirmation step in this method. The
        // returned object is null, and the outcome is read from the data code.
        httpResult = native_resetPassword(url, phoneNumber, phoneVerifyNumber, newpassword, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }

        return httpResult;
    }

    /***
     * 退出登录
     * @param userToken
     * @return
     */
    @Override
    public ZAHttpResult quitLogin(String userToken, String sign, String userID) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getUserLogoutUrl();

        // The caller's userID is forwarded as the native userId argument. Only the code and
        // message come back.
        httpResult = native_quitLogin(url, userToken, sign, userID, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }

        return httpResult;
    }

    /***
     * 完善用户个人信息（已登录用户）
     * @param userToken
     * @param nickName 为 null 时按空串提交
     * @return
     */
    @Override
    public ZAHttpResult imporveUserInfo(String userToken, String sign, int sexType, String realName, String identifyNum, String identifyType,
                                        String province, String city, String district, String location, String nickName) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getUpdateUserAccountUrl();
        // Only the nickname is normalised. Every other string, null included, reaches the native
        // call as given, and the sex is sent as an int.
        nickName = nickName == null ? "" : nickName;
        httpResult = native_imporveUserInfo(url, userToken, sign, sexType, realName, identifyNum,
                identifyType, province, city, district, location, nickName, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }

        return httpResult;
    }

    /**
     * 用户个人中心信息获取
     *
     * @param userToken
     * @return 结果对象为 UserInfoBean
     */
    @Override
    public ZAHttpResult getUserInfo(String userToken, String sign) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getGetUserAccountUrl();
        httpResult = native_getUserInfo(url, userToken, sign, TIME_OUT);

        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            // Unlike the login methods, the mapped bean is stored even when it is null, so
            // getObj() is either a UserInfoBean or null.
            UserInfoBean uib = JsonUtils.gson.fromJson(ret, UserInfoBean.class);
            httpResult.setObj(uib);
        }

        return httpResult;
    }


    /**
     * 中间产品列表查询
     *
     * @param token
     * @return 产品列表信息 Json数组对应java数据结构链表
     */
    @Override
    public ZAHttpResult getCenterProductList(String token) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getCenterProductUrl();
        httpResult = native_getCenterProductList(url, token, TIME_OUT);

        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                // The "centerProducts" array is read from the top level of the body. Each element
                // is turned back into JSON text and mapped to a Product in server order. An empty
                // array gives an empty list. A missing key throws, and the object then stays null.
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("centerProducts");
                List<Product> centerProductList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Product product = JsonUtils.gson.fromJson(jb.toString(), Product.class);
                    centerProductList.add(product);
                }
                httpResult.setObj(centerProductList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return httpResult;
    }

    /***
     * 修改密码
     * @param userToken
     * @param oldpassword
     * @param newpassword
     * @return
     */
    @Override
    public ZAHttpResult changeUserPassword(String userToken, String sign, String oldpassword, String newpassword) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getChangeUserPasswordUrl();
        httpResult = native_changeUserPassword(url, userToken, sign, oldpassword, newpassword, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }

        return httpResult;
    }

    /***
     * 保单查询
     * @param userToken
     * @param policyType
     * @return 结果对象为 Policy.QueryRes
     */
    @Override
    public ZAHttpResult queryMyPolicy(String userToken, String sign, String policyType) {
        ZAHttpResult httpResult = null;

        String url = HostUrls.getQueryMyPolicyUrl();
        httpResult = native_queryMyPolicy(url, userToken, sign, policyType, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("mypolicys");
                // The flag defaults to "1" when the key is absent. When the key is present, its
                // value, even a number coerced to text, replaces the default.
                String acctInfoComplete = "1";
                if (jsonObject.has("acctInfoComplete"))
                    acctInfoComplete = jsonObject.getString("acctInfoComplete");

                // Bundles the flag with the list so that both reach the caller through the single
                // object slot of the result.
                Policy.QueryRes queryRes = new Policy.QueryRes();

                List<Policy> policys = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Policy policy = JsonUtils.gson.fromJson(jb.toString(), Policy.class);
                    policys.add(policy);
                }

                queryRes.acctInfoComplete = acctInfoComplete;
                queryRes.policys = policys;
                httpResult.setObj(queryRes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    /***
     * 理赔信息查询
     * @param userToken
     * @param cliamsStatus 理赔状态，按整数提交
     * @return 结果对象为 Claim.ClaimQueryResult
     */
    @Override
    public ZAHttpResult queryMyClaims(String userToken, String sign, String cliamsStatus) {
        ZAHttpResult httpResult = null;
        // cliamsStatus must be decimal integer text, for example "2", which becomes 2. The
        // conversion runs before the request, so a non-numeric value stops the method before the
        // server is contacted.
        int status = Integer.parseInt(cliamsStatus);
        String url = HostUrls.getQueryMyClaimsUrl();
        httpResult = native_queryMyClaims(url, userToken, sign, status, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String temp = parseResultInfo(httpResult, httpResult.getObj());
            try {
                // The whole body is mapped to ClaimQueryResult. Because the catch takes Throwable,
                // any mapping failure leaves the object null after parseResultInfo cleared it.
                Claim.ClaimQueryResult claimQueryResult = JsonUtils.gson.fromJson(temp, Claim.ClaimQueryResult.class);
                httpResult.setObj(claimQueryResult);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return httpResult;
    }

    /***
     * 获取主要产品列表
     */
    @Override
    public ZAHttpResult getMajorProduct(String userToken) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getMajorProductUrl();
        httpResult = native_getMajorProduct(url, userToken, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Same list pattern as the centre products, but reading the "majorProducts" key.
                JSONArray jsonArray = jsonObject.getJSONArray("majorProducts");
                List<Product> majorProductList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Product majorProduct = JsonUtils.gson.fromJson(jb.toString(), Product.class);
                    majorProductList.add(majorProduct);
                }
                httpResult.setObj(majorProductList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    /***
     * 获取推荐产品列表
     */
    @Override
    public ZAHttpResult getRecommendProduct(String userToken) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getRecommendProductUrl();
        httpResult = native_getRecommendProduct(url, userToken, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Reads "recommendProducts" into a list of Product beans. A missing key leaves the
                // object null.
                JSONArray jsonArray = jsonObject.getJSONArray("recommendProducts");
                List<Product> recommendProducts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Product majorProduct = JsonUtils.gson.fromJson(jb.toString(), Product.class);
                    recommendProducts.add(majorProduct);
                }
                httpResult.setObj(recommendProducts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    /**
     * 发现资源获取
     */
    @Override
    public ZAHttpResult getDiscoverResource() {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getDiscoverResourceUrl();
        // This request sends no token, only the URL and the timeout.
        httpResult = native_getDiscoverResource(url, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            // The whole body is mapped to DiscoverResourceRes, and the bean is stored even when
            // the mapping gives null.
            DiscoverResourceRes discoverResourceRes = JsonUtils.gson.fromJson(ret, DiscoverResourceRes.class);
            httpResult.setObj(discoverResourceRes);
        }
        return httpResult;
    }

    /***
     * 保险搜索
     * @param queryKey
     * @param insurantName
     * @param insurantCertificateType
     * @param insurantCertificateNo
     * @return
     */
    @Override
    public ZAHttpResult searchPolicy(String queryKey, String insurantName, String insurantCertificateType,
                                     String insurantCertificateNo) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getSearchPolicyUrl();
        // The four search fields are forwarded unchecked, and no user token is sent with this
        // request.
        httpResult = native_searchPolicy(url, queryKey, insurantName, insurantCertificateType, insurantCertificateNo, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // getString returns a nested object's JSON text, which the mapper then reads. A
                // missing "policyInfo" key throws, leaving the object null.
                String policyInfo = jsonObject.getString("policyInfo");
                SearchPolicyResult searchPolicyResult = JsonUtils.gson.fromJson(policyInfo, SearchPolicyResult.class);
                httpResult.setObj(searchPolicyResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult queryUserClaimPolicyCount(String userToken, String sign) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getInitCountUrl();
        httpResult = native_queryUserClaimPolicyCount(url, userToken, sign, TIME_OUT);

        if (httpResult != null && httpResult.getObj() != null) {
            String temp = parseResultInfo(httpResult, httpResult.getObj());
            try {
                // Any exception here is swallowed without logging. On failure, or when the mapping
                // gives null, the object stays null.
                ClaimPolicyCount claimPolicyCount = JsonUtils.gson.fromJson(temp, ClaimPolicyCount.class);
                if (claimPolicyCount != null) {
                    httpResult.setObj(claimPolicyCount);
                }
            } catch (Exception e) {
            }
        }
        return httpResult;
    }

    /*刷新token*/
    @Override
    public ZAHttpResult refreshToken(String userToken, String sign) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getRefreshUrl();
        httpResult = native_refreshToken(url, userToken, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String temp = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(temp);
                // The new token becomes the object as a plain String. This class keeps no token of
                // its own, so the caller has to hold on to it. A missing "token" key leaves the
                // object null.
                String token = jsonObject.getString("token");
                httpResult.setObj(token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getAliLoginParam() {

        AppLog.log("getAliLoginParam");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getAliLoginParamUrl();
        // No token or sign is sent; the request carries only the URL and the timeout.
        httpResult = native_getAliLoginParam(url, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String temp = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(temp);
                // The object becomes the text under "alipayLoginParam". The two log markers below
                // tell a parse failure ("++---") apart from a missing body ("-----").
                String alipayLoginParam = jsonObject.getString("alipayLoginParam");
                httpResult.setObj(alipayLoginParam);
            } catch (JSONException e) {
                AppLog.log("getAliLoginParam++---");
                e.printStackTrace();
            }
        } else {
            AppLog.log("getAliLoginParam-----");
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult postAliLogin(String openId, String type, String authCode) {
        AppLog.log("PostAliLogin");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getAliLoginUrl();

        // openId, type and authCode are forwarded in that order. The body is mapped to
        // UserLoginState exactly as in the login methods.
        httpResult = native_postAliLogin(url, openId, type, authCode, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                AppLog.log("register & login success, need complete use data = " + uls.needComplete());
                httpResult.setObj(uls);
            }
        }

        return httpResult;
    }

    @Override
    public ZAHttpResult postTHReg(String openId, String type, String authCode, String phoneId, String pw, String captcha, String channelid) {
        AppLog.log("PostAliLogin");
        ZAHttpResult httpResult = null;
        // The URL comes from postTHREG. The log marker above reuses "PostAliLogin", so log lines
        // from both methods look alike.
        String url = HostUrls.postTHREG();
        // Seven values are forwarded in the order the native signature lists them. The phone,
        // password and captcha are not checked here.
        httpResult = native_postTHReg(url, openId, type, authCode, phoneId, pw, captcha, channelid, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                AppLog.log("register & login success, need complete use data = " + uls.needComplete());
                httpResult.setObj(uls);
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult postTHBind(String openId, String type, String authCode, String phoneId, String pw) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.postTHBind();
        httpResult = native_postTHBind(url, openId, type, authCode, phoneId, pw, TIME_OUT);
        // This log runs whether or not the call returned a body; the full body is logged just
        // below when one exists.
        AppLog.log("ThirdPartRegFragment postTHBind ");
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("ThirdPartRegFragment postTHBind " + ret);
            // Mapped like the login replies, but no needComplete value is logged. A null mapping
            // leaves the object null.
            UserLoginState uls = JsonUtils.gson.fromJson(ret, UserLoginState.class);
            if (uls != null) {
                httpResult.setObj(uls);
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult stepSearch(String token, String sign, String startTime, String endTime) {
        AppLog.log("stepSearch");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getStepSearch();
        // startTime and endTime travel as text, in whatever format the server accepts. The reply
        // list is read from "clStepDOs".
        httpResult = native_stepSearch(url, token, sign, startTime, endTime, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("clStepDOs");
                List<StepInfo> stepInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    StepInfo product = JsonUtils.gson.fromJson(jb.toString(), StepInfo.class);
                    stepInfoList.add(product);
                }
                httpResult.setObj(stepInfoList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }
    @Override
    public ZAHttpResult syncStepInfo(String token, String sign, String stepInfos) {
        AppLog.log("syncStepInfo");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getSyncStepInfo();
        // stepInfos is sent as a single string that the caller has already assembled. Only the
        // code and message come back.
        httpResult = native_syncStepInfo(url, token, sign, stepInfos, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }
        AppLog.log("syncStepInfo-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getIVRCallNumber(String token, String sign) {
        AppLog.log("getIVR");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getIVRCallNumber();
        httpResult = native_getIVRCallNumber(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // The key "IVRInfoList" is matched case-sensitively. Each element becomes an IVR
                // bean, in server order.
                JSONArray jsonArray = jsonObject.getJSONArray("IVRInfoList");
                List<IVR> stepInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    IVR product = JsonUtils.gson.fromJson(jb.toString(), IVR.class);
                    stepInfoList.add(product);
                }
                httpResult.setObj(stepInfoList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("getIVR-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getFAQInfo(String token, String sign) {
        AppLog.log("getFAQ");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getFAQInfo();
        httpResult = native_getFAQInfo(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());

            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Reads "FAQInfoList" into FAQ beans. If the array is missing, the object stays
                // null and only the data code and message are set.
                JSONArray jsonArray = jsonObject.getJSONArray("FAQInfoList");
                List<FAQ> stepInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    FAQ product = JsonUtils.gson.fromJson(jb.toString(), FAQ.class);
                    stepInfoList.add(product);
                }
                httpResult.setObj(stepInfoList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("getFAQ-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getEachStepInfo(String token, String sign) {
        // The log markers reuse "getIVR", so these lines cannot be told apart from
        // getIVRCallNumber's in the log.
        AppLog.log("getIVR");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getEachStepInfo();
        httpResult = native_getEachStepInfo(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            // The whole body is mapped to EachStepInfo, which is stored even when it is null.
            EachStepInfo eachStepInfo = JsonUtils.gson.fromJson(ret, EachStepInfo.class);
            httpResult.setObj(eachStepInfo);
        }

        AppLog.log("getIVR-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult pushDeviceBind(String token, String sign, String channelId) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getPushDeviceBindUrl();
        // Registers channelId with the server. No payload comes back beyond the code and message.
        httpResult = native_pushDeviceBind(url, token, sign, channelId, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            parseResultInfo(httpResult, httpResult.getObj());
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getPolicyDetail(String token, String sign, String policyId) {
        AppLog.log("getPolicyDetail");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getPolicyDetailUrl();
        httpResult = native_getPolicyDetail(url, token, sign, policyId, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // The policy must arrive as a nested object under "policy". Its JSON text is
                // mapped to PolicyDetail, and a missing key leaves the object null.
                JSONObject policyJson = jsonObject.getJSONObject("policy");
                PolicyDetail policyDetail = JsonUtils.gson.fromJson(policyJson.toString(), PolicyDetail.class);
                httpResult.setObj(policyDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        AppLog.log("getPolicyDetail-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getMainKillInfo(String token) {
        AppLog.log("getMainKillInfo");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getMainKillInfoUrl();
        // Only the token is sent, with no sign.
        httpResult = native_getMainKillInfo(url, token, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);

                // 结果列表：第一项为颜色，第二项为秒杀商品
                List<Object> mainKillInfo = new ArrayList<>();

                GoodDetail goodDetail;
                // isNull is true both for an absent key and for a JSON null, and either case falls
                // back to "#000000". Example: a body without "color" yields ["#000000",
                // GoodDetail].
                String colorStrTmp = jsonObject.isNull("color") ? "#000000" : jsonObject.getString("color");
                mainKillInfo.add(colorStrTmp);

                // "seckillGood" is required. If it is missing, the exception discards the list
                // built so far, including the colour, and the object stays null.
                JSONObject seckillGoodJson = jsonObject.getJSONObject("seckillGood");
                goodDetail = JsonUtils.gson.fromJson(seckillGoodJson.toString(), GoodDetail.class);
                mainKillInfo.add(goodDetail);
                httpResult.setObj(mainKillInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getPreSaleList(String token, String currPage, String pageSize, String queryType) {
        AppLog.log("getPreSaleList");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getPreKillProductUrl();
        httpResult = native_getPreSaleList(url, token, currPage, pageSize, queryType, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Unlike getMainKillInfo, an absent or null colour falls back to an empty string.
                String color = jsonObject.isNull("color") ? "" : jsonObject.getString("color");
                JSONArray jsonArray = jsonObject.getJSONArray("seckillGoodList");
                List<GoodDetail> preSaleList = new ArrayList<>();
                // 结果列表：第一项为商品列表，第二项为分页信息
                List<Object> GoodListAndPageList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    GoodDetail goodDetail = JsonUtils.gson.fromJson(jb.toString(), GoodDetail.class);
                    preSaleList.add(goodDetail);
                }
                PageInfo pageInfo = new PageInfo();
                // Two layouts are handled. When "morePage" is present and not null, "currPage",
                // "pageSize" and "morePage" must all be integer text, for example "2", "10" and
                // "1". Otherwise only the colour is stored, and the paging fields keep their
                // PageInfo defaults.
                if (!jsonObject.isNull("morePage")) {
                    pageInfo.setCurrentPage(Integer.valueOf(jsonObject.getString("currPage")));
                    pageInfo.setPageSize(Integer.valueOf(jsonObject.getString("pageSize")));
                    pageInfo.setMorePage(Integer.valueOf(jsonObject.getString("morePage")));
                } else {
                    pageInfo.setColor(color);
                }

                // Exactly one item is padded with an empty GoodDetail, so the list then holds two
                // entries. Lists of zero, two or more items are left unchanged.
                if(preSaleList.size() == 1) {
                    preSaleList.add(new GoodDetail());
                }
                // The caller casts getObj() to a List and then casts each element by position, so
                // the order of these two adds matters.
                GoodListAndPageList.add(preSaleList);
                GoodListAndPageList.add(pageInfo);
                httpResult.setObj(GoodListAndPageList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getWinnerList(String token, String productId) {
        AppLog.log("getWinnerList");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getWinnerListUrl();
        // The productId is forwarded as given. The "winners" array becomes a list of Winner beans.
        httpResult = native_getWinerList(url, token, productId, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("winners");
                List<Winner> winnerList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Winner winner = JsonUtils.gson.fromJson(jb.toString(), Winner.class);
                    winnerList.add(winner);
                }
                httpResult.setObj(winnerList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getGoodDetail(String token, String sign, String seckillId) {
        AppLog.log("getGoodDetail");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getGoodDetailUrl();
        httpResult = native_getGoodDetail(url, token, sign, seckillId, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // The detail must be nested under "seckillGoodDetail", and it is mapped to the
                // same GoodDetail bean the lists use.
                JSONObject goodDetailJson = jsonObject.getJSONObject("seckillGoodDetail");
                GoodDetail goodDetail = JsonUtils.gson.fromJson(goodDetailJson.toString(), GoodDetail.class);
                httpResult.setObj(goodDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("getGoodDetail-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getYiYuanProductList() {

        ZAHttpResult httpResult = null;
        String url = HostUrls.getYiYuanProductUrl();
        // No token or sign is sent. The list is read from "yiYuanProducts" into Product beans.
        httpResult = native_getYiYuanProductList(url, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("yiYuanProducts");
                List<Product> yiYuanProductList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    Product product = JsonUtils.gson.fromJson(jb.toString(), Product.class);
                    yiYuanProductList.add(product);
                }
                httpResult.setObj(yiYuanProductList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult seckilling(String token, String sign, String seckillId) {
        AppLog.log("seckilling");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getSeckillingUrl();
        httpResult = native_seckilling(url, token, sign, seckillId, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            // The whole body is mapped to SecKillRes and stored even when the mapping gives null.
            // The log markers reuse "seckilling" here and in the next three methods.
            SecKillRes secKillRes = JsonUtils.gson.fromJson(ret, SecKillRes.class);
            httpResult.setObj(secKillRes);
        }
        AppLog.log("seckilling-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult remindMe(String token, String sign, String seckillId, String remindType) {
        AppLog.log("seckilling");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getRemindMeUrl();
        httpResult = native_remindMe(url, token, sign, seckillId, remindType, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // The object becomes the returnMsg text, the same value parseResultInfo has
                // already stored as the data message.
                httpResult.setObj(jsonObject.getString("returnMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("seckilling-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getOrderInfo(String token, String sign, String orderNo) {
        AppLog.log("seckilling");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getOrderInfoUrl();
        httpResult = native_getOrderInfo(url, token, sign, orderNo, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // The order must be nested under "orderInfo". It is mapped to OrderInfo, the same
                // bean that seckillOrderList fills.
                JSONObject orderInfoJson = jsonObject.getJSONObject("orderInfo");
                OrderInfo orderInfo = JsonUtils.gson.fromJson(orderInfoJson.toString(), OrderInfo.class);
                httpResult.setObj(orderInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("seckilling-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult saveOrder(String token, String sign, String orderInfo) {
        AppLog.log("seckilling");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getSaveOrderUrl();
        httpResult = native_saveOrder(url, token, sign, orderInfo, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // On success the object is the "toPolicyUrl" text. orderInfo is sent as a single
                // string built by the caller.
                httpResult.setObj(jsonObject.getString("toPolicyUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("seckilling-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult seckillOrderList(String token, String sign) {
        AppLog.log("seckillOrderList");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getSeckillOrderListURL();
        httpResult = native_seckillOrderList(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Each element of "seckillOrderList" becomes an OrderInfo bean, in server order.
                JSONArray jsonArray = jsonObject.getJSONArray("seckillOrderList");
                List<OrderInfo> seckillOrderList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    OrderInfo orderInfo = JsonUtils.gson.fromJson(jb.toString(), OrderInfo.class);
                    seckillOrderList.add(orderInfo);
                }
                httpResult.setObj(seckillOrderList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("seckillOrderList-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult queryPoint(String token, String sign, String pageNo, String pageSize) {
        AppLog.log("queryPoint");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getQueryPointURL();
        httpResult = native_queryPoint(url, token, sign, pageNo, pageSize, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("pointDetails");
                List<PointDetail> pointDetailList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    PointDetail pointDetail = JsonUtils.gson.fromJson(jb.toString(), PointDetail.class);
                    pointDetailList.add(pointDetail);
                }
                // PointDetails carries both the page of entries and the balance, so both reach the
                // caller through one object.
                PointDetail.PointDetails pointDetails = new PointDetail.PointDetails();
                pointDetails.pointDetails = pointDetailList;
                // currPoint is set only when the key exists; otherwise it keeps the PointDetails
                // default. getInt also accepts integer text, so "120" gives 120.
                if(jsonObject.has("currPoint")) {
                    int currPoint = jsonObject.getInt("currPoint");
                    pointDetails.currPoint = currPoint;
                }

                httpResult.setObj(pointDetails);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("queryPoint-------");
        return httpResult;
    }


    @Override
    public ZAHttpResult getWXAccessToken(String url, String appid, String code) {
        // The caller supplies the URL, not HostUrls, and the reply never goes through
        // parseResultInfo, so returnCode and returnMsg are not read.
        AppLog.log("WXTOKENINFO getWXAccessToken" + url);
        ZAHttpResult httpResult = null;
        httpResult = native_getWXAccessToken(url, appid, code, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            // The object is cast straight to String and is not cleared first. On a failure below,
            // the raw text remains in the result.
            String ret = (String) httpResult.getObj();
            AppLog.log("WX TOKEN INFO ");
            try {
                JSONObject jsonObject = new JSONObject(ret);
                if (jsonObject.has("access_token")) {
                    WXInfo wxInfo = new WXInfo();
                    // The whole body is mapped to WXInfo, which replaces the instance created on
                    // the line above.
                    wxInfo = JsonUtils.gson.fromJson(jsonObject.toString(), WXInfo.class);
                    // The code is forced to 0 and the message set by hand only when the body
                    // carries an access token. Otherwise, or on a JSON failure, the raw string
                    // remains the object and the code is whatever the native call left.
                    httpResult.setZADataResultCode(0);
                    httpResult.setHttpResultMsg("成功");
                    httpResult.setObj(wxInfo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult getWXInfo(String url, String token, String openid) {
        ZAHttpResult httpResult = null;
        // As with the token call, the URL comes from the caller and the reply skips
        // parseResultInfo.
        httpResult = native_getWXInfo(url, token, openid, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = (String) httpResult.getObj();
            String t = "";
            try {
                // The text is encoded with the platform default charset, which is UTF-8 on
                // Android, and decoded as UTF-8. If the decoding throws, t stays empty, the
                // JSONObject below fails, and the raw text remains the object.
                t = new String(ret.getBytes(), "utf-8");

            } catch (IOException e) {
            }

            AppLog.log("getWXInfo " + t);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(t);
                WXInfo wxInfo = new WXInfo();
                // Each of the four fields is copied only when it is present and not null, so
                // absent fields stay unset in the WXInfo.
                if (!jsonObject.isNull("openid")) {
                    wxInfo.setOpenid(jsonObject.getString("openid"));
                }

                if (!jsonObject.isNull("nickname")) {
                    wxInfo.setNickname(jsonObject.getString("nickname"));
                }
                if (!jsonObject.isNull("sex")) {
                    // sex must be numeric, or integer text. Example: 1 is stored as "1".
                    wxInfo.setSex(String.valueOf(jsonObject.getInt("sex")));
                }
                if (!jsonObject.isNull("headimgurl")) {
                    wxInfo.setHeadimgurl(jsonObject.getString("headimgurl"));
                }
                // Success is reported for any parsable body, even one without openid, whereas
                // getWXAccessToken reports success only when an access token is present.
                httpResult.setObj(wxInfo);
                httpResult.setZADataResultCode(0);
                httpResult.setHttpResultMsg("成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }


    @Override
    public ZAHttpResult headPicUpload(String token, String sign, String file) {
        AppLog.log("headPicUpload");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getHeadPicUploadURL();
        httpResult = native_headPicUpload(url, token, sign, file, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // On success the object is the "thumbnailUrl" text. A missing key leaves it null.
                String thumbnailUrl = jsonObject.getString("thumbnailUrl");
                httpResult.setObj(thumbnailUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppLog.log("headPicUpload-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getImageResourceUrl(String type) {
        ZAHttpResult httpResult = null;
        String url = HostUrls.getImageResourceUrl();
        // Only the type is sent, with no token or sign. The object becomes the "url" text.
        httpResult = native_getImageResourceUrl(url, type, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                String imageUrl = jsonObject.getString("url");
                httpResult.setObj(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult updateThirdPartData(String token, String sign, String nickname, String headiconUrl) {
        AppLog.log("updateThirdPartData");
        ZAHttpResult httpResult = null;
        String url = HostUrls.updateThirdPartDataURL();
        httpResult = native_updateThirdPartData(url, token, sign, nickname, headiconUrl, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            // The body is parsed only to be logged, so the object stays null and the outcome is
            // read from the data code.
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(ret);
                AppLog.log("updateThirdPartData" + ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return httpResult;
    }

    @Override
    public ZAHttpResult upLoadBasePhoto(String token, String sign, String file) {
        AppLog.log("upLoadBasePhoto");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getUploadBasePhURL();
        // This method reuses the same native upload as headPicUpload with its own URL, but it
        // reads "result" instead of "thumbnailUrl".
        httpResult = native_headPicUpload(url, token, sign, file, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("upLoadBasePhoto" + ret);
            JSONObject jsonObject = null;
            // The value falls back to "0" when the key is absent or the body fails to parse. The
            // object is always set, so here it is never null.
            String result = "0";
            try {
                jsonObject = new JSONObject(ret);
                if (!jsonObject.isNull("result")) {
                    result = jsonObject.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpResult.setObj(result);
        }
        AppLog.log("upLoadBasePhoto-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult haveUploadBP(String token, String sign) {
        AppLog.log("haveUploadBPtoken");
        ZAHttpResult httpResult = null;
        String url = HostUrls.haveUploadbasePHURL();
        httpResult = native_haveUploadBP(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("haveUploadBP" + ret);
            JSONObject jsonObject = null;
            // Same fallback: "0" unless the body has a non-null "result". The object is always a
            // String.
            String result = "0";
            try {
                jsonObject = new JSONObject(ret);
                if (!jsonObject.isNull("result")) {
                    result = jsonObject.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpResult.setObj(result);
        }
        AppLog.log("haveUploadBP-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult upLoadFreshPhoto(String token, String sign, String face, String phoneno) {
        AppLog.log("upLoadFreshPhoto");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getUploadFreshPHURL();
        // face and phoneno are forwarded as given; the reply is read exactly as in
        // upLoadBasePhoto.
        httpResult = native_uploadFreshPH(url, token, sign, face, phoneno, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("upLoadBasePhoto" + ret);
            JSONObject jsonObject = null;
            String result = "0";
            try {
                jsonObject = new JSONObject(ret);
                if (!jsonObject.isNull("result")) {
                    result = jsonObject.getString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpResult.setObj(result);
        }
        AppLog.log("upLoadFreshPhoto-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getFaceLoginStatus(String token, String sign) {
        AppLog.log("getFaceLoginStatus");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getFaceLoginStatusURL();
        httpResult = native_getFaceLoginStatus(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("getFaceLoginStatus" + ret);
            JSONObject jsonObject = null;
            // The status falls back to "0" when the key is missing or the body is not valid JSON,
            // and the text is always stored as the object.
            String status = "0";
            try {
                jsonObject = new JSONObject(ret);
                if (!jsonObject.isNull("status")) {
                    status = jsonObject.getString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpResult.setObj(status);
        }
        AppLog.log("getFaceLoginStatus-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult setFaceLoginStatus(String token, String sign, String status) {
        // The URL is fetched twice, once for the log line and once for the request.
        AppLog.log("setFaceLoginStatus" + HostUrls.setFaceLoginStatusURL());
        ZAHttpResult httpResult = null;
        String url = HostUrls.setFaceLoginStatusURL();
        httpResult = native_setFaceLoginStatus(url, token, sign, status, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            AppLog.log("setFaceLoginStatus" + ret);
            JSONObject jsonObject = null;
            try {
                // The parse only checks the body and its result is never used. A failure is logged
                // and does not change what is stored.
                jsonObject = new JSONObject(ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The raw body is put back as the object after parseResultInfo cleared it, so the
            // caller receives the full response text.
            httpResult.setObj(ret);
        }
        AppLog.log("setFaceLoginStatus-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult initCenterRenew(String token, String sign) {
        AppLog.log("initCenterRenew");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getInitCenterRenewURL();
        httpResult = native_initCenterRenew(url, token, sign, TIME_OUT);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Reads "appRenewInfos" into RenewInfo beans. The Throwable catch also absorbs a
                // failed cast of an array element, and the object then stays null.
                JSONArray jsonArray = jsonObject.getJSONArray("appRenewInfos");
                List<RenewInfo> recommendProducts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    RenewInfo renewInfo = JsonUtils.gson.fromJson(jb.toString(), RenewInfo.class);
                    recommendProducts.add(renewInfo);
                }
                httpResult.setObj(recommendProducts);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        AppLog.log("initCenterRenew-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult getUserAuthenticationForms(String loginName) {
        AppLog.log("+++++getUserAuthenticationForms");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getGetUserAuthenticationFromsUrl();
        httpResult = native_getUsrAuthenticationForms(url, loginName, TIME_OUT);
        AppLog.log("++++getUserAuthenticationForms =" + httpResult);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // Reads the same "appRenewInfos" key into the same RenewInfo type as
                // initCenterRenew. The closing log line uses the userIdAuthentication marker.
                JSONArray jsonArray = jsonObject.getJSONArray("appRenewInfos");
                List<RenewInfo> recommendProducts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    RenewInfo renewInfo = JsonUtils.gson.fromJson(jb.toString(), RenewInfo.class);
                    recommendProducts.add(renewInfo);
                }
                httpResult.setObj(recommendProducts);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        AppLog.log("userIdAuthentication-------");
        return httpResult;
    }

    @Override
    public ZAHttpResult userIdAuthentication(String loginName, String requestParam, int smsType, int priprity, int step) {
        AppLog.log("+++++userIdAuthentication");
        ZAHttpResult httpResult = null;
        String url = HostUrls.getUserIdAuthenticaitonUrl();
        // smsType, priprity and step are forwarded as ints, and the reply is parsed into RenewInfo
        // beans exactly as in the method above.
        httpResult = native_userIdAuthenticaiton(url, loginName, requestParam, smsType, priprity, step, TIME_OUT);
        AppLog.log("++++userIdAuthentication =" + httpResult);
        if (httpResult != null && httpResult.getObj() != null) {
            String ret = parseResultInfo(httpResult, httpResult.getObj());
            try {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("appRenewInfos");
                List<RenewInfo> recommendProducts = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = (JSONObject) jsonArray.get(i);
                    RenewInfo renewInfo = JsonUtils.gson.fromJson(jb.toString(), RenewInfo.class);
                    recommendProducts.add(renewInfo);
                }
                httpResult.setObj(recommendProducts);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        AppLog.log("userIdAuthentication-------");
        return httpResult;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //内部native接口
    ///////////////////////////////////////////////////////////////////////////////////

    /***
     * 获取手机验证码
     */

    private native ZAHttpResult native_getPhoneVerifyNumber(String url, String phoneNumber,
                                                            String email, int requestType, String channelType, int timeOut);

    /***
     * 注册新用户
     */
    private native ZAHttpResult native_registerNewUser(String url, String phoneNumber, String password,
                                                       String phoneVerifyNum, String channelNum, String otherToken,
                                                       String otherTokenType, int timeOut);

    /***
     * 用户登陆
     */
    private native ZAHttpResult native_userLogin(String url, String phoneNumber, String password, String channelNum, int timeOut);


    /***
     * 第三方用户登陆
     */
    private native ZAHttpResult native_thUserLogin(String url, String thirdPartyToken, String openid, String thirdPartyTokenType, int timeOut);

    /***
     * 重置密码
     */
    private native ZAHttpResult native_resetPassword(String url, String phoneNumber, String phoneVerifyNumber, String newpassword, int timeOut);

    /***
     * 退出登录
     */
    private native ZAHttpResult native_quitLogin(String url, String userToken, String sign, String userId, int timeOut);

    /***
     * 完善用户信息
     */
    private native ZAHttpResult native_imporveUserInfo(String url, String userToken, String sign, int sexType, String realName, String identifyNum,
                                                       String identifyType, String province, String city,
                                                       String district, String location, String nickName, int timeOut);

    /***
     * 用户个人信息获取
     */
    private native ZAHttpResult native_getUserInfo(String url, String userToken, String sign, int timeOut);

    /***
     * 中间产品列表查询
     */
    private native ZAHttpResult native_getCenterProductList(String url, String userToken, int timeOut);

    /***
     * 修改密码
     */
    private native ZAHttpResult native_changeUserPassword(String url, String userToken, String sign, String oldpassword, String newpassword, int timeout);

    /***
     * 保单查询
     */
    private native ZAHttpResult native_queryMyPolicy(String url, String userToken, String sign, String policyType, int timeOut);

    /**
     * 个人理赔信息查询
     */
    private native ZAHttpResult native_queryMyClaims(String url, String userToken, String sign, int cliamsStatus, int timeOut);

    /*
    * 获取主要产品列表
    * */
    private native ZAHttpResult native_getMajorProduct(String url, String userToken, int timeOut);

    /*
    * 获取推荐产品列表
    * */
    private native ZAHttpResult native_getRecommendProduct(String url, String userToken, int timeOut);

    /**
     * 发现资源获取
     */
    private native ZAHttpResult native_getDiscoverResource(String url, int timeOut);


    /**
     * 保险搜索
     */
    private native ZAHttpResult native_searchPolicy(String url, String queryKey, String insurantName, String insurantCertificateType, String insurantCertificateNo, int timeOut);

    // getUserClaimPolicyCount
    private native ZAHttpResult native_queryUserClaimPolicyCount(String url, String userToken, String sign, int timeout);

    // refreshToken
    private native ZAHttpResult native_refreshToken(String url, String userToken, String sign, int timeout);

    /***
     * 获取支付宝登录参数
     */

    private native ZAHttpResult native_getAliLoginParam(String url, int timeout);


    /***
     * 支付宝登录
     */

    private native ZAHttpResult native_postAliLogin(String url, String openId, String type, String authCode, int timeout);

    /**
     * Native counterpart of postTHReg. It receives the values in the order postTHReg passes them,
     * and the callers expect the response text as a String in getObj().
     */
    private native ZAHttpResult native_postTHReg(String url, String openId, String type, String authCode,
                                                 String phoneId, String pw, String captcha, String channelid, int timeOut);

    /**
     * Native counterpart of postTHBind: the same opening three values as the registration call,
     * plus phone and password, without captcha or channel.
     */
    private native ZAHttpResult native_postTHBind(String url, String openId, String type,
                                                  String authCode, String phoneId, String pw, int timeOut);

    /**
     * Used by stepSearch; the start and end times arrive as the caller's text.
     */
    private native ZAHttpResult native_stepSearch(String url, String token, String sign, String startTime, String endTime, int timeOut);
    /**
     * Used by syncStepInfo, which keeps only the code and message from its reply.
     */
    private native ZAHttpResult native_syncStepInfo(String url, String token, String sign, String stepInfos, int timeOut);

    /**
     * Used by getIVRCallNumber, whose reply must hold an "IVRInfoList" array.
     */
    private native ZAHttpResult native_getIVRCallNumber(String url, String token, String sign, int timeOut);

    /**
     * Used by getFAQInfo, whose reply must hold a "FAQInfoList" array.
     */
    private native ZAHttpResult native_getFAQInfo(String url, String token, String sign, int timeOut);

    /**
     * Used by getEachStepInfo, which maps the whole reply to EachStepInfo.
     */
    private native ZAHttpResult native_getEachStepInfo(String url, String token, String sign, int timeOut);

    /**
     * Used by pushDeviceBind to send the channel id along with the token and sign.
     */
    private native ZAHttpResult native_pushDeviceBind(String url, String token, String sign, String channelId, int timeOut);

    /**
     * Used by getPolicyDetail, whose reply must nest the policy under "policy".
     */
    private native ZAHttpResult native_getPolicyDetail(String url, String userToken, String sign, String policyId, int timeOut);

    /**
     * Used by getMainKillInfo; it takes a token but no sign.
     */
    private native ZAHttpResult native_getMainKillInfo(String url, String token, int timeOut);

    /**
     * Used by getPreSaleList; the page number and page size travel as text.
     */
    private native ZAHttpResult native_getPreSaleList(String url, String userToken, String currPage, String pageSize, String queryType, int timeOut);

    /**
     * Used by getWinnerList, whose reply must hold a "winners" array.
     */
    private native ZAHttpResult native_getWinerList(String url, String userToken, String productId, int timeOut);

    /**
     * Used by getGoodDetail, whose reply must nest the item under "seckillGoodDetail".
     */
    private native ZAHttpResult native_getGoodDetail(String url, String userToken, String sign, String seckillId, int timeOut);

    /**
     * Used by getYiYuanProductList; it is sent with no credentials.
     */
    private native ZAHttpResult native_getYiYuanProductList(String url, int timeOut);

    /**
     * Used by seckilling, which maps the whole reply to SecKillRes.
     */
    private native ZAHttpResult native_seckilling(String url, String userToken, String sign, String seckillId,int timeOut);

    /**
     * Used by remindMe, whose caller receives the reply's returnMsg as the object.
     */
    private native ZAHttpResult native_remindMe(String url, String userToken, String sign, String seckillId, String remindType, int timeOut);

    /**
     * Used by getOrderInfo, whose reply must nest the order under "orderInfo".
     */
    private native ZAHttpResult native_getOrderInfo(String url, String userToken, String sign, String orderNo, int timeOut);

    /**
     * Used by saveOrder, which takes "toPolicyUrl" from the reply.
     */
    private native ZAHttpResult native_saveOrder(String url, String userToken, String sign, String orderInfo, int timeOut);

    /**
     * Used by seckillOrderList, whose reply must hold a "seckillOrderList" array.
     */
    private native ZAHttpResult native_seckillOrderList(String url, String userToken, String sign, int timeOut);

    /**
     * Used by queryPoint; the page number and page size travel as text.
     */
    private native ZAHttpResult native_queryPoint(String url, String userToken, String sign, String pageNo, String pageSize, int timeOut);

    /**
     * Used by getWXAccessToken with a caller-supplied URL; its reply is read without
     * parseResultInfo.
     */
    private native ZAHttpResult native_getWXAccessToken(String url, String appid, String code, int timeOut);
    /**
     * Used by getWXInfo with a caller-supplied URL; its reply is decoded and read field by field.
     */
    private native ZAHttpResult native_getWXInfo(String url, String access_token, String openid, int timeOut);

    /**
     * Shared by headPicUpload and upLoadBasePhoto, which differ only in the URL and in the key
     * they read from the reply.
     */
    private native ZAHttpResult native_headPicUpload(String url, String userToken, String sign, String filePath, int timeOut);
    /**
     * Used by getImageResourceUrl, which takes the "url" text from the reply.
     */
    private native ZAHttpResult native_getImageResourceUrl(String url, String type, int timeOut);

    /**
     * Used by updateThirdPartData, whose reply only reaches the log.
     */
    private native ZAHttpResult native_updateThirdPartData(String url, String userToken, String sign, String nickname, String headiconUrl, int timeOut);

    /**
     * Used by haveUploadBP, whose reply "result" falls back to "0".
     */
    private native ZAHttpResult native_haveUploadBP(String url, String userToken, String sign, int stimeOut);
    /**
     * Used by upLoadFreshPhoto; face and phoneno are passed through as given.
     */
    private native ZAHttpResult native_uploadFreshPH(String url, String token, String sign, String face, String phoneno, int stimeOut);
    /**
     * Used by getFaceLoginStatus, whose reply "status" falls back to "0".
     */
    private native ZAHttpResult native_getFaceLoginStatus(String url, String token, String sign, int stimeOut);
    /**
     * Used by setFaceLoginStatus, whose caller receives the raw reply text.
     */
    private native ZAHttpResult native_setFaceLoginStatus(String url, String token, String sign, String status, int stimeOut);

    /**
     * Used by initCenterRenew, whose reply must hold "appRenewInfos".
     */
    private native ZAHttpResult native_initCenterRenew(String url, String token, String sign, int timeOut);
    /**
     * Used by getUserAuthenticationForms with only a login name, no token.
     */
    private native ZAHttpResult native_getUsrAuthenticationForms(String url, String loginName, int timeOut);
    /**
     * Used by userIdAuthentication, which forwards three ints after the login name and request
     * parameter.
     */
    private native ZAHttpResult native_userIdAuthenticaiton(String url, String loginName, String requestParam, int smsType, int priprity, int step, int timeOut);

}
