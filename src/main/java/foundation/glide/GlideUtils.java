package foundation.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading for the screens. The placeholder shows while loading and stays when the address
 * is empty or the load fails; radius values are in pixels.
 */
public class GlideUtils {

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder)).into(imageView);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, int placeholder, int radius) {
        Glide.with(context).load(url).apply(placeholder(placeholder).transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }

    /** model is an address (String) or a local File. */
    public static void loadCircleImage(Context context, ImageView imageView, Object model, int placeholder) {
        Glide.with(context).load(model).apply(placeholder(placeholder).circleCrop()).into(imageView);
    }

    /** A round image in a white ring, for avatars that overlap in a row. */
    public static void loadCircleImageWithBoder(Context context, ImageView imageView, String url, int placeholder) {
        float border = 2 * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).apply(placeholder(placeholder).transform(new BorderedCircle(border))).into(imageView);
    }

    /** An image with rounded corners and no placeholder (banner pages). */
    public static void loadCircleRoundImg1(ImageView imageView, String url, int radius) {
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }

    private static RequestOptions placeholder(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    /** Crops to a circle and draws a white ring of the given width along its edge. */
    private static class BorderedCircle extends BitmapTransformation {
        private final float mBorder;

        BorderedCircle(float border) {
            mBorder = border;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorder);
            paint.setColor(Color.WHITE);
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - mBorder / 2, paint);
            return circle;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("GlideUtils.BorderedCircle" + mBorder).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BorderedCircle && ((BorderedCircle) o).mBorder == mBorder;
        }

        @Override
        public int hashCode() {
            return ("GlideUtils.BorderedCircle" + mBorder).hashCode();
        }
    }
}
