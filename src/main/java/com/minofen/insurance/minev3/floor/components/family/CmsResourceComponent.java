/*
 * Shows a content floor as either one image or two side-by-side images, each opening its own goto
 * URL when tapped. bindViews must run first to look up the image views in rootView. fetchData then
 * asks the inherited provider for resources and passes any CmsResourceBean result to bindData.
 * bindData hides the whole floor when there is nothing to show, and otherwise picks the one-image
 * or two-image layout and loads the pictures through bindImage. Each method first offers the call
 * to Robust's PatchProxy and returns at once if a patch takes it over.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.user.cms.CmsResourceBean;

import java.util.List;

public class CmsResourceComponent extends MineComponent<CmsResourceBean> {

    /**
     * When no patch is installed, the PatchProxy checks report unsupported and each method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SimpleDraweeView imageOne;
    private ViewGroup imageTwoLayout;
    private SimpleDraweeView draweeTwoLeft;
    private SimpleDraweeView draweeTwoRight;

    public CmsResourceComponent(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 6219, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // bindData uses all four of these views, so rootView must contain every one of these IDs.
        imageTwoLayout = rootView.findViewById(R.id.layout_image_two);
        imageOne = rootView.findViewById(R.id.layout_image_one);
        draweeTwoLeft = rootView.findViewById(R.id.drawee_two_left);
        draweeTwoRight = rootView.findViewById(R.id.drawee_two_right);
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6220, new Class[0], void.class).isSupported) {
            return;
        }
        // provider comes from MineComponent, and its result reaches this callback's onDataBack.
        provider.loadMineCmsResource(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId), object}, this, changeQuickRedirect, false, 6222, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Any other payload type is ignored, and the floor keeps the visibility it had.
                if (object instanceof CmsResourceBean) {
                    bindData((CmsResourceBean) object);
                }
            }

            // A no-data response changes nothing, so whatever was bound earlier stays on screen.
            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {

            }
        });
    }

    public void bindData(CmsResourceBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6218, new Class[]{CmsResourceBean.class}, void.class).isSupported) {
            return;
        }
        // A null bean, a null list or an empty list hides the entire floor.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            List<CmsResourceBean.DataBean> datas = data.getData();
            // Exactly one item uses the single full image. With two or more items the split layout
            // is used and only items 0 and 1 are shown; for example, a list of 3 shows items 0 and
            // 1 and drops item 2.
            if (datas.size() == 1) {
                imageTwoLayout.setVisibility(View.GONE);
                imageOne.setVisibility(View.VISIBLE);
                bindImage(imageOne, datas.get(0));
            } else {
                imageTwoLayout.setVisibility(View.VISIBLE);
                imageOne.setVisibility(View.GONE);
                bindImage(draweeTwoLeft, datas.get(0));
                bindImage(draweeTwoRight, datas.get(1));
            }

        }

    }

    private void bindImage(SimpleDraweeView draweeView, CmsResourceBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{draweeView, data}, this, changeQuickRedirect, false, 6217, new Class[]{SimpleDraweeView.class, CmsResourceBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        // For a null item the view gets no new image or listener, so it keeps any it had from an
        // earlier bind.
        if (data != null ) {
            ImageLoader.display(draweeView, data.getImageUrl());
            draweeView.setOnClickListener(v -> openGotoUrl(data, v));
        }
    }

    private void openGotoUrl(CmsResourceBean.DataBean data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 6221, new Class[]{CmsResourceBean.DataBean.class, View.class}, void.class).isSupported) {
            return;
        }
        // The lambda in bindImage only passes data that was checked as not null, and navigation
        // runs with the component's context.
        new AppRouter().navigate(context, data.getGotoUrl());
    }


    @Override
    public void refresh() {

    }

    @Override
    public void reset() {

    }
}
