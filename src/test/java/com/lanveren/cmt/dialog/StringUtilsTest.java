package com.lanveren.cmt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void fuelFormTakesOnlyPlainAmountsAndShowsTwoDecimals() {
        assertTrue(StringUtils.isNumeric("12"));
        assertTrue(StringUtils.isNumeric("7.35"));
        assertFalse(StringUtils.isNumeric(""));
        assertFalse(StringUtils.isNumeric("7."));
        assertFalse(StringUtils.isNumeric("-1"));
        assertFalse(StringUtils.isNumeric("1,5"));
        assertEquals("38.25", StringUtils.formatDouble(5.1 * 7.5));
    }

    @Test
    public void recordFormsTakeOnlyARealCalendarDate() {
        assertTrue(StringUtils.isValidDate("2026-02-28"));
        assertFalse(StringUtils.isValidDate("2026-02-30"));
        assertFalse(StringUtils.isValidDate("2026-02-28 08:00"));
        assertFalse(StringUtils.isValidDate(null));
    }

    @Test
    public void blankTextMissingValuesAndNonWebAddressesAreRefused() {
        assertFalse(StringUtils.hasText("  "));
        assertTrue(StringUtils.isNotEmpty(" "));
        assertFalse(StringUtils.allNotEmpty(new String[]{"token", ""}));
        assertTrue(StringUtils.isNoneEmpty(new String[]{"token", "360100"}));
        assertTrue(StringUtils.isValidUrl("HTTP://127.0.0.1/a.png"));
        assertFalse(StringUtils.isValidUrl("ftp://127.0.0.1/a.png"));
        assertFalse(StringUtils.isValid(" "));
    }
}
