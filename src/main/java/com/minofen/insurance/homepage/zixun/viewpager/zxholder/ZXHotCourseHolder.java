/*
 * Shows a recommended-courses block: a title, a more link and a vertical list of courses. initView
 * builds the list with a course adapter in recommend mode, and bind passes the hot course list to
 * that adapter and points the more link at the block's list url.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.CourseAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXHotCourseInfo;

import java.util.ArrayList;

public class ZXHotCourseHolder extends ZxListBaseDelegate<ZXHotCourseInfo> {

    private TextView titleView;
    private TextView moreView;
    private RecyclerView courseRecycler;
    private CourseAdapter courseAdapter;

    public ZXHotCourseHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.hot_course_title);
        moreView = (TextView) view.findViewById(R.id.hot_course_more);
        courseRecycler = (RecyclerView) view.findViewById(R.id.hot_course_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        courseRecycler.setLayoutManager(manager);

        courseAdapter = new CourseAdapter(context, new ArrayList<>());
        courseAdapter.setRecommend(true);
        courseRecycler.setAdapter(courseAdapter);
    }

    @Override
    void setDividerVisible(boolean visible) {

    }

    @Override
    void bind(final ZXHotCourseInfo hotCourseInfo, int position) {

        // A null block returns before anything changes, so neither the list nor the more link is
        // updated.
        if(hotCourseInfo == null) return;

        // An empty or missing course list leaves the adapter's previous courses in place.
        if(hotCourseInfo != null && hotCourseInfo.hotCourseList != null && hotCourseInfo.hotCourseList.size() != 0){
            courseAdapter.setCourses(hotCourseInfo.hotCourseList);
        }

        // The listener is replaced on every bind and captures this block, so a tap opens the url
        // of the most recently bound block; an empty url makes the tap do nothing, including the
        // log.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(hotCourseInfo.listUrl)){
                    AppRouter router = new AppRouter();
                    router.navigate(context, hotCourseInfo.listUrl);
                    AppLogger.getInstance().logTrace("tag:TT_recommend_courses_more_click");
                }
            }
        });
    }
}
