/*
 * Collects a family member's details in a form and submits them, either to add a new member or to
 * edit an existing one. parseIntent reads the mode, the optional member, the optional scale
 * reading and the page type. initViews fills the form and wires the click handlers. Each picker
 * writes both its on-screen text and a working field: relationship, gender, birthday or height. On
 * save, the working fields are checked and sent through the WeightScaleApi presenter. On success
 * the returned member may be cached as the current member, a pending scale reading is uploaded if
 * there is one, and the page exits, possibly routing to the weight-scale main page first.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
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
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.family.view.pickerview.OptionsPickerView;
import com.minofen.policy.newfamily.data.ImgUploadResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public class WsAddMemberActivity extends ActivityBase implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://ws.add.member";

    /**
     * Taken from the launching intent's flags in parseIntent, not from extras; initViews and
     * refreshInfoRemindVisibility only test the values 1 and 2.
     */
    int mode; //1 添加 2 编辑

    /**
     * True when the intent has no extras, or when pageType is 3. When true, exitPage just finishes
     * without routing anywhere.
     */
    boolean isStandalone;

    /**
     * Stays 0 without extras. Values 1, 2, 4 and 5 make a successful save set the current member.
     * Value 5 also stops exitPage from routing to the main page.
     */
    int pageType = 0;

    /**
     * A scale reading passed in by the caller. If present, it is uploaded only after the member
     * has been saved.
     */
    BleDataDetail bleDataDetail = null;
    SingleFamilyMemberInfo memberInfo;

    /**
     * Working copies of the form values, sent by buildRequestMap and required by checkInput.
     * headPortraitUrl holds the server URL of an uploaded portrait, not a local path.
     */
    String headPortraitUrl;
    String relationship;
    String gender;
    String birthday;
    String height;

    int maxHeight = 220;
    int minHeight = 40;
    /**
     * Inclusive range of the height wheel. For example, 220 - 40 + 1 gives 181 entries, from 40cm
     * to 220cm.
     */
    int heightCount = maxHeight - minHeight + 1;


    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.head_img)
    BaseDraweeView head_img;

    @BindView(R.id.modify_head_img)
    ImageView modify_head_img;

    @BindView(R.id.et_member_name)
    EditText et_member_name;

    @BindView(R.id.select_relation_layout)
    View select_relation_layout;

    @BindView(R.id.tv_member_relation)
    TextView tv_member_relation;

    @BindView(R.id.divider_relation)
    View divider_relation;

    @BindView(R.id.select_gender_layout)
    View select_gender_layout;

    @BindView(R.id.gender_divider)
    View gender_divider;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.select_birthday_layout)
    View select_birthday_layout;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.select_height_layout)
    View select_height_layout;

    @BindView(R.id.tv_height)
    TextView tv_height;

    @BindView(R.id.layout_complete_info_remind)
    View layout_complete_info_remind;

    @BindView(R.id.layout_head_img)
    View layout_head_img;

    /**
     * The presenter is always a WeightScaleApi. The casts of presenter further down rely on
     * this.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The tracing hooks wrap the super call, here and in the lifecycle overrides below. They
        // add timing only and leave the activity's behaviour unchanged.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ws_add_member;
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // The mode is carried in the intent flags, so a caller that sets other flags would also
        // change the mode value.
        mode = intent.getFlags();
        Bundle bundle = intent.getExtras();
        // No extras means a plain launch: no member, no scale data, pageType 0.
        isStandalone = bundle == null;

        if (bundle == null) {
            return;
        }

        bleDataDetail = bundle.getParcelable("dataDetail");
        memberInfo = bundle.getParcelable("memberInfo");
        pageType = bundle.getInt("pageType");
        // Once extras exist, isStandalone depends only on pageType, so extras without pageType 3
        // make the page non-standalone.
        isStandalone = 3 == pageType;
    }

    public WeightScaleApi initialize() {
        return new WeightScaleApi();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }

        // Any mode other than 1, including 0 from missing flags, gets the edit title.
        showTitle(mode == 1 ? "添加家人" : "编辑家人");
        // The form is filled before the listeners are bound and before the reminder is evaluated,
        // because the reminder reads memberInfo.
        fillMemberInfo();
        bindFormClickListeners();
        refreshInfoRemindVisibility();
    }

    void bindFormClickListeners() {
        head_img.setOnClickListener(this);
        modify_head_img.setOnClickListener(this);
        select_relation_layout.setOnClickListener(this);
        select_gender_layout.setOnClickListener(this);
        select_birthday_layout.setOnClickListener(this);
        select_height_layout.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    void refreshInfoRemindVisibility() {
        // && binds tighter than ||, so birthday and age count as missing only when both are blank.
        // Example: birthday blank but age "30" is not incomplete, while a blank height alone is.
        // Add mode never shows the reminder.
        boolean imperfectInfo = mode == 2 && (memberInfo == null
                || StringUtils.isBlank(memberInfo.name) || StringUtils.isBlank(memberInfo.relationship)
                || StringUtils.isBlank(memberInfo.birthday) && StringUtils.isBlank(memberInfo.age)
                || StringUtils.isBlank(memberInfo.height));

        layout_complete_info_remind.setVisibility(imperfectInfo ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_head_img.getLayoutParams();
        // The head image's top margin is 0dp when the reminder banner is visible and 8dp when it
        // is hidden.
        layoutParams.topMargin = DeviceUtils.dpToPxDensity(context, imperfectInfo ? 0 : 8);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // The head image and its edit icon share one handler. Ids not listed are ignored, though
        // the exit hook still runs.
        switch (v.getId()) {
            case R.id.head_img:
            case R.id.modify_head_img:
                pickHeadImage();
                break;

            case R.id.select_relation_layout:
                showRelationPicker();
                break;

            case R.id.select_gender_layout:
                showGenderPicker();
                break;

            case R.id.select_birthday_layout:
                showBirthdayPicker();
                break;

            case R.id.select_height_layout:
                showHeightPicker();
                break;

            case R.id.btn_save:
                saveMember();
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    void fillMemberInfo() {
        if (memberInfo != null) {
            // With no stored portrait, a drawable chosen from the relationship is shown, and
            // headPortraitUrl stays null so it is left out of the request.
            if (StringUtils.isBlank(memberInfo.headPortrait)) {
                ImageLoader.display(head_img, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
            } else {
                headPortraitUrl = memberInfo.headPortrait;
                ImageLoader.display(head_img, memberInfo.headPortrait);
            }
            et_member_name.setText(memberInfo.name);

            // Name and relation are locked for the self entry when the user's authentication
            // status is not "0". They are locked for any other member when mgmStatus is not "1".
            // Otherwise both stay editable.
            if (BodyStandardHelper.getInstance().isSelfRelation(memberInfo) && !"0".equals(UserManager.getInstance().getUserData().getAuthenticationStatus())
                    || !BodyStandardHelper.getInstance().isSelfRelation(memberInfo) && !"1".equals(memberInfo.mgmStatus)) {
                et_member_name.setEnabled(false);
                select_relation_layout.setEnabled(false);
            } else {
                et_member_name.setEnabled(true);
                select_relation_layout.setEnabled(true);
            }

            tv_member_relation.setText(FamilyMemberHelper.getRelationshipText(memberInfo));
            relationship = memberInfo.relationship;
            // The self entry hides the relation row, but relationship is still copied from
            // memberInfo so checkInput can pass.
            select_relation_layout.setVisibility(FamilyMemberHelper.isSelf(memberInfo) ? View.GONE : View.VISIBLE);
            divider_relation.setVisibility(FamilyMemberHelper.isSelf(memberInfo) ? View.GONE : View.VISIBLE);

            // The gender row is shown only for the catch-all relation. For every other relation,
            // gender comes from the relation itself.
            if ("其他亲友".equals(tv_member_relation.getText().toString())) {
                select_gender_layout.setVisibility(View.VISIBLE);
                gender_divider.setVisibility(View.VISIBLE);
            }

            // Blank values are not copied, so the matching working field stays null and checkInput
            // will demand it.
            if (!StringUtils.isBlank(memberInfo.gender)) {
                tv_gender.setText(FamilyMemberHelper.toGenderText(memberInfo.gender));
                gender = memberInfo.gender;
            }

            if (!StringUtils.isBlank(memberInfo.birthday)) {
                tv_birthday.setText(memberInfo.birthday);
                birthday = memberInfo.birthday;
            }

            if (!StringUtils.isBlank(memberInfo.height)) {
                tv_height.setText(memberInfo.height + "cm");
                height = memberInfo.height;
            }
        } else {
            ImageLoader.display(head_img, DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband));
        }
    }

    private void showRelationPicker() {
        hideKeyboard();

        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("父亲");
        options1Items.add("母亲");

        // The flag swaps three in-law or spouse labels. The list has 11 entries either way, and
        // its order fixes the indices the picker returns.
        if (FamilyMemberHelper.enabled) {
            options1Items.add("岳父");
            options1Items.add("岳母");
            options1Items.add("妻子");
        } else {
            options1Items.add("公公");
            options1Items.add("婆婆");
            options1Items.add("丈夫");
        }

        options1Items.add("儿子");
        options1Items.add("女儿");
        options1Items.add("兄弟");
        options1Items.add("姐妹");
        options1Items.add("女婿");
        options1Items.add("儿媳");
        options1Items.add("其他亲友");

        int selectIndex = 0;

        // The index is found by matching the displayed label, not the relationship code. If no
        // label matches, the loop finishes with selectIndex equal to the list size, 11.
        if (!StringUtils.isBlank(relationship)) {
            for (String it : options1Items) {
                if (it.equals(tv_member_relation.getText().toString())) {
                    break;
                }
                selectIndex++;
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String selectedString = options1Items.get(option1);
                tv_member_relation.setText(selectedString);
                relationship = FamilyMemberHelper.getRelationCode(selectedString);
                // Gender is reset on every relation choice, so picking a new relation overrides
                // any earlier gender pick.
                gender = FamilyMemberHelper.getGenderCodeForRelation(selectedString);

                // For the catch-all relation the gender is cleared and its row shown, so
                // checkInput blocks saving until a gender is chosen.
                if ("其他亲友".equals(selectedString)) {
                    gender = "";
                    tv_gender.setText("");
                    select_gender_layout.setVisibility(View.VISIBLE);
                    gender_divider.setVisibility(View.VISIBLE);
                } else {
                    select_gender_layout.setVisibility(View.GONE);
                    gender_divider.setVisibility(View.GONE);
                }

                // The relation placeholder avatar is swapped only while no portrait URL is known.
                // An uploaded or stored portrait is kept.
                if (StringUtils.isBlank(headPortraitUrl)) {
                    ImageLoader.display(head_img, FamilyMemberHelper.getRelationDrawableByText(context, selectedString));
                }
            }
        }).setTitleText("")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(selectIndex)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#12C287"))//确定按钮文字颜色
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();

        // The items must be set after build, because the listener indexes into the same
        // options1Items list.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void showHeightPicker() {
        hideKeyboard();

        // With no height the wheel opens at index 135, which is 40 + 135 = 175cm. A stored "170"
        // opens at index 130. height must be a plain integer string, since parseInt is applied
        // directly.
        int selectedIndex = StringUtils.isBlank(height) ? 135 : Integer.parseInt(height) - minHeight;

        final ArrayList<String> options1Items = new ArrayList<>();

        // Entry i shows (40 + i)cm, so a wheel index maps back to a height by adding minHeight.
        for (int i = 0; i < heightCount; i++) {
            options1Items.add(minHeight + i + "cm");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String selectedString = options1Items.get(option1);
                tv_height.setText(selectedString);
                // Strips the unit so the working field holds only the number, for example "168cm"
                // becomes "168".
                height = selectedString.replace("cm", "");
            }
        }).setTitleText("")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(selectedIndex)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#12C287"))//确定按钮文字颜色
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void showGenderPicker() {
        hideKeyboard();

        // Only the code "F" preselects the second entry. Null, blank or any other code opens on
        // the first.
        int selectedIndex = "F".equals(gender) ? 1 : 0;

        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("男");
        options1Items.add("女");

        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String selectedString = options1Items.get(option1);
                tv_gender.setText(selectedString);
                // The label is mapped back to a code, so the display text and the sent value stay
                // separate.
                gender = FamilyMemberHelper.toGenderCode(selectedString);
            }
        }).setTitleText("")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(selectedIndex)
                .setSubmitTextSize(-1)
                .setCancelTextSize(-1)
                .setCancelColor(Color.parseColor("#12C287"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#12C287"))//确定按钮文字颜色
                .setTitleColor(Color.BLACK)
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void showBirthdayPicker() {
        hideKeyboard();

        final DateSelectDialog dateSelectDialog = DateSelectDialog.newInstance(getResources().getString(R.string.cancel),
                getResources().getString(R.string.ok), true, false, false, 101, true);

        // The dialog is shown before its listener and start date are set. Those are applied
        // afterwards, the date in the delayed task below.
        dateSelectDialog.show(getSupportFragmentManager(), "");

        dateSelectDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String date) {
                // Turns labelled dates into dashed form, for example "1990年6月15号" becomes
                // "1990-6-15". Dates that are already dashed pass through unchanged.
                if (date.contains("年")) {
                    date = date.replace("年", "-");
                }

                if (date.contains("月")) {
                    date = date.replace("月", "-");
                }

                if (date.contains("号")) {
                    date = date.replace("号", "");
                }

                String[] dates = date.split("-");

                // With fewer than three parts the confirm does nothing: the birthday is unchanged
                // and the dialog is not stopped.
                if (dates.length < 3) {
                    return;
                }

                String year = dates[0];
                String month = dates[1];
                String day = dates[2];

                // Zero-pads month and day, so "1990-6-15" is stored as "1990-06-15". The delayed
                // task below splits this same form to preselect the date next time.
                if (month.length() == 1) {
                    month = "0" + month;
                }

                if (day.length() == 1) {
                    day = "0" + day;
                }

                date = year + "-" + month + "-" + day;
                tv_birthday.setText(date);
                birthday = date;
                // The dialog is stopped only after a valid date has been stored.
                dateSelectDialog.onStop();
            }

            @Override
            public void onCancel() {

                dateSelectDialog.onStop();
            }
        });

        // The dialog shown above is only given its start date and started after a 100ms delay.
        tv_birthday.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (StringUtils.isBlank(birthday)) {
                    // Without a birthday the wheel starts at 1990-6-15. A stored birthday that
                    // does not split into exactly three parts sets no pending date.
                    dateSelectDialog.setPendingDate("1990", "6", "15");
                } else {
                    String dates[] = birthday.split("-");

                    if (dates != null && dates.length == 3) {
                        dateSelectDialog.setPendingDate(dates[0], dates[1], dates[2]);
                    }
                }

                dateSelectDialog.onStart();
            }
        }, 100);

    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to the window supplies a usable token. The relation row is used only
        // because it always exists.
        imm.hideSoftInputFromWindow(select_relation_layout.getWindowToken(), 0);
    }

    private void pickHeadImage() {
        Bundle bundle = new Bundle();
        // Asks the picker route for a resized image. On success its extra is read as a URI string.
        bundle.putBoolean("KEY_RESIZE", true);

        AppRouter appRouter = new AppRouter();
        appRouter.navigate(this, "zaapp://zai.picture.pick", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object extra) {
                super.onSuccess(extra);
                // A cancelled pick leaves the current portrait and headPortraitUrl unchanged.
                uploadHeadImage(Uri.parse((String) extra));
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    public void uploadHeadImage(Uri imgUri) {
        String takePhotoPath = imgUri.getPath();
        // The local file is shown at once, but headPortraitUrl is only set when the upload
        // callback succeeds. A save made before then omits the new portrait.
        ImageLoader.display(head_img, takePhotoPath);

        // The image is downsampled to about 200×200, written to a temporary file, and recycled
        // before encoding, so only the small copy is converted to Base64.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(takePhotoPath, 200, 200);
        String filePath = PictureSelector.takePhotoDir + FileUtils.generateFileName();

        BitmapUtils.saveBitmapToFile(bitmap, filePath);
        BitmapUtils.recycleBitmap(bitmap);

        String imgFile = BitmapUtils.fileToBase64(filePath);

        try {
            // The temporary file is removed once its Base64 text is held in memory. A failed
            // delete is only logged.
            new File(filePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((WeightScaleApi) presenter).uploadHeadPortrait(0, imgFile, new DataCallback() {
            @Override
            public void onDataBack(int flag, Object dataObj) {
                ImgUploadResponse obj = (ImgUploadResponse) dataObj;

                // A null response leaves headPortraitUrl unchanged, so the previous portrait URL,
                // if any, is still sent.
                if (obj != null) {
                    headPortraitUrl = obj.obj;
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase baseObj) {
                if (baseObj != null) {
                    ToastUtils.showToastWithFallback(baseObj.returnMsg);
                }
            }
        });
    }

    HashMap buildRequestMap() {
        HashMap params = new HashMap();

        // headPortrait is sent only when known. Otherwise the key is absent rather than blank.
        if (!StringUtils.isBlank(headPortraitUrl)) {
            params.put("headPortrait", headPortraitUrl);
        }

        // Edit mode needs memberInfo, because contactsId comes from it to identify which member to
        // update.
        if (mode == 2) {
            params.put("contactsId", memberInfo.contactsId);
        }

        params.put("name", et_member_name.getText().toString());
        params.put("relationship", relationship);
        params.put("gender", gender);
        params.put("birthday", birthday);
        // Age is derived from the same birthday string, kept in the dashed, zero-padded form
        // produced by the date dialog or copied from memberInfo.
        params.put("age", FamilyMemberHelper.calculateAge(birthday));
        params.put("height", height);
        return params;
    }

    boolean checkInput() {
        // All five values are required, including gender for relations whose gender row is hidden.
        // Those get it from getGenderCodeForRelation or from memberInfo.
        if (StringUtils.isBlank(et_member_name.getText().toString())
                || StringUtils.isBlank(relationship)
                || StringUtils.isBlank(gender)
                || StringUtils.isBlank(birthday)
                || StringUtils.isBlank(height)) {
            ToastUtils.showToastWithFallback("请完善家人信息");
            return false;
        }

        return true;
    }

    void saveMember() {

        if (!checkInput()) {
            return;
        }

        // The loader stays up across both requests when scale data is present. Each callback hides
        // the one shown before it.
        showLoading();

        HashMap params = buildRequestMap();
        ((WeightScaleApi) presenter).getSingleMember(0, params, new DataCallback() {
            @Override
            public void onDataBack(int flag, Object dataObj) {
                hideLoading();
                SingleMemberResponse obj = (SingleMemberResponse) dataObj;

                // An empty response only hides the loader: nothing is cached, no toast appears,
                // and the page stays open.
                if (obj == null || obj.obj == null) {
                    return;
                }

                saveMemberToCache(obj);

                // Without scale data the page exits right away. With scale data, exiting waits for
                // uploadBleData to succeed.
                if (bleDataDetail == null) {
                    exitPage();
                    ToastUtils.showToastWithFallback("成功");
                } else {
                    uploadBleData(bleDataDetail);
                }

            }

            @Override
            public void onNoData(int flag, ResponseBase baseObj) {
                hideLoading();
                if (baseObj != null) {
                    ToastUtils.showToastWithFallback(baseObj.returnMsg);
                }
            }
        });
    }

    void uploadBleData(BleDataDetail bleDataDetail) {

        // Guarded separately because the method takes its own argument rather than reading the
        // field.
        if (bleDataDetail == null) {
            return;
        }

        showLoading();
        ((WeightScaleApi) presenter).uploadBodyData(0, bleDataDetail, new DataCallback() {
            @Override
            public void onDataBack(int flag, Object dataObj) {
                hideLoading();
                // The page closes and the success toast appears only after both the member save
                // and the reading upload have succeeded.
                exitPage();
                ToastUtils.showToastWithFallback("成功");

            }

            @Override
            public void onNoData(int flag, ResponseBase baseObj) {
                // On failure the member is already saved and cached, but the page stays open with
                // the server message shown.
                hideLoading();

                if (baseObj != null) {
                    ToastUtils.showToastWithFallback(baseObj.returnMsg);
                }
            }
        });
    }

    void saveMemberToCache(SingleMemberResponse response) {

        // Only these page types make the saved member the current one. Types 0 and 3, the
        // standalone launches, leave the current member unchanged.
        if (pageType == 1 || pageType == 4 || pageType == 2 || pageType == 5) {
            BodyStandardHelper.setCurrentMember(response.obj);
        }

    }

    void exitPage() {

        // Non-standalone pages route to the weight-scale main page before closing, except page
        // type 5, which just finishes.
        if (!isStandalone && pageType != 5) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://ws.main");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling and then the same exit routing as a successful save.
        super.onBackPressed();
        exitPage();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
