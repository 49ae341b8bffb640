/*
 * Shows the question and answer of one common issue passed in through the launching intent. The
 * base activity calls getLayoutId, createPresenter, then initView, where the parcelable is read
 * and both texts are filled. No network request is made, and initData and initIntent add nothing
 * to the base behaviour.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.LoanRequest;
import com.minofen.finance.msj.data.MsjCommonIssueDto;

public class CommonInssueDetailActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.cashloan.commonissuedetail";

    @BindView(R.id.answerTxt)
    TextView mAnswerTxt;
    @BindView(R.id.questionTxt)
    TextView mQuestionTxt;
    MsjCommonIssueDto commonIssue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msj_common_inssue_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        showTitle("常见问题");
        Intent intent = getIntent();
        if (intent != null) {
            // The issue must arrive under the "COMMONISSUE" extra; without it commonIssue stays
            // null and both text views keep their layout defaults.
            commonIssue = (MsjCommonIssueDto) intent.getParcelableExtra("COMMONISSUE");
        }

        if (commonIssue != null) {
            // Concatenating with an empty string turns each field into a String for setText.
            mQuestionTxt.setText("" + commonIssue.question);
            mAnswerTxt.setText("" + commonIssue.answer);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * No presenter is needed here, so createPresenter receives this null.
     */
    protected LoanRequest initActivity() {
        return null;
    }

}
