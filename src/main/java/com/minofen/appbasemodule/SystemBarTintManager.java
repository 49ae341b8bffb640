package com.minofen.appbasemodule;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 透明状态栏下的着色：在窗口顶部（及底部导航栏处）放一块与系统栏等高的 View，以它的背景为系统栏着色。
 */
public class SystemBarTintManager {

    private final Activity activity;
    private View statusBarTintView;
    private View navBarTintView;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
        Window win = activity.getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) win.getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBarHeight("status_bar_height"));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** 底部导航栏着色块，系统没有导航栏高度时不加 */
    public void setNavigationBarTintEnabled(boolean enabled) {
        int height = getBarHeight("navigation_bar_height");
        if (navBarTintView == null && enabled && height > 0) {
            navBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.BOTTOM;
            navBarTintView.setLayoutParams(params);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(navBarTintView);
        }
        if (navBarTintView != null) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** 0 表示清除着色 */
    public void setStatusBarTintResource(int res) {
        if (res == 0) {
            statusBarTintView.setBackground(null);
        } else {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        statusBarTintView.setBackground(drawable);
    }

    /** 重新按当前的开关与状态栏高度布置着色块 */
    public void updateStatusBarTintView() {
        ViewGroup.LayoutParams params = statusBarTintView.getLayoutParams();
        params.height = getBarHeight("status_bar_height");
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(statusBarTintEnabled ? View.VISIBLE : View.GONE);
    }

    private int getBarHeight(String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
