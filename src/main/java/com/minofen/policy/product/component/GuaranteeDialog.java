/*
 * Shows one guarantee plan in a dialog anchored to the bottom of the screen, with its starting
 * price, a link to a service page and a confirm button. The constructor inflates the layout, hands
 * it to setupViews, then makes the window full width and as tall as its content. setupViews gives
 * the list a layout manager that caps its height, binds a single plan item and wires the click
 * handlers. When the plan component reports a change, the outside listener is told first and then
 * updatePrice redraws the price from the newly selected plan. The confirm button builds a URL from
 * the selected product codes, with a path chosen by orderFlow.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.product.ProductUrls;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.CmsManager;

import java.util.ArrayList;

public class GuaranteeDialog extends Dialog {
    ProductGuarenteeModal modal;
    /**
     * Gets the price by asking the selected plan for its matching code map and showing that map's
     * startingPrice. It returns without effect when modal, the plan or the map is null, and skips
     * the text when priceText is not yet set.
     */
    private void updatePrice() {
        if(!(modal != null && modal != null)) {

            return;
        }
        com.minofen.policy.product.component.bean.ProductCombinedDetail combinedDetail = modal.getSelectedPlan();
        if(!(combinedDetail != null)) {

            return;
        }
        com.minofen.policy.product.data.ProductGoodInfoBean.ProductCodeMapBean productCodeMapBean = combinedDetail.matchProductCode();
        if(productCodeMapBean != null && priceText != null) {
            priceText.setText(productCodeMapBean.startingPrice);
        }
    }
    /**
     * Null until setupViews finds it, which is why updatePrice checks it.
     */
    TextView priceText;


    /**
     * Chooses the confirm button's target: order filling when true, health notification when
     * false.
     */
    boolean orderFlow;
    /**
     * Told about plan changes before the price refresh; may be null.
     */
    ProductLiabilityListComponent.LiabilityListListener listener;

    public GuaranteeDialog(@NonNull Context context, ProductGuarenteeModal guarenteeModal,
                           boolean isOrderFlow, ProductLiabilityListComponent.LiabilityListListener liabilityListListener) {
        super(context);
        modal = guarenteeModal;
        orderFlow = isOrderFlow;
        listener = liabilityListListener;
        // The view has no parent here, so the window attributes set below decide its size.
        View dialogView = getLayoutInflater().inflate(R.layout.product_guarentee_dialog_layout, null);
        dialogView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuaranteeDialog.this.dismiss();
            }
        });
        // setupViews only needs the inflated view, so it can run before setContentView.
        setupViews(dialogView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(dialogView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.slide_in_out_from_bottom);
        // Colour 0 is fully transparent, so only the layout's own background shows; with the decor
        // padding removed the content reaches the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(0));

        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    void setupViews(View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        // Measures every item with the parent's specs, takes the width from widthSpec and sums the
        // heights, capped at 355dp. For example, at a density of 2 the cap is 710px: three 150px
        // items give 450px, while six give 900px, which is cut to 710 so the list scrolls. An
        // empty list falls back to the default measuring.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

                int count = state.getItemCount();
                if (count > 0) {

                    int realWidth = 0;
                    int realHeight = 0;

                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            view.measure(widthSpec, heightSpec);

                            int width = View.MeasureSpec.getSize(widthSpec);
                            int height = view.getMeasuredHeight();
                            realWidth = realWidth > width ? realWidth : width;
                            realHeight += height;
                        }
                    }

                    int maxHeight = DeviceUtils.dpToPx(getContext(), 355.0F);
                    setMeasuredDimension(realWidth, realHeight > maxHeight ? maxHeight : realHeight);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };

        // With auto-measure on, RecyclerView would size itself from its laid-out children and
        // ignore the dimensions set in the override above.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);

        priceText = dialogView.findViewById(R.id.price_text);
        // Fills the price once the view exists; later refreshes come from the plan component's
        // change callback.
        updatePrice();

        // Opens the CMS item stored under the plan name, or the service home page when there is
        // none; does nothing without a plan name.
        dialogView.findViewById(R.id.service_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modal == null || TextUtils.isEmpty(modal.getPlanName())) {
                    return;
                }
                CMSItem item = CmsManager.getInstance().getCmsItem(modal.getPlanName());
                if (item != null) {
                    String url = item.goToUrl;
                    AppRouter router = new AppRouter();
                    router.navigate(GuaranteeDialog.this.getContext(), url);
                } else {
                    AppRouter router = new AppRouter();
                    router.navigate(getContext(), ProductUrls.getServiceHomeUrl());
                }

            }
        });

        Button payButton = dialogView.findViewById(R.id.pay_btn);
        payButton.setText("确认投保");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!(modal != null && modal != null)) {

                    return;
                }
                com.minofen.policy.product.data.ProductGoodInfoBean.ProductCodeMapBean productCodeMapBean = modal.getSelectedCodeMap();
                // With no selected code map the tap is ignored and the dialog stays open.
                if (productCodeMapBean == null) {
                    return;
                }
                // Example: for goods G1, campaign C2 and package P3 in order flow, the result is
                // the base URL followed by
                // dm/order/orderFilling?goodsCode=G1&campaignDefId=C2&packageDefId=P3.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(ProductUrls.getBaseUrl());
                if (orderFlow) {
                    stringBuffer.append("dm/order/orderFilling?");
                } else {
                    stringBuffer.append("dm/order/HealthNotify?");
                }

                stringBuffer.append("goodsCode=").append(productCodeMapBean.goodsCode)
                        .append("&campaignDefId=").append(productCodeMapBean.campaignId)
                        .append("&packageDefId=").append(productCodeMapBean.packageId);
                String url = stringBuffer.toString();
                AppRouter router = new AppRouter();
                router.navigate(getContext(), url);
                GuaranteeDialog.this.dismiss();

            }
        });

        recyclerView.setLayoutManager(layoutManager);

        BaseRecyclerViewAdapter recyclerViewAdapter = new BaseRecyclerViewAdapter(getContext());
        // Each holder's component hides its liability list and passes its change events on through
        // the listener and updatePrice.
        recyclerViewAdapter.registerHolder(ProductGuarenteeModal.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup view) {
                ProductGuarenteePlanComponent productGuarenteePlanComponent = new ProductGuarenteePlanComponent(getContext());
                productGuarenteePlanComponent.setLiabilityListVisiable(false);
                productGuarenteePlanComponent.setListener(new ProductLiabilityListComponent.LiabilityListListener() {
                    @Override
                    public void onChanged() {
                        if (listener != null) {
                            listener.onChanged();
                        }
                        updatePrice();

                    }
                });
                BaseRecyclerViewHolder<ProductGuarenteeModal, ProductGuarenteePlanComponent> holder = new BaseRecyclerViewHolder<ProductGuarenteeModal, ProductGuarenteePlanComponent>(getContext(), productGuarenteePlanComponent) {

                    @Override
                    public void onBindView(int i, ProductGuarenteePlanComponent productGuarenteePlanComponent, ProductGuarenteeModal dataSource) {
                        productGuarenteePlanComponent.setData(dataSource);
                    }
                };
                return holder;
            }
        });
        // The list holds only this dialog's modal, so exactly one plan item is shown.
        ArrayList<ProductGuarenteeModal> list = new ArrayList<>();
        list.add(modal);
        recyclerViewAdapter.setItems(list);
        recyclerView.setAdapter(recyclerViewAdapter);

    }
}
