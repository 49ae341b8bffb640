/*
 * Runs the screen where the user picks family members, gives each an age and moves on to the next
 * step. Member lists, ages, selections and counters all live in static FamilyData, and the family
 * list adapter, the bottom add dialog and the age picker read and write them there. A bottom
 * dialog adds members, and an age field opens a wheel picker that writes the chosen age back to
 * FamilyData. The confirm button checks the selection in a fixed order and then either opens a
 * notice dialog or routes onward.
 */
package com.minofen.policy.family.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.family.adapter.BottomAddFamilyAdapter;
import com.minofen.policy.family.adapter.FamilyAdapter;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.view.MemberAttachInfoBox;
import com.minofen.policy.family.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * Has no presenter, and its network callbacks are empty, so everything it shows comes from
 * FamilyData rather than from a request.
 */
public class SelectFamilyActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.member.select";

    /**
     * Set from the stored gender in initViews; if that value is neither M nor F, the field keeps
     * its default false, and that false is still passed to FamilyData.setSelfMale.
     */
    private boolean          selfIsMale;
    private ArrayList<String> familyNames;

    private RecyclerView familyList;
    private FamilyAdapter familyAdapter;

    private LinearLayout addFamilyLayout;

    private Button         btnOk;
    private BottomAddFamilyAdapter bottomAddAdapter;

    /**
     * Builds a fresh dialog on each call, sized from the current display width, and wires its
     * close and add buttons before filling its two-column grid of addable members.
     */
    private void showAddFamilyDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        View view = getLayoutInflater().inflate(R.layout.select_family_bottom_layout, null, false);
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, a transparent window background and a width equal to the screen's pixel
        // width together make the dialog a full-width sheet anchored to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);

        dialog.show();

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_add_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members are merged before dismissal, so the merge reads the selections made in
                // the sheet that is still open.
                refreshAddFamilyLayout();
                dialog.dismiss();
            }
        });

        RecyclerView bottomFamilyList = (RecyclerView) view.findViewById(R.id.bottom_fmaily_list);
        int columns = 2;
        bottomFamilyList.setLayoutManager(new GridLayoutManager(this, columns));
        // Replaces the field on every open, so refreshAddFamilyLayout always reads the checkboxes
        // of the most recently shown sheet.
        bottomAddAdapter = new BottomAddFamilyAdapter(this);
        bottomFamilyList.setAdapter(bottomAddAdapter);
    }

    /**
     * Copies every item checked in the bottom sheet into FamilyData and redraws the family list,
     * then shows or hides the add entry based on the member count. Nothing is merged if either
     * adapter has not been created yet.
     */
    private void refreshAddFamilyLayout() {

        if (null != bottomAddAdapter && null != familyAdapter) {
            ArrayList<String> selectedItems = bottomAddAdapter.getSelectedItems();
            if (null != selectedItems) {
                for (int i = 0; i < selectedItems.size(); i++)
                    FamilyData.addMember(selectedItems.get(i));
                familyAdapter.notifyDataSetChanged();
            }
        }

        // Exactly ten members hides the add entry; any other count, including a null list, shows
        // it.
        if (FamilyData.getMembers() != null && FamilyData.getMembers().size() == 10) {
            addFamilyLayout.setVisibility(View.GONE);
        } else {
            addFamilyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds parallel value and label lists for the age group of key, then opens the picker at an
     * index taken from the stored age when it falls in range. An age group other than 1 to 4 opens
     * no picker.
     */
    protected void showAgePicker(final EditText editText, final String key) {
        int memberLevel = FamilyData.getAgeGroup(key);
        ArrayList<Integer> list;
        ArrayList<String> labels;
        Integer o = FamilyData.ages.get(key);
        switch (memberLevel) {
        case 1:
        case 2:
            list = new ArrayList<>(43);
            labels = new ArrayList<>(43);
            for (int i = 18; i <= 60; i++) {
                list.add(i);
                labels.add(i + "岁");
            }
            // Index 12 into ages 18 to 60 is age 30; a stored age of 45 instead gives index 45 -
            // 18 = 27.
            int defVal = 12;
            if (o != null && o >= 18 && o <= 60)
                defVal = o - 18;
            showPicker(editText, key, list, labels, defVal);

            break;
        case 3:
            list = new ArrayList<>(61);
            labels = new ArrayList<>(61);
            for (int i = 0; i <= 60; i++) {
                list.add(i);
                // Values run 0 to 60 here, so index equals age and needs no offset, but value 0
                // carries a thirty-day label instead of an age in years.
                labels.add(i == 0 ? "30天" : i + "岁");
            }
            // Default index 10 is age 10; a stored age of 5 starts the wheel at index 5.
            defVal = 10;
            if (o != null && o >= 0 && o <= 60)
                defVal = o;
            showPicker(editText, key, list, labels, defVal);
            break;
        case 4:
            list = new ArrayList<>(43);
            labels = new ArrayList<>(43);
            for (int i = 18; i <= 60; i++) {
                list.add(i);
                labels.add(i + "岁");
            }

            // Same range as groups 1 and 2, but the default index 32 lands on age 18 + 32 = 50.
            defVal = 32;
            if (o != null && o >= 18 && o <= 60)
                defVal = o - 18;

            showPicker(editText, key, list, labels, defVal);
            break;
        }
    }

    /**
     * Opens a single-column wheel over labels, starting at defVal, which must be a valid index
     * into labels. On confirm, the chosen index is read from both lists: the label goes into the
     * field, and the numeric age is stored and broadcast for key.
     */
    protected void showPicker(final EditText editText, final String key, final ArrayList<Integer> list, ArrayList<String> labels, int defVal) {
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // labels and list are built in step, so the same index gives the shown text and
                // its matching age.
                editText.setText("" + labels.get(options1));
                int age = list.get(options1);
                FamilyData.setAge(key, age);
                FamilyData.notifyAgeChanged(key, age);
            }
        }).setTitleText("")//标题
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentTextSize(20)//设置选项的文字大小
                .setDividerColor(0xffcccccc)
                .setSelectedIndex(defVal)
                .setWheelBackgroundColor(0xffffffff)//设置center背景色
                .setTopBackgroundColor(0xffffffff)
                .setCancelColor(Color.parseColor("#707070")).setSubmitColor(Color.parseColor("#707070")).setItemTextColor(Color.BLACK)//设置选中项的颜色
                .setCyclic(false).setMaskColor(0x66000000)//设置外部遮罩颜色
                .build();
        pvOptions.setPicker(labels);
        pvOptions.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_family;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Runs before the adapter is built, so FamilyAdapter is created after the self gender has
        // been pushed into FamilyData.
        String myGender = FamilyData.getStringValue("self_gender");
        if ("M".equalsIgnoreCase(myGender)) {
            selfIsMale = true;
        } else if ("F".equalsIgnoreCase(myGender)) {
            selfIsMale = false;
        }
        FamilyData.setSelfMale(selfIsMale);
        familyNames = FamilyData.getMembers();

        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        familyList = (RecyclerView) findViewById(R.id.family_list);
        // The list itself never scrolls vertically; its rows are laid out at full height inside
        // the page.
        familyList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        familyAdapter = new FamilyAdapter(this, familyNames);

        addFamilyLayout = findViewById(R.id.add_family_layout);
        addFamilyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFamilyDialog();
            }
        });

        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setEnabled(false);
        // The initial enabled state comes from selections already held in FamilyData. After that,
        // the adapter's check callback keeps it in step with the checked count.
        if (FamilyData.getSelectedMembers() != null && FamilyData.getSelectedMembers().size() != 0) {
            btnOk.setEnabled(true);
        } else {
            btnOk.setEnabled(false);
        }
        familyAdapter.setCheckListener(new FamilyAdapter.OnFamilyCheckListener() {
            @Override
            public void onCheckChanged(int checkedCount, boolean isChecking, EditText editText) {
                btnOk.setEnabled(checkedCount > 0);
            }
        });

        familyAdapter.setOnAgeEditListener(new MemberAttachInfoBox.OnAgeEditListener() {
            @Override
            public void onAgeEdit(EditText editText, String key) {
                showAgePicker(editText, key);
            }
        });

        familyList.setAdapter(familyAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and the first failure shows a toast and stops.
                // Missing ages come first, then the minimum age of 18 for self, mate, father and
                // mother, and only then the over-60 count.
                String tips = FamilyData.getMemberWithoutAge();
                if (!TextUtils.isEmpty(tips)) {
                    ToastUtils.showToastWithFallback("请选择" + tips + "的年龄");
                    return;
                }

                if (FamilyData.selectedKeys.contains(FamilyData.toSelectedKey("self_")) && FamilyData.ages.get("self_") < 18) {
                    ToastUtils.showToastWithFallback("我的年龄须大于等于18岁");
                    return;
                }
                // The mate's toast names wife or husband from the stored self gender; with any
                // other gender value the click ends without a toast.
                if (FamilyData.selectedKeys.contains(FamilyData.toSelectedKey("mate_")) && FamilyData.ages.get("mate_") < 18) {
                    String gender = FamilyData.getStringValue("self_gender");
                    if ("M".equalsIgnoreCase(gender)) {
                        ToastUtils.showToastWithFallback("妻子的年龄须大于等于18岁");
                        return;
                    } else if ("F".equalsIgnoreCase(gender)) {
                        ToastUtils.showToastWithFallback("丈夫的年龄须大于等于18岁");
                        return;
                    } else
                        return;
                }
                if (FamilyData.selectedKeys.contains(FamilyData.toSelectedKey("father_0_")) && FamilyData.ages.get("father_0_") < 18) {
                    ToastUtils.showToastWithFallback("父亲的年龄须大于等于18岁");
                    return;
                }

                if (FamilyData.selectedKeys.contains(FamilyData.toSelectedKey("mother_0_")) && FamilyData.ages.get("mother_0_") < 18) {
                    ToastUtils.showToastWithFallback("母亲的年龄须大于等于18岁");
                    return;
                }

                // 统计已选家人中60岁以上的人数
                int total2 = 0;
                // Counts selected members whose stored age is above 60; exactly 60 is not counted.
                for (int i = 0; i < FamilyData.getSelectedMembers().size(); i++) {
                    String key = FamilyData.getAgeKey(FamilyData.getSelectedMembers().get(i));
                    Integer age = FamilyData.ages.get(key);
                    if (age > 60) {
                        total2++;
                    }
                }

                // With 3 members selected and 3 over 60, the all-over-age notice opens; with 1 of
                // 3, the optimize dialog opens; with 0 over 60, the next screen opens. Equality is
                // tested first, so an empty selection also takes the first branch.
                if (total2 == FamilyData.getSelectedMembers().size()) {
                    showOverAgeDialog();
                } else if (total2 > 0 && total2 < FamilyData.getSelectedMembers().size()) {
                    showOptimizeDialog();
                } else if (total2 == 0) {
                    UrlRouter router = new UrlRouter();
                    router.open(context, "zaapp://family.label");
                }
            }
        });

        // The initial visibility depends on whether any addable members remain, while later
        // refreshes use the ten-member count.
        if (FamilyData.getAddableMembers() != null && FamilyData.getAddableMembers().size() != 0) {
            addFamilyLayout.setVisibility(View.VISIBLE);
        } else {
            addFamilyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDataBack(int sign, Object objects) {

    }

    @Override
    public void onNoData(int sign, ResponseBase responseBase) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These counters are static, so they are zeroed when the screen is destroyed and the next
        // visit starts from zero.
        FamilyData.sonCount = 0;
        FamilyData.daughterCount = 0;
    }

    /**
     * Shown when every selected member is over 60. Its confirm button routes to a separate product
     * page and closes the dialog; its cancel button only closes it.
     */
    void showOverAgeDialog() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView title) {
                title.setText("");
            }

            @Override
            public void bindContent(TextView message) {
                message.setText("60岁以上人群为意外高发人群，乐康保建议你选择意外伤害保险为你投保的首选");
            }

            @Override
            public void bindConfirm(TextView firstButton) {
                firstButton.setText("立即投保");
                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter router = new UrlRouter();
                        router.open(context, "zaapp://zai.product.accident");
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView secondButton) {
                secondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }

            @Override
            public void bindHorizontalDivider(View contentView) {

            }
        });
    }

    /**
     * Shown when only some selected members are over 60. Confirming unselects those members and
     * then continues to the same next screen as the all-under-60 path.
     */
    void showOptimizeDialog() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView title) {
                title.setText("");
            }

            @Override
            public void bindContent(TextView message) {
                message.setText("亲，乐康保建议您给60岁以上的家人投保意外险喔，根据投保规则，已帮您优化选择投保的家人。");
            }

            @Override
            public void bindConfirm(TextView firstButton) {
                firstButton.setText("我知道了");
                firstButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消选择60岁以上的家人
                        for (int i = FamilyData.getSelectedMembers().size() - 1; i >= 0; i--) {
                            // The loop walks from the last index toward zero, so if unselect
                            // shrinks the selected list, the positions still to visit do not
                            // shift.
                            String key = FamilyData.getAgeKey(FamilyData.getSelectedMembers().get(i));
                            Integer age = FamilyData.ages.get(key);
                            if (age > 60) {
                                FamilyData.unselect(FamilyData.toSelectedKey(key));
                            }
                        }

                        UrlRouter router = new UrlRouter();
                        router.open(context, "zaapp://family.label");
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView secondButton) {
                // The second button gets empty text and no click listener, so dismissal here
                // depends on the confirm button.
                secondButton.setText("");
            }

            @Override
            public void bindHorizontalDivider(View contentView) {

            }
        });
    }
}
