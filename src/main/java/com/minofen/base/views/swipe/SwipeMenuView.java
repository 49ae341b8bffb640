/*
 * Builds a row's menu buttons from a SwipeMenuInfo and routes their clicks. bindMenu clears old
 * children, then for each item adds a centered vertical LinearLayout whose id is its index, tags
 * it with a MenuItemTag, and adds an icon and title view when the item has them. onClick reads
 * that tag, fills in the holder's current adapter position, and passes it to the callback.
 * setViewHolder must have been called before such a click, since onClick reads viewHolder without
 * a null check.
 */
package com.minofen.base.views.swipe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 侧滑的菜单选项视图
 */
@NBSInstrumented
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checked on every click; a null gate with a non-null callback makes onClick throw.
     */
    private SwipeGate swipeGate;
    /**
     * Bind-time row position, copied into each tag as its menu position.
     */
    private int position;
    /**
     * 依附的 itemView
     */
    private RecyclerView.ViewHolder viewHolder;
    /**
     * When null, clicks do nothing beyond the instrumentation calls.
     */
    private SwipeAdapterWrapper.MenuItemClickListener menuCallback;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindMenu(SwipeMenuInfo swipeMenuInfo, SwipeGate swipeGate,
                         SwipeAdapterWrapper.MenuItemClickListener callback,
                         int position) {
        // When PatchProxy reports the call as supported, the whole body is skipped.
        if (PatchProxy.proxy(new Object[]{swipeMenuInfo, swipeGate, callback, new Integer(position)}, this,
                changeQuickRedirect, false, 1764,
                new Class[]{SwipeMenuInfo.class, SwipeGate.class, SwipeAdapterWrapper.MenuItemClickListener.class,
                        int.class}, void.class).isSupported) {
            return;
        }
        // Clearing first keeps a rebound, recycled view from stacking the previous row's buttons.
        this.removeAllViews();
        this.swipeGate = swipeGate;
        this.menuCallback = callback;
        this.position = position;
        List<SwipeMenuItem> items = swipeMenuInfo.getMenuItems();
        int i = 0;
        while (i < items.size()) {
            SwipeMenuItem item = items.get(i);
            LayoutParams params = new LayoutParams(item.getWidth(), item.getHeight());
            // LinearLayout gives weighted children a share of leftover space, so two items with
            // weight 1 split it evenly.
            params.weight = item.getWeight();
            LinearLayout itemView = new LinearLayout(this.getContext());
            // Ids are item indexes 0, 1, 2 and so on, so the same ids repeat in every row.
            itemView.setId(i);
            itemView.setGravity(Gravity.CENTER);
            itemView.setOrientation(VERTICAL);
            itemView.setLayoutParams(params);
            ViewCompat.setBackground(itemView, item.getBackground());
            // All buttons share this view as listener; the clicked one is identified by its tag,
            // not by its id.
            itemView.setOnClickListener(this);
            this.addView(itemView);
            // item 上附加的数据
            MenuItemTag tag = new MenuItemTag(this.position, i, swipeGate, itemView);
            itemView.setTag(tag);
            // The icon is added before the title, so in the vertical layout it sits above the
            // text. An item with neither shows only its background.
            if (item.getImage() != null) {
                tag.iconView = this.createIconView(item);
                itemView.addView(tag.iconView);
            }
            // TextUtils.isEmpty treats null and "" alike, so neither gets a title view.
            if (!TextUtils.isEmpty(item.getText())) {
                tag.titleView = this.createTitleView(item);
                itemView.addView(tag.titleView);
            }
            i += 1;
        }
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    private ImageView createIconView(SwipeMenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1765,
                new Class[]{SwipeMenuItem.class}, ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        ImageView iconView = new ImageView(this.getContext());
        iconView.setImageDrawable(item.getImage());
        return iconView;
    }

    private TextView createTitleView(SwipeMenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1766,
                new Class[]{SwipeMenuItem.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView titleView = new TextView(this.getContext());
        titleView.setText(item.getText());
        titleView.setGravity(Gravity.CENTER);
        int textSize = item.getTextSize();
        // Size is taken as sp, so 14 gives 14sp; 0 or a negative value keeps the default size.
        if (textSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        ColorStateList color = item.getTitleColor();
        if (color != null) {
            titleView.setTextColor(color);
        }
        int textAppearance = item.getTextAppearance();
        if (textAppearance != 0) {
            // Applied after size and color, so a style that defines those replaces the values set
            // above.
            TextViewCompat.setTextAppearance(titleView, textAppearance);
        }
        Typeface typeface = item.getTextTypeface();
        if (typeface != null) {
            // Set last, so it wins over any typeface from the text appearance.
            titleView.setTypeface(typeface);
        }
        return titleView;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1767, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both a callback and an enabled gate are needed; otherwise the click is ignored.
        if (menuCallback != null && swipeGate.isSwipeEnabled()) {
            MenuItemTag tag = (MenuItemTag) view.getTag();
            // Read at click time because rows may have moved since bind. RecyclerView returns
            // NO_POSITION (-1) when the holder has no current position.
            tag.position = viewHolder.getAdapterPosition();
            menuCallback.onMenuItemClick(tag);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
