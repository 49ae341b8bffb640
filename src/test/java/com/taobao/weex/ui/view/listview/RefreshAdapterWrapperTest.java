package com.taobao.weex.ui.view.listview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.testing.Screens;
import com.taobao.weex.ui.view.listview.adapter.ListBaseViewHolder;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** A list wrapped for refreshing and loading more, laid out on a window. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAdapterWrapperTest {

    /** The spinner row comes above every data row while refreshing and below them while loading more. */
    @Test
    public void theSpinnerRowComesBesideEveryDataRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RefreshAdapterWrapper wrapper = new RefreshAdapterWrapper(activity, new Rows("保单一", "保单二", "保单三"));
        list.setAdapter(wrapper);
        activity.setContentView(list);

        wrapper.refreshing();
        assertEquals(Arrays.asList("spinner", "保单一", "保单二", "保单三"), shownRows(list));
        wrapper.loadingMore();
        assertEquals(Arrays.asList("保单一", "保单二", "保单三", "spinner"), shownRows(list));
    }

    /** Loading more on a list that has no rows yet shows the spinner alone. */
    @Test
    public void loadingMoreOnAnEmptyListShowsTheSpinnerAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RefreshAdapterWrapper wrapper = new RefreshAdapterWrapper(activity, new Rows());
        list.setAdapter(wrapper);
        activity.setContentView(list);

        wrapper.loadingMore();
        assertEquals(Arrays.asList("spinner"), shownRows(list));
    }

    private static List<String> shownRows(RecyclerView list) {
        Screens.layOutOnScreen(list.getRootView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        rows.sort(Comparator.comparingInt(View::getTop));
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            shown.add(row instanceof TextView ? ((TextView) row).getText().toString() : "spinner");
        }
        return shown;
    }

    /** A plain list of one line per row. */
    private static class Rows extends RecyclerViewBaseAdapter {
        private final String[] lines;

        Rows(String... lines) {
            this.lines = lines;
        }

        @Override
        public ListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListBaseViewHolder(new TextView(parent.getContext()), viewType);
        }

        @Override
        public void onBindViewHolder(ListBaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines[position]);
        }

        @Override
        public int getItemCount() {
            return lines.length;
        }
    }
}
