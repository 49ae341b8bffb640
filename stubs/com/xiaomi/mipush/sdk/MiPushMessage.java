// Stand-in for the Xiaomi push SDK, which no registry serves. No push server is reached: nothing registers,
// so there is no registration id and no message arrives.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

/** A pushed message. */
public class MiPushMessage {

    private String content;
    private final Map<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "content=" + content + ", extra=" + extra;
    }
}
