/*
 * Shows the outcome of a claim submission. onCreateView inflates the layout and binds the views
 * and button listeners, then onActivityCreated reads a result code and tip from the hosting
 * activity's intent and showResult picks the success or failure presentation from the code. Code
 * "0" plays the success animation and shows the tip as guidance; code "1" plays the failure
 * animation, shows the tip as the failure reason and shows a hotline line with the number
 * highlighted. The four buttons open the main, claim-entry or my-claim screen with clear-top, and
 * every back press delegated by the activity is answered with true.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimResultActivity;
import com.minofen.insurance.ui.activity.MyClaimActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonSubmitApplyClaimResultFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    private View contentView;
    
    private LottieAnimationView statusIcon;
    private TextView statusText;
    private TextView failReason;
    private TextView statusTips;
    private Button button1,button2,button3,button4;
    private LinearLayout failLayout, successLayout;
    /**
     * Holds the code read from the intent; it stays null when the intent or the extra is absent.
     */
    private String resultCode;
    /**
     * Holds the tip read from the intent, shown as guidance on success or as the reason on
     * failure.
     */
    private String resultTip;

    /**
     * Intent extra keys that the launching code must set for showResult to pick a branch.
     */
    public static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";
    public static final String KEY_RESULT_TIP = "KEY_RESULT_TIP";
    
    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.fragment_common_submit_apply_claim_result, container, false);

        bindResultViews();

        return contentView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((CommonSubmitApplyClaimResultActivity) getActivity()).setBackPressDelegate(this);
        
        // 读取页面传递参数
        Intent intent = getActivity().getIntent();
        // When the intent is missing, resultCode stays null and showResult changes nothing,
        // leaving the layout as inflated.
        if (intent != null) {
            resultCode = intent.getStringExtra(KEY_RESULT_CODE);
            resultTip = intent.getStringExtra(KEY_RESULT_TIP);
        }
        // Runs after onCreateView has bound the views, since showResult writes to all of them.
        showResult(resultCode);
    }
    
    /**
     * Every lookup goes through contentView, so this must run after the inflate in onCreateView
     * and before any showResult call.
     */
    private void bindResultViews(){
        
        failLayout = (LinearLayout) contentView.findViewById(R.id.ll_fail_layout);
        successLayout = (LinearLayout)contentView.findViewById(R.id.ll_success_layout);
        statusIcon = (LottieAnimationView) contentView.findViewById(R.id.iv_status_icon);
        failReason = (TextView) contentView.findViewById(R.id.fail_reason);
        statusText = (TextView) contentView.findViewById(R.id.tv_status);
        statusTips = (TextView) contentView.findViewById(R.id.tv_status_tips);
        
        button1 = (Button) contentView.findViewById(R.id.btn_button1);
        button2 = (Button) contentView.findViewById(R.id.btn_button2);
        button3 = (Button) contentView.findViewById(R.id.btn_button3);
        button4 = (Button) contentView.findViewById(R.id.btn_button4);
        
        // All four buttons share this fragment's onClick, which dispatches on the view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        
    }

    /**
     * Any code other than "0" or "1" matches neither branch, so neither layout's visibility is
     * changed.
     */
    void showResult(String code){
        // Calling equals on the literal keeps a null code from throwing.
        if("0".equals(code)){
            statusIcon.setBackgroundResource(R.drawable.success_shadow);
            statusIcon.setAnimation("chenggong_data.json");
            statusIcon.playAnimation();
            statusText.setText("提交成功");
            failReason.setVisibility(View.GONE);
            // On success the tip is shown as guidance, while the failure branch puts it into
            // failReason instead.
            statusTips.setText(resultTip);
            failLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        }else if("1".equals(code)){
            statusIcon.setBackgroundResource(R.drawable.success_shadow);
            statusIcon.setAnimation("shibai_data.json");
            statusIcon.playAnimation();
            statusText.setText("提交失败");
            failReason.setVisibility(View.VISIBLE);
            failReason.setText(resultTip);
            // The failure branch replaces the guidance with the fixed hotline text built below.
            statusTips.setText(buildHotlineText());
            
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Builds a fixed message and colours each match of the number pattern inside it; the message
     * holds the number once, so exactly one span is added.
     */
    private CharSequence buildHotlineText() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder("你也可致电示例统一服务热线5550-0100\n了解更多信息");
        // Outside a character class the hyphen is a plain character, so the pattern matches only
        // this exact number.
        Pattern pPhone = Pattern.compile("5550-0100");
        Matcher m = pPhone.matcher(spanStr);
        while(m.find()){
            highlightPhone(spanStr,m);
        }
        
        return spanStr;
    }

    private void highlightPhone(SpannableStringBuilder spanStr, Matcher m) {
        int st = m.start();
        int en = m.end();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the number from
        // taking on the colour.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commit_button_select)), st, en, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        // Both buttons fall through to the same navigation to the main screen.
        case R.id.btn_button1:
        case R.id.btn_button3:
            
            Intent intent = new Intent(getActivity(), ZAMainActivity.class);
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are removed instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            
            break;
        case R.id.btn_button2:
            Intent intent1 = new Intent(getActivity(), ClaimEntryActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            break;
        case R.id.btn_button4:
            Intent intent2 = new Intent(getActivity(), MyClaimActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
            break;

        default:
            break;
        }
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the Lottie animation when the view is torn down so it does not keep running on a
        // detached view.
        statusIcon.cancelAnimation();
    }

    @Override
    public boolean onBackPressedInActivity() {
        return true;
    }
}
