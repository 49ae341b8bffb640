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
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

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

    /** The company floor with one group card and two operation items shows both items, bound again too. */
    @Test
    public void theCompanyFloorShowsItsOperationItemsOnEveryBind() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        VerticalRecyclerView list = new VerticalRecyclerView(activity);
        activity.setContentView(list);
        HomeFloorPresenter floors = new HomeFloorPresenter(activity, list, null);
        floors.floorItems.add(program("app_v256_company", new ArrayList<CMSItem>(),
                program("app_v256_group_insurance", new ArrayList<>(Arrays.asList(item("团险"))), null),
                program("app_v256_operation", new ArrayList<>(Arrays.asList(item("体检"), item("问诊"))), null)));

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder company = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(company, 0);
        adapter.bindViewHolder(company, 0);

        assertEquals(View.VISIBLE, company.itemView.getVisibility());
        RecyclerView operations = company.itemView.findViewById(R.id.cooperation_list);
        assertEquals(2, operations.getAdapter().getItemCount());
    }

    private static CMSProgram program(String code, ArrayList<CMSItem> items, CMSProgram... children) {
        CMSProgram program = new CMSProgram();
        program.code = code;
        program.setMaterialVOList(items);
        if (children != null) {
            program.setChildProgramList(new ArrayList<>(Arrays.asList(children)));
        }
        return program;
    }

    private static CMSItem item(String name) {
        CMSItem item = new CMSItem();
        item.setName(name);
        return item;
    }
}
