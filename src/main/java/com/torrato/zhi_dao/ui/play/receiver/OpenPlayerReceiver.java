package com.torrato.zhi_dao.ui.play.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.torrato.zhi_dao.helper.SharedPreferencesHelper;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.ui.play.activity.MyPlayActivity;
import com.torrato.zhi_dao.ui.play.utils.PlayHelper;

/**
 * 打开播放页广播
 */

public class OpenPlayerReceiver extends BroadcastReceiver {
    /**
     * Sent by a tap on the audio notification: brings the player of the course last played back,
     * with the extras MyPlayActivity.startWithoutTransition gives it, so that it goes on.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CourseModel course = new Gson().fromJson((String) SharedPreferencesHelper.get("courseModel", ""), CourseModel.class);
        if (course == null) {
            return;
        }
        PlayHelper.getCourseShowPlayList(course);
        Intent player = new Intent(context, MyPlayActivity.class);
        player.putExtra("COURSE_MODEL", course);
        player.putExtra("task_id", course.task_id);
        player.putExtra("ENTERPRISE_ID", course.enterprise_id);
        player.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(player);
    }
}
