package com.torrato.zhi_dao.utils;

import java.math.BigDecimal;

/** Decimal arithmetic on doubles without binary rounding noise (2.3 - 1.1 gives 1.2). */
public class DoublEcalculation {
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
