/*
 * Builds the views for one material group. setData inflates a group block with a title and
 * optional extra text, then adds a MaterialItemLayout for each material with dividers between
 * them. Items whose fieldType is "5" get a listener: when an option is expanded, it appends a
 * sub-block of that option's title, extra text and its own item layouts under that item. Items of
 * fieldType "7" are handed the group block itself. The listener captures each item layout through
 * a final local, so expansions land in the item that fired them.
 */
package com.minofen.insurance.ui.view.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;

public class MaterialGroupLayout extends LinearLayout {
    public MaterialGroupLayout(Context context) {
        super(context);
        init();
    }

    public MaterialGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void setData(CommonClaimApplyInfo.GroupList data) {
        // A group whose material list is null is skipped entirely, so no title or empty block is
        // added.
        if(data == null || (data != null && data.materialList == null))
            return;

        LinearLayout lyGroup = (LinearLayout) inflate(getContext(), R.layout.material_group_layout, null);
        addView(lyGroup, MaterialApplyHelper.createLayoutParams());

        TextView groupTitle = (TextView) lyGroup.findViewById(R.id.material_title);
        groupTitle.setText(data.groupName);

        EditText groupType = (EditText) lyGroup.findViewById(R.id.multi_line_text);
        // Null or empty extra text hides the field instead of leaving a blank box.
        if(!TextUtils.isEmpty(data.extraInfo)) {
            groupType.setText(data.extraInfo);
        } else {
            groupType.setVisibility(GONE);
        }
        int size = data.materialList.size();
        // Null entries still get an item layout and setData(null); they only skip both fieldType
        // branches.
        CommonClaimApplyInfo.MaterialList materialItem = null;
        for(int i = 0; i < size; ++i) {
            materialItem = data.materialList.get(i);
            final MaterialItemLayout itemLayout = new MaterialItemLayout(getContext());
            if(materialItem != null && "5".equals(materialItem.fieldType)) {
                itemLayout.setExpandListener(new MaterialItemLayout.OnOptionExpanded() {
                    @Override
                    public void onOptionExpanded(CommonClaimApplyInfo.MaterialList.OptionList itemSelected) {
                        // An option without its own material list adds nothing; otherwise each
                        // expansion appends another block after the item's existing children.
                        if(itemSelected == null || itemSelected.optionMaterialList == null) return;
                        LinearLayout optionLayout = (LinearLayout) View.inflate(getContext(), R.layout.option_expand_layout, null);
                        itemLayout.addView(optionLayout, MaterialApplyHelper.createLayoutParams());

                        TextView expandTitle = (TextView) optionLayout.findViewById(R.id.material_title);
                        expandTitle.setText(itemSelected.optionShow);

                        EditText expandType = (EditText) optionLayout.findViewById(R.id.multi_line_text);
                        if(!TextUtils.isEmpty(itemSelected.extraInfo)) {
                            expandType.setText(itemSelected.extraInfo);
                        } else {
                            expandType.setVisibility(GONE);
                        }

                        MaterialItemLayout materialItemItem = null;
                        // This loop variable shadows the outer materialItem. Nested items get
                        // plain layouts with no listener or group block, so neither fieldType
                        // branch applies to them.
                        for(CommonClaimApplyInfo.MaterialList materialItem : itemSelected.optionMaterialList) {
                            materialItemItem = new MaterialItemLayout(getContext());
                            materialItemItem.setData(materialItem);
                            itemLayout.addView(materialItemItem, MaterialApplyHelper.createLayoutParams());
                        }
                    }
                });
            } else if(materialItem != null && "7".equals(materialItem.fieldType)) {
                // Gives this item a reference to the group block it is about to be added to.
                itemLayout.setGroupLayout(lyGroup);
            }
            itemLayout.setData(materialItem);
            lyGroup.addView(itemLayout, MaterialApplyHelper.createLayoutParams());

            //divider
            if(i != data.materialList.size() - 1) {
                View divider = inflate(getContext(), R.layout.narrow_divider, null);
                lyGroup.addView(divider, MaterialApplyHelper.createLayoutParams());
            }
        }
    }
}
