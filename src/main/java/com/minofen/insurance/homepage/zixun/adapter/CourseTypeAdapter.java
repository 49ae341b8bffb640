/*
 * Shows course categories as tiles in a RecyclerView, one ZXCourseTypeInfo per tile.
 * onCreateViewHolder inflates the tile layout into a VH. onBindViewHolder sets the tile's name and
 * cover image, attaches a listener that opens the category's detailUrl and logs a category click,
 * and gives a left margin only to the first tile. setCourses replaces the data and redraws it.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXCourseTypeInfo;

import java.util.List;

public class CourseTypeAdapter extends RecyclerViewBaseAdapter<ZXCourseTypeInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CourseTypeAdapter(Context context, List<ZXCourseTypeInfo> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4988, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return new VH(mInflater.inflate(R.layout.adapter_course_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4989, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        // Same bounds guard as the course list: an empty list, or a position at or past the size,
        // binds nothing.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;

        // Elements are used without a null check, so mData must not hold null entries.
        final ZXCourseTypeInfo courseType = mData.get(position);

        if (!TextUtils.isEmpty(courseType.name)) {
            vh.mCourseTypeTitle.setText(courseType.name);
        } else {
            vh.mCourseTypeTitle.setText("");
        }

        if (!TextUtils.isEmpty(courseType.coverImage)) {
            ImageLoader.display(vh.mCourseTypeImg, courseType.coverImage, true);
        } else {
            // An empty cover clears the image, so a recycled tile does not keep another category's
            // picture.
            vh.mCourseTypeImg.setImageDrawable(null);
        }

        // Each bind replaces the listener, which captures the courseType for this position.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4991, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The trace is logged only when a URL is opened. A tile without a detailUrl does
                // nothing on click apart from the instrumentation calls.
                if (!TextUtils.isEmpty(courseType.detailUrl)) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(mContext, courseType.detailUrl);
                    AppLogger.getInstance().logTrace("tag:TT_courses_category_click");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
        // Only the first tile gets a 15dp leading margin converted to pixels, e.g. 45px at density
        // 3. The else branch resets a recycled holder that was once at position 0, and
        // requestLayout applies the changed margin.
        if (position == 0) {
            params.leftMargin = ScreenUtils.dpToPx(mContext, 15f);
        } else {
            params.leftMargin = 0;
        }
        vh.itemView.requestLayout();
    }

    public void setCourses(List<ZXCourseTypeInfo> courses) {

        if (PatchProxy.proxy(new Object[]{courses}, this, changeQuickRedirect, false, 4990, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Empties and refills mData in place; a null courses makes addAll throw.
        mData.clear();
        mData.addAll(courses);
        notifyDataSetChanged();
    }


    class VH extends BaseViewHolder {

        public VH(View itemView) {
            super(itemView);
        }

        @BindView(R.id.course_type_img)
        BaseDraweeView mCourseTypeImg;

        @BindView(R.id.course_type_title)
        TextView mCourseTypeTitle;
    }
}
