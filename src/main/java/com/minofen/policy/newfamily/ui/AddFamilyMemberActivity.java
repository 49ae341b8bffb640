/*
 * Screen for adding a family member or editing an existing one. parseIntent reads the open mode
 * from the intent flags and, in mode 2, the member to edit from the extras; initViews then wires
 * listeners, locks fields, fills the form and builds the certificate list from that state. Pickers
 * and the head-image upload write into the text fields and into headPortraitUrl and
 * certificateList. On submit, validateInput checks the fields, buildRequestParams reads them back
 * into a request map, and the FamilyMemberApi presenter sends it. The view setup reads openMode
 * and memberInfo, so it relies on parseIntent having run first.
 */
package com.minofen.policy.newfamily.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.base.picture.PictureSelector;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.IdCardUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.policy.R;
import com.minofen.policy.family.view.pickerview.OptionsPickerView;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.adapter.CertificateListAdapter;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity holding the add/edit form; every click is routed through its own onClick, and the
 * lifecycle overrides only wrap the superclass calls with NBS instrumentation.
 */
@NBSInstrumented
public class AddFamilyMemberActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Route key for this screen; parseIntent and deleteMember look up the JumperListener
     * registered under it to report a successful save or delete back to the caller.
     */
    public static final String ACTION_URI = "zaapp://myfamily.add.member";
    /**
     * Adapter over certificateList; addCertificate refreshes it by handing the same list back
     * through replaceData.
     */
    private CertificateListAdapter certificateAdapter;
    /**
     * Non-ID certificates (types GA, TW, P) shown in the recycler; the ID number lives in
     * et_identity_num instead, and both are merged into one list on submit.
     */
    private ArrayList<CertificateInfo> certificateList;

    /**
     * Birthday text in yyyy-MM-dd form, written by the ID watcher, the birthday picker or the
     * member data; buildRequestParams sends it only when it contains a dash.
     */
    @BindView(R.id.tv_birthday) EditText tv_birthday;
    @BindView(R.id.head_img) BaseDraweeView headImg;
    @BindView(R.id.certificate_recycler) RecyclerView certificateRecycler;

    @BindView(R.id.et_identity_num) EditText et_identity_num;
    @BindView(R.id.tv_member_relation) EditText tv_member_relation;
    @BindView(R.id.et_member_name) EditText et_member_name;
    @BindView(R.id.et_member_phone_num) TextView et_member_phone_num;
    @BindView(R.id.tv_member_sex) EditText tv_member_sex;
    @BindView(R.id.birthday_icon) ImageView birthdayIcon;

    @BindView(R.id.layout_add_certificate) View layout_add_certificate;
    @BindView(R.id.select_birthday_layout) View layout_select_birthday;
    @BindView(R.id.select_social_security_layout) View layout_select_social_security;
    @BindView(R.id.select_height_layout) View selectHeightLayout;
    @BindView(R.id.select_tv_weight_layout) View selectWeightLayout;
    @BindView(R.id.tv_fertility_status_layout) View selectFertilityStatusLayout;
    @BindView(R.id.tv_social_security_type) EditText tv_social_security_type;
    @BindView(R.id.submit) Button submit;
    @BindView(R.id.modify_head_img) ImageView modify_head_img;
    @BindView(R.id.et_height_num) EditText tv_height_num;
    @BindView(R.id.tv_weight) EditText tv_weight;
    @BindView(R.id.tv_fertility_status) EditText tv_fertility_status;

    @BindView(R.id.select_sex_layout) View select_sex_layout;
    @BindView(R.id.sex_divider) View sex_divider;
    @BindView(R.id.select_relation_layout) View select_relation_layout;
    @BindView(R.id.view_divider) View relation_divider;

    @BindView(R.id.tv_delete_member) TextView tv_delete_member;

    @BindView(R.id.sex_icon) ImageView sex_icon;
    @BindView(R.id.relation_icon) ImageView relation_icon;

    /**
     * Open mode taken from the intent flags: 1 adds a member, 2 edits one.
     */
    int openMode;

    /**
     * Remote URL of the head portrait, taken from the member data or from an upload response;
     * while it is blank the relation picker swaps in a relation drawable, and no headPortrait
     * param is sent.
     */
    String headPortraitUrl;

    /**
     * Member being edited; null in add mode or when the intent has no extras. Mode 2 code paths
     * read its fields without a null check, so mode 2 needs a memberInfo extra.
     */
    SingleFamilyMemberInfo memberInfo;

    /**
     * The presenter is always a FamilyMemberApi, which the casts in submitAddMember, deleteMember
     * and uploadHeadImage depend on.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public FamilyMemberApi initialize() {
        return new FamilyMemberApi();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // The mode travels in the intent flags rather than in an extra, so it is read even when
        // there is no bundle.
        openMode = intent.getFlags();
        Bundle bundle = intent.getExtras();
        // Without extras this returns before the listener lookup, leaving pageManager unset, so a
        // successful submit then finishes without notifying anyone.
        if (bundle == null) return;
        if (openMode == 2) {
            memberInfo = (SingleFamilyMemberInfo) bundle.getParcelable("memberInfo");
        }
        // pageManager is the caller's listener, notified from submitAddMember after a successful
        // save.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public void initViews() {
        showTitle("编辑家人");
        // Listeners are attached before applyFieldLocks and initDeleteButton call
        // setClickable(false). setOnClickListener makes a view clickable again, so the reverse
        // order would undo those locks.
        bindClickListeners();
        // The husband drawable is only a placeholder; fillFormFromMember replaces it in edit mode
        // with either the saved portrait or the relation drawable.
        setDefaultHeadImg();
        // Locks run before initDeleteButton and initCertificateList, and they also fill the form,
        // so the ID watcher has already settled sex and birthday by the time the rest of the setup
        // runs.
        applyFieldLocks();
        initDeleteButton();
        initCertificateList();
    }

    private void setDefaultHeadImg() {
        ImageLoader.display(headImg, DrawableUtils.loadDrawable(this, R.drawable.myfamily_husband));
    }

    // true unless the account's authentication status is "0"
    boolean isAuthenticated() {
        // A null status also counts as authenticated, because "0".equals(null) is false.
        String status = UserManager.getInstance().getUserData().getAuthenticationStatus();
        return !"0".equals(status);
    }

    /**
     * Sex and birthday are toggled as a pair. true shows both icons and makes the sex field and
     * both layouts tappable; false hides the icons, makes the layouts untappable and also disables
     * the birthday text itself.
     */
    private void setSexFieldsEnabled(boolean enabled) {
        if (enabled) {
            sex_icon.setVisibility(View.VISIBLE);
            tv_member_sex.setEnabled(true);
            layout_select_birthday.setClickable(true);
            select_sex_layout.setClickable(true);
            birthdayIcon.setVisibility(View.VISIBLE);
        } else {
            sex_icon.setVisibility(View.GONE);
            tv_member_sex.setEnabled(false);
            layout_select_birthday.setClickable(false);
            tv_birthday.setEnabled(false);
            select_sex_layout.setClickable(false);
            birthdayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the ID-number watcher in every mode, then, only when editing, sets which fields are
     * editable from mgmStatus, whether the member is the user themself and the authentication
     * status, and finally fills the form.
     */
    public void applyFieldLocks() {
        // a complete ID number fills in sex and birthday and locks those fields
        et_identity_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sValue = s.toString();
                // Only a complete ID number drives sex and birthday; partial input falls to the
                // else branch on every keystroke.
                if (IdCardUtils.isIdCardComplete(sValue)) {
                    String gender = IdCardUtils.getGenderCode(sValue);
                    // Any gender code other than M, including null, is shown as 女.
                    if ("M".equalsIgnoreCase(gender)) {
                        tv_member_sex.setText("男");
                    } else {
                        tv_member_sex.setText("女");
                    }

                    String idCardStr = IdCardUtils.getBirthDate(sValue);
                    // The birth date is reformatted only when it is exactly 8 characters, for
                    // example 19900512 becomes 1990-05-12; otherwise the birthday text is left as
                    // it was.
                    if (idCardStr != null && idCardStr.length() == 8) {
                        String date = idCardStr.substring(0, 4) + "-" + idCardStr.substring(4, 6) + "-" + idCardStr
                                .substring(6, 8);
                        tv_birthday.setText(date);
                    }
                    setSexFieldsEnabled(false);
                } else if (!(memberInfo != null && FamilyMemberHelper.isSelf(memberInfo) && isAuthenticated())) {
                    setSexFieldsEnabled(true);
                }
            }
        });

        // In add mode only the watcher is needed; every field keeps its layout default.
        if (memberInfo == null) {
            return;
        }

        // mgmStatus "1" allows editing relation, name and phone; any other value, including null,
        // locks them. The self branch below can override the name and phone states again.
        if ("1".equals(memberInfo.mgmStatus)) {
            //can edit
            select_relation_layout.setClickable(true);
            et_member_name.setEnabled(true);
            et_member_phone_num.setEnabled(true);
            relation_icon.setVisibility(View.VISIBLE);
        } else {
            select_relation_layout.setClickable(false);
            et_member_name.setEnabled(false);
            et_member_phone_num.setEnabled(false);
            relation_icon.setVisibility(View.INVISIBLE);
        }

        // For the user themself the sex row replaces the relation row, since the relation is fixed
        // and sent as "1" by buildRequestParams.
        if (FamilyMemberHelper.isSelf(memberInfo)) {
            //the user themself
            select_sex_layout.setVisibility(View.VISIBLE);
            sex_divider.setVisibility(View.VISIBLE);
            select_relation_layout.setVisibility(View.GONE);
            relation_divider.setVisibility(View.GONE);
            // An authenticated user cannot change sex, birthday, ID or name; this disables the
            // name even when mgmStatus enabled it above.
            if (isAuthenticated()) {
                setSexFieldsEnabled(false);
                et_identity_num.setEnabled(false);
                et_member_name.setEnabled(false);
            } else {
                setSexFieldsEnabled(true);
                et_identity_num.setEnabled(true);
            }

            //phone can only be entered when none is set yet
            et_member_phone_num.setEnabled(StringUtils.isBlank(memberInfo.mobilePhone));
        } else {
            //other members
            select_sex_layout.setVisibility(View.GONE);
            sex_divider.setVisibility(View.GONE);
            select_relation_layout.setVisibility(View.VISIBLE);
            relation_divider.setVisibility(View.VISIBLE);
        }

        // This runs after the ID watcher is attached, so the ID text written here fires it. A
        // complete number then overwrites the birthday filled just before and locks sex and
        // birthday. An incomplete one unlocks them, except for the user themself when the self
        // branch above locked them.
        fillFormFromMember();
    }

    /**
     * Copies memberInfo into the form fields; called only after applyFieldLocks has checked
     * memberInfo for null.
     */
    private void fillFormFromMember() {
        //head portrait
        if (StringUtils.isBlank(memberInfo.headPortrait)) {
            ImageLoader.display(headImg, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
        } else {
            // Keeping the URL makes buildRequestParams resend the existing portrait and stops the
            // relation picker from replacing the image.
            headPortraitUrl = memberInfo.headPortrait;
            ImageLoader.display((SimpleDraweeView) headImg, (Object) memberInfo.headPortrait);
        }

        //name
        String name = memberInfo.name;
        if (!StringUtils.isBlank(name)) {
            et_member_name.setText(name);
        }

        //gender
        if (FamilyMemberHelper.isSelf(memberInfo)) {
            if ("M".equalsIgnoreCase(memberInfo.gender)) {
                tv_member_sex.setText("男");
            } else if ("F".equalsIgnoreCase(memberInfo.gender)) {
                tv_member_sex.setText("女");
            }
        }

        //relation
        tv_member_relation.setText(FamilyMemberHelper.getRelationshipText(memberInfo));

        //phone number
        String phone = memberInfo.mobilePhone;
        if (!StringUtils.isBlank(phone)) {
            et_member_phone_num.setText(phone);
        }

        //birthday
        String birthday = memberInfo.birthday;
        if (!StringUtils.isBlank(birthday)) {
            tv_birthday.setText(birthday);
        }

        //id Card
        String idCard = FamilyMemberHelper.getIdCardNumber(memberInfo);
        // Set even when empty, which fires the ID watcher; an empty value takes the unlock path
        // unless the self lock applies.
        et_identity_num.setText(idCard);

        //社保
        String socialSecurity = FamilyMemberHelper.getSocialSecurityText(memberInfo);
        if (!StringUtils.isBlank(socialSecurity)) {
            tv_social_security_type.setText(socialSecurity);
        }
        // Units are appended so the height and weight pickers, which strip "cm" and "kg", can find
        // the current value; for example "170" is shown as 170cm.
        if (!StringUtils.isBlank(memberInfo.height)) {
            tv_height_num.setText(memberInfo.height + "cm");
        }

        if (!StringUtils.isBlank(memberInfo.weight)) {
            tv_weight.setText(memberInfo.weight + "kg");
        }

        // Only Y and N map to a label; any other value leaves the fertility field empty, so no
        // isBirth is sent unless the user picks one.
        if ("Y".equals(memberInfo.isBirth)) {
            tv_fertility_status.setText("已生育");
        } else if ("N".equals(memberInfo.isBirth)) {
            tv_fertility_status.setText("未生育");
        }
    }

    /**
     * validateInput returns true when a check fails, so a failed check stops here before any
     * loading indicator is shown.
     */
    private void submitAddMember() {
        if (validateInput()) {
            return;
        }
        showLoading();
        ((FamilyMemberApi) presenter).updateFamilyInfo(1, buildRequestParams(), new DataCallback() {
                    @Override
                    public void onDataBack(int api, Object response) {
                        hideLoading();
                        ResponseBase responseBase = (ResponseBase) response;
                        // Only returnCode 0 counts as success; a non-zero code in onDataBack just
                        // hides the loading indicator with no message.
                        if (responseBase != null && responseBase.returnCode == 0) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                            // The caller hears about the save before the screen closes.
                            if (pageManager != null) {
                                pageManager.onSuccess(response);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onNoData(int api, ResponseBase responseBase) {
                        hideLoading();
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                }

        );
    }

    /**
     * Mode 1 hides the delete entry; mode 2 shows it for everyone but the user themself. Any other
     * mode leaves the layout default and attaches no listener.
     */
    public void initDeleteButton() {
        if (openMode == 1) {
            tv_delete_member.setVisibility(View.GONE);
        } else if (openMode == 2) {
            // the user themself cannot be deleted
            tv_delete_member.setVisibility(FamilyMemberHelper.isSelf(memberInfo) ? View.GONE : View.VISIBLE);
            // The delete listener is set only here, not in bindClickListeners, so the delete entry
            // responds only in mode 2.
            tv_delete_member.setOnClickListener(this);
        }
    }

    /**
     * Rebuilds certificateList from the member data in mode 2, or leaves it empty in add mode,
     * then wires the recycler to it.
     */
    public void initCertificateList() {
        certificateList = new ArrayList<>();
        if (openMode == 2 && memberInfo.contactsCertiMapList != null && memberInfo.contactsCertiMapList.size() > 0) {
            // ID entries (type I) are skipped because et_identity_num holds them, and types other
            // than GA, TW and P are dropped, so at most those three kinds reach the list.
            for (CertificateInfo item : memberInfo.contactsCertiMapList) {
                if ("I".equals(item.certificatesType)) {
                    continue;
                } else if ("GA".equals(item.certificatesType) ||
                        "TW".equals(item.certificatesType) ||
                        "P".equals(item.certificatesType)) {
                    certificateList.add(item);
                }
            }
            //身份证以单独的et_identity_num处理
        }

        //at most 3 other certificates
        if (certificateList.size() == 3) {
            layout_add_certificate.setVisibility(View.GONE);
        } else {
            layout_add_certificate.setVisibility(View.VISIBLE);
        }

        // The recycler sits inside the scrolling form, so its own nested scrolling and touch focus
        // are turned off.
        certificateRecycler.setNestedScrollingEnabled(false);
        certificateRecycler.setFocusableInTouchMode(false);
        certificateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        certificateAdapter = new CertificateListAdapter(context, certificateList);
        certificateRecycler.setAdapter(certificateAdapter);
    }

    /**
     * Every listener here points at this activity's onClick; the delete entry is wired separately
     * in initDeleteButton.
     */
    public void bindClickListeners() {
        selectFertilityStatusLayout.setOnClickListener(this);
        selectHeightLayout.setOnClickListener(this);
        selectWeightLayout.setOnClickListener(this);
        select_sex_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        layout_add_certificate.setOnClickListener(this);
        headImg.setOnClickListener(this);
        modify_head_img.setOnClickListener(this);
        layout_select_birthday.setOnClickListener(this);
        layout_select_social_security.setOnClickListener(this);
        select_relation_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs between the NBS enter and exit calls, so the exit is reached for every
        // click id, matched or not.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.layout_add_certificate) {
            addCertificate();
        } else if (id == R.id.head_img || id == R.id.modify_head_img) {
            pickHeadImage();
        } else if (id == R.id.select_relation_layout) {
            showRelationPicker();
        } else if (id == R.id.select_sex_layout) {
            showSexPicker();
        } else if (id == R.id.select_birthday_layout) {
            showBirthdayPicker();
        } else if (id == R.id.select_social_security_layout) {
            showSocialSecurityPicker();
        } else if (id == R.id.tv_delete_member) {
            showDeleteConfirm();
        } else if (id == R.id.submit) {
            submitAddMember();
        } else if (id == R.id.select_height_layout) {
            showHeightPicker();
        } else if (id == R.id.select_tv_weight_layout) {
            showWeightPicker();
        } else if (id == R.id.tv_fertility_status_layout) {
            showFertilityPicker();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Request id 2 with argument "2" removes memberInfo. The reply's message is shown whatever the
     * return code, and only code 0 notifies the listener and closes the screen.
     */
    public void deleteMember() {
        ((FamilyMemberApi) presenter).inviteFamilyMember(2, memberInfo, "2", new DataCallback() {
                    @Override
                    public void onDataBack(int api, Object response) {
                        hideLoading();
                        ResponseBase responseBase = (ResponseBase) response;
                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        if (responseBase.returnCode == 0) {
                            // The listener is looked up again by ACTION_URI rather than read from
                            // pageManager.
                            JumperListener listener = AppRouter.getListener(ACTION_URI);
                            if (listener != null) {
                                listener.onSuccess(response);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onNoData(int api, ResponseBase responseBase) {
                        hideLoading();
                        if (responseBase != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                }

        );
    }

    /**
     * Opens the certificate screen, passing the type labels already present as typeList; with an
     * empty list the bundle stays null and nothing is passed.
     */
    public void addCertificate() {
        Bundle bundle = null;
        if (certificateList != null && certificateList.size() >= 1) {
            ArrayList<String> typeList = new ArrayList<>();
            for (CertificateInfo item : certificateList) {
                //身份证以单独的et_identity_num处理不用于此地的证件添加
                if ("I".equals(item.certificatesType)) {
                    continue;
                }
                typeList.add(FamilyMemberHelper.getCertificateTypeText(item));
            }
            bundle = new Bundle();
            bundle.putStringArrayList("typeList", typeList);
        }

        AppRouter router = new AppRouter();
        router.navigate(context, "zaapp://myfamily.add.certificate", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Only a CertificateInfo result is added; the add entry is hidden once the list
                // reaches three, and the adapter is refreshed with the same list object.
                if (o instanceof CertificateInfo) {
                    certificateList.add((CertificateInfo) o);
                    if (certificateList.size() == 3) {
                        layout_add_certificate.setVisibility(View.GONE);
                    } else {
                        layout_add_certificate.setVisibility(View.VISIBLE);
                    }
                    certificateAdapter.replaceData(certificateList);
                }
            }

        });
    }

    /**
     * Opens the picture picker with KEY_RESIZE set; the result must be a file path String, which
     * is parsed as a Uri and handed to uploadHeadImage.
     */
    private void pickHeadImage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_RESIZE", true);
        new AppRouter().navigate(this, "zaapp://zai.picture.pick", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                String path = (String) o;
                uploadHeadImage(Uri.parse(path));
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Shows the picked file at once, then uploads a shrunken copy: decode within 200x200 bounds,
     * save to a temp file, read it as Base64, delete the temp file and send it with request id 15.
     */
    public void uploadHeadImage(Uri uri) {
        String filePath = uri.getPath();
        ImageLoader.display((SimpleDraweeView) headImg, (Object) filePath);
        //上传前压缩处理图片
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(filePath, 200, 200);
        //保存到本地
        String imageFilePath = PictureSelector.takePhotoDir + FileUtils.generateFileName();
        BitmapUtils.saveBitmapToFile(bitmap, imageFilePath);
        //回收Bitamp
        BitmapUtils.recycleBitmap(bitmap);
        // The Base64 text must be read before the temp file is deleted just below.
        String image = BitmapUtils.fileToBase64(imageFilePath);

        try {
            File cacheFile = new File(imageFilePath);
            cacheFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((FamilyMemberApi) presenter).uploadHeadPortrait(15, image, new DataCallback() {
            @Override
            public void onDataBack(int api, Object response) {
                ImgUploadResponse uploadResponse = (ImgUploadResponse) response;
                if (uploadResponse != null) {
                    // headPortraitUrl changes only when the reply arrives; a submit before that
                    // sends the previous URL, or none.
                    headPortraitUrl = uploadResponse.obj;
                }
            }

            @Override
            public void onNoData(int api, ResponseBase responseBase) {
                // A failed upload shows the server message but keeps the local preview on screen.
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    /**
     * Preselects the current weight on a 30 to 250 kg list. An empty field defaults to 58, so its
     * index is 58 - 30 = 28; "70kg" strips to 70 and gives index 40.
     */
    private void showWeightPicker() {
        int selectedIndex = 0;
        String sValue = tv_weight.getText().toString();
        if (TextUtils.isEmpty(sValue)) {
            sValue = "58";
        } else {
            sValue = sValue.replaceAll("kg", "");
        }

        int value;
        // Parsing truncates decimals, so "58.5kg" matches 58; an unparsable value keeps its text,
        // matches nothing and leaves index 0 (30kg).
        try {
            value = (int) Double.parseDouble(sValue);
            sValue = value + "";
        } catch (Exception e) {
        }

        ArrayList<String> options = new ArrayList<>();
        int startVal = 30;
        int endVal = 250;
        for (int i = startVal; i <= endVal; i++) {
            if (("" + i).equals(sValue)) {
                selectedIndex = i - startVal;
            }
            options.add(i + "kg");
        }
        showOptionPicker(tv_weight, options, selectedIndex);
    }

    /**
     * Index 1 is 已生育; anything else, including empty, preselects 未生育.
     */
    private void showFertilityPicker() {
        int selectedIndex = 0;
        String fertility = tv_fertility_status.getText().toString();
        if (!TextUtils.isEmpty(fertility) && "已生育".equals(fertility)) {
            selectedIndex = 1;
        }
        ArrayList<String> options = new ArrayList<>();
        options.add("未生育");
        options.add("已生育");
        showOptionPicker(tv_fertility_status, options, selectedIndex);
    }

    /**
     * Height list runs from 40 to 220 cm; the empty default 172 gives index 132. The text is
     * compared as is, so "170.5cm" matches nothing and index 0 (40cm) is used.
     */
    private void showHeightPicker() {
        int selectedIndex = 0;
        String sValue = tv_height_num.getText().toString();
        if (TextUtils.isEmpty(sValue)) {
            sValue = "172";
        } else {
            sValue = sValue.replaceAll("cm", "");
        }
        ArrayList<String> options = new ArrayList<>();
        int startVal = 40;
        int endVal = 220;
        for (int i = startVal; i <= endVal; i++) {
            options.add(i + "cm");
            if (("" + i).equals(sValue)) {
                selectedIndex = i - startVal;
            }
        }
        showOptionPicker(tv_height_num, options, selectedIndex);
    }

    private void showBirthdayPicker() {
        // The keyboard is hidden first so it does not cover the date dialog.
        hideInput(layout_select_birthday);
        final DateSelectDialog dateDialog = DateSelectDialog.newInstance(getResources().getString(R.string.cancel), getResources().getString(R.string.ok), true, false, false, 80, true);
        dateDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String result) {
                // Turns the dialog's Chinese date into dashes and pads month and day, for example
                // 1990年5月3号 becomes 1990-5-3 and then 1990-05-03.
                if (result.contains("年")) {
                    result = result.replace("年", "-");
                }
                if (result.contains("月")) {
                    result = result.replace("月", "-");
                }
                if (result.contains("号")) {
                    result = result.replace("号", "");
                }
                String[] date = result.split("-");
                // With fewer than three parts the method returns before dismiss, so the dialog
                // stays open.
                if (date.length < 3) {
                    return;
                }
                result = date[0] + "-" + (date[1].length() == 1 ? "0" + date[1] : date[1]) + "-" + (date[2].length() == 1 ? "0" + date[2]
                        : date[2]);
                tv_birthday.setText(result);
                dateDialog.dismiss();
            }

            @Override
            public void onCancel() {
                dateDialog.dismiss();
            }
        });
        dateDialog.show(getSupportFragmentManager(), "");
    }

    private void showSexPicker() {
        final ArrayList<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");

        // Preselects the option equal to the current sex text; an empty or unmatched text keeps
        // index 0 (男).
        int selectIndex = 0;
        if (!TextUtils.isEmpty(tv_member_sex.getText().toString())) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(tv_member_sex.getText().toString())) {
                    selectIndex = i;
                    break;
                }
            }
        }
        //选项选择器
        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options.get(options1);
                tv_member_sex.setText(tx);
            }
        }).setTitleText("")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setContentTextSize(20)
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(0)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))
                .setSubmitColor(Color.parseColor("#12C287"))
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();
        // The builder's selected index of 0 is replaced here by the matched index once the options
        // are set.
        picker.setPicker(options);
        picker.setSelectedIndex(selectIndex);
        picker.show();
    }

    /**
     * Twelve relation options whichever way FamilyMemberHelper.enabled is set; only the three
     * in-law and spouse entries change.
     */
    private void showRelationPicker() {
        hideInput(select_relation_layout);
        final ArrayList<String> options = new ArrayList<>();
        options.add("父亲");
        options.add("母亲");
        if (FamilyMemberHelper.enabled) {
            options.add("岳父");
            options.add("岳母");
            options.add("妻子");
        } else {
            options.add("公公");
            options.add("婆婆");
            options.add("丈夫");
        }
        options.add("儿子");
        options.add("女儿");
        options.add("兄弟");
        options.add("姐妹");
        options.add("女婿");
        options.add("儿媳");
        options.add("其他亲友");

        //选项选择器
        int selectIndex = 0;
        // A relation text not in the list leaves index 0, the first option.
        if (tv_member_relation.getText().toString() != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).equals(tv_member_relation.getText().toString())) {
                    selectIndex = i;
                    break;
                }
            }
        }

        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options.get(options1);
                tv_member_relation.setText(tx);
                // A relation drawable is shown only while no portrait URL is set, so an uploaded
                // or saved portrait is never replaced.
                if (StringUtils.isBlank(headPortraitUrl)) {
                    ImageLoader.display(headImg, FamilyMemberHelper.getRelationDrawableByText(context, tx));
                }
            }
        }).setTitleText("")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setContentTextSize(20)
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(0)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))
                .setSubmitColor(Color.parseColor("#12C287"))
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();
        picker.setPicker(options);
        picker.setSelectedIndex(selectIndex);
        picker.show();
    }

    private void showSocialSecurityPicker() {
        hideInput(layout_select_social_security);
        // Index 1 is 无社保; any other text, including empty, preselects 有社保.
        int selectIndex = 0;
        if (tv_social_security_type.getText().toString() != null) {
            if (tv_social_security_type.getText().toString().equals("无社保")) {
                selectIndex = 1;
            }
        }

        final ArrayList<String> options = new ArrayList<>();
        options.add("有社保");
        options.add("无社保");

        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(AddFamilyMemberActivity.this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_social_security_type.setText(options.get(options1));
            }
        }).setTitleText("")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setContentTextSize(20)
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(0)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))
                .setSubmitColor(Color.parseColor("#12C287"))
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();
        picker.setPicker(options);
        picker.setSelectedIndex(selectIndex);
        picker.show();
    }

    /**
     * 展示选择框
     */
    private void showOptionPicker(final TextView textView, final ArrayList<String> options, int selectIndex) {
        //选项选择器
        OptionsPickerView picker = new OptionsPickerView.OptionsPickerBuilder(AddFamilyMemberActivity.this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen label is written exactly as listed, unit suffix included, which is
                // why the pickers and buildRequestParams strip "cm" and "kg".
                textView.setText(options.get(options1));
            }
        }).setTitleText("")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setContentTextSize(20)
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(0)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))
                .setSubmitColor(Color.parseColor("#12C287"))
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();
        picker.setPicker(options);
        picker.setSelectedIndex(selectIndex);
        picker.show();
    }

    /**
     * Reads every field back into the request map; names and value codes here must match what the
     * update request expects.
     */
    public HashMap buildRequestParams() {
        HashMap params = new HashMap();
        String name = et_member_name.getText().toString();
        String relationCode;
        // The user themself always goes out as relation "1" in edit mode, since the relation row
        // is hidden for them.
        if (openMode == 2 && memberInfo != null && FamilyMemberHelper.isSelf(memberInfo)) {
            //不能对本人的关系进行修改
            relationCode = "1";
        } else {
            relationCode = FamilyMemberHelper.getRelationCode(tv_member_relation.getText().toString());
        }

        if (openMode == 2) {
            // Only edits send contactsId, which tells an update from an add.
            params.put("contactsId", memberInfo.contactsId);
        }

        String phone = et_member_phone_num.getText().toString();
        // M is the fallback; for the user themself a sex text matching neither label keeps it,
        // though validateInput rejects an empty sex first.
        String gender = "M";
        if (openMode == 2 && FamilyMemberHelper.isSelf(memberInfo)) {
            //the user's own gender comes from the sex field
            String genderText = tv_member_sex.getText().toString();
            if ("男".equalsIgnoreCase(genderText)) {
                gender = "M";
            } else if ("女".equalsIgnoreCase(genderText)) {
                gender = "F";
            }
        } else {
            // Other members' gender is inferred from the relation label rather than asked for.
            gender = FamilyMemberHelper.getGenderCodeForRelation(tv_member_relation.getText().toString());
        }

        params.put("name", name);
        params.put("relationship", relationCode);
        params.put("mobilePhone", phone);
        params.put("gender", gender);
        if (!TextUtils.isEmpty(headPortraitUrl)) {
            params.put("headPortrait", headPortraitUrl);
        }
        String sValue = tv_birthday.getText().toString();
        // A birthday is sent only in dashed form, so text without a dash is left out.
        if (!TextUtils.isEmpty(sValue) && sValue.contains("-")) {
            params.put("birthday", sValue);
        }

        sValue = tv_social_security_type.getText().toString();
        // isSocialSecurity is sent only when one of the two labels was picked; an empty field
        // sends nothing.
        if ("有社保".equals(sValue)) {
            //has
            params.put("isSocialSecurity", "Y");
        } else if ("无社保".equals(sValue)) {
            //没有
            params.put("isSocialSecurity", "N");
        }

        //证件入参
        List<CertificateInfo> certificateInfos = null;
        String identity = et_identity_num.getText().toString();
        if (!StringUtils.isBlank(identity)) {
            certificateInfos = new ArrayList<>();
            CertificateInfo certificateInfo = new CertificateInfo();
            certificateInfo.certificatesType = "I";
            certificateInfo.certificatesName = name;
            certificateInfo.certificatesNumber = identity;
            certificateInfos.add(certificateInfo);
        }

        if (certificateList != null && certificateList.size() != 0) {
            if (certificateInfos == null) {
                certificateInfos = new ArrayList<>();
            }

            // In edit mode every entry, the ID entry included, is stamped with the member's
            // contactsId; this changes the CertificateInfo objects held in certificateList as
            // well.
            certificateInfos.addAll(certificateList);
            if (openMode == 2) {
                for (CertificateInfo item : certificateInfos) {
                    //bind the certificates to the member being edited
                    item.contactsId = memberInfo.contactsId;
                }
            }
        }

        // The list key is always present, empty when there is no ID and no certificate.
        if (certificateInfos != null) {
            params.put("contactsCertiMapList", certificateInfos);
        } else {
            params.put("contactsCertiMapList", new ArrayList<CertificateInfo>());
        }
        if (tv_height_num.getText().toString() != null) {
            // Height and weight are always sent, with units stripped, for example "170cm" becomes
            // "170"; an empty field sends an empty string.
            params.put("height", tv_height_num.getText().toString().replaceAll("cm", ""));
        }

        if (tv_weight.getText().toString() != null) {
            params.put("weight", tv_weight.getText().toString().replaceAll("kg", ""));
        }
        if (tv_fertility_status.getText().toString() != null) {
            // isBirth is sent only for the two known labels.
            if ("已生育".equals(tv_fertility_status.getText().toString())) {
                params.put("isBirth", "Y");
            } else if ("未生育".equals(tv_fertility_status.getText().toString())) {
                params.put("isBirth", "N");
            }
        }
        return params;
    }

    /**
     * Returns true, after showing a toast, at the first failed check, and false when all pass;
     * hasError is never changed, so each failure returns true. Checks run in order: name, relation
     * and phone present, sex for the user themself, phone format, then ID format when an ID is
     * entered.
     */
    public boolean validateInput() {
        boolean hasError = false;
        // The relation must be non-empty even for the user themself, where fillFormFromMember has
        // already filled the hidden relation text.
        if (TextUtils.isEmpty(et_member_name.getText().toString()) || TextUtils.isEmpty(tv_member_relation.getText().toString()) || TextUtils
                .isEmpty(et_member_phone_num.getText().toString())) {
            ToastUtils.showToastWithFallback("必填信息不能为空");
            return !hasError;
        }

        if (memberInfo != null && FamilyMemberHelper.isSelf(memberInfo) && TextUtils.isEmpty(tv_member_sex.getText().toString())) {
            ToastUtils.showToastWithFallback("必填信息不能为空");
            return !hasError;
        }

        if (!PhoneUtils.isValidPhone(et_member_phone_num.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
            return !hasError;
        }

        // The ID is optional; only a non-blank value has to be valid.
        if (!StringUtils.isBlank(et_identity_num.getText().toString())) {
            if (!StringUtils.isValidIdCard(et_identity_num.getText().toString())) {
                ToastUtils.showToastWithFallback("请输入正确的身份证号");
                return !hasError;
            }
        }

        return hasError;
    }

    /**
     * Uses the given view's window token, so any attached view of this screen will do.
     */
    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only reveals the add entry; it does not check how many certificates are listed.
     */
    public void showAddCertificateLayout() {
        if (layout_add_certificate.getVisibility() == View.GONE) {
            layout_add_certificate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The message names memberInfo, so this needs edit mode; confirming dismisses the dialog
     * before deleteMember starts the request.
     */
    private void showDeleteConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView tv) {
                tv.setText("");
                tv.setVisibility(View.GONE);
            }

            @Override
            public void bindHorizontalDivider(View dividerLine) {

            }

            @Override
            public void bindContent(TextView content) {
                // The member's name is placed inside the delete warning text.
                String contentTips = "删除家人后将删除TA的个人信息，并解除所有账户共享信息，确定要删除" + memberInfo.name + "吗？";
                content.setText(contentTips);
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确认删除");
                confirm.setTextColor(Color.parseColor("#12c287"));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        deleteMember();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setTextColor(Color.parseColor("#464646"));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, layout and view setup
        // included, falls inside it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded, then handled by the superclass as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start each forward to the superclass between instrumentation calls
        // and change no screen state.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the state monitor before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
