/*
 * Lets the user pick family labels and submit them to build a guarantee plan. The car label button
 * is switched to multi-select and bound through FamilyData, and the make-plan button sends
 * FamilyData.selectedLabels with request code 9. The success callback (onDataBack) and the failure
 * callback (onNoData) each hide the loading state and re-enable the button. On success the
 * activity opens a loading route. When that route reports success, the activity goes to the plan
 * list. When it reports cancel, a confirm dialog offers either all products or a return to edit
 * the information.
 */
package com.minofen.policy.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.RouterResultCallback;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.view.OrangeButton;

/**
 * 小主标签页
 */
public class FamilyLabelActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://family.label";

    private RelativeLayout labelLayout;

    private Button makePlanButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    protected void initView() {
        // The back image closes this screen without sending any request.
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        labelLayout = findViewById(R.id.label_layout);

        // The car label is the only button here set to multi-select mode; it is bound to
        // FamilyData with the flag true.
        OrangeButton myCar = labelLayout.findViewById(R.id.car);
        myCar.setMultiSelectMode(true);
        FamilyData.bindLabelButton(labelLayout.findViewById(R.id.car), true);

        makePlanButton = findViewById(R.id.btn_make_plan);
        makePlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until onDataBack or onNoData answers request code 9,
                // so repeat taps cannot send a second request while one is pending.
                showLoading();

                makePlanButton.setEnabled(false);

                ((FamilyGuaranteePresenter) presenter).request(9, FamilyData.selectedLabels, FamilyLabelActivity.this);
            }
        });
    }

    @Override
    public void onDataBack(final int requestCode, Object data) {
        // The response object is not read here; only request code 9 matters, and it leads straight
        // to the loading route.
        if (requestCode == 9) {
            hideLoading();

            makePlanButton.setEnabled(true);

            UrlRouter router = new UrlRouter();
            // The router callback decides the next step: cancel shows the dialog, and success
            // opens the plan list.
            router.open(context, "zaapp://family.guarantee.loading", null, new RouterResultCallback() {
                @Override
                public void onCancel() {
                    super.onCancel();

                    showConfirmDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    // go to plan list
                    UrlRouter router = new UrlRouter();
                    router.open(FamilyLabelActivity.this.context, "zaapp://family.guarantee.plan.list");
                }
            });
        }
    }

    @Override
    protected com.minofen.base.mvp.BasePresenter createPresenter() {
        // Delegates to createFamilyPresenter, which is protected and so can be overridden; the
        // click handler casts the presenter to FamilyGuaranteePresenter.
        return createFamilyPresenter();
    }

    private void showConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindHorizontalDivider(View view) {

            }

            @Override
            public void bindTitle(final TextView titleContent) {
                titleContent.setText("");
            }

            @Override
            public void bindContent(final TextView subTitleContent) {
                subTitleContent.setText("小主，根据您的家庭信息，自选产品更适合你的家庭");
            }

            @Override
            public void bindConfirm(final TextView positiveBtn) {
                positiveBtn.setText("开始选购");
                // Confirm opens the all-products route first and then dismisses the dialog.
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter router = new UrlRouter();
                        router.open(FamilyLabelActivity.this.context, "zaapp://zai.product.all");

                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(final TextView negativeBtn) {
                negativeBtn.setText("修改信息");
                // Cancel dismisses the dialog and also finishes this activity, returning the user
                // to the previous screen to change their information.
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // Failure for request code 9 undoes the click handler's loading and disabled state, then
        // shows the server's returnMsg.
        if (requestCode == 9) {
            hideLoading();

            makePlanButton.setEnabled(true);

            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * presenter
     *
     * @return family guarantee presenter
     */
    protected FamilyGuaranteePresenter createFamilyPresenter() {
        return new FamilyGuaranteePresenter();
    }
}
