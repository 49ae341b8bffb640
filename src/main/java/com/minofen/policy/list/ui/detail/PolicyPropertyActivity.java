/*
 * Shows property or service details, either as a flat list or as an expandable list of groups that
 * stay expanded. readIntentExtras takes a property info, an optional service list and a fallback
 * title. initData decides which list applies and which title to show. initViews makes only the
 * chosen list visible and gives it an adapter.
 */
package com.minofen.policy.list.ui.detail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.list.adapter.PropertyExpandableAdapter;
import com.minofen.policy.list.adapter.PolicyPropertyItemAdapter;
import com.minofen.policy.list.data.PolicyExpandItem;
import com.minofen.policy.list.data.PolicyPropertyInfo;

import java.util.ArrayList;

public class PolicyPropertyActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.policy.detail.property";

    @BindView(R.id.propertyList)
    ExpandableListView mExpandListView;
    @BindView(R.id.propertyNoramlList)
    ListView mListView;

    public PolicyPropertyInfo propertyInfo;
    public ArrayList<PolicyPropertyInfo> serviceInfos;

    private PolicyExpandItem[] expandItems;
    private ArrayList<PolicyPropertyInfo> items;
    private String title;
    private boolean flatList = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_property;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        if (pageManager == null) pageManager = UrlRouter.resolve(ACTION_URI);
        propertyInfo = getIntent().getParcelableExtra("KEY_PROPERTY_INFO");
        serviceInfos = getIntent().getParcelableArrayListExtra("KEY_SERVICE_INFO");
        title = getIntent().getStringExtra("KEY_TITLE");
    }

    @Override
    protected void initData() {
        // A property info's name replaces the KEY_TITLE extra as the title.
        if (propertyInfo != null) {
            expandItems = propertyInfo.expandContent;
            title = propertyInfo.name;
        }
        // A single expand group is flattened into its properties. A non-null service list is
        // checked last, so it takes priority over that. For example, two groups and no service
        // list keep the expandable view.
        if (expandItems != null && expandItems.length == 1) {
            items = expandItems[0].properties;
            flatList = true;
        }
        if (serviceInfos != null) {
            items = serviceInfos;
            flatList = true;
        }

        showTitle(title);
    }

    @Override
    protected void initViews() {
        if (!flatList) {
            mExpandListView.setVisibility(View.VISIBLE);
            // Group clicks are consumed so groups cannot be collapsed. No header is added, so
            // getCount equals the group count and every group is expanded.
            mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            mExpandListView.setAdapter(new PropertyExpandableAdapter(this, expandItems));
            int count = mExpandListView.getCount();
            for (int i = 0; i < count; i++) {
                mExpandListView.expandGroup(i);
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(new PolicyPropertyItemAdapter(this, items, mListView, null));
        }
    }
}
