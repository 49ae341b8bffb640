/*
 * Shows the guarantee details of one family policy. initData takes a FamilyDetailPolicyInfo from
 * the launching Intent's "policy_info" extra. initView builds a FamilyGuaranteePresenter and gives
 * it the click actions, the title bar and that policy info. A back click finishes the screen; a
 * policy click opens the policy route through UrlRouter and then finishes. The BasePresenter that
 * ActivityBase asks for is the FamilyGuaranteeModel from createModel, not the presenter built in
 * initView.
 */
package com.minofen.insurance.minev3.family;

import android.view.View;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.action.FamilyGuaranteeActions;
import com.minofen.insurance.minev3.family.presenter.FamilyGuaranteePresenter;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;

public class FamilyGurananteeDetailActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.my.family.guaranteedetail";
    FamilyGuaranteePresenter presenter;
    FamilyGuaranteeActions actions;
    FamilyDetailPolicyInfo policyInfo;
    String policyInfoKey = "KEY_FAMILY_POLICY_INFO_CASH";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baozhang_mignxi_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is checked for presence and type before the cast. A missing or differently
        // typed extra leaves policyInfo null, and that null is still passed to the presenter.
        if(getIntent()!=null && getIntent().getParcelableExtra("policy_info")!=null && getIntent().getParcelableExtra("policy_info") instanceof FamilyDetailPolicyInfo) {
            policyInfo = (FamilyDetailPolicyInfo) getIntent().getParcelableExtra("policy_info");
        }
    }

    @Override
    protected void initView() {
        presenter = new FamilyGuaranteePresenter(this);
        actions = new FamilyGuaranteeActions();
        actions.onBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // Calling finish() right after routing takes this screen off the stack once the policy
        // route is opened.
        actions.onPolicyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "zaapp://zai.policy";
                UrlRouter urlRouter = new UrlRouter();
                urlRouter.open(FamilyGurananteeDetailActivity.this, url);
                finish();
            }
        };
        actions.onBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        presenter.setActions(actions);
        presenter.setTitleBar(titleBar);
        presenter.setPolicyInfo(policyInfo);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public boolean needLogin() {
        return false;
    }

    /**
     * Protected so a subclass can supply a different model; createPresenter returns whatever this
     * method gives.
     */
    protected FamilyGuaranteeModel createModel() {
        return new FamilyGuaranteeModel();
    }
}
