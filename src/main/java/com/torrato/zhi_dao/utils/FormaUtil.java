/*
 * Converts byte counts to two-decimal strings with an M or KB suffix, and parses such strings back
 * to bytes.
 */
package com.torrato.zhi_dao.utils;

public class FormaUtil {
    public static double pers = 1024 * 1024;

    //double byte -->String
    public static String sizeFormatNum2String(double fileS) {
        // The test is strict, so exactly 1,048,576 bytes gives 1024.00KB while 2,097,152 gives
        // 2.00M.
        if (fileS > (1024 * 1024)) {
            return String.format("%.2f", fileS / pers) + "M";
        } else {
            return String.format("%.2f", fileS / 1024) + "KB";
        }
    }


    /**
     * Strips the suffix and scales back, so 1.50M yields 1,572,864. A null string or any other
     * suffix yields 0.
     */
    public static long sizeFormatString2Num(String fileSize) {
        if (null != fileSize) {
            if (fileSize.endsWith("KB")) {
                double k = Double.parseDouble(fileSize.substring(0, fileSize.length() - 2));
                return (long) (k * 1024);
            } else if (fileSize.endsWith("M")) {
                double m = Double.parseDouble(fileSize.substring(0, fileSize.length() - 1));
                return (long) (m * pers);
            }
        }
        return 0;

    }

}
