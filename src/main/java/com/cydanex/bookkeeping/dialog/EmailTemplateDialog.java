/*
 * Shows a dialog for naming an email template, marking it as the default and viewing the document
 * type it is for. onCreateDialog reads setDefault, fromScreen and templateName from the fragment
 * arguments, fills the fields and wires the buttons. Save hands fromScreen, the trimmed name and
 * the checkbox state as 0 or 1 to the AddEmailTemplate set by initialization; Cancel dismisses.
 * Tapping the type label toggles a list of five types and highlights the one matching fromScreen,
 * and tapping that entry hides the list. The host activity must implement
 * EmailTemplateDialogListener, or attaching fails.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;

import java.util.ArrayList;
import java.util.List;

public class EmailTemplateDialog extends AppCompatDialogFragment {

    public Dialog mDialog;
    @BindView(R.id.templateNameED)
    EditText templateNameED;
    @BindView(R.id.spinnerTV)
    TextView spinnerTV;
    @BindView(R.id.relLayoutEmailUsedFor)
    RelativeLayout relLayoutEmailUsedFor;
    @BindView(R.id.defaultInvoiceCB)
    CheckBox defaultInvoiceCB;
    @BindView(R.id.dialogSaveBtn)
    Button dialogSaveBtn;
    @BindView(R.id.dialogCancelBtn)
    Button dialogCancelBtn;
    @BindView(R.id.showListLL)
    LinearLayout showListLL;
    @BindView(R.id.invoiceTV)
    TextView invoiceTV;
    @BindView(R.id.estimateTV)
    TextView estimateTV;
    @BindView(R.id.purchaseTV)
    TextView purchaseTV;
    @BindView(R.id.saleOrderTV)
    TextView saleOrderTV;
    @BindView(R.id.purchaseOrderTV)
    TextView purchaseOrderTV;
    private AddEmailTemplate addEmailTemplate;


    /**
     * 1 means the template is the default and 0 means it is not; every Save reloads it from the
     * checkbox.
     */
    private Integer setDefault = 0;
    private String fromScreen = "";
    private String templateName = "";

    /**
     * 0 while the type list is hidden and 1 while it is shown; spinnerTV and hideList keep it in
     * step with showListLL.
     */
    private int flag = 0;
    private EmailTemplateDialogListener listener;
    TextView onlineStoreSaleOrderTV;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null here; missing keys give 0 for setDefault and null for the
        // strings.
        Bundle bundle = getArguments();
        setDefault = bundle.getInt("setDefault");
        fromScreen = bundle.getString("fromScreen");
        templateName = bundle.getString("templateName");
        mDialog = new Dialog(getContext());
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_email_template);
        ButterKnife.bind(this, mDialog);
        spinnerTV.setText(fromScreen);
        templateNameED.setText(templateName);
        getTemplateField(fromScreen);
        if (setDefault.equals(1)) {
            defaultInvoiceCB.setChecked(true);
        }
        dialogSaveBtn.setOnClickListener(view -> {
            // An empty or whitespace-only name shows a toast and returns, so nothing is sent and
            // the dialog stays open.
            if (TextUtils.isEmpty(templateNameED.getText().toString().trim())) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_enter_template_name), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reads the name again, trimmed, so surrounding spaces never reach the callback; for
            // example, " Reminder " becomes "Reminder".
            String templateName = templateNameED.getText().toString().trim();
            if (defaultInvoiceCB.isChecked()) {
                setDefault = 1;
            } else {
                setDefault = 0;
            }
            // addEmailTemplate must be set through initialization before Save is tapped; the
            // dialog is not dismissed here.
            addEmailTemplate.onAddTemplate(fromScreen, templateName, setDefault);
        });

        dialogCancelBtn.setOnClickListener(view -> {
            mDialog.dismiss();
        });


        templateNameED.setOnClickListener(view -> {
        });


        spinnerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the list between shown and hidden and then reapplies the
                // highlight below.
                if (flag == 0) {
                    showListLL.setVisibility(View.VISIBLE);
                    flag = 1;
                } else {
                    showListLL.setVisibility(View.GONE);
                    flag = 0;
                }
                // Only the entry whose text equals fromScreen turns black and gets a click
                // listener, which just hides the list. A fromScreen outside the five labels
                // highlights nothing, and a null fromScreen makes this switch throw
                // NullPointerException.
                switch (fromScreen) {
                    case "INVOICE":
                        invoiceTV.setTextColor(getActivity().getResources().getColor(R.color.black));
                        invoiceTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideList();
                            }
                        });
                        break;

                    case "ESTIMATES / QUOTATIONS":
                        estimateTV.setTextColor(getActivity().getResources().getColor(R.color.black));
                        estimateTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideList();
                            }
                        });
                        break;
                    case "PURCHASE":
                        purchaseTV.setTextColor(getActivity().getResources().getColor(R.color.black));
                        purchaseTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideList();
                            }
                        });
                        break;
                    case "SALE ORDER":
                        saleOrderTV.setTextColor(getActivity().getResources().getColor(R.color.black));
                        saleOrderTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideList();
                            }
                        });
                        break;
                    case "PURCHASE ORDER":
                        purchaseOrderTV.setTextColor(getActivity().getResources().getColor(R.color.black));
                        purchaseOrderTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideList();
                            }
                        });
                        break;
                }


            }
        });

        return mDialog;

    }

    /**
     * Resets flag along with the visibility, so the next spinnerTV click shows the list again.
     */
    private void hideList() {
        showListLL.setVisibility(View.GONE);
        flag = 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails early with a ClassCastException naming the context if the host does not
            // implement EmailTemplateDialogListener.
            listener = (EmailTemplateDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement EmailTemplateDialogListener");
        }
    }

    public interface EmailTemplateDialogListener {
        void getText(String purpose, String templateName, int setDefault);
    }

    /**
     * Returns the same five labels in a fixed order whatever moduleName is; fromScreen is matched
     * against these strings.
     */
    public List<String> getTemplateField(String moduleName) {
        List<String> templateList = new ArrayList<>();
        templateList.add("INVOICE");
        templateList.add("PURCHASE");
        templateList.add("ESTIMATES / QUOTATIONS");
        templateList.add("SALE ORDER");
        templateList.add("PURCHASE ORDER");
        return templateList;
    }


    public interface AddEmailTemplate {
        void onAddTemplate(String purpose, String templateName, Integer setDefault);
    }

    /**
     * Stores the Save callback in a field only, so it is lost if the fragment is recreated.
     */
    public void initialization(AddEmailTemplate addEmailTemplate) {
        this.addEmailTemplate = addEmailTemplate;
    }
}
