package com.minofen.insurance.module.version200.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Medal;
import com.minofen.insurance.datatransaction.jsonbeans.MedtalInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.datatransaction.jsonbeans.ProductActivity;
import com.minofen.testing.Screens;
import com.minofen.insurance.ui.activity.FreshUserActivity;
import com.minofen.insurance.ui.activity.MyMedalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The medal page: the new-user page hands it each medal, and a fetched medal recolours its slot. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalFragmentTest {

    @Test
    public void aMedalNotYetRedeemedTurnsItsSlotGreen() {
        Intent intent = new Intent();
        for (int i = 1; i <= 3; i++) {
            intent.putExtra("medtal_code_" + i, "0").putExtra("medtal_status_" + i, "0");
        }
        MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class, intent).setup().get();
        MyMedalFragment fragment = Screens.shown(screen, MyMedalFragment.class);
        List<Medal> list = new ArrayList<>();
        for (String status : new String[]{"1", "0", "2"}) {
            Medal medal = new Medal();
            medal.setMedalStatus(status);
            list.add(medal);
        }
        MedtalInfo answer = new MedtalInfo();
        answer.setMedals(list);
        fragment.eventCallback(3034, null, 0, "", answer);

        TextView first = screen.findViewById(R.id.za_find_score_status_1);
        assertEquals(screen.getResources().getColor(R.color.minofen_normal_green_color), first.getCurrentTextColor());
    }

    /** The slot look follows each medal's status extra, not its code: status "1" opens green. */
    @Test
    public void aSlotOpensInTheLookOfItsMedalsStatus() {
        Intent intent = new Intent();
        for (int i = 1; i <= 3; i++) {
            intent.putExtra("medtal_code_" + i, "medal" + i).putExtra("medtal_status_" + i, "1");
        }
        MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class, intent).setup().get();
        Screens.shown(screen, MyMedalFragment.class);

        TextView first = screen.findViewById(R.id.za_find_score_status_1);
        assertEquals(screen.getResources().getColor(R.color.minofen_normal_green_color), first.getCurrentTextColor());
    }

    @Test
    public void theNewUserPageHandsTheMedalPageEachMedalsCode() {
        ActivityController<FreshUserActivity> controller = Robolectric.buildActivity(FreshUserActivity.class).setup();
        FreshUserActivity screen = controller.get();
        FreshUserFragment fragment = Screens.shown(screen, FreshUserFragment.class);
        List<Medal> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Medal medal = new Medal();
            medal.setMedalCode("medal" + i);
            medal.setMedalStatus("1");
            list.add(medal);
        }
        MedtalInfo answer = new MedtalInfo();
        answer.setMedals(list);
        fragment.eventCallback(3034, null, 0, "", answer);
        screen.findViewById(R.id.find_dimand_detail).performClick();

        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertEquals("medal2", opened.getStringExtra("medtal_code_2"));
    }

    /** Tapping a product page of the new-user carousel opens its tip: the title, text and 关闭 lie on the screen. */
    @Test
    public void aCarouselPageOpensItsTipOnTheScreen() {
        FreshUserActivity screen = Robolectric.buildActivity(FreshUserActivity.class).setup().get();
        FreshUserFragment fragment = Screens.shown(screen, FreshUserFragment.class);
        List<Product> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Product product = new Product();
            product.setProductName("意外险" + i);
            product.setProductDesc("保障说明" + i);
            list.add(product);
        }
        ProductActivity answer = new ProductActivity();
        answer.setActivityList(list);
        fragment.eventCallback(3036, "zx", 0, "", answer);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View pager = screen.findViewById(R.id.tips_component);
        Screens.tapAtCentre(window, pager);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.layOutOnScreen(tip);
        assertTrue(Screens.shownTexts(tip).containsAll(List.of("意外险1", "保障说明1")));
        View close = tip.findViewById(R.id.tips_close);
        assertTrue(close.isShown() && Screens.top(close) + close.getHeight() <= 1920);
    }
}
