/*
 * Runs app-wide commands through the injected IAppDataTransactionByCmd and turns each raw JSON
 * reply into typed data on the returned ZAHttpResult. transferCommand sends the command under
 * module ID 0 and then switches on the command ID. Most branches call parseResultInfo to copy
 * returnCode and returnMsg into the result, then replace the result's object with a Gson bean, a
 * single string field or a list. The two WeChat branches read their reply directly, without that
 * envelope. Both parse helpers clear the result's object first, so a branch that stores nothing
 * leaves it null and callers read only the codes.
 */
package com.minofen.insurance.module.appmain;

import com.google.gson.Gson;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;
import com.minofen.insurance.datatransaction.jsonbeans.AppPluginDesc;
import com.minofen.insurance.datatransaction.jsonbeans.AreaDictionary;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.UserInfoBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App全局模块的数据交互
 *
 */
public class AppMainModuleTransaction implements IModuleDataTransaction {

    /**
     * Module ID sent with every command to runCommand; the constructor sets it to 0 and nothing in
     * this class changes it.
     */
    int moduleID;
    /**
     * Runs each command and hands back the raw reply; the branches expect getObj() to hold that
     * reply as a JSON String, and the helpers skip any other type.
     */
    IAppDataTransactionByCmd dataTransaction;

    public AppMainModuleTransaction(IAppDataTransactionByCmd data) {
        this.dataTransaction = data;
        moduleID = 0;
    }

