package com.minofen.policy.family.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyTagsInfo;
import com.minofen.policy.family.view.MemberAttachInfoBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The select-family screen, opened as the guide opens it: after the account's tags are loaded. */
@RunWith(RobolectricTestRunner.class)
public class SelectFamilyActivityTest {

    @After
    public void tearDown() {
        FamilyData.clear();
    }

    @Test
    public void aMaleAccountsFamilyIsListedWithHisWifeAndRoomToAddMore() {
        FamilyData.setTagResult(new Gson().fromJson("{\"accountId\":1,\"tagList\":["
                + "{\"tagCode\":\"self_gender\",\"tagValueList\":[{\"tagValueCode\":\"self_gender_male\",\"checked\":1}]},"
                + "{\"tagCode\":\"self_\",\"tagValueList\":[{\"tagValueCode\":\"self_y\",\"checked\":1}]},"
                + "{\"tagCode\":\"mate_\",\"tagValueList\":[{\"tagValueCode\":\"mate_y\",\"checked\":1}]}]}",
                FamilyTagsInfo.class));

        SelectFamilyActivity activity = Robolectric.buildActivity(SelectFamilyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.family_list);

        // me, my wife, father, mother, son, daughter
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        MemberAttachInfoBox mate = row.itemView.findViewById(R.id.memberInfo);
        assertEquals("妻子", mate.nameView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_family_layout).getVisibility());
    }
}
