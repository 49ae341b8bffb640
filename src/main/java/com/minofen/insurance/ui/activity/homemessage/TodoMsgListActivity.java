/*
 * Shows a paged list of to-do messages whose time text counts down live. createContentView creates
 * the messages list that the adapter shares, starts a one-second refresh timer, shows the spinner
 * and registers a page-request listener on ComplexListView. Each request loads one page through
 * the provider: page 1 replaces the list, later pages append, and a full page signals that more
 * may follow. The timer rewrites the time text of visible rows from expireTime until onDestroy or
 * an exception cancels it. loadData only reports a view event.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.os.Handler;

import butterknife.BindView;

import com.za.tracking.StatsManager;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.TodoMsgListAdapter;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.provider.HomeMessageProvider;

import java.util.ArrayList;

public class TodoMsgListActivity extends ActivityBase {

    @BindView(R.id.recycler_todo_msg)
    ComplexListView recycler;

    TodoMsgListAdapter adapter;

    ArrayList<HomeMessageBean> messages;

    public static final String ACTION_URI = "zaapp://zai.home.message.todo.msg.list";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todo_msg;
    }

    @Override
    protected PresenterBase createPresenter() {
        return initialize();
    }

    @Override
    protected void initData() {
        setTitle("待办通知");
        createContentView();
    }

    @Override
    protected void loadData() {
        StatsManager.getInstance().uploadCustomEvent("tag:TodoMessage_view");
    }

    protected HomeMessageProvider initialize() {
        return new HomeMessageProvider();
    }

    protected void createContentView() {
        messages = new ArrayList<>();
        // The adapter is given the same list object, so changes to messages change what it shows.
        adapter = new TodoMsgListAdapter(context, messages, false, (HomeMessageProvider) presenter);
        // The timer starts before any data arrives, and its loop simply does nothing while
        // messages is empty.
        scheduleRefresh();
        showLoading();
        recycler.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(final int page, final int pageSize) {

                ((HomeMessageProvider) presenter).loadHomeMessages(HomeMessageProvider.requestCode4, "Y", -1, page, pageSize, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        hideLoading();
                        HomeMessageInfo info = (HomeMessageInfo) object;
                        if (info != null && info.messageList != null) {
                            // A request for page 1 clears earlier pages, so it replaces the list
                            // instead of duplicating it.
                            if (page == 1) {
                                messages.clear();
                            }
                            // With pageSize 20, a reply of 20 items means hasMore is true and the
                            // footer stays visible, while 7 items hides it. A final page of
                            // exactly 20 items costs one more request.
                            boolean hasMore = info.messageList.size() == pageSize ? true : false;
                            messages.addAll(info.messageList);
                            adapter.setFooterHidden(!hasMore);
                            recycler.updateData(hasMore);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        hideLoading();
                        // A null info or null messageList in onDataBack only hides the spinner and
                        // changes nothing else.
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Both fields are shared between the timer and onDestroy, and setting them to null is what
     * ends the repeating chain.
     */
    Handler handler;
    Runnable refreshTask;

    void scheduleRefresh() {
        // A Handler built with no arguments uses the current thread's Looper, so the task runs on
        // the thread that set it up and can touch views.
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                try {
                    for (int index = 0; index < messages.size(); index++) {
                        HomeMessageBean bean = messages.get(index);
                        // Positions that are not laid out return null, so only on-screen rows get
                        // new text each tick.
                        TodoMsgListAdapter.MsgVH holder = (TodoMsgListAdapter.MsgVH) recycler.mList.findViewHolderForAdapterPosition(index);
                        if (holder != null && holder.tv_msg_time != null) {
                            holder.tv_msg_time.setText(CountdownUtils.formatExpireTime(bean.expireTime));
                        }
                    }
                    if (handler != null) {
                        // The task reposts itself every second for as long as the handler is set.
                        handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    // Any exception stops the refresh for good, and it is not restarted.
                    if (handler != null && refreshTask != null) {
                        handler.removeCallbacks(refreshTask);
                        handler = null;
                        refreshTask = null;
                    }
                }
            }
        };
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && refreshTask != null) {
            // Pending runs are removed so the task never touches the list after the activity is
            // destroyed.
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }


}
