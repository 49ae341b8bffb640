/*
 * Shows a draggable overlay ball over an activity for tagging views on the screen. Dragging moves
 * the ball window, hit-tests the activity's view tree under it, and highlights the view it finds.
 * Releasing over a highlighted view builds that view's path through EventUtil; a background thread
 * then queries the stored config and posts a message to a handler, which shows an input dialog.
 * Confirming the dialog saves the config. All of this state lives in singleton fields shared
 * across the steps, so init must run before any touch handling.
 */
package com.za.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.za.data.ViewPath;
import com.za.data.VisualConfig;
import com.za.data.VisualDataRepository;
import com.za.analytics.AnalyticsManager;
import com.za.analytics.EventRecord;
import com.za.log.EventUtil;
import com.za.log.Logger;
import com.za.log.StringUtils;
import com.za.visual.SDKLogActivity;
import com.za.zastatistics.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 可视化圆球
 */
@NBSInstrumented
public class FloatingBallManager {
    private static final String tag = "b";
    /**
     * Set by init; used for the window service, hit testing, dialogs, toasts and as the page class
     * name.
     */
    private Activity activity = null;

    private LinearLayout ballView = null;
    private WindowManager.LayoutParams layoutParams = null;
    private WindowManager windowManager = null;
    private ImageView ballImage = null;

    /**
     * The currently highlighted view, set while dragging and consumed by showVisualDialog.
     */
    private View focusView = null;
    /**
     * The highlighted view's original background, saved by highlightFocusView and restored by
     * clearFocusView.
     */
    private Drawable focusBackground = null;

    private EditText inputEdit = null;
    private Dialog dialog = null;

    /**
     * Click timestamps in milliseconds, used to detect a double tap on the ball.
     */
    private long lastClickTime, clickTime;

    private VisualDataRepository reportClient = null;
    private EventRecord appInfo = null;
    /**
     * Built by showVisualDialog, then read by the query thread and by the dialog's confirm button.
     */
    private String viewPath = null;
    /**
     * Written by the query thread and completed and saved by the confirm button. The confirm
     * button reads it when pressed, so a newer query started before confirming replaces what gets
     * saved.
     */
    private VisualConfig visualData = null;
    private DialogHandler dialogHandler = null;

    private Gson gson = null;

    private static FloatingBallManager instance;

    /**
     * The handler binds to the looper of the thread that first calls getInstance, and the dialog
     * is built on that thread.
     */
    private FloatingBallManager() {
        reportClient = VisualDataRepository.getInstance();
        appInfo = AnalyticsManager.getInstance().getDeviceInfo();
        dialogHandler = new DialogHandler();

        gson = new Gson();
    }

    public static FloatingBallManager getInstance() {
        if (instance == null) {
            instance = new FloatingBallManager();
        }
        return instance;
    }

