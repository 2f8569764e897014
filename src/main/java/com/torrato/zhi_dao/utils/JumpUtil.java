/*
 * Turns a banner or a message into navigation by switching on its numeric type. Web types open
 * TbsWebViewActivity with a URL, and course types open CourseDetailsActivity. Some message-only
 * types open training, group or certificate screens. Banner jumps also report the click through
 * HomeModel.banner_click.
 */
package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.BannerModel;
import com.torrato.zhi_dao.model.zhidao.MessageModel;
import com.torrato.zhi_dao.model.zhidao.home.HomeModel;
import com.torrato.zhi_dao.ui.mine.web.TbsWebViewActivity;
import com.torrato.zhi_dao.ui.play.activity.CourseDetailsActivity;
import com.torrato.zhi_dao.ui.studyCenter.activity.ActivityCertificateDetails;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityGroupDetail;
import com.torrato.zhi_dao.ui.workplace_college.activity.ActivityTrainingDetails;

import foundation.base.activity.BaseActivity;

public class JumpUtil {
    public static class BannerJump {
        /**
         * model must not be null, because its type is read first. Types 1, 4, 5 and 6 all load
         * model.content as a URL. Types 2 and 3 open the course with target_id, 0 and the caller's
         * formId. Any other type opens nothing.
         */
        public static void jump(BaseActivity activity, BannerModel model, int formId) {
            switch (model.type) {
                case 1://跳转到web页面
                    TbsWebViewActivity.loadUrl(activity, model.content);
                    break;
                case 2://跳转到单个的课程
                case 3://跳转到专辑
                    CourseDetailsActivity.start(activity, model.target_id, 0, formId);
                    break;
                case 4:
                    TbsWebViewActivity.loadUrl(activity, model.content);
                    break;
                case 5:
                    TbsWebViewActivity.loadUrl(activity, model.content);
                    break;
                case 6:
                    TbsWebViewActivity.loadUrl(activity, model.content);
                    break;
            }
            // The click is reported after the switch for every type, including types that open
            // nothing. The callbacks are empty, so the outcome is ignored.
            new HomeModel().banner_click(model.id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void failed(ResultsModel resultsModel) {

                }

                @Override
                public void successful(Object object) {

                }
            });
        }

    }

    public static class MessageJump {
        /**
         * Reads target_type and target_url, and takes form_id from the message itself rather than
         * from the caller. Types 7 to 9 exist only here.
         */
        public static void jump(BaseActivity activity, MessageModel model) {
            switch (model.target_type) {
                case 1://跳转到web页面
                    TbsWebViewActivity.loadUrl(activity, model.target_url);
                    break;
                case 2://跳转到单个的课程
                case 3://跳转到专辑
                    CourseDetailsActivity.start(activity, model.target_id, 0, model.form_id);
                    break;
                case 4:
                    TbsWebViewActivity.loadUrl(activity, model.target_url);
                    break;
                case 5:
                    TbsWebViewActivity.loadUrl(activity, model.target_url);
                    break;
                case 6:
                    TbsWebViewActivity.loadUrl(activity, model.target_url);
                    break;
                case 7: {
                    // Task type 1 opens the training screen. Types 2 and 4 load target_url with a
                    // fixed title, type 3 loads it without a title bar, and any other value does
                    // nothing.
                    switch (model.task_type) {
                        case 1://培训
                            ActivityTrainingDetails.start(activity, model.target_id);
                            break;
                        case 2://考试
                            TbsWebViewActivity.loadUrl(activity, model.target_url, "考试详情");
                            break;
                        case 3:
                            TbsWebViewActivity.loadUrlWithOutBar(activity, model.target_url);
                            break;
                        case 4:
                            TbsWebViewActivity.loadUrl(activity, model.target_url, "调查问卷");
                            break;
                    }
                    // This break keeps case 7 from falling through into the group screen of case
                    // 8.
                    break;
                }
                case 8://分组
                    ActivityGroupDetail.start(activity, model.target_id);
                    break;
                case 9://证书
                    ActivityCertificateDetails.start(activity, model.target_id);
                    break;
            }
        }
    }
}
