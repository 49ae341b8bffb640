package com.minofen.policy.family.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The family guarantee flow's state, built from the account's tags as the guide screen receives
 * them, and changed as the select-family screen changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDataTest {
    static final String TAGS = "{\"accountId\":1,\"tagList\":["
            + "{\"tagCode\":\"self_gender\",\"tagValueList\":[{\"tagValueCode\":\"self_gender_male\",\"checked\":0},"
            + "{\"tagValueCode\":\"self_gender_female\",\"checked\":1}]},"
            + "{\"tagCode\":\"self_\",\"tagValueList\":[{\"tagValueCode\":\"self_y\",\"checked\":1}]},"
            + "{\"tagCode\":\"mate_\",\"tagValueList\":[{\"tagValueCode\":\"mate_y\",\"checked\":1}]},"
            + "{\"tagCode\":\"self_age\",\"tagValueList\":[{\"tagValueCode\":\"self_age_18-30\",\"tagValueShow\":\"28\",\"checked\":1},"
            + "{\"tagValueCode\":\"self_age_30-60\",\"checked\":0}]},"
            + "{\"tagCode\":\"mate_age\",\"tagValueList\":[{\"tagValueCode\":\"mate_age_18-30\",\"checked\":0},"
            + "{\"tagValueCode\":\"mate_age_30-60\",\"checked\":0}]},"
            + "{\"tagCode\":\"mate_social\",\"tagValueList\":[{\"tagValueCode\":\"mate_social\",\"checked\":0}]}]}";

    @After
    public void tearDown() {
        FamilyData.clear();
    }

    void loadTags() {
        FamilyData.setTagResult(new Gson().fromJson(TAGS, FamilyTagsInfo.class));
    }

    @Test
    public void tagsGiveTheFamilyItsMembersAgesAndSwitches() {
        loadTags();

        assertEquals("F", FamilyData.getValue("self_gender"));
        assertFalse(FamilyData.isMale);
        assertEquals(Arrays.asList("我", "丈夫"), FamilyData.getSelectedMembers());
        assertEquals(Integer.valueOf(28), FamilyData.ages.get("self_"));
        assertFalse(FamilyData.switchStates.get("mate_"));
        assertEquals("丈夫", FamilyData.getMemberWithoutAge());
    }

    @Test
    public void anAgeIsStoredAndCheckedInItsRangeTag() {
        loadTags();

        FamilyData.setAge("mate_", 32);
        FamilyData.saveAge("mate_", 32);

        assertNull(FamilyData.getMemberWithoutAge());
        assertEquals("mate_age_30-60", FamilyData.getValue("mate_age"));
    }

    @Test
    public void addedChildJoinsTheFamilyAndTheSelectionUnderItsTag() {
        loadTags();

        FamilyData.addMember("儿子2");
        FamilyData.unselect(FamilyData.toSelectedKey("mate_"));

        assertTrue(FamilyData.getMembers().contains("儿子2"));
        assertEquals(Arrays.asList("我", "儿子2"), FamilyData.getSelectedMembers());
        assertEquals("child_son_1_", FamilyData.getAgeKey("儿子2"));
        assertEquals(3, FamilyData.getAgeGroup(FamilyData.getAgeKey("儿子2")));
        assertFalse(FamilyData.getAddableMembers().contains("儿子2"));
    }

    @Test
    public void aMemberWithTwoCheckedValuesIsUncheckedAtOnce() {
        FamilyData.setTagResult(new Gson().fromJson(TAGS.replace("{\"tagValueCode\":\"mate_y\",\"checked\":1}",
                "{\"tagValueCode\":\"mate_y\",\"checked\":1},{\"tagValueCode\":\"mate_n\",\"checked\":1}"),
                FamilyTagsInfo.class));

        FamilyData.removeMember("丈夫");

        assertEquals(Arrays.asList("我"), FamilyData.getSelectedMembers());
    }
}
