/*
 * Wraps a BaseActivity to give views helpers for navigation, status checks and message display,
 * where status 0 means success. checkResult and checkResultType share one rule: a non-zero status
 * shows its message through ToastUtil and returns false. The type parameter T is the concrete view
 * class, which withMessage returns so calls can be chained.
 */
package com.minofen.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.za.util.StringChecker;
import com.minofen.base.utils.ToastUtil;

/**
 * View视图操作
 */
public class MvpView<T> {
    protected BaseActivity activity;
    protected Context context;

    public MvpView(BaseActivity activity) {
        this.activity = activity;
        // context is the same object as activity, so both startActivity helpers launch from the
        // activity.
        this.context = activity;
    }

    public class Holder {
        public int value;

        protected Holder() {
            super();
        }

    }

    protected Holder holder;

    private void initHolder() {
        this.holder = new Holder();
    }

    protected void startActivityIntent(Intent intent) {
        context.startActivity(intent);
    }

    protected void startActivity(Class clz) {
        context.startActivity(new Intent(context, clz));
    }

    public void showToast(String msg) {
        // The message is passed to the activity's showTitle, not to ToastUtil.
        activity.showTitle(msg);
    }

    protected boolean shouldIntercept() {
        return false;
    }

    /**
     * 满足status=0，为正常返回 其他为异常
     *
     * @param status  0正常
     * @param message 异常提示消息
     */
    public boolean checkResult(int status, String message) {
        if (status == 0) {
            return true;
        } else {
            ToastUtil.showToastIfNotEmpty(message);
            return false;
        }
    }

    /**
     * @param returnStatus   返回状态码
     * @param message        返回的异常消息
     * @param targetDataType 数据类型
     * @param data           待验证数据
     */
    public boolean checkResultType(int returnStatus, String message, Class targetDataType, Object data) {
        // Progress is hidden before the status is checked, so it is hidden on both success and
        // failure.
        activity.hideProgress();
        if (returnStatus == 0) {
            // The class must match exactly: with status 0, a subclass of targetDataType or null
            // data still returns false.
            return data != null && data.getClass().equals(targetDataType);
        } else {
            ToastUtil.showToastIfNotEmpty(message);
            return false;
        }
    }


    protected boolean isNotEmpty(TextView view) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        return StringChecker.isNotEmpty(view.getText().toString().trim());
    }

    protected Intent getIntent() {
        return activity.intent;
    }

    public T withMessage(String message) {
        showToast(message);
        // Each call replaces holder with a new Holder whose value starts at 0.
        initHolder();
        // Unchecked cast, so T must be a type this view really is, or the caller fails when using
        // the result.
        return (T) this;
    }
}
