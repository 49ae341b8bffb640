// Stand-in for the Tencent XG push SDK, which no registry serves. No push server is reached: nothing
// registers, so there is no token and no message arrives.
package com.tencent.android.tpush;

/** A notification that was shown. */
public class XGPushShowedResult {

    private String title;
    private String content;
    private String customContent;
    private String activity;
    private int notificationId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotifactionId() {
        return notificationId;
    }
}
