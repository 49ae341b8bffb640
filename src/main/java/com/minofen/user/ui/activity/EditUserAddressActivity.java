/*
 * Lets the user create a new recipient address or edit an existing one, then hands the saved
 * record back to the page that opened this one. parseIntent reads the "type", "first_add" and
 * "data" extras and looks up the listener registered for ACTION_URI. initViews then prefills the
 * form, either from the logged-in user on a first add or from the passed record. The text watchers
 * and the district picker both call updateSaveButtonState, which gates the save button. Saving
 * turns the region names into codes through AreaLookup, sends an add or update through
 * AddressPresenter, and on success passes a Bundle with "data" and "type" to the listener and
 * closes the page.
 */
package com.minofen.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.data.MyAddAddressData;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.AddressPresenter;

/**
 * 功能：收货人地址编辑或新增
 */
@NBSInstrumented
public class EditUserAddressActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Route key used to open this page; parseIntent also uses it to fetch the listener that
     * receives the saved address.
     */
    public final static String ACTION_URI = "zaapp://zai.edit.user.address";

    @BindView(R2.id.name_detail_value)
    EditText nameDetailValue;
    @BindView(R2.id.phone_value)
    EditText phoneValue;
    @BindView(R2.id.address_district)
    TextView addressDistrict;
    @BindView(R2.id.group_address_district)
    RelativeLayout groupAddressDistrict;
    @BindView(R2.id.address_detail_value)
    EditText addressDetailValue;
    @BindView(R2.id.d_btn)
    ImageView dBtn;
    @BindView(R2.id.btn_save)
    Button btnSave;

    /**
     * Assigned in initData and read by both save methods to turn region names into codes, so it
     * must be set before any save runs.
     */
    AreaLookup regionManager;

    /**
     * 行为类型 add, edit
     */
    private String actionType;
    /**
     * Set to true only when "type" equals "add". Any other non-blank type takes the edit path, and
     * a blank type leaves it false.
     */
    private boolean isAddMode;
    /**
     * 是否登记添加首个收货地址
     */
    private boolean isFirstAdd;
    /**
     * 编辑时的原地址数据
     */
    private MyRecipientAddressData originalAddress;
    /**
     * 保存后的地址数据
     */
    private MyRecipientAddressData savedAddress;
    /**
     * 编辑地址数据
     */
    private MyRecipientAddressData editedAddress;
    /**
     * 新增地址数据
     */
    private MyRecipientAddressData newAddress;

    /**
     * Region names come from the passed record or the picker and stay as names until save time,
     * when they are resolved to codes. They start empty, so a form saved without a chosen district
     * looks up empty names.
     */
    String provinceName = "";
    String cityName = "";
    String countryName = "";

    /**
     * Record from the "data" extra; it is null when the caller passed none.
     */
    private MyRecipientAddressData addressData;

    /**
     * The current switch drawable id doubles as the default-address state. At save time switch_on
     * becomes "Y" and switch_off becomes "N".
     */
    private int switchImageRes = R.drawable.switch_off;
    /**
     * The edited record's defaultAddress, compared at save time with the new choice to derive
     * defaultAddChangeFlag.
     */
    private String originalDefaultAddress = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_user_address;
    }

    public AddressPresenter initialize() {
        return new AddressPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        // Fills actionType, isFirstAdd and addressData, which initViews reads to choose between
        // the add and edit layouts.
        super.parseIntent();
        Intent intent = getIntent();
        this.actionType = intent.getStringExtra("type");
        this.isFirstAdd = intent.getBooleanExtra("first_add", false);
        this.addressData = (MyRecipientAddressData) intent.getParcelableExtra("data");
        // When no listener is registered for this route, a successful save shows its toast but
        // leaves the page open, because finish is only called after the listener is notified.
        this.pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initViews() {

        groupAddressDistrict.setOnClickListener(this);

        dBtn.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // The watchers are attached before any setText call, so prefilled values also run
        // updateSaveButtonState and the button state matches the prefilled form.
        nameDetailValue.addTextChangedListener(textWatcher);
        phoneValue.addTextChangedListener(textWatcher);
        addressDetailValue.addTextChangedListener(textWatcher);

        // A blank or missing type sets no title, leaves isAddMode false and shows an empty form;
        // pressing save then reaches saveNewAddress because originalAddress is still null.
        if (StringUtils.isBlank(actionType) == false) {
            if (actionType.equals("add")) {
                showTitle("新建收货人地址");
                isAddMode = true;
                if (isFirstAdd) {
                    // For the very first address, the name and phone are prefilled from the cached
                    // user data, if any exists.
                    UserData userData = UserManager.getInstance().getUserData();
                    if (userData != null) {
                        String mobileNumber = userData.getPhoneNo();
                        String userName = userData.accountInfo.userName;
                        nameDetailValue.setText(userName);
                        phoneValue.setText(mobileNumber);
                    }
                }

            } else {
                showTitle("编辑收货人地址");
                isAddMode = false;
                if (addressData != null) {
                    this.provinceName = this.addressData.provinceName;
                    this.cityName = this.addressData.cityName;
                    this.countryName = this.addressData.countryName;
                    String packedAddress;
                    // Joins the names with commas and drops trailing blank parts. For example,
                    // "A", "B", "" gives "A,B", and a blank city gives the province alone even
                    // when a district is present.
                    if (StringUtils.isBlank(this.cityName)) {
                        packedAddress = this.provinceName;
                    } else if (StringUtils.isBlank(this.countryName)) {
                        packedAddress = this.provinceName + "," + this.cityName;
                    } else {
                        packedAddress = this.provinceName + "," + this.cityName + "," + this.countryName;
                    }
                    addressDistrict.setText(packedAddress);
                    phoneValue.setText(addressData.phoneNo);
                    nameDetailValue.setText(addressData.reciveName);
                    addressDetailValue.setText(addressData.address);
                    // Only an explicit "N", in any case, shows the switch as off; null or any
                    // other value shows it as on.
                    if (addressData.defaultAddress != null && addressData.defaultAddress.equalsIgnoreCase("N")) {
                        this.switchImageRes = R.drawable.switch_off;
                    } else {
                        this.switchImageRes = R.drawable.switch_on;
                    }
                    dBtn.setImageResource(this.switchImageRes);
                    this.originalDefaultAddress = addressData.defaultAddress;
                    // Stays null when no record was passed, and saving then adds the form as a
                    // new address.
                    originalAddress = addressData;
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // A back key-down event is consumed here and routed to handleBack, so the system back
        // behaviour never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void handleBack() {
        // In the first-add flow, back jumps to the user info center and clears the activities
        // stacked above it. In every case this page then finishes.
        if (isFirstAdd) {
            new AppRouter().navigate(EditUserAddressActivity.this, "zaapp://zai.user.info.center", null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            if (isAddMode) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", null);
                bundle.putString("type", "add");
            }
        }

        finish();
    }

    @Override
    public void initData() {
        regionManager = AreaLookup.getInstance();
    }

    /**
     * 判断是否所有需要填子的内容
     */
    private void updateSaveButtonState() {
        // The district label only needs to be non-empty. The other fields are trimmed, so input
        // made only of spaces keeps the button disabled.
        String AddressDistrict = "" + addressDistrict.getText();
        String addressDetail = addressDetailValue.getEditableText().toString().trim();
        String nameDetail = nameDetailValue.getEditableText().toString().trim();
        String phoneDetail = phoneValue.getEditableText().toString().trim();

        // The phone must be exactly 11 characters after trimming: 11 digits pass, while 10 digits,
        // or 11 digits with a space inside, fail.
        if (AddressDistrict.length() > 0 && addressDetail.length() > 0 && nameDetail.length() > 0
                && phoneDetail.length() == 11) {
            btnSave.setEnabled(true);
            btnSave.setTextColor(Color.WHITE);
        } else {
            btnSave.setEnabled(false);
            btnSave.setTextColor(Color.parseColor("#787878"));
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.group_address_district) {
            AppRouter appRouter = new AppRouter();
            // Opens the region picker. Its result Bundle carries "province", "city" and
            // "district", and the label is built with the same rules as in initViews.
            appRouter.navigate(EditUserAddressActivity.this, "zaapp://zai.choose.address", null,
                    new JumperListener() {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            Bundle bundle = (Bundle) result;
                            provinceName = bundle.getString("province");
                            cityName = bundle.getString("city");
                            countryName = bundle.getString("district");
                            String districtString = "";
                            if (StringUtils.isBlank(cityName)) {
                                districtString = provinceName;
                            } else if (StringUtils.isBlank(countryName)) {
                                districtString = provinceName + "," + cityName;
                            } else {
                                districtString = provinceName + "," + cityName + "," + countryName;
                            }
                            addressDistrict.setText(districtString);
                            // The district label has no TextWatcher, so the save button is
                            // re-checked here after a new region is picked.
                            updateSaveButtonState();
                        }
                    });
        } else if (i == R.id.d_btn) {
            // The switch flips between its two drawables. The stored id is the state that the save
            // methods later read.
            if (switchImageRes == R.drawable.switch_off) {
                switchImageRes = R.drawable.switch_on;
            } else if (switchImageRes == R.drawable.switch_on) {
                switchImageRes = R.drawable.switch_off;
            }

            dBtn.setImageResource(switchImageRes);
        } else if (i == R.id.btn_save) {
            // Without a "data" record there is no address to update, so the form is added.
            if (isAddMode || originalAddress == null) {
                saveNewAddress();
            } else {
                saveEditedAddress();
            }
        }

        NBSActionInstrumentation.onClickEventExit();

    }

    /**
     * 保存编辑过的地址
     */
    private void saveEditedAddress() {
        String receiverName = nameDetailValue.getText().toString();
        String phoneNum = phoneValue.getText().toString();

        // Codes are resolved level by level: the city is looked up under the province code, and
        // the district under both the province and city codes.
        String provinceCode = this.regionManager.getCodeByName(this.provinceName);
        String cityCode = this.regionManager.getChildCodeByName(provinceCode, this.cityName);
        String countryCode = this.regionManager.getGrandchildCodeByName(provinceCode, cityCode, this.countryName);
        String addressDetail = addressDetailValue.getText().toString();
        String useDefault = "";
        if (switchImageRes == R.drawable.switch_on) {
            useDefault = "Y";
        } else if (switchImageRes == R.drawable.switch_off) {
            useDefault = "N";
        }

        // The flag is "0" when the default choice is unchanged, "1" when it changed, and "" when
        // the original record had no value. For example, an original "N" with the switch turned on
        // gives "Y", so the flag is "1".
        String defaultAddChangeFlag = StringUtils.isBlank(this.originalDefaultAddress) == false ? (this.originalDefaultAddress.equalsIgnoreCase(useDefault) ? "0" : "1") : "";

        this.editedAddress = new MyRecipientAddressData();
        this.editedAddress.reciveName = receiverName;
        this.editedAddress.phoneNo = phoneNum;
        this.editedAddress.provinceCode = provinceCode;
        this.editedAddress.cityCode = cityCode;
        this.editedAddress.countryCode = countryCode;
        this.editedAddress.address = addressDetail;
        this.editedAddress.defaultAddChangeFlag = defaultAddChangeFlag;
        // Carries over the server id of the record being edited. onClick only reaches this method
        // when originalAddress is non-null.
        this.editedAddress.reciveAddressId = this.originalAddress.reciveAddressId;
        this.editedAddress.defaultAddress = useDefault;

        // The comparison uses the toString output of both records, so what counts as a change
        // depends on what MyRecipientAddressData.toString includes. When nothing differs, no
        // request is sent and the page just goes back.
        if (isAddressChanged(this.editedAddress)) {
            ((AddressPresenter) presenter).updateAddress(useDefault, defaultAddChangeFlag, receiverName, phoneNum, "000000",
                    provinceCode, cityCode, countryCode, addressDetail, this.originalAddress.reciveAddressId, new DataCallback() {
                        @Override
                        public void onDataBack(int stateCode, Object data) {
                            ToastUtils.showToastWithFallback("修改成功");
                            // The returned record is rebuilt from the submitted values plus the
                            // region names, so the receiver gets both the codes and the names.
                            EditUserAddressActivity.this.savedAddress = new MyRecipientAddressData();
                            EditUserAddressActivity.this.savedAddress.reciveAddressId = originalAddress.reciveAddressId;
                            EditUserAddressActivity.this.savedAddress.reciveName = editedAddress.reciveName;
                            EditUserAddressActivity.this.savedAddress.phoneNo = editedAddress.phoneNo;
                            EditUserAddressActivity.this.savedAddress.provinceCode = editedAddress.provinceCode;
                            EditUserAddressActivity.this.savedAddress.cityCode = editedAddress.cityCode;
                            EditUserAddressActivity.this.savedAddress.countryCode = editedAddress.countryCode;
                            EditUserAddressActivity.this.savedAddress.address = editedAddress.address;
                            EditUserAddressActivity.this.savedAddress.defaultAddress = editedAddress.defaultAddress;
                            EditUserAddressActivity.this.savedAddress.defaultAddChangeFlag = editedAddress.defaultAddChangeFlag;

                            EditUserAddressActivity.this.savedAddress.provinceName = provinceName;
                            EditUserAddressActivity.this.savedAddress.countryName = countryName;
                            EditUserAddressActivity.this.savedAddress.cityName = cityName;

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("data", savedAddress);
                            bundle.putString("type", "edit");

                            // The page closes only after a registered listener has received the
                            // Bundle.
                            if (pageManager != null) {
                                pageManager.onSuccess(bundle);
                                EditUserAddressActivity.this.finish();
                            }
                        }

                        @Override
                        public void onNoData(int stateCode, ResponseBase returnData) {
                            // On failure the server message is shown, if one came back, and the
                            // form stays open so the user can retry.
                            if (returnData != null)
                                ToastUtils.showToastWithFallback(returnData.returnMsg);
                        }
                    });
        } else {
            // Same path as the back button, so in the first-add flow this also redirects to the
            // user info center.
            onBackPressed();
        }

    }

    /**
     * 新增收货地址
     */
    void saveNewAddress() {
        // Used for "add" mode and also for edit mode when no record was passed. Values are taken
        // untrimmed, exactly as typed.
        String receiverName = nameDetailValue.getText().toString();
        String phoneNum = phoneValue.getText().toString();

        String provinceCode = this.regionManager.getCodeByName(this.provinceName);
        String cityCode = this.regionManager.getChildCodeByName(provinceCode, this.cityName);
        String countryCode = this.regionManager.getGrandchildCodeByName(provinceCode, cityCode, this.countryName);
        String addressDetail = addressDetailValue.getText().toString();
        String useDefault = "";
        if (switchImageRes == R.drawable.switch_on) {
            useDefault = "Y";
        } else if (switchImageRes == R.drawable.switch_off) {
            useDefault = "N";
        }

        // Kept in a field so the asynchronous callback can copy the submitted values once the
        // server replies.
        this.newAddress = new MyRecipientAddressData();
        this.newAddress.reciveName = receiverName;
        this.newAddress.phoneNo = phoneNum;
        this.newAddress.provinceCode = provinceCode;
        this.newAddress.cityCode = cityCode;
        this.newAddress.countryCode = countryCode;
        this.newAddress.address = addressDetail;
        this.newAddress.defaultAddress = useDefault;

        ((AddressPresenter) presenter).addAddress(useDefault, receiverName, phoneNum, "000000",
                provinceCode, cityCode, countryCode, addressDetail, new DataCallback() {
                    @Override
                    public void onDataBack(int stateCode, Object data) {
                        // A success without data does nothing: no toast appears, the listener is
                        // not called and the page stays open.
                        if (data == null) {
                            return;
                        }
                        MyAddAddressData resultData = (MyAddAddressData) data;
                        EditUserAddressActivity.this.savedAddress = new MyRecipientAddressData();
                        // The new id comes from the server response and the other fields from the
                        // form. Unlike the edit path, no region names or change flag are set here.
                        EditUserAddressActivity.this.savedAddress.reciveAddressId = resultData.reciveAddressId;
                        EditUserAddressActivity.this.savedAddress.reciveName = newAddress.reciveName;
                        EditUserAddressActivity.this.savedAddress.phoneNo = newAddress.phoneNo;
                        EditUserAddressActivity.this.savedAddress.provinceCode = newAddress.provinceCode;
                        EditUserAddressActivity.this.savedAddress.cityCode = newAddress.cityCode;
                        EditUserAddressActivity.this.savedAddress.countryCode = newAddress.countryCode;
                        EditUserAddressActivity.this.savedAddress.address = newAddress.address;
                        EditUserAddressActivity.this.savedAddress.defaultAddress = newAddress.defaultAddress;

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", EditUserAddressActivity.this.savedAddress);
                        bundle.putString("type", "add");

                        if (pageManager != null) {
                            pageManager.onSuccess(bundle);
                            EditUserAddressActivity.this.finish();
                        }
                    }

                    @Override
                    public void onNoData(int stateCode, ResponseBase returnData) {
                        if (returnData != null)
                            ToastUtils.showToastWithFallback(returnData.returnMsg);
                    }
                });
    }

    private boolean isAddressChanged(MyRecipientAddressData currentAddressData) {
        // A missing original or current record counts as changed, so the update request is sent.
        if (originalAddress == null || currentAddressData == null) {
            return true;
        }

        return !currentAddressData.toString().equals(originalAddress.toString());
    }

    /**
     * Shared by the name, phone and detail fields. Only afterTextChanged does work, re-checking
     * the save button after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButtonState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides only wrap the super calls with tracing start and end hooks. They
        // add no behaviour of their own.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
