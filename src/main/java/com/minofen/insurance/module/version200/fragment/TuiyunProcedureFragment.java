/*
 * Shows the claim procedure as a timeline list, with a button that jumps to the claim application.
 * onCreateView builds the views and gives the adapter the empty step list. onActivityCreated sets
 * up the action bar, draws that list, then asks DataServiceV3 for the steps with a fixed claim
 * code. The answer is picked up in eventCallback; when resultCode is 0, its steps replace mDatas
 * and updateUI refreshes the adapter. The progress indicator is shown when the request is sent and
 * hidden when a response of that type arrives.
 */
package com.minofen.insurance.module.version200.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunProcedure;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.custom.TimeLineAdapter;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "TuiyunProcedureFragment")
public class TuiyunProcedureFragment extends FragmentBaseVersion110 {
    /**
     * Claim code sent in the procedure request.
     */
    public static final String KEY_MSG_CODE = "tuiyunClaim";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lipei_list, container, false);
        initViews(v);

        // The adapter starts with the initial empty list; later lists reach it only through
        // updateUI's setData.
        mTimeLineAdapter = new TimeLineAdapter(mDatas);

        mListview.setAdapter(mTimeLineAdapter);

        return v;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View button, int index) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // Runs before the request, so the list is drawn from the current mDatas, which is empty at
        // this point, until the response arrives.
        updateUI();

        requestData();
    }

    void updateUI() {
        mTimeLineAdapter.setData(mDatas);
        mTimeLineAdapter.notifyDataSetChanged();
    }

    private void requestData() {
        showProgress(true);

        TuiyunProcedure.TuiyunProcedureRequest request = new TuiyunProcedure.TuiyunProcedureRequest();
        request.claimCode = KEY_MSG_CODE;
        // Nothing is returned here; this fragment handles the answer in eventCallback when a
        // TuiyunProcedureResponse arrives.
        DataServiceV3.getInstance().claimProcedure(request);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Only procedure responses are handled here; any other event goes straight to super.
        // Progress is hidden for every result code, but the list changes only when resultCode is
        // 0, so after a failure the previous steps stay on screen.
        if (resData instanceof TuiyunProcedure.TuiyunProcedureResponse) {
            showProgress(false);

            TuiyunProcedure.TuiyunProcedureResponse response = (TuiyunProcedure.TuiyunProcedureResponse)resData;

            if (resultCode == 0) {
                data = response;
                // mDatas now refers to the response's own steps list; updateUI then hands that
                // same list to the adapter.
                mDatas = data.processDetail.steps;

                updateUI();
            }
        }

        // Every event is passed on to the base class, whether or not it was handled above.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    void initViews(View v) {
        mBtnClaim = (TextView)v.findViewById(R.id.go_to_apply);
        mListview = (ListView)v.findViewById(R.id.lv_list);
        mBtnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToClaim();
            }
        });
    }

    void goToClaim() {
        // Opens the claim-application screen through JumpManager's app route.
        JumpManager.getInstance(getContext()).jump("zaapp://zai.tuiyun.apply").commit();
    }

    private TimeLineAdapter mTimeLineAdapter;

    private List<TuiyunProcedure.Step> mDatas = new ArrayList<TuiyunProcedure.Step>();

    TextView mBtnClaim;

    private ListView mListview;

    ActionBarPanel.BasePanelAdapter left_panel;

    TuiyunProcedure.TuiyunProcedureResponse data;

}
