package minofen.com.idbankcard.provider;

import android.content.Context;

/**
 * Reads the card SDK's settings from a named preference file.
 */
public class SpProvider {

    /** The string stored under key in the preference file spName, or null when there is none. */
    public static String get(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null);
    }
}
