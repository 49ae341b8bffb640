/*
 * Lets the user choose a gender and a second option through two groups of OrangeButton views, then
 * opens the member-selection route. Each child of a button's parent gets a state listener. The
 * gender group also switches the head icon between the male and female images. Both groups enable
 * the next button only when the callback reports both of its flags as checked. Earlier answers are
 * restored from the FamilyData values "self_gender" and "income", which set the starting icon and
 * next-button state.
 */
package com.minofen.policy.family.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.view.OrangeButton;

public class FamilyInformationActivity extends ActivityBase implements DataCallback {


    public static final String ACTION_URI = "zaapp://zai.family.info";
    private BaseDraweeView headIcon;
    private Button nextButton;

    /**
     * Set by the gender listener and by the restore from FamilyData; false unless "M" is stored or
     * a button reports checked.
     */
    private boolean isMale = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headIcon = (BaseDraweeView) findViewById(R.id.head_icon);

        nextButton = (Button) findViewById(R.id.btn_next);

        final OrangeButton manButton = (OrangeButton) findViewById(R.id.man_button);
        final OrangeButton otherButton = (OrangeButton) findViewById(R.id.twelve_button);

        FamilyData.initButton(manButton, false);
        FamilyData.initButton(otherButton, false);

        // Every child of this parent is cast to OrangeButton, so any other view type in the group
        // throws ClassCastException.
        ViewGroup group = (ViewGroup) manButton.getParent();

        for (int i = 0; i < group.getChildCount(); i++) {
            OrangeButton button = (OrangeButton) group.getChildAt(i);

            button.setOnCheckButtonStateListener(new OrangeButton.OnCheckButtonStateListener() {
                @Override
                public void onCheckButtonState(boolean isChecked, boolean button1Checked, boolean button2Checked) {
                    // isChecked true means male; any unchecked report switches to the female icon,
                    // not to a neutral one.
                    if (isChecked) {
                        isMale = true;
                        headIcon.setBackgroundResource(R.drawable.man_selected);
                    } else {
                        isMale = false;
                        headIcon.setBackgroundResource(R.drawable.woman_selected);
                    }

                    // Each state change from either group recomputes the button, so the most
                    // recent callback decides whether next is enabled.
                    if (button1Checked && button2Checked) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            });
        }

        ViewGroup group2 = (ViewGroup) otherButton.getParent();

        for (int i = 0; i < group2.getChildCount(); i++) {
            OrangeButton button = (OrangeButton) group2.getChildAt(i);

            button.setOnCheckButtonStateListener(new OrangeButton.OnCheckButtonStateListener() {
                @Override
                public void onCheckButtonState(boolean isChecked, boolean button1Checked, boolean button2Checked) {
                    if (button1Checked && button2Checked) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            });
        }
        // Matching is case-insensitive; a missing or other value keeps isMale false and the
        // layout's icon.
        String gender = FamilyData.getValue("self_gender");
        if ("M".equalsIgnoreCase(gender)) {
            isMale = true;
            headIcon.setBackgroundResource(R.drawable.man_selected);
        } else if ("F".equalsIgnoreCase(gender)) {
            isMale = false;
            headIcon.setBackgroundResource(R.drawable.woman_selected);
        }

        // The starting state depends only on both keys having stored values, so a user who already
        // answered can go on without touching the buttons.
        boolean gflag = FamilyData.hasValue("self_gender");
        boolean iflag = FamilyData.hasValue("income");

        if (gflag && iflag) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UrlRouter urlRouter = new UrlRouter();
                // The route opens with no extras, so the choices reach later screens only through
                // what OrangeButton or FamilyData stores.
                urlRouter.open(context, "zaapp://family.member.select");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

    }

}
