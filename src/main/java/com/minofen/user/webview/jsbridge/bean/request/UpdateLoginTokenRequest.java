/*
 * Carries a replacement token string in a public field, null until assigned.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class UpdateLoginTokenRequest implements Serializable {
  /**
   * 更新后的token
   */
  public String token;
}
