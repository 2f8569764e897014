/*
 * Opens Umeng share flows from an activity: link cards on a platform board, an image to one
 * platform or to a board, and a plain Android share sheet. Instance methods use the activity given
 * to the constructor for strings, toasts and thumbnails. The private shareImg and shareUrlCourse
 * reuse one ShareAction built there, while the other methods build a fresh one. Results appear as
 * toasts unless the caller supplies its own listener, and a helper turns a Drawable into a Bitmap.
 */
package com.torrato.zhi_dao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

public class UmengShareUtils {
    private Activity mActivity;
    /**
     * Built once in the constructor and reused by shareImg and shareUrlCourse, which set its
     * platforms, media and callback before each open.
     */
    private ShareAction mShare;

    public UmengShareUtils(Activity activity) {
        mActivity = activity;
        mShare = new ShareAction(activity);
    }

    /**
     * Shared by shareImg and shareImgWithSinglePlatform; reports each outcome as a toast, and the
     * error toast appends the throwable's message to the failure text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(mActivity.getString(R.string.shared));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(mActivity.getString(R.string.share_false) + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(mActivity.getString(R.string.cancel_share));
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Shares a link card whose thumbnail is the bundled share_img drawable. An empty or null URL
     * only shows a toast and opens nothing, and the board lists six platforms, including TENCENT.
     */
    private void shareImg(String title, String content, String shareImageUrl) {
        LogUtils.d("***", "url: " + shareImageUrl);
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtil.showToast(mActivity.getString(R.string.get_address_failed));
            return;
        }
        //分享链接
        UMWeb web = new UMWeb(shareImageUrl, title, content, new UMImage(mActivity, R.drawable.share_img));

        mShare.setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.TENCENT)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Same link share as shareImg, but title, description and thumbnail come from the course. Once
     * the URL check passes, model must be non-null, or reading its fields throws.
     */
    public void shareUrlCourse(CourseModel model, String shareImageUrl) {
        LogUtils.d("***", "url: " + shareImageUrl);
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtil.showToast(mActivity.getString(R.string.get_address_failed));
            return;
        }
        //分享链接
        UMWeb web = new UMWeb(shareImageUrl, model.title, model.description, new UMImage(mActivity, model.poster));
        mShare.setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.TENCENT)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showToast(mActivity.getString(R.string.shared));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showToast(mActivity.getString(R.string.share_false) + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showToast(mActivity.getString(R.string.cancel_share));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    /**
     * 分享图片到单个平台
     */
    public void shareImgWithSinglePlatform(Activity context, SHARE_MEDIA share_media, String shareImageUrl) {
        // Shares straight to the given platform without a board, taking the image from the URL
        // string; result toasts still use the constructor's activity, not context.
        UMImage img = new UMImage(context, shareImageUrl);
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(img)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享多个平台
     *
     * @param listener
     */
    public static void shareImg(Activity context, String shareImageUrl, UMShareListener listener) {
        // Static, so it needs no instance: builds its own ShareAction with five platforms, leaving
        // out TENCENT, and reports results only to the caller's listener.
        UMImage img = new UMImage(context, shareImageUrl);
        new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .withMedia(img)
                .setCallback(listener)
                .open();
    }

    private static void origShareUrl(Context context, String content, String title,
                                     String url) {
        // Uses the Android system chooser instead of the Umeng board, so any app that accepts
        // plain text can receive it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For title "A", url "u" and content "c" the text is A, newline, u, newline, c; a null
        // part becomes the word null.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url + "\n"
                + content);
        if (title != null && !TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        if (content != null && !TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, url);
        }
        intent.putExtra(Intent.EXTRA_TITLE, title);

        context.startActivity(Intent.createChooser(intent,
                context.getString(R.string.share)));
    }

    /**
     * drawable图片转成bitmap
     *
     * @param drawable 所要转换的 drawable对象
     * @return bitmap对象
     */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        // Size comes from the drawable's intrinsic size; drawables without one report -1, and
        // createBitmap then throws IllegalArgumentException.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables need no alpha, so RGB_565 uses 2 bytes per pixel instead of 4: a 100x50
        // translucent drawable takes 20,000 bytes, an opaque one 10,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Makes the drawable fill the whole bitmap; any bounds it had before are overwritten and
        // stay changed after this returns.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
