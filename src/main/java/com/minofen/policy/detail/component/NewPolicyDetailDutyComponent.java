/*
 * Shows a policy's liabilities as a short list with a title, a coinsurance help entry and a "view
 * more" link to a detail page. setDuty forwards to bindDuty. bindDuty hides the component and the
 * divider when the DTO has no liabilities. Otherwise it picks one of two adapters by liabilityType
 * and hands it to zaListView. Tapping "view more" runs openDutyDetail, which packs the DTO into a
 * Bundle and hands it to UrlRouter. The @BindView fields must be injected before any bind call,
 * because every bind step touches them.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.LiabilityTableAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailDutyDto;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;
import com.minofen.policy.detail.data.NewPolicyDutyLiabilityDto;
import com.minofen.policy.list.adapter.LiabilityInfoAdapter;
import com.minofen.policy.list.data.PolicyShareLiability;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.policy.list.ui.detail.CoinsuranceDialog;

import java.util.ArrayList;

public class NewPolicyDetailDutyComponent extends PolicyDetailBaseComp<NewPolicyDetailDutyDto> {
    @BindView(R.id.duty_detail_info)
    ZAListView zaListView;

    @BindView(R.id.policy_duty_wording)
    TextView dutyWord;

    @BindView(R.id.view_more)
    RelativeLayout viewMore;

    @BindView(R.id.coinsurance_layout)
    LinearLayout coinsuranceLayout;

    @BindView(R.id.duty_divider)
    View dutyDivider;

    public NewPolicyDetailDutyComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailDutyComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailDutyComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this view is set GONE here. The divider is left as it is, unlike the empty-data branch
     * of bindDuty.
     */
    @Override
    void hide() {
        setVisibility(GONE);
    }

    public void setDuty(final NewPolicyDetailDutyDto dutyDto) {
        this.bindDuty(dutyDto);
    }

    /**
     * A null DTO returns at once and leaves visibility unchanged. Any other DTO first makes the
     * component visible, so a component hidden by an earlier bind can reappear.
     */
    public void bindDuty(final NewPolicyDetailDutyDto dutyDto) {
        if (dutyDto == null) {
            return;
        }

        setVisibility(VISIBLE);

        if (dutyDto == null || dutyDto.liabilityList == null || dutyDto.liabilityList.size() == 0) {
            this.setVisibility(GONE);
            // The divider is looked up through the root view rather than the dutyDivider field.
            // The lookup returns the first view with that id in the whole window hierarchy.
            getRootView().findViewById(R.id.duty_divider).setVisibility(GONE);
            return;
        }

        bindText(dutyWord, dutyDto.title);

        // Each listener captures this call's final dutyDto. A later bind replaces both listeners,
        // so clicks always act on the newest DTO.
        this.viewMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openDutyDetail(dutyDto);
            }
        });

        // The help icon is found inside coinsuranceLayout by id. A click when coinsuranceList is
        // null does nothing.
        this.coinsuranceLayout.findViewById(R.id.coinsurance_help_icon).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dutyDto == null || dutyDto.coinsuranceList == null) {
                    return;
                }
                new CoinsuranceDialog(getContext(), dutyDto.coinsuranceList).show();
            }
        });

        // The layout is reset to GONE before the check. A rebind whose isCoinsurance is anything
        // but exactly "Y" (for example "N", "y" or null) therefore hides a layout shown by an
        // earlier bind.
        coinsuranceLayout.setVisibility(GONE);
        if (dutyDto != null && "Y".equals(dutyDto.isCoinsurance)) {
            coinsuranceLayout.setVisibility(VISIBLE);
        }

        BaseAdapter adapter = null;
        // For type "4", only the first info of the first label of each liability is kept.
        // Liabilities whose labels or infos are null or empty are skipped. Example: three
        // liabilities where the second has no labels give a list of two infos.
        if ("4".equals(dutyDto.liabilityType)) {
            ArrayList infos = new ArrayList<>();
            for (NewPolicyDutyLiabilityDto liabilityDto : dutyDto.liabilityList) {
                if ((liabilityDto.liabilityLabels != null) && (liabilityDto.liabilityLabels.size() > 0)
                        && (liabilityDto.liabilityLabels.get(0).liabilityInfos != null)
                        && (liabilityDto.liabilityLabels.get(0).liabilityInfos.size() > 0)) {
                    infos.add(liabilityDto.liabilityLabels.get(0).liabilityInfos.get(0));
                }
            }

            adapter = new LiabilityInfoAdapter(getContext(), infos, 5);
        } else {
            // Any other liabilityType, including null, flattens every label of every liability
            // into one table list. Example: liabilities with 2 and 3 labels give 5 rows.
            ArrayList<NewPolicyDetailLiabilityTableDto> tableDtos = new ArrayList<>();

            for (NewPolicyDutyLiabilityDto liabilityDto : dutyDto.liabilityList) {
                if ((liabilityDto.liabilityLabels != null) && (liabilityDto.liabilityLabels.size() > 0)) {
                    tableDtos.addAll(liabilityDto.liabilityLabels);
                }
            }

            adapter = new LiabilityTableAdapter(getContext(), tableDtos, 5);
        }

        zaListView.setAdapter(adapter);
        // viewMore is made visible only on this non-empty path. On the empty path it keeps
        // whatever state the layout or an earlier bind left.
        this.viewMore.setVisibility(VISIBLE);

    }

    /**
     * Opens the duty detail route with the whole DTO stored as a Parcelable under KEY_DUTY_INFO.
     * The share liability is stored as a Serializable only when it is non-null, so the receiving
     * page must treat that key as optional.
     */
    void openDutyDetail(NewPolicyDetailDutyDto dutyDto) {
        if (dutyDto == null) {
            return;
        }

        // sample share liabilities; built but not passed on
        ArrayList<PolicyShareLiability> liabilities = new ArrayList<PolicyShareLiability>();

        PolicyShareLiability liab1 = new PolicyShareLiability();
        liab1.shareAmount = "2000.00";

        ArrayList<String> names1 = new ArrayList<String>();
        names1.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
        names1.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
        liab1.liabilityName = names1;
        liabilities.add(liab1);

        PolicyShareLiability liab2 = new PolicyShareLiability();
        liab2.shareAmount = "2000.00";

        ArrayList<String> names2 = new ArrayList<String>();
        names2.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
        names2.add("附加制定疾病特许医疗拓展保险恶性肿瘤特许医疗保险金");
        liab2.liabilityName = names2;
        liabilities.add(liab2);

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DUTY_INFO", dutyDto);
        if (dutyDto != null && dutyDto.shareLiability != null) {
            bundle.putSerializable("KEY_SHARE_LIABILITY_INFO", dutyDto.shareLiability);
        }

        new UrlRouter().open(context, "zaapp://zai.policy.detail.newduty", bundle);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.DUTY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layuot_new_policydetail_duty;
    }

}
