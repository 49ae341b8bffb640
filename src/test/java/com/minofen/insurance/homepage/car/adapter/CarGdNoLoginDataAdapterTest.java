package com.minofen.insurance.homepage.car.adapter;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CarGdNoLoginDataAdapterTest {

    @Test
    public void theGoodDriverCardComesFromTheBackendAndIsShownFromTheCacheNextTime() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        CarGdNoLoginDataAdapter card = new CarGdNoLoginDataAdapter(activity, section(activity), new CarHomepagePresenter());
        card.loadData();
        idleWhile(() -> card.result == null);
        // the backend's good-driver answer
        assertEquals(92, card.result.avgScore);
        assertTrue(LocalBackend.start().requests().contains("POST dmapi/za-adam-app-home/car/getGoodDriverInfo"));

        CarGdNoLoginDataAdapter next = new CarGdNoLoginDataAdapter(activity, section(activity), new CarHomepagePresenter());
        next.loadFromCache();
        assertTrue(next.loaded);
        assertEquals("本周驾驶平稳", next.result.tips);
    }

    private static FrameLayout section(AppCompatActivity activity) {
        FrameLayout section = new FrameLayout(activity);
        BaseDraweeView background = new BaseDraweeView(activity);
        background.setId(R.id.img_bg);
        section.addView(background);
        ImageView start = new ImageView(activity);
        start.setId(R.id.img_start);
        section.addView(start);
        return section;
    }
}
