package com.minofen.insurance.homepage.floor;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.floor.holder.DualServiceFloorHolder;
import com.minofen.insurance.homepage.floor.holder.MultiServiceFloorHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFloorPresenterTest {

    @Test
    public void theBackendsFloorsAreListedWithTheirProductsAndServices() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        VerticalRecyclerView list = new VerticalRecyclerView(activity);
        activity.setContentView(list);
        HomeFloorPresenter floors = new HomeFloorPresenter(activity, list, null);

        floors.loadAll();
        RecyclerView.Adapter adapter = list.getAdapter();
        idleWhile(() -> floors.floorItems.size() < 3);
        shadowOf(Looper.getMainLooper()).idle();

        // the default roller banner first (no festival banner came), then the two product floors
        assertEquals(3, adapter.getItemCount());
        assertEquals(101, adapter.getItemViewType(0));

        // one product and two services
        RecyclerView.ViewHolder travel = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(travel, 1);
        assertTrue(travel instanceof DualServiceFloorHolder);
        assertEquals("出行保障", text(travel.itemView, R.id.floor_title));
        View product = travel.itemView.findViewById(R.id.product);
        assertEquals("航空意外险", text(product, R.id.floor_card_title));
        assertEquals("¥8起", text(product, R.id.floor_card_price));
        assertEquals("行李保障", text(travel.itemView.findViewById(R.id.service_right), R.id.floor_card_title));

        // two products and three services: the first one started, the fourth slot hidden
        RecyclerView.ViewHolder health = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(health, 2);
        assertTrue(health instanceof MultiServiceFloorHolder);
        assertEquals("¥11.3/月", text(health.itemView.findViewById(R.id.product_left), R.id.floor_card_price));
        View started = health.itemView.findViewById(R.id.service_one);
        assertEquals(View.VISIBLE, started.getVisibility());
        assertEquals(View.GONE, health.itemView.findViewById(R.id.service_one_not_start).getVisibility());
        assertEquals("8000步", text(started, R.id.floor_card_attach));
        assertEquals(View.GONE, health.itemView.findViewById(R.id.service_four).getVisibility());
        assertEquals(View.VISIBLE, health.itemView.findViewById(R.id.floor_more).getVisibility());
    }
}
