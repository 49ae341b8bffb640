/*
 * Screen that lists the user's CMS-driven coupon cards above a summary of insurance card count,
 * points and red-packet balance. It first shows CMS replies cached per account in SpHelper, then
 * replaces them with fresh "card_coupon" and "card_coupon_banner" replies. dispatchData feeds each
 * reply to updateCouponCard, which swaps or appends it in items, and sortAndShow orders the list
 * by rankOf before giving it to the adapter. On each resume, loadSummaryData writes its three
 * values into couponInfo, which the adapter reads through CouponInfoProvider. Network calls go
 * through the presenter, cast to CouponRepository. Each method first offers its call to Robust's
 * PatchProxy and skips its body when a patch handles it.
 */
package com.minofen.insurance.minev3.kaquan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.pinned.ScrollableHelper;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineCouponSubDefinitionInfo;
import com.minofen.insurance.minev3.data.RedWXPacketInfo;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MinePointInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class MyCouponActivity extends ActivityBase {
    public final static String ACTION_URI = "zaapp://zai.my.coupon";
    /**
     * Robust hook field; a non-null value routes the PatchProxy checks below to a loaded patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in loadSummaryData if still null; until then the adapter's provider returns null.
     * The three summary callbacks each write one field and notify the adapter.
     */
    MineCouponSubDefinitionInfo couponInfo;
    /**
     * The adapter's data: after every update it holds the MineCmsServiceInfo replies sorted by
     * rankOf, at most one per non-null resourceCode.
     */
    ArrayList<Object>                items               = new ArrayList<>();
    CouponTopRecycleAdapter          adapter;
    @BindView(R.id.big_list)
    VerticalRecyclerView             bigList;
    @BindView(R.id.scrollView)
    PinnedHeaderScrollView           scrollView;
    @BindView(R.id.refresher)
    PinnedHeaderRefreshWrapper       refreshLayout;
    @BindView(R.id.title)
    View                             title;
    @BindView(R.id.reward)
    View                             reward;
    CouponDelegate                   header;
    /**
     * Cache key prefix; the account id is appended at each use, so each account has its own cached
     * copy.
     */
    String                           tabCacheKey         = "KEY_CPUPON_TAB_CASH";
    String                           bannerCacheKey      = "KEY_CPUPON_BANNER_CASH";
    MineCmsServiceInfo cardInfo;

    /**
     * The adapter gets couponInfo through this call instead of a stored reference, so it sees the
     * object that loadSummaryData creates later.
     */
    interface CouponInfoProvider {
        MineCouponSubDefinitionInfo getSubDefinitionInfo();
    }

    /**
     * The base class keeps this as presenter, and every fetch below casts presenter to
     * CouponRepository, so this must return that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Turns on pull-to-refresh. A refresh reloads the header and the insurance card count, but not
     * the summary values from loadSummaryData.
     */
    private void installRefreshHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6689, new Class[0], void.class).isSupported) {
            return;
        }

        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6706, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                // The spinner is closed at once, before any reload; the replies arrive later
                // through their own callbacks.
                refreshLayout.finishRefresh();
                if (header != null) {
                    header.refreshAll();
                }
                fetchCardServiceCount();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    /**
     * Asks for the prompt count of the "baoxianka" menu type and stores it on the matching entry
     * of cardInfo. Its reply is only kept if cardInfo is already set.
     */
    private void fetchCardServiceCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6690, new Class[0], void.class).isSupported) {
            return;
        }
        ((CouponRepository) presenter).fetchServiceCount(0, "baoxianka",
            new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object responseData) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                            changeQuickRedirect, false, 6708, new Class[]{int.class, Object.class},
                            void.class).isSupported) {
                        return;
                    }
                    // The field cardInfo is set from the cached copy in initViews and by the
                    // "card_coupon" network callback in initData, which asks for the count again.
                    if (cardInfo == null || cardInfo.data == null || responseData == null)
                        return;
                    // attach the count to the first insurance card entry and refresh the list
                    for (MineServiceBean serviceBean : cardInfo.data) {
                        if (serviceBean == null)
                            continue;
                        if ("baoxianka".equals(serviceBean.serviceCode)) {
                            serviceBean.extraInfo = JsonUtils.toJson(responseData);
                            // Re-dispatching the same object makes updateCouponCard replace it in
                            // place by resourceCode, then re-sort and re-bind the list.
                            dispatchData(cardInfo);
                            break;
                        }
                    }

                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {

                }
            });
    }

    /**
     * Starts three independent requests that all use requestCode 0 and fill couponInfo: card
     * total, points and red-packet balance. The replies can arrive in any order, because each
     * writes a different field and notifies the adapter itself.
     */
    private void loadSummaryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6691, new Class[0], void.class).isSupported) {
            return;
        }
        // Kept across resumes, so values from an earlier load stay shown until a new reply
        // replaces them.
        if (couponInfo == null)
            couponInfo = new MineCouponSubDefinitionInfo();

        ((CouponRepository) presenter).fetchCardList(0, 1, 1, 10,
            new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object responseData) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                            changeQuickRedirect, false, 6709, new Class[]{int.class, Object.class},
                            void.class).isSupported) {
                        return;
                    }
                    // Comes from fetchCardList(0, 1, 1, 10), which asks for card status 1, first
                    // page, 10 per page; only totalCardNum is read, so the page size does not
                    // limit the count.
                    InsuranceCardListSumInfo info = (InsuranceCardListSumInfo) responseData;
                    if (info != null) {
                        couponInfo.insuranceCount = info.totalCardNum;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {

                }
            });

        ((CouponRepository) presenter).fetchPoints(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object responseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                        changeQuickRedirect, false, 6710, new Class[]{int.class, Object.class},
                        void.class).isSupported) {
                    return;
                }
                MinePointInfo pointInfo = (MinePointInfo) responseData;
                if (pointInfo != null) {
                    // The point sits in the nested obj; a reply without obj leaves the previous
                    // point shown.
                    if (pointInfo.obj != null) {
                        couponInfo.point = pointInfo.obj.point;
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {

            }
        });

        ((CouponRepository) presenter).fetchRedPacket(0,
            new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object responseData) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                            changeQuickRedirect, false, 6711, new Class[]{int.class, Object.class},
                            void.class).isSupported) {
                        return;
                    }
                    RedWXPacketInfo info = (RedWXPacketInfo) responseData;
                    if (info != null) {
                        // A negative balance is skipped and the old value stays shown.
                        if (info.balance >= 0) {
                            // balance is in cents
                            DecimalFormat df = new DecimalFormat("0.00");
                            // Divides by 100 in float and formats to two places, e.g. 1234 becomes
                            // "12.34" and 5 becomes "0.05".
                            couponInfo.redEnvelope = df.format(info.balance / 100.f);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {

                }
            });
    }

    /**
     * NBS begin and end calls wrap the whole method so the agent times the resume, including the
     * request starts.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6692, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogUtils.debug("devuser  coupon activity onresueme");
        // The header is created in initViews, so on a resume before that it is skipped.
        if (header != null) {
            header.refreshAll();
        }

        // Both run on every resume, so coming back to the screen refreshes the card count and the
        // summary values.
        fetchCardServiceCount();
        loadSummaryData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Robust may supply the repository; otherwise a new one is created.
     */
    public CouponRepository initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6694, new Class[0],
                CouponRepository.class);
        if (result.isSupported) {
            return (CouponRepository) result.result;
        }
        return new CouponRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6693,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the agent covers the base class's setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the header, adapter and scroll wiring, then shows any cached CMS replies for the
     * current account before the network replies.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6695, new Class[0], void.class).isSupported) {
            return;
        }
        String accountId = UserManager.getInstance().getAccountId();
        // Given the bound reward view; initData and onResume call into this header, so they rely
        // on it being set here.
        header = new CouponDelegate(this, reward).init();
        adapter = new CouponTopRecycleAdapter(this, items);
        // The anonymous provider reads the couponInfo field at each call rather than capturing its
        // current value.
        adapter.setListener(new CouponInfoProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public MineCouponSubDefinitionInfo getSubDefinitionInfo() {
                return couponInfo;
            }
        });
        bigList.setAdapter(adapter);
        // The pinned scroll view is given the header's RecyclerView as the inner scrolling view.
        scrollView.setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getScrollableView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6712,
                        new Class[0], View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                return header.getRecyclerView();
            }
        });

        // show cached content until the fresh data arrives
        cardInfo = SpHelper.getObject(tabCacheKey+accountId,
            MineCmsServiceInfo.class);

        // The banner copy is local; only the card copy is kept in cardInfo for the count callback.
        MineCmsServiceInfo bannerInfo = SpHelper.getObject(bannerCacheKey+accountId,
                MineCmsServiceInfo.class);
        // Order does not matter for the final list, because each dispatch re-sorts by rankOf.
        if (cardInfo != null)
            dispatchData(cardInfo);
        if (bannerInfo != null)
            dispatchData(bannerInfo);

        showTitle("红包卡券");
    }

    /**
     * Sets up refresh, then asks the CMS for both resources. Each non-null reply replaces what the
     * cached copy showed and is saved under the account's key.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6696, new Class[0], void.class).isSupported) {
            return;
        }
        // Read once and captured by both callbacks, so replies are cached under the account that
        // asked for them.
        String accountId = UserManager.getInstance().getAccountId();
        installRefreshHandler();
        header.release();
        new CmsRequestService().queryResource(0, "card_coupon",
            MineCmsServiceInfo.class,
            new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object responseData) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                            changeQuickRedirect, false, 6713, new Class[]{int.class, Object.class},
                            void.class).isSupported) {
                        return;
                    }
                    if (responseData != null) {
                        // Kept for fetchCardServiceCount's callback. The banner reply is not kept this
                        // way.
                        cardInfo = (MineCmsServiceInfo) responseData;
                        dispatchData(responseData);
                        // A count reply that came first was dropped or went to the cached card.
                        fetchCardServiceCount();
                        // Saved after it is shown, so the next visit starts with this reply.
                        SpHelper.putObject(tabCacheKey+accountId, responseData);
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                }
            });

        // Same flow as the card request, but under the banner key, and with no count request after
        // it.
        new CmsRequestService().queryResource(0, "card_coupon_banner",
                MineCmsServiceInfo.class,
                new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object responseData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseData}, this,
                                changeQuickRedirect, false, 6714, new Class[]{int.class, Object.class},
                                void.class).isSupported) {
                            return;
                        }
                        if (responseData != null) {
                            dispatchData(responseData);
                            SpHelper.putObject(bannerCacheKey+accountId, responseData);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase response) {
                    }
                });
    }

    /**
     * Only MineCmsServiceInfo replies reach the list; null and any other type are dropped.
     */
    private void dispatchData(Object responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 6697,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        if (responseData == null)
            return;
        else if(responseData instanceof MineCmsServiceInfo)
            updateCouponCard((MineCmsServiceInfo)responseData);

    }

    /**
     * Replaces the entry whose resourceCode equals the new one, or appends it, then re-sorts and
     * re-binds. The method is synchronized, so replies that arrive together cannot interleave
     * their edits to items. It returns true on both paths.
     */
    private synchronized boolean updateCouponCard(MineCmsServiceInfo cardInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardInfo}, this, changeQuickRedirect, false, 6698,
                new Class[]{MineCmsServiceInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Guards a null field by starting a new list; a null argument is not checked here.
        if (items==null)
            items = new ArrayList<>();
        // replace an entry with the same resource code, otherwise append
        for (int i =0; i< items.size(); i++){
            if (items.get(i) instanceof  MineCmsServiceInfo  ) {
                // A null resourceCode never matches, so each such reply adds another entry.
                if (cardInfo.resourceCode != null && cardInfo.resourceCode.equals(((MineCmsServiceInfo) items.get(i)).resourceCode)) {
                    items.set(i, cardInfo);
                    sortAndShow(items);
                    return true;
                }

            }
        }

        items.add(cardInfo);
        sortAndShow(items);

        return true;
    }

    /**
     * Sort key for the list: "card_coupon" is 1 and "card_coupon_banner" is 2. Null, other codes
     * and other types are -1, so they sort ahead of both.
     */
    private int rankOf(Object itemInfo ){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 6699,
                new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if ( itemInfo==null)
            return -1;
        if (itemInfo instanceof   MineCmsServiceInfo) {
            MineCmsServiceInfo data = (MineCmsServiceInfo) itemInfo;
            if ("card_coupon".equals(data.resourceCode))
                return 1;
            else if("card_coupon_banner".equals(data.resourceCode))
                return 2;
        }
        return -1;
    }


    /**
     * Sorts by rankOf and writes the result back into the items field, then hands it to the
     * adapter; the only callers pass items itself.
     */
    private void sortAndShow(final List value ) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6701, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        if (value==null)
            return;
        // The copy is needed because items is cleared below, and value is that same list.
        Object[] testList = new Object[value.size()];
        for(int i =0; i< value.size(); i ++){
            testList[i] = value.get(i);

        }
        // Arrays.sort on objects is stable, so entries with equal rank keep their order. For
        // example [banner, card, other] becomes [other, card, banner].
        Arrays.sort(testList, new Comparator<Object>(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Object value1,Object value2){
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value1, value2}, this, changeQuickRedirect,
                        false, 6707, new Class[]{Object.class, Object.class}, int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Ranks lie between -1 and 2, so the difference cannot overflow.
                return rankOf(value1) -rankOf(value2);
            }
        });
        items.clear();
        for(int i =0; i< testList.length; i ++){
            items.add(testList[i]);

        }
        // The adapter gets the re-filled items list.
        adapter.setData(items);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_card_redpacket_activity;
    }

    /**
     * Records the key with the NBS agent, then defers to the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 6703, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6702, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, start and stop are reported to the NBS agent around the base calls, so the
        // agent can track foreground state.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6704, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6705, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
