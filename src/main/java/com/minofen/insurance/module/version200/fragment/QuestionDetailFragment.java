/*
 * Shows one question and its answer, taken from the launching intent, and lets the user like it,
 * dislike it with a reason, or open an online chat. Each action checks login first; a logged-out
 * user is sent to UserOtpLoginActivity with a request code, and onActivityResult resumes by that
 * code. Server calls go through getModuleDataServiceMgr, and eventCallback picks up their replies
 * by event tag. A vote sets item.useType ("1" like, "0" dislike) and hands the item back to the
 * caller through setResult. Chat first gets credentials, cached per phone number, then welcome
 * texts, and only then opens LoginActivity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.UnlikeReasonActivity;

@LogPageName(name = "QuestionDetailFragment")
public class QuestionDetailFragment extends FragmentBaseVersion200 implements  View.OnClickListener {
	/**
	 * Key for the Question extra, used both to read the incoming item and to return the updated
	 * one.
	 */
	public final static String QUESITON_ITEM = "QUESITON_ITEM";
	
	View likeBt, unlikeBt, onlineBt;
	TextView answerTxt;
	TextView questionTxt;
	Question item;
	View newWorkErrorView;
	ActionBarPanel.BasePanelAdapter left_panel;
	ActionBarPanel.BasePanelAdapter right_panel;
	/**
	 * These request codes tell onActivityResult which action was waiting for login or for a chosen
	 * reason.
	 */
	static int LOGIN_REQUEST_ONLINE = 1;
	static int LOGIN_REQUEST_LIKE = 2;
	static int LOGIN_REQUEST_UNLIKE = 3;
	static int LOGIN_REQUEST_UNLIKE_REASON = 4;
	/**
	 * Reason list passed to UnlikeReasonActivity; it comes from the cache or from a getReasonList
	 * reply.
	 */
	Question.ReasonResponse reasonResponse;
	public QuestionDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragement_question_detail, container, false);
		likeBt = view.findViewById(R.id.likeBt);
		unlikeBt = view.findViewById(R.id.unlikeBt);
		onlineBt = view.findViewById(R.id.onlineBt);
		newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
		answerTxt = (TextView) view.findViewById(R.id.answerTxt);
		questionTxt = (TextView) view.findViewById(R.id.questionTxt);
		likeBt.setOnClickListener(this);
		unlikeBt.setOnClickListener(this);
		onlineBt.setOnClickListener(this);
		newWorkErrorView.setOnClickListener(this);
		return view;
	}
	private void initActionBarPanel() {
		left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		left_panel.addPanel(drawable, null);
		
		right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.RIGHT);
		right_panel.addPanel(null, "违章信息");
		
		setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener(){

			@Override
			public void onItemClick(ActionBarPanel.PanelSide type,
					ActionBarPanel.BasePanelAdapter actionBarAdapter, View view, int position) {
				if (type == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (type == ActionBarPanel.PanelSide.RIGHT) {
					// The right action routes to CarHomeActivity through
					// startLoginTransferActivity.
					Intent intent = new Intent(getContext(), CarHomeActivity.class);
					startLoginTransferActivity(intent);
				}
			}
			
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBarPanel();

		item = (Question) getActivity().getIntent().getSerializableExtra(QUESITON_ITEM);
		reasonResponse = (Question.ReasonResponse) ZaDataCache.instance.getCacheData("", ZaDataCache.UNLIKE_REASON);
		updateUI();
		// Reasons are fetched only while the item has no recorded vote: useType "1" or "0" skips
		// the request, and a null item or a null or other useType triggers it.
		if (item==null 
				|| item.useType==null
				|| !("1".equals(item.useType) || "0".equals(item.useType))) {
			showProgress(true);
			getModuleDataServiceMgr().getReasonList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * After a vote, the chosen button is disabled and the other is hidden. Example: useType "0"
	 * disables the dislike button and hides the like button. Any other useType leaves both buttons
	 * as they are.
	 */
	void updateUI() {
		if (item != null && item.question != null) {
			questionTxt.setText(item.question);
		}
		if (item != null && item.answer != null) {
			answerTxt.setText(item.answer);
		}
		if (item!=null && "1".equals(item.useType)) {
			likeBt.setEnabled(false);
			unlikeBt.setVisibility(View.GONE);
		}
		if (item!=null && "0".equals(item.useType)) {
			unlikeBt.setEnabled(false);
			likeBt.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		// Replies are told apart by eventTag, and each branch acts only on event ID 3028.
		if ("getReasonList".equals(eventTag)) {
			if (eventID == 3028) {
				showProgress(false);
				if (resultCode == 0) {
					Question.ReasonResponse res = (Question.ReasonResponse) data;
					// Only a non-empty reason list replaces the current one and the cache.
					if (res != null && res.reasonList!=null && res.reasonList.length>0) {
						ZaDataCache.instance.saveCacheData("", ZaDataCache.UNLIKE_REASON, res);
						reasonResponse = res;
					}
				} else {
					showResultInfo(resultMsg);
				}
			} 
		} else if ("getHuanxinInfo".equals(eventTag)) {
			if (eventID == 3028) {
				if (resultCode == 0) {
					Question.HuanXinInfo info = (Question.HuanXinInfo) data;
					String userPhoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
					// Credentials are stored under the user's phone number, then the welcome
					// request follows. Progress stays on here and is cleared when the welcome
					// reply arrives.
					ZaDataCache.instance.saveCacheData(userPhoneNo, ZaDataCache.HX_USER, info.userName);
					ZaDataCache.instance.saveCacheData(userPhoneNo, ZaDataCache.HX_PWD, info.password);
					getModuleDataServiceMgr().getHuanXinWelcome();
				} else {
					showProgress(false);
					showResultInfo(resultMsg);
				}
			} 
		} else if ("getHuanXinWelcome".equals(eventTag)) {
			if (eventID == 3028) {
				showProgress(false);
				String welcome = "";
				String robotWelcome = "";
				if (resultCode == 0) {
					Question.HuanXinWelcome res = (Question.HuanXinWelcome) data;
					if (res != null && res.welcome!=null) {
						welcome = res.welcome;
						ZaDataCache.instance.saveCacheData("", ZaDataCache.HX_WELCOME, res.welcome);
					}
					if (res != null && res.robotWelcome!=null) {
						robotWelcome = res.robotWelcome;
						ZaDataCache.instance.saveCacheData("", ZaDataCache.HX_ROBOT_WELCOME, res.robotWelcome);
					}
				} else {
					// On failure the cached welcome texts are used, with null turned into an empty
					// string, so the chat still opens.
					welcome = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.HX_WELCOME);
					robotWelcome = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.HX_ROBOT_WELCOME);
					if (welcome==null) {
						welcome="";
					}
					if (robotWelcome==null) {
						robotWelcome="";
					}
				}
				String userPhoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
				String userName = (String) ZaDataCache.instance.getCacheData(userPhoneNo, ZaDataCache.HX_USER);
				String pwd = (String) ZaDataCache.instance.getCacheData(userPhoneNo, ZaDataCache.HX_PWD);
				gotoChatWithWelcome(userName, pwd, welcome, robotWelcome);
				// Returns true here without passing the event to the base class.
				return true;
			}
		} else if ("feedBack".equals(eventTag)) {
			if (eventID == 3028) {
				showProgress(false);
				// item.useType was already set before the request, so the caller receives the new
				// vote.
				if (resultCode == 0) {
					Intent intent = new Intent();
					intent.putExtra(QUESITON_ITEM, item);
					getActivity().setResult(Activity.RESULT_OK, intent);
					updateUI();
					showResultInfo("提交成功，感谢您的反馈");
				} else {
					if (data!=null && data instanceof Question.FeedBackResponse && item!=null) {
						Question.FeedBackResponse res = (Question.FeedBackResponse) data;
						// On a failed feedback call, the server's useType replaces the value set
						// before the request.
						item.useType = res.useType;
						Intent intent = new Intent();
						intent.putExtra(QUESITON_ITEM, item);
						getActivity().setResult(Activity.RESULT_OK, intent);
						updateUI();
					}
					showResultInfo(resultMsg);
				}
			}
		} else if ("getQuestionDetail".equals(eventTag)) {
			if (eventID == 3028) {
				showProgress(false);
				if (resultCode == 0) {
					Question.QuestionDetailResponse res = (Question.QuestionDetailResponse) data;
					if (res != null && res.questionVO!=null) {
						// After login, the server's recorded vote redraws the buttons; the user
						// must then tap again to vote.
						item.useType = res.questionVO.useType;
					}
					updateUI();
				} else {
					showResultInfo(resultMsg);
				}
			}
		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// Login state is read once and checked by every branch before it acts.
		boolean logined = getServiceDataMgr().isUserLogined();
		if (vid == R.id.unlikeBt) {
			if (!logined) {
				Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
				startActivityForResult(intent, LOGIN_REQUEST_UNLIKE);
				return;
			}
			Intent intent = new Intent(getContext(), UnlikeReasonActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("REASON", reasonResponse);
			startActivityForResult(intent, LOGIN_REQUEST_UNLIKE_REASON);
		} else if (vid == R.id.likeBt) {
			if (!logined) {
				Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
				startActivityForResult(intent, LOGIN_REQUEST_LIKE);
				return;
			}
			// The vote is recorded on item before sending, so a successful reply can return it as
			// it is.
			item.useType = "1";
			showProgress(true);
			getModuleDataServiceMgr().feedBack(item.questionId, "", "1");
		} else if (vid == R.id.onlineBt) {
			if (!logined) {
				Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
				startActivityForResult(intent, LOGIN_REQUEST_ONLINE);
				return;
			}
			getHuanxinInfo();
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The login flows check the current login state, not resultCode, so a completed login
		// counts however the login screen finished.
		boolean logined = getServiceDataMgr().isUserLogined();
		if (requestCode==LOGIN_REQUEST_ONLINE) {
			if (logined) {
				getHuanxinInfo();
			} else {
				this.showResultInfo("请先登录");
			}
		} else if (requestCode==LOGIN_REQUEST_LIKE) {
			if (logined) {
				showProgress(true);
				getModuleDataServiceMgr().getQuestionDetail(item.questionId);
			} else {
				this.showResultInfo("请先登录");
			}
		} else if (requestCode==LOGIN_REQUEST_UNLIKE) {
			if (logined) {
				showProgress(true);
				getModuleDataServiceMgr().getQuestionDetail(item.questionId);
			} else {
				this.showResultInfo("请先登录");
			}
		} else if (requestCode==LOGIN_REQUEST_UNLIKE_REASON) {
			// Only a confirmed choice sends the dislike; a cancelled reason screen changes
			// nothing. The reason comes from the REASON_CODE extra.
			if (resultCode==Activity.RESULT_OK) {
				item.useType = "0";
				item.reasonCode = data.getStringExtra("REASON_CODE");
				showProgress(true);
				getModuleDataServiceMgr().feedBack(item.questionId, item.reasonCode, "0");				
			}
		}
    }
	/**
	 * If the cached user name or password for this phone number is empty, new credentials are
	 * fetched, and that reply chains into the welcome request; otherwise it goes straight to the
	 * welcome request.
	 */
	void getHuanxinInfo() {
		String userPhoneNo = getServiceDataMgr().getUserData().getPhoneNumber();
		String userName = (String) ZaDataCache.instance.getCacheData(userPhoneNo, ZaDataCache.HX_USER);
		String pwd = (String) ZaDataCache.instance.getCacheData(userPhoneNo, ZaDataCache.HX_PWD);
		if (Utils.isEmpty(userName) || Utils.isEmpty(pwd)) {
			showProgress(true);
			getModuleDataServiceMgr().getHuanxinInfo();
		} else {
			showProgress(true);
			getModuleDataServiceMgr().getHuanXinWelcome();
		}
	}
	/**
	 * Opens chat with the given credentials and a head picture. This is gotoChatWithWelcome
	 * without the welcome extras.
	 */
	void gotoChat(String name, String pwd) {
		Intent intent = new Intent(getContext(), LoginActivity.class);
		intent.putExtra(LoginActivity.KEY_USER, name);
		intent.putExtra(LoginActivity.KEY_PWD, pwd);
		String url;
		// When logged out, the user's picture URL is never read and the default is used.
		if (!getServiceDataMgr().isUserLogined() || (url=getServiceDataMgr().getUserData().getHeadPicUrl())==null
				|| url.trim().equals("")) {
			// default head picture, passed as a resource id string
			url = "2130838377";
		}
		intent.putExtra(LoginActivity.KEY_HEAD_PIC, url);
		startActivity(intent);
	}
	/**
	 * Opens chat with the credentials, head picture and both welcome texts, which may be empty
	 * strings.
	 */
	void gotoChatWithWelcome(String name, String pwd, String welcome, String robotWelcome) {
		Intent intent = new Intent(getContext(), LoginActivity.class);
		intent.putExtra(LoginActivity.KEY_USER, name);
		intent.putExtra(LoginActivity.KEY_PWD, pwd);
		String url;
		if (!getServiceDataMgr().isUserLogined() || (url=getServiceDataMgr().getUserData().getHeadPicUrl())==null
				|| url.trim().equals("")) {
			// default head picture, passed as a resource id string
			url = "2130838377";
		}
		intent.putExtra(LoginActivity.KEY_HEAD_PIC, url);
		intent.putExtra(LoginActivity.KEY_WELCOME, welcome);
		intent.putExtra(LoginActivity.KEY_ROBOT_WELCOME, robotWelcome);
		startActivity(intent);
	}
	/**
	 * Every progress call in this fragment passes true as the second argument of the base
	 * overload.
	 */
	@Override
	protected void showProgress(boolean b) {
		super.showProgress(b, true);
	}
}
