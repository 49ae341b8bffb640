/*
 * Wraps an ActivityBase so helper code can start activities, show a title, read the activity's
 * intent and check backend result codes, showing a toast when a code is not 0. setTitle shows the
 * title, replaces the Holder counter and returns itself cast to T, so calls can be chained.
 */
package com.minofen.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.minofen.base.utils.ToastUtils;

/**
 * 帮助类，用于调用Activity的一些内部方法
 */
public class ActivityHelper<T> {
    protected ActivityBase activity;
    protected Context context;
    /**
     * Null until setTitle runs initHolder.
     */
    protected Holder holder;

    public ActivityHelper(ActivityBase activity) {
        this.activity = activity;
        // The ActivityBase is also used as the Context, so startActivity calls go through the same
        // activity.
        context = activity;
    }

    private void initHolder() {
        holder = new Holder();
    }

    protected void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    protected void startActivityClass(Class clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * 在标题栏显示文字（setTitle 经此显示标题）
     */
    public void showMessage(String message) {
       activity.showTitle(message);
    }

    protected boolean isReady() {
        return false;
    }

    /**
     * 检测后台结果,即成功检测，一般请在检测实体后使用
     */
    public boolean checkResult(int code, String message) {
        if (code == 0) {
            return true;
        }
        ToastUtils.showToastWithFallback(message);
        return false;
    }

    public boolean checkResultType(int code, String message, Class clazz, Object data) {
        // The loading indicator is hidden before the check, on success and on failure alike.
        activity.hideLoading();
        if (code == 0) {
            // Requires the exact class: an instance of a subclass of clazz gives false, because
            // equals is used rather than isInstance.
            return data != null && data.getClass().equals(clazz);
        }
        ToastUtils.showToastWithFallback(message);
        return false;
    }

    protected boolean isViewEmpty(TextView textView) {
        // Text made only of whitespace counts as empty, e.g. "  " trims to "" and gives true.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    protected Intent getIntent() {
        return activity.intent;
    }

    protected class Holder {
        public int count = 0;

        protected Holder() {
        }

    }

    /**
     * Shows the title in the title bar (showMessage), replaces holder with a fresh one at count 0, and
     * returns this cast to T for chaining.
     */
    public T setTitle(String title) {
        showMessage(title);
        initHolder();
        return (T) this;
    }
}
