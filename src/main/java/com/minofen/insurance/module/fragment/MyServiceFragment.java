/*
 * Shows the signed-in user's guarantee services, grouped by product. onCreateView builds the views
 * and the adapter first, because onActivityCreated then reads a server code from the host intent
 * and calls loadServices, which uses them. loadServices shows any list cached for the user's phone
 * number and always sends a new request tagged with the class name. The reply arrives in
 * eventCallback, which checks the tag and hides the progress; on success it hands the reply to
 * handleResponse, and on failure it shows the error view. Pull-down and a tap on the error view
 * load again, and both all-service entries open a second screen with the same server code.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.MyServiceBean;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.TableAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.ui.activity.MyAllServiceActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

@LogPageName(name = "MyServiceFragment")
public class MyServiceFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Intent extra key, read from the host activity's intent and passed on to MyAllServiceActivity
     * under the same name.
     */
    public static final String SERVERCODE = "servercode";

    private View rootView;

    private RecyclerView recyclerView;

    private View netErrorView;

    private View noServiceView;

    private GuaranteeAdapter serviceAdapter;

    private LinearLayout allServiceLayout;

    private Button allServiceButton;

    private String phoneNumber;

    private String serverCode;

    private MyRefreshLayout refreshLayout;

    /**
     * Used as the tag on the service-list request and matched in eventCallback, so this fragment
     * only handles replies to its own requests.
     */
    private String className = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("我的服务");
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            serverCode = intent.getStringExtra(SERVERCODE);
            AppLog.d(className + " serverCode:" + serverCode);
            loadServices(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_service, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The isPulldown flag decides when the spinner shows. On a pull-down it always shows. On the
     * first load it shows only if the cache is empty. For example, with three cached items the
     * first load shows them at once with no spinner, and the request still runs in the background.
     */
    private void loadServices(boolean isPulldown) {
        // phoneNumber is stored in a field because handleResponse uses it later as the cache key.
        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        List<MyServiceBean.GuaranteeServer> servers = (List<MyServiceBean.GuaranteeServer>) AppGlobals.dataCache.get(phoneNumber, AppGlobals.myServiceCacheKey);
        if (isPulldown) {
            showProgress(true);
        }
        if (servers != null && servers.size() > 0) {
            serviceAdapter.setData(servers);
            allServiceLayout.setVisibility(View.VISIBLE);
        } else {
            if (!isPulldown) {
                showProgress(true);
            }
        }
        // This request is sent even when cached data was shown, so the list is refreshed every
        // time. The reply comes back through eventCallback under the className tag.
        getModuleDataServiceMgr().requestServiceList(className, "1", serverCode);
    }

    private void initViews() {
        netErrorView = rootView.findViewById(R.id.netErrorView);
        noServiceView = rootView.findViewById(R.id.rl_no_service);
        allServiceButton = (Button) rootView.findViewById(R.id.btn_myallservice);
        allServiceButton.setOnClickListener(this);
        netErrorView.setOnClickListener(this);
        allServiceLayout = (LinearLayout) rootView.findViewById(R.id.ll_all_service);
        allServiceLayout.setOnClickListener(this);

        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {

                AppLog.d(className + " onPullDown");
                loadServices(true);
                // The refresh indicator closes right after the request starts, before any reply.
                // From then on, showProgress covers the wait.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onPushUp() {
                // There is no paging, so a push-up only closes the indicator.
                refreshLayout.finishRefreshAfter(1);

            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyleview_myservice);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this.getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new GuaranteeAdapter(this.getContext());
        recyclerView.setAdapter(serviceAdapter);
    }

    @Override
    public void onClick(View v) {
        // The layout and the button open the same screen with the same extra.
        if (v.getId() == R.id.ll_all_service) {
            Intent intent = new Intent(getContext(), MyAllServiceActivity.class);
            intent.putExtra(SERVERCODE, serverCode);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_myallservice) {
            Intent intent = new Intent(getContext(), MyAllServiceActivity.class);
            intent.putExtra(SERVERCODE, serverCode);
            startActivity(intent);
        } else if (v.getId() == R.id.netErrorView) {
            loadServices(true);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // If the tag does not match, the event is left to the superclass and false is not returned
        // here.
        if (className.equals(eventTag)) {
            AppLog.d(className + " eventID:" + eventID + ",eventTag:" + eventTag + ",resultCode:" + resultCode + ",resultMsg:" + resultMsg);
            showProgress(false);
            // A resultCode of 0 means success. On any other code the message is shown and the
            // error view appears, which can be tapped to reload. Whatever the adapter already
            // holds is left in place.
            if (resultCode == 0) {
                netErrorView.setVisibility(View.GONE);
                MyServiceBean.ServiceResponse response = (MyServiceBean.ServiceResponse) data;
                AppLog.d(className + " " + new Gson().toJson(response));
                handleResponse(response);
            } else {
                showResultInfo(resultMsg);
                netErrorView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * A null reply, a null list and an empty list all show the no-service view. In these cases the
     * cache and the adapter are not touched, so a list shown earlier stays set. Only a non-empty
     * list is cached under phoneNumber and shown.
     */
    private void handleResponse(MyServiceBean.ServiceResponse response) {
        if (response == null) {
            noServiceView.setVisibility(View.VISIBLE);
        } else {
            List<MyServiceBean.GuaranteeServer> servers = response.getGuaranteeServeList();
            if (servers == null) {
                noServiceView.setVisibility(View.VISIBLE);
            } else if (servers.size() == 0) {
                noServiceView.setVisibility(View.VISIBLE);
            } else {
                noServiceView.setVisibility(View.GONE);
                AppGlobals.dataCache.put(phoneNumber, AppGlobals.myServiceCacheKey, servers);
                serviceAdapter.setData(servers);
                allServiceLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows one row per product. Each row has a title and a table of that product's services.
     */
    private class GuaranteeAdapter extends BaseListAdapter<MyServiceBean.GuaranteeServer> {

        public GuaranteeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_my_server;
        }

        @Override
        public void bindItem(ItemViewHolder holder, int position) {
            TextView titleText = (TextView) holder.getView(R.id.tv_title);
            TableLayout tableLayout = (TableLayout) holder.getView(R.id.tableLayout);
            // If the item is null, the views keep whatever the reused holder last showed.
            MyServiceBean.GuaranteeServer server = getData().get(position);
            if (server != null) {
                titleText.setText(server.getProductName());

                List<MyServiceBean.Server> servers = server.getServeList();
                // The table uses two columns. The adapter object is not kept after it is built.
                new ServeTableAdapter(2, tableLayout, servers, MyServiceFragment.this.getContext());

            }
        }

        private class ServeTableAdapter extends TableAdapter {

            public ServeTableAdapter(int columnCount, TableLayout layout, List<? extends Object> dataList, Context context) {
                super(columnCount, layout, dataList, context);
            }

            @Override
            public View createItemView(Context context, final Object dataSource, int position) {
                final View view;
                // Only MyServiceBean.Server items get a cell. Any other item type returns a null
                // view.
                if (dataSource instanceof MyServiceBean.Server) {
                    final MyServiceBean.Server server = (MyServiceBean.Server) dataSource;
                    view = LayoutInflater.from(context).inflate(R.layout.item_server, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    if (server != null) {
                        textView.setText(server.getServiceName());
                        // The icon is requested only when the URL is not empty. Otherwise the
                        // ImageView keeps what the layout gave it.
                        if (!TextUtils.isEmpty(server.getIconUrl()))
                            ImageManager.getInstance().display(server.getIconUrl(), imageView);
                    }
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The click handler uses the server captured for this cell and opens
                            // its URL through CmsItemNavigator, passing this fragment as the
                            // source.
                            CmsItemNavigator.with(MyServiceFragment.this.getActivity()).from(MyServiceFragment.this).open((Object) server.getUrl(), true).start();

                        }
                    });
                } else {
                    view = null;
                }
                return view;
            }
        }
    }

}
