/*
 * Base fragment that keeps action-bar, status-bar, title, panel and progress settings in fields
 * and forwards them to its host BaseActivity. Most setters store the value always but call the
 * host only while activityCreated is true, which onAttach clears and onActivityCreated sets.
 * onActivityCreated then pushes the stored values through applyDefaultActionBar, filling in a
 * default background and title. onResume and onHiddenChanged re-apply these settings so a fragment
 * that becomes visible takes back the shared action bar and key events, while hiding or detaching
 * restores the host's default bar. It also reports page start and end to analytics, shows result
 * messages through the host with a toast fallback, and delays progress display until its view has
 * a width.
 */
package com.minofen.appbasemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.minofen.appbasemodule.AppLog;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.widget.MyToast;

import com.dalnevel.android.tracking.FragmentTracker;

/**
 * Common fragment base class. Includes common functions that fragments need.
 */
@SuppressWarnings("deprecation")
public class FragmentBase extends Fragment implements KeyEvent.Callback {
    /**
     * -1 means no layout was set, in which case onCreateView defers to the superclass.
     */
    protected int layoutid = -1;

    /**
     * One static count is shared by all subclasses. Each instance keeps the count from its own
     * construction as its fragment tag.
     */
    static int instanceCount = 0;
    private final String fragmentTag;
    /**
     * Remembers the requested progress state so onResume, unhiding and the first layout can show
     * it again.
     */
    boolean progressShowing = false;
    boolean progressModal = false;

    protected String getAppLogPageName() {
        return pageName;
    }

    /**
     * For example pageName "home" and item "tab" give "home#tab"; an empty item name gives
     * pageName alone.
     */
    protected String composeChildPageName(String itemName) {
        if (StringUtils.isEmpty(itemName)) {
            return pageName;
        }
        return pageName + "#" + itemName;
    }

    protected void notifyFragmentWorkFinish() {
        // Does nothing unless setFragmentWorkFinishListener supplied a listener; the listener gets
        // the stored request id and result bundle.
        if (workFinishListener != null) {
            workFinishListener.onFrgamentWorkFinish(requestId, resultData);
        }
    }

    public FragmentBase() {
        instanceCount++;
        // The count is never decremented, so the first instance gets "1", the next "2", and so on.
        fragmentTag = "" + instanceCount;
    }

    /**
     * -1 until set; applyDefaultActionBar forwards whatever value is stored.
     */
    int statusBarShowState = -1;
    /**
     * Fully opaque by default; only re-applied when a custom background was set.
     */
    int actionBarAlpha = 255;
    boolean actionBarOverlay = false;
    boolean actionBarShown = true;
    /**
     * When true, onActivityCreated applies none of the stored bar settings and onResume does not
     * restore the default bar.
     */
    public boolean dontSetDefaultActionBar = false;
    /**
     * -1 means no color was chosen, so unhiding shows the title without a color.
     */
    int titleColor = -1;
    /**
     * -1 means the title comes from the title field.
     */
    int titleResId = -1;
    Drawable actionBarBackground;
    Drawable statusBarDrawable;
    CharSequence title;
    BaseActivity activityHost;
    // This data is orignal data that the fragment's caller send to it.
    Bundle originalData;
    /**
     * Created with the fragment; subclasses fill it through getFragmentResultData before
     * notifyFragmentWorkFinish hands it to the listener.
     */
    Bundle resultData = new Bundle();
    ActionBarPanel.BasePanelAdapter rightPanelAdapter;
    ActionBarPanel.BasePanelAdapter.onItemClickListener panelClickListener;
    int requestId;// used with workFinishListener, when this fragment's work is finished, the listener will be notified if not null

    FragmentWorkFinishListener workFinishListener;
    ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    String childItemName;

    public void onNewIntent(Intent intent) {
    }

    public void goToUrl(String url) {
    }

    protected void setAppLogPageContentData(String pagename, String contentData) {
        // Uses getActivity when onAttach has not yet stored the host.
        if (activityHost == null) {
            activityHost = (BaseActivity)getActivity();
        }
        activityHost.setAppLogPageContentData(pagename, contentData);
    }

    protected void updateDefaultLogPageForActivity(String defaultPageName) {
        // Needs activityHost, which onAttach sets.
        activityHost.updateDefaultLogPage(defaultPageName);
    }

    protected void sendPageStartLog(String snapshot, String srcClassName) {
    }

