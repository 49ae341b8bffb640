/*
 * Abstract base screen that builds its layout, toolbar and views in a fixed order and then makes
 * the status bar translucent. It gives subclasses shared helpers for titles, navigation, toasts
 * and typed view lookup. Subclasses supply the layout id and initView. The toolbar found under
 * R.id.toolBar is kept in mToolBar, which the title methods rely on. The back key pops the
 * fragment back stack before it closes the activity.
 */
package com.minofen.finance.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.minofen.finance.R;
import com.minofen.finance.widget.toolbar.ZATitleBarView;
import com.minofen.finance.widget.toolbar.ZAToolBar;

public abstract class BaseFragmentActivity extends AppCompatActivity implements IBaseActivity
{

    protected ZAToolBar mToolBar;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and initView look up views in it, and initView
        // runs last so subclasses can already use mToolBar.
        setContentView(getLayoutResId());
        initToolbar();
        initView();

        // The first child of the content frame is the subclass layout root; fitsSystemWindows pads
        // it clear of the status bar that is made translucent just below.
        View mChildView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            mChildView.setFitsSystemWindows(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initToolbar()
    {
        // This is null when the layout has no R.id.toolBar view; then no action bar is set, and
        // the title methods below would throw NullPointerException.
        mToolBar = (ZAToolBar) findViewById(R.id.toolBar);
        if (mToolBar != null)
        {
            mToolBar.setContentInsetsRelative(0, 0);
            setSupportActionBar(mToolBar);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The toolbar's navigation button simply closes this activity.
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(int resTitle)
    {
        mToolBar.getTitleBarView().setTitle(getString(resTitle));
    }

    public void setTitle(String title)
    {
        mToolBar.getTitleBarView().setTitle(title);
    }

    public void setOnTitleClickListener(ZATitleBarView.OnTitleClickListener onTitleClickListener)
    {
        mToolBar.getTitleBarView().setOnTitleClickListener(onTitleClickListener);
    }

    @SuppressWarnings("unchecked")
    protected final <E extends View> E getView(int id)
    {
        try {
            // The cast is unchecked, so a wrong type shows up as a ClassCastException where the
            // caller assigns the result, not inside this method.
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handle = false;
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            getWindow().getDecorView().clearAnimation();// 清理界面动画

            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            {// 表示后退栈中已经没有Fragment
                finish();
            } else
            {
                getSupportFragmentManager().popBackStackImmediate();
            }

            // Returning true marks the back key as consumed, so the default handling does not also
            // finish the activity.
            handle = true;
        } else
        {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    public void jumpActivity(Intent intent)
    {
        // A request code of -1 starts the activity without expecting a result in onActivityResult.
        jumpActivityForResult(intent, -1);
    }

    @Override
    public void jumpActivityForResult(Intent intent, int requestCode)
    {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jumpActivity(Class<?> className)
    {
        jumpActivityForResult(className, -1);
    }

    @Override
    public void jumpActivityForResult(Class<?> className, int requestCode)
    {
        jumpActivityForResult(new Intent(getApplicationContext(), className), requestCode);
    }

    @Override
    public void showToast(int resId)
    {
        showToast(getResources().getString(resId));
    }

    @Override
    public void showToast(String message)
    {
        final Toast toast = Toast.makeText(this, message, 1000);
        toast.show();

        // The toast is cancelled after 1000 ms by a Handler bound to the calling thread's Looper,
        // so this must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                toast.cancel();
            }
        }, 1000);
    }

    @Override
    public void finishActivity()
    {
        finish();
    }
}
