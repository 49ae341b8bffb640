/*
 * Test screen for the websocket client. One button stores a server address and connects, another
 * sends a fixed request, and server callbacks are shown in a text view. connectServer runs
 * ZAWebsocket.init on a worker thread and forwards each callback's type and message to handler.
 * The handler updates the view on the main thread and, unless the type is Close or Error, parses
 * the message into connectEntity.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.base.utils.JsonUtils;
import com.minofen.appbasemodule.net.websocket.im.CallBackInterface;
import com.mellavan.zanetwork.websocket.im.ConnectEntity;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import com.minofen.appbasemodule.net.websocket.im.IMConfiguration;
import com.minofen.appbasemodule.net.websocket.im.MessageEnum;
import com.minofen.appbasemodule.net.websocket.zawebsocket.ZAWebsocket;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;

public class WebsocketTestActivity extends Activity implements View.OnClickListener {

    /**
     * The what code for callback messages posted to handler and matched in handleMessage.
     */
    private static final int MSG_SERVER_CALLBACK = 9899;
    private EditText serverAddressInput;
    private EditText serverContentInput;
    private TextView callbackDataView;
    String callbackMsg ;
    MessageEnum.MsgType callbackType;
    ConnectEntity connectEntity;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_websocket_test);

        serverAddressInput =  ((EditText)findViewById(R.id.websocket_server_add));
        serverContentInput = ((EditText)findViewById(R.id.websocket_server_content));
        callbackDataView = ((TextView)findViewById(R.id.websocket_server_callback_data));
        findViewById(R.id.send_content_btn).setOnClickListener(this);
        findViewById(R.id.set_server).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_server:
                try {
                    IMConfiguration.URL = "ws://"+serverAddressInput.getEditableText().toString();
                    connectServer();
                }catch (Exception e){

                }
            break;
            case R.id.send_content_btn:{
                WebsockeRequestEnity enity = new WebsockeRequestEnity();
                WebsockeRequestEnity.WebsocketHeader header = new WebsockeRequestEnity.WebsocketHeader();
                header.setV("2.3.1");
                header.setT("android");
                header.setToken("");
                enity.setWstype("8");
                enity.setHeader(header);
                enity.setServicealias("http://app.itest1.example/za-clare/app/cms/program");

                enity.setBody("{\"programCode\":\"app_launchpage\",\"isNeedPage\":\"\",\"pageSize\":\"\",\"currPage\":\"\"}");
                    try{

                        // These two calls replace the service alias and body set above, so only
                        // this alias and the empty JSON object are serialized and sent.
                        enity.setServicealias("http://203.0.113.9:5080/za-clare/app/config/globalConfig");
                        enity.setBody("{}");
                        // A false request result shows send failed; a thrown exception shows its
                        // text instead.
                        if (!ZAWebsocket.ContextSend("","",JsonUtils.toJson(enity)).isRequestResult()) {
                            callbackDataView.setText("send failed\n");
                        }
                    }catch (Exception e){
                        callbackDataView.setText("send failed:"+e+"\n");

                    }
                }
            break;
            default:
            break;
        }
    }
	
	public void connectServer(){
		  // Connecting runs off the main thread; results reach the view only through handler
		  // messages.
		  Thread thread=new Thread(new Runnable() {
		   @Override
		   public void run() {
		    try {
		    	ZAWebsocket.init(StringUtils.getServerAddress(WebsocketTestActivity.this),new CallBackInterface() {

                    @Override
                    public void getCallback(MessageEnum.MsgType type, String msg) {
                        AppLog.log("zawebsocket getCallback type:"+type+"        msg"+msg);
                        Message message = handler.obtainMessage(MSG_SERVER_CALLBACK, new Object[]{type, msg});
                        handler.sendMessage(message);
                   }
                });
		    } catch (Exception e) {
		        // A failed init is reported as an Error callback, so the handler shows it and
		        // skips parsing.
		        handler.obtainMessage(MSG_SERVER_CALLBACK,
		                new Object[]{MessageEnum.MsgType.Error, "connect failed:" + e}).sendToTarget();
		    }
		   }
		  });
		  thread.start();
		 }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SERVER_CALLBACK:
                    // The payload is the Object[] built in connectServer: the message type first,
                    // then the text.
                    Object[] data = (Object[]) msg.obj;
                    callbackType = (MessageEnum.MsgType) data[0];
                    callbackMsg = (String) data[1];
                    callbackDataView.setText("zawebsocket getCallback type later:"+callbackType+"        msg"+callbackMsg+"\n");
                    if(callbackType == MessageEnum.MsgType.Close || callbackType == MessageEnum.MsgType.Error){
                        return;
                    }

                    // Any other type is taken to carry ConnectEntity JSON; its wstk is logged.
                    connectEntity = JsonUtils.gson.fromJson(callbackMsg, ConnectEntity.class);

                    AppLog.log("usertoken"+connectEntity.getWstk());

                    break;
            }

        }
	};
}
