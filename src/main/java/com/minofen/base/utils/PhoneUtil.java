/*
 * Opens the dialer for a phone number and checks whether a string has the length and leading digit
 * of an 11-digit mobile number.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtil {

    public static void callPhone(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            // An empty number is replaced by a fixed number, and the 'tel:' prefix is added when
            // absent, so '123' becomes 'tel:123'.
            mobile = "0000-0000";
        }
        if (!mobile.startsWith("tel:")) {
            mobile = "tel:" + mobile;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(mobile));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMobilePhoneByCount(String mobile) {
        if (StringUtil.isEmpty(mobile)) {
            return false;
        }

        // Only the length and first character are checked, so '13800000000' passes and the other
        // characters are never inspected.
        if (mobile.length() == 11 && mobile.charAt(0) == '1') {
            return true;
        }
        return false;
    }

}
