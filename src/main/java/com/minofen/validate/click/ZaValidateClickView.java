/*
 * Shows a verification button that, when tapped, starts a spinner and posts the values held by
 * ZaValidate (did, token, s, and phone and email when set) to the analyze URL. It then reports the
 * verdict through ZaValidate's ResultCallBack and recolors the button green or red. While the view
 * exists, a touch listener on the Activity's decor view records each finger move as [x, y, time in
 * ms] into beforeStartList. That trail is handed to the eat-icon dialog when the server asks for
 * that challenge or fails, and it is cleared whenever that dialog is dismissed. A review verdict
 * opens the eat-icon or the image dialog, and the dialog later answers through callBack with
 * "true" or "false". Separately, hookStart walks a view tree and wraps click listeners in a proxy
 * that drops clicks within 1000 ms of the last accepted one.
 */
package com.minofen.validate.click;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.eat.ZaValidateEatCalBack;
import com.minofen.validate.eat.ZaValidateEatDailog;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.validateimage.ZaValidateImageCalBack;
import com.minofen.validate.validateimage.ZaValidateImageDailog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击图标
 */
public class ZaValidateClickView extends LinearLayout implements View.OnClickListener, ZaValidateEatCalBack, ZaValidateImageCalBack {
    private static final String TAG = "ZaValidateClickView";
    LinearLayout click_btn;
    ImageView click_img;
    TextView click_txt;
    Context context;
    Animation rotate;
    /**
     * One entry per ACTION_MOVE seen on the decor view: an Integer x, an Integer y and a Long
     * epoch-millisecond time, in that order. Entries pile up until an eat dialog opened here is
     * dismissed.
     */
    private List<List<Object>> beforeStartList = new ArrayList<List<Object>>();
    private long beforeStartMoveDate = 0;


