/*
 * Turns a URL sent by page script into a command object. The "command" query parameter holds JSON:
 * its "func" picks a handler class from a fixed table, and its "params" object goes to the new
 * instance along with the hosting fragment. An unknown name gets a NoMethod command. Any parse or
 * construction failure is logged and yields null, so callers must check for null before running
 * the command.
 */
package com.minofen.finance.web.JsHandler;

import android.net.Uri;

import com.minofen.finance.common.Logger2;
import com.minofen.finance.web.IWebFragment;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsHandlerFactory {
    /**
     * Maps each script function name to a handler class. Each class must have a public no-argument
     * constructor, because createJsCommand builds instances by reflection; without one, the
     * exception is caught and null is returned.
     */
    private static final HashMap<String, Class<?>> METHOD_CLASS_MAP;

    static {
        METHOD_CLASS_MAP = new HashMap<>();
        METHOD_CLASS_MAP.put("close", Close.class);
        METHOD_CLASS_MAP.put("getUserInfo", GetUserInfo.class);
        METHOD_CLASS_MAP.put("scanQRCode", ScanQRCode.class);
        METHOD_CLASS_MAP.put("setTitle", SetTitle.class);
        METHOD_CLASS_MAP.put("faceDetect", FaceDetect.class);
        METHOD_CLASS_MAP.put("getAddressBook", AddressBook.class);
        METHOD_CLASS_MAP.put("scanIDCard", ScanIdCard.class);
        METHOD_CLASS_MAP.put("setTopRightItem", SetTopRightButton.class);
        METHOD_CLASS_MAP.put("getAppInfo", GetAppInfo.class);

    }

    public static BaseJsCommand createJsCommand(String url, IWebFragment host) {
        BaseJsCommand result = null;
        try {
            Uri uri = Uri.parse(url);
            String commnd = uri.getQueryParameter("command");
            JSONObject jsonObject = new JSONObject(commnd);
            String command = jsonObject.optString("func");
            Class<?> jsClass = METHOD_CLASS_MAP.get(command);
            // A missing "func" gives an empty name, which matches no key, so it ends up here as
            // well.
            if (jsClass == null) {
                result = new NoMethod();
            } else {
                Constructor<?> constructor = jsClass.getConstructor();
                result = (BaseJsCommand) constructor.newInstance();
            }
            result.setWebHost(host);
            result.setParams(jsonObject.optJSONObject("params"));
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return result;
    }
}
