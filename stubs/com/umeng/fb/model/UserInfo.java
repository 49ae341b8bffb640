// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

/** The user's contact details sent with feedback. */
public class UserInfo {

    private Map<String, String> contact = new HashMap<>();

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
