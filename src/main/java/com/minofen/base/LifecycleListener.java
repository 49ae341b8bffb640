package com.minofen.base;

/**
 * 宿主（Activity/Fragment/Tab）生命周期的监听；ActivityBase 与 FragmentBase 逐个分发，
 * 实现者只需覆写关心的回调。onShow/onHide 表示所在页面被切到前台/后台。
 */
public interface LifecycleListener {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onRestart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    /** FragmentBase 分发的宿主回调，转到对应的生命周期方法 */
    default void onHostCreate() {
        onCreate();
    }

    default void onHostResume() {
        onResume();
    }

    default void onHostPause() {
        onPause();
    }

    default void onHostStop() {
        onStop();
    }

    default void onHostDestroy() {
        onDestroy();
    }

    /** Fragment 的视图已建好 */
    default void onHostViewReady() {
    }

    /** Fragment 开始加载数据 */
    default void onHostLoad() {
    }
}
