package com.minofen.insurance.homepage.product;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home product page's tab strip (h5-category-list): each tab is as wide as its word, so the next ones show beside it. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductFragmentTest {

    @Test
    public void theTabsLieSideBySideInTheWindow() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HomeProductFragment products = new HomeProductFragment();
        products.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, products).commitNow();
        RecyclerView tabs = products.getView().findViewById(R.id.tab_recycle);
        idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        assertEquals(3, tabs.getChildCount());
        View third = tabs.getChildAt(2);
        assertEquals("旅行险", ((TextView) third.findViewById(R.id.tab_txt)).getText().toString());
        assertTrue(third.getRight() <= 1080);
    }
}
