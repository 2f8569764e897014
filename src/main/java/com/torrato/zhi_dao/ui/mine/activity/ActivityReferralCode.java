/*
 * Shows a referral QR image and referral code, both taken from the intent extras that start puts
 * under Constant.REFERRAL_QRCODE and Constant.REFERRAL_CODE; the screen makes no requests of its
 * own.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.utils.Constant;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;

/**
 * 我的二维码: the member's referral QR image and referral code, as passed by the caller.
 */
public class ActivityReferralCode extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_referral_code)
    TextView tvReferralCode;

    public static void start(Context context, String qrcodeUrl, String code) {
        Intent starter = new Intent(context, ActivityReferralCode.class);
        starter.putExtra(Constant.REFERRAL_QRCODE, qrcodeUrl);
        starter.putExtra(Constant.REFERRAL_CODE, code);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_referral_code);
    }

    @Override
    protected void onPostInject() {
        registerBack();
        setTitle(getString(R.string.my_qr_code));
        // The QR URL is passed to GlideUtils as read, with default_image as the fallback resource.
        GlideUtils.loadImage(this, ivQrCode, getIntent().getStringExtra(Constant.REFERRAL_QRCODE), R.mipmap.default_image);
        String code = getIntent().getStringExtra(Constant.REFERRAL_CODE);
        // A missing code extra becomes an empty string, so the referral_code format never shows
        // null.
        tvReferralCode.setText(getString(R.string.referral_code, code == null ? "" : code));
    }
}
