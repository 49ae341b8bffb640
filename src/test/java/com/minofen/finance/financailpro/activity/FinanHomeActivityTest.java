package com.minofen.finance.financailpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.fragment.ProListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class FinanHomeActivityTest {

    /** The product tab asks the backend for the online products and lists each one with its sales state. */
    @Test
    public void productTabListsTheOnlineProducts() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // Robolectric's application has no native library folder; Fresco's loader needs one
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        FinanHomeActivity activity = Robolectric.buildActivity(FinanHomeActivity.class).setup().get();
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProListFragment) {
                list = fragment.getView().findViewById(R.id.pro_list);
            }
        }
        String shown = "";
        long end = System.currentTimeMillis() + 10000;
        while (!shown.contains("Growth 180") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown = shownRows(list);
        }

        assertTrue(LocalBackend.start().requests().contains("POST za-sales-finance/product/findOnlineListByCondition"));
        assertEquals("Steady 90 5万元起购 |Growth 180 10万元起购 已售完|", shown);
    }

    private static String shownRows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView status = holder.itemView.findViewById(R.id.salesStatus);
            rows.append(((TextView) holder.itemView.findViewById(R.id.productName)).getText()).append(' ')
                    .append(((TextView) holder.itemView.findViewById(R.id.minBuyAmt)).getText()).append(' ')
                    .append(status.getVisibility() == android.view.View.VISIBLE ? status.getText() : "").append('|');
        }
        return rows.toString();
    }
}
