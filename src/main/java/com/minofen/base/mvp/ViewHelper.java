/*
 * Page-side helpers bound to one ActivityBase, which also serves as the Context for starting
 * activities. They show messages through the activity and check return codes, where 0 means
 * success and any other code toasts returnMsg. They also read the activity's intent and keep a
 * State object that showMessageAndReset rebuilds.
 */
package com.minofen.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.minofen.base.utils.ToastUtils;

/**
 * 与View相关的工具类
 *
 */
public class ViewHelper<T> {
    protected ActivityBase activity;
    protected Context context;

    public ViewHelper(ActivityBase act) {
        this.activity = act;
        this.context = act;
    }


    public void showMessage(String msg) {
        activity.showTitle(msg);
    }


    /**
     * 打开一个Activity
     */
    public void openActivity(Class cls) {

        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 打开一个Activity
     */
    public void startActivity(Intent intent) {

        context.startActivity(intent);
    }


    /**
     * 显示消息后重置
     */
    @SuppressWarnings("unchecked")
    public T showMessageAndReset(String msg) {
        showMessage(msg);
        initState();
        // Returns this cast to T, so a subclass declared as ViewHelper<Itself> can chain calls.
        return (T) this;
    }


    /**
     * 检查返回值，错误时显示消息
     */
    public boolean checkResult(int returnCode, String returnMsg) {
        if (returnCode == 0) {
            return true;
        } else {
            ToastUtils.showToastWithFallback(returnMsg);
            return false;
        }
    }


    /**
     * 检查返回值与类型，错误时显示消息
     */
    public boolean checkResultType(int returnCode, String returnMsg, Class expectedClass, Object data) {
        // Hides the loading indicator before checking, on success and failure alike.
        activity.hideLoading();
        if (returnCode == 0) {
            // Null data fails. The class must match exactly, so a subclass of expectedClass
            // fails.
            return data != null && data.getClass().equals(expectedClass);
        } else {
            ToastUtils.showToastWithFallback(returnMsg);
            return false;
        }
    }

    /**
     * 获得intent
     */
    public Intent getIntent() {
        return activity.intent;
    }

    private void initState() {
        state = new State();
    }

    /**
     * Null until showMessageAndReset first runs initState.
     */
    protected State state;

    protected class State {

    }

    public boolean isEmpty(TextView textView) {
        // Whitespace-only text counts as empty.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    public boolean isHandled() {
        // Always false here; subclasses may override it.
        return false;
    }
}
