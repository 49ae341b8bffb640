/*
 * Shows one selectable family member row with an avatar, a check box, an age field and a switch,
 * and mirrors the user's choices into the shared FamilyData store. Checking the box reveals the
 * age field and switch, records the member's tag and adds the member to FamilyData. Unchecking
 * reverses all three, and the registered listener then hears the new member count. The switch
 * writes a separate social tag, and taps on the age field go to the age listener. All tag keys are
 * built from memberPrefix, so setMemberPrefix must be called before the user interacts with the
 * row.
 */
package com.minofen.policy.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;

public class MemberAttachInfoBox extends RelativeLayout {

    public SimpleDraweeView avatar;
    public TextView nameView;
    public CheckBox checkBox;
    public EditText ageInput;
    public OrangeSwitch switchButton;

    /**
     * Base of every tag key written here. For a prefix "p", the check box writes code "p" with
     * value "py", and the switch writes "psocial" as both code and value.
     */
    String memberPrefix;

    OnFamilyNumberListener familyNumberListener;
    OnAgeEditListener ageEditListener;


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
        nameView = (TextView) findViewById(R.id.name);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        ageInput = (EditText) findViewById(R.id.age);
        switchButton = (OrangeSwitch) findViewById(R.id.switch_button);

        ImageLoader.display(avatar, R.drawable.head_default);
        nameView.setText("家庭成员");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the switch on every check change. That fires the switch listener and
                // rewrites the social tag before the member tag below is set.
                switchButton.toggle();

                if (isChecked) {
                    ageInput.setVisibility(View.VISIBLE);
                    switchButton.setVisibility(View.VISIBLE);
                    FamilyData.setTagState(
                            memberPrefix,
                            memberPrefix + "y",
                            1
                    );

                    FamilyData.addMember(FamilyData.getMember(memberPrefix));
                } else {
                    ageInput.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    FamilyData.setTagState(
                            memberPrefix,
                            memberPrefix + "y",
                            0
                    );

                    FamilyData.removeMember(FamilyData.getMember(memberPrefix));
                }

                // Runs after the add or remove, so the count passed here already reflects this
                // change. The age field is passed along with the new check state.
                if (null != familyNumberListener) {
                    familyNumberListener.onFamilyNumber(
                            FamilyData.getMembers().size(),
                            isChecked,
                            ageInput
                    );
                }
            }
        });

        switchButton.setSwitchListener(new OrangeSwitch.OnSwitchListener() {
            @Override
            public void onOff() {
                // Switching off stores state 1 for the social tag, and switching on stores 0.
                FamilyData.setTagState(
                        memberPrefix + "social",
                        memberPrefix + "social",
                        1
                );
            }

            @Override
            public void onOn() {
                FamilyData.setTagState(
                        memberPrefix + "social",
                        memberPrefix + "social",
                        0
                );
            }
        });

        // The age is not typed; it is picked through the age edit listener.
        ageInput.setFocusableInTouchMode(false);
        ageInput.setFocusable(false);
        ageInput.setInputType(EditorInfo.TYPE_NULL);
        ageInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, so one tap calls the listener once rather than on every
                // touch event of the gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (null != ageEditListener) {
                        ageEditListener.onAgeEdit(ageInput, memberPrefix);
                    }
                }

                // Returning false leaves the event unconsumed, so the field's normal touch
                // handling still runs.
                return false;
            }
        });
    }

    public void setMemberPrefix(String memberPrefix) {
        this.memberPrefix = memberPrefix;
    }

    public void setOnAgeEditListener(OnAgeEditListener listener) {
        this.ageEditListener = listener;
    }

    public void setOnCheckFamilyNumberListener(OnFamilyNumberListener listener) {
        this.familyNumberListener = listener;
    }

    public interface OnAgeEditListener {
        void onAgeEdit(EditText ageInput, String memberPrefix);
    }

    public interface OnFamilyNumberListener {
        void onFamilyNumber(
                int familyNumber,
                boolean newCheckState,
                EditText ageInput
        );
    }
}
