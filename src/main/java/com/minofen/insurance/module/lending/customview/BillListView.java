/*
 * Custom TableLayout that draws a repayment plan. It shows a title row, then one row per stage
 * with date, stage number, amount, an interest/overdue breakdown and status, and a thin divider
 * after each stage row. Setting stages, mode or select mode, or adding a stage, rebuilds every row
 * through renderStages. In select mode a checkbox column appears. Tapping a row toggles its stage
 * and widens or trims the choice so the selected stages stay a run starting from the first. The
 * view is then redrawn, and the selected stages go to the OnSelectListener.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款计划的条目
 */
public class BillListView extends TableLayout {

    /**
     * Holds the view returned by inflating view_bill_list into this view.
     */
    private TableLayout stageTable;

    /**
     * Selection state lives on the stage objects themselves (isSelect/setSelect), so clicks change
     * the entries of the list the caller passed in. The list stays null until a setter or the
     * stages constructor runs.
     */
    List<RepayBean.StageSelect> stages;
    private Context context;
    /**
     * Read only while rendering. setHasBackground does not redraw, so a change shows from the next
     * renderStages call on.
     */
    private boolean hasBackground = false;

    private boolean selectMode = false;

    private OnSelectListener selectListener;
    /**
     * "0" hides the breakdown text, and any other non-empty value shows it. Null or empty leaves
     * the visibility the row layout was inflated with.
     */
    private String interestMode;

    public BillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BillListView(Context context) {
        super(context);
        init(context);
    }

    public BillListView(Context context,List<RepayBean.StageSelect> stages) {
        super(context);
        init(context);
        setStages(stages);
    }

    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    private void init(Context context){
        this.context = context;
        // With a parent given, inflate attaches the layout to this view and returns that parent,
        // so stageTable is this BillListView and rows are added straight to it.
        stageTable = (TableLayout) LayoutInflater.from(context).inflate(R.layout.view_bill_list, this);
    }

    /**
     * A null list becomes an empty one, and renderStages then clears any rows already drawn.
     */
    public void setStages(List<RepayBean.StageSelect> stages){
        if(stages == null){
            this.stages = new ArrayList<RepayBean.StageSelect>();
        }else{
            this.stages = stages;
        }
        renderStages();
    }

    /**
     * Same null handling as setStages, plus the interest mode used when drawing the breakdown
     * text.
     */
    public void setStagesWithMode(List<RepayBean.StageSelect> stages,String mode){
        if(stages == null){
            this.stages = new ArrayList<RepayBean.StageSelect>();
        }else{
            this.stages = stages;
        }
        this.interestMode = mode;
        renderStages();
    }

    public void setSelectMode(boolean mode){
        this.selectMode = mode;
        renderStages();
    }

    /**
     * Needs a prior setStages, setStagesWithMode or stages constructor call, because stages is
     * null until then and add would throw.
     */
    public void addStage(RepayBean.StageSelect stage){
        stages.add(stage);
        renderStages();
    }

