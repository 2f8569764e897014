/*
 * Static helpers for arrays and lists: null-or-empty checks, finding the element before or after a
 * given value in an array, and converting between string arrays and lists. The generic getLast and
 * getNext scan for the first position matching current through ObjectUtils.isEquals and then step
 * one back or one forward. The shorter overloads pass null as the default. The int and long
 * overloads reject empty arrays, convert through ObjectUtils and delegate to the generic forms.
 */
package foundation.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    public static <V> boolean isEmpty(V[] arrays) {
        return arrays == null || arrays.length == 0;
    }

    public static <D> boolean isEmpty(List<D> arrays) {
        return arrays == null || arrays.isEmpty();
    }

    /**
     * Returns the element before the first match of current, and noBounds lets the first element
     * wrap to the last. For {a, b, c}, current b gives a; current a gives c with noBounds and
     * defaultValue without it; a value not present gives defaultValue.
     */
    public static <V> V getLast(V[] sources, V current, V defaultValue, boolean noBounds) {
        if (isEmpty(sources)) {
            return defaultValue;
        }
        int index = -1;
        for (int i = 0, len = sources.length; i < len; i++) {
            if (ObjectUtils.isEquals(current, sources[i])) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index == 0) {
            // first element
            return noBounds ? sources[sources.length - 1] : defaultValue;
        }
        return sources[index - 1];
    }

    /**
     * Works like getLast in the other direction: the last element wraps to sources[0] when
     * noBounds is set, so with {a, b, c} current c gives a, or defaultValue without noBounds.
     */
    public static <V> V getNext(V[] sources, V current, V defaultValue, boolean noBounds) {
        if (ArrayUtils.isEmpty(sources)) {
            return defaultValue;
        }
        int index = -1;
        for (int i = 0, len = sources.length; i < len; i++) {
            if (ObjectUtils.isEquals(current, sources[i])) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index == sources.length - 1) {
            // last element
            return noBounds ? sources[0] : defaultValue;
        }
        return sources[index + 1];
    }

    public static <V> V getLast(V[] sources, V current, boolean noBounds) {
        return getLast(sources, current, null, noBounds);
    }

    public static <V> V getNext(V[] sources, V current, boolean noBounds) {
        return getNext(sources, current, null, noBounds);
    }

    /**
     * An empty array throws here instead of returning defaultValue as the generic form does.
     */
    public static long getLast(long[] source, long value, long defaultValue, boolean noBounds) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformLongArray(source), value, defaultValue, noBounds);
    }

    public static long getNext(long[] source, long value, long defaultValue, boolean noBounds) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformLongArray(source), value, defaultValue, noBounds);
    }

    public static int getLast(int[] source, int value, int defaultValue, boolean noBounds) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformIntArray(source), value, defaultValue, noBounds);
    }

    public static int getNext(int[] source, int value, int defaultValue, boolean noBounds) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformIntArray(source), value, defaultValue, noBounds);
    }

    //将String集合转数组
    public static String[] getStringArray(ArrayList<String> resultStr) {
        // Null entries become empty strings, so the result holds no nulls; ["a", null] gives ["a",
        // ""].
        String[] results = new String[resultStr.size()];
        for (int i = 0; i < resultStr.size(); i++) {
            String result = resultStr.get(i);
            if (result == null) {
                result = "";
            }
            results[i] = result;
        }
        return results;
    }

    //将String数组转集合
    public static List<String> getStringList(String[] resultStr) {
        // Entries, nulls included, are copied in order; resultStr must be non-null here, unlike in
        // getStringLists below.
        ArrayList<String> results = new ArrayList<String>();
        for (int i = 0; i < resultStr.length; i++) {
            String result = resultStr[i];

            results.add(result);
        }
        return results;
    }

    //将String数组转集合
    public static ArrayList<String> getStringLists(String[] resultStr) {
        ArrayList<String> results = new ArrayList<String>();
        // A null array yields an empty list rather than null.
        if (null != resultStr) {
            for (int i = 0; i < resultStr.length; i++) {
                String result = resultStr[i];
                results.add(result);
            }
        }
        return results;
    }
}
