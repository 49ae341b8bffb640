/*
 * Shows one policy duty's liabilities as a grouped list whose groups are kept expanded, with a
 * coinsurance block on top and optional footers for a single sum row and for shared amounts.
 * initParams reads the duty and shared-liability extras. initData derives the liability list, the
 * two layout flags and the title from the duty. initView then builds the header, adapter and
 * footers from those fields, so it depends on the first two having run. Two help icons open
 * dialogs: a coinsurance dialog fed by the duty's coinsurance list, and a tips dialog for shared
 * amounts that is built here.
 */
package com.minofen.policy.detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.DutyLiabilityAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailDutyDto;
import com.minofen.policy.detail.data.NewPolicyDetailShareLiabilityDto;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;
import com.minofen.policy.list.ui.detail.CoinsuranceDialog;

import java.util.ArrayList;
import java.util.List;

public class NewPolicyDetailDutyActivity extends ActivityBase {

    /**
     * Route for this page; it is also used to build the page manager when the base class did not
     * supply one.
     */
    public static final String ACTION_URI = "zaapp://zai.policy.detail.newduty";

    private String title;

    @BindView(R.id.dutylist)
    ExpandableListView mList;

    private DutyLiabilityAdapter adapter;

    /**
     * Stays null when the duty or its liability list is missing; the adapter is still built with
     * it.
     */
    private ArrayList<NewPolicyDutyLiabilityDto> liabilities;

    /**
     * True only when there is exactly one liability and it carries a non-empty sumName, and it
     * adds the sum footer row; hasMultipleLiabilities is true for two or more, so one liability
     * without a sumName leaves both false.
     */
    private boolean hasSumLiability;
    private boolean hasMultipleLiabilities;

    private NewPolicyDetailDutyDto dutyDto;
    private ArrayList<NewPolicyDetailShareLiabilityDto> shareLiabilities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_duty;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (pageManager == null) {
            pageManager = UrlRouter.fromUri(ACTION_URI);
        }

