/*
 * Keeps the state of a claim application form in static fields and turns user input into key/value
 * claim entries, with a parallel list of error hints. Form views call putClaimApply as values
 * change. A change to the flight number or date clears the departure and arrival codes that depend
 * on them. The payment method and payee account screens are opened through the router, and their
 * results are written back into the views and into the entries. validateClaimApplies checks the
 * photo grids and the required entries before the claim is sent. init must run before any entry
 * method, because it creates the lists, and reset drops them along with the cached views and the
 * activity.
 */
package com.minofen.policy.material.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;
import com.minofen.policy.claim.data.material.PayeeInfo;
import com.minofen.policy.claim.api.ClaimApplyPresenter;
import com.minofen.policy.claim.ui.StructuralApplyClaimActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请理赔时关于支付方式的帮助类
 */
public class ClaimMaterialHelper {
    /**
     * validatePhotoGrids walks these photo grids and stores each visible grid's joined paths as an
     * entry keyed by the grid's tag.
     */
    public static ArrayList<PhotoGridLayout> photoLayouts;

    /**
     * setPayeeInfo checks this box when the chosen payee's name differs from checkValue and
     * unchecks it otherwise or when no payee is set, so it must be assigned before setPayeeInfo
     * runs.
     */
    public static CheckBox accountCheckBox;

    /**
     * In this class it is only cleared, by reset.
     */
    public static String selectAccountFlag;
    //编辑收款帐户
    public static String modifyAccount;
    /**
     * In this class it is only cleared, by reset.
     */
    public static MaterialItemLayout accountItemLayout;

    /**
     * Set by init and used as the context for router navigation and progress display, and passed
     * to the presenter; reset sets it to null.
     */
    private static ActivityBase activity;

    /**
     * the index of claimApplies must equal to claimErrorMessages
     */
    private static ArrayList<String> claimErrorMessages;
    /**
     * Holds at most one entry per fieldKey, because putClaimApply replaces a matching key in
     * place. At the same index, claimErrorMessages holds an empty string for an optional field, or
     * the message to show when a required field is empty.
     */
    private static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies;

    private static View rootView;
    private static MaterialList paymentMaterial;
    private static PayeeInfo payeeInfo;
    /**
     * The last payment method picked. It is passed back as the default when the method screen
     * opens, and its optionKey decides how validateClaimApplies checks the payee account number.
     */
    private static OptionList paymentOption;
    /**
     * Registered by flight field key. Their input texts are cleared when the flight number or date
     * changes, and their wheels show the loaded options.
     */
    private static MaterialItemLayout departureLayout, arrivalLayout;
    private static MaterialList departureMaterial, arrivalMaterial;
    private static String lossCause, claimType;
    /**
     * A single shared instance, returned to every caller of getItemLayoutParams.
     */
    private static LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    //是否授权真实信息支付,默认不授权
    public static boolean payAuthorized = false;
    /**
     * Lets selectPayAccount seed payeeInfo from the material only on its first call; reset does
     * not restore it.
     */
    private static boolean firstPayeeLoad = true;
    /**
     * The payee name taken from the material, which setPayeeInfo compares with the chosen payee's
     * name to set the checkbox.
     */
    private static String checkValue;
    /**
     * In this class it is only set back to false, by reset.
     */
    public static boolean pending = false;


    /**
     * Linear search on fieldKey. It returns -1 when no entry has the key, and putClaimApply treats
     * that as a new entry.
     */
    private static int indexOfApply(CommonSubmitApplyClaimInfo.ClaimApply apply) {
        for (int i = 0; i < claimApplies.size(); i++) {
            if (apply.fieldKey.equals(claimApplies.get(i).fieldKey)) {
                return i;
            }
        }
        return -1;
    }

        public static String getClaimType() {
            return claimType;
        }


    /**
     * get selected values from fields which associated with this flight
     */
    public static HashMap collectFieldValues(String[] paramFields) {
        // Builds request parameters by copying each named field that has a non-null stored value
        // under its own key. Fields with no value are left out, so a null or empty array yields an
        // empty map.
        HashMap result = new HashMap();
        if (paramFields == null || paramFields.length == 0) {
            return result;
        }
        for (String field : paramFields) {
            String value = ClaimMaterialHelper.getFieldValue(field);
            if (value != null) {
                result.put(field, value);
            }
        }
        return result;
    }

    public static void setRootView(View rootView) {
        ClaimMaterialHelper.rootView = rootView;
    }

