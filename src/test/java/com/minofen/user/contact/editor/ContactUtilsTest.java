package com.minofen.user.contact.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** The age that the contact detail shows beside the gender, from the contact's birthday. */
public class ContactUtilsTest {

    @Test
    public void aContactWhoseBirthdayHasNotComeThisYearIsStillAYearYounger() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        boolean lastDayOfYear = today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) == 31;
        assertEquals(lastDayOfYear ? "30" : "29", ContactUtils.ageFromBirthday((year - 30) + "-12-31"));
        assertEquals("30", ContactUtils.ageFromBirthday((year - 30) + "-01-01"));
    }
}
