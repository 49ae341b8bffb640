/*
 * Base for screens with a ZAToolBar. onCreate inflates the layout from getLayoutId, installs the
 * toolbar as the support action bar with a navigation button that finishes the screen, and then
 * calls initViews. It also makes the layout root fit system windows and, from KitKat on, requests
 * a translucent status bar. Back presses pop the support fragment back stack before finishing, and
 * startIntent launches without asking for a result.
 */
package com.minofen.finance.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.finance.widget.toolbar.ZATitleBarView;
import com.minofen.finance.widget.toolbar.ZAToolBar;
import com.minofen.finance.zafsdk.R;

/**
 * 使用了ToolbarActivity就必须在布局文件中为ToolBar布局添加id
 */
public abstract class ToolbarActivity extends android.support.v7.app.AppCompatActivity implements IntentStarter {
    /**
     * Stays null when no R.id.toolBar view is found; setTitle and setTitleClickListener then throw
     * NullPointerException.
     */
    protected ZAToolBar toolBar;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onLeftBtnClick, because findViewById finds nothing until
        // then.
        setContentView(getLayoutId());
        onLeftBtnClick();
        // Runs after the toolbar lookup, so subclass setup can already use toolBar.
        initViews();

        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content frame is the inflated layout root, so system window
        // insets are applied to it as padding.
        View rootView = content.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setTitleClickListener(ZATitleBarView.OnTitleClickListener onTitleClickListener) {
        toolBar.getTitleBarView().setOnTitleClickListener(onTitleClickListener);
    }

    @Override
    public void setTitle(int titleId) {
        toolBar.getTitleBarView().setTitle(getString(titleId));
    }

    /**
     * 添加导航栏返回按钮处理方法
     */
    private void onLeftBtnClick() {
        toolBar = (ZAToolBar) findViewById(R.id.toolBar);
        if (toolBar != null) {
            toolBar.setContentInsetsRelative(0, 0);
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            getWindow().getDecorView().clearAnimation();
            // Back pops one stacked support fragment transaction if there is one, and closes the
            // screen otherwise; returning true consumes the key in both cases.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startIntent(Intent intent) {
        // A negative request code means onActivityResult is never called for this launch.
        launchForResult(intent, -1);
    }

}