    /**
     * Calling onDestroy before createBall removes any ball left by an earlier init, so switching
     * activities keeps only one ball on screen. Creation errors are printed, not thrown.
     */
    public void init(Activity activity) {
        Logger.info(tag, "init~");
        this.activity = activity;
        onDestroy();

        try {
            createBall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info(tag, "activity:" + activity);
    }

    private void createBall() {
        // TYPE_PHONE is an overlay window type, so addView needs overlay permission; a refused add
        // throws, and init catches it.
        windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // 设置window type
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // 设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        // 圆球窗口不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        // 默认情况下左上为坐标起点，gravity可指定坐标原点的位置
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 设置view的初始位置
        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置view的原始宽度
        layoutParams.width = 160;
        // A fixed 160 by 80 pixel window, placed from the top-left corner of the screen.
        layoutParams.height = 80;

        ballView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_ball, null);
        windowManager.addView(ballView, layoutParams);

        ballImage = (ImageView) ballView.findViewById(R.id.ib_ball);
        ballImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the click listener still receive taps. On release, the
                // dialog opens only if a view is highlighted.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Logger.debug(tag, "ACTION_UP~");
                        if (null != focusView) {
                            showVisualDialog();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Centres the ball on the finger, lifted 25 px. With raw (300, 500) and an
                        // 80x80 image, the window moves to (260, 435).
                        layoutParams.x = (int) event.getRawX() - ballImage.getWidth() / 2;
                        layoutParams.y = (int) event.getRawY() - ballImage.getHeight() / 2 - 25;
                        windowManager.updateViewLayout(ballView, layoutParams);

                        // The probe point uses the window's left edge for x and adds back the
                        // half-height and 25 for y, which gives the finger's raw y. With the
                        // values above, it probes (260, 500).
                        View view = findViewAt(layoutParams.x, layoutParams.y + ballImage.getHeight() / 2 + 25);

                        // The old highlight is cleared before each search, so at most one view is
                        // highlighted. If nothing is found, focusView stays null and releasing
                        // does nothing.
                        clearFocusView();
                        if (null != view) {
                            focusView = view;
                            Logger.verbose(tag, "focusView:" + focusView.toString());
                            highlightFocusView();
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        ballImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The first tap only records its time. A second tap within 300 ms opens the log
                // screen: taps at 1000 and 1200 open it, while taps at 1000 and 1400 just record
                // 1400. Each return path calls the instrumentation exit so enter and exit stay
                // paired.
                clickTime = System.currentTimeMillis();
                Logger.verbose(tag, "onClick 1:" + lastClickTime + "===" + clickTime);
                if (clickTime - lastClickTime > 300) {
                    lastClickTime = clickTime;
                    Logger.verbose(tag, "onClick 2:" + lastClickTime + "===" + clickTime);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Logger.verbose(tag, "onClick 3:" + lastClickTime + "===" + clickTime);
                Toast.makeText(activity, "进入日志界面", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity, SDKLogActivity.class);
                activity.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 查找指定坐标处的view
     *
     * @param x x坐标
     * @param y y坐标
     * @return View 指定坐标处的view
     */
    public View findViewAt(final int x, final int y) {
        // Starts from the decor view and compares raw screen coordinates with each view's
        // on-screen location.
        View view = activity.getWindow().getDecorView();
        return findTouchedView(view, x, y);
    }

    /**
     * Searches depth-first. Inside a group that contains the point, the first child in index order
     * that returns a match wins, even if a later sibling draws on top of it. If no child matches,
     * the group itself is returned when it is clickable. For a leaf view, the candidates are its
     * touchables.
     */
    private View findTouchedView(View parent, int x, int y) {
        boolean clickable = false;
        View resultView = null;
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            clickable = isPointInView(parent, x, y);
            if (clickable) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = findTouchedView(viewGroup.getChildAt(i), x, y);
                    if (view != null) {
                        resultView = view;
                        break;
                    }
                }
            }
        } else {
            resultView = findTouchableView(parent, x, y);
        }

        if (resultView == null && clickable) {
            if (parent.isClickable()) {
                resultView = parent;
            }
        }

        return resultView;
    }

    private View findTouchableView(View parent, int x, int y) {
        List<View> touchables = parent.getTouchables();
        for (View view : touchables) {
            if (isClickableAt(view, x, y)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 判断坐标x,y是否落在view上
     */
    private boolean isPointInView(View v, int x, int y) {
        // Edges count as inside: a view at (100, 200) measuring 50x40 contains x from 100 to 150
        // and y from 200 to 240. Measured sizes are used, not any post-layout transform.
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * 指定坐标x,y的点是否可点击（touchable && pointInView）
     */
    private boolean isClickableAt(View view, int x, int y) {
        return view.isClickable() && isPointInView(view, x, y);
    }

    private class DialogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 100, posted by VisualDataThread, builds the dialog. The message
            // text shown is the path plus any stored page name and config.
            if (msg.what == 100) {
                try {
                    inputEdit = new EditText(activity);
                    dialog = new AlertDialog.Builder(activity).setTitle("控件埋点")
                            .setView(inputEdit)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if (null == visualData) {
                                        visualData = new VisualConfig();
                                    }

                                    String pageName = "";
                                    String configId = "";

                                    if (null != inputEdit) {
                                        String text = inputEdit.getText().toString().trim();
                                        if (!StringUtils.isEmpty(text)) {
                                            // The input splits on single spaces, so "home 12"
                                            // gives page name "home" and config "12", and extra
                                            // words are ignored. Empty input leaves both empty.
                                            String[] array = text.split(" ");
                                            if (null != array) {
                                                pageName = array[0];
                                                if (array.length > 1) {
                                                    configId = array[1];
                                                }
                                            }
                                        }
                                    }

                                    //必填项，设置默认值
                                    if (StringUtils.isEmpty(visualData.getConfigId())) {
                                        visualData.setConfigId("-1");
                                    }

                                    visualData.setAppKey(appInfo.getHardwareId());
                                    visualData.setAppVersion(appInfo.getOs());
                                    visualData.setTitle(appInfo.getAppVersion());
                                    visualData.setDescription("3.0.9");
                                    visualData.setOsVersion(activity.getLocalClassName());
                                    visualData.setTimestamp(System.currentTimeMillis());
                                    visualData.setVisualConf(configId);
                                    visualData.setExtra(viewPath);
                                    visualData.setPageName(pageName);

                                    // Fills the record from device info, the activity class name,
                                    // the typed words and the built path, then saves it with the
                                    // flag set to true.
                                    reportClient.saveVisualData(visualData, true);

                                    Toast.makeText(activity, "提交请求", Toast.LENGTH_SHORT).show();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Toast.makeText(activity, "取消保存", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setMessage((String)msg.obj)
                            .create();
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug(tag, "showVisualDialog~");
            }
        }
    }

    private void showVisualDialog() {
        if (null == focusView) {
            Logger.info(tag, "showVisualDialog null == view");
            return;
        }

        if (null == activity) {
            Logger.info(tag, "showVisualDialog null == activity");
            return;
        }

        // The path is the filtered view path, a "$", and the view's JSON, for example "d.e$"
        // followed by the JSON text. List indexing is applied to that combined string. If an
        // exception occurs before the assignment, the previous viewPath stays in place.
        StringBuilder builder = new StringBuilder();
        try {
            ViewPath viewPath = EventUtil.getViewPath(focusView);
            if (null != viewPath) {
                builder.append(EventUtil.filterViewPath(viewPath.toString()));
            }

            JSONObject jsonObject = EventUtil.getViewJson(focusView);
            if (null != jsonObject) {
                builder.append("$");
                builder.append(NBSJSONObjectInstrumentation.toString(jsonObject));
            }

            this.viewPath = EventUtil.buildIndexedPath(focusView, builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The query runs off the calling thread, and its result returns through dialogHandler.
        VisualDataThread dataThread = new VisualDataThread();
        dataThread.start();
    }

    @NBSInstrumented
    class VisualDataThread extends Thread {
        @Override
        public void run() {
            // Looks up the stored config by hardware id, OS, activity class name and the built
            // path.
            visualData = reportClient.queryVisualData(appInfo.getHardwareId(), appInfo.getOs(), activity.getLocalClassName(), viewPath);

            StringBuilder builder = new StringBuilder();
            builder.append(viewPath);
            if (null != visualData) {
                Logger.debug(tag, "VisualThread data:" + NBSGsonInstrumentation.toJson(gson, visualData));
                builder.append(" ");
                builder.append(visualData.getPageName());
                builder.append(" ");
                builder.append(visualData.getVisualConf());
            } else {
                Logger.debug(tag, "null == data");
                // When nothing is stored, a fresh config is created, so confirming saves a new
                // record.
                visualData = new VisualConfig();
            }

            Message message = new Message();
            message.what = 100;
            message.obj = builder.toString();
            dialogHandler.sendMessage(message);
        }
    }

    /**
     * 清除焦点视图
     */
    private void clearFocusView() {
        // Paints a fully transparent grey first, then restores the saved background if there is
        // one. A view that had no background is left with that transparent colour.
        if (focusView != null) {
            focusView.setSelected(false);
            focusView.setBackgroundColor(Color.GRAY);
            focusView.getBackground().setAlpha(0);
            if (null != focusBackground) {
                focusView.setBackground(focusBackground);
                focusBackground = null;
            }
            focusView = null;
        }
    }

    /**
     * 高亮焦点视图
     */
    private void highlightFocusView() {
        // Saves the original background before replacing it; clearFocusView relies on that saved
        // copy. Alpha 100 out of 255 leaves the view's content visible under the green.
        focusBackground = focusView.getBackground();
        Drawable drawable = StateDrawableFactory.createStateDrawable(focusBackground, focusBackground, focusBackground);
        focusView.setBackground(drawable);

        focusView.setBackgroundColor(Color.GREEN);
        focusView.getBackground().setAlpha(100);

        focusView.setSelected(true);
    }

    public void onDestroy() {
        Logger.info(tag, "onDestory~" + activity);
        try {
            // The fields are not cleared here, so a repeated call tries to remove the view again
            // and the catch absorbs the error.
            if (null != windowManager && null != ballView) {
                windowManager.removeView(ballView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
