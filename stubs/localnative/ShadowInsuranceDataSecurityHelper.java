// Stand-in for the native library zainsurancejni, which can't be had here: Robolectric runs these
// methods in place of com.minofen.insurance.datasecurity.DataSecurityHelper's native ones
// (registered in src/test/resources/robolectric.properties). Data passes through unchanged; a host
// path id answers an opaque path that the local backend serves. Nothing hidden is recovered.
package localnative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.minofen.insurance.datasecurity.DataSecurityHelper", isInAndroidSdk = false)
public class ShadowInsuranceDataSecurityHelper {

    @Implementation
    protected void native_zainit(int flag) {
    }

    @Implementation
    public String native_getHostUrls(int policyId) {
        // HOST ends in "/", as the literal paths of HostUrls (no leading "/") expect
        return "path" + policyId;
    }

    @Implementation
    public byte[] native_encryptUserData(byte[] data) {
        return data;
    }

    @Implementation
    public byte[] native_decryptUserData(byte[] data) {
        return data;
    }

    @Implementation
    protected String native_getBububaoSignedData(String phoneNum) {
        return phoneNum;
    }

    @Implementation
    protected String native_getSignedData(String phoneNum, String deviceId) {
        return phoneNum;
    }
}
