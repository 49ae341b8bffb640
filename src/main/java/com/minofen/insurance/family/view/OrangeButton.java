/*
 * A selectable text button that works in a group with the sibling OrangeButtons in the same
 * parent, and records its selection as a FamilyData tag. The group name and option value come from
 * styled attributes. A click flips this button and, in single-select mode, clears each sibling,
 * with every button it changes saving 1 or 0 through saveState. Buttons in the "self_gender" group
 * also update FamilyData.isMale, and the listener then receives the gender and whether the gender
 * and income tags are checked.
 */
package com.minofen.insurance.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;

import com.minofen.policy.family.data.FamilyData;

import java.util.ArrayList;

public class OrangeButton extends AppCompatTextView {
    public String optionValue;
    public String groupName;
    OnCheckButtonStateListener checkStateListener;

    /**
     * Defaults to false, which means single-select.
     */
    private boolean multiSelect;

    public OrangeButton(Context context) {
        this(context, null);
    }

    public OrangeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrangeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrangeButton, 0, 0);
        try {
            // Index 0 is the group and index 1 the option; each is null when the attribute is
            // absent.
            groupName = ta.getString(0);
            optionValue = ta.getString(1);
        } finally {
            ta.recycle();
        }
    }

    void initView() {
        setBackground(getContext().getResources().getDrawable(R.drawable.orange_button_bg));
        setTextColor(getContext().getResources().getColorStateList(R.color.family_orange_text_color));
        setGravity(Gravity.CENTER);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens, not even this button's own toggle, while the button has no
                // parent.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    final int cc = parent.getChildCount();
                    for (int i = 0; i < cc; ++i) {
                        View child = parent.getChildAt(i);
                        if (child instanceof OrangeButton) {
                            if (child == OrangeButton.this) {
                                // Because child is this button, isSelected() reads its own state,
                                // so the selection flips.
                                child.setSelected(!isSelected());
                                ((OrangeButton) child).saveState();
                            } else {
                                // The clicked button's mode decides this. In multi-select mode,
                                // siblings keep their selection and are not re-saved, but they are
                                // switched into multi-select mode too.
                                if (!multiSelect) {
                                    child.setSelected(false);
                                    ((OrangeButton) child).saveState();
                                } else {
                                    ((OrangeButton) child).setMultiSelectMode(true);
                                }
                            }
                        }
                    }

                    if ("self_gender".equals(groupName)) {
                        // isMale is true only when the male option ends up selected. Any other
                        // click in this group, including deselecting male, sets it false.
                        if ("self_gender_male".equals(optionValue) && isSelected()) {
                            FamilyData.isMale = true;
                        } else {
                            FamilyData.isMale = false;
                        }
                    }

                    if (checkStateListener != null) {
                        // This runs after every saveState in the loop, so isTagChecked sees the
                        // state left by this click.
                        checkStateListener.onCheckButtonState(FamilyData.isMale, FamilyData.isTagChecked("self_gender"), FamilyData.isTagChecked("income"));
                    }
                }
            }
        });
    }

    /**
     * Indexes are child positions in the parent and count any selected view, not only
     * OrangeButtons; for a parent holding a label, an unselected button and a selected button, the
     * result is [2].
     */
    public ArrayList<Integer> getSelectedPostionsInGroup() {
        ArrayList<Integer> result = new ArrayList<>();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            final int cc = parent.getChildCount();
            for (int i = 0; i < cc; ++i) {
                View child = parent.getChildAt(i);
                if (child.isSelected()) {
                    result.add(i);
                }
            }
        }

        return result;
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelect = multiSelectMode;
    }

    public void saveState() {
        int value = 0;
        if (isSelected()) {
            value = 1;
        }

        // A button missing either attribute keeps its visual state but never writes to FamilyData.
        if (groupName != null && optionValue != null) {
            FamilyData.setTagState(groupName, optionValue, value);
        }
    }

    public void setOnCheckButtonStateListener(OnCheckButtonStateListener onCheckButtonStateListener) {
        this.checkStateListener = onCheckButtonStateListener;
    }

    public interface OnCheckButtonStateListener {
        void onCheckButtonState(boolean isMale, boolean genderSelected, boolean incomeSelected);
    }
}
