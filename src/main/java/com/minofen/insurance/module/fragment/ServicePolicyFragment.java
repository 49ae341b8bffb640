/*
 * Shows the service-policy text from a string resource, turning each occurrence of the
 * privacy-notice title into a coloured link that opens a fixed page through CmsItemNavigator.
 * buildPolicyText runs in onCreateView, and LinkMovementMethod is set on the TextView so the
 * ClickableSpans receive taps. The action bar has one back panel, which finishes the host
 * activity.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServicePolicyFragment extends FragmentBaseAll {
    private TextView contentView;

    /**
     * Holds the spanned text built by buildPolicyText; it is rebuilt on each onCreateView.
     */
    private SpannableStringBuilder policyText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any panel item, whatever its position, closes the screen.
        PanelSetting(new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });

    }

    private void PanelSetting(ActionBarPanel.BasePanelAdapter.onItemClickListener clickItem) {
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable drawableList = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawableList, null);

        setActionBarPanel(leftPanelAdapter, null, clickItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(
                R.layout.activity_service_ploxy, null);
        contentView = (TextView) layout.findViewById(R.id.service_content);
        contentView.getPaint();
        contentView.setText(buildPolicyText());
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return layout;
    }

    /**
     * The pattern is a literal title, and every match is spanned in turn; if the title is absent,
     * the plain text is returned. Adding spans does not change the characters, so the matcher's
     * indices stay valid while the loop runs.
     */
    private CharSequence buildPolicyText() {
        String content = getResources().getString(R.string.service_content);
        policyText = new SpannableStringBuilder(content);
        Pattern policyPattn = Pattern.compile("《示例保险隐私声明》");
        Matcher policyMatcher = policyPattn.matcher(policyText);
        while (policyMatcher.find()) {
            // 链接文本
            linkPolicyText(policyText, policyMatcher);
        }
        return policyText;
    }

    /**
     * 链接隐私声明文本
     */
    private void linkPolicyText(SpannableStringBuilder contentText, Matcher matcher) {

        int start = matcher.start();// 开始字符索引处
        int end = matcher.end();// 将替换的字符串结束索引处

        // A tap passes the privacy notice URL to CmsItemNavigator. The underline is turned off here
        // because the link colour comes from the separate ForegroundColorSpan below.
        contentText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = "https://m.insurer.example/other/register/privacyNotify";
                CmsItemNavigator.with(ServicePolicyFragment.this.getActivity()).open((Object)url, false).start();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 颜色网址关联处
        contentText.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.commit_button_select)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
