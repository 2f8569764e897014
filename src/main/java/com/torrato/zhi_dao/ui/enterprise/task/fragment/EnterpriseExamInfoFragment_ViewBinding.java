/*
 * Fills the eight TextView fields of EnterpriseExamInfoFragment with views found by id in the
 * given root, and sets them to null again in unbind. Each lookup goes through
 * findRequiredViewAsType and passes the quoted field name for its error message when a view is
 * missing or has the wrong type.
 */
package com.torrato.zhi_dao.ui.enterprise.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class EnterpriseExamInfoFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
	 */
	private EnterpriseExamInfoFragment target;

	@UiThread
	public EnterpriseExamInfoFragment_ViewBinding(EnterpriseExamInfoFragment target, View source) {
		this.target = target;

		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
		target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tv_pass_score, "field 'tvPassScore'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvTotalScoreBottom = Utils.findRequiredViewAsType(source, R.id.tv_total_score_bottom, "field 'tvTotalScoreBottom'", TextView.class);
		target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
		target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EnterpriseExamInfoFragment target = this.target;
		// Calling unbind a second time is an error, so the fragment's onDestroyView must call it
		// only once per bind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so a repeated call fails at the check above before it touches any fields.
		this.target = null;

		// Once these fields are null, the fragment's null check on tvTitle can tell that its view
		// is gone.
		target.tvScore = null;
		target.tvTotalScore = null;
		target.tvTime = null;
		target.tvPassScore = null;
		target.tvTitle = null;
		target.tvTotalScoreBottom = null;
		target.tvQuestionType = null;
		target.tvReleaseTime = null;
	}
}
