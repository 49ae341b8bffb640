/*
 * Builds a WebsockeRequestEnity from an HTTP-style request: fixed message fields, service and
 * contract aliases parsed from the URL, a JSON body from the body fields (optionally encrypted),
 * and a header object from the header fields. Body fields are processed before header fields
 * because a type 4 body field rewrites the Content-type entry of requestHead, and that change must
 * reach the header built at the end. requestHead must be non-null; cipher is used only when
 * encryption runs.
 */
package com.mellavan.zanetwork.websocket.zawebsocket.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mellavan.zanetwork.DataCipher;
import com.mellavan.zanetwork.DebugLog;
import com.mellavan.zanetwork.JsonUtils;
import com.mellavan.zanetwork.PhoneInfoUtils;
import com.mellavan.zanetwork.RequestField;
import com.mellavan.zanetwork.UrlParser;
import com.mellavan.zanetwork.websocket.im.IMConfiguration;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@NBSInstrumented
public class WebSocketConvertor {
    /**
     * 组装body的传递参数，提供了加密传递与否的能力
     *
     * @throws JSONException
     */
    public static WebsockeRequestEnity convert(String httpUrl, String msgid,
                                               String etag,
                                               List<RequestField> requestHead,
                                               List<RequestField> requestBody,
                                               boolean needEncrypt,
                                               DataCipher cipher)
            throws JSONException {
        boolean aesv2 = false;// "lockandlock" 头决定加密级别
        // The key match is exact and case-sensitive, and one matching header is enough to select
        // mode 3 instead of 2 below.
        for (int i = 0; i < requestHead.size(); i++) {
            if ("lockandlock".equals(requestHead.get(i).getKey())) {
                aesv2 = true;
                break;
            }
        }
        WebsockeRequestEnity requestEnity = new WebsockeRequestEnity();
        requestEnity.setWstype("8");
        requestEnity.setEtag(etag);
        requestEnity.setTimeout("30");
        requestEnity.setMsgid(msgid);
        WebsockeRequestEnity.WebsocketHeader header = new WebsockeRequestEnity.WebsocketHeader();
        header.setV("2.3.2");
        header.setT("android");
        String oriHost = IMConfiguration.defaultHttpUrl + httpUrl.substring(httpUrl.indexOf("za-clare")
                + "za-clare".length() + 1);
        DebugLog.log("WebSocketConvertor======>" + httpUrl);
        //with alias
        IMConfiguration.ServiceAliasBean serviceAliasBean = UrlParser.parseServiceAlias(httpUrl);
        if (serviceAliasBean != null) {
            DebugLog.log("WebSocketConvertor ServiceAlias oriHost ===>" + oriHost);
            DebugLog.log("WebSocketConvertor ServiceAlias oriHost====>" + serviceAliasBean.getServiceName() +
                    "      ContactAlias====>" + serviceAliasBean.getResourceName());
            // For URLs through the "za-clare" segment the alias comes from IMConfiguration, keyed
            // by resource name; otherwise both aliases come straight from the parsed URL.
            if (httpUrl.contains("za-clare")) {
                String serviceAlias = IMConfiguration.getInstance().getServiceAlias(serviceAliasBean.getResourceName());
                DebugLog.log("WebSocketConvertor service value======>" + serviceAlias);
                // With no configured alias, the service alias falls back to defaultHttpUrl +
                // resource name and the contract alias is left unset.
                if (TextUtils.isEmpty(serviceAlias)) {
                    //if have no alias ,use it yesterday
                    StringBuilder oriBuilder = new StringBuilder();
                    oriBuilder.append(IMConfiguration.defaultHttpUrl);
                    oriBuilder.append(serviceAliasBean.getResourceName());
                    requestEnity.setServicealias(oriBuilder.toString());
                    DebugLog.log("WebSocketConvertor== have back to yesterday====>" + oriBuilder.toString());
                } else {
                    requestEnity.setServicealias(serviceAlias);
                    requestEnity.setContractalias(serviceAliasBean.getResourceName());//Contractalias对应的resourceValue
                    DebugLog.log("WebSocketConvertor== Today ====>" + serviceAliasBean.getResourceName() +
                            " ===serviceAlias  === >" + serviceAlias);
                }
            } else {
                requestEnity.setServicealias(serviceAliasBean.getServiceName());
                requestEnity.setContractalias(serviceAliasBean.getResourceName());
            }
        } else {
            // When parsing fails, neither alias is set on the request.
            DebugLog.log("WebSocketConvertor service value======>别名转换失败");
        }
        JSONObject reqBody = new JSONObject();
        String body = "";
        if (requestBody != null && requestBody.size() > 0) {

            for (RequestField mRequestField : requestBody) {
                String key = mRequestField.getKey();
                // Type 3 holds a whole JSON text; if it parses to an object it replaces reqBody,
                // discarding keys put by earlier fields. A non-object value is ignored, and
                // invalid JSON throws JSONException from nextValue.
                if (mRequestField.getType() == 3) {
                    JSONTokener tokener = new JSONTokener(mRequestField.getValue());
                    Object node = tokener.nextValue();
                    if (node instanceof JSONObject) {
                        reqBody = (JSONObject) node;
                    }
                } else if (mRequestField.getType() == 4) {
                    // Type 4 adds nothing to the body; it mutates the caller's header list so the
                    // header built below carries multipart/mixed.
                    for (int i = 0; i < requestHead.size(); i++) {
                        if ("Content-type".equals(requestHead.get(i).getKey())) {
                          requestHead.get(i).setValue("multipart/mixed");
                            break;
                        }
                    }
                } else {  //默认一致的
                    // Other types are stored as strings, and a repeated key overwrites the earlier
                    // value.
                    reqBody.put(key, mRequestField.getValue());
                }
                if (!(reqBody instanceof JSONObject)) {
                    body = reqBody.toString();
                } else {
                    body = NBSJSONObjectInstrumentation.toString(reqBody);
                }
                DebugLog.log("xxxxxconverter===>" + body);
                try {
                    // Unwraps a string value that holds a JSON array: serialized "[\"a\"]" becomes
                    // ["a\"]" here and ["a"] after the next line. The body is reserialized after
                    // each field, so the last pass decides the result.
                    body = body.replaceAll("\"\\[\\\\", "\\[");  //"[\是一样的
                    body = body.replaceAll("\\\\\"]\"", "\"]");  //\"]也是一样的
                    DebugLog.log("xxxxxconverter=+==>" + body);
                } catch (Throwable e) {
                    DebugLog.log("xxxxxconverter=+==>fail");
                }
            }


            // Only a non-empty body is encrypted. The ciphertext is wrapped in a DataEncrypt and
            // serialized with Gson, so the body becomes that wrapper's JSON, and any cipher
            // failure surfaces as JSONException with the original cause.
            if (needEncrypt && !TextUtils.isEmpty(body)) {
                PhoneInfoUtils.DataEncrypt dataEncrypt = new PhoneInfoUtils.DataEncrypt();
                try {
                    if(aesv2){
                        String cipherTxt = cipher.appAESEncrypt(body, 3);
                        dataEncrypt.data = cipherTxt;
                    }else{
                        String cipherTxt = cipher.appAESEncrypt(body, 2);
                        dataEncrypt.data = cipherTxt;
                    }
                } catch (Exception e1) {
                    throw (JSONException) new JSONException("body encryption failed").initCause(e1);
                }
                Gson gson = JsonUtils.GSON;
                if (!(gson instanceof Gson)) {
                    body = gson.toJson(dataEncrypt);
                } else {
                    body = NBSGsonInstrumentation.toJson(gson, dataEncrypt);
                }
            }
        } else {
            // A null or empty body list gives an empty body and no encryption.
            body = "";
        }
        requestEnity.setBody(body);

        JSONObject headerBody = new JSONObject();
        // Header fields follow the same type 3 rule as the body; all other types become string
        // entries.
        for (RequestField mRequestField : requestHead) {
            String key = mRequestField.getKey();
            if (mRequestField.getType() == 3) {
                JSONTokener tokener = new JSONTokener(mRequestField.getValue());
                Object node = tokener.nextValue();
                if (node instanceof JSONObject) {
                    headerBody = (JSONObject) node;
                }
            } else {
                headerBody.put(key, mRequestField.getValue());
            }
        }
        Gson gson = JsonUtils.GSON;
        String headerBodyStr = "";
        if (!(headerBody instanceof JSONObject)) {
            headerBodyStr = headerBody.toString();
        } else {
            headerBodyStr = NBSJSONObjectInstrumentation.toString(headerBody);

        }
        if (!(gson instanceof Gson)) {
            requestEnity.setHeader(gson.fromJson(headerBodyStr, WebsockeRequestEnity.WebsocketHeader.class));
        } else {
            // Gson maps the header JSON onto WebsocketHeader, and keys with no matching field are
            // dropped.
            requestEnity.setHeader(NBSGsonInstrumentation.fromJson(gson, headerBodyStr, WebsockeRequestEnity.WebsocketHeader.class));

        }
        return requestEnity;
    }
}
