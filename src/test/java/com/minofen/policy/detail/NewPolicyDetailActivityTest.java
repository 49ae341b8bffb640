package com.minofen.policy.detail;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.claim.newversion.NewClaimRecordActivity;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.NewPolicyDetailServiceAdapter;
import com.minofen.policy.detail.component.NewPolicyDetailClauseComponent;
import com.minofen.policy.detail.data.NewPolicyCommonKVDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class NewPolicyDetailActivityTest {

    @Test
    public void thePolicyFromTheBackendIsShownInTheBaseInfo() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewPolicyDetailActivity.class)
                .putExtra("policyId", "9001")
                .putExtra("policyType", "health");
        NewPolicyDetailActivity activity = Robolectric.buildActivity(NewPolicyDetailActivity.class, intent)
                .setup().get();
        View baseInfo = activity.findViewById(R.id.base_info);

        idleUntil(() -> activity.dataLoaded);

        assertEquals("保单详情.N", activity.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, baseInfo.getVisibility());
        assertEquals("尊享e生 2020", ((TextView) baseInfo.findViewById(R.id.policy_name)).getText().toString());
        assertEquals("被保险人：张三", ((TextView) baseInfo.findViewById(R.id.line1)).getText().toString());
        assertEquals("保障中", ((TextView) baseInfo.findViewById(R.id.status)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-dm-skywalker/v1/app/policy/detail"));
    }

    /** The exclusive services' past-policies row opens the policy history with the policy shown. */
    @Test
    public void thePastPoliciesRowOpensTheHistoryOfThisPolicy() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewPolicyDetailActivity.class)
                .putExtra("policyId", "9001").putExtra("policyNo", "P9001")
                .putExtra("policyType", "health").putExtra("policyLine", "line-7");
        org.robolectric.android.controller.ActivityController<NewPolicyDetailActivity> controller =
                Robolectric.buildActivity(NewPolicyDetailActivity.class, intent).setup();
        NewPolicyDetailActivity activity = controller.get();
        androidx.recyclerview.widget.RecyclerView services = activity.findViewById(R.id.service)
                .findViewById(R.id.service_list);
        long end = System.currentTimeMillis() + 10000;
        while ((services.getAdapter() == null || services.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            services.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        services.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.minofen.policy.list.newversion.NewPastPolicyListActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("policyId"));
        assertEquals("P9001", next.getStringExtra("policyNo"));
        assertEquals("health", next.getStringExtra("policyType"));
        assertEquals("line-7", next.getStringExtra("policyLine"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /**
     * Opened by its route, the policy's exclusive services (the backend's 历史保单 and 理赔记录) read a row each: the name beside its
     * value, no stray 查看详情 (a 48dp label at the top of every row, 556 px rows, until policy_property_item was mended), and
     * the 理赔记录 row tapped where it lies opens this policy's claim records.
     */
    @Test
    public void theServiceRowsReadNameBesideValueAndOpenTheirPage() throws Exception {
        Screens.startFresco();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        Activity from = home.get();
        Bundle policy = new Bundle();
        policy.putString("policyId", "9001");
        policy.putString("policyNo", "P9001");
        policy.putString("policyType", "health");
        policy.putString("policyLine", "line-7");
        new AppRouter().navigate(from, NewPolicyDetailActivity.ACTION_URI, policy);
        ActivityController<NewPolicyDetailActivity> controller =
                Robolectric.buildActivity(NewPolicyDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        NewPolicyDetailActivity activity = controller.get();
        View window = activity.getWindow().getDecorView();
        RecyclerView services = activity.findViewById(R.id.service).findViewById(R.id.service_list);
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return services.getChildCount() >= 2;
        });

        View claims = services.getChildAt(1);
        // the rows lie below the policy's other sections: the finger drags the page up to bring the row toward mid screen
        int distance = Screens.top(claims) - 960;
        Screens.drag(window, 960 + distance / 2f, 960 - distance / 2f);
        TextView name = claims.findViewById(R.id.name);
        TextView value = claims.findViewById(R.id.value);
        assertEquals("理赔记录", name.getText().toString());
        assertEquals("查看", value.getText().toString());
        List<String> shown = Screens.shownTexts(services);
        assertEquals(Arrays.asList("历史保单", "查看", "理赔记录", "查看"), shown);
        // the value lies on the name's line, to its right
        assertEquals(Screens.top(name) + name.getHeight() / 2, Screens.top(value) + value.getHeight() / 2, 2);
        assertTrue(name.getRight() <= value.getLeft());
        assertTrue(claims.getHeight() + " px", claims.getHeight() < 200);
        assertTrue("row at y=" + Screens.top(claims), Screens.top(claims) + claims.getHeight() <= 1920);

        Screens.tapAtCentre(window, claims);
        Intent next = Screens.nextStarted(activity);
        assertEquals(com.minofen.policy.claim.newversion.NewClaimRecordActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("policyId"));
        assertEquals("P9001", next.getStringExtra("policyNo"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** A service row rebound from a claim-log row to a plain type "1" row opens nothing when tapped. */
    @Test
    public void aServiceRowReboundToTypeOneOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewPolicyDetailPropertyDto claims = new NewPolicyDetailPropertyDto();
        claims.name = "理赔记录";
        claims.value = "查看";
        claims.propertyType = "3";
        claims.gotoUrl = "zaapp://in.zai.claim.log";
        NewPolicyDetailPropertyDto number = new NewPolicyDetailPropertyDto();
        number.name = "保单号";
        number.value = "P9001";
        number.propertyType = "1";
        NewPolicyDetailServiceAdapter adapter = new NewPolicyDetailServiceAdapter(activity,
                Arrays.asList(claims, number), "9001", "health", "line-7", "P9001");
        ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.policy_property_item, null, false);

        adapter.bindPropertyView(activity, row, claims, "line-7");
        adapter.bindPropertyView(activity, row, number, "line-7");
        row.performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A policy refreshed with no clauses and then with one shows that clause's title again. */
    @Test
    public void theClauseTitleShowsAgainAfterARefreshWithNoClauses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewPolicyDetailClauseComponent component = new NewPolicyDetailClauseComponent(activity);
        NewPolicyCommonKVDto clause = new NewPolicyCommonKVDto();
        clause.key = "保险条款";
        clause.value = "条款内容";

        component.setClauses(new ArrayList<>());
        component.setClauses(new ArrayList<>(Arrays.asList(clause)));

        assertEquals(View.VISIBLE, component.getVisibility());
        TextView title = component.findViewById(R.id.law_issue);
        assertNotNull(title);
        assertEquals("保险条款", title.getText().toString());
    }

    /** The policy's claim records, opened with no claim code as the policy detail opens them, offer 申请理赔. */
    @Test
    public void thePolicysClaimRecordsOfferANewClaim() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewClaimRecordActivity.class)
                .putExtra("policyId", "9001").putExtra("policyNo", "P9001");
        ActivityController<NewClaimRecordActivity> controller =
                Robolectric.buildActivity(NewClaimRecordActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.complex_list_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.btn_apply_claim).getVisibility());
        controller.pause().stop().destroy();
    }

    /** A claim record tapped right after the list reloads, before its next layout, opens nothing and does not crash. */
    @Test
    public void aClaimRecordTappedRightAfterTheReloadOpensNothing() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewClaimRecordActivity.class)
                .putExtra("policyId", "9001").putExtra("policyNo", "P9001");
        ActivityController<NewClaimRecordActivity> controller =
                Robolectric.buildActivity(NewClaimRecordActivity.class, intent).setup();
        NewClaimRecordActivity records = controller.get();
        RecyclerView list = records.findViewById(R.id.complex_list_view);
        idleUntil(() -> {
            Screens.layOutOnScreen(records.getWindow().getDecorView());
            return list.getChildCount() == 2;
        });

        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertEquals(null, shadowOf(records).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
