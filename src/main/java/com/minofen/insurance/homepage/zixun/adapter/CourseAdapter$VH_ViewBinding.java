/*
 * Binds the six views of a course list row to the fields of a CourseAdapter.VH and clears them
 * again. The constructor looks up each view by id in the row's root view and stores it on the
 * holder. unbind nulls the same fields and can succeed only once per binding object.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class CourseAdapter$VH_ViewBinding implements Unbinder {

	public static ChangeQuickRedirect changeQuickRedirect;
	private CourseAdapter.VH target;

	@UiThread
    public CourseAdapter$VH_ViewBinding(CourseAdapter.VH target, View source) {

		this.target = target;

		// findRequiredViewAsType throws if source holds no view with this id, or if the view is
		// not of the given class; the quoted field name is put into that error message.
		target.mCourseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'mCourseImg'", SimpleDraweeView.class);
		target.mCourseCornerMark = Utils.findRequiredViewAsType(source, R.id.course_corner_mark, "field 'mCourseCornerMark'", TextView.class);
		target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
		target.mCourseSubtitle = Utils.findRequiredViewAsType(source, R.id.course_subtitle, "field 'mCourseSubtitle'", TextView.class);
		target.mCourseCornerCourseNum = Utils.findRequiredViewAsType(source, R.id.course_corner_course_num, "field 'mCourseCornerCourseNum'", TextView.class);
		target.mCourseCornerStudyNum = Utils.findRequiredViewAsType(source, R.id.course_corner_study_num, "field 'mCourseCornerStudyNum'", TextView.class);
	}

	@CallSuper
	public void unbind() {

		CourseAdapter.VH target = this.target;
		// Because target is nulled on the first call, a second call lands here and throws instead
		// of doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mCourseImg = null;
			target.mCourseCornerMark = null;
			target.mCourseTitle = null;
			target.mCourseSubtitle = null;
			target.mCourseCornerCourseNum = null;
			target.mCourseCornerStudyNum = null;
		}
	}
}
