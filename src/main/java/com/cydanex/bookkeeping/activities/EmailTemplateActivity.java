/*
 * Lets the user pick an email template for a document, fills its placeholders with values passed
 * in the launching intent, and shares the document's PDF with that subject and body through the
 * system chooser. onCreate reads the document values and asks EmailTemplateViewModel for the
 * stored templates of the current document type. The list observer rebuilds emailTempList with a
 * generated built-in template at index 0 and then selects an entry. Selecting a spinner item
 * copies its subject and content into the two edit fields, with each "!!label!!" placeholder
 * replaced. The edit and add buttons open NewTemplateActivity, and the position recorded in
 * onActivityResult is applied by the list refresh that onResume triggers.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.DefaultEmailTemplateAdapter;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewModels.EmailTemplateViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmailTemplateActivity extends AppCompatActivity implements DefaultCallbacks {

    /**
     * Request code for the NewTemplateActivity launches that expect a result; onActivityResult
     * acts only on this code.
     */
    public static final int CREATE_NEW_SCREEN_REQUEST = 1001;
    public static final int ADD_NEW_TEMPLATE_IN_LIST = 1;
    public static final int DELETE_TEMPLATE_IN_LIST = 2;
    public static final int UPDATE_TEMPLATE_IN_LIST = 3;
    private static final String TAG = EmailTemplateActivity.class.getSimpleName();
    /**
     * Spinner adapter over emailTempList; the observer hands it the rebuilt list and calls
     * notifyDataSetChanged.
     */
    DefaultEmailTemplateAdapter defaultEmailTemplateAdapter;
    @BindView(R.id.sendBT)
    Button sendBT;
    @BindView(R.id.editBT)
    Button editBT;
    @BindView(R.id.subjectET)
    EditText subjectEt;
    @BindView(R.id.contentET)
    EditText contentET;
    @BindView(R.id.fieldsSpinner)
    Spinner spinner;
    @BindView(R.id.addNewFab)
    FloatingActionButton addNewFab;
    @BindView(R.id.fabLL)
    LinearLayout fabLL;
    @BindView(R.id.selectedFieldTv)
    TextView selectedFieldTv;

    @BindView(R.id.onFieldClick)
    RelativeLayout onFieldClick;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    private int colorForeGroundKeyword;
    private int colorBackGroundKeyword;
    private EmailTemplateViewModel activityViewModel;
    /**
     * Templates shown in the spinner. After each refresh, index 0 holds the built-in template and
     * the stored templates follow in the order the view model delivers them.
     */
    private List<EmailTemplateEntity> emailTempList = new ArrayList<>();
    /**
     * Built-in template entity. It starts empty so the spinner has one row before the first load,
     * and getOrignalDefaultTemplate replaces it on every refresh.
     */
    private EmailTemplateEntity withDefaultTemplateList = new EmailTemplateEntity();
    /**
     * Document values read from the intent bundle in getInvoiceDetails; stringReplace puts them in
     * place of the matching placeholders. A key missing from the bundle leaves an empty string.
     */
    private String invoiceNumber ="";
    private String invoiceDate;
    private String invoiceReferenceNumber="";
    private String invoiceAmount="";
    private String invoiceBalance="";
    private String invoicePaidAmount="";
    private String invoiceDueDate="";
    private String contactPerson="";
    private String organization="";
    private String address="";
    private String email ="";
    private String number="";
    private String GSTN="";
    private String userPersonName="";
    private String userCompanyName="";
    /**
     * Order fields are set only when the bundle is present; stringRep uses them for estimate and
     * order labels.
     */
    private String orderNumber;
    private String orderDate;
    private String orderAmount;
    private String clientName;
    private String invoiceTitle;
    /**
     * Document type key. It selects the default template text, the placeholder set in
     * stringReplace and the template list requested from the view model, and it is overwritten
     * from the bundle's "from" entry.
     */
    String fromScreen="INVOICE";


    /**
     * Index into emailTempList of the template on screen; 0 means the built-in template, which the
     * edit button handles differently.
     */
    private int selectedItemPosition = 0;
    /**
     * Set in onActivityResult so the next observer run keeps the position chosen there instead of
     * moving to the default-flagged template; cleared after that run.
     */
    private boolean isFromOnActivity =false;
    /**
     * Key of the selected stored template, passed to NewTemplateActivity when that template is
     * edited.
     */
    private String uniqueKeyEmailTemplate;
    /**
     * Organisation id from preferences, 0 if absent; it scopes every template query made here.
     */
    private long orgId;
    /**
     * PDF location parsed from the intent's "pdfUri" extra; onPdfShare attaches it.
     */
    private Uri attachmentUri;


    /**
     * Order matters here: views are bound before the spinner is set up, and the bundle is read
     * before initVariable builds the default subject and content for fromScreen. The list observer
     * is also attached before the first getTemplateList call so that call's result is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_tamplate);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        // Runs before getInvoiceDetails, so at this point the list holds only the empty built-in
        // entity and fromScreen still has its INVOICE default.
        setSpinnerAdapter();
        orgId=PreferenceUtils.readFromPreferences(EmailTemplateActivity.this, "organisation_id", 0L);
        // When no bundle is present this calls finish, which only schedules the close; the rest of
        // onCreate still runs.
        getInvoiceDetails();


        // The view model is kept across configuration changes; the callback lets it reach
        // closeModule and showMessage.
        activityViewModel = new ViewModelProvider(this).get(EmailTemplateViewModel.class);
        activityViewModel.setActivityCallback(this);

        activityViewModel.getEmailTemplateList().observe(EmailTemplateActivity.this, emailTemplateListObserver);
        // Loads the stored templates for this document type and organisation; the results arrive
        // through emailTemplateListObserver.
        activityViewModel.getTemplateList(fromScreen,orgId);
        // Each template event asks the view model again for the list of the same type and
        // organisation.
        activityViewModel.getEmailTemplateEvent().observe(this, new Observer<EmailTemplateEntity>() {
            @Override
            public void onChanged(EmailTemplateEntity emailTemplateEntity) {
                activityViewModel.getEmailTemplateList(fromScreen,orgId);
            }
        });


        mContext = EmailTemplateActivity.this;
        // Loads the keyword highlight colours; it needs mContext, so it follows the assignment
        // above.
        setSyntaxColors(mContext);

        // Puts the built-in subject and content in the fields and wires the three buttons; it
        // relies on the fromScreen value read in getInvoiceDetails.
        initVariable();

        // The whole row acts as the spinner trigger. The keyboard is hidden first so it does not
        // cover the dropdown.
        onFieldClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(EmailTemplateActivity.this);
                spinner.performClick();
            }
        });
    }

    /*method to get invoice details*/
    private void getInvoiceDetails() {
        // Every value comes from the "invoiceObject" bundle extra. Each key absent from it falls
        // back to an empty string, and a missing "from" falls back to INVOICE.
        Bundle bundle=getIntent().getBundleExtra("invoiceObject");
        if (bundle!=null) {

            fromScreen=bundle.containsKey("from") ? bundle.getString("from") : "INVOICE";
            clientName=bundle.containsKey("client_name") ? bundle.getString("client_name") : "";
            invoiceTitle=bundle.containsKey("invoice_title") ? bundle.getString("invoice_title") : "";
            invoiceDate=bundle.containsKey("invoice_date") ? bundle.getString("invoice_date") : "";

            invoiceNumber=bundle.containsKey("invoice_number") ?bundle.getString("invoice_number"):"";
            invoiceReferenceNumber=bundle.containsKey("invoice_reference_number") ?bundle.getString("invoice_reference_number"):"";
            invoiceAmount=bundle.containsKey("invoice_amount") ?bundle.getString("invoice_amount") :"" ;
            invoiceBalance=bundle.containsKey("invoice_balance") ?bundle.getString("invoice_balance"):"";
            invoicePaidAmount=bundle.containsKey("invoice_paid_amount") ?bundle.getString("invoice_paid_amount"):"";
            invoiceDueDate=bundle.containsKey("invoice_due_date") ?bundle.getString("invoice_due_date"):"";
            contactPerson=bundle.containsKey("contact_person")? bundle.getString("contact_person"):"";
            organization=bundle.containsKey("organization") ?bundle.getString("organization"):"";
            address=bundle.containsKey("address") ?bundle.getString("address"):"";
            email=bundle.containsKey("email") ? bundle.getString("email"):"";
            number=bundle.containsKey("contact_number") ? bundle.getString("contact_number") :"" ;
            GSTN=bundle.containsKey("GSTN") ? bundle.getString("GSTN") :"";
            userPersonName=bundle.containsKey("user_person_name") ? bundle.getString("user_person_name"):"";
            userCompanyName=bundle.containsKey("user_company_name") ? bundle.getString("user_company_name"):"";

            orderNumber=bundle.containsKey("order_number") ?bundle.getString("order_number") :"";
            orderDate=bundle.containsKey("order_date") ?bundle.getString("order_date") :"";
            orderAmount=bundle.containsKey("order_amount") ? bundle.getString("order_amount"):"";

            // The PDF location is a separate top-level string extra, not part of the bundle. It is
            // parsed into a Uri for onPdfShare.
            attachmentUri=Uri.parse(getIntent().getStringExtra("pdfUri"));


        }
        else {
            // Without document data there is nothing to fill in, so the screen closes.
            finish();
        }
    }

    /**
     * Starts the spinner with the single empty built-in entity. The observer later clears and
     * refills this same list instance.
     */
    private void setSpinnerAdapter() {
        emailTempList.add(0,withDefaultTemplateList);
        defaultEmailTemplateAdapter = new DefaultEmailTemplateAdapter(getApplicationContext(), 0, emailTempList);
        spinner.setAdapter(defaultEmailTemplateAdapter);

        // Selecting a row is the main way template text reaches the edit fields;
        // setTemplateByPosition repeats the same steps for the observer.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Log.d("checkkk", "on item Selected");

                    // Recording the position lets the edit button tell the built-in template (0)
                    // from a stored one.
                    selectedItemPosition=position;
                    selectedFieldTv.setText(emailTempList.get(selectedItemPosition).getTemplateName());
                    uniqueKeyEmailTemplate= emailTempList.get(selectedItemPosition).getUniqueKeyEmailTemplate();

                    // Clears colour spans from the content field before the new text is set.
                    colorString(contentET);

                   // Placeholders are replaced with the document values. For example, with
                   // fromScreen INVOICE and invoiceNumber "INV-7", a subject "Invoice !!Invoice -
                   // Number!!" becomes "Invoice INV-7".
                   String subject= stringReplace(emailTempList.get(selectedItemPosition).getTemplateSubject());
                   String content= stringReplace(emailTempList.get(selectedItemPosition).getTemplateContent());

                    subjectEt.setText(subject);
                    contentET.setText(content);

                    Log.d("checkkk", "set adapter with position" + selectedItemPosition);



                }
                catch (Exception e)
                {
                    // Any failure, such as a position outside the list, is only printed; the
                    // fields keep whatever had been set before the failure.
                    e.printStackTrace();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // At this point the loop runs over the single initial entity only; setDefaultItem in the
        // observer later chooses among the loaded templates.
        setDefaultSelection(emailTempList);
    }

    /**
     * Only records which entry to show. onResume runs after this callback and reloads the list,
     * and the observer then selects selectedItemPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check if the request code is same as what is passed  here it is 1001
        if (requestCode == CREATE_NEW_SCREEN_REQUEST && data!=null) {
            // listUpdated 1: the old size is the index one past the current last entry. For
            // example, 4 entries (built-in plus 3) gives 4, the slot a new template takes if the
            // reloaded list appends it.
            if (data.getIntExtra("listUpdated",0)==1) {
                Log.d("checkkk","on actiity result with list size"+emailTempList.size());
                selectedItemPosition = emailTempList.size();
            }
            else if (data.getIntExtra("listUpdated",0)==2)
            {
                // listUpdated 2: size minus 2 is the entry before the current last one. For
                // example, 5 entries gives 3, the last index once one template is removed.
                selectedItemPosition=emailTempList.size()-2;
            }
            // Set for any result that carries data, including other listUpdated values, so the
            // next refresh skips setDefaultItem and keeps the current position.
            isFromOnActivity=true;

        }
    }

    /**
     * Repeats the steps of onItemSelected. The observer needs it because setSelection on the
     * already selected position does not fire the listener.
     */
    private void setTemplateByPosition(int selectedItemPosition) {

                selectedFieldTv.setText(emailTempList.get(selectedItemPosition).getTemplateName());
                uniqueKeyEmailTemplate= emailTempList.get(selectedItemPosition).getUniqueKeyEmailTemplate();

                colorString(contentET);

                String subject= stringReplace(emailTempList.get(selectedItemPosition).getTemplateSubject());
                String content= stringReplace(emailTempList.get(selectedItemPosition).getTemplateContent());

                subjectEt.setText(subject);
                contentET.setText(content);

    }

    /**
     * Selects the first entry flagged as default and stops there; later flagged entries are
     * ignored.
     */
    private void setDefaultSelection(List<EmailTemplateEntity> templateList) {
        for (int i = 0; i < templateList.size(); i++) {
            if (templateList.get(i).isDefaultTemplate()) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Removes the foreground and background colour spans from the field's current text; any
     * exception is printed and otherwise ignored.
     */
    private void colorString(EditText editText) {
        try {
            ForegroundColorSpan[] foregroundSpans = editText.getText().getSpans(0,
                    editText.getText().length(), ForegroundColorSpan.class);
            BackgroundColorSpan[] backgroundSpans = editText.getText().getSpans(0,
                    editText.getText().length(), BackgroundColorSpan.class);
            for (int i = 0; i < foregroundSpans.length; i++) {
                editText.getText().removeSpan(foregroundSpans[i]);
                editText.getText().removeSpan(backgroundSpans[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the built-in subject and content with bare labels before any template list arrives;
     * the observer later overwrites both fields.
     */
    private void initVariable() {

        subjectEt.setText(getDefaultTemplateSubject());
        contentET.setText(getDefaultTemplateContent());


        // Editing branches on the selection. The built-in template (0) has no stored key, so its
        // subject and content travel as extras and no result is awaited. A stored template is
        // passed by key, and its result updates selectedItemPosition.
        editBT.setOnClickListener(v -> {
            Utils.shouldClickButton(v);
            if (selectedItemPosition == 0) {
                Intent intent = new Intent(EmailTemplateActivity.this,NewTemplateActivity.class);
                intent.putExtra("editMode","1");
                intent.putExtra("fromScreen",fromScreen);
                intent.putExtra("templateSubject",withDefaultTemplateList.getTemplateSubject());
                intent.putExtra("templateContent",withDefaultTemplateList.getTemplateContent());
                // Passes the flag of the current index-0 entry, which setDefaultItem sets to true
                // when no stored template is marked default.
                intent.putExtra("isDefaultTemplate",emailTempList.get(0).isDefaultTemplate());
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(EmailTemplateActivity.this,NewTemplateActivity.class);
                intent.putExtra("editMode","1");
                intent.putExtra("fromScreen",fromScreen);
                intent.putExtra("uniqueKeyEmailTemplate",uniqueKeyEmailTemplate);
                intent.putExtra("isDefaultTemplate",emailTempList.get(selectedItemPosition).isDefaultTemplate());
                startActivityForResult(intent, CREATE_NEW_SCREEN_REQUEST);
            }

        });

        // editMode "0" opens the editor for a new template; the result comes back through
        // onActivityResult.
        addNewFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shouldClickButton(v);
                Intent intent = new Intent(EmailTemplateActivity.this,NewTemplateActivity.class);
                intent.putExtra("editMode","0");
                intent.putExtra("fromScreen",fromScreen);
                startActivityForResult(intent, CREATE_NEW_SCREEN_REQUEST);

            }
        });

        sendBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shouldClickButton(v);

               // Sharing goes ahead only when both fields hold text; otherwise
               // validationForEmailTemplate has already shown a toast.
               if (validationForEmailTemplate())
               onPdfShare(attachmentUri);
            }
        });
    }

    /**
     * Checks the subject before the content, so at most one toast shows per tap: with both empty,
     * only the subject message appears.
     */
    private boolean validationForEmailTemplate() {
        if (!Utils.isStringNotNull(subjectEt.getText().toString()))
        {
            Utils.showToastMsg(EmailTemplateActivity.this,getResources().getString(R.string.please_enter_subject));
            return false;
        }
        if (!Utils.isStringNotNull(contentET.getText().toString()))
        {
            Utils.showToastMsg(EmailTemplateActivity.this,getResources().getString(R.string.please_enter_content));
            return false;
        }
        return true;
    }

    /**
     * Builds the built-in body for fromScreen by formatting the type's template resource with
     * seven label strings, left bare for display in initVariable. An unknown fromScreen matches no
     * case and yields "", and a formatting failure clears contentET and returns "".
     */
    private String getDefaultTemplateContent() {
        try {
            String templateContent = "";
            switch (fromScreen) {
                case "INVOICE": {
                    templateContent = String.format(getString(R.string.default_invoice_template),
                            getString(R.string.template_customer_org_name),
                            getString(R.string.template_customer_name),
                            getString(R.string.template_invoice_no),
                            getString(R.string.template_invoice_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                // Type keys must match exactly, including the spaces and slash in this one.
                case "ESTIMATES / QUOTATIONS": {
                    templateContent = String.format(getString(R.string.default_estimate_template),
                            getString(R.string.template_customer_org_name),
                            getString(R.string.template_customer_name),
                            getString(R.string.template_estimate_no),
                            getString(R.string.template_estimate_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                case "PURCHASE": {
                    templateContent = String.format(getString(R.string.default_purchase_template),
                            getString(R.string.template_supplier_org_name),
                            getString(R.string.template_supplier_name),
                            getString(R.string.template_purchase_no),
                            getString(R.string.template_purchase_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                case "SALE ORDER": {
                    templateContent = String.format(getString(R.string.default__purchase_order_template),
                            getString(R.string.template_customer_org_name),
                            getString(R.string.template_customer_name),
                            getString(R.string.template_sale_order_no),
                            getString(R.string.template_sale_order_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                case "PURCHASE ORDER": {
                    templateContent = String.format(getString(R.string.default__sale_order_template),
                            getString(R.string.template_supplier_name),
                            getString(R.string.template_supplier_org_name),
                            getString(R.string.template_purchase_order_no),
                            getString(R.string.template_purchase_order_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                case "SALES RETURN": {
                    templateContent = String.format(getString(R.string.default_sales_return_template),
                            getString(R.string.template_customer_org_name),
                            getString(R.string.template_customer_name),
                            getString(R.string.template_sales_return_no),
                            getString(R.string.template_sales_return_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
                case "PURCHASE RETURN": {
                    templateContent = String.format(getString(R.string.default_purchase_template),
                            getString(R.string.template_supplier_org_name),
                            getString(R.string.template_supplier_name),
                            getString(R.string.template_purchase_return_no),
                            getString(R.string.template_purchase_return_date),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_name),
                            getString(R.string.template_org_contact_name));
                    break;
                }
            }
            // Trimming drops leading and trailing whitespace from the formatted resource text.
            return templateContent.trim();

        } catch (Exception e) {
            e.printStackTrace();
            displayValues(contentET, "");
            return "";
        }
    }

    /**
     * Same formatting as getDefaultTemplateContent, but each label is wrapped in "!!" so
     * stringReplace can locate it. This text becomes the built-in entity's content; a label
     * reading "Invoice - Number" would be inserted as "!!Invoice - Number!!".
     */
    private String getDefaultTemplateContentEncoded() {
        try {
            String templateContent = "";
            switch (fromScreen) {
                case "INVOICE": {
                    // The organisation name label is passed twice, filling the fifth and sixth
                    // format arguments.
                    templateContent = String.format(getString(R.string.default_invoice_template),
                            "!!"+getString(R.string.template_customer_org_name)+"!!",
                            "!!"+getString(R.string.template_customer_name)+"!!",
                            "!!"+getString(R.string.template_invoice_no)+"!!",
                            "!!"+getString(R.string.template_invoice_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "ESTIMATES / QUOTATIONS": {
                    templateContent = String.format(getString(R.string.default_estimate_template),
                            "!!"+getString(R.string.template_customer_org_name)+"!!",
                            "!!"+getString(R.string.template_customer_name)+"!!",
                            "!!"+getString(R.string.template_estimate_no)+"!!",
                            "!!"+getString(R.string.template_estimate_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "PURCHASE": {
                    templateContent = String.format(getString(R.string.default_purchase_template),
                            "!!"+getString(R.string.template_supplier_org_name)+"!!",
                            "!!"+getString(R.string.template_supplier_name)+"!!",
                            "!!"+getString(R.string.template_purchase_no)+"!!",
                            "!!"+getString(R.string.template_purchase_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "SALE ORDER": {
                    templateContent = String.format(getString(R.string.default__sale_order_template),
                            "!!"+getString(R.string.template_customer_org_name)+"!!",
                            "!!"+getString(R.string.template_customer_name)+"!!",
                            "!!"+getString(R.string.template_sale_order_no)+"!!",
                            "!!"+getString(R.string.template_sale_order_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "PURCHASE ORDER": {
                    templateContent = String.format(getString(R.string.default__purchase_order_template),
                            "!!"+getString(R.string.template_supplier_org_name)+"!!",
                            "!!"+getString(R.string.template_supplier_name)+"!!",
                            "!!"+getString(R.string.template_purchase_order_no)+"!!",
                            "!!"+getString(R.string.template_purchase_order_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "SALES RETURN": {
                    templateContent = String.format(getString(R.string.default_sales_return_template),
                            "!!"+getString(R.string.template_customer_org_name)+"!!",
                            "!!"+getString(R.string.template_customer_name)+"!!",
                            "!!"+getString(R.string.template_sales_return_no)+"!!",
                            "!!"+getString(R.string.template_sales_return_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
                case "PURCHASE RETURN": {
                    templateContent = String.format(getString(R.string.default_purchase_return_template),
                            "!!"+getString(R.string.template_supplier_org_name)+"!!",
                            "!!"+getString(R.string.template_supplier_name)+"!!",
                            "!!"+getString(R.string.template_purchase_return_no)+"!!",
                            "!!"+getString(R.string.template_purchase_return_date)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!",
                            "!!"+getString(R.string.template_org_contact_name)+"!!");
                    break;
                }
            }
            return templateContent.trim();

        } catch (Exception e) {
            e.printStackTrace();
            displayValues(contentET, "");
            return "";
        }
    }


    /**
     * Sets the text only when Utils.isObjNotNull accepts the view, and uses an empty string when
     * the value is null; exceptions are printed.
     */
    private void displayValues(TextView textView, String value) {
        try {
            if (Utils.isObjNotNull(textView)) {

                if (Utils.isObjNotNull(value)) {
                    textView.setText(value);

                } else {
                    textView.setText("");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the built-in entry shown at index 0, with id 0, the encoded subject and content, and
     * a name from resources. A new entity is made on each call, so a default flag that
     * setDefaultItem set on the previous one is not kept.
     */
    private EmailTemplateEntity getOrignalDefaultTemplate() {
        EmailTemplateEntity emailTemplateEntity = new EmailTemplateEntity();
        emailTemplateEntity.setTemplateId(0L);
        emailTemplateEntity.setTemplateSubject(getDefaultTemplateSubjectEncoded());
        emailTemplateEntity.setTemplateContent(getDefaultTemplateContentEncoded());
        emailTemplateEntity.setTemplateName(getString(R.string.original_default_template));
        // The usedFor value copies fromScreen for the seven known types; any other value leaves it
        // unset.
        switch (fromScreen)
        {
            case "INVOICE": {
                emailTemplateEntity.setTemplateUsedFor("INVOICE");
                break;
            }
            case "ESTIMATES / QUOTATIONS": {
                emailTemplateEntity.setTemplateUsedFor("ESTIMATES / QUOTATIONS");
                break;
            }
            case "PURCHASE": {
                emailTemplateEntity.setTemplateUsedFor("PURCHASE");
                break;
            }
            case "SALE ORDER": {
                emailTemplateEntity.setTemplateUsedFor("SALE ORDER");
                break;
            }
            case "PURCHASE ORDER": {
                emailTemplateEntity.setTemplateUsedFor("PURCHASE ORDER");
                break;
            }
            case "SALES RETURN": {
                emailTemplateEntity.setTemplateUsedFor("SALES RETURN");
                break;
            }
            case "PURCHASE RETURN": {
                emailTemplateEntity.setTemplateUsedFor("PURCHASE RETURN");
                break;
            }

        }
        return emailTemplateEntity;
    }


    /**
     * Sends an ACTION_SEND carrying the PDF stream, the trimmed subject, and the trimmed body
     * followed by three newlines and the app link text.
     */
    private void onPdfShare(Uri targetFile) {

        String subject = subjectEt.getText().toString().trim();
        String  content=contentET.getText().toString().trim()+"\n\n\n"+getResources().getString(R.string.extra_sharing_text_link)+" : "+getResources().getString(R.string.app_playstore_link);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        Uri uri=targetFile;
        // From API 24 (N) a file Uri passed to another app is rejected. The path is therefore
        // turned into a content Uri through the app's FileProvider authority, and the receiver is
        // granted read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only the path part of the parsed Uri is used; getUriForFile throws
            // IllegalArgumentException for paths outside the provider's configured roots.
            File file = new File(targetFile.getPath());
            uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping.provider", file);
            // setFlags replaces any other flags on the intent, leaving only the read grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);

        try {
            // The chooser lets the user pick any app that accepts the send; a failure to start it
            // is only printed.
            startActivity(Intent.createChooser(shareIntent, "Send email..."));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
    /**
     * Uses the toolbar as the action bar, makes its up arrow go back, and tints that arrow black.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        String titleName = getString(R.string.email_template);
        toolbar.setTitle(titleName);


    }

    /**
     * Rebuilds the list in place on each delivery: it clears it, makes a fresh built-in entity,
     * adds the stored templates and puts the built-in one first. A stored template at position n
     * in the delivered list therefore sits at index n+1. A null delivery changes nothing.
     */
    private Observer<List<EmailTemplateEntity>> emailTemplateListObserver = new Observer<List<EmailTemplateEntity>>() {
        @Override
        public void onChanged(List<EmailTemplateEntity> emailTemplateEntityList) {
            if (emailTemplateEntityList != null) {
                emailTempList.clear();
                withDefaultTemplateList=getOrignalDefaultTemplate();
                emailTempList.addAll(emailTemplateEntityList);
                emailTempList.add(0, withDefaultTemplateList);
                // After a return from the editor, the position from onActivityResult is kept;
                // otherwise setDefaultItem picks the default-flagged entry.
                if (!isFromOnActivity)
                setDefaultItem(emailTempList);
                defaultEmailTemplateAdapter.setEmailTemplateList(emailTempList);
                defaultEmailTemplateAdapter.notifyDataSetChanged();
                // Both calls are needed: setSelection moves the spinner, and setTemplateByPosition
                // fills the fields even when the position did not change.
                spinner.setSelection(selectedItemPosition);
                setTemplateByPosition(selectedItemPosition);
                // Reset so later refreshes, such as the one from onResume, return to the
                // default-flagged selection.
                isFromOnActivity=false;
                Log.d("checkkk", "observer size of email list :" + emailTempList.size());

            }
        }
    };

    /**
     * Selects the first flagged entry; if index 2 is the first flagged, selectedItemPosition
     * becomes 2. With none flagged, the built-in entry at 0 is flagged and chosen, which changes
     * that entity in the list. A null or empty list leaves the position as it was.
     */
    private void setDefaultItem(List<EmailTemplateEntity> emailTemplateEntityList) {

        if (emailTemplateEntityList != null && !emailTemplateEntityList.isEmpty()) {
            boolean isDefaultItemPresent=false;
            for (int i = 0; i < emailTemplateEntityList.size(); i++) {
                if (emailTemplateEntityList.get(i).isDefaultTemplate()) {
                    selectedItemPosition = i;
                    isDefaultItemPresent=true;
                    break;
                }
            }
            if (!isDefaultItemPresent)
            {
                emailTemplateEntityList.get(0).setDefaultTemplate(true);
                selectedItemPosition=0;
            }
        }

    }


    /**
     * Empty DefaultCallbacks implementations; calls from the view model to them have no effect on
     * this screen.
     */
    @Override
    public void closeModule() {

    }

    @Override
    public void showMessage(int stringId) {

    }

    /**
     * Reloads the templates each time the screen comes back to the front. This picks up changes
     * made in NewTemplateActivity and applies the position set in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityViewModel.getTemplateList(fromScreen, orgId);
    }


    /**
     * Replaces bare labels, without "!!" markers, with the document values for fromScreen. The
     * groups are separate if statements, so one type can match several of them; INVOICE, for
     * example, also gets the customer and user labels. Each replace is literal and changes every
     * occurrence.
     */
    public String stringRep(String s) {

        if (fromScreen.equals("INVOICE")) {
            s = s.replace("Invoice - Number", invoiceNumber);
            s = s.replace("Invoice - Date", invoiceDate);
            s = s.replace("Invoice - Reference Number", invoiceReferenceNumber);
            s = s.replace("Invoice - Amount", invoiceAmount);
            s = s.replace("Invoice - Balance", invoiceBalance);
            s = s.replace("Invoice - Paid Amount", invoicePaidAmount);
            s = s.replace("Invoice - Due Date", invoiceDueDate);
        }

        if (fromScreen.equals("SALES RETURN")) {
            s = s.replace("Invoice - Number", invoiceNumber);
            s = s.replace("Invoice - Date", invoiceDate);
            s = s.replace("Invoice - Amount", invoiceAmount);
            s = s.replace("Invoice - Balance", invoiceBalance);
            s = s.replace("Invoice - Paid Amount", invoicePaidAmount);
        }

        if (fromScreen.equals("PURCHASE")) {
            s = s.replace("Purchase - Number", invoiceNumber);
            s = s.replace("Purchase - Date", invoiceDate);
            s = s.replace("Purchase - Reference Number", invoiceReferenceNumber);
            s = s.replace("Purchase - Amount", invoiceAmount);
            s = s.replace("Purchase - Balance", invoiceBalance);
            s = s.replace("Purchase - Paid Amount", invoicePaidAmount);
            s = s.replace("Purchase - Due Date", invoiceDueDate);
        }

        if (fromScreen.equals("SALE ORDER") || fromScreen.equals("INVOICE") ||
                fromScreen.equals("ESTIMATES / QUOTATIONS") || fromScreen.equals("SALES RETURN")) {

            s = s.replace("Customer - Contact Person", contactPerson);
            s = s.replace("Customer - Organization Name", organization);
            s = s.replace("Customer - Address", address);
            s = s.replace("Customer - Email", email);
            s = s.replace("Customer - Contact Number", number);
            s = s.replace("Customer - GSTIN", GSTN);
            s = s.replace("User - Person Name", userPersonName);
            s = s.replace("User - Company Name", userCompanyName);

        }
        if (fromScreen.equals("PURCHASE ORDER") || fromScreen.equals("PURCHASE")) {
            s = s.replace("Supplier - Contact Person", contactPerson);
            s = s.replace("Supplier - Organization Name", organization);
            s = s.replace("Supplier - Address", address);
            s = s.replace("Supplier - Email", email);
            s = s.replace("Supplier - Contact Number", number);
            s = s.replace("Supplier - GSTIN", GSTN);
            s = s.replace("User - Person Name", userPersonName);
            s = s.replace("User - Company Name", userCompanyName);
        }

        if (fromScreen.equals("ESTIMATES / QUOTATIONS")) {
            s = s.replace("Estimate - Number", orderNumber);
            s = s.replace("Estimate - Date", orderDate);
            s = s.replace("Estimate - Amount", orderAmount);
        }


        if (fromScreen.equals("PURCHASE ORDER")) {
            s = s.replace("Purchase Order - Number", orderNumber);
            s = s.replace("Purchase Order - Date", orderDate);
            s = s.replace("Purchase Order - Amount", orderAmount);
        }

        if (fromScreen.equals("SALE ORDER")) {
            s = s.replace("Sale Order - Number", orderNumber);
            s = s.replace("Sale Order - Date", orderDate);
            s = s.replace("Sale Order - Amount", orderAmount);
        }

        return s;
    }

    /**
     * Replaces "!!"-wrapped labels with the document values for fromScreen. Each replace is
     * literal, so every occurrence changes, while text that does not match exactly, including a
     * label without markers, stays as it is.
     */
    public String stringReplace(String s) {

        if (fromScreen.equals("INVOICE")) {
            s = s.replace("!!Invoice - Number!!", invoiceNumber);
             s=s.replace("!!Invoice - Date!!",invoiceDate);
             s=s.replace("!!Invoice - Reference Number!!",invoiceReferenceNumber);
             s=s.replace("!!Invoice - Amount!!",invoiceAmount);
             s=s.replace("!!Invoice - Balance!!",invoiceBalance);
             s=s.replace("!!Invoice - Paid Amount!!",invoicePaidAmount);
             s=s.replace("!!Invoice - Due Date!!",invoiceDueDate);
        }

        if (fromScreen.equals("SALES RETURN")) {
             s = s.replace("!!Sales Return - Number!!", invoiceNumber);
             s=s.replace("!!Sales Return - Date!!",invoiceDate);
             s=s.replace("!!Sales Return - Amount!!",invoiceAmount);
             s=s.replace("!!Sales Return - Balance!!",invoiceBalance);
             s=s.replace("!!Sales Return - Paid Amount!!",invoicePaidAmount);
        }

        if (fromScreen.equals("PURCHASE")) {
             s = s.replace("!!Purchase - Number!!", invoiceNumber);
             s=s.replace("!!Purchase - Date!!",invoiceDate);
             s=s.replace("!!Purchase - Reference Number!!",invoiceReferenceNumber);
             s=s.replace("!!Purchase - Amount!!",invoiceAmount);
             s=s.replace("!!Purchase - Balance!!",invoiceBalance);
             s=s.replace("!!Purchase - Paid Amount!!",invoicePaidAmount);
             s=s.replace("!!Purchase - Due Date!!",invoiceDueDate);
        }
        if (fromScreen.equals("PURCHASE RETURN")) {
             s = s.replace("!!Purchase Return - Number!!", invoiceNumber);
             s=s.replace("!!Purchase Return - Date!!",invoiceDate);
             s=s.replace("!!Purchase Return - Amount!!",invoiceAmount);
             s=s.replace("!!Purchase Return - Balance!!",invoiceBalance);
             s=s.replace("!!Purchase Return - Paid Amount!!",invoicePaidAmount);
        }

        // Customer labels apply to the sale-side types and supplier labels to the purchase-side
        // types; the user labels appear in both groups, so either side fills them.
        if (fromScreen.equals("SALE ORDER") || fromScreen.equals("INVOICE") || fromScreen.equals("ESTIMATES / QUOTATIONS") || fromScreen.equals("SALES RETURN"))
        {

             s=s.replace("!!Customer - Contact Person!!",contactPerson);
             s=s.replace("!!Customer - Organization Name!!",organization);
             s=s.replace("!!Customer - Address!!",address);
             s=s.replace("!!Customer - Email!!",email);
             s=s.replace("!!Customer - Contact Number!!",number);
             s=s.replace("!!Customer - GSTIN!!",GSTN);
             s=s.replace("!!User - Person Name!!",userPersonName);
             s=s.replace("!!User - Company Name!!",userCompanyName);

        }
        if (fromScreen.equals("PURCHASE ORDER") || fromScreen.equals("PURCHASE")|| fromScreen.equals("PURCHASE RETURN")) {
             s=s.replace("!!Supplier - Contact Person!!",contactPerson);
             s=s.replace("!!Supplier - Organization Name!!",organization);
             s=s.replace("!!Supplier - Address!!",address);
             s=s.replace("!!Supplier - Email!!",email);
             s=s.replace("!!Supplier - Contact Number!!",number);
             s=s.replace("!!Supplier - GSTIN!!",GSTN);
             s=s.replace("!!User - Person Name!!",userPersonName);
             s=s.replace("!!User - Company Name!!",userCompanyName);
        }

        // Estimate and order placeholders are filled from the invoice fields read from the bundle.
        if (fromScreen.equals("ESTIMATES / QUOTATIONS")) {
               s=s.replace("!!Estimate - Number!!",invoiceNumber);
               s=s.replace("!!Estimate - Date!!",invoiceDate);
               s=s.replace("!!Estimate - Amount!!",invoiceAmount);
        }


        if (fromScreen.equals("PURCHASE ORDER")) {
              s=s.replace("!!Purchase Order - Number!!",invoiceNumber);
              s=s.replace("!!Purchase Order - Date!!",invoiceDate);
              s=s.replace("!!Purchase Order - Amount!!",invoiceAmount);
        }

        if (fromScreen.equals("SALE ORDER")) {
              s=s.replace("!!Sale Order - Number!!",invoiceNumber);
              s=s.replace("!!Sale Order - Date!!",invoiceDate);
              s=s.replace("!!Sale Order - Amount!!",invoiceAmount);
        }

        return s;
    }

    /**
     * Resolves the highlight colours once, storing them as colour ints rather than resource ids.
     */
    private void setSyntaxColors(Context context) {
        this.colorForeGroundKeyword = ContextCompat.getColor(context,
                R.color.blue_gradient_purchase_start_color);
        this.colorBackGroundKeyword = ContextCompat.getColor(context,
                R.color.light_gray);
    }

    /**
     * Subject counterpart of getDefaultTemplateContent: it formats the type's subject resource
     * with a number label and an organisation label, left bare for the first display. An unknown
     * type gives "", and a failure clears subjectEt.
     */
    private String getDefaultTemplateSubject() {
        try {
            String templateSubject = "";
            switch (fromScreen) {
                case "INVOICE": {
                    templateSubject = String.format(getString(R.string.default_template_subject_invoice),
                            getString(R.string.template_invoice_no),
                            getString(R.string.template_org_name));
                    break;
                }
                case "ESTIMATES / QUOTATIONS": {
                    templateSubject = String.format(getString(R.string.default_template_subject_estimate),
                            getString(R.string.template_estimate_no),
                            getString(R.string.template_org_name));
                    break;
                }
                case "PURCHASE": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_record),
                            getString(R.string.template_purchase_no),
                            getString(R.string.template_supplier_org_name));
                    break;
                }
                case "PURCHASE ORDER": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_order),
                            getString(R.string.template_purchase_order_no),
                            getString(R.string.template_org_name));
                    break;
                }
                case "SALE ORDER": {
                    templateSubject = String.format(getString(R.string.default_template_subject_sale_order),
                            getString(R.string.template_sale_order_no),
                            getString(R.string.template_org_name));
                    break;
                }
                case "SALES RETURN": {
                    templateSubject = String.format(getString(R.string.default_template_subject_sales_return),
                            getString(R.string.template_sales_return_no),
                            getString(R.string.template_org_name));
                    break;
                }
                case "PURCHASE RETURN": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_return),
                            getString(R.string.template_purchase_return_no),
                            getString(R.string.template_supplier_org_name));
                    break;
                }
            }
            return templateSubject.trim();

        } catch (Exception e) {
            e.printStackTrace();
            displayValues(subjectEt, "");
            return "";
        }
    }

    /**
     * Encoded subject for the built-in entity; both labels are wrapped in "!!" so stringReplace
     * substitutes them after a selection.
     */
    private String getDefaultTemplateSubjectEncoded() {
        try {
            String templateSubject = "";
            switch (fromScreen) {
                case "INVOICE": {
                    templateSubject = String.format(getString(R.string.default_template_subject_invoice),
                            "!!"+getString(R.string.template_invoice_no)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!");
                    break;
                }
                case "ESTIMATES / QUOTATIONS": {
                    templateSubject = String.format(getString(R.string.default_template_subject_estimate),
                            "!!"+getString(R.string.template_estimate_no)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!");
                    break;
                }
                case "PURCHASE": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_record),
                            "!!"+getString(R.string.template_purchase_no)+"!!",
                            "!!"+getString(R.string.template_supplier_org_name)+"!!");
                    break;
                }
                case "PURCHASE ORDER": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_order),
                            "!!"+getString(R.string.template_purchase_order_no)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!");
                    break;
                }
                case "SALE ORDER": {
                    templateSubject = String.format(getString(R.string.default_template_subject_sale_order),
                            "!!"+getString(R.string.template_sale_order_no)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!");
                    break;
                }
                case "SALES RETURN": {
                    templateSubject = String.format(getString(R.string.default_template_subject_sales_return),
                            "!!"+getString(R.string.template_sales_return_no)+"!!",
                            "!!"+getString(R.string.template_org_name)+"!!");
                    break;
                }
                case "PURCHASE RETURN": {
                    templateSubject = String.format(getString(R.string.default_template_subject_purchase_return),
                            "!!"+getString(R.string.template_purchase_return_no)+"!!",
                            "!!"+getString(R.string.template_supplier_org_name)+"!!");
                    break;
                }
            }
            return templateSubject.trim();

        } catch (Exception e) {
            e.printStackTrace();
            displayValues(subjectEt, "");
            return "";
        }
    }


}
