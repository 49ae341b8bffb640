/*
 * Shows the signed-in user's name and identity number in masked form, and displays the real-name
 * verification status taken from UserData. Tapping the status group opens
 * RealNameAuthenticationActivity, but only while the status is "2". The views are bound in
 * onViewCreated, and initView fills them right after.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;

public class IdentityInformationFragment extends FragmentBaseVersion102 
                          implements View.OnClickListener  {
    
    TextView nameTxt, IdTxt, stateTxt;
    ImageView identityImage, TextImage;
    ViewGroup gtGroup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_identify_info_result);
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        identityImage = (ImageView) view.findViewById(R.id.iv_identify_result);
        nameTxt = (TextView) view.findViewById(R.id.tv_identify_name);
        IdTxt = (TextView) view.findViewById(R.id.tv_identify_num);
        stateTxt = (TextView) view.findViewById(R.id.tv_isHas_upload);
        TextImage = (ImageView) view.findViewById(R.id.identity_info_text_iamge);
        gtGroup = (ViewGroup) view.findViewById(R.id.identity_gt_group);
        gtGroup.setOnClickListener(this);
        // initView must run after the view lookups above, because it writes to those fields.
        initView();
    }

    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(
                this.getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide paramPanelType,
                            ActionBarPanel.BasePanelAdapter paramBasePanelAdapter,
                            View paramView, int paramInt) {
                        // Back only finishes the activity. There is no routing as in the other
                        // fragments.
                        getActivity().finish();
                    }
                });
    }

    /**
     * The name is masked by replacing its second character. "AB" becomes "A*" and "ABCD" becomes
     * "A*CD". A one-character or empty name produces empty text.
     */
    void initView() {
        UserData userData = getAppServiceDataMgr().getUserData();
        StringBuffer sb = new StringBuffer();
        String name = userData.getUserName();
        StringBuffer sName = new StringBuffer();
        if (name.length() == 2) {
            sName.append(name.substring(0, 1)).append('*');
        } else if (name.length() > 2) {
            sName.append(name.substring(0, 1)).append('*').append(name.substring(2, name.length()));
        }
        
        nameTxt.setText(sName.toString());
        // getIdentityNumber() is called several times below, and each call must return the same
        // value for the mask to line up.
        int size = userData.getIdentityNumber().length();
        // Numbers longer than six characters keep only the first and last characters. An
        // 18-character ID becomes its first character, 16 asterisks and its last character. Six
        // characters or fewer are shown unmasked.
        if (size > 6) {
            sb.append(userData.getIdentityNumber().substring(0, 1));
            for (int i = 1 ; i < size - 1 ; i++) {
                sb.append("*");
            }
            sb.append(userData.getIdentityNumber().substring(size - 1, size));
            IdTxt.setText(sb.toString());
        }else {
            IdTxt.setText(userData.getIdentityNumber());
        }
        // Status "2" shows the need-auth image with red no_pic_upload text. Status "1" shows the
        // ok image in green and hides TextImage. Any other value leaves the layout's defaults in
        // place.
        if (userData.getRealNameAuthStatus().equals("2")) {
            identityImage.setImageDrawable(getResources().getDrawable(R.drawable.identity_info_nedd_auth));
            stateTxt.setText(getResources().getString(R.string.no_pic_upload));
            stateTxt.setTextColor(getResources().getColor(R.color.base_red));
        }else if (userData.getRealNameAuthStatus().equals("1")) {
            identityImage.setImageDrawable(getResources().getDrawable(R.drawable.identity_info_ok));
            stateTxt.setText(getResources().getString(R.string.hase_upload));
            stateTxt.setTextColor(getResources().getColor(R.color.green));
            TextImage.setVisibility(View.GONE);
        }
        
        
        
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.identity_gt_group) {
            // The status is read again from the data manager at click time rather than taken from
            // initView. A tap after the status changes to "1" therefore does nothing.
            if (getAppServiceDataMgr().getUserData().getRealNameAuthStatus().equals("2")) {
                Intent intent = new Intent();
                // Tells RealNameAuthenticationActivity that it was opened from this user-config
                // screen.
                intent.putExtra(Constants.FROM, "form_user_config");
                intent.setClass(getActivity(), RealNameAuthenticationActivity.class);
                startActivity(intent);
            }
        }
        
    }
}
