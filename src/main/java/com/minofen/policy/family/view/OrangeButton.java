/*
 * Turns a text view into a toggle button that works as a group with its OrangeButton siblings in
 * the same parent, allowing one selection at a time by default. Each click updates the group's
 * selection and writes the state of every processed button, as tagCode and tagValue, into
 * FamilyData. It then refreshes the shared gender flag and reports gender and income status to a
 * listener. Tag code and value come from XML attributes, and a button missing either one never
 * writes a tag.
 */
package com.minofen.policy.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;

import java.util.ArrayList;

public class OrangeButton extends AppCompatTextView {

    OnCheckButtonStateListener checkStateListener;

    public String tagCode;
    public String tagValue;
    /**
     * Read from the clicked button. When true, siblings keep their selection and are switched into
     * multi-select mode too, without writing their tags.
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

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrangeButton, 0, 0);
        try {
            tagCode = typedArray.getString(R.styleable.OrangeButton_tagCode);
            tagValue = typedArray.getString(R.styleable.OrangeButton_tagValue);
        } finally {
            typedArray.recycle();
        }
    }

    void initView() {
        setBackground(getContext().getResources().getDrawable(R.drawable.orange_button_bg));
        setTextColor(getContext().getResources().getColorStateList(R.color.family_orange_text_color));
        setGravity(Gravity.CENTER);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no parent has no group and ignores the click.
                ViewGroup container = (ViewGroup) getParent();
                if (null == container) {
                    return;
                }

                // Single-select example: with A selected, clicking B selects B and deselects A and
                // every other button, and each of them writes its new state. Children that are not
                // OrangeButtons are skipped.
                for (int i = 0, count = container.getChildCount(); i < count; ++i) {
                    View child = container.getChildAt(i);
                    if (child instanceof OrangeButton) {
                        if (child == v) {
                            // isSelected refers to the clicked button itself, so a second click on
                            // a selected button deselects it.
                            child.setSelected(!isSelected());
                        } else if (multiSelect) {
                            // In multi-select mode the other buttons keep their state.
                            ((OrangeButton) child).setMultiSelectMode(true);
                            continue;
                        } else {
                            child.setSelected(false);
                        }

                        ((OrangeButton) child).updateTagState();
                    }
                }

                // Any click on a gender button recomputes the flag. It is true only if this
                // button's value is the male value and the button ended up selected, so
                // deselecting it or picking another value gives false.
                if ("self_gender".equals(tagCode)) {
                    FamilyData.isMale = ("self_gender_male".equals(tagValue) && isSelected());
                }

                if (null != checkStateListener) {
                    checkStateListener.onCheckButtonState(
                            FamilyData.isMale,
                            FamilyData.isTagChecked("self_gender"),
                            FamilyData.isTagChecked("income")
                    );
                }
            }
        });
    }

    public void updateTagState() {
        int state = isSelected() ? 1 : 0;
        if (null != tagCode && null != tagValue) {
            FamilyData.setTagState(tagCode, tagValue, state);
        }
    }

    /**
     * Indices count every child of the parent, not only OrangeButtons. With a label at index 0 and
     * the second of two buttons selected, the result is [2]. A button with no parent returns an
     * empty list.
     */
    public ArrayList<Integer> getSelectedPostionsInGroup() {
        ArrayList<Integer> list = new ArrayList<>();
        ViewGroup container = (ViewGroup) getParent();
        if (null == container) {
            return list;
        }

        for (int i = 0, count = container.getChildCount(); i < count; ++i) {
            View child = container.getChildAt(i);
            if (child.isSelected()) {
                list.add(i);
            }
        }

        return list;
    }

    public void setMultiSelectMode(boolean multiMode) {
        multiSelect = multiMode;
    }

    public void setOnCheckButtonStateListener(OnCheckButtonStateListener listener) {
        checkStateListener = listener;
    }

    public interface OnCheckButtonStateListener {
        void onCheckButtonState(boolean male, boolean genderChecked, boolean incomeChecked);
    }
}
