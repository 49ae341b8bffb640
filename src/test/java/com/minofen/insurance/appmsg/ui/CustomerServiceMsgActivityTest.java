package com.minofen.insurance.appmsg.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer-service screen lists the conversations that the backend's undelivered-group request
 * answers (its data file holds two): title, time, last message, and the count of messages waiting,
 * which a conversation with none does not show.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceMsgActivityTest {

    @Test
    public void listsTheConversationsWithTheirWaitingCount() throws Exception {
        AppEnv.debugMode = true;
        CustomerServiceMsgActivity activity = Robolectric.buildActivity(CustomerServiceMsgActivity.class).setup().get();
        idleWhile(() -> activity.recycler.getAdapter().getItemCount() == 0);
        RecyclerView.Adapter adapter = activity.recycler.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.recycler.getVisibility());

        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals("在线客服", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("您好，请问有什么可以帮您？", ((TextView) first.itemView.findViewById(R.id.last_msg)).getText().toString());
        assertEquals("2", ((TextView) first.itemView.findViewById(R.id.un_deliver)).getText().toString());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.un_deliver).getVisibility());

        RecyclerView.ViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);
        assertEquals(View.GONE, second.itemView.findViewById(R.id.un_deliver).getVisibility());
    }
}
