/*
 * Shows a paged list of messages for one message code, and loads further pages from the service
 * when the user pushes up. The message code and title come from the hosting activity's intent. Any
 * list cached for the user's phone number is drawn at once, then page 1 is requested. Each request
 * goes out through the service manager, and its reply arrives in eventCallback, which replaces or
 * extends messageResponse, sets the footer and hasMorePages, and redraws. MessageAdapter reads
 * messageResponse directly, and item clicks return to onClick through the holder stored as the
 * item view's tag.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.Message;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.MessageListRequest;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.MessageListResponse;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "MessageListFragment")
public class MessageListFragment extends FragmentBaseAll implements View.OnClickListener{
    final public static String TAG = MessageListFragment.class.getSimpleName();


    ActionBarPanel.BasePanelAdapter panelAdapter;

    public static final String KEY_MSG_CODE = "KEY_MSG_CODE";
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Read from the KEY_MSG_CODE intent extra in onActivityCreated and sent unchanged with every
     * page request; it is null when the extra is absent.
     */
    String messageCode;

    /**
     * Holds every message loaded so far. Page 1 replaces it and later pages are appended to its
     * messageList in place. It may start as the cached copy and stays null until a cache hit or a
     * first successful reply.
     */
    MessageListResponse messageResponse;
    MessageAdapter messageAdapter;

    View noDataView;
    View networkView;

    RecyclerView listView;
    MyRefreshLayout refresh_layout;
    ActionBarPanel.BasePanelAdapter apAdapter;

    /**
     * Runs after onCreateView, so messageAdapter and noDataView already exist when
     * refreshMessageList draws the cached list ahead of the network reply.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        messageCode = getActivity().getIntent().getStringExtra(KEY_MSG_CODE);
        setActionBarTitle(getActivity().getIntent().getStringExtra(KEY_TITLE));
        // The phone number keys both this cache read and the page-1 cache write in eventCallback.
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        messageResponse = (MessageListResponse) AppGlobals.dataCache.get(phoneNumber, AppGlobals.MESSAGE_LIST);
        refreshMessageList();
        // Set true before the first request so the end-of-list text stays hidden until a reply
        // says there are no more pages.
        hasMorePages = true;
        requestNextMessagePage();
    }

    /**
     * Sets up the back button in the action bar
     */
    private void setupActionBar(){
        apAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftPanelIcon = getResources().getDrawable(R.drawable.back_icon);
        apAdapter.addPanel(leftPanelIcon,null);
        setActionBarPanel(apAdapter,        //LEFT panel adapter, as a panel's container
                null,                       //RIGHT panel adapter, set to null if no RIGHT panel required
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() { //Event callback
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,     //LEFT/RIGHT panel
                                            ActionBarPanel.BasePanelAdapter parent, //The Adapter associated with this event
                                            View view,  //Item view clicked
                                            int index)  //index of panel clicked
                    {
                        // Only the left back panel is handled, and it finishes the whole activity.
                        if(panelType == ActionBarPanel.PanelSide.LEFT)
                            getActivity().finish();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain networkView, noDataView, listView and refresh_layout; each is
        // looked up once here and kept in a field that later callbacks use.
        View rootView = inflater.inflate(R.layout.fragement_msg,container,false);
        networkView = rootView.findViewById(R.id.networkView);
        noDataView = rootView.findViewById(R.id.noDataView);
        listView = (RecyclerView) rootView.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_layout = (MyRefreshLayout)rootView.findViewById(R.id.refresh_layout);
        refresh_layout.mNoPushUp = false;
        MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
            }

            @Override
            public void onPushUp() {
                // Push-up only sends a request while the last successful response reported more
                // pages and no page request is still pending.
                if(hasMorePages && !requestPending){
                    requestNextMessagePage();
                }
            }
        };
        // dataRequest is given to both the refresh layout and the footer wrapper, so both trigger
        // the same guarded next-page load. onPullDown is empty, so a pull-down gesture sends
        // nothing.
        refresh_layout.setDataRequestListener(dataRequest);
        refresh_layout.refreshEnabled = true;

        messageAdapter = new MessageAdapter();
        // The RecyclerView gets this wrapper around messageAdapter, not messageAdapter itself; the
        // wrapper owns the footer that eventCallback shows or hides.
        footerController = new RecyclerViewWrapAdapter(messageAdapter,getContext(),dataRequest);

        listView.setAdapter(footerController);
        // Tapping the error view retries by requesting the next page. Item views report to this
        // same listener (see createMessageViewHolder).
        networkView.setOnClickListener(this);
        return rootView;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For item views, the tag is the MessageViewHolder stored in bindViewHolder.
        final MessageViewHolder holder = (MessageViewHolder) v.getTag();

        switch (id) {
            case R.id.networkView: // reload
                requestNextMessagePage();
                break;
            default:
                // A click on a row opens its message's goToUrl. Rows with no holder, message or
                // URL do nothing.
                if(holder != null && holder.message != null && holder.message.goToUrl != null) {
                    CmsItemNavigator.with(getContext()).open((Object) holder.message.goToUrl,false).start();
                }
                break;
        }
    }

    /**
     * Redraws the list and shows noDataView when there is no response, no list or an empty list,
     * e.g. a first reply with zero messages.
     */
    void refreshMessageList(){

        messageAdapter.notifyDataSetChanged();
        if (messageResponse == null ||
                messageResponse.messageList == null ||
                messageResponse.messageList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Count of pages loaded successfully. The next request asks for pageIndex + 1, so 0 sends page
     * "1". eventCallback raises it only on resultCode 0.
     */
    int pageIndex = 0;
    String phoneNumber;
    /**
     * True while the last successful reply reported morePage "1". It gates push-up loads and
     * decides whether the last row shows the end text.
     */
    boolean hasMorePages = false;
    /**
     * Set when a request is sent and cleared by any MessageListResponse reply, success or failure,
     * so push-up sends nothing while a page is outstanding.
     */
    boolean requestPending = false;
    RecyclerViewWrapAdapter footerController;

    /**
     * Requests page pageIndex + 1 with ten items per page. The reply arrives later in
     * eventCallback, which clears requestPending and the progress indicator. Because pageIndex
     * advances only on success, a failed page is asked for again on the next try.
     */
    void requestNextMessagePage() {
        requestPending = true;
        showProgress(true);
        MessageListRequest req = new MessageListRequest();
        req.currPage = "" + (pageIndex + 1);
        req.isNeedPage = "1";
        req.messageCode = messageCode;
        req.pageSize = "10";
        ServiceManager.getInstance().sendRequest(req);
    }

    /**
     * Caches the row's views and the Message it currently shows, so onClick can reach the message
     * through the clicked view's tag.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder{

        TextView timeText;
        TextView titleText;
        TextView subTitleText;
        SimpleDraweeView imageView;
        View detailLayout;
        View lineView;
        TextView lastText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.imgView);
            timeText = (TextView) itemView.findViewById(R.id.timeTxt);
            titleText = (TextView) itemView.findViewById(R.id.titleTxt);
            subTitleText = (TextView) itemView.findViewById(R.id.subTitleTxt);
            detailLayout = itemView.findViewById(R.id.detailLl);
            lineView = itemView.findViewById(R.id.lineView);
            lastText = (TextView) itemView.findViewById(R.id.lastTxt);
        }

        Message message;
    }

    // 1：图文   2:纯文字  3：文字+…更多 4：图片+文字+…更多
    public static final String SHOW_TYPE_TUWEN = "1";
    public static final String SHOW_TYPE_WEN = "2";
    public static final String SHOW_TYPE_WENMORE = "3";
    public static final String SHOW_TYPE_TUWENMORE = "4";
    /**
     * Draws rows straight from messageResponse.messageList. getItemCount is 0 while there is no
     * response or list, so bindViewHolder only receives indexes inside that list.
     */
    class MessageAdapter extends RecyclerView.Adapter {


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindViewHolder((MessageViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMessageViewHolder(parent,viewType);
        }

        public MessageViewHolder createMessageViewHolder(final ViewGroup parent, int viewType) {
            MessageViewHolder holder = null;
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
            holder = new MessageViewHolder(itemView);
            // Every row sends clicks to the fragment's onClick, which finds the message through
            // the tag set at bind time.
            itemView.setOnClickListener(MessageListFragment.this);

            return holder;
        }

        public void bindViewHolder(MessageViewHolder holder,final int position) {
            final MessageViewHolder finalHolder = holder;
            finalHolder.message = messageResponse.messageList.get(position);
            finalHolder.itemView.setTag(finalHolder);

            // Rows are recycled, so all optional parts are hidden first and then shown again by
            // showType. Without this reset, a row could keep the image or detail area of an
            // earlier message.
            finalHolder.lastText.setVisibility(View.GONE);
            finalHolder.imageView.setVisibility(View.GONE);
            finalHolder.lineView.setVisibility(View.GONE);
            finalHolder.detailLayout.setVisibility(View.GONE);
            // The end text shows only on the last row and only when no more pages remain. E.g.
            // with 10 messages and morePage not "1", position 9 shows it.
            if(position+1 == messageResponse.messageList.size() && !hasMorePages){
                finalHolder.lastText.setVisibility(View.VISIBLE);
            }
            finalHolder.timeText.setText(finalHolder.message.publishTime);
            finalHolder.titleText.setText(finalHolder.message.titile);
            finalHolder.subTitleText.setText(finalHolder.message.desc);

            // showType "1" shows the image, "3" the line and detail area, and "4" all three. "2"
            // or any other value leaves text only.
            if(SHOW_TYPE_TUWEN.equals(finalHolder.message.showType)){
                finalHolder.imageView.setVisibility(View.VISIBLE);
                finalHolder.imageView.setImageURI(finalHolder.message.imageUrl);
            }else if(SHOW_TYPE_WENMORE.equals(finalHolder.message.showType)){
                finalHolder.lineView.setVisibility(View.VISIBLE);
                finalHolder.detailLayout.setVisibility(View.VISIBLE);
            }else if(SHOW_TYPE_TUWENMORE.equals(finalHolder.message.showType)){
                finalHolder.imageView.setVisibility(View.VISIBLE);
                finalHolder.imageView.setImageURI(finalHolder.message.imageUrl);
                finalHolder.lineView.setVisibility(View.VISIBLE);
                finalHolder.detailLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return messageResponse == null || messageResponse.messageList == null? 0 : messageResponse.messageList.size() ;
        }
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        // Only MessageListResponse replies are handled here, but every event is still passed to
        // the base class.
        if (resData instanceof MessageListResponse) {
            requestPending = false;
            showProgress(false);
            refresh_layout.finishRefresh();
            MessageListResponse respRes = (MessageListResponse) resData;
            // The counter advances first, so pageIndex 1 means this reply is page 1: it replaces
            // the list and is cached for the next visit. Later pages are appended only when both
            // lists exist.
            if (resultCode == 0) {
                pageIndex ++;
                if(pageIndex == 1){
                    messageResponse = respRes;
                    AppGlobals.dataCache.put(phoneNumber,AppGlobals.MESSAGE_LIST,respRes);
                }else{
                    if(respRes != null && messageResponse != null && messageResponse.messageList != null && respRes.messageList != null) {
                        messageResponse.messageList.addAll(respRes.messageList);
                    }
                }
                // morePage "1" keeps the footer and allows more push-up loads. Any other value, or
                // a null response, ends paging.
                if(respRes != null && "1".equals(respRes.morePage)) {
                    footerController.showFooter();
                    hasMorePages = true;
                }
                else {
                    footerController.hideFooter();
                    hasMorePages = false;
                }
                networkView.setVisibility(View.GONE);
                refreshMessageList();
            }else {
                // On failure the footer is hidden. The retry view appears only when no list,
                // cached or loaded, exists; messages already shown stay visible.
                footerController.hideFooter();
                if (messageResponse == null) {
                    networkView.setVisibility(View.VISIBLE);
                }
            }
        }

        return super.eventCallback(eventID,eventTag,resultCode,resultMsg,resData);
    }

}
