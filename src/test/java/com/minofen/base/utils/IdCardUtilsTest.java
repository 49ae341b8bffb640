package com.minofen.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The certificate number rules the family insurance forms rest on: the check digit, the birthday
 * and the gender read from the number.
 */
public class IdCardUtilsTest {

    @Test
    public void checkDigitAndDateDecideValidity() {
        assertTrue(IdCardUtils.isValidCertNo("11010519491231002X"));
        assertTrue(IdCardUtils.isValidCertNo("11010519491231002x"));
        assertFalse(IdCardUtils.isValidCertNo("110105194912310021"));
        assertFalse(IdCardUtils.isValidCertNo("440300199002301237"));
    }

    @Test
    public void birthdayAndGenderComeFromTheNumber() {
        assertEquals("19900307", IdCardUtils.getBirthday("440300199003071234"));
        assertEquals("M", IdCardUtils.getGender("440300199003071234"));
        assertEquals("F", IdCardUtils.getGender("11010519491231002X"));
        assertEquals("19800101", IdCardUtils.getBirthDate("110105800101002"));
        assertEquals("", IdCardUtils.getBirthday("1101051990"));
    }
}
