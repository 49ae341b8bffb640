/*
 * Shows two, three or four CMS items as tappable cards, with the layout chosen by the list's size.
 * setData stores the list and calls bindItems. bindItems inflates a fresh layout only when the
 * size differs from the last bind; otherwise it reuses the existing one. Each card slot receives
 * its item's image, name and description, plus a click handler that forwards the item to the
 * listener from setOnClickItemListener. That listener is read at click time, so it may be set
 * before or after setData.
 */
package com.minofen.insurance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class Product234View extends LinearLayout {

    private Context context;

    /**
     * List from the last setData; it must be non-null when bindItems runs, since its size is read
     * directly.
     */
    private List<CMSItem> items;

    /**
     * Size seen at the previous bind, starting at 0, so the first list of two to four items always
     * inflates a layout.
     */
    private int currentCount;
    /**
     * Card layout for currentCount; kept across binds of the same size so that only its contents
     * are refreshed.
     */
    private View contentView;

    /**
     * May be null, in which case card taps do nothing.
     */
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(CMSItem item);
    }

    /**
     * Each constructor only stores the context; cards appear once setData is called.
     */
    public Product234View(Context context) {
        super(context);
        setContext(context);
    }

    public Product234View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public Product234View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void bindItems() {
        // Sizes other than 2, 3 or 4 match no branch, so nothing is inflated or rebound, but
        // currentCount still records the size.
        int currentSize = items.size();
        if (currentSize == 2) {
            // Rebuilding only on a size change keeps the same card views for a refresh with an
            // equal count: 3 then 3 reuses, 3 then 2 inflates the two-card layout.
            if (currentCount != currentSize) {
                // Inflating without a parent drops the layout root's own layout params, so
                // explicit ones are set next.
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_2, null);
                // Full width and 120 dp high, passed through DensityUtils.dip2px to get pixels.
                LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 120.0F));
                contentView.setLayoutParams(linearParams);
                // Clears the previous layout, if any, so the new card layout becomes the only
                // child.
                removeAllViews();
                addView(contentView);
            }
            // A null entry skips its slot, so on a reused layout that card keeps the image, text
            // and click handler from the previous bind.
            final CMSItem item1 = items.get(0);
            if (item1 != null) {
                // Each card sits under its own container id while the image, name and description
                // ids repeat inside every card, hence the lookup through the container.
                View recomend = contentView.findViewById(R.id.rl_recomend_1);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                // Image loading is handed to FrescoUtils with the item's URL.
                FrescoUtils.setImage(ivImage, item1.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item1.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item1.desc);
                // The new click listener replaces any from an earlier bind, so taps report the
                // item from the latest data.
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is checked at tap time, not when the card is bound.
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item1);
                        }
                    }
                });
            }
            // The two-card layout maps indices 0 and 1 to containers rl_recomend_1 and
            // rl_recomend_2.
            final CMSItem item2 = items.get(1);
            if (item2 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_2);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item2.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item2.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item2.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item2);
                        }
                    }
                });
            }

        } else if (currentSize == 3) {
            // Same rebuild rule as the two-card case, using the three-card layout.
            if (currentCount != currentSize) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_3, null);
                // Three and four cards both get 200 dp of height, against 120 dp for two.
                LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 200.0F));
                contentView.setLayoutParams(linearParams);
                removeAllViews();
                addView(contentView);
            }
            // Items 0, 1 and 2 map in order to containers rl_recomend_1 to rl_recomend_3.
            final CMSItem item1 = items.get(0);
            if (item1 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_1);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item1.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item1.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item1.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item1);
                        }
                    }
                });
            }
            final CMSItem item2 = items.get(1);
            if (item2 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_2);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item2.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item2.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item2.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item2);
                        }
                    }
                });
            }

            // The third slot exists only in the three- and four-card layouts.
            final CMSItem item3 = items.get(2);
            if (item3 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_3);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item3.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item3.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item3.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item3);
                        }
                    }
                });
            }

        } else if (currentSize == 4) {
            // Moving between three and four items still inflates, since the sizes differ even
            // though the height is the same.
            if (currentCount != currentSize) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_4, null);
                LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 200.0F));
                contentView.setLayoutParams(linearParams);
                removeAllViews();
                addView(contentView);
            }
            // Items 0 to 3 fill containers rl_recomend_1 to rl_recomend_4 in order.
            final CMSItem item1 = items.get(0);
            if (item1 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_1);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item1.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item1.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item1.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item1);
                        }
                    }
                });
            }
            final CMSItem item2 = items.get(1);
            if (item2 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_2);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item2.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item2.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item2.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item2);
                        }
                    }
                });
            }

            final CMSItem item3 = items.get(2);
            if (item3 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_3);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item3.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item3.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item3.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item3);
                        }
                    }
                });
            }
            // Fourth card, present only in the four-card layout.
            final CMSItem item4 = items.get(3);
            if (item4 != null) {
                View recomend = contentView.findViewById(R.id.rl_recomend_4);
                SimpleDraweeView ivImage = (SimpleDraweeView) recomend.findViewById(R.id.iv_image);
                FrescoUtils.setImage(ivImage, item4.imgUrl);
                TextView tvName = (TextView) recomend.findViewById(R.id.tv_name);
                tvName.setText(item4.name);
                TextView tvDescription = (TextView) recomend.findViewById(R.id.tv_desc);
                tvDescription.setText(item4.desc);
                recomend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Product234View.this.clickListener != null) {
                            Product234View.this.clickListener.onItemClick(item4);
                        }
                    }
                });
            }
        }
        // Recorded after every bind, including unmatched sizes; a later list whose size differs
        // from this value forces a new inflate.
        currentCount = currentSize;
    }

    /**
     * Keeps the context used by LayoutInflater in bindItems.
     */
    private void setContext(Context context) {
        this.context = context;

    }

    /**
     * Binds immediately; calling again rebinds the cards and reuses the layout if the size is
     * unchanged.
     */
    public void setData(List<CMSItem> items) {
        this.items = items;
        bindItems();
    }

    /**
     * Can be replaced at any time; existing cards use the new listener on their next tap, since
     * they read this field when clicked.
     */
    public void setOnClickItemListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
