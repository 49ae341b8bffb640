package com.minofen.insurance.ui.view.material;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonSubmitApplyClaimInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.SelectPayAccountActivity;
import com.minofen.policy.material.ui.PhotoGridLayout;

import java.util.ArrayList;

/**
 * The claim form that the material layouts fill, kept on the class: one form at a time, over the
 * screens that show its parts (the first form, then the materials of the chosen loss cause). The
 * fields are kept in the order they were first saved, each with the message that validate shows
 * while it is empty (an empty message makes the field optional). init starts a form, release ends
 * it; the screens of the form register as the current fragment, which the layouts use to open
 * pickers and dialogs.
 */
public class MaterialApplyHelper {

    public static final int REQUEST_SELECT_ACCOUNT = 101;

    /**
     * Set by the claim detail screen: the form is shown, not filled.
     */
    public static boolean detailMode = false;
    /**
     * Read-only fields keep their text color instead of the hint color.
     */
    public static boolean keepTextColor = false;
    /**
     * Whether a receiver row's sub-material is shown now.
     */
    public static boolean subMaterialAdded = false;

    private static Fragment currentFragment;
    private static final ArrayList<Fragment> formFragments = new ArrayList<>();
    private static final ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies = new ArrayList<>();
    private static final ArrayList<String> fieldMessages = new ArrayList<>();
    private static final ArrayList<PhotoGridLayout> photoGrids = new ArrayList<>();
    private static String claimSystem;
    private static String lossCause;
    private static View bankRow;
    private static CommonClaimApplyInfo.MaterialList bankItem;
    private static CommonClaimApplyInfo.MaterialList.PayeeInfo payeeInfo;

    /**
     * Starts a new form on this screen: the fields, photos and flags of an earlier form are dropped.
     */
    public static void init(Fragment fragment) {
        release();
        setCurrentFragment(fragment);
    }

