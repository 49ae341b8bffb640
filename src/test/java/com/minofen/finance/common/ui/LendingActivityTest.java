package com.minofen.finance.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LendingActivityTest {

    /** The lending screen asks the backend for its products on opening and lists each one. */
    @Test
    public void listsTheProductsThatTheBackendReturns() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // Robolectric's application has no native library folder; Fresco's loader needs one
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        LendingActivity activity = Robolectric.buildActivity(LendingActivity.class).setup().get();
        RecyclerView list = ((ComplexListView) activity.findViewById(R.id.lending_list)).mList;
        String names = "";
        long end = System.currentTimeMillis() + 10000;
        while (!names.contains("Salary loan") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            names = shownNames(list);
        }

        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/product/quick-credit/query"));
        assertEquals("Quick loan|Salary loan|", names);
    }

    private static String shownNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.lending_name);
            if (name != null) {
                names.append(name.getText()).append('|');
            }
        }
        return names.toString();
    }
}
