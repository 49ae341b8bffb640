/*
 * A base screen that builds a shared root layout, with a title bar, a status bar placeholder and a
 * content frame, and then runs a fixed chain of setup hooks that subclasses override. onCreate
 * fires the registered LifecycleListeners and onPreInit, then runs initialize. initialize reads
 * the intent, creates the presenter, inflates the subclass layout into contentContainer, binds
 * views and runs the data and view hooks, either at once or, when delayInit is set, from onResume.
 * The loading overlay, the network-error overlay and the title bar are created lazily or looked up
 * once and kept in fields that the helper methods share. Every method first asks PatchProxy
 * whether a redirect handled the call, and returns early if it did.
 */
package com.minofen.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.minofen.base.R;
import com.minofen.base.LifecycleListener;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.views.StatusBarHolder;
import com.minofen.base.views.Titlebar;
import com.minofen.base.views.overlay.NetworkErrorView;
import com.minofen.base.views.overlay.WebRequestProgress;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * P is the presenter type that createPresenter returns, and it is stored in the public presenter
 * field.
 */
public abstract class ActivityBase<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Public, static and not final, so any code can reassign this key string.
     */
    public static String NEED_INIT_THIRD_LIBRARY_KEY = "NEED_INIT_THIRD_LIBRARY";
    /**
     * Static field that every PatchProxy.proxy call in this class passes; when the result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to this at the start of initialize; it is null if read before onCreate reaches that
     * point.
     */
    protected Context context;
    protected FrameLayout contentContainer;
    public JumperListener pageManager;
    /**
     * Filled by parseIntent during initialize, so it is null in onPreInit and in any code that
     * runs before it.
     */
    public Intent intent;
    /**
     * Null unless a subclass overrides one of the createPresenter, initPresenter or getPresenter
     * hooks.
     */
    public P presenter;
    /**
     * initialize checks this after initViews, so a subclass must set it before initViews returns,
     * for example in onPreInit or a field initializer.
     */
    public boolean delayInit = false;
    /**
     * Set only at the end of the immediate setup path in initialize; onResume reads it to decide
     * whether to call initData.
     */
    private boolean initDone = false;

    private Titlebar titlebar;
    private StatusBarHolder statusBarHolder;
    /**
     * Created on the first showLoading call and reused afterwards; hideLoading and onBackPressed
     * do nothing while it is null.
     */
    private WebRequestProgress webRequestProgress;
    /**
     * Created by showNetworkErrorView and set back to null by hideNetworkErrorView, so each show
     * after a hide builds a fresh view.
     */
    private NetworkErrorView networkErrorView;
    /**
     * A copy-on-write list, so each callback loop walks a snapshot; a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException, and the change takes
     * effect from the next event.
     */
    private final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 91, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Listeners get onCreate after super.onCreate but before onPreInit and the setup chain, so
        // they run before any content view exists; a listener added later misses this event.
        Iterator<LifecycleListener> it = lifecycleListeners.iterator();
        while (it.hasNext()) {
            LifecycleListener lifecycleListener = it.next();
            if (lifecycleListener != null) {
                lifecycleListener.onCreate();
            }
        }
        // onPreInit runs outside the try below, so an exception there is never caught and ends
        // onCreate.
        onPreInit();
        // In debug mode setup exceptions propagate and crash the screen. In other builds only the
        // message is logged, and the screen stays open with whatever part of the chain had
        // completed, possibly without a content view.
        if (AppEnv.debugMode) {
            initialize();
            return;
        }
        try {
            initialize();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    public final void addLifecycleListener(LifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 92, new Class[]{LifecycleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null listeners are ignored. Duplicates are not checked, so adding the same listener
        // twice delivers each event to it twice.
        if (listener != null) {
            lifecycleListeners.add(listener);
        }
    }

    public final void removeLifecycleListener(LifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 93, new Class[]{LifecycleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes only the first matching entry, so a listener added twice still gets events once
        // after one removal.
        lifecycleListeners.remove(listener);
    }

    /**
     * The order is fixed: orientation, context, presenter, intent, extras and params, the root
     * view, view binding, then the data and view hooks. Each later hook may rely on the fields
     * that the earlier steps set.
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lockOrientation();
        this.context = this;
        this.presenter = createPresenter();
        parseIntent();
        // The other screens' names for reading their extras and routes: each runs after intent is set.
        readExtras();
        readIntentExtras();
        initParams();
        initRouter();
        // The subclass layout is inflated here, so views found before this line do not exist yet,
        // and contentContainer is null before it.
        setContentView(createRootView());
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the inflated hierarchy.
        ButterKnife.bind(this);
        initViews();
        // With delayInit true, none of the steps below run here; onResume later calls only
        // initData, and the other hooks in this block are not called on that path.
        if (!this.delayInit) {
            initData();
            // Screens written with initView/loadData read their extras in initData and set up their
            // views after it, then load.
            initView();
            initAdapter();
            initListeners();
            initEvents();
            loadData();
            this.initDone = true;
        }
    }

    /**
     * An alias for showLoading; subclasses may override either method independently.
     */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Shows the loading overlay in contentContainer, creating it on first use.
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.webRequestProgress == null) {
                this.webRequestProgress = new WebRequestProgress(this);
                this.webRequestProgress.setParent(this.contentContainer);
            }
            ((ViewGroup) this.webRequestProgress.getParent()).removeView(this.webRequestProgress);
            this.webRequestProgress.setParent(this.contentContainer);
            this.webRequestProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96, new Class[0], Void.TYPE).isSupported && this.webRequestProgress != null) {
            this.webRequestProgress.hide();
        }
    }

    /**
     * Dismisses the loading overlay first, so a back press during a request does not leave it
     * attached to a page that is closing.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.webRequestProgress != null) {
            this.webRequestProgress.hide();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        Iterator<LifecycleListener> it = lifecycleListeners.iterator();
        while (it.hasNext()) {
            LifecycleListener lifecycleListener = it.next();
            if (lifecycleListener != null) {
                lifecycleListener.onStop();
            }
        }
    }

    @Override
    protected void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The analytics session is resumed before the delayed initData and before the listeners,
        // so any events they log fall inside the session.
        super.onResume();
        MobclickAgent.onResume(this);
        // With delayInit set, this call repeats on every resume for as long as initDone stays
        // false, and in the shown code only the immediate path in initialize sets it.
        if (this.delayInit && !this.initDone) {
            initData();
        }
        Iterator<LifecycleListener> it = lifecycleListeners.iterator();
        while (it.hasNext()) {
            LifecycleListener lifecycleListener = it.next();
            if (lifecycleListener != null) {
                lifecycleListener.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The analytics session is paused after super.onPause and before the listeners, the
        // reverse of onResume.
        MobclickAgent.onPause(this);
        Iterator<LifecycleListener> it = lifecycleListeners.iterator();
        while (it.hasNext()) {
            LifecycleListener lifecycleListener = it.next();
            if (lifecycleListener != null) {
                lifecycleListener.onPause();
            }
        }
    }

    /**
     * Subclasses that override this and skip super leave the intent field null.
     */
    protected void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.intent = getIntent();
    }

    /**
     * Builds the shared frame. The title bar and status bar holder start GONE, and the subclass
     * layout goes into content_container.
     */
    private View createRootView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the root is not attached here; setContentView in
        // initialize attaches it.
        View root = inflater.inflate(R.layout.activity_base, (ViewGroup) null);
        this.contentContainer = (FrameLayout) root.findViewById(R.id.content_container);
        this.titlebar = (Titlebar) root.findViewById(R.id.action_bar);
        this.titlebar.setVisibility(View.GONE);
        this.statusBarHolder = (StatusBarHolder) root.findViewById(R.id.status_bar);
        this.statusBarHolder.setVisibility(View.GONE);
        // With the default value of 0, no subclass layout is inflated and the content frame stays
        // empty. Any positive layout id is inflated straight into the container.
        if (getContentLayoutId() > 0) {
            inflater.inflate(getContentLayoutId(), this.contentContainer);
        }
        return root;
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // pageManager is cleared after super.onDestroy and before the listeners' onDestroy, so
        // listeners see it as null.
        this.pageManager = null;
        Iterator<LifecycleListener> it = lifecycleListeners.iterator();
        while (it.hasNext()) {
            LifecycleListener lifecycleListener = it.next();
            if (lifecycleListener != null) {
                lifecycleListener.onDestroy();
            }
        }
    }

    // The pages call setTitle as they call showTitle; the theme has no action bar, so the title
    // shows in this page's own title bar.
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // String.valueOf turns a null title into the text "null" in the title bar.
        showTitle(String.valueOf(title));
    }

    /**
     * Sets the title text. When the bar is GONE it also shows the bar and adds a back icon whose
     * tap calls goBack. The icon is added only when the bar was hidden, so repeated calls while it
     * is visible add no further icons.
     */
    public void showTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 104, new Class[]{String.class}, Void.TYPE).isSupported || this.titlebar == null) {
            return;
        }
        TextView tv = getTitleTextView();
        if (tv != null) {
            tv.setText(title);
        }
        // The value 8 is View.GONE.
        if (this.titlebar.getVisibility() == 8) {
            this.titlebar.setVisibility(View.VISIBLE);
            this.titlebar.addNavIconWithTag(getResources().getDrawable(R.drawable.back_icon), "__back__tag", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ActivityBase.this.goBack();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Same as showTitle, but uses the given drawable id for the back icon and passes colorResId as
     * is to setTextColor.
     */
    public void showTitleWithColor(String title, int NormalResId, int colorResId) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(NormalResId), new Integer(colorResId)}, this, changeQuickRedirect, false, 105, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || this.titlebar == null) {
            return;
        }
        TextView tv = getTitleTextView();
        if (tv != null) {
            tv.setText(title);
            tv.setTextColor(colorResId);
        }
        if (this.titlebar.getVisibility() == 8) {
            this.titlebar.setVisibility(View.VISIBLE);
            this.titlebar.addNavIconWithTag(getResources().getDrawable(NormalResId), "__back__tag", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ActivityBase.this.goBack();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }



    /**
     * Sends title-bar back taps through onBackPressed, so any subclass override of onBackPressed
     * applies to them as well.
     */
    public void goBack() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], Void.TYPE).isSupported) {
            onBackPressed();
        }
    }



    /**
     * There is no null check here, so calling this before initialize has built the root view
     * throws a NullPointerException; the same applies to hideTitleBar, showStatusBar and the
     * addTitle methods.
     */
    public void showTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107, new Class[0], Void.TYPE).isSupported) {
            this.titlebar.setVisibility(View.VISIBLE);
        }
    }


    public void hideTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108, new Class[0], Void.TYPE).isSupported) {
            this.titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null before the root view exists, and returns any replacement result that PatchProxy
     * supplies.
     */
    public TextView getTitleTextView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        if (this.titlebar != null) {
            return this.titlebar.getTitleView();
        }
        return null;
    }

    public void showStatusBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110, new Class[0], Void.TYPE).isSupported) {
            this.statusBarHolder.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Defaults to getLayoutId, so a subclass can override either method; a result of 0 or less
     * means no content layout.
     */
    public int getContentLayoutId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * The chain createPresenter, initPresenter, getPresenter ends in null by default. The
     * unchecked cast to P is not checked when it runs, so a presenter of the wrong type fails only
     * where it is used.
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) initPresenter();
    }

    protected BasePresenter initPresenter() {
        return getPresenter();
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Runs after the listeners' onCreate and before initialize, and outside the exception guard.
     */
    public void onPreInit() {
    }

    protected void readExtras() {
    }

    protected void readIntentExtras() {
    }

    protected void initParams() {
    }

    protected void initRouter() {
    }

    protected void initViews() {
    }

    /**
     * On the delayed path this is the only data hook that runs, and it runs from onResume.
     */
    protected void initData() {
    }

    protected void initView() {
    }

    protected void initAdapter() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    protected void loadData() {
    }


    /**
     * Shows the bar with a transparent background and moves it into contentContainer. It is added
     * last, so it draws over the content rather than above it.
     */
    public void makeTitleBarOverlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113, new Class[0], Void.TYPE).isSupported && this.titlebar != null) {
            this.titlebar.setVisibility(View.VISIBLE);
            this.titlebar.setBackground(getResources().getColor(R.color.transparent));
            ((ViewGroup) this.titlebar.getParent()).removeView(this.titlebar);
            this.contentContainer.addView(this.titlebar);
        }
    }

    /**
     * Calls addNavText with the same arguments as addTitleButton, so the two methods add the same
     * nav text.
     */
    public void addTitleTextButton(String text, int titleSize, View.OnClickListener mOnClickListener) {
        if (!PatchProxy.proxy(new Object[]{text, new Integer(titleSize), mOnClickListener}, this, changeQuickRedirect, false, 116, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            this.titlebar.addNavText(text, titleSize, mOnClickListener);
        }
    }

    /**
     * Returns the TextView the title bar creates, so the caller can change the menu text later.
     */
    public TextView addTitleText(String text, View.OnClickListener mOnClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, mOnClickListener}, this, changeQuickRedirect, false, 117, new Class[]{String.class, View.OnClickListener.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        return this.titlebar.addMenuText(text, mOnClickListener);
    }

    public void addTitleButton(String text, int titleSize, View.OnClickListener mOnClickListener) {
        if (!PatchProxy.proxy(new Object[]{text, new Integer(titleSize), mOnClickListener}, this, changeQuickRedirect, false, 119, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            this.titlebar.addNavText(text, titleSize, mOnClickListener);
        }
    }

    public void addTitleIcon(int resId, View.OnClickListener mOnClickListener) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId), mOnClickListener}, this, changeQuickRedirect, false, 120, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            this.titlebar.addMenuIcon(getResources().getDrawable(resId), mOnClickListener);
        }
    }

    public Titlebar getTitlebar() {
        return this.titlebar;
    }

    /**
     * The result goes to super first and then to the Tencent forwarding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 121, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            handleTencentResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from onKeyDown for the back key. The key still gets default handling afterwards, so
     * this hook cannot cancel the back action.
     */
    public void onBackKeyPressed() {
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key gets default handling. Back first triggers the onBackKeyPressed
        // hook.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 122, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        } else {
            onBackKeyPressed();
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request codes not in the listed set are ignored here. The matching ones are forwarded with a
     * null listener argument.
     */
    private void handleTencentResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 123, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Request codes used by the Tencent (QQ) SDK
            if (requestCode == 10103 || requestCode == 10104 || requestCode == 10105 || requestCode == 10106 || requestCode == 10107 || requestCode == 11101 || requestCode == 11103 || requestCode == 11104 || requestCode == 10100) {
                Tencent.onActivityResultData(requestCode, resultCode, data, null);
            }
        }
    }

    /**
     * super runs first, then the PermissionHelper singleton receives the same arguments along with
     * this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 124, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }



    /**
     * When there is no connection, shows the error overlay. A tap on it shows the loading overlay
     * for a fixed 1000 ms and calls listener with the error view. When the network is connected,
     * the overlay is hidden and dropped.
     */
    public void checkNetworkError(ViewGroup parent, final View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{parent, listener}, this, changeQuickRedirect, false, 125, new Class[]{ViewGroup.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            if (!NetworkUtils.isNetworkConnected()) {
                showNetworkErrorView(new ReloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReloadData() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135, new Class[0], Void.TYPE).isSupported) {
                            ActivityBase.this.showLoading();
                            // The hide is posted to the decor view, so the loading overlay
                            // disappears one second after the tap whatever the listener does.
                            ActivityBase.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136, new Class[0], Void.TYPE).isSupported) {
                                        ActivityBase.this.hideLoading();
                                    }
                                }
                            }, 1000);
                            // The listener receives the networkErrorView field as its view
                            // argument.
                            if (listener != null) {
                                listener.onClick(ActivityBase.this.networkErrorView);
                            }
                        }
                    }
                });
            } else {
                hideNetworkErrorView();
            }
        }
    }


    /**
     * Checks the network for the main content area by passing contentContainer as the parent.
     */
    public void checkContentNetwork(View.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 126, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            checkNetworkError(this.contentContainer, listener);
        }
    }


    /**
     * Each call sets a new click listener on the view, so the most recent ReloadListener replaces
     * any earlier one.
     */
    public void showNetworkErrorView(final ReloadListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 127, new Class[]{ReloadListener.class}, Void.TYPE).isSupported) {
            // The first call creates the view and attaches it to contentContainer; later calls
            // reuse it until hideNetworkErrorView clears the field.
            if (this.networkErrorView == null) {
                this.networkErrorView = new NetworkErrorView(this);
                this.networkErrorView.setParent(this.contentContainer);
            }
            this.networkErrorView.show();
            this.networkErrorView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 137, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onReloadData();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    public void hideNetworkErrorView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128, new Class[0], Void.TYPE).isSupported && this.networkErrorView != null) {
            this.networkErrorView.hide();
            // Clearing the field makes the next showNetworkErrorView build and attach a new view.
            this.networkErrorView = null;
        }
    }





    /**
     * Does nothing before the root view exists; expandTitleBar has the same guard.
     */
    public void collapseTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129, new Class[0], Void.TYPE).isSupported && this.titlebar != null) {
            this.titlebar.collapse();
        }
    }

    public void expandTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130, new Class[0], Void.TYPE).isSupported && this.titlebar != null) {
            this.titlebar.expand();
        }
    }

    /**
     * The decor view's animation and focus are cleared before the default finish runs.
     */
    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131, new Class[0], Void.TYPE).isSupported) {
            getWindow().getDecorView().clearAnimation();
            getWindow().getDecorView().clearFocus();
            super.finish();
        }
    }

    /**
     * On API 26 and 27 the portrait lock depends on shouldLockOrientation. On every other version
     * the screen is locked to portrait unconditionally.
     */
    private void lockOrientation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132, new Class[0], Void.TYPE).isSupported) {
            // On these two versions the platform throws when a translucent activity requests a
            // fixed orientation, so such screens can return false from shouldLockOrientation.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (shouldLockOrientation()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Consulted only on API 26 and 27. Returning false there leaves the orientation free on those
     * versions only.
     */
    public boolean shouldLockOrientation() {
        return true;
    }

    /**
     * Implemented by checkNetworkError's handler; showNetworkErrorView calls onReloadData when the
     * error overlay is tapped.
     */
    public interface ReloadListener {
        void onReloadData();
    }
}
