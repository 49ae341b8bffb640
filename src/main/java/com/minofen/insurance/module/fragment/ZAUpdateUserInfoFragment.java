/*
 * Collects a user's name, identity-document type and number, and a choice from a second list, then
 * sends them with the stored user data. Two ZADialog pickers share one click callback, and the
 * pickingId flag tells them apart. Text watchers on the two edit fields enable the submit button
 * only while both trimmed fields hold text. Submitting calls improveUserInfo and shows progress.
 * Event 107 either moves on through goNext or shows the error message. goNext, which the skip
 * panel also reaches, optionally restarts ZAMainActivity and then always finishes the current
 * activity.
 */
package com.minofen.insurance.module.fragment;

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

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.dialog.ZADialog;

@LogPageName(name = "ZAUpdateUserInfoFragment")
public class ZAUpdateUserInfoFragment extends FragmentBaseAll implements
		android.view.View.OnClickListener, ZADialog.ZADialogOnClickListener {
	/**
	 * Intent extra that decides whether the right-hand skip panel appears; it defaults to shown.
	 */
	public static final String KEY_SHOW_SKIP = "KEY_SHOW_SKIP";
	/**
	 * Intent extra that decides whether the left-hand back panel appears; it defaults to hidden.
	 */
	public static final String KEY_SHOW_BACK = "KEY_SHOW_BACK";

	/**
	 * pickingId records which dialog was opened last, because both dialogs report to the same
	 * OnZAClickListener.
	 */
	private boolean pickingId = false, idChosen = false, gentleChosen = false;
	private ZADialog idDialog, gentleDialog;
	private Button submitButton;
	private TextView gentleValueView;
	private RelativeLayout gentleLayout, idButtonLayout;
	private EditText idEdit, nameEdit;
	/**
	 * Index picked in the second dialog; it stays -1 when nothing was picked and is sent as -1
	 * then.
	 */
	private int gentleIndex = -1;
	private TextView idValueView, tipsView;
	private Resources resources;
	/**
	 * Read from the intent in onActivityCreated; goNext uses it to decide whether to reopen the
	 * main activity.
	 */
	boolean fromMain = false;

	private enum ChooserType {
		ID_CHOOSER, GENTLE_CHOOSER;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		boolean showSkip = getActivity().getIntent().getBooleanExtra(
				KEY_SHOW_SKIP, true);
		boolean showBack = getActivity().getIntent().getBooleanExtra(
				KEY_SHOW_BACK, false);
		ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.RIGHT);
		// Uses the resources field that initViews sets; this works because Android calls
		// onViewCreated before onActivityCreated.
		rightAdapter.addPanel(null, resources.getString(R.string.step_over),
				resources.getColor(R.color.register_forgot_pw));
		ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon),
				null);
		// Passing null for a side leaves that panel out, so with the defaults only the skip panel
		// appears.
		setActionBarPanel(!showBack ? null : leftAdapter, !showSkip ? null
				: rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter baseAdapter, View view, int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
					goNext();
				}
			}
		});
		setActionBarTitle(resources.getString(R.string.user_info_improve),
				resources.getColor(R.color.black));
		// Read after the panels are set up, but before any tap can reach goNext.
		fromMain = getActivity().getIntent().getBooleanExtra(
				AppConstants.KEY_FROM_MAIN, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the action bar overlay the content and fully transparent before any view exists.
		setActionBarOverlay(true);
		setActionBarAlpha(0);
	}

	private void initViews(View view) {
		String complete_from = getActivity().getIntent().getStringExtra(AppConstants.KEY_COMPLETE_FROM);
		resources = this.getResources();
		nameEdit = (EditText) view.findViewById(R.id.complete_name);
		idButtonLayout = (RelativeLayout) view
				.findViewById(R.id.commit_id_btn);
		idEdit = (EditText) view.findViewById(R.id.complete_id_value);
		gentleValueView = (TextView) view
				.findViewById(R.id.commit_gentle_value);
		idValueView = (TextView) view.findViewById(R.id.commit_id_value);
		tipsView = (TextView) view.findViewById(R.id.consummate_page_tips);
		// The login-specific tip replaces the default text only when the intent says the page came
		// from login.
		if (complete_from != null && complete_from.equals(AppConstants.COMPLETE_FROM_LOGIN)){
			tipsView.setText(resources.getString(R.string.complete_user_info_from_login));
		}
		gentleLayout = (RelativeLayout) view
				.findViewById(R.id.complete_gentle_btn);
		submitButton = (Button) view.findViewById(R.id.update_usr_info_btn);
		// Disabled until both text fields hold non-blank text; the watchers and the dialog
		// callback re-evaluate this.
		submitButton.setEnabled(false);
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Guards against edits that arrive after the fragment is detached.
				if (getActivity() == null)
					return;
				// Dims an empty field to 60 percent opacity; this uses the untrimmed length, so
				// spaces alone count as text here.
				if (s.toString().length() > 0) {
					nameEdit.setAlpha(1);
				} else {
					nameEdit.setAlpha((float) 0.6);
				}
				// Uses trimmed text, so a field holding only spaces keeps the button disabled
				// while looking undimmed.
				if (isFormComplete()) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		});
		idEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (getActivity() == null)
					return;
				if (s.toString().length() > 0) {
					idEdit.setAlpha(1);
				} else {
					idEdit.setAlpha((float) 0.6);
				}
				if (isFormComplete()) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		});
		idButtonLayout.setOnClickListener(this);
		gentleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		idDialog = new ZADialog(getActivity());
		gentleDialog = new ZADialog(getActivity());

		// Both dialogs are built once and reused; each reports its selection to this fragment.
		idDialog.setItems(R.array.id_class, this);
		idDialog.setTitle(R.string.user_info_id);
		idDialog.setButtons(true, R.string.cancel, false, R.string.ok);

		gentleDialog.setItems(R.array.gentle, this);
		gentleDialog.setTitle(R.string.user_info_gentle);
		gentleDialog.setButtons(true, R.string.cancel, false, R.string.ok);
	}

	@Override
	public void OnZAClickListener(View chooser, int position, long which) {
		AppLog.log("onCLickmark" + position);
		if (pickingId) {
			// Negative positions are ignored, so the shown value and the flags change only for a
			// real selection.
			if (position > -1) {
				idValueView.setAlpha(1);
				idValueView.setTextColor(resources.getColor(R.color.text_green));
				// The selected label itself is later sent as the document type string in
				// improveUserInfo.
				idValueView.setText(resources.getStringArray(R.array.id_class)[position]);
				idChosen = true;
				if (isFormComplete()) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		} else {
			if (position > -1) {
				gentleValueView.setAlpha(1);
				// Only the second list keeps the index; the first list keeps just its label text.
				gentleIndex = position;
				gentleValueView.setTextColor(resources
						.getColor(R.color.text_green));
				gentleValueView.setText(resources.getStringArray(R.array.gentle)[position]);
				gentleChosen = true;
				if (isFormComplete()) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The step-over menu item leaves this page like the skip panel does, and the item is still
		// passed on to the base class.
		if (item.getItemId() == R.id.step_over_btn) {
			goNext();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.commit_id_btn) {
			pickingId = true;
			// The flag must be set before the dialog opens, so the shared callback knows which
			// list answered.
			idDialog.showDialog();
		} else if (id == R.id.complete_gentle_btn) {
			pickingId = false;
			gentleDialog.showDialog();
		} else if (id == R.id.update_usr_info_btn) {
			// Checked again on submit, even though the button is normally disabled until both
			// fields hold text.
			String name = nameEdit.getEditableText().toString().trim();
			if (name == null || name.isEmpty()) {
				Toast.makeText(
						getActivity(),
						resources.getString(R.string.name_not_null),
						Toast.LENGTH_SHORT).show();
				return;
			}
			String idValue = idEdit.getEditableText().toString().trim();
			if (idValue == null || idValue.isEmpty()) {
				Toast.makeText(
						getActivity(),
						resources.getString(R.string.id_value_not_null),
						Toast.LENGTH_SHORT).show();
				return;
			}
			UserData userData = getServiceDataMgr().getUserData();
			// Sends the form values together with the address and nickname already held in the
			// stored user data; the reply arrives as event 107.
			getServiceDataMgr().improveUserInfo( gentleIndex, name, idValue,
					idValueView.getText().toString(), userData.getProvince(),
					userData.getCity(), userData.getDistrict(),
					userData.getAddressDetail(), userData.getNickName());
			showProgress(true);
		}
	}

	private void onEmptyAction() {
	}

	/**
	 * Example: null or "" gives false, "A" gives false, and "AB" gives true.
	 */
	boolean isNameValid(String name) {
		boolean islegal = false;
		if (!StringUtils.isEmpty(name))
			islegal = name.length() == 1 ? false : true;
		return islegal;
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result,
			String msg, Object obj) {
		AppLog.log("UpdateUserInfo eventCallback");
		switch (eventID) {
		// user info update finished
		case 107:
			showProgress(false);
			AppLog.log("UpdateUserInfo eventCallback");
			// On success the flow moves on; on failure only the message is shown and the form
			// stays filled in.
			if (result == 0) {
				goNext();
			} else {
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
						.show();
			}
			return true;
		}
		return super.eventCallback(eventID, eventTag, result, msg, obj);
	}

	private boolean isValueValid(String value) {
		return false;
	}

	/**
	 * Looks only at the two text fields; dialog choices do not affect whether submit is enabled.
	 */
	private boolean isFormComplete() {
		boolean complete = true;
		complete &= nameEdit.getEditableText().toString().trim().length() > 0;
		complete &= idEdit.getEditableText().toString().trim().length() > 0;
		return complete;
	}

	private void goNext() {
		// When the user came from the main screen, a new main activity starts with the
		// login-completion marker.
		if (fromMain) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ZAMainActivity.class);
			intent.putExtra(AppConstants.KEY_COMPLETE_FROM, AppConstants.COMPLETE_FROM_LOGIN);
			intent.putExtra(AppConstants.KEY_FROM_MAIN, true);
			getActivity().startActivity(intent);
		}
		// Finishes the activity in every case, including the skip path.
		getActivity().finish();
	}
}
