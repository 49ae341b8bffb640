package com.minofen.insurance.homepage;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.mine.HomeTabPop;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.advert.AdvertHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePopPresenterTest {

    @Test
    public void theFirstPopThatItsTabAllowsIsShownFromTheFloorAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        final List<String> shown = new ArrayList<>();
        HomePopPresenter presenter = new HomePopPresenter(activity, new AdvertHelper(activity),
                new HomePopPresenter.PopCallback() {
                    @Override
                    public void showPop(HomeTabPop.HomeTabPopType type) {
                        shown.add(type.name());
                    }

                    @Override
                    public void showPopWithData(HomeTabPop.HomeTabPopType type, HomeTabPop.HomeTabPopContent content) {
                        shown.add(type.name() + ":" + content.materialDesc);
                    }
                });
        // the newcomer's pop waits while the discover tab is selected; the next one in the queue shows
        presenter.onTabSelected(MainActivity.Tab.Discover);
        HomeFloorResponse answer = new Gson().fromJson("{\"returnCode\":0,\"data\":{"
                + "\"newComer\":{\"id\":\"n1\",\"channel\":\"newer\",\"materialDesc\":\"新人礼金\"},"
                + "\"protogenesis\":[{\"id\":\"p1\",\"channel\":\"popular\",\"materialDesc\":\"看头条\"},"
                + "{\"id\":\"p2\",\"channel\":\"my\",\"materialDesc\":\"我的福利\"}]}}", HomeFloorResponse.class);

        presenter.onDataBack(0, answer);

        assertEquals(1, shown.size());
        assertEquals("News:看头条", shown.get(0));
    }
}
