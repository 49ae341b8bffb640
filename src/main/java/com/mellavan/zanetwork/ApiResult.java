/*
 * Carries the outcome of one network call: success flag, code, status, message, retryable flag and
 * an untyped data payload. Fields start at failure values: code 400, status -1 and retryable true.
 */
package com.mellavan.zanetwork;

public class ApiResult {
    private boolean success = false;
    private int code = 400;
    private String message = "";
    private int status = -1;
    private boolean retryable = true;

    /**
     * The error text is read from resources at construction, so AppEnv.init must run before any
     * ApiResult is created; otherwise getContext() is null and this line throws.
     */
    private String errorMessage = AppEnv.INSTANCE.getContext().getResources().getString(R.string.network_operation_failed);

    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }
}
