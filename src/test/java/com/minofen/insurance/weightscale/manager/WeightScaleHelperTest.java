package com.minofen.insurance.weightscale.manager;

import static org.junit.Assert.assertTrue;

import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WeightScaleHelperTest {

    @After
    public void forgetMember() {
        WeightScaleHelper.setCurrentMember(null);
    }

    /** A girl of ten gets a gauge scale that rises from one mark to the next. */
    @Test
    public void aYoungGirlsScaleRises() {
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.gender = "F";
        member.age = "10";
        WeightScaleHelper.setCurrentMember(member);
        ArrayList<Float> scale = WeightScaleHelper.getInstance().getBmiScale();
        for (int i = 1; i < scale.size(); i++) {
            assertTrue(scale.toString(), scale.get(i) > scale.get(i - 1));
        }
    }
}
