/*
 * A home-page card view that lists recommended CMS entries vertically and turns one special entry
 * into a load-more link. setData finds the first entry whose service code is "PolicyMore", removes
 * it from the list, shows the load-more text wired to that entry's goto URL, then passes the rest
 * to the adapter. The context field is set in the constructor before setupRecycler reads it. A
 * null bean hides only the title.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.adapter.BabyRecommandAdapter;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.baby.ui.BabyFragment;
import com.minofen.user.cms.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

public class BabyRecommandPresenter extends FrameLayout {
    @BindView(R.id.baby_recomd_title)
    TextView mBabyRecomdTitle;
    @BindView(R.id.baby_recomd_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baby_recomd_loadmore)
    TextView mBabyRecomdLoadmore;

    public BabyRecommandPresenter(@NonNull Context context) {
        this(context, null);
    }

    public BabyRecommandPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyRecommandPresenter(@NonNull final Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be stored before setupRecycler runs, since the field is null until this line.
        this.context = context;
        inflate(getContext(), R.layout.baby_item_recommand, this);
        ButterKnife.bind(this);
        setupRecycler();
    }

    private Context context;

    private BabyRecommandAdapter adapter;

    private void setupRecycler() {
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(recommendLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setFocusableInTouchMode(false);
        adapter = new BabyRecommandAdapter(context, new ArrayList<CmsMyResourceBean.DataBean>());
        mRecycler.setAdapter(adapter);
    }

    public void setData(CmsMyResourceBean babyRecomd) {
        if (babyRecomd != null) {
            List<CmsMyResourceBean.DataBean> data = babyRecomd.getData();
            if (data != null && data.size() != 0) {

                for (int i = 0; i < data.size(); i++) {
                    final CmsMyResourceBean.DataBean item = data.get(i);
                    if ("PolicyMore".equals(item.getServiceCode())) {
                        // Removes from the caller's own list, so the bean no longer holds this
                        // entry afterwards; the break right after means only the first match is
                        // handled and index shifting from the removal never matters.
                        data.remove(i);
                        mBabyRecomdLoadmore.setVisibility(VISIBLE);
                        mBabyRecomdLoadmore.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null login flag is sent as an empty string and the id as its
                                // text form.
                                CmsItemNavigator.getInstance()
                                    .openGotoUrl(getContext(), item.getGotoUrl(),
                                        item.getIsNeedLogin() == null ? "" : item.getIsNeedLogin(),
                                        item.getId() + "");
                            }
                        });
                        break;
                    }
                }
                // Gets the list after removal, e.g. four entries with one "PolicyMore" leave three
                // rows.
                adapter.setRecommendItems(data);
                BabyFragment.setRegionName(babyRecomd, mBabyRecomdTitle);
            }
            // Only the title's visibility follows the bean; the list and load-more views keep
            // their state, and the load-more text is not hidden again here once shown.
            mBabyRecomdTitle.setVisibility(VISIBLE);
        } else {
            mBabyRecomdTitle.setVisibility(GONE);
        }
    }

}
