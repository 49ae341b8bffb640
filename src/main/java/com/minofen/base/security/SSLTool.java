/*
 * Holds key and parameter strings in one shared instance created when the class loads.
 * genSecretKey stores its argument in qValue and clears encKey, and getSSLP reads qValue to decide
 * whether pSource is cleared before it is returned.
 */
package com.minofen.base.security;

import com.minofen.base.utils.LogUtils;

public class SSLTool {

  private static SSLTool instance = new SSLTool();
  private String pSource = "";
  private String encKey = "";
  private String qValue = "-1";

  public SSLTool() {
    pSource = "";
    LogUtils.debug("SSLTool-init=>" + pSource);
  }

  public static SSLTool getInstance() {
    return instance;
  }

  public String genSecretKey(String q) {
    qValue = q;
    encKey = "";
    return encKey;
  }

  public String getEnKey() {
    return encKey;
  }

  public void setqValue(String qValue) {
    this.qValue = qValue;
  }

  public String getSSLP() {
    if ("-1".equals(qValue)) {
      pSource = "";
    }
    return pSource;
  }

  /**
   * Returns "-1" whatever setqValue or genSecretKey stored; getSSLP reads the field instead.
   */
  public String getQValue() {
    //return just  "-1";
    return "-1";
  }
}
