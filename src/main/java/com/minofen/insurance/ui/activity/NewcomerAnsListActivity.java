/*
 * Shows a paged list of newcomer questions made of CMS items. ComplexListView drives the paging by
 * calling request(page, limit). loadQuestions fetches the page through the
 * NewComerQuestionProvider presenter, applyQuestions replaces or extends the questions list and
 * sets hasMore, and updateData tells the list whether to keep paging. createContentView, called
 * from loadData, must set the adapter first, because applyQuestions uses it.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.HorseRiskQuestionVerticalAdapter;
import com.minofen.insurance.provider.NewComerQuestionProvider;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class NewcomerAnsListActivity extends ActivityBase implements ComplexListView.RequestListener {

    public static final String ACTION_URI = "zaapp://zai.horse.question";

    @BindView(R.id.answer_list) ComplexListView mAnswerList;

    /**
     * The same list object is given to the adapter in createContentView, and applyQuestions
     * changes it in place.
     */
    private ArrayList questions; // 新手咨询列表

    private HorseRiskQuestionVerticalAdapter adapter;

    private boolean hasMore;

    public NewcomerAnsListActivity() {
        questions = new ArrayList();
        hasMore = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newcomer_question_list;
    }

    @Override
    protected PresenterBase createPresenter() {
        return initialize();
    }

    @Override
    protected void initData() {
        setTitle("新手答疑");
    }

    @Override
    protected void loadData() {
        createContentView();
    }

    /**
     * Any non-empty page keeps hasMore true; only a null or empty page ends paging. A page of 3
     * items with limit 10 still asks for the next page, and that request coming back empty ends
     * it.
     */
    private void applyQuestions(int page, List<CMSItem> resultArray) {

        if (resultArray == null || resultArray.size() <= 0) {
            if (page == 1) {
                questions.clear();
            }
            hasMore = false;
        } else {
            if (page == 1) {
                // 清空quesitons
                questions.clear();
            }
            questions.addAll(resultArray);
            hasMore = true;
        }
        adapter.setFooterHidden(!hasMore);
    }

    private void loadQuestions(final int page, final int pageSize) {
        // The listener given to checkContentNetwork shows loading and repeats the request for this
        // same page.
        checkContentNetwork(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showLoading();
                loadQuestions(page, pageSize);
            }
        });

        ((NewComerQuestionProvider) presenter).loadNewComerQuestion(0, pageSize + "", page + "", new DataCallback() {
            @Override public void onDataBack(int requestCode, Object obj) {
                hideLoading();

                List<CMSItem> resultArray = (List<CMSItem>) obj;
                applyQuestions(page, resultArray);
                mAnswerList.updateData(hasMore);
            }

            @Override public void onNoData(int requestCode, ResponseBase response) {
                hideLoading();
                if (response != null) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
                // On failure the list is told there is no more data, whatever hasMore holds.
                mAnswerList.updateData(false);
            }

        });
    }

    private void createContentView() {
        adapter = new HorseRiskQuestionVerticalAdapter(this, questions, true);
        mAnswerList.setAdapter(adapter,this);
    }

    protected NewComerQuestionProvider initialize() {
        return new NewComerQuestionProvider();
    }


    /**
     * The full-screen loading indicator appears only for page 1 while nothing is shown yet.
     */
    @Override public void request(int page, int limit) {
        if(page == 1 && questions.size() == 0) {
            showLoading();
        }
        loadQuestions(page,limit);
    }
}
