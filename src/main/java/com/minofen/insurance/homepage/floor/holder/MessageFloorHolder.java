package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.data.CmsExtroInfo;

public class MessageFloorHolder extends FloorHolder {
    /**
     * The no-argument Handler posts to the looper of the thread that first starts the countdown.
     */
    Handler handler;

    Runnable timeUpdater;
    Boolean timerRunning = false;

    View messageLayout;
    TextView titleView;
    TextView firstMessageView;
    TextView firstTimeView;
    TextView unreadView;

    View firstLayout;
    View secondLayout;
    TextView secondTitleView;
    TextView secondMessageView;
    TextView secondTimeView;

    CMSProgram program;
    String expireTime;

    CMSItem moreItem;

    public MessageFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    /**
     * Parses extroInfo as JSON on every call. A null item or null extroInfo gives false.
     */
    private boolean isMoreItem(CMSItem item) {
        boolean result = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroinfo = GsonUtils.gson.fromJson(item.extroInfo, CmsExtroInfo.class);
            result = extroinfo != null && "more".equals(extroinfo.productExtra);
        }
        return result;
    }

    private boolean isBackgroundItem(CMSItem item) {
        boolean result = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroinfo = GsonUtils.gson.fromJson(item.extroInfo, CmsExtroInfo.class);
            result = extroinfo != null && "background".equals(extroinfo.productExtra);
        }
        return result;
    }

    private boolean isPonyHeadItem(CMSItem item) {
        boolean result = false;
        if (item != null && item.extroInfo != null) {
            CmsExtroInfo extroinfo = GsonUtils.gson.fromJson(item.extroInfo, CmsExtroInfo.class);
            result = extroinfo != null && "PonyMessageHeadPortraits".equals(extroinfo.productExtra);
        }
        return result;
    }

    /**
     * If several "more" items exist, the last one in the list is kept. The click listener is set
     * only when the program and its list are non-null.
     */
    private void setupMessages(CMSProgram program) {

        if (program != null && program.getMaterialVOList() != null) {

            for (CMSItem i : program.getMaterialVOList()) {
                if (i != null) {
                    if (isMoreItem(i)) {
                        moreItem = i;
                    }
                }
            }
            messageLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Router().navigate(context, "zaapp://zai.home.message?params={\"isNeedLogin\":\"1\"}");
                        }
                    }
            );
        }
    }

    private void bindFirstMessage(CMSItem item) {
        if (!TextUtils.isEmpty(item.getAdsPicName())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("" + item.getAdsPicName());
            if ("Y".equals(item.isTodo)) {
                titleView.setTextColor(context.getResources().getColor(R.color.green_12c287));
                titleView.setBackground(context.getResources().getDrawable(R.drawable.green_stroke));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.blue_309EEB));
                titleView.setBackground(context.getResources().getDrawable(R.drawable.blue_storke_bg));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            if (item.getName().contains("<br>")) {
                int index = item.getName().indexOf("<br>");
                if (index > 0 && index <= item.getName().length()) {
                    String val = item.getName().substring(0, index);
                    firstMessageView.setText(val);
                }
            } else {
                firstMessageView.setText(item.getName());
            }
        } else {
            firstMessageView.setText("");
        }

        // The remaining time is shown once right away. startCountdown refreshes it only after the
        // first 1000 ms.
        if ("Y".equals(item.isTodo)) {
            expireTime = item.expireTime;
            String timeStr = DateTimeUtil.formatCountdownRemaining(expireTime);
            firstTimeView.setText(timeStr);

            // only tick every second while less than an hour is left
            if (timeStr.contains(":") || timeStr.equals("剩余1小时")) {
                startCountdown(firstTimeView);
            } else {
                stopCountdown();
            }
        } else {
            stopCountdown();
            // "N" formats the string publishTime. Any other non-"Y" value, including null, formats
            // publishDate.
            if ("N".equals(item.isTodo)) {
                firstTimeView.setText(DateTimeUtil.formatRelativeTimeFromString(item.publishTime));
            } else {
                firstTimeView.setText(DateTimeUtil.formatRelativeTime(item.publishDate));
            }
        }

        firstMessageView.requestLayout();
    }

    /**
     * Same layout rules as the first row. The second row never counts down and always uses the
     * blue title style.
     */
    private void bindSecondMessage(CMSItem item) {
        if (!TextUtils.isEmpty(item.getAdsPicName())) {
            secondTitleView.setVisibility(View.VISIBLE);
            secondTitleView.setText("" + item.getAdsPicName());
            secondTitleView.setBackground(context.getResources().getDrawable(R.drawable.blue_storke_bg));
        } else {
            secondTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            if (item.getName().contains("<br>")) {
                int index = item.getName().indexOf("<br>");
                if (index > 0 && index <= item.getName().length()) {
                    String val = item.getName().substring(0, index);
                    secondMessageView.setText(val);
                }
            } else {
                secondMessageView.setText(item.getName());
            }
        } else {
            secondMessageView.setText("");
        }

        if ("N".equals(item.isTodo)) {
            secondTimeView.setText(DateTimeUtil.formatRelativeTimeFromString(item.publishTime));
        } else {
            secondTimeView.setText(DateTimeUtil.formatRelativeTime(item.publishDate));
        }

        secondMessageView.requestLayout();
    }


    /**
     * timerRunning keeps repeated binds from posting a second ticker. The runnable is built once
     * and keeps the TextView from that first call until stopCountdown clears it.
     */
    void startCountdown(final TextView textView) {
        if (!timerRunning) {
            if (handler == null) {
                handler = new Handler();
            }
            if (timeUpdater == null) {
                timeUpdater = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reads the expireTime field on every tick, so a later bind changes
                            // the deadline this ticker shows.
                            String time = DateTimeUtil.formatCountdownRemaining(expireTime);
                            textView.setText(time);
                            // Reschedules itself every second until the text is empty or equals
                            // the terminal string checked here. Any exception also stops it.
                            if (!"".equals(time) && !"已过期".equals(time)) {
                                // The handler may already have been nulled by stopCountdown, so it
                                // is checked before rescheduling.
                                if (handler != null) {
                                    handler.postDelayed(this, 1000);
                                }
                            } else {
                                stopCountdown();
                            }
                        } catch (Exception e) {
                            stopCountdown();
                        }
                    }
                };
            }

            handler.postDelayed(timeUpdater, 1000);
            timerRunning = true;
        }
    }

    /**
     * A count of 0 hides the badge. One digit uses a round badge at width 14, two digits width 20,
     * and three or more show "99+" at width 26. For example 7 shows "7", 42 shows "42", and 150
     * shows "99+".
     */
    void setUnreadCount(TextView txt, int unreadCount) {
        txt.setVisibility((unreadCount == 0) ? View.GONE : View.VISIBLE);
        String value = unreadCount + "";
        if (unreadCount > 0 && txt.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt.getLayoutParams();
            if (value.length() == 1) {

                layoutParams.width = DeviceUtils.dpToPx(context, 14.0F);
                txt.setBackground(context.getResources().getDrawable(R.drawable.round_red_bg));
                txt.setText(value);
            } else {
                txt.setBackground(context.getResources().getDrawable(R.drawable.rectangle_red_solid_corners_7));
                if (value.length() == 2) {
                    txt.setText(value);
                    layoutParams.width = DeviceUtils.dpToPx(context, 20.0F);
                } else {
                    txt.setText("99+");
                    layoutParams.width = DeviceUtils.dpToPx(context, 26.0F);
                }
            }
            txt.setLayoutParams(layoutParams);
        }
    }


    /**
     * Every exception during binding is swallowed, so a malformed item leaves the floor partly
     * bound instead of failing.
     */
    protected void bindProgram(CMSProgram program, int position, String type) {
        try {
            if (program != null) {
                this.program = program;
                setUnreadCount(unreadView, this.program.unReadNum);

                int adCount = 0;
                if (program.getMaterialVOList() != null) {
                    setupMessages(program);
                    // the first two plain message items fill the two rows
                    for (int i = 0; i < program.getMaterialVOList().size(); ++i) {
                        CMSItem item = program.getMaterialVOList().get(i);
                        if (item != null && !isMoreItem(item) && !isBackgroundItem(item) && !isPonyHeadItem(item)) {
                            if (adCount == 0) {
                                bindFirstMessage(item);
                                adCount++;
                            } else if (adCount == 1) {
                                bindSecondMessage(item);
                                adCount++;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Acts only when handler, runnable and flag are all set. Nulling the handler and runnable
     * makes the next startCountdown create fresh ones.
     */
    void stopCountdown() {
        try {
            if (handler != null && timeUpdater != null && timerRunning) {
                handler.removeCallbacks(timeUpdater);

                handler = null;
                timeUpdater = null;
                timerRunning = false;
            }
        } catch (Exception ex) {
            handler = null;
            timeUpdater = null;
            timerRunning = false;
        }

    }

    @Override
    void initViews(View itemView) {
        messageLayout = this.itemView.findViewById(R.id.home_msg_layout);
        titleView = (TextView) this.itemView.findViewById(R.id.msg_first_tiltle);
        firstMessageView = (TextView) this.itemView.findViewById(R.id.msg_first);
        firstTimeView = (TextView) this.itemView.findViewById(R.id.msg_first_time);
        secondTitleView = (TextView) this.itemView.findViewById(R.id.msg_second_title);
        secondMessageView = (TextView) this.itemView.findViewById(R.id.msg_second);
        secondTimeView = (TextView) this.itemView.findViewById(R.id.msg_second_time);
        secondLayout = this.itemView.findViewById(R.id.second_layout);
        firstLayout = this.itemView.findViewById(R.id.first_layout);
        unreadView = (TextView) this.itemView.findViewById(R.id.tv_preview_msg_unread);
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindProgram((CMSProgram) item, position, type);
    }
}