    public ZaValidateClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Used when the view is inflated from XML. The context must be an Activity, because initUI
     * casts it to reach the window's decor view.
     */
    public ZaValidateClickView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUI();
    }


    /**
     * Called only from onClick after rotate has been loaded, so every branch can cancel the
     * spinner. If did, token or s is empty, no request is sent: the button goes straight to the
     * failure look and a log line is written, but the ResultCallBack is not called.
     */
    private void analyze() {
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
            // The anonymous request object carries both outcome handlers, and its analyze call
            // sends parm to the analyze URL. The handlers then update this view and the shared
            // dialog instances.
            new ZaValidateStringRequest() {
                @Override
                public void onSuccess(String result, int code) {
                    rotate.cancel();
                    // A success callback with a code of 500 or more is handled like a server
                    // failure. Instead of a verdict being read, the eat-icon dialog opens with
                    // type 1 and the recorded touch trail.
                    if (code >= 500) {
                        ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        // The listener is attached after show and replaces any earlier one on the
                        // shared dialog instance. On close it empties the trail, so the next
                        // attempt records fresh moves.
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                beforeStartList.clear();
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                    } else {
                        // The body is wrapped as android(...). Skip the 8-character prefix and cut
                        // at the last ')'. For example, android({"data":{}}) yields {"data":{}}.
                        int wrapStart = result.indexOf("android(");
                        int wrapEnd = result.lastIndexOf(")");
                        // When android( is absent, or the last ')' comes before the prefix ends,
                        // the body is parsed exactly as received.
                        String finalResult = (wrapStart >= 0 && wrapEnd >= wrapStart + 8) ? result.substring(wrapStart + 8, wrapEnd) : result;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(finalResult);
                            // Both data and data.result must be present. A missing key throws
                            // JSONException and lands in the catch below.
                            String stateResult = jsonObject.getJSONObject("data").getString("result");
                            // A result other than pass, reject or review leaves the spinner
                            // stopped, with no callback and no change of look.
                            switch (stateResult) {
                                // pass and reject report the verdict at once, using didVal and
                                // tokenVal from ZaValidate, and then apply the green success look
                                // or the red failure look.
                                case "pass":
                                    //通过
                                    ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                                    click_img.setImageResource(R.mipmap.za_validate_success);
                                    click_txt.setText("验证成功");
                                    click_txt.setTextColor(Color.parseColor("#379C6C"));
                                    click_btn.setBackgroundResource(R.drawable.za_validate_shape_green_border);

                                    break;
                                case "reject":
                                    //拒绝
                                    ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                                    click_img.setImageResource(R.mipmap.za_validate_fail);
                                    click_txt.setText("验证失败");
                                    click_txt.setTextColor(Color.parseColor("#EF5545"));
                                    click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                                    break;
                                // review hands the verdict to a second challenge chosen by
                                // data.slider, and that dialog later calls callBack with the
                                // outcome. A slider value other than "1" or "2" opens nothing.
                                case "review":
                                    //验证
                                    String kindCallback = jsonObject.getJSONObject("data").getString("slider");
                                    if ("1".equals(kindCallback)) {
                                        //点击吃图标
                                        ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                                        // Unlike the paths for codes of 500 or more, setEatType is
                                        // not called here.
                                        ZaValidateEatDailog.getInstance(context).show();
                                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                beforeStartList.clear();
                                                ZaValidateEatDailog.getInstance(context).closeDialog();
                                            }
                                        });

                                    } else if ("2".equals(kindCallback)) {
                                        //图片验证
                                        ZaValidateImageDailog.getInstance(context).setImageCalBack(ZaValidateClickView.this);
                                        ZaValidateImageDailog.getInstance(context).show();
                                        ZaValidateImageDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                ZaValidateImageDailog.getInstance(context).closeDialog();
                                            }
                                        });
                                        // The image dialog is already showing when its data is
                                        // set. img, desc_img and num all come from
                                        // data.slider_params, and a missing one throws into the
                                        // catch while the dialog stays open.
                                        ZaValidateImageDailog.getInstance(context).setImageData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("img"), jsonObject.getJSONObject("data").getJSONObject("slider_params").getString("desc_img"));
                                        ZaValidateImageDailog.getInstance(context).setNumData(jsonObject.getJSONObject("data").getJSONObject("slider_params").getInt("num"));
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            // A parse error or a missing key ends here. The spinner has already
                            // stopped; the button shows failure and the ResultCallBack gets false.
                            e.printStackTrace();
                            callBack("false");
                        }

                    }

                }

                @Override
                public void onFail(Exception e, int code) {
                    // Only a timeout or a code of 500 or more opens the eat-icon dialog. Any other
                    // failure just stops the spinner and leaves both the button and the
                    // ResultCallBack untouched.
                    rotate.cancel();
                    if (e instanceof SocketTimeoutException || code >= 500) {
                        //吃图标
                        ZaValidateEatDailog.getInstance(context).setStartBeforeListData(beforeStartList);
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateClickView.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                beforeStartList.clear();
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                    }
                }
            }.analyze(context, ZaUrl.getAnalyzeURL(), parm);

        } else {
            rotate.cancel();
            click_img.setImageResource(R.mipmap.za_validate_fail);
            click_txt.setText("验证失败");
            click_txt.setTextColor(Color.parseColor("#EF5545"));
            click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
            Log.e("众安反欺诈SDK错误提示", "反欺诈校验缺少did或token或S的Value,请检查代码或者没申请，请去官方平台申请需要的Value");

        }
    }


    /**
     * Hook点击事件
     *
     * @param view
     */
    private void hookOnClickListener(View view) {
        // Reflection calls View's getListenerInfo and reads the mOnClickListener field of
        // View$ListenerInfo, then writes back a proxy wrapping the listener it found. A listed
        // reflection exception is printed and leaves the view unchanged.
        try {
            Class viewClass = Class.forName("android.view.View");
            Method listenerInfoMethod = viewClass.getDeclaredMethod("getListenerInfo");
            if (!listenerInfoMethod.isAccessible()) {
                listenerInfoMethod.setAccessible(true);
            }
            // 拿到mListenerInfo 对象
            Object mListenerInfo = listenerInfoMethod.invoke(view);
            Class ListenerInfo = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListenerField = ListenerInfo.getDeclaredField("mOnClickListener");
            if (!mOnClickListenerField.isAccessible()) {
                mOnClickListenerField.setAccessible(true);
            }
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListenerField.get(mListenerInfo);
            // If the view had no click listener, the proxy wraps null and its onClick does
            // nothing. Hooking the same view twice nests one proxy in another, each with its own
            // 1000 ms window.
            OnClickListenerProxy onClickListenerProxy = new OnClickListenerProxy(onClickListener);
            mOnClickListenerField.set(mListenerInfo, onClickListenerProxy);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    private void initUI() {
        // The layout is inflated without a parent, so the root's own layout params are dropped.
        // After addView they are replaced with MATCH_PARENT width and WRAP_CONTENT height.
        View root = LayoutInflater.from(context).inflate(R.layout.za_validate_click_layout, null);
        click_btn = root.findViewById(R.id.click_btn);
        click_btn.setOnClickListener(this);
        click_img = root.findViewById(R.id.click_img);
        click_txt = root.findViewById(R.id.click_txt);
        addView(root);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((Activity) context).getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long timeCurrent = new Date().getTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        beforeStartMoveDate = timeCurrent;
                        List<Object> data = new ArrayList<>();
                        // Coordinates are cast to int, dropping the fraction; for example, an x of
                        // 120.7 is stored as 120.
                        data.add((int) event.getX());
                        data.add((int) event.getY());
                        data.add(timeCurrent);
                        beforeStartList.add(data);
                        break;
                }
                return false;
            }
        });


    }

    @Override
    public void callBack(String result) {
        switch (result) {
            case "true":
                ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                click_img.setImageResource(R.mipmap.za_validate_success);
                click_txt.setText("验证成功");
                click_txt.setTextColor(Color.parseColor("#379C6C"));
                click_btn.setBackgroundResource(R.drawable.za_validate_shape_green_border);
                break;
            case "false":
                ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                click_img.setImageResource(R.mipmap.za_validate_fail);
                click_txt.setText("验证失败");
                click_txt.setTextColor(Color.parseColor("#EF5545"));
                click_btn.setBackgroundResource(R.drawable.za_validate_shape_red_border);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * hook 点击事件
     *
     * @param activity
     */
    public void hookStart(Activity activity) {
        // A decor view that is a ViewGroup goes to the recursive overload, while any other view is
        // hooked directly.
        if (activity != null) {
            View rootview = activity.getWindow().getDecorView();
            if (rootview != null) {
                if (rootview instanceof ViewGroup) {
                    hookStart((ViewGroup) rootview);
                } else {
                    hookOnClickListener(rootview);
                }
            }
        }
    }

    public void hookStart(ViewGroup view) {
        // The walk is depth-first: child groups are walked recursively, leaf views are hooked, and
        // each group is hooked after its children. Only views attached at the time of the call
        // receive a proxy.
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); i++) {
                View childView = view.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    hookStart((ViewGroup) childView);
                } else {
                    hookOnClickListener(childView);
                }
            }
            hookOnClickListener(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_btn) {
            // The spinner drawable is shown and the rotate animation is attached with
            // setAnimation. rotate must be assigned before analyze, because each result path
            // cancels it. Every tap sends a new request.
            click_img.setImageResource(R.drawable.za_validate_rotate_anim);
            rotate = AnimationUtils.loadAnimation(context, R.drawable.za_validate_rotate_anim);
            click_img.setAnimation(rotate);
            analyze();
        }
    }


    /**
     * 事件代理类
     */
    private static class OnClickListenerProxy implements View.OnClickListener {

        /**
         * The listener found on the view when it was hooked; it may be null.
         */
        View.OnClickListener object; //原来设置的监听事件

        private OnClickListenerProxy(View.OnClickListener object) {
            this.object = object;
        }

        /**
         * Minimum gap in milliseconds between two forwarded clicks.
         */
        private int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;


        @Override
        public void onClick(View v) {
            //防止重复点击
            long currentClickTime = Calendar.getInstance().getTimeInMillis(); //获取点击时间毫秒值
            long curPer = currentClickTime - lastClickTime; //与上一次点击的时间差
            // Only a gap strictly greater than 1000 ms passes. For example, with lastClickTime at
            // 4000, a click at 4800 gives 800 and is dropped without moving lastClickTime, while a
            // click at 5001 gives 1001 and runs. The first click passes because lastClickTime
            // starts at 0.
            if (curPer > MIN_CLICK_DELAY_TIME) { //大于执行时间，处理点击监听事件
                lastClickTime = currentClickTime; //重置上一次点击的时间毫秒值
                Log.e("OnClickListenerProxy", "OnClickListenerProxy");
                if (object != null) {
                    object.onClick(v);
                }
            }
        }
    }


}
