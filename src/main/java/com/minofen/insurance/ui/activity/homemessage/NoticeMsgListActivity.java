/*
 * Shows the current user's notice messages as a paged list of grouped rows, under a header view
 * that also carries a prompt to turn on push notifications. initViews wires the adapter,
 * pull-to-refresh, the load-more listener and the header buttons, then shows the first page cached
 * for this user; onResume and pull-to-refresh reset pageIndex to 1 and call requestMessages. Its
 * callback caches page 1, derives hasMore and the footer state from the page size, and passes the
 * messages to bindMessageList, which folds them into NoticeMsgListDto groups that replace or
 * extend the adapter's list. Reaching the bottom requests the next page while hasMore holds and no
 * later page is loading; both are fields the callbacks share. Whether the prompt shows depends on
 * the notification permission and a close date kept in SharedPreferences.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.pinned.ScrollableHelper;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.NoticeMsgDto;
import com.minofen.insurance.data.homemsg.NoticeMsgInfo;
import com.minofen.insurance.data.homemsg.NoticeMsgListDto;
import com.minofen.insurance.helper.NotificationPermissionHelper;
import com.minofen.insurance.homepage.zixun.cpomponent.LoderMoreRecyclerOnScrollListener;
import com.minofen.insurance.minev3.kaquan.CouponFooterHolder;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

/**
 * Paging lives in pageIndex, pageSize and hasMore, and footerState doubles as the in-flight flag
 * for load-more. The request callbacks, the refresh listener, onResume and the scroll listener all
 * read or write these fields, so a change to one path has to keep the expectations of the others.
 */
@NBSInstrumented
public class NoticeMsgListActivity extends ActivityBase {
    /**
     * Passed to the PatchProxy.proxy call that opens most methods here, including the anonymous
     * listeners; when that call reports isSupported the method returns at once, with the proxy's
     * result where it has one, and the rest of its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.home.message.abandon";

    @BindView(R.id.listview) VerticalRecyclerView listView;
    @BindView(R.id.scrollView) PinnedHeaderScrollView scrollView;
    @BindView(R.id.refresher) PinnedHeaderRefreshWrapper myPullDownRefreshLayout;
    /**
     * Header row holding the notification prompt (accessNotificationLayout), its enable button and
     * its close button; its reloadMsgTypes and reloadTodoList are called on resume and on refresh.
     */
    @BindView(R.id.first_item) NoticeMsgFirstItemView firstItemView;
    /**
     * emptyActivity swaps with the whole refresh wrapper in setEmptyVisible, while listEmpty swaps
     * only with the list in updateListVisibility.
     */
    @BindView(R.id.empty_activity) View emptyActivity;
    @BindView(R.id.empty_list) View listEmpty;
    /**
     * Combined with the user id from UserManager, so each user has a separate cache entry; for
     * user id "u1" the key is "KEY_MSG_LISTu1".
     */
    public String cacheKeyPrefix = "KEY_MSG_LIST";
    /**
     * Set synchronously by setFooterState and read by the load-more guard; LODING means a request
     * for a later page is outstanding. It starts null, so the first bottom event is not blocked.
     */
    public CouponFooterHolder.FooterState footerState;
    /**
     * Both are set in initData and stay null until then, yet refreshDateTip and the close button
     * dereference them.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * pageSize is sent with every request and is also the threshold for hasMore, since a page
     * shorter than it is treated as the last. pageIndex is the next page to request, counted from
     * 1, and only page 1 replaces the list and the cache.
     */
    int pageSize = 10;
    int pageIndex = 1;
    /**
     * Starts true so the first bottom event requests a page; each reply resets it, and the
     * load-more listener and onNoData read it.
     */
    public boolean hasMore = true;
    /**
     * Set once cached or fetched data is present, and also after a failed request;
     * restoreCachedMessages uses it to decide whether to hide the empty-activity screen.
     */
    boolean isLoaded = false; // 是否加载数据
    /**
     * Its msgList holds the groups built by bindMessageList; this class clears, replaces and
     * appends to that list directly and then notifies the adapter.
     */
    NoitceMsgListViewAdapter adapter;

