package com.minofen.insurance.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabPopTest {

    @Test
    public void aPopOfAnUnknownChannelShowsWithTheLayoutsMargins() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        View anchor = activity.getWindow().getDecorView();
        HomeTabPop.HomeTabPopContent content = new HomeTabPop.HomeTabPopContent();
        content.materialDesc = "新功能上线";
        HomeTabPop pop = new HomeTabPop(activity, HomeTabPop.HomeTabPopType.from("unknown"), anchor, content);

        pop.show();

        assertTrue(pop.isShowing());
    }
}
