package com.minofen.insurance.ui.activity.homemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ServiceAccountSettingActivityTest {

    /**
     * The setting screen lists subscribed and unsubscribed accounts together by their order number,
     * each switch showing whether it is subscribed; turning one on sends the subscription.
     */
    @Test
    public void listsTheAccountsByOrderAndSubscribesFromTheSwitch() throws Exception {
        ServiceAccountSettingActivity activity = Robolectric.buildActivity(ServiceAccountSettingActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("健康服务号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_service_account_name)).getText().toString());
        Switch first = list.getChildAt(0).findViewById(R.id.switch_service_account);
        assertFalse(first.isChecked());
        assertTrue(((Switch) list.getChildAt(1).findViewById(R.id.switch_service_account)).isChecked());

        int before = LocalBackend.start().requests().size();
        first.setChecked(true);
        end = System.currentTimeMillis() + 10000;
        while (LocalBackend.start().requests().size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Screens.requestsSince(before).contains("POST za-message-api/api-switchoperation"));
    }
}
