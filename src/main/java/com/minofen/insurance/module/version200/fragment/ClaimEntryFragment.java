/*
 * Lists the claim entry points in a RecyclerView, each row leading to a deep link.
 * onActivityCreated loads the cached list, which is shared across users because its namespace is
 * the empty string. If nothing is cached, it falls back to two built-in entries, then requests a
 * fresh list. eventCallback replaces mData and re-caches it when the response has no error. The
 * adapter reads mData.entranceList directly. onClick routes a tapped row by its claimCode.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.util.ImageUtil;

@LogPageName(name = "ClaimEntryFragment")
public class ClaimEntryFragment extends FragmentBaseVersion110 implements View.OnClickListener {
    public static final String TAG = ClaimEntryFragment.class.getSimpleName();

    RecyclerView mListView;
    MyAdapter myAdapter;
    /**
     * Shared with the adapter; after the first updateUI it is never null.
     */
    ClaimEntrance.ClaimEntranceResponse mData;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_claim_entry, container, false);
        mListView = (RecyclerView) v.findViewById(R.id.entry_list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
        return v;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable res = getResources().getDrawable(com.minofen.insurance.R.drawable.back_icon);
        left_panel.addPanel(res, null);
        this.setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View actionButton, int position) {
                // Only a left panel is set, so only the back icon reaches this listener.
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // Empty namespace: the cached entry list does not depend on the logged-in user.
        mData = (ClaimEntrance.ClaimEntranceResponse) ZaDataCache.instance.getCacheData("", ZaDataCache.CLAIM_ENTRANCE);
        // Cached or default entries are drawn before the request, so the list is not blank while
        // it is pending.
        updateUI();
        requestEntryList();
    }

    void requestEntryList() {
        showProgress(true);
        ClaimEntrance.ClaimEntranceRequest request = new ClaimEntrance.ClaimEntranceRequest();
        // The reply arrives through eventCallback, not a return value.
        DataServiceV3.getInstance().getClaimEntranceList(request);
    }


    @Override
    public void onClick(View v) {
        // onBindViewHolder tags each row with its holder, which gives the tapped row's entrance.
        MyViewHolder holder = (MyViewHolder) v.getTag();
        JumpManager jumpManager = JumpManager.getInstance(getContext());
        // For "tuhuClaim", goToUrl is parsed into an intent, the whole entrance is attached as an
        // extra, and the activity is started here before commit.
        if ("tuhuClaim".equals(holder.entrance.claimCode)) {
            Intent intent = jumpManager.parseIntentFromUrl(holder.entrance.goToUrl);
            if (holder.entrance != null) {
                intent.putExtra(TigerMyListFragment.KEY_CLAIM_ENTRANCE, holder.entrance);
                startActivity(intent);
                jumpManager.commit();
            }
        } else if ("tuiyunClaim".equals(holder.entrance.claimCode)) {

            // For "tuiyunClaim", a claimNum of "0" opens the procedure link and any other value
            // opens the claim link; the count is compared as a string.
            if (holder.entrance.claimNum.equals("0")) {
                JumpManager.getInstance(getContext()).jump("zaapp://zai.tuiyun.procedure").commit();
            } else {
                JumpManager.getInstance(getContext()).jump("zaapp://zai.tuiyun.claim").commit();
            }
        } else {
            // Every other code, including the built-in defaults, which set no claimCode, jumps to
            // goToUrl.
            JumpManager.getInstance(getContext()).jump(holder.entrance.goToUrl).commit();
        }
    }

    /**
     * Defaults are filled in only when mData is null, so an existing list is never overwritten
     * here.
     */
    void updateUI() {
        if (mData == null) {
            initDefaultData();
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorID, String errorMsg, Object result) {
        // Matched by result type only; a response with a non-zero errorID hides the progress but
        // leaves the list and the cache unchanged.
        if (result instanceof ClaimEntrance.ClaimEntranceResponse) {
            showProgress(false);
            ClaimEntrance.ClaimEntranceResponse response = (ClaimEntrance.ClaimEntranceResponse) result;
            if (errorID == 0) {
                mData = response;
                updateUI();
                // Cached so the next visit opens with this list instead of the defaults.
                ZaDataCache.instance.saveCacheData("", ZaDataCache.CLAIM_ENTRANCE, response);
            }
        }
        return super.eventCallback(eventID, eventTag, errorID, errorMsg, result);
    }


    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_entry, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // All rows share the fragment as their click listener; onClick tells them apart by the
            // tag.
            holder.itemView.setOnClickListener(ClaimEntryFragment.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads mData without a null check; getItemCount returns 0 when mData or its list is
            // null, so no row is bound then.
            holder.entrance = mData.entranceList[position];
            holder.itemView.setTag(holder);
            holder.icon.setImageURI(holder.entrance.imageUrl);
            holder.title.setText(holder.entrance.claimName);
            // The subtitle is shown or hidden on every bind because holders are recycled between
            // entries.
            if (!TextUtils.isEmpty(holder.entrance.claimDesc)) {
                holder.subTitle.setText(holder.entrance.claimDesc);
                holder.subTitle.setVisibility(View.VISIBLE);
            } else {
                holder.subTitle.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : (mData.entranceList == null ? 0 : mData.entranceList.length);
        }
    }

    /**
     * Builds two fallback entries: normal and tuiyun claims, with drawable resource URIs as icons,
     * string resource names, empty descriptions and their deep links.
     */
    void initDefaultData() {
        mData = new ClaimEntrance.ClaimEntranceResponse();
        mData.entranceList = new ClaimEntrance[2];
        mData.entranceList[0] = new ClaimEntrance();
        mData.entranceList[0].imageUrl = ImageUtil.getUriFromRes(R.drawable.icon_claim_normal).toString();
        mData.entranceList[0].claimName = getContext().getResources().getString(R.string.normal_claim);
        mData.entranceList[0].claimDesc = "";
        mData.entranceList[0].goToUrl = "zaapp://zai.normal.claim";

        mData.entranceList[1] = new ClaimEntrance();
        mData.entranceList[1].imageUrl = ImageUtil.getUriFromRes(R.drawable.icon_claim_tuiyun).toString();
        mData.entranceList[1].claimName = getContext().getResources().getString(R.string.tuiyun_claim);
        mData.entranceList[1].claimDesc = "";
        mData.entranceList[1].goToUrl = "zaapp://zai.tuiyun.claim";
    }

    /**
     * Caches one row's views plus the bound entrance for onClick; arrow is looked up but not set
     * here.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView subTitle;
        SimpleDraweeView arrow;
        ClaimEntrance entrance;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            arrow = (SimpleDraweeView) itemView.findViewById(R.id.arrow);
        }
    }
}
