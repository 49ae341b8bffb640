/*
 * Shows the form for asking that a paper copy of a policy be mailed, and sends that request.
 * parseIntent collects the policy identifiers, and initData then starts two requests. The first is
 * a status query that leaves for the result screen if the policy was already mailed. The second
 * loads the area dictionary and then the saved recipient addresses. The chosen address is held in
 * defaultAddress, which decides whether the summary panel or the new-address form is shown.
 * Confirming the dialog either submits with that address or first saves the form as a new address
 * and submits once the save succeeds.
 */
package com.minofen.policy.list.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyRequestApi;
import com.minofen.policy.list.newversion.data.NewPaperMailQueryInfo;
import com.minofen.user.data.AreaDictionary;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.data.MyRecipientAddressData;
import com.minofen.user.manager.AreaDictionaryManager;
import com.minofen.user.manager.AreaLookup;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.AddressPresenter;

import org.json.JSONObject;

/**
 * 邮寄纸质保单
 *
 */
@NBSInstrumented
public class MailPaperPolicyActivity extends ActivityBase implements
        View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.policy.mail.paper";
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three policy identifiers are filled by parseIntent and sent unchanged with both the
     * mail-status query and the apply request.
     */
    private String  policyNo;
    private String  policyId;
    private String  policyType;


    /**
     * Holds the drawable id and also serves as the on/off state of the default-address toggle;
     * saveNewAddress maps switch_on to "Y" and switch_off to "N".
     */
    int addressSwitchIcon = R.drawable.switch_off;
    @BindView(R.id.default_detail_name)
    TextView        default_detail_name;        //收件人
    @BindView(R.id.default_detail_number)
    TextView        default_detail_number;      //联系方式
    @BindView(R.id.default_detail_address)
    TextView        default_detail_address;     //详细地址
    @BindView(R.id.layout_paper_policy_default_address)
    View            layout_paper_policy_default_address;
    @BindView(R.id.layout_paper_policy_new_address)
    View            layout_paper_policy_new_address;
    @BindView(R.id.name_detail_value)
    EditText        name_detail_value;
    @BindView(R.id.phone_value)
    EditText        phone_value;
    @BindView(R.id.address_district)
    TextView        address_district;
    @BindView(R.id.address_detail_value)
    EditText        address_detail_value;
    @BindView(R.id.d_btn)
    ImageView       d_btn;
    @BindView(R.id.btn_confirm_express)
    Button          btn_confirm_express;
    @BindView(R.id.tv_express_tips)
    TextView        tv_express_tips;

    /**
     * The code/name lookups through this field run only after loadAreaAndAddress has called
     * setDictionary on AreaLookup.getInstance().
     */
    AreaLookup      areaManager   = AreaLookup.getInstance();
    /**
     * These are area names, not codes, as returned by the area chooser. saveNewAddress turns them
     * back into codes, and they stay empty until a district is picked.
     */
    String          province      = "";
    String          city          = "";
    String          district      = "";

    /**
     * The address any submission uses. It may be the entry picked from the saved list, the one
     * returned by the address selector, or the one built from the form. When it is null, the
     * new-address form is shown instead of the summary.
     */
    MyRecipientAddressData defaultAddress;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize, so the presenter is an AddressPresenter; the casts of presenter
        // further down depend on this.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle bundle= intent.getExtras();
        // Expects a JSON string under "params" carrying policyNo, policyId and policyType.
        String params=bundle.getString("params");
        try {
            // getString throws on a missing key, so the fields after the first missing one are
            // left unset. For example, JSON holding only policyNo sets policyNo, throws on
            // policyId, and leaves policyId and policyType null for the fallbacks below.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(params);
            policyNo= jsonObject.getString("policyNo");
            policyId = jsonObject.getString("policyId");
            policyType = jsonObject.getString("policyType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //兼容原生传过来参数是policyNo形式的，或者是policyId和policyType形式的

        if (TextUtils.isEmpty(policyNo)) {
            // Each fallback fires only when its field is still null or empty, so values parsed
            // from the JSON take precedence over plain extras of the same name.
            this.policyNo = getIntent().getStringExtra("policyNo");
        }
        if (TextUtils.isEmpty(policyId)) {
            policyId = getIntent().getStringExtra("policyId");
        }
        if (TextUtils.isEmpty(policyType)) {
            policyType = getIntent().getStringExtra("policyType");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mail_paper_policy;
    }

    public AddressPresenter initialize() {
        // A redirect that supports this call supplies the presenter; otherwise a fresh
        // AddressPresenter is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12139, new Class[0],
                AddressPresenter.class);
        if (result.isSupported) {
            return (AddressPresenter) result.result;
        }
        return new AddressPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12140, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("邮寄纸质保单");
        bindClickListeners();
        // Besides the tip text, this sets the toggle's first image from addressSwitchIcon, which
        // starts at switch_off.
        showExpressTips();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12141, new Class[0], void.class).isSupported) {
            return;
        }
        // The status query is started first; if it finds the policy already mailed, it navigates
        // away and finishes the screen even while the address loading is still pending.
        loadPaperMailStatus();
        loadAreaAndAddress();

    }


    void showExpressTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12142, new Class[0], void.class).isSupported) {
            return;
        }
        // Html.fromHtml turns the font tags into colour spans, so parts of the tip are coloured
        // differently.
        tv_express_tips.setText(Html.fromHtml("<font color='#282828'>纸质保单将以</font>" + "<font color='#12c287'> 顺丰到付 </font>" +
                                              "<font color='#282828'>的方式寄送邮寄费用</font>" + "<font color='#12c287'> 12元 </font>" + "<font color='#282828'>起</font>"));
        // Size is given in scaled pixels, so it follows the user's font-size setting.
        tv_express_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        d_btn.setImageResource(addressSwitchIcon);
    }


    void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12143, new Class[0], void.class).isSupported) {
            return;
        }
        // Routes these four views to onClick. initViews calls this before showExpressTips.
        layout_paper_policy_default_address.setOnClickListener(this);
        btn_confirm_express.setOnClickListener(this);
        address_district.setOnClickListener(this);
        d_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12144, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Enter and exit tracing calls bracket the branch, and no path between them returns early.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int id = v.getId();
        if (id == R.id.layout_paper_policy_default_address) {
            selectRecipientAddress();
        } else if (id == R.id.btn_confirm_express) {
            showConfirmDialog();
        } else if (id == R.id.address_district) {
            chooseDistrict();
        } else if (id == R.id.d_btn) {
            // Flips between the two drawables only, so addressSwitchIcon never leaves this pair
            // here.
            if (addressSwitchIcon == R.drawable.switch_off) {
                addressSwitchIcon = R.drawable.switch_on;
            } else {
                addressSwitchIcon = R.drawable.switch_off;
            }
            d_btn.setImageResource(addressSwitchIcon);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void loadPaperMailStatus(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145, new Class[0], void.class).isSupported) {
            return;
        }
        queryPaperMailStatus();

    }


    void loadAreaAndAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading indicator is hidden in both callbacks of the dictionary request; the chained
        // address query calls hideLoading again without showing it first.
        showLoading();
        AreaDictionaryManager.getInstance().requestDictionary(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object responseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), responseData}, this, changeQuickRedirect, false, 12162,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // With no dictionary, the address list is never requested, so the panels keep
                // whatever visibility the layout gives them.
                if (responseData != null) {
                    AreaDictionary areaDic = (AreaDictionary) responseData;
                    // The dictionary must be installed before the address query, because
                    // applyAddressList resolves area codes to names through it.
                    AreaLookup.getInstance().setDictionary(areaDic);

                    ((AddressPresenter) presenter).queryRecipientAddress(0, new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int actionId, Object responseData) {
                            if (PatchProxy.proxy(new Object[]{new Integer(actionId), responseData}, this, changeQuickRedirect, false,
                                    12164, new Class[]{int.class, Object.class}, void.class).isSupported) {
                                return;
                            }
                            hideLoading();

                            // The cast is unchecked; applyAddressList treats a null response as an
                            // empty list.
                            MyRecipientAddress data = (MyRecipientAddress) responseData;
                            applyAddressList(data);
                        }

                        @Override
                        public void onNoData(int actionId, ResponseBase response) {
                            if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect, false,
                                    12165, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                                return;
                            }
                            hideLoading();

                            if (response != null) {
                                ToastUtils.showToastWithFallback(response.returnMsg);
                            }
                        }
                    });


                }
            }

            @Override
            public void onNoData(int actionId, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect, false, 12163,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();

                if (response != null) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        });

    }


    void applyAddressList(MyRecipientAddress addressResponseInfo) {
        if (PatchProxy.proxy(new Object[]{addressResponseInfo}, this, changeQuickRedirect, false, 12147, new Class[]{MyRecipientAddress.class},
                void.class).isSupported) {
            return;
        }
        // Cleared first, so a null or empty list leaves it null and refreshAddressView shows the
        // new-address form.
        defaultAddress = null;

        if (addressResponseInfo != null && addressResponseInfo.reciveAddressList != null && addressResponseInfo.reciveAddressList.size() > 0) {
            for (int i = 0; i < addressResponseInfo.reciveAddressList.size(); i++) {
                MyRecipientAddressData data = addressResponseInfo.reciveAddressList.get(i);
                // The first entry is taken as a fallback, but the scan continues until an entry
                // flagged as default is found. For [A, B(default), C(default)], A is picked at
                // i=0, then B at i=1 replaces it and the loop breaks, so C is never looked at. For
                // [A, B] with no default, A stays. Names are resolved only for entries that get
                // picked.
                if (i == 0 || data.isDefaultAddress()) {
                    data.provinceName = areaManager.getNameByCode(data.provinceCode);
                    data.cityName = areaManager.getChildNameByCode(
                            data.provinceCode, data.cityCode);
                    data.countryName = areaManager.getGrandchildNameByCode(
                            data.provinceCode, data.cityCode, data.countryCode);
                    // The parts are joined with no separator, and this string is what the apply
                    // request sends as the address.
                    data.wholeAddress = data.provinceName + data.cityName + data.countryName + data.address;
                    defaultAddress = data;
                    if (data.isDefaultAddress()) break;

                }
            }
        }

        refreshAddressView();
    }

    void refreshAddressView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12148, new Class[0], void.class).isSupported) {
            return;
        }
        // Visibility depends only on whether an address is held; the summary is filled below only
        // when it is visible.
        if (defaultAddress == null) {
            layout_paper_policy_default_address.setVisibility(View.GONE);
            layout_paper_policy_new_address.setVisibility(View.VISIBLE);
        } else {
            layout_paper_policy_default_address.setVisibility(View.VISIBLE);
            layout_paper_policy_new_address.setVisibility(View.GONE);
        }

        // The panel is visible only when defaultAddress was non-null above, so the reads below
        // cannot meet a null address.
        if (layout_paper_policy_default_address.getVisibility() == View.VISIBLE) {
            default_detail_name.setText(defaultAddress.reciveName);
            default_detail_number.setText(defaultAddress.phoneNo);
            default_detail_address.setText(defaultAddress.wholeAddress);

        }
    }


    void selectRecipientAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], void.class).isSupported) {
            return;
        }

        Bundle bundle = new Bundle();
        // Passes the current address under "selectAddress"; it may be null when no address was
        // loaded.
        bundle.putParcelable("selectAddress", defaultAddress);

        AppRouter appRouter = new AppRouter();

        appRouter.navigate(context,
                "zaapp://zai.select.recipient.address", bundle, new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object rspData) {
                        if (PatchProxy.proxy(new Object[]{rspData}, this, changeQuickRedirect, false, 12166,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(rspData);
                        // Only a MyRecipientAddressData result replaces the address, and its
                        // wholeAddress is used as returned, not rebuilt here.
                        if (rspData != null && rspData instanceof MyRecipientAddressData) {

                            defaultAddress = (MyRecipientAddressData) rspData;
                            refreshAddressView();

                        }

                    }
                });
    }


    void chooseDistrict() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12150, new Class[0], void.class).isSupported) {
            return;
        }
        new AppRouter().navigate(this, "zaapp://zai.choose.address", null,
                new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object rspData) {
                        if (PatchProxy.proxy(new Object[]{rspData}, this, changeQuickRedirect, false, 12167,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(rspData);
                        Bundle bundle = (Bundle) rspData;
                        // The chooser returns area names; getString gives null for a missing key,
                        // and StringUtils.isBlank then treats it as blank.
                        province = bundle.getString("province");
                        city = bundle.getString("city");
                        district = bundle.getString("district");


                        // Builds the comma-joined label. For province "P", city "C" and a blank
                        // district it gives "P,C". A blank city gives just "P", whatever the
                        // district holds.
                        String strAddress = province;
                        if (StringUtils.isBlank(city)) {
                            strAddress = province;
                        } else if (StringUtils.isBlank(district)) {
                            strAddress = province + "," + city;
                        } else {
                            strAddress = province + "," + city + "," + district;

                        }
                        address_district.setText(strAddress);

                    }
                });


    }


    void saveNewAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12151, new Class[0], void.class).isSupported) {
            return;
        }

        String personaName = name_detail_value.getText().toString();
        String personalMobile = phone_value.getText().toString();
        // Converts the chosen names back to codes one level at a time, each lookup keyed on the
        // parent code found before it.
        String personalProvince = areaManager.getCodeByName(province);
        String personalCity = areaManager.getChildCodeByName(personalProvince, city);
        String personalDistrict = areaManager.getGrandchildCodeByName(personalProvince,
                personalCity, district);
        String detailAddress = address_detail_value.getText().toString();
        // Stays empty only if addressSwitchIcon holds neither drawable; the toggle in onClick
        // assigns only these two.
        String defaultInfo = "";
        // the default-address switch toggles between switch_on and switch_off
        if (addressSwitchIcon == R.drawable.switch_on) {
            defaultInfo = "Y";
        } else if (addressSwitchIcon == R.drawable.switch_off) {
            defaultInfo = "N";
        }
        MyRecipientAddressData data = new MyRecipientAddressData();
        data.reciveName = personaName;
        data.phoneNo = personalMobile;
        data.provinceCode = personalProvince;
        data.cityCode = personalCity;
        data.countryCode = personalDistrict;
        data.address = detailAddress;
        data.defaultAddress = defaultInfo;

        // Names are looked up again from the codes just derived, so wholeAddress is built the same
        // way as in applyAddressList.
        data.provinceName = areaManager.getNameByCode(data.provinceCode);
        data.cityName = areaManager.getChildNameByCode(
                data.provinceCode, data.cityCode);
        data.countryName = areaManager.getGrandchildNameByCode(
                data.provinceCode, data.cityCode, data.countryCode);
        data.wholeAddress = data.provinceName + data.cityName + data.countryName + data.address;
        // Set before the save request, so a failed save leaves the form data here while the panels
        // stay unchanged, since refreshAddressView is not called.
        defaultAddress = data;

        ((AddressPresenter) presenter).addAddress(defaultInfo, personaName,
                personalMobile, "000000", personalProvince, personalCity,
                personalDistrict, detailAddress, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int actionId, Object responseData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(actionId), responseData}, this, changeQuickRedirect, false, 12168,
                                new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }

                        // 成功
                        submitWithDefaultAddress();
                    }

                    @Override
                    public void onNoData(int actionId, ResponseBase response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect, false, 12169,
                                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                            return;
                        }

                        // A null failure response shows nothing, and the form keeps its entries so
                        // the user can confirm again.
                        if (response != null) {
                            ToastUtils.showToastWithFallback(response.returnMsg);
                        }

                    }
                });

    }

    void submitWithDefaultAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12152, new Class[0], void.class).isSupported) {
            return;
        }

        // Both confirm paths end here, so the apply request always uses whatever defaultAddress
        // holds at that moment.
        submitPaperMail();

    }


    void showConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12153, new Class[0], void.class).isSupported) {
            return;
        }

        // Inflated without a parent, because the dialog supplies the container.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_express_paper_policy, null, false);

        Dialog dialog = DialogUtils.showDialogWithAnimation(context, dialogView, Gravity.CENTER, true, true);

        dialogView.findViewById(R.id.tv_dialog_confirm_pressed).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12170,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissed before the request starts, so the dialog is gone while the loading
                // indicator shows.
                dialog.dismiss();

                // The visible panel picks the path: the summary means an address is already held,
                // and the form means it must be saved first.
                if (layout_paper_policy_default_address.getVisibility() == View.VISIBLE) {
                    submitWithDefaultAddress();
                } else {
                    saveNewAddress();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cancelling only closes the dialog; no address or policy state changes.
        dialogView.findViewById(R.id.tv_dialog_cancel_pressed).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12171,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Shown after both buttons have their listeners, so a tap cannot arrive before they are
        // set.
        dialog.show();
    }

    /**
     * 判断保单邮寄状态
     */
    private void queryPaperMailStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12154, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        // The query is keyed by all three identifiers, any of which may be null if parseIntent
        // found nothing for it.
        new PolicyRequestApi().queryPaperPolicyRecord(0, policyId, policyNo, policyType, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object responseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), responseData}, this, changeQuickRedirect, false, 12172,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                if(responseData!=null){
                    NewPaperMailQueryInfo info = (NewPaperMailQueryInfo)responseData;
                    NewPaperMailQueryInfo.PaperMailQueryDto dto = info.result;
                    // Only a "Y" mailed flag leaves the screen; any other value keeps the user on
                    // the form.
                    if("Y".equals(dto.mailed)){
                        //如果时间寄过了，则直接跳转
                        hideLoading();
                        Bundle bundle = new Bundle();
                        NewPaperMailQueryInfo.PaperMailDetail applyRecord= dto.applyRecord;
                        // Uses the same bundle keys as the success path of submitPaperMail, so the
                        // result screen reads both in the same way.
                        bundle.putString("personName", applyRecord.addressee);
                        bundle.putString("personMobile", applyRecord.addresseePhone);
                        bundle.putString("personAddress",applyRecord.receiveAddress);
                        bundle.putString("mailTime", applyRecord.mailTime);
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(MailPaperPolicyActivity.this, "zaapp://zai.policy.electronic.paper", bundle);
                        // Finishing keeps this form out of the back stack once the result screen
                        // is open.
                        finish();
                    }
                }
            }

            @Override
            public void onNoData(int actionId, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect, false, 12173,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                if(response!=null){
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        });
    }
    /**
     * 邮寄纸质保单
     */
    private void submitPaperMail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12155, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        // Records a trace tag for the submit action before the request goes out.
        AppLogger.getInstance().logTrace("tag:PolicyDetails_electronic-policy _offline-mail_submit");
        String realName = "", phoneNo = "";
        // The applicant name and phone come from the logged-in user's data; without it, both are
        // sent as empty strings.
        if (UserManager.getInstance().getUserData() != null) {
            realName = UserManager.getInstance().getUserData().getUserName();
            phoneNo = UserManager.getInstance().getUserData().getPhoneNo();
        }
        // The applicant details come from the user account, while the recipient name, phone and
        // whole address come from defaultAddress.
        new PolicyRequestApi().applyPaperPolicy(policyId, policyNo, policyType, realName, phoneNo, defaultAddress.wholeAddress, defaultAddress.reciveName, defaultAddress.phoneNo, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object responseData) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), responseData}, this, changeQuickRedirect, false, 12174,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                Bundle bundle = new Bundle();
                bundle.putString("personName", defaultAddress.reciveName);
                bundle.putString("personMobile", defaultAddress.phoneNo);
                bundle.putString("personAddress", defaultAddress.wholeAddress);
                // The mail time shown is the local clock at the moment of success, formatted by
                // DateTimeUtils, not a time from the response.
                bundle.putString("mailTime", DateTimeUtils.formatDateTime(System.currentTimeMillis()));

                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://zai.policy.electronic.paper", bundle);
                // Finished after navigating, so going back from the result screen skips this form.
                finish();
            }

            @Override
            public void onNoData(int actionId, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect, false, 12175,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // On failure, the loading indicator is hidden and the response message is shown;
                // the screen stays open for another try.
                if (response != null) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12161, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base class's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 12157, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Logs the key action, then leaves handling to the base class unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12156, new Class[0], void.class).isSupported) {
            return;
        }
        // The begin and end hooks bracket super.onRestart so that the restart time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0], void.class).isSupported) {
            return;
        }
        // The begin and end hooks bracket super.onResume in the same way.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12158, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the start to the application state monitor before super.onStart; the matching
        // stop report is in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the stop before super.onStop, pairing with the start report in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
