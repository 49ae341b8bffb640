/*
 * Renders one material group. setData inflates a titled section, shows the group's extra text if
 * any, and adds a MaterialItemLayout for each material with dividers between them. Items of
 * fieldType "5" expand with option-specific materials when an option is selected, and types "7"
 * and "10" get a reference to the section. Type "10" items are also wired to the shared
 * ClaimApplyFormHelper.accountCheckBox, which toggles their sub item.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.GroupList;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;

public class MaterialGroupLayout extends LinearLayout {

    public MaterialGroupLayout(Context context) {
        super(context);
        initView();
    }

    public MaterialGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    public void setData(GroupList group) {
        // A null group, or a group without a material list, adds nothing. An empty list still adds
        // the section with its title and text.
        if (group == null || group != null && group.materialList == null) {
            return;
        }
        LinearLayout groupItem;
        groupItem = (LinearLayout) inflate(getContext(), R.layout.material_group_layout, null);
        addView(groupItem, ClaimApplyFormHelper.getLayoutParams());
        TextView materialTitle = groupItem.findViewById(R.id.material_title);
        materialTitle.setText(group.groupName);
        // Only isShow equal to "1" keeps the section visible; its items are still built when it is
        // hidden.
        if (!"1".equals(group.isShow)) {
            groupItem.setVisibility(GONE);
        }
        EditText materialText = groupItem.findViewById(R.id.multi_line_text);
        if (TextUtils.isEmpty(group.extraInfo)) {
            materialText.setVisibility(GONE);
        } else {
            materialText.setText(group.extraInfo);
        }

        for (int i = 0; i < group.materialList.size(); i++) {
            final MaterialList materialList = group.materialList.get(i);
            // Declared final so the listeners below can add expansions to this item and toggle its
            // sub item.
            final MaterialItemLayout itemView = new MaterialItemLayout(getContext());

            if (materialList != null && "5".equals(materialList.fieldType)) {
                itemView.setExpandListener(new MaterialItemLayout.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(OptionList option) {
                        // Each selection appends a new expansion block to itemView; earlier
                        // expansions are not removed here.
                        if (option == null || (option != null && option.optionMaterialList == null)) {
                            return;
                        }
                        LinearLayout expandLayout;
                        expandLayout = (LinearLayout) inflate(getContext(), R.layout.option_expand_layout, null);
                        itemView.addView(expandLayout, ClaimApplyFormHelper.getLayoutParams());
                        // These lookups search only the newly inflated expansion.
                        TextView innerTitle = expandLayout.findViewById(R.id.material_title);
                        innerTitle.setText(option.optionShow);
                        EditText materialText = expandLayout.findViewById(R.id.multi_line_text);
                        if (TextUtils.isEmpty(option.extraInfo)) {
                            materialText.setVisibility(GONE);
                        } else {
                            materialText.setText(option.extraInfo);
                        }

                        // Expansion materials are added directly into itemView after the expansion
                        // header, not inside the header's own layout.
                        for (MaterialList expandMaterial : option.optionMaterialList) {
                            MaterialItemLayout expandView = new MaterialItemLayout(getContext());
                            expandView.setData(expandMaterial);
                            itemView.addView(expandView, ClaimApplyFormHelper.getLayoutParams());
                        }
                    }
                });
            } else if (materialList != null && "7".equals(materialList.fieldType)) {
                itemView.setGroupLayout(groupItem);
            } else if (materialList != null && "10".equals(materialList.fieldType)) {
                itemView.setGroupLayout(groupItem);
            }

            // A null entry is still passed to setData and added; only the type checks above guard
            // against null.
            itemView.setData(materialList);
            groupItem.addView(itemView, ClaimApplyFormHelper.getLayoutParams());
            // Dividers go between items, never after the last one, and only when the item's isShow
            // is "1". With three visible items, two dividers are added.
            if (i != group.materialList.size() - 1) {
                // add line divider
                if (materialList != null && "1".equals(materialList.isShow)) {
                    View line = inflate(getContext(), R.layout.line_divider_with_padding, null);
                    groupItem.addView(line, ClaimApplyFormHelper.getLayoutParams());
                }
            }

            // accountCheckBox is one static view shared by all groups, and setting its listener
            // replaces any earlier one. As a result, only the last type "10" item built responds
            // to it.
            if (materialList != null && "10".equals(materialList.fieldType)) {
                ClaimApplyFormHelper.accountCheckBox
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean show) {
                                if (show) {
                                    itemView.showSubItem(materialList);
                                } else {
                                    itemView.removeSubItem();
                                }
                            }
                        });

                // The listener is set before this check, so checking an unchecked box here calls
                // showSubItem at once. This happens when a payee name and a non-empty checkValue
                // differ.
                if (materialList.payeeInfo != null && materialList.payeeInfo.payeeName != null
                        && !TextUtils.isEmpty(materialList.checkValue)
                        && !materialList.payeeInfo.payeeName.equals(materialList.checkValue)) {
                    ClaimApplyFormHelper.accountCheckBox.setChecked(true);
                }
            }
        }
    }
}
