/*
 * Shows a paged list of reminder messages in a ComplexListView. On start it fills the shared
 * messages list from the preference cache. Page 1 then asks HomeMessageManager for both server
 * messages and CMS material, and the manager's combined list is cached and shown. Later pages come
 * straight from the provider: they are appended to remoteMessages and merged with cmsMessages.
 * hasMore is set from each response and drives the footer and further paging. Tapping an item
 * marks it read in the cache and, for logged-in users, on the server.
 */
package com.minofen.insurance.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.HomeMessageAdapter;
import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.insurance.data.HomeMessageInfo;
import com.minofen.insurance.helper.HomeMessageManager;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.cms.CMS;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

/**
 * Screen listing home service reminders. The list is cached in preferences under
 * "HOME_MSG_LIST_CASH", plus the account id when logged in. cacheAndShowMessages, markRead and
 * readCachedMessages must all build that key the same way.
 */
public class HomeMessageListActivity extends BaseActivity {
    public static final String ACTION_URI = "zaapp://zai.home.message_replace_by_NewHomeMsgPreviewActivity ";

    @BindView(R.id.my_message_list)
    ComplexListView msgList;
    @BindView(R.id.no_list_data)
    View noData;

    HomeMessageAdapter adapter;
    /**
     * The same list object the adapter was built with; methods clear and refill it in place so the
     * adapter keeps seeing the current rows.
     */
    ArrayList<HomeMessageBean> messages;
    /**
     * Server messages gathered across pages: page 1 replaces it with the manager's list, and later
     * pages append to it.
     */
    ArrayList<HomeMessageBean> remoteMessages;
    /**
     * CMS-derived messages from the last page-1 load, placed after remoteMessages when merging.
     */
    ArrayList<HomeMessageBean> cmsMessages;

    /**
     * True while another page may exist. A page of 10 or more items keeps it true, fewer clears
     * it, and guests lose it once the CMS answer arrives.
     */
    private boolean hasMore = true;

    /**
     * Created in initData; runs the page-1 requests and holds the combined list that
     * cacheAndShowMessages reads.
     */
    HomeMessageManager helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_message_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    /**
     * presenter is cast to HomeMessageProvider in several places, so an override must return that
     * type or a subclass.
     */
    protected HomeMessageProvider createProvider() {
        return new HomeMessageProvider();
    }

    @Override
    protected void initView() {
        showTitle("服务提醒");
    }

