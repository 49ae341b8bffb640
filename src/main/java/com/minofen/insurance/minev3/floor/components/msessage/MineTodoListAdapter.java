/*
 * Binds to-do rows into item views and drives their countdowns against a clock seeded from the
 * server's time rather than the device's. startTimer sets currentTime from a time string and posts
 * a main-looper tick that adds 1000 ms per run, and refreshTime rebuilds the same clock from wall
 * time elapsed since startTimer. bindView fills an item from a row, either starting a
 * CountDownTimer that repaints the remaining time or showing fixed subtitle text, and sets where a
 * click goes. formatRemaining turns the gap between an expiry and currentTime into a value and a
 * unit, and the first time each expiry string is found expired it calls the owner's finish
 * callback.
 */
package com.minofen.insurance.minev3.floor.components.msessage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListRowDto;

import java.util.ArrayList;
import java.util.HashSet;

public class MineTodoListAdapter {
    /**
     * This is the same PatchProxy guard as in the component: an isSupported result makes the
     * method return early and skip its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 记录当前时间， 该时间由每秒递增的计时任务生成，而非系统时间
    private volatile long currentTime = System.currentTimeMillis();
    private ArrayList<MinePageTodoListRowDto> rows;
    /**
     * Keyed by the hashCode of the TextView a timer repaints, so startCountDown stores at most one
     * timer per view and replaces the old entry.
     */
    private SparseArray<CountDownTimer> timers;
    private Context context;

    private Handler handler;
    /**
     * startTime and pausedOffset are wall-clock values used only by refreshTime; pausedOffset is
     * the current time minus startTime.
     */
    private long startTime = System.currentTimeMillis();
    private long pausedOffset = 0L;
    /**
     * Clock value at startTime; refreshTime adds the elapsed wall time to it.
     */
    private long startClock = currentTime;
    /**
     * Holds expiry strings already reported through finishCallback. add returns false for a
     * repeat, so each string triggers the callback once, and since the set is never cleared here,
     * a reloaded row with the same expiry does not trigger it again.
     */
    private final HashSet<String> notifiedExpiries = new HashSet<>();

    private Runnable tickRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6391, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Each run advances the clock by one second and reposts itself while a handler exists.
            // The chain stops when removeCallbacks runs in cancelTimers, startTimer or
            // refreshTime.
            currentTime = currentTime + 1000;
            if (handler != null) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private MineToDoListComponent.FinishCallback finishCallback;

    /**
     * These are int constants; msPerDay is 86,400,000, well within int range.
     */
    private final int msPerSecond = 1000;
    private final int msPerMinute = 60 * 1000;
    private final int msPerHour = 60 * 60 * 1000;
    private final int msPerDay = 24 * 60 * 60 * 1000;

    MineTodoListAdapter(Context context, ArrayList<MinePageTodoListRowDto> rows) {
        this.rows = rows;
        this.context = context;
    }

