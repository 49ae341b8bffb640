package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.listWithRows;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ClaimListActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theClaimsInProcessFromTheBackendAreListedWithTheirClaimedAmount() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // what the application does at start; Robolectric's application has no native library
            // folder, which Fresco's loader needs
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        AppEnv.debugMode = true;
        logIn();

        ClaimListActivity activity = Robolectric.buildActivity(ClaimListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            list = listWithRows(root);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        assertEquals("尊享e生 2024", ((TextView) row.findViewById(R.id.claim_title)).getText().toString());
        // amountType 1 is the amount claimed, not yet the amount paid
        assertEquals("索赔金额:", ((TextView) row.findViewById(R.id.claim_amount_label)).getText().toString());
        assertEquals("1200.00", ((TextView) row.findViewById(R.id.claim_amount_value)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/dm/claim/list/processing"));
    }
}
