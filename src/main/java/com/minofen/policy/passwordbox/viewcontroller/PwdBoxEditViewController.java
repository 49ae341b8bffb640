/*
 * Drives the Android screen for adding, editing or viewing one password-box entry: bindButterKnife
 * wires clicks, copy buttons, share toggles and a length seek bar, and forwards user actions to
 * the PwdBoxEditPresenter held in layer. setPwdInfo must be called before setMode, because setMode
 * immediately runs refreshViewByMode, which reads pwdInfo for codes 18 and 19 and fills the fields
 * from it. The Save title button checks the input and then calls addPassword or updatePassword
 * depending on mode, sending the icon URL chosen in the icon popup. confirmContactChanges reads
 * added and removed contact counts from contactsView and either finishes the activity or shows a
 * dialog offering SMS or WeChat notification.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.ArrayListAdapter;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.PasswordBoxUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxIconBean;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.view.JudgeUserInputEditText;
import com.minofen.policy.passwordbox.view.PwdBoxSeekBar;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PwdBoxEditContactsView;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.ui.widget.SafeClickListener;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.ArrayList;

/**
 * Layer is the presenter. Results reach the screen only through the public setters and show
 * methods below, which fill views with the entry, contacts, icon list and generated passwords.
 */
public class PwdBoxEditViewController extends MvcViewBase<PwdBoxEditViewController.PwdBoxEditPresenter> {

