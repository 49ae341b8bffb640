// Stand-in for the QQ open SDK (tauth/connect/open), which no registry serves. There is no QQ app to sign
// in or share through: each sign-in and share answers "cancelled" on the main thread, and a user-info
// request without a session answers with an error.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
