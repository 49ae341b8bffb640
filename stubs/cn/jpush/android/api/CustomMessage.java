// Stand-in for the JPush SDK, which no registry serves. No push server is reached: nothing registers, so
// the registration id stays empty and no message arrives.
package cn.jpush.android.api;

/** A message passed through to the app. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
