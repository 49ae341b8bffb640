package com.minofen.user.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.testing.Screens;
import com.minofen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class SearchSummaryActivityTest {

    // The keyboard's action key sends the action that the field asks for.
    private static void pressActionKey(EditText field) {
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Typing swaps the history/hot section for the suggestion list (SearchSummaryActivity hides history_ll's parent); the search bar with the typed word stays on the screen. */
    @Test
    public void typingKeepsTheSearchBarAndShowsTheSuggestionList() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().navigate(from, "zaapp://zai.search");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SearchSummaryActivity activity = Robolectric.buildActivity(SearchSummaryActivity.class, intent).setup().get();

        field(activity.findViewById(R.id.search)).setText("重");
        assertTrue(activity.findViewById(R.id.search).isShown());
        assertTrue(activity.findViewById(R.id.recommend_list).isShown());

        // the suggestions request that the typing sent is answered before the test ends
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(activity.findViewById(R.id.search).isShown());
    }

    /**
     * The search key on the empty field searches the hint, which is the first hot word of the backend's hot list
     * (SearchSummaryActivity's onFocusLost; the layout's hint 搜索 stands only while there are none), and the screen stays open.
     */
    @Test
    public void theSearchKeyOnTheEmptyFieldSearchesTheFirstHotWord() throws Exception {
        int sent = LocalBackend.start().requests().size();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        Activity from = home.get();
        new AppRouter().navigate(from, "zaapp://zai.search");
        ActivityController<SearchSummaryActivity> controller = Robolectric.buildActivity(SearchSummaryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        SearchSummaryActivity activity = controller.get();
        Screens.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.hot_flow)).getChildCount() > 0);
        EditText search = field(activity.findViewById(R.id.search));

        pressActionKey(search);
        Screens.idleUntil(() -> Screens.requestsSince(sent).contains("POST za-assembler/open-search-search"));

        assertFalse(activity.isFinishing());
        assertEquals("重疾险", search.getText().toString());
        assertTrue(Screens.requestsSince(sent).toString(), Screens.requestsSince(sent).contains("POST za-assembler/open-search-search"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Each hot word (the backend's hot list: 重疾险 hot, 医疗险, 意外险) shows just its word, with the fire icon on the hot
     * one and no search bar of its own; a tap where a word lies puts it in the page's field and searches it.
     */
    @Test
    public void eachHotWordShowsJustItsWordAndATapSearchesIt() throws Exception {
        int sent = LocalBackend.start().requests().size();
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        new AppRouter().navigate(home.get(), "zaapp://zai.search");
        ActivityController<SearchSummaryActivity> controller = Robolectric.buildActivity(SearchSummaryActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        SearchSummaryActivity activity = controller.get();
        ViewGroup flow = activity.findViewById(R.id.hot_flow);
        Screens.idleUntil(() -> flow.getChildCount() == 3);
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        String[] words = {"重疾险", "医疗险", "意外险"};
        for (int i = 0; i < words.length; i++) {
            View label = flow.getChildAt(i);
            assertEquals(Arrays.asList(words[i]), Screens.shownTexts(label));
            assertNull(words[i], label.findViewById(R.id.search));
            assertEquals(words[i], i == 0, label.findViewById(R.id.fire_icon).isShown() && label.findViewById(R.id.fire_icon).getWidth() > 0);
            assertTrue(words[i], Screens.inside(window, label));
        }
        Screens.tapAtCentre(window, flow.getChildAt(1));
        Screens.idleUntil(() -> Screens.requestsSince(sent).contains("POST za-assembler/open-search-search"));

        assertEquals("医疗险", field(activity.findViewById(R.id.search)).getText().toString());
        assertTrue(Screens.requestsSince(sent).toString(), Screens.requestsSince(sent).contains("POST za-assembler/open-search-search"));
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** A search whose category has two hits (3 or fewer: no 查看全部 link, so the adapter hides the link's container) shows the category and both hits, a thin line apart. */
    @Test
    public void aCategoryWithTwoHitsShowsBothHits() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().navigate(from, "zaapp://zai.search");
        SearchSummaryActivity activity = Robolectric.buildActivity(SearchSummaryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // a user types after the hot words are shown: their answer, if it came later, would show the home layout again
        Screens.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.hot_flow)).getChildCount() > 0);
        EditText search = field(activity.findViewById(R.id.search));
        int sent = LocalBackend.start().requests().size();
        search.setText("重疾");
        // and searches after the suggestions' answer: one without suggestions, if it came later, would show the home layout again
        Screens.idleUntil(() -> Screens.requestsSince(sent).contains("POST za-assembler/open-search-autoSuggest")
                && activity.findViewById(R.id.hot_flow).isShown());
        pressActionKey(search);

        RecyclerView results = activity.findViewById(R.id.result_list);
        View window = activity.getWindow().getDecorView();
        // the answer comes from the backend's thread: the window is laid out again until its rows are bound
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return results.getAdapter() != null && results.getAdapter().getItemCount() > 0
                    && Screens.shownTexts(window).contains("重疾险乙款");
        });
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.contains("保险产品") && shown.contains("重疾险甲款") && shown.contains("重疾险乙款"));
        // the hits are parted by list_divider_with_padding, a thin line (a 24dp band, 72 px, until it was mended)
        RecyclerView hits = results.getChildAt(0).findViewById(R.id.item_list);
        int gap = hits.getChildAt(1).getTop() - hits.getChildAt(0).getBottom();
        assertTrue(gap + " px between the hits", gap >= 0 && gap <= 3);
    }
}