    protected void sendPageItemClickLog(String srcClassName) {
    }

    protected void sendPageStartLog() {
        sendPageStartLog(null, null);
    }

    protected Toast toast = null;

    public interface FragmentWorkFinishListener {
        public void onFrgamentWorkFinish(int requestId, Bundle resultData);
    }


    public void setOriginalData(Bundle data) {
        originalData = data;
    }
    /**
     * The bundle becomes the original data, and the id is passed back to the listener together
     * with the result bundle.
     */
    public void setFragmentWorkFinishListener(int requestId, Bundle data, FragmentWorkFinishListener listener) {
        setOriginalData(data);
        this.requestId = requestId;
        workFinishListener = listener;
    }
    protected Bundle getFragmentOrignalData() {
        return originalData;
    }
    protected Bundle getFragmentResultData() {
        return resultData;
    }
    public String getFragmentTag() {
        return fragmentTag;
    }
    public void setLayout(int layout) {
        this.layoutid = layout;
    }
    public int getLayout() {
        return layoutid;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // A layout set with setLayout is inflated without attaching it to the container.
        if (layoutid == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.debug("onActivityCreated this = " + this);
        // Must be set before applyDefaultActionBar, because it and the setters it calls skip the
        // host while the flag is false.
        activityCreated = true;
        applyDefaultActionBar();
        FragmentTracker.getInstance().onFragmentActivityCreated(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void setStatusBarDrawable(Drawable drawable) {
        statusBarDrawable = drawable;
        if (activityCreated) {
            activityHost.setStatusBarDrawable(drawable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order: overlay, background, status-bar drawable, title, status-bar state, visibility, then
     * panels. When none is set, one default drawable serves both bars, and alpha is re-applied
     * only for a custom background.
     */
    private void applyDefaultActionBar() {
        if (activityCreated) {
            if (!dontSetDefaultActionBar) {
                setActionBarOverlay(actionBarOverlay);
                Drawable defaultDrawable =
                        getResources().getDrawable(com.minofen.appbasemodule.R.drawable.default_actionbar_background);
                if (actionBarBackground == null) {
                    actionBarBackground = defaultDrawable;
                    setActionBarBackground(actionBarBackground);
                } else
                {
                    setActionBarBackground(actionBarBackground);
                    setActionBarAlpha(actionBarAlpha);
                }

                if (statusBarDrawable == null) {
                    statusBarDrawable = defaultDrawable;
                }

                setStatusBarDrawable(statusBarDrawable);
                // Title precedence: resource id, then stored text, then the activity's title.
                if (titleResId != -1) {
                    setActionBarTitle(titleResId);
                } else {
                    if (StringUtils.isEmpty(title)) {
                        title = getActivity().getTitle();
                    }
                    setActionBarTitle(title);
                }
                setStatusBarShowState(statusBarShowState);
                showActionBar(actionBarShown);
                if (leftPanelAdapter != null || rightPanelAdapter != null) {
                    activityHost.setActionBarPanel(leftPanelAdapter, rightPanelAdapter,
                            panelClickListener);
                }
            }
        }
    }

    protected void setStatusBarShowState(int state) {
        // Returns without storing the state when detached.
        if (getActivity() == null) {
            return;
        }
        this.statusBarShowState = state;
        activityHost.setStatusBarShowState(state);
        if (activityCreated) {
            // Keeps a hidden action bar hidden after the host changes the status bar.
            if (!actionBarShown) {
                activityHost.showActionBar(false);
            }
            // state 2 shows the status bar without a drawable
            if (state == 2) {
                activityHost.setStatusBarDrawable(null);

            } else {
                setStatusBarDrawable(statusBarDrawable);
            }
        }
    }

    public void setActionBarTitle(int title) {
        // getString needs the fragment to be attached.
        CharSequence st = getString(title);
        setActionBarTitle(st);
    }

    public void setActionBarTitleColor(int color) {
        // Keeps the current title text and changes only its color.
        setActionBarTitle(title, color);
    }

    public void setActionBarTitle(int title, int color) {
        CharSequence st = getString(title);
        setActionBarTitle(st, color);
    }

    public void setActionBarTitle(CharSequence title) {
        if (getActivity() == null) {
            return;
        }
        titleResId = -1;
        this.title = title;
        // Clears any earlier color so unhiding shows the plain title.
        titleColor = -1;
        if (activityCreated && this.activityHost != null) {
            activityHost.setActionBarTitle(title);
        }
    }

    public void setActionBarTitle(CharSequence title, int color) {
        titleResId = -1;
        this.title = title;
        titleColor = color;
        if (activityCreated && this.activityHost != null) {

            activityHost.setActionBarTitleWithColor(title, color);
        }
    }

    public Drawable getActionBarDrawable() {
        return actionBarBackground;
    }

    boolean activityCreated = false;

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug("this " + this + " onResume = ");
        // Shows progress that was requested while the fragment was not visible.
        if (progressShowing) {
            showProgress(true, progressModal);
        }

        activityHost.setKeyEventCallback(this);
        setActionBarOverlay(actionBarOverlay);
        // Either adapter alone is enough to install the panels; otherwise the host's default bar
        // returns unless dontSetDefaultActionBar is set.
        if (leftPanelAdapter != null || rightPanelAdapter != null) {
            activityHost.setActionBarPanel(leftPanelAdapter, rightPanelAdapter,
                    panelClickListener);
        } else {
            if (!dontSetDefaultActionBar) {
                activityHost.restoreDefaultActionBar();
            }
        }

        // Page start is keyed by the simple class name, matching the page end sent from onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());

        FragmentTracker.getInstance().onFragmentResumed(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, isHiddenChangedCalled reports whether onHiddenChanged has run since the last
        // pause.
        hiddenChanged = false;
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        FragmentTracker.getInstance().onFragmentPaused(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showActionBar(boolean show) {
        actionBarShown = show;
        if (activityCreated) {
            activityHost.showActionBar(show);
        }
    }

    /**
     * Either adapter may be null; the panels are stored and re-installed on resume and on
     * unhiding.
     */
    public void setActionBarPanel(ActionBarPanel.BasePanelAdapter left_pannel_adapter,
                                  ActionBarPanel.BasePanelAdapter right_pannel_adapter,
                                  ActionBarPanel.BasePanelAdapter.onItemClickListener clickListener) {
        this.leftPanelAdapter = left_pannel_adapter;
        this.rightPanelAdapter = right_pannel_adapter;
        this.panelClickListener = clickListener;

        if (activityCreated) {
            activityHost.setActionBarPanel(leftPanelAdapter, rightPanelAdapter,
                    panelClickListener);
        }
    }

    public void setActionBarBackground(Drawable actionBarBackground) {
        // Null becomes a fully transparent black drawable, so after this call the stored
        // background is never null.
        if (actionBarBackground == null) {
            Drawable d = new ColorDrawable(Color.BLACK);
            d.setAlpha(0);
            actionBarBackground = d;

        }
        this.actionBarBackground = actionBarBackground;

        if (activityCreated) {
            activityHost.setActionBarBackground(this.actionBarBackground);
        }
    }

    public void setActionBarAlpha(int alpha) {
        this.actionBarAlpha = alpha;

        if (activityCreated) {
            activityHost.setActionBarAlpha(this.actionBarAlpha);
        }
    }

    public void setActionBarOverlay(boolean overlay) {
        actionBarOverlay = overlay;
        if (activityCreated) {
            activityHost.setActionBarOverlay(overlay);
        }
    }

    /**
     * True until the first pause.
     */
    boolean hiddenChanged = true;

    public boolean isHiddenChangedCalled() {
        return hiddenChanged;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.debug("this " + this + " hidden = " + hidden);

        hiddenChanged = true;

        // Records the change but applies nothing without a host and an attached activity.
        if (activityHost == null || getActivity() == null) {
            return;
        }

        showActionBar(actionBarShown);

        if (hidden) {
            // Unregister when fragment is hidden
            activityHost.unregisterFragment(this);
            // recover default actionbar visually
            activityHost.restoreDefaultActionBar();
            showProgress(false);
        } else {
            if (progressShowing) {
                showProgress(true, progressModal);
            }

            setActionBarOverlay(actionBarOverlay);

            setStatusBarShowState(statusBarShowState);
            // setStatusBarDrawable overwrites the cleared drawable that state 2 set, so the
            // drawable is cleared again afterwards.
            if (statusBarDrawable != null) {
                setStatusBarDrawable(statusBarDrawable);
                if (statusBarShowState == 2) {
                    activityHost.setStatusBarDrawable(null);
                }
            }


            // Register if not
            activityHost.registerFragment(this);
            // Takes back key events, which another fragment may have claimed.
            activityHost.setKeyEventCallback(this);

            if (leftPanelAdapter != null || rightPanelAdapter != null) {
                activityHost.setActionBarPanel(leftPanelAdapter, rightPanelAdapter,
                        panelClickListener);
            } else {
                activityHost.restoreDefaultActionBar();
            }

            if (actionBarBackground != null) {
                activityHost.setActionBarBackground(actionBarBackground);
                activityHost.setActionBarAlpha(actionBarAlpha);
            }

            AppLog.debug("title = " + title + " title drawable = " + titleResId);
            // Stored text wins over a resource id when both are present.
            if (!StringUtils.isEmpty(title)) {
                if (titleColor == -1) {
                    activityHost.setActionBarTitle(title);
                } else {
                    activityHost.setActionBarTitleWithColor(title, titleColor);
                }

            } else if (titleResId != -1) {
                activityHost.setActionBarTitleRes(titleResId);
            }
        }
    }
    protected void onBackPressed() {
    }

    protected void startDownloadImage(String url, Object extData,
            ImageManager.ImageDownloadCallback callback) {
        activityHost.startDownloadImage(url, extData, callback);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    protected void showResultInfo(String info) {
        showResultMessage(info, false);
    }

    public void showResultMessage(String info, boolean forceShow) {
        // Empty messages and detached fragments show nothing. Any exception from the host call,
        // including a host that is not a BaseActivity, falls back to a toast kept in the toast
        // field.
        if (getActivity() != null && !StringUtils.isEmpty(info)) {
            try {
                ((BaseActivity)getActivity()).showResultMessage(info, forceShow);
            } catch (Exception e) {
                toast = MyToast.makeText(getActivity(),
                        info);
                toast.show();
            }
        }
    }
    public void showResultInfo(int infoRes) {
        if (getActivity() != null) {
            // Detached fragments show nothing, because getResources needs the activity.
            CharSequence info = getResources().getString(infoRes);
            showResultMessage(info.toString(), false);
        }
    }

    protected void forceShowResultInfo(String info) {
        if (getActivity() != null) {
            showResultMessage(info, true);
        }
    }
    protected void showProgress(boolean show) {
        showProgress(show, false);
    }

    protected void showProgress(boolean show, String message) {
        showProgress(show, message, false);
    }

    /**
     * A show request reaches the host only when the fragment is visible, laid out and its activity
     * is created; otherwise it is replayed later by the layout listener, onResume or unhiding. A
     * hide always reaches the host, and the modal flag is cleared only when the host returns true.
     */
    protected void showProgress(boolean show, boolean modal) {
        progressShowing = show;
        if (show) {
            progressModal = modal;
            if (isVisible() && isViewLaidOut() && activityCreated) {
                activityHost.showProgress(this, show, modal);
            }
        } else {
            if (activityHost.showProgress(this, false, modal)) {
                progressModal = false;
            }
        }
    }

    protected void showProgress(boolean show, String message, boolean modal) {
        progressShowing = show;
        // The modal flag is updated only when the call reaches the host.
        if ((isVisible() || isViewLaidOut()) && activityCreated) {
            activityHost.showProgressMessage(this, show, message, modal);
            progressModal = modal;
        }
    }

    private boolean isViewLaidOut() {
        // Laid out here means the view exists and has a positive width.
        return getView() != null && getView().getWidth() > 0;
    }

    /**
     * get status bar height
     */
    public int getStatusHeight() {
        return activityHost.getStatusBarHeight();
    }

    protected void setLogPageChildItemName(String itemName) {
        childItemName = itemName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLog.debug("this " + this + " = onAttach ");
        // Reset so setters stay local until onActivityCreated, even when the fragment is attached
        // again.
        activityCreated = false;

        activityHost = (BaseActivity)getActivity();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.debug("this " + this + " = onDetach ");
        // Detaching releases key events and the action bar, as hiding does.
        activityHost.unregisterFragment(this);
        activityHost.restoreDefaultActionBar();
    }
    String pageName;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets progress requested before the first layout appear once the view has a size.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }


    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            if (v.getWidth() > 0) {
                // Do something once known width and height
                v.removeOnLayoutChangeListener(layoutChangeListener);
                if (progressShowing) {
                    showProgress(true, progressModal);
                }
            }
        }
    };
}
