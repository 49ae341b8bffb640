/*
 * Lets the user pick a gender and an income option from two rows of OrangeButton toggles. The
 * avatar background follows the chosen gender, and the next button, which opens
 * SelectFamilyActivity, is enabled only while both rows report a checked state. initViews clears
 * one button in each row and attaches a state listener to every child of each button's parent row.
 * It then restores the avatar and the button state from FamilyData under the "self_gender" and
 * "income" keys. The layout's own back image finishes the activity, so the base action bar is
 * hidden.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.SelectFamilyActivity;
import com.minofen.insurance.family.view.OrangeButton;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.custom.MyDraweeView;

import com.minofen.policy.family.data.FamilyData;

public class FamilyCompleteInformtionFragment extends FragmentBaseAll {

    /**
     * 是否是男
     */
    private boolean isMan = false;
    /**
     * 头像
     */
    private MyDraweeView headIcon;

    /**
     * Its enabled state is recomputed by every toggle listener and once at the end of initViews
     * from the stored flags.
     */
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_information, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View backBtn = view.findViewById(R.id.back_image);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        headIcon = (MyDraweeView) view.findViewById(R.id.head_icon);
        nextButton = (Button) view.findViewById(R.id.btn_next);

        // gender
        OrangeButton manBtn = (OrangeButton) view.findViewById(R.id.man_button);
        OrangeButton incomeBtn6 = (OrangeButton) view.findViewById(R.id.twelve_button);
        // Both rows start from an unchecked button before any listener is attached; the saved
        // selection is applied afterwards from FamilyData.
        FamilyData.setButtonChecked(manBtn, false);
        FamilyData.setButtonChecked(incomeBtn6, false);

        // Every child of the gender row is cast to OrangeButton, so that row may contain only
        // OrangeButtons, or this loop throws.
        ViewGroup sexGroup = (ViewGroup) manBtn.getParent();
        for (int i = 0; i < sexGroup.getChildCount(); i++) {
            OrangeButton btn = (OrangeButton) sexGroup.getChildAt(i);
            btn.setOnCheckButtonStateListener(new OrangeButton.OnCheckButtonStateListener() {
                @Override
                public void onCheckButtonState(boolean isMan, boolean genderChecked, boolean incomeChecked) {
                    if (isMan) {
                        FamilyCompleteInformtionFragment.this.isMan = true;
                        headIcon.setBackgroundResource(R.drawable.man_selected);
                    } else {
                        FamilyCompleteInformtionFragment.this.isMan = false;
                        headIcon.setBackgroundResource(R.drawable.woman_selected);
                    }
                    if (genderChecked && incomeChecked) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            });
        }

        // income
        ViewGroup incomeGroup = (ViewGroup) incomeBtn6.getParent();
        for (int i = 0; i < incomeGroup.getChildCount(); i++) {
            OrangeButton btn = (OrangeButton) incomeGroup.getChildAt(i);
            // Income buttons ignore the gender value and only refresh the next button from the two
            // checked flags.
            btn.setOnCheckButtonStateListener(new OrangeButton.OnCheckButtonStateListener() {
                @Override
                public void onCheckButtonState(boolean isMan, boolean genderChecked, boolean incomeChecked) {
                    if (genderChecked && incomeChecked) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            });
        }

        // A stored "M" or "F", in either case, restores the avatar and isMan. Any other value,
        // including null, leaves the layout's default background and isMan false.
        String sex = FamilyData.getStringValue("self_gender");
        if ("M".equalsIgnoreCase(sex)) {
            isMan = true;
            headIcon.setBackgroundResource(R.drawable.man_selected);
        } else if ("F".equalsIgnoreCase(sex)) {
            isMan = false;
            headIcon.setBackgroundResource(R.drawable.woman_selected);
        }

        // The gender's checked flag is read under the same "self_gender" key as its string value.
        // For example, gender true and income false keeps next disabled until an income button
        // reports checked.
        boolean genderChecked = FamilyData.getBoolean("self_gender");
        boolean incomeChecked = FamilyData.getBoolean("income");
        if (genderChecked && incomeChecked) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectFamilyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar(false);
    }
}
