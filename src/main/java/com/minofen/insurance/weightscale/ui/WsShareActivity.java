/*
 * Shows one weighing record, passed in through the intent, and lets the user share it as an image.
 * parseIntent pulls a BleDataDetail into dataDetail. initViews then sets up the status and action
 * bar, fills the header, weight, BMI, fat and muscle summaries, fills nine body-metric rows, and
 * wires the two action-bar icons. The share icon starts two nested posted runnables that reveal a
 * footer, render the scroll view into shareBitmap and open the share dialog. Most methods first
 * ask PatchProxy whether a redirect on changeQuickRedirect handles the call, and return at once if
 * so; the lifecycle overrides call NBS instrumentation hooks around their super calls.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.share.ShareDialog2;

@NBSInstrumented
public class WsShareActivity extends ActivityBase implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://ws.share";

    /**
     * Each PatchProxy.proxy call below is given this field. When PatchProxy reports the call as
     * supported, the method returns the proxied result, or nothing, instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //header
    @BindView(R.id.img_head)
    BaseDraweeView img_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_weight_value)
    TextView tv_weight_value;
    @BindView(R.id.tv_weight_value_change)
    TextView tv_weight_value_change;

    @BindView(R.id.layout_bmi)
    View layout_bmi;
    @BindView(R.id.layout_fat)
    View layout_fat;
    @BindView(R.id.layout_muscle)
    View layout_muscle;

    @BindView(R.id.img_tab_bmi)
    ImageView img_tab_bmi;
    @BindView(R.id.img_tab_fat)
    ImageView img_tab_fat;
    @BindView(R.id.img_tab_muscle)
    ImageView img_tab_muscle;

    /**
     * Raised above its siblings by fillHeaderAndSummaries before any values are filled in.
     */
    @BindView(R.id.layout_detail_data)
    View layout_detail_data;

    /**
     * Each row from here to layout_protein is an included layout whose children carry the ids img,
     * title, des and, for some rows, tag. bindBodyMetrics fills them.
     */
    @BindView(R.id.layout_score)
    LinearLayout layout_score;
    @BindView(R.id.layout_age)
    LinearLayout layout_age;
    @BindView(R.id.layout_shape)
    LinearLayout layout_shape;
    @BindView(R.id.layout_base_metabolism)
    LinearLayout layout_base_metabolism;
    @BindView(R.id.layout_nutrition)
    LinearLayout layout_nutrition;
    @BindView(R.id.layout_heart_rate)
    LinearLayout layout_heart_rate;
    @BindView(R.id.layout_water)
    LinearLayout layout_water;
    @BindView(R.id.layout_bone)
    LinearLayout layout_bone;
    @BindView(R.id.layout_protein)
    LinearLayout layout_protein;


    @BindView(R.id.img_weight_trend)
    ImageView img_weight_trend;

    @BindView(R.id.tv_bmi_integer)
    TextView tv_bmi_integer;
    @BindView(R.id.tv_bmi_decimal)
    TextView tv_bmi_decimal;
    @BindView(R.id.tv_bmi_estimate)
    TextView tv_bmi_estimate;
    @BindView(R.id.tv_fat_integer)
    TextView tv_fat_integer;
    @BindView(R.id.tv_fat_decimal)
    TextView tv_fat_decimal;
    @BindView(R.id.tv_fat_des)
    TextView tv_fat_des;
    @BindView(R.id.tv_muscle_integer)
    TextView tv_muscle_integer;
    @BindView(R.id.tv_muscle_decimal)
    TextView tv_muscle_decimal;
    @BindView(R.id.tv_muscle_des)
    TextView tv_muscle_des;
    @BindView(R.id.tv_health_tips)
    TextView tv_health_tips;

    //action bar
    @BindView(R.id.layout_ws_action_bar)
    View layout_ws_action_bar;
    @BindView(R.id.img_ws_left_icon)
    ImageView img_ws_left_icon;
    @BindView(R.id.tv_ws_title)
    TextView tv_ws_title;
    @BindView(R.id.img_ws_right_icon)
    ImageView img_ws_right_icon;


    /**
     * The whole content of this view is what gets rendered into shareBitmap when the user shares.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * A footer that is made visible only for the moment of capture and set GONE again right after.
     */
    @BindView(R.id.layout_ws_bottom_share)
    View layout_ws_bottom_share;

    /**
     * The record shown on this screen, set only by parseIntent. The fill methods read its fields
     * without a null check, so it must hold a record before initViews runs.
     */
    BleDataDetail dataDetail;

    /**
     * The image from the most recent share tap. It is written inside the nested posted runnable
     * and handed to ShareDialog2, and each tap replaces it.
     */
    Bitmap shareBitmap;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is whatever initialize returns, so a redirect that handles initialize also
        // decides the presenter.
        return initialize();
    }

    @Override
    public void parseIntent() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();

        // intent is inherited from the base class. With no extras the method returns early, and
        // dataDetail keeps its previous value, which is null on a fresh instance.
        Bundle bundle = intent.getExtras();
        if(bundle == null) {
            return;
        }

        // Reads the parcelable stored under "mDataDetail". If the bundle lacks that key,
        // getParcelable gives null.
        dataDetail = bundle.getParcelable("mDataDetail");
    }

    public WeightScaleApi initialize() {
        // When PatchProxy supports the call, its result is cast to WeightScaleApi and returned;
        // otherwise a new WeightScaleApi is built on every call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8799, new Class[0], WeightScaleApi.class);
        if (result.isSupported) {
            return (WeightScaleApi) result.result;
        } else {
            return new WeightScaleApi();
        }
    }

    @Override
    public void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Light status bar mode and its colour are set only from API 23. setUpWsActionBar shifts the
        // action bar under the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            StatusBarHelper.setStatusBarColor(this, 0);
        }
        // The click listeners are attached last, after every view has been filled from dataDetail.
        setUpWsActionBar();
        fillHeaderAndSummaries();
        bindBodyMetrics();
        bindClickListeners();
    }

    void setUpWsActionBar() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        img_ws_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.ws_white_back));
        // This share icon is the view that bindClickListeners later wires to the capture flow.
        img_ws_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.ws_share_icon));
        tv_ws_title.setText("分享");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_ws_action_bar.getLayoutParams();
            // Places the bar 5dp higher than the status bar height. For example, a 72px status bar
            // with 5dp converting to 15px gives a top margin of 57px.
            layoutParams.topMargin = statusBarHeight - DeviceUtils.dpToPxDensity(context, 5.0F);
        }
    }

    void fillHeaderAndSummaries() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout_detail_data.bringToFront();

        // With no current family member, only the avatar is set: the account head picture if it is
        // not blank, else the default portrait. tv_nickname keeps its layout text in that case.
        if (BodyStandardHelper.getCurrentMember() == null) {
            if (StringUtils.isBlank(UserManager.getInstance().getUserData().accountInfo.headPicUrl)) {
                ImageLoader.display(img_head, Integer.valueOf(R.drawable.head_portrait_default));
            } else {
                ImageLoader.display((SimpleDraweeView) img_head, (Object) UserManager.getInstance().getUserData().accountInfo.headPicUrl);
            }
        } else {
            tv_nickname.setText(BodyStandardHelper.getCurrentMember().name);

            // With a member, the avatar source is picked in order. The account picture is used
            // when the member is the user and that picture is set. Otherwise a relation drawable
            // is used when the member has no portrait, and otherwise the member's own portrait.
            if (FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember()) && !StringUtils.isBlank(UserManager.getInstance().getUserData().accountInfo.headPicUrl)) {
                ImageLoader.display((SimpleDraweeView) img_head, (Object) UserManager.getInstance().getUserData().accountInfo.headPicUrl);
            } else if (StringUtils.isBlank(BodyStandardHelper.getCurrentMember().headPortrait)) {
                ImageLoader.display(img_head, FamilyMemberHelper.getRelationDrawable(context, BodyStandardHelper.getCurrentMember()));
            } else {
                ImageLoader.display((SimpleDraweeView) img_head, (Object) BodyStandardHelper.getCurrentMember().headPortrait);
            }
        }

        //weight
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/DINPro-CondBold.otf");
        // The condensed bold font loaded just above is reused for the weight, the change, and the
        // BMI, fat and muscle numbers. Both weight values go through formatOneDecimal.
        tv_weight_value.setText(BodyStandardHelper.getInstance().formatOneDecimal(dataDetail.weight));
        tv_weight_value.setTypeface(tf);
        tv_time.setText(DateTimeUtils.formatMonthDayTime(dataDetail.gmtCreated));


        tv_weight_value_change.setText(BodyStandardHelper.getInstance().formatOneDecimal(dataDetail.weightChangeNum));
        tv_weight_value_change.setTypeface(tf);
        img_weight_trend.setVisibility(View.VISIBLE);

        // weightChangeStatus 1 shows the up arrow and 2 the down arrow. Any other value, such as
        // 0, hides the arrow with INVISIBLE, so it still keeps its space in the row.
        if (dataDetail.weightChangeStatus == 1) {
            img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_up_white));
        } else if (dataDetail.weightChangeStatus == 2) {
            img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_down_white));
        } else {
            img_weight_trend.setVisibility(View.INVISIBLE);
        }

        //---bmi-------------------
        tv_bmi_integer.setTypeface(tf);
        tv_bmi_decimal.setTypeface(tf);
        // The code only writes the numbers when splitDecimalParts returns exactly two strings. For
        // example, {"22", "5"} is shown as 22 and .5. A null array or one of another length leaves
        // both views with their earlier text.
        String[] bmiStr = BodyStandardHelper.getInstance().splitDecimalParts(dataDetail.bmi);
        if (bmiStr != null && bmiStr.length == 2) {
            tv_bmi_integer.setText(bmiStr[0]);
            tv_bmi_decimal.setText("." + bmiStr[1]);
        }
        // The advice code itself is shown as the BMI verdict. A null advice or a blank code clears
        // the view rather than leaving the layout text.
        if (dataDetail.bmiAdvice != null && !StringUtils.isBlank(dataDetail.bmiAdvice.code)) {
            tv_bmi_estimate.setText(dataDetail.bmiAdvice.code);
        } else {
            tv_bmi_estimate.setText("");
        }

        //---fat-------------------
        tv_fat_integer.setTypeface(tf);
        tv_fat_decimal.setTypeface(tf);
        // Fat follows the same split-and-verdict rules as BMI, using ratioOfFat and fatAdvice.
        String[] fatStr = BodyStandardHelper.getInstance().splitDecimalParts(dataDetail.ratioOfFat);
        if (fatStr != null && fatStr.length == 2) {
            tv_fat_integer.setText(fatStr[0]);
            tv_fat_decimal.setText("." + fatStr[1]);
        }
        if (dataDetail.fatAdvice != null && !StringUtils.isBlank(dataDetail.fatAdvice.code)) {
            tv_fat_des.setText(dataDetail.fatAdvice.code);
        } else {
            tv_fat_des.setText("");
        }

        //---muscle-------------------
        tv_muscle_integer.setTypeface(tf);
        tv_muscle_decimal.setTypeface(tf);
        // Muscle uses weightOfMuscle and muscleAdvice with the same rules: only a two-part split
        // updates the numbers, and a missing code empties tv_muscle_des.
        String[] muscleStr = BodyStandardHelper.getInstance().splitDecimalParts(dataDetail.weightOfMuscle);
        if (muscleStr != null && muscleStr.length == 2) {
            tv_muscle_integer.setText(muscleStr[0]);
            tv_muscle_decimal.setText("." + muscleStr[1]);
        }
        if (dataDetail.muscleAdvice != null && !StringUtils.isBlank(dataDetail.muscleAdvice.code)) {
            tv_muscle_des.setText(dataDetail.muscleAdvice.code);
        } else {
            tv_muscle_des.setText("");
        }

        // tips is shown as given, with no blank check.
        tv_health_tips.setText(dataDetail.tips);
    }


    /**
     * Fills each metric row through findViewById on that row's own layout, so the shared ids img,
     * title and des resolve to that row's children only. Units and suffixes are appended by string
     * concatenation to whatever the record holds.
     */
    void bindBodyMetrics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //score----------------------
        ((ImageView) layout_score.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_body_score));
        ((TextView) layout_score.findViewById(R.id.title)).setText("身体评分");
        ((TextView) layout_score.findViewById(R.id.des)).setText(dataDetail.score + "分");

        //age
        ((ImageView) layout_age.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_body_age));
        ((TextView) layout_age.findViewById(R.id.title)).setText("身体年龄");
        ((TextView) layout_age.findViewById(R.id.des)).setText(dataDetail.ageOfBody + "岁");

        //shape
        ((ImageView) layout_shape.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_body_shape));
        ((TextView) layout_shape.findViewById(R.id.title)).setText("体型");
        ((TextView) layout_shape.findViewById(R.id.des)).setText(BodyStandardHelper.getInstance().getBodyTypeName(dataDetail.bodyShape));

        //base_metabolism
        ((ImageView) layout_base_metabolism.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_base_metabolic));
        ((TextView) layout_base_metabolism.findViewById(R.id.title)).setText("基础代谢");
        ((TextView) layout_base_metabolism.findViewById(R.id.des)).setText(dataDetail.bmr);
        // Base metabolism puts bmr into des unchanged. Its advice code, if present, becomes a
        // coloured tag through showTag; otherwise an empty string is passed and the tag stays as
        // the layout left it.
        String bmr = "";
        if (dataDetail.bmrAdvice != null && !StringUtils.isBlank(dataDetail.bmrAdvice.code)) {
            bmr = dataDetail.bmrAdvice.code;
        }
        showTag((TextView) layout_base_metabolism.findViewById(R.id.tag), bmr);

        //nutrition
        ((ImageView) layout_nutrition.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_nutritions_status));
        ((TextView) layout_nutrition.findViewById(R.id.title)).setText("营养状态");
        ((TextView) layout_nutrition.findViewById(R.id.des)).setText(dataDetail.nutritionAdvice != null && !StringUtils.isBlank(dataDetail.nutritionAdvice.code) ? dataDetail.nutritionAdvice.code: "");

        //heart_rate
        ((ImageView) layout_heart_rate.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_heart_rate));
        ((TextView) layout_heart_rate.findViewById(R.id.title)).setText("燃脂心律");
        ((TextView) layout_heart_rate.findViewById(R.id.des)).setText(dataDetail.rateOfBurnFat.min + "-" + dataDetail.rateOfBurnFat.max + "bpm");

        //water
        ((ImageView) layout_water.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_water_proportion));
        ((TextView) layout_water.findViewById(R.id.title)).setText("水分");
        ((TextView) layout_water.findViewById(R.id.des)).setText(dataDetail.ratioOfWater + "%");
        // Water, bone and protein follow the bmr pattern: the value with a unit suffix goes into
        // des, and the advice code, or an empty string when there is none, goes to showTag.
        String water = "";
        if (dataDetail.waterAdvice != null && !StringUtils.isBlank(dataDetail.waterAdvice.code)) {
            water = dataDetail.waterAdvice.code;
        }
        showTag((TextView) layout_water.findViewById(R.id.tag), water);

        //bone
        ((ImageView) layout_bone.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_bone_proportion));
        ((TextView) layout_bone.findViewById(R.id.title)).setText("骨量");
        ((TextView) layout_bone.findViewById(R.id.des)).setText(dataDetail.weightOfBone + "kg");
        // Unlike nutrition, whose advice code is written straight into des, these rows keep the
        // code in the separate tag view.
        String bone = "";
        if (dataDetail.boneAdvice != null && !StringUtils.isBlank(dataDetail.boneAdvice.code)) {
            bone = dataDetail.boneAdvice.code;
        }
        showTag((TextView) layout_bone.findViewById(R.id.tag), bone);

        //protein
        ((ImageView) layout_protein.findViewById(R.id.img)).setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_protein_proportion));
        ((TextView) layout_protein.findViewById(R.id.title)).setText("蛋白质");
        ((TextView) layout_protein.findViewById(R.id.des)).setText(dataDetail.ratioOfProtein + "%");
        String protein = "";
        if (dataDetail.proteinAdvice != null && !StringUtils.isBlank(dataDetail.proteinAdvice.code)) {
            protein = dataDetail.proteinAdvice.code;
        }
        showTag((TextView) layout_protein.findViewById(R.id.tag), protein);

    }


    /**
     * Shows a rating label in a row's tag view and picks the background drawable from the exact
     * text.
     */
    void showTag(TextView tagTv, String text) {
        if (PatchProxy.proxy(new Object[]{tagTv, text}, this, changeQuickRedirect, false, 8804, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Blank text returns before the view is touched, so the tag keeps whatever visibility the
        // layout gave it.
        if (StringUtils.isBlank(text)) {
            return;
        }
        tagTv.setVisibility(View.VISIBLE);
        tagTv.setText(text);
        // "不足" or "偏低" selects the 57aeff drawable and "标准" or "正常" the 19d88c drawable. Any other
        // non-blank text, including an unexpected code, falls to the fcb64c drawable.
        if ("不足".equals(text) || "偏低".equals(text)) {
            tagTv.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_corner10_57aeff_solid));
        } else if ("标准".equals(text) || "正常".equals(text)) {
            tagTv.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_corner10_19d88c_solid));
        } else {
            tagTv.setBackground(DrawableUtils.loadDrawable(context, R.drawable.rectangle_corner10_fcb64c_solid));
        }
    }


    void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the two action-bar icons use this activity as their listener, and onClick tells
        // them apart by view id.
        img_ws_left_icon.setOnClickListener(this);
        img_ws_right_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8806, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The NBS enter and exit calls bracket the switch so the instrumentation sees each click
        // handled here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_ws_left_icon:
                // The back icon only closes this screen.
                finish();
                break;
            case R.id.img_ws_right_icon:
                // Posting to the icon defers the capture until the current click dispatch has
                // returned on the UI thread.
                img_ws_right_icon.post(new Runnable() {
                    // Each anonymous Runnable has its own redirect field, and its PatchProxy check
                    // passes the Runnable, not the activity, as the target.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8813, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Without the second post, the capture would run in the same pass, before
                        // the newly visible footer has been measured and drawn.
                        layout_ws_bottom_share.setVisibility(View.VISIBLE);
                        // capture once the share footer has been laid out, then hide it again
                        layout_ws_bottom_share.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8814, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Renders the scroll view with the ws_data_detail_bg drawable and
                                // the value 208. WsShareActivity.this is needed for the dialog
                                // because inside the Runnable, this refers to the anonymous class.
                                shareBitmap = BodyStandardHelper.getInstance().captureScrollViewBitmap(context, scrollView, R.drawable.ws_data_detail_bg, 208);
                                layout_ws_bottom_share.setVisibility(View.GONE);
                                ShareDialog2.showShareDialog(WsShareActivity.this, shareBitmap);
                            }
                        });
                    }
                });
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getContentLayoutId() {
        // Supplies every view bound by the @BindView fields above, so ids here and in that layout
        // must match.
        return R.layout.activity_ws_share;
    }

    /**
     * Nothing is loaded here, because all shown data arrives through the intent in parseIntent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8812, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Tracing starts before super.onCreate and the create-end hook runs after it, so the
        // measurement spans the base class's whole creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key code is boxed into the argument array. A supported redirect's Boolean is
        // returned in place of normal key handling, which otherwise reports the key to NBS and
        // defers to super.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 8808, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8807, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Restart is bracketed by begin and end hooks named with this class.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8811, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Resume is bracketed the same way as restart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8809, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Start is reported to the application state monitor before super.onStart, and the
        // start-end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8810, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stop is only reported to the state monitor, and no end hook follows super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