    /**
     * Drives paging from scrolling: when the list reaches the bottom it asks for pageIndex or
     * shows the end of the list.
     */
    private LoderMoreRecyclerOnScrollListener loadMoreListener =
            new LoderMoreRecyclerOnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReachBottom(View view) {
                    if (PatchProxy.proxy(
                                    new Object[] {view}, this, changeQuickRedirect, false, 8190,
                                    new Class[] {View.class}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    super.onReachBottom(view);
                    // While a later page is loading the footer state is LODING, so repeated bottom
                    // events during one request do not send duplicate requests.
                    if (footerState == CouponFooterHolder.FooterState.LODING) {
                        return;
                    }
                    // Once a short or empty page has cleared hasMore, reaching the bottom only
                    // re-shows the end-of-list footer instead of requesting again.
                    if (hasMore) {
                        requestMessages();
                    } else {
                        setFooterState(CouponFooterHolder.FooterState.LOADEND);
                    }
                }
            };

    /**
     * The base class keeps this as presenter; requestMessages and refreshDateTip cast presenter
     * back to MessageProvider, so this has to keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Builds the MessageProvider used as presenter, unless the proxy call supplies one.
     */
    public MessageProvider initialize() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8168, new Class[] {},
                        MessageProvider.class);
        if (proxyResult.isSupported) {
            return (MessageProvider) proxyResult.result;
        }
        return new MessageProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8169, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        showTitle("通知");
        // Tells the pinned-header scroll view that the list is its scrollable child, so scrolling
        // passes from the header into the list.
        scrollView.setCurrentScrollableContainer(
                new ScrollableHelper.ScrollableContainer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public View getScrollableView() {
                        return listView;
                    }
                });
        // The adapter is created and attached before restoreCachedMessages runs, because binding
        // writes adapter.msgList and calls notifyDataSetChanged on it.
        adapter = new NoitceMsgListViewAdapter(this);
        listView.setAdapter(adapter);
        // Paging depends on this listener; without it only the first page would ever load.
        listView.addOnScrollListener(loadMoreListener);
        setupRefresh();
        setupTipClick();
        setupCloseTip();
        // Shows the cached first page straight away, before onResume fetches a fresh one.
        restoreCachedMessages();
        NotificationPermissionHelper.getInstance().setSuspendPermissionFlag();
    }

    /**
     * Fills the list from the first page saved for the current user, so cached rows appear while
     * the network request runs. The cached NoticeMsgInfo is bound as page 1, which replaces the
     * adapter's list, and the footer is set to LOADEND because no further page is known for cached
     * data.
     */
    private void restoreCachedMessages() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8170, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // Starts from what the header reports for its own cached data, then is forced true below
        // if a cached message list exists.
        isLoaded = firstItemView.loadCachedMsgTypes();
        String userId = UserManager.getInstance().getUserId();
        NoticeMsgInfo noticeMsgInfo =
                SpHelper.getObject(cacheKeyPrefix + userId, NoticeMsgInfo.class);
        // A null entry, a null list or an empty list leaves the adapter untouched.
        if ((noticeMsgInfo != null
                && noticeMsgInfo.messageList != null
                && noticeMsgInfo.messageList.size() > 0)) {
            if (adapter.msgList != null) {
                adapter.msgList.clear();
            }
            isLoaded = true;
            // If binding throws, the exception is dropped and the footer is not set, leaving
            // whatever the list held after the clear.
            try {
                bindMessageList(noticeMsgInfo, 1);
                setFooterState(CouponFooterHolder.FooterState.LOADEND);
            } catch (Exception e) {

            }
        }
        // Either source of cached data is enough to hide the empty-activity screen; otherwise its
        // visibility is left as it is.
        if (isLoaded) {
            setEmptyVisible(false);
        }
    }

    /**
     * Each return to the screen refetches page 1, reloads the header data and re-evaluates the
     * notification prompt, so the list restarts from the first page after the user leaves and
     * comes back.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8171, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        boolean isFirstTimesRequestMessages = isLoaded;
        // Starts again from the first page, whose response replaces the list.
        pageIndex = 1;
        // Because pageIndex is now 1, a reply still in flight for a later page is dropped by the
        // stale check in the callback.
        requestMessages();
        firstItemView.reloadMsgTypes();
        firstItemView.reloadTodoList();
        // Reads preferences, which initData must already have set.
        refreshDateTip(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Resets paging and opens the preference file that holds the date the notification prompt was
     * closed; refreshDateTip and the close button use preferences and preferencesEditor, so this
     * has to run before either.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8172, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        pageIndex = 1;
        preferences = getSharedPreferences("NOTIFICATION_COLSE_DATE", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public void setFooterState(CouponFooterHolder.FooterState footerState) {
        if (PatchProxy.proxy(
                        new Object[] {footerState},
                        this,
                        changeQuickRedirect,
                        false,
                        8173,
                        new Class[] {CouponFooterHolder.FooterState.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // Before the views are bound nothing is recorded, not even the field, so the load-more
        // guard keeps its previous state.
        if (listView == null) {
            return;
        }
        // The field is set at once so the load-more guard sees the new state immediately, while
        // the footer view is updated on a later pass of the UI loop. showPendingFooterState reads the
        // field when it runs, so if several states are set before then, the latest one wins.
        this.footerState = footerState;
        listView.post(
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(
                                        new Object[] {},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8191,
                                        new Class[] {},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        showPendingFooterState();
                    }
                });
    }

    /**
     * Copies the current footerState onto the adapter's footer holder; it runs from the post in
     * setFooterState, so it applies whatever state is newest at that moment.
     */
    public void showPendingFooterState() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8174, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // With no adapter or no footer holder, the state stays only in the field and is not shown.
        if (adapter != null && adapter.getFooterHolder() != null) {
            adapter.getFooterHolder().setState(footerState);
        }
    }

    /**
     * Requests pageIndex with pageSize and handles the reply; the leading 0, "N" and -1 are the
     * same on every call from this screen. On success the page is cached if it is page 1, hasMore
     * is set from whether the page was full, the messages are bound and pageIndex advances; an
     * empty page ends paging; a failure shows the server message and leaves pageIndex as it was.
     */
    private void requestMessages() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8175, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // Only requests for later pages switch the footer to LODING, which also arms the guard in
        // onReachBottom; page 1 requests leave the footer as it is.
        if (pageIndex != 1) {
            setFooterState(CouponFooterHolder.FooterState.LODING);
        }
        // Captures the page this request is for, so the callback can tell whether pageIndex has
        // moved on before the reply arrived.
        final int requestPage = pageIndex;
        ((MessageProvider) presenter)
                .getNoticeMsgList(
                        0,
                        "N",
                        -1,
                        pageIndex,
                        pageSize,
                        new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int code, Object data) {
                                if (PatchProxy.proxy(
                                                new Object[] {new Integer(code), data},
                                                this,
                                                changeQuickRedirect,
                                                false,
                                                8192,
                                                new Class[] {int.class, Object.class},
                                                Void.TYPE)
                                        .isSupported) {
                                    return;
                                }
                                // Runs before the stale check, so the loading indicator is hidden
                                // even for a reply that is then dropped.
                                hideLoading();
                                // A response for a page other than the one now expected is
                                // dropped, since a newer request has taken its place.
                                if (requestPage != pageIndex) {
                                    // For example, a page 3 request is in flight when
                                    // pull-to-refresh sets pageIndex to 1, and its reply carries
                                    // requestPage 3 and stops here. Two page 1 requests behave
                                    // likewise: if the first reply is a full page it moves
                                    // pageIndex to 2, and the second reply is then dropped.
                                    return;
                                }
                                NoticeMsgInfo noticeMsgInfo = (NoticeMsgInfo) data;
                                // Set before the checks below, so even an empty or null reply
                                // counts as loaded.
                                isLoaded = true;
                                // 缓存
                                if (pageIndex == 1) {
                                    // Only page 1 is stored, under the same per-user key that
                                    // restoreCachedMessages reads, and it is written whatever the
                                    // reply holds, an empty list included.
                                    String userId =
                                            UserManager
                                                    .getInstance()
                                                    .getUserId();
                                    SpHelper.putObject(
                                            cacheKeyPrefix + userId,
                                            noticeMsgInfo);
                                }
                                // A reply counts as a page of messages only if it is non-null with
                                // a non-empty messageList; anything else ends paging in the branch
                                // below.
                                if (noticeMsgInfo != null
                                        && noticeMsgInfo.messageList != null
                                        && !noticeMsgInfo.messageList.isEmpty()) {
                                    // Passing false always shows the list and hides the in-list
                                    // empty view.
                                    updateListVisibility(false);
                                    // Example with pageSize 10: a page of 4 sets hasMore false and
                                    // LOADEND, and pageIndex stays where it is; a page of 10 sets
                                    // LOADMORE and moves pageIndex on. A final page of exactly 10
                                    // therefore looks full, so the next request returns nothing
                                    // and reaches the LOADEND branch below.
                                    if (noticeMsgInfo.messageList.size() < pageSize) {
                                        hasMore = false;
                                        setFooterState(CouponFooterHolder.FooterState.LOADEND);
                                    } else {
                                        hasMore = true;
                                        setFooterState(CouponFooterHolder.FooterState.LOADMORE);
                                    }
                                    try {
                                        // Page 1 replaces adapter.msgList and later pages are
                                        // appended; an exception while grouping is dropped, and
                                        // paging still advances below.
                                        bindMessageList(noticeMsgInfo, pageIndex);
                                    } catch (Exception e) {

                                    }
                                    // pageIndex moves on only after a full page, so after a short
                                    // page it keeps pointing at the page just loaded.
                                    if (hasMore) {
                                        pageIndex++;
                                    }
                                } else {
                                    // A null reply or an empty list ends paging, whichever page
                                    // was asked for.
                                    hasMore = false;
                                    // An empty first page clears the adapter, shows the empty
                                    // view, and hides the footer.
                                    if (pageIndex == 1) {
                                        // The adapter's list is emptied before
                                        // notifyDataSetChanged so rows from an earlier load
                                        // disappear, and updateListVisibility(true) then finds it
                                        // empty and shows listEmpty.
                                        if (adapter.msgList != null) {
                                            adapter.msgList.clear();
                                        }
                                        adapter.notifyDataSetChanged();
                                        updateListVisibility(true);
                                        hasMore = false;
                                        setFooterState(CouponFooterHolder.FooterState.DISFOOTER);
                                    } else {
                                        // A later page with no messages marks the end without
                                        // touching the rows already shown.
                                        hasMore = false;
                                        setFooterState(CouponFooterHolder.FooterState.LOADEND);
                                    }
                                }
                            }

                            // Failure path: the footer is chosen from the page and hasMore, and
                            // the rows already shown are left as they are.
                            @Override
                            public void onNoData(int code, ResponseBase response) {
                                if (PatchProxy.proxy(
                                                new Object[] {new Integer(code), response},
                                                this,
                                                changeQuickRedirect,
                                                false,
                                                8193,
                                                new Class[] {int.class, ResponseBase.class},
                                                Void.TYPE)
                                        .isSupported) {
                                    return;
                                }
                                isLoaded = true;
                                hideLoading();
                                // The toast appears only when a response object came back; a null
                                // response shows nothing.
                                if (response != null) {
                                    ToastUtils.showToastWithFallback(response.returnMsg);
                                }
                                // A failed request leaves pageIndex unchanged, so the next
                                // load-more asks for the same page again.
                                if (pageIndex == 1) {
                                    // A failed first page hides the footer; a failed later page
                                    // restores LOADMORE, which also clears the LODING guard, or
                                    // LOADEND if paging had already ended.
                                    setFooterState(CouponFooterHolder.FooterState.DISFOOTER);
                                } else if (hasMore) {
                                    setFooterState(CouponFooterHolder.FooterState.LOADMORE);
                                } else {
                                    setFooterState(CouponFooterHolder.FooterState.LOADEND);
                                }
                            }
                        });
    }

    /**
     * Starts a new display group holding just dto; bindMessageList may add later messages to its
     * dtos. type is "1" when the message is more than 24 hours from now and "0" otherwise,
     * timeTips keeps the raw gmtCreated string that later same-day checks compare against, and
     * isShowTime and isLastRead come from the caller.
     */
    private NoticeMsgListDto buildMessageGroup(
            NoticeMsgDto dto, Boolean isLastRead, boolean isShowTime) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(
                        new Object[] {dto, isLastRead, new Byte(isShowTime ? (byte) 1 : 0)},
                        this,
                        changeQuickRedirect,
                        false,
                        8176,
                        new Class[] {NoticeMsgDto.class, Boolean.class, Boolean.TYPE},
                        NoticeMsgListDto.class);
        if (proxyResult.isSupported) {
            return (NoticeMsgListDto) proxyResult.result;
        }
        NoticeMsgListDto noticeMsgListDto = new NoticeMsgListDto();
        // Ensures dtos is non-null before the first add below.
        if (noticeMsgListDto.dtos == null) {
            noticeMsgListDto.dtos = new ArrayList<>();
        }
        // Example: a message created 25 hours ago differs by 90,000,000 ms, above 86,400,000, so
        // type is "1"; one from 3 hours ago gives "0". Because of the absolute value, a time more
        // than a day ahead of now also counts as "1".
        if (Math.abs(System.currentTimeMillis() - DateTimeUtils.parseToMillis(dto.gmtCreated))
                > 24 * 60 * 60 * 1000) {
            noticeMsgListDto.type = "1";
        } else {
            noticeMsgListDto.type = "0";
        }
        noticeMsgListDto.businessTypeId = dto.businessTypeId;
        // time holds the parsed millis, while timeTips keeps the original string for the
        // ten-character date comparison in bindMessageList.
        noticeMsgListDto.time = DateTimeUtils.parseToMillis(dto.gmtCreated);
        noticeMsgListDto.timeTips = dto.gmtCreated;
        noticeMsgListDto.isShowTime = isShowTime;
        noticeMsgListDto.icon = dto.businessIconUrl;
        noticeMsgListDto.isLastRead = isLastRead;
        noticeMsgListDto.dtos.add(dto);
        return noticeMsgListDto;
    }

    /**
     * Turns one page of messages into display groups and hands them to the adapter. Messages are
     * walked in list order with one open group: each message either joins it or closes it into
     * tempMsgList and opens its own, and after the final message the open group is added too. Each
     * call starts with no open group, so a group never spans two pages. A recent message joins
     * only a recent group; an older message joins only an older group.
     */
    private synchronized void bindMessageList(NoticeMsgInfo info, int pageIndex) {
        if (PatchProxy.proxy(
                        new Object[] {info, new Integer(pageIndex)},
                        this,
                        changeQuickRedirect,
                        false,
                        8177,
                        new Class[] {NoticeMsgInfo.class, Integer.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // Nothing changes when info or its list is null; an empty list still reaches the adapter
        // step below, and for page 1 that replaces the adapter's list with an empty one.
        if (info == null || info.messageList == null) return;
        ArrayList<NoticeMsgListDto> tempMsgList = new ArrayList<>();
        // The open group the loop is filling; it goes into tempMsgList when a message cannot join
        // it, and at the end of the loop.
        NoticeMsgListDto LastNoticeMsgListDto = null;

        long currentTime = System.currentTimeMillis();
        // Anchor for the 30-minute rule: it is reset only when a recent message opens a new group,
        // so a group's window is measured from its opening message and not from its latest one.
        long LastMsgTime = 0; // 上一条今日消息的时间
        for (int i = 0; i < info.messageList.size(); i++) {
            NoticeMsgDto noticeMsgDto = info.messageList.get(i);
            // Distance from now in ms, compared with 86,400,000 to split recent messages from
            // older ones, the same test buildMessageGroup uses to set type.
            long space = Math.abs(currentTime - DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated));
            // A message marked "Y" closes the open group and opens its own, flagged isLastRead and
            // showing its time; later messages may still join that group under the rules below.
            // The anchor moves to it only when it is recent.
            if (noticeMsgDto.isLastRead != null && "Y".equals(noticeMsgDto.isLastRead)) { // 上次已读
                if (LastNoticeMsgListDto != null) {
                    tempMsgList.add(LastNoticeMsgListDto);
                }
                LastNoticeMsgListDto = buildMessageGroup(noticeMsgDto, true, true);
                if (space > 24 * 60 * 60 * 1000) {
                    DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                } else {
                    LastMsgTime = DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                }
            } else {
                // Messages more than 24 hours from now are grouped by calendar date and business
                // type.
                if (space > 24 * 60 * 60 * 1000) { // 超过24小时为了更多
                    if (LastNoticeMsgListDto != null) {
                        // An open recent group is closed, and this older message opens a new group
                        // with its time shown.
                        if ("0".equals(LastNoticeMsgListDto.type)) { // 上一条消息为今日
                            // 将之前缓存的数据加入tempMsgList
                            tempMsgList.add(LastNoticeMsgListDto);
                            // 清空缓存
                            LastNoticeMsgListDto =
                                    buildMessageGroup(noticeMsgDto, false, true);
                            DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                        } else if ("1".equals(LastNoticeMsgListDto.type)) { // 上一条消息为更多
                            // 这一条消息和上一条消息时间是否为同一天
                            if (noticeMsgDto.gmtCreated != null
                                    && noticeMsgDto.gmtCreated.length() > 10
                                    && LastNoticeMsgListDto.timeTips != null
                                    && LastNoticeMsgListDto.timeTips.length() > 10
                                    && noticeMsgDto
                                            .gmtCreated
                                            .substring(0, 10)
                                            .equals(
                                                    LastNoticeMsgListDto
                                                            .timeTips
                                                            .substring(0, 10))) { // 时间在同一天
                                // 类型是否一样
                                if (LastNoticeMsgListDto != null
                                        && noticeMsgDto.businessTypeId != null
                                        && noticeMsgDto.businessTypeId
                                                .equals(LastNoticeMsgListDto.businessTypeId)) {
                                    // Same date, meaning the first ten characters of gmtCreated
                                    // and of the group's timeTips match, and the same non-null
                                    // businessTypeId: the message joins the open group. Both
                                    // strings must be longer than ten characters, otherwise the
                                    // dates count as different.
                                    LastNoticeMsgListDto.dtos.add(noticeMsgDto);
                                } else {
                                    // Same date but a different or null business type: a new group
                                    // opens without its time shown.
                                    if (LastNoticeMsgListDto != null) {
                                        tempMsgList.add(LastNoticeMsgListDto);
                                    }
                                    LastNoticeMsgListDto =
                                            buildMessageGroup(noticeMsgDto, false, false);
                                }
                            } else { // 不同一天
                                // A different date, or a time string of ten characters or fewer,
                                // opens a new group with its time shown.
                                if (LastNoticeMsgListDto != null) {
                                    tempMsgList.add(LastNoticeMsgListDto);
                                }
                                LastNoticeMsgListDto =
                                        buildMessageGroup(noticeMsgDto, false, true);
                                DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                            }
                        }
                    } else { // 第一条数据
                        // The first message of the page, when it is older than 24 hours; the
                        // anchor time is not touched.
                        LastNoticeMsgListDto =
                                buildMessageGroup(noticeMsgDto, false, true);
                        DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                    }
                } else { // 时间处于距离当前当前24小时内
                    // 上一条缓存是否空
                    if (LastNoticeMsgListDto == null) { // 是
                        // Only the first message of the page reaches this branch, since the open
                        // group is never null again once set; it opens a group and becomes the
                        // anchor.
                        LastNoticeMsgListDto =
                                buildMessageGroup(noticeMsgDto, false, true);
                        // 更新时间
                        LastMsgTime =
                                DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                    } else {
                        // A recent message after an older group cannot join it; it opens a new
                        // group and becomes the anchor.
                        if ("1".equals(LastNoticeMsgListDto.type)) { // 上一条是更多消息
                            // 将之前缓存的数据加入tempMsgList
                            if (LastNoticeMsgListDto != null) {
                                tempMsgList.add(LastNoticeMsgListDto);
                            }
                            // 清空缓存
                            LastNoticeMsgListDto =
                                    buildMessageGroup(noticeMsgDto, false, true);
                            // 更新时间
                            LastMsgTime =
                                    DateTimeUtils.parseToMillis(noticeMsgDto.gmtCreated);
                        } else { // 上一条是今日消息
                            // Distance from the anchor, not from now; the absolute value makes the
                            // check work whichever time order the list is in.
                            long spaceTime =
                                    Math.abs(
                                            DateTimeUtils.parseToMillis(
                                                            noticeMsgDto.gmtCreated)
                                                    - LastMsgTime);
                            // Example: recent messages at 10:00, 10:20 and 10:50 with one business
                            // type. 10:00 opens a group and becomes the anchor; 10:20 is 20
                            // minutes away and joins it; 10:50 is 50 minutes from the 10:00
                            // anchor, so it opens a new group and becomes the anchor, although it
                            // is only 30 minutes after 10:20.
                            if (spaceTime <= 30 * 60 * 1000) { // 在半小时内
                                // Within the window, a different business type opens a new group
                                // without its time shown and keeps the old anchor; a message whose
                                // businessTypeId is null fails this test and joins the open group.
                                if (noticeMsgDto.businessTypeId != null
                                        && !noticeMsgDto.businessTypeId
                                                .equals(LastNoticeMsgListDto.businessTypeId)) { // 不同类
                                    // 将之前缓存的数据加入tempMsgList
                                    if (LastNoticeMsgListDto != null) {
                                        tempMsgList.add(LastNoticeMsgListDto);
                                    }
                                    // 清空缓存
                                    LastNoticeMsgListDto =
                                            buildMessageGroup(noticeMsgDto, false, false);
                                } else {
                                    // Same business type within the window: added to the open
                                    // group, and the anchor does not move.
                                    LastNoticeMsgListDto.dtos.add(noticeMsgDto);
                                }
                            } else { // 不在半小时内
                                // 将之前缓存的数据加入tempMsgList
                                if (LastNoticeMsgListDto != null) {
                                    tempMsgList.add(LastNoticeMsgListDto);
                                }
                                // 清空缓存
                                LastNoticeMsgListDto =
                                        buildMessageGroup(noticeMsgDto, false, true);
                                // 更新时间
                                LastMsgTime =
                                        DateTimeUtils.parseToMillis(
                                                noticeMsgDto.gmtCreated);
                            }
                        }
                    }
                }
            }
            // 如果是最后一条
            if (i == info.messageList.size() - 1) {
                // After the final message the open group is added; an empty messageList never
                // enters the loop, so tempMsgList stays empty.
                if (LastNoticeMsgListDto != null) {
                    tempMsgList.add(LastNoticeMsgListDto);
                }
            }
        }
        // Page 1, or an adapter with no list yet, takes tempMsgList as its list; later pages
        // append their groups after the existing ones.
        if (adapter.msgList != null && pageIndex != 1) {
            adapter.msgList.addAll(tempMsgList);
        } else {
            adapter.msgList = tempMsgList;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh reloads the first page and the header data, the same steps onResume runs,
     * but without re-evaluating the notification prompt.
     */
    private void setupRefresh() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8178, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        myPullDownRefreshLayout.setDataRequestListener(
                new MyPullDownRefreshLayout.PullDownListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRefresh() {
                        if (PatchProxy.proxy(
                                        new Object[] {},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8194,
                                        new Class[] {},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        pageIndex = 1;
                        requestMessages();
                        firstItemView.reloadMsgTypes();
                        firstItemView.reloadTodoList();
                        // The refresh indicator is finished here, straight after the calls above
                        // return, and not from the request callback.
                        if (myPullDownRefreshLayout != null) {
                            myPullDownRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onCancelRefresh() {}
                });
    }

    /**
     * Decides whether the header shows the prompt to turn on notifications, then passes the
     * permission flag, 1 when notifications are enabled and 0 otherwise, to the presenter's
     * setMsgStatus whichever branch ran.
     */
    void refreshDateTip(Context context) {
        if (PatchProxy.proxy(
                        new Object[] {context},
                        this,
                        changeQuickRedirect,
                        false,
                        8179,
                        new Class[] {Context.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // The stored date is written by the close button and cleared when the prompt is shown
        // again; a missing value reads as an empty string.
        String cachedDate = preferences.getString("DATE", "");
        int permssionFlag =
                NotificationPermissionHelper.getInstance().isNotificationEnabled(this.context)
                        ? 1
                        : 0;
        // With notifications enabled the prompt is hidden and the stored date is left alone.
        if (permssionFlag == 1) {
            // 有权限隐藏
            firstItemView.accessNotificationLayout.setVisibility(View.GONE);
        } else {
            // Never closed, or cleared after being shown again: the prompt is shown and the
            // empty-activity screen hidden.
            if (StringUtils.isBlank(cachedDate)) {
                // 没有缓存时间
                firstItemView.accessNotificationLayout.setVisibility(View.VISIBLE);
                setEmptyVisible(false);
            } else {
                String currentDate =
                        DateTimeUtils.normalizeDate(
                                DateTimeUtils.formatDateTime(System.currentTimeMillis()));
                // Once a close date is stored, the prompt returns only when the current normalized
                // date differs from it and the character of the current date at the index of the
                // stored date's last character is "2". Showing it again also clears the stored
                // date, so later visits take the blank-date branch above and keep showing the
                // prompt until it is closed again.
                if ("2"
                                .equals(
                                        currentDate.substring(
                                                cachedDate.length() - 1, cachedDate.length()))
                        && !currentDate.equals(cachedDate)) {
                    firstItemView.accessNotificationLayout.setVisibility(View.VISIBLE);
                    // 隐藏空界面
                    setEmptyVisible(false);
                    // apply updates the in-memory value at once, so the next refreshDateTip
                    // already sees the date as blank.
                    preferencesEditor.putString("DATE", "");
                    preferencesEditor.apply();
                } else {
                    firstItemView.accessNotificationLayout.setVisibility(View.GONE);
                }
            }
        }
        ((MessageProvider) presenter).setMsgStatus(0, permssionFlag, null);
    }

    /**
     * The prompt's enable button opens a confirmation dialog instead of going to settings
     * directly.
     */
    private void setupTipClick() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8180, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        firstItemView.accessPermitButton.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(
                                        new Object[] {v},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8195,
                                        new Class[] {View.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        showNoticeDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Shows a two-button confirm dialog: confirming closes it and calls
     * NotificationPermissionHelper.openAppDetailSettings, while cancelling only closes it.
     * ConfirmDialog calls the listener to fill the title, content, both buttons and the divider.
     */
    private void showNoticeDialog() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8181, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(
                this,
                new ConfirmDialog.ConfirmDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindTitle(TextView title) {
                        if (PatchProxy.proxy(
                                        new Object[] {title},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8196,
                                        new Class[] {TextView.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        title.setText("开启推送通知");
                    }

                    @Override
                    public void bindContent(TextView content) {
                        if (PatchProxy.proxy(
                                        new Object[] {content},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8197,
                                        new Class[] {TextView.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        content.setText("开启提醒，快人一步接收通知");
                        content.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public void bindConfirm(TextView tView) {
                        if (PatchProxy.proxy(
                                        new Object[] {tView},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8198,
                                        new Class[] {TextView.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        tView.setText("前往");
                        tView.setTextColor(Color.parseColor("#12c287"));
                        tView.setOnClickListener(
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.proxy(
                                                        new Object[] {v},
                                                        this,
                                                        changeQuickRedirect,
                                                        false,
                                                        8200,
                                                        new Class[] {View.class},
                                                        Void.TYPE)
                                                .isSupported) {
                                            return;
                                        }
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        // The dialog is dismissed before the settings screen is
                                        // requested.
                                        dialog.dismiss();
                                        NotificationPermissionHelper.getInstance()
                                                .openAppDetailSettings(context);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }

                    @Override
                    public void bindCancel(TextView cView) {
                        if (PatchProxy.proxy(
                                        new Object[] {cView},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8199,
                                        new Class[] {TextView.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        cView.setText("取消");
                        cView.setTextColor(Color.parseColor("#464646"));
                        cView.setOnClickListener(
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.proxy(
                                                        new Object[] {v},
                                                        this,
                                                        changeQuickRedirect,
                                                        false,
                                                        8201,
                                                        new Class[] {View.class},
                                                        Void.TYPE)
                                                .isSupported) {
                                            return;
                                        }
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        dialog.dismiss();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }

                    // The divider is left as the dialog creates it.
                    @Override
                    public void bindHorizontalDivider(View view) {}
                });
    }

    /**
     * Closing the prompt hides it and stores today's normalized date; refreshDateTip later
     * compares the current date with this value to decide when to show the prompt again.
     */
    private void setupCloseTip() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8182, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        firstItemView.deleteLayout.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(
                                        new Object[] {v},
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        8202,
                                        new Class[] {View.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        firstItemView.accessNotificationLayout.setVisibility(View.GONE);
                        preferencesEditor.putString(
                                "DATE",
                                DateTimeUtils.normalizeDate(
                                        DateTimeUtils.formatDateTime(
                                                System.currentTimeMillis())));
                        preferencesEditor.apply();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Every caller in this class passes false, which shows the refresh wrapper and hides the
     * empty-activity screen.
     */
    public void setEmptyVisible(boolean visible) {
        if (PatchProxy.proxy(
                        new Object[] {new Byte(visible ? (byte) 1 : 0)},
                        this,
                        changeQuickRedirect,
                        false,
                        8183,
                        new Class[] {Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (visible) {
            emptyActivity.setVisibility(View.VISIBLE);
            myPullDownRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyActivity.setVisibility(View.GONE);
            myPullDownRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The in-list empty view appears only when asked for and the adapter holds no groups; with
     * isEmpty true but groups present, the list stays visible. Example: the empty first-page path
     * clears msgList and then calls this with true, so listEmpty is shown.
     */
    private void updateListVisibility(boolean isEmpty) {
        if (PatchProxy.proxy(
                        new Object[] {new Byte(isEmpty ? (byte) 1 : 0)},
                        this,
                        changeQuickRedirect,
                        false,
                        8184,
                        new Class[] {Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (isEmpty && (adapter.msgList == null || adapter.msgList.size() == 0)) {
            listView.setVisibility(View.GONE);
            listEmpty.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            listEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_notice_msg_list;
    }

    /**
     * Tracing starts before super.onCreate and the create-end mark follows it, so the measured
     * span includes the base class setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(
                        new Object[] {savedInstanceState},
                        this,
                        changeQuickRedirect,
                        false,
                        8189,
                        new Class[] {Bundle.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key press to the instrumentation, then leaves its handling to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(
                        new Object[] {new Integer(keyCode), event},
                        this,
                        changeQuickRedirect,
                        false,
                        8186,
                        new Class[] {Integer.TYPE, KeyEvent.class},
                        Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The restart begin and end marks bracket the base class call.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8185, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The application state monitor is told the activity started before the base call, and the
     * start-end mark follows it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8187, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The application state monitor is told of the stop before the base class handles it.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(
                        new Object[] {}, this, changeQuickRedirect, false, 8188, new Class[] {},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
