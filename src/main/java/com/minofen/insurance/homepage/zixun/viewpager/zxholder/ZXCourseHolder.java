/*
 * Shows one course card. initView finds the image, title, subtitle, lesson-count, learner-count
 * and corner-mark views, and bind fills them from a course and sets the row click to open its
 * detail url. Text and image fields are written only when non-empty, so an empty value leaves what
 * the view already shows. A clickable flag, derived from the course status in bind and read at
 * click time, decides whether a tap navigates.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;

public class ZXCourseHolder extends ZxListBaseDelegate<ZXCourseInfo> {

    private SimpleDraweeView coverView;
    private TextView cornerMarkView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView courseNumView;
    private TextView studyNumView;
    /**
     * Starts true and changes only when a course has a non-empty status; an empty status keeps the
     * value from the previous bind.
     */
    private boolean clickable = true;

    public ZXCourseHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        coverView = (SimpleDraweeView) view.findViewById(R.id.course_img);
        cornerMarkView = (TextView) view.findViewById(R.id.course_corner_mark);
        titleView = (TextView) view.findViewById(R.id.course_title);
        subtitleView = (TextView) view.findViewById(R.id.course_subtitle);
        courseNumView = (TextView) view.findViewById(R.id.course_corner_course_num);
        studyNumView = (TextView) view.findViewById(R.id.course_corner_study_num);
    }

    @Override
    void setDividerVisible(boolean visible) {

    }

    @Override
    void bind(final ZXCourseInfo course, int position) {
        if (course != null) {
            if (!TextUtils.isEmpty(course.coverImage)) {
                ImageLoader.display(coverView, course.coverImage);
            }

            if (!TextUtils.isEmpty(course.title)) {
                titleView.setText(course.title);
            }

            // The subtitle needs both lecturer name and description, joined with a middle dot; if
            // either is empty the subtitle is left untouched.
            if (!TextUtils.isEmpty(course.lecturerName) && !TextUtils.isEmpty(course.lecturerDescribe)) {
                subtitleView.setText(course.lecturerName + " · " + course.lecturerDescribe);
            }

            // The two count badges get a suffix and are shown when set and hidden otherwise, so
            // unlike the text fields they reflect the current course.
            if (!TextUtils.isEmpty(course.courseNum)) {
                courseNumView.setText(course.courseNum + "课时");
                courseNumView.setVisibility(View.VISIBLE);
            } else {
                courseNumView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(course.studyNum)) {
                studyNumView.setText(course.studyNum + "人正在学习");
                studyNumView.setVisibility(View.VISIBLE);
            } else {
                studyNumView.setVisibility(View.GONE);
            }

            // showType picks the corner mark's background: 1 hides it, 2 uses the red shape, 3 the
            // gray one; any other value changes nothing.
            if(!TextUtils.isEmpty(course.showType)){
                switch (course.showType){
                    case "1":
                        cornerMarkView.setVisibility(View.GONE);
                        break;
                    case "2":
                        cornerMarkView.setVisibility(View.VISIBLE);
                        cornerMarkView.setBackground(context.getResources().getDrawable(R.drawable.shape_red_solid));
                        break;
                    case "3":
                        cornerMarkView.setVisibility(View.VISIBLE);
                        cornerMarkView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_solid));
                        break;
                }
            }

            // Visibility is decided again here and wins over the showType step: with showType 2
            // and an empty cornerMark, the mark ends up hidden with its red background set.
            if (!TextUtils.isEmpty(course.cornerMark)) {
                cornerMarkView.setVisibility(View.VISIBLE);
                cornerMarkView.setText(course.cornerMark);
            } else {
                cornerMarkView.setText("");
                cornerMarkView.setVisibility(View.GONE);
            }

            // Status 01 forces the gray background over any showType colour and turns clicks off;
            // any other non-empty status turns them back on.
            if(!TextUtils.isEmpty(course.status)){
                if("01".equals(course.status)){
                    cornerMarkView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_solid));
                    clickable = false;
                }else{
                    clickable = true;
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap navigates and logs only when the detail url is non-empty and the row
                    // is clickable.
                    if (!TextUtils.isEmpty(course.detailUrl) && clickable) {
                        AppRouter router = new AppRouter();
                        router.navigate(context, course.detailUrl);
                        AppLogger.getInstance().logTrace("tag:TT_courses_list_click");
                    }
                }
            });
        }
    }
}
