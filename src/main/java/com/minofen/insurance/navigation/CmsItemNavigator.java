package com.minofen.insurance.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

/**
 * Opens what a CMS item or a link points to, through {@link JumpManager}:
 * {@code CmsItemNavigator.with(context).from(fragment).param(key, value).open(target, needLogin).start()}.
 * The target is a link (an app link "zaapp://..." or a web page) or a CMS item; the fragment is
 * the screen that asks for the login when the page needs one.
 */
public class CmsItemNavigator {

    private final Context context;
    private ZAFragmentBase fragment;
    private final Bundle params = new Bundle();
    private Object target;
    private boolean needLogin;
    private boolean checkLogin;
    private boolean animated;

    private CmsItemNavigator(Context context) {
        this.context = context;
    }

    public static CmsItemNavigator with(Context context) {
        return new CmsItemNavigator(context);
    }

    /**
     * The screen that opens the target; only the app's fragments can ask for the login.
     */
    public CmsItemNavigator from(Object fragment) {
        if (fragment instanceof ZAFragmentBase) {
            this.fragment = (ZAFragmentBase) fragment;
        }
        return this;
    }

    public CmsItemNavigator param(String key, String value) {
        params.putString(key, value);
        return this;
    }

    /**
     * With true, the page is opened only for a logged-in user, whatever the target says.
     */
    public CmsItemNavigator setCheckLogin(boolean checkLogin) {
        this.checkLogin = checkLogin;
        return this;
    }

    /**
     * With true, the opened page slides in.
     */
    public CmsItemNavigator setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public CmsItemNavigator open(Object target, boolean needLogin) {
        this.target = target;
        this.needLogin = needLogin;
        return this;
    }

    /**
     * Opens the target. An app link goes to its screen (after the login when it needs one), a web
     * page to the web view, a CMS item to the page of its link.
     */
    public void start() {
        if (context == null || target == null) {
            return;
        }
        boolean login = needLogin || checkLogin;
        JumpManager jumpManager = JumpManager.getInstance(context).setFragment(fragment);
        for (String key : params.keySet()) {
            jumpManager.putExtra(key, params.getString(key));
        }
        if (target instanceof CMS.CMSItem && !checkLogin) {
            jumpManager.jump(target);
        } else if (target instanceof CMS.CMSItem) {
            CMS.CMSItem item = (CMS.CMSItem) target;
            open(jumpManager, item.getGoToUrl(), true);
        } else if (target instanceof com.minofen.user.cms.CMSItem) {
            com.minofen.user.cms.CMSItem item = (com.minofen.user.cms.CMSItem) target;
            open(jumpManager, item.getGoToUrl(), "1".equals(item.getIsNeedLogin()) || login);
        } else {
            open(jumpManager, String.valueOf(target), login);
        }
        jumpManager.commit();
        if (animated && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    private static void open(JumpManager jumpManager, String url, boolean needLogin) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (JumpManager.isDefaultSchema(url)) {
            jumpManager.goToUrlInsideCMS(url, needLogin);
        } else {
            jumpManager.jump(url);
        }
    }

    /**
     * The intent that opens the screen of an app link, with the link's parameters as extras.
     */
    public static Intent intentFor(String url) {
        return new JumpManager().parseIntentFromUrl(url);
    }
}
