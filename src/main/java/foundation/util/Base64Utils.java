/*
 * Converts strings to and from Base64 through their UTF-8 bytes, using the BASE64Encoder and
 * BASE64Decoder classes. Both methods print any caught exception and return null instead of
 * throwing.
 */
package foundation.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
    /**
     * 把String转换成Base64位格式
     *
     * @param val
     */
    public static String getBase64(String val) {
        String s = null;
        byte[] b = null;
        try {
            b = val.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // b stays null only when UTF-8 encoding failed, and then null is returned.
        if (b != null)
            s = (new BASE64Encoder()).encode(b);
        return s;
    }

    /**
     * 把Base64格式转换成String
     *
     * @param base64
     * @return
     */
    public static String getFromBase64(String base64) {
        byte[] b;
        String result = null;
        // Null input, or a decode failure caught below, leaves result null.
        if (base64 != null) {
            BASE64Decoder decoder = new BASE64Decoder();
            try {
                b = decoder.decodeBuffer(base64);
                result = new String(b, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
