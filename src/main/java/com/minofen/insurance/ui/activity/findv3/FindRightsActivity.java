/*
 * Shows the member-rights screen for one membership level: a horizontal row of rights tabs, and
 * under it one of four content containers picked by the selected tab's product type. parseIntent
 * sets the level, the start tab and fitRights from int extras or from link text. initViews then
 * builds the adapters and paints the last cached response for that level before any request is
 * made. Every onResume calls refreshRights; the reply comes back to onDataBack with request code
 * 1, is cached under a per-level key, and is handed out to the adapters by handleResponse. Tab
 * taps go through showRightsPage to updateVisibility, which shows one container or the empty view.
 */
package com.minofen.insurance.ui.activity.findv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.FindProductAdapter;
import com.minofen.insurance.adapter.findv3.GiftListAdapter;
import com.minofen.insurance.adapter.findv3.RightsInsuranecAdapter;
import com.minofen.insurance.adapter.findv3.RightsTabListAdapter;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.user.data.CacheManager;

import java.util.ArrayList;

@NBSInstrumented
public class FindRightsActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.member.right";
    /**
     * Hook read by every PatchProxy.proxy guard below. When the proxy result reports isSupported,
     * the guarded method returns at once and uses result.result wherever a value is needed, so its
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private GridView rightsGrid;
    private FindProductAdapter rightsGridAdapter;

    private RecyclerView rightsPager;
    private RightsInsuranecAdapter insuranceAdapter;

    private RightsTabListAdapter tabListAdapter;

    /**
     * Membership level. A link sets it to 1, 2 or 3; the "level" extra can set any int and
     * defaults to 1. It picks the tab-row background, the title, the cache key and the request
     * argument.
     */
    private int level;

    /**
     * Rows of the latest applied response, which tab positions index into. It stays null until a
     * cached or fetched response with rows arrives, and until then showRightsPage does nothing.
     */
    private ArrayList<FindRightsResponse.FindRightsInfo> rightsInfos;

    private TextView benefitDescView;
    private TextView benefitRuleView;
    private View emptyView;

    /**
     * Starts from the "fitRights" extra and is replaced by attributes.currentLevel from each
     * response that has attributes. The title action and the gift adapters read it once, when the
     * views are built; the product adapters get the value current at each response.
     */
    private boolean fitRights;
    /**
     * rights3List holds giftAdapter4 and rights4List holds giftAdapter3 (see initViews), so
     * product type 4 appears in rights3List and type 3 appears in rights4List.
     */
    private RecyclerView rights3List;
    private GiftListAdapter giftAdapter3;
    private RecyclerView rights4List;
    private GiftListAdapter giftAdapter4;
    /**
     * Tab index applied only on the first network reply: 1 for a link containing "point", 0 for
     * "insurant", otherwise the "selectItem" extra with a default of 0.
     */
    private int selectItem;
    private View notificationLayout;
    private View notificationClose;
    /**
     * Cleared after the first reply to request code 1, so the refreshes made on later resumes keep
     * the tab the user has chosen.
     */
    private boolean firstLoad = true;

    @Override
    public BasePresenter createPresenter() {
        // The presenter returned here is the object later cast to MemberFindProvider in loadRights
        // and initViews, so it must stay that type.
        return initialize();
    }

    public MemberFindProvider initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8019,
                new Class[0], MemberFindProvider.class);
        if (result.isSupported) {
            return (MemberFindProvider) result.result;
        } else {
            return new MemberFindProvider();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8020,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // contentContainer is the base class's content view, and every findViewById lookup in the
        // overload below searches inside it.
        View view = contentContainer;
        initViews(view);
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8021,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        String rawUri = intent.getStringExtra("raw_uri");
        // A blank or missing raw_uri falls back to the int extras, with level defaulting to 1 and
        // selectItem to 0.
        if (StringUtils.isBlank(rawUri)) {
            level = getIntent().getIntExtra("level", 1);
            selectItem = getIntent().getIntExtra("selectItem", 0);
        } else {
            // Opened from a link: tab and level are read from the link text
            if (rawUri.contains("point")) {
                selectItem = 1;
            } else if (rawUri.contains("insurant")) {
                selectItem = 0;
            }
            // The digit checks further down run after these and overwrite them, testing "1", then
            // "2", then "3". A link holding "V3" ends at level 3 only if it contains no "1" and no
            // "2" anywhere. A link holding "V2" ends at level 2 unless a "1" also appears.
            if (rawUri.contains("V2")) {
                level = 2;
            } else if (rawUri.contains("V3")) {
                level = 3;
            }
            // A link with none of these markers leaves level at its earlier value, which is the
            // int field's default 0 unless it was set before.
            if (rawUri.contains("1")) {
                level = 1;
            } else if (rawUri.contains("2")) {
                level = 2;
            } else if (rawUri.contains("3")) {
                level = 3;
            }
        }
        // Read in both branches, so a link launch can still pass the fitRights extra.
        fitRights = getIntent().getBooleanExtra("fitRights", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8022,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rechecked on every resume, so after returning from the notification settings page the
        // banner hides once notifications are on.
        updateNotificationVisibility();
        // Every resume, the first one included, sends a new request, so the cached render from
        // initViews is replaced by fresh data.
        refreshRights();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void loadRights() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8023,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((MemberFindProvider) presenter).requestRights(1, level, this);
    }

    private void updateNotificationVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8024,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The banner is hidden when notifications are enabled or the tip was closed.
        // notificationTipClosed is a static field on CheckUtils, so closing the tip once keeps it
        // hidden on later resumes while that class stays loaded.
        if (CheckUtils.isNotificationEnabled(this) || CheckUtils.notificationTipClosed) {
            notificationLayout.setVisibility(View.GONE);
        } else {
            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8025,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses fitRights and level as parseIntent left them. A later response that changes
        // fitRights does not rebuild the title.
        setupTitle(fitRights);
        bindNotificationListeners(view);
        benefitDescView = view.findViewById(R.id.t1);
        benefitRuleView = view.findViewById(R.id.t2);
        RecyclerView rightsTabList = view.findViewById(R.id.rights_tab_list);
        rightsGrid = view.findViewById(R.id.rights_grid);
        rightsPager = view.findViewById(R.id.rights_pager);
        rights3List = view.findViewById(R.id.rights3_list);
        rights4List = view.findViewById(R.id.rights4_list);

        emptyView = view.findViewById(R.id.nothing);

        // Both gift adapters get the current fitRights and the presenter before any response
        // arrives.
        giftAdapter4 = new GiftListAdapter(this, fitRights, ((MemberFindProvider) presenter));
        giftAdapter3 = new GiftListAdapter(this, fitRights, ((MemberFindProvider) presenter));
        // The adapters cross the list names: rights3List shows giftAdapter4 and rights4List shows
        // giftAdapter3, and updateVisibility uses the same pairing.
        rights3List.setAdapter(giftAdapter4);
        rights4List.setAdapter(giftAdapter3);
        rights3List.setLayoutManager(new LinearLayoutManager(this));
        rights4List.setLayoutManager(new LinearLayoutManager(this));

        insuranceAdapter = new RightsInsuranecAdapter(this);
        rightsPager.setAdapter(insuranceAdapter);
        rightsPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rightsGridAdapter = new FindProductAdapter(this);
        rightsGrid.setAdapter(rightsGridAdapter);

        rightsTabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabListAdapter = new RightsTabListAdapter(this);
        rightsTabList.setAdapter(tabListAdapter);

        // Any level other than 2 or 3, including 0 from a link with no match, gets the v1
        // background.
        if (level == 3) {
            rightsTabList.setBackground(getResources().getDrawable(R.drawable.find_rights_bg_v3));
        } else if (level == 2) {
            rightsTabList.setBackground(getResources().getDrawable(R.drawable.find_rights_topbg_v2));
        } else {
            rightsTabList.setBackground(getResources().getDrawable(R.drawable.find_rights_bg_v1));
        }

        // Tab selections go to showRightsPage with the selected position. That position indexes
        // rightsInfos, which is the same list given to tabListAdapter.setData.
        tabListAdapter.setOnSelectListener(position -> showRightsPage(position));
        // Renders the response last saved for this level, for example under key "FIND_my_rights2"
        // for level 2, before the network reply arrives. handleResponse returns early on a null
        // entry. No tab is selected here; selection waits for the first network reply.
        handleResponse(CacheManager.getUserValue("FIND_my_rights" + level, FindRightsResponse.class));
    }

    private void showRightsPage(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8036,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Taps made before any response with rows are ignored.
        if (rightsInfos == null) {
            return;
        }
        FindRightsResponse.FindRightsInfo rightsInfo = rightsInfos.get(position);
        benefitDescView.setText(rightsInfo.benefitDesc);
        benefitRuleView.setText(rightsInfo.benefitRule);
        updateVisibility(rightsInfo);
    }

    private void bindNotificationListeners(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8026,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        notificationLayout = view.findViewById(R.id.notification_ll);
        notificationClose = view.findViewById(R.id.notification_close);

        notificationClose.setOnClickListener(v -> onNotificationClose(v));
        notificationLayout.setOnClickListener(v -> onNotificationClick(v));
    }

    private void onNotificationClose(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8035,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Static flag, so updateNotificationVisibility keeps the banner hidden on later resumes.
        CheckUtils.notificationTipClosed = true;
        notificationLayout.setVisibility(View.GONE);
    }

    private void onNotificationClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8034,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the system notification settings and records a trace event. The banner is
        // re-evaluated in onResume when the user comes back.
        CheckUtils.openNotificationSettings(this);
        AppLogger.getInstance().logTrace("Birthday_EnablePush");
    }

    private void setupTitle(boolean fitRights) {
        if (PatchProxy.proxy(new Object[]{new Byte(fitRights ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 8027,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The title is "V" followed by the level, for example "V3" for level 3, then a fixed
        // suffix.
        String title = "V" + level + "会员专享权益";

        showTitle(title);
        // The give-record action is added only when fitRights is set and level is above 1.
        if (fitRights && level > 1) {
            addTitleText("转赠记录", v -> openGiveRecord(v));
        }
    }

    private void openGiveRecord(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8033,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, FindGiveRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 8028,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is hidden for every request code, including codes with no branch
        // below.
        hideLoading();
        switch (requestCode) {
        case 0:
            // Request code 0 triggers a full reload of the rights, with the loading indicator
            // shown again.
            refreshRights();
            break;
        case 1:
            if (object instanceof FindRightsResponse) {
                FindRightsResponse rsp = (FindRightsResponse)object;
                // Saved under the same per-level key that initViews reads, so the next visit to
                // this level renders this response immediately.
                CacheManager.saveUserValue("FIND_my_rights" + level, rsp);
                handleResponse(rsp);
                // Only the first successful reply applies selectItem. Replies from later resumes
                // leave the current tab alone.
                if (firstLoad) {
                    tabListAdapter.selectItem(selectItem);
                    firstLoad = false;
                }
            }
            break;
        default:
            break;
        }
    }

    public void refreshRights() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8029,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadRights();
        showLoading();
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 8030,
                new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's message. Content already rendered from the cache or from earlier
        // replies is left in place.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    private boolean handleResponse(FindRightsResponse rsp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 8031,
                new Class[]{FindRightsResponse.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns false for a null response and true when rows are missing, changing nothing in
        // either case. It returns false after the data has been applied.
        if (rsp == null) {
            return false;
        }
        if (rsp.rows == null) {
            return true;
        }

        // A response without attributes keeps the previous fitRights.
        if (rsp.attributes != null) {
            fitRights = rsp.attributes.currentLevel;
        }

        rightsInfos = rsp.rows;
        tabListAdapter.setData(rightsInfos);
        // Each row feeds the adapter for its productType. If two rows share a type, the later row
        // overwrites the earlier one's adapter data. Rows with types other than 1 to 4 appear only
        // as tabs.
        for (int i = 0; i < rightsInfos.size(); i++) {
            FindRightsResponse.FindRightsInfo rightsInfo = rightsInfos.get(i);
            switch (rightsInfo.productType) {
            case 1:
                insuranceAdapter.setData(rightsInfo.productList, fitRights);
                break;
            case 2:
                rightsGridAdapter.setProducts(rightsInfo.productList, fitRights);
                break;
            case 4:
                giftAdapter4.setData(rightsInfo.productType, rightsInfo.productList, fitRights);
                break;
            case 3:
                giftAdapter3.setData(rightsInfo.productType, rightsInfo.productList, fitRights);
                break;
            default:
                break;
            }
        }

        return false;
    }

    private void updateVisibility(FindRightsResponse.FindRightsInfo rightsInfo) {
        if (PatchProxy.proxy(new Object[]{rightsInfo}, this, changeQuickRedirect, false, 8032,
                new Class[]{FindRightsResponse.FindRightsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // For types 1 to 4 with a non-empty productList, exactly one of the four containers is
        // shown. Any other type, or an empty list, shows only emptyView.
        if (rightsInfo.productType == 1 && !ListUtils.isEmpty(rightsInfo.productList)) {
            emptyView.setVisibility(View.GONE);
            rightsGrid.setVisibility(View.GONE);
            rightsPager.setVisibility(View.VISIBLE);
            rights3List.setVisibility(View.GONE);
            rights4List.setVisibility(View.GONE);
        } else if (rightsInfo.productType == 2 && !ListUtils.isEmpty(rightsInfo.productList)) {
            emptyView.setVisibility(View.GONE);
            rightsGrid.setVisibility(View.VISIBLE);
            rightsPager.setVisibility(View.GONE);
            rights3List.setVisibility(View.GONE);
            rights4List.setVisibility(View.GONE);
        } else if (rightsInfo.productType == 3 && !ListUtils.isEmpty(rightsInfo.productList)) {
            emptyView.setVisibility(View.GONE);
            rights3List.setVisibility(View.GONE);
            rightsGrid.setVisibility(View.GONE);
            rightsPager.setVisibility(View.GONE);
            rights4List.setVisibility(View.VISIBLE);
        } else if (rightsInfo.productType == 4 && !ListUtils.isEmpty(rightsInfo.productList)) {
            emptyView.setVisibility(View.GONE);
            rights3List.setVisibility(View.VISIBLE);
            rightsGrid.setVisibility(View.GONE);
            rightsPager.setVisibility(View.GONE);
            rights4List.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rightsGrid.setVisibility(View.GONE);
            rightsPager.setVisibility(View.GONE);
            rights3List.setVisibility(View.GONE);
            rights4List.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_find_rights;
    }

    /**
     * Loading starts from onResume through refreshRights, so nothing happens here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8041,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base class's setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 8038, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to the monitoring agent, then the base class handles it and
        // its result is returned.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8037,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8039,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start and stop are reported to the app-state monitor around the base-class calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8040,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
