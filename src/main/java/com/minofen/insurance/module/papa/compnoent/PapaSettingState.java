package com.minofen.insurance.module.papa.compnoent;

import android.text.TextUtils;

/**
 * The alarm settings read from the user info (emergency contact, safety password, token) and the
 * state of the current alarm (its token and warning id, whether it was checked).
 */
public class PapaSettingState {

    public static final PapaSettingState INSTANCE = new PapaSettingState();

    /**
     * The current alarm, as answered by the warning check and the warning itself.
     */
    public static final WarnState warnValues = new WarnState();

    public boolean hasContact;
    public boolean hasPassword;
    /**
     * The emergency contact's name and phone, sent again with a new password.
     */
    public String warnTitle;
    public String warnContent;
    public String token;
    public String contactId;

    /**
     * Keeps the user info answered for the settings screen; empty values clear what was stored.
     */
    public void store(String contactName, String contactMobile, String password, String token, String contactId) {
        warnTitle = contactName;
        warnContent = contactMobile;
        this.token = token;
        this.contactId = contactId;
        hasContact = !TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(contactMobile);
        hasPassword = !TextUtils.isEmpty(password);
        PapaWarnValues.contactName = contactName;
        PapaWarnValues.contactPhone = contactMobile;
        PapaWarnValues.safePassword = password;
        PapaWarnValues.isConfigured = hasContact && hasPassword;
    }

    public static class WarnState {
        public String token;
        public String warningId;
        public boolean checked;
    }

    /**
     * The stored settings as the contact and help screens read them.
     */
    public static class PapaWarnValues {
        public static String contactName;
        public static String contactPhone;
        public static String safePassword;
        public static boolean isConfigured;
    }
}
