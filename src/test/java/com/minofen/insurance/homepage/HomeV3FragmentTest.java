package com.minofen.insurance.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeV3FragmentTest {

    @Test
    public void theHomeTabShowsItsDefaultFloorsThenTheBackendsFloors() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeV3Fragment home = new HomeV3Fragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        RecyclerView floors = home.getView().findViewById(R.id.big_list);
        // before any answer: the roller banner, the family entries and the health floor
        assertEquals(3, floors.getAdapter().getItemCount());
        assertEquals(104, floors.getAdapter().getItemViewType(1));

        // the backend's two product floors replace them under the roller banner; its news channels
        // come in an answer of their own
        View newsTabs = home.getView().findViewById(R.id.viewPager_layout);
        long end = System.currentTimeMillis() + 15000;
        while ((floors.getAdapter().getItemViewType(1) != 202 || newsTabs.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, floors.getAdapter().getItemCount());
        assertEquals(101, floors.getAdapter().getItemViewType(0));
        assertEquals(202, floors.getAdapter().getItemViewType(1));
        assertEquals(205, floors.getAdapter().getItemViewType(2));
        // the backend's news channels: the news tabs show
        assertEquals(View.VISIBLE, newsTabs.getVisibility());
    }
}
