package com.minofen.insurance.weightscale.member;

import static org.junit.Assert.assertTrue;

import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BodyStandardHelperTest {

    @After
    public void forgetMember() {
        BodyStandardHelper.setCurrentMember(null);
    }

    /** A girl of ten gets body-fat bands that rise from one cut point to the next. */
    @Test
    public void aYoungGirlsBodyFatBandsRise() {
        SingleFamilyMemberInfo member = new SingleFamilyMemberInfo();
        member.gender = "F";
        member.age = "10";
        BodyStandardHelper.setCurrentMember(member);
        ArrayList<Float> bands = BodyStandardHelper.getInstance().getBodyFatStandards();
        for (int i = 1; i < bands.size(); i++) {
            assertTrue(bands.toString(), bands.get(i) > bands.get(i - 1));
        }
    }
}