    @BindView(R.id.pwd_name_container)
    ViewGroup pwdNameContainer;
    @BindView(R.id.box_icon)
    SimpleDraweeView boxIcon;
    @BindView(R.id.pwd_name)
    JudgeUserInputEditText pwdName;
    @BindView(R.id.change_pwd_area)
    View changePwdArea;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.account_layout)
    View accountLayout;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.icon_eye)
    ImageView iconEye;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.share_open_desc)
    View shareOpenDesc;
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.contact_names)
    TextView contactNames;

    /**
     * Holds the contacts chosen for sharing. Its getContactsIds string is sent on save and on
     * notification, and its compare counts drive confirmContactChanges.
     */
    @BindView(R.id.contacts_view)
    PwdBoxEditContactsView contactsView;

    @BindView(R.id.contacts_layout)
    View contacts_layout;

    /**
     * Only 17, 18 or 19 after setMode, because other inputs fall back to 17. It decides what Save
     * sends and whether contact updates are shown.
     */
    private int mode;
    @BindView(R.id.share_tag)
    TextView shareTag;

    @BindView(R.id.delete_btn)
    View deleteBtn;
    /**
     * Required in modes 18 and 19. refreshViewByMode, the delete dialog and updatePassword all
     * read its fields without a null check.
     */
    private PwdBoxListBean.PwdInfo pwdInfo;
    @BindView(R.id.generate_pwd_btn)
    View generatePwdBtn;

    @BindView(R.id.img_accout_copy)
    ImageView imgAccoutCopy;

    @BindView(R.id.img_pwd_copy)
    ImageView imgPwdCopy;

    @BindView(R.id.pwd_length)
    TextView pwdLength;

    @BindView(R.id.pwd_seeker)
    PwdBoxSeekBar pwdSeeker;

    @BindView(R.id.pwd_generate_enter)
    View pwdGenerateEnter;

    @BindView(R.id.generate_arrow)
    View generateArrow;
    @BindView(R.id.pwd_generate_container)
    LinearLayout pwdGenerateContainer;

    /**
     * Length sent to generatePassword. It follows the seek bar's onProgressChanged and stays 0
     * until that callback fires.
     */
    private int selectedLength;

    PwdBoxIconBean iconBean;

    /**
     * Set only when an icon is picked in the popup, so a save without a pick sends the value it
     * already had.
     */
    String iconUrl;

    /**
     * Becomes true on any text or switch change after bindChangeListeners runs, which happens only
     * through bindPwdInfo.
     */
    private boolean dirty;

    public PwdBoxEditViewController(MvcActBase activity, PwdBoxEditPresenter layer) {
        super(activity, layer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordbox_edit;
    }

    /**
     * Order matters here: the base call binds the views first, so the title bar, the generator and
     * the listeners below can touch them.
     */
    @Override
    public void bindButterKnife(final View viewRoot) {
        super.bindButterKnife(viewRoot);
        initTitleBar();
        initGenerator();

        // When the remark box has text to scroll, it asks its parent not to steal the gesture
        // until finger-up. Returning false lets the EditText still handle the touch and do the
        // scroll itself.
        remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canScroll(remark)) {
                    remark.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        remark.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        account.clearFocus();

        changePwdArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIconPicker();
            }
        });
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.share();
            }
        });
        // SafeClickListener wraps handleClick. Delete is visible only in modes 18 and 19, where
        // pwdInfo is set.
        deleteBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void handleClick(View v) {
                showDeleteConfirm();
            }
        });
        iconEye.setSelected(false);
        // Selected state means plain text: HideReturnsTransformationMethod shows the characters,
        // and PasswordTransformationMethod masks them again.
        iconEye.setOnClickListener(new SafeClickListener() {
            @Override
            public void handleClick(View v) {
                iconEye.setSelected(!iconEye.isSelected());
                if (iconEye.isSelected()) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        imgAccoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank account is not copied and not logged. Otherwise the trace event is
                // logged, the text goes to the system clipboard and a toast confirms it.
                if (StringUtils.isBlank(account.getText())) {
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_zhcopy");
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(account.getText().toString());
                ToastUtils.showToastWithFallback("账号已复制到剪贴板");
            }
        });

        imgPwdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isBlank(password.getText())) {
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_mmcopy");
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(password.getText().toString());
                ToastUtils.showToastWithFallback("密码已复制到剪贴板");
            }
        });

        // This first listener only toggles the share tag and the contacts area.
        // bindChangeListeners later replaces it with one that also sets dirty, since a
        // CompoundButton keeps a single listener.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareTag.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                contacts_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        contactsView.setmViewListener(new PwdBoxEditContactsView.ContactsViewListener() {
            @Override
            public void onContactsChanged(ArrayList<ContactInfo> contactList) {
                // In mode 19 contactNames shows who shared the entry, so the selection summary
                // must not overwrite it.
                if (mode != 19) {
                    contactNames.setText(PasswordBoxUtils.describeSelection(contactList));
                }
            }

            @Override
            public void onAddContactClick() {
                // Opens a WeChat share without closing the screen, since isFinish is false.
                shareOutside(false);
            }
        });
    }

    /**
     * Range is the text layout height minus the visible content height. Example: layout 300, view
     * 200, paddings 20 and 20 give visible 160 and range 140; at scrollY 0, 0 < 139 is true. With
     * layout 100 the range is -60, and at scrollY 0 both tests fail, so the box is treated as not
     * scrollable.
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();

        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (range == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < range - 1;
    }

    private void showDeleteConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("确定要删除该密码？");
            }

            @Override
            public void bindContent(TextView content) {
                String text;
                // A shared entry ("Y") gets the longer warning that it also disappears from the
                // contacts' boxes.
                if ("Y".equals(pwdInfo.isShare)) {
                    text = "删除后，该密码将无法恢复，且会从共享密码联系人的密码保险箱中移除";
                } else {
                    text = "删除后，该密码将无法恢复";
                }

                content.setGravity(Gravity.CENTER);
                content.setText(text);
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("删除");
                confirm.setTextColor(Color.parseColor("#F95938"));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The deletion itself belongs to the presenter. This dialog only dismisses
                        // itself and does not finish the activity.
                        layer.deletePassword(pwdInfo.id);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Attached after bindPwdInfo has set the field texts, so filling the form does not mark it
     * dirty. Only later user edits do. One watcher instance is shared by all four fields.
     */
    private void bindChangeListeners() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dirty = true;
            }
        };
        pwdName.addTextChangedListener(watcher);
        account.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
        remark.addTextChangedListener(watcher);
        // Replaces the listener from bindButterKnife, keeping its visibility toggling and also
        // recording the change in dirty.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dirty = true;
                shareTag.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                contacts_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initGenerator() {
        // The listener is set before setProgress, so any callback the seek bar makes for the
        // starting value already reaches selectedLength and the label.
        pwdSeeker.setOnStateChangeListener(new PwdBoxSeekBar.OnStateChangeListener() {
            @Override
            public void onTouchStateChanged(boolean isOnTouch) {
            }

            @Override
            public void onProgressChanged(int progress) {
                selectedLength = progress;
                pwdLength.setText("" + progress);
            }

            @Override
            public void onProgressConfirmed(int progress) {

            }
        });
        // The bar starts at 10 with a lower bound of 6.
        pwdSeeker.setLeftLimit(6.0F);
        pwdSeeker.setProgress(10);
        // The toggle's selected state mirrors whether the generator panel is open, and each tap
        // flips both.
        pwdGenerateEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pwdGenerateEnter.setSelected(!pwdGenerateEnter.isSelected());
                if (pwdGenerateEnter.isSelected()) {
                    pwdGenerateContainer.setVisibility(View.VISIBLE);
                } else {
                    pwdGenerateContainer.setVisibility(View.GONE);
                }

            }
        });
        generatePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter produces the password, and showGeneratedPassword is the entry
                // point for displaying one.
                layer.generatePassword(selectedLength);
            }
        });

    }

    private void initTitleBar() {
        activity.addTitleTextButton("取消", Color.parseColor("#999999"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("eventid:mima_lr_cancel");
                layer.cancelEdit();
            }
        });
        activity.showTitle("录入密码");
        // Hiding the back arrow leaves the Cancel text button as the title-bar exit, which logs an
        // event and defers to cancelEdit.
        activity.getTitlebar().findNavByTag("__back__tag").setVisibility(View.GONE);

        activity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation failures show their own toast and stop the save before the trace
                // event is logged.
                if (!validateInput()) {
                    return;
                }
                AppLogger.getInstance().logTrace("eventid:mima_lr_save");
                // Mode 19 falls to default, so Save does nothing for a read-only shared entry.
                // Sharing is sent as "Y" or "N" from the switch state.
                switch (mode) {
                    case 17:
                        layer.addPassword(pwdName.getText().toString(),
                            iconUrl,
                            account.getText().toString(),
                            password.getText().toString(),
                            remark.getText().toString(),
                            switchButton.isChecked() ? "Y" : "N", contactsView.getContactsIds());
                        break;
                    case 18:
                        layer.updatePassword(pwdInfo.id,
                            pwdName.getText().toString(),
                            iconUrl,
                            account.getText().toString(),
                            password.getText().toString(),
                            remark.getText().toString(),
                            switchButton.isChecked() ? "Y" : "N", contactsView.getContactsIds());
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Only the name and the password are required; the account and the remark may be blank. The
     * checks run in order, so an empty name is reported before an empty password.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(pwdName.getText())) {
            ToastUtils.showToastWithFallback("请填写密码名称");
            return false;
        }
        if (StringUtils.isBlank(password.getText())) {
            ToastUtils.showToastWithFallback("请填写密码");
            return false;
        }

        return true;
    }

    public void setIconBean(PwdBoxIconBean bean) {
        // A null bean is ignored and any earlier icon list is kept.
        if (bean == null) {
            return;
        }
        this.iconBean = bean;
    }

    public void showIconPicker() {
        // Without icons the picker does not open, and the tap does nothing.
        if (iconBean == null
            || ListUtils.isEmpty(iconBean.result)) {
            return;
        }
        final ArrayList<PwdBoxIconBean.Iconinfo> iconList = iconBean.result;
        View contentView = LayoutInflater.from(activity)
            .inflate(R.layout.item_pwdbox_iconlist, null, false);
        // The popup is 120 dp wide and 40 dp tall per icon, capped at 200 dp. Example: 3 icons
        // give 120 dp, and 6 icons (240 > 200) give 200 dp, so the list scrolls. The final true
        // makes it focusable, so it takes touches and closes on outside taps.
        final PopupWindow popup = new PopupWindow(contentView, ScreenUtils.dpToPx(activity, 120),
            iconList.size() * 40 > 200 ? ScreenUtils.dpToPx(activity, 200) : ScreenUtils.dpToPx(activity, iconList.size() * 40), true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        popup.showAsDropDown(pwdNameContainer, 0, 0);

        ListView listView = (ListView) contentView.findViewById(R.id.list);
        ArrayListAdapter<PwdBoxIconBean.Iconinfo> adapter = new ArrayListAdapter<PwdBoxIconBean.Iconinfo>(iconList) {
            @Override
            public View getItemView(int position, View convertView, ViewGroup parent, PwdBoxIconBean.Iconinfo iconinfo) {
                // Each row is inflated fresh and filled with the icon image and its name.
                View view = PwdBoxEditViewController.this.inflater.inflate(R.layout.item_pwdbox_icon, parent, false);

                ((SimpleDraweeView) view.findViewById(R.id.img)).setImageURI(iconinfo.icon);
                ((TextView) view.findViewById(R.id.tv)).setText(iconinfo.name);
                return view;
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PwdBoxIconBean.Iconinfo iconinfo = iconList.get(i);
                boxIcon.setImageURI(iconinfo.icon);
                // The icon's name fills the name field only when pwdName reports its input isn't
                // valid, so a name the user has typed is not overwritten.
                if (!pwdName.isInputValid()) {
                    pwdName.setContent(iconinfo.name);
                }
                iconUrl = iconinfo.icon;
                popup.dismiss();
            }
        });
    }

    /**
     * Ends by attaching the change listeners, so only edits made after this call set dirty.
     */
    private void bindPwdInfo(PwdBoxListBean.PwdInfo pwd) {
        if (pwd == null) {
            return;
        }
        boxIcon.setImageURI(pwd.icon);
        pwdName.setContent(pwd.name);
        account.setText(pwd.account);
        password.setText(pwd.password);
        remark.setText(pwd.remark);
        shareTag.setVisibility(PasswordBoxUtils.isShared(pwd) ? View.VISIBLE : View.GONE);
        bindChangeListeners();
    }

    // 17: new password, 18: edit own password, 19: read-only password shared by a contact
    private void refreshViewByMode() {
        switch (mode) {
            case 17:
                deleteBtn.setVisibility(View.GONE);
                break;
            case 18:
                // The switch is set before bindPwdInfo swaps its listener, so this initial state
                // runs the plain visibility listener and does not set dirty.
                switchButton.setChecked("Y".equals(pwdInfo.isShare));
                contacts_layout.setVisibility("Y".equals(pwdInfo.isShare) ? View.VISIBLE : View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
                activity.showTitle(pwdInfo.name);
                bindPwdInfo(pwdInfo);
                break;
            case 19:
                // Read-only view: the four text fields lose focusability, and the icon picker and
                // generator toggle are disabled. The share controls are hidden as well.
                activity.expandTitleBar();
                account.setFocusable(false);
                account.setFocusableInTouchMode(false);
                pwdName.setFocusable(false);
                pwdName.setFocusableInTouchMode(false);
                password.setFocusable(false);
                password.setFocusableInTouchMode(false);
                remark.setFocusable(false);
                remark.setFocusableInTouchMode(false);
                changePwdArea.setEnabled(false);
                pwdGenerateEnter.setEnabled(false);

                shareOpenDesc.setVisibility(View.GONE);
                switchButton.setVisibility(View.GONE);
                shareTv.setVisibility(View.GONE);

                // The owner line is shown in contactNames, which onContactsChanged and setContacts
                // then leave alone in this mode.
                contactNames.setText("该密码由" + pwdInfo.contactName + "共享给您");

                switchButton.setChecked("Y".equals(pwdInfo.isShare));
                pwdGenerateContainer.setVisibility(View.GONE);
                activity.showTitle(pwdInfo.name);
                bindPwdInfo(pwdInfo);
                // An entry with no account hides the whole account row.
                if (pwdInfo != null && TextUtils.isEmpty(pwdInfo.account)) {
                    accountLayout.setVisibility(View.GONE);
                }
                contactsView.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setPwdInfo(PwdBoxListBean.PwdInfo pwdInfo) {
        this.pwdInfo = pwdInfo;
    }

    public void setMode(int mode) {
        // Any code other than 17, 18 or 19 becomes 17. Example: setMode(5) stores 17 and only
        // hides the delete button.
        switch (mode) {
            case 17:
            case 18:
                this.mode = mode;
                break;
            case 19:
                this.mode = 19;
                break;
            default:
                this.mode = 17;

        }
        refreshViewByMode();
    }

    /**
     * Ignored in mode 19, where the contacts view is hidden and contactNames holds the owner line.
     */
    public void setContacts(ArrayList<ContactInfo> selectedContacts) {
        if (mode != 19) {
            contactNames.setText(PasswordBoxUtils.describeSelection(selectedContacts));
            contactsView.setData(selectedContacts);
        }
    }

    public void showGeneratedPassword(String pwd) {
        // A blank result leaves the current password untouched.
        if (StringUtils.isBlank((CharSequence) pwd)) {
            return;
        }
        password.setText(pwd);
        password.setTextColor(Color.parseColor("#12C286"));

        // The new password flashes green for 500 ms and then returns to the normal gray. Handler()
        // binds to the calling thread's Looper, so the revert runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                password.setTextColor(Color.parseColor("#464646"));
            }
        }, 500);

    }

    public void setSwitchChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    public void confirmContactChanges() {
        // Index 0 feeds the "removed" count and index 1 the "added" count. A null array, one
        // shorter than 2, or both counts zero just finishes the activity.
        int[] arr = contactsView.getCompareStatusCountArry();
        if (arr == null
            || arr.length < 2
            || (arr[0] == 0 && arr[1] == 0)) {
            activity.finish();
            return;
        }
        // With no additions there is nobody to notify, so only an info dialog is shown. Example:
        // {2, 0} shows the removal line alone.
        if (arr[1] <= 0) {
            String content = "";
            if (arr[0] > 0) {
                content += ("移除" + arr[0] + "名可查看该密码的联系人，该密码已从其密码保险箱中移除。" + "\n");
            }

            showInfoDialog(content);
        } else {//弹窗提示是否通知

            String content = "";
            if (arr[0] > 0) {
                content += "移除" + arr[0] + "名可查看该密码的联系人，该密码已从其密码保险箱中移除。" + "\n";
            }
            if (arr[1] > 0) {
                content += "新增" + arr[1] + "名可查看该密码的联系人，是否通知其查看该密码？" + "\n";
            }

            showNoticeDialog(content);

        }
    }

    /**
     * A single-button dialog: the message sits in the title at 13 sp, and confirming also finishes
     * the activity.
     */
    private void showInfoDialog(final String message) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText(message);
                title.setTextSize(13);
            }

            @Override
            public void bindContent(TextView content) {

            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确定");
                confirm.setTextColor(Color.parseColor("#444444"));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Three exits: SMS sends notifyContacts with "Y" and finishes; WeChat sends "N" and then
     * shares; cancel just finishes. None of them saves anything.
     */
    private void showNoticeDialog(String content) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, com.minofen.base.R.style.AlertDialogTheme).create();

        View view = View.inflate(activity, R.layout.layout_notice_contacts_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView duanxin = (TextView) view.findViewById(R.id.duanxin);
        TextView weixin = (TextView) view.findViewById(R.id.weixin);
        TextView quxiao = (TextView) view.findViewById(R.id.quxiao);

        title.setText(content);

        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layer.notifyContacts(contactsView.getContactsIds(), "Y", "");
                ToastUtils.showToastWithFallback("短信通知已发送");
                dialog.dismiss();
                activity.finish();
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layer.notifyContacts(contactsView.getContactsIds(), "N", "");
                dialog.dismiss();
                // isFinish is true, so the activity finishes once the share reports success,
                // failure or cancel.
                shareOutside(true);
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.show();

        // The content view and the window attributes are set after show(), once the dialog's
        // window exists. The width is then stretched to the full screen width.
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenSize((Context) activity)[0];
        dialogWindow.setAttributes(p);     //设置生效
        // Not cancelable, so back or outside taps can't close it, and one of the three buttons
        // must be used.
        dialog.setCancelable(false);


    }

    /**
     * Every call builds the same fixed share payload with a link, title, description and image.
     * typeSet comes from LocalShareData.getTypes("2").
     */
    private void shareOutside(final boolean isFinish) {
        LocalShareData data = new LocalShareData();
        data.url = "https://travel.app.example/passwordmanager/onboarding";
        data.title = "我刚刚与你分享了一个密码";
        data.desc = "点击查看详情";
        data.imageUrl = "https://static.app.example/website/app/image/share-logo.jpeg";
        data.typeSet = LocalShareData.getTypes("2");
        WeChatShareHelper.getInstance().shareLocalDataToSession(createShareListener(isFinish), data);
    }

    /**
     * Each outcome first runs the adapter's own handling. The activity is finished only when
     * isFinish is true, so the add-contact share leaves the screen open.
     */
    public WeChatShareHelper.ShareCallback createShareListener(final boolean isFinish) {
        return new WeChatShareHelper.WxShareCallbackAdapter() {
            @Override
            public void onSuccess(BaseResp resp) {
                super.onSuccess(resp);
                if (isFinish) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(BaseResp resp) {
                super.onFailure(resp);
                if (isFinish) {
                    activity.finish();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (isFinish) {
                    activity.finish();
                }
            }
        };

    }

    /**
     * Contract the controller calls from its click handlers. The isShare and needSms arguments are
     * "Y"/"N" strings, and shares carries contactsView.getContactsIds().
     */
    public interface PwdBoxEditPresenter {

        void generatePassword(int pwdLength);

        void deletePassword(String id);

        /**
         * Sent with an empty mobile string from both notice-dialog choices.
         */
        void notifyContacts(String shares, String needSms, String mobile);

        void addPassword(String name,
                         String icon,
                         String account,
                         String password,
                         String remark,
                         String isShare,
                         String shares);

        void updatePassword(String id, String name,
                            String icon,
                            String account,
                            String password,
                            String remark,
                            String isShare,
                            String shares);

        /**
         * Triggered by the share text button. This controller defines no further share behaviour
         * of its own.
         */
        void share();

        /**
         * Invoked only from the title-bar Cancel button.
         */
        void cancelEdit();
    }
}
