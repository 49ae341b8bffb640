/*
 * Shows a message-center preview: a banner asking the user to turn on notifications, a to-do list
 * whose rows count down once per second, and a list of per-type message summaries. Each onResume
 * re-checks the notification permission and sends three requests, for to-do messages, type
 * previews and CMS items, and all replies come back through onDataBack or onNoData, keyed by
 * request code. Type previews and CMS items can arrive in either order, so two flags hold back
 * mergeCmsMessages until both are in. Earlier replies are cached per account and shown from
 * bindData before fresh data arrives.
 */
package com.minofen.insurance.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.NormalMsgListPreviewAdapter;
import com.minofen.insurance.adapter.homemsg.TodoMsgListPreviewAdapter;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewInfo;
import com.minofen.insurance.data.homemsg.TypeMsgPreviewListResponse;
import com.minofen.insurance.helper.HomeMessageHelper;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.insurance.ui.activity.homemessage.NewHomeMsgPreviewActivity;
import com.minofen.user.cms.CMS;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own click listener and as the DataCallback passed to every provider request, so
 * every reply is told apart only by its request code.
 */
public class NewHomeMsgNotificationFragment extends FragmentBase implements View.OnClickListener, DataCallback {
    @BindView(R.id.layout_access_notification)
    View layout_access_notification;
    @BindView(R.id.btn_access_noti_permi)
    Button btn_access_noti_permi;
    @BindView(R.id.img_delete_layout)
    ImageView img_delete_layout;
    @BindView(R.id.layout_todo_msg)
    View layout_todo_msg;
    @BindView(R.id.layout_todo_list_header)
    View layout_todo_list_header;
    @BindView(R.id.tv_todo_msg_count)
    TextView tv_todo_msg_count;
    @BindView(R.id.recycler_todo_list_msg)
    RecyclerView todoMsgRecycler;

    @BindView(R.id.img_normal_msg_read_all)
    ImageView img_normal_msg_read_all;
    @BindView(R.id.tv_normal_msg_read_all)
    TextView tv_normal_msg_read_all;
    @BindView(R.id.recycler_normal_list_msg)
    RecyclerView normalMsgRecycler;

    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout myPullDownRefreshLayout;

    TodoMsgListPreviewAdapter todoAdapter;
    SharedPreferences.Editor prefsEditor;
    ArrayList<HomeMessageBean> todoMessageList;
    SharedPreferences prefs;
    NormalMsgListPreviewAdapter normalAdapter;
    HomeMessageHelper cmsHelper;
    /**
     * Set when a CMS reply arrives and cleared by mergeCmsMessages; paired with normalLoaded so
     * the merge runs once per pair of replies.
     */
    boolean cmsLoaded = false;
    ArrayList<TypeMsgPreviewInfo> normalMsgList = new ArrayList<>();
    /**
     * CMS items converted to message beans; mergeCmsMessages may copy the first one into the
     * system-notice entry and then clear and null this list.
     */
    ArrayList<HomeMessageBean> todoBeanList;
    boolean normalLoaded = false;
    /**
     * The countdown handler and runnable exist only while a countdown runs; stopCountdown nulls
     * both, and timerRunning keeps startCountdown from posting a second loop.
     */
    Handler timerHandler;
    Runnable timerRunnable;
    boolean timerRunning = false;
    /**
     * Set in initData only when a user is logged in; it is appended to every cache key so each
     * account keeps its own cached previews.
     */
    String userKey;

    public static NewHomeMsgNotificationFragment newInstance() {
        NewHomeMsgNotificationFragment fragment = new NewHomeMsgNotificationFragment();
        return fragment;
    }

