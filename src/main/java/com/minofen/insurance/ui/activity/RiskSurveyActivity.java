/*
 * Runs a risk questionnaire in which the user picks up to three of six risk tiles and submits
 * them. Taps go through onClick to toggleRiskItem, which keeps selectedRisks in tap order and
 * refreshes the start button. The start button, skip and back all lead to onSubmit. For logged-in
 * users, onSubmit uploads the ordered list through RiskSurveyProvider, which is the activity's
 * presenter. For other users it stores the list in preferences and closes the screen. initView
 * relies on the bound view fields already being set.
 */
package com.minofen.insurance.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.data.EntireRiskData;
import com.minofen.insurance.data.RiskData;
import com.minofen.insurance.provider.RiskSurveyProvider;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险测评问卷
 */
public class RiskSurveyActivity extends ActivityBase implements View.OnClickListener {

    public final static String ACTION_URI = "zaapp://zai.risk.survey";

    @BindView(R.id.item_risk_adult)
    View                       item_risk_adult;

    @BindView(R.id.item_risk_woman)
    View                       item_risk_woman;

    @BindView(R.id.item_risk_parent)
    View                       item_risk_parent;

    @BindView(R.id.item_risk_accident)
    View                       item_risk_accident;

    @BindView(R.id.item_risk_children)
    View                       item_risk_children;

    @BindView(R.id.item_risk_flight_delay)
    View                       item_risk_flight_delay;

    @BindView(R.id.layout_start)
    View                       layout_start;

    @BindView(R.id.tv_start)
    TextView                   tv_start;

    @BindView(R.id.img_start)
    ImageView                  img_start;

    @BindView(R.id.tv_skip)
    TextView                   tv_skip;

    /**
     * Per-tile check marks. Every tile holds children with the same ids, so each one is looked up
     * inside its own tile. A check is visible only while its tile is selected.
     */
    ImageView                  adultCheck;
    ImageView                  womanCheck;
    ImageView                  parentCheck;
    ImageView                  accidentCheck;
    ImageView                  childrenCheck;
    ImageView                  flightDelayCheck;

    /**
     * Risk codes in the order they were picked. The list holds at most three entries and no
     * duplicates, because toggleRiskItem adds only for an unselected tile and refuses a fourth.
     * Its order becomes the serial numbers sent or saved.
     */
    List<String>               selectedRisks      = new ArrayList<>();

    /**
     * Overridable factory for the presenter. submitSurvey casts presenter back to
     * RiskSurveyProvider, so any replacement must still be that type or a subclass of it.
     */
    protected RiskSurveyProvider createProvider() {
        return new RiskSurveyProvider();
    }

    @Override
    protected BasePresenter initPresenter() {
        return createProvider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_survey;
    }

    @Override
    protected void initView() {

        initItemViews();
        bindClickListeners();
    }

    @Override
    protected void initData() {
    }

    void bindClickListeners() {
        // Start stays disabled until the first pick, and refreshStartButton re-enables it.
        layout_start.setEnabled(false);
        layout_start.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        item_risk_adult.setOnClickListener(this);
        item_risk_woman.setOnClickListener(this);
        item_risk_parent.setOnClickListener(this);
        item_risk_accident.setOnClickListener(this);
        item_risk_children.setOnClickListener(this);
        item_risk_flight_delay.setOnClickListener(this);
    }

