/*
 * Shows the service accounts a user can manage, with subscribed and unsubscribed accounts in one
 * list. createContentView builds the recycler and adapter, and loadData shows the spinner and asks
 * the provider for accounts under requestCode13. The reply comes back through onDataBack or
 * onDataBack's sibling onNoData, because this activity is the DataCallback. showAccounts flags
 * each account's subscription state, merges both lists, sorts them by orderNumber and hands the
 * result to the adapter, which must already exist by then.
 */
package com.minofen.insurance.ui.activity.homemessage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.homemsg.ServiceAccountSettingAdapter;
import com.minofen.insurance.data.homemsg.ServiceAccountListData;
import com.minofen.insurance.data.homemsg.ServiceAccountResponse;
import com.minofen.insurance.data.homemsg.SubscribeMsgData;
import com.minofen.insurance.provider.HomeMessageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ServiceAccountSettingActivity extends ActivityBase implements DataCallback {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    ServiceAccountSettingAdapter adapter;

    public static final String ACTION_URI = "zaapp://zai.service.account.setting";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_account_setting;
    }

    @Override
    protected PresenterBase createPresenter() {
        return initialize();
    }

    @Override
    protected void initData() {
        setTitle("服务号管理");
        createContentView();
    }

    @Override
    protected void loadData() {
        showLoading();
        loadSubscriptions();
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        hideLoading();
        // The spinner is hidden for every callback, but only replies under requestCode13 fill the
        // list.
        if (requestCode == HomeMessageProvider.requestCode13) {
            ServiceAccountResponse result = (ServiceAccountResponse) object;
            if (result != null) {
                showAccounts(result.data);
            }
        }
    }

    void showAccounts(ServiceAccountListData listData) {
        // Null list data leaves the adapter showing whatever it had before.
        if (listData == null) return;
        ArrayList<SubscribeMsgData> subList = listData.subList;
        ArrayList<SubscribeMsgData> noSub = listData.noSubList;
        ArrayList<SubscribeMsgData> temp = new ArrayList<>();
        if (subList != null && subList.size() > 0) {
            for (SubscribeMsgData data : subList) {
                // The flag is written into the response objects themselves: 1 for accounts from
                // subList and 0 for accounts from noSubList.
                data.hasSubscribed = 1;
                temp.add(data);
            }
        }

        if (noSub != null && noSub.size() > 0) {
            for (SubscribeMsgData data : noSub) {
                data.hasSubscribed = 0;
                temp.add(data);
            }
        }

        // Collections.sort is stable, so items with equal orderNumber keep their merge order,
        // subscribed before unsubscribed. For example, sub orders [3, 1] and noSub [1] end up as 1
        // (sub), 1 (no sub), 3.
        Collections.sort(temp, new OrderComparator());
        adapter.setData(temp);
    }

    /**
     * This is a raw Comparator, so every element must be a SubscribeMsgData or the cast in compare
     * throws.
     */
    class OrderComparator implements Comparator {

        @Override
        public int compare(Object left, Object right) {
            return compareOrder((SubscribeMsgData) left, (SubscribeMsgData) right);
        }

        public int compareOrder(SubscribeMsgData left, SubscribeMsgData right) {
            // Sorts ascending by orderNumber. A null on either side compares as equal, and
            // comparing instead of subtracting avoids int overflow.
            if (left != null && right != null) {
                if (left.orderNumber > right.orderNumber) {
                    return 1;
                }

                if (left.orderNumber < right.orderNumber) {
                    return -1;
                }
            }

            return 0;
        }

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // With no data, only the spinner is dismissed, and the list stays as it was.
        hideLoading();
    }

    protected HomeMessageProvider initialize() {
        return new HomeMessageProvider();
    }

    void createContentView() {
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data until showAccounts calls setData.
        adapter = new ServiceAccountSettingAdapter(context, null);
        recycler.setAdapter(adapter);
    }

    /**
     * The cast relies on createPresenter having returned a HomeMessageProvider.
     */
    public void loadSubscriptions() {
        ((HomeMessageProvider) presenter).loadSwitchedServiceAccounts(HomeMessageProvider.requestCode13, this);
    }
}
