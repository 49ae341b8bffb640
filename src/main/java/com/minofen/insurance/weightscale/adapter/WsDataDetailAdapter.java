/*
 * Renders one weight-scale measurement as a list of expandable rows. Each String in the adapter
 * data is a row type key, and the single BleDataDetail supplies the values for every row.
 * onBindViewHolder runs five binders in a fixed order: the first sets which of description, tag
 * and arrow are visible, and the later ones read those visibilities to decide what to fill. A
 * row's expanded state lives only in whether layout_content_detail_view has children, and the
 * click listener installed in bindDetailPanel toggles it by inflating into or clearing that
 * container. Each method first offers the call to PatchProxy and returns early when the proxy
 * reports it as supported.
 */
package com.minofen.insurance.weightscale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.IndicatorView;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class WsDataDetailAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Handed to every PatchProxy.proxy call in this class, together with that method's own numeric
     * id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one measurement shared by all rows; binders and click handlers read its fields when they
     * run rather than copying them at construction.
     */
    BleDataDetail dataDetail;

    /**
     * data holds the row type keys in display order. dataDetail is dereferenced without a null
     * check by every binder, so it must not be null.
     */
    public WsDataDetailAdapter(Context ctx, List<String> data, BleDataDetail dataDetail) {
        super(ctx, data);
        this.dataDetail = dataDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the proxy reports the call as supported, its result is returned in place of the
        // holder built below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8429, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        // Every row uses the same layout whatever the viewType; a row's look is decided entirely
        // at bind time. attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.ws_data_detail_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8430, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Skips positions outside the data, e.g. position 3 in a 3-element list, because the
        // binders below call mData.get without their own range check.
        if (mData == null || (mData != null && mData.size() == 0) || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;
        // Order matters. bindItemViews resets the visibilities that bindDescription and bindTag
        // test, and bindTag may then hide an empty tag. bindOperateIcon resets the arrow to
        // collapsed, and bindDetailPanel runs last so that its expanded body-shape panel and up
        // arrow override that reset.
        bindItemViews(vh, position);
        bindDescription(vh, position);
        bindTag(vh, position);
        bindOperateIcon(vh, position);
        bindDetailPanel(vh, position);
    }

    /**
     * Sets the title, the icon and the visibility of description, tag and arrow for each row type.
     * Visibilities are set in every case because a recycled holder may last have shown another
     * type. The four measured quantities embed their value in the title, e.g. a bmr printing as
     * 1500 gives "基础代谢(1500kcal)", and show tag and arrow. NUTRITIONS_STATUS and BODY_SHAPE show
     * description and arrow; HEART_RATE, BODY_AGE and BODY_SCORE show only the description and no
     * arrow. A key matching no case leaves the holder as it was.
     */
    void bindItemViews(VH vh, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8431, new Class[]{VH.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String type = mData.get(position);

        switch (type) {
            // 基础代谢
            case "BASE_METABOLIC":
                vh.tv_title.setText("基础代谢(" + dataDetail.bmr + "kcal)");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_base_metabolic));
                vh.tv_description.setVisibility(View.GONE);
                vh.tv_tag.setVisibility(View.VISIBLE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 水分
            case "WATER_PROPORTION":
                vh.tv_title.setText("水分(" + dataDetail.ratioOfWater + "%)");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_water_proportion));
                vh.tv_description.setVisibility(View.GONE);
                vh.tv_tag.setVisibility(View.VISIBLE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 骨含量
            case "BONE_PROPORTION":
                vh.tv_title.setText("骨含量(" + dataDetail.weightOfBone + "kg)");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_bone_proportion));
                vh.tv_description.setVisibility(View.GONE);
                vh.tv_tag.setVisibility(View.VISIBLE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 蛋白质
            case "PROTEIN_PROPORTION":
                vh.tv_title.setText("蛋白质(" + dataDetail.ratioOfProtein + "%)");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_protein_proportion));
                vh.tv_description.setVisibility(View.GONE);
                vh.tv_tag.setVisibility(View.VISIBLE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 营养状态
            case "NUTRITIONS_STATUS":
                vh.tv_title.setText("营养状态");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_nutritions_status));
                vh.tv_description.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.GONE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 体形
            case "BODY_SHAPE":
                vh.tv_title.setText("体型");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape));
                vh.tv_description.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.GONE);
                vh.img_operate.setVisibility(View.VISIBLE);
                break;

            // 燃脂心律
            case "HEART_RATE":
                vh.tv_title.setText("燃脂心律");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_heart_rate));
                vh.tv_description.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.GONE);
                vh.img_operate.setVisibility(View.GONE);
                break;

            // 身体年龄
            case "BODY_AGE":
                vh.tv_title.setText("身体年龄");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_age));
                vh.tv_description.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.GONE);
                vh.img_operate.setVisibility(View.GONE);
                break;

            // 身体评分
            case "BODY_SCORE":

                vh.tv_title.setText("身体评分");
                vh.img_icon.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_score));
                vh.tv_description.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.GONE);
                vh.img_operate.setVisibility(View.GONE);

                break;

        }
    }

    /**
     * Fills tv_description only for rows that bindItemViews made show it. The switch covers the
     * same five types that do.
     */
    void bindDescription(VH vh, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8432, new Class[]{VH.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (vh.tv_description.getVisibility() != View.VISIBLE) {
            return;
        }

        String type = mData.get(position);

        switch (type) {

            case "NUTRITIONS_STATUS":
                if (dataDetail.nutritionAdvice == null) {
                    // With no nutrition advice the text is cleared, so a recycled holder does not
                    // keep an earlier row's text.
                    vh.tv_description.setText("");
                } else {
                    vh.tv_description.setText(dataDetail.nutritionAdvice.code);
                }
                break;

            case "BODY_SHAPE":
                // BodyStandardHelper turns the bodyShape number into a name; the same number picks
                // the highlighted cell in bindBodyShapeItems.
                vh.tv_description.setText(BodyStandardHelper.getInstance().getBodyTypeName(dataDetail.bodyShape));
                break;

            case "HEART_RATE":
                if (dataDetail.rateOfBurnFat != null) {
                    // A range printing as min 110 and max 150 shows "110-150bpm". With no range
                    // only the unit "bpm" is shown.
                    vh.tv_description.setText(dataDetail.rateOfBurnFat.min + "-" + dataDetail.rateOfBurnFat.max + "bpm");
                } else {
                    vh.tv_description.setText("bpm");
                }
                break;

            case "BODY_AGE":
                // Age and score are shown as their number followed by the unit, e.g. a score
                // printing as 86 becomes "86分".
                vh.tv_description.setText(dataDetail.ageOfBody + "岁");
                break;

            case "BODY_SCORE":
                vh.tv_description.setText(dataDetail.score + "分");
                break;
        }
    }

    /**
     * Sets the tag of the four measured rows to their advice code, or to an empty string when the
     * advice is null or its code is blank. It then picks the pill background from that text, or
     * hides the tag if the text stayed blank.
     */
    void bindTag(VH vh, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8433, new Class[]{VH.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Rows whose layout has no tag stop here. bindItemViews has already set tv_tag visible
        // again for the measured rows, so a tag hidden by an earlier binding of this holder does
        // not carry over.
        if (vh.tv_tag.getVisibility() != View.VISIBLE) {
            return;
        }

        // The same four keys that bindItemViews gives a visible tag.
        String type = mData.get(position);

        switch (type) {
            case "BASE_METABOLIC":
                if (dataDetail.bmrAdvice != null && !StringUtils.isBlank(dataDetail.bmrAdvice.code)) {
                    vh.tv_tag.setText(dataDetail.bmrAdvice.code);
                } else {
                    vh.tv_tag.setText("");
                }
                break;

            case "WATER_PROPORTION":
                if (dataDetail.waterAdvice != null && !StringUtils.isBlank(dataDetail.waterAdvice.code)) {
                    vh.tv_tag.setText(dataDetail.waterAdvice.code);
                } else {
                    vh.tv_tag.setText("");
                }
                break;

            case "BONE_PROPORTION":
                if (dataDetail.boneAdvice != null && !StringUtils.isBlank(dataDetail.boneAdvice.code)) {
                    vh.tv_tag.setText(dataDetail.boneAdvice.code);
                } else {
                    vh.tv_tag.setText("");
                }
                break;

            case "PROTEIN_PROPORTION":
                if (dataDetail.proteinAdvice != null && !StringUtils.isBlank(dataDetail.proteinAdvice.code)) {
                    vh.tv_tag.setText(dataDetail.proteinAdvice.code);
                } else {
                    vh.tv_tag.setText("");
                }
                break;
        }

        // Only the exact label text chooses the background. "缺失" gets the 57aeff drawable; "偏低"
        // and "不足" get the fcb64c one; "标准" and "正常" get the 19d88c one; "优" gets the 50e3c2 one;
        // any other non-blank label falls back to fcb64c.
        if (vh.tv_tag.getVisibility() == View.VISIBLE && !StringUtils.isBlank(vh.tv_tag.getText())) {

            if ("缺失".equals(vh.tv_tag.getText())) {
                vh.tv_tag.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_corner10_57aeff_solid));
            } else if ("偏低".equals(vh.tv_tag.getText()) || "不足".equals(vh.tv_tag.getText())) {
                vh.tv_tag.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_corner10_fcb64c_solid));
            } else if ("标准".equals(vh.tv_tag.getText()) || "正常".equals(vh.tv_tag.getText())) {
                vh.tv_tag.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_corner10_19d88c_solid));
            } else if ("优".equals(vh.tv_tag.getText())) {
                vh.tv_tag.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_corner10_50e3c2_solid));
            } else {
                vh.tv_tag.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_corner10_fcb64c_solid));
            }

        } else {
            // A blank tag, e.g. from a missing advice code, is removed from the layout. This is
            // why bindItemViews must make tv_tag visible again on each bind.
            vh.tv_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the arrow of every row that shows one to the collapsed icon, matching the emptied
     * panel that bindDetailPanel builds next. That method then flips BODY_SHAPE back to the
     * expanded icon.
     */
    void bindOperateIcon(VH vh, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8434, new Class[]{VH.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // 默认收起
        if (vh.img_operate.getVisibility() == View.VISIBLE) {
            vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
        }
    }

    /**
     * Builds the starting detail panel and installs the expand and collapse handler. It repeats
     * the range check from onBindViewHolder, so a direct call with an out-of-range position does
     * nothing.
     */
    void bindDetailPanel(VH vh, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, 8435, new Class[]{VH.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (mData == null || (mData != null && mData.size() == 0) || position > mData.size() - 1) {
            return;
        }

        String type = mData.get(position);
        // 默认显示体形
        if ("BODY_SHAPE".equals(type)) {
            // BODY_SHAPE starts expanded: the panel is rebuilt and the arrow points up. Every
            // other type starts collapsed, with the panel emptied, which also drops views left in
            // a recycled holder.
            vh.layout_content_detail_view.removeAllViews();
            View bodyShapeView = mInflater.inflate(R.layout.layout_ws_body_shape, vh.layout_content_detail_view, false);
            vh.layout_content_detail_view.addView(bodyShapeView);
            vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
            bindBodyShapeItems(bodyShapeView);
        } else {
            vh.layout_content_detail_view.removeAllViews();
        }

        // Each bind replaces the previous listener. The new one captures vh and the bind-time
        // position, and reads mData and dataDetail only when clicked. Toggling is keyed on the
        // child count: an empty panel is filled and the arrow points up, while a filled one is
        // cleared and the arrow points down.
        vh.layout_content_view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8438, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                // onClickEventEnter and onClickEventExit bracket the handler for NBS
                // instrumentation. Any Exception from the switch is caught, so the exit call is
                // still reached.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                try {
                    String type = mData.get(position);

                    switch (type) {
                        // 基础代谢
                        case "BASE_METABOLIC":
                            // The four measured rows share the indicator layout and differ only in
                            // the key passed to bindIndicatorItem.
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View indicatorView = mInflater.inflate(R.layout.layout_ws_indicator_text, vh.layout_content_detail_view, false);
                                vh.layout_content_detail_view.addView(indicatorView);
                                bindIndicatorItem(indicatorView, "TYPE_BMR");
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }
                            break;

                        // 水分
                        case "WATER_PROPORTION":
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View indicatorView = mInflater.inflate(R.layout.layout_ws_indicator_text, vh.layout_content_detail_view, false);
                                vh.layout_content_detail_view.addView(indicatorView);
                                bindIndicatorItem(indicatorView, "TYPE_WATER");
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }

                            break;

                        // 骨含量
                        case "BONE_PROPORTION":
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View indicatorView = mInflater.inflate(R.layout.layout_ws_indicator_text, vh.layout_content_detail_view, false);
                                vh.layout_content_detail_view.addView(indicatorView);
                                bindIndicatorItem(indicatorView, "TYPE_BONE");
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }
                            break;

                        // 蛋白质
                        case "PROTEIN_PROPORTION":
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View indicatorView = mInflater.inflate(R.layout.layout_ws_indicator_text, vh.layout_content_detail_view, false);
                                vh.layout_content_detail_view.addView(indicatorView);
                                bindIndicatorItem(indicatorView, "TYPE_PROTEIN");
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }
                            break;

                        // 营养状态
                        case "NUTRITIONS_STATUS":
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View nutritionStatusView = mInflater.inflate(R.layout.layout_ws_text, vh.layout_content_detail_view, false);
                                TextView tv_des = nutritionStatusView.findViewById(R.id.tv_des);
                                // Falls back to an empty string when the advice is null or its des
                                // text is blank.
                                String des = (dataDetail.nutritionAdvice != null && !StringUtils.isBlank(dataDetail.nutritionAdvice.des)) ? dataDetail.nutritionAdvice.des : "";
                                tv_des.setText(des);
                                vh.layout_content_detail_view.addView(nutritionStatusView);
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));

                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }
                            break;

                        // 体形
                        case "BODY_SHAPE":
                            if (vh.layout_content_detail_view.getChildCount() == 0) {
                                vh.layout_content_detail_view.removeAllViews();
                                View bodyShapeView = mInflater.inflate(R.layout.layout_ws_body_shape, vh.layout_content_detail_view, false);
                                vh.layout_content_detail_view.addView(bodyShapeView);
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_up_fold));
                                bindBodyShapeItems(bodyShapeView);
                            } else {
                                vh.layout_content_detail_view.removeAllViews();
                                vh.img_operate.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_down_unfold));
                            }
                            break;

                        // 燃脂心律
                        case "HEART_RATE":
                            // Heart rate has no detail content, so a click only leaves the panel
                            // empty. BODY_AGE and BODY_SCORE match no case, so their clicks change
                            // nothing.
                            vh.layout_content_detail_view.removeAllViews();
                            break;

                    }
                } catch (Exception e) {
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Fills the nine cells of the body-shape panel with a fixed image and label. Only the cell
     * whose number equals dataDetail.bodyShape gets the highlight background, and the numbers run
     * 1 to 9 in cell order. For example, bodyShape 5 highlights layout_bzx and clears the other
     * eight, while a value outside 1 to 9 highlights none. Every cell reuses the ids
     * img_body_shape and tv_des, so each lookup starts from the cell layout, not from
     * bodyShapeView.
     */
    void bindBodyShapeItems(View bodyShapeView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bodyShapeView}, this, changeQuickRedirect, false, 8436, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        View layout_ypx = bodyShapeView.findViewById(R.id.layout_ypx);
        View img_ypx = layout_ypx.findViewById(R.id.img_body_shape);
        // A null background removes any background the layout gives the image, so unselected cells
        // show none.
        img_ypx.setBackground(dataDetail.bodyShape == 1 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_ypx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_ypx));
        ((TextView) layout_ypx.findViewById(R.id.tv_des)).setText("隐胖型");

        View layout_ppx = bodyShapeView.findViewById(R.id.layout_ppx);
        View img_ppx = layout_ppx.findViewById(R.id.img_body_shape);
        img_ppx.setBackground(dataDetail.bodyShape == 2 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_ppx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_ppx));
        ((TextView) layout_ppx.findViewById(R.id.tv_des)).setText("偏胖型");

        View layout_ydppx = bodyShapeView.findViewById(R.id.layout_ydppx);
        View img_ydppx = layout_ydppx.findViewById(R.id.img_body_shape);
        img_ydppx.setBackground(dataDetail.bodyShape == 3 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_ydppx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_ydppx));
        ((TextView) layout_ydppx.findViewById(R.id.tv_des)).setText("运动型偏胖");

        View layout_qfdlx = bodyShapeView.findViewById(R.id.layout_qfdlx);
        View img_qfdlx = layout_qfdlx.findViewById(R.id.img_body_shape);
        img_qfdlx.setBackground(dataDetail.bodyShape == 4 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_qfdlx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_qfdlx));
        ((TextView) layout_qfdlx.findViewById(R.id.tv_des)).setText("缺乏锻炼型");

        View layout_bzx = bodyShapeView.findViewById(R.id.layout_bzx);
        View img_bzx = layout_bzx.findViewById(R.id.img_body_shape);
        img_bzx.setBackground(dataDetail.bodyShape == 5 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_bzx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_bzx));
        ((TextView) layout_bzx.findViewById(R.id.tv_des)).setText("标准型");

        View layout_bzydx = bodyShapeView.findViewById(R.id.layout_bzydx);
        View img_bzydx = layout_bzydx.findViewById(R.id.img_body_shape);
        img_bzydx.setBackground(dataDetail.bodyShape == 6 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_bzydx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_bzydx));
        ((TextView) layout_bzydx.findViewById(R.id.tv_des)).setText("标准运动型");

        View layout_psx = bodyShapeView.findViewById(R.id.layout_psx);
        View img_psx = layout_psx.findViewById(R.id.img_body_shape);
        img_psx.setBackground(dataDetail.bodyShape == 7 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_psx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_psx));
        ((TextView) layout_psx.findViewById(R.id.tv_des)).setText("偏瘦型");

        View layout_psydx = bodyShapeView.findViewById(R.id.layout_psydx);
        View img_psydx = layout_psydx.findViewById(R.id.img_body_shape);
        img_psydx.setBackground(dataDetail.bodyShape == 8 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_psydx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_psydx));
        ((TextView) layout_psydx.findViewById(R.id.tv_des)).setText("偏瘦运动型");

        View layout_ydjmx = bodyShapeView.findViewById(R.id.layout_ydjmx);
        View img_ydjmx = layout_ydjmx.findViewById(R.id.img_body_shape);
        img_ydjmx.setBackground(dataDetail.bodyShape == 9 ? DrawableUtils.loadDrawable(mContext, R.drawable.ws_body_shape_bg) : null);
        ((ImageView) layout_ydjmx.findViewById(R.id.img_body_shape)).setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.body_ydjmx));
        ((TextView) layout_ydjmx.findViewById(R.id.tv_des)).setText("运动健美型");
    }

    /**
     * Passes the value for the given key to the IndicatorView and shows the matching advice des
     * under it. tv_des is hidden when the advice is null or its des is blank. These keys are
     * separate from the row keys in mData, and an unknown key leaves the inflated view untouched.
     */
    void bindIndicatorItem(View indicatorView, String type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{indicatorView, type}, this, changeQuickRedirect, false, 8437, new Class[]{View.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        IndicatorView indicator = indicatorView.findViewById(R.id.indicator);
        TextView tv_des = indicatorView.findViewById(R.id.tv_des);
        switch (type) {
            case "TYPE_BMR":
                indicator.setIndicator("TYPE_BMR", dataDetail.bmr);
                if (dataDetail.bmrAdvice != null && !StringUtils.isBlank(dataDetail.bmrAdvice.des)) {
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText(dataDetail.bmrAdvice.des);
                } else {
                    tv_des.setVisibility(View.GONE);
                }
                break;

            case "TYPE_WATER":
                indicator.setIndicator("TYPE_WATER", dataDetail.ratioOfWater);
                if (dataDetail.waterAdvice != null && !StringUtils.isBlank(dataDetail.waterAdvice.des)) {
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText(dataDetail.waterAdvice.des);
                } else {
                    tv_des.setVisibility(View.GONE);
                }
                break;

            case "TYPE_BONE":
                indicator.setIndicator("TYPE_BONE", dataDetail.weightOfBone);
                if (dataDetail.boneAdvice != null && !StringUtils.isBlank(dataDetail.boneAdvice.des)) {
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText(dataDetail.boneAdvice.des);
                } else {
                    tv_des.setVisibility(View.GONE);
                }
                break;

            case "TYPE_PROTEIN":
                indicator.setIndicator("TYPE_PROTEIN", dataDetail.ratioOfProtein);
                if (dataDetail.proteinAdvice != null && !StringUtils.isBlank(dataDetail.proteinAdvice.des)) {
                    tv_des.setVisibility(View.VISIBLE);
                    tv_des.setText(dataDetail.proteinAdvice.des);
                } else {
                    tv_des.setVisibility(View.GONE);
                }
                break;
        }
    }


    class VH extends BaseViewHolder {
        // 内容区域
        @BindView(R.id.layout_content_view)
        View layout_content_view;

        /**
         * Clickable header whose listener, set in bindDetailPanel, toggles the detail panel.
         */
        @BindView(R.id.img_icon)
        ImageView img_icon;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_description)
        TextView tv_description;

        @BindView(R.id.tv_tag)
        TextView tv_tag;

        /**
         * Arrow that shows expanded or collapsed state. It is hidden for the heart rate, body age
         * and body score rows.
         */
        @BindView(R.id.img_operate)
        ImageView img_operate;

        /**
         * Container for the expanded content; its child count is the row's only record of being
         * expanded.
         */
        @BindView(R.id.layout_content_detail_view)
        LinearLayout layout_content_detail_view;

        VH(View view) {
            super(view);
        }
    }
}
