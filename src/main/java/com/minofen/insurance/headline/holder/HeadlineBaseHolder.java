/*
 * Base for headline list holders: the constructor inflates the given layout as the item view and
 * keeps the context, and subclasses fill the view in bindItem. Helper methods bind text and images
 * while ignoring null views and blank values, and a shared placeholder palette with a Random lets
 * subclasses pick a colour. Read state is a boolean in PreferenceCache keyed by account id plus
 * article id. markRead writes it and greys the title, isRead reads it, and bindReadState colours a
 * title from it on each bind.
 */
package com.minofen.insurance.headline.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.insurance.R;
import com.minofen.user.manager.UserManager;

import java.util.Random;

public abstract class HeadlineBaseHolder<T> extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    String defaultText = "";

    /**
     * Stays "APP00" unless setChannelCode receives a non-blank code.
     */
    private String channelCode = "APP00";
    private String articleTag  = null;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 3043,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isBlank(code)) {
            return;
        }
        channelCode = code;
    }

    public void setArticleTag(String articleTag) {
        this.articleTag = articleTag;
    }

    public String getArticleTag() {
        return articleTag;
    }

    public HeadlineBaseHolder(Context context, int layoutId, ViewGroup parent) {
        // With attachToRoot false, parent only supplies the layout parameters and the RecyclerView
        // attaches the view itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
    }

    public abstract void bindItem(T data, int position);

    public void bindText(TextView view, String text) {
        if (PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 3044,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null view or blank text leaves the view's current text unchanged.
        if (view == null || StringUtils.isBlank(text)) {
            return;
        }
        view.setText(text);
    }

    public void bindImage(SimpleDraweeView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 3045,
                new Class[]{SimpleDraweeView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null or empty URLs are skipped here; URLs that are blank but not empty still reach
        // the loader.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.display(view, (Object) url);
    }

    /**
     * Subclasses index this with random.nextInt(6), so it needs at least six entries.
     */
    public int[] placeholderColors = {R.color.hl_blue, R.color.hl_green, R.color.hl_yellow, R.color.hl_pink, R.color.hl_purple, R.color.hl_red};

    public Random random = new Random();

    public void markRead(TextView titleView, String articleId) {
        if (PatchProxy.proxy(new Object[]{titleView, articleId}, this, changeQuickRedirect, false, 3046,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isBlank(articleId) || titleView == null) {
            return;
        }
        // read state is stored per account under "<account id><article id>"
        PreferenceCache.instance.putBoolean(UserManager.getInstance().getAccountId() + articleId, Boolean.valueOf(true));
        titleView.setTextColor(Color.parseColor("#909090"));
    }

    public boolean isRead(String articleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId}, this, changeQuickRedirect, false, 3047,
                new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A blank id never counts as read, and markRead never stores one.
        if (StringUtils.isBlank(articleId)) {
            return false;
        }
        // An unset key means the article is unread.
        return PreferenceCache.instance.getBoolean(UserManager.getInstance().getAccountId() + articleId, false);
    }

    public void bindReadState(TextView titleView, String articleId) {
        if (PatchProxy.proxy(new Object[]{titleView, articleId}, this, changeQuickRedirect, false, 3048,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (titleView == null) {
            return;
        }
        // Sets the colour on every bind, read grey #909090 or #464646 otherwise, so a recycled
        // view does not keep the previous item's colour.
        titleView.setTextColor(Color.parseColor(isRead(articleId) ? "#909090" : "#464646"));
    }
}
