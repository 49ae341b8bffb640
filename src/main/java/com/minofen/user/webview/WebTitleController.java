/*
 * Lets a WebActivity's page script drive the native title bar, and reacts to the activity's
 * lifecycle through the WebViewBridgeAdapter callbacks. Each callback reaches the bar through
 * getEventHandler, which yields null when there is no activity, and the callbacks then do nothing.
 * Items are tracked by string tags: "__back__tag" for the left back item, "__service__tag" for a
 * right button and "__menu__tag" for the menu button. This lets a later reset or reload remove
 * exactly what an earlier call added. Taps on these items either route through AppRouter or
 * LoginManager, or run a named JavaScript function in the activity's web view.
 */
package com.minofen.user.webview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.Titlebar;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.webview.jsbridge.JsBridgeCore;
import com.minofen.user.webview.jsbridge.MenuListAdapter;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.user.webview.jsbridge.bean.common.JsBridgeResponse;
import com.minofen.user.webview.jsbridge.bean.response.JsResetNavigationBean;
import com.minofen.user.webview.jsbridge.bean.response.JsRightButtonBean;
import com.minofen.user.webview.jsbridge.bean.response.JsSetBackBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleBean;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleButtonBean;

import java.util.ArrayList;

public class WebTitleController extends WebViewBridgeAdapter {
    /**
     * Callbacks check this for null; the private click handlers that use it directly run only
     * through listeners installed after such a check.
     */
    private WebActivity activity;

