/*
 * Slider check dialog: the user drags a seek bar thumb to the far end while a touch listener
 * records down, move and up points, each with a timestamp. A release at max minus 5 either reports
 * "true" at once (eatType 1) or sends the recorded track as JSON to the antibot URL, and the JSONP
 * reply decides the result. Any other release shakes the bar and puts it back at 5. getInstance
 * hands out one shared dialog and closeDialog clears it. setEatCalBack must be called before the
 * user can release or cancel, because every outcome goes through eatCalBack.
 */
package com.minofen.validate.eat;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.utils.ZALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滑动验证码对话框
 */
public class ZaValidateEatDailog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ImageView cancel_btn;
    private SeekBar seekBar;
    private Context context;
    /**
     * Last accepted progress. It starts at 0, and onProgressChanged rejects any jump of more than
     * 10 away from it.
     */
    private int oldsign;
    private ObjectAnimator objectAnimator;
    /**
     * Shared dialog. getInstance creates it from the first Context it gets, and closeDialog sets
     * it back to null.
     */
    private static ZaValidateEatDailog insitance;
    ZaValidateEatCalBack eatCalBack;
    //防刷验证
    //挑战操作前获取webView加载开始前的timeStamp,滑动手势事件相应的(x,y)及触发事件,按下等直到松开
    private List<List<Object>> beforeStartList = new ArrayList<>();
    /**
     * Each entry is [x, y, timestamp in ms]. This list holds only the latest press, and it is
     * cleared together with the move list on every ACTION_DOWN.
     */
    private List<List<Object>> startMouseDownList = new ArrayList<>();
    private List<List<Object>> startMouseMoveList = new ArrayList<>();
    /**
     * Holds only the most recent release.
     */
    private List<List<Object>> endMouseUpList = new ArrayList<>();
    /**
     * Counts presses since the last finished check and is reset to 0 whenever a result is
     * reported.
     */
    private int tryTimes = 0;
    //防刷类型：0服务端验证，1客户端验证
    private int eatType = 0;


    public ZaValidateEatDailog(Context context) {
        super(context);
        this.context = context;
    }

    public ZaValidateEatDailog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    protected ZaValidateEatDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Posts the track JSON as "d", together with ZaValidate's did, token and s values and
     * slider=1, then hands the parsed verdict to eatCalBack.
     */
    private void antibot(String data) {
        Map<String, Object> pamar_antibot = new HashMap<>();
        pamar_antibot.put("callback", "android");
        pamar_antibot.put("did", ZaValidate.getDid());
        pamar_antibot.put("token", ZaValidate.getToken());
        pamar_antibot.put("s", ZaValidate.getS());
        pamar_antibot.put("slider", 1);
        pamar_antibot.put("d", data);
        pamar_antibot.put("dt", "");
        new ZaValidateStringRequest() {
            @Override
            public void onFail(Exception e, int statusCode) {
                // Both outcomes wipe the recorded track and the press count and close the dialog
                // before reporting, so the next check starts empty.
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes=0;
                dismiss();
                eatCalBack.callBack("false");
            }

            @Override
            public void onSuccess(String result, int statusCode) {
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes=0;
                dismiss();
                // The reply is JSONP wrapped in the "android" callback named in the request. For
                // example, android({"code":"0","result":"abc"}) reports "abc".
                String jsonp = "android(";
                int start = result.indexOf(jsonp);
                int end = result.lastIndexOf(")");
                // The reply counts as a failure if the prefix is missing or if the last ")" comes
                // before the prefix ends.
                if (start < 0 || end < start + jsonp.length()) {
                    eatCalBack.callBack("false");
                    return;
                }
                String resultJson = result.substring(start + jsonp.length(), end);
                try {
                    JSONObject object = new JSONObject(resultJson);
                    // Only code "0" passes result on; any other code, a missing key or bad JSON
                    // reports "false".
                    if ("0".equals(object.getString("code"))) {
                        String ret=object.getString("result");
                        eatCalBack.callBack(ret);
                    } else {
                        eatCalBack.callBack("false");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    eatCalBack.callBack("false");
                }
            }
        }.analyze(context, ZaUrl.getAntibotURL(), pamar_antibot);

    }

    /**
     * Double-checked lazy creation. Later calls return the same dialog whatever Context they pass.
     */
    public static ZaValidateEatDailog getInstance(Context context) {
        if (insitance == null) {
            synchronized (ZaValidateEatDailog.class) {
                if (insitance == null) {
                    insitance = new ZaValidateEatDailog(context);
                }
            }
        }
        return insitance;
    }

    private void initUI() {
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(ZaValidateEatDailog.this);
        cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        //开启叹气动画
        AnimUtils.startThumbIconAnim(seekBar);
        // The shake is built once and reused. A repeat count of 1 plays it twice, 600 ms in all.
        objectAnimator = AnimUtils.nope(seekBar);
        objectAnimator.setRepeatCount(1);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shake, the animated thumb comes back. oldsign is set to 5 first so
                // that setProgress(5) passes the ±10 check in onProgressChanged.
                AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.drawable.za_validate_animlist);
                AnimUtils.startThumbIconAnim(seekBar);
                oldsign = 5;
                seekBar.setProgress(5);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Wall-clock milliseconds stamped on every sample.
                long times = new Date().getTime();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press starts a new attempt: the counter grows and the earlier down
                        // and move samples are dropped. beforeStartList is kept.
                        tryTimes++;
                        startMouseMoveList.clear();
                        startMouseDownList.clear();
                        List downList = new ArrayList();
                        // Coordinates are relative to the seek bar and truncated to int.
                        downList.add((int) event.getX());
                        downList.add((int) event.getY());
                        downList.add(times);
                        startMouseDownList.add(downList);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        List moveList = new ArrayList();
                        moveList.add((int) event.getX());
                        moveList.add((int) event.getY());
                        moveList.add(times);
                        startMouseMoveList.add(moveList);
                        break;
                    case MotionEvent.ACTION_UP:
                        endMouseUpList.clear();
                        List upList = new ArrayList();
                        upList.add((int) event.getX());
                        upList.add((int) event.getY());
                        upList.add(times);
                        endMouseUpList.add(upList);
                        break;
                }
                // Returning false lets the SeekBar still handle the touch, so normal dragging
                // keeps working.
                return false;
            }
        });

    }

    /**
     * Dismisses only while a shared instance exists, then clears it so the next getInstance builds
     * a fresh dialog.
     */
    public void closeDialog() {
        if (insitance != null) {
            dismiss();
        }
        insitance = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_btn) {
            // Tapping the cancel button reports a failure.
            dismiss();
            eatCalBack.callBack("false");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.za_validate_eat_layout);
        // The dialog's Context must be an Activity for this cast to work.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full screen width.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false); // 外部点击不取消
        initUI();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A change is accepted only within 10 of the last accepted value. For example, a tap
        // jumping from 5 to 60 is pushed back to 5, so the thumb has to be dragged there.
        if (progress <= oldsign + 10 && progress >= oldsign - 10) {
            seekBar.setProgress(progress);
            oldsign = progress;
        } else {
            seekBar.setProgress(oldsign);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag snaps the thumb back to the last accepted value.
        seekBar.setProgress(oldsign);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clamps the release point into the range 5 to 95.
        if (seekBar.getProgress() < 5) {
            seekBar.setProgress(5);
        } else if (seekBar.getProgress() > 95) {
            seekBar.setProgress(95);
        }
        // Success needs the thumb at max minus 5. With a max of 100 that is 95, which the clamp
        // above reaches for any release beyond 95.
        if (seekBar.getProgress() == seekBar.getMax() - 5) {
            if (objectAnimator != null) {
                // Stops a shake still playing from an earlier miss.
                objectAnimator.cancel();
            }
            AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.mipmap.za_validate_smileface);
            if (eatType==1){
                //本地防刷验证
                beforeStartList.clear();
                startMouseDownList.clear();
                startMouseMoveList.clear();
                endMouseUpList.clear();
                tryTimes=0;
                dismiss();
                eatCalBack.callBack("true");
            }else {
                //服务器防刷验证
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("beforeStart", beforeStartList);
                    jsonObject.put("startMouseDown", startMouseDownList);
                    jsonObject.put("startMouseMove", startMouseMoveList);
                    jsonObject.put("endMouseUp", endMouseUpList);
                    jsonObject.put("tryTimes", tryTimes);
                    // Removes the quotes around any value that starts with [ or ends with ], so
                    // list values written out as strings become bare JSON arrays.
                    ZALog.d("jsonStr", jsonObject.toString().replace("\"[", "[").replace("]\"", "]"));
                    antibot(jsonObject.toString().replace("\"[", "[").replace("]\"", "]"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other release is a miss: the bar shakes and shows the crying thumb, and the
            // shake's end handler resets it to 5.
            if (objectAnimator != null) {
                objectAnimator.start();
            }
            AnimUtils.changeSeekBarThumbIcon(context, seekBar, R.mipmap.za_validate_cryface);
        }
    }

    /**
     * Replaces the samples taken before the gesture. Presses keep them; they are cleared only when
     * a check finishes.
     */
    public void setStartBeforeListData(List<List<Object>> listList){
        beforeStartList.clear();
        beforeStartList.addAll(listList);
    }

    /**
     * Must be set before the user can release or cancel, because every outcome calls it.
     */
    public void setEatCalBack(ZaValidateEatCalBack eatCalBack) {
        this.eatCalBack = eatCalBack;
    }

    /**
     * 1 means a local check; any other value sends the track to the server.
     */
    public void setEatType(int eatType) {
        this.eatType = eatType;
    }
}
