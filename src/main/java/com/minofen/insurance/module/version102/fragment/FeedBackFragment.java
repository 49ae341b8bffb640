/*
 * Collects a feedback text and a contact string, then sends them through the Umeng feedback agent
 * and closes the activity. onCreate builds the agent and its default conversation before
 * onCreateView wires the views, so both exist by the time of any click. While the user types, both
 * fields are copied, trimmed, into static Constants fields, so reopening the screen restores the
 * draft. Sending attaches the contact as user info, posts the text as a user reply, syncs the
 * conversation, and clears the draft.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LogPageName(name = "FeedBackFragment")
public class FeedBackFragment extends FragmentBaseVersion102 implements View.OnClickListener {
    /**
     * Created in onCreate together with mComversation and used only from onClick when sending.
     */
    private FeedbackAgent mAgent;
    private Button sendBtn;
    private Conversation mComversation;
    private ScrollView fb_input_layout;
    private EditText inputEdit;
    private EditText feedback_contact;
    private LinearLayout feedback_text_layout;
    private Activity mContext;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The left action bar panel gets a single back icon.
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view, int pos) {
                // Every panel tap finishes the activity, because no side or position is checked
                // here.
                getActivity().finish();
            }

        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mAgent = new FeedbackAgent(mContext);
        // Replies are added to this conversation and pushed by sync().
        mComversation = mAgent.getDefaultConversation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback, null);
        initView(v);
        return v;
    }

    private void initView(View v) {
        fb_input_layout = (ScrollView) v.findViewById(R.id.fb_input_layout);
        sendBtn = (Button) v.findViewById(R.id.fb_send_btn);
        sendBtn.setOnClickListener(this);

        feedback_text_layout = (LinearLayout) v.findViewById(R.id.feedback_text_layout);
        feedback_text_layout.setOnClickListener(this);
        inputEdit = (EditText) v.findViewById(R.id.fb_send_content);


        feedback_contact = (EditText) v.findViewById(R.id.fb_send_contact);

        // A non-empty saved draft is written back into the field. An empty one leaves the field
        // blank and shows the hint instead; the contact field follows the same rule.
        if ("".equals(Constants.FEEDBACK_TEXT)) {
            inputEdit.setHint(R.string.feedback_description);
        } else {
            inputEdit.setText(Constants.FEEDBACK_TEXT);
        }
        if ("".equals(Constants.FEEDBACK_CONTACT)) {
            feedback_contact.setHint(R.string.contact_way_choose);
        } else {
            feedback_contact.setText(Constants.FEEDBACK_CONTACT);
        }

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Scrolls the input ScrollView to the bottom before each edit, so the text being
                // typed stays in view.
                fb_input_layout.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the write once the fragment has no activity, so late text events after
                // detach change nothing.
                if (getActivity() == null) return;
                // The draft is stored trimmed, so " abc " comes back as "abc" when the screen
                // reopens.
                Constants.FEEDBACK_TEXT = s.toString().trim();
            }

        });
        feedback_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() == null) return;
                Constants.FEEDBACK_CONTACT = s.toString().trim();
            }
        });
    }

    /**
     * Pushes pending replies to the feedback service. Both listener callbacks leave the results
     * unused.
     */
    private void sync() {
        mComversation.sync(new SyncListener() {

            @Override
            public void onSendUserReply(List<Reply> replyList) {

            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                if (replyList != null && replyList.size() < 1) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the text area scrolls to the bottom, as typing does.
        if (id == R.id.feedback_text_layout) {
            fb_input_layout.fullScroll(View.FOCUS_DOWN);

        } else if (id == R.id.fb_send_btn) {
            String appChannel = Utils.getAppChannel(getContext());
            // The sent text is prefixed with the app channel, e.g. channel "x" and input "hi" give
            // "x:hi".
            String content = appChannel + ":" + inputEdit.getText().toString();
            // The empty check runs on the raw input, not on content, which always contains at
            // least the ":" prefix.
            if (Utils.isEmpty(inputEdit.getText().toString())) {
                Toast.makeText(getActivity(), R.string.content_not_null, Toast.LENGTH_SHORT).show();
            } else {
                UserInfo userInfo = new UserInfo();
                Map<String, String> contact = new HashMap<>();
                // For a logged-in user the phone number is appended after ";", e.g. "mail" becomes
                // "mail;<phone>". A logged-out user sends only the typed contact.
                String editContact = feedback_contact.getEditableText().toString();
                if (getServiceDataMgr().isUserLogined()) {
                    editContact += ";" + getServiceDataMgr().getUserData().getPhoneNumber();
                }
                contact.put("contact", editContact);
                userInfo.setContact(contact);
                mAgent.setUserInfo(userInfo);

                // updateUserInfo runs on a new thread so the click handler does not wait for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mAgent.updateUserInfo();
                    }
                }).start();

                // Clearing the editors fires the text watchers, which already store ""; the
                // explicit resets keep the draft empty regardless.
                inputEdit.getEditableText().clear();
                feedback_contact.getEditableText().clear();
                Constants.FEEDBACK_TEXT = "";
                Constants.FEEDBACK_CONTACT = "";
                Toast.makeText(getActivity(), R.string.feedback_reply, Toast.LENGTH_SHORT).show();
                if (!TextUtils.isEmpty(content)) {
                    mComversation.addUserReply(content);
                    sync();
                }
                // The activity closes right after the reply is queued and sync is started.
                getActivity().finish();
            }
        }
    }

}
