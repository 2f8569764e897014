/*
 * Full-screen dialog that shows an image loaded from a URL and lets the user share that same URL
 * as an image through one of four SHARE_MEDIA targets. The constructor builds the whole view at
 * once through init, where ButterKnife fills the annotated fields. Each click goes to
 * onViewClicked, which either closes the dialog or passes a platform to share. share dismisses the
 * dialog before starting the share.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.system.AppContext;
import com.torrato.zhi_dao.utils.UmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.glide.GlideUtils;

public class ExperienceShare extends Dialog {
    private Context mContext;
    private FragmentActivity mActivity;

    private String mShare_url;

    private static final int BITMAP_SAVE_THRESHOLD = 32 * 1024;
    private static final int IMAGE_HEIGHT = 800;
    private static final int IMAGE_WIDTH = 600;

    public ExperienceShare(Context context, String share_url) {
        super(context, R.style.ActionSheet);

        mContext = context;
        // The cast throws ClassCastException unless the context is a FragmentActivity. The
        // activity supplies the display size and is passed to the share helper.
        mActivity = (FragmentActivity) mContext;
        this.mShare_url = share_url;
        init();
    }

    @BindView(R.id.iv_shareImg)
    ImageView ivShareImg;
    @BindView(R.id.ll_share_wecat)
    LinearLayout llShareWecat;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_sina)
    LinearLayout llShareSina;
    @BindView(R.id.ll_share_friend)
    LinearLayout llShareFriend;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public void init() {
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.dialog_share_experience, null);
        view.setMinimumWidth((int) AppContext.sWidth);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is sized to the activity's whole display, so with NO_GRAVITY the dialog
        // covers the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        lp.gravity = Gravity.NO_GRAVITY;
        onWindowAttributesChanged(lp);
        setContentView(view);
        // Binding must follow setContentView, because it searches the window's view tree for the
        // annotated ids.
        ButterKnife.bind(this);
        // A null URL leaves the image view empty. Otherwise the URL goes to the loader, with
        // R.mipmap.error as the error image.
        if (mShare_url != null) {
            GlideUtils.loadImage(mContext, ivShareImg, mShare_url, R.mipmap.error);

        }
    }


    @OnClick({R.id.iv_close, R.id.ll_share_wecat, R.id.ll_share_qq, R.id.ll_share_sina, R.id.ll_share_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_share_wecat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_share_friend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }


    }

    private void share(SHARE_MEDIA wechat) {
        // Dismissing first closes the dialog whatever the share's outcome. The shared image is the
        // same URL shown in ivShareImg.
        dismiss();
        UmengShareUtils shareUtils = new UmengShareUtils(mActivity);
        shareUtils.shareImgWithSinglePlatform(mActivity, wechat, mShare_url);
    }
}