    /**
     * Returns the "result" sub-object of the reply as JSON text, unlike parseResultInfo, which
     * returns the whole reply. For {"returnCode":"0","returnMsg":"ok","result":{"token":"a"}} it
     * returns {"token":"a"}, sets code 0 and sets message "ok". If msg is null or not a String,
     * result is untouched and "" is returned.
     */
    private String newParseResultInfo(ZAHttpResult result, Object msg) {
        String resultMsg = "";
        if (msg != null && msg instanceof String) {
            String jsonStr = (String) msg;

            // Clearing before parsing means the calling branch must store a new object, or the
            // object stays null, even when parsing fails.
            result.setObj(null);
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String returnCodeStr = jsonObject.getString("returnCode");
                String retMsg = jsonObject.getString("returnMsg");

                // "result" is read before the code and message are stored, so a reply without it
                // throws here, leaves both unset and makes the method return "".
                JSONObject resultJson = jsonObject.getJSONObject("result");
                resultMsg = resultJson.toString();

                // returnCode arrives as a string and is converted with Integer.parseInt, so "0"
                // becomes 0.
                result.setZADataResultCode(Integer.parseInt(returnCodeStr));
                result.setZADataResultMsg(retMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZALog.d("++++++++++++++++++++++++ otp user login  result");
        }
        return resultMsg;
    }

    /**
     * Copies returnCode and returnMsg into result and returns the whole reply text unchanged, so
     * callers deserialize the full envelope rather than its "result" part. For a null or
     * non-String msg it returns "" and leaves result untouched.
     */
    private String parseResultInfo(ZAHttpResult result, Object msg) {
        String jsonStr = "";
        if (msg != null && msg instanceof String) {
            jsonStr = (String) msg;
            // Both fields are read before either is stored, so a reply missing either one sets
            // neither, yet its text is still returned and the object is still cleared.
            result.setObj(null);
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String returnCodeStr = jsonObject.getString("returnCode");
                String retMsg = jsonObject.getString("returnMsg");

                result.setZADataResultCode(Integer.parseInt(returnCodeStr));
                result.setZADataResultMsg(retMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonStr;
    }

    /**
     * 进行指令请求时的数据转换
     */
    @Override
    public ZAHttpResult transferCommand(BasicOperationCommand cmd) {

        // Stays null when cmd is null, so a null command returns null without anything being run.
        ZAHttpResult result = null;
        if (null != cmd) {

            // Whatever raw object this returns is replaced or cleared by the branch below, so
            // callers see the converted form.
            result = dataTransaction.runCommand(moduleID, cmd);

            // Each case fixes how one command's reply is typed; IDs not listed go to default.
            switch (cmd.getID()) {

                case 1001:
                    // Login-style branch, repeated for 1004, 1005, 1011, 1013, 1014 and 1030: the
                    // whole reply is mapped into UserLoginState, and if Gson yields null the
                    // object stays null from the clear.
                    if (result != null && result.getObj() != null) {
                        String registerLogin = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(registerLogin, UserLoginState.class);
                        if (loginState != null) {
                            ZALog.d("register & login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;
                // Status-only branch, like 1006, 1007, 1008, 1010 and 1017: after parsing, the
                // object is null and only the code and message carry meaning.
                case 1002:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;
                case 1004:
                    if (result != null && result.getObj() != null) {

                        String loginData = parseResultInfo(result, result.getObj());

                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(loginData, UserLoginState.class);
                        if (loginState != null) {
                            ZALog.d("login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1005:
                    if (result != null && result.getObj() != null) {

                        String loginData = parseResultInfo(result, result.getObj());
                        ZALog.d("thirdPartyUserLogin" + loginData);
                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(loginData, UserLoginState.class);
                        if (loginState != null) {
                            ZALog.d("login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    } else if (result != null) {
                        ZALog.d("thirdPartyUserLogin" + result.getHttpResultMsg());

                    }
                    break;

                case 1006:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;

                case 1007:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;

                case 1008:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;

                case 1010:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;

                case 1009:
                    if (result != null && result.getObj() != null) {
                        String userData = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        UserInfoBean userInfo = gson.fromJson(userData, UserInfoBean.class);
                        // Unlike the login branches, the bean is stored even when Gson returns
                        // null.
                        result.setObj(userInfo);
                    }
                    break;

                case 1017:
                    if (result != null && result.getObj() != null) {
                        parseResultInfo(result, result.getObj());
                    }
                    break;

                case 1011:
                    if (result != null && result.getObj() != null) {
                        String otpLogin = parseResultInfo(result, result.getObj());

                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(otpLogin, UserLoginState.class);
                        if (loginState != null) {
                            ZALog.d("login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1018:
                    if (result != null && result.getObj() != null) {
                        // The object becomes a two-element list, with index 0 holding the color
                        // string and index 1 the GoodDetail, so consumers read by position.
                        String memberRealColor = parseResultInfo(result, result.getObj());
                        try {
                            // 解析数据
                            Object resultData = null;
                            JSONObject jsonObject = new JSONObject(memberRealColor);
                            List<Object> list = new ArrayList<Object>();
                            if (!jsonObject.isNull("color")) {
                                String color = jsonObject.getString("color");
                                list.add(color);
                            } else {
                                // A missing or JSON-null "color" falls back to "#000000", so index
                                // 0 always holds a string; {"color":null,"seckillGood":{...}}
                                // gives ["#000000", detail].
                                list.add("#000000");
                            }
                            // A missing "seckillGood" throws JSONException before setObj, so the
                            // object stays null rather than holding a partial list.
                            String seckillGoodStr = jsonObject
                                    .getJSONObject("seckillGood")
                                    .toString();
                            GoodDetail goodDetail = GsonUtil.gson
                                    .fromJson(seckillGoodStr, GoodDetail.class);
                            list.add(goodDetail);
                            resultData = list;
                            result.setObj(resultData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // 微信授权获取AccessToken
                case 1019:
                    if (result != null && result.getObj() != null) {
                        //得到微信返回数据
                        String wxData = (String) result.getObj();
                        ZALog.d("WX TOKEN INFO " + wxData); //输出字符串
                        try {
                            //json解析
                            JSONObject json = new JSONObject(wxData);
                            if (json != null) {
                                //创建WXInfo 接收解析的数据
                                WXInfo wxInfo = new WXInfo();
                                wxInfo = GsonUtil.gson.fromJson(json.toString(), WXInfo.class);
                                // The success code and message are set here because the reply
                                // carries none; this writes the HTTP result message, not the
                                // ZAData one.
                                result.setZADataResultCode(0);
                                result.setHttpResultMsg("成功");
                                result.setObj(wxInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // 微信授权获取用户信息
                case 1020:
                    if (result != null && result.getObj() != null) {
                        String userInfo = "";
                        try {
                            // Encodes the string with the platform default charset and decodes it
                            // as UTF-8, which gives the same text when the default is UTF-8; if
                            // the charset name were rejected, userInfo would stay "" and the parse
                            // below would throw.
                            userInfo = new String(((String) result.getObj()).getBytes(), "utf-8");
                        } catch (IOException e) {
                        }
                        ZALog.d("getWXInfo " + userInfo); //输出字符串
                        try {
                            //json解析
                            JSONObject json = new JSONObject(userInfo);
                            //创建WXInfo 接收解析的数据
                            WXInfo wxInfo = new WXInfo();
                            //通过json的isnull方法，判断json字段是否存在
                            //openid
                            if (!json.isNull("openid")) {
                                // Only openid, nickname, sex and headimgurl are copied, each only
                                // when present and non-null; other WXInfo fields keep their
                                // defaults.
                                wxInfo.setOpenid(json.getString("openid"));
                            }
                            //nickname
                            if (!json.isNull("nickname")) {
                                wxInfo.setNickname(json.getString("nickname"));
                            }
                            //性别
                            if (!json.isNull("sex")) {
                                // sex is read as an int and stored as text, so 1 becomes "1"; a
                                // non-integer value throws and skips the remaining fields.
                                wxInfo.setSex(String.valueOf(json.getInt("sex")));
                            }
                            //头像
                            if (!json.isNull("headimgurl")) {
                                wxInfo.setHeadimgurl(json.getString("headimgurl"));
                            }
                            result.setObj(wxInfo);
                            result.setZADataResultCode(0);
                            result.setHttpResultMsg("成功");
                        } catch (JSONException e) {
                            // On a parse failure the object still holds the raw reply string,
                            // because this branch never cleared it, and no code is set.
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1021:
                    if (result != null && result.getObj() != null) {
                        String policyObj = parseResultInfo(result, result.getObj());
                        try {
                            JSONObject json = new JSONObject(policyObj);
                            // The object becomes just the "url" string; if that field is missing,
                            // the exception leaves the object null.
                            result.setObj(json.getString("url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case 1022:
                    if (result != null && result.getObj() != null) {
                        String policyObj = parseResultInfo(result, result.getObj());
                        try {
                            JSONObject jsonObj = new JSONObject(policyObj);
                            // The reply is parsed only to be logged; the object stays null and
                            // callers get the code and message.
                            ZALog.d("updateThirdPartData" + policyObj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // 获取真人校验状态
                case 1023:
                    if (result != null && result.getObj() != null) {
                        String faceLoginStatus = parseResultInfo(result, result.getObj());
                        ZALog.d("getFaceLoginStatus" + faceLoginStatus);
                        // "0" is kept when "status" is missing or null, or when parsing fails, and
                        // the object is always set to a status string; {"status":"1"} gives "1".
                        String status = "0";
                        try {
                            JSONObject jsonObj = new JSONObject(faceLoginStatus);
                            if (!jsonObj.isNull("status")) {
                                status = jsonObj.getString("status");
                            }
                        } catch (JSONException e) {
                            status = "0";
                            e.printStackTrace();

                        }
                        result.setObj(status);
                    }
                    break;

                case 1015:
                    if (result != null && result.getObj() != null) {
                        // 获取原始返回数据
                        String originResultStr = parseResultInfo(result, result.getObj());
                        ZALog.d("ThirdPartRegFragment postTHBind " + originResultStr);
                        // post javaBean获取
                        UserLoginState loginState = null;
                        Gson gson = GsonUtil.gson;

                        // Command 1015 maps the whole reply into UserLoginState, as the login
                        // branches do.
                        loginState = gson.fromJson(originResultStr, UserLoginState.class);
                        if (loginState != null) {
                            result.setObj(loginState);
                        }
                    }

                    break;

                case 1024:
                    if (result != null && result.getObj() != null) {
                        String pluginData = parseResultInfo(result, result.getObj());
                        AppPluginDesc pluginDesc = GsonUtil.gson.fromJson(pluginData, AppPluginDesc.class);
                        if (pluginDesc != null) {
                            result.setObj(pluginDesc);
                        }
                    }
                    break;

                case 1025:
                    if (result != null && result.getObj() != null) {
                        String areaDictData = parseResultInfo(result, result.getObj());
                        AreaDictionary areaDictionary = GsonUtil.gson.fromJson(areaDictData, AreaDictionary.class);
                        if (areaDictionary != null) {
                            // The dictionary is cached under AREA_DICTIONARY_DATA with an empty
                            // first argument, and the converter refresh is called only after this
                            // save.
                            ZaDataCache.instance.saveCacheData("", ZaDataCache.AREA_DICTIONARY_DATA, areaDictionary);
                            ChinaAreaConverter.instance.updateDictionaryDataFromCache();
                            result.setObj(areaDictionary);
                        }
                    }
                    break;

                case 1026:
                    if (result != null && result.getObj() != null) {
                        String configData = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        AppConfigJsonBean configJson = gson.fromJson(configData, AppConfigJsonBean.class);

                        if (configJson != null) {
                            result.setObj(configJson);
                        }
                    }
                    break;

                case 1027:
                    if (result != null && result.getObj() != null) {

                        // 1027 and 1029 use newParseResultInfo, so only the "result" sub-object is
                        // mapped into UserLoginState, whereas the other login branches map the
                        // whole envelope.
                        String otpData = newParseResultInfo(result, result.getObj());

                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(otpData, UserLoginState.class);
                        if (loginState != null) {
                            ZALog.d(" + opt login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1029:
                    if (result != null && result.getObj() != null) {
                        // 获取原始返回数据
                        String originResultStr = newParseResultInfo(result, result.getObj());
                        ZALog.d("ThirdPartRegFragment postTHBind " + originResultStr);
                        // post javaBean获取
                        UserLoginState loginState = null;
                        Gson gson = GsonUtil.gson;

                        loginState = gson.fromJson(originResultStr, UserLoginState.class);
                        if (loginState != null) {
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1012:
                    if (result != null && result.getObj() != null) {
                        String wxAccessData = parseResultInfo(result, result.getObj());
                        try {
                            JSONObject jsonObject = new JSONObject(wxAccessData);
                            // The object becomes the "alipayLoginParam" string; if that field is
                            // absent, the object stays null and a marker is logged.
                            String target = jsonObject.getString("alipayLoginParam");
                            result.setObj(target);
                        } catch (JSONException e) {
                            ZALog.d("getAliLoginParam++---");
                            e.printStackTrace();
                        }
                    } else
                        ZALog.d("getAliLoginParam-----");
                    break;

                case 1013:
                    if (result != null && result.getObj() != null) {

                        String loginData = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(loginData, UserLoginState.class);

                        if (loginState != null) {
                            ZALog.d("register & login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1014:
                    if (result != null && result.getObj() != null) {

                        String loginData = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(loginData, UserLoginState.class);

                        if (loginState != null) {
                            ZALog.d("register & login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1030:
                    if (result != null && result.getObj() != null) {

                        String loginData = parseResultInfo(result, result.getObj());
                        Gson gson = GsonUtil.gson;
                        UserLoginState loginState = gson.fromJson(loginData, UserLoginState.class);

                        if (loginState != null) {
                            ZALog.d("login success, need complete use data = " + loginState.needComplete());
                            result.setObj(loginState);
                        }
                    }
                    break;

                case 1031:
                    if (result != null && result.getObj() != null) {
                        String pluginData = parseResultInfo(result, result.getObj());
                        // Command 1031 maps its reply into AppPluginDesc the same way as 1024 and
                        // stores it only when non-null.
                        AppPluginDesc pluginDesc = GsonUtil.gson.fromJson(pluginData, AppPluginDesc.class);
                        if (pluginDesc != null) {
                            result.setObj(pluginDesc);
                        }
                    }
                    break;

                default:
                    if (result != null && result.getObj() != null) {
                        // Unlisted IDs get only the code and message, and the object ends null.
                        parseResultInfo(result, result.getObj());
                    }
                    break;

            }

            // Runs after the switch because the switch reads cmd.getID(); it is called whether or
            // not result is null, and cmd is not touched afterwards.
            cmd.recycle();
        }

        // Null only when cmd was null or runCommand itself returned null.
        return result;
    }
}
