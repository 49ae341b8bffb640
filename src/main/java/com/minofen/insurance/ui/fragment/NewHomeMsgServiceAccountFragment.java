/*
 * Shows the user's service accounts as two vertical lists, subscribed and not subscribed, each
 * with a tip label that is hidden while its list is empty. Loading is started by
 * refreshServiceAccounts, on every onResume and again after each successful subscribe, and the
 * answer comes back through the DataCallback methods. Those methods pick the handler by request
 * code: requestCode15 carries the account lists and requestCode6 carries the status-change result.
 * The two adapters get a back-reference to this fragment, and the public subscribe method sends a
 * status change for one account. A pull-to-refresh gesture is passed to the host activity instead
 * of reloading here.
 */
package com.minofen.insurance.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.za.tracker.EventTracker;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.NoSubscribeMsgAdapter;
import com.minofen.insurance.adapter.homemsg.SubscribeMsgAdapter;
import com.minofen.insurance.data.homemsg.ServiceAccountListData;
import com.minofen.insurance.data.homemsg.ServiceAccountResponse;
import com.minofen.insurance.data.homemsg.SubscribeMsgData;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.insurance.ui.activity.homemessage.NewHomeMsgPreviewActivity;

import java.util.List;

public class NewHomeMsgServiceAccountFragment extends FragmentBase implements DataCallback {

    @BindView(R.id.recycler_subscribed)
    RecyclerView recycler_subscribed;
    @BindView(R.id.recycler_no_subscribed)
    RecyclerView recycler_no_subscribed;
    @BindView(R.id.refresh_layout_wrapper)
    MyPullDownRefreshLayout myPullDownRefreshLayout;
    @BindView(R.id.tv_accept_tips)
    TextView tv_accept_tips;
    @BindView(R.id.tv_deny_tips)
    TextView tv_deny_tips;

    /**
     * Hold the lists from the latest server response; updateLists replaces them as a whole and
     * passes the same references to the adapters.
     */
    List<SubscribeMsgData> subscribedList;
    List<SubscribeMsgData> noSubscribedList;

    SubscribeMsgAdapter subscribeAdapter;
    NoSubscribeMsgAdapter noSubscribeAdapter;

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Remember the arguments of the latest subscribe call so that onDataBack can build the
     * tracking tag; if two calls overlap, the tag uses the values of the later one.
     */
    int accountId;
    int subscribeState;

    public static NewHomeMsgServiceAccountFragment newInstance() {
        return new NewHomeMsgServiceAccountFragment();
    }

    /**
     * The refresh work belongs to the host activity, and only a NewHomeMsgPreviewActivity gets it.
     * The loading state and the refresh indicator are closed at once, without waiting for any data
     * to arrive.
     */
    private void initRefreshListener() {
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                if (getActivity() != null && getActivity() instanceof NewHomeMsgPreviewActivity) {
                    ((NewHomeMsgPreviewActivity) getActivity()).refreshAll();
                }

                hideLoading();
                // The view can already be null here, because unbinding the views sets this field
                // to null.
                if (myPullDownRefreshLayout != null) {
                    myPullDownRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    /**
     * Shows loading, stores the request for tracking, then asks the provider to change the state
     * of accountId to subscribeState; the result arrives in onDataBack or onNoData with
     * requestCode6.
     */
    public void subscribe(int accountId, int subscribeState) {
        showLoading();
        this.accountId = accountId;
        this.subscribeState = subscribeState;
        ((HomeMessageProvider) presenter).updateMessageStatus(HomeMessageProvider.requestCode6, accountId, subscribeState, this);
    }

    /**
     * A null response leaves both lists and tips as they are. A null or empty list hides its tip
     * and shows nothing in its adapter.
     */
    void updateLists(ServiceAccountListData data) {
        if (data == null) {
            return;
        }
        subscribedList = data.subList;
        subscribeAdapter.updateData(subscribedList);
        if (subscribedList == null || subscribedList.size() == 0) {
            tv_accept_tips.setVisibility(View.GONE);
        } else {
            tv_accept_tips.setVisibility(View.VISIBLE);
        }

        noSubscribedList = data.noSubList;

        noSubscribeAdapter.setData(noSubscribedList);

        if (noSubscribedList == null || noSubscribedList.size() == 0) {
            tv_deny_tips.setVisibility(View.GONE);
        } else {
            tv_deny_tips.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home_msg_service_account;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    @Override
    protected void initViews() {
        setupRecyclerViews();

        initRefreshListener();
    }

    @Override
    protected void initData() {
        // Opens a private preferences file named for the service-account list and keeps one editor
        // for it.
        preferences = getActivity().getSharedPreferences("SERVICE_ACCOUNT_SUB_LIST", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    /**
     * createPresenter returns whatever this method builds, and the subscribe and refresh methods
     * cast the presenter to HomeMessageProvider, so an override must return that type.
     */
    protected HomeMessageProvider createProvider() {
        return new HomeMessageProvider();
    }

    /**
     * The response is matched in onDataBack by requestCode15; loading is hidden there, or in
     * onNoData if nothing comes back.
     */
    public void refreshServiceAccounts() {
        showLoading();
        ((HomeMessageProvider) presenter).loadServiceAccounts(HomeMessageProvider.requestCode15, this);
    }

    /**
     * Nested scrolling is turned off on both lists so that the outer layout does the scrolling.
     * Both adapters start with null data until the first updateLists call.
     */
    void setupRecyclerViews() {
        recycler_subscribed.setNestedScrollingEnabled(false);
        recycler_subscribed.setFocusableInTouchMode(false);
        recycler_subscribed.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        subscribeAdapter = new SubscribeMsgAdapter(getActivity(), null);
        // Gives the adapter a back-reference to this fragment, so rows can call back into it, for
        // example to subscribe.
        subscribeAdapter.setServiceFragment(this);

        recycler_subscribed.setAdapter(subscribeAdapter);

        recycler_no_subscribed.setNestedScrollingEnabled(false);
        recycler_no_subscribed.setFocusableInTouchMode(false);
        recycler_no_subscribed.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        noSubscribeAdapter = new NoSubscribeMsgAdapter(getActivity(), null);
        noSubscribeAdapter.setFragment(this);

        recycler_no_subscribed.setAdapter(noSubscribeAdapter);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == HomeMessageProvider.requestCode15) {
            hideLoading();
            // A null response is skipped; a response of any other type would fail this cast.
            ServiceAccountResponse accountResponse = (ServiceAccountResponse) data;
            if (accountResponse != null) {
                updateLists(accountResponse.data);
            }
        } else if (requestCode == HomeMessageProvider.requestCode6) {
            hideLoading();
            ResponseBase response = (ResponseBase) data;
            // A returnCode of 0 counts as success. For example, subscribeState 0 and accountId 12
            // give the tag "tag:fw_off_12", and any other state gives "tag:fw_on_12".
            if (response.returnCode == 0) {
                //埋点-服务：fw_(off/on)_id
                EventTracker.getInstance().trackEvent("tag:fw_" + (subscribeState == 0 ? "off_" : "on_") + accountId);
                // The lists are reloaded so the changed account moves to the list that matches its
                // new state.
                refreshServiceAccounts();
            }
        }

    }

    /**
     * Loading is hidden for every request code, but a toast with the server message appears only
     * when a subscribe request fails.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase base) {
        hideLoading();
        if (requestCode == HomeMessageProvider.requestCode6) {
            if (base != null) {
                ToastUtils.showToastWithFallback(base.returnMsg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the lists are fetched again each time the
        // fragment resumes.
        refreshServiceAccounts();
    }
}