    WebTitleController(WebActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onWebViewReady() {

        if (activity != null) activity.finish();
    }

    @Override
    public void onPause() {
        // Clears all right-side menu items when the page is paused, so buttons the page added are
        // gone until it sets them again.
        if (getEventHandler() != null) {
            getEventHandler().clearMenus();
        }
    }

    @Override
    public void onResume() {
        if (getEventHandler() != null) {
            View view = getEventHandler().findNavByTag("__back__tag");
            if (view != null) {
                // Rebinds the back item to the activity's own back handling, replacing any
                // listener that onSetBack installed from the page.
                view.setOnClickListener(v -> onBackClicked(v));
            }
        }
    }

    private void onBackClicked(View v) {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onProgress(WebView webView, int progress) {
        if (getEventHandler() != null) {
            getEventHandler().setProgress(progress);
        }
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            activity.showTitleBar();
        }

    }

    @Override
    public void onBackPressed() {
        if (activity != null) {
            activity.hideTitleBar();
        }
    }

    @Override
    public void onUrlChanged(String url) {
        if (getEventHandler() != null) {
            getEventHandler().getTitleView().setText(url);
        }
    }

    @Override
    public void onTitleBean(JsTitleBean titleBean) {
        Titlebar titlebar = getEventHandler();
        if (titleBean == null || titlebar == null) {
            return;
        }
        // Each color is applied on its own; an empty or unparsable value leaves that part of the
        // bar unchanged.
        Integer backgroundColor = parseColorOrNull(titleBean.backgroundColor);
        if (backgroundColor != null) titlebar.setBackground(backgroundColor);
        Integer fontColor = parseColorOrNull(titleBean.fontColor);
        if (fontColor != null) titlebar.getTitleView().setTextColor(fontColor);
        //navigation items
        ArrayList<View> navs = titlebar.getNavs();
        Integer returnButtonColor = parseColorOrNull(titleBean.returnButtonColor);
        // Without a valid return-button color, navigation and menu items keep their current
        // colors, even though the background and font colors above were already applied.
        if (returnButtonColor == null) return;
        int colorInt = returnButtonColor;
        for (int i = 0; i < navs.size(); i++) {
            if (navs.get(i) instanceof SimpleDraweeView) {
                SimpleDraweeView draweeView = (SimpleDraweeView) navs.get(i);
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the same drawable; image items are tinted, text items recolored,
                // and other view types skipped.
                DrawableCompat.setTint(draweeView.getDrawable().mutate(), colorInt);
            } else if (navs.get(i) instanceof TextView) {
                TextView textView = (TextView) navs.get(i);
                textView.setTextColor(colorInt);
            }
        }

        //menu items
        ArrayList<View> menus = titlebar.getMenus();
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) instanceof SimpleDraweeView) {
                SimpleDraweeView draweeView = (SimpleDraweeView) menus.get(i);
                DrawableCompat.setTint(draweeView.getDrawable().mutate(), colorInt);
            } else if (menus.get(i) instanceof TextView) {
                TextView textView = (TextView) menus.get(i);
                textView.setTextColor(colorInt);
            }
        }
    }

    @Override
    public void onReload() {
        if (getEventHandler() != null) {
            // Removes the back item on reload, so onSetBack returns false until a back item exists
            // again.
            getEventHandler().removeNavItem("__back__tag");
        }
    }

    @Override
    public void onResetNavigation(JsResetNavigationBean bean) {

        // Each name in the list resets one part on its own, e.g. ["titleText","rightMenu"]
        // restores the title text and removes the "__menu__tag" button but keeps any right button.
        ArrayList<String> resetArray = bean.resetArray;
        Titlebar titlebar = getEventHandler();
        if (resetArray == null || titlebar == null) {
            return;
        }

        //标题栏标题重置
        if (resetArray.contains("titleText")) {
            // A fixed default title text, not the page's own title.
            titlebar.getTitleView().setText("\u793a\u4f8b\u5e94\u7528");
        }

        //标题栏颜色重置
        if (resetArray.contains("titleColor")) {
            // Colors are reset through the bar's theme rather than through individual color
            // values.
            titlebar.applyTheme();
        }

        //右侧按钮重置
        if (resetArray.contains("rightButton")) {
            // Removes the right button added by onRightButton, whether text or icon, since both
            // use this tag.
            titlebar.removeMenuItem("__service__tag");
        }
        //标题栏右侧菜单重置
        if (resetArray.contains("rightMenu")) {
            titlebar.removeMenuItem("__menu__tag");
        }
        //标题栏左侧按钮重置
        if (resetArray.contains("leftBackButton")) {
            titlebar.removeNavItem("__back__tag");
        }
    }

    @Override
    public boolean onRightButton(final JsRightButtonBean bean) {
        Titlebar titlebar = getEventHandler();
        if (bean == null || titlebar == null || activity == null) return false;
        // Text takes precedence over icon: a non-empty buttonName is used even when buttonIcon is
        // a valid URL; the return value tells the caller whether a button was added.
        if (!TextUtils.isEmpty(bean.buttonName)) {
            titlebar.setMenuText(bean.buttonName, "__service__tag", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRightButton(bean);
                }
            });
            return true;
        } else if (StringUtils.isValidUrl(bean.buttonIcon)) {
            titlebar.addMenuUrl(bean.buttonIcon, "__service__tag", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRightButton(bean);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean onTitleButton(final JsTitleButtonBean bean) {
        Titlebar titlebar = getEventHandler();
        if (bean == null || titlebar == null || activity == null) return false;
        // Adds the icon from bean.menuIcon and reports true; the menu list itself is built from
        // the bean only when the icon is tapped.
        titlebar.addMenuUrl(bean.menuIcon, "__menu__tag", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuList(bean);
            }
        });
        return true;
    }

    @Override
    public boolean onSetBack(JsSetBackBean bean) {
        Titlebar titlebar = getEventHandler();
        if (bean == null || titlebar == null || activity == null) return false;
        View view = titlebar.findNavByTag("__back__tag");
        // Returns false when no back item exists, e.g. after onReload or a leftBackButton reset
        // removed it.
        if (view == null) return false;
        //function variable is empty
        if (StringUtils.isBlank(bean.listener)) {
            view.setOnClickListener(v -> onCloseClicked(v));
        } else { //execute inner js function
            view.setOnClickListener(v -> loadBackScript(bean, v));
        }
        return true;
    }

    private void onCloseClicked(View v) {
        activity.goBack();
    }

    private void loadBackScript(JsSetBackBean bean, View v) {
        String src = "javascript:" + bean.listener + "()";
        if (getWebView() != null) {
            getWebView().loadUrl(src);
        }
    }


    private void showMenuList(JsTitleButtonBean bean) {
        ArrayList<JsTitleButtonBean.MenuInfo> menuList = bean.menuList;
        ArrayList<WebViewMenuItemData> dataList = new ArrayList<>();
        // Copies each entry's name, click event and login flag, in order, into the item type that
        // MenuListAdapter consumes.
        for (int i = 0; i < menuList.size(); i++) {
            WebViewMenuItemData itemData = new WebViewMenuItemData();
            itemData.title = menuList.get(i).menuName;
            itemData.clickEvent = menuList.get(i).menuClickListener;
            itemData.needLogin = menuList.get(i).needLogin;
            dataList.add(itemData);
        }

        MenuListAdapter adapter = new MenuListAdapter(activity, activity.webView, dataList, view -> dismissMenuList(view));
        activity.showMenu(adapter);
    }

    private void dismissMenuList(View view) {
        // The cast makes Java pick the MenuListAdapter overload of showMenu when passing null.
        activity.showMenu((MenuListAdapter) null);
    }

    private void handleRightButton(JsRightButtonBean bean) {
        if (TextUtils.isEmpty(bean.buttonListener) || activity == null) return;

        if (bean.buttonListener.startsWith("zaapp://") || bean.buttonListener.startsWith("http") || bean.buttonListener.startsWith("https")) {
            // A needLogin of "1" sends the route through LoginManager; any other value, including
            // null, navigates directly.
            if ("1".equals(bean.needLogin)) {
                LoginManager.launchRoute(activity, bean.buttonListener, null, null);
            } else {
                AppRouter router = new AppRouter();
                router.navigate(activity, bean.buttonListener);
            }
        } else { //调用js回调
            // Reports status "1" to the page function named by buttonListener through the bridge's
            // common callback path.
            JsBridgeResponse data = new JsBridgeResponse();
            data.completeCallback = bean.buttonListener;
            data.status = "1";
            JsBridgeCore.callBack(activity.webView, data, true);
        }
    }

    /**
     * The single place that turns a missing activity into a null title bar; callbacks test this
     * result before touching the bar.
     */
    private Titlebar getEventHandler() {
        return activity == null ? null : activity.getTitlebar();
    }

    /**
     * Returns null for null, empty or unparsable input so callers can skip that color, e.g.
     * "#FF0000" yields opaque red while "#12" throws inside parseColor and yields null.
     */
    private static Integer parseColorOrNull(String color) {
        if (TextUtils.isEmpty(color)) return null;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private WebView getWebView() {
        return activity == null ? null : activity.webView;
    }

}
