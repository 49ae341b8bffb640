/*
 * Runs the same server check as the click view, but without a button or touch trail. analyze posts
 * ZaValidate's did, token and s, plus phone and email when set, to the analyze URL. It turns the
 * reply into a ResultCallBack call or a follow-up challenge dialog. A pass or reject verdict is
 * reported at once, and review opens the eat-icon or image dialog, which later answers through
 * callBack. A timeout or a code of 500 or more opens the eat-icon dialog with type 1.
 */
package com.minofen.validate.click;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.minofen.validate.ZaValidate;
import com.minofen.validate.eat.ZaValidateEatCalBack;
import com.minofen.validate.eat.ZaValidateEatDailog;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.validateimage.ZaValidateImageCalBack;
import com.minofen.validate.validateimage.ZaValidateImageDailog;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZaValidateNoClickUtils implements ZaValidateEatCalBack, ZaValidateImageCalBack {
    private static final String TAG = "ZaValidateClickUtils";
    /**
     * Created lazily by getInstance. It holds no other state, so every caller shares this one
     * object as the dialogs' callback target.
     */
    private static ZaValidateNoClickUtils zaValidateNoClickUtils;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static ZaValidateNoClickUtils getInstance() {
        if (zaValidateNoClickUtils == null) {
            synchronized (ZaValidateNoClickUtils.class) {
                if (zaValidateNoClickUtils == null) {
                    zaValidateNoClickUtils = new ZaValidateNoClickUtils();
                }
            }
        }

        return zaValidateNoClickUtils;
    }


    /**
     * context is passed to the request and to both dialog factories. If did, token or s is empty,
     * nothing is sent and only an error log is written; the ResultCallBack is not called.
     */
    public void analyze(final Context context) {
        if (!TextUtils.isEmpty(ZaValidate.getDid()) && !TextUtils.isEmpty(ZaValidate.getToken()) && !TextUtils.isEmpty(ZaValidate.getS())) {
            Map<String, Object> parm = new HashMap<>();
            parm.put("callback", "android");
            parm.put("did", ZaValidate.getDid());
            parm.put("token", ZaValidate.getToken());
            parm.put("s", ZaValidate.getS());
            if (!TextUtils.isEmpty(ZaValidate.getPhone())) {
                parm.put("phone", ZaValidate.getPhone());
            }
            if (!TextUtils.isEmpty(ZaValidate.getEmail())) {
                parm.put("email", ZaValidate.getEmail());
            }
            new ZaValidateStringRequest() {
                @Override
                public void onSuccess(String result, int code) {
                    // A success code of 500 or more skips parsing and opens the eat-icon dialog
                    // with type 1. Unlike in the click view, no touch trail is set on the dialog.
                    if (code >= 500) {
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        // Registered after show, replacing any earlier dismiss listener on the
                        // shared dialog. On dismiss it only calls closeDialog.
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                    } else {
                        // Strip the android( prefix (8 characters) and cut at the last ')'. For
                        // example, android({"data":{}}) yields {"data":{}}. A body without the
                        // wrapper is parsed as it is.
                        int start = result.indexOf("android(");
                        int end = result.lastIndexOf(")");
                        String finalResult = (start >= 0 && end > start) ? result.substring(start + 8, end) : result;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(finalResult);
                            // data and data.result must exist. Otherwise a JSONException goes to
                            // the catch, which reports false.
                            String stateResult = jsonObject.getJSONObject("data").getString("result");
                            // Only pass, reject and review are handled; any other value produces
                            // no callback.
                            switch (stateResult) {
                                case "pass":
                                    //通过
                                    ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                                    break;
                                case "reject":
                                    //拒绝
                                    ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                                    break;
                                case "review":
                                    //验证
                                    String kindCallback = jsonObject.getJSONObject("data").getString("slider");
                                    if ("1".equals(kindCallback)) {
                                        //点击吃图标
                                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                                        ZaValidateEatDailog.getInstance(context).show();
                                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                ZaValidateEatDailog.getInstance(context).closeDialog();
                                            }
                                        });

                                    } else if ("2".equals(kindCallback)) {
                                        //图片验证
                                        ZaValidateImageDailog.getInstance(context).setImageCalBack(ZaValidateNoClickUtils.this);
                                        ZaValidateImageDailog.getInstance(context).show();
                                        ZaValidateImageDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                ZaValidateImageDailog.getInstance(context).closeDialog();
                                            }
                                        });
                                        // Set after show. img, desc_img and num come from
                                        // data.slider_params, and a missing key throws into the
                                        // catch while the dialog stays open.
                                        ZaValidateImageDailog.getInstance(context).setImageData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("img"), jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("desc_img"));
                                        ZaValidateImageDailog.getInstance(context).setNumData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getInt("num"));
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            // A parse error or a missing key ends here, and the ResultCallBack gets false.
                            e.printStackTrace();
                            ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                        }

                    }

                }

                @Override
                public void onFail(Exception e, int code) {
                    // Only a timeout or a code of 500 or more opens the eat-icon dialog. Other
                    // failures produce no dialog and no callback.
                    if (e instanceof SocketTimeoutException || code >= 500) {
                        //吃图标
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                    }
                }
            }.analyze(context, ZaUrl.getAnalyzeURL(), parm);

        } else {
            Log.e("众安反欺诈SDK错误提示", "反欺诈校验缺少did或token或S的Value,请检查代码或者没申请，请去官方平台申请需要的Value");

        }
    }



    @Override
    public void callBack(String result) {
        switch (result) {
            case "true":
                ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                break;
            case "false":
                ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                break;
        }
    }
}
