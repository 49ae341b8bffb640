/*
 * Lists saved weigh-in records with an optional footer row after the last one. getItemViewType
 * gives the footer type only at the position equal to the data size, and only while showFooter is
 * set. onCreateViewHolder then inflates a footer or a record row to match. Binding a record fills
 * in its time, shows the delete icon only in edit mode, and writes weight, BMI, fat ratio and
 * muscle weight, each as an integer part and a ".d" part. Taps on the delete icon go to the
 * hosting WsHistoryDataActivity; taps on the row navigate with the record's bodyId.
 */
package com.minofen.insurance.weightscale.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.SingleHistoryData;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.ui.WsHistoryDataActivity;

import java.util.List;

public class WsHistoryDataAdapter extends RecyclerViewBaseAdapterWithFooter<SingleHistoryData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type codes: records use 0 and the footer uses 1. onCreateViewHolder throws for any
     * other value.
     */
    int TYPE_ITEM = 0;
    int TYPE_FOOTER = 1;
    /**
     * Decides the delete icon's visibility at bind time.
     */
    boolean editMode = false;

    public WsHistoryDataAdapter(Context context, List<SingleHistoryData> mData, boolean isShowFootView) {
        super(context, mData, isShowFootView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A patch installed through changeQuickRedirect may take over the call and supply the
        // holder. The same check opens each method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8440, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else if (viewType == TYPE_FOOTER) {
            View footView = mInflater.inflate(R.layout.history_data_foot_view, parent, false);
            return new MyFooterView(footView);
        } else if (viewType == TYPE_ITEM) {
            return new VH(mInflater.inflate(R.layout.ws_history_data_list_item, parent, false));
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }
    }

    // The flag is stored inverted: passing true hides the footer.
    public void setShowFooter(boolean hideFooter) {
        this.showFooter = !hideFooter;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8441, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (mData == null) {
            return -1;
        } else {
            // With 5 records and the footer shown, positions 0 to 4 are records and position 5 is
            // the footer. With the footer hidden, every position is a record.
            if (!this.showFooter || position != mData.size()) {
                return TYPE_ITEM;
            }
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8442, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This also skips the footer: its position equals the data size, so it never reaches the
        // cast to VH below.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }
        VH vh = (VH) holder;
        vh.tv_time.setText(DateTimeUtils.formatMonthDayTime(mData.get(position).gmtCreated));
        // GONE rather than INVISIBLE, so the icon takes no space outside edit mode.
        vh.img_delete.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        // The font is loaded from the app's assets on every bind.
        applyTypeface(vh);
        bindWeight(vh, position);
        bindBmi(vh, position);
        bindFat(vh, position);
        bindMuscle(vh, position);
        bindClickListeners(vh, position);
    }

    /**
     * Gives all eight number views the same font asset; the time view keeps its layout font.
     */
    void applyTypeface(VH vh) {
        if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 8443, new Class[]{VH.class}, Void.TYPE).isSupported) {
            return;
        }

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/DINPro-CondBold.otf");
        vh.tv_weight_integer.setTypeface(typeface);
        vh.tv_weight_decimal.setTypeface(typeface);
        vh.tv_bmi_integer.setTypeface(typeface);
        vh.tv_bmi_decimal.setTypeface(typeface);
        vh.tv_fat_integer.setTypeface(typeface);
        vh.tv_fat_decimal.setTypeface(typeface);
        vh.tv_muscle_integer.setTypeface(typeface);
        vh.tv_muscle_decimal.setTypeface(typeface);
    }

    void bindWeight(VH vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8444, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The reading is formatted to one decimal and then split. Index 0 goes to the integer
        // view, and index 1 follows a literal dot in the decimal view. For example, if the split
        // yields {"65", "4"}, the row shows 65 and .4.
        String weightStr = BodyStandardHelper.getInstance().formatOneDecimal(mData.get(position).weight);
        String[] weightArray = BodyStandardHelper.getInstance().splitDecimalParts(weightStr);
        // A null array falls back to 0 and .0. A non-null array must hold at least two entries, or
        // index 1 throws.
        if (weightArray != null) {
            vh.tv_weight_integer.setText(weightArray[0]);
            vh.tv_weight_decimal.setText("." + weightArray[1]);
        } else {
            vh.tv_weight_integer.setText("0");
            vh.tv_weight_decimal.setText(".0");
        }
    }

    /**
     * The same split-and-fallback scheme as bindWeight, applied to the record's bmi.
     */
    void bindBmi(VH vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8445, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String bmiStr = BodyStandardHelper.getInstance().formatOneDecimal(mData.get(position).bmi);
        String[] bmiArray = BodyStandardHelper.getInstance().splitDecimalParts(bmiStr);
        if (bmiArray != null) {
            vh.tv_bmi_integer.setText(bmiArray[0]);
            vh.tv_bmi_decimal.setText("." + bmiArray[1]);
        } else {
            vh.tv_bmi_integer.setText("0");
            vh.tv_bmi_decimal.setText(".0");
        }
    }

    /**
     * The same scheme, applied to ratioOfFat.
     */
    void bindFat(VH vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8446, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        String fatStr = BodyStandardHelper.getInstance().formatOneDecimal(mData.get(position).ratioOfFat);
        String[] fatArray = BodyStandardHelper.getInstance().splitDecimalParts(fatStr);
        if (fatArray != null) {
            vh.tv_fat_integer.setText(fatArray[0]);
            vh.tv_fat_decimal.setText("." + fatArray[1]);
        } else {
            vh.tv_fat_integer.setText("0");
            vh.tv_fat_decimal.setText(".0");
        }
    }

    /**
     * The same scheme, applied to weightOfMuscle.
     */
    void bindMuscle(VH vh, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8447, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        String muscleStr = BodyStandardHelper.getInstance().formatOneDecimal(mData.get(position).weightOfMuscle);
        String[] muscleArray = BodyStandardHelper.getInstance().splitDecimalParts(muscleStr);
        if (muscleArray != null) {
            vh.tv_muscle_integer.setText(muscleArray[0]);
            vh.tv_muscle_decimal.setText("." + muscleArray[1]);
        } else {
            vh.tv_muscle_integer.setText("0");
            vh.tv_muscle_decimal.setText(".0");
        }
    }

    /**
     * The lambdas capture the position passed at bind time, so a click acts on the index the row
     * had when it was last bound.
     */
    void bindClickListeners(VH vh, final int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8448, new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        vh.img_delete.setOnClickListener(v -> onDeleteClick(position, v));
        vh.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onDeleteClick(int position, View view) {
        // Deletion is handed to the activity by index only when the adapter's context is a
        // WsHistoryDataActivity. In any other context the tap does nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 8450, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported && mContext != null && (mContext instanceof WsHistoryDataActivity)) {
            ((WsHistoryDataActivity) mContext).deleteRecord(position);
        }
    }

    private void onItemClick(int position, View view) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), view}, this, changeQuickRedirect, false, 8449, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            // The record's bodyId is passed under the key "bodyId" to the ws.data.detail route.
            Bundle bundle = new Bundle();
            bundle.putLong("bodyId", mData.get(position).bodyId);
            new AppRouter().navigate(mContext, "zaapp://ws.data.detail", bundle);
        }
    }

    /**
     * Only stores the flag. The caller must refresh the list for the delete icons to appear or
     * hide.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Footer holder; its layout root must be a FrameLayout, or the cast throws.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frame;

        public MyFooterView(View itemView) {
            super(itemView);
            this.frame = (FrameLayout) itemView;
        }
    }

    /**
     * Holder filled by WsHistoryDataAdapter$VH_ViewBinding. img_delete is public; the other fields
     * are package-visible.
     */
    public class VH extends BaseViewHolder {
        @BindView(R.id.img_delete)
        public ImageView img_delete;
        @BindView(R.id.tv_bmi_decimal)
        TextView tv_bmi_decimal;
        @BindView(R.id.tv_bmi_integer)
        TextView tv_bmi_integer;
        @BindView(R.id.tv_fat_decimal)
        TextView tv_fat_decimal;
        @BindView(R.id.tv_fat_integer)
        TextView tv_fat_integer;
        @BindView(R.id.tv_muscle_decimal)
        TextView tv_muscle_decimal;
        @BindView(R.id.tv_muscle_integer)
        TextView tv_muscle_integer;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_weight_decimal)
        TextView tv_weight_decimal;
        @BindView(R.id.tv_weight_integer)
        TextView tv_weight_integer;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
