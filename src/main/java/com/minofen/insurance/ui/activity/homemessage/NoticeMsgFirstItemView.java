/*
 * Header view for the notice message list that shows two horizontal strips: pending to-do items
 * with countdowns, and per-type message previews. initView inflates the layout, wires both
 * adapters and registers a lifecycle listener on a hosting ActivityBase. Callers then use
 * loadCachedMsgTypes to show the last saved previews at once, and reloadMsgTypes or reloadTodoList
 * to fetch fresh data through MessageProvider. Each response is saved under a key built from the
 * account id; when it has content, it fills its strip and hides the host's empty view through
 * setLoadingState. Detaching from the window cancels the adapter's timers and removes the
 * listener.
 */
package com.minofen.insurance.ui.activity.homemessage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.LifecycleListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewInfo;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewListResponse;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class NoticeMsgFirstItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    static int itemCount;
    Context context;
    BetterLoadMoreRecycleView todoRecycler;
    BetterRecyclerView msgTypeRecycler;
    Button accessPermitButton;

    NoticeTodoListAdapter todoAdapter;
    MsgTypeAdapter msgTypeAdapter;
    MessageProvider msgProvider;
    View todoLayout;
    View msgTypeLayout;
    View accessNotificationLayout;
    View deleteLayout;
    /**
     * Prefix of the SpHelper key for cached type previews; the account id is appended, so with id
     * 42 the key is KEY_MSG_TYPE_LIST42 and each account keeps its own cache.
     */
    public String msgTypeCacheKey = "KEY_MSG_TYPE_LIST";
    /**
     * Same per-account scheme for the to-do response, which requestTodoList writes on every
     * onDataBack.
     */
    public String todoCacheKey = "KEY_TODO_LIST";

    /**
     * All three constructors end in initView, which runs after the field initializers, so
     * lifecycleListener already exists when initView registers it.
     */
    public NoticeMsgFirstItemView(Context context) {
        super(context);
        initView(context);
    }

    public NoticeMsgFirstItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoticeMsgFirstItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Here and in every other non-empty method of the class, PatchProxy is asked first; when
        // its result reports the call as supported, the method's own body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8152, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search inside it.
        inflater.inflate(R.layout.layout_notice_msg_first_item, this);
        msgTypeRecycler = (BetterRecyclerView) findViewById(R.id.msg_type_recycle);
        deleteLayout = findViewById(R.id.img_delete_layout);
        todoRecycler = (BetterLoadMoreRecycleView) findViewById(R.id.better_recycleview);
        todoRecycler.setMaxVisibilityItems(3);
        accessNotificationLayout = findViewById(R.id.layout_access_notification);
        accessPermitButton = (Button) findViewById(R.id.btn_access_noti_permi);
        todoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        todoAdapter = new NoticeTodoListAdapter(context);
        todoRecycler.setAdapter(todoAdapter);
        // When the adapter reports an expired item, the whole to-do list is requested again rather
        // than one item being removed locally.
        todoAdapter.setExpiryListener(new NoticeTodoListAdapter.ExpiryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onExpired() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8162, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reloadTodoList();
            }
        });
        // The strip's load-more action does not page; it opens the to-do route through AppRouter,
        // using the constructor's context parameter.
        todoRecycler.setiRecycleView(new BetterLoadMoreRecycleView.LoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8163, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                new AppRouter().navigate(context, "zaapp://zai.todolist");
            }
        });
        todoLayout = findViewById(R.id.todo_layout);
        msgTypeLayout = findViewById(R.id.msg_type_layout);
        // Type previews stay hidden until cached or fetched data holds at least one preview with
        // text.
        msgTypeLayout.setVisibility(GONE);
        msgTypeAdapter = new MsgTypeAdapter(context);
        msgTypeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        msgTypeRecycler.setAdapter(msgTypeAdapter);
        msgProvider = new MessageProvider();
        // The context field is set only here, after the listeners above are built;
        // registerLifecycleListener and setLoadingState read this field, so the assignment must
        // stay before the registration call.
        this.context = context;
        registerLifecycleListener();
    }

    public void reloadMsgTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestMsgTypes();
    }


    public void reloadTodoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestTodoList();
    }

    /**
     * Shows the type previews saved for the current account and returns true only when at least
     * one was shown. A missing cache entry returns false and leaves the strip as it is, while an
     * empty or all-blank list hides it. Example: a cached list of three entries (one null, one
     * with empty lastMsgContent, one with text) shows one item and returns true.
     */
    public boolean loadCachedMsgTypes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8156, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        String accountId = UserManager.getInstance().getAccountId();
        TypeMsgPreviewListResponse typeMsgPreviewList = SpHelper.getObject(msgTypeCacheKey + accountId, TypeMsgPreviewListResponse.class);
        if (typeMsgPreviewList != null) {
            if (typeMsgPreviewList.data == null || typeMsgPreviewList.data.size() == 0) {
                msgTypeLayout.setVisibility(GONE);
            } else {
                ArrayList<TypeMsgPreviewInfo> messages = new ArrayList<>();
                for (TypeMsgPreviewInfo typeMsgPreviewInfo : typeMsgPreviewList.data) {
                    // Entries without last-message text are dropped, so a type with no message yet
                    // never gets a preview slot.
                    if (typeMsgPreviewInfo != null && !TextUtils.isEmpty(typeMsgPreviewInfo.lastMsgContent)) {
                        messages.add(typeMsgPreviewInfo);
                    }
                }
                if (messages.size() > 0) {
                    msgTypeAdapter.setMessages(messages);
                    msgTypeAdapter.notifyDataSetChanged();
                    msgTypeLayout.setVisibility(VISIBLE);
                    // The strip now has content, so the host's empty view is told false.
                    setLoadingState(false);
                    result = true;
                } else {
                    msgTypeLayout.setVisibility(GONE);
                }
            }
        }
        return result;
    }


    /**
     * Fetches live type previews through MessageProvider; the callback applies the same null and
     * blank-text filtering as loadCachedMsgTypes.
     */
    private void requestMsgTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        msgProvider.getTypeMsgPreviewList(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requesetId, Object respObj) {
                if (PatchProxy.proxy(new Object[]{requesetId, respObj}, this, changeQuickRedirect, false, 8165, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                TypeMsgPreviewListResponse response = (TypeMsgPreviewListResponse) respObj;
                String accountId = UserManager.getInstance().getAccountId();
                // The response is written to the cache before it is checked, so the next
                // loadCachedMsgTypes replays exactly this result, an empty list included.
                SpHelper.putObject(msgTypeCacheKey + accountId, response);
                if (response != null) {
                    if (response.data == null || response.data.size() == 0) {
                        msgTypeLayout.setVisibility(GONE);
                    } else {
                        ArrayList<TypeMsgPreviewInfo> messages = new ArrayList<>();
                        for (TypeMsgPreviewInfo typeMsgPreviewInfo : response.data) {
                            if (typeMsgPreviewInfo != null && !TextUtils.isEmpty(typeMsgPreviewInfo.lastMsgContent)) {
                                messages.add(typeMsgPreviewInfo);
                            }
                        }
                        if (messages.size() > 0) {
                            setLoadingState(false);
                            msgTypeAdapter.setMessages(messages);
                            msgTypeAdapter.notifyDataSetChanged();
                            msgTypeLayout.setVisibility(VISIBLE);
                        } else {
                            msgTypeLayout.setVisibility(GONE);
                        }
                    }
                }
            }

            // A no-data reply changes neither the strip nor the cache, so whatever was shown
            // before stays.
            @Override
            public void onNoData(int requesetId, ResponseBase responseBase) {
            }
        });
    }

    private void requestTodoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches to-do items through MessageProvider and fills the horizontal to-do strip from
        // result.rows.
        msgProvider.getMineToDoList(0, 1, 4, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requesetId, Object respObj) {
                if (PatchProxy.proxy(new Object[]{requesetId, respObj}, this, changeQuickRedirect, false, 8166, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                MineToDoListInfo response = (MineToDoListInfo) respObj;
                String accountId = UserManager.getInstance().getAccountId();
                SpHelper.putObject(todoCacheKey + accountId, response);
                if (response != null && response.result != null && response.result.rows != null && response.result.rows.size() > 0) {
                    // The adapter's countdown is started from the response's systemTime before
                    // setData hands it the rows.
                    todoAdapter.startCountdown(response.systemTime);
                    todoAdapter.setData(response.result.rows);
                    todoLayout.setVisibility(View.VISIBLE);
                    setLoadingState(false);
                } else {
                    todoLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNoData(int requesetId, ResponseBase responseBase) {
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels the adapter's timers once the view leaves the window and unregisters the
        // listener added in initView, so the activity stops calling into this view.
        todoAdapter.cancelTimers();
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).removeLifecycleListener(lifecycleListener);
        }
    }

    /**
     * Forwards the flag unchanged to setEmptyVisible on a hosting NoticeMsgListActivity; every
     * caller in this class passes false once a strip has content, and any other host makes this a
     * no-op.
     */
    public void setLoadingState(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8160, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            if (context instanceof NoticeMsgListActivity)
                ((NoticeMsgListActivity) context).setEmptyVisible(loading);
        }
    }

    /**
     * Hooks lifecycleListener into the host only when the context is an ActivityBase; under any
     * other context the view gets no pause callback.
     */
    private void registerLifecycleListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            if (context instanceof ActivityBase)
                ((ActivityBase) context).addLifecycleListener(lifecycleListener);
        }
    }

    /**
     * Of the host's lifecycle events, only onPause acts, stopping the to-do countdown; the other
     * callbacks are empty.
     */
    LifecycleListener lifecycleListener = new LifecycleListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCreate() {
        }

        @Override
        public void onPause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8167, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (todoAdapter != null) {
                todoAdapter.stopCountdown();
            }
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onRestart() {
        }
    };
}
