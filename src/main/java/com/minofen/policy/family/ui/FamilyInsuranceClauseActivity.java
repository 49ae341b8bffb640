/*
 * Lists the insurance clauses received in the intent extra "clauseList" in a RecyclerView, one row
 * per clause. Each row shows the clause's itemName. Tapping a row opens its itemUrl through
 * UrlRouter. There is no presenter, and the DataCallback methods do nothing.
 */
package com.minofen.policy.family.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.family.adapter.SimplePaddingDecoration;
import com.minofen.policy.family.data.FamilyDetailQuestionInfo;

import java.util.List;

public class FamilyInsuranceClauseActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.insurance.clause";

    private RecyclerView contentRecyclerView;
    /**
     * Filled in parseIntent. initView builds the adapter from it, so parseIntent has to run before
     * initView; it may be null when the extra is absent.
     */
    private List<FamilyDetailQuestionInfo.Clause> clauseList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_clause;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();

        clauseList =  intent.getParcelableArrayListExtra("clauseList");
    }

    @Override
    protected void initView() {
        showTitle("保险条款");
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp padding decoration between rows.
        contentRecyclerView.addItemDecoration(new SimplePaddingDecoration(this, DensityUtils2.dp2px(this, 1.0F)));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, clauseList);
        // Items of class Clause are bound through this creator. Each row inflates
        // family_policy_clause_item without attaching it, and RecyclerView attaches it later.
        adapter.registerHolder(FamilyDetailQuestionInfo.Clause.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View v =  LayoutInflater.from(FamilyInsuranceClauseActivity.this).inflate(R.layout.family_policy_clause_item, parent, false);
                return new BaseRecyclerViewHolder<FamilyDetailQuestionInfo.Clause, View>(FamilyInsuranceClauseActivity.this,v) {

                    @Override
                    public void bind(int position,final FamilyDetailQuestionInfo.Clause clause) {
                        ((TextView)findViewCached(R.id.name)).setText(clause.itemName);
                        // The listener is replaced on every bind, so a recycled row opens the
                        // clause it currently shows, not the one it first held.
                        getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null or empty itemUrl makes the tap do nothing.
                                if (TextUtils.isEmpty(clause.itemUrl)) return;
                                UrlRouter router = new UrlRouter();
                                router.open(FamilyInsuranceClauseActivity.this,clause.itemUrl);
                            }
                        });

                    }
                };
            }
        });

        contentRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

    }
}
