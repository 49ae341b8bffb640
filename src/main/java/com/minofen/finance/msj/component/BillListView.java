/*
 * Renders a list of repayment stages as table rows and lets the user pick which stages to include.
 * A caller hands over a list with setStages or setStagesWithInterestMode. refresh then rebuilds
 * every row from that list and from the flags hasBackground, selectMode and interestVisibility.
 * Tapping a stage row flips that stage's isSelect, and updateSelection either extends the
 * selection back to the first stage or trims it from the tapped stage onward. Everything is then
 * redrawn and OnSelectListener receives the selected stages. The DTOs are kept by reference, so
 * isSelect changes are written into the caller's objects.
 */
package com.minofen.finance.msj.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.base.utils.DensityUtils;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjRepayListStageSelectDto;

import java.util.ArrayList;
import java.util.List;

public class BillListView extends TableLayout {
    /**
     * Holds the view returned by inflating view_bill_list with this as the root; inflate with a
     * root returns that root, so this is the BillListView itself and rows are added to it
     * directly.
     */
    private TableLayout container;
    private Context context;
    private boolean hasBackground = false;
    private boolean selectMode = false;
    /**
     * Recomputed inside each row's click handler; nothing else reads it.
     */
    private boolean hasOverdue = false;
    /**
     * The caller's list, not a copy. It is null until setStages, setStagesWithInterestMode or the
     * list constructor sets it, and refresh clears the table while it is null.
     */
    List<MsjRepayListStageSelectDto> stages;
    private OnSelectListener onSelectListener;
    /**
     * Read on refresh: "0" hides each row's interest and penalty note, any other non-empty value
     * shows it, and null or empty leaves the visibility from the item layout.
     */
    private String interestVisibility;

    public BillListView(Context context) {
        super(context);
        initView(context);
    }

    public BillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Stores the list without calling refresh, so no rows appear until refresh or a setter runs.
     */
    public BillListView(Context context, List<MsjRepayListStageSelectDto> stages) {
        super(context);
        initView(context);
        this.stages = stages;
    }

    private void initView(Context context) {
        this.context = context;
        container = (TableLayout) LayoutInflater.from(context).inflate(R.layout.view_bill_list, this);
    }

    /**
     * Selecting the stage at index k also selects every stage before it, and deselecting it clears
     * it and every stage after it. With five stages, selecting index 2 marks 0, 1 and 2;
     * deselecting index 1 afterwards leaves only index 0. The stage is located with indexOf, then
     * refresh redraws all rows from the new flags.
     */
    private void updateSelection(MsjRepayListStageSelectDto msjRepayListStageSelectDto) {
        if (msjRepayListStageSelectDto.isSelect) {
            int selectPosition = stages.indexOf(msjRepayListStageSelectDto);
            for (int i = 0; i < selectPosition; i++) {
                stages.get(i).isSelect = true;
            }
        } else {
            int selectPosition = stages.indexOf(msjRepayListStageSelectDto);
            int size = stages.size();
            while (selectPosition < size) {
                stages.get(selectPosition).isSelect = false;
                selectPosition++;
            }
        }
        refresh();
    }

    /**
     * 刷新整个列表
     */
    public void refresh() {
        // A null or empty list clears the rows from the previous refresh.
        if (stages == null || stages.size() == 0) {
            container.removeAllViews();
            return;
        }
        container.removeAllViews();

        // The title row is rebuilt on every refresh. Its selection column shows only in select
        // mode, so it lines up with the checkbox column of the stage rows.
        TableRow row = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_stage_title, null);

        if (hasBackground) {
            row.setBackgroundResource(R.drawable.stage_title_bg);
        } else {
            row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        LinearLayout selectView = (LinearLayout) row.findViewById(R.id.ll_select);
        if (selectMode) {
            selectView.setVisibility(VISIBLE);
        } else {
            selectView.setVisibility(GONE);
        }
        container.addView(row);

        int size = stages.size();
        for (int i = 0; i < size; i++) {
            TableRow stageRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_stage, null);

            if (hasBackground) {
                stageRow.setBackgroundResource(R.drawable.stage_bg);
            } else {
                stageRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            LinearLayout ll = (LinearLayout) stageRow.findViewById(R.id.ll_select);
            final CheckBox checkBox = (CheckBox) stageRow.findViewById(R.id.cb_select);
            if (selectMode) {
                ll.setVisibility(VISIBLE);
            } else {
                ll.setVisibility(GONE);
            }

            container.addView(stageRow);

            // Each stage row is followed by a white strip holding a 1 px grey line inset 17 dp on
            // both sides, so the insets show as white gaps.
            LinearLayout linearLayout = new LinearLayout(context);
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
            );

            params.setMargins(
                    DensityUtils.dip2px(context, 17),
                    0,
                    DensityUtils.dip2px(context, 17),
                    0);
            params.gravity = Gravity.NO_GRAVITY;
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.rgb(230, 230, 230));
            linearLayout.addView(view);
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            container.addView(linearLayout);

            TextView date = (TextView) stageRow.findViewById(R.id.tv_date);
            TextView stage = (TextView) stageRow.findViewById(R.id.tv_stage);
            TextView amount = (TextView) stageRow.findViewById(R.id.tv_amount);
            TextView tvAmountContain = (TextView) stageRow.findViewById(R.id.tv_amount_contain);
            TextView status = (TextView) stageRow.findViewById(R.id.tv_status);

