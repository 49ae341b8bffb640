/*
 * Question row with an optional subject header and a list of question rows that is built again on
 * each bind. Each part is hidden when its data is missing. Clicking the subject or a question
 * opens that item's URL in a web page, and each view is tagged with the item's material id.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.model.BaseModel;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseItemHandler;
import com.minofen.finance.util.FinanceUrlUtil;

public class FinanceQuestionBanner extends BaseItemHandler<OptimalFinanceModel.Questions> {

    private TextView       mTvSubject;
    private LinearLayout   mQuestionContent;

    @Override
    public int getLayoutResId() {
        return R.layout.finance_question_banner;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void bindData(final OptimalFinanceModel.Questions model, int position) {
        // Views are looked up again on every bind rather than in bindViews, which is empty.
        mQuestionContent = (LinearLayout) getView(R.id.question_layout);
        mTvSubject = (TextView) getView(R.id.tv_subject_title);

        // A null model, a null subject or empty subject text hides the header. In the same way a
        // null or empty subset hides the list below.
        if (model == null || model.subject == null || TextUtils.isEmpty(model.subject.getText())) {
            getView(R.id.subject_layout).setVisibility(View.GONE);
        } else {

            getView(R.id.subject_layout).setVisibility(View.VISIBLE);
            mTvSubject.setText(model.subject.getText());
            getView(R.id.subject_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceUrlUtil.jumpToWeb(mContext, model.subject.getUrl());
                }
            });
            // The tag keeps the material id on the view itself. The click handler does not read
            // it.
            getView(R.id.subject_layout).setTag(model.subject.getMaterialId());
        }
        if (model == null || model.subset == null || model.subset.size() <= 0) {
            mQuestionContent.setVisibility(View.GONE);
        } else {
            // Clearing first stops a rebind from adding the rows a second time under the old ones.
            mQuestionContent.removeAllViews();
            mQuestionContent.setVisibility(View.VISIBLE);
            for (final BaseModel subItem : model.subset) {

                // Inflated with a null parent, so the row's root layout attributes from XML are
                // dropped and addView gives it default LinearLayout params.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.finance_question_item, null);
                itemView.setBackgroundResource(R.drawable.finance_common_white_to_gray);
                TextView questionView = (TextView) itemView.findViewById(R.id.tv_question_item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final subItem, so each row opens its own
                        // URL.
                        FinanceUrlUtil.jumpToWeb(mContext, subItem.getUrl());
                    }
                });

                questionView.setTag(subItem.getMaterialId());
                questionView.setText(subItem.getText());
                mQuestionContent.addView(itemView);
            }
        }
    }

    @Override
    protected void bindViews() {


    }
}
