/*
 * Shows one claim's detail (accident and install dates, tyre id and batch number, reporter name
 * and phone) plus a four-column grid of attachment pictures. Claim and policy IDs come from the
 * activity's intent. A cached TigerClaimDetail keyed by the claim ID is shown at once, then a
 * request to DataServiceV3 fetches a fresh copy. eventCallback replaces the shared data field with
 * the response, writes it back to the cache and redraws, or shows the network error view when
 * nothing is on screen. Clicks on the error view resend the request, and clicks on a picture open
 * PhotoPreviewActivity with every attachment URL and the tapped position.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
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
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.PhotoPreviewActivity;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;

@LogPageName(name = "TigerClaimApplyFragment")
public class TigerClaimApplyDetailFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    /**
     * These are the intent extra names read in onActivityCreated; both IDs go into the request,
     * and the claim ID also forms the cache key.
     */
    public static String KEY_CLAIM_ID = "KEY_CLAIM_ID";
    public static String KEY_POLICY_ID = "KEY_POLICY_ID";

    /**
     * Holds the current claim detail, taken from the cache or the latest response. The adapter
     * reads its attachment array directly, so replacing it must be followed by
     * notifyDataSetChanged, which updateUI does.
     */
    TigerClaimDetail data;
    TextView accidentDate;
    TextView installDate;
    MyAdapter adapter;
    TextView tyreId;
    TextView tyreBatchNo;
    TextView reportName;
    TextView reportPhoneNo;
    View opBt;
    View networkErrorView;
    RecyclerView picListView;
    View zmLL;
    String policyId;
    String claimId;

    public TigerClaimApplyDetailFragment() {
        Log.d("test", "TigerClaimApplyDetailFragment");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int postion) {
                getActivity().finish();
            }
        });

        claimId = getActivity().getIntent().getStringExtra(KEY_CLAIM_ID);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
        // The cache key is the prefix plus the claim ID, for example prefix + "42" for claim 42. A
        // hit fills the screen before the network reply; a miss leaves data null and updateUI does
        // nothing.
        data = (TigerClaimDetail)ZaDataCache.instance.getCacheData("", ZaDataCache.TIGER_CLAIM_DETAIL_PREFIX + claimId);
        // In the fragment lifecycle onCreateView has already run by now, so the text views and the
        // adapter that updateUI uses exist.
        updateUI();
        sendRequest();
    }

    void sendRequest() {
        // The progress indicator is turned off in eventCallback when a detail response arrives.
        showProgress(true);
        TigerClaimDetail.TigerClaimDetailRequest request = new TigerClaimDetail.TigerClaimDetailRequest();
        request.policyId = policyId;
        request.claimId = claimId;
        DataServiceV3.getInstance().getTigerApplyDetail(request);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_tiger_claim_apply_detail, container, false);
        accidentDate = (TextView)v.findViewById(R.id.accidentDate);
        installDate = (TextView)v.findViewById(R.id.installDate);
        tyreId = (TextView)v.findViewById(R.id.tyreId);
        tyreBatchNo = (TextView)v.findViewById(R.id.tyreBatchNo);
        reportName = (TextView)v.findViewById(R.id.reportName);
        reportPhoneNo = (TextView)v.findViewById(R.id.reportPhoneNo);
        networkErrorView = v.findViewById(R.id.newWorkErrorView);
        picListView = (RecyclerView)v.findViewById(R.id.picListView);
        zmLL = v.findViewById(R.id.zmLL);
        opBt = v.findViewById(R.id.opBt);
        networkErrorView.setOnClickListener(this);

        // The grid has four columns, and the 8 dp spacing is converted to pixels for the
        // decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        picListView.setLayoutManager(layoutManager);
        picListView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dpToPx(getContext(), 8), false));
        adapter = new MyAdapter();
        picListView.setAdapter(adapter);
        return v;
    }

    void updateUI() {
        // Each text view is overwritten only when its value is non-empty, so empty fields keep
        // whatever the view already shows.
        if (data != null) {
            if (!Utils.isEmpty(data.accidentDate)) {
                accidentDate.setText(data.accidentDate);
            }
            if (!Utils.isEmpty(data.installDate)) {
                installDate.setText(data.installDate);
            }
            if (!Utils.isEmpty(data.tyreId)) {
                tyreId.setText(data.tyreId);
            }
            if (!Utils.isEmpty(data.tyreBatchNo)) {
                tyreBatchNo.setText(data.tyreBatchNo);
            }
            if (!Utils.isEmpty(data.reportName)) {
                reportName.setText(data.reportName);
            }
            if (!Utils.isEmpty(data.reportPhoneNo)) {
                reportPhoneNo.setText(data.reportPhoneNo);
            }

            // The attachments section is hidden when there are no pictures and shown otherwise.
            if (data.claimAttachmentList == null || data.claimAttachmentList.length == 0) {
                zmLL.setVisibility(View.GONE);
            } else {
                zmLL.setVisibility(View.VISIBLE);
            }
            // Notifying makes the grid re-read data's attachment array through getItemCount and
            // onBindViewHolder.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // The response is recognised by its type, not by eventID; other events only reach the base
        // class.
        if (resData instanceof TigerClaimDetail.TigerClaimDetailResponse) {
            showProgress(false);
            TigerClaimDetail.TigerClaimDetailResponse res = (TigerClaimDetail.TigerClaimDetailResponse)resData;
            // A non-null DTO counts as success whatever the resultCode. It replaces data, is
            // cached under the same key used at start-up, and hides the error view.
            if (res.tuhuReportClaimDTO != null) {
                data = res.tuhuReportClaimDTO;
                ZaDataCache.instance.saveCacheData("", ZaDataCache.TIGER_CLAIM_DETAIL_PREFIX + claimId, data);
                networkErrorView.setVisibility(View.GONE);
                updateUI();
            } else {
                // Without a DTO, the error view is shown only if no cached or earlier data is on
                // screen; the message is shown either way.
                if (data == null) {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    public class MyAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiger_apply_pic, parent, false);
            ItemHolder holder = new ItemHolder(view);
            // All items share the fragment's click listener. The holder stored as the item's tag
            // in onBindViewHolder is how onClick tells picture clicks apart and finds the
            // position.
            holder.itemView.setOnClickListener(TigerClaimApplyDetailFragment.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.itemView.setTag(holder);
            // Binding relies on data and its array being non-null, which holds because
            // getItemCount returns 0 otherwise.
            TigerClaimDetail.Attachment attachment = data.claimAttachmentList[position];
            // pos is refreshed on each bind, so a recycled holder reports the position it now
            // shows.
            holder.pos = position;
            holder.picView.setImageURI(attachment.attachmentUrl);
        }

        @Override
        public int getItemCount() {
            return data != null && data.claimAttachmentList != null ? data.claimAttachmentList.length : 0;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        int pos;
        SimpleDraweeView picView;

        public ItemHolder(View itemView) {
            super(itemView);
            picView = (SimpleDraweeView)itemView.findViewById(R.id.picView);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The error view is matched by id; the tag check applies only to picture items.
        if (v.getId() == R.id.newWorkErrorView) {
            sendRequest();
        } else if (tag instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder)tag;
            if (data == null || data.claimAttachmentList == null) {
                return;
            }
            Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
            ArrayList<String> photos = new ArrayList<>();
            // The preview gets every attachment URL in array order, and key_selected_pos picks the
            // tapped one; tapping the third of five pictures sends pos 2 with a five-URL list.
            for (TigerClaimDetail.Attachment item : data.claimAttachmentList) {
                photos.add(item.attachmentUrl);
            }
            intent.putExtra("key_selected_pos", holder.pos);
            intent.putExtra("key_photo_list", photos);
            startActivity(intent);
        }
    }

}
