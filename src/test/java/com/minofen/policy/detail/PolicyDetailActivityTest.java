package com.minofen.policy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailActivityTest {

    /** A policy's coverage summary (the detail's policyContentStartBaseGroup) shows a name/value row per item, across the screen. */
    @Test
    public void theCoverageSummaryShowsItsRows() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("policyId", "9001");
        bundle.putString("policyNo", "P2020000003");
        bundle.putString("policyType", "health");
        new AppRouter().navigate(from, "zaapp://zai.policyDetail", bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<PolicyDetailActivity> screen = Robolectric.buildActivity(PolicyDetailActivity.class, intent).setup();

        RecyclerView summary = screen.get().findViewById(R.id.content).findViewById(R.id.top_list);
        long end = System.currentTimeMillis() + 10000;
        while (summary.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = screen.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertEquals(2, summary.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = summary.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        assertEquals("免赔额", ((TextView) second.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("1万", ((TextView) second.itemView.findViewById(R.id.value)).getText().toString());
        // laid out in the window: the summary (a component around a match_parent list) has the screen's width
        assertTrue(second.itemView.findViewById(R.id.name).getWidth() > 0);
        assertTrue(summary.getWidth() > 0);
        screen.pause().stop().destroy();
    }

    /** The recommend card (推荐产品) reads the product's title, description and ¥ price in order, and a tap where it lies opens the product. */
    @Test
    public void theRecommendCardReadsItsProductAndOpensIt() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("policyId", "9001");
        bundle.putString("policyNo", "P2020000003");
        bundle.putString("policyType", "health");
        new AppRouter().navigate(from, "zaapp://zai.policyDetail", bundle);
        ActivityController<PolicyDetailActivity> screen = Robolectric.buildActivity(PolicyDetailActivity.class, Screens.nextStarted(from)).setup();
        View window = screen.get().getWindow().getDecorView();
        TextView title = window.findViewById(R.id.tv_title);
        Screens.idleUntil(() -> title.length() > 0);
        Screens.layOutOnScreen(window);
        View card = window.findViewById(R.id.recommend_product);
        int distance = Screens.top(card) - 960;
        if (distance > 0) {
            Screens.drag(window, 960 + distance / 2f, 960 - distance / 2f);
        }

        TextView des = window.findViewById(R.id.tv_des);
        TextView rmb = window.findViewById(R.id.tv_rmb);
        assertEquals("尊享e生 百万医疗 住院报销 ¥136元/年起", title.getText() + " " + des.getText() + " " + rmb.getText()
                + Screens.text(window, R.id.tv_money) + Screens.text(window, R.id.tv_money_des) + Screens.text(window, R.id.tv_unit));
        assertTrue(Screens.readDown(title, des, rmb));
        assertTrue(Screens.inside(card, title, des, rmb, window.findViewById(R.id.img_product)));
        // a tap on the product's title, inside the card, is the card's tap
        Screens.tapAtCentre(window, title);
        assertEquals("https://m.insurer.example/product/zunxiang", Screens.nextStarted(screen.get()).getStringExtra("url"));
        screen.pause().stop().destroy();
    }
}
