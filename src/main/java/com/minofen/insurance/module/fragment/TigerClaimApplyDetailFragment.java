/*
 * Shows one submitted claim read-only. It reads the claim and policy ids from the hosting
 * activity's intent, draws any cached copy of the claim at once, then requests a fresh copy from
 * the service. The reply arrives through eventCallback, which replaces claimDetail, stores it back
 * in the shared data cache under the claim id and redraws. PicAdapter has no list of its own: its
 * item count and bindings read claimDetail on every call, so the grid must be notified whenever
 * that field changes. Tapping a picture opens the photo preview at that position, and tapping the
 * network error view retries the request.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PhotoPreviewActivity;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;

@LogPageName(name = "TigerClaimApplyFragment")
public class TigerClaimApplyDetailFragment extends FragmentBaseAll
        implements View.OnClickListener {

    /**
     * The claim currently drawn. It stays null until the cache or a reply supplies one, and both
     * showClaimDetail and PicAdapter read it.
     */
    TigerClaimDetail claimDetail;

    View errorView;
    RecyclerView picListView;
    PicAdapter picAdapter;

    /**
     * Intent extra key for the policy id. It holds the same string as the success fragment's
     * policy key, so one extra serves both pages.
     */
    public static final String KEY_POLICY_ID = "KEY_POLICY_ID_CLAIM_DETAIL";
    String policyId;
    public static final String KEY_CLAIM_ID = "KEY_CLAIM_ID_SUMMARY";
    String claimId;

    View zmLayout;
    TextView accidentDateView;
    TextView installDateView;
    TextView tyreIdView;
    TextView tyreBatchNoView;
    TextView reportNameView;
    TextView reportPhoneNoView;
    View opButton;

    public TigerClaimApplyDetailFragment() {
        Log.d("test","TigerClaimApplyDetailFragment");
    }


    /**
     * onCreateView has already run when this is called, so the views that showClaimDetail writes
     * to exist by the time it is called below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });

        claimId = getActivity().getIntent().getStringExtra(KEY_CLAIM_ID);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
        // The cache key is the detail prefix plus the claim id. On a miss claimDetail stays null,
        // showClaimDetail draws nothing, and the layout's default texts remain until the reply
        // arrives.
        claimDetail = (TigerClaimDetail) AppGlobals.dataCache.get("",
                AppGlobals.tigerClaimDetailKeyPrefix+claimId);
        // Cached data is drawn before the request goes out, so the page is filled while the
        // request is pending.
        showClaimDetail();
        requestClaimDetail();
    }


    /**
     * Sends both ids. The result is not returned here; it is delivered later to eventCallback as a
     * TigerClaimDetailResponse.
     */
    void requestClaimDetail() {
        showProgress(true);
        TigerClaimDetail.TigerClaimDetailRequest requestBean = new TigerClaimDetail.TigerClaimDetailRequest();
        requestBean.policyId = policyId;
        requestBean.claimId = claimId;
        ServiceManager.getInstance().sendRequest(requestBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_tiger_claim_apply_detail, container, false);
        accidentDateView = (TextView) v.findViewById(R.id.accidentDate);
        installDateView = (TextView) v.findViewById(R.id.installDate);
        tyreIdView = (TextView) v.findViewById(R.id.tyreId);
        tyreBatchNoView = (TextView) v.findViewById(R.id.tyreBatchNo);
        reportNameView = (TextView) v.findViewById(R.id.reportName);
        reportPhoneNoView = (TextView) v.findViewById(R.id.reportPhoneNo);

        errorView = v.findViewById(R.id.newWorkErrorView);
        picListView = (RecyclerView) v.findViewById(R.id.picListView);
        zmLayout = v.findViewById(R.id.zmLL);

        opButton = v.findViewById(R.id.opBt);


        errorView.setOnClickListener(this);

        // The grid has four columns with 8dp gaps. The spacing decoration is given the same span
        // count so that its gaps line up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        picListView.setLayoutManager(layoutManager);
        picListView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dpToPx(getContext(), 8.0F), false));
        // The adapter starts out empty because getItemCount returns 0 while claimDetail is null.
        picAdapter = new PicAdapter();
        picListView.setAdapter(picAdapter);


        return v;
    }

    /**
     * A field overwrites its view only when it is non-empty. An empty field in a newer reply
     * therefore leaves the earlier text in place instead of clearing it.
     */
    void showClaimDetail() {
        if (claimDetail != null) {
            if(!StringUtils.isEmpty((CharSequence) claimDetail.accidentDate)){
                accidentDateView.setText(claimDetail.accidentDate);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.installDate)){
                installDateView.setText(claimDetail.installDate);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.tyreId)){
                tyreIdView.setText(claimDetail.tyreId);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.tyreBatchNo)){
                tyreBatchNoView.setText(claimDetail.tyreBatchNo);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.reportName)){
                reportNameView.setText(claimDetail.reportName);
            }
            if(!StringUtils.isEmpty((CharSequence) claimDetail.reportPhoneNo)){
                reportPhoneNoView.setText(claimDetail.reportPhoneNo);
            }

            // The picture section is hidden when there are no attachments and shown otherwise.
            if(claimDetail.claimAttachmentList == null || claimDetail.claimAttachmentList.length == 0){
                zmLayout.setVisibility(View.GONE);
            } else {
                zmLayout.setVisibility(View.VISIBLE);
            }
            // The adapter reads claimDetail.claimAttachmentList on every bind, so a new claim
            // object only appears in the grid after this call.
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Only claim detail responses are handled here. Every event, handled or not, is still
        // passed on to the base class.
        if (resData instanceof TigerClaimDetail.TigerClaimDetailResponse) {
            showProgress(false);
            TigerClaimDetail.TigerClaimDetailResponse bean = (TigerClaimDetail.TigerClaimDetailResponse) resData;
            // A reply without a claim object keeps whatever claim is already shown. The error view
            // appears only when nothing was ever drawn, and the server message is shown in either
            // case.
            if (bean.tuhuReportClaimDTO != null ) {
                claimDetail = bean.tuhuReportClaimDTO;
                // Stored under the same key that onActivityCreated reads, so the next opening of
                // this claim draws this copy first.
                AppGlobals.dataCache.put("",
                        AppGlobals.tigerClaimDetailKeyPrefix +claimId, claimDetail);
                errorView.setVisibility(View.GONE);
                showClaimDetail();
            } else {
                if (claimDetail == null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }


    @Override
    public void onClick(View v) {
        // Picture items carry their holder as the view tag, set in bindPicViewHolder. The error
        // view is matched by its id instead.
        Object tag = v.getTag();
        if (v.getId() == R.id.newWorkErrorView) {
            requestClaimDetail();
        } else if (tag instanceof PicViewHolder) {
            PicViewHolder holder = (PicViewHolder) tag;
            if (claimDetail != null && claimDetail.claimAttachmentList != null) {
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);

                ArrayList<String> photoList = new ArrayList<>();
                // Every attachment URL is sent, not only the tapped one, so the preview can page
                // through all of them starting at the tapped index.
                for (TigerClaimDetail.Attachment mobileAttachmentRespDTO : claimDetail.claimAttachmentList) {
                    photoList.add(mobileAttachmentRespDTO.attachmentUrl);
                }

                // The index saved at bind time, which follows the same array order that was used
                // to build photoList.
                intent.putExtra("key_selected_pos", holder.adapterPosition);
                intent.putExtra("key_photo_list", photoList);
                intent.putExtra("key_delete_btn", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Keeps the bound position so that the shared click handler can tell which picture was tapped.
     */
    public static class PicViewHolder extends RecyclerView.ViewHolder {
        int adapterPosition;
        SimpleDraweeView picView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (SimpleDraweeView) itemView.findViewById(R.id.picView);
        }
    }

    /**
     * A raw adapter over claimDetail.claimAttachmentList. Holders are cast to PicViewHolder
     * because that is the only type createPicViewHolder makes.
     */
    public class PicAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPicViewHolder((PicViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPicViewHolder(parent, viewType);
        }


        public PicViewHolder createPicViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiger_apply_pic, parent, false);
            final PicViewHolder holder = new PicViewHolder(itemView);
            // Every item reports its clicks to the fragment's onClick, not to the adapter.
            holder.itemView.setOnClickListener(TigerClaimApplyDetailFragment.this);
            return holder;
        }

        public void bindPicViewHolder(PicViewHolder holder, int position) {
            // The tag is set again on every bind because a recycled view is reused for other
            // positions.
            holder.itemView.setTag(holder);
            // This index stays between 0 and length minus 1 because getItemCount returned this
            // array's length.
            TigerClaimDetail.Attachment attachment = claimDetail.claimAttachmentList[position];
            holder.adapterPosition = holder.getAdapterPosition();
            holder.picView.setImageURI(attachment.attachmentUrl);
        }

        @Override
        public int getItemCount() {
            // Returns zero items when either the claim or its attachment array is null, so bind
            // never reads a null array.
            return claimDetail != null && claimDetail.claimAttachmentList != null ? claimDetail.claimAttachmentList.length : 0;
        }
    }
}
