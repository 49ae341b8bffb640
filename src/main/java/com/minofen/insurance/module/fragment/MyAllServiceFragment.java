/*
 * Lists the signed-in user's services as one card per guarantee product, each with a table of that
 * product's individual services. loadServices first shows any list cached in AppGlobals.dataCache
 * under the user's phone number, then requests a fresh list tagged with logTag. eventCallback
 * matches that tag, hides the progress indicator and shows or hides the network-error view. On
 * success it passes the response to handleResponse, which refreshes both the cache and the
 * adapter. onCreateView must build the adapter before onActivityCreated starts the first load,
 * because loadServices may call setData on it.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.MyServiceBean;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.TableAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "MyAllServiceFragment")
public class MyAllServiceFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Serves both as the request tag and as the key eventCallback uses to recognise this
     * fragment's replies.
     */
    private String logTag = getClass().getSimpleName();
    public static final String SERVERCODE = "servercode";

    private RecyclerView recyclerView;
    private MyRefreshLayout refreshLayout;
    private ServiceAdapter serviceAdapter;
    private View netErrorView;
    /**
     * Refreshed on each load; handleResponse later caches the reply under whichever number was
     * read last.
     */
    private String phoneNumber;
    private String serverCode;
    private View rootView;
    private boolean loaded = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("全部服务");
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            serverCode = intent.getStringExtra(SERVERCODE);
            AppLog.log(logTag + " serverCode:" + serverCode);
            // Passing false shows progress only if nothing is cached, so a warm cache fills the
            // list without a spinner.
            loadServices(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_all_service, container, false);
        setupRefreshAndServiceList();
        return rootView;
    }

    /** Shows cached services first, then requests fresh ones. */
    private void loadServices(final boolean showLoading) {
        // With showLoading true, progress always shows. With false, it shows only when the cache
        // is empty or absent. For example, on first launch with an empty cache the spinner shows
        // and the request still goes out.
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        // The cache returns an untyped value, which is cast on the assumption that handleResponse
        // stored a GuaranteeServer list under this key.
        List<MyServiceBean.GuaranteeServer> datas = (List<MyServiceBean.GuaranteeServer>) AppGlobals.dataCache
                .get(phoneNumber, AppGlobals.MY_SERVICE_CACHE_KEY);
        if (showLoading) {
            showProgress(true);
        }
        if (datas != null && datas.size() > 0) {
            serviceAdapter.setData(datas);
        } else {
            if(!showLoading){
                showProgress(true);
            }
        }
        // The request is always sent, even when cached data was shown; the reply reaches
        // eventCallback with logTag as its tag.
        getModuleDataServiceMgr().requestServiceList(logTag, "2", serverCode);
    }

    private void setupRefreshAndServiceList() {
        netErrorView =  rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(this);
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                AppLog.log(logTag + " onPullDown");
                loadServices(true);
                // The refresh gesture ends as soon as the request is sent, not when the reply
                // arrives; the progress indicator from loadServices(true) covers the wait.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onPushUp() {
                // Push-up only closes the gesture and loads no further data.
                refreshLayout.finishRefreshAfter(1);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyleview_myservice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new ServiceAdapter(getContext());
        recyclerView.setAdapter(serviceAdapter);
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries with a visible progress indicator.
        if (v.getId() == R.id.netErrorView) {
            loadServices(true);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
                                 Object data) {
        boolean res = true;
        // Replies tagged with anything other than logTag go to the base class. This fragment's own
        // replies are consumed and always return true.
        if (logTag.equals(eventTag)) {
            AppLog.log(logTag + " eventID:" + eventID + ",eventTag:" + eventTag + ",resultCode:" + resultCode + ",resultMsg:" + resultMsg);
            showProgress(false);
            // A resultCode of 0 hides the error view. Any other code shows the error view and the
            // server message, and leaves the current list on screen.
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                MyServiceBean.ServiceResponse response = (MyServiceBean.ServiceResponse) data;
                // The reply is serialised back to JSON only for the log line.
                AppLog.log(logTag+ " " + new Gson().toJson(response));
                if (response != null) {
                    handleResponse(response);
                }
            } else {
                netErrorView.setVisibility(View.VISIBLE);
                showResultInfo(resultMsg);
            }
        } else {
            res = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return res;
    }

    private void handleResponse(MyServiceBean.ServiceResponse response) {
        if (response != null) {
            List<MyServiceBean.GuaranteeServer> guaranteeServers = response.getGuaranteeServeList();
            // A reply without a guarantee list leaves both the cache and the list unchanged. An
            // empty list, however, is cached and shown.
            if (guaranteeServers != null) {
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.MY_SERVICE_CACHE_KEY, guaranteeServers);
                serviceAdapter.setData(guaranteeServers);
            }
        }
    }

    private class ServiceAdapter extends BaseListAdapter<MyServiceBean.GuaranteeServer> {

        public ServiceAdapter(Context cxt) {
            super(cxt);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_my_all_server;
        }

        /**
         * The title image is cleared when there is no URL, so a recycled row does not keep the
         * previous product's picture.
         */
        @Override
        public void bindItem(ItemViewHolder holder, int pos) {
            ImageView widgetTitleImg = (ImageView) holder.getView(R.id.iv_title_image);
            TextView widgetTitleTxt = (TextView) holder.getView(R.id.tv_title);
            TableLayout tableReceiver = (TableLayout) holder.getView(R.id.tableLayout);
            MyServiceBean.GuaranteeServer server = getData().get(pos);
            if (server != null) {
                if (!TextUtils.isEmpty(server.getImgUrl())) {
                    ImageManager.getInstance().display(server.getImgUrl(), widgetTitleImg);
                } else {
                    widgetTitleImg.setImageDrawable(null);
                }
                widgetTitleTxt.setText(server.getProductName());
                List<MyServiceBean.Server> serves = server.getServeList();
                // A fresh ServeTableAdapter is built on every bind with this row's table and
                // service list; no reference to it is kept here.
                new ServeTableAdapter(2, tableReceiver, serves, MyAllServiceFragment.this.getContext());

            }
        }

        private class ServeTableAdapter extends TableAdapter {

            public ServeTableAdapter(int i, TableLayout tableReceiver, List<? extends Object> o,
                                     Context cxt) {
                super(i, tableReceiver, o, cxt);
            }

            @Override
            public View createItemView(Context context, Object obj, int position) {
                // Objects that are not a Server produce a null view.
                View itemView = null;
                if (obj instanceof MyServiceBean.Server) {
                    final MyServiceBean.Server server = (MyServiceBean.Server) obj;
                    itemView = LayoutInflater.from(context)
                            .inflate(R.layout.item_server, null);
                    ImageView iconView = (ImageView) itemView
                            .findViewById(R.id.iv_icon);
                    TextView nameView = (TextView) itemView
                            .findViewById(R.id.tv_name);
                    if (server != null) {
                        nameView.setText(server.getServiceName());
                        // The icon is loaded only when a URL is present.
                        if (!TextUtils.isEmpty(server.getIconUrl())) {
                            ImageManager.getInstance().display(
                                    server.getIconUrl(), iconView);
                        }
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap hands the service's URL to CmsItemNavigator, with this
                            // fragment passed as the source.
                            CmsItemNavigator.with(MyAllServiceFragment.this.getActivity()).from(
                                    MyAllServiceFragment.this).open((Object) server.getUrl(), true).start();
                        }
                    });
                }
                return itemView;
            }
        }
    }

}
