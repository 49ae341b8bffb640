package com.minofen.insurance.ui.activity.homemessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewHomeMsgPreviewActivityTest {

    /**
     * The message screen opens on its notification page, which lists the message types that the
     * backend answers, each with its name and last message.
     */
    @Test
    public void theNotificationPageListsTheMessageTypes() throws Exception {
        NewHomeMsgPreviewActivity activity = Robolectric.buildActivity(NewHomeMsgPreviewActivity.class).setup().get();

        RecyclerView types = activity.findViewById(R.id.recycler_normal_list_msg);
        long end = System.currentTimeMillis() + 10000;
        while ((types.getAdapter() == null || types.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, types.getAdapter().getItemCount());
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        TextView firstName = types.getChildAt(0).findViewById(R.id.tv_msg_title);
        assertEquals("理赔消息", firstName.getText().toString());
    }
}
