package com.minofen.insurance.minev3.family;

import static com.minofen.testing.Screens.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;
import com.minofen.insurance.minev3.family.moudle.FamilyPolicyResultInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FamilyGuaranteeDetailActivityTest {

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void theCategoriesShowTheirCoverAndTheRightSwitchTheirPremiums() {
        // what the family page hands this screen: the policies grouped by category
        FamilyPolicyResultInfoDto health = new FamilyPolicyResultInfoDto();
        health.categoryName = "健康险";
        health.totalSumInsured = "150万";
        health.totalPremium = "3600元";
        health.insurants = new ArrayList<>(Arrays.asList("张三", "", "李梅"));
        health.hasGroup = "Y";
        FamilyDetailPolicyInfo info = new FamilyDetailPolicyInfo();
        info.result = new ArrayList<>(Arrays.asList(health));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FamilyGuaranteeDetailActivity.class);
        intent.putExtra("policy_info", info);

        FamilyGuaranteeDetailActivity activity = Robolectric.buildActivity(FamilyGuaranteeDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.info_list);
        // the category, then the row that opens the policies
        assertEquals(2, list.getAdapter().getItemCount());
        View cover = row(list, 0);
        assertEquals("健康险", text(cover, R.id.title).getText().toString());
        assertEquals("150万", text(cover, R.id.edu).getText().toString());
        assertEquals("张三 . 李梅", text(cover, R.id.beibaoren_txt).getText().toString());
        assertEquals(View.GONE, text(cover, R.id.is_tuan).getVisibility());

        activity.findViewById(R.id.right_switch).performClick();
        View premium = row(activity.<RecyclerView>findViewById(R.id.info_list), 0);
        assertEquals("3600元", text(premium, R.id.edu).getText().toString());
        // the group mark shows with the premiums only
        assertEquals(View.VISIBLE, text(premium, R.id.is_tuan).getVisibility());
    }
}
