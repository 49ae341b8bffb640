/*
 * Lists the messages of one type. initData reads the title and the message type from the launching
 * Intent. The ComplexListView request callback calls loadPage for every page it asks for, and
 * shows the loading view only for the first load into an empty list. Page 1 replaces the rows and
 * later pages are appended. hasMore stays true while pages keep returning rows, and after each
 * response the screen switches between the list and the empty view.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.MessageDetailListAdapter;
import com.minofen.insurance.data.MessageDetailInfo;
import com.minofen.insurance.provider.MessageProvider;

import java.util.ArrayList;

public class MessageDetailActivity extends ActivityBase{

    public static final String ACTION_URI = "zaapp://zai.message.detail";
    ArrayList<MessageDetailInfo.MessageDetailItem> messageList;
    @BindView(R.id.msg_list)
    ComplexListView mList;
    @BindView(R.id.noDataView)
    LinearLayout mNoDataView;
    private String messageType;
    private String title;

    MessageDetailListAdapter adapter;

    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras may be absent. A blank title falls back to a default in initView, and a null
        // type is passed to the provider unchanged.
        title = intent.getStringExtra("TITLE");
        messageType = intent.getStringExtra("MESSAGE_TYPE");
    }

    @Override
    protected void initView() {
        setTitle(!StringUtils.isBlank(title) ? title : "消息列表");
    }

    private void loadPage(int page, int pageSize) {
        final int _page = page;
        final int _pageSize = pageSize;
        // Hands checkContentNetwork a retry listener that reloads the same page and size.
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(_page, _pageSize);
            }
        });

        ((MessageProvider) presenter).fetchMessageDetails(0, messageType, page + "", pageSize + "", "1", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                MessageDetailInfo messageInfo = (MessageDetailInfo)data;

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
     * Page 1 with rows replaces the list, a later page with rows appends, and a page with no rows
     * leaves the list alone and sets hasMore false. For example, a 10-row page 1 followed by a
     * 10-row page 2 gives 20 rows with hasMore true.
     */
    private void handleResult(int page, MessageDetailInfo messageInfo) {

        if(messageList == null){
            hasMore = false;
            return;
        }
        hasMore = false;
        if(page == 1){
            if(messageInfo.messageList != null && messageInfo.messageList.size()>0){
                messageList.clear();

                messageList.addAll(messageInfo.messageList);
                hasMore = true;
            }
        }
        else{
            if(page > 1 &&  messageInfo.messageList != null && messageInfo.messageList.size()>0){
                messageList.addAll(messageInfo.messageList);
                hasMore = true;
            }
        }
    }

    @Override
    protected void initAdapter() {
        messageList = new ArrayList<>();
        adapter = new MessageDetailListAdapter(context, messageList);
        // Every requested page is loaded here; only the first load into an empty list shows the
        // loading indicator.
        mList.setAdapter(adapter, new ComplexListView.RequestListener() {
            @Override
            public void request(int page, int pageSize) {
                if(page == 1 && messageList.size() == 0){
                    showLoading();
                }
                loadPage(page, pageSize);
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

    private void showEmptyView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }
}
