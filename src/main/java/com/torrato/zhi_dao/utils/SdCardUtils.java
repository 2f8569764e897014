/*
 * Reports free bytes on external storage and in the app's internal files directory as available
 * blocks times block size. It also compares those figures with a threshold given in megabytes of
 * 1024 × 1024 bytes.
 */
package com.torrato.zhi_dao.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class SdCardUtils {


    /**
     * @Description 判断SDCard剩余空间是否大于5M
     */
    public static boolean checkFreeSpace() {
        long l = getSDFreeSpace();
        // Requires strictly more than 5 × 1024 × 1024 = 5,242,880 bytes.
        if (l > 1024 * 1024 * 5) {
            return true;
        }
        return false;
    }

    /**
     * @param needed 需要的空间大小，单位M
     * @return 手机内部剩余空间是否大于needed
     */
    public static boolean checkFreeSpace(Context context, int needed) {
        long l = getPhoneFreeSpace(context);
        // 1024L makes the product long: needed 4096 gives 4,294,967,296, which would overflow int.
        return l > needed * 1024L * 1024;
    }


    /**
     * @Description 获取SDCard的剩余空间大小
     */
    public static long getSDFreeSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        // Counts only blocks available to the app, not every free block.
        long freeBlocks = stat.getAvailableBlocksLong();
        return freeBlocks * blockSize;
    }


    /**
     * @Description 获取手机内部剩余存储空间
     */
    public static long getPhoneFreeSpace(Context context) {
        StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long freeBlocks = stat.getAvailableBlocksLong();
        return freeBlocks * blockSize;
    }


}
