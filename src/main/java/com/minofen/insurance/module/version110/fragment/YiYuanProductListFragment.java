/*
 * Shows a list of product images loaded from the data service, and falls back to a cached copy
 * when the service returns nothing or fails. Each resume, and each tap on the error view, calls
 * loadData. loadData requests the list, hides the error view and shows progress. The 2005 event in
 * eventCallback saves a non-empty list to ZaDataCache, or reads the cached one otherwise, and
 * hands the result to the adapter. Row images come from the ImageManager cache or are downloaded,
 * and the adapter redraws when a download succeeds. Tapping a row with a non-empty go URL starts
 * the product web view through an action string.
 */
package com.minofen.insurance.module.version110.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the error view, so that view works as a retry button.
 */
@LogPageName(name = "YiYuanProductListFragment")
public class YiYuanProductListFragment extends FragmentBaseVersion110 implements View.OnClickListener {

    /**
     * Holds the last list received or read from the cache; after the casts in eventCallback it can
     * be null.
     */
    private List<Product> products = new ArrayList<>();
    private ProductAdapter productAdapter;
    private ListView pcContainer;
    private View errorView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(getResources().getString(R.string.title_yiyuan_product));
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);
        setActionBarPanel(adapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panel,
                                            ActionBarPanel.BasePanelAdapter parent, View v, int viewID) {
                        getActivity().finish();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root comes from the base class's onCreateView, so the layout it inflates must
        // contain the ids looked up in initView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        pcContainer = (ListView) rootView.findViewById(R.id.pc_container);
        pcContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One adapter instance supplies the rows and also handles row clicks.
        productAdapter = new ProductAdapter(getActivity());
        pcContainer.setOnItemClickListener(productAdapter);
        pcContainer.setAdapter(productAdapter);
        errorView = rootView.findViewById(R.id.pc_net_work_error);
        errorView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZALog.d("ProductCenter loadDataResume");
        loadData();
    }

    private void loadData() {
        getModuleDataServiceMgr().getYiYuanProductList();
        // The error view is hidden and progress shown until the response arrives; eventCallback
        // hides the progress again for event 2005.
        errorView.setVisibility(View.GONE);
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int result, String message, Object data) {
        ZALog.d("yiyuan product" + result + "/" + message);
        // 2005: yiyuan product list loaded
        if (eventID == 2005) {
            showProgress(false);
            if (result == 0) {
                errorView.setVisibility(View.GONE);
                products = (List<Product>) data;
                // A fresh non-empty list overwrites the cache; an empty successful list is
                // replaced by the cached copy, and the cache is left as it was.
                if (null == products || products.size() < 1) { // 拿缓存
                    products = (List<Product>) ZaDataCache.instance.getCacheData(ZaDataCache.ALL_USER_COMMON_DATA, ZaDataCache.YIYUAN_PRODUCT);
                } else {
                    ZaDataCache.instance.saveCacheData(ZaDataCache.ALL_USER_COMMON_DATA, ZaDataCache.YIYUAN_PRODUCT, products);
                }

                // If no data is found even after the fallback, the error view appears only when
                // the adapter has no rows; otherwise the old rows stay and a toast shows the
                // message.
                if (null == products || products.size() < 1) {
                    if (productAdapter == null || productAdapter.getCount() == 0) {
                        productAdapter.setData(null);
                        productAdapter.notifyDataSetChanged();
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    productAdapter.setData(products);
                    productAdapter.notifyDataSetChanged();
                }
            } else {
                // On failure nothing is saved; the cached list is used directly, and the same
                // empty checks as on success follow.
                products = (List<Product>) ZaDataCache.instance.getCacheData(ZaDataCache.ALL_USER_COMMON_DATA, ZaDataCache.YIYUAN_PRODUCT);
                if (null == products || products.size() < 1) {
                    if (productAdapter == null || productAdapter.getCount() == 0) {
                        productAdapter.setData(null);
                        productAdapter.notifyDataSetChanged();
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    productAdapter.setData(products);
                    productAdapter.notifyDataSetChanged();
                }
            }
            // Event 2005 is consumed here and not passed to the base class; all other events go to
            // it.
            return true;
        }
        return super.eventCallback(eventID, eventTag, result, message, data);
    }

    @Override
    public void onClick(View v) {
        // Only the error view has this fragment as its click listener, so a tap there retries the
        // load.
        if (v.getId() == R.id.pc_net_work_error) {
            loadData();
        }
    }

    /**
     * Builds one image row per Product, caches each row's image view in a ProductHolder tag, and
     * opens the product page when a row is tapped.
     */
    private class ProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
            ImageManager.ImageDownloadCallback {
        private List<Product> mdata;

        private Activity mActivity;
        private Resources mResources;
        private LayoutInflater layoutInflater;

        private ImageManager imageManger;

        public ProductAdapter(Activity activity) {
            mActivity = activity;
            mResources = activity.getResources();
            layoutInflater = LayoutInflater.from(activity);
            imageManger = ImageManager.getInstance();
            // Every construction calls init on the shared ImageManager singleton with this
            // activity.
            imageManger.init(activity);
        }

        public void setData(List<Product> datas) {
            this.mdata = datas;
        }

        @Override
        public int getCount() {
            return mdata != null ? mdata.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mdata != null ? mdata.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ProductHolder holder;
            if (mdata == null) return null;

            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.item_yiyuan_product, null);
                holder = new ProductHolder();

                holder.pcImage = (ImageView) view.findViewById(R.id.yiyuan_product_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProductHolder) view.getTag();
            }

            Product product = mdata.get(position);
            if (product != null) {
                // The image view is tagged with this row's URL before any image is set.
                holder.pcImage.setTag(product.getImgUrl());

                // A cached bitmap is stretched to fill the view; on a miss a centered placeholder
                // is shown and a download starts with this adapter as its callback.
                Drawable drawable = getDrawableFromCache(product.getImgUrl());
                if (null != drawable) {
                    holder.pcImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pcImage.setImageDrawable(drawable);
                } else {
                    holder.pcImage.setScaleType(ImageView.ScaleType.CENTER);
                    holder.pcImage.setImageResource(R.drawable.img_unload_default);
                    startDownloadImage(product.getImgUrl(), holder.pcImage, this);
                }
            } else {
                // A null product gets the same centered placeholder as an image that has not
                // loaded yet.
                holder.pcImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.pcImage.setImageResource(R.drawable.img_unload_default);
            }
            return view;
        }

        @Override
        public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {
            // After a successful download all rows are redrawn, so the next getView pass looks up
            // the cache again for each visible row.
            if (success) {
                notifyDataSetChanged();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is used directly as an index into mdata.
            Product product = mdata.get(position);
            String productUri = product.getGoUrl();
            ZALog.d("Uri" + productUri);
            // Taps on rows whose go URL is null or empty do nothing.
            if (null != productUri && !productUri.isEmpty()) {

                // The activity is found through an implicit intent with this action string; it
                // receives the product, its id, a type marker and the URL.
                Intent intent = new Intent("com.minofen.insurance.webview.product");
                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                intent.putExtra(Constants.KEY_PRODUCT_DATA, product);
                intent.putExtra(Constants.KEY_CONTENTID, product.getID());
                intent.putExtra("url", productUri);
                mActivity.startActivity(intent);
            }
        }

        /**
         * Row views carry this holder as their tag so recycled rows skip findViewById.
         */
        public class ProductHolder {
            public ImageView pcImage;
            public TextView pcName;
            public TextView pcDes;
            public TextView pcPrice;
            public TextView pcSaleNo;
        }

    }

    /**
     * Returns null for an empty URL or on a cache miss; otherwise it wraps the cached bitmap in a
     * new BitmapDrawable on each call.
     */
    private Drawable getDrawableFromCache(String p_nUrl) {
        BitmapDrawable drawable = null;
        if (!Utils.isEmpty(p_nUrl)) {

            Bitmap bitmap = ImageManager.getInstance().getBitmap(p_nUrl);
            if (bitmap != null)
                drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }
}
