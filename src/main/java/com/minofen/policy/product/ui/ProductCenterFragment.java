/*
 * Shows one product-center tab: a list of detail items fetched through a ProductApi presenter, and
 * an optional header that links to the tab's channel. initViews sets up the adapter, hides both
 * status views and fills the header from tabDto. loadData then requests items for tabCode and
 * passes this fragment as the callback. onDataBack fills the list or shows the no-data view, and
 * onNoData shows the network-error view. Most methods first let PatchProxy run a supported
 * replacement and return early when it does.
 */
package com.minofen.policy.product.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.product.api.ProductApi;
import com.minofen.policy.product.adapter.ProductCenterDetailAdapter;
import com.minofen.policy.product.data.ProductCenterTabDto;

import java.util.ArrayList;

public class ProductCenterFragment extends FragmentBase implements DataCallback {

    /**
     * Shared by every PatchProxy.proxy check in this class, including the one inside the header
     * click listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header data for this tab; initViews hands it to bindTab, and a null value leaves the header
     * untouched.
     */
    public ProductCenterTabDto tabDto;
    /**
     * Tab key sent with the fetch in loadData.
     */
    public String tabCode;
    public int tabPosition;
    /**
     * Created in initViews; onDataBack replaces its whole item list on each non-null response.
     */
    ProductCenterDetailAdapter detailAdapter;
    @BindView(R.id.listView)
    VerticalRecyclerView listView;
    @BindView(R.id.newWorkErrorView)
    View newWorkErrorView;
    @BindView(R.id.nodataView)
    View nodataView;
    @BindView(R.id.actionBt)
    Button actionBt;
    @BindView(R.id.title_layout)
    View titleView;
    @BindView(R.id.space_view)
    View spaceView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_center;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to dispatchOnCreate, which supplies the ProductApi that loadData later casts
        // the presenter to.
        return dispatchOnCreate();
    }

    public ProductApi dispatchOnCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13839, new Class[0], ProductApi.class);
        if (result.isSupported) {
            return (ProductApi) result.result;
        }
        return new ProductApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter must exist before a response arrives, since onDataBack uses it without a
        // null check.
        detailAdapter = new ProductCenterDetailAdapter(getActivity());
        listView.setAdapter(detailAdapter);
        // Both status views start hidden, so the list area shows until a response decides which
        // one, if any, to reveal.
        newWorkErrorView.setVisibility(View.GONE);
        nodataView.setVisibility(View.GONE);
        bindTab(tabDto);
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13841, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((ProductApi) presenter).fetchProductTabs(0, tabCode, this);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false, 13842, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any non-null result is treated as a raw ArrayList of detail items and hides both status
        // views. An empty list still takes this branch, so it shows an empty list rather than the
        // no-data view.
        if (object != null) {
            newWorkErrorView.setVisibility(View.GONE);
            nodataView.setVisibility(View.GONE);
            ArrayList detailDtos = (ArrayList) object;
            detailAdapter.replaceItems(detailDtos);
            detailAdapter.notifyDataSetChanged();
        } else {
            // A null result shows the no-data view and leaves the previous items in the adapter.
            nodataView.setVisibility(View.VISIBLE);
            newWorkErrorView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{requestCode, responseBase}, this, changeQuickRedirect, false, 13843, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each callback shows one status view and hides the other, so the error view and the
        // no-data view are never shown together by these methods.
        newWorkErrorView.setVisibility(View.VISIBLE);
        nodataView.setVisibility(View.GONE);
    }

    public void bindTab(final ProductCenterTabDto tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 13844, new Class[]{ProductCenterTabDto.class}, Void.TYPE).isSupported) {
            return;
        }

        // Before binding, titleView is null, and a null tab has nothing to show, so either case
        // leaves the header as it is.
        if (null == titleView || null == tab) {
            return;
        }
        final String channelUrl = tab.channelUrl;
        String seoDesc = tab.seoDesc;
        String icoImgUrl = tab.icoImgUrl;

        final Context context = getContext();
        if (null == context) {
            return;
        }

        final TextView txt = (TextView) titleView.findViewById(R.id.product_center_info_txt);
        final SimpleDraweeView logo = (SimpleDraweeView) titleView.findViewById(R.id.product_notice_image);
        final ViewGroup button = (ViewGroup) titleView.findViewById(R.id.product_notice_group);
        // The header appears only when both the description and the link are non-empty; for
        // example, seoDesc set with an empty channelUrl hides it. spaceView takes the header's
        // place whenever it is hidden.
        if (TextUtils.isEmpty(seoDesc) || TextUtils.isEmpty(channelUrl)) {
            titleView.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
        }
        // The icon and text are filled even when the header is hidden.
        loadIcon(logo, icoImgUrl);
        txt.setText(seoDesc);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13846, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The trace id appends the tab's materialId, so materialId 12 gives eventid:A_12.
                // It is logged before navigating to channelUrl.
                String eventLog = "eventid:A_" + tab.materialId;
                AppLogger.getInstance().logTrace(eventLog);
                new AppRouter().navigate(getActivity(), channelUrl, null, -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    private void loadIcon(SimpleDraweeView simpleDraweeView, String iconUrl) {
        if (PatchProxy.proxy(new Object[]{simpleDraweeView, iconUrl}, this, changeQuickRedirect, false, 13845, new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null URL skips loading and leaves the view's current image; any other string is parsed
        // into a Uri for ImageLoader.
        if (null == iconUrl) {
            return;
        }
        ImageLoader.display(simpleDraweeView, Uri.parse(iconUrl));


    }
}
