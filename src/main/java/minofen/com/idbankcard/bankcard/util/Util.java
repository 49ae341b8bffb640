package minofen.com.idbankcard.bankcard.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The SHA-1 digest of the text's UTF-8 bytes, as 40 lowercase hex characters.
     */
    public static String sha1HexString(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[digest[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * An id of this installation: made once, then kept in the app's preferences.
     */
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("idcard_uuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
