/*
 * Shows a payment receipt built from a payment passed in the intent, and renders it as a PDF that
 * can be previewed, shared or printed. onCreate calls getIntentData, which fills clientName,
 * receiptAmount and paymentDate from the intent. setInitialData then combines those fields with
 * the view model's organisation details to fill the views and build the shared ReceiptObj. Each
 * bottom-navigation action first checks storage permission; when it is missing, PermissionActivity
 * is started and onActivityResult replays the same action. The PDF actions run AsyncTaskTemplate,
 * which renders ReceiptObj off the main thread and passes the resulting Uri to the viewer, the
 * share chooser or the print helper.
 */
package com.cydanex.bookkeeping.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.pdftempletes.receipt.ReceiptObj;
import com.cydanex.bookkeeping.pdftempletes.receipt.ReceiptTemplate;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.EnglishNumberToWords;
import com.cydanex.bookkeeping.utilities.PrintPdfUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.cydanex.bookkeeping.viewInterfaces.DefaultCallbacks;
import com.cydanex.bookkeeping.viewModels.PaymentReceiptViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ReceiptActivity extends AppCompatActivity implements DefaultCallbacks {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.amountTv)
    TextView amountTv;

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.addressTv)
    TextView addressTv;

    @BindView(R.id.receiverNameTv)
    TextView receiverNameTv;

    @BindView(R.id.receivedFromTv)
    TextView receivedFromTv;

    @BindView(R.id.descTv)
    EditText descTv;

    @BindView(R.id.paymentNoTv)
    TextView paymentNoTv;

    @BindView(R.id.paymentDateTv)
    TextView paymentDateTv;

    @BindView(R.id.signatureIv)
    ImageView signatureIv;

    @BindView(R.id.tapToEditTv)
    TextView tapToEditTv;

    private static final String TAG = ReceiptActivity.class.getSimpleName();

    /**
     * Built only in setInitialData, so it stays null when no device settings were loaded; the
     * bottom-navigation handler refreshes its description from the text box before each action.
     */
    private ReceiptObj receiptObj;
    /**
     * Filled by getIntentData; they keep their defaults (null and 0.0) when the intent carries no
     * payment.
     */
    private String paymentDate, clientName;
    private double receiptAmount;
    private PaymentReceiptViewModel activityViewModel;
    private PaymentClientEntity paymentClientEntity;
    private DeviceSettingEntity deviceSettingEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);

        setUpToolbar();
        activityViewModel = new ViewModelProvider(this).get(PaymentReceiptViewModel.class);
        activityViewModel.setDefaultCallback(this);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();

        // Must run before setInitialData, which reads clientName, receiptAmount, paymentDate and
        // the payment-number text that this call sets.
        getIntentData();
        addListner();
        // The label is chosen before setInitialData because that method copies the label text into
        // the receipt. "paymentReceive" gives the received-from label, any other non-null value
        // gives paid-to, and a missing extra keeps the layout's text.
        if (getIntent().hasExtra("from")) {
            String from = getIntent().getStringExtra("from");
            if (from != null) {
                if (from.equals("paymentReceive")) {
                    receivedFromTv.setText(getString(R.string.received_from));
                } else {
                    receivedFromTv.setText(getString(R.string.paid_to));
                }
            }
        }
        // Without device settings the receipt object is never built, so the PDF task has nothing
        // to render.
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            setInitialData();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void getIntentData() {
        // Null when the extra is absent, and then none of the header views are filled.
        paymentClientEntity = getIntent().hasExtra("paymentClientEntity") ? (PaymentClientEntity) getIntent().getSerializableExtra("paymentClientEntity") : null;
        if (Utils.isObjNotNull(paymentClientEntity)) {
            // The display name comes from the first source that applies: the organisation name
            // unless it is null or "Expense"; otherwise the capital-transaction name Utils gives
            // for the transaction type; otherwise paymentRelatedTo; otherwise the generic expense
            // string. For example, org "Expense", no capital type and an empty related-to field
            // give the expense label.
            if (paymentClientEntity.getOrgName() == null || paymentClientEntity.getOrgName().equals("Expense")) {
                if (!Utils.isObjNotNull(Utils.getCapitalTransactionTypeByTransactionType(paymentClientEntity.getTransactionType()))) {
                    if (TextUtils.isEmpty(paymentClientEntity.getPaymentRelatedTo())) {
                        clientName = getString(R.string.expense);
                    } else {
                        clientName = paymentClientEntity.getPaymentRelatedTo();
                    }
                } else {
                    clientName = Utils.getCapitalTransactionTypeByTransactionType(paymentClientEntity.getTransactionType());
                }
            } else {
                clientName = paymentClientEntity.getOrgName();
            }
            receiptAmount = paymentClientEntity.getAmount();
            // The date is shown in the device setting's date format; if either the date or the
            // settings are missing, it becomes the empty string.
            if (Utils.isObjNotNull(paymentClientEntity.getDateOfPayment()) && Utils.isObjNotNull(deviceSettingEntity)) {
                paymentDate = DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSettingEntity.getDateFormat()), paymentClientEntity.getDateOfPayment());
            } else {
                paymentDate = "";
            }
            paymentNoTv.setText(paymentClientEntity.getPaymentNo());
            paymentDateTv.setText(paymentDate);
            receiverNameTv.setText(clientName);
        }
    }


    private void setInitialData() {

        addressTv.setText(activityViewModel.getOrganisaationDetails());


        if (Utils.isStringNotNull(activityViewModel.getLogoPath())) {
            // NO_CACHE skips Picasso's memory cache, so an image replaced at the same path is
            // loaded again instead of shown from cache.
            Picasso.get().load(activityViewModel.getLogoPath()).memoryPolicy(MemoryPolicy.NO_CACHE).into(logo);
        }

        if (Utils.isStringNotNull(activityViewModel.getSignPath())) {
            Picasso.get().load(activityViewModel.getSignPath()).memoryPolicy(MemoryPolicy.NO_CACHE).into(signatureIv);
        }

        // A saved receipt note takes priority over the generated text; only the amount label is
        // filled in that case.
        if (Utils.isStringNotNull(paymentClientEntity.getReceiptNote())) {
            descTv.setText(paymentClientEntity.getReceiptNote());
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), receiptAmount, false));
            }
        } else {
            // Builds, for example, "<thanks>\nAcme    $1,250.00\n<sum of> one thousand two hundred
            // fifty". The name part is dropped when the name is empty, and both the amount and the
            // words are dropped when the amount is zero or negative.
            String description = getString(R.string.msg_payment_thanks) + "\n";
            if (!TextUtils.isEmpty(clientName)) {
                description = description + clientName + "    ";
            }
            if (Utils.isObjNotNull(deviceSettingEntity)) {
                amountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), receiptAmount, false));

                if (receiptAmount > 0) {
                    description = description + Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), receiptAmount, false) + "\n";
                }
            }
            try {
                if (receiptAmount > 0) {
                    // The cast drops any fraction, so 1250.75 is written out as the words for
                    // 1250. If conversion throws NumberFormatException, the description simply
                    // ends without the words.
                    String str = EnglishNumberToWords.convert((long) receiptAmount);
                    description = description + getString(R.string.sum_of) + " " + str;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            descTv.setText(description);
        }

        // Reads the label, description and payment number back from the views, so the PDF matches
        // what is on screen at this moment; the file path starts empty.
        receiptObj = new ReceiptObj();
        receiptObj.setOrganizationEntity(activityViewModel.getOrganizationEntity());
        receiptObj.setClientName(clientName);
        receiptObj.setReceiptFromTitle(receivedFromTv.getText().toString());
        receiptObj.setDate(paymentDate);
        receiptObj.setDiscription(descTv.getText().toString().trim());
        receiptObj.setReceiptNo(paymentNoTv.getText().toString().trim());
        if (Utils.isObjNotNull(deviceSettingEntity)) {
            receiptObj.setTotalAmountPaid(Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(), deviceSettingEntity.getCurrencyFormat(), receiptAmount, false));
        }
        receiptObj.setFilePath("");
    }


    /**
     * Operation codes passed to AsyncTaskTemplate and switched on in onPostExecute once the PDF
     * exists.
     */
    final private int PREVIEW = 1;
    final private int SEND = 2;
    final private int PRINT = 3;

    private void addListner() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // When permission is missing, the handler returns false so the item is not selected;
            // the action is run later from onActivityResult.
            if (checkExternalPermission(item.getItemId())) {

                if (Utils.isObjNotNull(receiptObj))
                    receiptObj.setDiscription(descTv.getText().toString().trim());

                switch (item.getItemId()) {

                    case R.id.pdfSend:

                        creaTePdf(SEND);

                        return true;

                    case R.id.pdfPrint:

                        creaTePdf(PRINT);

                        return true;

                    case R.id.pdfpreview:

                        creaTePdf(PREVIEW);

                        return true;

                    case R.id.pdfMore:

                        startActivity(new Intent(this, DynamicPdfActivity.class));

                        return true;

                    case R.id.save:

                        // Stores the edited text as the payment's receipt note, keyed by its
                        // unique key; setInitialData prefers that note the next time the screen
                        // opens.
                        activityViewModel.updatePaymentNotes(descTv.getText().toString().trim(), paymentClientEntity.getUniqueKeyPayment());
                        Utils.hideKeyboard(this);

                        return true;
                }
            }
            return false;

        });
    }

    private void creaTePdf(final int operationType) {

        // Every tap starts a new task, and each task renders a new PDF.
        new AsyncTaskTemplate().execute(operationType);
    }

    @Override
    public void closeModule() {
        finish();
    }

    @Override
    public void showMessage(int msgId) {
        Utils.showToastMsg(this, getString(msgId));
    }

    @OnClick({R.id.tapToEditTv})
    public void onButtonClick(View view) {
        // Unlocks the description for editing with the cursor at the end and the keyboard open,
        // then hides the hint.
        if (view.getId() == R.id.tapToEditTv) {
            descTv.setEnabled(true);
            descTv.setSelection(descTv.getText().length());
            descTv.requestFocus();
            Utils.openKeyboard(this, descTv);
            tapToEditTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Renders ReceiptObj in the background and then acts on the result on the main thread,
     * according to the operation code it was given.
     */
    public class AsyncTaskTemplate extends AsyncTask<Integer, Void, Uri> {
        ProgressDialog progressDialog;
        int operationType = 0;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ReceiptActivity.this);
            // Not cancellable, so no further action can be started while the PDF is being
            // rendered.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected Uri doInBackground(Integer... type) {
            // Kept in a field because onPostExecute receives only the Uri, not the original
            // parameter.
            operationType = type[0];
            ReceiptTemplate receiptTemplate = new ReceiptTemplate(receiptObj, ReceiptActivity.this);
            return receiptTemplate.generateReceipt();
        }

        @Override
        protected void onPostExecute(Uri uri) {
            super.onPostExecute(uri);

            if (progressDialog != null)
                progressDialog.dismiss();

            // A null Uri means rendering failed; the user gets a generic error toast and no action
            // is taken.
            if (uri != null) {
                switch (operationType) {
                    case PREVIEW:
                        Intent intent = new Intent(ReceiptActivity.this, PdfViewerActivity.class);
                        intent.putExtra("filePathUri", uri);
                        startActivity(intent);
                        break;
                    case SEND:
                        onPdfSend(uri);
                        break;
                    case PRINT:
                        onPdfPrint(uri);
                        break;
                }
            } else {
                Utils.showToastMsg(ReceiptActivity.this, getString(R.string.something_went_wrong));
            }
        }
    }

    // Asks for storage permission first; the result comes back in onActivityResult with the clicked view id.
    private boolean checkExternalPermission(int viewId) {
        if (!Utils.hasPermissions(this, Constance.EXTERNAL_PERMISSIONS)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            // The key "view_id" must match what onActivityResult reads back to know which action
            // to replay.
            intent.putExtra("view_id", viewId);
            startActivityForResult(intent, Constance.STORAGE_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constance.STORAGE_PERMISSION_REQUEST) {
            // A missing result intent counts as denied, and view id 0 matches no case, so only the
            // toast appears.
            boolean isAllowed = data != null ? data.getBooleanExtra("permission_allowed", false) : false;
            int viewId = data != null ? data.getIntExtra("view_id", 0) : 0;
            if (isAllowed) {
                switch (viewId) {
                    case R.id.pdfpreview:
                        creaTePdf(PREVIEW);
                        break;
                    case R.id.pdfPrint:
                        creaTePdf(PRINT);
                        break;
                    case R.id.pdfSend:
                        creaTePdf(SEND);
                        break;
                    // pdfMore opens the more screen.
                    case R.id.pdfMore:
                        startActivity(new Intent(this, DynamicPdfActivity.class));
                        break;
                    case R.id.save:
                        activityViewModel.updatePaymentNotes(descTv.getText().toString().trim(), paymentClientEntity.getUniqueKeyPayment());
                        Utils.hideKeyboard(this);
                        break;
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_permission_not_granted), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPdfSend(Uri uri) {
        AccountingApplication.getInstance().setResumed(false);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        // From Android N onward a file Uri cannot be shared with other apps, so the path is
        // wrapped in a FileProvider content Uri and the receiver is granted read access; older
        // versions send the file Uri as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(uri.getPath());
            uri = FileProvider.getUriForFile(this, "com.cydanex.bookkeeping" + ".provider", file);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The share text joins two string resources with " : ".
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.extra_sharing_text_link) + " : " + getResources().getString(R.string.app_playstore_link));
        // Failures to start the chooser are caught and logged, so the screen stays open.
        try {
            startActivity(Intent.createChooser(share, getResources().getString(R.string.label_backup_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPdfPrint(Uri uri) {
        AccountingApplication.getInstance().setResumed(false);
        PrintPdfUtils printPdfUtils = new PrintPdfUtils();
        // The printer is given the file path taken from the Uri returned by the renderer.
        printPdfUtils.printPdf(this, "Test", uri.getPath());
    }

    // Views that the screen's binding binds.
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.personNameTv)
    TextView personNameTv;
    @BindView(R.id.ll_signature)
    android.widget.LinearLayout ll_signature;
}
