package com.minofen.user.webview.jsbridge.bean.response;

/**
 * JS notify native
 */
public class JsThirdLoginBean {

    /**
     * Unlike the other beans here, this class is not Parcelable.
     */
    public String loginType;

}
