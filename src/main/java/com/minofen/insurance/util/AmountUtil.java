package com.minofen.insurance.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sums and shows money amounts without the rounding drift of adding doubles.
 */
public class AmountUtil {

    /**
     * The sum of two amounts given as text, e.g. "0.1" and "0.2" give 0.3. A text that is no
     * number (or null) throws.
     */
    public static double add(String first, String second) {
        return new BigDecimal(first).add(new BigDecimal(second)).doubleValue();
    }

    /**
     * The amount with the given number of decimals, rounded half up: 12.005 with 2 gives "12.01".
     */
    public static String format(double amount, int scale) {
        return new BigDecimal(String.valueOf(amount)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
