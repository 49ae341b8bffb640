/*
 * Records one installed package's identity, version details and install time, all fixed by the
 * constructor, in a Serializable object with no getters.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import java.io.Serializable;

public class JsAppListResponse implements Serializable {

  private String packageName;
  private String versionName;
  private int versionCode;
  private long installTime;

  public JsAppListResponse(
      String packageName, String versionName, int versionCode, long installTime) {
    this.packageName = packageName;
    this.versionName = versionName;
    this.versionCode = versionCode;
    this.installTime = installTime;
  }
}
