/*
 * Shows a policy's property details either as a grouped expandable list or as a flat list.
 * parseIntent reads a property DTO, an optional service-info list and a title from the intent.
 * initViews chooses the form and fixes the title, and initData makes only the chosen list visible
 * and gives it an adapter. The useFlatList flag carries the choice from initViews to initData, so
 * the two must run in that order.
 */
package com.minofen.policy.detail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PropertyExpandableAdapter;
import com.minofen.policy.detail.adapter.PropertyListAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyExpendDto;

import java.util.ArrayList;

@NBSInstrumented
public class PolicyDetailPropertyActivity extends ActivityBase {

    /**
     * Key passed to AppRouter.getListener when no pageManager is set yet.
     */
    public static final String ACTION_URI = "zaapp://zai.policy.detail.newproperty";

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.propertyList)
    ExpandableListView mExpandListView;
    @BindView(R.id.propertyNoramlList)
    ListView mListView;

    /**
     * Taken from KEY_TITLE, but replaced by propertyDto.name whenever a property DTO is present,
     * even when that name is null.
     */
    private String title;

    /**
     * Groups for the expandable form, taken from the property DTO; null when no DTO arrived.
     */
    private ArrayList<NewPolicyDetailPropertyExpendDto> expendContent;
    /**
     * Rows for the flat form: either the single group's properties or the service-info list.
     */
    private ArrayList<NewPolicyDetailPropertyDto> propertyList;

    public NewPolicyDetailPropertyDto propertyDto;

    /**
     * Read from KEY_SERVICE_INFO. When present, it overrides every other source of rows.
     */
    public ArrayList<NewPolicyDetailPropertyDto> serviceInfoList;

    /**
     * The default false selects the expandable form.
     */
    private boolean useFlatList = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_property;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10731, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // pageManager is inherited and is filled from the router only when the base class left it
        // null.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }

        // The intent is read without a null check. Each missing extra yields null.
        propertyDto = getIntent().getParcelableExtra("KEY_PROPERTY_INFO");
        serviceInfoList = getIntent().getParcelableArrayListExtra("KEY_SERVICE_INFO");
        title = getIntent().getStringExtra("KEY_TITLE");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10732, new Class[0], void.class).isSupported) {
            return;
        }
        if (propertyDto != null) {
            expendContent = propertyDto.expendContent;
            title = propertyDto.name;
        }
        // Exactly one non-null group flattens into a plain list of its properties. Example: 1
        // group gives the flat form, and 2 groups give the expandable form. An empty or null list
        // also gives the expandable form unless service info arrives.
        if (expendContent != null && expendContent.size() == 1 && expendContent.get(0) != null) {
            propertyList = expendContent.get(0).expendPropertyList;
            useFlatList = true;
        }
        // Checked last, so service info replaces a single group's properties when both exist.
        if (serviceInfoList != null) {
            propertyList = serviceInfoList;
            useFlatList = true;
        }
        showTitle(title);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10733, new Class[0], void.class).isSupported) {
            return;
        }
        if (!useFlatList) {
            mExpandListView.setVisibility(View.VISIBLE);
            // Groups cannot be collapsed by tapping their header
            mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            mExpandListView.setAdapter(new PropertyExpandableAdapter(this, expendContent));
            // The count is read before any group opens. With all groups collapsed, the flat item
            // count equals the group count; example: 3 groups expand positions 0, 1 and 2.
            final int groupCount = mExpandListView.getCount();
            for (int i = 0; i < groupCount; i++) {
                mExpandListView.expandGroup(i);
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
            // The list view itself is passed to the adapter along with the rows.
            mListView.setAdapter(new PropertyListAdapter(this, propertyList, mListView));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10739, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 10735, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10736, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10737, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
