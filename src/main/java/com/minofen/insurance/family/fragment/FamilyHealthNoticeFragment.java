/*
 * Shows a health declaration, taken as HTML from the hosting activity's "health" intent extra, and
 * asks the user to answer it with two buttons. The yes button opens a dialog saying the insured
 * person did not pass the health check, and the user stays on this page. The no button copies the
 * purchase data the activity received (plan index, policyholder/insured flags and index, member
 * list, notice and clause list) into a new intent and opens the fill-information screen. The
 * action bar gets one left back panel that finishes the activity.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyFillInformationActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import familydata.ClauseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 健康告知页面。
 */

public class FamilyHealthNoticeFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Both answer buttons send their clicks to this fragment's onClick, which tells them apart by
     * view id.
     */
    private Button btnYes;
    private Button btnNo;
    private TextView healthText;
    ActionBarPanel.BasePanelAdapter panelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_notice, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // Read from the hosting activity's intent, not from fragment arguments, so the activity
        // must have been started with a "health" extra.
        String s = getActivity().getIntent().getStringExtra("health");

        healthText = (TextView) view.findViewById(R.id.health_text);

        // When the extra is missing or empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(s)) {
            healthText.setText(Html.fromHtml(s));
        }

        btnYes = (Button) view.findViewById(R.id.btn_yes);
        btnNo = (Button) view.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the view hierarchy; setActionBarPanel comes from
        // FragmentBaseAll.
        initActionBar();
    }

    private void initActionBar() {
        // A left-side panel with a single back icon; the listener below finishes the activity only
        // for LEFT-side taps.
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(drawableLeft, null);

        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }
                }
            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                showNotPassDialog();

                break;

            case R.id.btn_no:
                // Every extra is read from the incoming intent and put on the new one under the
                // same key, so this screen only relays data between the previous screen and the
                // fill-information screen.
                Intent intent = new Intent(getActivity(), FamilyFillInformationActivity.class);
                String notice = getActivity().getIntent().getStringExtra("notice");
                // These casts are unchecked; when an extra is absent the value is null and is
                // forwarded as null.
                List<ClauseInfo.ClauseItem> clauseList =
                        (List<ClauseInfo.ClauseItem>) getActivity().getIntent().getSerializableExtra("clauseList");
                List memberinfoList =
                        (List) getActivity().getIntent().getSerializableExtra("memberinfoList");
                // Defaults when the extras are absent: planIndex 0, policyHolderIsuredIndex -1,
                // policyHolderIsured false.
                int planIndex = getActivity().getIntent().getIntExtra("planIndex", 0);
                int policyHolderIsuredIndex = getActivity().getIntent().getIntExtra("policyHolderIsuredIndex", -1);
                boolean policyHolderIsured = getActivity().getIntent().getBooleanExtra("policyHolderIsured", false);

                intent.putExtra("planIndex", planIndex);
                intent.putExtra("policyHolderIsured", policyHolderIsured);
                intent.putExtra("policyHolderIsuredIndex", policyHolderIsuredIndex);
                intent.putExtra("memberinfoList", (Serializable) memberinfoList);
                intent.putExtra("notice", notice);
                intent.putExtra("clauseList", (Serializable) clauseList);
                // The current activity is not finished, so going back from the fill-information
                // screen returns here.
                startActivity(intent);

                break;

            default:
                break;
        }
    }

    private void showNotPassDialog() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
        // Because the dialog cannot be cancelled, only its buttons close it; confirm and cancel
        // both just dismiss it.
        dialog.setCancelable(false);
        dialog.setTitleWithSize("未通过", 17.0F);
        dialog.setContent("被保险人未能通过健康测试，暂无法购买此产品");
        dialog.setCancelTextWithColor("我知道了", getResources().getColor(R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

                @Override
                public void doConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        dialog.show();
    }
}