    /**
     * A pull asks the host activity to refresh only when it is a NewHomeMsgPreviewActivity, then
     * ends the spinner at once instead of waiting for any reply.
     */
    private void initRefreshLayout() {
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                if (null != getActivity() && getActivity() instanceof NewHomeMsgPreviewActivity) {
                    ((NewHomeMsgPreviewActivity) getActivity()).refreshAll();
                }
                hideLoading();
                if (null != myPullDownRefreshLayout) {
                    myPullDownRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    /**
     * Confirming dismisses the dialog before opening the system notification settings; cancelling
     * only dismisses it.
     */
    private void showEnableNotificationDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View view) {

            }

            @Override
            public void bindTitle(TextView view) {
                view.setText("开启推送通知");
            }

            @Override
            public void bindContent(TextView view) {
                view.setText("开启提醒，快人一步接收通知");
                view.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView view) {
                view.setText("前往");
                view.setTextColor(Color.parseColor("#12c287"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openNotificationSettings();
                    }
                });
            }

            @Override
            public void bindCancel(TextView view) {
                view.setText("取消");
                view.setTextColor(Color.parseColor("#464646"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    void setTodoLayoutVisible(boolean isVisible) {
        layout_todo_msg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home_msg_notification;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    /**
     * Builds the adapters that loadCachedMessages and onDataBack write into, and reads the account
     * id that every cache key depends on.
     */
    @Override
    protected void initData() {
        initRecyclerViews();
        bindClickListeners();
        if (UserManager.getInstance().isLoggedIn()) {
            userKey = UserManager.getInstance().getAccountId();
        }
        initRefreshLayout();
    }

    /**
     * prefs must be set before refreshNotificationPermission reads the saved close date in
     * onResume, and prefsEditor before the banner's close button is used.
     */
    @Override
    protected void bindData() {
        prefs = getActivity().getSharedPreferences("NOTIFICATION_COLSE_DATE", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        cmsHelper = new HomeMessageHelper();
        loadCachedMessages();
        EventTracker.getInstance().trackEvent("tag:MessageList_Android");
    }

    protected HomeMessageProvider createProvider() {
        return new HomeMessageProvider();
    }

    /**
     * Starts with an empty normalMsgList so stale entries cannot take part in the merge. The
     * loading indicator is hidden when the type-preview request (requestCode9) answers, either
     * with data or with no data.
     */
    public void requestData() {
        normalMsgList.clear();
        showLoading();
        ((HomeMessageProvider)presenter).loadHomeMessages(HomeMessageProvider.requestCode4, "Y", -1, 1, 4, this);

        ((HomeMessageProvider)presenter).loadMsgTypePreview(HomeMessageProvider.requestCode9, this);
        ((HomeMessageProvider)presenter).requestCmsByCode(HomeMessageProvider.requestCode14, "app_messagebar", this);
    }

    /**
     * Does nothing when logged out. It fills the adapters from the last cached replies, using the
     * same blank-content filter as the network path. For example, cached entries [id 2 with blank
     * content, id 4 with blank content] show only id 4. An empty or missing to-do cache hides the
     * to-do section.
     */
    void loadCachedMessages() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        HomeMessageInfo cachedInfo = CacheUtils.getObject("KEY_NAME_TODO_LIST_PREVIEW" + userKey, HomeMessageInfo.class);
        if (cachedInfo == null || cachedInfo.messageList == null || cachedInfo.messageList.size() == 0) {
            setTodoLayoutVisible(false);
        }
        else {
            todoAdapter.setData(cachedInfo.messageList);
            tv_todo_msg_count.setText("查看全部 " + cachedInfo.messageCount + "条");
        }

        TypeMsgPreviewListResponse normalInfo = CacheUtils.getObject("KEY_NAME_NORMAL_LIST_PREVIEW" + userKey, TypeMsgPreviewListResponse.class);
        if (normalInfo != null && normalInfo.data != null && normalInfo.data.size() != 0) {
            ArrayList<TypeMsgPreviewInfo> list = new ArrayList<>();
            for (TypeMsgPreviewInfo info : normalInfo.data) {
                // Entries without content are skipped, except the system notice (id 4)
                if (StringUtils.isBlank(info.lastMsgContent) && 4 != info.id) {
                }
                else {
                    list.add(info);
                }
            }

            // Keeps the adapter's current rows when filtering leaves nothing.
            if (list.size() != 0) {
                normalAdapter.setData(list);
            }
        }
    }

    /**
     * Dispatches by view id. The read-all icon and its text both send a readMessages request, and
     * a successful reply reloads everything through requestData.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_todo_list_header) {
            EventTracker.getInstance().trackEvent("tag:TodoMessage_click");
            new UrlRouter().navigate(getActivity(), "zaapp://zai.home.message.todo.msg.list");
        }
        else if (id == R.id.btn_access_noti_permi) {
            showEnableNotificationDialog();
        }
        else if (id == R.id.img_delete_layout) {
            layout_access_notification.setVisibility(View.GONE);
            // Records today's date in the CountdownUtils format; refreshNotificationPermission
            // compares later dates against it to decide when the banner returns.
            prefsEditor.putString("DATE", CountdownUtils.formatDate(CountdownUtils.toDate(System.currentTimeMillis())));
            prefsEditor.apply();
        }
        else if (id == R.id.img_normal_msg_read_all || id == R.id.tv_normal_msg_read_all) {
            ((HomeMessageProvider)presenter).readMessages(HomeMessageProvider.requestCode2, "1,2", this);
        }
    }

    /**
     * Only the to-do (requestCode4) and type-preview (requestCode9) branches reach the cache write
     * at the end, with the reply object as obj. Every other branch returns early. An empty to-do
     * list is still cached, so the next cached load hides the to-do section.
     */
    @Override
    public void onDataBack(int actionId, Object data) {
        ResponseBase obj;
        String cacheKey = null;
        if (actionId == HomeMessageProvider.requestCode4) {
            HomeMessageInfo info = (HomeMessageInfo)data;
            if (info == null) {
                return;
            }

            obj = info;
            if (info.messageList == null || info.messageList.size() == 0) {
                setTodoLayoutVisible(false);
            }
            else {
                setTodoLayoutVisible(true);
                todoMessageList = info.messageList;

                todoAdapter.setData(info.messageList);
                tv_todo_msg_count.setText("查看全部 " + info.messageCount + "条");
                startCountdown();
                EventTracker.getInstance().trackEvent("tag:TodoMessage_view");
            }

            cacheKey = "KEY_NAME_TODO_LIST_PREVIEW";
        }
        else if (actionId == HomeMessageProvider.requestCode9) {
            hideLoading();
            TypeMsgPreviewListResponse response = (TypeMsgPreviewListResponse)data;

            obj = response;
            if (response != null && response.data != null && response.data.size() != 0) {
                normalMsgList.clear();
                for (TypeMsgPreviewInfo msgInfo : response.data) {
                    if (StringUtils.isBlank(msgInfo.lastMsgContent) && 4 != msgInfo.id) {
                    }
                    else {
                        normalMsgList.add(msgInfo);
                    }
                }

                // Sets this flag before calling the merge, which then runs only if the CMS reply
                // has already arrived.
                normalLoaded = true;
                mergeCmsMessages();

                // Returns before cacheKey is set, so a reply whose entries are all filtered out is
                // not cached.
                if (normalMsgList.size() == 0) {
                    return;
                }

                normalAdapter.setData(normalMsgList);
                cacheKey = "KEY_NAME_NORMAL_LIST_PREVIEW";
            }
            else {
                return;
            }
        }
        else if (actionId == HomeMessageProvider.requestCode14) {
            ArrayList cmsList = (ArrayList)data;
            CMS cms = new CMS();
            if (cmsList != null) {
                // Sorts the CMS items with HomeMessageHelper.PublishDateComparator so that
                // mergeCmsMessages takes its first item in that order.
                Collections.sort(cmsList, new HomeMessageHelper.PublishDateComparator());
                cms.setMaterialVOList(cmsList);
            }

            todoBeanList = cmsHelper.getHomeMessages(cms, cms.getMaterialVOList().size());
            ArrayList<HomeMessageBean> viewedList = todoBeanList == null ? null : new ArrayList<>(todoBeanList);
            cmsLoaded = true;
            mergeCmsMessages();
            // Resets the adapter because the merge may have filled in or removed the system-notice
            // entry.
            if (normalMsgList.size() != 0) {
                normalAdapter.setData(normalMsgList);
            }

            ((HomeMessageProvider)presenter).reportMaterialView(viewedList);
            return;
        }
        else if (actionId == HomeMessageProvider.requestCode2) {
            obj = (ResponseBase)data;
            if (obj == null || obj.returnCode != 0) {
                return;
            }

            ToastUtils.showToast(obj.returnMsg);
            requestData();
            return;
        }
        else if (actionId == HomeMessageProvider.requestCode8) {
            return;
        }
        else {
            return;
        }

        CacheUtils.putObject(cacheKey + userKey, obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }

    /**
     * If type previews return nothing, a placeholder system notice (id 4, blank content) is added
     * so the merge can fill it from CMS or remove it. For any request code, a non-blank returnMsg
     * is shown as a toast.
     */
    @Override
    public void onNoData(int actionId, ResponseBase obj) {
        if (actionId == HomeMessageProvider.requestCode9) {
            normalMsgList.clear();
            TypeMsgPreviewInfo info = new TypeMsgPreviewInfo(4, "系统通知", "");
            normalMsgList.add(info);
            normalLoaded = true;
            mergeCmsMessages();
            normalAdapter.setData(normalMsgList);
            hideLoading();
        }
        else if (actionId == HomeMessageProvider.requestCode4) {
            setTodoLayoutVisible(false);
        }
        else if (actionId == HomeMessageProvider.requestCode14) {

        }
        else if (actionId == HomeMessageProvider.requestCode2) {

        }
        else if (actionId == HomeMessageProvider.requestCode8) {

        }

        if (obj != null && !StringUtils.isBlank(obj.returnMsg)) {
            ToastUtils.showToast(obj.returnMsg);
        }
    }

    /**
     * Each time the fragment comes back into view it re-checks the permission and reloads all
     * three sources.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNotificationPermission();
        requestData();
    }

    void bindClickListeners() {
        layout_todo_list_header.setOnClickListener(this);
        btn_access_noti_permi.setOnClickListener(this);
        img_delete_layout.setOnClickListener(this);
        img_normal_msg_read_all.setOnClickListener(this);
        tv_normal_msg_read_all.setOnClickListener(this);
    }

    /**
     * The banner shows when notifications are off and either it was never closed or the existing
     * date rule allows it; when notifications are on it is always hidden. The last character is
     * read at savedDate's length, so both dates are expected to share the formatDate layout. The
     * permission state (1 or 0) is always sent with requestCode8, and onDataBack ignores that
     * reply.
     */
    void refreshNotificationPermission() {
        String savedDate = prefs.getString("DATE", "");
        int isNotificationEnable = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() ? 1 : 0;
        if (isNotificationEnable == 0) {
            if (!StringUtils.isBlank(savedDate)) {
                String todayDate = CountdownUtils.formatDate(CountdownUtils.toDate(System.currentTimeMillis()));
                // After the banner was closed, it comes back only on dates ending in "2" other than the closing day
                if ("2".equals(todayDate.substring(savedDate.length() - 1, savedDate.length())) && !todayDate.equals(savedDate)) {
                    layout_access_notification.setVisibility(View.VISIBLE);
                }
                else {
                    layout_access_notification.setVisibility(View.GONE);
                }
            }
            else {
                layout_access_notification.setVisibility(View.VISIBLE);
            }
        }
        else {
            layout_access_notification.setVisibility(View.GONE);
        }

        ((HomeMessageProvider)presenter).markMessagesRead(HomeMessageProvider.requestCode8, isNotificationEnable, this);
    }

    /**
     * To-do visibility starts from login state. Nested scrolling is off so both lists scroll with
     * their container. Adapters start with null data until a cached or network reply fills them.
     */
    void initRecyclerViews() {
        setTodoLayoutVisible(UserManager.getInstance().isLoggedIn());
        todoMsgRecycler.setNestedScrollingEnabled(false);
        todoMsgRecycler.setFocusableInTouchMode(false);
        todoMsgRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        todoAdapter = new TodoMsgListPreviewAdapter(getActivity(), null, (HomeMessageProvider)presenter);
        todoMsgRecycler.setAdapter(todoAdapter);

        normalMsgRecycler.setNestedScrollingEnabled(false);
        normalMsgRecycler.setFocusableInTouchMode(false);
        normalMsgRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        normalAdapter = new NormalMsgListPreviewAdapter(getActivity(), null);
        normalMsgRecycler.setAdapter(normalAdapter);
    }

    /**
     * Android O (API 26) and later take the package through the standard extra; API 21 to 25 use
     * the older app_package and app_uid extras; earlier versions fall back to the app-details
     * screen. NEW_TASK lets the settings screen start as its own task.
     */
    void openNotificationSettings() {
        Intent intent = new Intent();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        }
        else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Waits for both replies, then clears both flags so the next merge needs a new pair. With no
     * CMS items, a blank system-notice entry is dropped: [id 1 "hi", id 4 ""] becomes [id 1 "hi"].
     * With CMS items, a blank id-4 entry takes its title and date from the first sorted bean. An
     * id-4 entry that already has content is left as it is.
     */
    synchronized void mergeCmsMessages() {
        if (!normalLoaded || !cmsLoaded) {
            return;
        }

        normalLoaded = false;
        cmsLoaded = false;

        if (normalMsgList.size() == 0) {
            return;
        }

        if (todoBeanList == null || todoBeanList.size() == 0) {
            int rmIndex = -1;
            for (int i=0;i<normalMsgList.size();i++) {
                if (normalMsgList.get(i).id == 4) {
                    rmIndex = i;
                    break;
                }
            }

            if (rmIndex >= 0 && rmIndex < normalMsgList.size()) {
                TypeMsgPreviewInfo info = normalMsgList.get(rmIndex);
                if (StringUtils.isBlank(info.lastMsgContent)) {
                    normalMsgList.remove(rmIndex);
                }
            }

            return;
        }

        TypeMsgPreviewInfo msgInfo = null;
        for (TypeMsgPreviewInfo info : normalMsgList) {
            if (4 == info.id) {
                msgInfo = info;
                break;
            }
        }
        if (msgInfo != null && StringUtils.isBlank(msgInfo.lastMsgContent)) {
            HomeMessageBean bean = todoBeanList.get(0);
            msgInfo.lastMsgTitle = bean.pushTitle;
            msgInfo.lastMsgDate = bean.gmtCreated;
            todoBeanList.clear();
            todoBeanList = null;
        }
    }

    /**
     * Acts only when both handler and runnable exist; nulling them lets startCountdown build a
     * fresh loop later.
     */
    void stopCountdown() {
        if (timerHandler != null && timerRunnable != null) {
            timerRunning = false;
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
            timerRunnable = null;
        }
    }

    /**
     * Does nothing while a loop is running, so repeated to-do replies do not stack timers. The
     * first tick comes 1000 ms after the start.
     */
    void startCountdown() {
        if (todoMessageList == null || todoMessageList.size() == 0) {
            stopCountdown();
            return;
        }

        if (timerRunning) {
            return;
        }

        timerRunning = true;
        timerHandler = new Handler();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    int len = todoMessageList.size();
                    for (int i = 0; i < len; i++) {
                        HomeMessageBean msgBean = todoMessageList.get(i);
                        // Rows that are not currently laid out return null and are skipped; they
                        // show the right time once a later tick reaches them on screen.
                        TodoMsgListPreviewAdapter.VH vh = (TodoMsgListPreviewAdapter.VH) todoMsgRecycler.findViewHolderForAdapterPosition(i);
                        if (vh != null && vh.tv_msg_time != null) {
                            vh.tv_msg_time.setText(CountdownUtils.formatCountdown(msgBean.expireTime));
                        }
                    }

                    // stopCountdown may have nulled the handler between ticks, which ends the loop
                    // here.
                    if (timerHandler != null) {
                        timerHandler.postDelayed(this,1000);
                    }
                }
                catch (Exception e) {
                    timerRunning = false;
                    if (timerHandler != null && timerRunnable != null) {
                        timerHandler.removeCallbacks(timerRunnable);
                        timerHandler = null;
                        timerRunnable = null;
                    }
                }
            }
        };

        timerHandler.postDelayed(timerRunnable, 1000);
    }
}
