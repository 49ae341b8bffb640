package com.minofen.policy.list.newversion;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.sent;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localbackend.LocalBackend;

/** The policy's clauses are asked for with the policy's type and line as the screen got them. */
@RunWith(RobolectricTestRunner.class)
public class PolicyClausesActivityTest {

    private static final String CLAUSE = "za-dm-skywalker/v1/app/policy/detail/clause";

    @Test
    public void theClausesAreAskedForWithThePolicysTypeAndLine() throws Exception {
        Intent intent = new Intent().putExtra("policyId", "9001").putExtra("policyNo", "P9001")
                .putExtra("policyType", "health").putExtra("policyLine", "line-7");
        ActivityController<PolicyClausesActivity> screen = Robolectric.buildActivity(PolicyClausesActivity.class, intent).setup();

        idleUntil(() -> LocalBackend.start().requests().contains("POST " + CLAUSE));
        screen.pause().stop().destroy();
        String sent = sent(CLAUSE).replace("\\", "");
        assertTrue(sent, sent.contains("\"policyType\":\"health\"") && sent.contains("\"policyLine\":\"line-7\""));
    }
}
