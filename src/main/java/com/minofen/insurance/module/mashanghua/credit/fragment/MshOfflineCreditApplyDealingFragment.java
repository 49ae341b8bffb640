/*
 * Shows the final screen of an offline credit application, as either "processing" or "refused",
 * depending on the intent's "state" extra. A back-home button opens the available-quota page. Back
 * presses are taken by this fragment through the host activity's delegate, and server events are
 * passed straight to the superclass.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;
import com.minofen.insurance.module.mashanghua.credit.MshOfflineCreditApplyDealingActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshOfflineCreditApplyDealingFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    /**
     * Only this exact value of the "state" extra selects the processing view; any other value,
     * including a missing one, shows the refusal view.
     */
    public static final String PROCESSING = "PROCESSING";
    private TextView resultText;
    private View detailGroup;
    private String orderNo;
    private Button backHomeButton;
    private TextView titleText;
    private ImageView resultImage;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private String state;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            // Read in onAttach so that initViews, run from onCreateView, can pick the view
            // variant.
            state = getActivity().getIntent().getStringExtra("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_credit_apply_result, container, false);

        initViews(mView);

        return mView;
    }

    private void initViews(View baseView) {

        detailGroup = baseView.findViewById(R.id.result_detail_group);
        resultText = (TextView) baseView.findViewById(R.id.tv_credit_result);
        // The button is looked up inside result_detail_group, so the layout must place it under
        // that group.
        backHomeButton = (Button) detailGroup.findViewById(R.id.btn_back_home);

        backHomeButton.setOnClickListener(this);

        View titleView = baseView.findViewById(R.id.credit_result_banner);
        // The shared result layout's banner is hidden on this screen.
        titleView.setVisibility(View.GONE);
        titleText = (TextView) baseView.findViewById(R.id.title_credit_apply);
        resultImage = (ImageView) baseView.findViewById(R.id.img_credit_deal);
        if (PROCESSING.equals(state)) {
            titleText.setText("处理中");
            resultImage.setImageResource(R.drawable.repay_ing);
            resultText.setText("系统正在处理中，请稍后查看结果");
        } else {
            titleText.setText("非常遗憾");
            resultImage.setImageResource(R.drawable.repay_fail2);
            resultText.setText("您暂未获得马上花扫码消费额度");
        }
    }

    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftDrawable, null);

        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View view,
                                    int position) {

            }
        });

        setActionBarTitle("申请结果");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        ((MshOfflineCreditApplyDealingActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, final Object data) {

        boolean handle = false;

        // No events are handled here; the result is whatever the superclass returns.
        handle = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);

        return handle;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_back_home: //返回首页
                returnHome();
                break;
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Takes no action and returns true to the delegating activity for every back press.
        return true;
    }

    private void returnHome() {
        Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing available-quota instance and drops the
        // activities above it, this screen included, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
