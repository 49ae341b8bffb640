/*
 * Shows the user's saved delivery addresses, lets them add, edit or delete one, and hands the
 * tapped address back to the screen that opened this one. loadAddresses first fetches the area
 * dictionary and installs it in AreaLookup. It then queries the addresses, turns each address's
 * province, city and countryCode into names, and refills the addresses list in place.
 * MyAddressListAdapter renders that same list, keeps its own selection and re-resolves it on every
 * data change. Add and edit go through AppRouter to the edit screen and reload on success, while a
 * checkbox tap returns the choice through the listener AppRouter holds for ACTION_URI and
 * finishes.
 */
package com.minofen.policy.list.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.data.AreaDictionary;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.manager.AreaDictionaryManager;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.request.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送地址
 */
@NBSInstrumented
public class SelectRecipientAddressActivity extends ActivityBase {
    /**
     * Route other screens use to open this picker. returnSelectedAddress also uses it as the key
     * to fetch the result listener from AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.select.recipient.address";
    /**
     * Hook read by every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns early, with that result where it has one, instead of running
     * its own body. Each anonymous and inner class below declares its own hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared and refilled only by loadAddresses, after the area names have been resolved.
     */
    List<MyRecipientAddressData> addresses = new ArrayList<>();

    // View
    VerticalRecyclerView addressList; // 展示配送地址列表
    /**
     * Opens the add screen, unless the loaded list already holds the maximum number of addresses.
     */
    Button commitButton; // 提交按钮

