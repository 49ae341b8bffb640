/*
 * A LinearLayout that inflates a risk-assessment card and styles it from a report's riskCode. The
 * codes "high", "mid", "low" and null each pick a background, a wave image, a report-button icon
 * and a text colour from four parallel arrays. The title and summary are then filled in, and
 * tapping the card routes to the report's adsUrl. Every constructor runs initView, so the child
 * views exist before setReport is called.
 */
package com.minofen.insurance.minev3.family.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFamilyTracker;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeReportDto;

/**
 * 精灵测评   风险保单
 */
public class FamilyRecomendGuaranteeJinglinCePingLayout extends LinearLayout {
    Context context;

    TextView titleView;
    TextView descView;
    ImageView waveImage;
    ImageView reportButton;
    RelativeLayout contentLayout;

    //中度风险   可控  高度风险  默认
    int[] riskBackgrounds = new int[]{R.drawable.jingling_fengxian_gao_bg, R.drawable.jingling_fengxian_kekong_bg, R.drawable.jingling_fengxian_hengao_bg, R.drawable.family_jinging_white_bg};
    /**
     * Indexed together with riskBackgrounds and the arrays below: setReport uses 0 for "mid", 1
     * for "low", 2 for "high" and 3 when riskCode is null.
     */
    int[] riskIcons = new int[]{R.drawable.fengxian_jiaogao_icon, R.drawable.jingling_fengxian_kekong_icon, R.drawable.jinling_fenxian_hengao_icon, R.drawable.family_jinging_white_bg};
    int[] reportIcons = new int[]{R.drawable.chakan_baogao_jiaogao, R.drawable.chakan_baogao_kekong, R.drawable.kanbaogao_hengao, R.drawable.kanbaogao_ceyice};
    /**
     * Colour strings are parsed with Color.parseColor when applied. Index 3 is the grey used for a
     * null riskCode.
     */
    String[] riskColors = new String[]{"#EC9131", "#08B7B6", "#FF6262", "#b6b6b6"};

    public FamilyRecomendGuaranteeJinglinCePingLayout(Context context) {
        super(context);
        initView(context);
    }

    public FamilyRecomendGuaranteeJinglinCePingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FamilyRecomendGuaranteeJinglinCePingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_ceping_fengxian, this);
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) view.findViewById(R.id.des);
        waveImage = (ImageView) view.findViewById(R.id.wave_img);
        reportButton = (ImageView) view.findViewById(R.id.chakan_baogao);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content);
    }

    /**
     * A null report returns at once and leaves the card's earlier styling, text and click listener
     * in place.
     */
    public void setReport(FamilyRecommendGuaranteeReportDto report) {
        if (report == null) {
            return;
        }

        // This resource id is what the wave image is actually given. The riskIcon drawable loaded
        // below only marks whether a branch matched.
        int bg = riskIcons[3];

        Drawable bgDrawable = null;
        Drawable riskIcon = null;
        Drawable reportIcon = null;
        // Defaults for a riskCode outside the four cases. For "unknown", every drawable stays null
        // so no background or icon changes, and both texts are coloured #FF6262.
        String color = "#FF6262";
        if (report.riskCode == null) {
            bgDrawable = context.getResources().getDrawable(riskBackgrounds[3]);
            riskIcon = context.getResources().getDrawable(riskIcons[3]);
            reportIcon = context.getResources().getDrawable(reportIcons[3]);
            color = riskColors[3];
            bg = riskIcons[3];
        } else if ("high".equals(report.riskCode)) {
            bg = riskIcons[2];
            bgDrawable = context.getResources().getDrawable(riskBackgrounds[2]);
            riskIcon = context.getResources().getDrawable(riskIcons[2]);
            reportIcon = context.getResources().getDrawable(reportIcons[2]);
            color = riskColors[2];
        } else if ("mid".equals(report.riskCode)) {
            bg = riskIcons[0];
            bgDrawable = context.getResources().getDrawable(riskBackgrounds[0]);
            riskIcon = context.getResources().getDrawable(riskIcons[0]);
            reportIcon = context.getResources().getDrawable(reportIcons[0]);
            color = riskColors[0];
        } else if ("low".equals(report.riskCode)) {
            bg = riskIcons[1];
            bgDrawable = context.getResources().getDrawable(riskBackgrounds[1]);
            riskIcon = context.getResources().getDrawable(riskIcons[1]);
            reportIcon = context.getResources().getDrawable(reportIcons[1]);
            color = riskColors[1];
        }

        // Any exception here is swallowed and skips the rest of this block. The click listener
        // below is still attached.
        try {
            if (bgDrawable != null) {
                contentLayout.setBackground(bgDrawable);
            }
            if (riskIcon != null) {
                waveImage.setImageResource(bg);
            }
            if (reportIcon != null) {
                reportButton.setBackground(reportIcon);
            }

            // An empty title or summary leaves whatever text the view already had.
            if (!TextUtils.isEmpty(report.title)) {
                titleView.setText(report.title);
            }
            if (!TextUtils.isEmpty(report.summary)) {
                descView.setText(report.summary);
            }
            if (color != null) {
                // A null code gives a dark grey title, #464646, with the lighter grey of
                // riskColors[3] for the summary. Other codes colour both texts the same.
                if (report.riskCode == null) {
                    titleView.setTextColor(Color.parseColor("#464646"));
                } else {
                    titleView.setTextColor(Color.parseColor(color));
                }
                descView.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {

        }

        // Each call replaces the listener, which keeps this report. Only null-code reports log
        // "RiskTesting" before navigating.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (report.riskCode == null) {
                    MineFamilyTracker.trackEvent("RiskTesting");
                }
                new AppRouter().navigate(context, report.adsUrl);
            }
        });
    }
}
