package com.minofen.base.manager;

/**
 * 页面跳转的结果回调：打开的页面通过 UrlRouter 按 uri 取回后，调用 onSuccess 或 onCancel。
 */
public class RouterResultCallback extends JumperListener {
}
