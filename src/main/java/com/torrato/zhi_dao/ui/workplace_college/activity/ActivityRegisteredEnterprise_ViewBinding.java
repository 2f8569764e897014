/*
 * Connects each view field of ActivityRegisteredEnterprise to its view, found by id under a root
 * view. Clicks on the industry icon, the industry row, the verify button and the submit button all
 * go to the activity's onViewClicked through DebouncingOnClickListener. unbind reverses this: it
 * nulls the activity's view fields and removes the four listeners. It may be called only once per
 * instance.
 */
package com.torrato.zhi_dao.ui.workplace_college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.zhi_dao.R;

public class ActivityRegisteredEnterprise_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ActivityRegisteredEnterprise target;

    /**
     * The four clickable views are kept so unbind can detach their listeners, even after the
     * activity's own fields are nulled.
     */
    private View ivChoiceIndustryView;
    private View btnVerifyCodeView;
    private View tvSubmitApplicationView;
    private View layoutChoiceIndustryView;

    @UiThread
    public ActivityRegisteredEnterprise_ViewBinding(ActivityRegisteredEnterprise target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required views will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityRegisteredEnterprise_ViewBinding(final ActivityRegisteredEnterprise target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
        target.etChoiceIndustry = Utils.findRequiredViewAsType(source, R.id.et_choice_industry, "field 'etChoiceIndustry'", EditText.class);
        View view;
        // Clickable views are found and cast in two steps because the same view object also gets a
        // listener. The message names both the field and the onViewClicked method.
        view = Utils.findRequiredView(source, R.id.iv_choice_industry, "field 'ivChoiceIndustry' and method 'onViewClicked'");
        target.ivChoiceIndustry = Utils.castView(view, R.id.iv_choice_industry, "field 'ivChoiceIndustry'", ImageView.class);
        ivChoiceIndustryView = view;
        // The debouncing listener ignores a repeat tap that arrives before the first one has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.edLoginCode = Utils.findRequiredViewAsType(source, R.id.ed_login_code, "field 'edLoginCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onViewClicked'");
        target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", TextView.class);
        btnVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_application, "field 'tvSubmitApplication' and method 'onViewClicked'");
        target.tvSubmitApplication = Utils.castView(view, R.id.tv_submit_application, "field 'tvSubmitApplication'", TextView.class);
        tvSubmitApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choice_industry, "field 'layoutChoiceIndustry' and method 'onViewClicked'");
        target.layoutChoiceIndustry = Utils.castView(view, R.id.layout_choice_industry, "field 'layoutChoiceIndustry'", LinearLayout.class);
        layoutChoiceIndustryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEnterpriseAbbreviationName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_abbreviation_name, "field 'etEnterpriseAbbreviationName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRegisteredEnterprise target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later call.
        this.target = null;

        target.etEnterpriseName = null;
        target.etChoiceIndustry = null;
        target.ivChoiceIndustry = null;
        target.etName = null;
        target.etPhoneNum = null;
        target.edLoginCode = null;
        target.btnVerifyCode = null;
        target.tvSubmitApplication = null;
        target.layoutChoiceIndustry = null;
        target.etEnterpriseAbbreviationName = null;

        // Listeners are removed because each one refers to the activity through target. Left in
        // place, they would keep it reachable from its views.
        ivChoiceIndustryView.setOnClickListener(null);
        ivChoiceIndustryView = null;
        btnVerifyCodeView.setOnClickListener(null);
        btnVerifyCodeView = null;
        tvSubmitApplicationView.setOnClickListener(null);
        tvSubmitApplicationView = null;
        layoutChoiceIndustryView.setOnClickListener(null);
        layoutChoiceIndustryView = null;
    }
}
