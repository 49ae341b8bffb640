package com.minofen.insurance.homepage.trip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.homepage.trip.data.TripCardBean;
import com.minofen.insurance.homepage.trip.data.TripCardResultBean;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripFragmentTest {

    /**
     * The home tab's 出行, tapped where it lies in the tab strip, shows the trip page: its scrolling column (in the
     * pull-to-refresh layout) fills the page down to the main tabs and holds the cards, the passport section (查看更多)
     * on the screen, and the services and recommendations under it (they stood 0 px high below an empty refresh layout).
     */
    @Test
    public void theTripTabShowsItsSectionsInAPageThatFillsTheScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = openTrip(main);
        TripFragment trip = Screens.shown(home, TripFragment.class);
        View page = trip.getView();
        View scroll = trip.mTripScrollview;
        int bottom = Screens.top(scroll) + scroll.getHeight();
        assertEquals(Screens.top(page) + page.getHeight(), bottom);
        View passport = trip.mTripPassportPresenter;
        assertTrue(Screens.top(passport) + " " + passport.getHeight(), passport.getHeight() > 0
                && Screens.top(passport) >= Screens.top(scroll) && Screens.top(passport) < bottom);
        assertTrue(Screens.shownTexts(passport).contains("查看更多"));
        assertTrue(trip.mTripServerPresenter.getHeight() > 0 && trip.mTripServerRecommand.getHeight() > 0);
    }

    /**
     * The trip answer gives a visa order and a delayed flight: two cards in the 240dp pager. Each card shows its
     * rows (order and status, the recommended product; route, date, flight, times, subsidy and totals) inside the
     * pager's height, where the one-column card of ~30 views was cut off after its first lines.
     */
    @Test
    public void theTripCardsShowTheirRowsInsideThePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = openTrip(main);
        Screens.idleUntil(() -> {
            TripFragment trip = Screens.shown(home, TripFragment.class);
            return trip != null && trip.mTripCardViewpager.isShown() && trip.mTripCardViewpager.getChildCount() >= 2;
        });
        Screens.layOutOnScreen(main.getWindow().getDecorView());
        View pager = Screens.shown(home, TripFragment.class).mTripCardViewpager;
        int pagerBottom = Screens.top(pager) + pager.getHeight();
        String all = "";
        for (int i = 0; i < ((android.view.ViewGroup) pager).getChildCount(); i++) {
            View card = ((android.view.ViewGroup) pager).getChildAt(i);
            all += Screens.shownTexts(card);
            View last = card.findViewById(card.findViewById(R.id.trip_card_passport).isShown()
                    ? R.id.trip_card_recommand_price : R.id.trip_card_total_red_paper);
            assertTrue(Screens.top(last) + " " + pagerBottom, Screens.top(last) + last.getHeight() <= pagerBottom);
        }
        for (String shown : new String[] {"日本单次旅游签证", "审核中", "境外旅行险", "¥39起", "上海", "北京", "2026-12-20",
                "东方航空MU5101", "08:00", "09:30", "20元红包", "3", "60"}) {
            assertTrue(shown + " in " + all, all.contains(shown));
        }
        assertTrue(pagerBottom <= 1920);
    }

    /**
     * A trip answer with two delayed flights gives one card per flight, each with its own flight and the totals of
     * all flights (every card showed the first flight).
     */
    @Test
    public void eachDelayedFlightGetsItsOwnCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = openTrip(main);
        TripFragment trip = Screens.shown(home, TripFragment.class);
        Screens.idleUntil(() -> trip.mTripCardViewpager.isShown() && trip.mTripCardViewpager.getChildCount() >= 2);
        TripCardBean body = new TripCardBean();
        body.result = new TripCardResultBean();
        body.result.delayFlight = new TripCardResultBean.DelayFlightBean();
        body.result.delayFlight.totalFlightTimes = 3;
        body.result.delayFlight.totalDelayRedpacket = 60;
        body.result.delayFlight.flights = new ArrayList<>();
        for (String no : new String[] {"MU5101", "MU5102"}) {
            TripCardResultBean.DelayFlightBean.FlightsBean flight =
                    new TripCardResultBean.DelayFlightBean.FlightsBean();
            flight.flightCompany = "东方航空";
            flight.flightNo = no;
            body.result.delayFlight.flights.add(flight);
        }
        // handed over again until no later backend answer replaces it; nothing runs between the check and the assert
        Screens.idleUntil(() -> {
            trip.onDataBack(TripFragment.cardRequestCode, body);
            shadowOf(Looper.getMainLooper()).idle();
            return pagerTexts(trip.mTripCardViewpager).contains("东方航空MU5102");
        });
        String all = pagerTexts(trip.mTripCardViewpager).toString();
        assertTrue(all, all.contains("东方航空MU5101") && all.contains("东方航空MU5102") && all.contains("60"));
    }

    /**
     * The free-delay card for a logged-in user whose answer has no remaining count shows the sold-out button
     * (binding it threw NumberFormatException).
     */
    @Test
    public void theFreeCardWithoutARemainingCountShowsSoldOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = openTrip(main);
        TripFragment trip = Screens.shown(home, TripFragment.class);
        Screens.idleUntil(() -> trip.mTripCardViewpager.isShown() && trip.mTripCardViewpager.getChildCount() >= 2);
        Screens.logIn();
        TripCardBean body = new TripCardBean();
        body.result = new TripCardResultBean();
        body.result.baseInfo = new TripCardResultBean.BaseInfoBean();
        body.result.baseInfo.isGet = "N";
        body.result.baseInfo.totalNum = "100";
        shadowOf(Looper.getMainLooper()).idle();
        // handed over again, with the activity active, until no later backend answer replaces them (a late rule
        // answer sets activityActive from its own status); nothing runs between the check and the assert
        Screens.idleUntil(() -> {
            TripFragment.activityActive = true;
            trip.onDataBack(TripFragment.cardRequestCode, body);
            shadowOf(Looper.getMainLooper()).idle();
            return trip.mTripCard.isShown() && Screens.shownTexts(trip.mTripCard).contains("本月已无名额 下月早点来");
        });
        assertTrue(Screens.shownTexts(trip.mTripCard).toString(),
                Screens.shownTexts(trip.mTripCard).contains("本月已无名额 下月早点来"));
    }

    private static List<String> pagerTexts(android.view.ViewGroup pager) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.addAll(Screens.shownTexts(pager.getChildAt(i)));
        }
        return texts;
    }

    private static HomeHostFragment openTrip(MainActivity main) throws Exception {
        HomeHostFragment home = Screens.homeTab(main, "出行");
        HomeHostFragment host = home;
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            TripFragment trip = Screens.shown(host, TripFragment.class);
            return trip != null && trip.mTripPassportPresenter.getHeight() > 0;
        });
        Screens.layOutOnScreen(window);
        return home;
    }
}