    /**
     * Read from the "selectAddress" extra and may be null. It only seeds the adapter, which keeps
     * a separate selection, so later checkbox taps never update this field.
     */
    MyRecipientAddressData selectedAddress; // 已选中Address
    /**
     * Turns area codes into display names in loadAddresses. The lookups depend on the dictionary
     * that loadAddresses installs in AreaLookup before it queries the addresses.
     */
    AreaLookup areaManager = AreaLookup.getInstance();
    /**
     * Created in initViews. The address callback in loadAddresses and returnSelectedAddress both
     * dereference it, so they rely on initViews having run first.
     */
    private MyAddressListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter built here is cast to AddressPresenter in initViews and loadAddresses, so
        // it must stay an AddressPresenter.
        return initialize();
    }

    @Override
    public void parseIntent() {
        // As in every method here, a redirect that reports isSupported replaces the whole body,
        // including the super call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12381, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // intent is inherited from the base class and is set here before the extra is read from
        // it.
        intent = getIntent();
        // Null when the caller passed no current selection. The adapter then picks a default or
        // first address itself once the list is loaded.
        selectedAddress = intent.getParcelableExtra("selectAddress");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_recipient_address;
    }

    /**
     * Builds the presenter that createPresenter returns. A result supplied by the redirect is cast
     * to AddressPresenter and used instead of a new instance.
     */
    public AddressPresenter initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                12382, new Class[0], AddressPresenter.class);
        if (proxy.isSupported) {
            return (AddressPresenter) proxy.result;
        }
        return new AddressPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12383, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 获取持有view
        addressList = (VerticalRecyclerView) findViewById(R.id.address_list);
        commitButton = (Button) findViewById(R.id.commit_btn);
        // The adapter is built only after the button is wired, and it receives the presenter so
        // that its delete action can send requests.
        showTitle("选择收货地址");
        commitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        12395, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The cap is checked against the currently loaded list. With 10 or more entries a
                // limit toast appears instead of the add screen; with 9 the add screen opens, so
                // one more address can still be added.
                if (addresses != null && addresses.size() >= 10) {
                    ToastUtils.showToastWithFallback("您的收货地址数量已到达上限");
                } else {
                    openAddAddress();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The adapter constructor's observer keeps this same addresses object, so the selection is
        // re-resolved against whatever loadAddresses puts into it.
        adapter = new MyAddressListAdapter(SelectRecipientAddressActivity.this, addresses,
                (AddressPresenter) this.presenter, selectedAddress);
        addressList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12384, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The same loadAddresses reloads the list after an add or edit returns successfully.
        loadAddresses();

    }

    /**
     * Opens the edit screen in add mode. Only the success callback reloads, so backing out leaves
     * the list as it was. loadAddresses also calls this automatically when the server returns no
     * addresses.
     */
    private void openAddAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12385, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The edit screen reads "type" to choose its mode. openEditAddress sends "edit" together
        // with the address under "data".
        bundle.putString("type", "add");
        new AppRouter().navigate(context, "zaapp://zai.edit.user.address", bundle, -1,
                (JumperListener) new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false,
                                12396, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onSuccess(obj);
                        // Reloading fetches the new address with its area names resolved, and the
                        // resulting notifyDataSetChanged makes the adapter re-resolve its
                        // selection.
                        loadAddresses();
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                12397, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCancel();
                    }
                });
    }

    /**
     * Opens the same edit screen as openAddAddress, but in edit mode and with the row's address
     * passed as a Parcelable. A successful edit reloads the whole list instead of patching the
     * single row.
     */
    private void openEditAddress(MyRecipientAddressData myRecipientAddressData) {
        if (PatchProxy.proxy(new Object[]{myRecipientAddressData}, this, changeQuickRedirect, false,
                12386, new Class[]{MyRecipientAddressData.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putParcelable("data", myRecipientAddressData);
        new AppRouter().navigate(context, "zaapp://zai.edit.user.address", bundle, -1,
                (JumperListener) new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {

                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false,
                                12398, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onSuccess(obj);
                        // 完成地址编辑后 刷新页面
                        loadAddresses();

                    }

                    @Override
                    public void onCancel() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                12399, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCancel();
                    }
                });
    }

    /**
     * Chains two requests: first the area dictionary, then the addresses. The loading indicator
     * shown here is hidden on every path that ends: dictionary failure, a null dictionary, address
     * failure, and an address response including a null one.
     */
    public void loadAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12387, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        // The dictionary has to be installed before the address query, because the names built in
        // the inner callback come from area lookups against it.
        AreaDictionaryManager.getInstance().requestDictionary(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), obj}, this, changeQuickRedirect,
                        false, 12400, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (obj != null) {
                    // From this point areaManager's code-to-name lookups can resolve against the
                    // fetched dictionary.
                    AreaLookup.getInstance().setDictionary((AreaDictionary) obj);
                    ((AddressPresenter) presenter).queryRecipientAddress(0, new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int i, Object obj) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), obj}, this,
                                    changeQuickRedirect, false, 12402,
                                    new Class[] {Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            hideLoading();
                            // A null response returns after hiding the loader and before the clear
                            // below, so the previously shown list stays on screen.
                            if (obj == null) {
                                return;
                            }
                            MyRecipientAddress myRecipientAddress = (MyRecipientAddress) obj;
                            // 清空数据
                            addresses.clear();

                            // addresses was cleared just above. An empty or missing list sends the
                            // user straight to the add screen, and that screen's success callback
                            // calls loadAddresses again to reload.
                            if (myRecipientAddress == null || myRecipientAddress.reciveAddressList == null
                                    || myRecipientAddress.reciveAddressList.size() <= 0) {
                                openAddAddress();
                            } else {
                                for (MyRecipientAddressData address : myRecipientAddress.reciveAddressList) {
                                    // Names resolve top down: the city code is looked up under its
                                    // province, and countryCode under both province and city, so
                                    // each code is only read together with its parent codes.
                                    address.provinceName = areaManager.getNameByCode(address.provinceCode);
                                    address.cityName = areaManager
                                            .getChildNameByCode(address.provinceCode, address.cityCode);
                                    address.countryName = areaManager
                                            .getGrandchildNameByCode(address.provinceCode, address.cityCode, address.countryCode);
                                    // The parts are joined without separators. For example,
                                    // provinceName "A", cityName "B", countryName "C" and address
                                    // "D" give "ABCD", which is the text the adapter shows.
                                    address.wholeAddress = address.provinceName + address.cityName + address.countryName + address.address;
                                }
                                // The resolved items go into the same list object the adapter was
                                // given, rather than a new list being assigned.
                                addresses.addAll(myRecipientAddress.reciveAddressList);
                                // Besides redrawing the rows, this fires the adapter's observer,
                                // which keeps the old selection if it still equals an item and
                                // otherwise picks the default or first address.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onNoData(int i, ResponseBase responseBase) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this,
                                    changeQuickRedirect, false, 12403,
                                    new Class[] {Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            hideLoading();
                            if (responseBase != null) {
                                // The server's returnMsg is shown as it is. A null responseBase
                                // only hides the loader and shows no message.
                                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                            }
                        }
                    });
                } else {
                    hideLoading();
                    // Reached when the dictionary callback delivers a null object. The user sees
                    // the same message as in the dictionary onNoData path below.
                    ToastUtils.showToastWithFallback("获取服务数据失败，请稍后再试");
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect,
                        false, 12401, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback("获取服务数据失败，请稍后再试");
            }
        });
    }

    /**
     * Hands the adapter's current selection to the listener AppRouter returns for ACTION_URI and
     * then closes the screen. The adapter's checkbox click calls it only after it has stored the
     * tapped address as the selection.
     */
    void returnSelectedAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12388, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        JumperListener jumperListener = AppRouter.getListener(ACTION_URI);
        jumperListener.onSuccess(adapter.getSelectedAddress());
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12394,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the creation hook runs after it, so the base
        // class's creation work falls between the two calls.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this,
                changeQuickRedirect, false, 12390, new Class[] {Integer.TYPE, KeyEvent.class},
                Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reports the key to the instrumentation and keeps the base handling. A redirect's boolean
        // replaces both the report and the result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12389, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Begin and end hooks surround super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12393, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Begin and end hooks surround super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12391, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // activityStarted here and activityStopped in onStop report to the same monitor instance,
        // each before its super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12392, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Renders each address with a checkbox and with edit and delete actions, and owns the
     * selection that getSelectedAddress returns. Its selectedAddress field shadows the activity's
     * field of the same name inside this class.
     */
    public class MyAddressListAdapter extends RecyclerViewBaseAdapter<MyRecipientAddressData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the row currently being bound. The click listeners don't read it; they fetch
         * mData.get(i) when the click happens.
         */
        private MyRecipientAddressData currentItem;
        private AddressPresenter addressPresenter;
        /**
         * Kept in a field so that the confirm and cancel listeners can dismiss it. Each delete tap
         * replaces it with a new dialog.
         */
        private ConfirmDialog deleteDialog; // 确认删除对话框
        /**
         * Starts as the caller's address or a resolved default, is re-resolved on every data
         * change, and is overwritten by a checkbox tap.
         */
        MyRecipientAddressData selectedAddress; // 选中的地址Item

        /**
         * Linear search that calls item.equals(candidate), the opposite receiver from
         * List.contains. It returns false for a null or empty list or a null candidate.
         * resolveSelected calls it only after List.contains has already failed.
         */
        private boolean containsAddress(List<MyRecipientAddressData> list, MyRecipientAddressData myRecipientAddressData) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, myRecipientAddressData},
                    this, changeQuickRedirect, false, 12404,
                    new Class[] {List.class, MyRecipientAddressData.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if (list == null || list.size() == 0 || myRecipientAddressData == null) {
                return false;
            } else {
                for (MyRecipientAddressData item : list) {
                    if (item.equals(myRecipientAddressData)) {
                        return true;
                    }
                }
                return false;
            }
        }

        // 保留仍在列表中的选中项，否则取默认地址，没有默认地址时取第一项
        private MyRecipientAddressData resolveSelected(List<MyRecipientAddressData> list, MyRecipientAddressData myRecipientAddressData) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, myRecipientAddressData},
                    this, changeQuickRedirect, false, 12405,
                    new Class[] {List.class, MyRecipientAddressData.class},
                    MyRecipientAddressData.class);
            if (proxy.isSupported) {
                return (MyRecipientAddressData) proxy.result;
            } else if (myRecipientAddressData != null && (list
                    .contains(myRecipientAddressData) || containsAddress(list, myRecipientAddressData))) {
                return myRecipientAddressData;
            } else {
                // Fallback walk: on the first pass a non-default item sets candidate to
                // list.get(0), and a later default overwrites it and stops the loop. For [A,
                // B(default), C] the result is B; for [A, B, C] with no default it is A. An empty
                // list never enters the loop and yields null.
                MyRecipientAddressData candidate = null;
                for (MyRecipientAddressData item : list) {
                    if (item != null && item.isDefaultAddress()) {
                        candidate = item;
                        break;
                    }
                    if (candidate == null) {
                        candidate = list.get(0);
                    }
                }
                return candidate;
            }
        }

        /**
         * A non-null caller address is kept as it is, without being checked against the list.
         * Otherwise resolveSelected runs with the still-null field, which gives null for an empty
         * list.
         */
        public MyAddressListAdapter(Context context, List<MyRecipientAddressData> list, AddressPresenter addressPresenter, MyRecipientAddressData myRecipientAddressData) {
            super(context, list);
            this.addressPresenter = addressPresenter;
            if (myRecipientAddressData != null) {
                this.selectedAddress = myRecipientAddressData;
            } else {
                this.selectedAddress = resolveSelected(list, this.selectedAddress);
            }
            // The observer captures the constructor's list and re-resolves the selection whenever
            // notifyDataSetChanged runs, which happens after a reload, a delete or a checkbox tap.
            // This is the point where a caller address that equals no item gets replaced by the
            // default or first address.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12409,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onChanged();
                    selectedAddress = resolveSelected(list, selectedAddress);
                }
            });
        }

        public MyRecipientAddressData getSelectedAddress() {
            return selectedAddress;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this,
                    changeQuickRedirect, false, 12406,
                    new Class[] {ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            // Inflated with attachToRoot false. The holder casts the row's root view to
            // LinearLayout, so the item layout's root has to stay a LinearLayout.
            return new RecipientAddressHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_recipient_address_list_item, viewGroup, false));
        }

        /**
         * Looks up the row's child views once for each inflated row, so binding doesn't search the
         * view tree again.
         */
        class RecipientAddressHolder extends RecyclerView.ViewHolder {
            LinearLayout deleteLayout;
            LinearLayout editLayout;
            TextView addressView;
            TextView defaultView;
            TextView nameView;
            ImageView checkView;
            TextView phoneView;
            LinearLayout itemLayout;

            public RecipientAddressHolder(View view) {
                super(view);
                itemLayout = (LinearLayout) view;
                nameView = (TextView) view.findViewById(R.id.name);
                addressView = (TextView) view.findViewById(R.id.address);
                defaultView = (TextView) view.findViewById(R.id.deault_address);
                phoneView = (TextView) view.findViewById(R.id.phone_number);
                checkView = (ImageView) view.findViewById(R.id.img_checkbox);
                editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
                deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect,
                    false, 12407, new Class[] {RecyclerView.ViewHolder.class, Integer.TYPE},
                    Void.TYPE).isSupported) {
                return;
            }
            // A null list or a null item returns before any view is touched, so such a row gets no
            // text and no click listeners.
            if (mData == null) {
                return;
            }
            currentItem = mData.get(i);
            if (currentItem == null) {
                return;
            }
            if (!TextUtils.isEmpty(currentItem.reciveName)) {
                ((RecipientAddressHolder) viewHolder).nameView.setText(currentItem.reciveName);
            }
            // The default badge is updated only when wholeAddress is non-empty, in the same step
            // that sets the address text.
            if (!TextUtils.isEmpty(currentItem.wholeAddress)) {
                if (currentItem.isDefaultAddress()) {
                    ((RecipientAddressHolder) viewHolder).defaultView.setVisibility(View.VISIBLE);
                } else {
                    ((RecipientAddressHolder) viewHolder).defaultView.setVisibility(View.GONE);
                }
                ((RecipientAddressHolder) viewHolder).addressView.setText(currentItem.wholeAddress);
            }
            // The mask hides the five characters from index 3: "13812345678" becomes "138*****678".
            // Numbers shorter than 8 characters are shown unmasked.
            if (!TextUtils.isEmpty(currentItem.phoneNo)) {
                String phone = currentItem.phoneNo;
                ((RecipientAddressHolder) viewHolder).phoneView.setText(phone.length() >= 8
                        ? phone.substring(0, 3) + "*****" + phone.substring(8) : phone);
            }
            // Every bind sets one of the two images, so a recycled row never keeps another row's
            // check state.
            if (!mData.get(i).equals(selectedAddress)) {
                ((RecipientAddressHolder) viewHolder).checkView.setImageResource(R.drawable.bold_unselected);
            } else {
                ((RecipientAddressHolder) viewHolder).checkView.setImageResource(R.drawable.bold_selected);
            }
            ((RecipientAddressHolder) viewHolder).checkView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                            12410, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // i is the position captured when the row was bound, and the item is fetched
                    // from mData when the click happens. The notifyDataSetChanged that follows
                    // runs the observer, which keeps this address because it is in the list.
                    selectedAddress = mData.get(i);
                    notifyDataSetChanged();
                    // Tapping a checkbox both selects and confirms. returnSelectedAddress returns the
                    // choice and finishes, and it runs only when the adapter context is this
                    // activity.
                    if (mContext != null && (mContext instanceof SelectRecipientAddressActivity)) {
                        ((SelectRecipientAddressActivity) mContext).returnSelectedAddress();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ((RecipientAddressHolder) viewHolder).editLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                            12411, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // A successful edit calls loadAddresses on the activity, which clears and
                    // refills the list the adapter shows.
                    openEditAddress(mData.get(i));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ((RecipientAddressHolder) viewHolder).deleteLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                            12412, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    confirmDelete(mData.get(i));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Shows a confirm dialog for one address. Only the confirm button sends the delete, and
         * the local list changes only after the server answers with data. A null address shows no
         * dialog.
         */
        private void confirmDelete(final MyRecipientAddressData myRecipientAddressData) {
            if (PatchProxy.proxy(new Object[]{myRecipientAddressData}, this, changeQuickRedirect, false,
                    12408, new Class[]{MyRecipientAddressData.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            if (myRecipientAddressData == null) {
                return;
            }
            deleteDialog = new ConfirmDialog();
            deleteDialog.show(mContext,
                    new ConfirmDialog.ConfirmDialogListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void bindTitle(TextView textView) {
                            if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect,
                                    false, 12413, new Class[] {TextView.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            textView.setText("确认要删除此收货地址?");
                        }

                        @Override
                        public void bindContent(TextView textView) {
                            if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect,
                                    false, 12414, new Class[] {TextView.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            // The body text is left empty; the title carries the question.
                            textView.setText("");
                        }

                        @Override
                        public void bindConfirm(TextView textView) {
                            if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect,
                                    false, 12415, new Class[] {TextView.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            textView.setText("确定");
                            textView.setTextColor(Color.parseColor("#33b6e7"));
                            textView.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View view) {
                                    if (PatchProxy.proxy(new Object[]{view}, this,
                                            changeQuickRedirect, false, 12417,
                                            new Class[] {
                                                    View.class
                                            }, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    // The dialog closes before the request is sent, whatever the
                                    // request's outcome turns out to be.
                                    deleteDialog.dismiss();
                                    addressPresenter.deleteAddress(myRecipientAddressData.reciveAddressId, new DataCallback() {

                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onDataBack(int i, Object obj) {
                                            // The scan matches rows by reciveAddressId rather than
                                            // by object equality, so the row is found even if the
                                            // list was reloaded with new objects after the dialog
                                            // opened.
                                            int index = 0;
                                            if (PatchProxy.proxy(new Object[]{new Integer(i), obj}, this,
                                                    changeQuickRedirect, false, 12418,
                                                    new Class[] {Integer
                                                            .TYPE, Object.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // A blank id skips both the scan and the refresh,
                                            // leaving the list as it was. Otherwise only the first
                                            // row with a matching id is removed.
                                            if (!StringUtils
                                                    .isBlank((CharSequence) myRecipientAddressData.reciveAddressId) && mData != null) {
                                                while (true) {
                                                    if (index >= mData.size()) {
                                                        break;
                                                    } else if (myRecipientAddressData.reciveAddressId.equals(mData.get(index).reciveAddressId)) {
                                                        mData.remove(index);
                                                        break;
                                                    } else {
                                                        index++;
                                                    }
                                                }
                                                // The refresh also runs the adapter's observer. If
                                                // the removed row was the selected one, the
                                                // selection moves to the default or first remaining
                                                // address, or becomes null once the list is empty.
                                                notifyDataSetChanged();
                                            }
                                        }

                                        // A failed delete shows nothing and leaves the list
                                        // unchanged.
                                        @Override
                                        public void onNoData(int i, ResponseBase responseBase) {
                                        }
                                    });
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }

                        @Override
                        public void bindCancel(TextView textView) {
                            if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect,
                                    false, 12416, new Class[] {TextView.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            textView.setText("取消");
                            textView.setTextColor(Color.parseColor("#33b6e7"));
                            textView.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View view) {
                                    if (PatchProxy.proxy(new Object[]{view}, this,
                                            changeQuickRedirect, false, 12419,
                                            new Class[] {
                                                    View.class
                                            }, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    // Cancel only closes the dialog; no request is sent and the
                                    // list stays as it is.
                                    deleteDialog.dismiss();
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }

                        @Override
                        public void bindHorizontalDivider(View view) {
                        }
                    });
        }
    }

}
