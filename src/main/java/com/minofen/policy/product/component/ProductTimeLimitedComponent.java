/*
 * Shows a time-limited product offer with a live hours, minutes and seconds countdown to the end
 * time held in a ProductPeriodInfo. setData rebuilds only for a different object. initView
 * restarts the countdown, inflates and binds the layout, then fills the texts and sets a click
 * handler that routes to the info's description through AppRouter. countdownTask reposts itself
 * every second until the end time passes, then hides the whole component. onDetachedFromWindow
 * removes the pending post so the ticking stops.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductPeriodInfo;

import java.util.Date;

public class ProductTimeLimitedComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.subtitle_text)
    TextView subTitleText;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.hour_text)
    TextView hourText;

    @BindView(R.id.minute_text)
    TextView minuteText;

    @BindView(R.id.second_text)
    TextView secondText;

    /**
     * Read at run time by both countdownTask and the click handler, so they use the most recently
     * set info.
     */
    ProductPeriodInfo data;

    // Updates the remaining time every second and hides the component once the end time has passed
    Runnable countdownTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13651, new Class[0], void.class).isSupported) {
                return;
            }
            long endTime = data.getEndTime();
            Date date = new Date();
            if (endTime > date.getTime()) {
                // Example: 3,725,000 ms left gives 3725 seconds, so sec = 5, min = 62 % 60 = 2 and
                // hour = 1, shown as 01:02:05. Hours are not capped at 24.
                int totalSeconds = (int) ((endTime - date.getTime()) / 1000);
                int sec = totalSeconds % 60;
                int min = totalSeconds / 60 % 60;
                int hour = totalSeconds / 3600;
                // Values below ten get a leading zero; larger values show all their digits.
                hourText.setText((hour < 10 ? "0" : "") + hour);
                minuteText.setText((min < 10 ? "0" : "") + min);
                secondText.setText((sec < 10 ? "0" : "") + sec);
                // Reposting happens only in this still-running branch, which is what ends the loop
                // once the end time is reached.
                postDelayed(countdownTask, 1000);
            } else {
                setVisibility(GONE);
            }
        }
    };

    public ProductTimeLimitedComponent(Context context) {
        super(context);
    }

    public void setData(ProductPeriodInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13648,
                new Class[]{ProductPeriodInfo.class}, void.class).isSupported) {
            return;
        }
        if (this.data != data) {
            this.data = data;
            initView();
        }
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13649, new Class[0], void.class).isSupported) {
            return;
        }
        // Removing first keeps a rebuild from leaving two chains of the task running. The first
        // tick comes a second later, so until then the time fields show whatever the layout holds.
        removeCallbacks(countdownTask);
        postDelayed(countdownTask, 1000);

        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_time_limit_layout, this, true);
        ButterKnife.bind(this);

        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13652,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppRouter navigator = new AppRouter();
                navigator.navigate(getContext(), data.getDescription());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        titleText.setText(data.getCategory());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle.
        if (TextUtils.isEmpty(data.getCode())) {
            subTitleText.setVisibility(GONE);
        } else {
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(data.getCode());
        }
        contentText.setText(data.getLabel());
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13650, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops the pending tick; after this, only another initView call posts it again.
        removeCallbacks(countdownTask);
    }
}
