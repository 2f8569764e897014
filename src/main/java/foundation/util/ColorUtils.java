/*
 * Picks a representative color from a bitmap with the support Palette library and classifies it by
 * its gray level. getPaletteColor returns the first swatch present in a fixed preference order,
 * and the bitmap overload of isDiaryMainColor passes that color to the int overload.
 */
package foundation.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.util.Log;

public class ColorUtils {

    /**
     * Palette.generate analyses the bitmap synchronously on the calling thread.
     */
    public static int getPaletteColor(Bitmap bitmap) {
        Palette palette = Palette.generate(bitmap);
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        Palette.Swatch darkVibrant = palette.getDarkVibrantSwatch();
        Palette.Swatch lightVibrant = palette.getLightVibrantSwatch();
        Palette.Swatch muted = palette.getMutedSwatch();
        Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
        Palette.Swatch lightMuted = palette.getLightMutedSwatch();

        // 1. 有活力的颜色
        if (vibrant != null) {
            return vibrant.getRgb();
        }

        // 2. 不鲜艳又暗的颜色
        if (darkMuted != null) {
            return darkMuted.getRgb();

        }

        // 3. 有活力又暗的颜色
        if (darkVibrant != null) {
            return darkVibrant.getRgb();
        }

        // 4. 有活力又亮的颜色
        if (lightVibrant != null) {
            return lightVibrant.getRgb();
        }

        // 5. 不鲜艳又亮的颜色
        if (lightMuted != null) {
            return lightMuted.getRgb();
        }

        // 6.不鲜艳的颜色
        if (muted != null) {
            return muted.getRgb();
        }

        // 0 is returned when no swatch exists, and the gray check treats it as black.
        return 0;
    }


    public static boolean isDiaryMainColor(Bitmap bitmap) {

        return isDiaryMainColor(getPaletteColor(bitmap));
    }

    public static boolean isDiaryMainColor(int color) {
        int[] rgb = new int[]{Color.red(color), Color.green(color), Color.blue(color)};

        // 灰度值计算
        int grayLevel = (int) (rgb[0] * 0.299 + rgb[1] * 0.587 + rgb[2] * 0.114);
        Log.i("grayLevel", grayLevel + "");
        // The gray level weights red, green and blue by 0.299, 0.587 and 0.114, so white gives 255
        // and returns false, while mid gray gives 128 and returns true.
        if (grayLevel < 192) {
            return true;
        }
        return false;
    }

}
