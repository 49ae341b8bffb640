// Stand-in for the Xiaomi push SDK, which no registry serves. No push server is reached: nothing registers,
// so there is no registration id and no message arrives.
package com.xiaomi.mipush.sdk;

/** The answer to a command such as registering. */
public class MiPushCommandMessage {
}
