// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb.model;

/** One message of a feedback conversation. */
public class Reply {

    public final String content;
    public final long created_at;

    public Reply(String content) {
        this.content = content;
        this.created_at = System.currentTimeMillis();
    }
}
