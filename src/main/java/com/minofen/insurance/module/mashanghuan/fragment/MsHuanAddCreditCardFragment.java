/*
 * Collects a credit card number and date, looks up the card's bank and submits a bind request,
 * then returns the card to the borrowing screen on success. Leaving the number field sends a
 * card-BIN query. Its response, like the bind response, comes back through eventCallback, which
 * shows the bank name and icon. Any edit to the number clears the bank name, and submit stays
 * disabled until identity name, bank name, number and date are all non-empty, so an edited number
 * must be looked up again before it can be submitted. Where the screen goes after binding depends
 * on fromSource, which onAttach reads from the hosting activity's intent.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.QueryCardBin;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanBorrowMoneyActivity;
import com.minofen.insurance.module.mashanghuan.widget.AddCreditCardDateSelectDialog;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.custom.MyDraweeView;

public class MsHuanAddCreditCardFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Keys of the card number and bank name extras in the intent built by navigateAfterBind.
     */
    public static final String CARD_NUM = "CARD_NUM";
    public static final String BANK_NAME = "BANK_NAME";

    TextView identityNameView;
    TextView bankNameView;
    EditText cardNumEdit;
    TextView cardDateView;
    Button submitButton;
    View dateInfoLayout;
    MyDraweeView bankImageView;
    AddCreditCardDateSelectDialog dateSelectDialog;
    /**
     * Null when the hosting intent has no FROM extra; navigateAfterBind moves on only for two
     * specific values.
     */
    String fromSource;

    /**
     * Matched against the first element of a String[] event tag in eventCallback to recognise the
     * bind response.
     */
    final String bindCardRequestTag = "MSH_BIND_CARD";
    final String cardBinRequestTag = "CARD_BIN_REQUEST";

    /**
     * Copied from the field at submit time, so the result intent carries the number that was sent
     * even if the field changed meanwhile.
     */
    String cardNum;

    private TextWatcher cardNumWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the bank name disables submit until a fresh BIN lookup fills it in. The
            // getActivity check skips this while the fragment is detached, when getResources would
            // throw.
            if (getActivity() != null) {
                bankNameView.setText("");
                bankImageView.setImageDrawable(getResources().getDrawable(R.drawable.bank_default));
                updateSubmitButton();
            }
        }
    };


    /**
     * Returns whether the button was enabled; while detached it leaves the button as it is and
     * returns false.
     */
    private boolean updateSubmitButton() {

        boolean result = false;
        if (getActivity() != null) {
            if (!TextUtils.isEmpty(identityNameView.getText()) && !TextUtils.isEmpty(bankNameView.getText())
                    && !TextUtils.isEmpty(cardNumEdit.getText()) && !TextUtils.isEmpty(cardDateView.getText()))
            {
                submitButton.setBackground(getResources().getDrawable(
                        R.drawable.rectangle_green_solid));
                submitButton.setEnabled(true);
                result = true;
            } else {
                submitButton.setBackground(getResources().getDrawable(
                        R.drawable.rectangle_gray_solid));
                submitButton.setEnabled(false);
            }
        }

        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Intent intent = activity.getIntent();
        fromSource = intent.getStringExtra(Constants.FROM);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // initViews needs the view returned by onCreateView, which is the view passed in here.
        initViews(view);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_add_credit_card_layout, null);

		return view;
	}

	private void initViews(View view) {
        identityNameView = (TextView) view.findViewById(R.id.credit_tv_identify_name);
        cardNumEdit = (EditText) view.findViewById(R.id.credit_card_num);
        cardDateView = (TextView) view.findViewById(R.id.credit_card_date);
        bankNameView = (TextView) view.findViewById(R.id.bankname);
        view.findViewById(R.id.credit_card_date_goto_img).setOnClickListener(this);
        submitButton = (Button) view.findViewById(R.id.band_card_submit);
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.card_date_info).setOnClickListener(this);
        view.findViewById(R.id.colose_date_info).setOnClickListener(this);
        dateInfoLayout = view.findViewById(R.id.credit_card_date_info_layout);
        dateSelectDialog = AddCreditCardDateSelectDialog.newDefaultInstance();
        bankImageView = (MyDraweeView) view.findViewById(R.id.cardBinImage);

        cardNumEdit.addTextChangedListener(cardNumWatcher);
        cardNumEdit.setOnFocusChangeListener(focusChangeListener);
	}

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                queryCardBin();
            }
        }
    };


    /**
     * Sends the current text as it is, even when empty; the answer arrives later in eventCallback
     * and is recognised by its response type.
     */
    private void queryCardBin() {
        QueryCardBin.QueryCardBinRequest request = new QueryCardBin.QueryCardBinRequest();
        request.bankCardNo = cardNumEdit.getText().toString();
        request.bizType = "";
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_date_info: {
                showDateInfo();
                break;
            }
            case R.id.credit_card_date_goto_img: {
                showDatePicker();
                break;
            }

            case R.id.band_card_submit: {
                submitCard();
                break;
            }
            case R.id.colose_date_info: {
                dateInfoLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Returns silently when the number or date is empty; otherwise shows progress, which the bind
     * branch of eventCallback hides again whatever the result code.
     */
    private void submitCard() {
        if (TextUtils.isEmpty(cardNumEdit.getText().toString()) || TextUtils.isEmpty(cardDateView.getText().toString())) {
            return;
        }

        showProgress(true);
        cardNum = cardNumEdit.getText().toString();
        String cardDate = cardDateView.getText().toString();
        getModuleDataServiceMgrVersion200().bindCreditCard(bindCardRequestTag, cardNum, cardDate, "1", "YEDC2");
    }


    private void showDateInfo() {
        dateInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A new dialog is built on each tap. Confirming joins the two wheel values with no separator,
     * so "08" and "27" become "0827", and stores that as the card date.
     */
    private void showDatePicker() {

        final Context activity = getActivity();
        final AddCreditCardDateSelectDialog dateDialog = AddCreditCardDateSelectDialog.newInstance(activity.getResources().getString(
                R.string.cancel), activity.getResources().getString(R.string.ok), true,
                false, false);

        dateDialog.setOnWheelDialogListener(new AddCreditCardDateSelectDialog.OnWheelDialogListener() {
            @Override
            public void onClickLeft() {
                dateDialog.dismiss();
            }

            @Override
            public void onClickRight(String leftValue, String rightValue) {

                showResultInfo("left = " + leftValue + "right =" + rightValue);
                setCardDate(leftValue + rightValue);
            }

            @Override
            public void onValueChanged(int index, String value) {

            }
        });

        dateDialog.show(getActivity().getSupportFragmentManager(), "");

    }

    /**
     * A null date keeps the previous text, but the submit state is recomputed either way.
     */
    private void setCardDate(String date) {
        if (date != null) {
            cardDateView.setText(date);
        }
        updateSubmitButton();
    }

    /**
     * The icon is reset to the default first, so a response without an icon URL does not leave the
     * previous bank's image. A missing bank name leaves the name field as it is, which keeps
     * submit disabled if the field was empty.
     */
    private void showBankInfo(QueryCardBin.QueryCardBinResponse response) {
        if (response != null && response.bankName != null) {
            bankNameView.setText(response.bankName);
        }

        bankImageView.setImageDrawable(getResources().getDrawable(R.drawable.bank_default));

        if (!TextUtils.isEmpty(response.ico)) {
            bankImageView.setImageURI(response.ico);
        }
    }

    /**
     * Handles only event 3028 with a String[] tag. A first tag element equal to bindCardRequestTag
     * marks the bind result: code 0 moves on and anything else shows resultMsg. Otherwise, a
     * QueryCardBin response in data is taken as the BIN answer whatever the tag, and it is shown
     * when its code is 0. Handled cases return true; the rest go to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        if (eventTag instanceof String[]) {
            if (eventID == 3028) {
                String[] eventData = (String[]) eventTag;
                if (eventData != null && eventData.length > 0) {
                    String eventTagStr = eventData[0];
                    if (bindCardRequestTag.equals(eventTagStr)) {
                        showProgress(false);

                        if (resultCode == 0) {
                            navigateAfterBind();
                        } else {
                            showResultInfo(resultMsg);
                        }

                        return true;
                    } else if (data instanceof QueryCardBin.QueryCardBinResponse) {
                        QueryCardBin.QueryCardBinResponse response = (QueryCardBin.QueryCardBinResponse) data;
                        if (response != null && response.code == 0) {
                            showBankInfo(response);
                        } else {
                            showResultInfo(resultMsg);
                        }
                        return true;
                    }
                }
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The left back icon finishes the hosting activity.
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                                                                            ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int subPosition) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Moves on only when fromSource is one of the two selection sources; for any other source, a
     * successful bind leaves this screen open. With CLEAR_TOP and SINGLE_TOP, an existing
     * MsHuanBorrowMoneyActivity in the task receives the intent in onNewIntent and the activities
     * above it are closed, instead of a new copy being started.
     */
    private void navigateAfterBind() {
        Intent intent = new Intent();
        intent.putExtra(CARD_NUM, cardNum);
        // getText returns a CharSequence, so the bank name is stored as a CharSequence extra.
        intent.putExtra(BANK_NAME, bankNameView.getText());

        if (!TextUtils.isEmpty(fromSource) && ("MSHUAN_SELECT_CREDIT_CARD".equals(fromSource)
                || "SELECT_CARD".equals(fromSource))) {
            intent.setClass(getActivity(), MsHuanBorrowMoneyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        }

    }


}
