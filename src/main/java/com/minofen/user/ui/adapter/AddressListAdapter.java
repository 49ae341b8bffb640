/*
 * Shows a list of recipient addresses and handles the edit, delete and set-default action on each
 * row. Each bound row wires its click areas to openEditor, confirmDelete and markAsDefault. These
 * go through the AddressProvider or the Router editor page, and their callbacks patch the shared
 * mData list before calling notifyDataSetChanged. launchEditor serves both adding and editing:
 * when the editor returns, it fills in area names through AreaLookup, builds the display address
 * and merges the result into mData. The context must be a RecipientAddressActivity, because the
 * editor callback casts mContext to that class.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.user.R;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.provider.AddressProvider;
import com.minofen.user.ui.activity.RecipientAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseRecyclerAdapter<MyRecipientAddressData, RecyclerView.ViewHolder> {
    /**
     * Kept in a field so the confirm and cancel listeners created inside confirmDelete can dismiss
     * the same dialog; each delete request replaces it with a new instance.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Reassigned to the row being bound on each onBindViewHolder call, but the click handlers
     * never read it; markAsDefault, setDefaultAddress and openEditor take a parameter of the same
     * name that hides this field.
     */
    private MyRecipientAddressData currentAddress;
    /**
     * True only from a user tap on a non-default address until that update request answers. It
     * decides whether the success toast appears, and both callbacks reset it to false.
     */
    boolean editingDefault = false;
    private AddressProvider addressProvider;
    private AreaLookup areaManager;

    public AddressListAdapter(Context context, List<MyRecipientAddressData> data, AddressProvider addressProvider, AreaLookup areaManager) {
        super(context, data);
        this.addressProvider = addressProvider;
        this.areaManager = areaManager;
    }

    /**
     * The flag is set before calling setDefaultAddress, so a tap on a row that is already default
     * leaves it false and sends no request.
     */
    private void markAsDefault(MyRecipientAddressData currentAddress) {
        editingDefault = !currentAddress.isDefaultAddress();
        setDefaultAddress(currentAddress);
    }

    /**
     * Sends nothing when the address is already default. Otherwise it resubmits the address's
     * stored fields through updateAddress with the fixed "Y" and "1" arguments, then rebuilds
     * every row's default flag from the reply.
     */
    private void setDefaultAddress(final MyRecipientAddressData currentAddress) {
        if (!currentAddress.isDefaultAddress()) {
            addressProvider.updateAddress("Y", "1",
                    currentAddress.reciveName,
                    currentAddress.phoneNo,
                    currentAddress.zipCode,
                    currentAddress.provinceCode,
                    currentAddress.cityCode,
                    currentAddress.countryCode,
                    currentAddress.address, currentAddress.reciveAddressId, new DataCallback() {

                @Override
                public void onDataBack(int requestCode, Object data) {
                    // Calls made automatically from launchEditor leave editingDefault false, so
                    // only a user tap shows this toast.
                    if (editingDefault) {
                        ToastUtil.showToastIfNotEmpty("设置默认地址成功");
                    }
                    // Every row is reset to "N", and only the row whose id, parsed as an integer,
                    // equals requestCode becomes "Y". With ids "12" and "15" and requestCode 15,
                    // only the second row ends up default; if no id matches, every row ends up
                    // "N". Each id must be a numeric string, or parseInt throws
                    // NumberFormatException.
                    for (MyRecipientAddressData address : mData) {
                        address.defaultAddress = "N";
                        if (Integer.parseInt(address.reciveAddressId) == requestCode) {
                            address.defaultAddress = "Y";
                        }
                    }
                    notifyDataSetChanged();
                    editingDefault = false;
                }

                @Override
                public void onNoData(int requestCode, ResponseBase res) {
                    // Also reset on failure, so a later automatic call cannot show the success
                    // toast.
                    editingDefault = false;
                    if (res != null) {
                        ToastUtil.showToastIfNotEmpty(res.returnMsg);
                    }
                }
            });
        }
    }

    /**
     * Puts the row in a Bundle under "data" and opens the editor in edit mode; launchEditor copies
     * these entries into its own Bundle.
     */
    private void openEditor(MyRecipientAddressData currentAddress) {
        Bundle args = new Bundle();
        args.putParcelable("data", currentAddress);
        launchEditor(false, args);
    }

    /**
     * A null address shows no dialog. The server delete runs only after the user confirms, and the
     * local row is removed only when the server reports success.
     */
    private void confirmDelete(final MyRecipientAddressData address) {
        if (address != null) {

            confirmDialog = new ConfirmDialog();
            confirmDialog.show(mContext, new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void bindHorizontalDivider(View root) {

                }

                @Override
                public void bindTitle(TextView title) {
                    title.setText("确认要删除此收货地址?");
                }

                @Override
                public void bindContent(TextView desc) {
                    // The content text is cleared, and the title carries the question.
                    desc.setText("");
                }

                @Override
                public void bindConfirm(TextView confirm) {
                    confirm.setText("确定");
                    confirm.setTextColor(Color.parseColor("#33b6e7"));
                    confirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismissed before the request is sent, so a failure is reported only
                            // by the toast in onNoData.
                            confirmDialog.dismiss();
                            addressProvider.deleteAddress(address.reciveAddressId, new DataCallback() {

                                @Override
                                public void onDataBack(int requestCode, Object data) {
                                    // Matches by id rather than by object identity and removes
                                    // only the first entry with that id. An empty id or a null
                                    // list leaves both the list and the display unchanged.
                                    if (!StringUtil.isEmpty((CharSequence) address.reciveAddressId)) {
                                        if (null != mData) {
                                            for (int i = 0; i < mData.size(); i++) {
                                                if (address.reciveAddressId.equals(mData.get(i).reciveAddressId)) {
                                                    mData.remove(i);
                                                    break;
                                                }
                                            }
                                        } else {
                                            return;
                                        }
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onNoData(int requestCode, ResponseBase res) {
                                    if (res != null) {
                                        ToastUtil.showToastIfNotEmpty(res.returnMsg);
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void bindCancel(TextView cancel) {
                    cancel.setText("取消");
                    cancel.setTextColor(Color.parseColor("#33b6e7"));
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            });
        }
    }


    /**
     * Opens the editor page through the Router with type "add" or "edit". For add, args is ignored
     * and "first_add" is set only when the list exists and is empty. For edit, the caller's
     * entries are copied first, so the "type" written afterwards replaces any "type" they carry.
     */
    public void launchEditor(boolean isAdd, Bundle args) {
        Bundle newArgs = new Bundle();
        if (isAdd) {
            newArgs.putString("type", "add");
            if (mData != null && mData.size() == 0) {
                newArgs.putBoolean("first_add", true);
            }
        } else {
            if (args != null) {
                newArgs.putAll(args);
            }
            newArgs.putString("type", "edit");
        }
        new Router().navigate(mContext, "zaapp://zai.edit.user.address", newArgs, -1, new JumpCallback() {

            // Cancelling the editor leaves the list as it is.
            @Override
            public void onCancel() {
                super.onCancel();
            }


            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The result must be a Bundle holding a "type" string; a missing "data" parcel
                // ends the handler without touching the list.
                Bundle result = (Bundle) object;
                MyRecipientAddressData address = result.getParcelable("data");
                if (address != null) {
                    if (mData == null) {
                        mData = new ArrayList<MyRecipientAddressData>();
                    }
                    StringBuilder builder = new StringBuilder();
                    // Names are looked up from the province, city and country codes only when an
                    // AreaLookup was given; otherwise the names carried in the parcel are used
                    // unchanged.
                    if (areaManager != null) {
                        address.provinceName = areaManager.getNameByCode(address.provinceCode);
                        address.cityName = areaManager.getChildNameByCode(address.provinceCode, address.cityCode);
                        address.countryName = areaManager.getGrandchildNameByCode(address.provinceCode, address.cityCode, address.countryCode);
                    }

                    // The display address joins the non-empty parts with no separator:
                    // provinceName "P", an empty cityName, countryName "C" and address "12 Road"
                    // give "PC12 Road".
                    if (!TextUtils.isEmpty(address.provinceName)) {
                        builder.append(address.provinceName);
                    }
                    if (!TextUtils.isEmpty(address.cityName)) {
                        builder.append(address.cityName);
                    }
                    if (!TextUtils.isEmpty(address.countryName)) {
                        builder.append(address.countryName);
                    }
                    if (!TextUtils.isEmpty(address.address)) {
                        builder.append(address.address);
                    }
                    address.wholeAddress = builder.toString();
                    // add
                    if (result.getString("type").equals("add")) {
                        // A new default address clears only the first row already marked "Y",
                        // compared case-insensitively; defaultAddress must be non-null on the new
                        // address and on every row checked.
                        if (address.defaultAddress.equalsIgnoreCase("Y")) {
                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                    mData.get(i).defaultAddress = "N";
                                    break;
                                }
                            }
                        }
                        // Appended at the end. Afterwards the host activity is asked to reload its
                        // list, which again needs mContext to be a RecipientAddressActivity.
                        mData.add(address);
                        notifyDataSetChanged();
                        // When the new address is the only row, setDefaultAddress makes it default
                        // on the server unless it already is. This path does not set
                        // editingDefault.
                        if (mData.size() == 1) {
                            setDefaultAddress(address);
                        }

                        ((RecipientAddressActivity) mContext).reloadAddressList();
                        // edit
                    } else if (result.getString("type").equals("edit")) {
                        // With change flag "1" and the edited address now "Y", every row with a
                        // different id loses its "Y"; the row with the same id is handled by the
                        // replacement loop below.
                        if (address.defaultAddChangeFlag.equals("1")) {
                            int size = mData.size();
                            for (int i = 0; i < size; i++) {
                                if (address.defaultAddress.equalsIgnoreCase("Y")
                                        && !mData.get(i).reciveAddressId.equals(address.reciveAddressId)) {
                                    if (mData.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                        mData.get(i).defaultAddress = "N";
                                    }
                                }
                            }
                        }
                        // Replaces the first row with the same id; if none matches, the edited
                        // address is not added to the list.
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).reciveAddressId.equals(address.reciveAddressId)) {
                                mData.set(i, address);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                        if (mData.size() == 1) {
                            setDefaultAddress(address);
                        }
                    }
                    // The add button is made visible once the list has rows; nothing here ever
                    // hides it.
                    if (mData.size() > 0) {
                        ((RecipientAddressActivity) mContext).addBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Looks up every child view on each bind and casts the holder to AddressViewHolder, so holders
     * must come from onCreateViewHolder below. An empty name, address or phone leaves that view's
     * current text as it was.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (mData != null) {
            currentAddress = mData.get(position);
            if (currentAddress != null) {
                TextView name = (TextView) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.name);
                TextView address = (TextView) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.address);
                TextView phone = (TextView) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.phone_number);
                ImageView defaultImg = (ImageView) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.btn_selected_or_unselected);
                LinearLayout edit = (LinearLayout) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.edit);
                LinearLayout delete = (LinearLayout) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.delete_layout);
                TextView default_address_txt = (TextView) ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.address_set_default);
                View set_default_group = ((AddressViewHolder) viewHolder).itemView.findViewById(R.id.set_default_group);
                if (!TextUtils.isEmpty(currentAddress.reciveName)) {
                    name.setText(currentAddress.reciveName);
                }
                if (!TextUtils.isEmpty(currentAddress.wholeAddress)) {
                    address.setText(currentAddress.wholeAddress);
                }
                if (!TextUtils.isEmpty(currentAddress.phoneNo)) {
                    // Masks characters 3 to 8 of the phone number. For example "13812345678"
                    // becomes "138*****678". Numbers shorter than 8 characters are shown unmasked.
                    String s = currentAddress.phoneNo;
                    String s2 = s.length() >= 8 ? s.substring(0, 3) + "*****" + s.substring(8) : s;
                    phone.setText(s2);
                }

                // An empty or null defaultAddress is shown the same way as a non-default one.
                if (!TextUtils.isEmpty(currentAddress.defaultAddress)) {
                    if (!currentAddress.isDefaultAddress()) {
                        defaultImg.setImageResource(R.drawable.icon_unselected);
                        default_address_txt.setText("设为默认地址");
                    } else {
                        defaultImg.setImageResource(R.drawable.icon_selected);
                        default_address_txt.setText("默认地址");
                    }
                } else {
                    defaultImg.setImageResource(R.drawable.icon_unselected);
                    default_address_txt.setText("设为默认地址");
                }
                // The listeners capture the bound position and read mData at click time, so they
                // act on whichever row sits at that index when tapped.
                edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openEditor(mData.get(position));
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmDelete(mData.get(position));
                    }
                });
                set_default_group.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        markAsDefault(mData.get(position));
                    }
                });
            }

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with attachToRoot false so RecyclerView attaches the view itself; under the
        // RecyclerView API the second parameter, named position here, carries the view type.
        return new AddressViewHolder(inflater.inflate(R.layout.recipient_address_list_item, viewGroup, false));
    }

    /**
     * The layout root must be a LinearLayout, or the cast in the constructor throws
     * ClassCastException.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
        }
    }
}
