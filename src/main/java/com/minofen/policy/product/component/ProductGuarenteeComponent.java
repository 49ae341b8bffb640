/*
 * Shows the guarantee section of a product page for one ProductGuarenteeModal. The data-bound
 * layout is inflated, and click handlers open the notice, clause, product and plan-comparison
 * screens. The coverage text is shown in a web view component, and the starting price of the
 * selected plan is written into the price text. setData swaps the modal and rebuilds the whole
 * subtree through initViews, while a property callback on the modal replaces only the web view
 * when its coverage text changes. Plan changes made inside the nested plan component come back
 * through its listener, which refreshes the price and passes the event on to the listener set
 * here.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.BindingIds;
import com.minofen.policy.R;
import com.minofen.policy.databinding.ProductDetailGuarenteeLayoutBinding;
import com.minofen.policy.product.ProductUrls;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;
import com.minofen.policy.product.data.ProductGoodInfoBean;

public class ProductGuarenteeComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The modal currently shown. setData compares against it by reference, and the click handlers
     * read it at click time, so they act on the latest modal.
     */
    ProductGuarenteeModal modal;
    /**
     * Binding of the inflated layout, replaced on every initViews call. The coverage callback
     * checks it for null before using it.
     */
    ProductDetailGuarenteeLayoutBinding binding;
    /**
     * Outer listener told about plan changes. It is read when the change happens, so setting it
     * after setData still takes effect.
     */
    ProductLiabilityListComponent.LiabilityListListener listener;
    /**
     * Callback registered on the current modal only. It is removed before the modal is replaced,
     * so an old modal can no longer rebuild this view's web layout.
     */
    private Observable.OnPropertyChangedCallback modalCallback;

    public ProductGuarenteeComponent(Context context) {
        super(context);
    }

    public ProductGuarenteeComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ProductGuarenteeModal modal) {
        // When the PatchProxy call reports the method as supported, the patched code has already
        // run and this body is skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 13553, new Class[]{ProductGuarenteeModal.class}, Void.TYPE).isSupported) {
            return;
        }

        // Passing the same instance again does nothing, so repeated calls do not rebuild the
        // views. Passing null detaches the old callback, rebuilds with no modal and registers
        // nothing.
        if (modal != this.modal) {
            if (this.modal != null && modalCallback != null) {
                this.modal.removeOnPropertyChangedCallback(modalCallback);
                modalCallback = null;
            }
            this.modal = modal;
            // The rebuild runs after the field is set because initViews reads this.modal for the
            // price, the web view and the bindings.
            initViews();
            if (modal != null) {
                modalCallback = new Observable.OnPropertyChangedCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPropertyChanged(Observable sender, int id) {
                        if (PatchProxy.proxy(new Object[]{sender, id}, this, changeQuickRedirect, false, 13556, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Only coverage text changes are handled; other property ids leave the
                        // view as it is.
                        if (id == BindingIds.coverageText) {
                            String description = modal.getCoverageText();
                            if (binding != null) {
                                LinearLayout webLayout = binding.webLayout;
                                if (webLayout != null) {
                                    // The old web view is removed first, so the layout holds only
                                    // the component for the latest coverage text.
                                    webLayout.removeAllViews();
                                    webLayout.addView(new ProductWebViewComponent(getContext(), description));
                                }
                            }
                        }
                    }
                };
                modal.addOnPropertyChangedCallback(modalCallback);
            }
        }
    }

    public void setListener(ProductLiabilityListComponent.LiabilityListListener listener) {
        this.listener = listener;
    }

    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13554, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Drops the previously inflated layout so that repeated calls do not stack copies of the
        // section.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout to this view. updatePriceText must come after this because it looks
        // up price_text among the inflated children.
        binding = DataBindingUtil.inflate(inflater, R.layout.product_detail_guarentee_layout, this, true);
        updatePriceText();

        binding.clauseBinding.noticeText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13557, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (modal != null) {
                    ProductGoodInfoBean.ProductCodeMapBean map = modal.getSelectedCodeMap();
                    if (map != null) {
                        // Builds the notice address from the base URL and the selected plan codes.
                        // For example, goodsCode G1, campaignId 5 and packageId 7 give the base
                        // followed by
                        // dm/open/product/ProductNotice?goodsCode=G1&campaignDefId=5&packageDefId=7.
                        // With no modal or no selected code map, the click does nothing.
                        StringBuffer buffer = new StringBuffer()
                                .append(ProductUrls.getBaseUrl())
                                .append("dm/open/product/ProductNotice")
                                .append("?goodsCode=").append(map.goodsCode)
                                .append("&campaignDefId=").append(map.campaignId)
                                .append("&packageDefId=").append(map.packageId);
                        new AppRouter().navigate(getContext(), buffer.toString());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.clauseBinding.clauseText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13558, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (modal != null) {
                    ProductGoodInfoBean.ProductCodeMapBean map = modal.getSelectedCodeMap();
                    if (map != null) {
                        // Same query as the notice link, but for the ProductClause page.
                        StringBuffer buffer = new StringBuffer()
                                .append(ProductUrls.getBaseUrl())
                                .append("dm/open/product/ProductClause")
                                .append("?goodsCode=").append(map.goodsCode)
                                .append("&campaignDefId=").append(map.campaignId)
                                .append("&packageDefId=").append(map.packageId);
                        new AppRouter().navigate(getContext(), buffer.toString());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.clauseBinding.titleText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13559, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (modal != null) {
                    // The product code itself is handed to the router as the address to open.
                    new AppRouter().navigate(getContext(), modal.getProductCode());
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.planCompareIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13560, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog gets the modal as it is at click time.
                ProductPlanCompareDialog dialog = new ProductPlanCompareDialog(getContext(), modal);
                dialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Set before setData on the plan component below, so the first tab selection made there
        // already refreshes the price and notifies the outer listener.
        binding.guarenteePlanComponent.setListener(new ProductLiabilityListComponent.LiabilityListListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                updatePriceText();
                if (listener != null) {
                    listener.onChanged();
                }

            }
        });

        // Builds the initial web view from the coverage text; later changes arrive through
        // modalCallback.
        if (modal != null) {
            String description = modal.getCoverageText();
            binding.webLayout.removeAllViews();

            ProductWebViewComponent webViewComponent = new ProductWebViewComponent(getContext(), description);
            binding.webLayout.addView(webViewComponent);
        }

        // Feeds the modal to the plan tabs and then to the data-bound layout. Both calls are made
        // even when the modal is null.
        binding.guarenteePlanComponent.setData(modal);
        binding.setModal(modal);
    }

    void updatePriceText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Reads the starting price of the plan selected in the modal. With no modal or no selected
        // code map, the text keeps whatever it showed before.
        TextView priceText = findViewById(R.id.price_text);
        if (modal != null) {
            ProductGoodInfoBean.ProductCodeMapBean map = modal.getSelectedCodeMap();
            if (map != null) {
                priceText.setText(map.startingPrice);
            }
        }

    }

}
