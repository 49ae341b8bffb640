/*
 * Builds a websocket request entity from an HTTP-style URL, a message id, an etag and two
 * name/value lists. The URL is cut down to a service alias. The post values are folded into a JSON
 * body, which may be encrypted and wrapped. The header values are folded into a JSON object that
 * Gson maps onto the entity's header type. Fixed strings supply the type and the timeout. The
 * single static method keeps no state between calls.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket.util;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.ZANameValuePair;
import com.minofen.appbasemodule.net.websocket.im.IMConfiguration;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import com.minofen.appbasemodule.securety.PackageUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebSocketConvertor {

    public static final String wstmp = "http://api-uat.example/za-clare/";

    public final static String urlTag="/za-clare/";


    /**
     * Throws JSONException when a type 2 or 3 value is not parseable JSON. mHeaderValues must be
     * non-null, because it is iterated without a check.
     */
    public static WebsockeRequestEnity getWSRequestData(String urlText, String messageId, String etag, List<ZANameValuePair> mHeaderValues, List<ZANameValuePair> mPostContentValues, boolean isEnctryData) throws JSONException {
        WebsockeRequestEnity requestData = new WebsockeRequestEnity();
        //通用字段
        requestData.setWstype("8");
        requestData.setEtag(etag);
        requestData.setTimeout("30");
        requestData.setMsgid(messageId);

        // header 字段
        WebsockeRequestEnity.WebsocketHeader header = new WebsockeRequestEnity.WebsocketHeader();
        header.setV("2.3.2");
        header.setT("android");

        //  body 字段
        // 去掉 urlTag 及之前的部分，替换为服务别名前缀
        String urltext = IMConfiguration.SERVER_ALIAS + urlText.substring(urlText.indexOf(urlTag)+urlTag.length());
        ZALog.d("urltext=======>"+urltext);
        requestData.setServicealias(urltext);

        JSONObject reqJson = new JSONObject();
        String postDataJson = "";
        // With a null or empty list, the body stays "" and encryption is never attempted.
        if (null != mPostContentValues && mPostContentValues.size() > 0) {
            for (ZANameValuePair value : mPostContentValues) {
                String key = value.getName();
                // Type 2 text is parsed, so an object, array or number is stored as JSON structure
                // rather than as a quoted string.
                if (value.getType() == 2) {
                    ZALog.d("xxxxxconverter" + urlText + "TYPE_JSON_TOKER");
                    Object json = new JSONTokener(value.getValue()).nextValue();
                    reqJson.put(key, json);
                } else if (value.getType() == 3) {
                    ZALog.d("xxxxxconverter" + urlText + "TYPE_JSON_OBJECT");
                    Object valueObj = new JSONTokener(value.getValue()).nextValue();
                    if (valueObj instanceof JSONObject) {
                        // Replaces the whole body object, dropping keys added by earlier pairs.
                        // Later pairs add to the replacement. Non-object text is ignored.
                        reqJson = (JSONObject) valueObj;
                    }
                } else if (value.getType() == 4) {
                    ZALog.d("xxxxxconverter" + urlText + "TYPE_FILE");
                    value.getValue();
                } else {
                    ZALog.d("xxxxxconverter" + urlText + "else");
                    ZALog.d("key" + key + "value" + value.getValue());
                    // Any other type stores the raw string under its name.
                    reqJson.put(key, value.getValue());
                }
            }
            postDataJson = reqJson.toString();
            //加密 postData
            if (isEnctryData && !Utils.isEmpty(postDataJson)) {

                PackageUtil.DataEncrypt dataEncrypt = new PackageUtil.DataEncrypt();
                // Encryption turns the body into Gson JSON of a DataEncrypt whose data field holds
                // the encrypted bytes as a string, using the platform default charset.
                dataEncrypt.data = new String(PackageUtil.httpDataEncrypt(1, postDataJson.getBytes()));
                postDataJson = GsonUtil.gson.toJson(dataEncrypt);
            }
        }

        requestData.setBody(postDataJson);

        //  requestData    body 字段中的  header要保留， 上文定义的   header 要去掉

        JSONObject headerJson = new JSONObject();


        // Uses the same type rules as the body, but type 4 has no branch here, so it is stored as
        // a plain string.
        for (ZANameValuePair value : mHeaderValues) {
            String key = value.getName();
            if (value.getType() == 2) {
                Object json = new JSONTokener(value.getValue()).nextValue();
                headerJson.put(key, json);
            } else if (value.getType() == 3) {
                Object valueObj = new JSONTokener(value.getValue()).nextValue();
                if (valueObj instanceof JSONObject) {
                    headerJson = (JSONObject) valueObj;
                }
            } else {
                headerJson.put(key, value.getValue());
            }
        }

        // Gson keeps only the keys that match WebsocketHeader fields, and other keys are lost.
        WebsockeRequestEnity.WebsocketHeader websockeheader = GsonUtil.gson.fromJson(headerJson.toString(), WebsockeRequestEnity.WebsocketHeader.class);

        requestData.setHeader(websockeheader);

        return requestData;
    }

}
