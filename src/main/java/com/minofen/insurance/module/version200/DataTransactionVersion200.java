/*
 * Turns raw replies from module commands into typed results. transferCommand passes each command
 * to the injected IAppDataTransactionByCmd under this instance's module ID, then picks a
 * post-processing step from the command's numeric ID. Most steps first call parseResultInfo or
 * parseResultInfoPlus, which copy returnCode and returnMsg from the JSON reply onto the
 * ZAHttpResult and clear a String payload. The step then puts a parsed object, list, array or
 * string back into that payload. The ZAHttpResult returned by runCommand is the one object every
 * step changes in place and hands back, and the command is recycled once the switch ends.
 */
package com.minofen.insurance.module.version200;

import com.google.gson.reflect.TypeToken;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.ZAHttpResult;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.datatransaction.jsonbeans.AddCarResult;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.Car;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Claim;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo;
import com.minofen.insurance.datatransaction.jsonbeans.FeatchMedal;
import com.minofen.insurance.datatransaction.jsonbeans.InitMineMenu;
import com.minofen.insurance.datatransaction.jsonbeans.LendProduct;
import com.minofen.insurance.datatransaction.jsonbeans.MainFinance;
import com.minofen.insurance.datatransaction.jsonbeans.MedtalInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MineMeunInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MyAchievementInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MyAddAddressData;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeDetailInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeEquity;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeSorceDetail;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeTaskInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeWay;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddress;
import com.minofen.insurance.datatransaction.jsonbeans.MyWalkInfo;
import com.minofen.insurance.datatransaction.jsonbeans.ProductActivity;
import com.minofen.insurance.datatransaction.jsonbeans.QueryGuaranteeInfoResult;
import com.minofen.insurance.datatransaction.jsonbeans.ThreeGoodCarOwnerBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterRenewInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserGuaranteeInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the two values given to its constructor; each transferCommand call works on the
 * result object that its own runCommand call returns.
 */
class DataTransactionVersion200 implements IModuleDataTransaction {

    /**
     * Runs the commands; every non-null command passed to transferCommand goes through its
     * runCommand together with moduleID.
     */
    IAppDataTransactionByCmd dataTransaction;

    /**
     * Module ID passed as the first argument of each runCommand call; set once in the constructor
     * and never changed.
     */
    int     moduleID;

    /**
     * Stores both arguments as given without checks, so a null dataTransaction only fails once
     * transferCommand runs a command.
     */
    public DataTransactionVersion200(int mid, IAppDataTransactionByCmd dataTransaction) {
        this.dataTransaction = dataTransaction;

        this.moduleID = mid;
    }

