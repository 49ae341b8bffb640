/*
 * Binds a topic card to a feed row: a tinted background and divider taken from the topic's color,
 * three colored dots, the topic name, cover and article count, and up to three article slots. One
 * color string gives three shades: parseArgb05 makes a faint background, parseArgb50 a
 * half-transparent divider, and Color.parseColor the solid dots. Tapping the card opens topicUrl,
 * while each visible slot is wired through bindTopicClick with its own URL and ids.
 * setDividerVisible shows the bottom spacer only when the row is last.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;

public class ZXZhuanTiDelegate extends ZxListBaseDelegate<ZXZhuanTiDto> {
    TextView titleView, countView;
    SimpleDraweeView topicCover;
    View rightLayout;

    TextView leftDot1, leftDot2, leftDot3;
    TextView firstTitle, secondTitle, thirdTitle;
    View firstArticle, secondArticle, thirdArticle;
    View bottomSpace;
    View titleBottomLine;

    public ZXZhuanTiDelegate(Context context, int id, ViewGroup parent) {
        super(context, id, parent);
    }

    @Override
    void initView(View itemView) {
        titleView = itemView.findViewById(R.id.title);
        titleBottomLine = itemView.findViewById(R.id.title_bottom_line);
        countView = itemView.findViewById(R.id.count_txt);
        topicCover = itemView.findViewById(R.id.topic_cover);

        leftDot1 = itemView.findViewById(R.id.temp_left_dot_1);
        leftDot2 = itemView.findViewById(R.id.temp_left_dot_2);
        leftDot3 = itemView.findViewById(R.id.temp_left_dot_3);

        firstTitle = itemView.findViewById(R.id.first_txt);
        secondTitle = itemView.findViewById(R.id.sec_txt);
        thirdTitle = itemView.findViewById(R.id.third_txt);

        rightLayout = itemView.findViewById(R.id.right_layout);
        firstArticle = itemView.findViewById(R.id.first_aritle);
        secondArticle = itemView.findViewById(R.id.sec_aritle);
        thirdArticle = itemView.findViewById(R.id.third_aritle);
        bottomSpace = itemView.findViewById(R.id.bottom_space);
    }

    @Override
    public void setDividerVisible(boolean isLast) {
        if (bottomSpace == null) {
            return;
        }
        bottomSpace.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    /**
     * A "#RRGGBB" value gets alpha 0x80 by setting the top bit, so "#12C287" becomes 0x8012C287. A
     * "#AARRGGBB" value keeps its own alpha, and other hex lengths are logged but still returned.
     * Strings without '#' go to Color.parseColor unchanged. An empty string or bad hex throws, and
     * bind catches it.
     */
    private int parseArgb50(String val) {
        int result = 0;
        char start = val.charAt(0);
        if (start == '#') {
            long value = Long.parseLong(val.substring(1), 16);
            if (val.length() == 7) {
                value |= -2147483648L;
            } else if (val.length() != 9) {
                LogUtils.error("getARGBof50 error");
            }
            result = (int) value;
        } else {
            result = Color.parseColor(val);
        }
        return result;
    }

    /**
     * Same scheme as parseArgb50 with alpha 0x0D for six-digit hex, so "#12C287" becomes
     * 0x0D12C287. Nine-character values keep their own alpha, and other lengths are only logged.
     */
    private int parseArgb05(String val) {
        char start = val.charAt(0);
        int result;
        if (start == '#') {
            long value = Long.parseLong(val.substring(1), 16);
            if (val.length() == 7) {
                // alpha 0x0D, about 5%
                value |= 0x0D000000L;
            } else if (val.length() == 9) {
            } else {
                LogUtils.error("getARGBof05 Unknown color");

            }
            result = (int) value;
        } else {
            result = Color.parseColor(val);
        }
        return result;
    }

    @Override
    void bind(ZXZhuanTiDto data, int pos) {
        if (data == null) {
            return;
        }
        LogUtils.debug("--xx-- bindData " + pos + " zhuanTi_1");
        // Any parse or cast failure in this block is logged and skipped, which leaves the row's
        // earlier colors. The text, image and clicks below are still bound.
        try {
            // An empty color falls back to the default before any parsing. The fallback is written
            // back into data, so later binds of the same object see it too.
            if (TextUtils.isEmpty(data.color)) {
                data.color = "#12C287";
            }
            //底色
            itemView.setBackgroundColor(parseArgb05(data.color));
            //分割线
            titleBottomLine.setBackgroundColor(parseArgb50(data.color));
            //圆点
            ((GradientDrawable) (leftDot1.getBackground())).setColor(Color.parseColor(data.color));
            ((GradientDrawable) (leftDot2.getBackground())).setColor(Color.parseColor(data.color));
            ((GradientDrawable) (leftDot3.getBackground())).setColor(Color.parseColor(data.color));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("error : zhuanti1 handle color error - " + e.toString());
        }
        if (!TextUtils.isEmpty(data.topicName)) {
            setText(titleView, data.topicName);
        } else {
            titleView.setText("");
        }
        setImage(topicCover, data.topicCover);
        setText(countView, data.articleNum + "篇");

        // A new listener is set on every bind so that it captures the row's current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.getInstance().logTrace("tag:Toutiao_list_topic_01_" + data.topicId);
                new AppRouter().navigate(ZXZhuanTiDelegate.this.context, data.topicUrl);
            }
        });

        // Each of the three fixed slots is shown only if the list has an item for it. A null list
        // hides all three slots.
        if (data.articleList != null) {
            if (data.articleList.size() > 0) {
                // Prefixing "" turns a null title into the text "null" instead of passing null.
                setText(firstTitle, "" + data.articleList.get(0).title);
                bindArticleItem(firstArticle, data.articleList.get(0).articleUrl, data.articleList.get(0).articleId, data.topicId);
                firstArticle.setVisibility(View.VISIBLE);
            } else {
                firstArticle.setVisibility(View.GONE);
            }

            if (data.articleList.size() > 1) {
                setText(secondTitle, "" + data.articleList.get(1).title);
                bindArticleItem(secondArticle, data.articleList.get(1).articleUrl, data.articleList.get(1).articleId, data.topicId);
                secondArticle.setVisibility(View.VISIBLE);
            } else {
                secondArticle.setVisibility(View.GONE);
            }

            if (data.articleList.size() > 2) {
                setText(thirdTitle, "" + data.articleList.get(2).title);
                bindArticleItem(thirdArticle, data.articleList.get(2).articleUrl, data.articleList.get(2).articleId, data.topicId);
                thirdArticle.setVisibility(View.VISIBLE);
            } else {
                thirdArticle.setVisibility(View.GONE);
            }
        } else {
            firstArticle.setVisibility(View.GONE);
            secondArticle.setVisibility(View.GONE);
            thirdArticle.setVisibility(View.GONE);
        }
    }

    /**
     * Each slot's click handling comes from bindTopicClick, which gets that article's URL and id
     * plus the card's topicId.
     */
    public void bindArticleItem(View v, String url, String articleId, long topicId) {
        bindTopicClick(v, url, articleId, topicId);
    }
}
