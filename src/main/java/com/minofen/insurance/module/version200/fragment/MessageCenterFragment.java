/*
 * Shows the current user's message categories in a RecyclerView. onActivityCreated first fills the
 * list from ZaDataCache, keyed by the user's phone number. onResume then asks DataServiceV3 for a
 * fresh list. eventCallback recognises the reply by its type, replaces data, refreshes the list
 * and writes the reply back to the cache. Tapping a row opens MessageListActivity with that
 * category's code and title, and tapping the network view retries the request.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.MessageListActivity;

@LogPageName(name = "MessageCenterFragment")
public class MessageCenterFragment extends FragmentBaseVersion110 implements View.OnClickListener{

    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;
    public static final String TAG = MessageCenterFragment.class.getSimpleName();
    View networkView;
    RecyclerView listView;
    MyAdapter myAdapter;
    String phoneNo;
    /**
     * data is null until the cache or a successful reply fills it. The adapter reads it directly
     * and counts null as no rows.
     */
    MessageCenter.MessageTypeResponse data;;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_msg_type, container, false);
        networkView = view.findViewById(R.id.networkView);
        listView = (RecyclerView)view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        networkView.setOnClickListener(this);

        return view;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backItem = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(backItem, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide showPosition, ActionBarPanel.BasePanelAdapter adapter, View panelItem, int index) {
                if (showPosition == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // The phone number is the cache key for both reading and saving the category list.
        phoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
        // A cache hit lets the list show at once, before the network reply arrives on resume.
        data =  (MessageCenter.MessageTypeResponse)ZaDataCache.instance.getCacheData(phoneNo, ZaDataCache.MESSAGE_CENTER);
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    void requestData(){
        showProgress(true);
        MessageCenter.MessageTypeRequest req = new MessageCenter.MessageTypeRequest();
        DataServiceV3.getInstance().getGetMessageTypeList(req);
    }

    @Override
    public void onClick(View view) {
        // The network view and every row share this listener. Rows carry their holder as the view
        // tag, which onBindViewHolder sets.
        MyViewHolder holder = (MyViewHolder)view.getTag();
        if(view.getId() == R.id.networkView){
            requestData();
        }else if(holder != null && holder.item != null){
            Intent intent = new Intent(getContext(), MessageListActivity.class);
            intent.putExtra("KEY_MSG_CODE", holder.item.code);
            intent.putExtra("KEY_TITLE", holder.item.titile);
            startActivity(intent);
        }
    }

    void updateUI(){
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // The reply is matched by its type rather than by event id. All events still reach the
        // base class.
        if(resData instanceof MessageCenter.MessageTypeResponse){
            showProgress(false);
            MessageCenter.MessageTypeResponse response = (MessageCenter.MessageTypeResponse)resData;
            if(resultCode == 0){
                data = response;
                updateUI();
                ZaDataCache.instance.saveCacheData(phoneNo, ZaDataCache.MESSAGE_CENTER, response);
                networkView.setVisibility(View.GONE);
            }else{
                // On failure the network view is shown only when there is no list at all, cached
                // or fresh. Otherwise the older list stays on screen.
                if(data == null){
                    networkView.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_type, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // Every row uses the fragment as its click listener, and the row's tag tells onClick
            // which item was tapped.
            holder.itemView.setOnClickListener(MessageCenterFragment.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.item = data.messageTypeList[position];
            // The tag is reset on each bind, so a recycled row reports its current item.
            holder.itemView.setTag(holder);
            holder.imgView.setImageURI(holder.item.imageUrl);
            holder.titleTxt.setText(holder.item.titile);
            holder.subTitleTxt.setText(holder.item.desc);
            holder.timeTxt.setText(holder.item.publishTime);
            // The badge is hidden when the count is empty or "0". Otherwise it shows the count
            // text as given, for example "3".
            if(!Utils.isEmpty(holder.item.messageCount) && !"0".equals(holder.item.messageCount)){
                holder.pointTxt.setVisibility(View.VISIBLE);
                holder.pointTxt.setText(holder.item.messageCount);
            }else{
                holder.pointTxt.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null reply or a null category array yields zero rows.
            return data != null && data.messageTypeList != null ? data.messageTypeList.length : 0;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView imgView;
        TextView pointTxt;
        TextView titleTxt;
        TextView subTitleTxt;
        TextView timeTxt;
        MessageCenter.MessageType item;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgView = (SimpleDraweeView)itemView.findViewById(R.id.imgView);
            pointTxt = (TextView)itemView.findViewById(R.id.pointTxt);
            titleTxt = (TextView)itemView.findViewById(R.id.titleTxt);
            subTitleTxt = (TextView)itemView.findViewById(R.id.subTitleTxt);
            timeTxt = (TextView)itemView.findViewById(R.id.timeTxt);
        }
    }
}