    /**
     * Returns null without running anything when cmd is null. Otherwise it returns whatever
     * runCommand produced, possibly null, after the case for cmd's ID has rewritten the payload.
     * IDs with no case, such as 2026 or 2027, fall to default and keep the payload untouched.
     */
    @Override
    public ZAHttpResult transferCommand(BasicOperationCommand cmd) {
        ZAHttpResult returnObj = null;
        if (cmd != null) {
            returnObj = dataTransaction.runCommand(moduleID, cmd);
            ZALog.d("dataTransaction" + cmd.getID());
            // Each case follows one pattern: guard against a null result or payload, let a parse
            // helper store code and message and clear a String payload, then store the parsed
            // form. Because the payload is cleared first, a case whose caught JSON parsing fails
            // ends with a null payload, not the raw text.
            switch (cmd.getID()) {
            // Expects {"reportList":[...]} and stores a List<Claim> with one entry per array
            // element; a missing reportList throws a JSONException, which is caught, so the
            // payload stays null.
            case 2002:
                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());
                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        JSONArray array = jsonObject.getJSONArray("reportList");

                        List<Claim> reports = new ArrayList<Claim>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject packageObject = (JSONObject) array.get(i);
                            reports.add(GsonUtil.gson.fromJson(packageObject.toString(), Claim.class));
                        }

                        returnObj.setObj(reports);

                    } catch (JSONException e) {

                    }
                }
                break;

            case 2003:
                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());
                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        // Stores only the healthClaimUrl string; if the key is absent the payload
                        // stays null, because parseResultInfo already cleared it.
                        if (jsonObject.has("healthClaimUrl")) {
                            String value = jsonObject.getString("healthClaimUrl");
                            returnObj.setObj(value);
                        }

                    } catch (JSONException e) {

                    }
                }
                break;

            case 2004:// 加车
                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());
                    // No try block here, so malformed JSON makes Gson throw out of
                    // transferCommand. If the payload was not a String, respon is "" and Gson
                    // returns null for empty input, so the payload becomes null.
                    AddCarResult detail = GsonUtil.gson.fromJson(respon, AddCarResult.class);
                    returnObj.setObj(detail);
                }
                break;

            case 2005:// 获取城市列表
                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());

                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        // Accepts the list either nested, as {"citys":{"list":[...]}}, or at the
                        // top level, as {"list":[...]}; the stored result is a Car.City[] array,
                        // not a List.
                        if (jsonObject.has("citys")) {
                            jsonObject = jsonObject.getJSONObject("citys");
                        }
                        JSONArray array = jsonObject.getJSONArray("list");

                        List<Car.City> citys = new ArrayList<Car.City>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject packageObject = (JSONObject) array.get(i);
                            citys.add(GsonUtil.gson.fromJson(packageObject.toString(), Car.City.class));
                        }

                        returnObj.setObj(citys.toArray(new Car.City[0]));
                    } catch (JSONException e) {

                    }
                }
                break;

            case 2006:// 获取车险信息
                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());

                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        // Only the "data" object is mapped; a reply without it throws a
                        // JSONException and leaves the payload null.
                        jsonObject = jsonObject.getJSONObject("data");

                        CarSummaryInfo carinfo = GsonUtil.gson.fromJson(jsonObject.toString(), CarSummaryInfo.class);
                        returnObj.setObj(carinfo);

                    } catch (JSONException e) {

                    }
                }
                break;

            case 2007:// 获取车险违章

                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());

                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        jsonObject = jsonObject.getJSONObject("data");

                        CarSummaryInfo carinfo = GsonUtil.gson.fromJson(jsonObject.toString(), CarSummaryInfo.class);

                        // The summary is first mapped from "data"; when carViolations exists,
                        // detailInfos is then rebuilt from it element by element and replaces what
                        // Gson set. Without carViolations the field keeps the value from the Gson
                        // mapping.
                        if (jsonObject.has("carViolations")) {

                            JSONArray array = jsonObject.getJSONArray("carViolations");

                            ArrayList<CarSummaryInfo.DetailInfo> detailinfo = new ArrayList<CarSummaryInfo.DetailInfo>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject packageObject = (JSONObject) array.get(i);
                                detailinfo.add(GsonUtil.gson.fromJson(packageObject.toString(), CarSummaryInfo.DetailInfo.class));
                            }
                            carinfo.detailInfos = detailinfo;

                        }

                        returnObj.setObj(carinfo);

                    } catch (JSONException e) {

                    }
                }
                break;

            case 2008:

                if (returnObj != null && returnObj.getObj() != null) {
                    // Only the return code and message are needed here; a String payload ends up
                    // null. Cases 2023, 2033 and 2034 work the same way.
                    parseResultInfo(returnObj, returnObj.getObj());
                }
                break;

            case 2009:// 获取车险续保信息

                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());

                    try {
                        // 只有合法的json才解析
                        new JSONObject(respon);
                        // Reached only when the check above succeeded; an invalid reply skips this
                        // line and leaves the payload null, so Gson never sees text that is not a
                        // JSON object.
                        UserCenterRenewInfo detail = GsonUtil.gson.fromJson(respon, UserCenterRenewInfo.class);
                        returnObj.setObj(detail);
                    } catch (JSONException e) {

                    }

                }
                break;

            case 2010:// 获取运动套餐

                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());
                    // Logs the raw reply before the check, so invalid text still shows in the log;
                    // parsing then follows the same check-then-map steps as 2009.
                    ZALog.d("GetExerciseInfo" + respon);

                    try {
                        // 只有合法的json才解析
                        new JSONObject(respon);
                        ExerciseInfo detail = GsonUtil.gson.fromJson(respon, ExerciseInfo.class);
                        returnObj.setObj(detail);
                    } catch (JSONException e) {

                    }

                }
                break;

            case 2011:// 获取视频列表

                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("GetExerciseVideoList" + respon);

                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        // Expects a top-level videoList array and stores a
                        // List<ExerciseVideoInfo>; a missing array leaves the payload null.
                        JSONArray array = jsonObject.getJSONArray("videoList");

                        List<ExerciseVideoInfo> infoList = new ArrayList<ExerciseVideoInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = (JSONObject) array.get(i);
                            infoList.add(GsonUtil.gson.fromJson(obj.toString(), ExerciseVideoInfo.class));
                        }

                        returnObj.setObj(infoList);

                    } catch (JSONException e) {

                    }

                }
                break;
            case 2012:// 获取保贝数据

                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    try {
                        // The catch covers any Gson failure and leaves the payload null; a null
                        // mapping result also leaves the payload as it is.
                        UserGuaranteeInfo info = GsonUtil.gson.fromJson(oriData, UserGuaranteeInfo.class);
                        if (info != null) {
                            returnObj.setObj(info);
                        }
                    } catch (Exception e) {
                    }

                }
                break;

            case 2013:// 获取保贝数
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    // If the payload was not a String, oriData is "", Gson returns null and the
                    // check below keeps the original payload. Otherwise the payload is already
                    // null and is replaced by the mapped object. The other cases that test info
                    // for null behave the same.
                    QueryGuaranteeInfoResult info = GsonUtil.gson.fromJson(oriData, QueryGuaranteeInfoResult.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
                break;

            case 2014:// 获取任务详情
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyGuaranteeTaskInfo info = GsonUtil.gson.fromJson(oriData, MyGuaranteeTaskInfo.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
                break;
            case 2015:// 获取成就info

                if (returnObj != null && returnObj.getObj() != null) {
                    String respon = parseResultInfo(returnObj, returnObj.getObj());

                    try {
                        JSONObject jsonObject = new JSONObject(respon);
                        // Expects a top-level achievementList array and stores a
                        // List<MyAchievementInfo>.
                        JSONArray array = jsonObject.getJSONArray("achievementList");

                        List<MyAchievementInfo> infoList = new ArrayList<MyAchievementInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = (JSONObject) array.get(i);
                            infoList.add(GsonUtil.gson.fromJson(obj.toString(), MyAchievementInfo.class));
                        }

                        returnObj.setObj(infoList);
                    } catch (JSONException e) {

                    }

                }
                break;

            case 2016:// 获取走步info
            {
                // Unlike the cases around it, this guard does not test the payload; a null payload
                // gives oriData "", Gson maps that to null, and the payload stays null.
                if (returnObj != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyWalkInfo info = GsonUtil.gson.fromJson(oriData, MyWalkInfo.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
            }
                break;

            case 2017:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyGuaranteeDetailInfo info = GsonUtil.gson.fromJson(oriData, MyGuaranteeDetailInfo.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }

                break;

            case 2018:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyGuaranteeEquity info = GsonUtil.gson.fromJson(oriData, MyGuaranteeEquity.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
                break;

            case 2019:// 获积分详情
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyGuaranteeSorceDetail info = GsonUtil.gson.fromJson(oriData, MyGuaranteeSorceDetail.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
                break;

            case 2020:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyGuaranteeWay info = GsonUtil.gson.fromJson(oriData, MyGuaranteeWay.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
                break;

            case 2021:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("SyncGuarantee ori data" + oriData);
                    // The raw reply text is put back as the payload after code and message are
                    // copied, so callers get the string itself. Cases 2024, 2038 and 2042 do the
                    // same.
                    returnObj.setObj(oriData);
                }
                break;

            case 2022:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("Require Achievement ori data" + oriData);
                    // res starts empty, so the payload becomes "" when goToUrl is absent or the
                    // reply is not JSON; this branch never leaves the payload null.
                    String res = "";
                    try {
                        JSONObject jsonObject = new JSONObject(oriData);
                        if (jsonObject.has("goToUrl")) {
                            res = jsonObject.getString("goToUrl");
                        }

                    } catch (JSONException e) {

                    }
                    returnObj.setObj(res);

                }
                break;
            case 2023:
                if (returnObj != null && returnObj.getObj() != null) {
                    parseResultInfo(returnObj, returnObj.getObj());
                }
                break;

            case 2024:

                if (null != returnObj && null != returnObj.getObj()) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("CMD_SYNCACCOUNTINFO -- " + oriData);
                    returnObj.setObj(oriData);
                }
                break;
            case 2025:
                if (null != returnObj && null != returnObj.getObj()) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("CMD_GET_CLAIM_DETAIL_ID -- " + oriData);
                    // Maps the whole reply as one Claim, the same type that case 2002 builds for
                    // each list element.
                    Claim info = GsonUtil.gson.fromJson(oriData, Claim.class);
                    if (null != info) {
                        returnObj.setObj(info);
                    }
                }
                break;
            case 2028: {
                if (null != returnObj && null != returnObj.getObj()) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    // The cast requires every command with ID 2028 to be a
                    // CommandsVersion200.CommonCommand; any other type throws ClassCastException
                    // here.
                    CommandsVersion200.CommonCommand cCommand = (CommandsVersion200.CommonCommand) cmd;
                    // With a response class, the text is mapped into that class; without one, the
                    // raw text is returned. A mapping failure is caught and leaves the payload
                    // null.
                    if (null != cCommand.reponseClass) {
                        try {
                            // Puts a newline after every "}" in the text, including any inside
                            // string values; for example {"a":{"b":1}} becomes {"a":{"b":1}\n}\n.
                            // Between tokens the newlines are plain whitespace to Gson.
                            oriData = oriData.replace("}", "}\n");
                            returnObj.setObj(GsonUtil.gson.fromJson(oriData, cCommand.reponseClass));
                        } catch (Exception exception) {
                        }
                    } else {
                        returnObj.setObj(oriData);
                    }
                }
                break;
            }
            case 2029: {
                if (returnObj != null && returnObj.getObj() != null) {
                    // Only the cmsProgram object is mapped. If that key is absent or null,
                    // parseResultInfoPlus returns the whole reply and CMS is mapped from that
                    // instead.
                    String oriData = parseResultInfoPlus(returnObj, returnObj.getObj(), "cmsProgram", false);
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, CMS.class));
                }
            }
            break;
            // 2030, 2035, 2036, 2039 to 2041 and 2043 to 2046 map the whole reply with no try
            // block and no null check: a malformed reply throws out of transferCommand, and a
            // non-String payload becomes null because Gson returns null for "".
            case 2030: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, MainFinance.class));
                }
            }
            break;
            case 2031: {
                // 获取转增领取接收地址
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyRecipientAddress info = GsonUtil.gson.fromJson(oriData, MyRecipientAddress.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
            }
            break;
            case 2032: {
                // 修改地址信息
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    MyAddAddressData info = GsonUtil.gson.fromJson(oriData, MyAddAddressData.class);
                    if (info != null) {
                        returnObj.setObj(info);
                    }
                }
            }
            break;
            case 2033: {
                // 领取转增
                if (returnObj != null && returnObj.getObj() != null) {
                    parseResultInfo(returnObj, returnObj.getObj());
                }
            }
            break;
            case 2034: {
                // 获取课间操等状态
                if (returnObj != null && returnObj.getObj() != null) {
                    parseResultInfo(returnObj, returnObj.getObj());
                }
            }
            break;
            case 2049: {// 加密请求的返回数据处理
                if (null != returnObj && null != returnObj.getObj()) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    // Same handling as 2028, but the command must be a
                    // CommandsVersion200.EncryptionCommonCommand. Its place out of numeric order
                    // has no effect on which case the switch picks.
                    CommandsVersion200.EncryptionCommonCommand cCommand = (CommandsVersion200.EncryptionCommonCommand) cmd;
                    if (null != cCommand.reponseClass) {
                        try {
                            oriData = oriData.replace("}", "}\n");
                            returnObj.setObj(GsonUtil.gson.fromJson(oriData, cCommand.reponseClass));
                        } catch (Exception exception) {
                        }
                    } else {
                        returnObj.setObj(oriData);
                    }
                }
                break;
            }
            case 2035: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, MedtalInfo.class));
                }
            }
            break;
            case 2036: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, FeatchMedal.class));
                }
            }
            break;
            case 2037: {
                // The try wraps the whole block, so a Gson failure while mapping ProductActivity
                // is swallowed and the payload stays null.
                try {
                    if (returnObj != null && returnObj.getObj() != null) {
                        String oriData = parseResultInfo(returnObj, returnObj.getObj());
                        returnObj.setObj(GsonUtil.gson.fromJson(oriData, ProductActivity.class));
                    }
                } catch (Exception e) {
                }
            }
            break;
            case 2038:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(oriData);

                }
                break;
            case 2039:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, UserCenterInfo.class));
                }
                break;
            case 2040:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    ZALog.d("++++ CMD_GET_MINE_MENU_INFO " + oriData);
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, MineMeunInfo.class));
                }
                break;

            case 2041:
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, InitMineMenu.class));
                }
                break;

            case 2042: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(oriData);
                }
            }
            break;
            case 2043: {
                // 三好车主
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, ThreeGoodCarOwnerBean.class));
                }
            }
            break;

            case 2044: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, UserIdAuthentication.class));
                }
            }
            break;

            case 2045: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, UserAuthenticationForms.class));
                }
            }
            break;

            case 2046: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfo(returnObj, returnObj.getObj());
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, PolicyListSumInfo.class));
                }
            }
            break;

            case 2047: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfoPlus(returnObj, returnObj.getObj(), "result", false);
                    // The result object is mapped into a raw HashMap, so callers read its entries
                    // by key rather than through a typed bean.
                    returnObj.setObj(GsonUtil.gson.fromJson(oriData, HashMap.class));
                }
            }
            break;

            case 2048: {
                if (returnObj != null && returnObj.getObj() != null) {
                    String oriData = parseResultInfoPlus(returnObj, returnObj.getObj(), "result", false);
                    // Stores the result object as org.json serializes it, or the whole reply text
                    // when result is absent or null.
                    returnObj.setObj(oriData);
                }
            }
            break;

            case 2050: {
                if (returnObj != null && returnObj.getObj() != null) {
                    // The "product" value is read as an array. If it is absent or null, the whole
                    // response object is handed to Gson instead, which fails and leaves obj null.
                    String oriData = parseResultInfoPlus(returnObj, returnObj.getObj(), "product", true);
                    // The anonymous TypeToken subclass keeps ArrayList<LendProduct> available at
                    // runtime, which a plain class literal cannot express because of generic type
                    // erasure.
                    Type type = new TypeToken<ArrayList<LendProduct>>() {
                    }.getType();
                    try {
                        List<LendProduct> list = GsonUtil.gson.fromJson(oriData, type);
                        returnObj.setObj(list);
                    } catch (Exception e) {
                    }
                }
            }
            break;
            default:
                break;
            }
            // Runs only after the switch, because cases 2028 and 2049 still read fields of cmd;
            // when cmd is null it is never reached.
            cmd.recycle();
        }

        return returnObj;
    }

    /**
     * Handles only a String payload: it returns that text and sets the payload to null, so each
     * caller must store a result again or leave the payload empty. Any other payload, including
     * null, is left in place and "" is returned.
     */
    private String parseResultInfo(ZAHttpResult returnObj, Object obj) {

        String oriData = "";
        if (null != obj && obj instanceof String) {
            // {"returnCode":1000,"returnMsg":"成功"}
            oriData = (String) obj;
            returnObj.setObj(null);
            try {
                JSONObject root_json = new JSONObject(oriData);
                // Both fields are read before either is stored, so a reply missing returnMsg sets
                // neither; the JSONException is ignored and code and message keep whatever
                // runCommand set.
                String returnCode = root_json.getString("returnCode");
                String returnMsg = root_json.getString("returnMsg");

                // The code is read as text and converted, so it must be a decimal integer; a
                // non-numeric value throws NumberFormatException, which the catch below does not
                // cover.
                returnObj.setZADataResultCode(Integer.parseInt(returnCode));
                returnObj.setZADataResultMsg(returnMsg);
            } catch (JSONException e) {// json解释不了，忽略
            }

        }
        return oriData;
    }

    /**
     * @param isArray
     *            key对应的返回数据是不是Array，如果是的话，肯定解析不了成JsonObject
     */
    private String parseResultInfoPlus(ZAHttpResult returnObj, Object obj, String key, Boolean isArray) {

        // Handles the header like parseResultInfo, but afterwards returns only the value under
        // key, as org.json serializes it, when that value is present and not JSON null.
        String oriData = "";
        if (null != obj && obj instanceof String) {
            // {"returnCode":1000,"returnMsg":"成功"}
            oriData = (String) obj;
            returnObj.setObj(null);
            try {
                JSONObject root_json = new JSONObject(oriData);
                String returnCode = root_json.getString("returnCode");
                String returnMsg = root_json.getString("returnMsg");

                returnObj.setZADataResultCode(Integer.parseInt(returnCode));
                returnObj.setZADataResultMsg(returnMsg);
                // isNull is true both for a missing key and for an explicit null, and either way
                // the whole reply text is returned. For example, key "result" on
                // {"returnCode":"1000","returnMsg":"ok","result":{"n":1}} returns {"n":1}.
                if (!root_json.isNull(key)) {
                    // If the value's JSON type does not match isArray, getJSONArray or
                    // getJSONObject throws, the catch swallows it, and the whole reply text is
                    // returned with code and message already stored.
                    if (isArray) {
                        oriData = root_json.getJSONArray(key).toString();
                    } else {
                        oriData = root_json.getJSONObject(key).toString();
                    }
                }
            } catch (JSONException e) {// json解释不了，忽略
            }

        }
        return oriData;
    }
}
