/*
 * Draws a topic card tinted with the topic's colour, showing its name, cover, article count and up
 * to three article rows. The colour becomes a 5% alpha card background, a 50% alpha title
 * underline and fully opaque dots. Each article row and the card itself log a tracking event and
 * open their own URL through Router.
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
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;

public class ZhuanTiTopicHolder extends BaseZxHolder<ZXZhuanTiDto> {
    TextView tempLeftDot1;
    TextView tempLeftDot2;
    TextView tempLeftDot3;
    TextView title;
    View titleBottomLine;
    TextView countView;
    SimpleDraweeView topicCover;

    TextView firstTxt;
    TextView secTxt;
    TextView thirdTxt;
    View rightLayout;
    View firstArticle;
    View secArticle;
    View thirdArticle;

    View bottomSpace;

    public ZhuanTiTopicHolder(Context cxt, int resLayoutId, ViewGroup parent) {
        super(cxt, resLayoutId, parent);

    }

    // 把十六进制颜色字符串转为ARGB值：6位颜色补上50%透明度，8位颜色保留原透明度
    private int argbOf50(String colorStr) {
        int c;
        // A string starting with '#' is parsed as hex into a long. For "#336699" (length 7) the OR
        // gives 0x80336699, and the int cast keeps those 32 bits as an ARGB value. Other strings,
        // such as colour names, go to Color.parseColor.
        if (colorStr.charAt(0) == '#') {
            long l = Long.parseLong(colorStr.substring(1), 16);
            if (colorStr.length() == 7) {
                // Set the alpha value 50%
                l |= 0x80000000L;
            } else if (colorStr.length() != 9) {
                // Other lengths are only logged, and the parsed bits are still returned: "#FFF"
                // yields 0x00000FFF, whose alpha is zero.
                LogUtils.error("getARGBof50 error");
            }
            c = (int) l;
        } else {
            c = Color.parseColor(colorStr);
        }
        return c;
    }

    // 把十六进制颜色字符串转为ARGB值：6位颜色补上5%透明度，8位颜色保留原透明度
    private int argbOf05(String colorStr) {
        int c;
        if (colorStr.charAt(0) == '#') {
            // Same parsing as argbOf50 but with a fixed 0x0D alpha, so "#336699" becomes
            // 0x0D336699. Non-hex text after '#' throws NumberFormatException, which bindData
            // catches.
            long l = Long.parseLong(colorStr.substring(1), 16);
            // 255 * 0.05 ≈ 13 = 0x0d
            if (colorStr.length() == 7) {
                // Set the alpha value 5%
                l |= 0x0D000000L;
            } else if (colorStr.length() != 9) {
                LogUtils.error("getARGBof05 Unknown color");
            }
            c = (int) l;
        } else {
            c = Color.parseColor(colorStr);
        }
        return c;
    }

    @Override
    void initView(View holder) {
        title = (TextView) holder.findViewById(R.id.title);
        titleBottomLine = holder.findViewById(R.id.title_bottom_line);
        countView = (TextView) holder.findViewById(R.id.count_txt);
        topicCover = (SimpleDraweeView) holder.findViewById(R.id.topic_cover);

        tempLeftDot1 = (TextView) holder.findViewById(R.id.temp_left_dot_1);
        tempLeftDot2 = (TextView) holder.findViewById(R.id.temp_left_dot_2);
        tempLeftDot3 = (TextView) holder.findViewById(R.id.temp_left_dot_3);

        firstTxt = (TextView) holder.findViewById(R.id.first_txt);
        secTxt = (TextView) holder.findViewById(R.id.sec_txt);
        thirdTxt = (TextView) holder.findViewById(R.id.third_txt);

        rightLayout = holder.findViewById(R.id.right_layout);
        firstArticle = holder.findViewById(R.id.first_aritle);
        secArticle = holder.findViewById(R.id.sec_aritle);
        thirdArticle = holder.findViewById(R.id.third_aritle);
        bottomSpace = holder.findViewById(R.id.bottom_space);
    }

    /**
     * Each tap logs an event keyed by topic and article id, calls reportView with the article id,
     * and then opens the article URL.
     */
    public void bindArticleClick(View view, final String url, final String articleId, final long topicId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_topic_01_" + topicId + "_" + articleId);
                reportView(articleId);
                new Router().navigate(context, url);
            }
        });
    }

    @Override
    void bindData(final ZXZhuanTiDto topic, final int position) {
        if (topic == null) {
            return;
        }

        LogUtils.debug("--xx-- bindData " + position + " zhuanTi_1");

        // All colour work sits in one try block. An unparseable colour, or a dot background that
        // is not a GradientDrawable, is logged, and the steps after the failure are skipped.
        try {
            // The default is written back into the topic object, so later binds of the same item
            // see it as already set.
            if (TextUtils.isEmpty(topic.color)) {
                topic.color = "#12C287"; // 没有颜色时使用默认色
            }
            this.itemView.setBackgroundColor(argbOf05(topic.color));
            this.titleBottomLine.setBackgroundColor(argbOf50(topic.color));
            ((GradientDrawable) tempLeftDot1.getBackground()).setColor(Color.parseColor(topic.color));
            ((GradientDrawable) tempLeftDot2.getBackground()).setColor(Color.parseColor(topic.color));
            ((GradientDrawable) tempLeftDot3.getBackground()).setColor(Color.parseColor(topic.color));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("error : zhuanti1 handler color error - " + e.toString());
        }

        // An empty name clears the title explicitly so that a reused holder does not keep the
        // previous topic's text.
        if (!TextUtils.isEmpty(topic.topicName)) {
            bindText(title, topic.topicName);
        } else {
            title.setText("");
        }

        loadImage(topicCover, topic.topicCover);

        // articleNum is shown followed by 篇, so 12 becomes "12篇".
        bindText(countView, topic.articleNum + "篇");

        // Taps outside the article rows open the topic URL.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:Toutiao_list_topic_01_" + topic.topicId);
                new Router().navigate(context, topic.topicUrl);
            }
        });

        // Rows are filled in order from the first three articles, and any extra articles are
        // ignored. Two articles show the first two rows and hide the third, and a null list hides
        // all three.
        if (topic.articleList != null) {
            if (topic.articleList.size() > 0) {
                bindText(firstTxt, "" + topic.articleList.get(0).title);
                bindArticleClick(firstArticle, topic.articleList.get(0).articleUrl, topic.articleList.get(0).articleId, topic.topicId);
                firstArticle.setVisibility(View.VISIBLE);
            } else {
                firstArticle.setVisibility(View.GONE);
            }
            if (topic.articleList.size() > 1) {
                bindText(secTxt, "" + topic.articleList.get(1).title);
                bindArticleClick(secArticle, topic.articleList.get(1).articleUrl, topic.articleList.get(1).articleId, topic.topicId);
                secArticle.setVisibility(View.VISIBLE);
            } else {
                secArticle.setVisibility(View.GONE);
            }
            if (topic.articleList.size() > 2) {
                bindText(thirdTxt, "" + topic.articleList.get(2).title);
                bindArticleClick(thirdArticle, topic.articleList.get(2).articleUrl, topic.articleList.get(2).articleId, topic.topicId);
                thirdArticle.setVisibility(View.VISIBLE);
            } else {
                thirdArticle.setVisibility(View.GONE);
            }
        } else {
            firstArticle.setVisibility(View.GONE);
            secArticle.setVisibility(View.GONE);
            thirdArticle.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setShowDivider(boolean b) {
        if (bottomSpace != null) {
            bottomSpace.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

}
