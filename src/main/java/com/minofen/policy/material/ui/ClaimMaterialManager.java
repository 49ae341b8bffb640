/*
 * Keeps the state of a claim material form in static fields that the form's item layouts share:
 * each entered field becomes a key/value entry, stored alongside a message that is shown when the
 * value is required but empty. init must run before any entry is stored, and reset clears
 * everything and sets the lists back to null. Item layouts call putApply as values change;
 * validateAll first turns visible photo grids into entries, then checks required values and the
 * payee account format. Flight departure and arrival pickers are registered, filled from a service
 * query and cleared when the flight number or date changes; payment method and payee come back
 * from routed screens and are written into views and entries.
 */
package com.minofen.policy.material.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.BankCardInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;
import com.minofen.policy.claim.data.material.PayeeInfo;
import com.minofen.policy.claim.ui.StructuralApplyClaimActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ClaimMaterialManager {
    public static String accountModifyTag;
    public static String modifyAccount;
    /**
     * Assigned from outside this class, like the other public fields; reset sets it back to null.
     */
    public static MaterialItemLayout accountItem;
    /**
     * Must be set before showPayee runs, because both of its branches call setChecked on it.
     */
    public static CheckBox accountCheckBox;
    /**
     * Filled by callers after init; collectPhotoFields walks it in order.
     */
    public static ArrayList<PhotoGridLayout> photoGridLayouts;
    /**
     * Holds the activity passed to init. It is used for routing and progress, and
     * queryFlightService casts it to StructuralApplyClaimActivity.
     */
    private static BaseActivity presenter;
    private static String lossCause;
    private static String submitType;
    private static MaterialItemLayout departureItem;
    private static MaterialList departureMaterial;
    private static MaterialItemLayout arrivalItem;
    private static MaterialList arrivalMaterial;
    private static View rootView;
    private static MaterialList payMaterial;
    /**
     * claimApplies and claimMessages are parallel lists: index i of one always belongs to index i
     * of the other, because putApply is the only code that adds to or replaces entries in them.
     */
    private static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies;
    private static ArrayList<String> claimMessages;
    /**
     * Check value of the last account picker material. showPayee compares it with the chosen
     * payee's name.
     */
    private static String payeeCheckValue;
    private static PayeeInfo selectedPayee;
    private static OptionList selectedPayOption;
    /**
     * Lets openPayAccountPicker seed the selected payee from the material only once after each
     * reset.
     */
    private static boolean firstPayeeLoad = true;
    /**
     * One shared LayoutParams instance handed to every caller of getFullWidthParams.
     */
    private static LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * When false, the photo grid tagged "payAuthorize" is skipped during collection even if it is
     * visible.
     */
    public static boolean payAuthorizeShown = false;
    public static boolean initialized = false;

    /**
     * Matches on fieldKey alone and returns the first hit, or -1 when the key is not yet stored.
     */
    private static int indexOfApply(CommonSubmitApplyClaimInfo.ClaimApply tempClaimApply) {
        for (int i = 0; i < claimApplies.size(); i++) {
            if (tempClaimApply.fieldKey.equals(claimApplies.get(i).fieldKey)) {
                return i;
            }
        }
        return -1;
    }

    public static void setRootView(View v) {
        rootView = v;
    }

    /**
     * Creates fresh lists, dropping any entries kept from before. It must precede putApply,
     * getFieldValue and validateAll, which would otherwise find null lists after reset.
     */
    public static void init(BaseActivity baseActivity) {
        presenter = baseActivity;
        claimApplies = new ArrayList<CommonSubmitApplyClaimInfo.ClaimApply>();
        claimMessages = new ArrayList<String>();

        photoGridLayouts = new ArrayList<PhotoGridLayout>();
    }

    public static BaseActivity getPresenter() {
        return presenter;
    }

    public static String getSubmitType() {
        return submitType;
    }

    public static void setSubmitType(String mode) {
        submitType = mode;
    }

    /**
     * Inserts a new key or replaces an existing one in place, so an entry keeps its original
     * position. For example, with [flightNo=A1, flightDate=D], putApply("flightNo", "B2", m) finds
     * index 0, clears the stored flight codes because A1 differs from B2, then puts flightNo=B2
     * and message m back at index 0.
     */
    public static void putApply(String field, String value, String message) {
        // lossCause is also mirrored into its own field so getLossCause can read it without a list
        // search.
        if ("lossCause".equals(field)) {
            setLossCause(value);
        }

        // A null message is stored as empty, which validateAll treats as "not required".
        if (message == null) {
            message = "";
        }

        CommonSubmitApplyClaimInfo.ClaimApply tempClaimApply = new CommonSubmitApplyClaimInfo.ClaimApply();
        tempClaimApply.fieldKey = field;
        tempClaimApply.fieldValue = value;

        int index = indexOfApply(tempClaimApply);
        if (index == -1) {
            claimApplies.add(tempClaimApply);
            claimMessages.add(message);
        } else {
            // Runs before the old entry is removed, because the comparison needs the previous
            // value.
            clearFlightCodesIfChanged(field, claimApplies.get(index), tempClaimApply);
            claimApplies.remove(index);
            claimApplies.add(index, tempClaimApply);

            claimMessages.remove(index);
            claimMessages.add(index, message);
        }

    }

    // A changed flight number or date invalidates the chosen departure/arrival codes
    private static void clearFlightCodesIfChanged(String field, CommonSubmitApplyClaimInfo.ClaimApply originApply,
            CommonSubmitApplyClaimInfo.ClaimApply tempClaimApply) {
        // Nothing is cleared when the earlier value was null, so the first entry of a flight
        // number or date never wipes codes already chosen.
        if (field != null
                && (field.equals("flightNo")
                || field.equals("flightDate"))
                && originApply.fieldValue != null
                && !originApply.fieldValue.equals(tempClaimApply.fieldValue)) {
            // Only the values are nulled; the code entries and their messages stay, so validateAll
            // still asks for them if they are required.
            clearFieldValue("flightDepCode");
            clearFieldValue("flightArrCode");

            // The layouts may not have been registered yet, so each displayed text is cleared only
            // when present.
            if (arrivalItem != null) {
                TextView wheelDisplay = (TextView) arrivalItem.findViewById(R.id.input_text);
                wheelDisplay.setText("");
            }

            if (departureItem != null) {
                TextView wheelDisplay = (TextView) departureItem.findViewById(R.id.input_text);
                wheelDisplay.setText("");
            }
        }
    }

    /**
     * Keeps the layout and material for the departure or arrival code so that setFlightOptions and
     * clearFlightCodesIfChanged can reach them later; any other key is ignored.
     */
    public static void registerFlightItem(MaterialItemLayout rootView, MaterialList material) {
        if ("flightDepCode".equals(material.fieldKey)) {
            departureItem = rootView;
            departureMaterial = material;
        } else if ("flightArrCode".equals(material.fieldKey)) {
            arrivalItem = rootView;
            arrivalMaterial = material;
        }
    }

    /**
     * Null keys and null or empty option lists are ignored. Otherwise the matching layout must
     * already be registered, since its material and view are used directly.
     */
    public static void setFlightOptions(String fieldKey, ArrayList<OptionList> optionList) {
        if (fieldKey != null && optionList != null && optionList.size() != 0) {
            // The wheel shows optionShow texts in the same order as optionList, so a picked
            // position maps back to the same option.
            String[] data = new String[optionList.size()];
            for (int index = 0; index < data.length; index++) {
                data[index] = optionList.get(index).optionShow;
            }

            if ("flightArrCode".equals(fieldKey)) {
                arrivalMaterial.optionList = optionList;
                TextView wheelDisplay = (TextView) arrivalItem.findViewById(R.id.input_text);
                arrivalItem.showOptionWheel(wheelDisplay, data, arrivalMaterial);
            } else if ("flightDepCode".equals(fieldKey)) {
                departureMaterial.optionList = optionList;
                TextView wheelDisplay = (TextView) departureItem.findViewById(R.id.input_text);
                departureItem.showOptionWheel(wheelDisplay, data, departureMaterial);
            }
        }
    }

    private static void clearFieldValue(String field) {
        if (field != null) {
            // Stops at the first match; putApply keeps keys unique, so there is never a second
            // one.
            for (int index = 0; index < claimApplies.size(); index++) {
                CommonSubmitApplyClaimInfo.ClaimApply claimApply = claimApplies.get(index);
                if (field.equals(claimApply.fieldKey)) {
                    claimApply.fieldValue = null;
                    break;
                }
            }
        }
    }

    /**
     * Keys whose value is missing or null are left out of the map entirely rather than mapped to
     * null.
     */
    public static HashMap getFieldValues(String[] fieldKeys) {
        HashMap hashMap = new HashMap();

        if (fieldKeys != null && fieldKeys.length != 0) {
            for (String key : fieldKeys) {
                String value = getFieldValue(key);
                if (value != null) {
                    hashMap.put(key, value);
                }
            }
        }

        return hashMap;
    }

    public static String getFlightNo() {
        return getFieldValue("flightNo");
    }

    public static String getFlightDate() {
        return getFieldValue("flightDate");
    }

    /**
     * Empty or null keys give null without a search; unknown keys also give null.
     */
    public static String getFieldValue(String field) {
        if (TextUtils.isEmpty(field)) {
            return null;
        }

        for (int index = 0; index < claimApplies.size(); index++) {
            CommonSubmitApplyClaimInfo.ClaimApply claimApply = claimApplies.get(index);
            if (field.equals(claimApply.fieldKey)) {
                return claimApply.fieldValue;
            }
        }

        return null;
    }

    /**
     * Photo grids are collected first, because their entries have to exist before the loop can
     * check them. The method stops at the first failure, and a message is only shown when an
     * activity is set; the result is false either way.
     */
    public static boolean validateAll() {
        if (!collectPhotoFields()) {
            return false;
        }

        for (int index = 0; index < claimApplies.size(); index++) {
            // Only entries stored with a non-empty message are checked; entries with an empty
            // message may hold any value, including null.
            if (!TextUtils.isEmpty(claimMessages.get(index))) {
                if (TextUtils.isEmpty(claimApplies.get(index).fieldValue)) {
                    if (presenter != null) {
                        ToastUtil.showToastIfNotEmpty(claimMessages.get(index));
                    }
                    return false;
                } else if ("payeeAccountNo".equals(claimApplies.get(index).fieldKey)
                        && claimApplies.get(index).fieldValue != null) {
                    // The format rule depends on the selected payment option: keys starting with
                    // "1" need a mobile number or an e-mail address, and every other key, or no
                    // selection at all, needs digits only.
                    if (selectedPayOption != null && selectedPayOption.optionKey != null && selectedPayOption.optionKey.startsWith("1")) {
                        if (!PhoneUtil.isMobilePhoneByCount(claimApplies.get(index).fieldValue)
                                && !StringUtil.isEmail(claimApplies.get(index).fieldValue)) {
                            if (presenter != null) {
                                ToastUtil.showToastIfNotEmpty("请输入正确的支付宝账号！");
                            }
                            return false;
                        }
                    } else {
                        if (!StringUtil.isDigitsOnly(claimApplies.get(index).fieldValue)) {
                            if (presenter != null) {
                                ToastUtil.showToastIfNotEmpty("银行卡账号只能包含数字！");
                            }
                            return false;
                        }

                    }
                }
            }
        }

        return true;
    }

    public static LinearLayout.LayoutParams getFullWidthParams() {
        return fullWidthParams;
    }

    // Stores each visible photo grid's images as a comma-separated field value
    public static boolean collectPhotoFields() {
        // Hidden grids are skipped, so they neither add an entry nor block submission.
        for (int index = 0; index < photoGridLayouts.size(); index++) {
            PhotoGridLayout gridLayout = photoGridLayouts.get(index);

            if (gridLayout.isShown()) {
                if ("payAuthorize".equals(gridLayout.getTag())) {
                    if (!payAuthorizeShown) {
                        continue;
                    }
                }

                ArrayList<String> uploadedImages = gridLayout.getSelectedPaths();
                // Joins paths with commas and no trailing comma; for example, ["a", "b", "c"]
                // becomes "a,b,c", and an empty selection becomes "".
                String images = "";
                for (int p = 0; p < uploadedImages.size(); p++) {
                    images = images + uploadedImages.get(p);
                    if (p != uploadedImages.size() - 1) {
                        images = images + ",";
                    }
                }

                // A minimum count of -1 means the grid is optional. For any other value, only an
                // empty selection is rejected here; the count itself is not compared.
                if (gridLayout.getMinPhotoCount() != -1
                        && uploadedImages.size() == 0) {
                    if (presenter != null) {
                        ToastUtil.showToastIfNotEmpty("请上传" + gridLayout.getAttachedTitle());
                    }
                    return false;
                }

                // The grid's tag is used as the field key. The message is empty, so validateAll
                // does not check this entry again.
                putApply((String) gridLayout.getTag(), images, "");
            }
        }

        return true;
    }

    public static void setLossCause(String cause) {
        lossCause = cause;
    }

    public static String getLossCause() {
        return lossCause;
    }

    /**
     * Checks run in order and stop at the first failure with a toast: number present, number
     * alphanumeric, date present. If the material has no service code, the method does nothing.
     */
    public static void queryFlightService(MaterialList material) {
        if (TextUtils.isEmpty(getFlightNo())) {
            ToastUtil.showToastIfNotEmpty("请输入航班号");
        } else if (!StringUtil.isAlphanumeric(getFlightNo())) {
            ToastUtil.showToastIfNotEmpty("航班号仅限字母和数字");
        } else if (TextUtils.isEmpty(getFlightDate())) {
            ToastUtil.showToastIfNotEmpty("请输入航班日期");
        } else if (material != null
                && material.serviceInfo != null
                && material.serviceInfo.serviceCode != null) {
            // The flight number and date are put after the service's own parameter fields, so they
            // replace any values read for those keys.
            HashMap hashMap = getFieldValues(material.serviceInfo.paramFields);
            hashMap.put("flightNo", getFlightNo());
            hashMap.put("flightDate", getFlightDate());
            presenter.showProgress();
            // The callback id follows the service code: 17 for arrival, 34 for departure, and 0
            // for any other code.
            int callBackID = 0;

            if ("flightArrCode".equals(material.serviceInfo.serviceCode)) {
                callBackID = 17;
            } else if ("flightDepCode".equals(material.serviceInfo.serviceCode)) {
                callBackID = 34;
            }

            new ClaimApplyPresenter().queryMaterialOptions(callBackID, material.serviceInfo.serviceCode, hashMap, (StructuralApplyClaimActivity) presenter);
        }

    }

    /**
     * The picker's result reaches showPayOption, which relies on the rootView and payMaterial
     * stored below. Any throwable raised while routing is printed and then ignored, and in that
     * case those two fields are not updated.
     */
    public static void openPayMethodPicker(View rootView, MaterialList material) {
        if (material != null) {
            try {
                Bundle args = new Bundle();
                // the picker reads its default as the BankCardInfo it hands back
                args.putParcelable("key_payment_default", selectedPayOption == null ? null
                        : new BankCardInfo(selectedPayOption.optionKey, selectedPayOption.optionShow, selectedPayOption.extraInfo));
                new Router().navigate(presenter, "zaapp://zai.select.payment.method",
                        args,
                        -1,
                        new JumpCallback() {

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                showPayOption((OptionList) result);
                            }

                        });

                ClaimMaterialManager.rootView = rootView;
                ClaimMaterialManager.payMaterial = material;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null result changes nothing. When no root view has been stored, the option is remembered
     * but neither shown nor stored as an entry.
     */
    public static void showPayOption(OptionList optionList) {
        if (optionList != null) {
            selectedPayOption = optionList;
            if (rootView != null) {
                rootView.findViewById(R.id.bank_icon).setVisibility(View.VISIBLE);
                // extraInfo is parsed as the icon's URI.
                FrescoUtils.setImage((BaseDraweeView) rootView.findViewById(R.id.bank_icon), Uri.parse(optionList.extraInfo));
                ((TextView) rootView.findViewById(R.id.input_text)).setText(optionList.optionShow);
                // Stored with a non-empty message, so validateAll requires a payment method.
                putApply(payMaterial.fieldKey, optionList.optionKey, "支付方式不能为空");
            }
        }
    }

    /**
     * Opens the account picker with the material's check value, the current payee and the account
     * given by modifyAccount; a chosen payee comes back through showPayee.
     */
    public static void openPayAccountPicker(View rootView, final MaterialList material) {
        payeeCheckValue = material.checkValue;
        // On later calls the payee chosen earlier is kept, even if the material carries a
        // different one.
        if (firstPayeeLoad) {
            selectedPayee = material.payeeInfo;
            firstPayeeLoad = false;
        }
        ClaimMaterialManager.rootView = rootView;

        Bundle args = new Bundle();
        args.putString("KEY_PAYEE_NAME_SP", material.checkValue);
        args.putParcelable("KEY_SELECT_ACCOUNT", selectedPayee);
        args.putString("KEY_MODIFY_ACCOUNT", modifyAccount);
        new Router().navigate(presenter, "zaapp://zai.select.pay.account",
                args,
                -1,
                new JumpCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        showPayee((PayeeInfo) result, material);
                    }

                });
    }

    /**
     * A non-null payee is shown and stored as four payee entries. A null payee stores those four
     * entries as null with the material's required hint and turns the row into an add-account
     * button.
     */
    public static void showPayee(PayeeInfo payeeInfo, final MaterialList material) {
        if (payeeInfo != null) {
            selectedPayee = payeeInfo;
            // The box is checked only when a check value exists and differs from the payee's name;
            // an empty check value always leaves it unchecked.
            if (!TextUtils.isEmpty(payeeCheckValue)
                    && !payeeCheckValue.equals(payeeInfo.payeeName)) {
                accountCheckBox.setChecked(true);
            } else {
                accountCheckBox.setChecked(false);
            }

            if (rootView != null) {
                rootView.findViewById(R.id.ll_select_account_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_add_account).setVisibility(View.GONE);

                final SimpleDraweeView ciHead = (SimpleDraweeView) rootView.findViewById(R.id.ci_account_icon);
                TextView tvAccountUserName = (TextView) rootView.findViewById(R.id.tv_account_user_name);
                TextView tvAccountInfo = (TextView) rootView.findViewById(R.id.tv_account_info);

                FrescoUtils.setImage(ciHead, payeeInfo.icon);
                tvAccountUserName.setText(payeeInfo.payeeName);
                String account = selectedPayee.payeeAccountNo;
                // Mask the account differently for phone numbers, e-mails and bank cards
                if (account != null) {
                    if (PhoneUtil.isMobilePhoneByCount(account)) {
                        tvAccountInfo.setText(selectedPayee.payeeBankName + " "
                                + account.substring(0, 3) + "****"
                                + account.substring(account.length() - 4, account.length()));
                    } else if (StringUtil.isEmail(account)) {
                        int atIndex = account.indexOf("@");

                        String beforeAt = account.substring(0, atIndex);
                        String afterAt = account.substring(atIndex, account.length());

                        String mask = beforeAt.substring(0, 1)
                                + "***"
                                + beforeAt.substring(beforeAt.length() - 1, beforeAt.length())
                                + afterAt;

                        tvAccountInfo.setText(selectedPayee.payeeBankName + " " + mask);
                    } else {
                        String mask = "**** **** **** "
                                + account.substring(account.length() - 4, account.length());
                        tvAccountInfo.setText(selectedPayee.payeeBankName + " " + mask);
                    }
                }

                // These entries are only written while a root view is stored. Their messages are
                // empty, so validateAll does not require them and skips the account format check
                // for them.
                putApply("payType", selectedPayee.payType, "");
                putApply("payeeName", selectedPayee.payeeName, "");
                putApply("payeeAccountNo", selectedPayee.payeeAccountNo, "");
                putApply("payeeBankName", selectedPayee.payeeBankName, "");

            }

        } else {
            // Non-empty hints make all four payee fields required, so validateAll fails until a
            // payee is chosen.
            putApply("payType", null, MaterialItemLayout.getRequiredHint(material));
            putApply("payeeName", null, MaterialItemLayout.getRequiredHint(material));
            putApply("payeeAccountNo", null, MaterialItemLayout.getRequiredHint(material));
            putApply("payeeBankName", null, MaterialItemLayout.getRequiredHint(material));
            accountCheckBox.setChecked(false);
            if (rootView != null) {
                rootView.findViewById(R.id.ll_select_account_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_add_account).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_add_account)).setText("新增账户");
                SimpleDraweeView ciHead = (SimpleDraweeView) rootView.findViewById(R.id.ci_account_icon);
                ciHead.setImageResource(R.drawable.head_default);

                final Bundle args = new Bundle();
                if (material != null) {
                    args.putString("KEY_PAYEE_NAME", material.checkValue);
                }

                // The listener is set on the stored root view. After an account has been added,
                // the tapped view's listener is replaced so that later taps open the account
                // picker instead.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View rootViewTemp) {
                        new Router().navigate(presenter, "zaapp://zai.add.account",
                                args,
                                new JumpCallback() {

                                    @Override
                                    public void onSuccess(Object result) {
                                        super.onSuccess(result);

                                        if (result != null) {
                                            showPayee((PayeeInfo) result, material);

                                            // Once an account exists, a tap opens the account picker instead
                                            if (rootViewTemp != null) {
                                                rootViewTemp.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        openPayAccountPicker(v, material);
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
     * Returns the live list, not a copy, so changes made by the caller affect the stored entries.
     */
    public static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> getClaimApplies() {
        return claimApplies;
    }

    /**
     * Sets the shared state back to its starting values, so init has to run again before entries
     * can be stored; payAuthorizeShown is not changed here.
     */
    public static void reset() {
        if (claimApplies != null) {
            claimApplies.clear();
            claimApplies = null;
        }
        if (claimMessages != null) {
            claimMessages.clear();
            claimMessages = null;
        }
        if (photoGridLayouts != null) {
            photoGridLayouts.clear();
            photoGridLayouts = null;
        }
        selectedPayOption = null;
        selectedPayee = null;
        firstPayeeLoad = true;
        rootView = null;
        payMaterial = null;
        accountItem = null;
        departureItem = null;
        arrivalItem = null;
        departureMaterial = null;
        arrivalMaterial = null;
        lossCause = null;
        submitType = null;
        presenter = null;
        initialized = false;

        accountModifyTag = null;
        modifyAccount = null;
    }
}
