/*
 * Shows the exam details of one task. newInstance stores the task id in the arguments, and
 * onCreateView binds the TextView fields with ButterKnife. onActivityCreated then reads the id and
 * asks MemberModel.exam_detail for the data. The success callback copies the returned
 * EnterpriseTaskExamModel into the views, and the loading indicator is hidden on both success and
 * failure. onDestroyView releases the bindings, so a late response has to check a bound view
 * before it writes to it.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseTaskExamModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.fragment.BaseFragment;

public class EnterpriseExamInfoFragment extends BaseFragment {


	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.tv_total_score)
	TextView tvTotalScore;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_pass_score)
	TextView tvPassScore;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_total_score_bottom)
	TextView tvTotalScoreBottom;
	@BindView(R.id.tv_question_type)
	TextView tvQuestionType;
	@BindView(R.id.tv_release_time)
	TextView tvReleaseTime;
	Unbinder unbinder;
	/**
	 * Filled from the arguments in initView; Bundle.getInt gives 0 when the "task_id" key is
	 * absent.
	 */
	private int mTask_id;
	
	public EnterpriseExamInfoFragment() {
	}
	
	/**
	 * Uses the "task_id" key, which initView reads back after the fragment is attached.
	 */
	public static Fragment newInstance(int task_id) {
		EnterpriseExamInfoFragment fragment = new EnterpriseExamInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("task_id", task_id);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.fragment_enterprise_exam_info);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	@Override
	protected void goNext() {
		super.goNext();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The @BindView fields are filled here, before onActivityCreated runs initView and the
		// request whose callback writes to them.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	private void initView() {
		mTask_id = getArguments().getInt("task_id");
		initList();
	}
	
	private void initList() {
		new MemberModel().exam_detail(mTask_id, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}
			
			@Override
			public void successful(Object successModel) {
				EnterpriseTaskExamModel model = (EnterpriseTaskExamModel) successModel;
				// unbind in onDestroyView sets tvTitle to null, so a response that arrives after
				// the view is gone skips initData; hideLoading still runs.
				if (null != tvTitle) initData(model);
				hideLoading();
			}
			
			@Override
			public void failed(ResultsModel failedModel) {
				hideLoading();
			}
		});
	}
	
	/**
	 * A null model leaves the views as they are. Each value is joined to a string before setText,
	 * so it is shown as text.
	 */
	private void initData(EnterpriseTaskExamModel model) {
		if (null != model) {
			tvTitle.setText(model.title);
			tvTotalScore.setText(model.total_scores + "");
			tvTime.setText(model.duration + "");
			tvPassScore.setText(model.pass_scores + "");
			tvTotalScoreBottom.setText("总分：" + model.total_scores + "分");
			// For example, counts 5, 3 and 2 give "单选5; 多选3; 判断2;".
			tvQuestionType.setText("单选" + model.single_count + "; 多选" + model.multiple_count + "; 判断" + model.judge_count+";");
			tvReleaseTime.setText("发布时间：" + model.ctime);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A second unbind throws IllegalStateException, so this must run once per onCreateView.
		unbinder.unbind();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
