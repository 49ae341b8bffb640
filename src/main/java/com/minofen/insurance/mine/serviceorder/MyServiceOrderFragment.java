/*
 * Shows one tab of the signed-in user's service orders as a paged list, with an empty-state panel
 * when nothing is loaded. The tab type and service code come from the arguments set by
 * newInstance. loadData rebuilds the adapter and gives the list a request listener, so each page
 * the list asks for goes through loadPage to the presenter. Results come back through a
 * DataCallback, showPage merges them into the shared orders list, and dispatchOnStop then picks
 * between the list and the empty panel. Every method first asks PatchProxy whether the call is
 * handled elsewhere and returns early if so.
 */
package com.minofen.insurance.mine.serviceorder;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyServiceOrderBean;
import com.minofen.insurance.mine.data.MyServiceOrderInfo;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MyServiceOrderFragment extends FragmentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.list)
    ComplexListView mList;
    @BindView(R.id.nodataView)
    LinearLayout noDataView;
    @BindView(R.id.nodata_text)
    TextView mNoDataViewText;
    MyOrderServiceListAdapter adapter;

    /**
     * Status filter for this tab. 0 asks for all statuses, and the value is also passed as the
     * request code that callbacks are checked against.
     */
    int tabType = 0;
    String serviceCode = "";
    /**
     * Backing list shared with the adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    List<MyServiceOrderBean> orders = new ArrayList<>();
    /**
     * Whether further pages exist. It starts true so the first load is allowed, is recomputed from
     * the response's totalPages, and is pushed to the adapter and list after each response.
     */
    boolean hasMore = true;
    Handler handler;
    /**
     * Static, so it is shared by every instance. It holds the server's systemCurrentTime from the
     * most recent response that carried rows.
     */
    public static long lastSystemTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_orderservice_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return dispatchOnCreate();
    }

    public MyServiceOrderPresenter dispatchOnCreate() {
        // PatchProxy is consulted first, and when it reports the call as supported its result is
        // returned instead of a new presenter. The same guard opens every method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5732, new Class[0],
                MyServiceOrderPresenter.class);
        if (result.isSupported) {
            return (MyServiceOrderPresenter) result.result;
        }
        return new MyServiceOrderPresenter();
    }

    /**
     * Rebuilds the adapter and listener through dispatchOnPause before telling the list whether
     * more pages remain.
     */
    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5733, new Class[0], void.class).isSupported) {
            return;
        }
        dispatchOnPause();
        mList.updateData(hasMore);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5734, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Starts with the list visible and the empty panel hidden.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5735, new Class[0], void.class).isSupported) {
            return;
        }
        dispatchOnDestroy();
    }

    @Override
    public void initIntentFromActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5736, new Class[0], void.class).isSupported) {
            return;
        }
        super.initIntentFromActivity();
        // Without arguments, the defaults of tab 0 and an empty service code stay in place.
        if (getArguments() != null) {
            tabType = getArguments().getInt("KEY_TAB_TYPE", 0);
            serviceCode = getArguments().getString("KEY_SERVICE_CODE", "");
        }
    }

    /**
     * Cancels the old adapter's timers before replacing it, so rebuilding does not leave the
     * previous adapter's timers running. The new adapter shares the orders list and the current
     * hasMore.
     */
    void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5737, new Class[0], void.class).isSupported) {
            return;
        }

        if (adapter != null) {
            adapter.cancelTimers();
        }
        adapter = new MyOrderServiceListAdapter(getActivity(), orders, hasMore);
        mList.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(final int pageNo, int pageSize) {
                if (PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(pageSize)}, this, changeQuickRedirect,
                        false, 5746, new Class[]{int.class, int.class}, void.class).isSupported) {
                    return;
                }
                if (pageNo == 1) {
                    orders.size();
                }
                // Every page request, including page 1, goes through loadPage.
                loadPage(pageNo, pageSize);

            }
        });
    }

    void loadPage(final int pageNo, final int pageSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(pageSize)}, this, changeQuickRedirect, false,
                5738, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // 重试时重新请求当前页
        showNetworkError(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5747,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadPage(pageNo, pageSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // If the account id is not a parseable number, the exception is swallowed and accountId
        // stays 0.
        long accountId = 0L;

        String userId = UserManager.getInstance().getUserData().getAccountId();
        try {
            accountId = Long.parseLong(userId);
        } catch (Exception e) {
        }

        ServiceOrderData data = new ServiceOrderData();
        data.accountId = accountId;
        data.pageNo = pageNo;
        data.pageSize = pageSize;
        // Tab 0 sends an empty status. Other tabs send the number as text, so tab 2 gives "2".
        data.serviceOrderStatus = tabType == 0 ? "" : "" + tabType;

        ((MyServiceOrderPresenter) presenter).queryServiceOrders(tabType, data, serviceCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false,
                        5748, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                MyServiceOrderInfo resp = (MyServiceOrderInfo) result;
                // The fragment may already be detached when the response arrives, in which case
                // nothing is updated.
                if (getActivity() == null) {
                    return;
                }
                // The request code was set to tabType in the call above, so only responses for
                // this tab touch the list.
                if (requestCode == tabType) {
                    showPage(pageNo, resp);
                    mList.updateData(hasMore);
                }

                // Runs whether or not the codes matched, choosing the list or the empty panel from
                // the current orders.
                dispatchOnStop();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase baseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), baseData}, this, changeQuickRedirect, false,
                        5749, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                if (requestCode == tabType) {
                    // No data ends paging: the adapter and the list are both told there is nothing
                    // more to load.
                    hasMore = false;
                    adapter.setHasMore(hasMore);
                    mList.updateData(false);
                }

                dispatchOnStop();
            }
        });
    }

    /**
     * Merges one response into orders and recomputes hasMore.
     */
    void showPage(int pageNo, MyServiceOrderInfo bean) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNo), bean}, this, changeQuickRedirect, false, 5739,
                new Class[]{int.class, MyServiceOrderInfo.class}, void.class).isSupported) {
            return;
        }
        // A missing response or body stops paging and leaves the existing orders unchanged.
        if (bean == null || bean.body == null) {
            hasMore = false;
            adapter.setHasMore(hasMore);
        } else {
            // Page 1 clears the list first, so a refresh replaces earlier rows instead of
            // duplicating them.
            if (pageNo == 1) {
                orders.clear();

                if (bean.body != null && bean.body.rows != null) {
                    orders.addAll(bean.body.rows);
                }
            } else {
                if (pageNo > 1 && bean.body != null && bean.body.rows != null) {
                    orders.addAll(bean.body.rows);
                }
            }

            updateSystemTime(bean);
            // More pages remain while the current page is below the total. For example, page 2 of
            // 3 gives true and page 3 of 3 gives false.
            hasMore = pageNo < bean.body.totalPages;
            adapter.setHasMore(hasMore);
        }
    }

    /**
     * Stores the tab type and service code under the keys that initIntentFromActivity reads back.
     */
    public static MyServiceOrderFragment newInstance(String serviceCode, int tabType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceCode, new Integer(tabType)}, null,
                changeQuickRedirect, true, 5740, new Class[]{String.class, int.class}, MyServiceOrderFragment.class);
        if (result.isSupported) {
            return (MyServiceOrderFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TAB_TYPE", tabType);
        bundle.putString("KEY_SERVICE_CODE", serviceCode);
        MyServiceOrderFragment fragment = new MyServiceOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5741, new Class[0], void.class).isSupported) {
            return;
        }
        // Any loaded orders show the list, and an empty list shows the tab's empty-state text.
        if (orders != null && orders.size() > 0) {
            dispatchOnDestroy();
        } else {
            // 无数据
            dispatchOnResume();
        }
    }

    void dispatchOnDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5742, new Class[0], void.class).isSupported) {
            return;
        }
        noDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        mList.setFocusable(true);
    }

    /**
     * Tabs 0 to 3 each get their own empty-state message (all orders, awaiting payment, completed,
     * cancelled). Any other tab shows empty text.
     */
    void dispatchOnResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5743, new Class[0], void.class).isSupported) {
            return;
        }
        mList.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        String content = "";
        switch (tabType) {
            case 0:
                content = "暂无服务订单";
                break;
            case 1:
                content = "暂无待支付订单";
                break;
            case 2:
                content = "暂无已完成订单";
                break;
            case 3:
                content = "暂无已取消订单";
                break;
            default:
                break;
        }
        mNoDataViewText.setText(content);
    }

    /**
     * Only responses with both a body and rows update the shared timestamp.
     */
    private void updateSystemTime(MyServiceOrderInfo bean) {
        if (bean.body != null && bean.body.rows != null) {
            lastSystemTime = bean.systemCurrentTime;
        }
    }

    /**
     * Clears pending handler messages and stops the adapter's timers when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5745, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.cancelTimers();
        }
    }
}
