package com.minofen.insurance.minev3.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.minofen.insurance.minev3.family.moudle.FamilyMsgDto;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeReportDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineFloorDataDtoTest {

    @Test
    public void theReportBenefitAndMessagesSurviveAParcel() {
        MineFloorDataDto floor = new MineFloorDataDto();
        floor.reportData = new FamilyRecommendGuaranteeReportDto();
        floor.reportData.riskCode = "R1";
        floor.benefit = new MineWelfareRecommendDto();
        floor.benefit.title = "体检福利";
        floor.msgs = new ArrayList<>();
        FamilyMsgDto msg = new FamilyMsgDto();
        msg.title = "新消息";
        floor.msgs.add(msg);

        Parcel parcel = Parcel.obtain();
        floor.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MineFloorDataDto back = MineFloorDataDto.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("R1", back.reportData.riskCode);
        assertEquals("体检福利", back.benefit.title);
        assertEquals("新消息", back.msgs.get(0).title);
    }
}
