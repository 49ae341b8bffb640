package com.minofen.base.views.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.R;
import com.minofen.base.views.refreshLayout.MyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeAdapterWrapperTest {

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new TextHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextHolder) holder).text.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void aRowsMenuItemReportsTheRowItWasTappedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter inner = new TextAdapter();
        final List<String> loadMore = new ArrayList<>();
        SwipeAdapterWrapper wrapper = new SwipeAdapterWrapper(inner, activity, new MyRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadMore.add("refresh");
            }

            @Override
            public void onLoadMore() {
                loadMore.add("more");
            }
        });
        wrapper.setMenuCreator((info, viewType) ->
                info.addMenuItem(new SwipeMenuItem(activity).setText("删除").setTextColor(Color.WHITE).setWidth(120)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)));
        final List<Integer> tapped = new ArrayList<>();
        wrapper.setMenuItemClickListener(tag -> {
            tapped.add(tag.getAdapterPosition());
            tag.closeMenu();
        });

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        list.setAdapter(wrapper);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertTrue(second.itemView instanceof SwipeMenuLayout);
        SwipeMenuView menu = second.itemView.findViewById(R.id.swipe_right);
        assertEquals(1, menu.getChildCount());
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());

        menu.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), tapped);
        // no footer was asked for, so nothing asked for more data
        assertTrue(loadMore.isEmpty());
    }

    /** The load-more row, hidden and shown again while its removal still plays, shows again. */
    @Test
    public void theFooterHiddenAndShownAgainShowsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> loadMore = new ArrayList<>();
        SwipeAdapterWrapper wrapper = new SwipeAdapterWrapper(new TextAdapter(), activity, new MyRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore.add("more");
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        list.setAdapter(wrapper);
        wrapper.showFooter();
        layOut(list);

        wrapper.hideFooter();
        layOut(list);
        wrapper.showFooter();
        layOut(list);

        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(3);
        assertTrue(footer.itemView.getParent() == list);
        assertEquals(Arrays.asList("more", "more"), loadMore);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