    /**
     * Opens the payment method screen with the current option as the default, and sends a returned
     * option through setPaymentOption. The view and material are stored once navigation starts;
     * setPaymentOption reads both.
     */
    public static void selectPaymentMethod(final View rootView, MaterialList material) {
        if (material == null) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_payment_default", paymentOption);
            new Router().navigate(activity, "zaapp://zai.select.payment.method", bundle, -1, new ActionCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    setPaymentOption((OptionList) result);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
            ClaimMaterialHelper.rootView = rootView;
            paymentMaterial = material;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Must run before any entry method. It binds the activity and creates fresh lists, discarding
     * any earlier entries.
     */
    public static void init(ActivityBase mActivity) {
        activity = mActivity;
        claimApplies = new ArrayList<>();
        claimErrorMessages = new ArrayList<>();
        photoLayouts = new ArrayList<>();
    }

    /**
     * Checks, in order, that a flight number exists, that it has only letters and digits, and that
     * a date exists. It shows a toast and stops at the first failure; a missing service
     * description stops it silently.
     */
    public static void queryFlightInfo(MaterialList flightItem) {
        if (TextUtils.isEmpty(getFlightNo())) {
            ToastUtils.showToastWithFallback("请输入航班号");
            return;
        }
        if(!StringUtils.isAlphanumeric(getFlightNo())){
            ToastUtils.showToastWithFallback("航班号仅限字母和数字");
            return ;
        }
        if (TextUtils.isEmpty(getFlightDate())) {
            ToastUtils.showToastWithFallback("请输入航班日期");
            return;
        }
        if (flightItem == null || flightItem.serviceInfo == null || flightItem.serviceInfo.serviceCode == null) {
            return;
        }
        // The flight number and date are put after the collected fields, so they override any
        // param field with the same name.
        HashMap param = collectFieldValues(flightItem.serviceInfo.paramFields);
        param.put("flightNo", getFlightNo());
        param.put("flightDate", getFlightDate());
        activity.showProgress();
        // The task code is picked from the service code; any other service code keeps 0.
        int taskCode = 0;
        if ("flightArrCode".equals(flightItem.serviceInfo.serviceCode)) {
            taskCode = 17;
        } else if ("flightDepCode".equals(flightItem.serviceInfo.serviceCode)) {
            taskCode = 34;
        }
        // The presenter receives the activity cast to the structural claim screen, so init must
        // have been given that screen type.
        new ClaimApplyPresenter().loadMaterialOptions(taskCode, flightItem.serviceInfo.serviceCode, param, (StructuralApplyClaimActivity) activity);
    }

    /**
     * A null option is ignored. With no root view the option is remembered, but nothing is shown
     * and no entry is stored. The entry goes under the payment material's key with a non-empty
     * hint, so validation fails until a method is chosen.
     */
    public static void setPaymentOption(OptionList option) {
        if (option != null) {
            paymentOption = option;
            if (rootView != null) {
                (rootView.findViewById(R.id.bank_icon)).setVisibility(View.VISIBLE);
                ImageLoader.display((BaseDraweeView) rootView.findViewById(R.id.bank_icon), Uri.parse(option.extraInfo));
                ((TextView) rootView.findViewById(R.id.input_text)).setText(option.optionShow);
                putClaimApply(paymentMaterial.fieldKey, option.optionKey, "支付方式不能为空");
            }
        }
    }

    /**
     * With a payee, this shows its icon, name and masked account and stores the four payee fields
     * as optional entries. With null, it stores those fields empty with the material's required
     * hint, shows the add-account prompt, and lets a tap open the add-account screen.
     */
    public static void setPayeeInfo(PayeeInfo pi, final MaterialList material) {
        if (pi != null) {
            payeeInfo = pi;
            if (!TextUtils.isEmpty(checkValue) && !checkValue.equals(pi.payeeName)) {
                //不是保单显示的收款人  可以编辑
                accountCheckBox.setChecked(true);
            } else {
                accountCheckBox.setChecked(false);
            }
            if (rootView != null) {

                (rootView.findViewById(R.id.ll_select_account_layout)).setVisibility(View.VISIBLE);
                (rootView.findViewById(R.id.tv_add_account)).setVisibility(View.GONE);
                SimpleDraweeView ci_account_icon = (SimpleDraweeView) rootView.findViewById(R.id.ci_account_icon);
                TextView tv_account_user_name = (TextView) rootView.findViewById(R.id.tv_account_user_name);
                TextView tv_account_info = (TextView) rootView.findViewById(R.id.tv_account_info);

                ImageLoader.display(ci_account_icon, (Object) pi.icon);
                tv_account_user_name.setText(pi.payeeName);
                String accountNo = payeeInfo.payeeAccountNo;
                if (accountNo != null) {
                    // A phone number keeps its first three and last four characters: for
                    // 13812345678 the text is the bank name followed by "138****5678".
                    if (PhoneUtils.isValidPhone(accountNo)) {
                        accountNo = payeeInfo.payeeBankName + " " + accountNo.substring(0, 3) + "****";
                        accountNo += pi.payeeAccountNo.substring(pi.payeeAccountNo.length() - 4);
                    } else if (StringUtils.isEmail(accountNo)) {
                        // An email keeps the first and last characters of the part before "@" and
                        // the whole part from "@" on, so a local part "abcde" becomes "a***e".
                        int lIndex = accountNo.indexOf("@");
                        String preNameStr = accountNo.substring(0, lIndex);
                        String lastTitleStr = accountNo.substring(lIndex);

                        String resurl = preNameStr;
                        preNameStr = resurl.substring(0, 1) + "***";
                        resurl = resurl.substring(resurl.length() - 1);
                        preNameStr += resurl + lastTitleStr;

                        accountNo = payeeInfo.payeeBankName + " " + preNameStr;
                    } else {//带后四位银行账号
                        // Any other account is treated as a card number and shows only its last
                        // four characters, after three masked groups.
                        accountNo = payeeInfo.payeeBankName + " **** **** **** " + pi.payeeAccountNo.substring(pi.payeeAccountNo.length() - 4);
                    }

                    tv_account_info.setText(accountNo);
                }

                //放入帐户信息
                putClaimApply("payType", pi.payType, "");
                putClaimApply("payeeName", pi.payeeName, "");
                putClaimApply("payeeAccountNo", pi.payeeAccountNo, "");
                putClaimApply("payeeBankName", pi.payeeBankName, "");
            }
        } else {

            // Each key gets the material's required hint, so validation stops with that hint until
            // a payee is chosen.
            putClaimApply("payType", null, MaterialItemLayout.getRequiredHint(material));
            putClaimApply("payeeName", null, MaterialItemLayout.getRequiredHint(material));
            putClaimApply("payeeAccountNo", null, MaterialItemLayout.getRequiredHint(material));
            putClaimApply("payeeBankName", null, MaterialItemLayout.getRequiredHint(material));
            accountCheckBox.setChecked(false);

            if (rootView != null) {
                (rootView.findViewById(R.id.ll_select_account_layout)).setVisibility(View.GONE);
                (rootView.findViewById(R.id.tv_add_account)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_add_account)).setText("新增账户");
                ((SimpleDraweeView) rootView.findViewById(R.id.ci_account_icon)).setImageResource(R.drawable.head_default);

                final Bundle data = new Bundle();
                if (material != null) {
                    data.putString("KEY_PAYEE_NAME", material.checkValue);
                }

                // A click anywhere on the root view opens the add-account screen, passing the
                // material's payee name when a material exists.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View mview) {
                        Router router = new Router();
                        router.navigate(activity, "zaapp://zai.add.account", data, new ActionCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                if (result != null) {
                                    // After a payee is added, the same view is redrawn and its
                                    // click is switched to selectPayAccount, so later taps pick
                                    // among accounts instead of adding one.
                                    setPayeeInfo((PayeeInfo) result, material);
                                    if (mview != null) {
                                        mview.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                selectPayAccount(view, material);
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Keeps the layout and material for the departure or arrival field by its key, and ignores
     * other keys. setFlightOptions and clearFlightCodesIfChanged later use them.
     */
    public static void registerFlightLayout(MaterialItemLayout layout, MaterialList flightItem) {
        if ("flightDepCode".equals(flightItem.fieldKey)) {
            departureLayout = layout;
            departureMaterial = flightItem;
        } else if ("flightArrCode".equals(flightItem.fieldKey)) {
            arrivalLayout = layout;
            arrivalMaterial = flightItem;
        }
    }

    public static void setClaimType(String buzType) {
        ClaimMaterialHelper.claimType = buzType;
    }

    /**
     * Runs before an existing entry is replaced. If the flight number or date had a value and the
     * new one differs, the departure and arrival codes are emptied in the entries and on screen,
     * because queryFlightInfo loaded them from the old values. Setting the first value leaves them
     * alone, since the old value is null.
     */
    private static void clearFlightCodesIfChanged(String fieldKey, CommonSubmitApplyClaimInfo.ClaimApply oldValue, CommonSubmitApplyClaimInfo.ClaimApply newValue) {
        if (fieldKey == null) {
            return;
        }
        if (fieldKey.equals("flightNo") || fieldKey.equals("flightDate")) {
            if (oldValue.fieldValue != null && !oldValue.fieldValue.equals(newValue.fieldValue)) {
                clearFieldValue("flightDepCode");
                clearFieldValue("flightArrCode");
                if (arrivalLayout != null) {
                    ((TextView) arrivalLayout.findViewById(R.id.input_text)).setText("");
                }
                if (departureLayout != null) {
                    ((TextView) departureLayout.findViewById(R.id.input_text)).setText("");
                }
            }
        }
    }

    /**
     * Adds or replaces the entry for a key while keeping both lists at the same index. A new key
     * goes to the end of both lists; an existing key is replaced where it is, so putting flightNo
     * twice keeps its first index. A null tip becomes empty, which means optional, and a lossCause
     * key also updates the lossCause field.
     */
    public static void putClaimApply(String key, String value, String errorTip) {
        if ("lossCause".equals(key)) {
            setLossCause(value);
        }
        if (errorTip == null) {
            errorTip = "";
        }
        CommonSubmitApplyClaimInfo.ClaimApply tmpApply = new CommonSubmitApplyClaimInfo.ClaimApply();
        tmpApply.fieldKey = key;
        tmpApply.fieldValue = value;
        int index = indexOfApply(tmpApply);
        if (index == -1) {
            claimApplies.add(tmpApply);
            claimErrorMessages.add(errorTip);
        } else {
            clearFlightCodesIfChanged(key, claimApplies.get(index), tmpApply);
            // Each list is removed from and re-added at the same index, so the indices keep
            // matching.
            claimApplies.remove(index);
            claimApplies.add(index, tmpApply);
            claimErrorMessages.remove(index);
            claimErrorMessages.add(index, errorTip);
        }
    }

    /**
     * Stores options loaded for a flight field on the matching material and opens a choice wheel
     * over their display texts. A null key, a null or empty list, or a key other than the two
     * flight codes does nothing.
     */
    public static void setFlightOptions(String option, ArrayList<OptionList> options) {
        if (option != null && options != null && options.size() != 0) {
            String[] displayChoices = new String[options.size()];
            for (int i = 0; i < displayChoices.length; i++) {
                displayChoices[i] = options.get(i).optionShow;
            }

            MaterialItemLayout targetLayout;
            TextView textView;
            MaterialList item;
            if ("flightArrCode".equals(option)) {
                arrivalMaterial.optionList = options;
                targetLayout = arrivalLayout;
                textView = (TextView) arrivalLayout.findViewById(R.id.input_text);
                item = arrivalMaterial;
            } else if ("flightDepCode".equals(option)) {
                departureMaterial.optionList = options;
                targetLayout = departureLayout;
                textView = (TextView) departureLayout.findViewById(R.id.input_text);
                item = departureMaterial;
            } else {
                return;
            }
            targetLayout.showOptionWheel(textView, displayChoices, item);
        }
    }

    public static ActivityBase getActivity() {
        return activity;
    }

    /**
     * Opens account selection, passing the material's payee name, the current payee and
     * modifyAccount; a chosen payee goes through setPayeeInfo. Only the first call takes the payee
     * from the material; later calls pass whatever setPayeeInfo last stored. rootView becomes the
     * given view, so the result is drawn there.
     */
    public static void selectPayAccount(View view, final MaterialList material) {

        checkValue = material.checkValue;

        if (firstPayeeLoad) {
            //第一次  处理的是保单默认显示的收款账户
            payeeInfo = material.payeeInfo;
            firstPayeeLoad = false;
        }
        rootView = view;
        final Bundle data = new Bundle();
        data.putString("KEY_PAYEE_NAME_SP", material.checkValue);
        data.putParcelable("KEY_SELECT_ACCOUNT", payeeInfo);
        data.putString("KEY_MODIFY_ACCOUNT", modifyAccount);
        Router router = new Router();
        router.navigate(activity, "zaapp://zai.select.pay.account", data, -1, new ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                setPayeeInfo((PayeeInfo) result, material);
            }
        });
    }


    public static void setLossCause(String lossCause) {
        ClaimMaterialHelper.lossCause = lossCause;
    }

    /**
     * Returns the value of the first entry with the key, or null when the key is empty or absent.
     * A value emptied by clearFieldValue also reads as null.
     */
    public static String getFieldValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            CommonSubmitApplyClaimInfo.ClaimApply apply = claimApplies.get(i);
            if (key.equals(apply.fieldKey)) {
                return apply.fieldValue;
            }
        }
        return null;
    }

    /**
     * Drops the lists and every cached view, material and the activity. payAuthorized,
     * firstPayeeLoad, checkValue, payeeInfo and accountCheckBox are not touched, and init must run
     * again before entries are used.
     */
    public static void reset() {
        if (claimApplies != null) {
            claimApplies.clear();
            claimApplies = null;
        }
        if (claimErrorMessages != null) {
            claimErrorMessages.clear();
            claimErrorMessages = null;
        }
        if (photoLayouts != null) {
            photoLayouts.clear();
            photoLayouts = null;
        }

        paymentOption = null;
        rootView = null;
        paymentMaterial = null;
        accountItemLayout = null;
        departureLayout = null;
        arrivalLayout = null;
        departureMaterial = null;
        arrivalMaterial = null;
        lossCause = null;
        claimType = null;
        activity = null;
        pending = false;
        selectAccountFlag = null;
        modifyAccount = null;
    }

    /**
     * Empties the value in place but keeps the entry and its hint, so a required field stays
     * required and fails validation until it is set again.
     */
    private static void clearFieldValue(String key) {
        if (key == null) {
            return;
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            CommonSubmitApplyClaimInfo.ClaimApply apply = claimApplies.get(i);
            if (key.equals(apply.fieldKey)) {
                apply.fieldValue = null;
                break;
            }
        }
    }

    /**
     * Validates the photo grids first, which also stores their paths as entries, then walks the
     * entries in order and stops at the first failure with a toast. Only entries with a non-empty
     * hint are checked, and an empty value fails with that hint.
     */
    public static boolean validateClaimApplies() {
        if (!validatePhotoGrids()) {
            return false;
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            if (!TextUtils.isEmpty(claimErrorMessages.get(i))) {
                //必填字段
                if (TextUtils.isEmpty(claimApplies.get(i).fieldValue)) {
                    if (activity != null) {
                        ToastUtils.showToastWithFallback(claimErrorMessages.get(i));

                    }
                    return false;
                } else if ("payeeAccountNo".equals(claimApplies.get(i).fieldKey) && claimApplies.get(i).fieldValue != null) {
                    // A required payeeAccountNo must be a phone number or an email when the option
                    // key begins with "1". With no option, or with any other key, it must be
                    // digits only.
                    if (paymentOption != null && paymentOption.optionKey != null && paymentOption.optionKey.startsWith("1")) {
                        //手机号 或 电子邮箱
                        if (!(PhoneUtils.isValidPhone(claimApplies.get(i).fieldValue) || StringUtils.isEmail(claimApplies.get(i).fieldValue))) {
                            if (activity != null) {

                                ToastUtils.showToastWithFallback("请输入正确的支付宝账号！");
                            }
                            return false;
                        }
                    } else {
                        if (!StringUtils.isDigitsOnly(claimApplies.get(i).fieldValue)) {
                            if (activity != null) {
                                ToastUtils.showToastWithFallback("银行卡账号只能包含数字！");
                            }
                            return false;
                        }
                    }
                }

            }
        }
        return true;
    }

    public static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> getClaimApplies() {
        return claimApplies;
    }

    public static LinearLayout.LayoutParams getItemLayoutParams() {
        return itemLayoutParams;
    }

    /**
     * Checks only visible grids, and skips the payAuthorize grid while payment is not authorized.
     */
    public static boolean validatePhotoGrids() {
        for (int i = 0; i < photoLayouts.size(); i++) {
            PhotoGridLayout grid = photoLayouts.get(i);
            if (grid.isShown()) {
                if ("payAuthorize".equals(grid.getTag()) && payAuthorized != true) {
                    //支付授权未授权 不需要采集信息
                    continue;
                }
                ArrayList<String> paths = grid.getSelectedPaths();
                // Paths are joined with commas, so ["a.jpg","b.jpg"] gives "a.jpg,b.jpg" and no
                // paths give "".
                String uploadedPaths = "";
                for (int j = 0; j < paths.size(); j++) {
                    uploadedPaths += paths.get(j);
                    if (j != paths.size() - 1) {
                        uploadedPaths += ",";
                    }
                }
                // A minimum of -1 makes the grid optional; any other minimum only requires at
                // least one photo here. Grids that pass are stored under their tag as optional
                // entries, even when empty.
                if (grid.getMinPhotoCount() != -1 && paths.size() == 0) {
                    if (activity != null) {

                        ToastUtils.showToastWithFallback("请上传" + grid.getAttachedTitle());
                    }
                    return false;
                } else {
                    putClaimApply((String) grid.getTag(), uploadedPaths, "");
                }
            }
        }
        return true;
    }

    public static String getLossCause() {
        return lossCause;
    }

    /**
     * Read from the stored entries, so this is null until flightNo is put.
     */
    public static String getFlightNo() {
        return getFieldValue("flightNo");
    }

    public static String getFlightDate() {
        return getFieldValue("flightDate");
    }

}
