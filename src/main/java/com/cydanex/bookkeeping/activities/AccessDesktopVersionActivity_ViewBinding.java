package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

/**
 * Binds the views of the AccessDesktopVersionActivity layout onto the activity's fields and wires
 * five click sources to onButtonClick. The fields it assigns must not be private, because they are
 * set from this class.
 */
public class AccessDesktopVersionActivity_ViewBinding implements Unbinder {
    private AccessDesktopVersionActivity target;

    /**
     * Each clickable view is also kept here, so unbind can still detach its listener after the
     * activity's fields have been nulled.
     */
    private View viewTvAvailable;
    private View viewDownloadDesktopTv;
    private View viewBtnGenerateCode;
    private View viewBtnEnableWebVersion;
    private View viewIvStepsForLogin;

    /**
     * Every lookup is required. If an id is missing under source, or its view has another type,
     * construction throws. In that case no binding object exists and unbind is never reached.
     */
    public AccessDesktopVersionActivity_ViewBinding(final AccessDesktopVersionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string only feeds the error message. It names both the field and the
        // handler, so a missing view points at both.
        view = Utils.findRequiredView(source, R.id.tv_available, "field 'tv_available' and method 'onButtonClick'");
        target.tv_available = Utils.castView(view, R.id.tv_available, "field 'tv_available'", TextView.class);
        viewTvAvailable = view;
        // All five listeners call the same handler with the clicked view, and the handler must
        // tell the sources apart from that view. The debouncing listener collapses rapid repeated
        // taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloadDesktopTv, "field 'downloadDesktopTv' and method 'onButtonClick'");
        target.downloadDesktopTv = Utils.castView(view, R.id.downloadDesktopTv, "field 'downloadDesktopTv'", TextView.class);
        viewDownloadDesktopTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.stepsToDownloadDesktopLL = Utils.findRequiredViewAsType(source, R.id.stepsToDownloadDesktopLL, "field 'stepsToDownloadDesktopLL'", LinearLayout.class);
        target.ll_generate_code_layout = Utils.findRequiredViewAsType(source, R.id.ll_generate_code_layout, "field 'll_generate_code_layout'", LinearLayout.class);
        target.ll_enable_web_version_layout = Utils.findRequiredViewAsType(source, R.id.ll_enable_web_version_layout, "field 'll_enable_web_version_layout'", LinearLayout.class);
        target.stepsToLoginLL = Utils.findRequiredViewAsType(source, R.id.stepsToLoginLL, "field 'stepsToLoginLL'", LinearLayout.class);
        target.rb_login_with_code = Utils.findRequiredViewAsType(source, R.id.rb_login_with_code, "field 'rb_login_with_code'", RadioButton.class);
        target.rb_login_with_password = Utils.findRequiredViewAsType(source, R.id.rb_login_with_password, "field 'rb_login_with_password'", RadioButton.class);
        target.rg_option = Utils.findRequiredViewAsType(source, R.id.rg_option, "field 'rg_option'", RadioGroup.class);
        target.ll_password_layout = Utils.findRequiredViewAsType(source, R.id.ll_password_layout, "field 'll_password_layout'", LinearLayout.class);
        target.ll_login_with_code_layout = Utils.findRequiredViewAsType(source, R.id.ll_login_with_code_layout, "field 'll_login_with_code_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_generate_code, "field 'btn_generate_code' and method 'onButtonClick'");
        target.btn_generate_code = Utils.castView(view, R.id.btn_generate_code, "field 'btn_generate_code'", Button.class);
        viewBtnGenerateCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enable_web_version, "field 'btn_enable_web_version' and method 'onButtonClick'");
        target.btn_enable_web_version = Utils.castView(view, R.id.btn_enable_web_version, "field 'btn_enable_web_version'", Button.class);
        viewBtnEnableWebVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivStepsForLogin, "field 'ivStepsForLogin' and method 'onButtonClick'");
        target.ivStepsForLogin = Utils.castView(view, R.id.ivStepsForLogin, "field 'ivStepsForLogin'", ImageView.class);
        viewIvStepsForLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.ll_code_layout = Utils.findRequiredViewAsType(source, R.id.ll_code_layout, "field 'll_code_layout'", LinearLayout.class);
        target.et_email_id = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'et_email_id'", TextView.class);
        // There are six separate cells, tv_code_1 through tv_code_6. A layout with fewer of them
        // fails to bind.
        target.tv_code_1 = Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'tv_code_1'", TextView.class);
        target.tv_code_2 = Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'tv_code_2'", TextView.class);
        target.tv_code_3 = Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'tv_code_3'", TextView.class);
        target.tv_code_4 = Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'tv_code_4'", TextView.class);
        target.tv_code_5 = Utils.findRequiredViewAsType(source, R.id.tv_code_5, "field 'tv_code_5'", TextView.class);
        target.tv_code_6 = Utils.findRequiredViewAsType(source, R.id.tv_code_6, "field 'tv_code_6'", TextView.class);
        target.tv_counter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tv_counter'", TextView.class);
        target.ll_expire = Utils.findRequiredViewAsType(source, R.id.ll_expire, "field 'll_expire'", LinearLayout.class);
        target.expiredMessageTv = Utils.findRequiredViewAsType(source, R.id.expiredMessageTv, "field 'expiredMessageTv'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    }

    @Override
    public void unbind() {
        AccessDesktopVersionActivity target = this.target;
        // Dropping target first makes a second call fail here. Otherwise it would dereference the
        // view references that were already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_available = null;
        target.downloadDesktopTv = null;
        target.stepsToDownloadDesktopLL = null;
        target.ll_generate_code_layout = null;
        target.ll_enable_web_version_layout = null;
        target.stepsToLoginLL = null;
        target.rb_login_with_code = null;
        target.rb_login_with_password = null;
        target.rg_option = null;
        target.ll_password_layout = null;
        target.ll_login_with_code_layout = null;
        target.btn_generate_code = null;
        target.btn_enable_web_version = null;
        target.ivStepsForLogin = null;
        target.ll_code_layout = null;
        target.et_email_id = null;
        target.tv_code_1 = null;
        target.tv_code_2 = null;
        target.tv_code_3 = null;
        target.tv_code_4 = null;
        target.tv_code_5 = null;
        target.tv_code_6 = null;
        target.tv_counter = null;
        target.ll_expire = null;
        target.expiredMessageTv = null;
        target.tv_email = null;

        // Each anonymous listener captures the activity, so a listener left on a view keeps the
        // activity reachable for as long as the view lives.
        viewTvAvailable.setOnClickListener(null);
        viewTvAvailable = null;
        viewDownloadDesktopTv.setOnClickListener(null);
        viewDownloadDesktopTv = null;
        viewBtnGenerateCode.setOnClickListener(null);
        viewBtnGenerateCode = null;
        viewBtnEnableWebVersion.setOnClickListener(null);
        viewBtnEnableWebVersion = null;
        viewIvStepsForLogin.setOnClickListener(null);
        viewIvStepsForLogin = null;
    }
}
