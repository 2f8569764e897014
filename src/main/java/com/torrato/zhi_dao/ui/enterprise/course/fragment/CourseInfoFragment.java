/*
 * Displays one course's details from a CourseModel passed through the fragment arguments.
 * newInstance stores the model and a type flag in a Bundle. onCreateView binds the views, then
 * initView reads both values back and initData fills the texts and toggles rows. The type flag
 * decides whether the publish and review rows appear, and album_type chooses between an
 * update-time row and the validity and buyout price rows. The binding made in onCreateView is
 * released in onDestroyView.
 */
package com.torrato.zhi_dao.ui.enterprise.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.play.CourseModel;
import com.torrato.zhi_dao.utils.TimeUtils;

import foundation.base.fragment.BaseFragment;

public class CourseInfoFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_esipodes)
    TextView tvEsipodes;
    @BindView(R.id.tv_lesson_long)
    TextView tvLessonLong;
    @BindView(R.id.tv_study_duration)
    TextView tvStudyDuration;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_term_of_validity)
    TextView tvTermOfValidity;
    @BindView(R.id.tv_buyout_price)
    TextView tvBuyoutPrice;
    @BindView(R.id.tv_vip_buyout_price)
    TextView tvVipBuyoutPrice;
    @BindView(R.id.ll_buyout_price)
    LinearLayout llBuyoutPrice;
    @BindView(R.id.tv_buyout_num_price)
    TextView tvBuyoutNumPrice;
    @BindView(R.id.tv_vip_buyout_num_price)
    TextView tvVipBuyoutNumPrice;
    @BindView(R.id.ll_buyout_num_price)
    LinearLayout llBuyoutNumPrice;
    @BindView(R.id.ll_term_of_validity)
    LinearLayout llTermOfValidity;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_update_time)
    LinearLayout llUpdateTime;
    @BindView(R.id.tv_check_status)
    TextView tvCheckStatus;
    @BindView(R.id.ll_check_status)
    LinearLayout llCheckStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    /**
     * Re-read from the arguments on each onCreateView, so a rebuilt view shows the same course.
     */
    private CourseModel mCourseModel;
    // 1 shows the publish and review status rows
    private int mType;

    /**
     * The empty public constructor lets the framework recreate the fragment; all state travels
     * through the arguments Bundle.
     */
    public CourseInfoFragment() {
    }

    /**
     * The model goes in with putSerializable, so CourseModel must be Serializable; the keys must
     * match the ones initView reads.
     */
    public static Fragment newInstance(CourseModel mCourseModel, int type) {
        CourseInfoFragment fragment = new CourseInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("COURSE_MODEL", mCourseModel);
        args.putInt("COURSE_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_enterprise_course_info);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, because initData writes straight into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Relies on the arguments set by newInstance; a fragment made with the bare constructor
        // has none.
        mCourseModel = (CourseModel) getArguments().getSerializable("COURSE_MODEL");
        mType = getArguments().getInt("COURSE_TYPE");
        initData();
    }

    private void initData() {
        // Without a model every row keeps the state the layout declares.
        if (mCourseModel != null) {
            tvName.setText(mCourseModel.category);
            tvEsipodes.setText(mCourseModel.esipodes + "课时");
            // Passing through Double and intValue truncates: 125.9 becomes 125 before
            // formatDuration.
            tvLessonLong.setText(TimeUtils.formatDuration(Double.valueOf(mCourseModel.lesson_long).intValue()));
            tvStudyDuration.setText(TimeUtils.formatDuration(Double.valueOf(mCourseModel.study_duration).intValue()));
            if (mType == 1) {
                llCheckStatus.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.VISIBLE);
                // Status 1 shows published; any other value shows unpublished.
                tvStatus.setText(mCourseModel.status == 1 ? "已发布" : "未发布");
                // Review state: 0 shows under review, 1 approved, and any other value, such as 2
                // or -1, shows rejected.
                if (mCourseModel.check_status == 0) {
                    tvCheckStatus.setText("审核中");
                } else if (mCourseModel.check_status == 1) {
                    tvCheckStatus.setText("已通过");
                } else {
                    tvCheckStatus.setText("被拒绝");
                }
            } else {
                llCheckStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
            }
            // Only 20, 21 and 22 are handled; any other album_type leaves the price, validity and
            // update-time rows as the layout declared them.
            switch (mCourseModel.album_type) {
                case 20:
                case 21:
                    llBuyoutNumPrice.setVisibility(View.GONE);
                    llBuyoutPrice.setVisibility(View.GONE);
                    llTermOfValidity.setVisibility(View.GONE);
                    llUpdateTime.setVisibility(View.VISIBLE);
                    tvUpdateTime.setText(mCourseModel.utime);
                    break;
                case 22:
                    llBuyoutNumPrice.setVisibility(View.VISIBLE);
                    llBuyoutPrice.setVisibility(View.VISIBLE);
                    llTermOfValidity.setVisibility(View.VISIBLE);
                    llUpdateTime.setVisibility(View.GONE);
                    // is_alway 1 shows a validity with no end; otherwise valid_days is inserted,
                    // so 30 gives 购买后30天内.
                    if (mCourseModel.is_alway == 1) {
                        tvTermOfValidity.setText("购买后永久有效");
                    } else {
                        tvTermOfValidity.setText("购买后" + mCourseModel.valid_days + "天内");
                    }
                    // The int cast drops any fraction, so a price of 99.9 shows as ￥99.
                    tvBuyoutPrice.setText("￥" + (int) mCourseModel.buyout_price);
                    tvVipBuyoutPrice.setText("￥" + (int) mCourseModel.buyout_vip_price);
                    tvBuyoutNumPrice.setText("￥" + (int) mCourseModel.enterprise_normal_price);
                    tvVipBuyoutNumPrice.setText("￥" + (int) mCourseModel.enterprise_vip_price);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view reference; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
