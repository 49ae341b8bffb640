/*
 * Shows a "my policy" screen with its own action bar, where one frame container holds either a
 * policy child fragment or an insurance-card child fragment. onCreateView wires the title, left
 * and right action-bar panels. onViewCreated shows the policy child first, and onActivityCreated
 * then builds the switch popup that opens when the title is tapped. Each switch hides every
 * existing child, then adds or shows the target and records it in currentFragment. The right
 * panel, which opens card binding, is visible only while the insurance child is shown.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.BindInsuraceCardActivity;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

public class MypolicyInsuranceFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    static int defaultTabIndex = 1;

    private static final String POLICY_FRAGMENT_TAG = "my_policy_fragment";

    ZAFragmentBase policyFragment;
    ZAFragmentBase insuranceFragment;

    /**
     * The child now on top, compared by identity so that picking the already visible child starts
     * no transaction.
     */
    ZAFragmentBase currentFragment;

    /**
     * Null until initPopup runs in onActivityCreated, so the title click handler relies on that
     * callback having run first.
     */
    PopupWindow switchPopup;

    ActionBarPanel.BasePanelAdapter panelAdapter;
    ActionBarPanel.BasePanelAdapter secondPanelAdapter;

    android.view.ViewGroup titlePanel;
    TextView titleText;
    ImageView titleImage;

    android.widget.RelativeLayout actionBarLayout;

    ImageView rightImage;
    ViewGroup rightPanel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragement_mypolicy, container, false);
        titlePanel = (android.view.ViewGroup) view.findViewById(R.id.actionbar_title_panel);
        titlePanel.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.titletxt);
        titleText.setText(getResources().getString(R.string.my_policy));
        titleText.setTextColor(getResources().getColor(R.color.black));

        titleImage = (ImageView) view.findViewById(R.id.title_imge);
        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.my_insurance_policy_down));
        actionBarLayout = (android.widget.RelativeLayout) view.findViewById(R.id.my_policy_insurance_actionbar);
        rightImage = (ImageView) view.findViewById(R.id.actionbar_right_imge);
        rightImage.setImageDrawable(getResources().getDrawable(R.drawable.insurance_card));
        rightPanel = (ViewGroup) view.findViewById(R.id.actionbar_right_panel);
        // This panel's visibility is set by showPolicyFragment (gone) and showInsuranceFragment
        // (visible), not here.
        view.findViewById(R.id.actionbar_right_panel).setOnClickListener(this);
        view.findViewById(R.id.actionbar_left_panel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the policy child the default content, which matches the popup's initial highlight
        // on the policy item.
        showPolicyFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPopup();
        showActionBar(false);
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view goes keeps the popup from staying shown over a destroyed
        // anchor.
        if (switchPopup != null && switchPopup.isShowing()) {
            switchPopup.dismiss();
        }
        super.onDestroyView();
    }


    private void showPolicyFragment() {
        rightPanel.setVisibility(View.GONE);
        try {
            // After the host is recreated, the manager restores the child under this tag while the
            // field starts as null. Looking it up reuses that instance instead of adding a second
            // one.
            if (policyFragment == null) {
                policyFragment = (ZAFragmentBase) getFragmentManager().findFragmentByTag(POLICY_FRAGMENT_TAG);
            }
            // The block runs when no policy child exists yet or another child is on top. Picking
            // the visible policy child again does nothing.
            if (policyFragment == null || currentFragment != policyFragment) {

                // Hiding first ensures only one child is visible in the shared container after the
                // add or show below.
                hideFragments();
                if (policyFragment == null) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    policyFragment = new MyPolicyFragment();
                    fragmentTransaction.add(R.id.my_policy_framelayout, policyFragment, POLICY_FRAGMENT_TAG);

                    fragmentTransaction.commit();
                } else {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                    fragmentTransaction.show(policyFragment);

                    fragmentTransaction.commit();
                }
                // This is reached only when the commit did not throw, so currentFragment keeps its
                // old value if the switch fails.
                currentFragment = policyFragment;
            }

        } catch (IllegalStateException e) {
            // An IllegalStateException, such as one from committing after state was saved, is
            // printed and swallowed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    private void showInsuranceFragment() {
        rightPanel.setVisibility(View.VISIBLE);
        try {
            // The insurance child is added without a tag, so unlike the policy child it is never
            // looked up. This field is its only reference.
            if (insuranceFragment == null || currentFragment != insuranceFragment) {

                hideFragments();
                if (insuranceFragment == null) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    insuranceFragment = new MyInsuranceCardStubFragment();
                    fragmentTransaction.add(R.id.my_policy_framelayout, insuranceFragment);
                    fragmentTransaction.commit();
                } else {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                    fragmentTransaction.show(insuranceFragment);
                    fragmentTransaction.commit();
                }
                currentFragment = insuranceFragment;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Each existing child is hidden in its own transaction, and hiding an already hidden child is
     * harmless. Any exception is printed and swallowed, so the caller goes on to add or show its
     * target.
     */
    private void hideFragments() {
        try {
            if (insuranceFragment != null) {
                FragmentTransaction fragmentTransaction1 = getFragmentManager().beginTransaction();

                fragmentTransaction1.hide(insuranceFragment);
                fragmentTransaction1.commit();
            }

            if (policyFragment != null) {
                FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
                fragmentTransaction2.hide(policyFragment);
                fragmentTransaction2.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The three ids are checked separately, and a click matches at most one of them.
        if (v.getId() == R.id.actionbar_right_panel) {
            startActivity(new Intent(getActivity(), BindInsuraceCardActivity.class));
        }
        if (v.getId() == R.id.actionbar_left_panel) {
            getActivity().finish();
        }
        if (v.getId() == R.id.actionbar_title_panel) {
            showPopup();
        }
    }

    private void showPopup() {
        // Because the popup's width and height are MATCH_PARENT, it drops below the action bar and
        // covers the rest of the screen.
        switchPopup.showAsDropDown(actionBarLayout);
    }

    private void initPopup() {
        switchPopup = new PopupWindow();

        // Inflated with a null parent, because the popup window supplies the container for its
        // content.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.mypolicy_insurance_popuwindow_layout, null);
        switchPopup.setContentView(popupView);
        switchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        switchPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final TextView policyText = (TextView) popupView.findViewById(R.id.my_policy_text);
        final TextView insuranceText = (TextView) popupView.findViewById(R.id.my_insurance_text);

        // Starts with the policy item highlighted, to match the child shown by onViewCreated.
        policyText.setTextColor(getResources().getColor(R.color.commit_button_normal));
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the child, moves the highlight to this item, sets the title text and
                // the down arrow, then closes the popup.
                showPolicyFragment();
                policyText.setTextColor(getResources().getColor(R.color.commit_button_normal));
                insuranceText.setTextColor(getResources().getColor(R.color.item_text_color));
                titleText.setText(getResources().getString(R.string.my_policy));
                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.my_insurance_policy_down));
                switchPopup.dismiss();

            }
        });
        insuranceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the policy handler: shows the card child, which also reveals the right
                // panel, highlights this item, sets the card title and the up arrow, and closes
                // the popup.
                showInsuranceFragment();
                insuranceText.setTextColor(getResources().getColor(R.color.commit_button_normal));
                policyText.setTextColor(getResources().getColor(R.color.item_text_color));
                titleText.setText(getResources().getString(R.string.my_insurance_card));
                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.my_insurance_policy_up));
                switchPopup.dismiss();
            }
        });


    }

}
