/*
 * Renders a weight-goal card from a BodyDataResponse, showing either a prompt to set a goal or a
 * sentence describing a reached goal. initView inflates the layout once and hides the card.
 * bindData is the only method that makes it visible, so the card stays hidden until bindData
 * receives a usable response. The wording depends on the current member held by
 * BodyStandardHelper, which is read at bind time.
 */
package com.minofen.insurance.weightscale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.BodyDataResponse;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

public class WsDetailFinishGoalView extends LinearLayout {
    /**
     * Every PatchProxy guard in this class reads this; when a guard reports the call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so the no-goal click listener can navigate with the same context the view was built
     * with.
     */
    Context context;
    /**
     * The four complete texts form one sentence: subject, elapsed time, change direction and
     * amount in kg.
     */
    TextView complete1Text;
    TextView complete2Text;
    TextView complete3Text;
    TextView complete4Text;
    TextView finishDesText;

    TextView titleText;
    View finishView;
    View noGoalView;


    public WsDetailFinishGoalView(Context context) {
        super(context);
        initView(context);
    }

    public WsDetailFinishGoalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WsDetailFinishGoalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * All three constructors call this, so inflation, view lookups and the click listener are set
     * up the same way however the view is created.
     */
    private void initView(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8931, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ws_data_detail_finish_goal_view, null, false);
        // The layout was inflated without a parent, so its root params are not applied; width is
        // set to match the parent and height to wrap its content.
        view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);

        // The card starts hidden; bindData decides whether it appears.
        setVisibility(GONE);

        complete1Text = view.findViewById(R.id.comple1);
        complete2Text = view.findViewById(R.id.comple2);
        complete3Text = view.findViewById(R.id.comple3);
        complete4Text = view.findViewById(R.id.comple4);
        finishDesText = view.findViewById(R.id.finish_des);
        titleText = view.findViewById(R.id.text1);
        noGoalView = view.findViewById(R.id.no_goal);
        finishView = view.findViewById(R.id.finish_view);

        // Tapping the no-goal prompt opens the goal-setting page, and the whole card is hidden
        // once the router reports success.
        noGoalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8933, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit instrumentation calls bracket the click handling and must
                // stay paired.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://ws.goal.setting", null, new JumperListener() {
                    @Override
                    public void onSuccess(Object param) {
                        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 8934, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onSuccess(param);
                        WsDetailFinishGoalView.this.setVisibility(GONE);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * goalStatus 0 wins and returns early with the no-goal prompt. Any other non-null status hides
     * the card first, and then isReachGoal decides. A null goalStatus skips straight to the reach
     * check. Example: status 2 with "Y" ends visible with the finish sentence, while status 0 with
     * "Y" still shows the prompt.
     */
    public void bindData(BodyDataResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8932, new Class[]{BodyDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a null response or result, visibility is left as it was, so a never-bound card
        // stays hidden.
        if (response == null || response.result == null) {
            return;
        }

        if (response.result.goalStatus != null) {
            if (response.result.goalStatus == 0) {
                setVisibility(VISIBLE);
                noGoalView.setVisibility(VISIBLE);
                finishView.setVisibility(GONE);
                return;
            } else {
                setVisibility(GONE);
            }
        }

        if ("Y".equals(response.result.isReachGoal)) {

            setVisibility(VISIBLE);
            finishView.setVisibility(VISIBLE);
            noGoalView.setVisibility(GONE);

            titleText.setText("太棒了！");
            // With no current member only the description is set, and complete1Text keeps whatever
            // text it already had.
            if(BodyStandardHelper.getCurrentMember() == null) {
                finishDesText.setText("完成了目标，快表扬下自己！");
            }else if(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())) {
                finishDesText.setText("完成了目标，快表扬下自己！");
                complete1Text.setText("你用");
            } else {

                // Gender "M" selects the male pronoun; any other value, including null, selects
                // the female one.
                if (BodyStandardHelper.getCurrentMember() != null && "M".equals(
                        BodyStandardHelper.getCurrentMember().gender)) {
                    finishDesText.setText("完成了目标，快去表扬他!");
                } else {
                    finishDesText.setText("完成了目标，快去表扬她!");
                }
                complete1Text.setText(BodyStandardHelper.getCurrentMember().name + "用");
            }
            // Under 7 days the count is shown in days. Exact multiples of 7 are shown in weeks.
            // Otherwise the count rounds up to the next week, prefixed "less than". Examples: 5
            // gives 5天, 14 gives 2周, and 10 gives 10/7+1 = 2, so 不到2周.
            if (response.result != null && response.result.weightReachTime != null) {
                if (response.result.weightReachTime < 7) {
                    complete2Text.setText(response.result.weightReachTime + "天");
                } else if (response.result.weightReachTime % 7 == 0) {
                    complete2Text.setText((response.result.weightReachTime / 7) + "周");
                } else {
                    complete2Text.setText(
                            "不到" + (response.result.weightReachTime / 7 + 1) + "周");
                }
            }

            if (response.result != null && response.result.weightChangeType != null) {
                // Type 1 means gain and 2 means loss; any other value leaves complete3Text
                // unchanged.
                if (response.result.weightChangeType == 1) {
                    complete3Text.setText("增重");
                } else if (response.result.weightChangeType == 2) {
                    complete3Text.setText("减重");
                }
            }
            if (response.result.weightReachNum != null) {
                complete4Text.setText(response.result.weightReachNum + "kg");
            }
        } else {
            // A goal that is not reached hides the card, even if no goalStatus branch ran.
            setVisibility(GONE);
        }
    }
}
