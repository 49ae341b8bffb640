package com.minofen.appbasemodule;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the SMS provider and passes the numeric code from the newest unread inbox message to the
 * callback.
 */
public class AutoVerifySMS {

    Context context;
    IVerifyCodeCallback callback;
    String[] keywords;
    /**
     * Messages are told apart by arrival time. The list only grows for the life of this instance.
     */
    List<Long> processedDates = new ArrayList<>();//已经处理过的短信
    SmsContentObserver smsObserver;


    public interface IVerifyCodeCallback {
        void verifyCode(String code);
    }

    public AutoVerifySMS(Context context) {
        this.context = context;
        // extractVerifyCode splits on keywords[1], so the resource needs at least two
        // '#'-separated entries.
        keywords = this.context.getString(com.minofen.appbasemodule.R.string.sms_verify_keys).split("#");//短信验证码关键字
    }


    public void unRegisterListenSMS() {
        unregisterListener();
    }

    public void registerListener(IVerifyCodeCallback callback) {
        AppLog.log("registerListenSMS = ");
        this.callback = callback;
        if (this.callback == null) {
            throw new Error("u must set a call back");
        }
        smsObserver = new SmsContentObserver(context);
        // Descendants are included, so changes under any sms sub-URI trigger onChange.
        this.context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    public void unregisterListener() {
        AppLog.log("unRegisterListenSMS = ");
        this.callback = null;
        this.context.getContentResolver().unregisterContentObserver(smsObserver);
    }

    private boolean isProcessed(Long date) {
        for (Long d : processedDates) {//已经广播过了
            if (d.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every keyword must appear in the message; an empty keyword list matches any text.
     */
    private boolean containsKeywords(String target) {
        for (String keyword : keywords) {
            if (!target.contains(keyword)) {
                return false;
            }
        }
        return true;
    }


    private void extractVerifyCode(String body) {
        if (containsKeywords(body)) {
            // String.split treats the keyword as a regular expression.
            String[] vs = body.split(keywords[1]);
            if (vs != null && vs.length > 1) {
                body = vs[1];
                int index = body.indexOf(":");
                // Accepts either an ASCII colon or a full-width colon.
                if(index == -1) index = body.indexOf("：");
                AppLog.log("index = " + index);
                body = body.substring(index + 1, body.length()).trim();
                String code = "";
                for(int i = 0 ;i<body.length();i++){
                    char c = body.charAt(i);
                    if(c>='0' && c<='9'){
                        code +=c;
                    }else{
                        break;
                    }
                }
                AppLog.log("verify code length = " + code.length());
                // An empty code is never passed to the callback.
                if (!StringUtils.isEmpty((CharSequence) code)) {
                    callback.verifyCode(code);
                }
            }
        }
    }

    private class SmsContentObserver extends ContentObserver {
        public static final String INBOX_URI = "content://sms/inbox";
        private Context context = null;

        public SmsContentObserver(Context c) {
            // The Handler binds to the constructing thread's Looper, and onChange is delivered on
            // that thread.
            super(new Handler());
            context = c;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cursor = null;
            AppLog.log("sms content was changed thread ");
            try {
                // Only unread inbox messages, newest first; only the first row is examined.
                cursor = context.getContentResolver().query(Uri.parse(INBOX_URI), new String[]{"_id", "address", "body", "read",
                        "status",
                        "date",//短信到达的时间（系统毫秒数）
                }, "read=?", new String[]{"0"}, "date desc");
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.moveToFirst()) {
                        String date = cursor.getString(cursor.getColumnIndex("date"));
                        Long longDate = Long.parseLong(date);
                        // One message can fire onChange several times, so its date blocks repeat
                        // callbacks.
                        if (isProcessed(longDate)) {
                            return;
                        }
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        processedDates.add(longDate);
                        extractVerifyCode(body);
                        AppLog.log("sms content date = " + date);
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

}
