/*
 * Shows a paged list of messages for one message code taken from the launching activity's intent.
 * On activity creation it first shows the list cached under the user's phone number, then requests
 * page 1. Each list response reaches eventCallback, which replaces the list on page 1 (and
 * re-caches it) or appends to it on later pages, and uses morePage to toggle the footer and the
 * hasMore flag. Pushing up at the list end asks for the next page through the shared pageNo,
 * hasMore and isLoading fields. MyAdapter renders rows from the shared data field, and a row click
 * jumps to the row's goToUrl.
 */
package com.minofen.insurance.module.version200.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

@LogPageName(name = "MessageListFragment")
public class MessageListFragment extends FragmentBaseVersion110 implements View.OnClickListener {

    public static final String TAG = MessageListFragment.class.getSimpleName();

    public static final String KEY_MSG_CODE = "KEY_MSG_CODE";
    public static final String KEY_TITLE = "KEY_TITLE";

    /**
     * These showType codes are compared in onBindViewHolder, which has no branch for
     * SHOW_TYPE_WEN. Type "2" and any unknown type therefore show only the time, title and
     * subtitle.
     */
    public static final String SHOW_TYPE_TUWEN = "1";//1：主标题+图文
    public static final String SHOW_TYPE_WEN = "2";//2：主标题+副标题
    public static final String SHOW_TYPE_WENMORE = "3";//3：主标题+副标题+查看详情
    public static final String SHOW_TYPE_TUWENMORE = "4";//4：主标题+副标题+图片+查看详情

    RecyclerViewWrapAdapter mWrapAdapter;
    MyAdapter myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // networkView, noDataView and listView are package fields that updateUI and eventCallback
        // later toggle, so they must be bound here before any response can arrive.
        View view = inflater.inflate(R.layout.fragement_msg, container, false);
        networkView = view.findViewById(R.id.networkView);
        noDataView = view.findViewById(R.id.noDataView);
        listView = (RecyclerView) view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayoutWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayoutWrapper.mNoPullDown = true;

        // The same DataRequest is handed to both the refresh layout and the wrap adapter, so
        // either one can trigger onPushUp. onPullDown does nothing, so pulling down never reloads.
        MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {

            }

