/*
 * Drives the password box main screen: three tabs over a ViewPager list all, private and shared
 * entries, each page being a RecyclerView of entry rows or card rows, with a search bar that
 * filters every page and an optional CMS banner. setData stores the three lists in pwdLists and
 * hands them to PagerAdapter, and filterSearch derives filteredLists from them. While showBanner
 * is true, both paths put a placeholder entry named "app_passwordmanage_main" at the top of the
 * first list, which ListAdapter renders as the banner row. User actions leave through
 * ActionCallback, and banner state persists per account in SharedPreferences. bindButterKnife must
 * run before setData, addPlaceholder or dismissBanner, because it creates pagerAdapter, prefs and
 * the placeholder they use.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.tab.TabController;
import com.minofen.base.views.viewpager.BasePagerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.PasswordBoxUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;
import com.minofen.user.newcms.data.NewCms;
import com.minofen.user.newcms.data.NewCmsBaseBean;

import java.util.ArrayList;

public class PwdBoxMainViewController extends MvcViewBase<PwdBoxMainViewController.ActionCallback> {

    /**
     * Events passed to the owning layer: entry taps, copy requests, add and option taps, and
     * touches on the search bar.
     */
    public interface ActionCallback {
        void onItemClick(PwdBoxListBean.PwdInfo info);

        /**
         * showTag is false when an entry row copies its account and true when a card row does;
         * password copies go through copyText instead.
         */
        void copyTextWithFlag(String content, boolean showTag);

        void copyText(String content);

        /**
         * Receives selectedTab, the current pager index: 0 for all, 1 for private, 2 for shared.
         */
        void onAddClick(int type);

        void onOptionClick();

        /**
         * Called from the search bar's touch listener, which sees every touch event, so one tap
         * can trigger it more than once.
         */
        void onSearchFocus();
    }

    /**
     * Robust redirect hook. Most methods below first ask PatchProxy.proxy with their own number,
     * and when the result reports isSupported they return, or return its result, without running
     * their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.pwb_back)
    ImageView backBtn;
    @BindView(R.id.pwb_option)
    TextView optionBtn;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.search_icon)
    View searchIcon;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.search_bar)
    EditText searchEdit;
    @BindView(R.id.pbmain_ad_banner_view)
    View bannerView;
    @BindView(R.id.add_btn)
    View addBtn;
    @BindView(R.id.pb_viewpager_container)
    View vpContainer;
    /**
     * The bean last accepted by setData; its three lists are the ones placed into pwdLists.
     */
    private PwdBoxListBean pwdBoxData;
    private int selectedTab;
    /**
     * Slot 0 holds all entries, slot 1 private, slot 2 shared. A slot can be null when
     * addPlaceholder seeds the list before any data arrives. Slot 0 may start with
     * placeholderInfo.
     */
    private ArrayList<ArrayList<PwdBoxListBean.PwdInfo>> pwdLists;
    /**
     * Rebuilt from pwdLists on each non-blank search change, with the same three-slot order; its
     * inner lists are new, so filtering never alters pwdLists.
     */
    private ArrayList<ArrayList<PwdBoxListBean.PwdInfo>> filteredLists;
    private PagerAdapter pagerAdapter;
    final int typePrivate = 1;
    final int typeShared = 2;
    /**
     * The "app_passwordmanage_main" preferences file, opened in initPrefs; prefsEditor is kept and
     * reused for every write.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Built once, with the account id read when this controller is constructed; for account id 42
     * the key is "app_passwordmanage_main42show". A true value means the user closed the banner
     * whose URL is stored under imageUrlKey.
     */
    private String showKey = "app_passwordmanage_main" + UserManager.getInstance().getAccountId() + "show";
    /**
     * Holds the banner image URL last taken from the CMS, so loadBanner can tell a new banner from
     * one already seen.
     */
    private String imageUrlKey = "app_passwordmanage_main" + UserManager.getInstance().getAccountId() + "imageurl";
    /**
     * Decides whether the placeholder is inserted; set by loadBanner, cleared by dismissBanner,
     * and also read by createItemView to treat a lone placeholder as an empty page.
     */
    Boolean showBanner = false;
    Boolean bannerDismissed = false;
    String bannerGotoUrl;
    String bannerImageUrl;
    /**
     * One shared instance. Presence checks elsewhere compare names with "app_passwordmanage_main",
     * not identity, so any entry carrying that name counts as the banner row.
     */
    PwdBoxListBean.PwdInfo placeholderInfo;
    /**
     * One-element list used as the first slot when that list is null or filters down to nothing.
     */
    ArrayList<PwdBoxListBean.PwdInfo> placeholderList;

    public PwdBoxMainViewController(MvcActBase act, ActionCallback layer) {
        super(act, layer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordbox_main;
    }

    @Override
    public void bindButterKnife(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13394, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindButterKnife(view);
        setupHeader();
        setupTabs();
        setupPager();
        bindSearchListeners();
        addBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13408, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // NBS instrumentation brackets each click handler; the exit call runs on every
                // path that entered.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                layer.onAddClick(selectedTab);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        initPrefs();
    }

    /**
     * Opens preferences and builds the placeholder before loadBanner, because the banner callback
     * relies on both prefs and placeholderInfo.
     */
    private void initPrefs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        prefs = activity.getSharedPreferences("app_passwordmanage_main", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        //placeholder item that stands for the banner row
        placeholderInfo = new PwdBoxListBean.PwdInfo();
        // setData, filterSearch, addPlaceholder and onBindItem all look for this exact name to
        // recognise the banner row.
        placeholderInfo.name = "app_passwordmanage_main";
        placeholderList = new ArrayList();
        placeholderList.add(placeholderInfo);
        loadBanner();
    }

    /**
     * Asks the CMS for the resource under the same key; the callback decides showBanner and, if it
     * is true, inserts the placeholder into whatever lists already exist.
     */
    private void loadBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService service = new CmsRequestService();
        String cmsKey = "app_passwordmanage_main";
        service.queryResource(0, cmsKey, NewCms.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), data}, this, changeQuickRedirect, false, 13412, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewCms cms = (NewCms) data;
                // A missing or empty CMS result hides the standalone banner view and leaves
                // showBanner false, so no placeholder is added.
                if (cms == null || cms.data == null || cms.data.size() == 0) {
                    bannerView.setVisibility(View.GONE);
                } else {
                    if (cms == null || cms.data == null || cms.data.size() <= 0) {
                        return;
                    }
                    // Only the first CMS item is used; its link and image feed the banner row and
                    // its click.
                    NewCmsBaseBean bannerCms = cms.data.get(0);
                    bannerGotoUrl = bannerCms.gotoUrl;
                    bannerImageUrl = bannerCms.imageUrl;
                    // Without an image URL the method stops here, so showBanner keeps its previous
                    // value and nothing is stored.
                    if (TextUtils.isEmpty(bannerImageUrl)) {
                        return;
                    }
                    // Three cases follow. With no stored URL, the banner shows and the URL is
                    // saved. With the same URL stored, the banner shows unless the closed flag is
                    // true. With a different URL, the banner shows, the closed flag resets to
                    // false and the new URL is saved. For example, stored "a.png" closed and CMS
                    // now "b.png" brings the banner back.
                    String args = prefs.getString(imageUrlKey, "");
                    Boolean isClose = prefs.getBoolean(showKey, false);
                    //本地没有存储 显示
                    if (TextUtils.isEmpty(args)) {
                        // The closed flag is not written here, so it reads as its default false
                        // until dismissBanner sets it.
                        showBanner = true;
                        prefsEditor.putString(imageUrlKey, bannerImageUrl);
                        prefsEditor.apply();
                    } else {
                        //本地和cms一致
                        if (args.equals(bannerImageUrl)) {
                            showBanner = !isClose;
                        } else {
                            //不一致 显示banner
                            showBanner = true;
                            prefsEditor.putBoolean(showKey, false);
                            prefsEditor.putString(imageUrlKey, bannerImageUrl);
                            prefsEditor.apply();
                        }
                    }
                    //添加占位
                    if (showBanner) {
                        // The response can arrive before or after setData. addPlaceholder covers
                        // lists that already exist, and setData checks showBanner for lists that
                        // arrive later, so either order ends with the placeholder in place.
                        addPlaceholder();
                    }
                }
            }

            public void onNoData(int code, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), response}, this, changeQuickRedirect, false, 13413, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // No data from the CMS leaves showBanner false and hides the standalone banner
                // view.
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays after the banner row is removed. The standalone bannerView shrinks for 100 ms, then
     * shrinks further while moving its centre onto the option button for 300 ms, then is hidden.
     * The sizes read here come from layout, which is why dismissBanner makes the view visible and
     * posts this call with a delay.
     */
    private void playBannerAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /*缩小banner
         *移动banner
         */
        int imgViewHeight = bannerView.getHeight();
        int imgViewWidth = bannerView.getWidth();
        // Scales toward a box of 100 by 40 pixels. For a 1000 by 200 view, scaleX goes 1 to 0.1
        // and scaleY goes 1 to 0.2.
        ObjectAnimator scale1 = ObjectAnimator.ofFloat(bannerView, "scaleX", 1.0f, 100f / imgViewWidth);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(bannerView, "scaleY", 1.0f, 40f / imgViewHeight);
        final AnimatorSet set1 = new AnimatorSet();
        set1.play(scale1).with(scale2);
        set1.setInterpolator(new AccelerateInterpolator());
        set1.setDuration(100);
        //目标图标移动的位置
        int scaleWidth = 25;
        int scaleHeight = 25;
        // The second phase starts where the first ended and ends at 25 by 25 pixels: for the same
        // 1000 by 200 view, scaleX goes 0.1 to 0.025 and scaleY 0.2 to 0.125.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bannerView, "scaleX", 100f / imgViewWidth, (float) scaleWidth / imgViewWidth);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bannerView, "scaleY", 40f / imgViewHeight, (float) scaleHeight / imgViewHeight);

        //适配器View距离底部距离
        int distance = imgViewHeight + DeviceUtils.dpToPx((Context) activity, 8.0f);
        float containerY = vpContainer.getTranslationY();
        ObjectAnimator.ofFloat(vpContainer, "translationY", containerY, containerY - distance);

        float translationX = bannerView.getTranslationX();
        float translationY = bannerView.getTranslationY();
        // One array serves both screen lookups; the banner's coordinates are copied out before the
        // option button's lookup overwrites it.
        int[] iconLocation = new int[2];

        //获取banner的位置
        bannerView.getLocationOnScreen(iconLocation);
        int x = iconLocation[0];
        int y = iconLocation[1];

        //获取目标的位置
        optionBtn.getLocationOnScreen(iconLocation);
        int x2 = iconLocation[0];
        int y2 = iconLocation[1];
        int width = optionBtn.getWidth();
        int height = optionBtn.getHeight();
        // Offset between the two centres. Banner at x 0, width 1000, has centre 500; option at x
        // 950, width 60, has centre 980; so oX is 480 and translationX grows by 480.
        int oX = (x2 + width / 2) - (x + imgViewWidth / 2);
        //banner 的view 是以自身为基准旋转/平移
        int oY = (y + imgViewHeight / 2) - (y2 + height / 2);

        ObjectAnimator translation = ObjectAnimator.ofFloat(bannerView, "translationX", translationX, translationX + oX);
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(bannerView, "translationY", translationY, translationY - oY);

        final AnimatorSet set2 = new AnimatorSet();
        set2.play(scaleX).with(scaleY).with(translation).with(translation2);
        set2.setInterpolator(new AccelerateDecelerateInterpolator());
        set2.setDuration(300);

        // Chaining set2 to set1's end makes the two phases run in sequence instead of together.
        set1.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13414, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    set2.start();
                }
            }
        });

        // GONE at the end removes the shrunken banner from layout instead of leaving a small view
        // over the option button.
        set2.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13415, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
        set1.start();

    }

    /**
     * Focus and cursor are set before the soft keyboard is hidden through the field's window
     * token; focus is then cleared, which also hides the cancel button through the focus listener.
     */
    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchEdit.requestFocus();
        searchEdit.setSelection(searchEdit.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.clearFocus();
    }

    /**
     * Wires the search bar. Typing refilters, touching shows cancel and notifies the layer, and
     * cancel clears the text and hides the keyboard.
     */
    private void bindSearchListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13416, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing the text fires afterTextChanged, so filterSearch sees blank input and
                // restores the unfiltered lists with searchMode off.
                searchEdit.setText("");
                searchEdit.setCursorVisible(false);
                tvCancel.setVisibility(View.GONE);
                hideKeyboard();
                searchEdit.clearFocus();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13417, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                filterSearch();
            }
        });
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 13418, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Returning false lets the EditText handle the touch as usual, so it still gains
                // focus and opens the keyboard.
                layer.onSearchFocus();
                searchEdit.setCursorVisible(true);
                tvCancel.setVisibility(View.VISIBLE);
                return false;
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13419, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The cancel button follows focus; hideKeyboard's clearFocus is what hides it
                // after cancel.
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Blank input restores pwdLists without search mode. Non-blank input with no data yet does
     * nothing. Otherwise each tab keeps its entries whose account or name contains the text, and
     * the result is shown in search mode so empty pages use the no-match message.
     */
    private void filterSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Editable editable = searchEdit.getText();
        // Blankness is checked before the null check, so blank input reaches setResults even
        // before any data exists.
        if (StringUtils.isBlank(editable)) {
            pagerAdapter.setResults(pwdLists, false);
            return;
        }
        if (pwdLists == null) {
            return;
        }
        String text = editable.toString();
        filteredLists = new ArrayList<>();
        // A null source list yields an empty filtered list, so all three slots always exist for
        // the pager.
        for (int i = 0; i < pwdLists.size(); i++) {
            ArrayList<PwdBoxListBean.PwdInfo> list = pwdLists.get(i);
            ArrayList<PwdBoxListBean.PwdInfo> filteredList = new ArrayList<>();
            filteredLists.add(filteredList);
            if (!ListUtils.isEmpty(list)) {
                for (int j = 0; j < list.size(); j++) {
                    PwdBoxListBean.PwdInfo item = list.get(j);
                    if (matches(text, item)) {
                        filteredList.add(item);
                    }
                }
            }
        }
        // If the query is "main", the placeholder's own name matches and is copied first, so
        // nothing is added. For any other query the placeholder is re-inserted at the top of the
        // new list, or the empty first list is replaced by placeholderList; either way the banner
        // row stays while searching.
        if (showBanner) {
            if (filteredLists.get(0).size() == 0) {
                filteredLists.set(0, placeholderList);
            }
            if (filteredLists.get(0).size() >= 1) {
                if (!"app_passwordmanage_main".equals(filteredLists.get(0).get(0).name)) {
                    filteredLists.get(0).add(0, placeholderInfo);
                }
            }

        }
        // Search mode makes empty pages show empty-state type 3 instead of their tab's message.
        pagerAdapter.setResults(filteredLists, true);
    }

    /**
     * Case-insensitive substring match on account or name, with blank fields skipped; for example,
     * "Mail" matches the name "Gmail", because "gmail" contains "mail".
     */
    private boolean matches(String text, PwdBoxListBean.PwdInfo item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, item}, this, changeQuickRedirect, false, 13401, new Class[]{String.class, PwdBoxListBean.PwdInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if ((!StringUtils.isBlank((CharSequence) item.account) && item.account.toLowerCase().contains(text.toLowerCase()))
                || (!StringUtils.isBlank((CharSequence) item.name) && item.name.toLowerCase().contains(text.toLowerCase()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates pagerAdapter, which setData, filterSearch, addPlaceholder and dismissBanner all call
     * into.
     */
    private void setupPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter = new PagerAdapter();
        pager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 5 keeps every page attached once created.
        pager.setOffscreenPageLimit(5);
    }

    private void setupHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout supplies its own back and option buttons in place of the activity's title
        // bar.
        activity.hideTitleBar();
        backBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13420, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                activity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        optionBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13409, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                layer.onOptionClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds the three tabs from one layout with the labels all, private and shared passwords, in
     * the same order as the slots of pwdLists. selectTab(0) at the end styles the first tab and
     * sets selectedTab to 0.
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View tab1 = inflater.inflate(R.layout.item_pwdbox_tabs, tabContainer, false);
        View tab2 = inflater.inflate(R.layout.item_pwdbox_tabs, tabContainer, false);
        View tab3 = inflater.inflate(R.layout.item_pwdbox_tabs, tabContainer, false);
        ((TextView)(tab1.findViewById(R.id.tv))).setText("全部密码");
        ((TextView)(tab2.findViewById(R.id.tv))).setText("私人密码");
        ((TextView)(tab3.findViewById(R.id.tv))).setText("共享密码");

        TabController binder = new TabController(activity);
        binder.setContainer(tabContainer).addTab(tab1).addTab(tab2).addTab(tab3)
                .setViewPager(pager).setTabListener(new TabController.TabChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabChanged(int pos, View indicatorTab, View indicator0ldTab) {
                if (PatchProxy.proxy(new Object[]{pos, indicatorTab, indicator0ldTab}, this, changeQuickRedirect, false, 13410, new Class[]{Integer.TYPE, View.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // selectedTab is stored before the null checks, so the add button uses the right
                // index even when no tab view is passed.
                selectedTab = pos;
                if (indicatorTab == null) {
                    return;
                }
                ((TextView)indicatorTab.findViewById(R.id.tv)).setTextSize(14);
                ((TextView)indicatorTab.findViewById(R.id.tv)).setTextColor(Color.parseColor("#464646"));
                indicatorTab.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                // On the first selection there is no previous tab, so only the new one is
                // restyled.
                if (indicator0ldTab == null) {
                    return;
                }
                ((TextView)indicator0ldTab.findViewById(R.id.tv)).setTextSize(13);
                ((TextView)indicator0ldTab.findViewById(R.id.tv)).setTextColor(Color.parseColor("#999999"));
                indicator0ldTab.findViewById(R.id.indicator).setVisibility(View.GONE);
            }
        }).selectTab(0);
    }

    /**
     * A null bean is ignored and the previous lists stay. Otherwise a new outer list is built
     * around the bean's own inner lists, so inserting the placeholder changes pwdBox.listAll
     * itself.
     */
    public void setData(PwdBoxListBean pwdBox) {
        if (PatchProxy.proxy(new Object[]{pwdBox}, this, changeQuickRedirect, false, 13405, new Class[]{PwdBoxListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pwdBox == null) {
            return;
        }
        pwdLists = new ArrayList<>();
        pwdBoxData = pwdBox;
        pwdLists.add(0, pwdBoxData.listAll);
        pwdLists.add(1, pwdBoxData.listPrivate);
        pwdLists.add(2, pwdBoxData.listShare);

        if (showBanner) {
            if (pwdLists.get(0) != null) {
                // The empty check comes first so get(0) never runs on an empty list. The name
                // check means calling setData again with the same bean does not stack a second
                // placeholder.
                if (pwdLists.get(0).isEmpty() || !"app_passwordmanage_main".equals(pwdLists.get(0).get(0).name)) {
                    pwdLists.get(0).add(0, placeholderInfo);
                }
            } else {
                // A null listAll is swapped for placeholderList so the banner row still shows on
                // the first tab.
                pwdLists.remove(0);
                //add banner
                pwdLists.add(0, placeholderList);
            }

        }
        pagerAdapter.setResults(pwdLists, false);
    }

    //add banner
    public void addPlaceholder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pwdLists == null) {
            pwdLists = new ArrayList<>();
            pwdLists.add(0, placeholderList);
            pwdLists.add(1, null);
            pwdLists.add(2, null);
            pagerAdapter.setResults(pwdLists, false);
        } else {
            //避免没有数据时候添加placeholder
            if (pwdLists.get(0) != null && pwdLists.get(0).size() >= 1) {
                if (!"app_passwordmanage_main".equals(pwdLists.get(0).get(0).name)) {
                    pwdLists.get(0).add(0, placeholderInfo);
                    pagerAdapter.setResults(pwdLists, false);
                }
            }

        }
    }

    /**
     * The user closed the banner. Saving true under showKey keeps it hidden for the stored URL
     * until the CMS sends a different one. The first row of the first list is dropped, which only
     * the banner row's delete button triggers, at position 0. The standalone bannerView is then
     * shown and animated toward the option button.
     */
    public void dismissBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The closed flag is saved first, so the choice persists even if the screen closes during
        // the animation.
        prefsEditor.putBoolean(showKey, true);
        prefsEditor.apply();
        showBanner = false;
        bannerDismissed = true;
        if (pwdLists.get(0).size() >= 1) {
            pwdLists.get(0).remove(0);
            // setResults is called with false, so the pager shows the unfiltered lists after this.
            pagerAdapter.setResults(pwdLists, false);
        }
        bannerView.setVisibility(View.VISIBLE);
        // The 100 ms delay gives the newly visible view a layout pass, so playBannerAnimation
        // reads real width, height and screen position.
        bannerView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13411, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playBannerAnimation();
            }
        }, 100);
    }

    /**
     * Adapts the three slot lists to pager pages; searchMode is set on each setResults call and
     * only changes which empty-state message a page uses.
     */
    class PagerAdapter extends BasePagerAdapter<ArrayList<PwdBoxListBean.PwdInfo>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean searchMode;

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager discard and recreate every page on a data change
            // notification, so each new result set is bound through createItemView.
            return POSITION_NONE;
        }

        @Override
        public View createItemView(int pos) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 13438, new Class[]{Integer.TYPE}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            // Each page gets a fresh RecyclerView and a ListAdapter holding the same list object,
            // so copy-row flags set by toggleCopy live on the shared PwdInfo entries.
            View view = inflater.inflate(R.layout.item_pwdbox_mainpager, null);
            RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
            ArrayList<PwdBoxListBean.PwdInfo> l = items.get(pos);
            list.setAdapter(new ListAdapter(l));
            if (ListUtils.isEmpty(l)) {
                // The empty-state type is the page index (0, 1 or 2), or 3 during a search.
                showEmptyState(searchMode ? 3 : pos, view);
            } else {
                // On the first page a list holding only the banner row still counts as empty, so
                // both the banner and the empty message appear. With one real entry plus the
                // placeholder the size is 2 and the list shows normally.
                if (pos == 0 && showBanner && l.size() == 1) {
                    showEmptyState(searchMode ? 3 : pos, view);
                } else {
                    view.findViewById(R.id.empty_container).setVisibility(View.GONE);
                }
            }
            return view;
        }

        public void setResults(ArrayList<ArrayList<PwdBoxListBean.PwdInfo>> l, boolean s) {
            if (PatchProxy.proxy(new Object[]{l, Byte.valueOf(s ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13439, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // searchMode is stored before setItems, so pages built during the refresh read the new
            // value.
            searchMode = s;
            super.setItems(l);
        }

        /**
         * Type 1 shows the private-password message, 2 the shared-password message, 3 a no-match
         * message with the second line hidden, and any other value (the all tab) the encryption
         * message. Every branch except 3 makes the second line visible again, because the
         * container view can be reused.
         */
        private void showEmptyState(int type, View view) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), view}, this, changeQuickRedirect, false, 13440, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            LinearLayout emptyContainer = (LinearLayout) view.findViewById(R.id.empty_container);
            ImageView emptyImg = (ImageView) view.findViewById(R.id.empty_img);
            TextView emptyTv2 = (TextView) view.findViewById(R.id.empty_t2);
            TextView emptyTv1 = (TextView) view.findViewById(R.id.empty_t1);
            emptyContainer.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    emptyImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.pwdbox_main_empty2));
                    emptyTv1.setText("私人密码：仅你自己可见的密码");
                    emptyTv2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    emptyImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.pwdbox_main_empty3));
                    emptyTv1.setText("共享密码：允许家人查看的密码");
                    emptyTv2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    emptyImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.pwdbox_main_empty2));
                    emptyTv2.setVisibility(View.GONE);
                    emptyTv1.setText("没有找到相关密码");
                    break;
                default:
                    emptyImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.pwdbox_main_empty1));
                    emptyTv1.setText("多重加密，系统管理员也无法查看你的密码");
                    emptyTv2.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Renders one page's list. Entries with type "03" use the card layout and holder; all others,
     * including the banner placeholder, use the regular row holder.
     */
    class ListAdapter extends BaseRecyclerAdapter<PwdBoxListBean.PwdInfo, BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ListAdapter(ArrayList<PwdBoxListBean.PwdInfo> l) {
            // Keeps the given list itself, so toggleCopy changes flags on the same entries the
            // pager holds.
            items = l;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 13422, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
            // View type 1 inflates the regular row; any other value gets the card layout.
            if (viewType == 1) {
                View pwdItem = inflater.inflate(R.layout.item_pwdbox_mainlist, parent, false);
                ButterKnife.bind(this, pwdItem);
                return new VH(pwdItem);
            } else {
                View cardPwItem = inflater.inflate(R.layout.item_card_pw_layout, parent, false);
                ButterKnife.bind(this, cardPwItem);
                return new CardVH(cardPwItem);
            }
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 13423, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Only the exact type "03" maps to view type 2; null or any other type falls through
            // to 1.
            if ("03".equals(items.get(position).type)) {
                return 2;
            }
            return 1;
        }

        @Override
        public void onBindItem(BaseViewHolder holder, final int position, final PwdBoxListBean.PwdInfo info) {

            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position), info}, this, changeQuickRedirect, false, 13424, new Class[]{BaseViewHolder.class, Integer.TYPE, PwdBoxListBean.PwdInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // Holders are recycled, so every branch below sets visibility and listeners again
            // rather than relying on earlier state.
            if (holder instanceof VH) {
                final VH vH = (VH) holder;
                // The same holder switches between banner and entry content by name, so both
                // halves are set on each bind.
                if ("app_passwordmanage_main".equals(info.name)) {
                    //banner
                    vH.contentView.setVisibility(View.GONE);
                    vH.bView.setVisibility(View.VISIBLE);
                } else {
                    vH.contentView.setVisibility(View.VISIBLE);
                    vH.bView.setVisibility(View.GONE);
                }
                //如果是头部占位，或前面有banner，不显示divider
                if (position == 0 || (position == 1 && items.size() >= 2 && "app_passwordmanage_main".equals(items.get(0).name))) {
                    vH.divider.setVisibility(View.GONE);
                } else {
                    vH.divider.setVisibility(View.VISIBLE);
                }
                // Banner content and its two clicks are wired only for a placeholder at position
                // 0. The image opens bannerGotoUrl through AppRouter, and the delete button calls
                // dismissBanner.
                if (position == 0 && vH.bView.getVisibility() == View.VISIBLE) {
                    ImageLoader.display(vH.bannerImg, (Object) bannerImageUrl);
                    vH.bannerImg.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13425, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppRouter router = new AppRouter();
                            router.navigate(activity, bannerGotoUrl);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    vH.bannerImgDelete.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13428, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            dismissBanner();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // The banner row has no entry data, so binding stops here.
                    return;
                }
                // A placeholder that is not at position 0 keeps only its banner frame visible,
                // with nothing bound.
                if ("app_passwordmanage_main".equals(info.name)) {
                    return;
                }
                // isShowCpy, which toggleCopy sets, decides whether this row's copy-account and
                // copy-password buttons show.
                vH.copyContainer.setVisibility(info.isShowCpy ? View.VISIBLE : View.GONE);
                vH.img.setImageURI(info.icon);
                vH.shareTag.setVisibility(PasswordBoxUtils.isShared(info) ? View.VISIBLE : View.GONE);
                vH.name.setText(info.name);
                vH.account.setText(info.account);
                //entries without an account hide the account row
                vH.acountContainer.setVisibility(StringUtils.isBlank((CharSequence) info.account) ? View.GONE : View.VISIBLE);
                vH.pwd.setText(PasswordBoxUtils.maskText(info.password));
                // The eye resets to unselected and the password to its masked form on each bind,
                // so a recycled holder never keeps another entry's revealed password.
                vH.iconEye.setSelected(false);
                vH.iconEye.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13429, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Each tap flips the selected state, and the text follows it: plain
                        // password when selected, masked when not.
                        vH.iconEye.setSelected(!vH.iconEye.isSelected());
                        if (vH.iconEye.isSelected()) {
                            vH.pwd.setText(info.password);
                        } else {
                            vH.pwd.setText(PasswordBoxUtils.maskText(info.password));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                vH.tvCopyaccount.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13430, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        vH.copyContainer.setVisibility(View.GONE);
                        // Entry rows copy the account with showTag false; card rows use true.
                        layer.copyTextWithFlag(info.account, false);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                vH.tvCopypwd.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13431, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        vH.copyContainer.setVisibility(View.GONE);
                        layer.copyText(info.password);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                vH.iconEdit.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13432, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // With no account there is nothing to choose between, so the edit icon
                        // copies the password at once. Otherwise it opens the copy row through
                        // toggleCopy.
                        if (TextUtils.isEmpty(info.account)) {
                            layer.copyText(info.password);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // position is the bind-time index captured by the final parameter.
                        toggleCopy(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                vH.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13433, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        layer.onItemClick(info);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                // Card styling is chosen by cardType: "JD" and "HM" each select their own title
                // colour and background, and any other value keeps the first colour with the hema
                // background.
                final CardVH cardVH = (CardVH) holder;
                int titleColor = Color.parseColor("#3F7B6A");
                int backGroud = R.drawable.pwbox_hema_bg;
                if ("JD".equals(info.cardType)) {
                    titleColor = Color.parseColor("#827164");
                    backGroud = R.drawable.pwbox_jingdong_bg;
                } else if ("HM".equals(info.cardType)) {
                    titleColor = Color.parseColor("#50839F");
                    backGroud = R.drawable.pwbox_hema_bg;
                }
                cardVH.title.setTextColor(titleColor);
                cardVH.des1.setTextColor(titleColor);
                cardVH.des2.setTextColor(titleColor);
                cardVH.content.setBackground(activity.getResources().getDrawable(backGroud));
                cardVH.copy_container.setVisibility(info.isShowCpy ? View.VISIBLE : View.GONE);
                if (info.name != null) {
                    cardVH.title.setText(info.name);
                }
                if (!TextUtils.isEmpty(info.account)) {
                    // Each line joins the entry's description label and value, for example "Card
                    // No" and "1234" give "Card No: 1234". The password line on cards is shown
                    // unmasked.
                    cardVH.des1.setText(info.accountDescribe + ": " + info.account);
                    cardVH.des1.setVisibility(View.VISIBLE);
                } else {
                    cardVH.des1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.password)) {
                    cardVH.des2.setText(info.passwordDescribe + ": " + info.password);
                    cardVH.des2.setVisibility(View.VISIBLE);
                } else {
                    cardVH.des2.setVisibility(View.GONE);
                }
                cardVH.copyCount.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13434, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        cardVH.copy_container.setVisibility(View.GONE);
                        // Card rows copy the account with showTag true, unlike entry rows.
                        layer.copyTextWithFlag(info.account, true);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                cardVH.copyPwd.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13435, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        cardVH.copy_container.setVisibility(View.GONE);
                        layer.copyText(info.password);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                cardVH.copy.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13426, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Same rule as the entry row's edit icon: with no account the password is
                        // copied at once; otherwise the copy row toggles.
                        if (TextUtils.isEmpty(info.account)) {
                            layer.copyText(info.password);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        toggleCopy(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                cardVH.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13427, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        layer.onItemClick(info);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        /**
         * Keeps at most one row's copy buttons open. The chosen row's flag is flipped and all
         * others are cleared, then every visible row is rebound. For flags [true, false, false],
         * tapping row 1 gives [false, true, false], and tapping it again gives all false.
         */
        private void toggleCopy(int pos) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 13421, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (items != null && items.size() >= pos) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == pos) {
                        items.get(i).isShowCpy = !items.get(i).isShowCpy;
                    } else {
                        items.get(i).isShowCpy = false;
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Regular row holder whose fields, including the banner views, are filled by its
         * ViewBinding counterpart.
         */
        class VH extends BaseViewHolder {
            @BindView(R.id.img)
            SimpleDraweeView img;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.share_tag)
            TextView shareTag;
            @BindView(R.id.account)
            TextView account;
            @BindView(R.id.pwd)
            TextView pwd;
            @BindView(R.id.icon_eye)
            ImageView iconEye;
            @BindView(R.id.icon_edit)
            ImageView iconEdit;
            @BindView(R.id.tv_copyaccount)
            TextView tvCopyaccount;
            @BindView(R.id.tv_copypwd)
            TextView tvCopypwd;
            @BindView(R.id.copy_container)
            LinearLayout copyContainer;
            @BindView(R.id.pwb_item_content)
            View contentView;
            @BindView(R.id.item_ad_banner_view)
            View bView;
            @BindView(R.id.item_ad_banner_img)
            SimpleDraweeView bannerImg;
            @BindView(R.id.item_ad_banner_delete)
            ImageView bannerImgDelete;
            @BindView(R.id.divider)
            View divider;
            @BindView(R.id.account_container)
            View acountContainer;

            public VH(View view) {
                super(view);
            }
        }

        /**
         * Card row holder for type "03" entries; content receives the card background chosen in
         * onBindItem.
         */
        class CardVH extends BaseViewHolder {
            @BindView(R.id.content_layout)
            View content;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.des1)
            TextView des1;
            @BindView(R.id.des2)
            TextView des2;
            @BindView(R.id.copy)
            ImageView copy;
            @BindView(R.id.copy_container)
            View copy_container;
            @BindView(R.id.tv_copyaccount)
            TextView copyCount;
            @BindView(R.id.tv_copypwd)
            TextView copyPwd;

            public CardVH(View view) {
                super(view);
            }
        }

    }
}
