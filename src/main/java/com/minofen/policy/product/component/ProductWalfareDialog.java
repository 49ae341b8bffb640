/*
 * Shows a bottom sheet listing ProductLinkItems, titled by a WalfareDialogType. The constructor
 * stores the type and list and fills the inflated layout through initViews. It then installs that
 * layout and makes the window full width, wrap height, white, anchored to the bottom and animated.
 * initViews wires the close button and sets up a RecyclerView whose layout manager measures every
 * item itself and caps the height at 350dp. Items with a link URL show a tappable area that
 * dismisses the dialog and routes to the link.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.minofen.policy.product.component.bean.ProductLinkItem;

import java.util.List;

public class ProductWalfareDialog extends Dialog {
    public enum WalfareDialogType {
        Walfare, Service
    }

    List<ProductLinkItem> walfareItems;
    WalfareDialogType dialogType;

    public ProductWalfareDialog(@NonNull Context context, WalfareDialogType type, List<ProductLinkItem> walfareItems) {
        super(context);
        // Both fields must be set before initViews, which reads the type for the title and the
        // list for the adapter.
        this.dialogType = type;
        this.walfareItems = walfareItems;

        View dialogView = this.getLayoutInflater().inflate(R.layout.product_walfare_dialog_layout, null);
        initViews(dialogView);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setContentView(dialogView);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.slide_in_out_from_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Removing the decor padding, together with MATCH_PARENT width below, lets the sheet reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes are written back so the width and height take effect.
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    void initViews(View parentView) {
        TextView titleText = (TextView) parentView.findViewById(R.id.title_text);
        // Any other value, including null, leaves the title as the layout defines it.
        if (dialogType == WalfareDialogType.Walfare) {
            titleText.setText("限时福利");
        } else if (dialogType == WalfareDialogType.Service) {
            titleText.setText("增值服务");
        }

        parentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) parentView.findViewById(R.id.recycler_view);
        // This measuring sums the heights of all items and caps the total, so the list is sized to
        // its content up to the limit and scrolls beyond it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                //measure all
                final int count = state.getItemCount();
                if (count > 0) {
                    int width = 0;
                    int height = 0;
                    // getViewForPosition obtains a bound view for every position during measuring,
                    // so the work grows with the list length.
                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view == null) {
                            continue;
                        }
                        view.measure(widthSpec, heightSpec);
                        // The width comes from the width spec, not the child, so for any non-empty
                        // list the result width equals the spec size.
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                        int measuredHeight = view.getMeasuredHeight();

                        if (width <= measuredWidth) {
                            width = measuredWidth;
                        }

                        // Heights add up row by row; rows of 120px, 300px and 80px give 500px.
                        height = height + measuredHeight;
                    }
                    // 高度最多 350dp
                    int screenHeight = DeviceUtils.dpToPxDensity(getContext(), 350.0F);
                    if (height <= screenHeight) {
                        setMeasuredDimension(width, height);
                    } else {
                        setMeasuredDimension(width, screenHeight);
                    }

                } else {
                    // An empty list falls back to the default measuring.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };

        // With auto-measure off, RecyclerView keeps the size set by the onMeasure above instead of
        // measuring through its own layout pass.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the same list reference that the dialog was given.
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext(), walfareItems);
        // Rows whose item is a ProductLinkItem are created by this creator.
        adapter.registerHolder(ProductLinkItem.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.product_walfare_dialog_item_layout, parent, false);

                BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder<ProductLinkItem, View>(getContext(), itemView) {
                    @Override
                    public void bind(int position, final ProductLinkItem linkItem) {
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                        // Each bind forces wrap-content height, so rows size to their title and
                        // description text.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemView.setLayoutParams(lp);

                        TextView titleText = (TextView) findViewCached(R.id.title_text);
                        TextView descriptionText = (TextView) findViewCached(R.id.description_text);
                        View bottomLine = findViewCached(R.id.bottom_line);

                        View moreLayout = findViewCached(R.id.more_layout);
                        // Holders are reused, so both branches set the visibility; otherwise a row
                        // without a link could keep a shown area from an earlier item.
                        if (!TextUtils.isEmpty(linkItem.getLinkUrl())) {
                            moreLayout.setVisibility(View.VISIBLE);
                            moreLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes before navigation so it does not stay over
                                    // the screen the router opens.
                                    dismiss();

                                    AppRouter router = new AppRouter();
                                    router.navigate(ProductWalfareDialog.this.getContext(), linkItem.getLinkUrl());
                                }
                            });

                        } else {
                            moreLayout.setVisibility(View.GONE);
                        }
                        titleText.setText(linkItem.getTitle());
                        titleText.setText(linkItem.getTitle());
                        descriptionText.setText(linkItem.getDescription());
                    }
                };
                return holder;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
