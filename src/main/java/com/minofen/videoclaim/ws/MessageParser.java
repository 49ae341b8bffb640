/*
 * Turns a raw WebSocket text frame into a typed WsMessage. It reads the command field, then
 * deserializes the whole text with Gson into the class mapped to that command. Only ping messages
 * are also pushed to the MessageListener given at construction; every other result just goes back
 * to the caller.
 */
package com.minofen.videoclaim.ws;

import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.ws.data.CheckerInfoMessage;
import com.minofen.videoclaim.ws.data.ClaimConfirmMessage;
import com.minofen.videoclaim.ws.data.ClaimDetailMessage;
import com.minofen.videoclaim.ws.data.ClaimSuccesMessage;
import com.minofen.videoclaim.ws.data.CommondMessage;
import com.minofen.videoclaim.ws.data.ComponentIdentificationMessage;
import com.minofen.videoclaim.ws.data.ContinuousReconnectionTimeOutMessage;
import com.minofen.videoclaim.ws.data.ManualLossMessage;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;
import com.minofen.videoclaim.ws.data.PingMessage;

import org.json.JSONObject;

/**
 * 将字符串信息转换成对应的object
 */
public class MessageParser {
    /**
     * May be null; ping messages are then only returned.
     */
    MessageListener listener;

    public MessageParser(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for non-String input, unparsable JSON, a missing or non-string command, or a
     * command with no case here; exceptions are printed and never rethrown.
     */
    public WsMessage parse(Object msgText) {
        WsMessage result = null;
        if (msgText instanceof String) {
            try {
                JSONObject msg = new JSONObject((String) msgText);
                // org.json is used only to read the command; a missing key throws JSONException
                // and a JSON null fails the cast, and both are caught below, leaving result null.
                String command = (String) msg.get("command");


                // Example: {"command":"sign",...} becomes a PaymentAuthorizationMessage, while
                // {"command":"foo"} matches no case and yields null.
                switch (command) {
                    case "heartBeat":
                        // heartBeat, customerServiceHangup and captureFace all map to the generic
                        // CommondMessage, so the resulting type alone does not show which of these
                        // commands arrived.
                        result = new GsonHelper().fromJson((String) msgText, CommondMessage.class);
                        break;

                    case "sign":
                        result = new GsonHelper().fromJson((String) msgText, PaymentAuthorizationMessage.class);
                        break;

                    case "checkerInfo":
                        result = new GsonHelper().fromJson((String) msgText, CheckerInfoMessage.class);
                        break;

                    //专用于客服主动挂断
                    case "customerServiceHangup":
                        result = new GsonHelper().fromJson((String) msgText, CommondMessage.class);
                        break;

                    //确认理赔
                    case "confirmClaim":
                        result = new GsonHelper().fromJson((String) msgText, ClaimConfirmMessage.class);
                        break;

                    case "claimDetail":
                        result = new GsonHelper().fromJson((String) msgText, ClaimDetailMessage.class);
                        break;
                    case "paySuccess":
                        result = new GsonHelper().fromJson((String) msgText, ClaimSuccesMessage.class);
                        break;
                    //服务器端指令,观察车身哪些部分的变化。
                    case "carPart":
                        result = new GsonHelper().fromJson((String) msgText, ComponentIdentificationMessage.class);
                        break;
                    //手动定损
                    case "manualLoss":
                        result = new GsonHelper().fromJson((String) msgText, ManualLossMessage.class);
                        break;
                    //人脸校验
                    case "captureFace":
                        result = new GsonHelper().fromJson((String) msgText, CommondMessage.class);
                        break;

                    case "reconnectTimeout":
                        result = new GsonHelper().fromJson((String) msgText, ContinuousReconnectionTimeOutMessage.class);
                        break;

                    // Ping is the one case that also notifies the listener, synchronously and
                    // before parse returns the same object.
                    case "ping":
                        result = new GsonHelper().fromJson((String) msgText, PingMessage.class);

                        if (listener != null) {
                            listener.onMessageReceived(result);
                        }
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return result;
    }
}
