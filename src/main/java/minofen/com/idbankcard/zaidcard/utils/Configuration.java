package minofen.com.idbankcard.zaidcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The ID card scan's settings, kept in the SDK's preferences: the screen orientation, the card side
 * (1 front, 2 back) and this install's device UUID (made on first use).
 */
public class Configuration {

    private static final String PREFS = "za_idcard_config";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_IS_VERTICAL = "isVertical";
    private static final String KEY_CARD_TYPE = "cardType";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String getUUID(Context context) {
        String uuid = prefs(context).getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    public static void setIsVertical(Context context, boolean isVertical) {
        prefs(context).edit().putBoolean(KEY_IS_VERTICAL, isVertical).commit();
    }

    public static boolean getIsVertical(Context context) {
        return prefs(context).getBoolean(KEY_IS_VERTICAL, false);
    }

    public static void setCardType(Context context, int cardType) {
        prefs(context).edit().putInt(KEY_CARD_TYPE, cardType).commit();
    }

    public static int getCardType(Context context) {
        return prefs(context).getInt(KEY_CARD_TYPE, 1);
    }
}
