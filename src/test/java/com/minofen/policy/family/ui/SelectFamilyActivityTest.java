package com.minofen.policy.family.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyTagsInfo;
import com.minofen.policy.family.view.MemberAttachInfoBox;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Me (35) and my father (65) and mother (63), side by side in the selection: 确定 brings the optimize tip, and its
     * 我知道了 leaves only me selected.
     */
    @Test
    public void theOptimizeTipUnselectsEveryMemberOver60() throws Exception {
        FamilyData.setTagResult(new Gson().fromJson("{\"accountId\":1,\"tagList\":["
                + "{\"tagCode\":\"self_gender\",\"tagValueList\":"
                + "[{\"tagValueCode\":\"self_gender_male\",\"checked\":1}]},"
                + member("self_", 35) + "," + member("father_0_", 65) + "," + member("mother_0_", 63) + "]}",
                FamilyTagsInfo.class));
        SelectFamilyActivity activity = Robolectric.buildActivity(SelectFamilyActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        Screens.tapAtCentre(window, activity.findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.layOutOnScreen(tip);
        Screens.tapAtCentre(tip, Screens.shownText(tip, "我知道了"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[我]", FamilyData.getSelectedMembers().toString());
    }

    /** A member's tags, as the account's tag list holds them: selected, with an age. */
    private static String member(String code, int age) {
        return "{\"tagCode\":\"" + code + "\",\"tagValueList\":[{\"tagValueCode\":\"" + code + "y\",\"checked\":1}]},"
                + "{\"tagCode\":\"" + code + "age\",\"tagValueList\":[{\"tagValueCode\":\"" + code + "age\","
                + "\"tagValueShow\":\"" + age + "\",\"checked\":1}]}";
    }
}
