package com.minofen.user.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;

/**
 * Base RecyclerView holder for search rows. The constructor inflates the given layout without
 * attaching it to the parent, stores the context and keywords, then calls the subclass's
 * bindViews. Subclasses use the helpers to set text, open a route on tap and colour keyword
 * matches.
 */
public abstract class AbSearchBaseHolder<T> extends RecyclerView.ViewHolder {

    Context context;
    /**
     * Holds the caller's list by reference, so later changes to it affect highlighting. A null
     * list makes highlightKeywords fall back to plain text.
     */
    ArrayList<String> keywords;

    /**
     * bindViews runs before a subclass's own field initializers. A field with an initializer that
     * bindViews assigns gets overwritten afterwards.
     */
    public AbSearchBaseHolder(Context context, int itemViewId, ViewGroup parent, ArrayList keywords) {
        super(LayoutInflater.from(context).inflate(itemViewId, parent, false));
        this.context = context;
        this.keywords = keywords;
        bindViews(itemView);
    }

    /**
     * 绑定子布局
     *
     * @param itemView View
     */
    abstract void bindViews(View itemView);

    /**
     * 绑定点击事件
     *
     * @param view  View
     * @param route String
     */
    public void setItemClickListener(View view, String route) {
        // Each call replaces any earlier listener on the view. The route is fixed when the
        // listener is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new AppRouter().navigate(context, route);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定文字
     *
     * @param view TextView
     * @param str  String
     */
    public void bindText(TextView view, String str) {
        // Null or blank text leaves the view's current text in place, so a recycled holder can
        // still show the previous row's value.
        if (null != view && !StringUtils.isBlank(str)) {
            view.setText(str);
        }
    }

    /**
     * 为匹配的关键词设置颜色
     *
     * @param rawText String
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder highlightKeywords(String rawText) {
        if (TextUtils.isEmpty(rawText))
            return new SpannableStringBuilder("");
        int index;
        try {
            // Converts HTML to plain text so that match indices refer to the displayed characters.
            // For example, "a&amp;b" becomes "a&b".
            rawText = Html.fromHtml(rawText).toString();
        } catch (Throwable th) {
            // HTML parsing failed: return the raw text without highlighting
            return new SpannableStringBuilder(rawText);
        }
        try {
            SpannableStringBuilder ss = new SpannableStringBuilder(rawText);
            for (String keyword : keywords) {
                index = rawText.indexOf(keyword);
                while (index != -1) {
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#12c286")),
                            index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching again from index + 1 also finds overlapping matches. For example,
                    // "aa" in "aaa" is coloured at 0–2 and again at 1–3.
                    index = rawText.indexOf(keyword, index + 1);
                }
            }
            return ss;
        } catch (Throwable th2) {
        }
        // Reached when highlighting throws, for example on a null keyword. It returns the decoded
        // text without any colour.
        return new SpannableStringBuilder(rawText);
    }


}
