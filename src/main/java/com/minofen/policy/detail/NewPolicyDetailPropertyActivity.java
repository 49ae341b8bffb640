/*
 * Shows a set of property or service entries, either as a flat list or as a grouped list whose
 * groups are kept expanded. initParams reads a property DTO, a service list and a title from the
 * intent. initData decides which list to show and what it holds. initView makes the chosen list
 * visible and sets its adapter. A property DTO's name replaces the title taken from the intent.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PropertyExpandableAdapter;
import com.minofen.policy.detail.adapter.PropertyListAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyExpendDto;

import java.util.ArrayList;

public class NewPolicyDetailPropertyActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.policy.detail.newproperty";

    @BindView(R.id.propertyNoramlList)
    ListView mListView;

    @BindView(R.id.propertyList)
    ExpandableListView mExpandListView;

    /**
     * False means the grouped list built from expendList is shown; it is set true when there is a
     * single group to flatten or when a service list is passed.
     */
    private boolean useNormalList = false;

    //服务信息原始数据
    public NewPolicyDetailPropertyDto propertyDto;
    private ArrayList<NewPolicyDetailPropertyExpendDto> expendList;

    //普通列表数据
    public ArrayList<NewPolicyDetailPropertyDto> serviceList;
    /**
     * Rows for the flat list: either the single group's properties or the passed service list.
     */
    private ArrayList<NewPolicyDetailPropertyDto> displayList;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_property;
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

        propertyDto = getIntent().getParcelableExtra("KEY_PROPERTY_INFO");
        serviceList = getIntent().getParcelableArrayListExtra("KEY_SERVICE_INFO");
        title = getIntent().getStringExtra("KEY_TITLE");
    }

    @Override
    protected void initData() {
        if (propertyDto != null) {
            expendList = propertyDto.expendContent;
            title = propertyDto.name;
        }

        // A single non-null group is flattened into the plain list; e.g. one group with four
        // properties shows four plain rows. The service-list check runs after this one, so a
        // passed service list wins over the flattened group.
        if (expendList != null && expendList.size() == 1 && expendList.get(0) != null) {
            //一条尽量用平铺显示
            displayList = expendList.get(0).expendPropertyList;
            useNormalList = true;
        }

        if (serviceList != null) {
            displayList = serviceList;
            useNormalList = true;
        }
        showTitle(title);
    }

    @Override
    protected void initView() {
        if (!useNormalList) {
            mExpandListView.setVisibility(View.VISIBLE);
            // Consuming group taps keeps every group expanded.
            mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            PropertyExpandableAdapter adapter = new PropertyExpandableAdapter(this, expendList);
            mExpandListView.setAdapter(adapter);
            // No header is added to this list, so getCount before expansion equals the group count
            // and every group is expanded.
            int count = mExpandListView.getCount();
            for (int position = 0; position < count; position++) {
                mExpandListView.expandGroup(position);
            }
        } else {
            mListView.setVisibility(View.VISIBLE);

            PropertyListAdapter serviceAdapter = new PropertyListAdapter(this, displayList, mListView);
            mListView.setAdapter(serviceAdapter);
        }
    }

}
