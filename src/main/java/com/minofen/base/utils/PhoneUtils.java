/*
 * Checks whether a string has the shape of an 11-digit number starting with 1, and opens the
 * system dialer pre-filled with a number. Both methods let a Robust patch take over first through
 * PatchProxy.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PhoneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidPhone(String number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true,
                        717, new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only blankness, length and the first character are checked. For example, "13800000000"
        // and "1380000000a" both pass, while "02012345678" fails on its leading 0.
        return !StringUtils.isBlank((CharSequence) number) && number.length() == 11 && number.charAt(0) == '1';
    }

    public static void dialPhone(Context context, String number) {
        if (PatchProxy.proxy(new Object[]{context, number}, null, changeQuickRedirect, true, 718,
                new Class[] {Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null or empty number falls back to a fixed number instead of returning early.
        if (TextUtils.isEmpty(number)) {
            number = "555-0100";
        }
        // A tel: prefix that is already present is kept, never doubled. ACTION_DIAL only pre-fills
        // the dialer, so no call is placed, and any start failure is printed and swallowed.
        if (!number.startsWith("tel:")) {
            number = "tel:" + number;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
