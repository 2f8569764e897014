/*
 * Shows the details of one certificate. `start` puts the certificate id into the intent, and
 * `onCreate` reads it back and asks `MemberModel` for that certificate. The success callback
 * stores the result, fills in the title, description, course count and completion state, and then
 * builds a one-tab pager. That tab holds a `CertificateFragment` over the certificate's album
 * list. `initFragment` reads the stored field, not a parameter, so it only works after
 * `successful` has assigned it.
 */
package com.torrato.zhi_dao.ui.studyCenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.CertificateDetailsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.studyCenter.fragment.CertificateFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityCertificateDetails extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;


    /**
     * The single tab label is paired by index with the single fragment that `initFragment` adds,
     * so the two lists must stay the same length.
     */
    private static final String[] CHANNELS = new String[]{"培训课程"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Stays 0 when the intent has no `CERTIFICATE_ID` extra, because 0 is the fallback passed to
     * `getIntExtra`.
     */
    private int mCertificate_id = 0;
    private ArrayList<Fragment> mFragments;

    public static void start(Context context, int certificate_id) {
        Intent intent = new Intent(context, ActivityCertificateDetails.class);
        intent.putExtra("CERTIFICATE_ID", certificate_id);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_certificate_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.certificate_details));
        registerBack();
        // The key must match the one written in `start`, or the request goes out for certificate
        // 0.
        mCertificate_id = getIntent().getIntExtra("CERTIFICATE_ID", 0);
        initList();
    }

    @Override
    protected void goNext() {
        super.goNext();

    }


    private void initList() {
        new MemberModel().certificate_detail(mCertificate_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // Kept in a field because `initFragment` takes `album_list` from here rather than
                // from the `initListData` argument.
                certificateDetailsModel = (CertificateDetailsModel) data;
                initListData(certificateDetailsModel);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel data) {
                // On failure only the loading indicator is cleared, and the views keep whatever
                // the layout shows.
                hideLoading();
            }
        });
    }

    private CertificateDetailsModel certificateDetailsModel;

    private void initListData(CertificateDetailsModel model) {
        if (model != null) {
            tvTitle.setText(model.title);
            tvDesc.setText(model.desc);
            // For example, an `album_count` of 5 shows "共5个课程".
            tvCourseCount.setText("共" + model.album_count + "个课程");
            // Only 0 and 1 are mapped; any other status leaves `tvState` as the layout set it.
            switch (model.complete_status) {
                case 0:
                    tvState.setText("未完成");
                    break;
                case 1:
                    tvState.setText("已完成");
                    break;
            }
            // Must run before the indicator setup, which needs `mFragments` built; the field is
            // null until this call.
            initFragment();
            IndicatorHelper.initVPAdjustMode(this, magicIndicator, mDataList, viewPager, mFragments);
        }

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();

        mFragments.add(CertificateFragment.newInstance(certificateDetailsModel.album_list));
    }
}
