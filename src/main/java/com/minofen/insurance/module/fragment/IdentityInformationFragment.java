/*
 * Shows the signed-in user's real name and identity number in masked form, together with the
 * real-name authentication state from UserData. onAttach stores the authentication source from the
 * launching intent. onViewCreated fills the views through showIdentityInfo and makes the identity
 * group clickable. While the status is "2", tapping that group starts a FlowLauncher flow, and the
 * source decides whether the flow goes through the web real-name page or the user-info page.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.ui.activity.IdentityInformationActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

public class IdentityInformationFragment extends FragmentBaseAll implements View.OnClickListener {
    TextView nameView;
    TextView numberView;
    TextView uploadStatusView;
    ImageView textImage;
    ImageView resultImage;
    ViewGroup groupView;
    /**
     * Left null when the intent has no EXTRA_AUTH_SOURCE extra, and onClick then takes the non-web
     * route.
     */
    String source;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity().getIntent().getExtras() != null) {
            if (getActivity().getIntent().getExtras().get(AppConstants.EXTRA_AUTH_SOURCE) != null) {
                source = (String) getActivity().getIntent().getExtras().get(AppConstants.EXTRA_AUTH_SOURCE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_identify_info_result);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultImage = (ImageView) view.findViewById(R.id.iv_identify_result);
        nameView = (TextView) view.findViewById(R.id.tv_identify_name);
        numberView = (TextView) view.findViewById(R.id.tv_identify_num);
        uploadStatusView = (TextView) view.findViewById(R.id.tv_isHas_upload);
        textImage = (ImageView) view.findViewById(R.id.identity_info_text_iamge);
        groupView = (ViewGroup) view.findViewById(R.id.identity_gt_group);
        groupView.setOnClickListener(this);
        showIdentityInfo();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter left = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener listener = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        };
        this.setActionBarPanel(left, null, listener);
    }

    // Shows the masked name and identity number and the real-name authentication state.
    void showIdentityInfo() {
        UserData userData = getAppServiceDataMgr().getUserData();
        StringBuffer sb1 = new StringBuffer();
        String name = userData.getUserName();
        StringBuffer sbName = new StringBuffer();
        // Only the second character of the name is masked, e.g. "AB" becomes "A*" and "ABCD"
        // becomes "A*CD"; a name of length 0 or 1 leaves the view empty.
        if (name.length() == 2) {
            sbName.append(name.substring(0, 1)).append('*');
        } else if (name.length() > 2) {
            sbName.append(name.substring(0, 1)).append('*').append(name.substring(2, name.length()));
        }
        nameView.setText(sbName.toString());
        int count = userData.getIdentityNumber().length();
        // Numbers longer than 6 characters keep only the first and last characters, e.g. 18
        // characters become 1 character, 16 stars and 1 character; shorter numbers are shown
        // unmasked.
        if (count > 6) {
            sb1.append(userData.getIdentityNumber().substring(0, 1));
            for (int i = 1; i < count - 1; i++) {
                sb1.append('*');
            }
            sb1.append(userData.getIdentityNumber().substring(count - 1, count));
            numberView.setText(sb1.toString());
        } else {
            numberView.setText(userData.getIdentityNumber());
        }
        // Status "2" shows the needs-authentication image with red text and "1" shows the success
        // image with green text while hiding textImage; any other status leaves the layout
        // defaults.
        if (userData.getRealNameAuthStatus().equals("2")) {
            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.identity_info_nedd_auth));
            uploadStatusView.setText(getResources().getString(R.string.no_pic_upload));
            uploadStatusView.setTextColor(getResources().getColor(R.color.base_red));
        } else if (userData.getRealNameAuthStatus().equals("1")) {
            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.identity_info_ok));
            uploadStatusView.setText(getResources().getString(R.string.hase_upload));
            uploadStatusView.setTextColor(getResources().getColor(R.color.green));
            textImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.identity_gt_group) {
            UserData userData = getAppServiceDataMgr().getUserData();
            // The tap does nothing unless the status is "2", the state in which showIdentityInfo
            // shows the needs-authentication image.
            if (userData.getRealNameAuthStatus().equals("2")) {
                if (!"WEB_REAL_AUTH".equals(source)) {
                    // The flow passes through this activity, real-name authentication and
                    // user-info configuration and then back to this activity, tagged
                    // IDCARD_AUTHINFO.
                    FunctionConfig pageRoute = new FunctionConfig(getActivity(), IdentityInformationActivity.class, RealNameAuthenticationActivity.class, UserInfoConfigActivity.class, IdentityInformationActivity.class);
                    Bundle args = new Bundle();
                    FlowLauncher.getInstance().setConfig(pageRoute).setBundle(args).putParam("functon_params", "IDCARD_AUTHINFO").start();
                } else {
                    // A WEB_REAL_AUTH source swaps the user-info step for WebViewActivity and tags
                    // the flow WEBVIEW_REALNAME.
                    FunctionConfig pageRoute = new FunctionConfig(getActivity(), IdentityInformationActivity.class, RealNameAuthenticationActivity.class, WebViewActivity.class, IdentityInformationActivity.class);
                    Bundle args = new Bundle();
                    FlowLauncher.getInstance().setConfig(pageRoute).setBundle(args).putParam("functon_params", "WEBVIEW_REALNAME").start();
                }
            }
        }
    }


}
