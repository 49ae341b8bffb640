/*
 * Carries one request parameter, a contact count, which is fixed at construction and read back
 * through getCount.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class ContactListWebRequest implements Serializable {

  public ContactListWebRequest(int count) {
    this.count = count;
  }

  /** 需要返回的联系人的数量 */
  private int count;

  public int getCount() {
    return count;
  }
}
