/*
 * Shows the outcome of emailing an electronic policy, driven by the "result" extra that the
 * sending screen sets to "0" for success or "1" for failure. The extra is read in onAttach, the
 * views are bound and filled in onCreateView, and the action bar is built in onActivityCreated.
 * There are two exits: the right "完成" panel, and the retry button after a failure. Both finish
 * this activity and bring an earlier screen back using CLEAR_TOP and SINGLE_TOP.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;

@LogPageName(name = "ElectronicPolicyFragment")
public class ElectronicPolicySendRusultFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * Empty until onAttach finds "result". With an empty or unknown value, initView leaves the
     * layout defaults and the button does nothing.
     */
    String resultStr = "";
    private ActionBarPanel.BasePanelAdapter left_panel, right_panel;
    private ImageView imgSendResult;
    private TextView sendResult, getResult;
    private Button btnResent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity.getIntent().getExtras() != null) {
            if (activity.getIntent().getExtras().get("result") != null) {
                resultStr = (String) activity.getIntent().getExtras().get("result");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy_sent_result, container, false);
        imgSendResult = (ImageView) view.findViewById(R.id.iv_send_result);
        sendResult = (TextView) view.findViewById(R.id.tv_send_result);
        getResult = (TextView) view.findViewById(R.id.tv_get_result);
        btnResent = (Button) view.findViewById(R.id.btn_resend);
        btnResent.setOnClickListener(this);
        // Runs after the views are bound and after onAttach has set resultStr, so both the views
        // and the value are ready.
        initView();
        return view;
    }

    void initView() {
        if (!Utils.isEmpty(resultStr)) {
            if (resultStr.equals("0")) {
                imgSendResult.setImageDrawable(getResources().getDrawable(R.drawable.send_email_result_success));
                sendResult.setText(getResources().getString(R.string.send_to_emial_sucess));
                getResult.setText(getResources().getString(R.string.get_send_result_success));
                btnResent.setText(getResources().getString(R.string.over));
                // On success there is nothing to retry, so the button is hidden. INVISIBLE rather
                // than GONE keeps its space in the layout.
                btnResent.setVisibility(View.INVISIBLE);
            } else if (resultStr.equals("1")) {
                imgSendResult.setImageDrawable(getResources().getDrawable(R.drawable.send_email_faile));
                sendResult.setText(getResources().getString(R.string.send_to_email_failed));
                getResult.setText(getResources().getString(R.string.get_send_result_failed));
                btnResent.setText(getResources().getString(R.string.try_again));
            }
        }
    }

    private void initActionBarPanel() {
        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        // No left adapter is passed, and the left branch of the listener below is empty.
        right_panel.addPanel(null, "完成", getResources().getColor(R.color.new_recommendation_item_price3));

        setActionBarPanel(null, right_panel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter panelAdapter, View v, int currentIndex) {
                if (type == ActionBarPanel.PanelSide.LEFT) {

                } else if (type == ActionBarPanel.PanelSide.RIGHT) {
                    // Finishes this activity, then starts PolicyDetailActivityV2 with CLEAR_TOP
                    // plus SINGLE_TOP. This brings an existing instance in the task forward and
                    // removes the activities above it, instead of creating a fresh copy.
                    getActivity().finish();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PolicyDetailActivityV2.class);
                    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });
        setActionBarTitle("结果详情");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object category, int errorCode, String errMsg, Object retObject) {
        // Adds no handling of its own and defers every event to the base class.
        return super.eventCallback(eventID, category, errorCode, errMsg, retObject);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_resend) {
            // Only a failure retries, bringing the query screen back with the same flags. On
            // success the button is hidden and its branch is empty.
            if (resultStr.equals("1")) {
                getActivity().finish();
                Intent in = new Intent();
                in.setClass(getActivity(), QueryElectronicPolicyActivity.class);
                in.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);
            } else if (resultStr.equals("0")) {

            }
        }

    }

    @Override
    protected void showProgress(final boolean show) {
        // Always passes true as the base class's second argument, as the sending fragment does.
        super.showProgress(show, true);
    }

}
