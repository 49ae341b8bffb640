/*
 * Builds a modal table that compares insurance plans. The header row holds a label column, then
 * one column per plan showing its summary name. Below it, a RecyclerView shows one row per
 * liability code from the modal's code map, with each plan's value for that code, or "/" when a
 * plan lacks it. The whole view is built once from the constructor through buildContent, and
 * show() then widens the window to 80% of the display. Header and row cells come from the same two
 * factory methods, so their layout weights line up the columns.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.LiabilityItem;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductPlanCompareDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of both the header and the rows; when it is null, buildContent sets no content view
     * at all.
     */
    ProductGuarenteeModal guaranteeModal;

    public ProductPlanCompareDialog(@NonNull Context context, ProductGuarenteeModal modal) {
        super(context);
        this.guaranteeModal = modal;
        // The content is built here in the constructor, so the view tree already exists when
        // show() runs.
        buildContent();
    }

    void buildContent() {
        // When the PatchProxy redirect reports the call as handled, the whole body is skipped and
        // no content is built.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13622, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (guaranteeModal != null) {
            // A transparent window background lets only the inflated layout's own background show,
            // with no default dialog background behind it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Touching outside does not dismiss the dialog; the close button does, and the back
            // key still cancels as it does for any Dialog by default.
            setCanceledOnTouchOutside(false);
            View v = getLayoutInflater().inflate(R.layout.product_plan_compare_dialog_layout, null);
            LinearLayout planLayout = v.findViewById(R.id.plan_layout);
            // The label column uses weight 2, matching the name cell at the start of every row.
            TextView textView = createHeaderText(14, true);
            textView.setText("保障内容");
            planLayout.addView(textView);
            List<ProductCombinedDetail> plans = guaranteeModal.getPlans();

            if (plans != null) {
                // Adds one weight-1 column per plan, in list order; rows iterate the same list, so
                // column i of the header matches column i of each row.
                for (ProductCombinedDetail plan : plans) {
                    textView = createCellText(14, true);
                    textView.setText(plan.getSummary().getName());
                    planLayout.addView(textView);
                }
            }

            RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
            // Row heights vary with their text, so the RecyclerView is not told its size is fixed.
            recyclerView.setHasFixedSize(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                // Measures every row and caps the list height at 300dp.
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 13626, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The item count is the number of liability codes handed to the adapter below.
                    int count = state.getItemCount();

                    if (count > 0) {

                        int width = 0;
                        int height = 0;
                        for (int i = 0; i < count; i++) {
                            // Every row is fetched and measured on each measure pass, so the cost
                            // grows with the number of codes.
                            View view = recycler.getViewForPosition(i);
                            if (view != null) {
                                measureChild(view, widthSpec, heightSpec);
                                // The width comes from the size carried by widthSpec rather than
                                // from the child, so every measured row yields the same value.
                                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                                int measuredHeight = view.getMeasuredHeight();
                                width = width <= measuredWidth ? measuredWidth : width;
                                height = height + measuredHeight;
                            }
                        }

                        int maxHeight = DeviceUtils.dpToPxDensity(ProductPlanCompareDialog.this.getContext(), 300);
                        // Example: if the rows sum to 750px and maxHeight converts to 600px,
                        // height becomes 600 and the remaining rows are reached by scrolling.
                        height = height <= maxHeight ? height : maxHeight;

                        setMeasuredDimension(width, height);
                    } else {
                        // An empty list falls back to the default measurement.
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }

            };

            // With auto-measure off, RecyclerView uses the result of the onMeasure override above
            // instead of its own auto-measure passes.
            layoutManager.setAutoMeasureEnabled(false);

            recyclerView.setLayoutManager(layoutManager);
            Map<String, LiabilityItem> map = guaranteeModal.getInfoByCode();
            // The keys are copied in the LinkedHashMap's insertion order, so rows follow the first
            // appearance of each code across the plans.
            final List<String> keys = new ArrayList<>(map.keySet());
            BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(getContext()) {
                @Override
                public BaseRecyclerViewHolder<String, LinearLayout> onCreateViewHolder(ViewGroup parent, int viewType) {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13627, new Class[]{ViewGroup.class, Integer.TYPE}, BaseRecyclerViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (BaseRecyclerViewHolder<String, LinearLayout>) proxyResult.result;
                    }

                    // Each holder gets a bare container created in code; its orientation, padding
                    // and children are all set in onBindView.
                    LinearLayout v = new LinearLayout(ProductPlanCompareDialog.this.getContext());
                    v.setOrientation(LinearLayout.VERTICAL);
                    v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    BaseRecyclerViewHolder<String, LinearLayout> holder = new BaseRecyclerViewHolder<String, LinearLayout>(ProductPlanCompareDialog.this.getContext(), v) {

                        @Override
                        public void onBindView(int position, LinearLayout v, String key) {
                            if (PatchProxy.proxy(new Object[]{position, v, key}, this, changeQuickRedirect, false, 13628, new Class[]{Integer.TYPE, LinearLayout.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            super.onBindView(position, v, key);
                            v.setOrientation(LinearLayout.HORIZONTAL);
                            v.setGravity(Gravity.CENTER_VERTICAL);
                            // Holders are recycled, so cells from a previous binding must be
                            // cleared, or columns would pile up on each rebind.
                            v.removeAllViews();
                            int padding = DeviceUtils.dpToPxDensity(ProductPlanCompareDialog.this.getContext(), 15);
                            v.setPadding(0, padding, 0, padding);
                            // Striped rows: odd positions (1, 3, 5…) get the light grey background
                            // and even positions stay transparent.
                            if (position % 2 != 0) {
                                v.setBackgroundColor(Color.parseColor("#F6F6F6"));
                            } else {
                                v.setBackgroundColor(Color.TRANSPARENT);
                            }
                            TextView textView = createHeaderText(13, false);
                            // The row name comes from the shared code map, which holds the item
                            // from the last plan that listed this code.
                            Map<String, LiabilityItem> map = guaranteeModal.getInfoByCode();
                            if (map != null) {
                                LiabilityItem item = map.get(key);
                                if (item != null) {
                                    textView.setText(item.getName());
                                }
                            }

                            v.addView(textView);
                            if (guaranteeModal != null) {
                                List<ProductCombinedDetail> plans = guaranteeModal.getPlans();
                                if (plans != null) {
                                    for (ProductCombinedDetail plan : plans) {
                                        TextView cell = createCellText(13, false);
                                        // Each plan is looked up by code; a plan with no item for
                                        // the code shows "/" so the columns stay aligned.
                                        LiabilityItem item = plan.findItem(key);
                                        if (item != null) {
                                            cell.setText(item.getValue());
                                        } else {
                                            cell.setText("/");
                                        }
                                        v.addView(cell);
                                    }
                                }
                            }
                        }
                    };
                    return holder;
                }
            };

            // The items are set before the adapter is attached, so the first layout already has
            // every code.
            adapter.setItems(keys);

            recyclerView.setAdapter(adapter);

            View closeBtn = v.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13629, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The instrumentation enter and exit calls bracket the dismiss.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            setContentView(v);
        }
    }

    /**
     * Makes the label cell: zero width with weight 2 and 15dp side padding, so it takes its share
     * of the row from the weights alone. It is used both for the header label and for each row's
     * liability name.
     */
    TextView createHeaderText(int textSizeInSp, boolean bold) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(textSizeInSp), new Byte(bold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13623, new Class[]{Integer.TYPE, Boolean.TYPE}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }

        TextView textView = new TextView(getContext());
        int padding = DeviceUtils.dpToPxDensity(getContext(), 15);
        textView.setTextColor(Color.parseColor("#464646"));
        textView.setTextSize(textSizeInSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        if (bold) {
            textView.getPaint().setFakeBoldText(true);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0F);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Makes a plan column cell with weight 1 and 5dp side padding. Example: with two plans, the
     * weights are 2, 1 and 1, so the label gets half the row width and each plan a quarter.
     */
    TextView createCellText(int textSizeInSp, boolean bold) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(textSizeInSp), new Byte(bold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13624, new Class[]{Integer.TYPE, Boolean.TYPE}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }

        TextView textView = new TextView(getContext());
        int padding = DeviceUtils.dpToPxDensity(getContext(), 5);
        textView.setTextColor(Color.parseColor("#464646"));
        textView.setTextSize(textSizeInSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        if (bold) {
            textView.getPaint().setFakeBoldText(true);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown before the window attributes are changed, so the width set below
        // applies to the live window.
        super.show();
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080px-wide display, the dialog becomes 864px wide; the height is left as
        // the layout sets it.
        lp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(lp);
    }
}
