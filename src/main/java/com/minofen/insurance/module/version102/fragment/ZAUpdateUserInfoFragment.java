/*
 * Collects a user's name, ID type, ID number and a gentle choice, then submits them through the
 * service data manager together with the address and nickname already held in the stored UserData.
 * initLayout wires two text watchers and two ZADialog choosers, and every text change or dialog
 * pick re-runs isButtonWork to enable or disable the submit button. The shared isIdDialog flag is
 * set by onClick before a dialog opens, so OnZAClickListener knows which list the picked index
 * belongs to. The server reply comes back through eventCallback. That path, the right action-bar
 * panel and the skip menu item all end in gotoNextActivity, which opens the main activity only
 * after a face login and always finishes the host activity.
 */
package com.minofen.insurance.module.version102.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.dialog.ZADialog;

@LogPageName(name = "ZAUpdateUserInfoFragment")
public class ZAUpdateUserInfoFragment extends FragmentBaseVersion102 implements View.OnClickListener, ZADialog.ZADialogOnClickListener {

    private enum DialogType {
        ID_CHOOSER, //证件类型
        GENTLE_CHOOSER //性别
    }

    private RelativeLayout idCardBtn, userGentleBtn;
    private Button completeBtn;
    private EditText userName, idValue;
    private ZADialog dialogID, dialogGen;
    /**
     * Both dialogs report picks to the same listener method, so onClick sets this just before
     * showing one. OnZAClickListener then reads it to decide whether the index belongs to the ID
     * type list or the gentle list.
     */
    private boolean isIdDialog = false;
    private TextView gentleValue, idType, pageTips;

    /**
     * Index into R.array.gentle, or -1 until a pick is made; it is sent unchanged to
     * improveUserInfo, so submitting without a pick sends -1.
     */
    private int gentleChoose = -1;
    /**
     * Assigned in initLayout. onActivityCreated reads it too, which works because the fragment
     * lifecycle runs onViewCreated before onActivityCreated.
     */
    private Resources resources;
    /**
     * Set true on the first valid pick from each dialog. isButtonWork reads neither flag, so the
     * submit button depends only on the two text fields.
     */
    private boolean isIDTypeAva = false;
    private boolean isGentleAva = false;

    /**
     * Boolean intent extras read in onActivityCreated; when absent, the skip panel is shown and
     * the back panel is hidden.
     */
    public static final String KEY_SHOW_SKIP = "KEY_SHOW_SKIP";
    public static final String KEY_SHOW_BACK = "KEY_SHOW_BACK";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        boolean showSkip = getActivity().getIntent().getBooleanExtra(KEY_SHOW_SKIP, true);
        boolean showBack = getActivity().getIntent().getBooleanExtra(KEY_SHOW_BACK, false);

        ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightAdapter.addPanel(null, resources.getString(R.string.step_over), resources.getColor(R.color.register_forgot_pw));

