package com.minofen.appbasemodule.securety;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.Utils;
import com.minofen.base.security.DataSecurityHelper;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 应用包信息（渠道、版本、设备号、签名）与请求报文的加密。
 * 加密交给 com.minofen.base.security.DataSecurityHelper 的 web 数据加密，设备号与它签名所用的相同。
 */
public class PackageUtil {

    /** 加密后的报文：{"data": "密文"} */
    public static class DataEncrypt {
        public String data;
    }

    private static Context context() {
        return AppBootstrap.instance.getContext();
    }

    public static String getAppChannel() {
        return Utils.getAppChannel(context());
    }

    public static String getAppVersion() {
        return Utils.getAppVersion(context());
    }

    public static String getDeviceID() {
        return DataSecurityHelper.getImei();
    }

    /** 按 type 加密报文数据 */
    public static byte[] httpDataEncrypt(int type, byte[] data) {
        return DataSecurityHelper.getInstance().encryptWebData(data, getDeviceID(), type);
    }

    /** 加密后的设备号（type 2），取不到或加密失败时为 null */
    public static String getEncrptDeviceID() {
        try {
            String deviceId = getDeviceID();
            if (Utils.isEmpty(deviceId)) {
                return null;
            }
            byte[] encrypted = httpDataEncrypt(2, deviceId.getBytes("utf-8"));
            return encrypted == null ? null : new String(encrypted, Charset.forName("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** 数据的 MD5，32 位小写十六进制 */
    public static String digest(byte[] data) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 应用签名证书的摘要（大写），与 digest(证书).toUpperCase() 比较；取不到时为 "" */
    public static String getAPPSignatureData(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return digest(signatures[0].toByteArray()).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