    public void renderStages(){
        // With no stages the earlier rows are cleared.
        if(stages == null || stages.size() == 0){
            stageTable.removeAllViews();
            return;
        }

        stageTable.removeAllViews();
        /*
        标题行
         */
        TableRow stageTitle = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_stage_title, null);
        if(hasBackground){
            stageTitle.setBackgroundResource(R.drawable.stage_title_bg);
        }else{
            stageTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // GONE rather than INVISIBLE, so the checkbox column takes no room outside select mode.
        LinearLayout ll_select = (LinearLayout) stageTitle.findViewById(R.id.ll_select);
        if(selectMode){
            ll_select.setVisibility(View.VISIBLE);
        }else{
            ll_select.setVisibility(View.GONE);
        }

        stageTable.addView(stageTitle);

        int size = stages.size();
        for (int i = 0; i < size; i++) {
            // Every row is inflated anew with no parent, so colours, checkbox state and listeners
            // are set fresh on each render.
            TableRow stageRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_stage, null);

            if(hasBackground){
                stageRow.setBackgroundResource(R.drawable.stage_bg);
            }else{
                stageRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            ll_select = (LinearLayout) stageRow.findViewById(R.id.ll_select);
            final CheckBox select = (CheckBox) stageRow.findViewById(R.id.cb_select);
            if(selectMode){
                ll_select.setVisibility(View.VISIBLE);
            }else{
                ll_select.setVisibility(View.GONE);
            }

            stageTable.addView(stageRow);
            // Divider after each stage row: a 1 px grey line with 17 dp side margins. It sits
            // inside a white LinearLayout, so the margins show white.
            LinearLayout lilpr = new LinearLayout(context);
            View lineF=new View(context);
            LinearLayout.LayoutParams BtP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            BtP.setMargins(ScreenUtils.dpToPx(context, 17),0,ScreenUtils.dpToPx(context, 17),0);
            BtP.gravity =Gravity.NO_GRAVITY;
            lineF.setLayoutParams(BtP);
            lineF.setBackgroundColor(Color.rgb(230, 230, 230));
            lilpr.addView(lineF);

            lilpr.setBackgroundColor(Color.parseColor("#FFFFFF"));
            stageTable.addView(lilpr);

            TextView tv_date = (TextView) stageRow.findViewById(R.id.tv_date);
            TextView tv_stage = (TextView) stageRow.findViewById(R.id.tv_stage);
            TextView tv_amount = (TextView) stageRow.findViewById(R.id.tv_amount);
            TextView tv_amount_c = (TextView) stageRow.findViewById(R.id.tv_amount_contain);
            TextView tv_status = (TextView) stageRow.findViewById(R.id.tv_status);

            // A null entry ends rendering at once. Its row and divider are already added with the
            // layout's default texts, and no later stage is drawn.
            final RepayBean.StageSelect stage = stages.get(i);

            if (stage == null) {
                return;
            }

            tv_date.setText(stage.getRepayDate());
            tv_amount.setText(stage.getRepayAmount());
            tv_stage.setText("第" + stage.getStageNo() + "期");

            String sxf = stage.getInterset();
            String lt = stage.getPenalty();

            // Turns numeric zero forms such as "0.00" into "0" so the checks below treat them as
            // zero. Null or unparsable strings throw inside the try, are caught, and are kept as
            // they are.
            try {
                if(Double.valueOf(sxf) == 0) sxf = "0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(Double.valueOf(lt) == 0) lt = "0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: interest "12.5" and penalty "0.00" gives "含利息12.5". Interest "0" and
            // penalty "3" gives "含逾期3". Both non-zero gives "含利息12.5+逾期3". Both zero or empty
            // leaves the text empty.
            String amount_contain = "";
            if(!TextUtils.isEmpty(sxf) && !"0".equals(sxf) && (TextUtils.isEmpty(lt) || "0".equals(lt))){
                amount_contain = "含利息" + sxf;
            }else if((TextUtils.isEmpty(sxf) || "0".equals(sxf)) && !TextUtils.isEmpty(lt) && !"0".equals(lt)){
                amount_contain = "含逾期" + lt;
            }else if(!TextUtils.isEmpty(sxf) && !"0".equals(sxf) && !TextUtils.isEmpty(lt) && !"0".equals(lt)){
                amount_contain = "含利息" + sxf + "+逾期" + lt;
            }
            tv_amount_c.setText(amount_contain);

            if(!TextUtils.isEmpty(interestMode)){
                if("0".equals(interestMode)){
                    tv_amount_c.setVisibility(GONE);
                }else if("1".equals(interestMode)){
                    tv_amount_c.setVisibility(VISIBLE);
                }else{
                    tv_amount_c.setVisibility(VISIBLE);
                }
            }
            // The checkbox mirrors the stage's stored flag, because rows are rebuilt on every
            // selection change.
            select.setChecked(stage.isSelect());
            // Only status code "4" gets red text, and the other codes keep the layout's colour.
            if ("4".equals(stage.getStatusCode())) {
                tv_status.setTextColor(Color.parseColor("#FF5050"));
            }
            tv_status.setText(stage.getStatusName());
            stageRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the checkbox and copies its state onto the stage. updateSelection then
                    // extends the change and redraws, so this row is replaced. The listener
                    // receives the list built after that redraw.
                    select.setChecked(!select.isChecked());
                    stage.setSelect(select.isChecked());
                    updateSelection(stage);
                    if (selectListener != null) {
                        selectListener.onSelect(getSelectStages());
                    }
                }
            });
        }
    }

    /**
     * 选中某期时同时选中之前的所有期；取消某期时同时取消之后的所有期
     */
    private void updateSelection(RepayBean.StageSelect newSelect){
        // indexOf finds the first equal entry. Example with 5 stages: selecting index 3 also
        // selects 0 to 2, and deselecting index 2 clears 2 to 4. The stages before or after the
        // range keep their flags.
        if(newSelect.isSelect()){
            int index = stages.indexOf(newSelect);
            for(int i = 0; i < index; i++){
                stages.get(i).setSelect(true);
            }
        }else{
            int index = stages.indexOf(newSelect);
            int size = stages.size();
            for(int i = index; i < size; i++){
                stages.get(i).setSelect(false);
            }
        }
        renderStages();
    }


    /**
     * 获得勾选的期数
     */
    public List<RepayBean.StageSelect> getSelectStages(){
        // Collects selected stages in list order into a new list. It is empty when none are
        // selected, and it needs stages to be non-null.
        List<RepayBean.StageSelect> selectStages = new ArrayList<>();
        for(RepayBean.StageSelect stage : stages){
            if(stage.isSelect()){
                selectStages.add(stage);
            }
        }
        return selectStages;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    public interface OnSelectListener{
        public void onSelect(List<RepayBean.StageSelect> selects);
    }

}
