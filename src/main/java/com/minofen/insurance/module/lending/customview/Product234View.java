/*
 * Shows two, three or four product entries in a layout chosen by the item count. Each entry has an
 * image, a name and a description, and a click on it hands the item to a listener. setData stores
 * the list and calls updateItemViews, which reinflates and replaces its only child only when the
 * count differs from the previous call, then fills the slots rl_recomend_1 to rl_recomend_4 in
 * list order. Images come from a local resource when the URL holds the buffer_img:: marker, and
 * from ImageManager otherwise. Any other count leaves the current child views as they are.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.List;

import com.minofen.base.utils.ScreenUtils;

public class Product234View extends LinearLayout {

    private Context context;

    /**
     * Inflated layout for the current count, reused while the count stays the same, so each call
     * only rebinds its slots.
     */
    private View contentView;

    /**
     * Count seen by the previous updateItemViews call, 0 before the first call; it decides whether
     * to reinflate.
     */
    private int lastItemCount;

    private List<CMS.CMSItem> items;

    private OnClickItemListener itemClickListener;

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

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; changes made to it later show only after another setData
     * call.
     */
    public void setData(List<CMS.CMSItem> list) {
        this.items = list;
        updateItemViews();
    }

    public void setOnClickItemListener(OnClickItemListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    private void updateItemViews() {
        // The count alone picks the layout: 2 uses a row 120dp high, 3 and 4 use 200dp, and any
        // other count falls through without touching the views.
        int count = items.size();

        if (count == 2) {
            if (lastItemCount != count) {
                // Inflated without a parent, so the layout params are set in code before the old
                // child is removed and this one is added.
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_2, null);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(getContext(), 120));
                contentView.setLayoutParams(lp);
                // Removing first keeps this view as the only child.
                removeAllViews();
                addView(contentView);
            }

            final CMS.CMSItem item1 = items.get(0);
            // A null entry leaves its slot with whatever the previous data put there, including
            // the old click listener.
            if (item1 != null) {
                View rl1 = contentView.findViewById(R.id.rl_recomend_1);
                // Items whose URL contains the buffer_img:: marker show the local resource in
                // bufferImageID instead of loading the URL.
                if (item1.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl1.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item1.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item1.getImgUrl(), (ImageView) rl1.findViewById(R.id.iv_image));
                }
                ((TextView) rl1.findViewById(R.id.tv_name)).setText(item1.getName());
                ((TextView) rl1.findViewById(R.id.tv_desc)).setText(item1.getDesc());
                // The final local is captured, so each slot reports its own item. The listener
                // field is read at click time, so a listener set after setData still receives
                // clicks.
                rl1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item1);
                        }
                    }
                });
            }

            // Index 1 feeds slot rl_recomend_2; the layout must hold iv_image, tv_name and tv_desc
            // inside each slot, since findViewById results are cast and used directly.
            final CMS.CMSItem item2 = items.get(1);
            if (item2 != null) {
                View rl2 = contentView.findViewById(R.id.rl_recomend_2);
                if (item2.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl2.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item2.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item2.getImgUrl(), (ImageView) rl2.findViewById(R.id.iv_image));
                }
                ((TextView) rl2.findViewById(R.id.tv_name)).setText(item2.getName());
                ((TextView) rl2.findViewById(R.id.tv_desc)).setText(item2.getDesc());
                rl2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item2);
                        }
                    }
                });
            }
        } else if (count == 3) {
            // Same flow as the two-item case with one more slot. A fresh layout is inflated only
            // when the previous call had a different count.
            if (lastItemCount != count) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_3, null);
                // Three items get 200dp, the same height as four.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(getContext(), 200));
                contentView.setLayoutParams(lp);
                removeAllViews();
                addView(contentView);
            }

            // Slots are bound again on every call, so calling with a new list of the same size
            // updates texts, images and listeners in place.
            final CMS.CMSItem item1 = items.get(0);
            if (item1 != null) {
                View rl1 = contentView.findViewById(R.id.rl_recomend_1);
                if (item1.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl1.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item1.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item1.getImgUrl(), (ImageView) rl1.findViewById(R.id.iv_image));
                }
                ((TextView) rl1.findViewById(R.id.tv_name)).setText(item1.getName());
                ((TextView) rl1.findViewById(R.id.tv_desc)).setText(item1.getDesc());
                rl1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item1);
                        }
                    }
                });
            }

            final CMS.CMSItem item2 = items.get(1);
            if (item2 != null) {
                View rl2 = contentView.findViewById(R.id.rl_recomend_2);
                if (item2.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl2.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item2.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item2.getImgUrl(), (ImageView) rl2.findViewById(R.id.iv_image));
                }
                ((TextView) rl2.findViewById(R.id.tv_name)).setText(item2.getName());
                ((TextView) rl2.findViewById(R.id.tv_desc)).setText(item2.getDesc());
                rl2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item2);
                        }
                    }
                });
            }

            // The third entry is bound to rl_recomend_3, which exists only in the three- and
            // four-item layouts.
            final CMS.CMSItem item3 = items.get(2);
            if (item3 != null) {
                View rl3 = contentView.findViewById(R.id.rl_recomend_3);
                if (item3.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl3.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item3.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item3.getImgUrl(), (ImageView) rl3.findViewById(R.id.iv_image));
                }
                ((TextView) rl3.findViewById(R.id.tv_name)).setText(item3.getName());
                ((TextView) rl3.findViewById(R.id.tv_desc)).setText(item3.getDesc());
                rl3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item3);
                        }
                    }
                });
            }
        } else if (count == 4) {
            // Four items use their own layout even though its height matches the three-item one,
            // so switching between 3 and 4 reinflates.
            if (lastItemCount != count) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_product_size_4, null);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(getContext(), 200));
                contentView.setLayoutParams(lp);
                removeAllViews();
                addView(contentView);
            }

            final CMS.CMSItem item1 = items.get(0);
            if (item1 != null) {
                View rl1 = contentView.findViewById(R.id.rl_recomend_1);
                if (item1.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl1.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item1.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item1.getImgUrl(), (ImageView) rl1.findViewById(R.id.iv_image));
                }
                ((TextView) rl1.findViewById(R.id.tv_name)).setText(item1.getName());
                ((TextView) rl1.findViewById(R.id.tv_desc)).setText(item1.getDesc());
                rl1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item1);
                        }
                    }
                });
            }

            final CMS.CMSItem item2 = items.get(1);
            if (item2 != null) {
                View rl2 = contentView.findViewById(R.id.rl_recomend_2);
                if (item2.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl2.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item2.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item2.getImgUrl(), (ImageView) rl2.findViewById(R.id.iv_image));
                }
                ((TextView) rl2.findViewById(R.id.tv_name)).setText(item2.getName());
                ((TextView) rl2.findViewById(R.id.tv_desc)).setText(item2.getDesc());
                rl2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item2);
                        }
                    }
                });
            }

            final CMS.CMSItem item3 = items.get(2);
            if (item3 != null) {
                View rl3 = contentView.findViewById(R.id.rl_recomend_3);
                if (item3.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl3.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item3.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item3.getImgUrl(), (ImageView) rl3.findViewById(R.id.iv_image));
                }
                ((TextView) rl3.findViewById(R.id.tv_name)).setText(item3.getName());
                ((TextView) rl3.findViewById(R.id.tv_desc)).setText(item3.getDesc());
                rl3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item3);
                        }
                    }
                });
            }

            // Index 3 feeds rl_recomend_4, the last slot; items beyond the fourth are never shown
            // because no branch handles counts over 4.
            final CMS.CMSItem item4 = items.get(3);
            if (item4 != null) {
                View rl4 = contentView.findViewById(R.id.rl_recomend_4);
                if (item4.getImgUrl().contains("buffer_img::")) {
                    ImageView ivImage = (ImageView) rl4.findViewById(R.id.iv_image);
                    ivImage.setImageResource(item4.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item4.getImgUrl(), (ImageView) rl4.findViewById(R.id.iv_image));
                }
                ((TextView) rl4.findViewById(R.id.tv_name)).setText(item4.getName());
                ((TextView) rl4.findViewById(R.id.tv_desc)).setText(item4.getDesc());
                rl4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item4);
                        }
                    }
                });
            }
        }


        // Recorded after every call, including counts with no layout, so a sequence of 2, 5, 2
        // reinflates the two-item layout on the last call.
        lastItemCount = count;
    }

    /**
     * Receives the clicked item as it stood in the list passed to setData.
     */
    public interface OnClickItemListener {

        void onItemClick(CMS.CMSItem item);

    }
}
