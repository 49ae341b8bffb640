/*
 * Shows the claim-flow screen, with a back item in the action bar and two buttons: one opens the
 * claim application screen and the other opens the car-number binding screen. onActivityCreated
 * builds the action-bar panel, whose item finishes the hosting activity. onCreateView inflates the
 * layout and shows or hides the bottom bar from the host intent's "flag" extra. It also routes
 * both buttons' clicks to onClick, which picks the target screen by view id.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ApplyClaimActivity;
import com.minofen.insurance.ui.activity.BindCarNumberActivity;

@LogPageName(name = "TigerClaimFlowFragment")
public class TigerClaimFlowFragment extends FragmentBaseAll implements View.OnClickListener {

    private Button claimButton;
    private Button bindCarButton;
    private LinearLayout bottomLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.PanelSide side = ActionBarPanel.PanelSide.LEFT;
        ActionBarPanel.BasePanelAdapter bpas = new ActionBarPanel.BasePanelAdapter(getActivity(), side);
        bpas.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // Null is passed for the right panel, so only the back item exists and any item click
        // finishes the hosting activity without checking panelType or position.
        setActionBarPanel(bpas, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 找到需要加载的xml
        // 参数1：需要加载的xml页面
        // 参数2：加载xml页面的跟节点，没有根节点传null

        String flag = getActivity().getIntent().getStringExtra("flag");
        View view = inflater.inflate(R.layout.fragement_tiger_claim_flow, container, false);
        claimButton = (Button) view.findViewById(R.id.btn_claim);
        bindCarButton = (Button) view.findViewById(R.id.btn_bind_car);

        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_claim);

        // Only the exact values "hide" and "show" change the bar; a missing or different flag
        // leaves the visibility set by the layout. INVISIBLE keeps the bar's space in the layout,
        // unlike GONE.
        if ("hide".equals(flag)) {
            bottomLayout.setVisibility(View.INVISIBLE);
        } else if ("show".equals(flag)) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        claimButton.setOnClickListener(this);
        bindCarButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this fragment as listener, so the view id decides the target; a click
        // from any other view matches no case and does nothing.
        switch (v.getId()) {
            case R.id.btn_claim:
                toClaim();
                break;
            case R.id.btn_bind_car:
                toBindCar();
                break;
        }
    }

    private void toBindCar() {
        startActivity(new Intent(getActivity(), BindCarNumberActivity.class));
    }

    private void toClaim() {
        startActivity(new Intent(getActivity(), ApplyClaimActivity.class));
    }
}
