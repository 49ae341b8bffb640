/*
 * RecyclerView adapter that lists to-do rows and can end with a footer row. It keeps its own
 * clock, currentTime, in epoch millis. startCountdown can set this clock from a server time
 * string, and a main-looper Handler moves it forward one second each second. resume rebuilds the
 * clock from the device time that has passed, and stopCountdowns halts the tick and every row
 * timer. Each bound row with an expiry time gets a CountDownTimer that redraws its remaining-time
 * text from the shared clock. Timers are keyed by the hash of the row's time TextView, so a
 * recycled view cancels the timer it had before.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListRowDto;
import com.minofen.policy.claim.adapter.ClaimProgressAdapter;

import java.util.List;

public class AllBusinessAdapter extends RecyclerViewBaseAdapterWithFooter<MinePageTodoListRowDto> {

    /**
     * View-type codes returned by getItemViewType and checked again in onCreateViewHolder. The
     * footer uses 0 and normal rows use 1.
     */
    private int footerViewType = 0;
    private int commonViewType = 1;

    /**
     * Shared clock read by formatRemainTime and startItemTimer. Until startCountdown sets it from
     * the server, it starts at the device time when the adapter is built.
     */
    private volatile long currentTime = System.currentTimeMillis();
    /**
     * startTime is the device time at the last startCountdown, and syncedTime is the clock value
     * at that moment. resume uses both as its baseline.
     */
    private long startTime = System.currentTimeMillis();
    private long syncedTime = currentTime;
    private long elapsedTime = 0L;
    private Handler handler;
    /**
     * Row timers keyed by timeText.hashCode(). Created on the first startItemTimer call, so it can
     * still be null while other methods check it.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    // Advances the server-synced clock by one second every second
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            currentTime += 1000;
            if (handler != null) {
                // The tick posts itself again only while a handler exists. removeCallbacks in
                // resume, startCountdown and stopCountdowns ends the chain.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The flag is inverted before it reaches the base class, so true here means the footer is
     * hidden.
     */
    AllBusinessAdapter(Context context, List list, boolean isHideFop) {
        super(context, list, !isHideFop);
    }

    private final int MS_PER_SECOND = 1000;
    private final int MS_PER_MINUTE = 60 * 1000;
    private final int MS_PER_HOUR = 60 * 60 * 1000;
    /**
     * 86,400,000 ms per day still fits in an int. The long arithmetic below avoids overflow.
     */
    private final int MS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * syncedTime + elapsedTime is the clock value set by startCountdown advanced by the local time
     * since then, so a server value set by startCountdown is kept. Example: syncedTime 5000,
     * startTime 1000 and now 61000 give elapsed 60000 and currentTime 65000.
     */
    void resume() {
        elapsedTime = System.currentTimeMillis() - startTime;
        if (handler != null) {
            // Removing the pending tick first keeps a single chain. Without it, every resume would
            // add another chain and the clock would gain more than one second per second.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
        currentTime = syncedTime + elapsedTime;
    }

    void startCountdown(String serverCurrentYMDHMS) {
        // An empty or null server string leaves the clock as it is; only the baseline and the tick
        // are reset.
        if (!TextUtils.isEmpty(serverCurrentYMDHMS)) {
            currentTime = DateTimeUtils.parseToMillis(serverCurrentYMDHMS);
        }
        startTime = System.currentTimeMillis();
        syncedTime = currentTime;
        elapsedTime = 0L;
        // The Handler is built lazily on the main looper at the first call. Later calls cancel the
        // pending tick before posting a new one, so only one chain ever runs.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(tickRunnable, 1000);
        } else {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_list_foot_view, parent, false);
            return new MyFooterView(v);
        } else if (viewType == commonViewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_remind_service_common_item, parent, false);
            return new CommonVH(view);
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no data; only its fixed message is set.
        if (holder instanceof MyFooterView) {
            ((TextView) holder.itemView.findViewById(R.id.info_text)).setText("没有更多待办事项了");
        } else if (holder instanceof CommonVH) {
            CommonVH commonVH = (CommonVH) holder;
            MinePageTodoListRowDto infoBean = mData.get(position);
            // Any exception while binding ends this row's binding at that step, and the views set
            // so far keep their values.
            try {
                setTextOrEmpty(commonVH.topLeftText, infoBean.categoryName);
                setTextOrEmpty(commonVH.titleText, infoBean.title);

                // Both branches set the click listener, because a recycled holder would otherwise
                // keep the listener of the row it showed before.
                if (!TextUtils.isEmpty(infoBean.buttonName)) {
                    commonVH.actionButton.setText(infoBean.buttonName);
                    commonVH.actionButton.setOnClickListener(v -> openButtonUrl(infoBean, v));
                } else {
                    commonVH.actionButton.setText(R.string.label_todo_handle);
                    commonVH.actionButton.setOnClickListener(null);
                }

                // Badge colour by category: 1 and 2 are green, 3 is red, and 4 or any other value
                // keeps the default blue.
                String bgColor = "#309EEB";
                if (1 == infoBean.category) {
                    bgColor = "#12C287";
                } else if (2 == infoBean.category) {
                    bgColor = "#12C287";
                } else if (3 == infoBean.category) {
                    bgColor = "#FF5050";
                } else if (4 == infoBean.category) {
                    bgColor = "#309EEB";
                }

                // The badge background is recoloured in place on each bind, so the colour always
                // follows the current row.
                GradientDrawable gradientDrawable = (GradientDrawable) commonVH.topLeftBg.getBackground();
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(Color.parseColor(bgColor));
                }

                if (!TextUtils.isEmpty(infoBean.enterDesc)) {
                    commonVH.topRightText.setVisibility(View.VISIBLE);
                    commonVH.topRightText.setText(infoBean.enterDesc);
                } else {
                    commonVH.topRightText.setText("");
                    commonVH.topRightText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(infoBean.enterUrl)) {
                    commonVH.topRightIcon.setVisibility(View.VISIBLE);
                    commonVH.topLayout.setOnClickListener(v -> openEnterUrl(infoBean, v));
                } else {
                    commonVH.topRightIcon.setVisibility(View.GONE);
                    commonVH.topLayout.setOnClickListener(null);
                }

                // The second line is hidden and the price is cleared on every bind. They show
                // again only if a subtitle, with an expiry, or an eventDesc is present.
                commonVH.secondLayout.setVisibility(View.GONE);
                commonVH.priceText.setText("");
                // Rows with an expiry time show a live countdown in timeText. Their subtitle
                // pieces are joined into priceText; for example, ["a","b"] gives "ab".
                if (!TextUtils.isEmpty(infoBean.expiryTime)) {
                    startItemTimer(commonVH, infoBean);
                    if (infoBean.subTitle != null && infoBean.subTitle.size() > 0) {
                        String result = "";
                        for (String sub : infoBean.subTitle) {
                            result += sub;
                            commonVH.priceText.setText(result);
                            commonVH.secondLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // No expiry: the timer left on this recycled time view is cancelled, so its
                    // ticks cannot overwrite the subtitle text set below.
                    if (countDownTimers != null && countDownTimers.get(commonVH.timeText.hashCode()) != null) {
                        LogUtils.debug("mine==>   time.hashCode()= " + commonVH.timeText.hashCode());
                        countDownTimers.get(commonVH.timeText.hashCode()).cancel();
                    }
                    if (null != infoBean.subTitle) {
                        RemindSpanHelper.applyStyledText(mContext, commonVH.timeText, infoBean.subTitle, infoBean.subTitleFont);
                    } else {
                        commonVH.timeText.setText("");
                    }
                }
                if (!TextUtils.isEmpty(infoBean.eventDesc)) {
                    setTextOrEmpty(commonVH.desText, infoBean.eventDesc);
                    commonVH.secondLayout.setVisibility(View.VISIBLE);
                } else {
                    setTextOrEmpty(commonVH.desText, "");
                }
                // A new horizontal list is built on each bind. removeAllViews runs first, so
                // rebinding never stacks a second list inside thirdLayout.
                if (infoBean.statusHistory != null && infoBean.statusHistory.size() > 0) {
                    commonVH.thirdLayout.removeAllViews();
                    RecyclerView recyclerView = new RecyclerView(mContext);
                    commonVH.thirdLayout.addView(recyclerView);

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setFocusable(false);
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    // The progress adapter gets the screen width less 30dp. If 30dp converts to
                    // 90px on a screen 1080px wide, it gets 990.
                    int width = wm.getDefaultDisplay().getWidth() - DeviceUtils.dpToPxDensity(mContext, 30.0F);
                    recyclerView.setAdapter(new ClaimProgressAdapter(mContext, width, infoBean.statusHistory));
                    commonVH.thirdLayout.setVisibility(View.VISIBLE);
                } else {
                    commonVH.thirdLayout.removeAllViews();
                    commonVH.thirdLayout.setVisibility(View.GONE);
                }
                // Tips and footer tips are cleared and hidden when empty, so a recycled holder
                // never shows the text of another row.
                if (!TextUtils.isEmpty(infoBean.tips)) {
                    commonVH.tipsText.setText(infoBean.tips);
                    commonVH.tipsLayout.setVisibility(View.VISIBLE);
                } else {
                    commonVH.tipsText.setText("");
                    commonVH.tipsLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(infoBean.footerTips)) {
                    commonVH.footerTipsText.setText(infoBean.footerTips);
                    commonVH.footerTipsText.setVisibility(View.VISIBLE);
                } else {
                    commonVH.footerTipsText.setText("");
                    commonVH.footerTipsText.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
            }
        }
    }

    private void openButtonUrl(MinePageTodoListRowDto infoBean, View view) {
        new AppRouter().navigate(mContext, infoBean.buttonUrl);
    }

    private void openEnterUrl(MinePageTodoListRowDto infoBean, View view) {
        new AppRouter().navigate(mContext, infoBean.enterUrl);
    }

    @Override
    public int getItemCount() {
        // An empty or null list reports zero items, so the footer alone is never shown.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        }
        // The footer takes the position just past the last data row, position mData.size(), and
        // only when showFooter is set.
        if (showFooter && position == mData.size()) {
            return footerViewType;
        }
        return commonViewType;
    }

    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView;
        }
    }

    class CommonVH extends RecyclerView.ViewHolder {
        RelativeLayout topLayout;
        LinearLayout topRightLayout;
        TextView topLeftText;
        TextView topRightText;
        TextView titleText;
        TextView timeText;
        TextView desText;
        TextView priceText;
        LinearLayout tipsLayout;
        TextView tipsText;
        RelativeLayout firstLayout;
        RelativeLayout secondLayout;
        LinearLayout thirdLayout;
        Button actionButton;
        ImageView topRightIcon;
        View topLeftBg;
        TextView footerTipsText;
        /**
         * Holds the timer last started for this holder. The map countDownTimers holds the same
         * timer under the time view's hash.
         */
        CountDownTimer countDownTimer;

        CommonVH(View view) {
            super(view);
            topLayout = (RelativeLayout) view.findViewById(R.id.top);
            topRightLayout = (LinearLayout) view.findViewById(R.id.top_right_layout);
            topLeftText = (TextView) view.findViewById(R.id.top_left);
            topRightText = (TextView) view.findViewById(R.id.top_right);
            titleText = (TextView) view.findViewById(R.id.title);
            timeText = (TextView) view.findViewById(R.id.time);
            desText = (TextView) view.findViewById(R.id.des);
            priceText = (TextView) view.findViewById(R.id.price);
            tipsLayout = (LinearLayout) view.findViewById(R.id.tips_layout);
            tipsText = (TextView) view.findViewById(R.id.tips);
            firstLayout = (RelativeLayout) view.findViewById(R.id.first_layout);
            secondLayout = (RelativeLayout) view.findViewById(R.id.sec_layout);
            thirdLayout = (LinearLayout) view.findViewById(R.id.third_layout);
            actionButton = (Button) view.findViewById(R.id.button);
            topRightIcon = (ImageView) view.findViewById(R.id.top_right_icon);
            topLeftBg = view.findViewById(R.id.top_left_bg);
            footerTipsText = (TextView) view.findViewById(R.id.footer_tips);
        }
    }

    /**
     * Does nothing for a null view; a null or empty string clears the text.
     */
    private void setTextOrEmpty(TextView tv, String str) {
        if (null == tv) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }

    public void setShowFooter(boolean isShowFooter) {
        // Stores the inverse of its argument, matching how the constructor treats isHideFop.
        this.showFooter = !isShowFooter;
    }

    private void startItemTimer(final CommonVH holder, final MinePageTodoListRowDto infoBean) {
        if (countDownTimers == null) {
            countDownTimers = new SparseArray<>();
        }
        // A recycled holder keeps its TextView and therefore the same hash, so this cancels the
        // countdown of the row it showed before.
        if (countDownTimers.get(holder.timeText.hashCode()) != null) {
            countDownTimers.get(holder.timeText.hashCode()).cancel();
        }
        // Draws the remaining time at once instead of waiting for the first tick a second later.
        setRemainText(holder.timeText, infoBean.expiryTime);
        long mCurrentTime = currentTime;
        // The extra 2000 ms lets the timer end after the expiry by the clock. Example: expiry
        // 10:00:00 and clock 09:59:30 give 32000 ms, so the last redraw sees a negative remainder
        // and shows 00:00. If the expiry has already passed, no timer starts.
        long leftTime = DateTimeUtils.parseToMillis(infoBean.expiryTime) - mCurrentTime + 2000;
        if (leftTime > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is ignored; each tick recomputes from the shared clock,
                    // so a server sync through startCountdown shows up in running timers.
                    setRemainText(holder.timeText, infoBean.expiryTime);
                }

                @Override
                public void onFinish() {
                    setRemainText(holder.timeText, infoBean.expiryTime);
                }
            };
            holder.countDownTimer = countDownTimer;
            countDownTimer.start();
            // put replaces the earlier entry under the same key, whose timer was cancelled above.
            countDownTimers.put(holder.timeText.hashCode(), countDownTimer);
        } else {
            try {
                if (countDownTimers.get(holder.timeText.hashCode()) != null) {
                    countDownTimers.get(holder.timeText.hashCode()).cancel();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Stops the clock tick and cancels every row timer but keeps the map entries. resume restarts
     * only the tick; row timers start again only when rows are bound again.
     */
    public void stopCountdowns() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                if (countDownTimers.get(countDownTimers.keyAt(i)) != null) {
                    countDownTimers.get(countDownTimers.keyAt(i)).cancel();
                }
            }
        }
    }

    /**
     * Returns {value, unit}. Both stay null when the expiry is blank or shorter than 19
     * characters. A past expiry gives "00:00" with no unit.
     */
    private String[] formatRemainTime(String destTime) {
        String[] reTime = new String[2];
        if (StringUtils.isBlank(destTime) || destTime.length() < 19) {
            return reTime;
        }
        long mCurrentTime = currentTime;
        String currentStr = DateTimeUtils.formatDateTime(mCurrentTime);
        long timeRemain = DateTimeUtils.parseToMillis(destTime) - mCurrentTime;
        if (timeRemain < 0) {
            reTime[0] = "00:00";
            return reTime;
        }
        // Under one hour the value is zero-padded mm:ss with no unit. Example: 125000 ms gives min
        // 2 and sec 5, so "02:05".
        if (timeRemain < MS_PER_HOUR) {  // 剩余时间小于一小时,分秒显示
            long min = timeRemain / MS_PER_MINUTE;
            long sec = (timeRemain - min * MS_PER_MINUTE) / MS_PER_SECOND;
            String minuteStr = min + "";
            String secStr = sec + "";
            if (minuteStr.length() == 1) {
                minuteStr = "0" + minuteStr;
            }
            if (secStr.length() == 1) {
                secStr = "0" + secStr;
            }
            reTime[0] = minuteStr + ":" + secStr;
        } else if (timeRemain < MS_PER_DAY && timeRemain >= MS_PER_HOUR) {  //剩余时间大于一小时且小于一天,小时显示
            long hour = timeRemain / MS_PER_HOUR;
            String timeStr = hour + "";
            reTime[0] = timeStr;
            reTime[1] = "\u5c0f\u65f6";
        } else if (timeRemain >= MS_PER_DAY)  //剩余时间大于一天,天数显示
        {
            long day = timeRemain / MS_PER_DAY;
            // Days round up when there is any remainder. 86,400,001 ms gives 2 days, while exactly
            // 86,400,000 ms gives 1.
            if (day > 0 && timeRemain % MS_PER_DAY > 0) {
                day = day + 1;
            }
            String timeStr = day + "\u5929";
            reTime[0] = day + "";
            reTime[1] = "\u5929";
        }
        return reTime;
    }

    /**
     * Builds the prefix in 12dp muted red, then the time value in 18dp bold red, then the unit in
     * 14dp red. A null view or an empty expiry leaves the text unchanged.
     */
    private void setRemainText(TextView destTimeView, String expiryTime) {
        if (TextUtils.isEmpty(expiryTime) || null == destTimeView) {
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString prefixSpan = new SpannableString("剩余  ");
        prefixSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, prefixSpan.length(), 0);
        prefixSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#976262")), 0, prefixSpan.length(), 0);
        stringBuilder.append(prefixSpan);

        String[] reTime = formatRemainTime(expiryTime);
        // When formatRemainTime returns only nulls, just the prefix is shown.
        if (null != reTime && reTime.length > 0) {
            String time = reTime[0];
            if (!TextUtils.isEmpty(time)) {
                SpannableString timeSpan = new SpannableString(time);
                timeSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, timeSpan.length(), 0);
                timeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, timeSpan.length(), 0);
                timeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, timeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(timeSpan);
            }
            if (reTime.length > 1 && !TextUtils.isEmpty(reTime[1])) {
                SpannableString unitSpan = new SpannableString(reTime[1]);
                unitSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, unitSpan.length(), 0);
                unitSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, unitSpan.length(), 0);
                stringBuilder.append(unitSpan);
            }
        }
        destTimeView.setText(stringBuilder);
    }
}
