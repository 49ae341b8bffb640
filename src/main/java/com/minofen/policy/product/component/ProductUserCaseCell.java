/*
 * Builds one horizontally sized card for a single claim case: an optional head image, a title, a
 * description and a vertical timeline of content records. The constructor inflates the card
 * layout, binds its views with ButterKnife and then fills them from the case, so the bound fields
 * exist before bindCase reads them. Each content record is inflated from its own row layout and
 * gets a green dot and connector lines, with the first and last rows trimmed so the timeline has
 * open ends.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductClaimCaseItem;
import com.minofen.policy.product.component.bean.ProductClaimContentItem;

import java.util.List;

public class ProductUserCaseCell extends LinearLayout {
    /**
     * Case shown by this card; may be null, in which case bindCase only sets the card width.
     */
    ProductClaimCaseItem caseInfo;
    
    @BindView(R.id.content_view)
    LinearLayout contentView;
    
    @BindView(R.id.case_title)
    TextView titleText;
    
    @BindView(R.id.case_desc)
    TextView descText;
    
    @BindView(R.id.head_icon)
    SimpleDraweeView headIcon;
    
    /**
     * The order matters: binding before inflation would leave the annotated fields null, and
     * bindCase needs them bound.
     */
    public ProductUserCaseCell(Context context, ProductClaimCaseItem caseInfo) {
        super(context);
        this.caseInfo = caseInfo;
        inflate(getContext(), R.layout.product_user_case_cell_layout, this);
        ButterKnife.bind(this);
        bindCase();
    }
    
    void bindCase() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Card width is 85% of the display width, e.g. 1080 px gives (int) 918.0 = 918 px; height
        // follows the parent.
        int screenWidht = (int) (outMetrics.widthPixels * 0.85);
        
        setLayoutParams(new LinearLayout.LayoutParams(screenWidht, LinearLayout.LayoutParams.MATCH_PARENT));
        if (caseInfo != null) {
            String headUrl = caseInfo.getHeadUrl();
            if (TextUtils.isEmpty(headUrl)) {
                // INVISIBLE rather than GONE keeps the icon's space, so title and description stay
                // aligned whether or not there is an image.
                headIcon.setVisibility(INVISIBLE);
            } else {
                headIcon.setVisibility(VISIBLE);
                ImageLoader.display(headIcon, (Object) headUrl);
            }
            titleText.setText(caseInfo.getTitle());
            descText.setText(caseInfo.getDescription());
            List<ProductClaimContentItem> items = caseInfo.getContentItems();
            if (items != null && items.size() > 0) {
                for (ProductClaimContentItem item : items) {
                    // The row's position decides which connector lines are hidden below.
                    int index = items.indexOf(item);
                    // Inflated without a parent and added to contentView at the end of this
                    // iteration, one row per record, in list order.
                    View cell = inflate(getContext(), R.layout.product_user_case_record_item_layout, null);
                    View dotView = cell.findViewById(R.id.dot_view);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#12c287"));
                    // A 7dp corner radius converted to pixels for the current density, giving the
                    // dot its rounded shape.
                    drawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 7f));
                    dotView.setBackground(drawable);
                    
                    View topLine = cell.findViewById(R.id.top_line);
                    View bottomLine = cell.findViewById(R.id.bottom_line);
                    View bottomLineExtra = cell.findViewById(R.id.bottom_line_extra);
            
                    TextView title = (TextView) cell.findViewById(R.id.title);
                    TextView description = (TextView) cell.findViewById(R.id.description);
                    // The first and last checks are separate, so with a single item the top line
                    // and both bottom lines are hidden.
                    if (index == 0) {
                        topLine.setVisibility(INVISIBLE);
                    }
                    if (index == items.size() - 1) {
                        bottomLine.setVisibility(INVISIBLE);
                        bottomLineExtra.setVisibility(INVISIBLE);
                    }
        
                    title.setText(item.getTitle());
        
                    description.setText(item.getDescription());
        
                    contentView.addView(cell);
                }
            }
        }
    }
}
