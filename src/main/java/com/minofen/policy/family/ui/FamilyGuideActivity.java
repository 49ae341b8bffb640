/*
 * Shows an animated loading image while the presenter fetches the user's family policy records,
 * then either reveals a guide screen or hands off to the record list. initView issues request 0
 * (queryRecordList), and onDataBack branches on its result. An empty result shows the guide and
 * issues request 1 (queryFamilyTags) for the current account. A non-empty result opens the record
 * list and finishes this screen. Tag results are stored in FamilyData and control the go button.
 * The static FamilyData.fromGuide records which branch ran and is read by
 * FamilyInsureResultActivity, while onDestroy calls FamilyData.clear().
 */
package com.minofen.policy.family.ui;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyRecordListResponse;
import com.minofen.policy.family.data.FamilyTagResponse;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

public class FamilyGuideActivity extends ActivityBase implements DataCallback {

    /**
     * Route for this screen; FamilyInsureResultActivity opens it with FLAG_ACTIVITY_CLEAR_TOP to
     * return here.
     */
    public static final String ACTION_URI = "zaapp://zai.family.insure.home";

    private SimpleDraweeView image;
    private RelativeLayout loadingLayout;
    private RelativeLayout guideLayout;
    private Button goButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        // initView and onDataBack cast the inherited presenter field to FamilyGuaranteePresenter,
        // so the presenter supplied here has to be of that type.
        return createPresenter();
    }

    @Override
    public void finish() {
        // Stops any view animation on the loading image before closing. The back arrow and the
        // non-empty record branch both come through here.
        image.clearAnimation();
        super.finish();
    }

    @Override
    protected void initView() {
        guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.guide_loading_layout);
        image = (SimpleDraweeView) findViewById(R.id.image_view);

        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goButton = (Button) findViewById(R.id.btn_go);
        // Stays disabled until the record query returns no records for a logged-in user, or until
        // request 1 returns a tag list.
        goButton.setEnabled(false);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter urlRouter = new UrlRouter();
                urlRouter.open(FamilyGuideActivity.this, FamilyInformationActivity.ACTION_URI);
            }
        });

        // The guide stays hidden while the loading layout shows; only an empty record result swaps
        // the two.
        guideLayout.setVisibility(View.GONE);

        // When the final image is set, a runnable posted one second later stops its animation if
        // it is still running. An animated drawable therefore plays for about one second; a null
        // animatable is skipped.
        ImageLoader.display(image, R.drawable.family_guide_loading, true, new ControllerListener() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, Object o, final Animatable animatable) {
                image.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatable != null && animatable.isRunning()) {
                            animatable.stop();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onIntermediateImageSet(String s, Object o) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }
        });

        ((FamilyGuaranteePresenter)presenter).queryRecordList(0,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        // Request codes match the calls in this class: 0 is the record list query, 1 is the family
        // tags query.
        switch (requestCode) {
            case 0:
                FamilyRecordListResponse response = (FamilyRecordListResponse) object;
                FamilyRecordListResponse.FamilyRecordList recordList = response.data;
                // A null data object, a null policy list and an empty list all count as no records
                // and lead to the guide.
                if (recordList == null || recordList.familyPolicyList == null || recordList.familyPolicyList.size() == 0) {
                    image.clearAnimation();
                    loadingLayout.setVisibility(View.GONE);
                    guideLayout.setVisibility(View.VISIBLE);

                    UserData user = UserManager.getInstance().getUserData();
                    // Without a logged-in user the tags query is skipped, the go button stays
                    // disabled and fromGuide is left unchanged.
                    if (user == null) {
                        return;
                    }
                    ((FamilyGuaranteePresenter) presenter).queryFamilyTags(1, user.getAccountId(), this);
                    // Enabled right after the tags request is sent, without waiting for it; case 1
                    // or onNoData can disable it again.
                    goButton.setEnabled(true);

                    // Lets the result screen route back to this guide instead of to the record
                    // list.
                    FamilyData.fromGuide = true;
                } else {
                    // The record list opens before this screen finishes, and fromGuide is cleared
                    // so the result screen routes to the record list.
                    openRecordList(recordList);
                    finish();
                    FamilyData.fromGuide = false;
                }

                break;
            case 1:
                FamilyTagResponse tagResponse = (FamilyTagResponse) object;
                // Only a result with a non-null tagList is kept in FamilyData; anything else
                // leaves the go button disabled.
                if (tagResponse.result != null && tagResponse.result.tagList != null) {
                    goButton.setEnabled(true);
                    FamilyData.setTagResult(tagResponse.result);
                } else {
                    goButton.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        FamilyData.clear();
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        switch (requestCode) {
            case 0:
            case 1:
                // A failure on either request disables the go button and toasts the server
                // message. For request 0, the loading layout stays visible because the guide is
                // never revealed.
                goButton.setEnabled(false);
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                break;
        }
    }


    protected FamilyGuaranteePresenter createPresenter() {
        return new FamilyGuaranteePresenter();
    }

    void openRecordList(FamilyRecordListResponse.FamilyRecordList recordList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("FAMILY_RECORD_LIST", recordList);
        UrlRouter urlRouter = new UrlRouter();
        urlRouter.open(context,"zaapp://family.policy.record.list",bundle);
        // Passing 0, 0 removes the transition animation for the activity just opened, so leaving
        // the loading screen looks immediate.
        this.overridePendingTransition(0,0);
    }




}
