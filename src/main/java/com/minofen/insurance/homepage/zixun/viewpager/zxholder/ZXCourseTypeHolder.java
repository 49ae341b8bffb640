/*
 * Shows a horizontal strip of course types: initView sets up a horizontal recycler with an adapter
 * over an empty list, and bind hands each new type list to that same adapter.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.CourseTypeAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXCourseTypeList;

import java.util.ArrayList;

public class ZXCourseTypeHolder extends ZxListBaseDelegate<ZXCourseTypeList> {

    private RecyclerView typeRecycler;
    private CourseTypeAdapter typeAdapter;

    public ZXCourseTypeHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        typeRecycler = (RecyclerView) view.findViewById(R.id.course_type_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        typeRecycler.setLayoutManager(manager);

        typeAdapter = new CourseTypeAdapter(context, new ArrayList<>());
        typeRecycler.setAdapter(typeAdapter);
    }

    /**
     * The divider hook does nothing, so this row has no divider to toggle.
     */
    @Override
    void setDividerVisible(boolean visible) {

    }

    @Override
    void bind(ZXCourseTypeList zxCourseTypeList, int position) {
        // A null or empty list returns early, leaving whatever types the adapter already holds.
        if (zxCourseTypeList == null || zxCourseTypeList.size() == 0) return;
        typeAdapter.setCourses(zxCourseTypeList);
    }
}