    /**
     * Icons and titles are set in code because all tiles share the same child ids. The check icons
     * found here must exist before any tap, since toggleRiskItem changes their visibility.
     */
    void initItemViews() {

        adultCheck = (ImageView) item_risk_adult.findViewById(R.id.img_select);
        womanCheck = (ImageView) item_risk_woman.findViewById(R.id.img_select);
        parentCheck = (ImageView) item_risk_parent.findViewById(R.id.img_select);
        accidentCheck = (ImageView) item_risk_accident.findViewById(R.id.img_select);
        childrenCheck = (ImageView) item_risk_children.findViewById(R.id.img_select);
        flightDelayCheck = (ImageView) item_risk_flight_delay.findViewById(R.id.img_select);

        ImageView adultIcon = (ImageView) item_risk_adult.findViewById(R.id.item_img);
        adultIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_adult));
        ImageView womanIcon = (ImageView) item_risk_woman.findViewById(R.id.item_img);
        womanIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_woman));
        ImageView parentIcon = (ImageView) item_risk_parent.findViewById(R.id.item_img);
        parentIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_parents));
        ImageView accidentIcon = (ImageView) item_risk_accident.findViewById(R.id.item_img);
        accidentIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_accident));
        ImageView childrenIcon = (ImageView) item_risk_children.findViewById(R.id.item_img);
        childrenIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_children));
        ImageView flightIcon = (ImageView) item_risk_flight_delay.findViewById(R.id.item_img);
        flightIcon.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.risk_flightdelay));

        TextView txtAdult = (TextView) item_risk_adult.findViewById(R.id.item_title);
        txtAdult.setText("成人重疾");
        TextView txtWoman = (TextView) item_risk_woman.findViewById(R.id.item_title);
        txtWoman.setText("女性疾病");
        TextView txtParent = (TextView) item_risk_parent.findViewById(R.id.item_title);
        txtParent.setText("父母防癌");
        TextView txtAccident = (TextView) item_risk_accident.findViewById(R.id.item_title);
        txtAccident.setText("人身意外");
        TextView txtChildren = (TextView) item_risk_children.findViewById(R.id.item_title);
        txtChildren.setText("儿童疾病");
        TextView txtFlightDelay = (TextView) item_risk_flight_delay.findViewById(R.id.item_title);
        txtFlightDelay.setText("航班延误");
    }

    /**
     * Selected state, enabled state, text colour and arrow icon all follow whether selectedRisks
     * is non-empty. For example, removing the only pick greys out and disables the button again.
     */
    void refreshStartButton() {
        if (selectedRisks.size() > 0) {
            layout_start.setSelected(true);
            layout_start.setEnabled(true);
            tv_start.setTextColor(Color.parseColor("#ffffff"));
            img_start.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.white_arrow_right_24));
        } else {
            layout_start.setSelected(false);
            layout_start.setEnabled(false);
            tv_start.setTextColor(Color.parseColor("#bcbcbc"));
            img_start.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.gray_right_arrow));
        }
    }

    /**
     * Guests get no network call: their picks go to preferences and the screen closes at once.
     * Logged-in users stay on the screen until the upload answers.
     */
    void onSubmit() {
        if (UserManager.getInstance().isLogin()) {
            submitSurvey();
        } else {
            saveSurveyLocally();
            finish();
        }
    }

    void saveSurveyLocally() {
        // With nothing selected, nothing is written, so a survey stored earlier stays as it was.
        if (selectedRisks.size() > 0) {
            EntireRiskData data = new EntireRiskData();
            data.riskList = buildRiskDataList();
            PrefsUtil.putObject("risk_survey_data", data);
        }
    }

    void submitSurvey() {
        // An empty selection returns before showLoading, so no loading indicator is left running.
        if (selectedRisks.size() == 0) {
            return;
        }

        // From here until a callback fires, the loading indicator covers the screen.
        showLoading();

        ((RiskSurveyProvider) presenter).submitRiskSurvey(0, buildRiskDataList(), new DataCallback() {

            // Success closes the screen.
            @Override
            public void onDataBack(int reqId, Object data) {
                hideLoading();
                finish();
            }

            // On failure the indicator is hidden and a failure toast appears, and the user stays
            // on the screen to try again.
            @Override
            public void onNoData(int reqId, ResponseBase data) {
                hideLoading();
                ToastUtils.showToastWithFallback("提交失败");
            }

        });
    }

    /**
     * Serial numbers follow tap order starting at 1. Picking accident and then adult gives
     * accident serial 1 and adult serial 2.
     */
    ArrayList<RiskData> buildRiskDataList() {
        ArrayList<RiskData> list = new ArrayList<>();
        for (int i = 0; i < selectedRisks.size(); i++) {
            RiskData data = new RiskData();
            data.serialNo = i + 1;
            data.code = selectedRisks.get(i);
            list.add(data);
        }
        return list;
    }

    /**
     * The tile's selected state decides the branch. A selected tile is cleared only if its code is
     * in the list. An unselected tile is added unless three are already chosen; in that case a
     * toast appears and the button is not refreshed. With adult, woman and parents chosen, tapping
     * accident is refused until one of them is tapped off.
     */
    void toggleRiskItem(View itemView, String riskCode, ImageView checkIcon) {
        if (itemView.isSelected()) {
            if (selectedRisks.contains(riskCode)) {
                selectedRisks.remove(riskCode);
                itemView.setSelected(false);
                checkIcon.setVisibility(View.GONE);
            }
        } else {
            if (selectedRisks.size() >= 3) {
                ToastUtils.showToastWithFallback("最多选3个");
                return;
            }
            selectedRisks.add(riskCode);
            itemView.setSelected(true);
            checkIcon.setVisibility(View.VISIBLE);
        }
        refreshStartButton();
    }

    /**
     * Default back handling runs first, and the selection is then still uploaded or saved, so
     * leaving by back keeps the picks.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onSubmit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip with no picks just closes the screen. With picks it behaves like the start
            // button.
            case R.id.tv_skip:
                if (selectedRisks.size() == 0) {
                    finish();
                } else {
                    onSubmit();
                }
                break;
            // Each tile maps to a fixed risk code, and these strings are what get stored or
            // uploaded.
            case R.id.item_risk_adult:
                toggleRiskItem(item_risk_adult, "adult", adultCheck);
                break;
            case R.id.item_risk_woman:
                toggleRiskItem(item_risk_woman, "woman", womanCheck);
                break;
            case R.id.item_risk_parent:
                toggleRiskItem(item_risk_parent, "parents", parentCheck);
                break;
            case R.id.item_risk_accident:
                toggleRiskItem(item_risk_accident, "accident", accidentCheck);
                break;
            case R.id.item_risk_children:
                toggleRiskItem(item_risk_children, "children", childrenCheck);
                break;
            case R.id.item_risk_flight_delay:
                toggleRiskItem(item_risk_flight_delay, "flightDelay", flightDelayCheck);
                break;
            // Only clickable once enabled, that is, after at least one pick.
            case R.id.layout_start:
                onSubmit();
                break;
            default:
                break;
        }
    }
}
