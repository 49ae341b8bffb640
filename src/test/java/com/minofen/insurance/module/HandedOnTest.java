package com.minofen.insurance.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanAddCreditCardActivity;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanAddCreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import localbackend.LocalBackend;

/**
 * Parts of a screen that its code set up but never handed the work they wait for.
 */
@RunWith(RobolectricTestRunner.class)
public class HandedOnTest {

    private static boolean asked(int from, String request) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<String> requests = LocalBackend.start().requests();
            if (requests.subList(from, requests.size()).contains(request)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }

    /** The credit card form's submit button binds the card that was entered. */
    @Test
    public void theCreditCardFormsSubmitBindsTheCard() throws Exception {
        MsHuanAddCreditCardActivity activity =
                Robolectric.buildActivity(MsHuanAddCreditCardActivity.class).setup().get();
        View form = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsHuanAddCreditCardFragment) {
                form = f.getView();
            }
        }
        ((TextView) form.findViewById(R.id.credit_card_num)).setText("6225880112345678");
        ((TextView) form.findViewById(R.id.credit_card_date)).setText("12/29");
        int from = LocalBackend.start().requests().size();

        form.findViewById(R.id.band_card_submit).performClick();

        assertTrue(asked(from, "POST za-clare/app/bankcard-management/bind-bankcard"));
    }
}
