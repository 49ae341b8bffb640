/*
 * Shows a policy detail list with a two-button left/right switch above it.
 * BaseFloorPresenter.setData passes the data through onBindData to setDetail, which stores it and
 * calls updateSwitch. Each updateSwitch call builds a fresh list adapter for the chosen side.
 * onViewClick lets the base class bind views and call refresh, which wires the switch buttons, and
 * then attaches the contract's addClickListener to the close button. The view is always treated as
 * a SwitchInfoViewBinder and the contract as FamilyClickListeners.
 */
package com.minofen.insurance.minev3.family.floor;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.FamilyGuaranteeDetailsListAdapter;
import com.minofen.insurance.minev3.family.listener.FamilyClickListeners;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;
import com.minofen.insurance.minev3.family.view.SwitchInfoViewBinder;
import com.minofen.insurance.minev3.family.view.ViewBinder;

public class FamilyDetailPresenter extends BaseFloorPresenter {

    /**
     * Stays null until setDetail gets a non-null value. Until then updateSwitch does nothing.
     */
    private FamilyDetailPolicyInfo detail;
    /**
     * Holds the last argument passed to updateSwitch, so it is true after the right switch is
     * chosen and false after the left one.
     */
    private boolean leftSelected;

    public FamilyDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public ViewBinder createView() {
        // The base constructor calls this, so the binder exists before any other method of this
        // class runs.
        return createViewInstance();
    }

    @Override
    public void onBindData(Parcelable data) {
        // If data is not a FamilyDetailPolicyInfo, this cast throws, and the catch in
        // BaseFloorPresenter.setData logs the exception.
        setDetail((FamilyDetailPolicyInfo) data);
    }

    @Override
    public void refresh() {
        View.OnClickListener switchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // A left click only acts while leftSelected is true, meaning the right side is
                // current. Clicking the side that is already chosen changes nothing.
                if (id == R.id.left_switch) {
                    if (leftSelected) {
                        ((SwitchInfoViewBinder) view).leftSwitch.setBackground(context.getResources().getDrawable(R.drawable.baodan_mingxi_left_slected_bg));
                        ((SwitchInfoViewBinder) view).rightSwitch.setBackground(context.getResources().getDrawable(R.drawable.baodan_mingxi_right_unselected_bg));
                        ((SwitchInfoViewBinder) view).leftSwitch.setTextColor(Color.parseColor("#909090"));
                        ((SwitchInfoViewBinder) view).rightSwitch.setTextColor(Color.parseColor("#464646"));
                        updateSwitch(false);
                    }
                } else if (id == R.id.right_switch) {
                    // The mirror case: a right click only acts while leftSelected is false.
                    if (!leftSelected) {
                        ((SwitchInfoViewBinder) view).leftSwitch.setBackground(context.getResources().getDrawable(R.drawable.baodan_mingxi_left_unselected_bg));
                        ((SwitchInfoViewBinder) view).rightSwitch.setBackground(context.getResources().getDrawable(R.drawable.baodan_mingxi_right_selected_bg));
                        ((SwitchInfoViewBinder) view).rightSwitch.setTextColor(Color.parseColor("#909090"));
                        ((SwitchInfoViewBinder) view).leftSwitch.setTextColor(Color.parseColor("#464646"));
                        updateSwitch(true);
                    }
                }
            }
        };

        // Either button may be absent after bindViews, so each listener is attached only if its
        // button is non-null.
        if (((SwitchInfoViewBinder) view).rightSwitch != null) {
            ((SwitchInfoViewBinder) view).rightSwitch.setOnClickListener(switchListener);
        }
        if (((SwitchInfoViewBinder) view).leftSwitch != null) {
            ((SwitchInfoViewBinder) view).leftSwitch.setOnClickListener(switchListener);
        }
    }

    @Override
    public void onViewClick(View view) {
        // The base call binds the views and then runs refresh, so closeButton is already bound
        // when the next lines read it.
        super.onViewClick(view);
        // The close button is wired only when the contract supplies an addClickListener.
        if (contract != null && ((FamilyClickListeners) contract).addClickListener != null) {
            if (((SwitchInfoViewBinder) this.view).closeButton != null) {
                ((SwitchInfoViewBinder) this.view).closeButton.setOnClickListener(((FamilyClickListeners) contract).addClickListener);
            }
        }
    }

    public SwitchInfoViewBinder createViewInstance() {
        return new SwitchInfoViewBinder();
    }
    public void setDetail(FamilyDetailPolicyInfo detail) {
        // A null detail is ignored, which keeps the previous detail and switch state.
        if (detail != null) {
            this.detail = detail;
            // Each new detail resets the list to the left side.
            updateSwitch(false);
        }
    }

    private void updateSwitch(boolean rightSwitch) {
        if (detail != null) {
            leftSelected = rightSwitch;
            // The adapter gets the chosen side as a flag. Its detail callback forwards to the
            // contract's moreClickListener with a null view.
            FamilyGuaranteeDetailsListAdapter adapter = new FamilyGuaranteeDetailsListAdapter(context, rightSwitch, new FamilyGuaranteeDetailsListAdapter.DetailClickListener() {
                @Override
                public void onDetailClick() {
                    if (contract != null && ((FamilyClickListeners) contract).moreClickListener != null) {
                        ((FamilyClickListeners) contract).moreClickListener.onClick(null);
                    }
                }
            });
            ((SwitchInfoViewBinder) view).infoList.setAdapter(adapter);
            // The results are handed over only after the adapter is attached to infoList.
            adapter.setPolicyResults(detail.result);
        }
    }
}
