/*
 * Lets the user set a login password. The phone number from the stored user data is shown
 * read-only, and a text watcher enables the submit button once the password reaches six
 * characters. A tap on the button rechecks the number and length before passing both to the
 * service data manager. The reply reaches eventCallback, which closes the activity and marks the
 * user as having changed the password when the result code is 0. A separate icon switches the
 * password field between hidden and visible text, and passwordIsScan records which state the next
 * tap switches to.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

public class SetPwFrgment extends FragmentBaseVersion200 implements View.OnClickListener {

    private EditText pw_edit;// 密码输入框
    private EditText username_edit;// 用户名输入框
    private Button commitBtn;// 提交按钮
    private ImageView passWordIsOpen;// 密码是否打开的图标
    /**
     * True means the next tap on the icon reveals the password; onClick flips it after each tap,
     * so taps alternate starting with reveal.
     */
    private boolean passwordIsScan = true;// 是否显示密码

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);
        // The left panel holds only the back icon, and any tap on it is routed to the activity's
        // back handling.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int postion) {
                getActivity().onBackPressed();
            }
        });
        setActionBarTitle(getResources().getString(R.string.set_pw_login));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmnet_set_passwrod, null);
        username_edit = (EditText)v.findViewById(R.id.set_pw_username_edit);
        // The field is filled from the stored phone number and disabled, so the user cannot edit
        // the number that onClick validates.
        username_edit.setText(getServiceDataMgr().getUserData().getPhoneNumber());
        username_edit.setEnabled(false);
        pw_edit = (EditText)v.findViewById(R.id.set_pw_pw_edit);
        passWordIsOpen = (ImageView)v.findViewById(R.id.colose_pawsseword_edit_imge);
        passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        passWordIsOpen.setOnClickListener(this);
        commitBtn = (Button)v.findViewById(R.id.mpw_btn);
        v.findViewById(R.id.mpw_btn).setOnClickListener(this);
        // The watcher is attached after commitBtn is bound, because afterTextChanged sets that
        // button's background and enabled state.
        pw_edit.addTextChangedListener(editTextWatcher);
        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mpw_btn) {
            String userId = username_edit.getText().toString();
            String password = pw_edit.getText().toString();
            if (!Utils.isMobileNO(userId)) {
                showResultInfo(R.string.phone_number_conent_invalid);
                return;
            }
            // This repeats the watcher's six-character rule, so this path sends no request with a
            // shorter password; for example "12345" shows password_too_invalid and returns.
            if (password.length() < 6) {
                showResultInfo(R.string.password_too_invalid);
                return;
            }
            // Nothing is shown here; the outcome is handled in eventCallback.
            getServiceDataMgr().setPassWord(userId, password);
        }

        if (id == R.id.colose_pawsseword_edit_imge) {
            if (passwordIsScan) {
                passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                // Switching between the visible and hidden password variations, both combined with
                // the text class, is what shows or masks the characters.
                pw_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                pw_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            passwordIsScan = !passwordIsScan;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean ret = true;
        switch (eventID) {
        // set password request
        case 125:
            // Only result code 0 closes the activity and flags the password change; the message is
            // shown in every case, so failures are reported too.
            if (0 == resultCode) {
                getActivity().finish();
                getServiceDataMgr().getUserData().setOptUserChangedPasswd(true);
            }
            showResultInfo(resultMsg);
            break;

        default:
            // Other event IDs go to the base class, and its return value is passed back.
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
            break;
        }
        return ret;
    }


    private TextWatcher editTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            // Resources are read only while the fragment is attached to an activity, since
            // getResources needs one.
            Activity activity = getActivity();
            if (activity != null) {
                // At six or more characters the button is enabled with the btn_able background;
                // below that it is disabled, so five characters gives btn_disable.
                if (pw_edit.getText().length() >= 6) {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                    commitBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key down closes the activity directly, and the event is still passed on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
