/*
 * Shows a four-step loan application checklist for the signed-in user and sends each step's tap to
 * the screen or request that completes it. On startup the views are bound and row clicks wired,
 * then a type-0 request goes through the ZhimaEncryptRequest presenter. Its reply arrives in
 * onDataBack, which stores creditInfo and calls refreshApplyProgress to style each step and decide
 * which row is clickable. Steps unlock in order, so only the first unfinished step gets the
 * highlighted style and accepts taps. Tapping step three sends a type-1 request whose reply holds
 * a URL opened through Router, and a type-1 failure replaces the content with a lazily inflated
 * error view whose tap re-fetches the credit info.
 */
package com.minofen.finance.msj.ui.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.ZhimaEncryptRequest;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.manager.UserManager;

/**
 * Serves as the click listener for the four step rows and as the DataCallback for both presenter
 * requests, telling replies apart by request type 0 or 1.
 */
public class CashLoanApplyProcessActivity extends BaseActivity implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://zai.cash.loans.credit.process";
    /**
     * Null until the first type-0 reply carries an accountDetail; onClick and refreshApplyProgress
     * read its fields without a null check.
     */
    private MsjCreditInfo creditInfo;
    /**
     * Per-step marker that applyStepStyle shows when the step is finished or not started, and
     * hides while it is the current step.
     */
    private View step1SelectView;
    private View step2SelectView;
    private View step3SelectView;
    private View step4SelectView;
    // views of step
    private ViewGroup step1Layout;
    private ViewGroup step2Layout;
    private ViewGroup step3Layout;
    private ViewGroup step4Layout;
    private ImageView step1Image;
    private ImageView step2Image;
    private ImageView step3Image;
    private ImageView step4Image;
    private ImageView step1Arrow;
    private ImageView step2Arrow;
    private ImageView step3Arrow;
    private ImageView step4Arrow;
    private TextView step1Title;
    private TextView step2Title;
    private TextView step3Title;
    private TextView step4Title;
    private TextView step1Desc;
    private TextView step2Desc;
    private TextView step3Desc;
    private TextView step4Desc;
    private TextView step1State;
    private TextView step2State;
    private TextView step3State;
    private TextView step4State;


    // main content view
    private View applyProcessLayout;

    /**
     * Created by the first call to showCreditInfoError and reused after that; null means no error
     * view has been added yet.
     */
    private View networkErrorView;

    private BaseDraweeView headImage;
    private TextView nickNameText;

    /**
     * Binds every step view to its field and hides the main content; it must run before
     * setClickListeners and refreshApplyProgress, which dereference these fields.
     */
    private void findApplyStepViews() {
        applyProcessLayout = findViewById(R.id.ll_apply_process);
        // Stays gone until refreshApplyProgress makes it visible, so no empty checklist is shown
        // while the first request is pending.
        applyProcessLayout.setVisibility(View.GONE);

        headImage = (BaseDraweeView) findViewById(R.id.head_image);
        nickNameText = (TextView) findViewById(R.id.user_nick_name);
        // step1
        step1Layout = (ViewGroup) findViewById(R.id.ll_apply_step1);
        step1Image = (ImageView) findViewById(R.id.step1_img);
        step1Title = (TextView) findViewById(R.id.step1_title);
        step1Desc = (TextView) findViewById(R.id.step1_des);
        step1State = (TextView) findViewById(R.id.step1_finish_state);
        step1Arrow = (ImageView) findViewById(R.id.step1_go_to_arrow);
        step1SelectView = findViewById(R.id.step1_select_view);
//step2
        step2Layout = (ViewGroup) findViewById(R.id.ll_apply_step2);
        step2Image = (ImageView) findViewById(R.id.step2_img);
        step2Title = (TextView) findViewById(R.id.step2_title);
        step2Desc = (TextView) findViewById(R.id.step2_des);
        step2State = (TextView) findViewById(R.id.step2_finish_state);
        step2Arrow = (ImageView) findViewById(R.id.step2_go_to_arrow);
        step2SelectView = findViewById(R.id.step2_select_view);
//step3
        step3Layout = (ViewGroup) findViewById(R.id.ll_apply_step3);
        step3Image = (ImageView) findViewById(R.id.step3_img);
        step3Title = (TextView) findViewById(R.id.step3_title);
        step3Desc = (TextView) findViewById(R.id.step3_des);
        step3State = (TextView) findViewById(R.id.step3_finish_state);
        step3Arrow = (ImageView) findViewById(R.id.step3_go_to_arrow);
        step3SelectView = findViewById(R.id.step3_select_view);
//step4
        step4Layout = (ViewGroup) findViewById(R.id.ll_apply_step4);
        step4Image = (ImageView) findViewById(R.id.step4_img);
        step4Title = (TextView) findViewById(R.id.step4_title);
        step4Desc = (TextView) findViewById(R.id.step4_des);
        step4State = (TextView) findViewById(R.id.step4_finish_state);
        step4Arrow = (ImageView) findViewById(R.id.step4_go_to_arrow);
        step4SelectView = findViewById(R.id.step4_select_view);
    }

    /**
     * Only the four row containers get listeners; the clickable flags set later in
     * refreshApplyProgress decide which row responds.
     */
    private void setClickListeners() {
        this.step1Layout.setOnClickListener(this);
        this.step2Layout.setOnClickListener(this);
        this.step3Layout.setOnClickListener(this);
        this.step4Layout.setOnClickListener(this);
    }

    private void fetchCreditInfo() {

        // Passes a retry listener that calls this method again; refreshApplyProgress hides that
        // error state once data arrives.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCreditInfo();
            }
        });
        showProgress();
        // request type 0: credit info
        ((ZhimaEncryptRequest) presenter).queryCreditResponse(0, null, this);
    }

    //刷新申请流程页面的数据
    private void refreshApplyProgress() {
        // Clears both the base-class error state and the lazily added error view before showing
        // the content, so a retry that succeeds replaces the error screen.
        hideNetworkError();
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        applyProcessLayout.setVisibility(View.VISIBLE);

        // The phone number only matters as a fallback greeting when the reply has no nickname.
        String phoneNo = UserManager.getInstance().getUserData().getPhoneNo();
        if (TextUtils.isEmpty(creditInfo.avatarUrl)) {
            headImage.setImageResource(R.drawable.user_default_icon);
        } else {
            FrescoUtils.setImage(headImage, creditInfo.avatarUrl);
        }
        if (TextUtils.isEmpty(creditInfo.nickName)) {
            // Masks the middle digits: 13812345678 gives "138" + "****" + "5678". If the nickname
            // is empty and the phone fails this check, the greeting text is left unchanged.
            if (!TextUtils.isEmpty(phoneNo) && PhoneUtil.isMobilePhoneByCount(phoneNo)) {
                nickNameText.setText("你好， " + phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
            }
        } else {
            nickNameText.setText("你好， " + creditInfo.nickName);
        }
        // A flag counts as not done only when it equals "0"; any other value, null included,
        // counts as done. A step is finished only if every earlier one is, the first unfinished
        // step gets TASK_UN_FINISH, and later steps get TASK_NOT_START. For example, identity and
        // card done, contacts "1" and Zhima "0" give states 2, 2, 1, 0. At most one row is left
        // clickable.
        if (!"0".equals(creditInfo.isRealNameAuthDone) && !"0".equals(creditInfo.isDebitCardBind)) {//已实名认证并已绑卡
            setStepState(1, TASK_FINISH);
            step1Layout.setClickable(false);

            if ("0".equals(creditInfo.isContactInfoCollected)) {//step2 unfinished
                setStepState(2, TASK_UN_FINISH);
                setStepState(3, TASK_NOT_START);
                setStepState(4, TASK_NOT_START);

                step2Layout.setClickable(true);
                step3Layout.setClickable(false);
                step4Layout.setClickable(false);
            } else {
                setStepState(2, TASK_FINISH);

                step2Layout.setClickable(false);
                if ("0".equals(creditInfo.isZhiMaDone)) {//step3 unfinished
                    setStepState(3, TASK_UN_FINISH);
                    setStepState(4, TASK_NOT_START);

                    step3Layout.setClickable(true);
                    step4Layout.setClickable(false);
                } else {
                    step3Layout.setClickable(false);
                    setStepState(3, TASK_FINISH);

                    if ("0".equals(creditInfo.isFaceRecogDone)) {//face unfinished
                        step4Layout.setClickable(true);
                        setStepState(4, TASK_UN_FINISH);
                    } else {
                        // With all four steps done, no row remains clickable, so every tap is
                        // ignored.
                        step4Layout.setClickable(false);
                        setStepState(4, TASK_FINISH);
                    }
                }
            }
        } else {
            // Identity or card still missing: only step one is open, whatever the later flags say.
            setStepState(1, TASK_UN_FINISH);
            setStepState(2, TASK_NOT_START);
            setStepState(3, TASK_NOT_START);
            setStepState(4, TASK_NOT_START);

            step1Layout.setClickable(true);
            step2Layout.setClickable(false);
            step3Layout.setClickable(false);
            step4Layout.setClickable(false);
        }
    }

    /**
     * Step states understood by setStepState; no other values are handled.
     */
    private static final int TASK_FINISH = 2;
    private static final int TASK_UN_FINISH = 1;//未完成，当前需要处理的为这个状态
    private static final int TASK_NOT_START = 0;//不可操作，不能点击的任务灰色显示

    /**
     * 根据步骤的进度状态，设置显示的内容（文字，图片，字体颜色）
     */
    private void setStepState(int step, int state) {
        // Each case hands its own step's views to applyStepStyle, passing isCanFinish 1 for the
        // current step and 0 otherwise. A step number outside 1 to 4 changes nothing.
        switch (step) {
            case 1://第一步
                // Step one has no not-started branch, so TASK_NOT_START would leave its views
                // untouched; refreshApplyProgress never passes that state for step one.
                if (TASK_UN_FINISH == state) {
                    applyStepStyle(step1Layout, step1Image, step1Title, step1Desc, step1State, step1Arrow, 1,
                            R.drawable.apply_step_1, getResources().getColor(R.color.text_dark),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.text_dark),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step1SelectView);
                } else if (TASK_FINISH == state) {
                    // Finished style: success icon, brand-green title and state text, gray
                    // description, and the arrow hidden.
                    applyStepStyle(step1Layout, step1Image, step1Title, step1Desc, step1State, step1Arrow, 0,
                            R.drawable.apply_suc_icon, getResources().getColor(R.color.brand_green),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.brand_green),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step1SelectView);
                }
                break;
            case 2://第二步
                if (TASK_UN_FINISH == state) {
                    applyStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2State, step2Arrow, 1,
                            R.drawable.apply_step_2, getResources().getColor(R.color.text_dark),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.text_dark),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step2SelectView);
                } else if (TASK_FINISH == state) {
                    applyStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2State, step2Arrow, 0,
                            R.drawable.apply_suc_icon, getResources().getColor(R.color.brand_green),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.brand_green),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step2SelectView);
                } else {
                    // Not-started steps use a disabled icon and divider-gray text for title,
                    // description and state.
                    applyStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2State, step2Arrow, 0,
                            R.drawable.apply_step_2_unable, getResources().getColor(R.color.divider_gray),
                            getResources().getColor(R.color.divider_gray), getResources().getColor(R.color.divider_gray),
                            getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step2SelectView);
                }
                break;
            case 3://第三步
                if (TASK_UN_FINISH == state) {
                    applyStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3State, step3Arrow, 1,
                            R.drawable.apply_step_3, getResources().getColor(R.color.text_dark),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.text_dark),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step3SelectView);
                } else if (TASK_FINISH == state) {
                    applyStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3State, step3Arrow, 0,
                            R.drawable.apply_suc_icon, getResources().getColor(R.color.brand_green),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.brand_green),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step3SelectView);
                } else {
                    applyStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3State, step3Arrow, 0,
                            R.drawable.apply_step_3_unable, getResources().getColor(R.color.divider_gray),
                            getResources().getColor(R.color.divider_gray), getResources().getColor(R.color.divider_gray),
                            getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step3SelectView);
                }
                break;
            case 4: //第四步
                if (TASK_UN_FINISH == state) {
                    applyStepStyle(step4Layout, step4Image, step4Title, step4Desc, step4State, step4Arrow, 1,
                            R.drawable.apply_step_4, getResources().getColor(R.color.text_dark),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.text_dark),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step4SelectView);
                } else if (TASK_FINISH == state) {
                    applyStepStyle(step4Layout, step4Image, step4Title, step4Desc, step4State, step4Arrow, 0,
                            R.drawable.apply_suc_icon, getResources().getColor(R.color.brand_green),
                            getResources().getColor(R.color.text_gray), getResources().getColor(R.color.brand_green),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step4SelectView);
                } else {
                    applyStepStyle(step4Layout, step4Image, step4Title, step4Desc, step4State, step4Arrow, 0,
                            R.drawable.apply_step_4_unable, getResources().getColor(R.color.divider_gray),
                            getResources().getColor(R.color.divider_gray), getResources().getColor(R.color.divider_gray),
                            getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step4SelectView);
                }
                break;
        }
    }

    /**
     * 设置步骤的背景、图片、文字颜色和箭头显示
     */
    private void applyStepStyle(ViewGroup step, ImageView stepImage, TextView stepTitle, TextView stepDesc,
                                TextView stepState, ImageView arrow, int isCanFinish, int stateImage, int color_1,
                                int color_2, int color_3, CharSequence stateText, int visibility, View selectView) {
        // The current step gets the shaded background with its marker hidden; finished and
        // not-started steps get a white background with the marker shown.
        if (isCanFinish == 1) {
            step.setBackground(getResources().getDrawable(R.drawable.rectangle_below_shade));
            selectView.setVisibility(View.GONE);
        } else {
            step.setBackground(getResources().getDrawable(R.color.white));
            selectView.setVisibility(View.VISIBLE);
        }
        // color_1, color_2 and color_3 arrive as resolved color ints for title, description and
        // state text, not as resource ids.
        stepImage.setImageResource(stateImage);
        stepTitle.setTextColor(color_1);
        stepDesc.setTextColor(color_2);
        stepState.setTextColor(color_3);
        stepState.setText(stateText);
        // Callers pass View.VISIBLE only for the current step, so the arrow appears on just the
        // row that can be tapped.
        arrow.setVisibility(visibility);
    }


    /**
     * Opens the zmCreditUrl carried by the type-1 reply; onDataBack calls this only when that
     * reply is non-null.
     */
    private void openZhiMaAuth(MsjZhiMaEncryptDTO msjZhiMaEncryptDTO) {
        Router router = new Router();
        router.navigate(this, msjZhiMaEncryptDTO.zmCreditUrl);
    }

    /**
     * Starts the OCR identity flow with an empty bundle. Only on success does it continue, to card
     * selection when selectCard is true or to adding a new card otherwise; cancelling triggers no
     * navigation from here.
     */
    private void openCardPage(final boolean selectCard) {

        Bundle bundle = new Bundle();
        CertificationRouter launcher = new CertificationRouter(CashLoanApplyProcessActivity.this);
        launcher.openMsjAuthOcr(bundle, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object content) {
                super.onSuccess(content);
                if (selectCard) {
                    new Router().navigate(CashLoanApplyProcessActivity.this, "zaapp://zai.msj.select.card");
                } else {
                    new Router().navigate(CashLoanApplyProcessActivity.this, "zaapp://zai.msj.bind.card");
                }

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_loan_apply_process;
    }

    /**
     * The presenter built here is cast to ZhimaEncryptRequest in fetchCreditInfo and onClick, so
     * it must be that type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    /**
     * A subclass may override this to give createPresenter a different ZhimaEncryptRequest.
     */
    protected ZhimaEncryptRequest initActivity() {
        return new ZhimaEncryptRequest();
    }

    @Override
    protected void initView() {
        showTitle("申请流程");
        findApplyStepViews();
        setClickListeners();
        lazyLoad = true;
    }

    @Override
    protected void initData() {
        // Starts the type-0 request whose reply, handled in onDataBack, fills in the checklist.
        fetchCreditInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The id checks are separate ifs, but a view has only one id, so at most one branch runs
        // per tap.
        int id = v.getId();
        // Real-name done but no card: choose from existing channel cards when the list is
        // non-empty, else add a card. Real-name not done: run OCR first through openCardPage,
        // which makes the same choice. Any other flag combination does nothing.
        if (id == R.id.ll_apply_step1) {
            // 1.完善身份信息
            if ("1".equals(creditInfo.isRealNameAuthDone) && "0".equals(creditInfo.isDebitCardBind)) {//已经实名认证了，但是没有绑卡
                //已有卡信息，切换到选卡页面
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    new Router().navigate(this, "zaapp://zai.msj.select.card");
                } else {
                    new Router().navigate(this, "zaapp://zai.msj.bind.card");
                }

            } else if ("0".equals(creditInfo.isRealNameAuthDone)) {//还没有实名认证
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    openCardPage(true);
                } else {
                    openCardPage(false);
                }
            }
        }
        // Opens the contacts info screen only while the contacts flag is "0".
        if (id == R.id.ll_apply_step2) {
            // 2:完善通讯录
            if ("0".equals(creditInfo.isContactInfoCollected)) {
                new Router().navigate(this, "zaapp://zai.cash.loans.info");
            }
        }
        // No flag check here: every tap sends the type-1 request, and its reply opens the
        // authorization URL in onDataBack, while a failure shows the error view through onNoData.
        if (id == R.id.ll_apply_step3) {
            //3 个人征信免密授权数据
            ((ZhimaEncryptRequest) presenter).queryZhimaEncrypt(1, this);
            showProgress();
        }
        if (id == R.id.ll_apply_step4) {
            // 4 人脸识别未完成时进入下一步
            if ("0".equals(creditInfo.isFaceRecogDone)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "from_cash_loan");
                new Router().navigate(this, "zaapp://zai.cash.loans.zhimaResult", bundle);
            }
        }
    }

    @Override
    public void onDataBack(int requestType, Object data) {
        // Progress is hidden for both request types before the reply is inspected.
        hideProgress();
        if (requestType == 0) {
            MsjCreditResponse msjCreditResponse = (MsjCreditResponse) data;
            // A reply without accountDetail leaves creditInfo null and the content hidden, with no
            // message shown.
            creditInfo = msjCreditResponse.accountDetail;
            if (creditInfo != null) {
                refreshApplyProgress();
            }

        } else if (requestType == 1) {
            // A null payload for type 1 is ignored, so the user stays on the checklist with
            // progress already hidden.
            MsjZhiMaEncryptDTO msjZhiMaEncryptDTO = (MsjZhiMaEncryptDTO) data;
            if (msjZhiMaEncryptDTO != null) {
                openZhiMaAuth(msjZhiMaEncryptDTO);
            }
        }
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        // The server message is shown for either type; only a type-1 failure also shows the error
        // view, while a type-0 failure leaves the screen as it was.
        hideProgress();
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        if (requestType == 1) {
            showCreditInfoError();
        }
    }

    /**
     * The first call inflates the error layout, wires its tap, hides the content and attaches the
     * error view to the content's parent. Later calls only make the existing view visible again.
     */
    void showCreditInfoError() {

        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            // lazy init. We don't want it if there is not netowrk error.
            networkErrorView = LayoutInflater.from(this).inflate(
                    R.layout.network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error view re-runs the type-0 credit-info request rather than
                    // the type-1 request that failed.
                    fetchCreditInfo();
                }
            });
            // If the content layout is null or has no parent, the error view is still created but
            // never attached, and later calls only toggle its visibility.
            if (applyProcessLayout != null) {
                applyProcessLayout.setVisibility(View.GONE);
                if (applyProcessLayout.getParent() != null) {
                    ((ViewGroup) applyProcessLayout.getParent()).addView(networkErrorView);
                }
            }
        }

    }
}
