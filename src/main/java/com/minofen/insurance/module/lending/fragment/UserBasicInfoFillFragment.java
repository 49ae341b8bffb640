/*
 * Collects a contact person, that person's relation, a district and a detailed address, sends them
 * in one save request and, on success, opens LivenessStartActivity. Once the activity is created
 * it calls getAreaDictionary, and the callback for event 122 then requests a stored address, whose
 * first entry prefills the district and detail fields. Contact picking, the relation dialog and
 * the area picker each fill one text view and then call refreshNextButtonState, which enables the
 * next button only when all four fields hold text. The province, city and district codes are set
 * by either the prefill or the picker, and the save request sends whichever was set last.
 */
package com.minofen.insurance.module.lending.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datatransaction.jsonbeans.BasicInfoFIll;
import com.minofen.insurance.module.fragment.ChooseAddAreaFragment;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.LivenessStartActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.dialog.ZADialog;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.ZAEndEditText;
import com.minofen.insurance.util.EmojiRegex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;

public class UserBasicInfoFillFragment extends FragmentBaseAll implements TextWatcher,View.OnClickListener,View.OnTouchListener {
    /**
     * Identifies the area picker child fragment, so its finish callback can ignore results
     * carrying any other id.
     */
    private static final int CHOOSE_AREA_REQUEST = 10;
    /**
     * Permission request codes are kept apart from the contact pick request code 0 that
     * onActivityResult tests, so the two callbacks cannot mix up their results.
     */
    private static final int CONTACTS_PERMISSION_REQUEST = 11;
    private static final int LOCATION_PERMISSION_REQUEST = 12;
    private ViewGroup relationGroup;
    private ViewGroup districtGroup;
    private ViewGroup contactGroup;
    private TextView contactNameView;
    private TextView relationView;
    private TextView districtView;
    private ZAEndEditText addressDetailEdit;
    /**
     * Read once in onAttach and passed unchanged to every screen this fragment starts, so the rest
     * of the process keeps the same type.
     */
    private String applyProcessType;

    private Button nextButton;
    private String contactName;
    private String contactPhoneRaw;
    /**
     * Holds the last 11 characters of the chosen phone number after spaces are removed; this is
     * the value sent as contactsMobile.
     */
    private String contactMobile;

    /**
     * Trimmed address text kept by afterTextChanged; this is the value submitted, not the raw
     * field text.
     */
    private String addressDetail;

    private String[] relationOptions;
    private ZADialog relationDialog;

    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";

    private LocationManager locationManager;
    private String locationProvider;
    private ChinaAreaConverter areaDictionary;

    /**
     * These three codes are written by fillAddressFromResponse or by the area picker callback, and
     * the save request sends whatever values they hold at that moment.
     */
    private String provinceCode;
    private String cityCode;
    private String countryCode;
    private BasePanelAdapter actionBarAdapter;

    /**
     * When true, onBackPressed does nothing, so the user cannot leave this screen through the
     * fragment's back handling.
     */
    private boolean skipBackNavigation = false;
    private ViewGroup baseInfoLayout;

    /**
     * Reads the process type from the hosting activity's intent extras. If there is no intent or
     * no extras bundle, applyProcessType stays null and is forwarded as null.
     */
    public void onAttach(Activity activity){
        super.onAttach(activity);

        if(this.getActivity().getIntent() != null && this.getActivity().getIntent().getExtras() != null) {
            Bundle processTypeBundle = this.getActivity().getIntent().getExtras();
            applyProcessType = (String) processTypeBundle.get(AppConstants.EXTRA_APPLY_PROCESS_TYPE);
        }
    }
    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // The dialog indexes into this array, so its order decides which text a tapped row writes
        // into relationView.
        relationOptions = getResources().getStringArray(R.array.relation);
        areaDictionary = ChinaAreaConverter.instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The next button starts disabled and stays so until refreshNextButtonState finds all four
        // fields filled.
        View view = inflater.inflate(R.layout.activity_user_info_fill,container,false);
        baseInfoLayout = (ViewGroup) view.findViewById(R.id.ll_base_info);
        contactGroup = (ViewGroup)view.findViewById(R.id.common_contact_group);
        relationGroup = (ViewGroup) view.findViewById(R.id.relation_group);
        districtGroup = (ViewGroup)view.findViewById(R.id.address_district_group);
        contactNameView = (TextView)view.findViewById(R.id.contact_name_and_no);
        relationView = (TextView)view.findViewById(R.id.relation_with_you);
        districtView = (TextView)view.findViewById(R.id.address_district);
        addressDetailEdit = (ZAEndEditText)view.findViewById(R.id.address_detail_value);
        nextButton = (Button)view.findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        bindInputListeners();


