/*
 * Backs a RecyclerView of to-do rows, each showing a title, an optional action button, a
 * description, and either a live countdown to the row's expiry time or styled subtitle text;
 * position 3 becomes a load-more cell once there are more than three rows. The adapter keeps its
 * own clock in clockMillis, which startCountdown seeds and a main-thread Handler advances one
 * second per tick. Row countdowns and formatRemaining measure remaining time against that clock,
 * not the system time. Each running row timer sits in a SparseArray keyed by its time view's hash
 * code, so a recycled holder cancels its old timer before rebinding. stopCountdown or cancelTimers
 * halts both the tick loop and the row timers.
 */
package com.minofen.insurance.ui.activity.homemessage;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.morebusiness.RemindSpanHelper;
import com.minofen.insurance.minev3.data.MinePageTodoListRowDto;

import java.util.List;

public class NoticeTodoListAdapter extends RecyclerView.Adapter {

    /**
     * Row countdown timers keyed by the hash code of the holder's time view, so rebinding the same
     * holder finds and cancels its previous timer; created lazily on the first countdown bind.
     */
    private SparseArray<CountDownTimer> timers;
    Context context;
    List<MinePageTodoListRowDto> rows;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    int typeNormal = 0x01, typeLoadMore = 0x02;

    ExpiryListener expiryListener;
    // Advances clockMillis by one second every second
    Handler handler;
    /**
     * The adapter's notion of the current time, read by bindCountdown and formatRemaining. It
     * moves only in 1000 ms steps from tickRunnable or when startCountdown or syncClock reset it.
     * It is volatile because it is written from several entry points.
     */
    volatile long clockMillis = System.currentTimeMillis();
    /**
     * System time at the last startCountdown; syncClock measures elapsed time from it.
     */
    long startMillis = System.currentTimeMillis();
    long pausedMillis = 0L;

