/*
 * Shows a bottom-anchored dialog that lists CMS resource images in a RecyclerView. Tapping an
 * image opens that resource through CmsNavigator and then dismisses the dialog, and the close
 * button only dismisses it. The constructor inflates the layout, wires the close button and builds
 * the list, then styles the window. A custom layout manager caps the list height at the first four
 * rows. Each method first asks PatchProxy whether a patch handles the call, and skips its own body
 * when it does.
 */
package com.minofen.insurance.homepage.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;

import java.util.List;

public class HomeActivityDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the adapter as given; the dialog keeps no other copy.
     */
    List<CmsResourceBean.DataBean> items;

    public HomeActivityDialog(@NonNull Context context, List<CmsResourceBean.DataBean> items) {
        super(context);
        this.items = items;
        // Inflated with a null root, so the root's layout params are dropped; the window
        // attributes set further down decide the size instead.
        View view = getLayoutInflater().inflate(R.layout.home_activity_dialog_layout, null);
        view.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);
        initRecyclerView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.slide_in_out_from_bottom);
        // A transparent background and zero decor padding let the content's own shape reach the
        // screen edges instead of sitting inside the theme's dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, applied after setContentView so the window attributes
        // take effect on the shown content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void onCloseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4811, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    private void initRecyclerView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4809, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Measures the list as the summed height of its first rows, so the dialog grows with up to
        // four items and then stops growing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 4812, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // With no items, the default measurement is used instead of a zero-height result.
                int itemCount = state.getItemCount();
                if (itemCount > 0) {
                    // measure at most this many items
                    int designedItemCount = 4;
                    int width = 0;
                    int height = 0;
                    // For example, 7 items give fixedCount 4 and a height of four row heights,
                    // while 2 items give two rows.
                    int fixedCount = itemCount > designedItemCount ? designedItemCount : itemCount;
                    for (int i = 0; i < fixedCount; ++i) {
                        View view = recycler.getViewForPosition(i);
                        view.measure(widthSpec, heightSpec);
                        // Width always ends up as the size carried by widthSpec; child widths do
                        // not affect it.
                        width = width > View.MeasureSpec.getSize(widthSpec) ? width : View.MeasureSpec.getSize(widthSpec);
                        height = height + view.getMeasuredHeight();
                    }
                    setMeasuredDimension(width, height);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        // Auto-measure must be off so RecyclerView takes this onMeasure result as final rather
        // than running its own auto-measure pass.
        layoutManager.setAutoMeasureEnabled(false);
        // Not fixed-size, so adapter changes cause the list, and therefore the dialog, to be
        // measured again.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext());
        // Items of the DataBean class are bound through createViewHolder below.
        adapter.registerHolder(CmsResourceBean.DataBean.class, this::createViewHolder);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
        // Returns the patch's holder when PatchProxy reports support; otherwise it builds a holder
        // on the item layout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 4810, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
        return proxyResult.isSupported ? (BaseRecyclerViewHolder) proxyResult.result :
                new BaseRecyclerViewHolder<CmsResourceBean.DataBean, View>(getContext(), getLayoutInflater().inflate(R.layout.home_activity_dialog_item_layout, parent, false)) {
                    @Override
                    public void bind(int position, CmsResourceBean.DataBean bean) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), bean}, this, changeQuickRedirect, false, 4813, new Class[]{Integer.TYPE, CmsResourceBean.DataBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The same drawee view both shows the image and takes the tap.
                        ImageLoader.display((SimpleDraweeView) findViewCached(R.id.drawee_item), bean.getImageUrl());
                        // The listener is set again on each bind, so a recycled holder opens its
                        // current bean and not an earlier one.
                        findViewCached(R.id.drawee_item).setOnClickListener(v -> onItemClick(bean, v));
                    }

                    private void onItemClick(CmsResourceBean.DataBean bean, View v) {
                        if (PatchProxy.proxy(new Object[]{bean, v}, this, changeQuickRedirect, false, 4814, new Class[]{CmsResourceBean.DataBean.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Navigation uses the dialog's context and runs before dismiss.
                        CmsNavigator.getInstance().jumpResource(HomeActivityDialog.this.getContext(), bean);
                        HomeActivityDialog.this.dismiss();
                    }
                };

    }
}
