/*
 * Shows the user's recipient addresses in a list and lets them add, edit, delete or mark one as
 * the default. On view creation it shows progress and requests the area dictionary. Only when
 * event 122 succeeds does it fetch the address list. Event 3030 fills recipientAddress, which the
 * adapter reads directly, and opens the add screen at once if the list is empty. Adding and
 * editing go through EditUserAddressFragment under request 101, and the returned address is merged
 * into the same list. Deleting and setting the default call the data service, and the list is
 * updated when events 3032 and 3033 come back.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddress;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;
import com.minofen.insurance.module.version102.fragment.EditUserAddressFragment;
import com.minofen.insurance.ui.custom.AutoListView;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import java.util.ArrayList;

@LogPageName(name = "RecipientAddressFragment")
public class RecipientAddressFragment extends FragmentBaseVersion200 implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Single backing list for MyAddressListAdapter. handleAddressData refills it in place with
     * clear and addAll, and the callbacks edit it in place, so the adapter keeps reading the same
     * object and only needs notifyDataSetChanged.
     */
    private ArrayList<MyRecipientAddressData> recipientAddress = new ArrayList<MyRecipientAddressData>();
    private AutoListView addressList;
    private Button addBtn;
    private MyAddressListAdapter addressListAdapter;
    /**
     * The add button refuses to open the editor once the list holds 10 or more entries, and shows
     * a prompt instead.
     */
    static final int MAX_ADDRESS_SIZE = 10;
    /**
     * Holds the open delete confirmation so either dialog button can cancel it and clear the
     * reference.
     */
    AlertDialog alertDialog;

    ChinaAreaConverter areaConverter;

    /**
     * Set true only by a tap on a row's set-default group, so the success message for event 3033
     * appears for that tap but not when setDefaultAddressByData runs for a sole address. Event
     * 3033 resets it whatever the outcome.
     */
    boolean needShowSetResultInfo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken here, before any view or event code runs, because every derived province, city and
        // district name comes from this converter.
        areaConverter = ChinaAreaConverter.instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recipient_address, null);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle("收货人地址");

        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        // The left panel has a single back icon, and tapping anything on that side finishes the
        // hosting activity.
        leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        addressList = (AutoListView) view.findViewById(R.id.address_list);
        addBtn = (Button) view.findViewById(R.id.add_btn);
        // Hidden until at least one address exists; handleAddressData and the editor callback make
        // it visible.
        addBtn.setVisibility(View.INVISIBLE);
        addressListAdapter = new MyAddressListAdapter();
        addressList.setAdapter(addressListAdapter);

        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recipientAddress != null && recipientAddress.size() >= MAX_ADDRESS_SIZE) {
                    showResultInfo(R.string.address_reach_max_prompt);
                } else {
                    addAddress(true, null);
                }
            }
        });

        // The dictionary is requested first. The address list is fetched only from the event 122
        // branch after it succeeds, so the area codes can be turned into names when the list
        // arrives.
        showProgress(true, true);
        getServiceDataMgr().getAreaDictionary();
    }

    /**
     * Opens EditUserAddressFragment in "add" mode, or in "edit" mode with args carrying the
     * serialized address under "data". The listener registered for request 101 merges whatever the
     * editor returns into recipientAddress.
     */
    private void addAddress(boolean isAdd, Bundle args) {
        ZAFragmentBase f = new EditUserAddressFragment();
        Bundle bundle = new Bundle();
        if (isAdd) {
            bundle.putString("type", "add");
            // Tells the editor this is the first address, which is the case when the list is
            // empty.
            if (recipientAddress != null && recipientAddress.size() == 0) {
                bundle.putBoolean("first_add", true);
            }

        } else {
            if (args != null) {
                bundle.putAll(args);
            }
            bundle.putString("type", "edit");
        }
        f.setFragmentWorkFinishListener(101, null, new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int requestID, Bundle data) {

                        // A null "data" means the editor returned no address. With an empty list
                        // this backs out of the screen as well, because eventCallback opens the
                        // editor automatically when the loaded list is empty.
                        if (requestID == 101) {
                            MyRecipientAddressData address = (MyRecipientAddressData) data.getSerializable("data");
                            if (address == null) {
                                if (recipientAddress.size() == 0) {
                                    getActivity().onBackPressed();
                                }
                            } else {
                                if (recipientAddress == null)
                                    recipientAddress = new ArrayList<MyRecipientAddressData>();
                                // Names are derived again here because the editor returns only
                                // codes in the fields used. For example, province "A", city "B",
                                // district "C" and street "D" give wholeAddress "ABCD".
                                address.provinceName = areaConverter.getProvinceName(address.provinceCode);
                                address.cityName = areaConverter.getCityName(address.provinceCode, address.cityCode);
                                address.countryName = areaConverter.getDistrictName(address.provinceCode, address.cityCode, address.countryCode);
                                address.wholeAddress = address.provinceName + address.cityName + address.countryName + address.address;

                                // The type is read from the returned bundle, not from the bundle
                                // sent to the editor.
                                if (data.getString("type").equals("add")) {
                                    //防止默认地址有两个的情况
                                    if (address.defaultAddress.equalsIgnoreCase("Y")) {
                                        for (int i = 0; i < recipientAddress.size(); i++) {
                                            if (recipientAddress.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                                recipientAddress.get(i).defaultAddress = "N";
                                                break;
                                            }
                                        }
                                    }
                                    recipientAddress.add(address);
                                    addressListAdapter.notifyDataSetChanged();
                                    // A sole address is made the default through the service
                                    // unless it already is one.
                                    if (recipientAddress.size() == 1) {
                                        setDefaultAddressByData(address);
                                    }
                                    // After an add, the list is also fetched again from the
                                    // service, on top of the local append.
                                    refreshAddressList();
                                } else if (data.getString("type").equals("edit")) {
                                    // When the edit changed the default flag to "Y", every other
                                    // entry with a different reciveAddressId loses its "Y". The
                                    // entry being edited is skipped by the id comparison.
                                    if (address.defaultAddChangeFlag.equals("1")) {
                                        int length = recipientAddress.size();
                                        for (int i = 0; i < length; i++) {
                                            //防止新增一个默认地址后，有两个默认地址存在
                                            if (address.defaultAddress.equalsIgnoreCase("Y")) {
                                                if (!recipientAddress.get(i).reciveAddressId.equals(address.reciveAddressId)
                                                        && recipientAddress.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                                                    recipientAddress.get(i).defaultAddress = "N";
                                                }
                                            }
                                        }
                                    }
                                    //update
                                    for (int i = 0; i < recipientAddress.size(); i++) {
                                        if (recipientAddress.get(i).reciveAddressId.equals(address.reciveAddressId)) {
                                            recipientAddress.set(i, address);
                                            break;
                                        }
                                    }
                                    addressListAdapter.notifyDataSetChanged();
                                    if (recipientAddress.size() == 1) {
                                        setDefaultAddressByData(address);
                                    }
                                }

                                if (recipientAddress.size() > 0) {
                                    addBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
        );

        // The editor is added over this fragment in the activity_base container and put on the
        // back stack, so back returns to this list.
        f.setArguments(bundle);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.activity_base, f, f.getFragmentTag());
        transaction.addToBackStack(f.getFragmentTag());
        transaction.commit();
    }

    /**
     * Rows handle taps through listeners attached in getView, so list item clicks do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Reads the row's address from the tag set in getView, then asks the service to make it the
     * default.
     */
    private View.OnClickListener setDefaultListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            MyRecipientAddressData address = (MyRecipientAddressData) view.getTag();
            needShowSetResultInfo = true;
            setDefaultAddressByData(address);
        }
    };

    /**
     * Asks for confirmation first. OK cancels the dialog, shows progress and sends deleteAddress
     * with the row's id. The row is removed locally only when event 3032 reports success.
     */
    private View.OnClickListener deleteListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final MyRecipientAddressData data = (MyRecipientAddressData) view.getTag();
            alertDialog =
                    showZAAppPromptDialog("", getString(
                                    R.string.address_delete_prompt),
                            getString(R.string.ok), getString(R.string.cancel),
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Both buttons share the alertDialog field, so it is checked
                                    // and cleared before use.
                                    if (alertDialog != null) {
                                        alertDialog.cancel();
                                        alertDialog = null;
                                    }
                                    showProgress(true, true);
                                    getModuleDataServiceMgr().deleteAddress(data.reciveAddressId);
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (alertDialog != null) {
                                        alertDialog.cancel();
                                        alertDialog = null;
                                    }
                                }
                            });

            alertDialog.show();

        }
    };

    /**
     * Caches a row's child views so a recycled row skips findViewById calls.
     */
    private class ViewHolder {
        public LinearLayout edit;
        public LinearLayout delete;
        public TextView address;
        public TextView name;
        public TextView setDefaultTextView;
        public View setDefaultGroup;
        public ImageView btn_selected_or_unselected;
        public TextView phoneNumber;
    }

    private class MyAddressListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, and getItem returns null instead of indexing.
            return recipientAddress == null ? 0 : recipientAddress.size();
        }

        @Override
        public Object getItem(int i) {
            return recipientAddress == null ? null : recipientAddress.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                // A row is inflated only when no recycled view is given. The shared set-default
                // listener is attached once here, while tags and data are rebound on every call.
                LayoutInflater flater = LayoutInflater.from(activityBase);
                view = flater.inflate(R.layout.recipient_address_list, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                viewHolder.address = (TextView) view.findViewById(R.id.address);
                viewHolder.phoneNumber = (TextView) view.findViewById(R.id.phone_number);
                viewHolder.btn_selected_or_unselected = (ImageView) view.findViewById(R.id.btn_selected_or_unselected);
                viewHolder.edit = (LinearLayout) view.findViewById(R.id.edit);
                viewHolder.delete = (LinearLayout) view.findViewById(R.id.delete_layout);
                viewHolder.setDefaultTextView = (TextView) view.findViewById(R.id.address_set_default);
                viewHolder.setDefaultGroup = view.findViewById(R.id.set_default_group);
                viewHolder.setDefaultGroup.setOnClickListener(setDefaultListener);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Rebinding happens on every call, because a recycled row still carries the tags of
            // the position it last showed.
            final MyRecipientAddressData data = recipientAddress.get(i);
            viewHolder.setDefaultGroup.setTag(data);
            if (!TextUtils.isEmpty(data.reciveName))
                viewHolder.name.setText(data.reciveName);
            if (!TextUtils.isEmpty(data.wholeAddress))
                viewHolder.address.setText(data.wholeAddress);
            // Numbers of 8 or more characters keep the first 3 characters and everything from
            // index 8 onward, with "*****" placed in between. For example, "12345678901" becomes
            // "123*****901" and "12345678" becomes "123*****". Shorter numbers are shown as they
            // are.
            if (!TextUtils.isEmpty(data.phoneNo))
                viewHolder.phoneNumber.setText(data.phoneNo.length() >= 8
                        ? data.phoneNo.substring(0, 3) + "*****" + data.phoneNo.substring(8) : data.phoneNo);

            // The icon and label follow isDefaultAddress, and an empty flag leaves both as they
            // were.
            if (!TextUtils.isEmpty(data.defaultAddress)) {
                if (data.isDefaultAddress()) {
                    viewHolder.btn_selected_or_unselected.setImageResource(R.drawable.icon_selected);
                    viewHolder.setDefaultTextView.setText(getString(R.string.address_default));
                } else {
                    viewHolder.btn_selected_or_unselected.setImageResource(R.drawable.icon_unselected);
                    viewHolder.setDefaultTextView.setText(getString(R.string.address_set_default));
                }
            }

            // A new listener is made on each bind so it captures this position's data for the edit
            // screen.
            viewHolder.edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    addAddress(false, bundle);
                }
            });

            viewHolder.delete.setTag(data);
            viewHolder.delete.setOnClickListener(deleteListener);

            return view;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object tag, int errorCode, String errorMsg, Object eventData) {
        // Events 3030, 3033, 3032 and 122 are handled here and count as handled. Any other event
        // goes to the superclass, which decides the result.
        boolean bHandled = true;
        // On success the list is refilled, and an empty result opens the add editor at once. On
        // failure the server message is shown.
        if (eventID == 3030) {
            showProgress(false);
            if (errorCode == 0) {
                handleAddressData(eventData);
                if (recipientAddress.size() == 0) {
                    addAddress(true, null);
                }
            } else {
                showResultInfo(errorMsg);
            }
        } else if (eventID == 3033) {
            showProgress(false);
            if (errorCode == 0) {
                if (needShowSetResultInfo)
                    showResultInfo(R.string.address_set_default_success);
                String reciveAddressId = (String) tag;
                for (MyRecipientAddressData d : recipientAddress) {
                    d.defaultAddress = "N";
                    if (d.reciveAddressId.equals(reciveAddressId))
                        d.defaultAddress = "Y";
                }
                addressListAdapter.notifyDataSetChanged();
            } else {
                showResultInfo(errorMsg);
                refreshAddressList();
            }
            needShowSetResultInfo = false;

        } else if (eventID == 3032) {
            showProgress(false);
            if (errorCode == 0) {
                String uuid = (String) tag;
                if (!TextUtils.isEmpty(uuid)) {
                    for (int i = 0; i < recipientAddress.size(); i++) {
                        if (recipientAddress.get(i).reciveAddressId.equals(uuid)) {
                            recipientAddress.remove(i);
                            break;
                        }
                    }
                    addressListAdapter.notifyDataSetChanged();
                }
            } else {
                showResultInfo(errorMsg);
            }
        } else if (eventID == 122) {
            showProgress(false);
            if (errorCode == 0) {
                showProgress(true, true);
                refreshAddressList();
            } else {
                showResultInfo(R.string.get_area_dictionary_failed);
                getActivity().finish();
            }
        } else
            bHandled = super.eventCallback(eventID, tag, errorCode, errorMsg, eventData);

        return bHandled;
    }

    /**
     * Shows progress and requests the list. The result comes back through eventCallback.
     */
    private void refreshAddressList() {
        showProgress(true);
        getModuleDataServiceMgr().recipientAddressList();
    }

    /**
     * Casts the payload, empties recipientAddress, then fills it with the received entries after
     * deriving their province, city and district names and wholeAddress. A null payload leaves the
     * current list untouched.
     */
    private void handleAddressData(Object eventData) {
        if (eventData != null) {
            MyRecipientAddress address = (MyRecipientAddress) eventData;
            recipientAddress.clear();
            if (address != null && address.reciveAddressList != null && address.reciveAddressList.size() > 0) {
                for (MyRecipientAddressData data : address.reciveAddressList) {
                    data.provinceName = areaConverter.getProvinceName(data.provinceCode);
                    data.cityName = areaConverter.getCityName(data.provinceCode, data.cityCode);
                    data.countryName = areaConverter.getDistrictName(data.provinceCode, data.cityCode, data.countryCode);
                    data.wholeAddress = data.provinceName + data.cityName + data.countryName + data.address;
                }
                recipientAddress.addAll(address.reciveAddressList);
                addressListAdapter.notifyDataSetChanged();
            }
            if (recipientAddress.size() > 0) {
                addBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Does nothing for an address that is already the default. Otherwise it sets "Y" and
     * defaultAddChangeFlag "1" on the entry in place before sending editAddress, so the local
     * object already shows the change while the request is pending.
     */
    private void setDefaultAddressByData(MyRecipientAddressData address) {
        if (!address.isDefaultAddress()) {
            showProgress(true, true);
            address.defaultAddress = "Y";
            address.defaultAddChangeFlag = "1";
            getModuleDataServiceMgr().editAddress(address);
        }
    }
}