    /**
     * Caches the manager's current list under the current user's key and copies it into the
     * adapter's list. Each of the four page-1 callbacks calls it, so it can run twice per refresh
     * as the server and CMS answers come in. An empty list leaves the shown items and the cache
     * unchanged and only updates the footer.
     */
    private void cacheAndShowMessages() {
        ArrayList<HomeMessageBean> messages = helper.getMessageList();
        if (messages == null || messages.size() == 0) {
            adapter.setFooterHidden(hasMore);
            msgList.updateData(hasMore);
        } else {
            adapter.setFooterHidden(hasMore);
            HomeMessageInfo info = new HomeMessageInfo();
            info.messageList = messages;
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserData() != null) {
                // Cache key per account, or the bare key for guests. Keep in step with markRead
                // and readCachedMessages.
                PrefsUtil.putObject("HOME_MSG_LIST_CASH" + UserManager.getInstance().getUserData().getAccountId(), info);
            } else {
                PrefsUtil.putObject("HOME_MSG_LIST_CASH", info);
            }

            // Refill rather than reassign, since the adapter holds this exact list.
            this.messages.clear();
            this.messages.addAll(messages);
            msgList.updateData(hasMore);
        }
    }

    @Override
    protected void initData() {
        helper = new HomeMessageManager();
        messages = new ArrayList<HomeMessageBean>();

        adapter = new HomeMessageAdapter(this, messages, true);

        // Cached items appear before any request answers; this needs messages and adapter to exist
        // first.
        readCachedMessages();

        msgList.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int page, int type) {
                // Page 1 reloads both sources through the manager; later pages only fetch more
                // server messages.
                if (page == 1) {
                    loadMessages(page, type);
                } else {
                    loadServerPage(page, type);
                }
            }
        });

        adapter.setOnItemClickListener(new HomeMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (messages != null && position < messages.size()) {
                    // Only positions 0 to 9 are marked in the cached list, while the push status
                    // is reported at any position.
                    if (position < 10) {
                        markRead(position);
                    }
                    markPushRead(messages.get(position));
                }
            }
        });
    }

    /**
     * Rebuilds the shown rows as server messages followed by CMS messages. For example, 12 server
     * and 2 CMS items give 14 rows with the CMS ones last. It also switches between the list and
     * the empty view, and unlike cacheAndShowMessages it writes nothing to the cache.
     */
    private void mergeAndShow() {
        if (this.messages != null) {
            this.messages.clear();
        }

        if (remoteMessages != null) {
            this.messages.addAll(remoteMessages);
        }

        if (cmsMessages != null) {
            this.messages.addAll(cmsMessages);
        }

        if (this.messages.size() > 0) {
            showList();
        } else {
            showEmpty();
        }

        adapter.setFooterHidden(hasMore);
        msgList.updateData(hasMore);
    }

    private void showList() {
        this.noData.setVisibility(View.GONE);
        this.msgList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        this.noData.setVisibility(View.VISIBLE);
        this.msgList.setVisibility(View.GONE);
    }

    /**
     * Loads the cached list for the current user, flags the item at index as read and writes the
     * object back. An index past the cached size leaves the items unchanged but still rewrites the
     * key.
     */
    private void markRead(int index) {
        HomeMessageInfo info;
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserData() != null) {
            info = PrefsUtil.getObject("HOME_MSG_LIST_CASH" + UserManager.getInstance().getUserData().getAccountId(), HomeMessageInfo.class);
        } else {
            info = PrefsUtil.getObject("HOME_MSG_LIST_CASH", HomeMessageInfo.class);
        }

        if (info != null && info.messageList != null && info.messageList.size() > index) {
            info.messageList.get(index).isRead = "Y";
        }
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserData() != null) {
            PrefsUtil.putObject("HOME_MSG_LIST_CASH" + UserManager.getInstance().getUserData().getAccountId(), info);
        } else {
            PrefsUtil.putObject("HOME_MSG_LIST_CASH", info);
        }
    }

    /**
     * Starts the page-1 load with two callbacks, the first for the server message list and the
     * second for CMS material. Each stores its result and calls cacheAndShowMessages, so the
     * screen updates once per answer.
     */
    private void loadMessages(int page, int type) {
        helper.fetchMessagesAndProgram(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                HomeMessageInfo info = (HomeMessageInfo) obj;
                // A full page means more may follow. For example, 10 items keep paging on and 7
                // turn it off.
                hasMore = info != null && info.messageList != null && info.messageList.size() >= 10;
                remoteMessages = helper.updateMessageList(null, true);
                cacheAndShowMessages();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase obj) {
                hasMore = false;
                remoteMessages = helper.updateMessageList(null, false);
                cacheAndShowMessages();
            }
        }, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object obj) {
                ArrayList items = (ArrayList) obj;
                CMS cms = new CMS();
                if (items != null) {
                    cms.setMaterialVOList(items);
                }
                // The material is wrapped in a CMS object tagged with this code before the manager
                // turns it into messages.
                cms.setCode("app_messagebar");
                cmsMessages = helper.updateCmsMessages(cms, true);
                // Guests have no server paging, so the CMS answer ends paging for them.
                if (!UserManager.getInstance().isLoggedIn()) {
                    hasMore = false;
                }
                cacheAndShowMessages();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase obj) {
                cmsMessages = helper.updateCmsMessages(null, false);
                if (!UserManager.getInstance().isLoggedIn()) {
                    hasMore = false;
                }
                cacheAndShowMessages();
            }
        });
    }

    /**
     * Flags the bean read locally at once, then sends its push id to the server and ignores both
     * outcomes. Guests and beans without a push id are skipped.
     */
    private void markPushRead(HomeMessageBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.pushId) && UserManager.getInstance().isLoggedIn()) {
            String[] pushIds = new String[]{bean.pushId};
            bean.isRead = "Y";
            ((HomeMessageProvider) presenter).updatePushStatus(0, pushIds, null, "Y", null, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object obj) {

                }

                @Override
                public void onNoData(int requestCode, ResponseBase responseBase) {

                }
            });
        }
    }

    /**
     * Fetches a further page of server messages for the logged-in account; guests get nothing. The
     * result is reported through the provider, appended to remoteMessages and merged for display.
     */
    private void loadServerPage(int page, int type) {
        if (UserManager.getInstance().isLoggedIn()) {
            UserData userData = UserManager.getInstance().getUserData();
            if (userData != null) {
                String accountId = userData.getAccountId();
                String phoneNo = userData.getPhoneNo();
                ((HomeMessageProvider) presenter).loadMessageList(0, accountId, phoneNo, page, type, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object obj) {
                        HomeMessageInfo info = (HomeMessageInfo) obj;
                        ((HomeMessageProvider) presenter).reportMessageListView(info);
                        hasMore = info != null && info.messageList != null && info.messageList.size() >= 10;
                        // Still null if no page-1 answer has arrived yet.
                        if (remoteMessages == null)
                            remoteMessages = new ArrayList<HomeMessageBean>();
                        if (info != null && info.messageList != null) {
                            remoteMessages.addAll(info.messageList);
                        }

                        mergeAndShow();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase obj) {

                    }
                });
            }
        }
    }

    /**
     * Shows the cached list for the current user and turns paging off until a fresh load sets
     * hasMore. Any exception while reading is swallowed, leaving the list as it was.
     */
    private void readCachedMessages() {
        try {
            HomeMessageInfo info;
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserData() != null) {
                info = PrefsUtil.getObject("HOME_MSG_LIST_CASH" + UserManager.getInstance().getUserData().getAccountId(), HomeMessageInfo.class);
            } else {
                info = PrefsUtil.getObject("HOME_MSG_LIST_CASH", HomeMessageInfo.class);
            }
            if (info != null && info.messageList != null) {
                hasMore = false;
                messages.clear();
                messages.addAll(info.messageList);
                msgList.updateData(hasMore);
            }
        } catch (Exception e) {
        }
    }
}
