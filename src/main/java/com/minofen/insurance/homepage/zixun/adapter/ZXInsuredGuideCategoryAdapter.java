/*
 * Renders guide topics as selectable category buttons and reports which one was tapped. The list
 * comes from the constructor or setTopics. onBindViewHolder styles each row from the topic's
 * isSelected flag. A tap runs onCategoryClick, which marks only that topic as selected, redraws
 * every row, tells the listener the position and logs a trace. The selection is stored on the
 * topic objects themselves, so anyone holding the same list sees it.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.AppLogger;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.ZXInsuredGuideResponse;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类按钮adapter
 */
public class ZXInsuredGuideCategoryAdapter extends RecyclerViewBaseAdapter<ZXInsuredGuideResponse.ZXInsuredGuideTopic> {
    private OnCategoryBtnClickListener listener;

    public static ChangeQuickRedirect changeQuickRedirect;


    public ZXInsuredGuideCategoryAdapter(Context context, List<ZXInsuredGuideResponse.ZXInsuredGuideTopic> mData) {
        super(context, mData);
    }

    public void setListener(OnCategoryBtnClickListener listener) {
        this.listener = listener;
    }


    public void setTopics(ArrayList<ZXInsuredGuideResponse.ZXInsuredGuideTopic> mData) {
        // Each method first asks the Robust PatchProxy whether an installed patch replaces it.
        // When isSupported is true, the patch has already run and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 5020, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list is kept by reference, not copied, so the isSelected flags written on click land
        // in the caller's objects.
        this.mData = mData;

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5021, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }

        return new VH(mInflater.inflate(R.layout.item_insured_guide_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5022, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Skips binding when there is no list or the position is past its end, for example
        // position 3 with size 3.
        if (mData == null || (null != mData && (mData.size() == 0 || position > mData.size() - 1))) {
            return;
        }


        final VH vh = (VH) holder;
        ZXInsuredGuideResponse.ZXInsuredGuideTopic category = mData.get(position);


        // Only the first button gets the leading divider. Every other row uses GONE, so the
        // divider takes no space.
        vh.divide1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);


        vh.tv_title.setText(category.tbName);
        // A selected topic gets the filled rounded background with white bold text. An unselected
        // topic gets the outlined background with grey, normal-weight text.
        vh.tv_title.setBackground(DrawableUtils.loadDrawable(mContext, category.isSelected ? R.drawable.rectangle_4add82_00c17f_solid_corners_15 : R.drawable.rectangle_e4e4e4_stroke_corners_15));
        vh.tv_title.setTextColor(Color.parseColor(category.isSelected ? "#ffffff" : "#909090"));
        vh.tv_title.getPaint().setFakeBoldText(category.isSelected);


        // The lambda captures the position this row was bound at.
        vh.itemView.setOnClickListener(v -> onCategoryClick(position, v));
    }

    private void onCategoryClick(int position, View v) {
        if (PatchProxy.proxy(new Object[]{position, v}, this, changeQuickRedirect, false, 5023, new Class[]{int.class, View.class}, Void.TYPE).isSupported) {
            return;
        }


        // Every flag is rewritten, so only the tapped topic stays selected. For example, tapping
        // index 2 of 4 sets index 2 to true and indexes 0, 1 and 3 to false.
        for (int i = 0; i < mData.size(); i++) {
            ZXInsuredGuideResponse.ZXInsuredGuideTopic temp = mData.get(i);
            if (i == position) {
                temp.isSelected = true;
            } else {
                temp.isSelected = false;
            }
        }

        // All rows are redrawn because both the old and the new selection change appearance.
        notifyDataSetChanged();

        // The listener is optional; with none set, only the selection and the trace happen.
        if (listener != null) {
            listener.onCategoryBtnClick(position);
        }

        // The trace tag puts the tapped topic's code between a fixed prefix and the _Tab suffix.
        AppLogger.getInstance().logTrace("AppToutiao_Insurance_Population_" + mData.get(position).code + "_Tab");
    }


    class VH extends BaseViewHolder {

        public VH(View itemView) {

            super(itemView);
        }

        @BindView(R.id.divide1)
        View divide1;
        @BindView(R.id.tv_title)
        TextView tv_title;
    }

    public interface OnCategoryBtnClickListener {
        public void onCategoryBtnClick(int position);
    }
}
