/*
 * Builds a vertical product-coverage view from a ProductDetailWrapper. setData stores the wrapper,
 * and refreshViews throws away every child and rebuilds two stacked sections: first the base
 * liability list, then the optional extra-liability cards. The base list shows its first five
 * items directly, puts the rest behind a tap-to-expand arrow row, and ends with a row that opens a
 * coverage-details page through AppRouter. Each extra card adds up its sub-items' amounts and has
 * a checkbox whose state is written back into its modal, after which the registered
 * LiabilityListListener is told. Most methods and handlers first ask PatchProxy whether the call
 * is redirected and return early if it is.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.databinding.LayoutProductExtraLiabilityItemBinding;
import com.minofen.policy.product.ProductUrls;
import com.minofen.policy.product.component.bean.ExtraLiabilityItem;
import com.minofen.policy.product.component.bean.LiabilityItem;
import com.minofen.policy.product.component.bean.ProductCombinedDetail;
import com.minofen.policy.product.component.bean.ProductDetailWrapper;
import com.minofen.policy.product.component.bean.ProductExtraLiabilityModal;
import com.minofen.policy.product.data.ProductGoodInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ProductLiabilityListComponent extends LinearLayout {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final ArrayList<String> entries = new ArrayList<>();
    /**
     * Told after any extra-liability checkbox changes state. It may be null, in which case changes
     * are only recorded in the modal.
     */
    LiabilityListListener listener;
    LinearLayout extraLayout;
    /**
     * Recreated on every rebuild and kept as a field so setLiabilityListVisiable can show or hide
     * it later. It is null until the first refresh with data.
     */
    LinearLayout liabilityLayout;
    /**
     * Holds items from the sixth onward. It is null when there are five or fewer items, which is
     * how the loop knows to create it and the arrow row just once.
     */
    LinearLayout moreItemsLayout;
    ProductDetailWrapper data;
    /**
     * Survives rebuilds because addLiabilityItems applies it to each new liabilityLayout, so a
     * visibility set before data arrives still takes effect.
     */
    boolean visible = true;
    /**
     * Whether the overflow items are currently shown. It is reset to false on each rebuild to
     * match the freshly collapsed block.
     */
    boolean expanded;

    /**
     * Starts collapsed and stacks its two sections vertically.
     */
    public ProductLiabilityListComponent(Context context) {
        super(context);
        this.expanded = false;
        setOrientation(VERTICAL);
    }

    /**
     * Shows or hides only the base list, not the extra cards. The flag is stored first so a later
     * rebuild keeps it, and the live layout is updated only when one already exists.
     */
    public void setLiabilityListVisiable(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13587, new Class[]{boolean.class},
                        Void.TYPE).isSupported) {
            return;
        }

        this.visible = visible;
        if (liabilityLayout != null) {
            liabilityLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setListener(LiabilityListListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the wrapper and rebuilds at once. Passing null hides the whole component.
     */
    void setData(ProductDetailWrapper newData) {
        if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false, 13588,
                        new Class[] {ProductDetailWrapper.class}, Void.TYPE).isSupported) {
            return;
        }

        data = newData;
        refreshViews();
    }

    /**
     * Every call clears all children, so views and listeners from an earlier build are thrown away
     * rather than updated. Base items are added before extras, which fixes their vertical order.
     */
    void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13589, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        removeAllViews();
        if (data != null) {
            setVisibility(VISIBLE);
            entries.clear();
            addLiabilityItems();
            addExtraLiabilityItems();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Builds the base liability section. With seven items, indices 0 to 4 go straight into
     * liabilityLayout. At index 5 the hidden overflow block and the arrow row are appended once,
     * then items 5 and 6 go into the block. The final order is five items, hidden block, arrow
     * row, details row.
     */
    void addLiabilityItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13590, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        liabilityLayout = new LinearLayout(getContext());
        liabilityLayout.setOrientation(VERTICAL);
        addView(liabilityLayout);
        // Clears the previous build's overflow state so the block and arrow row are created
        // afresh.
        moreItemsLayout = null;
        expanded = false;
        liabilityLayout.setVisibility(visible ? VISIBLE : GONE);
        final List<LiabilityItem> items = data.getItems();
        if (items != null && items.size() > 0) {
            for (final LiabilityItem item : items) {

                final int index = items.indexOf(item);

                final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_liability_item, this, false);
                final TextView titleText = (TextView) itemView.findViewById(R.id.title_text);
                final View descriptionLayout = itemView.findViewById(R.id.description_layout);
                titleText.setText(item.getTitle());

                final TextView descriptionText = (TextView) itemView.findViewById(R.id.description_text);

                final String description = item.getDescription();
                // Items without description text drop the whole description block rather than
                // showing an empty line.
                if (TextUtils.isEmpty(description)) {
                    descriptionLayout.setVisibility(GONE);
                } else {
                    descriptionText.setText(description);
                    descriptionLayout.setVisibility(VISIBLE);
                }
                final TextView amountText = (TextView) itemView.findViewById(R.id.amount_text);
                final TextView amountTextFake = (TextView) itemView.findViewById(R.id.amount_text_fake);
                // Both amount views get the same text; concatenating with an empty string turns
                // the amount into its string form.
                amountText.setText(item.getAmount() + "");
                amountTextFake.setText(item.getAmount() + "");

                // The first five items are always shown; the rest go into a collapsible section
                if (index < 5) {
                    liabilityLayout.addView(itemView);
                } else {
                    if (moreItemsLayout == null) {
                        moreItemsLayout = new LinearLayout(getContext());
                        moreItemsLayout.setOrientation(VERTICAL);
                        moreItemsLayout.setVisibility(GONE);
                        liabilityLayout.addView(moreItemsLayout);

                        final LinearLayout moreLayout = new LinearLayout(getContext());
                        moreLayout.setGravity(Gravity.CENTER);
                        // Gives 5dp of vertical padding, converted to pixels for the device
                        // density.
                        final int margin = DeviceUtils.dpToPxDensity(getContext(), 5);
                        moreLayout.setPadding(0, margin, 0, margin);
                        liabilityLayout.addView(moreLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        final ImageView arrowImage = new ImageView(getContext());
                        arrowImage.setImageResource(R.drawable.product_liability_down_arrow);
                        final int lw = DeviceUtils.dpToPxDensity(getContext(), 14);
                        final int lh = DeviceUtils.dpToPxDensity(getContext(), 7);
                        arrowImage.setLayoutParams(new LayoutParams(lw, lh));
                        // Each tap swaps the arrow image and the overflow block's visibility, then
                        // flips the shared expanded flag so the next tap reverses it.
                        moreLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 13593,
                                                new Class[] {View.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                if (expanded) {
                                    arrowImage.setImageResource(R.drawable.product_liability_down_arrow);
                                    moreItemsLayout.setVisibility(GONE);
                                } else {
                                    arrowImage.setImageResource(R.drawable.product_liability_up_arrow);
                                    moreItemsLayout.setVisibility(VISIBLE);
                                }
                                expanded = !expanded;
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        moreLayout.addView(arrowImage);
                    }
                    moreItemsLayout.addView(itemView);
                }
            }

            // The details row is added only when there is at least one base item, and always last
            // inside liabilityLayout, so setLiabilityListVisiable hides it together with the list.
            final View detailView = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_text_arrow_layout, this, false);
            final TextView textView = (TextView) detailView.findViewById(R.id.left_text);
            textView.setText("查看保障详情");
            detailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 13594,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Navigation happens only when data, its detail and a matched product code are
                    // all present; otherwise the tap does nothing. With goodsCode G1, the address
                    // is the base URL followed by p/G1#/protection_details.
                    if (null != data) {
                        final ProductCombinedDetail detail = data.getDetail();
                        if (detail != null) {
                            final ProductGoodInfoBean.ProductCodeMapBean productCode = detail.matchProductCode();
                            if (productCode != null) {
                                final StringBuffer buffer = new StringBuffer();
                                buffer.append(ProductUrls.getBaseUrl()).append("p").append("/").append(productCode.goodsCode).append("#/protection_details");
                                new AppRouter().navigate(getContext(), buffer.toString());
                            }
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            final LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailParams.gravity = Gravity.LEFT;
            detailParams.setMargins(DeviceUtils.dpToPxDensity(getContext(), 16), DeviceUtils.dpToPxDensity(getContext(), 10), 0, DeviceUtils.dpToPxDensity(getContext(), 10));
            detailView.setLayoutParams(detailParams);
            liabilityLayout.addView(detailView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13591, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        super.onAttachedToWindow();

        // Whatever layout params the parent assigned, the component forces full width and content
        // height. Setting the params again makes the change take part in the next layout pass.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the optional extra-liability cards. extraLayout is always added but stays empty
     * unless the wrapper has at least one modal; when it has some, one inflated container receives
     * a card per modal.
     */
    void addExtraLiabilityItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13592, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        extraLayout = new LinearLayout(getContext());
        extraLayout.setOrientation(VERTICAL);
        addView(extraLayout);
        List<ProductExtraLiabilityModal> modals = data.getExtraLiabilities();
        if (modals != null && modals.size() > 0) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            View extraView = inflater.inflate(R.layout.layout_product_extra_liability, this, false);
            LinearLayout listLayout = (LinearLayout) extraView.findViewById(R.id.list_view);

            for (final ProductExtraLiabilityModal modal : modals) {
                final int index = modals.indexOf(modal);
                LayoutProductExtraLiabilityItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_product_extra_liability_item, listLayout, false);

                final CheckBox checkBox = binding.checkBox;

                // Tapping the whole row flips the checkbox, so row taps and direct checkbox taps
                // reach the model by the same checked-change path.
                binding.checkLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 13595,
                                        new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        boolean current = checkBox.isChecked();
                        // The checked-change listener copies the state into the modal and notifies.
                        checkBox.setChecked(!current);

                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Fires for row taps and direct checkbox taps alike. The modal's selected flag is
                // updated before the listener is told, so onChanged already sees the new state.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (PatchProxy.proxy(new Object[] {compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13596,
                                        new Class[] {CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        modal.setSelected(isChecked);
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                });

                // Icons cycle through three drawables by position: indexes 0, 3 and 6 get the
                // first, 1 and 4 the second, and 2 and 5 the third.
                final int per = index % 3;
                if (per == 0) {
                    binding.iconImage.setImageResource(R.drawable.product_extra_liability_icon_one);
                } else if (per == 1) {
                    binding.iconImage.setImageResource(R.drawable.product_extra_liability_icon_two);
                } else {
                    binding.iconImage.setImageResource(R.drawable.product_extra_liability_icon_three);
                }
                // The card's amount is the sum of its sub-item amounts. For example, 100 and 250
                // show 350, and an empty list shows 0.
                int amountValue = 0;
                // The list is iterated without a null check, so every modal must supply one.
                final List<ExtraLiabilityItem> items = modal.getItems();
                for (final ExtraLiabilityItem item : items) {
                    final int modeIndex = items.indexOf(item);
                    View contentItemView = inflater.inflate(R.layout.layout_product_liability_content_item, binding.contentLayout, false);
                    final View dashLineView = contentItemView.findViewById(R.id.dash_line);
                    // The dashed divider sits between sub-items, so the last one has none.
                    if (modeIndex == items.size() - 1) {
                        dashLineView.setVisibility(GONE);
                    } else {
                        dashLineView.setVisibility(VISIBLE);
                    }
                    final TextView titleText = (TextView) contentItemView.findViewById(R.id.title_text);
                    titleText.setText(item.getTitle());
                    final TextView descriptionText = (TextView) contentItemView.findViewById(R.id.description_text);
                    descriptionText.setText(item.getDescription());

                    final ImageView infoIcon = (ImageView) contentItemView.findViewById(R.id.info_icon);
                    // Tapping anywhere on a sub-item opens its info dialog, whether or not it has
                    // tips.
                    contentItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 13597,
                                    new Class[] {View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            final LiabilityInfoDialog dialog = new LiabilityInfoDialog(getContext(), item);
                            dialog.show();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // The info icon appears only for sub-items with tips and opens the same dialog
                    // as the row.
                    if (TextUtils.isEmpty(item.getTips())) {
                        infoIcon.setVisibility(GONE);
                    } else {
                        infoIcon.setVisibility(VISIBLE);
                        infoIcon.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 13598,
                                                new Class[] {View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                final LiabilityInfoDialog dialog = new LiabilityInfoDialog(getContext(), item);
                                dialog.show();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    amountValue += item.getAmount();
                    binding.contentLayout.addView(contentItemView);
                }
                binding.amountText.setText(amountValue + "");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Cards are spaced 10dp apart, and the last card gets no bottom margin so the list
                // ends flush.
                if (index == modals.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, DeviceUtils.dpToPxDensity(getContext(), 10));
                }
                binding.getRoot().setLayoutParams(params);
                listLayout.addView(binding.getRoot());
                // Hands the modal to the generated binding as its modal variable.
                binding.setModal(modal);
            }
            extraLayout.addView(extraView);
        }
    }

    /**
     * Callback for a change in any extra-liability selection. It carries no arguments, so
     * receivers read the modals to get the new state.
     */
    public interface LiabilityListListener {
        void onChanged();
    }
}
