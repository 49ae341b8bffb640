/*
 * Shows an animated loading image while it asks the presenter for the signed-in account's family
 * plans, then closes itself and reports the outcome through the router handle created in initData.
 * The image animation is stopped 1.5 seconds after its final image is set, and is also cleared
 * when the response arrives and on finish. A response with a non-empty liability list is stored in
 * FamilyData and reported as success with no transition. An empty or missing list is reported as a
 * cancel, while a null response or null result leaves the page open.
 */
package com.minofen.policy.family.ui;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;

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
import com.minofen.policy.family.data.FamilyPlanResponse;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

public class FamilyGuaranteeLoadingActivity extends ActivityBase {

    /**
     * Route for this screen; initData opens it to get pageManager, the handle through which the
     * result is reported.
     */
    public static final String ACTION_URI = "zaapp://family.guarantee.loading";
    SimpleDraweeView imageView;
    private FamilyPlanResponse planResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guarantee_loading;
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // pageManager has to exist before a response arrives, because onDataBack calls onSuccess
        // or onCancel on it.
        pageManager = UrlRouter.open(ACTION_URI);
    }

    @Override
    public void finish() {
        // imageView is only assigned in initViews, so finish relies on initViews having already
        // run.
        imageView.clearAnimation();
        super.finish();
    }

    @Override
    protected void initViews() {
        showTitle("家庭保障");

        // The first nav view of the title bar is cast to SimpleDraweeView so the custom back icon
        // can be shown in it.
        ImageLoader.display((SimpleDraweeView) getTitlebar().getNavs().get(0), Integer.valueOf(R.drawable.family_back_icon));
        imageView = (SimpleDraweeView) findViewById(R.id.image_view);
        ImageLoader.display(imageView, R.drawable.family_guarantee_loading, true, new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, final Animatable animatable) {
                // The 1500 ms delay lets the animation play before it is stopped; the check skips
                // images that gave no Animatable or that have already stopped.
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatable != null && animatable.isRunning()) {
                            animatable.stop();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        // With no user data or an empty account id, no request is sent and the page stays on the
        // loading image.
        final UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getAccountId())) {
            ((FamilyGuaranteePresenter) presenter).requestPlans(3, userData.getAccountId(), new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {

                    imageView.clearAnimation();
                    planResponse = (FamilyPlanResponse) data;
                    // Returns without finishing, so the loading page stays open with nothing
                    // saved.
                    if (planResponse == null || planResponse.result == null) {
                        return;
                    }
                    if (planResponse.result.liabilityList != null && planResponse.result.liabilityList.size() != 0) {
                        // If the activity is already finishing, nothing is saved and neither
                        // pageManager nor finish is called again.
                        if (isFinishing()) {
                            return;
                        }
                        FamilyData.save(planResponse.result);
                        pageManager.onSuccess(null);
                        // Passing 0 for both animations turns off the transition for the finish
                        // that follows.
                        overridePendingTransition(0, 0);
                    } else {
                        pageManager.onCancel();
                    }
                    finish();
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    // A failed request only shows the server message; the page is not closed and
                    // nothing is reported to pageManager.
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            });
        }
    }

    @Override
    protected void loadData() {
    }

    protected FamilyGuaranteePresenter newPresenter() {
        return new FamilyGuaranteePresenter();
    }
}
