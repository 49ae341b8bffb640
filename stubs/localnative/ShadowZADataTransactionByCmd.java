// Stand-in for the native command runner behind
// com.minofen.insurance.datatransaction.ZADataTransactionByCmd (library zainsurancejni), which can't
// be had here: Robolectric runs this in place of its native method (registered in
// src/test/resources/robolectric.properties). It reads the command's parcel as OperationCommand
// writes it (id, timeout, url, user token, params: the sign data, then the request's JSON), posts the
// JSON to the url (for the CMS page command, whose values stand by place, a JSON of them by their
// names) and hands back the answer's text as the result's object, for the module's data
// transaction to parse. Nothing is signed or encrypted.
package localnative;

import com.minofen.appbasemodule.appcore.ZAParcel;
import com.minofen.appbasemodule.net.ZAHttpResult;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@Implements(className = "com.minofen.insurance.datatransaction.ZADataTransactionByCmd", isInAndroidSdk = false)
public class ShadowZADataTransactionByCmd {

    /** CommandsVersion200.CMD_GET_CMS's id: its parcel lists its values by place, not as the request's JSON. */
    private static final int CMS_COMMAND = 2029;

    @Implementation
    protected static ZAHttpResult nativeRunCommand(int moduleId, ZAParcel parcelData) {
        int id = parcelData.readInt();
        int timeOut = parcelData.readInt();
        String url = parcelData.readString();
        String userToken = parcelData.readString();
        String[] params = parcelData.readStringArray();
        String body = params != null && params.length > 1 ? params[1] : "{}";
        if (id == CMS_COMMAND && params != null && params.length == 5) {
            // the CMS page's values stand without a JSON: the code, the sign data, isNeedPage, pageSize, currentPage
            body = new JSONObject(Map.of("bannerCode", String.valueOf(params[0]), "isNeedPage", String.valueOf(params[2]),
                    "pageSize", String.valueOf(params[3]), "currentPage", String.valueOf(params[4]))).toString();
        }

        ZAHttpResult result = new ZAHttpResult();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (timeOut > 0) {
                connection.setConnectTimeout(timeOut);
                connection.setReadTimeout(timeOut);
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (userToken != null) {
                connection.setRequestProperty("token", userToken);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            result.setHttpResultMsg(connection.getResponseCode() + " " + connection.getResponseMessage());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                result.setObj(new String(answer.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            result.setHttpResultMsg(String.valueOf(e.getMessage()));
        }
        return result;
    }
}
