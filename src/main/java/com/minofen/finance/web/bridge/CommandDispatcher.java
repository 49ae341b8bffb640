/*
 * Turns a page URL into a plugin object. The URL's "command" query parameter holds JSON: its
 * "func" name selects a handler class from a static table, and its "params" object is passed to
 * the new instance together with the view. Names missing from the table get an UnknownCommand, so
 * the page still receives a reply.
 */
package com.minofen.finance.web.bridge;

import android.net.Uri;

import com.minofen.finance.common.Logger2;
import com.minofen.finance.web.WebFragmentView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandDispatcher {

    // Maps the "func" name sent by the page to the class that handles it.
    private static final HashMap<String, Class<?>> commands = new HashMap<>();

    static {
        commands.put("close", ClosePlugin.class);
        commands.put("getUserInfo", UserInfoCommand.class);
        commands.put("scanQRCode", QrCodeCommand.class);
        commands.put("setTitle", SetTitleCommand.class);
        commands.put("faceDetect", LivenessPlugin.class);
        commands.put("getAddressBook", ContactsPlugin.class);
        commands.put("scanIDCard", IdCardCommand.class);
        commands.put("setTopRightItem", SetTopRightItemCommand.class);
        commands.put("getAppInfo", LocationPlugin.class);
        commands.put("getIPAddress", NetworkIpPlugin.class);
        commands.put("getDeviceFingerprint", FingerprintPlugin.class);
        commands.put("scanBankID", BankCardCommand.class);
    }

    /**
     * For example, "...?command={"func":"setTitle","params":{"title":"A"}}" yields a
     * SetTitleCommand whose params hold title "A". If the command JSON cannot be parsed or the
     * handler cannot be built, the exception is logged and null is returned, so callers must check
     * the result.
     */
    public static BasePlugin createCommand(String url, WebFragmentView view) {

        BasePlugin command = null;
        try {
            Uri uri = Uri.parse(url);
            String json = uri.getQueryParameter("command");
            JSONObject config = new JSONObject(json);
            String func = config.optString("func");
            Class cls = commands.get(func);

            if (cls == null) {
                command = new UnknownCommand();
            } else {
                // Reflection needs a public no-argument constructor on every class in the table;
                // otherwise this throws, and the general catch below handles it.
                command = (BasePlugin) cls.getConstructor().newInstance();
            }
            command.setWebView(view);
            // optJSONObject returns null when "params" is absent or is not an object, so a plugin
            // can receive null params.
            command.setParams(config.optJSONObject("params"));
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return command;
    }
}
