/*
 * Shows the signed-in user's message list with pull-to-refresh, paging, swipe-to-delete and
 * tap-to-open. On start it shows the cached first page, then requests page 1 through the
 * HomeMessageProvider presenter. Each successful reply goes through applyMessages, which replaces
 * the list on page 1 or appends to it otherwise, judges from the page size whether more pages
 * exist, and caches the first page under the user's phone number. The loading, hasMore,
 * currentPage and nextPage fields are shared by refresh, load-more and the callbacks, so that one
 * request runs at a time and the page count stays known. Deletes and reads change the local list
 * at once and report the new status to the server without waiting for its reply.
 */
package com.minofen.insurance.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.refreshLayout.MyRefreshLayout;
import com.minofen.base.views.swipe.SwipeAdapterWrapper;
import com.minofen.base.views.swipe.SwipeMenuInfo;
import com.minofen.base.views.swipe.MenuItemTag;
import com.minofen.base.views.swipe.SwipeMenuItem;
import com.minofen.base.views.swipe.SwipeMenuRecyclerView;
import com.minofen.base.views.swipe.WrapContentLinearLayoutManager;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.MessageCenterAdapter;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class NewMessageCenterActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.msg.center";

    /**
     * Assigned by NewMessageCenterActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.my_message_list) SwipeMenuRecyclerView mMessageList;
    @BindView(R.id.refresh_layout) MyRefreshLayout mRefreshLayout;

    /**
     * Both views are inflated on first need and added to the refresh layout's parent; after that
     * they are only switched between VISIBLE and GONE.
     */
    private View emptyView;
    private View errorView2;
    private MessageCenterAdapter adapter;
    private SwipeAdapterWrapper swipeWrapper;
    /**
     * The same list object is handed to the adapter, and row positions from the swipe wrapper
     * index straight into it; it stays null until the cache or the first reply fills it.
     */
    ArrayList<HomeMessageBean> messages;

    /**
     * While true, refresh and load-more return early; each server callback clears it.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * currentPage is the last page applied and nextPage the page asked for by refresh or
     * load-more; onDataBack copies nextPage into currentPage, so from page 2 a load-more sets
     * nextPage 3 and the reply makes currentPage 3.
     */
    private int currentPage = 1;
    private int nextPage = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message_center;
    }

    @Override
    protected PresenterBase createPresenter() {
        return initialize();
    }

    @Override
    protected void initData() {
        setTitle("消息通知");

        mRefreshLayout.setDataRequestListener(refreshListener);

        mMessageList.addItemDecoration(new SimplePaddingDecoration(this, ScreenUtils.dipToPx(this, 15.0F)));
        mMessageList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new MessageCenterAdapter(this);
        swipeWrapper = new SwipeAdapterWrapper(adapter, this, refreshListener);
        swipeWrapper.setMenuCreator(menuCreator);
        swipeWrapper.setMenuItemClickListener(deleteListener);
        swipeWrapper.setItemClickListener(clickListener);
        // The list shows the wrapper rather than the adapter, so change notifications are sent to
        // swipeWrapper.
        mMessageList.setAdapter(swipeWrapper);
    }

    @Override
    protected void loadData() {
        // The cached page is shown first so the screen is not blank, then retryLoad shows the
        // loading state and fetches page 1 again.
        loadCachedMessages();
        retryLoad();
    }

    SwipeAdapterWrapper.SwipeMenuCreator menuCreator = new SwipeAdapterWrapper.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenuInfo menu, int viewType) {
            int width = ScreenUtils.dipToPx(NewMessageCenterActivity.this, 85.0F);
            // Footer rows get no menu, so they cannot be swiped open.
            if (viewType == MessageCenterAdapter.VIEW_TYPE_FOOTER) return;

            SwipeMenuItem deleteItem = new SwipeMenuItem(NewMessageCenterActivity.this).setBackground(R.drawable.rectangle_right_corner_red)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            menu.addMenuItem(deleteItem);
        }
    };

    SwipeAdapterWrapper.MenuItemClickListener deleteListener = new SwipeAdapterWrapper.MenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItemTag item) {
            item.closeMenu();

            // The wrapper position is used directly as an index into messages.
            int position = item.getAdapterPosition();
            item.getMenuPosition();

            // delete
            sendStatus(messages.get(position), TYPE.DELETE);
            messages.remove(position);
            swipeWrapper.notifyItemRemoved(position);
            // Removing the last row switches to the empty view.
            if (messages.size() == 0) {
                showEmptyView();
            }
        }
    };

    SwipeAdapterWrapper.ItemClickListener clickListener = new SwipeAdapterWrapper.ItemClickListener() {
        @Override public void onItemClick(View view, int position) {
            // The unread dot is hidden at once instead of waiting for the server.
            View point = view.findViewById(R.id.red_point_notification);
            if (point != null) {
                point.setVisibility(View.INVISIBLE);
            }
            HomeMessageBean message = messages.get(position);
            LoginManager.launchRouteIfDefault(NewMessageCenterActivity.this, message.url, null, null, message.isNeedLogin);
            sendStatus(message, TYPE.READ);
        }
    };

    MyRefreshLayout.RefreshListener refreshListener = new MyRefreshLayout.RefreshListener() {
        // Pull-to-refresh starts again from page 1.
        @Override public void onRefresh() {
            createContentView();
        }

        @Override public void onLoadMore() {
            LinearLayoutManager manager = (LinearLayoutManager) mMessageList.getLayoutManager();
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            loadMoreIfNeeded(lastVisiblePosition);
        }
    };

    /**
     * Resets paging and asks for page 1 unless a load is running; hasMore stays false until the
     * reply, so load-more does nothing meanwhile.
     */
    void createContentView() {
        if (loading) {
            return;
        }
        loading = true;
        hasMore = false;
        currentPage = 1;
        nextPage = 1;

        loadPage(currentPage, pageSize);
    }

    /**
     * Unlike createContentView, this shows the loading indicator, does not check loading, and
     * leaves currentPage and nextPage as they are.
     */
    private void retryLoad() {
        showLoading();
        loading = true;
        hasMore = false;
        loadPage(1, pageSize);
    }

    /**
     * Shows the list and hides whichever empty or error view exists.
     */
    private void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView2 != null) {
            errorView2.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the first page that applyMessages stored for the current user's phone number; with no
     * stored entry, messages stays null.
     */
    private void loadCachedMessages() {
        HomeMessageInfo info = CacheUtils.getObject(
                UserManager.getInstance().getUserData() != null ? UserManager.getInstance().getUserData().getPhoneNo() : "",
                "KEY_MESSAGE_CENTER", HomeMessageInfo.class);
        if (info != null) {
            messages = new ArrayList<>();
            if (info.messageList != null) {
                messages.addAll(info.messageList);
            }
            adapter.setMessages(messages, true);
        }
    }

    /**
     * The first call inflates the empty view and adds it beside the refresh layout; later calls
     * only change visibility. The error view is hidden either way.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }

        if (errorView2 != null) {
            errorView2.setVisibility(View.GONE);
        }

        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.msg_list_empty_layout, null);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.text_no_message);
            emptyTextView.setText("暂时没有收到消息通知");

            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);

                if (mRefreshLayout.getParent() != null) {
                    ((ViewGroup) mRefreshLayout.getParent()).addView(emptyView);
                }
            }
        }
    }

    /**
     * Same pattern as showEmptyView; tapping the error view calls retryLoad.
     */
    private void showErrorView() {
        if (errorView2 != null) {
            errorView2.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView2 == null) {
            errorView2 = LayoutInflater.from(this).inflate(R.layout.include_network_error, null);
            errorView2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    retryLoad();
                }
            });
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);

                if (mRefreshLayout.getParent() != null) {
                    ((ViewGroup) mRefreshLayout.getParent()).addView(errorView2);
                }
            }
        }
    }

    /**
     * Loads the next page once the last visible position reaches the last message. With 10
     * messages, --size gives 9, so position 9 starts a load and position 8 does not. When no more
     * pages exist, it only ends the load-more animation.
     */
    void loadMoreIfNeeded(int lastVisiblePosition) {
        if(hasMore == false){
            mRefreshLayout.finishRefreshAfter(0);
            return;
        }
        if (messages != null) {
            int size = messages.size();
            if (size > 0 && lastVisiblePosition >= --size) {
                if (loading) {
                    return;
                }
                loading = true;
                nextPage = currentPage + 1;
                loadPage(nextPage, pageSize);
            }
        }
    }

    /**
     * The pageSize parameter hides the field of the same name; the account id and phone number are
     * sent as blank strings when there is no user data.
     */
    public void loadPage(final int page, int pageSize) {
        UserData data = UserManager.getInstance().getUserData();
        String accountId = "";
        String phoneNo = "";

        if (data != null) {
            accountId = data.getAccountId();
            phoneNo = data.getPhoneNo();
        }

        ((HomeMessageProvider) presenter).loadMessageList(0, accountId, phoneNo, page, pageSize, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                // Both callbacks clear loading and stop the refresh animation before they do
                // anything else.
                loading = false;
                mRefreshLayout.finishRefresh();
                // This must come before applyMessages, which checks currentPage == 1 to decide
                // between replacing and appending.
                currentPage = nextPage;
                HomeMessageInfo info = (HomeMessageInfo) obj;
                applyMessages(info);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                loading = false;
                mRefreshLayout.finishRefresh();
                ToastUtils.showToastWithFallback(response.returnMsg);

                // After a failure no more pages are assumed: the footer is hidden and later
                // load-more calls return at once until a refresh.
                hasMore = false;
                if (hasMore) {
                    swipeWrapper.showFooter();
                } else {
                    swipeWrapper.hideFooter();
                }
                // Only a failed first page replaces the screen with the error view; a failed later
                // page keeps the rows already shown.
                if (nextPage == 1) {
                    hideLoading();
                    showErrorView();
                }
            }
        });
    }

    /**
     * A full page means more may follow. With pageSize 10, a reply of 10 items sets hasMore and
     * shows the footer, and a reply of 7 clears it and hides the footer.
     */
    private void applyMessages(HomeMessageInfo info) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        if (currentPage == 1) {
            hideLoading();
            // 清空消息列表
            messages.clear();
        }

        hasMore = false;

        if (info != null && info.messageList != null) {
            hasMore = info.messageList.size() >= pageSize;
            messages.addAll(info.messageList);
        }

        adapter.setMessages(messages, !hasMore);
        // the wrapper forwards no change of the inner adapter: the list learns of the new rows here
        swipeWrapper.notifyDataSetChanged();
        if (hasMore) {
            swipeWrapper.showFooter();
        } else {
            swipeWrapper.hideFooter();
        }
        // Only page 1 is cached, and it is stored as the raw reply. An empty result stores null
        // and shows the empty view.
        if (currentPage == 1) {
            String phoneNo = UserManager.getInstance().getUserData() != null
                    ? UserManager.getInstance().getUserData().getPhoneNo() : "";
            if (messages.size() > 0) {
                CacheUtils.putObject(phoneNo, "KEY_MESSAGE_CENTER", info);
                showContent();
            } else {
                CacheUtils.putObject(phoneNo, "KEY_MESSAGE_CENTER", null);
                showEmptyView();
            }
        }
    }

    /**
     * Messages without a pushId are never reported. DELETE sends "Y" as the delete flag and READ
     * sends "Y" as the read flag, with the other flag null. Both callbacks are empty, so a failed
     * update leaves the local change in place.
     */
    private void sendStatus(HomeMessageBean message, TYPE type) {
        String id = message.pushId;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String delete = null, read = null;

        switch (type) {
            case DELETE:
                read = null;
                delete = "Y";
                break;
            case READ:
                read = "Y";
                delete = null;
                break;
        }
        String[] ids = {id};
        ((HomeMessageProvider) presenter).updatePushStatus(1, ids, null, read, delete, new DataCallback() {
            @Override public void onDataBack(int requestCode, Object obj) {

            }

            @Override public void onNoData(int requestCode, ResponseBase response) {

            }
        });
    }

    /**
     * createPresenter returns this, and every cast of presenter to HomeMessageProvider depends on
     * it.
     */
    protected HomeMessageProvider initialize() {
        return new HomeMessageProvider();
    }

    /**
     * Chooses which status flag sendStatus sets.
     */
    private enum TYPE {
        DELETE, READ,
    }
}
