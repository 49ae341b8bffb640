/*
 * Sets up a reason screen's toolbar and reads a serialized reason response from the host
 * activity's intent; the view itself is inflated from a layout with no further wiring.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;

@LogPageName(name = "UnlikeReasonFragment")
public class UnlikeReasonFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * REASON is the intent key read in onActivityCreated; it must hold a Question.ReasonResponse,
     * since the cast fails on any other serializable type, while a missing extra leaves
     * reasonResponse null.
     */
    public static final String REASON_CODE = "REASON_CODE";
    public static final String REASON = "REASON";
    Question.ReasonResponse reasonResponse;
    BasePanelAdapter leftPanel;
    BasePanelAdapter rightPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_reason, container, false);
    }

    private void setUpActionBarPanels() {

        leftPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);

        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(drawable, null);

        rightPanel = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        rightPanel.addPanel(null, "违章信息");

        setActionBarPanel(leftPanel, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int p) {

                if (panelType == PanelSide.LEFT) {
                    // The left back icon only finishes the host activity.
                    getActivity().finish();
                } else if (panelType == PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    // This branch opens CarHomeActivity through startLoginTransferActivity instead
                    // of a plain startActivity.
                    startLoginTransferActivity(intent);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpActionBarPanels();

        reasonResponse = (Question.ReasonResponse) getActivity().getIntent()
                .getSerializableExtra(REASON);
        applyDefaultActionBar();

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    void applyDefaultActionBar() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void showProgress(boolean show) {
        // Every showProgress(boolean) call on this fragment goes to the base two-argument form
        // with true as the second argument.
        super.showProgress(show, true);
    }

}
