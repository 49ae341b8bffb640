/*
 * Builds one row of a claim material form from a MaterialList and keeps the entered values in step
 * with ClaimApplyFormHelper. setData clears the layout and picks a builder by fieldType. Each
 * builder inflates a row and, except the account row, adds it only when isShow is "1". Most
 * builders pass their field through bindInputField, which applies isModify, isNumber, fieldMaxNum,
 * fieldTips and defaultValue and sends the starting value to putClaimField; later edits are sent
 * again on focus loss, date pick or wheel confirm. Several builders also set static helper fields
 * (itemLayout, accountCheckBox, photoLayouts, payAuthorizeEnabled), and the payee checkbox adds or
 * removes a nested row in groupLayout.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.DatePickerHelper;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.dialog.WheelDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.adapter.StructuralSampleAdapter;
import com.minofen.policy.claim.data.material.MaterialList;
import com.minofen.policy.claim.data.material.OptionList;
import com.minofen.policy.claim.data.material.PayeeInfo;

import java.util.ArrayList;

public class MaterialItemLayout extends LinearLayout {
    /**
     * Length in milliseconds of the expand animation that expandTextView runs on a long
     * description.
     */
    int animationDuration = 200;
    /**
     * Lets the payee-name focus handler tick the checkbox by itself only once; after the first
     * automatic tick it becomes false, so later edits leave the checkbox as the user set it.
     */
    boolean autoCheck = true;

    /**
     * The data last given to setData; it stays unchanged when setData receives null.
     */
    public MaterialList materialList;

    /**
     * Told about the chosen option when the user confirms a choice in showOptionWheel; it may stay
     * null, in which case nothing is told.
     */
    OptionSelectListener listener;

    /**
     * Receives the nested row when the payee checkbox is ticked; while it is null, showSubItem and
     * removeSubItem do nothing.
     */
    LinearLayout groupLayout;

    /**
     * Created on the first showOptionWheel call and reused for every later one.
     */
    WheelDialog wheelDialog;

    /**
     * Only a Context constructor exists, so the row cannot be inflated from XML attributes and
     * must be filled through setData.
     */
    public MaterialItemLayout(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {

    }

    public void setExpandListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the row for a new field. Null input returns at once, leaving the old children and
     * materialList in place. Otherwise all children are removed first, so calling it again
     * replaces the row instead of stacking a second one.
     */
    public void setData(MaterialList materialList) {

        if (materialList == null) {
            return;
        }
        // 根据不同类型添加控件
        removeAllViews();
        this.materialList = materialList;
        switch (materialList.fieldType) {
            // 输入框
            case "1":
                addTextItem(materialList);
                break;
            // 日期
            case "2":
                addSelectItem(materialList);
                break;
            // 图片
            case "3":
                addPhotoGridSection(materialList);
                break;
            // 多行输入
            case "4":
                addLongTextItem(materialList);
                break;
            // 单选
            case "5":
                addOptionSelectItem(materialList);
                break;
            // 空行
            case "6":
                addBlankItem(materialList);
                break;
            // 领款人
            case "7":
                addMoneyReceiver(materialList);
                break;
            // 银行
            case "8":
                addSelectBankItem(materialList);
                break;
            // 授权图片
            case "9":
                addAuthorizedPhotoGrid(materialList);
                break;
            // 银行账号信息
            case "10":
                addAccountInfo(materialList);
                break;
            // An unknown fieldType, like type "6", leaves the layout empty but still stores
            // materialList.
            default:
        }
    }

    /**
     * Builds the payee account row. Unlike the other builders it always adds its view and ignores
     * isShow. It stores itself and its checkbox in ClaimApplyFormHelper before anything else. For
     * isModify "0" it only shows data; for "1" it also registers the four pay fields. Any other
     * isModify value leaves the inflated layout as it is.
     */
    private void addAccountInfo(MaterialList materialList) {
        // Set before the null check, so the helper points at this row even when nothing is built.
        ClaimApplyFormHelper.itemLayout = this;
        if (materialList == null) {
            return;
        }
        View view = inflate(getContext(), R.layout.account_info_layout, null);
        addView(view, ClaimApplyFormHelper.getLayoutParams());
        RelativeLayout accountInfoLayout = view.findViewById(R.id.rl_account_info);
        SimpleDraweeView accountIcon = view.findViewById(R.id.ci_account_icon);
        TextView addAccount = view.findViewById(R.id.tv_add_account);
        LinearLayout selectAccountLayout = view.findViewById(R.id.ll_select_account_layout);
        TextView accountUserName = view.findViewById(R.id.tv_account_user_name);
        TextView accountInfo = view.findViewById(R.id.tv_account_info);
        LinearLayout checkLayout = view.findViewById(R.id.check_layout);
        CheckBox checkbox = (CheckBox) checkLayout.findViewById(R.id.checkbox);
        ClaimApplyFormHelper.accountCheckBox = checkbox;

            // Read-only mode: the checkbox gets the unmodified background. With no annex the whole
            // check area is hidden; with an annex it is shown ticked and cannot be changed.
            if ("0".equals(materialList.isModify)) {
            checkbox.setBackground(getResources().getDrawable(R.drawable.checkout_bg_unmodified));
            if (TextUtils.isEmpty(materialList.annex)) {
                checkLayout.setVisibility(GONE);
            } else {
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
            }
                // Even in read-only mode, a missing payee makes a tap open the add-account screen.
                // Unlike the editable branch, no pay fields are registered here.
                if (materialList.payeeInfo == null) {
                    selectAccountLayout.setVisibility(GONE);
                    addAccount.setVisibility(VISIBLE);
                    addAccount.setText("新增账户");
                    accountInfoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddAccount(v, materialList);
                        }
                    });
                } else {
                    addAccount.setVisibility(GONE);
                    selectAccountLayout.setVisibility(VISIBLE);
                    ImageLoader.display(accountIcon, (Object) materialList.payeeInfo.icon);
                    accountUserName.setText(materialList.payeeInfo.payeeName);
                    String accountNo = materialList.payeeInfo.payeeAccountNo;
                    if (accountNo != null) {
                        // Phone-shaped numbers keep the first 3 and last 4 digits, so
                        // "13812345678" is shown as "138****5678" after the bank name.
                        if (PhoneUtils.isValidPhone(accountNo)) {
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + accountNo.substring(0,3) + "****" + accountNo.substring(accountNo.length() - 4));
                        } else if (StringUtils.isEmail(accountNo)) {
                            int atIndex = accountNo.indexOf("@");
                            String username = accountNo.substring(0, atIndex);
                            String domain = accountNo.substring(atIndex);
                            String email = username.substring(0,1) + "***" + username.substring(username.length() - 1) + domain;
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + email);
                        } else {
                            // Any other number shows only its last four characters, so
                            // "6222020200001234" becomes "**** **** **** 1234".
                            String num = "**** **** **** " + accountNo.substring(accountNo.length() - 4);
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + num);
                        }
                    }
                }
            } else if ("1".equals(materialList.isModify)) {
                // Editable with no payee: payType, payeeName, payeeAccountNo and payeeBankName are
                // all registered with null values and this field's required hint, and a tap opens
                // the add-account screen.
                if (materialList.payeeInfo == null) {
                    selectAccountLayout.setVisibility(GONE);
                    addAccount.setVisibility(VISIBLE);
                    addAccount.setText("新增账户");
                    ClaimApplyFormHelper.putClaimField("payType", null, getRequiredHint(materialList));
                    ClaimApplyFormHelper.putClaimField("payeeName", null, getRequiredHint(materialList));
                    ClaimApplyFormHelper.putClaimField("payeeAccountNo", null, getRequiredHint(materialList));
                    ClaimApplyFormHelper.putClaimField("payeeBankName", null, getRequiredHint(materialList));
                    accountInfoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddAccount(v, materialList);
                        }
                    });
                } else {
                    addAccount.setVisibility(GONE);
                    selectAccountLayout.setVisibility(VISIBLE);
                    ImageLoader.display(accountIcon, (Object) materialList.payeeInfo.icon);
                    accountUserName.setText(materialList.payeeInfo.payeeName);
                    String accountNo = materialList.payeeInfo.payeeAccountNo;
                    if (accountNo != null) {
                        if (PhoneUtils.isValidPhone(accountNo)) {
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + accountNo.substring(0,3) + "****" + accountNo.substring(accountNo.length() - 4));
                        } else if (StringUtils.isEmail(accountNo)) {
                            int atIndex = accountNo.indexOf("@");
                            String username = accountNo.substring(0, atIndex);
                            String domain = accountNo.substring(atIndex);
                            String email = username.substring(0,1) + "***" + username.substring(username.length() - 1) + domain;
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + email);
                        } else {
                            String num = "**** **** **** " + accountNo.substring(accountNo.length() - 4);
                            accountInfo.setText(materialList.payeeInfo.payeeBankName + " " + num);
                        }
                    }
                    // When a payee already exists, a tap opens the payee picker instead of the
                    // add-account screen.
                    accountInfoLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClaimApplyFormHelper.openPayeeAccountPicker(v, materialList);
                        }
                    });
                    // The existing payee's values are registered with an empty hint, unlike the
                    // null-payee branch, which passes getRequiredHint.
                    ClaimApplyFormHelper.putClaimField("payType", materialList.payeeInfo.payType, "");
                    ClaimApplyFormHelper.putClaimField("payeeName", materialList.payeeInfo.payeeName, "");
                    ClaimApplyFormHelper.putClaimField("payeeAccountNo", materialList.payeeInfo.payeeAccountNo, "");
                    ClaimApplyFormHelper.putClaimField("payeeBankName", materialList.payeeInfo.payeeBankName, "");
                }
            }

    }

    /**
     * Opens the add-account screen through AppRouter and passes checkValue under "KEY_PAYEE_NAME".
     * The tapped view is first handed to setContainerView. If the screen returns non-null data,
     * that data goes to showPayee as a PayeeInfo. The tapped view's click handler is then
     * replaced, so later taps open the payee picker instead of adding another account. A null
     * result changes nothing.
     */
    private void openAddAccount(View view, MaterialList materialList) {
        ClaimApplyFormHelper.setContainerView(view);
        ActivityBase base = ClaimApplyFormHelper.getActivity();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAYEE_NAME", materialList.checkValue);
        AppRouter router = new AppRouter();
        router.navigate(base, "zaapp://zai.add.account", bundle, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    ClaimApplyFormHelper.showPayee((PayeeInfo)data, materialList);
                    if (view != null) {
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClaimApplyFormHelper.openPayeeAccountPicker(v, materialList);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the payee-name text row. With isModify "0" the check area is locked the same way as
     * in addAccountInfo and no listeners are attached. With any other value, the checkbox adds or
     * removes the nested row, and losing focus sends the trimmed text to putClaimField.
     */
    void addMoneyReceiver(final MaterialList materialList) {
        ClaimApplyFormHelper.itemLayout = this;
        View view = inflate(getContext(), R.layout.input_money_receiver, null);
        if ("1".equals(materialList.isShow)) {
            // A hidden row is still inflated and bound, so bindInputField registers its default
            // even though nothing is shown.
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        title.setText(materialList.fieldTitle);
        final EditText inputText = (EditText) view.findViewById(R.id.input_text);
        bindInputField(inputText, materialList);
        if ("0".equals(materialList.isModify)) {
            view.findViewById(R.id.checkbox).setBackground(getResources().getDrawable(R.drawable.checkout_bg_unmodified));
            if (TextUtils.isEmpty(materialList.annex)) {
                view.findViewById(R.id.check_layout).setVisibility(GONE);
            } else {
                ((CheckBox)view.findViewById(R.id.checkbox)).setChecked(true);
                view.findViewById(R.id.checkbox).setEnabled(false);
            }
        } else {
            final LinearLayout checkLayout = (LinearLayout) view.findViewById(R.id.check_layout);
            final CheckBox checkbox = (CheckBox) checkLayout.findViewById(R.id.checkbox);
            // Ticking adds the first option's nested material below, in groupLayout. Unticking
            // removes whatever is the last child of groupLayout, which is the nested row as long
            // as nothing else was added after it.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        showSubItem(materialList);
                    } else {
                        removeSubItem();
                    }
                }
            });
            inputText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // The value checked is the trimmed input when it is not blank, otherwise
                        // defaultValue. If it differs from checkValue while autoCheck is still
                        // true, the box is ticked once, which in turn runs showSubItem. Example:
                        // with checkValue "A", typing "B" ticks the box, but typing "A" leaves it
                        // alone.
                        String defaultValue = materialList.defaultValue;
                        if (!TextUtils.isEmpty(inputText.getText().toString().trim())) {
                            defaultValue = inputText.getText().toString().trim();
                        }
                        if (!TextUtils.isEmpty(defaultValue)) {
                            if (!defaultValue.equals(materialList.checkValue) && autoCheck) {
                                checkbox.setChecked(true);
                                autoCheck = false;
                            }
                        }
                        // The trimmed text is sent even when blank; the defaultValue fallback
                        // above only affects the checkbox decision.
                        ClaimApplyFormHelper.putClaimField(materialList.fieldKey, inputText.getText().toString().trim(), getRequiredHint(materialList));
                    }
                }
            });
        }
    }

    /**
     * Must be called before the payee checkbox is toggled, or showSubItem and removeSubItem do
     * nothing.
     */
    public void setGroupLayout(LinearLayout groupLayout) {
        this.groupLayout = groupLayout;
    }

    /**
     * Builds the bank or payment-method selector row. Nothing is added when optionList is null or
     * empty. A non-empty defaultValue is shown and registered. Only isModify "1" shows the arrow
     * and opens the payment-method picker on a tap; "0" and other values leave the row
     * display-only.
     */
    void addSelectBankItem(final MaterialList materialList) {
        if (materialList == null || materialList.optionList == null || materialList.optionList.size() == 0) {
            return;
        }
        View view = inflate(getContext(), R.layout.input_select_bank_item, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        title.setText(materialList.fieldTitle);
        TextView inputText = (TextView) view.findViewById(R.id.input_text);
        if (!TextUtils.isEmpty(materialList.defaultValue)) {
            inputText.setText(materialList.defaultValue);
            ClaimApplyFormHelper.putClaimField(materialList.fieldKey, materialList.defaultValue, getRequiredHint(materialList));
        }
        bindInputField(inputText, materialList);
        if ("0".equals(materialList.isModify)) {
            // 不可选择
        } else if ("1".equals(materialList.isModify)) {
            rightArrow.setVisibility(VISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 显示可选择项
                    ClaimApplyFormHelper.openPaymentMethodPicker(v, materialList);
                }
            });
        }
    }

    /**
     * Appends a new MaterialItemLayout, built from the first option's first optionMaterialList
     * entry, to the end of groupLayout, and sets payAuthorizeEnabled to true. groupLayout takes
     * focus first, so any field being edited loses focus and its listener saves its value. The
     * nested row gets no groupLayout of its own.
     */
    void showSubItem(final MaterialList materialList) {
        if (groupLayout != null) {
            ClaimApplyFormHelper.payAuthorizeEnabled = true;
            groupLayout.setFocusableInTouchMode(true);
            groupLayout.requestFocus();
            MaterialItemLayout layout = new MaterialItemLayout(getContext());
            layout.setData(materialList.optionList.get(0).optionMaterialList.get(0));
            groupLayout.addView(layout, ClaimApplyFormHelper.getLayoutParams());

            groupLayout.postInvalidate();
        }
    }

    /**
     * Reverse of showSubItem: clears payAuthorizeEnabled and removes the last child of
     * groupLayout, after moving focus the same way so a pending edit is saved.
     */
    void removeSubItem() {
        if (groupLayout != null) {
            ClaimApplyFormHelper.payAuthorizeEnabled = false;
            groupLayout.setFocusableInTouchMode(true);
            groupLayout.requestFocus();
            groupLayout.removeViewAt(groupLayout.getChildCount()-1);
            groupLayout.postInvalidate();
        }
    }

    /**
     * Single-line text row. Its value is sent only when the field loses focus, so text in a field
     * that still has focus has not been registered yet.
     */
    void addTextItem(final MaterialList materialList) {
        View view = inflate(getContext(), R.layout.input_text_item, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        title.setText(materialList.fieldTitle);
        final EditText inputText = (EditText) view.findViewById(R.id.input_text);
        bindInputField(inputText, materialList);
        inputText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ClaimApplyFormHelper.putClaimField(materialList.fieldKey, inputText.getText().toString().trim(), getRequiredHint(materialList));
                }
            }
        });
    }

    /**
     * Builds the message shown for a required field, based on fieldType. Text types get "请输入" plus
     * the title, selector types get "请选择" plus the title, and photo types get "请上传" plus the
     * title. Example: isRequired "1", fieldType "2", fieldTitle "X" gives "请选择X".
     */
    public static String getRequiredHint(MaterialList materialList) {
        if ("1".equals(materialList.isRequired)) {
            switch (materialList.fieldType) {
                // 输入框
                case "1":
                    // 多行输入
                case "4":
                    // 领款人
                case "7":
                    return ("请输入" + materialList.fieldTitle);
                // 日期
                case "2":
                    // 单选
                case "5":
                    // 银行
                case "8":
                    return ("请选择" + materialList.fieldTitle);
                // 图片上传
                case "3":
                    // 授权图片
                case "9":
                    return ("请上传" + materialList.fieldTitle);
                // Types "6", "10" and unknown types fall through to the general title + "不能为空"
                // message.
                default:
            }
            return materialList.fieldTitle + "不能为空";
        }
        // Any isRequired other than "1", including null, gives null, which callers pass on as the
        // hint.
        return null;
    }

    /**
     * Date row. Only isModify "1" makes it tappable. The picker is limited by effectiveTime and
     * expriyTime, and the chosen date string is both shown and sent to putClaimField. With other
     * isModify values the row only shows its default.
     */
    void addSelectItem(final MaterialList materialList) {
        if (materialList == null) {
            return;
        }
        View view = inflate(getContext(), R.layout.input_select_item, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        title.setText(materialList.fieldTitle);
        final TextView inputText = (TextView) view.findViewById(R.id.input_text);
        bindInputField(inputText, materialList);
        if ("0".equals(materialList.isModify)) {
            // 不可选择
        } else if ("1".equals(materialList.isModify)) {
            rightArrow.setVisibility(VISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    DatePickerHelper helper = new DatePickerHelper(getContext());
                    helper.showDatePicker("", materialList.effectiveTime, materialList.expriyTime, new DatePickerHelper.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String dateString) {
                            inputText.setText(dateString);
                            ClaimApplyFormHelper.putClaimField(materialList.fieldKey, dateString, getRequiredHint(materialList));
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the authorisation photo grid. It is always in upload mode, whatever isModify says,
     * unlike addPhotoGrid. The download link opens the electronic document screen through
     * AppRouter and passes the whole MaterialList as a Parcelable together with a fixed title.
     */
    void addAuthorizedPhotoGrid(final MaterialList materialList) {
        if (materialList == null) {
            return;
        }
        View view = inflate(getContext(), R.layout.input_photo_grid_authorize, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(materialList.fieldTitle);
        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        final PhotoGridLayout photoGrid = (PhotoGridLayout) view.findViewById(R.id.grid);
        // The grid is added to the shared photoLayouts list even when isShow keeps the row hidden.
        ClaimApplyFormHelper.photoLayouts.add(photoGrid);
        photoGrid.setMode("upload");
        photoGrid.setTag(materialList.fieldKey);
        photoGrid.setUploadSystem(ClaimApplyFormHelper.getPayType());
        photoGrid.setTitle("");
        photoGrid.setAttachedTitle(materialList.fieldTitle);
        if ("1".equals(materialList.isRequired)) {
            // A required field needs at least one photo.
            photoGrid.setMinPhotoCount(1);
        }
        if (!TextUtils.isEmpty(materialList.fieldMaxNum)) {
            // Here fieldMaxNum is a photo count; text that cannot be parsed passes 0 as the
            // fallback to setMaxPhotoCount.
            photoGrid.setMaxPhotoCount(StringUtils.parseIntOrDefault(materialList.fieldMaxNum, 0));
        }
        if (TextUtils.isEmpty(materialList.fieldDesc)) {
            view.findViewById(R.id.extra_info).setVisibility(GONE);
        } else {
            TextView extraInfo = (TextView) view.findViewById(R.id.extra_info);
            // fieldDesc is read as HTML markup, not plain text.
            extraInfo.setText(Html.fromHtml(materialList.fieldDesc));
        }
        // defaultValue holds the photo URIs as one comma-separated string.
        photoGrid.setPhotoUris(splitPhotoUris(materialList.defaultValue));
        view.findViewById(R.id.download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("MATERIAL_LIST", materialList);
                bundle.putString("TITLE", "委托他人授权书");
                AppRouter router = new AppRouter();
                router.navigate(getContext(), "zaapp://zai.policy.electronic", bundle);
            }
        });
        TextView example = (TextView) view.findViewById(R.id.example);
        if (!TextUtils.isEmpty(materialList.sample)) {
            example.setVisibility(VISIBLE);
            example.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSampleDialog(materialList);
                }
            });
        } else {
            example.setVisibility(GONE);
        }
    }

    /**
     * Splits a comma-separated URI string in order, and returns an empty list for null or empty
     * input. Parts are not trimmed. Java's split keeps inner empty parts but drops trailing ones,
     * so "a,,b" gives ["a", "", "b"] and "a,b," gives ["a", "b"].
     */
    ArrayList<String> splitPhotoUris(String uris) {
        ArrayList<String> uriList = new ArrayList<>();
        if (TextUtils.isEmpty(uris)) {
            return uriList;
        }
        String[] urlArray = uris.split(",");
        for (String url : urlArray) {
            uriList.add(url);
        }
        return uriList;
    }

    /**
     * Standard photo grid with no null check of its own (addPhotoGridSection provides one). It
     * uploads when isModify is "1" and only shows photos otherwise. A description longer than
     * three lines is cut to three, with a show-all link that expands it.
     */
    void addPhotoGrid(final MaterialList materialList) {
        View view = inflate(getContext(), R.layout.input_photo_grid, null);

        PhotoGridLayout photoGrid = (PhotoGridLayout) view.findViewById(R.id.grid);
        ClaimApplyFormHelper.photoLayouts.add(photoGrid);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(materialList.fieldTitle);
        if (!TextUtils.isEmpty(materialList.fieldMaxNum)) {
            photoGrid.setMaxPhotoCount(StringUtils.parseIntOrDefault(materialList.fieldMaxNum, 0));
        }
        if ("1".equals(materialList.isRequired)) {
            photoGrid.setMinPhotoCount(1);
        }
        photoGrid.setTitle("");
        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        photoGrid.setTag(materialList.fieldKey);
        photoGrid.setUploadSystem(ClaimApplyFormHelper.getPayType());
        photoGrid.setAttachedTitle(materialList.fieldTitle);
        if ("1".equals(materialList.isModify)) {
            photoGrid.setMode("upload");
        } else {
            photoGrid.setMode("show");
        }
        photoGrid.setPhotoUris(splitPhotoUris(materialList.defaultValue));

        TextView example = (TextView) view.findViewById(R.id.example);
        if (!TextUtils.isEmpty(materialList.sample)) {
            example.setVisibility(VISIBLE);
            example.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSampleDialog(materialList);
                }
            });
        } else {
            example.setVisibility(GONE);
        }
        final TextView extraInfo = (TextView) view.findViewById(R.id.extra_info);
        if (TextUtils.isEmpty(materialList.fieldDesc)) {
            view.findViewById(R.id.show_all).setVisibility(GONE);
            extraInfo.setVisibility(GONE);
        } else {
            extraInfo.setText(Html.fromHtml(materialList.fieldDesc));
            final TextView showAll = (TextView) view.findViewById(R.id.show_all);
            // Posted so it runs after layout; getLineCount returns 0 until the TextView has been
            // laid out.
            extraInfo.post(new Runnable() {
                @Override
                public void run() {
                    // Only descriptions longer than three lines are cut; shorter ones stay whole
                    // and showAll keeps its inflated visibility.
                    if (extraInfo.getLineCount() > 3) {
                        extraInfo.setMaxLines(3);
                        showAll.setVisibility(VISIBLE);
                        showAll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expands with an animation and then hides the link; nothing
                                // collapses the text again.
                                expandTextView(extraInfo);
                                showAll.setVisibility(GONE);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shows the field's samples in a ListDialog with an empty title. The list is sized to 30dp
     * side margins, 380dp height and 15dp bottom padding. The close button only dismisses the
     * dialog.
     */
    void showSampleDialog(MaterialList materialList) {
        ListDialog sampleDialog = new ListDialog();
        sampleDialog.show(getContext(), new ListDialog.ViewBinder() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("");
            }

            @Override
            public void bindRecyclerList(VerticalRecyclerView recyclerList) {
                int margin = ScreenUtils.dpToPx(getContext(), 30.0f);
                int height = ScreenUtils.dpToPx(getContext(), 380.0f);
                int padding = ScreenUtils.dpToPx(getContext(), 15.0f);
                // The casts need the dialog layout to put the list inside a LinearLayout whose own
                // parent is a RelativeLayout; any other nesting throws a ClassCastException.
                LinearLayout parent = (LinearLayout) recyclerList.getParent();
                ((RelativeLayout.LayoutParams) parent.getLayoutParams()).setMargins(margin, 0, margin, 0);
                ((RelativeLayout.LayoutParams) parent.getLayoutParams()).height = height;
                recyclerList.setPadding(0, 0, 0, padding);
                recyclerList.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                // The adapter receives the whole MaterialList, not just the sample field.
                StructuralSampleAdapter adapter = new StructuralSampleAdapter(getContext(), materialList);
                recyclerList.setAdapter(adapter);
            }

            @Override
            public void bindClose(ImageView closeBtn) {
                closeBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sampleDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Animates the TextView from its current height to lineHeight × lineCount. Example: collapsed
     * at 120px with 7 lines of 40px, the offset is 7×40−120=160, so at interpolatedTime 0.5 the
     * height is 200. setHeight replaces the three-line limit set in addPhotoGrid with a pixel
     * height, which is what lets the text grow.
     */
    private void expandTextView(final TextView view) {
        if (view == null) {
            return;
        }

        // Stops any running expand, so the new one starts from the height shown now.
        view.clearAnimation();
        final int startHeight = view.getHeight();
        final int heightOffset = view.getLineHeight() * view.getLineCount() - startHeight;
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                view.setHeight((int)(startHeight + heightOffset * interpolatedTime));
            }
        };
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
    }

    /**
     * Adds the null check that addPhotoGrid lacks before building the grid.
     */
    void addPhotoGridSection(final MaterialList materialList) {
        if (materialList == null) {
            return;
        }
        addPhotoGrid(materialList);
    }

    /**
     * Multi-line text row. The hint is set to fieldTips even when it is empty, while
     * bindInputField only sets non-empty tips. The value is sent to putClaimField on focus loss,
     * like the single-line row.
     */
    void addLongTextItem(final MaterialList materialList) {
        if (materialList == null) {
            return;
        }
        View view = inflate(getContext(), R.layout.input_long_text, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        title.setText(materialList.fieldTitle);
        final EditText multiLineText = (EditText) view.findViewById(R.id.multi_line_text);
        multiLineText.setHint(materialList.fieldTips);

        bindInputField(multiLineText, materialList);

        multiLineText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.multi_line_text) {
                    // While a finger is down on the box, its parents are asked not to take over
                    // the touch, so the text can scroll inside a scrolling form. This is released
                    // on ACTION_UP. Returning false lets the EditText still handle the event
                    // itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        multiLineText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ClaimApplyFormHelper.putClaimField(materialList.fieldKey, multiLineText.getText().toString().trim(), getRequiredHint(materialList));
                }
            }
        });
    }

    /**
     * Single-choice row. Entries with serviceInfo are handled entirely by addServiceSelectItem.
     * Otherwise an empty option list builds nothing. In read-only mode the first option is shown
     * and its key registered, whatever defaultValue is. In editable mode a tap opens the wheel.
     */
    void addOptionSelectItem(final MaterialList materialList) {
        //如果添加 的是serviceInfo类型
        if (addServiceSelectItem(materialList)) {
            return;
        }

        if (materialList == null || materialList.optionList == null || materialList.optionList.size() == 0) {
            return;
        }
        View view = inflate(getContext(), R.layout.input_select_item, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        title.setText(materialList.fieldTitle);
        final TextView inputText = (TextView) view.findViewById(R.id.input_text);
        bindInputField(inputText, materialList);
        view.findViewById(R.id.right_arrow).setVisibility(VISIBLE);
        // Labels are kept in the same order as optionList, so the index from the wheel maps
        // straight back to its option.
        final String optionShows[] = new String[materialList.optionList.size()];
        for (int i = 0; i < optionShows.length; i ++) {
            optionShows[i] = materialList.optionList.get(i).optionShow;
        }
        if ("0".equals(materialList.isModify)) {
            // Replaces any defaultValue that bindInputField showed with the first option's label.
            inputText.setText(optionShows[0]);
            view.findViewById(R.id.right_arrow).setVisibility(GONE);
            ClaimApplyFormHelper.putClaimField(materialList.fieldKey, materialList.optionList.get(0).optionKey, "");
        } else if ("1".equals(materialList.isModify)) {
            // 显示可选择项
            rightArrow.setVisibility(VISIBLE);

            // The default is matched by label. Example: defaultValue "Yes" with option {optionShow
            // "Yes", optionKey "1"} sends "1" after bindInputField already sent "Yes". Without a
            // match, only bindInputField's call with the raw default happened.
            String optionKey = findOptionKey(materialList.optionList, materialList.defaultValue);
            if (optionKey != null) {
                ClaimApplyFormHelper.putClaimField(materialList.fieldKey, optionKey, "");
            }
            ClaimApplyFormHelper.registerFlightLayout(this, materialList);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // serviceInfo was null when this row was built, or addServiceSelectItem would
                    // have built it instead; this branch only runs if the field is set later.
                    if (materialList.serviceInfo != null) {
                        v.setFocusableInTouchMode(true);
                        v.requestFocus();
                        ClaimApplyFormHelper.queryFlightCodes(materialList);
                    } else {
                        showOptionWheel(inputText, optionShows, materialList);
                    }
                }
            });
        }
    }

    /**
     * Returns true, meaning the row was built and the caller should stop, whenever serviceInfo is
     * present, even with no options. An editable row hands taps to queryFlightCodes instead of a
     * local wheel; a read-only one only hides the arrow.
     */
    private boolean addServiceSelectItem(final MaterialList materialList) {
        if (materialList == null || materialList.serviceInfo == null) {
            return false;
        }
        View view = inflate(getContext(), R.layout.input_select_item, null);

        if ("1".equals(materialList.isShow)) {
            addView(view, ClaimApplyFormHelper.getLayoutParams());
        }
        TextView title = (TextView) view.findViewById(R.id.material_title);
        ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        title.setText(materialList.fieldTitle);
        TextView inputText = (TextView) view.findViewById(R.id.input_text);
        bindInputField(inputText, materialList);
        view.findViewById(R.id.right_arrow).setVisibility(VISIBLE);

        if ("0".equals(materialList.isModify)) {
            view.findViewById(R.id.right_arrow).setVisibility(GONE);
        } else if ("1".equals(materialList.isModify)) {
            // 显示可选择项
            rightArrow.setVisibility(VISIBLE);
            ClaimApplyFormHelper.registerFlightLayout(this, materialList);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking focus makes any field being edited lose focus and save its value
                    // before the query starts.
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    ClaimApplyFormHelper.queryFlightCodes(materialList);
                }
            });
        }
        return true;
    }

    /**
     * Exact, case-sensitive search by label. With duplicate labels the first match wins. It
     * returns null for a null list, an empty name, or no match.
     */
    String findOptionKey(ArrayList<OptionList> optionList, String name) {
        if (optionList == null || TextUtils.isEmpty(name)) {
            return null;
        }

        for (int i = 0; i < optionList.size(); i ++) {
            if (name.equals(optionList.get(i).optionShow)) {
                return optionList.get(i).optionKey;
            }
        }
        return null;
    }

    /**
     * Type "6" draws nothing, so setData leaves the row empty.
     */
    void addBlankItem(MaterialList materialList) {

    }

    /**
     * Common setup for every text or selector field. Only isModify "1" can be edited; other values
     * grey the text unless ClaimApplyFormHelper.pending is set. isNumber and fieldMaxNum apply
     * only to an EditText. Example: fieldMaxNum "20" limits input to 20 characters, while "abc"
     * throws inside the try, the error is caught, and no limit is set.
     */
    void bindInputField(TextView inputField, MaterialList materialList) {
        boolean enable = "1".equals(materialList.isModify);

        if (!enable && !ClaimApplyFormHelper.pending) {
            inputField.setTextColor(getContext().getResources().getColor(R.color.hint_color));
        }
        // A field that cannot take focus never loses it either, so the focus-loss saves of
        // read-only rows never run.
        inputField.setFocusable(enable);
        if (inputField instanceof EditText) {
            if ("1".equals(materialList.isNumber)) {
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            try {
                if (!TextUtils.isEmpty(materialList.fieldMaxNum)) {
                    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(materialList.fieldMaxNum))});
                }
            } catch (Exception ignored) {

            }
        }
        if (!TextUtils.isEmpty(materialList.fieldTips)) {
            inputField.setHint(materialList.fieldTips);
        }
        // A default is shown and registered. With no default, a required field is still registered
        // as "" with its hint. A field that is neither required nor has a default is not
        // registered until an edit sends it.
        if (!TextUtils.isEmpty(materialList.defaultValue)) {
            inputField.setText(materialList.defaultValue);
            ClaimApplyFormHelper.putClaimField(materialList.fieldKey, materialList.defaultValue, getRequiredHint(materialList));
        } else if ("1".equals(materialList.isRequired)) {
            ClaimApplyFormHelper.putClaimField(materialList.fieldKey, "", getRequiredHint(materialList));
        }
    }

    /**
     * Shows the labels in the shared wheel dialog. On confirm, the index chooses the option from
     * optionList. The steps run in order: store its key, show its label, tell the listener, then
     * close. Cancel only closes the dialog.
     */
    public void showOptionWheel(final TextView inputText, final String optionShows[], final MaterialList materialList) {
        if (wheelDialog == null) {
            wheelDialog = new WheelDialog();
        }
        wheelDialog.showWithArray(getContext(), optionShows, new WheelDialog.OnWheelListener() {
            @Override
            public void onCancel(String s) {
                wheelDialog.dismiss();
            }

            @Override
            public void onConfirm(int index, String s) {
                // This call passes getRequiredHint, while the starting registration in
                // addOptionSelectItem passed an empty hint.
                ClaimApplyFormHelper.putClaimField(materialList.fieldKey, materialList.optionList.get(index).optionKey, getRequiredHint(materialList));
                inputText.setText(materialList.optionList.get(index).optionShow);
                if (listener != null) {
                    listener.onOptionSelected(materialList.optionList.get(index));
                }
                wheelDialog.dismiss();
            }
        });
    }

    /**
     * Receives the OptionList entry the user confirmed in showOptionWheel.
     */
    public interface OptionSelectListener {
        void onOptionSelected(OptionList optionList);
    }
}
