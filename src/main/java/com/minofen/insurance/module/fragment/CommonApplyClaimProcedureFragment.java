/*
 * Shows the claim procedure for one campaign and package. onActivityCreated reads the campaign and
 * package ids from the host activity's intent. Each onResume sends a procedure request through
 * ServiceManager and shows progress. eventCallback gets the response, stores the step list and
 * summary in fields, and attaches or refreshes ProcedureAdapter. The adapter reads those fields
 * directly and draws a header row with the summary, then one row per step. The contact text opens
 * a confirm dialog whose confirm action starts a phone call intent.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonApplyClaimProcedureInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import java.util.List;

public class CommonApplyClaimProcedureFragment extends FragmentBaseAll
        implements View.OnClickListener {
    /**
     * Gets a vertical LinearLayoutManager in initViews, but no adapter until the first successful
     * response arrives.
     */
    RecyclerView processListView;
    ProcedureAdapter stepAdapter;
    TextView contactKefuView;
    public static final String KEY_PACKAGE_ID = "KEY_PACKAGE_ID";
    public static final String KEY_COMPAIGN_ID = "KEY_COMPAIGN_ID";

    private View rootView;
    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Written only by eventCallback and read by ProcedureAdapter, so replacing it needs a notify
     * on the adapter.
     */
    List<CommonApplyClaimProcedureInfo.ProcessStep> processSteps;
    String processSummary;
    String packageId;
    String campaignId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_apply_claim_procedure, container,
                false);
        this.initViews();
        // The adapter is built here but attached only in eventCallback, so the list stays empty
        // until data exists.
        stepAdapter = new ProcedureAdapter();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initActionBar();
        // Extras are read before the first onResume runs, so the request there already carries
        // them; with no intent both ids stay null and are sent as null.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            campaignId = intent.getStringExtra(KEY_COMPAIGN_ID);
            packageId = intent.getStringExtra(KEY_PACKAGE_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the foreground, so the procedure is fetched
        // again on each resume.
        this.requestProcedureInfo();
    }

    void requestProcedureInfo() {
        CommonApplyClaimProcedureInfo.ProcedureInfoRequest procedureInfoRequest = new CommonApplyClaimProcedureInfo.ProcedureInfoRequest();

        procedureInfoRequest.campaignId = campaignId;
        procedureInfoRequest.packageId = packageId;
        ServiceManager.getInstance().sendRequest(procedureInfoRequest);
        // The matching hide happens in eventCallback whenever a ProcedureInfoResponse arrives,
        // whatever its result code.
        showProgress(true);

    }

    private void initViews() {
        contactKefuView = (TextView) rootView.findViewById(R.id.tv_contact_kefu);
        processListView = (RecyclerView) rootView.findViewById(R.id.lv_list);

        processListView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        contactKefuView.setOnClickListener(this);

    }

    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(backDrawable, null);
        this.setActionBarPanel(actionBarAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
            Object data) {
        // Only the procedure response is handled here; a non-zero result code just hides progress
        // and keeps the steps shown before.
        if (data instanceof CommonApplyClaimProcedureInfo.ProcedureInfoResponse) {
            showProgress(false);
            if (resultCode == 0) {
                CommonApplyClaimProcedureInfo.ProcedureInfoResponse infoResponse = (CommonApplyClaimProcedureInfo.ProcedureInfoResponse) data;
                if (infoResponse != null) {
                    processSteps = infoResponse.processStep;
                    processSummary = infoResponse.processSummary;

                    // The first success attaches the adapter; later successes only notify it,
                    // because it already reads the replaced fields.
                    if (processListView.getAdapter() == null) {
                        processListView.setAdapter(stepAdapter);
                    } else {
                        stepAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
        // Every event, handled or not, is still passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_kefu:
                showHotlineCallDialog();
                break;

            default:
                break;
        }
    }

    void showHotlineCallDialog() {

        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
        dialog.setTitle("拨打客服电话");
        // The dialog's confirm action dials the number set in the call intent below, not this
        // displayed text.
        dialog.setContent("5550-0100");
        dialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setCancelTextWithColor("确定", getResources().getColor(R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                dialog.dismiss();
                // Exceptions from starting the call, such as no activity handling the intent, are
                // caught and only printed.
                try {
                    Intent i = new Intent("android.intent.action.CALL",
                            Uri.parse("tel:55500100"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView descView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    class StepViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView detailView;
        public View lineView;

        public StepViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            detailView = (TextView) itemView.findViewById(R.id.detail);
            lineView = itemView.findViewById(R.id.line);
        }

    }

    /**
     * With n steps it shows n + 1 rows: row 0 is the header and rows 1 to n are steps. For 3
     * steps, rows 1, 2 and 3 map to list indexes 0, 1 and 2.
     */
    class ProcedureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int viewTypeHeader = 1;
        int viewTypeItem = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeHeader) {
                RecyclerView.ViewHolder vh = null;
                vh = new HeaderViewHolder(LayoutInflater.from(CommonApplyClaimProcedureFragment.this.getActivity())
                        .inflate(R.layout.claim_procedure_header, parent, false));
                return vh;
            } else {
                RecyclerView.ViewHolder vh = null;
                vh = new StepViewHolder(LayoutInflater.from(CommonApplyClaimProcedureFragment.this.getActivity()).inflate(R.layout.item_lipei_list, parent, false));
                return vh;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).descView.setText(Html.fromHtml(processSummary));
            } else if (holder instanceof StepViewHolder) {
                // The last step's position equals the list size, so for 3 steps only row 3 hides
                // its connecting line.
                if (position == processSteps.size()) {
                    ((StepViewHolder) holder).lineView.setVisibility(View.GONE);
                } else {
                    ((StepViewHolder) holder).lineView.setVisibility(View.VISIBLE);
                }

                // position 0 is the header, so steps start at position 1
                CommonApplyClaimProcedureInfo.ProcessStep procedureInfo = processSteps.get(
                        position - 1);

                // A null entry in the step list leaves that row's texts as they were set before.
                if (procedureInfo != null) {
                    ((StepViewHolder) holder).nameView.setText(procedureInfo.stepContent);
                    ((StepViewHolder) holder).detailView.setText(
                            Html.fromHtml(procedureInfo.stepRemark));
                }
            }

        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? viewTypeHeader : viewTypeItem;
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so not even the header shows before the first response.
            return processSteps == null ? 0 : processSteps.size() + 1;
        }
    }
}