        return view;
    }

    private void bindInputListeners(){
        // A touch on the outer layout moves focus off the address field; onTouch below does the
        // work.
        baseInfoLayout.setOnTouchListener(this);

        contactGroup.setOnClickListener(this);
        relationGroup.setOnClickListener(this);
        districtGroup.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addressDetailEdit.addTextChangedListener(this);
    }

    private void setUpBackActionBar() {

        // The left action bar button always returns to CashLoanApplyProcessActivity and finishes
        // this activity. Unlike onBackPressed, it ignores skipBackNavigation and adds no CLEAR_TOP
        // flag.
        actionBarAdapter = new BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.LEFT);
        Drawable xiaobian = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(xiaobian,null);
        setActionBarPanel(actionBarAdapter, null, new BasePanelAdapter.onItemClickListener() {
            public void onItemClick(ActionBarPanel.PanelSide panelType, BasePanelAdapter parent, View v, int id) {
                if (panelType == ActionBarPanel.PanelSide.LEFT){
                    Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
                    intent.putExtra(AppConstants.EXTRA_APPLY_PROCESS_TYPE,applyProcessType);
                    startActivity(intent);
                    getActivity().finish();
                }
            };
        });
        setActionBarTitle( "基本信息填写" );

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpBackActionBar();

        // Starts the area dictionary load. The address prefill request is only sent later, from
        // eventCallback, when event 122 reports success.
        getServiceDataMgr().getAreaDictionary();
        Intent intent = getActivity().getIntent();
        if(intent != null){
            skipBackNavigation = intent.getBooleanExtra(AppConstants.EXTRA_SKIP_BACK_NAVIGATION, false);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventId, Object eventTag, final int repCode, String repMessage, Object data) {
        boolean superFlag = true;

        if(data instanceof BasicInfoFIll.QueryAdressResponse){
            showProgress(false);

            BasicInfoFIll.QueryAdressResponse queryAdressResponse = (BasicInfoFIll.QueryAdressResponse) data;
            // A save or address response counts as a success only when code is 0; any other code
            // shows repMessage as it is.
            if(queryAdressResponse != null && queryAdressResponse.code == 0){
                fillAddressFromResponse(queryAdressResponse.data);
            }else{
                showResultInfo(repMessage);
            }

        }else if(data instanceof BasicInfoFIll.BasicInfoSaveResponse){
            showProgress(false);
            BasicInfoFIll.BasicInfoSaveResponse basicInfoSaveResponse = (BasicInfoFIll.BasicInfoSaveResponse) data;
            if(basicInfoSaveResponse != null && basicInfoSaveResponse.code == 0){
                // A successful save opens the liveness screen and finishes this activity, so going
                // back from there does not return to this form.
                Intent intent = new Intent(getActivity(), LivenessStartActivity.class);
                intent.putExtra(AppConstants.EXTRA_APPLY_PROCESS_TYPE,applyProcessType);
                startActivity(intent);
                getActivity().finish();
            }else{
                showResultInfo(repMessage);
            }

        }

        if (eventId == 122) {

            // On repCode 0 the stored address is requested with the progress indicator shown. Any
            // other code shows the failure message and closes the activity, because the district
            // labels cannot be resolved without the dictionary.
            if (repCode == 0) {
                showProgress(true);
                ServiceManager.getInstance().sendRequest(new BasicInfoFIll.QueryAdressRequest());
            } else {
                showResultInfo(R.string.get_area_dictionary_failed);
                getActivity().finish();
            }


        } else {
            return super.eventCallback(eventId, eventTag, repCode, repMessage, data);
        }

        return superFlag;
    }

    /**
     * Only the first returned address is used. Its codes are always stored, but the district label
     * changes only for the patterns province, province and city, or all three names found. For any
     * other mix, such as a missing province name, the old label stays.
     */
    private void fillAddressFromResponse(ArrayList<BasicInfoFIll.RecipientAdress> adresses){
        if(adresses != null && adresses.size() > 0 ){
            provinceCode = adresses.get(0).provinceCode;
            cityCode = adresses.get(0).cityCode;
            countryCode = adresses.get(0).countryCode;

            String provinceName = areaDictionary.getProvinceName(adresses.get(0).provinceCode);
            String cityName = areaDictionary.getCityName(adresses.get(0).provinceCode,adresses.get(0).cityCode);
            String countryName = areaDictionary.getDistrictName(adresses.get(0).provinceCode,adresses.get(0).cityCode,adresses.get(0).countryCode);

            String detailAddress = adresses.get(0).address;
            if (!StringUtils.isEmpty((CharSequence) provinceName) && !StringUtils.isEmpty((CharSequence) cityName)
                    && !StringUtils.isEmpty((CharSequence) countryName)) {
                // Names are joined with commas, for example province A, city B and district C give
                // "A,B,C", the same format the area picker writes.
                String districtString = provinceName + "," + cityName + "," + countryName;
                districtView.setText(districtString);
            }else if (!StringUtils.isEmpty((CharSequence) provinceName) && !StringUtils.isEmpty((CharSequence) cityName)
                    && StringUtils.isEmpty((CharSequence) countryName)) {
                String districtString = provinceName + "," + cityName;
                districtView.setText(districtString);
            }else if (!StringUtils.isEmpty((CharSequence) provinceName) && StringUtils.isEmpty((CharSequence) cityName)
                    && StringUtils.isEmpty((CharSequence) countryName)) {
                String districtString = provinceName;
                districtView.setText(districtString);
            }

            // setStoreText is used for the detail text; afterTextChanged reads the field's stored
            // text back through getStoreText when the field is out of focus.
            addressDetailEdit.setStoreText(detailAddress);
        }

    }


    @Override
    public void onClick(View view) {
        // The ids are checked one after another rather than in an else chain; each click view has
        // its own id, so only one branch runs.
        int clickId =view.getId();
        if (clickId == R.id.common_contact_group) {
            pickContact();
        }

        if(clickId == R.id.relation_group){
            showRelationDialog();
        }
        if(clickId == R.id.address_district_group){
            // The location check only saves the last known position as a side effect. The picker
            // opens straight after it, whether or not permission is granted.
            checkLocationPermission();
            openAreaPicker();
        }
        if(clickId == R.id.btn_next){

            // Submission needs at least 5 characters in the untrimmed field, while the button
            // already turns on at 1. So 4 characters leave the button enabled but show the length
            // message.
            if(addressDetailEdit.getText().toString().length() > 4){
                // Both the contact name and the trimmed address are checked against the emoji
                // pattern before anything is sent.
                if(!isEmoji(contactName) && !isEmoji(addressDetail)){
                    BasicInfoFIll.BasicInfoSaveRequest basicInfoSaveRequest = new BasicInfoFIll.BasicInfoSaveRequest();
                    basicInfoSaveRequest.contactsName  = contactName;
                    basicInfoSaveRequest.contactsMobile = contactMobile;
                    basicInfoSaveRequest.contactsRelation = relationView.getText().toString();
                    basicInfoSaveRequest.provinceCode = provinceCode;
                    basicInfoSaveRequest.cityCode = cityCode;
                    basicInfoSaveRequest.countryCode = countryCode;
                    basicInfoSaveRequest.address = addressDetail;
                    ServiceManager.getInstance().sendRequest(basicInfoSaveRequest);
                    showProgress(true);
                }else{
                    showResultInfo("填写内容不能包含图标，请检查后重试");
                }

            }else{
                showResultInfo("详细地址不少于5个字");
            }

        }
    }
    /**
     * On Android 6.0 and later a missing coarse location permission is requested, and
     * onRequestPermissionsResult reads the location once it is granted. Below that, nothing
     * happens unless the permission is already held.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                            , LOCATION_PERMISSION_REQUEST);

                } else {
                    loadLastKnownLocation();
                }
        }else{
            if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    loadLastKnownLocation();
            }
        }


    }

    /**
     * GPS is preferred over the network provider, and only enabled providers count. If neither is
     * enabled the method returns without writing LOCATION_MAP, so any earlier value stays.
     */
    private void loadLastKnownLocation(){
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        try{
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                Map<String,String> locationMap = new HashMap<String, String>();
                // Coordinates are stored as strings, for example a longitude of 121.5 becomes
                // "121.5" in the JSON kept under LOCATION_MAP.
                locationMap.put("longitude","" + location.getLongitude());
                locationMap.put("latitude","" + location.getLatitude());
                String locationString = JSON.toJSONString(locationMap);

                AppSettings.preferences.putString("LOCATION_MAP",locationString);
            }else{

                // Without a last known fix, empty strings are stored, so readers of LOCATION_MAP
                // always find both keys.
                Map<String,String> locationMap = new HashMap<String, String>();
                locationMap.put("longitude","");
                locationMap.put("latitude","");
                String locationString = JSON.toJSONString(locationMap);
                AppSettings.preferences.putString("LOCATION_MAP",locationString);

            }
        }catch(SecurityException securityException){

            // A SecurityException also writes empty coordinates and then offers the settings
            // dialog.
            Map<String,String> locationMap = new HashMap<String, String>();
            locationMap.put("longitude","");
            locationMap.put("latitude","");
            String locationString = JSON.toJSONString(locationMap);
            AppSettings.preferences.putString("LOCATION_MAP",locationString);

            showPermissionDialog("请打开访问位置权限，可提高申请成功率和授信额度");
        }

    }
    /**
     * A new dialog is built on each click and kept in relationDialog.
     */
    private void showRelationDialog(){
            /*
            * 对话框使用
            * */
        relationDialog = new ZADialog(getActivity());

        relationDialog.setItems(relationOptions,new ZADialog.ZADialogOnClickListener() {
            @Override
            public void OnZAClickListener(View view, int i,long l) {

                // A negative index carries no row, so it is ignored. Choosing the row already
                // shown also skips the refresh.
                if (i > -1) {
                    String before = relationView.getText() + "";

                    String after = relationOptions[i];
                    if (!before.equals(after)) {
                        relationView.setText(relationOptions[i]);
                        refreshNextButtonState();
                    }
                }
            }
        });
        relationDialog.setTitle(R.string.relation);
        relationDialog.setButtons(true,R.string.cancel,false,R.string.ok);
        relationDialog.showDialog();
    }


    /**
     * The picker is added over R.id.activity_base and placed on the back stack, so the activity's
     * back press in the callback removes it again.
     */
    private void openAreaPicker() {

        FragmentBase childfragment = new ChooseAddAreaFragment();
        childfragment.setFragmentWorkFinishListener(CHOOSE_AREA_REQUEST, null, new FragmentBase.FragmentWorkFinishListener() {
            @Override
            public void onFrgamentWorkFinish(int childid, Bundle s) {
                if (childid != CHOOSE_AREA_REQUEST) {
                    return;
                }

                selectedProvince = s.getString("province");
                selectedCity = s.getString("city");
                selectedDistrict = s.getString("district");

                // Codes are looked up from the chosen names. The city code depends on the province
                // code, and the district code depends on both, so the order of these calls
                // matters.
                provinceCode = areaDictionary.getProvinceCode(selectedProvince);
                cityCode = areaDictionary.getCityCode(provinceCode,selectedCity);
                countryCode = areaDictionary.getDistrictCode(provinceCode,cityCode,selectedDistrict);

                String detailAddress = "";
                // Empty parts are dropped from the end of the label: no city gives the province
                // alone, and no district gives "province,city".
                if (StringUtils.isEmpty((CharSequence) selectedCity)) {
                    detailAddress = selectedProvince;
                } else if (StringUtils.isEmpty((CharSequence) selectedDistrict)) {
                    detailAddress = selectedProvince + "," + selectedCity;
                } else {
                    detailAddress = selectedProvince + "," + selectedCity + "," + selectedDistrict;
                }

                districtView.setText(detailAddress);
                refreshNextButtonState();
                getActivity().onBackPressed();
            }
        });

        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.add(R.id.activity_base, childfragment, childfragment.getFragmentTag());
        tx.addToBackStack(childfragment.getFragmentTag());
        tx.commit();

    }


    /**
     * On Android 6.0 and later a missing contacts permission is requested, and the picker starts
     * from onRequestPermissionsResult. Below that, a missing permission only opens the settings
     * dialog. Request code 0 is what onActivityResult matches.
     */
    private void pickContact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS}
                        , CONTACTS_PERMISSION_REQUEST);

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog("请打开访问通讯录权限，否则无法继续申请流程");
        }else{
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * doConfirm opens the general system settings screen and then dismisses; doCancel only
     * dismisses. Which label triggers which is decided inside ZAConfirmDialog.
     */
    private void showPermissionDialog(String message){
        final ZAConfirmDialog confirmDialog = new ZAConfirmDialog(getActivity(), null, message, "取消", "去设置");
        confirmDialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.btn_blue_pressed));

        confirmDialog.setCancelTextWithColor("去设置", getResources().getColor(R.color.btn_blue_pressed));

        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }



    /**
     * Only the first grant result is read. A denial of either permission shows a short toast and
     * nothing else.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults)
    {
        if (requestCode == CONTACTS_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获得权限
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            } else {
                //没有获得权限，自行处理
                Toast.makeText(getContext(),"权限被拒",Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获得权限
               loadLastKnownLocation();
            } else {
                //没有获得权限，自行处理
                Toast.makeText(getContext(),"权限被拒",Toast.LENGTH_SHORT).show();
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor cursor = null;
        Cursor cursorPhone = null;

        // Only a successful pick with request code 0 is handled. Both cursors are closed in the
        // finally block on every path.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            try {
                // 获得联系人的ID
                ContentResolver resolver = getActivity().getContentResolver();
                Uri uri = data.getData();
                // The cursor is moved to the first row without checking the result, so an empty or
                // null cursor throws here and ends in the catch block.
                cursor = resolver.query(uri, null, null, null, null);

                cursor.moveToFirst();

                String pickedName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));

                // The contact id is joined straight into the selection, which finds every phone
                // row of that contact.
                cursorPhone = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = " + contactId, null, null);

                // 获取联系人的电话号码
                while (cursorPhone.moveToNext()) {

                    contactPhoneRaw = cursorPhone
                            .getString(cursorPhone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // A number needs more than 10 characters once spaces are removed. Each shorter
                    // or empty number shows a toast and is skipped.
                    if (StringUtils.isEmpty((CharSequence) contactPhoneRaw) || !(contactPhoneRaw.replace(" ", "").length() > 10)) {
                        Toast.makeText(getContext(), "联系人信息有误，请更换", Toast.LENGTH_LONG).show();
                        continue;
                    } else {

                        // Each valid number overwrites the previous one, so the last valid row
                        // wins. For example, "+86 123 4567 8901" becomes "+8612345678901", and the
                        // last 11 characters, "12345678901", are kept.
                        String phone = contactPhoneRaw.replace(" ", "");
                        contactName = pickedName;
                        contactMobile = phone.substring(phone.length() - 11, phone.length());
                        contactNameView.setText(contactName + "(" + contactMobile + ")");
                        refreshNextButtonState();
                    }
                }


            } catch (Exception e) {
                // Any failure while reading the contact, including a missing cursor or column, is
                // shown as the contacts permission dialog.
                showPermissionDialog("请打开访问通讯录权限，否则无法继续申请流程");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursorPhone != null) {
                    cursorPhone.close();
                }
            }
        }
    }

    /**
     * The pattern is compiled on every call, and find() returns true if it matches anywhere in the
     * text, not only on the whole string.
     */
    public boolean isEmoji(String content) {

        String patern = EmojiRegex.getPattern();
        Pattern pattern = Pattern.compile(patern,Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        return pattern.matcher(content).find();
    }

    private void refreshNextButtonState() {
        // getResources needs an attached fragment, so the refresh is skipped while getActivity
        // returns null.
        if (!(getActivity() == null)) {
            if (!StringUtils.isEmpty(contactNameView.getText())
                    && !StringUtils.isEmpty(relationView.getText())
                    && !StringUtils.isEmpty(districtView.getText())
                    && addressDetailEdit.getText().toString().length() >= 1
                    ) {
                // The enabled state and the green or gray background are always set together, so
                // the button's look matches whether it can be clicked.
                nextButton.setEnabled(true);
                nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            } else {
                nextButton.setEnabled(false);
                nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A trimmed copy is kept for submission, while the length checks read the untrimmed field.
        // Out of focus the field may show a shortened copy, so the full text it stored, if any, is
        // taken then.
        String stored = addressDetailEdit.getStoreText();
        addressDetail = (addressDetailEdit.hasFocus() || stored == null ? addressDetailEdit.getText().toString() : stored).trim();
        // Re-evaluated on every edit, so clearing the address disables the button again.
        refreshNextButtonState();
    }

    @Override
    protected void onBackPressed() {
        // The process screen is brought back with CLEAR_TOP and this activity finishes. With
        // skipBackNavigation set, the back press is swallowed.
        if(!skipBackNavigation){
            Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
            intent.putExtra(AppConstants.EXTRA_APPLY_PROCESS_TYPE,applyProcessType);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        baseInfoLayout.setFocusable(true);
        baseInfoLayout.setFocusableInTouchMode(true);
        baseInfoLayout.requestFocus();
        return false;
    }
}
