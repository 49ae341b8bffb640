/*
 * Lets the user pick which family members to insure, enter their ages and continue to the label
 * step. Members, selections and ages all live in static FamilyData state: the main list is built
 * on FamilyData.getFamilyMembers, and a bottom dialog adds entries from
 * FamilyData.getAddableMembers, after which the list refreshes and the add row hides once nothing
 * is left to add. The confirm button runs age checks in order, then counts selected members over
 * 60 to choose between a senior warning, a trimming tip and going straight to FamilyLabelActivity.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyLabelActivity;
import com.minofen.insurance.family.adapter.FamilyAdapter;
import com.minofen.insurance.family.adapter.FamilySelectAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import com.minofen.policy.family.data.FamilyData;

import java.util.ArrayList;

public class SelectFamilyFragment extends FragmentBaseAll {

    public static final String KEY_MY_SELF_GENDER = "MY_SELF_GENDER";
    private FamilyAdapter familyAdapter;
    private FamilySelectAdapter bottomAdapter;
    private LinearLayout addFamilyLayout;
    private MyDropDialog bottomDialog;
    private RecyclerView familyList;
    private Button confirmButton;
    private ArrayList<String> selectedNames;
    private boolean isMale;
    private View rootView;
    ZAConfirmDialog confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_family, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showActionBar(false);
        // "M" makes isMale true; "F" or any other value, including null, leaves it false because
        // the field starts false, and that value is still written through FamilyData.setSelfMale.
        String gender = FamilyData.getValue("self_gender");
        if ("M".equalsIgnoreCase(gender)) {
            isMale = true;
        } else if ("F".equalsIgnoreCase(gender)) {
            isMale = false;
        }
        //设置一下我的性别
        FamilyData.setSelfMale(isMale);
        // selectedNames must be set before initViews, which builds FamilyAdapter on it.
        selectedNames = FamilyData.getFamilyMembers();
        initViews(rootView);
        // The add row shows only while FamilyData still has addable members; addSelectedFamily
        // repeats this check after each addition.
        if (FamilyData.getAddableMembers() == null || FamilyData.getAddableMembers().size() == 0) {
            addFamilyLayout.setVisibility(View.GONE);
        } else {
            addFamilyLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initViews(View view) {

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // With FOCUS_BEFORE_DESCENDANTS and touch-mode focus, the scroll view can hold focus
        // itself; the listener requests it on every touch and returns false, so the touch is not
        // consumed and scrolling still works.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        view.findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        familyList = (RecyclerView) view.findViewById(R.id.family_list);

        // The member list does not scroll on its own and, being unfocusable, does not take focus
        // from the scroll view.
        familyList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        familyList.setFocusable(false);
        familyList.setFocusableInTouchMode(false);

        familyAdapter = new FamilyAdapter(getContext(), selectedNames);
        familyList.setAdapter(familyAdapter);
        addFamilyLayout = (LinearLayout) view.findViewById(R.id.add_family_layout);
        addFamilyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        confirmButton = (Button) view.findViewById(R.id.btn_ok);
        // The false set first is replaced at once: the starting state follows whether
        // FamilyData.getSelectedMembers has any entry, and the count callback keeps it in step
        // afterwards.
        confirmButton.setEnabled(false);

        if(FamilyData.getSelectedMembers() == null || FamilyData.getSelectedMembers().size() == 0){
            confirmButton.setEnabled(false);
        }else{
            confirmButton.setEnabled(true);
        }
        //Set the listener which will be listen the count of selected family members
        familyAdapter.setFamilyNumberListener(new FamilyAdapter.OnGetFamilyNumberListener() {
            @Override
            public void onGetFamilyNumber(int selectNumber, boolean hasFocus, EditText editText) {
                if (selectNumber > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将确定键设置为可以触屏的，顺便取消掉edittext的焦点，用于通知键盘收起
                confirmButton.setFocusableInTouchMode(true);
                confirmButton.requestFocus();
                //按下确定键的时候，先比较edittext有的有没有数字输入
                String name = FamilyData.getMemberWithoutAge();

                if (!TextUtils.isEmpty(name)) {
                    showResultInfo("请输入" + name + "的年龄");
                }
                //我的年龄小于18岁
                else if (FamilyData.ages.containsKey("self_") && FamilyData.ages.get("self_") < 18) {
                    showResultInfo("我的年龄须大于等于18岁");
                }
                //配偶的年龄小于18岁
                else if (FamilyData.ages.containsKey("mate_") && FamilyData.ages.get("mate_") < 18) {
                    // The spouse message depends on the user's own gender: "M" names the wife, "F"
                    // the husband, and any other value shows no message.
                    String gender = FamilyData.getValue("self_gender");
                    if ("M".equalsIgnoreCase(gender)) { //在前面已经判断男女
                        showResultInfo("妻子的年龄须大于等于18岁");
                    } else if ("F".equalsIgnoreCase(gender)) {
                        showResultInfo("丈夫的年龄须大于等于18岁");
                    }
                }
                //父亲的年龄小于18岁
                else if (FamilyData.ages.containsKey("father_0_") && FamilyData.ages.get("father_0_") < 18) {
                    showResultInfo("父亲的年龄须大于等于18岁");
                    //母亲的年龄小于18岁
                } else if (FamilyData.ages.containsKey("mother_0_") && FamilyData.ages.get("mother_0_") < 18) {
                    showResultInfo("母亲的年龄须大于等于18岁");
                } else {
                    // age counts selected members over 60, so a member aged exactly 60 does not
                    // count; each selected member needs an entry in ages under its getAgeKey key,
                    // since the value is unboxed.
                    int age = 0;
                    for (int i = 0; i < FamilyData.getSelectedMembers().size(); i++) {
                        String type = FamilyData.getAgeKey((String) FamilyData.getSelectedMembers().get(i));
                        if (FamilyData.ages.get(type) > 60) {
                            age++;
                        }
                    }
                    //如果都是老人
                    if (age == FamilyData.getSelectedMembers().size()) {
                        showSeniorWarning();
                    }
                    //如果不全是老人
                    else if (age > 0 && age < FamilyData.getSelectedMembers().size()) {
                        showAgeOptimizeTip();
                    }
                    //没有老人
                    else if (age == 0) {
                        startActivity(new Intent(getActivity(), FamilyLabelActivity.class));
                    }
                }
            }
        });
    }

    /**
     * A new dialog and FamilySelectAdapter are built on each open; the dialog is as wide as the
     * screen in pixels and shows addable members in three columns.
     */
    private void showBottomDialog() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        bottomDialog = new MyDropDialog(getActivity(), R.layout.select_family_bottom_layout, width);
        View dialogContentView = bottomDialog.getContentView();
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        dialogContentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        dialogContentView.findViewById(R.id.btn_add_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members are added only through this button, before the dismiss; the close button
                // adds nothing.
                addSelectedFamily();
                bottomDialog.dismiss();
            }
        });
        RecyclerView bottomList = (RecyclerView) dialogContentView.findViewById(R.id.bottom_fmaily_list);
        bottomList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        bottomAdapter = new FamilySelectAdapter(getContext(), FamilyData.getAddableMembers());

        bottomList.setAdapter(bottomAdapter);
    }

    private void addSelectedFamily() {
        // If either adapter is still null, nothing is added, but the add row's visibility is still
        // recomputed.
        if (bottomAdapter != null && familyAdapter != null) {
            ArrayList<String> chooseFamilys = bottomAdapter.getCheckedMembers();
            if (chooseFamilys != null) {
                for(int i=0; i<chooseFamilys.size(); i++){
                    FamilyData.addFamilyMember(chooseFamilys.get(i));
                }
            }
            familyAdapter.refresh();
        }
        if(FamilyData.getAddableMembers() == null || FamilyData.getAddableMembers().size() == 0){
            addFamilyLayout.setVisibility(View.GONE);
        }else{
            addFamilyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 因为所有家人都超过60岁 所以明确告诉你要选择意外伤害保险
     */
    void showSeniorWarning() {
        // Confirm opens ProductCenterActivityV2 with the extra selectItem set to "selectFamily";
        // cancel only dismisses and leaves the user here.
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getContext(), "", "60岁以上人群为意外高发人群，优护建议你选择意外伤害保险为你投保的首选", "取消", "立即投保");
        dialog.setCancelTextWithColor("立即投保", getResources().getColor(R.color.baodan_service));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                //跳转到产品中心，并选择需要显示意外伤害保险
                Intent intent = new Intent(getActivity(), ProductCenterActivityV2.class);
                intent.putExtra("selectItem", "selectFamily");
                startActivity(intent);
                dialog.dismiss();
            }
            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 部分家人超过60岁时提示，并将超过60岁的家人从投保家人中移除
     */
    void showAgeOptimizeTip() {
        // One dialog is kept in confirmDialog and reused; its cancel button is hidden and its
        // listener is replaced on each call, and doCancel does nothing.
        if (confirmDialog == null) {
            confirmDialog = new ZAConfirmDialog(getContext());
        }
        confirmDialog.setCancelButtonVisible(false);
        confirmDialog.setContentStyled("亲，优护建议您给60岁以上的家人投保意外险喔，根据投保规则，已帮您优化选择投保的家人。", 15.0F, 1);
        confirmDialog.setCancelTextWithColor("我知道了", getResources().getColor(R.color.baodan_service));
        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The loop counts down so that, if a removal shrinks the list getSelectedMembers
                // returns, indices still to be visited stay valid. Each member over 60 is mapped
                // from its age key back to a member and removed, and then the label screen opens
                // with the rest.
                for (int i = FamilyData.getSelectedMembers().size() - 1; i >= 0; i--) {
                    String type = FamilyData.getAgeKey((String) FamilyData.getSelectedMembers().get(i));
                    if (FamilyData.ages.get(type) > 60) {
                        FamilyData.removeSelectedMember(FamilyData.getMemberByAgeKey(type));
                    }
                }
                startActivity(new Intent(getActivity(), FamilyLabelActivity.class));
                confirmDialog.dismiss();
            }
            @Override
            public void doCancel() {
            }
        });
        confirmDialog.show();
    }
}
