/*
 * Lists a policy's property entries in zaListView through PropertyListAdapter. setProperties
 * forwards to bindProperties, which hides the rules divider when the list is null or empty. It
 * then builds and sets a new adapter in every case, passing the list view itself to the adapter.
 * hide has an empty body, so this component is never collapsed by it.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PropertyListAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class NewPolicyDetailExtraComponent extends PolicyDetailBaseComp<ArrayList<NewPolicyDetailPropertyDto>> {
    @BindView(R.id.policy_rules_info)
    ZAListView zaListView;

    @BindView(R.id.rules_divider)
    View ruleDivider;

    public NewPolicyDetailExtraComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailExtraComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailExtraComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void hide() {

    }

    private void bindProperties(final ArrayList<NewPolicyDetailPropertyDto> dtos) {
        if ((dtos == null) || (dtos.size() == 0)) {
            // Nothing here makes the divider visible again. Once an empty bind hides it, a later
            // non-empty bind leaves it hidden.
            ruleDivider.setVisibility(View.GONE);
        }

        // The adapter is built even for a null or empty list, so PropertyListAdapter receives dtos
        // exactly as passed, null included.
        PropertyListAdapter adapter = new PropertyListAdapter(context, dtos, zaListView);

        zaListView.setAdapter(adapter);

    }

    public void setProperties(final ArrayList<NewPolicyDetailPropertyDto> dtos) {
        this.bindProperties(dtos);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.EXTRA;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_extra;
    }
}
