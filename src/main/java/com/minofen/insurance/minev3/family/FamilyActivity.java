/*
 * Builds a family insurance page: a header with the user's family title, a stack of family-member
 * avatars, a flipping welfare banner, three tabs and a RecyclerView of sections. initViews sets up
 * the tabs and adapter and first fills the list from per-account SharedPreferences caches, so
 * content shows before any network reply. Each onResume fires three requests, for family contacts,
 * policy detail and floor data; their callbacks upsert entries into dataList through addItem,
 * re-sort it through refreshList and write fresh floors back to the cache. The replies can arrive
 * in any order, so they meet through the shared fields myFamilyResponse, familyFloorDto and
 * policyInfo. Tab taps, the "tab" intent extra and the list's idle position keep the highlighted
 * tab and the visible section in step.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.family.listener.FamilyListContract;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;
import com.minofen.insurance.minev3.family.msg.FamilyWelfareMsgAdapter;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class FamilyActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Every PatchProxy.proxy guard in this class passes this static field. When a guard reports
     * isSupported, its method returns at once, handing back the guard's result where the method
     * has one, and the rest of the body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean firstLaunchFlag = true;
    public static boolean secondLaunchFlag = true;

    /**
     * Cache key prefixes. The account id is appended on every read and write, so each account
     * keeps its own cached floors; account "42" reads and writes familyFloorCacheKey + "42".
     */
    public static String familyFloorCacheKey = "KEY_FAMILY_FAMILY_FLOOR_CASH";
    public static String carHouseCacheKey = "KEY_FAMILY_CAR_HOSE_FLOOR_CASH";

    public static final String ACTION_URI = "zaapp://zai.my.family";
    /**
     * Last reply from loadMyFamily. loadFloorData checks it to learn whether the contacts request
     * answered before the floor request did.
     */
    MyFamilyResponse myFamilyResponse;

    /**
     * Last family floor from loadFloorData. loadMyFamily copies newer contacts into it and re-adds
     * it when its own reply comes second.
     */
    MineFloorDataDto familyFloorDto;
    MineFloorDataDto propertyFloorDto;

    /**
     * The tabs map to indexes 0, 1 and 2 in updateTabSelection and selectTab, in the order
     * overview, family, car and house.
     */
    TabHolder overviewTab;
    TabHolder familyTab;
    TabHolder carHouseTab;

    @BindView(R.id.left)
    ImageView left;

    @BindView(R.id.msgTitle)
    TextView msgTitle;

    MineFamilyAdapter familyAdapter;
    /**
     * The same list instance is handed to the adapter. addItem and upsertFloor change it, and
     * sortItems reorders it in place. It holds at most one floor per channelCode and at most one
     * MineFamilyProtectionDto.
     */
    ArrayList<Object> dataList;

    /**
     * Filled asynchronously by loadPolicyDetail. It stays null until the first reply, and a
     * no-data reply leaves the previous value in place.
     */
    FamilyDetailPolicyInfo policyInfo;

    @BindView(R.id.recyclerView)
    VerticalRecyclerView recyclerView;
    @BindView(R.id.scrollView)
    PinnedHeaderScrollView scrollView;
    @BindView(R.id.tabFirst)
    View tabFirst;
    @BindView(R.id.tabSec)
    View tabSec;
    @BindView(R.id.tabThird)
    View tabThird;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toobarLine)
    View toobarLine;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.topLayout)
    View topLayout;
    @BindView(R.id.familyHeadstack)
    LinearLayout familyHeadstack;
    @BindView(R.id.familyNameIcon)
    ImageView familyNameIcon;

    /**
     * Tab index taken from the "tab" extra. It is set to null once applied, so the requested tab
     * is selected only once.
     */
    String tabParam;

    @BindView(R.id.familyName)
    TextView familyName;

    FamilyListContract adapterListener;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.familyWelfare)
    View familyWelfare;

    FamilyWelfareMsgAdapter welfareAdapter;

    /**
     * Set by scrollToSection when the target section lies below the visible items.
     * RecyclerViewListener.onScrolled clears it after it aligns the section's top.
     */
    boolean needScrollAdjust;
    /**
     * The one item view kept in the flipper when there is exactly one welfare message. It is
     * reused on later binds.
     */
    FamilyWelfareMsgAdapter.FamilyMsgItemView welfareItemView;

    /**
     * Every presenter call in this class casts presenter to MineDataProvider, which works because
     * initialize supplies one.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is read with bundle.get and cast to String. It stays null when there are
            // no extras.
            tabParam = (String) bundle.get("tab");
        }
    }

    public MineDataProvider initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5992, new Class[0], MineDataProvider.class);
        if (result.isSupported) {
            return (MineDataProvider) result.result;
        }
        return new MineDataProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters. TabHolders must exist before updateTabSelection runs. setupFamilyAdapter
        // must create dataList and familyAdapter before loadCachedFloorData calls addItem and
        // refreshList.
        setupTabs();
        hideTitleBar();
        setupScrollListener();
        showFamilyTitle();
        setupFamilyAdapter();
        // Hands the pinned scroll view a supplier that returns the RecyclerView as its current
        // scrollable container.
        scrollView.setCurrentScrollableContainer(() -> getRecyclerView());
        // Cached floors are shown here. The fresh requests only start later, in onResume.
        loadCachedFloorData();
    }

    private View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Shows the same text in the collapsing title and in the header. A missing nickname, or one
     * longer than 7 characters, is replaced by a fixed fallback: an 8-character nickname uses the
     * fallback, a 7-character one is kept.
     */
    private void showFamilyTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String name = UserManager.getInstance().getUserData().getNickName();
        if (TextUtils.isEmpty(name) || name.length() > 7) {
            name = "我";
        }
        titleTxt.setText(name + "的家庭");
        familyName.setText(name + "的家庭");
    }

    private void setupFamilyAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataList = new ArrayList<>();
        familyAdapter = new MineFamilyAdapter(this, dataList);
        recyclerView.setAdapter(familyAdapter);
        // setupFamilyAdapter builds the list adapter and its listener, and wires the head stack to
        // family management.
        familyHeadstack.setOnClickListener(view -> onManageFamilyClick(view));
        recyclerView.addOnScrollListener(new RecyclerViewListener());
        // Callbacks the adapter calls back into. setTitle ignores its argument: it redraws the
        // list, scrolls the outer view down 169 dp and selects section 1, the family section.
        // isVisible starts another policy request but decides from policyInfo as it stands when
        // called. With at least one result it opens the guarantee detail page, passing policyInfo
        // as a Parcelable, and returns true; otherwise it returns false.
        adapterListener = new FamilyListContract() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setTitle(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6025, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (familyAdapter != null) {
                    familyAdapter.notifyDataSetChanged();
                }
                isScrollPending = true;
                scrollView.scrollTo(0, ScreenUtils.dpToPx(FamilyActivity.this, 169.0F));
                scrollToSection(1);
                updateTabSelection(1);
            }

            @Override
            public boolean isVisible() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6026, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                loadPolicyDetail();
                if (policyInfo != null && policyInfo.result != null && policyInfo.result.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("policy_info", policyInfo);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(FamilyActivity.this, "zaapp://zai.my.family.guaranteedetail", bundle);
                    return true;
                } else {
                    return false;
                }
            }
        };
        familyAdapter.setListener(adapterListener);
    }

    /**
     * Records a trace tag and then routes to the family management page. It is bound to the avatar
     * stack in setupFamilyAdapter.
     */
    private void onManageFamilyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6019, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("tag:My_MyFamily_ManageFamily");
        new AppRouter().navigate(this, "zaapp://new.my.family.main");
    }

    private void onBackClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6018, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    private void setupScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        left.setOnClickListener(view -> onBackClick(view));
        // The title's alpha is |offset| / 84 dp. An offset of 42 dp gives 0.5, so the title fades
        // in as the header scrolls away. It starts hidden at alpha 0 below.
        int toolbarHeight = ScreenUtils.dpToPx(this, 84.0F);
        left.setImageResource(R.drawable.ws_green_back);
        left.setVisibility(View.VISIBLE);
        toobarLine.setVisibility(View.GONE);
        titleTxt.setAlpha(0);
        scrollView.setOnScrollListener(new PinnedHeaderScrollView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHeaderScrolled(PinnedHeaderScrollView scrollView, int yOffset) {
                // Header scroll offsets are forwarded to onScroll with a banner height of 0, which
                // onScroll does not use.
                onScroll(yOffset, 0);
            }

            @Override
            public void onStateChanged(boolean change) {

            }

            public void onScroll(int yoffset, int bannerVisibleHeight) {
                if (PatchProxy.proxy(new Object[]{yoffset, new Integer(bannerVisibleHeight)}, this, changeQuickRedirect, false, 6027, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                float offset = yoffset;
                try {
                    float alphaRate = Math.abs(offset / toolbarHeight);
                    titleTxt.setAlpha(alphaRate);
                } catch (Exception e) {

                }
            }
        });
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Overview starts selected. All three tab views send their clicks to this activity's
        // onClick.
        overviewTab = new TabHolder(this, tabFirst);
        familyTab = new TabHolder(this, tabSec);
        carHouseTab = new TabHolder(this, tabThird);
        familyTab.tabLabel.setText("家人保障");
        overviewTab.tabLabel.setText("保障总览");
        carHouseTab.tabLabel.setText("车房家财");
        overviewTab.updateSelection(true);
        tabFirst.setOnClickListener(this);
        tabSec.setOnClickListener(this);
        tabThird.setOnClickListener(this);
    }

    /**
     * Rebuilds the list from the per-account caches. A cached family floor brings its avatars,
     * welfare banner and a protection entry with it; an empty MineFamilyProtectionDto stands in
     * when it has none. The requested tab is applied on the main thread after 500 ms, and only
     * when both cached floors exist. Otherwise loadFloorData applies it once fresh floors arrive.
     */
    private void loadCachedFloorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String accountId = UserManager.getInstance().getAccountId();
        MineFloorDataDto familyFloor = SpHelper.getObject(familyFloorCacheKey + accountId, MineFloorDataDto.class);
        if (familyFloor != null && familyFloor.userContactsList != null) {
            bindHeadStack(familyFloor.userContactsList);
        }
        if (familyFloor != null) {
            addItem(familyFloor);
            bindWelfare(familyFloor);
            if (familyFloor.familyProtection != null) {
                addItem(familyFloor.familyProtection);
            } else {
                MineFamilyProtectionDto dto = new MineFamilyProtectionDto();
                addItem(dto);
            }
        }

        MineFloorDataDto carHouseFloor = SpHelper.getObject(carHouseCacheKey + accountId, MineFloorDataDto.class);
        if (carHouseFloor != null) {
            addItem(carHouseFloor);
        }
        refreshList();
        if (familyFloor != null && carHouseFloor != null && tabParam != null) {
            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6028, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    int tabNo = 0;
                    try {
                        // A non-numeric value falls back to tab 0. Numbers outside 0 to 2 are
                        // dropped by selectTab.
                        tabNo = Integer.parseInt(tabParam);
                    } catch (Exception e) {
                    }
                    selectTab(tabNo);
                    tabParam = null;
                }
            }, 500L);
        }
    }

    /**
     * Shows a loading indicator and fetches the family contacts. On data it fills the avatar stack
     * and, if the floor reply came first, copies the contacts into familyFloorDto and re-adds it,
     * which replaces the entry with the same channelCode. On no data it stores a fresh
     * MyFamilyResponse, so myFamilyResponse is non-null afterwards. Exceptions in both callbacks
     * are swallowed, leaving the list as it was.
     */
    private void loadMyFamily() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        ((MineDataProvider) presenter).loadMyFamily(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object info) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), info}, this, changeQuickRedirect, false, 6029, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                try {
                    myFamilyResponse = (MyFamilyResponse) info;
                    if (myFamilyResponse != null && myFamilyResponse.obj != null) {
                        bindHeadStack(myFamilyResponse.obj.userContactsList);
                    }
                    if (familyFloorDto != null && myFamilyResponse != null && myFamilyResponse.obj != null && myFamilyResponse.obj.userContactsList != null) {
                        familyFloorDto.userContactsList = myFamilyResponse.obj.userContactsList;
                        addItem(familyFloorDto);
                        refreshList();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 6030, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                try {
                    myFamilyResponse = new MyFamilyResponse();
                    if (familyFloorDto != null && myFamilyResponse.obj != null && myFamilyResponse.obj.userContactsList != null) {
                        familyFloorDto.userContactsList = myFamilyResponse.obj.userContactsList;
                        addItem(familyFloorDto);
                        refreshList();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches every floor and handles each by channelCode. The service floor is skipped. The
     * family floor is stored, added with its protection entry, drives the welfare banner and is
     * cached. The property floor is added and cached. Any other code is ignored. A failure on one
     * floor is caught, so the other floors are still handled.
     */
    private void loadFloorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String accountId = UserManager.getInstance().getAccountId();
        ((MineDataProvider) presenter).loadMineFloor(0, "", "true", "0", 1, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }

            @Override
            public void onDataBack(int requestCode, Object info) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), info}, this, changeQuickRedirect, false, 6031, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                MineFloorInfo dto = (MineFloorInfo) info;
                if (dto != null && dto.data != null && dto.data.size() > 0) {
                    for (MineFloorDataDto item : dto.data) {
                        try {
                            if ("app_my_qrqm_service".equals(item.channelCode)) {
                                // the service floor is not shown on this page
                            } else if ("app_my_qrqm_family".equals(item.channelCode)) {
                                // Either request can answer first. If the family request already
                                // answered, its contacts are copied straight into this floor.
                                // The floor is always kept in familyFloorDto so loadMyFamily
                                // can add newer contacts later. Either way the floor ends up with
                                // the contacts.
                                if (myFamilyResponse != null) {
                                    if (myFamilyResponse.obj != null && myFamilyResponse.obj.userContactsList != null) {
                                        item.userContactsList = myFamilyResponse.obj.userContactsList;
                                    }
                                    familyFloorDto = item;
                                } else {
                                    familyFloorDto = item;
                                }

                                addItem(item);
                                refreshList();

                                // The protection entry, or an empty placeholder, is always added
                                // so the sorted list reads protection, family, property at
                                // positions 0, 1 and 2. Those positions are the tab indexes.
                                // Without the placeholder the family floor would move to position
                                // 0.
                                if (item.familyProtection != null) {
                                    addItem(item.familyProtection);
                                    refreshList();
                                } else {
                                    MineFamilyProtectionDto protectionDto = new MineFamilyProtectionDto();
                                    addItem(protectionDto);
                                    refreshList();
                                }
                                bindWelfare(item);
                                // Saved so the next launch for this account can show the floor
                                // before the network replies.
                                SpHelper.putObject(familyFloorCacheKey + accountId, item);
                            } else if ("app_my_qrqm_property".equals(item.channelCode)) {
                                propertyFloorDto = item;
                                addItem(item);
                                refreshList();
                                SpHelper.putObject(carHouseCacheKey + accountId, item);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // The requested tab is applied once the fresh floors are in the list and
                    // sorted.
                    if (tabParam != null) {
                        int tabNo = 0;
                        try {
                            tabNo = Integer.parseInt(tabParam);
                        } catch (Exception e) {
                        }
                        selectTab(tabNo);
                        tabParam = null;
                    }
                }
            }
        });
    }

    /**
     * Must follow addItem. Sorting puts the entries in tab order, and only then is the adapter
     * given the list.
     */
    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sortItems(dataList);
        familyAdapter.setItems(dataList);
    }

    /**
     * Only stores the reply in policyInfo. The adapter listener's isVisible reads it later.
     */
    private void loadPolicyDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((MineDataProvider) presenter).loadFamilyDetailPolicy(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object response) {
                policyInfo = (FamilyDetailPolicyInfo) response;
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Runs on every resume, so returning from another page refreshes contacts, policy detail and
     * floors. Their callbacks can arrive in any order.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        loadMyFamily();
        loadPolicyDetail();
        loadFloorData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * startTracing comes before super.onCreate and activityCreateEndIns after it, so the traced
     * span covers the base class's creation work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6024, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Only stores the car and house CMS resource; the floor list is loaded in initViews and
     * onResume.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadCarHouseCms();
    }

    /**
     * Finds a tab's label and divider inside its view; the context argument is not used. Selected
     * means a visible divider, bold text and the highlight colour. Unselected means an INVISIBLE
     * divider, which keeps its layout space, plain weight and the plain colour.
     */
    class TabHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        TabHolder(Context cxt, View view) {
            tabLabel = view.findViewById(R.id.tabTxt);
            tabDivider = view.findViewById(R.id.line);
        }

        public TextView tabLabel;
        public View tabDivider;

        void updateSelection(boolean isSec) {
            if (PatchProxy.proxy(new Object[]{new Byte(isSec ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6037, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isSec) {
                tabDivider.setVisibility(View.VISIBLE);
                tabLabel.getPaint().setFakeBoldText(true);
                tabLabel.setTextColor(Color.parseColor("#12C286"));
            } else {
                tabLabel.getPaint().setFakeBoldText(false);
                tabDivider.setVisibility(View.INVISIBLE);
                tabLabel.setTextColor(Color.parseColor("#464646"));
            }
        }
    }

    /**
     * Clicks are ignored while dataList is empty, since there would be no section to scroll to.
     * The instrumentation exit call runs on the early return as well as at the end, so every enter
     * is paired with an exit.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6005, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (dataList == null || dataList.size() == 0) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (i == R.id.fenxi) {
            selectTab(0);
        } else if (i == R.id.pingce) {
            selectTab(1);
        } else if (i == R.id.chefang) {
            selectTab(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Last section requested from scrollToSection. onScrolled reads it to finish a two-step
     * scroll.
     */
    private int selectedPosition = 0;
    private boolean isScrollPending = false;

    /**
     * Brings a section to the top of the list in one of three ways. At or above the first visible
     * item, scrollToPosition puts it at the top. When it is visible lower down, scrolling by its
     * child's top moves it up: with first visible 0 and tab 1, child 1 - 0 = 1 supplies the
     * distance. When it is below the last visible item, scrollToPosition only brings it into view,
     * so needScrollAdjust asks onScrolled to align it.
     */
    private void scrollToSection(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 6006, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedPosition = tabIndex;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (tabIndex <= firstVisibleItemPosition) {
                recyclerView.scrollToPosition(tabIndex);
            } else if (tabIndex <= lastVisibleItemPosition) {
                int top = recyclerView.getChildAt(tabIndex - firstVisibleItemPosition).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(tabIndex);
                needScrollAdjust = true;
            }
        }
    }

    /**
     * Only positions 0, 1 and 2 change the tabs; any other value, including -1 for an empty list,
     * leaves the highlight as it was.
     */
    private void updateTabSelection(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6007, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.debug(" setOnClick +    " + position);
        if (position == 0) {
            overviewTab.updateSelection(true);
            familyTab.updateSelection(false);
            carHouseTab.updateSelection(false);
        } else if (position == 1) {
            overviewTab.updateSelection(false);
            familyTab.updateSelection(true);
            carHouseTab.updateSelection(false);
        } else if (position == 2) {
            overviewTab.updateSelection(false);
            familyTab.updateSelection(false);
            carHouseTab.updateSelection(true);
        }
    }

    /**
     * Sort keys: protection 3, family floor 4, property floor 5. Any other object or channelCode
     * gets -1 and sorts ahead of all three.
     */
    private int getSortOrder(Object modeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{modeType}, this, changeQuickRedirect, false, 6008, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (modeType instanceof MineFloorDataDto) {
            String childCode = ((MineFloorDataDto) modeType).channelCode;
            switch (childCode) {
                case "app_my_qrqm_family":
                    return 4;
                case "app_my_qrqm_property":
                    return 5;
                default:
                    break;
            }
        } else if (modeType instanceof MineFamilyProtectionDto) {
            return 3;
        }

        return -1;
    }

    /**
     * Upserts one entry. Null is ignored, the list is created if missing, floors are matched by
     * channelCode, and a MineFamilyProtectionDto replaces the one already there. Objects of any
     * other type are dropped. For example, adding a second protection entry to [family,
     * protection] gives [family, newProtection], not three items.
     */
    public synchronized void addItem(Object model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6009, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (model instanceof MineFloorDataDto) {
            upsertFloor((MineFloorDataDto) model);
        } else if (model instanceof MineFamilyProtectionDto) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof MineFamilyProtectionDto) {
                    dataList.set(i, model);
                    return;
                }
            }
            dataList.add(model);
        }
    }

    /**
     * Replaces the floor with the same channelCode in its current slot, or appends it when none
     * matches. The order is fixed later by sortItems.
     */
    private void upsertFloor(MineFloorDataDto dto) {
        if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6010, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dto == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof MineFloorDataDto && ((MineFloorDataDto) dataList.get(i)).channelCode.equals(dto.channelCode)) {
                dataList.set(i, dto);
                return;
            }
        }
        dataList.add(dto);
    }

    /**
     * Sorts a copy in an array and then refills dataList from it. dataList is the only list
     * callers pass. Arrays.sort on objects is stable, so entries with equal keys, such as several
     * -1 items, keep their relative order.
     */
    private void sortItems(List items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6011, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        Object[] array = new Object[items.size()];
        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i);
        }
        Arrays.sort(array, new Comparator<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 6032, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                int order1 = getSortOrder(o1);
                int order2 = getSortOrder(o2);
                // The keys are small, so subtraction cannot overflow. Protection 3 against family
                // 4 gives -1, which puts protection first.
                return order1 - order2;
            }
        });
        dataList.clear();
        for (Object o : array) {
            dataList.add(o);
        }
    }

    /**
     * Hides all four avatar slots, then fills them from the right, with the last contact in
     * image5. Two contacts put contacts[1] in image5 and contacts[0] in image4. With more than
     * four contacts only contacts[0] to contacts[3] are shown. A null or empty list leaves every
     * slot hidden.
     */
    private void bindHeadStack(List<SingleFamilyMemberInfo> contacts) {
        if (PatchProxy.proxy(new Object[]{contacts}, this, changeQuickRedirect, false, 6012, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleDraweeView headImage2 = familyHeadstack.findViewById(R.id.image2);
        SimpleDraweeView headImage3 = familyHeadstack.findViewById(R.id.image3);
        SimpleDraweeView headImage4 = familyHeadstack.findViewById(R.id.image4);
        SimpleDraweeView headImage5 = familyHeadstack.findViewById(R.id.image5);
        headImage2.setVisibility(View.INVISIBLE);
        headImage3.setVisibility(View.INVISIBLE);
        headImage4.setVisibility(View.INVISIBLE);
        headImage5.setVisibility(View.INVISIBLE);

        if (contacts != null) {
            if (contacts.size() == 1) {
                SingleFamilyMemberInfo item0 = contacts.get(0);
                bindMemberHead(item0, headImage5);
                headImage5.setVisibility(View.VISIBLE);
            } else if (contacts.size() == 2) {
                SingleFamilyMemberInfo item0 = contacts.get(1);
                bindMemberHead(item0, headImage5);
                item0 = contacts.get(0);
                bindMemberHead(item0, headImage4);
                headImage5.setVisibility(View.VISIBLE);
                headImage4.setVisibility(View.VISIBLE);
            } else if (contacts.size() == 3) {
                SingleFamilyMemberInfo item0 = contacts.get(2);
                bindMemberHead(item0, headImage5);
                item0 = contacts.get(1);
                bindMemberHead(item0, headImage4);
                item0 = contacts.get(0);
                bindMemberHead(item0, headImage3);
                headImage5.setVisibility(View.VISIBLE);
                headImage4.setVisibility(View.VISIBLE);
                headImage3.setVisibility(View.VISIBLE);
            } else if (contacts.size() >= 4) {
                SingleFamilyMemberInfo item0 = contacts.get(3);
                bindMemberHead(item0, headImage5);
                item0 = contacts.get(2);
                bindMemberHead(item0, headImage4);
                item0 = contacts.get(1);
                bindMemberHead(item0, headImage3);
                item0 = contacts.get(0);
                bindMemberHead(item0, headImage2);
                headImage5.setVisibility(View.VISIBLE);
                headImage4.setVisibility(View.VISIBLE);
                headImage3.setVisibility(View.VISIBLE);
                headImage2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the circular background and the relation drawable first. When the member has a portrait
     * URL, ImageLoader then loads it into the same view, over the drawable.
     */
    private void bindMemberHead(SingleFamilyMemberInfo item0, SimpleDraweeView headImage5) {
        if (PatchProxy.proxy(new Object[]{item0, headImage5}, this, changeQuickRedirect, false, 6013, new Class[]{SingleFamilyMemberInfo.class, SimpleDraweeView.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = FamilyMemberHelper.getRelationDrawable(this, item0);
        setHeadBackground(this, headImage5);
        if (drawable != null) {
            headImage5.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(item0.headPortrait)) {
            ImageLoader.display(headImage5, (Object) item0.headPortrait);
        }
    }

    public void setHeadBackground(Context context, SimpleDraweeView headImage) {
        if (PatchProxy.proxy(new Object[]{context, headImage}, this, changeQuickRedirect, false, 6014, new Class[]{Context.class, SimpleDraweeView.class}, Void.TYPE).isSupported) {
            return;
        }
        headImage.setBackground(context.getResources().getDrawable(R.drawable.mine_family_head_white_circle_drawable));
    }

    /**
     * Indexes outside 0 to 2 are ignored. Otherwise the outer view scrolls to 130 dp, the list
     * brings the section to the top and the tab is highlighted.
     */
    private void selectTab(int tabNo) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabNo)}, this, changeQuickRedirect, false, 6015, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabNo < 0 || tabNo > 2) {
            return;
        }
        isScrollPending = true;
        int index = tabNo;
        scrollView.scrollTo(0, ScreenUtils.dpToPx(FamilyActivity.this, 130.0F));
        scrollToSection(index);
        updateTabSelection(index);
        isScrollPending = true;
    }

    /**
     * Drives the welfare banner from a floor's messages. A null floor or null message list hides
     * the banner and the name icon. A tap routes to the first message's adsUrl. The message
     * adapter is created once and gets the current list through setMessages on each call. An empty
     * list clears the flipper and stops it. When the flipper's child count differs from the
     * message count, the old children are removed first.
     */
    private void bindWelfare(MineFloorDataDto dto) {
        if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6016, new Class[]{MineFloorDataDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dto == null || dto.msgs == null) {
            familyWelfare.setVisibility(View.GONE);
            familyNameIcon.setVisibility(View.GONE);
            return;
        }
        familyWelfare.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6033, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (dto.msgs.size() > 0) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(FamilyActivity.this, dto.msgs.get(0).adsUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        familyWelfare.setVisibility(View.VISIBLE);
        familyNameIcon.setVisibility(View.VISIBLE);
        if (welfareAdapter == null) {
            welfareAdapter = new FamilyWelfareMsgAdapter(this, dto.msgs);
        }
        if (dto == null || dto.msgs == null || dto.msgs.size() == 0) {
            viewFlipper.removeAllViews();
            viewFlipper.stopFlipping();
            return;
        } else {
            // Flipper children are dropped here when their count differs from the message count.
            if (viewFlipper.getChildCount() != dto.msgs.size()) {
                viewFlipper.removeAllViews();
                viewFlipper.stopFlipping();
            }
        }
        // A first message without a title falls back to a fixed default title.
        if (dto.msgs.size() > 0 && dto.msgs.get(0).title != null) {
            msgTitle.setText(dto.msgs.get(0).title);
        } else {
            msgTitle.setText("家庭福利计划");
        }

        welfareAdapter.setMessages(dto.msgs);

        // A single message reuses one item view and does not flip. More messages get one fresh
        // view each, replacing earlier ones, and flip as a marquee.
        if (dto.msgs.size() == 1) {
            // A child already present, for example from a previous single-message bind, is kept,
            // and only its content is rebound.
            if (viewFlipper.getChildCount() == 0) {
                welfareItemView = welfareAdapter.createItemView();
                viewFlipper.addView(welfareItemView, 0);
            }
            welfareAdapter.bindItemView(welfareItemView, 0);
        } else {
            // For two or more messages all children are rebuilt on every call, even when the count
            // matches, and flipping restarts with the marquee animations.
            viewFlipper.removeAllViews();
            for (int i = 0; i < dto.msgs.size(); i++) {
                FamilyWelfareMsgAdapter.FamilyMsgItemView itemView = welfareAdapter.createItemView();
                welfareAdapter.bindItemView(itemView, i);
                viewFlipper.addView(itemView);
            }
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
            viewFlipper.startFlipping();
        }
    }

    /**
     * Queries the CMS resource for the car and house key and saves the first entry under a fixed
     * SharedPreferences key. An empty or missing result writes nothing.
     */
    private void loadCarHouseCms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new CmsRequestService().queryResourceBean(0, "AppMy_Car&House", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object response) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, 6034, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response instanceof CmsResourceBean) {
                    CmsResourceBean cmsResponse = (CmsResourceBean) response;

                    if (null != cmsResponse && null != cmsResponse.getData() && cmsResponse.getData().size() > 0) {
                        SpHelper.putObject("KEY_ADD_CAR_CMS", cmsResponse.getData().get(0));
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_family_layout;
    }

    /**
     * Finishes section scrolls and keeps the tabs in step with the list.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 6035, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            // Second step of a far scroll. After scrollToPosition the section is a visible child
            // at selectedPosition minus the first visible position; with selected 2 and first
            // visible 1 that is child 1, and scrolling by its top aligns it. An index outside the
            // child range skips the adjustment.
            if (needScrollAdjust) {
                needScrollAdjust = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int index = selectedPosition - layoutManager.findFirstVisibleItemPosition();
                    if (index >= 0 && index < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(index).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 6036, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // Once scrolling stops, the first visible position is used as the tab index, since
            // sections 0 to 2 match the tabs. An empty list gives -1, and updateTabSelection
            // ignores it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    View firstView = recyclerView.getChildAt(0);
                    if (firstView != null || firstVisibleItem <= 2) {
                        updateTabSelection(firstVisibleItem);
                    }
                }
            }
        }
    }

    /**
     * Reports the key press to instrumentation, then keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 6021, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The instrumentation begin and end calls surround super.onRestart and should stay paired
     * around it.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The app state monitor is told the activity started before super.onStart runs, and the start
     * span is closed after it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The monitor is told the activity stopped before the base class handles onStop.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
