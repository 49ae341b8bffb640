/*
 * Drives a home-page card that shows one of three faces: a baby profile with vaccine and policy
 * details, an add-baby prompt, or a login prompt. Callers pass a list of card beans and a position
 * to bindData, which takes the first family member of that bean and fills the views. bindData also
 * stores navigation URLs, a policy-active flag and a calendar state in fields. onClick later reads
 * those fields to decide where the Router goes and which StatsManager event is uploaded, so clicks
 * depend on the most recent bindData call.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.BabyCardBean;
import com.minofen.insurance.homepage.baby.presenter.BabyAgeUtils;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * The view is its own click listener for every clickable child, and onClick tells them apart by
 * view id.
 */
public class BabyCardView extends FrameLayout implements View.OnClickListener {

    /**
     * Each URL starts as an empty string until a bind fills it. vaccineRemindUrl and
     * policyDetailUrl are set only when the bean carries vaccination data, so in other binds they
     * keep whatever an earlier bind stored.
     */
    private String indexChildUrl = "";
    private String addChildUrl = "";
    private String editChildUrl = "";
    private String giftInsureUrl = "";
    private String vaccinePlanUrl = "";
    private String vaccineRemindUrl = "";
    private String policyDetailUrl = "";
    private RelativeLayout hasBabyRoot;

    private SimpleDraweeView avatar;
    private TextView nameView;
    private ImageView sexIcon;
    private TextView daysView;
    private TextView heightNameView;
    private TextView heightView;
    private TextView weightNameView;
    private TextView weightView;
    private TextView managerView;

    private TextView policyNameView;
    private TextView remainTimeView;
    private View bzzLogo;
    private View getFreeView;
    private View getPreView;

    private TextView calendarTitle;
    private TextView calendarDetail;

    private RelativeLayout calendarRootTime;
    private TextView calendarTime;
    private TextView calendarName;
    private RelativeLayout calendarRootAll;
    private ImageView calendarAllImg;

    private RelativeLayout noBabyRoot;
    private RelativeLayout noBabyAddButton;

    private RelativeLayout yellowBg;

    private ImageView noBabyImg;
    private TextView noBabyCalendar;
    private TextView calendarAllName;
    private TextView calendarAllName2;

    private TextView noBabyInsuranceName;
    private RelativeLayout noBabyInsurance;
    private ImageView noBabyInsuranceGet;
    private View jumpForEdit;
    private RelativeLayout noLoginRoot;
    /**
     * Set by setPolicyStatus and read when the yellow background is clicked, to choose between the
     * policy-detail route and the gift route.
     */
    private boolean policyActive;

    private RelativeLayout calendarRoot;
    /**
     * Starts at 0, which matches none of the STATE constants, so both calendar click handlers
     * navigate nowhere until bindData assigns a state.
     */
    private int currentState;
    /**
     * The three values only need to be distinct, because currentState is compared against them
     * with ==.
     */
    private int STATE_GIFT = 1;
    private int STATE_REMIND = 2;
    private int STATE_EDIT = 3;

    public BabyCardView(@NonNull Context context) {
        this(context, null);
    }

