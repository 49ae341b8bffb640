/*
 * Runs a form that adds or edits a recipient address: name, phone, postcode, street detail, a
 * region picked in a child fragment, and a default-address toggle. The arguments' KEY_TYPE picks
 * the mode. "add" can prefill name and phone from user data, and any other value loads the passed
 * MyRecipientAddressData into the form. The save button is enabled only when updateButtonState
 * accepts every field; it runs again from a shared TextWatcher on each edit and after a region is
 * picked. Saving turns the region names into codes through ChinaAreaConverter and sends an add or
 * edit request. eventCallback then copies the submitted values into a result record, puts it under
 * "data" with KEY_TYPE, reports finish and leaves.
 */
package com.minofen.insurance.module.version102.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.MyAddAddressData;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;

@LogPageName(name = "EditUserAddressFragment")
public class EditUserAddressFragment extends FragmentBaseVersion102
        implements View.OnClickListener {

    public static final String KEY_TYPE = "type";
    public static final String KEY_TYPE_ADD = "add";
    public static final String KEY_TYPE_EDIT = "edit";
    public static final String KEY_FIRST_ADD = "first_add";
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    /**
     * Keys read from the region picker's result bundle. They hold names, not codes.
     */
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";

    public static final String KEY_CODE = "code";
    public static final String KEY_ADDRESS_DETAIL = "address_detail";

    public static final String KEY_DEFAULT = "default";

    public static final String KEY_ISDATA_CHANGED = "data_changed";

    TextView addressTextView;
    Button submitBtn;
    EditText name_detail_value;
    EditText phone_value;
    EditText postcode_value;
    EditText address_detail_value;
    ChinaAreaConverter areaCon;
    ImageView defaultBtn;
    /**
     * myAddData and myEditData keep the request that was sent, so the success callback can copy
     * its fields into the result.
     */
    private MyRecipientAddressData myData;
    private MyRecipientAddressData myAddData;
    private MyRecipientAddressData myEditData;
    /**
     * The record being edited, as received. It supplies the address id and is the baseline that
     * getGo compares against.
     */
    private MyRecipientAddressData defaultData;

    /**
     * Region names start empty and are turned into codes only on save.
     */
    String province = "";
    String city = "";
    String district = "";
    /**
     * Default flag of the edited record as received. On save it is compared with the new toggle to
     * set defaultAddChangeFlag.
     */
    private String defaultAddress = "";
    private boolean isAdd;
    /**
     * Request id given to the region picker and checked in its finish callback.
     */
    static final int REQUEST_ADDRESS_DETAIL = 1;

    /**
     * Doubles as the toggle state, since imgId only ever holds one of two drawables: icon_selected
     * is sent as "Y" and icon_unselected as "N".
     */
    private int imgId = R.drawable.icon_unselected;

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the check when the fragment is not attached, because updateButtonState needs
            // getResources for the colours.
            if (getActivity() != null) {
                updateButtonState();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        areaCon = ChinaAreaConverter.instance;

        ActionBarPanel.BasePanelAdapter adapter =
                new ActionBarPanel.BasePanelAdapter(getActivity(),
                        ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    handleBackPressed();
                }
            }
        });

    }

    /**
     * In add mode, leaving also reports a result with null data and type "add", so the caller
     * learns that nothing was created. Edit mode reports nothing.
     */
    private void handleBackPressed() {
        getActivity().onBackPressed();
        if (isAdd) {
            Bundle data = getFragmentResultData();
            data.putSerializable("data", null);
            data.putSerializable(KEY_TYPE, KEY_TYPE_ADD);
            notifyFragmentWorkFinish();
        }
    }

    /**
     * Only the ACTION_DOWN back event is handled here. Back ACTION_UP and all other keys go to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBackPressed();
                handled = true;
            }
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    private void updateButtonState() {
        // Appending "" turns the CharSequence into a String. The region text is not trimmed, while
        // the typed fields are.
        String address = addressTextView.getText() + "";
        String detail = address_detail_value.getEditableText().toString().trim();
        String userName = name_detail_value.getEditableText().toString().trim();
        String userNumber = phone_value.getEditableText().toString().trim();
        String postcode = postcode_value.getEditableText().toString().trim();
        int addresslen = address.length();
        int detaillen = detail.length();
        int userNamelen = userName.length();
        int usernumberlen = userNumber.length();
        int postcodelen = postcode.length();

        // Phone must be exactly 11 characters and postcode exactly 6, with the other three fields
        // non-empty. For example, a 10-character phone keeps the button disabled even when
        // everything else is filled.
        if ((addresslen > 0) && (detaillen > 0) && (userNamelen > 0) && (usernumberlen == 11)
                && (postcodelen == 6)) {
            submitBtn.setEnabled(true);
            submitBtn.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_user_address_config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Returning true consumes every touch on the root that no child takes, so it does not
        // reach views underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        view.findViewById(R.id.group_address_district).setOnClickListener(this);
        addressTextView = (TextView) view.findViewById(R.id.address_district);

        submitBtn = (Button) view.findViewById(R.id.btn_save);
        submitBtn.setOnClickListener(this);
        // Stays disabled until updateButtonState first accepts the fields.
        submitBtn.setEnabled(false);

        name_detail_value = (EditText) view.findViewById(R.id.name_detail_value);
        phone_value = (EditText) view.findViewById(R.id.phone_value);
        postcode_value = (EditText) view.findViewById(R.id.postcode_value);
        address_detail_value = (EditText) view.findViewById(R.id.address_detail_value);

        name_detail_value.addTextChangedListener(editTextWatcher);
        phone_value.addTextChangedListener(editTextWatcher);
        postcode_value.addTextChangedListener(editTextWatcher);
        address_detail_value.addTextChangedListener(editTextWatcher);

        defaultBtn = (ImageView) view.findViewById(R.id.d_btn);
        defaultBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the raw fragment arguments. Without them, the form stays blank in add-like state
        // but isAdd stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateDistrictTextView(bundle);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateDistrictTextView(Bundle bundle) {
        String type = bundle.getString(KEY_TYPE);
        // KEY_TYPE must be present, because a null type throws here. Any value other than "add" is
        // treated as edit and needs a serializable "data" record.
        if (type.equals(KEY_TYPE_ADD)) {
            setActionBarTitle(R.string.user_address_add_title);
            isAdd = true;
            // Prefills only on the first address. Postcode, region and detail are left for the
            // user.
            if (bundle.getBoolean(KEY_FIRST_ADD, false)) {
                UserData data = getServiceDataMgr().getUserData();
                name_detail_value.setText(data.getUserName());
                phone_value.setText(data.getPhoneNumber());
            }
        } else {
            isAdd = false;
            MyRecipientAddressData info = (MyRecipientAddressData) bundle.getSerializable("data");
            province = info.provinceName;
            city = info.cityName;
            district = info.countryName;
            
            String addressString;
            // Joins the non-empty parts with commas. Example: province "P", city "C" and an empty
            // district give "P,C". An empty city shows only the province, even when a district is
            // set.
            if (Utils.isEmpty(city)) {
                addressString = province;
            } else if (Utils.isEmpty(district)) {
                addressString = province + "," + city;
            } else {
                addressString = province + "," + city + "," + district;
            }

            addressTextView.setText(addressString);
            phone_value.setText(info.phoneNo);
            postcode_value.setText(info.zipCode);
            name_detail_value.setText(info.reciveName);
            address_detail_value.setText(info.address);

            // A null flag, or anything other than "N" in any case, shows the toggle as selected.
            if (info.defaultAddress != null && info.defaultAddress.equalsIgnoreCase("N")) {
                imgId = R.drawable.icon_unselected;
            } else {
                imgId = R.drawable.icon_selected;
            }
            defaultBtn.setImageResource(imgId);
            defaultAddress = info.defaultAddress;
            defaultData = info;
            setActionBarTitle(R.string.user_address_edit_title);

        }
    }

    @Override
    public boolean eventCallback(int eventId, Object appTag, int retCode, String message,
            Object data) {
        boolean ret = true;
        // 3031: add address, 3033: edit address
        if (eventId == 3031) {
            showProgress(false);
            if (retCode == 0) {
                if (data != null) {
                    MyAddAddressData info = (MyAddAddressData) data;
                    Bundle retData = getFragmentResultData();
                    // Merges the server-assigned id with the fields that were submitted. Only
                    // region codes are copied, not region names.
                    myData = new MyRecipientAddressData();
                    myData.reciveAddressId = info.reciveAddressId;
                    myData.reciveName = myAddData.reciveName;
                    myData.phoneNo = myAddData.phoneNo;
                    myData.zipCode = myAddData.zipCode;
                    myData.provinceCode = myAddData.provinceCode;
                    myData.cityCode = myAddData.cityCode;
                    myData.countryCode = myAddData.countryCode;
                    myData.address = myAddData.address;
                    myData.defaultAddress = myAddData.defaultAddress;

                    retData.putSerializable("data", myData);
                    retData.putSerializable(KEY_TYPE, KEY_TYPE_ADD);
                    notifyFragmentWorkFinish();
                    getActivity().onBackPressed();
                }
            } else {
                showResultInfo(message);
            }
        } else if (eventId == 3033) {
            showProgress(false);
            if (retCode == 0) {
                showResultInfo(R.string.address_modify_success);
                Bundle retData = getFragmentResultData();

                myData = new MyRecipientAddressData();
                // The id comes from the original record, because the edit request is built for
                // that same id.
                myData.reciveAddressId = defaultData.reciveAddressId;
                myData.reciveName = myEditData.reciveName;
                myData.phoneNo = myEditData.phoneNo;
                myData.zipCode = myEditData.zipCode;
                myData.provinceCode = myEditData.provinceCode;
                myData.cityCode = myEditData.cityCode;
                myData.countryCode = myEditData.countryCode;
                myData.address = myEditData.address;
                myData.defaultAddress = myEditData.defaultAddress;
                myData.defaultAddChangeFlag = myEditData.defaultAddChangeFlag;

                retData.putSerializable("data", myData);
                retData.putSerializable(KEY_TYPE, KEY_TYPE_EDIT);
                notifyFragmentWorkFinish();
                getActivity().onBackPressed();
            } else {
                showResultInfo(message);
            }
        } else  {
            // Any other event goes to the base class, and its return value is passed on.
            ret = super.eventCallback(eventId, appTag, retCode, message, data);
        }
        return ret;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d_btn: {
                // Flips between the two drawables. The drawable itself is the state read on save.
                if (imgId == R.drawable.icon_unselected) {
                    imgId = R.drawable.icon_selected;
                } else if (imgId == R.drawable.icon_selected) {
                    imgId = R.drawable.icon_unselected;
                }
                defaultBtn.setImageResource(imgId);

                break;
            }
            case R.id.group_address_district: {
                // Adds the region picker on top of activity_base with a back-stack entry. Its
                // finish callback reads the names, redraws the region text, rechecks the button,
                // and pops the picker with onBackPressed.
                FragmentBase fragment = new ChooseAddAreaFragment();
                fragment.setFragmentWorkFinishListener(REQUEST_ADDRESS_DETAIL, null,
                        new FragmentBase.FragmentWorkFinishListener() {
                            @Override
                            public void onFrgamentWorkFinish(int requestId, Bundle retValue) {
                                if (requestId == REQUEST_ADDRESS_DETAIL) {
                                    province = retValue.getString(KEY_PROVINCE);
                                    city = retValue.getString(KEY_CITY);
                                    district = retValue.getString(KEY_DISTRICT);

                                    String addressString;
                                    if (Utils.isEmpty(city)) {
                                        addressString = province;
                                    } else if (Utils.isEmpty(district)) {
                                        addressString = province + "," + city;
                                    } else {
                                        addressString = province + "," + city + "," + district;
                                    }

                                    addressTextView.setText(addressString);

                                    updateButtonState();

                                    getActivity().onBackPressed();
                                }
                            }
                        });

                FragmentTransaction t = getFragmentManager().beginTransaction();
                t.add(R.id.activity_base, fragment, fragment.getFragmentTag());
                t.addToBackStack(fragment.getFragmentTag());
                t.commit();
                break;
            }

            case R.id.btn_save: {

                if (isAdd) {
                    myAddData = new MyRecipientAddressData();
                    myAddData.reciveName = name_detail_value.getText().toString();
                    myAddData.phoneNo = phone_value.getText().toString();
                    myAddData.zipCode = postcode_value.getText().toString();
                    // Codes are looked up from the names in order, because the city lookup needs
                    // the province code and the district lookup needs both.
                    myAddData.provinceCode = areaCon.getProvinceCode(province);
                    myAddData.cityCode = areaCon.getCityCode(myAddData.provinceCode, city);
                    ZALog.d("reciveNameaddress county codexxx" + myAddData.provinceCode +"/"+myAddData.cityCode +"/"+ district+"/");
                    myAddData.countryCode = areaCon.getDistrictCode(myAddData.provinceCode,
                            myAddData.cityCode, district);
                    ZALog.d("reciveNameaddress county code" + myAddData.countryCode);
                    myAddData.address = address_detail_value.getText().toString();
                    // imgId is only ever icon_selected or icon_unselected, so defaultAddress is
                    // always set to "Y" or "N".
                    if (imgId == R.drawable.icon_selected) {
                        myAddData.defaultAddress = "Y";
                    } else if (imgId == R.drawable.icon_unselected) {
                        myAddData.defaultAddress = "N";
                    }

                    showProgress(true);
                    getModuleDataServiceMgrVersion200().addAddress(myAddData);
                } else {
                    myEditData = new MyRecipientAddressData();
                    myEditData.reciveName = name_detail_value.getText().toString();
                    myEditData.phoneNo = phone_value.getText().toString();
                    myEditData.zipCode = postcode_value.getText().toString();
                    myEditData.provinceCode = areaCon.getProvinceCode(province);
                    myEditData.cityCode = areaCon.getCityCode(myEditData.provinceCode, city);
                    myEditData.countryCode = areaCon.getDistrictCode(myEditData.provinceCode,
                            myEditData.cityCode, district);
                    myEditData.address = address_detail_value.getText().toString();
                    myEditData.reciveAddressId = defaultData.reciveAddressId;
                    if (imgId == R.drawable.icon_selected) {
                        myEditData.defaultAddress = "Y";
                    } else if (imgId == R.drawable.icon_unselected) {
                        myEditData.defaultAddress = "N";
                    }

                    // "1" means the default flag changed and "0" means it did not, compared
                    // ignoring case. Example: original "Y" with the toggle now cleared gives "N",
                    // so the flag is "1". An original null or empty flag gives "".
                    if (!TextUtils.isEmpty(defaultAddress)) {
                        if (defaultAddress.equalsIgnoreCase(myEditData.defaultAddress)) {
                            myEditData.defaultAddChangeFlag = "0";
                        } else {
                            myEditData.defaultAddChangeFlag = "1";
                        }
                    } else {
                        myEditData.defaultAddChangeFlag = "";
                    }
                    
                    // only send the edit request when something changed
                    if (getGo(myEditData)) {
                        showProgress(true);
                        getModuleDataServiceMgrVersion200().editAddress(myEditData);
                    } else {
                        // Nothing differs from the original, so it leaves without a result and
                        // without a request.
                        getActivity().onBackPressed();
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Returns true when either record is missing or when the toString() forms of the new and
     * original records differ, and false only when they match.
     */
    private boolean getGo(MyRecipientAddressData myRecipientAddressData) {
        if (defaultData == null || myRecipientAddressData == null) {
            return true;
        }
        String addressText = myRecipientAddressData.toString();
        String defaultText = defaultData.toString();
        if (!addressText.equals(defaultText)) {
            return true;
        }
        return false;
    }
}
