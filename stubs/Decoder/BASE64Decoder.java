// Stand-in for the repackaged sun.misc BASE64Decoder, over android.util.Base64.
package Decoder;

import android.util.Base64;

public class BASE64Decoder {
    /** Line breaks are skipped; bad input throws IllegalArgumentException. */
    public byte[] decodeBuffer(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
