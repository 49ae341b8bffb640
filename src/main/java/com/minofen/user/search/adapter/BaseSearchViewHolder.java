/*
 * Base view holder for search result rows. It inflates the row layout from the constructor and
 * then calls initViews so that subclasses can find their child views. It also gives subclasses
 * three helpers: one opens a route on click, one sets text only when it is non-empty, and one
 * colours every keyword hit in a title. The keyword list is shared by reference with whoever
 * constructs the holder.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.StringUtil;

import java.util.ArrayList;

abstract public class BaseSearchViewHolder<T> extends RecyclerView.ViewHolder {

    Context context;
    ArrayList<String> keywords;

    public BaseSearchViewHolder(Context mContext, int layout, ViewGroup parent, ArrayList keywords) {
        super(LayoutInflater.from(mContext).inflate(layout, parent, false));
        context = mContext;
        this.keywords = keywords;
        // initViews runs inside the superclass constructor, before any subclass field
        // initializers. A subclass field assigned here must therefore have no initializer of its
        // own, or that initializer would overwrite the value afterwards.
        initViews(itemView);
    }

    abstract void initViews(View view);

    public void setOpenUrlOnClick(View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Router is created on each click, and it resolves the url at the time of
                // the click.
                Router router = new Router();
                router.navigate(context, url);
            }
        });
    }

    /**
     * helper method to set TextView content if the text is not null or empty
     */
    public void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !StringUtil.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Returns an empty builder for a null or empty title. Otherwise it returns the title's plain
     * text with a green foreground span over each occurrence of each keyword.
     */
    protected SpannableStringBuilder highlightKeywords(String title) {
        SpannableStringBuilder style;
        if (TextUtils.isEmpty(title)) {
            style = new SpannableStringBuilder("");
        } else {
            try {
                // Matching runs on the tag-free text, so the span offsets line up with the
                // characters the TextView shows.
                title = Html.fromHtml(title).toString();  // 去掉 HTML 格式标签
                style = new SpannableStringBuilder(title);
                for (String keyword : keywords) {
                    int fromIndex = 0;
                    int index = 0;
                    while ((index = title.indexOf(keyword, fromIndex)) != -1) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#12c286"));
                        style.setSpan(colorSpan, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The next search starts only one character after the previous match, so
                        // overlapping hits are all coloured. For example, "aa" in "aaa" is found
                        // at 0 and at 1.
                        fromIndex = index + 1;
                    }
                }
            } catch (Throwable t) {
                // On any failure, including a null keywords list, the plain title is returned
                // without spans. This is the HTML-stripped title if stripping had already
                // succeeded.
                style = new SpannableStringBuilder(title);
            }
        }
        return style;
    }
}
