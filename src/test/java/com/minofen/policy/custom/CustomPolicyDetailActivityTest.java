package com.minofen.policy.custom;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomPolicyDetailActivityTest {

    /** A self-added policy's detail (zaapp://zai.policy.custom.detail) shows its type, name, company, cover, premium and term. */
    @Test
    public void theDetailShowsThePolicyTheBackendHolds() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CustomPolicyDetailActivity.ACTION_URI + "?params=" + Uri.encode("{\"policyId\":\"301\"}"));
        Intent started = shadowOf(from).getNextStartedActivity();
        CustomPolicyDetailActivity detail = Robolectric.buildActivity(CustomPolicyDetailActivity.class, started).setup().get();

        TextView company = detail.findViewById(R.id.company_name);
        idleWhile(() -> company.getText().length() == 0);
        // the backend's policy 301: a life policy (category 6) of 20 years
        assertEquals("人寿险", ((TextView) detail.findViewById(R.id.policy_style)).getText().toString());
        assertEquals("长青终身寿险", ((TextView) detail.findViewById(R.id.policy_name)).getText().toString());
        assertEquals("长青人寿", company.getText().toString());
        assertEquals("500000", ((TextView) detail.findViewById(R.id.baoe)).getText().toString());
        assertEquals("3600", ((TextView) detail.findViewById(R.id.baofei)).getText().toString());
        assertEquals("20年", ((TextView) detail.findViewById(R.id.guarantee_time)).getText().toString());
    }
}
