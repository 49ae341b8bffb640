/*
 * Turns search result items into RecyclerView rows. getItemViewType picks a layout code from the
 * item's image data, createViewHolder inflates the matching layout and holder, and bindViewHolder
 * asks the holder to fill its views. The inner holders are non-static, so while binding they use
 * this manager's keywords for title highlighting, its keyword for the relative time text, and its
 * click wiring, which opens the item's url through AppRouter. keywords is fixed at construction,
 * while keyword can be changed through setKeyword before rows are bound.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.UriUtils;
import com.minofen.user.R;
import com.minofen.user.search.data.SearchResultItem;
import com.minofen.user.search.data.TimeDiffFormatter;

import java.util.ArrayList;

public class SearchZXViewHolderManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  Context             context;
  LayoutInflater      inflater;
  /**
   * Substrings to color in titles; a null or empty list shows titles without highlighting.
   */
  ArrayList<String>   keywords;
  /**
   * Passed as the second argument to TimeDiffFormatter.formatRelativeTime for every bound row; it
   * is null until setKeyword is called.
   */
  String keyword;

  public SearchZXViewHolderManager(Context context, ArrayList<String> keywords) {
    this.context = context;
    inflater     = LayoutInflater.from(context);
    this.keywords = keywords;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Returns 7 for video items and 5 when the first three comma-separated image entries all contain
   * http. It returns 4 for one or two entries whose first contains http, or for three or more
   * entries that fail the three-way check. Otherwise it returns 3, which includes null items and
   * an empty imageUrl.
   */
  public int getItemViewType(SearchResultItem item) {
    // When PatchProxy reports the call as supported, its result is returned in place of the code
    // below; the other methods here start with the same kind of guard.
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[] {item}, this, changeQuickRedirect, false, 18653, new Class[] {SearchResultItem.class}, int.class);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }

    // Special treatment, video type is 03
    if (item != null && !TextUtils.isEmpty(item.imageUrl)) {
      if (!TextUtils.isEmpty(item.remark3) && "03".equals(item.remark3)) {
        return 7;
      }

      // split drops trailing empty strings, so an imageUrl made only of commas, such as ",", gives
      // zero entries and falls to 3.
      String[] images = item.imageUrl.split(",");
      if (images == null || images.length == 0) {
        return 3;
      } else {
        if (images.length > 0 && images.length < 3) {
          if (images[0].contains("http")) {
            return 4;
          } else {
            return 3;
          }
        } else if (images.length >= 3) {
          // Example: "a,b,c" where only a and b contain http fails this check and gets 4, the
          // one-picture layout.
          if (images[0].contains("http") && images[1].contains("http") && images[2].contains("http")) {
            return 5;
          } else {
            return 4;
          }
        }

      }
    }

    return 3;

  }

  /**
   * Maps the codes from getItemViewType to layouts. Code 7 uses the video layout with the
   * one-picture holder, so that layout must provide the title, first_info, sec_info and pic ids.
   * Any other code returns null.
   */
  public RecyclerView.ViewHolder createViewHolder(int type, ViewGroup parent) {
   PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[] {type, parent}, this, changeQuickRedirect, false, 18654, new Class[] {int.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
    if (proxyResult.isSupported) {
      return (RecyclerView.ViewHolder) proxyResult.result;
    }
  
    if (3 == type) {
      View v = inflater.inflate(R.layout.search_zx_no_pic_layout, parent, false);
      return new ZXNoPicViewHolder(v);
    } else if (4 == type) {
      View v = inflater.inflate(R.layout.search_zx_one_pic_layout, parent, false);
      return new ZXOnePicViewHolder(v);
    } else if (5 == type) {
      View v = inflater.inflate(R.layout.search_zx_third_pic_layout, parent, false);
      return new ZXThreePicViewHolder(v);
    } else if (7 == type) {
      View v = inflater.inflate(R.layout.search_zx_video_layout, parent, false);
      return new ZXOnePicViewHolder(v);
    }


    return null;
  }



  /**
   * Does nothing for a null holder; otherwise the holder's own bind fills its views from the item.
   */
  public void bindViewHolder(ZXBaseViewHolder viewHolder, SearchResultItem item) {
    if (PatchProxy.proxy(new Object[]{viewHolder, item}, this, changeQuickRedirect, false, 18655, new Class[]{ZXBaseViewHolder.class, SearchResultItem.class}, void.class).isSupported) {
      return;
    }

    if (viewHolder != null) {
      viewHolder.bind(item);
    }
  }

  /**
   * Clicks open jumpUrl through a new AppRouter using the manager's context; a null view or an
   * empty url sets no listener.
   */
  private void setJumpListener(View itemView, String jumpUrl) {
   if (PatchProxy.proxy(new Object[]{itemView, jumpUrl}, this, changeQuickRedirect, false, 18656, new Class[]{View.class, String.class}, void.class).isSupported) {
      return;
    }

    if (itemView == null || TextUtils.isEmpty(jumpUrl)) {
      return;
    }
    itemView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
         if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18659, new Class[]{View.class}, void.class).isSupported) {
      return;
    }

        // Enter and exit wrap the navigation so the instrumentation sees the whole click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AppRouter router = new AppRouter();
        router.navigate(context, jumpUrl);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Without keywords or text, the string is shown as is, with any HTML tags left in. Only the
   * highlight path converts HTML to plain text first.
   */
  public void setHighlightText(TextView textView, String str) {
   if (PatchProxy.proxy(new Object[]{textView, str}, this, changeQuickRedirect, false, 18657, new Class[]{TextView.class, String.class}, void.class).isSupported) {
      return;
    }

    if (keywords == null || keywords.size() <= 0 || TextUtils.isEmpty(str)) {
      // A null str is shown as empty text.
      textView.setText(str == null ? "" : str);
    } else {
      textView.setText(buildHighlightText(str));
    }
  }

  private SpannableStringBuilder buildHighlightText(String title) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18658, new Class[]{String.class}, SpannableStringBuilder.class);
    if (proxyResult.isSupported) {
      return (SpannableStringBuilder) proxyResult.result;
    }

    if (TextUtils.isEmpty(title)) {
      return new SpannableStringBuilder("");
    } else {
      String  str  = title;
      try {
        // HTML is converted to plain text before matching, so span positions refer to the visible
        // text rather than the markup.
        str = Html.fromHtml(title).toString();
       SpannableStringBuilder      builder = new SpannableStringBuilder(str);
        for (String key : keywords) {
          int index = -1;

          int fromIndex = 0;
          // Matches may overlap because the search resumes one character after each hit: key aa in
          // aaa colors 0 to 2 and 1 to 3. Each keyword is searched separately, so spans from
          // different keywords can overlap too.
          while (-1 != (index = str.indexOf(key, fromIndex))) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#12c286"));
            builder.setSpan(redSpan, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromIndex = index + 1;
          }
        }
        return builder;
      } catch (Throwable e) {
        return new SpannableStringBuilder(str);
      }

    }
  }

  /**
   * Common type accepted by bindViewHolder; each subclass looks up its views once in the
   * constructor and fills them in bind.
   */
  public abstract class ZXBaseViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZXBaseViewHolder(View v) {
      super(v);
    }

    public abstract void bind(SearchResultItem item);
  }


  public class ZXNoPicViewHolder extends ZXBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleView;
    TextView firstInfoView;
    TextView secInfoView;

    public ZXNoPicViewHolder(View v) {
      super(v);

      titleView = (TextView) v.findViewById(R.id.title);
      firstInfoView = (TextView) v.findViewById(R.id.first_info);
      secInfoView = (TextView) v.findViewById(R.id.sec_info);
    }

    @Override
    public void bind(final SearchResultItem item) {
      if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18660, new Class[]{SearchResultItem.class}, void.class).isSupported) {
      return;
    }

        // remark1 and remark2 are joined to an empty string, so a null value becomes the text null
        // instead of throwing.
        setHighlightText(titleView, item.title);

        String timeDiffStr = TimeDiffFormatter.formatRelativeTime("" + item.remark1, keyword);
        firstInfoView.setText("" + timeDiffStr);
        secInfoView.setText("" + item.remark2);


        // The url gets bizOrigin=appSearch appended before it becomes the click target.
        setJumpListener(itemView, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"));
    }
  }

  public class ZXOnePicViewHolder extends ZXBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleView;
    SimpleDraweeView picView;
    TextView firstInfoView;
    TextView secInfoView;

    public ZXOnePicViewHolder(View v) {
      super(v);

      titleView = (TextView) v.findViewById(R.id.title);
      firstInfoView = (TextView) v.findViewById(R.id.first_info);
      secInfoView = (TextView) v.findViewById(R.id.sec_info);
      picView = (SimpleDraweeView) v.findViewById(R.id.pic);
    }


    @Override
    public void bind( final SearchResultItem item) {

      if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18661, new Class[]{SearchResultItem.class}, void.class).isSupported) {
      return;
    }

        setHighlightText(titleView, item.title);

        // The whole imageUrl string is passed to the loader without splitting; an empty one leaves
        // the picture view untouched by this bind.
        if (!TextUtils.isEmpty(item.imageUrl)) {
          ImageLoader.display(picView, (Object) item.imageUrl);
        }

        String timeDiffStr = TimeDiffFormatter.formatRelativeTime("" + item.remark1, keyword);
        firstInfoView.setText("" + timeDiffStr);
        secInfoView.setText("" + item.remark2);


        setJumpListener(itemView, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"));

    }




  }

  public class ZXThreePicViewHolder extends ZXBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView titleView;
    SimpleDraweeView firstPicView;
    SimpleDraweeView secPicView;
    SimpleDraweeView thirdPicView;
    TextView firstInfoView;
    TextView secInfoView;

    public ZXThreePicViewHolder(View v) {
       super(v);

      titleView = (TextView) v.findViewById(R.id.title);
      firstInfoView = (TextView) v.findViewById(R.id.first_info);
      secInfoView = (TextView) v.findViewById(R.id.sec_info);
      firstPicView = (SimpleDraweeView) v.findViewById(R.id.first_pic);
      secPicView = (SimpleDraweeView) v.findViewById(R.id.sec_pic);
      thirdPicView = (SimpleDraweeView) v.findViewById(R.id.thrid_pic);
    }

    @Override
    public void bind(final SearchResultItem item) {

      if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18662, new Class[]{SearchResultItem.class}, void.class).isSupported) {
      return;
    }
  
        setHighlightText(titleView, item.title);

        // Loads as many of the first three comma-separated entries as exist; a picture view with
        // no matching entry is not touched by this bind.
        if (item.imageUrl != null) {
          String[] images = item.imageUrl.split(",");
          if (images != null && images.length > 0) {
            ImageLoader.display(firstPicView, (Object) images[0]);
          }
          if (images != null && images.length > 1) {
            ImageLoader.display(secPicView, (Object) images[1]);
          }
          if (images != null && images.length > 2) {
            ImageLoader.display(thirdPicView, (Object) images[2]);
          }
        }

        String timeDiffStr = TimeDiffFormatter.formatRelativeTime("" + item.remark1, keyword);
        firstInfoView.setText("" + timeDiffStr);
        secInfoView.setText("" + item.remark2);


        setJumpListener(itemView, UriUtils.appendQueryParameter(item.url, "bizOrigin", "appSearch"));

    }

  }

}
