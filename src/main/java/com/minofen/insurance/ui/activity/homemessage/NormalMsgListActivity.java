/*
 * Shows one category of notice messages as a paged list: pages are fetched from MessageProvider,
 * grouped, and handed to NormalMsgListAdapter. parseIntent reads the category id and name, and
 * initViews passes the name to showTitle and then calls setUpMessageList. The request listener set
 * up there fetches pages through the presenter, which createPresenter supplies as a
 * MessageProvider. Each page response toggles the empty view, derives hasMore from the page size
 * and passes the list to appendMessages. appendMessages groups messages by last-read marker,
 * 24-hour age, calendar day, a 30-minute window and businessTypeId, then replaces or extends the
 * adapter data.
 */
package com.minofen.insurance.ui.activity.homemessage;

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
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.NormalMsgListAdapter;
import com.minofen.insurance.data.homemsg.NoticeMsgDto;
import com.minofen.insurance.data.homemsg.NoticeMsgInfo;
import com.minofen.insurance.data.homemsg.NoticeMsgListDto;
import com.minofen.insurance.provider.MessageProvider;

import java.util.ArrayList;

@NBSInstrumented
public class NormalMsgListActivity extends ActivityBase {

    public final static String ACTION_URI = "zaapp://zai.home.message.normal.msg.list";

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.empty)
    View empty;

    NormalMsgListAdapter adapter;
    /**
     * appendMessages reads and replaces the adapter's data through getData and setData rather than
     * through this field.
     */
    ArrayList<NoticeMsgListDto> msgList;
    int categoryId;
    String categoryName;
    /**
     * True when the last page came back full; set in the page callback and passed to the adapter
     * footer and the list view.
     */
    boolean hasMore;

    @BindView(R.id.recycler)
    ComplexListView recycler;

    @Override
    public BasePresenter createPresenter() {
        // setUpMessageList and its callbacks cast presenter to MessageProvider, so this must keep
        // returning one.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8135, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Missing extras leave categoryId at 0 and categoryName null; categoryId is sent with
        // every page request.
        categoryId = intent.getIntExtra("id", 0);
        categoryName = intent.getStringExtra("name");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_normal_msg;
    }

    @Override
    public void initData() {
    }

    public MessageProvider initialize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 8136,
                new Class[]{}, MessageProvider.class);
        if (proxyResult.isSupported) {
            return (MessageProvider) proxyResult.result;
        }
        return new MessageProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8137, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle(categoryName);
        setUpMessageList();
    }

    public void setUpMessageList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8138, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        msgList = new ArrayList<>();
        // showLoading stays in effect until the first callback of either kind calls hideLoading.
        adapter = new NormalMsgListAdapter(context, msgList, false, (MessageProvider) presenter);
        showLoading();
        // ComplexListView calls request with a page number and a page size; page 1 is treated
        // below as the first page and replaces the data.
        recycler.setAdapter(adapter,
                new ComplexListView.RequestListener() {
                    @Override
                    public void request(int page, int pageSize) {
                        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 8148, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        (((MessageProvider) presenter)).getNoticeMsgList(0, "N", categoryId, page, pageSize, new DataCallback() {
                            @Override
                            public void onDataBack(int requestId, Object obj) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 8149, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                hideLoading();
                                NoticeMsgInfo info = (NoticeMsgInfo) obj;
                                // Only the first page decides emptiness: a null info, a null list
                                // or zero messages shows the empty view. Any later page, even an
                                // empty one, keeps the list visible.
                                if (page == 1) {
                                    if (info == null || info.messageList == null || info.messageList.size() == 0) {
                                        recycler.setVisibility(View.GONE);
                                        empty.setVisibility(View.VISIBLE);
                                    } else {
                                        recycler.setVisibility(View.VISIBLE);
                                        empty.setVisibility(View.GONE);
                                    }
                                } else {
                                    recycler.setVisibility(View.VISIBLE);
                                    empty.setVisibility(View.GONE);
                                }
                                // A null info or list sets hasMore false but leaves the footer,
                                // the list state and the data unchanged.
                                if (info == null || info.messageList == null) {
                                    hasMore = false;
                                } else {
                                    // A page counts as having more after it only when it came back
                                    // full: with pageSize 20, 20 messages give true and 15 give
                                    // false.
                                    hasMore = info.messageList.size() == pageSize;
                                    // Any exception from grouping is caught here, so the footer
                                    // update, updateData and tracking below still run.
                                    try {
                                        appendMessages(info, page);
                                    } catch (Exception e) {
                                        //do noting
                                    }
                                    adapter.setShowFooter(hasMore);
                                    recycler.updateData(hasMore);
                                    ((MessageProvider) presenter).trackMessageListView(info);
                                }
                            }

                            @Override
                            public void onNoData(int requestId, ResponseBase obj) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestId), obj}, this, changeQuickRedirect, false, 8150, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                hideLoading();
                                // A failed response shows its returnMsg when the response object
                                // exists; the list and empty view are left as they were.
                                if (obj != null) {
                                    ToastUtils.showToastWithFallback(obj.returnMsg);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8139, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Starts a group holding just msg. type is "1" when msg was created more than 24 hours
     * (86,400,000 ms) before now and "0" otherwise, and appendMessages relies on this split. time
     * and timeTips both come from gmtCreated, icon comes from businessIconUrl, and isShowTime
     * decides whether the adapter shows the time label.
     */
    private NoticeMsgListDto buildGroup(NoticeMsgDto msg, Boolean isLastRead, boolean isNeedShowTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg, isLastRead, new Byte(isNeedShowTime ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 8140,
                new Class[]{NoticeMsgDto.class, Boolean.class, boolean.class}, NoticeMsgListDto.class);
        if (proxyResult.isSupported) {
            return (NoticeMsgListDto) proxyResult.result;
        }
        NoticeMsgListDto item = new NoticeMsgListDto();
        // dtos must exist before msg is added at the end; this guards against the new dto's list
        // starting null.
        if (item.dtos == null) {
            item.dtos = new ArrayList<>();
        }
        if (System.currentTimeMillis() - DateTimeUtils.parseToMillis(msg.gmtCreated) > 24 * 60 * 60 * 1000) {
            item.type = "1";
        } else {
            item.type = "0";
        }
        item.businessTypeId = msg.businessTypeId;
        item.time = DateTimeUtils.parseToMillis(msg.gmtCreated);
        item.timeTips = msg.gmtCreated;
        item.isShowTime = isNeedShowTime;
        item.icon = msg.businessIconUrl;
        item.isLastRead = isLastRead;
        item.dtos.add(msg);
        return item;
    }

    /**
     * Walks one page in list order, keeping one open group in currentDto and adding each closed
     * group to items; the open group is added after the last message. oldTime is the creation time
     * of the message that opened the current recent time block, and the 30-minute gap is measured
     * from it, not from the previous message. synchronized serializes calls on this activity.
     */
    private synchronized void appendMessages(NoticeMsgInfo noticeMsgInfo, int page) {
        if (PatchProxy.proxy(new Object[]{noticeMsgInfo, new Integer(page)}, this, changeQuickRedirect, false, 8141, new Class[]{NoticeMsgInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (noticeMsgInfo == null || noticeMsgInfo.messageList == null) {
            return;
        }

        // Now is read once, so every message on the page is aged against the same moment.
        long nowTime = System.currentTimeMillis();
        long gap = 1000 * 60 * 30;
        long oldTime = 0;
        ArrayList<NoticeMsgListDto> items = new ArrayList<>();
        NoticeMsgListDto currentDto = null;
        for (int i = 0; i < noticeMsgInfo.messageList.size(); i++) {
            NoticeMsgDto msg = noticeMsgInfo.messageList.get(i);
            // timeCha is the absolute age in ms; more than 24 hours sends the message to the older
            // branch, otherwise to the recent branch.
            long timeCha = Math.abs(nowTime - DateTimeUtils.parseToMillis(msg.gmtCreated));
            // A last-read message always closes the open group and starts its own, with isLastRead
            // true and the time shown; if it is recent it also becomes the anchor for the
            // 30-minute window.
            if (msg.isLastRead != null && "Y".equals(msg.isLastRead)) {
                if (currentDto != null) {
                    items.add(currentDto);
                }

                currentDto = buildGroup(msg, true, true);
                if (timeCha > 24 * 60 * 60 * 1000) {
                    DateTimeUtils.parseToMillis(msg.gmtCreated);
                } else {
                    oldTime = DateTimeUtils.parseToMillis(msg.gmtCreated);
                }
            } else {
                // Older than 24 hours: an open recent group is closed. Against an open older
                // group, the message joins only if the first 10 characters of its gmtCreated match
                // the group's timeTips and its businessTypeId is non-null and equal to the
                // group's.
                if (timeCha > 24 * 60 * 60 * 1000) {
                    if (currentDto != null) {
                        if ("0".equals(currentDto.type)) {
                            items.add(currentDto);

                            currentDto = buildGroup(msg, false, true);
                            DateTimeUtils.parseToMillis(msg.gmtCreated);
                        } else if ("1".equals(currentDto.type)) {
                            // Both strings must be longer than 10 characters; otherwise isSameDay
                            // is false and a new time-labelled group begins.
                            boolean isSameDay = (msg.gmtCreated != null && msg.gmtCreated.length() > 10
                                    && currentDto.timeTips != null && currentDto.timeTips.length() > 10 &&
                                    msg.gmtCreated.substring(0, 10).equals(currentDto.timeTips.substring(0, 10)));
                            if (isSameDay) {
                                //同组
                                if (currentDto == null || msg.businessTypeId == null || !msg.businessTypeId.equals(currentDto.businessTypeId)) {
                                    if (currentDto != null) {
                                        items.add(currentDto);
                                    }
                                    currentDto = buildGroup(msg, false, false);
                                } else {
                                    currentDto.dtos.add(msg);
                                }
                            } else {
                                //开始新的一组
                                if (currentDto != null) {
                                    items.add(currentDto);
                                }
                                currentDto = buildGroup(msg, false, true);
                                DateTimeUtils.parseToMillis(msg.gmtCreated);
                            }
                        }
                    } else {
                        //开始新的一组
                        currentDto = buildGroup(msg, false, true);
                        DateTimeUtils.parseToMillis(msg.gmtCreated);
                    }
                } else {
                    // Within 24 hours, the first group, or any group that follows an older one,
                    // opens a new time block anchored at this message.
                    if (currentDto == null) {
                        currentDto = buildGroup(msg, false, true);
                        oldTime = DateTimeUtils.parseToMillis(msg.gmtCreated);
                    } else if ("1".equals(currentDto.type)) {
                        if (currentDto != null) {
                            items.add(currentDto);
                        }

                        currentDto = buildGroup(msg, false, true);
                        oldTime = DateTimeUtils.parseToMillis(msg.gmtCreated);
                    } else {
                        // Example: with the anchor at now minus 10 min, a message at now minus 25
                        // min is 15 min away and joins the open group. One at now minus 50 min is
                        // 40 min away, beyond the gap, and opens a new time-labelled block with a
                        // new anchor.
                        long currentTime = DateTimeUtils.parseToMillis(msg.gmtCreated);
                        if (Math.abs(currentTime - oldTime) <= gap) {
                            //同组
                            if (msg.businessTypeId != null && !msg.businessTypeId.equals(currentDto.businessTypeId)) {
                                if (currentDto != null) {
                                    items.add(currentDto);
                                }
                                currentDto = buildGroup(msg, false, false);
                            } else {
                                currentDto.dtos.add(msg);
                            }
                        } else {
                            //开始新的一组
                            if (currentDto != null) {
                                items.add(currentDto);
                            }
                            currentDto = buildGroup(msg, false, true);
                            oldTime = DateTimeUtils.parseToMillis(msg.gmtCreated);
                        }
                    }
                }
            }
            // The open group is added only here, at the last index, so an empty messageList
            // produces no groups.
            if (i == noticeMsgInfo.messageList.size() - 1) {
                if (currentDto != null) {
                    items.add(currentDto);
                }
            }
        }

        // Page 1, or an adapter without data, replaces the list; later pages append their groups
        // after the existing ones, with no merging across the page boundary.
        if (adapter.getData() == null || page == 1) {
            adapter.setData(items);
        } else {
            adapter.getData().addAll(items);
        }

        for (int i = 0; i < items.size(); i++) {
            NoticeMsgListDto dto = items.get(i);
        }
        // A full refresh is used whether the page replaced or extended the data.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle arg0) {
        if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 8147, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create-end hook runs after it, so the trace
        // spans the base activity's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(arg0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event},
                this, changeQuickRedirect, false, 8143,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The key event is reported to the instrumentation before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8142, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Each of the restart and resume overrides brackets its superclass call between matching
        // begin and end instrumentation hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8146, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8144, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Start and stop are reported to the application state monitor before the superclass
        // method runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8145, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
