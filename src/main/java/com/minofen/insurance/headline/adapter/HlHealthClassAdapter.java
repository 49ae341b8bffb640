/*
 * Shows health courses as rows with a cover, lesson count, title, lecturer line and learner count,
 * and opens a course or the full course list on tap. onBindViewHolder fills each row from its
 * ZXCourseInfo, shows the top spacer on the first row and the more-courses area on the last. It
 * also sets two click handlers that route through AppRouter and log a trace key.
 * onCreateViewHolder, onBindViewHolder and getItemCount each offer the call to PatchProxy first
 * and return its result when isSupported.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;

public class HlHealthClassAdapter extends RecyclerViewBaseAdapter<ZXCourseInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of the more-courses link; it is read at tap time, so a value set after binding still
     * applies.
     */
    String moreUrl;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2780, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new VH(mInflater.inflate(R.layout.item_hl_health_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2781, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 边界情况处理
        if (mData == null || mData != null && mData.size() == 0
                || mData != null && mData.size() - 1 < position)
            return;
        // The guard above skips binding on a null or empty list or a position past the last index.
        final VH vh = (VH) holder;
        final ZXCourseInfo course = mData.get(position);
        // Only the last row shows the more area; with 4 courses, position 3 shows it and positions
        // 0 to 2 hide it, and recycled rows are reset either way.
        vh.layout_more.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        vh.head_space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ImageLoader.display(vh.img, course.coverImage);
        // String concatenation prints courseNum as it is, so 12 becomes 12 followed by the 课时
        // suffix.
        vh.tv_class_num.setText(course.courseNum + "课时");
        vh.tv_class_title.setText(course.title);
        // Lecturer name and description are joined with a middle dot; a null part prints as the
        // text null.
        vh.tv_des.setText(course.lecturerName + " · " + course.lecturerDescribe);
        vh.tv_study_count.setText(course.studyNum + "人正在学习");
        // A tap on the whole row opens this course's detailUrl; the listener captures this row's
        // course, so recycled views route to the course they now show.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2783, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);

                new AppRouter().navigate(mContext, course.detailUrl);
                // The trace key ends with the course id, so id 42 gives tt_health_courses_42.
                AppLogger.getInstance().logTrace("tt_health_courses_" + course.id);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The more area gets its own listener on every row, though it is visible only on the last.
        vh.layout_more.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2784, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);

                new AppRouter().navigate(mContext, moreUrl);
                AppLogger.getInstance().logTrace("tt_health_courses_more");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so no row is ever bound.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Protected no-argument constructor that hands null for both the context and the list to the
     * base adapter.
     */
    protected HlHealthClassAdapter() {
        super(null, null);
    }

    /**
     * Fields are package-private so HlHealthClassAdapter$VH_ViewBinding can assign and clear them.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.head_space)
        Space head_space;
        @BindView(R.id.img)
        BaseDraweeView img;
        @BindView(R.id.tv_class_num)
        TextView tv_class_num;
        @BindView(R.id.tv_class_title)
        TextView tv_class_title;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_study_count)
        TextView tv_study_count;

        @BindView(R.id.layout_more)
        View layout_more;

        VH(View itemView) {
            super(itemView);
        }
    }
}
