/*
 * Shows the claim procedure as a timeline list fetched from the service layer, with a button that
 * opens the apply page. onCreateView builds the adapter over an initially empty step list;
 * onActivityCreated then sets up the toolbar, pushes that empty list and sends the request with a
 * progress indicator shown. The response comes back through eventCallback, which hides the
 * progress and, on result code 0 with a procedure detail, replaces the step list and refreshes the
 * adapter.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunProcedure;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.custom.TimeLineAdapter;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "TuiyunProcedureFragment")
public class TuiyunProcedureFragment extends FragmentBaseAll {

    /**
     * Claim code sent with every procedure request.
     */
    public static final String KEY_MSG_CODE = "tuiyunClaim";
    /**
     * Starts empty so the timeline can render before the response arrives; eventCallback later
     * swaps in the response's list object instead of filling this one.
     */
    private List<TuiyunProcedure.Step> steps = new ArrayList<>();
    private TimeLineAdapter stepAdapter;
    BasePanelAdapter leftPanel;

    TuiyunProcedure.TuiyunProcedureResponse response;

    TextView applyButton;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lipei_list, container, false);
        initViews(view);
        stepAdapter = new TimeLineAdapter(steps);
        listView.setAdapter(stepAdapter);
        return view;
    }

    private void initActionBar() {
        leftPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);

        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(drawable, null);

        setActionBarPanel(leftPanel, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int p) {

                if (panelType == PanelSide.LEFT) {
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        // Runs after onCreateView in the fragment lifecycle, so stepAdapter already exists when
        // this is called.
        refreshStepList();
        requestProcedure();
    }

    // Pushes the current steps into the list adapter
    void refreshStepList() {

        stepAdapter.setData(steps);
        stepAdapter.notifyDataSetChanged();

    }

    private void requestProcedure() {

        // The progress shown here is hidden only when a TuiyunProcedureResponse arrives in
        // eventCallback.
        showProgress(true);
        TuiyunProcedure.TuiyunProcedureRequest request = new TuiyunProcedure.TuiyunProcedureRequest();
        request.claimCode = KEY_MSG_CODE;
        ServiceManager.getInstance().sendRequest(request);

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        // Only results carrying a TuiyunProcedureResponse are handled here; every event, handled
        // or not, is still passed to the base class.
        if (resData instanceof TuiyunProcedure.TuiyunProcedureResponse) {
            showProgress(false);
            TuiyunProcedure.TuiyunProcedureResponse response = (TuiyunProcedure
                    .TuiyunProcedureResponse) resData;
            // A nonzero result code hides the progress but keeps the previous steps and does not
            // store the response.
            if (resultCode == 0) {
                this.response = response;
                if (this.response != null && this.response.processDetail != null) {
                    steps = this.response.processDetail.steps;

                    refreshStepList();

                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);

    }

    void initViews(View view) {

        applyButton = (TextView) view.findViewById(R.id.go_to_apply);
        listView = (ListView) view.findViewById(R.id.lv_list);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApplyPage();
            }
        });
    }

    // Opens the apply page
    void openApplyPage() {
        // The navigator is given this fragment as its origin before the apply route is opened.
        CmsItemNavigator.with(getContext()).from(this).open((Object) "zaapp://zai.tuiyun.apply", false).start();
    }

}
