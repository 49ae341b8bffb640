package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.module.fragment.PackageInfoFragment;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PackageInfoActivityTest {

    /**
     * The wallet (钱包, where the loan flow returns to) shows its two entry cards with their name and figure, each where a
     * finger finds it: 零钱 opens the balance's link, 银行卡 the bank cards'.
     */
    @Test
    public void theWalletsCardsOpenTheirLinks() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PackageInfoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityController<PackageInfoActivity> screen = Robolectric.buildActivity(PackageInfoActivity.class, intent).setup();
        try {
            PackageInfoActivity wallet = screen.get();
            View left = wallet.findViewById(R.id.package_left_layout);
            View right = wallet.findViewById(R.id.package_right_layout);
            TextView leftName = wallet.findViewById(R.id.package_left_txt);
            TextView rightName = wallet.findViewById(R.id.package_right_txt);
            Screens.idleUntil(() -> leftName.getText().length() > 0 && rightName.getText().length() > 0);
            View window = wallet.getWindow().getDecorView();
            Screens.layOutOnScreen(window);

            for (View card : new View[]{left, right}) {
                assertTrue(card.isShown() && card.getHeight() > 0 && Screens.top(card) + card.getHeight() <= 1920);
            }
            List<String> leftTexts = Screens.shownTexts(left);
            assertTrue(leftTexts.toString(), leftTexts.containsAll(List.of("零钱", "128.50")));
            List<String> rightTexts = Screens.shownTexts(right);
            assertTrue(rightTexts.toString(), rightTexts.containsAll(List.of("银行卡", "2张")));

            // each card hands its link to the app's navigator (a link it has no entry for goes out with its host as the action)
            Screens.tapAtCentre(window, left);
            Intent balance = Screens.nextStarted(wallet);
            assertEquals("zai.wallet.balance", balance.getAction());
            assertEquals("zaapp://zai.wallet.balance", balance.getStringExtra("oriurl"));
            Screens.tapAtCentre(window, right);
            Intent cards = Screens.nextStarted(wallet);
            // the navigator's own table names the bank card list's action for this link
            assertEquals("com.minofen.insurance.BankCardListActivity", cards.getAction());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** A wallet answer whose 零钱 card comes without any material (no link): tapping the card opens nothing. */
    @Test
    public void aCardWithoutMaterialOpensNothing() throws Exception {
        Screens.startFresco();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PackageInfoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int from = LocalBackend.start().requests().size();
        ActivityController<PackageInfoActivity> screen =
                Robolectric.buildActivity(PackageInfoActivity.class, intent).setup();
        try {
            PackageInfoActivity wallet = screen.get();
            TextView leftName = wallet.findViewById(R.id.package_left_txt);
            // the backend's own answer for the cards is in before the one below is handed over
            Screens.idleUntil(() -> leftName.getText().length() > 0
                    && Screens.requestsSince(from).toString().contains("app/cms/program/v241"));
            long settled = System.currentTimeMillis() + 500;
            Screens.idleUntil(() -> System.currentTimeMillis() > settled);
            CmsProgramResponse answer = new Gson().fromJson(
                    "{\"cmsProgram\":[{\"contentList\":[{\"name\":\"零钱\"}],\"materialVOList\":[]}]}",
                    CmsProgramResponse.class);
            Screens.shown(wallet, PackageInfoFragment.class)
                    .eventCallback(3028, PackageInfoFragment.Entry, 0, "", answer);
            View window = wallet.getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            while (shadowOf(wallet).getNextStartedActivity() != null) {
                // the screens opened so far
            }

            Screens.tapAtCentre(window, wallet.findViewById(R.id.package_left_layout));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(wallet).getNextStartedActivity());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
