/*
 * Builds and binds search-result rows for a RecyclerView, choosing one of three row layouts by how
 * many comma-separated image URLs an item carries. getLayoutType maps an item to view type 3, 4 or
 * 5, createViewHolder inflates the matching holder for that type, and bindViewHolder hands the
 * item to that holder's bind. Each holder colors the highlight words in the title, formats remark1
 * through RelativeTimeFormat with the keyword from setKeyword, and makes the whole row open the
 * item's url through Router. The highlightWords list and keyword are shared by all holders and
 * read at bind time, so setKeyword must run before binding for the formatter to see it.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.user.R;
import com.minofen.user.search.data.RelativeTimeFormat;
import com.minofen.user.search.data.SearchResultItem;

import java.util.ArrayList;

public class SearchResultAdapter2 {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> highlightWords;
    String keyword;

    public SearchResultAdapter2(Context context, ArrayList<String> highlightWords) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.highlightWords = highlightWords;
    }

    /**
     * Rebinding on every bind matters for recycled rows: when the url is null or empty the old
     * listener is removed, so a row cannot keep navigating to the previous item's target.
     */
    private void bindOpenUrl(View view, final String openUrl) {
        if (view != null && !TextUtils.isEmpty(openUrl)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router();
                    router.navigate(context, openUrl);
                }
            });
        } else if (view != null) {
            view.setOnClickListener(null);
        }
    }

    /**
     * Returns the HTML-decoded text with a green span over every occurrence of each highlight
     * word. The search resumes one character after each hit rather than after the whole word, so
     * overlapping matches are all colored, e.g. word "aa" in "aaa" gets spans 0-2 and 1-3. Any
     * exception falls back to uncolored text.
     */
    private SpannableStringBuilder buildHighlightedText(String originalText) {
        String iText;
        SpannableStringBuilder styled;
        if (TextUtils.isEmpty(originalText)) {
            iText = "";
            styled = new SpannableStringBuilder(iText);
            return styled;
        }
        try {
            // Decoding first makes the indexOf offsets match the characters actually shown, not
            // the raw markup.
            originalText = Html.fromHtml(originalText).toString();
            iText = originalText;
            styled = new SpannableStringBuilder(iText);
            int pos = 0;
            for (String highlightWord : highlightWords) {
                pos = 0;
                while ((pos = iText.indexOf(highlightWord, pos)) != -1) {
                    styled.setSpan(new ForegroundColorSpan(Color.parseColor("#12c286")), pos, pos + highlightWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pos++;
                }
            }
        } catch (Throwable t) {
            // originalText is already decoded here if the failure came after fromHtml, otherwise
            // it is still the raw string.
            styled = new SpannableStringBuilder(originalText);
        }
        return styled;
    }

    /**
     * String.split drops trailing empty parts, so "a,b" gives 2 parts and type 4, "a,b,c,d" gives
     * type 5, "," gives 0 parts and type 3, and a null item or empty imageUrl also gives type 3.
     */
    public int getLayoutType(SearchResultItem info) {
        if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
            String[] split = info.imageUrl.split(",");
            if (split == null || split.length == 0) {
                return 3;
            } else if (split.length > 0 && split.length < 3) {
                return 4;
            } else if (split.length >= 3) {
                return 5;
            } else {
                return 3;
            }
        }
        return 3;
    }

    /**
     * Any view type other than 3, 4 or 5 yields null, so view types must come from getLayoutType.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        if (3 == viewType) {
            return new NoPicViewHolder(inflater.inflate(R.layout.search_zx_no_pic_layout, parent, false));
        } else if (4 == viewType) {
            return new OnePicViewHolder(inflater.inflate(R.layout.search_zx_one_pic_layout, parent, false));
        } else if (5 == viewType) {
            return new ThirdPicViewHolder(inflater.inflate(R.layout.search_zx_third_pic_layout, parent, false));

        }
        return null;
    }

    /**
     * The plain path sets the text without HTML decoding, while the highlight path decodes it
     * first.
     */
    public void setHighlightedText(TextView v, String originalText) {
        if (highlightWords == null || highlightWords.size() <= 0 || TextUtils.isEmpty(originalText)) {
            v.setText("" + originalText);
        } else {
            SpannableStringBuilder styled = buildHighlightedText(originalText);
            v.setText(styled);
        }
    }

    public void bindViewHolder(ResultViewHolder holder, SearchResultItem item) {
        if (holder != null) {
            holder.bind(item);
        }
    }

    /**
     * Common holder type so bindViewHolder can fill any of the three layouts through bind.
     */
    public abstract class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(SearchResultItem info);
    }

    public class NoPicViewHolder extends ResultViewHolder {
        TextView titleView;
        TextView firstInfo;
        TextView secInfo;

        public NoPicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            firstInfo = itemView.findViewById(R.id.first_info);
            secInfo = itemView.findViewById(R.id.sec_info);

        }

        @Override
        public void bind(SearchResultItem info) {
            setHighlightedText(titleView, info.title);
            // The "" + concatenation turns a null remark1 into the text null before formatting;
            // the keyword passed is whatever setKeyword last stored.
            String formatedRemark1 = RelativeTimeFormat.formatRelativeTime("" + info.remark1, keyword);
            firstInfo.setText("" + formatedRemark1);
            secInfo.setText("" + info.remark2);

            bindOpenUrl(itemView, info.url);
        }

    }

    public class OnePicViewHolder extends ResultViewHolder {
        TextView titleView;
        TextView firstInfo;
        TextView secInfo;
        SimpleDraweeView pic;

        public OnePicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            firstInfo = itemView.findViewById(R.id.first_info);
            secInfo = itemView.findViewById(R.id.sec_info);
            pic = itemView.findViewById(R.id.pic);

        }

        @Override
        public void bind(SearchResultItem info) {
            // Only the first URL is shown; type 4 rows are created for one or two URLs, so a
            // second one is ignored.
            setHighlightedText(titleView, info.title);
            if (info.imageUrl != null) {
                String[] split = info.imageUrl.split(",");
                if (split != null && split.length > 0) {
                    FrescoUtils.setImage(pic, split[0]);
                }
            }
            String formatedRemark1 = RelativeTimeFormat.formatRelativeTime("" + info.remark1, keyword);
            firstInfo.setText("" + formatedRemark1);
            secInfo.setText("" + info.remark2);

            bindOpenUrl(itemView, info.url);
        }

    }

    public class ThirdPicViewHolder extends ResultViewHolder {
        TextView titleView;
        TextView firstInfo;
        TextView secInfo;
        SimpleDraweeView firstPic;
        SimpleDraweeView secPic;
        SimpleDraweeView thirdPic;

        public ThirdPicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            firstInfo = itemView.findViewById(R.id.first_info);
            secInfo = itemView.findViewById(R.id.sec_info);
            firstPic = itemView.findViewById(R.id.first_pic);
            secPic = itemView.findViewById(R.id.sec_pic);
            thirdPic = itemView.findViewById(R.id.thrid_pic);

        }

        @Override
        public void bind(SearchResultItem info) {
            // Type 5 rows are created only for items with at least three URLs, so each image view
            // normally gets one; a fourth or later URL is ignored.
            setHighlightedText(titleView, info.title);
            if (info.imageUrl != null) {
                String[] split = info.imageUrl.split(",");
                if (split != null && split.length > 0) {
                    FrescoUtils.setImage(firstPic, split[0]);
                }
                if (split != null && split.length > 1) {
                    FrescoUtils.setImage(secPic, split[1]);
                }
                if (split != null && split.length > 2) {
                    FrescoUtils.setImage(thirdPic, split[2]);
                }
            }
            String formatedRemark1 = RelativeTimeFormat.formatRelativeTime("" + info.remark1, keyword);
            firstInfo.setText("" + formatedRemark1);
            secInfo.setText("" + info.remark2);

            bindOpenUrl(itemView, info.url);

        }

    }

    /**
     * Rows already bound keep their old remark formatting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }
}
