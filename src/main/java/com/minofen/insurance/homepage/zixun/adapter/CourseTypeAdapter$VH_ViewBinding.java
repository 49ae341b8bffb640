/*
 * Looks up the image and title views of a course category tile in the row's root view and stores
 * them on a CourseTypeAdapter.VH. unbind nulls both fields and may succeed only once.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class CourseTypeAdapter$VH_ViewBinding implements Unbinder {

	public static ChangeQuickRedirect changeQuickRedirect;
	private CourseTypeAdapter.VH target;

	@UiThread
    public CourseTypeAdapter$VH_ViewBinding(CourseTypeAdapter.VH target, View source) {

		this.target = target;

		// The image must be a BaseDraweeView; a view of another class under this id makes the
		// lookup throw.
		target.mCourseTypeImg = Utils.findRequiredViewAsType(source, R.id.course_type_img, "field 'mCourseTypeImg'", BaseDraweeView.class);
		target.mCourseTypeTitle = Utils.findRequiredViewAsType(source, R.id.course_type_title, "field 'mCourseTypeTitle'", TextView.class);
	}

	@CallSuper
	public void unbind() {

		CourseTypeAdapter.VH target = this.target;
		// Clearing target on the first call makes any repeated unbind fail here.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mCourseTypeImg = null;
			target.mCourseTypeTitle = null;
		}
	}
}
