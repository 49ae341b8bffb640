/*
 * Fills the policy-detail header card: the product name with up to two attached key/value lines,
 * the status label and its style, an optional activity mark, and a list of property rows. Each
 * public setter forwards to one private bind method, which returns early on null input and leaves
 * its views as they were. Only setBaseInfo also makes the card visible. The setters can run in any
 * order, since each touches its own views.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.base.utils.DensityUtils2;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PropertyListAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailBaseDto;
import com.minofen.policy.detail.data.NewPolicyDetailHeaderDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.PolicyDetailyKeyValueDto;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class NewPolicyDetailBaseInfoComponent extends PolicyDetailBaseComp<NewPolicyDetailBaseDto> {

    @BindView(R.id.policy_name)
    TextView policyName;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.line1)
    TextView line1;

    @BindView(R.id.line2)
    TextView line2;

    @BindView(R.id.policy_offer_mark)
    TextView policyOfferMark;

    @BindView(R.id.policy_detail_info_list)
    ZAListView zaListView;

    public NewPolicyDetailBaseInfoComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailBaseInfoComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailBaseInfoComponent(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.BASE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_baseinfo;
    }

    public void setBaseInfo(NewPolicyDetailBaseDto baseInfo) {
        bindBaseDto(baseInfo);
        setVisibility(View.VISIBLE);
    }

    public void setHeaderInfo(NewPolicyDetailHeaderDto headerDto) {
        bindHeaderDto(headerDto);
    }

    public void setPropertyList(ArrayList<NewPolicyDetailPropertyDto> list) {
        bindPropertyList(list);
    }

    @Override
    void hide() {
        setVisibility(GONE);
    }

    /**
     * A null list keeps whatever adapter was set before, while an empty list still installs a new
     * adapter.
     */
    private void bindPropertyList(ArrayList<NewPolicyDetailPropertyDto> list) {
        if (list == null) {
            return;
        }

        PropertyListAdapter adapter = new PropertyListAdapter(getContext(), list, zaListView);
        zaListView.setAdapter(adapter);
    }

    private void bindHeaderDto(NewPolicyDetailHeaderDto dto) {
        if (dto == null) {
            return;
        }

        bindText(policyName, dto.value);

        ArrayList<PolicyDetailyKeyValueDto> extArray = dto.attachInfo;
        if (extArray == null) {
            return;
        }

        // line1 shows the first entry as key and value joined by a full-width colon. A null first
        // entry leaves line1 untouched.
        if (extArray.size() > 0) {
            if (extArray.get(0) != null) {
                bindText(line1, extArray.get(0).key + "：" + extArray.get(0).value);
            }
        }

        // line2 appears only when there are exactly two entries and the second has a value.
        // Example: three entries, or two with an empty second value, hide line2.
        if (extArray.size() == 2 && extArray.get(1) != null && !TextUtils.isEmpty(extArray.get(1).value)) {
            bindText(line2, extArray.get(1).key + "：" + extArray.get(1).value);
        } else {
            line2.setVisibility(View.GONE);
        }
    }

    private void bindBaseDto(NewPolicyDetailBaseDto dto) {
        if (dto == null) {
            return;
        }
        bindText(status, dto.statusName);

        // Only statusCode 1 switches to the gray style; other codes keep whatever style the view
        // already has.
        if ("1".equals(dto.statusCode)) {
            status.setBackgroundResource(R.drawable.item_invalid_state_bg);
            status.setTextColor(getResources().getColor(R.color.text_gray));
        }

        // Looked up again by id rather than through the bound field of the same name.
        TextView policyOfferMark = findViewById(R.id.policy_offer_mark);
        if (TextUtils.isEmpty(dto.activityMark)) {
            policyOfferMark.setVisibility(View.GONE);
        } else {
            // Rounds only the bottom-left corner by 4 dp. The radii array holds x and y pairs in
            // top-left, top-right, bottom-right, bottom-left order, and the cast needs the mark's
            // background to be a GradientDrawable.
            float radius = DensityUtils2.dpToPx(getContext(), 4.0F);
            ((GradientDrawable) policyOfferMark.getBackground()).setCornerRadii(
                    new float[]{0, 0, 0, 0, 0, 0, radius, radius});
            policyOfferMark.setText(dto.activityMark);
        }
    }
}