    MineTodoListView createView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6380, new Class[0], MineTodoListView.class);
        if (proxyResult.isSupported) {
            return (MineTodoListView) proxyResult.result;
        } else {
            return new MineTodoListView(context);
        }
    }

    /**
     * Restarts the tick chain and rebuilds the clock from elapsed wall time. For example,
     * startTime 10,000 and now 70,000 give an offset of 60,000 and a clock 60,000 past the clock
     * set at startTime. The posted tick runs after this method returns, so it advances the value
     * set below.
     */
    void refreshTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pausedOffset = System.currentTimeMillis() - startTime;
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }

        this.currentTime = this.startClock + this.pausedOffset;
    }

    void startTimer(String systemTime) {
        if (PatchProxy.proxy(new Object[]{systemTime}, this, changeQuickRedirect, false, 6382, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty systemTime keeps the clock where it was instead of resetting it to device time.
        if (!TextUtils.isEmpty(systemTime)) {
            this.currentTime = DateTimeUtils.parseToMillis(systemTime);
        }
        startTime = System.currentTimeMillis();
        // startTime and startClock are taken together so refreshTime can later add the elapsed
        // wall time to this clock value.
        startClock = this.currentTime;
        pausedOffset = 0;
        // The handler is created once, on the main looper. On later calls the pending tick is
        // removed before posting, so only one tick chain runs.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(tickRunnable);
        } else {
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }
    }

    void setFinishCallback(MineToDoListComponent.FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setRows(ArrayList<MinePageTodoListRowDto> rows) {
        this.rows = rows;
    }

    /**
     * Returns the view it was given in every case, including a null row or any exception, since
     * the body sits inside a catch that discards exceptions.
     */
    public MineTodoListView bindView(MineTodoListView itemView, int rowIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemView, new Integer(rowIndex)}, this, changeQuickRedirect, false, 6383, new Class[]{MineTodoListView.class, Integer.TYPE}, MineTodoListView.class);
        if (proxyResult.isSupported) {
            return (MineTodoListView) proxyResult.result;
        }
        try {
            if (rowIndex > rows.size()) {
                return itemView;
            }
            final MinePageTodoListRowDto todoListRowDto = rows.get(rowIndex);
            if (todoListRowDto == null) {
                return itemView;
            }
            // A row without an expiry cancels any timer an earlier row left on this view's
            // timeText, so a reused view stops repainting the old countdown.
            if (TextUtils.isEmpty(todoListRowDto.expiryTime) && timers != null
                    && timers.get(itemView.timeText.hashCode()) != null) {
                timers.get(itemView.timeText.hashCode()).cancel();
            }
            // 倒数结束时间不为空则视为计时器
            if (!TextUtils.isEmpty(todoListRowDto.expiryTime)) {
                // startCountDown paints the first remaining value at once, before the timer's
                // first tick.
                startCountDown(itemView.timeText, todoListRowDto);
                itemView.timeText.setVisibility(View.VISIBLE);
                itemView.fixedTimeText.setVisibility(View.GONE);
            } else if (todoListRowDto.subTitle != null) {
                String fixedText = "";
                for (String splitText : todoListRowDto.subTitle) {
                    if (splitText != null) {
                        fixedText += splitText;
                    }
                }
                itemView.timeText.setVisibility(View.GONE);
                itemView.fixedTimeText.setVisibility(View.VISIBLE);
                itemView.fixedTimeText.setText(fixedText);
            }
            // A null title leaves a reused view's previous title in place, while descText is
            // always overwritten, with an empty string when eventDesc is empty.
            if (todoListRowDto.title != null) {
                itemView.titleText.setText(todoListRowDto.title);
            }
            if (!TextUtils.isEmpty(todoListRowDto.eventDesc)) {
                itemView.descText.setText(todoListRowDto.eventDesc);
            } else {
                itemView.descText.setText("");
            }
            // This hides both time views after the branches above have set them, so it must stay
            // after them.
            if (2 == todoListRowDto.category) {
                itemView.timeText.setVisibility(View.GONE);
                itemView.fixedTimeText.setVisibility(View.GONE);
            }
            // With one row the item opens that row's buttonUrl; with more rows every item opens
            // the full list route.
            if (rows != null) {
                if (rows.size() == 1) {
                    itemView.itemView.setOnClickListener(v -> onButtonClick(todoListRowDto, v));
                } else if (rows.size() > 1) {
                    itemView.itemView.setOnClickListener(v -> onListClick(v));
                }
            }
            return itemView;
        } catch (Exception e) {
        }
        return itemView;
    }

    private void onButtonClick(MinePageTodoListRowDto todoListRowDto, View v) {
        if (PatchProxy.proxy(new Object[]{todoListRowDto, v}, this, changeQuickRedirect, false, 6390, new Class[]{MinePageTodoListRowDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, todoListRowDto.buttonUrl);
        AppLogger.getInstance().logTrace("tag:My_Todolist");
    }

    private void onListClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6389, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.todolist");
        AppLogger.getInstance().logTrace("tag:My_Todolist");
    }

    /**
     * The timer only decides when to repaint. showRemaining reads currentTime, so the shown value
     * follows the adapter clock, not the timer's millisUntilFinished.
     */
    private void startCountDown(TextView view, final MinePageTodoListRowDto todoListRowDto) {
        if (PatchProxy.proxy(new Object[]{view, todoListRowDto}, this, changeQuickRedirect, false, 6385, new Class[]{TextView.class, MinePageTodoListRowDto.class}, Void.TYPE).isSupported) {
            return;
        }

        if (timers == null) {
            timers = new SparseArray<>();
        }
        showRemaining(view, todoListRowDto.expiryTime);
        long current = this.currentTime;
        // The timer runs 2,000 ms past the computed remaining time; for example, expiry 100,000
        // and clock 95,000 give a 7,000 ms timer. Its later repaints therefore fall after the
        // clock passes expiry and show 00:00.
        long countDown = DateTimeUtils.parseToMillis(todoListRowDto.expiryTime) - current + 2000;

        if (countDown > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(countDown, 1000) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 6392, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    showRemaining(view, todoListRowDto.expiryTime);
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6393, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showRemaining(view, todoListRowDto.expiryTime);
                }
            };
            countDownTimer.start();

            // The new timer is started before the old timer for the same view is cancelled, and
            // put then overwrites the entry under the same key.
            if (timers.get(view.hashCode()) != null) {
                LogUtils.debug("mine==>   time.hashCode()= " + view.hashCode());
                timers.get(view.hashCode()).cancel();
            }
            timers.put(view.hashCode(), countDownTimer);
        } else {
            try {
                if (timers.get(view.hashCode()) != null) {
                    timers.get(view.hashCode()).cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the tick chain and every stored timer but keeps their entries in timers, so startTimer
     * must run again to restart the clock.
     */
    public void cancelTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (timers == null) {
            return;
        }
        for (int i = 0; i < timers.size(); ++i) {
            if (timers.get(timers.keyAt(i)) != null) {
                timers.get(timers.keyAt(i)).cancel();
            }
        }
    }

    /**
     * Returns {value, unit}. Both stay null for blank input or input shorter than 19 characters.
     * When expired, this returns "00:00" and fires finishCallback the first time each expiry gets here.
     */
    public String[] formatRemaining(String finishDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finishDate}, this, changeQuickRedirect, false, 6387, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        } else {
            String minutesStr;
            String hoursStr;
            String daysStr;
            String[] strings = new String[2];
            // Returns {null, null} for blank input or input shorter than 19 characters, before any
            // parsing.
            if (StringUtils.isBlank(finishDate) || finishDate.length() < 19) {
                return strings;
            }
            long nowDate = this.currentTime;
            long remainDate = DateTimeUtils.parseToMillis(finishDate) - nowDate;
            // Exactly zero remaining counts as expired.
            if (remainDate <= (long) 0) {
                strings[0] = "00:00";
                //倒计时结束 调用接口刷新
                if (finishCallback != null && notifiedExpiries.add(finishDate)) {
                    finishCallback.OnFinish();
                }
                return strings;
            }
            // Under an hour the value is mm:ss with zero padding and no unit; for example, 125,000
            // ms gives 2 minutes and 5 seconds, shown as "02:05".
            if (remainDate < msPerHour) {
                long minutes = remainDate / msPerMinute;
                long second = (remainDate - msPerMinute * minutes) / 1000;
                minutesStr = minutes + "";
                hoursStr = second + "";
                if (minutesStr.length() == 1) {
                    minutesStr = "0" + minutesStr;
                }
                if (hoursStr.length() == 1) {
                    hoursStr = "0" + hoursStr;
                }
                strings[0] = minutesStr + ":" + hoursStr;
            } else if (remainDate < msPerDay && remainDate >= msPerHour) {
                hoursStr = remainDate / msPerHour + "";
                strings[0] = hoursStr;
                strings[1] = "小时";
            } else if (remainDate >= msPerDay) {
                long d = remainDate / msPerDay;
                long daysint = d > 0 && remainDate % msPerDay > 0 ? d + 1 : d;
                daysStr = daysint + "";
                strings[0] = daysStr;
                strings[1] = "天";
            }
            return strings;
        }
    }

    private void showRemaining(TextView view, String finishDate) {
        if (PatchProxy.proxy(new Object[]{view, finishDate}, this, changeQuickRedirect, false, 6388, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when there is no expiry or no view. Otherwise the label, value and unit are
        // styled separately and appended in that order.
        if (TextUtils.isEmpty(finishDate) || view == null) {
            return;
        }

        SpannableStringBuilder remainString = new SpannableStringBuilder();

        SpannableString labelSpan = new SpannableString("剩余  ");
        labelSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, labelSpan.length(), 0);
        labelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#976262")), 0, labelSpan.length(), 0);
        remainString.append(labelSpan);

        String[] result = formatRemaining(finishDate);
        // Only non-empty parts are appended, so blank or short input leaves just the label.
        if (result != null && result.length > 0) {
            String time = result[0];
            if (!TextUtils.isEmpty(time)) {
                // 第一段 "时间" 显示
                SpannableString timeSpan = new SpannableString(time);
                timeSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, timeSpan.length(), 0);
                timeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, timeSpan.length(), 0);
                // 添加加粗样式
                timeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, timeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                remainString.append(timeSpan);
            }
            if (result.length > 1 && !TextUtils.isEmpty(result[1])) {
                SpannableString unitSpan = new SpannableString(result[1]);
                unitSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, unitSpan.length(), 0);
                unitSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, unitSpan.length(), 0);
                remainString.append(unitSpan);
            }
        }
        view.setText(remainString);
    }

    /**
     * One to-do item: it inflates mine_page_todo_list into itself and keeps references to the
     * child views. Because inflate is given this as the root, itemView is this layout, and it
     * receives the click listener.
     */
    class MineTodoListView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        View contentView;
        TextView titleText;
        TextView descText;
        TextView timeText;
        // 固定的时间  （替换timeText显示）
        TextView fixedTimeText;
        ImageView rightIcon;

        View itemView;

        public MineTodoListView(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6394, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            itemView = LayoutInflater.from(context).inflate(R.layout.mine_page_todo_list, this);
            contentView = itemView.findViewById(R.id.content);
            titleText = itemView.findViewById(R.id.title);
            descText = itemView.findViewById(R.id.des);
            timeText = itemView.findViewById(R.id.time_txt);
            fixedTimeText = itemView.findViewById(R.id.fixed_time);
            rightIcon = itemView.findViewById(R.id.right_icon);
        }
    }
}
