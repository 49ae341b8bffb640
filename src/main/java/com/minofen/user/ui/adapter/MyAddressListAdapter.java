/*
 * Shows a list of saved recipient addresses and lets the user edit one, delete one or make one the
 * default. Binding fills each row from mData and attaches three click handlers. Each handler looks
 * the row up by its bound position and calls openEditAddress, confirmDeleteAddress or
 * setDefaultAddress. Default changes and deletions go through the AddressPresenter, whose
 * callbacks rewrite the defaultAddress flags or remove entries in the shared mData list and then
 * call notifyDataSetChanged. openAddressEditor opens the editor screen through AppRouter and
 * merges the returned address into mData, so the host context must be a RecipientAddressActivity.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.request.AddressPresenter;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.ui.activity.RecipientAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAddressListAdapter extends RecyclerViewBaseAdapter<MyRecipientAddressData> {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each method first asks PatchProxy for a
     * replacement body; when isSupported is true it returns that result and skips its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AddressPresenter recipientApi;

    /**
     * Overwritten on every bind with the row being bound, so after a bind pass it holds the last
     * row bound. The click handlers never read it.
     */
    private MyRecipientAddressData currentAddress;
    /**
     * Kept as a field so the confirm and cancel handlers built inside confirmDeleteAddress can
     * dismiss their own dialog. Each delete prompt replaces it.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Turns province, city and county codes into names when the editor returns an address. It may
     * be null, in which case the names carried by the returned address are kept.
     */
    private AreaLookup areaManager;

    /**
     * True only while a set-default request started by a tap is pending. It decides whether the
     * success toast appears, and both request callbacks reset it to false.
     */
    boolean settingDefault = false;

    public MyAddressListAdapter(Context context, List<MyRecipientAddressData> mAddress, AddressPresenter recipientApi, AreaLookup areaManager) {
        super(context, mAddress);
        this.recipientApi = recipientApi;
        this.areaManager = areaManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 19744, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without attaching to parent, because RecyclerView attaches it
        // itself. The layout root must be a LinearLayout, since RecipientAddressHolder casts it.
        return new RecipientAddressHolder(layoutInflater.inflate(R.layout.recipient_address_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 19745, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list binds nothing, so the row keeps whatever it showed before.
        if (mData == null) {
            return;
        }

        currentAddress = mData.get(position);

        if (currentAddress == null)
            return;

        RecipientAddressHolder addressHolder = (RecipientAddressHolder) holder;

        TextView name = addressHolder.itemView.findViewById(R.id.name);
        TextView address = addressHolder.itemView.findViewById(R.id.address);
        TextView phoneNumber = addressHolder.itemView.findViewById(R.id.phone_number);
        ImageView btnDefault = addressHolder.itemView.findViewById(R.id.btn_selected_or_unselected);
        LinearLayout btnEdit = addressHolder.itemView.findViewById(R.id.edit);
        LinearLayout btnDelete = addressHolder.itemView.findViewById(R.id.delete_layout);
        TextView defaultText = addressHolder.itemView.findViewById(R.id.address_set_default);
        View btnSetDefault = addressHolder.itemView.findViewById(R.id.set_default_group);


        // An empty name, address or phone skips setText, so that view keeps the text it already
        // had.
        if (!TextUtils.isEmpty(currentAddress.reciveName)) {
            name.setText(currentAddress.reciveName);
        }
        if (!TextUtils.isEmpty(currentAddress.wholeAddress)) {
            address.setText(currentAddress.wholeAddress);
        }
        if (!TextUtils.isEmpty(currentAddress.phoneNo)) {
            // mask the middle digits of the phone number
            String phone = currentAddress.phoneNo;
            // Strings of eight or more characters keep the first three characters and everything
            // from index 8, with five asterisks covering indices 3 to 7. For example,
            // "12345678901" becomes "123*****901". Shorter strings are shown unmasked.
            String phoneStr = phone.length() >= 8 ? phone.substring(0, 3) + "*****" + phone.substring(8) : phone;
            phoneNumber.setText(phoneStr);
        }
        // The selected icon and default label appear only when the flag is non-empty and
        // isDefaultAddress() is true. An empty flag is treated as not default.
        if (!TextUtils.isEmpty(currentAddress.defaultAddress)) {
            if (!currentAddress.isDefaultAddress()) {
                btnDefault.setImageResource(R.drawable.icon_unselected);
                defaultText.setText("设为默认地址");
            } else {
                btnDefault.setImageResource(R.drawable.icon_selected);
                defaultText.setText("默认地址");
            }
        } else {
            btnDefault.setImageResource(R.drawable.icon_unselected);
            defaultText.setText("设为默认地址");
        }

        // Each handler captures the bound position and reads the row from mData at click time.
        // notifyDataSetChanged after a change rebinds the rows, so the captured positions follow
        // the list.
        btnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19751, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // NBSActionInstrumentation wraps the handler's work in matching enter and exit
                // calls. The same pattern is used in every click handler below.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openEditAddress(mData.get(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19752, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                confirmDeleteAddress(mData.get(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnSetDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19753, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setDefaultAddress(mData.get(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Records whether this tap is a real change (the row was not yet default) before sending the
     * request, so the callback toasts only then. Tapping the current default sends nothing.
     */
    private void setDefaultAddress(MyRecipientAddressData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19746, new Class[]{MyRecipientAddressData.class}, Void.TYPE).isSupported) {
            return;
        }

        settingDefault = !data.isDefaultAddress();

        requestSetDefaultAddress(data);
    }


    /**
     * Does nothing for an address that is already default. Otherwise it sends the address's own
     * fields to updateAddress, preceded by "Y" and "1". openAddressEditor reaches this method
     * without setting settingDefault, so its success shows no toast.
     */
    private void requestSetDefaultAddress(MyRecipientAddressData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19747, new Class[]{MyRecipientAddressData.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!data.isDefaultAddress()) {
            recipientApi.updateAddress("Y", "1", data.reciveName, data.phoneNo, data.zipCode, data.provinceCode, data.cityCode,
                    data.countryCode, data.address, data.reciveAddressId, new DataCallback() {
                        @Override
                        public void onDataBack(int status, Object ob) {
                            if (PatchProxy.proxy(new Object[]{status, ob}, this, changeQuickRedirect, false, 19754, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            if (settingDefault)
                                ToastUtils.showToastWithFallback("设置默认地址成功");

                            // status is read as the id of the new default. Every entry is set to
                            // "N", and the one whose reciveAddressId parses to status becomes "Y".
                            // With ids "12" and "34" and status 34, only the second entry ends up
                            // default. An id that does not parse as an int throws
                            // NumberFormatException here.
                            for (MyRecipientAddressData data : mData) {
                                data.defaultAddress = "N"; // clear the default address firstly

                                if (Integer.parseInt(data.reciveAddressId) == status) {
                                    data.defaultAddress = "Y";
                                }
                            }
                            notifyDataSetChanged();
                            settingDefault = false;
                        }

                        @Override
                        public void onNoData(int status, ResponseBase response) {
                            if (PatchProxy.proxy(new Object[]{status, response}, this, changeQuickRedirect, false, 19755, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // A null response shows no message, but the flag is still cleared so
                            // the next tap starts fresh.
                            if (response != null) {
                                ToastUtils.showToastWithFallback(response.returnMsg);
                            }
                            settingDefault = false;
                        }
                    });
        }
    }

    private void openEditAddress(MyRecipientAddressData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19748, new Class[]{MyRecipientAddressData.class}, Void.TYPE).isSupported) {
            return;
        }

        // The row goes to the editor under the key "data". openAddressEditor copies it into its
        // own bundle and then marks the request as an edit.
        Bundle b = new Bundle();
        b.putParcelable("data", data);

        openAddressEditor(false, b);
    }

    private void confirmDeleteAddress(MyRecipientAddressData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19749, new Class[]{MyRecipientAddressData.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null row shows no prompt.
        if (data == null)
            return;

        // A new dialog is built for every prompt. Each bind callback fills one part of it: the
        // title, empty content text, and the confirm and cancel buttons.
        confirmDialog = new ConfirmDialog();
        confirmDialog.show(mContext, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19756, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                view.setText("确认要删除此收货地址?");
            }

            @Override
            public void bindContent(TextView view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19757, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                view.setText("");
            }

            @Override
            public void bindConfirm(TextView view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19758, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                view.setText("确定");
                view.setTextColor(Color.parseColor("#33b6e7"));
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19760, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The dialog closes before the request is sent, so a failed delete is
                        // reported only by the toast in onNoData.
                        confirmDialog.dismiss();
                        recipientApi.deleteAddress(data.reciveAddressId, new DataCallback() {
                            @Override
                            public void onDataBack(int status, Object ob) {
                                if (PatchProxy.proxy(new Object[]{status, ob}, this, changeQuickRedirect, false, 19761, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // The entry is removed by matching id rather than by the row's
                                // position, so removal stays correct even if the list changed
                                // while the request was pending. Only the first match is removed,
                                // and a blank id leaves the list unchanged.
                                if (!StringUtils.isBlank((CharSequence) data.reciveAddressId) && mData != null) {

                                    for (int i = 0; i < mData.size(); i++) {
                                        if (data.reciveAddressId.equals(mData.get(i).reciveAddressId)) {
                                            mData.remove(i);
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onNoData(int status, ResponseBase response) {
                                if (response != null) {
                                    ToastUtils.showToastWithFallback(response.returnMsg);
                                }
                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19759, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                view.setText("取消");
                view.setTextColor(Color.parseColor("#33b6e7"));
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19762, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View view) {

            }

        });

    }

    /**
     * Holds only the row's root view; the views inside it are looked up with findViewById on every
     * bind.
     */
    class RecipientAddressHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;

        public RecipientAddressHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView;
        }
    }

    /**
     * With first true, asks the editor to add an address, and sets first_add when the list is
     * loaded but empty (a null list leaves it out). Otherwise it copies b, if given, and sets type
     * to edit after the copy, so any type key in b is overridden. The editor opens at a fixed
     * route with -1 as the fourth argument, and onSuccess merges its result.
     */
    public void openAddressEditor(boolean first, Bundle b) {
        if (PatchProxy.proxy(new Object[]{new Byte(first ? (byte) 1 : (byte) 0), b}, this, changeQuickRedirect, false, 19750, new Class[]{boolean.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        if (first) {
            bundle.putString("type", "add");
            if (mData != null && mData.size() == 0) {
                bundle.putBoolean("first_add", true);
            }
        } else {
            if (b != null)
                bundle.putAll(b);

            bundle.putString("type", "edit");
        }

        new AppRouter().navigate(mContext, "zaapp://zai.edit.user.address", bundle, -1, new JumperListener() {
            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19763, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(object);
                Bundle bundle = (Bundle) object;

                // Nothing changes when the editor returns no address.
                MyRecipientAddressData newAddress = bundle.getParcelable("data");
                if (newAddress == null)
                    return;
                if (mData == null) {
                    mData = new ArrayList<>();
                }
                StringBuilder builder = new StringBuilder();
                // Names are rebuilt from the codes and overwrite those the editor returned.
                // Without an areaManager the returned names are kept.
                if (areaManager != null) {
                    newAddress.provinceName = areaManager.getNameByCode(newAddress.provinceCode);
                    newAddress.cityName = areaManager.getChildNameByCode(newAddress.provinceCode, newAddress.cityCode);
                    newAddress.countryName = areaManager.getGrandchildNameByCode(newAddress.provinceCode, newAddress.cityCode, newAddress.countryCode);
                }

                if (!TextUtils.isEmpty(newAddress.provinceName)) {
                    builder.append(newAddress.provinceName);
                }
                if (!TextUtils.isEmpty(newAddress.cityName)) {
                    builder.append(newAddress.cityName);
                }
                if (!TextUtils.isEmpty(newAddress.countryName)) {
                    builder.append(newAddress.countryName);
                }

                if (!TextUtils.isEmpty(newAddress.address)) {
                    builder.append(newAddress.address);
                }
                // Parts are joined with no separator and empty ones are skipped. Province "A",
                // city "B", an empty county and street "D" give "ABD".
                newAddress.wholeAddress = builder.toString();

                // The returned bundle must carry a type, and defaultAddress must be non-null on
                // the new and existing entries, or these comparisons throw.
                if (bundle.getString("type").equals("add")) {

                    // A new default clears only the first existing default found. So there is at
                    // most one "Y" afterwards if the list had at most one before.
                    if (newAddress.defaultAddress.equalsIgnoreCase("Y")) {
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                mData.get(i).defaultAddress = "N";
                                break;
                            }
                        }
                    }
                    mData.add(newAddress);
                    notifyDataSetChanged();

                    if (mData.size() == 1) { // if there is only one address, set as default when finished editing
                        requestSetDefaultAddress(newAddress);
                    }
                    ((RecipientAddressActivity) mContext).reloadAddressList();

                } else if (bundle.getString("type").equals("edit")) { // update address

                    // When the default flag changed and the edited address is now default, every
                    // other entry that was default becomes "N". The edited entry's old copy is
                    // skipped because it is replaced below.
                    if (newAddress.defaultAddChangeFlag.equals("1")) {
                        int size = mData.size();
                        for (int i = 0; i < size; i++) {
                            if (newAddress.defaultAddress.equalsIgnoreCase("Y")) {
                                if (!mData.get(i).reciveAddressId.equals(newAddress.reciveAddressId)) {
                                    if (mData.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                        mData.get(i).defaultAddress = "N";
                                    }
                                }
                            }
                        }
                    }

                    // Replaces the first entry with the same id. If no id matches, the edited
                    // address is not added.
                    for (int i = 0; i < mData.size(); i++) {

                        if (mData.get(i).reciveAddressId.equals(newAddress.reciveAddressId)) {
                            mData.set(i, newAddress);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    if (mData.size() == 1) { // if there is only one address, set as default when finished editing
                        requestSetDefaultAddress(newAddress);
                    }
                }
                // The host's add button is shown whenever the list is non-empty after the merge.
                // An empty list leaves its visibility unchanged.
                if (mData.size() > 0)
                    ((RecipientAddressActivity) mContext).addBtn.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19764, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });

    }
}
