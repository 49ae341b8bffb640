package com.minofen.insurance.jumper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.minofen.base.manager.Router;
import com.minofen.finance.business.CardMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class CardQrInterceptorTest {

    /** A scanned bill code of the insurer's hosts opens the card screen by its action. */
    @Test
    public void aBillCodeOpensTheCardScreen() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "https://qd.insurer.example/bill?no=7");

        Intent started = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(CardMainActivity.class.getName(), info == null ? null : info.activityInfo.name);
    }
}
