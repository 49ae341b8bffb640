/*
 * Keeps the state of one claim application form in static fields and turns what the user enters
 * into an ordered list of key/value claim entries. Form views report values through putClaimField,
 * which stores each key once and pairs it with a required-field message. validate then gathers the
 * photo grids into the same list and checks each entry whose message is not empty. Payment method,
 * payee account and flight airport choices are made on other screens reached through AppRouter.
 * Their callbacks render the choice into the saved container view and record the matching fields.
 * init must run before anything that walks the entry lists; reset drops all of that state again.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.BankCardInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;
import com.minofen.policy.claim.data.material.PayeeInfo;
import com.minofen.policy.claim.presenter.ClaimApplyPresenter;
import com.minofen.policy.claim.ui.StructuralApplyClaimActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static, so one form's state is shared by the whole process and only one form can
 * be tracked at a time.
 */
public class ClaimApplyFormHelper {
    /**
     * Passed to each PatchProxy.proxy call below, along with a per-method number and the argument
     * types. When the returned result reports isSupported, the method skips its own body and uses
     * that result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init and used for navigation and the loading indicator; validation toasts are shown
     * only while it is non-null.
     */
    private static ActivityBase activity;
    /**
     * Entries in first-put order, one per field key; index i here matches index i of
     * fieldMessages.
     */
    private static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies;
    /**
     * Parallel to claimApplies: the toast shown when that entry's value is empty. An empty string
     * marks the entry as optional, so validate skips it entirely.
     */
    private static ArrayList<String> fieldMessages;
    public static ArrayList<PhotoGridLayout> photoLayouts;
    /**
     * Last chosen payment option. It seeds the picker's default, and validate uses it to decide
     * whether payeeAccountNo follows the phone-or-email rule (key starting with "1") or the
     * digits-only rule.
     */
    private static OptionList paymentOption;
    /**
     * View whose children display the current payment or payee choice. Both pickers and
     * setContainerView overwrite it, so whichever ran last owns it.
     */
    private static View containerView;
    /**
     * Names the field key under which showPaymentOption records the chosen option key.
     */
    private static MaterialList paymentMaterial;
    public static MaterialItemLayout itemLayout;
    /**
     * Departure and arrival airport layouts and materials are filled in only by
     * registerFlightLayout.
     */
    private static MaterialItemLayout departureLayout;
    private static MaterialItemLayout arrivalLayout;
    private static MaterialList departureMaterial;
    private static MaterialList arrivalMaterial;
    private static String lossCause;
    private static String selectedPayType;
    /**
     * One shared instance, returned as-is by getLayoutParams, so every caller receives the same
     * object.
     */
    private static LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * While false, collectPhotos skips the grid tagged "payAuthorize", so neither its photos nor
     * its minimum are checked.
     */
    public static boolean payAuthorizeEnabled = false;
    public static boolean pending = false;
    public static String selectedValue; // 声明选中的值

