/*
 * Debounces button taps with two static fields shared by every method, so a call to any one method
 * moves the reference time that the others compare against.
 */
package foundation.util;

/**
 * 防止按钮的快速点击
 */
public class ClickUtils {
    private static int count = 0;
    private static long lastClickTime = 0;

    public static boolean isFastClick(int delay, int fastCount) {
        // count starts again after a click outside the delay window and after a detected fast click.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= delay) {
            count = 0;
        }
        count++;
        // With delay 500 and fastCount 3, taps 100 ms apart give counts 1, 2, 3, and the third
        // returns true without advancing lastClickTime.
        if (0 < timeD && timeD < delay && count == fastCount) {
            count = 0;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否双击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A true result leaves lastClickTime unchanged, so the 500 ms window runs from the last
        // tap that returned false.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 自定义一个指定间隔时间中是否双击
     *
     * @return
     */
    public static boolean isFastDoubleClick(int d) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < d) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
