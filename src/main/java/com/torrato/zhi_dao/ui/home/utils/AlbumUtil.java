/*
 * Static helpers that fill album list views from numeric type codes and open the course detail
 * screen. Each setter switches on a code and leaves the view's image or text untouched for codes
 * it does not list. A reused row can therefore keep what it showed before, apart from the
 * background that setAlbumRechargeType clears first and the typeface and color that setAlbumPrice
 * resets first.
 */
package com.torrato.zhi_dao.ui.home.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;

public class AlbumUtil {
    public static final int roundingRadius = 20;

    /**
     * 设置专辑收费类型图标
     *
     * @param imageView 图片
     * @param type      10 免费 11 VIP 12 付费 33 自有课程
     */
    public static void setAlbumRechargeType(ImageView imageView, int type) {
        imageView.setBackgroundResource(0);
        switch (type) {

            case 10:
                imageView.setImageResource(R.mipmap.icon_free);
                break;
            case 11:
                imageView.setImageResource(R.mipmap.icon_vip_black);
                break;
            case 12:
                // Paid albums get no badge; resource 0 clears the image.
                imageView.setImageResource(0);
                break;
            case 33:
                imageView.setImageResource(R.mipmap.icon_course_self);
                break;
            default:
                break;
        }
    }

    /**
     * 专辑类型图标  视频专辑 音频专辑
     *
     * @param imageView
     * @param type      1 视频专辑 2音频专辑
     */
    public static void setAlbumKindType(ImageView imageView, int type) {
        switch (type) {
            case 1:
                imageView.setImageResource(R.mipmap.icon_video);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_radio);
                break;
            default:
                break;
        }
    }

    /**
     * 设置专辑有效期
     *
     * @param textView
     * @param model
     */
    public static void setAlbumTermOfValidity(TextView textView, AlbumModel model) {
        // is_always -1 means expired, 0 shows end_time, 1 means no expiry; any other value leaves
        // the text unchanged.
        switch (model.is_always) {
            case -1:
                textView.setText("有效期至：已过期");
                break;
            case 0:
                textView.setText("有效期至：" + model.end_time);
                break;
            case 1:
                textView.setText("有效期至：长期有效");
                break;
            default:
                break;
        }
    }

    /**
     * Codes 10 and 11 show a bold text label with no icon. Code 12 shows the currency icon on the
     * left and a price picked by the current member's vip_status. Other codes get only the plain
     * black style.
     */
    public static void setAlbumPrice(Context context, TextView textView, AlbumModel model) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.item_icon_currency);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.BLACK);
        switch (model.ctype) {
            case 10:
                textView.setText("免费");
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 11:
                textView.setText("VIP");
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 12:
                textView.setCompoundDrawables(drawable, null, null, null);
                // Members with vip_status 1 see vip_price, and everyone else sees normal_price.
                if (DatasStore.getCurMember().vip_status == 1) {
                    try {
                        // The int cast drops any fraction, so 29.9 shows as 29; the catch falls
                        // back to the value's own string form.
                        textView.setText("" + (int) model.vip_price);
                    } catch (Exception e) {
                        textView.setText("" + model.vip_price);
                    }
                } else {
                    try {
                        textView.setText("" + (int) model.normal_price);
                    } catch (Exception e) {
                        textView.setText("" + model.normal_price);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * 专辑跳转
     * @param context
     * @param id
     */
    public static void goCourseDetail(Activity context,int id){
        // Both overloads only forward to CourseDetailsActivity.start; the second one also passes
        // position and grade.
        CourseDetailsActivity.start(context,id);
    }
    public static void goCourseDetail(Activity context,int id,int position,int grade){
        CourseDetailsActivity.start(context,id,position,grade);
    }

}
