package com.minofen.appbasemodule.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The activity that hosts FragmentBase pages: {@link ActivityBase} under the names its fragments
 * and subclasses call. Subclasses give the service data manager through getServiceDataMgrAsObject
 * and take its callbacks through addCallbackObject / removeServiceCallback.
 */
public class BaseActivity extends ActivityBase {

    /** Shows the named fragment of the factory as the root page; called before super.onCreate. */
    protected void showFragment(IFragmentFactoryBase factory, String fragmentName, int layout,
                                boolean addToBackStack) {
        initActivity(factory, fragmentName, layout, addToBackStack);
    }

    public Object getServiceDataMgrAsObject() {
        return null;
    }

    public void addCallbackObject(Object callback) {
    }

    public void removeServiceCallback(Object callback) {
    }

    @Override
    public Object getServiceDataMgrObj() {
        return getServiceDataMgrAsObject();
    }

    @Override
    public void addServiceDataCallbackObj(Object callback) {
        addCallbackObject(callback);
    }

    @Override
    public void removeServiceDataCallback(Object callback) {
        removeServiceCallback(callback);
    }

    public Object getDataMgr() {
        return getServiceDataMgrAsObject();
    }

    /** A page that lives in this activity also takes the service data callbacks. */
    public void addFragment(Object fragment) {
        addCallbackObject(fragment);
    }

    public void removeFragment(Object fragment) {
        removeServiceCallback(fragment);
    }

    public boolean isTranslucentTitle() {
        return false;
    }

    public TextView getTitleView() {
        return titleTextView;
    }

    public void setAppLogPageContentData(String pagename, String contentData) {
        setPageContentData(pagename, contentData);
    }

    public void updateDefaultLogPage(String pagename) {
        addAppLogPage(pagename);
    }

    public void setStatusBarShowState(int state) {
        setNewStatusUIState(state);
    }

    public void setActionBarTitleWithColor(CharSequence title, int color) {
        setActionBarTitle(title, color);
    }

    public void setActionBarTitleRes(int drawableId) {
        setActionBarTitle(drawableId);
    }

    /** The shown page gets the key events first. */
    public void setKeyEventCallback(KeyEvent.Callback callback) {
        addKeyEventCallback(callback);
    }

    public void restoreDefaultActionBar() {
        removeActionBarPanel();
    }

    public void registerFragment(FragmentBase fragment) {
        setLastShowFragment(fragment);
    }

    /** The page no longer gets key events, and is no longer the one shown again on return. */
    public void unregisterFragment(FragmentBase fragment) {
        removeKeyEventCallback(fragment);
        if (lastShowFragment == fragment) {
            lastShowFragment = null;
        }
    }

    public boolean showProgress(Object tag, boolean show, boolean modal) {
        return showProgressDialog(tag, show, modal);
    }

    /** showProgress 的另一名称：以 tag 显示或收起进度 */
    public boolean hideWithListener(Object tag, boolean show, boolean modal) {
        return showProgress(tag, show, modal);
    }

    public boolean showProgressMessage(Object tag, boolean show, String message, boolean modal) {
        return showProgressDialog(tag, show, message, modal);
    }

    public int getStatusBarHeight() {
        return getStatusHeight();
    }
}