            @Override
            public void onPushUp() {
                // Load the next page only while the last response said more pages exist and no
                // request is in flight; hasMore is set from morePage in eventCallback.
                if (hasMore && !isLoading) {
                    requestData();
                }
            }
        };

        refreshLayoutWrapper.setDataRequestListener(dataRequest);
        refreshLayoutWrapper.mNoPushUp = true;

        myAdapter = new MyAdapter();
        // The wrapper renders myAdapter's rows plus the footer that eventCallback shows or hides
        // according to morePage.
        mWrapAdapter = new RecyclerViewWrapAdapter(myAdapter, getContext(), dataRequest);
        listView.setAdapter(mWrapAdapter);

        // networkView doubles as a retry button: onClick matches its id and calls requestData
        // again.
        networkView.setOnClickListener(this);

        return view;
    }

    private void initActionBarPanel() {

        // A single back icon on the left; tapping it finishes the host activity.
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // messageCode must be set before requestData because every request carries it. phoneNo
        // keys both the cache read here and the cache write in eventCallback, so cached lists are
        // kept per user. updateUI shows the cached list before any network reply arrives.
        messageCode = getActivity().getIntent().getStringExtra(MessageListFragment.KEY_MSG_CODE);
        setActionBarTitle(getActivity().getIntent().getStringExtra(MessageListFragment.KEY_TITLE));
        phoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
        data = (MessageCenter.MessageListResponse) ZaDataCache.instance.getCacheData(phoneNo, ZaDataCache.MESSAGE_LIST);
        updateUI();
        // requestData itself does not check hasMore. Setting it here marks paging as open from
        // the start.
        hasMore = true;
        requestData();
    }

    /**
     * pageNo counts pages received successfully and stays 0 until the first success. requestData
     * always asks for pageNo + 1.
     */
    int pageNo = 0;
    boolean hasMore = false;
    boolean isLoading = false;

    void requestData() {
        // isLoading stays true until eventCallback handles the reply, which stops onPushUp from
        // starting a second request meanwhile.
        isLoading = true;
        showProgress(true);
        MessageCenter.MessageListRequest request = new MessageCenter.MessageListRequest();
        // Paging values are sent as strings. For example, after two successful pages pageNo is 2,
        // so currPage is "3", and pageSize is fixed at "10".
        request.currPage = "" + (pageNo + 1);
        request.isNeedPage = "1";
        request.messageCode = messageCode;
        request.pageSize = "10";
        // The result is not returned here; it arrives later through eventCallback.
        DataServiceV3.getInstance().getGetMessageList(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rows carry their MyViewHolder as a tag, set in onBindViewHolder, so a row click reaches
        // the bound message through the tag. Nothing happens when the message has no goToUrl.
        MyViewHolder tag = (MyViewHolder) v.getTag();
        if (id == R.id.networkView) {
            requestData();
        } else {
            if(tag != null && tag.item != null && tag.item.goToUrl != null){
                JumpManager.getInstance(getContext()).jump(tag.item.goToUrl).commit();
            }
        }
    }

    void updateUI() {
        // The adapter is notified first, then the empty view is shown when data, its list or the
        // list's contents are absent.
        myAdapter.notifyDataSetChanged();
        if (data == null || data.messageList == null || data.messageList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        // Only message-list replies are handled here; every event is still passed to super at the
        // end. A null resData fails the instanceof test and is ignored.
        if (resData instanceof MessageCenter.MessageListResponse) {
            isLoading = false;
            showProgress(false);
            refreshLayoutWrapper.finishRefresh();
            MessageCenter.MessageListResponse response = (MessageCenter.MessageListResponse) resData;
            if (resultCode == 0) {
                // pageNo advances only on success. After a failure, the next request repeats the
                // same currPage.
                pageNo++;
                // The first page replaces any cached data and is saved to the cache. Later pages
                // are appended to data's existing list, and only when both lists exist.
                if (pageNo == 1) {
                    data = response;
                    ZaDataCache.instance.saveCacheData(phoneNo, ZaDataCache.MESSAGE_LIST, data);
                } else {
                    if (response != null && data != null && data.messageList != null && response.messageList != null) {
                        data.messageList.addAll(response.messageList);
                    }
                }

                // morePage "1" shows the footer and keeps paging open. Any other value, or a null
                // response, hides the footer and stops onPushUp from loading.
                if (response != null && "1".equals(response.morePage)) {
                    mWrapAdapter.showFooter();
                    hasMore = true;
                } else {
                    mWrapAdapter.hideFooter();
                    hasMore = false;
                }
                networkView.setVisibility(View.GONE);
                updateUI();
            } else {
                // On failure pageNo and hasMore are unchanged. The retry view appears only when
                // nothing is displayed at all, not even cached data.
                mWrapAdapter.hideFooter();
                if (data == null) {
                    networkView.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    /**
     * Shared with MyAdapter; it stays null until the cache or the first successful reply fills it.
     */
    MessageCenter.MessageListResponse data;
    View networkView;
    View noDataView;
    String messageCode;
    String phoneNo;

    /**
     * Caches each row's sub-views; item is assigned on every bind so that onClick can read it from
     * the tag.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imgView;
        TextView timeTxt;
        TextView titleTxt;
        TextView subTitleTxt;

        View detailLl;
        View lineView;
        TextView lastTxt;

        MessageCenter.Message item;

        public MyViewHolder(View itemView ) {
            super(itemView);
            imgView = (SimpleDraweeView) itemView.findViewById(R.id.imgView);
            timeTxt = (TextView) itemView.findViewById(R.id.timeTxt);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            subTitleTxt = (TextView) itemView.findViewById(R.id.subTitleTxt);
            detailLl = itemView.findViewById(R.id.detailLl);
            lineView = itemView.findViewById(R.id.lineView);
            lastTxt = (TextView) itemView.findViewById(R.id.lastTxt);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // Every row shares the fragment as its click listener, and onClick tells rows apart
            // through the holder tag.
            holder.itemView.setOnClickListener(MessageListFragment.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // getItemCount returns 0 when data or its list is null, so a bind always has a list to
            // index.
            holder.item = data.messageList.get(position);
            holder.itemView.setTag(holder);
            // Holders are recycled, so every optional view is hidden first and then re-shown per
            // item. Otherwise a previous row's image or detail link would remain visible.
            holder.lastTxt.setVisibility(View.GONE);
            holder.imgView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.detailLl.setVisibility(View.GONE);
            // The end-of-list marker appears only on the final row, and only once the server
            // reports no more pages.
            if (position + 1 == data.messageList.size() && !hasMore) {
                holder.lastTxt.setVisibility(View.VISIBLE);
            }
            holder.timeTxt.setText(holder.item.publishTime);
            holder.titleTxt.setText(holder.item.titile);
            holder.subTitleTxt.setText(holder.item.desc);
            // For example, showType "4" shows the image, the divider and the detail link, while
            // "1" shows only the image.
            if (SHOW_TYPE_TUWEN.equals(holder.item.showType)) {
                holder.imgView.setVisibility(View.VISIBLE);
                holder.imgView.setImageURI(holder.item.imageUrl);
            } else if (SHOW_TYPE_WENMORE.equals(holder.item.showType)) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.detailLl.setVisibility(View.VISIBLE);
            } else if (SHOW_TYPE_TUWENMORE.equals(holder.item.showType)) {
                holder.imgView.setVisibility(View.VISIBLE);
                holder.imgView.setImageURI(holder.item.imageUrl);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.detailLl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return data != null && data.messageList != null ? data.messageList.size() : 0;
        }

    }
    RecyclerView listView;

    MyRefreshLayout refreshLayoutWrapper;

    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

}
