/*
 * Static helpers that turn bitmaps into JPEG bytes or files and build bitmaps from URLs or local
 * files. Three methods fetch an image over the network in different ways: one refuses streams
 * whose available byte count is at least 51200, one decodes the raw connection stream, and one
 * buffers a 200 response fully before decoding. decodeFile works with getInSampleSize and
 * getScale: the image bounds are read first without pixels, a downsampling factor is derived from
 * the requested size, and the image is then decoded at that factor in RGB_565.
 */
package com.torrato.zhi_dao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class BitmapUtil {

    /**
     * Returns JPEG bytes no larger than maxSize where quality allows, or null for a null bitmap; the bitmap is recycled
     * only when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxSize, boolean needRecycle){
        if (bitmap == null)
            return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 这里先按质量压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int bout = output.size();
        int ratio = 100;
        // Each pass re-encodes the original bitmap at a lower quality, stepping by 30 while the
        // output is over ten times maxSize, by 20 above five times, and by 10 otherwise. Example:
        // maxSize 100000 and a first result of 1200000 bytes drops quality to 70 in one step. The
        // loop also stops once quality reaches 0, so the result can still exceed maxSize.
        while (bout > maxSize && ratio > 0) {
            if (bout > maxSize * 10)
                ratio -= 30;
            else if (bout > maxSize * 5)
                ratio -= 20;
            else
                ratio -= 10;
            // Keeps quality from going negative, e.g. 10 minus 30 becomes 0.
            ratio = Math.max(ratio, 0);
            // Clears the earlier output so only the latest encoding is measured and returned.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, output);
            bout = output.size();
        }
        // Recycling comes after the last compress call, since a recycled bitmap can no longer be
        // encoded.
        if (needRecycle)
            bitmap.recycle();
        byte[] out = output.toByteArray();
        IOUtil.closeQuietly(output);
        return out;
    }

    public static Bitmap decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new URL(url).openStream();
            // available() reports only the bytes readable without blocking, so this compares that
            // count, not the full image size, against 51200.
            if (is.available() >= 51200) {
                return null;
            }
            // 从 InputStream 创建 Bitmap 对象
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            // An IO failure leaves bitmap null, so the caller receives null.
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(is);
        }
        return bitmap;
    }

    public static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL returns null before any connection is opened.
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap getBitmap(String imagePath) {
        Bitmap bitmap = null;

        InputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            URL url = new URL(imagePath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Each read from the connection may block for at most 2000 ms.
            connection.setReadTimeout(2000);
            connection.connect();
            // Any status other than 200 skips decoding and returns null.
            if (connection.getResponseCode() == 200) {
                fis = connection.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len = 0;
                // The whole body is copied into memory in 8192-byte chunks before decoding.
                while ((len = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] bytes = bos.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            return bitmap;
        } catch (Exception e) {
            // Every exception, such as a malformed URL or a read timeout, yields null, and the
            // finally block still closes both streams.
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap decodeFile(String pathName, float width, float height) {
        //第一次解析（在getInSampleSize中）将inJustDecodeBounds设置为true  来获取图片的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        //第二次解析将inJustDecodeBounds设置为false   来获取图片
        int inSampleSize = getInSampleSize(pathName, width, height);
        // getInSampleSize truncates the getScale result to an int, e.g. 2.5 becomes 2.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    private static int getInSampleSize(String imagePath, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // true   只解析图片边沿   获取长宽值
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; a decode
        // error sets outWidth to -1, which makes getScale fall back to 1.
        BitmapFactory.decodeFile(imagePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        double scale = getScale(width, height, outWidth, outHeight);
        return (int) scale;
    }

    public static double getScale(float requestWidth, float requestHeight, float picWidth, float picHeight) {
        double scale = 1.0;
        // Landscape or square pictures are compared crosswise, picture width against requested
        // height and picture height against requested width, and the larger ratio is rounded.
        // Example: 4000x3000 against a 1080 wide, 1920 high request gives 2.08 and 2.78, so scale
        // 3.0.
        if (picWidth >= picHeight) {
            float widthScale = picWidth / requestHeight;
            float heightScale = picHeight / requestWidth;
            if (widthScale >= heightScale) {
                scale = Math.rint(widthScale);
            } else {
                scale = Math.rint(heightScale);
            }
        } else {
            // Portrait pictures compare matching sides and keep the larger ratio unrounded;
            // 1000x2000 against 500x800 gives 2.0 and 2.5, so 2.5.
            float widthScale = picWidth / requestWidth;
            float heightScale = picHeight / requestHeight;
            if (widthScale >= heightScale) {
                scale = widthScale;
            } else {
                scale = heightScale;
            }
        }
        // A zero or negative ratio, as from a failed bounds read, becomes 1.0.
        if (scale <= 0.0) {
            scale = 1.0;
        }
        return scale;
    }


    /**
     * Returns null for a null or recycled bitmap, when the folder cannot be created, or when
     * writing fails.
     */
    public static File saveBitmapToExternal(Bitmap bitmap,String dirPath) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File imageFile =null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                return null;
            }
        }
        // A random UUID with no extension names the file, so each save gets a new name.
        imageFile = new File(dirFile, UUID.randomUUID().toString());
        try {
            baos = new ByteArrayOutputStream();
            // The whole JPEG is encoded into memory at quality 100 before being written to the
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            fos = new FileOutputStream(imageFile);
            baos.writeTo(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageFile;
    }
}
