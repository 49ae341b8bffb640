/*
 * Binds a RecyclerView list that mixes claim records and claim-folder entries. getItemViewType
 * returns 1 for ClaimListInfo items and 2 for anything else, createHolder inflates the matching
 * layout and holder, and bindHolder casts the item back according to the holder's class. Claim
 * rows are filled according to the claimType given at construction, which decides which amount,
 * claimant, time, delete and progress blocks appear and which labels they carry. Each claim row
 * hosts a nested horizontal RecyclerView driven by ClaimProgressAdapter, which colours each
 * history step against the claim's current state. ClaimStatus maps status codes to text colours.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimListInfo;
import com.minofen.policy.claim.data.ClaimProgressInfo;
import com.minofen.policy.claim.data.FolderClaimListInfo;
import com.minofen.policy.claim.ui.fragment.ClaimBaseFragment;
import com.minofen.policy.family.adapter.BaseListAdapter;

import java.util.List;

public class ClaimAdapter extends BaseListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Read on every claim-row bind, so all claim rows in one adapter share the same field layout
     * and labels.
     */
    ClaimBaseFragment.ClaimType claimType;

    public ClaimAdapter(Context context, ClaimBaseFragment.ClaimType claimType) {
        super(context);
        this.claimType = claimType;
    }

    /**
     * Wraps the expected close date between two fixed escaped text fragments; only the current
     * progress step's tip uses it.
     */
    private static String formatExpectClose(String datestr) {
        String statusDesc = "\u9884\u8ba1" + datestr + "\u7ed3\u6848";
        return statusDesc;
    }


    /**
     * View type 1 gets the claim row layout and ClaimViewHolder; any other value, which is 2 from
     * getItemViewType, gets the folder layout and FolderClaimViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_claim_list_item, parent, false);
            viewHolder = new ClaimViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_folder_claim_list_item, parent, false);
            viewHolder = new FolderClaimViewHolder(itemView);
        }

        return viewHolder;
    }

    /**
     * The holder was chosen by getItemViewType from this same item, which is what keeps the casts
     * to ClaimListInfo and FolderClaimListInfo in line with the holder class.
     */
    @Override
    protected void bindHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        if (viewHolder instanceof ClaimViewHolder) {
            ClaimListInfo claimInfo = (ClaimListInfo) item;
            // A fresh horizontal layout manager and progress adapter are installed on every bind,
            // so a recycled row never shows the previous claim's status history; nested scrolling
            // is switched off for the inner list.
            ClaimViewHolder claimholder = (ClaimViewHolder) viewHolder;
            ((ClaimViewHolder) viewHolder).progressBar.setNestedScrollingEnabled(false);
            ((ClaimViewHolder) viewHolder).progressBar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ((ClaimViewHolder) viewHolder).progressBar.setAdapter(new ClaimProgressAdapter(context, claimInfo, claimInfo.statusHistory));
            // Both badges get new backgrounds on each bind: a solid #389BF1 fill with 2dp corners
            // for the type tag, and a white fill with a 1dp #E6E6E6 border for the delete button.
            GradientDrawable normaldrawable = new GradientDrawable();
            normaldrawable.setCornerRadius(DeviceUtils.dpToPx(context, 2.0F));
            normaldrawable.setColor(Color.parseColor("#389BF1"));
            claimholder.typeGroupView.setBackground(normaldrawable);
            GradientDrawable graduatedrawable = new GradientDrawable();
            graduatedrawable.setCornerRadius(DeviceUtils.dpToPx(context, 2.0F));
            graduatedrawable.setStroke(DeviceUtils.dpToPx(context, 1.0F), Color.parseColor("#E6E6E6"));
            graduatedrawable.setColor(Color.WHITE);
            claimholder.deleteItemView.setBackground(graduatedrawable);

            // The tip view is removed from layout when the text is null or empty, so no blank gap
            // is left.
            if (TextUtils.isEmpty(claimInfo.expectCloseTips)) {
                claimholder.expectCloseTipsView.setVisibility(View.GONE);
            } else {
                claimholder.expectCloseTipsView.setVisibility(View.VISIBLE);
                claimholder.expectCloseTipsView.setText(claimInfo.expectCloseTips);
            }
            // Both branches set the dot's visibility because the holder may come from a row with
            // the opposite read state.
            if (((ClaimListInfo) item).isUnRead()) {
                claimholder.redPointView.setVisibility(View.VISIBLE);
            } else {
                claimholder.redPointView.setVisibility(View.GONE);
            }
            ((ClaimViewHolder) viewHolder).titleView.setText(claimInfo.productName);
            ((ClaimViewHolder) viewHolder).titleView.requestLayout();
            // Processing rows show the progress strip and always drop the claimant row and delete
            // button; the amount row appears only for common claims and shows reportAmount, and
            // the time row shows reportDate, each under a fixed escaped label.
            if (ClaimBaseFragment.ClaimType.Processing == claimType) {
                // 理赔中类型
                if (claimInfo.isCommonClaim()) {
                    claimholder.amountLayout.setVisibility(View.VISIBLE);
                } else {
                    claimholder.amountLayout.setVisibility(View.GONE);
                }
                claimholder.deleteItemView.setVisibility(View.GONE);
                claimholder.progressLayout.setVisibility(View.VISIBLE);
                claimholder.roleLayout.setVisibility(View.GONE);
                claimholder.amountLabelView.setText("\u7d22\u8d54\u91d1\u989d:");
                claimholder.amountValueView.setText(claimInfo.reportAmount);
                claimholder.timeLayout.setVisibility(View.VISIBLE);
                claimholder.timeLabelView.setText("\u62a5\u6848\u65f6\u95f4:");
                claimholder.timeValueView.setText(claimInfo.reportDate);

            } else if (ClaimBaseFragment.ClaimType.Finished == claimType) {
                // 已结案类型
                // 普通理赔流程
                if (claimInfo.isCommonClaim()) {
                    claimholder.amountLayout.setVisibility(View.VISIBLE);
                    claimholder.roleLayout.setVisibility(View.VISIBLE);
                } else {
                    claimholder.amountLayout.setVisibility(View.GONE);
                    claimholder.roleLayout.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the delete button's space in finished rows, whereas the
                // Processing branch removes it from layout with GONE.
                claimholder.deleteItemView.setVisibility(View.INVISIBLE);
                claimholder.progressLayout.setVisibility(View.GONE);
                claimholder.roleValueView.setText(claimInfo.claimantName);
                claimholder.timeLayout.setVisibility(View.VISIBLE);
                // 特殊处理拒赔和注销的状态
                if (claimInfo.statusCode == ClaimStatus.Reject.code || claimInfo.statusCode == ClaimStatus.Cancel.code) {
                    // Reached only for status codes 1004 and 1005: reportAmount is shown under the
                    // same label the Processing and Unsubmit branches use, while every other code
                    // falls to the else and shows payoutAmount under a different label.
                    claimholder.amountLabelView.setText("\u7d22\u8d54\u91d1\u989d:");
                    claimholder.amountValueView.setText(claimInfo.reportAmount);
                } else {
                    claimholder.amountLabelView.setText("\u8d54\u4ed8\u91d1\u989d:");
                    claimholder.amountValueView.setText(claimInfo.payoutAmount);
                }
                // Finished rows fill the time row from closedDate rather than reportDate.
                claimholder.timeLabelView.setText("\u7ed3\u6848\u65f6\u95f4:");
                claimholder.timeValueView.setText(claimInfo.closedDate);
            } else if (ClaimBaseFragment.ClaimType.Unsubmit == claimType) {
                // 待提交类型
                // 待提交状态列表显示：填写时间，理赔人，索赔金额
                if (claimInfo.isCommonClaim()) {
                    claimholder.amountLayout.setVisibility(View.VISIBLE);
                    claimholder.roleLayout.setVisibility(View.VISIBLE);
                } else {
                    claimholder.amountLayout.setVisibility(View.GONE);
                    claimholder.roleLayout.setVisibility(View.GONE);
                }
                // Unsubmit is the only branch that makes the delete button fully visible; its time
                // row shows reportDate under its own label.
                claimholder.deleteItemView.setVisibility(View.VISIBLE);
                claimholder.progressLayout.setVisibility(View.GONE);
                claimholder.roleValueView.setText(claimInfo.claimantName);
                claimholder.timeLayout.setVisibility(View.VISIBLE);
                claimholder.amountLabelView.setText("\u7d22\u8d54\u91d1\u989d:");
                claimholder.amountValueView.setText(claimInfo.reportAmount);
                claimholder.timeLabelView.setText("\u586b\u5199\u65f6\u95f4:");
                claimholder.timeValueView.setText(claimInfo.reportDate);
            }

            // Linear scan over ClaimStatus by code, stopping at the first match; an unknown code
            // keeps the Report colour. For example statusCode 1004 gives #FF5050, while 42 matches
            // nothing and gives #12C287.
            int statusColor = ClaimStatus.Report.color;
            for (ClaimStatus status : ClaimStatus.values()) {
                if (claimInfo.statusCode == status.code) {
                    statusColor = status.color;
                    break;
                }
            }

            claimholder.stateView.setTextColor(statusColor);
            // The text comes from the item's statusName, not from the enum's desc; only the colour
            // comes from ClaimStatus.
            claimholder.stateView.setText(claimInfo.statusName);

        } else if (viewHolder instanceof FolderClaimViewHolder) {
            FolderClaimViewHolder folderclaimViewHolder = (FolderClaimViewHolder) viewHolder;
            // A null item leaves the recycled folder views showing their previous text.
            if (item != null) {
                FolderClaimListInfo folderclaimInfo = (FolderClaimListInfo) item;
                folderclaimViewHolder.claimTitleView.setText(folderclaimInfo.claimName);
                folderclaimViewHolder.claimRecordView.setText(folderclaimInfo.recordNum);
                folderclaimViewHolder.claimTipsView.setText(folderclaimInfo.claimTips);
            }
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
    }

    /**
     * Any item that is not a ClaimListInfo, null included since instanceof is false for null, is
     * treated as a folder entry of type 2.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ClaimListInfo ? 1 : 2;
    }


    /**
     * Status codes as carried in ClaimListInfo.statusCode, each with an escaped description and a
     * text colour. The codes are distinct, so the scan in bindHolder matches at most one constant.
     * Report, Accept and Supplement share #12C287; Finished and Cancel share #909090.
     */
    public enum ClaimStatus {
        UnSubmit(1, "\u5f85\u63d0\u4ea4", Color.parseColor("#F69734")),
        Report(1000, "\u5df2\u62a5\u6848", Color.parseColor("#12C287")),
        Accept(1001, "\u5df2\u53d7\u7406", Color.parseColor("#12C287")),
        Supplement(1002, "\u8d44\u6599\u5f85\u8865\u5145", Color.parseColor("#12C287")),
        Finished(1003, "\u5df2\u7ed3\u6848", Color.parseColor("#909090")),
        Reject(1004, "\u62d2\u8d54", Color.parseColor("#FF5050")),
        Cancel(1005, "\u6848\u4ef6\u6ce8\u9500", Color.parseColor("#909090"));

        int code;
        String desc;
        int color;

        ClaimStatus(int code, String desc, int color) {
            this.code = code;
            this.desc = desc;
            this.color = color;
        }
    }

    /**
     * Non-static inner class, so it can only be constructed with an enclosing adapter instance; it
     * holds the folder row's title, record and tips views.
     */
    public class FolderClaimViewHolder extends RecyclerView.ViewHolder {
        public TextView claimTitleView;
        public TextView claimRecordView;
        public TextView claimTipsView;

        public FolderClaimViewHolder(View itemView) {
            super(itemView);
            claimTitleView = (TextView) itemView.findViewById(R.id.claim_title);
            claimRecordView = (TextView) itemView.findViewById(R.id.claim_record);
            claimTipsView = (TextView) itemView.findViewById(R.id.claim_tips);
        }
    }

    /**
     * Looks up every view of a claim row once at creation; bindHolder then toggles the layout
     * containers and writes into the label and value TextViews.
     */
    public class ClaimViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView progressBar;
        public LinearLayout progressLayout;
        public View timeLayout;
        public TextView timeLabelView;
        public TextView timeValueView;
        public View roleLayout;
        public TextView roleLabelView;
        public TextView roleValueView;
        public View amountLayout;
        public TextView amountLabelView;
        public TextView amountValueView;
        public TextView typeGroupView;
        public TextView deleteItemView;
        public TextView stateView;
        public ImageView redPointView;
        public TextView expectCloseTipsView;

        public ClaimViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.claim_title);
            // progressBar is the nested horizontal RecyclerView that ClaimProgressAdapter fills.
            progressBar = (RecyclerView) itemView.findViewById(R.id.progress_bar);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.claim_progress_layout);

            timeLayout = itemView.findViewById(R.id.claim_time_layout);
            timeLabelView = (TextView) itemView.findViewById(R.id.claim_time_label);
            timeValueView = (TextView) itemView.findViewById(R.id.claim_time_value);

            roleLayout = itemView.findViewById(R.id.claim_role_layout);
            roleLabelView = (TextView) itemView.findViewById(R.id.claim_role_label);
            roleValueView = (TextView) itemView.findViewById(R.id.claim_role_value);

            amountLayout = itemView.findViewById(R.id.claim_amount_layout);
            amountLabelView = (TextView) itemView.findViewById(R.id.claim_amount_label);
            amountValueView = (TextView) itemView.findViewById(R.id.claim_amount_value);

            typeGroupView = (TextView) itemView.findViewById(R.id.claim_type_group);
            deleteItemView = (TextView) itemView.findViewById(R.id.delete_item);
            stateView = (TextView) itemView.findViewById(R.id.claim_state);
            redPointView = (ImageView) itemView.findViewById(R.id.red_point);

            expectCloseTipsView = (TextView) itemView.findViewById(R.id.expectCloseTips);
        }
    }

    /**
     * Draws a claim's status history as a horizontal row of steps. For two or three entries it
     * inserts two spacer cells, so the real steps sit at fixed positions. With two entries,
     * positions 0 to 3 map to history entries 0,0,0,1, and positions 1 and 2 are spacers. With
     * three entries, positions 0 to 4 map to 0,0,1,1,2, and positions 1 and 3 are spacers. Other
     * sizes map positions one to one. Being static, it keeps its own context.
     */
    public static class ClaimProgressAdapter extends RecyclerView.Adapter {
        ClaimListInfo claimInfo;
        List<ClaimProgressInfo> progressList;
        private Context context;

        public ClaimProgressAdapter(Context context, ClaimListInfo claimInfo, List<ClaimProgressInfo> progressList) {
            this.context = context;
            this.claimInfo = claimInfo;
            this.progressList = progressList;
        }

        /**
         * Stretches the claim's current state index into an adapter position with the same
         * factors: with two entries state 1 becomes position 3, with three entries state 2 becomes
         * position 4, and other sizes keep the index unchanged.
         */
        private int getStepIndex() {
            int result = claimInfo.getCurrentStateIndex();
            if (progressList.size() == 2) {
                result *= 3;
            } else if (progressList.size() == 3) {
                result *= 2;
            }
            return result;
        }

        /**
         * Reverses the stretch by integer division; spacer positions resolve to the entry before
         * them, but bindStepHolder reads no text for spacers.
         */
        private ClaimProgressInfo getProgressInfo(int index) {
            int actualIndex = 0;
            if (progressList.size() == 2) {
                actualIndex = index / 3;
            } else if (progressList.size() == 3) {
                actualIndex = index / 2;
            } else {
                actualIndex = index;
            }
            return progressList.get(actualIndex);
        }

        /**
         * True only for the two spacer positions of a two- or three-entry history; always false
         * for other sizes, so every cell then shows a dot and text.
         */
        private boolean isActiveStep(int index) {
            boolean result = false;
            if (progressList.size() == 2) {
                result = index == 1 || index == 2;
            } else if (progressList.size() == 3) {
                result = index == 1 || index == 3;
            }
            return result;
        }

        public ProgressViewHolder inflateStepHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_progress_item_view, parent, false);
            return new ProgressViewHolder(view);
        }

        /**
         * Holders are reused across positions, so each property varied here is reset on every
         * bind: connector visibility, bold paint, tip visibility, backgrounds, dot size and cell
         * width.
         */
        public void bindStepHolder(final ProgressViewHolder holder, final int position) {
            // The first cell hides its left connector and the last hides its right one, so the
            // line starts and ends at the outer dots; a single-cell list takes only the first
            // branch.
            if (position == 0) {
                holder.leftLine.setVisibility(View.INVISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.INVISIBLE);
            } else {
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);
            }
            GradientDrawable textDrawble = new GradientDrawable();
            textDrawble.setCornerRadius(DeviceUtils.dpToPx(context, 2.0F));
            textDrawble.setColor(Color.parseColor("#EFEFEF"));
            holder.timeTipsText.setBackground(textDrawble);
            // Bold is cleared here and set again only for the current step, so a reused holder
            // does not carry bold text over.
            holder.stepText.getPaint().setFakeBoldText(false);
            holder.timeText.getPaint().setFakeBoldText(false);
            String exactCloseDate = claimInfo.expectCloseDate;
            boolean has_exact_close_date = !TextUtils.isEmpty(exactCloseDate);
            // With a close date, the tip stays INVISIBLE so every cell reserves its space, and
            // only the current step fills it; without one, the tip takes no space in any cell.
            if (has_exact_close_date) {
                holder.timeTipsText.setVisibility(View.INVISIBLE);
            } else {
                holder.timeTipsText.setVisibility(View.GONE);
            }
            // 当前状态对应的步骤位置
            int index = getStepIndex();
            // Steps before the current one get an 8dp #12C287 dot with no outer circle, #12C287
            // connectors on both sides and #BCBCBC text.
            if (position < index) {
                GradientDrawable circleDrawble = new GradientDrawable();
                circleDrawble.setCornerRadius(DeviceUtils.dpToPx(context, 4.0F));
                circleDrawble.setColor(Color.parseColor("#12C287"));
                holder.outerCircle.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 8.0F), DeviceUtils.dpToPx(context, 8.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.innerCircle.setLayoutParams(params);
                holder.innerCircle.setBackground(circleDrawble);
                holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
                holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
                holder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
            } else if (position == index) {
                GradientDrawable circleDrawbleInner = new GradientDrawable();
                circleDrawbleInner.setCornerRadius(DeviceUtils.dpToPx(context, 3.0F));
                circleDrawbleInner.setColor(Color.parseColor("#ffffff"));

                GradientDrawable circleDrawbleOuter = new GradientDrawable();
                circleDrawbleOuter.setCornerRadius(DeviceUtils.dpToPx(context, 6.0F));
                circleDrawbleOuter.setColor(Color.parseColor("#12C287"));

                holder.outerCircle.setVisibility(View.VISIBLE);
                holder.outerCircle.setBackground(circleDrawbleOuter);
                RelativeLayout.LayoutParams paramsInner = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 6.0F), DeviceUtils.dpToPx(context, 6.0F));
                paramsInner.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.innerCircle.setLayoutParams(paramsInner);
                holder.innerCircle.setBackground(circleDrawbleInner);
                holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#12C287")));
                holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
                holder.stepText.setTextColor(Color.parseColor("#12C287"));
                holder.timeText.setTextColor(Color.parseColor("#12C287"));
                holder.stepText.getPaint().setFakeBoldText(true);
                holder.timeText.getPaint().setFakeBoldText(true);
                if (has_exact_close_date) {
                    String exactClose = formatExpectClose(exactCloseDate);
                    holder.timeTipsText.setVisibility(View.VISIBLE);
                    holder.timeTipsText.setText(exactClose);
                }
            } else {
                // Steps after the current one get an 8dp #e6e6e6 dot, #e6e6e6 connectors and
                // #BCBCBC text.
                GradientDrawable circleDrawble = new GradientDrawable();
                circleDrawble.setCornerRadius(DeviceUtils.dpToPx(context, 4.0F));
                circleDrawble.setColor(Color.parseColor("#e6e6e6"));
                holder.outerCircle.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 8.0F), DeviceUtils.dpToPx(context, 8.0F));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.innerCircle.setLayoutParams(params);
                holder.innerCircle.setBackground(circleDrawble);
                holder.leftLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
                holder.rightLine.setBackground(new ColorDrawable(Color.parseColor("#e6e6e6")));
                holder.stepText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.timeText.setTextColor(Color.parseColor("#BCBCBC"));
            }

            // The usable width is the screen width minus 50dp, and cell widths below are fractions
            // of it.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            screenWidth = screenWidth - DeviceUtils.dpToPx(context, 50.0F);

            // Spacer cells keep their connector lines, but the dot is removed and the texts stay
            // invisible without being filled.
            if (isActiveStep(position)) {
                holder.dotLayout.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.INVISIBLE);
                holder.timeText.setVisibility(View.INVISIBLE);

            } else {
                holder.dotLayout.setVisibility(View.VISIBLE);
                holder.stepText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.stepText.setText(getProgressInfo(position).statusName);
                holder.timeText.setText(getProgressInfo(position).modifyDate);
            }
            // With three entries the strip exactly fills the usable width: three steps at 1/4 plus
            // two spacers at 1/8. With two entries all four cells take 1/4, which also fills it.
            // Other sizes give every cell 1/4, so more than four steps run past the width and
            // scroll.
            if (isActiveStep(position) && progressList.size() == 3) {
                RecyclerView.LayoutParams layoutp = new RecyclerView.LayoutParams(screenWidth / 8, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutp);
            } else {
                RecyclerView.LayoutParams layoutp = new RecyclerView.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutp);
            }
        }

        /**
         * A null history gives 0 cells. Two or three entries give size + 2 to make room for the
         * spacer positions. Any other size, including 0 or 1, gives one cell per entry.
         */
        @Override
        public int getItemCount() {
            if (progressList != null) {
                if (progressList.size() == 2 || progressList.size() == 3) {
                    // 两种或三种状态时，额外插入两个间隔步骤
                    return progressList.size() + 2;
                }
                return progressList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindStepHolder((ProgressViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateStepHolder(parent, viewType);
        }

        /**
         * dotLayout holds both circles, leftLine and rightLine are the connectors toward the
         * neighbouring cells, and timeTipsText carries the expected-close tip.
         */
        public static class ProgressViewHolder extends RecyclerView.ViewHolder {
            View dotLayout;
            View outerCircle;
            View innerCircle;
            View leftLine;
            View rightLine;
            TextView stepText;
            TextView timeText;
            TextView timeTipsText;

            public ProgressViewHolder(View itemView) {
                super(itemView);
                dotLayout = itemView.findViewById(R.id.dot_layout);
                outerCircle = itemView.findViewById(R.id.outer_circle);
                innerCircle = itemView.findViewById(R.id.inner_circle);
                leftLine = itemView.findViewById(R.id.leftline);
                rightLine = itemView.findViewById(R.id.rightline);
                stepText = (TextView) itemView.findViewById(R.id.text_step);
                timeText = (TextView) itemView.findViewById(R.id.text_time);
                timeTipsText = (TextView) itemView.findViewById(R.id.text_time_tips);
            }
        }

    }
}
