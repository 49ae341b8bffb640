/*
 * Builds the views inside one content row of a reminder card from a MyRemindBusinessContentBean.
 * renderContent empties the target layout and then uses the entry's contentType to pick one of
 * four renderers: split description text, key/value text, a rounded link button, or a progress
 * bar. All text goes through createTextView. The button's click listener navigates through Router
 * and tracks an event tagged with the caller's flag.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.LogUtils;
import com.za.tracker.EventTracker;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyRemindBusinessContentBean;
import com.minofen.insurance.mine.data.RemindCommonContentBean;
import com.minofen.insurance.minev3.data.MinePageTodoListHistoryDto;

import java.util.ArrayList;

public class RemindContentRenderer {

    /**
     * Defaults to size 16 and the platform colour. A size that is not an integer throws before
     * anything is applied, and a bad colour string throws before the size and text are set. Either
     * error is logged, and the partly configured view is still returned.
     */
    static TextView createTextView(Context context, String text, String size, String fontColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int textSize = 16;
        String textColor = "";
        try {
            textSize = !TextUtils.isEmpty(size) ? Integer.parseInt(size) : textSize;
            textColor = !TextUtils.isEmpty(fontColor) ? fontColor : textColor;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(textColor)) {
                textView.setTextColor(Color.parseColor(textColor));
            }
            textView.setTextSize(textSize);
            textView.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return textView;
    }

    static MyProgress createProgressView(Context context, ArrayList<RemindCommonContentBean> progress) {
        // Inflated without a parent; the root of R.layout.myprogress must be a MyProgress, or the
        // cast throws.
        MyProgress myProgress = (MyProgress) LayoutInflater.from(context).inflate(R.layout.myprogress, null);

        return myProgress;
    }


    /**
     * Only the first element of data.content is used, except for progress bars, which take the
     * whole list. An unknown type leaves the layout empty. A renderer that throws partway keeps
     * any views it already added, because the error is only logged.
     */
    public synchronized static void renderContent(Context context, LinearLayout contentLayout, MyRemindBusinessContentBean data, String actFlag) {
        if (context == null
                || contentLayout == null
                || data == null
                || data.content == null
                || data.content.size() == 0) {
            return;
        }

        contentLayout.removeAllViews();

        String contentType = data.contentType;

        try {
            if (isContentType(contentType)) {
                renderDescText(context, contentLayout, data.content.get(0));
            } else if (isKeyValueType(contentType)) {
                renderKeyValue(context, contentLayout, data.content.get(0));
            } else if (isButtonType(contentType)) {
                renderButton(context, contentLayout, data.content.get(0), actFlag);
            } else if (isBarType(contentType)) {
                renderProgressBar(context, contentLayout, (ArrayList) data.content);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }


    }

    static void renderDescText(Context context, LinearLayout contentLayout, RemindCommonContentBean itemData) {
        if (context == null
                || contentLayout == null
                || itemData == null
                || itemData.desc == null) {
            return;
        }

        // split takes a regex, but "%s" has no special characters, so each literal %s marks a
        // slot. For "Pay %s by %s" with two special items, the views are "Pay ", special 0, " by
        // ", special 1. Trailing empty pieces are dropped by split, and special items beyond the
        // number of pieces are never shown.
        String[] descArray = itemData.desc.split("%s");
        ArrayList<RemindCommonContentBean> speacialDesc = itemData.speacialDesc;

        for (int i = 0; i < descArray.length; i++) {
            TextView textView = createTextView(context, descArray[i], "" + itemData.fontSize, itemData.fontColor);

            if (textView != null) {
                contentLayout.addView(textView);
            }

            if (speacialDesc != null && speacialDesc.size() > i) {
                RemindCommonContentBean speacialItem = speacialDesc.get(i);
                TextView speacialTextView = createTextView(context, speacialItem.desc, "" + speacialItem.fontSize, speacialItem.fontColor);
                if (speacialTextView != null) {
                    contentLayout.addView(speacialTextView);
                }
            }

        }
    }

    static void renderButton(final Context context, LinearLayout contentLayout, final RemindCommonContentBean itemData, final String actFlag) {
        if (context == null
                || contentLayout == null
                || itemData == null) {
            return;
        }
        // Fixed at 127 by 35 dp. The 50 dp corner radius is more than half the height, so the
        // background draws as a pill.
        TextView buttonText = createTextView(context, itemData.name, "" + itemData.fontSize, itemData.fontColor);
        buttonText.setWidth(DensityUtils.dip2px(AppUtil.context, 127.0F));
        buttonText.setHeight(DensityUtils.dip2px(AppUtil.context, 35.0F));
        buttonText.setGravity(Gravity.CENTER);
        if (buttonText != null) {
            contentLayout.addView(buttonText);
        }

        GradientDrawable gd = new GradientDrawable();
        // An invalid colour throws into renderContent's catch. The button is then already added,
        // but it has no background and no click listener.
        if (!TextUtils.isEmpty(itemData.color)) {
            gd.setColor(Color.parseColor(itemData.color));
        }
        gd.setCornerRadius(DensityUtils.dip2px(context, 50.0F));
        buttonText.setBackground(gd);

        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when a URL is present, and the tracked event is sent
                // after navigation starts.
                if (itemData != null && !TextUtils.isEmpty(itemData.goToUrl)) {
                    new Router().navigate(context, itemData.goToUrl, new Bundle(), -1, null);
                    EventTracker.getInstance().trackEvent("actFlag:" + actFlag);
                }
            }
        });

    }

    static void renderProgressBar(Context context, LinearLayout contentLayout, ArrayList<RemindCommonContentBean> progress) {
        if (context == null
                || contentLayout == null
                || progress == null) {
            return;
        }
        MyProgress myProgress = createProgressView(context, progress);
        if (myProgress != null) {
            contentLayout.addView(myProgress);
        }

        // MyProgress draws the to-do list's steps: a step's progressName / progressDesc / status
        // "1" are their statusName / statusTime / isCurrent (as ProgressStepAdapter reads them).
        ArrayList<MinePageTodoListHistoryDto> steps = new ArrayList<>();
        for (RemindCommonContentBean item : progress) {
            MinePageTodoListHistoryDto step = new MinePageTodoListHistoryDto();
            step.statusName = item.progressName;
            step.statusTime = item.progressDesc;
            step.isCurrent = "1".equals(item.status) ? 1 : 0;
            steps.add(step);
        }
        myProgress.setProgressData(steps);

    }

    /**
     * Matching is exact and case-sensitive, and a null type matches none of the four predicates.
     */
    public static boolean isContentType(String contentType) {
        return "content".equals(contentType);
    }

    static void renderKeyValue(Context context, LinearLayout containLayout, RemindCommonContentBean itemData) {
        if (context == null
                || containLayout == null
                || itemData == null) {
            return;
        }

        TextView keyView = createTextView(context, itemData.key, "" + itemData.fontSize, itemData.fontColor);
        if (keyView != null) {
            containLayout.addView(keyView);
        }

        // The value is prefixed with a space to separate it from the key. Key and value share one
        // font size and colour.
        TextView valueView = createTextView(context, " " + itemData.value, "" + itemData.fontSize, itemData.fontColor);
        if (valueView != null) {
            containLayout.addView(valueView);
        }

    }


    public static boolean isKeyValueType(String contentType) {
        return "key-value-content".equals(contentType);
    }

    /**
     * Also used by the adapter to route button entries to the card's button row.
     */
    public static boolean isButtonType(String contentType) {
        return "btn-content".equals(contentType);
    }

    public static boolean isBarType(String contentType) {
        return "bar-content".equals(contentType);
    }
}
