package com.minofen.insurance.homepage.health.adapter;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.base.utils.CacheUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.data.HealthConstants;
import com.minofen.insurance.homepage.health.presenter.HealthServicePresenter;
import com.minofen.user.data.MineCmsServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class SelectInsuranceDataAdapterTest {

    @Test
    public void theHealthTabsInsuranceListShowsTheCmsResourceAndKeepsItForTheNextStart() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        View section = LayoutInflater.from(activity).inflate(R.layout.health_fragment_layout, null);
        SelectInsuranceDataAdapter adapter = new SelectInsuranceDataAdapter(activity, section, new HealthServicePresenter());

        adapter.loadData();
        idleWhile(() -> adapter.data == null);

        // the backend's CMS resource answer holds three services
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(3, adapter.recyclerView.getAdapter().getItemCount());
        MineCmsServiceInfo cached = CacheUtils.getObject(HealthConstants.policyListTag, MineCmsServiceInfo.class);
        assertEquals(3, cached.data.size());
        assertTrue(LocalBackend.start().requests().contains("POST za-mars-api/cmsmy-getResourceByCode"));
    }
}
