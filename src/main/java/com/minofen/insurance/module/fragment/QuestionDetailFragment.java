/*
 * Shows one question and its answer, taken from the hosting activity's intent, and lets the user
 * like it, dislike it with a chosen reason, or open an online chat. Each button first checks
 * login: logged-out users go to UserOtpLoginActivity for a result, and logged-in users trigger a
 * request through the module data service. Replies arrive asynchronously in eventCallback, keyed
 * by a string tag with event id 3028; they update the shared question field and rebind the views.
 * Feedback outcomes are passed back to the caller as the activity result, carrying the updated
 * question. The reason list, chat credentials and welcome texts are kept in AppGlobals.dataCache,
 * so later visits can skip requests.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.UnlikeReasonActivity;

@LogPageName(name = "QuestionDetailFragment")
public class QuestionDetailFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Extra key under which the Question is read from the activity intent and written back into
     * the result intent; QuestionFragment uses the same key when it starts this screen.
     */
    public static final String QUESITON_ITEM = "QUESITON_ITEM";
    /**
     * Request codes for startActivityForResult; the three login codes let onActivityResult tell
     * which action the login was started for, and REQUEST_UNLIKE_REASON marks the reason picker.
     */
    static int REQUEST_ONLINE_LOGIN = 1;
    static int REQUEST_LIKE_LOGIN = 2;
    static int REQUEST_UNLIKE_LOGIN = 3;
    static int REQUEST_UNLIKE_REASON = 4;
    View likeButton, unlikeButton, onlineButton;
    View errorView;
    TextView answerView;
    TextView questionView;
    /**
     * May be null if the intent had no extra; its useType is changed locally by clicks and server
     * replies before it is sent back to the caller.
     */
    Question question;
    /**
     * Reason list handed to the dislike picker, filled from the cache or from a getReasonList
     * reply; it can still be null when the picker is opened.
     */
    Question.ReasonResponse reasonResponse;
    ActionBarPanel.BasePanelAdapter leftPanel, rightPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_question_detail, container, false);
        likeButton = view.findViewById(R.id.likeBt);
        unlikeButton = view.findViewById(R.id.unlikeBt);
        onlineButton = view.findViewById(R.id.onlineBt);
        errorView = view.findViewById(R.id.newWorkErrorView);
        answerView = (TextView) view.findViewById(R.id.answerTxt);
        questionView = (TextView) view.findViewById(R.id.questionTxt);


        likeButton.setOnClickListener(this);
        unlikeButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        return view;
    }

    /**
     * Left panel taps finish the hosting activity; the RIGHT branch would route to CarHomeActivity
     * through startLoginTransferActivity.
     */
    private void setupActionBar() {
        leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(d, null);

        rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanel.addPanel(null, "违章信息");


        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        // Read here rather than in onCreateView because getActivity() is attached by now and the
        // views it is bound to already exist.
        question = (Question) getActivity().getIntent().getSerializableExtra(QUESITON_ITEM);
        // Uses the reason list stored by an earlier getReasonList reply, if any, so the picker can
        // open before this screen's own request returns.
        reasonResponse = (Question.ReasonResponse) AppGlobals.dataCache.get("", AppGlobals.reasonKey);
        // Binding runs before any request, so the question text and any known feedback state show
        // at once.
        bindQuestionViews();
        // The reason list is fetched only when no feedback state is known: a null question, a null
        // useType, or any value other than "1" or "0". For example, useType "2" triggers the
        // request and "0" does not. The request is sent even when a cached list was found above.
        if (question == null || question.useType == null || !("1".equals(question.useType) || "0".equals(question.useType))) {
            showProgress(true);
            getModuleDataServiceMgr().getReasonList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Only disables or hides buttons and never re-enables or re-shows them, so whatever one call
     * applies stays in place through later calls. useType "1" disables like and hides unlike; "0"
     * does the reverse.
     */
    void bindQuestionViews() {
        if (question != null && question.question != null) {
            questionView.setText(question.question);
        }
        if (question != null && question.answer != null) {
            answerView.setText(question.answer);
        }
        if (question != null && "1".equals(question.useType)) {
            likeButton.setEnabled(false);
            unlikeButton.setVisibility(View.GONE);
        }

        if (question != null && "0".equals(question.useType)) {
            unlikeButton.setEnabled(false);
            likeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches async replies by tag. Every branch except getHuanXinWelcome falls through to
     * super.eventCallback, so the base class still sees those events.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if ("getReasonList".equals(eventTag) && eventID == 3028) {
            showProgress(false);
            if (resultCode == 0) {
                Question.ReasonResponse reasonResponse = (Question.ReasonResponse) data;
                // Only a non-empty list is cached and kept; a null or empty reply leaves the
                // earlier reasonResponse unchanged.
                if (reasonResponse != null && reasonResponse.reasonList != null && reasonResponse.reasonList.length > 0) {
                    AppGlobals.dataCache.put("", AppGlobals.reasonKey, reasonResponse);
                    this.reasonResponse = reasonResponse;
                }
            } else {
                showResultInfo(resultMsg);
            }
        } else if ("getHuanxinInfo".equals(eventTag) && eventID == 3028) {
            if (resultCode == 0) {
                Question.HuanXinInfo hxi = (Question.HuanXinInfo) data;
                String mobile = getServiceDataMgr().getUserData().getPhoneNumber();
                AppGlobals.dataCache.put(mobile, AppGlobals.huanXinUserKey, hxi.userName);
                AppGlobals.dataCache.put(mobile, AppGlobals.huanXinPasswordKey, hxi.password);
                getModuleDataServiceMgr().getHuanXinWelcome();
            } else {
                // The chain stops here on failure, so progress is hidden in this branch and not in
                // the success branch.
                showProgress(false);
                showResultInfo(resultMsg);
            }
        } else if ("getHuanXinWelcome".equals(eventTag) && eventID == 3028) {
            showProgress(false);
            // Empty defaults mean LoginActivity never receives null welcome texts, even when the
            // reply has no fields.
            String welcome = "";
            String robotWelcome = "";
            if (resultCode == 0) {
                Question.HuanXinWelcome hxWelcome = (Question.HuanXinWelcome) data;
                if (hxWelcome != null && hxWelcome.welcome != null) {
                    welcome = hxWelcome.welcome;
                    AppGlobals.dataCache.put("", AppGlobals.welcomeKey, hxWelcome.welcome);
                }
                if (hxWelcome != null && hxWelcome.robotWelcome != null) {
                    robotWelcome = hxWelcome.robotWelcome;
                    AppGlobals.dataCache.put("", AppGlobals.robotWelcomeKey, hxWelcome.robotWelcome);
                }
            } else {
                // On failure the last cached welcome texts are used, and the chat screen still
                // opens below.
                welcome = (String) AppGlobals.dataCache.get("", AppGlobals.welcomeKey);
                robotWelcome = (String) AppGlobals.dataCache.get("", AppGlobals.robotWelcomeKey);
                if (welcome == null)
                    welcome = "";
                if (robotWelcome == null)
                    robotWelcome = "";
            }
            String mobile = getServiceDataMgr().getUserData().getPhoneNumber();
            // Credentials are read back from the cache rather than from the event data, so this
            // works both after getHuanxinInfo and when requestHuanxinWelcome found them already cached.
            String userName = (String) AppGlobals.dataCache.get(mobile, AppGlobals.huanXinUserKey);
            String pwd = (String) AppGlobals.dataCache.get(mobile, AppGlobals.huanXinPasswordKey);
            openLoginPageWithWelcome(userName, pwd, welcome, robotWelcome);
            return true;
        } else if ("feedBack".equals(eventTag) && eventID == 3028) {
            showProgress(false);
            if (resultCode == 0) {
                // On success the question already carries the useType set in onClick or
                // onActivityResult, so the caller receives the new state and the buttons are
                // rebound to it.
                Intent result = new Intent();
                result.putExtra(QUESITON_ITEM, question);
                getActivity().setResult(getActivity().RESULT_OK, result);
                bindQuestionViews();
                showResultInfo("提交成功，感谢您的反馈");
            } else {
                // On failure, a FeedBackResponse's useType replaces the value set before the
                // request, and that server state is still returned to the caller and rebound.
                if (data != null && data instanceof Question.FeedBackResponse && question != null) {
                    Question.FeedBackResponse fbr = (Question.FeedBackResponse) data;
                    question.useType = fbr.useType;
                    Intent result = new Intent();
                    result.putExtra(QUESITON_ITEM, question);
                    getActivity().setResult(getActivity().RESULT_OK, result);
                    bindQuestionViews();
                }
                showResultInfo(resultMsg);
            }
        } else if ("getQuestionDetail".equals(eventTag) && eventID == 3028) {
            showProgress(false);
            if (resultCode == 0) {
                Question.QuestionDetailResponse response = (Question.QuestionDetailResponse) data;
                if (response != null && response.questionVO != null) {
                    question.useType = response.questionVO.useType;
                }
                bindQuestionViews();
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Login state is read at tap time, so a login done elsewhere takes effect without
        // reloading this screen.
        boolean loggedIn = getServiceDataMgr().isUserLogined();
        if (id == R.id.unlikeBt) {
            if (!loggedIn) {
                Intent i = new Intent(getContext(), UserOtpLoginActivity.class);
                startActivityForResult(i, REQUEST_UNLIKE_LOGIN);
            } else {
                Intent i = new Intent(getContext(), UnlikeReasonActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // reasonResponse may still be null here if neither the cache nor getReasonList has
                // supplied a list.
                i.putExtra("REASON", reasonResponse);
                startActivityForResult(i, REQUEST_UNLIKE_REASON);
            }
        } else if (id == R.id.likeBt) {
            if (!loggedIn) {
                Intent i = new Intent(getContext(), UserOtpLoginActivity.class);
                startActivityForResult(i, REQUEST_LIKE_LOGIN);
            } else {
                // useType is set before the request, so a success reply returns "1" to the caller;
                // likes send an empty reason code.
                question.useType = "1";
                showProgress(true);
                getModuleDataServiceMgr().feedBack(question.questionId, "", "1");
            }
        } else if (id == R.id.onlineBt) {
            if (!loggedIn) {
                Intent i = new Intent(getContext(), UserOtpLoginActivity.class);
                startActivityForResult(i, REQUEST_ONLINE_LOGIN);
            } else {
                requestHuanxinWelcome();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login state is checked again when the login screen returns, whatever its resultCode, so
        // backing out without logging in only shows a message.
        boolean loggedIn = getServiceDataMgr().isUserLogined();
        if (requestCode == REQUEST_ONLINE_LOGIN) {
            if (loggedIn) {
                requestHuanxinWelcome();
            } else {
                showResultInfo("请先登录");
            }
        } else if (requestCode == REQUEST_LIKE_LOGIN) {
            if (loggedIn) {
                showProgress(true);
                getModuleDataServiceMgr().getQuestionDetail(question.questionId);
            } else {
                showResultInfo("请先登录");
            }
        } else if (requestCode == REQUEST_UNLIKE_LOGIN) {
            if (loggedIn) {
                showProgress(true);
                getModuleDataServiceMgr().getQuestionDetail(question.questionId);
            } else {
                showResultInfo("请先登录");
            }
        } else if (requestCode == REQUEST_UNLIKE_REASON && resultCode == getActivity().RESULT_OK) {
            question.useType = "0";
            question.reasonCode = data.getStringExtra("REASON_CODE");
            showProgress(true);
            getModuleDataServiceMgr().feedBack(question.questionId, question.reasonCode, "0");
        }
    }


    /**
     * Picks a one-step or two-step path. If both credentials are cached under the phone number,
     * only getHuanXinWelcome is sent. If either is missing or empty, getHuanxinInfo runs first and
     * its reply chains to the welcome request. Both paths end in the getHuanXinWelcome branch of
     * eventCallback, which opens the chat.
     */
    void requestHuanxinWelcome() {
        String mobile = getServiceDataMgr().getUserData().getPhoneNumber();
        String userName = (String) AppGlobals.dataCache.get(mobile, AppGlobals.huanXinUserKey);
        String pwd = (String) AppGlobals.dataCache.get(mobile, AppGlobals.huanXinPasswordKey);
        if (StringUtils.isEmpty((CharSequence) userName) || StringUtils.isEmpty((CharSequence) pwd)) {
            showProgress(true);
            getModuleDataServiceMgr().getHuanxinInfo();
        } else {
            showProgress(true);
            getModuleDataServiceMgr().getHuanXinWelcome();
        }
    }

    /**
     * Starts LoginActivity with the credentials and a head picture, without welcome texts. The
     * head picture is the user's URL when the user is logged in and the URL is non-blank;
     * otherwise it is the fallback value.
     */
    void openLoginPage(String userName, String pwd) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, userName);
        intent.putExtra(LoginActivity.KEY_PWD, pwd);
        String url;
        // fall back to the default avatar resource id
        if (!getServiceDataMgr().isUserLogined()) {
            url = "2130838629";
        } else {
            url = getServiceDataMgr().getUserData().getHeadPicUrl();
            if (url == null || url.trim().equals("")) {
                url = "2130838629";
            }
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, url);
        startActivity(intent);
    }

    /**
     * Same head-picture choice as openLoginPage, but also passes the welcome and robot welcome
     * texts.
     */
    void openLoginPageWithWelcome(String userName, String pwd, String welcome, String robotWelcome) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER, userName);
        intent.putExtra(LoginActivity.KEY_PWD, pwd);
        String url;
        // fall back to the default avatar resource id
        if (!getServiceDataMgr().isUserLogined()) {
            url = "2130838629";
        } else {
            url = getServiceDataMgr().getUserData().getHeadPicUrl();
            if (url == null || url.trim().equals("")) {
                url = "2130838629";
            }
        }
        intent.putExtra(LoginActivity.KEY_HEAD_PIC, url);
        intent.putExtra(LoginActivity.KEY_WELCOME, welcome);
        intent.putExtra(LoginActivity.KEY_ROBOT_WELCOME, robotWelcome);
        startActivity(intent);
    }

    /**
     * Every progress call here passes true as the second argument of the base showProgress.
     */
    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
