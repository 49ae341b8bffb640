/*
 * Lists common issues fetched from the server in a vertical recycler view. initData shows progress
 * and asks the LoanRequest presenter for the "msj_commonquestion" list, with this activity as
 * callback. A successful reply is unpacked down to questionProgram.questionList and handed to the
 * adapter. A failed reply shows a network error whose retry simply re-runs initData.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.ViewGroup;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.CommonIssueAdapter;
import com.minofen.finance.msj.request.LoanRequest;
import com.minofen.finance.msj.data.MsjCommonIssueDto;
import com.minofen.finance.msj.data.MsjComonIssueInfo;

import java.util.ArrayList;

public class MsjCommonIssueActivity extends BaseActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.cashloan.commonissue";

    @BindView(R.id.sv_main_layout)
    ViewGroup mMainLayout;
    @BindView(R.id.lv_common_issue)
    VerticalRecyclerView mListView;

    CommonIssueAdapter adapter;
    /**
     * Kept across responses; showIssues appends to it, so entries from an earlier reply stay in
     * front of later ones.
     */
    ArrayList<MsjCommonIssueDto> issues = new ArrayList<>();

    /**
     * Copies the array into the shared list, then builds a new adapter over it and attaches it,
     * replacing any adapter set before.
     */
    private void showIssues(MsjCommonIssueDto[] issues) {
        for (MsjCommonIssueDto issue : issues) {
            this.issues.add(issue);
        }
        adapter = new CommonIssueAdapter(context, this.issues);
        mListView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msj_common_issue;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("常见问题");
    }

    @Override
    protected void initData() {
        // Progress stays visible until onDataBack or onNoData hides it; the presenter field holds
        // the LoanRequest made by initActivity, which makes the cast valid.
        showProgress();
        ((LoanRequest) presenter).queryCommonIssue(0, "msj_commonquestion", this);
    }

    @Override
    public void onDataBack(int requestId, Object data) {
        hideProgress();
        if (data != null) {
            MsjComonIssueInfo issueInfo = (MsjComonIssueInfo) data;
            if (issueInfo != null) {
                // The list is only shown when both the program and its question array are present;
                // otherwise the screen stays empty with no message.
                if (issueInfo.questionProgram != null && issueInfo.questionProgram.questionList != null) {
                    showIssues(issueInfo.questionProgram.questionList);
                }
            }
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        hideProgress();
        // The retry listener calls initData again, which re-shows progress and repeats the same
        // query.
        showNetworkErrorWithRetry(new RetryListener() {
            @Override
            public void onRetry() {
                initData();
            }
        });
    }

    protected LoanRequest initActivity() {
        return new LoanRequest();
    }

}
