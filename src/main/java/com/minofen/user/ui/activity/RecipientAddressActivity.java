/*
 * Lists the user's saved recipient addresses and lets them add or edit one through
 * MyAddressListAdapter. Loading runs as two requests on the same callback: initData sends request
 * 0 through AddressPresenter.queryAddressList, and when that succeeds onDataBack takes the
 * AreaLookup instance and sends request 1 with queryRecipientAddress. Request 1's result fills
 * recipientAddresses, resolving provinceName, cityName and countryName from their codes, and an
 * empty list opens the editor at once. If request 0 fails the screen closes, while a failure of
 * request 1 only shows the server message.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.request.AddressPresenter;
import com.minofen.user.ui.adapter.MyAddressListAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RecipientAddressActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.recipient.address";

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R2.id.address_list)
    VerticalRecyclerView addressList;

    @BindView(R2.id.add_btn)
    public Button addBtn;

    /**
     * This same list object is given to the adapter in initData; it is cleared and refilled in
     * place and never reassigned, so the adapter keeps the current reference.
     */
    List<MyRecipientAddressData> recipientAddresses = new ArrayList<>();
    /**
     * Null until request 0 succeeds. bindAddressData dereferences it to turn codes into names, and
     * request 1 is sent only from the request 0 success branch, after it is set.
     */
    AreaLookup addressManager;
    private MyAddressListAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recipient_address;
    }

    public AddressPresenter initialize() {
        // An installed patch may supply the presenter instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19438, new Class[0], AddressPresenter.class);
        if (result.isSupported) {
            return (AddressPresenter) result.result;
        }
        // createPresenter returns this, which is what the AddressPresenter casts in initData and
        // reloadAddressList rely on.
        return new AddressPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("收货人地址");
        addBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19451, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Adding is refused at 10 or more saved addresses: with 9 the editor opens, with
                // 10 the limit toast shows.
                if (null != recipientAddresses && recipientAddresses.size() >= 10) {
                    ToastUtils.showToastWithFallback("您的收货地址数量已到达上限");
                    // The exit is recorded on this early return too, so each click's enter has a
                    // matching exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (null != adapter) {
                    // The same arguments are used in onDataBack when the list is empty, so both
                    // paths open the editor the same way.
                    adapter.openAddressEditor(true, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is created before any data arrives, so it starts on the empty shared list
        // that bindAddressData later fills.
        adapter = new MyAddressListAdapter(this, recipientAddresses, (AddressPresenter) presenter, addressManager);
        // The request sent next uses code 0; its answer comes back to onDataBack or onNoData with
        // request 0, which chains on to the address list load.
        addressList.setAdapter(adapter);

        ((AddressPresenter) presenter).queryAddressList(0, this);
    }

    /**
     * Shows the loading indicator and sends request 1; onDataBack or onNoData hides the indicator
     * again when the answer arrives.
     */
    public void reloadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();

        ((AddressPresenter) presenter).queryRecipientAddress(1, this);
    }

    @Override
    public void onDataBack(int request, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(request), data}, this, changeQuickRedirect, false, 19442, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is hidden before branching. For request 0, reloadAddressList shows it again for the
        // follow-up call.
        hideLoading();
        if (request == 0) {
            addressManager = AreaLookup.getInstance();
            // The area lookup is assigned before request 1 is sent, which bindAddressData needs
            // when it resolves names.
            reloadAddressList();
        } else if (request == 1) {
            bindAddressData(data);
            // This is also true when data was null and the list was already empty, because
            // bindAddressData then leaves the list as it was; an empty address book leads straight
            // into adding the first address.
            if (recipientAddresses.size() == 0) {
                if (null != adapter) {
                    adapter.openAddressEditor(true, null);
                }
            }
        }
    }

    @Override
    public void onNoData(int request, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(request), data}, this, changeQuickRedirect, false, 19443, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // A failure of request 0 closes the screen, since the address list is only loaded after
        // request 0 succeeds.
        if (request == 0) {
            ToastUtils.showToastWithFallback("获取地区数据失败，请稍后再试");
            finish();
        } else if (request == 1) {
            // A failure of request 1 keeps the screen and its current list; the server message is
            // shown only when a response object exists.
            if (data != null) {
                ToastUtils.showToastWithFallback(data.returnMsg);
            }
        }
    }

    private void bindAddressData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19444, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result returns before the clear, so the previously shown addresses remain.
        if (data == null) {
            return;
        }
        // The cast expects request 1 to deliver a MyRecipientAddress; any other type throws
        // ClassCastException here.
        MyRecipientAddress address = (MyRecipientAddress) data;
        // Clearing happens before the size check, so a result with an empty or null
        // reciveAddressList empties the shared list.
        recipientAddresses.clear();
        if (address != null && address.reciveAddressList != null && address.reciveAddressList.size() > 0) {
            for (MyRecipientAddressData tmp : address.reciveAddressList) {
                // Each code is resolved within its parent: the city is looked up under its
                // province, and the country under its province and city.
                tmp.provinceName = addressManager.getNameByCode(tmp.provinceCode);
                tmp.cityName = addressManager.getChildNameByCode(tmp.provinceCode, tmp.cityCode);
                tmp.countryName = addressManager.getGrandchildNameByCode(tmp.provinceCode, tmp.cityCode, tmp.countryCode);
                // The parts are joined with no separator, for example province "A", city "B",
                // country "C" and address "Room 1" give "ABCRoom 1".
                tmp.wholeAddress = tmp.provinceName + tmp.cityName + tmp.countryName + tmp.address;
            }
            recipientAddresses.addAll(address.reciveAddressList);
            // The adapter is notified only when addresses were added, not when the list was just
            // emptied.
            adapter.notifyDataSetChanged();
        }

        // The add button is only made visible here and never hidden; with an empty list its
        // visibility is left unchanged.
        if (recipientAddresses.size() > 0) {
            addBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19450, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19446, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // A patched key result is returned as is; otherwise the key is reported before the base
        // class handles it.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public BasePresenter createPresenter() {
        // Supplies the AddressPresenter from initialize to the base class as its presenter.
        return initialize();
    }
}