    public static void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
        if (fragment != null && !formFragments.contains(fragment)) {
            formFragments.add(fragment);
        }
    }

    public static Fragment getFragment() {
        return currentFragment;
    }

    public static void release() {
        currentFragment = null;
        formFragments.clear();
        claimApplies.clear();
        fieldMessages.clear();
        photoGrids.clear();
        claimSystem = null;
        lossCause = null;
        bankRow = null;
        bankItem = null;
        payeeInfo = null;
        detailMode = false;
        keepTextColor = false;
        subMaterialAdded = false;
    }

    public static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setClaimSystem(String system) {
        claimSystem = system;
    }

    /**
     * Photos are uploaded to the claim system of the form.
     */
    public static String getUploadSystem() {
        return claimSystem;
    }

    /**
     * Saves a field's value; a field saved again keeps its place. A null message is kept as "",
     * an optional field. The loss cause is kept on its own as well, for the request of the
     * materials that follow it.
     */
    public static void saveField(String fieldKey, String fieldValue, String message) {
        if (fieldKey == null) {
            return;
        }
        if ("lossCause".equals(fieldKey)) {
            lossCause = fieldValue;
        }
        int index = indexOfField(fieldKey);
        if (index == -1) {
            CommonSubmitApplyClaimInfo.ClaimApply claimApply = new CommonSubmitApplyClaimInfo.ClaimApply();
            claimApply.fieldKey = fieldKey;
            claimApply.fieldValue = fieldValue;
            claimApplies.add(claimApply);
            fieldMessages.add(message == null ? "" : message);
        } else {
            claimApplies.get(index).fieldValue = fieldValue;
            fieldMessages.set(index, message == null ? "" : message);
        }
    }

    private static int indexOfField(String fieldKey) {
        for (int i = 0; i < claimApplies.size(); i++) {
            if (fieldKey.equals(claimApplies.get(i).fieldKey)) {
                return i;
            }
        }
        return -1;
    }

    public static String getLossCauseChanged() {
        return lossCause;
    }

    public static ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> getClaimApply() {
        return new ArrayList<>(claimApplies);
    }

    public static void addPhotoGrid(PhotoGridLayout grid) {
        photoGrids.add(grid);
    }

    /**
     * Puts the uploaded photos of the shown grids into their fields (a grid's tag is its field
     * key), then checks the fields in their order and shows the message of the first one that is
     * required and empty. A grid that asks for photos and has none stops the check too.
     */
    public static boolean validate() {
        for (PhotoGridLayout grid : photoGrids) {
            if (!grid.isShown()) {
                continue;
            }
            ArrayList<String> urls = grid.getSelectedPaths();
            if (grid.getMinPhotoCount() > 0 && urls.size() < grid.getMinPhotoCount()) {
                ToastUtils.showToastWithFallback("请上传" + grid.getAttachedTitle());
                return false;
            }
            saveField((String) grid.getTag(), TextUtils.join(",", urls), "");
        }
        for (int i = 0; i < claimApplies.size(); i++) {
            if (!TextUtils.isEmpty(fieldMessages.get(i)) && TextUtils.isEmpty(claimApplies.get(i).fieldValue)) {
                ToastUtils.showToastWithFallback(fieldMessages.get(i));
                return false;
            }
        }
        return true;
    }

    /**
     * The first form of a policy; the answer (CommonClaimApplyInfoResponse) comes to the
     * screens registered with ServiceManager.
     */
    public static void requestClaimApplyInfo(String policyNo) {
        CommonClaimApplyInfo.CommonClaimApplyInfoRequest request = new CommonClaimApplyInfo.CommonClaimApplyInfoRequest();
        request.policyNo = policyNo;
        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * The materials that follow the chosen loss cause, answered as the first form is.
     */
    public static void requestClaimApplyInfo(String policyId, String claimNo, String campaignId,
            String packageId, String lossCause) {
        CommonClaimApplyInfo.MoreMaterialRequest request = new CommonClaimApplyInfo.MoreMaterialRequest();
        request.policyId = policyId;
        request.claimNo = claimNo;
        request.campaignId = campaignId;
        request.packageId = packageId;
        request.lossCause = lossCause;
        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * Opens the payee account list for the bank row; the chosen account comes back through
     * handleActivityResult.
     */
    public static void onBankSelectClick(View row, CommonClaimApplyInfo.MaterialList item) {
        if (currentFragment == null || currentFragment.getActivity() == null) {
            return;
        }
        bankRow = row;
        bankItem = item;
        Intent intent = new Intent(currentFragment.getActivity(), SelectPayAccountActivity.class);
        intent.putExtra(SelectPayAccountActivity.SELECT_ACCOUNT_KEY, payeeInfo);
        currentFragment.startActivityForResult(intent, REQUEST_SELECT_ACCOUNT);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_ACCOUNT) {
            return;
        }
        if ("deleteAllAccountInfo".equals(MaterialState.accountStatus)) {
            // The last account was deleted: the payee is cleared.
            MaterialState.accountStatus = null;
            showPayee(null);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            showPayee((CommonClaimApplyInfo.MaterialList.PayeeInfo) data.getSerializableExtra(
                    SelectPayAccountActivity.SELECT_ACCOUNT_KEY));
        }
    }

    /**
     * Shows the payee in the bank row (the bank and the account's last four digits) and saves
     * its fields; no payee empties them.
     */
    static void showPayee(CommonClaimApplyInfo.MaterialList.PayeeInfo payee) {
        payeeInfo = payee;
        String accountNo = payee == null ? null : payee.payeeAccountNo;
        if (bankRow != null) {
            TextView input = (TextView) bankRow.findViewById(R.id.input_text);
            if (payee == null) {
                input.setText("");
            } else {
                String tail = accountNo != null && accountNo.length() > 4
                        ? accountNo.substring(accountNo.length() - 4) : accountNo;
                input.setText(payee.payeeBankName + " **** " + (tail == null ? "" : tail));
            }
        }
        if (bankItem != null) {
            int index = indexOfField(bankItem.fieldKey);
            saveField(bankItem.fieldKey, accountNo, index == -1 ? "" : fieldMessages.get(index));
        }
        saveField("payType", payee == null ? null : payee.payType, "");
        saveField("payeeName", payee == null ? null : payee.payeeName, "");
        saveField("payeeAccountNo", accountNo, "");
        saveField("payeeBankName", payee == null ? null : payee.payeeBankName, "");
    }

    /**
     * After the claim went in, the earlier screens of the form close and the form is emptied;
     * the current screen stays for the result it opens.
     */
    public static void onSubmitSuccess() {
        for (Fragment fragment : formFragments) {
            if (fragment != currentFragment && fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
        Fragment current = currentFragment;
        release();
        setCurrentFragment(current);
    }
}
