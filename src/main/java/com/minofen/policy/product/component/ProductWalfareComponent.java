/*
 * Renders a vertical block from a ProductLiabilityGroup: a benefits row built from the included
 * items, an optional services row built from the excluded items, then a divider. setData does
 * nothing when it gets the same group reference again. Otherwise refreshViews clears every child
 * and rebuilds the block. The block is GONE when the group is null or reports no items. Each row
 * opens a ProductWalfareDialog with its own list when tapped, and the benefits row shows its
 * bottom line only when a services row follows it.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductLinkItem;
import com.minofen.policy.product.component.bean.ProductLiabilityGroup;

import java.util.List;

public class ProductWalfareComponent extends LinearLayout {
    /**
     * Current group, compared by reference in setData, so changing this same instance and passing
     * it again does not rebuild the rows.
     */
    ProductLiabilityGroup walfareInfo;

    public ProductWalfareComponent(Context context) {
        this(context, null);
    }

    public ProductWalfareComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(ProductLiabilityGroup walfareInfo) {
        // Because the field starts as null, a first call with null returns here without running
        // refreshViews.
        if (this.walfareInfo == walfareInfo) return;
        this.walfareInfo = walfareInfo;
        refreshViews();
    }

    void refreshViews() {
        this.removeAllViews();
        // Clearing and hiding first means every early return below leaves an empty, hidden block.
        this.setVisibility(GONE);

        if (this.walfareInfo == null) return;
        if (!this.walfareInfo.hasItems()) return;


        this.setVisibility(View.VISIBLE);

        List<ProductLinkItem> excludedItems = this.walfareInfo.getExcludedItems();
        // True only for a non-null, non-empty excluded list; it decides both whether the services
        // row is added and whether the benefits row shows its bottom line.
        boolean zhuLiTongYuanChaoElu = excludedItems != null && excludedItems.size() > 0;
        // With no included items this adds nothing, so the visible block may hold only the
        // services row and the divider.
        addWalfareItem(this.walfareInfo.getIncludedItems(), zhuLiTongYuanChaoElu);

        if (zhuLiTongYuanChaoElu) {
            addServiceItem(excludedItems);
        }

        // The divider is attached straight to this layout after the rows, so it is always the last
        // child.
        inflate(getContext(), R.layout.product_detail_component_divider, this);

    }

    private void addServiceItem(final List<ProductLinkItem> items) {
        if (items == null || items.size() <= 0) return;
        // Inflated without a parent so it can be attached with addView at the end.
        View view = inflate(getContext(), R.layout.product_detail_service_item_layout, null);
        TextView leftText = (TextView) view.findViewById(R.id.left_text);
        leftText.setText("服务");

        TextView middle = (TextView) view.findViewById(R.id.middle_text);
        StringBuffer buffer = new StringBuffer();
        // Joins titles with "  |  " between entries and none after the last, so titles A, B, C
        // give "A  |  B  |  C". Since indexOf finds the first equal entry, duplicates follow the
        // position of their first occurrence.
        for (ProductLinkItem item : items) {
            int index = items.indexOf(item);
            buffer.append(item.getTitle());
            if (index != items.size() - 1) {
                buffer.append("  ");
                buffer.append("|");
                buffer.append("  ");
            }
        }
        middle.setText(buffer.toString());

        TextView rightText = (TextView) view.findViewById(R.id.right_text);
        // The count comes straight from the list size, so three items give "3" followed by the
        // service suffix.
        rightText.setText(items.size() + "个服务");

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductWalfareDialog dialog = new ProductWalfareDialog(getContext(),
                        ProductWalfareDialog.WalfareDialogType.Service,
                        items);
                dialog.show();
            }
        });
        View bottomLine = view.findViewById(R.id.bottom_line);
        // The services row is always the last row, so its bottom line stays hidden.
        bottomLine.setVisibility(View.GONE);

        this.addView(view);
    }

    private void addWalfareItem(final List<ProductLinkItem> items, boolean hasService) {
        if (items == null || items.size() <= 0) return;
        View view = inflate(getContext(), R.layout.product_detail_walfare_item_layout, null);
        TextView leftText = (TextView) view.findViewById(R.id.left_text);
        leftText.setText("福利");
        // The cast requires middle_layout to be a ProductWalfareCell in this layout.
        ProductWalfareCell middle = (ProductWalfareCell) view.findViewById(R.id.middle_layout);
        middle.setData(items);

        TextView rightText = (TextView) view.findViewById(R.id.right_text);
        rightText.setText(items.size() + "个福利");
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductWalfareDialog dialog = new ProductWalfareDialog(getContext(),
                        ProductWalfareDialog.WalfareDialogType.Walfare,
                        items);
                dialog.show();
            }
        });
        View bottomLine = view.findViewById(R.id.bottom_line);
        // The line only separates this row from a services row below it.
        if (hasService) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        this.addView(view);
    }
}
