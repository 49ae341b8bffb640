/*
 * Builds and fills one "JINGLING" search row. bindViews looks up the title and description views.
 * bindItem then writes the title, with the adapter's tag list highlighted, and a line counting the
 * people who asked, and sets the row's tap to open the item url.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.user.R;
import com.minofen.user.search.data.SearchResultItem;

import java.util.ArrayList;

public class SearchJinlingHolder extends AbSearchBaseHolder<SearchResultItem> {
    TextView titleView;
    TextView descView;

    public SearchJinlingHolder(Context context, int layoutId, ViewGroup itemParent, ArrayList<String> keywords) {
        super(context, layoutId, itemParent, keywords);
    }

    @Override
    void bindViews(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        descView = (TextView) itemView.findViewById(R.id.des);
    }

    void bindItem(SearchResultItem data, int position) {
        if (data != null) {
            //处理title
            if (null != keywords && keywords.size() > 0 && !TextUtils.isEmpty(data.title)) {
                // highlightKeywords comes from the base holder and uses the keywords list passed
                // in at construction. Without keywords or a title, the plain title is shown, or ""
                // if it is null.
                titleView.setText(highlightKeywords(data.title));
            } else {
                titleView.setText(data.title != null ? data.title : "");
            }
            try{
                // remark1 is read as a count of people asking. Non-numeric values are ignored.
                // Zero or less leaves descView empty.
                descView.setText("");
                if(!TextUtils.isEmpty(data.remark1)){
                    int answerNum = Integer.parseInt(data.remark1);
                    if(answerNum>0){
                        bindText(descView,"有"+answerNum+"个人提问");
                    }
                }
            }catch (Exception e){
            }

            // Set even when the count line was skipped. With null data nothing is reset, so a
            // recycled row keeps its old text and listener.
            setItemClickListener(itemView, data.url);
        }
    }
}
