/*
 * Holds the papa user's contact details, session token and ids in one shared mutable instance that
 * PapaApi reads when building requests. updateFields merges incoming values, and setCredentials
 * stores a separate pair. No method here writes warningId.
 */
package com.minofen.policy.insurance.papa.api;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PapaSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mobile;
    public String email;
    public String name;

    public String user;
    public String account;

    public boolean hasMobileAndEmail;
    public boolean hasName;

    public String token;
    public String contactId;
    public String warningId;

    /**
     * This is the single shared instance; its public fields hold whatever was last written.
     */
    public static PapaSession INSTANCE = new PapaSession();

    /**
     * Hides the help screen's buttons. The help screen reads it; nothing in the papa screens sets
     * it, so the buttons show.
     */
    public static boolean helperButtonHidden;

    // Empty arguments keep the previously stored values
    public void updateFields(String newMobile, String newEmail, String newName, String newToken,
            String newContactId) {
        if (PatchProxy.proxy(
                new Object[]{newMobile, newEmail, newName, newToken, newContactId},
                this, changeQuickRedirect, false, 11532,
                new Class[]{String.class, String.class, String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }

        mobile = !TextUtils.isEmpty(newMobile) ? newMobile : mobile;
        email = !TextUtils.isEmpty(newEmail) ? newEmail : email;
        name = !TextUtils.isEmpty(newName) ? newName : name;

        token = !TextUtils.isEmpty(newToken) ? newToken : token;

        // These flags reflect only this call. For example, updateFields("m1", "", null, "t1", "")
        // sets mobile to m1 and token to t1, and keeps email, name and contactId. It still sets
        // hasMobileAndEmail and hasName to false.
        hasMobileAndEmail = (!TextUtils.isEmpty(newMobile) & !TextUtils.isEmpty(newEmail));
        hasName = !TextUtils.isEmpty(newName);

        contactId = !TextUtils.isEmpty(newContactId) ? newContactId : contactId;
    }

    public void setCredentials(String mobile, String id) {
        // This writes user and account, which are separate from the mobile field that updateFields
        // maintains.
        user = mobile;
        account = id;
    }
}