    /**
     * Creates fresh empty lists. This must run before putClaimField, validate, collectPhotos or
     * getFieldValue, which iterate the lists without null checks, and it must run again after
     * reset.
     */
    public static void init(ActivityBase activity) {

        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 12501,
                new Class[]{ActivityBase.class}, void.class).isSupported) {
            return;
        }


        ClaimApplyFormHelper.activity = activity;
        claimApplies = new ArrayList<CommonSubmitApplyClaimInfo.ClaimApply>();
        fieldMessages = new ArrayList<String>();
        photoLayouts = new ArrayList<PhotoGridLayout>();
    }

    /**
     * Stored on its own; nothing in this class copies it into the claim entries.
     */
    public static void setPayType(String type) {
        selectedPayType = type;
    }

    public static String getPayType() {
        return selectedPayType;
    }

    public static ActivityBase getActivity() {
        return activity;
    }

    /**
     * Clears and drops the three lists and nulls the views, materials and activity, so none of
     * them stay referenced. init is needed again before the lists are used.
     */
    public static void reset() {


        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12502, new Class[0],
                void.class).isSupported) {
            return;
        }

        if (claimApplies != null) {
            claimApplies.clear();
            claimApplies = null;
        }
        if (fieldMessages != null) {
            fieldMessages.clear();
            fieldMessages = null;
        }

        if (photoLayouts != null) {
            photoLayouts.clear();
            photoLayouts = null;
        }

        paymentOption = null;
        containerView = null;
        paymentMaterial = null;
        itemLayout = null;
        departureLayout = null;
        arrivalLayout = null;
        departureMaterial = null;
        arrivalMaterial = null;
        lossCause = null;
        selectedPayType = null;
        activity = null;
        pending = false;
        selectedValue = null;
        modifyAccountKey = null;
    }

    /**
     * Records or replaces the value for fieldKey. A key already present keeps its position, and
     * its old entry and message are swapped out at the same index. For example, putting flightNo
     * "A1" and later "A2" leaves one flightNo entry and clears the airport codes; the first put
     * only appends.
     */
    public static void putClaimField(String fieldKey, String fieldValue, String message) {
        if (PatchProxy.proxy(new Object[]{fieldKey, fieldValue, message}, null, changeQuickRedirect, true, 12503,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // lossCause is also mirrored into its own field, so getLossCause needs no list search.
        if ("lossCause".equals(fieldKey)) {
            setLossCause(fieldValue);
        }
        // A null message becomes "", which validate treats as optional.
        if (message == null) {
            message = "";
        }
        // Each call builds a new entry object, so references to the replaced entry no longer
        // reflect later values.
        CommonSubmitApplyClaimInfo.ClaimApply claimApply = new CommonSubmitApplyClaimInfo.ClaimApply();
        claimApply.fieldKey = fieldKey;
        claimApply.fieldValue = fieldValue;
        int index = indexOfField(claimApply);

        if (index == -1) {
            claimApplies.add(claimApply);
            fieldMessages.add(message);
        } else {
            // The comparison has to happen before removal, while the old value is still reachable.
            clearFlightFieldsIfChanged(fieldKey, claimApplies.get(index), claimApply);
            // Removing and re-adding at the same index keeps both lists aligned and the field
            // order stable.
            claimApplies.remove(index);
            claimApplies.add(index, claimApply);
            fieldMessages.remove(index);
            fieldMessages.add(index, message);
        }
    }

    // 字段改变后，其对应数据清空
    private static void clearFlightFieldsIfChanged(String fieldKey, CommonSubmitApplyClaimInfo.ClaimApply oldApply,
            CommonSubmitApplyClaimInfo.ClaimApply newApply) {

        if (PatchProxy.proxy(new Object[]{fieldKey, oldApply, newApply}, null, changeQuickRedirect, true, 12504,
                new Class[]{String.class, CommonSubmitApplyClaimInfo.ClaimApply.class,
                        CommonSubmitApplyClaimInfo.ClaimApply.class}, void.class).isSupported) {
            return;
        }
        // A null key makes this a no-op.
        if (fieldKey == null) {
            return;
        }
        // Runs only when an old value existed and differs. Changing flightNo from "A1" to "A2"
        // clears both airport codes; going from null to "A1", or setting the same value again,
        // clears nothing.
        if ((fieldKey.equals("flightNo") || fieldKey.equals("flightDate"))
                && (oldApply.fieldValue != null && !oldApply.fieldValue.equals(newApply.fieldValue))) {
            // 航班号或日期改变，起降机场字段清空
            clearFieldValue("flightDepCode");
            // The entries keep their place and messages and only their values become null, so a
            // required airport field fails validate until it is chosen again.
            clearFieldValue("flightArrCode");
            // The displayed text is cleared too, so the screen matches the nulled value; an
            // unregistered layout is skipped.
            if (arrivalLayout != null) {
                ((TextView) arrivalLayout.findViewById(R.id.input_text)).setText("");
            }
            if (departureLayout != null) {
                ((TextView) departureLayout.findViewById(R.id.input_text)).setText("");
            }
        }
    }

    /**
     * Nulls the value of the first entry with this key, in place. Because putClaimField keeps keys
     * unique, the first match is the only one. A key not in the list is ignored.
     */
    private static void clearFieldValue(String fieldKey) {


        if (PatchProxy.proxy(new Object[]{fieldKey}, null, changeQuickRedirect, true, 12505,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (fieldKey == null) {
            return;
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            CommonSubmitApplyClaimInfo.ClaimApply claimApply = claimApplies.get(i);
            if (fieldKey.equals(claimApply.fieldKey)) {
                claimApply.fieldValue = null;
                break;
            }
        }
    }

    /**
     * Gathers the photo grids first, because collectPhotos writes their joined paths into the list
     * and can fail on its own when a required photo is missing. It then walks the entries in list
     * order and stops at the first failure.
     */
    public static boolean validate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12506,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!collectPhotos()) {
            return false;
        }
        for (int i = 0; i < claimApplies.size(); ++i) {
            // Entries with an empty message are not checked at all, and that includes the account
            // format checks below.
            if (!TextUtils.isEmpty(fieldMessages.get(i))) {

                // A null or "" value fails, and the entry's own stored message is shown.
                if (TextUtils.isEmpty(claimApplies.get(i).fieldValue)) {

                    if (activity != null) {
                        ToastUtils.showToastWithFallback(fieldMessages.get(i));
                    }
                    return false;
                } else if ("payeeAccountNo".equals(claimApplies.get(i).fieldKey)
                        && claimApplies.get(i).fieldValue != null) {
                    //如果账户信息支付方式为支付宝，账号信息应该为手机号码或者邮箱
                    if (paymentOption != null && (paymentOption.optionKey != null
                            && paymentOption.optionKey.startsWith("1"))) {
                        // Reached for a non-empty payeeAccountNo when the chosen option key starts
                        // with "1". The value passes if it is either a valid phone number or an
                        // email; failing both shows a fixed toast.
                        if (!PhoneUtils.isValidPhone(claimApplies.get(i).fieldValue)
                                && !StringUtils.isEmail(claimApplies.get(i).fieldValue)) {

                            if (activity != null) {
                                ToastUtils.showToastWithFallback("请输入正确的支付宝账号！");
                            }
                            return false;
                        }
                    } else if (!StringUtils.isDigitsOnly(claimApplies.get(i).fieldValue)) {
                        // Every other case, including when no option has been chosen, requires the
                        // account to be digits only as judged by StringUtils.isDigitsOnly.
                        if (activity != null) {
                            ToastUtils.showToastWithFallback("银行卡账号只能包含数字！");
                        }
                        return false;
                    }
                }
            }
        }
        // Every entry with a message has a value, and any account entry checked above had the
        // right format.
        return true;
    }

    /**
     * Linear search comparing keys with equals; returns -1 when the key is absent, which
     * putClaimField uses to choose between appending and replacing.
     */
    private static int indexOfField(CommonSubmitApplyClaimInfo.ClaimApply claimApply) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{claimApply}, null, changeQuickRedirect, true, 12507,
                new Class[]{CommonSubmitApplyClaimInfo.ClaimApply.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (int i = 0; i < claimApplies.size(); ++i) {
            if (claimApply.fieldKey.equals(claimApplies.get(i).fieldKey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller are seen by validate
     * and getFieldValue.
     */
    public static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> getClaimApplies() {
        return claimApplies;
    }

    public static LinearLayout.LayoutParams getLayoutParams() {
        return matchWrapParams;
    }

    /**
     * Writes one comma-joined entry per counted grid, keyed by the grid's tag, with an empty
     * message so validate does not check it again. Paths a.jpg and b.jpg give "a.jpg,b.jpg", one
     * path gives just that path, and none gives "".
     */
    public static boolean collectPhotos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12508,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (int j = 0; j < photoLayouts.size(); ++j) {
            PhotoGridLayout grid = photoLayouts.get(j);
            // A hidden grid writes nothing and leaves any entry it wrote earlier unchanged.
            if (!grid.isShown()) {
                continue;
            }
            // The authorization grid counts only while payAuthorizeEnabled is true.
            if ("payAuthorize".equals(grid.getTag()) && !payAuthorizeEnabled) {
                continue;
            }
            ArrayList<String> selectedPaths = grid.getSelectedPaths();
            String fieldValue = "";
            for (int k = 0; k < selectedPaths.size(); ++k) {
                fieldValue += selectedPaths.get(k);
                // A comma goes between paths but not after the last one.
                if (k != selectedPaths.size() - 1) {
                    fieldValue += ",";
                }
            }
            // A minimum of -1 means the grid is optional. Any other value only requires at least
            // one photo; the real count is not compared with it. The loop stops at the first
            // failing grid, so later grids are not written.
            if (grid.getMinPhotoCount() != -1 && selectedPaths.size() == 0) {
                if (activity != null) {
                    ToastUtils.showToastWithFallback("请上传" + grid.getAttachedTitle());
                }
                return false;
            }
            // The grid's tag is cast to String to become the field key.
            putClaimField((String) grid.getTag(), fieldValue, "");
        }
        return true;
    }

    /**
     * Opens the payment-method route with the current choice as its default. On success, the
     * returned BankCardInfo is turned into an OptionList and shown. A null material does nothing.
     */
    public static void openPaymentMethodPicker(View containerView, MaterialList m) {
        if (PatchProxy.proxy(new Object[]{containerView, m}, null, changeQuickRedirect, true, 12509,
                new Class[]{View.class, MaterialList.class}, void.class).isSupported) {
            return;
        }
        if (m == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            // the picker reads its default as the BankCardInfo it hands back
            bundle.putParcelable("key_payment_default", paymentOption == null ? null
                    : new BankCardInfo(paymentOption.optionKey, paymentOption.optionShow, paymentOption.extraInfo));
            new AppRouter().navigate(activity, "zaapp://zai.select.payment.method", bundle, -1, new JumperListener() {
                @Override public void onSuccess(Object o) {


                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12520,
                            new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    super.onSuccess(o);
                    // the picker hands back the BankCardInfo of the row chosen
                    BankCardInfo card = (BankCardInfo) o;
                    // code becomes the option key, bankName becomes the displayed text, and imgUrl
                    // becomes the icon URI that showPaymentOption parses.
                    OptionList option = new OptionList();
                    option.optionKey = card.code;
                    option.optionShow = card.bankName;
                    option.extraInfo = card.imgUrl;
                    showPaymentOption(option);
                }

                // Cancelling changes nothing: the previous option and its field entry stay.
                @Override public void onCancel() {


                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12521,
                            new Class[0], void.class).isSupported) {
                        return;
                    }
                    super.onCancel();
                }
            });

            // Saved for showPaymentOption, which reads both of them; they are saved only if
            // building the bundle and navigating did not throw.
            ClaimApplyFormHelper.containerView = containerView;
            ClaimApplyFormHelper.paymentMaterial = m;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null option is ignored. Otherwise the option is kept for validate even without a
     * container, but the icon, the text and the field entry are written only while containerView
     * is set. paymentMaterial must then be non-null, as openPaymentMethodPicker leaves it.
     */
    public static void showPaymentOption(OptionList option) {
        if (PatchProxy.proxy(new Object[]{option}, null, changeQuickRedirect, true, 12510,
                new Class[]{OptionList.class}, void.class).isSupported) {
            return;
        }
        if (option != null) {
            paymentOption = option;
            if (containerView != null) {
                containerView.findViewById(R.id.bank_icon).setVisibility(View.VISIBLE);
                ImageLoader.display((BaseDraweeView) containerView.findViewById(R.id.bank_icon),
                        Uri.parse(option.extraInfo));
                ((TextView) containerView.findViewById(R.id.input_text)).setText(option.optionShow);

                // Recorded with a non-empty message, so validate requires this field. The key is
                // whatever field the saved material names.
                putClaimField(paymentMaterial.fieldKey, option.optionKey, "支付方式不能为空");
            }
        }
    }

    /**
     * Reads the current flightNo entry and gives null when none has been recorded.
     */
    public static String getFlightNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12511,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getFieldValue("flightNo");
    }

    public static String getFlightDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12512,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getFieldValue("flightDate");
    }

    /**
     * Requests airport options for a flight field using the entered flight number and date. The
     * user-facing checks run in order, and each failure shows a toast and stops: empty number,
     * non-alphanumeric number, empty date. A material with no service code returns silently.
     */
    public static void queryFlightCodes(MaterialList m) {
        if (PatchProxy.proxy(new Object[]{m}, null, changeQuickRedirect, true, 12513,
                new Class[]{MaterialList.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(getFlightNo())) {
            ToastUtils.showToastWithFallback("请输入航班号");
            return;
        }
        if (!StringUtils.isAlphanumeric(getFlightNo())) {
            ToastUtils.showToastWithFallback("航班号仅限字母和数字");
            return;
        }
        if (TextUtils.isEmpty(getFlightDate())) {
            ToastUtils.showToastWithFallback("请输入航班日期");
            return;
        }
        if (m == null || m.serviceInfo == null || m.serviceInfo.serviceCode == null) {
            return;
        }

        // Starts from the service's declared parameter fields, filled from the current entries.
        // flightNo and flightDate are put afterwards, so they hold the current values even if they
        // were already listed.
        HashMap<String, String> params = buildParamMap(m.serviceInfo.paramFields);
        params.put("flightNo", getFlightNo());
        params.put("flightDate", getFlightDate());

        activity.showLoading();
        // 请求类型：17 为到达机场，34 为出发机场
        int type = 0;
        // Any service code other than the two airport codes leaves type at 0.
        if ("flightArrCode".equals(m.serviceInfo.serviceCode)) {
            type = 17;
        } else if ("flightDepCode".equals(m.serviceInfo.serviceCode)) {
            type = 34;
        }
        // The activity is cast to StructuralApplyClaimActivity, so this works only when init was
        // given that activity type.
        new ClaimApplyPresenter().queryMaterialOptions(type, m.serviceInfo.serviceCode, params,
                (StructuralApplyClaimActivity) activity);
    }

    /**
     * Remembers the layout and material for the departure or arrival field, chosen by the
     * material's field key; other keys are ignored. It must run before setFlightOptions for that
     * key, and before a flight change can clear the airport texts.
     */
    public static void registerFlightLayout(MaterialItemLayout layout, MaterialList m) {
        if (PatchProxy.proxy(new Object[]{layout, m}, null, changeQuickRedirect, true, 12514,
                new Class[]{MaterialItemLayout.class, MaterialList.class}, void.class).isSupported) {
            return;
        }
        if ("flightDepCode".equals(m.fieldKey)) {
            departureLayout = layout;
            departureMaterial = m;
        } else if ("flightArrCode".equals(m.fieldKey)) {
            arrivalLayout = layout;
            arrivalMaterial = m;
        }
    }

    /**
     * Maps each requested key to its current value and leaves out keys with no entry or a null
     * value. Null or empty input gives an empty map. Keys a and b, with only a recorded, give a
     * one-pair map.
     */
    public static HashMap<String, String> buildParamMap(String[] params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 12515,
                new Class[]{String[].class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        if (params == null || params.length == 0) {
            return map;
        }
        for (String param : params) {
            String fieldValue = getFieldValue(param);
            if (fieldValue != null) {
                map.put(param, fieldValue);
            }
        }
        return map;
    }

    /**
     * Returns null for an empty key, for a key not present, and for a present entry whose value is
     * null; callers cannot tell these three apart.
     */
    public static String getFieldValue(String fieldKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fieldKey}, null, changeQuickRedirect, true, 12516,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(fieldKey)) {
            return null;
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            CommonSubmitApplyClaimInfo.ClaimApply claimApply = claimApplies.get(i);
            if (fieldKey.equals(claimApply.fieldKey)) {
                return claimApply.fieldValue;
            }
        }
        return null;
    }

    /**
     * Stores the options returned for an airport query on the registered material and opens a
     * wheel of their display texts in the same order, so wheel position i is option i. A null key
     * or null or empty options do nothing. Any other key builds the array but shows nothing.
     */
    public static void setFlightOptions(String fieldKey, ArrayList<OptionList> options) {
        if (PatchProxy.proxy(new Object[]{fieldKey, options}, null, changeQuickRedirect, true, 12517,
                new Class[]{String.class, ArrayList.class}, void.class).isSupported) {
            return;
        }
        if (fieldKey == null || options == null || options.size() == 0) {
            return;
        }
        String[] optionArr = new String[options.size()];
        for (int i = 0; i < optionArr.length; ++i) {
            optionArr[i] = options.get(i).optionShow;
        }
        if ("flightArrCode".equals(fieldKey)) {
            // The arrival layout and material must already be registered for this branch.
            arrivalMaterial.optionList = options;
            arrivalLayout.showOptionWheel((TextView) arrivalLayout.findViewById(R.id.input_text), optionArr,
                    arrivalMaterial);
        } else if ("flightDepCode".equals(fieldKey)) {
            departureMaterial.optionList = options;
            departureLayout.showOptionWheel((TextView) departureLayout.findViewById(R.id.input_text), optionArr,
                    departureMaterial);
        }
    }

    /**
     * Replaces the view that later payment or payee rendering targets.
     */
    public static void setContainerView(View containerView) {
        ClaimApplyFormHelper.containerView = containerView;
    }

   /**
    * Assigned outside this class. showPayee sets its checked state on every call, so it must be
    * set before showPayee runs.
    */
   public static CheckBox accountCheckBox;

    /**
     * Opens account selection with the payee name, the current account and modifyAccountKey. A
     * selected PayeeInfo is passed to showPayee with the same material. No cancel handler is
     * given, so backing out leaves the current payee in place.
     */
    public static void openPayeeAccountPicker(View containerView, final MaterialList m) {

        if (PatchProxy.proxy(new Object[]{containerView, m}, null, changeQuickRedirect, true, 12518,
                new Class[]{View.class, MaterialList.class}, void.class).isSupported) {
            return;
        }
        // Refreshed on every call; showPayee compares it with the chosen payee's name.
        checkValue = m.checkValue;
        // Only the first call seeds payeeInfo from the material. Later calls send whatever
        // showPayee last stored, because firstSelection is static and only ever turns false.
        if (firstSelection) {
            payeeInfo = m.payeeInfo;
            firstSelection = false;
        }
        // Saved before navigating so showPayee can render into it.
        ClaimApplyFormHelper.containerView = containerView;

        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAYEE_NAME_SP", m.checkValue);
        bundle.putParcelable("KEY_SELECT_ACCOUNT", payeeInfo);
        bundle.putString("KEY_MODIFY_ACCOUNT", modifyAccountKey);

        new AppRouter()
                .navigate(activity, "zaapp://zai.select.pay.account", bundle, -1, new JumperListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12522,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(o);
                        showPayee((PayeeInfo) o, m);
                    }
                });

    }

    /**
     * Renders a chosen payee, or for null switches the container to an add-account prompt. A
     * chosen payee's fields are written with empty messages. The null case writes null values with
     * required hints, so validate blocks submission until an account exists.
     */
    public static void showPayee(PayeeInfo payeeInfo, final MaterialList m) {
        if (PatchProxy.proxy(new Object[]{payeeInfo, m}, null, changeQuickRedirect, true, 12519,
                new Class[]{PayeeInfo.class, MaterialList.class}, void.class).isSupported) {
            return;
        }
        if (payeeInfo != null) {
            ClaimApplyFormHelper.payeeInfo = payeeInfo;
            // Checked only when a name to compare is known and differs from the payee's name; an
            // empty checkValue or a matching name leaves it unchecked.
            if (!TextUtils.isEmpty(checkValue) && !checkValue.equals(payeeInfo.payeeName)) {
                accountCheckBox.setChecked(true);
            } else {
                accountCheckBox.setChecked(false);
            }

            if (containerView != null) {
                containerView.findViewById(R.id.ll_select_account_layout).setVisibility(View.VISIBLE);
                containerView.findViewById(R.id.tv_add_account).setVisibility(View.GONE);

                final View accountLayout = containerView;
                SimpleDraweeView accountIcon = (SimpleDraweeView) accountLayout.findViewById(R.id.ci_account_icon);
                TextView accountName = (TextView)accountLayout.findViewById(R.id.tv_account_user_name);
                TextView accountInfo = (TextView)accountLayout.findViewById(R.id.tv_account_info);
                ImageLoader.display(accountIcon, (Object) payeeInfo.icon);
                accountName.setText(payeeInfo.payeeName);
                String payeeAccountNo = ClaimApplyFormHelper.payeeInfo.payeeAccountNo;
                int indexOf = 0;
                if (payeeAccountNo != null) {
                    if (PhoneUtils.isValidPhone(payeeAccountNo)) {
                        // Phone-like accounts keep the first three and last four characters:
                        // 12345678901 shows as 123****8901.
                        String pay_phone = payeeAccountNo.substring(0, 3) + "****" + payeeAccountNo.substring(payeeAccountNo.length() - 4);
                        accountInfo.setText(ClaimApplyFormHelper.payeeInfo.payeeBankName+" "+pay_phone);
                    } else if (StringUtils.isEmail(payeeAccountNo)) {
                         // Emails keep the first and last characters before @ plus the whole
                         // domain part: abcd@x shows as a***d@x.
                         indexOf = payeeAccountNo.indexOf("@");
                         String sub = payeeAccountNo.substring(0,indexOf);
                         String sub2 = payeeAccountNo.substring(indexOf);
                         String pay_email = sub.substring(0,1)+"***"+sub.substring(sub.length()-1) + sub2;
                        accountInfo.setText(ClaimApplyFormHelper.payeeInfo.payeeBankName + " " +pay_email);
                    } else {
                        // Any other account keeps only its last four characters: 6222000011112222
                        // shows as **** **** **** 2222.
                        String pay_card = "**** **** **** "+payeeAccountNo.substring(payeeAccountNo.length()-4);
                        accountInfo.setText(ClaimApplyFormHelper.payeeInfo.payeeBankName+" "+pay_card);
                    }

                }

                // Written only while containerView is set. Their empty messages mean validate
                // neither requires these fields nor applies its payeeAccountNo format checks to
                // them.
                putClaimField("payType", ClaimApplyFormHelper.payeeInfo.payType,"");
                putClaimField("payeeName", ClaimApplyFormHelper.payeeInfo.payeeName, "");
                putClaimField("payeeAccountNo", ClaimApplyFormHelper.payeeInfo.payeeAccountNo, "");
                putClaimField("payeeBankName", ClaimApplyFormHelper.payeeInfo.payeeBankName, "");
            }
        } else { // payeeInfo为空，切换到新增账户
            // Null values with the required hint make validate fail at whichever of these four
            // comes first in the list, and it shows that hint.
            putClaimField("payType", null, MaterialItemLayout.getRequiredHint(m));
            putClaimField("payeeName", null, MaterialItemLayout.getRequiredHint(m));
            putClaimField("payeeAccountNo", null, MaterialItemLayout.getRequiredHint(m));
            putClaimField("payeeBankName", null, MaterialItemLayout.getRequiredHint(m));

            accountCheckBox.setChecked(false);

            if (containerView != null) {
                containerView.findViewById(R.id.ll_select_account_layout).setVisibility(View.GONE);
                containerView.findViewById(R.id.tv_add_account).setVisibility(View.VISIBLE);
                ((TextView) containerView.findViewById(R.id.tv_add_account)).setText("新增账户");
                ((SimpleDraweeView) containerView.findViewById(R.id.ci_account_icon)).setImageResource(R.drawable.head_default);

                // Built once and captured, so every click sends the payee name known at this
                // moment.
                final Bundle bundle = new Bundle();
                if (m != null) {
                    bundle.putString("KEY_PAYEE_NAME", m.checkValue);
                }

                // Clicking anywhere on the container opens the add-account route.
                containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12523,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);

                        new AppRouter().navigate(activity, "zaapp://zai.add.account", bundle,
                                new JumperListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12524,
                                                new Class[]{Object.class}, void.class).isSupported) {
                                            return;
                                        }
                                        super.onSuccess(o);

                                        // A null result leaves the add-account prompt in place.
                                        if(o == null)
                                            return;

                                        // Rendering the new account restores the account layout
                                        // and records its four fields.
                                        showPayee((PayeeInfo) o, m);
                                        // 之后点击打开账户选择
                                        if (v != null) {
                                            // The clicked view passes itself as the container when
                                            // it opens the picker.
                                            v.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {


                                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                            false, 12525, new Class[]{View.class}, void.class).isSupported) {
                                                        return;
                                                    }
                                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                                    openPayeeAccountPicker(v, m);
                                                    NBSActionInstrumentation.onClickEventExit();
                                                }
                                            });
                                        }
                                    }
                                });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
     }

    /**
     * True until the first openPayeeAccountPicker call.
     */
    private static boolean firstSelection = true;
    /**
     * Current payee, sent to the account picker as the preselected account.
     */
    private static PayeeInfo payeeInfo;
    /**
     * Forwarded in the picker bundle; reset clears it.
     */
    public static String modifyAccountKey;
    /**
     * Payee name taken from the material, compared against the chosen payee's name.
     */
    private static String checkValue;

    /**
     * putClaimField also sets this for the key "lossCause", but setting it here adds no claim
     * entry.
     */
    public static void setLossCause(String lossCause) {
        ClaimApplyFormHelper.lossCause = lossCause;
    }

    public static String getLossCause() {
        return lossCause;
    }
}
