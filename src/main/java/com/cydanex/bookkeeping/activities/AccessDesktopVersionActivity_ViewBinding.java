/*
 * Looks up each view of the activity's layout by id inside source, stores it in the matching
 * activity field, and routes clicks on five of those views to the activity's onClick. The
 * constructor does all the work in one pass. A required id that is missing, or whose view is not
 * of the expected class, throws an IllegalStateException and stops binding at that point. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later.
 * unbind clears the activity's fields first and then the listeners, and a second call throws.
 */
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
 * five click sources to onClick. The fields it assigns must not be private, because they are
 * set from this class.
 */
public class AccessDesktopVersionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind. Its null state is what marks the
     * binding as already released.
     */
    private AccessDesktopVersionActivity target;

    /**
     * These are kept only so unbind can detach the listeners. viewTvAvailable holds
     * txt_section_title_1, viewDownloadDesktopTv holds txt_section_title_2, viewBtnGenerateCode
     * holds btn_resend_code, viewBtnEnableWebVersion holds btn_access_granted, and
     * viewIvStepsForLogin holds iv_help.
     */
    private View viewTvAvailable;
    private View viewDownloadDesktopTv;
    private View viewBtnGenerateCode;
    private View viewBtnEnableWebVersion;
    private View viewIvStepsForLogin;

    /**
     * target is final because each anonymous listener captures it. Those listeners keep the
     * activity reachable from the views until unbind removes them.
     */
    public AccessDesktopVersionActivity_ViewBinding(final AccessDesktopVersionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType
        // because the same view is needed twice: typed for the field and untyped for the listener.
        // The quoted text names both uses, so an error for a missing id reports both.
        view = Utils.findRequiredView(source, R.id.txt_section_title_1, "field 'sectionTitle1' and method 'onClick'");
        target.sectionTitle1 = Utils.castView(view, R.id.txt_section_title_1, "field 'sectionTitle1'", TextView.class);
        viewTvAvailable = view;
        // All five listeners call the same onClick with the clicked view, so that view is the only
        // thing onClick can use to tell the sources apart. After one click,
        // DebouncingOnClickListener ignores further clicks on any view that uses such a listener
        // until a task it posts to the main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_section_title_2, "field 'sectionTitle2' and method 'onClick'");
        target.sectionTitle2 = Utils.castView(view, R.id.txt_section_title_2, "field 'sectionTitle2'", TextView.class);
        viewDownloadDesktopTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields with no listener use findRequiredViewAsType, which finds the view and checks its
        // class in one call.
        target.sectionContent2 = Utils.findRequiredViewAsType(source, R.id.ll_section_content_2, "field 'sectionContent2'", LinearLayout.class);
        target.accessGrantedLayout = Utils.findRequiredViewAsType(source, R.id.ll_access_granted, "field 'accessGrantedLayout'", LinearLayout.class);
        target.accessPendingLayout = Utils.findRequiredViewAsType(source, R.id.ll_access_pending, "field 'accessPendingLayout'", LinearLayout.class);
        target.sectionContent1 = Utils.findRequiredViewAsType(source, R.id.ll_section_content_1, "field 'sectionContent1'", LinearLayout.class);
        target.codeRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'codeRadioButton'", RadioButton.class);
        target.emailRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'emailRadioButton'", RadioButton.class);
        target.optionGroup = Utils.findRequiredViewAsType(source, R.id.rg_select_option, "field 'optionGroup'", RadioGroup.class);
        target.codeOptionLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_option, "field 'codeOptionLayout'", LinearLayout.class);
        target.emailOptionLayout = Utils.findRequiredViewAsType(source, R.id.ll_email_option, "field 'emailOptionLayout'", LinearLayout.class);
        // The field (resendButton), the id (btn_resend_code) and the kept reference
        // (viewBtnGenerateCode) each carry a different name. Renaming any of them means changing
        // this block as well.
        view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'resendButton' and method 'onClick'");
        target.resendButton = Utils.castView(view, R.id.btn_resend_code, "field 'resendButton'", Button.class);
        viewBtnGenerateCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_access_granted, "field 'requestCodeButton' and method 'onClick'");
        target.requestCodeButton = Utils.castView(view, R.id.btn_access_granted, "field 'requestCodeButton'", Button.class);
        viewBtnEnableWebVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'helpImage' and method 'onClick'");
        target.helpImage = Utils.castView(view, R.id.iv_help, "field 'helpImage'", ImageView.class);
        viewIvStepsForLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_sent, "field 'codeLayout'", LinearLayout.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.txt_mail_address, "field 'emailText'", TextView.class);
        // There are six separate cells, codeDigit1 through codeDigit6. A layout with fewer of them
        // fails to bind.
        target.codeDigit1 = Utils.findRequiredViewAsType(source, R.id.txt_first_code_digit, "field 'codeDigit1'", TextView.class);
        target.codeDigit2 = Utils.findRequiredViewAsType(source, R.id.txt_second_code_digit, "field 'codeDigit2'", TextView.class);
        target.codeDigit3 = Utils.findRequiredViewAsType(source, R.id.txt_third_code_digit, "field 'codeDigit3'", TextView.class);
        target.codeDigit4 = Utils.findRequiredViewAsType(source, R.id.txt_fourth_code_digit, "field 'codeDigit4'", TextView.class);
        target.codeDigit5 = Utils.findRequiredViewAsType(source, R.id.txt_fifth_code_digit, "field 'codeDigit5'", TextView.class);
        target.codeDigit6 = Utils.findRequiredViewAsType(source, R.id.txt_sixth_code_digit, "field 'codeDigit6'", TextView.class);
        target.timerText = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'timerText'", TextView.class);
        target.expiryLayout = Utils.findRequiredViewAsType(source, R.id.ll_purchase_expire, "field 'expiryLayout'", LinearLayout.class);
        target.expiryText = Utils.findRequiredViewAsType(source, R.id.txt_purchase_expire, "field 'expiryText'", TextView.class);
        target.emailSummaryText = Utils.findRequiredViewAsType(source, R.id.txt_played_mail_address, "field 'emailSummaryText'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is nulled before any clearing is done. A
        // second call therefore hits the null check and throws instead of clearing twice.
        AccessDesktopVersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's hold on the view tree. These fields are null
        // after unbind, so the activity cannot use them from then on.
        target.toolbar = null;
        target.sectionTitle1 = null;
        target.sectionTitle2 = null;
        target.sectionContent2 = null;
        target.accessGrantedLayout = null;
        target.accessPendingLayout = null;
        target.sectionContent1 = null;
        target.codeRadioButton = null;
        target.emailRadioButton = null;
        target.optionGroup = null;
        target.codeOptionLayout = null;
        target.emailOptionLayout = null;
        target.resendButton = null;
        target.requestCodeButton = null;
        target.helpImage = null;
        target.codeLayout = null;
        target.emailText = null;
        target.codeDigit1 = null;
        target.codeDigit2 = null;
        target.codeDigit3 = null;
        target.codeDigit4 = null;
        target.codeDigit5 = null;
        target.codeDigit6 = null;
        target.timerText = null;
        target.expiryLayout = null;
        target.expiryText = null;
        target.emailSummaryText = null;

        // Removing the listeners is what drops the views' hold on the activity, because each
        // listener captured target. The kept view fields are then nulled as well.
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
