/*
 * Screen for adding a new recipient address or editing an existing one, chosen by the "type"
 * argument. Argument values prefill the form, the area chooser supplies province, city and
 * district names, and a text watcher enables Save only when every field is valid. Save turns the
 * area names into codes through ChinaAreaConverter and sends an add or edit request. The matching
 * eventCallback branch builds the result address, writes it into the fragment result bundle,
 * notifies the listener and pops this screen. The default-address toggle keeps its state only in
 * defaultIconRes.
 */
package com.minofen.insurance.module.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.utils.StringUtil;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.MyAddAddressData;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;

@LogPageName(name = "EditUserAddressFragment")
public class EditUserAddressFragment extends FragmentBaseAll  implements View.OnClickListener {
    /**
     * Bundle keys shared with callers and with the area chooser; "add" as the type value selects
     * add mode, and any other value is handled as edit.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_CODE = "code";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_DATA = "data";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_TYPE_ADD = "add";
    public static final String KEY_TYPE_EDIT = "edit";
    public static final String KEY_FIRST_ADD = "first_add";
    public static final String KEY_DEFAULT = "default";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_NAME = "name";
    public static final String KEY_ADDRESS_DETAIL = "address_detail";
    public static final String KEY_ISDATA_CHANGED = "data_changed";
    
    /**
     * Area names as last chosen or loaded; Save converts them to codes, so they must match names
     * ChinaAreaConverter knows.
     */
    String provinceName = "";
    String cityName = "";
    String districtName = "";
    TextView addressDistrictText;
    Button saveButton;
    EditText nameEdit;
    EditText phoneEdit;
    EditText postcodeEdit;
    EditText addressDetailEdit;
    ImageView defaultCheckImage;

