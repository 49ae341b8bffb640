/*
 * Hosts a reason screen. It inflates the layout, sets up the action bar with a back icon, and
 * reads a Question.ReasonResponse that the launching intent placed under the REASON key. The
 * action-bar listener finishes the activity for the left side. For the right side it opens
 * CarHomeActivity through startLoginTransferActivity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;

@LogPageName(name = "UnlikeReasonFragment")
public class UnlikeReasonFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    public static final String REASON_CODE = "REASON_CODE";

    /**
     * Intent extra key under which the caller puts a serialized Question.ReasonResponse.
     */
    public static final String REASON = "REASON";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_reason, container, false);
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null, "违章信息");

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View button, int index) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    // The right-side item opens CarHomeActivity through startLoginTransferActivity
                    // rather than plain startActivity.
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // getSerializableExtra returns null when the extra is missing, and casting null succeeds,
        // so reasonResponse can be null here; an extra of another type throws ClassCastException.
        reasonResponse = (Question.ReasonResponse)getActivity().getIntent().getSerializableExtra(REASON);
        updateUI();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void updateUI() {
    }

    @Override
    public void onClick(View v) {
    }

    Question.ReasonResponse reasonResponse;

    ActionBarPanel.BasePanelAdapter left_panel;

    ActionBarPanel.BasePanelAdapter right_panel;

    /**
     * Every one-argument progress call from this fragment goes to the two-argument base version
     * with true as the second argument.
     */
    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
