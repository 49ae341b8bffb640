/*
 * Builds RecyclerView view holders for two kinds of claim list row, a simple folder row and a
 * detailed claim row, and maps server status codes to status text colours. Each factory method
 * inflates its row layout and returns an anonymous holder. The holder's bind fills the cached
 * child views from one data item and wires click callbacks back to the caller. In the detailed
 * row, the layout branches depend on the fragment-level status and claim type captured when the
 * holder is created. So every bind of one holder takes the same branches, and only the per-item
 * data changes between binds.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimListInfo;
import com.minofen.policy.claim.data.FolderClaimListInfo;
import com.minofen.policy.claim.ui.fragment.ClaimBaseFragment;

public class ClaimHolderFactory {

    /**
     * Supplies the code-to-colour pairs for the status colour lookup in createClaimViewHolder.
     * Each entry pairs a server status code with a label and a colour parsed when the enum is
     * loaded. It is a different type from ClaimBaseFragment.ClaimStatus, which selects the row
     * layout.
     */
    public enum ClaimStatus {
        UnSubmit(1, "待提交", Color.parseColor("#F69734")),
        Report(1000, "已报案", Color.parseColor("#12C287")),
        Accept(1001, "已受理", Color.parseColor("#12C287")),
        Supplement(1002, "资料待补充", Color.parseColor("#12C287")),
        Finished(1003, "已结案", Color.parseColor("#909090")),
        Reject(1004, "拒赔", Color.parseColor("#FF5050")),
        Cancel(1005, "案件注销", Color.parseColor("#909090")),
        UnPay(1014, "未支付", Color.parseColor("#909090")),
        Pay(1015, "已支付", Color.parseColor("#909090"));

        ClaimStatus(int code, String desc, int color) {
            this.code = code;
            this.desc = desc;
            this.color = color;
        }

        /**
         * Read directly by the colour lookup, where code is compared with
         * ClaimListInfo.statusCode.
         */
        int code;
        String desc;
        int color;
    }

    /**
     * Inflates the folder row and returns a holder whose bind shows the policy name, records and
     * tips, and reports row taps through listener.
     */
    public static BaseRecyclerViewHolder<FolderClaimListInfo, View> createFolderClaimViewHolder(
            final Context context,
            ViewGroup parent,
            ClaimBaseFragment.ClaimStatus claimStatus,
            final BaseRecyclerViewAdapter.ItemCallback listener) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to the RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_folder_claim_list_item, parent, false);
        BaseRecyclerViewHolder<FolderClaimListInfo, View> baseRecyclerViewDeleteHolder =
                new BaseRecyclerViewHolder<FolderClaimListInfo, View>(context, view) {
                    @Override
                    public void bind(final int position, final FolderClaimListInfo info) {

                        // Without a context nothing is bound, so the row keeps whatever a previous
                        // bind left in it.
                        if (context == null) {
                            return;
                        }

                        TextView title = (TextView) findViewCached(R.id.claim_title);

                        TextView record = (TextView) findViewCached(R.id.claim_record);

                        TextView tips = (TextView) findViewCached(R.id.claim_tips);

                        // A null item skips both the text updates and the click listener.
                        if (info != null) {
                            title.setText(info.getPolicyName());
                            record.setText(info.getRecords());
                            tips.setText(info.getClaimTips());

                            // The listener is replaced on every bind, so a tap reports the item
                            // and position of the current bind rather than those of an earlier
                            // item shown in this recycled view.
                            getView().setOnClickListener(

                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The instrumentation enter and exit calls surround
                                            // the callback, so they stay paired as long as onItem
                                            // returns normally.
                                            NBSActionInstrumentation.onClickEventEnter(v, this);
                                            if (listener != null) {
                                                listener.onItem(info, position);
                                            }
                                            NBSActionInstrumentation.onClickEventExit();
                                        }
                                    }
                            );

                        }

                    }
                };

        return baseRecyclerViewDeleteHolder;
    }

    /**
     * Inflates the detailed claim row and returns a holder whose bind fills the title, progress
     * strip, time, claimant, amount, tips, unread dot and status. It then wires the row tap to
     * listener and the delete button tap to itemListener. claimStatus and claimType are captured
     * once and stay fixed for the holder's lifetime.
     */
    public static BaseRecyclerViewHolder<ClaimListInfo, View> createClaimViewHolder(
            final Context context,
            ViewGroup parent,
            final ClaimBaseFragment.ClaimStatus claimStatus,
            final ClaimBaseFragment.ClaimType claimType,
            final BaseRecyclerViewAdapter.ItemCallback listener,
            final ClaimBaseFragment.ClaimItemListener itemListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_claim_list_item, parent, false);
        BaseRecyclerViewHolder<ClaimListInfo, View> baseRecyclerViewDeleteHolder =
                new BaseRecyclerViewHolder<ClaimListInfo, View>(context, view) {
                    @Override
                    public void bind(final int position, final ClaimListInfo info) {

                        if (context == null) {
                            return;
                        }

                        TextView title = (TextView) findViewCached(R.id.claim_title);

                        // The progress_bar id holds a nested RecyclerView that lists the item's
                        // status history horizontally.
                        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.progress_bar);

                        LinearLayout claimProgressLayout = (LinearLayout) findViewCached(R.id.claim_progress_layout);

                        View timeRootView = findViewCached(R.id.claim_time_layout);
                        TextView timeDesc = (TextView) findViewCached(R.id.claim_time_label);
                        TextView time = (TextView) findViewCached(R.id.claim_time_value);

                        View roleRootView = findViewCached(R.id.claim_role_layout);
                        TextView role = (TextView) findViewCached(R.id.claim_role_value);

                        View amountRootView = findViewCached(R.id.claim_amount_layout);
                        TextView amountDesc = (TextView) findViewCached(R.id.claim_amount_label);
                        TextView amountValue = (TextView) findViewCached(R.id.claim_amount_value);

                        TextView insuranceType = (TextView) findViewCached(R.id.claim_type_group);

                        TextView deleteItem = (TextView) findViewCached(R.id.delete_item);

                        TextView status = (TextView) findViewCached(R.id.claim_state);

                        ImageView isUnReadView = (ImageView) findViewCached(R.id.red_point);

                        TextView claimTips = (TextView) findViewCached(R.id.tips_text);

                        // Nested scrolling is switched off so the inner list takes no part in the
                        // outer list's scroll handling.
                        recyclerView.setNestedScrollingEnabled(false);


                        // Width handed to the progress adapter is the display width minus the
                        // pixels DeviceUtils gives for 20 dp on each side. For example, a 1080 px
                        // display where 40 dp is 120 px gives 1080 - 120 = 960.
                        int viewWith = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                                getDefaultDisplay().getWidth() -
                                DeviceUtils.dpToPx(context, 20 * 2);
                        // A new layout manager and adapter are created on every bind, so the
                        // progress strip reflects the current item's statusHistory and not that of
                        // the item this view showed before.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setAdapter(new ClaimProgressAdapter(context, viewWith, info.statusHistory));

                        // Both backgrounds are rebuilt on each bind. The type label gets a filled
                        // rounded rectangle with 2 dp corners, and the delete button gets a white
                        // fill with a 1 dp grey border.
                        GradientDrawable typeBg = new GradientDrawable();
                        typeBg.setCornerRadius(DeviceUtils.dpToPx(context, 2));
                        typeBg.setColor(Color.parseColor("#389BF1"));
                        insuranceType.setBackground(typeBg);

                        GradientDrawable deleteItemBackground = new GradientDrawable();
                        deleteItemBackground.setCornerRadius(DeviceUtils.dpToPx(context, 2));
                        deleteItemBackground.setStroke(DeviceUtils.dpToPx(context, 1), Color.parseColor("#E6E6E6"));
                        deleteItemBackground.setColor(Color.WHITE);
                        deleteItem.setBackground(deleteItemBackground);

                         //案件温馨提示
                        if (TextUtils.isEmpty(info.tips)) {
                            claimTips.setVisibility(View.GONE);
                        } else {
                            claimTips.setVisibility(View.VISIBLE);
                            claimTips.setText(info.tips);
                        }

                        // The tips text, the unread dot and the branches below each set both
                        // VISIBLE and GONE, because a recycled row would otherwise keep the
                        // visibility of the item it showed before.
                        if (info.isUnRead()) {
                            isUnReadView.setVisibility(View.VISIBLE);
                        } else {
                            isUnReadView.setVisibility(View.GONE);
                        }

                        title.setText(info.policyName);
                        title.requestLayout();

                        // The claimant row appears only when the list status is not Processing and
                        // the claim type is COMMON; every other combination hides it.
                        if (ClaimBaseFragment.ClaimStatus.Processing == claimStatus) {
                            roleRootView.setVisibility(View.GONE);
                        } else {
                            if (claimType == ClaimBaseFragment.ClaimType.COMMON) {
                                role.setText(info.claimantName);
                                roleRootView.setVisibility(View.VISIBLE);
                            } else {
                                roleRootView.setVisibility(View.GONE);
                            }
                        }

                        // COMMON claims show the amount row, with its label chosen by amountType.
                        // A value of 1 gives the claimed-amount label and any other value gives
                        // the paid-amount label. Other claim types hide the row.
                        if (claimType == ClaimBaseFragment.ClaimType.COMMON) {
                            amountRootView.setVisibility(View.VISIBLE);
                            if (info.amountType == 1) {
                                amountDesc.setText("索赔金额:");
                            } else {
                                amountDesc.setText("赔付金额:");
                            }
                            amountValue.setText(info.amount);
                        } else {
                            amountRootView.setVisibility(View.GONE);
                        }

                        // Each status branch sets the delete button, progress strip and time row
                        // together. Processing shows progress and the report time when one exists,
                        // and Finished shows the close time. Unsubmit shows the fill-in time and
                        // an active delete button. Any other status leaves these three views as
                        // inflated, since claimStatus never changes for this holder.
                        if (ClaimBaseFragment.ClaimStatus.Processing == claimStatus) {
                            deleteItem.setVisibility(View.GONE);
                            claimProgressLayout.setVisibility(View.VISIBLE);

                            // An empty or null reportDate hides the whole time row rather than
                            // showing a blank value.
                            if (TextUtils.isEmpty(info.reportDate)) {
                                timeRootView.setVisibility(View.GONE);
                            } else {
                                timeRootView.setVisibility(View.VISIBLE);
                                timeDesc.setText("报案时间:");
                                time.setText(info.reportDate);
                            }

                        } else if (ClaimBaseFragment.ClaimStatus.Finished == claimStatus) {
                            deleteItem.setVisibility(View.GONE);
                            claimProgressLayout.setVisibility(View.GONE);

                            timeRootView.setVisibility(View.VISIBLE);
                            timeDesc.setText("结案时间:");
                            time.setText(info.closedDate);
                        } else if (ClaimBaseFragment.ClaimStatus.Unsubmit == claimStatus) {
                            deleteItem.setVisibility(View.VISIBLE);
                            claimProgressLayout.setVisibility(View.GONE);

                            timeRootView.setVisibility(View.VISIBLE);
                            timeDesc.setText("填写时间:");
                            time.setText(info.reportDate);
                            // The delete tap goes to itemListener, not listener, and like the row
                            // tap it is set again on each bind to capture the current item and
                            // position.
                            deleteItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    if (itemListener != null) {
                                        itemListener.onItemClick(info, position);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }


                        // status text color follows the matching status code, default is Report's
                        int color = ClaimStatus.Report.color;
                        // For example, statusCode 1004 matches Reject and takes its colour, and 1
                        // matches UnSubmit. An unknown code such as 2000 matches nothing and keeps
                        // the Report colour. The loop stops at the first match, so if two entries
                        // shared a code the earlier one would win.
                        for (int i = 0; i < ClaimStatus.values().length; i++) {
                            if (info.statusCode == ClaimStatus.values()[i].code) {
                                color = ClaimStatus.values()[i].color;
                                break;
                            }
                        }

                        // Only the colour comes from the local table; the visible text is the
                        // server-supplied statusName.
                        status.setTextColor(color);
                        status.setText(info.statusName);


                        getView().setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        if (listener != null) {
                                            listener.onItem(info, position);
                                        }
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                }
                        );

                    }
                };

        return baseRecyclerViewDeleteHolder;
    }

}