    /**
     * Set in onActivityCreated, so Save relies on that having run before any click.
     */
    ChinaAreaConverter addressCodeProvider = null;
    /**
     * Decides which request Save sends, whether back navigation reports an empty add result, and
     * which callback branch is expected.
     */
    private boolean isAddMode;
    /**
     * Built on Save in edit mode and read again by the 3033 callback, so it must stay untouched
     * while the request is pending.
     */
    private MyRecipientAddressData editedAddress;
    /**
     * Built on Save in add mode and read again by the 3031 callback to fill the result.
     */
    private MyRecipientAddressData newAddress;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addressCodeProvider = ChinaAreaConverter.instance;
        // A single back icon on the left panel; a click on it goes through goBack just like the
        // hardware back key.
        BasePanelAdapter actionBar = new BasePanelAdapter(getActivity(),PanelSide.LEFT);
        actionBar.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        
        setActionBarPanel(actionBar, null, new BasePanelAdapter.onItemClickListener(){

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if(panelType == PanelSide.LEFT){
                    goBack();
                }
            }});
    }

    /**
     * Pops this screen first, then in add mode reports a null address with type "add" so the
     * listener sees that nothing was added; edit mode reports nothing on back.
     */
    private void goBack() {
        getActivity().onBackPressed();
        if(isAddMode){
            Bundle data = getFragmentResultData();
            data.putSerializable(KEY_DATA, null);
            data.putSerializable(KEY_TYPE, KEY_TYPE_ADD);            
            notifyFragmentWorkFinish();
        }
    }

    /**
     * Only the back key's ACTION_DOWN is taken over and consumed; every other key event goes to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Same value as the literal flag 1 used when registering the area chooser's finish listener.
     */
    static final int REQUEST_CHOOSE_AREA = 1;
    /**
     * Shared by all four edit fields, so a change in any of them re-checks the Save button; the
     * area text view has no watcher, which is why the chooser callback calls updateSaveButton
     * itself.
     */
    private TextWatcher addressTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText calls can fire the watcher while the fragment has no activity, and
            // getResources() would then fail, so the check is skipped in that state.
            if (getActivity() != null) {
                updateSaveButton();
            }
        }
    };

    /**
     * Enables Save only when the area text and detail are non-empty, the name is non-empty, the
     * trimmed phone has exactly 11 characters and the trimmed postcode exactly 6; a 10-digit phone
     * or a 5-digit postcode keeps it disabled and grey.
     */
    private void updateSaveButton() {
        String addressStr = "" + addressDistrictText.getText();
        String addressDetailStr = addressDetailEdit.getEditableText().toString().trim();
        String nameStr = nameEdit.getEditableText().toString().trim();
        String phoneStr = phoneEdit.getEditableText().toString().trim();
        String zipCodeStr = postcodeEdit.getEditableText().toString().trim();
        if (addressStr.length() > 0 && addressDetailStr.length() > 0 && nameStr.length() > 0 && phoneStr.length() == 11
                && zipCodeStr.length() == 6) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(R.color.color_passwrod_btn_disable));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set here so that the base onCreateView inflates it.
        setLayout(R.layout.fragment_user_address_config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Returning true consumes touches on the root's empty space, so they do not fall through
        // to views laid out beneath this fragment.
        root.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }});

        root.findViewById(R.id.group_address_district).setOnClickListener(this);
        addressDistrictText = (TextView) root.findViewById(R.id.address_district);

        saveButton = (Button) root.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        // Starts disabled; prefilled values in onViewCreated fire the watcher and may enable it.
        saveButton.setEnabled(false);

        nameEdit = (EditText)root.findViewById(R.id.name_detail_value);
        phoneEdit = (EditText)root.findViewById(R.id.phone_value);
        postcodeEdit = (EditText)root.findViewById(R.id.postcode_value);
        addressDetailEdit = (EditText)root.findViewById(R.id.address_detail_value);
        nameEdit.addTextChangedListener(addressTextWatcher);
        phoneEdit.addTextChangedListener(addressTextWatcher);
        postcodeEdit.addTextChangedListener(addressTextWatcher);
        addressDetailEdit.addTextChangedListener(addressTextWatcher);

        // Tapping this image toggles the default flag; the image resource itself is the visible
        // state.
        defaultCheckImage = ((ImageView) root.findViewById(R.id.d_btn));
        defaultCheckImage.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();

        // The fragment is expected to carry arguments; without them, the add/edit mode flag stays
        // false and no address is loaded.
        if (data != null) {
            populateFromArguments(data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Precondition: KEY_TYPE must be present. Edit mode also needs a MyRecipientAddressData under
     * KEY_DATA and keeps it as originalAddress, so Save can compare against it and the 3033
     * callback can reuse its id.
     */
    private void populateFromArguments(Bundle data) {
        String type = data.getString(KEY_TYPE);
        if (type.equals(KEY_TYPE_ADD)) {
            setActionBarTitle(R.string.user_address_add_title);
            isAddMode = true;
            // On a first add, the name and phone come from the stored user data; each setText
            // fires the watcher.
            boolean isFirstAdd = data.getBoolean(KEY_FIRST_ADD, false);
            if (isFirstAdd) {
                UserData userData = getServiceDataMgr().getUserData();
                nameEdit.setText(userData.getUserName());
                phoneEdit.setText(userData.getPhoneNumber());
            }
        } else {
            isAddMode = false;
            
            MyRecipientAddressData origAddress = (MyRecipientAddressData) data.getSerializable(KEY_DATA);
            provinceName = origAddress.provinceName;
            cityName = origAddress.cityName;
            // The district name is held in the data's countryName field.
            districtName = origAddress.countryName;
            String addressName = null;
            // Empty parts are dropped from the end of the label: city "" gives just "Guangdong",
            // an empty district gives "Guangdong,Shenzhen", and all three give
            // "Guangdong,Shenzhen,Nanshan". An empty city hides the district even when one is set.
            if(StringUtil.isEmpty((CharSequence) cityName)){
                addressName= provinceName;
            }else if(StringUtil.isEmpty((CharSequence) districtName)){
                addressName= provinceName + "," + cityName;
            }else{
                addressName = provinceName + "," + cityName + "," + districtName;
            }
            
            addressDistrictText.setText(addressName);
            String phoneNum = origAddress.phoneNo;
            phoneEdit.setText(phoneNum);
            postcodeEdit.setText(origAddress.zipCode);
            nameEdit.setText(origAddress.reciveName);
            addressDetailEdit.setText(origAddress.address);
            // Only "N", in any case, shows unselected; "Y", any other value and null all show
            // selected.
            if (origAddress.defaultAddress != null
                    && origAddress.defaultAddress.equalsIgnoreCase("N")) {
                defaultIconRes = R.drawable.icon_unselected;
            } else {
                defaultIconRes = R.drawable.icon_selected;
            }
            defaultCheckImage.setImageResource(defaultIconRes);
            // Kept so Save can tell whether the default flag changed; it may be null, which Save
            // treats like empty.
            originalDefaultAddress = origAddress.defaultAddress;
            // For compare
            originalAddress = origAddress;
            setActionBarTitle(R.string.user_address_edit_title);
        }
    }
    /**
     * These fields are declared after the methods, but their initializers still run at
     * construction, so defaultIconRes starts unselected and add mode defaults to "N".
     */
    private MyRecipientAddressData originalAddress;
    private MyRecipientAddressData resultAddress;
    private String originalDefaultAddress = "";
    private int defaultIconRes= R.drawable.icon_unselected;

    @Override
    public boolean eventCallback(int eventID, Object sender, int errorNo, String errorMsg, Object result) {
        boolean handled = true;
        // 3031: address added
        if(eventID == 3031){
            showProgress(false);
            if (errorNo == 0) {
                if(result!=null){
                    MyAddAddressData addressData = (MyAddAddressData) result;
                    Bundle data = getFragmentResultData();
                    resultAddress = new MyRecipientAddressData();
                    resultAddress.reciveAddressId = addressData.reciveAddressId;
                    resultAddress.reciveName = newAddress.reciveName;
                    resultAddress.phoneNo = newAddress.phoneNo;
                    resultAddress.zipCode = newAddress.zipCode;
                    resultAddress.provinceCode = newAddress.provinceCode;
                    resultAddress.cityCode = newAddress.cityCode;
                    resultAddress.countryCode = newAddress.countryCode;
                    resultAddress.address = newAddress.address;
                    resultAddress.defaultAddress = newAddress.defaultAddress;
                    data.putSerializable(KEY_DATA, resultAddress);
                    data.putSerializable(KEY_TYPE, KEY_TYPE_ADD);            
                    notifyFragmentWorkFinish();
                    getActivity().onBackPressed();
                }
            } else {
                showResultInfo(errorMsg);
            }
        // 3033: address updated
        } else if(eventID == 3033) {
            showProgress(false);
            if (errorNo == 0) {
                showResultInfo(R.string.address_modify_success);
                Bundle data = getFragmentResultData();

                resultAddress = new MyRecipientAddressData();
                resultAddress.reciveAddressId=originalAddress.reciveAddressId;
                resultAddress.reciveName=editedAddress.reciveName;
                resultAddress.phoneNo=editedAddress.phoneNo;
                resultAddress.zipCode=editedAddress.zipCode;
                resultAddress.provinceCode=editedAddress.provinceCode;
                resultAddress.cityCode=editedAddress.cityCode;
                resultAddress.countryCode=editedAddress.countryCode;
                resultAddress.address=editedAddress.address;
                resultAddress.defaultAddress  = editedAddress.defaultAddress;
                resultAddress.defaultAddChangeFlag = editedAddress.defaultAddChangeFlag;
                data.putSerializable(KEY_DATA, resultAddress);
                data.putSerializable(KEY_TYPE, KEY_TYPE_EDIT);            
                notifyFragmentWorkFinish();
                getActivity().onBackPressed();

            } else {
                showResultInfo(errorMsg);
            }
           
        }else{
            // Events other than the two address replies go to the base class, whose return value
            // is passed through.
            handled = super.eventCallback(eventID, sender, errorNo, errorMsg, result);
        }
        return handled;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.d_btn) {
            // Flips between the two drawables; as long as defaultIconRes only ever holds one of
            // these two, every tap changes the state.
            if (defaultIconRes == R.drawable.icon_unselected) {
                defaultIconRes = R.drawable.icon_selected;
            } else if (defaultIconRes == R.drawable.icon_selected) {
                defaultIconRes = R.drawable.icon_unselected;
            }
            defaultCheckImage.setImageResource(defaultIconRes);
        } else if (viewId == R.id.group_address_district) {
            // The area chooser is added over R.id.activity_base and put on the back stack; its
            // finish listener applies the chosen names, rebuilds the label the same way as
            // edit-mode loading, re-checks Save and pops the chooser.
            FragmentBase fragment = new ChooseAddAreaFragment();
            fragment.setFragmentWorkFinishListener(1, null, new FragmentBase.FragmentWorkFinishListener(){
                @Override
                public void onFrgamentWorkFinish(int FLAG_CHOOSE_AREA, Bundle result) {
                    if(FLAG_CHOOSE_AREA==1){
                        provinceName = result.getString(EditUserAddressFragment.KEY_PROVINCE);
                        cityName = result.getString(EditUserAddressFragment.KEY_CITY);
                        districtName = result.getString(EditUserAddressFragment.KEY_DISTRICT);
                        String addressName = null;
                        if(StringUtil.isEmpty((CharSequence) cityName)){
                            addressName= provinceName;
                        }else if(StringUtil.isEmpty((CharSequence) districtName)){
                            addressName= provinceName + "," + cityName;
                        }else{
                            addressName = provinceName + "," + cityName + "," + districtName;
                        }
                        addressDistrictText.setText(addressName);
                        updateSaveButton();
                        getActivity().onBackPressed();
                    }
                }});
            FragmentManager fm9 = getFragmentManager();
            FragmentTransaction tx9 = fm9.beginTransaction();
            tx9.add(R.id.activity_base, fragment, fragment.getFragmentTag());
            tx9.addToBackStack(fragment.getFragmentTag());
            tx9.commit();
        } else if (viewId == R.id.btn_save) {
            // Codes are resolved in a chain: province from its name, city from the province code
            // plus city name, and district from both codes plus the district name, so a wrong
            // province name affects every code after it.
            if(isAddMode){
                newAddress = new MyRecipientAddressData();
                newAddress.reciveName = nameEdit.getText().toString();
                newAddress.phoneNo = phoneEdit.getText().toString();
                newAddress.zipCode = postcodeEdit.getText().toString();
                newAddress.provinceCode = addressCodeProvider.getProvinceCode(provinceName);
                newAddress.cityCode = addressCodeProvider.getCityCode(newAddress.provinceCode, cityName);
                AppLog.log("reciveNameaddress county codexxx" + newAddress.provinceCode + "/" + newAddress.cityCode + "/" + districtName + "/");
                newAddress.countryCode = addressCodeProvider.getDistrictCode(
                        newAddress.provinceCode, newAddress.cityCode, districtName);
                AppLog.log("reciveNameaddress county code" + newAddress.countryCode);
                newAddress.address = addressDetailEdit.getText().toString();
                // The toggle maps to "Y" when selected and "N" when unselected.
                if (defaultIconRes == R.drawable.icon_selected) {
                    newAddress.defaultAddress = "Y";
                } else if (defaultIconRes == R.drawable.icon_unselected) {
                    newAddress.defaultAddress = "N";
                }
                showProgress(true);
                getModuleDataServiceMgrVersion200().addAddress(newAddress);

            }else{
                editedAddress = new MyRecipientAddressData();
                editedAddress.reciveName = nameEdit.getText().toString();
                editedAddress.phoneNo = phoneEdit.getText().toString();
                editedAddress.zipCode = postcodeEdit.getText().toString();
                editedAddress.provinceCode = addressCodeProvider.getProvinceCode(provinceName);
                editedAddress.cityCode = addressCodeProvider.getCityCode(editedAddress.provinceCode, cityName);
                editedAddress.countryCode = addressCodeProvider.getDistrictCode(editedAddress.provinceCode, editedAddress.cityCode, districtName);
                editedAddress.address = addressDetailEdit.getText().toString();
                editedAddress.reciveAddressId = originalAddress.reciveAddressId;
                if (defaultIconRes == R.drawable.icon_selected) {
                    editedAddress.defaultAddress = "Y";
                } else if (defaultIconRes == R.drawable.icon_unselected) {
                    editedAddress.defaultAddress = "N";
                }
                // The flag is "0" when the default state matches the loaded one, ignoring case,
                // and "1" when it differs. For example, loaded "y" and saved "Y" give "0". If the
                // loaded value was null or empty, the flag is an empty string.
                if (!TextUtils.isEmpty(originalDefaultAddress)) {
                    if (originalDefaultAddress.equalsIgnoreCase(editedAddress.defaultAddress)) {
                        editedAddress.defaultAddChangeFlag = "0";
                    } else {
                        editedAddress.defaultAddChangeFlag = "1";
                    }
                } else {
                    editedAddress.defaultAddChangeFlag = "";
                }
                
                // data整理后再与原始数据做对比。
                if (isAddressChanged(editedAddress)) {
                    showProgress(true);
                    getModuleDataServiceMgrVersion200().editAddress(editedAddress);
                } else {
                    // data没有更新，直接返回
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Compares the toString forms of the new and original objects; if either object is null, the
     * address counts as changed and the edit request is sent.
     */
    private boolean isAddressChanged(MyRecipientAddressData editedAddress2) {
        boolean isChanged = true;
        if(originalAddress == null||editedAddress2 == null
                ||!editedAddress2.toString().equals(originalAddress.toString())){
            isChanged = true;
        }else{
            isChanged = false;
        }

        return isChanged;
    }

}
