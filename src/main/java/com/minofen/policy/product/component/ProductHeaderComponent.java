/*
 * Builds the top of a product page from a ProductPlanDetail. It shows a web view for a non-empty
 * title, otherwise an activity banner chosen by the section's type, plus the information and
 * welfare blocks. The layout is inflated and bound in the constructor, and setData rebuilds only
 * when a different detail instance arrives. setInformation lets the information block be updated
 * on its own.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductInformationModal;
import com.minofen.policy.product.component.bean.ProductLiabilityGroup;
import com.minofen.policy.product.component.bean.ProductPeriodInfo;
import com.minofen.policy.product.component.bean.ProductPlanDetail;

public class ProductHeaderComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.information_layout)
    ProductInformationComponent informationComponent;
    @BindView(R.id.walfare_layout)
    ProductWalfareComponent walfareComponent;

    ProductPlanDetail data;

    public ProductHeaderComponent(Context context) {
        // Delegates so that both constructors inflate and bind the same way.
        this(context, null);
    }

    public ProductHeaderComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        inflate(getContext(), R.layout.product_detail_header_layout, this);
        ButterKnife.bind(this);
    }

    public void setData(ProductPlanDetail data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13578, new Class[]{ProductPlanDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        // The same instance means no rebuild, even if its contents changed.
        if (this.data != data) {
            this.data = data;
            bindData();
        }
    }

    public void setInformation(ProductInformationModal modal) {
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 13579, new Class[]{ProductInformationModal.class}, Void.TYPE).isSupported) {
            return;
        }

        // Passes straight through to the information block, which itself skips a repeated
        // instance.
        informationComponent.setData(modal);
    }

    void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13580, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (data != null) {
            String title = data.getTitle();
            ProductPeriodInfo section = data.getSection();

            // Both containers are emptied before anything is added, so a rebuild never stacks
            // banners or web views.
            webLayout.removeAllViews();
            activityLayout.removeAllViews();

            // The title wins over the activity. A banner appears only when the title is empty and
            // the section is effective, and a type other than 3, 1 or 2 leaves the activity layout
            // empty.
            if (!TextUtils.isEmpty(title)) {
                ProductWebViewComponent webViewComponent = new ProductWebViewComponent(getContext(), title);
                webLayout.addView(webViewComponent);
            } else if (section != null && section.isEffective()) {

                // activity type: 3 normal, 1 time limited, 2 quantity limited
                if (section.getIndex() == 3) {
                    ProductNormalActivityComponent normalActivityComponent = new ProductNormalActivityComponent(getContext());
                    normalActivityComponent.setData(section);
                    activityLayout.addView(normalActivityComponent);
                } else if (section.getIndex() == 1) {
                    ProductTimeLimitedComponent limitedComponent = new ProductTimeLimitedComponent(getContext());
                    limitedComponent.setData(section);
                    activityLayout.addView(limitedComponent);
                } else if (section.getIndex() == 2) {
                    ProductQuantityLimitedComponent limitedComponent = new ProductQuantityLimitedComponent(getContext());
                    limitedComponent.setData(section);
                    activityLayout.addView(limitedComponent);
                }
            }

            ProductInformationModal information = data.getInformation();
            ProductLiabilityGroup groups = data.getLiability();

            // Runs whether or not a title or an activity was shown.
            informationComponent.setData(information);
            walfareComponent.setData(groups);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13581, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // After the patch guard, only the superclass behaviour runs.
        super.onAttachedToWindow();
    }

}
