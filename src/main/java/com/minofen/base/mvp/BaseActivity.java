/*
 * Base class for screens that builds a shared layout and drives a fixed setup sequence for
 * subclasses. onCreate calls initActivity, which creates the presenter and reads the intent, then
 * inflates activity_base with a hidden titlebar and a FrameLayout into which the subclass layout
 * goes. After that it binds views with ButterKnife, calls initView, and calls initData right away
 * unless lazyLoad is set. It also provides a progress overlay, a network-error overlay and
 * titlebar helpers that all attach to contentContainer. Lifecycle callbacks are forwarded to Umeng
 * analytics, the PermissionRequester and, for activity results, the Tencent SDK.
 */
package com.minofen.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.minofen.base.R;
import com.minofen.base.ScreenStateMonitor;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.PermissionRequester;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.Titlebar;
import com.minofen.base.views.overlay.NetworkErrorView;
import com.minofen.base.views.overlay.WebRequestProgress;

import java.lang.reflect.Field;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public P presenter;
    /**
     * Read inside onCreate, so a subclass must set it before super.onCreate runs, for example in a
     * field initializer.
     */
    public boolean lazyLoad = false;
    public Intent intent;
    protected FrameLayout contentContainer;
    protected Context context;
    /**
     * Cleared in onDestroy so that the callback does not outlive the activity.
     */
    public JumpCallback managerHolder;
    /**
     * Set only on the non-lazy path in initActivity; with lazyLoad it stays false, so onResume
     * calls initData on every resume.
     */
    private boolean loaded = false;
    private Titlebar titlebar;
    private PermissionRequester permissionHelper;
    private WebRequestProgress progressView;
    private NetworkErrorView networkErrorView;
    private ScreenStateMonitor lifecycleHelper;

    /**
     * The root is inflated without a parent because setContentView attaches it; a getLayoutId() of
     * 0 or less leaves the container empty.
     */
    private View buildContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.activity_base, null);

        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        titlebar = (Titlebar) rootView.findViewById(R.id.action_bar);
        titlebar.setVisibility(View.GONE);
        if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), contentContainer);
        }
        return rootView;
    }

    // Forwards results of the Tencent SDK's share and login requests back to the SDK.
    private void dispatchTencentResult(int requestCode, int resultCode, Intent data) {
        if (  requestCode == 10103
                || requestCode == 10104
                || requestCode == 10105
                || requestCode == 10106
                || requestCode == 10107
                || requestCode == 11101
                || requestCode == 11103
                || requestCode == 11104
                || requestCode == 10100) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);

        }
    }

    /**
     * The order matters: the presenter and intent are ready before any view exists,
     * ButterKnife.bind needs the content view already set, and initView runs before initData.
     */
    private void initActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        permissionHelper = new PermissionRequester(this);
        context = this;
        presenter = createPresenter();
        initIntent();
        setContentView(buildContentView());
        ButterKnife.bind(this);
        initLifecycleHelper();

        initView();
        if (!lazyLoad) {
            initData();
            loaded = true;
        }
    }

    /**
     * The listener does nothing. The monitor is stopped in finish() or onDestroy().
     */
    private void initLifecycleHelper() {
        lifecycleHelper = new ScreenStateMonitor(context);
        lifecycleHelper.startListening(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    public TextView addTitleText(String text, View.OnClickListener clickListener) {
        return titlebar.addMenuText(text, clickListener);
    }

    public void addTitleIcon(int resId, View.OnClickListener clickListener) {
        titlebar.addMenuIcon(getResources().getDrawable(resId), clickListener);
    }

    public void showNetworkError(final View.OnClickListener listener) {
        showNetworkError(contentContainer, listener);
    }

    /**
     * Shows the overlay only while offline and hides it once connected. The view is created once
     * and keeps the first parentView it was given, so later calls with another parent reuse that
     * original parent.
     */
    public void showNetworkError(ViewGroup parentView, final View.OnClickListener listener) {
        if (!NetworkUtils.isNetworkConnected()) {
            if (networkErrorView == null) {
                networkErrorView = new NetworkErrorView(this);
                networkErrorView.setParent(parentView);
                networkErrorView.show();
            } else if (networkErrorView.getVisibility() != View.VISIBLE) {
                networkErrorView.show();
            }
            // Hides any progress overlay a second after the error appears.
            networkErrorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            }, 1000);
            // A tap shows progress and then passes the error view itself to the caller's listener;
            // each call replaces the previous listener.
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    if (listener != null) {
                        listener.onClick(networkErrorView);
                    }
                }
            });
        } else {
            if (networkErrorView != null) {
                networkErrorView.hide();
            }
        }
    }

    /**
     * Unlike showNetworkError, this shows the overlay whatever the connectivity and does not show
     * progress on tap.
     */
    public void showNetworkErrorWithRetry(final RetryListener listener) {
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(this);
            networkErrorView.setParent(contentContainer);
            networkErrorView.show();
        } else if (networkErrorView.getVisibility() != View.VISIBLE) {
            networkErrorView.show();
        }

        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public void showTitle(String title) {
        if (titlebar != null) {
            TextView titlebarTextView = getTitleView();
            if (titlebarTextView != null) {
                titlebarTextView.setText(title);
            }
            // The back icon is installed only when the bar goes from GONE to visible, so repeated
            // calls update only the text.
            if (titlebar.getVisibility() == View.GONE) {
                titlebar.setVisibility(View.VISIBLE);
                titlebar.setNavIcon(getResources().getDrawable(R.drawable.back_icon), "__back__tag", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
            }
        }
    }

    public void addTitleButton(String buttonText, int gravity, View.OnClickListener listener) {
        titlebar.addNavText(buttonText, gravity, listener);
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit, leaving the other window flags untouched.
     */
    public void setFullScreen(boolean isFull) {
        if (isFull) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(wlp);

        } else {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(wlp);
        }
    }

    public void addTitleAction(String menuText, View.OnClickListener listener) {
        titlebar.addMenuText(menuText, listener);
    }

    /**
     * Any exception, such as a null parent, is printed and swallowed, so calling this never
     * throws.
     */
    public void showProgress() {
        try {
            if (progressView == null) {
                progressView = new WebRequestProgress(this);
                progressView.setParent(contentContainer);
            }
            ((ViewGroup) progressView.getParent()).removeView(progressView);
            progressView.setParent(contentContainer);
            progressView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The monitor is stopped here and also in onDestroy; nulling the field makes stopListening run
     * at most once.
     */
    @Override
    public void finish() {
        getWindow().getDecorView().clearAnimation();
        getWindow().getDecorView().clearFocus();
        if (lifecycleHelper != null) {
            lifecycleHelper.stopListening();
            lifecycleHelper = null;
        }
        super.finish();
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.hide();
        }
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initIntent() {
        intent = getIntent();
    }

    protected abstract void initView();

    protected abstract void initData();

    public void onBackClick() {
        this.onBackPressed();
    }

    public void showTitlebar() {
        titlebar.setVisibility(View.VISIBLE);
    }

    public void hideTitlebar() {
        titlebar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchTencentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Hides the progress overlay before normal back handling, which may finish the activity.
        if (progressView != null) {
            progressView.hide();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In debug builds setup errors crash; otherwise they are only logged and the activity
        // continues partly initialized, possibly with null views.
        if (AppUtil.debug) {
            initActivity();
        } else {
            try {
                initActivity();
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.stopListening();
            lifecycleHelper = null;
        }
        managerHolder = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME calls the onHomeKey hook, shows a toast and returns false; every other key gets the
        // default handling.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            onHomeKey();
            Toast.makeText(getApplicationContext(), "HOME 键已被禁用...", Toast.LENGTH_SHORT).show();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (lazyLoad && !loaded) {
            initData();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public TextView getTitleView() {
        return titlebar != null ? titlebar.getTitleView() : null;
    }

    /**
     * Moving the bar into the FrameLayout as its last child makes it overlay the content with a
     * transparent background.
     */
    public void moveTitlebarToContent() {
        if (titlebar != null) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.setBackground(getResources().getColor(R.color.transparent));
            ((ViewGroup) titlebar.getParent()).removeView(titlebar);
            contentContainer.addView(titlebar);
        }
    }

    public Titlebar getTitlebar() {
        return titlebar;
    }

    protected void onHomeKey() {
    }

    /**
     * Creates the requester lazily if initActivity has not assigned it.
     */
    public PermissionRequester getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        return permissionHelper;
    }

    /**
     * frame.top is 0 before layout or in full screen. The fallback reads the framework dimen id by
     * reflection and returns 0 if any of the caught exceptions occurs.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = frame.top;

        if (statusHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusHeight = getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    public void hideNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.hide();
        }
    }

    public interface RetryListener {
        public void onRetry();
    }

    public void clearTitlebarButtons() {
        if (titlebar != null) {
            titlebar.clearNavs();
        }
    }

    public void clearTitlebarRight() {
        if (titlebar != null) {
            titlebar.clearMenus();
        }
    }
}
