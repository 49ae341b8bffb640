/*
 * Renders a topic header plus a vertical list of question rows, each opening its own URL when
 * tapped. All the work happens in bind, which looks up its views and rebuilds the question rows on
 * every call. It hides either section when that section's data is missing or empty. onInit and
 * onViewCreated do nothing.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.finance.model.BaseModel;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseAdapterItem;
import com.minofen.finance.util.UrlRouter;
import com.minofen.finance.zafsdk.R;

public class QuestionBannerItem extends BaseAdapterItem<OptimalFinanceModel.Questions> {

    private LinearLayout questionLayout;
    private TextView subjectTitleText;

    @Override
    public int getLayoutId() {
        return R.layout.finance_question_banner;
    }

    public void bind(final OptimalFinanceModel.Questions item, int position) {
        questionLayout  = findView(R.id.question_layout);
        subjectTitleText = findView(R.id.tv_subject_title);

        //专题Layout
        if(item!=null&&item.header!=null&&!TextUtils.isEmpty(item.header.getText())) {
            subjectTitleText.setText(item.header.getText());
            findView(R.id.subject_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open(context, item.header.getUrl());
                }
            });
            findView(R.id.subject_layout).setTag(item.header.getMaterialId());
            findView(R.id.subject_layout).setVisibility(View.VISIBLE);
        }else{
            findView(R.id.subject_layout).setVisibility(View.GONE);
        }

        //问题的Layout
        if(item!=null&&item.items!=null&&item.items.size()>0) {
            // Clears rows from an earlier bind so a reused view does not build up duplicate rows.
            questionLayout.removeAllViews();
            questionLayout.setVisibility(View.VISIBLE);
            for (final BaseModel model  : item.items) {
                // Inflates one row per question, in list order, and each row's listener captures
                // that question's own model.
                View questionItem = LayoutInflater.from(context).inflate(R.layout.finance_question_item, null);
                questionItem.setBackgroundResource(R.drawable.finance_common_white_to_gray);
                TextView questionText = (TextView) questionItem.findViewById(R.id.tv_question_item);
                questionItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.open(context, model.getUrl());
                    }
                });
                questionText.setTag(model.getMaterialId());
                questionText.setText(model.getText());
                questionLayout.addView(questionItem);
            }
        }else{
            // With a null or empty list the block collapses. Rows from an earlier bind are not
            // removed here, only hidden.
            questionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onBindData(OptimalFinanceModel.Questions h, int position) {
        bind(h, position);
    }

    @Override
    protected void onInit() {

    }
}
