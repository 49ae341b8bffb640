// Stand-in for the JPush SDK, which no registry serves. No push server is reached: nothing registers, so
// the registration id stays empty and no message arrives.
package cn.jpush.android.api;

/** The answer to an SDK command. */
public class CmdMessage {
}
