// Stand-in for the native library za_tools, which can't be had here: Robolectric runs these methods
// in place of com.minofen.base.security.DataSecurityHelper's native ones (registered in
// src/test/resources/robolectric.properties). Data passes through unchanged; nothing hidden is
// recovered.
package localnative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.minofen.base.security.DataSecurityHelper", isInAndroidSdk = false)
public class ShadowBaseDataSecurityHelper {

    @Implementation
    public byte[] encryptPwdData(String key, byte[] data) {
        return data;
    }

    @Implementation
    public byte[] decryptPwdData(String key, byte[] data) {
        return data;
    }

    @Implementation
    public byte[] encryptPwdApiData(byte[] data) {
        return data;
    }

    @Implementation
    public byte[] decryptPwdApiData(byte[] data) {
        return data;
    }

    @Implementation
    public byte[] encryptWebData(byte[] data, String imei, int type) {
        return data;
    }

    @Implementation
    public byte[] decryptWebData(byte[] data, String imei, int type) {
        return data;
    }

    @Implementation
    public byte[] encryptUserData(byte[] data) {
        return data;
    }

    @Implementation
    public byte[] decryptUserData(byte[] data) {
        return data;
    }

    @Implementation
    protected String getSignedData(String src, String imei) {
        return src;
    }

    @Implementation
    protected String native_getBububaoSignedData(String user) {
        return user;
    }
}