            final MsjRepayListStageSelectDto stage1 = this.stages.get(i);
            if (stage1 == null) {
                return;
            }

            date.setText(stage1.repayDate);
            amount.setText(stage1.repayAmount);
            stage.setText("第" + stage1.stageNo + "期");
            String interset = stage1.interset;
            String penalty = stage1.penalty;
            // Values that parse to zero, such as "0.00", become "0" so the checks below treat them
            // as zero. Each value is parsed on its own, so a null or non-numeric interset does not
            // stop penalty from being normalised.
            try {
                if (Double.valueOf(interset) == 0) {
                    interset = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (Double.valueOf(penalty) == 0) {
                    penalty = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Builds the note from the normalised values. Zero interest with a penalty gives "含逾期"
            // plus the penalty, interest with no penalty gives "含利息" plus the interest, both give
            // "含利息X+逾期Y", and neither leaves the note empty. For example, interset "0.00" and
            // penalty "12.50" yield "含逾期12.50".
            String content = "";
            if ((TextUtils.isEmpty(interset) || "0".equals(interset)) && !TextUtils.isEmpty(penalty) && !"0".equals(penalty)) {
                content = "含逾期" + penalty;
            } else if (!TextUtils.isEmpty(interset) && !"0".equals(interset) && (TextUtils.isEmpty(penalty) || "0".equals(penalty))) {
                content = "含利息" + interset;
            } else if (!TextUtils.isEmpty(interset) && !"0".equals(interset) && !TextUtils.isEmpty(penalty) && !"0".equals(penalty)) {
                content = "含利息" + interset + "+逾期" + penalty;
            }
            tvAmountContain.setText(content);
            if (!TextUtils.isEmpty(interestVisibility)) {
                if ("0".equals(interestVisibility)) {
                    tvAmountContain.setVisibility(GONE);
                } else if ("1".equals(interestVisibility)) {
                    tvAmountContain.setVisibility(VISIBLE);
                } else {
                    tvAmountContain.setVisibility(VISIBLE);
                }
            }

            checkBox.setChecked(stage1.isSelect);

            // Status code "4" turns the status text red; the click handler uses the same code to
            // detect an overdue stage.
            if ("4".equals(stage1.statusCode)) {
                status.setTextColor(Color.parseColor("#FF5050"));
            }

            status.setText(stage1.statusName);

            // Captures this row's checkbox and stage. The redraw from updateSelection discards
            // these views, so the handler only serves the current set of rows.
            stageRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hasOverdue is recomputed from the current stages on every click.
                    hasOverdue = false;
                    for (MsjRepayListStageSelectDto msjRepayList : stages) {
                        if ("4".equals(msjRepayList.statusCode)) {
                            hasOverdue = true;
                            break;
                        }
                    }
                    // While any stage has status "4", a stage with status "1" cannot be toggled,
                    // and a centred toast is shown instead.
                    if (hasOverdue && "1".equals(stage1.statusCode)) {
                        Toast toast = Toast.makeText(context, "请先还款已逾期账单", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // Toggling the box first and then copying its state keeps isSelect and the
                        // box in step before updateSelection adjusts the other stages.
                        checkBox.setChecked(!checkBox.isChecked());
                        stage1.isSelect = checkBox.isChecked();
                        updateSelection(stage1);
                        if (onSelectListener != null) {
                            onSelectListener.onStagesSelected(getSelectStages());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same as setStages but also sets interestVisibility before the redraw, so one refresh applies
     * both.
     */
    public void setStagesWithInterestMode(List<MsjRepayListStageSelectDto> stages, String interestVisibility) {
        if (stages == null) {
            this.stages = new ArrayList<MsjRepayListStageSelectDto>();
        } else {
            this.stages = stages;
        }
        this.interestVisibility = interestVisibility;
        refresh();
    }

    /**
     * 获取选中的stage
     */
    public List<MsjRepayListStageSelectDto> getSelectStages() {
        // Requires stages to be set; builds a new list, in stage order, of the stages whose
        // isSelect is true.
        List<MsjRepayListStageSelectDto> ls = new ArrayList<MsjRepayListStageSelectDto>();
        for (MsjRepayListStageSelectDto i : stages) {
            if (i.isSelect) {
                ls.add(i);
            }
        }
        return ls;

    }

    /**
     * 是否背景
     */
    public void setHasBackground(boolean b) {
        // No refresh happens here, so call this before setting stages or call refresh afterwards.
        this.hasBackground = b;
    }

    /**
     * 设置监听
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 设置是否选择模式
     */
    public void setSelectMode(boolean b) {
        // Redraws at once so the selection columns appear or disappear.
        this.selectMode = b;
        refresh();
    }

    /**
     * 设置数据
     */
    public void setStages(List<MsjRepayListStageSelectDto> stages) {
        // A null list is replaced by an empty one, so refresh clears the table and getSelectStages
        // returns an empty list.
        if (stages == null) {
            this.stages = new ArrayList<MsjRepayListStageSelectDto>();
        } else {
            this.stages = stages;
        }
        refresh();
    }

    /**
     * 选着更新回调
     */
    public interface OnSelectListener {
        public void onStagesSelected(List<MsjRepayListStageSelectDto> listStages);
    }
}
