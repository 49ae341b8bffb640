/*
 * Base activity that either hosts a root fragment built by a supplied factory or, when
 * root-fragment support is off, inflates its own base layout and routes later setContentView calls
 * into it. onCreate settles the status bar mode, makes the status bar translucent or transparent,
 * measures the status bar height and then builds two title bars: one in the layout, and one
 * inflated separately and shown as its own window in overlay mode, attached on start and detached
 * on stop. Shared state also covers a progress spinner counted by caller tags, page names kept for
 * logging, key callbacks asked newest first, and a helper that applies one background drawable and
 * alpha to the title bars. initActivity must run before this class's onCreate when root-fragment
 * support is on, or onCreate throws.
 */
package com.minofen.appbasemodule.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.R;
import com.minofen.appbasemodule.SystemBarTintManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.widget.MyToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the fragment back-stack listener in onCreate, but only on the root-fragment
 * path.
 */
public class ActivityBase extends FragmentActivity implements
        android.support.v4.app.FragmentManager.OnBackStackChangedListener {

    /**
     * Static, so one value is shared by every instance in the process.
     */
    static boolean updatePrompted = false;
    Drawable actionBarDrawable;
    Drawable statusBarDrawable;
    ViewGroup customActionBarRootView;
    View customActionBarView;
    View customOverlayActionBarRootView;
    View customOverlayActionBarView;
    View defaultCustomActionBarView;
    TextView titleTextView;
    ImageView titleImage;
    /**
     * Set by setActivityFullScreen; showActionBar, setNewStatusUIState and setStatusBarDrawable
     * each branch on it.
     */
    protected boolean isFullScreen = false;
    SystemBarTintManager tintManager;
    /**
     * Null until the end of onCreate, so the setters that use it check for null first.
     */
    FadingActionBarHelper fadingActionBarHelper;
    /**
     * Status bar height in pixels, filled in onCreate by getStatusHeight and read through
     * getActivityBaseViewPaddingTop.
     */
    int statusHeight = 0;
    /**
     * Set to true just before the layout listener calls requestLayout itself, so the layout pass
     * that follows is skipped and not taken as a move from outside.
     */
    boolean customActionBarLayoutChangedRequestBySelf;
    /**
     * Stays -1 until the first outside layout pass records the title bar's top edge on screen;
     * later passes are compared with it.
     */
    int customActionBarDefaultTopPostionOnScreen;
    int customActionBarDefaultHeight;
    /**
     * Title bar height in pixels from the action_bar_height dimen, without any status bar padding.
     */
    int spaceRawHeight;
    /**
     * Tracks whether the overlay title view is attached to the WindowManager, so it is never added
     * twice and never removed while it is not attached.
     */
    boolean isOverlayAddToWindow = false;
    /**
     * Kept in registration order, oldest first; the key handlers walk it from the end.
     */
    List<KeyEvent.Callback> keyEventCallbacks = new ArrayList<KeyEvent.Callback>();
    /**
     * Status bar modes. UNDEFINED is resolved in onCreate. FALSE leaves the status bar as it is.
     * NORMAL makes it translucent and pads the title bar by the status height. OVERLAY makes it
     * translucent and adds no padding, so content runs under it.
     */
    public static final int SUPPORT_NEWUI_UNDEFINED = -1;
    public static final int SUPPORT_NEWUI_FALSE = 0;
    public static final int SUPPORT_NEWUI_STATUSBAR_NORMAL = 1;
    public static final int SUPPORT_NEWUI_STATUSBAR_OVERLAY = 2;

    ImageView progressBar;
    ViewGroup progressBarViewGroup;
    ImageManager imgDownloadMgr;
    /**
     * Group id from ImageManager.nextId; each download from this activity is tagged with it, and
     * onDestroy drops the whole group.
     */
    int imageDownloadGroupID;
    FragmentBase rootFragment;
    IFragmentFactoryBase zaFactory;
    String rootFragmentID;
    /**
     * Stays -1 until initActivity supplies the layout passed to the fragment factory.
     */
    int rootLayoutID = -1;
    /**
     * Passed to the factory; when true, onBackStackChanged finishes the activity once the back
     * stack becomes empty.
     */
    boolean addTobackStack = false;
    /**
     * The fragment told it is visible again after each onResume.
     */
    FragmentBase lastShowFragment;
    Handler mHandler = new Handler();
    ViewGroup actionBarLeftPanel = null;
    ViewGroup actionBarRightPanel = null;
    /**
     * Adapters that last filled the left and right panels; kept so their click listener stays
     * attached.
     */
    ActionBarPanel.BasePanelAdapter actionBarLeftPanelAdapter;
    ActionBarPanel.BasePanelAdapter actionBarRightPanelAdapter;
    /**
     * When true, the title is shown by the separate overlay window and the in-layout spacer is
     * hidden.
     */
    boolean isActionBarOverlay = false;
    /**
     * Last value given to showActionBar; setActionBarOverlay(false) reads it to decide whether to
     * show the spacer again.
     */
    boolean isActionBarShown = true;
    // progress的显示
    List<Object> requestShowProgressObjList = new ArrayList<Object>();

    /**
     * Each name appears at most once, and the most recently added name is last.
     */
    List<String> appLogPages = new ArrayList<String>();

    /**
     * Page content keyed by page name; removeAppLogPage removes the entry along with the page.
     */
    Map<String, String> pageContentMap = new HashMap<String, String>();

    /**
     * Removing before adding moves an existing name to the end instead of adding a copy: [A, B]
     * plus A gives [B, A]. Empty names are ignored.
     */
    public void addAppLogPage(String pagename) {
        ZALog.d("add app log page name = " + pagename);
        if (!Utils.isEmpty(pagename)) {
            appLogPages.remove(pagename);
            appLogPages.add(pagename);
        }
    }

    /**
     * Unlike add and remove, the name is not checked for empty here.
     */
    public void setPageContentData(String pagename, String contentData) {
        pageContentMap.put(pagename, contentData);
    }

    public String getPageContentData(String pagename) {
        return pageContentMap.get(pagename);
    }

    /**
     * Empty names are ignored; otherwise both the list entry and any stored content go.
     */
    public void removeAppLogPage(String pagename) {
        ZALog.d("remove app log page name = " + pagename);
        if (!Utils.isEmpty(pagename)) {
            appLogPages.remove(pagename);
            pageContentMap.remove(pagename);
        }
    }

    /**
     * Must be called before this class's onCreate: onCreate only replaces an UNDEFINED mode, so
     * the OVERLAY mode set here is kept.
     */
    protected void setActivityFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isFullScreen = true;
        supportNewStatusUI = SUPPORT_NEWUI_STATUSBAR_OVERLAY;
    }

    /**
     * Passes addToBackStack as false to the four-argument form, which also sets the factory.
     */
    protected void initActivity(IFragmentFactoryBase factory,
                                String rootFragmentName, int rootLayoutID) {
        zaFactory = factory;
        initActivity(factory, rootFragmentName, rootLayoutID, false);
    }

    /**
     * Stores the values onCreate reads to build the root fragment, so it must run before this
     * class's onCreate.
     */
    protected void initActivity(IFragmentFactoryBase factory,
                                String rootFragmentID, int rootLayoutID, boolean addToBackStack) {
        zaFactory = factory;
        this.rootFragmentID = rootFragmentID;
        this.rootLayoutID = rootLayoutID;
        this.addTobackStack = addToBackStack;
    }

    /**
     * True selects the fragment path. False makes onCreate inflate activity_base and makes each
     * setContentView overload add to it instead of replacing it. Must be set before onCreate.
     */
    boolean supportRootFragment = true;

    protected void supportRootFragment(boolean suportFragment) {
        supportRootFragment = suportFragment;
    }

    /**
     * Mode from the SUPPORT_NEWUI constants. It starts UNDEFINED and is resolved in onCreate
     * unless set earlier.
     */
    int supportNewStatusUI = SUPPORT_NEWUI_UNDEFINED;

    /**
     * Does nothing on systems without the newer status bar support, and UNDEFINED is mapped to
     * NORMAL. It resizes the title root but leaves the window flags alone. With a 144 px bar and a
     * 72 px status height, NORMAL gives a height of 216 and OVERLAY gives 144.
     */
    public void setNewStatusUIState(int state) {
        if (Utils.isSystemSupportNewStatusBar()) {
            supportNewStatusUI = state != SUPPORT_NEWUI_UNDEFINED ? state
                    : SUPPORT_NEWUI_STATUSBAR_NORMAL;
            if (supportNewStatusUI() && !isFullScreen
                    && customActionBarRootView != null) {
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) customActionBarRootView
                        .getLayoutParams();
                lp1.height = spaceRawHeight + getActivityBaseViewPaddingTop();
                customActionBarRootView.requestLayout();
            }
        }
    }

    /**
     * True only on supporting systems and in the NORMAL or OVERLAY mode; FALSE and UNDEFINED both
     * give false.
     */
    public boolean supportNewStatusUI() {
        return Utils.isSystemSupportNewStatusBar()
                && (supportNewStatusUI == SUPPORT_NEWUI_STATUSBAR_NORMAL || supportNewStatusUI == SUPPORT_NEWUI_STATUSBAR_OVERLAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Error, not an exception, is thrown when the fragment path is on but initActivity
        // never supplied a root id.
        if (Utils.isEmpty(rootFragmentID) && supportRootFragment) {
            throw new Error(
                    "don't u forget to set root fragment for this activity?");
        }
        ZALog.d("ZAActivityBase onCreate " + isActivityInited());
        isOverlayAddToWindow = false;
        imgDownloadMgr = ImageManager.getInstance();
        imageDownloadGroupID = imgDownloadMgr.nextId();
        //initialize the root view
        if (supportRootFragment) {
            // An unset mode becomes NORMAL where the system supports it and FALSE elsewhere; a
            // mode set earlier, for example by setActivityFullScreen, is kept.
            if (supportNewStatusUI == SUPPORT_NEWUI_UNDEFINED) {
                if (Utils.isSystemSupportNewStatusBar()) {
                    supportNewStatusUI = SUPPORT_NEWUI_STATUSBAR_NORMAL;
                } else {
                    supportNewStatusUI = 0;
                }
            }
            // Runs before any content view exists, because the no-title request inside it can only
            // succeed before the decor view is installed.
            setTranslucentStatus();
            // Removes any fragments the manager restored after super.onCreate, so the factory
            // starts from an empty manager.
            clearFragments();
            rootFragment = zaFactory.createFragment(rootFragmentID,
                    rootLayoutID);
            // Hands the new root fragment and the back-stack choice to the factory.
            zaFactory.initActivity(this, rootFragment, addTobackStack);
            addAppLogPage(rootFragment.getAppLogPageName());

            // Paired with the removal in onDestroy.
            getSupportFragmentManager().addOnBackStackChangedListener(this);
        } else {
            // On this path an unset mode becomes FALSE even on systems that support translucency,
            // so the status bar only changes if a mode was set before onCreate.
            if (supportNewStatusUI == SUPPORT_NEWUI_UNDEFINED) {
                supportNewStatusUI = 0;
            }
            setTranslucentStatus();
            // Calls super directly because this class's overload would try to inflate into
            // activity_base, which does not exist yet.
            super.setContentView(R.layout.activity_base);
        }
        // Measured after the window features are requested, because it installs the decor view,
        // and before the bar layout, because getActivityBaseViewPaddingTop reads statusHeight.
        statusHeight = getStatusHeight();
        // Looks up overlay_space in the content, so the content view must already be in place.
        initTitleBarLayout();
        showActionBar(true);
        // Created after the title views exist, because its constructor applies the green
        // background to them straight away.
        fadingActionBarHelper = new FadingActionBarHelper(getActionBar(),
                getResources().getDrawable(R.color.action_bar_green));
        ZALog.d("ZAActivityBase onCreate finish " + isActivityInited());
    }

    /**
     * Needs activity_base in the view tree and throws an Error when it is missing.
     */
    protected void setActivityBaseBackground(Drawable drawable) {
        ViewGroup rootView = (ViewGroup) findViewById(R.id.activity_base);
        if (rootView != null) {
            rootView.setBackgroundDrawable(drawable);
        } else {
            throw new Error("u must set contentview after onCreate");
        }
    }

    /**
     * On the non-fragment path the layout is inflated as extra children of activity_base instead
     * of replacing the content. Before onCreate installs activity_base, this throws an Error.
     */
    @Override
    public void setContentView(int layoutResID) {
        ZALog.d("harish", "setContentView = " + layoutResID + " this = " + this);
        if (supportRootFragment) {
            super.setContentView(layoutResID);
        } else {
            ViewGroup rootView = (ViewGroup) findViewById(R.id.activity_base);
            if (rootView != null) {
                LayoutInflater inflater = getLayoutInflater();
                inflater.inflate(layoutResID, rootView);
            } else {
                throw new Error("u must set contentview after onCreate");
            }
        }
    }

    /**
     * On the non-fragment path the view is wrapped in MATCH_PARENT params on both axes and added
     * to activity_base.
     */
    @Override
    public void setContentView(View view) {
        if (supportRootFragment) {
            super.setContentView(view);
        } else {
            setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * On the non-fragment path the view is added to activity_base and nothing is replaced.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (supportRootFragment) {
            super.setContentView(view, params);
        } else {
            ViewGroup rootView = (ViewGroup) findViewById(R.id.activity_base);
            if (rootView != null) {
                rootView.addView(view, params);
            } else {
                throw new Error("u must set contentview after onCreate");
            }
        }
    }

    /**
     * peekDecorView stays null until the decor view has been created, so this tells whether window
     * features can still be requested.
     */
    public boolean isActivityInited() {
        return getWindow().peekDecorView() != null;
    }

    /**
     * Uses one transaction per fragment and skips null list entries. executePendingTransactions
     * then runs them all at once, so the removals are done before the factory adds the new root.
     */
    private void clearFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() != 0) {
            ZALog.d("ZAActivityBase clearFragments");
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Works in two stages, both only when a translucent mode is on. First, while no decor exists
     * yet, it asks for no title unless the translucent flag or the feature is already set. Second,
     * once per activity, it sets the translucent flag and sets up the tint manager.
     */
    private void setTranslucentStatus() {
        ZALog.d("setTranslucentStatus supportNewStatusUI() = "
                + supportNewStatusUI() + " " + supportNewStatusUI);
        // requestWindowFeature fails once content has been set, which is why the decor view is
        // checked first.
        if (supportNewStatusUI() && !isActivityInited()) {
            if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0
                    && !getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // A non-null tintManager marks this stage as done, so a second call leaves the window
        // alone.
        if (supportNewStatusUI() && tintManager == null) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(0);
            tintManager.setNavigationBarTintEnabled(true);

            // From Lollipop on, the translucent flag is swapped for a transparent status bar that
            // the window draws itself. Layout flags let content extend under the bar while keeping
            // its layout stable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZALog.d("onConfigurationChanged");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the handler, so it runs after onResume has returned and the fragment gets its
        // visible callback once resume is complete.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (lastShowFragment != null) {
                    lastShowFragment.onHiddenChanged(false);
                }
            }
        });
    }

    /**
     * Every event is passed to super unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (MotionEvent.ACTION_UP == action) {
        }
        return super.dispatchTouchEvent(ev);
    }

    public FragmentBase getRootFragment() {
        return rootFragment;
    }

    /**
     * Showing clears the top margin of activity_base on the fragment path with a translucent mode,
     * or when full screen. Hiding in NORMAL mode keeps a margin equal to the status height, for
     * example 72 px, so content stays below the status bar; OVERLAY uses 0.
     */
    public void showActionBar(boolean show) {
        ZALog.d("show action bar = " + show);
        isActionBarShown = show;
        // customActionBarRootView is looked up by the same id, so once initialised both refer to
        // one view.
        View spaceView = findViewById(R.id.overlay_space);
        if (show) {
            if (spaceView != null) {
                spaceView.setVisibility(View.VISIBLE);
            }
            if (customOverlayActionBarRootView != null) {
                customOverlayActionBarRootView.setVisibility(View.VISIBLE);
            }
            if (customActionBarRootView != null) {
                customActionBarRootView.setVisibility(View.VISIBLE);
            }
            if ((supportRootFragment && supportNewStatusUI()) || isFullScreen) {
                ViewGroup rootView = (ViewGroup) findViewById(R.id.activity_base);
                if (rootView != null) {
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rootView
                            .getLayoutParams();
                    lp2.topMargin = 0;
                    rootView.requestLayout();
                }
            }
        } else {
            if (spaceView != null) {
                spaceView.setVisibility(View.GONE);
            }
            if (customOverlayActionBarRootView != null) {
                customOverlayActionBarRootView.setVisibility(View.GONE);
            }
            if (customActionBarRootView != null) {
                customActionBarRootView.setVisibility(View.GONE);
            }
            // The margin only changes on the fragment path with a translucent mode and not full
            // screen; otherwise hiding leaves it as it was.
            if (supportRootFragment && supportNewStatusUI() && !isFullScreen) {
                ViewGroup rootView = (ViewGroup) findViewById(R.id.activity_base);
                if (rootView != null) {
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rootView
                            .getLayoutParams();
                    if (supportNewStatusUI == SUPPORT_NEWUI_STATUSBAR_NORMAL) {
                        lp2.topMargin = getActivityBaseViewPaddingTop();
                    } else {
                        lp2.topMargin = 0;
                    }
                    rootView.requestLayout();
                }
            }
        }
        updateCustomActionBarView();
    }


    /**
     * When the platform action bar exists, it is stripped of home, title and background and
     * hidden; the custom title views then take its place.
     */
    private void initTitleBarLayout() {
        ActionBar actionbar = getActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setDisplayShowCustomEnabled(true);
            actionbar.setTitle("");
            actionbar.setBackgroundDrawable(null);
            getActionBar().hide();

        }
        initMyActionBarCustomView();
    }

    /**
     * Uses the top of the visible display frame. When that is 0, it reads status_bar_height from
     * the platform's internal dimen class by reflection and turns it into pixels. Any failure is
     * printed and leaves 0. The field is also written as a side effect.
     */
    public int getStatusHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        if (statusHeight == 0) {
            Class<?> c = null;

            Object obj = null;

            Field field = null;

            int x = 0;

            try {
                c = Class.forName("com.android.internal.R$dimen");

                obj = c.newInstance();

                field = c.getField("status_bar_height");

                // The static field holds a resource id, not a size; getDimensionPixelSize resolves
                // it next.
                x = Integer.parseInt(field.get(obj).toString());

                statusHeight = getResources().getDimensionPixelSize(x);

            } catch (ClassNotFoundException e) {

                e.printStackTrace();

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

    /**
     * NORMAL and FALSE give statusHeight; OVERLAY and UNDEFINED give 0. With statusHeight at 72,
     * NORMAL gives 72 and OVERLAY gives 0.
     */
    private int getActivityBaseViewPaddingTop() {
        int topXPadding = (supportNewStatusUI == SUPPORT_NEWUI_STATUSBAR_NORMAL || supportNewStatusUI == SUPPORT_NEWUI_FALSE) ? statusHeight
                : 0;
        return topXPadding;
    }

    /**
     * Needs overlay_space and its title child in the current content. With a translucent mode, the
     * bar is made taller by the status padding and the title is pushed down by the same amount. A
     * layout listener then removes or restores that padding when the bar moves. The overlay title
     * is inflated here, but it is only attached later.
     */
    private void initMyActionBarCustomView() {
        ZALog.d("initMyActionBarCustomView = " + isActionBarOverlay);
        customActionBarRootView = (ViewGroup) findViewById(R.id.overlay_space);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) customActionBarRootView
                .getLayoutParams();
        customActionBarView = customActionBarRootView
                .findViewById(R.id.custom_actionbar_title_view);
        spaceRawHeight = getResources().getDimensionPixelSize(
                R.dimen.action_bar_height);
        if (supportNewStatusUI()) {
            int statusPaddingTopY = getActivityBaseViewPaddingTop();
            // estimate the default position of actionbar
            customActionBarLayoutChangedRequestBySelf = false;
            customActionBarDefaultTopPostionOnScreen = -1;
            ZALog.d("space rew height = " + spaceRawHeight);
            lp.height = spaceRawHeight + statusPaddingTopY;
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) customActionBarView
                    .getLayoutParams();
            // Adds to the margin already in the layout, so a margin of 8 with 72 of padding gives
            // 80.
            lp2.topMargin += statusPaddingTopY;
            customActionBarRootView
                    .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                        @Override
                        public void onLayoutChange(View v, int left, int top,
                                                   int right, int bottom, int oldLeft, int oldTop,
                                                   int oldRight, int oldBottom) {
                            int[] positionInWindow = new int[2];
                            customActionBarRootView
                                    .getLocationOnScreen(positionInWindow);
                            if (customActionBarLayoutChangedRequestBySelf) {
                                customActionBarLayoutChangedRequestBySelf = false;
                            } else {
                                // The first pass not caused by this listener sets the baseline top
                                // and height that later passes are compared with.
                                if (customActionBarDefaultTopPostionOnScreen == -1) {
                                    customActionBarDefaultTopPostionOnScreen = positionInWindow[1];
                                    customActionBarDefaultHeight = bottom - top;
                                } else {
                                    int curHeight = bottom - top;
                                    // Example: baseline top 0 and height 216 with a padding of 72.
                                    // If a later pass finds top 72 at height 216, the bar has
                                    // moved down, so the padding is taken off and the height
                                    // becomes 144.
                                    if (positionInWindow[1] > customActionBarDefaultTopPostionOnScreen
                                            && curHeight == customActionBarDefaultHeight) {
                                        // Posted so the change is made after the current layout
                                        // pass, not inside the callback.
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                int statusPaddingTopY = getActivityBaseViewPaddingTop();
                                                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) customActionBarRootView
                                                        .getLayoutParams();
                                                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) customActionBarView
                                                        .getLayoutParams();

                                                lp1.height -= statusPaddingTopY;
                                                lp2.topMargin -= statusPaddingTopY;
                                                customActionBarLayoutChangedRequestBySelf = true;
                                                customActionBarRootView
                                                        .requestLayout();
                                            }
                                        });
                                    } else if (positionInWindow[1] == customActionBarDefaultTopPostionOnScreen
                                            && curHeight < customActionBarDefaultHeight) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                int statusPaddingTopY = getActivityBaseViewPaddingTop();
                                                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) customActionBarRootView
                                                        .getLayoutParams();
                                                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) customActionBarView
                                                        .getLayoutParams();

                                                lp1.height += statusPaddingTopY;
                                                lp2.topMargin += statusPaddingTopY;
                                                customActionBarLayoutChangedRequestBySelf = true;
                                                customActionBarRootView
                                                        .requestLayout();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
            ZALog.d("space height = " + lp.height + " status bar height = "
                    + getStatusHeight());
        }
        // Inflated with no parent; addCustomOverlayWindow later attaches it to the WindowManager
        // as a separate window.
        customOverlayActionBarRootView = LayoutInflater.from(this).inflate(
                R.layout.za_title_layout, null);
        customOverlayActionBarView = customOverlayActionBarRootView
                .findViewById(R.id.custom_overlay_actionbar_title_view);
        titleTextView = (TextView) customOverlayActionBarView
                .findViewById(R.id.za_title_txt);
        titleImage = (ImageView) customOverlayActionBarView
                .findViewById(R.id.za_title_img);
        updateCustomActionBarView();
    }

    /**
     * Picks the overlay title view or the in-layout one as the target for setActionBarPanel, and
     * makes that view visible. The other view is not hidden here. Does nothing until
     * customActionBarView is found.
     */
    private void updateCustomActionBarView() {
        if (customActionBarView != null) {
            if (isActionBarOverlay) {
                defaultCustomActionBarView = customOverlayActionBarView;
            } else {
                defaultCustomActionBarView = customActionBarView;
            }
            defaultCustomActionBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the panels that were filled last time, then fills each side with one view per adapter
     * item, built with no convert view and no parent. The same click listener goes to both
     * adapters. An adapter that is null or has no items leaves that side empty.
     */
    private void setActionBarPanelImpl(
            View actionBarView,
            ActionBarPanel.BasePanelAdapter left_pannel_adapter,
            ActionBarPanel.BasePanelAdapter right_pannel_adapter,
            ActionBarPanel.BasePanelAdapter.onItemClickListener li) {
        ZALog.d("setActionBarPanelImpl = " + actionBarView + " ");
        if (actionBarView != null) {
            removeActionBarPanel();
            if (left_pannel_adapter != null && left_pannel_adapter.getCount() > 0) {
                actionBarLeftPanel = (ViewGroup) actionBarView.findViewById(R.id.actionbar_left_panel);
                actionBarLeftPanel.setVisibility(View.VISIBLE);
                actionBarLeftPanelAdapter = left_pannel_adapter;
                for (int i = 0; i < left_pannel_adapter.getCount(); ++i) {
                    View adapter_view = left_pannel_adapter.getView(i, null, null);
                    actionBarLeftPanel.addView(adapter_view);
                }
                actionBarLeftPanelAdapter.setOnItemClickListener(li);
            }
            if (right_pannel_adapter != null && right_pannel_adapter.getCount() > 0) {
                actionBarRightPanel = (ViewGroup) actionBarView.findViewById(R.id.actionbar_right_panel);
                actionBarRightPanel.setVisibility(View.VISIBLE);
                actionBarRightPanelAdapter = right_pannel_adapter;
                for (int i = 0; i < right_pannel_adapter.getCount(); ++i) {
                    View adapter_view = right_pannel_adapter.getView(i, null, null);
                    actionBarRightPanel.addView(adapter_view);
                }
                actionBarRightPanelAdapter.setOnItemClickListener(li);
            }
        }
    }

    /**
     * Applies to whichever title view is the default at call time; switching overlay mode later
     * does not move the panels.
     */
    public void setActionBarPanel(ActionBarPanel.BasePanelAdapter left_pannel_adapter,
                                  ActionBarPanel.BasePanelAdapter right_pannel_adapter,
                                  ActionBarPanel.BasePanelAdapter.onItemClickListener li) {
        setActionBarPanelImpl(defaultCustomActionBarView, left_pannel_adapter, right_pannel_adapter,
                li);
    }

    public void removeActionBarPanel() {
        if (actionBarLeftPanel != null) {
            actionBarLeftPanel.removeAllViews();
        }
        if (actionBarRightPanel != null) {
            actionBarRightPanel.removeAllViews();
        }
    }

    /**
     * Only acts with a translucent mode, a tint manager and no full screen. A new drawable built
     * from the given one's constant state is kept for setStatusBarAlpha. Passing null resets the
     * tint to resource 0.
     */
    public void setStatusBarDrawable(Drawable drawable) {
        ZALog.d("setActionBarBackground = " + drawable + " tintManager = "
                + tintManager + " " + isActionBarOverlay);
        if (supportNewStatusUI() && tintManager != null && !isFullScreen) {
            if (drawable != null) {
                statusBarDrawable = drawable.getConstantState().newDrawable();
                tintManager.setStatusBarTintDrawable(statusBarDrawable);
            } else {
                tintManager.setStatusBarTintResource(0);
            }
        }
    }

    /**
     * Only acts in overlay mode and after setStatusBarDrawable has stored a drawable. The tint
     * view is refreshed so the new alpha shows.
     */
    public void setStatusBarAlpha(int alpha) {
        ZALog.d("setActionBarAlpha = " + statusBarDrawable
                + " isActionBarOverlay = " + isActionBarOverlay);
        boolean isNeedOverlay = isActionBarOverlay;
        if (isNeedOverlay && statusBarDrawable != null && tintManager != null) {
            statusBarDrawable.setAlpha(alpha);
            tintManager.updateStatusBarTintView();
        }
    }

    /**
     * Stored, then handed to the fading helper, which applies it to the title views or the
     * platform bar.
     */
    public void setActionBarBackground(Drawable drawable) {
        actionBarDrawable = drawable;
        if (fadingActionBarHelper != null) {
            fadingActionBarHelper.setActionBarBackgroundDrawable(actionBarDrawable);
        }
    }

    /**
     * Sets the action bar's alpha from 0-255 (0 is transparent, 255 is opaque).
     * Call
     * {@link #setActionBarBackground(android.graphics.drawable.Drawable)} first
     * before using this method.
     */
    public void setActionBarAlpha(int alpha) {
        if (fadingActionBarHelper != null) {
            fadingActionBarHelper.setActionBarAlpha(alpha);
        }
    }

    /**
     * Acts only in overlay mode while the view is not attached. It adds the overlay title as its
     * own window at the top left, full width and one action bar tall, with a translucent pixel
     * format. Called from onStart and setActionBarOverlay(true).
     */
    private void addCustomOverlayWindow() {
        ZALog.d("addCustomOverlayWindow = " + isActionBarOverlay + " "
                + isOverlayAddToWindow);
        if (isActionBarOverlay && !isOverlayAddToWindow
                && customOverlayActionBarRootView != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getResources().getDimensionPixelSize(
                    R.dimen.action_bar_height);
            // Not focusable, so key input keeps going to the activity's window and not to this
            // overlay.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            lp.windowAnimations = 0;
            lp.format = PixelFormat.TRANSLUCENT;
            getWindowManager().addView(customOverlayActionBarRootView, lp);
            isOverlayAddToWindow = true;
        }
    }

    /**
     * Undoes addCustomOverlayWindow under the same conditions, with the view attached; onStop
     * calls it to match the attach in onStart.
     */
    private void removeCustomOverlayWindow() {
        if (isActionBarOverlay && isOverlayAddToWindow
                && customOverlayActionBarRootView != null) {
            getWindowManager().removeView(customOverlayActionBarRootView);
            isOverlayAddToWindow = false;
        }
    }

    /**
     * Removing first keeps each callback registered once and makes it the newest, so it gets the
     * first chance in onKeyDown and onKeyUp.
     */
    public void addKeyEventCallback(KeyEvent.Callback call) {
        keyEventCallbacks.remove(call);
        keyEventCallbacks.add(call);
    }

    public void removeKeyEventCallback(KeyEvent.Callback call) {
        keyEventCallbacks.remove(call);
    }

    @Override
    protected void onStart() {
        super.onStart();
        addCustomOverlayWindow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        removeCustomOverlayWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True hides the in-layout spacer and attaches the overlay window. False shows the spacer
     * again if the bar is meant to be shown, resets the bar height to its full padded value and
     * detaches the overlay. If overlay_space is missing, only the flag changes.
     */
    public void setActionBarOverlay(boolean isOverlay) {
        isActionBarOverlay = isOverlay;
        View spaceView = findViewById(R.id.overlay_space);
        if (spaceView != null) {
            if (isOverlay) {
                spaceView.setVisibility(View.GONE);
                addCustomOverlayWindow();
            } else {
                if (isActionBarShown) {
                    spaceView.setVisibility(View.VISIBLE);
                }
                // Resetting the height here also undoes any shrink the layout listener made
                // earlier.
                if (supportNewStatusUI() && customActionBarRootView.isShown()) {
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) customActionBarRootView
                            .getLayoutParams();
                    lp1.height = spaceRawHeight + getActivityBaseViewPaddingTop();
                    customActionBarRootView.requestLayout();
                }
                removeCustomOverlayWindow();
            }
            updateCustomActionBarView();
        }
    }

    /**
     * Drops this activity's image downloads, unregisters the back-stack listener and forgets all
     * key callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZALog.d("ZAActivityBase onDestroy");
        if (imgDownloadMgr != null) {
            imgDownloadMgr.removeGroup(imageDownloadGroupID);
        }
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        keyEventCallbacks.clear();
    }

    private String activityName;

    public void setActivityName(String nameP) {
        activityName = nameP;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * Tagged with this activity's group id, so onDestroy's removeGroup covers these downloads.
     */
    public void startDownloadImage(String url, Object tagData,
                                   ImageManager.ImageDownloadCallback callback) {
        imgDownloadMgr.download(imageDownloadGroupID, url, tagData,
                callback);
    }

    /**
     * Keeps one background drawable and an alpha. The drawable goes on the custom title root and
     * both title views when they exist, and on the platform action bar otherwise. Locking records
     * alpha changes without applying them until the lock is released.
     */
    class FadingActionBarHelper {
        private static final String TAG = "FadingActionBarHelper";
        /**
         * May be null when the platform action bar is missing, for example after a no-title
         * request.
         */
        private final ActionBar mActionBar;
        private Drawable mDrawable;
        /**
         * 255 means fully opaque and is the starting value.
         */
        private int mAlpha = 255;
        private boolean isAlphaLocked;

        public FadingActionBarHelper(ActionBar actionBar) {
            mActionBar = actionBar;
        }

        public FadingActionBarHelper(ActionBar actionBar, Drawable drawable) {
            mActionBar = actionBar;
            setActionBarBackgroundDrawable(drawable);
        }

        public void setActionBarBackgroundDrawable(Drawable drawable) {
            setActionBarBackgroundDrawable(drawable, true);
        }

        @SuppressLint("NewApi")
        public void setActionBarBackgroundDrawable(Drawable drawable, boolean respectDrawableAlpha) {
            // mutate gives this bar its own drawable state, so alpha changes do not show up on
            // other users of the same resource. A null drawable is kept as is.
            mDrawable = respectDrawableAlpha && drawable != null ? drawable.mutate() : drawable;
            // A null drawable is stored but nothing is applied.
            if (mDrawable != null) {
                if (customActionBarRootView != null) {
                    customActionBarRootView.setBackgroundDrawable(mDrawable);
                    // Both title views get the background only once a default title view has been
                    // chosen.
                    if (defaultCustomActionBarView != null) {
                        customOverlayActionBarView
                                .setBackgroundDrawable(mDrawable);
                        customActionBarView.setBackgroundDrawable(mDrawable);
                    }
                } else {
                    mActionBar.setBackgroundDrawable(mDrawable);
                }
                // While the alpha is still 255, it takes the drawable's own alpha, which can only
                // be read from KitKat on. Otherwise an earlier alpha such as 100 is applied to the
                // new drawable, so it fades to match.
                if (mAlpha == 255) {
                    // This gets the alpha level if it was defined as part of a
                    // ColorDrawable, or else it defaults to 255 (which does
                    // nothing)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mAlpha = mDrawable.getAlpha();
                    }
                } else {
                    setActionBarAlpha(mAlpha);
                }
            }
        }

        public Drawable getActionBarBackgroundDrawable() {
            return mDrawable;
        }

        /**
         * With no drawable it only logs and returns. While locked, the value is stored but the
         * drawable is left as it is. The platform bar's custom view, if any, is redrawn.
         */
        public void setActionBarAlpha(int alpha) {
            if (mDrawable == null) {
                ZALog.d("Set action bar background before setting the alpha level!");
                return;
            }

            if (!isAlphaLocked) {
                mDrawable.setAlpha(alpha);
            }
            mAlpha = alpha;

            if (mActionBar != null) {
                View v = mActionBar.getCustomView();
                if (v != null) {
                    v.invalidate();
                }
            }
        }

        public int getActionBarAlpha() {
            return mAlpha;
        }

        /**
         * Only a switch from locked to unlocked applies the stored alpha: lock, set 50, unlock,
         * and the drawable becomes 50. Locking leaves the drawable as it is.
         */
        public void setActionBarAlphaLocked(boolean locked) {
            boolean wasLocked = isAlphaLocked;
            isAlphaLocked = locked;
            if (wasLocked != locked && !isAlphaLocked) {
                setActionBarAlpha(mAlpha);
            }
        }

        public boolean isActionBarAlphaLocked() {
            return isAlphaLocked;
        }
    }

    public FadingActionBarHelper getFadingActionBarHelper() {
        return fadingActionBarHelper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Newest callback first; the first one that returns true ends the search, and super only
        // runs when none handled the key.
        for (int i = keyEventCallbacks.size() - 1; i >= 0; --i) {
            KeyEvent.Callback callback = keyEventCallbacks.get(i);
            boolean processed = callback.onKeyDown(keyCode, event);
            if (processed)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setLastShowFragment(FragmentBase f) {
        lastShowFragment = f;
    }

    /**
     * While true, a touch DOWN on the progress view is consumed, which stops that gesture from
     * reaching the views beneath.
     */
    boolean ismodal = false;

    /**
     * Counts show requests by tag. A tag already in the list, compared with ==, returns false at
     * once. Hiding removes the tag and returns false while others remain. Tags A then B: A shows
     * the spinner and returns true; B returns false; hiding A returns false; hiding B hides it and
     * returns true.
     */
    private boolean showProgressDialogImpl(Object tag, boolean is_show, boolean ismodal) {
        boolean ret = false;
        if (is_show) {
            this.ismodal = ismodal;
        }
        // The views are looked up and the touch listener is set on the first call only.
        if (progressBar == null) {
            progressBarViewGroup = (ViewGroup) findViewById(R.id.activity_base_progress_group);
            progressBar = (ImageView) findViewById(R.id.activity_base_progress);
            findViewById(R.id.progress_main_view).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Consuming DOWN makes the progress view receive the whole gesture, so
                        // modal mode blocks taps on the screen beneath.
                        return ActivityBase.this.ismodal;
                    } else {
                        return false;
                    }
                }
            });
        }
        if (is_show) {
            boolean exist_in_list = false;
            for (Object o : requestShowProgressObjList) {
                if (o == tag) {
                    exist_in_list = true;
                    break;
                }
            }
            if (exist_in_list) {
                return ret;
            } else {
                requestShowProgressObjList.add(tag);
            }
        } else {
            requestShowProgressObjList.remove(tag);
            if (requestShowProgressObjList.size() > 0) {
                return ret;
            }
        }
        // Visibility only changes when it differs from the current state, so the return is true
        // only on an actual show or hide.
        if (progressBar != null && progressBar.isShown() != is_show) {
            if (is_show) {
                progressBarViewGroup.setVisibility(View.VISIBLE);
                ((AnimationDrawable) progressBar.getDrawable()).start();
            } else {
                // Modal mode ends when the spinner hides, so the next show starts from the mode
                // passed to it.
                this.ismodal = false;
                ((AnimationDrawable) progressBar.getDrawable()).stop();
                progressBarViewGroup.setVisibility(View.GONE);
            }
            ret = true;
        }
        return ret;
    }

    public boolean showProgressDialog(Object tag, boolean is_show, boolean ismodal) {
        return showProgressDialog(tag, is_show, null, ismodal);
    }

    /**
     * Before the decor view exists it returns false and leaves the tag list alone. On every other
     * call the prompt is hidden first and only shown again for a show request with non-empty text.
     */
    public boolean showProgressDialog(Object tag, boolean is_show, String text, boolean ismodal) {
        boolean ret = false;
        if (!isActivityInited()) {
            ZALog.d("activity base, activity is not initialzed");
            return ret;
        }
        ret = showProgressDialogImpl(tag, is_show, ismodal);
        TextView promptView = (TextView) progressBarViewGroup.findViewById(R.id.activity_base_progress_prompt);
        promptView.setVisibility(View.GONE);
        if (is_show && !Utils.isEmpty(text)) {
            promptView.setText(text);
            promptView.setVisibility(View.VISIBLE);
        }
        return ret;
    }

    /**
     * Sets the same text and color on the overlay title and the in-layout title, showing the text
     * and hiding the image in each.
     */
    public void setActionBarTitle(CharSequence title, int color) {
        setActionBarTitleImpl(title, color);
    }

    public void setActionBarTitle(CharSequence title) {
        setActionBarTitle(title, Color.BLACK);
    }

    /**
     * Nothing changes until initMyActionBarCustomView has found titleTextView.
     */
    private void setActionBarTitleImpl(CharSequence title, int color) {
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleImage.setVisibility(View.GONE);
            if (titleTextView != null) {
                titleTextView.setText(title);
                titleTextView.setTextColor(color);
            }
            TextView mView = (TextView) customActionBarView
                    .findViewById(R.id.za_title_txt);
            ImageView mImge = (ImageView) customActionBarView
                    .findViewById(R.id.za_title_img);
            mView.setVisibility(View.VISIBLE);
            mImge.setVisibility(View.GONE);
            if (mView != null) {
                mView.setText(title);
                mView.setTextColor(color);
            }

        }
    }

    /**
     * The image form of the title: in both title views it hides the text and shows the drawable.
     */
    public void setActionBarTitle(int drawableId) {
        titleTextView.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        if (titleImage != null) {
            titleImage.setImageResource(drawableId);
        }

        TextView mView = (TextView) customActionBarView.findViewById(R.id.za_title_txt);
        ImageView mImge = (ImageView) customActionBarView.findViewById(R.id.za_title_img);
        mView.setVisibility(View.GONE);
        mImge.setVisibility(View.VISIBLE);
        if (mImge != null) {
            mImge.setImageResource(drawableId);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Like onKeyDown, this walks the callbacks newest first.
        for (int i = keyEventCallbacks.size() - 1; i >= 0; --i) {
            KeyEvent.Callback callback = keyEventCallbacks.get(i);
            boolean processed = callback.onKeyUp(keyCode, event);
            if (processed)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Forwarded to the root fragment when one exists, since the fragment path keeps its screen
        // there.
        super.onNewIntent(intent);
        if (rootFragment != null) {
            rootFragment.onNewIntent(intent);
        }
    }

    /**
     * An empty stack finishes the activity when the root was put on the back stack, and otherwise
     * tells the root it is visible. For a non-empty stack, the top entry's name is used as a
     * fragment tag, and the fragment found is told it is visible.
     */
    @Override
    public void onBackStackChanged() {
        int backStackEntryCount = getSupportFragmentManager()
                .getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            if (addTobackStack) {
                finish();
            } else if (rootFragment != null) {
                rootFragment.onHiddenChanged(false);
            }
        } else {
            // Entries need names that match fragment tags; an unmatched name finds no fragment and
            // nothing is called.
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager()
                    .getBackStackEntryAt(backStackEntryCount - 1);
            Fragment f = getSupportFragmentManager().findFragmentByTag(
                    backEntry.getName());
            if (f != null) {
                f.onHiddenChanged(false);
            }
        }
    }

    /**
     * Base version returns null; the next two service hooks do nothing.
     */
    public Object getServiceDataMgrObj() {
        return null;
    }

    public void addServiceDataCallbackObj(Object callback) {
    }

    public void removeServiceDataCallback(Object callback) {
    }

    /**
     * Base version returns true.
     */
    protected boolean needUpdateFaceLoginAliveTime() {
        return true;
    }

    protected void showResultInfo(String msg) {
        showResultMessage(msg, false);
    }

    /**
     * Last message shown, used with lastShowTime to hold back repeats.
     */
    private String oldMsg;
    protected Toast toast = null;
    protected long lastShowTime = 0;

    /**
     * True only when both names are non-empty and equal. Either way, the stored name is then
     * replaced by the given one.
     */
    private boolean isSameActivity(String activityName) {
        boolean isSameActivity = false;
        if (!Utils.isEmpty(activityName)
                && !Utils.isEmpty(this.activityName)
                && activityName.equals(this.activityName)) {
            ZALog.d("activityNameFotestsame same");
            isSameActivity = true;
        }
        this.activityName = activityName;
        return isSameActivity;
    }

    /**
     * Empty text is ignored. A message is shown when forced, when it differs from the last one, or
     * when 3000 ms or more have passed. Example: "Saved" at 0 ms is shown, at 1200 ms it is
     * skipped, at 3100 ms it is shown. A skipped call leaves the time unchanged.
     */
    protected void showResultMessage(String result, boolean forceShow) {
        if (!Utils.isEmpty(result)) {
            if (forceShow
                    || !result.equals(oldMsg)
                    || System.currentTimeMillis() - lastShowTime >= 3000) {
                oldMsg = result;
                toast = MyToast.makeText(this, result);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            }
        }
    }

    protected void showResultInfo(int resultID) {
        showResultMessage(getResources().getString(resultID), false);
    }

    /**
     * Goes round the repeat check but still updates the last message and time, so it affects the
     * next unforced call.
     */
    protected void forceShowResultInfo(String msg) {
        showResultMessage(msg, true);
    }
}
