/*
 * Shows a section of user cases as a horizontal row of case cards below a heading and an optional
 * web block. setData swaps in a new section only when it is a different object, then
 * refreshContent rebuilds the whole view tree: it clears children, stays GONE when there is
 * nothing to show, and otherwise inflates the layout, rebinds views and adds one
 * ProductUserCaseCell per case with 15dp spacers around them.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductClaimCaseItem;
import com.minofen.policy.product.component.bean.ProductLiabilityInfo;

import java.util.List;

public class ProductUserCaseComponent extends LinearLayout {
    @BindView(R.id.content_view)
    LinearLayout contentView;
    
    @BindView(R.id.component_title)
    TextView componentTitle;
    
    @BindView(R.id.web_fragment)
    LinearLayout webFragment;
    
    ProductLiabilityInfo section;
    public ProductUserCaseComponent(Context context) {
        super(context);
    }
    
    public void setData(ProductLiabilityInfo section) {
        // Compared by reference: passing the same instance again does nothing, and since section
        // starts null, a first call with null does nothing either.
        if (this.section != section) {
            this.section = section;
            refreshContent();
        }
    }
    
    void refreshContent() {
        // Every refresh starts from an empty view, so the layout is inflated and the fields
        // rebound each time.
        removeAllViews();
        
        // Hidden first so each early return below leaves the component GONE.
        setVisibility(GONE);
        if (section == null || !section.hasContent()) {
            return;
        }
        
        setVisibility(VISIBLE);
        
        inflate(getContext(), R.layout.product_user_case_layout, this);
        ButterKnife.bind(this);
        
        String sectionDetail = section.getTitle();
        if (!TextUtils.isEmpty(sectionDetail)) {
            // The section title string is handed to the web view component as its content.
            ProductWebViewComponent webViewComponent = new ProductWebViewComponent(getContext(), sectionDetail);
            webFragment.addView(webViewComponent);
        }
        
        componentTitle.setText("用户案例");
        
        contentView.setOrientation(HORIZONTAL);
    
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidht = outMetrics.widthPixels;
    
        // The row is 1.2 times as tall as the screen is wide, e.g. a 1080 px screen gives 1080 ×
        // 1.2 = 1296 px.
        int conentHeight = (int)(screenWidht * 1.2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidht, conentHeight);
        contentView.setLayoutParams(params);
        
        List<ProductClaimCaseItem> items = section.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        for (ProductClaimCaseItem item : items) {
            ProductUserCaseCell cell = new ProductUserCaseCell(getContext(), item);
            int padding = DeviceUtils.dpToPxDensity(getContext(), 15f);
            // A spacer goes before every card, and one more after the last, so three cases give
            // spacer, card, spacer, card, spacer, card, spacer.
            contentView.addView(new View(getContext()), new LinearLayoutCompat.LayoutParams(padding, ViewGroup.LayoutParams.MATCH_PARENT));
            contentView.addView(cell);

            int index = items.indexOf(item);
            if (index == items.size() - 1) {
                contentView.addView(new View(getContext()), new LinearLayoutCompat.LayoutParams(padding, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
