/*
 * Shows a family member's height, gender and age and lets the user change height or age through
 * one of two wheel pickers, sending the picks to the server on exit. initData asks WeightScaleApi
 * for the family list and adopts its first member, while also building the wheel item arrays. The
 * editMode field picks which of three layouts is visible, and it is shared by the click handler,
 * the back handling and the title. Save buttons copy the wheel's current item into selectedHeight
 * or selectedAge, and these then take precedence over the member's own values on screen. Leaving
 * from the info view calls updateMember with those picks and finishes the activity.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import java.util.HashMap;
import java.util.List;

public class WsPersonalInfoActivity extends ActivityBase implements View.OnClickListener {
    public static final String ACTION_URI = "zaapp://ws.personal.info";

    @BindView(R.id.layout_content)
    View layout_content;//默认显示布局

    @BindView(R.id.layout_height_item)
    View layout_height_item;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.layout_age_item)
    View layout_age_item;
    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.layout_set_height)
    View layout_set_height;//设置身高布局
    @BindView(R.id.height_wheel_view)
    WheelView height_wheel_view;
    @BindView(R.id.tv_save_height)
    TextView tv_save_height;

    @BindView(R.id.layout_set_age)
    View layout_set_age;//设置年龄布局
    @BindView(R.id.age_wheel_view)
    WheelView age_wheel_view;
    @BindView(R.id.tv_save_age)
    TextView tv_save_age;

    /**
     * 0 shows the info layout, 1 the height wheel and 2 the age wheel; updateTitle and
     * updateLayoutVisibility read it after each change.
     */
    int editMode = 0;//默认展示信息
    int maxAge = 100;
    int minAge = 1;
    /**
     * 100 - 1 + 1 = 100 items, from "1岁" to "100岁", so a wheel value from 0 to 99 indexes ageItems
     * directly.
     */
    int ageCount = maxAge - minAge + 1;
    String[] ageItems = new String[ageCount];

    int maxHeight = 220;
    int minHeight = 140;
    /**
     * 220 - 140 + 1 = 81 items, from "140cm" to "220cm".
     */
    int heightCount = maxHeight - minHeight + 1;
    String[] heightItems = new String[heightCount];

    SingleFamilyMemberInfo selectedMember;
    /**
     * Both hold a whole wheel item with its unit suffix, such as "171cm", and stay null until a
     * save button is pressed.
     */
    String selectedHeight;
    String selectedAge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ws_personal_info;
    }

    protected WeightScaleApi createWeightScalePresenter() {
        return new WeightScaleApi();
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadFamilyInfo and submitPersonalInfo cast presenter to WeightScaleApi, which holds
        // because the presenter comes from createWeightScalePresenter.
        return createWeightScalePresenter();
    }

    void updateTitle() {
        if (editMode == 0) {
            setTitle("个人信息");
        } else {
            setTitle("填写基本信息");
        }
    }

    void updateLayoutVisibility() {
        // Each editMode of 0, 1 or 2 leaves exactly one of the three layouts visible.
        layout_content.setVisibility(editMode == 0 ? View.VISIBLE : View.GONE);
        layout_set_height.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        layout_set_age.setVisibility(editMode == 2 ? View.VISIBLE : View.GONE);
    }

    void setupClickListeners() {
        // The first nav child gets the back handling only when the nav area has more than one
        // child, so it leaves edit mode or submits and closes just like the system back key.
        if (getTitlebar().navArea.getChildCount() > 1) {
            getTitlebar().navArea.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleBack();
                }
            });
        }
        layout_height_item.setOnClickListener(this);
        layout_age_item.setOnClickListener(this);
        tv_save_age.setOnClickListener(this);
        tv_save_height.setOnClickListener(this);
    }

    void showSelectedValues(){

        // A value saved from a wheel wins over the loaded member's; the member's height and age
        // are bare numbers and get their unit added here.
        if (!StringUtils.isBlank(selectedHeight)) {
            tv_height.setText(selectedHeight);
        } else if (selectedMember != null) {
            tv_height.setText(selectedMember.height + "cm");
        }

        if (!StringUtils.isBlank(selectedAge)) {
            tv_age.setText(selectedAge);
        } else if (selectedMember != null) {
            tv_age.setText(selectedMember.age + "岁");
        }

        if (selectedMember != null) {
            // "M" shows 男, and any other gender value, null included, shows 女.
            tv_gender.setText("M".equals(selectedMember.gender) ? "男" : "女");
        }
    }

    void loadFamilyInfo() {
        ((WeightScaleApi) presenter).getMyFamily(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                hideLoading();
                if (data != null) {
                    MyFamilyResponse familyResponse = (MyFamilyResponse) data;
                    List<SingleFamilyMemberInfo> members = familyResponse.obj.userContactsList;
                    // Only the first member of the list is used; an empty or null list leaves the
                    // screen as it was.
                    if (members != null && members.size() > 0) {
                        selectedMember = members.get(0);
                        showSelectedValues();
                    }
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseString) {
                hideLoading();
            }
        });
    }

    void submitPersonalInfo(){
        if(selectedMember!=null){
            HashMap<String,Object> params = new HashMap<>();
            // Only picked fields are sent, with the unit stripped: "26岁" becomes "26" and "171cm"
            // becomes "171"; with no picks the map goes out empty alongside the member.
            if(!StringUtils.isBlank(selectedAge)){
                params.put("age",selectedAge.replace("岁",""));
            }

            if(!StringUtils.isBlank(selectedHeight)){
                params.put("height",selectedHeight.replace("cm",""));
            }
            ((WeightScaleApi) presenter).updateMember(0, params, selectedMember, new DataCallback() {
                @Override
                public void onDataBack(int requestId, Object data) {

                }

                @Override
                public void onNoData(int requestId, ResponseBase responseString) {

                }
            });
        }
    }

    void handleBack() {
        // Back from a wheel layout returns to the info view without storing the wheel's value,
        // which only the save buttons do.
        if (editMode != 0) {
            editMode = 0;
            updateTitle();
            updateLayoutVisibility();
        } else {
            // The request is started before finish and its callbacks take no action, so the
            // activity does not wait for the result.
            submitPersonalInfo();
            finish();
        }
    }

    @Override
    protected void initView() {
        updateTitle();
        showSelectedValues();
        updateLayoutVisibility();
        setupClickListeners();
    }

    @Override
    protected void initData() {
        loadFamilyInfo();
        for (int i = 0; i < ageCount; i++) {
            ageItems[i] = minAge + i + "岁";
        }
        age_wheel_view.setWrapSelectorWheel(false);
        age_wheel_view.setItems(ageItems);
        // Because the save handler uses the wheel value as an ageItems index, 100 - 75 = 25 starts
        // the wheel at "26岁".
        age_wheel_view.setValue(ageCount - 75);

        for (int i = 0; i < heightCount; i++) {
            heightItems[i] = minHeight + i + "cm";
        }
        height_wheel_view.setWrapSelectorWheel(false);
        height_wheel_view.setItems(heightItems);
        // 81 - 50 = 31 starts the height wheel at heightItems[31], "171cm".
        height_wheel_view.setValue(heightCount - 50);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_height_item:
                editMode = 1;
                break;
            case R.id.layout_age_item:
                editMode = 2;
                break;
            case R.id.tv_save_height:
                selectedHeight = heightItems[height_wheel_view.getValue()];
                editMode = 0;
                break;
            case R.id.tv_save_age:
                selectedAge = ageItems[age_wheel_view.getValue()];
                editMode = 0;
                break;
        }
        // Title and layouts are refreshed after every handled click, since each case changes
        // editMode; the texts are redrawn only after a save, the only cases that change a selected
        // value.
        updateTitle();
        updateLayoutVisibility();
        if (view.getId() == R.id.tv_save_age || view.getId() == R.id.tv_save_height) {
            showSelectedValues();
        }
    }
}
