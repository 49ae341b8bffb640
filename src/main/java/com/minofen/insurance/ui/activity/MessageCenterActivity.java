/*
 * Message centre list. initAdapter attaches a MessageListAdapter over messageList to a
 * ComplexListView. The view's request callback calls loadPage for page 1 only, and only while the
 * list is empty. loadPage fetches message types through the MessageProvider presenter and caches a
 * message count from the response. On page 1 it replaces the rows, then tells the list view
 * whether more pages exist and switches between the list and the empty view. Every result clears
 * hasMore, so the view is always told that no further pages follow.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.MessageListAdapter;
import com.minofen.insurance.data.MessageInfo;
import com.minofen.insurance.provider.MessageProvider;

import java.util.ArrayList;

public class MessageCenterActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://message.list.all";
    /**
     * Created in initAdapter and changed in place by handleResult; it is null until initAdapter
     * has run.
     */
    ArrayList<MessageInfo.MessageItem> messageList;

    @BindView(R.id.msg_list)
    ComplexListView mList;
    @BindView(R.id.noDataView)
    LinearLayout mNoDataView;

    MessageListAdapter adapter;

    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    /**
     * Hands checkContentNetwork a retry listener that reloads the same page and size, then
     * requests the page. Page and size are sent as strings, so page 1 with size 20 becomes "1" and
     * "20".
     */
    private void loadPage(int page, int pageSize) {
        final int _page = page;
        final int _pageSize = pageSize;
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(_page, _pageSize);
            }
        });

        ((MessageProvider) presenter).fetchMessages(0, page + "", pageSize + "", "0", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                MessageProvider messageProvider = (MessageProvider) presenter;
                MessageInfo messageInfo = (MessageInfo)data;

                // The count from countMessages is cached under a fixed key before the rows are
                // updated, and each successful fetch overwrites it.
                CacheUtils.putInt("message_count_with_all_types", messageProvider.countMessages(messageInfo));
                handleResult(_page, messageInfo);
                mList.updateData(hasMore);
                hideLoading();
                if(messageList.size() == 0){
                    showEmptyView();
                }
                else{
                    showList();
                }
            }

            @Override
            public void onNoData(int id, ResponseBase response) {
                hasMore = false;
                mList.updateData(hasMore);
                hideLoading();
                if(messageList.size() == 0){
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Only page 1 with a non-empty type list replaces the rows. A null or empty type list keeps
     * the current rows, and hasMore always ends false.
     */
    private void handleResult(int page, MessageInfo messageInfo) {

        if(messageList == null){
            hasMore = false;
            return;
        }
        hasMore = false;
        if(page == 1 && messageInfo.messageTypeList != null && messageInfo.messageTypeList.size()>0){
            messageList.clear();
            messageList.addAll(messageInfo.messageTypeList);
        }

    }

    @Override
    protected void initView() {
        setTitle("消息");
    }

    @Override
    protected void initAdapter() {
        messageList = new ArrayList<>();
        adapter = new MessageListAdapter(MessageCenterActivity.this, messageList);
        mList.setDivider(R.drawable.divider_line);


        // Requests for later pages, or for page 1 once rows exist, are ignored, so this screen
        // loads at most one page per empty list.
        mList.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int page, int pageSize) {
                if(page == 1 && messageList.size() == 0){
                    showLoading();
                    loadPage(page, pageSize);
                }
            }
        });
    }

    protected MessageProvider createProvider() {
        return new MessageProvider();
    }

    private void showList() {
        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * The no-data layout and the list are always switched together, so exactly one of them is
     * visible.
     */
    private void showEmptyView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

}