    public BabyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so the layout is inflated and all view fields are assigned
     * before any bindData call can touch them.
     */
    public BabyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initViews();
    }

    /**
     * Used when there is no baby to show. The add-baby face appears for logged-in users and the
     * login face appears otherwise, and the baby face is hidden in both cases.
     */
    private void updateLoginState() {
        if (UserManager.getInstance().isLoggedIn()) {
            noBabyRoot.setVisibility(View.VISIBLE);
            noLoginRoot.setVisibility(View.GONE);
        } else {
            noBabyRoot.setVisibility(View.GONE);
            noLoginRoot.setVisibility(View.VISIBLE);
        }
        hasBabyRoot.setVisibility(View.GONE);
    }

    /**
     * Copies five of the seven URLs. The remind and policy-detail URLs are left untouched. Without
     * a body, no URL changes.
     */
    private void loadUrls(BabyCardBean babyCardBean) {
        if (babyCardBean.body != null) {
            addChildUrl = babyCardBean.body.addChildUrl;
            giftInsureUrl = babyCardBean.body.giftInsureUrl;
            vaccinePlanUrl = babyCardBean.body.vaccinePlanUrl;
            indexChildUrl = babyCardBean.body.indexChildUrl;
            editChildUrl = babyCardBean.body.editChildUrl;
        }
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout to the card at once, so root is
        // the card itself and all ids are looked up inside it.
        View root = inflate(getContext(), R.layout.baby_cardview_layout, this);

        hasBabyRoot = root.findViewById(R.id.baby_card_has_baby);

        avatar = root.findViewById(R.id.baby_card_avatar);
        nameView = root.findViewById(R.id.baby_card_name);
        sexIcon = root.findViewById(R.id.baby_card_sex);
        daysView = root.findViewById(R.id.baby_card_days);
        heightNameView = root.findViewById(R.id.baby_card_height_name);
        heightView = root.findViewById(R.id.baby_card_height);
        weightNameView = root.findViewById(R.id.baby_card_weight_name);
        weightView = root.findViewById(R.id.baby_card_weight);
        managerView = root.findViewById(R.id.baby_card_manager);

        policyNameView = root.findViewById(R.id.baby_card_remain_name);
        remainTimeView = root.findViewById(R.id.baby_card_remain_time);
        bzzLogo = root.findViewById(R.id.baby_card_bzz_logo);
        getFreeView = root.findViewById(R.id.baby_card_get_free);
        getPreView = root.findViewById(R.id.baby_card_get_pre);

        calendarTitle = root.findViewById(R.id.baby_card_calendar_title);
        calendarDetail = root.findViewById(R.id.baby_card_calendar_detail);
        calendarAllImg = root.findViewById(R.id.baby_card_calendar_all_img);

        calendarRootTime = root.findViewById(R.id.baby_card_calendar_root_time);
        calendarTime = root.findViewById(R.id.baby_card_calendar_time);
        calendarName = root.findViewById(R.id.baby_card_calendar_name);

        calendarRootAll = root.findViewById(R.id.baby_card_calendar_root_all);
        noBabyRoot = root.findViewById(R.id.baby_card_no_baby);
        noBabyAddButton = root.findViewById(R.id.baby_card_no_baby_add);
        yellowBg = root.findViewById(R.id.baby_card_yellow_bg);

        noBabyImg = root.findViewById(R.id.baby_card_no_baby_img);
        noBabyCalendar = root.findViewById(R.id.baby_card_no_baby_calendar);

        calendarAllName = root.findViewById(R.id.baby_card_calendar_all_name);
        calendarAllName2 = root.findViewById(R.id.baby_card_calendar_all_name2);

        noBabyInsuranceName = root.findViewById(R.id.baby_card_no_baby_insurance_name);
        noBabyInsurance = root.findViewById(R.id.baby_card_no_baby_insurance);
        calendarRoot = root.findViewById(R.id.baby_card_calendar_root);
        noBabyInsuranceGet = root.findViewById(R.id.baby_card_no_baby_insurance_get);
        noLoginRoot = root.findViewById(R.id.baby_card_no_login);
        jumpForEdit = root.findViewById(R.id.jump_for_edit);

        // These three are made clickable explicitly. The views registered below become clickable
        // through setOnClickListener, which marks a view clickable as it registers it.
        getFreeView.setClickable(true);
        managerView.setClickable(true);
        calendarDetail.setClickable(true);

        getFreeView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        calendarDetail.setOnClickListener(this);

        noBabyImg.setOnClickListener(this);
        noLoginRoot.setOnClickListener(this);
        noBabyCalendar.setOnClickListener(this);
        noBabyInsuranceGet.setOnClickListener(this);
        noBabyInsurance.setOnClickListener(this);
        avatar.setOnClickListener(this);
        nameView.setOnClickListener(this);
        sexIcon.setOnClickListener(this);
        daysView.setOnClickListener(this);
        heightNameView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        weightNameView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        yellowBg.setOnClickListener(this);
        calendarRoot.setOnClickListener(this);
        noBabyAddButton.setOnClickListener(this);
        jumpForEdit.setOnClickListener(this);
    }

    /**
     * Writes the same name to the baby-face and the no-baby-face policy labels. An empty or null
     * name falls back to a fixed default title. A null bean or body leaves both labels as they
     * were.
     */
    private void setPolicyName(BabyCardBean bean) {
        if (bean != null && bean.body != null) {
            if (!TextUtils.isEmpty(bean.body.policyName)) {
                policyNameView.setText(bean.body.policyName);
                noBabyInsuranceName.setText(bean.body.policyName);
            } else {
                policyNameView.setText("预防接种意外伤害保险");
                noBabyInsuranceName.setText("预防接种意外伤害保险");
            }
        }
    }

    /**
     * Maps the numeric policy status to one of three visible markers: the get-free button, the
     * logo plus remaining days, or the pre view. It also records whether the policy counts as
     * active.
     */
    private void setPolicyStatus(BabyCardBean bean) {
        if (bean != null && bean.body != null) {
            switch (bean.body.policyStatus) {
                // Statuses 1 and 3 both show the get-free button and clear the remaining-days
                // text. They also mark the policy inactive, so a yellow-background click goes to
                // the gift URL.
                case 1:
                case 3:
                    getFreeView.setVisibility(View.VISIBLE);
                    bzzLogo.setVisibility(View.GONE);
                    getPreView.setVisibility(View.GONE);
                    policyActive = false;
                    remainTimeView.setText("");
                    break;
                case 2:
                    bzzLogo.setVisibility(View.VISIBLE);
                    getFreeView.setVisibility(View.GONE);
                    getPreView.setVisibility(View.GONE);
                    remainTimeView.setVisibility(View.VISIBLE);

                    // The span range runs from 1 to length minus 1, which styles only the day
                    // count between the fixed first and last characters. For example, days 15
                    // gives a 4-character text with indices 1 to 3 covering "15", shown in red,
                    // bold and at 1.5 times the size.
                    String text = "剩" + bean.body.days + "天";
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F72050"));
                    spannableString.setSpan(span, 1, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

                    spannableString.setSpan(sizeSpan, 1, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, 1, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    remainTimeView.setText(spannableString);
                    policyActive = true;
                    break;
                // Status 4 shows the pre view and also counts as active, so clicks go to the
                // policy detail.
                case 4:
                    bzzLogo.setVisibility(View.GONE);
                    getFreeView.setVisibility(View.GONE);
                    getPreView.setVisibility(View.VISIBLE);
                    remainTimeView.setText("");
                    policyActive = true;
                    break;
                // An unknown status changes nothing, so visibility and policyActive carry over
                // from the previous binding.
                default:
                    break;
            }
        }
    }

    /**
     * Fills the card from the bean at position. With a null or empty list, or a bean without
     * members, the card falls through to updateLoginState. The baby branch returns early so that
     * the login-state reset does not hide the baby face again.
     */
    public void bindData(List<BabyCardBean> beanList, int position) {
        if (beanList != null && beanList.size() != 0) {
            // position must be within the list, otherwise get throws.
            BabyCardBean babyCardBean = beanList.get(position);
            if (babyCardBean.memberInfos != null && babyCardBean.memberInfos.size() != 0) {
                noBabyRoot.setVisibility(View.GONE);
                noLoginRoot.setVisibility(View.GONE);
                hasBabyRoot.setVisibility(View.VISIBLE);
                // Only the first member is shown, even when memberInfos holds several.
                SingleFamilyMemberInfo info = babyCardBean.memberInfos.get(0);
                if (!TextUtils.isEmpty(info.name)) {
                    LogUtils.error("length: " + info.name.length());
                    nameView.setText(info.name);
                }

                SingleFamilyMemberInfo single = babyCardBean.memberInfos.get(0);
                // Any gender other than "M", including null, gets the female icon and avatar. The
                // default avatar is set first so an empty headPortrait still leaves a picture.
                if (single.gender != null && "M".equals(single.gender)) {
                    sexIcon.setBackground(getResources().getDrawable(R.drawable.baby_sex_male));
                    ImageLoader.display(avatar, R.drawable.baby_default_m);
                } else {
                    sexIcon.setBackground(getResources().getDrawable(R.drawable.baby_sex_female));
                    ImageLoader.display(avatar, R.drawable.baby_default_f);
                }

                if (!TextUtils.isEmpty(info.headPortrait)) {
                    // Only values containing "http" are loaded as remote images. Any other
                    // non-empty value reapplies the gender default.
                    if (info.headPortrait.contains("http")) {
                        ImageLoader.display(avatar, (Object) info.headPortrait);
                    } else {
                        if (single.gender != null && "M".equals(single.gender)) {
                            ImageLoader.display(avatar, R.drawable.baby_default_m);
                        } else {
                            ImageLoader.display(avatar, R.drawable.baby_default_f);
                        }
                    }
                }
                // A missing height or weight shows "-" instead of a number with a unit.
                if (!TextUtils.isEmpty(single.height)) {
                    heightView.setText(single.height + "cm");
                } else {
                    heightView.setText("-");
                }
                if (!TextUtils.isEmpty(single.weight)) {
                    weightView.setText(single.weight + "kg");
                } else {
                    weightView.setText("-");
                }

                // With no birthday, the calendar switches to the full-width prompt with the edit
                // icon. The state becomes EDIT, so calendar clicks lead to editing or the vaccine
                // plan.
                if (TextUtils.isEmpty(single.birthday)) {
                    calendarRootTime.setVisibility(View.GONE);
                    calendarRootAll.setVisibility(View.VISIBLE);
                    calendarAllName.setText("完善宝宝信息");
                    calendarAllName2.setText("获取准确提醒");
                    daysView.setText("信息待完善");
                    calendarAllImg.setBackground(getResources().getDrawable(R.drawable.baby_edit));
                    currentState = STATE_EDIT;
                } else {
                    // The age text comes from BabyAgeUtils.formatAge on the raw birthday string.
                    String ageStr = BabyAgeUtils.formatAge(single.birthday);
                    daysView.setText(ageStr);

                    // Both calendar sub-layouts are hidden here, and the completed-vaccine texts
                    // are prepared. The vaccination block below decides which sub-layout actually
                    // appears.
                    calendarRootTime.setVisibility(View.GONE);
                    calendarRootAll.setVisibility(View.GONE);
                    calendarAllName.setText("宝宝已接种全部疫苗");
                    calendarAllName2.setText("更多疫苗 敬请期待...");
                    calendarAllImg.setBackground(getResources().getDrawable(R.drawable.baby_arrow));
                    LogUtils.error("age: " + ageStr);
                }

                // The vaccination data, when present, overrides the calendar choices made above
                // and also supplies all seven URLs.
                if (babyCardBean.body != null && babyCardBean.body.accountInoculate != null) {
                    // Status 5 shows the full-width layout and sets the GIFT state. With a
                    // birthday, this displays the all-vaccinated texts prepared above. Without
                    // one, it keeps the edit prompt texts while the state still becomes GIFT.
                    if (babyCardBean.body.accountInoculate.inoculationStatus == 5) {
                        calendarRootTime.setVisibility(View.GONE);
                        calendarRootAll.setVisibility(View.VISIBLE);
                        currentState = STATE_GIFT;
                    } else {
                        // Any other status shows the next vaccination time and the names of the
                        // due vaccines.
                        calendarRootTime.setVisibility(View.VISIBLE);
                        calendarRootAll.setVisibility(View.GONE);
                        calendarTime.setText(babyCardBean.body.accountInoculate.inoculationTime);
                        // Names from the required list come first, then the replacement list, each
                        // followed by a separator. For example, required [A, B] and replacement
                        // [C] build "A、B、C、", and the last character is cut to give "A、B、C".
                        String name = "";
                        if (babyCardBean.body.mustVaccineList != null && babyCardBean.body.mustVaccineList.size() != 0) {
                            for (int i = 0; i < babyCardBean.body.mustVaccineList.size(); i++) {
                                name += (babyCardBean.body.mustVaccineList.get(i).name + "、");
                            }
                        }
                        if (babyCardBean.body.replaceVaccineList != null && babyCardBean.body.replaceVaccineList.size() != 0) {
                            for (int i = 0; i < babyCardBean.body.replaceVaccineList.size(); i++) {
                                name += (babyCardBean.body.replaceVaccineList.get(i).name + "、");
                            }
                        }
                        // drop the trailing separator
                        calendarName.setText(name.isEmpty() ? name : name.substring(0, name.length() - 1));
                        currentState = STATE_REMIND;
                    }
                    // Unlike loadUrls, this path also stores the remind and policy-detail URLs.
                    setPolicyStatus(babyCardBean);
                    indexChildUrl = babyCardBean.body.indexChildUrl;
                    editChildUrl = babyCardBean.body.editChildUrl;
                    giftInsureUrl = babyCardBean.body.giftInsureUrl;
                    addChildUrl = babyCardBean.body.addChildUrl;
                    vaccinePlanUrl = babyCardBean.body.vaccinePlanUrl;
                    vaccineRemindUrl = babyCardBean.body.vaccineRemindUrl;
                    policyDetailUrl = babyCardBean.body.policyDetailUrl;
                } else {
                    // Without vaccination data, the policy status and five URLs still come from
                    // the body when it exists.
                    setPolicyStatus(babyCardBean);
                    loadUrls(babyCardBean);
                    // Repeats the edit prompt so the card shows it even though the block above
                    // already set it.
                    if (TextUtils.isEmpty(single.birthday)) {
                        calendarRootTime.setVisibility(View.GONE);
                        calendarRootAll.setVisibility(View.VISIBLE);
                        calendarAllName.setText("完善宝宝信息");
                        calendarAllName2.setText("获取准确提醒");
                        daysView.setText("信息待完善");
                        calendarAllImg.setBackground(getResources().getDrawable(R.drawable.baby_edit));
                        currentState = STATE_EDIT;
                    } else {
                        calendarRootTime.setVisibility(View.VISIBLE);
                        calendarRootAll.setVisibility(View.GONE);
                        calendarTime.setText("-");
                        calendarName.setText("-");
                    }
                }
                // The return skips updateLoginState, which would otherwise hide the baby face just
                // shown.
                setPolicyName(babyCardBean);
                return;
            } else {
                // A bean with no members still supplies URLs and the policy name for the no-baby
                // face before the login-state switch.
                loadUrls(babyCardBean);
                setPolicyName(babyCardBean);
            }
        }
        updateLoginState();
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against R.id constants in a switch, which requires them to be
        // compile-time constants in this module.
        switch (v.getId()) {
            // The get-free button always leads to the gift URL, whatever the current policy state.
            case R.id.baby_card_get_free:
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_getGiftOn");
                new Router().navigate(getContext(), giftInsureUrl);
                break;

            // Every profile element of the baby face, plus the edit jump view, opens the same edit
            // page and logs one shared event.
            case R.id.baby_card_avatar:
            case R.id.baby_card_name:
            case R.id.baby_card_sex:
            case R.id.baby_card_days:
            case R.id.baby_card_height_name:
            case R.id.baby_card_height:
            case R.id.baby_card_weight_name:
            case R.id.baby_card_weight:
            case R.id.jump_for_edit:
                new Router().navigate(getContext(), editChildUrl);
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_childCard");
                break;

            case R.id.baby_card_manager:
                new Router().navigate(getContext(), indexChildUrl);
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_childList");
                break;

            // The analytics event is uploaded before the state check, so it is still sent when
            // currentState is 0 and no navigation happens. EDIT and GIFT both open the vaccine
            // plan, and REMIND opens the reminder page.
            case R.id.baby_card_calendar_detail:
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_vaccine");
                if (currentState == STATE_EDIT) {
                    new Router().navigate(getContext(), vaccinePlanUrl);
                } else if (currentState == STATE_REMIND) {
                    new Router().navigate(getContext(), vaccineRemindUrl);
                } else if (currentState == STATE_GIFT) {
                    new Router().navigate(getContext(), vaccinePlanUrl);
                }
                break;

            // The login face navigates to a fixed login route rather than a URL from the bean.
            case R.id.baby_card_no_login:
                new Router().navigate(getContext(), "zaapp://zai.otplogin");
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_login");
                break;

            // The image and the button on the add-baby face share one destination.
            case R.id.baby_card_no_baby_img:
            case R.id.baby_card_no_baby_add:
                new Router().navigate(getContext(), addChildUrl);
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_addChild");
                break;

            case R.id.baby_card_no_baby_calendar:
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_calendar");
                new Router().navigate(getContext(), vaccinePlanUrl);
                break;
            // The target depends on policyActive from the last setPolicyStatus. It is true for
            // statuses 2 and 4, and otherwise it leads to the gift URL with the gift event.
            case R.id.baby_card_yellow_bg:
                if (policyActive) {
                    new Router().navigate(getContext(), policyDetailUrl);
                    StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_policyDetail");
                } else {
                    new Router().navigate(getContext(), giftInsureUrl);
                    StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_getGiftOn");
                }
                break;

            // Both the insurance row and its button on the no-baby face go to the gift URL, and
            // they log a different event from the baby face's get-free button.
            case R.id.baby_card_no_baby_insurance_get:
            case R.id.baby_card_no_baby_insurance:
                StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_getGiftOff");
                new Router().navigate(getContext(), giftInsureUrl);
                break;
            // Unlike the detail text, which opens the vaccine plan in the EDIT state, a click on
            // the calendar root in the EDIT state opens the edit page. An event is logged only
            // when one of the three states matches.
            case R.id.baby_card_calendar_root:
                if (currentState == STATE_GIFT) {
                    new Router().navigate(getContext(), vaccinePlanUrl);
                    StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_vaccineDetail");
                } else if (currentState == STATE_REMIND) {
                    new Router().navigate(getContext(), vaccineRemindUrl);
                    StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_vaccineDetail");
                } else if (currentState == STATE_EDIT) {
                    new Router().navigate(getContext(), editChildUrl);
                    StatsManager.getInstance().uploadCustomEvent("App_MainTabChildren_perfectInfo");
                }
                break;
        }
    }
}
