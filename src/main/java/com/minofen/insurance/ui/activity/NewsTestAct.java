/*
 * Shows a news list in an activity that has no presenter, by adding a list fragment to the
 * layout's container when data initialization runs.
 */
package com.minofen.insurance.ui.activity;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.NewsListFragment;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;

@Deprecated public class NewsTestAct extends BaseActivity {

    @Override protected int getLayoutId() {
        return R.layout.activity_newslist_layout;
    }

    @Override protected BasePresenter createPresenter() {
        return null;
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {
        // The fragment gets a directory whose id is 0, plus 0 as its first factory argument.
        ZXDrectoryDto dto = new ZXDrectoryDto();
        dto.directoryId = 0L;
        // This uses add rather than replace, so each further call stacks another fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.container_view, NewsListFragment.newInstance(0, dto)).commit();
    }
}
