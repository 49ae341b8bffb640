/*
 * Lists message categories and opens MessageListActivity for a tapped one. When the activity is
 * created, the response last cached for the user's phone number is shown at once. Each resume then
 * sends a MessageTypeRequest, and eventCallback replaces the field messageTypeResponse, stores it
 * back in the cache and redraws. MessageTypeAdapter reads that field directly. Every row and the
 * network error view send taps to the same onClick, which tells them apart by view id and by the
 * holder kept in the row's tag.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.MessageType;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.MessageTypeRequest;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter.MessageTypeResponse;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.MessageListActivity;

@LogPageName(name = "MessageCenterFragment")
public class MessageCenterFragment extends FragmentBaseAll implements View.OnClickListener {

    public static final String TAG = MessageCenterFragment.class.getSimpleName();

    View networkView;
    RecyclerView recyclerView;
    MessageTypeAdapter adapter;

    MessageTypeResponse messageTypeResponse;
    String phoneNumber;

    BasePanelAdapter actionBarPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragement_msg_type, container,
                false);
        // Shown only when a request fails and nothing has been loaded yet; a tap sends the request
        // again.
        networkView = rootView.findViewById(R.id.networkView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps no data of its own and reads messageTypeResponse on each call, so
        // refreshMessageTypeList only has to notify it.
        adapter = new MessageTypeAdapter();
        recyclerView.setAdapter(adapter);

        networkView.setOnClickListener(this);
        return rootView;
    }

    BasePanelAdapter backPanel;

    private void setupActionBar() {
        backPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        backPanel.addPanel(backIcon, null);
        setActionBarPanel(backPanel, null,
                new BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(PanelSide panelType,
                                            BasePanelAdapter parent, View view, int position) {
                        if (panelType == PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();

        // Cached responses are keyed by this phone number here and again in eventCallback, so it
        // must be read before any reply is stored.
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        messageTypeResponse = (MessageTypeResponse) AppGlobals.dataCache.get(phoneNumber,
                AppGlobals.KEY_MESSAGE_TYPE);

        // Draws the cached list, or an empty list when nothing is cached, before the network reply
        // arrives.
        refreshMessageTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests fresh categories, for example after returning from
        // MessageListActivity, so counts and times are reloaded.
        requestMessageTypes();
    }

    void requestMessageTypes() {

        // Paired with showProgress(false) in eventCallback.
        showProgress(true);

        MessageTypeRequest request = new MessageTypeRequest();
        ServiceManager.getInstance().sendRequest(request);

    }

    @Override
    public void onClick(View v) {
        // Rows carry their holder as tag, set in bindHolder; for any other view the tag is only
        // checked for null.
        MessageTypeHolder holder = (MessageTypeHolder) v.getTag();

        switch (v.getId()) {
            case R.id.networkView: {
                requestMessageTypes();
            }
            break;

            default: {
                // Skips taps on views without a bound holder. The category's code and title go to
                // MessageListActivity as the extras KEY_MSG_CODE and KEY_TITLE.
                if (holder != null && holder.messageType != null) {
                    Intent msgIntent = new Intent(getContext(), MessageListActivity.class);
                    msgIntent.putExtra("KEY_MSG_CODE", holder.messageType.code);
                    msgIntent.putExtra("KEY_TITLE", holder.messageType.titile);
                    startActivity(msgIntent);
                }
            }
        }
    }

    void refreshMessageTypeList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean eventCallback(int eventID, Object requestTag,
                                 int resultCode, String resultMsg, Object resData) {

        // Replies are recognised by the type of resData, not by eventID. A null resData fails
        // instanceof, so such a reply is not handled here.
        if (resData instanceof MessageTypeResponse) {

            showProgress(false);

            MessageTypeResponse response = (MessageTypeResponse) resData;
            if (resultCode == 0) {
                // The new response replaces the field the adapter reads, then is cached under the
                // phone number for the next onActivityCreated.
                messageTypeResponse = response;
                refreshMessageTypeList();

                AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_MESSAGE_TYPE, response);

                networkView.setVisibility(View.GONE);

            } else {
                //first time to get message
                if (messageTypeResponse == null) {
                    // Only reached when neither the cache nor an earlier reply supplied a list;
                    // otherwise a failure leaves the old list on screen.
                    networkView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Every event is passed on to the base class, whatever its data.
        return super.eventCallback(eventID, requestTag, resultCode, resultMsg, resData);
    }

    /**
     * Caches the row's views and the MessageType bound to it, so onClick reads the item from the
     * holder rather than by position.
     */
    static class MessageTypeHolder extends ViewHolder {

        SimpleDraweeView imageView;
        TextView badgeView;
        TextView titleView;
        TextView subtitleView;
        TextView timeView;
        MessageType messageType;

        public MessageTypeHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.imgView);
            badgeView = (TextView) itemView.findViewById(R.id.pointTxt);
            titleView = (TextView) itemView.findViewById(R.id.titleTxt);
            subtitleView = (TextView) itemView.findViewById(R.id.subTitleTxt);
            timeView = (TextView) itemView.findViewById(R.id.timeTxt);
        }
    }

    class MessageTypeAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Zero rows while no response or no list is held.
            return messageTypeResponse != null && messageTypeResponse.messageTypeList != null ? messageTypeResponse.messageTypeList.length : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder((MessageTypeHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MessageTypeHolder createHolder(ViewGroup parent, int viewType) {

            // Inflated against parent with attachToRoot false so the row gets the RecyclerView's
            // layout params. The click listener is set once per holder, not on every bind.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_type, parent, false);
            MessageTypeHolder holder = new MessageTypeHolder(itemView);
            holder.itemView.setOnClickListener(MessageCenterFragment.this);
            return holder;
        }

        public void bindHolder(MessageTypeHolder holder, int position) {

            // position is below getItemCount, so the response and its list are non-null here.
            holder.messageType = messageTypeResponse.messageTypeList[position];
            // The tag is reset on every bind, so after recycling it points at the holder that now
            // shows this position's item.
            holder.itemView.setTag(holder);
            holder.imageView.setImageURI(holder.messageType.imageUrl);
            holder.titleView.setText(holder.messageType.titile);
            holder.subtitleView.setText(holder.messageType.desc);
            holder.timeView.setText(holder.messageType.publishTime);


            // Visibility is set on both paths because holders are recycled and a row could
            // otherwise keep an old badge. A count of "3" shows a badge reading 3, while an empty
            // count or "0" hides it.
            if (StringUtils.isEmpty(holder.messageType.messageCount) || "0".equals(holder.messageType.messageCount)) {
                holder.badgeView.setVisibility(View.GONE);
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(holder.messageType.messageCount);
            }
        }
    }
}
