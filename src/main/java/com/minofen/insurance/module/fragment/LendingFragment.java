/*
 * Shows lending products in a list and opens a tapped product's link URL. A request goes out
 * through getModuleDataServiceMgr().getLendingProduct() on every resume, on a pull-down and on a
 * tap of the error view. eventCallback takes the reply, stops both the progress indicator and the
 * pull-down refresh, and then either hands the new list to ProductAdapter or shows the error view
 * or a message. The field products and the adapter hold the same list reference, so a row position
 * in the ListView indexes the same item that onItemClick opens.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.LendProduct;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * Lists lending products from requestLendProducts and opens a product's link URL through
 * CmsItemNavigator when its row is tapped. The list is requested again on every resume, on pull-down
 * and on a tap of the error view.
 */
@LogPageName(name = "LendingFragment")
public class LendingFragment extends FragmentBaseAll implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The refreshing flag is set by hand. It is false at setup, true when a pull-down starts a
     * request, and false again when any reply reaches eventCallback.
     */
    private MyPullDownRefreshLayout refreshLayout;
    private ActionBarPanel.BasePanelAdapter actionBarPanel;

    private View errorView;
    private ListView productListView;
    private ProductAdapter productAdapter;

    /**
     * Null until the first successful reply. getCount and onItemClick both test for null, so the
     * list stays empty and untappable until then.
     */
    private List<LendProduct> products;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class to show its action bar; the panel and title are filled in later by
        // setupActionBar.
        showActionBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view comes from the base class; onViewCreated then finds the error view, the
        // list and the refresh layout inside it by id.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupActionBar();
        // Hidden until a failed reply carries no data; tapping it retries through onClick.
        errorView = rootView.findViewById(R.id.newWorkErrorView);
        errorView.setOnClickListener(this);

        productListView = (ListView) rootView.findViewById(R.id.lend_view);
        refreshLayout = (MyPullDownRefreshLayout) rootView.findViewById(R.id.lend_refresh_layout);
        refreshLayout.refreshing = false;
        // A pull-down reloads without the progress indicator, because reloadLendingProduct never
        // calls showProgress(true). Cancelling does nothing.
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onRefreshCancel() {
            }

            @Override
            public void onPullDown() {
                reloadLendingProduct();
            }
        });

        productAdapter = new ProductAdapter(getActivity());
        // products is usually still null here, and getCount turns that into an empty list. If the
        // fragment already holds a list from an earlier reply, that list is shown at once.
        productAdapter.setProducts(products);
        productListView.setAdapter(productAdapter);
        productListView.setOnItemClickListener(this);
    }

    private void setupActionBar() {
        // A single back icon on the left side. Tapping it finishes the whole hosting activity, not
        // only this fragment.
        actionBarPanel = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(backIcon, null);
        setActionBarPanel(actionBarPanel, null,
                new BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(PanelSide panelType,
                                            BasePanelAdapter parent, View view, int position) {
                        if (panelType == PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
        setActionBarTitle(R.string.lending_page_name);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from a product page, so the list is reloaded
        // each time. The progress shown here is hidden again in eventCallback.
        getModuleDataServiceMgr().getLendingProduct();
        showProgress(true);
    }

    void isViewLaidOut() {
    }

    /**
     * Used only by pull-down. It marks the layout as refreshing so that the reply in eventCallback
     * can end it with finishRefresh.
     */
    void reloadLendingProduct() {
        refreshLayout.refreshing = true;
        getModuleDataServiceMgr().getLendingProduct();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object resData) {
        // result of the lending product request
        if (3050 == eventID) {
            // Both indicators are reset on any reply, success or failure, because either a resume,
            // a retry or a pull-down may have started the request.
            showProgress(false);
            refreshLayout.refreshing = false;
            refreshLayout.finishRefresh();

            if (resultCode == 0) {
                errorView.setVisibility(View.GONE);
                // Unchecked cast: a successful reply must carry a List of LendProduct. The same
                // reference goes to the adapter, so getView and onItemClick see identical
                // positions.
                products = (List<LendProduct>) resData;
                productAdapter.setProducts(products);
                productAdapter.notifyDataSetChanged();
            } else {
                // A failure without data shows the tappable error view. A failure with data only
                // shows resultMsg and keeps the previous list on screen.
                if (resData == null)
                    errorView.setVisibility(View.VISIBLE);
                else
                    showResultInfo(resultMsg);
            }
        }
        // Every event, handled here or not, is passed on to the base class, and its result is
        // returned.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
                resData);
    }

    /**
     * Adapter over the list the fragment owns; it never copies it, so setProducts followed by
     * notifyDataSetChanged is all a refresh needs.
     */
    class ProductAdapter extends BaseAdapter {
        private List<LendProduct> products;
        private LayoutInflater inflater;

        public ProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setProducts(List<LendProduct> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        public Object getItem(int position) {
            if (products == null) {
                return null;
            } else {
                // Null for a null or empty list; otherwise position is used as given.
                if (products != null && products.size() >= 1) {
                    return products.get(position);
                } else
                    return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so the id passed to onItemClick equals position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only called for positions below getCount, so products is non-null here.
            LendProduct product = products.get(position);

            ProductHolder holder;
            // View holder pattern. A new row is inflated and its four TextViews are cached in its
            // tag; a recycled row reuses the cached holder and skips findViewById.
            if (convertView == null) {
                holder = new ProductHolder();
                convertView = inflater.inflate(R.layout.item_lending, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.lending_name);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.lending_sub);
                holder.configView = (TextView) convertView.findViewById(R.id.lending_config);
                holder.rateView = (TextView) convertView.findViewById(R.id.lending_config_1);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }
            holder.nameView.setText(product.getProductName());
            holder.subtitleView.setText(product.getCharacteristicDescription());
            // Label and value are joined with no separator. For example, a name of Limit: and a
            // value of 50000 show as Limit:50000. By Java string concatenation, a null part
            // appears as the text null.
            holder.configView.setText(product.getLoanLimitName() + product.getLoanLimitValue());
            holder.rateView.setText(product.getLoanRateName() + product.getLoanRateValue());
            return convertView;
        }

        class ProductHolder {
            public TextView nameView;
            public TextView subtitleView;
            public TextView configView;
            public TextView rateView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only while products is non-null, and position indexes the same list the
        // adapter shows.
        if (products != null) {
            CmsItemNavigator.with(getActivity())
                    .from(LendingFragment.this)
                    .open((Object) products.get(position).getLinkUrl(), false)
                    .start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newWorkErrorView: {
                // Retry after a failure. It sends the same request as onResume, with the progress
                // indicator that eventCallback hides again.
                getModuleDataServiceMgr().getLendingProduct();
                showProgress(true);
            }
        }
    }

}
