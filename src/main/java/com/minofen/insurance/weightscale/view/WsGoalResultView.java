/*
 * Shows the end state of a weight goal, or hands an in-progress goal to an embedded
 * WsGoalDetailView. setGoalInfo is the entry point. Status 1 or 2 shows the result layout and goes
 * through updateResult to the complete or fail renderer; status 3 shows the detail view. The
 * result is kept in goalResult so the finish button can delete that goal through WeightScaleApi,
 * after which the view hides itself and notifies the listener set by setFinishGoalCallBack. Text
 * and button visibility depend on the current member from BodyStandardHelper.
 */
package com.minofen.insurance.weightscale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.data.WsGoalInfo;
import com.minofen.insurance.weightscale.data.WsGoalResult;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

public class WsGoalResultView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * Created once in initView; each view instance owns its own instance.
     */
    WeightScaleApi goalRepository;
    /**
     * Set only by updateResult. While it is null, the finish button sends no request.
     */
    WsGoalResult goalResult;

    WsGoalDetailView detailView;
    View completeLayout;
    TextView subjectText;
    TextView timeText;
    TextView changeTypeText;
    TextView changeNumText;
    TextView gotoSetNewGoalButton;
    TextView finishButton;

    ImageView iconView;

    TextView desText;

    TextView titleText;

    /**
     * Optional; when it is null, a successful delete only hides the view.
     */
    OnFinishListener finishListener;

    public WsGoalResultView(Context context) {
        super(context);
        initView(context);
    }

    public WsGoalResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WsGoalResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8942, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        this.context = context;

        // The layout is inflated without a parent and added with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ws_goal_result_info, null, false);
        addView(view);

        goalRepository = new WeightScaleApi();

        detailView = view.findViewById(R.id.detail);

        completeLayout = view.findViewById(R.id.complete_layout);
        subjectText = view.findViewById(R.id.comple1);
        timeText = view.findViewById(R.id.comple2);
        changeTypeText = view.findViewById(R.id.comple3);
        changeNumText = view.findViewById(R.id.comple4);
        gotoSetNewGoalButton = view.findViewById(R.id.goto_set_new_goal);
        finishButton = view.findViewById(R.id.finish);
        iconView = view.findViewById(R.id.icon);
        desText = view.findViewById(R.id.des);
        titleText = view.findViewById(R.id.text1);

        // This button only navigates to goal setting. The view's own state and goalResult are left
        // unchanged.
        gotoSetNewGoalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8947, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, "zaapp://ws.goal.setting");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8948, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The delete uses the goalId of the last result bound through updateResult.
                if (goalResult != null) {
                    goalRepository
                            .deleteGoal(0, goalResult.goalId, new DataCallback() {
                                @Override
                                public void onNoData(int type, ResponseBase baseModel) {

                                }

                                @Override
                                public void onDataBack(int type, Object dataResponse) {
                                    if (PatchProxy.proxy(new Object[]{type, dataResponse}, this, changeQuickRedirect, false, 8949, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    // The view is hidden before the listener runs, so the listener
                                    // sees it already gone.
                                    WsGoalResultView.this.setVisibility(GONE);
                                    if (finishListener != null) {
                                        finishListener.onFinish();
                                    }
                                }
                            });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Called only from updateResult with a non-null result, which the unguarded goalChangeType and
     * weightChangeNum reads below rely on. With no current member only the description is set, and
     * the subject text keeps its previous value.
     */
    private void showCompleteState(WsGoalResult result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8943, new Class[]{WsGoalResult.class}, Void.TYPE).isSupported) {
            return;
        }

        titleText.setText("太棒了！");
        if(BodyStandardHelper.getCurrentMember() == null) {
            desText.setText("完成了目标，快表扬下自己！");
        }else if(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())) {
            desText.setText("完成了目标，快表扬下自己！");
            subjectText.setText("你用");
        } else {

            if (BodyStandardHelper.getCurrentMember() != null && "M".equals(
                    BodyStandardHelper.getCurrentMember().gender)) {
                desText.setText("完成了目标，快去表扬他!");
            } else {
                desText.setText("完成了目标，快去表扬她!");
            }
            subjectText.setText(BodyStandardHelper.getCurrentMember().name + "用");
        }
        // The icon is swapped here and in showFailState, so the same view can move between the
        // complete and fail states.
        iconView.setBackground(context.getResources().getDrawable(R.drawable.ws_goal_complete_icon));

        // Durations use the same rule as elsewhere: days below 7, whole weeks on exact multiples,
        // otherwise "less than" the next week. Example: 9 gives 9/7+1 = 2, so 不到2周.
        if (result != null && result.goalTime != null) {
            if (result.goalTime < 7) {
                timeText.setText(result.goalTime + "天");
            } else if (result.goalTime % 7 == 0) {
                timeText.setText((result.goalTime / 7) + "周");
            } else {
                timeText.setText(
                        "不到" + (result.goalTime / 7 + 1) + "周");
            }
        }

        // Type 1 shows gain and 2 shows loss; other values leave the text unchanged.
        if (result.goalChangeType != null && result.goalChangeType == 1) {
            changeTypeText.setText("增重");
        } else if (result.goalChangeType != null && result.goalChangeType == 2) {
            changeTypeText.setText("减重");
        }
        if (result.weightChangeNum != null) {
            changeNumText.setText(result.weightChangeNum + "kg");
        }
    }

    /**
     * The change-type and amount texts are not touched here, so they keep whatever the layout or
     * an earlier complete state put there.
     */
    private void showFailState(WsGoalResult result) {

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8944, new Class[]{WsGoalResult.class}, Void.TYPE).isSupported) {
            return;
        }

        titleText.setText("很遗憾！");
        if(BodyStandardHelper.getCurrentMember() == null) {
            desText.setText("设个新目标，再试试吧！");
        }else if(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())) {
            desText.setText("设个新目标，再试试吧！");
            subjectText.setText("你坚持称重");
        } else {

            // Gender "M" selects the male pronoun and any other gender the female one. A null
            // member falls back to the male wording.
            if (BodyStandardHelper.getCurrentMember() != null) {
                if( "M".equals(BodyStandardHelper.getCurrentMember().gender)) {
                    desText.setText("快去给他些鼓励!");
                }else {
                    desText.setText("快去给她些鼓励!");
                }
            } else {
                desText.setText("快去给他些鼓励!");
            }
            subjectText.setText(BodyStandardHelper.getCurrentMember().name + "已坚持称重");
        }

        iconView.setBackground(context.getResources().getDrawable(R.drawable.ws_goal_fail_icon));

        if (result != null && result.goalTime != null) {
            if (result.goalTime < 7) {
                timeText.setText(result.goalTime + "天");
            } else if (result.goalTime % 7 == 0) {
                timeText.setText((result.goalTime / 7) + "周");
            } else {
                timeText.setText(
                        "不到" + (result.goalTime / 7 + 1) + "周");
            }
        }
    }

    /**
     * The result is stored before rendering so the finish button can act on it. Button visibility
     * is then set by member. No member or the member themself shows both buttons. Another member
     * with mgmStatus "4" hides both. Any other status leaves them as they were.
     */
    private void updateResult(WsGoalResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8945, new Class[]{WsGoalResult.class}, Void.TYPE).isSupported) {
            return;
        }

        goalResult = result;
        if (result != null && result.goalStatus != null) {
            if (result.goalStatus == 1) {
                showCompleteState(result);
            } else if (result.goalStatus == 2) {
                showFailState(result);
            }
        }

        if(BodyStandardHelper.getCurrentMember() == null) {
            gotoSetNewGoalButton.setVisibility(VISIBLE);
            finishButton.setVisibility(VISIBLE);
        }else if(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())) {
            gotoSetNewGoalButton.setVisibility(VISIBLE);
            finishButton.setVisibility(VISIBLE);
        } else {
            if("4".equals(BodyStandardHelper.getCurrentMember().mgmStatus)) {
                gotoSetNewGoalButton.setVisibility(GONE);
                finishButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Null info, a null result, a null status or any status other than 1, 2 or 3 leaves both
     * layouts unchanged. Example: status 3 shows the detail view and never touches goalResult.
     */
    public void setGoalInfo(WsGoalInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 8946, new Class[]{WsGoalInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (info != null && info.result != null && info.result.goalStatus != null) {
            if (info.result.goalStatus == 1 || info.result.goalStatus == 2) {
                completeLayout.setVisibility(VISIBLE);
                detailView.setVisibility(GONE);
                updateResult(info.result);
            } else if (info.result.goalStatus == 3) {
                completeLayout.setVisibility(GONE);
                detailView.setVisibility(VISIBLE);
                detailView.showResult(info.result);
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setFinishGoalCallBack(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Invoked once per successful goal delete, after this view has been hidden.
     */
    public interface OnFinishListener {

        void onFinish();
    }

}
