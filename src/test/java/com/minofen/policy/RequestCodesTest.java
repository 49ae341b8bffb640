package com.minofen.policy;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.policy.safe.ui.SafeCheckActivity;
import com.minofen.policy.safe.ui.adapter.SafeCheckAdapter;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Requests whose answer a screen reads under the code it sent them with. */
@RunWith(RobolectricTestRunner.class)
public class RequestCodesTest {

    /** A leaked site that the user marks as changed in the safety check shows as changed. */
    @Test
    public void aSiteMarkedAsChangedInTheSafetyCheckShowsAsChanged() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) {
            app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(app);
        }
        // 5: the check runs at once; the backend finds one leaked site
        Intent intent = new Intent(app, SafeCheckActivity.class).putExtra("analyze_result", 5);
        SafeCheckActivity screen = Robolectric.buildActivity(SafeCheckActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.checklist);
        SafeCheckAdapter adapter = (SafeCheckAdapter) list.getAdapter();
        idleUntil(() -> adapter.getDataCount() == 1);
        assertEquals(1, adapter.getDataCount());

        Screens.layOutOnScreen(list);
        // the site's row (after the header): its leak details, then "I have changed it"
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_ques).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.tv_changed).performClick();

        idleUntil(() -> adapter.getData().get(0).analysisWebResultStatus == 2);
        assertEquals(2, adapter.getData().get(0).analysisWebResultStatus);
        assertEquals(1577836800000L, adapter.getData().get(0).changePasswordTime);
    }
}
