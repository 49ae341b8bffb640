/*
 * Wraps one timeout for a collection-status query; it reads as 0 when unset.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class PelreRexCollecttionStatusQueryWebRequest implements Serializable {
  private int timeout;

  public int getTimeout() {
    return timeout;
  }
}
