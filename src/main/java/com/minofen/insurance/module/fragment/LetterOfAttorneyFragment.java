/*
 * Shows two tappable rows and a back button in the action bar. onCreateView inflates the layout
 * and routes taps on both rows to onClick, while the action bar is set up once the activity
 * exists. The rl_see row opens a confirm dialog and the rl_send_to_email row calls sendToEmail.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

public class LetterOfAttorneyFragment extends FragmentBaseAll implements View.OnClickListener {

    View rootView;
    RelativeLayout seeButton;
    RelativeLayout sendEmailButton;
    BasePanelAdapter actionBarPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager attaches it to container.
        // rootView must be assigned before bindEntryButtons, which searches inside it.
        rootView = inflater.inflate(R.layout.fragment_letter_of_attorney, container, false);
        bindEntryButtons();
        return rootView;
    }

    private void bindEntryButtons() {
        seeButton = (RelativeLayout) rootView.findViewById(R.id.rl_see);
        sendEmailButton = (RelativeLayout) rootView.findViewById(R.id.rl_send_to_email);
        seeButton.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the activity exists, because the back panel is built with getActivity() and
        // its click finishes that activity.
        super.onActivityCreated(savedInstanceState);
        setupBackActionBar();
    }

    private void setupBackActionBar() {
        actionBarPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(backIcon, null);
        setActionBarPanel(actionBarPanel, null,
                new BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(PanelSide panelType,
                                            BasePanelAdapter parent, View view, int position) {
                        if (panelType == PanelSide.LEFT) {
                            // Back finishes the hosting activity, which closes this fragment with
                            // it.
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_see:
                showAuthorizationDialog();
                break;
            case R.id.rl_send_to_email:
                sendToEmail();
                break;
        }
    }

    private void showAuthorizationDialog() {
        // A new dialog is built on each tap. The listener reaches it through the captured local
        // variable, and both of its callbacks only dismiss it, so neither button does more than
        // close the dialog.
        ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
        dialog.setTitle("获取授权书");
        dialog.setContent("请先完善邮箱信息");
        // Both buttons use the same color resource.
        dialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setCancelTextWithColor("确定", getResources().getColor(R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendToEmail() {
    }

}
