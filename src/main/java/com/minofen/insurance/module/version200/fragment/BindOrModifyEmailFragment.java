/*
 * Lets the user bind an email address or replace an existing one, and in one mode then has the
 * server email a policy. The "from" extra selects the mode: "sentEmail" shows the bind form when
 * the user has no email and the modify form otherwise, while "sendPolicyOrder" always shows the
 * bind form. Both forms call modifyAndSetEmail, whose reply arrives in eventCallback as event
 * 3049. In "sendPolicyOrder" mode, success opens a confirm dialog whose confirm button calls
 * userSendEmail, and that reply (event 3028) opens the send-result screen. One text watcher,
 * shared by all three inputs, keeps both buttons' enabled state in step with the input.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.ElectronicPolicySendResultActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

/**
 * 绑定和修改邮箱Fragment
 */

@LogPageName(name = "ElectronicPolicyFragment")
public class BindOrModifyEmailFragment extends FragmentBaseVersion200 implements View.OnClickListener {

  /**
   * Container of the single-address bind form.
   */
  ViewGroup bindEmaiGroup;

  /**
   * Container of the form that takes the old and the new address.
   */
  ViewGroup modifyEmailGroup;

  /**
   * 保单号码
   */
  String policyNo = "";

  /**
   * 来自哪里 sendPolicyOrder 或者 sentEmail
   */
  String from = "";

  /**
   * Address last submitted through the bind form; it is shown masked in the dialog after a
   * successful reply.
   */
  String Email = "";

  String newEmail = "";

  String oldEmail = "";

  /**
   * Loaded in initView and read by initActionBarPanel and onClick, so initView must run before
   * them.
   */
  UserData userData;

  /**
   * 绑定的邮箱
   */
  private EditText inputEmail;

  private EditText inputNewEmail;

  private EditText inputOldEmail;

  private Button modifyEmailBtn;

