/*
 * Shows the service agreement text from the service_content string. Every occurrence of one fixed
 * bracketed title in it becomes a colored, non-underlined tap target that opens a web page through
 * JumpManager. onCreateView builds the styled text with checkAutoLink, which calls
 * setClickableSpan for each regex match. The back panel in the action bar finishes the host
 * activity.
 */
package com.minofen.insurance.module.version102.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.jump.JumpManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务协议
 *
 */
public class ServicePolicyFragment extends FragmentBaseVersion102 {
    private TextView servicePolicyContent;
    /**
     * Held as a field because setClickableSpan puts its color span on this builder.
     */
    private SpannableStringBuilder spannableStringBuilder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter,
                null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters of the layout root are not
        // applied.
        View view = inflater.inflate(R.layout.activity_service_ploxy, null);
        servicePolicyContent = (TextView) view.findViewById(R.id.service_content);
        TextPaint paint = servicePolicyContent.getPaint();
        servicePolicyContent.setText(checkAutoLink());
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        servicePolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private CharSequence checkAutoLink() {
        String contentString = getResources().getString(R.string.service_content);
        spannableStringBuilder = new SpannableStringBuilder(contentString);
        // The pattern has no special regex characters, so it matches the phrase literally.
        Pattern pattern = Pattern.compile("《示例保险隐私声明》");
        Matcher matcher = pattern.matcher(spannableStringBuilder);

        // Adding spans leaves the characters unchanged, so the matcher can keep scanning the same
        // builder; if nothing matches, the plain text is returned.
        while (matcher.find()) {
            setClickableSpan(spannableStringBuilder, matcher);
        }
        return spannableStringBuilder;
    }

    private void setClickableSpan(SpannableStringBuilder clickableHtmlBuilder, final Matcher matcher) {
        final int start = matcher.start();
        final int end = matcher.end();
        /**点击触发事件*/
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpManager.getInstance(getActivity()).jump("https://m.insurer.example/other/register/privacyNotify").commit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the ClickableSpan link color and underline are dropped
                // and the text color comes from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commit_button_select)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same [start, end) range of the match.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

}
