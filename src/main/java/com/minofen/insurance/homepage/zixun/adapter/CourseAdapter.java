/*
 * Fills a RecyclerView list of course cards from ZXCourseInfo items. onCreateViewHolder inflates
 * the row layout into a VH, whose views are bound through @BindView. onBindViewHolder copies into
 * it the cover, title, lecturer line, lesson and learner counts, and a corner badge. Each row gets
 * its own click listener, which opens the course's detailUrl through AppRouter when the item is
 * clickable; setRecommend decides whether that click also logs a trace. setCourses replaces the
 * whole data list and redraws it.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;

import java.util.List;

public class CourseAdapter extends RecyclerViewBaseAdapter<ZXCourseInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all rows and recomputed during each bind from the course status; a listener only
     * reads the local copy taken in its own bind.
     */
    private boolean clickable = true;
    /**
     * Set through setRecommend and read only when a row is clicked, to add the recommend-list
     * trace log.
     */
    private boolean recommend;  //是否推荐列表

    public CourseAdapter(Context context, List<ZXCourseInfo> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // PatchProxy.proxy checks changeQuickRedirect for a patch registered under this method's
        // number. When isSupported is true, the patch has already run and its result is returned,
        // so the body below is skipped. The same guard opens the other proxied methods in this
        // document.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4983, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new VH(mInflater.inflate(R.layout.adapter_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4984, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Skips positions past the end, e.g. with size 3 and position 3 the check 3 > 2 returns
        // and the holder is left as it was last bound.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;

        final ZXCourseInfo course = mData.get(position);

        if (course != null) {

            if (!TextUtils.isEmpty(course.coverImage)) {
                ImageLoader.display(vh.mCourseImg, course.coverImage);
            }

            // 标题
            if (!TextUtils.isEmpty(course.title)) {
                vh.mCourseTitle.setText(course.title);
            } else {
                vh.mCourseTitle.setText("");
            }

            // 副标题
            if (!TextUtils.isEmpty(course.lecturerName) && !TextUtils.isEmpty(course.lecturerDescribe)) {
                vh.mCourseSubtitle.setText(course.lecturerName + " · " + course.lecturerDescribe);
            } else {
                vh.mCourseSubtitle.setText("");
            }

            // Counts arrive as strings and get a unit suffix, e.g. "12" becomes "12课时". An empty
            // count hides the label instead of showing the bare suffix.
            if (!TextUtils.isEmpty(course.courseNum)) {
                vh.mCourseCornerCourseNum.setVisibility(View.VISIBLE);
                vh.mCourseCornerCourseNum.setText(course.courseNum + "课时");
            } else {
                vh.mCourseCornerCourseNum.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(course.studyNum)) {
                vh.mCourseCornerStudyNum.setVisibility(View.VISIBLE);
                vh.mCourseCornerStudyNum.setText(course.studyNum + "人正在学习");
            } else {
                vh.mCourseCornerStudyNum.setVisibility(View.GONE);
            }

            // 角标
            if (!TextUtils.isEmpty(course.showType)) {
                switch (course.showType) {
                    case "1":  // 不显示类型
                        vh.mCourseCornerMark.setVisibility(View.GONE);
                        break;
                    case "2":
                        vh.mCourseCornerMark.setVisibility(View.VISIBLE);
                        vh.mCourseCornerMark.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_solid));
                        break;
                    case "3":
                        vh.mCourseCornerMark.setVisibility(View.VISIBLE);
                        vh.mCourseCornerMark.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_solid));
                        break;
                    default:
                        break;
                }
            }

            if (!TextUtils.isEmpty(course.cornerMark)) {
                vh.mCourseCornerMark.setVisibility(View.VISIBLE);
                vh.mCourseCornerMark.setText(course.cornerMark);
            } else {
                vh.mCourseCornerMark.setText("");
                vh.mCourseCornerMark.setVisibility(View.GONE);
            }

            // Status "01" turns the badge gray, overriding any showType background, and keeps the
            // row from opening its link. Any other status, or none, leaves the row clickable.
            clickable = true;
            if (!TextUtils.isEmpty(course.status)) {
                if ("01".equals(course.status)) {
                    vh.mCourseCornerMark.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_solid));
                    clickable = false;
                } else {
                    clickable = true;
                }
            }

            // clickability of this item, kept for its own click listener
            final boolean itemClickable = clickable;

            // Each bind replaces the holder's listener, so a recycled row always acts on the
            // course now at its position.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4986, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The enter and exit calls bracket every click, including clicks that open
                    // nothing.
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    // Navigation needs both a non-empty detailUrl and a clickable item. Otherwise
                    // the click only passes through the instrumentation calls.
                    if (!TextUtils.isEmpty(course.detailUrl) && itemClickable) {
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(mContext, course.detailUrl);

                        if (recommend) {
                            AppLogger.getInstance().logTrace("tag:TT_recommend_courses_list_click");
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setCourses(List<ZXCourseInfo> courses) {

        if (PatchProxy.proxy(new Object[]{courses}, this, changeQuickRedirect, false, 4985, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // mData is emptied and refilled in place, and a null courses makes addAll throw.
        // notifyDataSetChanged then rebinds every visible row.
        mData.clear();
        mData.addAll(courses);
        notifyDataSetChanged();
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    class VH extends BaseViewHolder {

        public VH(View itemView) {
            super(itemView);
        }

        @BindView(R.id.course_img)
        SimpleDraweeView mCourseImg;

        @BindView(R.id.course_corner_mark)
        TextView mCourseCornerMark;

        @BindView(R.id.course_title)
        TextView mCourseTitle;

        @BindView(R.id.course_subtitle)
        TextView mCourseSubtitle;

        @BindView(R.id.course_corner_course_num)
        TextView mCourseCornerCourseNum;

        @BindView(R.id.course_corner_study_num)
        TextView mCourseCornerStudyNum;
    }
}
