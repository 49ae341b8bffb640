// Stand-in for the Alibaba cloud push SDK, which no registry serves. No push server is reached, so no
// message arrives.
package com.alibaba.sdk.android.push.notification;

/** A message passed through to the app. */
public class CPushMessage {

    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
