/*
 * Asks whether the user's issue was solved and reports the answer by sending an "enquiry" control
 * message to the "minofen" conversation, then closes with a result code. onCreate wires four views
 * to one click handler and reads the optional "msgId" extra; onClick builds and sends the message,
 * shows a progress dialog, and finishes from the send callback.
 */
package com.easemob.helpdeskdemo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.helpdeskdemo.R;

import org.json.JSONObject;

public class StarActivity extends Activity implements View.OnClickListener {
	View dialogLL;
	View containerLL;
	View yesBt;
	View noBt;
	/**
	 * Passed to setResult by the yes and no buttons; a failed send replaces them with
	 * RESULT_CANCELED.
	 */
	public static int YES = 1;
	public static int NO = 2;
	private String msgId = "";
	ProgressDialog pd = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star);
		containerLL =findViewById(R.id.containerLL);
		dialogLL =findViewById(R.id.dialogLL);
		yesBt =findViewById(R.id.yesBt);
		noBt =findViewById(R.id.noBt);
		dialogLL.setOnClickListener(this);
		containerLL.setOnClickListener(this);
		yesBt.setOnClickListener(this);
		noBt.setOnClickListener(this);
		msgId = getIntent().getStringExtra("msgId");
	}
	@Override
	public void onClick(View v) {
		// Taps on the dialog panel are ignored, so only taps on the surrounding container dismiss
		// the screen without sending.
		if(v.getId() == R.id.dialogLL)return;
		if(v.getId() == R.id.containerLL){
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		String summary = "";
		String detail = "";
		if(v.getId() == R.id.yesBt){
			detail = "已解决";
			// Yes sends summary "5" and no sends summary "1", each with its own detail text.
			summary = "5";
			setResult(YES);
		}else if(v.getId() == R.id.noBt){
			detail = "未解决";
			summary = "1";
			setResult(NO);
		}
		try {
			JSONObject ctrlArgs = new JSONObject();
			JSONObject json =new JSONObject();
			ctrlArgs.put("inviteId", "");
			ctrlArgs.put("serviceSessionId", "");
			// With a msgId, that stored message's "weichat" object and its ctrlArgs replace the
			// empty defaults, so their existing keys are kept and summary and detail are added to
			// them.
			if(msgId != null && !msgId.trim().equals("")){
				EMMessage msg = EMChatManager.getInstance().getMessage(msgId);
				json = msg.getJSONObjectAttribute("weichat");
				ctrlArgs = json.getJSONObject("ctrlArgs");
			}
			final EMMessage sendMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
			ctrlArgs.put("summary", summary);
			ctrlArgs.put("detail", detail);
			json.put("ctrlType", "enquiry");
			json.put("ctrlArgs", ctrlArgs);
			sendMessage.setAttribute("weichat", json);
			sendMessage.setReceipt("minofen");
			
			final TextMessageBody body = new TextMessageBody("");
			sendMessage.addBody(body);
			pd = new ProgressDialog(this);
			pd.setMessage(getResources().getString(R.string.tip_wating));
			pd.show();
			EMChatManager.getInstance().sendMessage(sendMessage, new EMCallBack() {
				public void onSuccess() {
					// The callback may run off the UI thread, so the dialog and finish are handled
					// through runOnUiThread.
					runOnUiThread(new Runnable() {
						public void run() {
							if(pd != null && pd.isShowing()){
								pd.dismiss();
							}
							finish();
							overridePendingTransition(0, 0);
						}
					});
				}
				public void onProgress(int progress, String status) {}
				public void onError(int code, String message) {
					runOnUiThread(new Runnable() {
						public void run() {
							if(pd != null && pd.isShowing()){
								pd.dismiss();
							}
							// Removes the unsent message from the local conversation before
							// reporting failure.
							EMChatManager.getInstance().getConversation("minofen").removeMessage(sendMessage.getMsgId());
							Toast.makeText(getApplicationContext(), R.string.tip_request_fail, Toast.LENGTH_SHORT).show();
							setResult(RESULT_CANCELED);
							finish();
							overridePendingTransition(0, 0);
						}

					});
				}
			});
		} catch (Throwable e) {
			// Any throw while building the message, such as from getJSONObject when "ctrlArgs" is
			// absent, takes the same failure path as onError.
			e.printStackTrace();
			if(pd != null && pd.isShowing()){
				pd.dismiss();
			}
			Toast.makeText(getApplicationContext(), R.string.tip_request_fail, Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(0, 0);
		}
	}
}
