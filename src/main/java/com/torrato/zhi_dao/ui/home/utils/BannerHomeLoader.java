/*
 * Adapts the banner library's image loader interface to BannerModel items. The widget asks
 * createImageView for a plain ImageView for each page, then displayImage casts that page's item to
 * BannerModel and loads its img_url through GlideUtils. Items of any other type throw
 * ClassCastException.
 */
package com.torrato.zhi_dao.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;

import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.youth.banner.loader.ImageLoaderInterface;

import foundation.glide.GlideUtils;

public class BannerHomeLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadCircleRoundImg1(imageView, ((BannerModel) path).img_url ,10);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