        ActionBarPanel.BasePanelAdapter panleAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panleAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // A null adapter leaves that side empty. One listener serves both sides and tells them
        // apart by anchor: the left panel just finishes the activity, and the right panel takes
        // the same path as the skip menu item.
        setActionBarPanel(showBack ? panleAdapter : null, showSkip ? rightAdapter : null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide anchor, ActionBarPanel.BasePanelAdapter panelAdapter, View view, int pos) {
                if (anchor == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (anchor == ActionBarPanel.PanelSide.RIGHT) {
                    gotoNextActivity();
                }
            }
        });

        setActionBarTitle(resources.getString(R.string.user_info_improve), resources.getColor(R.color.black));

        // Read once here; gotoNextActivity uses it to decide whether to open the main activity
        // before finishing.
        isloginByFace = getActivity().getIntent().getBooleanExtra(Constants.TAG_LOGINBYFACE, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarOverlay(true);
        setActionBarAlpha(0);
    }

    private void initLayout(View view) {
        // Only PARENT_LOGIN changes the tip text; a missing extra gives null, and the layout's
        // default tip stays.
        String from_data = getActivity().getIntent().getStringExtra(Constants.TAG_PARENT);
        resources = getResources();
        userName = (EditText) view.findViewById(R.id.complete_name);

        idCardBtn = (RelativeLayout) view.findViewById(R.id.commit_id_btn);
        idValue = (EditText) view.findViewById(R.id.complete_id_value);

        gentleValue = (TextView) view.findViewById(R.id.commit_gentle_value);
        idType = (TextView) view.findViewById(R.id.commit_id_value);

        pageTips = (TextView) view.findViewById(R.id.consummate_page_tips);
        if (from_data != null && from_data.equals(Constants.PARENT_LOGIN)) {
            pageTips.setText(resources.getString(R.string.complete_user_info_from_login));
        }

        userGentleBtn = (RelativeLayout) view.findViewById(R.id.complete_gentle_btn);
        completeBtn = (Button) view.findViewById(R.id.update_usr_info_btn);
        // Starts disabled. The two watchers and the dialog handler below re-enable it once
        // isButtonWork sees non-blank text in both fields.
        completeBtn.setEnabled(false);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable editable) {
                Activity activity = getActivity();
                // After the fragment is detached, getActivity() returns null, and any late text
                // change is then ignored.
                if (activity != null) {
                    // Dimming checks the untrimmed length while isButtonWork trims. So a name of
                    // two spaces shows at full alpha 1.0 yet still leaves the button disabled,
                    // while an empty field drops to 0.6.
                    if (editable.toString().length() > 0) {
                        userName.setAlpha(1.0f);
                    } else {
                        userName.setAlpha(0.6f);
                    }
                    if (isButtonWork()) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                }
            }
        });
        // Same dimming and button rule as the name watcher, applied to the ID number field.
        idValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable editable) {
                Activity activity = getActivity();
                if (activity != null) {
                    if (editable.toString().length() > 0) {
                        idValue.setAlpha(1.0f);
                    } else {
                        idValue.setAlpha(0.6f);
                    }
                    if (isButtonWork()) {
                        completeBtn.setEnabled(true);
                    } else {
                        completeBtn.setEnabled(false);
                    }
                }
            }
        });
        idCardBtn.setOnClickListener(this);
        userGentleBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);

        // The arrays given to setItems must match the ones indexed in OnZAClickListener, since the
        // picked index is looked up again there to fill the label.
        dialogID = new ZADialog(this.getActivity());
        dialogGen = new ZADialog(this.getActivity());
        dialogID.setItems(R.array.id_class, this);
        dialogID.setTitle(R.string.user_info_id);
        dialogID.setButtons(true, R.string.cancel, false, R.string.ok);
        dialogGen.setItems(R.array.gentle, this);
        dialogGen.setTitle(R.string.user_info_gentle);
        dialogGen.setButtons(true, R.string.cancel, false, R.string.ok);

    }

    @Override
    public void OnZAClickListener(View view, int which, long mark) {
        ZALog.d("onCLickmark" + which);
        if (isIdDialog) {
            if (which > -1) {
                idType.setAlpha(1.0f);
                idType.setTextColor(resources.getColor(R.color.text_green));
                idType.setText(resources.getStringArray(R.array.id_class)[which]);
                isIDTypeAva = true;
                if (isButtonWork()) {
                    completeBtn.setEnabled(true);
                } else {
                    completeBtn.setEnabled(false);
                }
            }

        } else {
            if (which > -1) {
                gentleValue.setAlpha(1.0f);
                // Kept for submission as an index, whereas the ID type is kept only as the label
                // text shown in idType.
                gentleChoose = which;
                gentleValue.setTextColor(resources.getColor(R.color.text_green));
                gentleValue.setText(resources.getStringArray(R.array.gentle)[which]);
                isGentleAva = true;
                if (isButtonWork()) {
                    completeBtn.setEnabled(true);
                } else {
                    completeBtn.setEnabled(false);
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //right up corner menu
        if (item.getItemId() == R.id.step_over_btn) {
            gotoNextActivity();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_id_btn:
                isIdDialog = true;
                dialogID.showDialog();

                break;
            case R.id.complete_gentle_btn:
                isIdDialog = false;
                dialogGen.showDialog();
                break;

            case R.id.update_usr_info_btn:
                // Both values are trimmed, so whitespace-only input counts as empty and triggers
                // the matching toast. The name is checked first, so at most one toast appears per
                // click.
                String id_value = idValue.getEditableText().toString().trim();
                String uName = userName.getEditableText().toString().trim();

                if (uName == null || uName.isEmpty()) {
                    Toast.makeText(getActivity(), resources.getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
                } else if (id_value == null || id_value.isEmpty()) {
                    Toast.makeText(getActivity(), resources.getString(R.string.id_value_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the name, ID number, ID type label and gentleChoose come from this
                    // screen; province, city, district, address detail and nickname are passed
                    // back unchanged from the stored UserData. If no ID type was picked, whatever
                    // text idType currently holds is sent.
                    UserData uinfo = getServiceDataMgr().getUserData();
                    getServiceDataMgr().improveUserInfo(gentleChoose, uName, id_value, idType.getText().toString(), uinfo.getProvince(), uinfo.getCity(), uinfo.getDistrict(), uinfo.getAddressDetail(), uinfo.getNickName());
                    // The progress stays on until eventCallback's branch for event 107 turns it
                    // off.
                    showProgress(true);
                }
                break;
        }
    }


    private void showNext() {
    }

    /**
     * Fails for input that Utils.isEmpty rejects and for a single character; "L" fails, while "Li"
     * and any longer name pass.
     */
    boolean isUserNameValid(String userName) {
        if (Utils.isEmpty(userName)) return false;
        return userName.length() != 1;
    }

    /**
     * For event 107 the progress is hidden. Result 0 then leads to gotoNextActivity, and any other
     * result shows errorInfo as a short toast; the event counts as handled in both cases. Every
     * other ID is left to the superclass, whose answer is returned.
     */
    @Override
    public boolean eventCallback(int eventID, Object source, int result, String errorInfo, Object data) {
        boolean isProcessed = false;
        ZALog.d("UpdateUserInfo eventCallback");
        switch (eventID) {
            case 107:
                showProgress(false);
                ZALog.d("UpdateUserInfo eventCallback");
                if (result == 0) {
                    gotoNextActivity();
                } else {
                    Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
                }
                isProcessed = true;
                break;
            default:
                isProcessed = super.eventCallback(eventID, source, result, errorInfo, data);
                break;
        }

        return isProcessed;
    }

    private boolean isIdValidate(String idnumber) {
        return false;
    }

    /**
     * 判断写入信息是否符合要求
     */
    private boolean isButtonWork() {
        // Uses trimmed lengths, so " " fails while "a" passes; the dialog picks play no part.
        boolean nameIsWork = userName.getEditableText().toString().trim().length() > 0;
        boolean idIsWork = idValue.getEditableText().toString().trim().length() > 0;
        return nameIsWork && idIsWork;
    }

    /**
     * Default false; overwritten in onActivityCreated from the TAG_LOGINBYFACE extra.
     */
    boolean isloginByFace = false;

    /**
     * After a face login, this opens ZAMainActivity marked as coming from login with the
     * face-login flag set. In every case the host activity then finishes, including when no
     * activity was opened.
     */
    private void gotoNextActivity() {
        if (isloginByFace) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZAMainActivity.class);
            intent.putExtra(Constants.TAG_PARENT, Constants.PARENT_LOGIN);
            intent.putExtra(Constants.TAG_LOGINBYFACE, true);
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }
}
