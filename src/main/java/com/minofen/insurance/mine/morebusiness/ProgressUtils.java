/*
 * Helpers that add a progress timeline view to a container and build a two-size styled label.
 * addProgressView inflates the timeline, attaches it, then hands it the steps. setStyledText
 * builds spans for up to two text parts and sets them on a TextView in one call.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListHistoryDto;

import java.util.ArrayList;

public class ProgressUtils {

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes are not applied and
     * addView later gives it default parameters. The root of that layout must be a MyProgress, or
     * the cast throws.
     */
    static MyProgress createProgressView(Context context,
                                         ArrayList<MinePageTodoListHistoryDto> progressData){
        return (MyProgress) LayoutInflater.from(context).inflate(R.layout.myprogress,null );
    }

    static void addProgressView(Context context, LinearLayout linearLayout, ArrayList<MinePageTodoListHistoryDto> progressData){
        // Does nothing if the context, container or step list is null. setProgressData copies the
        // entries into the view's own list, so later changes to progressData are not shown unless
        // it is called again.
        if(!((context==null)||(linearLayout==null)||(progressData==null))){
            MyProgress myProgress = createProgressView(context,progressData);
            if(myProgress!=null){
                linearLayout.addView(myProgress);
            }
            myProgress.setProgressData(progressData);
        }
    }

    /**
     * Builds the label only from the first one or two entries of dataList and ignores any further
     * entries. An empty list, or any exception while building, leaves the TextView's text
     * unchanged.
     */
    public static void setStyledText(Context context,TextView textView,ArrayList<String> dataList,ArrayList<String> colorList) {
        if (textView==null||dataList==null){
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (dataList != null) {
            // A null colorList or an unparsable colour string keeps the default colour.
            try {
                if (dataList.size() > 0) {
                    // With two or more entries, the first is drawn at 12dp and the second, after a
                    // separating space, at 18dp; ["Due", "3"] becomes "Due 3" with the number
                    // larger.
                    if (dataList.size() > 1) {
                        String data = dataList.get(0);
                        // Empty parts are skipped, and colour entry i applies to data entry i.
                        if (!TextUtils.isEmpty(data)) {
                            SpannableString spannableString = new SpannableString(data);
                            //字号
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), 0);
                            //颜色
                            if (colorList != null && colorList.size() > 0 && !TextUtils.isEmpty(colorList.get(0))
                                    && RemindSpanHelper.isColor(colorList.get(0))) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(0))), 0, spannableString.length(), 0);
                            }
                            spannableStringBuilder.append(spannableString);
                        }
                        data = dataList.get(1);
                        if (!TextUtils.isEmpty(data)) {
                            SpannableString spannableString = new SpannableString(" " + data);
                            //字号
                            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, spannableString.length(), 0);
                            //颜色
                            if (colorList != null && colorList.size() > 1 && !TextUtils.isEmpty(colorList.get(1))
                                    && RemindSpanHelper.isColor(colorList.get(1))) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(1))), 0, spannableString.length(), 0);
                            }
                            spannableStringBuilder.append(spannableString);
                        }
                    } else {
                        // A single entry is drawn at 14dp.
                        String data = dataList.get(0);
                        if (!TextUtils.isEmpty(data)) {
                            SpannableString spannableString = new SpannableString(data);
                            //字号
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), 0);
                            //颜色
                            if (colorList != null && colorList.size() > 0 && !TextUtils.isEmpty(colorList.get(0))
                                    && RemindSpanHelper.isColor(colorList.get(0))) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(0))), 0, spannableString.length(), 0);
                            }
                            spannableStringBuilder.append(spannableString);
                        }
                    }
                    // The text is set even when every part was empty, which clears it to an empty
                    // string.
                    textView.setText(spannableStringBuilder);
                }
            } catch (Exception e) {
            }
        }

    }
}