  private Button bindEmailBtn;


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Both extras are read before onCreateView, which relies on from to choose the visible form; a
    // missing extra keeps the "" default.
    if (activity.getIntent().getExtras() != null) {
      if (activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null) {
        policyNo = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_NO);
      }
      if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
        from = (String) activity.getIntent().getExtras().get(Constants.FROM);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bind__email, container, false);

    bindEmaiGroup = (ViewGroup) view.findViewById(R.id.bind_email_group);

    modifyEmailGroup = (ViewGroup) view.findViewById(R.id.modify_email_group);

    modifyEmailBtn = (Button) view.findViewById(R.id.modify_email_btn_next);
    bindEmailBtn = (Button) view.findViewById(R.id.bind_email_btn_next);
    inputEmail = (EditText) view.findViewById(R.id.et_input_email);
    inputEmail.addTextChangedListener(editTextWatcher1);

    inputOldEmail = (EditText) view.findViewById(R.id.et_input_old_email);
    inputNewEmail = (EditText) view.findViewById(R.id.et_input_new_email);
    inputNewEmail.addTextChangedListener(editTextWatcher1);
    inputOldEmail.addTextChangedListener(editTextWatcher1);
    // Both buttons start disabled until the watcher sees valid input.
    modifyEmailBtn.setEnabled(false);
    modifyEmailBtn.setOnClickListener(this);

    bindEmailBtn.setEnabled(false);
    bindEmailBtn.setOnClickListener(this);

    initView();

    return view;
  }

  void initView() {

    userData = getServiceDataMgr().getUserData();
    // With any value other than the two known modes, neither group's visibility is changed here.
    if (from.equals("sentEmail")) {
      //判断是否绑定邮箱了，绑定了显示修改邮箱
      if (Utils.isEmpty(userData.getEmail())) {
        bindEmaiGroup.setVisibility(View.VISIBLE);
        modifyEmailGroup.setVisibility(View.GONE);
      } else {
        bindEmaiGroup.setVisibility(View.GONE);
        modifyEmailGroup.setVisibility(View.VISIBLE);
      }
    }

    if (from.equals("sendPolicyOrder")) {
      bindEmaiGroup.setVisibility(View.VISIBLE);
      modifyEmailGroup.setVisibility(View.GONE);
    }

  }

  /**
   * Both buttons are re-evaluated on every edit, whichever form is visible. Bind needs a non-empty
   * address that passes Utils.isVaildEmail, and modify needs both the old and the new address to
   * pass.
   */
  private void checkBindButtonState() {
    String email = inputEmail.getText().toString().trim();
    String oldEmail = inputOldEmail.getText().toString().trim();
    String newEmail = inputNewEmail.getText().toString().trim();
    if (email.length() > 0 && Utils.isVaildEmail(email)) {
      bindEmailBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
      bindEmailBtn.setEnabled(true);
      bindEmailBtn.setTextColor(getResources().getColor(R.color.color_white));
    } else {
      bindEmailBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
      bindEmailBtn.setEnabled(false);
    }

    if (newEmail.length() > 0 && oldEmail.length() > 0 && Utils.isVaildEmail(newEmail)
        && Utils.isVaildEmail(oldEmail)) {
      modifyEmailBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
      modifyEmailBtn.setEnabled(true);
      modifyEmailBtn.setTextColor(getResources().getColor(R.color.color_white));
    } else {
      modifyEmailBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
      modifyEmailBtn.setEnabled(false);
    }
  }

  private ActionBarPanel.BasePanelAdapter left_panel;

  private void initActionBarPanel() {
    left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

    Drawable drawable = getResources().getDrawable(R.drawable.back_icon);

    left_panel.addPanel(drawable, null);

    setActionBarPanel(left_panel, null,
        new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
          @Override
          public void onItemClick(ActionBarPanel.PanelSide panelType,
              ActionBarPanel.BasePanelAdapter parent, View view, int position) {
            if (panelType == ActionBarPanel.PanelSide.LEFT) {
              getActivity().finish();
            } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {

            }
          }
        });
    // The title follows the user's stored email: none gives the bind title, otherwise the modify
    // title. userData is set in initView during onCreateView, which runs before onActivityCreated.
    if (Utils.isEmpty(userData.getEmail()))
      setActionBarTitle(getResources().getString(R.string.bind_email));
    else
      setActionBarTitle(getResources().getString(R.string.modify_email));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initActionBarPanel();

  }

  @Override
  public void onResume() {
    super.onResume();

  }

  private void showDialog(String info, String email) {

    int end = email.indexOf("@");
    if (end > 0) {
      String name = email.substring(0, end);
      String domain = email.substring(end, email.length());

      String subName =
          name.substring(0, 1) + "***"
              + name.substring(name.length() - 1, name.length());

      String showEmail = subName + domain;
      final ZAConfirmDialog zaConfirmDialog =
          new ZAConfirmDialog(getActivity(), getString(R.string.send_email), showEmail, null, "确定");
      zaConfirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

        @Override
        public void doConfirm() {

          // Confirm sends the policy email and closes the dialog; the outcome arrives as event
          // 3028.
          if (policyNo != null) {
            showProgress(true);
            getModuleDataServiceMgr().userSendEmail(policyNo);
            zaConfirmDialog.dismiss();
          }
        }

        @Override
        public void doCancel() {
          zaConfirmDialog.dismiss();
        }
      });
      zaConfirmDialog.show();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bind_email_btn_next:

        // Binding runs for users without an email, or in "sendPolicyOrder" mode that always shows
        // the bind form, and passes "" as the old address. The entered address is kept in Email
        // for the dialog shown after the reply.
        if (Utils.isEmpty(userData.getEmail()) || from.equals("sendPolicyOrder")) {
          Email = inputEmail.getText().toString().trim();

          // Empty and malformed input are checked again here and reported by toast, even though
          // the watcher also gates the button.
          if (TextUtils.isEmpty(Email)) {
            Toast.makeText(getActivity(), "请输入邮箱", Toast.LENGTH_LONG).show();
          } else {
            //判断邮箱是否正确
            if (!Utils.isVaildEmail(Email)) {
              Toast.makeText(getActivity(), "邮箱地址格式错误，请检查", Toast.LENGTH_LONG).show();
            } else {
              showProgress(true);
              getModuleDataServiceMgr().modifyAndSetEmail("", Email);
            }
          }
        }

        break;

      case R.id.modify_email_btn_next:

        // Modify runs only in "sentEmail" mode when the user already has an email; the old and new
        // addresses are sent together.
        if (from.equals("sentEmail") && !Utils.isEmpty(userData.getEmail())) {
          //旧邮箱
          String oldEmail = inputOldEmail.getText().toString().trim();
          //新邮箱
          String newEmail = inputNewEmail.getText().toString().trim();

          if (TextUtils.isEmpty(oldEmail) || TextUtils.isEmpty(newEmail)) {
            Toast.makeText(getActivity(), "请输入邮箱", Toast.LENGTH_LONG).show();
          } else {
            //判断邮箱是否正确
            if (!Utils.isVaildEmail(oldEmail) || !Utils.isVaildEmail(newEmail)) {
              Toast.makeText(getActivity(), "邮箱地址格式错误，请检查", Toast.LENGTH_LONG).show();
            } else {
              showProgress(true);
              getModuleDataServiceMgr().modifyAndSetEmail(oldEmail, newEmail);
            }
          }
        }
        break;

      default:
        break;
    }
  }

  @Override
  public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
      Object data) {

    ZALog.d("eventCallback" + eventID);


    // Event 3049 is shared by several requests, and the first element of the String[] tag names
    // the request. Other requests return false before the base class sees them.
    if (eventID == 3049 && eventTag instanceof String[]) {
      if (!"modifyAndSetEmail".equals(((String[]) eventTag)[0])) {
        return false;
      }
      showProgress(false);

      //成功跳转界面
      if (resultCode == 0) {

        // In "sendPolicyOrder" mode, success leads to the confirm dialog for emailing the policy,
        // using the bound address. In "sentEmail" mode, it finishes this screen and brings
        // UserInfoConfigActivity to the front.
        if (from.equals("sendPolicyOrder")) {

          showDialog("0", Email);
        } else if (from.equals("sentEmail")) {

          Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
          getActivity().finish();
          Intent intent = new Intent();
          intent.setClass(getActivity(), UserInfoConfigActivity.class);
          // CLEAR_TOP together with SINGLE_TOP reuses an existing UserInfoConfigActivity instance
          // in the task and drops the activities above it, instead of stacking a new copy.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(intent);
        }


      } else {
        showResultInfo(resultMsg);
      }
    }

    if (eventID == 3028 && eventTag instanceof String[]) {
      if (!"userSendEmail".equals(((String[]) eventTag)[0])) {
        return false;
      }
      showProgress(false);

      Intent intent = new Intent(getActivity(), ElectronicPolicySendResultActivity.class);
      // The result screen gets "0" on success and "1" on any failure code.
      if (resultCode == 0) {
        intent.putExtra("result", "0");

      } else {
        intent.putExtra("result", "1");
      }
      startActivity(intent);

      // The reply is handled here and not passed on to the base class.
      return true;
    }

    return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);

  }

  @Override
  protected void showProgress(boolean show) {
    super.showProgress(show, true);
  }

  private TextWatcher editTextWatcher1 = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Skips the check while detached, since checkBindButtonState calls getResources.
      if (getActivity() != null) {
        checkBindButtonState();
      }
    }
  };
}
