/*
 * Runs the basic-information form of a credit flow: the user picks a contact from the phone book,
 * a relation from a list and a province/city/district, and types a detailed address.
 * updateNextButtonState enables submit only when all four hold text. Server calls go through the
 * BasicInfoRequest presenter and come back to onDataBack or onNoData tagged 0 to 3. Request 0
 * loads the profile and then triggers 1, which prefills the saved address; 2 saves the form and
 * triggers 3, whose URL opens the ZhiMa page. Names and codes are matched through the AreaLookup
 * taken after request 0, and zhimaOpened makes the next onResume return to the flow's home and
 * close this screen.
 */
package com.minofen.finance.msj.ui.credit;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.dialog.SelectDialog;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.BasicInfoRequest;
import com.minofen.finance.msj.component.ZAEndEditText;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.finance.msj.data.QueryAddressDTO;
import com.minofen.finance.msj.data.RecipientAddress;
import com.minofen.insurance.util.EmojiRegex;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UserBasicInfosFillActivity extends BaseActivity implements TextWatcher, OnClickListener, OnTouchListener, DataCallback {

  public static final String ACTION_URI = "zaapp://zai.cash.loans.info";

  /**
   * Region codes sent on save, set together with the province, city and district names, either
   * from the address picker or from the saved address.
   */
  private String provinceCode;
  private String cityCode;
  private String countryCode;
  /**
   * Set when the ZhiMa page is opened; onResume then treats coming back to this screen as the end
   * of the flow.
   */
  private boolean zhimaOpened;

  private MsjCreditStepsInfoView stepView;

  private ViewGroup contactGroup;
  private ViewGroup relationGroup;
  private ViewGroup addressDistrictGroup;
  private TextView contactNameAndNo;
  private TextView relationWithYou;
  private TextView addressDistrict;
  private ZAEndEditText addressDetailValue;
  private Button nextButton;
  private ViewGroup baseInfoLayout;
  private String contactName;
  private String relationIndex;
  /**
   * Last 11 characters of the picked number after formatPhone; this, not the raw contactPhone, is
   * what gets saved.
   */
  private String phone;
  private String contactPhone;

  /**
   * Relation labels from resources; a position picked in the relation dialog indexes into this
   * array.
   */
  private String[] relationArray;
  /**
   * Names start empty so the display checks treat a part that was never set as missing.
   */
  private String city = "";
  private String province = "";
  private String district = "";

  /**
   * Assigned on the first successful request 0 and null before it.
   */
  private AreaLookup addressManager;

  /**
   * Trimmed address text kept current by onTextChanged; submit sends this value.
   */
  private String detailAddress;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_infos_fill;
  }

  @Override
  protected BasePresenter createPresenter() {
    // Being protected, initActivity can be overridden to return a different BasicInfoRequest; the
    // casts in the request methods below rely on the presenter being one.
    return initActivity();
  }

  protected BasicInfoRequest initActivity() {
    return new BasicInfoRequest();
  }

  @Override
  protected void initIntent() {
    super.initIntent();
    relationArray = getResources().getStringArray(R.array.relation);
  }

  @Override
  protected void initView() {
    showTitle("基本信息填写");
    // Views must be found before listeners are bound, or the fields used there would still be
    // null.
    findFormViews();
    bindFormListeners();
  }

  private void bindFormListeners() {
    // Touches on the form's background move focus off the address field, as done in onTouch.
    baseInfoLayout.setOnTouchListener(this);
    contactGroup.setOnClickListener(this);
    relationGroup.setOnClickListener(this);
    addressDistrictGroup.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    addressDetailValue.addTextChangedListener(this);
  }

  private void findFormViews() {
    baseInfoLayout = (ViewGroup) findViewById(R.id.ll_base_info);
    contactGroup = (ViewGroup) findViewById(R.id.common_contact_group);
    relationGroup = (ViewGroup) findViewById(R.id.relation_group);
    addressDistrictGroup = (ViewGroup) findViewById(R.id.address_district_group);
    contactNameAndNo = (TextView) findViewById(R.id.contact_name_and_no);
    relationWithYou = (TextView) findViewById(R.id.relation_with_you);
    addressDistrict = (TextView) findViewById(R.id.address_district);
    addressDetailValue = (ZAEndEditText) findViewById(R.id.address_detail_value);
    nextButton = (Button) findViewById(R.id.btn_next);
    // Stays disabled until updateNextButtonState sees every field filled.
    nextButton.setEnabled(false);
    nextButton.setText("提交验证");

    showCreditStep();
  }

  @Override
  protected void initData() {
    // Hidden again in onDataBack or onNoData for request 0.
    showProgress();
    loadProfile();
  }

  //更新下一步按钮状态
  private void updateNextButtonState() {
    // One character of detail text is enough to enable the button; the five-character minimum is
    // only checked on click, where a short address shows a toast instead.
    if (TextUtils.isEmpty(contactNameAndNo.getText()) ||
        TextUtils.isEmpty(relationWithYou.getText()) ||
        TextUtils.isEmpty(addressDistrict.getText()) ||
        addressDetailValue.getText().toString().length() < 1) {
      nextButton.setEnabled(false);
      nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
    } else {
      nextButton.setEnabled(true);
      nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
    }
  }

  private void submit() {
    // Sends the trimmed 11-digit phone and the relation label as shown, not its index.
    saveBasicInfo(contactName, phone, relationWithYou.getText().toString(), provinceCode, cityCode, countryCode, detailAddress);
    showProgress();
  }

  private void checkLocationPermission() {
    // From API 23 a missing permission is requested with code 12 and the location is stored from
    // onRequestPermissionsResult; below 23 nothing is requested and the location is stored only if
    // already granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
      if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 12);
      } else {
        uploadLocation();
      }
    } else {
      int hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
      if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
        uploadLocation();
      }
    }
  }

  private void uploadLocation() {
    LocationUtil.getLatitude();
    Map<String, Object> locationMap = new HashMap<>();
    locationMap.put("longitude", LocationUtil.getLongitude());
    locationMap.put("latitude", LocationUtil.getLatitude());
    // Stored in preferences under LOCATION_MAP as a JSON object with longitude and latitude keys.
    PrefsUtil.putString("LOCATION_MAP", JSON.toJSONString(locationMap));
  }

  private void showRelationDialog() {
    final SelectDialog selectDialog = new SelectDialog();
    selectDialog.show(this, relationArray, new SelectDialog.OnSelectListener() {
      @Override
      public void onSelect(int position, String item) {
        // A negative position means nothing was chosen; picking the label already shown leaves the
        // dialog open.
        if (position > -1) {
          String relationOld = "" + relationWithYou.getText();
          String relationNew = relationArray[position];
          if (!relationOld.equals(relationNew)) {
            // Index stored 1-based as text, so position 0 becomes "1".
            relationIndex = position + 1 + "";
            relationWithYou.setText(relationNew);
            updateNextButtonState();
            selectDialog.dismiss();
          }
        }
      }

      @Override
      public void bindTitle(TextView title) {
        title.setText("关系");
      }

      @Override
      public void bindConfirm(TextView confirm) {
        confirm.setText("确认");
        confirm.setTextColor(UserBasicInfosFillActivity.this.getResources().getColor(R.color.text_green));
      }

      @Override
      public void bindCancel(TextView cancel) {
        cancel.setText("取消");
        cancel.setTextColor(UserBasicInfosFillActivity.this.getResources().getColor(R.color.text_dark));
        cancel.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            selectDialog.dismiss();
          }
        });

      }
    });

  }

  private void pickContact() {
    // On API 23 and up a missing permission is requested with code 11 and the picker is started
    // from onRequestPermissionsResult. Below 23 a dialog points the user to settings instead. The
    // picker's answer arrives in onActivityResult with request code 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
      if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 11);
      } else {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
      }
    } else {
      int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
      if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
        showConfirmDialog("请打开访问通讯录权限，否则无法继续申请流程");
      } else {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
      }
    }
  }

  private void chooseAddress() {
    // The picker returns a Bundle of chosen names; codes are looked up from those names so names
    // and codes stay in step.
    new AppRouter().navigate(this, "zaapp://zai.choose.address", null, -1, new JumpCallback() {
      @Override
      public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Bundle bundle = (Bundle) obj;
        province = bundle.getString("province");
        city = bundle.getString("city");
        district = bundle.getString("district");
        //省
        provinceCode = addressManager.getCodeByName(province);
        //市
        cityCode = addressManager.getChildCodeByName(provinceCode, city);
        //地区
        countryCode = addressManager.getGrandchildCodeByName(provinceCode, cityCode, district);

        // Empty trailing parts are dropped from the shown text: only the province when city is
        // empty, "province,city" when only the district is empty.
        String para = null;
        if (TextUtils.isEmpty(city)) {
          para = province;
        } else if (TextUtils.isEmpty(district)) {
          para = province + "," + city;
        } else {
          para = province + "," + city + "," + district;
        }
        addressDistrict.setText(para);
        updateNextButtonState();
      }
    });

  }

  private void openZhiMa(String zmCreditUrl) {
    // Set before navigating so the next onResume, after the user comes back, sends them home.
    zhimaOpened = true;
    new Router().navigate(this, zmCreditUrl);
  }

  /** The credit flow's step bar, at this screen's step. */
  protected void showCreditStep() {
    stepView = (MsjCreditStepsInfoView) findViewById(R.id.step_view);
    stepView.setCreditStep(MsjCreditStepsInfoView.STEP.SEC);
    stepView.setVisibility(View.VISIBLE);
  }

  /** Request 0: what the form needs before the saved address (here the user profile). */
  protected void loadProfile() {
    ((BasicInfoRequest) presenter).loadUserProfile(0, this);
  }

  /** Request 1: the saved address. */
  protected void queryAddress() {
    ((BasicInfoRequest) presenter).queryAddress(1, this);
  }

  /** Request 2: saves the form. */
  protected void saveBasicInfo(String contactName, String phone, String relation, String provinceCode, String cityCode,
      String countryCode, String detailAddress) {
    ((BasicInfoRequest) presenter).saveBasicInfo(2, contactName, phone, relation, provinceCode, cityCode, countryCode, detailAddress, null, null, this);
  }

  /** After the save: request 3, the ZhiMa page's address. */
  protected void afterSave() {
    showProgress();
    ((BasicInfoRequest) presenter).queryZhimaEncrypt(3, this);
  }

  /** The ZhiMa page's address in request 3's answer, or null without one. */
  protected String zhiMaUrl(Object data) {
    MsjZhiMaEncryptDTO zhiMaEncryptDTO = (MsjZhiMaEncryptDTO) data;
    return zhiMaEncryptDTO == null ? null : zhiMaEncryptDTO.zmCreditUrl;
  }

  /** Back to the flow's home, reusing it below with CLEAR_TOP | SINGLE_TOP. */
  protected void backHome() {
    new Router().navigate(this, "zaapp://zai.cash.loans.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Declared outside the try so the finally block can close whichever cursor was opened.
    Cursor cursor = null;
    Cursor phonesCursor = null;
    switch (resultCode) {
      case Activity.RESULT_OK:
        // Request code 0 is the contact picker started in pickContact and
        // onRequestPermissionsResult.
        if (requestCode == 0) {
          try {
            ContentResolver contentResolver = getContentResolver();
            cursor = contentResolver.query(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            //联系人姓名 - 外部传入
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // The picked row's _ID is used as the contact id to query that contact's phone rows,
            // and only the first phone row is read.
            String contractId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            phonesCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contractId, null, null);
            //联系人电话 - 外部传入
            if (phonesCursor.moveToNext()) {
              contactPhone = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
              String cPhone = formatPhone(contactPhone);
              // Needs more than 10 characters and keeps the last 11, so "008613912345678" (15
              // characters) becomes "13912345678".
              if (!TextUtils.isEmpty(cPhone) && cPhone.length() > 10) {
                phone = cPhone.substring(cPhone.length() - 11, cPhone.length());
                contactNameAndNo.setText(contactName + "(" + phone + ")");
                updateNextButtonState();
              } else {
                ToastUtil.showToastIfNotEmpty("联系人信息有误，请更换");
              }
            }
          } catch (Exception ex) {
            // Any failure while reading the contact leads to the dialog about the contacts
            // permission.
            showConfirmDialog("请打开访问通讯录权限，否则无法继续申请流程");
            ex.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }

            if (phonesCursor != null) {
              phonesCursor.close();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override public void afterTextChanged(Editable editable) {

  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Kept trimmed on every edit, so submit sends no leading or trailing spaces. Out of focus the
    // field may show a shortened copy, so the full text it stored, if any, is taken then.
    String stored = addressDetailValue.getStoreText();
    detailAddress = (addressDetailValue.hasFocus() || stored == null ? addressDetailValue.getText().toString() : stored).trim();
    updateNextButtonState();
  }

  private void fillAddress(ArrayList<RecipientAddress> addressList) {
    // Only the first saved address is used; a null or empty list leaves the form as it was.
    if (addressList != null && addressList.size() > 0) {
      provinceCode = addressList.get(0).provinceCode;
      cityCode = addressList.get(0).cityCode;
      countryCode = addressList.get(0).countryCode;
      province = addressManager.getNameByCode(addressList.get(0).provinceCode);
      city = addressManager.getChildNameByCode(addressList.get(0).provinceCode, addressList.get(0).cityCode);
      district = addressManager.getGrandchildNameByCode(addressList.get(0).provinceCode, addressList.get(0).cityCode,
          addressList.get(0).countryCode);
      String detail = addressList.get(0).address;
      // The shown parts follow which names resolved from the codes; with an empty province name
      // the district text is not changed.
      if (TextUtils.isEmpty(province) == false && TextUtils.isEmpty(city) == false && TextUtils.isEmpty(district) == false) {
        addressDistrict.setText(province + "," + city + "," + district);
      } else if (TextUtils.isEmpty(province) == false && TextUtils.isEmpty(city) == false && TextUtils.isEmpty(district) == true) {
        addressDistrict.setText(province + "," + city);
      } else if (TextUtils.isEmpty(province) == false && TextUtils.isEmpty(city) == true && TextUtils.isEmpty(district) == true) {
        addressDistrict.setText(province);
      }
      // The detail text goes to the field through setStoreText rather than setText.
      addressDetailValue.setStoreText(detail);
    }
  }

  private void showConfirmDialog(final String content) {

    final ConfirmDialog confirmDialog = new ConfirmDialog();

    confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindHorizontalDivider(View root) {

      }

      @Override
      public void bindTitle(TextView title) {
        title.setText("");
      }

      @Override
      public void bindContent(TextView contentView) {
        contentView.setText(content);
      }

      @Override
      public void bindConfirm(TextView confirm) {
        // Opens the general system Settings screen, not a page for this app, and closes the
        // dialog.
        confirm.setText("去设置");
        confirm.setTextColor(getResources().getColor(R.color.text_blue));
        confirm.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            confirmDialog.dismiss();
          }
        });
      }

      @Override
      public void bindCancel(TextView cancel) {
        cancel.setText("取消");
        cancel.setTextColor(getResources().getColor(R.color.text_blue));
        cancel.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            confirmDialog.dismiss();
          }
        });
      }
    });

  }

  private String formatPhone(String phone) {
    // Null or empty gives an empty string, which onActivityResult rejects with a toast.
    if (TextUtils.isEmpty(phone)) {
      return "";
    }

    // Each marker is removed wherever it occurs, in this order: "+86 139-1234-5678" loses "-",
    // then spaces, then "+86", giving "13912345678".
    String separators[] = {"、", ".", "-", " ", "+86"};
    String result = phone;
    for (String separator : separators) {
      result = result.replace(separator, "");
    }
    return result;
  }

  @Override
  public void onClick(View view) {
    // Ids are tested one after another; a view has one id, so at most one branch runs.
    int id = view.getId();
    if (id == R.id.common_contact_group) {
      pickContact();
    }
    if (id == R.id.relation_group) {
      showRelationDialog();
    }
    if (id == R.id.address_district_group) {
      // The permission check and the picker start together; the picker does not wait for the
      // permission answer.
      checkLocationPermission();
      chooseAddress();
    }
    if (id == R.id.btn_next) {
      // At least five characters of raw field text are needed; the emoji check then runs on the
      // stored contact name and the trimmed address.
      if (addressDetailValue.getText().toString().length() > 4) {
        if (!containsIcon(contactName) && !containsIcon(detailAddress)) {
          // Disabled while saving so a second tap cannot send twice; onDataBack or onNoData for
          // request 2 enables it again.
          nextButton.setEnabled(false);
          submit();
        } else {
          ToastUtil.showToastIfNotEmpty("填写内容不能包含图标，请检查后重试");
        }
      } else {
        ToastUtil.showToastIfNotEmpty("详细地址不少于5个字");
      }
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Making the background layout focusable and focused takes focus from the address field;
    // returning false leaves the touch unconsumed for other handlers.
    baseInfoLayout.setFocusable(true);
    baseInfoLayout.setFocusableInTouchMode(true);
    baseInfoLayout.requestFocus();
    return false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Codes 11 and 12 match the requests made in pickContact and checkLocationPermission; a denial
    // only shows a toast.
    if (requestCode == 11) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
      } else {
        ToastUtil.showToastIfNotEmpty("权限被拒");
      }
    }
    if (requestCode == 12) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        uploadLocation();
      } else {
        ToastUtil.showToastIfNotEmpty("权限被拒");
      }
    }
  }

  @Override public void onDataBack(int requestCode, Object data) {
    // Each answer first hides the progress shown when its request was sent; after requests 0 and 2
    // the next request shows it again.
    hideProgress();
    if (requestCode == 0) {
      // Taken only here, so the name and code lookups in fillAddress and chooseAddress have the
      // area table from this point on.
      addressManager = AreaLookup.getInstance();
      queryAddress();
      showProgress();
    } else if (requestCode == 1) {
      fillAddress(((QueryAddressDTO) data).data);
    } else if (requestCode == 2) {
      nextButton.setEnabled(true);
      afterSave();
    } else if (requestCode == 3) {
      String zmCreditUrl = zhiMaUrl(data);
      // Without a URL nothing happens and zhimaOpened stays false.
      if (zmCreditUrl != null) {
        openZhiMa(zmCreditUrl);
      }
    }
  }

  @Override public void onNoData(int requestCode, ResponseBase result) {
    hideProgress();
    ToastUtil.showToastIfNotEmpty(result.returnMsg);
    // Without the profile the form cannot go on, so the user is sent home and this screen closes;
    // failures of requests 1 and 3 only show the message.
    if (requestCode == 0) {
      backHome();
      finish();
    } else if (requestCode == 2) {
      nextButton.setEnabled(true);
    }
  }

  @Override
  public void onBackPressed() {
    // super finishes this screen, then the flow's home is brought forward.
    super.onBackPressed();
    backHome();
  }

  /**
   * 含有表情返回true
   */
  public boolean containsIcon(String string) {
    // True if any part of the string matches the emoji pattern; the pattern is compiled anew on
    // each call.
    return Pattern.compile(EmojiRegex.getPattern(), Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(string).find();
  }

  @Override
  public void onResume() {
    super.onResume();
    // True only after openZhiMa, so this runs on the first resume after leaving for the ZhiMa
    // page.
    if (zhimaOpened) {
      backHome();
      finish();
    }
  }
}
