/*
 * Shows a read-only list of common questions passed in through the questionList intent extra, one
 * row per question with its answer rendered from HTML. initData reads the list before initView
 * hands it to the adapter. No presenter is created and both data callbacks do nothing, so the list
 * never changes while the screen is open.
 */
package com.minofen.policy.family.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;

import java.util.List;

public class FamilyCommonIssueActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.common.issue";

    private RecyclerView issueList;
    private BaseRecyclerViewAdapter adapter;
    private List<FamilyDetailQuestionInfo.Question> questions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_common_issue;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the screen shows only what the intent carried.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves questions null, and that null is what initView hands to the
        // adapter.
        questions = intent.getParcelableArrayListExtra("questionList");
    }

    @Override
    protected void initView() {
        showTitle("常见问题");

        issueList = (RecyclerView)findViewById(R.id.issue_list);
        issueList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerViewAdapter<>(this, questions);
        adapter.registerHolder(FamilyDetailQuestionInfo.Question.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.family_common_issue_item, parent, false);
                BaseRecyclerViewHolder<FamilyDetailQuestionInfo.Question, View> baseRecyclerViewHolder = new BaseRecyclerViewHolder<FamilyDetailQuestionInfo.Question, View>(FamilyCommonIssueActivity.this, view) {
                    @Override
                    public void bind(int i, FamilyDetailQuestionInfo.Question item) {

                        TextView questionTxt = (TextView)findViewCached(R.id.questionTxt);
                        TextView answerTxt = (TextView)findViewCached(R.id.answerTxt);

                        // A null item returns before any text is set, so a recycled row keeps its
                        // previous question and answer.
                        if (item == null) {
                            return;
                        }

                        questionTxt.setText(item.question);
                        // Answers are parsed as HTML, so they may carry markup. An empty or null
                        // answer clears the row's answer.
                        if (!TextUtils.isEmpty(item.answer)) {
                            answerTxt.setText(Html.fromHtml(item.answer));
                        } else {
                            answerTxt.setText("");
                        }
                    }
                };

                return baseRecyclerViewHolder;
            }
        });

        issueList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Required by DataCallback, but this screen never makes a request, so both callbacks stay
     * empty.
     */
    @Override
    public void onDataBack(int type, Object response) {

    }

    @Override
    public void onNoData(int tye, ResponseBase response) {

    }
}
