package com.minofen.insurance.homepage.all.component;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.homepage.data.HomeKeyProductResponse;
import com.minofen.insurance.homepage.all.ui.HomeAllFragment;
import com.minofen.insurance.running.ui.activity.RunHomeActivity;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.activity.IvrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRootComponentTest {

    @Test
    public void freshHomeDataListsTheBackendsArticles() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HomeRootComponent root = new HomeRootComponent(activity);
        activity.setContentView(root);

        root.setComponentsVisible(false);
        RecyclerView list = root.articleComponent.recyclerView;
        idleWhile(() -> list.getAdapter() == null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, root.articleComponent.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("重疾险怎么选：先看保额，再看病种",
                ((TextView) first.itemView.findViewById(R.id.news_title)).getText().toString());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.bottom_line).getVisibility());
        // the row shows its own lines alone, title first: no other floor's labels or views
        List<String> lines = new ArrayList<>();
        Screens.collectTexts(first.itemView, lines, false);
        assertEquals(Arrays.asList("重疾险怎么选：先看保额，再看病种", "保险课堂", "1203", "32", "8"), lines);
        // the last row has no divider under it
        RecyclerView.ViewHolder last = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(last, 2);
        assertEquals(View.GONE, last.itemView.findViewById(R.id.bottom_line).getVisibility());
    }
    /**
     * A key product of the second kind that the cached answer gives a second subtitle only reads that subtitle alone.
     */
    @Test
    public void aKeyProductWithOnlyItsSecondSubtitleReadsIt() throws Exception {
        SpHelper.putObject("Home_Key_Product_Cache_Key", new Gson().fromJson("{\"result\":[{\"tabName\":\"意外险\","
                + "\"type\":\"1\",\"title\":\"意外保障\",\"subTitle2\":\"最高赔100万\"}]}", HomeKeyProductResponse.class));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HomeRootComponent root = new HomeRootComponent(activity);
        activity.setContentView(root);
        View window = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            texts.clear();
            Screens.collectTexts(root.keyProductComponent, texts, false);
            return texts.contains("意外保障");
        });
        SpHelper.putObject("Home_Key_Product_Cache_Key", null);

        assertTrue(texts.toString(), texts.contains("最高赔100万"));
    }

    /**
     * The key services of za-mars-api/home-v2-keyService come right under the banners, in the order
     * of HomeRootComponent's parts (they lay under the articles, far below the 1080x1920 window):
     * each cell reads its name over its price line, and a tap at the centre of 电话客服 opens the
     * phone customer service.
     */
    @Test
    public void theKeyServicesLieInTheWindowAndATapOpensOne() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HomeRootComponent root = new HomeRootComponent(activity);
        activity.setContentView(root);

        root.setComponentsVisible(false);
        RecyclerView services = root.keyServiceComponent;
        View window = activity.getWindow().getDecorView();
        // the built-in three (免费领赠险, 金融服务, 大咖讲堂) until the backend's answer
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return services.getChildCount() == 3 && Screens.shownTexts(services.getChildAt(2)).contains("电话客服")
                    && root.articleComponent.getVisibility() == View.VISIBLE && root.newsComponent.getVisibility() == View.VISIBLE;
        });

        View hotline = services.getChildAt(2);
        assertEquals(Arrays.asList("电话客服", "7x24", "小时在线"), Screens.shownTexts(hotline));
        int[] at = new int[2];
        hotline.getLocationInWindow(at);
        assertTrue(at[1] + hotline.getHeight() + " px", at[1] + hotline.getHeight() <= 1920);
        Screens.tapAtCentre(window, hotline);
        Intent opened = Screens.nextStarted(activity);
        assertEquals(IvrActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The home's banners of za-mars-api/home-v3-banner (two promotion banners on top, two normal banners under the
     * key products), reached from the app's start: on the 1080x1920 window the picture of the page in view lies
     * across its row at the pager's height, and a tap where it lies opens its banner's link (步步保, 电话客服).
     */
    @Test
    public void theHomeBannersLieAcrossTheirRowsAndATapOpensTheirLinks() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = start.get();
        HomeHostFragment home = Screens.homeTab(main, "推荐");
        View window = main.getWindow().getDecorView();
        HomeRootComponent[] root = new HomeRootComponent[1];
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            HomeAllFragment all = Screens.shown(home, HomeAllFragment.class);
            root[0] = all == null ? null : ReflectionHelpers.getField(all, "rootComponent");
            // the key products show their built-in tabs until their own answer, which may come after the banners'
            return root[0] != null && Screens.readDown(root[0].promotionBannerComponent, root[0].normalBannerComponent);
        });
        Screens.layOutOnScreen(window);

        ViewGroup[] pagers = {root[0].promotionBannerComponent.viewPager, root[0].normalBannerComponent.viewPager};
        Class<?>[] links = {RunHomeActivity.class, IvrActivity.class};
        for (int i = 0; i < pagers.length; i++) {
            View page = Screens.pageInView(pagers[i]);
            assertNotNull("no banner page in view", page);
            View picture = page.findViewById(R.id.simepleView);
            assertTrue(picture.getWidth() + "x" + picture.getHeight() + " px at " + Screens.top(picture),
                    picture.getWidth() == 1080 && picture.getHeight() == pagers[i].getHeight() && picture.getHeight() > 200
                            && Screens.top(picture) > 0 && Screens.top(picture) + picture.getHeight() <= 1920);
            Screens.tapAtCentre(window, picture);
            assertEquals(links[i].getName(), Screens.nextStarted(main).getComponent().getClassName());
        }
        start.destroy();
    }

    /**
     * The home's normal banners (two pages) show their indicator's bar, in its green, under the pager (nothing was
     * drawn).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNormalBannersIndicatorShowsItsBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "推荐");
        View window = main.getWindow().getDecorView();
        HomeNormalBannerComponent[] banner = new HomeNormalBannerComponent[1];
        idleUntil(() -> {
            Screens.layOutOnScreen(window);
            HomeAllFragment all = Screens.shown(home, HomeAllFragment.class);
            HomeRootComponent root = all == null ? null : ReflectionHelpers.getField(all, "rootComponent");
            banner[0] = root == null ? null : root.normalBannerComponent;
            return banner[0] != null && Screens.readDown(banner[0]) && banner[0].pageIndicator.getHeight() > 0;
        });
        Screens.layOutOnScreen(window);

        assertTrue(Screens.pixels(banner[0], banner[0].pageIndicator, Color.parseColor("#12C287")) > 0);
    }

    /**
     * A recommendation block's article row, with its product above it, is still shown after the user picks
     * another tab and then the block's tab again.
     */
    @Test
    public void aRelationBlocksArticleStaysWhenItsTabIsPickedAgain() throws Exception {
        String account = UserManager.getInstance().getAccountId();
        SpHelper.putObject(account, "Cache_Key_Home_Relation", new Gson().fromJson("{\"result\":[{\"tabName\":\"为自己\","
                + "\"contents\":[{\"tabName\":\"医疗险\",\"contents\":[{\"type\":\"product\",\"materialName\":\"医疗保险\"},"
                + "{\"type\":\"article\",\"materialName\":\"怎么选医疗险\"}]}]},{\"tabName\":\"为配偶\","
                + "\"contents\":[{\"tabName\":\"意外险\",\"contents\":[{\"type\":\"product\","
                + "\"materialName\":\"意外保险\"}]}]}]}",
                HomeRelationComponent.HomeRelationResponse.class));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        HomeRelationComponent relation = new HomeRelationComponent(activity);
        activity.setContentView(relation);
        SpHelper.putObject(account, "Cache_Key_Home_Relation", null);
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        relation.tabLayout.getChildAt(1).performClick();
        Screens.layOutOnScreen(window);
        relation.tabLayout.getChildAt(0).performClick();
        Screens.layOutOnScreen(window);

        View block = relation.recyclerView.getChildAt(0);
        View article = ReflectionHelpers.getField(block, "articleLL");
        TextView articleText = ReflectionHelpers.getField(block, "articleContent");
        assertEquals(View.VISIBLE, article.getVisibility());
        assertEquals("怎么选医疗险", articleText.getText().toString());
    }
}
