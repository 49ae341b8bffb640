// Stand-in for the Alibaba cloud push SDK, which no registry serves. No push server is reached, so no
// message arrives.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import java.util.Map;

/** The activity a vendor channel opens for a notification; it is told the notice's title and content. */
public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extMap);
}
