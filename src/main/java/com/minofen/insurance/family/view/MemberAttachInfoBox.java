/*
 * A checkable family-member row with an avatar, a name, an age field and a two-state switch, which
 * writes its state into the static FamilyData store. Every FamilyData key is built from
 * memberPrefix, so setMemberPrefix must be called before the user interacts with the row. Checking
 * the box shows the age field and switch, adds the member and sets its tag; unchecking hides them
 * and removes the member. The switch writes the member's "social" tag, and the age field saves its
 * value when it loses focus.
 */
package com.minofen.insurance.family.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.base.utils.ImageLoader;

import com.minofen.policy.family.data.FamilyData;

public class MemberAttachInfoBox extends RelativeLayout {

    public SimpleDraweeView avatar;

    public TextView nameText;

    public CheckBox checkBox;

    public EditText ageInput;

    public OrangeSwitch switchButton;

    OnCheckFamilyNumberListener checkListener;

    /**
     * The key root for every FamilyData write; for example, the prefix "child" gives the tag
     * groups "child", "childsocial" and "childage".
     */
    String memberPrefix;

    public MemberAttachInfoBox(Context context) {
        this(context, null);
    }

    public MemberAttachInfoBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberAttachInfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    void initViews() {
        inflate(getContext(), R.layout.member_attach_info_layout, this);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        ageInput = (EditText) findViewById(R.id.age);
        switchButton = (OrangeSwitch) findViewById(R.id.switch_button);

        ImageLoader.display(avatar, R.drawable.head_default);

        nameText.setText("家庭成员");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch flips on every check change, in both directions. Because toggle()
                // always calls the switch listener, each check or uncheck also rewrites the
                // "social" tag.
                switchButton.toggle();
                if (!isChecked) {
                    ageInput.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    // This writes the group equal to the prefix with the option prefix + "y"; for
                    // example, "child" gives option "childy" set to 0.
                    FamilyData.setTagState(memberPrefix, memberPrefix + "y", 0);
                    FamilyData.removeMember(FamilyData.getMember(memberPrefix));
                } else {
                    ageInput.setVisibility(View.VISIBLE);
                    switchButton.setVisibility(View.VISIBLE);
                    FamilyData.setTagState(memberPrefix, memberPrefix + "y", 1);
                    FamilyData.addMember(FamilyData.getMember(memberPrefix));
                }

                if (checkListener != null) {
                    // The count is read after addMember or removeMember has run, so it already
                    // includes this change.
                    checkListener.onCheckFamilyNumber(FamilyData.getMembers().size(),isChecked,ageInput);
                }
            }
        });

        switchButton.setSwitchListener(new OrangeSwitch.SwitchListener() {
            @Override
            public void toLeft() {
                // The left side stores 1 and the right side stores 0, with the same string used as
                // both group and option.
                FamilyData.setTagState(memberPrefix + "social", memberPrefix + "social", 1);
            }

            @Override
            public void toRight() {
                FamilyData.setTagState(memberPrefix + "social", memberPrefix + "social", 0);
            }
        });

        ageInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The age is committed only on focus loss, so text that is typed but never blurred
                // is not saved. Empty input clears the stored age instead.
                if (!hasFocus) {
                    String ageStr = ageInput.getText().toString().trim();
                    if (TextUtils.isEmpty(ageStr)) {
                        FamilyData.clearAge(memberPrefix);
                        return;
                    } else {
                        // Text that is not a plain int, such as "3a" or a number beyond int range,
                        // makes parseInt throw NumberFormatException.
                        int age = Integer.parseInt(ageStr);

                        FamilyData.setAge(memberPrefix, age);
                        FamilyData.saveAge(memberPrefix, age);
                    }
                }
            }
        });
    }

    /**
     * Buckets the age into decades and sets the tag prefix + "age_" + bucket to 1. For example, 35
     * fails the first three tests, matches age < 40 and sets "age_30-40"; 60 and above gives
     * "60-".
     */
    private void updateAgeGroup(int age) {
        String group = "0-10";
        if (age >= 0 && age < 10) {
            group = "0-10";
        } else if (age < 20) {
            group = "10-20";
        } else if (age < 30) {
            group = "20-30";
        } else if (age < 40) {
            group = "30-40";
        } else if (age < 50) {
            group = "40-50";
        } else if (age < 60) {
            group = "50-60";
        } else {
            group = "60-";
        }
        FamilyData.setTagState(memberPrefix + "age", memberPrefix + "age_" + group, 1);
    }

    public void setMemberPrefix(String prefix) {
        memberPrefix = prefix;
    }

    public void setOnCheckFamilyNumberListener(OnCheckFamilyNumberListener onCheckFamilyNumberListener){
        this.checkListener = onCheckFamilyNumberListener;
    }
    public interface OnCheckFamilyNumberListener{
        /**
         * Receives the member count after the change, the new checked state and this row's age
         * field.
         */
        void onCheckFamilyNumber(int familyNumber,boolean b,EditText editText);
    }
}
