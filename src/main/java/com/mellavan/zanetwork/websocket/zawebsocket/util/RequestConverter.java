/*
 * Builds the websocket request entity for one call from fixed envelope values, a service and
 * contract alias derived from the route, a JSON body built from the form fields (optionally
 * AES-encrypted and wrapped), and a header object mapped from the header fields. The header list
 * is read twice. A type-4 form field can change the list's Content-type entry in place between
 * those reads.
 */
package com.mellavan.zanetwork.websocket.zawebsocket.util;

import android.text.TextUtils;

import com.mellavan.zanetwork.DataCipher;
import com.mellavan.zanetwork.ServiceAliasParser;
import com.mellavan.zanetwork.GsonUtils;
import com.mellavan.zanetwork.PhoneInfoUtils;
import com.mellavan.zanetwork.RequestField;
import com.mellavan.zanetwork.DebugLog;
import com.mellavan.zanetwork.websocket.im.IMConfiguration;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity.WebsocketHeader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestConverter {
  public static WebsockeRequestEnity convert(String route, String mId, String etag,
      List<RequestField> headers, List<RequestField> formData, boolean encrypt,
      DataCipher aesProcessor) throws JSONException {
    // Only the presence of a header named exactly "lockandlock" matters, not its value; it later
    // selects encryption mode 3 instead of 2.
    boolean lockandlock = false;

    for (int i = 0; i < headers.size(); i++) {
      if ("lockandlock".equals(headers.get(i).getName())) {
        lockandlock = true;
        break;
      }
    }

    WebsockeRequestEnity enity = new WebsockeRequestEnity();

    /**
     * header
     */
    enity.setWstype("8");
    enity.setEtag(etag);
    enity.setTimeout("30");
    enity.setMsgid(mId);
    WebsocketHeader header = new WebsocketHeader();
    header.setV("2.3.2");
    header.setT("android");

    // Keeps what follows "za-clare" and the next separator. For "/za-clare/user/info", indexOf
    // gives 1, so the substring starts at 1+8+1=10 and yields "user/info" after the prefix.
    String oriHost = IMConfiguration.servicePrefix + route.substring(
        route.indexOf("za-clare") + "za-clare".length() + 1);
    DebugLog.log("WebSocketConvertor======>" + route);
    IMConfiguration.ServiceAliasBean serviceAliasBean = ServiceAliasParser.parseServiceAlias(route);
    // When the parser returns null, neither alias is set on the entity.
    if (serviceAliasBean != null ) {
      DebugLog.log("WebSocketConvertor ServiceAlias oriHost ===>"+oriHost);
      DebugLog.log(
          "WebSocketConvertor ServiceAlias oriHost====>"
              + serviceAliasBean.getServiceName()
              + "      ContactAlias====>"
              + serviceAliasBean.getResourceName());
      if (route.contains("za-clare")) {
        String serviceAliasValue = IMConfiguration.getInstance().getServiceAlias(serviceAliasBean.getResourceName());
        DebugLog.log("WebSocketConvertor service value======>" + serviceAliasValue);
        // With no configured alias for the resource, the prefixed resource name is used and the
        // contract alias stays unset.
        if (TextUtils.isEmpty(serviceAliasValue)) {
          enity.setServicealias(IMConfiguration.servicePrefix + serviceAliasBean.getResourceName());
          DebugLog.log("WebSocketConvertor== have back to yesterday====>" + IMConfiguration.servicePrefix + serviceAliasBean.getResourceName());
        } else {
          enity.setServicealias(serviceAliasValue);
          enity.setContractalias(serviceAliasBean.getResourceName());
          DebugLog.log(
              "WebSocketConvertor== Today ====>"+ serviceAliasBean.getResourceName()+" ===serviceAlias"+"  === >"+ serviceAliasValue);
        }
      } else {
        enity.setServicealias(serviceAliasBean.getServiceName());
        enity.setContractalias(serviceAliasBean.getResourceName());
      }
    } else {
      DebugLog.log("WebSocketConvertor service value======>别名转换失败");
    }
    /**
     * body
     */
    String body = "";
    JSONObject jsonBody = new JSONObject();
    if (formData != null && formData.size() > 0) {
      for (RequestField p : formData) {
        final String key = p.getName();

        // A type-3 field holding a JSON object replaces the whole body built so far, so earlier
        // plain fields are dropped and later ones are added to it; other JSON values are ignored.
        if (p.getType() == 3) {
          // check json
          Object jsonObj = new JSONTokener(p.getValue()).nextValue();
          if (jsonObj instanceof JSONObject) {
            JSONObject j = (JSONObject) jsonObj;
            jsonBody = j;
          }
        } else if (p.getType() == 4) {
          // Matches the name case-sensitively and rewrites the caller's RequestField, so the
          // change also reaches the header JSON built below.
          for ( int i = 0;i<headers.size();i++){
            if ("Content-type".equals(headers.get(i).getName())){
              headers.get(i).setValue("multipart/mixed");
              break;
            }
          }
        } else {
          jsonBody.put(key, p.getValue());
        }
        // The body string is rebuilt after every field, so the state after the last field decides
        // the result.
        body = jsonBody.toString();
        DebugLog.log("xxxxxconverter===>"+body);
        try {
          // Unwraps a string value that holds an array. A value ["a"] serializes as "[\"a\"]", the
          // first rule turns the leading "[\ into [ giving ["a\"]", and the second turns \"]" into
          // "] giving ["a"].
          body = body.replaceAll("\"\\[\\\\","\\[");
          body = body.replaceAll("\\\\\"]\"","\"]");

          DebugLog.log("xxxxxconverter=+==>"+body);
        } catch (Throwable t){
          DebugLog.log("xxxxxconverter=+==>"+"fail");
        }

      }
      // Runs only when form data produced a non-empty body. A failed encryption is raised as a
      // JSONException.
      if (encrypt && !TextUtils.isEmpty(body)) {
        PhoneInfoUtils.DataEncrypt dataEncrypt = new PhoneInfoUtils.DataEncrypt();
        if (lockandlock) {
          try {
            dataEncrypt.data = aesProcessor.appAESEncrypt(body, 3);
          } catch (Exception e) {
            throw (JSONException) new JSONException("encryption failed").initCause(e);
          }
        } else {
          try {
            dataEncrypt.data = aesProcessor.appAESEncrypt(body, 2);
          } catch (Exception e) {
            throw (JSONException) new JSONException("encryption failed").initCause(e);
          }
        }
        // The encrypted text is sent as the data field of a Gson-serialized wrapper object rather
        // than as the raw body.
        body = GsonUtils.gson.toJson(dataEncrypt);
      }
    }
    // Without form data the body stays the empty string.
    enity.setBody(body);

    JSONObject jsonHeader = new JSONObject();

    for (RequestField p : headers) {
      final String key = p.getName();

      // As with the body, a type-3 header holding a JSON object replaces every header key
      // collected before it.
      if (p.getType() == 3) {
        // check json
        Object jsonObj = new JSONTokener(p.getValue()).nextValue();
        if (jsonObj instanceof JSONObject) {
          JSONObject j = (JSONObject) jsonObj;
          jsonHeader = j;
        }
      } else {
        jsonHeader.put(key, p.getValue());
      }
    }
    // Gson fills only the WebsocketHeader fields whose names match keys in the JSON; other header
    // keys are dropped.
    WebsocketHeader wsHeader =
        GsonUtils.gson.fromJson(jsonHeader.toString(), WebsocketHeader.class);

    enity.setHeader(wsHeader);
    return enity;
  }

}