    /**
     * Reposts itself every 1000 ms on the handler's main looper, so the clock advances on the UI
     * thread; removing its callbacks ends the chain.
     */
    Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            clockMillis += 1000;
            if (handler != null) {
                handler.postDelayed(this, 1000);
            }
        }

    };


    public NoticeTodoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Restarts the tick loop and resets the clock. pausedMillis is now minus startMillis, so
     * clockMillis becomes startMillis plus that gap, which equals the current system time. Any
     * value seeded by startCountdown is replaced.
     */
    public void syncClock() {
        long now = System.currentTimeMillis();
        pausedMillis = now - startMillis;

        // 重新启动时间循环
        if (handler != null) {
            // Removing before posting keeps a single tick chain; two chains would advance the
            // clock two seconds per second.
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }

        // 立即恢复 clockMillis
        clockMillis = startMillis + pausedMillis;
    }


    /**
     * Seeds clockMillis from the parsed expiryTime when one is given, otherwise keeps the current
     * clock value. It then records the start time and (re)starts the tick loop, creating the
     * main-looper Handler on first use.
     */
    public void startCountdown(String expiryTime) {
        if (!TextUtils.isEmpty(expiryTime)) {
            clockMillis = DateTimeUtils.parseToMillis(expiryTime);
        }
        startMillis = System.currentTimeMillis();
        pausedMillis = 0;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(tickRunnable);
        } else {
            // Clears any pending tick so a repeated call does not run parallel chains.
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
        }
    }

    /**
     * Stops the clock and the rows' countdowns (the page is paused); startCountdown or syncClock
     * starts the clock again.
     */
    public void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (timers != null) {
            for (int i = 0; i < timers.size(); i++) {
                timers.valueAt(i).cancel();
            }
            // Clearing the map means later binds find no stale entries and start fresh timers.
            timers.clear();
        }
    }

    /**
     * Keeps the caller's list reference and redraws every item; a null list shows nothing, because
     * getItemCount returns 0.
     */
    public void setData(List<MinePageTodoListRowDto> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setExpiryListener(ExpiryListener listener) {
        this.expiryListener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 3 is drawn as the load-more cell whenever the list has at least four rows. For
        // example, with five rows, positions 0–2 and 4 are normal and position 3 is load-more.
        if (getItemCount() > 3 && position == 3) {
            return typeLoadMore;
        } else {
            return typeNormal;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeNormal) {
            View item = LayoutInflater.from(context).inflate(R.layout.layout_noticemsg_todo_item, parent, false);
            return new TodoViewHolder(item);
        } else {
            // The load-more helper builds its own holder from the parent; onBindViewHolder skips
            // binding for it.
            BetterLodeMoreViewHolder holder = new BetterLodeMoreViewHolder(context, parent);
            return holder.viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            if (!(holder instanceof BetterLodeMoreViewHolder.LoadMoreHolder)) {
                final TodoViewHolder vh = (TodoViewHolder) holder;
                // A single row spans the width with 15 dp side margins. With several rows, each
                // card is fixed at 325 dp wide and only the first gets a 10 dp left margin. All
                // cards are 144 dp tall.
                if (rows.size() == 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 144.0F));
                    if (position == 0) {
                        params.leftMargin = ScreenUtils.dpToPx(context, 15.0F);
                        params.rightMargin = ScreenUtils.dpToPx(context, 15.0F);
                    }
                    holder.itemView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 325.0F), ScreenUtils.dpToPx(context, 144.0F));
                    if (position == 0) {
                        params.leftMargin = ScreenUtils.dpToPx(context, 10.0F);
                    }
                    holder.itemView.setLayoutParams(params);
                }

                final MinePageTodoListRowDto row = rows.get(position);
                setTextSafely(vh.titleView, row.title);
                // Holders are recycled, so the no-button branch must clear both the text and the
                // click listener left over from a previous row.
                if (!TextUtils.isEmpty(row.buttonName)) {
                    vh.button.setText(row.buttonName);
                    // 点击按钮跳转
                    vh.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppRouter appRouter = new AppRouter();
                            // Opens the row's buttonUrl through the app router, then records a
                            // generic click trace and one tagged with the row's category and
                            // button name.
                            appRouter.navigate(context, row.buttonUrl);

                            AppLogger.getInstance().logTrace("tag:todoClick");
                            AppLogger.getInstance().logTrace("app-MSG-todo_" + row.categoryName + "_" + row.buttonName);
                        }
                    });
                } else {
                    vh.button.setText("");
                    vh.button.setOnClickListener(null);
                }
                // Hidden by default; shown below only when a joined subtitle value or an event
                // description exists.
                vh.secLayout.setVisibility(View.GONE);
                final boolean hasExpiry = !TextUtils.isEmpty(row.expiryTime);
                if (hasExpiry) {
                    bindCountdown(vh, row);
                    // Joins all subtitle strings into valueView. For example, ["A","B"] shows
                    // "AB".
                    if (row.subTitle != null && row.subTitle.size() > 0) {
                        String value = "";
                        for (String key : row.subTitle) {
                            value += key;
                            vh.valueView.setText(value);
                            vh.secLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {

                    // A recycled holder may still own a timer from an earlier expiry row;
                    // cancelling it stops that timer from repainting this row's time view.
                    if (timers != null && timers.get(vh.timeView.hashCode()) != null) {
                        LogUtils.debug("mine==>   time.hashCode()= " + vh.timeView.hashCode());
                        timers.get(vh.timeView.hashCode()).cancel();
                    }
                    if (row.subTitle != null) {
                        //解析模版文字
                        RemindSpanHelper.applyStyledText(context, vh.timeView, row.subTitle, row.subTitleFont);
                    }
                }
                // A non-empty description also reveals the secondary layout, even for rows without
                // an expiry.
                if (!TextUtils.isEmpty(row.eventDesc)) {
                    setTextSafely(vh.descView, row.eventDesc);
                    vh.secLayout.setVisibility(View.VISIBLE);
                } else {
                    setTextSafely(vh.descView, "");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Null rows mean no data has been set yet.
        if (rows == null) return 0;
        return rows.size();
    }

    class TodoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        TextView timeView;
        TextView valueView;
        View secLayout;
        Button button;
        /**
         * The most recently started countdown for this holder, also stored in the adapter's timers
         * map.
         */
        CountDownTimer timer;

        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.descView = itemView.findViewById(R.id.des);
            this.timeView = itemView.findViewById(R.id.time);
            this.valueView = itemView.findViewById(R.id.value);
            this.secLayout = itemView.findViewById(R.id.sec_layout);

            this.button = itemView.findViewById(R.id.btn);
        }
    }

    /**
     * Writes content to the view, using an empty string for null or empty content; a null view is
     * ignored.
     */
    private void setTextSafely(TextView textView, String content) {

        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText("");
        }
    }

    /**
     * Rebuilds the whole label on each call: a 12 dp muted "剩余" prefix, then formatRemaining's
     * value in 18 dp bold red and its unit in 14 dp red. When the expiry is blank or shorter than
     * 19 characters, only the prefix appears.
     */
    private void setRemainingText(TextView timeView, String expiryTime) {
        if (TextUtils.isEmpty(expiryTime) || timeView == null) return;
        // Build spans: label small, time part red bold
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString label = new SpannableString("剩余  ");
        label.setSpan(new AbsoluteSizeSpan(12, true), 0, label.length(), 0);
        label.setSpan(new ForegroundColorSpan(Color.parseColor("#976262")), 0, label.length(), 0);
        ssb.append(label);

        String[] fs = formatRemaining(expiryTime);

        if (fs != null && fs.length > 0) {
            String ft = fs[0];
            if (!TextUtils.isEmpty(ft)) {
                SpannableString time = new SpannableString(ft);
                time.setSpan(new AbsoluteSizeSpan(18, true), 0, time.length(), 0);
                time.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, time.length(), 0);
                time.setSpan(new StyleSpan(Typeface.BOLD), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(time);
            }

            if (fs.length > 1 && !TextUtils.isEmpty(fs[1])) {
                String fd = fs[1];
                SpannableString time = new SpannableString(fd);
                time.setSpan(new AbsoluteSizeSpan(14, true), 0, time.length(), 0);
                time.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, time.length(), 0);
                ssb.append(time);
            }
        }
        timeView.setText(ssb);
    }

    /**
     * Cancels this view's previous timer and paints once right away. It then starts a one-second
     * CountDownTimer whose ticks repaint from clockMillis rather than from millisUntilFinished.
     */
    private void bindCountdown(final TodoViewHolder vh, final MinePageTodoListRowDto row) {
        if (timers == null) {
            timers = new SparseArray<>();
        }
        if (timers.get(vh.timeView.hashCode()) != null) {
            timers.get(vh.timeView.hashCode()).cancel();
        }

        // initial paint
        setRemainingText(vh.timeView, row.expiryTime);

        long now = clockMillis;
        long target = DateTimeUtils.parseToMillis(row.expiryTime);
        // Two extra seconds keep the timer running past the expiry so the final repaint shows
        // "00:00". For example, an expiry 90 s after the clock gives a 92000 ms timer.
        long diff = target - now + 2000;
        if (diff > 0) {
            vh.timer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setRemainingText(vh.timeView, row.expiryTime);
                }

                @Override
                public void onFinish() {
                    setRemainingText(vh.timeView, row.expiryTime);
                }
            };

            vh.timer.start();
            timers.put(vh.timeView.hashCode(), vh.timer);
        } else {
            // Already expired: no timer starts, and the initial paint has already shown "00:00".
            try {
                if (timers.get(vh.timeView.hashCode()) != null) {
                    timers.get(vh.timeView.hashCode()).cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a two-slot array: the number or mm:ss text, then an optional unit. Both slots stay
     * null for a blank input or one shorter than 19 characters.
     */
    public String[] formatRemaining(String expiry) {

        String[] fs = new String[2];
        if (StringUtils.isBlank(expiry) || expiry.length() < 19) {
            return fs;
        }

        long diff = DateTimeUtils.parseToMillis(expiry) - clockMillis;
        // The listener fires on every call once expired, including each repaint and each rebind of
        // that row.
        if (diff <= 0) {
            fs[0] = "00:00";
            if (expiryListener != null) {
                expiryListener.onExpired();
            }
        } else {
            final int msPerSecond = 1000;
            final int msPerMinute = 60 * msPerSecond;
            final int msPerHour = 60 * msPerMinute;
            final int msPerDay = 24 * msPerHour;

            // Under an hour, shows zero-padded mm:ss. For example, 125000 ms gives 2 minutes with
            // 5000 ms left, so 5 seconds and "02:05".
            if (diff < msPerHour) {
                long minute = diff / msPerMinute;
                diff -= minute * msPerMinute;
                long second = diff / msPerSecond;
                // Format mm:ss
                String mm = minute + "";
                String ss = second + "";
                if (mm.length() == 1) mm = "0" + mm;
                if (ss.length() == 1) ss = "0" + ss;
                fs[0] = mm + ":" + ss;
            } else {
                if (diff < msPerDay && diff >= msPerHour) {
                    // Whole hours, rounded down. For example, 5400000 ms (1.5 h) gives "1" and
                    // "小时".
                    long hour = diff / msPerHour;
                    fs[0] = hour + "";
                    fs[1] = "小时";
                } else if (diff >= msPerDay) {
                    long day = diff / msPerDay;
                    // Days round up when any remainder exists. For example, 1.5 days shows 2 天,
                    // while exactly 2 days shows 2.
                    if (day > 0 && diff % msPerDay > 0) {
                        day = day + 1;
                    }
                    String finStr = day + "天";
                    fs[0] = day + "";
                    fs[1] = "天";
                }
            }
        }
        return fs;
    }

    /**
     * Notified from formatRemaining each time it finds the expiry at or before clockMillis.
     */
    public interface ExpiryListener {
        void onExpired();
    }

    /**
     * Stops the tick loop and cancels every stored timer. Unlike stopCountdown, it leaves the
     * entries in the map, so later binds find and cancel them again.
     */
    public void cancelTimers() {
        // Stop the countdown loop
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (timers != null) {
            for (int i = 0; i < timers.size(); i++) {
                if (timers.get(timers.keyAt(i)) != null) {
                    timers.get(timers.keyAt(i)).cancel();
                }
            }
        }

    }
}
