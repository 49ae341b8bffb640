// Stand-in for the JPush SDK, which no registry serves. No push server is reached: nothing registers, so
// the registration id stays empty and no message arrives.
package cn.jpush.android.api;

/** A notification shown by the SDK. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
