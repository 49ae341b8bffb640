/*
 * Turns a raw text frame into a typed WsMessage. The JSON is read once only to pull out its
 * command string, which is mapped to an internal number. That number picks the class into which
 * GsonHelper deserializes the whole original string. Ping frames are also pushed to the optional
 * listener before being returned; every other type is only returned.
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

public class WsMessageParser {

    /**
     * May be null; parse consults it only for ping frames.
     */
    WsMessageListener listener;

    public WsMessageParser(WsMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for non-String input, an unrecognised command or a parse failure; no exception
     * escapes.
     */
    public WsMessage parse(Object msg) {
        WsMessage message =null;
        if (msg instanceof String) {
            try {
                JSONObject obj = new JSONObject((String) msg);
                // A missing key throws JSONException, and a non-string value, including JSON null,
                // fails the cast; both land in the catch and yield null.
                String command = (String) obj.get("command");
                // -1 matches no case below, so an unrecognised command passes through both
                // switches and returns null.
                int type =-1;
                switch (command) {
                    case "heartBeat":
                        type =0;
                        break;
                    case "manualLoss":
                        type =1;
                        break;
                    case "checkerInfo":
                        type =2;
                        break;
                    case "sign":
                        type =3;
                        break;
                    case "captureFace":
                        type =4;
                        break;
                    case "customerServiceHangup":
                        type =5;
                        break;
                    case "confirmClaim":
                        type =6;
                        break;
                    case "claimDetail":
                        type =7;
                        break;
                    case "paySuccess":
                        type =8;
                        break;
                    case "carPart":
                        type =9;
                        break;
                    case "reconnectTimeout":
                        type =10;
                        break;
                    case "ping":
                        type =11;
                        break;
                }
                // Example: a frame whose command is paySuccess gives type 8 and a
                // ClaimSuccesMessage. heartBeat, captureFace and customerServiceHangup all map to
                // CommondMessage, so the returned class alone does not tell those three apart.
                switch(type){
                    case 0:
                        message =new GsonHelper().fromJson((String) msg,CommondMessage.class);
                        break;
                    case 1:
                        message =new GsonHelper().fromJson((String) msg, ManualLossMessage.class);
                        break;
                    case 2:
                        message =new GsonHelper().fromJson((String) msg, CheckerInfoMessage.class);
                        break;
                    case 3:
                        message =new GsonHelper().fromJson((String) msg, PaymentAuthorizationMessage.class);
                        break;
                    case 4:
                        message =new GsonHelper().fromJson((String) msg, CommondMessage.class);
                        break;
                    case 5:
                        message =new GsonHelper().fromJson((String) msg, CommondMessage.class);
                        break;
                    case 6:
                        message =new GsonHelper().fromJson((String) msg, ClaimConfirmMessage.class);
                        break;
                    case 7:
                        message =new GsonHelper().fromJson((String) msg, ClaimDetailMessage.class);
                        break;
                    case 8:
                        message =new GsonHelper().fromJson((String) msg, ClaimSuccesMessage.class);
                        break;
                    case 9:
                        message =new GsonHelper().fromJson((String) msg, ComponentIdentificationMessage.class);
                        break;
                    case 10:
                        message =new GsonHelper().fromJson((String) msg, ContinuousReconnectionTimeOutMessage.class);
                        break;
                    // This is the last case, so it needs no break; the listener runs on the
                    // caller's thread before parse returns.
                    case 11:
                        message =new GsonHelper().fromJson((String) msg, PingMessage.class);
                        // ping messages are also handed to the listener directly
                        if(listener!=null){
                            listener.onWsMessage(message);
                        }
                }
            } catch (Exception e) {
                // Errors are only printed. If the ping listener throws, message is already set and
                // is still returned.
                e.printStackTrace();
            }
        }
        return message;
    }
}