        // Either extra may be absent and leave its field null; dutyDto and shareLiabilities are
        // null-checked wherever they are used later.
        dutyDto = intent.getParcelableExtra("KEY_DUTY_INFO");
        shareLiabilities = (ArrayList<NewPolicyDetailShareLiabilityDto>) intent.getSerializableExtra(
                "KEY_SHARE_LIABILITY_INFO");
    }

    @Override
    protected void initData() {
        // With no duty, the title and both flags keep their defaults and no title is shown.
        if (dutyDto != null && dutyDto.liabilityList != null) {
            liabilities = dutyDto.liabilityList;
            hasSumLiability = liabilities.size() == 1 && !TextUtils.isEmpty(liabilities.get(0).sumName);
            hasMultipleLiabilities = liabilities.size() > 1;

            title = dutyDto.title;
            showTitle(title);
        }
    }

    @Override
    protected void initView() {
        // The coinsurance block becomes a list header so it scrolls with the liabilities; it is
        // made visible only when the duty marks coinsurance with "Y".
        View view = LayoutInflater.from(this).inflate(R.layout.policy_duty_coinsurance_layout, null);
        View coinsuranceLayout = view.findViewById(R.id.coinsurance_layout);
        view.findViewById(R.id.coinsurance_help_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dutyDto != null) {
                    new CoinsuranceDialog(NewPolicyDetailDutyActivity.this, dutyDto.coinsuranceList).show();
                }
            }
        });
        adapter = new DutyLiabilityAdapter(this, liabilities, hasSumLiability, hasMultipleLiabilities);
        // The header is added before setAdapter, which older list versions require for headers to
        // be kept.
        mList.addHeaderView(view);
        mList.setAdapter(adapter);

        if (dutyDto != null && "Y".equals(dutyDto.isCoinsurance)) {
            coinsuranceLayout.setVisibility(View.VISIBLE);
        }

        // Returning true consumes every group tap, so the groups expanded below cannot be
        // collapsed.
        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });

        // Before expansion, getCount counts the header plus one row per collapsed group, and no
        // footer exists yet, so count - 1 is the group count; e.g. three liabilities give a count
        // of 4 and expand groups 0 to 2. The footers are added after this loop so they do not
        // inflate the count.
        int count = mList.getCount();
        for (int position = 0; position < count - 1; position++) {
            mList.expandGroup(position);
        }

        // The footer repeats the single liability's sumName and sumValue in the second and third
        // columns; a null field leaves its column as inflated.
        if (hasSumLiability) {
            View footerView = LayoutInflater.from(this).inflate(R.layout.policy_duty_item_detail_three_col, null);
            TextView sumName = footerView.findViewById(R.id.col2);
            TextView sumValue = footerView.findViewById(R.id.col3);
            if (liabilities != null && liabilities.size() > 0) {
                NewPolicyDutyLiabilityDto dto = liabilities.get(0);
                if (dto != null) {
                    if (dto.sumName != null) {
                        sumName.setText(dto.sumName);
                    }
                    if (dto.sumValue != null) {
                        sumValue.setText(dto.sumValue);
                    }
                }
            }

            // Dividers are turned off before the footer is added so none is drawn above it.
            mList.setFooterDividersEnabled(false);
            mList.addFooterView(footerView);
        }

        addShareLiabilityFooter();
    }

    /**
     * Builds one footer holding a help icon and one row per shared-liability entry, each row
     * showing its shared amount above its liability names; nothing is added when the list is null
     * or empty.
     */
    private void addShareLiabilityFooter() {
        if (shareLiabilities != null && shareLiabilities.size() > 0) {
            mList.setFooterDividersEnabled(false);

            LayoutInflater inflater = getLayoutInflater();
            ViewGroup rootLayout = (ViewGroup) inflater.inflate(R.layout.share_liability_layout, null, false);
            ViewGroup container = rootLayout.findViewById(R.id.content);

            container.findViewById(R.id.help_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareTipsDialog();
                }
            });

            for (NewPolicyDetailShareLiabilityDto shareLiabilityDto : shareLiabilities) {
                ViewGroup item = (ViewGroup) inflater.inflate(R.layout.share_liability_layout_item, null, false);
                ((TextView) item.findViewById(R.id.amount_text)).setText(shareLiabilityDto.sharedAmount);

                ViewGroup subContainer = item.findViewById(R.id.liability_container);

                List<String> liabilityName = shareLiabilityDto.liabilityName;
                if (liabilityName != null && liabilityName.size() > 0) {
                    for (int i = 0; i < liabilityName.size(); i++) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Names after the first get a 9dp top margin; e.g. three names get margins
                        // of 0, 9dp and 9dp.
                        if (i > 0) {
                            lp.topMargin = DensityUtils2.dpToPx(this, 9f);
                        }
                        // Each name is a plain TextView built in code, gray, 13sp and filling the
                        // row width.
                        TextView liabilityNameTextView = new TextView(this);
                        liabilityNameTextView.setText(liabilityName.get(i));
                        liabilityNameTextView.setTextColor(Color.parseColor("#909090"));
                        liabilityNameTextView.setTextSize(13f);

                        subContainer.addView(liabilityNameTextView, lp);
                    }
                }

                container.addView(item);
            }

            mList.addFooterView(rootLayout);
        }
    }

    /**
     * Shows the shared-amount tips in a dialog that an outside tap does not close; its close
     * button dismisses it.
     */
    private void showShareTipsDialog() {
        final Dialog dialog = new Dialog(this);

        View contentView = getLayoutInflater().inflate(R.layout.share_liability_tips_dialog, null, false);
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content gets a white background with 8dp rounded corners, and the window background
        // is made transparent below, so only the rounded card shows.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(DensityUtils2.dpToPx(this, 8f));
        contentView.findViewById(R.id.content).setBackground(gd);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();

        // Gravity and width are set after show(). The width is 90% of the first screen-size value;
        // e.g. 1080 gives 972 pixels.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenSize(this)[0] * 0.9);

        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }
}
