/*
 * Shows the insurance notice, taken as HTML from the "notice" extra of the hosting activity's
 * intent. The action bar gets a left back panel that finishes the activity.
 */
package com.minofen.insurance.family.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

/**
 * 保险通知。
 * 
 */

public class FamilyInsuranceNoticeFragment extends FragmentBaseAll {

    // UI
    private TextView noticeText;
    ActionBarPanel.BasePanelAdapter panelAdapter;

    /**
     * Only calls super; this fragment keeps no state apart from its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_notice, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back panel is installed here, after the view exists and the activity has been
        // created.
        initActionBar();
    }

    private void initActionBar() {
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

    private void initViews(View view) {
        // Read from the activity's intent, so the activity must carry a "notice" extra for any
        // text to appear.
        String notice = getActivity().getIntent().getStringExtra("notice");
        noticeText = (TextView) view.findViewById(R.id.notice_text);

        // When the notice is missing or empty, the layout's default text is left as it is.
        if (!TextUtils.isEmpty(notice)) {
            noticeText.setText(Html.fromHtml(notice));
        }
    }

}
